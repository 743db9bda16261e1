package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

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
        unnamed.ZWaveMessageHub.getInstance().stop(); // the home page started it
        Engine.native_end();
    }

    /** The room page's temperature button fetches the month's history from the gateway and opens RoomSensorChart with it; the day view shows the last 24 hours. */
    @Test
    public void roomTemperatureChartShowsTheDay() {
        ZwaveRoomJobsTest.livingRoom("GW0000501", 0x31);
        java.util.List<Integer> recorded = new java.util.ArrayList<>();
        for (int hour = 0; hour < 800; hour++) recorded.add(hour % 24 < 12 ? 18 : 22); // the gateway's hourly readings
        ZwaveScreens.gateway.gateway("GW0000501").rooms.get(1).history.put(0x11, recorded);
        ZwaveScreens.gateway.gateway("GW0000501").rooms.get(1).temp = 2; // its temperature sensor
        ZwaveScreens.gateway.gateway("GW0000501").nodes.get(2).classes.get(0x31)[0] = 1;
        ZwaveRoomSettingsPage page = ZwaveRoomJobsTest.openRoomPage();
        page.functionView.findViewById(R.id.room_temp).performClick();
        ZwaveScreens.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(RoomSensorChart.class.getName(), next.getComponent().getClassName());
        RoomSensorChart chart = Robolectric.buildActivity(RoomSensorChart.class, next).setup().get();
        assertEquals("Living", ((android.widget.TextView) chart.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(24, chart.chart.getLineData().getDataSetByIndex(0).getEntryCount());
        assertEquals((float) recorded.get(799), ((unnamed.ChartLineDataSet) chart.chart.getLineData().getDataSetByIndex(0)).entries.get(23).getY(), 0f);
    }

    /** The room page's temperature sensor chosen and saved under the room's own name (not a duplicate): the gateway keeps the sensor. */
    @Test
    public void roomTemperatureSensorIsSaved() {
        String gw = "900000504"; // camera ids are numbers: the room record carries the camera id in three groups
        ZwaveRoomJobsTest.livingRoom(gw, 0x31);
        ZwaveScreens.gateway.gateway(gw).nodes.get(2).classes.get(0x31)[0] = 1; // a temperature sensor
        ZwaveRoomSettingsPage page = ZwaveRoomJobsTest.openRoomPage();
        ZwaveScreens.until(() -> page.tempSpinner.getCount() == 1);
        page.tempSpinner.getOnItemSelectedListener().onItemSelected(page.tempSpinner, null, 0, 0); // the sensor picked
        page.saveButton.performClick();
        ZwaveScreens.until(() -> ZwaveScreens.gateway.gateway(gw).rooms.get(1).temp == 2);
        assertEquals("Living", ZwaveScreens.gateway.gateway(gw).rooms.get(1).name);
        assertEquals(0, ZwaveScreens.gateway.gateway(gw).rooms.get(1).lux);
    }

    /** The schedule page of a room with a thermostat, opened from the room page's schedule entry and loaded from the gateway. */
    static com.cydenex.mCamView2.ThermostatSchedule.RoomSchedulePage schedulePage(String gw) {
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
        return page;
    }

    /** RoomSchedulePage: switched on, home raised a degree and saved, the gateway keeps the room's schedule. */
    @Test
    public void roomScheduleIsSavedToTheGateway() {
        String gw = "GW0000502";
        com.cydenex.mCamView2.ThermostatSchedule.RoomSchedulePage page = schedulePage(gw);
        assertTrue(!page.binding.enableCheckBox.isChecked());
        page.binding.enableCheckBox.performClick();
        page.binding.houseMode0IncreaseButton.performClick();
        page.binding.saveButton.performClick();
        ZwaveScreens.until(page::isFinishing);
        byte[] kept = ZwaveScreens.gateway.gateway(gw).schedules.get(1);
        assertEquals(1, kept[0]); // enabled
        assertEquals(25, kept[4]); // home: the unset 24 raised by one
    }

    /** The thermostat schedule's day and time pages: Monday's bar opens RoomScheduleDetailPage, its add button ScheduleSelectTimePage; 07:00-08:00 away is added to Monday. */
    @Test
    public void timeSlotIsAddedToADay() {
        com.cydenex.mCamView2.ThermostatSchedule.RoomSchedulePage page = schedulePage("GW0000503");
        com.cydenex.mCamView2.ThermostatSchedule.RoomScheduleDetailPage day = mondayPage(page);
        day.binding.addButton.performClick();
        Intent timeIntent = shadowOf(day).getNextStartedActivity();
        com.cydenex.mCamView2.ThermostatSchedule.ScheduleSelectTimePage time =
                Robolectric.buildActivity(com.cydenex.mCamView2.ThermostatSchedule.ScheduleSelectTimePage.class, timeIntent).setup().get();
        time.viewModel.setStartHour(7); // as the time pickers hand back 07:00 and 08:00
        time.viewModel.setStartMin(0);
        time.viewModel.setEndHour(8);
        time.viewModel.setEndMin(0);
        time.binding.awayModeLayout.performClick();
        time.binding.saveButton.performClick();
        ZwaveScreens.until(time::isFinishing);
        com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo monday = page.viewModel.getThermostatSchedule().getDayScheduleInfos().get(1);
        assertTrue(monday.getNumPoints() > 1);
        boolean seven = false;
        for (int i = 0; i < monday.getNumPoints(); i++) seven |= monday.getSetPoints().get(i).getHour() == 7;
        assertTrue(seven);
    }

    /** Monday's bar tapped: the day page it opens. */
    static com.cydenex.mCamView2.ThermostatSchedule.RoomScheduleDetailPage mondayPage(com.cydenex.mCamView2.ThermostatSchedule.RoomSchedulePage page) {
        page.monBar.performClick();
        return Robolectric.buildActivity(
                com.cydenex.mCamView2.ThermostatSchedule.RoomScheduleDetailPage.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    /** Monday's day page lists its points: the first row shows its time in the row's time view. */
    @Test
    public void dayListShowsThePointsTime() {
        com.cydenex.mCamView2.ThermostatSchedule.RoomSchedulePage page = schedulePage("GW0000507");
        com.cydenex.mCamView2.ThermostatSchedule.RoomScheduleDetailPage day = mondayPage(page);
        ZwaveScreens.until(() -> {
            day.binding.timeList.layout(0, 0, 1080, 1920);
            return day.binding.timeList.findViewHolderForAdapterPosition(0) != null;
        });
        android.view.View row = day.binding.timeList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("00:00", ((android.widget.TextView) row.findViewById(R.id.time_text)).getText().toString());
    }

    /** Monday 08:00-18:00 away, then 07:00-09:00 sleep over the away start: at 09:00 the day goes back to away, and 18:00 home stays. */
    @Test
    public void rangeOverAPointResumesItsMode() {
        com.cydenex.mCamView2.ThermostatSchedule.RoomSchedulePage page = schedulePage("GW0000505");
        com.cydenex.mCamView2.ThermostatSchedule.RoomScheduleDetailPage day = mondayPage(page);
        for (int[] range : new int[][] {{8, 18}, {7, 9}}) {
            day.binding.addButton.performClick();
            com.cydenex.mCamView2.ThermostatSchedule.ScheduleSelectTimePage time = Robolectric.buildActivity(
                    com.cydenex.mCamView2.ThermostatSchedule.ScheduleSelectTimePage.class, shadowOf(day).getNextStartedActivity()).setup().get();
            time.viewModel.setStartHour(range[0]); // as the time pickers hand back the range
            time.viewModel.setStartMin(0);
            time.viewModel.setEndHour(range[1]);
            time.viewModel.setEndMin(0);
            (range[0] == 8 ? time.binding.awayModeLayout : time.binding.sleepModeLayout).performClick();
            time.binding.saveButton.performClick();
            ZwaveScreens.until(time::isFinishing);
        }
        com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo monday = page.viewModel.getThermostatSchedule().getDayScheduleInfos().get(1);
        StringBuilder points = new StringBuilder();
        for (int i = 0; i < monday.getNumPoints(); i++) {
            com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo p = monday.getSetPoints().get(i);
            points.append(p.getHour()).append(':').append(p.getMin()).append('=').append(p.getHouseMode()).append(' ');
        }
        assertEquals("0:0=1 7:0=2 9:0=4 18:0=1 ", points.toString());
    }

    /** Monday's bar held, its schedule copied to Tuesday, then the scale switched to Fahrenheit: each day's set point is converted once. */
    @Test
    public void copiedDayIsConvertedOnceWithTheScale() {
        com.cydenex.mCamView2.ThermostatSchedule.RoomSchedulePage page = schedulePage("GW0000506");
        com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo schedule = page.viewModel.getThermostatSchedule();
        int celsius = schedule.getDayScheduleInfos().get(1).getSetPoints().get(0).getTemperature() & 0xFF;
        page.monBar.performLongClick();
        android.app.AlertDialog copy = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        copy.findViewById(2).performClick(); // Tuesday
        copy.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(() -> !copy.isShowing());
        page.binding.temperatureScaleButton.performClick();
        int fahrenheit = (int) Math.round(celsius * 9.0 / 5.0 + 32.0);
        assertEquals(fahrenheit, schedule.getDayScheduleInfos().get(1).getSetPoints().get(0).getTemperature() & 0xFF);
        assertEquals(fahrenheit, schedule.getDayScheduleInfos().get(2).getSetPoints().get(0).getTemperature() & 0xFF);
    }
}
