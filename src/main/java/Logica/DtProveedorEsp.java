/*
 * Carries a provider's full profile: personal data, company details, images, offered services as
 * DtServicio and promotions as DtPromocion. The seven-argument constructor starts with empty image
 * and service lists. The ten-argument constructor stores the caller's lists as given.
 */
package Logica;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;

public class DtProveedorEsp {
    private String nickname;
    private String nombre;
    private String apellido;
    private String mail;
    private java.util.Date fechaNac;
    private String empresa;
    private String linkEmp;
    private ArrayList<ImageIcon> imagenes;
    private ArrayList<DtServicio> servicios;
    /**
     * The seven-argument constructor never assigns this, so getPromociones returns null for
     * objects built that way.
     */
    private ArrayList<DtPromocion> promociones;
    
    
    /**
     * Assignments run in a different order from the parameters, but each value reaches its
     * matching field, with linkEmpresa going to linkEmp.
     */
    public DtProveedorEsp(String nickname, String nombre, String apellido, String mail, Date fecha, String empresa, String linkEmpresa) {
        this.nickname = nickname;
        this.empresa = empresa;
        this.nombre = nombre;
        this.apellido = apellido;
        this.mail = mail;
        this.fechaNac = fecha;
        this.linkEmp = linkEmpresa;
        this.imagenes = new ArrayList<ImageIcon>();
        this.servicios = new ArrayList<DtServicio>();
    }
    
     /**
      * The three lists are kept by reference, so later changes by the caller show through the
      * getters.
      */
     public DtProveedorEsp(String nickname, String nombre, String apellido, String mail, Date fechaNac, String empresa, String linkEmp, ArrayList<ImageIcon> imagenes, ArrayList<DtServicio> servicios, ArrayList<DtPromocion> promociones) {
        this.nickname = nickname;
        this.nombre = nombre;
        this.apellido = apellido;
        this.mail = mail;
        this.fechaNac = fechaNac;
        this.empresa = empresa;
        this.linkEmp = linkEmp;
        this.imagenes = imagenes;
        this.servicios = servicios;
        this.promociones = promociones;
    }
    
    public String getNickname() {
        return this.nickname;
    }
    
    public String getNombre() {
        return this.nombre;
    }
    
    public String getApellido() {
        return this.apellido;
    }
    
    public String getMail() {
        return this.mail;
    }
    
    public java.util.Date getFechaNac() {
        return this.fechaNac;
    }
    
    public String getEmpresa() {
        return this.empresa;
    }
    
    /**
     * Returns the same value that DtProveedor exposes as getLinkEmp.
     */
    public String getLinkEmpresa() {
        return this.linkEmp;
    }
    
    public ArrayList<ImageIcon> getImagenes(){
        return this.imagenes;
    }
    
    public ArrayList<DtServicio> getServicios(){
        return this.servicios;
    }
    
    public ArrayList<DtPromocion> getPromociones() {
        return this.promociones;
    }
}
