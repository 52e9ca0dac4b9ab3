package Persistencia;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Da una conexión nueva a la base help4travel en cada llamada. La URL, el usuario y la contraseña
 * se toman de las propiedades del sistema help4travel.url, help4travel.usuario y
 * help4travel.contrasena, y por defecto apuntan al servidor local.
 */
public class ConexionDB {
    private String url = System.getProperty("help4travel.url", "jdbc:mariadb://localhost:3306/help4travel");
    private String usuario = System.getProperty("help4travel.usuario", "help4travel");
    private String contrasena = System.getProperty("help4travel.contrasena", "help4travel");

    public Connection getConexion() {
        try {
            return DriverManager.getConnection(url, usuario, contrasena);
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
}
