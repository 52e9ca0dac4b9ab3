/*
 * Snapshot of a service: name, provider nickname, description, price, images, origin, destination
 * name and category names. Both constructors fill the same fields. They differ in parameter order
 * and in whether the destination arrives as a Ciudad or already as a name.
 */
package Logica;

import java.util.ArrayList;

import javax.swing.ImageIcon;

public class DtServicio {
    
    private String nombre;
    private String proveedor;
    private String descripcion;
    private float precio;
    private ArrayList<ImageIcon> imagenes;
    private String origen;
    private String destino;
    private ArrayList<String> categorias;
    
    /**
     * The destination is reduced to the city's name; a null Ciudad yields a null destino.
     */
    public DtServicio(String nom, String prov, String desc, float precio, ArrayList<ImageIcon> img, String orig, Ciudad dest, ArrayList<String> cat){
        this.nombre = nom;
        this.proveedor = prov;
        this.descripcion = desc;
        this.precio = precio;
        // The image list, and below the category list, are stored by reference.
        this.imagenes = img;
        this.origen = orig;
        if (dest != null) {
            this.destino = dest.getNombre();
        }
        else {
            this.destino = null;
        }
        this.categorias = cat;
    }
    
    /**
     * Here the destination name comes first as a plain String, ahead of the service name, unlike
     * the other constructor.
     */
    public DtServicio(String dest, String nom, String prov, String desc, float precio, ArrayList<ImageIcon> img, String orig, ArrayList<String> cat) {
        this.nombre = nom;
        this.proveedor = prov;
        this.descripcion = desc;
        this.precio = precio;
        this.imagenes = img;
        this.origen = orig;
        this.destino = dest;
        this.categorias = cat;
    }
    
    public String getNombre(){
        return this.nombre;
    }
    
    public String getDescripcion(){
        return this.descripcion;
    }
    
    public float getPrecio(){
        return this.precio;
    }
    
    public String getProveedor(){
        return this.proveedor;
    }
    
    public ArrayList<ImageIcon> getImagenes() {
        return this.imagenes;
    }
    
    public String getOrigen() {
        return this.origen;
    }
    
    public String getDestino() {
        return this.destino;
    }
    
    public ArrayList<String> getCategorias() {
        return this.categorias;
    }
}
