/*
 * Handles user accounts through MySQL stored procedures: login, profile lookup, employee and
 * profile lists, and create, search, update, delete and password change. Each method opens the
 * connection from ADConexionMySQL, binds its arguments by position to one procedure, and copies
 * the rows it needs into a list, string or int. It then disconnects on success and on failure.
 * Every SQLException is wrapped in a RuntimeException. The methods share the static field
 * resultado, and each call overwrites it.
 */
package LORVOTIA.AccesoDatos;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ADUsuarios {

    /**
     * Holds the latest result set from any method; each method overwrites it before reading, so it
     * carries nothing from one call to the next.
     */
    private static ResultSet resultado = null;

    //METODO QUE PERMITE VALIDAR EL USUARIO
    public static ArrayList Login(String usuario, String contrasena) {

        ArrayList valorRetorno = new ArrayList();

        try {

            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_VALIDA_USUARIO(?, ?)}");
            proc.setString(1, usuario);
            proc.setString(2, contrasena);

            proc.execute();

            resultado = proc.getResultSet();

            // Each row adds two entries, column one then column two, so the list is a flat
            // sequence of pairs: one match gives size 2, two matches give size 4, and no match
            // gives an empty list.
            while (resultado.next()) {
                valorRetorno.add(resultado.getString(1));
                valorRetorno.add(resultado.getString(2));
            }

            ADConexionMySQL.Desconectar();
        } catch (SQLException e) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(e);
        }

        return valorRetorno;
    }

    //METODO QUE PERMITE OBTENER EL PERFIL DEL USUARIO
    public static String ObtienePerfilUsuario(String usuario) {
        // Returns an empty string when the procedure yields no row; only the first row is read.
        String valorRetorno = "";

        try {

            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_VALIDA_PERFIL_USUARIO(?)}");
            proc.setString(1, usuario);
            proc.execute();

            resultado = proc.getResultSet();

            // With several rows, any row after the first is ignored.
            if (resultado.next()) {
                valorRetorno = resultado.getString(1);
            }

            ADConexionMySQL.Desconectar();
        } catch (SQLException e) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(e);
        }

        return valorRetorno;
    }

    //METODO QUE CARGA EL COMBO DE EMPLEADOS
    public static ArrayList CargaEmpleados(int operacion) {

        ArrayList valorRetorno = new ArrayList();

        try {

            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_CONSULTA_EMPLEADOS_USUARIO(?)}");
            proc.setInt(1, operacion);

            proc.execute();

            resultado = proc.getResultSet();

            // Reads column one of each row in order, so list position follows the procedure's row
            // order.
            while (resultado.next()) {
                valorRetorno.add(resultado.getString(1));
            }
            ADConexionMySQL.Desconectar();
        } catch (SQLException e) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(e);
        }

        return valorRetorno;
    }

    //METODO QUE HACE UN FILTRO DE QUE UN EMPLEADO PUEDE TER X CANTIDAD DE USUARIOS
    public static int ValidaEmpleadoUsuario(int operacion,int codigoEmpleado, int codigoUsuario) {
        int valorRetorno = 0;

        try {

            // Three ints bound by position; the procedure decides the outcome, and the method only
            // relays its number.
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_VALIDA_EMPLEADO_USUARIO(?,?,?)}");
            proc.setInt(1, operacion);
            proc.setInt(2, codigoEmpleado);
            proc.setInt(3, codigoUsuario);
            
            proc.execute();
            
            resultado = proc.getResultSet();
            
            // Keeps column one of the last row; with no rows the result stays 0.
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
    
    //METODO QUE PERMITE REGISTAR EL USUARIO

    public static int RegistraUsuario(String nombreUsuario, String claveUsuario, int indexCombo, int indexEmpleado) {
        int valorRetorno = 0;

        try {

            // Binds the name, key, profile index and employee index in the order the procedure
            // expects.
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_REGISTRA_USUARIO(?,?,?,?)}");
            proc.setString(1, nombreUsuario);
            proc.setString(2, claveUsuario);
            proc.setInt(3, indexCombo);
            proc.setInt(4, indexEmpleado);
            proc.execute();
            
            resultado = proc.getResultSet();

            // Reads only the first row's first column; with no rows the method returns 0.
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

    //METODO QUE CARGA LOS PERFILES DE USUARIO
    public static ArrayList CargaPerfilUsuario() {
        ArrayList valorRetorno = new ArrayList();

        try {

            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_CONSULTA_PERFIL()}");
            proc.execute();
            
            resultado = proc.getResultSet();

            while (resultado.next()) {
                // Collects column nombre_acceso by name, so a change to that column's name in the
                // procedure breaks this list.
                valorRetorno.add(resultado.getString("nombre_acceso"));
            }
            ADConexionMySQL.Desconectar();
        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(ex);
        }

        return valorRetorno;
    }

    //buscar el usuarios por el codigo o nombre 

    public static ArrayList BuscarUsuario(int operacion, String nombreUsuario, int CodigoUsuario) {
        ArrayList valorRetorno = new ArrayList();

        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_BUSCAR_USUARIO(?,?,?)}");
            proc.setInt(1, operacion);
            proc.setString(2, nombreUsuario);
            proc.setInt(3, CodigoUsuario);

            proc.execute();

            resultado = proc.getResultSet();

            while (resultado.next()) {

                // Six entries per row in fixed order: code, user, key, profile code, employee code
                // and state. So two rows give twelve entries, and the fields of row n start at
                // index 6n.
                valorRetorno.add(resultado.getInt("CODIGO"));
                valorRetorno.add(resultado.getString("USUARIO"));
                valorRetorno.add(resultado.getString("CLAVE"));
                valorRetorno.add(resultado.getInt("CODIGO_PERFIL"));
                valorRetorno.add(resultado.getInt("CODIGO_EMPLEADO"));
                valorRetorno.add(resultado.getString("ESTADO"));

            }

            // With no match the list holds a single 0, so the caller gets size 1 instead of an
            // empty list and can tell a miss from a found record by size.
            if (valorRetorno.isEmpty()) {
                valorRetorno.add(0);
            }

            ADConexionMySQL.Desconectar();
        } catch (SQLException e) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(e);
        }

        return valorRetorno;
    }

    //METODO QUE ACTUALIZA LOS DATOS DEL USUARIO
    public static int ActualizarUsuario(int codigoUsuario, String claveUsuario, int indexCombo, int indexEmpleado, String estadoUsuario) {
        int valorRetorno = 0;

        try {

            // The user code identifies the row; key, profile index, employee index and state are
            // the new values, bound in this order.
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_ACTUALIZAR_USUARIO(?,?,?,?,?)}");
            proc.setInt(1, codigoUsuario);
            proc.setString(2, claveUsuario);
            proc.setInt(3, indexCombo);
            proc.setInt(4, indexEmpleado);
            proc.setString(5, estadoUsuario);

            
            proc.execute();
            resultado = proc.getResultSet();
            
            // Only the first row is read; no row leaves the result at 0.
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

    //METODO QUE ELIMINA LOS USUARIO 
    public static int EliminarUsuario(int codigoUsuario, int operacion) {
        int valorRetorno = 0;

        try {
            // Binds the user code before the operation, the reverse of the order that most methods
            // here use.
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_ELIMINAR_USUARIO(?,?)}");
            proc.setInt(1, codigoUsuario);
            proc.setInt(2, operacion);

            proc.execute();

            resultado = proc.getResultSet();

            // Returns column one of the first row, or 0 when the procedure returns nothing.
            if (resultado.next()) {
                valorRetorno = resultado.getInt(1);
            }
            ADConexionMySQL.Desconectar();
        } catch (SQLException e) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(e);
        }
        return valorRetorno;
    }
    //METODO QUE CAMBIA LA CLAVE DEL USUARIO
    public static int CambiaClaveUsuario(int operacion, String usuario, String clave) {
        // Starts at -1 so a call that returns no rows can be told apart from a procedure result of
        // 0.
        int valorRetorno = -1;

        try {

            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call PRO_RESETEA_USUARIO(?,?,?)}");
            proc.setInt(1, operacion);
            proc.setString(2, usuario);
            proc.setString(3, clave);
            proc.execute();
            resultado = proc.getResultSet();
            // Keeps column one of the last row returned.
            while (resultado.next()) {
                valorRetorno = resultado.getInt(1);
            }
            ADConexionMySQL.Desconectar();
        } catch (SQLException e) {
            ADConexionMySQL.Desconectar();
            throw new RuntimeException(e);
        }

        return valorRetorno;
    }
}
