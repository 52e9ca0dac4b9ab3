package Logica;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ProveedoresTest extends Datos {

    @Test
    void modificaServicio() throws Exception { // J11
        poblar();
        cp.modificarServicio(new DtServicio(null, "Bus-1", "prov", "", 0, lista(imagen(), imagen()), "Salto", lista("Viajes")));
        DtServicio s = cp.seleccionarServicioAListar("prov", "Bus-1");
        assertEquals(100, s.getPrecio());
        assertEquals("Ida y vuelta", s.getDescripcion());
        assertEquals(2, s.getImagenes().size());
        cp.modificarServicio(new DtServicio("Montevideo", "Bus-1", "prov", "Nueva", 120, lista(), "Salto", lista()));
        assertEquals(2, cp.seleccionarServicioAListar("prov", "Bus-1").getImagenes().size());
        recargar();
        s = cp.seleccionarServicioAListar("prov", "Bus-1");
        assertEquals(120, s.getPrecio());
        assertEquals("Nueva", s.getDescripcion());
        assertEquals("Salto", s.getOrigen());
        assertEquals("Montevideo", s.getDestino());
        assertEquals(lista("Viajes"), s.getCategorias());
        assertEquals(2, s.getImagenes().size());
        assertEquals(2, cp.getBufferedImageServicio("prov", "Bus-1").size());
    }
}
