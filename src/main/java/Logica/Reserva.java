/*
 * Represents a booking: a number, creation date, total price, status string, and two lists of
 * booked lines, one for services and one for promotions. Lines are appended through the
 * setServicio and setPromo overloads and are never removed here. getDtReserva turns the booking
 * and its lines into a DtReserva, converting each line to DtRS or DtRP.
 */
package Logica;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class Reserva {
    private int numero;
    private Date fechaCreacion;
    private float precioTotal;
    private String estado;
    private ArrayList<ReservaPromocion> promociones;
    private ArrayList<ReservaServicio> servicios;

    /**
     * Stamps the creation date with the current time and starts with number 0, price 0 and an
     * empty status.
     */
    public Reserva(){
        this.numero = 0;
        this.fechaCreacion = new Date();
        this.precioTotal = 0;
        this.estado = "";        
        this.servicios = new ArrayList<>();
        this.promociones = new ArrayList<>();
    }
    
    public Reserva (int numero, Date fecha, float precioTotal, String estado){
        this.numero = numero;
        this.fechaCreacion = fecha;
        this.precioTotal = precioTotal;
        this.estado = estado;
        this.servicios = new ArrayList<>();
        this.promociones = new ArrayList<>();
    }
    
    /**
     * Copies the given date into a new Date, so later changes to the caller's object do not reach
     * the booking; the number stays 0 until setNumero.
     */
    public Reserva (Date fecha, String estado){
        this.numero = 0;
        this.fechaCreacion = new Date(fecha.getTime());
        this.precioTotal = 0;
        this.estado = estado;
        this.servicios = new ArrayList<>();
        this.promociones = new ArrayList<>();
    }
    
    public int getNumero(){
        return this.numero;
    }
    
    public Date getFechaCreacion(){
        return this.fechaCreacion;
    }
    
    public float getPrecio(){
        return this.precioTotal;
    }
    
    public String getEstado(){
        return this.estado;
    }
    
    public void setEstado (String estado){
        this.estado = estado;
    }

    /**
     * Wraps the promotion, quantity and dates in a new ReservaPromocion; the lists accept
     * duplicates, so calling twice books two separate lines.
     */
    public void setPromo(Promocion p, int cant, Date fechaIni, Date fechaFin) {
        this.promociones.add(new ReservaPromocion(p,cant, fechaIni, fechaFin));
    }
    
    public void setServicio(Servicio s, int cant, Date fechaIni, Date fechaFin) {
        this.servicios.add(new ReservaServicio(s,cant, fechaIni, fechaFin));
    }
    public void setServicio(ReservaServicio rs) {
        this.servicios.add(rs);
    }
     public void setPromo(ReservaPromocion rp) {
        this.promociones.add(rp);
     }
    /**
     * The creation date is copied so the DTO shares no Date with the booking; line order in the
     * DTO matches insertion order.
     */
    public DtReserva getDtReserva(){
        return new DtReserva(this.numero, this.estado, this.precioTotal, new Date(this.fechaCreacion.getTime()), getSetDtRS(), getSetDtRP());
    }
    
    private ArrayList<DtRS> getSetDtRS(){
        ArrayList<DtRS> lista = new ArrayList<DtRS>();
        Iterator<ReservaServicio> iterador = this.servicios.iterator();
        while (iterador.hasNext()) {
            lista.add(new DtRS (iterador.next()));
        }
        return lista;
        
    }    
    private ArrayList<DtRP> getSetDtRP(){
        ArrayList<DtRP> lista = new ArrayList<DtRP>();
        Iterator<ReservaPromocion> iterador = this.promociones.iterator();
        while (iterador.hasNext()) {
            lista.add(new DtRP (iterador.next()));
        }
        return lista;
        
    }    

    public void setPrecioTotal(float precioTotal) {
        this.precioTotal=precioTotal;
    }
    /**
     * Leaves precioTotal at the float default 0 until setPrecioTotal is called.
     */
    public Reserva(int numero, Date fechaCreacion, String Estado) {
        this.numero = numero;
        this.fechaCreacion = fechaCreacion;
        this.estado = Estado;
        this.servicios = new ArrayList<>();
        this.promociones = new ArrayList<>();
    }
    public ArrayList<ReservaPromocion> getPromociones(){
        return this.promociones;
    }
    public ArrayList<ReservaServicio> getServicios(){
        return this.servicios;
    }
    /**
     * Returns the same field as getPrecio.
     */
    public float getPrecioTotal(){
        return this.precioTotal;
    }
    //DTS reserva en proveedor
    DtReserva getDtReserva(String nickname){
        // Package-private summary for a provider's view: it holds the given nickname, status and
        // price, plus the creation Date passed without copying, and no booked lines.
        return new DtReserva(nickname, this.getEstado(), this.getPrecio(), this.getFechaCreacion());
    }

    public void setNumero(int numero) {
        this.numero=numero;
    }
    
    
}
