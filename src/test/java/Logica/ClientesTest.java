package Logica;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ClientesTest extends Datos {

    @Test
    void registroWebYLogin() throws Exception { // J20
        vaciar();
        assertTrue(cl.crearUserWeb("web1", contCliente.Encriptar("pw"), "Eva", "Sol", "web1@correo.example", fecha("1/1/2000"), imagen()));
        recargar();
        assertEquals("web1", cl.verificarUsuario("web1"));
        assertEquals("web1", cl.verificarUsuario("web1@correo.example"));
        assertEquals("false", cl.verificarUsuario("nadie"));
        assertTrue(cl.userPassValido("web1", "pw"));
        assertFalse(cl.userPassValido("web1", "otra"));
        assertNotNull(cl.seleccionarClienteAListar("web1").getImagen());
        assertEquals(4, ImageIO.read(new ByteArrayInputStream(cl.getImagenUsuarioEnArrayBytes("web1"))).getWidth());
    }
}
