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

    /**
     * The room page for a room holding the device (stored with the gateway as the home page leaves
     * the gateway's devices, NewHomeMainPageViewModel.mergeDevice), its icon tapped as the user does.
     */
    static ZwaveRoomSettingsPage tapDevice(String gw, ZwaveGateway.Node device) {
        ZwaveRoomJobsTest.livingRoom(gw, device);
        stored(gw, device);
        return tapDevice(ZwaveRoomJobsTest.openRoomPage());
    }

    static void stored(String gw, ZwaveGateway.Node device) {
        com.cydenex.viewmodel.models.CameraInfo camera = ZwaveScreens.selectGateway(gw);
        com.cydenex.viewmodel.models.device.DeviceInfo info = new com.cydenex.viewmodel.models.device.DeviceInfo();
        info.parseData(ZwaveGateway.nodeRecord(device));
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> camera.realmGet$deviceInfoList().add(info));
    }

    static ZwaveRoomSettingsPage tapDevice(ZwaveRoomSettingsPage page) {
        NewHomeMainPage.currentCamera = page.camera; // the gateway the home page opened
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

    /** Siren: the sound number typed in its dialog is sent as the siren's level (Switch Multilevel Set). */
    @Test
    public void sirenDialogSoundsTheChosenTone() {
        String gw = "GW0000403";
        tapDevice(gw, new ZwaveGateway.Node(0x11, 0, "Siren", 0x26));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.temperature_edit)).setText("3");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(() -> state(gw, 0x26)[0] == 3);
    }

    /** Sound switch (two tones, tone 1 for the doorbell): picking the second tone configures the node with it. */
    @Test
    public void soundSwitchDialogSetsTheDoorbellTone() {
        String gw = "GW0000404";
        ZwaveGateway.Node chime = new ZwaveGateway.Node(0x10, 1, "Chime");
        chime.reports.add(new byte[]{0x79, 2, 2});
        chime.reports.add(new byte[]{0x79, 4, 0, 0, 1, 4, 'B', 'e', 'l', 'l'});
        chime.reports.add(new byte[]{0x79, 4, 0, 0, 2, 4, 'D', 'o', 'n', 'g'});
        chime.reports.add(new byte[]{0x79, 7, 40, 1});
        chime.reports.add(new byte[]{0x79, 10, 1});
        tapDevice(gw, chime);
        android.widget.Spinner doorbellTone = ShadowDialog.getLatestDialog().findViewById(R.id.d4ToneSpinner);
        doorbellTone.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        doorbellTone.setSelection(1);
        ZwaveScreens.until(() -> chime.reports.stream().anyMatch(r -> r[1] == 7 && r[2] == 40 && r[3] == 2));
    }

    /** Air conditioner (a Daikin unit): Cool and Apply set its mode to cool (Thermostat Mode Set 2). */
    @Test
    public void airConditionerDialogSetsCooling() {
        String gw = "GW0000405";
        ZwaveGateway.Node aircon = new ZwaveGateway.Node(8, 6, "Aircon", 0x72, 0x40, 0x44, 0x43);
        System.arraycopy(new byte[]{2, 101, (byte) 0xAA, 3, 2, 33}, 0, aircon.classes.get(0x72), 0, 6);
        tapDevice(gw, aircon);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.air_cool).performClick();
        dialog.findViewById(R.id.air_apply).performClick();
        ZwaveScreens.until(() -> state(gw, 0x40)[0] == 2);
    }

    /** The gateway's arm state (a SmartVest gateway node, disarmed): Arm arms it at the gateway and in the stored device. */
    @Test
    public void gatewayDialogArmsTheAlarmGateway() {
        String gw = "GW0000406";
        ZwaveGateway.Node smartVest = new ZwaveGateway.Node(0x10, 1, "SmartVest", 0x72, 0x26);
        System.arraycopy(new byte[]{2, 101, (byte) 0xAA, 3, 1, 0}, 0, smartVest.classes.get(0x72), 0, 6);
        ZwaveRoomJobsTest.livingRoom(gw, smartVest);
        stored(gw, smartVest);
        com.cydenex.viewmodel.models.CameraInfo camera = ZwaveScreens.selectGateway(gw);
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> camera.getFunction_bits()[4] |= 0x10);
        tapDevice(ZwaveRoomJobsTest.openRoomPage());
        ShadowDialog.getLatestDialog().findViewById(R.id.armLayout).performClick();
        ZwaveScreens.until(() -> state(gw, 0x26)[0] == 1);
    }
}
