/*
 * Writes transaction and error log entries through two MySQL stored procedures. Each runs on its
 * own connection from ADConexionMySQL, and that connection is closed on both paths.
 */
package LORVOTIA.AccesoDatos;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Accesos a Datos
 */
public class ADLog {

    /**
     * Closes the connection it opened, also after an SQLException, which is dropped so logging
     * never interrupts the caller.
     */
    public static void InsertaLogTransaccion(String ip, String usuario, String accion) {
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_INSERTA_LOG_TRANSACCIONES(?,?,?)}");
            proc.setString(1, ip);
            proc.setString(2, usuario);
            proc.setString(3, accion);
            proc.execute();
            ADConexionMySQL.Desconectar();
        } catch (SQLException ex) {
            // If ObtenerConexion itself fails, conn still holds the previous connection, which
            // this call then closes.
            ADConexionMySQL.Desconectar();
        }
    }

    /**
     * Works like InsertaLogTransaccion but calls the error log procedure, and it likewise drops
     * any SQLException after closing the connection.
     */
    public static void InsertaLogError(String ip, String usuario, String error) {
        try {
            CallableStatement proc = ADConexionMySQL.ObtenerConexion().prepareCall("{call "
                    + "PRO_INSERTA_LOG_ERROR(?,?,?)}");
            proc.setString(1, ip);
            proc.setString(2, usuario);
            proc.setString(3, error);
            proc.execute();
            ADConexionMySQL.Desconectar();
        } catch (SQLException ex) {
            ADConexionMySQL.Desconectar();
        }
    }
}
