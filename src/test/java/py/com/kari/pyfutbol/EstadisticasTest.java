/*
 * Drives the ESTADISTICAS page of the main pager against the test server. Each test first calls
 * openTab, which sets main, torneo and eliminatorias. It then taps rows and checks which activity
 * starts, how many times an address prefix was requested, and the pipe-joined texts each screen
 * shows. The row, open, shown, count, title, texts and refresh helpers are imported statically
 * from MiEquipoTest.
 */
package py.com.kari.pyfutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static py.com.kari.pyfutbol.MiEquipoTest.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import br.com.dina.ui.widget.UITableView;
import py.com.kari.pyfutbol.library.DatabaseHandler;

/** ESTADISTICAS: posiciones, promedios, acumulativos, fechas del torneo and eliminatorias. */
public class EstadisticasTest extends AppTestBase {
	/**
	 * Set by openTab and null until it runs, so every test must call openTab before touching
	 * these.
	 */
	PyFutbolPagerSupport main;
	UITableView torneo, eliminatorias;

	void openTab() {
		main = Robolectric.buildActivity(PyFutbolPagerSupport.class, new Intent().putExtra("position", 1)).setup().get();
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
		// position 1 finds the statistics fragment without going through the pager adapter.
		View page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView();
		torneo = page.findViewById(R.id.tableView1);
		eliminatorias = page.findViewById(R.id.tableView2);
		// A divider sits between rows, so n rows give 2n-1 children: 7 children means 4 torneo
		// rows and 3 means 2 eliminatorias rows, both filled asynchronously.
		assertTrue(await(() -> eliminatorias.getChildCount() == 3 && torneo.getChildCount() == 7));
	}

	@Test
	public void posicionesAndAcumulativosShowTheServersTables() {
		openTab();
		row(torneo, 0).performClick();
		PosicionListActivity p = open(main, PosicionListActivity.class);
		assertEquals("POSICIONES", title(p));
		// count matches by prefix, so this proves exactly one table download for season 2 and no
		// repeat.
		assertEquals(1, count("/pyf/TablaPosicion.xml?encabezado=0&idtemporada=2"));
		String s = shown(p.getListView());
		// Checking both the first and the last rows pins the order and the completeness of the
		// table without spelling out every middle row.
		assertTrue(s, s.startsWith("CCP|7|3|2|1|0|5|3|2|SOL|6|") && s.endsWith("|CAP|0|2|0|0|2|0|2|-2|12O|0|3|0|0|3|1|5|-4|"));

		row(eliminatorias, 0).performClick();
		p = open(main, PosicionListActivity.class);
		assertEquals(1, count("/pyf/TablaPosicion.xml?encabezado=0&idtemporada=3"));
		s = shown(p.getListView());
		assertTrue(s, s.startsWith("ARG|6|2|2|0|0|5|1|4|URU|") && s.endsWith("|PAR|0|2|0|0|2|2|4|-2|"));

		row(torneo, 2).performClick();
		p = open(main, PosicionListActivity.class);
		assertEquals("ACUMULATIVOS", title(p));
		s = shown(p.getListView());
		assertTrue(s, s.startsWith("CCP|14|6|4|2|0|13|5|8|SOL|11|") && s.endsWith("|12O|1|6|0|1|5|1|11|-10|"));
	}

	@Test
	public void promediosShowTheServersOrderWithTheLastTwoInRedAndRefreshDownloadsAgain() {
		openTab();
		row(torneo, 1).performClick();
		PromedioListActivity p = open(main, PromedioListActivity.class);
		ListView l = p.getListView();
		assertTrue(shown(l).startsWith("Cerro Porteño|2.333|Sol de América|2.200|"));
		// There are 14 children only because shown laid the list out 8000 pixels tall, so every
		// row was bound and none is still offscreen.
		assertEquals(14, l.getChildCount());
		for (int i = 0; i < 14; i++) {
			TextView pt = l.getChildAt(i).findViewById(R.id.promedios_item_PT);
			// Only rows 12 and 13, the last two, may carry the red color; the message names the
			// row's value and index to show which row broke.
			assertEquals(pt.getText() + " at " + i, i >= 12, pt.getCurrentTextColor() == 0xffff0000);
		}
		// Row 0 is rebound into the recycled view of red row 13, and it must come back in the
		// non-red color, so the adapter resets the color instead of keeping it from a reused view.
		View reused = l.getAdapter().getView(0, l.getChildAt(13), l);
		assertEquals(0xFF222222, ((TextView) reused.findViewById(R.id.promedios_item_PT)).getCurrentTextColor());

		refresh(p);
		// Refresh downloads asynchronously, so the test waits until the prefix has been requested
		// twice.
		assertTrue(await(() -> count("/pyf/Promedios.xml") == 2));
	}

	@Test
	public void fechasMarkTheCurrentOneAndATapOpensThatFechasMatchesByDate() {
		openTab();
		row(torneo, 3).performClick();
		UiTableViewListActivity u = Robolectric.buildActivity(UiTableViewListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		UITableView fechas = u.findViewById(R.id.tableView1);
		// 22 fechas with a divider between each pair give 43 children.
		assertEquals(22 * 2 - 1, fechas.getChildCount());
		// Row index 2 is fecha 3, the only one marked as current here.
		assertEquals("FECHA #3|FECHA ACTUAL|", texts(row(fechas, 2)));
		assertEquals("FECHA #4|", texts(row(fechas, 3)));

		row(fechas, 2).performClick();
		FixtureListActivity f = open(u, FixtureListActivity.class);
		assertEquals("FECHA #3", title(f));
		// The tapped fecha number and the torneo's season both go into the request, with idequipo
		// left at zero.
		assertEquals(1, count("/pyf/Fixture.xml?idequipo=0&idtemporada=2&nrofecha=3"));
		ListView l = f.getListView();
		// Called only to lay out every row so that getChildAt below returns views.
		shown(l);
		// three matches on saturday, four on sunday, each date a header
		assertEquals("SÁBADO 10/08/2013", l.getAdapter().getItem(0));
		assertEquals("DOMINGO 11/08/2013", l.getAdapter().getItem(4));
		assertEquals(9, l.getAdapter().getCount());
		assertTrue(texts(l.getChildAt(1)).startsWith("12 de Octubre|1|"));
		assertTrue(texts(l.getChildAt(8)).startsWith("Tacuary|-|"));

		row(eliminatorias, 1).performClick();
		u = Robolectric.buildActivity(UiTableViewListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		fechas = u.findViewById(R.id.tableView1);
		// The eliminatorias torneo has 18 fechas, so 18 * 2 - 1 = 35 children.
		assertEquals(18 * 2 - 1, fechas.getChildCount());
		row(fechas, 0).performClick();
		f = open(u, FixtureListActivity.class);
		assertEquals(1, count("/pyf/Fixture.xml?idequipo=0&idtemporada=3&nrofecha=1"));
		assertTrue(shown(f.getListView()).contains("Paraguay|1|"));
	}

	@Test
	public void offlineTheStoredEnvironmentsMarkEachTorneosOwnCurrentFecha() {
		offline();
		// The expectations below show that these stored values give torneo "2" fecha 5 as current
		// and torneo "3" fecha 2 as current, with no server involved.
		DatabaseHandler.getInstance(app).insertarEnvironments("5", "2", "0", "60", "2");
		for (String t : new String[] {"2", "3"}) {
			Intent in = new Intent(app, UiTableViewListActivity.class).putExtra("fechas", 22).putExtra("torneo", t);
			UITableView fechas = Robolectric.buildActivity(UiTableViewListActivity.class, in).setup().get().findViewById(R.id.tableView1);
			int actual = t.equals("3") ? 2 : 5;
			// Exactly one of the 22 rows per torneo may carry the marker.
			for (int i = 1; i <= 22; i++) assertEquals(t + ":" + i, i == actual, texts(row(fechas, i - 1)).contains("FECHA ACTUAL"));
		}
	}

	@Test
	public void posicionesRefreshDownloadsAgainAndOfflineShowsTheDialogAndTheStoredTable() {
		openTab();
		row(torneo, 0).performClick();
		PosicionListActivity p = open(main, PosicionListActivity.class);
		refresh(p);
		assertTrue(await(() -> count("/pyf/TablaPosicion.xml") == 2));
		offline();
		refresh(p);
		// Once offline, refresh shows the connection error dialog instead of downloading.
		assertEquals(app.getString(R.string.error_de_conexion), dialogTitle());
		row(torneo, 0).performClick();
		p = open(main, PosicionListActivity.class);
		assertTrue(shown(p.getListView()).startsWith("CCP|7|"));
		// The count stays at 2, so reopening offline draws the table from storage without a new
		// request.
		assertEquals(2, count("/pyf/TablaPosicion.xml"));
	}
}
