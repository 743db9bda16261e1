/*
 * Receives C2DM push callbacks via C2DMBaseReceiver under the sender identifier passed to the
 * superclass; each message's "message" extra is read as a String.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.content.Intent;

import com.google.android.c2dm.C2DMBaseReceiver;

public class C2DMReceiver extends C2DMBaseReceiver {

	public C2DMReceiver() {
		super("YOUR_C2DM_SENDER_ID");
	}

	@Override
	public void onMessage(Context context, Intent intent) {
		String temp = (String) intent.getExtras().get("message");
	}

	@Override
	public void onRegistered(Context context, String registrationId) {
	}

}
