package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.mustafaferhan.MFCalendarView;
import com.prolink2u.mLiveView.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import gssc.LiveViewCamera;
import unnamed.CalendarAdapter;
import unnamed.CameraData;
import unnamed.FontLoader;
import unnamed.RecordStore;
import unnamed.VideoFramePlayer;

/**
 * Local recordings from the playback menu: a recording the app keeps (its row in the recordings
 * database, as the engine writes it for a clip recorded in live video) is listed under its camera,
 * found on its day in the calendar and opened for playback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalPlaybackTest {
    /** The camera's page -> playback button -> the menu's Local entry: a recording the app keeps (its row in the recordings database) is listed under its camera and day. */
    static ListView openDay(String camId, long start) throws Exception {
        return openDay(camId, () -> keepRecording(NewCameraMainPage.currentCamera, start));
    }

    /** As openDay, with the recordings the app keeps by then (keep runs once the menu has the recordings database open). */
    static ListView openDay(String camId, Runnable keep) throws Exception {
        new HomePagesTest().freshApp();
        NewCameraMainPage main = HomePagesTest.openMainPage(camId, "Porch");
        main.findViewById(R.id.playback_bt).performClick();
        SeleteForePlaybackFunction menu = DropboxPlaybackTest.next(main, SeleteForePlaybackFunction.class);
        CameraData camera = NewCameraMainPage.currentCamera;
        keep.run();

        menu.findViewById(R.id.local_layout).performClick();
        LocalPlayBack cameras = DropboxPlaybackTest.next(menu, LocalPlayBack.class);
        ListView list = cameras.getListView();
        shadowOf(list).populateItems();
        assertEquals(camera.camId, ((TextView) list.getChildAt(0).findViewById(R.id.local_id)).getText().toString());
        list.getChildAt(0).performClick();

        CalendarLocalPlaybackZ calendar = DropboxPlaybackTest.next(cameras, CalendarLocalPlaybackZ.class);
        MFCalendarView days = calendar.findViewById(R.id.calenderview);
        String day = days.calendaradapter.dateKeys.get(0);
        int position = 0;
        while (!day.equals(days.calendaradapter.getItem(position))) position++;
        days.listView.performItemClick(null, position, position);

        LocalPlayBackFileZ files = DropboxPlaybackTest.next(calendar, LocalPlayBackFileZ.class);
        ListView recordings = files.findViewById(R.id.list);
        shadowOf(recordings).populateItems();
        return recordings;
    }

    /** The recording's row in the recordings database, which the playback menu has open. */
    static void keepRecording(CameraData camera, long start) {
        ContentValues row = new ContentValues();
        row.put("CamId", camera.camId);
        row.put("StartTime", start);
        row.put("EndTime", start + 30);
        row.put("FileLen", 1024);
        row.put("CameraName", camera.name);
        row.put("IsH264", 1);
        SeleteForePlaybackFunction.database.getWritableDatabase().insert("Recording_info_db", null, row);
    }

    /** The camera's main page -> its playback menu (SD card looked at first) -> back -> local tab -> the day: LocalPlayBackFile lists the recording and plays it. */
    @Test
    public void cameraPageLocalTabPlaysADaysRecording() throws Exception {
        long start = System.currentTimeMillis() / 1000;
        new HomePagesTest().freshApp();
        NewCameraMainPage main = HomePagesTest.openMainPage("310000031", "Shed");
        main.findViewById(R.id.playback_bt).performClick();
        SeleteForePlaybackFunction menu = DropboxPlaybackTest.next(main, SeleteForePlaybackFunction.class);
        keepRecording(NewCameraMainPage.currentCamera, start);
        menu.findViewById(R.id.sd_card_layout).performClick();
        menu.finish();

        main.findViewById(R.id.local_playback_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordStore tab = (RecordStore) main.getFragmentManager().findFragmentById(R.id.fragment_place);
        assertEquals("Shed", ((android.widget.TextView) tab.getView().findViewById(R.id.title_txt)).getText().toString()); // under the camera's name
        MFCalendarView days = tab.cv;
        int position = CalendarAdapter.dayStrings.indexOf(days.calendaradapter.dateKeys.get(0));
        days.listView.performItemClick(null, position, position);
        LocalPlayBackFile files = DropboxPlaybackTest.next(main, LocalPlayBackFile.class);
        ListView recordings = files.findViewById(R.id.list);
        shadowOf(recordings).populateItems();
        recordings.getChildAt(0).findViewById(R.id.time).performClick();
        Intent play = shadowOf(files).getNextStartedActivity();
        assertEquals(LocalPlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(start, play.getLongExtra("play_time_epoch", 0));
        assertEquals("310000031", play.getStringExtra("selete_camid"));
    }

    /** A clip of the live-view stand-in's access units, 1 s apart (no audio): the range 5 s to 10 s converts to an .mp4 whose video track holds those frames' slices, in order. */
    @Test
    public void recordingIsConvertedToMp4() throws Exception {
        long start = System.currentTimeMillis() / 1000;
        FontLoader.init(RuntimeEnvironment.getApplication()); // as MyApplication does
        List<String> frames = SdCardPlaybackTest.framesOf(0);
        makeRecording(start, frames.toArray(new String[0]), 1000);
        ListView recordings = openDay("CAM000001", start);
        recordings.getChildAt(0).findViewById(R.id.convertbtn).performClick();
        LocalConvertMP4 convert = DropboxPlaybackTest.next((Activity) recordings.getContext(), LocalConvertMP4.class);
        convert.rangeSeekbar.layout(0, 0, 1100, 40); // 0 to 11 s
        for (int second : new int[]{10, 5}) { // the end thumb dragged to 10 s, then the start thumb to 5 s
            convert.rangeSeekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, second * 100, 20, 0));
        }
        convert.findViewById(R.id.convert_text).performClick();
        DropboxPlaybackTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the dialog closes 200 ms after the .mp4 is written
            return !convert.progressDialog.isShowing();
        });
        File folder = new File(Environment.getExternalStorageDirectory(), FontLoader.getAppName(convert) + "/CAM000001");
        List<String> samples = new ArrayList<>();
        for (Sample sample : MovieCreator.build(mp4In(folder).getPath()).getTracks().get(0).getSamples()) {
            byte[] data = new byte[(int) sample.getSize()];
            sample.asByteBuffer().get(data);
            samples.add(HexFormat.of().formatHex(data).substring(8)); // past its length
        }
        assertEquals(frames.subList(5, 11).stream().map(unit -> unit.substring(unit.lastIndexOf("00000001") + 8)).toList(), samples);
    }

    @Test
    public void recordingIsDeletedFromItsDay() throws Exception {
        long start = System.currentTimeMillis() / 1000;
        ListView recordings = openDay("100000001", start);
        LocalPlayBackFileZ files = (LocalPlayBackFileZ) recordings.getContext();
        files.findViewById(R.id.remove_bt).performClick();
        shadowOf(recordings).populateItems();
        recordings.getChildAt(0).findViewById(android.support.v4.R.id.time).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, files.recordings.size());
        assertEquals(0, DatabaseUtils.queryNumEntries(SeleteForePlaybackFunction.database.getReadableDatabase(),
                "Recording_info_db", "CamId = ?", new String[]{"100000001"}));
    }

    /** The day's only recording deleted, then the screen turned (its page made again, as a rotation does): the emptied day opens without a crash. */
    @Test
    public void dayEmptiedByDeleteOpensAgainAfterRotation() throws Exception {
        ListView recordings = openDay("100000002", System.currentTimeMillis() / 1000);
        LocalPlayBackFileZ files = (LocalPlayBackFileZ) recordings.getContext();
        files.findViewById(R.id.remove_bt).performClick();
        shadowOf(recordings).populateItems();
        recordings.getChildAt(0).findViewById(android.support.v4.R.id.time).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LocalPlayBackFileZ again = Robolectric.buildActivity(LocalPlayBackFileZ.class, files.getIntent()).setup(new Bundle()).get();
        assertEquals(0, ((ListView) again.findViewById(R.id.list)).getAdapter().getCount());
    }

    static final String[] FRAMES = {"000000016742000ada79" + "0000000168ce3880" + "00000001658884ffc0", "000000016588823ff0"};

    /** The recording file of camera CAM000001 at start: two H.264 key frames (SPS, PPS and an IDR slice; an IDR slice) 2 s apart; its frame-size row (ESFrame) 640 x 360. */
    static File makeRecording(long start) {
        return makeRecording(start, FRAMES, 2000);
    }

    /** As makeRecording(start), with the given H.264 key frames (in hex), gap ms apart. */
    static File makeRecording(long start, String[] frames, int gap) {
        File file = new File(RuntimeEnvironment.getApplication().getFileStreamPath("CAM000001"), start + "_Recording.db"); // where live video records
        file.getParentFile().mkdirs();
        file.delete();
        file.deleteOnExit();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE Recording (ID INTEGER PRIMARY KEY, IsVideo INTEGER, PtsTimeMs INTEGER, Data Blob, isKeyFrame INTEGER, DataLen INTEGER, FrameNo INTEGER)");
        for (int i = 0; i < frames.length; i++) {
            ContentValues frame = new ContentValues();
            frame.put("IsVideo", 1);
            frame.put("PtsTimeMs", 1000 + gap * i);
            frame.put("Data", HexFormat.of().parseHex(frames[i]));
            frame.put("isKeyFrame", 1);
            db.insert("Recording", null, frame);
        }
        db.execSQL("CREATE TABLE ESFrame (ID INTEGER PRIMARY KEY, Width INTEGER, Height INTEGER)");
        ContentValues size = new ContentValues();
        size.put("Width", 640);
        size.put("Height", 360);
        db.insert("ESFrame", null, size);
        db.execSQL("PRAGMA page_size = 65536"); // a file of a recording's size (the Dropbox player starts on the download's ninth read)
        db.execSQL("VACUUM");
        db.close();
        return file;
    }

    /** Live video: the record button pressed twice over (two clips); then the camera page -> playback -> Local: the day lists both clips, and one plays at the stream's size. */
    @Test
    public void clipsRecordedInLiveVideoArePlayed() throws Exception {
        LiveVideoJobsTest.startEngine();
        new LiveVideoJobsTest().freshApp();
        CameraData cam = LiveVideoJobsTest.camera();
        cam.homeId = cam.camId; // a camera of the camera list is its own home
        LiveVideoActivity live = LiveVideoJobsTest.openPlaying(cam);
        File folder = new File(live.camFilePath);
        for (int clip = 1; clip <= 2; clip++) {
            long second = System.currentTimeMillis() / 1000;
            while (System.currentTimeMillis() / 1000 == second) Thread.sleep(50); // one clip a second (its name is its start)
            int clips = clip;
            live.recordButton.performClick();
            LiveVideoJobsTest.await(() -> folder.list() != null && folder.list((d, name) -> name.endsWith("_Recording.db")).length == clips);
            Thread.sleep(1200); // a key frame or more streams into it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the button is blocked a while
            live.recordButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        Thread.sleep(500); // the engine closes the second clip
        new LiveVideoControlsTest().leaveLiveVideo();

        ListView recordings = openDay(cam.camId, () -> {});
        LocalPlayBackFileZ files = (LocalPlayBackFileZ) recordings.getContext();
        assertEquals(2, files.recordings.size());
        recordings.getChildAt(0).findViewById(android.support.v4.R.id.time).performClick();
        Intent open = shadowOf(files).peekNextStartedActivity();
        assertTrue(new File(folder, open.getLongExtra("play_time_epoch", 0) + "_Recording.db").exists()); // one of the clips
        assertEquals(cam.camId, open.getStringExtra("selete_camid"));
        LocalPlayVideoActivity play = DropboxPlaybackTest.next(files, LocalPlayVideoActivity.class);
        DoorbellPlaybackTest.giveSurface(play.surfaceView); // the window gives the player's view its surface
        assertEquals(LiveViewCamera.WIDTH, play.player.videoSize.width);
        assertEquals(LiveViewCamera.HEIGHT, play.player.videoSize.height);
        assertTrue(play.player.player instanceof VideoFramePlayer);
        ((VideoFramePlayer) play.player.player).stop(); // no decoder takes its frames here, so its thread would spin on the shared clock
        LiveVideoJobsTest.stopEngine();
    }

    static File mp4In(File folder) {
        File[] days = folder.listFiles();
        File[] mp4 = days == null || days.length == 0 ? null : days[0].listFiles((dir, name) -> name.endsWith(".mp4"));
        return mp4 == null || mp4.length == 0 ? null : mp4[0];
    }
}
