package com.cydenex.mCamView2;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cydenex.mCamView2.ThermostatSchedule.RoomSchedulePage;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.viewmodel.ZwaveRoomSettingsPageViewModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import unnamed.CameraInfo2;
import unnamed.DeviceInfo2;
import unnamed.DeviceManager2;
import unnamed.DeviceUtils;
import unnamed.FunctionBitsUtils;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.PendingCommand;
import unnamed.ZwaveShareData;
import unnamed.ZwaveDeviceData;
import unnamed.ZwaveExtraData;
import unnamed.RoomData;

public class ZwaveRoomSettingsPage extends FragmentActivity implements AbsListView.OnScrollListener, DeviceManager2.UpdateListener {
    public static int pendingResult;
    public Spinner luxSpinner;
    public DeviceInfo2.CommandStatus pendingHumiStatus;
    public PendingCommand pendingCommand;
    public TextView tempLabel;
    public int selectedNodeId;
    public PendingCommand lastCommand;
    public TextView humiLabel;
    public int channelCount;
    public TextView luxLabel;
    public ArrayAdapter cameraAdapter;
    public DeviceInfo2.CommandStatus pendingLuxStatus;
    public ArrayAdapter tempAdapter;
    public ArrayAdapter humiAdapter;
    public Long lastActionMillis;
    public ArrayAdapter luxAdapter;
    public SeekBar brightnessSeekBar;
    public int brightnessValue;
    public int tempNodeId;
    public int[] channelMap;
    public int humiNodeId;
    public int luxNodeId;
    public boolean isBrightnessChanged;
    public int roomCount;
    public int deviceCount;
    public int cmdStatusCount;
    public int[] cmdState;
    public int[] cmdSetPoint;
    public CheckBox[] roomNodeChecks;
    public int targetChannel;
    public int commandIndex;
    public CheckBox[] luxCheckBoxes;
    public int groupToken;
    public int currentValue;
    public CheckBox[] humiCheckBoxes;
    public int lastChannel;
    public int currentClass;
    public TextView emptyHintView;
    public byte[] pendingCmdBytes;
    public int cameraPosition;
    public RadioButton[] roomRadioButtons;
    public int tempPosition;
    public LinearLayout bottomLayout;
    public boolean cmdSent;
    public int humiPosition;
    public LinearLayout roomNodeLayout;
    public int devSetValue;
    public PendingCommand currentCommand;
    public int luxPosition;
    public LinearLayout humiLayout;
    public int lastHistoryIndex;
    public ListView deviceListView;
    public int cameraSelection;
    public LinearLayout contentLayout;
    public int devHistoryValue;
    public boolean isActive;
    public int tempSelection;
    public InputMethodManager inputMethodManager;
    public int[] cmdBrightness;
    public int humiSelection;
    public TextView roomNameText;
    public int[] cmdRgb;
    public int cameraNodeId;
    public int luxSelection;
    public int[] cmdWhite;
    public int roomNodeCount;
    public int scriptIndex;
    public int cameraClass;
    public int nodeCount;
    public Typeface typeface;
    public int scriptCmd;
    public int currentStatus;
    public List<String> cameraNames;
    public Button saveButton;
    public int scriptSetValue;
    // 0 lists every device of the camera, otherwise only the devices of the room
    public int listMode;
    public List<String> cameraIds;
    public int clickedIndex;
    public Handler handler;
    public List<String> groupNameList;
    public boolean cameraSpinnerReady;
    public int selectedIndex;
    public String statusText;
    public List<Integer> roomIds;
    public boolean tempSpinnerReady;
    public String roomName;
    public List<String> deviceNames;
    public boolean luxSpinnerReady;
    public ColorPicker colorPicker;
    public List<Integer> deviceIds;
    public boolean humiSpinnerReady;
    public Bundle extras;
    public List<String> sceneNames;
    public LoadingDialog loadingDialog;
    public CameraInfo2 camera;
    public List<Integer> selectedNodeIds;
    public LoadingDialog progressDialog;
    public List<Integer> nodeIdList;
    public int temperatureType;
    public RoomData savedRoomData;
    public List<String> tempNodeNames;
    public int groupCount;
    public RoomData roomData;
    public List<String> luxNodeNames;
    public DeviceInfo2 selectedNode;
    public ZwaveRoomSettingsPageViewModel viewModel;
    public List<String> humiNodeNames;
    public boolean isGroupMode;
    public ZwaveDeviceData deviceData;
    public List<Integer> tempNodeIds;
    public ArrayList<DeviceInfo2> roomDevices;
    public List<Integer> luxNodeIds;
    public int dataCount;
    public List<Integer> humiNodeIds;
    public int cameraCount;
    public ClearableEditText roomNameEdit;
    public ObjectAnimator scaleXAnimator;
    public ZwaveShareData shareData;
    public Spinner cameraSpinner;
    public ObjectAnimator scaleYAnimator;
    public View functionView;
    public Spinner tempSpinner;
    public ObjectAnimator alphaAnimator;
    public Button pwErrorButton;
    public Spinner humiSpinner;
    public int pageMode;
    public int roomIndex;
    public DeviceListAdapter deviceAdapter;
    public String[] groupNames;
    public ZwaveDeviceData roomDeviceData;
    public int[] cmdConfig;
    public int[] cmdTilt;
    public int[] cmdStop;
    public int[] cmdCurtain;
    public int[] cmdSecurity;
    public int[] cmdAlarm;
    public int[] cmdSetFan;
    public int[] cmdSetMode;
    public int[] cmdSetWater;
    public int[] cmdMultiLevel;
    public int[] cmdSetTemperature;
    public int[] cmdMeter;
    public int[] cmdSensor;
    public int[] cmdGroupSet;
    public int[] cmdGroupHeader;
    public int[] cmdSwitch;
    public int[] cmdDimmer;
    public int[] cmdColor;
    public int[] cmdLock;
    public int[] cmdScene;
    public int[] cmdBattery;
    public int supportTemperature;
    public int supportLuminance;
    public int supportHumidity;
    public int luxCount;
    public int humiCount;
    public String statusMessage;
    public ZwaveExtraData extraData;
    public boolean isLoading;
    public boolean isCommandPending;
    public int commandOffset;
    public DeviceInfo2 humiNode;
    public DeviceInfo2 deviceStatus;
    public ImageView iconView;
    public Button actionButton;
    public AnimatorSet animatorSet;
    public int selectedRoomId;
    public Handler animHandler;
    public ImageView arrowView;
    public boolean colorOn;
    public int brightnessAction;
    public boolean isLightOn;
    public int currentRoomId;
    public int targetRoomId;
    public int lastNode;
    public int pendingRoomCount;
    public boolean isColorPending;
    public int temperatureListCount;
    public HashMap<Integer, Boolean> selectionStates;
    public ToggleButton colorSwitch;
    public boolean isColorExpanded;
    public boolean isRefreshing;
    public ArrayList<Integer> pendingNodeIds;
    public DeviceManager2 connectionManager;
    public Handler controlHandler;
    public Handler stopHandler;
    public Handler pollHandler;
    public Handler uiHandler;

    public static void setPwErrorVisibility(ZwaveRoomSettingsPage page, int visibility) {
        page.pwErrorButton.setVisibility(visibility);
    }

    /**
     * Rebuilds the room's device list and the temperature, humidity and luminance spinners from
     * data. roomIndex must be a valid index into roomData.ZwaveRoomAllInfoDataArray, and data's
     * device list must be non-null.
     */
    public void updateRoomDevices(ZwaveDeviceData data) {
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        InputMethodManager imm = this.inputMethodManager;
        IBinder windowToken = roomNameEdit.getWindowToken();
        int index = 0;
        imm.hideSoftInputFromWindow(windowToken, 0);
        // roomNodeCount holds the number of node ids stored for the room only until the loops
        // finish. Further down it is overwritten with the number of listed devices.
        roomNodeCount = roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).room_node_id.length;
        deviceCount = data.ZwaveAllInfoDataArray.size();
        roomName = roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).room_name;
        roomNameText.setText(roomName);
        updateViews();
        tempNodeNames = new ArrayList<>();
        humiNodeNames = new ArrayList<>();
        luxNodeNames = new ArrayList<>();
        tempNodeIds = new ArrayList<>();
        humiNodeIds = new ArrayList<>();
        luxNodeIds = new ArrayList<>();
        // These flags are reset here and then hold the values of the last command status examined,
        // not a summary over all devices.
        supportTemperature = 0;
        supportLuminance = 0;
        supportHumidity = 0;
        // Each sensor spinner starts disabled and is enabled only once some command status
        // supports its sensor type.
        this.tempSpinner.setEnabled(false);
        humiSpinner.setEnabled(false);
        luxSpinner.setEnabled(false);
        tempLabel.setTextColor(getResources().getColor(com.prolink2u.mLiveView.R.color.white));
        humiLabel.setTextColor(getResources().getColor(com.prolink2u.mLiveView.R.color.white));
        luxLabel.setTextColor(getResources().getColor(com.prolink2u.mLiveView.R.color.white));
        roomDevices = new ArrayList<>();
        deviceNames = new ArrayList<>();
        deviceIds = new ArrayList<>();
        // In mode 0, roomDevices still holds only the room's members, but deviceNames and
        // deviceIds list every device, and the sensor spinners are filled from every device.
        if (listMode == 0) {
            // Every room node id is compared with every device. A node id listed twice in
            // room_node_id, or a node_id shared by two devices, adds the device more than once.
            for (int i2 = 0; i2 < roomNodeCount; i2++) {
                for (int i3 = 0; i3 < deviceCount; i3++) {
                    LogUtils.builder("position = ", i3, "node id  = ").append(data.ZwaveAllInfoDataArray.get(i3).node_id)
                            .append(" room node id = ").append(roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).room_node_id[i2])
                            .toString();
                    if (data.ZwaveAllInfoDataArray.get(i3).node_id == roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).room_node_id[i2]) {
                        roomDevices.add(data.ZwaveAllInfoDataArray.get(i3));
                    }
                }
            }
            for (int i2 = 0; i2 < deviceCount; i2++) {
                deviceNames.add(data.ZwaveAllInfoDataArray.get(i2).node_name);
                deviceIds.add(Integer.valueOf(data.ZwaveAllInfoDataArray.get(i2).node_id));
                cmdStatusCount = data.ZwaveAllInfoDataArray.get(i2).cmd_Status_list.size();
                // Each command status is checked on its own, with temperature taking precedence
                // over luminance and luminance over humidity within one status. A node can end up
                // in several sensor lists, or in the same list more than once when several of its
                // statuses support that type.
                for (int i3 = 0; i3 < cmdStatusCount; i3++) {
                    supportTemperature = data.ZwaveAllInfoDataArray.get(i2).cmd_Status_list.get(i3).support_temperature;
                    supportLuminance = data.ZwaveAllInfoDataArray.get(i2).cmd_Status_list.get(i3).support_luminance;
                    supportHumidity = data.ZwaveAllInfoDataArray.get(i2).cmd_Status_list.get(i3).support_humidity;
                    String node_name = data.ZwaveAllInfoDataArray.get(i2).node_name;
                    if (node_name == null) {
                        node_name = "";
                    }
                    // the spinner of the sensor type this command supports
                    Spinner spinner;
                    if (1 == supportTemperature) {
                        tempNodeNames.add(node_name);
                        tempNodeIds.add(Integer.valueOf(data.ZwaveAllInfoDataArray.get(i2).node_id));
                        spinner = this.tempSpinner;
                    } else if (1 == supportLuminance) {
                        luxNodeNames.add(node_name);
                        luxNodeIds.add(Integer.valueOf(data.ZwaveAllInfoDataArray.get(i2).node_id));
                        spinner = luxSpinner;
                    } else {
                        if (1 != supportHumidity) {
                            // A status that supports none of the three sensors adds nothing and
                            // enables no spinner.
                            continue;
                        }
                        humiNodeNames.add(node_name);
                        humiNodeIds.add(Integer.valueOf(data.ZwaveAllInfoDataArray.get(i2).node_id));
                        spinner = humiSpinner;
                    }
                    spinner.setEnabled(true);
                }
            }
        } else {
            // In other modes, names, ids and sensor lists come only from devices whose node_id is
            // in the room. They are ordered by room_node_id first, then by device position.
            for (int i2 = 0; i2 < roomNodeCount; i2++) {
                for (int i3 = 0; i3 < deviceCount; i3++) {
                    LogUtils.builder("position = ", i3, "node id  = ").append(data.ZwaveAllInfoDataArray.get(i3).node_id)
                            .append(" room node id = ").append(roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).room_node_id[i2])
                            .toString();
                    if (data.ZwaveAllInfoDataArray.get(i3).node_id == roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).room_node_id[i2]) {
                        roomDevices.add(data.ZwaveAllInfoDataArray.get(i3));
                        deviceNames.add(data.ZwaveAllInfoDataArray.get(i3).node_name);
                        deviceIds.add(Integer.valueOf(data.ZwaveAllInfoDataArray.get(i3).node_id));
                        cmdStatusCount = data.ZwaveAllInfoDataArray.get(i3).cmd_Status_list.size();
                        for (int i4 = 0; i4 < cmdStatusCount; i4++) {
                            supportTemperature = data.ZwaveAllInfoDataArray.get(i3).cmd_Status_list.get(i4).support_temperature;
                            supportLuminance = data.ZwaveAllInfoDataArray.get(i3).cmd_Status_list.get(i4).support_luminance;
                            supportHumidity = data.ZwaveAllInfoDataArray.get(i3).cmd_Status_list.get(i4).support_humidity;
                            String node_name = data.ZwaveAllInfoDataArray.get(i3).node_name;
                            if (node_name == null) {
                                node_name = "";
                            }
                            Spinner spinner;
                            if (1 == supportTemperature) {
                                tempNodeNames.add(node_name);
                                tempNodeIds.add(Integer.valueOf(data.ZwaveAllInfoDataArray.get(i3).node_id));
                                spinner = this.tempSpinner;
                            } else if (1 == supportLuminance) {
                                luxNodeNames.add(node_name);
                                luxNodeIds.add(Integer.valueOf(data.ZwaveAllInfoDataArray.get(i3).node_id));
                                spinner = luxSpinner;
                            } else {
                                if (1 != supportHumidity) {
                                    continue;
                                }
                                humiNodeNames.add(node_name);
                                humiNodeIds.add(Integer.valueOf(data.ZwaveAllInfoDataArray.get(i3).node_id));
                                spinner = humiSpinner;
                            }
                            spinner.setEnabled(true);
                        }
                    }
                }
            }
        }
        // From here on, roomNodeCount is the number of devices in deviceIds. In mode 0 that is
        // every device, not the room's members.
        roomNodeCount = deviceIds.size();
        // roomDeviceData's list is replaced by roomDevices, so the adapter shows the same list
        // object built above.
        ZwaveDeviceData deviceSet = roomDeviceData;
        deviceSet.ZwaveAllInfoDataArray = roomDevices;
        ArrayList<DeviceInfo2> list = deviceSet.ZwaveAllInfoDataArray;
        if (list != null) {
            deviceAdapter.itemCount = list.size();
        } else {
            deviceAdapter.itemCount = 0;
        }
        if (!isGroupMode && FunctionBitsUtils.supportsRoomSchedule(camera.function_bits)) {
            // the schedule entry is only shown for rooms holding a thermostat
            int hasThermostat;
            // The scan stops at the first command status that supports a setpoint or a thermostat.
            // A room with no devices never shows the schedule entry.
            if (roomDeviceData.ZwaveAllInfoDataArray.size() > 0) {
                hasThermostat = 0;
                for (DeviceInfo2 device : roomDeviceData.ZwaveAllInfoDataArray) {
                    for (DeviceInfo2.CommandStatus status : device.cmd_Status_list) {
                        if (status.support_setpoint_thermostat == 1 || status.support_thermostat == 1) {
                            hasThermostat = 1;
                            break;
                        }
                    }
                    if (hasThermostat != 0) {
                        break;
                    }
                }
            } else {
                hasThermostat = 0;
            }
            if (hasThermostat != 0) {
                // Visibility 0 is View.VISIBLE. A click opens the room schedule page.
                findViewById(com.prolink2u.mLiveView.R.id.room_schedule).setVisibility(0);
                findViewById(com.prolink2u.mLiveView.R.id.room_schedule)
                        .setOnClickListener(view -> startActivity(new Intent(this, RoomSchedulePage.class)));
            } else {
                // Visibility 4 is View.INVISIBLE, so the entry keeps its space in the layout.
                findViewById(com.prolink2u.mLiveView.R.id.room_schedule).setVisibility(4);
            }
        }
        // On a shared camera without admin level, the name edit and the spinners are disabled. The
        // single-entry checks further down run after this and can enable those spinners again
        // outside group mode.
        if (FunctionBitsUtils.isSharedCamera(camera) && !DeviceUtils.isAdmin(viewModel.getUserLevel())) {
            roomNameEdit.setEnabled(false);
            findViewById(com.prolink2u.mLiveView.R.id.room_edit_bt).setVisibility(4);
            cameraSpinner.setEnabled(false);
            this.tempSpinner.setEnabled(false);
            humiSpinner.setEnabled(false);
            luxSpinner.setEnabled(false);
        }
        DeviceListAdapter adapter;
        if (isGroupMode) {
            adapter = deviceAdapter;
        } else {
            // Each spinner with exactly one entry is enabled, and the sensor spinners are pointed
            // at that entry.
            if (1 == cameraNames.size()) {
                cameraSpinner.setEnabled(true);
            }
            if (1 == tempNodeNames.size()) {
                tempSelection = 0;
                this.tempSpinner.setEnabled(true);
            }
            if (1 == luxNodeNames.size()) {
                luxSelection = 0;
                luxSpinner.setEnabled(true);
            }
            if (1 == humiNodeNames.size()) {
                humiSelection = 0;
                humiSpinner.setEnabled(true);
            }
            // If no camera id matches, the labeled block is left before the assignment, so
            // cameraSelection keeps whatever value it already had.
            findCamera: {
                int cameraIndex;
                // When the room's cam_id equals this literal, the page's own camera is looked up
                // instead of the room's stored camera id.
                if (roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).cam_id.equals("000000000")) {
                    cameraIndex = 0;
                    while (true) {
                        if (cameraIndex >= cameraNames.size()) {
                            break findCamera;
                        }
                        // cameraIds is indexed with positions bounded by cameraNames.size(), so
                        // the two lists must be the same length and in the same order.
                        if (camera.camId.equals(cameraIds.get(cameraIndex))) {
                            break;
                        }
                        cameraIndex++;
                    }
                } else {
                    cameraIndex = 0;
                    while (true) {
                        if (cameraIndex >= cameraNames.size()) {
                            break findCamera;
                        }
                        if (roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).cam_id.equals(cameraIds.get(cameraIndex))) {
                            break;
                        }
                        cameraIndex++;
                    }
                }
                cameraSelection = cameraIndex;
            }
            // The last matching position wins. Without a match, tempSelection and tempNodeId keep
            // their previous values. The same rule holds for the humidity and luminance loops.
            for (int i2 = 0; i2 < tempNodeIds.size(); i2++) {
                if (roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).temp_node_id == tempNodeIds.get(i2).intValue()) {
                    tempSelection = i2;
                    tempNodeId = roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).temp_node_id;
                }
            }
            for (int i2 = 0; i2 < humiNodeIds.size(); i2++) {
                if (roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).humi_node_id == humiNodeIds.get(i2).intValue()) {
                    humiSelection = i2;
                    humiNodeId = roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).humi_node_id;
                }
            }
            // index was declared as 0 at the top of the method and is used only by this loop.
            for (; index < luxNodeIds.size(); index++) {
                if (roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).lux_node_id == luxNodeIds.get(index).intValue()) {
                    luxSelection = index;
                    luxNodeId = roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).lux_node_id;
                }
            }
            // The adapters wrap the lists built above, so entry positions in each spinner match
            // positions in the matching id lists.
            cameraAdapter = new ArrayAdapter<>(this, com.prolink2u.mLiveView.R.layout.room_spinner_item, cameraNames);
            tempAdapter = new ArrayAdapter<>(this, com.prolink2u.mLiveView.R.layout.room_spinner_item, tempNodeNames);
            humiAdapter = new ArrayAdapter<>(this, com.prolink2u.mLiveView.R.layout.room_spinner_item, humiNodeNames);
            luxAdapter = new ArrayAdapter<>(this, com.prolink2u.mLiveView.R.layout.room_spinner_item, luxNodeNames);
            cameraAdapter.setDropDownViewResource(com.prolink2u.mLiveView.R.layout.spinner_layout);
            tempAdapter.setDropDownViewResource(com.prolink2u.mLiveView.R.layout.spinner_layout);
            humiAdapter.setDropDownViewResource(com.prolink2u.mLiveView.R.layout.spinner_layout);
            luxAdapter.setDropDownViewResource(com.prolink2u.mLiveView.R.layout.spinner_layout);
            cameraSpinner.setAdapter(cameraAdapter);
            this.tempSpinner.setAdapter(tempAdapter);
            humiSpinner.setAdapter(humiAdapter);
            luxSpinner.setAdapter(luxAdapter);
            cameraSpinner.setSelection(cameraSelection);
            // the first selection comes from setSelection and does not show the save button
            cameraSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    ZwaveRoomSettingsPage page = ZwaveRoomSettingsPage.this;
                    if (page.cameraSpinnerReady) {
                        page.saveButton.setVisibility(0);
                    }
                    ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                    page1.cameraSpinnerReady = true;
                    page1.cameraPosition = position;
                }

                @Override
                public void onNothingSelected(AdapterView parent) {}
            });
            // As with the camera spinner, the selection is set before the listener is attached.
            // The first callback only arms tempSpinnerReady, and later changes show the save
            // button.
            this.tempSpinner.setSelection(tempSelection);
            this.tempSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    ZwaveRoomSettingsPage page = ZwaveRoomSettingsPage.this;
                    if (page.tempSpinnerReady) {
                        page.saveButton.setVisibility(0);
                    }
                    ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                    page1.tempSpinnerReady = true;
                    page1.tempPosition = position;
                    // position indexes tempNodeIds, which runs parallel to tempNodeNames, so each
                    // name must stay at the same position as its id.
                    page1.tempNodeId = page1.tempNodeIds.get(position).intValue();
                }

                @Override
                public void onNothingSelected(AdapterView parent) {}
            });
            humiSpinner.setSelection(humiSelection);
            humiSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    ZwaveRoomSettingsPage page = ZwaveRoomSettingsPage.this;
                    if (page.humiSpinnerReady) {
                        page.saveButton.setVisibility(0);
                    }
                    ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                    page1.humiSpinnerReady = true;
                    page1.humiPosition = position;
                    // humiNodeIds runs parallel to humiNodeNames, so the chosen position maps
                    // straight to a node id.
                    page1.humiNodeId = page1.humiNodeIds.get(position).intValue();
                }

                @Override
                public void onNothingSelected(AdapterView parent) {}
            });
            luxSpinner.setSelection(luxSelection);
            luxSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    ZwaveRoomSettingsPage page = ZwaveRoomSettingsPage.this;
                    if (page.luxSpinnerReady) {
                        page.saveButton.setVisibility(0);
                    }
                    ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                    page1.luxSpinnerReady = true;
                    page1.luxPosition = position;
                    // luxNodeIds runs parallel to luxNodeNames, so the chosen position maps
                    // straight to a node id.
                    page1.luxNodeId = page1.luxNodeIds.get(position).intValue();
                }

                @Override
                public void onNothingSelected(AdapterView parent) {}
            });
            adapter = deviceAdapter;
            int itemCount = adapter.itemCount;
        }
        // Both modes end here so the list redraws with the itemCount set from roomDeviceData.
        adapter.notifyDataSetChanged();
    }
}
