/*
 * Builds AboutActivity under Robolectric and flattens the visible texts of its table with
 * MultimediaTest.texts, split on "|". It checks the app name, the version, the three about texts
 * joined by newlines, the Contacto and Staff headers, and a total of eight rows.
 */
package py.com.kari.pyfutbol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

/** AboutActivity: app name and version from the device data, the about texts, contact and staff rows. */
public class AboutTest extends AppTestBase {

	@Test
	public void aboutShowsNameVersionTextsContactAndStaff() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		String[] rows = MultimediaTest.texts(about.findViewById(R.id.tableView)).split("\\|");
		assertEquals("PyFutbol", rows[0]);
		assertEquals("Version 1.0", rows[1]);
		assertEquals(app.getString(R.string.about_texto1) + "\n" + app.getString(R.string.about_texto2) + "\n"
				+ app.getString(R.string.about_texto3), rows[2]);
		assertEquals("Contacto", rows[3]);
		assertEquals("Staff", rows[5]);
		assertEquals(8, rows.length);
	}
}
