/*
 * Carries one live match as string fields and resolves each team's crest address. A non-empty team
 * id goes through Equipos.getImagenURL. An empty id falls back to a per-match image: 1.png for the
 * home side and 2.png for the away side.
 */
package py.com.kari.pyfutbol.library;

public class EnVivo {
	public String nombreEquipoLocal;
	public String nombreEquipoVisitante;
	public String idPartido;	
	public String tiempo;
	
	public String detalleURL;
	public String idEquipoLocal;
	public String idEquipoVisitante;	
	public String torneo;
	public String local;
	public String ptLocal;
	public String stLocal;
	public String stVisitante;
	public String visitante;
	public String ptVisitante;	
	public String culminado;
	
	public String getImagenURLlocal(){
		if (idEquipoLocal.equals("")){
			return "http://media.example/pyf/envivo/" + idPartido.toString() + "/1.png";
		} else {
			return Equipos.getImagenURL(idEquipoLocal);
		}
	}
	
	public String getImagenURLvisitante(){
		if (idEquipoVisitante.equals("")){
			return "http://media.example/pyf/envivo/" + idPartido.toString() + "/2.png";
		} else {
			return Equipos.getImagenURL(idEquipoVisitante);
		}
	}		
}
