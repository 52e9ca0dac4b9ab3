package Logica;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CatCiudadTest extends Datos {

    @Test
    void listaCategoriasYCiudades() throws Exception { // J5
        poblar();
        Map<String, String> padres = new HashMap<>();
        for (DtCategoria c : cc.listarCategorias()) {
            padres.put(c.getNombre(), c.getPadre());
        }
        assertEquals(2, padres.size());
        assertNull(padres.get("Viajes"));
        assertEquals("Viajes", padres.get("Bus"));
        assertEquals(padres.keySet(), cc.listarKeysCategorias());
        assertEquals(Set.of("Montevideo", "Salto"), cc.listarKeysCiudades());
        assertEquals("Bus", cc.buscarCategoria("Bus").getNombre());
        assertEquals("Salto", cc.buscarCiudad("Salto").getNombre());
        assertNull(cc.buscarCiudad("Paris"));
        assertNull(cc.buscarCategoria(null));
    }
}
