/*
 * Handles Google Cloud Messaging callbacks for the app. On registration it reports the token
 * through ServerUtilities and, on a separate thread, sends it with device details to the app's own
 * push endpoint through registrarEnMiServidor. Incoming messages are stored through
 * NotificacionFunctions and shown as notifications only when the loaded Preferencia allows it,
 * using its vibrate and sound settings. Deleted-message and error callbacks post a status message
 * through displayMessage, and a deletion also raises a notification. The PreferenciaFunctions and
 * EntornoFunctions singletons must be filled by their getAll calls before their fields are read.
 */
package py.com.kari.pyfutbol;

import static py.com.kari.pyfutbol.library.CommonUtilities.displayMessage;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import py.com.kari.pyfutbol.library.CommonUtilities;
import py.com.kari.pyfutbol.library.EntornoFunctions;
import py.com.kari.pyfutbol.library.NotificacionFunctions;
import py.com.kari.pyfutbol.library.Preferencia;
import py.com.kari.pyfutbol.library.PreferenciaFunctions;
import py.com.kari.pyfutbol.library.ServerUtilities;

public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";

	public GCMIntentService() {

		super("98201776995");

	}

	@Override
	protected void onRegistered(final Context context, final String registrationId) {

		Log.i(TAG, "Device registered");
		displayMessage(context, getString(R.string.gcm_registered));

		ServerUtilities.register(context, registrationId);

		// The HTTP request runs on its own thread, so onRegistered returns without waiting for it,
		// and any failure there is only logged.
		Thread pushRegisterThread = new Thread() {

			@Override
			public void run() {

				Log.i(TAG, "onRegistered");

				registrarEnMiServidor(context, registrationId);

			}
		};

		pushRegisterThread.start();

	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {

		Log.i(TAG, "Device unregistered");
		displayMessage(context, getString(R.string.gcm_unregistered));
		// The server is told to drop this token only when GCMRegistrar records that it was
		// registered there.
		if (GCMRegistrar.isRegisteredOnServer(context)) {
			ServerUtilities.unregister(context, registrationId);

		} else {

			Log.i(TAG, "Ignoring unregister callback");
		}
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i(TAG, "Received message");
		// A payload without a message extra is ignored; the title may be null and is passed on as
		// it is.
		String message = intent.getExtras().getString("message");
		String strTitle = intent.getExtras().getString("title");
		if (message != null) {
			// getAll fills the singleton's preferencia field, so it must run before that field is
			// read on the next line.
			PreferenciaFunctions.instance().getAll(getApplicationContext());
			Preferencia preferencia = PreferenciaFunctions.instance().preferencia;
			try {
				// Only the value 1 enables notifications; the message is stored before the
				// notification is posted, and any exception from either step is printed while the
				// callback still returns normally.
				if(preferencia.recibirNotificacion.equals("1")){
					NotificacionFunctions.instance().insertar(getApplicationContext(), strTitle, message);
					NotifierHelper.sendNotification(context,SplashScreenActivity.class,strTitle,message,0,true,preferencia.vibrar,preferencia.sonar);	
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}

	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Received deleted messages notification");
		String message = getString(R.string.gcm_deleted, total);
		displayMessage(context, message);

		generateNotification(context, message);

	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		displayMessage(context, getString(R.string.gcm_error, errorId));
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i(TAG, "Received recoverable error: " + errorId);
		displayMessage(context, getString(R.string.gcm_recoverable_error,
				errorId));
		// The base class's answer decides whether the library retries.
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Posts a notification titled with the app name that opens PyFutbolPagerSupport when tapped.
	 */
	private static void generateNotification(Context context, String message) {

		int icon = R.drawable.pyf;

		long when = System.currentTimeMillis();

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(icon, message, when);

		String title = context.getString(R.string.app_name);

		Intent notificationIntent = new Intent(context,PyFutbolPagerSupport.class);

		// set intent so it does not start a new activity

		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP

				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// Request code 0 and no flags, so repeated calls reuse an equal PendingIntent.
		PendingIntent intent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);

		notification.setLatestEventInfo(context, title, message, intent);

		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// The fixed id 0 makes each deletion notice replace the previous one instead of stacking.
		notificationManager.notify(0, notification);
	}

	/**
	 * Loads device details into the EntornoFunctions singleton, then sends them together with the
	 * registration token as URL-encoded query parameters of a single GET request to the push
	 * endpoint under SERVER_URL.
	 */
	public static void registrarEnMiServidor(Context context,String registrationId) {
		
		// This call must come before every read of entorno below.
		EntornoFunctions.instance().getAll(context.getApplicationContext(), false);
		Log.e("GCMIntentService",">>>>id recieved");
		Log.e("GCMIntentService",">>>>device unique id: " + EntornoFunctions.instance().entorno.deviceId);
		
		BufferedReader in = null;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet();
			
			try {
				request.setURI(new URI(CommonUtilities.SERVER_URL + "/push-php/push_android.php"
						+ "?deviceid="
						+ URLEncoder.encode(EntornoFunctions.instance().entorno.deviceId)
						+ "&devicetoken="
						+ URLEncoder.encode(registrationId)
						+ "&appname="
						+ URLEncoder.encode(EntornoFunctions.instance().entorno.appName)
						+ "&appversion="
						+ URLEncoder.encode(EntornoFunctions.instance().entorno.appVersion)
						+ "&deviceaccount="
						+ URLEncoder.encode(EntornoFunctions.instance().entorno.deviceAccount)
						+ "&devicebrand="
						+ URLEncoder.encode(EntornoFunctions.instance().entorno.deviceBrand)
						+ "&devicemodel="
						+ URLEncoder.encode(EntornoFunctions.instance().entorno.deviceModel)
						+ "&deviceversion="
						+ URLEncoder.encode(EntornoFunctions.instance().entorno.deviceVersion)
						+ "&deviceapi="
						+ URLEncoder.encode(EntornoFunctions.instance().entorno.deviceApi)
						+ "&devicetype="
						+ URLEncoder.encode(EntornoFunctions.instance().entorno.deviceType)));
				

			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			// Reaching the log line only requires that the request and the body read finish
			// without an exception; the status code and the collected body are not examined.
			HttpResponse response = client.execute(request);
			in = new BufferedReader(new InputStreamReader(response.getEntity()
					.getContent()));
			StringBuffer sb = new StringBuffer("");
			String line = "";
			String NL = System.getProperty("line.separator");
			while ((line = in.readLine()) != null) {
				sb.append(line + NL);
			}
			in.close();
			Log.e("GCMIntentService",">>>>registrado en mi servidor");

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The reader is closed here again to cover the error paths; closing an already closed
			// BufferedReader has no effect.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}


}
