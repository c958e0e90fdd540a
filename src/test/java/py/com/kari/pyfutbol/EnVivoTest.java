/*
 * Tests the live tab, page 2 of the main pager, and the match screen it opens, against the
 * server's Envivo.xml and detallevivo.xml. The static helpers are shared with other test classes.
 * pager opens the main pager at a page, texts flattens visible texts depth-first, and icon reads
 * which drawable resource an ImageView was built from. connectionDialog waits for a dialog and
 * checks its message, and count tallies logged requests by path prefix.
 */
package py.com.kari.pyfutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import py.com.kari.pyfutbol.library.DatabaseHandler;
import py.com.kari.pyfutbol.library.NotificacionFunctions;
import py.com.kari.pyfutbol.library.PreferenciaFunctions;

public class EnVivoTest extends AppTestBase {

	static PyFutbolPagerSupport pager(int position) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), PyFutbolPagerSupport.class).putExtra("position", position);
		return Robolectric.buildActivity(PyFutbolPagerSupport.class, in).setup().get();
	}

	/** The visible texts under v, in screen order. */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		// A hidden view drops its whole subtree, so GONE labels never appear in the lists the
		// tests compare.
		if (v.getVisibility() != View.VISIBLE) return out;
		if (v instanceof TextView) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}

	static int icon(View v, int id) {
		return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The connection dialog, once shown (null when none). */
	static AlertDialog connectionDialog(String message) {
		// await waits up to 10 s and its result is ignored, so null comes back when no dialog
		// appeared.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d != null) assertEquals(message, shadowOf(d).getMessage().toString());
		return d;
	}

	static long count(String path) {
		return server.requests().stream().filter(r -> r.startsWith(path)).count();
	}

	ListView list(PyFutbolPagerSupport a) {
		ListView lv = (ListView) a.findViewById(R.id.frameList).findViewById(android.R.id.list);
		// More than one entry is required because position 0 holds the refresh header.
		assertTrue(await(() -> lv.getAdapter() != null && lv.getCount() > 1));
		return lv;
	}

	@Test
	public void liveMatchesShowAndATapOpensThatMatchWithItsEvents() {
		PyFutbolPagerSupport a = pager(2);
		ListView lv = list(a);
		assertEquals(4, lv.getCount()); // the refresh header and the three matches with events
		// Each match row reads round, home team, home goals, status, away goals, away team.
		assertEquals(List.of("CLAUSURA 2013 - FECHA 3", "12 de Octubre", "1", "FINAL", "2", "Cerro Porteño"), texts(lv.getChildAt(1)));
		assertEquals(List.of("CLAUSURA 2013 - FECHA 3", "Olimpia", "1", "SEGUNDO TIEMPO 67'", "1", "Libertad"), texts(lv.getChildAt(2)));
		assertEquals(R.drawable.e13, icon(lv.getChildAt(3), R.id.envivo_resumen_item_imagen_equipo_local));
		assertEquals(R.drawable.e4, icon(lv.getChildAt(3), R.id.envivo_resumen_item_imagen_equipo_visitante));

		// the second match row (list position 2, after the header) is match 216
		shadowOf(lv).performItemClick(2);
		// The tap starts EnVivoDetalleListActivity with the match id as the idPartido string
		// extra; the test then builds that activity from the same intent.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(EnVivoDetalleListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("216", next.getStringExtra("idPartido"));

		EnVivoDetalleListActivity d = Robolectric.buildActivity(EnVivoDetalleListActivity.class, next).setup().get();
		ListView events = d.getListView();
		assertTrue(await(() -> events.getAdapter() != null));
		// The header is the parent of the date label; it repeats the match summary and then the
		// goals per half.
		View header = (View) d.findViewById(R.id.envivo_resumen_item_fecha).getParent();
		assertEquals(List.of("CLAUSURA 2013 - FECHA 3", "Olimpia", "1", "SEGUNDO TIEMPO 67'", "1", "Libertad",
				"1", "1er TIEMPO", "0", "0", "2do TIEMPO", "1"), texts(header));
		// latest first, each with the icon of its kind
		assertEquals(8, events.getCount());
		int[] icons = {R.drawable.twitter, R.drawable.silbato, R.drawable.cambio, R.drawable.gol, R.drawable.amarilla, R.drawable.gol, R.drawable.silbato};
		for (int i = 0; i < icons.length; i++) {
			// Adapter position 0 is the refresh header, so icons[i] belongs to position i+1; the
			// count of 8 is the header plus seven events.
			View row = events.getAdapter().getView(i + 1, null, events);
			assertEquals(icons[i], icon(row, R.id.envivo_detalles_item_imagen));
		}
		// Position 4 is the fourth event: minute, heading and description.
		assertEquals(List.of("52'", "GOL DE LIBERTAD", "Empate de cabeza en el segundo palo."), texts(events.getAdapter().getView(4, null, events)));
	}

	@Test
	public void pullToRefreshDownloadsAgainAndOfflineShowsTheConnectionDialog() {
		PyFutbolPagerSupport a = pager(2);
		ListView lv = list(a);
		assertEquals(1, count("/pyf/Envivo.xml"));
		// Tapping the header downloads Envivo.xml a second time; the wait also needs the header
		// back to its idle text.
		lv.getChildAt(0).performClick();
		assertTrue(await(() -> count("/pyf/Envivo.xml") == 2 && texts(lv.getChildAt(0)).contains("Tocar para actualizar")));

		// Offline, the same tap only shows the connection dialog: no third request is made and the
		// four entries stay.
		offline();
		lv.getChildAt(0).performClick();
		assertTrue(connectionDialog(app.getString(R.string.alert_dialog_comprobar_conexion)) != null);
		assertEquals(2, count("/pyf/Envivo.xml"));
		assertEquals(4, lv.getCount());
	}

	@Test
	public void matchScreenPullToRefreshDownloadsTheEventsAgain() {
		PyFutbolPagerSupport a = pager(2);
		shadowOf(list(a)).performItemClick(1);
		EnVivoDetalleListActivity d = Robolectric.buildActivity(EnVivoDetalleListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		ListView events = d.getListView();
		assertTrue(await(() -> events.getAdapter() != null));
		// Tapping list position 1 opens match 215, whose events are fetched once by id before any
		// refresh.
		assertEquals(List.of("/pyf/detallevivo.xml?idpartido=215"), server.requests().stream().filter(r -> r.startsWith("/pyf/detallevivo")).toList());
		events.getChildAt(0).performClick();
		assertTrue(await(() -> count("/pyf/detallevivo.xml?idpartido=215") == 2 && texts(events.getChildAt(0)).contains("Tocar para actualizar")));
		// After the refresh the list holds nine entries with the header, and the summary status
		// shows FINAL.
		assertEquals(9, events.getCount());
		assertEquals("FINAL", ((TextView) d.findViewById(R.id.envivo_resumen_item_tiempo)).getText().toString());
	}

	@Test
	public void aMatchNoLongerLiveStillLoadsItsEventsAndEndsTheRefresh() {
		Intent in = new Intent(app, EnVivoDetalleListActivity.class).putExtra("idPartido", "101");  // played, not among the live ones
		EnVivoDetalleListActivity d = Robolectric.buildActivity(EnVivoDetalleListActivity.class, in).setup().get();
		ListView events = d.getListView();
		assertTrue(await(() -> events.getAdapter() != null));
		assertEquals(1, count("/pyf/detallevivo.xml?idpartido=101"));
		// Refreshing also completes for a match that Envivo.xml does not list.
		events.getChildAt(0).performClick();
		assertTrue(await(() -> count("/pyf/detallevivo.xml?idpartido=101") == 2 && texts(events.getChildAt(0)).contains("Tocar para actualizar")));
	}

	@Test
	public void marqueeShowsTheStoredNotificationsWhenNotificationsAreOn() {
		NotificacionFunctions.instance().insertar(app, "Gol", "Olimpia 1 - Libertad 0");
		NotificacionFunctions.instance().insertar(app, "Final", "Olimpia 1 - Libertad 1");
		PyFutbolPagerSupport a = pager(2);
		TextView marquee = (TextView) a.findViewById(R.id.mywidget);
		assertEquals(View.VISIBLE, marquee.getVisibility());
		// Notifications show latest inserted first, each as title - text in upper case followed by
		// "...   "; the view is selected so the marquee scrolls.
		assertEquals("FINAL - OLIMPIA 1 - LIBERTAD 1...   GOL - OLIMPIA 1 - LIBERTAD 0...   ", marquee.getText().toString());
		assertTrue(marquee.isSelected());
	}

	@Test
	public void notificationsOffHideTheMarqueeAndTheStoredChoiceIsKept() {
		// Stores a preference row whose notification flag is "0", turning notifications off.
		PreferenciaFunctions.instance().insertar(app, "", "", "0", "0", "0");
		NotificacionFunctions.instance().insertar(app, "Gol", "Olimpia 1 - Libertad 0");
		PyFutbolPagerSupport a = pager(2);
		TextView marquee = (TextView) a.findViewById(R.id.mywidget);
		assertEquals(View.GONE, marquee.getVisibility());
		assertEquals("", marquee.getText().toString());
		// Opening the pager keeps that single stored row with its "0" choice instead of replacing
		// it.
		assertEquals(1, DatabaseHandler.getInstance(app).getPreferenciaRowCount());
		assertEquals("0", DatabaseHandler.getInstance(app).getPreferencia().recibirNotificacion);
		// no push registration either
		idleFor(300);
		// Checked after 300 ms so delayed work has had time to start a service.
		assertNull(shadowOf(app).getNextStartedService());
	}
}
