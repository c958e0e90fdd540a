/*
 * Registers or unregisters this device's GCM registration id with the push server through blocking
 * HTTP GETs to push_android.php. Both paths share get, which counts only a 200 reply as success.
 * On success the GCMRegistrar registered-on-server flag is set or cleared, and each outcome is
 * reported through displayMessage. The calls block until the reply arrives.
 */
package py.com.kari.pyfutbol.library;

import static py.com.kari.pyfutbol.library.CommonUtilities.displayMessage;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import py.com.kari.pyfutbol.R;

/**
 * Tells the push server (push-php) which GCM registration id this device has.
 */
public final class ServerUtilities {

	private static final String TAG = "ServerUtilities";

	/**
	 * Returns whether the push server stored regId.
	 */
	public static boolean register(Context context, String regId) {
		displayMessage(context, context.getString(R.string.server_registering));
		// The id is URL-encoded into the query; a failed or non-200 answer leaves the
		// registered-on-server flag untouched.
		if (get(CommonUtilities.SERVER_URL + "/push-php/push_android.php?devicetoken=" + URLEncoder.encode(regId))) {
			GCMRegistrar.setRegisteredOnServer(context, true);
			displayMessage(context, context.getString(R.string.server_registered));
			return true;
		}
		displayMessage(context, context.getString(R.string.server_register_error));
		return false;
	}

	public static void unregister(Context context, String regId) {
		if (get(CommonUtilities.SERVER_URL + "/push-php/push_android.php?unregister=1&devicetoken=" + URLEncoder.encode(regId))) {
			GCMRegistrar.setRegisteredOnServer(context, false);
			displayMessage(context, context.getString(R.string.server_unregistered));
		} else {
			displayMessage(context, context.getString(R.string.server_unregister_error));
		}
	}

	/**
	 * True when the server answered 200.
	 */
	private static boolean get(String url) {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			// The body is consumed before the status check so the connection is released; the
			// finally block shuts the client down on every path, exceptions included.
			EntityUtils.consume(response.getEntity());
			return response.getStatusLine().getStatusCode() == 200;
		} catch (Exception e) {
			Log.e(TAG, "push server: " + e);
			return false;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
