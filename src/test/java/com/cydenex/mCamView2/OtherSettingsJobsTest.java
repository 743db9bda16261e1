package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.app.AlertDialog;
import android.widget.ExpandableListView;

import com.cydenex.mCamView2.lte.LTESettingActivity;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import gssc.CameraSettingsDevice;
import gssc.Engine;
import gssc.TestEngine;
import gssc.ZwaveGateway;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import unnamed.Base64Util;

/** The screens under a camera's other settings, each opened from OtherSettings, against the engine's stand-in camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtherSettingsJobsTest {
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

    /** The camera picked on the home page (model 62: privacy mode; function bits: time lapse, storage), then OtherSettings as its info page opens it. */
    static OtherSettings openOtherSettings(String camId, int model) {
        OtherSettings settings = startOtherSettings(camId, model);
        ZwaveScreens.until(() -> settings.childTitles != null);
        return settings;
    }

    /** OtherSettings opened for the camera with the saved account admin / pw, before the camera answers. */
    static OtherSettings startOtherSettings(String camId, int model) {
        return startOtherSettings(camId, model, "admin");
    }

    /** OtherSettings opened for the camera with that saved account (none: "", it asks for the login) and password pw. */
    static OtherSettings startOtherSettings(String camId, int model, String account) {
        Base64Util.init(RuntimeEnvironment.getApplication());
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().modules(Realm.getDefaultModule()).build());
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.delete(SelectCameraInfo.class);
            CameraInfo info = r.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if (info == null) info = r.createObject(CameraInfo.class, camId);
            info.setName("Porch");
            info.setModel_id(model);
            info.setSave_account(account);
            info.setSave_password("pw");
            info.setFunction_bits(new byte[]{0, 0, 0x20, 0, 0, 0, 0x04});
            r.createObject(SelectCameraInfo.class).setCameraInfo(info);
        });
        return Robolectric.buildActivity(OtherSettings.class).setup().get();
    }

    /** Clicks the row of that title in the group, as a person does; returns the screen it opens. */
    static <T extends Activity> T open(OtherSettings settings, int group, int title, Class<T> screen) {
        ExpandableListView list = settings.settingsList;
        list.expandGroup(group);
        shadowOf(list).populateItems();
        int child = settings.childTitles.get(group).indexOf(settings.getString(title));
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        shadowOf(list).performItemClick(flat);
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    /** Clicks the group of that title, as a person does; returns what it starts. */
    static Intent openGroup(OtherSettings settings, int title) {
        ExpandableListView list = settings.settingsList;
        shadowOf(list).populateItems();
        int group = settings.groupTitles.indexOf(settings.getString(title));
        shadowOf(list).performItemClick(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)));
        return shadowOf(settings).getNextStartedActivity();
    }

    /** Privacy mode: the switch saved on reads back on. */
    @Test
    public void privacyModeSavedReadsBack() throws Exception {
        OtherSettings settings = openOtherSettings("623456789", 62);
        OtherSettingsPrivacyMode screen = open(settings, 2, R.string.g2_privacy_mode_title, OtherSettingsPrivacyMode.class);
        ZwaveScreens.until(() -> !screen.progressDialog.isShowing());
        assertEquals(false, screen.binding.privacyToggle.isChecked());
        screen.binding.privacyToggle.setChecked(true);
        screen.binding.saveButton.performClick();
        ZwaveScreens.until(screen::isFinishing);
        assertTrue(screen.isFinishing());

        OtherSettingsPrivacyMode again = open(settings, 2, R.string.g2_privacy_mode_title, OtherSettingsPrivacyMode.class);
        ZwaveScreens.until(() -> again.binding.privacyToggle.isChecked());
        assertTrue(again.binding.privacyToggle.isChecked());
    }
    /** Network -> LTE settings (model 213): the camera's settings read with no error; an edited APN is saved and reads back. */
    @Test
    public void lteApnSavedReadsBack() {
        OtherSettings settings = openOtherSettings("213456789", 213);
        LTESettingActivity screen = open(settings, 1, R.string.network_lte_setting, LTESettingActivity.class);
        ZwaveScreens.until(() -> "ERROR".equals(screen.binding.statusTextView.getText().toString())); // SIM state, the read's last entry
        screen.binding.passwordView.setText("internet.lte"); // the APN
        screen.findViewById(R.id.network_wired_update).performClick();
        ZwaveScreens.until(screen::isFinishing);

        LTESettingActivity again = open(settings, 1, R.string.network_lte_setting, LTESettingActivity.class);
        ZwaveScreens.until(() -> "internet.lte".equals(again.binding.passwordView.getText().toString()));
        ZwaveScreens.until(() -> "ERROR".equals(again.binding.statusTextView.getText().toString()));
        String failed = again.getString(R.string.get_settings_failed);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AlertDialog && failed.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
    }

    /** AWS recording: the switch saved on reads back on. */
    @Test
    public void awsRecordingSavedReadsBack() {
        OtherSettings settings = openOtherSettings("211456789", 211);
        OtherSettingsAwsSetting screen = open(settings, 2, R.string.aws_recording, OtherSettingsAwsSetting.class);
        ZwaveScreens.until(() -> !screen.progressDialog.isShowing());
        screen.binding.awsToggle.setChecked(true);
        screen.binding.saveButton.performClick();
        ZwaveScreens.until(screen::isFinishing);

        OtherSettingsAwsSetting again = open(settings, 2, R.string.aws_recording, OtherSettingsAwsSetting.class);
        ZwaveScreens.until(() -> again.binding.awsToggle.isChecked());
    }

    /** Time lapse: the interval, frame rate and recording saved read back. */
    @Test
    public void timeLapseSavedReadsBack() {
        OtherSettings settings = openOtherSettings("723456789", 62);
        OtherSettingsTimeLapse screen = open(settings, 2, R.string.time_lapse_title, OtherSettingsTimeLapse.class);
        ZwaveScreens.until(() -> screen.intervalEdit != null);
        screen.intervalEdit.setText("60");
        screen.fpsEdit.setText("24");
        screen.recordToggle.setChecked(true);
        screen.updateButton.performClick();
        ZwaveScreens.until(screen::isFinishing);

        OtherSettingsTimeLapse again = open(settings, 2, R.string.time_lapse_title, OtherSettingsTimeLapse.class);
        ZwaveScreens.until(() -> again.intervalEdit != null);
        assertEquals("60", again.intervalEdit.getText().toString());
        assertEquals("24", again.fpsEdit.getText().toString());
        assertTrue(again.recordToggle.isChecked());
    }

    /** Reboot: confirmed, the camera takes the request and the screen tells the camera restarts. */
    @Test
    public void rebootConfirmedIsDone() {
        OtherSettings settings = openOtherSettings("823456789", 62);
        OtherSettingsReboot screen = open(settings, 3, R.string.menu_reboot, OtherSettingsReboot.class);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(() -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals(screen.getString(R.string.admin_date_changingTimezoneWillHaveTheDeviceRestartForApplyingTheChange),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
    /** Admin time: the zone picked from the time zone row reads back on the admin time screen. */
    @Test
    public void adminTimeZoneReadsBack() {
        OtherSettings settings = openOtherSettings("923456789", 62);
        OtherSettingsadminTimeInfo screen = open(settings, 3, R.string.admin_date_time, OtherSettingsadminTimeInfo.class);
        ZwaveScreens.until(() -> screen.timeInfo != null);
        screen.findViewById(R.id.admin_timezone_value).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        CitiesActivity cities = Robolectric.buildActivity(CitiesActivity.class, pick).setup().get();
        android.widget.ListView list = cities.findViewById(R.id.cities_list);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(21);
        ZwaveScreens.until(cities::isFinishing);

        OtherSettingsadminTimeInfo again = open(settings, 3, R.string.admin_date_time, OtherSettingsadminTimeInfo.class);
        ZwaveScreens.until(() -> again.timeInfo != null);
        assertEquals(22, again.timeInfo.time_zone);
        assertEquals(again.timezoneNames[21], ((android.widget.TextView) again.findViewById(R.id.other_admin_time_info)).getText().toString());
    }

    /** A saved admin password the camera no longer takes: it refuses with reason 26, OtherSettings says so and its OK asks for the login. */
    @Test
    public void refusedSavedPasswordAsksForLogin() {
        camera.factorySetting("193456789", 124, 109, "admin\0".getBytes());
        camera.factorySetting("193456789", 124, 110, "secret\0".getBytes());
        OtherSettings settings = startOtherSettings("193456789", 62);
        ZwaveScreens.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && settings.getString(R.string.usernameerror).equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.username_edit) != null); // the login dialog
        assertTrue(settings.childTitles == null && !settings.isFinishing());
    }

    /** Information (the first row): the page shows the address the camera reports. */
    @Test
    public void informationShowsCamera() {
        OtherSettings settings = openOtherSettings("133456789", 62);
        ExpandableListView list = settings.settingsList;
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        Intent opened = shadowOf(settings).getNextStartedActivity();
        OtherSettingsinformation screen = Robolectric.buildActivity(OtherSettingsinformation.class, opened).setup().get();
        ZwaveScreens.until(() -> screen.currentIP_tv != null);
        assertEquals("127.0.0.1", screen.currentIP_tv.getText().toString());
    }

    /** A gateway's online/offline push switched on and updated (the internet check answered): the gateway keeps the events and the phone's token. */
    @Test
    public void gatewayOnlinePushUpdated() throws Exception {
        ZwaveGateway.Gateway gateway = ZwaveGateway.registered().gateway("201456789");
        OtherSettings settings = openOtherSettings("201456789", 200);
        try (java.net.ServerSocket dns = new java.net.ServerSocket(53, 1, InetAddress.getByName("127.0.0.1"))) {
            settings.pushOnlineToggle.setChecked(true);
            settings.updateButton.performClick();
            ZwaveScreens.until(() -> settings.getString(R.string.success_update_push_setting).equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(0x6000, java.nio.ByteBuffer.wrap(gateway.push.get(166)).getInt());
        assertEquals(SplashScreen.pushToken + "\0", new String(gateway.push.get(165)));
    }

    /** Firmware upgrade: the camera reports its download, which fails from an FTP server it cannot reach. */
    @Test
    public void upgradeReportsDownloadError() {
        OtherSettings settings = openOtherSettings("143456789", 62);
        OtherSettingsUpgrade screen = open(settings, 3, R.string.admin_upgrade, OtherSettingsUpgrade.class);
        screen.ftpEditText.setText("127.0.0.9");
        screen.unameEditText.setText("ftp");
        screen.passwordEditText.setText("ftp");
        screen.filenameEditText.setText("fw.bin");
        screen.findViewById(R.id.admin_upgrade).performClick();
        ZwaveScreens.until(() -> screen.upgrade_status == 9);
    }
    /**
     * Admin login (the phone on the camera's network), after logging in to OtherSettings: the account shows as typed; the
     * admin password and video password saved read back; logging in again, the new password is taken and the old one refused.
     */
    @Test
    public void adminLoginSavedReadsBack() throws Exception {
        phoneOnCameraNetwork();
        OtherSettings settings = logIn(startOtherSettings("153456789", 62, ""), "owner", "Oak-1");
        ZwaveScreens.until(() -> settings.childTitles != null);
        OtherSettingsAdminLogin screen = openAdminLogin(settings);
        assertEquals("owner", screen.userField.getText());
        screen.adminPwField.setText("Birch-2291");
        screen.adminPwConfirmField.setText("Birch-2291");
        screen.videoPwField.setText("video2");
        screen.updateButton.performClick();
        ZwaveScreens.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        settings.onActivityResult(1, Activity.RESULT_OK, shadowOf(screen).getResultIntent());

        OtherSettingsAdminLogin again = openAdminLogin(settings);
        assertEquals("Birch-2291", again.adminPwField.getText());
        assertEquals("video2", again.videoPwField.getText());

        OtherSettings old = logIn(startOtherSettings("153456789", 62, ""), "owner", "Oak-1");
        ZwaveScreens.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && old.getString(R.string.usernameerror).equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        assertTrue(old.childTitles == null);
        OtherSettings changed = logIn(startOtherSettings("153456789", 62, ""), "owner", "Birch-2291");
        ZwaveScreens.until(() -> changed.childTitles != null);
    }

    /** OtherSettings' login dialog (no account saved): the account and password typed, then OK. */
    static OtherSettings logIn(OtherSettings settings, String account, String password) {
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) login.findViewById(R.id.username_edit)).setText(account);
        ((android.widget.EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return settings;
    }

    /** Admin login: a confirmation that differs from the new admin password is refused on the page; the camera keeps its password. */
    @Test
    public void adminPasswordConfirmationMustMatch() throws Exception {
        phoneOnCameraNetwork();
        OtherSettingsAdminLogin screen = openAdminLogin(openOtherSettings("154456789", 62));
        screen.adminPwField.setText("newpw");
        screen.adminPwConfirmField.setText("newpx");
        screen.videoPwField.setText("video2");
        screen.updateButton.performClick();
        assertEquals(screen.getString(R.string.admin_login_pwConfirm_error), String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
        assertTrue(!screen.isFinishing());
        assertEquals("pw", new String(camera.setting("154456789", 124, 110)).replace("\0", ""));
    }

    /**
     * Admin login for a camera whose admin password is longer than the page's limit of 18: a letter typed after it is
     * not taken, and the field keeps the camera's password.
     */
    @Test
    public void adminPasswordLongerThanLimitTakesNoMore() throws Exception {
        phoneOnCameraNetwork();
        OtherSettings settings = logIn(startOtherSettings("155456789", 62, ""), "owner", "Maple-Birch-Oak-2291");
        ZwaveScreens.until(() -> settings.childTitles != null);
        OtherSettingsAdminLogin screen = openAdminLogin(settings);
        assertEquals("Maple-Birch-Oak-2291", screen.adminPwField.getText());
        screen.adminPwField.editText.getText().append("x");
        assertEquals("Maple-Birch-Oak-2291", screen.adminPwField.getText());
    }

    /** The phone on the camera's network (127.0.0.5/8), as the admin pages ask. */
    static void phoneOnCameraNetwork() throws Exception {
        phoneOnNetwork("127.0.0.5", 0xff); // 255.0.0.0
    }

    /** The phone's Wi-Fi address and netmask (DhcpInfo's byte order: 0xff is 255.0.0.0). */
    static void phoneOnNetwork(String address, int netmask) throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo phone = ShadowWifiInfo.newInstance();
        shadowOf(phone).setInetAddress(InetAddress.getByName(address));
        shadowOf(wifi).setConnectionInfo(phone);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.netmask = netmask;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    static OtherSettingsAdminLogin openAdminLogin(OtherSettings settings) {
        ExpandableListView list = settings.settingsList;
        list.expandGroup(3);
        shadowOf(list).populateItems();
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3,
                settings.childTitles.get(3).indexOf(settings.getString(R.string.admin_login))));
        shadowOf(list).performItemClick(flat);
        ZwaveScreens.until(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent opened = shadowOf(settings).getNextStartedActivity();
        OtherSettingsAdminLogin screen = Robolectric.buildActivity(OtherSettingsAdminLogin.class, opened).setup().get();
        ZwaveScreens.until(() -> screen.updateButton != null);
        return screen;
    }

    /** SMTP (from the e-mail alarm's SMTP row): the server entered, saved with the alarm, reads back. */
    @Test
    public void smtpServerSavedReadsBack() {
        OtherSettings settings = openOtherSettings("163456789", 62);
        OtherSettingsscheduleEmailAlarm alarm = open(settings, 2, R.string.schedule_Emailftp_alarm, OtherSettingsscheduleEmailAlarm.class);
        OtherSettingsSMTP smtp = openSmtp(alarm);
        alarm.findViewById(R.id.emailTGBT).performClick();
        alarm.findViewById(R.id.sendTGBT).performClick();
        ((android.widget.ToggleButton) smtp.findViewById(R.id.smtp_serverTGBT)).setChecked(false);
        smtp.serverEdit.setText("smtp.example.com");
        smtp.portEdit.setText("587");
        smtp.userEdit.setText("cam");
        smtp.pwEdit.setText("mailpw");
        smtp.findViewById(R.id.cancel).performClick();
        shadowOf(alarm).receiveResult(shadowOf(alarm).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(smtp).getResultIntent());
        alarm.email1Edit.setText("porch@example.com");
        alarm.updateButton.performClick();
        ZwaveScreens.until(alarm::isFinishing);

        OtherSettingsSMTP again = openSmtp(open(settings, 2, R.string.schedule_Emailftp_alarm, OtherSettingsscheduleEmailAlarm.class));
        assertEquals("smtp.example.com", again.serverEdit.getText().toString());
        assertEquals("587", again.portEdit.getText().toString());
        assertEquals("cam", again.userEdit.getText().toString());
    }

    /** SMTP: the port field cleared, then cancel: the screen closes with the port it had. */
    @Test
    public void smtpClearedPortKeepsPort() {
        OtherSettingsSMTP smtp = openSmtp(open(openOtherSettings("165456789", 62), 2, R.string.schedule_Emailftp_alarm, OtherSettingsscheduleEmailAlarm.class));
        int port = Integer.parseInt(smtp.portEdit.getText().toString());
        smtp.portEdit.setText("");
        smtp.findViewById(R.id.cancel).performClick();
        assertTrue(smtp.isFinishing());
        assertEquals(port, shadowOf(smtp).getResultIntent().getIntExtra("smtp_port", -1));
    }

    /** E-mail and speaker alarms opened with the camera alone (their support query first), the camera not answering: an error, whose OK closes the screen. */
    @Test
    public void alarmSupportQueryUnansweredShowsError() throws Exception {
        OtherSettings settings = openOtherSettings("166456789", 62);
        for (Class<? extends Activity> page : java.util.Arrays.asList(OtherSettingsscheduleEmailAlarm.class, OtherSettingsscheduleSpeakerAlarm.class)) {
            Intent opened = new Intent(settings, page).putExtra("CameraData", settings.cameraData);
            android.app.Dialog before = ShadowDialog.getLatestDialog();
            Engine.native_end();
            try {
                Activity alarm = Robolectric.buildActivity(page, opened).setup().get();
                Thread.sleep(10000); // the query's time-out
                ZwaveScreens.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
                AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
                assertEquals(alarm.getString(R.string.getsettings_get_Other_settings_failed), shadowOf(error).getMessage().toString());
                error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                ZwaveScreens.until(alarm::isFinishing);
            } finally {
                TestEngine.start();
            }
        }
    }

    static OtherSettingsSMTP openSmtp(OtherSettingsscheduleEmailAlarm alarm) {
        ZwaveScreens.until(() -> alarm.settingsLoaded);
        alarm.findViewById(R.id.forwardArrow).performClick();
        return Robolectric.buildActivity(OtherSettingsSMTP.class, shadowOf(alarm).peekNextStartedActivity()).setup().get();
    }
}
