/*
 * Builds the controllers for clients, providers, and cities with categories, then fills them from
 * the database. getInstance creates the object once. Its constructor makes the controllers, runs
 * cargarDatos to read every table into them, and only then wires the controllers to each other.
 * cargarDatos walks the tables in dependency order and resolves stored names to in-memory objects
 * it loaded earlier. borrarDatos empties memory and database, and cargarDatosDePrueba reinserts a
 * fixed sample set through datosDB before reloading it with cargarDatos.
 */
package Logica;

import Persistencia.datosDB;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Clase que implementa el patrón de diseño Factory. 
 * Sólo existe una única instancia, la cual se debe obtener mediante el método getInstance. 
 * Se encarga de instanciar los controladores como también de cargar/borrar datos.
 */
public class Factory {
       
	/**
	 * Only the sample-data methods use this, to turn day/month/year strings into dates. A
	 * single-digit day or month still parses, because SimpleDateFormat accepts fewer digits than
	 * the pattern shows when the fields are separated.
	 */
	SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Holds the one instance and stays null until getInstance succeeds. If the constructor throws,
	 * nothing is assigned, so the next call tries the whole load again.
	 */
	static Factory fab=null;
	private contProveedores contProveedores;
	private contCliente contClientes;
	/**
	 * This is created during field initialization, before the constructor body runs. That is why
	 * cargarDatos can fill it even though the other two controllers are assigned inside the
	 * constructor.
	 */
	private contCatCiudad contCatCiudad = new contCatCiudad();
	
    /**
     * Private, so instances come only from getInstance. Both controllers must exist before
     * cargarDatos fills them. The cross-references are set only after loading, so nothing called
     * during cargarDatos may depend on them.
     */
    private Factory() throws SQLException, IOException{
    	contClientes = new contCliente();
    	contProveedores = new contProveedores();
    	cargarDatos();
    	contClientes.setContProv(contProveedores);
    	contProveedores.setContClientes(contClientes);
    	contProveedores.setContCatCiudad(contCatCiudad);
    }
    
    /**
     * Creates the instance on the first call and returns the same object afterwards. The first
     * call does all the database loading, so it is the call that may throw.
     */
    public static Factory getInstance() throws SQLException, IOException{
    	if(fab==null){
    		fab = new Factory();
    		return fab;
    	}
    	else{
    		return fab;
    	}
    }

	/**
	 * Despite the crear prefix, these accessors return the controllers created in the constructor.
	 * Every caller shares the same in-memory data.
	 */
	public IcontCatCiudad crearContCatCiudad() {
		return contCatCiudad;
	}
	
	public IcontClientes crearContCliente(){
		return contClientes;
	}

	public IcontProveedores crearContProveedores() {
		return contProveedores;
	}
	
	/**
	 * Order matters here: countries before cities, cities and categories before services, and
	 * services before promotions. All provider data loads before clients, because reservations
	 * resolve services and promotions through contProveedores. Each result set is released by
	 * closing its connection once its loop ends.
	 */
	private void cargarDatos() throws SQLException, IOException{	
		datosDB datos = new datosDB();
		ResultSet rs = null, rs2 = null, rs3 = null;
				
		//Carga de Paises
		rs = datos.select("pais");
		// Countries live only in this local map, keyed by name, and exist only to resolve each
		// city's nombrePais. A country name missing from the map gives that city a null country.
		HashMap<String, Pais> paises = new HashMap<String, Pais>();
		while(rs.next()){
			paises.put(rs.getString("nombre"), new Pais(rs.getString("nombre")));
		}
		// Closing the connection behind the result set releases it. Every select below is finished
		// the same way as soon as its rows are consumed.
		rs.getStatement().getConnection().close();
		
		//Carga de Ciudades
		rs = datos.select("ciudad");
		while(rs.next()){
			contCatCiudad.setCiudad(rs.getString("nombre"), paises.get(rs.getString("nombrePais")));
		}
		rs.getStatement().getConnection().close();
		
		//Carga de Categorias
		rs = datos.select("categoria");
		// First pass: create every category, with no parent link yet.
		while(rs.next()){
			contCatCiudad.setCategoria(rs.getString("nombre"));
		}
		rs.getStatement().getConnection().close();
		// Second pass over the same table sets the parents. Because every category already exists,
		// a child row read before its parent row still finds it. Root rows have a SQL NULL
		// catPadre, which getString returns as null, so the parent lookup receives null for them.
		rs = datos.select("categoria");
		while(rs.next()){
			contCatCiudad.buscarCategoria(rs.getString("nombre")).setPadre(contCatCiudad.buscarCategoria(rs.getString("catPadre")));
		}
		rs.getStatement().getConnection().close();
		
		//Carga de Proveedores
		rs = datos.select("proveedor");
		// rs stays open while the nested queries for services and promotions run, and its nickname
		// is read again inside them. For that reason it is closed only after this loop.
		while(rs.next()){
			contProveedores.setProveedor(rs.getString("nickname"), rs.getString("nombre"), rs.getString("apellido"), rs.getString("mail"),
					rs.getDate("fechaNacimiento"), rs.getString("empresa"), rs.getString("linkEmpresa"));
			// Images are attached right after setProveedor, because setImagen finds the provider
			// by the nickname just registered.
			colocarImagenesProveedor(rs.getString("nickname"));
			//Carga de Servicios para cada Proveedor
			rs2 = datos.selectIgualdad("servicio", "proveedor", rs.getString("nickname"));
			while(rs2.next()){
				// Cities are looked up by name in contCatCiudad, which was filled before this loop
				// began.
				Ciudad ciudadOrigen = contCatCiudad.buscarCiudad(rs2.getString("ciudadOrigen"));
				Ciudad ciudadDestino = contCatCiudad.buscarCiudad(rs2.getString("ciudadDestino"));
				contProveedores.setServicio(rs.getString("nickname"), rs2.getString("nombre"), rs2.getString("descripcion"), 
						rs2.getFloat("precio"), ciudadOrigen, ciudadDestino);
				
				colocarImagenesServicio(rs.getString("nickname"), rs2.getString("nombre"));
				
				// Category links for this service come from catservicio, keyed by provider and
				// service. Each link is recorded on both sides: the service gets the category and
				// the category gets the service.
				rs3 = datos.selectIgualdadDoble("catservicio", "proveedor", "servicio", rs.getString("nickname"), rs2.getString("nombre"));
				
				while(rs3.next()){
					// setServicio ran just above for this same pair, so this lookup finds the
					// service just added.
					Servicio s = contProveedores.buscarServicio(rs.getString("nickname"), rs2.getString("nombre"));
					Categoria c = contCatCiudad.buscarCategoria(rs3.getString("categoria"));
					s.setCategoria(c);
					c.setServicio(s);
				}
				rs3.getStatement().getConnection().close();
				
			}
			rs2.getStatement().getConnection().close();
			//Carga de Promociones para cada Proveedor
			rs2 = datos.selectIgualdad("promociones", "proveedor", rs.getString("nickname"));
			while(rs2.next()){
				// Only the percentage is read back. The promotion's services come from
				// serpromocion, and the lookups succeed because all of this provider's services
				// were loaded in the loop above.
				contProveedores.setPromocion(rs.getString("nickname"), rs2.getString("nombre"), rs2.getFloat("porcentaje"));
				//Carga de Servicios para cada Promocion
				rs3 = datos.selectIgualdadDoble("serpromocion", "proveedor", "promocion", rs.getString("nickname"), rs2.getString("nombre"));
				while(rs3.next()){
					contProveedores.setServicioPromocion(rs.getString("nickname"), rs2.getString("nombre"), contProveedores.buscarServicio(rs.getString("nickname"), rs3.getString("servicio")));
				}
				rs3.getStatement().getConnection().close();
			}
			rs2.getStatement().getConnection().close();
		}
		rs.getStatement().getConnection().close();
		//carga de Clientes
		rs = datos.select("cliente");
		while(rs.next()){
			contClientes.setCliente(rs.getString("nickname"), rs.getString("contrasena"), rs.getString("nombre"), rs.getString("apellido"),
					rs.getString("mail"), rs.getDate("fechaNacimiento"), crearImagen(rs.getBlob("imagen")));
			//carga de Reservas para cada Cliente
			rs2 = datos.selectIgualdad("reserva", "cliente", rs.getString("nickname"));
			while(rs2.next()){
				contClientes.setReserva(rs.getString("nickname"), rs2.getInt("numero"), rs2.getDate("fechaCreacion"), 
						rs2.getInt("precioTotal"), rs2.getString("estado"));
				//carga de Servicios para cada Reserva
				rs3 = datos.selectIgualdad("rs", "numReserva", rs2.getInt("numero"));
				while(rs3.next()){
					// A service line names its provider and service in the row itself, so it can
					// point at any provider's service. This is why every provider was loaded
					// before any client.
					contClientes.setServicioReserva(rs.getString("nickname"), rs2.getInt("numero"), 
							contProveedores.buscarServicio(rs3.getString("proveedor"), rs3.getString("servicio")), rs3.getInt("cantidad"), 
							rs3.getDate("fechaInicio"), rs3.getDate("fechaFin"));
				}
				rs3.getStatement().getConnection().close();
				//carga de Promociones para cada Reserva
				rs3 = datos.selectIgualdad("rp", "numReserva", rs2.getInt("numero"));
				while(rs3.next()){
					// Promotion lines resolve the same way, through buscarPromocion with provider
					// and promotion name.
					contClientes.setPromocionReserva(rs.getString("nickname"), rs2.getInt("numero"), 
							contProveedores.buscarPromocion(rs3.getString("proveedor"), rs3.getString("promocion")),
							rs3.getInt("cantidad"), rs3.getDate("fechaInicio"), rs3.getDate("fechaFin"));
				}
				rs3.getStatement().getConnection().close();
			}
			rs2.getStatement().getConnection().close();
		}
		rs.getStatement().getConnection().close();
	}
	/**
	 * Adds each stored image of one provider, in result order. A provider with no rows gets no
	 * setImagen call.
	 */
	private void colocarImagenesProveedor(String proveedor) throws SQLException, IOException{
		datosDB datos = new datosDB();
		ResultSet rs = datos.selectIgualdad("imagenproveedor", "proveedor", proveedor);
		while(rs.next()){
			contProveedores.setImagen(proveedor, crearImagen(rs.getBlob("imagen")));
		}
		rs.getStatement().getConnection().close();
	}
	/**
	 * Same pattern per service, keyed by provider and service name, so services of different
	 * providers keep separate images.
	 */
	private void colocarImagenesServicio(String proveedor, String servicio) throws SQLException, IOException{
		datosDB datos = new datosDB();
		ResultSet rs = datos.selectIgualdadDoble("imagenesservicio", "proveedor", "servicio", proveedor, servicio);
		while(rs.next()){
			contProveedores.setImagenServicio(proveedor, servicio, crearImagen(rs.getBlob("imagen")));
		}
		rs.getStatement().getConnection().close();
	}
	/**
	 * Reads all the blob's bytes and decodes them with ImageIO into an ImageIcon. A null blob
	 * returns null instead of an icon.
	 */
	private ImageIcon crearImagen(Blob blob) throws SQLException, IOException{
		if (blob != null){
			// JDBC blob positions start at 1, so getBytes(1, length) reads the whole blob. The
			// long length is narrowed to int to size the byte array.
			int blobLength = (int) blob.length();
			byte[] blobAsBytes = blob.getBytes(1, blobLength);
	
			BufferedImage bufferedImage = ImageIO.read(new ByteArrayInputStream(blobAsBytes));
			return new ImageIcon(bufferedImage);
		}
		return null;
	}
	
	//Borra toda la información en memoria y en la base de datos
	public void borrarDatos() throws SQLException, IOException{
		// The controllers are cleared, not replaced. References already returned by the crear
		// methods therefore stay in use after the wipe.
		contProveedores.borrarDatos();
		contCatCiudad.borrarDatos();
		contClientes.borrarDatos();
		
		datosDB datos = new datosDB();
		datos.borrarDatos();
	}
	
	//Carga información de prueba en la base de datos y llama al método cargarDatos para agregar esta información en memoria
	//primero se borra toda la información existente.
	public void cargarDatosDePrueba() throws SQLException, ParseException, IOException{
		// Inserts follow the references between tables. Cities name countries; services name
		// providers, cities and categories; promotions name services; reservations name clients,
		// providers, services and promotions. The final cargarDatos rebuilds memory from these
		// rows.
		borrarDatos();
		cargarPaises();
		cargarCiudades();
		cargarCategorias();
		cargarProveedor();
		cargarServicios();
		cargarPromociones();
		cargarCliente();
		cargarReservas();
		cargarDatos();
	}

	private void cargarPaises() throws SQLException{
		datosDB datos = new datosDB();
		datos.insertPais("Uruguay");
		datos.insertPais("Argentina");
		datos.insertPais("Colombia");
		datos.insertPais("EEUU");
		datos.insertPais("España");
		datos.insertPais("Francia");
		datos.insertPais("Alemania");
		datos.insertPais("Suiza");
		datos.insertPais("Australia");
		datos.insertPais("Brasil");
		datos.insertPais("China");
	}
	/**
	 * Every country named here was inserted by cargarPaises, which has to run first.
	 */
	private void cargarCiudades() throws SQLException{
		datosDB datos = new datosDB();
		datos.insertCiudad("Montevideo", "Uruguay");
		datos.insertCiudad("Buenos Aires", "Argentina");
		datos.insertCiudad("Bogota", "Colombia");
		datos.insertCiudad("Miami", "EEUU");
		datos.insertCiudad("Valencia", "España");
		datos.insertCiudad("Madrid", "España");
		datos.insertCiudad("Paris", "Francia");
		datos.insertCiudad("Berlin", "Alemania");
		datos.insertCiudad("Ginebra", "Suiza");
		datos.insertCiudad("Sidney", "Australia");
		datos.insertCiudad("Pekin", "China");
		datos.insertCiudad("Canton", "China");
		datos.insertCiudad("Florianopolis", "Brasil");
		datos.insertCiudad("Bariloche", "Argentina");
	}
	/**
	 * Each category is inserted after its parent, and the four roots pass null as their parent.
	 * cargarDatos links parents in a second pass, so its reading does not depend on this order.
	 */
	private void cargarCategorias() throws SQLException{
		datosDB datos = new datosDB();
		datos.insertCategoria("Vuelos", null);
		datos.insertCategoria("Empresas", "Vuelos");
		datos.insertCategoria("Iberia", "Empresas");
		datos.insertCategoria("American Airlines", "Empresas");
		datos.insertCategoria("Air France", "Empresas");
		datos.insertCategoria("TAM", "Empresas");
		datos.insertCategoria("Tipo vuelo", "Vuelos");
		datos.insertCategoria("LowCost", "Tipo vuelo");
		datos.insertCategoria("Standard", "Tipo vuelo");
		datos.insertCategoria("First Class", "Tipo vuelo");
		datos.insertCategoria("Alojamientos", null);
		datos.insertCategoria("Tipo alojamiento", "Alojamientos");
		datos.insertCategoria("Hotel", "Tipo alojamiento");
		datos.insertCategoria("Hostal", "Tipo alojamiento");
		datos.insertCategoria("Apartamento", "Tipo alojamiento");
		datos.insertCategoria("Casa", "Tipo alojamiento");
		datos.insertCategoria("Ubicacion", "Alojamientos");
		datos.insertCategoria("Playa", "Ubicacion");
		datos.insertCategoria("Rural", "Ubicacion");
		datos.insertCategoria("Montaña", "Ubicacion");
		datos.insertCategoria("Habitaciones", "Alojamientos");
		datos.insertCategoria("Monoambiente", "Habitaciones");
		datos.insertCategoria("Un dormitorio", "Habitaciones");
		datos.insertCategoria("Dos dormitorios", "Habitaciones");
		datos.insertCategoria("Automoviles", null);
		datos.insertCategoria("Tarifa", "Automoviles");
		datos.insertCategoria("Mini", "Tarifa");
		datos.insertCategoria("Economico", "Tarifa");
		datos.insertCategoria("Full", "Tarifa");
		datos.insertCategoria("Tipo Vehiculo", "Automoviles");
		datos.insertCategoria("Auto", "Tipo Vehiculo");
		datos.insertCategoria("Camioneta", "Tipo Vehiculo");
		datos.insertCategoria("Camion", "Tipo Vehiculo");
		datos.insertCategoria("Moto", "Tipo Vehiculo");
		datos.insertCategoria("Marca", "Automoviles");
		datos.insertCategoria("Chevrolet", "Marca");
		datos.insertCategoria("Peugeot", "Marca");
		datos.insertCategoria("Daihatsu", "Marca");
		datos.insertCategoria("Fiat", "Marca");
		datos.insertCategoria("Ford", "Marca");
		datos.insertCategoria("Cruceros", null);
		datos.insertCategoria("Mediterraneo", "Cruceros");
		datos.insertCategoria("Mar Negro", "Cruceros");
		datos.insertCategoria("Caribe", "Cruceros");
		datos.insertCategoria("Nilo", "Cruceros");
		datos.insertCategoria("Alaska", "Cruceros");
	}
	/**
	 * The image paths are file paths relative to the process's working directory. A provider
	 * without a picture gets null.
	 */
	private void cargarProveedor() throws ParseException, SQLException, IOException{
		datosDB datos = new datosDB();
		datos.agregarProveedor("tCook", "Tim", "Cook", "proveedor1@correo.example", formato.parse("1/11/1960"),
				"AirFrance", "http://www.airfrance.com/", new ImageIcon("Imagenes/Usuarios/tCook.jpg"));
		datos.agregarProveedor("moody", "Alastor", "Moody", "proveedor2@correo.example", formato.parse("2/9/1965"),
				"EuropCar", "http://www.europcar.com.uy/", null);
		datos.agregarProveedor("remus", "Remus", "Lupin", "proveedor3@correo.example", formato.parse("4/5/1970"),
				"Iberia", "http://www.iberia.com/uy/", new ImageIcon("Imagenes/Usuarios/remus.jpg"));
		datos.agregarProveedor("adippet", "Armando", "Dippet", "proveedor4@correo.example", formato.parse("12/2/1967"),
				"Tam", "http://www.tam.com.br/", new ImageIcon("Imagenes/Usuarios/adippet.jpg"));
		datos.agregarProveedor("mHooch", "Madam", "Hooch", "proveedor5@correo.example", formato.parse("5/8/1963"),
				"Segundo Hogar", "http://www.segundohogar.com/", new ImageIcon("Imagenes/Usuarios/mHooch.jpg"));
	}
	/**
	 * Same pattern for clients; two of them are stored without an image.
	 */
	private void cargarCliente() throws ParseException, SQLException, IOException{
		datosDB datos = new datosDB();
		datos.agregarCliente("oWood", "Oliver", "Wood", "cliente1@correo.example", formato.parse("28/12/1988"), new ImageIcon("Imagenes/Usuarios/oWood.jpg"), "");
		datos.agregarCliente("eWatson", "Emma", "Watson", "cliente2@correo.example", formato.parse("15/4/1990"), new ImageIcon("Imagenes/Usuarios/eWatson.jpg"), "");
		datos.agregarCliente("BruceS", "Bruce", "Sewell", "cliente3@correo.example", formato.parse("3/12/1978"), null, "");
		datos.agregarCliente("JeffW", "Jeff", "Williams", "cliente4@correo.example", formato.parse("27/11/1984"), null, "");
	}	
	/**
	 * Each service is followed by its category links and, for most, an image. Services tied to a
	 * single city pass null as the destination. Every category named must already exist from
	 * cargarCategorias.
	 */
	private void cargarServicios() throws SQLException, IOException{
		datosDB datos = new datosDB();
		datos.agregarServicio("Euro-Vuelo-S", "remus", "Vuelo con excelente atencion y comodidad.",
				1100, "Montevideo", "Valencia");
			datos.agregarCategoriaServicio("Iberia", "Euro-Vuelo-S", "remus");
			datos.agregarCategoriaServicio("Standard", "Euro-Vuelo-S", "remus");
			datos.agregarImagenServicio("remus", "Euro-Vuelo-S", new ImageIcon("Imagenes/Servicios/IM7.jpg"));
		
		datos.agregarServicio("Euro-Vuelo-LC", "remus", "Vuelo con excelente atención y comodidad a un precio accesible.",
				850, "Montevideo", "Valencia");
			datos.agregarCategoriaServicio("Iberia", "Euro-Vuelo-LC", "remus");
			datos.agregarCategoriaServicio("LowCost", "Euro-Vuelo-LC", "remus");
			datos.agregarImagenServicio("remus", "Euro-Vuelo-LC", new ImageIcon("Imagenes/Servicios/IM7.jpg"));
		
		datos.agregarServicio("Euro-Vuelo-FC", "remus", "Vuelo de primera clase. Excelente atención, comodidad y servicio.",
				1300, "Montevideo", "Valencia");
			datos.agregarCategoriaServicio("Iberia", "Euro-Vuelo-FC", "remus");
			datos.agregarCategoriaServicio("First Class", "Euro-Vuelo-FC", "remus");
			datos.agregarImagenServicio("remus", "Euro-Vuelo-FC", new ImageIcon("Imagenes/Servicios/IM7.jpg"));
		
		datos.agregarServicio("Euro-Car-1", "moody", "Euro-Car. Autos de buena calidad y comodidad. Versión Económica.",
				300, "Madrid", "Valencia");
			datos.agregarCategoriaServicio("Economico", "Euro-Car-1", "moody");
			datos.agregarCategoriaServicio("Auto", "Euro-Car-1", "moody");
			datos.agregarCategoriaServicio("Chevrolet", "Euro-Car-1", "moody");
			datos.agregarImagenServicio("moody", "Euro-Car-1", new ImageIcon("Imagenes/Servicios/IM8.jpg"));
			
		datos.agregarServicio("Euro-Car-2", "moody", "Euro-Car. Autos de buena calidad y comodidad. Versión Standard.",
				300, "Madrid", "Valencia");
			datos.agregarCategoriaServicio("Standard", "Euro-Car-2", "moody");
			datos.agregarCategoriaServicio("Auto", "Euro-Car-2", "moody");
			datos.agregarCategoriaServicio("Chevrolet", "Euro-Car-2", "moody");
			datos.agregarImagenServicio("moody", "Euro-Car-2", new ImageIcon("Imagenes/Servicios/IM9.jpg"));
		
		datos.agregarServicio("Euro-Car-3", "moody", "Euro-Car. Autos de buena calidad y comodidad. Una camioneta para toda la familia.",
				300, "Valencia", null);
			datos.agregarCategoriaServicio("Full", "Euro-Car-3", "moody");
			datos.agregarCategoriaServicio("Camioneta", "Euro-Car-3", "moody");
			datos.agregarCategoriaServicio("Marca", "Euro-Car-3", "moody");
			datos.agregarCategoriaServicio("Chevrolet", "Euro-Car-3", "moody");
			datos.agregarImagenServicio("moody", "Euro-Car-3", new ImageIcon("Imagenes/Servicios/IM10.jpg"));
			
		datos.agregarServicio("Casa para p4 BsAs", "mHooch", "Esta hermosa casa, se encuentra ubicada en el corazón de Buenos Aires y ofrece una capacidad para cuatro personas."
				+ " La propiedad cuenta con un dormitorio con dos camas simples, que pueden transformarse en una matrimonial y dos baños completos, que incluyen toallas."
				,80, "Buenos Aires", null); 
			datos.agregarCategoriaServicio("Casa","Casa para p4 BsAs", "mHooch");
			datos.agregarCategoriaServicio("Dos dormitorios", "Casa para p4 BsAs", "mHooch");
		
		datos.agregarServicio("Floripa G. House", "mHooch", "Estamos a sólo unos pasos de un supermercado, restaurantes, cajero automático,"
				+ " gasolinera, farmacia, gimnasio, etc. Lagoa da Conceição es 7 km de nuestra casa de huéspedes y tarda sólo 10-15 minutos en el transporte público."
				+ " Allí se encuentra una buena vida nocturna con bares y música en vivo",
				190, "Florianopolis", null);
			datos.agregarCategoriaServicio("Casa", "Floripa G. House", "mHooch");
			datos.agregarCategoriaServicio("Dos dormitorios", "Floripa G. House", "mHooch");
			
		datos.agregarServicio("Air-France-FC", "tCook", "¡Un vuelo de primera! Excelencia y experiencia en mejorar sus viajes.",
				100, "Paris", "Berlin");
			datos.agregarCategoriaServicio("Air France", "Air-France-FC", "tCook");
			datos.agregarCategoriaServicio("First Class", "Air-France-FC", "tCook");
			datos.agregarImagenServicio("tCook", "Air-France-FC", new ImageIcon("Imagenes/Servicios/IM6.jpg"));
		
		datos.agregarServicio("TAM-FC", "adippet", "¡Un vuelo de primera! Excelencia y experiencia.",
				150, "Florianopolis", "Pekin");
			datos.agregarCategoriaServicio("TAM", "TAM-FC", "adippet");
			datos.agregarCategoriaServicio("First Class", "TAM-FC", "adippet");
			datos.agregarImagenServicio("adippet", "TAM-FC", new ImageIcon("Imagenes/Servicios/IM11.jpg"));
		
		datos.agregarServicio("Luxury south beach corner apartment", "mHooch", "Beautiful large 2 bedrooms 2 bathrooms apartment CORNER UNIT."
				+ " Marble floor throughout, beautiful open kitchen, granite counter top, spacious dining room area and living room area."
				+ " Spectacular views of Miami from all windows and balcony",
				300, "Miami", null);
			datos.agregarCategoriaServicio("Hotel", "Luxury south beach corner apartment", "mHooch");
			datos.agregarCategoriaServicio("Playa", "Luxury south beach corner apartment", "mHooch");
			datos.agregarCategoriaServicio("Dos dormitorios", "Luxury south beach corner apartment", "mHooch");
		
		datos.agregarServicio("Coche-Miami", "mHooch", "A useful car to travel around Miami",
				360, "Miami", null);
			datos.agregarCategoriaServicio("Economico", "Coche-Miami", "mHooch");
			datos.agregarCategoriaServicio("Auto", "Coche-Miami", "mHooch");
			datos.agregarCategoriaServicio("Chevrolet", "Coche-Miami", "mHooch");
			datos.agregarImagenServicio("mHooch", "Coche-Miami", new ImageIcon("Imagenes/Servicios/IM8.jpg"));
	}
	private void cargarPromociones() throws SQLException{
		datosDB datos = new datosDB();
		// The last argument equals the two services' combined price less the percentage. Here 300
		// + 300 = 600, and 30% off gives 420. Likewise 1100 + 850 = 1950 at 40% off gives 1170.
		// cargarDatos reads back only the percentage.
		datos.agregarPromocion("Euro-Cars-E-S", "moody", 30, 420);
			datos.agregarServicioPromocion("moody", "Euro-Cars-E-S", "Euro-Car-1");
			datos.agregarServicioPromocion("moody", "Euro-Cars-E-S", "Euro-Car-2");
		
		datos.agregarPromocion("Euro-Cars-E-F", "moody", 30, 420);
			datos.agregarServicioPromocion("moody", "Euro-Cars-E-F", "Euro-Car-1");
			datos.agregarServicioPromocion("moody", "Euro-Cars-E-F", "Euro-Car-3");
		
		datos.agregarPromocion("Euro-Cars-S-F", "moody", 30, 420);
			datos.agregarServicioPromocion("moody", "Euro-Cars-S-F", "Euro-Car-2");
			datos.agregarServicioPromocion("moody", "Euro-Cars-S-F", "Euro-Car-3");
		
		datos.agregarPromocion("Euro-Vuelos-S-LC", "remus", 40, 1170);
			datos.agregarServicioPromocion("remus", "Euro-Vuelos-S-LC", "Euro-Vuelo-S");
			datos.agregarServicioPromocion("remus", "Euro-Vuelos-S-LC", "Euro-Vuelo-LC");
		
		datos.agregarPromocion("Euro-Vuelos-S-FC", "remus", 40, 1440);
			datos.agregarServicioPromocion("remus", "Euro-Vuelos-S-FC", "Euro-Vuelo-S");
			datos.agregarServicioPromocion("remus", "Euro-Vuelos-S-FC", "Euro-Vuelo-FC");
			
		datos.agregarPromocion("Euro-Vuelos-LC-FC", "remus", 40, 1290);
			datos.agregarServicioPromocion("remus", "Euro-Vuelos-LC-FC", "Euro-Vuelo-LC");
			datos.agregarServicioPromocion("remus", "Euro-Vuelos-LC-FC", "Euro-Vuelo-FC");
		
		datos.agregarPromocion("Sudamerica-Casas", "mHooch", 50, 135);
			datos.agregarServicioPromocion("mHooch", "Sudamerica-Casas", "Casa para p4 BsAs");
			datos.agregarServicioPromocion("mHooch", "Sudamerica-Casas", "Floripa G. House");
		
		datos.agregarPromocion("Miami-Viaje", "mHooch", 30, 462);
			datos.agregarServicioPromocion("mHooch", "Miami-Viaje", "Luxury south beach corner apartment");
			datos.agregarServicioPromocion("mHooch", "Miami-Viaje", "Coche-Miami");
	}
	private void cargarReservas() throws ParseException, SQLException{
		datosDB datos = new datosDB();
		// registrarReserva returns the new reservation's number, and the lines that follow attach
		// to it. Each total equals quantity times unit price: 1 × 1100 here and 2 × 1100 + 850 =
		// 3050 next. A promotion counts at its stored total, so the sixth reservation is 462 + 80
		// = 542.
		int num = datos.registrarReserva(formato.parse("1/1/2015"), 1100, "Facturada", "remus", "oWood");
		datos.agregarServicioReserva(num, "Euro-Vuelo-S", formato.parse("1/1/2015"),formato.parse("1/1/2015"), 1, "remus");
		
		num = datos.registrarReserva(formato.parse("1/1/2015"), 3050, "Cancelada", "remus", "eWatson");
		datos.agregarServicioReserva(num, "Euro-Vuelo-S", formato.parse("1/1/2015"),formato.parse("1/1/2015"), 2, "remus");
		datos.agregarServicioReserva(num, "Euro-Vuelo-LC", formato.parse("1/1/2015"),formato.parse("1/1/2015"), 1, "remus");

		num = datos.registrarReserva(formato.parse("5/3/2015"), 135, "Pagada", "mHooch", "BruceS");
		datos.agregarPromocionReserva(num, "Sudamerica-Casas", formato.parse("5/3/2015"), formato.parse("2/4/2015"), 1, "mHooch");

		num = datos.registrarReserva(formato.parse("8/5/2015"), 600, "Pagada", "moody", "JeffW");
		datos.agregarServicioReserva(num, "Euro-Car-2", formato.parse("8/5/2015"),formato.parse("12/5/2015"), 1, "moody");
		datos.agregarServicioReserva(num, "Euro-Car-3", formato.parse("8/5/2015"),formato.parse("12/5/2015"), 1, "moody");

		num = datos.registrarReserva(formato.parse("7/8/2015"), 200, "Registrada", "tCook", "oWood");
		datos.agregarServicioReserva(num, "Air-France-FC", formato.parse("7/8/2015"),formato.parse("10/8/2015"), 2, "tCook");

		num = datos.registrarReserva(formato.parse("7/8/2015"), 542, "Registrada", "mHooch", "eWatson");
		datos.agregarPromocionReserva(num, "Miami-Viaje", formato.parse("7/8/2015"),formato.parse("14/8/2015"), 1, "mHooch");
		datos.agregarServicioReserva(num, "Casa para p4 BsAs", formato.parse("14/8/2015"), formato.parse("21/8/2015"), 1, "mHooch");
		
		num = datos.registrarReserva(formato.parse("7/8/2015"), 1700, "Registrada", "remus", "BruceS");
		// As with the other reservations, the stored total is quantity times price: 2 × 850 =
		// 1700.
		datos.agregarServicioReserva(num, "Euro-Vuelo-LC", formato.parse("7/8/2015"),formato.parse("7/8/2015"), 2, "remus");
	}
}
