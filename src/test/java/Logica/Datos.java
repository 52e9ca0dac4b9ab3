package Logica;

import Persistencia.ConexionDB;
import Persistencia.datosDB;

import java.awt.image.BufferedImage;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.ImageIcon;

/**
 * Base de las pruebas: deja la base vacía salvo un país y dos ciudades, y escribe un juego chico
 * de datos a través de los controladores, como lo haría un usuario.
 */
abstract class Datos {
    Factory fab;
    IcontCatCiudad cc;
    IcontProveedores cp;
    IcontClientes cl;

    /** Vuelve a crear la Factory, que carga toda la base en memoria como al iniciar. */
    void recargar() throws Exception {
        Factory.fab = null;
        fab = Factory.getInstance();
        cc = fab.crearContCatCiudad();
        cp = fab.crearContProveedores();
        cl = fab.crearContCliente();
    }

    void vaciar() throws Exception {
        Factory.getInstance().borrarDatos();
        datosDB datos = new datosDB();
        datos.insertPais("Uruguay");
        datos.insertCiudad("Montevideo", "Uruguay");
        datos.insertCiudad("Salto", "Uruguay");
        recargar();
    }

    /** Categorías Viajes > Bus, proveedor prov con Bus-1 (100) y Bus-2 (200), Promo al 50%, cliente cli con una reserva. */
    void poblar() throws Exception {
        vaciar();
        cc.ingresarCategoria("Viajes");
        cc.seleccionarCategoriaPadre("Viajes");
        cc.ingresarCategoria("Bus");
        cp.crearProveedor("prov", "Ana", "Ruiz", "prov@correo.example", fecha("1/2/1980"), "Empresa", "http://empresa.example");
        cp.setImagen(imagen());
        cp.confirmarUsuario();
        cp.crearServicio(new DtServicio("Salto", "Bus-1", "prov", "Ida y vuelta", 100, lista(imagen()), "Montevideo", lista("Bus")));
        cp.crearServicio(new DtServicio(null, "Bus-2", "prov", "Solo ida", 200, null, "Salto", lista("Viajes")));
        cp.altaPromocion("prov", "Promo", 50, Arrays.asList("Bus-1", "Bus-2").iterator());
        cp.crearCliente(new DtCliente("cli", null, "Luis", "Paz", "cli@correo.example", fecha("3/4/1990"), imagen()));
        cp.confirmarUsuario();
        cl.seleccionarProveedor("prov");
        cl.crearReserva("cli", 250);
        cl.agregarServicioAreserva("Bus-1", 1, fecha("1/1/2020"), fecha("2/1/2020"));
        cl.agregarPromoAreserva("Promo", 1, fecha("1/1/2020"), fecha("3/1/2020"));
        cl.limpiar();
    }

    int numeroReserva(String cliente) {
        return cl.listarNumReservas(cliente).iterator().next();
    }

    static int filas(String tabla) throws Exception {
        ResultSet rs = new datosDB().select(tabla);
        int n = 0;
        while (rs.next()) n++;
        rs.getStatement().getConnection().close();
        return n;
    }

    /** Conexiones abiertas en el servidor. */
    static int conexiones() throws Exception {
        try (Connection conexion = new ConexionDB().getConexion()) {
            ResultSet rs = conexion.createStatement().executeQuery("SHOW STATUS LIKE 'Threads_connected'");
            rs.next();
            return rs.getInt(2);
        }
    }

    static Date fecha(String texto) throws Exception {
        return new SimpleDateFormat("dd/MM/yyyy").parse(texto);
    }

    static ImageIcon imagen() {
        return new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB));
    }

    @SafeVarargs
    static <T> ArrayList<T> lista(T... elementos) {
        return new ArrayList<>(Arrays.asList(elementos));
    }
}
