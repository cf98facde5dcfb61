/*
 * Carries one inventory product between callers and the Negocio layer as a plain mutable holder.
 * Each field has one getter and one setter, and none of them check anything, so null strings or
 * negative numbers are stored as given. An instance is either built empty and filled through
 * setters, or built at once through the six-argument constructor.
 */
package LORVOTIA.Entidades;

/**
 * Holds a product's code, description, brand, unit value, type and quantity.
 */
public class EInventario
{
    private String CodigoProducto;
    private String DescripcionProducto;
    private String MarcaProducto;
    /**
     * Kept as a float, so values such as 12.5 or 3.25 are stored in binary floating point; nothing
     * here rounds them.
     */
    private float ValorUnitario;
    private int Tipo;
    private int Cantidad;

    public String getCodigoProducto()
    {
        return CodigoProducto;
    }
    public void setCodigoProducto(String CodigoProducto)
    {
        this.CodigoProducto = CodigoProducto;
    }

    public String getDescripcionProducto()
    {
        return DescripcionProducto;
    }
    public void setDescripcionProducto(String DescripcionProducto)
    {
        this.DescripcionProducto = DescripcionProducto;
    }

    public String getMarcaProducto()
    {
        return MarcaProducto;
    }
    public void setMarcaProducto(String MarcaProducto)
    {
        this.MarcaProducto = MarcaProducto;
    }

    public float getValorUnitario()
    {
        return ValorUnitario;
    }
    public void setValorUnitario(float ValorUnitario)
    {
        this.ValorUnitario = ValorUnitario;
    }

    public int getTipo()
    {
        return Tipo;
    }
    public void setTipo(int Tipo)
    {
        this.Tipo = Tipo;
    }

    public int getCantidad()
    {
        return Cantidad;
    }
    public void setCantidad(int Cantidad)
    {
        this.Cantidad = Cantidad;
    }

    /**
     * Leaves every field at its default until the setters are called.
     */
    public EInventario()
    {
    }

    /**
     * Arguments follow field order: code, description, brand, unit value, type, quantity. Swapping
     * Tipo and Cantidad still compiles, because both are int.
     */
    public EInventario(String CodigoProducto, String DescripcionProducto, String MarcaProducto, float ValorUnitario, int Tipo, int Cantidad)
    {
        this.CodigoProducto = CodigoProducto;
        this.DescripcionProducto = DescripcionProducto;
        this.MarcaProducto = MarcaProducto;
        this.ValorUnitario = ValorUnitario;
        this.Tipo = Tipo;
        this.Cantidad = Cantidad;
    }
}
