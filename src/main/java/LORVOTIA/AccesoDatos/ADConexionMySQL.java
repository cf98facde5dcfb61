package LORVOTIA.AccesoDatos;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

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
     * fails, the SQLException reaches the caller and conn keeps the previous connection.
     */
    public static Connection ObtenerConexion() throws SQLException {
        try {
            Class.forName(driver);
            conn = DriverManager.getConnection(url, login, password);

        } catch (ClassNotFoundException Ex) {
            throw new SQLException(Ex);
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
