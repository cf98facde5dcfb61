package LORVOTIA.AccesoDatos;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Accesos a Datos
 */
public class ADConexionMySQL {

    private static Connection conn = null;
    private static String driver = "com.mysql.jdbc.Driver";
    private static String bd = "exampleco";
    private static String login = "root";
    private static String password = "CHANGE_ME";
    private static String url = "jdbc:mysql://localhost/" + bd;

    /**
     * Each call registers the driver and opens a new connection, overwriting conn. If opening
     * fails, the previous conn is returned, which is null before the first success.
     */
    public static Connection ObtenerConexion() {
        try {
            Class.forName(driver);
            conn = DriverManager.getConnection(url, login, password);

        } catch (Exception Ex) {
        }
        return conn;
    }

    /**
     * Closes only the connection most recently opened by ObtenerConexion.
     */
    public static void Desconectar() {
        try {
            if (!conn.isClosed()) {
                conn.close();
            }
        } catch (Exception Ex) {
        }
    }
}
