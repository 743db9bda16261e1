package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Help: the Alexa guide lists its six steps, each opening its instructions; back closes it. The
 * general guide, opened from Information, is swiped to its last page and ended there.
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
            guide.flipper.onFlingLeft();
        }
        assertEquals(HelpforGen.imageIds.length - 1, guide.currentIndex);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.next_layout).getVisibility());
        guide.findViewById(R.id.end_btn).performClick();
        assertTrue(guide.isFinishing());
    }
}
