/*
 * Holds one promotion line of a booking: the promotion, a quantity, and a start and end date.
 * getDtRP converts it into a DtRP that carries copied dates and the promotion's name instead of
 * the object.
 */
package Logica;

import java.util.Date;

public class ReservaPromocion {
    private Date fechaIni;
    private Date fechaFin;
    private int cantidad;
    private Promocion promocion;
    
    /**
     * Leaves the promotion and both dates null, so getDtRP throws NullPointerException until all
     * three are set.
     */
    public ReservaPromocion(){
        this.promocion = null;
        this.cantidad = 0;
        this.fechaIni = null;
        this.fechaFin = null;
    }
    /**
     * Stores the dates by reference; copies are made only in getDtRP.
     */
    public ReservaPromocion(Promocion p, int cant, Date fechaIni, Date fechaFin){
        this.promocion = p;
        this.cantidad = cant;
        this.fechaIni = fechaIni;
        this.fechaFin = fechaFin;
    }
    
    public Promocion getPromocion(){
        return promocion;
    }
    
    public int getCantidad(){
        return this.cantidad;
    }
    
    public Date getFechaIni(){
        return this.fechaIni;
    }
    
    public Date getFechaFin(){
        return this.fechaFin;
    }
    
    public DtRP getDtRP(){
        return new DtRP(new Date(this.fechaIni.getTime()), 
                        new Date(this.fechaFin.getTime()),
                        this.cantidad,
                        this.promocion.getNombre());
    }
    
    public void setPromocion(Promocion p){
        this.promocion=p;
    }
    
    public void setCantidad(int cant){
        this.cantidad=cant;
    }
    
    public void setFechaIni(Date fecha){
        this.fechaIni = fecha;
    }
    public void setFechaFin(Date fecha){
        this.fechaFin = fecha;
    }
    
}
