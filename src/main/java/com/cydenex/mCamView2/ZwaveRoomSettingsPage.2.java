package com.cydenex.mCamView2;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.viewmodel.ZwaveRoomSettingsPageViewModel;
import com.triggertrap.seekarc.SeekArc;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import unnamed.ByteListConverter;
import unnamed.TemperatureScale;
import unnamed.DeviceUtils;
import unnamed.CameraInfo3;
import unnamed.SeekArcListener;
import unnamed.ZWaveNode;
import unnamed.ZWaveMessageHub;
import unnamed.DialogBuilder;
import unnamed.ZwaveMessageParser;
import unnamed.RoomData;
import unnamed.LogUtils;
import unnamed.LoadingDialog;
import unnamed.ByteUtils;
import unnamed.ZwaveShareData;

/**
 * Activity for editing Z-Wave rooms or groups. Its dialogs share state through public fields, so
 * each dialog reads values that an earlier step must already have set.
 */
public class ZwaveRoomSettingsPage extends FragmentActivity implements
        ZWaveMessageHub.UpdateListener, AbsListView.OnScrollListener {

    public int selectedNodeId, currentRoomId, roomIndex, roomIndex2;
    public boolean isReady;

    public SeekBar brightnessBar;
    public int brightnessProgress;
    public boolean curtainMode, colorOn;
    public boolean dialogCancelled;
    public boolean isCommandPending;
    public boolean isBusy;
    public boolean commandPending;
    public boolean isWaitingProgressButton;
    public int nodeCheckBoxCount;
    public CheckBox[] luxCheckBoxes;
    public CheckBox[] humiCheckBoxes;
    public CheckBox[] roomNodeChecks;
    public RadioButton[] roomRadioButtons;

    public LinearLayout humiLayout, contentLayout;
    public List<Integer> roomNodeIds;
    public List<Integer> luxNodeIdList;
    public List<Integer> selectedNodeIds;
    public LinearLayout bottomLayout;
    public int dataCount;
    public int nodeCount;
    public int roomCount;
    public int pendingRoomCount;

    public List<String> deviceNames;
    public List<String> humiNames;
    public List<String> roomNodeNames;
    public List<Integer> roomIds;

    public int luxFlag;
    public int humiFlag;
    public int moveRoomId;
    public int cameraFlag;
    public int cameraMode;
    public String cameraId;
    public boolean cameraChanged;
    public CameraInfo3 camera;

    public String[] credentials;
    public boolean isLoading;
    public String pendingText;

    public ZwaveShareData camDataHolder;
    public boolean isGroupMode;
    public ZWaveNode selectedNode;
    public int currentIndex;
    public int commandOffset;
    public int[] commandBuffer;
    public ObjectAnimator alphaAnimator;
    public LoadingDialog waitDialog, progressDialog;
    public DialogBuilder confirmDialog;
    public LinearLayout roomNodeLayout;
    public HashMap<Integer, Boolean> checkedStates;
    public int humiCountB;
    public int nodeIndex;
    public int[] roomNodeBuffer;
    public ToggleButton colorSwitch;
    public ColorPicker colorPicker;
    public ZWaveNode.CmdStatus pendingLuxStatus;
    public Typeface typeface;
    public ClearableEditText roomNameEdit;
    public InputMethodManager inputMethodManager;
    public ImageView iconView;
    public ImageView commandImage;
    public TextView emptyHintView;
    public Handler handler;
    public ZwaveRoomSettingsPageViewModel viewModel;
    public RoomData roomListData;
    public RoomData allRoomData;

    /**
     * Builds the dialog for the given type code without showing it, and returns null for an
     * unknown code. Callers must check for null before calling show().
     */
    public final DialogBuilder createDialog(int type) {
        DialogBuilder builder;
        switch (type) {
            case 4: {
                builder = new DialogBuilder(this);
                builder.setTitle(isGroupMode ? R.string.group_name_exceeds_max_length
                        : R.string.room_name_exceeds_max_length);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                });
                builder.applyDefaultStyle();
                builder.create();
                return builder;
            }
            case 10: {
                LayoutInflater inflater3 = LayoutInflater.from(this);
                View linearLayout3 = inflater3.inflate(R.layout.zwave_room_edit_settings_page, null);

                roomNodeLayout = linearLayout3.findViewById(R.id.scroll_layout);

                // Position of the room with id 0 (the unassigned devices)
                int roomPosition;
                // If no room has id 0, nodeCount keeps its old value and roomPosition ends equal
                // to the list size. The non-group branch below would then index past the end of
                // the room list.
                for (roomPosition = 0; roomPosition < allRoomData.ZwaveRoomAllInfoDataArray.size(); roomPosition++) {
                    if (0 == allRoomData.ZwaveRoomAllInfoDataArray.get(roomPosition).room_id) {
                        nodeCount = allRoomData.ZwaveRoomAllInfoDataArray.get(roomPosition).room_node_id.length;
                        break;
                    }
                }

                roomNodeNames = new ArrayList<String>();
                roomNodeIds = new ArrayList<Integer>();


                if (isGroupMode) {
                    roomNodeNames.clear();
                    roomNodeIds.clear();

                    List<ZWaveNode> devices = viewModel.getDeviceList();
                    List<ZWaveNode> remaining = new ArrayList<ZWaveNode>(devices);

                    // Drops every device that is already in the current group, so only devices
                    // outside the group are offered. Each pass iterates over a copy of the list so
                    // that remove() never modifies the list being looped over.
                    for (int nodeId : allRoomData.ZwaveRoomAllInfoDataArray.get(currentIndex).room_node_id) {
                        for (ZWaveNode node : new ArrayList<ZWaveNode>(remaining)) {
                            if (node.node_id == nodeId) {
                                remaining.remove(node);
                            }
                        }
                    }

                    roomNodeChecks = new CheckBox[remaining.size()];

                    for (int i = 0; i < remaining.size(); i++) {
                        roomNodeNames.add(remaining.get(i).node_name);
                        roomNodeIds.add(remaining.get(i).node_id);
                    }
                } else {
                    ZwaveMessageParser deviceData = camDataHolder.deviceData;
                    int deviceCount = deviceData.ZwaveAllInfoDataArray.size();
                    // The array is sized from the unassigned room's node count. If a node id has
                    // no matching device, fewer names are added and the trailing slots stay null.
                    // The loops below only run up to the number of names, so those null slots are
                    // never read.
                    roomNodeChecks = new CheckBox[nodeCount];

                    for (int z = 0; z < nodeCount; z++) {
                        for (int i = 0; i < deviceCount; i++) {
                            // The outer loop keeps the room's node order and the inner loop finds
                            // each node's name. A node id that appears twice in the device list
                            // adds two entries.
                            if (deviceData.ZwaveAllInfoDataArray.get(i).node_id == allRoomData.ZwaveRoomAllInfoDataArray.get(roomPosition).room_node_id[z]) {
                                roomNodeNames.add(deviceData.ZwaveAllInfoDataArray.get(i).node_name);
                                roomNodeIds.add(deviceData.ZwaveAllInfoDataArray.get(i).node_id);
                            }
                        }
                    }
                }

                for (int i = 0; i < roomNodeNames.size(); i++) {
                    roomNodeChecks[i] = new CheckBox(this);
                    roomNodeChecks[i].setText(roomNodeNames.get(i));
                    roomNodeChecks[i].setTextColor(Color.BLACK);
                    roomNodeLayout.addView(roomNodeChecks[i]);
                }

                // Shown only when no device is left to offer. The OK button then adds nothing,
                // because count stays 0.
                if (roomNodeIds.size() == 0) {
                    emptyHintView = new TextView(this);
                    emptyHintView.setText(getResources().getString(R.string.zwave_room_all_zwave_device_are_assigned));
                    emptyHintView.setTextColor(Color.BLACK);
                    roomNodeLayout.addView(emptyHintView);
                }

                builder = new DialogBuilder(this);
                builder.setMessage(getResources().getString(R.string.setting_the_room_for_add_node));
                builder.setView(linearLayout3);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    selectedNodeIds = new ArrayList<>();
                    int count = 0;

                    // Index i pairs each checkbox with roomNodeIds, since both were filled in the
                    // same order.
                    for (int i = 0; i < roomNodeNames.size(); i++) {
                        if (roomNodeChecks[i].isChecked()) {
                            count++;
                            int nodeId = roomNodeIds.get(i);
                            selectedNodeIds.add(nodeId);
                        }
                    }

                    if (count > 0) {
                        if (isGroupMode) {
                            // Group mode targets the room at roomIndex2, not currentRoomId, so
                            // roomIndex2 must already point at the group being edited.
                            viewModel.addDevicesToGroup(allRoomData.ZwaveRoomAllInfoDataArray.get(roomIndex2).room_id, ByteListConverter.toIdString(selectedNodeIds));
                            roomNodeIds.clear();
                        } else {
                            // Only the count of selected nodes is passed here. The node ids
                            // themselves are read from selectedNodeIds, which must stay in place
                            // until the command is sent.
                            sendExtendedCommand(15, currentRoomId, 0, 0, 0, 0, 0, 0, count);
                        }
                    }
                });
                builder.create();
                return builder;
            }
            case 16: {
                LayoutInflater inflater = LayoutInflater.from(this);
                View layout = inflater.inflate(R.layout.zwave_thermostat_dialog, null);
                EditText valueUnit = layout.findViewById(R.id.temperature_edit);
                TextView title = layout.findViewById(R.id.title_txt);
                TextView messageText = layout.findViewById(R.id.message_txt);
                RelativeLayout seekArcLayout = layout.findViewById(R.id.seekArcLayout);
                SeekArc seekArc = layout.findViewById(R.id.seekArc);
                TextView progressText = layout.findViewById(R.id.progressText);
                ImageView background = layout.findViewById(R.id.thermostatBackground);
                ImageView onButton = layout.findViewById(R.id.thermostat_on);
                TextView leftDegree = layout.findViewById(R.id.leftDegree);
                TextView rightDegree = layout.findViewById(R.id.rightDegree);
                // The labels show the dial's end points in the current scale, 43 to 82 in
                // Fahrenheit or 6 to 28 in Celsius. The right label leaves out the unit symbol.
                leftDegree.setText(camera.temperature_scale_is_Celsius == 0 ? "43\u00b0F" : "6\u00b0C");
                rightDegree.setText(camera.temperature_scale_is_Celsius == 0 ? "82" : "28");
                TextView switchDegree = layout.findViewById(R.id.switchDegree);
                switchDegree.setText(camera.temperature_scale_is_Celsius == 0 ? "\u00b0F" : "\u00b0C");
                switchDegree.setOnClickListener(view -> {
                    // Toggling changes the camera's shared scale flag, not just this dialog. The
                    // seek-arc position stays put, and percentToTemperature rereads it in the new
                    // scale.
                    camera.temperature_scale_is_Celsius = (camera.temperature_scale_is_Celsius == 0) ? 1 : 0;
                    int currentTemp = percentToTemperature(seekArc.getProgress());
                    String unit = camera.temperature_scale_is_Celsius == 0 ? "\u00b0F" : "\u00b0C";
                    progressText.setText(String.valueOf(currentTemp) + unit);
                    leftDegree.setText(camera.temperature_scale_is_Celsius == 0 ? "43\u00b0F" : "6\u00b0C");
                    rightDegree.setText(camera.temperature_scale_is_Celsius == 0 ? "82" : "28");
                    switchDegree.setText(camera.temperature_scale_is_Celsius != 0 ? "\u00b0C" : "\u00b0F");
                });

                // An AtomicBoolean is used so the click lambdas can change the power state, since
                // a captured local variable must be effectively final.
                AtomicBoolean isOn = new AtomicBoolean(false);

                if (selectedNode.airStatus == 0) {
                    isOn.set(false);
                } else {
                    isOn.set(true);
                }

                ZWaveNode.CmdStatus status = null;

                if (pendingLuxStatus != null) {
                    status = pendingLuxStatus;
                    // Devices are checked in this order: siren with multilevel switch, then siren
                    // with access control 2, then door chime with access control 4, then setpoint
                    // thermostat. The first match wins. humiCountB records which branch matched,
                    // and the OK handler uses it to choose the valid range and the command.
                    if (status.support_alarm == 1 && status.support_buzzer == 1 && status.support_multilevel_switch == 1) {
                        title.setText(R.string.siren_control);
                        messageText.setText(R.string.choose_alarm_sound);
                        valueUnit.setHint("1~6");
                        valueUnit.setText("");
                        humiCountB = 1;
                    } else if (status.support_access_control == 2 && status.support_alarm == 1 && status.support_buzzer == 1) {
                        title.setText(R.string.siren_control);
                        messageText.setText(R.string.choose_alarm_sound);
                        valueUnit.setHint("1~6");
                        valueUnit.setText("");
                        humiCountB = 2;
                    } else if (status.support_access_control == 4 && status.support_alarm == 1 && status.support_buzzer == 1) {
                        title.setText(R.string.abus_doorchime_control);
                        messageText.setText(R.string.abus_doorchime_choose_sound);
                        valueUnit.setHint("1~4");
                        valueUnit.setText("");
                        humiCountB = 3;
                    } else if (status.support_setpoint_thermostat == 1) {
                        humiCountB = 0;
                        if (DeviceUtils.isAirConditioner(selectedNode)) {
                            onButton.setVisibility(View.VISIBLE);
                            // An air conditioner that is off shows the off wheel and hides the
                            // arc, so no setpoint can be picked until it is switched on.
                            if (isOn.get()) onButton.setBackgroundResource(R.drawable.airc_on);
                            else {
                                onButton.setBackgroundResource(R.drawable.airc_off);
                                background.setBackgroundResource(R.drawable.zwave_thermostat_wheel_off);
                                seekArc.setVisibility(View.INVISIBLE);
                            }
                            onButton.setOnClickListener(v -> {
                                isOn.set(!isOn.get());
                                int onOff = View.INVISIBLE;
                                if (isOn.get()) {
                                    onButton.setBackgroundResource(R.drawable.airc_on);
                                    background.setBackgroundResource(R.drawable.zwave_thermostat_wheel);
                                    onOff = View.VISIBLE;
                                } else {
                                    onButton.setBackgroundResource(R.drawable.airc_off);
                                    background.setBackgroundResource(R.drawable.zwave_thermostat_wheel_off);
                                }
                                seekArc.setVisibility(onOff);
                            });
                        }
                        valueUnit.setVisibility(View.GONE);
                        seekArcLayout.setVisibility(View.VISIBLE);
                        // Bring the thermostat reading into the scale the camera displays
                        double tempVal = selectedNode.temperature_str_Thermostat;
                        if (1 == camera.temperature_scale_is_Celsius) {
                            if (selectedNode.temperature_scale_Thermostat.contains("F")) {
                                // Converts Fahrenheit to Celsius when the camera shows Celsius;
                                // for example, 68°F becomes 20°C. Negative results are clamped to
                                // 0. The node's stored scale label is changed as well, so the
                                // conversion is not repeated the next time the dialog opens.
                                double valC = TemperatureScale.Fahrenheit == TemperatureScale.Celsius ? tempVal : LogUtils.proportionalDouble(tempVal, 32.0, 5.0, 9.0);
                                tempVal = valC < 0 ? 0 : valC;
                                selectedNode.temperature_scale_Thermostat = "\u00b0C";
                            }
                        } else if (selectedNode.temperature_scale_Thermostat.contains("C")) {
                            // Converts Celsius to Fahrenheit; for example, 20°C becomes 68°F.
                            // Negative results are clamped to 0 and the node's scale label is
                            // updated in the same way.
                            double valF = TemperatureScale.Celsius == TemperatureScale.Fahrenheit ? tempVal : LogUtils.scaleAddDouble(tempVal, 9.0, 5.0, 32.0);
                            tempVal = valF < 0 ? 0 : valF;
                            selectedNode.temperature_scale_Thermostat = "\u00b0F";
                        }
                        int displayTemp = (int) (Math.round(tempVal));
                        progressText.setText((camera.temperature_scale_is_Celsius == 0 ?
                                LogUtils.newBuilderAppendPair(String.valueOf(displayTemp), "\u00b0F") : LogUtils.newBuilderAppendPair(String.valueOf(displayTemp), "\u00b0C")).toString());
                        // Moves the arc one step at a time until it shows the reading. If
                        // displayTemp can never map from any arc position (for example, a value
                        // outside the dial range), this loop never ends.
                        while (percentToTemperature(seekArc.getProgress()) != displayTemp) {
                            LogUtils.addSeekArcProgress(seekArc, 1);
                        }
                        seekArc.setOnSeekArcChangeListener(new SeekArcListener(this, progressText));
                    } else {
                        humiCountB = 0;
                    }
                }

                builder = new DialogBuilder(this);
                builder.setView(layout);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    // An empty field parses as 0, which falls outside every siren or chime range
                    // and triggers the error dialog.
                    int updatedValue = valueUnit.getText().length() > 0 ? LogUtils.parseTextInt(valueUnit) : 0;

                    if (humiCountB == 1) {
                        // Siren sounds must be 1 to 6. On error this returns early without sending
                        // anything. The error dialog cannot be cancelled, so the user has to tap
                        // OK.
                        if (updatedValue < 1 || updatedValue > 6) {
                            DialogBuilder alarmDialog = new DialogBuilder(this);
                            alarmDialog.setMessage(R.string.siren_valueRange);
                            AlertDialog.Builder input1 = alarmDialog.alertBuilder;
                            if (input1 != null) {
                                input1.setCancelable(false);
                            }
                            alarmDialog.setPositiveButton(R.string.ok, (dialogStatus, which2) -> {
                                dialogCancelled = false;
                                inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                            });
                            alarmDialog.applyDefaultStyle();
                            alarmDialog.setTitle(R.string.error);
                            alarmDialog.create();
                            try {
                                alarmDialog.show();
                            } catch (Exception ignored) {
                            }
                            inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                            return;
                        }
                        brightnessProgress = updatedValue;
                        isWaitingProgressButton = true;

                        // This branch sends action 11 with no sound value. The chosen sound is
                        // kept only in brightnessProgress.
                        prepareCommand(11, selectedNodeId, pendingLuxStatus.cmd_class, 0, 0, 0);
                        inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                        if (iconView != null) {
                            iconView.setVisibility(View.VISIBLE);
                            Long.valueOf(System.currentTimeMillis());
                            Thread thread1 = new RefreshThread();
                            thread1.start();
                        }
                        inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                    } else if (humiCountB == 2) {
                        if (updatedValue < 1 || updatedValue > 6) {
                            DialogBuilder alarmDialog = new DialogBuilder(this);
                            alarmDialog.setMessage(R.string.philio_siren_valueRange);
                            AlertDialog.Builder input1 = alarmDialog.alertBuilder;
                            if (input1 != null) {
                                input1.setCancelable(false);
                            }
                            alarmDialog.setPositiveButton(R.string.ok, (dialogStatus, which2) -> {
                                dialogCancelled = false;
                                inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                            });
                            alarmDialog.applyDefaultStyle();
                            alarmDialog.setTitle(R.string.error);
                            alarmDialog.create();
                            try {
                                alarmDialog.show();
                            } catch (Exception ignored) {
                            }
                            inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                            return;
                        }
                        brightnessProgress = updatedValue;
                        isWaitingProgressButton = true;

                        // Access-control sirens and door chimes send action 225 with the chosen
                        // sound number.
                        prepareCommand(225,
                                selectedNode.node_id, pendingLuxStatus.cmd_class,
                                updatedValue, 0, 0);
                        inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                        if (iconView != null) {
                            iconView.setVisibility(View.VISIBLE);
                            Long.valueOf(System.currentTimeMillis());
                            Thread thread1 = new RefreshThread();
                            thread1.start();
                        }
                        inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                    } else if (humiCountB == 3) {
                        // Door-chime sounds must be 1 to 4.
                        if (updatedValue < 1 || updatedValue > 4) {
                            DialogBuilder alarmDialog = new DialogBuilder(this);
                            alarmDialog.setMessage(R.string.abus_siren_valueRange);
                            AlertDialog.Builder input1 = alarmDialog.alertBuilder;
                            if (input1 != null) {
                                input1.setCancelable(false);
                            }
                            alarmDialog.setPositiveButton(R.string.ok, (dialogStatus, which2) -> {
                                dialogCancelled = false;
                                inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                            });
                            alarmDialog.applyDefaultStyle();
                            alarmDialog.setTitle(R.string.error);
                            alarmDialog.create();
                            try {
                                alarmDialog.show();
                            } catch (Exception ignored) {
                            }
                            inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                            return;
                        }
                        brightnessProgress = updatedValue;
                        isWaitingProgressButton = true;

                        prepareCommand(225,
                                selectedNode.node_id, pendingLuxStatus.cmd_class,
                                updatedValue, 0, 0);
                        inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                        if (iconView != null) {
                            iconView.setVisibility(View.VISIBLE);
                            Long.valueOf(System.currentTimeMillis());
                            Thread thread1 = new RefreshThread();
                            thread1.start();
                        }
                        inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                    } else {
                        // The setpoint is sent in Celsius. A Fahrenheit reading is converted and
                        // rounded first; for example, 75°F becomes 23.9 and is sent as 24.
                        luxFlag = percentToTemperature(seekArc.getProgress());
                        if (camera.temperature_scale_is_Celsius == 0) {
                            double tempC = luxFlag;
                            if (TemperatureScale.Fahrenheit != TemperatureScale.Celsius) {
                                tempC = (luxFlag - 32.0) * 5.0 / 9.0;
                            }
                            luxFlag = (int) (Math.round(tempC));
                        }
                        isWaitingProgressButton = true;

                        int commandType = 995;
                        int subcommand = 0;

                        // Air conditioners use command 996 with the on/off state as the
                        // sub-command. Other thermostats use 995 with a sub-command of 0.
                        if (DeviceUtils.isAirConditioner(selectedNode)) {
                            subcommand = isOn.get() ? 1 : 0;
                            commandType = 996;
                        }


                        sendLevelCommand(commandType, selectedNode.node_id, subcommand, humiFlag, luxFlag);
                        inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                        if (iconView != null) {
                            iconView.setVisibility(View.VISIBLE);
                            Long.valueOf(System.currentTimeMillis());
                            Thread thread1 = new RefreshThread();
                            thread1.start();
                        }
                        inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                    }
                });
                // Cancel clears every busy and pending flag so that another command can start.
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (iconView != null) iconView.setVisibility(View.GONE);
                    isWaitingProgressButton = false;
                    isBusy = false;
                    isCommandPending = false;
                    commandPending = false;
                    dialogCancelled = false;

                    inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                });
                // The dialog cannot be dismissed by tapping outside it, so the flags are always
                // reset through OK or Cancel.
                builder.setCancelable(false);
                builder.create();
                return builder;
            }
            case 18: {
                builder = new DialogBuilder(this);
                builder.setTitle(R.string.zwave_operation_failed);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Clears every busy and pending flag after a reported failure so the user can
                    // retry.
                    isWaitingProgressButton = false;
                    isBusy = false;
                    isCommandPending = false;
                    commandPending = false;
                });
                builder.applyDefaultStyle();
                builder.create();
                return builder;
            }
            case 15: {
                LayoutInflater infla = LayoutInflater.from(this);
                View dialogView = infla.inflate(R.layout.zwave_switch_muti_level_dialog, null);
                brightnessBar = dialogView.findViewById(R.id.switch_muti_level_seekbar);
                TextView mutiLevelSwitchValueTxt = dialogView.findViewById(R.id.muti_switch_value_txt);
                TextView title2 = dialogView.findViewById(R.id.title_txt);
                // The title comes from the sensor type and is replaced by the dimmer title when
                // the device supports a multilevel switch. The control suffix is then appended to
                // whichever title was set.
                setDeviceTypeText(pendingLuxStatus.sensor_type_value, title2);

                if (pendingLuxStatus.support_multilevel_switch == 1) {
                    title2.setText(getResources().getString(R.string.dimmer_control));
                }
                String titleText = title2.getText().toString();
                titleText += " " + getResources().getString(R.string.vsettings_control);
                title2.setText(titleText);
                title2.setVisibility(View.VISIBLE);

                Button open_button = dialogView.findViewById(R.id.open_button);
                open_button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The bar's top value of 100 is stored as 99, the highest level this page
                        // sends, and 99 is shown as 100 when the dialog opens.
                        brightnessBar.setProgress(100);
                        brightnessProgress = 99;
                    }
                });
                final Button close_button = dialogView.findViewById(R.id.close_button);
                close_button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        brightnessBar.setProgress(0);
                        brightnessProgress = 0;
                    }
                });


                // The last status entry that matches decides the mode. A curtain capability
                // overrides a switch capability, and for curtains the open and close button labels
                // are swapped.
                for (int it = 0; it < selectedNode.cmd_Status_list.size(); it++) {
                    if (1 == selectedNode.cmd_Status_list.get(it).support_colorful || 1 == selectedNode.cmd_Status_list.get(it).support_multilevel_switch) {
                        open_button.setText(R.string.on);
                        close_button.setText(R.string.off);
                        curtainMode = false;
                    }
                    if (1 == selectedNode.cmd_Status_list.get(it).support_curtain) {
                        open_button.setText(R.string.schedule_close_circuit);
                        close_button.setText(R.string.schedule_open_circuit);
                        curtainMode = true;
                    }
                }
                if (curtainMode) {
                    brightnessProgress = roundToTen(brightnessProgress);
                    // A curtain bar is drawn inverted; for example, a stored level of 30 shows as
                    // 70%. The stored value is rounded to tens first.
                    brightnessBar.setProgress(100 - (brightnessProgress));
                    mutiLevelSwitchValueTxt.setText(new StringBuilder().append("").append(100 - (brightnessProgress)).append(" %").toString());
                } else {
                    if (brightnessProgress == 99) {
                        brightnessBar.setProgress(100);
                        mutiLevelSwitchValueTxt.setText("100 %");
                    } else {
                        brightnessBar.setProgress(brightnessProgress);
                        mutiLevelSwitchValueTxt.setText(new StringBuilder().append("").append(brightnessProgress).append(" %").toString());
                    }
                }

                brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        if (curtainMode) {
                            mutiLevelSwitchValueTxt.setText(new StringBuilder().append("").append(roundToTen(progress)).append(" %").toString());
                            brightnessBar.setProgress(roundToTen(progress));
                        } else {
                            // Non-curtain values are floored to tens for display; for example, 47
                            // shows as 40. Curtain values are rounded by roundToTen instead.
                            mutiLevelSwitchValueTxt.setText(new StringBuilder().append("").append((int) (seekBar.getProgress() / 10) * 10).append(" %").toString());
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (curtainMode) {
                            brightnessProgress = roundToTen(brightnessProgress);
                        } else {
                            // Curtain mode rounds the stored value rather than the bar's new
                            // position. The bar itself is always floored to a multiple of ten.
                            brightnessProgress = (int) (seekBar.getProgress() / 10) * 10;
                        }
                        seekBar.setProgress((int) (seekBar.getProgress() / 10) * 10);
                    }
                });

                builder = new DialogBuilder(this);
                builder.setView(dialogView);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    brightnessProgress = brightnessBar.getProgress();
                    if (100 == brightnessProgress) {
                        // A full bar of 100 maps to 99, so 99 is the highest level ever compared
                        // or sent.
                        brightnessProgress = 99;
                    }

                    if (curtainMode) {
                        // Curtain levels are inverted before they are compared with the device
                        // status; for example, a bar at 70 gives 29.
                        brightnessProgress = 99 - brightnessProgress;
                        if (pendingLuxStatus.cmd_on_off_status != brightnessProgress) {
                            // A status of 100 together with a target of 99 counts as no change, so
                            // no command is sent.
                            if (pendingLuxStatus.cmd_on_off_status != 100 || brightnessProgress != 99) {
                                // Only on (11) or off (12) is sent, chosen by whether the level is
                                // above 0. The exact level is not part of the command.
                                int action = brightnessProgress > 0 ? 11 : 12;
                                prepareCommand(action, selectedNode.node_id, pendingLuxStatus.cmd_class, 0, 0, 0);
                            } else {
                                dialogCancelled = false;
                                // This assumes commandImage is not null. Setting it to null
                                // afterwards stops the refresh step below from running.
                                commandImage.setVisibility(View.GONE);
                                commandImage = null;
                            }
                        } else {
                            this.dialogCancelled = false;
                            commandImage.setVisibility(View.GONE);
                            commandImage = null;
                        }
                    } else {
                        if (pendingLuxStatus.cmd_on_off_status != brightnessProgress) {
                            int action = brightnessProgress > 0 ? 11 : 12;
                            prepareCommand(action, selectedNode.node_id, pendingLuxStatus.cmd_class, 0, 0, 0);
                        } else {
                            dialogCancelled = false;
                            commandImage.setVisibility(View.GONE);
                            commandImage = null;
                        }
                    }

                    if (commandImage != null) {
                        commandImage.setVisibility(View.VISIBLE);
                        Long.valueOf(System.currentTimeMillis());
                        isWaitingProgressButton = true;
                        new RefreshThread().start();
                    }
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialogCancelled = false;
                    isWaitingProgressButton = false;
                });
                builder.setCancelable(false);
                builder.create();
                return builder;
            }
            case 17: {
                LayoutInflater infla1 = LayoutInflater.from(this);
                View view = infla1.inflate(R.layout.act_picker_live, null);
                colorPicker = view.findViewById(R.id.colorPicker);
                float[] hsv = new float[3];
                String SaturationColor = "";
                String HueColor = "";
                String ValueColor = "";
                // Converts the stored RGB to HSV. A colour with zero brightness is raised to full
                // brightness so the picker shows a visible hue and not black.
                Color.RGBToHSV(selectedNode.is_Red, selectedNode.is_Green, selectedNode.is_Blue, hsv);
                int color = 0;
                HueColor = "Hue=" + hsv[0];
                SaturationColor = "Saturation=" + hsv[1];
                ValueColor = "Value=" + hsv[2];
                if (hsv[2] == 0) {
                    hsv[2] = 1.0f;
                }
                color = Color.HSVToColor(hsv);
                colorPicker.setColor(color);
                colorSwitch = view.findViewById(R.id.color_select_switch_change_bt);
                // Unboxing throws if the node has no entry in checkedStates, so the null check on
                // the next line comes too late to help. The map must already hold an entry for
                // every node that can reach this dialog.
                boolean oldStatus = checkedStates.get(selectedNode.node_id);
                if (checkedStates.get(selectedNode.node_id) != null) {
                    if (checkedStates.get(selectedNode.node_id)) {
                        colorSwitch.setChecked(true);
                    } else {
                        colorSwitch.setChecked(false);
                    }
                }

                builder = new DialogBuilder(this);
                builder.setView(view);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Compares the switch with the stored state. If it was already on, the new
                    // colour is sent (4). If it is now off, off is sent on class 38 (12). If it
                    // has just been turned on, the new colour is sent (43). When the switch is off
                    // and was already off, nothing is sent.
                    if (colorSwitch.isChecked() && checkedStates.get(selectedNode.node_id)) {
                        int selectedColor = colorPicker.getColor();
                        selectedNode.is_Red = Color.red(selectedColor);
                        selectedNode.is_Green = Color.green(selectedColor);
                        selectedNode.is_Blue = Color.blue(selectedColor);
                        String rgb = LogUtils.newBuilderFrom("R: ").append(Color.red(selectedColor)).append(" G: ").append(Color.green(selectedColor)).append(" B: ").append(Color.blue(selectedColor)).toString();

                        ArrayList<Integer> nodeIds = new ArrayList<>();
                        ArrayList<Integer> cmdClasses = new ArrayList<>();
                        nodeIds.add(selectedNode.node_id);
                        cmdClasses.add(pendingLuxStatus.cmd_class);
                        nodeIds.add(selectedNode.node_id);
                        cmdClasses.add(38);

                        isWaitingProgressButton = true;
                        prepareCommand(4,
                                selectedNode.node_id, pendingLuxStatus.cmd_class,
                                Color.red(selectedColor),
                                Color.green(selectedColor), Color.blue(selectedColor));
                    } else if (!colorSwitch.isChecked() && checkedStates.get(selectedNode.node_id)) {
                        selectedNode.is_Blue = 0;
                        selectedNode.is_Green = 0;
                        selectedNode.is_Red = 0;


                        isWaitingProgressButton = true;
                        prepareCommand(12,
                                selectedNode.node_id,
                                38, 0, 0, 0);
                        pendingLuxStatus.cmd_on_off_status = 0;
                        checkedStates.put(selectedNode.node_id, false);
                    } else if (colorSwitch.isChecked() && !checkedStates.get(selectedNode.node_id)) {
                        int selectedColor = colorPicker.getColor();
                        ArrayList<Integer> nodeIds = new ArrayList<>();
                        ArrayList<Integer> cmdClasses = new ArrayList<>();
                        nodeIds.add(selectedNode.node_id);
                        cmdClasses.add(pendingLuxStatus.cmd_class);
                        nodeIds.add(selectedNode.node_id);
                        cmdClasses.add(38);

                        isWaitingProgressButton = true;
                        prepareCommand(43,
                                selectedNode.node_id, pendingLuxStatus.cmd_class,
                                Color.red(selectedColor),
                                Color.green(selectedColor), Color.blue(selectedColor));
                        checkedStates.put(selectedNode.node_id, true);
                    }
                    if (commandImage != null) {
                        boolean newValue = checkedStates.get(selectedNode.node_id);
                        // The refresh runs only if the on/off state changed. A plain colour change
                        // while the light stays on does not show the progress image.
                        if (oldStatus != newValue) {
                            commandImage.setVisibility(View.VISIBLE);
                            Long.valueOf(System.currentTimeMillis());
                            new RefreshThread().start();
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> isWaitingProgressButton = false);
                builder.create();
                return builder;
            }
            case 5: {
                builder = new DialogBuilder(this);
                builder.setTitle(R.string.zwave_add_failed);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                });
                builder.applyDefaultStyle();
                builder.create();
                return builder;
            }
            case 6: {
                builder = new DialogBuilder(this);
                builder.setTitle(R.string.zwave_remove_failed);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                });
                builder.applyDefaultStyle();
                builder.create();
                return builder;
            }
            case 7: {
                builder = new DialogBuilder(this);
                builder.setTitle(R.string.get_zwave_info_failed);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                });
                builder.applyDefaultStyle();
                builder.create();
                return builder;
            }
            case 9: {
                builder = new DialogBuilder(this);
                builder.setTitle(R.string.zwave_force_to_remove_this_zwave_device);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    try {
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    } catch (NullPointerException e) {
                        e.toString();
                    } catch (IllegalArgumentException e) {
                        e.toString();
                    } catch (WindowManager.BadTokenException e) {
                        e.toString();
                    }
                    // Flips the isReady flag, so each confirmation toggles it rather than setting
                    // it.
                    isReady ^= true;
                    sendExtendedCommand(12, 0, 0, 0, 0, 0, 0, 0, 0);
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                });
                builder.create();
                return builder;
            }
            case 12: {
                LayoutInflater inflater2 = LayoutInflater.from(this);
                View layout2 = inflater2.inflate(R.layout.zwave_room_edit_settings_page, null);
                contentLayout = (LinearLayout) layout2.findViewById(R.id.scroll_layout);

                // The radio buttons come from roomListData. roomCount must not exceed the size of
                // that list.
                roomRadioButtons = new RadioButton[roomCount];
                humiNames = new ArrayList<String>();
                roomIds = new ArrayList<Integer>();

                if (deviceNames.size() == 0) {
                    emptyHintView = new TextView(this);
                    emptyHintView.setText(getResources().getString(isGroupMode ? R.string.zwave_room_no_zwave_device_in_the_group : R.string.zwave_room_no_zwave_device_in_the_room));
                    emptyHintView.setTextColor(Color.BLACK);
                    contentLayout.addView(emptyHintView);
                } else {
                    for (int i = 0; i < roomCount; i++) {
                        humiNames.add(roomListData.ZwaveRoomAllInfoDataArray.get(i).room_name);
                        roomIds.add(roomListData.ZwaveRoomAllInfoDataArray.get(i).room_id);

                        roomRadioButtons[i] = new RadioButton(this);
                        roomRadioButtons[i].setText(humiNames.get(i));
                        roomRadioButtons[i].setTextColor(Color.BLACK);

                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(this, null);
                        layoutParams.setMargins(0, 0, 0, 20);

                        roomRadioButtons[i].setLayoutParams(layoutParams);
                        contentLayout.addView(roomRadioButtons[i]);

                        if (currentRoomId == roomListData.ZwaveRoomAllInfoDataArray.get(i).room_id) {
                            roomRadioButtons[i].setChecked(true);
                        }

                        roomRadioButtons[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                moveRoomId = -1;
                                if (deviceNames.size() > 0) {

                                    for (int j = 0; j < roomCount; j++) {
                                        // roomIds holds Integer objects, so != compares boxed
                                        // references with currentRoomId. That works as a value
                                        // comparison only after unboxing, which happens here
                                        // because currentRoomId is an int.
                                        if (roomRadioButtons[j].isChecked() && roomIds.get(j) != currentRoomId) {
                                            moveRoomId = roomIds.get(j);
                                            try {
                                                if (progressDialog != null && !progressDialog.isShowing()) {
                                                    progressDialog.show();
                                                }
                                            } catch (NullPointerException e) {
                                                e.toString();
                                            } catch (IllegalArgumentException e) {
                                                e.toString();
                                            } catch (WindowManager.BadTokenException e) {
                                                e.toString();
                                            }
                                            String filterStr = LogUtils.newBuilderFrom("choose_move_room_id = ").append(moveRoomId).toString();
                                        }
                                    }

                                    // A negative moveRoomId means no other room was chosen, so the
                                    // dialog just closes without moving anything.
                                    if (moveRoomId < 0) {
                                        if (confirmDialog != null && confirmDialog.isShowing()) {
                                            confirmDialog.dismiss();
                                        }
                                    } else {
                                        if (bottomLayout != null) {
                                            bottomLayout.removeAllViews();
                                            // Rebuilds the device list in the page's own layout
                                            // with white text. nodeCheckBoxCount must not be
                                            // larger than the size of deviceNames.
                                            humiCheckBoxes = new CheckBox[nodeCheckBoxCount];
                                            for (int i = 0; i < nodeCheckBoxCount; i++) {
                                                humiCheckBoxes[i] = new CheckBox(ZwaveRoomSettingsPage.this);
                                                humiCheckBoxes[i].setText(deviceNames.get(i));
                                                humiCheckBoxes[i].setTextColor(getResources().getColor(R.color.white));
                                                bottomLayout.addView(humiCheckBoxes[i]);
                                            }
                                            if (0 == deviceNames.size()) {
                                                emptyHintView = new TextView(ZwaveRoomSettingsPage.this);
                                                emptyHintView.setText(getResources().getString(isGroupMode ? R.string.zwave_room_no_zwave_device_in_the_group : R.string.zwave_room_no_zwave_device_in_the_room));
                                                emptyHintView.setTextColor(getResources().getColor(R.color.white));
                                                bottomLayout.addView(emptyHintView);
                                            }
                                        }

                                        if (pendingRoomCount > 0) {
                                            // Moves the pending devices to the chosen room only
                                            // when pendingRoomCount is positive.
                                            sendExtendedCommand(15, moveRoomId, 0, 0, 0, 0, 0, 0, pendingRoomCount);
                                        }
                                        if (confirmDialog != null && confirmDialog.isShowing()) {
                                            confirmDialog.dismiss();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
                builder = new DialogBuilder(this);
                builder.setMessage(getResources().getString(R.string.zwave_room_choose_room));
                builder.setView(layout2);
                // The only button is labelled cancel and does nothing else. Choosing a radio
                // button is what actually applies the move.
                builder.setPositiveButton(R.string.cancel, (dialog, which) -> {
                });
                builder.create();
                return builder;
            }
            case 0: {
                // Dialog for naming a new room
                LayoutInflater nameInflater = LayoutInflater.from(this);
                View assistantLayout = nameInflater.inflate(R.layout.zwave_change_node_name, null);

                roomNameEdit = (ClearableEditText) assistantLayout.findViewById(R.id.node_name);
                roomNameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                TextView heading = assistantLayout.findViewById(R.id.support_type_name_txt);
                heading.setText(getResources().getString(R.string.zwave_please_name_the_room));
                heading.setTextSize(24);

                builder = new DialogBuilder(ZwaveRoomSettingsPage.this);
                builder.setMessage(getResources().getString(R.string.add_room_name));
                builder.setView(assistantLayout);

                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    cameraId = roomNameEdit.getText().toString();
                    commandOffset = ByteUtils.toBytes(cameraId).length;

                    // A name whose byte length is exactly 1 is rejected along with empty and blank
                    // names. Rejected input reopens this dialog.
                    if (1 == commandOffset || cameraId.equalsIgnoreCase("") || cameraId.trim().equalsIgnoreCase("")) {

                        DialogBuilder errorDialog = new DialogBuilder(this);
                        errorDialog.setTitle(R.string.setting_sensor_value_not_null_for_zwave_name);
                        errorDialog.setPositiveButton(R.string.ok, (errorDialogStatus, errorDialogId) -> {
                            createDialog(0).show();
                        });
                        errorDialog.create();
                        errorDialog.show();

                    } else if (24 > commandOffset) {
                        // Four header values followed by the room name bytes
                        commandBuffer = new int[4 + commandOffset];

                        commandBuffer[0] = 0;
                        // Buffer layout: 0, 212, 0, then the name's byte length, then the name
                        // bytes. Each byte is widened to an int, so bytes above 127 are stored as
                        // negative values.
                        commandBuffer[1] = 212;
                        commandBuffer[2] = 0;
                        commandBuffer[3] = 0 + commandOffset;

                        byte[] nameBytes = ByteUtils.toBytes(cameraId);

                        for (int i = 4, j = 0; i < commandOffset + 4; i++, j++) {
                            commandBuffer[i] = nameBytes[j];
                        }

                        // The name itself travels in commandBuffer, which this command must read
                        // from.
                        sendExtendedCommand(13, 0, 0, 0, 0, 0, 0, 0, 0);

                    } else {
                        DialogBuilder errorDialog = createDialog(4);
                        errorDialog.show();
                    }
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(roomNameEdit.getWindowToken(), 0);
                });
                builder.create();
                return builder;
            }
            case 13: {
                LayoutInflater inflater4 = LayoutInflater.from(this);
                View layout4 = inflater4.inflate(R.layout.zwave_room_edit_settings_page, null);
                humiLayout = (LinearLayout) layout4.findViewById(R.id.scroll_layout);

                luxCheckBoxes = new CheckBox[nodeCheckBoxCount];
                for (int i = 0; i < nodeCheckBoxCount; i++) {
                    luxCheckBoxes[i] = new CheckBox(this);
                    luxCheckBoxes[i].setText(deviceNames.get(i));
                    luxCheckBoxes[i].setTextColor(Color.BLACK);
                    humiLayout.addView(luxCheckBoxes[i]);
                }
                if (deviceNames.size() == 0) {
                    emptyHintView = new TextView(this);
                    emptyHintView.setText(getResources().getString(isGroupMode ? R.string.zwave_room_no_zwave_device_in_the_group : R.string.zwave_room_no_zwave_device_in_the_room));
                    emptyHintView.setTextColor(Color.BLACK);
                    humiLayout.addView(emptyHintView);
                }

                builder = new DialogBuilder(this);
                builder.setMessage(getResources().getString(R.string.setting_the_room_for_remove_node));
                builder.setView(layout4);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    selectedNodeIds = new ArrayList<>();
                    int count = 0;

                    // Checkbox index i matches luxNodeIdList, so that list must hold at least
                    // nodeCheckBoxCount ids in the same order as deviceNames.
                    for (int i = 0; i < nodeCheckBoxCount; i++) {
                        if (luxCheckBoxes[i].isChecked()) {
                            count++;
                            int nodeId = luxNodeIdList.get(i);
                            selectedNodeIds.add(nodeId);
                        }
                    }

                    if (count > 0) {
                        if (isGroupMode) {
                            viewModel.removeDevicesFromGroup(allRoomData.ZwaveRoomAllInfoDataArray.get(roomIndex2).room_id, ByteListConverter.toIdString(selectedNodeIds));
                        } else {
                            sendExtendedCommand(16, currentRoomId, 0, 0, 0, 0, 0, 0, count);
                        }
                    }
                });
                builder.create();
                return builder;
            }
            case 1: {
                builder = new DialogBuilder(this);
                builder.setTitle(R.string.sd_wait_timeout);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                });
                builder.applyDefaultStyle();
                builder.create();
                return builder;
            }
            case 3: {
                LayoutInflater inflater = LayoutInflater.from(this);
                View linearLayout = inflater.inflate(R.layout.authentication_dialog, null);
                EditText userID = (EditText) linearLayout.findViewById(R.id.username_edit);
                EditText password = (EditText) linearLayout.findViewById(R.id.password_edit);

                builder = new DialogBuilder(this);
                builder.setTitle(R.string.authentication);
                builder.setView(linearLayout);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    // credentials must already be an array of at least two elements before this
                    // dialog is confirmed.
                    credentials[0] = LogUtils.encodeTextBytes(userID);
                    credentials[1] = LogUtils.encodeTextBytes(password);

                    if (camera != null) {
                        // An empty user name shows an error and then reopens this dialog. Only a
                        // non-empty name starts the supported-types lookup.
                        if (credentials[0] != null && !credentials[0].equals("")) {
                            GetSupportedTypesTask runner = new GetSupportedTypesTask();
                            runner.execute(camera.camId);
                        } else {
                            DialogBuilder.DialogClickListener listener = (d, w) -> createDialog(3).show();
                            DialogBuilder builder2 = new DialogBuilder(this);
                            builder2.setMessage(R.string.authnotnull);
                            AlertDialog.Builder input = builder2.alertBuilder;
                            if (input != null) {
                                input.setCancelable(false);
                            }
                            builder2.setPositiveButton(R.string.ok, listener);
                            builder2.applyDefaultStyle();
                            builder2.setTitle(R.string.error);
                            builder2.create();
                            try {
                                builder2.show();
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        // Without a camera the page closes.
                        finish();
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(userID.getWindowToken(), 0);
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(userID.getWindowToken(), 0);
                    viewModel.clearSelections();
                    // Cancelling clears the view model's selections and closes the page, since it
                    // cannot continue without authentication.
                    ZwaveRoomSettingsPage.this.finish();
                });
                builder.create();
                return builder;
            }
            case 2: {
                builder = new DialogBuilder(this);
                builder.setTitle(R.string.set_zwave_failed);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Removes every pending callback and message on the handler so that no queued
                    // timeout or retry fires after the error has been acknowledged.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                });
                builder.applyDefaultStyle();
                builder.create();
                return builder;
            }
        }
        return null;
    }


}
