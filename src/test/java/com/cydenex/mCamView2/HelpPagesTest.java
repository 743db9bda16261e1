package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Help: the Alexa guide lists its six steps, each opening its instructions; back closes it. The
 * general guide, opened from Information, is swiped to its last page and ended there; so are the
 * Google Home and IFTTT guides, reached from the camera list's Information, and the Lorex guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpPagesTest {
    @Test
    public void alexaGuideShowsStepsAndCloses() {
        HelpforAlexa help = Robolectric.buildActivity(HelpforAlexa.class).setup().get();
        ExpandableListAdapter steps = help.listView.getExpandableListAdapter();
        assertEquals(6, steps.getGroupCount());
        View child = steps.getChildView(1, 1, false, null, help.listView);
        TextView text = child.findViewById(R.id.alexa_child_text);
        assertEquals(help.getString(R.string.alexa_enable_skill_b), text.getText().toString());
        help.findViewById(R.id.alexa_back).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void generalGuideFromInformationEndsOnLastPage() {
        Information information = Robolectric.buildActivity(Information.class).setup().get();
        information.findViewById(R.id.help_txt).performClick();
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(information).getNextStartedActivity();
        HelpforGen guide = Robolectric.buildActivity(HelpforGen.class, opened).setup().get();
        for (int page = 1; page < HelpforGen.imageIds.length; page++) {
            swipeLeft(guide.flipper);
        }
        assertEquals(HelpforGen.imageIds.length - 1, guide.currentIndex);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.next_layout).getVisibility());
        guide.findViewById(R.id.end_btn).performClick();
        assertTrue(guide.isFinishing());
    }

    /** A finger swiped from right to left across the view, as the window hands it on. */
    static void swipeLeft(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + view.getWidth() - 10, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, at[0] + view.getWidth() / 2f, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, at[0] + 10, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Camera list -> Information -> the Google Home and the IFTTT guides: each lists its sections and closes. */
    @Test
    public void googleHomeAndIftttGuidesFromInformation() {
        Information information = informationFromCameraList();

        information.findViewById(R.id.guide_of_googlehome_setup_txt).performClick();
        HelpforGoogleHome google = Robolectric.buildActivity(HelpforGoogleHome.class, shadowOf(information).getNextStartedActivity()).setup().get();
        assertEquals(9, google.listView.getExpandableListAdapter().getGroupCount());
        assertEquals(google.getString(R.string.connect_to_google_home_a), google.listView.getExpandableListAdapter().getChild(1, 0));
        google.findViewById(R.id.alexa_back).performClick();
        assertTrue(google.isFinishing());

        information.findViewById(R.id.guide_of_IFTTT_setup_txt).performClick();
        HelpforIFTTT ifttt = Robolectric.buildActivity(HelpforIFTTT.class, shadowOf(information).getNextStartedActivity()).setup().get();
        View step = ifttt.listView.getExpandableListAdapter().getChildView(0, 5, true, null, ifttt.listView);
        assertEquals("F. ", ((TextView) step.findViewById(R.id.title_str)).getText().toString());
        assertEquals(ifttt.getString(R.string.setup_ifttt_6), ((TextView) step.findViewById(R.id.alexa_child_text)).getText().toString());
        ifttt.findViewById(R.id.alexa_back).performClick();
        assertTrue(ifttt.isFinishing());
    }

    /** The camera list's Information button, and the page it opens. */
    static Information informationFromCameraList() {
        io.realm.Realm.init(org.robolectric.RuntimeEnvironment.getApplication());
        NewCameraListIntegrationPage list = Robolectric.buildActivity(NewCameraListIntegrationPage.class).setup().get();
        list.cameraListBinding.negativeButton.performClick();
        return Robolectric.buildActivity(Information.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Camera list -> Information: the version row shows the app's version. */
    @Test
    public void informationShowsTheAppVersion() {
        Information information = informationFromCameraList();
        assertEquals("1.0", ((TextView) information.findViewById(R.id.version_number)).getText().toString());
    }

    /** The Lorex guide (nothing in the app opens it): flipped to its last page, the next button reads Continue; past it the guide ends. */
    @Test
    public void lorexGuideFlipsToItsEnd() {
        android.content.Intent open = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), HelpforLorex.class).putExtra("isFirst", false);
        HelpforLorex guide = Robolectric.buildActivity(HelpforLorex.class, open).setup().get();
        guide.viewFlipper.onFlingLeft();
        assertEquals(HelpforLorex.helpImages.length - 1, guide.currentNumber);
        assertEquals("Continue", guide.nextButton.getText().toString());
        guide.viewFlipper.onFlingLeft();
        assertTrue(guide.isFinishing());
    }
}
