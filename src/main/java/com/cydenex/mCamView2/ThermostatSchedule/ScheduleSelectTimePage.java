/*
 * Lets the user pick a start and end time, a house mode and, for the custom mode, a temperature
 * for one thermostat schedule slot. All choices are held in a RoomScheduleSelectTimeViewModel and
 * shown through a data binding. onCreate seeds default times when not in edit mode, wires every
 * button and draws the first text. Later edits go through the view model setters and are redrawn
 * by updateTimeText, updateTemperatureText and updateModeVisibility. The save button is made
 * visible when a time or custom temperature changes or when the view model's save event fires, and
 * a save tap runs three checks before savePoint.
 */
package com.cydenex.mCamView2.ThermostatSchedule;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.RoomScheduleSelectTimeViewModel;

import java.util.Date;

import unnamed.DataBindingUtil;
import unnamed.DialogBuilder;
import unnamed.ScheduleSelectTimeLayoutBinding;
import unnamed.TimeSelectDialog;
import unnamed.TimeSelectType;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;

public class ScheduleSelectTimePage extends FragmentActivity {

    /**
     * Holds the slot being edited (times, house mode, temperature, schedule); it is obtained in
     * onCreate, so every other method needs onCreate to have run first.
     */
    public RoomScheduleSelectTimeViewModel viewModel;

    /**
     * Views of schedule_select_time_layout; set in onCreate before any listener or update method
     * touches it.
     */
    public ScheduleSelectTimeLayoutBinding binding;

    /**
     * Opens an hour-and-minute picker seeded with the given time; on confirm, it writes the picked
     * hour and minute into the start fields or the end fields, depending on isStart.
     */
    public final void showTimePicker(boolean isStart, int hour, int min) {
        String message = isStart ? getResources().getString(R.string.select_start_time) : getResources().getString(R.string.select_end_time);
        TimeSelectDialog builder = new TimeSelectDialog(this);
        // The date part is fixed and plays no role; with TYPE_HM only the hour and minute seed the
        // picker.
        builder.initialDate = new Date(2018, 3, 20, hour, min);
        builder.title = message;
        builder.confirmText = getResources().getString(R.string.ok);
        builder.cancelText = getResources().getString(R.string.cancel);
        builder.type = TimeSelectType.TYPE_HM;
        builder.timeFormat = "HH:mm";
        builder.cancelListener = null;
        // Each field is written only if it differs, so confirming an unchanged time leaves the
        // save button as it was; picking 08:30 when the start is 08:00 changes only the minute and
        // reveals the button.
        builder.onTimeSelectListener = date -> {

            if (isStart) {
                if (viewModel.getStartHour() != date.getHours()) {
                    viewModel.setStartHour(date.getHours());
                    binding.saveButton.setVisibility(View.VISIBLE);
                }

                if (viewModel.getStartMin() != date.getMinutes()) {
                    viewModel.setStartMin(date.getMinutes());
                    binding.saveButton.setVisibility(View.VISIBLE);
                }

            } else {
                if (viewModel.getEndHour() != date.getHours()) {
                    viewModel.setEndHour(date.getHours());
                    binding.saveButton.setVisibility(View.VISIBLE);
                }

                if (viewModel.getEndMin() != date.getMinutes()) {
                    viewModel.setEndMin(date.getMinutes());
                    binding.saveButton.setVisibility(View.VISIBLE);
                }
            }
            // Runs after every confirm, changed or not, so the labels always match the view model.
            updateTimeText();
        };
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ScheduleSelectTimeLayoutBinding) DataBindingUtil.setContentView(this, R.layout.schedule_select_time_layout);

        viewModel = ViewModelProviders.of(this).get(RoomScheduleSelectTimeViewModel.class);

        // Edit mode keeps the times the view model already holds and only changes the title; any
        // other mode derives default times from the current local clock.
        if (viewModel.getMode() == RoomScheduleSelectTimeViewModel.SelectTimeMode.EDITMODE) {

            binding.titleText.setText(R.string.edit_time_slot);

        } else {
            Date nowDate = new Date();
            viewModel.setStartHour(nowDate.getHours());
            viewModel.setStartMin(nowDate.getMinutes());

            // Snap the start minute to a quarter-hour mark and place the end a quarter hour later
            if (viewModel.getStartMin() > 0 && viewModel.getStartMin() <=15) {
                // Worked cases: 10:07 becomes 10:15, 10:30 stays 10:30, 10:52 becomes 10:45
                // because the 46–59 branch also uses 45, and 10:00 takes the final else and stays
                // at 0.
                viewModel.setStartMin(15);
            } else if (viewModel.getStartMin() > 15 && viewModel.getStartMin() <= 30) {
                viewModel.setStartMin(30);
            } else if (viewModel.getStartMin() > 30 && viewModel.getStartMin() <= 45) {
                viewModel.setStartMin(45);
            } else if (viewModel.getStartMin() > 45 && viewModel.getStartMin() <= 59){
                viewModel.setStartMin(45);
            } else {
                viewModel.setStartMin(0);
            }

            // The end starts in the same hour; only a start minute of 45 moves it to the next hour
            // below.
            viewModel.setEndHour(viewModel.getStartHour());

            // The start minute is now 0, 15, 30 or 45, so the end lands on the next quarter: 10:00
            // gives 10:15, 10:15 gives 10:30, 10:30 gives 10:45.
            if (viewModel.getStartMin() >= 0 && viewModel.getStartMin() < 15) {
                viewModel.setEndMin(15);
            } else if (viewModel.getStartMin() >= 15 && viewModel.getStartMin() < 30) {
                viewModel.setEndMin(30);
            } else if (viewModel.getStartMin() >= 30 && viewModel.getStartMin() < 45) {
                viewModel.setEndMin(45);
            } else if (viewModel.getStartMin() >= 45 && viewModel.getStartMin() <= 59) {
                // A :45 start ends at the top of the next hour, e.g. 10:45 gives 11:00; the hour
                // is simply incremented, so 23:45 gives an end hour of 24.
                viewModel.setEndHour(viewModel.getStartHour() + 1);
                viewModel.setEndMin(0);
            } else {
                viewModel.setEndMin(0);
            }
        }

        binding.backButton.setOnClickListener(view -> ScheduleSelectTimePage.this.finish());

        // Checks run in a fixed order (range, then house mode, then time), only the first failure
        // is reported, and savePoint is called only when all three pass.
        binding.saveButton.setOnClickListener(view -> {
            if (viewModel.isRangeValid()) {
                if (viewModel.isHouseModeValid()) {
                    if (viewModel.isTimeValid()) {
                        viewModel.savePoint();
                    } else {
                        // Each failure dialog is non-cancelable with only an OK button whose
                        // listener does nothing, so tapping it just dismisses the dialog.
                        DialogBuilder dialogBuilder = new DialogBuilder(ScheduleSelectTimePage.this);
                        dialogBuilder.setTitle(R.string.schedule_data_out_of_range_title);
                        dialogBuilder.setMessage(R.string.schedule_data_out_of_range);
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.hideCancelButton();
                        dialogBuilder.setPositiveButton(R.string.ok, (dialog, bbuttonClicked) -> { });
                        dialogBuilder.create();
                        dialogBuilder.show();
                    }
                } else {
                    DialogBuilder dialogBuilder = new DialogBuilder(ScheduleSelectTimePage.this);
                    dialogBuilder.setTitle(R.string.error);
                    dialogBuilder.setMessage(R.string.not_select_thermostat_mode);
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setPositiveButton(R.string.ok, (dialog, bbuttonClicked) -> { });
                    dialogBuilder.hideCancelButton();
                    dialogBuilder.create();
                    dialogBuilder.show();
                }
            } else {
                DialogBuilder dialogBuilder = new DialogBuilder(ScheduleSelectTimePage.this);
                dialogBuilder.setTitle(R.string.error);
                dialogBuilder.setMessage(R.string.schedule_schedule_time_error);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setPositiveButton(R.string.ok, (dialog, bbuttonClicked) -> { });
                dialogBuilder.hideCancelButton();
                dialogBuilder.create();
                dialogBuilder.show();
            }
        });

        binding.startTimeLayout.setOnClickListener(view -> showTimePicker(true, viewModel.getStartHour(), viewModel.getStartMin()));

        binding.endTimeLayout.setOnClickListener(view -> showTimePicker(false, viewModel.getEndHour(), viewModel.getEndMin()));

        // House modes are passed as the codes 1, 2, 4 and 8, with 255 for the custom mode;
        // describeMode, updateModeVisibility and the list rows use the same codes.
        binding.homeModeLayout.setOnClickListener(view -> viewModel.setHouseMode(1));

        binding.sleepModeLayout.setOnClickListener(view -> viewModel.setHouseMode(2));

        binding.awayModeLayout.setOnClickListener(view -> viewModel.setHouseMode(4));

        binding.wakeModeLayout.setOnClickListener(view -> viewModel.setHouseMode(8));

        binding.customModeLayout.setOnClickListener(view -> viewModel.setHouseMode(255));

        // The save button is revealed only in custom mode (0xFF), because preset modes show their
        // temperature from the schedule's per-mode bytes rather than from the view model's
        // temperature.
        binding.temperatureUpButton.setOnClickListener(view -> {

            viewModel.increaseTemperature();
            updateTemperatureText();
            if (viewModel.getHouseMode() == 0xFF) {
                binding.saveButton.setVisibility(View.VISIBLE);
            }
        });

        binding.temperatureDownButton.setOnClickListener(view -> {

            viewModel.decreaseTemperature();
            // If the decrease drops below 10 for Celsius or 50 for Fahrenheit,
            // updateTemperatureText replaces the value with 24 or 75 before showing it.
            updateTemperatureText();
            if (viewModel.getHouseMode() == 0xFF) {
                binding.saveButton.setVisibility(View.VISIBLE);
            }
        });

        updateTimeText();
        // Each preset label shows that mode's temperature from the schedule, e.g. "[20°C]" for a
        // stored 20 in Celsius.
        binding.homeModeTemperatureText.setText(describeMode(1));
        binding.sleepModeTemperatureText.setText(describeMode(2));
        binding.awayModeTemperatureText.setText(describeMode(4));
        binding.wakeModeTemperatureText.setText(describeMode(8));
        updateModeVisibility();
        updateTemperatureText();

        // The mode click listeners only call setHouseMode; the check marks are redrawn here, when
        // the view model's save event fires.
        viewModel.getSaveEvent().observe(this, unused -> {
            binding.saveButton.setVisibility(View.VISIBLE);
            updateModeVisibility();
        });

        // Reports RESULT_OK to the calling screen and closes this page.
        viewModel.getDoneEvent().observe(this, unused -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * Builds a temperature label for a mode code: codes 1, 2, 4 and 8 read bytes 0 to 3 of the
     * schedule's house-mode array and get the "[" and "]" pieces, so mode 2 with byte 20 in
     * Celsius gives "[20°C]"; code 255 gets no brackets, and any other code gets just the unit in
     * brackets.
     */
    public final String describeMode(int desiredMode) {
        byte[] bytes = viewModel.getSchedule().getHouseMode();
        String desc = "";

        if (desiredMode != 0xFF) {
            desc = ViewHelper.joinStrings(desc, "[");
        }

        switch (desiredMode) {
            case 1:
                // The & 0xFF mask reads the signed byte as 0–255, so a stored 0xC8 shows as 200
                // rather than -56.
                desc = ViewHelper.appendIntToBuilder(bytes[0] & 0xFF, ViewHelper.newBuilderFrom(desc));
                break;
            case 2:
                desc = ViewHelper.appendIntToBuilder(bytes[1] & 0xFF, ViewHelper.newBuilderFrom(desc));
                break;
            case 4:
                desc = ViewHelper.appendIntToBuilder(bytes[2] & 0xFF, ViewHelper.newBuilderFrom(desc));
                break;
            case 8:
                desc = ViewHelper.appendIntToBuilder(bytes[3] & 0xFF, ViewHelper.newBuilderFrom(desc));
                break;
            case 0xFF:
                // In add mode the custom case also writes a starting temperature into the view
                // model: 10 for Celsius (scale 0), otherwise 50, the same floors that
                // updateTemperatureText checks.
                if (viewModel.getMode() == RoomScheduleSelectTimeViewModel.SelectTimeMode.ADDMODE) {
                    if (viewModel.getSchedule().getTemperatureScale() == 0) {
                        viewModel.setTemperature(10);
                        desc = ViewHelper.newBuilderFrom(desc).append("10").toString();
                    } else {
                        viewModel.setTemperature(50);
                        desc = ViewHelper.newBuilderFrom(desc).append("50").toString();
                    }
                } else {
                    desc = ViewHelper.newBuilderFrom(desc).append(String.valueOf(viewModel.getTemperature())).toString();
                }
                break;
        }

        // Scale 0 means Celsius; any other value is shown as Fahrenheit.
        if (viewModel.getSchedule().getTemperatureScale() == 0) {
            desc = ViewHelper.newBuilderFrom(desc).append("\u00B0C").toString();
        } else {
            desc = ViewHelper.newBuilderFrom(desc).append("\u00B0F").toString();
        }

        if (desiredMode != 0xFF) {
            desc = ViewHelper.joinStrings(desc, "]");
        }

        return desc;
    }

    /**
     * Shows the custom temperature with its unit, first replacing a value under the floor (10 °C
     * or 50 °F) with 24 °C or 75 °F; 0 in Celsius becomes "24°C", while 10 is kept.
     */
    public final void updateTemperatureText() {
        if (viewModel.getSchedule().getTemperatureScale() == 0) {
            if (viewModel.getTemperature() < 10) {
                viewModel.setTemperature(24);
            }
            binding.customTemperatureText.setText(new StringBuilder().append(String.valueOf(viewModel.getTemperature())).append("\u00B0C").toString());
        } else {
            if (viewModel.getTemperature() < 50) {
                viewModel.setTemperature(75);
            }
            binding.customTemperatureText.setText(new StringBuilder().append(String.valueOf(viewModel.getTemperature())).append("\u00B0F").toString());
        }
    }

    /**
     * Formats start and end as zero-padded hours and minutes, e.g. hour 9 and minute 5 give
     * "09:05"; the hour is printed as stored, so an end hour of 24 shows "24:00".
     */
    public final void updateTimeText() {
        String hour;

        if (viewModel.getStartHour() < 10) {
            hour = ViewHelper.newBuilderFrom("").append("0").append(String.valueOf(viewModel.getStartHour())).append(":").toString();
        } else {
            hour = ViewHelper.newBuilderFrom("").append(String.valueOf(viewModel.getStartHour())).append(":").toString();
        }

        if (viewModel.getStartMin() < 10) {
            hour = ViewHelper.newBuilderFrom(hour).append("0").append(String.valueOf(viewModel.getStartMin())).toString();
        } else {
            hour = ViewHelper.newBuilderFrom(hour).append(String.valueOf(viewModel.getStartMin())).toString();
        }

        binding.startTimeText.setText(hour);

        if (viewModel.getEndHour() < 10) {
            hour = ViewHelper.newBuilderFrom("").append("0").append(String.valueOf(viewModel.getEndHour())).append(":").toString();
        } else {
            hour = ViewHelper.newBuilderFrom("").append(String.valueOf(viewModel.getEndHour())).append(":").toString();
        }

        if (viewModel.getEndMin() < 10) {
            hour = ViewHelper.newBuilderFrom(hour).append("0").append(String.valueOf(viewModel.getEndMin())).toString();
        } else {
            hour = ViewHelper.newBuilderFrom(hour).append(String.valueOf(viewModel.getEndMin())).toString();
        }

        binding.endTimeText.setText(hour);
    }

    /**
     * Shows the one check mark that matches the current house mode, or none for a code outside 1,
     * 2, 4, 8 and 255.
     */
    public final void updateModeVisibility() {
        switch (viewModel.getHouseMode()) {
            case 1:
                binding.homeModeCheck.setVisibility(View.VISIBLE);
                binding.sleepModeCheck.setVisibility(View.INVISIBLE);
                binding.awayModeCheck.setVisibility(View.INVISIBLE);
                binding.wakeModeCheck.setVisibility(View.INVISIBLE);
                break;
            case 2:
                binding.homeModeCheck.setVisibility(View.INVISIBLE);
                binding.sleepModeCheck.setVisibility(View.VISIBLE);
                binding.awayModeCheck.setVisibility(View.INVISIBLE);
                binding.wakeModeCheck.setVisibility(View.INVISIBLE);
                break;
            case 4:
                binding.homeModeCheck.setVisibility(View.INVISIBLE);
                binding.sleepModeCheck.setVisibility(View.INVISIBLE);
                binding.awayModeCheck.setVisibility(View.VISIBLE);
                binding.wakeModeCheck.setVisibility(View.INVISIBLE);
                break;
            case 8:
                binding.homeModeCheck.setVisibility(View.INVISIBLE);
                binding.sleepModeCheck.setVisibility(View.INVISIBLE);
                binding.awayModeCheck.setVisibility(View.INVISIBLE);
                binding.wakeModeCheck.setVisibility(View.VISIBLE);
                break;
            case 0xFF:
                binding.homeModeCheck.setVisibility(View.INVISIBLE);
                binding.sleepModeCheck.setVisibility(View.INVISIBLE);
                binding.awayModeCheck.setVisibility(View.INVISIBLE);
                binding.wakeModeCheck.setVisibility(View.INVISIBLE);
                binding.customModeCheck.setVisibility(View.VISIBLE);
                // Returns early so that the custom check set visible here is not hidden by the
                // line after the switch, which every other case reaches.
                return;
            default:
                binding.homeModeCheck.setVisibility(View.INVISIBLE);
                binding.sleepModeCheck.setVisibility(View.INVISIBLE);
                binding.awayModeCheck.setVisibility(View.INVISIBLE);
                binding.wakeModeCheck.setVisibility(View.INVISIBLE);
                break;
        }

        binding.customModeCheck.setVisibility(View.INVISIBLE);
    }
}
