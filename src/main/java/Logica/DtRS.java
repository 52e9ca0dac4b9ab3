/*
 * Snapshot of a single-service line within a reservation: dates, quantity, service name and
 * provider nickname. The package-private constructor fills these from a ReservaServicio and copies
 * its dates.
 */
package Logica;

import java.util.Date;

public class DtRS {
    private Date fechaIni;
    private Date fechaFin;
    private int cantidad;
    private String servicio;
    private String proveedor;
    
    /**
     * This constructor leaves proveedor null.
     */
    public DtRS(Date fechaIni, Date fechaFin, int cantidad, String servicio) {
        this.fechaIni = fechaIni;
        this.fechaFin = fechaFin;
        this.cantidad = cantidad;
        this.servicio = servicio;
    }
    
    public DtRS(Date fechaIni, Date fechaFin, int cantidad, String servicio, String proveedor) {
        this.fechaIni = fechaIni;
        this.fechaFin = fechaFin;
        this.cantidad = cantidad;
        this.servicio = servicio;
        this.proveedor = proveedor;
    }
            
    DtRS(ReservaServicio rs) {
        // New Date objects keep the snapshot from sharing mutable dates with the reservation;
        // either date being null throws NullPointerException.
        this.fechaIni = new Date(rs.getFechaIni().getTime());
        this.fechaFin = new Date(rs.getFechaFin().getTime());
        this.cantidad = rs.getCantidad();
        this.servicio = rs.getServicio().getNombre();
        // The provider nickname is reached through the service, not stored on the reservation line
        // itself.
        this.proveedor = rs.getServicio().getProveedor().getNickname();
    }
    
    public Date getFechaIni(){
        return this.fechaIni;
    }
    
    public Date getFechaFin(){
        return this.fechaFin;
    }
    
    public int getCantidad(){
        return this.cantidad;
    }
    
    public String getServicio(){
        return this.servicio;
    }
    
    public String getProveedor() {
        return this.proveedor;
    }
}
