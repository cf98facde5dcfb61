/*
 * Holds one order's patient and doctor as two strings. They are set together by the two-argument
 * constructor or one at a time by the setters.
 */
package LORVOTIA.Entidades;

public class EPedido
{
    private String PacientePedido;      
    private String MedicoPedido;

    public String getMedicoPedido()
    {
        return MedicoPedido;
    }
    public void setMedicoPedido(String MedicoPedido)
    {
        this.MedicoPedido = MedicoPedido;
    } 
    
    public String getPacientePedido()
    {
        return PacientePedido;
    }
    public void setPacientePedido(String PacientePedido)
    {
        this.PacientePedido = PacientePedido;
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public EPedido()
    {        
    }
    
    /**
     * Arguments go patient first, then doctor, so swapped strings compile without error.
     */
    public EPedido(String PacientePedido, String MedicoPedido) 
    {
        this.PacientePedido = PacientePedido;
        this.MedicoPedido = MedicoPedido;
    }
}
