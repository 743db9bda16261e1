/*
 * Shows and edits one user account of a device (name, authority, schedule and controlled devices),
 * holding the values in a UserDetailActivityViewModel bound to the layout. onCreate wires the
 * buttons and view-model events, then fills the screen through updateScheduleText,
 * updateAuthorityText and updateDeviceList. Schedule times are kept as start and end seconds.
 * formatSchedule turns them into GMT text, and setScheduleTimes parses the text returned by
 * DateRangeSelectActivity (request code 11) back into seconds. Any change makes the save button
 * visible, which serves as the unsaved-changes marker; leaving while it is visible asks for
 * confirmation, and resultEvent either finishes with RESULT_OK or shows an error dialog.
 */
package com.cydenex.mCamView2.UserManagement;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.UserDetailActivityViewModel;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import unnamed.DataBindingUtil;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.UserDetailBinding;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;

public class UserDetailActivity extends FragmentActivity {

    /**
     * Generated binding for activity_user_detail, assigned in onCreate; every other method reads
     * it, so none may run before onCreate.
     */
    public UserDetailBinding binding;

    /**
     * Obtained through ViewModelProviders, so the edited values live in the view model rather than
     * in the views, and the update methods redraw from it.
     */
    public UserDetailActivityViewModel viewModel;
    /**
     * Number of supported devices in the picker most recently built by showDevicePicker; its OK
     * handler walks the checkboxes up to this count.
     */
    public int deviceCount;

    /**
     * Pair of formatted start and end texts produced by formatSchedule; either field is null when
     * the schedule method has no time format.
     */
    public class TimeRange {
        public String start;
        public String end;

        public TimeRange(String start, String end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Inputs are seconds since the epoch, scaled to milliseconds for Date. Methods 1 and 2 keep
     * only the clock time, and method 4 keeps the date as well. Any other method leaves both texts
     * null. Example, method 1 with 1201852800 and 1201885200 gives "08:00" and "17:00"; with
     * method 4 the same values give "2008/02/01 08:00" and "2008/02/01 17:00".
     */
    public TimeRange formatSchedule(int function, long start_time_set, long end_time_set) {
        // The multiplication is done on long, so seconds up to the int range scale without
        // overflow.
        start_time_set *= 1000;
        end_time_set *= 1000;

        String convertEpochDate = "convertEpochDate: start_time_set = " + start_time_set + ", end_time_set = " + end_time_set;

        String start_time = null;
        String end_time = null;
        DateFormat sdf;
        switch (function) {
            case 1:
                sdf = new SimpleDateFormat("HH:mm");
                // GMT here matches the UTC used for parsing in setScheduleTimes, so a time
                // formatted and parsed back keeps the same seconds regardless of the phone's zone.
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                end_time = sdf.format(new Date(end_time_set));
                start_time = sdf.format(new Date(start_time_set));
                break;
            case 2:
                sdf = new SimpleDateFormat("HH:mm");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                end_time = sdf.format(new Date(end_time_set));
                start_time = sdf.format(new Date(start_time_set));
                break;
            case 4:
                sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                end_time = sdf.format(new Date(end_time_set));
                start_time = sdf.format(new Date(start_time_set));
        }

        String scheduleTime = start_time + " - " + end_time;

        return new TimeRange(start_time, end_time);
    }

    /**
     * Maps each named validation result to its own message. A result matching none of them falls
     * back to the generic add-failure text, or to the update-failure text in EDIT mode. The
     * dialog's only button has no action, so the activity stays open for correction.
     */
    public final void showError(UserDetailActivityViewModel.ValidationResult result) {

        String message = getResources().getString(R.string.add_user_account_failed);
        if (result == UserDetailActivityViewModel.ValidationResult.NULLNAME) {
            message = getResources().getString(R.string.user_name_null);
        } else if (result == UserDetailActivityViewModel.ValidationResult.LONGNAME) {
            message = getResources().getString(R.string.user_name_too_long);
        } else if (result == UserDetailActivityViewModel.ValidationResult.NULLPW) {
            message = getResources().getString(R.string.user_password_null);
        } else if (result == UserDetailActivityViewModel.ValidationResult.LONGPW) {
            message = getResources().getString(R.string.user_password_too_long);
        } else if (result == UserDetailActivityViewModel.ValidationResult.NULLUSERCODE) {
            message = getResources().getString(R.string.user_code_null);
        } else if (result == UserDetailActivityViewModel.ValidationResult.LESSUSERCODE) {
            message = getResources().getString(R.string.user_code_less);
        } else if (result == UserDetailActivityViewModel.ValidationResult.SAMENAME) {
            message = getResources().getString(R.string.username_cannot_be_the_same);
        } else if (viewModel.getMode() == UserDetailActivityViewModel.EditMode.EDIT) {
            message = getResources().getString(R.string.update_user_account_failed);
        }

        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(R.string.error);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, null);
        builder.create();
        builder.show();
    }

    /**
     * timeSet has the form "start-end". For methods 1 and 2 each side is a clock time, so the
     * fixed date 2008/02/01 is prefixed to make it parseable. For method 4 each side is already
     * "yyyy/MM/dd HH:mm", and because dates use "/" the single "-" still separates start from end.
     * Example, method 1 with "08:00-17:00" stores 1201852800 and 1201885200 seconds.
     */
    public void setScheduleTimes(String timeSet, int behavior_sel) {
        String getData1 = null;
        String getData2 = null;
        switch (behavior_sel) {
            case 1:
                // The text needs at least two parts after splitting; index 1 is read, so a string
                // without "-" throws here.
                String times_zero[] = timeSet.split("-");
                for (int array = 0; array < times_zero.length; array++) {
                    getData1 = ViewHelper.newBuilderFrom("2008/02/01 ").append(times_zero[0]).toString();
                    getData2 = ViewHelper.newBuilderFrom("2008/02/01 ").append(times_zero[1]).toString();
                }
                break;
            case 2:
                String times_zero_two[] = timeSet.split("-");
                for (int array = 0; array < times_zero_two.length; array++) {
                    getData1 = ViewHelper.newBuilderFrom("2008/02/01 ").append(times_zero_two[0]).toString();
                    getData2 = ViewHelper.newBuilderFrom("2008/02/01 ").append(times_zero_two[1]).toString();
                }
                break;
            case 4:
                String times[] = timeSet.split("-");
                for (int array = 0; array < times.length; array++) {
                    getData1 = times[0];
                    getData2 = times[1];
                }
                break;
        }

        // Parsed in UTC to mirror the GMT formatting in formatSchedule, so the stored seconds
        // round-trip to the same text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd kk:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d = null;
        Date d2 = null;
        try {
            d = sdf.parse(getData1);
            d2 = sdf.parse(getData2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long check5 = d.getTime();
        // Milliseconds to seconds, the unit the view model stores and formatSchedule expects.
        check5 /= 1000;

        long check6 = d2.getTime();
        check6 /= 1000;

        long longTime = TimeUnit.MILLISECONDS.toMicros(check5);
        long longTime2 = TimeUnit.MILLISECONDS.toMicros(check6);

        String micro = String.valueOf(check5);
        String micro2 = String.valueOf(check6);
        // Narrowed to int through its string form, which throws NumberFormatException for seconds
        // past the int range.
        int start = Integer.valueOf(micro);
        int end = Integer.valueOf(micro2);

        viewModel.setStartTime(start);
        viewModel.setEndTime(end);
    }

    /**
     * Only methods 1, 2, 4 and 8 change the text, and any other value leaves scheduleText as it
     * was. Methods 1 and 2 show a header line followed by the start and end clock times, and
     * method 4 shows a header with the full start and end dates. Example, method 1 with 1201852800
     * and 1201885200 shows the every-day header, then 08:00 and 17:00 joined by "~".
     */
    public final void updateScheduleText() {
        if (viewModel.getScheduleMethod() == 1 || viewModel.getScheduleMethod() == 2 || viewModel.getScheduleMethod() == 4) {
            int function = viewModel.getScheduleMethod();

            long start_time_set = viewModel.getStartTime();
            long end_time_set = viewModel.getEndTime();

            Resources res = binding.getRoot().getContext().getResources();

            if (function == 8) {
                binding.scheduleText.setText(res.getString(R.string.scene_when_always));
            } else if (function == 1) {

                // The method has already been limited to 1, 2 or 4 by the outer check, so
                // formatSchedule returns non-null texts here.
                TimeRange time = formatSchedule(function, start_time_set, end_time_set);

                String cutFrez = res.getString(R.string.schedule_schedule_every_day) + "\n";

                String timezone = ViewHelper.appendTwoStringsBuild(new StringBuilder(), time.start, "~");
                String timezone_zero = time.end;

                binding.scheduleText.setText(cutFrez + timezone + timezone_zero);
            } else if (function == 2) {

                TimeRange time = formatSchedule(function, start_time_set, end_time_set);
                String cutFrez2 = res.getString(R.string.schedule_schedule_every_week) + "\n";

                String timezone = ViewHelper.appendTwoStringsBuild(new StringBuilder(), time.start, "~");
                String timezone_zero = time.end;

                binding.scheduleText.setText(cutFrez2 + timezone + timezone_zero);
            } else if (function == 4) {
                TimeRange time = formatSchedule(function, start_time_set, end_time_set);

                String cutFrez4 = res.getString(R.string.schedule_schedule_fixed_time) + "\n";

                String timezone = ViewHelper.appendTwoStringsBuild(new StringBuilder(), time.start, "\n");
                String timezone_zero = time.end;

                binding.scheduleText.setText(cutFrez4 + timezone + timezone_zero);
            }
        } else if (viewModel.getScheduleMethod() == 8) {
            binding.scheduleText.setText(R.string.scene_when_always);
        }
    }

    /**
     * Treats the user as having devices when any byte of the node-id array is nonzero. In that
     * case it draws one row per node name from the view model; otherwise it shows the no-device
     * text. The first row uses one layout and every later row another.
     */
    public final void updateDeviceList() {
        boolean hasChecked = false;
        byte[] userNodeIds = viewModel.getUserCodeNodeIds();
        for (int b : userNodeIds) {
            // Iterating a byte array into an int sign-extends, so the 0xFF mask makes node ids
            // from 128 to 255 count as positive instead of negative.
            if ((b & 0xFF) > 0) {
                hasChecked = true;
                break;
            }
        }

        // Old rows are removed first, so calling this again after the picker's OK rebuilds the
        // list instead of appending duplicates.
        binding.deviceListLayout.removeAllViews();
        if (hasChecked) {
            binding.noDeviceText.setVisibility(View.INVISIBLE);
            ArrayList<String> userCodeNodeNames = viewModel.getUserCodeNodeNames();
            int count = 0;
            LayoutInflater inflater = LayoutInflater.from(this);
            for (String name : userCodeNodeNames) {
                View itemBindingView;
                if (count > 0) {
                    itemBindingView = inflater.inflate(R.layout.user_controlled_device_itme_two, null);
                } else {
                    itemBindingView = inflater.inflate(R.layout.user_controlled_device_itme, null);
                }
                ((TextView) itemBindingView.findViewById(R.id.device_name)).setText(name);
                boolean isAdd = viewModel.getMode() == UserDetailActivityViewModel.EditMode.ADD;
                // New users have no device state yet, so the status view is hidden. A name whose
                // state is neither ENABLE nor DISABLE keeps the layout's default visibility.
                if (isAdd) {
                    itemBindingView.findViewById(R.id.device_status).setVisibility(View.INVISIBLE);
                } else if (viewModel.getNodeStateByName(name) == UserDetailActivityViewModel.NodeState.ENABLE) {
                    itemBindingView.findViewById(R.id.device_status).setVisibility(View.VISIBLE);
                    itemBindingView.findViewById(R.id.device_status).setBackgroundResource(R.drawable.btn_active);
                } else if (viewModel.getNodeStateByName(name) == UserDetailActivityViewModel.NodeState.DISABLE) {
                    itemBindingView.findViewById(R.id.device_status).setVisibility(View.VISIBLE);
                    itemBindingView.findViewById(R.id.device_status).setBackgroundResource(R.drawable.btn_active_non);
                }

                binding.deviceListLayout.addView(itemBindingView);
                count++;
            }
        } else {
            binding.noDeviceText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In ADD mode, refuses a user name equal to the device's saved account name. A null name is
     * compared as "". In any other mode, the account's record is set anew (an update, entry 263).
     */
    public final void saveUser() {

        if (viewModel.getMode() == UserDetailActivityViewModel.EditMode.ADD) {

            // String.equals is case-sensitive, so a name that differs from the saved account only
            // in letter case passes this check.
            String save_account = viewModel.getCameraInfo().getSave_account();
            String name = viewModel.getUserName();

            if (name == null) name = "";
            if (save_account.equals(name)) {
                showError(UserDetailActivityViewModel.ValidationResult.SAMENAME);
            } else {

                viewModel.addUserAccount();
            }
        } else {
            viewModel.deleteUserAccount();
        }
    }

    /**
     * authority combines bit 1 for video with one role value, 2 for settings, 4 for control or 8
     * for hotkey (as built by the dialog in onCreate). Dividing by 2 drops the video bit, leaving
     * 1, 2 or 4 to pick the role text; any other quotient adds no role. An odd value adds the
     * video text. Example: 5 gives 5/2=2 for control, and 5%2=1 for video, so the text reads
     * "control / video".
     */
    public final void updateAuthorityText() {
        String permission = "";
        String video = "";

        switch (viewModel.getAuthority() / 2) {
            case 1:
                permission = ViewHelper.newBuilderFrom(permission).append(getResources().getString(R.string.action_settings)).toString();
                break;
            case 2:
                permission = ViewHelper.newBuilderFrom(permission).append(getResources().getString(R.string.user_management_control)).toString();
                break;
            case 4:
                permission = ViewHelper.newBuilderFrom(permission).append(getResources().getString(R.string.hotkey)).toString();
                break;
        }

        if (viewModel.getAuthority() % 2 == 1) {

            // With authority 1 there is no role text to separate from, so video text stands alone;
            // otherwise the role text gets " / " before video is appended.
            if (viewModel.getAuthority() == 1) {
                video = "";
            } else {
                video = ViewHelper.newBuilderFrom(permission).append(" / ").toString();
            }
            permission = ViewHelper.newBuilderFrom(video).append(getResources().getString(R.string.vsettings_video)).toString();
        }

        // Zero means no rights, so the hint replaces the text. setSelected(true) is what lets a
        // marquee-ellipsized TextView scroll a long permission string.
        if (viewModel.getAuthority() > 0) {

            binding.authorityHint.setVisibility(View.INVISIBLE);
            binding.authorityText.setText(permission);
            binding.authorityText.setSelected(true);
        } else {
            binding.authorityHint.setVisibility(View.VISIBLE);
            binding.authorityText.setText("");
        }
    }

    /**
     * Builds the dialog but does not show it; the caller calls show(). It adds one checkbox per
     * supported device, pre-checking those whose node id the user already holds; in EDIT mode a
     * checked box also shows the enabled or not-enabled state. With no supported devices it
     * returns a message dialog with only OK instead of the list.
     */
    public DialogBuilder showDevicePicker() {

        // The copy fixes the order and size that the checkbox array and the OK handler both index
        // by.
        ArrayList<DeviceInfo> supportedDevices = new ArrayList<>(viewModel.getSupportedDevices());
        deviceCount = supportedDevices.size();

        View rootView = LayoutInflater.from(UserDetailActivity.this).inflate(R.layout.zwave_room_edit_settings_page, null);
        LinearLayout scroll_layout = rootView.findViewById(R.id.scroll_layout);

        CheckBox[] boxes = new CheckBox[deviceCount];
        for (int i = 0; i < deviceCount; i++) {

            boxes[i] = new CheckBox(UserDetailActivity.this);
            String name = supportedDevices.get(i).getNode_name();
            boxes[i].setText(name);
            boxes[i].setTextColor(Color.BLACK);

            if (viewModel.containsNodeId(supportedDevices.get(i).getNode_id())) {
                boxes[i].setChecked(true);

                if (viewModel.getMode() == UserDetailActivityViewModel.EditMode.EDIT) {
                    UserDetailActivityViewModel.NodeState state = viewModel.getNodeStateById(supportedDevices.get(i).getNode_id());
                    if (state == UserDetailActivityViewModel.NodeState.ENABLE) {
                        boxes[i].setText(ViewHelper.newBuilderAppendPair(name, " (").append(getResources().getString(R.string.user_device_status_enabled)).append(")").toString());
                    } else if (state == UserDetailActivityViewModel.NodeState.DISABLE) {
                        boxes[i].setText(ViewHelper.newBuilderAppendPair(name, " (").append(getResources().getString(R.string.user_device_status_not_enabled)).append(")").toString());
                    }
                }
            }
            scroll_layout.addView(boxes[i]);
        }

        if (deviceCount == 0) {
            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitleText(getResources().getString(R.string.user_management_no_device_can_control));
            builder.hideCancelButton();
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            });
            builder.create();
            return builder;

        } else {

            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitleText(getResources().getString(R.string.select_control_device_title));
            builder.setView(rootView);
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            });
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                ArrayList<Integer> selectedIds = new ArrayList<>();
                // Index i means the same device in boxes and supportedDevices because both were
                // filled in one loop in the same order, so checked boxes map straight to node ids.
                for (int i = 0; i < deviceCount; i++) {
                    if (boxes[i].isChecked()) {
                        selectedIds.add(supportedDevices.get(i).getNode_id());
                    }
                }

                // Both setters receive the same list of checked ids, in supported-device order.
                // The device list is redrawn right after, since it reads the view model.
                viewModel.setTotalUserCodeNodes(selectedIds);
                viewModel.setUserCodeNodes(selectedIds);

                updateDeviceList();
            });
            builder.create();
            return builder;
        }
    }

    /**
     * Asked when leaving with unsaved changes. OK saves through saveUser, and the activity then
     * closes or shows an error via resultEvent. Cancel drops the changes and still closes with
     * RESULT_OK. setCancelable(false) forces one of the two choices.
     */
    public final void showSaveConfirmDialog() {
        String message = getResources().getString(R.string.ask_add_user_account);
        if (viewModel.getMode() == UserDetailActivityViewModel.EditMode.EDIT) {
            message = getResources().getString(R.string.ask_update_user_account);
        }

        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitleText(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            saveUser();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            setResult(RESULT_OK);
            finish();
        });
        builder.hideCancelButton();
        builder.create();
        builder.show();
    }

    /**
     * Handles only request code 11, which the schedule button uses for DateRangeSelectActivity,
     * and only when the result is RESULT_OK. The time text is read from the extra that matches the
     * returned method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            String getFunction_time = "";
            int weekday_flag_state_value = 0;
            int function = data.getIntExtra("schedule_method_value", 0);
            // A missing or zero method extra is treated as 4, the fixed-time schedule.
            if (function == 0) {
                function = 4;
            }
            switch (function) {
                case 1:
                    getFunction_time = data.getStringExtra("every_day_time_show");
                    break;
                case 2:
                    getFunction_time = data.getStringExtra("every_week_time_show");
                    // The weekday flag is read only for the weekly method, defaulting to -1 if
                    // absent; every other method stores 0, so an earlier weekly choice does not
                    // linger.
                    int sundayFlag = data.getIntExtra( "weekday_flag_return_v", -1 );
                    weekday_flag_state_value = sundayFlag;
                    break;
                case 4:
                    getFunction_time = data.getStringExtra("fixed_time_show");
                    break;
                default :
                    // Covers method 8 and unknown values; for 8 this text is never parsed because
                    // of the check below.
                    getFunction_time = "0-0";
            }
            viewModel.setScheduleMethod(function);
            viewModel.setWeekdayFlag(weekday_flag_state_value);
            // Showing the save button records that there are unsaved changes, which the back
            // handling checks.
            binding.saveButton.setVisibility(View.VISIBLE);
            if (function != 8) {
                setScheduleTimes(getFunction_time, function);
            }
            updateScheduleText();
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back button in onCreate: ask before discarding unsaved changes,
        // otherwise close with RESULT_OK.
        if (binding.saveButton.getVisibility() == View.VISIBLE) {
            showSaveConfirmDialog();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding and view model are set up first because every listener and the update calls at
        // the end of onCreate use them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_detail);
        viewModel = ViewModelProviders.of(this).get(UserDetailActivityViewModel.class);
        binding.setViewModel(viewModel);

        Typeface font = FontLoader.loadTypeface(getAssets());
        ZwaveShareData.instance().setFont(binding.fontView, font);

        if (viewModel.getMode() == UserDetailActivityViewModel.EditMode.ADD) {
            binding.titleText.setText(R.string.user_management_add_user);
        } else {
            binding.titleText.setText(R.string.user_management_edit_user);
        }


        // The edit-only block appears only when the device's function bits report authority
        // support and an existing user is being edited.
        if (FunctionBitsUtil.hasAuthorityFunction(viewModel.getCameraInfo().getFunction_bits()) && viewModel.getMode() == UserDetailActivityViewModel.EditMode.EDIT
                ) {
            binding.editOnlyBlock.setVisibility(View.VISIBLE);
        }
        viewModel.submitEvent.observe(this, v -> {

            // 255 marks an administrator; the dialog just states that, and the authority cannot be
            // changed here.
            if (viewModel.getAuthority() == 255) {

                DialogBuilder builder = new DialogBuilder(this);
                builder.setTitle(R.string.user_management_authority_admin);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, null);
                builder.hideCancelButton();
                builder.create();
                builder.show();
            } else {
                View permissionView = LayoutInflater.from(this).inflate(R.layout.user_authority_dialog_layout, null);
                RadioGroup rg = permissionView.findViewById(R.id.radioGroup);
                CheckBox videoCheckbox = permissionView.findViewById(R.id.checkVideo);

                // authority: bit 0 = video, then 2 = settings, 4 = control, 8 = hotkey
                if (viewModel.getAuthority() % 2 == 1) {
                    videoCheckbox.setChecked(true);
                }
                // Same halving as updateAuthorityText. Hotkey also disables and clears the video
                // box, so hotkey is never combined with video from this dialog.
                switch (viewModel.getAuthority() / 2) {
                    case 1:
                        ((RadioButton) permissionView.findViewById(R.id.radioSettings)).setChecked(true);
                        break;
                    case 2:
                        ((RadioButton) permissionView.findViewById(R.id.radioControl)).setChecked(true);
                        break;
                    case 4:
                        ((RadioButton) permissionView.findViewById(R.id.radioHotkey)).setChecked(true);
                        videoCheckbox.setEnabled(false);
                        videoCheckbox.setChecked(false);
                        break;
                }

                ((RadioButton) permissionView.findViewById(R.id.radioHotkey)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // The listener fires both when hotkey is checked and when it is unchecked.
                    // Video is cleared in both cases, so leaving hotkey starts with video
                    // unchecked but selectable again.
                    if(isChecked) {

                        videoCheckbox.setEnabled(false);
                    }else{

                        videoCheckbox.setEnabled(true);
                    }
                    videoCheckbox.setChecked(false);
                });

                DialogBuilder builder = new DialogBuilder(this);
                builder.setTitle(R.string.user_management_authority);
                builder.setView(permissionView);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Starts from the video bit and adds the role value of the checked radio
                    // button. Example: video and control give 1+4=5. With no role checked, the
                    // result is only 0 or 1.
                    int authority = 0 + ((videoCheckbox.isChecked()) ? 1 : 0);
                    if (((RadioButton) permissionView.findViewById(R.id.radioHotkey)).isChecked()) {

                        authority += 8;
                    } else if (((RadioButton) permissionView.findViewById(R.id.radioControl)).isChecked()) {

                        authority += 4;
                    } else if (((RadioButton) permissionView.findViewById(R.id.radioSettings)).isChecked()) {

                        authority += 2;
                    }
                    viewModel.setAuthority(authority);
                    // Redraws the authority text straight away, since it reads from the view
                    // model.
                    updateAuthorityText();
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                });
                builder.create();
                builder.show();
            }
        });

        // Passes the current method, weekday flag and, for methods 1, 2 and 4, the times in the
        // same "start-end" form that setScheduleTimes parses back, such as "08:00-17:00". Request
        // code 11 ties the result to onActivityResult.
        binding.scheduleButton.setOnClickListener((v) -> {
            Intent intent = new Intent();

            intent.putExtra("selectFunction", viewModel.getScheduleMethod());
            intent.putExtra("weekday_flag_state_value", viewModel.getWeekdayFlag());
            if (viewModel.getScheduleMethod() == 1 || viewModel.getScheduleMethod() == 2
                    || viewModel.getScheduleMethod() == 4) {
                TimeRange timeRange = formatSchedule(viewModel.getScheduleMethod(), viewModel.getStartTime(), viewModel.getEndTime());
                intent.putExtra("schedule_info", timeRange.start + "-" + timeRange.end);
            }
            intent.setClass(UserDetailActivity.this, DateRangeSelectActivity.class);
            startActivityForResult(intent, 11);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        });

        binding.deviceButton.setOnClickListener((v) -> {
            showDevicePicker().show();
        });

        // Any change reported by the view model marks the screen as having unsaved changes.
        viewModel.changedEvent.observe(this, v -> {
            binding.saveButton.setVisibility(View.VISIBLE);
        });
        // SUCCESS closes the screen with RESULT_OK; any other result leaves it open behind an
        // error dialog.
        viewModel.resultEvent.observe(this, result -> {
            if (result == UserDetailActivityViewModel.ValidationResult.SUCCESS) {
                setResult(RESULT_OK);
                finish();
            } else {
                showError(result);
            }
        });
        binding.saveButton.setOnClickListener(v -> {
            saveUser();
        });
        binding.backButton.setOnClickListener(v -> {
            if (binding.saveButton.getVisibility() == View.VISIBLE) {
                showSaveConfirmDialog();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        });

        // Fills the three summaries from the view model's initial values.
        updateScheduleText();
        updateAuthorityText();
        updateDeviceList();
        // Titles longer than 15 characters shrink the title to 14 and the save button to 12;
        // setTextSize without a unit uses scaled pixels.
        if( binding.titleText.getText().toString().length() > 15 ){
            binding.titleText.setTextSize( 14 );
            binding.saveButton.setTextSize( 12 );
        }
    }
}
