/*
 * Handles incoming Firebase Cloud Messaging messages by passing each to the superclass handler and
 * then calling the message's q method.
 */
package com.cydenex.mCamView2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public MyFirebaseMessagingService(){

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        remoteMessage.q();
    }

}
