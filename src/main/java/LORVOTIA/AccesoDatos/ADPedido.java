/*
 * Runs the order workflow against MySQL stored procedures and builds order reports as PDF files
 * with JasperReports. Each method gets a connection from ADConexionMySQL, binds its arguments by
 * position to one procedure call, and reads the first result set. Methods that return lists or
 * ints copy what they need and then disconnect. Methods that return a ResultSet leave the
 * connection open so the caller can keep reading. All methods write the shared static field
 * resultado.
 */
package LORVOTIA.AccesoDatos;

import java.io.IOException;
import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

//Referencia de librerias para imprimir Reportes Jasper
public class ADPedido {

    /**
     * Holds the result set of the most recent call from any method; each method reassigns it, so
     * it only reflects the latest query and is never read back across calls.
     */
    private static ResultSet resultado = null;

    //METODO QUE CARGA EL COMBO CON LOS FILTROS DADOS DESDE LA TABLA VISTA.
    public static ArrayList CargaTipoFiltrosPedido(int CodigoCatalogo) {

        ArrayList valorRetorno = new ArrayList();

        try {

            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_CONSULTA_CATALOGO_PARAMETRIZACION(?)}");
            proc.setInt(1, CodigoCatalogo);

            proc.execute();

            resultado = proc.getResultSet();

            // Takes column nombre_detalle from every row in the order the procedure returns them;
            // a result with no rows gives an empty list, not null.
            while (resultado.next()) {
                valorRetorno.add(resultado.getString("nombre_detalle"));
            }
            // Disconnecting both here and in the catch releases the connection on either path; SQL
            // errors then reach the caller unchecked as RuntimeException.
            ADConexionMySQL.Desconectar();
        } catch (SQLException e) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(e);
        }

        return valorRetorno;
    }

    //METODO QUE LLENA LA TABLA CON LOS PRODUCTOS SEGUN FILTRO LINEA, CATEGORIA.
    public static ResultSet CargarListaProductos(int operacionProducto, int tipoProducto, String codigoProducto) throws SQLException {
        // Cleared first so a failure before the new query leaves no earlier result set in the
        // shared field.
        resultado = null;

        ResultSet valorRetorno = null;

        try {

            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_CONSULTA_PRODUCTOS(?,?,?)}");
            proc.setInt(1, operacionProducto);
            proc.setInt(2, tipoProducto);
            proc.setString(3, codigoProducto);

            proc.execute();

            resultado = proc.getResultSet();

            // next() already moves the cursor onto row one, so the caller must read that row
            // before advancing (for example with do/while); a result with no rows returns null
            // instead of an empty set.
            if (resultado.next()) {
                valorRetorno = resultado;
            }
        } catch (SQLException e) {
            ADConexionMySQL.Desconectar();
            throw e;
        }

        // On success the connection is not closed here, because the returned ResultSet still reads
        // from it; it is closed only on failure, after which the original SQLException is
        // rethrown.
        return valorRetorno;
    }

    //METODO QUE CARGA LOS CLIENTES EXISTENTE EN LA BASE DE DATOS.
    public static ArrayList CargaListaClientes(int operacion) {

        ArrayList valorRetorno = new ArrayList();

        try {

            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_CONSULTA_CLIENTE(?)}");
            proc.setInt(1, operacion);

            proc.execute();

            resultado = proc.getResultSet();

            while (resultado.next()) {
                // Reads the first column by position, so the list depends on the column order of
                // PRO_CONSULTA_CLIENTE.
                valorRetorno.add(resultado.getString(1));
            }
            ADConexionMySQL.Desconectar();
        } catch (SQLException e) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(e);
        }

        return valorRetorno;
    }

    //METODO QUE regitra LOS PEDIDOS DE LOS MEDICOS EN LA BASE DE DATOS.
    public static int RegistraPedido(int flagActualizacion,int operacion, int Cliente, String Paciente, String Medico, int Paquete
            , int CodigoPedido, String CodigoProducto, int cantidad, int numeroItems, String usuarioRegistra) {
        int valorRetorno = 0;

        try {

            // Eleven placeholders bound in the order of the method's parameters; the order must
            // match the procedure's signature, because a swapped int still binds without error.
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_REGISTRA_PEDIDO(?,?,?,?,?,?,?,?,?,?,?)}");
            proc.setInt(1, flagActualizacion);
            proc.setInt(2, operacion);
            proc.setInt(3, Cliente);
            proc.setString(4, Paciente);
            proc.setString(5, Medico);
            proc.setInt(6, Paquete);
            proc.setInt(7, CodigoPedido);
            proc.setString(8, CodigoProducto);
            proc.setInt(9, cantidad);
            proc.setInt(10, numeroItems);
            proc.setString(11, usuarioRegistra);
            proc.execute();

            resultado = proc.getResultSet();

            // Keeps the first column of the last row, so with several rows only the final value
            // survives; with no rows the method returns 0.
            while (resultado.next()) {
                valorRetorno = resultado.getInt(1);
            }
            ADConexionMySQL.Desconectar();
        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(ex);
        }

        return valorRetorno;
    }
    //REPORTE PEDIDO

    public static void GeneraReportePedido(int codigoPedido) throws JRException, IOException, SQLException {
        JasperReport report;
        JasperPrint jpPedido;
        try {
            //instanciamos un HashMap para agregar los parametros antes de gernerar el PDF
            Map parametros = new HashMap();
            //si ya existen datos, se borran
            parametros.clear();
            // Parameter key CodigoPedido must match the parameter name declared in the template,
            // or the report is filled without a filter value.
            parametros.put("CodigoPedido", codigoPedido);
            // The template is loaded from the classpath beside this class and compiled again on
            // every call.
            InputStream archivo = ADPedido.class.getResourceAsStream("ADNotaEntrega.jrxml");
            report = JasperCompileManager.compileReport(archivo);
            // Filling runs the template's own query on the application connection, then the result
            // is exported to a PDF named after the order, so order 42 gives NotaEntrega_42.pdf and
            // a later run for 42 writes to the same name.
            jpPedido = JasperFillManager.fillReport(report, parametros, ADConexionMySQL.ObtenerConexion());
            //Para exportar el documento en formato PDF.
            JasperExportManager.exportReportToPdfFile(jpPedido, "C:\\INV_SINERCOM\\NOTA_ENTREGA\\NotaEntrega_" + codigoPedido + ".pdf");

        } catch (JRException | JRRuntimeException ex) {
            // Only Jasper exceptions disconnect here; an IOException or SQLException from the
            // connection leaves the method without this cleanup.
            ADConexionMySQL.Desconectar();
            throw ex;
        }
    }

    //METODO QUE CARGA LOS PRODUCTOS DE UN PAQUETE DETERMINADO
    public static ResultSet CargarPaqueteProductos(int codigoPaquete) throws SQLException {
        resultado = null;

        ResultSet valorRetorno = null;

        try {

            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_CARGA_PAQUETE_PRODUCTOS(?)}");
            proc.setInt(1, codigoPaquete);

            proc.execute();

            resultado = proc.getResultSet();

            // Same cursor rule as the product list: row one is already current, and an empty
            // package returns null.
            if (resultado.next()) {
                valorRetorno = resultado;
            }
        } catch (SQLException e) {
            ADConexionMySQL.Desconectar();
            throw e;
        }
        return valorRetorno;
    }

    //METODO QUE MUESTRA LA LISTA DE PEDIDOS SRUN EL CORRELATIVO
    public static ResultSet BuscaPedidoRecepcion(int operacion, int codigoPedido, int codigoCliente, String fechaEmision) throws SQLException {
        resultado = null;

        ResultSet valorRetorno = null;

        try {

            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_CONSULTA_PEDIDOS(?,?,?,?)}");
            proc.setInt(1, operacion);
            proc.setInt(2, codigoPedido);
            proc.setInt(3, codigoCliente);
            proc.setString(4, fechaEmision);

            proc.execute();

            resultado = proc.getResultSet();

            // The returned set is positioned on its first order row; with no matching order the
            // caller gets null.
            if (resultado.next()) {
                valorRetorno = resultado;
            }
        } catch (SQLException e) {
            ADConexionMySQL.Desconectar();
            throw e;
        }

        return valorRetorno;
    }
    //METODO QUE REGITRA LOS PORCENTAJE
    //FUNCIONALIDAD DE RECEPCION DE PEDIDOS

    public static int RegistraRecepcionPedido(int operacion, int codigoPedido, String codigoProducto, int cantidadRecepcion, float codigoPorcentaje) throws SQLException {

        resultado = null;

        // Starts at 1, so a call whose procedure returns no rows reports 1, unlike RegistraPedido
        // which reports 0.
        int valorRetorno = 1;

        try {

            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_REGISTRA_RECEPCION_PEDIDO(?,?,?,?,?)}");
            proc.setInt(1, operacion);
            proc.setInt(2, codigoPedido);
            proc.setString(3, codigoProducto);
            proc.setInt(4, cantidadRecepcion);
            proc.setFloat(5, codigoPorcentaje);

            proc.execute();

            resultado = proc.getResultSet();

            while (resultado.next()) {
                valorRetorno = resultado.getInt(1);
            }
            ADConexionMySQL.Desconectar();
        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
            // Rethrows the checked SQLException instead of wrapping it, so callers must catch it.
            throw ex;
        }

        return valorRetorno;

    }

    //METODO PARA GENERAR REPORTE DE PEDIDOS
    public static ResultSet CargarReportePedidos(int operacion, int cliente, String fechaInicio, String fechaFin, String estadoPedido) throws SQLException {
        resultado = null;

        ResultSet valorRetorno = null;

        try {

            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_GENERA_REPORTES(?,?,?,?,?)}");
            proc.setInt(1, operacion);
            proc.setInt(2, cliente);
            proc.setString(3, fechaInicio);
            proc.setString(4, fechaFin);
            proc.setString(5, estadoPedido);

            proc.execute();

            resultado = proc.getResultSet();

            // Positioned on the first report row; an empty range or filter returns null.
            if (resultado.next()) {
                valorRetorno = resultado;
            }
        } catch (SQLException e) {
            ADConexionMySQL.Desconectar();
            throw e;
        }
        return valorRetorno;
    }
    //REPORTE PEDIDO

    public static void GeneraReportesPedidos(int operacionE, int clienteE, String fechaInicioE, String fechaFinE, String estadoPedido) throws JRException, IOException, SQLException {
        JasperReport report;
        JasperPrint jpPedido;
        try {
            //instanciamos un HashMap para agregar los parametros antes de gernerar el PDF
            Map parametros = new HashMap();
            //si ya existen datos, se borran
            parametros.clear();
            // The five keys must match the template's parameter names and carry the same filters
            // that CargarReportePedidos sends to PRO_GENERA_REPORTES.
            parametros.put("operacion", operacionE);
            parametros.put("cliente", clienteE);
            parametros.put("fechaInicio", fechaInicioE);
            parametros.put("fechaFin", fechaFinE);
            parametros.put("estadoPedido", estadoPedido);
            InputStream archivo = ADPedido.class.getResourceAsStream("ADReportePedido.jrxml");
            report = JasperCompileManager.compileReport(archivo);
            jpPedido = JasperFillManager.fillReport(report, parametros, ADConexionMySQL.ObtenerConexion());

            //Tomando la fecha del sistema para agregarselo al nombre del reporte
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            // Formatted as yyyyMMddHHmmssSSS, a 17-digit stamp down to the millisecond, so
            // repeated runs write new files instead of reusing one name.
            Date fechaActual = new Date();
            String fecha = dateFormat.format(fechaActual);

            //Para exportar el documento en formato PDF.
            JasperExportManager.exportReportToPdfFile(jpPedido, "C:\\INV_SINERCOM\\REPORTE_PEDIDOS\\ReportePedido_" + fecha + ".pdf");
            // This report disconnects after export on success, unlike GeneraReportePedido.
            ADConexionMySQL.Desconectar();
        } catch (JRException | JRRuntimeException ex) {
            ADConexionMySQL.Desconectar();
            throw ex;
        }
    }
}
