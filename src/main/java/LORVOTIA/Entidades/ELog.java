package LORVOTIA.Entidades;

/**
 * Holds the IP and user that a log entry is written with.
 */
public class ELog
{
    private String Ip;
    private String Usuario;

    public String getIp()
    {
        return Ip;
    }
    public void setIp(String Ip)
    {
        this.Ip = Ip;
    }

    public String getUsuario()
    {
        return Usuario;
    }
    public void setUsuario(String Usuario)
    {
        this.Usuario = Usuario;
    }

    /**
     * Leaves every field at its default until the setters are called.
     */
    public ELog()
    {
    }

    public ELog(String Ip, String Usuario)
    {
        this.Ip = Ip;
        this.Usuario = Usuario;
    }
}
