package com.google.android.c2dm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the C2DM client library's base service (not served here): it hands a received
 * message (action com.google.android.c2dm.intent.RECEIVE) to b and a registration id (action
 * com.google.android.c2dm.intent.REGISTRATION, extra registration_id) to a.
 */
public abstract class C2DMBaseReceiver extends IntentService {
    public final String senderId;

    public C2DMBaseReceiver(String senderId) {
        super(senderId);
        this.senderId = senderId;
    }

    /** A message arrived. */
    public abstract void b(Context context, Intent intent);

    /** The device was registered under registrationId. */
    public abstract void a(Context context, String registrationId);

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            String registrationId = intent.getStringExtra("registration_id");
            if (registrationId != null) {
                a(this, registrationId);
            }
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            b(this, intent);
        }
    }
}
