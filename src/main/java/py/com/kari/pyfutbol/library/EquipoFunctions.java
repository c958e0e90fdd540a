/*
 * Caches the team list. The shared instance downloads the teams as XML, replaces the Equipo table
 * with them and loads them into equipos. getAll downloads only when forzar is set or the table is
 * empty, and only if a connection is detected. Unlike the other loaders, it does not check whether
 * a list is already in memory. The name lookups query the database, while getIdResourceById scans
 * the in-memory list, so it depends on getAll having run.
 */
package py.com.kari.pyfutbol.library;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EquipoFunctions {
    private static final String TABLE_EQUIPO = "Equipo";
    
    // XML node keys
    private static final String KEY_ITEM = "Equipo";
    private static final String KEY_ID_EQUIPO = "idEquipo";
    private static final String KEY_NOMBRE = "Nombre";
    private static final String KEY_NOMBRE_ABREVIADO = "NombreAbreviado";
    private static final String KEY_NOMBRE_COMPLETO = "NombreCompleto";
    
    public static final String imagenURL = "https://api.twitter.com/1/users/profile_image?size=normal&screen_name=";
    
    private static EquipoFunctions theObject = null;
    private XMLParser xmlParser;
    private static String consultarURL = CommonUtilities.SERVER_URL + "/pyf/Equipo.xml?traertodos=1";
    private Boolean loading = false;
    
    public ArrayList<Equipos> equipos;
    
    public static EquipoFunctions instance() {
        if (theObject == null) {
            theObject = new EquipoFunctions();
        }

        return theObject;
    }

    public EquipoFunctions() {
        xmlParser = new XMLParser();
    }

    private void load(Context context) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        // XML
        NodeList nl;
        
        // Obtenemos el XML desde el metodo GET
        nl = xmlParser.getXmlFromUrl(consultarURL, KEY_ITEM, params);
        
        int length = nl.getLength();

        // Rows are replaced only when the feed has at least one team, so an empty response keeps
        // the stored teams.
        if (length > 0) {
            DatabaseHandler.getInstance(context).resetTable(TABLE_EQUIPO);
            for (int i = 0; i < length; i++) {
                Element e = (Element) nl.item(i);
                
                DatabaseHandler.getInstance(context).insertarEquipo(xmlParser.getValue(e, KEY_ID_EQUIPO), xmlParser.getValue(e, KEY_NOMBRE), xmlParser.getValue(e, KEY_NOMBRE_ABREVIADO), xmlParser.getValue(e, KEY_NOMBRE_COMPLETO));
            }
        }
    }
    
    /**
     * Because the in-memory list is not checked, a call with forzar false and teams in the table
     * only rereads the table into equipos. Exceptions are printed and swallowed, and loading is
     * cleared in finally.
     */
    public void getAll(Context context, Boolean forzar) {
        if (!loading) {
            loading = true;
            
            try {
                if (forzar || !this.isEquipoExiste(context)) {
                /***
                 * Detector de conexion a Internet.
                 */
                ConnectionDetector cd = new ConnectionDetector(context.getApplicationContext());

                // Obtenemos el estado de la conexion
                if (cd.isConnectingToInternet()) {
                    this.load(context);
                }
            }
            
            equipos = DatabaseHandler.getInstance(context).getAllEquipo();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                loading = false;
            }
        }
    }
      
    public boolean isEquipoExiste(Context context) {
        int nroRegistros = DatabaseHandler.getInstance(context).getEquipoRowCount();
        
        if (nroRegistros > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean clearAllEquipo(Context context) {
        DatabaseHandler.getInstance(context).resetTable(TABLE_EQUIPO);
        return true;
    }

	/**
	 * Both name lookups query the table directly, so they do not depend on equipos having been
	 * filled.
	 */
	public String getNombreEquipoById(Context context, String idEquipo) {
		return DatabaseHandler.getInstance(context).getNombreEquipoById(idEquipo);
	}

    public String getNombreAbreviadoEquipoById(Context context, String idEquipo) {
        return DatabaseHandler.getInstance(context).getNombreAbreviadoEquipoById(idEquipo);
    }

	/**
	 * Scans equipos for the first team whose idEquipo matches and returns 0 when none does.
	 * Example: if equipos holds ids 1, 5 and 9, an id of 5 returns that team's idResource and ends
	 * the loop, while an id of 7 returns 0.
	 */
	public int getIdResourceById(String idEquipo) {
		int idResource = 0;
        
        for (Equipos equipo: equipos) {
            if (equipo.idEquipo.contentEquals(idEquipo)) {
            	idResource = equipo.idResource;
                break;
            }
        }
		return idResource;
	}
}
