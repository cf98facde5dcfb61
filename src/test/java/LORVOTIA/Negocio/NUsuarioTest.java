/*
 * Tests NUsuario's user operations against a live database, using the Datos helper to create fresh
 * employees and users with unique names. Each test changes data through one NUsuario call and
 * checks the result through others, such as Login or BuscarUsuario, rather than reading tables.
 * Failures show up as 0, as a list holding only 0, or as an empty login list, and Datos.sinBase
 * covers calls made with no database.
 */
package LORVOTIA.Negocio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import LORVOTIA.Entidades.EUsuario;

import java.util.Arrays;

import org.junit.Test;

public class NUsuarioTest {

    @Test
    public void loginDevuelveElUsuarioSoloConSuClave() throws Exception {
        EUsuario usuario = Datos.nuevoUsuario();
        // Login returns the login name followed by the employee's name, here Ana Paz as set by
        // Datos.
        assertEquals(Arrays.asList(usuario.getUsuario(), "Ana Paz"), NUsuario.Login(usuario));
        // A wrong password and an unknown user both give an empty list.
        assertTrue(NUsuario.Login(new EUsuario(usuario.getUsuario(), "otra")).isEmpty());
        assertTrue(NUsuario.Login(new EUsuario("nadie" + Datos.unico(), "clave1")).isEmpty());
        // Sin base no hay lista vacia, que pareceria una clave errada.
        Datos.sinBase(() -> NUsuario.Login(usuario));
    }

    @Test
    public void perfilDelUsuario() {
        assertEquals("Ventas", NUsuario.ObtienePerfilUsuario(Datos.nuevoUsuario()));
    }

    @Test
    public void combosDePerfilesYEmpleados() {
        assertEquals(Arrays.asList("Administrador", "Bodega", "Ventas"), NUsuario.CargaPerfilUsuario());
        int empleado = Datos.nuevoEmpleado();
        // Mode 2 lists the employee as "code - name" only while it has no user, and mode 1 still
        // lists it afterwards.
        assertTrue(NUsuario.CargaEmpleados(2).contains(empleado + " - Ana Paz"));
        NUsuario.RegistraUsuario(new EUsuario("u" + Datos.unico(), "c"), 1, empleado);
        assertFalse(NUsuario.CargaEmpleados(2).contains(empleado + " - Ana Paz"));
        assertTrue(NUsuario.CargaEmpleados(1).contains(empleado + " - Ana Paz"));
    }

    @Test
    public void unEmpleadoTieneUnSoloUsuario() {
        int empleado = Datos.nuevoEmpleado();
        // Mode 1 gives 1 while the employee has no user, and 0 once it has one. Mode 2 gives 1
        // only for the user code that owns the employee, so codigo + 1 gives 0.
        assertEquals(1, NUsuario.ValidaEmpleadoUsuario(1, empleado, 0));
        EUsuario usuario = new EUsuario("u" + Datos.unico(), "clave1");
        int codigo = NUsuario.RegistraUsuario(usuario, 2, empleado);
        assertTrue(codigo > 0);
        assertEquals(0, NUsuario.ValidaEmpleadoUsuario(1, empleado, 0));
        assertEquals(1, NUsuario.ValidaEmpleadoUsuario(2, empleado, codigo));
        assertEquals(0, NUsuario.ValidaEmpleadoUsuario(2, empleado, codigo + 1));
        // A duplicate name and a nonexistent employee both return 0, while a name that is too long
        // throws instead.
        assertEquals(0, NUsuario.RegistraUsuario(usuario, 2, Datos.nuevoEmpleado()));
        assertEquals(0, NUsuario.RegistraUsuario(new EUsuario("u" + Datos.unico(), "c"), 2, 999999));
        assertThrows(RuntimeException.class, () -> NUsuario.RegistraUsuario(new EUsuario(Datos.LARGO, "c"), 2, Datos.nuevoEmpleado()));
    }

    @Test
    public void buscarPorCodigoYPorNombre() {
        int empleado = Datos.nuevoEmpleado();
        EUsuario usuario = new EUsuario("u" + Datos.unico(), "clave1");
        int codigo = NUsuario.RegistraUsuario(usuario, 2, empleado);
        // Mode 1 searches by code and mode 2 by the EUsuario's name, and both return code, name,
        // password, profile, employee and state. A miss returns a list holding only 0.
        assertEquals(Arrays.asList(codigo, usuario.getUsuario(), "clave1", 2, empleado, "A"),
                NUsuario.BuscarUsuario(1, new EUsuario(), codigo));
        assertEquals(NUsuario.BuscarUsuario(1, new EUsuario(), codigo), NUsuario.BuscarUsuario(2, usuario, 0));
        assertEquals(Arrays.asList(0), NUsuario.BuscarUsuario(1, new EUsuario(), 999999));
    }

    @Test
    public void actualizarCambiaClavePerfilYEstado() throws Exception {
        EUsuario usuario = Datos.nuevoUsuario();
        int codigo = Datos.codigoUsuario(usuario);
        int empleado = (Integer) NUsuario.BuscarUsuario(1, usuario, codigo).get(4);
        // A null name leaves the stored name unchanged, as the lookup below shows. With state I,
        // Login fails even with the new password.
        assertEquals(codigo, NUsuario.ActualizarUsuario(codigo, new EUsuario(null, "nueva"), 1, empleado, "I"));
        assertEquals(Arrays.asList(codigo, usuario.getUsuario(), "nueva", 1, empleado, "I"),
                NUsuario.BuscarUsuario(1, usuario, codigo));
        assertTrue(NUsuario.Login(new EUsuario(usuario.getUsuario(), "nueva")).isEmpty());
        assertEquals(0, NUsuario.ActualizarUsuario(999999, usuario, 1, empleado, "A"));
        Datos.sinBase(() -> NUsuario.ActualizarUsuario(codigo, usuario, 1, empleado, "A"));
    }

    @Test
    public void eliminarUsuario() throws Exception {
        int codigo = Datos.codigoUsuario(Datos.nuevoUsuario());
        // Deleting returns the code. The row is then gone, and a second delete returns 0.
        assertEquals(codigo, NUsuario.EliminarUsuario(codigo));
        assertEquals(Arrays.asList(0), NUsuario.BuscarUsuario(1, new EUsuario(), codigo));
        assertEquals(0, NUsuario.EliminarUsuario(codigo));
        Datos.sinBase(() -> NUsuario.EliminarUsuario(codigo));
    }

    @Test
    public void cambiarYResetearClave() {
        EUsuario usuario = Datos.nuevoUsuario();
        int codigo = Datos.codigoUsuario(usuario);
        // Mode 1 stores the given password, and mode 2 resets it to the user name, ignoring the
        // empty one passed. An unknown user returns 0.
        assertEquals(codigo, NUsuario.CambiaClaveUsuario(1, new EUsuario(usuario.getUsuario(), "otra")));
        assertFalse(NUsuario.Login(new EUsuario(usuario.getUsuario(), "otra")).isEmpty());
        assertEquals(codigo, NUsuario.CambiaClaveUsuario(2, new EUsuario(usuario.getUsuario(), "")));
        assertFalse(NUsuario.Login(new EUsuario(usuario.getUsuario(), usuario.getUsuario())).isEmpty());
        assertEquals(0, NUsuario.CambiaClaveUsuario(1, new EUsuario("nadie" + Datos.unico(), "x")));
    }
}
