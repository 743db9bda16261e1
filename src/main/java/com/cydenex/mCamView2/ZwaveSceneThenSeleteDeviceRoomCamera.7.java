package com.cydenex.mCamView2;

import android.content.DialogInterface;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;
import java.util.Arrays;
import unnamed.LogUtils;
import unnamed.CameraInfo3;
import unnamed.DialogBuilder;
import unnamed.DeviceType;
import unnamed.ActionCommandSet;
import unnamed.ZWaveNode;
import unnamed.ZwaveMessageParser;
import unnamed.RoomData;
import unnamed.ViewHelper;
import unnamed.ByteUtils;

public class ZwaveSceneThenSeleteDeviceRoomCamera extends FragmentActivity implements
        View.OnTouchListener{
    public ZwaveSceneThenSeleteViewModel viewModel;
    public CameraInfo3 settings;
    public ActionCommandSet sceneData;
    public ActionCommandSet.CmdStatus currentCmd;
    public ZwaveMessageParser allDeviceData = new ZwaveMessageParser();

    // Duration unit: 0 = seconds, 1 = minutes, 2 = hours
    public int actionCount = 0;

    /**
     * Copies a device's command state into a scene command, creating a new one when cmd is null.
     * The same object is returned.
     */
    public ActionCommandSet.CmdStatus copyDeviceStatus(ActionCommandSet.CmdStatus cmd,ZWaveNode.CmdStatus device,int support_wall_switch)
    {
        if (cmd == null) {
            cmd = sceneData.createCmdStatusObj();
        }

        cmd.support_wall_switch =  support_wall_switch;
        cmd.device_support_type = device.device_support_type;
        cmd.routing_sensor_binary = device.routing_sensor_binary;
        cmd.generic = device.generic;
        cmd.specific = device.specific;
        cmd.cmd_on_off_status = device.cmd_on_off_status;
        cmd.cmdLen = device.cmdLen;
        cmd.cmd_class = device.cmd_class;
        cmd.cmd = device.cmd;

        // The parameters array is copied so that later edits to the scene command do not change
        // the device's own array.
        cmd.parameters = Arrays.copyOfRange(device.parameters,0, device.parameters.length);

        // The parameters are parsed only after all fields are copied, because parsing reads
        // generic, specific and the support flags set above.
        cmd.parse_Parameters(cmd.generic,cmd.specific,cmd.device_support_type,cmd.routing_sensor_binary,false,false);
        return cmd;
    }

    public final void applyThermostatSupport(int nodeId, ActionCommandSet.CmdStatus cmd) {
        // Setpoint support is turned on only for command class 0x43 when the view model holds
        // parameters for the node.
        if (cmd.cmd_class == 0x43 && viewModel.hasNodeParameters(nodeId)) {
            cmd.support_setpoint_thermostat = 1;
            cmd.support_thermostat = -1;
        }
    }

    public final void styleInfoView(Button infoBtn, ImageView infoView, int color, boolean selected) {
        Drawable infoViewDrawable;
        infoView.setVisibility(View.VISIBLE);
        if (selected) {
            infoView.setBackground(getResources().getDrawable(R.drawable.zwave_colorful_info_off_s));
            infoViewDrawable = getResources().getDrawable(R.drawable.zwave_colorful_info_s_mask);
        } else {
            infoView.setBackground(getResources().getDrawable(R.drawable.zwave_colorful_info_off));
            infoViewDrawable = getResources().getDrawable(R.drawable.zwave_colorful_info_mask);
        }
        infoBtn.setBackgroundResource(R.drawable.device_icon_empty_for_colorbulb);
        // A black multiplier with color as the add term makes the mask take exactly the given
        // colour, whatever its own colours were.
        LightingColorFilter filter = new LightingColorFilter (0xFF000000, color);
        // mutate() comes before the colour filter so that tinting does not change other users of
        // the shared drawable.
        infoViewDrawable.mutate();
        infoViewDrawable.setColorFilter(filter);
        infoView.setImageDrawable(infoViewDrawable);
    }

    public void setDurationTime(EditText durationView, RadioButton open_close_check, ActionCommandSet.CmdStatus cmd,
            RoomData room, CheckBox minute_check, CheckBox forever_check, Button drive_type,
            DialogInterface dialog, int which) {
        String valueString = durationView.getText().toString();
        int action_value = open_close_check.isChecked()?255:0;
        cmd.cmdLen =3;
        cmd.cmd_class =0x25;
        cmd.cmd =0x1;
        // parameters are replaced with a fresh 25-byte buffer, so only byte 0 carries the action
        // and the rest stay zero.
        cmd.parameters = new byte[25];
        cmd.parameters[0] = (byte)action_value; // on/open = 255, off/close = 0

        // The command is added and the activity finished only when isDuplicateCmd returns true for
        // it.
        if ( isDuplicateCmd(0,cmd,true))
        {
            // The duration fields are used only when bit 0 of function_bits[3] is set; otherwise
            // only the open/close icon is updated and no duration is stored.
            if ( ByteUtils.toBits(settings.function_bits[3]).get(0) )
            {
                if (minute_check.isChecked()) {
                    if (valueString == null || valueString.equals("")) {
                        DialogBuilder builder = LogUtils.createActivityDialog(this, R.string.duration_cannot_be_empty);
                        DialogBuilder.DialogClickListener listener = (alog, which1) -> {
                        };
                        LogUtils.showDialogNow(builder, R.string.ok, listener);
                        return;
                    }
                    // This throws NumberFormatException on non-numeric or oversized text; only the
                    // empty case is caught above.
                    int valueInt = Integer.valueOf(valueString);

                    // A value of zero or less falls through with remain_sec left untouched, and
                    // the command is still added to the scene.
                    if (valueInt != 0 && valueInt > 0) {
                        // check range
                        switch (actionCount) {
                            case 0: {
                                // sec, 1~120
                                if (valueInt > 120) {
                                    DialogBuilder builder = LogUtils.createActivityDialog(this, R.string.duration_sec_set_range);
                                    DialogBuilder.DialogClickListener listener = (alog, which1) -> {
                                    };
                                    LogUtils.showDialogNow(builder, R.string.ok, listener);
                                    return;
                                }
                                cmd.remain_sec = valueInt;
                                break;
                            }
                            case 1: {
                                // min, 1~60
                                if (valueInt > 60) {
                                    DialogBuilder builder = LogUtils.createActivityDialog(this, R.string.duration_min_set_range);
                                    DialogBuilder.DialogClickListener listener = (alog, which1) -> {
                                    };
                                    LogUtils.showDialogNow(builder, R.string.ok, listener);
                                    return;
                                }
                                // Minute durations are sent with the top bit set, so 1–60 minutes
                                // becomes 0x81–0xBC; for example, 5 minutes is stored as 0x85
                                // (133).
                                valueInt += 0x80;
                                cmd.remain_sec = valueInt;
                                break;
                            }
                            case 2: {
                                //  hour, 1~60
                                if (valueInt > 60) {
                                    DialogBuilder builder = LogUtils.createActivityDialog(this, R.string.duration_hour_set_range);
                                    DialogBuilder.DialogClickListener listener = (alog, which1) -> {
                                    };
                                    LogUtils.showDialogNow(builder, R.string.ok, listener);
                                    return;
                                }
                                // Hour durations are offset by 0xC0, so 1–60 hours becomes
                                // 0xC1–0xFC; for example, 2 hours is stored as 0xC2 (194). This
                                // keeps them apart from seconds (1–120) and minutes (0x81–0xBC).
                                valueInt += 0xc0;
                                cmd.remain_sec = valueInt;
                                break;
                            }
                        }
                    }
                }
                else if (forever_check.isChecked()) {
                    // 0xFF is kept for "forever", which no seconds, minutes or hours value above
                    // can reach.
                    cmd.remain_sec = 0xff;
                } else {
                    cmd.remain_sec = 0;
                }
            }
            else
            {
                drive_type.setBackgroundResource((cmd.parameters[0]==0x0)?R.drawable.zwave_scene_room_close:R.drawable.zwave_scene_room_open);
            }
            // Both the list and num_action are updated here so the count stays equal to the number
            // of action commands.
            sceneData.action_cmd_Status_list.add(cmd);
            sceneData.num_action++;
            finishWithResult();
        }
    }

    public final boolean isConfioZmote(int node_id) {
        // The first node with a matching id decides the result. An unknown id returns false.
        for (ZWaveNode node : allDeviceData.ZwaveAllInfoDataArray) {
            if (node.node_id == node_id)
                return node.device_type == DeviceType.CONFIO_ZMOTE;
        }
        return false;
    }

    /** Maps a 0-100 percentage onto the setpoint temperature range of the current scale
     * @param actual the percentage
     * @return the temperature
     */
    public final int scaleTemperature(int actual) {
        int base = 0;
        int range = 0;

        // With scale 0 the range is 43–82; with scale 1 it is 6–28. Any other scale value leaves
        // base and range at 0, so the result is always 0.
        if (settings.temperature_scale_is_Celsius == 0) {
            base = 43;
            range = 82 - base;
        } else if (settings.temperature_scale_is_Celsius == 1) {
            base = 6;
            range = 28 - base;
        }
        // The rounding applies to the offset only. For example, Celsius at 50% gives 6 + round(0.5
        // × 22) = 17.
        float scaled = (float) base + Math.round(((float)actual / 100.0f) * range);
        return (int)scaled;
    }
}
