/*
 * Stores categories and their links to services through one connection held per instance, and
 * checks whether a category name is still free. A category is first inserted by name alone. Its
 * parent, when present, is then written by a second UPDATE keyed on that name, so the insert must
 * come first. SQL failures are printed and turned into false or nothing.
 */
package Persistencia;

import Logica.Categoria;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBCategoria{
	/**
	 * Opened once when the object is built and reused by every method; no method here closes it.
	 */
	private Connection conexion = new ConexionDB().getConexion();
	
	/**
	 * Returns true only after the category and its parent are stored. SQL errors are printed and
	 * give false.
	 */
	public boolean agregarCategoria(Categoria cat) throws IOException {
		try {
			// Para agregar la categoría a la base de datos
			PreparedStatement statement = this.conexion.prepareStatement("INSERT INTO categoria (nombre) values(?)");
			statement.setString(1, cat.getNombre());
			statement.executeUpdate();
			// A root category with a null parent runs only the insert; only a child gets the
			// second statement.
			if(cat.getPadre() != null) {
				PreparedStatement sentencia = this.conexion.prepareStatement("UPDATE categoria SET catPadre = ?"
						+ "WHERE nombre = ?");
				sentencia.setString(1, cat.getPadre().getNombre());
				sentencia.setString(2, cat.getNombre());
				sentencia.executeUpdate();
			}
			return true;
		} catch (SQLException ex) { ex.printStackTrace(); return false;}
	}
	
	/**
	 * Returns nothing, so a failed insert is visible only in the printed stack trace.
	 */
	public void agregaServicioCategoria(String cat, String servicio, String proveedor) throws IOException {
		try {
			// Para agregar el servicio a la categoría
			PreparedStatement statement = this.conexion.prepareStatement("INSERT INTO catservicio (servicio, proveedor, categoria)"
					+ " values(?, ?, ?)");
			statement.setString(1, servicio);
			statement.setString(2, proveedor);
			statement.setString(3, cat);
			statement.executeUpdate();
		} catch (SQLException ex) { ex.printStackTrace();}	
	}
	
	/**
	 * Returns true when no row has this name, meaning the name is free. An SQL error gives false,
	 * so the name is treated as taken.
	 */
	public boolean nombreValido(String nombre) {
		try {
            PreparedStatement st = this.conexion.prepareStatement("SELECT * FROM categoria WHERE nombre = ?");
            st.setString(1,nombre);
            ResultSet rs = st.executeQuery();
            if (! rs.next()) {
            	return true;
            } else {
            	return false;
            }
        }catch (SQLException ex) { ex.printStackTrace(); return false;}
	}
}
