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

/** The S2 page's PIN from a Z-Wave QR code and the colour wheel of the colour pages, each on its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZwaveGatewayJobsTest {

    @Test
    public void s2QrCodeGivesTheDskPin() {
        // lead-in 90, version 01, checksum 12345, keys 135, then the 40-digit DSK
        String qr = "90" + "01" + "12345" + "135" + "4455611111222223333344444555556666677777" + "0000";
        assertEquals("44556", S2CameraFragment.dskPin(qr));
        assertEquals("12345", S2CameraFragment.dskPin("12345"));
    }

    @Test
    public void colorWheelPicksHueAndTellsTheListener() {
        ColorPicker picker = new ColorPicker(RuntimeEnvironment.application);
        picker.layout(0, 0, 200, 200);
        picker.updateGeometry(200, 200);
        final int[] told = {0};
        picker.setOnColorChangeListener(color -> told[0] = color);
        picker.pick(100 + 92, 100);
        assertEquals(Color.RED, told[0]);
    }
}
