/*
 * Checks that the team list adapter fills a row with the team's name and first shows the stub
 * drawable as the crest. It then checks that the stub is replaced by a 64-pixel-wide bitmap
 * requested from the test server. Finally it checks that handing the same row back as convertView
 * rebinds it for the next team. The team list must be loaded through EquipoFunctions.getAll before
 * the adapter is built. The shared image loader in MySingleton is set before any row is made.
 */
package py.com.kari.pyfutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fedorvlasov.lazylist.ImageLoader;

import java.util.ArrayList;

import org.junit.Test;

import py.com.kari.pyfutbol.library.EquipoFunctions;
import py.com.kari.pyfutbol.library.Equipos;

/** EquiposListAdapter: a team row with its name and its crest through the ImageLoader. */
public class EquiposListAdapterTest extends AppTestBase {

	@Test
	public void teamRowShowsNameAndCrestAndIsReusedForTheNextTeam() {
		// The loader is installed before getView runs, so every crest request from this test goes
		// through a loader bound to this test's application.
		MySingleton.instance().imageLoader = new ImageLoader(app);
		EquipoFunctions.instance().getAll(app, false);
		ArrayList<Equipos> equipos = EquipoFunctions.instance().equipos;
		EquiposListAdapter adapter = new EquiposListAdapter(app, R.layout.item, equipos);
		FrameLayout parent = new FrameLayout(app);

		View row = adapter.getView(0, null, parent);
		assertEquals(equipos.get(0).nombre, ((TextView) row.findViewById(R.id.text)).getText().toString());
		ImageView crest = row.findViewById(R.id.image);
		// The stub is set synchronously inside getView, while the downloaded bitmap arrives later,
		// which is why the next check polls with await.
		assertEquals(R.drawable.stub, shadowOf(crest.getDrawable()).getCreatedFromResId());
		assertTrue(await(() -> crest.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) crest.getDrawable()).getBitmap().getWidth() == 64));
		assertTrue(server.requests().contains("/pyf/64x64/" + equipos.get(0).idEquipo + ".png"));

		// Passing row as convertView must return that very view; its name and crest are then
		// rebound to team 1, and the crest request for that team is again awaited.
		assertSame(row, adapter.getView(1, row, parent));
		assertEquals(equipos.get(1).nombre, ((TextView) row.findViewById(R.id.text)).getText().toString());
		assertTrue(await(() -> server.requests().contains("/pyf/64x64/" + equipos.get(1).idEquipo + ".png")));
	}
}
