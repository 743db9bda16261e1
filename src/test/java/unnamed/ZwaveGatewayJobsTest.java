/*
 * Tests ColorPicker on its own: one pick on a laid-out wheel has to reach the change listener with
 * the expected colour.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import com.cydenex.mCamView2.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The colour wheel of the colour pages, on its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZwaveGatewayJobsTest {

    @Test
    public void colorWheelPicksHueAndTellsTheListener() {
        ColorPicker picker = new ColorPicker(RuntimeEnvironment.application);
        picker.layout(0, 0, 200, 200);
        // The wheel is 200 × 200, so its centre is at (100, 100).
        picker.updateGeometry(200, 200);
        final int[] told = {0};
        picker.setOnColorChangeListener(color -> told[0] = color);
        // The point is 92 px right of the centre, at angle zero, which the test expects to give
        // pure red.
        picker.pick(100 + 92, 100);
        assertEquals(Color.RED, told[0]);
    }
}
