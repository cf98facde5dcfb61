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

/**
 Accesos a Datos
 */
public class ADInventario {

    // Variable en la cual va obtener la informacion en la consulta
    private static ResultSet resultado = null;

    /**
     * Reads catalogue entries with the same procedure as ADCliente.CargaTiposClientes. Returns an
     * empty list when there are no rows. An SQLException closes the connection and reaches the
     * caller, wrapped in a RuntimeException where the method declares none.
     */
    public static ArrayList CargaTipoProductos(int CodigoCatalogo) {
        ArrayList valorRetorno = new ArrayList();
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_CONSULTA_CATALOGO_PARAMETRIZACION(?)}");
            proc.setInt(1, CodigoCatalogo);
            proc.execute();

            resultado = proc.getResultSet();
            while (resultado.next()) {
                valorRetorno.add(resultado.getString("nombre_detalle"));
            }
            ADConexionMySQL.Desconectar();
        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(ex);
        }
        return valorRetorno;
    }
    //  Nombre: IngresaInventario
    //  Debcipcion: permite el ingreso de productos al inventario

    public static int IngresaInventario(int operacion, String codigoProducto, String descripcion,
            String marca, float valor, int tipoproducto, int cantidad) {

        // Starts at 1, not 0 as in ADCliente, and stays 1 when no row comes back.
        int valorRetorno = 1;
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_REGISTRA_INVENTARIO(?,?,?,?,?,?,?)}");
            proc.setInt(1, operacion);
            proc.setString(2, codigoProducto);
            proc.setString(3, descripcion);
            proc.setString(4, marca);
            proc.setFloat(5, valor);
            proc.setInt(6, tipoproducto);
            proc.setInt(7, cantidad);
            proc.execute();

            resultado = proc.getResultSet();
            // The loop keeps reading, so with several rows the last row's first column is
            // returned.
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

    /**
     * Returns the live ResultSet already moved onto its first row. A caller must read that current
     * row before calling next(), or the first row is skipped. Returns null when empty.
     */
    public static ResultSet CargaTipoPaquetes(int CodigoCatalogo) {
        resultado = null;

        ResultSet valorRetorno = null;
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_CONSULTA_PAQUETES_INVENTARIO(?)}");
            proc.setInt(1, CodigoCatalogo);

            proc.execute();

            resultado = proc.getResultSet();
            // The early return skips Desconectar, so the connection stays open and the returned
            // ResultSet remains readable. It is closed here only when no rows came back.
            if (resultado.next()) {
                valorRetorno = resultado;

                return valorRetorno;
            }
            ADConexionMySQL.Desconectar();

        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(ex);
        }
        return valorRetorno;
    }

    //  Nombre: AsignaPaquetesInventario
    //  Debcipcion: Permite la asignacion que productos pertenence una 
    //  cierto paquete
    public static int AsignaPaquetesInventario(String codigoProducto, int PaqueteProducto) {
        // Starts at 1 and keeps the first column of the last row returned. It stays 1 when there
        // is no row.
        int valorRetorno = 1;
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_ASIGNA_PAQUETES_INVENTARIO(?,?)}");
            proc.setString(1, codigoProducto);
            proc.setInt(2, PaqueteProducto);
            proc.execute();

            resultado = proc.getResultSet();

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

    //  Nombre: CargaInventarioIngreso
    //  Debcipcion: Permite cargar la informacion respectiva de una operacion
    //              especifica
    public static ResultSet CargaInventarioIngreso(int operacion, int tipoProducto, String parametroBusqueda) throws SQLException {

        // The ResultSet is returned positioned on its first row, or null when there are no rows.
        // An SQLException closes the connection and is thrown on. Otherwise the connection is not
        // closed here, so the caller can still read.
        resultado = null;

        ResultSet valorRetorno = null;
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_CONSULTA_INVENTARIO(?,?,?)}");
            proc.setInt(1, operacion);
            proc.setInt(2, tipoProducto);
            proc.setString(3, parametroBusqueda);

            proc.execute();

            resultado = proc.getResultSet();
            if (resultado.next()) {
                valorRetorno = resultado;

            }

        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
            throw ex;
        }
        return valorRetorno;
    }

    //FUNCION QUE CARGA LOS FILTROS DE INVENTARIO    
    public static ArrayList CargaTipoFiltrosInventario(int CodigoCatalogo) {
        // Same procedure and same empty-list behaviour as CargaTipoProductos.
        ArrayList valorRetorno = new ArrayList();
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_CONSULTA_CATALOGO_PARAMETRIZACION(?)}");
            proc.setInt(1, CodigoCatalogo);

            proc.execute();

            resultado = proc.getResultSet();
            while (resultado.next()) {
                valorRetorno.add(resultado.getString("nombre_detalle"));
            }
            ADConexionMySQL.Desconectar();
        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(ex);
        }
        return valorRetorno;
    }
    //  Nombre: CargaInventarioConsulta
    //  Debcipcion: Permite cargar la informacion respectiva de una operacion
    //              especifica para el modulo de consulta

    public static ResultSet CargaInventarioConsulta(int operacion, int tipoProducto, String parametroBusqueda) throws SQLException {

        // Same contract as CargaInventarioIngreso, but it queries PRO_CONSULTA_INVENTARIO_EDIT.
        // The first row is already current and the connection is left open.
        resultado = null;

        ResultSet valorRetorno = null;
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_CONSULTA_INVENTARIO_EDIT(?,?,?)}");
            proc.setInt(1, operacion);
            proc.setInt(2, tipoProducto);
            proc.setString(3, parametroBusqueda);

            proc.execute();

            resultado = proc.getResultSet();
            if (resultado.next()) {
                valorRetorno = resultado;

            }

        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
            throw ex;
        }
        return valorRetorno;
    }

    //  Nombre: EditaInventario
    //  Debcipcion: Permite editar el inventario
    public static int EditaInventario(String codigoProductoA, String codigoProductoN,
            String detalleProducto, int claseProducto,
            int tipoProducto, float valorUnitario) {

        // codigoProductoA and codigoProductoN go to positions 1 and 2 in that order. The result is
        // 1 unless a row returns another value, and the last row wins.
        int valorRetorno = 1;
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_EDITA_INVENTARIO(?,?,?,?,?,?)}");
            proc.setString(1, codigoProductoA);
            proc.setString(2, codigoProductoN);
            proc.setString(3, detalleProducto);
            proc.setInt(4, claseProducto);
            proc.setInt(5, tipoProducto);
            proc.setFloat(6, valorUnitario);
            proc.execute();

            resultado = proc.getResultSet();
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
    //  Nombre: CargarReporteInventario
    //  Debcipcion: Permite cargar la informacion respectiva de una operacion
    //              especifica para los reportes de  inventario

    public static ResultSet CargarReporteInventario(int operacion, int estadoInventario, String fechaInicio, String fechaFin) throws SQLException {

        // The dates are passed to the procedure as strings without parsing. The result is null
        // when empty, otherwise it is positioned on the first row with the connection still open.
        resultado = null;

        ResultSet valorRetorno = null;
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().
                    prepareCall("{call PRO_GENERA_REPORTE_INVENTARIO(?,?,?,?)}");
            proc.setInt(1, operacion);
            proc.setInt(2, estadoInventario);
            proc.setString(3, fechaInicio);
            proc.setString(4, fechaFin);

            proc.execute();

            resultado = proc.getResultSet();
            if (resultado.next()) {
                valorRetorno = resultado;

            }

        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
            throw ex;

        }
        return valorRetorno;
    }

    //  Nombre: CargarReporteAuditoria
    //  Debcipcion: Permite cargar la informacion respectiva de una operacion
    //              especifica para los reportes de auditoria
    public static ResultSet CargarReporteAuditoria(int operacion, String fechaInicio, String fechaFin) throws SQLException {

        // Same contract as CargarReporteInventario, without the estadoInventario filter.
        resultado = null;

        ResultSet valorRetorno = null;
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().
                    prepareCall("{call PRO_GENERA_REPORTE_AUDITORIA(?,?,?)}");
            proc.setInt(1, operacion);
            proc.setString(2, fechaInicio);
            proc.setString(3, fechaFin);                        

            proc.execute();

            resultado = proc.getResultSet();
            if (resultado.next()) {
                valorRetorno = resultado;

            }

        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
            throw ex;

        }
        return valorRetorno;
    }

    // va a generar los reportes
    public static void GeneraReportesIventario(int operacionE, String fechaInicioE, String fechaFinE, int estadoInventario) throws JRException, IOException, SQLException {       
        // Compiles the .jrxml on every call, fills it on a new connection and writes a PDF.
        // "yyyyMMddHHmmssSSS" stamps the file name down to the millisecond, so only two reports in
        // the same millisecond share one file name.
        try {
            Map parametros = new HashMap();
            parametros.clear();
            // Keys must match the parameter names declared in the .jrxml. A mismatched key leaves
            // that report parameter unset.
            parametros.put("operacion", operacionE);
            parametros.put("fechaInicio", fechaInicioE);
            parametros.put("fechaFin", fechaFinE);
            parametros.put("estadoInventario",estadoInventario);
            // The .jrxml is read as a resource beside this class, from a folder or from a jar.
            InputStream archivo = ADInventario.class.getResourceAsStream("ADReporteInventario.jrxml");
            JasperReport report = JasperCompileManager.compileReport(archivo);
            JasperPrint jpInventario = JasperFillManager.fillReport(report, parametros, ADConexionMySQL.ObtenerConexion());
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            Date fechaActual = new Date();
            String fecha = dateFormat.format(fechaActual);
            // The target folder must already exist. A failure closes the connection and reaches the
            // caller.
            JasperExportManager.exportReportToPdfFile(jpInventario, "C:\\INV_EXAMPLECO\\REPORTE_INVENTARIO\\ReporteInventario_" + fecha + ".pdf");
            ADConexionMySQL.Desconectar();
        } catch (JRException | JRRuntimeException ex) {
            ADConexionMySQL.Desconectar();
            throw ex;
        }
    }

    // va a generar los reportes
    public static void GeneraReportesAuditoria(int operacionE, String fechaInicioE, String fechaFinE) throws JRException, IOException, SQLException {
        // Same steps as GeneraReportesIventario, using ADReporteAuditoria.jrxml and the
        // REPORTE_AUDITORIA folder.
        try {
            Map parametros = new HashMap();
            parametros.clear();
            // Keys must match the parameter names in ADReporteAuditoria.jrxml.
            parametros.put("operacion", operacionE);
            parametros.put("fechaInicio", fechaInicioE);
            parametros.put("fechaFin", fechaFinE);            
            InputStream archivo = ADInventario.class.getResourceAsStream("ADReporteAuditoria.jrxml");
            JasperReport report = JasperCompileManager.compileReport(archivo);
            JasperPrint jpAuditoria = JasperFillManager.fillReport(report, parametros, ADConexionMySQL.ObtenerConexion());
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            Date fechaActual = new Date();
            String fecha = dateFormat.format(fechaActual);
            JasperExportManager.exportReportToPdfFile(jpAuditoria, "C:\\INV_EXAMPLECO\\REPORTE_AUDITORIA\\ReporteAudtoria_" + fecha + ".pdf");
            ADConexionMySQL.Desconectar();
        } catch (JRException | JRRuntimeException ex) {
            ADConexionMySQL.Desconectar();
            throw ex;
        }
    }
}
