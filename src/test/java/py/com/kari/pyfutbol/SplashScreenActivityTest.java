/*
 * Starts SplashScreenActivity under Robolectric in three conditions and checks where each leads.
 * With a usable device id and network it opens the pager at position 2 with one environment row
 * stored. With the device id refused it shows an error dialog that holds the splash open until
 * accepted. Offline it shows a no-connection toast.
 */
package py.com.kari.pyfutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import py.com.kari.pyfutbol.library.DatabaseHandler;

public class SplashScreenActivityTest extends AppTestBase {

	@Test
	public void startOpensThePagerAtEnVivoWithTheDeviceStored() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		assertTrue(await(splash::isFinishing));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(PyFutbolPagerSupport.class.getName(), next.getComponent().getClassName());
		// getIntExtra falls back to 0, so reading 2 proves the splash set the position explicitly.
		assertEquals(2, next.getIntExtra("position", 0));
		assertEquals(1, DatabaseHandler.getInstance(app).getEntornoRowCount());
		assertEquals("1.0", DatabaseHandler.getInstance(app).getEntorno().appVersion);
	}

	@Test
	public void aDeviceThatCannotBeStoredShowsTheStartErrorUntilAccepted() {
		// the phone refuses the app its device id
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.error_de_inicio), shadowOf(d).getTitle().toString());
		assertEquals(app.getString(R.string.alert_dialog_servicio_no_disponible), shadowOf(d).getMessage().toString());
		// The wait gives the splash time to move on by itself. It must neither finish nor start an
		// activity until the positive button is clicked.
		idleFor(200);
		assertFalse(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(await(splash::isFinishing));
	}

	@Test
	public void offlineStartShowsTheNoConnectionToast() {
		offline();
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// The toast is read right after setup without waiting, so it must be shown during setup.
		// The await result is not asserted, so the test does not require the splash to finish.
		assertEquals(app.getString(R.string.sin_conexion), ShadowToast.getTextOfLatestToast());
		await(splash::isFinishing);
	}
}
