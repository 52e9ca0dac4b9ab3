/*
 * Represents a client user, extending Usuario with a password, a profile image and reservations
 * indexed by reservation number. setReserva files each reservation under Reserva.getNumero. The
 * lookup, removal and listing methods all work on that one map, and getDatosRes and getDtReserva
 * turn stored reservations into DtReserva snapshots.
 */
package Logica;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.ImageIcon;

public class Cliente extends Usuario {

    /**
     * Maps reservation number to reservation; adding a reservation whose number is already present
     * replaces the previous one.
     */
    private HashMap<Integer, Reserva> reservas;
    private ImageIcon imagen;
    private String contraseña;


    public Cliente() {
        this.nickname = null;
        this.nombre = null;
        this.apellido = null;
        this.mail = null;
        this.fechaNac = null;
        this.imagen = null;
        this.contraseña = null;
        this.reservas = new HashMap<Integer, Reserva>();
    }

    /**
     * contraseña stays null with this constructor, so getDtCliente then passes a null password.
     */
    public Cliente(String nickname, String nombre, String apellido, String mail, Date fecha) {
        this.nickname = nickname;
        this.nombre = nombre;
        this.apellido = apellido;
        this.mail = mail;
        this.fechaNac = fecha;
        this.imagen = null;
        this.reservas = new HashMap<Integer, Reserva>();
    }
    
     public Cliente(String nickname, String nombre, String apellido, String mail, Date fecha, String contraseña) {
        this.nickname = nickname;
        this.nombre = nombre;
        this.apellido = apellido;
        this.mail = mail;
        this.fechaNac = fecha;
        this.imagen = null;
        this.contraseña = contraseña;
        this.reservas = new HashMap<Integer, Reserva>();
    }
     
    /**
     * Here the password is the second argument, while the six-argument constructor takes it last.
     */
    public Cliente(String nickname, String contraseña, String nombre, String apellido, String mail, Date fecha, ImageIcon imagen) {
        this.nickname = nickname;
        this.contraseña = contraseña;
        this.nombre = nombre;
        this.apellido = apellido;
        this.mail = mail;
        this.fechaNac = fecha;
        this.imagen = imagen;
        this.reservas = new HashMap<Integer, Reserva>();
    }

    @Override
    public String getNickname() {
        return this.nickname;
    }

    public String getContraseña() {
        return this.contraseña;
    }

    public String getNombre() {
        return this.nombre;
    }

    public String getApellido() {
        return this.apellido;
    }

    @Override
    public String getMail() {
        return this.mail;
    }

    /**
     * Throws NullPointerException when fechaNac is null, as after the no-argument constructor; the
     * text follows Date.toString.
     */
    public String getFechaNac() {
        return this.fechaNac.toString();
    }

    public Date getFecha() {
        return this.fechaNac;
    }

    public ImageIcon getImagen() {
        return this.imagen;
    }

    /**
     * Returns the live map, so changes made by callers act on this client's reservations directly.
     */
    public HashMap<Integer, Reserva> getReservas() {
        return this.reservas;
    }

    public DtCliente getDtCliente() {
        return new DtCliente(this.nickname, this.contraseña, this.nombre, this.apellido, this.mail, fechaNac, this.imagen);
    }

    public DtReserva getDtReserva(Integer numero) {
        // Throws NullPointerException when no reservation has this number, whereas buscarReserva
        // returns null.
        return this.reservas.get(numero).getDtReserva();
    }

    /**
     * The key set is backed by the map, so it reflects later additions and removals.
     */
    public Set<Integer> getKeysReservas() {
        return this.reservas.keySet();
    }

    @Override
    public void setNickname(String nick) {
        this.nickname = nick;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    @Override
    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setFecha(Date fecha) {
        this.fechaNac = fecha;
    }

    @Override
    public void setImagen(ImageIcon img) {
        this.imagen = img;
    }

    public void setReserva(Reserva r) {
        reservas.put(r.getNumero(), r);
    }

    /**
     * The list follows HashMap iteration order, not reservation number order.
     */
    public List<DtReserva> getDatosRes() {
        List<DtReserva> listaDtRes = new ArrayList<DtReserva>();
        Iterator<Reserva> iterador = reservas.values().iterator();
        while (iterador.hasNext()) {
            Reserva aux = iterador.next();
            listaDtRes.add(aux.getDtReserva());
        }
        return listaDtRes;
    }
    
    public void eliminarReserva(int numRes) {
        // The int is boxed to Integer to match the map keys; removing a number that is absent
        // changes nothing.
        reservas.remove(numRes);
    }
    
    /**
     * Returns null when no reservation has this number.
     */
    public Reserva buscarReserva(int numRes) {
        return reservas.get(numRes);
    }
}
