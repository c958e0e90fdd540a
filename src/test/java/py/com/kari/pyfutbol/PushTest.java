/*
 * Drives the app's GCMIntentService with hand-built intents and checks what it leaves behind: rows
 * stored through DatabaseHandler, notifications held by the NotificationManager shadow, and
 * DISPLAY_MESSAGE broadcasts. The message tests call settings first, because the stored
 * preferences decide whether a message is kept and how it sounds. Only the registration test goes
 * through an activity.
 */
package py.com.kari.pyfutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import py.com.kari.pyfutbol.library.DatabaseHandler;
import py.com.kari.pyfutbol.library.Notificacion;
import py.com.kari.pyfutbol.library.PreferenciaFunctions;

/** Push: registration with the push server, messages, and the GCM callbacks. */
public class PushTest extends AppTestBase {
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	void handle(Intent intent) {
		// handleIntent passes the intent to the service on the test thread, so whatever the
		// service stores, notifies or broadcasts is already done when handle returns.
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
	}

	void message(String title, String text) {
		handle(new Intent(RECEIVE).putExtra("title", title).putExtra("message", text));
	}

	void settings(String recibir, String sonar, String vibrar) {
		// The flags are "1" for on and "0" for off, as the tests read them. Clearing first lets a
		// later call in the same test replace the earlier settings.
		PreferenciaFunctions.instance().clearAllPreferencia(app);
		PreferenciaFunctions.instance().insertar(app, "", "", recibir, sonar, vibrar);
	}

	NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The texts sent through CommonUtilities.displayMessage, in order. */
	List<String> displayed() {
		// Keeps only the DISPLAY_MESSAGE action, in the order the shadow recorded the broadcasts,
		// and the last test compares that order exactly.
		return shadowOf(app).getBroadcastIntents().stream().filter(i -> "py.com.kari.pyfutbol.DISPLAY_MESSAGE".equals(i.getAction()))
				.map(i -> i.getStringExtra("message")).toList();
	}

	@Test
	public void startRegistersTheDeviceWithThePushServer() {
		Robolectric.buildActivity(PyFutbolPagerSupport.class).setup();
		// Robolectric records a started service without running it, so the test waits until one is
		// queued and then calls NotificacionTest.runPushService.
		assertTrue(await(() -> shadowOf(app).peekNextStartedService() != null));
		NotificacionTest.runPushService(app);
		String regId = GCMRegistrar.getRegistrationId(app);
		assertTrue(await(() -> regId.equals(server.registrations().get(DEVICE))));
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
		// appname and appversion are matched as one substring, so they must be adjacent and in
		// this order.
		assertTrue(server.requests().stream().anyMatch(r -> r.contains("deviceid=" + DEVICE) && r.contains("appname=PyFutbol&appversion=1.0")));
		assertTrue(displayed().contains(app.getString(R.string.server_registered)));
	}

	@Test
	public void messageIsStoredAndNotifiedWithTheWhistle() {
		settings("1", "1", "0");
		message("Gol de Olimpia", "Olimpia 1 - Cerro Porteño 0");
		List<Notificacion> stored = DatabaseHandler.getInstance(app).getNotificacion();
		assertEquals(1, stored.size());
		assertEquals("Gol de Olimpia|Olimpia 1 - Cerro Porteño 0", stored.get(0).titulo + "|" + stored.get(0).mensaje);
		Notification n = shadowOf(notifications()).getNotification(0x1001);
		assertEquals("Gol de Olimpia", n.tickerText);
		assertEquals("Olimpia 1 - Cerro Porteño 0", shadowOf(n).getContentText());
		// The URI ends with the numeric id of R.raw.pitazo, and the next line checks that this id
		// really names raw/pitazo.
		assertEquals("android.resource://py.com.kari.pyfutbol/" + R.raw.pitazo, n.sound.toString());
		assertEquals("raw/pitazo", app.getResources().getResourceTypeName(R.raw.pitazo) + "/" + app.getResources().getResourceEntryName(R.raw.pitazo));
		assertNull(n.vibrate);
	}

	@Test
	public void settingsDecideSoundAndVibrationAndAMessageIsIgnoredWhenOff() {
		settings("1", "0", "1");
		message("Final", "Olimpia 2 - Libertad 1");
		Notification n = shadowOf(notifications()).getNotification(0x1001);
		assertNull(n.sound);
		assertNotNull(n.vibrate);
		// With receiving off, the second message must be neither stored nor notified, so both
		// counts stay at 1.
		settings("0", "1", "1");
		message("Gol", "Otro mensaje");
		assertEquals(1, DatabaseHandler.getInstance(app).getNotificacion().size());
		assertEquals(1, shadowOf(notifications()).size());
	}

	@Test
	public void deletedMessagesAndErrorsAreShown() {
		// The count arrives as the string "3", but the expected text formats the int 3. This
		// notice is notified under id 0, not under the 0x1001 used for messages.
		handle(new Intent(RECEIVE).putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3"));
		String deleted = app.getString(R.string.gcm_deleted, 3);
		assertEquals(deleted, shadowOf(notifications()).getNotification(0).tickerText);
		handle(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "ACCOUNT_MISSING"));
		handle(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
		// These exact three texts must appear in this order: ACCOUNT_MISSING takes gcm_error and
		// SERVICE_NOT_AVAILABLE takes the recoverable text.
		assertEquals(List.of(deleted, app.getString(R.string.gcm_error, "ACCOUNT_MISSING"),
				app.getString(R.string.gcm_recoverable_error, "SERVICE_NOT_AVAILABLE")), displayed());
	}
}
