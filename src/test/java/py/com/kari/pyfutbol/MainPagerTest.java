/*
 * Tests the main pager: its tab titles and tab switching, the notification defaults stored on
 * first launch, the start of push registration, the action-bar buttons, and the rows of the MAS
 * tab. The helper opened turns each started intent into a comparable string. The helper actions
 * collects the action-bar buttons, and masRow picks one MAS row. Pager setup, text collection,
 * offline mode and await come from EnVivoTest and the base class.
 */
package py.com.kari.pyfutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import br.com.dina.ui.widget.UITableView;

import com.astuetz.viewpager.extensions.SwipeyTabsView;

import py.com.kari.pyfutbol.library.DatabaseHandler;
import py.com.kari.pyfutbol.library.Preferencia;

/** The main pager (tabs, action bar, first launch) and its MAS tab. */
public class MainPagerTest extends AppTestBase {

	/** The class each started activity names, in order (the chooser's inner intent for a chooser). */
	static String opened(PyFutbolPagerSupport a) {
		// Each call takes one intent off the shadow's queue, so calling it right after each click
		// pairs that click with what it started; it returns null when nothing started.
		Intent i = shadowOf(a).getNextStartedActivity();
		if (i == null) return null;
		// A chooser wraps the real intent, so share and mail rows are compared by the inner
		// intent's action, type and data.
		if (Intent.ACTION_CHOOSER.equals(i.getAction())) i = i.getParcelableExtra(Intent.EXTRA_INTENT);
		// An explicit intent yields its short class name, such as ".AboutActivity"; an implicit
		// one yields "action type data", where missing parts print as "null".
		return i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction() + " " + i.getType() + " " + i.getData();
	}

	static List<View> actions(PyFutbolPagerSupport a) {
		ViewGroup bar = (ViewGroup) a.findViewById(R.id.actionbar);
		// The buttons are taken to be the action bar's last child, each child of that group being
		// one button.
		ViewGroup buttons = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
		List<View> out = new ArrayList<>();
		for (int i = 0; i < buttons.getChildCount(); i++) out.add(buttons.getChildAt(i));
		return out;
	}

	static View masRow(PyFutbolPagerSupport a, int index) {
		// With dividers between rows, row 0 is child 0, row 1 is child 2, and so on.
		return ((UITableView) a.findViewById(R.id.tableView1)).getChildAt(2 * index); // rows and dividers alternate
	}

	@Test
	public void pagerShowsFiveTabsStoresTheDefaultsAndItsActionsOpenTheirScreens() {
		PyFutbolPagerSupport a = Robolectric.buildActivity(PyFutbolPagerSupport.class).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		SwipeyTabsView tabs = (SwipeyTabsView) a.findViewById(R.id.swipey_tabs);
		assertEquals(List.of("MI EQUIPO", "ESTADISTICAS", "EN VIVO", "CORTOS", "M\u00c1S.."), EnVivoTest.texts(tabs));
		// The pager opens on tab 0 when no position extra is given.
		assertEquals(0, pager.getCurrentItem());
		tabs.getChildAt(3).performClick();
		assertEquals(3, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(3).isSelected());

		Preferencia p = DatabaseHandler.getInstance(app).getPreferencia();
		// The first launch stores two labels for the notification choices, with receive and sound
		// on ("1") and vibrate off ("0").
		assertEquals(List.of("Recibir notificaciones,Reproducir sonido", "1", "1", "0"), List.of(p.arrayNotificacion, p.recibirNotificacion, p.sonar, p.vibrar));
		// notifications are on: push registration starts
		assertTrue(await(() -> shadowOf(app).peekNextStartedService() != null));
		assertEquals(GCMIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// The test waits until the activity reports itself active before tapping the actions.
		assertTrue(await(() -> PyFutbolPagerSupport.activityActive));
		List<String> opened = new ArrayList<>();
		for (View action : actions(a)) {
			action.performClick();
			opened.add(opened(a));
		}
		// With no stored user name, the first action opens ConcursoPyFutbolActivity; the next test
		// shows that a stored name changes this.
		assertEquals(List.of(".ConcursoPyFutbolActivity", ".MultimediaPagerSupport", ".AboutActivity"), opened);
	}

	@Test
	public void aStoredUserNameOpensTheContestPagerFromTheActionBarAndMas() {
		// A stored user name makes both contest entries open the contest pager, and it is also
		// copied into the stored environment, as checked at the end.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("USER_NAME", "ana_futbol").commit();
		PyFutbolPagerSupport a = EnVivoTest.pager(4);
		assertTrue(await(() -> PyFutbolPagerSupport.activityActive));
		actions(a).get(0).performClick();
		assertEquals(".ConcursoPyFutbolPagerSupport", opened(a));
		masRow(a, 1).performClick();
		assertEquals(".ConcursoPyFutbolPagerSupport", opened(a));
		assertEquals("ana_futbol", DatabaseHandler.getInstance(app).getEntorno().userName);
	}

	@Test
	public void masRowsOpenTheirScreens() {
		PyFutbolPagerSupport a = EnVivoTest.pager(4);
		UITableView table = (UITableView) a.findViewById(R.id.tableView1);
		assertEquals(List.of("NOTIFICACIONES DE EQUIPOS", "RECIBE MENSAJES AL INSTANTE", "CONCURSO PYFUTBOL", "PARTICIPA DEL CONCURSO",
				"MULTIMEDIA", "VIDEOS Y RADIOS ON LINE", "COMPARTE ESTA APP", "PASALA A TUS AMIGOS", "VALORA ESTA APP",
				"VALORA ESTA APLICACION EN GOOGLE PLAY", "ENV\u00cdANOS TUS COMENTARIOS", "TUS OPINIONES NOS INTERESAN"), EnVivoTest.texts(table));
		List<String> opened = new ArrayList<>();
		// Twelve texts are six rows of title and subtitle, and each tap is paired with its started
		// intent.
		for (int i = 0; i < 6; i++) {
			masRow(a, i).performClick();
			opened.add(opened(a));
		}
		assertEquals(List.of(".NotificacionEquipoListActivity", ".ConcursoPyFutbolActivity", ".MultimediaPagerSupport",
				"android.intent.action.SEND text/plain null", "android.intent.action.VIEW null http://short.example/app",
				"android.intent.action.SEND plain/text null"), opened);
		// The mail row is tapped again because opened already consumed the first intent; this time
		// the inner intent's recipient is read.
		masRow(a, 5).performClick();
		Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void offlineAMasTapShowsTheConnectionDialogAndOpensNothing() {
		offline();
		PyFutbolPagerSupport a = EnVivoTest.pager(4);
		masRow(a, 2).performClick();
		assertTrue(EnVivoTest.connectionDialog(app.getString(R.string.alert_dialog_comprobar_conexion)) != null);
		// Offline, the tap only shows the dialog, so nothing is queued.
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
