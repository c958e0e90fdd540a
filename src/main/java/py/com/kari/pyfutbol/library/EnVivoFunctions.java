/*
 * Keeps a local copy of live match rows. A shared instance fetches an XML feed, replaces the
 * EnVivo table and the detail table with the feed's items, and then reads the table back into the
 * public envivo list. getAll decides whether to fetch by checking the in-memory list, the forzar
 * flag and the row count. It fetches only when a connection is detected; otherwise it uses the
 * rows the database already holds. The feed URL carries the device time zone, so load makes sure
 * EntornoFunctions is loaded first.
 */
package py.com.kari.pyfutbol.library;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EnVivoFunctions {
    private static final String TABLE_ENVIVO = "EnVivo";
    
    // Nodos del XML.
    private static final String KEY_ITEM = "EnVivo";
    private static final String ENVIVO_ID_PARTIDO = "idPartido";
    private static final String ENVIVO_TIEMPO = "Tiempo";
    private static final String ENVIVO_TORNEO = "Torneo";
    private static final String ENVIVO_DETALLE_URL = "DetalleURL";
    private static final String ENVIVO_ID_EQUIPO_LOCAL = "idEquipoLocal";
    private static final String ENVIVO_NOMBRE_EQUIPO_LOCAL = "NombreEquipoLocal";
    private static final String ENVIVO_ID_EQUIPO_VISITANTE = "idEquipoVisitante";
    private static final String ENVIVO_NOMBRE_EQUIPO_VISITANTE = "NombreEquipoVisitante";
    private static final String ENVIVO_PT_LOCAL = "ptLocal";
    private static final String ENVIVO_PT_VISITANTE = "ptVisitante";
    private static final String ENVIVO_ST_LOCAL = "stLocal";
    private static final String ENVIVO_ST_VISITANTE = "stVisitante";
    private static final String ENVIVO_LOCAL = "Local";
    private static final String ENVIVO_VISITANTE = "Visitante";
    private static final String ENVIVO_CULMINADO = "Culminado";
    
    /**
     * Created on the first instance() call and shared by every caller, along with the envivo list
     * and the loading flag.
     */
    private static EnVivoFunctions theObject = null;
    private XMLParser xmlParser;
    private static String consultarURL = CommonUtilities.SERVER_URL + "/pyf/Envivo.xml";
    /**
     * Set while getAll runs, so a call that arrives before it finishes returns at once without
     * touching envivo. The finally block resets it even when an exception is thrown.
     */
    private Boolean loading = false;
    
    /**
     * Rows read from the database at the end of the last getAll. It is null until the first call
     * finishes, and it keeps its old value if a call throws before the read.
     */
    public ArrayList<EnVivo> envivo;
    
    public static EnVivoFunctions instance() {
        if (theObject == null) {
            theObject = new EnVivoFunctions();
        }
        
        return theObject;
    }

    public EnVivoFunctions() {
        xmlParser = new XMLParser();
    }

    private void load(Context context) {
        // Loads entorno, whose timeZone goes into the query string below; passing false reuses the
        // stored environment instead of rebuilding it.
        EntornoFunctions.instance().getAll(context, false);
        
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        // XML
        NodeList nl;

        Log.e("url", consultarURL + "?tzone=" + EntornoFunctions.instance().entorno.timeZone + "&all=1");
        
        // Obtenemos el XML desde el metodo GET
        nl = xmlParser.getXmlFromUrl(consultarURL + "?tzone=" + EntornoFunctions.instance().entorno.timeZone + "&all=1", KEY_ITEM, params);

        int length = nl.getLength();

        // Both tables are cleared only when the feed returned at least one item, so an empty
        // response keeps the previous rows.
        if (length > 0) {
            // The detail table is cleared together with the live table, so detail rows from the
            // previous feed are not left beside the new live rows.
            DatabaseHandler.getInstance(context).resetTable(EnVivoDetalleFunctions.TABLE_ENVIVODETALLE);
            DatabaseHandler.getInstance(context).resetTable(TABLE_ENVIVO);
            for (int i = 0; i < length; i++) {
                Element e = (Element) nl.item(i);
                
                // Inserts one row per item, passing the fifteen child values in the order
                // insertarEnVivo takes them.
                DatabaseHandler.getInstance(context).insertarEnVivo(xmlParser.getValue(e, ENVIVO_ID_PARTIDO), xmlParser.getValue(e, ENVIVO_TIEMPO), xmlParser.getValue(e, ENVIVO_TORNEO), xmlParser.getValue(e, ENVIVO_DETALLE_URL), xmlParser.getValue(e, ENVIVO_ID_EQUIPO_LOCAL), xmlParser.getValue(e, ENVIVO_NOMBRE_EQUIPO_LOCAL), xmlParser.getValue(e, ENVIVO_ID_EQUIPO_VISITANTE), xmlParser.getValue(e, ENVIVO_NOMBRE_EQUIPO_VISITANTE), xmlParser.getValue(e, ENVIVO_PT_LOCAL), xmlParser.getValue(e, ENVIVO_PT_VISITANTE), xmlParser.getValue(e, ENVIVO_ST_LOCAL), xmlParser.getValue(e, ENVIVO_ST_VISITANTE), xmlParser.getValue(e, ENVIVO_LOCAL), xmlParser.getValue(e, ENVIVO_VISITANTE), xmlParser.getValue(e, ENVIVO_CULMINADO));
            }
        }
    }
    
    /**
     * Fetches when there is no list in memory, when forzar is true or when the table is empty, and
     * then reads envivo back from the database. For example, on a first call offline the list is
     * null, the fetch is skipped, and envivo still gets the cached rows. Exceptions are printed
     * and swallowed.
     */
    public void getAll(Context context, Boolean forzar) {
        if (!loading) {
            loading = true;
    
            try {
                if (envivo == null || forzar || !this.isEnVivoExiste(context)) {
                /***
                 * Detector de conexion a Internet.
                 */
                ConnectionDetector cd = new ConnectionDetector(context.getApplicationContext());

                // Obtenemos el estado de la conexion
                if (cd.isConnectingToInternet()) {
                    this.load(context);
                }
            }
            
            // Runs even when no fetch was needed or the device is offline, so after a call that
            // does not throw, the list mirrors the table.
            envivo = DatabaseHandler.getInstance(context).getAllEnVivo();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                loading = false;
            }
        }
    }
    
    public boolean isEnVivoExiste(Context context) {
        int nroRegistros = DatabaseHandler.getInstance(context).getEnVivoRowCount();
        
        if (nroRegistros > 0) {
            return true;
        } else {
            return false;
        }
    }
    
    public EnVivo getEnVivoByIdPartido(Context context, String idPartido) {
        return DatabaseHandler.getInstance(context).getEnVivoByIdPartido(idPartido);
    }
        
    /**
     * Clears only the live table; the detail table and the envivo list stay as they are. Always
     * returns true.
     */
    public boolean clearAllEnVivo(Context context) {
        DatabaseHandler.getInstance(context).resetTable(TABLE_ENVIVO);
        return true;
    }
}
