package com.cydenex.mCamView2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import com.prolink2u.mLiveView.R;

import unnamed.DialogBuilder;
import unnamed.ScheduleData;
import unnamed.SupportModel;

/**
 * Edits one entry of the camera's schedule table, ScheduleData.schedule_list at the "position"
 * extra: its repeat mode (every day 1, every week 2, fixed time 4; another mode stays until one is
 * chosen), its week days (bit 0 Monday to bit 6 Sunday), its start and end time of day (seconds,
 * read in GMT as the schedule list shows them) and the actions it triggers (ScheduleEntry.id:
 * notification 0x1, SD recording 0x8, DO 0x100000, the lowest bit of each mask the list reads;
 * SD and DO only where SupportModelData reports them). Save refuses an end before the start, else
 * writes the entry back and returns RESULT_OK, on which the schedule lists send the table. Written from its callers, which open it with the
 * extras position, CameraData, SupportModelData and OtherSettingsscheduleingData.
 */
public class ScheduleingEventSeleteZ extends Activity {
    public static final int[] DAY_IDS = {R.id.day_mon, R.id.day_tue, R.id.day_wed, R.id.day_thu,
            R.id.day_fri, R.id.day_sat, R.id.day_sun};
    public static final int ACTION_MASK = 0x00001807 | 0x00006038 | 0x00f00000;

    public ScheduleData.ScheduleEntry entry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scheduleing_event_selete_z);
        Bundle extras = getIntent().getExtras();
        entry = ScheduleData.schedule_list.get(extras.getInt("position"));
        SupportModel model = (SupportModel) extras.getSerializable("SupportModelData");

        RadioGroup repeatMode = findViewById(R.id.repeat_mode);
        if (entry.repeatMode == 1 || entry.repeatMode == 2 || entry.repeatMode == 4) {
            repeatMode.check(entry.repeatMode == 1 ? R.id.every_day : entry.repeatMode == 2 ? R.id.every_week : R.id.fixed_time);
        }
        for (int day = 0; day < DAY_IDS.length; day++) {
            ((CheckBox) findViewById(DAY_IDS[day])).setChecked((entry.weekMask & (1 << day)) != 0);
        }
        TimePicker start = findViewById(R.id.start_time);
        TimePicker end = findViewById(R.id.end_time);
        showTime(start, entry.startTime);
        showTime(end, entry.endTime);
        CheckBox notify = findViewById(R.id.action_notify);
        CheckBox sdCard = findViewById(R.id.action_sd);
        CheckBox digitalOut = findViewById(R.id.action_do);
        notify.setChecked((entry.id & 0x00001807) != 0);
        sdCard.setChecked((entry.id & 0x00006038) != 0);
        digitalOut.setChecked((entry.id & 0x00f00000) != 0);
        sdCard.setVisibility(model != null && model.support_SD == 1 ? View.VISIBLE : View.GONE);
        digitalOut.setVisibility(model != null && model.support_DO == 1 ? View.VISIBLE : View.GONE);

        findViewById(R.id.save_button).setOnClickListener(v -> {
            if (end.getHour() * 60 + end.getMinute() < start.getHour() * 60 + start.getMinute()) {
                // an end before the start is refused, as the scene schedule editors refuse it
                DialogBuilder error = new DialogBuilder(this);
                error.setTitle(R.string.error);
                error.setMessage(R.string.schedule_schedule_time_error);
                error.setPositiveButton(R.string.ok, (dialog, which) -> { });
                error.create();
                error.show();
                return;
            }
            int checked = repeatMode.getCheckedRadioButtonId();
            if (checked != View.NO_ID) {
                entry.repeatMode = checked == R.id.every_day ? 1 : checked == R.id.every_week ? 2 : 4;
            }
            entry.weekMask = 0;
            for (int day = 0; day < DAY_IDS.length; day++) {
                if (((CheckBox) findViewById(DAY_IDS[day])).isChecked()) {
                    entry.weekMask |= 1 << day;
                }
            }
            long dayStart = entry.startTime - entry.startTime % 86400;
            entry.startTime = dayStart + start.getHour() * 3600 + start.getMinute() * 60;
            entry.endTime = dayStart + end.getHour() * 3600 + end.getMinute() * 60 + 59;
            entry.id = (entry.id & ~ACTION_MASK) | (notify.isChecked() ? 0x1 : 0)
                    | (sdCard.isChecked() ? 0x8 : 0) | (digitalOut.isChecked() ? 0x100000 : 0);
            setResult(RESULT_OK);
            finish();
        });
        findViewById(R.id.cancel_button).setOnClickListener(v -> finish());
    }

    public void showTime(TimePicker picker, long seconds) {
        picker.setIs24HourView(true);
        picker.setHour((int) (seconds % 86400 / 3600));
        picker.setMinute((int) (seconds % 3600 / 60));
    }
}
