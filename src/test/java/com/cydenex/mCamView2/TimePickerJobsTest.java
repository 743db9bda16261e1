package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cydenex.mCamView2.ThermostatSchedule.RoomScheduleDetailPage;
import com.cydenex.mCamView2.ThermostatSchedule.ScheduleSelectTimePage;
import com.cydenex.mCamView2.UserManagement.DateRangeSelectActivity;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;
import com.prolink2u.mLiveView.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The time pickers of the camera part: a thermostat schedule's time slot and a user's date range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimePickerJobsTest {

    @Before
    public void realm() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().modules(Realm.getDefaultModule()).build());
    }

    /** Room schedule day -> add: ScheduleSelectTimePage saves an "away" slot into the day's set points. */
    @Test
    public void scheduleSelectTimeAddsSlot() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealm(new ThermostatScheduleInfo(new byte[12 + 7 * 68]))); // an empty week, as the gateway sends it
        RoomScheduleDetailPage day = Robolectric.buildActivity(RoomScheduleDetailPage.class,
                new Intent(RuntimeEnvironment.getApplication(), RoomScheduleDetailPage.class).putExtra("day", 2)).setup().get();
        day.binding.addButton.performClick();
        Intent open = shadowOf(day).getNextStartedActivity();
        assertEquals(ScheduleSelectTimePage.class.getName(), open.getComponent().getClassName());

        ScheduleSelectTimePage page = Robolectric.buildActivity(ScheduleSelectTimePage.class, open).setup().get();
        page.binding.awayModeLayout.performClick();
        page.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        DayScheduleInfo tuesday = realm.where(ThermostatScheduleInfo.class).findFirst().getDayScheduleInfos().get(2);
        assertEquals(4, tuesday.getSetPoints().where().equalTo("hour", (byte) page.viewModel.getStartHour())
                .equalTo("min", (byte) page.viewModel.getStartMin()).findFirst().getHouseMode());
    }

    /** User detail -> schedule: DateRangeSelectActivity hands the every-day page's times back with the method. */
    @Test
    public void dateRangeReturnsEveryDayTimes() {
        Realm.getDefaultInstance().executeTransaction(r -> r.createObject(SelectCameraInfo.class)
                .setCameraInfo(r.createObject(CameraInfo.class, "GW0000021"))); // the gateway whose user is edited, as its settings leave it
        DateRangeSelectActivity range = Robolectric.buildActivity(DateRangeSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DateRangeSelectActivity.class)
                        .putExtra("selectFunction", 1).putExtra("weekday_flag_state_value", 0)
                        .putExtra("schedule_info", "08:30-17:05")).setup().get(); // as UserDetailActivity's schedule button opens it
        range.binding.dayButton.performClick();
        Intent open = shadowOf(range).getNextStartedActivity();
        assertEquals(ZwaveSceneEveryDay.class.getName(), open.getComponent().getClassName());

        ZwaveSceneEveryDay everyDay = Robolectric.buildActivity(ZwaveSceneEveryDay.class, open).setup().get();
        everyDay.findViewById(R.id.every_day_cencel).performClick(); // the page's done button
        range.onActivityResult(11, shadowOf(everyDay).getResultCode(), shadowOf(everyDay).getResultIntent());
        Intent result = shadowOf(range).getResultIntent();
        assertEquals(1, result.getIntExtra("schedule_method_value", 0));
        assertEquals("08:30-17:05", result.getStringExtra("every_day_time_show"));
    }
}
