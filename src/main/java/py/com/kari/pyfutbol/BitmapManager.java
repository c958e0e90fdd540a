/*
 * A single enum instance keeps one placeholder bitmap, which setPlaceholder replaces.
 */
package py.com.kari.pyfutbol;

import android.graphics.Bitmap;

/**
 * Holds the placeholder bitmap shared by the team lists.
 */
public enum BitmapManager {
	INSTANCE;

	private Bitmap placeholder;

	public void setPlaceholder(Bitmap bmp) {
		placeholder = bmp;
	}
}
