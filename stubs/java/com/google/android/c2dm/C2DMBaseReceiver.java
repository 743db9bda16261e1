package com.google.android.c2dm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the C2DM client library's base service (not served here): it hands a received
 * message (action com.google.android.c2dm.intent.RECEIVE) to onMessage and a registration id
 * (action com.google.android.c2dm.intent.REGISTRATION, extra registration_id) to onRegistered.
 */
public abstract class C2DMBaseReceiver extends IntentService {
    public final String senderId;

    public C2DMBaseReceiver(String senderId) {
        super(senderId);
        this.senderId = senderId;
    }

    /** A message arrived. */
    public abstract void onMessage(Context context, Intent intent);

    /** The device was registered under registrationId. */
    public abstract void onRegistered(Context context, String registrationId);

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            String registrationId = intent.getStringExtra("registration_id");
            if (registrationId != null) {
                onRegistered(this, registrationId);
            }
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            onMessage(this, intent);
        }
    }
}
