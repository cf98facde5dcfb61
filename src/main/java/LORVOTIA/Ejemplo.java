package LORVOTIA;

import LORVOTIA.Entidades.EEmpleado;
import LORVOTIA.Entidades.EUsuario;
import LORVOTIA.Negocio.NEmpleado;
import LORVOTIA.Negocio.NUsuario;

/**
 * Ejemplo: hace la parte de la pagina que llama a Negocio. Registra un empleado y un usuario
 * para el, inicia sesion e imprime el resultado y el perfil del usuario.
 */
public class Ejemplo {
    public static void main(String[] args) {
        String cedula = String.valueOf(System.currentTimeMillis() % 10000000000L);
        int empleado = NEmpleado.RegistraEmpleado(new EEmpleado("Maria", "Lopez", cedula), "Av. Amazonas 100", "022222222");
        System.out.println("Empleado registrado: " + empleado);

        // El perfil es la posicion en el combo de CargaPerfilUsuario + 1: 1 = Administrador.
        EUsuario usuario = new EUsuario("mlopez" + cedula, "secreta");
        if (NUsuario.ValidaEmpleadoUsuario(1, empleado, 0) == 1) {
            System.out.println("Usuario registrado: " + NUsuario.RegistraUsuario(usuario, 1, empleado));
        }
        System.out.println("Login: " + NUsuario.Login(usuario));
        System.out.println("Perfil: " + NUsuario.ObtienePerfilUsuario(usuario));
    }
}
