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

    /** The room page's schedule entry (a room with a thermostat) opens RoomSchedulePage with the gateway's schedule; switched on, home raised a degree and saved, the gateway keeps it. */
    @Test
    public void roomScheduleIsSavedToTheGateway() {
        String gw = "GW0000502";
        ZwaveRoomJobsTest.livingRoom(gw, 0x31);
        ZwaveScreens.gateway.gateway(gw).nodes.get(2).generic = 8; // a thermostat
        byte[] functions = new byte[8];
        functions[4] = 0x20; // the gateway keeps room schedules
        Realm.getDefaultInstance().executeTransaction(r -> r.where(com.cydenex.viewmodel.models.CameraInfo.class).equalTo("camId", gw).findFirst().setFunction_bits(functions));
        ZwaveRoomSettingsPage room = ZwaveRoomJobsTest.openRoomPage();
        room.findViewById(R.id.room_schedule).performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        com.cydenex.mCamView2.ThermostatSchedule.RoomSchedulePage page =
                Robolectric.buildActivity(com.cydenex.mCamView2.ThermostatSchedule.RoomSchedulePage.class, next).setup().get();
        ZwaveScreens.until(() -> page.scheduleInfo != null);
        assertTrue(!page.binding.enableCheckBox.isChecked());
        page.binding.enableCheckBox.performClick();
        page.binding.houseMode0IncreaseButton.performClick();
        page.binding.saveButton.performClick();
        ZwaveScreens.until(page::isFinishing);
        byte[] kept = ZwaveScreens.gateway.gateway(gw).schedules.get(1);
        assertEquals(1, kept[0]); // enabled
        assertEquals(25, kept[4]); // home: the unset 24 raised by one
    }
}
