/*
 * Reads and writes the application's tables over JDBC, opening a fresh connection from ConexionDB
 * in every method. The select methods return a live ResultSet and leave the connection open, so
 * the caller reads rows from it after the call. Most write methods close the connection on
 * success; on SQLException they print the trace, close it and rethrow. ImageIcon arguments are
 * redrawn into an RGB buffer, encoded as JPEG in memory and stored as blobs. registrarReserva
 * returns the generated reservation number, which agregarServicioReserva and
 * agregarPromocionReserva take as numReserva, so a reservation is registered before items are
 * attached to it.
 */
package Persistencia;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Has no fields, so instances hold no state and any instance works the same; methods share data
 * only through the database.
 */
public class datosDB {
    
    //SELECTS
    
    public ResultSet select(String tabla) throws SQLException{
        // Returns every row of the named table, which is concatenated into the SQL text and so
        // must be a table identifier; the statement stays open because closing it would invalidate
        // the returned ResultSet.
        Connection conexion = new ConexionDB().getConexion();
        Statement sentencia = conexion.createStatement();
        return sentencia.executeQuery("Select * from "+tabla);
    }
    
    /**
     * Only the compared value is bound as a parameter; table and column go into the SQL text, e.g.
     * ("pais", "nombre", "x") runs "Select * from pais where nombre = ?" with ? set to x.
     */
    public ResultSet selectIgualdad(String tabla, String campoTabla, String comparacion) throws SQLException{
        Connection conexion = new ConexionDB().getConexion();
        PreparedStatement sentencia = conexion.prepareStatement("Select * from "+tabla+" where "+campoTabla+" = ?");
        sentencia.setString(1, comparacion);
        return sentencia.executeQuery();
    }
    
    /**
     * The int is appended straight into the SQL text, e.g. ("reserva", "numero", 5) runs "Select *
     * from reserva where numero = 5".
     */
    public ResultSet selectIgualdad(String tabla, String campoTabla, int comparacion) throws SQLException{
        Connection conexion = new ConexionDB().getConexion();
        Statement sentencia = conexion.createStatement();
        return sentencia.executeQuery("Select * from "+tabla+" where "+campoTabla+" = "+comparacion);
    }
    
    /**
     * Both equalities must hold; values bind in order, comparacion1 against campoTabla1 and
     * comparacion2 against campoTabla2, so swapping the arguments compares each value with the
     * other column.
     */
    public ResultSet selectIgualdadDoble(String tabla, String campoTabla1, String campoTabla2, String comparacion1, String comparacion2) throws SQLException{
        Connection conexion = new ConexionDB().getConexion();
        PreparedStatement sentencia = conexion.prepareStatement("Select * from "+tabla+" where "+campoTabla1+" = ?"+" AND "+campoTabla2+" = ?");
        sentencia.setString(1, comparacion1);
        sentencia.setString(2, comparacion2);
        return sentencia.executeQuery();
    }
    
    //ELIMINACION/CARGA DE DATOS
    
    public void borrarDatos() throws SQLException{
        // Empties categoria, pais, cliente and proveedor in that order on one connection; if a
        // DELETE fails, the later ones are skipped and the exception is rethrown after closing.
        Connection conexion = new ConexionDB().getConexion();
        try {
            PreparedStatement st;
            //borra las categorias
            st = conexion.prepareStatement("DELETE FROM categoria");
            st.execute();
            //borra los paises
            st = conexion.prepareStatement("DELETE FROM pais");
            st.execute();
            //borra los clientes de la db
            st = conexion.prepareStatement("DELETE FROM cliente");
            st.execute();
            //borra los proveedores
            st = conexion.prepareStatement("DELETE FROM proveedor");
            st.execute();
            conexion.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            conexion.close();
            throw ex;
        }
    }
    
    /**
     * Seeds fixed sample rows: a category, a country, a city in that country, a client, a
     * reservation for that client and a provider. The city names the country inserted just before
     * it, and the reservation names the client by nickname, so these inserts run in this order.
     * Errors are printed and swallowed, so callers cannot tell whether seeding finished.
     */
    public void cargarDatos(){
        try {
            Connection conexion = new ConexionDB().getConexion();
            PreparedStatement statement = conexion.prepareStatement("INSERT INTO categoria (nombre) values(?)");
            statement.setString(1, "Vuelos");
            statement.executeUpdate();
            
            // No column list, so the values must match the table's columns in count and order; for
            // ciudad that is the city name, then its country.
            statement = conexion.prepareStatement("INSERT INTO pais values('Uruguay')");
            statement.executeUpdate();
            
            statement = conexion.prepareStatement("INSERT INTO ciudad values('Paysandú','Uruguay')");
            statement.executeUpdate();
            
            statement = conexion.prepareStatement("INSERT INTO cliente (nickname,nombre,apellido,mail,fechaNacimiento) values('oWood','Oliver','Wood','cliente@correo.example','1988-12-28 00:00:00')");
            statement.executeUpdate();
            
            // The reservation number is fixed at 1 and the date is passed as text for the database
            // to convert.
            statement=conexion.prepareStatement("INSERT INTO reserva (numero, fechaCreacion, precioTotal, estado, cliente) values(?,?,?,?,?)");
            statement.setInt(1, 1);
            statement.setString(2, "1988-12-28 00:00:00");
            statement.setFloat(3, 1000);
            statement.setString(4, "Registrada");
            statement.setString(5, "oWood");
            statement.executeUpdate();
            
            // Positional insert of seven values, matching the column order used in
            // agregarProveedor's explicit list.
            statement = conexion.prepareStatement("Insert into  proveedor values('tCook','Tim','Cook','proveedor@correo.example','1960-11-11 00:00:00','AirFrance','http://www.airfrance.com/')");
            statement.executeUpdate();
            conexion.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    
    // AGREGAR DATOS A LA BASE
    
    //metodo para añadir paises
    public void insertPais(String nombre) throws SQLException{
        Connection conexion = new ConexionDB().getConexion();
        try {
            // The country table takes a single value, the name.
            PreparedStatement statement=conexion.prepareStatement("INSERT INTO pais values(?)");
            statement.setString(1, nombre);
            statement.executeUpdate();
            conexion.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            conexion.close();
            throw ex;
        }
    }
    
    //metodo para añadir ciudades
    public void insertCiudad(String nombre, String pais) throws SQLException{
        Connection conexion = new ConexionDB().getConexion();
        try {
            // Values bind by position: city name first, then the name of its country.
            PreparedStatement statement=conexion.prepareStatement("INSERT INTO ciudad values(?, ?)");
            statement.setString(1, nombre);
            statement.setString(2, pais);
            statement.executeUpdate();
            conexion.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            conexion.close();
            throw ex;
        }
    }
    
    //metodo para añadir categorias
    public void insertCategoria(String nombre, String padre) throws SQLException{
        Connection conexion = new ConexionDB().getConexion();
        try {
            // Positional insert of the category name followed by padre, the parent category.
            PreparedStatement statement=conexion.prepareStatement("INSERT INTO categoria values(?, ?)");
            statement.setString(1, nombre);
            statement.setString(2, padre);
            statement.executeUpdate();
            conexion.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            conexion.close();
            throw ex;
        }
    }
    
    //metodo para añadir proveedores a la db
    public void agregarProveedor(String nickname, String nombre, String apellido, String mail, Date fecha, String empresa, String linkEmpresa, ImageIcon imagen) throws SQLException, IOException{
        Connection conexion = new ConexionDB().getConexion();
        try {
            // The provider row is written first; its image, if any, goes into a separate table
            // keyed by the same nickname.
            PreparedStatement statement=conexion.prepareStatement("INSERT INTO proveedor (nickname, nombre, apellido, mail, fechaNacimiento, empresa, linkEmpresa) values(?,?,?,?,?,?,?)");
            statement.setString(1, nickname);
            statement.setString(2, nombre);
            statement.setString(3, apellido);
            statement.setString(4, mail);
            // The java.util.Date is converted through its millisecond value, so a null fecha
            // throws NullPointerException before anything is written.
            statement.setDate(5, new java.sql.Date(fecha.getTime()));
            statement.setString(6, empresa);
            statement.setString(7, linkEmpresa);
            statement.executeUpdate();
            
            // A null icon skips the image insert, leaving the provider with no image row.
            if (imagen != null){
                PreparedStatement sentencia=conexion.prepareStatement("INSERT INTO imagenproveedor values (?,?)");
                Image img = imagen.getImage();
                // The icon is redrawn onto a TYPE_INT_RGB buffer so the JPEG writer gets an image
                // without an alpha channel; if the image is not loaded, getWidth returns -1 and
                // the BufferedImage constructor throws IllegalArgumentException.
                BufferedImage bi = new BufferedImage(img.getWidth(null),img.getHeight(null),BufferedImage.TYPE_INT_RGB);
                Graphics bg = bi.getGraphics();
                bg.drawImage(img, 0, 0, null);
                bg.dispose();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Encodes to JPEG in memory and wraps the bytes in a stream for setBlob; an
                // IOException from encoding is not caught here and reaches the caller.
                ImageIO.write(bi, "jpg", baos);
                InputStream is = new ByteArrayInputStream(baos.toByteArray());
                
                sentencia.setString(1, nickname);
                sentencia.setBlob(2, is);
                sentencia.executeUpdate();
            } 
            conexion.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            conexion.close();
            throw ex;
        }
    }
    
    //metodo para añadir clientes
    public void agregarCliente(String nickname, String nombre, String apellido, String mail, Date fecha, ImageIcon imagen, String contrasenia) throws IOException, SQLException{
        Connection conexion = new ConexionDB().getConexion();
        try {
            // The client row is inserted first, because the image step below is an UPDATE that
            // needs the row to exist.
            PreparedStatement statement=conexion.prepareStatement("INSERT INTO cliente (nickname, nombre, apellido, mail, fechaNacimiento, contrasena) values(?,?,?,?,?,?)");
            statement.setString(1, nickname);
            statement.setString(2, nombre);
            statement.setString(3, apellido);
            statement.setString(4, mail);
            // A null fecha throws NullPointerException here, before the insert runs.
            statement.setDate(5, new java.sql.Date(fecha.getTime()));
            statement.setString(6, contrasenia);
            statement.executeUpdate();
            if (imagen != null){
                // Unlike providers, client images are stored in the cliente row itself, located by
                // nickname.
                PreparedStatement sentencia=conexion.prepareStatement("UPDATE cliente SET imagen = ?"+" WHERE nickname = ?");
                Image img = imagen.getImage();
                BufferedImage bi = new BufferedImage(img.getWidth(null),img.getHeight(null),BufferedImage.TYPE_INT_RGB);
                Graphics bg = bi.getGraphics();
                bg.drawImage(img, 0, 0, null);
                bg.dispose();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ImageIO.write(bi, "jpg", baos);
                InputStream is = new ByteArrayInputStream(baos.toByteArray());
                sentencia.setBlob(1, is);
                sentencia.setString(2, nickname);
                sentencia.executeUpdate();
            }
            conexion.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            conexion.close();
            throw ex;
        } 
    }
    
    //metodo para añadir servicios
    public void agregarServicio(String nombre, String proveedor, String descripcion, float precio, String origen, String destino) throws SQLException{
        Connection conexion = new ConexionDB().getConexion();
        try {
            // The origen and destino arguments go to the ciudadOrigen and ciudadDestino columns.
            PreparedStatement statement=conexion.prepareStatement("INSERT INTO servicio (nombre, proveedor, descripcion, precio, ciudadOrigen, ciudadDestino) values(?,?,?,?,?,?)");
            statement.setString(1, nombre);
            statement.setString(2, proveedor);
            statement.setString(3, descripcion);
            statement.setFloat(4, precio);
            statement.setString(5, origen);
            // Both branches bind the same value, so a null destino reaches setString as null.
            if(destino != null){
                statement.setString(6, destino);
            }else{
                statement.setString(6, null);
            }
            statement.executeUpdate();
            conexion.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            conexion.close();
            throw ex;
        } 
    }
    
    //metodo para añadir categoria servicio
    public void agregarCategoriaServicio(String cat, String servicio, String proveedor) throws  IOException, SQLException{
        Connection conexion = new ConexionDB().getConexion();
        try {
            // Argument order differs from the method's: servicio binds first, proveedor second and
            // cat last.
            PreparedStatement statement=conexion.prepareStatement("INSERT INTO catservicio (servicio, proveedor, categoria) values(?, ?, ?)");
            statement.setString(1, servicio);
            statement.setString(2, proveedor);
            statement.setString(3, cat);
            statement.executeUpdate();
            conexion.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            conexion.close();
            throw ex;
        } 
    }
    
    //metodo para añadir imagenes servicio
    public void agregarImagenServicio(String proveedor, String servicio, ImageIcon img) throws  IOException, SQLException{
        Connection conexion = new ConexionDB().getConexion();
        try {
            PreparedStatement statement=conexion.prepareStatement("INSERT INTO imagenesservicio(proveedor, servicio, imagen) values(?,?,?)");
            // img is not checked for null here, unlike the other image methods, so a null icon
            // throws NullPointerException.
            Image imagen = img.getImage();
            BufferedImage bi = new BufferedImage(imagen.getWidth(null),imagen.getHeight(null),BufferedImage.TYPE_INT_RGB);
            Graphics bg = bi.getGraphics();
            bg.drawImage(imagen, 0, 0, null);
            bg.dispose();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ImageIO.write(bi, "jpg", baos);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            statement.setString(1, proveedor);
            statement.setString(2, servicio);
            statement.setBlob(3, is);
            statement.executeUpdate();
            conexion.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            conexion.close();
            throw ex;
        } 
    }
    
    //metodo para añadir promociones
    public void agregarPromocion(String nombre, String proveedor, int porcentaje, int precio) throws SQLException{
        Connection conexion = new ConexionDB().getConexion();
        try {
            // precio is stored in the total column; both numbers are ints, so no fractional
            // amounts reach this table.
            PreparedStatement statement=conexion.prepareStatement("INSERT INTO promociones (nombre, proveedor, porcentaje, total) values(?,?,?,?)");
            statement.setString(1, nombre);
            statement.setString(2, proveedor);
            statement.setInt(3, porcentaje);
            statement.setInt(4, precio);
            statement.executeUpdate();
            conexion.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            conexion.close();
            throw ex;
        }
    }
    
    //metodo para añadir servicios a una promocion
    public void agregarServicioPromocion(String proveedor, String promocion, String servicio) throws SQLException{
        Connection conexion = new ConexionDB().getConexion();
        try {
            // promocion binds first although it is the method's second argument.
            PreparedStatement statement=conexion.prepareStatement("INSERT INTO serpromocion (promocion, proveedor, servicio) values(?,?,?)");
            statement.setString(1, promocion);
            statement.setString(2, proveedor);
            statement.setString(3, servicio);
            statement.executeUpdate();
            conexion.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            conexion.close();
            throw ex;
        }
    }
    
    //metodo para registrar una reserva, devuelve el numero generado
    public int registrarReserva(Date fecha, int precioTotal, String estado, String proveedor, String cliente){
       // Returns the generated reservation number, or 0 when an SQLException occurs, so callers
       // can treat 0 as failure. The proveedor argument is not used in the statements below.
       Connection conexion = new ConexionDB().getConexion();
       try{

            PreparedStatement statement=conexion.prepareStatement(
                    "INSERT INTO reserva (numero, fechaCreacion, precioTotal, estado, cliente) values(?,?,?,?,?)");
            // numero is bound as 0 so the database generates the value, and the query below reads
            // it back.
            statement.setInt(1, 0);
            statement.setDate(2, new java.sql.Date(fecha.getTime()));
            // The int precioTotal is bound as a float.
            statement.setFloat(3, precioTotal);
            statement.setString(4, estado);
            statement.setString(5, cliente);
            statement.executeUpdate();
            
            // LAST_INSERT_ID is a MySQL function scoped to the connection, so it has to run on the
            // same connection as the insert above to return this reservation's number.
            PreparedStatement sentencia =conexion.prepareStatement ("SELECT LAST_INSERT_ID() AS numero");
            ResultSet rs = sentencia.executeQuery();
            // A single row is expected; next() moves the cursor onto it before reading numero.
            rs.next();
            int numero = rs.getInt("numero");
            conexion.close();
            return numero;    
       }catch (SQLException ex) {
            ex.printStackTrace();
            return 0;
        } 
    }
    
    //metodo para agregarle un servicio a una reserva
    public void agregarServicioReserva(int numReserva, String servicio, Date fechaIni, Date fechaFin, int cantidad, String proveedor) throws SQLException{
        Connection conexion = new ConexionDB().getConexion();
        try {
            // Links one service of a provider to a reservation for a date range and quantity;
            // numReserva is the value returned by registrarReserva.
            PreparedStatement statement=conexion.prepareStatement("INSERT INTO rs (numReserva, servicio, proveedor, fechaInicio, fechaFIn, cantidad) values(?,?,?,?,?,?)");
            statement.setInt(1, numReserva);
            statement.setString(2, servicio);
            statement.setString(3, proveedor);
            // Both dates are converted through getTime, so a null fechaIni or fechaFin throws
            // NullPointerException before the insert.
            statement.setDate(4, new java.sql.Date(fechaIni.getTime()));
            statement.setDate(5, new java.sql.Date(fechaFin.getTime()));
            statement.setInt(6, cantidad);
            statement.executeUpdate();
            conexion.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            conexion.close();
            throw ex;
        }
    }
    
    //metodo para agregarle una promocion a una reserva
    public void agregarPromocionReserva(int numReserva, String servicio, Date fechaIni, Date fechaFin, int cantidad, String proveedor) throws SQLException{
        Connection conexion = new ConexionDB().getConexion();
        try {
            // The argument named servicio is bound to the promocion column, so callers pass the
            // promotion's name there.
            PreparedStatement statement=conexion.prepareStatement("INSERT INTO rp (numReserva, promocion, proveedor, fechaInicio, fechaFIn, cantidad) values(?,?,?,?,?,?)");
            statement.setInt(1, numReserva);
            statement.setString(2, servicio);
            statement.setString(3, proveedor);
            statement.setDate(4, new java.sql.Date(fechaIni.getTime()));
            statement.setDate(5, new java.sql.Date(fechaFin.getTime()));
            statement.setInt(6, cantidad);
            statement.executeUpdate();
            conexion.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            conexion.close();
            throw ex;
        }
    }
}
