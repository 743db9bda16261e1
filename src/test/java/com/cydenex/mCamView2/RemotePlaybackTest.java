/*
 * Exercises remote playback under PlaybackCalendarRunner, so the calendar's view can be inflated
 * in the sandbox. openCalendar seeds one recording, inserts the camera's card, selects the camera
 * and taps the first row of RemotePlaybackList, then returns the intent that the tap started. Both
 * tests build CalendarRemotePlaybackZ from that intent. One deletes the recording in edit mode and
 * checks the fetched items and the card are both empty. The other plays the recording and compares
 * every decoded frame, in order.
 */
package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.cydenex.mCamView2.RemotePlayback.CalendarRemotePlaybackZ;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackFragment;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackList;
import com.prolink2u.mLiveView.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import gssc.Engine;
import gssc.PlaybackCamera;
import shadows.RealTimeSleepShadow;
import unnamed.RemotePlaybackFetcher;
import unnamed.ZWaveMessageHub;

/**
 * Remote playback: the camera list asks the camera (the recordings stand-in behind the engine) for
 * its card state and recordings and opens the remote calendar with them.
 */
@RunWith(PlaybackCalendarRunner.class)
@Config(application = Application.class, shadows = RealTimeSleepShadow.class)
public class RemotePlaybackTest {
    /**
     * Runs after each test, so the hub and the engine started by openCalendar do not carry over
     * into the next test.
     */
    @After
    public void stopEngine() {
        ZWaveMessageHub.getInstance().stop();
        Engine.native_end();
    }

    static Intent openCalendar(String camId, long start) throws Exception {
        // The recording is added before insertCard starts the engine, so the card already holds it
        // when the list asks.
        PlaybackCamera.get().addRecording(camId, 0, start);
        SdCardPlaybackTest.insertCard(camId); // the list asks for the card's state first
        DropboxPlaybackTest.selectCamera(camId, 5, true);

        // The list is opened with playback_status 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemotePlaybackList.class).putExtra("playback_status", 0);
        RemotePlaybackList cameras = Robolectric.buildActivity(RemotePlaybackList.class, intent).setup().get();
        ListView list = cameras.findViewById(R.id.list);
        // Makes the ListView create its rows; without this getChildAt(0) is null.
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        // The calendar is started after the camera answers, not during the click, so the test
        // waits until an activity has been started.
        DropboxPlaybackTest.waitFor(() -> shadowOf(cameras).peekNextStartedActivity() != null);
        // getNextStartedActivity also consumes the intent, unlike the peek above.
        return shadowOf(cameras).getNextStartedActivity();
    }

    /** The calendar's list of the day's recordings, laid out as shown. */
    static RecyclerView recordings(CalendarRemotePlaybackZ calendar) {
        RecyclerView recordings = calendar.binding.playbackList;
        // An unspecified measure and a 480x800 layout make the RecyclerView bind its rows, so
        // getChildAt(0) returns the first recording.
        recordings.measure(0, 0);
        recordings.layout(0, 0, 480, 800);
        return recordings;
    }

    @Test
    public void recordingIsDeletedFromTheCamera() throws Exception {
        // Ten minutes before now, in epoch seconds.
        long start = System.currentTimeMillis() / 1000 - 600;
        CalendarRemotePlaybackZ calendar = Robolectric.buildActivity(CalendarRemotePlaybackZ.class, openCalendar("CAM000008", start)).setup().visible().get();
        calendar.binding.editModeButton.performClick(); // Edit
        recordings(calendar).getChildAt(0).performClick();
        calendar.playbackPopup.deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // Yes
        DropboxPlaybackTest.waitFor(() -> RemotePlaybackFetcher.getInstance().items.isEmpty()); // the camera's answer took the row off
        assertEquals(List.of(), PlaybackCamera.get().recordings("CAM000008", 0)); // and the card no longer holds it
    }

    @Test
    public void recordingOfTheDayIsPlayed() throws Exception {
        long start = System.currentTimeMillis() / 1000 - 600;
        Intent intent = openCalendar("CAM000005", start);
        assertEquals(CalendarRemotePlaybackZ.class.getName(), intent.getComponent().getClassName());
        // Exactly one recording was listed, and its timestamp is the seeded start.
        assertEquals(1, RemotePlaybackFetcher.getInstance().items.size());
        assertEquals(start, RemotePlaybackFetcher.getInstance().items.get(0).timestamp);
        ActivityController<CalendarRemotePlaybackZ> screen = Robolectric.buildActivity(CalendarRemotePlaybackZ.class, intent).setup().visible();
        CalendarRemotePlaybackZ calendar = screen.get();
        recordings(calendar).getChildAt(0).performClick();
        calendar.getSupportFragmentManager().executePendingTransactions(); // the player is shown
        RemotePlaybackFragment player = calendar.fragment;
        // The decoded list is taken before the surface is given and the stream starts.
        List<String> decoded = DoorbellPlaybackTest.decoded();
        DoorbellPlaybackTest.giveSurface(player.binding.player.textureView); // and the window gives its view the surface
        // Runs the main-thread work queued by the click and the surface.
        shadowOf(Looper.getMainLooper()).idle();
        DropboxPlaybackTest.waitFor(() -> PlaybackCamera.get().playing.get("CAM000005") != null);
        SimpleDateFormat name = new SimpleDateFormat("yyyyMMdd/HHmmss");
        name.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Same name rule as the push test: GMT date, slash, time, ".crf".
        assertEquals(name.format(new Date(start * 1000)) + ".crf", PlaybackCamera.get().playing.get("CAM000005"));
        assertTrue(player.binding.player.playing);
        DropboxPlaybackTest.waitFor(() -> player.binding.player.playbackFilePath.equals(Engine.playbackPath)); // the stream started
        DropboxPlaybackTest.waitFor(() -> decoded.size() > 2);
        for (int tap = 0; tap < 4; tap++) player.binding.playButton.performClick(); // pause, play, pause again at once, play
        // Waits until the full recording has been decoded.
        DropboxPlaybackTest.waitFor(() -> decoded.size() == PlaybackCamera.FRAMES);
        assertEquals(SdCardPlaybackTest.framesOf(start), decoded); // the chosen recording's frames, all of them, in order
        // Takes the calendar through its remaining lifecycle so the player is released before
        // teardown.
        screen.pause().stop().destroy();
    }
}
