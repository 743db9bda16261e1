/*
 * Shows and edits a thermostat room's weekly schedule as seven day timeline bars, with controls
 * for enabling it, its schedule type, heating or cooling, the temperature scale and four
 * house-mode setpoints. onCreate binds the views and shows a loading indicator. The view model's
 * save event then stores the schedule in scheduleInfo, attaches the control listeners and draws
 * the screen. Edits go to the view model, whose refresh event redraws and reveals the save button.
 * Saving calls fetchFromServer, whose result either finishes the page or reports failure.
 */
package com.cydenex.mCamView2.ThermostatSchedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.selrivio.eric.CustomColorfulBar;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.RoomScheduleViewModel;
import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

import java.util.ArrayList;

import unnamed.DataBindingUtil;
import unnamed.DialogBuilder;
import unnamed.LoadingIndicator;
import unnamed.RoomSchedulePageViewBinding;
import unnamed.TimelineData;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;

public class RoomSchedulePage extends FragmentActivity {
    /**
     * Schedule snapshot taken from the view model on each save event. It is null until the first
     * one arrives, which is why refreshTimelines checks it and the control listeners are attached
     * only after it is set.
     */
    public ThermostatScheduleInfo scheduleInfo;
    public LoadingIndicator loadingDialog;

    public RoomSchedulePageViewBinding binding;
    public RoomScheduleViewModel viewModel;

    /**
     * Day indexes (0 Sunday to 6 Saturday) ticked in the copy dialog. dayCheckListener adds and
     * removes them, and showCopyDialog clears the list each time it opens.
     */
    public ArrayList<Integer> selectedDays = new ArrayList<Integer>();

    /**
     * One timeline bar per weekday, looked up in onCreate. refreshTimelines fills them by list
     * position, and the click handlers map them to day indexes 0 (Sunday) through 6 (Saturday).
     */
    public CustomColorfulBar monBar;
    public CustomColorfulBar tuesBar;
    public CustomColorfulBar wedBar;
    public CustomColorfulBar thurBar;
    public CustomColorfulBar friBar;
    public CustomColorfulBar satBar;
    public CustomColorfulBar sunBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained through ViewModelProviders, so the same view model instance outlives a
        // configuration change of this activity and keeps its loaded schedule.
        viewModel =ViewModelProviders.of(this).get(RoomScheduleViewModel.class);


        binding = (RoomSchedulePageViewBinding) DataBindingUtil.setContentView(this,R.layout.room_schedule_page_view);

        monBar = findViewById(R.id.timeLayoutMon);
        tuesBar = findViewById(R.id.timeLayoutTues);
        wedBar = findViewById(R.id.timeLayoutWed);
        thurBar = findViewById(R.id.timeLayoutThur);
        friBar = findViewById(R.id.timeLayoutFri);
        satBar = findViewById(R.id.timeLayoutSat);
        sunBar = findViewById(R.id.timeLayoutSun);

        // Each bar gets the not-set text before any data exists, so a day with no set points still
        // has something to show.
        monBar.setNullDataString(getResources().getString(R.string.not_set_data));
        tuesBar.setNullDataString(getResources().getString(R.string.not_set_data));
        wedBar.setNullDataString(getResources().getString(R.string.not_set_data));
        thurBar.setNullDataString(getResources().getString(R.string.not_set_data));
        friBar.setNullDataString(getResources().getString(R.string.not_set_data));
        satBar.setNullDataString(getResources().getString(R.string.not_set_data));
        sunBar.setNullDataString(getResources().getString(R.string.not_set_data));

        binding.titleText.setText(viewModel.getRoomName());

        // A visible save button means there are unsaved edits, so leaving asks the user first;
        // otherwise the page just closes.
        binding.backButton.setOnClickListener(view -> {
            if(binding.saveButton.getVisibility() == View.VISIBLE){
                // save or discard settings
                DialogBuilder builder = new DialogBuilder(this);
                builder.setTitle(R.string.do_you_want_save);
                builder.setPositiveButton(R.string.yes, (dialog, which) -> {
                    // Yes sends the edits the same way the save button does. The page closes only
                    // when the fetch result observer later receives SUCCESS.
                    viewModel.fetchFromServer();
                });
                builder.setNegativeButton(R.string.no, (dialog, which) -> {
                    finish();
                });
                builder.create();
                builder.show();
            }
            else{
                finish();
            }
        });
        // Shown before the observers are registered, and dismissed by whichever of the save or
        // error events arrives first.
        loadingDialog = new LoadingIndicator(this,Gravity.CENTER);
        loadingDialog.setStyle(0);
        loadingDialog.show();

        //  ------   Observe data ready -------
        viewModel.getSaveEvent().observe(this, integer -> {
            // close the loadingDialog
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // The update helpers all read this field, so it must be assigned before any of them
            // runs. Each new save event replaces it and reattaches every listener below.
            scheduleInfo = viewModel.getThermostatSchedule();

            // check schedule enable and set enable checkbox
            if(scheduleInfo.getEnabled() == 0){
                // The box is set before its listener is attached below, so on the first load this
                // does not call setEnabled. On a repeated save event the listener from the last
                // run is still attached and fires if the state changes.
                binding.enableCheckBox.setChecked(false);
                binding.scheduleLayout.setVisibility(View.GONE);
            }else {
                binding.enableCheckBox.setChecked(true);
                binding.scheduleLayout.setVisibility(View.VISIBLE);
            }

            // treat an unset setpoint type as heating
            if(scheduleInfo.getSetpointType() == 0){
                viewModel.setSetpointType(1);
            }

            //  SCHEDULE PAGE
            binding.saveButton.setOnClickListener(view -> {
                // Sends the edits. Success finishes the page through the fetch result observer;
                // failure leaves it open with an error dialog.
                viewModel.fetchFromServer();
            });
            binding.scheduleTypeSelector.setOnClickListener(view->{
                // Toggles the drop-down of schedule types; choosing either item below closes it
                // again.
                if(binding.scheduleTypeMenu.getVisibility() != View.VISIBLE){
                    binding.scheduleTypeMenu.setVisibility(View.VISIBLE);
                }
                else{
                    binding.scheduleTypeMenu.setVisibility(View.GONE);
                }
            });
            binding.houseModeTypeItem.setOnClickListener(view -> {
                binding.scheduleTypeMenu.setVisibility(View.GONE);
                // Type 0 shows the house-mode options. updateScheduleTypeView treats any other
                // value, here 1, as schedule by setting.
                viewModel.setScheduleType(0);
                updateScheduleTypeView();
                refreshTimelines();
            });
            binding.settingTypeItem.setOnClickListener(view -> {
                binding.scheduleTypeMenu.setVisibility(View.GONE);
                viewModel.setScheduleType(1);
                updateScheduleTypeView();
                refreshTimelines();
            });
            binding.enableCheckBox.setOnCheckedChangeListener((button, b) -> {
                // Only the flag and the layout change here; this handler does not reveal the save
                // button.
                viewModel.setEnabled(b); // set enable flag
                if (b) {
                    binding.scheduleLayout.setVisibility(View.VISIBLE);
                }else{
                     binding.scheduleLayout.setVisibility(View.GONE);
                }
            });
            // heating setpoint
            binding.heatButton.setOnClickListener(view -> {
                // Setpoint type 1 is heating and 2 is cooling. updateSetpointButtons highlights
                // the heat button only for 1.
                viewModel.setSetpointType(1);
                updateSetpointButtons();
                showSaveButton();
            });
            // cooling setpoint
            binding.coolButton.setOnClickListener(view -> {
                viewModel.setSetpointType(2);
                updateSetpointButtons();
                showSaveButton();
            });
            binding.temperatureScaleButton.setOnClickListener(view -> {
                // The timelines are redrawn because every label carries a °C or °F suffix chosen
                // from the scale.
                viewModel.toggleTemperatureScale();
                updateTemperatureScaleButton();
                showSaveButton();
                refreshTimelines();
            });
            binding.houseMode0DecreaseButton.setOnClickListener(view -> {
                // Indexes 0 to 3 address the four house-mode slots. These handlers redraw nothing
                // themselves, so the new value appears only when the view model raises its refresh
                // event.
                viewModel.decreaseSetpoint(0);
            });
            binding.houseMode1DecreaseButton.setOnClickListener(view -> {
                viewModel.decreaseSetpoint(1);
            });
            binding.houseMode2DecreaseButton.setOnClickListener(view -> {
                viewModel.decreaseSetpoint(2);
            });
            binding.houseMode3DecreaseButton.setOnClickListener(view -> {
                viewModel.decreaseSetpoint(3);
            });
            binding.houseMode0IncreaseButton.setOnClickListener(view -> {
                viewModel.increaseSetpoint(0);
            });
            binding.houseMode1IncreaseButton.setOnClickListener(view -> {
                viewModel.increaseSetpoint(1);
            });
            binding.houseMode2IncreaseButton.setOnClickListener(view -> {
                viewModel.increaseSetpoint(2);
            });
            binding.houseMode3IncreaseButton.setOnClickListener(view -> {
                viewModel.increaseSetpoint(3);
            });

            // A tap opens that day's detail page, and a long press offers to copy the day to
            // others. Both use 0 for Sunday up to 6 for Saturday, matching dayName and the order
            // in which refreshTimelines fills the bars.
            sunBar.setOnClickListener(view -> {
                openDayDetail(0);
            });
            monBar.setOnClickListener(view -> {
                openDayDetail(1);
            });
            tuesBar.setOnClickListener(view -> {
                openDayDetail(2);
            });
            wedBar.setOnClickListener(view -> {
                openDayDetail(3);
            });
            thurBar.setOnClickListener(view -> {
                openDayDetail(4);
            });
            friBar.setOnClickListener(view -> {
                openDayDetail(5);
            });
            satBar.setOnClickListener(view -> {
                openDayDetail(6);
            });
            sunBar.setOnLongClickListener(view -> {
                showCopyDialog(0);
                return true;
            });
            monBar.setOnLongClickListener(view -> {
                showCopyDialog(1);
                return true;
            });
            tuesBar.setOnLongClickListener(view -> {
                showCopyDialog(2);
                return true;
            });
            wedBar.setOnLongClickListener(view -> {
                showCopyDialog(3);
                return true;
            });
            thurBar.setOnLongClickListener(view -> {
                showCopyDialog(4);
                return true;
            });
            friBar.setOnLongClickListener(view -> {
                showCopyDialog(5);
                return true;
            });
            satBar.setOnLongClickListener(view -> {
                showCopyDialog(6);
                return true;
            });

            // First full draw of the screen from the new scheduleInfo; these calls must come after
            // it is assigned above.
            updateTemperatureScaleButton();
            updateSetpointButtons();
            updateScheduleTypeView();
            refreshTimelines();
            updateTemperatureLabels();
        });
        // Get settings failed
        viewModel.getErrorEvent().observe(this, integer -> {
            // close loadingDialog
            if (loadingDialog != null && loadingDialog.isShowing()) {
                // A failed load leaves nothing to edit, so the dialog cannot be cancelled and its
                // only button closes the page.
                loadingDialog.dismiss();
            }

            // show prompt
            DialogBuilder builder = new DialogBuilder(this);
            // 设置基本参数
            builder.setMessage(R.string.geteao_get_email_alarm_on_off_settings_failed);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                finish();
            });
            builder.setNotCancelable();
            builder.create();
            builder.show();
        });
        // Update settings finish
        viewModel.getFetchResult().observe(this,result -> {
            // Only a successful send closes the page. Any other result keeps it open with the
            // edits, so the user can try again.
            if(result == RoomScheduleViewModel.SendResult.SUCCESS){
                finish();
            }
            else{
                // show prompt
                DialogBuilder builder = new DialogBuilder(this);
                // 设置基本参数
                builder.setMessage(R.string.setsettings_set_video_settings_failed);
                // The button only dismisses the dialog; the save button stays visible.
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                });
                builder.setNotCancelable();
                builder.create();
                builder.show();
            }
        });
        // Schedule data changed
        viewModel.getRefreshEvent().observe(this,integer -> {
            // Besides redrawing, this reveals the save button, so leaving afterwards asks about
            // saving.
            updateTemperatureLabels();
            refreshTimelines();
            showSaveButton();
        });

        // A TextView scrolls as a marquee only while selected, so this starts the scrolling.
        binding.marqueeText.setSelected(true);
    }

    /**
     * Rebuilds every day's bar from scheduleInfo. It does nothing when scheduleInfo is null or
     * holds no days, and the bars then keep what they showed.
     */
    public final void refreshTimelines(){
        if(scheduleInfo != null && scheduleInfo.getDayScheduleInfos().size() > 0) {
            // Day schedules go to bars by list position: the first to Sunday, the seventh to
            // Saturday, and any beyond seven are skipped. With fewer than seven, the remaining
            // bars keep their old items.
            int day = 0;
            for (DayScheduleInfo dayScheduleInfo : scheduleInfo.getDayScheduleInfos()) {
                // A fresh timeline per day, so no point carries over from another day.
                TimelineData timelineInfo = new TimelineData(1440, 100);
                // getNumPoints drives the loop, so it must not exceed the size of the set point
                // list, or get throws.
                for (int j = 0; j < dayScheduleInfo.getNumPoints(); j++) {
                    byte hour = dayScheduleInfo.getSetPoints().get(j).getHour();
                    byte min = dayScheduleInfo.getSetPoints().get(j).getMin();

                    int color;
                    // The mask reads the mode byte as 0 to 255, so a stored -1 matches case 0xFF.
                    // Example: mode 4 gives the red colour, and an unlisted value such as 3 gives
                    // pink.
                    switch (dayScheduleInfo.getSetPoints().get(j).getHouseMode() & 0xFF) {
                        case 1:
                            color = R.color.timelineblue;
                            break;
                        case 2:
                            color = R.color.timelinegrey;
                            break;
                        case 4:
                            color = R.color.timelinered;
                            break;
                        case 8:
                            color = R.color.timelinegreen;
                            break;
                        case 0xFF:
                            color = R.color.timelinedarkyellow;
                            break;
                        default:
                            color = R.color.timelinepink;
                            break;
                    }
                    String temperature = "";
                    SetPointInfo point = dayScheduleInfo.getSetPoints().get(j);
                    // The label shows the temperature stored for the house mode, using slots 0, 1,
                    // 2 and 3 of the house-mode array for modes 1, 2, 4 and 8. Mode 0xFF uses the
                    // point's own temperature. Any other value shows "0".
                    switch (point.getHouseMode() & 0xFF) {
                        case 1:
                            temperature = temperature + String.valueOf(scheduleInfo.getHouseMode()[0] & 0xFF);
                            break;
                        case 2:
                            temperature = temperature + String.valueOf(scheduleInfo.getHouseMode()[1] & 0xFF);
                            break;
                        case 4:
                            temperature = temperature + String.valueOf(scheduleInfo.getHouseMode()[2] & 0xFF);
                            break;
                        case 8:
                            temperature = temperature + String.valueOf(scheduleInfo.getHouseMode()[3] & 0xFF);
                            break;
                        case 255:
                            temperature = temperature +
                                    String.valueOf(point.getTemperature() & 0xFF);
                            break;
                        default:
                            temperature = temperature + "0";
                            break;
                    }
                    // Example: mode 4 with house-mode slot 2 holding 21 and scale 0 gives the
                    // label 21°C. Any nonzero scale gives °F instead.
                    if (scheduleInfo.getTemperatureScale() == 0) {
                        temperature = temperature + "\u00B0C";
                    } else {
                        temperature = temperature + "\u00B0F";
                    }
                    // hour and min are passed as the set point's bytes, and the colour goes in as
                    // a resource id, not a resolved colour value.
                    timelineInfo.addPoint(hour, min, color, temperature);
                }
                        switch (day) {
                            case 0:
                                sunBar.setItems(timelineInfo.points);
                                // invalidate asks the bar to redraw with its new items.
                                sunBar.invalidate();
                                break;
                            case 1:
                                monBar.setItems(timelineInfo.points);
                                monBar.invalidate();
                                break;
                            case 2:
                                tuesBar.setItems(timelineInfo.points);
                                tuesBar.invalidate();
                                break;
                            case 3:
                                wedBar.setItems(timelineInfo.points);
                                wedBar.invalidate();
                                break;
                            case 4:
                                thurBar.setItems(timelineInfo.points);
                                thurBar.invalidate();
                                break;
                            case 5:
                                friBar.setItems(timelineInfo.points);
                                friBar.invalidate();
                                break;
                            case 6:
                                satBar.setItems(timelineInfo.points);
                                satBar.invalidate();
                                break;
                            default:
                                break;
                        }
                        day++;
                    }
                }
        }

    /**
     * Request code 32 routes the detail page's result back to onActivityResult. The day extra uses
     * the same index, 0 for Sunday to 6 for Saturday.
     */
    public final void openDayDetail(int day){
        Intent intent = new Intent();
        intent.putExtra("day",day);
        intent.setClass(this,RoomScheduleDetailPage.class);
        startActivityForResult(intent,32);
    }

    /**
     * Localized name for a day index from 0 (Sunday) to 6 (Saturday); any other value gives an
     * empty string.
     */
    public final String dayName(int day){
        switch (day){
            case 0:
                return getResources().getString(R.string.schedule_schedule_sun);
            case 1:
                return getResources().getString(R.string.schedule_schedule_mon);
            case 2:
                return getResources().getString(R.string.schedule_schedule_tue);
            case 3:
                return getResources().getString(R.string.schedule_schedule_wed);
            case 4:
                return getResources().getString(R.string.schedule_schedule_thu);
            case 5:
                return getResources().getString(R.string.schedule_schedule_fri);
            case 6:
                return getResources().getString(R.string.schedule_schedule_sat);
            default:
                return "";
        }
    }

    /**
     * Lets the user copy one day's schedule onto other days picked by checkbox, then hands the
     * source index and the ticked indexes to the view model.
     */
    public final void showCopyDialog(int day){
        // Clearing first makes every opening start with nothing selected, including a reopening
        // after the no-day error, which matches its fresh, unticked boxes.
        selectedDays.clear();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Only the scroll_layout container of this inflated layout is used, to hold the
        // checkboxes.
        View view = inflater.inflate(R.layout.zwave_room_edit_settings_page, null);
        LinearLayout scrollLayout = view.findViewById(R.id.scroll_layout);
        CheckBox[] boxes = new CheckBox[7];
        for(int i=0; i<7; i++){
            // The source day gets no checkbox, so its slot in boxes stays null and it can never be
            // a target. Six boxes are shown.
            if(day != i) {
                boxes[i] = new CheckBox(this);
                // The view id carries the day index, which dayCheckListener reads back to know
                // which day was ticked.
                boxes[i].setId(i);
                boxes[i].setOnCheckedChangeListener(dayCheckListener);
                boxes[i].setText(dayName(i));
                scrollLayout.addView(boxes[i]);
            }
        }
        String title = getResources().getString(R.string.schedule_data_copy) + " " + dayName(day) + " "
                + getResources().getString(R.string.schedule_data_copy_select);
        DialogBuilder builder =
                new DialogBuilder(this);
        // Set Dialog
        builder.setTitleText(title);
        builder.setView(view);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            // With at least one target the copy is requested, and the list passed is the
            // selectedDays field itself.
            if(selectedDays.size() > 0) {
                viewModel.copyDaySchedule(day,selectedDays);
            }else{
                // no day selected
                DialogBuilder builder1 =
                        new DialogBuilder(this);
                // Set Dialog
                builder1.setMessage(R.string.schedule_schedule_select_day_error_info);
                builder1.setPositiveButton(R.string.ok, (dialog1, which1) -> {
                    // Acknowledging the error reopens the copy dialog for the same day, so the
                    // user stays in the copy flow.
                    showCopyDialog(day);
                });
                builder1.setNotCancelable();
                builder1.create();
                builder1.show();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Switches the label, indicators and options panel between schedule by house mode (type 0) and
     * schedule by setting (any other type).
     */
    public final void updateScheduleTypeView(){
        if(scheduleInfo.getScheduleType() == 0) {
            binding.scheduleTypeText.setText(R.string.thermostat_schedule_by_house_mode);

            // Labels longer than 25 characters drop to text size 16. Nothing here sets the size
            // back, so it stays at 16 after switching to a shorter label.
            if (((String) binding.scheduleTypeText.getText()).length() > 25) {
                binding.scheduleTypeText.setTextSize(16);
            }

            binding.houseModeIndicator.setVisibility(View.VISIBLE);
            binding.settingIndicator.setVisibility(View.INVISIBLE);
            binding.settingOptionsLayout.setVisibility(View.GONE);
            binding.houseModeOptionsLayout.setVisibility(View.VISIBLE);
        } else {
            binding.scheduleTypeText.setText(R.string.thermostat_schedule_by_setting);

            if (((String) binding.scheduleTypeText.getText()).length() > 25) {
                binding.scheduleTypeText.setTextSize(16);
            }

            binding.houseModeIndicator.setVisibility(View.INVISIBLE);
            binding.settingIndicator.setVisibility(View.VISIBLE);
            binding.settingOptionsLayout.setVisibility(View.VISIBLE);
            binding.houseModeOptionsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the four house-mode setpoint labels from slots 0 to 3 of the house-mode array, each
     * read as 0 to 255. The unit is °C for scale 0 and °F otherwise, and the array needs at least
     * four entries.
     */
    public final void updateTemperatureLabels() {
        // house mode temperature labels
        String temperature = "";
        if (scheduleInfo.getTemperatureScale() == 0) {
            temperature = "°C";
            ViewHelper.setTextFromBuilderParts(new StringBuilder(),
                    scheduleInfo.getHouseMode()[0] & 0xFF, temperature, binding.houseMode0Text);
            ViewHelper.setTextFromBuilderParts(new StringBuilder(),
                    scheduleInfo.getHouseMode()[1] & 0xFF, temperature, binding.houseMode1Text);
            ViewHelper.setTextFromBuilderParts(new StringBuilder(),
                    scheduleInfo.getHouseMode()[2] & 0xFF, temperature, binding.houseMode2Text);
            ViewHelper.setTextFromBuilderParts(new StringBuilder(),
                    scheduleInfo.getHouseMode()[3] & 0xFF, temperature, binding.houseMode3Text);
        } else {
            temperature = "°F";
            ViewHelper.setTextFromBuilderParts(new StringBuilder(),
                    scheduleInfo.getHouseMode()[0] & 0xFF, temperature, binding.houseMode0Text);
            ViewHelper.setTextFromBuilderParts(new StringBuilder(),
                    scheduleInfo.getHouseMode()[1] & 0xFF, temperature, binding.houseMode1Text);
            ViewHelper.setTextFromBuilderParts(new StringBuilder(),
                    scheduleInfo.getHouseMode()[2] & 0xFF, temperature, binding.houseMode2Text);
            ViewHelper.setTextFromBuilderParts(new StringBuilder(),
                    scheduleInfo.getHouseMode()[3] & 0xFF, temperature, binding.houseMode3Text);
        }
    }

    public final void updateSetpointButtons() {
        // Type 1 lights the heat icon and dims cool; any other type, including 2, shows cooling as
        // active.
        if(scheduleInfo.getSetpointType() == 1) {
            binding.coolButton.setBackgroundResource(R.drawable.cool_disable);
            binding.heatButton.setBackgroundResource(R.drawable.hot_enable);
        } else {
            binding.coolButton.setBackgroundResource(R.drawable.cool_enable);
            binding.heatButton.setBackgroundResource(R.drawable.hot_disable);
        }
    }

    public final void updateTemperatureScaleButton() {
        // Scale 0 is Celsius and every nonzero value shows the Fahrenheit icon, matching the unit
        // rule in refreshTimelines and updateTemperatureLabels.
        if(scheduleInfo.getTemperatureScale() == 0) {
            binding.temperatureScaleButton.setBackgroundResource(R.drawable.temperature_scale_c);
        } else{
            binding.temperatureScaleButton.setBackgroundResource(R.drawable.temperature_scale_f);
        }
    }

    /**
     * Keeps selectedDays in step with the copy dialog's checkboxes, using each box's id as the day
     * index. A box fires only when its state changes, so a day is added once and removed once.
     */
    public CompoundButton.OnCheckedChangeListener dayCheckListener=(buttonView, isChecked) -> {
        if (isChecked == false) {
            for(int i=0; i<selectedDays.size(); i++){
                // get unboxes the Integer, so the two sides are compared as int values; only the
                // first match is removed.
                if(selectedDays.get(i) == buttonView.getId()){
                    selectedDays.remove(i);
                    break;
                }
            }
        } else {
            selectedDays.add(buttonView.getId());
        }
    };

    /**
     * Once shown, the save button stays visible for the rest of the page's life, since nothing
     * shown hides it again. Its visibility is what the back button checks to decide whether to ask
     * about saving.
     */
    public final void showSaveButton(){
        if(binding.saveButton.getVisibility() != View.VISIBLE){
            binding.saveButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the day detail page redraws the timelines, since the day may have been
        // edited. Result code 100 also reveals the save button.
        if(requestCode ==32){
            if(resultCode ==100){
                binding.saveButton.setVisibility(View.VISIBLE);
            }
            refreshTimelines();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
