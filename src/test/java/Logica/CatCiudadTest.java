/*
 * Tests the category and city controller against the database. Each test first resets the data
 * through Datos, with vaciar for an empty catalogue or poblar for the small fixture. It then calls
 * the controller and often recargar before asserting, so the checks read what was stored and
 * loaded back into a fresh Factory, not only what stayed in memory.
 */
package Logica;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CatCiudadTest extends Datos {

    @Test
    void registraCategoria() throws Exception { // J4
        vaciar();
        assertTrue(cc.ingresarCategoria("Autos"));
        // The selected parent applies only to the next insertion: Mini is expected under Autos
        // while Suelta, inserted right after, is expected to be a root.
        cc.seleccionarCategoriaPadre("Autos");
        assertTrue(cc.ingresarCategoria("Mini"));
        assertTrue(cc.ingresarCategoria("Suelta"));
        // Reusing an existing name returns false instead of throwing.
        assertFalse(cc.ingresarCategoria("Autos"));
        recargar();
        assertEquals(Set.of("Autos", "Mini", "Suelta"), cc.listarKeysCategorias());
        assertEquals("Autos", cc.buscarCategoria("Mini").getPadre().getNombre());
        assertNull(cc.buscarCategoria("Suelta").getPadre());
        assertNull(cc.buscarCategoria("Autos").getPadre());
    }

    @Test
    void listaCategoriasYCiudades() throws Exception { // J5
        poblar();
        Map<String, String> padres = new HashMap<>();
        for (DtCategoria c : cc.listarCategorias()) {
            padres.put(c.getNombre(), c.getPadre());
        }
        // poblar creates exactly Viajes, a root whose parent is therefore null, and Bus under
        // Viajes.
        assertEquals(2, padres.size());
        assertNull(padres.get("Viajes"));
        assertEquals("Viajes", padres.get("Bus"));
        assertEquals(padres.keySet(), cc.listarKeysCategorias());
        assertEquals(Set.of("Montevideo", "Salto"), cc.listarKeysCiudades());
        assertEquals("Bus", cc.buscarCategoria("Bus").getNombre());
        assertEquals("Salto", cc.buscarCiudad("Salto").getNombre());
        // Unknown city names and a null category key give null rather than an exception.
        assertNull(cc.buscarCiudad("Paris"));
        assertNull(cc.buscarCategoria(null));
    }

    @Test
    void navegaServiciosPorCategoria() throws Exception { // J6
        poblar();
        // Only Bus-1 is expected, since Bus-2 was registered under Viajes and not under Bus.
        ArrayList<DtServicio> servicios = cc.listarServicios("Bus");
        assertEquals(1, servicios.size());
        assertEquals("Bus-1", servicios.get(0).getNombre());
        // verServicio searches inside the category selected here: Viajes holds Bus-2 (price 200)
        // but not Bus-1, so looking up Bus-1 gives null.
        cc.seleccionarCategoria("Viajes");
        assertEquals(200, cc.verServicio("Bus-2", "prov").getPrecio());
        assertNull(cc.verServicio("Bus-1", "prov"));
    }
}
