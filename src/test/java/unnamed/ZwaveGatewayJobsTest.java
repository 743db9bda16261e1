package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.cydenex.mCamView2.ColorPicker;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import gssc.Engine;
import gssc.TestEngine;
import gssc.ZwaveGateway;

/**
 * The gateway jobs of the user, reset, S2 and colour pages, each against the gateway stand-in
 * (user accounts 263/264, controller reset 206) or on its own (the S2 PIN of a Z-Wave QR code,
 * the colour wheel).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZwaveGatewayJobsTest {
    static final String GW = "GW0000002";
    static final ZwaveGateway gateway = ZwaveGateway.registered();

    @Before
    public void startEngine() throws Exception {
        TestEngine.start();
    }

    @After
    public void stopEngine() {
        Engine.native_end();
    }

    static List<ResponseField> entries(ResponseParser reply, int tag) {
        List<ResponseField> found = new ArrayList<>();
        for (ResponseField field : reply.fields) {
            if (field.type != 249) continue;
            for (ResponseField entry : new TlvList(field.data, ResponseField.FrameType.TWO)) {
                if (entry.type == tag) found.add(entry);
            }
        }
        return found;
    }

    static int status(ResponseParser reply) {
        for (ResponseField field : reply.fields) {
            if (field.type == 9) return field.data[0];
        }
        return -1;
    }

    @Test
    public void userAccountIsAddedListedAndDeleted() throws Exception {
        UserAccountInfo info = new UserAccountInfo();
        info.setUserName("Anna");
        info.setUserPassword("1234");
        info.setUserCode("");
        info.setAuthority(1);
        ResponseParser added = ZwaveProtocolTest.send(CommandBuilder.buildAddUserAccount(GW, "admin", "pw", info));
        List<ResponseField> created = entries(added, 253);
        assertEquals(1, created.size());
        UserAccountInfo account = new UserAccountInfo(created.get(0).data);
        assertTrue(account.getUserAccountId() != 0);
        assertEquals("Anna", account.getUserName());

        assertEquals(1, entries(ZwaveProtocolTest.send(RequestBuilder.buildAccountRequest(GW, "admin", "pw")), 263).size());
        ResponseParser deleted = ZwaveProtocolTest.send(
                CommandBuilder.buildDeleteUserAccount(GW, "admin", "pw", account, account.getUserAccountId()));
        assertEquals(0, status(deleted));
        assertEquals(0, entries(ZwaveProtocolTest.send(RequestBuilder.buildAccountRequest(GW, "admin", "pw")), 263).size());
    }

    @Test
    public void resetRemovesTheNodes() throws Exception {
        String GW = "GW0000003";
        gateway.putInRange(GW, new ZwaveGateway.Node(0x10, 1, "Plug", 0x25));
        byte[] include = {0, (byte) 200, 0, 4, 0, 0, 0, 1};
        ZwaveProtocolTest.send(TlvRequests.build(GW, "admin", "pw", include));
        assertNotNull(ZwaveProtocolTest.onlyNode(ZwaveProtocolTest.send(TlvRequests.buildAllDevicesRequest(GW, "admin", "pw"))));

        assertEquals(0, status(ZwaveProtocolTest.send(TlvRequests.buildZwaveResetRequest(GW, "admin", "pw"))));
        assertNull(ZwaveProtocolTest.onlyNode(ZwaveProtocolTest.send(TlvRequests.buildAllDevicesRequest(GW, "admin", "pw"))));
    }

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
        picker.setColor(Color.BLUE);
        assertEquals(Color.BLUE, picker.getColor());
        final int[] told = {0};
        picker.setOnColorChangeListener(color -> told[0] = color);
        picker.pick(100 + 92, 100);
        assertEquals(Color.RED, told[0]);
    }
}
