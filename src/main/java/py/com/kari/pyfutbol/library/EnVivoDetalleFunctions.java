/*
 * Loads the commentary events of one live match into a shared list, refreshing SQLite from the web
 * service when needed. getAllByIdPartido decides whether to download, and loadByIdPartido fetches
 * the XML and rewrites that match's rows. The list is always re-read from the database afterwards,
 * so it reflects the stored rows.
 */
package py.com.kari.pyfutbol.library;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EnVivoDetalleFunctions {
	/**
	 * True while getAllByIdPartido runs; a call that finds it set returns at once and leaves
	 * envivodetalle unchanged.
	 */
	private Boolean loading = false;
	private static EnVivoDetalleFunctions theObject;

	//WebService REST
	private static String consultarURL = CommonUtilities.SERVER2_URL + "/pyf/detallevivo.xml?idpartido=";

	public ArrayList<EnVivoDetalle> envivodetalle;

	//XML parsing
	private XMLParser xmlParser; 
	private static final String KEY_ITEM = "DetalleEnVivo"; // parent node
	private static final String ENVIVODETALLE_ID_PARTIDO = "idPartido";
	private static final String ENVIVODETALLE_MINUTO = "Minuto";
	private static final String ENVIVODETALLE_EVENTO = "Evento";
	private static final String ENVIVODETALLE_TITULO = "Titulo";
	private static final String ENVIVODETALLE_COMENTARIO = "Comentario";

	//SQlite Tables
	public static final String TABLE_ENVIVODETALLE = "EnVivoDetalle";

	public EnVivoDetalleFunctions(){
		xmlParser = new XMLParser();
	}

	/**
	 * Created on the first call and reused afterwards, so every caller of instance() shares
	 * envivodetalle and loading.
	 */
	public static EnVivoDetalleFunctions instance(){
		if(theObject == null) theObject = new EnVivoDetalleFunctions();
		return theObject;
	}

	/*
	 * 
	 * RETRIEVE FROM THE WEBSERVICE		

	 * 
	 */	

	private void loadByIdPartido(Context context, String idPartido){
		String minuto, evento, titulo, comentario;

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NodeList xml = xmlParser.getXmlFromUrl(consultarURL + idPartido, KEY_ITEM, params);


		//  XML into List
		int j = xml.getLength();		
		// Old rows are deleted only when the response has at least one item, so an empty response
		// keeps the stored events; otherwise the match's rows are replaced, not merged.
		if(j>0){
			//Clean table
			DatabaseHandler.getInstance(context).deleteTableWhere(TABLE_ENVIVODETALLE, "idpartido=?",  new String[] { idPartido });
			for(int i = 0; i < j; i++){
				Element e = (Element) xml.item(i);

				minuto = xmlParser.getValue(e, ENVIVODETALLE_MINUTO);				
				evento = xmlParser.getValue(e, ENVIVODETALLE_EVENTO);
				titulo = xmlParser.getValue(e, ENVIVODETALLE_TITULO);
				comentario = xmlParser.getValue(e, ENVIVODETALLE_COMENTARIO);
				//Insert to SQlite
				DatabaseHandler.getInstance(context).insertarEnVivoDetalle(idPartido, minuto, evento, titulo, comentario);			

			}
		}
	}	

	/*
	 * 
	 * GET DATA FROM LOCAL DATABASE OR-IF NECESSARY-FROM THE WEBSERVICE
	 * 
	 */

	

	public void getAllByIdPartido(Context context, Boolean fresh, String idPartido){

		if(loading) return;
		loading = true;

		try {

			// A download is tried when nothing is loaded yet, when fresh is true, or when the
			// database has no rows for this match; without a connection the stored rows are used.
			if (envivodetalle==null || fresh || !isEnVivoDetalleExiste(context, idPartido)){ 

				ConnectionDetector cd = new ConnectionDetector(context.getApplicationContext());
				if(cd.isConnectingToInternet()){ 					
					// Connected to the internet (web service)

					envivodetalle=new ArrayList<EnVivoDetalle>();
					loadByIdPartido(context, idPartido);
					
				}
			}

			
			//Make sure data is loaded
			//Get from Local Database (if it was just refreshed, it will get objects from Database)
			envivodetalle = DatabaseHandler.getInstance(context).getAllEnVivoDetalleByIdPartido(idPartido);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Reset in finally so an exception does not block later calls.
			loading = false;
		}    	
	}






	/*
	 * 
	 * UTIL METHODS
	 * 
	 */	

	public boolean isEnVivoDetalleExiste(Context context, String idPartido) {
		int rowCount = DatabaseHandler.getInstance(context).getEnVivoDetalleRowCountByIdPartido(idPartido); 
		if (rowCount>0) 
			return true;
		else
			return false;
	}	

	/**
	 * Clears the rows of every match, not just one, and returns true regardless.
	 */
	public boolean clearAllEnVivoDetalle(Context context){
		DatabaseHandler.getInstance(context).resetTable(TABLE_ENVIVODETALLE);
		return true;
	}

}
