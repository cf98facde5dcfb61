/*
 * Business layer between callers and ADInventario. It writes and edits inventory products and
 * package links by unpacking an EInventario into plain arguments, and it turns query result sets
 * into HTML table strings. Each Carga… method gets a ResultSet from ADInventario and either
 * returns a fixed text when it is null or passes it to the matching Obtener… builder. It then
 * calls ADConexionMySQL.Desconectar once the rows have been read. Every builder counts rows by
 * jumping to the last row and back to the first, and it restores the previous string when a row
 * throws, so a failing row is dropped rather than left half written.
 */
package LORVOTIA.Negocio;

import LORVOTIA.AccesoDatos.ADConexionMySQL;
import LORVOTIA.AccesoDatos.ADInventario;
import LORVOTIA.Entidades.EInventario;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.html.HTML;

import net.sf.jasperreports.engine.JRException;

public class NInventario {
    /**
     * Returns the list that ADInventario builds for the given catalog code, unchanged. The element
     * type of this raw ArrayList is fixed by that method.
     */
    public static ArrayList CargaTipoProductos(int CodigoCatalogo){
        ArrayList valorRetorno = new ArrayList();
        
        valorRetorno = ADInventario.CargaTipoProductos(CodigoCatalogo);
       
        return valorRetorno;
    }
    /**
     * Sends the operation code and six entity fields (code, description, brand, unit value, type,
     * quantity) to ADInventario.IngresaInventario and returns its int result as is.
     */
    public static int RegistraNuevoInventario(int operacion,EInventario entInventario){
         int valorRetorno = 1;
         valorRetorno = ADInventario.IngresaInventario(operacion,entInventario.getCodigoProducto(),
                            entInventario.getDescripcionProducto(), entInventario.getMarcaProducto(),
                            entInventario.getValorUnitario(), entInventario.getTipo() , entInventario.getCantidad());      
         return valorRetorno;
    }
    
    /**
     * Makes the same call with the same arguments as RegistraNuevoInventario, so any difference
     * between the two comes only from the operacion value the caller passes.
     */
    public static int RegistraInventario(int operacion,EInventario entInventario){
         int valorRetorno = 1;
         valorRetorno = ADInventario.IngresaInventario(operacion,entInventario.getCodigoProducto(),
                            entInventario.getDescripcionProducto(), entInventario.getMarcaProducto(),
                            entInventario.getValorUnitario(), entInventario.getTipo() , entInventario.getCantidad());      
         return valorRetorno;
    }
    
      /**
       * Returns the packages for a code as a checkbox table. A null result set yields the string
       * "0" instead of HTML.
       */
      public static String CargaTipoPaquetes(int codigoPaquete) throws SQLException, ClassNotFoundException{
        ResultSet rsResultado = ADInventario.CargaTipoPaquetes(codigoPaquete);
        String valorRetorno = null;
                
        if(rsResultado == null)
        {   
            valorRetorno = "0";
        }
        else        
        {
             valorRetorno= ObtenerCargaPaquetes(rsResultado);
        }
        
        // Runs in both branches, and only after ObtenerCargaPaquetes has finished reading
        // rsResultado, because JDBC cannot read a result set once its connection is closed.
        ADConexionMySQL.Desconectar();
        
        return valorRetorno;
    }
      
      /**
       * Builds one row per record, with a checkbox named checkPaquetes[] whose value is column 1
       * and whose label is column 2. Example: the row (407, Basico) gives tr id '407' value
       * '407--Basico' and a checked box with id N407 that calls ValidaCheckInventario('N407'). Any
       * other code gives the same box unchecked.
       */
      public static String ObtenerCargaPaquetes(ResultSet rsResultado) throws SQLException {
         // The number of the last row is the row count. This needs a scrollable result set,
         // because a forward-only one throws SQLException on last(). An empty set gives 0, so the
         // loop never runs and only the opening and closing table tags come back.
         rsResultado.last();
         int filas = rsResultado.getRow();
         // Puts the cursor back on row 1 so the loop can read the current row and then step with
         // next().
         rsResultado.first();
         String valorRetorno = "<table border='1' id='tPaquetess' style='width: 100%;'>";
         String codigoPaquete = "", idPaquete = "";
         
         
         ResultSetMetaData metadataEntrada = rsResultado.getMetaData();
         String cadena = "";
          for (int i = 0; i < filas; i++) {
              // Snapshot of the table before this row, restored by the catch if any step of the
              // row throws.
              String tablaPrevia = valorRetorno;
              try{
              cadena = "";
              codigoPaquete = "";
                // Casting to the class named in the metadata only checks the type. The
                // concatenation turns the value into text, and a SQL NULL becomes the text "null".
                codigoPaquete = codigoPaquete + Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1));        
                // The N-prefixed code is the checkbox element id and is also the argument passed
                // to ValidaCheckInventario.
                idPaquete = "N"+codigoPaquete;
                cadena = cadena +  Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1)) + "--"+Class.forName(metadataEntrada.getColumnClassName(2)).cast(rsResultado.getObject(2));
                valorRetorno = valorRetorno + "<tr id='" + escaparHtml(codigoPaquete) + "' value='"+escaparHtml(cadena)+"'>";
                       valorRetorno = valorRetorno + "<td id='td400' align='left'>";      
                       // El paquete 407 aparece marcado por defecto
                       if(Integer.parseInt(codigoPaquete)==407){                           
                           valorRetorno = valorRetorno + "<input type='checkbox' name='checkPaquetes[]' id=" + idPaquete + " value=" + codigoPaquete + " onclick=ValidaCheckInventario('" + idPaquete + "'); checked>"+escaparHtml(Class.forName(metadataEntrada.getColumnClassName(2)).cast(rsResultado.getObject(2) ));
                       }else{
                           valorRetorno = valorRetorno + "<input type='checkbox' name='checkPaquetes[]' id=" + idPaquete + " value=" + codigoPaquete + " onclick=ValidaCheckInventario('" + idPaquete + "');>"+escaparHtml(Class.forName(metadataEntrada.getColumnClassName(2)).cast(rsResultado.getObject(2) ));
                       }                        
                       valorRetorno = valorRetorno + "</td>";
                valorRetorno = valorRetorno + "</tr>";
                // next() runs after the catch, so every row advances the cursor once, whether its
                // HTML was appended or not.
            } catch (Exception ex) {
                // A failing row is logged and left out of the table, and the loop goes on with the
                // next row. The table is still closed and returned.
                valorRetorno = tablaPrevia;
                // Errors go to the logger named after javax.swing.text.html.HTML, which every
                // builder in this class uses.
                Logger.getLogger(HTML.class.getName()).log(Level.SEVERE, null, ex);
            }
            rsResultado.next();
        }
        valorRetorno = valorRetorno + "</table>";
        return valorRetorno;
    }
      
    /**
     * Links the entity's product code to one package code through ADInventario and returns its int
     * result.
     */
    public static int AsignaPaquetesInventario(EInventario entInventario, int PaqueteProducto){
         int valorRetorno = 1;
         valorRetorno = ADInventario.AsignaPaquetesInventario(entInventario.getCodigoProducto(),PaqueteProducto); 
         return valorRetorno;
    }
    
    /**
     * Only the entity's type is read from it. A null result set gives a fixed message instead of a
     * table.
     */
    public static String CargaInventarioIngreso(int operacion,int operacionPopUp,EInventario entInventario,String parametroBusqueda)throws SQLException{
        ResultSet rsResultado = ADInventario.CargaInventarioIngreso(operacion,entInventario.getTipo(),parametroBusqueda);
        String valorRetorno = null;
        
        if(rsResultado == null)
        {   
            valorRetorno = "No existe información para mostrar";
        }
        else        
        {
            
             valorRetorno= ObtenerTablaInventario(rsResultado,operacionPopUp);
        }
        
        ADConexionMySQL.Desconectar();
        
        return valorRetorno;
    }
    
    /**
     * Column 1 becomes a link cell, column 2 a td150 cell and every later column a td100 cell, in
     * order. With operacionPopUp 1 the link calls AtrapaInventario, with 2 it calls
     * AtrapaInventarioPopUp, and any other value leaves the first cell empty. Example: (P01,
     * Tornillo, 1.50) with operacionPopUp 2 gives AtrapaInventarioPopUp('P01'), then Tornillo,
     * then 1.50.
     */
    public static String ObtenerTablaInventario(ResultSet rsResultado,int operacionPopUp) throws SQLException {
         // Counts rows as ObtenerCargaPaquetes does, so it has the same need for a scrollable
         // result set and the same result on empty input.
         rsResultado.last();
         int filas = rsResultado.getRow();
         rsResultado.first();
         ResultSetMetaData metadataEntrada = rsResultado.getMetaData();
         int columnas = metadataEntrada.getColumnCount();
         String valorRetorno = "<table border='1' id='tProductos' style='width: 100%;'>";
         String codigoProducto = "";
         String cadena = "";
         for (int i = 0; i < filas; i++) {
            // Restored in the catch so that a row failing midway through its cells leaves no
            // partial tr in the output.
            String tablaPrevia = valorRetorno;
            try {
                cadena = "";
                codigoProducto = "";
                codigoProducto = codigoProducto + Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1));
                cadena = cadena +  Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1)) + "--"+Class.forName(metadataEntrada.getColumnClassName(2)).cast(rsResultado.getObject(2));
                valorRetorno = valorRetorno + "<tr id='" + escaparHtml(codigoProducto) + "' value='"+escaparHtml(cadena)+"'>";                
                for (int j = 1; j <= columnas; j++) {
                    if(j==1){
                        // Recomputes the same column-1 text already held in codigoProducto.
                        codigoProducto = "";
                        valorRetorno = valorRetorno + "<td id='td75' align='center'>";           
                        codigoProducto = codigoProducto + Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j));  
                        if(operacionPopUp == 1){
                            // The code goes through escaparJs where it is a script argument and
                            // through escaparHtml where it is visible link text.
                            valorRetorno = valorRetorno +  "<a href=\"javascript:AtrapaInventario('"+escaparJs(codigoProducto)+"');\">" +escaparHtml(codigoProducto) + "</a>";
                        }else if(operacionPopUp == 2){
                            valorRetorno = valorRetorno +  "<a href=\"javascript:AtrapaInventarioPopUp('"+escaparJs(codigoProducto)+"');\">" +escaparHtml(codigoProducto) + "</a>";                            
                        }                            
                        valorRetorno = valorRetorno + "</td>";                        
                    }else if(j==2){    
                       valorRetorno = valorRetorno + "<td id='td150' align='center'>";
                       valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j) ));
                       valorRetorno = valorRetorno + "</td>";
                    }else{
                       valorRetorno = valorRetorno + "<td id='td100' align='center'>";
                       valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j) ));
                       valorRetorno = valorRetorno + "</td>";   
                    }
                }
                valorRetorno = valorRetorno + "</tr>";
            } catch (Exception ex) {
                valorRetorno = tablaPrevia;
                Logger.getLogger(HTML.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Advances after the catch, so a dropped row still moves the cursor on.
            rsResultado.next();
        }
        valorRetorno = valorRetorno + "</table>";
        return valorRetorno;
    }
    /**
     * Returns ADInventario's list for the catalog code unchanged.
     */
    public static ArrayList CargaTipoFiltrosInventario(int CodigoCatalogo ){
        ArrayList valorRetorno = new ArrayList();
        
        valorRetorno = ADInventario.CargaTipoFiltrosInventario(CodigoCatalogo);
       
        return valorRetorno;
    }
    /**
     * Same flow as CargaInventarioIngreso, but builds the editable consultation table.
     */
    public static String CargaInventarioConsulta(int operacion,int operacionPopUp,EInventario entInventario,String parametroBusqueda)throws SQLException{
        ResultSet rsResultado = ADInventario.CargaInventarioConsulta(operacion,entInventario.getTipo(),parametroBusqueda);
        String valorRetorno = null;
        
        if(rsResultado == null)
        {   
            valorRetorno = "No existe información para mostrar";
        }
        else        
        {
             valorRetorno= ObtenerTablaConsultaInventario(rsResultado,operacionPopUp);
        }
        
        ADConexionMySQL.Desconectar();
        
        return valorRetorno;
    }
    /**
     * Each row gets six cells: an Editar link, the code, the detail, a class cell, a type cell and
     * the unit value. Class and type cells carry two columns joined by "--" in their value
     * attribute but show only the second. Example: (P01, Tornillo, 2, Ferreteria, 5, Unidad, 1.50)
     * shows Editar, P01, Tornillo, Ferreteria, Unidad, 1.50, with values '2--Ferreteria' and
     * '5--Unidad'.
     */
    public static String ObtenerTablaConsultaInventario(ResultSet rsResultado,int operacionPopUp) throws SQLException {
        rsResultado.last();
        int filas = rsResultado.getRow();
        rsResultado.first();
        ResultSetMetaData metadataEntrada = rsResultado.getMetaData();
        int columnas = metadataEntrada.getColumnCount();
        String valorRetorno = "<table border='1' id='tProductos' style='width: 100%;'>";
        String codigoProducto = "";
        String cadena = "" , valor= "";
        for (int i = 0; i < filas; i++) {
            String tablaPrevia = valorRetorno;
            try {
                cadena = "";
                codigoProducto = "";
                codigoProducto = codigoProducto + Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1));
                // The row value joins columns 1 to 5. A result with fewer columns makes
                // getColumnClassName throw, the catch drops the row, and since every row has the
                // same columns the table comes back empty.
                cadena = cadena +  Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1)) + "--"+Class.forName(metadataEntrada.getColumnClassName(2)).cast(rsResultado.getObject(2))+ "--"+Class.forName(metadataEntrada.getColumnClassName(3)).cast(rsResultado.getObject(3))
                                + "--"+Class.forName(metadataEntrada.getColumnClassName(4)).cast(rsResultado.getObject(4))+ "--"+Class.forName(metadataEntrada.getColumnClassName(5)).cast(rsResultado.getObject(5));
                valorRetorno = valorRetorno + "<tr id='" + escaparHtml(codigoProducto) + "' value='"+escaparHtml(cadena)+"'>";                
                // Position 0 is the edit link, which reads no column. Only positions 0 to 5 write
                // cells, and they read columns 1 to 7, so extra columns add nothing.
                for (int j = 0; j <= columnas; j++) {
                   if(j==0){      
                     valorRetorno = valorRetorno +  "<td class='tdEdit' value='0' id='tdEdit_"+escaparHtml(codigoProducto)+"' align='center'>";           
                     if(operacionPopUp == 1){
                        // The link passes both the code and operacionPopUp. Values other than 1 or
                        // 2 leave this cell empty.
                        valorRetorno = valorRetorno +  "<a href=\"javascript:EditaInventario('"+escaparJs(codigoProducto)+"','"+operacionPopUp+"');\">" +"Editar" + "</a>";
                     }else if(operacionPopUp == 2){
                        valorRetorno = valorRetorno +  "<a href=\"javascript:EditaInventarioPopUp('"+escaparJs(codigoProducto)+"','"+operacionPopUp+"');\">" +"Editar" + "</a>";                            
                     }                            
                     valorRetorno = valorRetorno + "</td>";                          
                   }else if(j==1){       
                     valorRetorno = valorRetorno +  "<td value='"+escaparHtml(codigoProducto)+"' class='tdCodigoConsulta' id='td_"+escaparHtml(codigoProducto)+"' align='center'>";                                
                     valorRetorno = valorRetorno + escaparHtml(codigoProducto);           
                     valorRetorno = valorRetorno + "</td>";                           
                   }else if(j==2){    
                     valorRetorno = valorRetorno +  "<td value='"+escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j)))+"' class='tdDet' id='tdDet_"+escaparHtml(codigoProducto)+"' align='center'>";
                     valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j) ));
                     valorRetorno = valorRetorno + "</td>";
                   }else if(j==3){       
                     valor = "";
                     // valor is reset for each use, so the class cell carries only this row's
                     // columns 3 and 4.
                     valor = valor + Class.forName(metadataEntrada.getColumnClassName(3)).cast(rsResultado.getObject(3) );
                     valor = valor + "--";
                     valor = valor + Class.forName(metadataEntrada.getColumnClassName(4)).cast(rsResultado.getObject(4) );
                     valorRetorno = valorRetorno +  "<td value='"+escaparHtml(valor)+"' class='tdClase' id='tdClase_"+escaparHtml(codigoProducto)+"' align='center'>";           
                     valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(4)).cast(rsResultado.getObject(4) ));
                     valorRetorno = valorRetorno + "</td>";                      
                   }else if(j==4){    
                     valor = "";
                     // Columns 5 and 6 are paired the same way for the type cell.
                     valor = valor + Class.forName(metadataEntrada.getColumnClassName(5)).cast(rsResultado.getObject(5));
                     valor = valor + "--";
                     valor = valor + Class.forName(metadataEntrada.getColumnClassName(6)).cast(rsResultado.getObject(6));
                     valorRetorno = valorRetorno +  "<td value='"+escaparHtml(valor)+"' class='tdTipo' id='tdTipo_"+escaparHtml(codigoProducto)+"' align='center'>";           
                     valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(6)).cast(rsResultado.getObject(6) ));
                     valorRetorno = valorRetorno + "</td>";
                   }else if(j==5){       
                     // Column 7 is both the value attribute and the shown text of the unit-value
                     // cell.
                     valorRetorno = valorRetorno +  "<td value='"+escaparHtml(Class.forName(metadataEntrada.getColumnClassName(7)).cast(rsResultado.getObject(7)))+"' class='tdValorUnitario' id='tdValor_"+escaparHtml(codigoProducto)+"' align='center'>";           
                     valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(7)).cast(rsResultado.getObject(7) ));
                     valorRetorno = valorRetorno + "</td>";                              
                   }
                }
                valorRetorno = valorRetorno + "</tr>";
            } catch (Exception ex) {
                valorRetorno = tablaPrevia;
                Logger.getLogger(HTML.class.getName()).log(Level.SEVERE, null, ex);
            }
            rsResultado.next();
        }
        valorRetorno = valorRetorno + "</table>";
        return valorRetorno;
    }
    
    /**
     * The entity's current code and codigoProductoN go to ADInventario as separate arguments,
     * together with description, class, type and unit value, and the int result is returned as is.
     */
    public static int EditaInventario(EInventario entInventario,String codigoProductoN,int claseProducto){
         int valorRetorno = 1;
         valorRetorno = ADInventario.EditaInventario(entInventario.getCodigoProducto(), codigoProductoN,entInventario.getDescripcionProducto(), claseProducto, entInventario.getTipo(),entInventario.getValorUnitario());            
         return valorRetorno;
    }
    /**
     * The date strings are passed on without parsing. A null result set gives a fixed message
     * instead of a table.
     */
    public static String CargarReporteInventario(int operacion,int estadoInventario,String fechaInicio, String fechaFin)throws SQLException{
        ResultSet rsResultado = ADInventario.CargarReporteInventario(operacion,estadoInventario,fechaInicio,fechaFin);
        String valorRetorno = null;
                
        if(rsResultado == null)
        {   
            valorRetorno = "No existe información sobre este Tipo de Pedido";
        }
        else
        {
             valorRetorno= ObtenerTablaGeneraReporteInventario(rsResultado);
        }
        
        ADConexionMySQL.Desconectar();
        
        return valorRetorno;
    }
     
    /**
     * Starts with a fixed header of four titles. Columns 1 and 2 go into td75 cells and columns 3
     * and 4 into td150 cells, and further columns get no cell. The row value reads columns 1 to 4,
     * so at least four columns are needed or every row is dropped.
     */
    public static String ObtenerTablaGeneraReporteInventario(ResultSet rsResultado) throws SQLException {
         rsResultado.last();
         int filas = rsResultado.getRow();
         rsResultado.first();
         ResultSetMetaData metadataEntrada = rsResultado.getMetaData();
         int columnas = metadataEntrada.getColumnCount();
         String valorRetorno = "<table border='1' id='tProductos' align='left' style='width: 100%;'><tr style='background-color:#1E4EC9; color: white; '><td id='Ctd75' align='center' style='font-size: medium'>Codigo</td>"
        + "<td id='Ctd75' align='center' style='font-size: medium'>Cantidad</td>"
        + "<td id='Ctd150' align='center'>Detalle</td>"
        + "<td id='Ctd150' align='center'>Fecha Ingreso</td> </tr>";
         
         String codigoProducto = "";
         String cadena = "";
         for (int i = 0; i < filas; i++) {
            String tablaPrevia = valorRetorno;
            try {
                cadena = "";
                codigoProducto = "";
                codigoProducto = codigoProducto + Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1));
                cadena = cadena +  Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1)) + "--"+Class.forName(metadataEntrada.getColumnClassName(2)).cast(rsResultado.getObject(2))+"--"+Class.forName(metadataEntrada.getColumnClassName(3)).cast(rsResultado.getObject(3))+"--"+Class.forName(metadataEntrada.getColumnClassName(4)).cast(rsResultado.getObject(4));
                valorRetorno = valorRetorno + "<tr id='" + escaparHtml(codigoProducto) + "' value='"+escaparHtml(cadena)+"'>";                
                for (int j = 1; j <= columnas; j++) {
                   if(j==1 || j==2){
                        codigoProducto = "";
                        valorRetorno = valorRetorno + "<td id='td75' align='center'>";           
                        // codigoProducto here holds the already escaped text of the current
                        // column, so it is appended without escaping it a second time.
                        codigoProducto = codigoProducto + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j)));  
                        valorRetorno = valorRetorno +  codigoProducto ;                            
                        valorRetorno = valorRetorno + "</td>";                        
                   }else if(j==3 || j==4){    
                       valorRetorno = valorRetorno + "<td id='td150' align='center'>";
                       valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j) ));
                       valorRetorno = valorRetorno + "</td>";
                    }
                }
                valorRetorno = valorRetorno + "</tr>";
            } catch (Exception ex) {
                valorRetorno = tablaPrevia;
                Logger.getLogger(HTML.class.getName()).log(Level.SEVERE, null, ex);
            }
            rsResultado.next();
        }
        // Only one table is opened in this method. The closing div, td, tr and table tags that
        // follow are not matched by anything opened here.
        valorRetorno = valorRetorno + "</table></div></td></tr></table>";
        return valorRetorno;
    }
    
    /**
     * Same flow as CargarReporteInventario for the audit data, without an inventory state.
     */
    public static String CargarReporteAuditoria(int operacion,String fechaInicio, String fechaFin)throws SQLException{
        ResultSet rsResultado = ADInventario.CargarReporteAuditoria(operacion,fechaInicio,fechaFin);
        String valorRetorno = null;
                
        if(rsResultado == null)
        {   
            valorRetorno = "No existe información sobre este Tipo de Pedido";
        }
        else
        {
             valorRetorno= ObtenerTablaGeneraReporteAuditoria(rsResultado);
        }
        
        ADConexionMySQL.Desconectar();
        
        return valorRetorno;
    }
     
    /**
     * Starts with a fixed header of five titles. Columns 1 and 3 go into td100 cells, column 2
     * into td75, and columns 4 and 5 into td150. The row value joins only columns 1 to 4, so
     * column 5 appears only as a cell.
     */
    public static String ObtenerTablaGeneraReporteAuditoria(ResultSet rsResultado) throws SQLException {
         rsResultado.last();
         int filas = rsResultado.getRow();
         rsResultado.first();
         ResultSetMetaData metadataEntrada = rsResultado.getMetaData();
         int columnas = metadataEntrada.getColumnCount();
         String valorRetorno = "<table border='1' id='tProductos' align='left' style='width: 100%;'><tr style='background-color:#1E4EC9; color: white; '><td id='Ctd100' align='center' style='font-size: medium'>Ip</td>"
        + "<td id='Ctd75' align='center' style='font-size: medium'>Usuario</td>"
        + "<td id='Ctd100' align='center'>Empleado</td>"
        + "<td id='Ctd150' align='center'>Transaccion</td>"
        + "<td id='Ctd150' align='center'>Fecha</td> </tr>";
         
         String codigoProducto = "";
         String cadena = "";
         for (int i = 0; i < filas; i++) {
            String tablaPrevia = valorRetorno;
            try {
                cadena = "";
                codigoProducto = "";
                codigoProducto = codigoProducto + Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1));
                cadena = cadena +  Class.forName(metadataEntrada.getColumnClassName(1)).cast(rsResultado.getObject(1)) + "--"+Class.forName(metadataEntrada.getColumnClassName(2)).cast(rsResultado.getObject(2))+"--"+Class.forName(metadataEntrada.getColumnClassName(3)).cast(rsResultado.getObject(3))+"--"+Class.forName(metadataEntrada.getColumnClassName(4)).cast(rsResultado.getObject(4));
                valorRetorno = valorRetorno + "<tr id='" + escaparHtml(codigoProducto) + "' value='"+escaparHtml(cadena)+"'>";                
                for (int j = 1; j <= columnas; j++) {
                   if(j==1 || j==3){
                        codigoProducto = "";
                        valorRetorno = valorRetorno + "<td id='td100' align='center'>";           
                        codigoProducto = codigoProducto + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j)));  
                        valorRetorno = valorRetorno +  codigoProducto ;                            
                        valorRetorno = valorRetorno + "</td>";                        
                   }else if(j==2 ){    
                       valorRetorno = valorRetorno + "<td id='td75' align='center'>";
                       valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j) ));
                       valorRetorno = valorRetorno + "</td>";
                   }else if(j==4 || j==5){    
                        valorRetorno = valorRetorno + "<td id='td150' align='center'>";
                        valorRetorno = valorRetorno + escaparHtml(Class.forName(metadataEntrada.getColumnClassName(j)).cast(rsResultado.getObject(j) ));
                        valorRetorno = valorRetorno + "</td>";                       
                   }
                }
                valorRetorno = valorRetorno + "</tr>";
            } catch (Exception ex) {
                valorRetorno = tablaPrevia;
                Logger.getLogger(HTML.class.getName()).log(Level.SEVERE, null, ex);
            }
            rsResultado.next();
        }
        // Closes the table with the same unmatched trailing tags as the inventory report.
        valorRetorno = valorRetorno + "</table></div></td></tr></table>";
        return valorRetorno;
    }
    
    /**
     * Hands the parameters straight to ADInventario. IO and JasperReports JRException errors pass
     * up to the caller.
     */
    public static void GeneraReportesIventario(int operacionE,String fechaInicioE, String fechaFinE,int estadoInventario)throws IOException, JRException, SQLException {
        ADInventario.GeneraReportesIventario(operacionE,fechaInicioE, fechaFinE,estadoInventario);
    }
    /**
     * Same as GeneraReportesIventario for the audit report, without an inventory state.
     */
    public static void GeneraReportesAuditoria(int operacionE,String fechaInicioE, String fechaFinE)throws IOException, JRException, SQLException {
        ADInventario.GeneraReportesAuditoria(operacionE,fechaInicioE, fechaFinE);
    }

    /**
     * Replaces each of the five characters that can close an attribute or start markup with its
     * entity and leaves all others as they are. A null value becomes the text "null". Example:
     * O'Brien <b> becomes O&#39;Brien &lt;b&gt;.
     */
    private static String escaparHtml(Object valor) {
        String texto = String.valueOf(valor);
        StringBuilder sb = new StringBuilder(texto.length());
        for (int k = 0; k < texto.length(); k++) {
            char c = texto.charAt(k);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String escaparJs(Object valor) {
        // Backslashes are doubled first, so the backslash later added before each quote is not
        // doubled again. % becomes \x25 because a browser percent-decodes a javascript: URL before
        // running it, where %27 would turn into a quote. Example: 50%'s becomes 50\x25\'s.
        String texto = String.valueOf(valor).replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25");
        // The JS-escaped text sits inside a double-quoted href, so it is also HTML-escaped. The
        // browser decodes the entities back before running the script, so a\'b becomes a\&#39;b in
        // the page and the script sees a\'b again.
        return escaparHtml(texto);
    }
}
