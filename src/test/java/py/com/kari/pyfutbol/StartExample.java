/*
 * Plays the host that launches the app. main runs Start through JUnitCore because the Android
 * environment exists only inside the Robolectric runner, and it exits 0 or 1 with the result.
 * Start hands the pager the exact intent the splash started, so its extras carry over, before it
 * idles, prints and draws.
 */
package py.com.kari.pyfutbol;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (not a test): does the host's part of starting the app under Robolectric.
 * It starts SplashScreenActivity as Android would, then the activity the splash asks for, runs
 * the loopers and background tasks until idle, prints the texts on screen and writes
 * target/screen.png. Run it with: mvn -B -q test-compile exec:exec@start
 */
public class StartExample {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * NATIVE graphics make Canvas drawing produce real pixels; without it, the written screen.png
	 * would not show the drawn views.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Start {
		@Test
		public void start() throws Exception {
			AppTestBase.host(RuntimeEnvironment.getApplication());
			SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
			AppTestBase.await(splash::isFinishing);
			Intent next = shadowOf(splash).getNextStartedActivity();
			// If nothing was started, the run ends here but still counts as a success, so main
			// exits 0.
			if (next == null) {
				System.out.println("The splash opened nothing.");
				return;
			}
			PyFutbolPagerSupport main = Robolectric.buildActivity(PyFutbolPagerSupport.class, next).setup().get();
			AppTestBase.idleFor(4000);
			View root = main.getWindow().getDecorView();
			printTexts(root);
			// The bitmap takes the decor view's laid-out size, and a zero width or height makes
			// createBitmap throw.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				// PNG is lossless, so the quality argument of 100 is ignored.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screen written to target/screen.png");
		}

		static void printTexts(View v) {
			// Walks the tree depth-first in child order. A view that isn't VISIBLE hides its whole
			// subtree, and a selected text, such as the current tab, is prefixed "> ".
			if (v.getVisibility() != View.VISIBLE) return;
			if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
				System.out.println((v.isSelected() ? "> " : "  ") + ((TextView) v).getText());
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
