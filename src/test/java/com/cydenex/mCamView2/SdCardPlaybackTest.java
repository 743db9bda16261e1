package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ListView;

import com.prolink2u.mLiveView.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gssc.Engine;
import gssc.TestEngine;
import gssc.PlaybackCamera;

/**
 * SD card recordings from the playback menu: the camera's list, asked through the engine's
 * loopback side (the recordings stand-in), opens the SD card calendar with the camera's recording.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdCardPlaybackTest {
    @After
    public void stopEngine() {
        Engine.native_end();
    }

    @Test
    public void cameraRecordingsAreListedFromTheCard() throws Exception {
        long start = System.currentTimeMillis() / 1000 - 600;
        PlaybackCamera.get().addRecording("CAM000002", 0, start);
        TestEngine.start();
        DropboxPlaybackTest.selectCamera("CAM000002", 5, false);

        SeleteForePlaybackFunction menu = Robolectric.buildActivity(SeleteForePlaybackFunction.class).setup().get();
        menu.findViewById(R.id.sd_card_layout).performClick();
        SdCardInfoList cameras = DropboxPlaybackTest.next(menu, SdCardInfoList.class);
        ListView list = cameras.findViewById(R.id.list);
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        DropboxPlaybackTest.waitFor(() -> shadowOf(cameras).peekNextStartedActivity() != null);

        CalendarSdPlaybackZ calendar = DropboxPlaybackTest.next(cameras, CalendarSdPlaybackZ.class);
        assertEquals(1, SdCardInfoList.sdCardFiles.size());
        assertEquals(start, SdCardInfoList.sdCardFiles.get(0).file_date_time);
    }
}
