/*
 * Forwards the IP and user from an ELog, with an action or error text, to ADLog for logging.
 */
package LORVOTIA.Negocio;

import LORVOTIA.AccesoDatos.ADLog;
import LORVOTIA.Entidades.ELog;

public class NLog {
    public static void InsertaLogTransaccion(ELog entLog,String accion) {
        ADLog.InsertaLogTransaccion(entLog.getIp(), entLog.getUsuario(), accion);
    }
    public static void InsertaLogError(ELog entLog,String error) {
        ADLog.InsertaLogError(entLog.getIp(), entLog.getUsuario(), error);
    }
    
}
