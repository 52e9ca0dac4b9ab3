/*
 * Snapshot of a promotion line within a reservation: dates, quantity, promotion name and provider
 * nickname. The package-private constructor reads these from a ReservaPromocion. It copies the
 * dates and takes the provider from one of the promotion's services.
 */
package Logica;

import java.util.Date;
import java.util.Iterator;

public class DtRP {
    private Date fechaIni;
    private Date fechaFin;
    private int cantidad;
    private String promocion;
    private String proveedor;
    
    /**
     * This constructor leaves proveedor null.
     */
    public DtRP(Date fechaIni, Date fechaFin, int cantidad, String promocion) {
        this.fechaIni = fechaIni;
        this.fechaFin = fechaFin;
        this.cantidad = cantidad;
        this.promocion = promocion;
    }
    
    public DtRP(Date fechaIni, Date fechaFin, int cantidad, String promocion, String proveedor) {
        this.fechaIni = fechaIni;
        this.fechaFin = fechaFin;
        this.cantidad = cantidad;
        this.promocion = promocion;
        this.proveedor = proveedor;
    }
            
    DtRP(ReservaPromocion rp) {
        // Fresh Date objects keep later changes to the reservation's dates from reaching this
        // snapshot; a null date throws NullPointerException.
        this.fechaIni = new Date(rp.getFechaIni().getTime());
        this.fechaFin = new Date(rp.getFechaFin().getTime());
        this.cantidad = rp.getCantidad();
        this.promocion = rp.getPromocion().getNombre();
        // The provider comes from whichever service the HashMap iterator yields first; next throws
        // NoSuchElementException when the promotion has no services.
        Iterator<Servicio> aux = rp.getPromocion().getServicios().values().iterator();
        Servicio serv = aux.next();
        this.proveedor = serv.getProveedor().getNickname();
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
    
    public String getPromocion(){
        return this.promocion;
    }
    
    public String getProveedor() {
        return this.proveedor;
    }
}
