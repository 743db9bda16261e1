package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
 * lock, siren, alarm siren, sound switch, air conditioner, colour bulb, multi-channel switch,
 * gateway arm state, AV/IR extender's remote) and the device page's configuration and key learning, each against the
 * stand-in gateway.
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
        unnamed.ZWaveMessageHub.getInstance().stop();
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

    /** The on/off status or level of that command class in the room page's copy of its first device, as its row draws it. */
    static int shown(ZwaveRoomSettingsPage page, int commandClass) {
        for (unnamed.ZWaveNode.CmdStatus status : page.devicesSnapshot.ZwaveAllInfoDataArray.get(0).cmd_Status_list) {
            if (status.cmd_class == commandClass) return status.cmd_on_off_status;
        }
        return -1;
    }

    /** The drawable the first row's icon was made from. */
    static int icon(ZwaveRoomSettingsPage page) {
        return shadowOf(page.roomAdapter.getView(0, null, null).findViewById(R.id.zwave_info_icon).getBackground()).getCreatedFromResId();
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
        ZwaveScreens.until(() -> page.devicesSnapshot.ZwaveAllInfoDataArray.get(0).themostatSetpointTempValue == 22); // the page took the gateway's answer
        assertEquals(22, page.viewModel.getDeviceInfoFromRealm(gw, 2).getThemostatSetpointTempValue());
    }

    /** Door lock (unlocked): a tap on its icon locks it (Door Lock Operation Set 0xFF), and its row shows it locked. */
    @Test
    public void doorLockIconLocksTheDoor() {
        String gw = "GW0000402";
        ZwaveGateway.Node door = new ZwaveGateway.Node(0x40, 3, "Door", 0x62);
        ZwaveRoomJobsTest.livingRoom(gw, door);
        stored(gw, door);
        ZwaveRoomSettingsPage page = ZwaveRoomJobsTest.openRoomPage();
        assertEquals(R.drawable.zwave_unlocked, icon(page));
        tapDevice(page);
        ZwaveScreens.until(() -> (state(gw, 0x62)[0] & 0xff) == 0xFF);
        ZwaveScreens.until(() -> shown(page, 0x62) != 0);
        assertEquals(R.drawable.zwave_locked, icon(page));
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

    /** Alarm siren (Philio): the alarm sound chosen in its dialog is sent to it as a notification (sound 4: type 10, event 1). */
    @Test
    public void alarmSirenDialogSoundsTheChosenAlarm() {
        String gw = "GW0000411";
        ZwaveGateway.Node siren = new ZwaveGateway.Node(0x10, 5, "Alarm", 0x25, 0x72, 0x71);
        System.arraycopy(new byte[]{1, 60, 0, 4, 0, 10}, 0, siren.classes.get(0x72), 0, 6);
        tapDevice(gw, siren);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.temperature_edit)).setText("4");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(() -> state(gw, 0x71)[4] == 10 && state(gw, 0x71)[5] == 1);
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

    /** Colour bulb (on): red picked on its colour wheel goes to the bulb (Switch Color Set, red 255). */
    @Test
    public void colourWheelSendsTheColourToTheBulb() {
        String gw = "GW0000407";
        ZwaveGateway.Node bulb = new ZwaveGateway.Node(0x11, 2, "Bulb", 0x33, 0x26);
        bulb.classes.get(0x26)[0] = 99;
        tapDevice(gw, bulb);
        ColorPicker wheel = ShadowDialog.getLatestDialog().findViewById(R.id.colorPicker);
        wheel.layout(0, 0, 200, 200);
        wheel.updateGeometry(200, 200);
        wheel.pick(100 + 92, 100);
        ZwaveScreens.until(() -> bulb.reports.stream().anyMatch(r -> r[0] == 0x33 && r[2] == 2 && (r[3] & 0xff) == 255));
    }

    /**
     * Colour bulb (on): the keyboard's Next in its colour field, then a colour that is no hex number
     * ("red") with Done, leave the dialog open.
     */
    @Test
    public void colourFieldTakesTextThatIsNoColour() {
        String gw = "GW0000413";
        ZwaveGateway.Node bulb = new ZwaveGateway.Node(0x11, 2, "Bulb", 0x33, 0x26);
        bulb.classes.get(0x26)[0] = 99;
        tapDevice(gw, bulb);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.EditText field = dialog.findViewById(R.id.colorEditText);
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_NEXT);
        field.setText("red");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        org.junit.Assert.assertTrue(dialog.isShowing());
    }

    /** AV/IR extender (set to channel 1): the room page opens its remote, which reads the channel and sends Play (Simple AV Control Set, key 19). */
    @Test
    public void avIrExtenderRemoteSendsTheKey() {
        String gw = "GW0000408";
        ZwaveGateway.Node extender = new ZwaveGateway.Node(0x10, 1, "TV", 0x72, 0x94);
        System.arraycopy(new byte[]{82, 84, 1, 1, (byte) 0x83, 0x71}, 0, extender.classes.get(0x72), 0, 6);
        extender.config.put(0x26, new byte[]{1, 1});
        ZwaveRoomSettingsPage page = tapDevice(gw, extender);
        android.content.Intent remote = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        AvIrExtenderControl control = org.robolectric.Robolectric.buildActivity(AvIrExtenderControl.class, remote).setup().get();
        ZwaveScreens.until(() -> control.viewModel.getState().getValue() == com.cydenex.utility.avirextenderseries.AvViewModelControl.ViewState.TYPE_NORMAL);
        assertEquals(1, control.viewModel.getChannel());
        control.playButton.performClick();
        ZwaveScreens.until(() -> state(gw, 0x94)[5] == 19);
    }

    /**
     * Multi-channel wall switch (two channels, off), the gateway's live reports heard as the home
     * page listens for them (ZWaveMessageHub): channel 1 switched on in its dialog is on at the
     * gateway, and the dialog shows it on.
     */
    @Test
    public void multiChannelDialogSwitchesAChannel() {
        String gw = "GW0000412";
        ZwaveGateway.Node wall = new ZwaveGateway.Node(0x10, 1, "Wall");
        wall.reports.add(new byte[]{0x60, 0x0D, 1, 0, 0x25, 3, 0});
        wall.reports.add(new byte[]{0x60, 0x0D, 2, 0, 0x25, 3, 0});
        unnamed.ZWaveMessageHub.getInstance().start2();
        tapDevice(gw, wall);
        android.widget.ListView channels = ShadowDialog.getLatestDialog().findViewById(R.id.multisw_list);
        assertEquals(2, channels.getAdapter().getCount());
        channels.getAdapter().getView(0, null, channels).findViewById(R.id.enable_toggleButton).performClick();
        ZwaveScreens.until(() -> wall.reports.stream().anyMatch(r -> r[0] == 0x60 && r[2] == 1 && r[6] == (byte) 0xFF));
        ZwaveScreens.until(() -> ((android.widget.ToggleButton) channels.getAdapter().getView(0, null, channels).findViewById(R.id.enable_toggleButton)).isChecked());
        assertEquals(false, ((android.widget.ToggleButton) channels.getAdapter().getView(1, null, channels).findViewById(R.id.enable_toggleButton)).isChecked());
    }

    /** The device's page, opened as the room page does when the device's row is tapped. */
    static ZwaveEventList openDevicePage(String gw, ZwaveGateway.Node device) {
        ZwaveRoomJobsTest.livingRoom(gw, device);
        stored(gw, device);
        ZwaveRoomSettingsPage page = ZwaveRoomJobsTest.openRoomPage();
        NewHomeMainPage.currentCamera = page.camera;
        page.roomAdapter.getView(0, null, null).performClick();
        ZwaveScreens.until(() -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        android.content.Intent devicePage = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        return org.robolectric.Robolectric.buildActivity(ZwaveEventList.class, devicePage).setup().get();
    }

    /**
     * ConfigurationSettingListPage from the device's Settings: a parameter's slider moved to its
     * second value sets it at the device (Configuration Set), and the device reports it back.
     */
    @Test
    public void configurationPageSetsAParameter() {
        String gw = "GW0000409";
        ZwaveGateway.Node sensor = new ZwaveGateway.Node(0x20, 1, "Sensor", 0x30, 0x70);
        ZwaveEventList device = openDevicePage(gw, sensor);
        setLedParameter(device);
        ZwaveScreens.until(() -> sensor.config.containsKey(3) && (sensor.config.get(3)[1] & 0xff) == 255);
        ZwaveScreens.until(() -> device.viewModel.getConfigurationData().get(0).getCurrentValue() == 255);
    }

    /** The configuration page's slider moved while the gateway does not answer: once the 20 s wait is over the page tells the setting failed. */
    @Test
    public void configurationPageTellsAnUnansweredSet() throws InterruptedException {
        String gw = "GW0000415";
        ZwaveEventList device = openDevicePage(gw, new ZwaveGateway.Node(0x20, 1, "Sensor", 0x30, 0x70));
        ZwaveScreens.gateway.gateway(gw).lost.add(202);
        setLedParameter(device);
        String failed = device.getString(R.string.get_settings_failed);
        Thread.sleep(20000); // the task's own wait, in real time
        ZwaveScreens.until(() -> failed.equals(alertTitle()));
        assertEquals(failed, alertTitle());
    }

    static String alertTitle() {
        AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    /** The device page's Settings -> its configuration page, then the phone turned: the page comes back with it, for the same product. */
    @Test
    public void configurationPageKeptOnTurn() {
        ZwaveEventList device = openDevicePage("GW0000414", new ZwaveGateway.Node(0x20, 1, "Sensor", 0x30, 0x70));
        device.findViewById(R.id.event_list_configuration).performClick();
        org.robolectric.android.controller.ActivityController<ZwaveEventList> turned = org.robolectric.util.ReflectionHelpers.getField(shadowOf(device), "controller");
        turned.recreate();
        assertEquals("Sensor", ((com.cydenex.utility.ConfigurationSeries.ConfigurationSettingListPage)
                turned.get().getSupportFragmentManager().getFragments().get(0)).productName);
    }

    /** The device page's Settings -> its configuration page, a parameter's (3, Off/On) slider moved to On. */
    static void setLedParameter(ZwaveEventList device) {
        device.findViewById(R.id.event_list_configuration).performClick();
        // the product's parameters as ConfigurationList reads them (abus_configuration.json holds none yet)
        device.viewModel.getConfigurationData().add(new com.google.gson.Gson().fromJson(
                "{parameter: 3, byteSize: 1, Style: 'Slider', preFixString: ['Off', 'On'], preFixValue: [0, 255], titleString: 'led', hasHelp: 0}",
                com.cydenex.utility.ConfigurationSeries.ConfigurationData.class));
        android.support.v7.widget.RecyclerView list = ((com.cydenex.utility.ConfigurationSeries.ConfigurationSettingListPage)
                device.getSupportFragmentManager().getFragments().get(0)).binding.configurationList;
        list.getAdapter().notifyDataSetChanged();
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        ((com.cydenex.utility.ConfigurationSeries.SliderViewHolder) list.findViewHolderForAdapterPosition(0)).binding.seekBar.seekTo(100);
    }

    /** AvIrExtenderLearn from the extender's page: a key pressed is learned (Configuration Set 25 with the key). */
    @Test
    public void avIrExtenderLearnsAKey() {
        String gw = "GW0000410";
        ZwaveGateway.Node extender = new ZwaveGateway.Node(0x10, 1, "TV", 0x72, 0x94, 0x70);
        System.arraycopy(new byte[]{82, 84, 1, 1, (byte) 0x83, 0x71}, 0, extender.classes.get(0x72), 0, 6);
        ZwaveEventList device = openDevicePage(gw, extender);
        device.findViewById(R.id.event_list_learn).performClick();
        android.content.Intent learning = org.robolectric.Shadows.shadowOf(device).getNextStartedActivity();
        AvIrExtenderLearn learn = org.robolectric.Robolectric.buildActivity(AvIrExtenderLearn.class, learning).setup().get();
        learn.playButton.performClick();
        ZwaveScreens.until(() -> extender.config.containsKey(25) && extender.config.get(25)[2] == 19);
    }
}
