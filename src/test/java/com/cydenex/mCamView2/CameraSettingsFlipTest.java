/*
 * Drives three settings screens in Robolectric, with the gssc engine started once for the class
 * and a CameraSettingsDevice registered in it. Each test builds an activity from an Intent that
 * carries a CameraData and the admin login, works its views, and polls with
 * CameraSettingsJobsTest.await until data has loaded or the screen is finishing. It then checks
 * the outcome in one of three ways: the values a freshly built copy of the screen shows, the
 * result code and result Intent, or a raw settings reply parsed into DeviceTimeInfo. All tests
 * share one running engine, and each uses its own camera id.
 */
package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.prolink2u.mLiveView.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;

import gssc.CameraSettingsDevice;
import gssc.Engine;
import gssc.TestEngine;
import unnamed.CameraData;
import unnamed.DeviceTimeInfo;

/** Camera settings screens that come in with the cycle, against the engine's stand-in camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraSettingsFlipTest {

    @BeforeClass
    public static void startEngine() throws Exception {
        // The device is registered before TestEngine.start, and the one engine stays up for every
        // test until stopEngine calls native_end after the last test.
        Engine.register(new CameraSettingsDevice());
        TestEngine.start();
    }

    @AfterClass
    public static void stopEngine() {
        Engine.native_end();
    }

    /**
     * Builds a CameraData whose saved login matches the admin_account and admin_pw extras the
     * tests pass, so the screens and the engine see the same credentials.
     */
    static CameraData camera(String camId) {
        CameraData camera = new CameraData();
        camera.camId = camId;
        camera.save_account = "admin";
        camera.save_password = "pw";
        return camera;
    }

    /** Other settings -> NAS and cloud: the NAS settings saved read back when the screen opens again. */
    @Test
    public void nasCloudSavedReadsBack() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OtherSettingsscheduleNasCloud.class)
                .putExtra("CameraData", camera("223456789")).putExtra("admin_account", "admin").putExtra("admin_pw", "pw");
        OtherSettingsscheduleNasCloud screen = Robolectric.buildActivity(OtherSettingsscheduleNasCloud.class, open).setup().get();
        RadioGroup select = screen.findViewById(R.id.nas_cloud_select);
        // A checked id of -1 means no radio button is selected, so this waits for the screen to
        // fill in the choice it loads.
        CameraSettingsJobsTest.await(() -> select.getCheckedRadioButtonId() != -1);
        // The host's own address gives a well-formed IP string to save and compare later.
        String nas = InetAddress.getLocalHost().getHostAddress();
        ((EditText) screen.findViewById(R.id.nas_ip)).setText(nas);
        ((EditText) screen.findViewById(R.id.nas_folder)).setText("cam");
        screen.findViewById(R.id.nas_cloud_save).performClick();
        // The screen finishes after the save is handled, so the next screen is only built once the
        // save has gone through.
        CameraSettingsJobsTest.await(screen::isFinishing);

        // A second activity built from the same Intent shows the saved values only through its own
        // load, and the folder field stays empty until that load arrives.
        OtherSettingsscheduleNasCloud again = Robolectric.buildActivity(OtherSettingsscheduleNasCloud.class, open).setup().get();
        EditText folder = again.findViewById(R.id.nas_folder);
        CameraSettingsJobsTest.await(() -> folder.getText().length() > 0);
        assertEquals("cam", folder.getText().toString());
        assertEquals(nas, ((EditText) again.findViewById(R.id.nas_ip)).getText().toString());
    }

    /** Admin time -> time zone: the zone chosen is set on the camera and the screen goes back OK. */
    @Test
    public void timeZoneChosenIsSet() throws Exception {
        DeviceTimeInfo time = new DeviceTimeInfo();
        time.time_zone = 1;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CitiesActivity.class)
                .putExtra("CameraData", camera("323456789")).putExtra("osadtd", time)
                .putExtra("admin_account", "admin").putExtra("admin_pw", "pw");
        CitiesActivity screen = Robolectric.buildActivity(CitiesActivity.class, open).setup().get();
        ListView list = screen.findViewById(R.id.cities_list);
        // Creates the list's rows so that performItemClick can reach position 21.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(21);
        CameraSettingsJobsTest.await(screen::isFinishing);
        // The choice must end the screen with RESULT_OK for the opening screen to accept it.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // the screen that opens the choice reads the zone back from the camera (GET_DATE_TIME_INFO)
        byte[] reply = new SettingsRequest(128, "323456789", "admin", "pw").item(112, new byte[]{0}).exchange();
        DeviceTimeInfo read = new DeviceTimeInfo();
        // Parse fills the DeviceTimeInfo fields, time_zone among them, from the raw reply bytes.
        read.Parse(reply);
        // The screen opened with zone 1 and row 21 was clicked, and the camera is expected to
        // report zone 22, which shows the click reached the camera.
        assertEquals(22, read.time_zone);
    }

    /** Add a camera -> ID and password: the camera entered goes back to the add-camera screen. */
    @Test
    public void idPasswordEnteredGoesBack() throws Exception {
        // IdPasswordSettings uses Realm, so the library is set up with its default module before
        // the screen is built.
        io.realm.Realm.init(RuntimeEnvironment.getApplication());
        io.realm.Realm.setDefaultConfiguration(new io.realm.RealmConfiguration.Builder().modules(io.realm.Realm.getDefaultModule()).build());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IdPasswordSettings.class)
                .putExtra("CameraData", new CameraData()).putExtra("Home", 0);
        IdPasswordSettings screen = Robolectric.buildActivity(IdPasswordSettings.class, open).setup().get();
        ((com.cydenex.utility.ClearableEditText) screen.findViewById(R.id.cameraName_editText)).setText("Porch");
        ((com.cydenex.utility.ClearableEditText) screen.findViewById(R.id.camId_editText)).setText("123156189");
        ((com.cydenex.utility.ClearableEditText) screen.findViewById(R.id.password_editText)).setText("secret");
        // OK reads the three fields into the CameraData it returns and finishes the screen.
        screen.findViewById(R.id.ok_idPasswd).performClick();
        CameraSettingsJobsTest.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result Intent carries the entered values: the name field goes to name, the id field
        // to camId and the password field to password.
        CameraData entered = (CameraData) shadowOf(screen).getResultIntent().getSerializableExtra("CameraData");
        assertEquals("123156189", entered.camId);
        assertEquals("secret", entered.password);
        assertEquals("Porch", entered.name);
    }
}
