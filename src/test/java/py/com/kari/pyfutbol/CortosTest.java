/*
 * Tests the short-posts tab, page 3 of the main pager, whose list is filled from the server's
 * user_timeline.json. rows skips adapter position 0, the tap-to-refresh header, and joins each
 * row's visible texts as author: text. count on the timeline path shows how many downloads
 * happened.
 */
package py.com.kari.pyfutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CortosTest extends AppTestBase {

	static final String TIMELINE = "/1/statuses/user_timeline.json";

	static ListView list(PyFutbolPagerSupport a) {
		return (ListView) a.findViewById(R.id.cortosFrameList).findViewById(android.R.id.list);
	}

	/** Each row's shown author and text. */
	static List<String> rows(ListView lv) {
		ListAdapter ad = lv.getAdapter();
		List<String> out = new ArrayList<>();
		for (int i = 1; i < ad.getCount(); i++) out.add(String.join(": ", EnVivoTest.texts(ad.getView(i, null, lv))));
		return out;
	}

	@Test
	public void timelineShowsRetweetsUnderTheirOriginalAuthorAndPullToRefreshDownloadsAgain() {
		PyFutbolPagerSupport a = EnVivoTest.pager(3);
		ListView lv = list(a);
		assertTrue(await(() -> lv.getAdapter() != null && PyFutbolPagerSupport.activityActive));
		// Retweets are listed under the original author's name, as in the second row, and the
		// timeline was fetched once.
		assertEquals(List.of(
				"F\u00daTBOL PY AL D\u00cdA: Gol de Guaran\u00ed en Carapegu\u00e1. Segu\u00ed el partido en vivo.",
				"PERIODISTA DEPORTIVO: Partidazo en Sajonia, no se lo pierdan.",
				"F\u00daTBOL PY AL D\u00cdA: Olimpia se pone en ventaja ante Libertad con un tiro libre.",
				"F\u00daTBOL PY AL D\u00cdA: Final en Itaugu\u00e1: 12 de Octubre 1, Cerro Porte\u00f1o 2.",
				"RADIO DEPORTIVA 1080: Ya juegan 12 de Octubre y Cerro Porte\u00f1o en Itaugu\u00e1.",
				"F\u00daTBOL PY AL D\u00cdA: Ma\u00f1ana arranca la fecha 3 del Clausura con tres partidos."), rows(lv));
		assertEquals(1, EnVivoTest.count(TIMELINE));

		// Tapping the header downloads again; the wait ends once the second request is logged and
		// the header is back to its idle text, still with six rows.
		lv.getChildAt(0).performClick();
		assertTrue(await(() -> EnVivoTest.count(TIMELINE) == 2 && EnVivoTest.texts(lv.getChildAt(0)).contains("Tocar para actualizar")));
		assertEquals(6, rows(lv).size());
	}

	@Test
	public void offlineNothingIsDownloadedAndPullToRefreshShowsTheConnectionDialog() {
		offline();
		PyFutbolPagerSupport a = EnVivoTest.pager(3);
		ListView lv = list(a);
		idleFor(300);
		assertNull(lv.getAdapter()); // an empty list: no rows and no header to tap, but it can be pulled
		// A drag at x 100 from y 10 to y 400 acts as the pull; it must open the connection dialog
		// and send no timeline request.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
			lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 10 : 400, 0));
		assertTrue(EnVivoTest.connectionDialog(app.getString(R.string.alert_dialog_comprobar_conexion)) != null);
		assertEquals(0, EnVivoTest.count(TIMELINE));
	}
}
