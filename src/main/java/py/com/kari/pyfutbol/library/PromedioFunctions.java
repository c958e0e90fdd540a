/*
 * Mirrors the Promedio XML feed in a local table and exposes it as promedios. getAll refreshes
 * when the list is null, when forced, or when the table is empty, and only while online. load
 * replaces the whole table only when the feed returned at least one element, and the list is then
 * reread from the database. A shared loading flag skips overlapping calls.
 */
package py.com.kari.pyfutbol.library;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PromedioFunctions {
	
	
	public ArrayList<Promedio> promedios;
	
	private  Boolean loading;
	private static PromedioFunctions theObject;
	private XMLParser xmlParser;
	
	private final static String PROMEDIO_ID_TABLA_POSICION = "idTablaPosicion";
	private final static String PROMEDIO_ID_EQUIPO = "idEquipo";
	private final static String PROMEDIO_PUNTOS = "Puntos";
	private final static String PROMEDIO_ID_TEMPORADA = "idTemporada";
	
	/**
	 * Same element name as the standings feed, so each feed item is parsed from a TablaPosicion
	 * element.
	 */
	private static final String KEY_ITEM = "TablaPosicion";
	private static final String TABLE_PROMEDIO = "Promedio";
	
	private static String consultarURL = CommonUtilities.SERVER2_URL + "/pyf/Promedios.xml";
	
	@SuppressWarnings("static-access")
	public static PromedioFunctions instance() {
		if (null == theObject)
			theObject = new PromedioFunctions();
			
		return theObject;
	}
	
	public PromedioFunctions() {
		this.loading = false;
		this.xmlParser = new XMLParser();
	}
	
	private void load(Context context) {
		NodeList nodes;
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		nodes = this.xmlParser.getXmlFromUrl(consultarURL, KEY_ITEM, params);

		int j = nodes.getLength();
		
		if (j > 0) {
			// The whole table is emptied, not just one season, because the feed is fetched without
			// any filter.
			DatabaseHandler.getInstance(context).resetTable(TABLE_PROMEDIO);
			
			for (int i = 0; i < j; i++) {
				Element element = (Element) nodes.item(i);
					
				DatabaseHandler.getInstance(context)
					.insertarPromedio(
							this.xmlParser.getValue(element, PROMEDIO_ID_TABLA_POSICION),
							this.xmlParser.getValue(element, PROMEDIO_ID_EQUIPO),
							this.xmlParser.getValue(element, PROMEDIO_PUNTOS),
							this.xmlParser.getValue(element, PROMEDIO_ID_TEMPORADA)
							);
			}
		}
	}

	public void getAll(Context context, Boolean forceUpdate) {
		if (this.loading == false) {
			this.loading = true;
			
			try {
				if (this.promedios == null || forceUpdate || !this.isPromedioExiste(context)) {
					ConnectionDetector cd = new ConnectionDetector(context.getApplicationContext());
					if (cd.isConnectingToInternet()) {
						// If load then throws, the final database read is skipped and promedios
						// stays this empty list rather than the old data.
						this.promedios = new ArrayList<Promedio>();
						
						this.load(context);
					}
				}
				
				// Reached after a download or none, so an offline call returns the rows cached
				// earlier.
				this.promedios = DatabaseHandler.getInstance(context).getAllPromedio();
				
			} catch (Exception e) {
				e.printStackTrace();
				
			} finally {
				this.loading = false;
			}
		}
	}

	public boolean isPromedioExiste(Context context) {
		int count = DatabaseHandler.getInstance(context).getPromedioRowCount();
		
		if(count > 0){
			return true;
		}
		
		return false;
	}
	
	public boolean clearAllPromedio(Context context) {
		DatabaseHandler.getInstance(context).resetTable(TABLE_PROMEDIO);
		return true;
	}
}
