/*
 * Runs camera settings and add-camera flows end to end in Robolectric, with the gssc engine
 * started once for the class and a CameraSettingsDevice registered in it. It also holds await and
 * withCamera, two helpers that the other test classes call. A flow moves from screen to screen by
 * clicking a button, taking the Intent from getNextStartedActivity and building the next activity
 * from it. For longer flows, each screen's result is handed back to its opener with receiveResult,
 * from the deepest screen up. The two local search tests run with MyApplication and reach the
 * camera list through AppStartTest.startToCameraList, after setting the phone's Wi-Fi connection
 * on the shadow WifiManager.
 */
package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cydenex.Fragments.IntegrationCameraList.CameraItemViewIntegrationHolder;
import com.cydenex.mCamView2.lte.LTEEasySetupActivity;
import com.prolink2u.mLiveView.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import gssc.CameraSettingsDevice;
import gssc.Engine;
import gssc.LanCameras;
import gssc.TestEngine;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import unnamed.CameraData;

/** The camera settings jobs, each against the engine's stand-in camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraSettingsJobsTest {

    @BeforeClass
    public static void startEngine() throws Exception {
        Engine.register(new CameraSettingsDevice());
        TestEngine.start();
    }

    @AfterClass
    public static void stopEngine() {
        Engine.native_end();
    }

    /**
     * Polls the condition for up to 5000 ms. Each round sleeps 20 ms so background work can post
     * its results, then idles the paused main looper so those posts and any UI callbacks run. It
     * returns quietly on timeout, and the caller's next assertion is what then fails. If the
     * condition turns true after three rounds, it returns after about 60 ms.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds an Intent for the given screen with the camera under the "CameraData" extra, the key
     * the settings screens read it from.
     */
    static Intent withCamera(Class<? extends Activity> screen, CameraData camera) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("CameraData", camera);
    }

    /** Video settings -> night mode: the mode saved reads back when the screen opens again. */
    @Test
    public void nightModeSavedReadsBack() throws Exception {
        CameraData camera = new CameraData();
        camera.camId = "123456789";
        camera.save_account = "admin";
        camera.save_password = "pw";
        // The video settings screen only routes to night mode here, and the night mode screen is
        // then built from the Intent it started.
        VideoSettings settings = Robolectric.buildActivity(VideoSettings.class, withCamera(VideoSettings.class, camera)).setup().get();
        settings.findViewById(R.id.control_nightMode).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(VideoSettingsNightModeControl.class.getName(), opened.getComponent().getClassName());
        VideoSettingsNightModeControl screen = Robolectric.buildActivity(VideoSettingsNightModeControl.class, opened).setup().get();
        RadioGroup mode = screen.findViewById(R.id.night_mode_group);
        // Waits until the current mode has loaded and one radio button is checked, so the manual
        // choice below is made on top of loaded data.
        await(() -> mode.getCheckedRadioButtonId() != -1);
        // Manual mode with IR on is the state the reopened screen must show.
        mode.check(R.id.night_mode_manual);
        ((ToggleButton) screen.findViewById(R.id.night_mode_ir_on)).setChecked(true);
        screen.findViewById(R.id.night_mode_save).performClick();
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The reopened screen gets a new Intent from withCamera instead of the captured one, so it
        // depends only on the camera data and on what it reads.
        VideoSettingsNightModeControl again = Robolectric.buildActivity(VideoSettingsNightModeControl.class,
                withCamera(VideoSettingsNightModeControl.class, camera)).setup().get();
        RadioGroup modeAgain = again.findViewById(R.id.night_mode_group);
        await(() -> modeAgain.getCheckedRadioButtonId() != -1);
        assertEquals(R.id.night_mode_manual, modeAgain.getCheckedRadioButtonId());
        assertTrue(((ToggleButton) again.findViewById(R.id.night_mode_ir_on)).isChecked());
    }

    /** Add a camera -> LTE setup: the camera's QR code (decoded from a frame) gives the new camera. */
    @Test
    public void lteSetupScansNewCamera() throws Exception {
        // The add-camera chooser uses Realm, and the LTE screen's QR reader needs the CAMERA
        // permission granted beforehand.
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().modules(Realm.getDefaultModule()).build());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        NewUseForItemlAddCamera add = Robolectric.buildActivity(NewUseForItemlAddCamera.class,
                withCamera(NewUseForItemlAddCamera.class, new CameraData()).putExtra("Home", 0)).setup().get();
        add.findViewById(R.id.lte_setup_button).performClick();
        Intent open = shadowOf(add).getNextStartedActivity();
        LTEEasySetupActivity screen = Robolectric.buildActivity(LTEEasySetupActivity.class, open).setup().get();
        // Feeds a 200 by 200 frame that encodes "987654321,lte-pass" straight to the reader. The
        // assertions expect the part before the comma as camId and the part after it as password.
        screen.qrCodeReaderView.decodeFrame(CameraListJobsTest.qrFrame("987654321,lte-pass"), 200, 200);
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        CameraData added = (CameraData) shadowOf(screen).getResultIntent().getSerializableExtra("CameraData");
        assertEquals("987654321", added.camId);
        assertEquals("lte-pass", added.password);
    }

    /** From the start: camera list -> add -> local search, on a phone on Wi-Fi whose hotspot was never set up (no hotspot configuration): the search page opens. */
    @Test
    @Config(application = MyApplication.class) // from the program's start
    public void localSearchOpensWithoutHotspotConfiguration() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.5"));
        shadowOf(wifi).setSSID("home");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Starts the app as MyApplication does and returns the camera list page, whose add chooser
        // Intent openAddChooser provides.
        NewCameraListIntegrationPage list = AppStartTest.startToCameraList().get();
        NewUseForItemlAddCamera add = Robolectric.buildActivity(NewUseForItemlAddCamera.class, AppStartTest.openAddChooser(list)).setup().get();
        add.findViewById(R.id.local_search_button).performClick();
        // Only checks that the LocalSearch screen was started, not what it finds.
        assertEquals(LocalSearch.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the start: camera list -> add -> local search: a camera the search finds on the network, named on its id and password page, joins the list under its name. */
    @Test
    @Config(application = MyApplication.class) // from the program's start
    public void localSearchAddsCameraOnTheNetwork() throws Exception {
        LanCameras.get().addCamera("221140099", 192, 168, 1, 20);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.5"));
        shadowOf(wifi).setSSID("home");
        WifiManager manager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(manager).setConnectionInfo(wifi);
        // Unlike the test above, this one sets a hotspot configuration.
        manager.setWifiApConfiguration(new WifiConfiguration());
        NewCameraListIntegrationPage list = AppStartTest.startToCameraList().get();
        Intent toAdd = AppStartTest.openAddChooser(list);
        NewUseForItemlAddCamera add = Robolectric.buildActivity(NewUseForItemlAddCamera.class, toAdd).setup().get();
        add.findViewById(R.id.local_search_button).performClick();
        Intent toSearch = shadowOf(add).getNextStartedActivity();
        LocalSearch search = Robolectric.buildActivity(LocalSearch.class, toSearch).setup().get();
        // The search fills its adapter as answers arrive, and exactly one camera is expected.
        await(() -> search.adapter.itemCount == 1);
        ListView found = search.getListView();
        shadowOf(found).populateItems();
        assertEquals("192.168.1.20", ((TextView) found.getChildAt(0).findViewById(R.id.local_ip)).getText().toString());
        // Tapping the row's layout opens the id and password page for that camera.
        found.getChildAt(0).findViewById(R.id.relativeLayout1).performClick();
        Intent toForm = shadowOf(search).getNextStartedActivity();
        // typeIn builds the form from the Intent, enters the name "Hayloft Cam" and the password,
        // and returns the finished form.
        IdPasswordSettings form = AppStartTest.typeIn(toForm, null, "Hayloft Cam", "pw");
        // Results go back up the chain in reverse: form to search, search to chooser, chooser to
        // list. Each receiveResult uses the Intent that opened the child, so the parent can match
        // it to its own request.
        shadowOf(search).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(add).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        // The list's first shown row must carry the found camera's id and the name typed on the
        // form.
        CameraItemViewIntegrationHolder row = CameraListJobsTest.shownRow(list, 0);
        assertEquals("221140099", row.binding.cameraInfo.getCamId());
        assertEquals("Hayloft Cam", row.binding.title.getText().toString());
    }
}
