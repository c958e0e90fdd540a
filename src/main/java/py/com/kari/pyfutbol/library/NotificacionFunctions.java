/*
 * Holds in a singleton the notifications read from the local database and joins them into one
 * scrolling text line. getAll has to run before getMarquee, because getMarquee only reads the list
 * that getAll caches. The remaining methods pass straight through to DatabaseHandler.
 */
package py.com.kari.pyfutbol.library;

import android.content.Context;

import java.util.ArrayList;

public class NotificacionFunctions {

	public ArrayList<Notificacion> notificaciones;
	
	private  Boolean loading;
	private static NotificacionFunctions theObject;
	
	private static final String TABLE_NOTIFICACION = "Notificacion";
	
	@SuppressWarnings("static-access")
	public static NotificacionFunctions instance() {
		if (null == theObject)
			theObject = new NotificacionFunctions();
			
		return theObject;
	}
	
	public NotificacionFunctions() {
		this.loading = false;
	}

	public void getAll(Context context) {
		// An overlapping call is skipped while a read is in progress, and the flag is reset in
		// finally even after an error.
		if (this.loading == false) {
			this.loading = true;
			
			try {
				this.notificaciones = DatabaseHandler.getInstance(context).getNotificacion();
				
			} catch (Exception e) {
				e.printStackTrace();
				
			} finally {
				this.loading = false;
			}
		}
	}
	
	public void insertar(Context context, String titulo, String mensaje) {
		DatabaseHandler.getInstance(context).insertarNotificacion(titulo, mensaje);
	}
	
	public String getItem(Context context, String key) {
		return DatabaseHandler.getInstance(context).getItem(TABLE_NOTIFICACION, key);
	}
		
	/**
	 * Appends "TITLE - MESSAGE...   " in upper case for each notification. Notifications (a, x)
	 * and (b, y) give "A - X...   B - Y...   ". A null or empty list gives "".
	 */
	public String getMarquee() {
		String marquee = "";
		
		if (this.notificaciones != null) {
			if (this.notificaciones.size() > 0) {
				for (Notificacion notificacion : this.notificaciones) {
					marquee = marquee + notificacion.titulo.toUpperCase() + " - " 
							+ notificacion.mensaje.toUpperCase() + "...   ";
				}
			}
		}
		
		return marquee;
	}
	
	public boolean clearAllNotificacion(Context context) {
		DatabaseHandler.getInstance(context).resetTable(TABLE_NOTIFICACION);
		return true;
	}
}
