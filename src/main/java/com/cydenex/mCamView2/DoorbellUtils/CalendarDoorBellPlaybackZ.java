/*
 * Shows one doorbell camera's cloud recordings on a calendar and lists the chosen day's recordings
 * below it. It reads the static DoorBellInfoList.playbackList, which must hold at least one entry
 * before this activity is created. It marks each distinct date, selects the first entry's date,
 * and hands filtered lists to the shared view model that the RecyclerView adapter reads. Tapping a
 * marked date replaces those items, and scrolling the calendar updates the current year, month and
 * day and reapplies the date range. Tapping a row sets itemLiveData, whose observer starts an
 * SdIconLoader carrying the entry to a PlaybackDataListener.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import android.app.Fragment;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import unnamed.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.DoorBellPlaybackListViewModel;

import java.util.ArrayList;
import java.util.HashSet;

import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.views.ExpCalendarView;

import unnamed.CalendarDay;
import unnamed.CalendarDayManager;
import unnamed.CalendarDecorator;
import unnamed.CalendarSettings;
import unnamed.CalendarLocalPlaybackBinding;
import unnamed.DateClickListener;
import unnamed.LoadingDialog;
import unnamed.FontLoader;
import unnamed.ZwaveShareData;
import unnamed.ExpandClickListener;
import unnamed.PlaybackDataListener;
import unnamed.SdIconLoader;
import unnamed.PlaybackFragment;
import unnamed.CalendarEntry;
import unnamed.ViewHelper;

/**
 * Calendar of a doorbell camera's cloud recordings; picking a date lists that day's recordings.
 */
public class CalendarDoorBellPlaybackZ extends FragmentActivity {

    /**
     * Fragment that onBackPressed removes when one tagged with the PlaybackFragment class name is
     * attached.
     */
    public PlaybackFragment fragment;

    public LoadingDialog loadingDialog;

    /**
     * Shared singleton that applies a typeface to a whole view tree.
     */
    public ZwaveShareData fontHelper = ZwaveShareData.instance();

    public TextView monthText;

    /**
     * Date whose recordings are listed. setupCalendar sets it during onCreate, before any date tap
     * or the month label can read it.
     */
    public CalendarDay selectedDate;

    public String tag = "CalendarDoorBellPlaybackZ";

    public boolean dirty = false;

    public Bundle extras;

    public DoorBellPlaybackListViewModel viewModel;

    public CalendarLocalPlaybackBinding binding;
    public ExpCalendarView calendarView;

    /**
     * Taken from index 0 of playbackList, while lastDate comes from the last index. So these two
     * are the range ends only if the list is in date order.
     */
    public String firstDate = "";

    /**
     * currentYear, currentMonth and currentDay are the page the calendar shows. setupCalendar
     * seeds them, onMonthChange updates them, and setCalendarRange reads them.
     */
    public int currentYear;

    public int currentMonth;

    public int currentDay;

    public String lastDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity-scoped, so the adapter, the date-click handler and the item observer all share
        // this one instance.
        viewModel = ViewModelProviders.of(this).get(DoorBellPlaybackListViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.calendarz_new);
        // DoorBellInfoList always puts cameraName in the bundle. The empty default covers a
        // missing key, but a null extras bundle would throw here.
        extras = getIntent().getExtras();
        String cameraName = extras.getString("cameraName", "");

        // Typeface.
        Typeface fontUse = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup mainLayout = findViewById(R.id.relayout);
        fontHelper.setFont(mainLayout, FontLoader.loadTypeface(getAssets()));

        calendarView = binding.calendarView;
        monthText = binding.monthText; //2000 11月

        // Loading dialog
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setCanceledOnTouchOutside(false);

        binding.titleText.setText(cameraName);
        binding.backButton.setOnClickListener(v -> {
            onBackPressed();
        });
        binding.hiddenView.setVisibility(View.GONE);
        calendarView.setOnDateClickListener(new CalendarDecorator()).setOnMonthScrollListener(new OnMonthScrollListener() {

            @Override
            public void onMonthChange(int year, int month, int day) {
                // Label is the year, a space, then the month number and the month suffix, in the
                // same form the end of onCreate writes.
                monthText.setText(String.format("%d %d月", year, month));
                currentYear = year;
                currentMonth = month;
                currentDay = day;
                // Keeps whichever mode, week or month, CalendarSettings.ifMonth currently holds,
                // but re-bounds it around the new page.
                setCalendarRange(CalendarSettings.ifMonth);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                ViewHelper.concatStringAndInt("onPageScrollStateChanged state ", state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        calendarView.setOnDateClickListener(new DateClickListener() {

            @Override
            public void onDateClick(View view, CalendarDay date) {
                // Compares by date string, so tapping the already selected day does nothing.
                if (!selectedDate.toDateString().equals(date.toDateString())) {
                    // Selection moves only when the manager accepts the mark; otherwise the list
                    // stays on the previous day.
                    if (CalendarDayManager.getInstance().mark(date, 2)) {
                        selectedDate = date;
                        date.markSelected();
                        viewModel.setItems(filterByDate(selectedDate.toDateString()));
                        // Scrolls to the top first because the new day's list may be shorter than
                        // the old scroll position. The adapter holds no copy, so
                        // notifyDataSetChanged is enough to show the new items.
                        binding.playbackRecycler.scrollToPosition(0);
                        binding.playbackRecycler.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });

        // get(0) below needs at least one entry. DoorBellInfoList starts this screen only after a
        // fetch that returned data.
        markDates(DoorBellInfoList.playbackList);

        viewModel.setItems(filterByDate(DoorBellInfoList.playbackList.get(0).date));

        ArrayList<CalendarEntry> files = DoorBellInfoList.playbackList;

        // Must run before the month label and CalendarSettings below read selectedDate, since it
        // is null until then.
        setupCalendar();

        // Expand calendar view button.
        ImageView expand = findViewById(R.id.main_expandIV);
        ExpandClickListener expandClickListener = new ExpandClickListener(this, expand);
        expand.setOnClickListener(expandClickListener);
        RecyclerView recyclerView = binding.playbackRecycler;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        DoorBellPlaybackListAdapter adapter = new DoorBellPlaybackListAdapter(viewModel);
        recyclerView.setAdapter(adapter);

        // File playback display.
        viewModel.itemLiveData.observe(this, item -> {
            Bundle bundle = new Bundle();

            bundle.putSerializable("playbackData", item);

            new SdIconLoader(item.save_sd_icon_path, new PlaybackDataListener(this, bundle) ).start();
        });

        ViewHelper.setTextFromBuilderParts(new StringBuilder().append(selectedDate.year).append(" "),
                selectedDate.month, "月", monthText);
        // These CalendarSettings fields are static, so this state is shared with any other
        // calendar screen. They start the view collapsed to week mode, anchored on the selected
        // date.
        CalendarSettings.Month2WeekPos = CalendarSettings.middlePosition;
        CalendarSettings.ifMonth = false;
        binding.expandIcon.setImageResource(R.drawable.icon_arrow_down);
        CalendarSettings.weekAnchorPointDate = selectedDate;
        CalendarSettings.m2wPointDate = selectedDate;
        CalendarSettings.w2mPointDate = selectedDate;
        calendarView.shrink();
        // With ifMonth now false, this takes the five-argument week form that includes currentDay.
        setCalendarRange(CalendarSettings.ifMonth);
    }

    // Parses a "yyyy-MM-dd" date.
    public final CalendarDay parseDate(String dateString) {
        // Expects exactly year-month-day separated by "-". A part such as "05" parses to 5, fewer
        // than three parts throws ArrayIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException. No range check is made.
        String[] parts = dateString.split("-");
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        return new CalendarDay(year, month, day);
    }

    public final void setupCalendar() {
        // The first entry's date becomes both the initial selection and the initial page.
        CalendarDay date = parseDate(DoorBellInfoList.playbackList.get(0).date);
        lastDate = DoorBellInfoList.playbackList.get(DoorBellInfoList.playbackList.size() - 1).date;
        firstDate = DoorBellInfoList.playbackList.get(0).date;
        currentYear = date.year;
        currentMonth = date.month;
        currentDay = date.day;
        selectedDate = new CalendarDay(currentYear, currentMonth, currentDay);
        // Marks the starting date the same way onDateClick does, so the calendar shows it as
        // chosen.
        CalendarDayManager.getInstance().mark(date, 2);
        // Order given is next month, previous month, next week, previous week.
        calendarView.setMessages(new String[]{
                getResources().getString(R.string.no_more_data_in_next_month),
                getResources().getString(R.string.no_more_data_in_previous_month),
                getResources().getString(R.string.no_more_data_in_next_week),
                getResources().getString(R.string.no_more_data_in_previous_week)
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void markDates(ArrayList<CalendarEntry> files) {

        // The manager is a singleton, so marks from an earlier visit are cleared before new ones
        // are added.
        CalendarDayManager.getInstance().clear();

        ArrayList<String> filterDates = files.stream().collect(
                ArrayList::new,
                (list, item) -> list.add(item.date),
                ArrayList::addAll
        );

        // A HashSet round trip drops duplicate dates, for example five entries spread over two
        // days give two marks. The order is lost, which does not matter here because each date is
        // marked independently.
        HashSet<String> hs = new HashSet<>(filterDates);
        filterDates.clear();
        filterDates.addAll(hs);

        for (String date : filterDates) {
            String markDate = ViewHelper.concatTwoStrings("markDate = ", date);
            CalendarDay day = parseDate(date);
            calendarView.markDate(day);
        }
    }

    /**
     * Month mode passes only year and month; week mode also needs the day to pick which week is
     * shown. Both forms pass lastDate before firstDate.
     */
    public final void setCalendarRange(boolean monthMode) {
        if (monthMode)
            calendarView.setDateRange(lastDate, firstDate, currentYear, currentMonth);
        else
            calendarView.setDateRange(
                    lastDate,
                    firstDate,
                    currentYear,
                    currentMonth,
                    currentDay
            );
    }


    /**
     * Builds a new list on every call by an exact string match against CalendarEntry.date in list
     * order. The argument must use the same "yyyy-MM-dd" form that buildPlaybackList stores, and a
     * date with no match gives an empty list.
     */
    public ArrayList<CalendarEntry> filterByDate(String date) {
        ArrayList<CalendarEntry> filterList = new ArrayList<>();
        for (int num = 0; num < DoorBellInfoList.playbackList.size(); num++) {
            if (DoorBellInfoList.playbackList.get(num).date.equals(date)) {
                filterList.add(DoorBellInfoList.playbackList.get(num));
            }
        }
        return filterList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While a playback fragment is attached, Back closes it instead of leaving the calendar.
        // commitAllowingStateLoss lets the removal go through even after state has been saved.
        Fragment existing = getFragmentManager().findFragmentByTag(PlaybackFragment.class.getName());
        if (existing != null) {
            if (fragment.isAdded()) {
                getFragmentManager().beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
        } else {
            // No playback fragment is showing, so Back finishes the activity as usual.
            super.onBackPressed();
        }
    }
}
