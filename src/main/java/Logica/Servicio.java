/*
 * Describes a service offered by a provider: name, description, price, images, origin city, an
 * optional destination city, and a map of categories keyed by name. getDatos flattens it into a
 * DtServicio with the provider's nickname, the origin's name and the category names.
 * contieneCategoria and contieneCiudad answer search filters over categories and cities.
 */
package Logica;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ImageIcon;

public class Servicio {
    private String nombre;
    private Proveedor proveedor;
    private String descripcion;
    private float precio;
    private ArrayList<ImageIcon> imagenes;
    private Ciudad origen;
    private Ciudad destino;
    private HashMap<String,Categoria> categorias;

    public Servicio(){
        this.nombre = null;
        this.proveedor = null;
        this.descripcion = null;
        this.precio = 0;
        this.imagenes = new  ArrayList<ImageIcon>();
        this.origen = null;
        this.destino = null;
    }
    /**
     * Keeps the caller's image list itself rather than a copy, so later setImagen calls also add
     * to that list.
     */
    public Servicio(String nom, String desc, float precio, ArrayList<ImageIcon> img){
        this.nombre = nom;
        this.proveedor = null;
        this.descripcion = desc;
        this.precio = precio;
        this.imagenes = img;
        this.origen = null;
        this.destino = null;
        this.categorias= new HashMap<String,Categoria>();;
    }
    public Servicio(String nom, String desc, float precio, Ciudad cO, Ciudad cD){
        this.nombre = nom;
        this.proveedor = null;
        this.descripcion = desc;
        this.precio = precio;
        this.origen = cO;
        this.destino = cD;
        this.imagenes = new  ArrayList<ImageIcon>();
        this.categorias= new HashMap<String,Categoria>();
    }
    /**
     * The only constructor that links the provider; with the others, setProveedor must be called
     * before getDatos, which reads the provider's nickname.
     */
    public Servicio(String nom, String desc, float precio, Ciudad cO, Ciudad cD, Proveedor p){
        this.nombre = nom;
        this.proveedor = p;
        this.descripcion = desc;
        this.precio = precio;
        this.origen = cO;
        this.destino = cD;
        this.imagenes = new  ArrayList<ImageIcon>();
        this.categorias= new HashMap<String,Categoria>();
    }

    public String getNombre() {
        return nombre;
    }

    public Proveedor getProveedor() {
        return proveedor;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public float getPrecio() {
        return precio;
    }

    public ArrayList<ImageIcon> getImagenes() {
        return imagenes;
    }

    public Ciudad getOrigen() {
        return origen;
    }

    public Ciudad getDestino() {
        return destino;
    }
    public HashMap<String, Categoria> getCategorias(){
        return this.categorias;
    }
    /**
     * Replaces the map with a new empty one instead of clearing it, so a map obtained earlier from
     * getCategorias keeps its entries.
     */
    public void borrarCategorias() {
        this.categorias= new HashMap<String,Categoria>();
    }
    
    public void setNombre(String nom) {
        this.nombre = nom;
    }

    public void setProveedor(Proveedor prov) {
        this.proveedor = prov;
    }

    public void setDescripcion(String desc) {
        this.descripcion = desc;
    }

    public void setPrecio(float precio) {
        this.precio = precio;
    }

    public void setImagenes(ArrayList<ImageIcon> img) {
        this.imagenes = img;
    }
    public void setImagen(ImageIcon imagen){
        this.imagenes.add(imagen);
    }

    public void setOrigen(Ciudad orig) {
        this.origen = orig;
    }

    public void setDestino(Ciudad dest) {
        this.destino = dest;
    }
    /**
     * Keyed by the category name; adding a category with an existing name replaces the old entry.
     */
    public void setCategoria(Categoria c){
        this.categorias.put(c.getNombre(),c);
    }
     public void setCategorias(HashMap<String,Categoria> categorias){
        this.categorias=categorias;
    }

    /**
     * Needs proveedor and origen set. Category names come out in HashMap key order, and the
     * destination is passed as the Ciudad object, which may be null.
     */
    public DtServicio getDatos(){
        Iterator<String> iterador;
        iterador = categorias.keySet().iterator();
        ArrayList<String> lista;
        lista=new ArrayList<String>();
        while(iterador.hasNext()){
            lista.add(iterador.next());
        }
        return new DtServicio(this.nombre,this.proveedor.getNickname(),this.descripcion, this.precio,this.imagenes,
        this.origen.getNombre(),this.destino,lista);
    }
    /**
     * Substring match on category names: the reference "Playa" matches a category named "Playas".
     * An empty reference matches any category, and a service with no categories gives false.
     */
    public boolean contieneCategoria(String referencia){
        Iterator<Categoria> it = categorias.values().iterator();
        while(it.hasNext()){
            Categoria cat=it.next();
            if (cat.getNombre().contains(referencia)){
                return true;
            }
        }
        return false;
    }
    /**
     * Exact, case-sensitive match on the origin first, then on the destination only when one
     * exists; a service from Montevideo with no destination matches only "Montevideo".
     */
    public boolean contieneCiudad(String referencia){
        if (this.origen.getNombre().equals(referencia)){
            return true;
        }else if (this.destino!=null){
            if (this.destino.getNombre().equals(referencia)){
                return true;
            }
        }
        return false;
    }
    
}
