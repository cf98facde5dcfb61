package LORVOTIA.Entidades;

/**
 * Holds a client's name and RUC as plain strings, unchecked.
 */
public class ECliente
{
    private String NombreCliente;
    private String RucCLiente;

    public String getNombreCliente()
    {
        return NombreCliente;
    }
    public void setNombreCliente(String NombreCliente)
    {
        this.NombreCliente = NombreCliente;
    }

    public String getRucCLiente()
    {
        return RucCLiente;
    }
    public void setRucCLiente(String RucCLiente)
    {
        this.RucCLiente = RucCLiente;
    }

    /**
     * Leaves every field at its default until the setters are called.
     */
    public ECliente()
    {
    }

    public ECliente(String NombreCliente, String RucCLiente)
    {
        this.NombreCliente = NombreCliente;
        this.RucCLiente = RucCLiente;
    }
}
