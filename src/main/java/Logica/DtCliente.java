/*
 * Carries one client's data between layers: nickname, password, name, surname, mail, birth date
 * and profile image. The constructor sets every field once and no setter exists, so a value can
 * only be changed by building a new instance.
 */
package Logica;

import java.util.Date;

import javax.swing.ImageIcon;

public class DtCliente {
    private String nickname;
    /**
     * Datos and ProveedoresTest pass null here, and the constructor stores it as given.
     */
    private String contraseña;
    private String nombre;
    private String apellido;
    private String mail;
    private Date fechaNac;
    /**
     * May be null; ProveedoresTest registers client c2 with a null image and expects no image
     * after reloading.
     */
    private ImageIcon imagen;
    
    public DtCliente(String nickname, String contraseña, String nombre, String apellido, String mail, Date fechaNac, ImageIcon imagen) {
        this.nickname = nickname;
        this.contraseña = contraseña;
        this.nombre = nombre;
        this.apellido = apellido;
        this.mail = mail;
        this.fechaNac = fechaNac;
        this.imagen = imagen;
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
    
    public Date getFechaNac() {
        return this.fechaNac;
    }
    
    public ImageIcon getImagen() {
        return this.imagen;
    }
}
