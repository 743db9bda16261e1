package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.prolink2u.mLiveView.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gssc.CameraSettingsDevice;
import gssc.Engine;
import gssc.TestEngine;
import unnamed.CameraData;

/** Video settings jobs, each against the engine's stand-in camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraVideoSettingsTest {

    static final CameraSettingsDevice device = new CameraSettingsDevice();

    @BeforeClass
    public static void startEngine() throws Exception {
        Engine.register(device);
        TestEngine.start();
    }

    @AfterClass
    public static void stopEngine() {
        Engine.native_end();
    }

    static CameraData camera(String camId) {
        CameraData camera = new CameraData();
        camera.camId = camId;
        camera.save_admin = 1;
        camera.save_account = "admin";
        camera.save_password = "pw";
        return camera;
    }

    /** Opens VideoSettings and waits for the camera's settings to be read. */
    static VideoSettings openVideoSettings(CameraData camera) throws Exception {
        VideoSettings.cameraSettings = null;
        VideoSettings settings = Robolectric.buildActivity(VideoSettings.class,
                CameraSettingsJobsTest.withCamera(VideoSettings.class, camera)).setup().get();
        CameraSettingsJobsTest.await(() -> VideoSettings.cameraSettings != null);
        return settings;
    }

    /** Starts the screen the activity opened last and returns it with the intent that opened it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent opened = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    /** Hands the finished picker's result back to the screen that opened it. */
    static void back(Activity from, Activity picker) {
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Video settings -> video -> the row's picker: the options tapped, returned, updated; the camera's settings read again. */
    static unnamed.VideoSettings pickVideo(CameraData camera, int row, Class<? extends Activity> picker, int... options) throws Exception {
        VideoSettings settings = openVideoSettings(camera);
        settings.findViewById(R.id.video_videoSettings).performClick();
        VideoSettingsVideo video = next(settings, VideoSettingsVideo.class);
        video.findViewById(row).performClick();
        Activity set = next(video, picker);
        for (int option : options) set.findViewById(option).performClick();
        set.findViewById(R.id.cancel_videoSettings).performClick();
        back(video, set);
        video.findViewById(R.id.update_videoSettings).performClick();
        CameraSettingsJobsTest.await(() -> video.findViewById(R.id.update_videoSettings).getVisibility() != android.view.View.VISIBLE);
        openVideoSettings(camera);
        return VideoSettings.cameraSettings;
    }

    /** Video settings -> video -> brightness: the level picked and updated reads back from the camera. */
    @Test
    public void brightnessPickedReadsBack() throws Exception {
        assertEquals(7, pickVideo(camera("423456789"), R.id.RelativeLayout_brightness, SetBrightness.class, R.id.RelativeLayout_brightness_7).brightness);
    }

    /** Video settings -> video -> video colour: black and white picked and updated reads back. */
    @Test
    public void videoColorReadsBack() throws Exception {
        assertEquals(1, pickVideo(camera("483456789"), R.id.RelativeLayout_videocolor, SetVideoColor.class, R.id.RelativeLayout_BlackWhite).videoColor);
    }

    /** Video settings -> video -> place: indoor at 50 Hz picked and updated reads back. */
    @Test
    public void placeReadsBack() throws Exception {
        unnamed.VideoSettings read = pickVideo(camera("493456789"), R.id.RelativeLayout_place, SetPlace.class, R.id.RelativeLayout_indoor, R.id.RelativeLayout_50hz);
        assertEquals(1, read.indoorMode);
        assertEquals(1, read.lightFrequency);
    }

    /** Video settings -> video -> place, on a camera outdoors at 60 Hz: outdoor tapped and updated keeps 60 Hz. */
    @Test
    public void placeOutdoorKeepsItsFrequency() throws Exception {
        device.factorySetting("553456789", 11, 22, (byte) 0); // outdoor
        device.factorySetting("553456789", 11, 23, (byte) 0); // 60 Hz
        assertEquals(0, pickVideo(camera("553456789"), R.id.RelativeLayout_place, SetPlace.class, R.id.RelativeLayout_outdoor).lightFrequency);
    }

    /** Video settings -> video -> preference: best quality picked and updated reads back. */
    @Test
    public void preferenceReadsBack() throws Exception {
        assertEquals(3, pickVideo(camera("503456789"), R.id.RelativeLayout_preference, SetPreference.class, R.id.RelativeLayout_BestQuality).preference);
    }

    /** Video settings -> video -> sharpness (a camera that has it): the level picked and updated reads back. */
    @Test
    public void sharpnessReadsBack() throws Exception {
        device.factorySetting("513456789", 11, 86, (byte) 1);
        assertEquals(3, pickVideo(camera("513456789"), R.id.RelativeLayout_sharpness, SetSharpness.class, R.id.RelativeLayout_sharpness_3).sharpness);
    }

    /** Video settings -> video -> low light sensitivity (a camera that has it): very high picked and updated reads back. */
    @Test
    public void lowLightSensitivityReadsBack() throws Exception {
        device.factorySetting("523456789", 11, 63, (byte) 1);
        assertEquals(2, pickVideo(camera("523456789"), R.id.RelativeLayout_lowlightsensitivity, SetLowLightSensitivity.class, R.id.RelativeLayout_veryHigh).lowLightSensitivity);
    }

    /** Other settings -> status LED: the mode chosen and updated reads back when the screen opens again. */
    @Test
    public void statusLedReadsBack() throws Exception {
        SetStatusLED led = CameraNetworkScheduleTest.open(SetStatusLED.class, "433456789");
        CameraSettingsJobsTest.await(() -> led.settingsLoaded);
        led.findViewById(R.id.RelativeLayout_AlwaysOff).performClick();
        led.findViewById(R.id.update_btn).performClick();
        CameraSettingsJobsTest.await(led::isFinishing);

        SetStatusLED again = CameraNetworkScheduleTest.open(SetStatusLED.class, "433456789");
        CameraSettingsJobsTest.await(() -> again.settingsLoaded);
        assertEquals(1, again.loadedSettings.ledMode);
        assertEquals(true, ((android.widget.RadioButton) again.findViewById(R.id.RadioButton_AlwaysOff)).isChecked());
    }

    /** Opens the stream settings (MobileSettings) and waits for the camera's stream to be read. */
    static MobileSettings openStream(CameraData camera) throws Exception {
        MobileSettings stream = Robolectric.buildActivity(MobileSettings.class,
                CameraSettingsJobsTest.withCamera(MobileSettings.class, camera)).setup().get();
        CameraSettingsJobsTest.await(() -> stream.mobileSettings != null || stream.videoSettings != null);
        return stream;
    }

    /** Stream settings -> the row's picker: the option tapped, returned and updated; the stream settings read again. */
    static MobileSettings pickStream(CameraData camera, int row, Class<? extends Activity> picker, int option) throws Exception {
        MobileSettings stream = openStream(camera);
        pick(stream, row, picker, option);
        CameraSettingsJobsTest.await(() -> stream.findViewById(R.id.update_mobileSettings).getVisibility() != android.view.View.VISIBLE);
        return openStream(camera);
    }

    /**
     * From the start: a camera added by hand (its streaming toggle left off: streamingType 1; its model, not told, counts
     * as a mobile one) -> its page -> settings -> stream settings (the mobile stream) -> resolution: the size picked and
     * updated (in the admin account the page asks for) reads back.
     */
    @Test
    @Config(application = MyApplication.class) // from the program's start
    public void mobileResolutionReadsBack() throws Exception {
        NewCameraListIntegrationPage list = AppStartTest.startToCameraList().get();
        AppStartTest.addByHand(list, "143156189", "Porch", "pw");
        CameraListJobsTest.shownRow(list, 0).binding.editButton.performClick();
        NewCameraMainPage main = Robolectric.buildActivity(NewCameraMainPage.class, shadowOf(list).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.settings_btn).performClick();
        NewHomeControlInfo info = Robolectric.buildActivity(NewHomeControlInfo.class, shadowOf(main).getNextStartedActivity()).setup().get();
        info.binding.mobileSettingsButton.performClick();
        assertEquals(1, ((CameraData) shadowOf(info).peekNextStartedActivityForResult().intent.getSerializableExtra("CameraData")).streamingType); // as the add page stored it
        MobileSettings stream = next(info, MobileSettings.class);
        CameraSettingsJobsTest.await(() -> stream.mobileSettings != null);
        pick(stream, R.id.RelativeLayout_resolution_mobile, SetResolution.class, R.id.RelativeLayout_320x240);
        android.app.AlertDialog login = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) login.findViewById(R.id.username_edit)).setText("admin");
        ((android.widget.EditText) login.findViewById(R.id.password_edit)).setText("pw");
        login.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        CameraSettingsJobsTest.await(() -> stream.findViewById(R.id.update_mobileSettings).getVisibility() != android.view.View.VISIBLE);

        MobileSettings again = openStream(stream.cameraData);
        assertEquals(320, again.mobileSettings.resolutionX);
        assertEquals(240, again.mobileSettings.resolutionY);
    }

    /** Stream settings (normal stream of a two-stream camera) -> frame rate: the rate picked and updated reads back. */
    @Test
    public void normalFrameRateReadsBack() throws Exception {
        CameraData camera = camera("453456789");
        camera.model_id = 212;
        camera.streamingType = 1;
        assertEquals(15, pickStream(camera, R.id.RelativeLayout_framerate_mobile, SetFrameRate.class, R.id.RelativeLayout_15).videoSettings.frameRate);
    }

    /** Stream settings of a camera whose model has the normal stream alone, as stored (streaming type left at 0) -> frame rate: the rate picked and updated reads back. */
    @Test
    public void normalOnlyFrameRateReadsBack() throws Exception {
        CameraData camera = camera("463456789");
        camera.model_id = 209;
        assertEquals(15, pickStream(camera, R.id.RelativeLayout_framerate_mobile, SetFrameRate.class, R.id.RelativeLayout_15).videoSettings.frameRate);
    }

    /** Stream settings (mobile stream) -> bandwidth: the rate picked and updated reads back. */
    @Test
    public void mobileBandwidthReadsBack() throws Exception {
        assertEquals(3, pickStream(camera("533456789"), R.id.RelativeLayout_bandwidth_mobile, SetBandwidth.class, R.id.RelativeLayout_192K).mobileSettings.bitrateIndex);
    }

    /** Stream settings of a model whose 480 row reads "480 x 360" -> resolution: that row picked and updated reads back as 480 x 360. */
    @Test
    public void relabelledResolutionReadsBack() throws Exception {
        CameraData camera = camera("543456789");
        camera.model_id = 132;
        MobileSettings again = pickStream(camera, R.id.RelativeLayout_resolution_mobile, SetResolution.class, R.id.RelativeLayout_480x320);
        assertEquals(480, again.mobileSettings.resolutionX);
        assertEquals(360, again.mobileSettings.resolutionY);
    }

    /** Stream settings (mobile stream) at 1920 x 1080 -> resolution, left untouched: the stream keeps 1920 x 1080. */
    @Test
    public void fullHdResolutionKeptWhenLeftUntouched() throws Exception {
        MobileSettings stream = pickStream(camera("563456789"), R.id.RelativeLayout_resolution_mobile, SetResolution.class, R.id.RelativeLayout_1920x1080);
        stream.findViewById(R.id.RelativeLayout_resolution_mobile).performClick();
        Activity set = next(stream, SetResolution.class);
        set.findViewById(R.id.cancel_videoSettings).performClick();
        back(stream, set);
        assertEquals("1920 x 1080", stream.resolutionText.getText().toString());
    }

    /** Stream settings -> the row's picker: the option tapped and returned, then the update tapped. */
    static void pick(MobileSettings stream, int row, Class<? extends Activity> picker, int option) {
        stream.findViewById(row).performClick();
        Activity set = next(stream, picker);
        set.findViewById(option).performClick();
        set.findViewById(R.id.cancel_videoSettings).performClick();
        back(stream, set);
        stream.findViewById(R.id.update_mobileSettings).performClick();
    }

    /** Video settings control -> motion sensitivity: the level picked goes back in the settings the screen returns. */
    @Test
    public void controlMotionSensitivityGoesBack() throws Exception {
        unnamed.VideoSettings current = new unnamed.VideoSettings();
        current.motionSensitivity = -123; // level 5 (medium)
        Intent open = CameraSettingsJobsTest.withCamera(VideoSettingsControl.class, camera("463456789"))
                .putExtra("VideoSettingsData", current);
        VideoSettingsControl control = Robolectric.buildActivity(VideoSettingsControl.class, open).setup().get();
        control.findViewById(R.id.RelativeLayout_motionsensitivity).performClick();
        SetMotionSensitivity motion = next(control, SetMotionSensitivity.class);
        motion.findViewById(R.id.RelativeLayout_motionSensitivity_8).performClick();
        motion.findViewById(R.id.cancel_videoSettings).performClick();
        back(control, motion);
        control.findViewById(R.id.cancel_videoSettings).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(control).getResultCode());
        unnamed.VideoSettings returned = (unnamed.VideoSettings) shadowOf(control).getResultIntent().getSerializableExtra("VideoSettingsControl");
        assertEquals(8 - 128, returned.motionSensitivity);
        assertEquals("8", ((android.widget.TextView) control.findViewById(R.id.motionsensitivity_videoSettingsControl)).getText().toString());
    }

    /** Video settings (a pan/tilt camera): remote pan/tilt turned on and updated reads back. */
    @Test
    public void panTiltReadsBack() throws Exception {
        CameraData camera = camera("473456789");
        camera.model_id = 5;
        VideoSettings settings = openVideoSettings(camera);
        settings.pantiltToggle.performClick();
        settings.updateButton.performClick();
        CameraSettingsJobsTest.await(() -> settings.updateButton.getVisibility() != android.view.View.VISIBLE);

        VideoSettings again = openVideoSettings(camera);
        assertEquals(1, VideoSettings.cameraSettings.remoteMotorControllable);
        assertEquals(true, again.pantiltToggle.isChecked());
    }
}
