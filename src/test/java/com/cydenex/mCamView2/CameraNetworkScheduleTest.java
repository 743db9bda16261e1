/*
 * Drives the camera's network and schedule settings screens under Robolectric against one shared
 * CameraSettingsDevice registered with the engine. Each test opens a screen with a camera id of
 * its own, changes controls, and saves. It then opens the same screen again for that id and
 * asserts the values the fresh screen loaded. The helpers open, loaded and text build the intent
 * the screens expect, wait out loading dialogs and read text fields. Saves and loads run off the
 * test thread, so every step that needs a finished load or save first waits on a condition or on
 * the main looper.
 */
package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.prolink2u.mLiveView.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import gssc.CameraSettingsDevice;
import gssc.Engine;
import gssc.TestEngine;

/** Other settings -> network and schedule jobs, each against the engine's stand-in camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraNetworkScheduleTest {

    /**
     * Shared by every test in the class; settings saved for one camera id stay on it until the
     * class ends, which is why each test uses a different id.
     */
    static final CameraSettingsDevice camera = new CameraSettingsDevice();

    /**
     * Registers the camera with the engine before starting it, once for the whole class, so every
     * screen opened later talks to this one camera object.
     */
    @BeforeClass
    public static void startEngine() throws Exception {
        Engine.register(camera);
        TestEngine.start();
    }

    /**
     * Ends the engine once, after all tests have run.
     */
    @AfterClass
    public static void stopEngine() {
        Engine.native_end();
    }

    /** Opens a screen the way OtherSettings does: the camera and the admin account and password. */
    static <T extends Activity> T open(Class<T> screen, String camId) {
        // Builds the camera data for the id with CameraVideoSettingsTest.camera and hands it to
        // the overload below.
        return open(screen, CameraVideoSettingsTest.camera(camId));
    }

    /**
     * The screen reads the camera and the admin account and password from these three extras;
     * setup() runs the activity through create, start and resume before it is returned.
     */
    static <T extends Activity> T open(Class<T> screen, unnamed.CameraData camera) {
        // The intent targets the given screen class in the Robolectric application context.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("CameraData", camera)
                .putExtra("admin_account", "admin").putExtra("admin_pw", "pw");
        // get() returns the live activity, so tests can read its public fields as its background
        // loads fill them.
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    /** Waits until the screen's loading dialog (the last dialog shown) is gone. */
    static void loaded() throws InterruptedException {
        // Polls until the most recently shown dialog exists and is no longer showing; while no
        // dialog has been shown at all it keeps waiting.
        CameraSettingsJobsTest.await(() -> {
            // Only the latest dialog is checked, so callers must call this after the step that
            // shows the loading dialog they mean to wait for.
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && !shown.isShowing();
        });
    }

    /**
     * Casts the view to EditText, so the id must name an EditText on that screen.
     */
    static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /** Network -> wired: a static address saved reads back when the screen opens again. */
    @Test
    public void wiredStaticAddressReadsBack() throws Exception {
        // Id 623456789 is used by this test alone, so the second screen reads only what this test
        // saved.
        OtherSettingsnetworkWired wired = open(OtherSettingsnetworkWired.class, "623456789");
        // The screen fills ipAddressEdit only after its first load, and tapping or typing before
        // then would act on an empty screen.
        CameraSettingsJobsTest.await(() -> wired.ipAddressEdit != null);
        // Static mode is chosen first so the address fields are the ones the save sends.
        wired.findViewById(R.id.network_static_radio).performClick();
        ((EditText) wired.findViewById(R.id.network_IPAddress_editText)).setText("192.168.1.50");
        ((EditText) wired.findViewById(R.id.network_sub_mask_textView_editText)).setText("255.255.255.0");
        ((EditText) wired.findViewById(R.id.network_Default_gateway_editText)).setText("192.168.1.1");
        ((EditText) wired.findViewById(R.id.network_PreDnsServer_editText)).setText("8.8.8.8");
        ((EditText) wired.findViewById(R.id.network_AltemateDnsServer_editText)).setText("8.8.4.4");
        // Saving closes the screen when it is done, so waiting for isFinishing is waiting for the
        // save.
        wired.findViewById(R.id.network_wired_update).performClick();
        CameraSettingsJobsTest.await(wired::isFinishing);

        // A fresh screen for the same id must load from the camera, so the checks below test the
        // round trip and not the first screen's fields.
        OtherSettingsnetworkWired again = open(OtherSettingsnetworkWired.class, "623456789");
        CameraSettingsJobsTest.await(() -> again.ipAddressEdit != null);
        assertEquals("192.168.1.50", text(again, R.id.network_IPAddress_editText));
        assertEquals("8.8.4.4", text(again, R.id.network_AltemateDnsServer_editText));
        // DHCP reads back 0 because static mode was picked before the save.
        assertEquals(0, again.wiredSettings.DHCP);
    }

    /** Network -> 3G: the APN saved reads back when the screen opens again. */
    @Test
    public void threeGApnReadsBack() throws Exception {
        // The 3G screen is ready once apnEdit is set by its load.
        OtherSettingsnetwork3G dongle = open(OtherSettingsnetwork3G.class, "723456789");
        CameraSettingsJobsTest.await(() -> dongle.apnEdit != null);
        ((EditText) dongle.findViewById(R.id.other_3g_apn_editText)).setText("internet.example");
        ((EditText) dongle.findViewById(R.id.other_3g_dial_editText)).setText("*99#");
        // The 3G screen stays open after its update, so the test waits for the save's loading
        // dialog rather than for the screen to finish.
        dongle.findViewById(R.id.other_3g_update_button).performClick();
        loaded();

        // The APN and dial string are read from the camera again on this second screen.
        OtherSettingsnetwork3G again = open(OtherSettingsnetwork3G.class, "723456789");
        CameraSettingsJobsTest.await(() -> again.apnEdit != null);
        assertEquals("internet.example", text(again, R.id.other_3g_apn_editText));
        assertEquals("*99#", text(again, R.id.other_3g_dial_editText));
    }

    /** Network -> advanced: PPPoE turned on with an account reads back when the screen opens again. */
    @Test
    public void advancedPppoeReadsBack() throws Exception {
        // settingsLoaded turns true once the PPPoE values have been read, and only then are clicks
        // and text meaningful.
        OtherSettingsnetworkAdv adv = open(OtherSettingsnetworkAdv.class, "823456789");
        CameraSettingsJobsTest.await(() -> adv.settingsLoaded);
        // PPPoE on is chosen before the account fields are filled.
        adv.findViewById(R.id.pppoe_on_RB).performClick();
        adv.usernameField.setText("dsl-user");
        adv.passwordField.setText("dsl-pw");
        // The confirm field holds the same password as the password field.
        adv.confirmField.setText("dsl-pw");
        // Saving closes the screen, which the next wait relies on.
        adv.findViewById(R.id.pppoe_update_button).performClick();
        CameraSettingsJobsTest.await(adv::isFinishing);

        OtherSettingsnetworkAdv again = open(OtherSettingsnetworkAdv.class, "823456789");
        CameraSettingsJobsTest.await(() -> again.settingsLoaded);
        // The on radio button is checked because the camera kept PPPoE on.
        assertEquals(true, ((android.widget.RadioButton) again.findViewById(R.id.pppoe_on_RB)).isChecked());
        assertEquals("dsl-user", again.usernameField.getText().toString());
    }

    /** Schedule -> DI/DO: the alarm output set always active with a duration reads back. */
    @Test
    public void didoAlarmReadsBack() throws Exception {
        // The DI/DO screen sets settingsChanged after it has read the current values.
        OtherSettingsscheduleDIDO dido = open(OtherSettingsscheduleDIDO.class, "923456789");
        CameraSettingsJobsTest.await(() -> dido.settingsChanged);
        ((com.cydenex.utility.ClearableEditText) dido.findViewById(R.id.other_schedule_do_alarm_duration_editText)).setText("30");
        // Picking always active is what the saved trigger below reads back as 8.
        dido.findViewById(R.id.othe_schedule_active_radioButton).performClick();
        dido.findViewById(R.id.dido_update_button).performClick();
        // The screen finishes once the update has been sent.
        CameraSettingsJobsTest.await(dido::isFinishing);

        OtherSettingsscheduleDIDO again = open(OtherSettingsscheduleDIDO.class, "923456789");
        CameraSettingsJobsTest.await(() -> again.settingsChanged);
        // The duration typed as text "30" reads back as the number 30.
        assertEquals(30, again.currentSettings.do_alarm_duration);
        assertEquals(8, again.currentSettings.do_alarm_trigger);
    }

    /** OtherSettings -> schedule -> SD card recording (the row the camera's model answer shows): always recording, overwriting when full, reads back. */
    @Test
    public void sdRecordingReadsBack() throws Exception {
        // Reaches the SD screen the way a user does: OtherSettings for camera 133456789, opened
        // with 62, then the schedule section at index 2 and its SD card recording row.
        OtherSettingsscheduleSD sd = OtherSettingsJobsTest.open(OtherSettingsJobsTest.openOtherSettings("133456789", 62), 2,
                R.string.schedule_schedule_sdcard_record, OtherSettingsscheduleSD.class);
        // sdInfo is set once the card state has been read.
        CameraSettingsJobsTest.await(() -> sd.sdInfo != null);
        // The recording toggle goes on first, then continuous recording, then overwriting when
        // full; the save sends all three.
        sd.findViewById(R.id.recordingTB).performClick();
        sd.findViewById(R.id.sd_recording).performClick();
        sd.findViewById(R.id.other_schedule_circular_record_radioButton).performClick();
        // Saving closes the screen, so isFinishing marks the save as done.
        sd.findViewById(R.id.sd_card_update_button).performClick();
        CameraSettingsJobsTest.await(sd::isFinishing);

        // The second screen is opened directly, without the OtherSettings path, and still reads
        // the same camera id.
        OtherSettingsscheduleSD again = open(OtherSettingsscheduleSD.class, "133456789");
        CameraSettingsJobsTest.await(() -> again.sdInfo != null);
        // The continuous recording choice reads back as 2 and overwriting as 1.
        assertEquals(2, again.sdInfo.sd_recording);
        assertEquals(1, again.sdInfo.sd_full_option);
    }

    /** Schedule -> speaker alarm: the speaker sounding on motion, four times, reads back. */
    @Test
    public void speakerAlarmReadsBack() throws Exception {
        // settingsLoaded marks the end of the speaker screen's first read.
        OtherSettingsscheduleSpeakerAlarm speaker = open(OtherSettingsscheduleSpeakerAlarm.class, "143456789");
        CameraSettingsJobsTest.await(() -> speaker.settingsLoaded);
        // The speaker toggle and the motion trigger are switched on before the repeat count is
        // chosen.
        speaker.findViewById(R.id.speakerTGBT).performClick();
        speaker.findViewById(R.id.motionCB).performClick();
        ((android.widget.Spinner) speaker.findViewById(R.id.alarm_loop_Spinner)).setSelection(3);
        // Runs the spinner's posted selection callback, so the screen records the new selection
        // before the update reads it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // This screen's save button shares the e-mail alarm screen's id.
        speaker.findViewById(R.id.emailalarm_update_button).performClick();
        // The screen closes once the save is done.
        CameraSettingsJobsTest.await(speaker::isFinishing);

        OtherSettingsscheduleSpeakerAlarm again = open(OtherSettingsscheduleSpeakerAlarm.class, "143456789");
        CameraSettingsJobsTest.await(() -> again.settingsLoaded);
        // With motion chosen the trigger type reads back as 1, and spinner index 3 reads back as 4
        // repeats.
        assertEquals(1, again.speakerSettings.SpeakerTriggerType);
        assertEquals(4, again.speakerSettings.SpeakerSensitivyit);
    }

    /** Schedule -> e-mail alarm: mail sent on motion to a recipient, with motion and sound sensitivities of the ten levels, reads back. */
    @Test
    public void emailAlarmReadsBack() throws Exception {
        // settingsLoaded marks the end of the e-mail screen's first read.
        OtherSettingsscheduleEmailAlarm email = open(OtherSettingsscheduleEmailAlarm.class, "153456789");
        CameraSettingsJobsTest.await(() -> email.settingsLoaded);
        // E-mail alarm on, the motion trigger, and sending mail are all switched on before the
        // recipient is typed.
        email.findViewById(R.id.emailTGBT).performClick();
        email.findViewById(R.id.motionCB).performClick();
        email.findViewById(R.id.sendTGBT).performClick();
        // The recipient goes into the first address field, which reads back as email1.
        email.email1Edit.setText("porch@example.com");
        ((android.widget.Spinner) email.findViewById(R.id.emailSpinner)).setSelection(7); // motion sensitivity 8 of 10
        ((android.widget.Spinner) email.findViewById(R.id.soundSpinner)).setSelection(9); // sound sensitivity 10
        // Lets both spinners' posted selection callbacks run before the save reads them.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        email.findViewById(R.id.emailalarm_update_button).performClick();
        // The screen closes after the save.
        CameraSettingsJobsTest.await(email::isFinishing);

        // A fresh screen loads everything back from the camera for the same id.
        OtherSettingsscheduleEmailAlarm again = open(OtherSettingsscheduleEmailAlarm.class, "153456789");
        CameraSettingsJobsTest.await(() -> again.settingsLoaded);
        assertEquals("porch@example.com", again.settings.email1);
        // The alarm and the motion trigger each read back as 1 because both were switched on.
        assertEquals(1, again.settings.emailAlarm);
        assertEquals(1, again.settings.motionTriggerType);
        // Index 7 maps to 8 and index 9 maps to 10, one more than the index each time.
        assertEquals(8, again.settings.motionSensitivyit);
        assertEquals(10, again.settings.soundSensitivyit);
        // The sound spinner shows the item "10", so the loaded value also picks the right spinner
        // row.
        assertEquals("10", ((android.widget.Spinner) again.findViewById(R.id.soundSpinner)).getSelectedItem().toString());
    }

    /** Schedule (camera without Z-Wave): a schedule added, set every Monday and saved, reads back. */
    @Test
    public void scheduleAddedReadsBack() throws Exception {
        // otherSettings is a static field on the list screen; clearing it makes the next wait stop
        // only on this screen's own load and not on a value left by an earlier test.
        ScheduleingListPageZ.otherSettings = null;
        // Camera id 113456780 has no schedule support v2 set, so adding goes straight to the
        // editor without a name prompt.
        ScheduleingListPageZ list = open(ScheduleingListPageZ.class, "113456780");
        // The list screen is ready once its load has set otherSettings.
        CameraSettingsJobsTest.await(() -> ScheduleingListPageZ.otherSettings != null);
        list.findViewById(R.id.add_schedule_btn).performClick();
        // The add button starts the editor, which next hands back as a live activity.
        ScheduleingEventSeleteZ editor = CameraVideoSettingsTest.next(list, ScheduleingEventSeleteZ.class);
        // Weekly repeat is chosen before the day, and Monday is the only day ticked.
        editor.findViewById(R.id.every_week).performClick();
        editor.findViewById(R.id.day_mon).performClick();
        editor.findViewById(R.id.save_button).performClick();
        // Returns from the editor to the list, and loaded() then waits for the list's loading
        // dialog to close.
        CameraVideoSettingsTest.back(list, editor);
        loaded();

        // Cleared again so that the second list screen's own load is the one awaited.
        ScheduleingListPageZ.otherSettings = null;
        ScheduleingListPageZ again = open(ScheduleingListPageZ.class, "113456780");
        CameraSettingsJobsTest.await(() -> ScheduleingListPageZ.otherSettings != null);
        // Exactly one schedule exists for this id, the one added above.
        assertEquals(1, again.adapter.count);
        // Weekly repeat reads back as repeatMode 2, and Monday alone gives weekMask 1.
        assertEquals(2, unnamed.ScheduleData.schedule_list.get(0).repeatMode);
        assertEquals(1, unnamed.ScheduleData.schedule_list.get(0).weekMask);
    }

    /** Schedule, form v2 (support_schedule_v2 1): a schedule named, set every Monday and saved, reads back with its name. */
    @Test
    public void scheduleV2NamedReadsBack() throws Exception {
        // The camera data is built once and changed before opening, so both screens see v2
        // support.
        unnamed.CameraData v2 = CameraVideoSettingsTest.camera("213456780");
        // With support_schedule_v2 set to 1, adding a schedule first asks for a name in a dialog.
        v2.support_schedule_v2 = 1;
        ScheduleingListPageZ.otherSettings = null;
        ScheduleingListPageZ list = open(ScheduleingListPageZ.class, v2);
        CameraSettingsJobsTest.await(() -> ScheduleingListPageZ.otherSettings != null);
        list.findViewById(R.id.add_schedule_btn).performClick();
        // The name prompt is the latest dialog shown by the add button.
        android.app.AlertDialog name = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.node_name)).setText("Porch");
        // Confirming the name starts the editor; idling the main looper lets that start take place
        // before next looks for it.
        name.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // From here the editor steps match the non-named schedule test.
        ScheduleingEventSeleteZ editor = CameraVideoSettingsTest.next(list, ScheduleingEventSeleteZ.class);
        editor.findViewById(R.id.every_week).performClick();
        editor.findViewById(R.id.day_mon).performClick();
        editor.findViewById(R.id.save_button).performClick();
        // Returns to the list and waits for its loading dialog to close.
        CameraVideoSettingsTest.back(list, editor);
        loaded();

        // Cleared so the wait below sees only the second screen's load.
        ScheduleingListPageZ.otherSettings = null;
        ScheduleingListPageZ again = open(ScheduleingListPageZ.class, v2);
        CameraSettingsJobsTest.await(() -> ScheduleingListPageZ.otherSettings != null);
        assertEquals(1, again.adapter.count);
        // The name typed in the prompt is stored with the schedule along with its repeat settings.
        assertEquals("Porch", unnamed.ScheduleData.schedule_list.get(0).name);
        assertEquals(2, unnamed.ScheduleData.schedule_list.get(0).repeatMode);
        assertEquals(1, unnamed.ScheduleData.schedule_list.get(0).weekMask);
    }

    /** Turns the camera's Wi-Fi on with the screen's box: the scan, then the save it hands on to 100 ms later. */
    static void wifiOn(OtherSettingsnetwork wifi) throws InterruptedException {
        // Ticking the box starts a scan with a loading dialog, which the first loaded() waits out.
        wifi.findViewById(R.id.wifi_state_cb).performClick();
        // Waits for the scan's dialog before moving the clock.
        loaded();
        // Moving the main looper's clock one second runs the save queued 100 ms after the scan and
        // lets the box take taps again.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the box takes taps again after a second
        // Waits for the save's loading dialog to close.
        loaded();
    }

    /** OtherSettings -> network -> Wi-Fi (the row the camera's model answer shows): the access point the camera sees, picked with its password, reads back. */
    @Test
    public void wifiAccessPointPickedReadsBack() throws Exception {
        // Makes HomeNet visible to the camera's scan; the call takes no camera id.
        camera.seeAccessPoint("HomeNet", 80, 2);
        // Reaches the Wi-Fi screen through OtherSettings for camera 163456789, opened with 62,
        // taking the network section at index 1 and its Wi-Fi security row.
        OtherSettingsnetwork wifi = OtherSettingsJobsTest.open(OtherSettingsJobsTest.openOtherSettings("163456789", 62), 1,
                R.string.network_wifiSecurity, OtherSettingsnetwork.class);
        // networkInfo is set by the screen's first read.
        CameraSettingsJobsTest.await(() -> wifi.networkInfo != null);
        wifiOn(wifi);
        // The first row of the scan list is built through the adapter so its name view can be
        // clicked.
        android.view.View row = wifi.adapter.getView(0, null, wifi.getListView());
        row.findViewById(R.id.network_name).performClick();
        // Tapping the name opens the password prompt as the latest alert dialog.
        android.app.AlertDialog password = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) password.findViewById(R.id.pw)).setText("secret-key");
        password.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The join is done once the selected access point label shows HomeNet.
        CameraSettingsJobsTest.await(() -> "HomeNet".equals(wifi.selectedApText.getText().toString()));

        // The second screen is opened directly for the same camera id.
        OtherSettingsnetwork again = open(OtherSettingsnetwork.class, "163456789");
        CameraSettingsJobsTest.await(() -> again.networkInfo != null);
        loaded(); // the first read has Wi-Fi on alone (item 90); the scan it starts reads the SSID
        assertEquals("HomeNet", again.networkInfo.wifi_ssid);
        assertEquals("secret-key", again.networkInfo.wifi_wpa_key);
    }

    /** Network -> Wi-Fi -> add an access point: the one added by hand, picked with its password, reads back. */
    @Test
    public void wifiAccessPointAddedReadsBack() throws Exception {
        // Makes Neighbour visible so the scan list has at least one entry before the manual add.
        camera.seeAccessPoint("Neighbour", 40, 2);
        // Id 173456789 belongs to this test only.
        OtherSettingsnetwork wifi = open(OtherSettingsnetwork.class, "173456789");
        CameraSettingsJobsTest.await(() -> wifi.networkInfo != null);
        wifiOn(wifi);
        android.widget.ListView list = wifi.getListView();
        // The ListView's own adapter counts the footer, so its last position is the
        // add-access-point footer, not a scanned network.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick(); // the list's footer
        // The footer starts the add screen, which next returns as a live activity.
        OtherSettingsnetworkWifiAddAP add = CameraVideoSettingsTest.next(wifi, OtherSettingsnetworkWifiAddAP.class);
        add.ssidEditText.setText("Hidden");
        // WPA is chosen as the added network's security before adding.
        add.findViewById(R.id.network_wifi_wpa_rb).performClick();
        add.findViewById(R.id.network_wifi_add_bt).performClick();
        // Returning to the Wi-Fi screen delivers the added network, and it becomes the last row of
        // the screen's own adapter.
        CameraVideoSettingsTest.back(wifi, add);
        // wifi.adapter.count excludes the footer, so count - 1 is the newly added row.
        android.view.View row = wifi.adapter.getView(wifi.adapter.count - 1, null, wifi.getListView());
        row.findViewById(R.id.network_name).performClick();
        // Clicking the added row's name opens the same password prompt used for scanned networks.
        android.app.AlertDialog password = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) password.findViewById(R.id.pw)).setText("hidden-key");
        password.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Done once the selected label shows Hidden.
        CameraSettingsJobsTest.await(() -> "Hidden".equals(wifi.selectedApText.getText().toString()));

        OtherSettingsnetwork again = open(OtherSettingsnetwork.class, "173456789");
        CameraSettingsJobsTest.await(() -> again.networkInfo != null);
        loaded(); // the first read has Wi-Fi on alone (item 90); the scan it starts reads the SSID
        // The manually added SSID is what the camera stores.
        assertEquals("Hidden", again.networkInfo.wifi_ssid);
    }

    /** Network -> Wi-Fi -> the connected network's addresses: a static address saved reads back. */
    @Test
    public void wifiStaticAddressReadsBack() throws Exception {
        // Opens the addresses page directly with the extras the Wi-Fi list passes: DHCP on and
        // every address at 0.0.0.0.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OtherSettingsnetworkWifiScanInfo.class)
                .putExtra("CameraData", CameraVideoSettingsTest.camera("183456789"))
                .putExtra("admin_account", "admin").putExtra("admin_pw", "pw").putExtra("wifi_dhcp", 1)
                .putExtra("wifi_ip_addr", "0.0.0.0").putExtra("wifi_subnetmast", "0.0.0.0").putExtra("wifi_getway", "0.0.0.0")
                .putExtra("wifi_dns1", "0.0.0.0").putExtra("wifi_dns2", "0.0.0.0");
        // Built and set up like any other screen, but from this hand-made intent.
        OtherSettingsnetworkWifiScanInfo info = Robolectric.buildActivity(OtherSettingsnetworkWifiScanInfo.class, open).setup().get();
        // Static mode comes first so the typed addresses are the ones saved.
        info.findViewById(R.id.network_static_radio).performClick();
        ((EditText) info.findViewById(R.id.network_IPAddress_editText)).setText("10.0.0.7");
        ((EditText) info.findViewById(R.id.network_sub_mask_textView_editText)).setText("255.0.0.0");
        ((EditText) info.findViewById(R.id.network_Default_gateway_editText)).setText("10.0.0.1");
        ((EditText) info.findViewById(R.id.network_PreDnsServer_editText)).setText("10.0.0.1");
        ((EditText) info.findViewById(R.id.network_AltemateDnsServer_editText)).setText("1.1.1.1");
        // Saving closes the page, which the next wait uses.
        info.findViewById(R.id.network_wired_update).performClick();
        CameraSettingsJobsTest.await(info::isFinishing);

        // Checks the camera directly instead of reopening a screen: the request for camera
        // 183456789, with the same 100 that factorySetting uses, is parsed into a NetworkInfo2.
        unnamed.NetworkInfo2 read = new unnamed.NetworkInfo2();
        read.Parse(new SettingsRequest(100, "183456789", "admin", "pw").exchange());
        assertEquals("10.0.0.7", read.wifi_ip_addr);
        // wifi_dhcp reads 0 because static mode was saved.
        assertEquals(0, read.wifi_dhcp);
    }

    /** Network -> Wi-Fi, the camera on a network with a static address: the connected row's settings icon opens its addresses page showing that address. */
    @Test
    public void wifiConnectedAddressShown() throws Exception {
        // Makes CornerNet visible to the scan so the list has a row for it.
        camera.seeAccessPoint("CornerNet", 70, 2);
        // Seeds camera 185456789's stored values under item numbers 90 to 126 before the screen
        // first reads them.
        camera.factorySetting("185456789", 100, 90, new byte[]{0, 0, 0, 1});
        // Strings are stored with a trailing zero byte.
        camera.factorySetting("185456789", 100, 91, "CornerNet\0".getBytes());
        camera.factorySetting("185456789", 100, 92, new byte[]{0, 0, 0, 2});
        camera.factorySetting("185456789", 100, 96, "corner-key\0".getBytes());
        camera.factorySetting("185456789", 100, 125, new byte[]{0, 0, 0, 0});
        // These four bytes are what the addresses page must show as 10.0.0.9.
        camera.factorySetting("185456789", 100, 126, new byte[]{10, 0, 0, 9});
        OtherSettingsnetwork wifi = open(OtherSettingsnetwork.class, "185456789");
        CameraSettingsJobsTest.await(() -> wifi.networkInfo != null);
        // Waits for the scan started by the first read, which fills in the SSID.
        loaded(); // the first read has Wi-Fi on alone (item 90); the scan it starts reads the SSID
        // The row is found by its name rather than by position, so other access points seen by the
        // shared camera can't shift it.
        android.view.View row = null;
        for (int i = 0; row == null && i < wifi.adapter.count; i++) {
            android.view.View view = wifi.adapter.getView(i, null, wifi.getListView());
            if ("CornerNet".equals(((android.widget.TextView) view.findViewById(R.id.network_name)).getText().toString())) row = view;
        }
        // The settings icon on the connected row opens the addresses page.
        row.findViewById(R.id.network_settings).performClick();
        OtherSettingsnetworkWifiScanInfo info = CameraVideoSettingsTest.next(wifi, OtherSettingsnetworkWifiScanInfo.class);
        // The page shows the stored address as dotted text.
        assertEquals("10.0.0.9", text(info, R.id.network_IPAddress_editText));
    }

    /** Network -> Wi-Fi -> the connected network's addresses: an address of three parts, saved from the back prompt, is refused on the page. */
    @Test
    public void wifiShortAddressRefused() throws Exception {
        // Same hand-made intent as the static-address test, for a different camera id.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OtherSettingsnetworkWifiScanInfo.class)
                .putExtra("CameraData", CameraVideoSettingsTest.camera("184456789"))
                .putExtra("admin_account", "admin").putExtra("admin_pw", "pw").putExtra("wifi_dhcp", 1)
                .putExtra("wifi_ip_addr", "0.0.0.0").putExtra("wifi_subnetmast", "0.0.0.0").putExtra("wifi_getway", "0.0.0.0")
                .putExtra("wifi_dns1", "0.0.0.0").putExtra("wifi_dns2", "0.0.0.0");
        // The page starts with DHCP on and zeroed addresses.
        OtherSettingsnetworkWifiScanInfo info = Robolectric.buildActivity(OtherSettingsnetworkWifiScanInfo.class, open).setup().get();
        // Static mode is chosen, then an address of only three parts is typed.
        info.findViewById(R.id.network_static_radio).performClick();
        ((EditText) info.findViewById(R.id.network_IPAddress_editText)).setText("10.0.7");
        // Leaving the page brings up a save prompt, and its positive button saves.
        info.onBackPressed();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted check so the error dialog exists before it is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The newest alert dialog carries the format error text, and the page stays open instead
        // of finishing.
        assertEquals(info.getString(R.string.ip_address_format_error),
                String.valueOf(org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals(false, info.isFinishing());
    }

    /** Network -> Wi-Fi: Wi-Fi turned on, then off again, reads back off. */
    @Test
    public void wifiTurnedOffReadsBack() throws Exception {
        // Id 193456789 belongs to this test only.
        OtherSettingsnetwork wifi = open(OtherSettingsnetwork.class, "193456789");
        CameraSettingsJobsTest.await(() -> wifi.networkInfo != null);
        // The box is kept as a reference so it can be unticked after wifiOn.
        android.widget.CheckBox enabled = wifi.findViewById(R.id.wifi_state_cb);
        wifiOn(wifi);
        // Unticking after Wi-Fi was saved on sends the off state, and loaded() waits for that
        // save.
        enabled.performClick();
        loaded();

        // The fresh screen reads the camera's state.
        OtherSettingsnetwork again = open(OtherSettingsnetwork.class, "193456789");
        CameraSettingsJobsTest.await(() -> again.networkInfo != null);
        // Both the stored flag and the checkbox show Wi-Fi off.
        assertEquals(0, again.networkInfo.wifi_enabled);
        assertEquals(false, ((android.widget.CheckBox) again.findViewById(R.id.wifi_state_cb)).isChecked());
    }

    /**
     * Schedule -> e-mail alarm with no mail sent: the motion trigger alone (its own request) reads back, with its motion
     * and sound sensitivities (read after the e-mail texts, which the camera never had).
     */
    @Test
    public void alarmTriggerWithoutMailReadsBack() throws Exception {
        // Id 163456780 is used only here, and no mail address is ever set for it.
        OtherSettingsscheduleEmailAlarm email = open(OtherSettingsscheduleEmailAlarm.class, "163456780");
        CameraSettingsJobsTest.await(() -> email.settingsLoaded);
        // E-mail alarm and motion are switched on, but sending mail is left off.
        email.findViewById(R.id.emailTGBT).performClick();
        email.findViewById(R.id.motionCB).performClick();
        ((android.widget.Spinner) email.findViewById(R.id.emailSpinner)).setSelection(7); // motion sensitivity 8 of 10
        ((android.widget.Spinner) email.findViewById(R.id.soundSpinner)).setSelection(9); // sound sensitivity 10
        // Lets the spinners' posted selection callbacks run before the save reads them.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        email.findViewById(R.id.emailalarm_update_button).performClick();
        // The screen closes once saved.
        CameraSettingsJobsTest.await(email::isFinishing);

        // A fresh screen loads the trigger and the sensitivities back.
        OtherSettingsscheduleEmailAlarm again = open(OtherSettingsscheduleEmailAlarm.class, "163456780");
        CameraSettingsJobsTest.await(() -> again.settingsLoaded);
        assertEquals(1, again.settings.motionTriggerType);
        // emailAlarm reads 0 because sending mail was not switched on, yet the motion trigger
        // still reads 1.
        assertEquals(0, again.settings.emailAlarm);
        // Index 7 maps to 8 and index 9 maps to 10, as in the mail test.
        assertEquals(8, again.settings.motionSensitivyit);
        assertEquals(10, again.settings.soundSensitivyit);
        assertEquals("10", ((android.widget.Spinner) again.findViewById(R.id.soundSpinner)).getSelectedItem().toString());
    }

    /** Schedule -> SD card recording -> format: the card reads back all free. */
    @Test
    public void sdCardFormattedReadsBackFree() throws Exception {
        // Gives camera 173456780 a card of 1000 with 400 free, the 400 checked below.
        camera.insertSdCard("173456780", 1000, 400);
        OtherSettingsscheduleSD sd = open(OtherSettingsscheduleSD.class, "173456780");
        CameraSettingsJobsTest.await(() -> sd.sdInfo != null);
        assertEquals(400, sd.sdInfo.sd_size_avaialble);
        // Format asks for confirmation; the positive button starts it.
        sd.findViewById(R.id.format_sdcard).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the format's loading dialog to close.
        loaded();
        // five seconds after the format the screen reads the card again
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        // The five-second reread runs off the test thread, so the test waits until the free size
        // reaches 1000.
        CameraSettingsJobsTest.await(() -> sd.sdInfo.sd_size_avaialble == 1000);
        assertEquals(1000, sd.sdInfo.sd_size_avaialble);
        // With all 1000 free, the used text shows 1000 − 1000 = 0 as 0MB.
        assertEquals("0MB", ((android.widget.TextView) sd.findViewById(R.id.sd_used)).getText().toString());
    }
}
