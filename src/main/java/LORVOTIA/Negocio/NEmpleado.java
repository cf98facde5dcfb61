/*
 * Forwards employee register, search, update and delete requests to ADEmpleado. It takes the name,
 * surname and cedula from an EEmpleado and passes address and phone as separate arguments. Each
 * method returns the data layer's result as is, and no state is shared between calls.
 */
package LORVOTIA.Negocio;

import LORVOTIA.AccesoDatos.ADEmpleado;
import LORVOTIA.Entidades.EEmpleado;

import java.util.ArrayList;

public class NEmpleado
{
    public static int RegistraEmpleado(EEmpleado entEmpleado, String direccionEmpleado, String telefonoEmpleado)
    {
        int valorRetorno = 0;
        valorRetorno = ADEmpleado.RegistraEmpleado(entEmpleado.getNombreEmpleado() , entEmpleado.getApellidoEmpleado() 
                                , entEmpleado.getCedulaEmpleado(), direccionEmpleado, telefonoEmpleado);
        
        return valorRetorno;
    }
    
    public static ArrayList BuscaEmpleado(int operacion, int codigoEmpleado, EEmpleado entEmpleado)
    {
        ArrayList valorRetorno = new ArrayList();
        
        // Only the cedula is read from entEmpleado, which must still be non-null or this line
        // throws a NullPointerException.
        valorRetorno = ADEmpleado.BuscaEmpleado(operacion, codigoEmpleado, entEmpleado.getCedulaEmpleado());
        
        return valorRetorno;
    }
    
    public static int ActualizarEmpleado(int codigoEmpleado, EEmpleado entEmpleado, 
                                        String direccionEmpleado, String telefonoEmpleado)
    {
        int valorRetorno = 0;
        valorRetorno = ADEmpleado.ActualizarEmpleado(codigoEmpleado, entEmpleado.getNombreEmpleado()
                            , entEmpleado.getApellidoEmpleado(), entEmpleado.getCedulaEmpleado(), direccionEmpleado
                            , telefonoEmpleado);
        
        return valorRetorno;        
    }
    
    public static int EliminarEmpleado(int codigoEmpleado)
    {
        int valorRetorno = 0;
        // Deletion always uses the fixed operation code 3, unlike the 2 that NCliente sends to
        // ADCliente.
        int operacion = 3;
        valorRetorno = ADEmpleado.EliminarEmpleado(codigoEmpleado, operacion);
        
        return valorRetorno;        
    }
}
