/*
 * Keeps football fixtures and bets in a local database and in memory, and refreshes them from a
 * remote XML feed when needed. getAll picks one of three query modes and decides whether a
 * download is due. If it is, load replaces the matching rows with freshly parsed ones, and getAll
 * then reads the list back from the DatabaseHandler singleton. load flags the first row of each
 * new date as a separator so rows can be grouped by date. A shared loading flag on the instance
 * makes a call that arrives while another is running return without doing anything.
 */
package py.com.kari.pyfutbol.library;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FixtureFunctions {

	/**
	 * Mode 1 fills fixtures, mode 2 fills fixturesFecha and mode 3 fills apuestas. Each stays null
	 * until the first getAll in its mode, and a null list always triggers a download attempt.
	 */
	public ArrayList<Fixture> fixtures;
	public ArrayList<Fixture> fixturesFecha;
	public ArrayList<Fixture> apuestas;
	/**
	 * True only while getAll is running, so an overlapping getAll call is skipped and leaves all
	 * three lists as they were.
	 */
	private  Boolean loading;
	/**
	 * Created lazily by instance() and then reused, so the lists and the loading flag are shared
	 * by every caller of instance().
	 */
	private static FixtureFunctions theObject;
	private XMLParser xmlParser;

	/**
	 * Tag names read from each Fixture element. ID_EQUIPO, FECHA_TORNEO and TORNEO are also used
	 * as column names in the delete filters.
	 */
	private final static String FIXTURE_ID_FIXTURE = "idFixture";
	private final static String FIXTURE_NRO_FECHA = "NroFecha";
	private final static String FIXTURE_ID_EQUIPO = "idEquipo";
	private final static String FIXTURE_ID_EQUIPO_LOCAL = "idEquipoLocal";
	private final static String FIXTURE_ID_EQUIPO_VISITANTE = "idEquipoVisitante";
	private final static String FIXTURE_NOMBRE_EQUIPO_LOCAL = "NombreEquipoLocal";
	private final static String FIXTURE_NOMBRE_EQUIPO_VISITANTE = "NombreEquipoVisitante";
	private final static String FIXTURE_LOCAL = "Local";
	private final static String FIXTURE_VISITANTE = "Visitante";
	private final static String FIXTURE_ESTADIO = "Estadio";
	private final static String FIXTURE_ES_TELEVISADO = "EsTelevisado";
	private final static String FIXTURE_ARBITRO = "Arbitro";
	private final static String FIXTURE_HORA = "Hora";
	private final static String FIXTURE_FECHA = "Fecha";
	private final static String FIXTURE_LEV = "LEV";
	private final static String FIXTURE_FAVORITO = "Favorito";
	private static final String FIXTURE_FECHA_TORNEO = "FechaTorneo";
	private static final String FIXTURE_TORNEO = "Torneo";
	private static final String FIXTURE_IS_SEPARATOR = "IsSeparator";
	
	static final String KEY_ITEM = "Fixture";
	/**
	 * Modes 1 and 2 share the Fixture table and are told apart only by their stored filter
	 * columns. Mode 3 writes to the Apuesta table.
	 */
	private static final String TABLE_FIXTURE = "Fixture";
	private static final String TABLE_APUESTA = "Apuesta";

	private static String consultarURL = "http://203.0.113.10/pyf/Fixture.xml/";
	private static String guardarmisapuestasURL = "http://203.0.113.10/pyf/guardarmisapuestas.php/";
	
	@SuppressWarnings("static-access")
	public static FixtureFunctions instance() {
		if (null == theObject)
			theObject = new FixtureFunctions();
			
		return theObject;
	}
	
	public FixtureFunctions() {
		this.loading = false;
		this.xmlParser = new XMLParser();
	}
		
	/**
	 * Fetches the XML for the given filters and replaces the rows that match them. Rows are
	 * deleted only when the feed returns at least one element, so an empty result keeps the
	 * existing cache.
	 */
	private void load(Context context, String idEquipo, String fechaTorneo, String torneo, 
			String user, int forma_consulta_fixture) {
		
		NodeList nodes;
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		// The "0" default is used in the URL, in the delete filter and in the values stored with
		// each row, so the later count and read queries must be called with "0" too.
		if (idEquipo == null)
			idEquipo = "0";
		if (fechaTorneo == null)
			fechaTorneo = "0";
		
		String URL = Fixture.getFixtureURL(context, 
				idEquipo, fechaTorneo, torneo, user);
		
		Log.e("FixtureURL", URL);
		
		nodes = this.xmlParser.getXmlFromUrl(URL, KEY_ITEM, params);
		
		int j = nodes.getLength();
		
		if (j > 0) {
			
			// Mode 1 deletes every row for the team across all dates and tournaments, mode 2
			// deletes only the exact team, date and tournament combination, and mode 3 empties the
			// whole bets table. Any other value deletes nothing but still inserts into the Fixture
			// table.
			switch (forma_consulta_fixture) {
			case 1: // fixture por equipo
				DatabaseHandler.getInstance(context).deleteTableWhere(TABLE_FIXTURE, FIXTURE_ID_EQUIPO + "=?", 
						new String[] {idEquipo});
				break;
			case 2: // fixture por equipo, fecha y torneo
				DatabaseHandler.getInstance(context).deleteTableWhere(TABLE_FIXTURE, 
						FIXTURE_ID_EQUIPO + "=? AND " + FIXTURE_FECHA_TORNEO + "=? AND " + FIXTURE_TORNEO + "=?", 
						new String[] {idEquipo, fechaTorneo, torneo});
				break;
			case 3: // apuestas
				clearAllApuesta(context);
				break;
			}
			
			String fecha = null;
			for (int i = 0; i < j; i++) {
				Element element = (Element) nodes.item(i);
				
				// a new date starts a new section
				Boolean isSeparator = false;
				// The comparison ignores case. For rows dated A, a, B the separator flags are
				// true, false, true.
				if (fecha == null || !this.xmlParser.getValue(element, FIXTURE_FECHA).equalsIgnoreCase(fecha))
					isSeparator = true;
				
				fecha = this.xmlParser.getValue(element, FIXTURE_FECHA);
				
				// The request filters idEquipo, fechaTorneo and torneo are stored with each row,
				// because that is how the delete and row-count queries find these rows again.
				DatabaseHandler.getInstance(context)
					.insertarFixtureApuesta(
							forma_consulta_fixture == 3 ? TABLE_APUESTA : TABLE_FIXTURE,
							this.xmlParser.getValue(element, FIXTURE_ID_FIXTURE),
							this.xmlParser.getValue(element, FIXTURE_NRO_FECHA),
							this.xmlParser.getValue(element, FIXTURE_ID_EQUIPO_LOCAL),
							this.xmlParser.getValue(element, FIXTURE_NOMBRE_EQUIPO_LOCAL),
							this.xmlParser.getValue(element, FIXTURE_ID_EQUIPO_VISITANTE),
							this.xmlParser.getValue(element, FIXTURE_NOMBRE_EQUIPO_VISITANTE),
							this.xmlParser.getValue(element, FIXTURE_LOCAL),
							this.xmlParser.getValue(element, FIXTURE_VISITANTE),
							this.xmlParser.getValue(element, FIXTURE_ESTADIO),
							this.xmlParser.getValue(element, FIXTURE_ES_TELEVISADO),
							this.xmlParser.getValue(element, FIXTURE_ARBITRO),
							this.xmlParser.getValue(element, FIXTURE_HORA),
							this.xmlParser.getValue(element, FIXTURE_FECHA),
							this.xmlParser.getValue(element, FIXTURE_LEV),
							this.xmlParser.getValue(element, FIXTURE_FAVORITO),
							isSeparator,
							idEquipo, fechaTorneo, torneo
					);
			}
		}
	}

	/**
	 * A download happens when the mode's list is null, when forceUpdate is set, or when the
	 * database has no rows for the filter, and only if the device reports an internet connection.
	 * Whatever happens, the list is then reread from the database, so offline calls still return
	 * the cached rows.
	 */
	public void getAll (Context context, Boolean forceUpdate, String idEquipo, String fechaTorneo, String torneo,
			String user, int forma_consulta_fixture) {
		if (this.loading == false) {
			this.loading = true;
			
			try {
				switch (forma_consulta_fixture) {
				case 1: // fixture por equipo
					if (fixtures == null || forceUpdate || !this.isFixtureExisteByIdEquipo(context, idEquipo)) {
						ConnectionDetector cd = new ConnectionDetector(context.getApplicationContext());
						if (cd.isConnectingToInternet()) {
							this.load(context, idEquipo, fechaTorneo, torneo, user, forma_consulta_fixture);
						}
					}
					
					fixtures = DatabaseHandler.getInstance(context).getAllFixtureByIdEquipo(idEquipo);
					break;
				case 2: // fixture por equipo, fecha y torneo
					if (fixturesFecha == null || forceUpdate || !this.isFixtureExisteByIdEquipoFechaTorneo(context, idEquipo, fechaTorneo, torneo)) {
						ConnectionDetector cd = new ConnectionDetector(context.getApplicationContext());
						if (cd.isConnectingToInternet()) {
							this.load(context, idEquipo, fechaTorneo, torneo, user, forma_consulta_fixture);
						}
					}					
					fixturesFecha = DatabaseHandler.getInstance(context)
							.getAllFixtureByIdEquipoFechaTorneo(idEquipo, fechaTorneo, torneo);
					break;
				case 3: // apuestas
					if (apuestas == null || forceUpdate || !this.isApuestaExiste(context)) {
						ConnectionDetector cd = new ConnectionDetector(context);
						if (cd.isConnectingToInternet()) {
							this.load(context, idEquipo, fechaTorneo, torneo, user, forma_consulta_fixture);
						}
					}
					
					// Reads every stored bet. The filters given to getAll only shape the download
					// URL.
					apuestas = DatabaseHandler.getInstance(context).getAllApuesta();
					break;
				}
			
			}
			
			catch (Exception e) {
				e.printStackTrace();
				
			} finally {
				// Runs even after an exception, so a failed load does not block later calls.
				this.loading = false;
			}
		}
	}
	
	/**
	 * Each existence check returns true when the matching count is at least one row.
	 */
	public boolean isFixtureExiste(Context context) {
		int count = DatabaseHandler.getInstance(context).getFixtureRowCount();
		
		if(count > 0){
			return true;
		}
		
		return false;
	}
	
	public boolean isFixtureExisteByIdEquipo(Context context, String idEquipo) {
		int count = DatabaseHandler.getInstance(context).getFixtureRowCountByIdEquipo(idEquipo);
		
		if(count > 0){
			return true;
		}
		
		return false;
	}
	
	public boolean isFixtureExisteByIdEquipoFechaTorneo(Context context, String idEquipo, String fechaTorneo, String torneo) {
		int count = DatabaseHandler.getInstance(context)
				.getFixtureRowCountByIdEquipoFechaTorneo(idEquipo, fechaTorneo, torneo);
		
		if(count > 0){
			return true;
		}
		
		return false;
	}
	
	public boolean isApuestaExiste(Context context) {
		int count = DatabaseHandler.getInstance(context).getApuestaRowCount();
		
		if(count > 0){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Empties the whole Fixture table for both modes 1 and 2, and always returns true.
	 */
	public boolean clearAllFixture(Context context) {
		DatabaseHandler.getInstance(context).resetTable(TABLE_FIXTURE);
		return true;
	}
	
	public boolean clearAllApuesta(Context context) {
		DatabaseHandler.getInstance(context).resetTable(TABLE_APUESTA);
		return true;
	}
	
	/**
	 * Builds a new list of the fixtures whose fecha matches, ignoring case, and leaves the input
	 * unchanged. An empty input or no match gives an empty list.
	 */
	public ArrayList<Fixture> getSectionedFixturesByFecha(ArrayList<Fixture> fixtures, String fecha) {
		ArrayList<Fixture> sectionedFixtures = new ArrayList<Fixture>();
		
		for (Fixture fixture : fixtures) {
			if (fixture.fecha.equalsIgnoreCase(fecha)) {
				sectionedFixtures.add(fixture);
			}
		}
		
		return sectionedFixtures;
	}

}
