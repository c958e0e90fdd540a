/*
 * Plain string holder for one user's ranking row: current and previous position, points and
 * variation.
 */
package py.com.kari.pyfutbol.library;

public class Usuario {

	public String usuarioUno;
	public String posicion;
	public String puntos;
	public String twUser;
	public String variacion;
	public String posicionAnterior;
	
}
