/*
 * Lets the user pick how a schedule repeats: always (code 8), every day (1), every week (2) or at
 * a fixed time (4), and returns that choice to the caller. Always finishes at once, while the
 * other three open a picker screen with request code 11. onActivityResult then copies that
 * screen's values into a new result and closes this one. onCreate reads the current choice from
 * the launching intent so the matching button is highlighted and any saved schedule text goes back
 * to the matching picker.
 */
package com.cydenex.mCamView2.UserManagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.ZwaveSceneEveryDay;
import com.cydenex.mCamView2.ZwaveSceneEveryWeek;
import com.cydenex.mCamView2.ZwaveSceneFixedTime;

import unnamed.ActivityDateRangeSelectBinding;
import unnamed.DataBindingUtil;

public class DateRangeSelectActivity extends FragmentActivity {

	public ActivityDateRangeSelectBinding binding;

	/**
	 * Current method code (1, 2, 4 or 8); it decides which button is highlighted and whether
	 * schedule_info is forwarded.
	 */
	public int selectFunction = 0;
	public int weekdayFlagState = 0;
	/**
	 * Overwritten in onCreate by getStringExtra, which gives null when the caller sends no
	 * schedule_info, hence the null checks in the listeners.
	 */
	public String scheduleInfo = "";

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only picker results are handled; a cancelled picker leaves this screen open so the user
		// can choose again.
		if (requestCode == 11) {
			if (Activity.RESULT_OK == resultCode) {
				Bundle bundle = new Bundle();
				Intent intent = new Intent();
				int scheduleMethodValue = data.getIntExtra("schedule_method_value", 0);
				if (0 == scheduleMethodValue) {
					// A missing or zero method value is treated as fixed time, so it falls into
					// the fixed_time_show branch below.
					scheduleMethodValue = 4;
				}
				if (1 == scheduleMethodValue) {
					String everyDayTime = data.getStringExtra("every_day_time_show");
					bundle.putString("every_day_time_show", everyDayTime);
				} else if (2 == scheduleMethodValue) {
					String everyWeekTime = data.getStringExtra("every_week_time_show");
					// -1 marks a weekly result that came back without a weekday flag.
					int flag = data.getIntExtra("weekday_flag_return_v", -1);
					bundle.putString("every_week_time_show", everyWeekTime);
					bundle.putInt("weekday_flag_return_v", flag);
				} else if (4 == scheduleMethodValue) {
					String fixedTime = data.getStringExtra("fixed_time_show");
					bundle.putString("fixed_time_show", fixedTime);
				}

				// The method code is always returned, even for a value matching no branch, in
				// which case it is the only extra.
				bundle.putInt("schedule_method_value", scheduleMethodValue);
				intent.putExtras(bundle);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date_range_select);
		binding = (ActivityDateRangeSelectBinding) DataBindingUtil.setContentView(this, R.layout.activity_date_range_select);

		Intent intent = getIntent();
		// Defaults to 8, so a caller that sends nothing gets Always highlighted.
		selectFunction = intent.getIntExtra("selectFunction", 8);
		weekdayFlagState = intent.getIntExtra("weekday_flag_state_value", 0);
		scheduleInfo = intent.getStringExtra("schedule_info");

		// Always needs no further input, so it returns code 8 straight away.
		binding.alwaysButton.setOnClickListener(view -> {
			Bundle bundle = new Bundle();
			Intent intent2 = new Intent();
			bundle.putInt("schedule_method_value", 8);
			intent2.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent2);
			finish();
		});
		binding.weekButton.setOnClickListener(view -> {
			Intent intent1 = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("fromUserManagement", true);
			bundle.putInt("schedule_method_value", 2);
			bundle.putInt("weekday_flag_state_value", weekdayFlagState);
			// Saved schedule text is passed on only when the current method is weekly, so data
			// from another method never seeds this picker.
			if (scheduleInfo != null && selectFunction == 2) {
				bundle.putString("schedule_info", scheduleInfo);
			}
			intent1.putExtras(bundle);
			intent1.setClass(this, ZwaveSceneEveryWeek.class);
			startActivityForResult(intent1, 11);
		});
		binding.dayButton.setOnClickListener(view -> {
			Intent intent12 = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("schedule_method_value", 1);
			bundle.putBoolean("fromUserManagement", true);
			if (scheduleInfo != null && selectFunction == 1) {
				bundle.putString("schedule_info", scheduleInfo);
			}
			intent12.putExtras(bundle);
			intent12.setClass(this, ZwaveSceneEveryDay.class);
			startActivityForResult(intent12, 11);
		});
		binding.fixedButton.setOnClickListener(view -> {
			Intent intent13 = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("schedule_method_value", 4);
			bundle.putBoolean("fromUserManagement", true);
			if (scheduleInfo != null && selectFunction == 4) {
				bundle.putString("schedule_info", scheduleInfo);
			}
			intent13.putExtras(bundle);
			intent13.setClass(this, ZwaveSceneFixedTime.class);
			startActivityForResult(intent13, 11);
		});

		// Highlights the current method; any code other than 1, 2, 4 or 8 leaves every button
		// unhighlighted.
		int schedule_method_value2 = selectFunction;
		if (schedule_method_value2 != 1) {
			if (schedule_method_value2 != 2) {
				if (schedule_method_value2 != 4) {
					if (schedule_method_value2 == 8) {
						binding.alwaysButton.setBackgroundResource(R.drawable.zwave_scene_when_always_seleted);
					}
				} else {
					binding.fixedButton.setBackgroundResource(R.drawable.zwave_scene_when_fixed_seleted);
				}
			} else {
				binding.weekButton.setBackgroundResource(R.drawable.zwave_scene_when_week_seleted);
			}
		} else {
			binding.dayButton.setBackgroundResource(R.drawable.zwave_scene_when_day_seleted);
		}

		binding.closeButton.setOnClickListener(view -> {
			// Finishing without setResult returns RESULT_CANCELED to the caller.
			finish();
		});
	}
}
