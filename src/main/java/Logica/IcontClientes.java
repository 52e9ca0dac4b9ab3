package Logica;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.swing.ImageIcon;

public interface IcontClientes {
    //Listar y buscar
    ArrayList<DtCliente> listarClientes();
    /**
     * Creation returns the new user, which confirmarUsuario then receives; building and confirming
     * are separate steps.
     */
    Usuario crearCliente(String nickname, String nombre, String apellido, String mail, Date fecha);
    Usuario crearCliente(String nickname, String nombre, String apellido, String mail, Date fecha, String contraseña);
    boolean confirmarUsuario(Usuario usuario);
    Set<String> listarNickClientes(); //Devuelve un set con los KEYS de los HashMaps con todos los clientes
    DtCliente seleccionarClienteAListar(String nick);
    Set<Integer> listarNumReservas(String nickname); //Devuelve un set con los KEYS de los HashMaps con todas las reservas del actor
    DtReserva seleccionarReservaAListar(String nickname, Integer numero); //Selecciona una reserva para listar
    List<DtReserva> listarReservas(); //Muestra la lista de reservas creadas en el sistema
    
    //Reservas 
    void cancelarReserva(int numReserva, String nickCliente);
    void seleccionarReserva(int numero, String nickname);
    /**
     * Takes no reservation argument, so it acts on whatever seleccionarReserva chose before.
     */
    void cambiarEstado(String estado);
    List<DtReserva> listarResDeCli(String nickname);
    void limpiar();
    boolean userPassValido(String nickname, String pass);
    String verificarUsuario(String correoNickname);
    void seleccionarProveedor(String nickname);
    /**
     * The two agregar methods below take no reservation, so they rely on an earlier crearReserva
     * call.
     */
    void crearReserva(String nickname, float precio);
    void agregarPromoAreserva(String nombre, int cantidad, Date fechaIni, Date fechaFin);
    void agregarServicioAreserva(String servicio, int cantidad, Date fechaIni, Date fechaFin);
    
    byte[] getImagenUsuarioEnArrayBytes(String nickUSU);
    boolean agregarImagen(String nickUSU, BufferedImage imagen);
    boolean crearUserWeb(String nickname, String pass,String nombre, String apellido, String correo, Date fechaNacimiento, ImageIcon imagenPerfil);
    public DtReserva mostrarReserva(int numero, String nickname);
}
