package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.cydenex.viewmodel.models.room.RoomInfo;
import com.prolink2u.mLiveView.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gssc.Engine;
import io.realm.Realm;

import static org.robolectric.Shadows.shadowOf;

/** A room's sensors and schedules: the sensor chart, the room's thermostat schedule and the gateway's schedule list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZwaveScheduleJobsTest {

    @Before
    public void start() throws Exception {
        ZwaveScreens.startEngine();
    }

    @After
    public void stop() {
        Engine.native_end();
    }

    /** The room page's temperature button fetches the month's history from the gateway and opens RoomSensorChart with it; the day view shows the last 24 hours. */
    @Test
    public void roomTemperatureChartShowsTheDay() {
        ZwaveRoomJobsTest.livingRoom("GW0000501", 0x31);
        java.util.List<Integer> recorded = new java.util.ArrayList<>();
        for (int hour = 0; hour < 800; hour++) recorded.add(hour % 24 < 12 ? 18 : 22); // the gateway's hourly readings
        ZwaveScreens.gateway.gateway("GW0000501").rooms.get(1).history.put(0x11, recorded);
        Realm.getDefaultInstance().executeTransaction(r -> r.where(RoomInfo.class).equalTo("room_id", 1).findFirst().setTemp_node_id(2));
        ZwaveRoomSettingsPage page = ZwaveRoomJobsTest.openRoomPage();
        page.functionView.findViewById(R.id.room_temp).performClick();
        ZwaveScreens.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(RoomSensorChart.class.getName(), next.getComponent().getClassName());
        RoomSensorChart chart = Robolectric.buildActivity(RoomSensorChart.class, next).setup().get();
        assertEquals("Living", ((android.widget.TextView) chart.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(24, chart.chart.getLineData().a(0).getEntryCount());
        assertEquals((float) recorded.get(799), ((unnamed.ChartLineDataSet) chart.chart.getLineData().a(0)).entries.get(23).getY(), 0f);
    }
}
