package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.mustafaferhan.MFCalendarView;
import com.prolink2u.mLiveView.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import gssc.CameraSettingsDevice;
import gssc.Engine;
import gssc.LiveViewCamera;
import gssc.PlaybackCamera;
import gssc.TestEngine;
import shadows.RealTimeSleepShadow;
import unnamed.ZwaveShareData;

/**
 * SD card recordings from the playback menu: the camera's list, asked through the engine's
 * loopback side (the recordings stand-in), opens the SD card calendar with the camera's recording,
 * whose frames the player decodes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = RealTimeSleepShadow.class)
public class SdCardPlaybackTest {
    @After
    public void stopEngine() {
        Engine.native_end();
    }

    /** The cameras' settings side, which keeps each camera's SD card. */
    static final CameraSettingsDevice settings = new CameraSettingsDevice();

    /** Puts a card in the camera (ready, 16 GB of 32 free) and starts the engine with the camera's settings side. */
    static void insertCard(String camId) throws Exception {
        settings.insertSdCard(camId, 32000, 16000);
        Engine.register(settings);
        TestEngine.start();
    }

    /** The playback menu's SD card entry -> the camera's row (signed in): the list asks the camera for its card's state, then its recordings. */
    static SdCardInfoList openCard(String camId) throws Exception {
        insertCard(camId);
        DropboxPlaybackTest.selectCamera(camId, 5, true);

        SeleteForePlaybackFunction menu = Robolectric.buildActivity(SeleteForePlaybackFunction.class).setup().get();
        menu.findViewById(R.id.sd_card_layout).performClick();
        SdCardInfoList cameras = DropboxPlaybackTest.next(menu, SdCardInfoList.class);
        ListView list = cameras.findViewById(R.id.list);
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        return cameras;
    }

    static CalendarSdPlaybackZ openCalendar(String camId, long start) throws Exception {
        PlaybackCamera.get().addRecording(camId, 0, start);
        SdCardInfoList cameras = openCard(camId);
        HomePagesTest.await(() -> shadowOf(cameras).peekNextStartedActivity() != null); // the list is asked for 1.5 s after the card's state
        return DropboxPlaybackTest.next(cameras, CalendarSdPlaybackZ.class);
    }

    /** The frames of the camera's recording that starts at start, in hex, in order. */
    static List<String> framesOf(long start) {
        List<String> frames = new ArrayList<>();
        for (int frame = 0; frame < PlaybackCamera.FRAMES; frame++) frames.add(HexFormat.of().formatHex(PlaybackCamera.frame(start, frame)));
        return frames;
    }

    /** A card (ready) without recordings: the list says so in a dialog. */
    @Test
    public void cardWithoutRecordingsSaysSo() throws Exception {
        SdCardInfoList cameras = openCard("CAM000006");
        HomePagesTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(cameras.getSourceLabel(0) + cameras.getString(R.string.no_data),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The calendar's day of the recording that starts at start: its recordings' list, shown. */
    static SdCardPlayBack openDay(String camId, long start) throws Exception {
        CalendarSdPlaybackZ calendar = openCalendar(camId, start);
        ZwaveShareData.instance().cd_for_camList_item = calendar.data; // the camera the camera page opened
        MFCalendarView days = calendar.findViewById(R.id.calenderview);
        String day = days.calendaradapter.dateKeys.get(0);
        int position = 0;
        while (!day.equals(days.calendaradapter.getItem(position))) position++;
        days.listView.performItemClick(null, position, position);
        SdCardPlayBack files = DropboxPlaybackTest.next(calendar, SdCardPlayBack.class);
        shadowOf((ListView) files.findViewById(R.id.list)).populateItems();
        return files;
    }

    @Test
    public void recordingIsDeletedFromTheCard() throws Exception {
        long start = System.currentTimeMillis() / 1000 - 600;
        PlaybackCamera.get().addRecording("CAM000007", 0, start - 60);
        SdCardPlayBack files = openDay("CAM000007", start);
        files.findViewById(R.id.remove_bt).performClick(); // Edit
        ListView list = files.findViewById(R.id.list);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick(); // both recordings selected
        files.popupHelper.deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // Yes
        DropboxPlaybackTest.waitFor(() -> files.fileList.isEmpty()); // the camera's answers took both rows off
        assertEquals(List.of(), PlaybackCamera.get().recordings("CAM000007", 0)); // and the card no longer holds them
    }

    @Test
    public void dayOfTheCalendarPlaysTheRecording() throws Exception {
        long start = System.currentTimeMillis() / 1000 - 600;
        PlaybackCamera.get().addRecording("CAM000004", 0, start - 3600);
        SdCardPlayBack files = openDay("CAM000004", start);
        assertEquals(2, SdCardInfoList.sdCardFiles.size()); // the card's recordings, listed from the camera
        assertEquals(start, SdCardInfoList.sdCardFiles.get(1).file_date_time);
        ListView list = files.findViewById(R.id.list);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the player opens 200 ms later
        List<String> decoded = DoorbellPlaybackTest.decoded();
        Intent open = shadowOf(files).getNextStartedActivity();
        ActivityController<SdCardPlayVideoActivitydb> opening = Robolectric.buildActivity(SdCardPlayVideoActivitydb.class, open).create();
        DoorbellPlaybackTest.giveSurface(opening.get().videoView); // as the window shows it (its start runs on to the stream here)
        SdCardPlayVideoActivitydb player = opening.start().postCreate(null).resume().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // and asks for the recording 1 s later
        DropboxPlaybackTest.waitFor(() -> player.firstFrameReceived);
        assertEquals(SdCardInfoList.sdCardFiles.get(0).file_name_for_play, PlaybackCamera.get().playing.get("CAM000004"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)); // the engine's playback thread starts 800 ms after the camera's answer
        DropboxPlaybackTest.waitFor(() -> decoded.size() == PlaybackCamera.FRAMES);
        assertEquals(framesOf(SdCardInfoList.sdCardFiles.get(0).file_date_time), decoded); // the chosen recording's frames, all of them, in order
        assertEquals(LiveViewCamera.WIDTH, player.playerView.videoSize.width);
        assertEquals(LiveViewCamera.HEIGHT, player.playerView.videoSize.height);
    }
}
