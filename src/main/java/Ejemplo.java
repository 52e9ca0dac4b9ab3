import Logica.DtProveedor;
import Logica.DtReserva;
import Logica.DtServicio;
import Logica.Factory;
import Logica.IcontCatCiudad;
import Logica.IcontClientes;
import Logica.IcontProveedores;

/**
 * Ejemplo de uso: carga los datos de prueba y muestra algunos resultados de cada controlador.
 * Se ejecuta desde la raíz del proyecto, donde están las imágenes de prueba.
 */
public class Ejemplo {
    public static void main(String[] args) throws Exception {
        Factory fabrica = Factory.getInstance();
        fabrica.cargarDatosDePrueba();
        IcontCatCiudad contCatCiudad = fabrica.crearContCatCiudad();
        IcontProveedores contProveedores = fabrica.crearContProveedores();
        IcontClientes contClientes = fabrica.crearContCliente();

        System.out.println("Proveedores:");
        for (Object o : contProveedores.listarProveedores()) {
            DtProveedor p = (DtProveedor) o;
            System.out.println("  " + p.getNickname() + " (" + p.getNombre() + ", " + p.getEmpresa() + ")");
        }
        System.out.println("Servicios de la categoría Iberia:");
        for (DtServicio s : contCatCiudad.listarServicios("Iberia")) {
            System.out.println("  " + s.getNombre() + " de " + s.getProveedor() + ": " + s.getPrecio());
        }
        System.out.println("Reservas de oWood:");
        for (DtReserva r : contClientes.listarResDeCli("oWood")) {
            System.out.println("  " + r.getNumero() + " " + r.getEstado() + ": " + r.getPrecioTotal());
        }
    }
}
