/*
 * Checks that TimelineData turns each point into a share of a 100-unit bar that lasts until the
 * next point, with the last one running to the end of the day, and that CustomTimelineLayout maps
 * taps on the drawn bar back to those items.
 */
package com.selrivio.eric;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.prolink2u.mLiveView.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.TimelineData;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimelineTest {

    @Test
    public void segmentsRunToTheNextPointAndTapsFindThem() {
        // The day is 1440 minutes spread over 100 units, so each minute is 100/1440 of the bar.
        TimelineData day = new TimelineData(24f * 60f, 100);
        day.addPoint(0, 0, R.color.timelinetextColor, "20°C");
        day.addPoint(6, 0, R.color.timelinetextColor, "22°C");
        day.addPoint(18, 0, R.color.timelinetextColor, "18°C");
        // 00:00 to 06:00 is 360 of 1440 minutes, which is 25; 06:00 to 18:00 is 720 minutes, which
        // is 50; 18:00 to midnight is 360 minutes, which is 25.
        assertEquals(25, day.items.get(0).value);
        assertEquals(50, day.items.get(1).value);
        assertEquals(25, day.items.get(2).value);

        CustomTimelineLayout view = new CustomTimelineLayout(RuntimeEnvironment.getApplication());
        view.setTimelineData(day);
        // The view has to be laid out and drawn before the taps, so that the bar has a position
        // the taps can hit.
        view.layout(0, 0, 520, 200);
        view.draw(new Canvas(Bitmap.createBitmap(520, 200, Bitmap.Config.ARGB_8888)));
        List<Integer> taps = new ArrayList<>();
        view.setItemClickListener(taps::add);
        // bar from 60 to 460: segments end at 160 and 360
        for (float x : new float[] {100, 300, 400}) {
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 100, 0));
        }
        // In a 400-pixel bar starting at 60, the 25/50/25 shares end at 160, 360 and 460, so x =
        // 100, 300 and 400 land in items 0, 1 and 2.
        assertEquals(List.of(0, 1, 2), taps);
    }
}
