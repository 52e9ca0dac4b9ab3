/*
 * Tests the Factory's three ways of touching the whole store. It loads everything into memory when
 * it is created, through recargar. It inserts the fixed test data set, through
 * cargarDatosDePrueba. It clears memory and tables, through borrarDatos. Open server connections
 * are counted with Datos.conexiones before and after loading, and the count must grow by fewer
 * than 10, so a load that leaves connections open fails.
 */
package Logica;

import static org.junit.jupiter.api.Assertions.*;

import Persistencia.datosDB;

import java.sql.SQLException;

import org.junit.jupiter.api.Test;

class FactoryTest extends Datos {
    /**
     * Every table borrarDatosVaciaMemoriaYTablas expects to be empty; a table missing from this
     * list is not checked.
     */
    static final String[] TABLAS = {"pais", "ciudad", "categoria", "proveedor", "imagenproveedor", "servicio", "catservicio",
        "imagenesservicio", "promociones", "serpromocion", "cliente", "reserva", "rs", "rp"};

    @Test
    void cargaAlIniciarTodoLoGuardado() throws Exception { // J1
        poblar();
        int antes = conexiones();
        recargar();
        assertTrue(conexiones() < antes + 10);
        assertEquals("Uruguay", cc.buscarCiudad("Salto").getPais().getNombre());
        assertEquals("Viajes", cc.buscarCategoria("Bus").getPadre().getNombre());
        assertNull(cc.buscarCategoria("Viajes").getPadre());
        assertEquals(1, cp.seleccionarProveedorAListar("prov").getImagenes().size());
        DtServicio s = cp.seleccionarServicioAListar("prov", "Bus-1");
        assertEquals("Montevideo", s.getOrigen());
        assertEquals("Salto", s.getDestino());
        assertEquals(lista("Bus"), s.getCategorias());
        assertEquals(1, s.getImagenes().size());
        // Bus-2 was created with a null destination, and reloading must keep it null.
        assertNull(cp.seleccionarServicioAListar("prov", "Bus-2").getDestino());
        DtPromocion promo = cp.seleccionarPromocionAListar("prov", "Promo");
        // Promo takes 50% off Bus-1 (100) plus Bus-2 (200): 300 × 0.5 = 150.
        assertEquals(150, promo.getTotal(), 0.01);
        assertEquals(2, promo.getServicios().size());
        assertNotNull(cl.seleccionarClienteAListar("cli").getImagen());
        DtReserva r = cl.listarResDeCli("cli").get(0);
        assertEquals(250, r.getPrecioTotal(), 0.01);
        assertEquals("Registrada", r.getEstado());
        assertEquals("Bus-1", r.getServicios().get(0).getServicio());
        // fecha reads dd/MM/yyyy, so this is 2 January 2020, the end date poblar gave the Bus-1
        // line.
        assertEquals(fecha("2/1/2020"), r.getServicios().get(0).getFechaFin());
        assertEquals("Promo", r.getPromociones().get(0).getPromocion());
        assertEquals("prov", r.getPromociones().get(0).getProveedor());
    }

    @Test
    void cargaLosDatosDePrueba() throws Exception { // J2
        fab = Factory.getInstance();
        int antes = conexiones();
        // The second call must neither fail nor duplicate anything; the exact counts below hold
        // only if the data was inserted once.
        fab.cargarDatosDePrueba();
        fab.cargarDatosDePrueba();
        assertTrue(conexiones() < antes + 10);
        datosDB datos = new datosDB();
        // Inserting keys already in the test data must throw SQLException, showing that the rows
        // exist and that duplicates are refused.
        assertThrows(SQLException.class, () -> datos.insertPais("Uruguay"));
        assertThrows(SQLException.class, () -> datos.agregarProveedor("tCook", "Tim", "Cook", "otro@correo.example", fecha("1/11/1960"), "AirFrance", "http://www.airfrance.com/", null));
        assertThrows(SQLException.class, () -> datos.agregarCliente("oWood", "Oliver", "Wood", "otro@correo.example", fecha("28/12/1988"), null, ""));
        recargar();
        // These totals match the test data set exactly and must change whenever
        // cargarDatosDePrueba inserts a different set.
        assertEquals(11, filas("pais"));
        assertEquals(14, cc.listarKeysCiudades().size());
        assertEquals(46, cc.listarKeysCategorias().size());
        assertEquals(5, cp.listarKeys().size());
        int servicios = 0;
        for (String p : cp.listarKeys()) servicios += cp.listarKeysServicios(p).size();
        assertEquals(12, servicios);
        assertEquals(8, cp.listarPromociones().size());
        assertEquals(1170, cp.seleccionarPromocionAListar("remus", "Euro-Vuelos-S-LC").getTotal(), 0.01);
        assertEquals(4, cl.listarClientes().size());
        assertEquals(7, cl.listarReservas().size());
        assertEquals(1, cp.seleccionarProveedorAListar("remus").getImagenes().size());
        assertEquals(1, cp.getBufferedImageServicio("remus", "Euro-Vuelo-S").size());
    }

    @Test
    void borrarDatosVaciaMemoriaYTablas() throws Exception { // J3
        poblar();
        fab.borrarDatos();
        // The in-memory collections are checked before any reload, so borrarDatos must clear
        // memory as well as the tables.
        assertTrue(cp.listarKeys().isEmpty());
        assertTrue(cl.listarClientes().isEmpty());
        assertTrue(cc.listarKeysCategorias().isEmpty());
        assertTrue(cc.listarKeysCiudades().isEmpty());
        for (String tabla : TABLAS) {
            // The table name is the failure message, so a failing run names the table that kept
            // rows.
            assertEquals(0, filas(tabla), tabla);
        }
        recargar();
        assertTrue(cp.listarPromociones().isEmpty());
        assertTrue(cl.listarReservas().isEmpty());
    }
}
