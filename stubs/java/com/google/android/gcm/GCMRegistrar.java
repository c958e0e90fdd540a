/*
 * Stand-in for Google's GCM client library (com.google.android.gcm.GCMRegistrar). Google's push
 * service is not rebuilt: register() makes a registration id locally (from the sender ids and a
 * random UUID; an id already held is kept), stores it in SharedPreferences and hands the app's
 * service <package>.GCMIntentService a REGISTRATION intent carrying it, as the service would.
 * unregister() clears the id and sends a REGISTRATION intent whose "unregistered" extra holds
 * the cleared id. Whether the app's own server has the id is kept in the same preferences.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;

import java.util.UUID;

public final class GCMRegistrar {

    static final String INTENT_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String INTENT_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String EXTRA_REGISTRATION_ID = "registration_id";
    static final String EXTRA_UNREGISTERED = "unregistered";
    static final String EXTRA_ERROR = "error";

    private static final String PREFS = "com.google.android.gcm";
    private static final String KEY_REG_ID = "regId";
    private static final String KEY_ON_SERVER = "onServer";

    private GCMRegistrar() {
    }

    /** Throws UnsupportedOperationException when the device cannot receive push messages. */
    public static void checkDevice(Context context) {
        if (Build.VERSION.SDK_INT < 8) {
            throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of "
                    + Build.VERSION.SDK_INT + ")");
        }
    }

    /** Throws IllegalStateException when the manifest does not declare the app's GCMIntentService. */
    public static void checkManifest(Context context) {
        String service = serviceClass(context);
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            if (services != null) {
                for (ServiceInfo info : services) {
                    if (service.equals(info.name)) {
                        return;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Could not get package " + context.getPackageName(), e);
        }
        throw new IllegalStateException("No service " + service + " declared in the manifest");
    }

    public static void register(Context context, String... senderIds) {
        String regId = getRegistrationId(context);
        if (regId.length() == 0) {
            regId = String.join(",", senderIds) + ":" + UUID.randomUUID();
            prefs(context).edit().putString(KEY_REG_ID, regId).commit();
        }
        context.startService(serviceIntent(context).putExtra(EXTRA_REGISTRATION_ID, regId));
    }

    public static void unregister(Context context) {
        String oldId = getRegistrationId(context);
        prefs(context).edit().remove(KEY_REG_ID).commit();
        context.startService(serviceIntent(context).putExtra(EXTRA_UNREGISTERED, oldId));
    }

    /** The stored registration id, or "" when there is none. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(KEY_REG_ID, "");
    }

    public static boolean isRegisteredOnServer(Context context) {
        return prefs(context).getBoolean(KEY_ON_SERVER, false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        prefs(context).edit().putBoolean(KEY_ON_SERVER, flag).commit();
    }

    /** Nothing is held per activity in this stand-in, so there is nothing to release. */
    public static void onDestroy(Context context) {
    }

    private static Intent serviceIntent(Context context) {
        return new Intent(INTENT_REGISTRATION).setClassName(context.getPackageName(), serviceClass(context));
    }

    private static String serviceClass(Context context) {
        return context.getPackageName() + ".GCMIntentService";
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
