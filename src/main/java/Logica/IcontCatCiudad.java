/*
 * Declares category and city operations: listing and creating categories, selecting a parent or
 * current category, finding cities and categories by name, and listing or viewing services.
 */
package Logica;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface IcontCatCiudad {
    
    //Listar y buscar
    List<DtCategoria> listarCategorias();
    void seleccionarCategoriaPadre(String nombre);
    boolean ingresarCategoria(String nombre);
    void seleccionarCategoria(String nombre);
    Set<String> listarKeysCiudades();
    Set<String> listarKeysCategorias();
    ArrayList<DtServicio> listarServicios(String nombre);
    Ciudad buscarCiudad(String nombre);
    Categoria buscarCategoria(String nombre);
    DtServicio verServicio(String nombre, String proveedor);
}
