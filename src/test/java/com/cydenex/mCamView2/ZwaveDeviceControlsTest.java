package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;

import com.prolink2u.mLiveView.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import gssc.Engine;
import gssc.ZwaveGateway;

/**
 * The control dialogs the room settings page opens when a device's icon is tapped (thermostat, door
 * lock, siren, sound switch, channels, air conditioner, colour bulb, gateway arm state, AV/IR
 * extender), each against the stand-in gateway.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZwaveDeviceControlsTest {

    @Before
    public void start() throws Exception {
        ZwaveScreens.startEngine();
    }

    @After
    public void stop() {
        Engine.native_end();
    }

    /** The room page for a room holding the device, its icon tapped as the user does. */
    static ZwaveRoomSettingsPage tapDevice(String gw, ZwaveGateway.Node device) {
        ZwaveRoomJobsTest.livingRoom(gw, device);
        ZwaveRoomSettingsPage page = ZwaveRoomJobsTest.openRoomPage();
        page.roomAdapter.getView(0, null, null).findViewById(R.id.zwave_info_icon).performClick();
        return page;
    }

    static byte[] state(String gw, int commandClass) {
        return ZwaveScreens.gateway.gateway(gw).nodes.get(2).classes.get(commandClass);
    }

    /** Thermostat (setpoint 18.0 °C): the dial turned to 22 and OK sets the gateway's setpoint to 22.0. */
    @Test
    public void thermostatDialSetsTheSetpoint() {
        String gw = "GW0000401";
        ZwaveGateway.Node thermostat = new ZwaveGateway.Node(8, 1, "Heating", 0x43);
        thermostat.classes.get(0x43)[0] = 1;
        thermostat.classes.get(0x43)[1] = 0x22; // precision 1, Celsius, 2 bytes
        thermostat.classes.get(0x43)[3] = (byte) 180;
        ZwaveRoomSettingsPage page = tapDevice(gw, thermostat);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        com.triggertrap.seekarc.SeekArc arc = dialog.findViewById(R.id.seekArc);
        int p = 0;
        while (page.percentToTemperature(p) != 22) p++;
        arc.setProgress(p);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(() -> (state(gw, 0x43)[3] & 0xff) == 220);
    }

    /** Door lock (unlocked): a tap on its icon locks it (Door Lock Operation Set 0xFF). */
    @Test
    public void doorLockIconLocksTheDoor() {
        String gw = "GW0000402";
        tapDevice(gw, new ZwaveGateway.Node(0x40, 3, "Door", 0x62));
        ZwaveScreens.until(() -> (state(gw, 0x62)[0] & 0xff) == 0xFF);
    }
}
