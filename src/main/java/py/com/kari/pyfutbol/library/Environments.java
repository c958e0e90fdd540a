/*
 * Holds the values of one Environments feed item, as read back from its table.
 */
package py.com.kari.pyfutbol.library;

public class Environments {
	public String fechaActual;
	public String fechaActualEliminatoria;
	public String hayPartido;
	public String refreshPartido;
	public String torneoActual;
}
