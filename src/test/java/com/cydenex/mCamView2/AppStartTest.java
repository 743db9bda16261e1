package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cydenex.GSSc.NativeGSSc;
import com.prolink2u.mLiveView.R;

import java.util.concurrent.TimeUnit;

import gssc.Engine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start, in the manifest's MyApplication: the launcher shows its splash and, on the
 * first run, hands on to the help pages (which go on to the camera list). The engine starts only
 * behind the integrity check, which no build from these sources passes, so the start leaves it off.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void stopEngine() {
        NativeGSSc.native_end();
    }

    @Test
    public void launcherShowsSplashThenFirstRunHelp() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TextView title = splash.findViewById(R.id.splash_title);
        assertEquals(splash.getString(R.string.app_name), title.getText().toString());
        System.out.println("First screen: " + splash.getClass().getSimpleName() + " showing \"" + title.getText() + "\"");

        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HelpforGen.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFirst", false));
        System.out.println("Then: " + next.getComponent().getShortClassName() + " (first run)");

        for (int i = 0; i < 50 && !Engine.isRunning(); i++) Thread.sleep(20); // a started engine listens within this
        assertFalse(Engine.isRunning());
        assertFalse(SplashScreen.NativeGSSc_is_running);
        System.out.println("Engine started by the start: no (integrity check)");
    }
}
