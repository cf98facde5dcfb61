/*
 * Passes client requests from callers to ADCliente: each static method takes the name and RUC from
 * an ECliente, adds the separate type, hospital, address and phone arguments, and returns the data
 * layer's result unchanged. No state is kept between calls, so the methods can be called in any
 * order.
 */
package LORVOTIA.Negocio;

import LORVOTIA.AccesoDatos.ADCliente;
import LORVOTIA.Entidades.ECliente;

import java.util.ArrayList;

public class NCliente
{
    public static ArrayList CargaTiposClientes(int TipoCliente)
    {
        ArrayList valorRetorno = new ArrayList();
        
        valorRetorno = ADCliente.CargaTiposClientes(TipoCliente);
        
        return valorRetorno;
    }
    
    public static int RegistraCliente(ECliente entCliente, int tipoCliente, int tipoHospital, String direccionCliente, String telefonoCliente)
    {
        int valorRetorno = 0;
        // Only the name and RUC are read from the entity; tipoCliente goes before tipoHospital in
        // the ADCliente call.
        valorRetorno = ADCliente.RegistraCliente(tipoCliente, tipoHospital, entCliente.getNombreCliente(), entCliente.getRucCLiente(), 
                             direccionCliente, telefonoCliente);
        
        return valorRetorno;
    }
    
    public static ArrayList BuscarUsuario(int operacion, ECliente entCliente, int CodigoCliente)
    {
        ArrayList valorRetorno = new ArrayList();
        
        // Only the RUC is read from entCliente, which must still be non-null or this line throws a
        // NullPointerException, even when searching by code.
        valorRetorno = ADCliente.BuscarCliente(operacion, CodigoCliente, entCliente.getRucCLiente());
        
        return valorRetorno;
    }
    
    public static int ActualizarUsuario(ECliente entCliente, int codigoCliente, int tipoCliente, int tipoHospital, 
                                        String direccionCliente, String telefonoCliente)
    {
        int valorRetorno = 0;
        valorRetorno = ADCliente.ActualizarCliente(codigoCliente, tipoCliente, tipoHospital, entCliente.getNombreCliente(), 
                                                entCliente.getRucCLiente(), direccionCliente, telefonoCliente);
        
        return valorRetorno;        
    }
    
    public static int EliminarCliente(int codigoCliente)
    {
        int valorRetorno = 0;
        // Deletion always sends the fixed operation code 2; callers cannot choose another.
        int operacion = 2;
        valorRetorno = ADCliente.EliminarCliente(codigoCliente, operacion);
        
        return valorRetorno;        
    }
}
