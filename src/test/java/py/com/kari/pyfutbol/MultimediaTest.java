/*
 * Tests the multimedia pager: the icon tabs, the video list with its pull-to-refresh header,
 * opening a video, the radio table that plays a stream, and the terms dialog. Before each test,
 * open installs an image loader that only records thumbnail addresses, then builds the activity.
 * The tests read the rows through a local texts helper.
 */
package py.com.kari.pyfutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.dina.ui.widget.UITableView;

import com.fedorvlasov.lazylist.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** MultimediaPagerSupport: icon tabs, videos (pull to refresh, tap opens the video), radios (tap plays the stream), terms. */
public class MultimediaTest extends AppTestBase {
	/**
	 * Collects every address passed to DisplayImage, in call order, for the thumbnail check.
	 */
	final List<String> thumbnails = new ArrayList<>();
	MultimediaPagerSupport activity;

	/** The main pager sets the shared image loader; this one records the (outside) thumbnail addresses instead of fetching them. */
	@Before
	public void open() {
		// Overriding DisplayImage means no thumbnail is fetched from outside the test server; the
		// loader must be set before the activity is built so its adapter picks it up.
		MySingleton.instance().imageLoader = new ImageLoader(app) {
			@Override
			public void DisplayImage(String url, ImageView imageView) {
				thumbnails.add(url);
			}
		};
		activity = Robolectric.buildActivity(MultimediaPagerSupport.class).setup().get();
	}

	static String texts(View v) {
		// Unlike MiEquipoTest.texts, this returns at a TextView without looking inside it,
		// although plain TextViews give the same result.
		if (v instanceof TextView) return ((TextView) v).getText() + "|";
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	@Test
	public void videosListedATapOpensTheVideoAndPullRefreshes() {
		ListView list = activity.findViewById(android.R.id.list);
		// The count includes the refresh header at position 0, so the first video is at child 1.
		assertTrue(await(() -> list.getCount() == 5));
		assertEquals("Clásico: Cerro Porteño 2-1 Olimpia|05/08/2013|Canal Ejemplo|", texts(list.getChildAt(1)));
		assertTrue(thumbnails.contains("http://img.youtube.com/vi/clasico/1.jpg"));
		// The click passes view, position and id just as a real tap on the list would.
		list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://video.example/watch?v=clausura1", open.getAction() + " " + open.getDataString());

		// Tapping the header starts a second download; the test waits for that request and for the
		// header to return to its idle label.
		list.getChildAt(0).performClick();
		assertTrue(await(() -> server.requests().stream().filter(r -> r.startsWith("/pyf/Multimedia.xml")).count() == 2
				&& texts(list.getChildAt(0)).equals("Tocar para actualizar|")));
	}

	@Test
	public void radioTabListsTheRadiosATapPlaysTheStreamAndTermsShow() {
		ViewGroup tabs = activity.findViewById(R.id.fixed_icon_tabs);
		// Index 1 of getCompoundDrawables is the top drawable (left, top, right, bottom), which is
		// where each tab shows its icon.
		assertEquals(R.drawable.video, shadowOf(((TextView) tabs.getChildAt(0)).getCompoundDrawables()[1]).getCreatedFromResId());
		assertEquals(R.drawable.radio, shadowOf(((TextView) tabs.getChildAt(1)).getCompoundDrawables()[1]).getCreatedFromResId());
		tabs.getChildAt(1).performClick();
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		assertTrue(tabs.getChildAt(1).isSelected());

		UITableView table = activity.findViewById(R.id.tableView);
		assertTrue(await(() -> table.getChildCount() > 0));
		assertEquals("Radio Deportiva 1080 AM|Radio Gol 97.5 FM|", texts(table));
		// Child 2 is the second radio, because a divider sits at child 1.
		table.getChildAt(2).performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://radio.example/gol.mp3 audio/*", play.getDataString() + " " + play.getType());

		// The first action-bar button opens the terms dialog.
		NotificacionTest.action(activity, 0).performClick();
		assertEquals("Términos y Sugerencias", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
