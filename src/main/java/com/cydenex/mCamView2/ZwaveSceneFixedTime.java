/*
 * Lets the user pick a fixed start and end date and time for a scene schedule, then returns the
 * chosen range to the calling screen. onCreate fills two rows of text views, one for the start and
 * one for the end. The values come from the digits of the incoming schedule_info or, when there is
 * none, from the current time rounded to five minutes. One shared set of wheels (year, month, day,
 * 12-hour hour, AM/PM, five-minute minute) then writes into whichever row has its radio button
 * checked. Switching radios swaps wheel positions through startState and endState, guarded by
 * editingEnd. The cancel button and the back key both reject a start later than the end, otherwise
 * return the range as "fixed_time_show" with RESULT_OK.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveSceneFixedTimeViewModel;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import kankan.wheel.widget.WheelView;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import kankan.wheel.widget.adapters.NumericWheelAdapter;
import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.WheelState;
import unnamed.ZwaveShareData;

/**
 * State lives in public fields shared by onCreate, the anonymous listeners and updateDayWheel; the
 * start* and end* fields describe the two ends of the range.
 */
public class ZwaveSceneFixedTime extends FragmentActivity {

	public String currentYearText; // 現在時間
	public String currentMonthText; // 現在時間
	public String currentDayText; // 現在時間
	public String currentHourText; // 現在時間
	public String currentMinuteText; // 現在時間
	public int currentYear;
	public int currentMonth; // 當月 1~12
	public int currentDay;
	public String nextMinuteText; // 下一個空檔分鐘

	public TextView startYearView;
	public TextView startMonthView;
	public TextView startDayView;
	public TextView startHourView;
	public TextView startMinuteView;
	public String startYear;
	public String startMonth;
	public String startDay;
	public String startHour;
	public String startMinute;

	public TextView endYearView;
	public TextView endMonthView;
	public TextView endDayView;
	public TextView endHourView;
	public TextView endMinuteView;
	public String endYear;
	public String endMonth;
	public String endDay;
	public String endHour;
	public String endMinute;

	/**
	 * 0 when the year equals the current year, otherwise 1; it doubles as the item index on the
	 * two-entry year wheel.
	 */
	public int startYearFlag;
	public int endYearFlag;
	/**
	 * The parsed range as plain numbers: month 1..12, day 1..31, hour 0..23, minute 0..59;
	 * onCreate turns these into wheel indices.
	 */
	public int startMonthNum;
	public int startDayNum;
	public int startHourNum; // 24小時制
	public int startMinuteNum;
	public int endMonthNum;
	public int endDayNum;
	public int endHourNum; // 24小時制
	public int endMinuteNum;

	public String schedule_info; // 傳入值

	public String digits = ""; // 用來存放點出來的數字
	public char digitChar; // 用來存放collect出來的char值

	/**
	 * Initial wheel positions: yearValue is the 0/1 year flag, monthValue and dayValue are 1-based
	 * and reduced by one when applied, ampmValue is 1 for hours 12 and above.
	 */
	public int yearValue;
	public int monthValue;
	public int dayValue;
	public int hourValue;
	public int minuteValue;
	public int ampmValue;

	public WheelView yearWheel;
	public WheelView monthWheel;
	public WheelView dayWheel;
	public WheelView hourWheel;
	public WheelView minuteWheel;
	public WheelView amPmWheel;

	/**
	 * After the minute wheel stops this is the minute itself (item index times 5); right after
	 * setup it holds the raw item index.
	 */
	public int minuteValueTrue;
	public int ampmIndex;
	public int yearIndex;
	public int monthIndex;
	public int dayIndex;

	public Bundle extras;

	public RadioButton startRadio;
	public RadioButton endRadio;

	public int methodValue;

	/**
	 * False while the wheels show the start time, true while they show the end. The radio handlers
	 * flip it with compareAndSet, so clicking the radio that is already active neither saves nor
	 * restores anything.
	 */
	public AtomicBoolean editingEnd = new AtomicBoolean(false);

	/**
	 * Supplies the twelve labels of the minute wheel; item index i stands for minute i*5, so index
	 * 7 is "35". The layout passed to super is replaced right after by the wheel item layout and
	 * its text id.
	 */
	public class MinuteWheelAdapter extends AbstractWheelTextAdapter {
		public String[] hourLabels = { "00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55" };
		
		public MinuteWheelAdapter(Context context) {
			super(context, R.layout.country_layout, 0);
			itemResourceId = R.layout.zwave_scene_wheel_text_item;
			itemTextResourceId = android.support.v4.R.id.text;
		}

		@Override
		public int getItemsCount() {
			return hourLabels.length;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);

			return view;
		}

		@Override
		public CharSequence getItemText(int index) {
			return hourLabels[index];
		}

	}

	/**
	 * Month-name adapter that draws the item whose index equals selectedIndex in a highlight
	 * colour; onCreate passes the current month, 0-based.
	 */
	public class MonthWheelAdapter extends ArrayWheelAdapter<String> {
		public int pos;
		public int selectedIndex;

		public MonthWheelAdapter(Context context, String[] lines, int selectedIndex) {
			super(context, lines);

			this.selectedIndex = selectedIndex;

			setTextSize(16);
			this.itemResourceId = R.layout.zwave_scene_wheel_text_item;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// configureTextView receives no index, so the index of the item being built is kept in
			// pos for it to compare with selectedIndex.
			pos = index;
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public void configureTextView(TextView txtMonth) {
			super.configureTextView(txtMonth);

			if (pos == selectedIndex) {
				txtMonth.setTextColor(0xff0000f0);
			}

			txtMonth.setTypeface(Typeface.SANS_SERIF);
		}
	}

	/**
	 * Numeric adapter from min to max inclusive, used by the year and day wheels; it colours the
	 * item at selectedIndex, counted from 0 at min.
	 */
	public class NumberWheelAdapter extends NumericWheelAdapter {
		public int pos;
		public int selectedIndex;

		public NumberWheelAdapter(Context context, int min, int max, int selectedIndex) {
			super(context, min, max);

			this.selectedIndex = selectedIndex;

			setTextSize(16);
			this.itemResourceId = R.layout.zwave_scene_wheel_text_item;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Same index hand-off to configureTextView as in MonthWheelAdapter.
			pos = index;
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public void configureTextView(TextView txtDate) {
			super.configureTextView(txtDate);

			if (pos == selectedIndex) {
				txtDate.setTextColor(0xff0000f0);
			}

			txtDate.setTypeface(Typeface.SANS_SERIF);
		}
	}

	public ZwaveShareData fontSetter = ZwaveShareData.instance();

	public ZwaveSceneFixedTimeViewModel viewModel;

	@Override
	public void onDestroy() {

		super.onDestroy();
	}
	/**
	 * Wheel item indices for one end of the range while the other end is on the wheels: year 0/1,
	 * month 0..11, date 0..30, amPm 0/1, hour 0..11 for 1..12, minute 0..11 for 0..55.
	 */
	public WheelState startState = new WheelState();
	public WheelState endState = new WheelState();
	/**
	 * Copies all six wheel positions into startState. It runs once after setup and again on each
	 * switch to the end time, while the wheels still show the start.
	 */
	public final void saveWheelState() {
		startState.year = yearWheel.getCurrentItem();
		startState.month = monthWheel.getCurrentItem();
		startState.date = dayWheel.getCurrentItem();
		startState.amPm = amPmWheel.getCurrentItem();
		startState.hour = hourWheel.getCurrentItem();
		startState.minute = minuteWheel.getCurrentItem();
	}
	@Override
	public void onBackPressed() {

		// Concatenates the start fields into one digit string such as 202403051430 (yyyyMMddHHmm)
		// and parses it. Numeric order equals time order only because every view holds
		// fixed-width, zero-padded text.
		StringBuilder start_time = new StringBuilder();
		ViewHelper.appendText(startYearView, start_time);
		ViewHelper.appendText(startMonthView, start_time);
		ViewHelper.appendText(startDayView, start_time);
		ViewHelper.appendText(startHourView, start_time);
		start_time.append(startMinuteView.getText().toString());
		long startLong = Long.valueOf(start_time.toString());

		StringBuilder end_time = new StringBuilder();
		ViewHelper.appendText(endYearView, end_time);
		ViewHelper.appendText(endMonthView, end_time);
		ViewHelper.appendText(endDayView, end_time);
		ViewHelper.appendText(endHourView, end_time);
		end_time.append(endMinuteView.getText().toString());
		long endLong = Long.valueOf(end_time.toString());

		String format = String.format("start = %d , end = %d ",  startLong, endLong);

		// A start later than the end shows an error dialog and returns before super.onBackPressed,
		// so the screen stays open for correction; equal times pass.
		if (startLong > endLong) {
			DialogBuilder builder = new DialogBuilder(this);
			builder.setMessage(R.string.schedule_schedule_time_error);
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) null);
			builder.hideCancelButton();
			builder.setTitle(R.string.error);
			builder.create();
			try {
				builder.show();
			} catch (Exception ex) {
			
			}
			return;
		}


		// Builds the text handed back to the caller from the same ten views, using the separators
		// given here between the fields.
		StringBuilder timeBuilder = new StringBuilder();
		Bundle bundle2 = new Bundle();
		ViewHelper.appendTextWithSeparator(startYearView, timeBuilder, "/");
		ViewHelper.appendTextWithSeparator(startMonthView, timeBuilder, "/");
		ViewHelper.appendTextWithSeparator(startDayView, timeBuilder, " ");
		ViewHelper.appendTextWithSeparator(startHourView, timeBuilder, ":");
		ViewHelper.appendTextWithSeparator(startMinuteView, timeBuilder, "-");

		ViewHelper.appendTextWithSeparator(endYearView, timeBuilder, "/");
		ViewHelper.appendTextWithSeparator(endMonthView, timeBuilder, "/");
		ViewHelper.appendTextWithSeparator(endDayView, timeBuilder, " ");
		ViewHelper.appendTextWithSeparator(endHourView, timeBuilder, ":");
		String time = timeBuilder.append(endMinuteView.getText().toString()).toString();


		bundle2.putString("fixed_time_show", time);

		bundle2.putString("fixed_time_show", time);

		Intent intent = new Intent();
		intent.putExtras(bundle2);
		bundle2.putInt("schedule_method_value", methodValue);
		
		String format2 = "裡面的 fixed schedule_info = " + time;
		

		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives RESULT_OK with the range.
		ZwaveSceneFixedTime.this.setResult(RESULT_OK, intent);

		super.onBackPressed();
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NewHomeListPage.skipNetworkCheck = true;
		extras = getIntent().getExtras();
		setContentView(R.layout.zwave_scene_fixed_time);

		viewModel = ViewModelProviders.of(this)
		.get(ZwaveSceneFixedTimeViewModel.class);
		
		// the view model opens its Realm in its constructor: nothing more to start here

		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup layout = (ViewGroup) findViewById(R.id.relayout);
		fontSetter.setFont(layout, FontLoader.loadTypeface(getAssets()));
		Button title = (Button) findViewById(R.id.title_bt);

		title.setTypeface(font, Typeface.BOLD); // 固連 Title
		// Titles shorter than five characters get size 38, longer ones 24.
		title.setTextSize(
				title.getText().length() < 5 ? 38 : 24);
		// A caller that sets fromUserManagement gets the screen without the title button.
		if (extras.getBoolean("fromUserManagement")) {
			title.setVisibility(View.GONE);
		}

		Calendar calendar = Calendar.getInstance();
		startYearView = (TextView) findViewById(R.id.start_time_year_tx);
		startMonthView = (TextView) findViewById(R.id.start_time_mon_tx);
		startDayView = (TextView) findViewById(R.id.start_time_date_tx);
		startHourView = (TextView) findViewById(R.id.start_time_hour_tx);
		startMinuteView = (TextView) findViewById(R.id.start_time_min_tx);
		endYearView = (TextView) findViewById(R.id.end_time_year_tx);
		endMonthView = (TextView) findViewById(R.id.end_time_mon_tx);
		endDayView = (TextView) findViewById(R.id.end_time_date_tx);
		endHourView = (TextView) findViewById(R.id.end_time_hour_tx);
		endMinuteView = (TextView) findViewById(R.id.end_time_min_tx);
		startRadio = (RadioButton) findViewById(R.id.schedule_start_time_rb);
		endRadio = (RadioButton) findViewById(R.id.schedule_end_time_rb);

		// 取得現在時間
		currentYear = calendar.get(Calendar.YEAR);
		currentMonth = calendar.get(Calendar.MONTH);
		currentMonth = currentMonth + 1; // month +1
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);

		if (extras != null) {

			// schedule_info carries a previously chosen range as text; only its digits are used
			// below.
			schedule_info = (String) extras.getSerializable("schedule_info");
			methodValue = extras.getInt("schedule_method_value");
			ViewHelper.newBuilder("傳入值 schedule_method_value = ").append(methodValue).toString();

			if (schedule_info != null) {
				int weekdays = extras.getInt("weekday_flag_state_value");
					String input = schedule_info;
					// Keeps the characters '0' to '9' (codes 48 to 57) in order and drops
					// everything else. So "2024/03/05 14:30-2024/03/05 16:00" yields
					// 202403051430202403051600, and "14:30-16:00" yields 14301600.
					for (int i = 0; i < input.length(); i++) {
						if (input.charAt(i) >= 48 && input.charAt(i) <= 57) {
							System.out.println(input.charAt(i));
							digitChar = input.charAt(i);
							digits += String.valueOf(digitChar);
						}
					}
					
					

					// Ten or more digits is read as the full form: two yyyyMMddHHmm blocks, which
					// needs 24 digits. Fewer is read as the time-only form HHmmHHmm, which needs
					// 8. substring throws StringIndexOutOfBoundsException when there are fewer
					// digits than that.
					if (9 < digits.length()) {
						startYear = digits.substring(0, 4);
						startMonth = digits.substring(4, 6);
						startDay = digits.substring(6, 8);
						startHour = digits.substring(8, 10);
						startMinute = digits.substring(10, 12);
						
						startYearView.setText(startYear);
						startMonthView.setText(startMonth);
						startDayView.setText(startDay);
						startHourView.setText(startHour);
						startMinuteView.setText(startMinute);
						
						endYear = digits.substring(12, 16);
						endMonth = digits.substring(16, 18);
						endDay = digits.substring(18, 20);
						endHour = digits.substring(20, 22);
						endMinute = digits.substring(22, 24);
						
					} else {
						
						startYear = String.valueOf(currentYear);
						// Like the full form, these month and day strings are zero-padded,
						// so March shows "03".
						startMonth = (currentMonth <= 9 ? "0" : "") + currentMonth;
						startDay = (currentDay <= 9 ? "0" : "") + currentDay;
						// The time-only form supplies just hours and minutes; both ends take
						// today's date.
						startHour = digits.substring(0, 2);
						startMinute = digits.substring(2, 4);
						
						startYearView.setText(startYear);
						startMonthView.setText(startMonth);
						startDayView.setText(startDay);
						startHourView.setText(startHour);
						startMinuteView.setText(startMinute);
						
						endYear = String.valueOf(currentYear);
						endMonth = (currentMonth <= 9 ? "0" : "") + currentMonth;
						endDay = (currentDay <= 9 ? "0" : "") + currentDay;
						endHour = digits.substring(4, 6);
						endMinute = digits.substring(6, 8);
			
					}

					// Both forms reach this point, so the end views are filled here once.
					endYearView.setText(endYear);
					endMonthView.setText(endMonth);
					endDayView.setText(endDay);
					endHourView.setText(endHour);
					endMinuteView.setText(endMinute);

					// Any year other than the current one, earlier years included, maps to flag 1,
					// the second year-wheel entry, which stands for next year.
					startYearFlag = Integer.valueOf(startYear);
					if (currentYear == startYearFlag) {
						startYearFlag = 0; // 起始年 = 現在年
					} else {
						startYearFlag = 1; // 起始年 = 明年

					}

					startMonthNum = Integer.valueOf(startMonth);
					startDayNum = Integer.valueOf(startDay);
					startHourNum = Integer.valueOf(startHour); // 24小時制 需轉成12小時制
					startMinuteNum = Integer.valueOf(startMinute);

					endYearFlag = Integer.valueOf(endYear);
					if (currentYear == endYearFlag) {
						endYearFlag = 0;
					} else {
						endYearFlag = 1;
					}
					endMonthNum = Integer.valueOf(endMonth);
					endDayNum = Integer.valueOf(endDay);
					endHourNum = Integer.valueOf(endHour); // 24小時制 需轉成12小時制
					endMinuteNum = Integer.valueOf(endMinute);
			} else {
				// No incoming schedule: the start is the current time with minutes rounded down to
				// a multiple of five. For example, 14:47 gives a start minute of 45 and
				// nextMinuteText "50".
				currentYearText = String.valueOf((calendar.getTime().getYear() + 1900)); // 顯示年+1900
				currentMonthText = String.valueOf((calendar.getTime().getMonth() + 1)); // 顯示月+1
				currentDayText = String.valueOf(calendar.getTime().getDate()); // 顯示日
				currentHourText = String.valueOf(calendar.getTime().getHours());
				currentMinuteText = String
						.valueOf(calendar.getTime().getMinutes() - calendar.getTime().getMinutes() % 5); // 以5的倍數顯示
				nextMinuteText = String
						.valueOf(calendar.getTime().getMinutes() - calendar.getTime().getMinutes() % 5 + 5); // 以下一個5的倍數顯示

				// "60" wraps to minute 0; the padding below shows it as "00".
				if (nextMinuteText.equals("60")) {
					nextMinuteText = "0";
				}
				if (currentMinuteText.equals(60)) {
					currentMinuteText = "00";
				}

				// currentYear and this value come from the same calendar instant, so this picks
				// flag 0.
				if (currentYear == (calendar.getTime().getYear() + 1900)) {
					startYearFlag = 0;
				} else {
					startYearFlag = 1;
				}

				startMonthNum = Integer.valueOf(currentMonthText);
				startDayNum = Integer.valueOf(currentDayText);
				startHourNum = Integer.valueOf(currentHourText); // 24小時制 需轉成12小時制
				startMinuteNum = Integer.valueOf(currentMinuteText);

				// With no incoming schedule, the end defaults to the same day as the start, one
				// 5-minute slot later; past minute 55 that is the next hour.
				endYearFlag = startYearFlag;
				endMonthNum = startMonthNum;
				endDayNum = startDayNum;
				// Example: at 09:58 the start is 09:55, nextMinuteText becomes "0" and the end is
				// 10:00.
				endHourNum = nextMinuteText.equals("0") ? (startHourNum + 1) % 24 : startHourNum; // 24小時制 需轉成12小時制
				endMinuteNum = Integer.valueOf(nextMinuteText);

				startYearView.setText(currentYearText);
				endYearView.setText(currentYearText); // 起始時間 = 目前時間

				// Each field is zero-padded to two digits so the views hold fixed-width text for
				// the start/end comparison done on exit.
				if (startMonthNum <= 9) {
					
					startMonthView.setText("0" + currentMonthText);
				} else {
					startMonthView.setText(currentMonthText);
				}
				if (startDayNum <= 9) {
					
					startDayView.setText("0" + currentDayText);
				} else {
					startDayView.setText(currentDayText);
				}
				
				if (startHourNum <= 9) {
					
					startHourView.setText("0" + currentHourText);
				} else {
					startHourView.setText(currentHourText);
				}
				
				if (startMinuteNum <= 9) {
					
					startMinuteView.setText("0" + currentMinuteText);
				} else {
					startMinuteView.setText(currentMinuteText);
				}
				
				if (endMonthNum <= 9) {
					
					endMonthView.setText("0" + currentMonthText);
				} else {
					endMonthView.setText(currentMonthText);
				}
				
				if (endDayNum <= 9) {
					
					endDayView.setText("0" + currentDayText);
				} else {
					endDayView.setText(currentDayText);
				}
				
				// The end hour is formatted from endHourNum rather than currentHourText because it
				// may have moved to the next hour.
				if (endHourNum <= 9) {
					
					endHourView.setText("0" + endHourNum);
				} else {
					endHourView.setText(String.valueOf(endHourNum));
				}
				
				// For minute 0, nextMinuteText is "0", so this yields "00"; minute 5 yields "05".
				if (endMinuteNum <= 9) {
					
					endMinuteView.setText("0" + nextMinuteText);
				} else {
					endMinuteView.setText(nextMinuteText);
				}
				
			} // 當schedule_info 空值的狀態, 預設目前時間

			// The wheels open on the start time; a 24-hour start hour of 12 or more counts as PM.
			if (startHourNum >= 12) {
				ampmValue = 1;
			} else {
				ampmValue = 0;
			}
			yearValue = startYearFlag;
			monthValue = startMonthNum;
			dayValue = startDayNum;
			hourValue = startHourNum;
			minuteValue = startMinuteNum;

		// 取消
		final Button cancel = (Button) findViewById(R.id.every_day_cencel);
		cancel.setSelected(true);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				StringBuilder start_time = new StringBuilder();
				ViewHelper.appendText(startYearView, start_time);
				ViewHelper.appendText(startMonthView, start_time);
				ViewHelper.appendText(startDayView, start_time);
				ViewHelper.appendText(startHourView, start_time);
				start_time.append(startMinuteView.getText().toString());
				long startLong = Long.valueOf(start_time.toString());

				StringBuilder end_time = new StringBuilder();
				ViewHelper.appendText(endYearView, end_time);
				ViewHelper.appendText(endMonthView, end_time);
				ViewHelper.appendText(endDayView, end_time);
				ViewHelper.appendText(endHourView, end_time);
				end_time.append(endMinuteView.getText().toString());
				long endLong = Long.valueOf(end_time.toString());

				String format = String.format("start = %d , end = %d ",  startLong, endLong);

				// Same rule as on back: a later start shows the error dialog and keeps the screen
				// open.
				if (startLong > endLong) {
					DialogBuilder builder = new DialogBuilder(ZwaveSceneFixedTime.this);
					builder.setMessage(R.string.schedule_schedule_time_error);
					builder.setCancelable(false);
					builder.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) null);
					builder.hideCancelButton();
					builder.setTitle(R.string.error);
					builder.create();
					try {
						builder.show();
					} catch (Exception ex) {
					
					}
					return;
				}


				StringBuilder timeBuilder = new StringBuilder();
				Bundle bundle = new Bundle();
				ViewHelper.appendTextWithSeparator(startYearView, timeBuilder, "/");
				ViewHelper.appendTextWithSeparator(startMonthView, timeBuilder, "/");
				ViewHelper.appendTextWithSeparator(startDayView, timeBuilder, " ");
				ViewHelper.appendTextWithSeparator(startHourView, timeBuilder, ":");
				ViewHelper.appendTextWithSeparator(startMinuteView, timeBuilder, "-");

				ViewHelper.appendTextWithSeparator(endYearView, timeBuilder, "/");
				ViewHelper.appendTextWithSeparator(endMonthView, timeBuilder, "/");
				ViewHelper.appendTextWithSeparator(endDayView, timeBuilder, " ");
				ViewHelper.appendTextWithSeparator(endHourView, timeBuilder, ":");
				String time = timeBuilder.append(endMinuteView.getText().toString()).toString();

				

				bundle.putString("fixed_time_show", time);
				
				bundle.putString("fixed_time_show", time);

				Intent intent = new Intent();

				intent.putExtras(bundle);
				bundle.putInt("schedule_method_value", methodValue);
				
				String format2 = "裡面的 fixed schedule_info = " + time;
				

				// The result must be set before finish() for the caller to receive it.
				ZwaveSceneFixedTime.this.setResult(RESULT_OK, intent);
				ZwaveSceneFixedTime.this.finish();
			}
		});

		// 當作md_ok button 保持padding位置用的
		final Button ok = (Button) findViewById(R.id.every_day_ok);
		ok.setVisibility(View.INVISIBLE);

		// 月份 scheduling_mon
		monthWheel = (WheelView) findViewById(R.id.scheduling_mon);
		// 年份 scheduling_year
		yearWheel = (WheelView) findViewById(R.id.scheduling_year);
		// 日期 scheduling_date
		dayWheel = (WheelView) findViewById(R.id.scheduling_date);

		// 年月改變時更新日期
		final OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDayWheel(yearWheel, monthWheel, dayWheel);
			}
		};

		// 月份數字轉英文
		int selectedDay = calendar.get(Calendar.MONTH);
		String[] monthsArray = new String[] { getResources().getString(R.string.schedule_schedule_jan),
				getResources().getString(R.string.schedule_schedule_feb), getResources().getString(R.string.schedule_schedule_mar),
				getResources().getString(R.string.schedule_schedule_apr), getResources().getString(R.string.schedule_schedule_may),
				getResources().getString(R.string.schedule_schedule_jun), getResources().getString(R.string.schedule_schedule_jul),
				getResources().getString(R.string.schedule_schedule_aug), getResources().getString(R.string.schedule_schedule_sep),
				getResources().getString(R.string.schedule_schedule_oct), getResources().getString(R.string.schedule_schedule_nov),
				getResources().getString(R.string.schedule_schedule_dec) };
		MonthWheelAdapter month_adapter = new MonthWheelAdapter(this, monthsArray, selectedDay);
		monthWheel.setViewAdapter(month_adapter);

		// monthValue is 1-based and the wheel index 0-based; the wheel is cyclic, so scrolling
		// past December returns to January.
		monthWheel.setCurrentItem(monthValue - 1);
		monthWheel.setCyclic(true);
		monthWheel.addChangingListener(wheelListener);

		// 月份 滑輪停止後動作
		monthWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Writes the month, 1-based and zero-padded, into the row whose radio is checked:
				// index 2 gives "03", index 9 gives "10". With neither radio checked nothing is
				// written.
				monthIndex = monthWheel.getCurrentItem();
				if (startRadio.isChecked()) {
					if (9 <= monthIndex) {
						startMonthView.setText(String.valueOf(monthIndex + 1));
					} else {
						String result = "0" + String.valueOf(monthIndex + 1);
						startMonthView.setText(result);
					}
				} else if (endRadio.isChecked()) {
					if (9 <= monthIndex) {
						endMonthView.setText(String.valueOf(monthIndex + 1));
					} else {
						String result = "0" + String.valueOf(monthIndex + 1);
						endMonthView.setText(result);
					}

				}
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});

		// 年份
		yearWheel.setViewAdapter(new NumberWheelAdapter(this, currentYear, currentYear + 1, 0));
		yearWheel.setCurrentItem(yearValue);
		yearWheel.addChangingListener(wheelListener);

		// 年份轉動停止監聽器
		yearWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Index 0 writes the current year, any other index the next year, into the checked
				// row.
				yearIndex = yearWheel.getCurrentItem();
				if (startRadio.isChecked()) {
					if (yearIndex == 0) {
						startYearView.setText(String.valueOf(currentYear));

					} else {
						startYearView.setText(String.valueOf(currentYear + 1));

					}
				} else if (endRadio.isChecked()) {
					if (yearIndex == 0) {
						endYearView.setText(String.valueOf(currentYear));

					} else {
						endYearView.setText(String.valueOf(currentYear + 1));

					}
				}

			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});

		// The day wheel gets its first adapter here, after year and month are positioned, so its
		// length fits the selected month before dayValue is applied.
		updateDayWheel(yearWheel, monthWheel, dayWheel);

		// 日期 scheduling_date
		dayWheel.setCurrentItem(dayValue - 1);
		dayWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingFinished(WheelView wheel) {
				// dayIndex 0..30 stands for day 1..31; days below 10 are padded, so index 4 gives
				// "05".
				dayIndex = dayWheel.getCurrentItem();
				if (startRadio.isChecked()) {
					if (9 <= dayIndex) {
						startDayView.setText(String.valueOf(dayIndex + 1));
					} else {
						String result = "0" + String.valueOf(dayIndex + 1);
						startDayView.setText(result);
					}
				} else if (endRadio.isChecked()) {
					if (9 <= dayIndex) {
						endDayView.setText(String.valueOf(dayIndex + 1));
					} else {
						String result = "0" + String.valueOf(dayIndex + 1);
						endDayView.setText(result);
					}

				}
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});

		// 分鐘
		minuteWheel = (WheelView) findViewById(R.id.every_day_min);
		minuteWheel.setCyclic(true);
		
		// 分鐘轉動停止監聽器
		minuteWheel.setViewAdapter(new MinuteWheelAdapter(this));
		minuteValueTrue = minuteWheel.getCurrentItem(); // 0~11
		minuteWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingFinished(WheelView wheel) {
				ViewHelper.newBuilder("onScrollingFinished: every_day_min.getCurrentItem() = ")
						.append(minuteWheel.getCurrentItem()).toString();
				
				// Item index times five is the minute, so index 7 gives 35; values below 10 are
				// padded, so index 1 gives "05".
				minuteValueTrue = minuteWheel.getCurrentItem() * 5;
				if (startRadio.isChecked()) {
					if (9 < minuteValueTrue) {
						startMinuteView.setText(String.valueOf(minuteValueTrue));
					} else {
						String result = "0" + String.valueOf(minuteValueTrue);
						startMinuteView.setText(result);
					}
				} else if (endRadio.isChecked()) {
					if (9 < minuteValueTrue) {
						endMinuteView.setText(String.valueOf(minuteValueTrue));
					} else {
						String result = "0" + String.valueOf(minuteValueTrue);
						endMinuteView.setText(result);
					}

				}
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});

		minuteWheel.setCurrentItem(minuteValue * 5);

		// AM/PM 上下午轉動停止監聽
		amPmWheel = (WheelView) findViewById(R.id.every_day_am_pm);
		ArrayWheelAdapter<String> ampm_mAdapter = new ArrayWheelAdapter<String>(this,
				new String[] { getResources().getString(R.string.schedule_schedule_am), getResources().getString(R.string.schedule_schedule_pm) });
		ampm_mAdapter.setItemResource(R.layout.zwave_scene_wheel_text_item);
		ampm_mAdapter.setItemTextResource(android.support.v4.R.id.text);
		amPmWheel.setViewAdapter(ampm_mAdapter);
		ampmIndex = amPmWheel.getCurrentItem(); // 0~1

		amPmWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingFinished(WheelView wheel) {
				ViewHelper.newBuilder("onScrollingFinished: every_day_ampm.getCurrentItem() = ")
						.append(amPmWheel.getCurrentItem()).toString();

				ampmIndex = amPmWheel.getCurrentItem();
				// hourWheel is assigned only further down in onCreate, so this guard covers the
				// listener running before then; hour12 then keeps its previous value.
				if (hourWheel != null) {
					hour12 = hourWheel.getCurrentItem() + 1;
				}
				// Turns hour12 (1..12) and AM/PM into 24-hour text. PM adds 12, except that 12 PM
				// would read "24" and becomes "12". AM pads 1..9 and turns 12 AM into "00". So 3
				// PM gives "15" and 12 AM gives "00".
				if (1 == ampmIndex) {
					// 下午
					if (startRadio.isChecked()) {
						startHourView.setText(String.valueOf(hour12 + 12));
						if (startHourView.getText().equals("24")) {
							startHourView.setText("12");

						}
					}

					if (endRadio.isChecked()) {
						endHourView.setText(String.valueOf(hour12 + 12));
						if (endHourView.getText().equals("24")) {
							endHourView.setText("12");

						}
					}
				} else {
					// 上午
					if (startRadio.isChecked()) {
						if (9 >= hour12) {
							startHourView.setText("0" + String.valueOf(hour12));
						} else {
							startHourView.setText(String.valueOf(hour12));
							if (hour12 == 12) {
								startHourView.setText("00");
							}
						}
					}
					if (endRadio.isChecked()) {
						if (9 >= hour12) {
							endHourView.setText("0" + String.valueOf(hour12));
						} else {
							endHourView.setText(String.valueOf(hour12));
							if (hour12 == 12) {
								endHourView.setText("00");
							}
						}
					}
				}

			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});
		amPmWheel.setCurrentItem(ampmValue);

		// 小時Hour
		hourWheel = (WheelView) findViewById(R.id.every_day_hour);
		hourWheel.setCyclic(true);
		//12小時制
		ArrayWheelAdapter<String> hour_mAdapter = new ArrayWheelAdapter<String>(this,
				new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" });
		hour_mAdapter.setTextSize(18);
		hour_mAdapter.setItemResource(R.layout.zwave_scene_wheel_text_item);
		hour_mAdapter.setItemTextResource(android.support.v4.R.id.text);
		hourWheel.setViewAdapter(hour_mAdapter);
		// hour12 is the wheel index plus one, 1..12.
		hour12 = hourWheel.getCurrentItem() + 1; // 1~12
		hourWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingFinished(WheelView wheel) {
				ViewHelper.newBuilder("onScrollingFinished: every_day_hour.getCurrentItem() = ")
						.append(hourWheel.getCurrentItem()).toString();

				// Reads AM/PM when the hour wheel stops and applies the same 12-to-24-hour mapping
				// as the AM/PM listener, so the hour view matches both wheels whichever stops
				// last.
				ampmIndex = amPmWheel.getCurrentItem();
				hour12 = hourWheel.getCurrentItem() + 1;

				if (1 == ampmIndex) {

					// PM
					if (startRadio.isChecked()) {
						startHourView.setText(String.valueOf(hour12 + 12));
						if (startHourView.getText().equals("24")) {
							startHourView.setText("12");
						}
					}

					if (endRadio.isChecked()) {
						endHourView.setText(String.valueOf(hour12 + 12));
						if (endHourView.getText().equals("24")) {
							endHourView.setText("12");
						}
					}
				} else {

					// AM

					if (startRadio.isChecked()) {
						startHourView.setText(String.valueOf(hour12));
						if (10 <= hour12) {
							startHourView.setText(String.valueOf(hour12));
							if (startHourView.getText().equals("12")) {
								startHourView.setText("00");
							}
						} else {
							startHourView.setText("0" + String.valueOf(hour12));
						}
					}
					if (endRadio.isChecked()) {
						endHourView.setText(String.valueOf(hour12));
						if (10 <= hour12) {
							endHourView.setText(String.valueOf(hour12));
							if (endHourView.getText().equals("12")) {
								endHourView.setText("00");
							}
						} else {
							endHourView.setText("0" + String.valueOf(hour12));
						}
					}
				}

			}
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});
		hourWheel.setCurrentItem(hourValue - 1);


		// startState is taken from the freshly positioned wheels. endState is computed from the
		// parsed end values because the end has not yet been on the wheels.
		saveWheelState();
		endState.year = endYearFlag;
		endState.month = endMonthNum - 1;
		endState.date = endDayNum - 1;
		// As elsewhere, 12 and above is PM, so noon is restored as hour index 11 with PM.
		endState.amPm = (endHourNum >= 12) ? 1 : 0;
		// Example: endHourNum 15 gives PM and hour index 2 (3 o'clock); 12 gives PM and index 11.
		int endHour12 = (endHourNum > 12) ? (endHourNum - 12) : endHourNum;
		endState.hour = endHour12 - 1;
		// Minutes become 5-minute steps, so 35 gives index 7.
		endState.minute = endMinuteNum / 5;

		// 跳転選擇開始時間 
		startRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs only when switching back from the end. The wheel positions are saved into
				// endState, startState goes back on the wheels, and the start views are rewritten
				// from it.
				if (editingEnd.compareAndSet(true, false)) {

					endState.year = yearWheel.getCurrentItem();
					endState.month = monthWheel.getCurrentItem();
					endState.date = dayWheel.getCurrentItem();
					endState.amPm = amPmWheel.getCurrentItem();
					endState.hour = hourWheel.getCurrentItem();
					endState.minute = minuteWheel.getCurrentItem();

					if (startHourNum >= 12) {
						ampmValue = 1;
					} else {
						ampmValue = 0;
					}
					yearValue = startYearFlag;
					monthValue = startMonthNum;
					dayValue = startDayNum;
					hourValue = startHourNum;
					minuteValue = startMinuteNum;

					// Year and month are set before the day; their change listener rebuilds the
					// day wheel, so the day lands on a wheel already sized for the restored month.
					yearWheel.setCurrentItem(startState.year);
					monthWheel.setCurrentItem(startState.month);
					dayWheel.setCurrentItem(startState.date);
					minuteWheel.setCurrentItem(startState.minute);
					amPmWheel.setCurrentItem(startState.amPm);
					hourWheel.setCurrentItem(startState.hour);

					int startYear = (startState.year == 0) ? currentYear : currentYear + 1;
					startYearView.setText(String.valueOf(startYear));
					
					int startMonth = startState.month + 1;
					if (startMonth <= 9) {
						startMonthView.setText("0" + startMonth);
					} else {
						startMonthView.setText(String.valueOf(startMonth));
					}
					
					int startDay = startState.date + 1;
					if (startDay <= 9) {
						startDayView.setText("0" + startDay);
					} else {
						startDayView.setText(String.valueOf(startDay));
					}
					
					// The hour index 0..11 means 1..12; 12 maps to 0 and PM adds 12.
					int startHour = (startState.hour + 1) % 12;
					// Example: index 11 with AM gives 0 and with PM gives 12; index 2 with PM
					// gives 15.
					if (startState.amPm == 1) {
						startHour += 12;
					}
					if (startHour <= 9) {
						startHourView.setText("0" + startHour);
					} else {
						startHourView.setText(String.valueOf(startHour));
					}
					int startMinute = startState.minute * 5;
					if (startMinute <= 9) {
						startMinuteView.setText("0" + startMinute);
					} else {
						startMinuteView.setText(String.valueOf(startMinute));
					}

				}
			}
		});

		// 跳転選擇結束時間
		endRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs only when switching from the start to the end. saveWheelState captures the
				// start positions before the end positions go on the wheels.
				if (editingEnd.compareAndSet(false, true)) {
					saveWheelState();

					if (endHourNum >= 12) {
						ampmValue = 1;
					} else {
						ampmValue = 0;
					}
					yearValue = endYearFlag;
					monthValue = endMonthNum;
					dayValue = endDayNum;
					hourValue = endHourNum;
					minuteValue = endMinuteNum;

					// Same order as for the start: year and month first, so the day wheel is
					// rebuilt before the day is restored.
					yearWheel.setCurrentItem(endState.year);
					monthWheel.setCurrentItem(endState.month);
					dayWheel.setCurrentItem(endState.date);
					minuteWheel.setCurrentItem(endState.minute);
					amPmWheel.setCurrentItem(endState.amPm);
					hourWheel.setCurrentItem(endState.hour);

					int endYear = (endState.year == 0) ? currentYear : currentYear + 1;
					endYearView.setText(String.valueOf(endYear));
					
					int endMonth = endState.month + 1;
					if (endMonth <= 9) {
						endMonthView.setText("0" + endMonth);
					} else {
						endMonthView.setText(String.valueOf(endMonth));
					}
					
					int endDay = endState.date + 1;
					if (endDay <= 9) {
						endDayView.setText("0" + endDay);
					} else {
						endDayView.setText(String.valueOf(endDay));
					}
					
					// Same mapping as for the start hour: 12 maps to 0, plus 12 for PM.
					int endHour = (endState.hour + 1) % 12;
					if (endState.amPm == 1) {
						endHour += 12;
					}
					if (endHour <= 9) {
						endHourView.setText("0" + endHour);
					} else {
						endHourView.setText(String.valueOf(endHour));
					}
					// Minute index times five, so index 7 gives 35.
					int endMinute = endState.minute * 5;
					if (endMinute <= 9) {
						endMinuteView.setText("0" + endMinute);
					} else {
						endMinuteView.setText(String.valueOf(endMinute));
					}

				}
			}
		});
			return;
		}
		// Reached only when the launching intent has no extras: the screen closes without setting
		// a result.
		finish();
	}

	/**
	 * The hour on the 12-hour wheel, 1..12 (item index plus one); shared by the hour and AM/PM
	 * listeners.
	 */
	public int hour12;

	/**
	 * Rebuilds the day wheel for the selected year and month and keeps the chosen day in range.
	 * The year wheel index is added to this year, the month wheel index is used as Calendar.MONTH,
	 * and getActualMaximum gives the month length, leap years included.
	 */
	public void updateDayWheel(WheelView year, WheelView month, WheelView day) {

		year.getCurrentItem(); // 0~1
		month.getCurrentItem(); // 0~11
		day.getCurrentItem(); // 0~30

		

		Calendar calendar = Calendar.getInstance();

		int extra = year.getCurrentItem(); // year
		int current = calendar.get(Calendar.YEAR);
		int yearNew = current + extra;

		// The day of month is set to 1 first, so setting the month cannot roll over, e.g.
		// day 31 into a 30-day month.
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, yearNew);
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		int numDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The highlighted entry is today's day number, whatever month is shown.
		NumberWheelAdapter numAdapter = new NumberWheelAdapter(this, 1, numDays,
				today - 1);
		day.setViewAdapter(numAdapter);

		// Clamps the selected day to the new month: the 31st (index 30) becomes the 29th (index
		// 28) when February of a leap year is selected.
		int currentDay = Math.min(numDays, day.getCurrentItem() + 1);
		day.setCurrentItem(currentDay - 1, true);
	}

}
