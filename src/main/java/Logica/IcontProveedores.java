package Logica;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.ImageIcon;

public interface IcontProveedores {
    
    //Altas 
    void crearCliente(String nickname, String nombre, String apellido, String mail, Date fecha);
    void crearProveedor(String nickname, String nombre, String apellido, String mail, Date fecha, String empresa, String linkEmpresa);     //Datos del proveedor
    void crearProveedor(DtProveedorEsp datos);
    void crearCliente(DtCliente datos);
    void setImagen(ImageIcon imagen);
    boolean confirmarUsuario();
    Proveedor seleccionaProveedor(String nickname);
    
    //Listar y buscar
    DtProveedorEsp seleccionarProveedorAListar(String nickname);
    DtServicio seleccionarServicioAListar(String proveedor, String nombre);
    DtPromocion seleccionarPromocionAListar(String proveedor, String nombre);
    Set<String> listarKeys(); //Devuelve un set con los KEYS de los HashMaps con todos los proveedores
    Set<String> listarKeysServicios(String nick); //Devuelve un set con los KEYS de los HashMaps con todos los servicios de un proveedor
    boolean crearServicio(DtServicio datos);
    void modificarServicio(DtServicio datos);
    List listarProveedores();
    ArrayList<DtPromocion> listarPromociones(); //Devuelve un array con todas las promociones de todos los proveedores
    ArrayList<DtServicio> listarServPromocion(String nombre, String nick);
    /**
     * porcentaje is an int, matching Promocion.setPorcentaje; the iterator supplies the services
     * to include.
     */
    boolean altaPromocion(String nick, String nombre, int porcentaje, Iterator iterador);
    ArrayList<DtServicio> listarServiciosBuscados(String referencia); //Busca servicios segun la referencia del String
    ArrayList<DtPromocion> listarPromocionesBuscadas(String referencia);
    ArrayList<byte[]> getBufferedImageServicio(String nickProvee, String nickServic); //Devuelve las imagenes de un servicio almacenadas como byte arrays
    
}
