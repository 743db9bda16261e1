/*
 * Starts the NativeGSSc entry point on a background thread unless it is already running, registers
 * a screen on/off receiver and applies the app font to the list layout. On each resume it first
 * completes any pending Dropbox authorisation for two sessions, each guarded by its own flag. It
 * then either starts the PushHelper and sends a fixed datagram to the local machine, or clears the
 * static loginStarted flag so that the next resume starts them. Back press unregisters the
 * receiver, ends the native thread and finishes the activity.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;

import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.ScreenReceiver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import unnamed.DropboxClient;
import unnamed.DropboxSession;
import unnamed.PushHelper;
import unnamed.ZwaveShareData;
import unnamed.DropboxAccessType;

public class DropBoxStartTest  extends Activity {

	static {
		DropboxAccessType accessType = DropboxAccessType.APP_FOLDER;
	}

	public boolean needsResume = false;
	public boolean needsResume2 = false;

	public ZwaveShareData util = ZwaveShareData.instance();
	public static boolean loginStarted = false;
	public PushHelper nativeClient = null;
	public BroadcastReceiver screenReceiver = null;
	public DropboxClient<DropboxSession> dropboxSession;
	public DropboxClient<DropboxSession> dropboxSession2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The SplashScreen flag is raised and lowered inside the thread. It stays set only while
		// entryPoint runs, which keeps a second activity from starting another thread during that
		// time.
		if (false == SplashScreen.NativeGSSc_is_running)
			(new Thread() {
				@Override
				public void run() {
					SplashScreen.NativeGSSc_is_running = true;
					NativeGSSc.entryPoint();
					SplashScreen.NativeGSSc_is_running = false;
				}
			}).start();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		this.screenReceiver = new ScreenReceiver();
		registerReceiver(this.screenReceiver, filter);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dropbox_list_tab);

		Typeface typeFace =Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");

		ViewGroup top = (ViewGroup)findViewById(R.id.relayout);
		util.setFont(top,typeFace);
	}
	
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

	@Override
	public void onPause() {
		if (ScreenReceiver.screenOn == true) { 
		}
		else { 
		}
		super.onPause();
	}

	@Override
	public void onResume() {

		// Each flag marks a session awaiting completion. finishAuth is called only if
		// authSucceeded, an IllegalStateException is ignored, and the flag is cleared either way
		// so the step runs once.
		if (this.needsResume) {
			if (this.dropboxSession.value.authSucceeded())
				try {
					this.dropboxSession.value.finishAuth();
					
					String str = "access token = " + this.dropboxSession.value.accessToken;
				} catch (IllegalStateException accIllState) {
				}
			this.needsResume = false;
		}

		if (this.needsResume2) {
			if (this.dropboxSession2.value.authSucceeded())
				try {
					this.dropboxSession2.value.finishAuth();
					
					String str = "access token2 = " + this.dropboxSession2.value.accessToken;
				} catch (IllegalStateException accIllState) {
				}
			this.needsResume2 = false;
		}
		// When the screen is off, the start step below is forced to run again.
		if (ScreenReceiver.screenOn == false) { 
			loginStarted = false;
		}
		// The flag alternates between resumes. For example, the first resume sees false, starts
		// the client and sets true; the second only resets it to false; the third starts the
		// client again.
		if (loginStarted == false) {
			if(nativeClient==null ) nativeClient = new PushHelper(this);
			nativeClient.start();
			sendPacket();
			loginStarted = true;
		}
		else {
			loginStarted = false;
		}
		super.onResume();
	}

	/**
	 * Unregisters the receiver only if one was registered, ends the native thread with argument 1
	 * and finishes the activity.
	 */
	public void stopAndExit() {
		if (null != this.screenReceiver) unregisterReceiver(this.screenReceiver);
		NativeGSSc.endThread((byte)1);
		finish();
    	return;
	}
	@Override
	public void onBackPressed() {
		stopAndExit();
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public void sendPacket() {
		DatagramSocket dgs = null;
		try {
			dgs = new DatagramSocket();
			InetAddress addr = null;
			byte[] buffer = new byte[] { (byte)0xab, (byte)0xcd, 0, 6, 1, 0x25, 1, 1, 0, (byte)0xfe };
			int port = 6037;
			DatagramPacket dgp = null;
			try {
				addr = InetAddress.getByName("127.0.0.1");
				dgp = new DatagramPacket(buffer, buffer.length, addr, port);
				try {
					dgs.send(dgp);
					dgs.close();
					// Clearing the reference after closing lets the finally block close the socket
					// only when send did not get that far.
					dgs = null;
				}
				catch (IOException ie) {
					String str = "IOException, ie = " + ie.toString();
				}
			}
			catch (UnknownHostException uhe) {
				String str = "UnknownHostException, uhe = " + uhe.toString();
			}
		}
		catch (SocketException sete) {
			String str = "SocketException = " + sete.toString();
		}
		finally {
			if (dgs != null) dgs.close();
		}
		
	}
}
