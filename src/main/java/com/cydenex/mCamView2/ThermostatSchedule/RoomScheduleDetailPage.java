/*
 * Shows and edits one day of a thermostat schedule held by RoomScheduleDetailViewModel: a timeline
 * of set points coloured by house mode, a list of times, and seven day buttons. The "day" intent
 * extra picks the day, with 0 as Sunday and 1 to 6 as Monday to Saturday. Adding a set point
 * (request 33) or selecting one (request 34) opens ScheduleSelectTimePage; on RESULT_OK the
 * timeline and list are redrawn and the page is marked modified. View model events drive redraws,
 * delete confirmation and editing. Leaving by the back button or system back sets result code 100
 * if anything changed.
 */
package com.cydenex.mCamView2.ThermostatSchedule;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.RoomScheduleDetailViewModel;
import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

import unnamed.RoomScheduleDetailBinding;
import unnamed.DataBindingUtil;
import unnamed.DialogBuilder;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.TimelineData;

public class RoomScheduleDetailPage  extends FragmentActivity
{
    public RoomScheduleDetailBinding binding;

    public RoomScheduleDetailViewModel viewModel;

    /**
     * Taken once from viewModel.getSchedule() in onCreate and read by renderTimeline, while
     * addSetPoint asks the view model afresh.
     */
    public ThermostatScheduleInfo scheduleInfo;

    /**
     * Set after a confirmed delete or an OK result from the time page; read when leaving to choose
     * result code 100.
     */
    public boolean modified = false;

    private void renderTimeline()
    {
        // The selected day index (0 to 6) indexes the schedule's list of days directly.
        DayScheduleInfo dayInfo = scheduleInfo.getDayScheduleInfos().get(viewModel.getSelectedDayIndex());

        // The timeline spans a full day in minutes, 24 × 60 = 1440.
        TimelineData timeline = new TimelineData(24f * 60f, 100);

        // The loop is bounded by the day's point count, not by the size of the set point list.
        for (int i = 0 ; i < dayInfo.getNumPoints() ; i ++)
        {
            byte setPointHour = dayInfo.getSetPoints().get(i).getHour();

            byte setPointMin = dayInfo.getSetPoints().get(i).getMin();

            // Pink stays as the colour for any house mode not matched below.
            int color = R.color.timelinepink;

            // Masking with 0xff turns the signed byte into 0..255, so a stored byte of -1 becomes
            // 255 and matches case 0xff.
            switch (dayInfo.getSetPoints().get(i).getHouseMode() & 0xff)
            {
                case 0x01:
                    color = R.color.timelineblue;
                    break;

                case 0x02:
                    color = R.color.timelinegrey;
                    break;

                case 0x04:
                    color = R.color.timelinered;
                    break;

                case 0xff:
                    color = R.color.timelinedarkyellow;
                    break;

                case 0x08:
                    color = R.color.timelinegreen;
                    break;
            }


            SetPointInfo  t = dayInfo.getSetPoints().get(i);

            String value = "";

            // modes 1, 2 and 4 show the schedule's preset temperatures, 0xff the set point's own
            switch (t.getHouseMode() & 0xff)
            {

                case 0x01:
                    // Modes 1, 2 and 4 read indexes 0, 1 and 2 of the schedule's house-mode array;
                    // e.g. with array [20, 16, 25], mode 0x02 gives "16".
                    value = ViewHelper.newBuilderFrom("").append(scheduleInfo.getHouseMode()[0] & 0xff).toString();
                    break;

                case 0x02:
                    value = ViewHelper.newBuilderFrom("").append(scheduleInfo.getHouseMode()[1] & 0xff).toString();
                    break;

                case 0x04:
                    value = ViewHelper.newBuilderFrom("").append(scheduleInfo.getHouseMode()[2] & 0xff).toString();
                    break;

                case 0xff:
                    StringBuilder mStringBuilder = ViewHelper.newBuilderFrom("");
                    value = ViewHelper.appendAndBuild(t.getTemperature() & 0xff, mStringBuilder);
                    break;

                default:
                    // Any other mode is labelled "0".
                    value = ViewHelper.newBuilderFrom("").append("0").toString();
                    break;
            }


            // Temperature scale 0 appends °C and any other value appends °F, so "16" becomes
            // "16°C" for scale 0.
            value = ViewHelper.newBuilderFrom(value).append( (scheduleInfo.getTemperatureScale() == 0) ? "°C" : "°F").toString();

            timeline.addPoint(setPointHour,setPointMin,color,value);
        }

        // Click indexes refer to the view model's visible points, not to this day's set point
        // list; -1 means an empty spot was tapped and starts an add.
        binding.timelineView.setItemClickListener(
                (int index) -> {
                    if (index < viewModel.getVisiblePoints().size() && index >= 0)
                    {
                        viewModel.selectSetPoint(viewModel.getVisiblePoints().get(index));
                    }
                    else if (index == -1)
                    {
                        addSetPoint();
                    }
        });

        // Text the timeline shows when the day has no points.
        binding.timelineView.setNullDataString(
                getResources().getString(R.string.not_set_data)
        );

        binding.timelineView.setTimelineData(timeline);
    }

    private void addSetPoint()
    {
        int numSetPoints = viewModel.getSchedule().getDayScheduleInfos().get(viewModel.getSelectedDayIndex()).getNumPoints();


        // A day holds at most 8 set points: with 7 a new one can still be added, and with 8 the
        // out-of-range dialog appears.
        if (numSetPoints < 8)
        {
            // Selection is cleared before the time page opens with request 33, which
            // onActivityResult handles.
            viewModel.clearSelection();

            Intent intent = new Intent();
            intent.setClass(RoomScheduleDetailPage.this, ScheduleSelectTimePage.class);
            startActivityForResult(intent,33);
        }
        else
        {
            DialogBuilder builder = new DialogBuilder(this);

            builder.setTitle(R.string.schedule_data_out_of_range_title);

            builder.setMessage(R.string.schedule_data_out_of_range);

            builder.setCancelable(false);

            // The OK button only dismisses; the dialog is not cancelable, so it must be pressed.
            builder.setPositiveButton(
                    R.string.ok,
                    (DialogInterface dialog, int which) -> {
                    });


            builder.build();

            builder.show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // ViewModelProviders scopes the view model to this activity, so it outlives configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(RoomScheduleDetailViewModel.class);

        binding = (RoomScheduleDetailBinding) DataBindingUtil.setContentView(this, R.layout.room_schedule_detail);

        scheduleInfo = viewModel.getSchedule();

        // Without a "day" extra the page opens on index 0, which is Sunday.
        viewModel.setSelectedDayIndex(getIntent().getIntExtra("day",0));


        // A save event from the view model redraws both the timeline and the list.
        viewModel.getSaveEvent().observe(
                this,
                (Void b) -> {
                    renderTimeline();
                    refreshList();
                }
        );

        viewModel.getPointEvent().observe(
                this,
                (SetPointInfo point) -> {
                    // Builds a confirmation like "…\n07:05 ~ 09:30 ?": hours and minutes under 10
                    // get a leading zero, and the end time is the next visible point after the one
                    // matched.
                    StringBuffer mStringBuffer = new StringBuffer();
                    mStringBuffer.append(getResources().getString(R.string.delete_select_setpointinfo));
                    mStringBuffer.append("\n");

                    if (point.getHour() < 10) {
                        mStringBuffer.append("0");
                    }

                    mStringBuffer.append(String.valueOf(point.getHour()));
                    mStringBuffer.append(":");

                    if (point.getMin() < 10) {
                        mStringBuffer.append("0");
                    }

                    mStringBuffer.append(String.valueOf(point.getMin()));
                    mStringBuffer.append(" ~ ");

                    // The tapped point is found by equal hour and minute; when it is the last
                    // visible point, the range ends at "24:00".
                    for (int j = 0; j < viewModel.getVisiblePoints().size(); j++){
                        if (viewModel.getVisiblePoints().get(j).getHour() == point.getHour() && viewModel.getVisiblePoints().get(j).getMin() == point.getMin()){
                            int k = j + 1;

                            if (k < viewModel.getVisiblePoints().size()){
                                SetPointInfo m = viewModel.getVisiblePoints().get(k);
                                if (m.getHour() < 10) {
                                    mStringBuffer.append("0");
                                }
                                mStringBuffer.append(String.valueOf(m.getHour()));
                                mStringBuffer.append(":");

                                if (m.getMin() < 10) {
                                    mStringBuffer.append("0");
                                }

                                mStringBuffer.append(String.valueOf(m.getMin()));
                            }
                            else{
                                mStringBuffer.append("24:00");
                            }
                        }
                    }

                    mStringBuffer.append(" ?");

                    DialogBuilder builder = new DialogBuilder(this);
                    builder.setTitle(R.string.d_delete);
                    builder.setMessageText(mStringBuffer.toString());
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.ok,
                            (dialog, which) -> {
                                // On OK, editing mode is toggled and the point removed, and the
                                // page is marked modified so leaving returns 100.
                                viewModel.toggleEditing();

                                viewModel.removeSetPoint(point);

                                modified = true;
                            });
                    builder.build();
                    builder.show();

                }
        );

        // Selecting a point opens the time page with request 34, which onActivityResult handles
        // the same way as an add.
        viewModel.getSelectEvent().observe(
                this,
                (SetPointInfo point) -> {
                    Intent intent = new Intent();
                    intent.setClass(RoomScheduleDetailPage.this, ScheduleSelectTimePage.class);
                    startActivityForResult(intent,34);
                }
        );


        binding.backButton.setOnClickListener(
                (View view) -> {
                    // Same rule as onBackPressed: 100 when modified, otherwise the activity's
                    // result is left unset.
                    if (modified) {
                        this.setResult(100);
                    }

                    finish();
                });

        binding.addButton.setOnClickListener(
                (View view) -> {
                    addSetPoint();
        });

        binding.editButton.setOnClickListener(
                (View view) -> {
                    // Editing mode changes what the list rows show, so the list is redrawn right
                    // after.
                    viewModel.toggleEditing();
                    refreshList();
        });

        binding.mondayButton.setOnClickListener(
                (View view) -> {
                    // Tapping the day already shown does nothing; otherwise the index changes and
                    // buttons, timeline and list are redrawn in that order. Monday to Saturday are
                    // indexes 1 to 6.
                    if (viewModel.getSelectedDayIndex() == 1)
                        return;

                    viewModel.setSelectedDayIndex(1);
                    updateDayButtons();
                    renderTimeline();
                    refreshList();
                });

        binding.tuesdayButton.setOnClickListener(
                (View view) -> {
                    if (viewModel.getSelectedDayIndex() == 2)
                        return;

                    viewModel.setSelectedDayIndex(2);
                    updateDayButtons();
                    renderTimeline();
                    refreshList();
                });

        binding.wednesdayButton.setOnClickListener(
                (View view) -> {
                    if (viewModel.getSelectedDayIndex() == 3)
                        return;

                    viewModel.setSelectedDayIndex(3);
                    updateDayButtons();
                    renderTimeline();
                    refreshList();
                });

        binding.thursdayButton.setOnClickListener(
                (View view) -> {
                    if (viewModel.getSelectedDayIndex() == 4)
                        return;

                    viewModel.setSelectedDayIndex(4);
                    updateDayButtons();
                    renderTimeline();
                    refreshList();
                });

        binding.fridayButton.setOnClickListener(
                (View view) -> {
                    if (viewModel.getSelectedDayIndex() == 5)
                        return;

                    viewModel.setSelectedDayIndex(5);
                    updateDayButtons();
                    renderTimeline();
                    refreshList();
                });

        binding.saturdayButton.setOnClickListener(
                (View view) -> {
                    if (viewModel.getSelectedDayIndex() == 6)
                        return;

                    viewModel.setSelectedDayIndex(6);
                    updateDayButtons();
                    renderTimeline();
                    refreshList();
                });

        binding.sundayButton.setOnClickListener(
                (View view) -> {
                    // Sunday is index 0.
                    if (viewModel.getSelectedDayIndex() == 0)
                        return;

                    viewModel.setSelectedDayIndex(0);
                    updateDayButtons();
                    renderTimeline();
                    refreshList();
                });

        binding.timeList.setLayoutManager(
                new LinearLayoutManager(this)
        );

        // The list adapter reads from the same view model, so refreshList only needs to notify it.
        binding.timeList.setAdapter(
                new ScheduleTimesAdapter(viewModel)
        );

        updateDayButtons();

        // First draw; the list needs no refresh because its adapter was just attached.
        renderTimeline();
    }

    private void refreshList()
    {
        // Redraws every row of the time list.
        binding.timeList.getAdapter().notifyDataSetChanged();
    }

    private void updateDayButtons()
    {
        // Exactly one button gets its selected drawable: index 0 marks Sunday and returns early,
        // and every other index falls through to the line after the switch, which sets Sunday back
        // to its normal drawable.
        switch (viewModel.getSelectedDayIndex())
        {
            case 0:
                binding.mondayButton.setBackgroundResource(R.drawable.schedule_m);

                binding.tuesdayButton.setBackgroundResource(R.drawable.schedule_t);

                binding.wednesdayButton.setBackgroundResource(R.drawable.schedule_w);

                binding.thursdayButton.setBackgroundResource(R.drawable.schedule_t);

                binding.fridayButton.setBackgroundResource(R.drawable.schedule_f);

                binding.saturdayButton.setBackgroundResource(R.drawable.schedule_s);

                binding.sundayButton.setBackgroundResource(R.drawable.schedule_select_s);

                return;

            case 1:
                binding.mondayButton.setBackgroundResource(R.drawable.schedule_select_m);
                binding.tuesdayButton.setBackgroundResource(R.drawable.schedule_t);
                binding.wednesdayButton.setBackgroundResource(R.drawable.schedule_w);
                binding.thursdayButton.setBackgroundResource(R.drawable.schedule_t);
                binding.fridayButton.setBackgroundResource(R.drawable.schedule_f);
                binding.saturdayButton.setBackgroundResource(R.drawable.schedule_s);
                break;

            case 2:
                binding.mondayButton.setBackgroundResource(R.drawable.schedule_m);
                binding.tuesdayButton.setBackgroundResource(R.drawable.schedule_select_t);
                binding.wednesdayButton.setBackgroundResource(R.drawable.schedule_w);
                binding.thursdayButton.setBackgroundResource(R.drawable.schedule_t);
                binding.fridayButton.setBackgroundResource(R.drawable.schedule_f);
                binding.saturdayButton.setBackgroundResource(R.drawable.schedule_s);
                break;

            case 3:
                binding.mondayButton.setBackgroundResource(R.drawable.schedule_m);
                binding.tuesdayButton.setBackgroundResource(R.drawable.schedule_t);
                binding.wednesdayButton.setBackgroundResource(R.drawable.schedule_select_w);
                binding.thursdayButton.setBackgroundResource(R.drawable.schedule_t);
                binding.fridayButton.setBackgroundResource(R.drawable.schedule_f);
                binding.saturdayButton.setBackgroundResource(R.drawable.schedule_s);
                break;

            case 4:
                binding.mondayButton.setBackgroundResource(R.drawable.schedule_m);
                binding.tuesdayButton.setBackgroundResource(R.drawable.schedule_t);
                binding.wednesdayButton.setBackgroundResource(R.drawable.schedule_w);
                binding.thursdayButton.setBackgroundResource(R.drawable.schedule_select_t);
                binding.fridayButton.setBackgroundResource(R.drawable.schedule_f);
                binding.saturdayButton.setBackgroundResource(R.drawable.schedule_s);
                break;

            case 5:
                binding.mondayButton.setBackgroundResource(R.drawable.schedule_m);
                binding.tuesdayButton.setBackgroundResource(R.drawable.schedule_t);
                binding.wednesdayButton.setBackgroundResource(R.drawable.schedule_w);
                binding.thursdayButton.setBackgroundResource(R.drawable.schedule_t);
                binding.fridayButton.setBackgroundResource(R.drawable.schedule_select_f);
                binding.saturdayButton.setBackgroundResource(R.drawable.schedule_s);
                break;

            case 6:
                binding.mondayButton.setBackgroundResource(R.drawable.schedule_m);
                binding.tuesdayButton.setBackgroundResource(R.drawable.schedule_t);
                binding.wednesdayButton.setBackgroundResource(R.drawable.schedule_w);
                binding.thursdayButton.setBackgroundResource(R.drawable.schedule_t);
                binding.fridayButton.setBackgroundResource(R.drawable.schedule_f);
                binding.saturdayButton.setBackgroundResource(R.drawable.schedule_select_s);
                break;

            default:
                binding.mondayButton.setBackgroundResource(R.drawable.schedule_m);

                binding.tuesdayButton.setBackgroundResource(R.drawable.schedule_t);

                binding.wednesdayButton.setBackgroundResource(R.drawable.schedule_w);

                binding.thursdayButton.setBackgroundResource(R.drawable.schedule_t);

                binding.fridayButton.setBackgroundResource(R.drawable.schedule_f);

                binding.saturdayButton.setBackgroundResource(R.drawable.schedule_s);
                break;
        }

        // Not reached for index 0, so the Sunday highlight set above survives.
        binding.sundayButton.setBackgroundResource(R.drawable.schedule_s);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Requests 33 and 34 are handled alike: only RESULT_OK counts as a change, and any other
        // result leaves the page as it was.
        boolean changed = false;

        if (requestCode == 33)
        {
            if (resultCode == Activity.RESULT_OK) {
                changed = true;
            }
        }
        else if (requestCode == 34)
        {
            if (resultCode == Activity.RESULT_OK) {
                changed = true;
            }
        }

        if (changed)
        {
            // Redraws both views because the view model's schedule was edited by the time page.
            modified = true;

            renderTimeline();

            refreshList();
        }

        // Passes the result on to FragmentActivity, so any fragment request codes are still
        // delivered.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        if (modified) {
            // Result code 100 tells the caller that the schedule was changed on this page.
            this.setResult(100);
        }

        super.onBackPressed();
    }
}
