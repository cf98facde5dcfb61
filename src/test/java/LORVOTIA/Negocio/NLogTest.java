/*
 * Checks that NLog writes one transaction row and one error row, reading each back with a direct
 * count query.
 */
package LORVOTIA.Negocio;

import static org.junit.Assert.assertEquals;

import LORVOTIA.AccesoDatos.ADConexionMySQL;
import LORVOTIA.Entidades.ELog;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

public class NLogTest {

    private static int cuenta(String tabla, String columna, String valor) throws Exception {
        PreparedStatement consulta = ADConexionMySQL.ObtenerConexion().prepareStatement(
                "SELECT COUNT(*) FROM " + tabla + " WHERE ip = '127.0.0.1' AND usuario = 'ana' AND "
                + columna + " = ? AND fecha >= NOW() - INTERVAL 1 MINUTE");
        consulta.setString(1, valor);
        ResultSet filas = consulta.executeQuery();
        filas.next();
        int valorRetorno = filas.getInt(1);
        // The connection is closed after the count is read and before the method returns.
        ADConexionMySQL.Desconectar();
        return valorRetorno;
    }

    @Test
    public void guardaTransaccionYError() throws Exception {
        String accion = "Ingreso " + Datos.unico();
        NLog.InsertaLogTransaccion(new ELog("127.0.0.1", "ana"), accion);
        NLog.InsertaLogError(new ELog("127.0.0.1", "ana"), "Fallo " + accion);
        assertEquals(1, cuenta("log_transaccion", "accion", accion));
        assertEquals(1, cuenta("log_error", "error", "Fallo " + accion));
    }
}
