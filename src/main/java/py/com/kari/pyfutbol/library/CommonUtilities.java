package py.com.kari.pyfutbol.library;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class used to communicate data between activities.
 */
public final class CommonUtilities {

    /**
     * Google API project id registered to use GCM.
     */
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    static final String TAG = "GCMDemo";

    /**
     * Intent used to display a message in the screen.
     */
    public static final String DISPLAY_MESSAGE_ACTION =
            "py.com.kari.pyfutbol.DISPLAY_MESSAGE";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    public static final String EXTRA_MESSAGE = "message";

    /**
     * Base addresses of the servers, read once from the system properties pyfutbol.server and
     * pyfutbol.twitter; the defaults are the original addresses (both data servers serve /pyf/ and
     * /push-php/).
     */
    public static final String SERVER_URL = System.getProperty("pyfutbol.server", "http://203.0.113.4");
    public static final String SERVER2_URL = System.getProperty("pyfutbol.server", "http://203.0.113.10");
    public static final String TWITTER_URL = System.getProperty("pyfutbol.twitter", "https://api.twitter.com");

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    public static void displayMessage(Context context, String message) {
        // sendBroadcast is asynchronous, so this returns before any receiver runs.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        // Receivers registered for DISPLAY_MESSAGE_ACTION read the text from this extra, even when
        // it is null.
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
