package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cydenex.GSSc.NativeGSSc;
import com.prolink2u.mLiveView.R;

import java.util.concurrent.TimeUnit;

import gssc.Engine;
import gssc.TestEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The way in from the first screen on a 360x740 dp phone, by touch: the splash, the first run's help paged to its
 * end, the camera list, its add dialog's camera choice, the manual input form, back to the list and a tap on the
 * camera listed. Each control is touched at its centre, so one that is 0 px, off the window or covered fails.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    @After
    public void stopEngine() {
        NativeGSSc.native_end();
    }

    @Test
    public void walkFromTheStartByTouch() throws InterruptedException {
        TestEngine.start();
        Engine.register(new gssc.LiveViewCamera("pw"));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        HelpforGen help = Robolectric.buildActivity(HelpforGen.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        for (int page = 0; page < HelpforGen.imageIds.length && help.findViewById(R.id.next_layout).getVisibility() != View.VISIBLE; page++) {
            tap(help.nextButton);
        }
        tap(help.findViewById(R.id.end_btn));
        NewCameraListIntegrationPage list = Robolectric.buildActivity(NewCameraListIntegrationPage.class, shadowOf(help).getNextStartedActivity()).setup().get();

        tap(list.cameraListBinding.positiveButton);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)); // the camera choice
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        NewUseForItemlAddCamera add = Robolectric.buildActivity(NewUseForItemlAddCamera.class, toAdd).setup().get();
        tap(add.findViewById(R.id.manual_button));
        Intent toForm = shadowOf(add).getNextStartedActivity();
        IdPasswordSettings form = Robolectric.buildActivity(IdPasswordSettings.class, toForm).setup().get();
        form.cameraNameEditText.setText("Porch");
        form.camIdEditText.setText("203118045");
        form.passwordEditText.setText("pw");
        tap(form.findViewById(R.id.ok_idPasswd));
        shadowOf(add).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        ZwaveScreens.until(() -> list.findViewById(R.id.thumbnail) != null); // the camera listed
        tap(list.findViewById(R.id.thumbnail)); // its picture
        assertEquals(LiveVideoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** Touches the view at its centre through its window, after checking it is there to be touched. */
    private static void tap(View view) {
        ShadowLooper.idleMainLooper(); // pending layout
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " is 0 px: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is not wholly inside the window", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View hit = clickableAt(window, x, y);
        for (View v = hit; v != view; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            assertTrue(name + " is not reached by a touch at its centre (" + hit + " takes it)", v != null);
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper(); // the click is posted, and what it starts
    }

    /** The deepest visible clickable view under the point (in window coordinates), the last drawn first. */
    private static View clickableAt(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = clickableAt(group.getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        return view.isClickable() ? view : null;
    }
}
