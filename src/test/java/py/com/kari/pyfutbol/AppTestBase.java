/*
 * Base for the Robolectric tests. Before each test it starts the stub server once per JVM on the
 * port from the pyfutbol.server property, clears the server's state, drops the app's cached
 * singletons and grants the phone permissions and device id. After each test it lets pending work
 * run for 300 ms and clears the singletons again. await and idleFor drive the main looper while
 * background threads talk to the server.
 */
package py.com.kari.pyfutbol;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Starts the server stand-in once, grants what Android grants at install, and resets the app's singletons. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Static so the server outlives each test instance and is started only once.
	 */
	static StubServer server;

	static final String[] SINGLETONS = {"MySingleton", "library.DatabaseHandler", "library.EntornoFunctions",
			"library.EnvironmentsFunctions", "library.EquipoFunctions", "library.EnVivoFunctions",
			"library.FixtureFunctions", "library.NotificacionFunctions", "library.PosicionFunctions",
			"library.PreferenciaFunctions", "library.PromedioFunctions", "library.UsuarioFunctions"};

	static final String DEVICE = "356938035643809";

	protected Application app;

	@Before
	public void startHost() throws Exception {
		if (server == null) server = StubServer.start(java.net.URI.create(System.getProperty("pyfutbol.server")).getPort());
		server.reset();
		resetSingletons();
		app = RuntimeEnvironment.getApplication();
		host(app);
	}

	/** The host's part: what Android grants at install, and the phone's device id. */
	static void host(Application app) {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
	}

	@After
	public void resetState() throws Exception {
		idleFor(300);
		resetSingletons();
	}

	static void resetSingletons() throws Exception {
		for (String name : SINGLETONS) {
			for (Field f : Class.forName("py.com.kari.pyfutbol." + name).getDeclaredFields()) {
				// Only static fields whose type has the class's own simple name are cleared, that
				// is, each class's instance holder. A database helper is closed first so the next
				// test opens a fresh one.
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType().getSimpleName().equals(name.replace("library.", ""))) {
					f.setAccessible(true);
					if (f.get(null) instanceof android.database.sqlite.SQLiteOpenHelper) ((android.database.sqlite.SQLiteOpenHelper) f.get(null)).close();
					f.set(null, null);
				}
			}
		}
		// Set back to true because tests such as the short-posts and contest ones wait for this
		// flag.
		PyFutbolPagerSupport.activityActive = true;
	}

	/** Turns the device's network off, as the tests of the offline paths need. */
	protected void offline() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Runs the main looper while background work goes on, until the condition holds (10 s at most). */
	protected static boolean await(BooleanSupplier condition) {
		// Each pass idles the looper, checks the condition, then sleeps 20 ms so background
		// threads can progress; the result is false on timeout or interrupt.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return true;
			try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
		}
		return false;
	}

	/** Runs the main looper and background work for a while. */
	protected static void idleFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		await(() -> System.currentTimeMillis() >= end);
	}
}
