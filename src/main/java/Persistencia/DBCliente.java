/*
 * Writes clients, their photos and their reservations through a single connection opened when the
 * object is built, and answers whether a nickname or mail is still unused. A reservation is stored
 * in steps. registrarReserva inserts the header and returns its number, which RegistrarRPromocion
 * and RegistrarRServicio then need as numReserva for each line. Photos pass through imagenRGB and
 * are encoded as JPEG bytes before being set as a blob. The insert and check methods print SQL
 * errors and return false, 0 or nothing, while the line and image methods throw them to the
 * caller.
 */
package Persistencia;

import Logica.Cliente;
import Logica.Reserva;
import Logica.ReservaPromocion;
import Logica.ReservaServicio;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.imageio.ImageIO;
import javax.sql.rowset.serial.SerialBlob;

public class DBCliente{
	/**
	 * Shared by every method; registrarReserva relies on this, because the number it reads back
	 * must come from the same connection as its insert.
	 */
	private Connection conexion = new ConexionDB().getConexion();
	
	/**
	 * Returns true only after the client is stored. SQL errors are printed and give false.
	 */
	public boolean agregarCliente(Cliente c) throws IOException {
		try {
			PreparedStatement statement = this.conexion.prepareStatement("INSERT INTO cliente (nickname, nombre, apellido, mail, fechaNacimiento, contrasena) values(?,?,?,?,?,?)");
			statement.setString(1, c.getNickname());
			statement.setString(2, c.getNombre());
			statement.setString(3, c.getApellido());
			statement.setString(4, c.getMail());
			// The java.util.Date is converted through its millisecond value because setDate takes
			// a java.sql.Date.
			statement.setDate(5, new Date(c.getFecha().getTime()));
			statement.setString(6, c.getContraseña());
			statement.executeUpdate();
			// The photo is optional: a client without one is stored by the first insert alone.
			if (c.getImagen() != null) {
				PreparedStatement sentencia = this.conexion.prepareStatement("UPDATE cliente SET imagen = ?"
						+ "WHERE nickname = ?");
				Blob imagenBlob = null;
				BufferedImage bi = imagenRGB(c.getImagen().getImage());
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ImageIO.write(bi, "jpg", baos);
				baos.flush();
				baos.close();
				// The whole encoded JPEG is held in memory and wrapped in a SerialBlob for
				// setBlob.
				byte[] is = baos.toByteArray();
				imagenBlob = new SerialBlob(is);
				sentencia.setBlob(1, imagenBlob);
				sentencia.setString(2, c.getNickname());
				sentencia.executeUpdate();
			}
			return true;
		} catch (SQLException ex) { ex.printStackTrace(); return false; }
	}
	
	/**
	 * An image that is not already buffered, or has alpha, is redrawn onto an RGB buffer with no
	 * alpha, which is the form the JPEG writer accepts.
	 */
	private BufferedImage imagenRGB(Image imagen) {
		BufferedImage bi;
		// An opaque BufferedImage is reused as its own target, so drawing it onto itself leaves it
		// unchanged. Any other image gets a new buffer of the same size; for example, a 200x100
		// ARGB image becomes a 200x100 TYPE_INT_RGB buffer, and its transparent pixels come out
		// black.
		if (imagen instanceof BufferedImage && !((BufferedImage) imagen).getColorModel().hasAlpha())
		bi = (BufferedImage) imagen;
		else {
		// getWidth(null) and getHeight(null) return -1 while an image is still loading, and the
		// constructor rejects a non-positive size, so the image must be fully loaded first.
		bi = new BufferedImage(imagen.getWidth(null),
		imagen.getHeight(null),
		BufferedImage.TYPE_INT_RGB );
		}
		Graphics2D bGr = bi.createGraphics();
		bGr.drawImage(imagen, 0, 0, null);
		bGr.dispose();
		return bi;
	}
	
	/**
	 * Unlike agregarCliente, errors are thrown here, and an unknown nickname updates no row
	 * without any signal.
	 */
	public void agregarImagen(String nickname, BufferedImage bi) throws IOException, SQLException { //Solo debe poder llamarse si un cliente ya existe
		PreparedStatement sentencia = this.conexion.prepareStatement("UPDATE cliente SET imagen = ?"
				+ "WHERE nickname = ?");
		Blob imagenBlob = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(imagenRGB(bi), "jpg", baos);
		imagenBlob = new SerialBlob(baos.toByteArray());
		sentencia.setBlob(1, imagenBlob);
		sentencia.setString(2, nickname);
		sentencia.executeUpdate();
	} 

	 /**
	  * Returns true when no client has this nickname; an SQL error gives false, so the nickname is
	  * treated as taken. Only the cliente table is searched.
	  */
	 public boolean nickValido(String nickname) {
	        try {
	            PreparedStatement st = this.conexion.prepareStatement("SELECT * FROM cliente WHERE nickname = ?");
	            st.setString(1,nickname);
	            ResultSet rs = st.executeQuery();
	            if (! rs.next()) {
	            	return true;
	            } else {
	            	return false;
	            }
	        }catch (SQLException ex) { ex.printStackTrace(); return false;}
	    }
	    
	   
	    /**
	     * Same check as nickValido, on the mail column.
	     */
	    public boolean mailValido(String mail) {
	        try {
	            PreparedStatement st = this.conexion.prepareStatement("SELECT * FROM cliente WHERE mail = ?");
	            st.setString(1,mail);
	            ResultSet rs = st.executeQuery();
	            if (! rs.next()) {
	            	return true;
	            } else {
	            	return false;
	            }
	        }catch (SQLException ex) { ex.printStackTrace(); return false;}
	    }
	    
	    /**
	     * An unknown number deletes nothing and raises no error.
	     */
	    public void cancelarReserva(int numRes) {
	    	try {
		        PreparedStatement st = this.conexion.prepareStatement("DELETE FROM reserva WHERE numero = ?");
		        st.setInt(1, numRes);
		        st.execute();
	        } catch (SQLException ex) { ex.printStackTrace();}
	    }
	    
	    /**
	     * The estado string is stored exactly as given; no check against allowed values is made
	     * here.
	     */
	    public void actualizarReserva(int numRes, String estado) {
	    	try {
	    		PreparedStatement st = this.conexion.prepareStatement("UPDATE reserva SET estado = ?"
						+ "WHERE numero = ?");
	    		st.setString(1, estado);
	    		st.setInt(2, numRes);
	    		st.executeUpdate();
	    	} catch (SQLException ex) { ex.printStackTrace();}
	    }
	    
	    /**
	     * Returns a java.sql.Date, a subclass of java.util.Date, built from the current clock.
	     */
	    public java.util.Date hoy() {
			return new Date(System.currentTimeMillis());
		}
		
		/**
		 * Returns the new reservation number, or 0 when the insert or the read-back fails, so
		 * callers must treat 0 as no reservation.
		 */
		public int registrarReserva(Reserva r, String cliente) {
			try {
				PreparedStatement statement = this.conexion.prepareStatement("INSERT INTO reserva (numero, fechaCreacion, precioTotal, estado, cliente) values(?,?,?,?,?)");
				// The stored number is read back from LAST_INSERT_ID below rather than taken from
				// this 0.
				statement.setInt(1, 0);
				statement.setDate(2, new Date(r.getFechaCreacion().getTime()));
				statement.setFloat(3, r.getPrecio());
				statement.setString(4, r.getEstado());
				statement.setString(5, cliente);
				statement.executeUpdate();
				PreparedStatement sentencia = this.conexion.prepareStatement("SELECT LAST_INSERT_ID()");
				ResultSet rs = sentencia.executeQuery();
				// Moves to the single row the query returns; its first column is the number.
				rs.next();
				return rs.getInt(1);
			} catch(SQLException ex ) { ex.printStackTrace(); return 0;}
			
		}
		
		/**
		 * Stores one promotion line of reservation numeroReserva with its date range and quantity;
		 * the number must come from registrarReserva, and errors reach the caller.
		 */
		public void RegistrarRPromocion(ReservaPromocion rp, int numeroReserva, String proveedor) throws SQLException {
			PreparedStatement statement = conexion.prepareStatement("INSERT INTO rp (numReserva, promocion, proveedor, fechaInicio, fechaFIn, cantidad) values(?,?,?,?,?,?)");
			statement.setInt(1, numeroReserva);
			statement.setString(2, rp.getPromocion().getNombre());
			statement.setString(3, proveedor);
			statement.setDate(4, new Date(rp.getFechaIni().getTime()));
			statement.setDate(5, new Date(rp.getFechaFin().getTime()));
			statement.setInt(6, rp.getCantidad());
			statement.executeUpdate();
		}
		/**
		 * Same as RegistrarRPromocion, for a single service line written to table rs.
		 */
		public void RegistrarRServicio(ReservaServicio rs, int numeroReserva, String proveedor) throws SQLException {
			PreparedStatement statement = conexion.prepareStatement("INSERT INTO rs (numReserva, servicio, proveedor, fechaInicio, fechaFIn, cantidad) values(?,?,?,?,?,?)");
			statement.setInt(1, numeroReserva);
			statement.setString(2, rs.getServicio().getNombre());
			statement.setString(3, proveedor);
			statement.setDate(4, new Date(rs.getFechaIni().getTime()));
			statement.setDate(5, new Date(rs.getFechaFin().getTime()));
			statement.setInt(6, rs.getCantidad());
			statement.executeUpdate();
		}
		
		 /**
		  * Returns null when no client has this nickname. A client with no photo also yields null,
		  * because JDBC returns null for an SQL NULL, so null cannot tell the two cases apart.
		  */
		 public Blob getImagenUsuario(String nickname) throws SQLException {
		        PreparedStatement statement = this.conexion.prepareStatement("SELECT imagen FROM cliente WHERE nickname = ?");
		        statement.setString(1,nickname);
		        ResultSet rs=statement.executeQuery();
		        if (!rs.next()) {
		        	return null;
		        }
		        return rs.getBlob(1); 
		    }
}
