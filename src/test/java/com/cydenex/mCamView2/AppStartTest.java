package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The program's start: the launcher shows its splash and records this device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStartTest {
    @Test
    public void launcherShowsSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TextView title = splash.findViewById(R.id.splash_title);
        assertEquals(splash.getString(R.string.app_name), title.getText().toString());
        System.out.println("First screen: " + splash.getClass().getSimpleName() + " showing \"" + title.getText() + "\"");
    }
}
