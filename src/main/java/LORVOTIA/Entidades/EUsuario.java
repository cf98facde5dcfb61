package LORVOTIA.Entidades;

/**
 * Holds a user's name and password as plain strings, unchecked.
 */
public class EUsuario
{
    private String Usuario;
    private String Contrasena;

    public String getUsuario()
    {
        return Usuario;
    }
    public void setUsuario(String Usuario)
    {
        this.Usuario = Usuario;
    }

    public String getContrasena()
    {
        return Contrasena;
    }
    public void setContrasena(String Contrasena)
    {
        this.Contrasena = Contrasena;
    }

    /**
     * Leaves every field at its default until the setters are called.
     */
    public EUsuario()
    {
    }

    public EUsuario(String Usuario, String Contrasena)
    {
        this.Usuario = Usuario;
        this.Contrasena = Contrasena;
    }
}
