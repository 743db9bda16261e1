/*
 * Shows a calendar of the days that have recordings for one camera and a list of the selected
 * day's files, and opens a playback fragment over them when a file is picked. The camera comes
 * from the intent extras, and the dates come from the RecordManager singleton: its recordings set
 * the calendar range and its currentPlaylist sets the starting day. CalendarLocalPlaybackViewModel
 * connects the list, the fragments and this activity through LiveData. Its signals add or remove
 * the fragment, switch edit mode, show the selection popup and start the MP4 conversion screen.
 * Calendar layout is shared through static CalendarSettings fields, which must be set before
 * calendarView.shrink() and applyCalendarRange run.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.CalendarLocalPlaybackViewModel;

import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.views.ExpCalendarView;

import unnamed.CalendarDay;
import unnamed.CalendarDayManager;
import unnamed.CalendarDecorator;
import unnamed.CalendarLocalPlaybackBinding;
import unnamed.CalendarPopup;
import unnamed.CalendarSettings;
import unnamed.CameraData;
import unnamed.DataBindingUtil;
import unnamed.DateClickListener;
import unnamed.ExpandClickListener;
import unnamed.FunctionBitsUtil;
import unnamed.PopupDismissListener;
import unnamed.RecordManager;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;

@SuppressWarnings("WeakerAccess")
public class CalendarLocalPlayback extends FragmentActivity {
    /**
     * The intent extras. The same Bundle is reused as the arguments of each playback fragment
     * created below.
     */
    public Bundle arguments;
    /**
     * The year, month and day of the calendar page on screen. onMonthChange updates them, and
     * applyCalendarRange reads them.
     */
    public int year;
    public int month;
    public int day;
    public TextView dateText;
    public ExpCalendarView calendarView;
    public CalendarLocalPlaybackViewModel viewModel;
    public LocalPlaybackFragment localFragment;
    public DoorbellLocalPlaybackFragment doorbellFragment;
    public CalendarLocalPlaybackBinding binding;

    public RecordManager recordManager = RecordManager.getInstance();


    /**
     * Bounds of the selectable range, as toDateString() text of the first and last entries of
     * recordManager.recordings.
     */
    public String startDate = "";
    public String endDate = "";
    public boolean popupShown = false;
    public CalendarDay selectedDay;

    public CalendarPopup calendarPopup;
    public CameraData cameraData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras there is no CameraData, so the activity closes before anything reads it.
        arguments = getIntent().getExtras();
        if(arguments == null) {
            finish();
            return;
        }
        viewModel = ViewModelProviders.of(this).get(CalendarLocalPlaybackViewModel.class);
        cameraData = (CameraData) arguments.getSerializable("CameraData");
        viewModel.loadCamera(cameraData.camId);
        // isSpecialCode(model_id) also decides, further down, whether
        // DoorbellLocalPlaybackFragment or LocalPlaybackFragment is used.
        if(FunctionBitsUtil.isSpecialCode(cameraData.model_id)) {
            viewModel.markInitialized();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.calendarz_new);
        calendarView = binding.calendarView;
        dateText = binding.monthText;

        binding.cameraNameText.setText(cameraData.name);

        binding.backButton.setOnClickListener(v -> finish());

        binding.editButton.setOnClickListener(v -> viewModel.toggleEditMode());


        // recordings must hold at least one entry here, because index 0 and size()-1 are read
        // without a check.
        int lastIndex = recordManager.recordings.size() - 1;
        endDate = recordManager.recordings.get(lastIndex).date.toDateString();
        startDate = recordManager.recordings.get(0).date.toDateString();

        // The day shown first is the date of the first file in currentPlaylist, so that list must
        // also be non-empty.
        year = recordManager.currentPlaylist.get(0).date.year;
        month = recordManager.currentPlaylist.get(0).date.month;
        day = recordManager.currentPlaylist.get(0).date.day;
        selectedDay = new CalendarDay(year, month, day);

        CalendarDayManager manager = CalendarDayManager.getInstance();
        CalendarDay recordDateCalendarDay = recordManager.currentPlaylist.get(0).date;
        // Uses the same mark value, 2, that onDateClick passes, so the starting day is marked the
        // same way as a clicked day.
        manager.mark(recordDateCalendarDay, 2);
        calendarView.setMessages(new String[]{
                getResources().getString(R.string.no_more_data_in_next_month),
                getResources().getString(R.string.no_more_data_in_previous_month),
                getResources().getString(R.string.no_more_data_in_next_week),
                getResources().getString(R.string.no_more_data_in_previous_week)
        });
        final ImageView expandIV = (ImageView) findViewById(R.id.main_expandIV);
        expandIV.setOnClickListener(new ExpandClickListener(this, expandIV));

        // Header text is the year, " / " and then the month, which setViewTextFromBuilder appends.
        // onMonthChange later rewrites it in the same "%d / %d" form.
        ViewHelper.setViewTextFromBuilder(
                new StringBuilder()
                        .append(selectedDay.year)
                        .append(" / "),
                selectedDay.month, dateText);

        RecyclerView timeList = binding.recordListView;
        timeList.setLayoutManager(new LinearLayoutManager(this));
        timeList.setAdapter(new LocalPlaybackListAdapter(viewModel));
        // When the list selects a file, this adds one playback fragment to doorbellPlaybackFrame,
        // tagged with its class name. If a fragment with that tag already exists, it returns, so
        // repeated selections never stack fragments.
        viewModel.selectedItem.observe(this, recordFile -> {
            FragmentManager fm = getSupportFragmentManager();
            Class<?> fragmentClass = FunctionBitsUtil.isSpecialCode(cameraData.model_id)? DoorbellLocalPlaybackFragment.class: LocalPlaybackFragment.class;
            if(fm.findFragmentByTag(fragmentClass.getName()) != null) return;

            Bundle bundle = arguments;
            Fragment playbackFragment;
            if(FunctionBitsUtil.isSpecialCode(cameraData.model_id)) {
                playbackFragment = new DoorbellLocalPlaybackFragment();
                playbackFragment.setArguments(bundle);
                doorbellFragment = (DoorbellLocalPlaybackFragment) playbackFragment;
            } else {
                playbackFragment = new LocalPlaybackFragment();
                playbackFragment.setArguments(bundle);
                localFragment = (LocalPlaybackFragment) playbackFragment;
            }


            // The class-name tag is how removeFragments and onBackPressed find this fragment again
            // after the field references are lost.
            fm.beginTransaction().add(R.id.doorbellPlaybackFrame,
                    playbackFragment,
                    fragmentClass.getName()
            ).commit();
        });
        // The fragments' close buttons call triggerClear, which reaches this observer and removes
        // the fragment.
        viewModel.clearSignal.observe(this, next -> {
            removeFragments();
        });
        // The adapter is refreshed so that its rows redraw for the new edit mode.
        viewModel.editModeLiveData.observe(this, editMode -> {
            binding.editButton.setText(editMode? R.string.done: R.string.playback_edit);
            binding.recordListView.getAdapter().notifyDataSetChanged();
        });
        // calendarPopup is assigned further down in onCreate, so it must already exist by the time
        // a selection change is delivered. The dismiss is posted to the main looper rather than
        // run inline.
        viewModel.selectionChangedLiveData.observe(this, selected -> {
            if(selected) {
                calendarPopup.anchorView = binding.popupAnchor;
                calendarPopup.setGravity(Gravity.BOTTOM, 0, 0);
                calendarPopup.show();
            } else {
                new Handler(getMainLooper()).post(() ->
                        calendarPopup.popupWindow.dismiss()
                );
            }
        });
        // Opens LocalPlaybackConvertMP4 with the file's timestamp and the camera id and name,
        // under the keys that screen reads.
        viewModel.playItemLiveData.observe(this, item -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putLong("play_time_epoch", item.timestamp);
            bundle.putString("selete_camid", cameraData.camId);
            bundle.putString("selete_camname", cameraData.name);
            intent.putExtras(bundle);
            intent.setClass(this, LocalPlaybackConvertMP4.class);
            startActivity(intent);
        });

        calendarPopup = new CalendarPopup(this, new PopupDismissListener(this));
        calendarPopup.headerView.setVisibility(View.GONE);


        // Static calendar state is set for week display, anchored on selectedDay, before shrink().
        // Otherwise the calendar would open around the anchor date left from any earlier use.
        CalendarSettings.Month2WeekPos = CalendarSettings.middlePosition;
        CalendarSettings.ifMonth = false;
        binding.expandArrow.setImageResource(R.drawable.icon_arrow_down);
        //设置当前显示的日期
        CalendarSettings.weekAnchorPointDate = selectedDay;
        CalendarSettings.m2wPointDate = CalendarSettings.weekAnchorPointDate;
        CalendarSettings.w2mPointDate = CalendarSettings.weekAnchorPointDate;
        calendarView.shrink();

        /*设置可显示的日期的范围
         * startDate 开始日期
         * endDate   结束日期
         * useWeek   false=月显示，true=周显示
         */
        applyCalendarRange(CalendarSettings.ifMonth);


        // Each page change rewrites the header and stores the page's year, month and day. It then
        // reapplies the range so it follows the new page.
        calendarView.setOnDateClickListener(new CalendarDecorator()).setOnMonthScrollListener(new OnMonthScrollListener() {
            @Override
            public void onMonthChange(int year, int month, int day) {
                dateText.setText(String.format("%d / %d", year, month));
                CalendarLocalPlayback.this.year = year;
                CalendarLocalPlayback.this.month = month;
                CalendarLocalPlayback.this.day = day;
                applyCalendarRange(CalendarSettings.ifMonth);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // This listener replaces the one set just above. A click on the day already selected,
        // compared by date string, does nothing. For a new day, the selection, the playlist and
        // the list only change when mark(day, 2) returns true.
        calendarView.setOnDateClickListener(new DateClickListener() {
            @Override
            public void onDateClick(View v, CalendarDay day) {
                if (!selectedDay.toDateString().equals(day.toDateString())) {
                    if (CalendarDayManager.getInstance().mark(day, 2)) {
                        selectedDay = day;
                        day.markSelected();
                        // Any list selection belongs to the old day's files, so it is cleared
                        // before the playlist is replaced.
                        viewModel.clearSelection();
                        /* Refresh data in list */
                        recordManager.updateCurrentPlaylist(selectedDay);
                        binding.recordListView.scrollToPosition(0);
                        binding.recordListView.getAdapter().notifyDataSetChanged();
                    }
                }

            }
        });

    }

    /**
     * When useWeek is true, the range is set with only year and month. When it is false, day is
     * passed as well. Both branches use the stored startDate and endDate.
     */
    public final void applyCalendarRange(boolean useWeek){
        if(useWeek) {
            calendarView.setDateRange(
                    startDate,
                    endDate,
                    year,
                    month
            );
        } else {
            calendarView.setDateRange(
                    startDate,
                    endDate,
                    year,
                    month,
                    day
            );
        }
    }

    /**
     * Removes either playback fragment that is still attached. It finds each one by tag, falling
     * back to the field when the field is null. commitAllowingStateLoss lets this run from onStop
     * after state has been saved. Each field is nulled once its tag is found, whether or not a
     * removal happened.
     */
    public final void removeFragments() {
        FragmentManager fm = getSupportFragmentManager();
        if(fm.findFragmentByTag(LocalPlaybackFragment.class.getName()) != null) {
            if(localFragment == null) localFragment = (LocalPlaybackFragment) fm.findFragmentByTag(LocalPlaybackFragment.class.getName());
            if(localFragment != null && localFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(localFragment).commitAllowingStateLoss();
            }
            localFragment = null;
        }
        if(fm.findFragmentByTag(DoorbellLocalPlaybackFragment.class.getName()) != null) {
            if(doorbellFragment == null) doorbellFragment = (DoorbellLocalPlaybackFragment) fm.findFragmentByTag(DoorbellLocalPlaybackFragment.class.getName());
            if(doorbellFragment != null && doorbellFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(doorbellFragment).commitAllowingStateLoss();
            }
            doorbellFragment = null;
        }
    }

    /**
     * Back closes an open playback fragment first. The regular fragment is checked before the
     * doorbell one, and only one is removed per press. Only with neither open does the activity
     * close.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if(fm.findFragmentByTag(LocalPlaybackFragment.class.getName()) != null) {
            if(localFragment == null) localFragment = (LocalPlaybackFragment) fm.findFragmentByTag(LocalPlaybackFragment.class.getName());
            if(localFragment != null && localFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(localFragment).commitAllowingStateLoss();
            }
            localFragment = null;
        } else if(fm.findFragmentByTag(DoorbellLocalPlaybackFragment.class.getName()) != null) {
            if(doorbellFragment == null) doorbellFragment = (DoorbellLocalPlaybackFragment) fm.findFragmentByTag(DoorbellLocalPlaybackFragment.class.getName());
            if(doorbellFragment != null && doorbellFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(doorbellFragment).commitAllowingStateLoss();
            }
            doorbellFragment = null;
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onStop() {
        // Fragments are dropped on every stop. The fragment's own onStop has already released its
        // player, and a new selection adds a fresh fragment.
        removeFragments();
        super.onStop();
    }
}
