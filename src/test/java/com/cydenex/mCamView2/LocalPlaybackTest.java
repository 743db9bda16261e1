package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mustafaferhan.MFCalendarView;
import com.prolink2u.mLiveView.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.CameraInfo3;
import unnamed.ZwaveShareData;

/**
 * Local recordings from the playback menu: a recording the app keeps (its row in the recordings
 * database) is listed under its camera, found on its day in the calendar and opened for playback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalPlaybackTest {
    @Test
    public void recordingIsListedByCameraAndDayAndOpened() throws Exception {
        DropboxPlaybackTest.selectCamera("CAM000001", 5, false);
        CameraInfo3 camera = new CameraInfo3();
        camera.camId = "CAM000001";
        camera.homeId = "CAM000001";
        camera.name = "Porch";
        NewHomeMainPage.currentCamera = camera;
        ZwaveShareData.instance().cd_for_camList_item = camera;

        SeleteForePlaybackFunction menu = Robolectric.buildActivity(SeleteForePlaybackFunction.class).setup().get();
        long start = System.currentTimeMillis() / 1000;
        ContentValues row = new ContentValues();
        row.put("CamId", camera.camId);
        row.put("StartTime", start);
        row.put("EndTime", start + 30);
        row.put("FileLen", 1024);
        row.put("CameraName", camera.name);
        row.put("IsH264", 1);
        SeleteForePlaybackFunction.database.getWritableDatabase().insert("Recording_info_db", null, row);

        menu.findViewById(R.id.local_layout).performClick();
        LocalPlayBack cameras = DropboxPlaybackTest.next(menu, LocalPlayBack.class);
        ListView list = cameras.getListView();
        shadowOf(list).populateItems();
        assertEquals(camera.camId, ((TextView) list.getChildAt(0).findViewById(R.id.local_id)).getText().toString());
        list.getChildAt(0).performClick();

        CalendarLocalPlaybackZ calendar = DropboxPlaybackTest.next(cameras, CalendarLocalPlaybackZ.class);
        MFCalendarView days = calendar.findViewById(R.id.calenderview);
        String day = days.d.dateKeys.get(0);
        int position = 0;
        while (!day.equals(days.d.getItem(position))) position++;
        days.listView.performItemClick(null, position, position);

        LocalPlayBackFileZ files = DropboxPlaybackTest.next(calendar, LocalPlayBackFileZ.class);
        ListView recordings = files.findViewById(R.id.list);
        shadowOf(recordings).populateItems();
        recordings.getChildAt(0).findViewById(android.support.v4.R.id.time).performClick();
        Intent play = shadowOf(files).getNextStartedActivity();
        assertEquals(LocalPlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(start, play.getLongExtra("play_time_epoch", 0));
        assertEquals(camera.camId, play.getStringExtra("selete_camid"));
    }
}
