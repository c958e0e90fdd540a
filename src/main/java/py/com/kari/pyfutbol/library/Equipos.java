/*
 * Holds one team as read from the Equipo table, plus a resource id and an image view. Both
 * getImagenURL forms build the same 64x64 PNG path from a team id.
 */
package py.com.kari.pyfutbol.library;

import android.widget.ImageView;

public class Equipos {
	public String idEquipo;
	public String nombre;
	public String nombreAbreviado;
	public String nombreCompleto;
	public int idResource;
	public ImageView imagenEquipo;
	
	public String getImagenURL() {
    	return CommonUtilities.SERVER_URL + "/pyf/64x64/" + idEquipo + ".png";
    }
	
	public static String getImagenURL(String idEquipo) {
    	return CommonUtilities.SERVER_URL + "/pyf/64x64/" + idEquipo + ".png";
    }
}
