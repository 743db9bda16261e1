/*
 * Shows a calendar of local recordings and starts LocalPlayBackFileZ for a tapped day. When a date
 * in dateKeys is selected, the entries stored for that date are filtered into the static
 * selectedFiles list, keeping those whose camId equals LocalPlayBack.selectedCamId. Playback then
 * starts only if at least one entry is left. On resume, the selected day is re-indexed, and a day
 * whose list is empty loses its date key and cell highlight.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mustafaferhan.MFCalendarView;
import com.prolink2u.mLiveView.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import unnamed.CalendarEntry;
import unnamed.CalendarAdapter;
import unnamed.OnCalendarViewListener;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

public class CalendarLocalPlaybackZ extends Activity {

	public String title;
	public MFCalendarView cv;
    /**
     * The field is static, so it can be reached without an instance of this activity. It is
     * replaced with a new list in each onCreate and cleared on each qualifying tap.
     */
    public static ArrayList<CalendarEntry> selectedFiles;
    public ZwaveShareData fontHelper = ZwaveShareData.instance();



	/**
	 * Starts the next activity only when the filtered list is non-empty, so a day with no files
	 * from the selected camera does nothing.
	 */
	public void launchPlayback() {
        if (selectedFiles.size() > 0) {
	        Intent localpb = new Intent();
	        Bundle bundle = new Bundle();
            localpb.setClass(CalendarLocalPlaybackZ.this, LocalPlayBackFileZ.class);
            startActivity(localpb);
        }
	}
	
	@Override
    public void onBackPressed() {
        super.onBackPressed();
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.calendarz);
        Typeface font = Typeface.createFromAsset( getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf" );
        ViewGroup viewGroup = (ViewGroup)findViewById(R.id.relayout);


        TextView title_txt = (TextView) findViewById(R.id.title_txt);
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
	        	onBackPressed();
			}
		});

        fontHelper.setFont(viewGroup, font);

        Bundle extras = getIntent().getExtras();
	        if(extras != null) {
	            title = extras.getString("put_name");
	            title_txt.setText(title);
	        }
	        
	        // Calendar View
	        Calendar c = Calendar.getInstance();
	        selectedFiles = new ArrayList<CalendarEntry>();
	        cv = (MFCalendarView) findViewById(R.id.calenderview);
	        StringBuilder sizeMessage = ViewHelper.newBuilder("cv.caledndaradapter.dbStringList size = ");
	        ViewHelper.appendSize(cv.calendaradapter.dateKeys, sizeMessage);

	        
			cv.setOnCalendarViewListener(new OnCalendarViewListener() {

				@Override
				public void onMonthChanged(int selectedYear, int selectedMonth,
						String selectedDate) {

				}

				@Override
				public void onDateSelected(String selectedDate) {
					if (cv.calendaradapter.dateKeys.contains(selectedDate)) {
			        	// The list is cleared first, so it holds only the latest day's matches,
			        	// never the matches of earlier taps.
			        	selectedFiles.clear();
			        	// recordsByDate must contain every date in dateKeys, otherwise get
			        	// returns null here.
			        	Iterator<CalendarEntry> iterator = cv.calendaradapter.recordsByDate.get(selectedDate).iterator();
			        	while(iterator.hasNext()) {
			        		CalendarEntry dentry = iterator.next();
			        		// Keeps only recordings from the camera held in
			        		// LocalPlayBack.selectedCamId. Entries from other cameras on the same
			        		// day are skipped.
			        		if (dentry.camId.equals(LocalPlayBack.selectedCamId))
			        			selectedFiles.add(dentry);
			        	}
			        	StringBuilder listMessage = ViewHelper.newBuilder("daily file list size = ");
			        	ViewHelper.appendSize(selectedFiles, listMessage);
			        	launchPlayback();
					}
				}
				
			});

    }
	
	   @Override
	    public void onDestroy() {
	       super.onDestroy();
	   }

    @Override
    public void onResume() {
        // cv is assigned in onCreate, which always runs before the first onResume. A null
        // selectedView, meaning no day has been picked yet, skips the refresh.
        CalendarAdapter ca = cv.calendaradapter;
        View v = ca.selectedView;
        if (v != null) {
        	ca.indexRecords();
        	CalendarAdapter.DayViewHolder mHolder = (CalendarAdapter.DayViewHolder)v.getTag();
        	cv.calendaradapter.notifyDataSetChanged();
        	// A selected view with an empty list means the day has no files left, so its date is
        	// removed from dateKeys and it can no longer be opened.
        	if (selectedFiles.size() == 0) {
        		cv.calendaradapter.dateKeys.remove(mHolder.dateTag);
        		mHolder.dayText.setTextColor(getResources().getColor(R.color.white));
        		v.setBackgroundResource(R.drawable.calendar_cell);
        	}
        }
        super.onResume();
    }
    
}
