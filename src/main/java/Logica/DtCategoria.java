package Logica;

/**
 * Datos de una categoría: su nombre y el nombre de su padre, null en las categorías raíz.
 */
public class DtCategoria {
    private String nombre;
    private String padre;
    
    public DtCategoria(String nombre, String padre) {
        this.nombre = nombre;
        this.padre = padre;
    }
    
    public String getNombre() {
        return this.nombre;
    }
    
    public String getPadre() {
        return this.padre;
    }
}
