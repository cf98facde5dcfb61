/*
 * Reads and writes employee records through MySQL stored procedures. Each method opens a new
 * connection with ADConexionMySQL.ObtenerConexion, binds its arguments by position, reads the
 * first result set and closes the connection with Desconectar. This happens both after success and
 * before an SQLException is rethrown wrapped in a RuntimeException. The static field resultado and
 * the static connection in ADConexionMySQL are shared by every call. Desconectar closes whatever
 * connection is current when it runs, so calls must not overlap.
 */
package LORVOTIA.AccesoDatos;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**

 * Accesos a Datos
 */
public class ADEmpleado {

    // Variable en la cual va obtener la informacion en la consulta
    private static ResultSet resultado = null;
    //  Nombre: RegistraEmpleado
    //  Debcipcion: registro de los empleado en la base de datos
    //  Nota: Invoca un procedimiento almacenado de la base de MySQL

    public static int RegistraEmpleado(String nombreEmpleado,
            String apellidoEmpleado,
            String cedulaEmpleado, String direccionEmpleado, String telefonoEmpleado) {
        // Returns the first column of the first row. It returns 0 when there is no row; an
        // SQLException reaches the caller wrapped in a RuntimeException.
        int valorRetorno = 0;
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_REGISTRA_EMPLEADO(?,?,?,?,?)}");
            proc.setString(1, nombreEmpleado);
            proc.setString(2, apellidoEmpleado);
            proc.setString(3, cedulaEmpleado);
            proc.setString(4, direccionEmpleado);
            proc.setString(5, telefonoEmpleado);
            proc.execute();

            resultado = proc.getResultSet();
            if (resultado.next()) {
                valorRetorno = resultado.getInt(1);
            }
            ADConexionMySQL.Desconectar();
        } catch (SQLException ex) {
            // After the catch the caller gets no value, only the RuntimeException.
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(ex);
        }
        return valorRetorno;
    }

    /**
     * Returns a flat list with six values per row, in the order code, name, surname, cedula,
     * address and phone. Two rows give 12 entries, and the second row starts at index 6. A caller
     * reading a field must step through the list in sixes from the row's first index.
     */
    public static ArrayList BuscaEmpleado(int operacion, int codigoEmpleado, String cedulaEmpleado) {
        ArrayList valorRetorno = new ArrayList();
         try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_BUSCAR_EMPLEADO(?,?,?)}");
            proc.setInt(1, operacion);
            // The int code is bound with setLong here, while the other methods in this class bind
            // codes with setInt.
            proc.setLong(2, codigoEmpleado);
            proc.setString(3, cedulaEmpleado);
            proc.execute();

            resultado = proc.getResultSet();
            // Each row adds its values in the same column order, so the list size stays a multiple
            // of six whenever at least one row comes back.
            while (resultado.next()) {
                valorRetorno.add(resultado.getInt("CODIGO"));
                valorRetorno.add(resultado.getString("NOMBRE_EMPLEADO"));
                valorRetorno.add(resultado.getString("APELLIDO_EMPLEADO"));
                valorRetorno.add(resultado.getString("CEDULA_EMPLEADO"));
                valorRetorno.add(resultado.getString("DIRECCION_EMPLEADO"));                    
                valorRetorno.add(resultado.getString("TELEFONO_EMPLEADO"));
            }
             // A single Integer 0 means "no rows".
             if (valorRetorno.isEmpty()) {
                valorRetorno.add(0);
            }
            // This runs only after the whole result set has been read into the list, so closing
            // the connection here loses nothing.
            ADConexionMySQL.Desconectar();
        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(ex);
        }
        return valorRetorno;
    }

    /**
     * The code is parameter 1 and the remaining fields follow in RegistraEmpleado's order. The
     * method returns 0 on no row.
     */
    public static int ActualizarEmpleado(int codigoEmpleado, String nombreEmpleado, String apellidoEmpleado, String cedulaEmpleado, String direccionEmpleado, String telefonoEmpleado) {
        int valorRetorno = 0;
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_ACTUALIZAR_EMPLEADO(?,?,?,?,?,?)}");
            proc.setInt(1, codigoEmpleado);
            proc.setString(2, nombreEmpleado);
            proc.setString(3, apellidoEmpleado);
            proc.setString(4, cedulaEmpleado);
            proc.setString(5, direccionEmpleado);
            proc.setString(6, telefonoEmpleado);
            proc.execute();

            // Only the first row is read, and any further rows are ignored.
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
     * Calls the same procedure as ADCliente.EliminarCliente, with the code first and operacion
     * second. It returns the first column of the first row, or 0 when no row comes back, so a
     * procedure result of 0 looks the same as no row.
     */
    public static int EliminarEmpleado(int codigoEmpleado, int operacion) {
        int valorRetorno = 0;
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_ELIMINAR_USUARIO(?,?)}");
            proc.setInt(1, codigoEmpleado);
            proc.setInt(2, operacion);
            proc.execute();
            resultado = proc.getResultSet();
            if (resultado.next()) {
                valorRetorno = resultado.getInt(1);
            }
            // Closing here follows the read of the one value, because that value is already copied
            // into valorRetorno.
            ADConexionMySQL.Desconectar();
        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(ex);
        }
        return valorRetorno;
    }
}
