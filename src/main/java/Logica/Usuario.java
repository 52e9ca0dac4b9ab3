/*
 * Abstract base for users: it holds the shared profile fields and requires subclasses to supply
 * the nickname, mail and image accessors.
 */
package Logica;

import java.util.Date;

import javax.swing.ImageIcon;

public abstract class Usuario {
    protected String nickname;
    protected String nombre;
    protected String apellido;
    protected String mail;
    protected Date fechaNac;
    
   

    public abstract String getNickname();
    public abstract String getMail();
    public abstract void setImagen(ImageIcon img);
    public abstract void setMail(String mail);
    public abstract void setNickname(String nick);

}
