/*
 * Holds one user account row of a draggable list. bind passes the account and view model to the
 * generated binding, writes a schedule summary and sends select clicks to
 * viewModel.selectUserAccount. formatSchedule turns the account's start and end seconds into GMT
 * text, using the same rules as UserDetailActivity, so list rows and the detail screen read alike.
 */
package com.cydenex.mCamView2.UserManagement;

import android.content.res.Resources;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.UserManagementActivityViewModel;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import unnamed.UserItemViewBinding;
import unnamed.ViewHelper;

/**
 * Keeps the binding so a recycled row can be rebound to another account without inflating again.
 */
public class UserItemViewwHolder extends AbstractDraggableItemViewHolder {
    public UserItemViewBinding binding;

    public UserItemViewwHolder(UserItemViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Method 8 shows the always text; methods 1 and 2 show a header with the start and end clock
     * times; method 4 shows a header with full start and end dates. Any other method leaves
     * whatever text the view already holds.
     */
    public void bind(UserAccountInfo user, UserManagementActivityViewModel viewModel) {

        binding.setUserAccount(user);
        binding.setViewModel(viewModel);

        Resources res = binding.getRoot().getContext().getResources();
        if (user.getScheduleMethod() == 8) {
            binding.scheduleText.setText(res.getString(R.string.scene_when_always));
        } else if (user.getScheduleMethod() == 1) {

            TimeRange time = formatSchedule(user);

            String cutFrez = res.getString(R.string.schedule_schedule_every_day) + "\n";

            String timezone = ViewHelper.appendTwoStringsBuild(new StringBuilder(),time.start, "~");
            String timezone_zero = time.end;

            binding.scheduleText.setText(cutFrez + timezone + timezone_zero);
        } else if (user.getScheduleMethod() == 2) {

            TimeRange time = formatSchedule(user);
            String cutFrez2 = res.getString(R.string.schedule_schedule_every_week) + "\n";

            String timezone = ViewHelper.appendTwoStringsBuild(new StringBuilder(),time.start, "~");
            String timezone_zero = time.end ;

            binding.scheduleText.setText(cutFrez2 + timezone + timezone_zero);
        } else if (user.getScheduleMethod() == 4) {
            TimeRange time = formatSchedule(user);

            String cutFrez4 = res.getString(R.string.schedule_schedule_fixed_time) + "\n";

            String timezone = ViewHelper.appendTwoStringsBuild(new StringBuilder(),time.start, "\n");
            String timezone_zero = time.end;

            binding.scheduleText.setText(cutFrez4 + timezone + timezone_zero);
        }

        // The listener is set again on each bind, so a click always selects the account currently
        // shown in this row.
        binding.selectButton.setOnClickListener((v) -> {
            viewModel.selectUserAccount(user);

        });
    }

    public class TimeRange {
        public String start;
        public String end;

        public TimeRange(String start, String end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Same conversion as in the detail screen: stored seconds are scaled to milliseconds and
     * formatted in GMT. Methods 1 and 2 give "HH:mm", method 4 gives "yyyy/MM/dd HH:mm", and other
     * methods give null texts. Example, method 4 with start 1201852800 gives "2008/02/01 08:00".
     */
    public TimeRange formatSchedule(UserAccountInfo user) {

        long start_time_set = user.getStartTime();
        long end_time_set = user.getEndTime();

        start_time_set *= 1000;
        end_time_set *= 1000;

        String convertEpochDate = "convertEpochDate: start_time_set = " + start_time_set + ", end_time_set = " + end_time_set;

        String start_time = null;
        String end_time = null;
        DateFormat sdf;
        switch (user.getScheduleMethod()) {
            case 1:
                sdf = new SimpleDateFormat( "HH:mm" );
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                end_time = sdf.format( new Date( end_time_set ) );
                start_time = sdf.format( new Date( start_time_set ) );
                break;
            case 2:
                sdf = new SimpleDateFormat( "HH:mm" );
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                end_time = sdf.format( new Date( end_time_set ) );
                start_time = sdf.format( new Date( start_time_set ) );
                break;
            case 4:
                sdf = new SimpleDateFormat( "yyyy/MM/dd HH:mm" );
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                end_time = sdf.format( new Date( end_time_set ) );
                start_time = sdf.format( new Date( start_time_set ) );
                break;
        }

        String scheduleTime = start_time + " - " + end_time;

        return new TimeRange(start_time, end_time);
    }
}
