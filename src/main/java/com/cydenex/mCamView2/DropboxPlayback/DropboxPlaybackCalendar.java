/*
 * Shows recording days from the shared DropboxConfig on a week or month calendar, with the chosen
 * day's files in a list, and turns a file selection into the path list a request needs. onCreate
 * reads the first and last file paths and the first day from DropboxConfig, so that singleton must
 * be filled before this screen opens. The file list view model then drives the screen through
 * observers: a selected file adds the player, clearTrigger removes it, editMode relabels the OK
 * button and hasSelection shows or hides the popup. A date click writes the new day back to
 * DropboxConfig and refreshes the list, and month scrolls recompute the calendar range from the
 * year, month and day fields.
 */
package com.cydenex.mCamView2.DropboxPlayback;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.DropBoxFileListViewModel;

import java.util.ArrayList;

import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.views.ExpCalendarView;

import unnamed.CalendarDay;
import unnamed.CalendarDayManager;
import unnamed.CalendarDecorator;
import unnamed.CalendarLocalPlaybackBinding;
import unnamed.CalendarPopup;
import unnamed.CalendarSettings;
import unnamed.DataBindingUtil;
import unnamed.DateClickListener;
import unnamed.DropboxCalendarActions;
import unnamed.DropboxConfig;
import unnamed.ExpandClickListener;
import unnamed.PlaybackTimer;
import android.arch.lifecycle.ViewModelProviders;

/**
 * Calendar screen for choosing a recording day and file from the shared DropboxConfig. It also
 * hosts the player fragment, which is added and removed under its class-name tag.
 */
public class DropboxPlaybackCalendar extends FragmentActivity {

    public ExpCalendarView calendarView;
    /**
     * The page the calendar currently shows; onCreate seeds these from the first day and
     * onMonthChange overwrites them, and updateCalendarRange reads them.
     */
    public int year, month, day;

    public CalendarPopup mCalendarPopup;
    public CalendarDay mSelectedCalendarDay;
    public TextView titleText;
    public PlaybackTimer playbackTimer;
    public CalendarLocalPlaybackBinding binding;
    public DropBoxFileListViewModel fileListViewModel;

    public DropboxConfig playbackState = DropboxConfig.getInstance();
    public String firstFile = "";
    public String lastFile = "";
    public boolean expanded = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.calendarz_new);
        fileListViewModel = ViewModelProviders.of(this).get(DropBoxFileListViewModel.class);
        calendarView = binding.calendarView;
        titleText = binding.titleView;
        TextView noDataText = binding.emptyTextView;
        noDataText.setText("dropbox");
        binding.cancelButton.setOnClickListener(view -> {
            this.finish();
        });

        binding.okButton.setOnClickListener(view -> {
            fileListViewModel.toggleEditMode();
        });
        // DropboxConfig must already hold at least one file entry and one day entry. The get calls
        // below throw on empty lists. The first and last file paths are the range bounds passed to
        // the calendar.
        lastFile = playbackState.allFiles.get(playbackState.allFiles.size() - 1).path;
        firstFile = playbackState.allFiles.get(0).path;

        CalendarDay tempDay = playbackState.days.get(0);
        year = tempDay.year;
        month = tempDay.month;
        day = tempDay.day;
        mSelectedCalendarDay = new CalendarDay(year, month, day);
        // Marks the first day with the same value 2 that the date-click handler passes to mark.
        CalendarDayManager.getInstance().mark(tempDay, 2);
        // The four messages are passed in this order: next month, previous month, next week,
        // previous week.
        calendarView.setMessages(new String[]{getResources().getString(R.string.no_more_data_in_next_month),
                getResources().getString(R.string.no_more_data_in_previous_month),
                getResources().getString(R.string.no_more_data_in_next_week),
                getResources().getString(R.string.no_more_data_in_previous_week)
        });


        ImageView expandButton = findViewById(R.id.main_expandIV);
        // expand icon click handler
        expandButton.setOnClickListener(new ExpandClickListener(this, expandButton));
        TextView title = titleText;
        title.setText(mSelectedCalendarDay.year + " / " + mSelectedCalendarDay.month);

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DropboxPlaybackListAdapter(fileListViewModel));
        // Runs on every emitted file, but the tag check adds the fragment only once; later
        // selections leave the existing fragment in place.
        fileListViewModel.selectedFile.observe(this, (file) -> {
            // show the player fragment if it is not shown yet
            if (getSupportFragmentManager().findFragmentByTag(DropboxPlaybackFragment.class.getName()) == null) {
                Bundle args = new Bundle();

                playbackFragment = new DropboxPlaybackFragment();
                playbackFragment.setArguments(args);


                getSupportFragmentManager().beginTransaction().add(R.id.doorbellPlaybackFrame, playbackFragment, DropboxPlaybackFragment.class.getName())
                        .commit();

            }
        });
        fileListViewModel.clearTrigger.observe(this, shouldClear-> {
            removePlaybackFragment();
        });
        fileListViewModel.editMode.observe(this, isEditMode -> {
            binding.okButton.setText(isEditMode ? R.string.done : R.string.playback_edit);
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        });
        // LiveData delivers values only once the activity is started, which is after onCreate
        // ends, so mCalendarPopup, assigned further down, is already set when this runs.
        fileListViewModel.hasSelection.observe(this, hasSelection ->{
            if(hasSelection){
                mCalendarPopup.anchorView = binding.searchBarLayout;
                mCalendarPopup.setGravity(Gravity.BOTTOM, 0,0);
                mCalendarPopup.show();
            } else {
                // The dismiss is posted to the main looper, so it runs after the current message
                // finishes rather than inside this callback.
                new Handler(getMainLooper()).post(() -> mCalendarPopup.popupWindow.dismiss());
            }
        });

        mCalendarPopup = new CalendarPopup(this, new DropboxCalendarActions(this));

        // CalendarSettings fields are static, so these values are shared beyond this activity and
        // are reset on each onCreate.
        CalendarSettings.Month2WeekPos = CalendarSettings.middlePosition;
        CalendarSettings.ifMonth = false;

        binding.imageView.setImageResource(R.drawable.icon_arrow_down);
        // All three anchor dates start at the selected day, so switching between week and month
        // view centres on it.
        CalendarSettings.weekAnchorPointDate = mSelectedCalendarDay;
        CalendarSettings.m2wPointDate = mSelectedCalendarDay;
        CalendarSettings.w2mPointDate = mSelectedCalendarDay;

        calendarView.shrink();

        // ifMonth is false here, so the call uses the overload that also passes day.
        updateCalendarRange(CalendarSettings.ifMonth);

        calendarView.setOnDateClickListener(new CalendarDecorator())
                .setOnMonthScrollListener(new OnMonthScrollListener() {
                    @Override
                    public void onMonthChange(int year, int month, int day) {
                        // Keeps the title and the stored year, month and day in step with the page
                        // scrolled to before the range is recomputed.
                        titleText.setText(String.format("%d / %d", year, month));
                        DropboxPlaybackCalendar.this.year = year;
                        DropboxPlaybackCalendar.this.month = month;
                        DropboxPlaybackCalendar.this.day = day;

                        updateCalendarRange(CalendarSettings.ifMonth);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }
                });

        calendarView.setOnDateClickListener(new DateClickListener() {
            @Override
            public void onDateClick(View view, CalendarDay calendarDay) {
                // Compares by date string, so clicking the already selected day does nothing.
                if (mSelectedCalendarDay.toDateString().equals(calendarDay.toDateString())) {
                    return;
                }
                // Selection, list reset and the DropboxConfig day change happen only when mark
                // returns true; otherwise the previous day stays selected.
                if (CalendarDayManager.getInstance().mark(calendarDay, 2)) {
                    mSelectedCalendarDay = calendarDay;
                    mSelectedCalendarDay.markSelected();
                    // File selections from the previous day are cleared before the list is
                    // refreshed for the new one.
                    fileListViewModel.clearSelections();

                    playbackState.setDay(mSelectedCalendarDay);
                    binding.recyclerView.scrollToPosition(0);
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Emits two JSON path objects per item, the path and the same path with .crf replaced by .jpg,
     * then one more for the last entry in playbackState.paths that contains the path without .crf,
     * if any. Example: "/a/x.crf" with "/a/x.mp4" in paths gives {"path": "/a/x.crf"},{"path":
     * "/a/x.jpg"},{"path": "/a/x.mp4"}. selectedItems must not be empty: filePaths stays "" and
     * substring(0, -1) throws.
     */
    public String buildFileParams(ArrayList<DropboxConfig.FileItem> selectedItems){
        String fileParams = "";
        String filePaths = "";
        StringBuilder linkBuilder = new StringBuilder();
        for(int i = 0; i < selectedItems.size(); i++){
            String entry = "{\"path\": \""+ selectedItems.get(i).path +"\"},{\"path\": \"" + selectedItems.get(i).path.replace(".crf", ".jpg") + "\"}";
            String path = "";
            for(int j = 0; j < playbackState.paths.size(); j++){
                if(playbackState.paths.get(j).contains(selectedItems.get(i).path.replace(".crf", ""))){
                    path = "{\"path\": \"" + playbackState.paths.get(j) +"\"},";
                }
            }
            // entry always gets a trailing comma and path is either empty or ends in one, so the
            // built string always ends with exactly one comma.
            linkBuilder.append(entry + ",");
            linkBuilder.append(path);

            // Reassigned on each pass; only the value after the last item is used.
            filePaths = linkBuilder.toString();
        }
        fileParams  = filePaths.substring(0, filePaths.length()-1); // remove last comma
        return fileParams;
    }

    /**
     * true calls the four-argument setDateRange without day; false adds day as a fifth argument.
     */
    public final void updateCalendarRange(boolean noAnim) {
        if (noAnim) {
            calendarView.setDateRange(firstFile, lastFile, year, month);
        } else {
            calendarView.setDateRange(firstFile, lastFile, year, month, day);
        }
    }


    /**
     * Set when the player is added and cleared to null whenever it is removed.
     */
    public DropboxPlaybackFragment playbackFragment;

    /**
     * Uses commitAllowingStateLoss because it is called from onStop and from a view model
     * observer, where the state may already be saved and a plain commit would throw.
     */
    public final void removePlaybackFragment(){
        if (getSupportFragmentManager().findFragmentByTag(DropboxPlaybackFragment.class.getName()) != null) {
            if (playbackFragment != null && playbackFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(playbackFragment).commitAllowingStateLoss();
            }
            playbackFragment = null;
        }
    }
    @Override
    public void onBackPressed() {
        // Back closes the player first when it is shown; only with no player does it leave the
        // activity.
        if (getSupportFragmentManager().findFragmentByTag(DropboxPlaybackFragment.class.getName()) != null) {
            // if the playback fragment is shown, remove it
            if (playbackFragment != null && playbackFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(playbackFragment).commitAllowingStateLoss();
            }
            playbackFragment = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // playbackTimer is null unless set from outside onCreate, so it is checked before
        // stopping.
        if(playbackTimer != null) playbackTimer.stop();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Removing the player on stop means the screen comes back with the list alone.
        removePlaybackFragment();
        super.onStop();
    }
}
