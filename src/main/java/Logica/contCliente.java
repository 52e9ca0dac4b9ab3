/*
 * Keeps an in-memory map of clients keyed by nickname and mirrors changes to the DBCliente
 * persistence layer, serving the IcontClientes operations for registration, login, images and
 * reservations. Several calls share controller state: seleccionarProveedor stores a provider
 * (through contProv, which setContProv must supply first), crearReserva stores the new
 * reservation, and agregarPromoAreserva or agregarServicioAreserva then add lines to that pair.
 * Likewise seleccionarReserva must precede cambiarEstado, which clears the selection. The setX
 * loaders fill the map without writing to the database, and limpiar resets the shared selection
 * state.
 */
package Logica;

import Persistencia.DBCliente;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.security.MessageDigest;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.ImageIcon;

public class contCliente implements IcontClientes{
    private static final char[] CONSTS_HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private Promocion promo;
    private Servicio serv;
    private HashMap<String,ReservaPromocion> resPromo;
    private HashMap<String,ReservaServicio> resServ;
    private Proveedor proveedor;
    private IcontProveedores contProv;
    private Cliente cliente;
    private Reserva reserva;
    private float total;
    /**
     * Client registry keyed by nickname; the keys must stay equal to each client's getNickname for
     * the lookups below.
     */
    private HashMap<String,Cliente> clientes;
    private DBCliente DBCliente;
    
    public contCliente() {
        clientes = new HashMap();
        DBCliente = new DBCliente();
        cliente = null;
	reserva = null;
	total = 0;
        proveedor = null;
        resPromo = new HashMap();
        resServ = new HashMap();
        promo = null;
        serv = null;
        
    }

    @Override
    public Usuario crearCliente(String nickname, String nombre, String apellido, String mail, Date fecha) {
        return new Cliente(nickname,nombre,apellido,mail,fecha);
    }
    
    @Override
    public Usuario crearCliente(String nickname, String nombre, String apellido, String mail, Date fecha, String contraseña){
        return new Cliente(nickname,nombre,apellido,mail,fecha,contraseña);
    }

    @Override
    public boolean confirmarUsuario(Usuario u) {
        if (clientes.containsKey(u.getNickname())){
            return false;
        }
        Iterator<Cliente> iterador = clientes.values().iterator();
        while (iterador.hasNext()){
            Cliente c = iterador.next();
            if (c.getMail().equals(u.getMail())){
                return false;
            }
        }
        if (u instanceof Cliente){
            clientes.put(u.getNickname(),(Cliente)u);
            // The entry is added before the database insert and removed again if the insert
            // reports failure. An IOException is only logged, so the entry stays and true is
            // returned.
            try {
                if (!DBCliente.agregarCliente((Cliente) u)){//agregar a DB
                    clientes.remove(u.getNickname());
                    return false;
                }
            } catch (IOException ex) {
                Logger.getLogger(contCliente.class.getName()).log(Level.SEVERE, null, ex);
            }
                        
        }
        return true;
    }
    @Override
    public ArrayList<DtCliente> listarClientes(){
        ArrayList<DtCliente> lista = new ArrayList();
        Iterator<Cliente> iterador = clientes.values().iterator();
        while(iterador.hasNext()){
            Cliente cli = iterador.next();
            lista.add(cli.getDtCliente());
        }
        return lista;
    }
    @Override
    public Set<String> listarNickClientes(){
        // Returns the map's live key view, so later puts show up in it. After borrarDatos replaces
        // the map, an earlier view keeps showing the old keys.
        return clientes.keySet();
    }
    @Override
    public Set<Integer> listarNumReservas(String nickCliente){ 
        return clientes.get(nickCliente).getKeysReservas();
    }
    @Override
    public DtCliente seleccionarClienteAListar(String nickname) {
        Cliente cli = clientes.get(nickname);
        if (cli != null){
            return clientes.get(nickname).getDtCliente();
        }
        return null;
    }

    @Override
    public DtReserva seleccionarReservaAListar(String nickCliente, Integer numero) {
        return clientes.get(nickCliente).getDtReserva(numero);
    }
    @Override
    public void seleccionarProveedor(String nickname) {
        proveedor = contProv.seleccionaProveedor(nickname);
        
    }

    @Override
    public List<DtReserva> listarReservas(){
        List<DtReserva> listaDtRes = new ArrayList();
        Iterator<Cliente> iterador = clientes.values().iterator();
        while (iterador.hasNext()){
            Cliente aux = iterador.next();
            listaDtRes.addAll(aux.getDatosRes());
        }
        return listaDtRes;
    }
    
    @Override
    public void crearReserva(String cliente, float total) {
        
        // Both the creation date and the reservation number come from the database, so the
        // in-memory Reservation matches its stored row before it is attached to the client.
        Date fecha = this.DBCliente.hoy();
        reserva = new Reserva(fecha, "Registrada");
        reserva.setPrecioTotal(total);
        int numero = DBCliente.registrarReserva(reserva, cliente); 
        reserva.setNumero(numero);
        clientes.get(cliente).setReserva(reserva);
    }

    @Override
    public void agregarPromoAreserva(String nomProm,int cantidad,Date fechaInicio, Date fechaFin) {
        // Relies on seleccionarProveedor and crearReserva having been called. The promotion is
        // looked up in the selected provider, which is also recorded as its owner.
        Promocion promoAagregar = proveedor.getPromociones().get(nomProm);
        ReservaPromocion resP = new ReservaPromocion(promoAagregar,cantidad, fechaInicio,fechaFin);
        reserva.setPromo(resP);
        String proveedorPromo = proveedor.getNickname();
        try {
            DBCliente.RegistrarRPromocion(resP, reserva.getNumero(), proveedorPromo);
        } catch (SQLException ex) {
            // Undoes the in-memory addition when the row cannot be stored, so memory and database
            // hold the same lines.
            reserva.getPromociones().remove(resP);
            Logger.getLogger(contCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void agregarServicioAreserva(String nomServ,int cantidad,Date fechaInicio, Date fechaFin) {
        Servicio servicioAagregar = proveedor.getServicios().get(nomServ);
        ReservaServicio resS = new ReservaServicio(servicioAagregar,cantidad, fechaInicio,fechaFin);
        reserva.setServicio(resS);
        // Unlike promotions, the owner recorded here is the service's own provider, not
        // necessarily the selected one.
        String proveedorServ = servicioAagregar.getProveedor().getNickname();
        try {
            DBCliente.RegistrarRServicio(resS, reserva.getNumero(), proveedorServ);
        } catch (SQLException ex) {
            reserva.getServicios().remove(resS);
            Logger.getLogger(contCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
    }


    @Override
    public void cancelarReserva(int numRes, String cliente) {
        // Removes the reservation from memory first, then cancels its stored row by number.
        clientes.get(cliente).eliminarReserva(numRes);
        DBCliente.cancelarReserva(numRes);
    }

    @Override
    public void seleccionarReserva(int numRes, String clienteRes) {
        reserva= clientes.get(clienteRes).buscarReserva(numRes);
    }

    @Override
    public void cambiarEstado(String estado) {
        // Requires a prior seleccionarReserva. The selection is cleared afterwards, so a second
        // state change needs a new selection.
        reserva.setEstado(estado);
        DBCliente.actualizarReserva(reserva.getNumero(), estado);
        reserva = null;
    }

    @Override
    public List<DtReserva> listarResDeCli(String nickCliente) {
        List<DtReserva> listaDtRes = new ArrayList();
        Cliente cli = clientes.get(nickCliente);
        listaDtRes.addAll(cli.getDatosRes());
        return listaDtRes;
    }

    /**
     * Turns the text into Base64 of its DESede encryption under a key derived from a fixed phrase.
     * The same derivation appears in Desencriptar, and the two must stay identical for stored
     * passwords to be readable. If any step throws, the exception is swallowed and an empty string
     * is returned.
     */
    public static String Encriptar(String texto) {
        String secretKey = "CLAVE_SECRETA"; //llave para encriptar datos
        String base64EncryptedString = "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest(secretKey.getBytes("utf-8"));
            // The MD5 digest is 16 bytes; copyOf extends it to the 24-byte key length DESede
            // expects.
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, 24);
            SecretKey key = new SecretKeySpec(keyBytes, "DESede");

            // With only the algorithm name, the provider's default mode and padding are used on
            // both sides.
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] plainTextBytes = texto.getBytes("utf-8");
            byte[] buf = cipher.doFinal(plainTextBytes);
            byte[] base64Bytes = Base64.getEncoder().encode(buf);
            base64EncryptedString = new String(base64Bytes);

        } catch (Exception ex) {
        }
        return base64EncryptedString;
    }
    /**
     * Reverses Encriptar: Base64-decodes, decrypts with the same derived key and reads UTF-8.
     * Malformed Base64, a wrong key or bad padding surface as exceptions to the caller.
     */
    public static String Desencriptar(String textoEncriptado) throws Exception {
        String secretKey = "CLAVE_SECRETA"; //llave para encriptar datos
        String base64EncryptedString = "";

        byte[] message = Base64.getDecoder().decode(textoEncriptado.getBytes("utf-8"));
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digestOfPassword = md.digest(secretKey.getBytes("utf-8"));
        byte[] keyBytes = Arrays.copyOf(digestOfPassword, 24);
        SecretKey key = new SecretKeySpec(keyBytes, "DESede");

        Cipher decipher = Cipher.getInstance("DESede");
        decipher.init(Cipher.DECRYPT_MODE, key);

        byte[] plainText = decipher.doFinal(message);

        base64EncryptedString = new String(plainText, "UTF-8");

        return base64EncryptedString;
    }
    public void setContProv(IcontProveedores cont){
        contProv = cont;
    }
    public void setCliente(String nickname, String contrasenia, String nombre, String apellido, String mail, Date fecha, ImageIcon img){
        // Loads an already stored client into memory only; nothing is written to the database.
        clientes.put(nickname, new Cliente(nickname, contrasenia, nombre, apellido, mail, fecha, img));
    }
    public void setReserva(String nickCliente, int numero, Date fechaCreacion, int precioTotal, String estado){
        // Keyed by the reservation number, which setServicioReserva and setPromocionReserva then
        // use through getReservas().get(reserva).
        clientes.get(nickCliente).setReserva(new Reserva(numero, fechaCreacion, precioTotal, estado));
    }
    
    public void setServicioReserva(String nickCliente, int reserva, Servicio s, int cantidad, Date fechaIni, Date fechaFin){
        clientes.get(nickCliente).getReservas().get(reserva).setServicio(s, cantidad, fechaIni, fechaFin);
    }
    public void setPromocionReserva(String nickCliente, int reserva, Promocion p, int cantidad, Date fechaIni, Date fechaFin){
        clientes.get(nickCliente).getReservas().get(reserva).setPromo(p, cantidad, fechaIni, fechaFin);
    }
    
    /**
     * Replaces the map instead of clearing it, so key sets handed out earlier keep the old
     * contents.
     */
    public void borrarDatos(){
        clientes = new HashMap();
    }

    @Override
    public void limpiar() {
        cliente = null;
        proveedor = null;
        resPromo = new HashMap();
        resServ = new HashMap();
        serv = null;
        promo = null;
        reserva = null;
    }

    /**
     * The stored password is Encriptar output, so it is decrypted and compared with the plain
     * password. An unknown nickname gives a null client, and the resulting exception is logged and
     * yields false, as do decryption failures.
     */
    @Override
    public boolean userPassValido(String nickname, String password) {
        try {
            Cliente cli = clientes.get(nickname);
            return password.equals(Desencriptar(cli.getContraseña()));
        } catch (Exception ex) {
            Logger.getLogger(contCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    @Override
    public String verificarUsuario(String claveUsuario) { /*devuelve el nickname del usuario*/
        if(clientes.containsKey(claveUsuario))
            return claveUsuario;
        Iterator<Cliente> iterador = clientes.values().iterator();
        while(iterador.hasNext()){
                Cliente c = iterador.next();
                if(c.getMail().equals(claveUsuario))
                    return c.getNickname();
        }
         return "false";//nickname invalido
    }

    @Override
    public byte[] getImagenUsuarioEnArrayBytes(String nickname) {
        try {
            Blob blob = DBCliente.getImagenUsuario(nickname);
            if(blob == null)
                return null;
            // Blob positions start at 1. The long length is cast to int, which is enough for any
            // array Java can allocate.
            int blobLength = (int) blob.length();
            return blob.getBytes(1, blobLength);
        } catch (SQLException ex) {
            Logger.getLogger(contCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public boolean crearUserWeb(String nickname, String contraseña, String nombre, String apellido, String mail, Date fecha, ImageIcon img) {
        Cliente c= new Cliente(nickname, contraseña, nombre, apellido, mail, fecha, img);
        try {
            if (this.DBCliente.agregarCliente(c)){//agregar a DB
                clientes.put(nickname, c);
                return true;
            }
        } catch (IOException ex) {
            Logger.getLogger(contCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    @Override
    public boolean agregarImagen(String nickname, BufferedImage bi) {
        Cliente c = clientes.get(nickname);
        // The in-memory image is replaced before the database write. If the write throws, false is
        // returned but the new image stays on the client.
        c.setImagen(new ImageIcon(bi));
        try {
            DBCliente.agregarImagen(nickname, bi);
            return true;
        } catch (IOException ex) {
            Logger.getLogger(contCliente.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        } catch (SQLException ex) {
            Logger.getLogger(contCliente.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    @Override
    public DtReserva mostrarReserva(int numero, String nickname) {
		Cliente cli = clientes.get(nickname);
		return cli.getDtReserva(numero);
    }
}
