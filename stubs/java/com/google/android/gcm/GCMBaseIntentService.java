/*
 * Stand-in for Google's GCM client library (com.google.android.gcm.GCMBaseIntentService): the
 * IntentService an app extends to get push events. REGISTRATION intents go to onRegistered
 * (extra "registration_id"), onUnregistered (extra "unregistered", the old id) or, for extra
 * "error", onRecoverableError (error SERVICE_NOT_AVAILABLE; true registers again) or onError.
 * RECEIVE intents go to onDeletedMessages (message_type "deleted_messages", count in
 * "total_deleted") or onMessage.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    private final String[] mSenderIds;

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + String.join(",", senderIds));
        mSenderIds = senderIds;
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected void onDeletedMessages(Context context, int total) {
    }

    /** Returns whether registration should be tried again; true unless overridden. */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        String action = intent.getAction();
        if (GCMRegistrar.INTENT_REGISTRATION.equals(action)) {
            String error = intent.getStringExtra(GCMRegistrar.EXTRA_ERROR);
            if (error != null) {
                if ("SERVICE_NOT_AVAILABLE".equals(error)) {
                    if (onRecoverableError(context, error)) {
                        GCMRegistrar.register(context, mSenderIds);
                    }
                } else {
                    onError(context, error);
                }
            } else if (intent.hasExtra(GCMRegistrar.EXTRA_UNREGISTERED)) {
                onUnregistered(context, intent.getStringExtra(GCMRegistrar.EXTRA_UNREGISTERED));
            } else if (intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID) != null) {
                onRegistered(context, intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID));
            }
        } else if (GCMRegistrar.INTENT_RECEIVE.equals(action)) {
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                Object total = intent.getExtras().get("total_deleted");
                int count = 0;
                try {
                    count = total == null ? 0 : Integer.parseInt(String.valueOf(total));
                } catch (NumberFormatException e) {
                    // not a number: reported as 0
                }
                onDeletedMessages(context, count);
            } else {
                onMessage(context, intent);
            }
        }
    }
}
