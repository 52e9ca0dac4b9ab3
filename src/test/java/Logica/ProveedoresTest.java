/*
 * Tests the provider controller. Registration of both providers and clients goes through cp in two
 * steps: crearProveedor or crearCliente stages a user, setImagen optionally attaches a picture,
 * and confirmarUsuario stores it and reports success. Most tests start from the poblar fixture.
 * That fixture has provider prov with Bus-1 (100) and Bus-2 (200) and Promo at 50%. The tests
 * check the consulting, creation, modification and search of services and promotions, usually
 * after recargar so that stored values are read.
 */
package Logica;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

class ProveedoresTest extends Datos {

    @Test
    void registraUsuarios() throws Exception { // J7
        vaciar();
        cp.crearProveedor("p1", "Ana", "Ruiz", "p1@correo.example", fecha("1/1/1980"), "Emp", "http://emp.example");
        cp.setImagen(imagen());
        assertTrue(cp.confirmarUsuario());
        // The overload taking a DtProveedorEsp reads images from its own list, so they are added
        // before the call instead of through setImagen.
        DtProveedorEsp esp = new DtProveedorEsp("p2", "Bea", "Gil", "p2@correo.example", fecha("2/2/1982"), "Emp2", "http://emp2.example");
        esp.getImagenes().add(imagen());
        cp.crearProveedor(esp);
        assertTrue(cp.confirmarUsuario());
        cp.crearCliente("c1", "Carlos", "Paz", "c1@correo.example", fecha("3/3/1990"));
        cp.setImagen(new ImageIcon(new BufferedImage(5, 5, BufferedImage.TYPE_INT_ARGB)));
        assertTrue(cp.confirmarUsuario());
        cp.crearCliente(new DtCliente("c2", null, "Dora", "Sosa", "c2@correo.example", fecha("4/4/1991"), null));
        assertTrue(cp.confirmarUsuario());
        // The nickname p1 already belongs to a provider, so the client is refused: nicknames must
        // be unique across providers and clients.
        cp.crearCliente("p1", "Otro", "Uno", "otro@correo.example", fecha("5/5/1995"));
        assertFalse(cp.confirmarUsuario());
        // The mail already belongs to client c1, so this provider is refused: mails are unique
        // across both kinds of user.
        cp.crearProveedor("p3", "Eva", "Rey", "c1@correo.example", fecha("6/6/1966"), "Emp3", "http://emp3.example");
        assertFalse(cp.confirmarUsuario());
        recargar();
        // Only confirmed, accepted users survive the reload; p3 and the second p1 must not appear.
        assertEquals(Set.of("p1", "p2"), cp.listarKeys());
        assertEquals(Set.of("c1", "c2"), cl.listarNickClientes());
        assertEquals(5, cl.seleccionarClienteAListar("c1").getImagen().getIconWidth());
        assertEquals(1, cp.seleccionarProveedorAListar("p1").getImagenes().size());
        assertEquals(1, cp.seleccionarProveedorAListar("p2").getImagenes().size());
        assertEquals(fecha("2/2/1982"), cp.seleccionarProveedorAListar("p2").getFechaNac());
        assertNotNull(cl.seleccionarClienteAListar("c1").getImagen());
        assertNull(cl.seleccionarClienteAListar("c2").getImagen());
    }

    @Test
    void consultaProveedores() throws Exception { // J8
        poblar();
        assertEquals(Set.of("prov"), cp.listarKeys());
        DtProveedor dt = (DtProveedor) cp.listarProveedores().get(0);
        // The short provider data joins name and surname into one string. DtProveedorEsp keeps the
        // surname apart.
        assertEquals("Ana Ruiz", dt.getNombre());
        assertEquals("Empresa", dt.getEmpresa());
        DtProveedorEsp esp = cp.seleccionarProveedorAListar("prov");
        assertEquals("Ruiz", esp.getApellido());
        assertEquals(2, esp.getServicios().size());
        assertEquals(1, esp.getPromociones().size());
        assertEquals("prov@correo.example", cp.seleccionaProveedor("prov").getMail());
        // An unknown nickname gives null.
        assertNull(cp.seleccionaProveedor("nadie"));
    }

    @Test
    void registraServicio() throws Exception { // J9
        poblar();
        // DtServicio takes the destination first and the origin seventh. Here Bus-3 goes from
        // Salto to Montevideo, as asserted after reload.
        assertTrue(cp.crearServicio(new DtServicio("Montevideo", "Bus-3", "prov", "Nocturno", 300, lista(imagen()), "Salto", lista("Bus", "Viajes"))));
        // A second service with the same name for the same provider is refused, whatever its other
        // fields.
        assertFalse(cp.crearServicio(new DtServicio(null, "Bus-3", "prov", "Otro", 1, null, "Salto", lista())));
        recargar();
        DtServicio s = cp.seleccionarServicioAListar("prov", "Bus-3");
        assertEquals(300, s.getPrecio());
        assertEquals("Nocturno", s.getDescripcion());
        assertEquals("Salto", s.getOrigen());
        assertEquals("Montevideo", s.getDestino());
        // Categories are compared as sets, since their order after reload is not fixed.
        assertEquals(Set.of("Bus", "Viajes"), Set.copyOf(s.getCategorias()));
        assertEquals(1, s.getImagenes().size());
    }

    @Test
    void consultaServicio() throws Exception { // J10
        poblar();
        assertEquals(Set.of("Bus-1", "Bus-2"), cp.listarKeysServicios("prov"));
        DtServicio s = cp.seleccionarServicioAListar("prov", "Bus-2");
        assertEquals("Solo ida", s.getDescripcion());
        assertNull(s.getDestino());
        assertEquals(1, cp.getBufferedImageServicio("prov", "Bus-1").size());
        // Bus-2 was created with a null image list, so an empty list is expected, not null.
        assertTrue(cp.getBufferedImageServicio("prov", "Bus-2").isEmpty());
        // Twenty image reads in a row must not leave connections open: the server count must grow
        // by fewer than 10.
        int antes = conexiones();
        for (int i = 0; i < 20; i++) cp.getBufferedImageServicio("prov", "Bus-1");
        assertTrue(conexiones() < antes + 10);
    }

    @Test
    void modificaServicio() throws Exception { // J11
        poblar();
        // An empty description and a price of 0 leave the old values (100, "Ida y vuelta"). The
        // two images and the category list replace the old ones, so Bus no longer lists Bus-1.
        cp.modificarServicio(new DtServicio(null, "Bus-1", "prov", "", 0, lista(imagen(), imagen()), "Salto", lista("Viajes")));
        DtServicio s = cp.seleccionarServicioAListar("prov", "Bus-1");
        assertEquals(100, s.getPrecio());
        assertEquals("Ida y vuelta", s.getDescripcion());
        assertEquals(2, s.getImagenes().size());
        assertTrue(cc.listarServicios("Bus").isEmpty());
        // Empty image and category lists keep the current ones (2 images, Viajes). The
        // description, price and destination change.
        cp.modificarServicio(new DtServicio("Montevideo", "Bus-1", "prov", "Nueva", 120, lista(), "Salto", lista()));
        assertEquals(2, cp.seleccionarServicioAListar("prov", "Bus-1").getImagenes().size());
        recargar();
        s = cp.seleccionarServicioAListar("prov", "Bus-1");
        assertEquals(120, s.getPrecio());
        assertEquals("Nueva", s.getDescripcion());
        assertEquals("Salto", s.getOrigen());
        assertEquals("Montevideo", s.getDestino());
        assertEquals(lista("Viajes"), s.getCategorias());
        assertEquals(2, s.getImagenes().size());
        // The replaced images are also in the database, not only in memory.
        assertEquals(2, cp.getBufferedImageServicio("prov", "Bus-1").size());
    }

    @Test
    void registraPromocion() throws Exception { // J12
        poblar();
        // 20% off Bus-1 (100) plus Bus-2 (200): 300 × 0.8 = 240.
        assertTrue(cp.altaPromocion("prov", "Promo2", 20, Arrays.asList("Bus-1", "Bus-2").iterator()));
        assertEquals(240, cp.seleccionarPromocionAListar("prov", "Promo2").getTotal(), 0.01);
        assertFalse(cp.altaPromocion("prov", "Promo", 10, Arrays.asList("Bus-1").iterator()));
        recargar();
        DtPromocion p = cp.seleccionarPromocionAListar("prov", "Promo2");
        assertEquals(20, p.getPorcentaje(), 0.01);
        assertEquals(240, p.getTotal(), 0.01);
        assertEquals(Set.of("Bus-1", "Bus-2"), Set.copyOf(p.getServicios()));
        assertEquals(150, cp.seleccionarPromocionAListar("prov", "Promo").getTotal(), 0.01);
    }

    @Test
    void consultaPromociones() throws Exception { // J13
        poblar();
        List<DtPromocion> promociones = cp.listarPromociones();
        assertEquals(1, promociones.size());
        assertEquals("prov", promociones.get(0).getProveedor());
        assertEquals(50, cp.seleccionarPromocionAListar("prov", "Promo").getPorcentaje(), 0.01);
        // listarServPromocion takes the promotion name first and the provider second, the reverse
        // of seleccionarPromocionAListar.
        assertEquals(Set.of("Bus-1", "Bus-2"), nombres(cp.listarServPromocion("Promo", "prov")));
    }

    @Test
    void buscaServiciosYPromociones() throws Exception { // J14
        poblar();
        // A search term matches a provider nickname, a service name, a city as origin or
        // destination, or a category. Salto is the destination of Bus-1 and the origin of Bus-2,
        // so it finds both.
        assertEquals(Set.of("Bus-1", "Bus-2"), nombres(cp.listarServiciosBuscados("prov")));
        assertEquals(Set.of("Bus-1"), nombres(cp.listarServiciosBuscados("Bus-1")));
        assertEquals(Set.of("Bus-1", "Bus-2"), nombres(cp.listarServiciosBuscados("Salto")));
        // Only Bus-2 is found for Viajes, because a service matches its own categories and not the
        // parents of the categories it is in.
        assertEquals(Set.of("Bus-2"), nombres(cp.listarServiciosBuscados("Viajes")));
        assertTrue(cp.listarServiciosBuscados("Paris").isEmpty());
        assertEquals(1, cp.listarPromocionesBuscadas("prov").size());
        assertEquals(1, cp.listarPromocionesBuscadas("Promo").size());
        // Promo is found through its services. Montevideo is only the origin of Bus-1, and Viajes
        // is only Bus-2's category.
        assertEquals(1, cp.listarPromocionesBuscadas("Montevideo").size());
        assertEquals(1, cp.listarPromocionesBuscadas("Viajes").size());
        assertTrue(cp.listarPromocionesBuscadas("Paris").isEmpty());
    }

    /**
     * Collects service names into a set, so order and repeats in the result are ignored.
     */
    static Set<String> nombres(List<DtServicio> servicios) {
        return servicios.stream().map(DtServicio::getNombre).collect(Collectors.toSet());
    }
}
