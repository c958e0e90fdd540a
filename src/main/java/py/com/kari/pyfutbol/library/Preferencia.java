/*
 * The single preferences record, where even the list-like fields are stored as strings.
 */
package py.com.kari.pyfutbol.library;

public class Preferencia {
	
	public String recibirNotificacion;
	public String arrayNotificacion;
	public String arrayEquipo;
	public String sonar;
	public String vibrar;
	
}
