/*
 * Keeps a local copy of the user ranking and of the logged-in player's own ranking line, fetched
 * as XML from the server and stored in the Usuario table. getAll is the entry point on the shared
 * instance. It downloads only when forced or when the table is empty and a connection exists, and
 * it always republishes usuariosRanking and usuarioUno from the database afterwards. load writes
 * the ranking rows flagged "0", then asks EntornoFunctions for the current userName and stores
 * that player's row flagged "1". The loading flag keeps a second getAll from starting while one is
 * running.
 */
package py.com.kari.pyfutbol.library;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UsuarioFunctions {
	
	/**
	 * Filled from the database at the end of every getAll that gets past the loading check, and
	 * null before the first such call.
	 */
	public ArrayList<Usuario> usuariosRanking;
	public Usuario usuarioUno;
	private XMLParser xmlParser = new XMLParser();
	
    private static String consultarURL = CommonUtilities.SERVER_URL + "/pyf/Usuario.xml";
    private static final String KEY_ITEM = "Usuario"; // parent node(xml node que contiene la consulta de los usuarios)
    private static final String KEY_ITEM_UNO = "UsuarioUno"; // parent node(xml node que contiene al usuario logeado)
    private static final String TABLE_USUARIO = "Usuario"; //table
    
    private static final String USUARIO_TWUSER = "twuser";
	private static final String USUARIO_PUNTOS = "Puntos";
	private static final String USUARIO_POSICION = "Posicion";
	private static final String USUARIO_POSICION_ANTERIOR = "PosicionAnterior";
	private static final String USUARIO_VARIACION = "Variacion";
	private static final String USUARIO_USUARIO_UNO = "UsuarioUno";
	
	public static final String imagenURL = "https://api.twitter.com/1/users/profile_image?size=normal&screen_name=";
	
	private static UsuarioFunctions theObject;
	private Boolean loading = false;
	
	/**
	 * Creates the single shared instance on first use, and that creation is not synchronized.
	 */
	public static  UsuarioFunctions  instance() {
        if (theObject ==null) {
            theObject  =new  UsuarioFunctions ();
        }
        return theObject;
     }
	
	private void load(Context ctx){
		
		// Internet Connection is Present
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		NodeList nl = xmlParser.getXmlFromUrl(consultarURL, KEY_ITEM, params);
		
		int longitud = nl.getLength();
		// The table is wiped only when the server returned at least one ranking row, so an empty
		// download keeps the previous data. The wipe also removes the stored player row, which the
		// second request below writes again.
		if(longitud>0) {
			DatabaseHandler.getInstance(ctx).resetTable(TABLE_USUARIO);
		}
		for (int i = 0; i < longitud; i++) {
			 Element e = (Element) nl.item(i);
			 DatabaseHandler.getInstance(ctx).insertarUsuario(xmlParser.getValue(e, USUARIO_TWUSER),
					 xmlParser.getValue(e, USUARIO_PUNTOS),
					 xmlParser.getValue(e, USUARIO_POSICION),
					 xmlParser.getValue(e, USUARIO_POSICION_ANTERIOR),
					 xmlParser.getValue(e, USUARIO_VARIACION),
					 "0");
		}
		
		// Reloads the environment first so that entorno.userName is current before it builds the
		// per-user query.
		EntornoFunctions.instance().getAll(ctx, false);
		
		Log.e(KEY_ITEM_UNO, consultarURL+"?username="+EntornoFunctions.instance().entorno.userName);
		
		NodeList nl1 = xmlParser.getXmlFromUrl(consultarURL+"?username="+EntornoFunctions.instance().entorno.userName, KEY_ITEM_UNO, params);
		
		if(nl1.getLength()>0) {
			// The player's line replaces the one stored before, even when the ranking came back empty.
			DatabaseHandler.getInstance(ctx).deleteTableWhere(TABLE_USUARIO, USUARIO_USUARIO_UNO + "=?", new String[] {"1"});
			Element e1 = (Element) nl1.item(0);
			DatabaseHandler.getInstance(ctx).insertarUsuario(xmlParser.getValue(e1, USUARIO_TWUSER),
					 xmlParser.getValue(e1, USUARIO_PUNTOS),
					 xmlParser.getValue(e1, USUARIO_POSICION),
					 xmlParser.getValue(e1, USUARIO_POSICION_ANTERIOR),
					 xmlParser.getValue(e1, USUARIO_VARIACION),
					 "1");	
		}
	}
	
	public void getAll(Context ctx, Boolean forzar){
		// A call made while another is in progress returns at once and leaves both fields as they
		// were.
		if(loading == false){
    		loading = true;
			try {
				// get web xml data
				
				//Si es forzado debe volver a cargar los datos del website
				
				if(forzar || !isUsuarioExiste(ctx)){
					// check for Internet status
	    			ConnectionDetector cd = new ConnectionDetector(ctx.getApplicationContext());
	    			if (cd.isConnectingToInternet()) {
	    				load(ctx);
	    			
	                }
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				loading = false;
				
				usuariosRanking = DatabaseHandler.getInstance(ctx).getAllUsuarioRanking();
				usuarioUno = DatabaseHandler.getInstance(ctx).getUsuarioUno();
			}
    	}
	}
	
	/**
	 * Check usuario count in existe or not
	 * */
	public boolean isUsuarioExiste(Context ctx) {
		
		int count = DatabaseHandler.getInstance(ctx).getUsuarioRowCount();
		if (count > 0) {
			
			return true;
		}
		return false;
	}
	
	/**
	 * clear all usuario information in database
	 * */
	public boolean clearAllUsuario(Context ctx){
		DatabaseHandler.getInstance(ctx).resetTable(TABLE_USUARIO);
		return true;

	}
}
