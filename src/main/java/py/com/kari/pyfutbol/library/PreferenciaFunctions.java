/*
 * Wraps the stored preferences row in a singleton. getAll loads the row into preferencia, and
 * modificar writes that same object back, so getAll has to succeed first or modificar sends
 * whatever preferencia holds, which is null at the start. insertar adds a new row from separate
 * values, and isPreferenciaExiste reports whether any row exists yet.
 */
package py.com.kari.pyfutbol.library;

import android.content.Context;

public class PreferenciaFunctions {
	
	public Preferencia preferencia;
	
	
	private XMLParser xmlParser;
	private  Boolean loading;
	private static PreferenciaFunctions theObject;
	
	private static final String TABLE_PREFERENCIA = "Preferencia";
	
	
	@SuppressWarnings("static-access")
	public static PreferenciaFunctions instance() {
		if (null == theObject)
			theObject = new PreferenciaFunctions();
			
		return theObject;
	}
	
	public PreferenciaFunctions() {
		this.loading = false;
		this.xmlParser = new XMLParser();
	}
	
	public void getAll(Context context) {
		if (this.loading == false) {
			this.loading = true;
			
			try {
				// Reassigned only on success. After an error, the previous object, or null,
				// remains.
				this.preferencia = DatabaseHandler.getInstance(context).getPreferencia();
				
			} catch (Exception e) {
				e.printStackTrace();
				
			} finally {
				this.loading = false;
			}
		}
	}
	
	/**
	 * Values are passed through in the same order. Note that this differs from the field order in
	 * Preferencia.
	 */
	public void insertar(Context context, String arrayEquipo, String arrayNotificacion, String recibirNotificacion,String sonar,String vibrar) {
		DatabaseHandler.getInstance(context).insertarPreferencia(arrayEquipo, arrayNotificacion, recibirNotificacion, sonar, vibrar);
	}
		
	/**
	 * Persists the in-memory object, so callers change its fields first and then call this.
	 */
	public void modificar(Context context) {
		DatabaseHandler.getInstance(context).modificarPreferencia(this.preferencia);
	}
	
	
	public boolean isPreferenciaExiste(Context context) {
		int count = DatabaseHandler.getInstance(context).getPreferenciaRowCount();
		
		if(count > 0){
			return true;
		}
		
		return false;
	}
	
	public String getItem(Context context, String key) {
		return DatabaseHandler.getInstance(context).getItem(TABLE_PREFERENCIA, key);
	}
	
	public boolean clearAllPreferencia(Context context) {
		DatabaseHandler.getInstance(context).resetTable(TABLE_PREFERENCIA);
		return true;
	}
}
