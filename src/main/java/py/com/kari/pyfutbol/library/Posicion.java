/*
 * One standings row, with every figure kept as a string just as it arrives in the XML.
 */
package py.com.kari.pyfutbol.library;

public class Posicion {

	public String idTablaPosicion;
	public String idEquipo;
	public String puntos;
	public String PJ;
	public String GF;
	public String GC;
	public String Dif;
	public String PG;
	public String PE;
	public String PP;
	public String idTemporada;
}
