/*
 * Holds one service line of a booking: the service, a quantity, and a start and end date. getDtRS
 * converts it into a DtRS that carries copied dates and the service's name instead of the object.
 */
package Logica;

import java.util.Date;

public class ReservaServicio {
    private Date fechaIni;
    private Date fechaFin;
    private int cantidad;
    private Servicio servicio;
    
    /**
     * Leaves the service and both dates null, so getDtRS throws NullPointerException until all
     * three are set.
     */
    public ReservaServicio(){
        this.servicio = null;
        this.cantidad = 0;
        this.fechaIni = null;
        this.fechaFin = null;
    }
    /**
     * Stores the dates by reference; copies are made only in getDtRS.
     */
    public ReservaServicio(Servicio s, int cant, Date fechaIni, Date fechaFin){
        this.servicio = s;
        this.cantidad = cant;
        this.fechaIni = fechaIni;
        this.fechaFin = fechaFin;
    }
    
    public Servicio getServicio(){
        return servicio;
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
    
    public DtRS getDtRS(){
        return new DtRS(new Date(this.fechaIni.getTime()), 
                        new Date(this.fechaFin.getTime()),
                        this.cantidad,
                        this.servicio.getNombre()
                );
    }
    
    public void setServicio(Servicio s){
        this.servicio=s;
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
