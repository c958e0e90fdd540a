package py.com.kari.pyfutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import py.com.kari.pyfutbol.library.DatabaseHandler;

public class SplashScreenActivityTest extends AppTestBase {

	@Test
	public void startOpensThePagerAtEnVivoWithTheDeviceStored() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		assertTrue(await(splash::isFinishing));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(PyFutbolPagerSupport.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("position", 0));
		assertEquals(1, DatabaseHandler.getInstance(app).getEntornoRowCount());
		assertEquals("1.0", DatabaseHandler.getInstance(app).getEntorno().appVersion);
	}

	@Test
	public void offlineStartShowsTheNoConnectionToast() {
		offline();
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		assertEquals(app.getString(R.string.sin_conexion), ShadowToast.getTextOfLatestToast());
		await(splash::isFinishing);
	}
}
