/*
 * Checks NEmpleado against a live database. A cedula can be registered only once. An employee can
 * be found by code or by cedula and can be updated. Deletion succeeds only while no user points at
 * the employee. Each employee gets a unique cedula from Datos.unico.
 */
package LORVOTIA.Negocio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import LORVOTIA.Entidades.EEmpleado;
import LORVOTIA.Entidades.EUsuario;

import java.util.Arrays;

import org.junit.Test;

public class NEmpleadoTest {

    @Test
    public void registrarUnaCedulaUnaVez() {
        EEmpleado empleado = new EEmpleado("Luis", "Mora", Datos.unico());
        assertTrue(NEmpleado.RegistraEmpleado(empleado, "Calle 2", "099") > 0);
        // Registering the same cedula again returns 0 instead of a new code.
        assertEquals(0, NEmpleado.RegistraEmpleado(empleado, "Calle 3", "098"));
    }

    @Test
    public void buscarPorCodigoYPorCedula() {
        EEmpleado empleado = new EEmpleado("Luis", "Mora", Datos.unico());
        int codigo = NEmpleado.RegistraEmpleado(empleado, "Calle 2", "099");
        assertEquals(Arrays.asList(codigo, "Luis", "Mora", empleado.getCedulaEmpleado(), "Calle 2", "099"),
                NEmpleado.BuscaEmpleado(1, codigo, new EEmpleado()));
        // Mode 1 searches by the code argument and mode 2 by the entity's cedula. Both return the
        // same list: code, name, surname, cedula, address, phone.
        assertEquals(NEmpleado.BuscaEmpleado(1, codigo, new EEmpleado()), NEmpleado.BuscaEmpleado(2, 0, empleado));
        assertEquals(Arrays.asList(0), NEmpleado.BuscaEmpleado(2, 0, new EEmpleado(null, null, "nadie")));
    }

    @Test
    public void actualizarEmpleado() {
        int codigo = Datos.nuevoEmpleado();
        String cedula = Datos.unico();
        assertEquals(codigo, NEmpleado.ActualizarEmpleado(codigo, new EEmpleado("Eva", "Luna", cedula), "Calle 9", "097"));
        assertEquals(Arrays.asList(codigo, "Eva", "Luna", cedula, "Calle 9", "097"),
                NEmpleado.BuscaEmpleado(1, codigo, new EEmpleado()));
        // Updating an employee to a cedula another employee already holds returns 0, and so does
        // an unknown code such as 999999.
        assertEquals(0, NEmpleado.ActualizarEmpleado(Datos.nuevoEmpleado(), new EEmpleado("Eva", "Luna", cedula), "", ""));
        assertEquals(0, NEmpleado.ActualizarEmpleado(999999, new EEmpleado("Eva", "Luna", Datos.unico()), "", ""));
    }

    @Test
    public void eliminarSoloUnEmpleadoSinUsuario() {
        int codigo = Datos.nuevoEmpleado();
        assertEquals(codigo, NEmpleado.EliminarEmpleado(codigo));
        assertEquals(Arrays.asList(0), NEmpleado.BuscaEmpleado(1, codigo, new EEmpleado()));
        int conUsuario = Datos.nuevoEmpleado();
        NUsuario.RegistraUsuario(new EUsuario("u" + Datos.unico(), "c"), 1, conUsuario);
        // Once a user is registered for the employee, deletion returns 0 and the row stays, as the
        // lookup after it shows.
        assertEquals(0, NEmpleado.EliminarEmpleado(conUsuario));
        assertEquals(conUsuario, NEmpleado.BuscaEmpleado(1, conUsuario, new EEmpleado()).get(0));
    }
}
