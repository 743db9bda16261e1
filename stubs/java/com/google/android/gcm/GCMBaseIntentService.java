package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client library's base service (not served here). It dispatches the
 * intents the push service sends: REGISTRATION (extras registration_id, unregistered or error)
 * and RECEIVE (a message, or message_type "deleted_messages" with total_deleted).
 */
public abstract class GCMBaseIntentService extends IntentService {
    public final String[] senderIds;

    public GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
        this.senderIds = senderIds;
    }

    public abstract void onRegistered(Context context, String registrationId);

    public abstract void onUnregistered(Context context, String registrationId);

    public abstract void onMessage(Context context, Intent intent);

    public abstract void onError(Context context, String errorId);

    public boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    public void onDeletedMessages(Context context, int total) {
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
            String registrationId = intent.getStringExtra("registration_id");
            String error = intent.getStringExtra("error");
            String unregistered = intent.getStringExtra("unregistered");
            if (registrationId != null) {
                onRegistered(this, registrationId);
            } else if (unregistered != null) {
                onUnregistered(this, unregistered);
            } else if ("SERVICE_NOT_AVAILABLE".equals(error)) {
                // The returned value is ignored here; in the GCM client library, a true result
                // from onRecoverableError makes it retry registration after a backoff delay.
                onRecoverableError(this, error);
            } else if (error != null) {
                onError(this, error);
            }
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                String total = intent.getStringExtra("total_deleted");
                onDeletedMessages(this, total == null ? 0 : Integer.parseInt(total));
            } else {
                onMessage(this, intent);
            }
        }
    }
}
