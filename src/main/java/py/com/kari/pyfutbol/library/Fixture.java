/*
 * Holds one fixture entry as string fields and offers static helpers that build two request URLs:
 * one for the server's fixture list, and one for the guardarmisapuestas endpoint from parallel
 * lists.
 */
package py.com.kari.pyfutbol.library;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

public class Fixture {
	public String idFixture;
	public String idEquipo;
	public String fecha;
	public String local;
	public String nombreEquipoLocal;
	public String visitante;
	public String nombreEquipoVisitante;
	public String idEquipoLocal;
	public String idEquipoVisitante;
	public String arbitro;
	public String estadio;
	public String esTelevisado;
	public String favorito;
	public String lev;
	public String hora;
	public String nroFecha;	
	public String fechaTorneo;
	public String torneo;
	public Boolean isSeparator = false;
	
	/**
	 * A null idEquipo or nroFecha becomes "0". When nroFecha is "0", idtemporada is also "0";
	 * otherwise it is "3" for torneo "3" and the cached torneoActual for any other torneo. A
	 * non-empty usuario replaces idequipo with username. torneo and usuario must not be null, and
	 * entorno must already be loaded.
	 */
	static final String getFixtureURL(Context context, String idEquipo, String nroFecha, String torneo, String usuario) {
		String url = "";
		
		if (idEquipo == null) {
			idEquipo = "0";
		}
		if (nroFecha == null) {
			nroFecha = "0";
		}
		
		if (torneo.equals("3")) {
			url = CommonUtilities.SERVER_URL + "/pyf/Fixture.xml?idequipo=" + idEquipo + "&idtemporada=" + (nroFecha.equals("0") ? "0" : "3") + "&nrofecha=" + nroFecha + "&tzone=" + EntornoFunctions.instance().entorno.timeZone;
		} else {
			if (usuario.equals("")) {
				url = CommonUtilities.SERVER_URL + "/pyf/Fixture.xml?idequipo=" + idEquipo + "&idtemporada=" + (nroFecha.equals("0") ? "0" : EnvironmentsFunctions.instance().environments.torneoActual) + "&nrofecha=" + nroFecha + "&tzone=" + EntornoFunctions.instance().entorno.timeZone; 
			} else {
				url = CommonUtilities.SERVER_URL + "/pyf/Fixture.xml?idtemporada=" + (nroFecha.equals("0") ? "0" : EnvironmentsFunctions.instance().environments.torneoActual) + "&nrofecha=" + nroFecha + "&username=" + usuario + "&tzone=" + EntornoFunctions.instance().entorno.timeZone;
			}
		}
		
		return url;
	}
	
	/**
	 * The lists are read by the same index, so each must be at least as long as id; parameters are
	 * numbered from 1. l and v are added only for entries whose f is "YES". The user name is taken
	 * from the cached entorno.
	 */
	public static final String getGuardarMisApuestasURL(ArrayList<String> id, ArrayList<String> f, ArrayList<String> l, ArrayList<String> v, ArrayList<String> lev, String username) throws IOException {
		String url = CommonUtilities.SERVER_URL + "/pyf/guardarmisapuestas.php?username=" + EntornoFunctions.instance().entorno.userName;
		
		for (int i = 0; i < id.size(); i++) {
			url = url + "&id" + String.valueOf(i+1) + "=" + id.get(i);
			url = url + "&f" + String.valueOf(i+1) + "=" + f.get(i);
			
			url = url + "&lev" + String.valueOf(i+1) + "=" + lev.get(i);
			
			if (f.get(i).equals("YES")) {
				url = url + "&l" + String.valueOf(i+1) + "=" + l.get(i);
				url = url + "&v" + String.valueOf(i+1) + "=" + v.get(i);
			}
		}
		
		return url;
	}
	
}
