/*
 * Drives NInventario against a live database and checks the HTML strings, lists and PDF files it
 * returns. Most tests seed two type-1 products under a fresh code prefix with dosProductos and
 * then search by that prefix, so rows left from other runs don't interfere. The HTML table
 * builders are also fed a hand-made three-row ResultSet, to check that a row with an unreadable
 * cell is dropped whole. PDF output is read back from the working folder through Datos.textoPdf.
 */
package LORVOTIA.Negocio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import LORVOTIA.AccesoDatos.ADConexionMySQL;
import LORVOTIA.Entidades.EInventario;
import LORVOTIA.Entidades.ELog;

import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import net.sf.jasperreports.engine.JRException;

import org.junit.Test;

public class NInventarioTest {

    /**
     * Today's date as yyyy-mm-dd. It is the date expected inside table rows and also the from/to
     * range given to the reports; NPedidoTest reuses it.
     */
    static final String HOY = LocalDate.now().toString();

    /** Registra dos productos de tipo 1 cuyos codigos empiezan por el prefijo que devuelve. */
    static String dosProductos() {
        // The prefix is P plus ten unique digits, so the A and B codes have 12 characters and stay
        // under the 30-character limit noted on Datos.LARGO.
        String prefijo = "P" + Datos.unico();
        // The quantities 10 and 4 and the unit values 12.5 and 3.25 are the numbers that later
        // tests look for in tables, packages and reports.
        NInventario.RegistraNuevoInventario(1, new EInventario(prefijo + "A", "Placa recta", "Synthes", 12.5f, 1, 10));
        NInventario.RegistraNuevoInventario(1, new EInventario(prefijo + "B", "Tornillo cortical", "Stryker", 3.25f, 1, 4));
        return prefijo;
    }

    /** Tres filas: la 401 falla al leer su segunda columna, la 402 la quinta; la 403 se lee entera. */
    static ResultSet filasConUnaCeldaIlegible() throws Exception {
        // Each row has seven columns, and the two %s slots take either a zero date, which fails to
        // read, or today's date. Row 401 fails on column 2, row 402 fails on column 5, and row 403
        // reads fully.
        String fila = "SELECT %d, %s, 3, 4, %s, 6, 7";
        return ADConexionMySQL.ObtenerConexion().prepareStatement(String.format(fila, 401, "CAST('0000-00-00' AS DATE)", "CURDATE()")
                + " UNION ALL " + String.format(fila, 402, "CURDATE()", "CAST('0000-00-00' AS DATE)")
                + " UNION ALL " + String.format(fila, 403, "CURDATE()", "CURDATE()")).executeQuery();
    }

    @Test
    public void unaFilaIlegibleSeOmiteYLasDemasSeMuestran() throws Exception {
        ResultSet filas = filasConUnaCeldaIlegible();
        // The same ResultSet is handed to all five builders, and every table is still expected to
        // hold row 403. The connection is closed only after the list is built.
        List<String> tablas = Arrays.asList(NInventario.ObtenerCargaPaquetes(filas), NInventario.ObtenerTablaInventario(filas, 1),
                NInventario.ObtenerTablaConsultaInventario(filas, 1), NInventario.ObtenerTablaGeneraReporteInventario(filas),
                NInventario.ObtenerTablaGeneraReporteAuditoria(filas));
        ADConexionMySQL.Desconectar();
        for (String tabla : tablas) {
            // Each table must show row 403, with today's date taken from its second column, and
            // must not show row 401, whose second column fails.
            assertTrue(tabla.contains("<tr id='403' value='403--" + HOY) && !tabla.contains("'401'"));
        }
        // Una fila que falla a medias no deja su parte en la tabla.
        assertFalse(tablas.get(1).contains("'402'") || tablas.get(4).contains("'402'"));
    }

    @Test
    public void tiposDeProductoYFiltros() {
        assertEquals(Arrays.asList("Osteosintesis", "Instrumental", "Insumos"), NInventario.CargaTipoProductos(3));
        assertEquals(Arrays.asList("Por codigo", "Por descripcion", "Por tipo de producto"),
                NInventario.CargaTipoFiltrosInventario(5));
    }

    @Test
    public void registrarProductoEIngresarExistencias() throws Exception {
        EInventario producto = new EInventario("P" + Datos.unico(), "Placa recta", "Synthes", 12.5f, 1, 10);
        // A new product returns 2. Registering the same code again returns 0.
        assertEquals(2, NInventario.RegistraNuevoInventario(1, producto));
        assertEquals(0, NInventario.RegistraNuevoInventario(1, producto));
        producto.setCantidad(5);
        // RegistraInventario adds the object's Cantidad to the stored stock: 10 plus 5 gives the
        // 15 checked next. An unknown code returns 0.
        assertEquals(2, NInventario.RegistraInventario(2, producto));
        assertTrue(NInventario.CargaInventarioIngreso(1, 1, producto, producto.getCodigoProducto()).contains("<td id='td100' align='center'>15</td>"));
        producto.setCodigoProducto("P" + Datos.unico());
        assertEquals(0, NInventario.RegistraInventario(2, producto));
    }

    @Test
    public void paquetesDelInventario() throws Exception {
        String paquetes = NInventario.CargaTipoPaquetes(0);
        // Each package is rendered as a checkbox whose value is the package code and whose click
        // passes N plus that code. With argument 0, entry 407 is the checked one.
        assertTrue(paquetes.contains("value=401 onclick=ValidaCheckInventario('N401');>Placas de mano"));
        assertTrue(paquetes.contains("value=407 onclick=ValidaCheckInventario('N407'); checked>General"));
        // An unknown argument such as 999 returns the string 0 instead of HTML.
        assertEquals("0", NInventario.CargaTipoPaquetes(999));
        EInventario producto = new EInventario(dosProductos() + "A", null, null, 0, 0, 0);
        // Assigning a product to a package returns the package code. Assigning it again, or to the
        // unknown package 999, returns 0.
        assertEquals(401, NInventario.AsignaPaquetesInventario(producto, 401));
        assertEquals(0, NInventario.AsignaPaquetesInventario(producto, 401));
        assertEquals(0, NInventario.AsignaPaquetesInventario(producto, 999));
    }

    @Test
    public void tablaDeIngresoYSuPopUp() throws Exception {
        String prefijo = dosProductos();
        EInventario filtro = new EInventario();
        // The filter entity is empty, and the last argument is the search text. The prefix matches
        // both seeded products.
        String tabla = NInventario.CargaInventarioIngreso(1, 1, filtro, prefijo);
        // The row id is the code, and the row value joins code and description with --. The unit
        // value is printed with two decimals, so 12.5 becomes 12.50.
        assertTrue(tabla.contains("<tr id='" + prefijo + "A' value='" + prefijo + "A--Placa recta'>"
                + "<td id='td75' align='center'><a href=\"javascript:AtrapaInventario('" + prefijo + "A');\">" + prefijo + "A</a></td>"
                + "<td id='td150' align='center'>Placa recta</td><td id='td100' align='center'>Synthes</td>"
                + "<td id='td100' align='center'>12.50</td><td id='td100' align='center'>10</td></tr>"));
        assertTrue(tabla.contains(prefijo + "B--Tornillo cortical"));
        // A second argument of 2 switches the code link to the pop-up handler.
        assertTrue(NInventario.CargaInventarioIngreso(1, 2, filtro, prefijo).contains("javascript:AtrapaInventarioPopUp('" + prefijo + "B');"));
        filtro.setTipo(3);
        // When nothing matches, a fixed message comes back instead of an empty table.
        assertEquals("No existe información para mostrar", NInventario.CargaInventarioIngreso(3, 1, filtro, ""));
        assertEquals("No existe información para mostrar", NInventario.CargaInventarioIngreso(1, 1, filtro, "nada" + prefijo));
    }

    @Test
    public void tablaDeConsultaConSusEnlaces() throws Exception {
        String prefijo = dosProductos();
        String tabla = NInventario.CargaInventarioConsulta(1, 1, new EInventario(), prefijo);
        assertTrue(tabla.contains("<a href=\"javascript:EditaInventario('" + prefijo + "A','1');\">Editar</a>"));
        // Type 1 shows as class Implante and as type Osteosintesis. Each cell carries a value
        // attribute, and for the type that value is its number joined to its name, e.g.
        // 1--Osteosintesis.
        assertTrue(tabla.contains("<td value='1--Implante' class='tdClase' id='tdClase_" + prefijo + "B' align='center'>Implante</td>"
                + "<td value='1--Osteosintesis' class='tdTipo' id='tdTipo_" + prefijo + "B' align='center'>Osteosintesis</td>"
                + "<td value='3.25' class='tdValorUnitario' id='tdValor_" + prefijo + "B' align='center'>3.25</td>"));
        // Here the text is a description word, so product B is found without the prefix, and a
        // second argument of 2 gives the pop-up edit link.
        assertTrue(NInventario.CargaInventarioConsulta(2, 2, new EInventario(), "Tornillo").contains("javascript:EditaInventarioPopUp('" + prefijo + "B','2');"));
        assertEquals("No existe información para mostrar", NInventario.CargaInventarioConsulta(1, 1, new EInventario(), "nada" + prefijo));
    }

    @Test
    public void editarProductoConCodigoNuevo() throws Exception {
        String prefijo = dosProductos();
        EInventario editado = new EInventario(prefijo + "A", "Placa curva", null, 20f, 2, 0);
        // Editing A with the new code C updates its fields and renames it, returning 1. After
        // that, A is gone from the table.
        assertEquals(1, NInventario.EditaInventario(editado, prefijo + "C", 2));
        String tabla = NInventario.CargaInventarioConsulta(1, 1, new EInventario(), prefijo);
        assertTrue(tabla.contains(prefijo + "C--Placa curva--2--Equipo--2"));
        assertFalse(tabla.contains(prefijo + "A"));
        // Editing A again returns 0 because A no longer exists. Renaming B to C returns 0 because
        // C is already taken.
        assertEquals(0, NInventario.EditaInventario(editado, prefijo + "D", 2));
        editado.setCodigoProducto(prefijo + "B");
        assertEquals(0, NInventario.EditaInventario(editado, prefijo + "C", 2));
    }

    @Test
    public void reporteDeInventarioPorFechasYEstado() throws Exception {
        String prefijo = dosProductos();
        // A second stock entry of 7 for B is made today, so the general report lists B twice: once
        // with the registered 4 and once with the added 7.
        NInventario.RegistraInventario(2, new EInventario(prefijo + "B", null, null, 0, 0, 7));
        String todos = NInventario.CargarReporteInventario(1, 0, HOY, HOY);
        assertTrue(todos.contains(prefijo + "A--10--Placa recta--" + HOY));
        assertTrue(todos.contains(prefijo + "B--4--Tornillo cortical"));
        assertTrue(todos.contains(prefijo + "B--7--Tornillo cortical"));
        // With mode 2 and second argument 2, only the added stock is listed: B's 7 appears, but
        // its first 4 does not.
        String reposiciones = NInventario.CargarReporteInventario(2, 2, HOY, HOY);
        assertTrue(reposiciones.contains(prefijo + "B--7--"));
        assertFalse(reposiciones.contains(prefijo + "B--4--"));
        // A date range that holds no rows returns the fixed message.
        assertEquals("No existe información sobre este Tipo de Pedido", NInventario.CargarReporteInventario(1, 0, "2000-01-01", "2000-01-31"));
    }

    @Test
    public void reporteDeAuditoriaConElEmpleado() throws Exception {
        String accion = "Edita " + Datos.unico();
        // The action is logged under a new user whose employee Datos names Ana Paz. The audit row
        // must show that full name beside the action.
        NLog.InsertaLogTransaccion(new ELog("127.0.0.1", Datos.nuevoUsuario().getUsuario()), accion);
        String reporte = NInventario.CargarReporteAuditoria(1, HOY, HOY);
        assertTrue(reporte.contains("<td id='td100' align='center'>Ana Paz</td><td id='td150' align='center'>" + accion + "</td>"));
        assertEquals("No existe información sobre este Tipo de Pedido", NInventario.CargarReporteAuditoria(1, "2000-01-01", "2000-01-31"));
    }

    @Test
    public void reporteDeInventarioEnPdf() throws Exception {
        String prefijo = dosProductos();
        // The PDF is written to the working folder, and textoPdf reads the newest file whose name
        // holds the marker.
        NInventario.GeneraReportesIventario(1, HOY, HOY, 0);
        String texto = Datos.textoPdf("ReporteInventario_");
        assertTrue(texto.contains(prefijo + "A 10 Placa recta") && texto.contains(prefijo + "B 4 Tornillo cortical"));
        // A date with a time part makes report generation throw JRException.
        assertThrows(JRException.class, () -> NInventario.GeneraReportesIventario(1, HOY + " 00:00", HOY, 0));
        // Tambien con las clases en una carpeta con un espacio en su ruta.
        String otro = dosProductos();
        // The same call is repeated with the project classes copied under a path that contains a
        // space, and the new file must list the other prefix's product.
        Datos.conEspacioEnLaRuta(NInventario.class, "GeneraReportesIventario", 1, HOY, HOY, 0);
        assertTrue(Datos.textoPdf("ReporteInventario_").contains(otro + "A 10 Placa recta"));
    }

    @Test
    public void reporteDeAuditoriaEnPdf() throws Exception {
        String accion = "Elimina " + Datos.unico();
        NLog.InsertaLogTransaccion(new ELog("127.0.0.1", Datos.nuevoUsuario().getUsuario()), accion);
        NInventario.GeneraReportesAuditoria(1, HOY, HOY);
        // In the extracted text the name and the action run together with no space between them.
        assertTrue(Datos.textoPdf("ReporteAudtoria_").contains("Ana Paz" + accion));
    }
}
