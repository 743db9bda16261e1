/*
 * Builds and confirms the Android dialogs that edit the stored actions of a Z-Wave hotkey:
 * switches, sirens, dimmers, colour lights, thermostats and camera features. Each builder copies a
 * stored HotkeyActionInfo into a fresh ActionCommandSet with toActionCommand and fills its widgets
 * from the copy's CmdStatus. On OK it checks the input, rewrites the command class, command,
 * length, parameter bytes and remain_sec, and passes the result to
 * ZwaveHotkeyMainPageModel.applyActionData. The static handlers whose last parameters are
 * (DialogInterface, int) or (CompoundButton, boolean) fit the Android listener shapes, so callers
 * can bind them as lambdas with the leading widgets captured. Duration input is offered only when
 * bit 0 of the set built from function_bits[3] of the camera config is set, and every dismiss
 * handler closes the shared static currentDialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.LiveVideoActivityZ;
import com.cydenex.mCamView2.OtherSettingsscheduleEmailAlarm;
import com.cydenex.mCamView2.OtherSettingsscheduleNasCloud;
import com.cydenex.mCamView2.OtherSettingsscheduleSD;
import com.cydenex.mCamView2.OtherSettingsscheduleSpeakerAlarm;
import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;
import com.triggertrap.seekarc.SeekArc;

import io.realm.RealmResults;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static helpers that build and confirm the hotkey action dialogs. Each confirm handler writes the
 * user's choice into a ActionCommandSet.CmdStatus and passes it to the model with applyActionData.
 */
public class HotkeyDialogs {
    /**
     * Shared across every dialog and handler here: onDismissClick, onAlertDismiss and
     * showColorDialog close whatever this field holds. Nothing in this class assigns it, so the
     * caller that shows a dialog must store it here for Cancel or the error OK buttons to close
     * anything; while it is null or not showing, those handlers do nothing.
     */
    public static DialogBuilder currentDialog;

    /**
     * Confirm handler for the thermostat dialog. It turns the arc position into a temperature,
     * applies it as a set-point to the matching action, and, if the mode toggle was used, also
     * writes an on/off mode command to the node's mode action. The dialog and which arguments are
     * unused.
     */
    public static void onThermostatConfirm(ZwaveHotkeyMainPageModel model,
                                           SeekArc seekArc,
                                           HotkeyActionInfo actionInfo,
                                           ActionCommandSet.CmdStatus cmdStatus,
                                           AtomicBoolean modeChanged,
                                           AtomicBoolean powerOn,
                                           DialogInterface dialog,
                                           int which) {
        // Gives a temperature in the camera's current scale, for example arc progress 50 gives 63
        // in Fahrenheit or 17 in Celsius (see progressToTemperature).
        int temperature = progressToTemperature(model, seekArc.getProgress());
        int scaleIsCelsius = model.getCameraConfig().temperature_scale_is_Celsius;
        // A Fahrenheit reading is converted to Celsius and rounded, e.g. 63 gives (63 − 32) × 5 /
        // 9 ≈ 17.2, stored as 17. The flag is then set to 1, so the set-point is applied with the
        // Celsius flag.
        if (scaleIsCelsius == 0) {
            double value = temperature;
            if (TemperatureScale.Fahrenheit != TemperatureScale.Celsius) {
                value = (value - 32.0) * 5.0 / 9.0;
            }
            temperature = (int) Math.round(value);
            scaleIsCelsius = 1;
        }

        // When the edited action is not itself the set-point (class 67), the temperature goes to a
        // set-point action of the same node, rebuilt from its own stored data rather than from
        // this dialog's cmdStatus.
        if (actionInfo.getCmd_class() != 67) {
            // Apply to the set-point action of the same node
            Iterator<HotkeyActionInfo> iterator = model.getActionList().iterator();
            while (iterator.hasNext()) {
                HotkeyActionInfo other = iterator.next();
                // Only the first class 67 action for this node is updated. If the node has none,
                // no set-point is written.
                if (other.getCmd_class() == 67 && other.getNode_id() == actionInfo.getNode_id()) {
                    applySetPoint(model, other, toActionCommand(other).action_cmd_Status_list.get(0), temperature, scaleIsCelsius);
                    break;
                }
            }
        } else {
            String.valueOf(progressToTemperature(model, seekArc.getProgress()));
            // Here the edited action is the set-point, so the dialog's own cmdStatus is rebuilt
            // and applied to it.
            applySetPoint(model, actionInfo, cmdStatus, temperature, scaleIsCelsius);
        }

        // The same cmdStatus object is reused for the mode command, so its set-point fields are
        // replaced by a 3-byte class 64, cmd 3 command on a fresh 25-byte array. The first
        // parameter is 1 when power is on and 0 when it is off.
        if (modeChanged.get()) {
            cmdStatus.cmdLen = 3;
            cmdStatus.cmd_class = 64;
            cmdStatus.cmd = 3;
            cmdStatus.parameters = new byte[25];
            cmdStatus.parameters[0] = powerOn.get() ? (byte) 1 : (byte) 0;
            // Apply to the mode action of the same node
            Iterator<HotkeyActionInfo> iterator = model.getActionList().iterator();
            while (iterator.hasNext()) {
                HotkeyActionInfo other = iterator.next();
                // Only the first class 64 action of this node receives the mode command, and the
                // method returns right after. If there is no such action, the mode change is
                // dropped.
                if (other.getCmd_class() == 64 && other.getNode_id() == actionInfo.getNode_id()) {
                    model.applyActionData(other, cmdStatus);
                    return;
                }
            }
        }
    }

    /**
     * Rebuilds a set-point command from the dialog's temperature and scale flag, and applies it to
     * the action.
     */
    private static void applySetPoint(ZwaveHotkeyMainPageModel model,
                                      HotkeyActionInfo action,
                                      ActionCommandSet.CmdStatus cmdStatus,
                                      int temperature,
                                      int scaleIsCelsius) {
        // The input value and scale flag are set before parse_Parameters so that the call sees
        // them. parse_str is emptied first so the call starts from an empty string.
        cmdStatus.dialog_setting_input_value = temperature;
        cmdStatus.temperature_scale_is_Celsius = scaleIsCelsius;
        cmdStatus.parse_str = "";
        // The two true flags here differ from the false, false passed by the switch, siren and
        // multilevel dialogs.
        cmdStatus.parse_Parameters(cmdStatus.generic,
                cmdStatus.specific,
                cmdStatus.device_support_type,
                cmdStatus.routing_sensor_binary,
                true,
                true);
        // Assigned after parse_Parameters, so the unit text the action carries is this one,
        // whatever that call left in scale_str.
        cmdStatus.scale_str = scaleIsCelsius == 1 ? "\u00b0C" : "\u00b0F";
        model.applyActionData(action, cmdStatus);
    }

    /**
     * Wraps a single stored action in a new ActionCommandSet. Callers read the resulting CmdStatus from
     * action_cmd_Status_list at index 0.
     */
    public static ActionCommandSet toActionCommand(HotkeyActionInfo actionInfo) {
        ActionCommandSet eventScene = new ActionCommandSet();
        // The third, sixth and seventh arguments are 0 and the last is 1 for every wrapped action.
        // All other fields come straight from the stored action, so the CmdStatus starts as a copy
        // of what is saved.
        eventScene.create_event_action_obj(actionInfo.getRoom_id(),
                actionInfo.getNode_id(),
                0,
                actionInfo.getCamera_value(),
                actionInfo.getRemain_sec(),
                0,
                0,
                actionInfo.getCmdLen(),
                actionInfo.getCmd_class(),
                actionInfo.getCmd(),
                actionInfo.getParameters(),
                1);
        return eventScene;
    }

    /**
     * Builds one ActionCommandSet holding one command per action, in iteration order. An empty result
     * set gives a ActionCommandSet with no commands.
     */
    public static ActionCommandSet toActionCommandList(RealmResults<HotkeyActionInfo> actionList) {
        ActionCommandSet eventScene = new ActionCommandSet();
        // Commands are appended in the result set's iteration order, so the command at index i
        // comes from the i-th stored action.
        for (HotkeyActionInfo info : actionList) {
            eventScene.create_event_action_obj(info.getRoom_id(),
                    info.getNode_id(),
                    0,
                    info.getCamera_value(),
                    info.getRemain_sec(),
                    0,
                    0,
                    info.getCmdLen(),
                    info.getCmd_class(),
                    info.getCmd(),
                    info.getParameters(),
                    1);
        }
        return eventScene;
    }

    /**
     * Builds the two-choice dialog for switches, door locks, window and curtain sensors, remote
     * controls and similar on/off devices. The choice is preset from cmd_on_off_status, and the
     * duration or "after" field is shown depending on the camera's function bit. On OK the choice
     * is written into the parameter bytes that match cmd_class, and the result is applied. The
     * dialog is created but not shown; the caller shows it.
     */
    public static DialogBuilder createSwitchDialog(Context context,
                                                   ZwaveHotkeyMainPageModel model,
                                                   final HotkeyActionInfo actionInfo) {
        // One-element array so the anonymous listeners can change it: 0 is seconds, 1 minutes, 2
        // hours. It is read again in the OK handler to encode the duration.
        final int[] duration_time_region = new int[1];
        // A fresh copy of the stored action. The widgets change only this CmdStatus, and nothing
        // reaches the model until OK passes validation.
        final ActionCommandSet sceneConfig = toActionCommand(actionInfo);
        final ActionCommandSet.CmdStatus cmdStatus = sceneConfig.action_cmd_Status_list.get(0);

        LayoutInflater factory = LayoutInflater.from(context);
        final View textEntryView = factory.inflate(R.layout.zwave_switch_condition_push, null);
        RadioButton rb_on = (RadioButton) textEntryView.findViewById(R.id.switch_on_radio);
        RadioButton rb_off = (RadioButton) textEntryView.findViewById(R.id.switch_off_radio);

        final RelativeLayout duration_layout = (RelativeLayout) textEntryView.findViewById(R.id.duration_layout);
        final CheckBox duration_checkbox = (CheckBox) textEntryView.findViewById(R.id.duration_checkbox);
        final EditText time_number_edit = (EditText) textEntryView.findViewById(R.id.trigger_duration_edit_text);
        final TextView time_txt = (TextView) textEntryView.findViewById(R.id.duration_textview_time);

        TextView text = (TextView) textEntryView.findViewById(R.id.textView);
        text.setText(R.string.scene_action);

        //assign value to RadioButton
        if(cmdStatus.cmd_on_off_status == 0) {
            rb_on.setChecked(false);
            rb_off.setChecked(true);
        }
        else {
            rb_on.setChecked(true);
            rb_off.setChecked(false);
        }

        if(1 == cmdStatus.support_window_door || 1 == cmdStatus.support_curtain) {
            rb_on.setText(context.getString(R.string.schedule_open_circuit));
            rb_off.setText(context.getString(R.string.schedule_close_circuit));
        }
        else if(1 == cmdStatus.support_door_lock) {
            rb_on.setText(context.getString(R.string.unlock));
            rb_off.setText(context.getString(R.string.lock));

            if(cmdStatus.cmd_on_off_status == 0) {
                rb_on.setChecked(true);
                rb_off.setChecked(false);
            }
            else {
                rb_on.setChecked(false);
                rb_off.setChecked(true);
            }
        }
        else if(1 == cmdStatus.support_remote_control){
            // Remote controls check "click" only for status exactly 1. A status of 2, which the
            // default mapping would show as on, shows "held" here.
            if(1 == cmdStatus.cmd_on_off_status)
            {
                rb_on.setChecked(true);
                rb_off.setChecked(false);
            }else
            {
                rb_on.setChecked(false);
                rb_off.setChecked(true);
            }
            rb_on.setText(R.string.click);
            rb_off.setText(R.string.held);
        }

        final EditText time_after_edit = (EditText) textEntryView.findViewById(R.id.trigger_after_edit_text);
        RelativeLayout time_after_layout = (RelativeLayout)textEntryView.findViewById(R.id.trigger_after_layout);
        time_after_layout.setVisibility(View.VISIBLE);
        // The "after" field shows remain_sec as a plain number. In duration mode this field is
        // hidden again below.
        time_after_edit.setText(ViewHelper.startBuilder("")
                .append(cmdStatus.remain_sec).toString());

        //Duration
        if(ByteUtils.toBitSet(model.getCameraConfig().function_bits[3]).get(0)) {
            time_after_layout.setVisibility(View.GONE);
            // Worked decode: 45 stays 45 seconds. 133 gives 133 >> 6 = 2, so minutes, shown as 133
            // − 128 = 5. 194 gives 3, so hours, shown as 194 − 192 = 2. A value of 256 or more
            // matches no branch, so the field stays empty and the unit stays seconds.
            if (cmdStatus.remain_sec > 0) {
                duration_checkbox.setChecked(true);
                time_number_edit.setEnabled(true);

                // remain_sec holds seconds below 0x80, minutes from 0x80 and hours from 0xC0
                if ((cmdStatus.remain_sec >> 7) == 0x00) {
                    duration_time_region[0] = 0x00;
                    ViewHelper.setEditTextFromBuilder(ViewHelper.setTextResAndStart(time_txt, R.string.admin_date_usecs, ""),
                            cmdStatus.remain_sec,
                            time_number_edit);
                } else if ((cmdStatus.remain_sec >> 6) == 0x02) {
                    duration_time_region[0] = 0x01;
                    ViewHelper.setEditTextFromBuilder(ViewHelper.setTextResAndStart(time_txt, R.string.admin_date_umins, ""),
                            cmdStatus.remain_sec - (0x01 << 7),
                            time_number_edit);
                } else if ((cmdStatus.remain_sec >> 6) == 0x03) {
                    duration_time_region[0] = 0x02;
                    ViewHelper.setEditTextFromBuilder(ViewHelper.setTextResAndStart(time_txt, R.string.admin_date_uhours, ""),
                            cmdStatus.remain_sec - (0x03 << 6),
                            time_number_edit);
                }
            }
            duration_layout.setVisibility(View.VISIBLE);

            // Each tap on the unit label moves seconds, then minutes, then hours, then back to
            // seconds, but only while the duration box is checked. The number is cleared because
            // it was entered for the old unit.
            time_txt.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                public void onClick(View view) {
                    if (duration_checkbox.isChecked()) {
                        switch (duration_time_region[0]) {
                            case 0x00:
                                duration_time_region[0] = 0x01;
                                time_txt.setText(R.string.admin_date_umins);
                                break;
                            case 0x01:
                                duration_time_region[0] = 0x02;
                                time_txt.setText(R.string.admin_date_uhours);
                                break;
                            case 0x02:
                                duration_time_region[0] = 0x00;
                                time_txt.setText(R.string.admin_date_usecs);
                                break;
                        }

                        time_number_edit.setText("");
                    }
                }
            });

            // The number field can be typed in only while the box is checked. An unchecked box
            // saves a duration of 0 on OK.
            duration_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                    time_number_edit.setEnabled(isChecked);
                }
            });
        }
        else
            duration_layout.setVisibility(View.GONE);

        String strDeviceType ="";
        // Title priority: siren or buzzer beats door lock, which beats a plain switch. Remote
        // controls come next. Every other device is titled as a sensor, refined by the first
        // matching flag in the chain below.
        if(1 == cmdStatus.support_switch ||
                1 == cmdStatus.support_door_lock ||
                1 == cmdStatus.support_alarm ||
                1 == cmdStatus.support_buzzer ||
                1 == cmdStatus.support_multichannal_switch)
        {
            if(1 == cmdStatus.support_alarm || 1 == cmdStatus.support_buzzer) {
                strDeviceType = context.getResources().getString(R.string.zwave_device_siren);
            }
            else if(1 == cmdStatus.support_door_lock) {
                strDeviceType = context.getResources().getString(R.string.zwave_device_door_lock);
            }
            else {
                strDeviceType = context.getResources().getString(R.string.zwave_device_switch);
            }
        }
        else if(1 == cmdStatus.support_remote_control) {
            strDeviceType = context.getResources().getString(R.string.scene_activation);
        }
        else {
            strDeviceType = context.getResources().getString(R.string.zwave_device_sensor);

            if(1 == cmdStatus.support_tamper) {
                strDeviceType = context.getResources().getString(R.string.zwave_device_tamper);
            }
            else if(1 == cmdStatus.support_battery) {
                strDeviceType = context.getResources().getString(R.string.zwave_device_battery);
            }
            else if(1 == cmdStatus.support_temperature) {
                strDeviceType = context.getResources().getString(R.string.zwave_device_temperature);
            }
            else if(1 == cmdStatus.support_humidity) {
                strDeviceType = context.getResources().getString(R.string.zwave_device_humidity);
            }
            else if(1 == cmdStatus.support_luminance) {
                strDeviceType = context.getResources().getString(R.string.zwave_device_luminance);
            }
            else if(1 == cmdStatus.support_power_meter) {
                strDeviceType = context.getResources().getString(R.string.zwave_device_power_meter);
            }
            else if(1 == cmdStatus.support_window_door) {
                strDeviceType = context.getResources().getString(R.string.zwave_device_door_window);
            }
            else if(1 == cmdStatus.support_smoke) {
                strDeviceType = context.getResources().getString(R.string.zwave_device_smoke);
            }
            else if(1 == cmdStatus.support_motion) {
                strDeviceType = context.getResources().getString(R.string.zwave_device_motion);
            }
            else if(1 == cmdStatus.support_water) {
                strDeviceType = context.getResources().getString(R.string.zwave_device_water);
            }
            else if(1 == cmdStatus.support_panic) {
                strDeviceType = context.getResources().getString(R.string.zwave_device_panic);
            }
            else if(1 == cmdStatus.support_intrusion) {
                strDeviceType = context.getResources().getString(R.string.zwave_device_intrusion);
            }
        }

        DialogBuilder dialogBuilder  = new DialogBuilder(context);
        dialogBuilder.setTitle(strDeviceType);
        dialogBuilder.setView(textEntryView);
        dialogBuilder.addButton(R.string.ok,
                (dialog, whichButton) -> {
                // OK handler. Any early return below shows an error and skips applyActionData, so
                // the stored action stays as it was.
                String duration_str = time_number_edit.getText().toString();
                int int_duration_value = 0;

                // Without the duration bit, a non-empty "after" field replaces remain_sec. An
                // empty field keeps the loaded value.
                if (!ByteUtils.toBitSet(model.getCameraConfig().function_bits[3]).get(0)
                        && time_after_edit.getText().length() > 0)
                    cmdStatus.remain_sec = ViewHelper.parseTextInt(time_after_edit);

                boolean enable_duration = true;
                if (!ByteUtils.toBitSet(model.getCameraConfig().function_bits[3]).get(0)) {
                    enable_duration = false;
                }

                // Duration encoding keeps the three ranges apart: at most 120 seconds stays below
                // 128, at most 60 minutes gives 128 to 188, and at most 60 hours gives 192 to 252.
                // The decode above relies on this split.
                if (enable_duration) {
                    if (duration_checkbox.isChecked()) {
                        // With the box checked, an empty number is rejected with an error.
                        if (duration_str == null || (duration_str.equals(""))) {
                            DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                    R.string.duration_cannot_be_empty);
                            dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                            dialogue2.create();
                            dialogue2.show();
                            return;
                        } else {
                            int_duration_value = Integer.valueOf(duration_str).intValue();
                            // Zero, like any value that is not positive, leaves remain_sec as
                            // loaded instead of clearing it.
                            if (int_duration_value == 0)
                                int_duration_value = 0x00;
                            else if (int_duration_value > 0x00) {
                                switch (duration_time_region[0]) {
                                    case 0x00: {
                                        if (int_duration_value > 120) {
                                            DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                                    R.string.duration_sec_set_range);
                                            dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                            dialogue2.create();
                                            dialogue2.show();
                                            return;
                                        } else
                                            cmdStatus.remain_sec = int_duration_value;
                                    }
                                    break;
                                    case 0x01: {
                                        if (int_duration_value > 60) {
                                            DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                                    R.string.duration_min_set_range);
                                            dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                            dialogue2.create();
                                            dialogue2.show();
                                            return;
                                        } else {
                                            // Minutes are stored with 128 added, e.g. 5 minutes
                                            // becomes 133.
                                            cmdStatus.remain_sec = int_duration_value + (0x01 << 7);
                                        }
                                    }
                                    break;
                                    case 0x02: {
                                        if (int_duration_value > 60) {
                                            DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                                    R.string.duration_hour_set_range);
                                            dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                            dialogue2.create();
                                            dialogue2.show();
                                            return;
                                        } else {
                                            // Hours are stored with 192 added, e.g. 2 hours
                                            // becomes 194.
                                            cmdStatus.remain_sec = int_duration_value + (0x03 << 6);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    } else
                        cmdStatus.remain_sec = 0;
                }

                // The choice is written into the parameter byte that the stored command class
                // uses. Classes not listed keep their parameters, and only parse_Parameters and
                // the apply run for them.
                switch (cmdStatus.cmd_class) {
                    // Multilevel falls through into the binary case, so for both classes the byte
                    // kept is 0xFF for on and 0x00 for off.
                    case 0x26: { //COMMAND_CLASS_SWITCH_MULTILEVEL(0x26)
                        if(rb_on.isChecked())
                            cmdStatus.parameters[0] = (byte)0x63;
                        else
                            cmdStatus.parameters[0] = (byte)0x00;
                    }
                    // falls through
                    case 0x25: { //COMMAND_CLASS_SWITCH_BINARY(0x25)
                        if(rb_on.isChecked())
                            cmdStatus.parameters[0] = (byte)0xFF;
                        else
                            cmdStatus.parameters[0] = (byte)0x00;
                    }
                    break;
                    case 0x30: { //COMMAND_CLASS_SENSOR_BINARY(0x30)
                        if(rb_on.isChecked())
                            cmdStatus.parameters[0] = (byte)0xFF;
                        else
                            cmdStatus.parameters[0] = (byte)0x00;
                    }
                    break;
                    // A colour switch action is saved as a 3-byte class 0x26, cmd 0x03 command
                    // with level 0x63 or 0, so from then on it is stored as a multilevel command.
                    case 0x33: { //COMMAND_CLASS_SWITCH_COLOR(0x33)
                        if(rb_on.isChecked())
                            cmdStatus.parameters[0] = 0x63;
                        else
                            cmdStatus.parameters[0] = 0x00;

                        cmdStatus.cmdLen = 3;
                        cmdStatus.cmd_class = (byte) 0x26;
                        cmdStatus.cmd = (byte) 0x03;
                    }
                    break;
                    // Bytes 1 to 4 carry a binary switch command (0x25, 0x03) with the on/off
                    // value in byte 4. Byte 0 keeps its stored value.
                    case 0x60: { //COMMAND_CLASS_MULTI_CHANNEL(0x60)
                        if(rb_on.isChecked()) {
                            cmdStatus.parameters[1] = 0x00;
                            cmdStatus.parameters[2] = 0x25;
                            cmdStatus.parameters[3] = 0x03;
                            cmdStatus.parameters[4] = (byte)0xFF;
                        }
                        else {
                            cmdStatus.parameters[1] = 0x00;
                            cmdStatus.parameters[2] = 0x25;
                            cmdStatus.parameters[3] = 0x03;
                            cmdStatus.parameters[4] = (byte)0x00;
                        }
                    }
                    break;
                    // Door lock: the rb_off choice, labelled "lock" above, writes 0xFF.
                    case 0x62: { //COMMAND_CLASS_DOOR_LOCK(0x62)
                        if(rb_off.isChecked())
                            cmdStatus.parameters[0] = (byte)0xFF;
                        else
                            cmdStatus.parameters[0] = (byte)0x00;
                    }
                    break;
                    case 0x66: { //COMMAND_CLASS_BARRIER_OPERATOR(0x66)
                        if(rb_on.isChecked())
                            cmdStatus.parameters[0] = (byte)0xFF;
                        else
                            cmdStatus.parameters[0] = (byte)0x00;
                    }
                    break;
                    case 0x71: { //COMMAND_CLASS_ALARM(0x71)
                        // The alarm type stored in byte 4 picks the byte to change: types 1, 5 and
                        // 7 set byte 3 to 0xFF or 0x00, and type 6 sets byte 5 to 0x16 or 0x17.
                        // Any other type leaves the parameters alone.
                        int type = cmdStatus.parameters[4];
                        switch (type) {
                            case 0x01:
                            case 0x05: {
                                if(rb_on.isChecked())
                                    cmdStatus.parameters[3] = (byte)0xFF;
                                else
                                    cmdStatus.parameters[3] = (byte)0x00;
                            }
                            break;
                            case 0x06: {
                                if(rb_on.isChecked())
                                    cmdStatus.parameters[5] = (byte)0x16;
                                else
                                    cmdStatus.parameters[5] = (byte)0x17;
                            }
                            break;
                            case 0x07: {
                                if(rb_on.isChecked())
                                    cmdStatus.parameters[3] = (byte)0xFF;
                                else
                                    cmdStatus.parameters[3] = (byte)0x00;
                            }
                            break;
                        }
                    }
                    break;
                    case 0x9C: { //COMMAND_CLASS_ALARM_SENSOR(0x9C)
                        if(rb_on.isChecked())
                            cmdStatus.parameters[2] = (byte)0xFF;
                        else
                            cmdStatus.parameters[2] = (byte)0x00;
                    }
                    break;
                }
                // The parameters are parsed again after the edit, so the CmdStatus fields derived
                // from them match the new bytes before the apply.
                cmdStatus.parse_Parameters(cmdStatus.generic,
                        cmdStatus.specific,
                        cmdStatus.device_support_type,
                        cmdStatus.routing_sensor_binary,
                        false,
                        false);

                model.applyActionData(actionInfo, cmdStatus);
            });
        // Cancel does not dismiss its own dialog; it closes the static currentDialog, like every
        // other dismiss handler here.
        dialogBuilder.setNegativeButton(R.string.cancel, HotkeyDialogs::onDismissClick);
        // Not cancelable, so the back key cannot close it; only the buttons can.
        dialogBuilder.setCancelable(false);
        dialogBuilder.create();

        return dialogBuilder;
    }

    /**
     * Builds the siren tone dialog on the thermostat layout: a number field from 0 to 6, preset
     * from cmd_on_off_status, plus the optional duration section. On OK the tone goes into
     * parameter byte 0 and is applied together with the duration.
     */
    public static DialogBuilder createSirenDialog(Context context,
                                                  final ZwaveHotkeyMainPageModel model,
                                                  final HotkeyActionInfo actionInfo) {
        final int[] duration_time_region = new int[1];
        final ActionCommandSet sceneConfig = toActionCommand(actionInfo);
        final ActionCommandSet.CmdStatus cmdStatus = sceneConfig.action_cmd_Status_list.get(0);

        LayoutInflater factory = LayoutInflater.from(context);
        final View textEntryView = factory.inflate(R.layout.zwave_thermostat_dialog, null);
        EditText tv_temperature = (EditText) textEntryView.findViewById(R.id.temperature_edit);

        TextView tv_title1 = (TextView) textEntryView.findViewById(R.id.title_txt);
        TextView tv_title2 = (TextView) textEntryView.findViewById(R.id.message_txt);

        final RelativeLayout duration_layout = (RelativeLayout) textEntryView.findViewById(R.id.duration_layout);
        final CheckBox duration_checkbox = (CheckBox) textEntryView.findViewById(R.id.duration_checkbox);
        final EditText time_number_edit = (EditText) textEntryView.findViewById(R.id.trigger_duration_edit_text);
        final TextView time_txt = (TextView) textEntryView.findViewById(R.id.duration_textview_time);

        tv_title1.setText(context.getString(R.string.siren_control));
        tv_title2.setText(context.getString(R.string.choose_alarm_sound));

        tv_temperature.setHint("0~6");
        tv_temperature.setText("");
        // Shows the stored status as the current tone. The hint gives the accepted range that the
        // OK handler enforces.
        tv_temperature.setText(String.valueOf(cmdStatus.cmd_on_off_status));

        //Duration
        if(ByteUtils.toBitSet(model.getCameraConfig().function_bits[3]).get(0))
        {
            // Same encoded-duration preset as the switch dialog: below 128 is seconds, 128 to 191
            // minutes (less 128), 192 to 255 hours (less 192). This layout has no "after" field,
            // so without the duration bit remain_sec stays as loaded.
            if(cmdStatus.remain_sec > 0)
            {
                duration_checkbox.setChecked(true);
                time_number_edit.setEnabled(true);

                if ((cmdStatus.remain_sec >> 7) == 0x00)
                {
                    duration_time_region[0] = 0x00;
                    ViewHelper.setEditTextFromBuilder(
                            ViewHelper.setTextResAndStart(time_txt, R.string.admin_date_usecs, ""),
                            cmdStatus.remain_sec,
                            time_number_edit);
                }
                else if((cmdStatus.remain_sec >> 6) == 0x02)
                {
                    duration_time_region[0] = 0x01;
                    ViewHelper.setEditTextFromBuilder(
                            ViewHelper.setTextResAndStart(time_txt, R.string.admin_date_umins, ""),
                            cmdStatus.remain_sec - (0x01 << 7),
                            time_number_edit);
                }
                else  if((cmdStatus.remain_sec >> 6) == 0x03)
                {
                    duration_time_region[0] = 0x02;
                    ViewHelper.setEditTextFromBuilder(
                            ViewHelper.setTextResAndStart(time_txt, R.string.admin_date_uhours, ""),
                            cmdStatus.remain_sec - (0x03 << 6),
                            time_number_edit);
                }
            }
            duration_layout.setVisibility(View.VISIBLE);

            time_txt.setOnClickListener(new View.OnClickListener(){
                @SuppressLint("SetTextI18n")
                public void onClick(View view)
                {
                    if(duration_checkbox.isChecked())
                    {
                        switch(duration_time_region[0]) {
                            case 0x00:
                                duration_time_region[0] = 0x01;
                                time_txt.setText(R.string.admin_date_umins);
                                break;
                            case 0x01:
                                duration_time_region[0] = 0x02;
                                time_txt.setText(R.string.admin_date_uhours);
                                break;
                            case 0x02:
                                duration_time_region[0] = 0x00;
                                time_txt.setText(R.string.admin_date_usecs);
                                break;
                        }

                        time_number_edit.setText("");
                    }
                }
            });

            duration_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public  void  onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                    time_number_edit.setEnabled(isChecked);
                }
            });
        }
        else
            duration_layout.setVisibility(View.GONE);

        DialogBuilder dialogBuilder  = new DialogBuilder(context);
        dialogBuilder.setView(textEntryView);
        dialogBuilder.addButton(R.string.ok,
                (dialog,
                 whichButton) -> {
                String duration_str = time_number_edit.getText().toString();

                // An empty tone field counts as 0, which is in range, so it is accepted as tone 0.
                int value = 0;
                if (tv_temperature.getText().length() > 0)
                    value = ViewHelper.parseTextInt(tv_temperature);

                if (value < 0 || value > 6)
                {
                    DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                            R.string.scene_siren_valueRange);
                    dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                    dialogue2.create();
                    dialogue2.show();
                    return;
                }

                // The tone is written and parsed before the duration is checked. A duration error
                // therefore changes only this local copy, and nothing is applied.
                cmdStatus.dialog_setting_input_value = value;
                cmdStatus.parse_str = "";
                cmdStatus.parameters[0] = (byte) cmdStatus.dialog_setting_input_value;
                cmdStatus.parse_Parameters(cmdStatus.generic,
                        cmdStatus.specific,
                        cmdStatus.device_support_type,
                        cmdStatus.routing_sensor_binary,
                        false,
                        false);

                // Same duration rules as the switch dialog: at most 120 seconds, at most 60
                // minutes (+128), at most 60 hours (+192), and an unchecked box stores 0.
                if(ByteUtils.toBitSet(model.getCameraConfig().function_bits[3]).get(0))
                {
                    if(duration_checkbox.isChecked())
                    {
                        if(duration_str==null || (duration_str.equals("")))
                        {
                            DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                    R.string.duration_cannot_be_empty);
                            dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                            dialogue2.create();
                            dialogue2.show();
                            return;
                        }
                        else
                        {
                            int int_duration_value = Integer.valueOf(duration_str).intValue();
                            if(int_duration_value == 0) {
                                int_duration_value = 0x00;
                            }
                            else if(int_duration_value > 0x00)
                            {
                                switch(duration_time_region[0])
                                {
                                    case 0x00: {
                                        if(int_duration_value > 120)
                                        {
                                            DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                                    R.string.duration_sec_set_range);
                                            dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                            dialogue2.create();
                                            dialogue2.show();
                                            return;
                                        }
                                        else
                                            cmdStatus.remain_sec = int_duration_value;
                                    }
                                    break;
                                    case 0x01: {
                                        if(int_duration_value > 60)
                                        {
                                            DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                                    R.string.duration_min_set_range);
                                            dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                            dialogue2.create();
                                            dialogue2.show();
                                            return;
                                        }
                                        else
                                            cmdStatus.remain_sec = int_duration_value + (0x01 << 7);
                                    }
                                    break;
                                    case 0x02:{
                                        if(int_duration_value > 60)
                                        {
                                            DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                                    R.string.duration_hour_set_range);
                                            dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                            dialogue2.create();
                                            dialogue2.show();
                                            return;
                                        }
                                        else
                                            cmdStatus.remain_sec = int_duration_value + (0x03 << 6);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    else
                        cmdStatus.remain_sec = 0x00;
                }

                // Reached only when the tone and the duration were both accepted.
                model.applyActionData(actionInfo, cmdStatus);
            });
        dialogBuilder.setNegativeButton(R.string.cancel, HotkeyDialogs::onDismissClick);
        dialogBuilder.setCancelable(false);
        dialogBuilder.create();

        return dialogBuilder;
    }

    /**
     * Builds the dimmer and curtain dialog: a 0–100 slider that snaps to tens, On/Off shortcuts,
     * an optional dimming-time field for nodes the model reports as multilevel-capable, and the
     * duration or "after" field. Curtain levels are shown inverted (100 minus the stored level)
     * and inverted back on OK.
     */
    public static DialogBuilder createMultilevelSwitchDialog(Context context,
                                                             final ZwaveHotkeyMainPageModel model,
                                                             final HotkeyActionInfo actionInfo) {
        final int[] duration_time_region = new int[1];
        final ActionCommandSet sceneConfig = toActionCommand(actionInfo);
        final ActionCommandSet.CmdStatus cmdStatus = sceneConfig.action_cmd_Status_list.get(0);

        LayoutInflater factory = LayoutInflater.from(context);
        final View textEntryView = factory.inflate(R.layout.zwave_switch_muti_level_dialog, null);

        SeekBar sb_level = (SeekBar) textEntryView.findViewById(R.id.switch_muti_level_seekbar);
        final TextView muti_switch_value_txt = (TextView) textEntryView.findViewById(R.id.muti_switch_value_txt);
        TextView title_txt = (TextView) textEntryView.findViewById(R.id.title_txt);

        final RelativeLayout duration_layout = (RelativeLayout) textEntryView.findViewById(R.id.duration_layout);
        final CheckBox duration_checkbox = (CheckBox) textEntryView.findViewById(R.id.duration_checkbox);
        final EditText time_number_edit = (EditText) textEntryView.findViewById(R.id.trigger_duration_edit_text);
        final TextView time_txt = (TextView) textEntryView.findViewById(R.id.duration_textview_time);

        RelativeLayout time_after_layout = (RelativeLayout)textEntryView.findViewById(R.id.trigger_after_layout);
        final EditText time_after_edit = (EditText) textEntryView.findViewById(R.id.trigger_after_edit_text);
        // Filled with the plain remain_sec in every case, but shown only when the duration bit is
        // clear (see the else branch of the duration block).
        time_after_edit.setText(ViewHelper.startBuilder("")
                .append(cmdStatus.remain_sec).toString());

        final EditText time_number_edit2 = (EditText) textEntryView.findViewById(R.id.dimming_time_edit_text);
        RelativeLayout time_number_layout = (RelativeLayout)textEntryView.findViewById(R.id.dimming_time_layout);
        int node_id = cmdStatus.node_id;
        if(model.supportsMultilevel(node_id)) {
            time_number_layout.setVisibility(View.VISIBLE);
            // The stored dimming time is read as unsigned, so a byte of −1 shows as 255.
            int effect_time = cmdStatus.parameters[1] & 0xff;
            time_number_edit2.setText(String.valueOf(effect_time));
        }

        if(1 == cmdStatus.support_curtain)
        {
            String title = context.getString(R.string.zwave_device_curtain);
            title_txt.setText(title);
        }
        else if(1 == cmdStatus.support_colorful_switch ||
                1 == cmdStatus.support_multilevel_switch) {
            String title = context.getString(R.string.dimmer_control);
            title_txt.setText(title);
        }
        // The control word is appended to whatever title is set. If neither the curtain nor the
        // dimmer flag is set, it is appended to the layout's own title text.
        String msg = title_txt.getText().toString() + " " + context.getResources().getString(R.string.vsettings_control);
        title_txt.setText(msg);

        // Holds the level that OK will save. It changes only through the On/Off buttons and the
        // end of a slider drag, not on every progress change.
        final int[] level = new int[1];

        // Button On
        Button btn_on = (Button) textEntryView.findViewById(R.id.open_button);
        btn_on.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v)
            {
                // On sets the level to 99, not 100. On OK, 99 is kept for a dimmer and becomes 0
                // for a curtain.
                sb_level.setProgress(100);
                level[0]=99;
            }
        });

        // Button Off
        Button btn_off = (Button) textEntryView.findViewById(R.id.close_button);
        btn_off.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                sb_level.setProgress(0);
                level[0]=0;
            }
        });

        // For curtains the On button is labelled close and the Off button open.
        if(1 == cmdStatus.support_curtain) {
            btn_on.setText(R.string.schedule_close_circuit);
            btn_off.setText(R.string.schedule_open_circuit);
        }
        else {
            btn_on.setText(R.string.on);
            btn_off.setText(R.string.off);
        }

        //Check support curtain or not
        if(1 == cmdStatus.support_curtain)
        {
            int value;
            // Example: a status of 47 gives (int)(4.7 + 0.5) × 10 = 50, so the slider shows 50. A
            // status of 30 shows 70 after the inversion below, and OK maps 70 back to 30.
            if(cmdStatus.cmd_on_off_status == 0)
                value = 0;
            else {
                // Round to the nearest ten
                value = (int) (cmdStatus.cmd_on_off_status / 10.0F + 0.5) * 10;
            }
            level[0] = value;
            sb_level.setProgress(Math.abs(level[0] - 100));
            level[0] = Math.abs(level[0] - 100);
            // After inversion the level is a multiple of ten, so it goes through the plain text
            // branch.
            if(level[0] == 0x63)
            {
                muti_switch_value_txt.setText("100 %");
                sb_level.setProgress(100);
            }
            else {
                ViewHelper.setTextFromBuilderParts(ViewHelper.startBuilder(""), level[0], " %", muti_switch_value_txt);
            }
        }
        else
        {
            // Non-curtain levels are used as stored. 99 (0x63) is shown as a full slider and "100
            // %".
            level[0] = cmdStatus.cmd_on_off_status;
            if(level[0] == 0x63)
            {
                sb_level.setProgress(100);
                muti_switch_value_txt.setText("100 %");
            }
            else {
                sb_level.setProgress(level[0]);
                ViewHelper.setTextFromBuilderParts(new StringBuilder().append(""), level[0], " %", muti_switch_value_txt);
            }
        }

        sb_level.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the slider snaps down to a multiple of ten, e.g. 57 becomes 50, and
                // that becomes the level.
                level[0] = seekBar.getProgress() / 10 * 10;
                seekBar.setProgress(seekBar.getProgress() / 10 * 10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows the finger but is rounded down to tens, so it matches the
                // value the release will snap to.
                muti_switch_value_txt.setText(ViewHelper.startBuilder("")
                        .append(seekBar.getProgress() / 10 * 10)
                        .append(" %")
                        .toString());
            }
        });


        //Fill duration default value
        //Duration
        if(ByteUtils.toBitSet(model.getCameraConfig().function_bits[3]).get(0))
        {
            // Duration preset as in the other dialogs. Without the duration bit the "after" field
            // is shown instead.
            if(cmdStatus.remain_sec > 0)
            {
                duration_checkbox.setChecked(true);
                time_number_edit.setEnabled(true);

                if ((cmdStatus.remain_sec >> 7) == 0x00)
                {
                    duration_time_region[0] = 0x00;
                    ViewHelper.setEditTextFromBuilder(
                            ViewHelper.setTextResAndStart(time_txt, R.string.admin_date_usecs, ""),
                            cmdStatus.remain_sec,
                            time_number_edit);
                }
                else if((cmdStatus.remain_sec >> 6) == 0x02)
                {
                    duration_time_region[0] = 0x01;
                    ViewHelper.setEditTextFromBuilder(
                            ViewHelper.setTextResAndStart(time_txt, R.string.admin_date_umins, ""),
                            cmdStatus.remain_sec - (0x01 << 7),
                            time_number_edit);
                }
                else  if((cmdStatus.remain_sec >> 6) == 0x03)
                {
                    duration_time_region[0] = 0x02;
                    ViewHelper.setEditTextFromBuilder(
                            ViewHelper.setTextResAndStart(time_txt, R.string.admin_date_uhours, ""),
                            cmdStatus.remain_sec - (0x03 << 6),
                            time_number_edit);
                }
            }
            duration_layout.setVisibility(View.VISIBLE);

            time_txt.setOnClickListener(new View.OnClickListener(){
                @SuppressLint("SetTextI18n")
                public void onClick(View view)
                {
                    if(duration_checkbox.isChecked())
                    {
                        switch(duration_time_region[0]) {
                            case 0x00:
                                duration_time_region[0] = 0x01;
                                time_txt.setText(R.string.admin_date_umins);
                                break;
                            case 0x01:
                                duration_time_region[0] = 0x02;
                                time_txt.setText(R.string.admin_date_uhours);
                                break;
                            case 0x02:
                                duration_time_region[0] = 0x00;
                                time_txt.setText(R.string.admin_date_usecs);
                                break;
                        }

                        time_number_edit.setText("");
                    }
                }
            });

            duration_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public  void  onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                    time_number_edit.setEnabled(isChecked);
                }
            });
        }
        else {
            duration_layout.setVisibility(View.GONE);
            time_after_layout.setVisibility(View.VISIBLE);
        }

        DialogBuilder dialogBuilder  = new DialogBuilder(context);
        dialogBuilder.setView(textEntryView);
        dialogBuilder.addButton(R.string.ok,
                (dialog,
                 which) -> {

                //It is curtain, so judge cmd_on_off_status
                if(1 == cmdStatus.support_curtain) {
                    // Curtain levels are inverted back: 99 from the On button becomes 100 and then
                    // 0. A slider level of 0 becomes 100, which the next step turns into 255.
                    if(level[0] == 99) {
                        level[0] = 100;
                    }
                    level[0] = Math.abs(level[0] - 100);
                }
                // A full level of 100 is saved as 255, which the byte cast below stores as 0xFF.
                if(100 == level[0]) {
                    level[0] = 255;
                }
                cmdStatus.dialog_setting_input_value = level[0];
                cmdStatus.parse_str = "";
                cmdStatus.parameters[0] = (byte) level[0];

                // An empty or non-numeric dimming-time field throws here and is ignored, so
                // parameters[1] keeps its stored value.
                try {
                    int effect_time = Integer.valueOf(time_number_edit2.getText().toString()).intValue();
                    cmdStatus.parameters[1] = (byte)effect_time;
                }
                catch (Exception e) {

                }

                // Parsing runs before remain_sec is set, and a rejected duration below returns
                // after it, so only the local copy is changed.
                cmdStatus.parse_Parameters(cmdStatus.generic,
                        cmdStatus.specific,
                        cmdStatus.device_support_type,
                        cmdStatus.routing_sensor_binary,
                        false,
                        false);

                // Without the duration bit, a non-empty "after" field replaces remain_sec.
                // Otherwise the duration block below sets it.
                if (!ByteUtils.toBitSet(model.getCameraConfig().function_bits[3]).get(0)
                        && time_after_edit.getText().length() > 0)
                    cmdStatus.remain_sec = ViewHelper.parseTextInt(time_after_edit);

                 //Duration
                String duration_str = time_number_edit.getText().toString();
                // Same duration rules as the other dialogs: at most 120 seconds, at most 60
                // minutes (+128), at most 60 hours (+192), and an unchecked box stores 0.
                if(ByteUtils.toBitSet(model.getCameraConfig().function_bits[3]).get(0))
                {
                    if(duration_checkbox.isChecked())
                    {
                        if(duration_str==null || (duration_str.equals("")))
                        {
                            DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                    R.string.duration_cannot_be_empty);
                            dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                            dialogue2.create();
                            dialogue2.show();
                            return;
                        }
                        else
                        {
                            int int_duration_value = Integer.valueOf(duration_str).intValue();
                            if(int_duration_value == 0) {
                                int_duration_value = 0x00;
                            }
                            else if(int_duration_value > 0x00)
                            {
                                switch(duration_time_region[0])
                                {
                                    case 0x00: {
                                        if(int_duration_value > 120)
                                        {
                                            DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                                    R.string.duration_sec_set_range);
                                            dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                            dialogue2.create();
                                            dialogue2.show();
                                            return;
                                        }
                                        else
                                            cmdStatus.remain_sec = int_duration_value;
                                    }
                                    break;
                                    case 0x01: {
                                        if(int_duration_value > 60)
                                        {
                                            DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                                    R.string.duration_min_set_range);
                                            dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                            dialogue2.create();
                                            dialogue2.show();
                                            return;
                                        }
                                        else
                                            cmdStatus.remain_sec = int_duration_value + (0x01 << 7);
                                    }
                                    break;
                                    case 0x02:{
                                        if(int_duration_value > 60)
                                        {
                                            DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                                    R.string.duration_hour_set_range);
                                            dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                            dialogue2.create();
                                            dialogue2.show();
                                            return;
                                        }
                                        else
                                            cmdStatus.remain_sec = int_duration_value + (0x03 << 6);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    else
                        cmdStatus.remain_sec = 0x00;
                }

                model.applyActionData(actionInfo, cmdStatus);

            });

        dialogBuilder.setNegativeButton(R.string.cancel, HotkeyDialogs::onDismissClick);
        dialogBuilder.setCancelable(false);
        dialogBuilder.create();

        return dialogBuilder;
    }

    /**
     * Opens the colour panel for a colour light action. When the user confirms, the callback
     * replaces the whole command with a fixed multi-part template carrying the chosen channels,
     * colour, brightness and duration, and applies it.
     */
    public static void showColorDialog(View view,
                                       ZwaveHotkeyMainPageModel model,
                                       ActionCommandSet.CmdStatus cmdStatus,
                                       HotkeyActionInfo actionInfo,
                                       View clickedView) {
        ColorScenePanel colorDialog = new ColorScenePanel(view.getContext(),
                model.getCameraConfig(),
                ZwaveShareData.instance().deviceData,
                new RoomData(),
                cmdStatus,
                (color, firstChannel, secondChannel, brightness, remainSec) -> {
                    // Copied into parameters 1 to 14 after a leading 2. Positions 6, 8, 10, 12 and
                    // 14 hold the template's 0, 0, 99, 99, 99 and are overwritten below; positions
                    // 15 to 18 are appended after it.
                    int[] header = {13, 51, 5, 5, 0, 0, 1, 0, 2, 99, 3, 99, 4, 99};
                    cmdStatus.cmd_class = 143;
                    cmdStatus.cmd = 1;
                    cmdStatus.cmdLen = 21;
                    cmdStatus.parameters = new byte[25];
                    cmdStatus.parameters[0] = 2;
                    for (int i = 0; i < header.length; i++) {
                        cmdStatus.parameters[i + 1] = (byte) header[i];
                    }
                    // The two channel numbers and the red, green and blue parts of the chosen
                    // colour each go into one of the overwritten template positions.
                    cmdStatus.parameters[6] = (byte) firstChannel;
                    cmdStatus.parameters[8] = (byte) secondChannel;
                    cmdStatus.parameters[10] = (byte) Color.red(color);
                    cmdStatus.parameters[12] = (byte) Color.green(color);
                    cmdStatus.parameters[14] = (byte) Color.blue(color);
                    // Bytes 15 to 17 are a fixed prefix for the brightness value in byte 18.
                    cmdStatus.parameters[15] = 3;
                    cmdStatus.parameters[16] = 38;
                    cmdStatus.parameters[17] = 1;
                    // Brightness 100 is stored as 99; every lower value is stored unchanged.
                    int level = brightness == 100 ? 99 : brightness;
                    cmdStatus.parameters[18] = (byte) level;
                    cmdStatus.remain_sec = remainSec;
                    model.applyActionData(actionInfo, cmdStatus);
                });
        // The panel shows its duration control only when the camera's duration bit is set. The
        // chosen remainSec comes back through the callback.
        if (ByteUtils.toBitSet(model.getCameraConfig().function_bits[3]).get(0)) {
            colorDialog.bShowDuration = true;
        }
        // The panel reads the current colour from the action's own parameters.
        colorDialog.buildSceneDialog().show();
        // The colour panel is shown first, and then any dialog still held in currentDialog is
        // closed.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    /**
     * Maps arc progress 0–100 linearly onto the scale's range: 43 to 82 for Fahrenheit (flag 0), 6
     * to 28 for Celsius (flag 1). Example: progress 50 gives round(0.5 × 39) + 43 = 63°F, or
     * round(0.5 × 22) + 6 = 17°C.
     */
    public static int progressToTemperature(ZwaveHotkeyMainPageModel model, int progress) {
        int scale = model.getCameraConfig().temperature_scale_is_Celsius;
        int max = 0;
        int min;
        if (scale == 0) {
            max = 82;
            min = 43;
        } else if (scale == 1) {
            max = 28;
            min = 6;
        } else {
            // Any other flag value leaves min and max at 0, so every progress gives 0.
            min = 0;
        }
        return (int) (float) (Math.round(progress / 100.0F * (max - min)) + min);
    }

    /**
     * Ignores the dialog passed in and closes only currentDialog.
     */
    public static void onAlertDismiss(AlertDialog dialog) {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    // Each siren option keeps the others unchecked and records its index, -1 when unchecked
    public static void onFirstOptionChecked(CheckBox other1, CheckBox other2, CheckBox other3, CheckBox other4,
                                            int[] selected, CompoundButton button, boolean isChecked) {
        // The other boxes are cleared first and the index is written last. Clearing a checked box
        // fires its own listener, which writes −1, so this order leaves this box's index in the
        // slot.
        if (isChecked) {
            other1.setChecked(false);
            other2.setChecked(false);
            other3.setChecked(false);
            other4.setChecked(false);
            selected[0] = 0;
        } else {
            selected[0] = -1;
        }
    }

    /**
     * Method form of the unit cycle used by the builders: seconds, minutes, hours, then seconds
     * again, only while the duration box is checked. The number is cleared because it belonged to
     * the old unit.
     */
    public static void onDurationUnitClick(CheckBox duration_checkbox,
                                           int[] duration_time_region,
                                           TextView time_txt,
                                           EditText time_number_edit,
                                           View view) {
        if (duration_checkbox.isChecked()) {
            switch (duration_time_region[0]) {
                case 0x00:
                    duration_time_region[0] = 0x01;
                    time_txt.setText(R.string.admin_date_umins);
                    break;
                case 0x01:
                    duration_time_region[0] = 0x02;
                    time_txt.setText(R.string.admin_date_uhours);
                    break;
                case 0x02:
                    duration_time_region[0] = 0x00;
                    time_txt.setText(R.string.admin_date_usecs);
                    break;
            }
            time_number_edit.setText("");
        }
    }

    /**
     * Ties the duration number field's enabled state to the checkbox. The view parameter is
     * unused.
     */
    public static void onDurationCheckedChange(EditText time_number_edit, CompoundButton button, boolean isChecked) {
        time_number_edit.setEnabled(isChecked);
    }

    /**
     * Confirm handler for a four-tone siren. Only tones 1 to 4 are accepted; anything else, an
     * empty field included (read as 0), shows the range error and applies nothing. An accepted
     * tone becomes an alarm command whose bytes 4 and 5 select the tone, and the result is applied
     * with the optional duration.
     */
    public static void onFourToneSirenConfirm(EditText time_number_edit,
                                              EditText tv_level,
                                              ActionCommandSet.CmdStatus cmdStatus,
                                              ZwaveHotkeyMainPageModel model,
                                              CheckBox duration_checkbox,
                                              int[] duration_time_region,
                                              Context context,
                                              HotkeyActionInfo actionInfo,
                                              DialogInterface dialog,
                                              int whichButton) {
        String duration_str = time_number_edit.getText().toString();
        int value = 0;
        if (tv_level.getText().length() > 0)
            value = ViewHelper.parseTextInt(tv_level);

        if (value >= 1 && value <= 4) {
            // Six-byte alarm template written over the start of the existing parameter array.
            // Bytes after index 5 keep their stored values.
            int[] alarmParameters = {0, 0, 0, 0, 1, 2};
            cmdStatus.dialog_setting_input_value = value;
            int input_value = cmdStatus.dialog_setting_input_value;
            // input_value equals value, which is 1 to 4 here, so the class 113, cmd 5, length 8
            // header and the template are set each time.
            if (input_value >= 1 && input_value <= 6) {
                cmdStatus.parse_str = "";
                cmdStatus.cmd_class = 113;
                cmdStatus.cmd = 5;
                cmdStatus.cmdLen = 8;
                cmdStatus.cmd_on_off_status = 255;
                for (int i = 0; i < alarmParameters.length; i++) {
                    cmdStatus.parameters[i] = (byte) alarmParameters[i];
                }
            }
            cmdStatus.parse_str = "";
            // The status becomes the tone number, replacing the 255 set just above.
            cmdStatus.cmd_on_off_status = value;
            // Tone to bytes 4 and 5: 1 gives 1, 1; 2 gives 6, 22; 3 gives 7, 1; 4 gives 10, 1. For
            // example, tone 2 leaves the first six bytes as 0, 0, 0, 0, 6, 22.
            switch (value) {
                case 0:
                    cmdStatus.cmd_class = 37;
                    cmdStatus.cmd = 3;
                    cmdStatus.cmdLen = 3;
                    cmdStatus.parameters = new byte[25];
                    cmdStatus.parameters[0] = 0;
                    cmdStatus.cmd_on_off_status = 0;
                    break;
                case 1:
                    cmdStatus.parameters[4] = 1;
                    cmdStatus.parameters[5] = 1;
                    break;
                case 2:
                    cmdStatus.parameters[4] = 6;
                    cmdStatus.parameters[5] = 22;
                    break;
                case 3:
                    cmdStatus.parameters[4] = 7;
                    cmdStatus.parameters[5] = 1;
                    break;
                case 4:
                    cmdStatus.parameters[4] = 10;
                    cmdStatus.parameters[5] = 1;
                    break;
            }

            // Same duration rules as the dialog builders: at most 120 seconds, at most 60 minutes
            // (+128), at most 60 hours (+192), zero keeps the loaded value, and an unchecked box
            // stores 0.
            if (ByteUtils.toBitSet(model.getCameraConfig().function_bits[3]).get(0)) {
                if (duration_checkbox.isChecked()) {
                    if (duration_str == null || duration_str.equals("")) {
                        DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                R.string.duration_cannot_be_empty);
                        dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                        dialogue2.create();
                        dialogue2.show();
                        return;
                    }
                    int int_duration_value = Integer.valueOf(duration_str);
                    if (int_duration_value != 0 && int_duration_value > 0) {
                        switch (duration_time_region[0]) {
                            case 0x00:
                                if (int_duration_value > 120) {
                                    DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                            R.string.duration_sec_set_range);
                                    dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                    dialogue2.create();
                                    dialogue2.show();
                                    return;
                                }
                                cmdStatus.remain_sec = int_duration_value;
                                break;
                            case 0x01:
                                if (int_duration_value > 60) {
                                    DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                            R.string.duration_min_set_range);
                                    dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                    dialogue2.create();
                                    dialogue2.show();
                                    return;
                                }
                                cmdStatus.remain_sec = int_duration_value + (0x01 << 7);
                                break;
                            case 0x02:
                                if (int_duration_value > 60) {
                                    DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                            R.string.duration_hour_set_range);
                                    dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                    dialogue2.create();
                                    dialogue2.show();
                                    return;
                                }
                                cmdStatus.remain_sec = int_duration_value + (0x03 << 6);
                                break;
                        }
                    }
                } else {
                    cmdStatus.remain_sec = 0;
                }
            }
            model.applyActionData(actionInfo, cmdStatus);
        } else {
            DialogBuilder dialogue2 = LogUtils.createContextDialog(context, R.string.scene_abus_siren_valueRange);
            dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
            dialogue2.create();
            dialogue2.show();
        }
    }

    /**
     * Confirm handler for a plain on/off switch. It writes a binary switch set command (class 37,
     * cmd 1, length 3) with 255 for on or 0 for off, adds the optional encoded duration, and
     * applies it.
     */
    public static void onSwitchConfirm(RadioButton rb_on,
                                       EditText time_number_edit,
                                       ZwaveHotkeyMainPageModel model,
                                       CheckBox duration_checkbox,
                                       int[] duration_time_region,
                                       Context context,
                                       ActionCommandSet.CmdStatus cmdStatus,
                                       HotkeyActionInfo actionInfo,
                                       DialogInterface dialog,
                                       int whichButton) {
        int switch_value;
        if (rb_on.isChecked()) {
            switch_value = 255;
        } else {
            switch_value = 0;
        }
        String duration_str = time_number_edit.getText().toString();
        // Every path below builds the same command on a fresh 25-byte array, so earlier parameter
        // bytes are dropped. The paths differ only in how remain_sec is set and in the early
        // returns when a duration is rejected.
        if (ByteUtils.toBitSet(model.getCameraConfig().function_bits[3]).get(0)) {
            if (duration_checkbox.isChecked()) {
                if (duration_str == null || duration_str.equals("")) {
                    DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                            R.string.duration_cannot_be_empty);
                    dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                    dialogue2.create();
                    dialogue2.show();
                    return;
                }
                int int_duration_value = Integer.valueOf(duration_str);
                // For a zero duration, remain_sec is left as it is, and only the command fields
                // are rebuilt.
                if (int_duration_value != 0 && int_duration_value > 0) {
                    switch (duration_time_region[0]) {
                        case 0x00:
                            if (int_duration_value > 120) {
                                DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                        R.string.duration_sec_set_range);
                                dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                dialogue2.create();
                                dialogue2.show();
                                return;
                            }
                            // Seconds are stored as they are, minutes with 128 added and hours
                            // with 192 added, matching the decode in the dialog builders.
                            cmdStatus.remain_sec = int_duration_value;
                            cmdStatus.cmdLen = 3;
                            cmdStatus.cmd_class = 37;
                            cmdStatus.cmd = 1;
                            cmdStatus.parameters = new byte[25];
                            cmdStatus.parameters[0] = (byte) switch_value;
                            break;
                        case 0x01:
                            if (int_duration_value > 60) {
                                DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                        R.string.duration_min_set_range);
                                dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                dialogue2.create();
                                dialogue2.show();
                                return;
                            }
                            cmdStatus.remain_sec = int_duration_value + (0x01 << 7);
                            cmdStatus.cmdLen = 3;
                            cmdStatus.cmd_class = 37;
                            cmdStatus.cmd = 1;
                            cmdStatus.parameters = new byte[25];
                            cmdStatus.parameters[0] = (byte) switch_value;
                            break;
                        case 0x02:
                            if (int_duration_value > 60) {
                                DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                        R.string.duration_hour_set_range);
                                dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                dialogue2.create();
                                dialogue2.show();
                                return;
                            }
                            cmdStatus.remain_sec = int_duration_value + (0x03 << 6);
                            cmdStatus.cmdLen = 3;
                            cmdStatus.cmd_class = 37;
                            cmdStatus.cmd = 1;
                            cmdStatus.parameters = new byte[25];
                            cmdStatus.parameters[0] = (byte) switch_value;
                            break;
                    }
                } else {
                    cmdStatus.cmdLen = 3;
                    cmdStatus.cmd_class = 37;
                    cmdStatus.cmd = 1;
                    cmdStatus.parameters = new byte[25];
                    cmdStatus.parameters[0] = (byte) switch_value;
                }
            } else {
                cmdStatus.cmdLen = 3;
                cmdStatus.cmd_class = 37;
                cmdStatus.cmd = 1;
                cmdStatus.parameters = new byte[25];
                cmdStatus.parameters[0] = (byte) switch_value;
            }
        } else {
            cmdStatus.cmdLen = 3;
            cmdStatus.cmd_class = 37;
            cmdStatus.cmd = 1;
            cmdStatus.parameters = new byte[25];
            cmdStatus.parameters[0] = (byte) switch_value;
        }
        // Reached only when no duration error returned early.
        model.applyActionData(actionInfo, cmdStatus);
    }

    /**
     * Opens the live video screen with the camera config under "CameraData" and a 1 under
     * "OpenPatrolPanel". The dialog and button arguments are unused.
     */
    public static void openPatrolPanel(ZwaveHotkeyMainPageModel model, Context context, DialogInterface dialog,
                                       int whichButton) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CameraData", model.getCameraConfig());
        bundle.putInt("OpenPatrolPanel", 1);
        intent.putExtras(bundle);
        intent.setClass(context, LiveVideoActivityZ.class);
        context.startActivity(intent);
    }

    /**
     * Opens the camera settings screen that matches the action's camera_value, passing the camera
     * config under "CameraData".
     */
    public static void openCameraActionSettings(ZwaveHotkeyMainPageModel model, HotkeyActionInfo actionInfo,
                                                Context context, DialogInterface dialog, int whichButton) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CameraData", model.getCameraConfig());
        intent.putExtras(bundle);
        Class<?> settingsClass;
        // Only 1, 2, 4 and 8 have a screen: SD, NAS/cloud, e-mail alarm and speaker alarm. Any
        // other value, such as 3, returns without starting anything.
        switch (actionInfo.getCamera_value()) {
            case 1:
                settingsClass = OtherSettingsscheduleSD.class;
                break;
            case 2:
                settingsClass = OtherSettingsscheduleNasCloud.class;
                break;
            case 4:
                settingsClass = OtherSettingsscheduleEmailAlarm.class;
                break;
            case 8:
                settingsClass = OtherSettingsscheduleSpeakerAlarm.class;
                break;
            default:
                return;
        }
        intent.setClass(context, settingsClass);
        context.startActivity(intent);
    }

    /**
     * Switches the thermostat display between Fahrenheit and Celsius. Both the config object and
     * the model are updated, and the arc's current position is shown again in the new scale.
     */
    public static void toggleTemperatureScale(ZwaveHotkeyMainPageModel model,
                                              SeekArc seekArc,
                                              TextView monitor_temp,
                                              TextView min_value,
                                              TextView max_value,
                                              TextView degree,
                                              View view) {
        CameraData cameraInfo = model.getCameraConfig();
        int scale;
        // Flag 0 (Fahrenheit) becomes 1, and any other value becomes 0.
        if (cameraInfo.temperature_scale_is_Celsius == 0) {
            scale = 1;
        } else {
            scale = 0;
        }
        cameraInfo.temperature_scale_is_Celsius = scale;
        model.setTemperatureScale(scale);
        // The arc position is kept and only its meaning changes: progress 50 reads 63°F before the
        // switch and 17°C after it.
        int value = progressToTemperature(model, seekArc.getProgress());

        String scale_str = (cameraInfo.temperature_scale_is_Celsius == 0) ? "\u00b0F" : "\u00b0C";
        monitor_temp.setText(String.valueOf(value) + scale_str);
        // The range labels use the same bounds as progressToTemperature: 43 and 82 for Fahrenheit,
        // 6 and 28 for Celsius.
        min_value.setText((cameraInfo.temperature_scale_is_Celsius == 0) ? "43\u00b0F" : "6\u00b0C");
        max_value.setText((cameraInfo.temperature_scale_is_Celsius == 0) ? "82" : "28");
        degree.setText((cameraInfo.temperature_scale_is_Celsius != 0) ? "\u00b0C" : "\u00b0F");
    }

    /**
     * Passes every command in the set to the model, keyed by the action's node id.
     */
    public static void applyNodeActions(ZwaveHotkeyMainPageModel model, ActionCommandSet sceneConfig,
                                        HotkeyActionInfo actionInfo) {
        model.replaceActions(sceneConfig.action_cmd_Status_list, actionInfo.getNode_id());
    }

    /**
     * Flips the shared power flag and updates the images to match. The arc is hidden while power
     * is off, and INVISIBLE keeps its space in the layout. onThermostatConfirm reads the same flag
     * for its mode byte.
     */
    public static void togglePower(AtomicBoolean isPowerOn,
                                   ImageView imageViewPower,
                                   ImageView imageViewWheel,
                                   SeekArc seekArc,
                                   View view) {
        isPowerOn.set(!isPowerOn.get());
        if (isPowerOn.get()) {
            imageViewPower.setBackgroundResource(R.drawable.airc_on);
            imageViewWheel.setBackgroundResource(R.drawable.zwave_thermostat_wheel);
            seekArc.setVisibility(View.VISIBLE);
        } else {
            imageViewPower.setBackgroundResource(R.drawable.airc_off);
            imageViewWheel.setBackgroundResource(R.drawable.zwave_thermostat_wheel_off);
            seekArc.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A negative slot means no option is checked, so the stored value is left alone. Otherwise the
     * option index (0 to 4) is passed to the model.
     */
    public static void applySelectedValue(int[] selected, ZwaveHotkeyMainPageModel model,
                                          HotkeyActionInfo actionInfo, DialogInterface dialog, int whichButton) {
        if (selected[0] >= 0) {
            model.updateActionValue(actionInfo, selected[0]);
        }
    }

    public static void onSecondOptionChecked(CheckBox other1, CheckBox other2, CheckBox other3, CheckBox other4,
                                             int[] selected, CompoundButton button, boolean isChecked) {
        // Clears the others before writing index 1, so their unchecked listeners' −1 writes happen
        // first and this index is the one kept.
        if (isChecked) {
            other1.setChecked(false);
            other2.setChecked(false);
            other3.setChecked(false);
            other4.setChecked(false);
            selected[0] = 1;
        } else {
            selected[0] = -1;
        }
    }

    /**
     * Confirm handler for a six-tone siren. Tones 0 to 6 are accepted: 0 becomes a binary switch
     * off command, and 1 to 6 become alarm commands whose bytes 4 and 5 select the tone.
     * Out-of-range input shows the range error and applies nothing.
     */
    public static void onSixToneSirenConfirm(EditText time_number_edit,
                                             EditText tv_level,
                                             ActionCommandSet.CmdStatus cmdStatus,
                                             ZwaveHotkeyMainPageModel model,
                                             CheckBox duration_checkbox,
                                             int[] duration_time_region,
                                             Context context,
                                             HotkeyActionInfo actionInfo,
                                             DialogInterface dialog,
                                             int whichButton) {
        String duration_str = time_number_edit.getText().toString();
        int value = 0;
        if (tv_level.getText().length() > 0)
            value = ViewHelper.parseTextInt(tv_level);

        if (value >= 0 && value <= 6) {
            int[] alarmParameters = {0, 0, 0, 0, 1, 2};
            cmdStatus.dialog_setting_input_value = value;
            int input_value = cmdStatus.dialog_setting_input_value;
            // Tone 0 skips the alarm template, and its case below replaces the whole command
            // instead.
            if (input_value >= 1 && input_value <= 6) {
                cmdStatus.parse_str = "";
                cmdStatus.cmd_class = 113;
                cmdStatus.cmd = 5;
                cmdStatus.cmdLen = 8;
                cmdStatus.cmd_on_off_status = 255;
                for (int i = 0; i < alarmParameters.length; i++) {
                    cmdStatus.parameters[i] = (byte) alarmParameters[i];
                }
            }
            cmdStatus.parse_str = "";
            cmdStatus.cmd_on_off_status = value;
            switch (value) {
                // Tone 0 becomes class 37, cmd 3, length 3 with a zeroed fresh 25-byte array and
                // status 0.
                case 0:
                    cmdStatus.cmd_class = 37;
                    cmdStatus.cmd = 3;
                    cmdStatus.cmdLen = 3;
                    cmdStatus.parameters = new byte[25];
                    cmdStatus.parameters[0] = 0;
                    cmdStatus.cmd_on_off_status = 0;
                    break;
                case 1:
                    cmdStatus.parameters[4] = 1;
                    cmdStatus.parameters[5] = 1;
                    break;
                case 2:
                    cmdStatus.parameters[4] = 6;
                    cmdStatus.parameters[5] = 22;
                    break;
                case 3:
                    cmdStatus.parameters[4] = 7;
                    cmdStatus.parameters[5] = 1;
                    break;
                case 4:
                    cmdStatus.parameters[4] = 10;
                    cmdStatus.parameters[5] = 1;
                    break;
                // Tones 4 to 6 share byte 4 = 10 and differ only in byte 5 (1, 2, 3). For example,
                // tone 5 leaves the first six bytes as 0, 0, 0, 0, 10, 2.
                case 5:
                    cmdStatus.parameters[4] = 10;
                    cmdStatus.parameters[5] = 2;
                    break;
                case 6:
                    cmdStatus.parameters[4] = 10;
                    cmdStatus.parameters[5] = 3;
                    break;
                default:
                    break;
            }

            // Same duration rules as the four-tone handler: at most 120 seconds, at most 60
            // minutes (+128), at most 60 hours (+192), zero keeps the loaded value, and an
            // unchecked box stores 0.
            if (ByteUtils.toBitSet(model.getCameraConfig().function_bits[3]).get(0)) {
                if (duration_checkbox.isChecked()) {
                    if (duration_str == null || duration_str.equals("")) {
                        DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                R.string.duration_cannot_be_empty);
                        dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                        dialogue2.create();
                        dialogue2.show();
                        return;
                    }
                    int int_duration_value = Integer.valueOf(duration_str);
                    if (int_duration_value != 0 && int_duration_value > 0) {
                        switch (duration_time_region[0]) {
                            case 0x00:
                                if (int_duration_value > 120) {
                                    DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                            R.string.duration_sec_set_range);
                                    dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                    dialogue2.create();
                                    dialogue2.show();
                                    return;
                                }
                                cmdStatus.remain_sec = int_duration_value;
                                break;
                            case 0x01:
                                if (int_duration_value > 60) {
                                    DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                            R.string.duration_min_set_range);
                                    dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                    dialogue2.create();
                                    dialogue2.show();
                                    return;
                                }
                                cmdStatus.remain_sec = int_duration_value + (0x01 << 7);
                                break;
                            case 0x02:
                                if (int_duration_value > 60) {
                                    DialogBuilder dialogue2 = LogUtils.createContextDialog(context,
                                            R.string.duration_hour_set_range);
                                    dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
                                    dialogue2.create();
                                    dialogue2.show();
                                    return;
                                }
                                cmdStatus.remain_sec = int_duration_value + (0x03 << 6);
                                break;
                        }
                    }
                } else {
                    cmdStatus.remain_sec = 0;
                }
            }
            model.applyActionData(actionInfo, cmdStatus);
        } else {
            // Uses a different range message from the four-tone handler, matching the wider 0 to 6
            // range accepted here.
            DialogBuilder dialogue2 = LogUtils.createContextDialog(context, R.string.scene_philio_siren_valueRange);
            dialogue2.addButton(R.string.ok, HotkeyDialogs::onDismissClick);
            dialogue2.create();
            dialogue2.show();
        }
    }

    public static void onThirdOptionChecked(CheckBox other1, CheckBox other2, CheckBox other3, CheckBox other4,
                                            int[] selected, CompoundButton button, boolean isChecked) {
        // Same ordering as the other option handlers: the others are cleared first, then index 2
        // is written last.
        if (isChecked) {
            other1.setChecked(false);
            other2.setChecked(false);
            other3.setChecked(false);
            other4.setChecked(false);
            selected[0] = 2;
        } else {
            selected[0] = -1;
        }
    }

    public static void onFourthOptionChecked(CheckBox other1, CheckBox other2, CheckBox other3, CheckBox other4,
                                             int[] selected, CompoundButton button, boolean isChecked) {
        // Same ordering as the other option handlers: the others are cleared first, then index 3
        // is written last.
        if (isChecked) {
            other1.setChecked(false);
            other2.setChecked(false);
            other3.setChecked(false);
            other4.setChecked(false);
            selected[0] = 3;
        } else {
            selected[0] = -1;
        }
    }

    /**
     * Shared handler for every Cancel and error OK button in this class. It ignores the dialog it
     * is called for and closes currentDialog only if that is set and showing.
     */
    public static void onDismissClick(DialogInterface dialog, int whichButton) {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    public static void onFifthOptionChecked(CheckBox other1, CheckBox other2, CheckBox other3, CheckBox other4,
                                            int[] selected, CompoundButton button, boolean isChecked) {
        // Same ordering as the other option handlers: the others are cleared first, then index 4
        // is written last.
        if (isChecked) {
            other1.setChecked(false);
            other2.setChecked(false);
            other3.setChecked(false);
            other4.setChecked(false);
            selected[0] = 4;
        } else {
            selected[0] = -1;
        }
    }
}
