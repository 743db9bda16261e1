package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.cydenex.mCamView2.RemotePlayback.CalendarRemotePlaybackZ;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackList;
import com.prolink2u.mLiveView.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import gssc.Engine;
import gssc.TestEngine;
import gssc.PlaybackCamera;
import unnamed.RemotePlaybackFetcher;
import unnamed.ZWaveMessageHub;

/**
 * Remote playback: the camera list asks the camera (the recordings stand-in behind the engine) for
 * its card state and recordings and opens the remote calendar with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemotePlaybackTest {
    @After
    public void stopEngine() {
        ZWaveMessageHub.getInstance().stop();
        Engine.native_end();
    }

    @Test
    public void cameraRecordingsOpenTheRemoteCalendar() throws Exception {
        long start = System.currentTimeMillis() / 1000 - 600;
        PlaybackCamera.get().addRecording("CAM000003", 0, start);
        TestEngine.start();
        DropboxPlaybackTest.selectCamera("CAM000003", 5, true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemotePlaybackList.class).putExtra("playback_status", 0);
        RemotePlaybackList cameras = Robolectric.buildActivity(RemotePlaybackList.class, intent).setup().get();
        ListView list = cameras.findViewById(R.id.list);
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        DropboxPlaybackTest.waitFor(() -> shadowOf(cameras).peekNextStartedActivity() != null);

        Intent calendar = shadowOf(cameras).getNextStartedActivity();
        assertEquals(CalendarRemotePlaybackZ.class.getName(), calendar.getComponent().getClassName());
        assertEquals(1, RemotePlaybackFetcher.getInstance().items.size());
        assertEquals(start, RemotePlaybackFetcher.getInstance().items.get(0).timestamp);
    }
}
