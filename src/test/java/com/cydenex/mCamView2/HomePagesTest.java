package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ToggleButton;

import com.cydenex.Geofenceing.GeofenceingActivity;
import com.cydenex.Geofenceing.LocationWithMap;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectSubCameraInfo;
import com.prolink2u.mLiveView.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import gssc.CameraSettingsDevice;
import gssc.Engine;
import gssc.TestEngine;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import media.MediaStoreProvider;
import unnamed.Base64Util;
import unnamed.CameraData;
import unnamed.FontLoader;
import unnamed.ZwaveShareData;

/** The home pages' jobs: the home list, a camera's info and settings pages and the pages they open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomePagesTest {
    static final CameraSettingsDevice settingsDevice = new CameraSettingsDevice();

    @BeforeClass
    public static void startEngine() throws Exception {
        Engine.register(settingsDevice);
        TestEngine.start();
    }

    @AfterClass
    public static void stopEngine() {
        Engine.native_end();
    }

    @Before
    public void freshApp() {
        Base64Util.init(RuntimeEnvironment.getApplication());
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().modules(Realm.getDefaultModule()).build());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    static CameraData camera(String id, String name) {
        CameraData c = new CameraData();
        c.camId = id;
        c.homeId = id;
        c.name = name;
        c.password = "pw";
        c.save_admin = 1;
        c.save_account = "admin";
        c.save_password = "pw";
        return c;
    }

    /** The home list reads the homes kept in the camera database and opens the first one's camera list. */
    @Test
    public void homeListOpensStoredHome() {
        FontLoader.clearDbUpgradeFlag(RuntimeEnvironment.getApplication()); // the old database was upgraded on an earlier run
        ZwaveShareData.instance().loadCamListFromDB2Array(RuntimeEnvironment.getApplication(), ""); // opens the database
        ZwaveShareData.instance().addCamera2DB(RuntimeEnvironment.getApplication(), camera("310000001", "Cottage"));
        NewHomeListPage home = Robolectric.buildActivity(NewHomeListPage.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Cottage", ((CameraData) next.getSerializableExtra("CameraData")).name);
    }

    /** The home list's forced admin password change, given a new username and no password: refused, the dialog asks again. */
    @Test
    public void forcedPasswordChangeRefusesEmptyPassword() {
        ZwaveShareData.instance().loadCamListFromDB2Array(RuntimeEnvironment.getApplication(), ""); // opens the database
        NewHomeListPage home = Robolectric.buildActivity(NewHomeListPage.class).setup().get();
        home.currentCamera = camera("310000031", "Den");
        home.createDialog(16).show();
        android.app.AlertDialog change = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) change.findViewById(R.id.username_edit)).setText("owner");
        change.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.authnotnull), String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    /** Camera list -> a camera's picture -> NewHomeCameraInfo: the name edited is handed back with the camera. */
    @Test
    public void cameraInfoSavesEditedName() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo info = new CameraInfo();
            info.setCamId("310000002");
            info.setName("Garage");
            info.setPassword("pw");
            r.createObject(SelectSubCameraInfo.class).setCameraInfo(r.copyToRealmOrUpdate(info)); // the camera the list selected
        });
        NewHomeMainPage.currentCamera = camera("310000002", "Home");
        ZwaveShareData.instance().camDataArrayList.clear();
        ZwaveShareData.instance().camDataArrayList.add(camera("310000002", "Garage")); // the home's cameras, as the home list leaves them
        NewHomeCameraInfo info = Robolectric.buildActivity(NewHomeCameraInfo.class,
                new Intent(RuntimeEnvironment.getApplication(), NewHomeCameraInfo.class).putExtra("CameraData", camera("310000002", "Garage"))).setup().get();
        assertEquals("Garage", info.cameraNameEdit.getText());
        info.cameraNameEdit.setText("Carport");
        info.findViewById(R.id.update_btn).performClick();
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        CameraData saved = (CameraData) shadowOf(info).getResultIntent().getSerializableExtra("CameraData");
        assertEquals("Carport", saved.name);
        assertEquals("310000002", saved.camId);
    }

    /** A gateway's home page (NewHomeMainPage) opens for the selected gateway and counts its home's cameras. */
    @Test
    public void gatewayHomePageOpens() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo gateway = new CameraInfo();
            gateway.setCamId("310000004");
            gateway.setName("Villa");
            gateway.setPassword("pw");
            r.delete(com.cydenex.viewmodel.models.SelectCameraInfo.class);
            r.createObject(com.cydenex.viewmodel.models.SelectCameraInfo.class).setCameraInfo(r.copyToRealmOrUpdate(gateway));
            CameraInfo camera = new CameraInfo();
            camera.setCamId("310000005");
            camera.setName("Porch");
            camera.setHomeId("310000004"); // a camera of the gateway's home
            r.copyToRealmOrUpdate(camera);
        });
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        assertEquals("310000004", NewHomeMainPage.currentCamera.camId);
        assertEquals("1", home.binding.cameraCountText.getText().toString());
        assertTrue(!home.isFinishing());
    }

    /** NormalSettings: the microphone switched off on the camera reads back off when the screen opens again. */
    @Test
    public void streamSettingsMicrophoneSavedReadsBack() throws Exception {
        ZwaveShareData.instance().cd_for_camList_item = camera("310000003", "Attic"); // as the camera's main page leaves it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NormalSettings.class).putExtra("CameraData", camera("310000003", "Attic"));
        NormalSettings settings = Robolectric.buildActivity(NormalSettings.class, open).setup().get();
        await(() -> settings.videoSettings != null);
        ToggleButton mic = settings.findViewById(R.id.microphone_ToggleButton);
        boolean was = mic.isChecked();
        mic.performClick();
        settings.findViewById(R.id.update_mobileSettings).performClick();
        await(settings::isFinishing);
        assertTrue(settings.isFinishing());

        NormalSettings again = Robolectric.buildActivity(NormalSettings.class, open).setup().get();
        await(() -> again.videoSettings != null);
        assertEquals(!was, ((ToggleButton) again.findViewById(R.id.microphone_ToggleButton)).isChecked());
    }

    /** Camera list -> the camera's main page (NewCameraMainPage) for that camera. */
    static NewCameraMainPage openMainPage(String camId, String name) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo camera = r.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if (camera == null) camera = r.createObject(CameraInfo.class, camId);
            camera.setHomeId(camId); // a camera of the camera list is its own home, as its add page sets it
            camera.setName(name);
            camera.setPassword(Base64Util.encode("pw".getBytes()));
            camera.setPath(RuntimeEnvironment.getApplication().getFileStreamPath(camId).toString()); // the camera's folder, as saving its settings left it
            new File(camera.getPath()).mkdir();
        });
        NewCameraListIntegrationPage list = Robolectric.buildActivity(NewCameraListIntegrationPage.class).setup().get();
        list.viewModel.getCameraChangedEvent().setValue(realm.where(CameraInfo.class).equalTo("camId", camId).findFirst());
        return Robolectric.buildActivity(NewCameraMainPage.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** The camera's main page -> its settings button: the settings page for that camera. */
    static NewHomeControlInfo openSettings(String camId, String name) {
        NewCameraMainPage main = openMainPage(camId, name);
        main.findViewById(R.id.settings_btn).performClick();
        return Robolectric.buildActivity(NewHomeControlInfo.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The camera's main page -> SD playback button -> SD card: the card's calendar (CalendarPlaybackFragment) holds the day of the camera's recording. */
    @Test
    public void sdPlaybackTabShowsTheCardsRecordings() throws Exception {
        long start = System.currentTimeMillis() / 1000 - 600;
        gssc.PlaybackCamera.get().addRecording("310000021", 0, start);
        NewCameraMainPage main = openMainPage("310000021", "Yard");
        main.findViewById(R.id.sd_playback_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getFragmentManager().findFragmentById(R.id.fragment_place).getView().findViewById(R.id.sd_card_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        unnamed.CalendarPlaybackFragment calendar = (unnamed.CalendarPlaybackFragment) main.getFragmentManager().findFragmentById(R.id.fragment_place);
        await(() -> !calendar.calendarView.calendaradapter.dateKeys.isEmpty());
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(java.util.TimeZone.getTimeZone("GMT")); // the card's times are read as GMT
        assertEquals(day.format(new java.util.Date(start * 1000)), calendar.calendarView.calendaradapter.dateKeys.get(0));
    }

    /**
     * The camera's main page -> schedule button: the schedule tab (ScheduleingListPage), added once, reads the camera's
     * schedules and shows the add button; each schedule added with it (the page's editor) is in the camera's table as soon
     * as the editor's OK brings the page's tab back; a row edited is sent, an end before the start is refused, and a row
     * removed leaves the camera's table.
     */
    @Test
    public void scheduleTabListsTheCamerasSchedules() throws Exception {
        NewCameraMainPage main = openMainPage("310000023", "Barn");
        ScheduleingListPage tab = openScheduleTab(main);
        assertEquals(0, tab.getListAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // the header's slides end
        assertEquals(1, main.getFragmentManager().getFragments().stream().filter(f -> f instanceof ScheduleingListPage).count()); // not opened again when the header's slide ends
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.add_schedule_btn).getVisibility());

        assertEquals(1, addSchedule(main, 8, 9).getListAdapter().getCount()); // the camera's table, read back by the tab that sent it
        assertEquals(8 * 3600, Integer.parseInt(new String(settingsDevice.setting("310000023", 120, 154)).split("-")[3]) % 86400);
        tab = addSchedule(main, 18, 20);
        assertEquals(2, tab.getListAdapter().getCount());
        assertEquals(18 * 3600, unnamed.ScheduleData.schedule_list.get(1).startTime % 86400);

        tab.getListAdapter().getView(1, null, tab.getListView()).findViewById(R.id.schedule_edit_button).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        ScheduleingEventSeleteZ editor = Robolectric.buildActivity(ScheduleingEventSeleteZ.class, edit).setup().get();
        ((android.widget.TimePicker) editor.findViewById(R.id.end_time)).setHour(17); // before its start: refused
        editor.findViewById(R.id.save_button).performClick();
        assertEquals(main.getString(R.string.schedule_schedule_time_error),
                String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertTrue(!editor.isFinishing());
        ((android.widget.TimePicker) editor.findViewById(R.id.end_time)).setHour(22);
        editor.findViewById(R.id.save_button).performClick();
        shadowOf(main).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        tab = openScheduleTab(main); // the tab sent the table on the editor's OK; read again
        assertEquals(22 * 3600 + 59, unnamed.ScheduleData.schedule_list.get(1).endTime % 86400);

        tab.getListAdapter().getView(0, null, tab.getListView()).findViewById(R.id.schedule_remove_button).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, openScheduleTab(main).getListAdapter().getCount()); // read again
        assertEquals(18 * 3600, unnamed.ScheduleData.schedule_list.get(0).startTime % 86400);
    }

    /** The page's schedule button: its tab, once it lists the camera's schedules. */
    static ScheduleingListPage openScheduleTab(NewCameraMainPage main) throws InterruptedException {
        if (main.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof ScheduleingListPage) {
            main.findViewById(R.id.schedule_btn).performClick(); // the open tab closes
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        main.findViewById(R.id.schedule_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScheduleingListPage tab = (ScheduleingListPage) main.getFragmentManager().findFragmentById(R.id.fragment_place);
        await(() -> tab.getListAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // its buttons shown, the page's slides done
        return tab;
    }

    /**
     * The page's add button: the page leaves its tab (a back press), the editor opens on a new schedule, set from the hour to
     * the other's start, saved; back on the page (still open), its schedule tab shows again once it has sent the camera the
     * table and read it back.
     */
    static ScheduleingListPage addSchedule(NewCameraMainPage main, int from, int to) throws InterruptedException {
        main.findViewById(R.id.add_schedule_btn).performClick(); // the page leaves the tab, then opens the editor
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(ScheduleingEventSeleteZ.class.getName(), edit.getComponent().getClassName());
        ScheduleingEventSeleteZ editor = Robolectric.buildActivity(ScheduleingEventSeleteZ.class, edit).setup().get();
        ((android.widget.TimePicker) editor.findViewById(R.id.start_time)).setHour(from);
        ((android.widget.TimePicker) editor.findViewById(R.id.end_time)).setHour(to);
        ((android.widget.TimePicker) editor.findViewById(R.id.end_time)).setMinute(0);
        editor.findViewById(R.id.save_button).performClick();
        assertTrue(!main.isFinishing()); // the back press left the tab, not the page
        shadowOf(main).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent()); // back on the page: its schedule tab
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the tabs slide (the animators load)
        await(() -> main.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof ScheduleingListPage
                && ((ScheduleingListPage) main.getFragmentManager().findFragmentById(R.id.fragment_place)).getListAdapter() != null);
        return (ScheduleingListPage) main.getFragmentManager().findFragmentById(R.id.fragment_place);
    }

    @Test
    public void settingsPageSavesName() {
        NewHomeControlInfo settings = openSettings("310000011", "Hall");
        assertEquals("Hall", settings.nameInput.getText());
        settings.nameInput.setText("Hallway");
        settings.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(settings.isFinishing());
        assertEquals("Hallway", Realm.getDefaultInstance().where(CameraInfo.class).equalTo("camId", "310000011").findFirst().getName());
        assertEquals(Base64Util.encode("pw".getBytes()), Realm.getDefaultInstance().where(CameraInfo.class).equalTo("camId", "310000011").findFirst().getPassword()); // untouched, as stored
    }

    /** Camera list: two cameras added, the second's settings: renamed to the first's name, the save is refused and the name kept. */
    @Test
    public void settingsRefuseAnotherCamerasName() {
        NewCameraListIntegrationPage list = Robolectric.buildActivity(NewCameraListIntegrationPage.class).setup().get();
        AppStartTest.addByHand(list, "143156201", "Attic", "pw");
        AppStartTest.addByHand(list, "143156202", "Cellar", "pw");
        NewHomeControlInfo settings = openSettings("143156202", "Cellar");
        settings.nameInput.setText("Attic");
        settings.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(!settings.isFinishing());
        assertEquals("Cellar", Realm.getDefaultInstance().where(CameraInfo.class).equalTo("camId", "143156202").findFirst().getName());
    }

    /** Settings, admin saving switched off, left by its back button or the phone's back and the save confirmed: the camera keeps no admin account. */
    @Test
    public void settingsLeftWithAdminSavingOffKeepNoAdmin() {
        for (String id : new String[]{"310000015", "310000016"}) {
            Realm.getDefaultInstance().executeTransaction(r -> {
                CameraInfo camera = new CameraInfo();
                camera.setCamId(id);
                camera.setSave_admin(1);
                camera.setSave_account("admin");
                camera.setSave_password("pw");
                r.copyToRealmOrUpdate(camera);
            });
            NewHomeControlInfo settings = openSettings(id, "Loft");
            settings.adminToggle.performClick();
            if (id.endsWith("5")) settings.binding.backButton.performClick();
            else settings.onBackPressed();
            ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(settings.isFinishing());
            CameraInfo kept = Realm.getDefaultInstance().where(CameraInfo.class).equalTo("camId", id).findFirst();
            assertEquals(0, kept.getSave_admin());
            assertEquals("", kept.getSave_account());
            assertEquals("", kept.getSave_password());
            assertEquals(Base64Util.encode("pw".getBytes()), kept.getPassword()); // the camera's password, untouched
        }
    }

    /** Settings, the password cleared, left by the phone's back and the save confirmed: refused as the save button refuses it, the password kept. */
    @Test
    public void settingsLeftByBackRefuseEmptyPassword() {
        NewHomeControlInfo settings = openSettings("310000018", "Loft");
        settings.passwordInput.setText("");
        settings.onBackPressed();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(!settings.isFinishing());
        assertEquals(Base64Util.encode("pw".getBytes()), Realm.getDefaultInstance().where(CameraInfo.class).equalTo("camId", "310000018").findFirst().getPassword());
    }

    /** Settings, the mute switch flipped, left by its back button or the phone's back and the save confirmed: the camera keeps the new mute state. */
    @Test
    public void settingsLeftByBackKeepMute() {
        for (String id : new String[]{"310000019", "310000020"}) {
            NewHomeControlInfo settings = openSettings(id, "Loft");
            int before = Realm.getDefaultInstance().where(CameraInfo.class).equalTo("camId", id).findFirst().getMute_status();
            settings.binding.muteToggle.performClick();
            if (id.endsWith("9")) settings.binding.backButton.performClick();
            else settings.onBackPressed();
            ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(1 - before, Realm.getDefaultInstance().where(CameraInfo.class).equalTo("camId", id).findFirst().getMute_status());
        }
    }

    /** Settings -> other settings (OtherSettings) and back: the password field shows the camera's password as it did before. */
    @Test
    public void otherSettingsReturnKeepsPassword() {
        NewHomeControlInfo settings = openSettings("310000017", "Shed");
        String shown = settings.passwordInput.getText();
        settings.binding.otherSettingsButton.performClick();
        Intent toOther = shadowOf(settings).getNextStartedActivity();
        OtherSettings other = Robolectric.buildActivity(OtherSettings.class, toOther).setup().get();
        other.onBackPressed();
        shadowOf(settings).receiveResult(toOther, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        assertEquals(shown, settings.passwordInput.getText());
    }

    /** Settings -> gallery icon -> NewHomeCropImage: a picture picked from the gallery is cropped into the camera's cropIcon.png. */
    @Test
    public void cropImageSavesCameraIcon() throws Exception {
        NewHomeControlInfo settings = openSettings("310000012", "Porch");
        settings.galleryRadio.performClick();
        settings.iconView.performClick();
        NewHomeCropImage crop = Robolectric.buildActivity(NewHomeCropImage.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        pickPicture(crop);
        shadowOf(Looper.getMainLooper()).idle(); // the picture is laid out in the crop frame
        crop.findViewById(R.id.Button_crop).performClick();
        assertTrue(crop.isFinishing());
        assertTrue(new File(NewCameraMainPage.currentCamera.path, "cropIcon.png").exists());
    }

    /** Settings -> push settings (PushNotification): a temperature above the range is refused with the range it checks; the events chosen are registered with the camera, 166 as an int. */
    @Test
    public void pushSettingsRegisterEvents() throws Exception {
        Realm.getDefaultInstance().executeTransaction(r -> {
            CameraInfo camera = new CameraInfo();
            camera.setCamId("310000013");
            camera.setIsPrivacy(0);
            camera.setSave_admin(1);
            camera.setSave_account("admin");
            camera.setSave_password("pw");
            r.copyToRealmOrUpdate(camera);
        });
        NewHomeControlInfo settings = openSettings("310000013", "Gate");
        settings.binding.pushButton.performClick();
        PushNotification push = Robolectric.buildActivity(PushNotification.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        await(() -> push.settings != null);
        push.motionToggle.performClick();
        push.higherBoundEdit.setText("116"); // above the highest temperature the page takes (°C)
        push.updateButton.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.C_higherandLowerBoundValueRange),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(RuntimeEnvironment.getApplication().getString(R.string.C_higherandLowerBoundValueRange).contains("-40 to 115"));
        assertTrue(!push.isFinishing());
        push.higherBoundEdit.setText("115");
        push.updateButton.performClick();
        await(push::isFinishing);
        int events = ((CameraData) shadowOf(push).getResultIntent().getSerializableExtra("CameraData")).push_event;
        assertEquals(0x01, events);
        assertEquals(events, ByteBuffer.wrap(settingsDevice.setting("310000013", 136, 166)).getInt());
    }

    /**
     * Other settings of a gateway (model 200, no schedule group) -> its geofencing group (GeofenceingActivity) -> the
     * map page (LocationWithMap): the place it starts at, the phone's last fix, and the radius are kept for the camera
     * when its service starts.
     */
    @Test
    public void geofenceKeptForCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.2);
        fix.setLongitude(16.37);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        OtherSettings settings = OtherSettingsJobsTest.openOtherSettings("310000015", 200);
        Intent open = OtherSettingsJobsTest.openGroup(settings, R.string.othersetting_geofencing);
        assertEquals(GeofenceingActivity.class.getName(), open.getComponent().getClassName());
        GeofenceingActivity geofence = Robolectric.buildActivity(GeofenceingActivity.class, open).setup().get();
        geofence.findViewById(R.id.gps).performClick();
        Intent pick = shadowOf(geofence).getNextStartedActivity();
        LocationWithMap map = Robolectric.buildActivity(LocationWithMap.class, pick).setup().get();
        map.findViewById(R.id.location_ok).performClick();
        shadowOf(geofence).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        geofence.radiusText.setText("150");
        geofence.findViewById(R.id.start_service).performClick();
        android.content.SharedPreferences kept = geofence.getSharedPreferences("310000015", 0);
        assertEquals(48.2f, kept.getFloat("latitude", 0), 0.001f);
        assertEquals(16.37f, kept.getFloat("longitude", 0), 0.001f);
        assertEquals(150, kept.getInt("radius", 0));
        assertEquals("310000015", geofence.getSharedPreferences("cameras", 0).getString("0", ""));
    }

    /** Geofencing: a radius field holding a lone decimal point is taken as empty when the GPS button opens the map page. */
    @Test
    public void geofenceRadiusNotANumberOpensMap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        OtherSettings settings = OtherSettingsJobsTest.openOtherSettings("310000016", 200);
        GeofenceingActivity geofence = Robolectric.buildActivity(GeofenceingActivity.class,
                OtherSettingsJobsTest.openGroup(settings, R.string.othersetting_geofencing)).setup().get();
        geofence.radiusText.setText(".");
        geofence.findViewById(R.id.gps).performClick();
        assertEquals(200.0, shadowOf(geofence).getNextStartedActivity().getDoubleExtra("RADIUS", 0), 0.0);
    }

    /** The gallery hands back a 640x480 picture to the screen that asked for one (its last started activity). */
    static void pickPicture(Activity screen) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, picture.getPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Uri picked = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** ImageAdapter (nothing in the app opens it): the picture picked from the gallery is shown. */
    @Test
    public void imageAdapterShowsPickedPicture() throws Exception {
        ImageAdapter page = Robolectric.buildActivity(ImageAdapter.class).setup().get();
        page.findViewById(R.id.buttonLoadPicture).performClick();
        pickPicture(page);
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) page.findViewById(R.id.imgView)).getDrawable();
        assertEquals(640, shown.getIntrinsicWidth());
    }

    /** NewHomeNamePage (nothing in the app opens it): the named home's camera, back from the add camera page, is stored as its own home. */
    @Test
    public void homeNamePageStoresNamedCamera() throws Exception {
        ZwaveShareData.instance().loadCamListFromDB2Array(RuntimeEnvironment.getApplication(), ""); // opens the camera database
        NewHomeNamePage page = Robolectric.buildActivity(NewHomeNamePage.class,
                new Intent(RuntimeEnvironment.getApplication(), NewHomeNamePage.class).putExtra("Home", 1)).setup().get();
        ((com.cydenex.utility.ClearableEditText) page.findViewById(R.id.home_name_et)).setText("Cabin");
        page.findViewById(R.id.ok_bt).performClick();
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(NewUseForItemlAddCamera.class.getName(), add.getComponent().getClassName());
        CameraData added = (CameraData) add.getSerializableExtra("CameraData");
        assertEquals("Cabin", added.name);
        added.camId = "310000020";
        added.model_id = 210;
        added.function_bits = new byte[]{0, 0x08, 0, 0, 0, 0, 0}; // a Z-Wave control, as the camera reported itself
        shadowOf(page).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("CameraData", added));
        await(page::isFinishing);
        assertEquals("310000020", ((CameraData) shadowOf(page).getResultIntent().getSerializableExtra("CameraData")).homeId);
        assertEquals("Cabin", ZwaveShareData.instance().loadCamListFromDB2Array(page, "310000020").name);
    }

    /** NewHomeSensor, opened as OtherSettings opens it for a Z-Wave camera: the temperature bounds saved read back. */
    @Test
    public void sensorBoundsSavedReadBack() throws Exception {
        CameraData camera = camera("310000021", "Hall");
        camera.registerId = "token";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewHomeSensor.class).putExtra("CameraData", camera).putExtra("isFromSubcam", false);
        NewHomeSensor sensor = Robolectric.buildActivity(NewHomeSensor.class, open).setup().get();
        await(() -> sensor.higherBoundEdit != null && sensor.higherBoundEdit.getText().length() > 0); // set once the camera's answer is in
        sensor.higherBoundEdit.setText("30");
        sensor.lowerBoundEdit.setText("10");
        sensor.updateButton.performClick();
        await(sensor::isFinishing);

        NewHomeSensor again = Robolectric.buildActivity(NewHomeSensor.class, open).setup().get();
        await(() -> again.higherBoundEdit != null && again.higherBoundEdit.getText().length() > 0);
        assertEquals("30", again.higherBoundEdit.getText().toString());
        assertEquals("10", again.lowerBoundEdit.getText().toString());
    }
}
