/*
 * User business layer. Every method forwards to the ADUsuarios method of the same name and returns
 * its result unchanged, taking the user name or password from an EUsuario where one is given. The
 * class keeps no state. A null EUsuario fails with NullPointerException as soon as its getters are
 * called.
 */
package LORVOTIA.Negocio;

import LORVOTIA.AccesoDatos.ADUsuarios;
import LORVOTIA.Entidades.EUsuario;

import java.util.ArrayList;

public class NUsuario {
    /**
     * Sends user name and password together; the ArrayList created first is discarded for the one
     * ADUsuarios returns.
     */
    public static ArrayList Login(EUsuario entUsuario){
         ArrayList valorRetorno= new ArrayList();
        valorRetorno=ADUsuarios.Login(entUsuario.getUsuario(),entUsuario.getContrasena());
        return valorRetorno;
    }
    public static String ObtienePerfilUsuario(EUsuario entUsuario){
        String valorRetorno = "";
        valorRetorno = ADUsuarios.ObtienePerfilUsuario(entUsuario.getUsuario());
        return valorRetorno;
    }
    public static int RegistraUsuario(EUsuario entusuario, int indexCombo, int indexEmpleado){
         int valorRetorno = 0;
         valorRetorno = ADUsuarios.RegistraUsuario(entusuario.getUsuario(), entusuario.getContrasena(), indexCombo, indexEmpleado);
         return valorRetorno;
    }
    public static ArrayList CargaPerfilUsuario(){
         ArrayList valorRetorno = new ArrayList();
         valorRetorno = ADUsuarios.CargaPerfilUsuario();
         return valorRetorno;         
    }
    public static ArrayList CargaEmpleados(int operacion){
         ArrayList valorRetorno = new ArrayList();
         valorRetorno = ADUsuarios.CargaEmpleados(operacion);
         return valorRetorno;         
    }
    /**
     * Passes both the user name from entUsuario and codigoUsuario, with operacion forwarded as
     * given.
     */
    public static ArrayList BuscarUsuario(int operacion, EUsuario entUsuario, int CodigoUsuario){
         ArrayList valorRetorno = new ArrayList();
         valorRetorno = ADUsuarios.BuscarUsuario(operacion, entUsuario.getUsuario(), CodigoUsuario);
         return valorRetorno;         
    }
    /**
     * Only the password is taken from entUsuario here; the user is identified by codigoUsuario,
     * and the entity's user name is not passed on.
     */
    public static int ActualizarUsuario(int codigoUsuario, EUsuario entUsuario, int indexCombo, int indexEmpleado, String estadoUsuario){
        int valorRetorno = 0;
        valorRetorno = ADUsuarios.ActualizarUsuario(codigoUsuario, entUsuario.getContrasena(), indexCombo, indexEmpleado, estadoUsuario);
        return valorRetorno;
    }
     /**
      * The operacion sent to ADUsuarios is fixed at 1, so callers cannot choose another.
      */
     public static int EliminarUsuario(int codigoUsuario){
        int valorRetorno = 0;
        int operacion = 1;
        valorRetorno = ADUsuarios.EliminarUsuario(codigoUsuario,operacion);
        return valorRetorno;
    }
    public static int ValidaEmpleadoUsuario(int operacion, int codigoEmpleado, int codigoUsuario){
        int valorRetorno = 0;
        valorRetorno = ADUsuarios.ValidaEmpleadoUsuario(operacion, codigoEmpleado, codigoUsuario);
        return valorRetorno;
    }
    /**
     * -1 is only a starting value; the method returns whatever ADUsuarios.CambiaClaveUsuario
     * gives.
     */
    public static int CambiaClaveUsuario(int operacion, EUsuario entUsuario){
        int valorRetorno = -1;
        valorRetorno = ADUsuarios.CambiaClaveUsuario(operacion, entUsuario.getUsuario(), entUsuario.getContrasena());
        return valorRetorno;
    }
}
