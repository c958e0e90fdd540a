/*
 * Keeps the per-season standings in posiciones and the cumulative table in acumulativos, backed by
 * local tables and refreshed from XML feeds. getAll routes by forma_consulta: values 1 and 3 take
 * the same per-season path and 2 takes the cumulative one. load downloads the feed, clears the old
 * rows only when the feed returned elements, and inserts each element into the table chosen for
 * the mode. A shared loading flag skips overlapping calls.
 */
package py.com.kari.pyfutbol.library;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PosicionFunctions {
	
	public ArrayList<Posicion> posiciones;
	public ArrayList<Posicion> acumulativos;
	
	private  Boolean loading;
	private static PosicionFunctions theObject;
	private XMLParser xmlParser;
	
	private final static String POSICION_ID_TABLA_POSICION = "idTablaPosicion";
	private final static String POSICION_ID_EQUIPO = "idEquipo";
	private final static String POSICION_PUNTOS = "Puntos";
	private final static String POSICION_PJ = "PJ";
	private final static String POSICION_GF = "GF";
	private final static String POSICION_GC = "GC";
	private final static String POSICION_DIF = "Dif";
	private final static String POSICION_PG = "PG";
	private final static String POSICION_PE = "PE";
	private final static String POSICION_PP = "PP";
	private final static String POSICION_ID_TEMPORADA = "idTemporada";
	
	private static final String KEY_ITEM = "TablaPosicion";

	private static String consultarURL = "http://203.0.113.10/pyf/TablaPosicion.xml/";
	private static String consultarAcumulativoURL = CommonUtilities.SERVER2_URL + "/pyf/Acumulativo.xml/";
	
	/**
	 * The season id is appended to the end of this query string.
	 */
	private static String URL_Posicion = CommonUtilities.SERVER2_URL + "/pyf/TablaPosicion.xml?encabezado=0&idtemporada="; 
	
	private static final String TABLE_POSICION = "Posicion";
	private static final String TABLE_ACUMULATIVO = "Acumulativo";
	
	@SuppressWarnings("static-access")
	public static PosicionFunctions instance() {
		if (null == theObject)
			theObject = new PosicionFunctions();
			
		return theObject;
	}
	
	public PosicionFunctions() {
		this.loading = false;
		this.xmlParser = new XMLParser();
	}
		
	/**
	 * For a forma_consulta other than 1, 2 or 3, nodes stays null and getLength throws a
	 * NullPointerException, which the catch in getAll prints.
	 */
	private void load(Context context, String idTemporada, int forma_consulta) {
		NodeList nodes = null;
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		switch (forma_consulta) {
		case 1: // posiciones por temporada
		case 3:
			nodes = this.xmlParser.getXmlFromUrl(URL_Posicion + idTemporada, KEY_ITEM, params);
			break;
		case 2: // acumulativo
			nodes = this.xmlParser.getXmlFromUrl(consultarAcumulativoURL, KEY_ITEM, params);
			break;
		}

		String table = null;
		
		int j = nodes.getLength();
		if (j > 0) {
			// Modes 1 and 3 delete only the requested season's rows, so other seasons stay cached.
			// Mode 2 empties the whole cumulative table.
			switch (forma_consulta) {
			case 1:
			case 3:
				DatabaseHandler.getInstance(context).deleteTableWhere(TABLE_POSICION, POSICION_ID_TEMPORADA + "=?", 
						new String[] {idTemporada});
				table = TABLE_POSICION;
				break;
			case 2:
				DatabaseHandler.getInstance(context).resetTable(TABLE_ACUMULATIVO);
				table = TABLE_ACUMULATIVO;
				break;
			}
			
			// Every element goes into the same table chosen above, through one shared insert
			// method for both tables.
			for (int i = 0; i < j; i++) {
				Element element = (Element) nodes.item(i);
					
				DatabaseHandler.getInstance(context)
					.insertarPosicionAcumulativo(
							table,
							this.xmlParser.getValue(element, POSICION_ID_TABLA_POSICION),
							this.xmlParser.getValue(element, POSICION_ID_EQUIPO),
							this.xmlParser.getValue(element, POSICION_PUNTOS),
							this.xmlParser.getValue(element, POSICION_PJ),
							this.xmlParser.getValue(element, POSICION_GF),
							this.xmlParser.getValue(element, POSICION_GC),
							this.xmlParser.getValue(element, POSICION_DIF),
							this.xmlParser.getValue(element, POSICION_PG),
							this.xmlParser.getValue(element, POSICION_PE),
							this.xmlParser.getValue(element, POSICION_PP),
							this.xmlParser.getValue(element, POSICION_ID_TEMPORADA));
			}
		}
	}

	public void getAll(Context context, Boolean forceUpdate, String idTemporada, int forma_consulta) {
		if (this.loading == false) {
			this.loading = true;
			
			try {
				switch (forma_consulta) {
				case 1: // posiciones por temporada
				case 3:
					// Refreshes when the list is null, when forceUpdate is set, or when no row
					// exists for this season, and only when the device is online.
					if (this.posiciones == null || forceUpdate 
							|| !this.isPosicionExisteByIdTemporada(context, idTemporada)) {
						ConnectionDetector cd = new ConnectionDetector(context.getApplicationContext());
						if (cd.isConnectingToInternet()) {
							
							this.load(context, idTemporada, forma_consulta);
							
						}
					}
					
					this.posiciones = DatabaseHandler.getInstance(context).getAllPosicionByIdTemporada(idTemporada);
					break;
				case 2: // acumulativo
					// No row-count check is made here, so only a null list or forceUpdate causes a
					// download. Once the list is filled, an empty table is not fetched again
					// without forceUpdate.
					if (this.acumulativos == null || forceUpdate) {
						ConnectionDetector cd = new ConnectionDetector(context.getApplicationContext());
						if (cd.isConnectingToInternet()) {
							
							this.load(context, idTemporada, forma_consulta);
							
						}
					}
					
					// Always reread from the database, so the cached rows are returned even when
					// nothing was downloaded.
					this.acumulativos = DatabaseHandler.getInstance(context).getAllAcumulativo();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				
			} finally {
				this.loading = false;
			}
		}
	}
	
	public boolean isPosicionExisteByIdTemporada(Context context, String idTemporada) {
		int count = DatabaseHandler.getInstance(context).getPosicionRowCountByIdTemporada(idTemporada);
		
		if(count > 0) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Clears only the Posicion table. Acumulativo rows are kept.
	 */
	public boolean clearAllPosicion(Context context) {
		DatabaseHandler.getInstance(context).resetTable(TABLE_POSICION);
		return true;
	}
}
