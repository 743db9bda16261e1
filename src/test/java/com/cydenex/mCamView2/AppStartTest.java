package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cydenex.GSSc.NativeGSSc;
import com.prolink2u.mLiveView.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start, in the manifest's MyApplication: the launcher shows its splash, starts the
 * engine and, on the first run, hands on to the help pages (which go on to the camera list).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void stopEngine() {
        NativeGSSc.native_end();
    }

    @Test
    public void launcherShowsSplashThenFirstRunHelp() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TextView title = splash.findViewById(R.id.splash_title);
        assertEquals(splash.getString(R.string.app_name), title.getText().toString());
        System.out.println("First screen: " + splash.getClass().getSimpleName() + " showing \"" + title.getText() + "\"");

        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HelpforGen.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFirst", false));
        System.out.println("Then: " + next.getComponent().getShortClassName() + " (first run)");
    }
}
