/*
 * Runs the add-camera setup flows and several device settings screens in Robolectric. A single
 * CameraSettingsDevice, kept in a static field, is registered with the engine for the whole class.
 * Tests use it to act as the camera: scanQrCode hands it the pixels of the QR code a screen shows,
 * and setting reads back what it stored. openAddCamera sets up Base64Util, Realm, the phone's
 * Wi-Fi connection, the hotspot configuration and the location permission, then opens the chooser.
 * Some tests call it only for that setup. The next and pick helpers move from screen to screen and
 * tap list entries. ZwaveScreens supplies the waits and the selected gateway's state.
 */
package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.cydenex.mCamView2.BrandAndModel.BrandAndModelActivity;
import com.cydenex.viewmodel.models.CameraInfo;

import com.prolink2u.mLiveView.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import gssc.CameraSettingsDevice;
import gssc.Engine;
import gssc.TestEngine;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import unnamed.Base64Util;
import unnamed.CameraData;

/** Adding a camera and its setup screens, from the add-camera chooser the camera list opens, against the engine's stand-in camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraSetupJobsTest {
    /**
     * Static so the tests can reach the same device object that startEngine registers, both to
     * feed it QR codes and to read its stored settings.
     */
    static final CameraSettingsDevice camera = new CameraSettingsDevice();

    @BeforeClass
    public static void startEngine() throws Exception {
        Engine.register(camera);
        TestEngine.start();
    }

    @AfterClass
    public static void stopEngine() {
        Engine.native_end();
    }

    /** The add-camera chooser as the camera list opens it (Home 0), the phone on the Wi-Fi network given. */
    static NewUseForItemlAddCamera openAddCamera(String ssid) throws Exception {
        Base64Util.init(RuntimeEnvironment.getApplication());
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().modules(Realm.getDefaultModule()).build());
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration network = new WifiConfiguration();
        // Android keeps SSIDs in double quotes, so "HomeNet" is stored as "\"HomeNet\"".
        network.SSID = "\"" + ssid + "\"";
        WifiInfo phone = ShadowWifiInfo.newInstance();
        shadowOf(phone).setInetAddress(InetAddress.getByName("192.0.2.23"));
        // addNetwork returns the new configuration's id, and the connection info carries it, which
        // ties the current connection to that configured network.
        shadowOf(phone).setNetworkId(wifi.addNetwork(network));
        shadowOf(wifi).setConnectionInfo(phone);
        WifiManager.class.getMethod("setWifiApConfiguration", WifiConfiguration.class).invoke(wifi, new WifiConfiguration()); // the phone's hotspot settings, which the screens read
        // The setup screens check coarse location before reading the Wi-Fi network.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(NewUseForItemlAddCamera.class,
                new Intent(RuntimeEnvironment.getApplication(), NewUseForItemlAddCamera.class).putExtra("Home", 0)).setup().get();
    }

    /**
     * Asserts that the next started activity is the expected screen, then builds that screen from
     * the same Intent so it gets the extras the previous screen put in.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    /** Wi-Fi easy setup: the camera reads the QR code shown, joins the phone's network and comes back as the new camera. */
    @Test
    public void wifiEasySetupAddsCamera() throws Exception {
        NewUseForItemlAddCamera add = openAddCamera("HomeNet");
        add.findViewById(R.id.smart_easy_setup_button).performClick();
        WifiEasyEasySetup1 setup = next(add, WifiEasyEasySetup1.class);
        setup.findViewById(R.id.next).performClick();
        // The Next button asks for the network key in a dialog, and the positive button accepts
        // the typed key.
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.password_edit)).setText("wifi-key");
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the dialog's click posted, so the QR screen has been started before
        // next looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        WifiEasyEasySetup3 qr = next(setup, WifiEasyEasySetup3.class);

        // Reads the shown QR bitmap into a row-major int array with the stride equal to the width.
        // A 200 by 200 code, for example, gives 40000 pixels.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.QRImage)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The device decodes these pixels as the camera would and answers as camera 223344556 with
        // password campw.
        camera.scanQrCode(pixels, code.getWidth(), code.getHeight(), "223344556", "campw", 62);
        // The screen sets qrReceived once the camera has reported back, and then asks for a name
        // in a dialog.
        ZwaveScreens.until(() -> qr.qrReceived);
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.camera_name_edit)).setText("Garden");
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());
        CameraData added = (CameraData) shadowOf(qr).getResultIntent().getSerializableExtra("CameraData");
        assertEquals("223344556", added.camId);
        assertEquals("campw", added.password);
        assertEquals("Garden", added.name);
        // The device stored the network name without the quotes added in openAddCamera and with a
        // NUL byte at the end, so "HomeNet" reads back as "HomeNet\0".
        assertEquals("HomeNet\0", new String(camera.setting("223344556", 100, 91), StandardCharsets.UTF_8));
    }
    /** Wi-Fi easy setup: the phone turned while the location question is up; the answer still reaches the screen's request. */
    @Test
    public void wifiEasySetupLocationAnswerAfterRotation() throws Exception {
        NewUseForItemlAddCamera add = openAddCamera("HomeNet");
        // With coarse location denied, Next has to ask for the permission instead of going
        // straight to the password dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        add.findViewById(R.id.smart_easy_setup_button).performClick();
        ActivityController<WifiEasyEasySetup1> setup = Robolectric.buildActivity(WifiEasyEasySetup1.class, shadowOf(add).getNextStartedActivity()).setup();
        setup.get().findViewById(R.id.next).performClick();
        // The request code is kept from the first instance, because the answer must be delivered
        // to the rebuilt one.
        int request = shadowOf(setup.get()).getLastRequestedPermission().requestCode;
        // recreate destroys the activity and builds a new one, as a screen rotation does, so
        // setup.get() now returns the new instance.
        setup.recreate();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The grant is delivered to the new instance with the old request code, and the password
        // dialog showing proves that instance still handles it.
        setup.get().onRequestPermissionsResult(request, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(password.isShowing());
        assertTrue(password.findViewById(R.id.password_edit) != null);
    }

    /** Wi-Fi easy setup from a gateway list (Abus: add, the custom chooser): the gateway reads the QR code, joins the phone's network, and the list keeps it. */
    @Test
    public void gatewayListWifiSetupAddsGateway() throws Exception {
        // Called for its side effects on Wi-Fi, Realm and permissions; the chooser it opens is not
        // used.
        openAddCamera("HomeNet"); // the phone's Wi-Fi and the app's database
        AbusCameraListActivity list = Robolectric.buildActivity(AbusCameraListActivity.class).setup().get();
        list.binding.addButton.performClick();
        Intent toSelect = shadowOf(list).getNextStartedActivity();
        NewUseForItemlAddCameraCustomSelect select = Robolectric.buildActivity(NewUseForItemlAddCameraCustomSelect.class, toSelect).setup().get();
        select.findViewById(R.id.smart_easy_setup_button).performClick();
        Intent toSetup = shadowOf(select).getNextStartedActivity();
        WifiEasyEasySetupCustom setup = Robolectric.buildActivity(WifiEasyEasySetupCustom.class, toSetup).setup().get();
        ((EditText) setup.keyInView.findViewById(R.id.password_edit)).setText("wifi-key");
        setup.keyInView.findViewById(R.id.keyin_submit).performClick();
        setup.wpsView.findViewById(R.id.wps_continue).performClick();
        setup.scanView.findViewById(R.id.scan_continue).performClick();

        Bitmap code = ((BitmapDrawable) ((ImageView) setup.qrCodeView.findViewById(R.id.QRImage)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // Here the device answers as gateway 100200107 with password gwpw.
        camera.scanQrCode(pixels, code.getWidth(), code.getHeight(), "100200107", "gwpw", 209);
        // The name dialog is expected once setup.scanAborted is set.
        ZwaveScreens.until(() -> setup.scanAborted);
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.camera_name_edit)).setText("Porch");
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(setup::isFinishing);
        // The setup's result goes to the chooser and the chooser's result to the list, which
        // stores the gateway in Realm, where the query below finds it.
        shadowOf(select).receiveResult(toSetup, shadowOf(setup).getResultCode(), shadowOf(setup).getResultIntent());
        shadowOf(list).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        CameraInfo kept = Realm.getDefaultInstance().where(CameraInfo.class).equalTo("camId", "100200107").findFirst();
        assertEquals("Porch", kept.getName());
        assertEquals("gwpw", kept.getPassword());
        // As in the Wi-Fi test, the gateway stored the network name without quotes and with a NUL
        // byte at the end.
        assertEquals("HomeNet\0", new String(camera.setting("100200107", 100, 91), StandardCharsets.UTF_8));
    }

    /** Mobile settings (the camera info page's streaming button): 3GPP streaming switched off reads back off. */
    @Test
    public void mobileStreamingSavedReadsBack() {
        CameraData cam = new CameraData();
        cam.camId = "233445566";
        // The camera is marked as having the admin login saved, and account and password are given
        // alongside.
        cam.model_id = 5;
        cam.save_admin = 1;
        cam.save_account = "admin";
        cam.save_password = "pw";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MobileSettings.class).putExtra("CameraData", cam);
        MobileSettings screen = Robolectric.buildActivity(MobileSettings.class, open).setup().get();
        // mobileSettings stays null until the settings have loaded from the camera, so the toggle
        // is only read after that.
        ZwaveScreens.until(() -> screen.mobileSettings != null);
        // The starting state is recorded, and the assertion expects its opposite, so the test
        // holds whether streaming starts on or off.
        boolean on = screen.enable3gppToggle.isChecked();
        screen.enable3gppToggle.performClick();
        screen.updateButton.performClick();
        ZwaveScreens.until(screen::isFinishing);

        // A new screen from the same Intent reloads from the camera, so the flipped toggle shows
        // the update was stored there.
        MobileSettings again = Robolectric.buildActivity(MobileSettings.class, open).setup().get();
        ZwaveScreens.until(() -> again.mobileSettings != null);
        assertEquals(!on, again.enable3gppToggle.isChecked());
    }
    /** Brand and model (adding a device to the selected gateway): picking Ring switches the gateway's Ring on and ends with Ring's result. */
    @Test
    public void brandRingSwitchesRingOn() throws Exception {
        openAddCamera("HomeNet"); // the app's database
        // Makes 243546576 the selected gateway, the one the brand and model screen acts on.
        ZwaveScreens.selectGateway("243546576");
        BrandAndModelActivity screen = Robolectric.buildActivity(BrandAndModelActivity.class).setup().get();
        pick(screen, "Ring");
        assertEquals(38, shadowOf(screen).getResultCode());
        // The gateway's stored record in Realm must now have Ring enabled.
        assertEquals(1, Realm.getDefaultInstance().where(CameraInfo.class).equalTo("camId", "243546576").findFirst().getIsRingEnable());
    }

    /** Brand and model, removing: ABUS Smartvest disconnects the SmartVest from the selected gateway; the success dialog's OK ends with the removal's result. */
    @Test
    public void brandAbusRemovalDisconnectsSmartVest() throws Exception {
        openAddCamera("HomeNet");
        ZwaveScreens.selectGateway("243546577");
        // Links one SmartVest to the gateway so that removal has something to disconnect.
        ZwaveScreens.gateway.gateway("243546577").linked.add("WGAG-000123"); // the SmartVest connected to it
        BrandAndModelActivity screen = Robolectric.buildActivity(BrandAndModelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrandAndModelActivity.class).putExtra("isRemoveDevice", 1)).setup().get();
        pick(screen, "ABUS");
        pick(screen, "Smartvest");
        // The progress dialog closes when the removal has finished, and only then is the gateway's
        // list of linked devices checked.
        ZwaveScreens.until(() -> !screen.progressDialog.isShowing());
        assertTrue(ZwaveScreens.gateway.gateway("243546577").linked.isEmpty());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(36, shadowOf(screen).getResultCode());
    }

    /** Taps the brand or model of that name in the screen's list. */
    static void pick(BrandAndModelActivity screen, String name) {
        // Measures and lays the list out on a 1000 by 2000 area so the RecyclerView creates its
        // child views. Only entries that fit in that area are searched.
        RecyclerView list = screen.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.name_text);
            // Taps the name text if it has its own click listener and the whole row otherwise. The
            // loop goes on after a match, so every entry with that name is tapped.
            if (name.equals(text.getText().toString())) (text.hasOnClickListeners() ? text : list.getChildAt(i)).performClick();
        }
    }
}
