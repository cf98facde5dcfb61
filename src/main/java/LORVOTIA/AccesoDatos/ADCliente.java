package LORVOTIA.AccesoDatos;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Accesos a Datos
 */
//Clases Accesos
public class ADCliente {

    // Variable en la cual va obtener la informacion en la consulta
    private static ResultSet resultado = null;

    /**
     * Returns the "nombre_detalle" of each catalogue row in the order the procedure yields them.
     * The list is empty when there are no rows. An SQLException reaches the caller wrapped in a
     * RuntimeException, after the connection is closed; the other methods here do the same.
     */
    public static ArrayList CargaTiposClientes(int TipoCliente) {
        ArrayList valorRetorno = new ArrayList();
        try {
            // Each call opens a fresh connection, which replaces the single static one in
            // ADConexionMySQL. Two calls that overlap share whichever connection was opened last.
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_CONSULTA_CATALOGO_PARAMETRIZACION(?)}");
            proc.setInt(1, TipoCliente);
            proc.execute();

            // resultado is one static field shared by every method of this class, so each call
            // overwrites the previous result.
            resultado = proc.getResultSet();
            while (resultado.next()) {
                valorRetorno.add(resultado.getString("nombre_detalle"));
            }
            // Reached only when every step above succeeds. After an SQLException the catch closes
            // the connection.
            ADConexionMySQL.Desconectar();
        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(ex);
        }
        return valorRetorno;
    }

    /**
     * Returns the first column of the first row. It returns 0 when there is no row, so a
     * procedure result of 0 looks the same as no row.
     */
    public static int RegistraCliente(int tipoCliente, int tipoHospital,
            String nombreCliente, String rucCliente, String direccionCliente,
            String telefonoCliente) {
        int valorRetorno = 0;
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_REGISTRA_CLIENTE(?,?,?,?,?,?)}");
            // Positions 1 to 6 must match the order of the procedure's parameters. Swapping two
            // strings would store them in the wrong columns.
            proc.setInt(1, tipoCliente);
            proc.setInt(2, tipoHospital);
            proc.setString(3, nombreCliente);
            proc.setString(4, rucCliente);
            proc.setString(5, direccionCliente);
            proc.setString(6, telefonoCliente);
            proc.execute();

            resultado = proc.getResultSet();
            if (resultado.next()) {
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
     * Rows are flattened into one list with 7 entries per row. Row n starts at index 7*n, so the
     * second row's RUC_CLIENTE is at 7+4 = 11.
     */
    public static ArrayList BuscarCliente(int operacion, int CodigoCliente, String rucCliente) {
        ArrayList valorRetorno = new ArrayList();
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_BUSCAR_CLIENTE(?,?,?)}");
            proc.setInt(1, operacion);
            proc.setInt(2, CodigoCliente);
            proc.setString(3, rucCliente);
            proc.execute();

            resultado = proc.getResultSet();
            while (resultado.next()) {
                valorRetorno.add(resultado.getInt("CODIGO"));
                valorRetorno.add(resultado.getString("TIPO_CLIENTE"));
                valorRetorno.add(resultado.getString("TIPO_HOSPITAL"));
                valorRetorno.add(resultado.getString("NOMBRE_CLIENTE"));
                valorRetorno.add(resultado.getString("RUC_CLIENTE"));
                valorRetorno.add(resultado.getString("DIRECCION_CLIENTE"));
                valorRetorno.add(resultado.getString("TELEFONO_CLIENTE"));
            }
            // An Integer 0 placeholder marks "no rows", so the list has size 1 rather than a
            // multiple of 7.
            if (valorRetorno.isEmpty()) {
                valorRetorno.add(0);
            }
            ADConexionMySQL.Desconectar();
        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(ex);
        }
        return valorRetorno;
    }
    /**
     * The code to update goes first, then the same fields in the same order as RegistraCliente.
     * The return value follows the same 0-on-nothing rule.
     */
    public static int ActualizarCliente(int codigoCliente, int tipoCliente,
            int tipoHospital,
            String nombreCliente, String RucCliente, String direccionCliente,
            String telefonoCliente) {
        int valorRetorno = 0;
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_ACTUALIZAR_CLIENTE(?,?,?,?,?,?,?)}");
            proc.setInt(1, codigoCliente);
            proc.setInt(2, tipoCliente);
            proc.setInt(3, tipoHospital);
            proc.setString(4, nombreCliente);
            proc.setString(5, RucCliente);
            proc.setString(6, direccionCliente);
            proc.setString(7, telefonoCliente);
            proc.execute();

            resultado = proc.getResultSet();
            if (resultado.next()) {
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
     * Calls the same PRO_ELIMINAR_USUARIO as ADEmpleado.EliminarEmpleado. operacion is passed
     * straight through as the second argument.
     */
    public static int EliminarCliente(int codigoCliente, int operacion) {
        int valorRetorno = 0;
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_ELIMINAR_USUARIO(?,?)}");
            proc.setInt(1, codigoCliente);
            proc.setInt(2, operacion);
            proc.execute();

            resultado = proc.getResultSet();
            if (resultado.next()) {
                valorRetorno = resultado.getInt(1);
            }
            ADConexionMySQL.Desconectar();
        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(ex);
        }
        return valorRetorno;
    }
}
