package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.res.Configuration;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.FutureTask;

import unnamed.CameraData;
import unnamed.ZwaveShareData;

/** What the live video offers beside the picture: recording the stream, turning a pan/tilt camera (swipes, patrol presets), a speaker camera's talk button, zoom and turning the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveVideoControlsTest {

    @BeforeClass
    public static void startEngine() throws Exception {
        LiveVideoJobsTest.startEngine();
    }

    @AfterClass
    public static void stopEngine() {
        LiveVideoJobsTest.stopEngine();
    }

    @Before
    public void freshApp() throws Exception {
        new LiveVideoJobsTest().freshApp();
    }

    /** The live video opened by LiveVideoJobsTest.openPlaying. */
    static ActivityController<?> shown;

    /** The live video shown is left before the next test opens another. */
    @After
    public void leaveLiveVideo() throws Exception {
        if (shown != null) shown.pause().stop().destroy();
        shown = null;
        unnamed.ZWaveMessageHub.getInstance().stop(); // a room camera started it
        FutureTask<Object> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(); // the tasks it started on leaving have run (they may end the engine; the next test starts it)
    }

    /** Live video's record button: the engine records the stream into the camera's folder until the button is pressed again. */
    @Test
    public void liveVideoRecordsStream() throws Exception {
        LiveVideoActivity live = LiveVideoJobsTest.openPlaying(LiveVideoJobsTest.camera());
        recordsStream(live.recordButton, new File(live.camFilePath));
    }

    /** A room camera's record button: the engine records the stream into the camera's folder until the button is pressed again. */
    @Test
    public void roomCameraRecordsStream() throws Exception {
        LiveVideoActivityForRoomCamera live = LiveVideoJobsTest.openRoomCamera(LiveVideoJobsTest.camera());
        recordsStream(live.recordButton, live.getFileStreamPath(live.cameraInfo.camId));
    }

    static void recordsStream(View recordButton, File folder) throws Exception {
        recordButton.performClick();
        LiveVideoJobsTest.await(() -> folder.list() != null && folder.list((d, name) -> name.endsWith("_Recording.db")).length == 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5)); // the button is blocked a while
        recordButton.performClick();
        File recorded = folder.listFiles((d, name) -> name.endsWith("_Recording.db"))[0];
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(recorded.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            assertTrue(DatabaseUtils.queryNumEntries(db, "Recording", "IsVideo = 1") > 0);
        }
    }

    /** A pan/tilt camera's live video: the patrol panel keeps where the camera points in a preset, and turns it to another preset. */
    @Test
    public void patrolPresetsKeepAndTurnTo() throws Exception {
        CameraData cam = LiveVideoJobsTest.camera();
        cam.camId = "123456788";
        cam.model_id = 151; // a pan/tilt model: the patrol button shows
        LiveVideoActivity live = LiveVideoJobsTest.openPlaying(cam);
        assertEquals(View.VISIBLE, live.patrolButton.getVisibility());
        live.patrolButton.performClick();
        TextView pan2 = live.rootView.findViewById(R.id.patrol_x2);
        LiveVideoJobsTest.await(() -> "0".equals(pan2.getText().toString()));
        keepPreset(live, R.id.patrol_set2);
        LiveVideoJobsTest.await(() -> !"0".equals(pan2.getText().toString()));
        assertTrue(Integer.parseInt(pan2.getText().toString()) > 0); // where the camera points

        live.rootView.findViewById(R.id.patrol_goto1).performClick(); // preset 1 was never set: 0, 0
        keepPreset(live, R.id.patrol_set2);
        LiveVideoJobsTest.await(() -> "0".equals(pan2.getText().toString()));
        assertEquals("0", pan2.getText().toString());
    }

    /** A pan/tilt camera's live video pages: the second dot turns the pager from the controls to the stream's details. */
    @Test
    public void pagerTurnsToDetails() throws Exception {
        CameraData cam = LiveVideoJobsTest.camera();
        cam.camId = "123456787";
        cam.model_id = 151; // a model with the controls page
        LiveVideoActivity live = LiveVideoJobsTest.openPlaying(cam);
        assertEquals(0, live.viewPager.getCurrentItem());
        live.dotImages[1].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, live.viewPager.getCurrentItem());
        assertEquals(1, live.currentPage);
    }

    /** A room camera of a speaker model (as the camera list knows it): its talk and alarm buttons show; the mic turns talking on and off, and keeps the talk volume for the camera. */
    @Test
    public void speakerRoomCameraTalks() throws Exception {
        CameraData listed = LiveVideoJobsTest.camera();
        listed.model_id = 131; // a model with a speaker
        ZwaveShareData.instance().camDataArrayList.add(listed);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveVideoActivityForRoomCamera live = LiveVideoJobsTest.openRoomCamera(LiveVideoJobsTest.camera());
        assertEquals(View.VISIBLE, live.micButton.getVisibility());
        assertEquals(View.VISIBLE, live.alarmButton.getVisibility());
        live.micButton.performClick();
        assertEquals(live.getString(R.string.lvideo_check_audio), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // the button is blocked a while
        live.micButton.performClick();
        assertEquals(live.getString(R.string.lvideo_stop_audio), ShadowToast.getTextOfLatestToast());
        assertEquals(50, live.cameraInfo.speaker_volume); // the volume the bars hold (at their midpoint), kept for the camera
    }

    /** A room camera's live video hears a gateway's device report (ZWaveMessageHub): the sensor's new reading is kept for the device. */
    @Test
    public void roomCameraHearsDeviceReport() throws Exception {
        gssc.ZwaveGateway.Node sensor = new gssc.ZwaveGateway.Node(0x21, 1, "Sensor", 0x31);
        sensor.id = 2;
        ZwaveDeviceControlsTest.stored("123456789", sensor);
        LiveVideoActivityForRoomCamera live = LiveVideoJobsTest.openRoomCamera(LiveVideoJobsTest.camera());
        LiveVideoJobsTest.await(() -> unnamed.ZWaveMessageHub.getInstance().updateListeners.contains(live));
        gssc.ZwaveGateway.live(sensor, new byte[]{0x31, 5, 0, 0x22, 0, 25}); // the gateway's live report: Multilevel Sensor Report, reading 25
        java.util.function.Supplier<byte[]> kept = () -> io.realm.Realm.getDefaultInstance().where(com.cydenex.viewmodel.models.device.CmdClassInfo.class).equalTo("cmd_class", 0x31).findFirst().getParameters();
        LiveVideoJobsTest.await(() -> kept.get()[3] == 25);
        assertEquals(25, kept.get()[3]);
    }

    /** A room camera's live video of a gateway with two rooms and a device: the device's report is taken, the rooms' readings refreshed, and the screen goes on. */
    @Test
    public void roomCameraTakesReportWithRooms() throws Exception {
        gssc.ZwaveGateway.Node sensor = new gssc.ZwaveGateway.Node(0x21, 1, "Sensor", 0x31);
        sensor.id = 2;
        ZwaveDeviceControlsTest.stored("123456789", sensor);
        LiveVideoActivityForRoomCamera live = LiveVideoJobsTest.openRoomCamera(LiveVideoJobsTest.camera()); // its rooms: Hall and Yard
        unnamed.ZWaveNode node = new unnamed.ZWaveNode();
        node.node_id = sensor.id;
        live.nodeList.add(node); // the gateway's devices, as the app's shared list holds them once read
        LiveVideoJobsTest.await(() -> unnamed.ZWaveMessageHub.getInstance().updateListeners.contains(live));
        gssc.ZwaveGateway.live(sensor, new byte[]{0x31, 5, 0, 0x22, 0, 25}); // the gateway's live report: Multilevel Sensor Report, reading 25
        LiveVideoJobsTest.await(() -> live.fallbackReport != null && live.pendingReports.isEmpty());
        assertTrue(live.fallbackReport != null && live.pendingReports.isEmpty() && !live.isFinishing());
    }

    /** A speaker camera's live video: the mic asks the camera to talk; once it agrees, the phone's voice reaches it; the talk volume set stays when the phone turns; the mic again ends the talk. */
    @Test
    public void micTalksToSpeakerCamera() throws Exception {
        CameraData cam = LiveVideoJobsTest.camera();
        cam.camId = "123456785";
        cam.model_id = 131; // a model with a speaker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveVideoActivity live = LiveVideoJobsTest.openPlaying(cam);
        live.micButton.performClick();
        LiveVideoJobsTest.await(() -> LiveVideoJobsTest.device.voicePackets > 0);
        assertTrue(LiveVideoJobsTest.device.talking && live.audioActive && LiveVideoJobsTest.device.voicePackets > 0);
        live.volumeSeekBar.setProgress(80);
        Configuration turned = new Configuration(live.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        live.onConfigurationChanged(turned); // as Android tells a screen that handles its own turns
        assertEquals(80, live.volumeSeekBarLandscape.getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        live.micButton.performClick();
        LiveVideoJobsTest.await(() -> !LiveVideoJobsTest.device.talking);
        assertTrue(!live.audioActive && !LiveVideoJobsTest.device.talking);
    }

    /** A camera with a temperature sensor: once it reports its temperature the chart button shows, and the chart shows the last day of the camera's readings; a reading tapped tells its date and hour (from the camera's time) and its value. */
    @Test
    public void temperatureChartShowsCameraReadings() throws Exception {
        CameraData cam = LiveVideoJobsTest.camera();
        cam.camId = "123456784";
        for (int hour = 696; hour < 720; hour++) LiveVideoJobsTest.device.temperatures[hour] = (byte) (18 + hour % 6);
        try {
            LiveVideoActivity live = LiveVideoJobsTest.openPlaying(cam);
            LiveVideoJobsTest.await(() -> live.temperatureChartButton.getVisibility() == View.VISIBLE);
            long asked = System.currentTimeMillis(); // the camera tells its time between this and the chart shown
            live.temperatureChartButton.performClick();
            LiveVideoJobsTest.await(() -> live.lineChart != null);
            assertTrue(live.temperatureChartLayout.getVisibility() == View.VISIBLE && live.temperatureInfoLayout.getVisibility() == View.INVISIBLE);
            unnamed.ChartLineDataSet day = (unnamed.ChartLineDataSet) live.lineChart.getLineData().getDataSetByIndex(0);
            assertEquals(24, day.getEntryCount());
            for (int hour = 0; hour < 24; hour++) assertEquals(18 + (696 + hour) % 6, day.entries.get(hour).getY(), 0f);
            touch(live.lineChart, 0, 10, 0, 10); // a tap at the chart's left edge: the day's first reading, 23 hours before the camera's time
            java.text.SimpleDateFormat hours = new java.text.SimpleDateFormat("MM/dd HH:00");
            hours.setTimeZone(java.util.TimeZone.getTimeZone("UTC")); // as the chart gives the camera's time
            String text = live.detailText.getText().toString(), reading = "  " + (18 + 696 % 6) + ".0\u00b0C";
            long back = 23 * 3600_000L, now = System.currentTimeMillis(); // the camera told its time between asked and now
            assertTrue(text, text.equals(hours.format(new java.util.Date(asked - back)) + reading) || text.equals(hours.format(new java.util.Date(now - back)) + reading));
        } finally {
            java.util.Arrays.fill(LiveVideoJobsTest.device.temperatures, (byte) -127);
        }
    }

    /** A pan/tilt camera's live video, made large by a tap: once the camera has told its motor's status, a swipe to the right turns it right. */
    @Test
    public void swipeTurnsPanTiltCamera() throws Exception {
        CameraData cam = LiveVideoJobsTest.camera();
        cam.camId = "123456786";
        cam.model_id = LiveVideoJobsTest.device.model = 151; // the stand-in camera is of this pan/tilt model
        LiveVideoActivity live = LiveVideoJobsTest.openPlaying(cam);
        touch(live.videoView, 100, 100, 100, 100); // a tap
        LiveVideoJobsTest.await(() -> live.panTiltState != 0 && live.panTiltMode == 1 && live.isMaximized); // the tap is confirmed once no second one follows
        int pan = LiveVideoJobsTest.device.pan;
        touch(live.videoView, 100, 100, 400, 100); // a swipe to the right
        LiveVideoJobsTest.await(() -> LiveVideoJobsTest.device.pan > pan);
        assertTrue(LiveVideoJobsTest.device.pan > pan);
    }

    /** The live video's zoom button shows the zoom controls and hides them again; the phone turned to landscape and back lays the controls out for each. */
    @Test
    public void zoomAndTurnLayOutControls() throws Exception {
        LiveVideoActivity live = LiveVideoJobsTest.openPlaying(LiveVideoJobsTest.camera());
        live.zoomButton.performClick();
        assertEquals(View.VISIBLE, live.glViewLeftLayout.getVisibility());
        live.zoomButton.performClick();
        assertEquals(View.GONE, live.glViewLeftLayout.getVisibility());
        Configuration turned = new Configuration(live.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        live.onConfigurationChanged(turned); // as Android tells a screen that handles its own turns
        assertEquals(View.GONE, live.viewPager.getVisibility());
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        live.onConfigurationChanged(turned);
        assertEquals(View.VISIBLE, live.viewPager.getVisibility());
    }

    /** A room camera's live video: a tap on the picture hides its controls and the temperature bar, a second tap shows them again. */
    @Test
    public void roomCameraTapHidesControls() throws Exception {
        CameraData cam = LiveVideoJobsTest.camera();
        cam.camId = "123456783";
        LiveVideoActivityForRoomCamera live = LiveVideoJobsTest.openRoomCamera(cam);
        touch(live.videoView, 100, 100, 100, 100);
        LiveVideoJobsTest.await(() -> live.isUiHidden); // the tap is confirmed once no second one follows
        assertEquals(View.GONE, live.temperatureInfoLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        touch(live.videoView, 100, 100, 100, 100);
        LiveVideoJobsTest.await(() -> !live.isUiHidden);
        assertEquals(View.VISIBLE, live.temperatureInfoLayout.getVisibility());
    }

    static void touch(View view, float x1, float y1, float x2, float y2) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    static void keepPreset(LiveVideoActivity live, int setButton) {
        live.rootView.findViewById(setButton).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
