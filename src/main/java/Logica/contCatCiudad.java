/*
 * Controller for categories and cities: it keeps both in name-keyed maps, lists them, and selects
 * and looks them up. Creating a category is a two-step exchange: seleccionarCategoriaPadre
 * optionally picks a parent, then ingresarCategoria checks the name against DBCategoria, stores
 * the category in memory and writes it to the database. seleccionarCategoria sets the category
 * that verServicio later searches.
 */
package Logica;

import Persistencia.DBCategoria;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class contCatCiudad implements IcontCatCiudad {

    private HashMap<String, Categoria> categorias;
    /**
     * Set by seleccionarCategoriaPadre and consumed by the next ingresarCategoria, which resets it
     * to null whatever the outcome.
     */
    private Categoria catPadre;
    private Categoria catElegida;
    private DBCategoria DBCategoria;
    private HashMap<String, Ciudad> ciudades;

    public contCatCiudad() {
        this.categorias = new HashMap<String, Categoria>();
        this.catPadre = null;
        this.catElegida = null;
        this.DBCategoria = new DBCategoria();
        this.ciudades = new HashMap<String, Ciudad>();
    }

    public List<DtCategoria> listarCategorias() {
        List lista = new ArrayList<DtCategoria>();
        Categoria aux;
        Iterator<Categoria> iterador = this.categorias.values().iterator();
        while (iterador.hasNext()) {
            aux = iterador.next();
            lista.add(aux.getDatos());
        }
        return lista;
    }

    /**
     * Scans the values comparing names; if none matches, the previously selected parent stays in
     * place.
     */
    public void seleccionarCategoriaPadre(String nombre) {
        Categoria aux;
        Iterator<Categoria> iterador = this.categorias.values().iterator();
        while (iterador.hasNext()) {
            aux = iterador.next();
            if (aux.getNombre().equals(nombre)) {
                this.catPadre = aux;
                break;
            }
        }

    }

    /**
     * A rejected name also clears the chosen parent. When agregarCategoria throws IOException, the
     * error is logged and the method returns true with the category still in the map.
     */
    public boolean ingresarCategoria(String nombre) {
        if (!DBCategoria.nombreValido(nombre)) {
            catPadre = null;
            return false;
        }
        Categoria cat;
        cat = new Categoria(nombre);
        if (catPadre != null) {
            cat.setPadre(this.catPadre);
        }
        // Stored in memory before the database write. If that write fails, the category leaves the
        // map again and the method returns false.
        this.categorias.put(nombre, cat);
        catPadre = null;
        try {
            if (!DBCategoria.agregarCategoria(cat)) {
                this.categorias.remove(nombre);
                return false;
            }
        } catch (IOException ex) {
            Logger.getLogger(contCatCiudad.class.getName()).log(Level.SEVERE, null, ex);
        }
        return true;
    }

    /**
     * Same scan as the parent selection; catElegida starts null, and an unmatched name leaves the
     * earlier choice untouched.
     */
    public void seleccionarCategoria(String nombre) {
        Categoria aux;
        Iterator<Categoria> iterador = this.categorias.values().iterator();
        while (iterador.hasNext()) {
            aux = iterador.next();
            if (aux.getNombre().equals(nombre)) {
                this.catElegida = aux;
                break;
            }
        }
    }

    public Set<String> listarKeysCiudades() {
        return this.ciudades.keySet();
    }

    public Set<String> listarKeysCategorias() {
        return this.categorias.keySet();
    }

    /**
     * The category must exist: an unknown name makes get return null and the next call throw
     * NullPointerException.
     */
    public ArrayList<DtServicio> listarServicios(String categoria) {
        Iterator<Servicio> it = this.categorias.get(categoria).getServicios().values().iterator();
        ArrayList<DtServicio> lista = new ArrayList<DtServicio>();
        Servicio s;
        while (it.hasNext()) {
            s = it.next();
            lista.add(s.getDatos());
        }
        return lista;
    }

    /**
     * Requires a category chosen through seleccionarCategoria, since catElegida starts null;
     * returns null whenever Categoria.verServicio does.
     */
    public DtServicio verServicio(String nombre, String proveedor) {
        if (this.catElegida.verServicio(nombre, proveedor) != null) {
            return this.catElegida.verServicio(nombre, proveedor);
        }
        return null;
    }

    /**
     * A new Ciudad replaces any existing city of the same name.
     */
    public void setCiudad(String nombre, Pais pais) {
        this.ciudades.put(nombre, new Ciudad(nombre, pais));
    }

    public Ciudad buscarCiudad(String nombre) {
        return this.ciudades.get(nombre);
    }

    /**
     * Unlike ingresarCategoria, this stores in memory only, with no parent and no database check,
     * and it replaces any category of the same name.
     */
    public void setCategoria(String nombre) {
        this.categorias.put(nombre, new Categoria(nombre));
    }

    public Categoria buscarCategoria(String nombre) {
        if (nombre == null) {
            return null;
        }
        return this.categorias.get(nombre);
    }

    /**
     * Empties the category map in place but swaps in a new city map, so sets already taken from
     * listarKeysCategorias show the clearing, while those from listarKeysCiudades keep the old
     * cities.
     */
    public void borrarDatos() {

        System.out.println("Cotrol hasmap");
        categorias.clear();
        for (int i = 0; i < categorias.size(); i++) {
            System.out.println("Categ: " + categorias.get(i).getNombre());
        }
        this.ciudades = new HashMap<String, Ciudad>();
    }
}
