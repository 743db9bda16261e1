package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cydenex.mCamView2.DevicePageUtils.DeviceItemViewHolder;
import com.prolink2u.mLiveView.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import gssc.Engine;
import gssc.ZwaveGateway;
import unnamed.ZwaveSettingsFragment;

/** The device page (ZwaveEventList) as the home page's devices tab opens it: a device not heard from for a day, its status icon tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZwaveDevicePageTest {

    @Before
    public void start() throws Exception {
        ZwaveScreens.startEngine();
    }

    @After
    public void stop() {
        Engine.native_end();
    }

    /** Home page -> devices tab -> the node's status icon -> its device page. */
    static ZwaveEventList devicePage(String gw, ZwaveGateway.Node device) {
        device.inactive = 30;
        ZwaveScreens.selectGateway(gw);
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        ZwaveSettingsFragment tab = ZwaveDeviceJobsTest.deviceTab(home);
        RecyclerView list = tab.list;
        ZwaveScreens.until(() -> {
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        ((DeviceItemViewHolder) list.findViewHolderForAdapterPosition(0)).binding.statusIcon.performClick();
        return Robolectric.buildActivity(ZwaveEventList.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Refresh: the device's state as the gateway has it now (the switch turned on at the device) is stored. */
    @Test
    public void refreshStoresTheGatewaysState() {
        String gw = "GW0000421";
        ZwaveEventList page = devicePage(gw, ZwaveDeviceJobsTest.joined(gw, 2, "Lamp", 0x25));
        ZwaveScreens.until(() -> !page.loadingDialog.isShowing());
        ZwaveScreens.gateway.gateway(gw).nodes.get(2).classes.get(0x25)[0] = (byte) 0xFF;
        page.findViewById(R.id.event_list_refresh).performClick();
        ZwaveScreens.until(() -> page.node.cmd_Status_list.get(0).parameters[0] == (byte) 0xFF); // the stored device, shown again
    }

    /** Settings: a parameter set on the device's configuration page reaches the device. */
    @Test
    public void configureTheDevice() {
        String gw = "GW0000424";
        ZwaveGateway.Node sensor = ZwaveDeviceJobsTest.joined(gw, 2, "Sensor", 0x30, 0x70);
        ZwaveDeviceControlsTest.setLedParameter(devicePage(gw, sensor));
        ZwaveScreens.until(() -> sensor.config.containsKey(3) && (sensor.config.get(3)[1] & 0xff) == 255);
    }

    /** Rename: the gateway takes the new name, the stored device follows and the page ends with OK (the room page, which opens it for a result, reloads its devices on OK). */
    @Test
    public void renameTheDevice() {
        String gw = "GW0000422";
        ZwaveEventList page = devicePage(gw, ZwaveDeviceJobsTest.joined(gw, 2, "Lamp", 0x25));
        enter(page.findViewById(R.id.event_list_rename), "Desk lamp");
        ZwaveScreens.until(() -> page.nameText.getText().toString().equals("Desk lamp"));
        assertEquals("Desk lamp", ZwaveScreens.gateway.gateway(gw).nodes.get(2).name);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** The dialog the view opens: its field filled in, OK. */
    static void enter(android.view.View opener, String text) {
        opener.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A battery sensor's wake-up interval, as the gateway keeps it, set anew from the page: the gateway keeps the new one, the page shows it. */
    @Test
    public void setTheWakeupInterval() {
        String gw = "GW0000423";
        ZwaveGateway.Node sensor = ZwaveDeviceJobsTest.joined(gw, 2, "Window", 0x80, 0x84, 0x30);
        sensor.wakeup = 3600;
        ZwaveEventList page = devicePage(gw, sensor);
        ZwaveScreens.until(() -> page.wakeupText.getText().toString().contains("3600"));
        enter(page.wakeupText, "1800");
        ZwaveScreens.until(() -> page.wakeupText.getText().toString().contains("1800"));
        assertEquals(1800, sensor.wakeup);
    }
}
