package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.prolink2u.mLiveView.R;

import unnamed.DeviceUtils;

/**
 * The launcher: shows the splash, records this device's id and starts the native engine through
 * the application's integrity-checked start (as the application does for every other screen but
 * this one), then hands on to the first page:
 * the help pages on the first run (which go on to the camera list), the camera list after. Its
 * static fields are the process-wide state that the other screens read and write: the push
 * token, whether the native engine runs, and whether the app is stopping.
 */
public class SplashScreen extends Activity {
    /** The push registration token, sent to cameras so that they can notify this device. */
    public static String pushToken = "";
    public static String deviceId = "";
    /** The app's push key and push type, sent along with the token; the push service's own. */
    public static String appKey;
    public static String pushType;
    public static String DEFAULT_US_ACCOUNT;
    public static String DEFAULT_US_PASSWORD;
    public static volatile boolean NativeGSSc_is_running;
    /** Set when the app is ending: the receive loops stop. */
    public static volatile boolean stopRequested;
    /** Set once the camera list's view model is cleared: incoming packets are ignored until the app starts again. */
    public static volatile boolean cameraListCleared;
    public static boolean showBuildTime;
    public static boolean splashShown;
    public static boolean isActive;
    public static boolean isBackgroundServiceStarted;
    public static boolean pauseZWaveService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        stopRequested = false;
        cameraListCleared = false;
        splashShown = true;
        NewHomeListPage.appName = DeviceUtils.getAppName(this);
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!NativeGSSc_is_running) {
            ((MyApplication) getApplication()).startNativeEntry();
        }
        new Handler().postDelayed(() -> {
            Intent intent = new Intent();
            if (DeviceUtils.isFirstLaunch(this)) {
                DeviceUtils.markNotFirstLaunch(this);
                intent.setClass(this, HelpforGen.class).putExtra("isFirst", true);
            } else {
                intent.setClass(this, NewCameraListIntegrationPage.class);
            }
            startActivity(intent);
            finish();
        }, 1500);
    }
}
