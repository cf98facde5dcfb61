package LORVOTIA.Entidades;

/**
 * Holds an employee's name, surname and cedula as plain strings, unchecked.
 */
public class EEmpleado
{
    private String NombreEmpleado;
    private String ApellidoEmpleado;
    private String CedulaEmpleado;

    public String getNombreEmpleado()
    {
        return NombreEmpleado;
    }
    public void setNombreEmpleado(String NombreEmpleado)
    {
        this.NombreEmpleado = NombreEmpleado;
    }

    public String getApellidoEmpleado()
    {
        return ApellidoEmpleado;
    }
    public void setApellidoEmpleado(String ApellidoEmpleado)
    {
        this.ApellidoEmpleado = ApellidoEmpleado;
    }

    public String getCedulaEmpleado()
    {
        return CedulaEmpleado;
    }
    public void setCedulaEmpleado(String CedulaEmpleado)
    {
        this.CedulaEmpleado = CedulaEmpleado;
    }

    /**
     * Leaves every field at its default until the setters are called.
     */
    public EEmpleado()
    {
    }

    public EEmpleado(String NombreEmpleado, String ApellidoEmpleado, String CedulaEmpleado)
    {
        this.NombreEmpleado = NombreEmpleado;
        this.ApellidoEmpleado = ApellidoEmpleado;
        this.CedulaEmpleado = CedulaEmpleado;
    }
}
