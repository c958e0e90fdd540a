/*
 * One Promedio row: table-position id, team id, points and season id, all as strings.
 */
package py.com.kari.pyfutbol.library;

public class Promedio {
	public String idTablaPosicion;
	public String idEquipo;
	public String puntos;
	public String idTemporada;
	
}
