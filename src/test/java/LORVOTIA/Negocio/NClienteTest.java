/*
 * Exercises NCliente against a live database: registration, lookup by code or by RUC, update and
 * deletion. Each test makes its own client with a fresh RUC built from Datos.unico, so runs don't
 * collide.
 */
package LORVOTIA.Negocio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import LORVOTIA.Entidades.ECliente;

import java.util.Arrays;

import org.junit.Test;

public class NClienteTest {

    @Test
    public void tiposDeClienteYDeHospital() {
        // The argument picks the list: 1 gives the client kinds, 2 gives the hospital kinds.
        assertEquals(Arrays.asList("Hospital", "Clinica", "Medico particular"), NCliente.CargaTiposClientes(1));
        assertEquals(Arrays.asList("Publico", "Privado"), NCliente.CargaTiposClientes(2));
    }

    @Test
    public void registrarUnRucUnaVez() {
        ECliente cliente = new ECliente("Hospital Sur", Datos.unico() + "001");
        assertTrue(NCliente.RegistraCliente(cliente, 1, 2, "Av. Sur", "022") > 0);
        // Registering the same RUC a second time is refused with 0, even when the kinds and the
        // address differ.
        assertEquals(0, NCliente.RegistraCliente(cliente, 2, 1, "Otra", "023"));
    }

    @Test
    public void buscarPorCodigoYPorRuc() {
        ECliente cliente = new ECliente("Hospital Sur", Datos.unico() + "001");
        int codigo = NCliente.RegistraCliente(cliente, 1, 2, "Av. Sur", "022");
        // A found client comes back as a list of code, both kinds as strings, name, RUC, address
        // and phone. A miss gives a list holding only 0.
        assertEquals(Arrays.asList(codigo, "1", "2", "Hospital Sur", cliente.getRucCLiente(), "Av. Sur", "022"),
                NCliente.BuscarUsuario(1, new ECliente(), codigo));
        assertEquals(NCliente.BuscarUsuario(1, new ECliente(), codigo), NCliente.BuscarUsuario(2, cliente, 0));
        assertEquals(Arrays.asList(0), NCliente.BuscarUsuario(1, new ECliente(), 999999));
    }

    @Test
    public void actualizarCliente() {
        int codigo = NCliente.RegistraCliente(new ECliente("Clinica A", Datos.unico() + "001"), 2, 2, "", "");
        ECliente nuevo = new ECliente("Clinica B", Datos.unico() + "001");
        // The update returns the client code on success, and 0 when no client has that code, such
        // as 999999.
        assertEquals(codigo, NCliente.ActualizarUsuario(nuevo, codigo, 2, 1, "Calle 5", "024"));
        assertEquals(Arrays.asList(codigo, "2", "1", "Clinica B", nuevo.getRucCLiente(), "Calle 5", "024"),
                NCliente.BuscarUsuario(1, new ECliente(), codigo));
        assertEquals(0, NCliente.ActualizarUsuario(nuevo, 999999, 2, 1, "", ""));
    }

    @Test
    public void eliminarCliente() {
        int codigo = NCliente.RegistraCliente(new ECliente("Clinica C", Datos.unico() + "001"), 2, 2, "", "");
        assertEquals(codigo, NCliente.EliminarCliente(codigo));
        assertEquals(Arrays.asList(0), NCliente.BuscarUsuario(1, new ECliente(), codigo));
        // Deleting the same code a second time returns 0, because the row is already gone.
        assertEquals(0, NCliente.EliminarCliente(codigo));
    }
}
