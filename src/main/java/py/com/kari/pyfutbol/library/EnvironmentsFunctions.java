/*
 * Caches server settings. The shared instance downloads the settings XML, replaces the
 * Environments table with its items and reads the result back into environments. getAll fetches
 * only when nothing is held in memory, when forzar is true or when the table is empty, and only if
 * a connection is detected; otherwise it uses the stored row. Fixture reads
 * environments.torneoActual when it builds fixture URLs, so this must be loaded before those URLs
 * are built.
 */
package py.com.kari.pyfutbol.library;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EnvironmentsFunctions {
	private static final String TABLE_ENVIRONMENTS = "Environments";
	
	// Nodos del XML.
	private static final String KEY_ITEM = "Enviroments";
    private static final String ENVIRONMENTS_FECHA_ACTUAL = "FechaActual";
    private static final String ENVIRONMENTS_FECHA_ACTUAL_ELIMINATORIA = "FechaActualEliminatoria";
    private static final String ENVIRONMENTS_HAY_PARTIDO = "HayPartido";
    private static final String ENVIRONMENTS_REFRESH_PARTIDO = "RefreshPartido";
    private static final String ENVIRONMENTS_TORNEO_ACTUAL = "TorneoActual";
    
    private static EnvironmentsFunctions theObject = null;
    private XMLParser xmlParser;
    /**
     * Has no query string, unlike the live feed, so every load requests the same URL.
     */
    private static String consultarURL = CommonUtilities.SERVER_URL + "/pyf/Enviroments.xml";
    private Boolean loading = false;
    
    public Environments environments;
    
    public static EnvironmentsFunctions instance() {
        if (theObject == null) {
            theObject = new EnvironmentsFunctions();
        }
        
        return theObject;
    }

    public EnvironmentsFunctions() {
        xmlParser = new XMLParser();
    }

    private void load(Context context) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        // XML
        NodeList nl;
        
        // Obtenemos el XML desde el metodo GET
        nl = xmlParser.getXmlFromUrl(consultarURL, KEY_ITEM, params);

        int length = nl.getLength();

        // The table is reset only when the response has at least one item, so an empty response
        // keeps the old settings.
        if (length > 0) {
            DatabaseHandler.getInstance(context).resetTable(TABLE_ENVIRONMENTS);
            for (int i = 0; i < length; i++) {
                Element e = (Element) nl.item(i);
                
                DatabaseHandler.getInstance(context).insertarEnvironments(xmlParser.getValue(e, ENVIRONMENTS_FECHA_ACTUAL), xmlParser.getValue(e, ENVIRONMENTS_FECHA_ACTUAL_ELIMINATORIA), xmlParser.getValue(e, ENVIRONMENTS_HAY_PARTIDO), xmlParser.getValue(e, ENVIRONMENTS_REFRESH_PARTIDO), xmlParser.getValue(e, ENVIRONMENTS_TORNEO_ACTUAL));
            }
        }
    }
    
    /**
     * Example: on a first online call with an empty table, environments is null, so load runs and
     * then the row is read back. A later call with forzar false and rows present skips the
     * download and only rereads the table. Errors are printed and swallowed, and finally clears
     * loading so the next call can proceed.
     */
    public void getAll(Context context, Boolean forzar) {
        if (!loading) {
            loading = true;
    
            try {
                if (this.environments == null || forzar || !this.isEnvironmentsExiste(context)) {
                /***
                 * Detector de conexion a Internet.
                 */
                ConnectionDetector cd = new ConnectionDetector(context.getApplicationContext());

                // Obtenemos el estado de la conexion
                if (cd.isConnectingToInternet()) {
                    this.load(context);
                }
            }
            
            environments = DatabaseHandler.getInstance(context).getEnvironments();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                loading = false;
            }
        }
    }
    
    public boolean isEnvironmentsExiste(Context context) {
        int nroRegistros = DatabaseHandler.getInstance(context).getEnvironmentsRowCount();
        
        if (nroRegistros > 0) {
            return true;
        } else {
            return false;
        }
    }
        
    /**
     * Clears the table but not the cached environments object. Always returns true.
     */
    public boolean clearAllEnvironments(Context context) {
        DatabaseHandler.getInstance(context).resetTable(TABLE_ENVIRONMENTS);
        return true;
    }
}
