/*
 * Drives the contest screens against the stub server: sign-in through OAuthAccessTokenActivity,
 * the rules page, the MIS APUESTAS bet list on pager page 0 and the ranking on page 1. started
 * seeds what earlier screens would leave. signIn plays the browser's part by fetching the server's
 * login redirect and handing its Location to the WebView client. contest opens the pager and waits
 * for both lists to show rows. saves filters the server's request log to the bet-saving path, so
 * tests can check exactly what was sent.
 */
package py.com.kari.pyfutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fedorvlasov.lazylist.ImageLoader;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import py.com.kari.pyfutbol.library.DatabaseHandler;
import py.com.kari.pyfutbol.library.EntornoFunctions;
import py.com.kari.pyfutbol.library.Fixture;
import py.com.kari.pyfutbol.library.FixtureFunctions;

/** Contest: rules page, sign-in, MIS APUESTAS (wildcard, counters, L/E/V, save) and RANKING TOP 20. */
public class ConcursoTest extends AppTestBase {
	/**
	 * The base URL the app talks to; the sign-in and rules-page asserts compare full URLs built
	 * from it.
	 */
	static final String SERVER = System.getProperty("pyfutbol.server");
	static final String SAVE = "/pyf/guardarmisapuestas.php";

	/** What the splash and the main pager leave for the contest: the device stored (with its player), the image loader. */
	void started(String player) {
		EntornoFunctions.instance().getAll(app, true);
		// A null player leaves the device record without a user name, which is what makes the
		// rules page show its sign-in button.
		if (player != null) EntornoFunctions.instance().modificarUserName(app, player);
		// Stands for what the splash would have stored, since the contest screens are opened
		// directly here.
		MySingleton.instance().imageLoader = new ImageLoader(app);
	}

	/** Opens the sign-in screen and does the browser's part: the stand-in's login sends it to the callback. */
	String signIn(String name, OAuthAccessTokenActivity a) throws Exception {
		WebView web = (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		String callback = URLEncoder.encode(OAuthAccessTokenActivity.CALLBACK_URL, "UTF-8");
		assertEquals(SERVER + "/oauth/authorize?oauth_callback=" + callback, shadowOf(web).getLastLoadedUrl());
		HttpURLConnection c = (HttpURLConnection) new URL(SERVER + "/oauth/login?username=" + name + "&oauth_callback=" + callback).openConnection();
		// Redirects are not followed, so the Location header, the callback URL with token, secret
		// and screen name, can be read and passed on.
		c.setInstanceFollowRedirects(false);
		String location = c.getHeaderField("Location");
		// shouldOverrideUrlLoading must return true, proving the callback was caught and signedIn
		// ran.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, location));
		return location;
	}

	ConcursoPyFutbolPagerSupport contest() {
		ConcursoPyFutbolPagerSupport a = Robolectric.buildActivity(ConcursoPyFutbolPagerSupport.class).setup().get();
		// Both fragments' lists must have laid-out children, not only adapters, because the tests
		// tap child views directly.
		assertTrue(await(() -> list(a, 0) != null && list(a, 0).getChildCount() > 0 && list(a, 1) != null && list(a, 1).getChildCount() > 0));
		return a;
	}

	static ListView list(ConcursoPyFutbolPagerSupport a, int page) {
		// FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>; a
		// fragment not yet created or without a view gives null, which await simply retries.
		ListFragment f = (ListFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pagerFixedTab + ":" + page);
		return f == null || f.getView() == null ? null : f.getListView();
	}

	/**
	 * Child i equals bet i only while the list is scrolled to the top.
	 */
	static View row(ConcursoPyFutbolPagerSupport a, int i) { return list(a, 0).getChildAt(i); }

	static void tap(View row, int id, int times) { for (int i = 0; i < times; i++) row.findViewById(id).performClick(); }

	static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

	static boolean checked(View row, int id) { return ((CompoundButton) row.findViewById(id)).isChecked(); }

	/** The action bar stand-in's children: 3 is the title, 4 holds the action buttons. */
	static TextView title(Activity a) { return (TextView) ((ViewGroup) a.findViewById(R.id.actionbar)).getChildAt(3); }

	static View action(Activity a, int i) { return ((ViewGroup) ((ViewGroup) a.findViewById(R.id.actionbar)).getChildAt(4)).getChildAt(i); }

	List<String> saves() {
		List<String> l = new ArrayList<>();
		// Keeps only the part after the save path, so a request to SAVE?username=x is recorded as
		// ?username=x.
		for (String r : server.requests()) if (r.startsWith(SAVE)) l.add(r.substring(SAVE.length()));
		return l;
	}

	@Test
	public void rulesPageFromTheServerAndSignInOnlyWithoutUser() {
		started(null);
		ConcursoPyFutbolActivity a = Robolectric.buildActivity(ConcursoPyFutbolActivity.class).setup().get();
		WebView web = (WebView) a.findViewById(R.id.consurso_pyfutbol_layout_webView1);
		assertEquals(SERVER + "/pyf/concursopyfutbol.php", shadowOf(web).getLastLoadedUrl());
		View signIn = a.findViewById(R.id.consurso_pyfutbol_layout_aceptar);
		assertEquals(View.VISIBLE, signIn.getVisibility());
		signIn.performClick();
		assertEquals(OAuthAccessTokenActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());

		// With a user name stored, a fresh rules screen hides the sign-in button.
		EntornoFunctions.instance().modificarUserName(app, "ana_futbol");
		a = Robolectric.buildActivity(ConcursoPyFutbolActivity.class).setup().get();
		assertEquals(View.GONE, a.findViewById(R.id.consurso_pyfutbol_layout_aceptar).getVisibility());
	}

	@Test
	public void newPlayerSignsInAndTheContestEntriesOpenTheContest() throws Exception {
		started(null);
		OAuthAccessTokenActivity a = Robolectric.buildActivity(OAuthAccessTokenActivity.class).setup().get();
		Uri back = Uri.parse(signIn("nuevo", a));
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// signedIn stored the name in preferences, the token pair in the credential store and the
		// name in the device record, all checked here.
		assertEquals("nuevo", prefs.getString("USER_NAME", ""));
		assertEquals(Arrays.asList(back.getQueryParameter("oauth_token"), back.getQueryParameter("oauth_token_secret")),
				Arrays.asList(new SharedPreferencesCredentialStore(prefs).read()));
		assertEquals("nuevo", DatabaseHandler.getInstance(app).getEntorno().userName);
		assertEquals(ConcursoPyFutbolPagerSupport.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());

		PyFutbolPagerSupport main = Robolectric.buildActivity(PyFutbolPagerSupport.class).setup().get();
		idleFor(500);
		assertTrue(await(() -> PyFutbolPagerSupport.activityActive));
		// The main pager's first action button opens the contest once the main screen reports
		// itself active.
		action(main, 0).performClick();
		assertEquals(ConcursoPyFutbolPagerSupport.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newPlayerPlacesBetsAndSavesThem() throws Exception {
		started(null);
		signIn("nuevo", Robolectric.buildActivity(OAuthAccessTokenActivity.class).setup().get());
		ConcursoPyFutbolPagerSupport a = contest();
		// The server's fixture gives four matches; rows 0 to 2 are changed and row 3 is left
		// untouched, to show the default draw after reload.
		assertEquals(4, list(a, 0).getCount());
		View r0 = row(a, 0), r1 = row(a, 1), r2 = row(a, 2);
		assertEquals(Arrays.asList("DEPORTIVO CAPIATÁ", "(EMPATE)", "NACIONAL"), Arrays.asList(text(r0, R.id.apuesta_item_equipo_local),
				text(r0, R.id.apuesta_item_empate_comodin), text(r0, R.id.apuesta_item_equipo_visitante)));
		// Marking a match as wildcard swaps its L/E/V radio buttons for score counters and
		// relabels the middle text.
		tap(r0, R.id.apuesta_item_favorito, 1);
		assertEquals("(COMODIN)", text(r0, R.id.apuesta_item_empate_comodin));
		assertEquals(View.VISIBLE, r0.findViewById(R.id.apuesta_item_contador_layout).getVisibility());
		assertEquals(View.GONE, r0.findViewById(R.id.apuesta_item_rb_local).getVisibility());
		tap(r0, R.id.apuesta_item_contador_suma_local, 2);
		tap(r0, R.id.apuesta_item_contador_suma_visitante, 1);
		tap(r1, R.id.apuesta_item_rb_local, 1);
		// Choosing a result shows a toast naming the winning team.
		assertEquals("Ganará GENERAL DÍAZ!", ShadowToast.getTextOfLatestToast());
		tap(r2, R.id.apuesta_item_rb_visitante, 1);
		// Selecting the visitor clears the draw choice, so the three options act as one radio
		// group.
		assertFalse(checked(r2, R.id.apuesta_item_rb_empate));
		a.findViewById(R.id.apuesta_fragment_list_guardar).performClick();
		assertTrue(await(() -> "apuestas guardadas".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, saves().size());

		// Opening the contest again reloads the bets, showing that the save kept the wildcard with
		// its 2-1 score and each row's choice.
		a = contest();
		r0 = row(a, 0);
		assertTrue(checked(r0, R.id.apuesta_item_favorito));
		assertEquals(Arrays.asList("2", "1"), Arrays.asList(text(r0, R.id.apuesta_item_local), text(r0, R.id.apuesta_item_visitante)));
		assertTrue(checked(row(a, 1), R.id.apuesta_item_rb_local));
		assertTrue(checked(row(a, 2), R.id.apuesta_item_rb_visitante));
		assertTrue(checked(row(a, 3), R.id.apuesta_item_rb_empate));
	}

	@Test
	public void rankingListsThePlayersAndTheTitleShowsTheOwnLine() throws Exception {
		started(null);
		signIn("nuevo", Robolectric.buildActivity(OAuthAccessTokenActivity.class).setup().get());
		ConcursoPyFutbolPagerSupport a = contest();
		ListView ranking = list(a, 1);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < ranking.getChildCount(); i++) {
			View r = ranking.getChildAt(i);
			int icon = shadowOf(((ImageView) r.findViewById(R.id.ranking_item_imagen_variacion)).getDrawable()).getCreatedFromResId();
			// Each ranking row becomes position, user, points, previous position and a sign for
			// the variation icon: + up, - down, = same, ? for any other drawable.
			rows.add(text(r, R.id.ranking_item_posicion) + text(r, R.id.ranking_item_twuser) + " " + text(r, R.id.ranking_item_puntos) + " "
					+ text(r, R.id.ranking_item_posicionAnterior) + (icon == R.drawable.arriba ? " +" : icon == R.drawable.abajo ? " -" : icon == R.drawable.igual ? " =" : " ?"));
		}
		assertEquals(Arrays.asList("1.jorge_py 15 Pts 1 =", "2.ana_futbol 13 Pts 2 =", "3.marcos_g 11 Pts 4 +", "4.lucia10 9 Pts 3 -",
				"5.sofi_gol 5 Pts 5 =", "6.nuevo 0 Pts 6 =", "7.pedro_nuevo 0 Pts 7 ="), rows);
		// The new player, with no points yet, is ranked with the others, and the title repeats
		// that player's own line.
		assertEquals("6. nuevo 0 Pts", title(a).getText().toString());
	}

	// ---- the rules of MIS APUESTAS, as a known player without bets ----

	@Test
	public void aSecondWildcardIsRefusedUntilTheFirstIsReleased() {
		started("pedro_nuevo");
		ConcursoPyFutbolPagerSupport a = contest();
		View r0 = row(a, 0), r1 = row(a, 1);
		tap(r0, R.id.apuesta_item_favorito, 1);
		tap(r1, R.id.apuesta_item_favorito, 1);
		// Only one wildcard may be marked: the second tap is undone, its row keeps the radio
		// buttons, and the model has YES only for match 0.
		assertFalse(checked(r1, R.id.apuesta_item_favorito));
		assertEquals("(EMPATE)", text(r1, R.id.apuesta_item_empate_comodin));
		assertEquals(View.VISIBLE, r1.findViewById(R.id.apuesta_item_rb_local).getVisibility());
		assertEquals(View.GONE, r1.findViewById(R.id.apuesta_item_contador_layout).getVisibility());
		assertEquals(Arrays.asList("YES", "NO", "NO", "NO"), favoritos());

		// Unmarking the first wildcard hides its counters and lets the second row take it.
		tap(r0, R.id.apuesta_item_favorito, 1);
		assertEquals(View.GONE, r0.findViewById(R.id.apuesta_item_contador_layout).getVisibility());
		tap(r1, R.id.apuesta_item_favorito, 1);
		assertTrue(checked(r1, R.id.apuesta_item_favorito));
		assertEquals(Arrays.asList("NO", "YES", "NO", "NO"), favoritos());
	}

	static List<String> favoritos() {
		List<String> l = new ArrayList<>();
		// Reads the favorito flag of every bet in FixtureFunctions' apuestas list, in list order.
		for (Fixture f : FixtureFunctions.instance().apuestas) l.add(f.favorito);
		return l;
	}

	@Test
	public void wildcardCountersStayBetween0And9() {
		started("pedro_nuevo");
		View r0 = row(contest(), 0);
		tap(r0, R.id.apuesta_item_favorito, 1);
		// Decrementing at 0 stays at 0, and 12 or 10 increments stop at 9; from 9, two decrements
		// give 7.
		tap(r0, R.id.apuesta_item_contador_resta_local, 1);
		tap(r0, R.id.apuesta_item_contador_resta_visitante, 1);
		assertEquals(Arrays.asList("0", "0"), Arrays.asList(text(r0, R.id.apuesta_item_local), text(r0, R.id.apuesta_item_visitante)));
		tap(r0, R.id.apuesta_item_contador_suma_local, 12);
		tap(r0, R.id.apuesta_item_contador_suma_visitante, 10);
		assertEquals(Arrays.asList("9", "9"), Arrays.asList(text(r0, R.id.apuesta_item_local), text(r0, R.id.apuesta_item_visitante)));
		tap(r0, R.id.apuesta_item_contador_resta_local, 2);
		assertEquals("7", text(r0, R.id.apuesta_item_local));
	}

	@Test
	public void theSaveActionSendsTheAddressBuiltFromTheBets() {
		started("pedro_nuevo");
		ConcursoPyFutbolPagerSupport a = contest();
		tap(row(a, 1), R.id.apuesta_item_favorito, 1);
		tap(row(a, 1), R.id.apuesta_item_contador_suma_visitante, 3);
		tap(row(a, 0), R.id.apuesta_item_rb_visitante, 1);
		tap(row(a, 3), R.id.apuesta_item_rb_local, 1);
		// Action button 0 triggers the save.
		action(a, 0).performClick();
		// the request leaves the UI thread: the tap returns before the reply is shown
		assertFalse("apuestas guardadas".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(await(() -> "apuestas guardadas".equals(ShadowToast.getTextOfLatestToast())));
		// The query lists each match in row order as idN, fN (YES/NO wildcard) and levN, and only
		// the wildcard match adds lN and vN. Match 2 here is E with a 0-3 score, while the
		// untouched match 3 sends the default E.
		assertEquals(Arrays.asList("?username=pedro_nuevo&id1=218&f1=NO&lev1=V&id2=219&f2=YES&lev2=E&l2=0&v2=3&id3=220&f3=NO&lev3=E&id4=221&f4=NO&lev4=L"), saves());
	}

	@Test
	public void savingWithoutAWildcardShowsTheDialogAndSendsNothing() {
		started("pedro_nuevo");
		ConcursoPyFutbolPagerSupport a = contest();
		tap(row(a, 0), R.id.apuesta_item_rb_local, 1);
		a.findViewById(R.id.apuesta_fragment_list_guardar).performClick();
		// Without a wildcard the save is refused locally: a dialog explains the rule and no
		// request reaches the server.
		ShadowAlertDialog d = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Falta tu comodín", d.getTitle().toString());
		assertEquals("Las reglas del juego requieren que utilices un comodín.", d.getMessage().toString());
		assertEquals(0, saves().size());
	}

	@Test
	public void aRefusalFromTheServerIsShownInADialog() {
		started("invitado1");  // a name the sign-in service never registered; the refusal names it, a 1 in it
		ConcursoPyFutbolPagerSupport a = contest();
		tap(row(a, 0), R.id.apuesta_item_favorito, 1);
		a.findViewById(R.id.apuesta_fragment_list_guardar).performClick();
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		// The request is sent once; the server's refusal text appears in an Atención! dialog and
		// no success toast is shown.
		assertEquals(1, saves().size());
		ShadowAlertDialog d = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Atención!", d.getTitle().toString());
		assertEquals("Usuario invitado1 no registrado en el concurso: ingresá con tu cuenta para participar.", d.getMessage().toString().trim());
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
