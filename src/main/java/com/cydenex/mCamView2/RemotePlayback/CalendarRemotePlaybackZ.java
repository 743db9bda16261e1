/*
 * An activity that shows a calendar and a list of remote playback recordings for one camera, and
 * opens a playback fragment when a list item is selected. onCreate reads the camera from the
 * intent extras and takes the date range and starting day from the shared RemotePlaybackFetcher
 * singleton. It then wires view-model LiveData to three things: adding or removing the fragment,
 * the edit button label and a popup menu. Calendar clicks and month scrolls update the year,
 * month, day and selectedDay fields and refresh the fetcher's current date. When the activity
 * finishes, onStop cancels the session, clears the camera's playback folder and stops the timer
 * and loader.
 */
package com.cydenex.mCamView2.RemotePlayback;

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
import com.cydenex.viewmodel.CalendarRemotePlaybackZViewModel;

import java.io.File;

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
import unnamed.PlaybackPopupCallback;
import unnamed.PlaybackTimer;
import unnamed.RemotePlaybackDeleter;
import unnamed.RemotePlaybackFetcher;
import unnamed.ViewHelper;
import unnamed.ByteUtils;
import android.arch.lifecycle.ViewModelProviders;

public class CalendarRemotePlaybackZ extends FragmentActivity {
	/**
	 * Singleton shared with the rest of the playback code; onCreate assumes its items and dayItems
	 * lists are non-empty, since it reads index 0 and the last index of items.
	 */
	public RemotePlaybackFetcher playbackSession = RemotePlaybackFetcher.getInstance();
	/**
	 * Bounds passed to every setDateRange call; filled from the first and last fetcher items.
	 */
	public String startDate = "", endDate = "";
	/**
	 * Track the calendar page; onMonthChange stores the page position into day.
	 */
	public int year, month, day;
	public ExpCalendarView calendarView;
	public CalendarDay selectedDay;
	public CalendarPopup playbackPopup;
	public TextView titleView;
	public boolean dirty = false;
	public CalendarLocalPlaybackBinding binding;
	public CalendarRemotePlaybackZViewModel viewModel;
	public PlaybackTimer playbackTimer;
	public RemotePlaybackDeleter playbackLoader;
	/**
	 * Holds the fragment this activity added; reset to null whenever it is removed.
	 */
	public RemotePlaybackFragment fragment;
	public Bundle extras;
	public CameraData cameraData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		extras = getIntent().getExtras();
		// Without extras there is no CameraData, so the activity closes before anything reads it.
		if (extras == null) {
			finish();
			return;
		}

		viewModel = ViewModelProviders.of(CalendarRemotePlaybackZ.this).get(CalendarRemotePlaybackZViewModel.class);

		cameraData = (CameraData) extras.getSerializable("CameraData");
		viewModel.loadCamera(cameraData.camId);
		binding = DataBindingUtil.setContentView(CalendarRemotePlaybackZ.this, R.layout.calendarz_new);

		calendarView = binding.playbackCalendar;
		titleView = binding.yearMonthText;
		binding.cameraNameText.setText(cameraData.name);
		binding.closeButton.setOnClickListener(view -> {
			finish();
		});
        binding.editModeButton.setOnClickListener(view -> {
            viewModel.toggleEditMode();
        });

        // Set start and end dates
		endDate = playbackSession.items.get(playbackSession.items.size() - 1).date.toDateString();
		startDate = playbackSession.items.get(0).date.toDateString();

		// Set year, month, day
		CalendarDay currentDate = playbackSession.dayItems.get(0).date;
		year = currentDate.year;
		month = currentDate.month;
		day = currentDate.day;
		selectedDay = new CalendarDay(year, month, day);

        CalendarDayManager.getInstance().mark(currentDate, 2);

		// Set language text
		String[] languageToWord = new String[]{
				getResources().getString(R.string.no_more_data_in_next_month),
				getResources().getString(R.string.no_more_data_in_previous_month),
				getResources().getString(R.string.no_more_data_in_next_week),
				getResources().getString(R.string.no_more_data_in_previous_week)
		};

		// Order matters: next month, previous month, next week, previous week.
		calendarView.setMessages(languageToWord);
		ImageView expandIV = (ImageView) this.findViewById(R.id.main_expandIV);
		expandIV.setOnClickListener(new ExpandClickListener(this, expandIV));

		// Reset title
		ViewHelper.setViewTextFromBuilder(new StringBuilder().append(selectedDay.year).append(" / "), selectedDay.month, titleView);

        // Setup recycler
		RecyclerView recyclerView = binding.playbackList;
		LinearLayoutManager llm = new LinearLayoutManager(CalendarRemotePlaybackZ.this);
		recyclerView.setLayoutManager(llm);
		RemotePlaybackListAdapter adapter = new RemotePlaybackListAdapter(viewModel);
		recyclerView.setAdapter(adapter);

		// Observe selected item
		viewModel.selectedItem.observe(CalendarRemotePlaybackZ.this, item -> {
			if (getSupportFragmentManager().findFragmentByTag(RemotePlaybackFragment.class.getName()) == null) {
				fragment = new RemotePlaybackFragment();
				fragment.setArguments(extras);
				getSupportFragmentManager().beginTransaction().add(R.id.doorbellPlaybackFrame, fragment, RemotePlaybackFragment.class.getName()).commit();
			}
		});
		viewModel.clearSignal.observe(CalendarRemotePlaybackZ.this, signal -> {
			removeRemotePlaybackFragment();
		});
		viewModel.editModeLiveData.observe(CalendarRemotePlaybackZ.this, editMode -> {
			binding.editModeButton.setText(editMode ? R.string.done : R.string.playback_edit);
			binding.playbackList.getAdapter().notifyDataSetChanged();
		});
		// LiveData delivers only once the activity has started, so playbackPopup, created further
		// down, exists by the time this runs. Dismissal is posted to the main looper rather than
		// run inline.
		viewModel.selectionChangedLiveData.observe(CalendarRemotePlaybackZ.this, selected -> {
			if (selected) {
				playbackPopup.anchorView = binding.popupAnchor;
				playbackPopup.setGravity(Gravity.BOTTOM, 0, 0);
				playbackPopup.show();
			}
			else {
				new Handler(getMainLooper()).post(() -> playbackPopup.popupWindow.dismiss());
			}
		});

		// Playback menu
		playbackPopup = new CalendarPopup(CalendarRemotePlaybackZ.this, new PlaybackPopupCallback(CalendarRemotePlaybackZ.this));

		// Depends on the storage type and bit 2 of the camera's fourth function byte
		if (playbackSession.storageType.ordinal() == 1 &&
				!ByteUtils.toBits(cameraData.function_bits[3]).get(2)) {
			playbackPopup.setCancelable(false);
		}

		// Init calendar
		CalendarSettings.Month2WeekPos = CalendarSettings.middlePosition;
        CalendarSettings.ifMonth = false;
        binding.calendarArrow.setImageResource(R.drawable.icon_arrow_down);
        CalendarSettings.weekAnchorPointDate = selectedDay;
        CalendarSettings.m2wPointDate = selectedDay;
        CalendarSettings.w2mPointDate = selectedDay;
		calendarView.shrink();
		// With ifMonth false this takes the branch of updateCalendar that passes day as well.
		updateCalendar(CalendarSettings.ifMonth);
		calendarView.setOnDateClickListener(new CalendarDecorator()).setOnMonthScrollListener(new OnMonthScrollListener() {
			@Override
			public void onMonthChange(int newYear, int newMonth, int position) {
				// Title format matches the one set earlier, for example 2023 and 4 give "2023 /
				// 4".
				titleView.setText(String.format("%d / %d", newYear, newMonth));
				year = newYear;
				month = newMonth;
                day = position;
				// Reloads the range with the new year and month, keeping the current week or month
				// mode.
				updateCalendar(CalendarSettings.ifMonth);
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

				// Clicking the already selected date does nothing, because the date strings are
				// equal; a date is also ignored when mark returns false. Otherwise the list
				// selection is cleared, the fetcher switches day, and the list returns to the top.
				if (!selectedDay.toDateString().equals(calendarDay.toDateString()) && CalendarDayManager.getInstance().mark(calendarDay, 2)) {
					selectedDay = calendarDay;
					selectedDay.markSelected();
					viewModel.clearSelection();
					playbackSession.updateCurrentDate(selectedDay);
					binding.playbackList.scrollToPosition(0);
					binding.playbackList.getAdapter().notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onStop() {
		// The fragment is removed on every stop; the rest of the cleanup runs only when the
		// activity is finishing.
		removeRemotePlaybackFragment();
		if (isFinishing()) {
			playbackSession.cancelled = true;
			// The path is resolved on the calling thread; the worker creates the folder if it is
			// missing so that listFiles has a directory to read. It deletes only the entries
			// directly inside it.
			final String playbackPath = getFileStreamPath(cameraData.camId).getPath() + "/playback/";
			new Thread(() -> {
				File playbackDir = new File(playbackPath);
				if (!playbackDir.exists()) playbackDir.mkdirs();
				File[] files = playbackDir.listFiles();
				for (File file : files) {
					file.delete();
				}
			}).start();
			if (playbackTimer != null) {
				playbackTimer.stop();
			}
			if (playbackLoader != null) {
				// The flag is set before clearAndStop so the loader sees the cancellation while it
				// stops.
				playbackLoader.cancelled = true;
				playbackLoader.clearAndStop();
			}
		}
		super.onStop();
	}

	/**
	 * When weekMode is true the day argument is dropped; when it is false the five-argument range
	 * call anchors on day.
	 */
	public final void updateCalendar(boolean weekMode) {

		if (weekMode) {
            calendarView.setDateRange(startDate, endDate, year, month);
		} else {
            calendarView.setDateRange(startDate, endDate, year, month, day);
		}
	}

	public final void removeRemotePlaybackFragment() {
		if (getSupportFragmentManager().findFragmentByTag(RemotePlaybackFragment.class.getName()) != null) {
			if (fragment != null && fragment.isAdded()) {
				// commitAllowingStateLoss is used because this also runs from onStop, after the
				// state may already be saved, where a plain commit would throw.
				getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
			}
			// Cleared whenever a tagged fragment was found, even if this reference was not the
			// added one.
			fragment = null;
		}
	}

	public String TAG = CalendarRemotePlaybackZ.class.getSimpleName();

	@Override
	public void onBackPressed() {
		// Back first closes an open playback fragment; the activity itself goes back only when no
		// such fragment exists.
		if (getSupportFragmentManager().findFragmentByTag(RemotePlaybackFragment.class.getName()) != null) {
			if (fragment != null && fragment.isAdded()) {
				getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
			}
			fragment = null;
		}
		else {
			super.onBackPressed();
		}
	}
}
