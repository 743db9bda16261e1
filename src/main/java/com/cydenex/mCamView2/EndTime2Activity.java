/*
 * Lets the user pick the end of a daylight-saving rule (month, week of the month and weekday) on
 * three wheels. The wheels start from fields 3, 4 and 5 of the dash-separated dst_rung of the
 * DeviceTimeInfo passed under osadtd. Each wheel's listener copies its position into the matching
 * end field when scrolling stops. The cancel button and the back key both return those three
 * values as RESULT_OK extras; the OK button is hidden.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import kankan.wheel.widget.WheelView;

import unnamed.CameraData;
import unnamed.DeviceTimeInfo;
import unnamed.DeviceUtils;
import unnamed.LogUtils;
import unnamed.ZwaveShareData;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.OnWheelScrollListener;

public class EndTime2Activity extends Activity {
	public int initWeekday;
    public int initWeek;
    public int initMonth;
    public int endWeekday;
    public int endWeek;
    public int endMonth;
    public DeviceTimeInfo timeInfo;
    public ZwaveShareData util = ZwaveShareData.instance();
    public Bundle extras;

    
    /**
     * Supplies seven weekday labels, with index 0 as Sunday, drawn in the wheel_text_item layout.
     * The wheel index is used directly as the stored weekday.
     */
    public class WeekdayWheelAdapter extends AbstractWheelTextAdapter {
            // Days
            public String weekdayNames[] =
                    new String[]{"Sun.", "Mon.", "Tue.", "Wed.", "Thu.", "Fri.", "Sat."};

            /**
             * Constructor
             *
             * @param context the current context
             */
            public WeekdayWheelAdapter(Context context) {
                super(context, R.layout.country_layout, 0);

                itemResourceId = R.layout.wheel_text_item;
                itemTextResourceId = android.support.v4.R.id.text;
            }

            @Override
            public int getItemsCount() {
                return weekdayNames.length;
            }

            @Override
            public View getItem(int index, View convertView, ViewGroup parent) {
                return super.getItem(index, convertView, parent);
            }

            @Override
            public CharSequence getItemText(int index) {
                return weekdayNames[index];
            }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets NewHomeListPage's static skipNetworkCheck flag while this screen is open.
        NewHomeListPage.skipNetworkCheck = true;
        Intent intent = getIntent();
        extras = intent.getExtras();
        CameraData camtDataInfo=(CameraData)extras.getSerializable("CameraData");
        this.setContentView(R.layout.star_time_layout);
        Typeface typeFace =Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup top = (ViewGroup)findViewById(R.id.relayout);
        util.setFont(top,DeviceUtils.loadTypeface(getAssets()));
		final TextView time_select_title = ((TextView) findViewById(R.id.time_select));
		time_select_title.setText(R.string.admin_date_endtime);
        if(extras !=null)
        {
        	
        	timeInfo = (DeviceTimeInfo)extras.getSerializable("osadtd");
        	// The split needs at least six fields, or index 5 throws. For example, x-x-x-10-2-0
        	// gives month index 10 (Nov.), week 2 and weekday 0 (Sun.).
        	String[] timeArrayo = timeInfo.dst_rung.split("-");
        	LogUtils.newBuilderFrom("array length").append(timeArrayo.length).toString();
            // Every pass assigns the same three values, so the result is the same as assigning
            // once.
            for(int i=0;i<timeArrayo.length;i++){
            	initMonth = Integer.parseInt(timeArrayo[3]);
            	initWeek = Integer.parseInt(timeArrayo[4]);
            	initWeekday = Integer.parseInt(timeArrayo[5]);
            } 
    		// With OK hidden, this button is how the user leaves, and it returns the chosen values
    		// under the dstEnd keys.
    		final Button cancel = ((Button) findViewById(R.id.admin_cencel));
    		cancel.setSelected(true);
    		cancel.setOnClickListener(new Button.OnClickListener() {
    			@Override
    			public void onClick(View v){

    				Bundle bundle = new Bundle();
    				bundle.putInt("dstEndWDay_v", endWeekday);
    				bundle.putInt("dstEndWeek_v", endWeek);
    				bundle.putInt("dstEndMon_v", endMonth);
    				Intent intent = new Intent();
    				intent.putExtras(bundle);
    				setResult(Activity.RESULT_OK,intent);
    				finish();
    			}
    		});
    		
    		final Button admin_ok = ((Button) findViewById(R.id.admin_ok));
    		admin_ok.setVisibility(View.INVISIBLE);

            // week day			
    		final WheelView weekday = (WheelView) findViewById(R.id.week);
			weekday.setVisibleItems(3);

            // Starts at the stored value, so closing without scrolling keeps the stored rule; the
            // same holds for month and week.
            endWeekday = initWeekday;
            
            weekday.setViewAdapter(new WeekdayWheelAdapter(EndTime2Activity.this));
			weekday.addScrollingListener(new OnWheelScrollListener() {
				
				@Override
				public void onScrollingFinished(WheelView wheel) {
					// Stores the wheel index 0 to 6 as-is.
					endWeekday = weekday.getCurrentItem();
				}
				
				@Override
				public void onScrollingStarted(WheelView wheel) {
				}
			});			

			weekday.setCurrentItem(initWeekday);
            
			// month            
			final WheelView month = (WheelView) findViewById(R.id.mons);
            ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter<String>(
                    EndTime2Activity.this,
                    new String[]{"Jan.", "Feb.", "Mar.", "Apr.", "May.", "Jun.", "Jul.", "Aug.", "Sep.",
                            "Oct.", "Nov.", "Dec."});
            monthAdapter.setItemResource(R.layout.wheel_text_item);
            monthAdapter.setItemTextResource(android.support.v4.R.id.text);
            month.setViewAdapter(monthAdapter);
            endMonth= initMonth;
            month.addScrollingListener(new OnWheelScrollListener() {
				
				@Override
				public void onScrollingFinished(WheelView wheel) {
					// The month is kept as a zero-based index, 0 to 11, in both directions.
					endMonth = month.getCurrentItem();
				}
				
				@Override
				public void onScrollingStarted(WheelView wheel) {
				}
			});			

			month.setCurrentItem(initMonth);

			// week            
			final WheelView time_week = (WheelView) findViewById(R.id.time_week);
            ArrayWheelAdapter<String> time_weekAdapter = new ArrayWheelAdapter<String>(
                    EndTime2Activity.this,
                    new String[]{"1st", "2nd", "3rd", "4th"});
            // The week labels are drawn at text size 18.
            time_weekAdapter.setTextSize(18);
            time_weekAdapter.setItemResource(R.layout.wheel_text_item);
            time_weekAdapter.setItemTextResource(android.support.v4.R.id.text);
            time_week.setViewAdapter(time_weekAdapter);
            endWeek = initWeek;
            time_week.addScrollingListener(new OnWheelScrollListener() {
				
				@Override
				public void onScrollingFinished(WheelView wheel) {
					endWeek = (time_week.getCurrentItem() + 1);
				}
				
				@Override
				public void onScrollingStarted(WheelView wheel) {
				}
			});			

			time_week.setCurrentItem(initWeek - 1);
			
        }
        else{
        	finish();
        }

    }
    
    @Override
	public void onBackPressed()
	{
		// Builds the same result as the cancel button. It is set before super.onBackPressed
		// finishes the activity, so it reaches the caller.
		Bundle bundle = new Bundle();
		bundle.putInt("dstEndWDay_v", endWeekday);
		bundle.putInt("dstEndWeek_v", endWeek);
		bundle.putInt("dstEndMon_v", endMonth);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK,intent);
		super.onBackPressed();
	}
    @Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
