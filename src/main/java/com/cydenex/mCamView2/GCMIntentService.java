/*
 * Receives push-messaging callbacks from the GCM base service. Only registration changes state: a
 * non-null id is stored in the static SplashScreen.pushToken field. Unregistration, incoming
 * messages and deleted-message notices are ignored. The error callbacks only build a text from
 * their error id.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

import unnamed.ViewHelper;

public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
        super("Test");
    }

    /**
     * A null id leaves the earlier value in SplashScreen.pushToken unchanged.
     */
    @Override
    public void onRegistered(Context context, String registrationId) {
        if(registrationId != null) {
            SplashScreen.pushToken = registrationId;
        }
        String temp = ViewHelper.concatTwoStrings("Device registered: regId = ", registrationId);
    }

    @Override
    public void onUnregistered(Context context, String registrationId) {
    }

    @Override
    public void onMessage(Context context, Intent intent) {

    }

    @Override
    public void onError(Context context, String errorId) {
        String temp = ViewHelper.concatTwoStrings("Received error: ", errorId);
    }

    @Override
    public boolean onRecoverableError(Context context, String errorId) {
        String temp = ViewHelper.concatTwoStrings("Received recoverable error: ", errorId);
        // Returning true tells the base service to retry the operation that failed.
        return true;
    }

    @Override
    public void onDeletedMessages(Context arg0, int arg1) {
    }
}
