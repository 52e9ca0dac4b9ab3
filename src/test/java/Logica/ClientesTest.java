/*
 * Tests the client controller on the fixture from Datos.poblar, whose client cli has one
 * reservation with a total of 250, one Bus-1 line and one Promo line. The tests cover client
 * listing, reading, creating, changing and cancelling reservations, web sign-up with login, and
 * profile images. Writes are mostly followed by recargar, so results come from the database.
 * Otherwise, as in the cancellation test, the rows are counted directly.
 */
package Logica;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ClientesTest extends Datos {

    @Test
    void consultaClientes() throws Exception { // J15
        poblar();
        assertEquals(Set.of("cli"), cl.listarNickClientes());
        assertEquals("cli@correo.example", cl.listarClientes().get(0).getMail());
        // fecha parses dd/MM/yyyy, so "3/4/1990" is 3 April 1990, the same Date poblar stored.
        assertEquals(fecha("3/4/1990"), cl.seleccionarClienteAListar("cli").getFechaNac());
        assertNull(cl.seleccionarClienteAListar("nadie"));
    }

    @Test
    void consultaReservas() throws Exception { // J16
        poblar();
        // Reservation numbers are not fixed by the fixture, so the single number listed for cli is
        // read first.
        int numero = numeroReserva("cli");
        DtReserva r = cl.seleccionarReservaAListar("cli", numero);
        assertEquals(numero, r.getNumero());
        // The delta of 0.01 is needed because the total is a floating-point value.
        assertEquals(250, r.getPrecioTotal(), 0.01);
        assertEquals(1, r.getServicios().get(0).getCantidad());
        assertEquals("prov", r.getServicios().get(0).getProveedor());
        assertEquals("Promo", r.getPromociones().get(0).getPromocion());
        assertEquals(numero, cl.mostrarReserva(numero, "cli").getNumero());
        assertEquals(numero, cl.listarResDeCli("cli").get(0).getNumero());
        assertEquals(1, cl.listarReservas().size());
    }

    @Test
    void reservaCreadaSinLineas() { // J16
        // Both Reserva constructors must give empty line lists, not null.
        assertTrue(new Reserva().getDtReserva().getServicios().isEmpty());
        assertTrue(new Reserva(1, new Date(), "Registrada").getDtReserva().getPromociones().isEmpty());
    }

    @Test
    void creaReserva() throws Exception { // J17
        poblar();
        // The order matters: the provider is chosen before the reservation because
        // agregarServicioAreserva names only the service, and limpiar ends the sequence as in
        // poblar.
        cl.seleccionarProveedor("prov");
        cl.crearReserva("cli", 400);
        cl.agregarServicioAreserva("Bus-2", 2, fecha("5/5/2021"), fecha("9/5/2021"));
        cl.limpiar();
        recargar();
        assertEquals(2, cl.listarNumReservas("cli").size());
        // The new reservation's number is unknown, so it is picked by its total of 400, which is
        // exact and safe to compare with ==.
        DtReserva r = cl.listarResDeCli("cli").stream().filter(x -> x.getPrecioTotal() == 400).findFirst().get();
        assertEquals("Registrada", r.getEstado());
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        // Only the day is compared, because the creation date also carries the current time.
        assertEquals(dia.format(new Date()), dia.format(r.getFechaCreacion()));
        assertEquals(1, r.getServicios().size());
        assertEquals(2, r.getServicios().get(0).getCantidad());
        assertEquals(fecha("5/5/2021"), r.getServicios().get(0).getFechaIni());
        assertTrue(r.getPromociones().isEmpty());
    }

    @Test
    void cambiaEstadoDeReserva() throws Exception { // J18
        poblar();
        int numero = numeroReserva("cli");
        // cambiarEstado acts on the reservation selected here, so this call must come first.
        cl.seleccionarReserva(numero, "cli");
        cl.cambiarEstado("Pagada");
        recargar();
        assertEquals("Pagada", cl.seleccionarReservaAListar("cli", numero).getEstado());
    }

    @Test
    void cancelaReservaConSusLineas() throws Exception { // J19
        poblar();
        cl.cancelarReserva(numeroReserva("cli"), "cli");
        assertTrue(cl.listarNumReservas("cli").isEmpty());
        // The rs and rp tables hold the reservation's service and promotion lines, and cancelling
        // must delete them too. They are counted before recargar.
        assertEquals(0, filas("rs"));
        assertEquals(0, filas("rp"));
        recargar();
        assertTrue(cl.listarReservas().isEmpty());
    }

    @Test
    void registroWebYLogin() throws Exception { // J20
        vaciar();
        // The password is stored already passed through contCliente.Encriptar, while
        // userPassValido below receives the plain "pw".
        assertTrue(cl.crearUserWeb("web1", contCliente.Encriptar("pw"), "Eva", "Sol", "web1@correo.example", fecha("1/1/2000"), imagen()));
        recargar();
        // Either the nickname or the mail finds the user and returns the nickname. An unknown user
        // returns the string "false", not null.
        assertEquals("web1", cl.verificarUsuario("web1"));
        assertEquals("web1", cl.verificarUsuario("web1@correo.example"));
        assertEquals("false", cl.verificarUsuario("nadie"));
        assertTrue(cl.userPassValido("web1", "pw"));
        assertFalse(cl.userPassValido("web1", "otra"));
        // A client registered without a password must not log in, even with an empty one.
        cl.confirmarUsuario(cl.crearCliente("sinclave", "Ema", "Luz", "sinclave@correo.example", fecha("2/2/2000")));
        assertFalse(cl.userPassValido("sinclave", ""));
        assertNotNull(cl.seleccionarClienteAListar("web1").getImagen());
        // imagen() builds a 4x4 picture, so a width of 4 shows the bytes decode back to the stored
        // image.
        assertEquals(4, ImageIO.read(new ByteArrayInputStream(cl.getImagenUsuarioEnArrayBytes("web1"))).getWidth());
    }

    @Test
    void agregaImagenDePerfil() throws Exception { // J21
        poblar();
        assertTrue(cl.agregarImagen("cli", new BufferedImage(6, 3, BufferedImage.TYPE_INT_RGB)));
        assertEquals(6, ImageIO.read(new ByteArrayInputStream(cl.getImagenUsuarioEnArrayBytes("cli"))).getWidth());
        recargar();
        assertEquals(6, cl.seleccionarClienteAListar("cli").getImagen().getIconWidth());
        assertNull(cl.getImagenUsuarioEnArrayBytes("nadie"));
        // A second image replaces the first: the width changes from 6 to 7, even with a different
        // pixel type.
        assertTrue(cl.agregarImagen("cli", new BufferedImage(7, 2, BufferedImage.TYPE_INT_ARGB)));
        assertEquals(7, ImageIO.read(new ByteArrayInputStream(cl.getImagenUsuarioEnArrayBytes("cli"))).getWidth());
    }
}
