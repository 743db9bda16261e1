package com.cydenex.mCamView2;

import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import unnamed.LogUtils;
import unnamed.CameraInfo3;
import unnamed.DialogBuilder;
import unnamed.NumberRangeFilter;
import unnamed.RoomData;
import unnamed.ActionCommandSet;
import unnamed.ViewHelper;
import unnamed.ZwaveMessageParser;
import unnamed.ByteUtils;
import unnamed.DurationCheckedChangeListener;

public class ZwaveSceneThenSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener {





    public ActionCommandSet sceneData;
    public RoomData deviceSettings = new RoomData();
    public ZwaveMessageParser allDeviceData = new ZwaveMessageParser();
    public CmdStatus currentCmd;

    public CameraInfo3 settings;

    public LinearLayout container;
    // duration unit of the trigger duration: 0 seconds, 1 minutes, 2 hours
    public int actionCount = 0;


    public PopupWindow popupWindow;

    public int count;

    /**
     * This sets the button's image and click handler for the given mode code. Each case passes its
     * own action code to the listener. An unknown mode returns the button untouched, with no
     * listener.
     */
    public Button bindModeButton(final Button button, final int mode) {

        DeviceClickListener sceneClickListener;
        switch (mode) {
            case 16:
                button.setBackgroundResource(R.drawable.when_modehome_s);
                sceneClickListener = new DeviceClickListener(16, button, null, 0,null,null,0);
                break;
            case 17:
                button.setBackgroundResource(R.drawable.when_modeaway_s);
                sceneClickListener = new DeviceClickListener(18, button, null, 0,null,null,0);
                break;
            case 18:
                button.setBackgroundResource(R.drawable.when_modesleep_s);
                sceneClickListener = new DeviceClickListener(17, button, null, 0,null,null,0);
                break;
            case 8:
                button.setBackgroundResource(R.drawable.zwave_camera_alarm_enable_scene_list);
                sceneClickListener = new DeviceClickListener(4, button, null, 0,null,null,0);
                break;
            case 4:
                button.setBackgroundResource(R.drawable.zwave_camera_email_enable_scene_list);
                sceneClickListener = new DeviceClickListener(3, button, null, 0,null,null,0);
                break;
            case 2:
                button.setBackgroundResource(R.drawable.zwave_camera_nas_enable_scene_list);
                sceneClickListener = new DeviceClickListener(2, button, null, 0,null,null,0);
                break;
            case 1:
                button.setBackgroundResource(R.drawable.zwave_camera_sd_enable_scene_list);
                sceneClickListener = new DeviceClickListener(1, button, null, 0,null,null,0);
                break;
            case 32:
                button.setBackgroundResource(R.drawable.zwave_camera_patrol_enable_scene_list);
                sceneClickListener = new DeviceClickListener(35, button, null, 0,null,null,0);
                break;

            default:
                return button;
        }
        button.setOnClickListener(sceneClickListener);
        return button;
    }


    /**
     * This marks the command as controllable and sets its extender flag, both to 1.
     */
    public final void markControllable(CmdStatus cmdStatus) {
        cmdStatus.isControllble = 1;
        cmdStatus.support_avir_extender = 1;
    }

    /**
     * This shows a message dialog for the given id. Ids 0 and 5 share one dialog, and any id not
     * listed shows nothing. The dialog is created and shown here, and null is returned in every
     * case.
     */
    public DialogBuilder showSceneDialog(int dialogId) {
        DialogBuilder mDialog = null;

        switch (dialogId) {
            case 0:
            case 5:
                mDialog = new DialogBuilder(this);

                mDialog.setTitle(getResources()
                        .getString(R.string.zwave_device));
                mDialog.setMessage(getResources()
                        .getString(R.string.scene_condition));
                mDialog.setPositiveButton(
                        getResources().getString(R.string.ok),
                        (dialog, which) -> {});
                mDialog.setNegativeButton(
                        getResources().getString(R.string.cancel),
                        (dialog, which) -> {
                        });

                break;

            case 32:
                mDialog = new DialogBuilder(this);
                mDialog.setTitle(getResources()
                        .getString(R.string.scene_selete_failed));
                mDialog.setMessage(getResources()
                        .getString(R.string.scene_item_repeated_selection));
                mDialog.setPositiveButton(
                        getResources().getString(R.string.ok),
                        (dialog, which) -> {
                        });
                break;

            case 33:
                mDialog = new DialogBuilder(this);
                mDialog.setTitle(getResources()
                        .getString(R.string.scene_selete_failed));
                mDialog.setMessage(getResources()
                        .getString(R.string.scene_room_selete_nosensor));
                mDialog.setPositiveButton(
                        getResources().getString(R.string.ok),
                        (dialog, which) -> {
                        });
                break;
            case 34:
                mDialog = new DialogBuilder(this);
                mDialog.setTitle(getResources()
                        .getString(R.string.scene_selete_failed));
                mDialog.setMessage(getResources()
                        .getString(R.string.scene_room_selete_noswitch));
                mDialog.setPositiveButton(
                        getResources().getString(R.string.ok),
                        (dialog, which) -> {
                        });
                break;
            case 35:
                mDialog = new DialogBuilder(this);
                mDialog.setTitle(getResources()
                        .getString(R.string.scene_selete_failed));
                mDialog.setMessage(getResources()
                        .getString(R.string.scene_housemode_repeated_selection));
                mDialog.setPositiveButton(
                        getResources().getString(R.string.ok),
                        (dialog, which) -> {
                        });
                break;

            default:
        }
        if (mDialog != null) {
            mDialog.create();
            mDialog.show();
        }
        return null;
    }

    /**
     * This builds the chime dialog, which takes a sound number from 1 to 4. The duration row is
     * hidden on this dialog. The method returns null when the command is already present in the
     * scene.
     */
    public DialogBuilder showChimeDialog(CmdStatus cmdStatus) {
        // The duplicate check runs before building the dialog and again when OK is pressed. The
        // scene's action list may change while the dialog is open.
        if (!isDuplicateCmd(1, cmdStatus, true)) {
            return null;
        }

        View dialogview = LayoutInflater.from(this).inflate(R.layout.zwave_thermostat_dialog, null);
        final EditText temperatureEdit = (EditText) dialogview.findViewById(R.id.temperature_edit);

        TextView titleTxt = (TextView) dialogview.findViewById(R.id.title_txt);
        TextView messageText = (TextView) dialogview.findViewById(R.id.message_txt);

        RelativeLayout durationLayout = (RelativeLayout) dialogview.findViewById(R.id.duration_layout);
        final CheckBox dutationCheckBox = (CheckBox) dialogview.findViewById(R.id.duration_checkbox);
        final EditText triggerDutationText = (EditText) dialogview.findViewById(R.id.trigger_duration_edit_text);
        final TextView durationTime = (TextView) dialogview.findViewById(R.id.duration_textview_time);

        durationLayout.setVisibility(View.GONE);

        titleTxt.setText(R.string.abus_doorchime_control);
        messageText.setText(R.string.abus_doorchime_choose_sound);

        // The filter limits typing to the 1..4 range, and the check on OK rejects anything that
        // still falls outside it.
        temperatureEdit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "4")});
        temperatureEdit.setHint("1~4");
        temperatureEdit.setText("");

        DialogBuilder mDialog = new DialogBuilder(this);
        mDialog.setView(dialogview);

        mDialog.setPositiveButton(R.string.ok, (dialog, whichButton) -> {
            String triggerDutation = triggerDutationText.getText().toString();

            int tmpTemperature = 0;
            if (temperatureEdit.getText().length() > 0) {
                tmpTemperature = ViewHelper.parseTextInt(temperatureEdit);
            }
            // Empty input leaves the value at 0, so it fails this 1..4 check the same way as
            // out-of-range input does.
            if ((tmpTemperature < 1 || tmpTemperature > 4)) {
                DialogBuilder modeDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.scene_abus_siren_valueRange);
                modeDialog.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                });
                modeDialog.useSingleButton();
                modeDialog.create();
                modeDialog.show();
                return;
            }

            // A false result abandons OK without closing the dialog's flow and without touching
            // cmdStatus.
            if (!isDuplicateCmd(1, cmdStatus, true)) {
                return;
            }
            // This is the template for the six parameter bytes. Bytes 4 and 5 are overwritten
            // below according to the chosen value.
            int cmdDialogData[] = {0, 0, 0, 0, 1, 2};
            cmdStatus.dialog_setting_input_value = Integer.parseInt(temperatureEdit.getText().toString());
            // Only values 1..6 load the template fields, so a value outside that range keeps the
            // class, command and length cmdStatus already had.
            if (cmdStatus.dialog_setting_input_value >= 1 && cmdStatus.dialog_setting_input_value <= 6) {

                cmdStatus.parse_str = "";
                cmdStatus.cmd_class = 0x71;
                cmdStatus.cmd = 0x05;
                cmdStatus.cmdLen = 8;
                cmdStatus.cmd_on_off_status = 0xFF;
                for (int i = 0; i < cmdDialogData.length; i++) {
                    cmdStatus.parameters[i] = (byte) (cmdDialogData[i] & 0xFF);
                }
            }
            // Each value selects the byte pair written to parameters[4] and parameters[5]. For
            // example, value 2 gives 6 and 0x16.
            switch (cmdStatus.dialog_setting_input_value) {

                case 1:
                    cmdStatus.parameters[4] = 1;
                    cmdStatus.parameters[5] = 1;
                    break;
                case 2:
                    cmdStatus.parameters[4] = 6;
                    cmdStatus.parameters[5] = 0x16;
                    break;
                case 3:
                    cmdStatus.parameters[4] = 7;
                    cmdStatus.parameters[5] = 1;
                    break;
                case 4:
                    cmdStatus.parameters[4] = 10;
                    cmdStatus.parameters[5] = 1;
                    break;
                case 0:
                    //disable
                    cmdStatus.cmd_class = 0x25;
                    cmdStatus.cmd = 0x03;
                    cmdStatus.cmdLen = 3;
                    cmdStatus.parameters = new byte[25];
                    cmdStatus.parameters[0] = 0;
                    cmdStatus.cmd_on_off_status = 0;

                    break;

            }

            RelativeLayout toggleLayout = (RelativeLayout) dialogview
                    .findViewById(R.id.toggleFunctionLayout);
            final CheckBox toggleChk = (CheckBox) dialogview
                    .findViewById(R.id.toggleStatusCheckBox);
            dutationCheckBox.setOnCheckedChangeListener(new DurationCheckedChangeListener(this, triggerDutationText, toggleChk));

            // The command is stored and the screen closed only when bit 0 of function_bits[3] is
            // set. Otherwise OK leaves the dialog having only rewritten the fields of cmdStatus,
            // and nothing is added to the scene.
            if (ByteUtils.toBitSet(settings.function_bits[3]).get(0)) {
                byte[] function_bits = settings.function_bits;
                if (dutationCheckBox.isChecked()) {
                    if (triggerDutation == null || triggerDutation.equals("")) {
                        DialogBuilder dutationDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_cannot_be_empty);
                        dutationDialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                        });
                        dutationDialog.create();
                        dutationDialog.show();
                        return;
                    }
                    // Integer.valueOf throws NumberFormatException for text that is not a decimal
                    // integer. Empty text is rejected just above, so it never reaches this call.
                    int dutation = Integer.valueOf(triggerDutation);
                    // A zero or negative duration passes no range check and leaves remain_sec as
                    // it was before the dialog.
                    if (dutation > 0) {
                        // minutes are sent with 0x80 added, hours with 0xC0 added
                        switch (actionCount) {
                            case 0:
                                if (dutation > 120) {
                                    DialogBuilder dutationSetDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_sec_set_range);
                                    dutationSetDialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                                    });
                                    dutationSetDialog.useSingleButton();
                                    dutationSetDialog.create();
                                    dutationSetDialog.show();
                                    return;
                                }
                                // Seconds are stored raw as 1..120, which stays below 0x80. That
                                // keeps them apart from the minute and hour encodings.
                                cmdStatus.remain_sec = dutation;
                                break;
                            case 1:
                                if (dutation > 60) {
                                    DialogBuilder minSetDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_min_set_range);
                                    minSetDialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                                    });
                                    minSetDialog.useSingleButton();
                                    minSetDialog.create();
                                    minSetDialog.show();
                                    return;
                                }
                                // The minute range 1..60 maps to 0x81..0xBC. For example, 5
                                // minutes is stored as 0x85 (133). The 60 limit keeps the result
                                // below 0xC0, so it can't be confused with an hour value.
                                dutation = dutation + 0x80;
                                cmdStatus.remain_sec = dutation;
                                break;
                            case 2:
                                if (dutation > 60) {
                                    DialogBuilder hourSetDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_hour_set_range);
                                    hourSetDialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                                    });
                                    hourSetDialog.useSingleButton();
                                    hourSetDialog.create();
                                    hourSetDialog.show();
                                    return;
                                }
                                // The hour range 1..60 maps to 0xC1..0xFC. For example, 2 hours is
                                // stored as 0xC2 (194). The 60 limit keeps the result below 255,
                                // which is reserved for the toggle case.
                                dutation = dutation + 0xc0;
                                cmdStatus.remain_sec = dutation;
                        }
                    }
                } else {
                    if (toggleChk.isChecked()) {
                        // 255 is stored when the toggle is on and no duration is set. 0 is stored
                        // when neither is on. Checking the duration box clears the toggle, so both
                        // can't be on together.
                        cmdStatus.remain_sec = 255;
                    } else {
                        cmdStatus.remain_sec = 0;
                    }
                }


                // num_action is incremented alongside the list add, so the two stay equal in
                // count.
                sceneData.action_cmd_Status_list.add(cmdStatus);
                sceneData.num_action++;
                // The activity is closed only after the command has been recorded, so the result
                // includes it.
                finishWithResult();
            }

        });
        mDialog.setNegativeButton(R.string.cancel, (dialog, whichButton) -> {
        });

        // The dialog can be left only through OK or Cancel, not with back or an outside tap.
        // Validation failures open a second dialog on top and keep this one open.
        mDialog.setCancelable(false);
        mDialog.create();



        // The dialog is created but not shown. The caller has to call show().
        return mDialog;
    }

    /**
     * This builds the siren dialog. It accepts 0..6, where 0 disables the siren, and it adds the
     * optional trigger duration when the camera supports it.
     */
    public DialogBuilder showSirenDialog(CmdStatus cmdStatus) {
        if (!isDuplicateCmd(1, cmdStatus, true)) {
            return null;
        }

        View dialogview = LayoutInflater.from(this).inflate(R.layout.zwave_thermostat_dialog, null);
        final EditText temperatureEdit = (EditText) dialogview.findViewById(R.id.temperature_edit);

        TextView titleTxt = (TextView) dialogview.findViewById(R.id.title_txt);
        TextView messageText = (TextView) dialogview.findViewById(R.id.message_txt);

        RelativeLayout durationLayout = (RelativeLayout) dialogview.findViewById(R.id.duration_layout);
        final CheckBox durationCheckBox = (CheckBox) dialogview.findViewById(R.id.duration_checkbox);
        final EditText triggerDutationText = (EditText) dialogview.findViewById(R.id.trigger_duration_edit_text);
        final TextView durationTime = (TextView) dialogview.findViewById(R.id.duration_textview_time);

        RelativeLayout toggleLayout = (RelativeLayout) dialogview
                .findViewById(R.id.toggleFunctionLayout);
        final CheckBox toggleChk = (CheckBox) dialogview
                .findViewById(R.id.toggleStatusCheckBox);

        // The duration controls are shown only when bit 0 of function_bits[3] is set. The OK
        // handler tests the same bit before storing anything.
        if (ByteUtils.toBitSet(settings.function_bits[3]).get(0)) {
            byte[] function_bits = settings.function_bits;
            durationLayout.setVisibility(View.VISIBLE);
            triggerDutationText.setText("");
            // Tapping the unit label cycles the unit through seconds, minutes and hours, then back
            // to seconds. It also clears the number, because a value valid in one unit may be out
            // of range in the next. The tap does nothing while the duration box is unchecked.
            durationTime.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (durationCheckBox.isChecked()) {
                        switch (actionCount) {
                            case 0:
                                actionCount = 1;
                                durationTime.setText(R.string.admin_date_umins);
                                break;
                            case 1:
                                actionCount = 2;
                                durationTime.setText(R.string.admin_date_uhours);
                                break;
                            case 2:
                                actionCount = 0;
                                durationTime.setText(R.string.admin_date_usecs);
                                break;
                        }
                        triggerDutationText.setText("");
                    }


                }
            });
            // Turning the duration on clears the toggle, so at most one of the two feeds
            // remain_sec.
            durationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {
                        triggerDutationText.setEnabled(true);
                        toggleChk.setChecked(false);
                    } else {
                        triggerDutationText.setEnabled(false);
                    }
                }
            });

        } else {
            durationLayout.setVisibility(View.GONE);
        }

        titleTxt.setText(R.string.siren_control);
        messageText.setText(R.string.choose_alarm_sound);

        temperatureEdit.setHint("0~6");
        temperatureEdit.setText("");

        DialogBuilder mDialog = new DialogBuilder(this);
        mDialog.setView(dialogview);

        mDialog.setPositiveButton(R.string.ok, (dialog, whichButton) -> {
            String triggerDutation = triggerDutationText.getText().toString();
            int tmpTemperature = 0;
            if (temperatureEdit.getText().length() > 0) {
                tmpTemperature = ViewHelper.parseTextInt(temperatureEdit);
            }
            // The accepted range is 0..6 here, one step wider than the chime's 1..4, because 0
            // means disable.
            if ((tmpTemperature < 0 || tmpTemperature > 6)) {
                DialogBuilder modeDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.scene_philio_siren_valueRange);
                modeDialog.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                });
                modeDialog.useSingleButton();
                modeDialog.create();
                modeDialog.show();
                return;
            }

            if (!isDuplicateCmd(1, cmdStatus, true)) {
                return;
            }
            int cmdDialogData[] = {0, 0, 0, 0, 1, 2};
            cmdStatus.dialog_setting_input_value = Integer.parseInt(temperatureEdit.getText().toString());
            // For 0, this block is skipped, so cmd_class, cmd and cmdLen keep the values cmdStatus
            // came in with. Only parameters[0] and the on/off status are zeroed below.
            if (cmdStatus.dialog_setting_input_value >= 1 && cmdStatus.dialog_setting_input_value <= 6) {

                cmdStatus.parse_str = "";
                cmdStatus.cmd_class = 0x71;
                cmdStatus.cmd = 0x05;
                cmdStatus.cmdLen = 8;
                cmdStatus.cmd_on_off_status = 0xFF;
                for (int i = 0; i < cmdDialogData.length; i++) {
                    cmdStatus.parameters[i] = (byte) (cmdDialogData[i] & 0xFF);
                }
            }
            // Values 4..6 share byte 10 in parameters[4] and differ only in parameters[5] (1, 2,
            // 3).
            switch (cmdStatus.dialog_setting_input_value) {

                case 1:
                    cmdStatus.parameters[4] = 1;
                    cmdStatus.parameters[5] = 1;
                    break;
                case 2:
                    cmdStatus.parameters[4] = 6;
                    cmdStatus.parameters[5] = 0x16;
                    break;
                case 3:
                    cmdStatus.parameters[4] = 7;
                    cmdStatus.parameters[5] = 1;
                    break;
                case 4:
                    cmdStatus.parameters[4] = 10;
                    cmdStatus.parameters[5] = 1;
                    break;
                case 5:
                    cmdStatus.parameters[4] = 10;
                    cmdStatus.parameters[5] = 2;
                    break;
                case 6:
                    cmdStatus.parameters[4] = 10;
                    cmdStatus.parameters[5] = 3;
                    break;
                case 0:
                    //disable
                    cmdStatus.parameters[0] = 0;
                    cmdStatus.cmd_on_off_status = 0;

                    break;


            }

            if (ByteUtils.toBitSet(settings.function_bits[3]).get(0)) {
                byte[] function_bits = settings.function_bits;
                if (durationCheckBox.isChecked()) {
                    if (triggerDutation == null || triggerDutation.equals("")) {
                        DialogBuilder dutationDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_cannot_be_empty);
                        dutationDialog.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                        });
                        dutationDialog.create();
                        dutationDialog.show();
                        return;
                    }
                    // Integer.valueOf throws NumberFormatException for text that is not a decimal
                    // integer. Empty text is already rejected above.
                    int dutation = Integer.valueOf(triggerDutation);
                    if (dutation > 0) {
                        // minutes are sent with 0x80 added, hours with 0xC0 added
                        switch (actionCount) {
                            case 0:
                                if (dutation > 120) {
                                    DialogBuilder dutationSetDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_sec_set_range);
                                    dutationSetDialog.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                                    });
                                    dutationSetDialog.useSingleButton();
                                    dutationSetDialog.create();
                                    dutationSetDialog.show();
                                    return;
                                }
                                cmdStatus.remain_sec = dutation;
                                break;
                            case 1:
                                if (dutation > 60) {
                                    DialogBuilder minSetDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_min_set_range);
                                    minSetDialog.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                                    });
                                    minSetDialog.useSingleButton();
                                    minSetDialog.create();
                                    minSetDialog.show();
                                    return;
                                }
                                // For example, 30 minutes is stored as 0x80 + 30 = 0x9E (158).
                                dutation = dutation + 0x80;
                                cmdStatus.remain_sec = dutation;
                                break;
                            case 2:
                                if (dutation > 60) {
                                    DialogBuilder hourSetDialog = LogUtils.createContextDialog(ZwaveSceneThenSeleteDeviceRoomCamera.this, R.string.duration_hour_set_range);
                                    hourSetDialog.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                                    });
                                    hourSetDialog.useSingleButton();
                                    hourSetDialog.create();
                                    hourSetDialog.show();
                                    return;
                                }
                                // For example, 1 hour is stored as 0xC0 + 1 = 0xC1 (193).
                                dutation = dutation + 0xc0;
                                cmdStatus.remain_sec = dutation;
                        }
                    }
                } else {
                    if (toggleChk.isChecked()) {
                        // 255 is stored when the toggle is on without a duration, and 0 when
                        // neither control is on.
                        cmdStatus.remain_sec = 255;
                    } else {
                        cmdStatus.remain_sec = 0;
                    }
                }


                // The action is appended and the count raised together before the screen closes
                // with the result.
                sceneData.action_cmd_Status_list.add(cmdStatus);
                sceneData.num_action++;
                finishWithResult();
            }

        });
        mDialog.setNegativeButton(R.string.cancel, (dialog, whichButton) -> {
        });

        mDialog.setCancelable(false);
        mDialog.create();
        return mDialog;
    }

}
