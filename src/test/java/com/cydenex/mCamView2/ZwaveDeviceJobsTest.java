package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.prolink2u.mLiveView.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import com.cydenex.mCamView2.BrandAndModel.BrandAndModelActivity;

import gssc.Engine;
import gssc.ZwaveGateway;
import unnamed.ZwaveSettingsFragment;

/** The device jobs of the gateway: add, remove, configure and control a node, each on its own screen against the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZwaveDeviceJobsTest {

    @Before
    public void start() throws Exception {
        ZwaveScreens.startEngine();
    }

    @After
    public void stop() {
        Engine.native_end();
    }

    /** The gateway's home page (NewHomeMainPage) on its devices tab. */
    static ZwaveSettingsFragment deviceTab(NewHomeMainPage home) {
        ZwaveScreens.until(home.binding.deviceTab::hasOnClickListeners);
        home.binding.deviceTab.performClick();
        ZwaveScreens.until(() -> home.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof ZwaveSettingsFragment);
        return (ZwaveSettingsFragment) home.getFragmentManager().findFragmentById(R.id.fragment_place);
    }

    /** The tab's add or remove button -> the brand and model list it opens, "other Z-Wave device" picked there. */
    static BrandAndModelActivity otherDevice(NewHomeMainPage home, android.widget.Button button) {
        button.performClick();
        BrandAndModelActivity brand = Robolectric.buildActivity(BrandAndModelActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        brand.binding.otherDeviceButton.performClick();
        return brand;
    }

    /** Devices tab -> add -> brand and model -> AllNewAddDeviceSetting: the device in inclusion mode joins, is named, stored with the gateway and listed on the tab. */
    @Test
    public void addDeviceByBrandAndModel() {
        String gw = "GW0000101";
        ZwaveScreens.gateway.putInRange(gw, new ZwaveGateway.Node(0x10, 1, "", 0x25));
        com.cydenex.viewmodel.models.CameraInfo camera = ZwaveScreens.selectGateway(gw);
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        ZwaveSettingsFragment tab = deviceTab(home);
        BrandAndModelActivity brand = otherDevice(home, tab.binding.button1); // add_device_half_screen
        Intent adding = shadowOf(brand).getNextStartedActivity();
        AllNewAddDeviceSetting add = Robolectric.buildActivity(AllNewAddDeviceSetting.class, adding).setup().get();
        ZwaveScreens.until(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog); // after the loading dialog
        AlertDialog naming = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.node_name)).setText("Lamp");
        naming.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(add::isFinishing);
        shadowOf(brand).receiveResult(adding, shadowOf(add).getResultCode(), null);
        assertEquals(37, shadowOf(brand).getResultCode());
        shadowOf(home).receiveResult(brand.getIntent(), 37, null);
        assertEquals("Lamp", ZwaveScreens.gateway.gateway(gw).nodes.get(2).name);
        assertEquals("Lamp", camera.realmGet$deviceInfoList().get(0).getNode_name());
        assertEquals(1, tab.adapter.getItemCount());
    }

    /** S2 adding (devices tab -> add -> other device on an S2 gateway -> yes): the DSK PIN keyed in -> AllNewAddDeviceSetting includes the device with S2, named and stored. */
    @Test
    public void addDeviceWithS2() {
        String gw = "GW0000103";
        ZwaveGateway.Node sensor = new ZwaveGateway.Node(0x20, 1, "", 0x30);
        sensor.dsk = "4455611111222223333344444555556666677777";
        ZwaveScreens.gateway.putInRange(gw, sensor);
        com.cydenex.viewmodel.models.CameraInfo camera = ZwaveScreens.selectGateway(gw);
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> camera.setFunction_bits(new byte[]{1, 0, 0, 0, 4, 0, 0})); // loaded (byte 0, else the home page asks the gateway again), S2 (byte 4 bit 2)
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        BrandAndModelActivity brand = otherDevice(home, deviceTab(home).binding.button1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // add an S2 device: yes
        ZwaveScreens.until(() -> shadowOf(brand).peekNextStartedActivity() != null);
        com.cydenex.mCamView2.s2Device.S2DeviceAddingActivity s2 = Robolectric.buildActivity(com.cydenex.mCamView2.s2Device.S2DeviceAddingActivity.class, shadowOf(brand).getNextStartedActivity()).setup().get();
        ((unnamed.S2AddingFragment) s2.getFragmentManager().findFragmentById(R.id.fragement_container)).binding.controls.performClick();
        AlertDialog pinDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(R.id.password_edit)).setText("44556");
        pinDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent adding = shadowOf(s2).getNextStartedActivity();
        AllNewAddDeviceSetting add = Robolectric.buildActivity(AllNewAddDeviceSetting.class, adding).setup().get();
        ZwaveScreens.until(() -> ShadowAlertDialog.getLatestDialog() != pinDialog && ShadowAlertDialog.getLatestDialog().findViewById(R.id.node_name) != null);
        AlertDialog naming = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.node_name)).setText("Window");
        naming.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(add::isFinishing);
        assertEquals(0x80, ZwaveScreens.gateway.gateway(gw).nodes.get(2).security);
        assertEquals("Window", camera.realmGet$deviceInfoList().get(0).getNode_name());
    }

    static ZwaveGateway.Node joined(String gw, int id, String name, int... classes) {
        ZwaveGateway.Node n = new ZwaveGateway.Node(0x10, 1, name, classes);
        n.id = id;
        ZwaveScreens.gateway.gateway(gw).nodes.put(id, n);
        ZwaveScreens.gateway.gateway(gw).rooms.get(0).nodes.add(id);
        return n;
    }

    /** Devices tab of a gateway with a device -> the home page's edit button: the tab in edit mode, its title bar in place of the half-screen add and remove. */
    @Test
    public void editButtonPutsTheDevicesTabInEditMode() {
        String gw = "GW0000104";
        joined(gw, 2, "Lamp", 0x25);
        ZwaveScreens.selectGateway(gw);
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        android.view.View tab = deviceTab(home).getView();
        ZwaveScreens.until(() -> home.binding.editButton.getVisibility() == android.view.View.VISIBLE);
        home.binding.editButton.performClick();
        ZwaveScreens.until(() -> tab.findViewById(R.id.add_device_half_screen).getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.VISIBLE, tab.findViewById(R.id.title_layout).getVisibility());
        assertTrue(NewHomeMainPage.deviceEditing);
    }

    /** Devices tab -> remove -> brand and model -> AllNewRemoveDeviceSetting: the node whose button is pressed leaves the network and the stored list follows the gateway's. */
    @Test
    public void removeDevice() {
        String gw = "GW0000102";
        joined(gw, 2, "Lamp", 0x25);
        joined(gw, 3, "Fan", 0x25);
        ZwaveScreens.gateway.pressButton(gw, 3);
        com.cydenex.viewmodel.models.CameraInfo camera = ZwaveScreens.selectGateway(gw);
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        Intent next = shadowOf(otherDevice(home, deviceTab(home).binding.button5)).getNextStartedActivity(); // remove_device_half_screen
        assertEquals(AllNewRemoveDeviceSetting.class.getName(), next.getComponent().getClassName());
        AllNewRemoveDeviceSetting remove = Robolectric.buildActivity(AllNewRemoveDeviceSetting.class, next).setup().get();
        ZwaveScreens.until(remove::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(remove).getResultCode());
        assertEquals(java.util.Set.of(2), ZwaveScreens.gateway.gateway(gw).nodes.keySet());
        assertEquals(1, camera.realmGet$deviceInfoList().size());
        assertEquals("Lamp", camera.realmGet$deviceInfoList().get(0).getNode_name().trim()); // the record's name field, NUL-padded
    }

    /** Remove with no device's button pressed: the gateway finds no device to remove (reason 4); the page says so and hands back to the devices tab. */
    @Test
    public void removeRefusedWithNoDevicePressed() {
        String gw = "GW0000105";
        joined(gw, 2, "Lamp", 0x25);
        ZwaveScreens.selectGateway(gw);
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        AllNewRemoveDeviceSetting remove = Robolectric.buildActivity(AllNewRemoveDeviceSetting.class,
                shadowOf(otherDevice(home, deviceTab(home).binding.button5)).getNextStartedActivity()).setup().get();
        String notFound = remove.getString(R.string.zwave_not_exist);
        ZwaveScreens.until(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog
                && notFound.equals(String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage())));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(remove::isFinishing);
        assertEquals(R.id.back, shadowOf(remove).getResultCode());
        assertEquals(java.util.Set.of(2), ZwaveScreens.gateway.gateway(gw).nodes.keySet());
    }
}
