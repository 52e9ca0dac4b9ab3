/*
 * Models a category node in a tree, linked upward through its parent. Each category stores
 * services keyed by the service name joined to the provider nickname. verServicio rebuilds that
 * same joined key, so a service is found only after setServicio has registered it here.
 */
package Logica;

import java.util.HashMap;

public class Categoria {
    private String nombre;
    private HashMap<String, Servicio> servicios;
    private Categoria padre;
    
    public Categoria(String nombre) {
        this.nombre = nombre;
        this.servicios = new HashMap<String, Servicio>();
        this.padre = null;
    }
    
    public Categoria() {
        this.nombre = null;
        this.servicios = new HashMap<String, Servicio>();
        this.padre = null;
    }
    
    public String getNombre(){
        return this.nombre;
    }
    
    public HashMap<String, Servicio> getServicios(){
        return this.servicios;
    }
    
    public Categoria getPadre(){
        return padre;
    }
    
    /**
     * A root category has no padre, so its DtCategoria carries null as the parent name.
     */
    public DtCategoria getDatos() {
        DtCategoria dtCat;
        if (this.padre != null) {
            dtCat = new DtCategoria(this.nombre, this.padre.getNombre());
        }
        else {
            dtCat = new DtCategoria(this.nombre, null);
        }
        return dtCat;
    }
    
    public void setNombre(String nom){
        this.nombre = nom;
    }
    
    public void setServicio(Servicio s) {
        // Name and nickname are joined with no separator. A second service with the same name and
        // provider replaces the earlier entry.
        servicios.put(s.getNombre() + s.getProveedor().getNickname(), s);
    }
    
    public void setPadre(Categoria padre) {
        this.padre = padre;
    }
 
    /**
     * Returns null when nothing matches. For example, nombre "Tour" with proveedor "ana" looks up
     * the key "Tourana".
     */
    public DtServicio verServicio(String nombre, String proveedor) {
        if (servicios.containsKey(nombre + proveedor) == true) {
            return  servicios.get(nombre + proveedor).getDatos();
        }
        return null;
    }
}
