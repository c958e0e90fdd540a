/*
 * Builds and posts a status-bar notification that opens a given activity when tapped, with
 * optional LED flashing, vibration and sound. It can also remove every notification posted by the
 * app. Every call uses the same id, NOTIFY_1, so a new notification replaces the previous one
 * instead of stacking.
 */
package py.com.kari.pyfutbol;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

public class NotifierHelper implements IDebugSwitch {
	
	private static final int NOTIFY_1 = 0x1001;

	public static void sendNotification(Context caller,Class<?> activityToLaunch,
						String title,String msg,int numberOfEvents,boolean flashLed,String vibrate,String playSound) {
		  
		NotificationManager notifier = (NotificationManager) caller
			    .getSystemService(Context.NOTIFICATION_SERVICE);
		 
		Notification notify = new Notification(R.drawable.pyf, "", System
			    .currentTimeMillis());
		
		notify.icon = R.drawable.pyf;
		notify.tickerText = title;
		notify.when = System.currentTimeMillis();
		notify.number = numberOfEvents;
		// Auto-cancel removes the notification once the user taps it.
		notify.flags |= Notification.FLAG_AUTO_CANCEL;

		if (flashLed) {
		    notify.flags |= Notification.FLAG_SHOW_LIGHTS;
		    notify.ledARGB = Color.CYAN;
		    notify.ledOnMS = 500;
		    notify.ledOffMS = 500;
		}
		
		// vibrate and playSound are on only when they equal "1". Any other value, such as "0",
		// leaves them off.
		if (vibrate.equals("1")) {
			Log.i("DEBUG", ">>>>> ViBrAtInG. >>>>>");
		    // The first value is the wait before vibrating starts; after that the values alternate
		    // between on and off durations in milliseconds. The pattern lasts 3900 ms in total.
		    long pattern[] = {100, 200, 200, 200,
		    				  200, 200, 1000, 200,
		    				  200, 200, 1000, 200	
		    				 };
		    notify.vibrate = pattern;			
		}

		if (playSound.equals("1"))		
			notify.sound = Uri.parse("android.resource://py.com.kari.pyfutbol/" + R.raw.pitazo);

		try {

		    Intent toLaunch = new Intent(caller, activityToLaunch);
		    // CLEAR_TOP together with SINGLE_TOP brings an existing instance of the target
		    // activity forward instead of stacking a new one.
		    toLaunch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
		                      Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    PendingIntent intentBack = PendingIntent.getActivity(caller, 0,
		                                                    toLaunch, 0);

		    notify.setLatestEventInfo(caller, title, msg, intentBack);
		    notifier.notify(NotifierHelper.NOTIFY_1, notify);

		} catch (Exception e) {
				// On any failure the error is only printed, and no notification is shown.
				e.printStackTrace();
		}
	}
	
	public static void clear(Activity caller){
		NotificationManager notifier = (NotificationManager) caller
		    .getSystemService(Context.NOTIFICATION_SERVICE);
		
		notifier.cancelAll();
	}
}
