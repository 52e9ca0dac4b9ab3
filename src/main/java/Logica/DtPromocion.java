/*
 * Carries a promotion's name, provider nickname, discount percentage, discounted total and the
 * names of its services; Promocion.getDatos builds it. The services list is stored as received, so
 * later changes to that list show through getServicios.
 */
package Logica;

import java.util.List;

public class DtPromocion {
    private String nombre;
    private String proveedor;
    private float porcentaje;
    private float total;
    private List<String> servicios;
    
    public DtPromocion(String nombre, String proveedor, float porcentaje, float total, List<String> servicios) {
        this.nombre = nombre;
        this.proveedor = proveedor;
        this.porcentaje = porcentaje;
        this.total = total;
        this.servicios = servicios;
    }
    
    public String getNombre() {
        return this.nombre;
    }
    
    public String getProveedor() {
        return this.proveedor;
    }
    
    public float getPorcentaje() {
        return this.porcentaje;
    }
    
    public float getTotal() {
        return this.total;
    }
    
    public List<String> getServicios() {
        return this.servicios;
    }
}
