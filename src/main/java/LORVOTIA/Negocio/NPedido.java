/*
 * Order business layer. The public wrappers pass their arguments to ADPedido. The Obtener* helpers
 * turn a returned ResultSet into either an HTML table string or a plain string, with fields joined
 * by "--" and rows joined by "//". Each table builder counts rows by jumping to the last row,
 * walks back from the first, escapes every cell with escaparHtml, and escapes every code placed in
 * a JavaScript link with escaparJs. The query wrappers call ADConexionMySQL.Desconectar only after
 * formatting, because the helpers still read the open ResultSet. The class holds no fields.
 */
package LORVOTIA.Negocio;

import LORVOTIA.AccesoDatos.ADConexionMySQL;
import LORVOTIA.AccesoDatos.ADPedido;
import LORVOTIA.Entidades.EPedido;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.html.HTML;

import net.sf.jasperreports.engine.JRException;

public class NPedido {
    
    /**
     * Pure pass-through: the empty ArrayList made first is replaced by the list ADPedido returns
     * for this catalog code, not filled.
     */
    public static ArrayList CargaTipoFiltrosPedido(int CodigoCatalogo) {
        ArrayList valorRetorno = new ArrayList();
        valorRetorno = ADPedido.CargaTipoFiltrosPedido(CodigoCatalogo);
        return valorRetorno;
    }
    /**
     * Replaces the five characters that can open a tag or entity or end a quoted attribute, so
     * cell text and the single-quoted id and value attributes keep their shape; for example a<b &
     * 'c' becomes a&lt;b &amp; &#39;c&#39;. Any object is accepted, and null becomes the text null
     * through String.valueOf.
     */
    private static String escaparHtml(Object valor) {
        String texto = String.valueOf(valor);
        StringBuilder sb = new StringBuilder(texto.length());
        for (char c : texto.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String escaparJs(String valor) {
        String texto = String.valueOf(valor);
        StringBuilder sb = new StringBuilder(texto.length());
        for (char c : texto.toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append("\\u").append(String.format("%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * A null ResultSet yields a fixed Spanish message instead of markup, so callers receive either
     * text or a table in the same String.
     */
    public static String CargarListaProductos(int operacionProducto, int operacionPopUp, int tipoProducto, String codigoProducto) throws SQLException {//operacionPopUp es para diferenciar si es JsP Pedido o JsP de PopUp Pedido
        ResultSet rsResultado = ADPedido.CargarListaProductos(operacionProducto, tipoProducto, codigoProducto);
        String valorRetorno = null;
        if (rsResultado == null) {
            valorRetorno = "No existe información sobre este Tipo de Producto";
        } else {
            valorRetorno = ObtenerTablaProductos(rsResultado, operacionPopUp);
        }
        // Runs only after the table is built, since ObtenerTablaProductos reads from the
        // still-open ResultSet.
        ADConexionMySQL.Desconectar();
        return valorRetorno;    
    }
    /**
     * Needs a scrollable ResultSet: last() and getRow() count the rows, then first() rewinds and
     * the loop calls next() once per row. An empty result counts 0 rows and gives just the opening
     * and closing table tags. Each row becomes a <tr> whose id is column 1 and whose value holds
     * columns 1 to 4 joined by "--"; for example P01, Gasa, Esteril, 12 gives id='P01'
     * value='P01--Gasa--Esteril--12'.
     */
    public static String ObtenerTablaProductos(ResultSet rsResultado, int operacionPopUp) throws SQLException {
        String codigoProducto = null;
        String cadena = null;
        rsResultado.last();
        int filas = rsResultado.getRow();
        rsResultado.first();
        ResultSetMetaData metadataEntrada = rsResultado.getMetaData();
        int columnas = metadataEntrada.getColumnCount();
        String valorRetorno = "<table border='1' id='tProductos' style='width: 100%;'>";
        for (int i = 0; i < filas; i++) {

            // Snapshot of the markup before this row; the catch restores it, so a half-written
            // <tr> never stays in the output and a failing row is simply left out.
            String tablaPrevia = valorRetorno;
            try {
                cadena = "";
                codigoProducto = "";
                // Each value is cast to the class the driver reports for its column, then turned
                // into text by concatenation. A null value becomes the text null. An unknown
                // class, a failed cast or a result with fewer than four columns throws, and the
                // row is dropped.
                codigoProducto = codigoProducto + Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1));

                cadena = cadena + Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1)) + "--" + Class.forName(metadataEntrada.getColumnClassName(2)).cast(rsResultado.getObject(2)) + "--" + Class.forName(metadataEntrada.getColumnClassName(3)).cast(rsResultado.getObject(3)) + "--" + Class.forName(metadataEntrada.getColumnClassName(4)).cast(rsResultado.getObject(4));

                valorRetorno = valorRetorno + "<tr id='" + escaparHtml(codigoProducto) + "' value='" + escaparHtml(cadena) + "'>";
                // Column position fixes the cell id: 1 gets td75 and the code link, 2 gets td150,
                // 3 gets td200, 4 gets td75 and every column past 4 gets td100.
                for (int j = 1; j <= columnas; j++) {
                    if (j == 1) {
                        codigoProducto = "";
                        valorRetorno = valorRetorno + "<td id='td75' align='center'>";
                        codigoProducto = codigoProducto + Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j));
                        // With operacionPopUp 1 the code links to AtrapaPedido, and with 2 to
                        // AtrapaPedidoPopUp; any other value leaves the first cell empty, with no
                        // code text at all.
                        if (operacionPopUp == 1) {//pUP de Pedido
                            // The code appears twice: escaped for JavaScript as the function
                            // argument and escaped for HTML as the visible link text.
                            valorRetorno = valorRetorno + "<a href=javascript:AtrapaPedido('" + escaparJs(codigoProducto) + "');>" + escaparHtml(codigoProducto) + "</a>";
                        } else if (operacionPopUp == 2) {//pUP de PopUp de Pedido
                            valorRetorno = valorRetorno + "<a href=javascript:AtrapaPedidoPopUp('" + escaparJs(codigoProducto) + "');>" + escaparHtml(codigoProducto) + "</a>";
                        }
                        valorRetorno = valorRetorno + "</td>";
                    } else if (j == 2) {
                        valorRetorno = valorRetorno + "<td id='td150' align='center'>";
                        valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j)));
                        valorRetorno = valorRetorno + "</td>";
                    } else if (j == 3) {
                        valorRetorno = valorRetorno + "<td id='td200' align='center'>";
                        valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j)));
                        valorRetorno = valorRetorno + "</td>";
                    } else if (j == 4) {
                        valorRetorno = valorRetorno + "<td id='td75' align='center'>";
                        valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j)));
                        valorRetorno = valorRetorno + "</td>";
                    } else {
                        valorRetorno = valorRetorno + "<td id='td100' align='center'>";
                        valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j)));
                        valorRetorno = valorRetorno + "</td>";
                    }
                }
                valorRetorno = valorRetorno + "</tr>";
            } catch (Exception ex) {
                valorRetorno = tablaPrevia;
                // The logger is named after the javax.swing.text.html.HTML class, so these entries
                // appear under that name rather than NPedido.
                Logger.getLogger(HTML.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Runs whether the row succeeded or failed, so one bad row does not stop the rest; its
            // return value goes unchecked because the loop bound already came from the row count.
            rsResultado.next();
        }
        valorRetorno = valorRetorno + "</table>";
        return valorRetorno;
    }

    public static ArrayList CargaListaClientes(int operacion) {
        ArrayList valorRetorno = new ArrayList();
        valorRetorno = ADPedido.CargaListaClientes(operacion);
        return valorRetorno;
    }

    /**
     * Sends operacion 1 to ADPedido.RegistraPedido; RegistraDetallesPedido sends the same
     * arguments with operacion 2. From entPedido, which must not be null, only the
     * getPacientePedido and getMedicoPedido values are passed on, and the int result is returned
     * as ADPedido gives it.
     */
    public static int RegistraPedido(int flagActualizacion, int Cliente, EPedido entPedido, int Paquete, int CodigoPedido, String CodigoProducto, int cantidad, int numeroItems, String usuarioRegistra) {
        int valorRetorno = 0;
        int operacion = 1;
        valorRetorno = ADPedido.RegistraPedido(flagActualizacion, operacion, Cliente, entPedido.getPacientePedido(), entPedido.getMedicoPedido(), Paquete, CodigoPedido, CodigoProducto, cantidad, numeroItems, usuarioRegistra);
        return valorRetorno;
    }

    /**
     * Identical to RegistraPedido except that operacion is 2; what each operacion does is decided
     * inside ADPedido.
     */
    public static int RegistraDetallesPedido(int flagActualizacion, int Cliente, EPedido entPedido, int Paquete, int CodigoPedido, String CodigoProducto, int cantidad, int numeroItems, String usuarioRegistra) {
        int valorRetorno = 0;
        int operacion = 2;
        valorRetorno = ADPedido.RegistraPedido(flagActualizacion, operacion, Cliente, entPedido.getPacientePedido(), entPedido.getMedicoPedido(), Paquete, CodigoPedido, CodigoProducto, cantidad, numeroItems, usuarioRegistra);
        return valorRetorno;
    }
    /**
     * Report generation is done entirely by ADPedido; Desconectar follows it here.
     */
    public static void GeneraReportePedido(int codigoPedido) throws JRException, IOException, SQLException{               
          ADPedido.GeneraReportePedido(codigoPedido);
         ADConexionMySQL.Desconectar();
    }
    /**
     * Returns "0" only when ADPedido gives no ResultSet; a package with zero rows yields an empty
     * string, so callers must treat both as "nothing found".
     */
    public static String CargarPaqueteProductos(int codigoPaquete) throws SQLException, ClassNotFoundException {
        ResultSet rsResultado = ADPedido.CargarPaqueteProductos(codigoPaquete);
        String valorRetorno = null;
        if (rsResultado == null) {
            valorRetorno = "0";
        } else {
            valorRetorno = ObtenerCargaPaquetes(rsResultado);
        }
        ADConexionMySQL.Desconectar();
        return valorRetorno;
    }

    /**
     * Flattens four columns per row into a--b--c--d and puts "//" only between rows; for example
     * two rows give 1--X--Y--2//3--Z--W--4, with no trailing separator. There is no per-row try
     * here, so an unknown class, a failed cast or a missing column ends the whole call with an
     * exception.
     */
    public static String ObtenerCargaPaquetes(ResultSet rsResultado) throws SQLException, ClassNotFoundException {
        rsResultado.last();
        int filas = rsResultado.getRow();
        rsResultado.first();
        ResultSetMetaData metadataEntrada = rsResultado.getMetaData();
        String valorRetorno = "";
        for (int i = 0; i < filas; i++) {
            valorRetorno = valorRetorno + Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1)) + "--" + Class.forName(metadataEntrada.getColumnClassName(2)).cast(rsResultado.getObject(2)) + "--" + Class.forName(metadataEntrada.getColumnClassName(3)).cast(rsResultado.getObject(3)) + "--" + Class.forName(metadataEntrada.getColumnClassName(4)).cast(rsResultado.getObject(4));
            if (i != (filas - 1)) {
                valorRetorno = valorRetorno + "//";
            }
            rsResultado.next();
        }
        return valorRetorno;
    }
    /**
     * Builds the order table the same way as ObtenerTablaProductos, but the row value carries five
     * columns, so a row with fewer is dropped. The code cell always links to
     * AtrapaPedidoRecepcion. Cell ids are td75 for column 1, td150 for column 2 and td200 for
     * every column from 3 on.
     */
    public static String ObtenerTablaPedidos(ResultSet rsResultado) throws SQLException {
        String codigoPedido = null;
        String cadena = null;
        rsResultado.last();
        int filas = rsResultado.getRow();
        rsResultado.first();
        ResultSetMetaData metadataEntrada = rsResultado.getMetaData();
        int columnas = metadataEntrada.getColumnCount();
        String valorRetorno = "<table border='1' id='tProductos' style='width: 100%;'>";
        for (int i = 0; i < filas; i++) {

            // Same rollback point as in the product table: a failing row is logged and omitted
            // while the remaining rows continue.
            String tablaPrevia = valorRetorno;
            try {
                cadena = "";
                codigoPedido = "";
                codigoPedido = codigoPedido + Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1));

                cadena = cadena + Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1)) + "--" + Class.forName(metadataEntrada.getColumnClassName(2)).cast(rsResultado.getObject(2)) + "--" + Class.forName(metadataEntrada.getColumnClassName(3)).cast(rsResultado.getObject(3)) + "--" + Class.forName(metadataEntrada.getColumnClassName(4)).cast(rsResultado.getObject(4)) + "--" + Class.forName(metadataEntrada.getColumnClassName(5)).cast(rsResultado.getObject(5)) ;

                valorRetorno = valorRetorno + "<tr id='" + escaparHtml(codigoPedido) + "' value='" + escaparHtml(cadena) + "'>";
                for (int j = 1; j <= columnas; j++) {
                    if (j == 1) {
                        codigoPedido = "";
                        valorRetorno = valorRetorno + "<td id='td75' align='center'>";
                        codigoPedido = codigoPedido + Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j));
                        valorRetorno = valorRetorno + "<a href=javascript:AtrapaPedidoRecepcion('" + escaparJs(codigoPedido) + "');>" + escaparHtml(codigoPedido) + "</a>";
                        valorRetorno = valorRetorno + "</td>";
                    } else if (j == 2) {
                        valorRetorno = valorRetorno + "<td id='td150' align='center'>";
                        valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j)));
                        valorRetorno = valorRetorno + "</td>";
                    } else if (j == 3) {
                        valorRetorno = valorRetorno + "<td id='td200' align='center'>";
                        valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j)));
                        valorRetorno = valorRetorno + "</td>";
                    } else if (j == 4) {
                        valorRetorno = valorRetorno + "<td id='td200' align='center'>";
                        valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j)));
                        valorRetorno = valorRetorno + "</td>";
                    } else {
                        valorRetorno = valorRetorno + "<td id='td200' align='center'>";
                        valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j)));
                        valorRetorno = valorRetorno + "</td>";
                    }
                }
                valorRetorno = valorRetorno + "</tr>";
            } catch (Exception ex) {
                valorRetorno = tablaPrevia;
                Logger.getLogger(HTML.class.getName()).log(Level.SEVERE, null, ex);
            }
            rsResultado.next();
        }
       
        valorRetorno = valorRetorno + "</table>";
        return valorRetorno;
    }
    /**
     * Passes all four filters unchanged to ADPedido.BuscaPedidoRecepcion; a null result gives a
     * fixed message, otherwise the clickable order table.
     */
    public static String BuscaPedidoRecepcion(int operacion, int codigoPedido, int codigoCliente, String fechaEmision) throws SQLException, ClassNotFoundException{
        String valorRetorno=null;
        ResultSet rsResultado=ADPedido.BuscaPedidoRecepcion(operacion, codigoPedido, codigoCliente, fechaEmision);
        if(rsResultado==null){
            valorRetorno="No se encuentra informacion de Pedidos";
        }else{
            valorRetorno = ObtenerTablaPedidos(rsResultado);
        }
        ADConexionMySQL.Desconectar();
        return valorRetorno;
    }
     /**
      * Runs the same ADPedido.BuscaPedidoRecepcion query as BuscaPedidoRecepcion but returns the
      * rows as a delimited string, not HTML: "0" for a null result and "" for zero rows.
      */
     public static String CargarDetallesPedidoRecepcion(int operacion, int codigoPedido, int codigoCliente, String fechaEmision) throws SQLException, ClassNotFoundException {
        ResultSet rsResultado = ADPedido.BuscaPedidoRecepcion(operacion, codigoPedido, codigoCliente, fechaEmision);
        String valorRetorno = null;
        if (rsResultado == null) {
            valorRetorno = "0";
        } else {
            valorRetorno = ObtenerDatosPedidoDetalle(rsResultado);
        }
        ADConexionMySQL.Desconectar();
        return valorRetorno;
    }

    /**
     * Same flattening as ObtenerCargaPaquetes but with five fields per row, for example
     * 7--A--B--C--D//8--E--F--G--H; errors are not caught per row.
     */
    public static String ObtenerDatosPedidoDetalle(ResultSet rsResultado) throws SQLException, ClassNotFoundException {
        rsResultado.last();
        int filas = rsResultado.getRow();
        rsResultado.first();
        ResultSetMetaData metadataEntrada = rsResultado.getMetaData();
        String valorRetorno = "";
        for (int i = 0; i < filas; i++) {
            valorRetorno = valorRetorno + Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1)) + "--" + Class.forName(metadataEntrada.getColumnClassName(2)).cast(rsResultado.getObject(2)) + "--" + Class.forName(metadataEntrada.getColumnClassName(3)).cast(rsResultado.getObject(3)) + "--" + Class.forName(metadataEntrada.getColumnClassName(4)).cast(rsResultado.getObject(4)) + "--" + Class.forName(metadataEntrada.getColumnClassName(5)).cast(rsResultado.getObject(5));
            if (i != (filas - 1)) {
                valorRetorno = valorRetorno + "//";
            }
            rsResultado.next();
        }
        return valorRetorno;
    }
     /**
      * The starting value 1 is overwritten by ADPedido's result; codigoPorcentaje is passed on as
      * a float without change.
      */
     public static int RegistraRecepcionPedido(int operacion, int codigoPedido, String codigoProducto, int cantidadRecepcion, float codigoPorcentaje) throws SQLException{
        int valorRetorno=1;
        valorRetorno=ADPedido.RegistraRecepcionPedido(operacion, codigoPedido, codigoProducto, cantidadRecepcion, codigoPorcentaje);
        return valorRetorno;
        
    }
      
    /**
     * The client, the two date strings and estadoPedido go to ADPedido exactly as given; a null
     * ResultSet gives a fixed message, otherwise the report table.
     */
    public static String CargarReportePedidos(int operacion, int cliente, String fechaInicio, String fechaFin, String estadoPedido) throws SQLException {
        ResultSet rsResultado = ADPedido.CargarReportePedidos(operacion, cliente, fechaInicio, fechaFin, estadoPedido);
        String valorRetorno = null;
        if (rsResultado == null) {
            valorRetorno = "No existe información sobre este Tipo de Pedido";
        } else {
            valorRetorno = ObtenerTablaGeneraReportePedido(rsResultado);
        }
        ADConexionMySQL.Desconectar();
        return valorRetorno;
    } 

    /**
     * Starts with a fixed header row of seven labelled cells, then adds one row per record; unlike
     * the other tables, column 1 is plain escaped text, not a link. Body ids follow the header
     * widths: td75 for columns 1, 5 and 7 onward, td150 for 2 and 6, td200 for 3 and 4. The body
     * writes as many cells as the result has columns, whatever the header count.
     */
    public static String ObtenerTablaGeneraReportePedido(ResultSet rsResultado) throws SQLException {
        String codigoPedido = null;
        String cadena = null;
        rsResultado.last();
        int filas = rsResultado.getRow();
        rsResultado.first();
        ResultSetMetaData metadataEntrada = rsResultado.getMetaData();
        int columnas = metadataEntrada.getColumnCount();
        String valorRetorno = "<table border='1' id='tProductos' align='left' style='width: 100%;'>"
                + "<tr style='background-color:#1E4EC9; color: white; '>"
                + "<td id='Ctd75' align='center' style='font-size: medium'>Pedido</td>"
                + "<td id='Ctd150' align='center'>Fecha Emision</td>"
                + "<td id='Ctd200' align='center'>Cliente</td>"
                + "<td id='Ctd200' align='center'>Paciente</td>"              
                + "<td id='Ctd75' align='center'>Estado</td>"
                + "<td id='Ctd150' align='center'>Usuario</td>"
                + "<td id='Ctd75' align='center'>Total</td> </tr>";
                    for (int i = 0; i < filas; i++) {

            String tablaPrevia = valorRetorno;
            try {
                cadena = "";
                codigoPedido = "";
                codigoPedido = codigoPedido + Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1));

                // The value attribute carries only the first four columns joined by "--", even
                // when more columns are shown as cells.
                cadena = cadena + Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1)) + "--" + Class.forName(metadataEntrada.getColumnClassName(2)).cast(rsResultado.getObject(2)) + "--" + Class.forName(metadataEntrada.getColumnClassName(3)).cast(rsResultado.getObject(3)) + "--" + Class.forName(metadataEntrada.getColumnClassName(4)).cast(rsResultado.getObject(4));

                valorRetorno = valorRetorno + "<tr id='" + escaparHtml(codigoPedido) + "' value='" + escaparHtml(cadena) + "'>";
                
                for (int j = 1; j <= columnas; j++) {
                    if (j == 1) {
                        codigoPedido = "";
                        valorRetorno = valorRetorno + "<td id='td75' align='center'>";
                        codigoPedido = codigoPedido + Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j));
                        valorRetorno = valorRetorno + escaparHtml(codigoPedido);
                        valorRetorno = valorRetorno + "</td>";
                    } else if (j == 2) {
                        valorRetorno = valorRetorno + "<td id='td150' align='center'>";
                        valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j)));
                        valorRetorno = valorRetorno + "</td>";
                    } else if (j == 3 || j == 4) {
                        valorRetorno = valorRetorno + "<td id='td200' align='center'>";
                        valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j)));
                        valorRetorno = valorRetorno + "</td>";
                    } else if (j == 6) {
                        valorRetorno = valorRetorno + "<td id='td150' align='center'>";
                        valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j)));
                        valorRetorno = valorRetorno + "</td>";
                    } else {
                        valorRetorno = valorRetorno + "<td id='td75' align='center'>";
                        valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j)));
                        valorRetorno = valorRetorno + "</td>";
                    }
                }
            
                valorRetorno = valorRetorno + "</tr>";
            } catch (Exception ex) {
                valorRetorno = tablaPrevia;
                Logger.getLogger(HTML.class.getName()).log(Level.SEVERE, null, ex);
            }
            rsResultado.next();
        }
        // Besides closing the table opened here, this string also closes a div, a cell, a row and
        // an outer table that this method never opens, so the page receiving the markup must
        // already have opened them for the nesting to match.
        valorRetorno = valorRetorno + "</table></div></td></tr></table>";
        return valorRetorno;
    }
  /**
   * Passes every filter unchanged to ADPedido.GeneraReportesPedidos; unlike GeneraReportePedido,
   * no Desconectar call follows here.
   */
  public static void GeneraReportesPedidos(int operacionE, int clienteE, String fechaInicioE, String fechaFinE, String estadoPedido) throws IOException, JRException, SQLException {
        ADPedido.GeneraReportesPedidos(operacionE, clienteE, fechaInicioE, fechaFinE, estadoPedido);      
        
    }
      
}
