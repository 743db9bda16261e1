package com.cydenex.mCamView2;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.cydenex.utility.NetworkStateReceiver;
import java.util.ArrayList;
import java.util.Map;
import unnamed.ActivityCallback;
import unnamed.AirConditionerDialog2;
import unnamed.AirConditionerDialog3;
import unnamed.CameraInfo2;
import unnamed.ColorScenePanel;
import unnamed.CommandParser;
import unnamed.DeviceInfo2;
import unnamed.DeviceManager2;
import unnamed.DeviceType;
import unnamed.LogUtils;
import unnamed.MultiChannelDialog2;
import unnamed.SeekBarDialog;
import unnamed.TemperatureScale;
import unnamed.VideoPlayer;

public class LiveVideoActivityForRoomCamera extends Activity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener,
        ActivityCallback, DeviceManager2.UpdateListener {
    public static boolean isAudioRecording = false;
    public boolean colorDialogOpen;
    public CameraInfo2 cameraInfo;
    public CameraInfo2 cameraInfo2;
    public ArrayList<DeviceInfo2> nodeList;
    public int cameraId;
    public RelativeLayout buttonContainer;
    public int scaleUnit;
    public int thermostatNodeId;
    public DeviceInfo2.CommandStatus cmdSource;
    public int lastNodeId;
    public DeviceInfo2.CommandStatus mediaCallback;
    public SeekBar brightnessBar;
    public View rootView;
    public RelativeLayout bottomLayout;
    public TextView statusText;
    public Button leaveBtn;
    public int colorTemp;
    public DeviceInfo2 selectedNode;
    public int brightnessValue;
    public RelativeLayout centerLayout;
    public RelativeLayout overlayLayout;
    public int cameraIndex;
    public RelativeLayout topPanel;
    public String cameraName;
    public ImageView backIcon;
    public RelativeLayout doorLayout;
    public TextView timeText;
    public Button recordButton;
    public int loginTimeout;
    public RelativeLayout rightLayout;
    public Button modeButton;
    public RelativeLayout controlsLayout;
    public ImageView statusIcon;
    public Button actionButton;
    public boolean isActive = false;
    public int activeNodeId = -1;
    public int pendingRefresh;
    public int roomIndex;
    public int colorNodeIndex;
    public Button lastButton;
    public Handler messageHandler;
    public Map<Button, Long> buttonTimestamps;
    public Map<String, ImageView> iconMap;
    public boolean animating;
    public Button colorButton;
    public int setpointValue;
    public Button setpointButton;
    public int nodeIndex;
    public AnimatorSet animatorSet;
    public Button clickedButton;
    public Handler commandHandler;
    public Handler dialogHandler;

    /**
     * Handles a tap on a device command button. Branches are tried in order, thermostat first,
     * then setpoint, then temperature, so a command with several support flags takes the first one
     * that matches.
     */
    public class CommandClickListener implements View.OnClickListener {
        public DeviceInfo2.CommandStatus cmdInfo;
        public Button stateButton;
        public int nodeId;
        public Button button;

        public CommandClickListener(DeviceInfo2.CommandStatus cmdInfo,
                                    Button statusTxt, int nodeId, Button startButton) {
            this.cmdInfo = cmdInfo;
            this.stateButton = statusTxt;
            this.nodeId = nodeId;
            this.button = startButton;
        }

        @Override
        public void onClick(View view) {
            String.format("node id = %d, cmd class = %d, cmd on off status = %d",
                    nodeId, cmdInfo.cmd_class, cmdInfo.cmd_on_off_status);

            clickedButton = button;

            // The matching node is looked up by id. If no node matches, selectedNode keeps its
            // earlier value.
            if (cmdInfo.support_thermostat == 1) {
                lastButton = button;
                for (DeviceInfo2 device : nodeList) {
                    if (device.node_id == nodeId) {
                        selectedNode = device;
                        break;
                    }
                }
                Dialog sliderDialog;
                // DARKIN_AC devices get AirConditionerDialog2, with an optional state reset, the
                // node data and dialogHandler. Every other thermostat gets AirConditionerDialog3.
                if (selectedNode.device_type.ordinal() == DeviceType.DARKIN_AC.ordinal()) {
                    sliderDialog = new AirConditionerDialog2(LiveVideoActivityForRoomCamera.this, cameraInfo2,
                            com.prolink2u.mLiveView.R.style.CustomProgressDialog);
                    if (CommandParser.requiresStateReset(selectedNode.manufacturerId)) {
                        ((AirConditionerDialog2) sliderDialog).onStateReset();
                    }
                    ((AirConditionerDialog2) sliderDialog).setZwaveData(selectedNode);
                    ((AirConditionerDialog2) sliderDialog).setHandler(dialogHandler);
                } else {
                    sliderDialog = new AirConditionerDialog3(LiveVideoActivityForRoomCamera.this, cameraInfo2,
                            com.prolink2u.mLiveView.R.style.CustomProgressDialog);
                    ((AirConditionerDialog3) sliderDialog).bindDevice(selectedNode);
                }
                sliderDialog.show();
                return;
            }

            if (cmdInfo.support_setpoint_thermostat == 1) {
                thermostatNodeId = nodeId;
                setpointButton = button;
                // The live value is truncated, not rounded, to an int for the setpoint dialog.
                setpointValue = (int) cmdInfo.live_str;
                // scaleUnit is 0 only when the scale text is exactly "°C" (case-sensitive);
                // anything else counts as 1.
                if (cmdInfo.scale_str.equals("\u00b0C")) {
                    scaleUnit = 0;
                } else {
                    scaleUnit = 1;
                }
                onCreateDialog(10).show();
                return;
            }

            if (1 == cmdInfo.support_temperature) {
                double temp = cmdInfo.live_str;
                SpannableString temperature;
                // Each tap flips the shared display scale on cameraInfo2, so the button alternates
                // between °F and °C. The stored reading is only converted when its own unit
                // differs from the target; otherwise it is just rounded.
                if (1 == cameraInfo2.temperature_scale_is_Celsius) {
                    stateButton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.new_home_f_live);
                    cameraInfo2.temperature_scale_is_Celsius = 0;
                    if (cmdInfo.scale_str.equalsIgnoreCase("\u00b0C")) {
                        Double svalue = TemperatureScale.Celsius == TemperatureScale.Fahrenheit ? temp :
                                LogUtils.multiplyDivideAdd(temp, 9.0, 5.0, 32.0);
                        temperature = new SpannableString(
                                new Integer((int) Math.round(svalue)).toString());
                    } else {
                        // The reading is already in the target unit, so it is only rounded to the
                        // nearest whole degree.
                        temperature = new SpannableString(
                                String.valueOf(Math.round(temp)));
                    }
                } else {
                    cameraInfo2.temperature_scale_is_Celsius = 1;
                    stateButton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.new_home_c_live);
                    if (cmdInfo.scale_str.equalsIgnoreCase("\u00b0F")) {
                        Double svalue = TemperatureScale.Fahrenheit == TemperatureScale.Celsius ? temp :
                                LogUtils.subtractMultiplyDivide(temp, 32.0, 5.0, 9.0);
                        temperature = new SpannableString(
                                new Integer((int) Math.round(svalue)).toString());
                    } else {
                        temperature = new SpannableString(
                                String.valueOf(Math.round(temp)));
                    }
                }
                // Scales the whole number to three times the normal text size so the reading
                // dominates the button; the span must cover 0 to length or part of the digits
                // would stay small.
                temperature.setSpan(new RelativeSizeSpan(3f), 0, temperature.length(), 0); // set size
                stateButton.setText(TextUtils.concat(temperature, Html.fromHtml("<font face=\"arial\"><big>")));
                // The room info is refreshed only for cameras that support zwave.
                if (cameraInfo.support_zwave == 1) {
                    updateRoomInfo();
                }
                // Message 0 goes to messageHandler after the scale flip so other views can follow
                // the new unit.
                Message msg = messageHandler.obtainMessage();
                msg.what = 0;
                msg.sendToTarget();
                return;
            }

            // While a previous command is still marked as in flight, further taps are ignored, so
            // one button cannot queue duplicate commands. The thermostat, setpoint and temperature
            // branches above return first and are not blocked by this.
            if (animating) {
                return;
            }

            int cmdClass = cmdInfo.cmd_class;
            // set when a command was sent and the button should show its busy state
            boolean started = false;

            if (38 == cmdClass) {
                lastButton = button;
                brightnessValue = cmdInfo.cmd_on_off_status;
                cmdSource = cmdInfo;
                lastNodeId = nodeId;
                // A stored level of 99 is shown as 100 so a fully-on device puts the 0..100 slider
                // at its end.
                if (brightnessValue == 99) {
                    brightnessValue = 100;
                }
                if (brightnessBar != null) {
                    brightnessBar.setProgress(brightnessValue);
                }
                // If any command of this node supports colour, the tapped command is flagged for
                // the colour switch so later dialogs treat the node as colourful.
                for (int i = 0; i < nodeList.size(); i++) {
                    if (lastNodeId == nodeList.get(i).node_id) {
                        for (int j = 0; j < nodeList.get(i).cmd_Status_list.size(); j++) {
                            if (1 == nodeList.get(i).cmd_Status_list.get(j).support_colorful) {
                                cmdSource.support_colorful_switch = 1;
                            }
                        }
                        break;
                    }
                }
                if (1 == cmdInfo.support_system && 1 == cmdInfo.support_buzzer && 1 == cmdInfo.support_alarm
                        && 1 == cmdInfo.support_access_control) {
                    // The local status is set right after sending, before any reply, so the next
                    // tap sends the opposite command: 0 becomes 99 and anything else becomes 0.
                    if (cmdInfo.cmd_on_off_status == 0) {
                        sendNodeCommand(11, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                        cmdInfo.cmd_on_off_status = 99;
                    } else {
                        sendNodeCommand(12, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                        cmdInfo.cmd_on_off_status = 0;
                    }
                } else if (1 == cmdInfo.support_buzzer && 1 == cmdInfo.support_alarm && 1 == cmdInfo.support_multilevel_switch) {
                    LogUtils.builder("cmd_on_off_status : ").append(cmdInfo.cmd_on_off_status).toString();
                    // A non-zero status sends command 12 at once, while zero opens dialog 11
                    // instead of sending anything.
                    if (cmdInfo.cmd_on_off_status != 0) {
                        sendNodeCommand(12, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                        cmdInfo.cmd_on_off_status = 0;
                    } else {
                        onCreateDialog(11).show();
                    }
                } else {
                    DeviceInfo2 node = null;
                    // This loop has no break, so with duplicate node ids the last match wins.
                    // Without any match the generic dialog 9 is shown.
                    for (DeviceInfo2 device : nodeList) {
                        if (device.node_id == nodeId) {
                            node = device;
                        }
                    }
                    if (node != null) {
                        new SeekBarDialog(LiveVideoActivityForRoomCamera.this, node, cameraInfo2).showDialog();
                    } else {
                        onCreateDialog(9).show();
                    }
                }
            } else {
                if (1 == cmdInfo.support_alarm && 1 == cmdInfo.isControllble && cmdInfo.support_multilevel_switch != 1) {
                    int command;
                    // The local status is flipped between 1 and 0 before sending, and the command
                    // follows the new value: 0 gives 12, 1 gives 11.
                    if (1 == cmdInfo.cmd_on_off_status) {
                        cmdInfo.cmd_on_off_status = 0;
                        command = 12;
                    } else {
                        cmdInfo.cmd_on_off_status = 1;
                        command = 11;
                    }
                    sendNodeCommand(command, nodeId, cmdClass, 0, 0, 0);
                } else if (1 == cmdInfo.support_garage) {
                    LogUtils.builder("status : ").append(cmdInfo.cmd_on_off_status)
                            .append(" cmd class : ").append(cmdInfo.cmd_class).toString();
                    // Only status 1 or 0 sends a command; any other value sends nothing. The local
                    // status is not changed here and stays until the device reports back.
                    if (cmdInfo.cmd_on_off_status == 1) {
                        sendNodeCommand(12, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    } else if (cmdInfo.cmd_on_off_status == 0) {
                        sendNodeCommand(11, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    }
                } else if (1 == cmdInfo.support_switch && 1 != cmdInfo.support_multichannal_switch) {
                    if (cmdInfo.cmd_on_off_status == 1) {
                        cmdInfo.cmd_on_off_status = 0;
                        sendNodeCommand(12, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    } else {
                        cmdInfo.cmd_on_off_status = 1;
                        sendNodeCommand(11, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    }
                } else if (1 == cmdInfo.support_switch && 1 == cmdInfo.support_multichannal_switch) {
                    lastButton = button;
                    brightnessValue = cmdInfo.cmd_on_off_status;
                    cmdSource = cmdInfo;
                    lastNodeId = nodeId;
                    // nodeIndex keeps its old value when no node matches, so the dialog would then
                    // read another node's data. When several match, the last one wins.
                    for (int i = 0; i < nodeList.size(); i++)
                        if (nodeId == nodeList.get(i).node_id)
                            nodeIndex = i;
                    MultiChannelDialog2 dialog = new MultiChannelDialog2(nodeId, cmdInfo.parameters[2], cmdInfo.parameters[3], rootView.getContext());
                    dialog.setDeviceStatus(nodeList.get(nodeIndex));
                    // For these manufacturers the channel kind comes from parameters[2]. For the
                    // rest, whichever of isMulti and isMultiLevel is larger decides, and a tie
                    // picks switch channels.
                    if (CommandParser.hasTypedChannels(nodeList.get(nodeIndex).manufacturerId)) {
                        if (cmdInfo.parameters[2] == 0x25) {
                            dialog.setupSwitchChannels(nodeList.get(nodeIndex).multi_status, nodeList.get(nodeIndex).isMulti, false, nodeList.get(nodeIndex).multi_channel_name);
                        } else {
                            dialog.setupLevelChannels(nodeList.get(nodeIndex).multi_level_status, nodeList.get(nodeIndex).isMultiLevel, false, nodeList.get(nodeIndex).multi_channel_name);
                        }
                    } else {
                        if (nodeList.get(nodeIndex).isMulti >= nodeList.get(nodeIndex).isMultiLevel) {
                            dialog.setupSwitchChannels(nodeList.get(nodeIndex).multi_status, nodeList.get(nodeIndex).isMulti, false, nodeList.get(nodeIndex).multi_channel_name);
                        } else {
                            dialog.setupLevelChannels(nodeList.get(nodeIndex).multi_level_status, nodeList.get(nodeIndex).isMultiLevel, false, nodeList.get(nodeIndex).multi_channel_name);
                        }
                    }
                    // Results from the channel dialog come back through commandHandler. The method
                    // returns here, so the button is never marked busy.
                    dialog.setHandler(commandHandler);
                    dialog.showDialog();
                    return;
                } else if (1 == cmdInfo.support_colorful) {
                    colorButton = button;
                    colorDialogOpen = true;
                    // colorNodeIndex and isAudioRecording come from the last node whose id
                    // matches. With no match, the previous colorNodeIndex is used for the panel.
                    for (int i = 0; i < nodeList.size(); i++) {
                        if (nodeId == nodeList.get(i).node_id) {
                            colorNodeIndex = i;
                            LogUtils.append(LogUtils.builder("node_id : "), nodeId,
                                    "colorful_power_on_off_status : ")
                                    .append(nodeList.get(i).colorful_power_on_off_status).toString();
                            if (nodeList.get(i).colorful_power_on_off_status > 0) {
                                isAudioRecording = true;
                            } else {
                                isAudioRecording = false;
                            }
                        }
                    }
                    mediaCallback = cmdInfo;
                    DeviceInfo2 deviceInfo = nodeList.get(colorNodeIndex);
                    ColorScenePanel.ColorCallback callback = new ColorScenePanel.ColorCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    ColorScenePanel panel = new ColorScenePanel(LiveVideoActivityForRoomCamera.this, cameraInfo2,
                            deviceInfo.node_id, deviceInfo, callback);
                    panel.buildDeviceDialog();
                    panel.dismissDialog();
                    return;
                } else if (1 == cmdInfo.support_door_lock && 1 == cmdInfo.isControllble) {
                    if (cmdInfo.cmd_on_off_status == 1) {
                        cmdInfo.cmd_on_off_status = 0;
                        sendNodeCommand(12, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    } else {
                        cmdInfo.cmd_on_off_status = 1;
                        sendNodeCommand(11, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    }
                } else if (1 == cmdInfo.support_buzzer && 1 != cmdInfo.support_multilevel_switch) {
                    // A status of zero or below turns the buzzer on (1, command 11); any positive
                    // value turns it off (0, command 12).
                    if (cmdInfo.cmd_on_off_status <= 0) {
                        cmdInfo.cmd_on_off_status = 1;
                        sendNodeCommand(11, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    } else {
                        cmdInfo.cmd_on_off_status = 0;
                        sendNodeCommand(12, nodeId, cmdInfo.cmd_class, 0, 0, 0);
                    }
                }
                // Every path through the else block reaches here, even when no branch matched and
                // nothing was sent. The button is then marked busy anyway.
                started = true;
            }

            if (started) {
                // The busy button is added to buttonContainer, and its start time is recorded in
                // buttonTimestamps. animating blocks further taps until it is cleared.
                buttonContainer.addView(button);
                Long time = System.currentTimeMillis();
                buttonTimestamps.put(button, time);
                animating = true;
            }
        }
    }

}
