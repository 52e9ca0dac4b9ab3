package Logica;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FactoryTest extends Datos {
    static final String[] TABLAS = {"pais", "ciudad", "categoria", "proveedor", "imagenproveedor", "servicio", "catservicio",
        "imagenesservicio", "promociones", "serpromocion", "cliente", "reserva", "rs", "rp"};

    @Test
    void cargaAlIniciarTodoLoGuardado() throws Exception { // J1
        poblar();
        recargar();
        assertEquals("Uruguay", cc.buscarCiudad("Salto").getPais().getNombre());
        assertEquals("Viajes", cc.buscarCategoria("Bus").getPadre().getNombre());
        assertNull(cc.buscarCategoria("Viajes").getPadre());
        assertEquals(1, cp.seleccionarProveedorAListar("prov").getImagenes().size());
        DtServicio s = cp.seleccionarServicioAListar("prov", "Bus-1");
        assertEquals("Montevideo", s.getOrigen());
        assertEquals("Salto", s.getDestino());
        assertEquals(lista("Bus"), s.getCategorias());
        assertEquals(1, s.getImagenes().size());
        assertNull(cp.seleccionarServicioAListar("prov", "Bus-2").getDestino());
        DtPromocion promo = cp.seleccionarPromocionAListar("prov", "Promo");
        assertEquals(150, promo.getTotal(), 0.01);
        assertEquals(2, promo.getServicios().size());
        assertNotNull(cl.seleccionarClienteAListar("cli").getImagen());
        DtReserva r = cl.listarResDeCli("cli").get(0);
        assertEquals(250, r.getPrecioTotal(), 0.01);
        assertEquals("Registrada", r.getEstado());
        assertEquals("Bus-1", r.getServicios().get(0).getServicio());
        assertEquals(fecha("2/1/2020"), r.getServicios().get(0).getFechaFin());
        assertEquals("Promo", r.getPromociones().get(0).getPromocion());
        assertEquals("prov", r.getPromociones().get(0).getProveedor());
    }

    @Test
    void borrarDatosVaciaMemoriaYTablas() throws Exception { // J3
        poblar();
        fab.borrarDatos();
        assertTrue(cp.listarKeys().isEmpty());
        assertTrue(cl.listarClientes().isEmpty());
        assertTrue(cc.listarKeysCategorias().isEmpty());
        assertTrue(cc.listarKeysCiudades().isEmpty());
        for (String tabla : TABLAS) {
            assertEquals(0, filas(tabla), tabla);
        }
        recargar();
        assertTrue(cp.listarPromociones().isEmpty());
        assertTrue(cl.listarReservas().isEmpty());
    }
}
