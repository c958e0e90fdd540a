/*
 * Tests MI EQUIPO and the fixture list it opens, both for one team and for one fecha of a torneo.
 * It checks the request made, the action-bar title, the rows, the television marker, refresh,
 * offline behaviour and restoring after the process is recreated. The static helpers find rows in
 * UITableView, join view texts with "|", start the next requested activity and wait for its
 * adapter, and count server requests by prefix. EstadisticasTest uses these helpers too.
 */
package py.com.kari.pyfutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.dina.ui.widget.UITableView;
import py.com.kari.pyfutbol.library.DatabaseHandler;
import py.com.kari.pyfutbol.library.EquipoFunctions;

/** MI EQUIPO and the team / fecha fixture it opens. The static helpers serve EstadisticasTest too. */
public class MiEquipoTest extends AppTestBase {

	/**
	 * Walks the tree depth first and appends each TextView's text followed by "|", so a row
	 * holding "A" and "B" gives "A|B|". Views that are neither text nor group add nothing.
	 */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	/** Row i of a committed UITableView (a divider stands between rows). */
	static View row(UITableView t, int i) {
		// Row 11 is child 22, which is why twelve teams give 23 children.
		return t.getChildAt(2 * i);
	}

	/** Taps the first action of the screen's action bar (the stand-in's buttons are its fifth child). */
	static void refresh(Activity a) {
		((ViewGroup) ((ViewGroup) a.findViewById(R.id.actionbar)).getChildAt(4)).getChildAt(0).performClick();
	}

	static String title(Activity a) {
		// The title is read from the action bar's fourth child, so this depends on that layout's
		// child order.
		return ((TextView) ((ViewGroup) a.findViewById(R.id.actionbar)).getChildAt(3)).getText().toString();
	}

	/** Starts the activity that from asked for last and waits for its list. */
	@SuppressWarnings("unchecked")
	static <T extends ListActivity> T open(Activity from, Class<T> c) {
		// This consumes the next started intent, so each call must follow the tap that started it.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), next.getComponent().getClassName());
		// setup runs create, start and resume, but the list is filled asynchronously, hence the
		// wait for a non-null adapter.
		T a = Robolectric.buildActivity(c, next).setup().get();
		assertTrue(await(() -> a.getListView().getAdapter() != null));
		return a;
	}

	/** Lays the list out tall enough for every row and returns its texts. */
	static String shown(ListView l) {
		// Exact measure specs of 480 by 8000 make the ListView bind every row instead of only the
		// ones in a normal screen height; without layout, getChildAt returns null.
		l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		l.layout(0, 0, 480, 8000);
		return texts(l);
	}

	static long count(String request) {
		// Matching by prefix means a bare path such as "/pyf/Fixture.xml" counts every fixture
		// request whatever its query.
		return server.requests().stream().filter(r -> r.startsWith(request)).count();
	}

	static String dialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void miEquipoShowsTwelveTeamsWithCrestsAndATapOpensThatTeamsFixture() {
		PyFutbolPagerSupport main = Robolectric.buildActivity(PyFutbolPagerSupport.class, new Intent().putExtra("position", 0)).setup().get();
		UITableView table = main.findViewById(R.id.tableView);
		assertTrue(await(() -> table.getChildCount() > 0 && PyFutbolPagerSupport.activityActive));
		// Twelve teams with dividers between them give 23 children.
		assertEquals(23, table.getChildCount());
		assertTrue(texts(table).startsWith("OLIMPIA|CLUB OLIMPIA|CERRO PORTEÑO|CLUB CERRO PORTEÑO|"));
		assertEquals("DEPORTIVO CAPIATÁ|CLUB DEPORTIVO CAPIATÁ|", texts(row(table, 11)));
		ImageView crest = (ImageView) ((ViewGroup) row(table, 11)).getChildAt(0);
		// The crest of the twelfth team comes from a bundled drawable, not from a download.
		assertEquals(R.drawable.e12, shadowOf(crest.getDrawable()).getCreatedFromResId());
		// The frame has only its content left once loading ends.
		assertEquals("the loading overlay is gone", 1, ((ViewGroup) main.findViewById(R.id.frame)).getChildCount());

		row(table, 2).performClick();
		FixtureListActivity f = open(main, FixtureListActivity.class);
		// Tapping the third team asks for its fixture with idequipo=3 and with zero season and
		// fecha.
		assertEquals(1, count("/pyf/Fixture.xml?idequipo=3&idtemporada=0&nrofecha=0"));
		assertEquals("FIXTURE", title(f));
		ListView l = f.getListView();
		String s = shown(l);
		// one date per match of Libertad: header, match, header, match...
		assertEquals(6, l.getAdapter().getCount());
		assertTrue(s, s.matches("DOMINGO 28/07/2013\\|Deportivo Capiatá\\|0\\|.*\\|1\\|Libertad\\|Estadio Erico Galeano\\|M. Bogado\\|"
				+ "DOMINGO 04/08/2013\\|Libertad\\|2\\|.*\\|0\\|Sportivo Carapeguá\\|.*SÁBADO 10/08/2013\\|Olimpia\\|-\\|.*\\|-\\|Libertad\\|.*"));
		// A match without television hides the icon as INVISIBLE, keeping its space, while the
		// match at child 3 shows it.
		assertEquals(View.INVISIBLE, l.getChildAt(1).findViewById(R.id.fixture_item_imagen_television).getVisibility());
		assertEquals(View.VISIBLE, l.getChildAt(3).findViewById(R.id.fixture_item_imagen_television).getVisibility());
	}

	@Test
	public void aTeamsFixtureOpensAfterTheProcessWasRecreated() throws Exception {
		EquipoFunctions.instance().getAll(app, false);
		// Only the stored data is left, so the activity, given just an index, must find the team
		// from storage to build the same idequipo=3 request.
		resetSingletons();  // the process is gone; the stored teams stay
		FixtureListActivity f = Robolectric.buildActivity(FixtureListActivity.class, new Intent(app, FixtureListActivity.class).putExtra("index", 2)).setup().get();
		assertTrue(await(() -> f.getListView().getAdapter() != null));
		assertEquals(1, count("/pyf/Fixture.xml?idequipo=3&idtemporada=0&nrofecha=0"));
	}

	@Test
	public void fixtureRefreshDownloadsAgainAndOfflineShowsTheConnectionDialog() {
		// Passing "fecha" and "torneo" instead of "index" opens one fecha's list for every team.
		Intent in = new Intent(app, FixtureListActivity.class).putExtra("fecha", "3").putExtra("torneo", "2");
		FixtureListActivity f = Robolectric.buildActivity(FixtureListActivity.class, in).setup().get();
		assertTrue(await(() -> f.getListView().getAdapter() != null));
		assertEquals(1, count("/pyf/Fixture.xml?idequipo=0&idtemporada=2&nrofecha=3"));
		refresh(f);
		assertTrue(await(() -> count("/pyf/Fixture.xml?idequipo=0&idtemporada=2&nrofecha=3") == 2));
		offline();
		refresh(f);
		assertEquals(app.getString(R.string.error_de_conexion), dialogTitle());
		// The test idles 300 ms so that a late request would be counted; the count stays at 2 and
		// the 9 rows remain.
		idleFor(300);
		assertEquals(2, count("/pyf/Fixture.xml"));
		assertEquals(9, f.getListView().getAdapter().getCount());
	}

	@Test
	public void anEmptyDownloadKeepsTheStoredFixtures() {
		// A stored fixture row for fecha 10 of torneo 2 is inserted directly; the server has no
		// matches for that fecha.
		ContentValues v = new ContentValues();
		String[] kv = {"idFixture", "999", "NroFecha", "10", "NombreEquipoLocal", "Olimpia", "NombreEquipoVisitante", "Libertad",
				"idEquipoLocal", "1", "idEquipoVisitante", "3", "EsTelevisado", "NO", "Fecha", "LUNES 14/10/2013",
				"IsSeparator", "1", "idEquipo", "0", "FechaTorneo", "10", "Torneo", "2"};
		for (int i = 0; i < kv.length; i += 2) v.put(kv[i], kv[i + 1]);
		DatabaseHandler.getInstance(app).getWritableDatabase().insert("Fixture", null, v);
		// a team's fixture loaded before in this process does not count as the fecha's list
		EquipoFunctions.instance().getAll(app, false);
		FixtureListActivity team = Robolectric.buildActivity(FixtureListActivity.class, new Intent(app, FixtureListActivity.class).putExtra("index", 2)).setup().get();
		assertTrue(await(() -> team.getListView().getAdapter() != null));
		Intent in = new Intent(app, FixtureListActivity.class).putExtra("fecha", "10").putExtra("torneo", "2");
		FixtureListActivity f = Robolectric.buildActivity(FixtureListActivity.class, in).setup().get();
		assertTrue(await(() -> f.getListView().getAdapter() != null));
		assertEquals("FECHA #10", title(f));
		// The download is tried once, and its empty answer does not replace the stored row, which
		// is shown next.
		assertEquals("the server has no fecha 10", 1, count("/pyf/Fixture.xml?idequipo=0&idtemporada=2&nrofecha=10"));
		assertTrue(shown(f.getListView()).startsWith("LUNES 14/10/2013|Olimpia|"));
	}
}
