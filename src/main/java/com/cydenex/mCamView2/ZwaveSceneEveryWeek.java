/*
 * Lets the user choose a weekly time window and a set of weekdays, then returns them to the
 * calling activity as a RESULT_OK result. onCreate reads the starting times from the digits of the
 * schedule_info extra. Without that extra, it uses the current clock rounded down to five minutes,
 * and it decodes the weekday_flag_state_value bitmask into seven checkboxes. Three wheels (12-hour
 * hour, AM/PM, five-minute minute) write into either the start or the end fields and labels,
 * depending on which of two radio buttons is checked. The back key and the cancel button run the
 * same check: at least one day must be checked and, unless a bit in the scene configuration from
 * the view model is set, the start may not be later than the end. When both pass, the labels, the
 * rebuilt bitmask and the unchanged schedule_method_value go back in the result Intent and the
 * activity finishes.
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
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveSceneEveryWeekViewModel;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

import unnamed.ByteUtils;
import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.LogUtils;
import unnamed.ZwaveShareData;
import android.arch.lifecycle.ViewModelProviders;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.OnWheelScrollListener;

/**
 * All working state lives in fields because the anonymous listeners created in onCreate read and
 * write it long after onCreate returns; the save path reads the labels, not the int fields.
 */
public class ZwaveSceneEveryWeek extends FragmentActivity {
	public Bundle extras;
	public String scheduleInfo;
	/**
	 * Working time in 24-hour form; minutes are multiples of 5 once the minute wheel has been
	 * used. After 12 PM is picked on a wheel the hour field holds 24 while its label reads 12.
	 */
	public int startHour, startMinute, endHour, endMinute;
	/**
	 * weekdayFlagState is the incoming day mask from the extras; weekdayFlags is rebuilt from the
	 * checkboxes on each save attempt and returned. Both use 1 for dayBox7 and 2, 4, 8, 16, 32, 64
	 * for dayBox1 to dayBox6 in order.
	 */
	public int weekdayFlagState,weekdayFlags;
	public String currentHour,currentMinute;
	public String nextMinute;
	public TextView startHourText;
	public TextView startMinuteText;
	public TextView endHourText;
	public TextView endMinuteText;
	public RadioButton startTimeRadio;
	public RadioButton endTimeRadio;
	/**
	 * Read from the extras and handed back unchanged in the result.
	 */
	public int scheduleMethod;
	public CheckBox dayBox1;
	public CheckBox dayBox2;
	public CheckBox dayBox3;
	public CheckBox dayBox4;
	public CheckBox dayBox5;
	public CheckBox dayBox6;
	public CheckBox dayBox7;
	/**
	 * Two-digit substrings cut from digitBuffer when an existing schedule is opened.
	 */
	public String savedEndMinute;
	public String savedEndHour;
	public String savedStartMinute;
	public String savedStartHour;
	public char lastDigit;
	/**
	 * Every digit of schedule_info in order, with all other characters dropped; filled once in
	 * onCreate.
	 */
	public String digitBuffer = "";

	public ZwaveSceneEveryWeekViewModel viewModel;
	/**
	 * Scene configuration from the view model; only function_bits[3] is read here, to decide
	 * whether a start later than the end is accepted.
	 */
	public CameraData sceneData;

	/**
	 * Back does not simply close the screen: it validates the selection and finishes with
	 * RESULT_OK only when it passes, otherwise an error dialog keeps the activity open. The cancel
	 * button's listener runs the same steps, so a change here needs the same change there.
	 */
	@Override
	public void onBackPressed() {
		// Recompute the weekday bitmask from scratch on every attempt
		weekdayFlags = 0;

		// Example: with dayBox7 and dayBox2 checked the mask is 1 + 4 = 5; with none checked it
		// stays 0 and the select-day error is shown instead.
		if (dayBox7.isChecked())
			weekdayFlags += 1;

		if (dayBox1.isChecked())
			weekdayFlags += 2;

		if (dayBox2.isChecked())
			weekdayFlags += 4;

		if (dayBox3.isChecked())
			weekdayFlags += 8;

		if (dayBox4.isChecked())
			weekdayFlags += 16;

		if (dayBox5.isChecked())
			weekdayFlags += 32;

		if (dayBox6.isChecked())
			weekdayFlags += 64;

		if (weekdayFlags != 0) {
			// Start and end are each built by LogUtils helpers from the hour and minute label
			// texts, so the check compares what is displayed rather than the int fields.
			int begin_ = LogUtils.multiplyParsed(
					(String) startHourText.getText(), 100);
			int start = LogUtils.parseAndAdd(
					(String) startMinuteText.getText(), begin_);
			int end_ = LogUtils.multiplyParsed(
					(String) endHourText.getText(), 100);
			int end = LogUtils.parseAndAdd(
					(String) endMinuteText.getText(), end_);
			String.format("start = %d , end = %d ", start, end);
			// The order check applies only while bit 3 of the BitSet made from function_bits[3] is
			// clear; with that bit set, a start later than the end is accepted.
			if (!ByteUtils.toBitSet(sceneData.function_bits[3]).get(3) && start > end) {
				DialogBuilder alertdialog = new DialogBuilder(this);
				alertdialog.setMessage(R.string.schedule_schedule_time_error);
				alertdialog.setCancelable(false);
				alertdialog.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) null);
				alertdialog.create();
				alertdialog.setTitle(R.string.error);
				alertdialog.hideCancelButton();
				// An exception from show() is ignored; finish() is not reached on this branch, so
				// the activity stays open.
				try {
					alertdialog.show();
				} catch (Exception e) {
				}
			} else {
				Bundle bundle = new Bundle();
				// The time text is built from the labels with ':' after the start hour, '-' after
				// the start minute and ':' after the end hour, with the end minute appended last.
				StringBuilder pick = new StringBuilder();
				LogUtils.appendViewTextAndString(startHourText,
						pick, ":");
				LogUtils.appendViewTextAndString(startMinuteText,
						pick, "-");
				LogUtils.appendViewTextAndString(endHourText,
						pick, ":");
				pick.append(endMinuteText.getText().toString());
				String every_week_bundle_return = pick.toString();
				bundle.putString("every_week_time_show", every_week_bundle_return);
				// Result keys: the time text, the rebuilt day mask and the schedule method that
				// was passed in.
				bundle.putInt("weekday_flag_return_v", weekdayFlags);
				bundle.putInt("schedule_method_value", scheduleMethod);
				Intent i = new Intent();
				i.putExtras(bundle);
				String logMessage = "裡面的 every_week_bundle_return = "
						+ every_week_bundle_return;
				// setResult must come before finish() so the caller receives the data.
				setResult(RESULT_OK, i);
				finish();
			}
		} else {
			// The OK button's listener does nothing; the dialog only informs, and the user stays
			// on this screen.
			@SuppressWarnings("UnnecessaryLambda")
			final DialogBuilder.OnButtonClickListener clickListener = (dialog, which) -> {
			};
			DialogBuilder alertdialog = new DialogBuilder(this);
			alertdialog.setMessage(R.string.schedule_schedule_select_day_error_info);
			// alertBuilder is checked for null before it is made non-cancelable.
			if (alertdialog.alertBuilder != null) {
				alertdialog.alertBuilder.setCancelable(false);
			}
			alertdialog.setPositiveButton(R.string.ok, clickListener);
			alertdialog.create();
			alertdialog.setTitle(R.string.error);
			alertdialog.hideCancelButton();
			try {
				alertdialog.show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Shared singleton; here it is only used to apply FontLoader's typeface to the root layout.
	 */
	public ZwaveShareData shareData = ZwaveShareData.instance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);




		// Sets a static flag on NewHomeListPage before anything else runs; its effect lives in
		// that class.
		NewHomeListPage.skipNetworkCheck = true;
		extras = getIntent().getExtras();



		setContentView(R.layout.zwave_scene_every_week);


		// The view model is scoped to this activity, and the scene config it returns is read once
		// here and kept in sceneData.
		viewModel = ViewModelProviders.of(this).get(ZwaveSceneEveryWeekViewModel.class);
		sceneData = viewModel.getSceneConfig();



		// The title button uses the asset font loaded here, while the rest of the layout gets
		// FontLoader's typeface through shareData.
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup vg = (ViewGroup) findViewById(R.id.relayout);
		shareData.setFont(vg, FontLoader.loadTypeface(getAssets()));

		Button btn = (Button) findViewById(R.id.title_bt);
		btn.setTypeface(font, Typeface.BOLD);
		// Title size depends on its length: a title of fewer than 5 characters gets 38, anything
		// longer gets 24.
		btn.setTextSize((5 > btn.getText().length()) ? 38 : 24);
		// A missing extras bundle skips this test and reaches the finish() branch further down.
		if (extras != null && extras.getBoolean("fromUserManagement")) {
			btn.setVisibility(View.GONE);
		}

		Calendar calendarInstance = Calendar.getInstance();

		startHourText = (TextView) findViewById(R.id.start_time_hour_tx);
		endHourText = (TextView) findViewById(R.id.end_time_hour_tx);
		startMinuteText = (TextView) findViewById(R.id.start_time_min_tx);
		endMinuteText = (TextView) findViewById(R.id.end_time_min_tx);
		startTimeRadio = (RadioButton) findViewById(R.id.schedule_start_time_rb);
		endTimeRadio = (RadioButton) findViewById(R.id.schedule_end_time_rb);
		dayBox7 = (CheckBox) findViewById(R.id.scheduling_7);
		// setSelected changes only the view's selected state; the checked state, which the bitmask
		// reads, is set later from weekdayFlagState.
		dayBox7.setSelected(true);
		dayBox1 = (CheckBox) findViewById(R.id.scheduling_1);
		dayBox1.setSelected(true);
		dayBox2 = (CheckBox) findViewById(R.id.scheduling_2);
		dayBox2.setSelected(true);
		dayBox3 = (CheckBox) findViewById(R.id.scheduling_3);
		dayBox3.setSelected(true);
		dayBox4 = (CheckBox) findViewById(R.id.scheduling_4);
		dayBox4.setSelected(true);
		dayBox5 = (CheckBox) findViewById(R.id.scheduling_5);
		dayBox5.setSelected(true);
		dayBox6 = (CheckBox) findViewById(R.id.scheduling_6);
		dayBox6.setSelected(true);
		calendarInstance.get(Calendar.YEAR);

		// Everything below, including all wheel and button wiring, runs only when extras exist;
		// otherwise the activity finishes right away.
		if (extras != null) {

			// schedule_info is read as a Serializable and cast to String, so a non-String value
			// would throw ClassCastException here.
			scheduleInfo = (String) extras
					.getSerializable("schedule_info");
			scheduleMethod = extras.getInt("schedule_method_value");
			LogUtils.newBuilderFrom("傳入值 schedule_method_value = ")
					.append(scheduleMethod).toString();
			String showDefaultTime;
			if (scheduleInfo != null) {

				// The incoming day mask is read only on this path; without schedule_info
				// weekdayFlagState keeps its default 0 and every checkbox starts unchecked.
				weekdayFlagState = extras
						.getInt("weekday_flag_state_value");

				String str = scheduleInfo;

				// Keeps only the characters '0' to '9'; for example "07:30-18:45" yields
				// "07301845".
				for (int i = 0; i < str.length(); i++) {
					if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
						System.out.println(str.charAt(i));
						lastDigit = str.charAt(i);
						digitBuffer += String.valueOf(lastDigit);
					}

				}

				// More than nine digits selects the long layout, where the start and end times sit
				// at digit offsets 8 and 20 and at least 24 digits are needed. Otherwise the first
				// eight digits give HHmmHHmm, so "07301845" becomes start 07:30 and end 18:45.
				// Fewer digits than the chosen layout needs makes substring throw.
				if (9 < digitBuffer.length()) {
					savedStartHour = digitBuffer.substring(8, 10);
					savedStartMinute = digitBuffer.substring(10, 12);
					savedEndHour = digitBuffer.substring(20, 22);
					savedEndMinute = digitBuffer.substring(22, 24);
				} else {
					savedStartHour = digitBuffer.substring(0, 2);
					savedStartMinute = digitBuffer.substring(2, 4);
					savedEndHour = digitBuffer.substring(4, 6);
					savedEndMinute = digitBuffer.substring(6, 8);
				}

				// Integer.valueOf accepts the leading zero, so "07" becomes 7, while the labels
				// keep the two-digit text.
				startHour = Integer.valueOf(savedStartHour);
				startMinute = Integer.valueOf(savedStartMinute);
				endHour = Integer.valueOf(savedEndHour);
				endMinute = Integer.valueOf(savedEndMinute);

				startHourText.setText(savedStartHour);
				startMinuteText.setText(savedStartMinute);
				endHourText.setText(savedEndHour);
				showDefaultTime = savedEndMinute;

			} else {

				// Minutes are rounded down to a multiple of 5 and the end is 5 minutes later: at
				// 14:37 the start is 14:35 and the end 14:40.
				currentHour = String.valueOf((calendarInstance
						.getTime().getHours()));
				currentMinute = String.valueOf(((calendarInstance
						.getTime().getMinutes() - calendarInstance
						.getTime().getMinutes() % 5)));
				nextMinute = String.valueOf((calendarInstance
						.getTime().getMinutes()
						- calendarInstance.getTime().getMinutes() % 5 + 5));
				// At minutes 55 to 59 the end minute wraps to "00" and the end hour moves on by one.
				if (nextMinute.equals("60"))
					nextMinute = "00";

				startHour = Integer.valueOf(currentHour);
				startMinute = Integer.valueOf(currentMinute);
				// The end hour moves on only when the end minute wrapped to 00, and 23 rolls over
				// to 0, so at 23:57 the end hour becomes 0.
				endHour = nextMinute.equals("00") ? (startHour + 1) % 24 : startHour;
				endMinute = Integer.valueOf(nextMinute);

				// Single-digit values get a leading zero so the labels show two digits, for
				// example 7 becomes "07".
				if (startHour <= 9)
					startHourText.setText(LogUtils.newBuilderFrom(
							"0").append(currentHour)
							.toString());
				else
					startHourText.setText(currentHour);

				if (startMinute <= 9)
					startMinuteText.setText(LogUtils
							.newBuilderFrom("0").append(currentMinute)
							.toString());
				else
					startMinuteText.setText(currentMinute);

				if (endHour <= 9)
					endHourText.setText(LogUtils.newBuilderFrom("0")
							.append(endHour).toString());
				else
					endHourText.setText(String.valueOf(endHour));

				showDefaultTime = (endMinute > 9) ? nextMinute
						: LogUtils.newBuilderFrom("0").append(
								nextMinute).toString();

			}

			endMinuteText.setText(showDefaultTime);
			// 設定星期幾
			if ((weekdayFlagState & 1) > 0) {
				dayBox7.setChecked(true);
			} else {
				dayBox7.setChecked(false);
			}
			if ((weekdayFlagState & 2) > 0) {
				dayBox1.setChecked(true);
			} else {
				dayBox1.setChecked(false);
			}
			if ((weekdayFlagState & 4) > 0) {
				dayBox2.setChecked(true);
			} else {
				dayBox2.setChecked(false);
			}
			if ((weekdayFlagState & 8) > 0) {
				dayBox3.setChecked(true);
			} else {
				dayBox3.setChecked(false);
			}
			if ((weekdayFlagState & 16) > 0) {
				dayBox4.setChecked(true);
			} else {
				dayBox4.setChecked(false);
			}
			if ((weekdayFlagState & 32) > 0) {
				dayBox5.setChecked(true);
			} else {
				dayBox5.setChecked(false);
			}
			if ((weekdayFlagState & 64) > 0) {
				dayBox6.setChecked(true);
			} else {
				dayBox6.setChecked(false);
			}
			// The cancel button saves rather than discards: its listener repeats onBackPressed's
			// validation and result steps, and the OK button is hidden.
			Button cencel = (Button) findViewById(R.id.every_day_cencel);
			cencel.setSelected(true);
			cencel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Recompute the weekday bitmask from scratch on every attempt
					weekdayFlags = 0;

					if (dayBox7.isChecked())
						weekdayFlags += 1;

					if (dayBox1.isChecked())
						weekdayFlags += 2;

					if (dayBox2.isChecked())
						weekdayFlags += 4;

					if (dayBox3.isChecked())
						weekdayFlags += 8;

					if (dayBox4.isChecked())
						weekdayFlags += 16;

					if (dayBox5.isChecked())
						weekdayFlags += 32;

					if (dayBox6.isChecked())
						weekdayFlags += 64;

					if (weekdayFlags != 0) {
						int begin_ = LogUtils
								.multiplyParsed(
										(String) startHourText
												.getText(), 100);
						int start = LogUtils.parseAndAdd(
								(String) startMinuteText
										.getText(), begin_);
						int end_ = LogUtils.multiplyParsed(
								(String) endHourText.getText(),
								100);
						int end = LogUtils.parseAndAdd(
								(String) endMinuteText.getText(),
								end_);
						String.format(
								"start = %d , end = %d ",
								start, end);
						if (!ByteUtils.toBitSet(sceneData.function_bits[3])
								.get(3) && start > end) {
							DialogBuilder alertdialog = new DialogBuilder(
									ZwaveSceneEveryWeek.this);
							alertdialog.setMessage(R.string.schedule_schedule_time_error);
							alertdialog.setCancelable(false);
							alertdialog.setPositiveButton(
									R.string.ok, (DialogBuilder.OnButtonClickListener) null);
							alertdialog.create();
							alertdialog
									.setTitle(R.string.error);
							alertdialog.hideCancelButton();
							try {
								alertdialog.show();
							} catch (Exception e) {
							}
						} else {
							Bundle bundle = new Bundle();
							StringBuilder pick = new StringBuilder();
							LogUtils
									.appendViewTextAndString(
											startHourText, pick,
											":");
							LogUtils
									.appendViewTextAndString(
											startMinuteText,
											pick, "-");

							LogUtils
									.appendViewTextAndString(
											endHourText, pick,
											":");
							pick.append(endMinuteText.getText()
									.toString());

							String every_week_bundle_return = pick
									.toString();
							bundle.putString(
									"every_week_time_show",
									every_week_bundle_return);
							bundle.putInt(
									"weekday_flag_return_v",
									weekdayFlags);
							bundle.putInt("schedule_method_value",
									scheduleMethod);
							Intent i = new Intent();
							i.putExtras(bundle);
							LogUtils.concatTwoStrings(
									"裡面的 every_week_bundle_return = ",
									every_week_bundle_return);
							setResult(RESULT_OK, i);
							finish();
						}
					} else {
						@SuppressWarnings("UnnecessaryLambda")
						final DialogBuilder.OnButtonClickListener clickListener = (dialog, which) -> {
                        };
						DialogBuilder alertdialog = new DialogBuilder(
								ZwaveSceneEveryWeek.this);
						alertdialog.setMessage(R.string.schedule_schedule_select_day_error_info);
						if (alertdialog.alertBuilder != null)
							alertdialog.alertBuilder
									.setCancelable(false);
						alertdialog.setPositiveButton(
								R.string.ok, clickListener);
						alertdialog.create();
						alertdialog.setTitle(R.string.error);
						alertdialog.hideCancelButton();
						try {
							alertdialog.show();
						} catch (Exception e) {
						}
					}

				}

			});

			((Button) findViewById(R.id.every_day_ok))
					.setVisibility(View.INVISIBLE);
			// The minute wheel is cyclic over twelve 5-minute steps, so scrolling past 55 returns
			// to 00.
			final WheelView minuteWheel = (WheelView) findViewById(R.id.every_day_min);

			minuteWheel.setCyclic(true);
			minuteWheel.setViewAdapter(new MinuteWheelAdapter(this));


			minuteWheel.addScrollingListener(new OnWheelScrollListener() {
				@Override
				public void onScrollingFinished(WheelView wheel) {
					// The item index times 5 is the minute: index 7 gives 35. The start fields
					// change when the start radio is checked, otherwise the end ones; if neither
					// radio is checked, endMinute still changes but no label is updated.
					int itemIndex = wheel.getCurrentItem();
					if (startTimeRadio.isChecked()) {
						startMinute = itemIndex * 5;
					} else {
						endMinute = itemIndex * 5;
					}

					if (startTimeRadio.isChecked()) {
						int startHr1 = startMinute;
						if (9 < startHr1) {
							startMinuteText.setText(String
									.valueOf(startMinute));
						} else {
							startMinuteText.setText(
									LogUtils.appendIntToBuilder(
											startMinute,
											LogUtils.newBuilderFrom("0")));
						}
					} else if (endTimeRadio.isChecked()) {
						int endHr1 = endMinute;
						if (9 < endHr1) {
							endMinuteText.setText(String
									.valueOf(endMinute));
						} else {
							endMinuteText
									.setText(LogUtils
											.appendIntToBuilder(
													endMinute,
													LogUtils.newBuilderFrom("0")));
						}
					}
				}

				@Override
				public void onScrollingStarted(WheelView wheel) {
				}
			});

			minuteWheel.setCurrentItem(startMinute * 5);

			final WheelView hourWheel = (WheelView) findViewById(R.id.every_day_hour);

			final WheelView amPmWheel = (WheelView) findViewById(R.id.every_day_am_pm);
			// AM is item 0 and PM is item 1; both labels come from string resources.
			AbstractWheelTextAdapter ampmAdapter = new ArrayWheelAdapter<>(
					this, new String[] {
							getResources().getString(
									R.string.schedule_schedule_am),
							getResources().getString(
									R.string.schedule_schedule_pm) });
			ampmAdapter.setItemResource(R.layout.zwave_scene_wheel_text_item);

			ampmAdapter.setItemTextResource(android.support.v4.R.id.text);

			amPmWheel.setViewAdapter(ampmAdapter);
			amPmWheel.addScrollingListener(new OnWheelScrollListener() {
				@Override
				public void onScrollingFinished(WheelView wheel) {
					// The hour is recomputed from the hour wheel's current item, which shows 1 to
					// 12 at items 0 to 11. For PM the hour is item + 13, so "1" gives 13 and "12"
					// gives 24, shown as 12; for AM it is item + 1.
					int amPmIndex = wheel.getCurrentItem();

					String zero = "00";
					String tweleve = "12";
					if (1 == amPmIndex) {
						if (startTimeRadio.isChecked()) {
							startHour = (hourWheel.getCurrentItem()
									+ amPmIndex * 12 + 1);
							startHourText.setText(String
									.valueOf(startHour));

							if (startHourText.getText()
									.equals("24")) {
								startHourText.setText(tweleve);
							}

						}
						if (endTimeRadio.isChecked()) {
							endHour = (hourWheel.getCurrentItem()
									+ amPmIndex * 12 + 1);
							endHourText.setText(String
									.valueOf(endHour));

							if (endHourText.getText().equals("24")) {
								endHourText.setText(tweleve);
							}

						}
					} else {
						if (startTimeRadio.isChecked()) {
							startHour = (hourWheel.getCurrentItem() + 1);
							int startHr2 = startHour;
							if (startHr2 <= 9)
								startHourText.setText(LogUtils
										.newBuilderFrom(
												"0")
										.append(String
												.valueOf(startHour))
										.toString());
							else {
								startHourText.setText(String
										.valueOf(startHr2));
								// 12 AM is midnight, so the hour is stored as 0 and shown as "00".
								if (startHour == 12) {
									startHour = 0;
									startHourText.setText(zero);
								}
							}

						}
						if (endTimeRadio.isChecked()) {
							endHour = (hourWheel.getCurrentItem() + 1);
							int endHr2 = endHour;
							if (endHr2 <= 9)
								endHourText.setText(LogUtils
										.newBuilderFrom("0")
										.append(String
												.valueOf(endHour))
										.toString());
							else {
								endHourText.setText(String
										.valueOf(endHr2));
								if (endHour == 12) {
									endHour = 0;
									endHourText.setText(zero);
								}
							}
						}
					}
				}

				@Override
				public void onScrollingStarted(WheelView wheel) {
				}
			});
			// The AM/PM wheel starts at PM for a start hour of 12 or more.
			amPmWheel.setCurrentItem((startHour >= 12) ? 1 : 0);

			hourWheel.setCyclic(true);

			// Twelve labels "1" to "12", so the item index is the hour on the 12-hour dial minus
			// 1.
			AbstractWheelTextAdapter adapter = new ArrayWheelAdapter<>(
					this, new String[] { "1", "2", "3", "4", "5", "6",
							"7", "8", "9", "10", "11", "12" });
			adapter.setTextSize(18);
			adapter.setItemResource(R.layout.zwave_scene_wheel_text_item);
			adapter.setItemTextResource(android.support.v4.R.id.text);
			hourWheel.setViewAdapter(adapter);
			hourWheel.addScrollingListener(new OnWheelScrollListener() {
				@Override
				public void onScrollingFinished(WheelView wheel) {
					// Same mapping as the AM/PM listener, but AM/PM is read from amPmWheel. On AM,
					// 12 becomes 0 before formatting, so it is padded to "00" by the single-digit
					// path.
					int amPmIndex = amPmWheel.getCurrentItem();
					if (1 == amPmIndex) {
						if (startTimeRadio.isChecked()) {
							startHour = (wheel.getCurrentItem()
									+ amPmIndex * 12 + 1);
							startHourText.setText(String
									.valueOf(startHour));

							if (startHourText.getText()
									.equals("24")) {
								startHourText.setText("12");
							}

						}
						if (endTimeRadio.isChecked()) {
							endHour = (wheel.getCurrentItem()
									+ amPmIndex * 12 + 1);
							endHourText.setText(String
									.valueOf(endHour));
							if (endHourText.getText().equals("24")) {
								endHourText.setText("12");
							}

						}

					} else {
						if (startTimeRadio.isChecked()) {
							startHour = (wheel.getCurrentItem() + 1);
							if (startHour == 12)
								startHour = 0;
							int startHr = startHour;
							if (startHr <= 9) {
								startHourText.setText(LogUtils
										.newBuilderFrom(
												"0")
										.append(String
												.valueOf(startHour))
										.toString());
							} else {
								startHourText.setText(String
										.valueOf(startHr));
								if (startHourText.getText()
										.equals("12")) {
									startHourText.setText("00");
								}
							}

						}
						if (endTimeRadio.isChecked()) {
							endHour = (wheel.getCurrentItem() + 1);
							if (endHour == 12)
								endHour = 0;
							int endHr = endHour;
							if (endHr <= 9)
								endHourText.setText(LogUtils
										.newBuilderFrom("0")
										.append(String
												.valueOf(endHour))
										.toString());
							else {
								endHourText.setText(String
										.valueOf(endHr));
								if (endHourText.getText()
										.equals("12")) {
									endHourText.setText("00");
								}
							}
						}
					}

				}

				@Override
				public void onScrollingStarted(WheelView wheel) {
				}
			});

			// Maps the 24-hour start to a dial position: 14 gives hr 2 and item 1, which shows
			// "2".
			int hr = (startHour >= 12) ? startHour - 12 : startHour;
			hourWheel.setCurrentItem(hr - 1);

			// Choosing start or end moves the wheels to that time's fields, so later wheel scrolls
			// edit that time.
			startTimeRadio
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							minuteWheel
									.setCurrentItem((startMinute * 5));
							amPmWheel
									.setCurrentItem((startHour >= 12) ? 1
											: 0);
							hourWheel
									.setCurrentItem((startHour - 1));
							if (scheduleInfo != null) {
								// When editing an existing schedule, the radio click keeps the
								// times shown on the labels, including changes made on the wheels.
							} else {
								// Rewrites the labels from the fields: values below 9 get a
								// leading zero, and an hour of 24 is shown as 12.
								if (startHour < 9) {
									startHourText.setText(LogUtils
											.newBuilderFrom(
													"0")
											.append(startHour)
											.toString());
								} else {

									StringBuilder f = LogUtils.newBuilderFrom("");
									LogUtils.setViewTextFromBuilder(
											f,
											startHour,
											startHourText);
									if (startHourText
											.getText()
											.equals("24")) {
										startHourText
												.setText(String
														.valueOf(12));
									}
								}
								if (startMinute < 9) {
									LogUtils.setViewTextFromBuilder(
											LogUtils.newBuilderFrom("0"),
											startMinute,
											startMinuteText);
								} else {

									StringBuilder f = LogUtils.newBuilderFrom("");
									LogUtils.setViewTextFromBuilder(
											f,
											startMinute,
											startMinuteText);
								}
							}
						}
					});
			// Mirror of the start radio, acting on the end fields and labels.
			endTimeRadio.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					minuteWheel.setCurrentItem((endMinute * 5));
					amPmWheel.setCurrentItem((endHour >= 12) ? 1 : 0);
					hourWheel.setCurrentItem((endHour - 1));
					if (scheduleInfo != null) {
						// As for the start: the labels keep the times shown.
					} else {
						if (endHour < 9) {
							endHourText.setText(LogUtils
									.newBuilderFrom("0")
									.append(endHour).toString());
						} else {

							StringBuilder f = LogUtils.newBuilderFrom("");
							LogUtils.setViewTextFromBuilder(f,
									endHour, endHourText);
							if (endHourText.getText().equals("24")) {
								endHourText.setText(String
										.valueOf(12));
							}

						}
						if (endMinute < 9) {
							LogUtils.setViewTextFromBuilder(
									LogUtils.newBuilderFrom("0"),
									endMinute, endMinuteText);
						} else {

							StringBuilder f = LogUtils.newBuilderFrom("");
							LogUtils
									.setViewTextFromBuilder(f,
											endMinute,
											endMinuteText);

						}
					}
				}
			});
		} else {
			finish();
		}
	}

	/**
	 * Minute labels for the wheel, one per five minutes; the index times 5 is the minute value the
	 * scroll listener stores.
	 */
	public class MinuteWheelAdapter extends AbstractWheelTextAdapter {
        public String[] items = {"00", "05", "10", "15", "20",
                "25", "30", "35", "40", "45", "50", "55"
        };
		/**
		 * The superclass gets country_layout with text id 0, and then the item layout and text
		 * view id are replaced with the wheel item layout used by the other two wheels.
		 */
		public MinuteWheelAdapter(Context context) {
			super(context, R.layout.country_layout, 0);
			itemResourceId = R.layout.zwave_scene_wheel_text_item;
			itemTextResourceId = android.support.v4.R.id.text;

		}

		@Override
		public int getItemsCount() {
			return items.length;
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			return super.getItem(index, convertView, parent);
		}

		@Override
		public CharSequence getItemText(int index) {
			// index must be 0 to 11; any other value throws ArrayIndexOutOfBoundsException.
			return items[index];
		}

	}

	/**
	 * No cleanup beyond the superclass; the static flag set on NewHomeListPage in onCreate is left
	 * as it is.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

	}
}
