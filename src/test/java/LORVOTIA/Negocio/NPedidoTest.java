/*
 * Tests NPedido against a live database, building clients, products and orders through the Negocio
 * classes, then checking the HTML tables, delimited strings and PDF files it returns. Each test
 * makes its own client and products with unique codes, and nuevoPedido turns them into a two-line
 * order. Receipt, update, report and PDF paths build on that order. The unreadable-row ResultSet
 * from NInventarioTest checks that order tables drop broken rows.
 */
package LORVOTIA.Negocio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import LORVOTIA.AccesoDatos.ADConexionMySQL;
import LORVOTIA.Entidades.ECliente;
import LORVOTIA.Entidades.EInventario;
import LORVOTIA.Entidades.EPedido;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class NPedidoTest {

    static final String HOY = NInventarioTest.HOY;
    /**
     * Patient and doctor given to every order the tests make; the reports are checked for Juan
     * Perez.
     */
    static final EPedido PACIENTE = new EPedido("Juan Perez", "Dr. Vega");

    static int nuevoCliente() {
        return nuevoCliente("Hospital Norte");
    }

    static int nuevoCliente(String nombre) {
        // Both kinds are 1 and the address and phone are empty; the RUC is ten unique digits
        // followed by 001.
        return NCliente.RegistraCliente(new ECliente(nombre, Datos.unico() + "001"), 1, 1, "", "");
    }

    /** Un pedido del cliente con dos lineas: 2 del producto prefijo+A y 5 del prefijo+B. */
    static int nuevoPedido(int cliente, String prefijo) {
        // The header is registered first with flag 0, and the code it returns ties both lines to
        // this order.
        int pedido = NPedido.RegistraPedido(0, cliente, PACIENTE, 401, 0, "", 0, 2, "ana");
        NPedido.RegistraDetallesPedido(0, cliente, PACIENTE, 401, pedido, prefijo + "A", 2, 2, "ana");
        NPedido.RegistraDetallesPedido(0, cliente, PACIENTE, 401, pedido, prefijo + "B", 5, 2, "ana");
        return pedido;
    }

    @Test
    public void unaFilaIlegibleSeOmiteYLasDemasSeMuestran() throws Exception {
        ResultSet filas = NInventarioTest.filasConUnaCeldaIlegible();
        // The three builders read the same ResultSet, and the connection is closed only after
        // every table is built.
        List<String> tablas = Arrays.asList(NPedido.ObtenerTablaProductos(filas, 1), NPedido.ObtenerTablaPedidos(filas),
                NPedido.ObtenerTablaGeneraReportePedido(filas));
        ADConexionMySQL.Desconectar();
        for (String tabla : tablas) {
            assertTrue(tabla.contains("<tr id='403' value='403--" + HOY) && !tabla.contains("'401'"));
        }
        // The product table and the report table must both leave out row 402, which fails halfway.
        assertFalse(tablas.get(0).contains("'402'") || tablas.get(2).contains("'402'"));
    }

    @Test
    public void filtrosYListaDeClientes() {
        assertEquals(Arrays.asList("Por codigo de pedido", "Por cliente", "Por fecha de emision"), NPedido.CargaTipoFiltrosPedido(6));
        int cliente = nuevoCliente();
        // Each client entry reads as the code, a spaced dash, and then the name.
        assertTrue(NPedido.CargaListaClientes(1).contains(cliente + " - Hospital Norte"));
    }

    @Test
    public void tablaDeProductosYSuPopUp() throws Exception {
        String prefijo = NInventarioTest.dosProductos();
        // A product row value joins code, description, brand and unit value with --. A second
        // argument of 2 switches to the pop-up link.
        String tabla = NPedido.CargarListaProductos(2, 1, 1, prefijo);
        assertTrue(tabla.contains("<tr id='" + prefijo + "A' value='" + prefijo + "A--Placa recta--Synthes--12.50'>"
                + "<td id='td75' align='center'><a href=javascript:AtrapaPedido('" + prefijo + "A');>" + prefijo + "A</a></td>"));
        assertTrue(tabla.contains(prefijo + "B--Tornillo cortical--Stryker--3.25"));
        assertTrue(NPedido.CargarListaProductos(2, 2, 1, prefijo).contains("javascript:AtrapaPedidoPopUp('" + prefijo + "B');"));
        assertTrue(NPedido.CargarListaProductos(1, 1, 1, "").contains(prefijo + "B"));
        // A type argument of 2 finds nothing for these type-1 products and returns the fixed
        // message.
        assertEquals("No existe información sobre este Tipo de Producto", NPedido.CargarListaProductos(2, 1, 2, prefijo));
    }

    @Test
    public void productosDeUnPaquete() throws Exception {
        String prefijo = NInventarioTest.dosProductos();
        NInventario.AsignaPaquetesInventario(new EInventario(prefijo + "A", null, null, 0, 0, 0), 405);
        NInventario.AsignaPaquetesInventario(new EInventario(prefijo + "B", null, null, 0, 0, 0), 405);
        String paquete = NPedido.CargarPaqueteProductos(405);
        // The products of a package are joined by //, and within each one the code, description,
        // unit value and stock are joined by --. An unknown package gives the string 0.
        assertTrue(paquete.contains(prefijo + "A--Placa recta--12.50--10//" + prefijo + "B--Tornillo cortical--3.25--4"));
        assertEquals("0", NPedido.CargarPaqueteProductos(999));
    }

    @Test
    public void registrarPedidoYSusLineas() throws Exception {
        String prefijo = NInventarioTest.dosProductos();
        int cliente = nuevoCliente();
        int pedido = nuevoPedido(cliente, prefijo);
        assertTrue(pedido > 0);
        // Each receipt detail line reads code, description, ordered quantity, received quantity
        // and value. Nothing has been received yet, so the last two are 0 and 0.00.
        assertEquals(prefijo + "A--Placa recta--2--0--0.00//" + prefijo + "B--Tornillo cortical--5--0--0.00",
                NPedido.CargarDetallesPedidoRecepcion(4, pedido, 0, ""));
        // An unknown product, or a product already on the order, gives 0, and so does a header for
        // an unknown client.
        assertEquals(0, NPedido.RegistraDetallesPedido(0, cliente, PACIENTE, 401, pedido, "nada" + prefijo, 1, 2, "ana"));
        assertEquals(0, NPedido.RegistraDetallesPedido(0, cliente, PACIENTE, 401, pedido, prefijo + "A", 1, 2, "ana"));
        assertEquals(0, NPedido.RegistraPedido(0, 999999, PACIENTE, 0, 0, "", 0, 1, "ana"));
        // Con el flag de actualizacion la cabecera cambia y las lineas se envian de nuevo.
        assertEquals(pedido, NPedido.RegistraPedido(1, cliente, new EPedido("Rosa Diaz", "Dr. Vega"), 0, pedido, "", 0, 1, "ana"));
        // Resending with the flag replaces the lines, so afterwards only B with quantity 3
        // remains.
        assertEquals(pedido, NPedido.RegistraDetallesPedido(1, cliente, PACIENTE, 0, pedido, prefijo + "B", 3, 1, "ana"));
        assertEquals(prefijo + "B--Tornillo cortical--3--0--0.00", NPedido.CargarDetallesPedidoRecepcion(4, pedido, 0, ""));
        assertTrue(NPedido.BuscaPedidoRecepcion(1, pedido, 0, "").contains("Rosa Diaz"));
        // Updating an unknown order returns 0.
        assertEquals(0, NPedido.RegistraPedido(1, cliente, PACIENTE, 0, 999999, "", 0, 1, "ana"));
    }

    @Test
    public void buscarPedidosParaLaRecepcion() throws Exception {
        int cliente = nuevoCliente();
        int primero = nuevoPedido(cliente, NInventarioTest.dosProductos());
        int segundo = nuevoPedido(cliente, NInventarioTest.dosProductos());
        // The row value joins code, date, client, patient and state. A new order is in state
        // REGISTRADO.
        String fila = "<tr id='" + primero + "' value='" + primero + "--" + HOY + "--Hospital Norte--Juan Perez--REGISTRADO'>"
                + "<td id='td75' align='center'><a href=javascript:AtrapaPedidoRecepcion('" + primero + "');>" + primero + "</a></td>";
        assertTrue(NPedido.BuscaPedidoRecepcion(1, primero, 0, "").contains(fila));
        // Mode 1 searches by order code, mode 2 by client and mode 3 by date. The client search
        // lists both of its orders.
        String delCliente = NPedido.BuscaPedidoRecepcion(2, 0, cliente, "");
        assertTrue(delCliente.contains(fila) && delCliente.contains("AtrapaPedidoRecepcion('" + segundo + "')"));
        assertTrue(NPedido.BuscaPedidoRecepcion(3, 0, 0, HOY).contains(fila));
        // With no match, the search returns a message while the details return the string 0.
        assertEquals("No se encuentra informacion de Pedidos", NPedido.BuscaPedidoRecepcion(1, 999999, 0, ""));
        assertEquals("0", NPedido.CargarDetallesPedidoRecepcion(4, 999999, 0, ""));
    }

    @Test
    public void registrarRecepcion() throws Exception {
        String prefijo = NInventarioTest.dosProductos();
        int pedido = nuevoPedido(nuevoCliente(), prefijo);
        // Receiving 1 of A at 50 returns the order code and moves the order to RECIBIDO.
        assertEquals(pedido, NPedido.RegistraRecepcionPedido(1, pedido, prefijo + "A", 1, 50f));
        assertTrue(NPedido.CargarDetallesPedidoRecepcion(4, pedido, 0, "").startsWith(prefijo + "A--Placa recta--2--1--50.00//"));
        assertTrue(NPedido.BuscaPedidoRecepcion(1, pedido, 0, "").contains("--RECIBIDO'>"));
        assertEquals(0, NPedido.RegistraRecepcionPedido(1, pedido, "nada" + prefijo, 1, 50f));
        // A code longer than its column makes the call throw SQLException instead of returning 0.
        assertThrows(SQLException.class, () -> NPedido.RegistraRecepcionPedido(1, pedido, Datos.LARGO, 1, 50f));
    }

    @Test
    public void reporteDePedidosPorClienteYEstado() throws Exception {
        int cliente = nuevoCliente();
        int pedido = nuevoPedido(cliente, NInventarioTest.dosProductos());
        // The last cell is the order total: 2 × 12.50 + 5 × 3.25 = 25.00 + 16.25 = 41.25.
        String fila = "<tr id='" + pedido + "' value='" + pedido + "--" + HOY + "--Hospital Norte--Juan Perez'>"
                + "<td id='td75' align='center'>" + pedido + "</td><td id='td150' align='center'>" + HOY + "</td>"
                + "<td id='td200' align='center'>Hospital Norte</td><td id='td200' align='center'>Juan Perez</td>"
                + "<td id='td75' align='center'>REGISTRADO</td><td id='td150' align='center'>ana</td>"
                + "<td id='td75' align='center'>41.25</td></tr>";
        // The report is filtered by mode: 1 lists all orders, 2 one client's orders and 3 one
        // state's orders. A RECIBIDO filter leaves out this REGISTRADO order.
        assertTrue(NPedido.CargarReportePedidos(1, 0, HOY, HOY, "").contains(fila));
        assertTrue(NPedido.CargarReportePedidos(2, cliente, HOY, HOY, "").contains(fila));
        assertTrue(NPedido.CargarReportePedidos(3, 0, HOY, HOY, "REGISTRADO").contains(fila));
        assertFalse(NPedido.CargarReportePedidos(3, 0, HOY, HOY, "RECIBIDO").contains(fila));
        assertEquals("No existe información sobre este Tipo de Pedido", NPedido.CargarReportePedidos(2, cliente, "2000-01-01", "2000-01-31", ""));
        // Deleting a client that still has an order returns 0.
        assertEquals(0, NCliente.EliminarCliente(cliente));
    }

    @Test
    public void notaDeEntregaEnPdf() throws Exception {
        String prefijo = NInventarioTest.dosProductos();
        int pedido = nuevoPedido(nuevoCliente(), prefijo);
        NPedido.GeneraReportePedido(pedido);
        // The delivery note's file name holds the order number, so textoPdf finds this order's
        // note.
        String texto = Datos.textoPdf("NotaEntrega_" + pedido + ".pdf");
        assertTrue(texto.contains("Pedido: " + pedido) && texto.contains("Paciente: Juan Perez"));
        assertTrue(texto.contains(prefijo + "A Placa recta") && texto.contains(prefijo + "B Tornillo cortical"));
        // Tambien con las clases en una carpeta con un espacio en su ruta.
        int otro = nuevoPedido(nuevoCliente(), prefijo);
        // Note generation is repeated with the project classes loaded from a path that contains a
        // space.
        Datos.conEspacioEnLaRuta(NPedido.class, "GeneraReportePedido", otro);
        assertTrue(Datos.textoPdf("NotaEntrega_" + otro + ".pdf").contains("Pedido: " + otro));
    }

    @Test
    public void reporteDePedidosEnPdf() throws Exception {
        // Un nombre mas largo que su columna se muestra entero, en dos renglones.
        int cliente = nuevoCliente("Hospital Metropolitano del Norte");
        int pedido = nuevoPedido(cliente, NInventarioTest.dosProductos());
        NPedido.GeneraReportesPedidos(2, cliente, HOY, HOY, "");
        String texto = Datos.textoPdf("ReportePedido_");
        // The long client name wraps onto two lines, so its first part follows the date while del
        // Norte appears separately.
        assertTrue(texto.contains("Fecha Emision") && texto.contains(pedido + " " + HOY + " Hospital Metropolitano"));
        assertTrue(texto.contains("Juan Perez") && texto.contains("del Norte"));
    }
}
