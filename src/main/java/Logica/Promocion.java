/*
 * Models a promotion with a discount percentage and a set of services keyed by service name,
 * keeping a running discounted total. Each service added through setServicio or setServicios
 * raises total by its price times (100 - porcentaje) / 100. The percentage in effect at that
 * moment is used, and total is never recomputed when setPorcentaje changes it.
 */
package Logica;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Promocion {
    private String nombre;
    private float porcentaje;
    private float total;
    /**
     * Keyed by service name alone, without the provider nickname that Categoria adds to its keys.
     */
    private HashMap<String, Servicio> servicios;
    
    public Promocion() {
        this.nombre = null;
        this.porcentaje = 0;
        this.total = 0;
        this.servicios = new HashMap<String, Servicio>();
    }
    
    public Promocion(String nombre, float porcentaje) {
        this.nombre = nombre;
        this.porcentaje = porcentaje;
        this.total = 0;
        this.servicios = new HashMap<String, Servicio>();
    }
    
    public String getNombre() {
        return this.nombre;
    }
    
    public float getPorcentaje() {
        return this.porcentaje;
    }
    
    public float getTotal() {
        return this.total;
    }
    
    public HashMap<String, Servicio> getServicios() {
        return this.servicios;
    }
    
    /**
     * Raw Iterator over the Servicio values, in HashMap order.
     */
    public Iterator getIteradorServicios() {
        return this.servicios.values().iterator();
    }
    
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
    
    /**
     * The int widens to float; total is left as it is.
     */
    public void setPorcentaje(int porcentaje) {
        this.porcentaje = porcentaje;
    }
    
    public void setServicio(Servicio s) {
        this.servicios.put(s.getNombre(), s);
        // porcentaje is a float, so the division is floating-point. For example, price 200 with
        // porcentaje 25 adds 200 * 75 / 100 = 150.
        this.total = this.total + s.getPrecio() * ((100 - this.porcentaje) / 100);
    }
    
    /**
     * Adopts the caller's map by reference and adds each of its services' discounted prices on top
     * of the existing total rather than resetting it.
     */
    public void setServicios(HashMap<String, Servicio> arrayServicios) {
        this.servicios = arrayServicios;
        Collection<Servicio> serv = arrayServicios.values();
        Iterator<Servicio> iterador = serv.iterator();
        while (iterador.hasNext()) {
            Servicio aux = iterador.next();
            this.total = this.total + aux.getPrecio() * ((100 - this.porcentaje) / 100);
        }
    }
    
    /**
     * Service names follow HashMap order; the caller supplies the provider nickname because the
     * promotion stores none.
     */
    public DtPromocion getDatos(String proveedor) {
        List<String> list = new ArrayList<String>();
        Iterator<Servicio> iterador = this.servicios.values().iterator();
        while (iterador.hasNext()) {
            Servicio aux = iterador.next();
            list.add(aux.getNombre());
        }
        return new DtPromocion(this.getNombre(), proveedor, this.getPorcentaje(), this.getTotal(), list); 
    }

    /**
     * Matches when the promotion name contains the text, or when any service's name, categories or
     * city match through Servicio's own checks; String.contains is case-sensitive, and a null
     * nombre throws NullPointerException.
     */
    public boolean contieneReferencia(String referencia) {
        Iterator<Servicio> it = servicios.values().iterator();
        if (nombre.contains(referencia))
            return true;
        while(it.hasNext()){
            Servicio s = it.next();
            if (s.getNombre().contains(referencia) || 
                s.contieneCategoria(referencia) ||
                s.contieneCiudad(referencia)
                )
                return true;
            
        }
        return false;
        
    }
}
