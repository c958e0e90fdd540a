/*
 * Tests the team notification list and the notification settings screen. Choices are saved when
 * the screen pauses: team ids go to the push server for DEVICE, team names and setting flags go to
 * the stored Preferencia. Changes to the receive setting register or unregister through the GCM
 * service. Helpers tap list rows, read checked positions, reload the stored preference and run the
 * queued push service intents synchronously.
 */
package py.com.kari.pyfutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gcm.GCMRegistrar;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import py.com.kari.pyfutbol.library.EquipoFunctions;
import py.com.kari.pyfutbol.library.Preferencia;
import py.com.kari.pyfutbol.library.PreferenciaFunctions;
import stubserver.StubServer;

/** Team notifications (NotificacionEquipoListActivity) and notification settings (NotificacionConfigActivity). */
public class NotificacionTest extends AppTestBase {
	/** The i-th button at the right end of the screen's action bar. */
	static View action(Activity a, int i) {
		ViewGroup bar = a.findViewById(R.id.actionbar);
		// The right-end buttons are the last child of the action bar, counted from 0.
		return ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(i);
	}

	static void tap(ListView list, int position) {
		// A real item click toggles the row's check in the choice-mode list.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	static String checked(ListView list) {
		StringBuilder sb = new StringBuilder();
		// Checked positions are joined with commas, so 0 and 2 give "0,2" and nothing checked
		// gives an empty string.
		for (int i = 0; i < list.getCount(); i++) if (list.isItemChecked(i)) sb.append(sb.length() > 0 ? "," : "").append(i);
		return sb.toString();
	}

	static Preferencia preferencia(Context c) {
		// getAll refreshes the shared preferencia field, so the value read reflects what the
		// screen just stored.
		PreferenciaFunctions.instance().getAll(c);
		return PreferenciaFunctions.instance().preferencia;
	}

	/** Hands the GCM stand-in's pending intents to the app's service, as Android would. */
	static void runPushService(Context c) {
		Intent i;
		// Each queued service intent is run through a fresh GCMIntentService and handled
		// synchronously; the loop ends when the queue is empty.
		while ((i = shadowOf((android.app.Application) c).getNextStartedService()) != null)
			Robolectric.buildIntentService(GCMIntentService.class, i).create().handleIntent();
	}

	@Test
	public void teamTicksGoToThePushServerOnPauseAndAreRestored() {
		ActivityController<NotificacionEquipoListActivity> c = Robolectric.buildActivity(NotificacionEquipoListActivity.class).setup();
		ListView list = c.get().getListView();
		// All 20 choices are bound because the list comes up filled at setup.
		assertEquals(20, list.getCount());
		tap(list, 0);
		tap(list, 2);
		// Saving happens on pause; the full teardown then checks that the result outlives the
		// screen.
		c.pause().stop().destroy();
		List<py.com.kari.pyfutbol.library.Equipos> eq = EquipoFunctions.instance().equipos;
		// The server keeps ids joined in list order, while the stored preference keeps the names
		// in the same order.
		assertEquals(eq.get(0).idEquipo + "," + eq.get(2).idEquipo, server.teamChoices().get(DEVICE));
		assertEquals(eq.get(0).nombre + "," + eq.get(2).nombre, preferencia(app).arrayEquipo);
		assertEquals("notificaciones guardadas correctamente", ShadowToast.getTextOfLatestToast());

		ListView again = Robolectric.buildActivity(NotificacionEquipoListActivity.class).setup().get().getListView();
		// A new screen restores the ticks from storage.
		assertEquals("0,2", checked(again));
		// that first save stored the default settings, which the settings screen shows
		assertEquals("0,1", checked(Robolectric.buildActivity(NotificacionConfigActivity.class).setup().get().getListView()));
	}

	@Test
	public void leavingUntouchedSendsNothingAndTheActionsShowHelpAndSettings() {
		ActivityController<NotificacionEquipoListActivity> c = Robolectric.buildActivity(NotificacionEquipoListActivity.class).setup();
		action(c.get(), 0).performClick();
		assertEquals("Ayuda sobre notificaciones", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		action(c.get(), 1).performClick();
		assertEquals(NotificacionConfigActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
		// With no ticks changed, pausing sends no team request and records no choice.
		c.pause();
		assertTrue(server.teamChoices().isEmpty());
		assertFalse(server.requests().toString().contains("apnsequipos"));
	}

	@Test
	public void pushServerDownShowsTheErrorAndStoresNothing() throws Exception {
		ActivityController<NotificacionEquipoListActivity> c = Robolectric.buildActivity(NotificacionEquipoListActivity.class).setup();
		tap(c.get().getListView(), 1);
		// Stopping the server makes the save on pause fail. The finally block restarts it on the
		// configured port so that later checks and tests still have a server.
		server.stop();
		try {
			c.pause();
		} finally {
			server = StubServer.start(java.net.URI.create(System.getProperty("pyfutbol.server")).getPort());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Lo sentimos...", shadowOf(dialog).getTitle());
		// A failed save leaves the stored team names unset.
		assertNull(preferencia(app).arrayEquipo);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The looper is idled so that the dialog button's work runs, ending with the activity
		// finishing.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(c.get().isFinishing());
	}

	@Test
	public void settingsStartWithReceiveAndSoundAndRegisterPush() {
		ActivityController<NotificacionConfigActivity> c = Robolectric.buildActivity(NotificacionConfigActivity.class).setup();
		assertEquals("0,1", checked(c.get().getListView()));
		Preferencia p = preferencia(app);
		// The flags are concatenated as receive, sound and vibrate, giving "110" for the defaults.
		assertEquals("110", p.recibirNotificacion + p.sonar + p.vibrar);
		c.pause();
		Intent reg = shadowOf(app).peekNextStartedService();
		// Pausing queues the registration service with the current registration id, which
		// runPushService then delivers to the server.
		assertEquals(GCMRegistrar.getRegistrationId(app), reg.getStringExtra("registration_id"));
		runPushService(app);
		assertTrue(await(() -> GCMRegistrar.getRegistrationId(app).equals(server.registrations().get(DEVICE))));
	}

	@Test
	public void boxesWriteTheFlagsAndUntickingReceiveUnregisters() {
		ActivityController<NotificacionConfigActivity> c = Robolectric.buildActivity(NotificacionConfigActivity.class).setup();
		c.pause();
		runPushService(app);
		// Two registrations must be on the server before unticking, so the unregister has
		// something to remove.
		assertTrue(await(() -> server.registrations().size() == 2));
		c.resume();
		// Unticking receive at 0 and ticking vibrate at 2 turns the flags from "110" into "011".
		tap(c.get().getListView(), 0);
		tap(c.get().getListView(), 2);
		c.pause();
		Preferencia p = preferencia(app);
		assertEquals("Reproducir sonido,Vibrar", p.arrayNotificacion);
		assertEquals("011", p.recibirNotificacion + p.sonar + p.vibrar);
		runPushService(app);
		// Running the queued service handles the unregister, and the server keeps no
		// registrations.
		assertTrue(server.registrations().isEmpty());
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));

		ListView again = Robolectric.buildActivity(NotificacionConfigActivity.class).setup().get().getListView();
		// A new settings screen restores boxes 1 and 2 from storage.
		assertEquals("1,2", checked(again));
	}
}
