package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import gssc.Engine;
import gssc.ZwaveGateway;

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

    /** Brand and model picked -> AllNewAddDeviceSetting: the device in inclusion mode joins, is named and stored with the gateway. */
    @Test
    public void addDeviceByBrandAndModel() {
        String gw = "GW0000101";
        ZwaveScreens.gateway.putInRange(gw, new ZwaveGateway.Node(0x10, 1, "", 0x25));
        com.cydenex.viewmodel.models.CameraInfo camera = ZwaveScreens.selectGateway(gw);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllNewAddDeviceSetting.class)
                .putExtra("selectBrand", "Abus").putExtra("modelName", "Plug");
        AllNewAddDeviceSetting add = Robolectric.buildActivity(AllNewAddDeviceSetting.class, intent).setup().get();
        ZwaveScreens.until(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog naming = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.node_name)).setText("Lamp");
        naming.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(add::isFinishing);
        assertEquals("Lamp", ZwaveScreens.gateway.gateway(gw).nodes.get(2).name);
        assertEquals(1, camera.realmGet$deviceInfoList().size());
        assertEquals("Lamp", camera.realmGet$deviceInfoList().get(0).getNode_name());
    }

    /** S2 adding (BrandAndModelActivity's S2 choice): the DSK PIN keyed in -> AllNewAddDeviceSetting includes the device with S2, named and stored. */
    @Test
    public void addDeviceWithS2() {
        String gw = "GW0000103";
        ZwaveGateway.Node sensor = new ZwaveGateway.Node(0x20, 1, "", 0x30);
        sensor.dsk = "4455611111222223333344444555556666677777";
        ZwaveScreens.gateway.putInRange(gw, sensor);
        com.cydenex.viewmodel.models.CameraInfo camera = ZwaveScreens.selectGateway(gw);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.cydenex.mCamView2.s2Device.S2DeviceAddingActivity.class)
                .putExtra("selectBrand", "").putExtra("modelName", "");
        com.cydenex.mCamView2.s2Device.S2DeviceAddingActivity s2 = Robolectric.buildActivity(com.cydenex.mCamView2.s2Device.S2DeviceAddingActivity.class, intent).setup().get();
        ((unnamed.S2AddingFragment) s2.getFragmentManager().findFragmentById(R.id.fragement_container)).binding.controls.performClick();
        AlertDialog pinDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(R.id.password_edit)).setText("44556");
        pinDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent adding = org.robolectric.Shadows.shadowOf(s2).getNextStartedActivity();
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

    /** AllNewRemoveDeviceSetting: the node whose button is pressed leaves the network and the stored list follows the gateway's. */
    @Test
    public void removeDevice() {
        String gw = "GW0000102";
        joined(gw, 2, "Lamp", 0x25);
        joined(gw, 3, "Fan", 0x25);
        ZwaveScreens.gateway.pressButton(gw, 3);
        com.cydenex.viewmodel.models.CameraInfo camera = ZwaveScreens.selectGateway(gw);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllNewRemoveDeviceSetting.class)
                .putExtra("selectBrand", "Abus").putExtra("modelName", "Fan");
        AllNewRemoveDeviceSetting remove = Robolectric.buildActivity(AllNewRemoveDeviceSetting.class, intent).setup().get();
        ZwaveScreens.until(remove::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(remove).getResultCode());
        assertEquals(java.util.Set.of(2), ZwaveScreens.gateway.gateway(gw).nodes.keySet());
        assertEquals(1, camera.realmGet$deviceInfoList().size());
        assertEquals("Lamp", camera.realmGet$deviceInfoList().get(0).getNode_name().trim()); // the record's name field, NUL-padded
    }
}
