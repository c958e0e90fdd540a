/*
 * Holds one commentary event of a live match and maps an event keyword to its drawable.
 */
package py.com.kari.pyfutbol.library;

import py.com.kari.pyfutbol.R;

public class EnVivoDetalle {
	public String idpartido;
	public String minuto;
	public String evento;
	public String titulo;
	public String comentario;

	static final String URL = "http://203.0.113.10/pyf/detallevivo.xml?idpartido=";
	static final String KEY_ITEM = "DetalleEnVivo";	

	/**
	 * Matching ignores case, so "GOL" and "gol" both give the goal icon. Falta, inicio and final
	 * share the whistle. Any keyword not listed keeps the default R.drawable.pyf, the same as the
	 * explicit pyf case.
	 */
	public int getImagen(String evento){
		int imagenID = R.drawable.pyf;
		if (evento.equalsIgnoreCase("gol")) {
			imagenID = R.drawable.gol;				
		} else if (evento.equalsIgnoreCase("amarilla")) {
			imagenID = R.drawable.amarilla;		
		} else if (evento.equalsIgnoreCase("roja")) {
			imagenID = R.drawable.roja;
		} else if (evento.equalsIgnoreCase("pyf")) {
			imagenID = R.drawable.pyf;
		} else if (evento.equalsIgnoreCase("corner")) {
			imagenID = R.drawable.corner;
		} else if (evento.equalsIgnoreCase("cambio")) {
			imagenID = R.drawable.cambio;
		} else if (evento.equalsIgnoreCase("falta")) {
			imagenID = R.drawable.silbato;
		} else if (evento.equalsIgnoreCase("inicio")) {
			imagenID = R.drawable.silbato;
		} else if (evento.equalsIgnoreCase("final")) {
			imagenID = R.drawable.silbato;
		} else if (evento.equalsIgnoreCase("twitter")) {
			imagenID = R.drawable.twitter;
		}
		return imagenID;
	}		
}
