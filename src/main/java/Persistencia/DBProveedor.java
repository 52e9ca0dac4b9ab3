/*
 * Writes providers, their services, promotions, categories and images, and reads provider lists
 * and image rows back. Unlike the client and category classes, each method opens its own
 * connection from ConexionDB. getImagenesServicio, listarProveedor and imagenes hand back a live
 * ResultSet and leave their connection open for the caller. The other methods close their
 * connection once their statement has run. Images are redrawn onto an RGB buffer and encoded as
 * JPEG before being stored as blobs. A service is edited one column at a time through
 * updateServicio, and its image and category rows are removed by borrarImagenesServicio and
 * borrarCategoriasServicio, after which new ones can be added.
 */
package Persistencia;

import Logica.Promocion;
import Logica.Proveedor;
import Logica.Servicio;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class DBProveedor{


	/**
	 * The connection stays open because closing it would also close the returned ResultSet. The
	 * caller reads the rows and then closes it.
	 */
	public ResultSet getImagenesServicio(String proveedor, String servicio) throws SQLException {
		Connection conexion = new ConexionDB().getConexion();
		// Each image of the service is a separate row, with the proveedor, servicio and imagen
		// columns that agregarImagenServicio fills.
		PreparedStatement sentencia  = conexion.prepareStatement("SELECT * FROM imagenesservicio"
				+ " where proveedor = ?"
				+ " AND servicio = ?");
		sentencia.setString(1, proveedor);
		sentencia.setString(2, servicio);
		return sentencia.executeQuery();
	}

	/**
	 * Returns true after the insert. On an SQL error the trace is printed, the connection is
	 * closed and false is returned. The declared SQLException can escape only from the close
	 * inside the catch block.
	 */
	public boolean agregarProveedor(Proveedor p) throws SQLException {
		Connection conexion = new ConexionDB().getConexion();
		try {
			PreparedStatement statement = conexion.prepareStatement("INSERT INTO proveedor (nickname, nombre, apellido, mail, fechaNacimiento, empresa, linkEmpresa) "
					+ " values(?,?,?,?,?,?,?)");
			statement.setString(1, p.getNickname());
			statement.setString(2, p.getNombre());
			statement.setString(3, p.getApellido());
			statement.setString(4, p.getMail());
			statement.setDate(5, new Date(p.getFecha().getTime()));
			statement.setString(6, p.getEmpresa());
			statement.setString(7, p.getLinkEmpresa());
			statement.executeUpdate();
			conexion.close();
			return true;
		} catch (SQLException ex) { ex.printStackTrace();
		conexion.close(); 
		return false;}
	}

	/**
	 * The provider and the origin city must be set, since their names are read without a null
	 * check.
	 */
	public boolean agregarServicio(Servicio s) throws SQLException {
		Connection conexion = new ConexionDB().getConexion();
		try {
			PreparedStatement statement = conexion.prepareStatement("INSERT INTO servicio "
					+ " (nombre, proveedor, descripcion, precio, ciudadOrigen, ciudadDestino)"
					+ " values(?,?,?,?,?,?)");
			statement.setString(1, s.getNombre());
			statement.setString(2, s.getProveedor().getNickname());
			statement.setString(3, s.getDescripcion());
			statement.setFloat(4, s.getPrecio());
			statement.setString(5, s.getOrigen().getNombre());
			// The destination is optional; setString with null writes SQL NULL into ciudadDestino.
			if(s.getDestino() != null) statement.setString(6, s.getDestino().getNombre());
			else statement.setString(6, null);
			statement.executeUpdate();
			conexion.close();
			return true;
		} catch (SQLException ex) { ex.printStackTrace();
		conexion.close(); 
		return false;}
	}

	/**
	 * porcentaje and total are both written as given; this code does not derive one from the
	 * other.
	 */
	public boolean agregarPromocion(String proveedor, Promocion p) throws SQLException { //solo debe poder llamarse proveedor existe
		Connection conexion = new ConexionDB().getConexion();
		try {
			PreparedStatement statement = conexion.prepareStatement("INSERT INTO promociones (proveedor, nombre, porcentaje, total) "
					+ " values(?,?,?, ?)");
			statement.setString(1, proveedor);
			statement.setString(2, p.getNombre());
			statement.setFloat(3, p.getPorcentaje());
			statement.setFloat(4, p.getTotal());
			statement.executeUpdate();	
			conexion.close();
			return true;
		} catch (SQLException ex) { ex.printStackTrace(); conexion.close(); return false; }
	}

	/**
	 * Links a promotion to a service of the same provider, one row per pair; the printed line
	 * echoes the three keys before the insert.
	 */
	public void agregarServicioPromocion(String proveedor, String promocion, String servicio) throws SQLException {
		// Para agregar servicio a promocion
		Connection conexion = new ConexionDB().getConexion();
		try {			
			PreparedStatement statement = conexion.prepareStatement("INSERT INTO serpromocion (proveedor, promocion, servicio)"
					+ " values(?,?,?)");
			System.out.println(proveedor +" "+promocion +" "+servicio);
			statement.setString(1, proveedor);
			statement.setString(2, promocion);
			statement.setString(3, servicio);
			statement.executeUpdate();
			conexion.close();
		} catch (SQLException ex) { ex.printStackTrace(); conexion.close();}

	}

	/**
	 * Writes the same catservicio row as DBCategoria.agregaServicioCategoria, but on a fresh
	 * connection that is closed afterwards.
	 */
	public void agregarCategoriaServicio(String cat, String servicio, String proveedor) throws IOException, SQLException {
		Connection conexion = new ConexionDB().getConexion();
		try {
			// Para agregar categoría a servicio
			PreparedStatement statement = conexion.prepareStatement("INSERT INTO catservicio (servicio, proveedor, categoria)"
					+ " values(?, ?, ?)");
			statement.setString(1, servicio);
			statement.setString(2, proveedor);
			statement.setString(3, cat);
			statement.executeUpdate();	
			conexion.close();
		} catch (SQLException ex) { ex.printStackTrace(); conexion.close();}
	}


	/**
	 * Each call adds a new row, so a provider can hold several images, which imagenes reads back.
	 */
	public void agregarImagen(String proveedor, ImageIcon img) throws IOException, SQLException {
		Connection conexion = new ConexionDB().getConexion();
		try {
			PreparedStatement statement = conexion.prepareStatement("INSERT INTO imagenproveedor (proveedor, imagen)"
					+ " values(?,?)");
			Image imagen = img.getImage();
			// Drawing onto a TYPE_INT_RGB buffer drops any alpha so the JPEG writer accepts the
			// image; transparent pixels end up black.
			BufferedImage bi = new BufferedImage(imagen.getWidth(null), imagen.getHeight(null), BufferedImage.TYPE_INT_RGB);
			Graphics bg = bi.getGraphics();
			bg.drawImage(imagen, 0, 0, null);
			bg.dispose();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ImageIO.write(bi, "jpg", baos);
			// The JPEG bytes are passed as a stream, which setBlob reads to its end.
			InputStream is =  new ByteArrayInputStream( baos.toByteArray() );
			statement.setString(1, proveedor);
			statement.setBlob(2, is);
			statement.executeUpdate();	
			conexion.close();
		} catch (SQLException ex) { ex.printStackTrace();conexion.close();}

	}


	/**
	 * Same encoding as agregarImagen, keyed by both provider and service, with one row per image.
	 */
	public void agregarImagenServicio(String proveedor, String servicio, ImageIcon img) throws IOException, SQLException {
		Connection conexion = new ConexionDB().getConexion();
		try {
			PreparedStatement statement = conexion.prepareStatement("INSERT INTO imagenesservicio"
					+ "(proveedor, servicio, imagen)"
					+ " values(?,?,?)");
			Image imagen = img.getImage();
			BufferedImage bi = new BufferedImage(imagen.getWidth(null), imagen.getHeight(null), BufferedImage.TYPE_INT_RGB);
			Graphics bg = bi.getGraphics();
			bg.drawImage(imagen, 0, 0, null);
			bg.dispose();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ImageIO.write(bi, "jpg", baos);
			InputStream is =  new ByteArrayInputStream( baos.toByteArray() );
			statement.setString(1, proveedor);
			statement.setString(2, servicio);
			statement.setBlob(3, is);
			statement.executeUpdate();
			conexion.close();
		} catch (SQLException ex) { ex.printStackTrace(); conexion.close();}
	}	

	/**
	 * Returns true when no provider has this nickname, and false after an SQL error. Only the
	 * proveedor table is searched, so a nickname used by a client passes here.
	 */
	public boolean nickValido(String nickname) throws SQLException{
		Connection conexion = new ConexionDB().getConexion();
		try {
			PreparedStatement st = conexion.prepareStatement("SELECT * FROM proveedor WHERE nickname = ?");
			st.setString(1,nickname);
			ResultSet rs = st.executeQuery();
			if (rs.next()) {				
				conexion.close();
				return false;
			} else {
				conexion.close();
				return true;
			}
		}catch (SQLException ex) { ex.printStackTrace(); conexion.close(); return false;}
	}

	/**
	 * Same check as nickValido, on the proveedor mail column.
	 */
	public boolean mailValido(String mail) throws SQLException {
		Connection conexion = new ConexionDB().getConexion();
		try {
			PreparedStatement st = conexion.prepareStatement("SELECT * FROM proveedor WHERE mail = ?");
			st.setString(1,mail);
			ResultSet rs = st.executeQuery();
			
			if (rs.next()) {
				conexion.close();
				return false;
			} else {
				conexion.close();
				return true;
			}
		}catch (SQLException ex) { ex.printStackTrace(); conexion.close(); return false;}
	}

	 /**
	  * Returns every provider row, or null when the query fails. The caller must test for null and
	  * read the rows while the connection stays open.
	  */
	 public ResultSet listarProveedor() {
		 	Connection conexion = new ConexionDB().getConexion();
	    	try {
	            PreparedStatement st = conexion.prepareStatement("SELECT * FROM help4travel.proveedor");
	            return st.executeQuery();
	        }catch (SQLException ex) { ex.printStackTrace(); return null;}
	    	}
	    	
	    	/**
	    	 * Rows of imagenproveedor for one provider, as stored by agregarImagen; null on SQL
	    	 * error.
	    	 */
	    	public ResultSet imagenes(String nickname) {
	    		Connection conexion = new ConexionDB().getConexion();
		    	try {
		            PreparedStatement st = conexion.prepareStatement("SELECT * FROM imagenproveedor where proveedor=?;");
		            st.setString(1, nickname);
		            return st.executeQuery();
		        }catch (SQLException ex) { ex.printStackTrace(); return null;}
		    	}
	    	
	

		/**
		 * Removes every image row of the service; errors are thrown to the caller.
		 */
		public void borrarImagenesServicio(String proveedor, String servicio) throws SQLException {
			Connection conexion = new ConexionDB().getConexion();
			PreparedStatement statement = conexion.prepareStatement("delete from imagenesservicio where proveedor = ?" 
			+ " and servicio = ?");
			statement.setString(1, proveedor);
			statement.setString(2, servicio);
			statement.executeUpdate();
			conexion.close();
		}
		
		/**
		 * Removes every category link of the service; errors are thrown to the caller.
		 */
		public void borrarCategoriasServicio(String proveedor, String servicio) throws SQLException {
			Connection conexion = new ConexionDB().getConexion();
			PreparedStatement statement = conexion.prepareStatement("delete from catservicio where proveedor = ?" 
			+ " and servicio = ?");
			statement.setString(1, proveedor);
			statement.setString(2, servicio);
			statement.executeUpdate();
			conexion.close();
		}
		
		/**
		 * campo goes into the SQL text as the column name, because a placeholder can bind only
		 * values. A null datos takes the second branch and writes SQL NULL, for example clearing
		 * ciudadDestino.
		 */
		public void updateServicio(String proveedor, String servicio, String campo, String datos) throws SQLException {
			Connection conexion = new ConexionDB().getConexion();
			PreparedStatement statement;
			if (datos!=null) {
				 statement = conexion.prepareStatement("UPDATE servicio SET " + campo + " = ? "
							+ "WHERE proveedor = ? AND nombre = ?");
				 statement.setString(1, datos);
				 statement.setString(2, proveedor);
				 statement.setString(3, servicio);
			}else {
				statement = conexion.prepareStatement("UPDATE servicio SET " + campo + " = null "
						+ "WHERE proveedor = ? AND nombre = ?");
				statement.setString(1, proveedor);
				statement.setString(2, servicio);
			}
			statement.executeUpdate();
			conexion.close();
		}
		/**
		 * The float is concatenated into the SQL text, so Float.toString decides its form: campo
		 * "precio" with 12.5f gives "precio = 12.5".
		 */
		public void updateServicio(String proveedor, String servicio, String campo, float datos) throws SQLException {
			Connection conexion = new ConexionDB().getConexion();
			PreparedStatement statement = conexion.prepareStatement("UPDATE servicio SET " + campo + " = " + datos + " "
					+ "WHERE proveedor = ? AND nombre = ?");
			statement.setString(1, proveedor);
			statement.setString(2, servicio);
			statement.executeUpdate();
			conexion.close();
		}
}
