/*
 * Keeps an in-memory map of providers keyed by nickname and mirrors most writes to the database
 * through a DBProveedor. Registration happens in two steps: a crear* call stages a user in the
 * usuario field (clients are built by the client controller, providers here), and confirmarUsuario
 * checks it and commits it. Service, promotion and category changes look up the provider in the
 * map, update the objects, then write rows. setProveedor, setServicio, setPromocion and the other
 * loaders fill the map without touching the database. setContClientes and setContCatCiudad must be
 * called before any method that uses those controllers.
 */
package Logica;

import Persistencia.DBProveedor;

import java.io.IOException;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

public class contProveedores implements IcontProveedores{

    /**
     * Providers keyed by nickname. Entries come only from a successful confirmarUsuario or from
     * setProveedor, and borrarDatos replaces the whole map.
     */
    private HashMap<String, Proveedor> proveedores;
    /**
     * User staged by the last crear* call, read by setImagen and confirmarUsuario. It is not
     * cleared after confirmation.
     */
    private Usuario usuario = null;
    /**
     * Injected by setContClientes and null until then, so the client-related methods throw
     * NullPointerException if called first.
     */
    private IcontClientes contClientes;
    /**
     * Injected by setContCatCiudad and used to resolve city and category names into objects.
     */
    private IcontCatCiudad contCatCiudad;
    /**
     * Database access object created with the controller and used for every persisted change.
     */
    private DBProveedor DBProveedor = new DBProveedor();

    public contProveedores() {
        proveedores = new HashMap<>();
    }

    public void setContClientes(IcontClientes cont) {
        contClientes = cont;
    }
    
    public void setContCatCiudad (IcontCatCiudad cont) {
        contCatCiudad = cont;
    }
    
    @Override
    public void crearCliente(String nickname, String nombre, String apellido, String mail, Date fecha) {
        // The client controller builds the client. Nothing is persisted until confirmarUsuario
        // runs.
        usuario = contClientes.crearCliente(nickname, nombre, apellido, mail, fecha);
    }

    public void crearCliente(String nickname, String nombre, String apellido, String mail, Date fecha, String contraseña) {
        usuario = contClientes.crearCliente(nickname, nombre, apellido, mail, fecha, contraseña);
    }
    
    @Override
    public void crearProveedor(String nickname, String nombre, String apellido, String mail, Date fecha, String empresa, String linkEmpresa) {
        // The provider is built here but enters the map only after confirmarUsuario succeeds.
        usuario = new Proveedor(nickname,nombre,apellido,mail,fecha,empresa,linkEmpresa);
    }

    public void crearProveedor(String nickname, String nombre, String apellido, String mail, Date fecha, String empresa, String linkEmpresa, String contraseña) {
        usuario = new Proveedor(nickname,nombre,apellido,mail,fecha,empresa,linkEmpresa,contraseña);
    }
    
    @Override
    public void crearProveedor(DtProveedorEsp p) {
        // Only the DTO's plain fields go to the constructor. The image list is then copied one by
        // one, and a null list simply adds none.
        usuario = new Proveedor(p.getNickname(),p.getNombre(),p.getApellido(),p.getMail(),p.getFechaNac(),p.getEmpresa(),p.getLinkEmpresa());
        ArrayList<ImageIcon> img = p.getImagenes();
        if(img != null) {
            Iterator<ImageIcon> iterador = img.iterator();
            while (iterador.hasNext()) {
                usuario.setImagen(iterador.next());
            }   
        }
        
    }

    @Override
    public void crearCliente(DtCliente c) {
        // The DTO carries a single image, which is set on the client right after the client
        // controller builds it.
        usuario = contClientes.crearCliente(c.getNickname(),c.getNombre(),c.getApellido(),c.getMail(),c.getFechaNac());
        usuario.setImagen(c.getImagen());
    }

    @Override
    public void setImagen(ImageIcon img) {
        // Applies to whichever user was staged last and throws NullPointerException if nothing has
        // been staged yet.
        usuario.setImagen(img);
    }

    @Override
    public boolean confirmarUsuario() {
        // Uniqueness is checked against local providers first. Both clients and providers then
        // pass through the client controller's confirmarUsuario, and only providers continue to
        // the database insert below. That insert runs after the client controller's step, so a
        // false from it comes after that step has already happened.
        if(datosValidos(usuario.getNickname(), usuario.getMail())) {
            boolean control = contClientes.confirmarUsuario(usuario);
            if(usuario instanceof Proveedor && control) {
                try {
                    Proveedor aux = (Proveedor) usuario;
                    // The map is updated only after the insert reports success, so a failed insert
                    // leaves the map unchanged.
                    if(!DBProveedor.agregarProveedor(aux)) return false;
                    proveedores.put(usuario.getNickname(), aux);
                    // Each image is inserted on its own. A failure on one image is logged and the
                    // loop moves on, and the method still returns true.
                    Iterator<ImageIcon> iterador = aux.getImagenes().iterator();
                    while(iterador.hasNext()) {
                        try {
                            DBProveedor.agregarImagen(aux.getNickname(), iterador.next());
                        } catch (IOException ex) {
                            Logger.getLogger(contProveedores.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (SQLException ex) {
                            Logger.getLogger(contProveedores.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    return true;
                } catch (SQLException ex) {
                    Logger.getLogger(contProveedores.class.getName()).log(Level.SEVERE, null, ex);
                    return false;
                }
            } else {
                // For clients, or for providers the client controller rejected, the controller's
                // answer is returned unchanged.
                return control;
            }
        }
        return false;
    }
    
    /**
     * Rejects a nickname already used as a key, then scans every provider for an identical mail
     * with case-sensitive equals. Only providers held in this map are compared.
     */
    private boolean datosValidos(String nick, String mail) {
        if(proveedores.containsKey(nick)) return false;
        Iterator<Proveedor> iterador = proveedores.values().iterator();
        while(iterador.hasNext()) {
            Proveedor p = iterador.next();
            if(p.getMail().equals(mail)) return false;
        }
        return true;
    }

    @Override
    public ArrayList<DtProveedor> listarProveedores() {
        ArrayList<DtProveedor> list = new ArrayList<>();
        Iterator<Proveedor> iterador = proveedores.values().iterator();
        while (iterador.hasNext()) {
            Proveedor proveedor = iterador.next();
            // First and last name are joined with one space, so "Ana" and "Pérez" become "Ana
            // Pérez". The list follows HashMap order, which is unspecified.
            DtProveedor dt = new DtProveedor (proveedor.getNickname(), proveedor.getNombre()+" "+proveedor.getApellido(), proveedor.getMail(), proveedor.getEmpresa(), proveedor.getLinkEmpresa());
            list.add(dt);
        } 
        return list;
    }
    
    @Override
    public Set<String> listarKeys() {
        // Returns the map's live key set, not a copy, so removing a key through it removes that
        // provider from the map.
        return proveedores.keySet();
    }

    @Override
    public Set<String> listarKeysServicios(String nickname) {
        // An unknown nickname makes get return null and the call throw NullPointerException. The
        // next three lookups behave the same way.
        return proveedores.get(nickname).getKeysServicios();
    }

    @Override
    public DtProveedorEsp seleccionarProveedorAListar(String nickname) {
        return proveedores.get(nickname).getDtProveedorEsp();
    }
    
    @Override
    public DtServicio seleccionarServicioAListar(String nickname, String nombre) {
        return proveedores.get(nickname).getDtServicio(nombre);
    }
    
    @Override
    public DtPromocion seleccionarPromocionAListar(String nickname, String nombre) {
        return proveedores.get(nickname).getDtPromocion(nombre);
    }
    
    @Override
    public Proveedor seleccionaProveedor(String nickname) {
        // Returns null for an unknown nickname.
        return proveedores.get(nickname);
    }

    @Override
    public boolean crearServicio(DtServicio serv) {
        // serv.getProveedor() must be a known nickname. The servicioValido check decides whether
        // the name may be used, and false skips all work.
        Proveedor p = proveedores.get(serv.getProveedor());
        if (p.servicioValido(serv.getNombre())) {
            try {
                // Origin and destination are resolved by name through the city controller. The
                // service is linked to the provider in memory before its row is inserted, and the
                // catch blocks only log and return false.
                Servicio s = new Servicio (serv.getNombre(), serv.getDescripcion(), serv.getPrecio(), contCatCiudad.buscarCiudad(serv.getOrigen()), contCatCiudad.buscarCiudad(serv.getDestino()), p);
                p.setServicio(s);
                DBProveedor.agregarServicio(s);
                ArrayList<ImageIcon> listaImagenes = serv.getImagenes();
                if (listaImagenes != null) {
                    Iterator<ImageIcon> iterador = listaImagenes.iterator();
                    while (iterador.hasNext()) {
                        ImageIcon img = iterador.next();
                        s.setImagen(img);
                        DBProveedor.agregarImagenServicio(serv.getProveedor(),s.getNombre(),img);
                    }
                }
                // The category list must be non-null, unlike the image list. Each category is
                // linked both ways, service to category and category to service, and gets its own
                // join row.
                Iterator<String> it = serv.getCategorias().iterator();
                while (it.hasNext()) {
                    Categoria cat = contCatCiudad.buscarCategoria(it.next());
                    s.setCategoria(cat);
                    cat.setServicio(s);
                    DBProveedor.agregarCategoriaServicio(cat.getNombre(), s.getNombre(), serv.getProveedor());
                }
            } catch (SQLException ex) {
                Logger.getLogger(contProveedores.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            } catch (IOException ex) {
                Logger.getLogger(contProveedores.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public ArrayList<DtPromocion> listarPromociones() {
        // Flattens the promotions of every provider. getDatos receives the owner's nickname so
        // each DTO records which provider it belongs to.
        ArrayList<DtPromocion> lista = new ArrayList<>();
        if (!proveedores.isEmpty()) {
            Iterator<Proveedor> prov = proveedores.values().iterator();
            while (prov.hasNext()) {
                Proveedor pr = prov.next();
                if (!pr.getPromociones().isEmpty()) {
                    Iterator<Promocion> promo = pr.getPromociones().values().iterator();
                    while (promo.hasNext()) {
                        Promocion promocion = promo.next();
                        lista.add(promocion.getDatos(pr.getNickname()));
                    }
                }
            }
        }
        
        return lista;
    }

    @Override
    public ArrayList<DtServicio> listarServPromocion(String promocion, String proveedor) {
        // The provider and the promotion must both exist, otherwise a null lookup throws
        // NullPointerException.
        ArrayList<DtServicio> lista = new ArrayList<>();
        Proveedor pr = proveedores.get(proveedor);
        Promocion promo = pr.getPromociones().get(promocion);
        if (!promo.getServicios().isEmpty()) {
            Iterator<Servicio> iterador = promo.getServicios().values().iterator();
            while (iterador.hasNext()) {
            Servicio serv = iterador.next();
            lista.add(serv.getDatos());
            }
        }
        return lista;
    }

    @Override
    public void modificarServicio(DtServicio dt) {
        // Partial update driven by sentinel values. A price of 0, an empty description, and a null
        // or empty image or category list each leave that field as it is, while origin and
        // destination are always rewritten. Each database update comes before its in-memory
        // setter. The description and image steps catch their own errors, but any other
        // SQLException or IOException skips all later steps.
        try {
            Servicio s = proveedores.get(dt.getProveedor()).buscarServicio(dt.getNombre());
            if(dt.getPrecio() != 0) {
                DBProveedor.updateServicio(dt.getProveedor(), s.getNombre(), "precio", dt.getPrecio());
                s.setPrecio(dt.getPrecio());
            }
            if(!dt.getDescripcion().equals("")) {
                try {
                    DBProveedor.updateServicio(dt.getProveedor(), s.getNombre(), "descripcion", dt.getDescripcion());
                    s.setDescripcion(dt.getDescripcion());
                } catch (SQLException ex) {
                    Logger.getLogger(contProveedores.class.getName()).log(Level.SEVERE, null, ex);
                }
                
            }
            ArrayList<ImageIcon> imagenes = dt.getImagenes();
            if (imagenes != null) {
                Iterator<ImageIcon> iterador = imagenes.iterator();
                // Images are replaced wholesale: the database rows are deleted, the in-memory list
                // is reset, and then each new image is added to both.
                if(iterador.hasNext()) {
                    try {
                        DBProveedor.borrarImagenesServicio(dt.getProveedor(), s.getNombre());
                        s.setImagenes(new ArrayList<ImageIcon>());
                        while (iterador.hasNext()) {
                            ImageIcon img = iterador.next();
                            s.setImagen(img);
                            DBProveedor.agregarImagenServicio(dt.getProveedor(), s.getNombre(), img);
                        }
                    } catch (SQLException ex) {
                        Logger.getLogger(contProveedores.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (IOException ex) {
                        Logger.getLogger(contProveedores.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
            // The origin is dereferenced without a check, so it must resolve. A destination that
            // does not resolve is stored as SQL NULL.
            Ciudad origen = contCatCiudad.buscarCiudad(dt.getOrigen());
            DBProveedor.updateServicio(dt.getProveedor(), s.getNombre(), "ciudadOrigen", origen.getNombre());
            s.setOrigen(origen);
            Ciudad destino = contCatCiudad.buscarCiudad(dt.getDestino());
            s.setDestino(destino);
            if(destino != null) {
               DBProveedor.updateServicio(dt.getProveedor(), s.getNombre(), "ciudadDestino", destino.getNombre());
            } else {
               DBProveedor.updateServicio(dt.getProveedor(), s.getNombre(), "ciudadDestino", null);  
            }
            if(dt.getCategorias() != null) {
                Iterator<String> it = dt.getCategorias().iterator();
                if (it.hasNext()) {
                    // Each old category drops the service from its map under the key of service
                    // name followed by provider nickname, so service "Tour" of provider "ana" uses
                    // "Tourana". The service's own links and the join rows are cleared next, and
                    // then the new categories are linked.
                    Iterator<Categoria> itViejas = s.getCategorias().values().iterator();
                    while(itViejas.hasNext()) {
                        itViejas.next().getServicios().remove(s.getNombre() + s.getProveedor().getNickname());
                    }
                    s.borrarCategorias();
                    DBProveedor.borrarCategoriasServicio(dt.getProveedor(), s.getNombre());
                    while(it.hasNext()) {
                        Categoria cat = contCatCiudad.buscarCategoria(it.next());
                        cat.setServicio(s);
                        s.setCategoria(cat);
                        DBProveedor.agregarCategoriaServicio(cat.getNombre(), s.getNombre(), dt.getProveedor());
                    }
                }
            }
            
        } catch (SQLException ex) {
            Logger.getLogger(contProveedores.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(contProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    @Override
    public boolean altaPromocion(String proveedor, String nombre, int descuento, Iterator it) {
        Proveedor p = seleccionaProveedor(proveedor);
        if (p.buscarPromocion(nombre) != null) {                
                return false;
            }
            try {
                Promocion promo = new Promocion(nombre, descuento);
                p.setPromo(promo);
                while(it.hasNext()) {
                    p.setServicioPromocion(nombre, p.buscarServicio((String)it.next()));
                }
                DBProveedor.agregarPromocion(p.getNickname(),promo);
                // Walks the promotion's own services, because the input iterator has already been
                // consumed by the loop above.
                Iterator<Servicio> iterador = promo.getIteradorServicios();
                while(iterador.hasNext()) {
                    DBProveedor.agregarServicioPromocion(proveedor, promo.getNombre(), iterador.next().getNombre());
                }
                return true;
            } catch (SQLException ex) {
                Logger.getLogger(contProveedores.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }
    }

    public void setProveedor(String nickname, String nombre, String apellido, String mail, Date fecha, String empresa, String linkEmpresa) {
        // Loads into memory only, with no uniqueness check. An existing entry with the same
        // nickname is replaced.
        proveedores.put(nickname, new Proveedor(nickname, nombre, apellido, mail, fecha, empresa, linkEmpresa));
    }

    public void setImagen(String nickname, ImageIcon img) {
        proveedores.get(nickname).setImagen(img);
    }

    public void setServicio(String proveedor, String nombreS, String descS, float precioS, Ciudad cO, Ciudad cD) {
        // The service is built with the provider from the map and attached without the
        // servicioValido check that crearServicio applies.
        proveedores.get(proveedor).setServicio(new Servicio(nombreS,descS,precioS,cO,cD,proveedores.get(proveedor)));
    }

    public void setImagenServicio(String nickname, String servicio, ImageIcon img) {
        proveedores.get(nickname).setImagenServicio(servicio,img);
    }

    public Servicio buscarServicio(String proveedor, String servicio) {
        return proveedores.get(proveedor).buscarServicio(servicio);
    }
    
    public Promocion buscarPromocion(String proveedor, String promocion) {
        return proveedores.get(proveedor).buscarPromocion(promocion);
    }

    public void setPromocion(String proveedor, String nombreP, float porcentaje) {
        // The discount here is a float percentage, while altaPromocion passes an int.
        proveedores.get(proveedor).setPromo(new Promocion(nombreP,porcentaje));
    }

    public void setServicioPromocion(String proveedor, String nombreP, Servicio s) {
        proveedores.get(proveedor).setServicioPromocion(nombreP, s);        
    }

    public void borrarDatos() {
        // Discards every provider held in memory. The database is untouched.
        proveedores = new HashMap<>();
    }

    @Override
    public ArrayList<DtServicio> listarServiciosBuscados(String referencia) {
        // When the reference equals a provider's nickname, all of that provider's services are
        // listed. For other providers a service matches by substring of its name or by city or
        // category. For example, "Playa" matches a service named "Playa Brava", and
        // String.contains is case-sensitive.
        ArrayList<DtServicio> lista = new ArrayList<>();
        Iterator<Proveedor> it = proveedores.values().iterator();
        while(it.hasNext()) {
            Proveedor p = it.next();
            Iterator<Servicio> iterador = p.getServicios().values().iterator();
            if(p.getNickname().equals(referencia)) {
                while(iterador.hasNext()) {
                    lista.add(iterador.next().getDatos());
                }
            } else {
                while(iterador.hasNext()) {
                    Servicio s = iterador.next();
                    if(s.getNombre().contains(referencia) || s.contieneCiudad(referencia) || s.contieneCategoria(referencia)){
                        lista.add(s.getDatos());
                    }
                }
            }
        }
        return lista;
    }

    @Override
    public ArrayList<DtPromocion> listarPromocionesBuscadas(String referencia) {
        // Same rule as the service search: every promotion of a provider whose nickname equals the
        // reference, and otherwise only promotions for which contieneReferencia is true.
        ArrayList<DtPromocion> lista = new ArrayList<>();
        Iterator<Proveedor> it = proveedores.values().iterator();
        while(it.hasNext()) {
            Proveedor p = it.next();
            Iterator<Promocion> iterador = p.getPromociones().values().iterator();
            if(p.getNickname().equals(referencia)) { 
                while(iterador.hasNext()) {
                    lista.add(iterador.next().getDatos(p.getNickname()));
                }
            } else {
                while(iterador.hasNext()) {
                    Promocion promo = iterador.next();
                    if(promo.contieneReferencia(referencia))  {
                        lista.add(promo.getDatos(p.getNickname()));
                    }
                }
            }     
        }
        return lista;
    }

    @Override
    public ArrayList<byte[]> getBufferedImageServicio(String proveedor, String servicio) {
        try {
            ResultSet rs = DBProveedor.getImagenesServicio(proveedor, servicio);
            ArrayList<byte[]> listaBytes = new ArrayList<>();
            while(rs.next()) {
                Blob blob = rs.getBlob("imagen");                 
                int blobLength = (int) blob.length();   
                // JDBC Blob positions start at 1. The length is cast to int, which caps a single
                // image at Integer.MAX_VALUE bytes.
                byte[] bytesImagen = blob.getBytes(1, blobLength);
                listaBytes.add(bytesImagen);
            }
            // The connection is reached through the result set's statement and closed once every
            // row has been read.
            rs.getStatement().getConnection().close();
            return listaBytes;
        } catch (SQLException ex) {
            Logger.getLogger(contProveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
}
