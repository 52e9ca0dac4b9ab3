/*
 * Models a provider user: it extends Usuario with company data, an optional password, a list of
 * images, and two maps holding the provider's services and promotions, each keyed by the object's
 * own name. Services and promotions enter through setServicio and setPromo and are looked up by
 * name. They are turned into DtServicio and DtPromocion snapshots, either one at a time or as
 * whole lists. getDtProveedorEsp gathers the profile fields and both snapshot lists into one
 * DtProveedorEsp. The getters hand out the live maps and image list, so callers that modify them
 * change the provider itself.
 */
package Logica;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;

public class Proveedor extends Usuario {
    private String empresa;
    private String linkEmpresa;
    private String contraseña;
    /**
     * Keyed by Servicio.getNombre(); a second service with the same name replaces the first in
     * setServicio.
     */
    private HashMap<String, Servicio> servicios;
    private HashMap<String, Promocion> promociones;
    private ArrayList<ImageIcon> imagenes;
    
    /**
     * Leaves every text field and the password null but creates the empty collections, so
     * setServicio, setPromo and setImagen work right away.
     */
    public Proveedor(){
        this.nickname = null;
        this.nombre = null;
        this.apellido = null;
        this.mail = null;
        this.fechaNac = null;
        this.imagenes = new ArrayList<ImageIcon>();
        this.empresa = null;
        this.linkEmpresa = null;
        this.servicios = new HashMap<String, Servicio>();
        this.promociones = new HashMap<String, Promocion>();
    }
    
    public Proveedor(String nickname, String nombre, String apellido, String mail, Date fecha, String empresa, String linkEmpresa){
        this.nickname = nickname;
        this.nombre = nombre;
        this.apellido = apellido;
        this.mail = mail;
        this.fechaNac = fecha;
        this.imagenes = new ArrayList<ImageIcon>();
        this.empresa = empresa;
        this.linkEmpresa = linkEmpresa;
        this.servicios = new HashMap<String, Servicio>();
        this.promociones = new HashMap<String, Promocion>();
    }
     /**
      * The only constructor that sets the password; after any other constructor getPass returns
      * null, since no setter for it exists here.
      */
     public Proveedor(String nickname, String nombre, String apellido, String mail, Date fecha, String empresa, String linkEmpresa, String contraseña){
        this.nickname = nickname;
        this.nombre = nombre;
        this.apellido = apellido;
        this.mail = mail;
        this.fechaNac = fecha;
        this.imagenes = new ArrayList<ImageIcon>();
        this.empresa = empresa;
        this.linkEmpresa = linkEmpresa;
        this.contraseña=contraseña;
        this.servicios = new HashMap<String, Servicio>();
        this.promociones = new HashMap<String, Promocion>();
    }

    
    /**
     * Copies only the profile fields from the DTO; the collections start empty, so the DTO's
     * images, services and promotions are not carried over, and the password stays null.
     */
    public Proveedor(DtProveedorEsp p){
        this.nickname = p.getNickname();
        this.nombre = p.getNombre();
        this.apellido = p.getApellido();
        this.mail = p.getMail();
        this.fechaNac = p.getFechaNac();
        this.imagenes = new ArrayList<ImageIcon>();
        this.empresa = p.getEmpresa();
        this.linkEmpresa = p.getLinkEmpresa();
        this.servicios = new HashMap<String, Servicio>();
        this.promociones = new HashMap<String, Promocion>();
    }
    
    /**
     * Short summary: passes nickname, first name, mail, company and link, leaving out surname,
     * birth date and the collections.
     */
    public DtProveedor getDatos(){
        return new DtProveedor (this.nickname, this.getNombre(), this.getMail(), this.getEmpresa(), this.getLinkEmpresa());
    }
    public String getNickname(){
        return this.nickname;
    }
    public String getPass(){
        return this.contraseña;
    }
    public String getNombre(){
        return this.nombre;
    }
    public String getApellido(){
        return this.apellido;
    }
    public String getMail(){
        return this.mail;
    }
    /**
     * Requires fechaNac to be set; the text is Date.toString's default form, which includes
     * weekday, time and time zone.
     */
    public String getFechaNac(){
        return this.fechaNac.toString();
    }
        public Date getFecha(){
        return this.fechaNac;
    }
    public ArrayList<ImageIcon> getImagenes(){
        return this.imagenes;
    }
    public String getEmpresa(){
        return this.empresa;
    }
    public String getLinkEmpresa(){
        return this.linkEmpresa;
    }
    public HashMap<String, Servicio> getServicios(){
        return this.servicios;
    }
    public HashMap<String, Promocion> getPromociones(){
        return this.promociones;
    }
    public Set<String> getKeysServicios(){
        return this.servicios.keySet();
    }

    /**
     * An unknown name makes get return null and the getDatos call throw NullPointerException;
     * check with servicioValido or buscarServicio first.
     */
    public DtServicio getDtServicio(String nombre){
        return servicios.get(nombre).getDatos();
    }

    /**
     * Same rule for unknown names as getDtServicio; this provider's nickname is passed to
     * Promocion.getDatos.
     */
    public DtPromocion getDtPromocion(String nombre){
        return promociones.get(nombre).getDatos(nickname);
    }
    
    public void setNickname(String nick){
        this.nickname = nick;
    }
    public void setNombre(String nombre){
        this.nombre = nombre;
    }
    public void setApellido(String apellido){
        this.apellido = apellido;
    }
    public void setMail(String mail){
        this.mail = mail;
    }
    public void setFecha(Date fecha){
        this.fechaNac = fecha;
    }
    /**
     * Appends rather than replaces, so images accumulate in call order.
     */
    public void setImagen(ImageIcon img){
        this.imagenes.add(img);
    }
   
    public void setEmpresa(String empresa){
        this.empresa = empresa;
    }
    public void setLinkEmpresa(String link){
        this.linkEmpresa = link;
    }
    public void setServicio(Servicio s){
        this.servicios.put(s.getNombre(), s);
    }
    public void setPromo(Promocion p){
        this.promociones.put(p.getNombre(), p);
    }
    /**
     * True when the name is still free, which lets a caller reject a duplicate before setServicio
     * would overwrite the existing entry.
     */
    public boolean servicioValido(String nombre){
        return !this.servicios.containsKey(nombre);
    }
    
    public void setImagenServicio(String servicio, ImageIcon img){
                
      this.servicios.get(servicio).setImagen(img);
        
    }
    
    public Servicio buscarServicio(String nombre){
        return servicios.get(nombre);
    }
    public Promocion buscarPromocion(String nombre){
        return promociones.get(nombre);
    }

    /**
     * Needs an existing promotion named nombreP; otherwise get returns null and the call throws
     * NullPointerException.
     */
    public void setServicioPromocion(String nombreP, Servicio s){
        this.promociones.get(nombreP).setServicio(s);
    }

    /**
     * Order follows HashMap iteration, not insertion order; an empty map gives an empty list.
     */
    public List<DtServicio> listarServicios(){
        List lista = new ArrayList<DtServicio>();
        Servicio servicio;
        Iterator<Servicio> iterador = this.servicios.values().iterator();
        while(iterador.hasNext()) {
            servicio = iterador.next();
            lista.add(servicio.getDatos());
        }
        return lista;
    }
    public List<DtPromocion> listarPromociones(){
        List lista = new ArrayList<DtPromocion>();
        Promocion promocion;
        Iterator<Promocion> iterador = this.promociones.values().iterator();
        while(iterador.hasNext()) {
            promocion = iterador.next();
            lista.add(promocion.getDatos(this.getNickname()));
        }
        return lista;
    }
    /**
     * Package-private. Walks both maps' entries to build the service and promotion snapshot lists,
     * then passes them with the live image list and every profile field except the password.
     */
    DtProveedorEsp getDtProveedorEsp(){
        Iterator iterador = this.servicios.entrySet().iterator();
        ArrayList<DtServicio> listaServicios = new ArrayList<>();
        ArrayList<DtPromocion> listaPromociones = new ArrayList<>();
        while (iterador.hasNext()){
            Map.Entry e = (Map.Entry)iterador.next();
            Servicio s = (Servicio) e.getValue();
            listaServicios.add(s.getDatos());
        }
        iterador = this.promociones.entrySet().iterator();
        while (iterador.hasNext()){
            Map.Entry e = (Map.Entry)iterador.next();
            Promocion p = (Promocion) e.getValue();
            listaPromociones.add(p.getDatos(this.getNickname()));
        }  
        
        
        return new DtProveedorEsp(nickname, nombre, apellido, mail, fechaNac, empresa, linkEmpresa, imagenes, listaServicios, listaPromociones);
    }
}
