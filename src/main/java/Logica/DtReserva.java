/*
 * Carries a reservation's number, client nickname, state, total price, creation date and its
 * service and promotion lines. The constructors differ in which fields they fill. Two leave numero
 * at 0, one leaves cliente null, and one sets both line lists to null instead of empty.
 */
package Logica;

import java.util.ArrayList;
import java.util.Date;

public class DtReserva {
    private final int numero;
    /**
     * The only non-final field, yet no setter exists; it stays null when the six-argument
     * constructor is used.
     */
    private String cliente;
    private final String estado;
    private final float precioTotal;
    private final Date fechaCreacion;
    private final ArrayList<DtRS> servicios;
    private final ArrayList<DtRP> promociones;

    /**
     * numero is 0 and fechaCreacion is null here; both line lists start empty.
     */
    public DtReserva(String cliente, String estado, float precioTotal) {
        this.cliente = cliente;
        this.numero = 0;
        this.estado = estado;
        this.precioTotal = precioTotal;
        this.fechaCreacion = null;
        this.servicios = new ArrayList<DtRS>();
        this.promociones = new ArrayList<DtRP>();
    }

    public DtReserva(int numero, String cliente, String estado, float precioTotal, Date fechaCreacion) {
        this.numero = numero;
        this.cliente = cliente;
        this.estado = estado;
        this.precioTotal = precioTotal;
        this.fechaCreacion = fechaCreacion;
        this.servicios = new ArrayList<DtRS>();
        this.promociones = new ArrayList<DtRP>();
    }
        
    /**
     * Stores the caller's lists by reference and leaves cliente null.
     */
    public DtReserva(int numero, String estado, float precioTotal, Date fechaCreacion, ArrayList<DtRS> servicios, ArrayList<DtRP> promociones) {
        this.numero = numero;
        this.estado = estado;
        this.precioTotal = precioTotal;
        this.fechaCreacion = fechaCreacion;
        this.servicios = servicios;
        this.promociones = promociones;
    }
    
    /**
     * The line lists are null with this constructor, so callers of getServicios or getPromociones
     * must check for null.
     */
    DtReserva(String nickname, String estado, float precio, Date fechaCreacion) {
        this.numero = 0;
        this.estado = estado;
        this.precioTotal = precio;
        this.fechaCreacion = fechaCreacion;
        this.cliente = nickname;
        this.servicios = null;
        this.promociones = null;
    }

    public int getNumero() {
        return this.numero;
    }
    
    public String getCliente() {
        return this.cliente;
    }
    
    public String getEstado() {
        return this.estado;
    }
    
    public float getPrecioTotal() {
        return this.precioTotal;
    }
    
    public Date getFechaCreacion() {
        return this.fechaCreacion;
    }
    
    public ArrayList<DtRS> getServicios() {
        return this.servicios;
    }
    
    public ArrayList<DtRP> getPromociones() {
        return this.promociones;
    }
}
