/*
 * Shows one room or group of Z-Wave devices on a camera gateway. The user can rename it, pick its
 * camera and its temperature, humidity and light sensors, add, remove or move devices, and operate
 * each device from its list row. Commands are int arrays held in commandState (sent as entry 248)
 * and commandBuffer (entry 249); CameraSnapshotTask sends them over UDP and branches on
 * commandType when the reply arrives. Loading runs command 5, then 51, then one setpoint query per
 * thermostat, and ends in updateRoomDevices, which fills the spinners and NodeListAdapter. Shared
 * flags such as isBusy, isWaitingProgressButton, dialogCancelled and isCommandPending tie the row
 * animations, RefreshThread and the handlers together.
 */
package com.cydenex.mCamView2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.cydenex.mCamView2.ThermostatSchedule.RoomSchedulePage;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.viewmodel.ZwaveRoomSettingsPageViewModel;
import com.prolink2u.mLiveView.R;
import com.triggertrap.seekarc.SeekArc;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;
import unnamed.GatewayControlDialog;
import unnamed.AddRoomListener;
import unnamed.AirConditionerDialog2;
import unnamed.AlertDialogBuilder;
import unnamed.BackListener;
import unnamed.ByteListConverter;
import unnamed.ByteUtils;
import unnamed.CameraData;
import unnamed.CameraInfoManager;
import unnamed.ColorScenePanel;
import unnamed.CommandType;
import unnamed.CommandWriter;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.HistoryRecordData;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.MoveRoomListener;
import unnamed.MultiChannelDialog2;
import unnamed.NameLengthWatcher;
import unnamed.EmptyDialogClickListener;
import unnamed.PendingCommand;
import unnamed.PwErrorListener;
import unnamed.RemoveRoomListener;
import unnamed.ResponseField;
import unnamed.RoomData;
import unnamed.RoomRadioClickListener;
import unnamed.RoomSensorHistoryTask;
import unnamed.SeekArcListener;
import unnamed.SeekBarDialog;
import unnamed.NoopCallback;
import unnamed.SoundSwitchControlDialog;
import unnamed.TaskProgressRunnable;
import unnamed.TaskRefreshRunnable;
import unnamed.TaskStatusRunnable;
import unnamed.TemperatureScale;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;
import unnamed.ZwaveDeviceData;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveShareData;
import android.arch.lifecycle.ViewModelProviders;

/**
 * The activity also listens to the device list's scrolling and to ZWaveMessageHub. It joins the
 * hub's listener list in onResume and leaves it in onStop, so hub events reach it only between
 * those two calls.
 */
public
class ZwaveRoomSettingsPage extends FragmentActivity implements AbsListView.OnScrollListener, ZWaveMessageHub.UpdateListener {
    /**
     * Static, so every instance shares it. The only write in this class sets it to 0 when the page
     * closes after a room-list refresh with closeAfterRefresh set.
     */
    public static int pendingResult;
    public Spinner luxSpinner;
    /**
     * Cleared to null when RefreshThread gives up and when a send fails, together with the command
     * index fields.
     */
    public ZWaveNode.CmdStatus pendingHumiStatus;
    public PendingCommand pendingCommand;
    public TextView tempLabel;
    /**
     * Node the remove button or a channel dialog acts on. Command 12 writes it at index 7 of the
     * curtain template, and commands 9 and 12 read it, so it must be set before those commands are
     * sent.
     */
    public int selectedNodeId;
    public PendingCommand lastCommand;
    public TextView humiLabel;
    public int channelCount;
    public TextView luxLabel;
    public ArrayAdapter cameraAdapter;
    public ZWaveNode.CmdStatus pendingLuxStatus;
    public ArrayAdapter tempAdapter;
    public ArrayAdapter humiAdapter;
    /**
     * Wall-clock time at which the last row, channel or air conditioner command started.
     */
    public Long lastActionMillis;
    public ArrayAdapter luxAdapter;
    public SeekBar brightnessSeekBar;
    public int brightnessValue;
    /**
     * Node id of the chosen temperature sensor. It is set from the stored room record or from a
     * spinner choice, and sendSetRoomRequest sends it together with humiNodeId and luxNodeId.
     */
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
    /**
     * Checkboxes of dialog 10, one per candidate node. Index i matches roomNodeNames and
     * roomNodeIds at the same index, which is how the OK handler turns a checked box into a node
     * id.
     */
    public CheckBox[] roomNodeChecks;
    public int targetChannel;
    public int commandIndex;
    /**
     * Checkboxes of the remove dialog (13). Box i maps to luxNodeIdList at i, which is the
     * deviceIds list that updateRoomDevices builds in the same order as deviceNames.
     */
    public CheckBox[] luxCheckBoxes;
    public int groupToken;
    public int currentValue;
    /**
     * Checkboxes of the move dialog. Box i again maps to luxNodeIdList at i, so the move and
     * remove dialogs both depend on deviceNames and deviceIds staying parallel.
     */
    public CheckBox[] humiCheckBoxes;
    public int lastChannel;
    public int currentClass;
    /**
     * Hint text put in a dialog's list when it has no entries. It is replaced each time a dialog
     * builds one.
     */
    public TextView emptyHintView;
    public byte[] pendingCmdBytes;
    public int cameraPosition;
    /**
     * One radio button per room of roomListData in the move-target dialog (12). The button for the
     * current room starts checked.
     */
    public RadioButton[] roomRadioButtons;
    public int tempPosition;
    /**
     * Scroll layout of the move-node dialog. It is kept so the move-target radio listener can
     * rebuild the device checkboxes in it before sending.
     */
    public LinearLayout bottomLayout;
    public boolean cmdSent;
    public int humiPosition;
    public LinearLayout roomNodeLayout;
    public int devSetValue;
	/**
	 * Command that prepareCommand builds before copying it into commandBuffer. Type 2 leaves it as
	 * the previous call set it, so that earlier command is what gets sent.
	 */
	public int[] currentCommand;
    public int luxPosition;
    public LinearLayout humiLayout;
    public int lastHistoryIndex;
    public ListView deviceListView;
    public int cameraSelection;
    /**
     * Scroll layout of the move-target dialog. showMoveNodeDialog rebuilds its radio buttons when
     * it already exists.
     */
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
    /**
     * Set each time the room edit button opens its dialog, and replaced on the next open.
     */
    public DialogBuilder roomEditDialog;
    public int[] cmdWhite;
    /**
     * Starts as the length of the room's room_node_id, which bounds the matching loops.
     * updateRoomDevices then overwrites it with the number of listed device ids.
     */
    public int roomNodeCount;
    public int scriptIndex;
    public int cameraClass;
    /**
     * Number of nodes in the unassigned room (room id 0). Dialog 10 uses it as the upper bound of
     * its loop outside group mode.
     */
    public int nodeCount;
    public Typeface typeface;
    public int scriptCmd;
    public int currentStatus;
    /**
     * Names of the home's cameras for the camera spinner. It is the same list object as camNames,
     * built by buildCamLists.
     */
    public List<String> cameraNames;
    public Button saveButton;
    public int scriptSetValue;
    // 0 lists every device of the camera, otherwise only the devices of the room
    public int listMode;
    public List<String> cameraIds;
    /**
     * Row position of the last tapped row. The refreshEvent observer reads it to choose which
     * device's event list to open, so it is set before refreshDeviceNode is called.
     */
    public int clickedIndex;
    public Handler handler;
    public List<String> groupNameList;
    /**
     * Set true on the spinner's first onItemSelected, so only later choices show the save button.
     * The flag is not reset anywhere in this class. The same holds for the temperature, humidity
     * and light flags below.
     */
    public boolean cameraSpinnerReady;
    public int selectedIndex;
    public String statusText;
    /**
     * Room ids in dialog 12, parallel to humiNames (the room names). The radio listener reads the
     * id at the checked radio's index.
     */
    public List<Integer> roomIds;
    public boolean tempSpinnerReady;
    /**
     * Room or group name every row shows after its "Room :" or "Group :" label. updateRoomDevices
     * sets it from the current room record, and saveRoomName sets it from the edit field.
     */
    public String roomName;
    public List<String> deviceNames;
    public boolean luxSpinnerReady;
    public ColorPicker colorPicker;
    /**
     * Node ids in the same order as deviceNames. updateRoomDevices creates the list and also
     * stores it as luxNodeIdList for the remove and move dialogs.
     */
    public List<Integer> deviceIds;
    public boolean humiSpinnerReady;
    public Bundle extras;
    public List<String> sceneNames;
    public LoadingDialog loadingDialog;
    public CameraData camera;
    /**
     * Node ids chosen in the add, remove or move dialog. sendExtendedCommand 15 and 16 read them
     * by position, one per entry of the command, so their number must match the count argument.
     */
    public List<Integer> selectedNodeIds;
    public LoadingDialog progressDialog;
    /**
     * Not read in this class.
     */
    public List<Integer> nodeIdList;
    public int temperatureType;
    public RoomData savedRoomData;
    public List<String> tempNodeNames;
    public int groupCount;
    /**
     * Room list object that updateRoomDevices takes from allRoomData; the current room is the
     * entry at roomIndex.
     */
    public RoomData roomData;
    public List<String> luxNodeNames;
    /**
     * Device that the open dialog or the last row command acts on. The dialogs, prepareCommand
     * (for its saved status), statusHandler and the success path of commands 995 and 996 read it,
     * so every branch that opens such a dialog sets it first.
     */
    public ZWaveNode selectedNode;
    public ZwaveRoomSettingsPageViewModel viewModel;
    public List<String> humiNodeNames;
    public boolean isGroupMode;
    /**
     * Not read in this class; the device lists live in devicesSnapshot and allDevices.
     */
    public ZwaveMessageParser deviceData;
    public List<Integer> tempNodeIds;
    /**
     * The room's devices, in the order of the room's room_node_id, built by updateRoomDevices. It
     * becomes the list the adapter shows.
     */
    public ArrayList<ZWaveNode> roomDevices;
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
    /**
     * Written to index 7 of the multilevel template by command 14.
     */
    public int pageMode;
    /**
     * Position of the current room in roomData, copied from currentIndex at the start of
     * updateRoomDevices. A thermostat row tap also writes 0 or 1 here, from its status scale,
     * until the next updateRoomDevices pass.
     */
    public int roomIndex;
    public String[] groupNames;
    /**
     * Assigned devicesSnapshot in updateRoomDevices. Replacing its list with roomDevices therefore
     * also changes the list the adapter reads.
     */
    public ZwaveMessageParser roomDeviceData;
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
    /**
     * Support flags of the command status last examined in updateRoomDevices; 1 means supported.
     * They are reset to 0 at the start of each pass.
     */
    public int supportTemperature;
    public int supportLuminance;
    public int supportHumidity;
    public int luxCount;
    public int humiCount;
    public String statusMessage;
    public boolean isLoading;
    /**
     * Stop flag of RefreshThread. The thread clears it when it starts and loops until something
     * sets it true: its own timeout, a device report, a failed send, a delete, a successful
     * command while dialogCancelled is set, or onStop with the screen off.
     */
    public boolean isCommandPending;
    /**
     * Length in bytes of the last room name as ByteUtils.toBytes encodes it. The name checks
     * compare it with 1 and 24, and sendExtendedCommand 21 uses it to find where the settings
     * entry starts after the name.
     */
    public int commandOffset;
    public ZWaveNode humiNode;
    public ZWaveNode deviceStatus;
    /**
     * Progress image of the row being operated. The pulse end listeners hide this field's view,
     * not the view passed to startPulse, so the row handlers set it to that row's image before
     * starting a pulse.
     */
    public ImageView iconView;
    /**
     * Row icon button that statusHandler redraws after a reply, for example the lock, curtain,
     * dimmer or wall-switch icon.
     */
    public Button actionButton;
    /**
     * Plays alpha together with scaleY for the pulse. onCreate attaches its end listener, which
     * posts message 1 to animHandler and stops scaleXAnimator.
     */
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
    /**
     * Number of devices checked in the move dialog. The move-target click sends it as the count of
     * command 15.
     */
    public int pendingRoomCount;
    public boolean isColorPending;
    public int temperatureListCount;
    /**
     * Not read in this class.
     */
    public HashMap<Integer, Boolean> selectionStates;
    public ToggleButton colorSwitch;
    public boolean isColorExpanded;
    public boolean isRefreshing;
    /**
     * Thermostat nodes still waiting for a setpoint answer. The command-51 reply fills it; the
     * setpoint observer removes each answered id, asks for the next one, and calls
     * updateRoomDevices when the list is empty.
     */
    public ArrayList<Integer> pendingNodeIds;
    public ZWaveMessageHub connectionManager;
    public Handler controlHandler;
    public Handler stopHandler;
    public Handler pollHandler;
    public Handler uiHandler;
    /**
     * Lets other classes set the visibility of the password-error button. Hub event 2 shows the
     * same button from onUpdate.
     */
    public static void setPwErrorVisibility(ZwaveRoomSettingsPage page, int visibility) {
        page.pwErrorButton.setVisibility(visibility);
    }
    /**
     * Rebuilds the room view from the device list: the room's devices, the sensor spinners with
     * their choices, the schedule entry and the edit permissions, then redraws the list. It runs
     * after loading, after the setpoints arrive, after returning from a device page and after a
     * room-list refresh.
     */
    public void updateRoomDevices(ZwaveMessageParser data) {
        roomData = allRoomData; // this piece names the rooms and the current one roomData/roomIndex
        roomIndex = currentIndex;
        roomDeviceData = devicesSnapshot; // the list the adapter shows
        // The loading dialog is the same object as progressDialog, so this also closes the
        // progress shown since onCreate.
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        // Hides the keyboard, so a pass that runs while the name field has focus does not leave it
        // open.
        InputMethodManager imm = this.inputMethodManager;
        IBinder windowToken = roomNameEdit.getWindowToken();
        int index = 0;
        imm.hideSoftInputFromWindow(windowToken, 0);
        // room_node_id holds the room's own device ids. Its length bounds the matching loops
        // below; afterwards roomNodeCount is replaced by the number of listed ids.
        roomNodeCount = roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).room_node_id.length;
        deviceCount = data.ZwaveAllInfoDataArray.size();
        roomName = roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).room_name;
        roomNameText.setText(roomName);
        refreshNodeList();
        tempNodeNames = new ArrayList<>();
        humiNodeNames = new ArrayList<>();
        luxNodeNames = new ArrayList<>();
        tempNodeIds = new ArrayList<>();
        humiNodeIds = new ArrayList<>();
        luxNodeIds = new ArrayList<>();
        // All flags, lists and spinners are reset for each pass. A spinner is enabled only when a
        // node of its kind is found again, and each label returns to white.
        supportTemperature = 0;
        supportLuminance = 0;
        supportHumidity = 0;
        this.tempSpinner.setEnabled(false);
        humiSpinner.setEnabled(false);
        luxSpinner.setEnabled(false);
        tempLabel.setTextColor(getResources().getColor(com.prolink2u.mLiveView.R.color.white));
        humiLabel.setTextColor(getResources().getColor(com.prolink2u.mLiveView.R.color.white));
        luxLabel.setTextColor(getResources().getColor(com.prolink2u.mLiveView.R.color.white));
        roomDevices = new ArrayList<>();
        deviceNames = new ArrayList<>();
        luxNodeIdList = deviceIds = new ArrayList<>(); // read as luxNodeIdList by the remove-device dialog
        // In both branches roomDevices keeps only devices whose node_id appears in the room's
        // room_node_id. Mode 0 fills deviceNames, deviceIds and the sensor lists from every device
        // of the camera; the other branch uses only the matched room devices.
        if (listMode == 0) {
            // The outer loop runs over room ids and the inner one over devices, so roomDevices
            // follows the room's id order. Example: room ids [5, 2] with devices [2, 5, 7] give
            // roomDevices [5, 2].
            for (int i2 = 0; i2 < roomNodeCount; i2++) {
                for (int i3 = 0; i3 < deviceCount; i3++) {
                    LogUtils.newBuilderWithParts("position = ", i3, "node id  = ").append(data.ZwaveAllInfoDataArray.get(i3).node_id)
                            .append(" room node id = ").append(roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).room_node_id[i2])
                            .toString();
                    if (data.ZwaveAllInfoDataArray.get(i3).node_id == roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).room_node_id[i2]) {
                        roomDevices.add(data.ZwaveAllInfoDataArray.get(i3));
                    }
                }
            }
            // Every device adds its name and id, even one in no room. The remove and move dialogs
            // built from these lists therefore offer the camera's whole device list in this mode.
            for (int i2 = 0; i2 < deviceCount; i2++) {
                deviceNames.add(data.ZwaveAllInfoDataArray.get(i2).node_name);
                deviceIds.add(Integer.valueOf(data.ZwaveAllInfoDataArray.get(i2).node_id));
                cmdStatusCount = data.ZwaveAllInfoDataArray.get(i2).cmd_Status_list.size();
                // Each command status is tested for temperature first, then luminance, then
                // humidity, and the first kind supported adds the node's name and id to that list.
                // One status adds at most one entry, but a node with several statuses can add
                // several.
                for (int i3 = 0; i3 < cmdStatusCount; i3++) {
                    supportTemperature = data.ZwaveAllInfoDataArray.get(i2).cmd_Status_list.get(i3).support_temperature;
                    supportLuminance = data.ZwaveAllInfoDataArray.get(i2).cmd_Status_list.get(i3).support_luminance;
                    supportHumidity = data.ZwaveAllInfoDataArray.get(i2).cmd_Status_list.get(i3).support_humidity;
                    String node_name = data.ZwaveAllInfoDataArray.get(i2).node_name;
                    // A missing name becomes an empty string, so the spinner adapter always gets a
                    // string.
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
                        // A status that supports none of the three kinds adds nothing and leaves
                        // the spinners as they are.
                        if (1 != supportHumidity) {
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
            // Same collection, limited to devices matched to the room's ids. Here deviceNames and
            // deviceIds follow the room's id order, the same order roomDevices has.
            for (int i2 = 0; i2 < roomNodeCount; i2++) {
                for (int i3 = 0; i3 < deviceCount; i3++) {
                    LogUtils.newBuilderWithParts("position = ", i3, "node id  = ").append(data.ZwaveAllInfoDataArray.get(i3).node_id)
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
        nodeCheckBoxCount = roomNodeCount = deviceIds.size(); // read as nodeCheckBoxCount by the device dialogs
        // The adapter's holder, the same object as devicesSnapshot, now holds only the room's
        // devices. The adapter count follows it, and a null list gives an empty list view.
        ZwaveMessageParser deviceSet = roomDeviceData;
        deviceSet.ZwaveAllInfoDataArray = roomDevices;
        ArrayList<ZWaveNode> list = deviceSet.ZwaveAllInfoDataArray;
        if (list != null) {
            roomAdapter.count = list.size();
        } else {
            roomAdapter.count = 0;
        }
        // Runs only outside group mode and when the camera's function bits allow room schedules.
        // Otherwise the schedule entry keeps the state set by its layout.
        if (!isGroupMode && FunctionBitsUtil.supportsRoomSchedule(camera.function_bits)) {
            // the schedule entry is only shown for rooms holding a thermostat
            int hasThermostat;
            // Stops at the first device with a thermostat or thermostat-setpoint status; an empty
            // room counts as having no thermostat.
            if (roomDeviceData.ZwaveAllInfoDataArray.size() > 0) {
                hasThermostat = 0;
                for (ZWaveNode device : roomDeviceData.ZwaveAllInfoDataArray) {
                    for (ZWaveNode.CmdStatus status : device.cmd_Status_list) {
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
                findViewById(com.prolink2u.mLiveView.R.id.room_schedule).setVisibility(View.VISIBLE);
                findViewById(com.prolink2u.mLiveView.R.id.room_schedule)
                        .setOnClickListener(view -> startActivity(new Intent(this, RoomSchedulePage.class)));
            } else {
                findViewById(com.prolink2u.mLiveView.R.id.room_schedule).setVisibility(View.INVISIBLE);
            }
        }
        // For a shared camera viewed without admin authority, name editing, the edit button and
        // all spinners are turned off. Further down, outside group mode, a spinner with exactly
        // one entry is enabled again.
        if (FunctionBitsUtil.isSharedCamera(camera) && !DeviceUtils.isAdmin(viewModel.getCurrentCameraAuthority())) {
            roomNameEdit.setEnabled(false);
            findViewById(com.prolink2u.mLiveView.R.id.room_edit_bt).setVisibility(View.INVISIBLE);
            cameraSpinner.setEnabled(false);
            this.tempSpinner.setEnabled(false);
            humiSpinner.setEnabled(false);
            luxSpinner.setEnabled(false);
        }
        NodeListAdapter adapter;
        // Group mode leaves the spinners untouched and only redraws the list.
        if (isGroupMode) {
            adapter = roomAdapter;
        } else {
            // A list with exactly one entry gets its spinner enabled, and the sensor spinners also
            // get index 0. The camera index comes from the search below.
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
            // Finds the position of the room's camera in cameraIds, using the page camera's id
            // when the room's cam_id is the placeholder value tested here. If nothing matches, the
            // labelled break skips the assignment, so cameraSelection keeps its earlier value.
            findCamera: {
                int cameraIndex;
                if (roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).cam_id.equals("000000000")) {
                    cameraIndex = 0;
                    while (true) {
                        if (cameraIndex >= cameraNames.size()) {
                            break findCamera;
                        }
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
            // Picks the spinner index whose id equals the room's stored sensor id. If several
            // entries share it, the last one wins; with no match the selection and the node id
            // keep earlier values. Example: tempNodeIds [3, 8] with a stored 8 give tempSelection
            // 1 and tempNodeId 8.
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
            for (; index < luxNodeIds.size(); index++) {
                if (roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).lux_node_id == luxNodeIds.get(index).intValue()) {
                    luxSelection = index;
                    luxNodeId = roomData.ZwaveRoomAllInfoDataArray.get(roomIndex).lux_node_id;
                }
            }
            // New adapters are built on every pass, so each spinner shows the lists built above
            // rather than older ones.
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
                    // Only selections after the first show the save button; the first call comes
                    // from the setSelection just before the listener was attached.
                    if (page.cameraSpinnerReady) {
                        page.saveButton.setVisibility(View.VISIBLE);
                    }
                    ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                    page1.cameraSpinnerReady = true;
                    page1.luxIndex = page1.cameraPosition = position; // read as luxIndex when the room is saved
                }

                @Override
                public void onNothingSelected(AdapterView parent) {}
            });
            this.tempSpinner.setSelection(tempSelection);
            this.tempSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    ZwaveRoomSettingsPage page = ZwaveRoomSettingsPage.this;
                    if (page.tempSpinnerReady) {
                        page.saveButton.setVisibility(View.VISIBLE);
                    }
                    ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                    page1.tempSpinnerReady = true;
                    page1.tempPosition = position;
                    // The chosen position is mapped to a node id through tempNodeIds;
                    // sendSetRoomRequest sends that id as the room's temperature sensor.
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
                        page.saveButton.setVisibility(View.VISIBLE);
                    }
                    ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                    page1.humiSpinnerReady = true;
                    page1.humiPosition = position;
                    // The humidity position is mapped to its node id the same way; saving sends it
                    // as the room's humidity sensor.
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
                        page.saveButton.setVisibility(View.VISIBLE);
                    }
                    ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                    page1.luxSpinnerReady = true;
                    page1.luxPosition = position;
                    // The light position is mapped to its node id the same way; saving sends it as
                    // the room's light sensor.
                    page1.luxNodeId = page1.luxNodeIds.get(position).intValue();
                }

                @Override
                public void onNothingSelected(AdapterView parent) {}
            });
            adapter = roomAdapter;
            int itemCount = adapter.count;
        }
        // Both branches end here, so the list is redrawn on every pass.
        adapter.notifyDataSetChanged();
    }
    /**
     * Position of the current room found in onCreate. Unlike currentIndex it is not updated when
     * the room list is reloaded; group calls read the group id through it.
     */
    public int roomIndex2;
    /**
     * Flipped by toggleFlag and by the OK of the force-remove dialog.
     */
    public boolean isReady;
    public SeekBar brightnessBar;
    /**
     * Level of the multilevel dialog, 0 to 99, with 100 on the bar stored as 99. prepareCommand 11
     * sends it for command class 38, and the siren branch of dialog 16 stores the chosen sound
     * number here.
     */
    public int brightnessProgress;
    /**
     * True when the selected node has a curtain status; the level dialog then shows 100 minus the
     * level and snaps it to tens.
     */
    public boolean curtainMode;
    /**
     * Set when a row command starts. While it is true the pulse keeps repeating after
     * isWaitingProgressButton is cleared; a successful reply then sends message 2, which clears
     * the busy flags, and resets this flag.
     */
    public boolean dialogCancelled;
    /**
     * Set while a command is out. statusHandler, the result dialogs and the cancel buttons clear
     * it.
     */
    public boolean isBusy;
    /**
     * Set by parseMessage when it finds a device report. Together with isBusy it makes
     * RefreshThread send message 0, so the row is redrawn from reportedNode.
     */
    public boolean commandPending;
    /**
     * True while a row command or a dialog waits for its reply. List touches are swallowed and row
     * taps return early while it is set; the cancel buttons, the result dialogs and statusHandler
     * clear it.
     */
    public boolean isWaitingProgressButton;
    /**
     * After updateRoomDevices it equals deviceNames.size(), since deviceNames and deviceIds grow
     * together. The remove and move dialogs size their checkbox arrays with it and read
     * deviceNames by the same index.
     */
    public int nodeCheckBoxCount;
    public List<Integer> roomNodeIds;
    public List<Integer> luxNodeIdList;
    /**
     * Room names in the move-target dialog, parallel to roomIds.
     */
    public List<String> humiNames;
    public List<String> roomNodeNames;
    /**
     * Thermostat target in whole degrees Celsius, taken from dialog 16. It becomes the node's
     * setpoint after a successful reply or a queued answer; the queued path then sets it to -1.
     */
    public int luxFlag;
    /**
     * Passed as the unit to sendThermostatCommand, where 0 selects Celsius tenths and any other
     * value Fahrenheit tenths.
     */
    public int humiFlag;
    /**
     * Target room of a move, or -1 when no radio for a different room is checked.
     */
    public int moveRoomId;
    public int cameraFlag;
    /**
     * Specific class byte of the last device report, passed with genericType to setSupportFlags.
     */
    public int cameraMode;
    /**
     * Text typed in the new-room dialog (0). Its byte length goes to commandOffset.
     */
    public String cameraId;
    public boolean cameraChanged;
    /**
     * Account at index 0 and password at index 1. Every send writes both into the packet, and most
     * senders first check that index 0 is not empty, showing dialog 3 when it is.
     */
    public String[] credentials;
    public String pendingText;
    public ZwaveShareData camDataHolder;
    /**
     * Position of the current room in allRoomData. findRoomIndexById sets it again after each
     * reload, and refreshNodeList and updateRoomDevices read the room there.
     */
    public int currentIndex;
    /**
     * Payload sent as entry 249. It is either a template field, whose slots the senders overwrite
     * in place so changes stay for later sends, or a newly built array.
     */
    public int[] commandBuffer;
    public LoadingDialog waitDialog;
    /**
     * The move-target dialog (12); its radio listener closes it after a choice.
     */
    public DialogBuilder confirmDialog;
    /**
     * Maps a node id to the colour light's on state. Dialog 17 reads it before and after OK to
     * decide whether a refresh thread starts.
     */
    public HashMap<Integer, Boolean> checkedStates;
    /**
     * Which input dialog 16 shows. 1, 2 and 3 are sound pickers with the ranges 1–6, 1–6 and 1–4;
     * 0 is the thermostat dial or a plain status.
     */
    public int humiCountB;
    public int nodeIndex;
    public int[] roomNodeBuffer;
    public ImageView commandImage;
    /**
     * Room list that the move dialogs list and onBackPressed saves. onCreate and each reload make
     * allRoomData point to the same object.
     */
    public RoomData roomListData;
    /**
     * The all-rooms holder. During a reload it briefly holds a single room, while the unassigned
     * or first entry moves to the end of the list, and then points back to the list.
     */
    public RoomData allRoomData;
    /**
     * Builds, but does not show, the dialog with the given number; the caller calls show. Numbers
     * not handled here return null.
     */
    public final DialogBuilder createDialog(int type) {
        DialogBuilder builder;
        switch (type) {
            // Name-too-long notice. The name checks show it when a name has 24 bytes or more.
            case 4: {
                builder = new DialogBuilder(this);
                builder.setTitle(isGroupMode ? R.string.group_name_exceeds_max_length
                        : R.string.room_name_exceeds_max_length);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                });
                builder.hideCancelButton();
                builder.create();
                return builder;
            }
            // Add-devices dialog. It lists candidate nodes as checkboxes, and OK adds the checked
            // ones to the current room or group.
            case 10: {
                LayoutInflater inflater3 = LayoutInflater.from(this);
                View linearLayout3 = inflater3.inflate(R.layout.zwave_room_edit_settings_page, null);

                roomNodeLayout = linearLayout3.findViewById(R.id.scroll_layout);

                // Position of the room with id 0 (the unassigned devices)
                int roomPosition;
                // Finds the unassigned room (id 0) and its node count. If there is none,
                // roomPosition ends at the list size and nodeCount keeps its old value.
                for (roomPosition = 0; roomPosition < allRoomData.ZwaveRoomAllInfoDataArray.size(); roomPosition++) {
                    if (0 == allRoomData.ZwaveRoomAllInfoDataArray.get(roomPosition).room_id) {
                        nodeCount = allRoomData.ZwaveRoomAllInfoDataArray.get(roomPosition).room_node_id.length;
                        break;
                    }
                }

                roomNodeNames = new ArrayList<String>();
                roomNodeIds = new ArrayList<Integer>();

                // In group mode the candidates are every device not already in the group. For
                // rooms they are the nodes of the unassigned room.
                if (isGroupMode) {
                    roomNodeNames.clear();
                    roomNodeIds.clear();

                    List<ZWaveNode> devices = viewModel.getDeviceList();
                    List<ZWaveNode> remaining = new ArrayList<ZWaveNode>(devices);

                    for (int nodeId : allRoomData.ZwaveRoomAllInfoDataArray.get(currentIndex).room_node_id) {
                        // Iterates over a copy, so remaining can be changed inside the loop
                        // without a ConcurrentModificationException.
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
                    roomNodeChecks = new CheckBox[nodeCount];

                    // Names and ids are collected in the unassigned room's id order, so index i of
                    // both lists names the same node.
                    for (int z = 0; z < nodeCount; z++) {
                        for (int i = 0; i < deviceCount; i++) {
                            if (deviceData.ZwaveAllInfoDataArray.get(i).node_id == allRoomData.ZwaveRoomAllInfoDataArray.get(roomPosition).room_node_id[z]) {
                                roomNodeNames.add(deviceData.ZwaveAllInfoDataArray.get(i).node_name);
                                roomNodeIds.add(deviceData.ZwaveAllInfoDataArray.get(i).node_id);
                            }
                        }
                    }
                }

                // One checkbox per name. Index i of roomNodeChecks, roomNodeNames and roomNodeIds
                // refers to the same node, which the OK handler relies on.
                for (int i = 0; i < roomNodeNames.size(); i++) {
                    roomNodeChecks[i] = new CheckBox(this);
                    roomNodeChecks[i].setText(roomNodeNames.get(i));
                    roomNodeChecks[i].setTextColor(Color.BLACK);
                    roomNodeLayout.addView(roomNodeChecks[i]);
                }

                // With nothing to add, a hint is shown and OK sends nothing.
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

                    for (int i = 0; i < roomNodeNames.size(); i++) {
                        if (roomNodeChecks[i].isChecked()) {
                            count++;
                            int nodeId = roomNodeIds.get(i);
                            selectedNodeIds.add(nodeId);
                        }
                    }

                    // Nothing is sent when no box is checked. Rooms send command 15 with the
                    // count, and sendExtendedCommand reads the ids from selectedNodeIds by
                    // position; groups go through the view model with the group id found by
                    // roomIndex2.
                    if (count > 0) {
                        if (isGroupMode) {
                            viewModel.addDevicesToGroup(allRoomData.ZwaveRoomAllInfoDataArray.get(roomIndex2).room_id, ByteListConverter.toIdString(selectedNodeIds));
                            roomNodeIds.clear();
                        } else {
                            sendExtendedCommand(15, currentRoomId, 0, 0, 0, 0, 0, 0, count);
                        }
                    }
                });
                builder.create();
                return builder;
            }
            // Sound picker or thermostat dial for the selected node. pendingLuxStatus decides
            // which is shown and sets humiCountB, which the OK handler branches on.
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
                // The end labels show 43–82 °F or 6–28 °C, the same ranges percentToTemperature
                // maps the dial onto.
                leftDegree.setText(camera.temperature_scale_is_Celsius == 0 ? "43\u00b0F" : "6\u00b0C");
                rightDegree.setText(camera.temperature_scale_is_Celsius == 0 ? "82" : "28");
                TextView switchDegree = layout.findViewById(R.id.switchDegree);
                switchDegree.setText(camera.temperature_scale_is_Celsius == 0 ? "\u00b0F" : "\u00b0C");
                // Flips the camera's display scale in place and redraws the reading from the same
                // arc position, so the unit changes but the position does not. Example: progress
                // 50 reads 17 °C, then 63 °F after the flip.
                switchDegree.setOnClickListener(view -> {
                    camera.temperature_scale_is_Celsius = (camera.temperature_scale_is_Celsius == 0) ? 1 : 0;
                    int currentTemp = percentToTemperature(seekArc.getProgress());
                    String unit = camera.temperature_scale_is_Celsius == 0 ? "\u00b0F" : "\u00b0C";
                    progressText.setText(String.valueOf(currentTemp) + unit);
                    leftDegree.setText(camera.temperature_scale_is_Celsius == 0 ? "43\u00b0F" : "6\u00b0C");
                    rightDegree.setText(camera.temperature_scale_is_Celsius == 0 ? "82" : "28");
                    switchDegree.setText(camera.temperature_scale_is_Celsius != 0 ? "\u00b0C" : "\u00b0F");
                });

                // An AtomicBoolean lets the click lambdas change the on state, since a captured
                // local must be effectively final.
                AtomicBoolean isOn = new AtomicBoolean(false);

                if (selectedNode.airStatus == 0) {
                    isOn.set(false);
                } else {
                    isOn.set(true);
                }

                ZWaveNode.CmdStatus status = null;

                // Without a pending status the layout keeps its defaults and humiCountB keeps its
                // previous value.
                if (pendingLuxStatus != null) {
                    status = pendingLuxStatus;
                    // The tests run in order: siren with multilevel switch, then access-control 2,
                    // then access-control 4, then thermostat setpoint. The first match sets the
                    // titles, the input hint and humiCountB.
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
                        // Air conditioners get an on/off button. When off, the wheel is greyed and
                        // the arc hidden; OK then sends command 996 with subcommand 0.
                        if (DeviceUtils.isAirConditioner(selectedNode)) {
                            onButton.setVisibility(View.VISIBLE);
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
                            // The reading is converted only when its own scale letter differs from
                            // the camera's. The node's scale string is then rewritten, so opening
                            // the dialog again does not convert it a second time; negative results
                            // are clamped to 0.
                            if (selectedNode.temperature_scale_Thermostat.contains("F")) {
                                double valC = TemperatureScale.Fahrenheit == TemperatureScale.Celsius ? tempVal : LogUtils.proportionalDouble(tempVal, 32.0, 5.0, 9.0);
                                tempVal = valC < 0 ? 0 : valC;
                                selectedNode.temperature_scale_Thermostat = "\u00b0C";
                            }
                        } else if (selectedNode.temperature_scale_Thermostat.contains("C")) {
                            double valF = TemperatureScale.Celsius == TemperatureScale.Fahrenheit ? tempVal : LogUtils.scaleAddDouble(tempVal, 9.0, 5.0, 32.0);
                            tempVal = valF < 0 ? 0 : valF;
                            selectedNode.temperature_scale_Thermostat = "\u00b0F";
                        }
                        // Rounded to whole degrees before being shown and used as the arc's target
                        // value.
                        int displayTemp = (int) (Math.round(tempVal));
                        progressText.setText((camera.temperature_scale_is_Celsius == 0 ?
                                LogUtils.newBuilderAppendPair(String.valueOf(displayTemp), "\u00b0F") : LogUtils.newBuilderAppendPair(String.valueOf(displayTemp), "\u00b0C")).toString());
                        // Moves the arc one step at a time until it shows the reading. If
                        // displayTemp can never map from any arc position (for example, a value
                        // outside the dial range), the loop stops after 100 steps.
                        for (int step = 0; step < 100 && percentToTemperature(seekArc.getProgress()) != displayTemp; step++) {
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
                    // Empty input counts as 0, which fails every sound range check.
                    int updatedValue = valueUnit.getText().length() > 0 ? LogUtils.parseTextInt(valueUnit) : 0;

                    if (humiCountB == 1) {
                        // Out-of-range input shows a non-cancelable error and returns; nothing is
                        // sent and the wait flags stay as they were.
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
                            alarmDialog.hideCancelButton();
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

                        // Type 11 builds the level command for the status's command class. Index 8
                        // gets 255 or brightnessProgress depending on that class.
                        prepareCommand(11, selectedNode.node_id, pendingLuxStatus.cmd_class, 0, 0, 0);
                        inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                        // The refresh thread starts only when a row progress image is set. It
                        // clears the wait after 20 seconds or when a device report arrives.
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
                            alarmDialog.hideCancelButton();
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

                        // Type 225 maps the sound number to the pair of values at indices 12 and
                        // 13 of the alarm command.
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
                            alarmDialog.hideCancelButton();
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
                        // Dial position to temperature, then to whole Celsius when the camera
                        // shows Fahrenheit. Example: 68 °F gives (68 − 32) × 5 / 9 = 20, so
                        // luxFlag becomes 20.
                        luxFlag = percentToTemperature(seekArc.getProgress());
                        if (camera.temperature_scale_is_Celsius == 0) {
                            double tempC = luxFlag;
                            if (TemperatureScale.Fahrenheit != TemperatureScale.Celsius) {
                                tempC = (luxFlag - 32.0) * 5.0 / 9.0;
                            }
                            luxFlag = (int) (Math.round(tempC));
                        }
                        isWaitingProgressButton = true;

                        // 995 sends only the setpoint. Air conditioners use 996, with subcommand 1
                        // (setpoint and mode together) or 0 (mode off).
                        int commandType = 995;
                        int subcommand = 0;

                        if (DeviceUtils.isAirConditioner(selectedNode)) {
                            subcommand = isOn.get() ? 1 : 0;
                            commandType = 996;
                        }

                        sendThermostatCommand(commandType, selectedNode.node_id, subcommand, humiFlag, luxFlag);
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
                // Cancel hides the row progress and clears every wait flag, so the list accepts
                // touches again.
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (iconView != null) iconView.setVisibility(View.GONE);
                    isWaitingProgressButton = false;
                    isBusy = false;
                    isCommandPending = false;
                    commandPending = false;
                    dialogCancelled = false;

                    inputMethodManager.hideSoftInputFromWindow(valueUnit.getWindowToken(), 0);
                });
                // Not cancelable, so only the buttons close it; both of them reset the flags or
                // send.
                builder.setCancelable(false);
                builder.create();
                return builder;
            }
            // Operation-failed notice. OK clears the wait flags.
            case 18: {
                builder = new DialogBuilder(this);
                builder.setTitle(R.string.zwave_operation_failed);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    isWaitingProgressButton = false;
                    isBusy = false;
                    isCommandPending = false;
                    commandPending = false;
                });
                builder.hideCancelButton();
                builder.create();
                return builder;
            }
            // Level dialog for dimmers, multilevel switches and curtains, built around
            // brightnessBar and brightnessProgress.
            case 15: {
                LayoutInflater infla = LayoutInflater.from(this);
                View dialogView = infla.inflate(R.layout.zwave_switch_muti_level_dialog, null);
                brightnessBar = dialogView.findViewById(R.id.switch_muti_level_seekbar);
                TextView mutiLevelSwitchValueTxt = dialogView.findViewById(R.id.muti_switch_value_txt);
                TextView title2 = dialogView.findViewById(R.id.title_txt);
                // sensor_type_value chooses the title first; a multilevel switch then replaces it
                // with the dimmer title, and the control suffix is added.
                setDeviceTypeText(pendingLuxStatus.sensor_type_value, title2);

                if (pendingLuxStatus.support_multilevel_switch == 1) {
                    title2.setText(getResources().getString(R.string.dimmer_control));
                }
                String titleText = title2.getText().toString();
                titleText += " " + getResources().getString(R.string.vsettings_control);
                title2.setText(titleText);
                title2.setVisibility(View.VISIBLE);

                Button open_button = dialogView.findViewById(R.id.open_button);
                // Open sets the bar to 100 but stores 99, the level command's top value.
                open_button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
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

                // Every status is checked. A curtain status wins because it is tested after the
                // light test; with neither, curtainMode keeps its previous value.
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
                    // For a curtain the level is rounded to tens and shown inverted. Example: 44
                    // becomes 40, the bar shows 60 and the label "60 %".
                    brightnessProgress = roundToTen(brightnessProgress);
                    brightnessBar.setProgress(100 - (brightnessProgress));
                    mutiLevelSwitchValueTxt.setText(new StringBuilder().append("").append(100 - (brightnessProgress)).append(" %").toString());
                } else {
                    // A stored 99 is shown as 100.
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
                        // Curtain values snap to tens while the bar moves. Other levels only round
                        // the label down to tens, for example 57 shows "50 %".
                        if (curtainMode) {
                            mutiLevelSwitchValueTxt.setText(new StringBuilder().append("").append(roundToTen(progress)).append(" %").toString());
                            brightnessBar.setProgress(roundToTen(progress));
                        } else {
                            mutiLevelSwitchValueTxt.setText(new StringBuilder().append("").append((seekBar.getProgress() / 10) * 10).append(" %").toString());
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
                            brightnessProgress = (seekBar.getProgress() / 10) * 10;
                        }
                        seekBar.setProgress((seekBar.getProgress() / 10) * 10);
                    }
                });

                builder = new DialogBuilder(this);
                builder.setView(dialogView);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    // OK reads the bar, with 100 taken as 99. For a curtain the level is 99 minus
                    // the bar, so a bar at 30 gives 69.
                    brightnessProgress = brightnessBar.getProgress();
                    if (100 == brightnessProgress) {
                        brightnessProgress = 99;
                    }

                    if (curtainMode) {
                        brightnessProgress = 99 - brightnessProgress;
                        // A command goes out only if the level differs from the status. A level of
                        // 0 sends type 12 (off) and anything else type 11; a curtain status of 100
                        // with level 99 also counts as no change.
                        if (pendingLuxStatus.cmd_on_off_status != brightnessProgress) {
                            if (pendingLuxStatus.cmd_on_off_status != 100 || brightnessProgress != 99) {
                                int action = brightnessProgress > 0 ? 11 : 12;
                                prepareCommand(action, selectedNode.node_id, pendingLuxStatus.cmd_class, 0, 0, 0);
                            } else {
                                // No change: commandImage is hidden and set to null, so the
                                // refresh thread below does not start.
                                dialogCancelled = false;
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
            // Colour picker. The switch state combined with the stored on state chooses the
            // command: a new colour while on (4), off on class 38 (12), or switching on with a
            // colour (43).
            case 17: {
                LayoutInflater infla1 = LayoutInflater.from(this);
                View view = infla1.inflate(R.layout.act_picker_live, null);
                colorPicker = view.findViewById(R.id.colorPicker);
                float[] hsv = new float[3];
                String SaturationColor = "";
                String HueColor = "";
                String ValueColor = "";
                // Starts from the node's RGB. A value of 0 (black) is raised to full, so the
                // picker opens on the hue instead of black.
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
                // The old on state is kept, and the refresh thread starts only if OK changes it.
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
                    // A colour change while the light stays on starts no refresh thread.
                    if (commandImage != null) {
                        boolean newValue = checkedStates.get(selectedNode.node_id);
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
            // Add-failed notice. OK removes the callbacks pending on handler, so a delayed
            // follow-up posted after an earlier reply does not run.
            case 5: {
                builder = new DialogBuilder(this);
                builder.setTitle(R.string.zwave_add_failed);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                });
                builder.hideCancelButton();
                builder.create();
                return builder;
            }
            // Remove-failed notice; OK also removes pending callbacks.
            case 6: {
                builder = new DialogBuilder(this);
                builder.setTitle(R.string.zwave_remove_failed);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                });
                builder.hideCancelButton();
                builder.create();
                return builder;
            }
            // Notice that the device information could not be read; OK also removes pending
            // callbacks.
            case 7: {
                builder = new DialogBuilder(this);
                builder.setTitle(R.string.get_zwave_info_failed);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                });
                builder.hideCancelButton();
                builder.create();
                return builder;
            }
            // Force-remove confirmation opened by a row's remove button. OK shows progress, flips
            // isReady and sends 12, whose template takes selectedNodeId at index 7.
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
                    isReady ^= true;
                    sendExtendedCommand(12, 0, 0, 0, 0, 0, 0, 0, 0);
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                });
                builder.create();
                return builder;
            }
            // Target-room picker of the move flow. A radio click moves the devices chosen in
            // showMoveNodeDialog to that room.
            case 12: {
                LayoutInflater inflater2 = LayoutInflater.from(this);
                View layout2 = inflater2.inflate(R.layout.zwave_room_edit_settings_page, null);
                contentLayout = (LinearLayout) layout2.findViewById(R.id.scroll_layout);

                roomRadioButtons = new RadioButton[roomCount];
                humiNames = new ArrayList<String>();
                roomIds = new ArrayList<Integer>();

                if (deviceNames.size() == 0) {
                    emptyHintView = new TextView(this);
                    emptyHintView.setText(getResources().getString(isGroupMode ? R.string.zwave_room_no_zwave_device_in_the_group : R.string.zwave_room_no_zwave_device_in_the_room));
                    emptyHintView.setTextColor(Color.BLACK);
                    contentLayout.addView(emptyHintView);
                } else {
                    // One radio per room of roomListData, spaced 20 px apart; the current room
                    // starts checked.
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
                                // Takes the last checked radio whose room differs from the current
                                // one. If there is none, the dialog closes without sending.
                                moveRoomId = -1;
                                if (deviceNames.size() > 0) {

                                    for (int j = 0; j < roomCount; j++) {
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

                                    if (moveRoomId < 0) {
                                        if (confirmDialog != null && confirmDialog.isShowing()) {
                                            confirmDialog.dismiss();
                                        }
                                    } else {
                                        // Before sending, the device checkboxes of the move dialog
                                        // are rebuilt from deviceNames.
                                        if (bottomLayout != null) {
                                            bottomLayout.removeAllViews();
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

                                        // The count comes from showMoveNodeDialog and the ids from
                                        // selectedNodeIds.
                                        if (pendingRoomCount > 0) {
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
                builder.setPositiveButton(R.string.cancel, (dialog, which) -> {
                });
                builder.create();
                return builder;
            }
            case 0: {
                // Dialog for naming a new room
                LayoutInflater nameInflater = LayoutInflater.from(this);
                // Uses the node-name layout with its own heading; the edit field becomes
                // roomNameEdit, replacing the one on the page.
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

                    // Rejects a name of exactly one byte and an empty or blank name. The error's
                    // OK opens a new naming dialog.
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
                        commandBuffer[1] = 212;
                        commandBuffer[2] = 0;
                        // Index 3 is the payload length, equal to the name length since only name
                        // bytes follow. Example: a 3-byte name gives [0, 212, 0, 3, b1, b2, b3].
                        commandBuffer[3] = 0 + commandOffset;

                        byte[] nameBytes = ByteUtils.toBytes(cameraId);

                        for (int i = 4, j = 0; i < commandOffset + 4; i++, j++) {
                            commandBuffer[i] = nameBytes[j];
                        }

                        // Command 13 sees 212 at index 1 and sends the buffer as built.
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
            // Remove-devices dialog for the room or group; OK sends the checked ids.
            case 13: {
                LayoutInflater inflater4 = LayoutInflater.from(this);
                View layout4 = inflater4.inflate(R.layout.zwave_room_edit_settings_page, null);
                humiLayout = (LinearLayout) layout4.findViewById(R.id.scroll_layout);

                // Sized by nodeCheckBoxCount, so updateRoomDevices must have run before this
                // dialog is built.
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

                    for (int i = 0; i < nodeCheckBoxCount; i++) {
                        if (luxCheckBoxes[i].isChecked()) {
                            count++;
                            int nodeId = luxNodeIdList.get(i);
                            selectedNodeIds.add(nodeId);
                        }
                    }

                    // Nothing is sent when no box is checked. Groups go through the view model;
                    // rooms send command 16 with the count and the ids in selectedNodeIds.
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
            // Timeout notice; OK removes pending callbacks.
            case 1: {
                builder = new DialogBuilder(this);
                builder.setTitle(R.string.sd_wait_timeout);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                });
                builder.hideCancelButton();
                builder.create();
                return builder;
            }
            // Asks for the account and password. OK checks them with GetSupportedTypesTask, which
            // starts loading on success; Cancel closes the page.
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
                    // Both fields are read through LogUtils.encodeTextBytes into credentials.
                    credentials[0] = LogUtils.encodeTextBytes(userID);
                    credentials[1] = LogUtils.encodeTextBytes(password);

                    if (camera != null) {
                        // An empty account shows an error whose OK reopens this dialog; with no
                        // camera the page closes.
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
                            builder2.hideCancelButton();
                            builder2.setTitle(R.string.error);
                            builder2.create();
                            try {
                                builder2.show();
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        finish();
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(userID.getWindowToken(), 0);
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(userID.getWindowToken(), 0);
                    viewModel.clearSelections();
                    ZwaveRoomSettingsPage.this.finish();
                });
                builder.create();
                return builder;
            }
            // Set-failed notice; OK removes pending callbacks.
            case 2: {
                builder = new DialogBuilder(this);
                builder.setTitle(R.string.set_zwave_failed);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                });
                builder.hideCancelButton();
                builder.create();
                return builder;
            }
        }
        return null;
    }
    public NodeListAdapter roomAdapter;
    public Spinner camNameSpinner;
    public Spinner lumiSpinner;
    public TextView label;
    public TextView tempText;
    public TextView humiText;
    public TextView humidityLabel;
    public int camIndex;
    public int camCount;
    public Typeface tf;
    public ListView nodeList;
    public RoomData allZRoom;
    public ZwaveMessageParser allDevices;
    public ZwaveMessageParser devicesSnapshot;
    public String curRoomName;
    public Handler refreshHandler;
    public ObjectAnimator objectAnimator;
    public ObjectAnimator objectAnimator_scale;
    public InputMethodManager imm;
    public boolean notifyEnable;
    public boolean saveRequested;
    public int[] itemIds;
    /**
     * Handles a reply with a non-zero result and no fail-code field. It clears the wait flags and
     * hides the row progress, then picks a dialog from the reason byte, but only while the page is
     * not finishing.
     */
    public void showResultDialog2(int resultCode) {
        if (this.iconView != null) {
            this.iconView.setVisibility(View.GONE);
        }
        dialogCancelled = false;
        isWaitingProgressButton = false;
        isCommandPending = false;
        commandPending = false;
        isBusy = false;

        if (!this.isFinishing()) {
            DialogBuilder rc;
            // Reason 7 means the command is queued for the thermostat. OK still stores luxFlag as
            // the node's setpoint, resets luxFlag to -1 and redraws the list.
            if (resultCode == 7) {
                DialogBuilder.ButtonClickListener pl = (dialog, which) -> {
                    selectedNode.themostatSetpointTempValue = luxFlag;
                    viewModel.updateThermostatSetpoint(selectedNode);
                    luxFlag = -1;
                    roomAdapter.notifyDataSetChanged();
                };
                DialogBuilder dlg = new DialogBuilder(this);
                dlg.setMessage(R.string.thermostat_queueduntil);
                AlertDialog.Builder innerBuilder = dlg.builder;
                if (innerBuilder != null) {
                    innerBuilder.setCancelable(false);
                }
                dlg.setPositiveButton(R.string.ok, pl);
                dlg.hideCancelButton();
                dlg.setNegativeButton(R.string.null_string, null);
                dlg.build();
                try {
                    dlg.show();
                } catch (Exception ex) {
                    // the dialog can no longer be shown; nothing else to do
                }
                return;
            }

            // Reason 2 shows the operation-failed dialog, 3 the timeout dialog, and anything else
            // the device-information failure.
            switch (resultCode) {
                case 2:
                    rc = createDialog(18);
                    break;
                case 3:
                    rc = createDialog(1);
                    break;
                default:
                    rc = createDialog(7);
                    break;
            }
            rc.show();
        }
    }
    /**
     * Builds the views and dialogs, reads the camera, the rooms or groups and the devices from the
     * view model, and starts loading with command 5. Replies and view-model events continue the
     * flow through the observers attached at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        tf = DeviceUtils.loadTypeface(getAssets());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.zwave_room_settings_view);

        LayoutInflater inflater1 = LayoutInflater.from(this);
        functionView = inflater1.inflate(R.layout.zwave_room_settings_view_function, null);
        String fonts = "fonts/HELVETICANEUELTPRO-TH.ttf";
        Typeface.createFromAsset(getAssets(), fonts);
        ViewGroup v = (ViewGroup) findViewById(R.id.relayout);
        ViewGroup v2 = (ViewGroup) functionView.findViewById(R.id.relayout);
        camDataHolder.setFont(v, DeviceUtils.loadTypeface(getAssets()));
        camDataHolder.setFont(v2, DeviceUtils.loadTypeface(getAssets()));
        loadingDialog = progressDialog = LoadingDialog.create(this); // read as loadingDialog when the room is shown
        // The progress stays visible until the loading chain or a view-model event closes it.
        progressDialog.show();

        waitDialog = LoadingDialog.createWait(this);
        waitDialog.setCancelable(false);

        inputMethodManager = imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); // read under both names

        extras = getIntent().getExtras();

        viewModel = ViewModelProviders.of(this).get(ZwaveRoomSettingsPageViewModel.class);
        camera = viewModel.getSelectedCamera();
        // Group mode relabels the name field, hides the camera and sensor area, and reads groups
        // instead of rooms.
        isGroupMode = viewModel.hasSelectedGroup();
        if (isGroupMode) {
            TextView roomNameText = (TextView) functionView.findViewById(R.id.room_name_txt);
            roomNameText.setText(getResources().getString(R.string.zwave_group_name));
            functionView.findViewById(R.id.relativeLayout3).setVisibility(View.GONE);

            allRoomData = allZRoom = viewModel.getAllGroupInfo(); // the all-rooms holder, read as allRoomData further on
            roomCount = allZRoom.ZwaveRoomAllInfoDataArray.size();
            roomListData = allZRoom;
            currentRoomId = viewModel.getSelectedGroupId();
        } else {
            allRoomData = allZRoom = viewModel.getAllRoomInfo();
            roomCount = allZRoom.ZwaveRoomAllInfoDataArray.size();

            roomListData = allZRoom;
            currentRoomId = viewModel.getSelectedRoomId();

            // Camera lists are built only for rooms.
            buildCamLists();
        }
        // The view model's device list goes into the holder the adapter reads. allDevices is the
        // same object until replies replace them with separate parsers.
        devicesSnapshot.ZwaveAllInfoDataArray = viewModel.getDeviceList();
        allDevices = devicesSnapshot;

        // Finds the selected room's position; if it is absent, both indexes stay 0.
        for (int i = 0; i < allZRoom.ZwaveRoomAllInfoDataArray.size(); i++) {
            if (currentRoomId == allZRoom.ZwaveRoomAllInfoDataArray.get(i).room_id) {
                roomIndex2 = i;
                currentIndex = roomIndex2;
                break;
            }
        }

        credentials[0] = camera.save_account;
        credentials[1] = camera.save_password;
        camCount = camDataHolder.camDataArrayList.size();

        // Without a saved account the credential dialog opens; command 5 is still sent further
        // down.
        if (credentials[0] == null || credentials[0].equals("")) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            createDialog(3).show();
        }

        roomNameText = label = (TextView) this.findViewById(R.id.room_name); // read as roomNameText too
        label.setTypeface(tf);

        saveButton = (Button) this.findViewById(R.id.zwave_ok_settings);
        saveButton.setTypeface(tf);
        saveButton.setVisibility(View.INVISIBLE);
        // Save sets saveRequested and checks and sends the name through saveRoomName.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRequested = true;
                saveRoomName();
            }
        });

        Button button = (Button) this.findViewById(R.id.zwave_back);
        button.setSelected(true);
        button.setOnClickListener(new BackListener(this));

        final Button roomBtn = (Button) functionView.findViewById(R.id.room_edit_bt);
        // The unassigned room (id 0) has no edit button outside group mode.
        if (currentRoomId == 0 && !isGroupMode) {
            roomBtn.setVisibility(View.INVISIBLE);
            roomBtn.setClickable(false);
        } else {
            roomBtn.setSelected(true);
            roomBtn.setOnClickListener(view -> {
                View dlgViewAdded0 = LayoutInflater.from(ZwaveRoomSettingsPage.this).inflate(R.layout.zwave_room_edit, null);

                Button room_add_bt = (Button) dlgViewAdded0.findViewById(R.id.room_add_bt);
                Button room_remove_bt = (Button) dlgViewAdded0.findViewById(R.id.room_remove_bt);
                Button room_move_bt = (Button) dlgViewAdded0.findViewById(R.id.room_move_bt);
                if (isGroupMode) {
                    room_move_bt.setVisibility(View.GONE);
                }
                DialogBuilder builder = new DialogBuilder(
                        ZwaveRoomSettingsPage.this);

                // The edit dialog's three buttons hand the page to listener classes for adding,
                // removing and moving devices; the move button is hidden for groups.
                room_add_bt.setOnClickListener(new AddRoomListener(ZwaveRoomSettingsPage.this));

                room_remove_bt.setOnClickListener(new RemoveRoomListener(ZwaveRoomSettingsPage.this));

                room_move_bt.setOnClickListener(new MoveRoomListener(ZwaveRoomSettingsPage.this));

                builder.setTitle(getResources().getString(R.string.zwave_edit_room_name));
                builder.setView(dlgViewAdded0);
                // the button only closes the dialog
                builder.setPositiveButton(R.string.cancel, (dialog, which) -> {
                });
                builder.build();
                // The edit dialog is kept in roomEditDialog so the room action listeners can reach
                // the dialog that is showing.
                roomEditDialog = builder;
                roomEditDialog.show();
            });

        }

        final Button buttonTemp = (Button) functionView.findViewById(R.id.room_temp);
        final int temp_id = allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).temp_node_id;
        final int humi_id = allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).humi_node_id;
        final int lux_id = allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).lux_node_id;
        // The history button appears when any sensor is assigned. A click prefers temperature,
        // then humidity, then luminance, and otherwise asks for power history.
        if (temp_id > 0 || humi_id > 0 || lux_id > 0)
            buttonTemp.setVisibility(View.VISIBLE);
        buttonTemp.setOnClickListener(view -> {
            RoomData room;
            RoomSensorHistoryTask.SensorType type;
            if (allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).temp_node_id > 0) {
                room = allZRoom.ZwaveRoomAllInfoDataArray.get(currentIndex);
                type = RoomSensorHistoryTask.SensorType.TEMPERATURE;
            } else if (allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).humi_node_id > 0) {
                room = allZRoom.ZwaveRoomAllInfoDataArray.get(currentIndex);
                type = RoomSensorHistoryTask.SensorType.HUMIDITY;
            } else if (allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).lux_node_id > 0) {
                room = allZRoom.ZwaveRoomAllInfoDataArray.get(currentIndex);
                type = RoomSensorHistoryTask.SensorType.LUMINANCE;
            } else {
                room = allZRoom.ZwaveRoomAllInfoDataArray.get(currentIndex);
                type = RoomSensorHistoryTask.SensorType.POWER;
            }
            loadSensorHistory(room, type);
        });

        pwErrorButton = (Button) functionView.findViewById(R.id.warning_pw_error);
        pwErrorButton.setOnClickListener(new PwErrorListener(this));

        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        tempLabel = tempText = (TextView) functionView.findViewById(R.id.temp_txt); // the labels, read under both names
        humiLabel = humiText = (TextView) functionView.findViewById(R.id.humi_txt);
        luxLabel = humidityLabel = (TextView) functionView.findViewById(R.id.lumi_txt);

        tempText.setTypeface(tf);
        humiText.setTypeface(tf);
        humidityLabel.setTypeface(tf);

        curRoomName = allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).room_name;

        // Room 0's name is replaced with the localized unassigned text in the shared room data as
        // well as in the label.
        if (allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).room_id == 0) {
            allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).room_name = getResources().getString(R.string.unassigned);
            label.setText(R.string.unassigned);
        } else label.setText(curRoomName);

        roomNameEdit = (ClearableEditText) functionView.findViewById(R.id.room_name_et);

        roomNameEdit.setText(allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).room_name);
        // The unassigned room's name cannot be edited outside group mode.
        if (currentRoomId == 0 && !isGroupMode) {
            roomNameEdit.setEnabled(false);
        }
        imm.hideSoftInputFromWindow(roomNameEdit.getWindowToken(), 0);
        roomNameEdit.editText.addTextChangedListener(new NameLengthWatcher(this, roomNameEdit.editText));
        // Touching the name field shows the save button; returning false lets the field handle the
        // touch as usual.
        roomNameEdit.editText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                saveButton.setVisibility(View.VISIBLE);
                return false;
            }
        });

        cameraSpinner = camNameSpinner = (Spinner) functionView.findViewById(R.id.cam_name_spinner); // read under both names
        tempSpinner = (Spinner) functionView.findViewById(R.id.temp_spinner);
        humiSpinner = (Spinner) functionView.findViewById(R.id.humi_spinner);
        luxSpinner = lumiSpinner = (Spinner) functionView.findViewById(R.id.lumi_spinner);

        // For some camera models the unassigned room hides the camera choice.
        if (FunctionBitsUtil.isModelSupported(camera.model_id) && allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).room_id == 0) {
            functionView.findViewById(R.id.cam_name_spinner_layout).setVisibility(View.GONE);
        }

        nodeList = (ListView) findViewById(R.id.list);
        nodeList.setAdapter(roomAdapter);
        nodeList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent m) {
                // block scrolling while a node action is in progress
                if (isWaitingProgressButton) {
                    return true;
                }
                return false;
            }
        });
        nodeList.setOnScrollListener(this);
        // The settings view becomes the list header, so it scrolls with the device rows.
        nodeList.addHeaderView(functionView);

        // The unassigned room keeps its camera spinner disabled.
        if (currentRoomId == 0) {
            camNameSpinner.setEnabled(false);
        }

        // Starts loading. The reply to 5 stores the first device part and sends 51, whose reply
        // adds the rest and leads to updateRoomDevices.
        sendExtendedCommand(5, 0, 0, 0, 0, 0, 0, 0, 0);

        // End of the pulse set: message 1 redraws the operated row, and scaleX, which repeats on
        // its own, is cancelled so its end listener hides the progress image.
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animHandler.sendEmptyMessage(1);
                if (scaleXAnimator.isRunning()) { // the pulse's scaleX, which runs on alone
                    scaleXAnimator.cancel();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        // The view model's loading state shows or hides the progress. Hiding is repeated after 500
        // ms so that a show happening in between is closed too.
        viewModel.loadingState.observe(this, isLoading -> {
            if (isLoading) {
                try {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                } catch (final Exception ex) {
                    ex.toString();
                }
            } else {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (final Exception ex) {
                    ex.toString();
                }
                new Handler().postDelayed(() -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }, 500L);
            }
        });
        // The done event returns RESULT_OK and closes the page.
        viewModel.doneEvent.observe(this, event -> {
            setResult(RESULT_OK);
            this.imm.hideSoftInputFromWindow(roomNameEdit.getWindowToken(), 0);
            finish();
        });
        // A setpoint answer updates the matching device in allDevices and removes its id from
        // pendingNodeIds. The next id is then queried, or the room is rebuilt when none remain. A
        // null answer drops every pending id and rebuilds at once.
        viewModel.getSetpointLiveData().observe(this, setPoint -> {
            if (setPoint != null) {
                for (int i = 0; i < pendingNodeIds.size(); i++) {
                    if (setPoint.nodeId == pendingNodeIds.get(i)) {
                        for (ZWaveNode node : allDevices.ZwaveAllInfoDataArray) {
                            if (node.node_id == setPoint.nodeId) {
                                node.themostatSetpointTempValue = setPoint.value;
                                break;
                            }
                        }
                        pendingNodeIds.remove(i);
                        break;
                    }
                }
                if (pendingNodeIds.size() != 0) {
                    viewModel.getSetpointStatus(pendingNodeIds.get(0));
                } else {
                    updateRoomDevices(allDevices);
                }
            } else {
                pendingNodeIds.clear();
                updateRoomDevices(allDevices);
            }
        });
        // Follows a row tap: it opens the event list for the device at clickedIndex, whose result
        // comes back to onActivityResult with request code 1.
        viewModel.refreshEvent.observe(this, event -> {
            if (progressDialog != null)
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            if (isWaitingProgressButton) {
                isWaitingProgressButton = false;
            }
            DeviceUtils.stringCache.clear();
            // open the event list of the clicked node
            Intent intent = new Intent();
            intent.setClass(this, ZwaveEventList.class);
            ZWaveNode node = devicesSnapshot.ZwaveAllInfoDataArray.get(clickedIndex);
            Bundle bundle = new Bundle();
            bundle.putInt("position", clickedIndex);
            bundle.putInt("nodeID", node.node_id);
            viewModel.selectDevice(node.node_id);
            bundle.putSerializable("CameraData", camera);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        });
        // View-model failures and errors close the progress and show the device-information
        // failure dialog.
        viewModel.failureResult.observe(this, failure -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            createDialog(7).show();
        });
        viewModel.errorEvent.observe(this, event -> {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            createDialog(7).show();
        });
    }
    /**
     * Registers with the hub once, since the contains check prevents a second entry, and redraws
     * the list 500 ms after resuming.
     */
    @Override
    public void onResume()
    {

        ZWaveMessageHub connectionMgr = this.connectionManager;
        if (!connectionMgr.updateListeners.contains(this))
            connectionMgr.updateListeners.add(this);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::refreshNodeList, 500);

        super.onResume();
    }
    /**
     * This is called when the activity becomes invisible to the user.
     */
    @Override
    public void onStop() {
        // Leaves the hub's listener list. With the screen off the page also stops the refresh
        // thread's wait, removes the handler's callbacks, clears the selections and finishes.
        ZWaveMessageHub connectionMgr = this.connectionManager;
        connectionMgr.updateListeners.remove(this);

        PowerManager pm2 = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // isInteractive exists from API 20; older versions use isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (!pm2.isInteractive()) // check if screen is active
            {
                isCommandPending = true;
                Thread.interrupted();

                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                viewModel.clearSelections();
                finish();
            }
        } else {
            if (!pm2.isScreenOn()) // check if screen is active
            {
                isCommandPending = true;
                Thread.interrupted();

                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                viewModel.clearSelections();
                finish();
            }
        }
        super.onStop();
    }
    /**
     * Called by the hub. UI work goes through runOnUiThread or a main-looper handler. By
     * eventType's position: 0 redraws unless the pulse is running, 1 redraws after 500 ms, and 2
     * shows the password-error button.
     */
    @Override
    public void onUpdate(
            ZWaveMessageHub.EventType eventType,
            byte[] bytesReceived,
            ZWaveMessageHub.StateChange frameInfo) {
        Runnable r = null;
        switch (eventType.ordinal()) {
            case 0:
                r = () -> {
                    if (scaleXAnimator != null && scaleXAnimator.isRunning()) {
                        // skip the refresh while the indicator animation runs
                    } else {
                        refreshNodeList();
                    }
                };
                break;
            case 1:
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(this::refreshNodeList, 500);
                break;
            case 2:
                r = () -> {
                    pwErrorButton.setVisibility(View.VISIBLE);
                };
                break;
        }
        if (r != null) {
            runOnUiThread(r);
        }
    }
    public int[] lastSwitchParams;
    public boolean statusReceived;
    /**
     * Header and payload that the channel handler sets for SendCommandTask's switch form; its
     * onPreExecute copies them into commandState and commandBuffer.
     */
    public int[] commandHeader;
    public int[] commandParams;
    public int commandType;
    public int airStatus;
    public int fanPower;
    public int setTemperature;
    public boolean isFirstLoad;
    public ZWaveNode reportedNode;
    /**
     * Level written into every channel of a multilevel channel command (message 6).
     */
    public int dimmerLevel;
    public int colorBrightness;
    public ObjectAnimator loadingAnimator;
    public int initialState;
    public int startIndex;
    public ZwaveMessageParser messageParser;
    public int[] statusRequest;
    public int[] cmd200Template;
    public int[] cmd201Template;
    public int[] cmd205Template;
    public int[] cmd206Template;
    public int[] cmd207Template;
    public int[] cmd240Template;
    public int[] cmd208Template;
    public int[] cmd202ConfigTemplate;
    public int[] cmd202SensorTemplate;
    public int[] cmd202MeterTemplate;
    public int[] cmd210Template;
    public int[] cmd213Template;
    public int[] cmd214Template;
    public int[] cmd215Template;
    public int[] cmd217Template;
    public int[] cmd218Template;
    public int[] cmd219Template;
    public int[] cmd220Template;
    /**
     * Five-value header starting with 1, the same array as baseState; emptyHeader, the same array
     * as alternateState, starts with 0. Each sender picks one of them as commandState.
     */
    public int[] switchHeader;
    public int[] emptyHeader;
    public int firstSelection;
    public int secondSelection;
    public int thirdSelection;
    public int scrollFirstVisible;
    public int scrollVisibleCount;
    public String nameFilterRegex;
    public boolean isEditing;
    /**
     * Index into the statuses of selectedNode and reportedNode that statusHandler redraws; it
     * starts at 0.
     */
    public int selectedCommandIndex;
    /**
     * Node of the last channel command. statusHandler restores selectedNode from it before
     * redrawing a multichannel row.
     */
    public ZWaveNode previousNode;
    public ImageView progressIcon;
    public int retryCount;
    public ImageView waitingIcon;
    public boolean refreshPending;
    public int refreshCount;
    public boolean commandSent;
    public int lastNodeId;
    public int lastValue;
    public int lastStatus;
    public int colorMode;
    /**
     * The same map as checkedStates, created in the constructor.
     */
    public HashMap<Integer, Boolean> nodeCheckedMap;
    public boolean isColorOn;
    public boolean isPaused;
    public ArrayList<Integer> nodeIds;
    public ZWaveMessageHub messageHub;
    public Handler timeoutHandler;
    public Handler statusHandler;
    public Handler multiSwitchHandler;
    public Handler thermostatHandler;
    /**
     * Runs before onCreate, so it only prepares data: the adapter, the command templates, the
     * shared holder, the hub and the handlers. The views are looked up later. Each new Handler()
     * binds to the thread that creates the activity.
     */
    public ZwaveRoomSettingsPage() {
        new Timer();
        initialState = 3;
        startIndex = 0;
        roomAdapter = new NodeListAdapter();
        credentials = new String[2];
        devicesSnapshot = messageParser = new ZwaveMessageParser(); // the device list holder, read as devicesSnapshot
        new ArrayList<>();
        // Not read in this class.
        statusRequest = new int[]{4, 0};
        // Each command template is a header of 0, command number, 0, then a length, followed by
        // that many payload values; for example 214 has length 5 and five values after it.
        // The templates are the command fields the senders name (the same fields, in the same
        // order): basicTemplate 200, cmdDeviceInfo 201, cmdOff 205, cmdOn 206, cmdDimmer 207,
        // cmdSceneGet 240, cmdSetTemperature 208, cmdSetFan/Mode/Water the three 202 templates,
        // cmdCurtain 210, cmdMultiLevel 213, cmdMultiLevelAlt 214, cmdSecurity 215, cmdMeter 217,
        // cmdSensor 218 (the rooms), cmdConfig 219, cmdSetValues 220.
        basicTemplate = cmd200Template = new int[]{0, 200, 0, 4, 0, 0, 0, 1};
        cmdDeviceInfo = cmd201Template = new int[]{0, 201, 0, 4, 0, 0, 0, 1};
        cmdOff = cmd205Template = new int[]{0, 205, 0, 4, 0, 0, 0, 0};
        cmdOn = cmd206Template = new int[]{0, 206, 0, 4, 0, 0, 0, 1};
        cmdDimmer = cmd207Template = new int[]{0, 207, 0, 4, 0, 0, 0, 0};
        cmdSceneGet = cmd240Template = new int[]{0, 240, 0, 4, 0, 0, 0, 0};
        cmdSetTemperature = cmd208Template = new int[]{0, 208, 0, 4, 0, 0, 0, 0};
        cmdSetFan = cmd202ConfigTemplate = new int[]{0, 202, 0, 4, 17, 2, 128, 2};
        cmdSetMode = cmd202SensorTemplate = new int[]{0, 202, 0, 4, 6, 2, 48, 1};
        cmdSetWater = cmd202MeterTemplate = new int[]{0, 202, 0, 4, 19, 2, 50, 1};
        cmdCurtain = cmd210Template = new int[]{0, 210, 0, 4, 0, 0, 0, 0};
        cmdMultiLevel = cmd213Template = new int[]{0, 213, 0, 4, 0, 0, 0, 0};
        cmdMultiLevelAlt = cmd214Template = new int[]{0, 214, 0, 5, 0, 0, 0, 1, 50};
        cmdSecurity = cmd215Template = new int[]{0, 215, 0, 5, 0, 0, 0, 1, 103};
        cmdMeter = cmd217Template = new int[]{0, 217, 0, 4, 0, 0, 0, 1};
        cmdSensor = cmd218Template = new int[]{0, 218, 0, 4, 0, 0, 0, 0};
        cmdConfig = cmd219Template = new int[]{0, 219, 0, 4, 0, 0, 0, 0};
        cmdSetValues = cmd220Template = new int[]{0, 220, 0, 14, 0, 0, 0, 1, 5, 134, 3, 50, 50, 54, 0, 0, 0, 0};
        // baseState and alternateState are the two five-value headers that senders put in
        // commandState; only the first value differs.
        baseState = switchHeader = new int[]{1, 0, 0, 0, 0};
        alternateState = emptyHeader = new int[]{0, 0, 0, 0, 0};
        // -1 marks no selection for these three.
        firstSelection = -1;
        secondSelection = -1;
        thirdSelection = -1;
        scrollFirstVisible = 0;
        scrollVisibleCount = 0;
        nameFilterRegex = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
        Pattern.compile(nameFilterRegex);
        // One holder, read under each name: the device data and font helper, also used by the
        // adapter.
        camDataHolder = shareData = camManage = ZwaveShareData.instance(); // one holder, read under each name
        isEditing = false;
        isBusy = false;
        selectedCommandIndex = 0;
        selectedNode = null;
        previousNode = null;
        progressIcon = null;
        actionButton = null;
        animatorSet = new AnimatorSet();
        retryCount = 0;
        uiHandler = null;
        waitingIcon = null;
        refreshPending = false;
        refreshCount = 0;
        commandSent = false;
        lastNodeId = -1;
        lastChannel = -1;
        lastValue = -1;
        lastStatus = -1;
        isWaitingProgressButton = false;
        colorMode = 0;
        checkedStates = nodeCheckedMap = new HashMap<>(); // read as checkedStates by the colour dialog
        colorSwitch = null;
        isColorOn = false;
        isPaused = false;
        nodeIds = new ArrayList<>();
        connectionManager = messageHub = ZWaveMessageHub.getInstance(); // the hub, read as connectionManager too
        // On message 1 it closes the wait dialog, detaches the loading animator's listeners,
        // clears isBusy and redraws the list.
        timeoutHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                if (message.what == 1) {
                    if (ZwaveRoomSettingsPage.this.waitDialog.isShowing()) {
                        ZwaveRoomSettingsPage.this.waitDialog.dismiss();
                    }
                    ZwaveRoomSettingsPage.this.loadingAnimator.removeAllListeners();
                    ZwaveRoomSettingsPage page = ZwaveRoomSettingsPage.this;
                    page.isBusy = false;
                    page.refreshPending = true;
                    page.refreshNodeList();
                    ZwaveRoomSettingsPage.this.roomAdapter.notifyDataSetChanged();
                }
            }
        };
        // Message 0 redraws the operated row from reportedNode, message 1 from selectedNode,
        // message 2 only clears the wait flags, and message 3 redraws the whole list; other
        // numbers are ignored.
        statusHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                int what = message.what;
                ZwaveRoomSettingsPage page;
                if (what != 0) {
                    if (what != 1) {
                        if (what != 2) {
                            if (what != 3) {
                                return;
                            }
                            ZwaveRoomSettingsPage.this.refreshNodeList();
                            return;
                        }
                    } else {
                        ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                        // Message 1 redraws the row of selectedNode from its status at
                        // selectedCommandIndex.
                        ZWaveNode.CmdStatus status = page1.selectedNode.cmd_Status_list.get(page1.selectedCommandIndex);
                        // A colour light that is off gets the empty-bulb icon, and the colour
                        // switch, if a dialog made one, follows isColorOn.
                        if (1 == status.support_colorful) {
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            if (page2.selectedNode.colorful_power_on_off_status <= 0) {
                                page2.actionButton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.device_icon_empty_for_colorbulb);
                            }
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            ToggleButton colorSwitch = page3.colorSwitch;
                            if (colorSwitch != null) {
                                if (page3.isColorOn) {
                                    colorSwitch.setChecked(true);
                                } else {
                                    colorSwitch.setChecked(false);
                                }
                            }
                        }
                        // A door lock shows open for status 0 and closed for any other value.
                        if (1 == status.support_door_lock) {
                            if (status.cmd_on_off_status == 0) {
                                ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                                page2.actionButton.setBackgroundDrawable(page2.getResources()
                                        .getDrawable(com.prolink2u.mLiveView.R.drawable.zwave_door_open_scene_list));
                            } else {
                                ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                                page2.actionButton.setBackgroundDrawable(page2.getResources()
                                        .getDrawable(com.prolink2u.mLiveView.R.drawable.zwave_door_close_scene_list));
                            }
                        } else if (1 == status.support_switch || 1 == status.support_multilevel_switch
                                || 1 == status.support_multichannal_switch) {
                            // && binds before ||, so this is (another type and no multichannel) or
                            // power management. Such switches show the wall on or off icon.
                            if (ZwaveRoomSettingsPage.this.selectedNode.support_other_type > 0
                                    && -1 == status.support_multichannal_switch || status.support_power_management > 0) {
                                if (status.cmd_on_off_status <= 0) {
                                    ZwaveRoomSettingsPage.this.actionButton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.zwave_wall_off_scene_list);
                                } else {
                                    ZwaveRoomSettingsPage.this.actionButton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.zwave_wall_on_scene_list);
                                }
                            } else if (status.support_buzzer <= 0 && status.support_curtain <= 0) {
                                ZwaveRoomSettingsPage page2;
                                if (status.support_multilevel_switch > 0
                                        && (page2 = ZwaveRoomSettingsPage.this).selectedNode.basic != 3) {
                                    Button button;
                                    Resources resources;
                                    int drawableId;
                                    if (status.cmd_on_off_status > 0) {
                                        button = page2.actionButton;
                                        resources = page2.getResources();
                                        drawableId = com.prolink2u.mLiveView.R.drawable.zwave_dimmer_info_on;
                                    } else {
                                        button = page2.actionButton;
                                        resources = page2.getResources();
                                        drawableId = com.prolink2u.mLiveView.R.drawable.zwave_dimmer_info_off;
                                    }
                                    button.setBackgroundDrawable(resources.getDrawable(drawableId));
                                    int cmd_on_off_status = status.cmd_on_off_status;
                                    SpannableString string;
                                    // A dimmer level of 99 is shown as 100 percent
                                    if (cmd_on_off_status == 99) {
                                        string = new SpannableString(String.format("%d", Integer.valueOf(100)));
                                    } else {
                                        string = new SpannableString(String.format("%d",
                                                Integer.valueOf(cmd_on_off_status)));
                                    }
                                    SpannableString percentString = new SpannableString("%");
                                    ZwaveRoomSettingsPage.this.actionButton.setPadding(0, 0, 5, 10);
                                    percentString.setSpan(ViewHelper.buildSizeSpan(string, ViewHelper.measureTextSize(ZwaveRoomSettingsPage.this.actionButton, 85, 1.0F), 0, 0,
                                            0.5F), 0, percentString.length(), 0);
                                    ZwaveRoomSettingsPage.this.actionButton.setText(TextUtils.concat(string,
                                            ViewHelper.withPrefix("<font face=\"arial\">", percentString)));
                                } else if (status.support_multichannal_switch <= 0) {
                                    if (status.support_wall_switch > 0) {
                                        Button button;
                                        Resources resources;
                                        int drawableId;
                                        if (status.cmd_on_off_status == 0) {
                                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                                            button = page3.actionButton;
                                            resources = page3.getResources();
                                            drawableId = com.prolink2u.mLiveView.R.drawable.water_valve_off;
                                        } else {
                                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                                            button = page3.actionButton;
                                            resources = page3.getResources();
                                            drawableId = com.prolink2u.mLiveView.R.drawable.water_valve_on;
                                        }
                                        button.setBackgroundDrawable(resources.getDrawable(drawableId));
                                    }
                                } else {
                                    // Multichannel switch: the node comes back from previousNode
                                    // and counts as on if any channel is on. Switch channels are
                                    // read when isMulti is at least isMultiLevel, level channels
                                    // otherwise.
                                    ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                                    page3.selectedNode = page3.previousNode;
                                    ZWaveNode node = page3.selectedNode;
                                    int anyChannelOn;
                                    // anyChannelOn becomes 1 when at least one channel of the node is on
                                    found: {
                                        notFound: {
                                            if (node.isMulti >= node.isMultiLevel) {
                                                int channel = 0;
                                                while (true) {
                                                    ZWaveNode current = ZwaveRoomSettingsPage.this.selectedNode;
                                                    if (channel >= current.isMulti) {
                                                        break notFound;
                                                    }
                                                    if (current.multi_status[channel]) {
                                                        break;
                                                    }
                                                    channel++;
                                                }
                                            } else {
                                                int channel = 0;
                                                while (true) {
                                                    ZWaveNode current = ZwaveRoomSettingsPage.this.selectedNode;
                                                    if (channel >= current.isMultiLevel) {
                                                        break notFound;
                                                    }
                                                    if (current.multi_level_status[channel] > 0) {
                                                        break;
                                                    }
                                                    channel++;
                                                }
                                            }
                                            anyChannelOn = 1;
                                            break found;
                                        }
                                        anyChannelOn = 0;
                                    }
                                    if (1 != anyChannelOn) {
                                        ZwaveRoomSettingsPage.this.actionButton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.zwave_wall_off_scene_list);
                                    } else {
                                        ZwaveRoomSettingsPage.this.actionButton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.zwave_wall_on_scene_list);
                                    }
                                }
                            }
                            // The level bar, if a dialog made one, is moved to brightnessProgress.
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            SeekBar bar = page2.brightnessBar;
                            if (bar != null) {
                                bar.setProgress(page2.brightnessProgress);
                            }
                        }
                    }
                    page = ZwaveRoomSettingsPage.this;
                    page.isBusy = false;
                    page.isWaitingProgressButton = false;
                } else {
                    // Message 0 reads the status that parseMessage built from a device report.
                    // Door lock and curtain results are copied into selectedNode's status as well
                    // as drawn.
                    ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                    ZWaveNode.CmdStatus status = page1.reportedNode.cmd_Status_list.get(page1.selectedCommandIndex);
                    ZwaveRoomSettingsPage page2;
                    SeekBar bar;
                    if (1 == status.support_door_lock) {
                        Button button;
                        Drawable drawable;
                        if (status.cmd_on_off_status == 0) {
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            button = page3.actionButton;
                            drawable = page3.getResources()
                                    .getDrawable(com.prolink2u.mLiveView.R.drawable.zwave_door_open_scene_list);
                        } else {
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            button = page3.actionButton;
                            drawable = page3.getResources()
                                    .getDrawable(com.prolink2u.mLiveView.R.drawable.zwave_door_close_scene_list);
                        }
                        button.setBackgroundDrawable(drawable);
                        ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                        page3.selectedNode.cmd_Status_list.get(page3.selectedCommandIndex).cmd_on_off_status = status.cmd_on_off_status;
                        ZwaveRoomSettingsPage page4 = ZwaveRoomSettingsPage.this;
                        page4.selectedNode.cmd_Status_list.get(page4.selectedCommandIndex).parameters = status.parameters;
                        page2 = ZwaveRoomSettingsPage.this;
                        bar = page2.brightnessBar;
                        if (bar != null) {
                            bar.setProgress(page2.brightnessProgress);
                        }
                    } else if (1 == status.support_curtain) {
                        ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                        // A curtain report for a node other than the selected one only clears the
                        // flags, without drawing.
                        if (page3.selectedNode.node_id != page3.reportedNode.node_id) {
                            page3.isBusy = false;
                            page3.refreshPending = false;
                            page3.commandSent = false;
                            page3.statusReceived = false;
                            return;
                        }
                        Button button;
                        Resources resources;
                        int drawableId;
                        if (status.cmd_on_off_status == 0) {
                            button = page3.actionButton;
                            resources = page3.getResources();
                            drawableId = com.prolink2u.mLiveView.R.drawable.zwave_curtain_off_info;
                        } else {
                            button = page3.actionButton;
                            resources = page3.getResources();
                            drawableId = com.prolink2u.mLiveView.R.drawable.zwave_curtain_on_info;
                        }
                        button.setBackgroundDrawable(resources.getDrawable(drawableId));
                        ZwaveRoomSettingsPage page4 = ZwaveRoomSettingsPage.this;
                        page4.selectedNode.cmd_Status_list.get(page4.selectedCommandIndex).cmd_on_off_status = status.cmd_on_off_status;
                        ZwaveRoomSettingsPage page5 = ZwaveRoomSettingsPage.this;
                        page5.selectedNode.cmd_Status_list.get(page5.selectedCommandIndex).parameters = status.parameters;
                        page2 = ZwaveRoomSettingsPage.this;
                        bar = page2.brightnessBar;
                        if (bar != null) {
                            bar.setProgress(page2.brightnessProgress);
                        }
                    }
                    page = ZwaveRoomSettingsPage.this;
                    page.isBusy = false;
                }
                // Every handled message ends by clearing the refresh and send flags.
                page.refreshPending = false;
                page.commandSent = false;
                page.statusReceived = false;
            }
        };
        // Receives commands from the multichannel dialog. The Bundle's int array becomes the
        // payload, and message.what chooses command type 30, 31, 32 or 33, which SendCommandTask()
        // sends with switchHeader.
        multiSwitchHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                ZwaveRoomSettingsPage page = ZwaveRoomSettingsPage.this;
                page.isBusy = true;
                // The thread is created up front but started only at the end, when waitingIcon is
                // set and what is neither 0 nor 5.
                Thread thread = page.new RefreshThread();
                ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                page1.isWaitingProgressButton = true;
                page1.previousNode = page1.selectedNode;
                Bundle data = message.getData();
                switch (message.what) {
                    case 2:
                        // Message 2 uses arg2 for on (1) or off (0). With arg1 set to -1, or any
                        // other arg2, it falls through to the reset shared with messages 0 and 5.
                        if (message.arg2 == 1 && message.arg1 != -1) {
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            page2.lastSwitchParams = page2.commandParams = data.getIntArray("multiSwitch");
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            page3.commandHeader = page3.switchHeader;
                            page3.commandType = 30;
                            page3.startPulseAnimation(page3.progressIcon);
                            new SendCommandTask().execute(new String[]{ZwaveRoomSettingsPage.this.camera.camId});
                            break;
                        }
                        if (message.arg2 == 0 && message.arg1 != -1) {
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            page2.lastSwitchParams = page2.commandParams = data.getIntArray("multiSwitch");
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            page3.commandHeader = page3.switchHeader;
                            page3.commandType = 31;
                            // Off commands use the shrinking pulse, on commands the growing one.
                            page3.startPulse(page3.progressIcon);
                            new SendCommandTask().execute(new String[]{ZwaveRoomSettingsPage.this.camera.camId});
                            break;
                        }
                    case 0:
                    case 5:
                        {
                            ZwaveRoomSettingsPage.this.progressIcon.setVisibility(View.GONE);
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            page2.isBusy = false;
                            page2.refreshPending = false;
                            page2.commandSent = false;
                            page2.statusReceived = false;
                            break;
                        }
                    case 1:
                        {
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            page2.lastSwitchParams = page2.commandParams = data.getIntArray("multiSwitch");
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            page3.commandHeader = page3.switchHeader;
                            page3.commandType = 32;
                            page3.startPulseAnimation(page3.progressIcon);
                            new SendCommandTask().execute(new String[]{ZwaveRoomSettingsPage.this.camera.camId});
                            break;
                        }
                    case 3:
                        {
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            page2.lastSwitchParams = page2.commandParams = data.getIntArray("multiSwitch");
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            page3.commandHeader = page3.switchHeader;
                            page3.commandType = 30;
                            page3.startPulseAnimation(page3.progressIcon);
                            new SendCommandTask().execute(new String[]{ZwaveRoomSettingsPage.this.camera.camId});
                            break;
                        }
                    case 4:
                        {
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            page2.lastSwitchParams = page2.commandParams = data.getIntArray("multiSwitch");
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            page3.commandHeader = page3.switchHeader;
                            page3.commandType = 31;
                            page3.startPulse(page3.progressIcon);
                            new SendCommandTask().execute(new String[]{ZwaveRoomSettingsPage.this.camera.camId});
                            break;
                        }
                    case 6:
                        {
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            page2.lastSwitchParams = page2.commandParams = data.getIntArray("multiLevel");
                            // Each channel entry is 13 values long; the level sits at offset 4
                            for (int channel = 0; channel < message.arg1; channel++) {
                                ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                                // Example: arg1 = 3 writes dimmerLevel at indices 4, 17 and 30.
                                page3.commandParams[channel * 13 + 4] = page3.dimmerLevel;
                            }
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            page3.commandHeader = page3.switchHeader;
                            page3.commandType = 33;
                            page3.new SendCommandTask().execute(new String[]{ZwaveRoomSettingsPage.this.camera.camId});
                            break;
                        }
                    default:
                        break;
                }
                ImageView view = ZwaveRoomSettingsPage.this.waitingIcon;
                if (view != null) {
                    int what = message.what;
                    if (what != 5 && what != 0) {
                        view.setVisibility(View.VISIBLE);
                        ZwaveRoomSettingsPage.this.lastActionMillis = System.currentTimeMillis();
                        ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                        page2.isBusy = true;
                        page2.isWaitingProgressButton = true;
                        thread.start();
                    }
                }
            }
        };
        // Receives the target temperature, the on state and the fan level from the air conditioner
        // dialog, and sends them as one command through prepareCommand 111, 222, 333 and 999.
        thermostatHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                int newSetTemperature = message.getData().getInt("newSetTemperature", 0);
                int newAirStatus = message.getData().getInt("newAirStatus", 0);
                int newFanPower = message.getData().getInt("newFanPower", 0);
                ZWaveNode node = (ZWaveNode) message.getData().getSerializable("zwaveData");
                ZwaveRoomSettingsPage page = ZwaveRoomSettingsPage.this;
                ImageView icon = page.progressIcon;
                if (newAirStatus != 0) {
                    page.startPulseAnimation(icon);
                } else {
                    page.startPulse(icon);
                }
                // The order matters. 222 writes the mode into setpointCommand, which 111 creates,
                // and 999 joins what the three calls built and sends it.
                ZwaveRoomSettingsPage.this.prepareCommand(111, node.node_id, newSetTemperature);
                ZwaveRoomSettingsPage.this.prepareCommand(222, node.node_id, newAirStatus);
                ZwaveRoomSettingsPage.this.prepareCommand(333, node.node_id, newFanPower);
                ZwaveRoomSettingsPage.this.prepareCommand(999, node.node_id, 0);
                ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                page1.setTemperature = newSetTemperature;
                page1.airStatus = newAirStatus;
                page1.fanPower = newFanPower;
                page1.lastActionMillis = System.currentTimeMillis();
                ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                page2.isBusy = true;
                page2.isWaitingProgressButton = true;
                page2.new RefreshThread().start();
            }
        };
        // the senders name these handlers otherwise: the row updates (and the pulse's end) uiHandler
        // and animHandler, the channel dialog channelHandler, the air conditioner dialog controlHandler
        uiHandler = animHandler = statusHandler;
        // The same handler objects under the names the dialogs use.
        channelHandler = multiSwitchHandler;
        controlHandler = thermostatHandler;
    }
	public int[] commandState;
	public int cmdClass;
	public int cmdSecurity2;
	public int cmdReserved;
	public byte[] cmdParams;
	public int genericType;
	public boolean dirty;
	/**
	 * Parts of the air conditioner command built by prepareCommand 111, 333 and 222, then joined
	 * by 999.
	 */
	public int[] setpointCommand;
	public int[] fanCommand;
	public int[] modeCommand;
	public int[] baseState;
	public boolean isLoading2;
	/**
	 * Set by setSupportFlags and passed to each command status the device report creates.
	 */
	public int cmdStatusFlag;
	/**
	 * Support flags from setSupportFlags, where 1 means supported and -1 not; parseMessage copies
	 * lastChannel, lastNodeField and lastSwitch into the node's notification, switch and sensor
	 * type fields.
	 */
	public int lastNodeField;
	public int lastSwitch;
	/**
	 * Static forms of page methods taking the page as argument. This one returns the thermostat
	 * ids still waiting for a setpoint.
	 */
	public static ArrayList getDeviceIds(ZwaveRoomSettingsPage page) {
		return page.pendingNodeIds;
	}
	/**
	 * Builds the numbered dialog for the given page; the GetSupportedTypesTask failure path uses
	 * it to reopen dialog 3.
	 */
	public static DialogBuilder createDialogFor(ZwaveRoomSettingsPage page, int whichDialog) {
		return page.createDialog(whichDialog);
	}
	/**
	 * Static form of percentToTemperature for the given page.
	 */
	public static int convertValueFor(ZwaveRoomSettingsPage page, int value) {
		return page.percentToTemperature(value);
	}
	/**
	 * Rounds to the nearest ten with halves going up: 44 gives 40, 45 gives 50 and 95 gives 100. 0
	 * returns directly.
	 */
	public int roundToTen(int temp) {
		if (temp == 0) {
			return 0;
		}
		double value = temp / 10.0f;
		return (int) (value + 0.5) * 10;
	}
	/**
	 * Reads a gateway reply in type-length-value form. After checking the magic bytes, the version
	 * and the message type, it walks the entries up to the stated length and, for a device report
	 * record, fills reportedNode and its command statuses. It returns 0, or -1 (too short or wrong
	 * magic), -2 (version) or -3 (type).
	 */
	public int parseMessage(byte[] buf) {
		final int HEADER_MSG_LEN = 6;
		final byte MSG_ID1 = (byte) 0xAB;
		final byte MSG_ID2 = (byte) 0xCD;

		final int MSG_HEADER_VERSION = 1;
		final int GSS_MSG_TRANSPARENT_REP = 0xFE;

		final byte DATA_TYPE_TAG = 0x66;
		final byte OVERFLOW_IMPACT_TYPE_TAG = (byte) 0xF9;

		// Needs more than the six header bytes.
		if (buf == null || buf.length <= HEADER_MSG_LEN) {
			return -1;
		}

		// check ID1 and ID2
		if (buf[0] != MSG_ID1 || buf[1] != MSG_ID2) {
			String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(buf[0]), Byte.valueOf(buf[1]));
			return -1;
		}

		int index = HEADER_MSG_LEN;

		// check msg version
		if (MSG_HEADER_VERSION != buf[HEADER_MSG_LEN]) {
			String.format("message format version %d incorrect", Byte.valueOf(buf[HEADER_MSG_LEN]));
			return -2;
		}

		// check msg type
		if (GSS_MSG_TRANSPARENT_REP != ByteUtils.toUnsigned(buf[HEADER_MSG_LEN - 1])) {
			String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", Byte.valueOf(buf[HEADER_MSG_LEN - 1]),
					Integer.valueOf(GSS_MSG_TRANSPARENT_REP));
			return -3;
		}

		// message header processed, handle message data
		int dataLenHigh = ByteUtils.toUnsigned(buf[2]) << 8;
		int data_len = Math.min(ByteUtils.toUnsigned(buf[3]) + dataLenHigh, buf.length);
		// Each entry is a tag, a length byte and a value. The next index comes from
		// ViewHelper.sumUnsigned using the length byte at index + 1 and the two header bytes.
		for (; index < data_len; index = ViewHelper.sumUnsigned(buf[index + 1], 2, index)) {
			if (index + 1 >= buf.length) {
				break;
			}
			byte tag = buf[index];
			if (tag != OVERFLOW_IMPACT_TYPE_TAG) {
				// The data-type branch only builds a trace of its two-byte length.
				if (tag == DATA_TYPE_TAG && index + 3 < buf.length) {
					int next_value_len_high = ByteUtils.toUnsigned(buf[index + 2]) << 8;
					ViewHelper.concat("next_value_len", ByteUtils.toUnsigned(buf[index + 3]) + next_value_len_high);
				}
			} else {
				// Record entries keep a two-byte length at index + 2 and + 3, and the record body
				// starts at sub_index = index + 3. The check requires 35 more bytes, enough for
				// the header fields.
				int lenIndex = index + 2;
				if (lenIndex + 1 + 34 >= buf.length) {
					break;
				}
				int recordLenHigh = ByteUtils.toUnsigned(buf[lenIndex]) << 8;
				int sub_index = lenIndex + 1;
				// a device report record is 211 bytes long
				if (ByteUtils.toUnsigned(buf[sub_index]) + recordLenHigh == 211) {
					isBusy = true;
					commandPending = true;
					reportedNode = deviceStatus = new ZWaveNode(); // read as reportedNode when the status is shown
					// Offsets inside the record: +7 to +13 hold capability, security, reserved,
					// basic, generic, specific and node id; +14 to +33 the 20-byte name; +34 the
					// command count.
					byte headerByte = buf[sub_index + 6];
					deviceStatus.capability = ByteUtils.toUnsigned(buf[sub_index + 7]);
					deviceStatus.security = ByteUtils.toUnsigned(buf[sub_index + 8]);
					deviceStatus.reserved = ByteUtils.toUnsigned(buf[sub_index + 9]);
					deviceStatus.basic = ByteUtils.toUnsigned(buf[sub_index + 10]);
					deviceStatus.generic = genericType = ByteUtils.toUnsigned(buf[sub_index + 11]);
					deviceStatus.specific = cameraMode = ByteUtils.toUnsigned(buf[sub_index + 12]);
					deviceStatus.node_id = ByteUtils.toUnsigned(buf[sub_index + 13]);
					int node_name_index = sub_index + 14;
					byte firstNameByte = buf[node_name_index];
					int num_cmds_index;
					// The name is decoded with the platform's default charset, and any padding
					// bytes inside the 20 bytes stay in the string.
					deviceStatus.node_name = new String(Arrays.copyOfRange(buf, node_name_index, num_cmds_index = sub_index + 34));
					deviceStatus.num_cmds = cameraFlag = ByteUtils.toUnsigned(buf[num_cmds_index]);
					// The flags depend only on generic and specific, so they are set before the
					// statuses are built.
					setSupportFlags(genericType, cameraMode);

					deviceStatus.support_notification_type = lastChannel;
					deviceStatus.support_switch_type = lastNodeField;
					deviceStatus.support_sensor_type = lastSwitch;

					if (cameraFlag > 0) {
						// each command status entry takes 28 bytes
						for (int i = 0; i < cameraFlag; i++) {
							// Entry i starts at the original sub_index + 35 + 28·i: class,
							// security, reserved, then 25 parameter bytes. The loop stops when
							// that block would pass the buffer's end.
							if (sub_index + 63 > buf.length) {
								break;
							}
							cmdClass = ByteUtils.toUnsigned(buf[sub_index + 35]);
							cmdSecurity2 = ByteUtils.toUnsigned(buf[sub_index + 36]);
							cmdReserved = ByteUtils.toUnsigned(buf[sub_index + 37]);
							int params_index = sub_index + 38;
							byte firstParamByte = buf[params_index];
							cmdParams = Arrays.copyOfRange(buf, params_index, sub_index + 63);
							deviceStatus.create_CmdStatus_obj(cmdClass, cmdSecurity2, cmdReserved, cmdParams,
									deviceStatus.generic, deviceStatus.specific, deviceStatus.support_notification_type, cmdStatusFlag);
							sub_index += 28;
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Sets a device-type title from the value the caller passes (sensor_type_value in dialog 15).
	 * Values 8 to 20 and unlisted values leave the text empty. It returns the same view.
	 */
	public TextView setDeviceTypeText(int genericType, TextView typeView) {
		typeView.setText("");

		switch (genericType) {
			case 0:
				typeView.setText(getResources().getString(R.string.zwave_device_curtain));
				break;
			case 1:
			case 6:
				typeView.setText(getResources().getString(R.string.zwave_device_switch));
				break;
			case 2:
			case 4:
				typeView.setText(getResources().getString(R.string.zwave_device_color_bulb));
				break;
			case 3:
				typeView.setText(getResources().getString(R.string.zwave_device_siren));
				break;
			case 5:
				typeView.setText(getResources().getString(R.string.zwave_device_door_lock));
				break;
			case 7:
				typeView.setText(getResources().getString(R.string.dimmer_control));
				break;
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				break;
			case 100:
				typeView.setText(getResources().getString(R.string.zwave_device_smoke));
				break;
			case 101:
				typeView.setText(getResources().getString(R.string.zwave_device_motion));
				break;
			case 102:
				typeView.setText(getResources().getString(R.string.zwave_device_door_window));
				break;
			case 103:
				typeView.setText(getResources().getString(R.string.zwave_device_luminance));
				break;
			case 104:
				typeView.setText(getResources().getString(R.string.zwave_device_temperature));
				break;
			case 105:
				typeView.setText(getResources().getString(R.string.zwave_device_humidity));
				break;
			case 106:
				typeView.setText(getResources().getString(R.string.zwave_device_co));
				break;
			case 107:
				typeView.setText(getResources().getString(R.string.zwave_device_co2));
				break;
			case 108:
				typeView.setText(getResources().getString(R.string.zwave_device_heat));
				break;
			case 109:
				typeView.setText(getResources().getString(R.string.zwave_device_water));
				break;
			case 110:
				typeView.setText(getResources().getString(R.string.zwave_device_freeze));
				break;
			case 111:
				typeView.setText(getResources().getString(R.string.zwave_device_tamper));
				break;
			case 112:
				typeView.setText(getResources().getString(R.string.zwave_device_aux));
				break;
			case 113:
				typeView.setText(getResources().getString(R.string.zwave_device_tilt));
				break;
			case 114:
				typeView.setText(getResources().getString(R.string.zwave_device_glass_break));
				break;
			case 115:
				typeView.setText(getResources().getString(R.string.zwave_device_battery));
				break;
			case 116:
				typeView.setText(getResources().getString(R.string.zwave_device_power_meter));
				break;
			case 117:
				typeView.setText(getResources().getString(R.string.zwave_device_intrusion));
				break;
			case 118:
				typeView.setText(getResources().getString(R.string.zwave_device_door_window));
				break;
			case 119:
				typeView.setText(getResources().getString(R.string.zwave_device_panic));
				break;
			case 120:
				typeView.setText(getResources().getString(R.string.zwave_device_thermostat));
				break;
			case 121:
			case 122:
				typeView.setText(getResources().getString(R.string.zwave_device_remote_control));
				break;
			case 123:
				typeView.setText(getResources().getString(R.string.zwave_device_barrier));
				break;
			case 124:
				typeView.setText(getResources().getString(R.string.zwave_specific_wall_controller));
				break;
			case 125:
				typeView.setText(getResources().getString(R.string.zwave_device_air_condition));
				break;
			case 126:
				typeView.setText(getResources().getString(R.string.zwave_device_water));
				break;
		}

		return typeView;
	}
	/**
	 * Derives the flags from the generic and specific class bytes. Generic 0x20 with specific 0x01
	 * is the only case that sets cmdStatusFlag.
	 */
	public void setSupportFlags(int generic, int specific) {
		/* Default(-1) is NOT support for each role.
		 * Otherwise support.
		 */
		cmdStatusFlag = -1;
		lastChannel = -1;
		lastNodeField = -1;
		lastSwitch = -1;
		switch (generic) {
			case 0x07:
				lastSwitch = 1;
				lastChannel = 1;
				break;
			case 0x10:
			case 0x11:
			case 0x12:
			case 0x13:
				lastNodeField = 1;
				break;
			case 0x20:
				lastSwitch = 1;
				if (specific == 0x01) {
					cmdStatusFlag = 1;
				}
				break;
			case 0x21:
				lastSwitch = 1;
				break;
			case 0xA1:
				lastSwitch = 1;
				break;
		}
	}
	/**
	 * Builds the air conditioner command one part per call: 111 the setpoint, 222 the mode, 333
	 * the fan, and 999 joins and sends them. Other types do nothing. Each call starts from a new
	 * copy of its local template.
	 */
	public void prepareCommand(int type, int nodeId, int value) {
		int[] setpoint = {0, 202, 0, 7, 101, 5, 67, 1, 2, 1, 21};
		int[] mode = {0, 202, 0, 5, 101, 3, 64, 1, 1};
		int[] fan = {0, 202, 0, 5, 101, 3, 68, 1, 2};
		StringBuilder builder;
		String prefix;
		if (type != 111) {
			if (type == 222) {
				modeCommand = mode;
				commandState = baseState;
				// The node goes to index 4 and the mode to index 8. Only modes 1, 2 and 8 are also
				// written to setpointCommand index 8; other values return after storing the mode.
				modeCommand[4] = nodeId;
				modeCommand[8] = value;
				ViewHelper.concat(" 222 setValue= ", value);
				if (value != 1 && value != 2 && value != 8) {
					return;
				}
				setpointCommand[8] = value;
				return;
			}
			if (type != 333) {
				if (type != 999) {
					return;
				}
				// join the setpoint, fan and mode commands into one buffer
				int total = setpointCommand.length + fanCommand.length + modeCommand.length;
				commandBuffer = new int[total];
				commandState = baseState;
				// Example: the 11 setpoint values fill 0–10, the 9 fan values 11–19 and the 9 mode
				// values 20–28, 29 values in all.
				for (int i = 0; i < total; i++) {
					if (i < setpointCommand.length) {
						commandBuffer[i] = setpointCommand[i];
					} else if (i < setpointCommand.length + fanCommand.length) {
						commandBuffer[i] = fanCommand[i - setpointCommand.length];
					} else {
						commandBuffer[i] = modeCommand[i - setpointCommand.length - fanCommand.length];
					}
				}
				currentCommand = commandBuffer;
				if (modeCommand[8] == 0) {
					currentCommand = modeCommand;
				}
				commandType = type;
				// The task sends commandBuffer, the joined array, with baseState as its header.
				// Without a saved account the keyboard is forced open and dialog 3 asks for one.
				if (credentials[0] != null && !credentials[0].equals("")) {
					new SendCommandTask(null).execute(new String[]{camera.camId});
					return;
				}
				((InputMethodManager) getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				Long.valueOf(0L);
				createDialog(3).show();
				return;
			}
			// The fan part takes the node at index 4 and the fan level at index 8.
			fanCommand = fan;
			commandState = baseState;
			fanCommand[4] = nodeId;
			fanCommand[8] = value;
			builder = new StringBuilder();
			prefix = " 333 setValue= ";
		} else {
			// The setpoint part takes the node at index 4 and the temperature at index 10.
			setpointCommand = setpoint;
			commandState = baseState;
			setpointCommand[4] = nodeId;
			setpointCommand[10] = value;
			builder = new StringBuilder();
			prefix = " 111 setValue= ";
		}
		builder.append(prefix).append(value).toString();
	}
	/**
	 * Sends a thermostat setpoint (995) or, for air conditioners, 996. With 996, mode 0 sends only
	 * the mode-off command and any other mode sends setpoint and mode together. The temperature is
	 * in whole Celsius; unit 0 sends it as tenths and any other unit converts it to Fahrenheit
	 * tenths, as two bytes at indices 10 and 11.
	 */
	public void sendThermostatCommand(int type, int nodeId, int mode, int unit, int temperature) {
		int[] setpoint = {0, 202, 0, 8, 226, 6, 67, 1, 1, 42, 2, 168};
		int[] setpointAndMode = {0, 202, 0, 8, 226, 6, 67, 1, 1, 42, 2, 168, 0, 202, 0, 5, 101, 3, 64, 1, 1};
		int[] modeOff = {0, 202, 0, 5, 101, 3, 64, 1, 0};
		String highHex = "0";
		if (type != 995) {
			if (type == 996) {
				if (mode == 0) {
					commandBuffer = modeOff;
					// baseState carries 1 in slot 0.
					commandState = baseState;
					commandBuffer[4] = nodeId;
				} else {
					commandBuffer = setpointAndMode;
					commandState = baseState;
					commandBuffer[4] = nodeId;
					String hex;
					String lowHex;
					// unit 0 is Celsius, otherwise the value is sent in Fahrenheit
					if (unit == 0) {
						// For Celsius, index 9 is set to 34; the Fahrenheit path keeps the
						// template's 42.
						commandBuffer[9] = 34;
						// The value times ten is split through its hex text. Example: 20 °C gives
						// 200 = 0xc8, so high 0 and low 200; 30 °C gives 300 = 0x12c, so high 1
						// and low 0x2c = 44.
						if (temperature < 26) {
							lowHex = Integer.toHexString(temperature * 10).substring(0, 2);
						} else {
							int scaled = temperature * 10;
							highHex = Integer.toHexString(scaled).substring(0, 1);
							hex = Integer.toHexString(scaled);
							lowHex = hex.substring(1, 3);
						}
					} else {
						// Example: 20 °C becomes 20 × 1.8 + 32 = 68, then 680 = 0x2a8, so high 2
						// and low 0xa8 = 168.
						double celsius = temperature;
						int scaled = (int) Math.round(celsius * 1.8 + 32.0) * 10;
						highHex = Integer.toHexString(scaled).substring(0, 1);
						hex = Integer.toHexString(scaled);
						lowHex = hex.substring(1, 3);
					}
					int high = Integer.parseInt(highHex, 16);
					int low = Integer.parseInt(lowHex, 16);
					commandBuffer[10] = high;
					commandBuffer[11] = low;
					// The mode part starts at index 12, so its node id sits at 16 and its mode at
					// 20.
					commandBuffer[16] = nodeId;
					commandBuffer[20] = mode;
				}
			}
		} else {
			commandBuffer = setpoint;
			commandState = baseState;
			commandBuffer[4] = nodeId;
			String hex;
			String lowHex;
			if (unit == 0) {
				commandBuffer[9] = 34;
				if (temperature < 26) {
					lowHex = Integer.toHexString(temperature * 10).substring(0, 2);
				} else {
					int scaled = temperature * 10;
					highHex = Integer.toHexString(scaled).substring(0, 1);
					hex = Integer.toHexString(scaled);
					lowHex = hex.substring(1, 3);
				}
			} else {
				double celsius = temperature;
				int scaled = (int) Math.round(celsius * 1.8 + 32.0) * 10;
				highHex = Integer.toHexString(scaled).substring(0, 1);
				hex = Integer.toHexString(scaled);
				lowHex = hex.substring(1, 3);
			}
			int high = Integer.parseInt(highHex, 16);
			int low = Integer.parseInt(lowHex, 16);
			commandBuffer[10] = high;
			commandBuffer[11] = low;
		}
		currentCommand = commandBuffer;
		commandType = type;
		// With an account saved, the pulse on iconView starts and the command goes out; otherwise
		// the credential dialog opens instead.
		if (credentials[0] != null && !credentials[0].equals("")) {
			startPulseAnimation(iconView);
			new SendCommandTask(null).execute(new String[]{camera.camId});
		} else {
			((InputMethodManager) getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			Long.valueOf(0L);
			createDialog(3).show();
		}
	}
    public int selectedValue;
    public int[] cmdTemplate;
    public int[] basicTemplate;
    public int[] cmdDeviceInfo;
    public int[] cmdOff;
    public int[] cmdOn;
    public int[] cmdSceneGet;
    public int[] cmdMultiLevelAlt;
    public int[] cmdSetValues;
    public int[] alternateState;
    public int currentCmdIndex;
    public int onOffStatus;
    /**
     * Builds a device command for type n (node n2, command class n3, values n4 to n6), records
     * commandType and sends it with CameraSnapshotTask. Without a saved account it opens dialog 3
     * instead.
     */
    public void prepareCommand(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        // Each call makes new local templates, so writing node ids and values into them does not
        // affect later calls.
        final int[] pollCommand = {0, 207, 0, 4, 0, 0, 0, 0};
        final int[] infoCommand = {0, 211, 0, 4, 0, 0, 0, 1};
        final int[] levelCommand = {0, 202, 0, 5, 6, 3, 38, 1, 99};
        final int[] levelResetCommand = {0, 202, 0, 5, 6, 3, 38, 1, 0};
        final int[] multiCommand = {0, 202, 0, 15, 14, 13, 51, 5, 10, 2, 53, 3, 15, 4, 53, 0, 0, 1, 0};
        final int[] multiLevelCommand = {0, 202, 0, 15, 14, 13, 51, 5, 10, 2, 53, 3, 15, 4, 53, 0, 0, 1, 0, 0, 202, 0, 5, 59, 3, 38, 1, 99};
        final int[] alarmCommand = {0, 202, 0, 10, 6, 8, 113, 5, 0, 0, 0, 0, 1, 2};
        switch (n) {
            case 2: {
                // Type 2 sets only the header and sends whatever currentCommand already holds.
                this.commandState = this.baseState;
                break;
            }
            case 43: {
                // Colour with level: node at 4, class at 6, red, green and blue at 10, 12 and 14,
                // and the second part's node at 23 with class 38 at 25.
                this.startPulseAnimation(this.iconView);
                this.currentCommand = multiLevelCommand;
                this.commandState = this.baseState;
                final int[] currentCommand3 = this.currentCommand;
                currentCommand3[4] = n2;
                currentCommand3[6] = n3;
                currentCommand3[10] = n4;
                currentCommand3[12] = n5;
                currentCommand3[14] = n6;
                currentCommand3[23] = n2;
                currentCommand3[25] = 38;
                break;
            }
            // Uses baseState, whose slot 0 is 1.
            case 225: {
                this.startPulseAnimation(this.iconView);
                this.currentCommand = alarmCommand;
                this.commandState = this.baseState;
                this.currentCommand[4] = n2;
                // Values outside 0 to 6 leave the template's 1 and 2 at indices 12 and 13.
                switch (n4) {
                    case 0: {
                        this.currentCommand[12] = 0;
                        this.currentCommand[13] = 0;
                        break;
                    }
                    case 1: {
                        this.currentCommand[12] = 1;
                        this.currentCommand[13] = 1;
                        break;
                    }
                    case 2: {
                        this.currentCommand[12] = 6;
                        this.currentCommand[13] = 22;
                        break;
                    }
                    case 3: {
                        this.currentCommand[12] = 7;
                        this.currentCommand[13] = 1;
                        break;
                    }
                    case 4: {
                        this.currentCommand[12] = 10;
                        this.currentCommand[13] = 1;
                        break;
                    }
                    case 5: {
                        this.currentCommand[12] = 10;
                        this.currentCommand[13] = 2;
                        break;
                    }
                    case 6: {
                        this.currentCommand[12] = 10;
                        this.currentCommand[13] = 3;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 4: {
                // Colour only: the same layout as the first part of type 43.
                this.startPulseAnimation(this.iconView);
                this.currentCommand = multiCommand;
                this.commandState = this.baseState;
                final int[] currentCommand2 = this.currentCommand;
                currentCommand2[4] = n2;
                currentCommand2[6] = n3;
                currentCommand2[10] = n4;
                currentCommand2[12] = n5;
                currentCommand2[14] = n6;
                break;
            }
            case 5: {
                // Types 5 and 6 use alternateState as header; type 6 also puts the node at index
                // 7.
                this.currentCommand = pollCommand;
                this.commandState = this.alternateState;
                break;
            }
            case 6: {
                this.currentCommand = infoCommand;
                this.currentCommand[7] = n2;
                this.commandState = this.alternateState;
                break;
            }
            case 11: {
                // Type 11 sets a level at index 8: 255 for classes 98, 102 and 37,
                // brightnessProgress for 38, and the template's 99 otherwise. For 37 and 38 the
                // current status is saved in onOffStatus, which a failed send writes back.
                this.currentCommand = levelCommand;
                this.commandState = this.baseState;
                final int[] currentCommand = this.currentCommand;
                currentCommand[4] = n2;
                currentCommand[6] = n3;
                if (98 == n3 || 102 == n3) {
                    this.startPulse(this.iconView);
                    this.currentCommand[8] = 255;
                    break;
                }
                if (37 == n3) {
                    this.startPulseAnimation(this.iconView);
                    this.currentCommand[8] = 255;
                    this.onOffStatus = this.selectedNode.cmd_Status_list.get(this.currentCmdIndex).cmd_on_off_status;
                    break;
                }
                if (38 == n3) {
                    this.startPulseAnimation(this.iconView);
                    this.currentCommand[8] = this.brightnessProgress;
                    this.onOffStatus = this.selectedNode.cmd_Status_list.get(this.currentCmdIndex).cmd_on_off_status;
                    break;
                }
                break;
            }
            case 12: {
                // Type 12 keeps the template's level 0. Class 98 gets the growing pulse, other
                // classes the shrinking one.
                final ImageView iconView = this.iconView;
                if (98 == n3) {
                    this.startPulseAnimation(iconView);
                } else {
                    this.startPulse(iconView);
                }
                this.currentCommand = levelResetCommand;
                this.commandState = this.baseState;
                final int[] currentCommand4 = this.currentCommand;
                currentCommand4[4] = n2;
                currentCommand4[6] = n3;
                // The status at currentCmdIndex is saved so that a send without a reply can
                // restore it.
                this.onOffStatus = this.selectedNode.cmd_Status_list.get(this.currentCmdIndex).cmd_on_off_status;
                break;
            }
            default: {
                break;
            }
        }
        this.commandBuffer = this.currentCommand;
        this.commandType = n;
        if (this.credentials[0] == null || this.credentials[0].equals("")) {
            ((InputMethodManager)this.getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            Long.valueOf(0L);
            this.createDialog(3).show();
            return;
        }
        // CameraSnapshotTask(null) runs on AsyncTask's default serial executor, while
        // sendExtendedCommand uses the thread pool.
        new CameraSnapshotTask(null).execute(new String[]{this.camera.camId});
    }
    /**
     * Picks the template or buffer for room, list and gateway command n, patches its fields from
     * n2 to n8 (n9 is a count), records commandType and sends it on the thread pool. The saved
     * credentials are written into the camera first, whatever they hold.
     */
    public void sendExtendedCommand(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8, final int n9) {
        this.camera.save_account = this.credentials[0];
        this.camera.save_password = this.credentials[1];
        switch (n) {
            case 51: {
                this.commandBuffer = this.cmdSceneGet;
                this.commandState = this.alternateState;
                break;
            }
            case 0: {
                this.commandBuffer = this.basicTemplate;
                this.commandState = this.baseState;
                break;
            }
            case 1: {
                this.commandBuffer = this.cmdDeviceInfo;
                this.commandState = this.baseState;
                break;
            }
            // Type 2 keeps the current commandBuffer and only sets the header.
            case 2: {
                this.commandState = this.baseState;
                break;
            }
            case 3: {
                this.commandBuffer = this.cmdOff;
                this.commandState = this.alternateState;
                break;
            }
            case 4: {
                this.commandBuffer = this.cmdOn;
                this.commandState = this.alternateState;
                break;
            }
            case 5: {
                this.commandBuffer = this.cmdDimmer;
                this.commandState = this.alternateState;
                break;
            }
            case 6: {
                this.commandBuffer = this.cmdSetTemperature;
                this.commandState = this.baseState;
                break;
            }
            // Types 7, 8 and 9 write selectedValue at index 6 of the template itself, so the value
            // stays there for later sends; 9 also writes selectedNodeId at index 4.
            case 7: {
                this.commandBuffer = this.cmdSetFan;
                this.commandState = this.alternateState;
                this.commandBuffer[6] = this.selectedValue;
                break;
            }
            case 8: {
                this.commandBuffer = this.cmdSetMode;
                this.commandState = this.alternateState;
                this.commandBuffer[6] = this.selectedValue;
                break;
            }
            case 9: {
                this.commandBuffer = this.cmdSetWater;
                this.commandState = this.alternateState;
                final int[] commandBuffer = this.commandBuffer;
                commandBuffer[6] = this.selectedValue;
                commandBuffer[4] = this.selectedNodeId;
                break;
            }
            case 12: {
                // Type 12, from the force-remove dialog, sends the node in selectedNodeId at index
                // 7.
                this.commandBuffer = this.cmdCurtain;
                this.commandBuffer[7] = this.selectedNodeId;
                this.commandState = this.baseState;
                break;
            }
            case 13: {
                try {
                    if (this.progressDialog != null && !this.progressDialog.isShowing()) {
                        this.progressDialog.show();
                    }
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.toString();
                } catch (IllegalArgumentException illegalArgumentException) {
                    illegalArgumentException.toString();
                } catch (WindowManager.BadTokenException badTokenException) {
                    badTokenException.toString();
                }
                // This patches the buffer already in commandBuffer, so a buffer with at least 8
                // entries must have been chosen earlier; a new room's buffer (212) carries its name
                // from index 4 and is sent as built.
                if (this.commandBuffer[1] != 212) this.commandBuffer[7] = n2;
                this.commandState = this.baseState;
                break;
            }
            case 14: {
                try {
                    if (this.progressDialog != null && !this.progressDialog.isShowing()) {
                        this.progressDialog.show();
                    }
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.toString();
                } catch (IllegalArgumentException illegalArgumentException) {
                    illegalArgumentException.toString();
                } catch (WindowManager.BadTokenException badTokenException) {
                    badTokenException.toString();
                }
                // Type 14 writes pageMode at index 7 of the multilevel template.
                this.commandBuffer = this.cmdMultiLevel;
                this.commandBuffer[7] = this.pageMode;
                this.commandState = this.baseState;
                break;
            }
            case 15: {
                final int[] cmdMultiLevelAlt = this.cmdMultiLevelAlt;
                // Example: n9 = 2 gives 18 values, [0,214,0,5,0,0,0,room,id0,
                // 0,214,0,5,0,0,0,room,id1]. A single node reuses the template with the room at 7
                // and the id at 8.
                if (1 < n9) {
                    // one 9-value entry per selected node
                    this.commandBuffer = new int[cmdMultiLevelAlt.length * n9];
                    for (int n10 = 0; n10 < n9; n10++) {
                        this.commandBuffer[n10 * 9 + 1] = 214;
                        this.commandBuffer[n10 * 9 + 3] = 5;
                        this.commandBuffer[n10 * 9 + 7] = n2;
                        this.commandBuffer[n10 * 9 + 8] = this.selectedNodeIds.get(n10);
                    }
                } else {
                    this.commandBuffer = cmdMultiLevelAlt;
                    this.commandBuffer[7] = n2;
                    this.commandBuffer[8] = this.selectedNodeIds.get(0);
                }
                this.commandState = this.baseState;
                break;
            }
            case 16: {
                // The remove dialog uses the same layout with 215, one 9-value entry per node.
                final int[] cmdSecurity = this.cmdSecurity;
                if (1 < n9) {
                    this.commandBuffer = new int[cmdSecurity.length * n9];
                    for (int n12 = 0; n12 < n9; n12++) {
                        this.commandBuffer[n12 * 9 + 1] = 215;
                        this.commandBuffer[n12 * 9 + 3] = 5;
                        this.commandBuffer[n12 * 9 + 7] = n2;
                        this.commandBuffer[n12 * 9 + 8] = this.selectedNodeIds.get(n12);
                    }
                } else {
                    this.commandBuffer = cmdSecurity;
                    this.commandBuffer[7] = n2;
                    this.commandBuffer[8] = this.selectedNodeIds.get(0);
                    ViewHelper.newStringBuilder("set_add_remove_move_node_id_list.get(0) = ").append(this.selectedNodeIds.get(0)).toString();
                }
                this.commandState = this.baseState;
                break;
            }
            case 17: {
                try {
                    if (this.progressDialog != null && !this.progressDialog.isShowing()) {
                        this.progressDialog.show();
                    }
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.toString();
                } catch (IllegalArgumentException illegalArgumentException) {
                    illegalArgumentException.toString();
                } catch (WindowManager.BadTokenException badTokenException) {
                    badTokenException.toString();
                }
                // Type 17 patches index 7 of whatever buffer is current.
                this.commandBuffer[7] = n2;
                this.commandState = this.baseState;
                break;
            }
            case 18: {
                this.commandBuffer = this.cmdMeter;
                this.commandBuffer[7] = n2;
                this.commandState = this.alternateState;
                break;
            }
            case 19: {
                this.commandBuffer = this.cmdSensor;
                this.commandState = this.alternateState;
                break;
            }
            case 20: {
                this.commandBuffer = this.cmdConfig;
                this.commandState = this.alternateState;
                break;
            }
            case 21: {
                try {
                    if (this.progressDialog != null && !this.progressDialog.isShowing()) {
                        this.progressDialog.show();
                    }
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.toString();
                } catch (IllegalArgumentException illegalArgumentException) {
                    illegalArgumentException.toString();
                } catch (WindowManager.BadTokenException badTokenException) {
                    badTokenException.toString();
                }
                // A count of 1 expects the buffer that saveRoomName builds: 8 + name length + 18
                // values. For example a 3-byte name gives 29 values, with this entry at 11 to 28.
                // Any other count patches the cmdSetValues template at 7 to 13.
                if (1 == n9) {
                    // appends an 18-value entry after the existing buffer content
                    this.commandBuffer[this.commandOffset + 8 + 0] = 0;
                    // Room id, the three camera id groups, then the temperature, humidity and
                    // light node ids fill entry offsets 7 to 13.
                    this.commandBuffer[this.commandOffset + 8 + 1] = 220;
                    this.commandBuffer[this.commandOffset + 8 + 2] = 0;
                    this.commandBuffer[this.commandOffset + 8 + 3] = 14;
                    this.commandBuffer[this.commandOffset + 8 + 4] = 0;
                    this.commandBuffer[this.commandOffset + 8 + 5] = 0;
                    this.commandBuffer[this.commandOffset + 8 + 6] = 0;
                    this.commandBuffer[this.commandOffset + 8 + 7] = n2;
                    this.commandBuffer[this.commandOffset + 8 + 8] = n3;
                    this.commandBuffer[this.commandOffset + 8 + 9] = n4;
                    this.commandBuffer[this.commandOffset + 8 + 10] = n5;
                    this.commandBuffer[this.commandOffset + 8 + 11] = n6;
                    this.commandBuffer[this.commandOffset + 8 + 12] = n7;
                    this.commandBuffer[this.commandOffset + 8 + 13] = n8;
                    this.commandBuffer[this.commandOffset + 8 + 14] = 0;
                    this.commandBuffer[this.commandOffset + 8 + 15] = 0;
                    this.commandBuffer[this.commandOffset + 8 + 16] = 0;
                    this.commandBuffer[this.commandOffset + 8 + 17] = 0;
                }
                else {
                    this.commandBuffer = this.cmdSetValues;
                    this.commandBuffer[7] = n2;
                    this.commandBuffer[8] = n3;
                    this.commandBuffer[9] = n4;
                    this.commandBuffer[10] = n5;
                    this.commandBuffer[11] = n6;
                    this.commandBuffer[12] = n7;
                    this.commandBuffer[13] = n8;
                }
                this.commandState = this.baseState;
                break;
            }
            default: {
                break;
            }
        }
        this.commandType = n;
        // Runs on the thread pool, so several sends can overlap; the packet is built while holding
        // the CommandWriter class lock.
        new CameraSnapshotTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{this.camera.camId});
    }
    /**
     * Fading, shrinking pulse on the image: alpha 0.8 to 0 and scaleY 1.4 to 0.5 in animatorSet,
     * with scaleX running on its own. All of them repeat every 900 ms until cancelled.
     */
    public final void startPulse(final ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{0.8f, 0.0f});
        this.alphaAnimator = ofFloat;
        ViewHelper.setLinearInterpolator(ofFloat);
        this.alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        final ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1.4f, 0.5f});
        this.scaleYAnimator = ofFloat2;
        ViewHelper.setLinearInterpolator(ofFloat2);
        this.scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
        final ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1.4f, 0.5f});
        this.scaleXAnimator = ofFloat3;
        ViewHelper.setLinearInterpolator(ofFloat3);
        this.scaleXAnimator.setDuration(900L);
        this.scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.animatorSet.setDuration(900L);
        this.animatorSet.play((Animator)this.alphaAnimator).with((Animator)this.scaleYAnimator);
        final ObjectAnimator scaleXAnimator = this.scaleXAnimator;
        // Old listeners are removed before the new one is added, so only one end listener stays on
        // scaleX.
        if (scaleXAnimator != null) {
            scaleXAnimator.removeAllListeners();
        }
        this.animatorSet.start();
        this.scaleXAnimator.start();
        // On each scaleX repeat the set is cancelled once nothing is waiting. The set's end
        // listener from onCreate then cancels scaleX, whose end listener hides iconView.
        this.scaleXAnimator.addListener((Animator.AnimatorListener)new Animator.AnimatorListener() {
            public void onAnimationCancel(final Animator animator) {
            }

            public void onAnimationEnd(final Animator animator) {
                ZwaveRoomSettingsPage.this.iconView.setVisibility(View.GONE);
                ZwaveRoomSettingsPage.this.scaleXAnimator.removeAllListeners();
            }

            public void onAnimationRepeat(final Animator animator) {
                ViewHelper.newStringBuilder("setAnim = ").append(ZwaveRoomSettingsPage.this.animatorSet.isRunning()).toString();
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("is_wait_progress_btn = ");
                sb2.append(ZwaveRoomSettingsPage.this.isWaitingProgressButton);
                sb2.toString();
                if (!ZwaveRoomSettingsPage.this.isWaitingProgressButton && !ZwaveRoomSettingsPage.this.dialogCancelled) {
                    ZwaveRoomSettingsPage.this.animatorSet.cancel();
                }
            }

            public void onAnimationStart(final Animator animator) {
            }
        });
    }
    /**
     * The remove button shows after 24 inactive hours: 30 gives VISIBLE (0) and 10 gives GONE (8).
     */
    public final void updateButtonVisibility(final ZWaveNode zWaveNode, final Button button) {
        int visibility;
        if (24 <= zWaveNode.inactive_hours) {
            visibility = 0;
        }
        else {
            visibility = 8;
        }
        button.setVisibility(visibility);
    }
    /**
     * Text from n = inactive_hours − 1. Below 2 it shows the normal text, 2 to 23 the idle text
     * with n, 24 to 248 the inactive text with n, and 249 or more a fixed long-inactive text.
     * Example: 30 hours gives n = 29 and the inactive text.
     */
    public final void updateInactiveText(final ZWaveNode zWaveNode, final TextView textView) {
        final int n = zWaveNode.inactive_hours - 1;
        textView.setText((CharSequence)(this.getResources().getString(R.string.zwave_inactive) + " " + String.valueOf(n) + " " + this.getResources().getString(R.string.zwave_inactive_hr)));
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(this.getResources().getColor(R.color.white));
        if (2 <= n) {
            if (24 <= n && 249 > n) {
                textView.setTextColor(this.getResources().getColor(R.color.white));
                return;
            }
            if (n >= 249) {
                textView.setText((CharSequence)this.getResources().getString(R.string.zwave_inactive_254hr));
                textView.setTextColor(this.getResources().getColor(R.color.white));
                return;
            }
            textView.setText((CharSequence)(this.getResources().getString(R.string.zwave_idle) + " " + String.valueOf(n) + " " + this.getResources().getString(R.string.zwave_inactive_hr)));
        }
        else {
            textView.setTextColor(this.getResources().getColor(R.color.white));
            textView.setText((CharSequence)this.getResources().getString(R.string.normal));
        }
    }
    /**
     * Loads the room's history for the sensor type in a task. With data, it opens RoomSensorChart
     * with the room's sensor ids, putting the records in the shared holder and not in the Intent;
     * without data it shows a notice.
     */
    public final void loadSensorHistory(final RoomData roomData, final RoomSensorHistoryTask.SensorType sensorType) {
        this.progressDialog.show();
        new RoomSensorHistoryTask(sensorType, roomData.room_id, new RoomSensorHistoryTask.HistoryCallback() {
            @Override
            public void onNoData(int res) {
                ZwaveRoomSettingsPage.this.progressDialog.dismiss();
                final DialogBuilder e = new DialogBuilder(ZwaveRoomSettingsPage.this);
                e.setMessage(R.string.no_data);
                e.setCancelable(true);
                e.hideCancelButton();
                e.setPositiveButton(R.string.ok, EmptyDialogClickListener.INSTANCE);
                e.create();
                e.show();
            }

            @Override
            public void onHistoryLoaded(HistoryRecordData data) {
                ZwaveRoomSettingsPage.this.progressDialog.dismiss();
                if (data.dataArrayList.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(ZwaveRoomSettingsPage.this, RoomSensorChart.class);
                    Bundle bundle = new Bundle();
                    ZwaveShareData.instance().setHistoryRecordData(data);
                    bundle.putInt("temp_node_id", roomData.temp_node_id);
                    bundle.putInt("humi_node_id", roomData.humi_node_id);
                    bundle.putInt("lux_node_id", roomData.lux_node_id);
                    bundle.putIntArray("room_node_id", roomData.room_node_id);
                    bundle.putInt("RoomID", roomData.room_id);
                    bundle.putString("RoomName", roomData.room_name);
                    bundle.putSerializable("CameraData", ZwaveRoomSettingsPage.this.camera);
                    intent.putExtras(bundle);
                    ZwaveRoomSettingsPage.this.startActivity(intent);
                } else {
                    DialogBuilder e2 = new DialogBuilder(ZwaveRoomSettingsPage.this);
                    e2.setMessage(R.string.no_data);
                    e2.setCancelable(true);
                    e2.hideCancelButton();
                    e2.setPositiveButton(R.string.ok, EmptyDialogClickListener.INSTANCE);
                    e2.create();
                    e2.show();
                }
            }
        }).execute(camera);
    }
    // Maps a 0-100 percentage onto the temperature range of the camera's scale.
    public final int percentToTemperature(final int n) {
        // Fahrenheit maps to 43–82 and Celsius to 6–28; any other scale value gives 0. Example: 50
        // % in Celsius gives round(0.5 × 22) + 6 = 17, and in Fahrenheit round(19.5) + 43 = 63.
        final int temperatureScaleIsCelsius = this.camera.temperature_scale_is_Celsius;
        int max = 0;
        int min;
        if (temperatureScaleIsCelsius == 0) {
            max = 82;
            min = 43;
        }
        else if (temperatureScaleIsCelsius == 1) {
            max = 28;
            min = 6;
        }
        else {
            min = 0;
        }
        return (int) (float) (Math.round(n / 100.0F * (max - min)) + min);
    }
    public boolean humiChanged;
    public List<String> camNames;
    public List<String> camIds;
    public ArrayList<ZWaveNode> deviceList;
    public DialogBuilder activeDialog;
    public int sensorCode1;
    public int luxSpinnerMode;
    /**
     * Camera index buildCamLists chose: the room's camera when found, otherwise the page camera.
     */
    public int selectedCamPos;
    public int luxIndex;
    public int lastSelectedNodeId;
    /**
     * Growing pulse, the reverse of startPulse: alpha 0 to 0.5 and scale 0.5 to 1.4, with the same
     * 900 ms repeats and the same stop chain through the scaleX listener.
     */
    public final void startPulseAnimation(ImageView iconView) {
        iconView.setVisibility(View.VISIBLE);
        this.alphaAnimator = ObjectAnimator.ofFloat(iconView, "alpha", 0.0f, 0.5f);
        LogUtils.setLinearInterpolator(this.alphaAnimator);
        this.alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.scaleYAnimator = ObjectAnimator.ofFloat(iconView, "scaleY", 0.5f, 1.4f);
        LogUtils.setLinearInterpolator(this.scaleYAnimator);
        this.scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.scaleXAnimator = ObjectAnimator.ofFloat(iconView, "scaleX", 0.5f, 1.4f);
        LogUtils.setLinearInterpolator(this.scaleXAnimator);
        this.scaleXAnimator.setDuration(900);
        this.scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.animatorSet.setDuration(900);
        this.animatorSet.play(this.alphaAnimator).with(this.scaleYAnimator);
        if (this.scaleXAnimator != null) {
            this.scaleXAnimator.removeAllListeners();
        }
        this.animatorSet.start();
        this.scaleXAnimator.start();
        this.scaleXAnimator.addListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animation) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animation) {
                ZwaveRoomSettingsPage.this.iconView.setVisibility(View.GONE);
                ZwaveRoomSettingsPage.this.scaleXAnimator.removeAllListeners();
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animation) {
                LogUtils.newBuilderFrom("setAnim = ").append(ZwaveRoomSettingsPage.this.animatorSet.isRunning()).toString();
                String msg = "is_wait_progress_btn = " + ZwaveRoomSettingsPage.this.isWaitingProgressButton;
                if (!ZwaveRoomSettingsPage.this.isWaitingProgressButton && !ZwaveRoomSettingsPage.this.dialogCancelled) {
                    ZwaveRoomSettingsPage.this.animatorSet.cancel();
                }
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animation) {
            }
        });
    }
    /**
     * Sets currentIndex to the room with this id; with no match, currentIndex keeps its value.
     */
    public final void findRoomIndexById(int roomId) {
        for (int i = 0; i < this.allRoomData.ZwaveRoomAllInfoDataArray.size(); i++) {
            if (this.allRoomData.ZwaveRoomAllInfoDataArray.get(i).room_id == roomId) {
                this.currentIndex = i;
                return;
            }
        }
    }
    /**
     * Failure dialog for a command that got no reply. It clears the wait flags; then 5 and 18 to
     * 20 show the information failure, 12 and 14 the remove failure, 13 the add failure, and 15 to
     * 17 and 21 the set failure. Other types show nothing, and nothing is shown once the page is
     * finishing.
     */
    public void showResultDialog(int result) {
        this.dialogCancelled = false;
        this.isWaitingProgressButton = false;
        this.isCommandPending = false;
        this.isBusy = false;
        this.commandPending = false;
        switch (result) {
            case 5:
                if (isFinishing()) {
                    return;
                }
                DialogBuilder build = createDialog(7);
                build.show();
                return;
            case 12:
            case 14:
                if (isFinishing()) {
                    return;
                }
                DialogBuilder build2 = createDialog(6);
                build2.show();
                return;
            case 13:
                if (isFinishing()) {
                    return;
                }
                DialogBuilder build3 = createDialog(5);
                build3.show();
                return;
            case 15:
            case 16:
            case 17:
            case 21:
                if (isFinishing()) {
                    return;
                }
                DialogBuilder build4 = createDialog(2);
                build4.show();
                return;
            case 18:
            case 19:
            case 20:
                if (isFinishing()) {
                    return;
                }
                DialogBuilder build5 = createDialog(7);
                build5.show();
                return;
            default:
                return;
        }
    }
    public final void toggleFlag() {
        // Flips isReady; the delete branch of a successful reply calls it.
        this.isReady = !this.isReady;
    }
    /**
     * Asks the view model for the current room's devices, puts them in the adapter's holder and
     * redraws; a null list shows no rows.
     */
    public void refreshNodeList() {
        this.deviceList = this.viewModel.roomToDeviceList(this.allRoomData.ZwaveRoomAllInfoDataArray.get(this.currentIndex));
        this.devicesSnapshot.ZwaveAllInfoDataArray = this.deviceList;
        if (this.devicesSnapshot.ZwaveAllInfoDataArray != null) {
            this.roomAdapter.count = this.devicesSnapshot.ZwaveAllInfoDataArray.size();
        } else {
            this.roomAdapter.count = 0;
        }
        this.roomAdapter.notifyDataSetChanged();
    }
    /**
     * Builds the camera spinner lists from the cameras of the same home plus the page's own camera
     * at the end. It then chooses selectedCamPos: the room's camera when its stored id is usable
     * and found, otherwise the page camera.
     */
    public void buildCamLists() {
        if (this.isGroupMode) {
            return;
        }
        ArrayList<CameraData> camList = this.viewModel.getCamerasByHomeId(this.camera.camId);
        camList.add(this.camera);
        this.camCount = camList.size();
        this.cameraNames = this.camNames = new ArrayList<>(); // read as cameraNames/cameraIds too
        this.cameraIds = this.camIds = new ArrayList<>();
        int latestSensorId = -1;
        String assignedCamId = this.allRoomData.ZwaveRoomAllInfoDataArray.get(this.currentIndex).cam_id;
        int index = 0;
        for (int i = 0; i < this.camCount; i++) {
            if (this.camera.camId.equals(camList.get(i).camId)) {
                // For local-only models the page camera's name is replaced in the CameraData
                // object itself.
                if (FunctionBitsUtil.isLocalOnlyModel(this.camera.model_id)) {
                    camList.get(i).name = getResources().getString(R.string.network_none);
                }
                index = i;
            }
            if (assignedCamId.equalsIgnoreCase(camList.get(i).camId)) {
                latestSensorId = i;
            }
            this.camNames.add(camList.get(i).name);
            this.camIds.add(camList.get(i).camId);
        }
        if (!assignedCamId.equals("000000000") && -1 != latestSensorId) {
            this.selectedCamPos = latestSensorId;
        } else {
            this.selectedCamPos = index;
        }
    }
    /**
     * Always returns false, so RefreshThread takes its reset path whenever isBusy and
     * commandPending are both set.
     */
    public boolean canSendRequest() {
        return false;
    }
    /**
     * Checks the edited name and saves it. A duplicate, an empty, blank or one-byte name, or one
     * of 24 bytes or more shows a warning. A group is renamed through the view model; a room gets
     * a 216 command with the name, which sendSetRoomRequest completes with the camera and the
     * sensors.
     */
    public void saveRoomName() {
        DialogBuilder warning;
        DialogBuilder.DialogClickListener yesButtonListener;
        this.roomName = this.roomNameEdit.getText();
        this.commandOffset = ByteUtils.toBytes(this.roomName).length;
        LogUtils.newBuilderFrom("get_room_name = ").append(this.roomName).append(" len = ").append(this.commandOffset).toString();
        if (this.viewModel.isRoomNameDuplicate(this.roomName, this.curRoomName)) {
            warning = new DialogBuilder(this);
            warning.setTitle(this.isGroupMode ? R.string.group_name_can_not_be_the_same : R.string.room_name_can_not_be_the_same);
            yesButtonListener = (dialogInterface, which) -> this.dirty = false;
            warning.setPositiveButton(R.string.ok, yesButtonListener);
            warning.hideCancelButton();
            warning.build();
        } else if (1 != this.commandOffset && !this.roomName.equalsIgnoreCase("") && !this.roomName.trim().equalsIgnoreCase("")) {
            if (24 > this.commandOffset) {
                if (this.isGroupMode) {
                    this.viewModel.updateGroupRoomName(this.allRoomData.ZwaveRoomAllInfoDataArray.get(this.roomIndex2).room_id, this.roomName);
                    return;
                }
                // The buffer is 8 header values, the name bytes, then 18 values that
                // sendExtendedCommand 21 fills. Example: a 3-byte name gives 29 values, with 7 at
                // index 3, the room id at 7 and the name at 8 to 10.
                int intCount = 8 + this.commandOffset;
                int commandSize = intCount + 18;
                this.commandBuffer = new int[commandSize];
                this.commandBuffer[0] = 0;
                this.commandBuffer[1] = 216;
                this.commandBuffer[2] = 0;
                this.commandBuffer[3] = this.commandOffset + 4;
                this.commandBuffer[4] = 0;
                this.commandBuffer[5] = 0;
                this.commandBuffer[6] = 0;
                this.commandBuffer[7] = this.currentRoomId;
                byte[] roomNameBytes = ByteUtils.toBytes(this.roomName);
                int j = 0;
                for (int i = 8; i < intCount; i++) {
                    this.commandBuffer[i] = roomNameBytes[j];
                    j++;
                }
                // The save button hides and the change flags clear before the request goes out.
                this.saveButton.setVisibility(View.INVISIBLE);
                this.cameraChanged = false;
                this.isRefreshing = false;
                this.humiChanged = false;
                this.isLoading2 = false;
                sendSetRoomRequest();
                return;
            }
            this.dirty = false;
            warning = createDialog(4);
        } else {
            warning = new DialogBuilder(this);
            warning.setMessage(R.string.setting_sensor_value_not_null_for_zwave_name);
            yesButtonListener = (dialogInterface, which) -> this.dirty = false;
            warning.setPositiveButton(R.string.ok, yesButtonListener);
            warning.hideCancelButton();
            warning.build();
        }
        warning.show();
    }
    public void sendSetRoomRequest() {
        // luxIndex is the camera spinner position set by its listener; the page camera's id
        // replaces the placeholder value stored at that position.
        String camId = this.camIds.get(this.luxIndex).equals("000000000") ? this.camera.camId : this.camIds.get(this.luxIndex);
        // The camera id is three groups of three digits, each sent zero-based
        int firstGroup = Integer.valueOf(camId.substring(0, 3)).intValue() - 1;
        int secondGroup = Integer.valueOf(camId.substring(3, 6)).intValue() - 1;
        int thirdGroup = Integer.valueOf(camId.substring(6, 9)).intValue() - 1;
        sendExtendedCommand(21, this.currentRoomId, firstGroup, secondGroup, thirdGroup, this.tempNodeId, this.humiNodeId, this.luxNodeId, 1); // temperature, humidity and light sensors, as the room record holds them
    }
    /**
     * First step of moving devices: a checkbox for each listed device. OK collects the checked ids
     * into selectedNodeIds and pendingRoomCount and, if there are any, opens dialog 12 to pick the
     * target room.
     */
    public final void showMoveNodeDialog() {
        View modal = LayoutInflater.from(this).inflate(R.layout.zwave_room_edit_settings_page, null);
        this.bottomLayout = (LinearLayout) modal.findViewById(R.id.scroll_layout);
        int i = 0;
        // Finds the unassigned room's position; nodeCount is then overwritten with num_nodes from
        // roomListData at that position.
        for (RoomData info : this.allRoomData.ZwaveRoomAllInfoDataArray) {
            if (info.room_id == 0) {
                this.nodeCount = info.room_node_id.length;
                break;
            }
            i++;
        }
        this.nodeCount = this.roomListData.ZwaveRoomAllInfoDataArray.get(i).num_nodes;
        this.humiCheckBoxes = new CheckBox[this.nodeCheckBoxCount];
        for (int i2 = 0; i2 < this.nodeCheckBoxCount; i2++) {
            this.humiCheckBoxes[i2] = new CheckBox(this);
            this.humiCheckBoxes[i2].setText(this.deviceNames.get(i2));
            this.humiCheckBoxes[i2].setTextColor(Color.BLACK);
            this.bottomLayout.addView(this.humiCheckBoxes[i2]);
        }
        if (this.deviceNames.size() == 0) {
            this.emptyHintView = new TextView(this);
            this.emptyHintView.setText(getResources().getString(this.isGroupMode ? R.string.zwave_room_no_zwave_device_in_the_group : R.string.zwave_room_no_zwave_device_in_the_room));
            this.emptyHintView.setTextColor(Color.BLACK);
            this.bottomLayout.addView(this.emptyHintView);
        }
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(getResources().getString(R.string.setting_the_room_for_move_node));
        dialog.setView(modal);
        dialog.setPositiveButton(R.string.ok, (dialogInterface, which) -> {
            this.pendingRoomCount = 0;
            this.lastSelectedNodeId = 0;
            this.selectedNodeIds = new ArrayList<>();
            // If the target-room list already exists, its radio buttons are rebuilt with
            // RoomRadioClickListener before the dialog is shown again.
            if (this.contentLayout != null) {
                this.contentLayout.removeAllViews();
                this.roomRadioButtons = new RadioButton[this.roomCount];
                this.humiNames = new ArrayList<>();
                this.roomIds = new ArrayList<>();
                if (this.deviceNames.size() == 0) {
                    this.emptyHintView = new TextView(this);
                    this.emptyHintView.setText(getResources().getString(this.isGroupMode ? R.string.zwave_room_no_zwave_device_in_the_group : R.string.zwave_room_no_zwave_device_in_the_room));
                    this.emptyHintView.setTextColor(getResources().getColor(R.color.white));
                    this.contentLayout.addView(this.emptyHintView);
                } else {
                    for (int m = 0; m < this.roomCount; m++) {
                        this.humiNames.add(this.roomListData.ZwaveRoomAllInfoDataArray.get(m).room_name);
                        this.roomIds.add(Integer.valueOf(this.roomListData.ZwaveRoomAllInfoDataArray.get(m).room_id));
                        this.roomRadioButtons[m] = new RadioButton(this);
                        this.roomRadioButtons[m].setText(this.humiNames.get(m));
                        this.roomRadioButtons[m].setTextColor(getResources().getColor(R.color.white));
                        this.contentLayout.addView(this.roomRadioButtons[m]);
                        this.roomRadioButtons[m].setOnClickListener(new RoomRadioClickListener(this));
                    }
                }
            }

            // Box k maps to luxNodeIdList at k, the deviceIds list built by updateRoomDevices.
            for (int k = 0; k < this.nodeCheckBoxCount; k++) {
                if (this.humiCheckBoxes[k].isChecked()) {
                    this.pendingRoomCount++;
                    this.lastSelectedNodeId = this.luxNodeIdList.get(k).intValue();
                    this.selectedNodeIds.add(Integer.valueOf(this.lastSelectedNodeId));
                }
            }
            if (this.pendingRoomCount > 0) {
                this.confirmDialog = createDialog(12);
                this.confirmDialog.show();
            }
        });
        dialog.build();
        this.activeDialog = dialog;
        this.activeDialog.show();
    }
    /**
     * Asks the hub to start again 500 ms later.
     */
    public final void refreshAfterDelay() {
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                ZwaveRoomSettingsPage.this.connectionManager.start2();
            }
        };
        handler.postDelayed(r, 500L);
    }
    /**
     * Handles the return from the event list (request 1). Result −2 also deletes the node named by
     * RemoveNodeID. Then the devices and, for rooms, the room list are reloaded from the view
     * model and the room is rebuilt. Other codes only clear the change flags.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.cameraChanged = false;
        this.isRefreshing = false;
        this.humiChanged = false;
        this.isLoading2 = false;
        if (requestCode == 1 && (resultCode == -1 || resultCode == -2 || resultCode == -3)) {
            this.camera = this.viewModel.getSelectedCamera();
            if (resultCode == -2) {
                int removeId = data.getExtras().getInt("RemoveNodeID");
                this.viewModel.deleteDevice(removeId);
                if (this.camDataHolder.device_txt != null) {
                    this.camDataHolder.device_txt.setText(LogUtils.newBuilderFrom("").append(this.viewModel.getDeviceList().size()).toString());
                }
            }
            if (this.isGroupMode) {
                if (this.isWaitingProgressButton) {
                    this.isWaitingProgressButton = false;
                }
                this.viewModel.clearSelectedDevice();
                this.allDevices.ZwaveAllInfoDataArray = this.viewModel.getDeviceList();
                refreshAfterDelay();
                updateRoomDevices(this.allDevices);
                this.roomAdapter.notifyDataSetChanged();
                return;
            }
            int currentRoomId = this.viewModel.getSelectedRoomId();
            this.viewModel.clearSelectedDevice();
            this.allDevices.ZwaveAllInfoDataArray = this.viewModel.getDeviceList();
            this.roomListData = this.viewModel.getAllRoomInfo();
            int roomCount = this.roomListData.ZwaveRoomAllInfoDataArray.size();
            for (int i = 0; i < roomCount; i++) {
                // The first room named "unassigned" gets the localized text.
                if (this.roomListData.ZwaveRoomAllInfoDataArray.get(i).room_name != null && this.roomListData.ZwaveRoomAllInfoDataArray.get(i).room_name.equalsIgnoreCase("unassigned")) {
                    this.roomListData.ZwaveRoomAllInfoDataArray.get(i).room_name = getResources().getString(R.string.unassigned);
                    break;
                }
            }
            this.roomCount = this.roomListData.ZwaveRoomAllInfoDataArray.size();
            // If the first room is the unassigned one it moves to the end; allRoomData holds it
            // meanwhile and then points back to the list.
            this.allRoomData = this.roomListData.ZwaveRoomAllInfoDataArray.get(0);
            if (this.roomListData.ZwaveRoomAllInfoDataArray.get(0).room_name.equalsIgnoreCase(getResources().getString(R.string.unassigned))) {
                this.roomListData.ZwaveRoomAllInfoDataArray.remove(0);
                this.roomListData.ZwaveRoomAllInfoDataArray.add(this.allRoomData);
            }
            this.allRoomData = this.roomListData;
            findRoomIndexById(currentRoomId);
            if (this.isWaitingProgressButton) {
                this.isWaitingProgressButton = false;
            }
            refreshAfterDelay();
            updateRoomDevices(this.allDevices);
            this.roomAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Returns the camera to the caller. Without unsaved edits (save button hidden) it saves the
     * rooms and closes; otherwise it asks whether to save, and Yes runs saveRoomName.
     */
    @Override
    public void onBackPressed() {
        this.extras = new Bundle();
        Intent result = LogUtils.putSerializableIntent(this.extras, "CameraData", this.camera);
        result.putExtras(this.extras);
        setResult(Activity.RESULT_OK, result);
        StringBuilder append = new StringBuilder().append(" BackPressed, old_zData_get.ZwaveAllInfoDataArray.size() = ");
        LogUtils.appendListSize(this.allDevices.ZwaveAllInfoDataArray, append);
        this.camDataHolder.deviceData = this.allDevices;
        if (this.saveButton == null || this.saveButton.getVisibility() != View.VISIBLE) {
            if (!this.isGroupMode) {
                this.viewModel.saveRooms(this.roomListData.ZwaveRoomAllInfoDataArray);
            }
            this.viewModel.clearSelections();
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        DialogBuilder prompt = new DialogBuilder(this);
        prompt.setTitle(R.string.do_you_want_save);
        prompt.setPositiveButton(R.string.yes, (dialogInterface, which) -> {
            this.dirty = true;
            saveRoomName();
        });
        prompt.setNegativeButton(R.string.no, (dialogInterface, which) -> {
            this.viewModel.clearSelections();
            finish();
        });
        LogUtils.setDialogCancelable(prompt, false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int i = this.roomAdapter.count;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    /**
     * Waits up to 20 seconds for a command's reply by watching shared flags. On timeout it sends
     * message 1 to uiHandler; if a device report set isBusy and commandPending, it sends message
     * 0. Either way it then sets isCommandPending and stops, and it stops without sending when
     * another path sets the flag first.
     */
    public class RefreshThread extends Thread {
        @Override
        public void run() {
            Long last = System.currentTimeMillis();
            ZwaveRoomSettingsPage.this.isCommandPending = false;
            while (!ZwaveRoomSettingsPage.this.isCommandPending) {
                try {
                    // sleep(0) adds no real pause, so the flags are checked on each pass with no
                    // delay between passes.
                    sleep(0L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (last != null && 20000 < System.currentTimeMillis() - last.longValue()) {
                    try {
                        ZwaveRoomSettingsPage.this.uiHandler.sendEmptyMessage(1);
                        ZwaveRoomSettingsPage.this.isCommandPending = true;
                        try {
                            ZwaveRoomSettingsPage.this.pendingHumiStatus = null;
                            ZwaveRoomSettingsPage zwaveRoomSettingsPage = ZwaveRoomSettingsPage.this;
                            ZwaveRoomSettingsPage zwaveRoomSettingsPage2 = ZwaveRoomSettingsPage.this;
                            ZwaveRoomSettingsPage.this.currentCmdIndex = 0;
                            zwaveRoomSettingsPage2.luxSpinnerMode = 0;
                            zwaveRoomSettingsPage.commandIndex = 0;
                        } catch (Exception e3) {
                        }
                        // Clearing last stops the timeout branch from running again before the
                        // loop ends.
                        last = null;
                    } catch (Exception e2) {
                    }
                }
                if (ZwaveRoomSettingsPage.this.isBusy && ZwaveRoomSettingsPage.this.commandPending) {
                    try {
                        if (ZwaveRoomSettingsPage.this.canSendRequest()) {
                            ZwaveRoomSettingsPage.this.isBusy = false;
                        } else {
                            ZwaveRoomSettingsPage.this.pendingHumiStatus = null;
                            ZwaveRoomSettingsPage zwaveRoomSettingsPage3 = ZwaveRoomSettingsPage.this;
                            ZwaveRoomSettingsPage zwaveRoomSettingsPage4 = ZwaveRoomSettingsPage.this;
                            ZwaveRoomSettingsPage.this.currentCmdIndex = 0;
                            zwaveRoomSettingsPage4.luxSpinnerMode = 0;
                            zwaveRoomSettingsPage3.commandIndex = 0;
                            ZwaveRoomSettingsPage.this.uiHandler.sendEmptyMessage(0);
                            ZwaveRoomSettingsPage.this.isCommandPending = true;
                        }
                    } catch (Exception e4) {
                    }
                }
            }
        }
    }
    public int[] currentValues;
    /**
     * Checks the entered account with a get-all-supported-types request. On success it saves the
     * credentials in the camera and starts loading with command 5; otherwise it shows an error.
     */
    public class GetSupportedTypesTask extends AsyncTask<String, Void, byte[]> {

        public boolean cancelled = false;

        public GetSupportedTypesTask()
        {
        }

        @Override
        public byte[] doInBackground(String[] strings)
        {
            Byte ZERO_BYTE = (byte)0;
            String owner_account = strings[0];

            DatagramSocket aSocket = null;
            byte result[] = null;

            try
            {
                aSocket = new DatagramSocket();
                DatagramPacket request = null;

                // Waits 10 seconds for the reply.
                aSocket.setSoTimeout( 10 * 1000 );
                CommandWriter.payload = new ArrayList();
                CommandWriter.payload.add((byte)0xAB);  //magic id
                CommandWriter.payload.add((byte)0xCD);

                CommandWriter.payload.add(ZERO_BYTE); //add Length placeholer
                CommandWriter.payload.add(ZERO_BYTE);

                CommandWriter.payload.add((byte)0x1);  //message format version
                CommandWriter.payload.add((byte)0x58);    //message type 0x58 (get all supported types)

                //option: type 1, length 1, value 1
                CommandWriter.payload.add((byte)0x1);
                CommandWriter.payload.add((byte)0x1);
                CommandWriter.payload.add((byte)0x1);

                // Fields 2, 14 and 15 carry the owner camera id, the account and the password.
                CommandWriter.writeStringCommand(2, owner_account);
                CommandWriter.writeStringCommand(14, ZwaveRoomSettingsPage.this.credentials[0]);
                CommandWriter.writeStringCommand(15, ZwaveRoomSettingsPage.this.credentials[1]);

                CommandWriter.payload.add((byte)0xFE);  //tail id

                int i = CommandWriter.payload.size();
                // Only the low length byte (index 3) is written, so the whole request must stay
                // under 260 bytes.
                CommandWriter.payload.set(3, (byte)(i - 4));	//length of packet excluding magic id and length field

                byte[] m = CommandWriter.toByteArray();

                InetAddress aHost;
                try
                {
                    aHost = InetAddress.getByName("127.0.0.1");
                    request = new DatagramPacket(m, i, aHost, 6037);
                    aSocket.send(request);

                    // A reply is read into 1514 bytes; a timeout or error leaves result null.
                    byte[] buffer = new byte[1514];
                    DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                    aSocket.receive(reply);
                    result = buffer;

                    aSocket.close();
                } catch (UnknownHostException e){
                    String msg = "UnknownHostException, uhe = " + e.toString();
                } catch (InterruptedIOException e) {
                    //timeout, do nothing here
                } catch (IOException e){
                    String msg = "IOException, ie = " + e.toString();
                }
            }catch (SocketException e){
                String msg = "SocketException = " + e.toString();
            }finally {
                if(aSocket != null) {
                    aSocket.close();
                }
            }

            return result;
        }

        @Override
        public void onPostExecute(final byte[] result){
            if(cancelled == false){
                DialogBuilder dialog;

                if(result == null){
                    DialogBuilder dialog2 = new DialogBuilder(ZwaveRoomSettingsPage.this);
                    DialogBuilder.DialogClickListener clickOkListener = (dialogInterface, which) -> {
                        ZwaveRoomSettingsPage.this.viewModel.clearSelections();
                        ZwaveRoomSettingsPage.this.finish();
                    };
                    dialog = dialog2;
                    dialog2.setMessage(R.string.get_settings_failed);
                    if(dialog2.builder != null) {
                        dialog2.builder.setCancelable(false);
                    }
                    dialog2.setPositiveButton(R.string.ok, clickOkListener);
                }
                else {
                    int errId;

                    // 0 on success, otherwise the reported failure reason or a negative parse error
                    int failedReason;

                    // Checks the reply: magic at 0–1, version 1 at index 4, type 89 at index 5,
                    // and the length at 2–3. Each failure gives its own negative reason.
                    if(result[0] == (byte)0xAB && result[1] == (byte)0xCD){
                        int formatVersion = result[4];
                        if(1 == formatVersion){
                            int messageType = ByteUtils.toUnsignedInt(result[5]);
                            if(89 == messageType){
                                int messageLen = (ByteUtils.toUnsignedInt(result[2]) << 8) + ByteUtils.toUnsignedInt(result[3]);

                                int responseCode = 1;
                                failedReason = 1;
                                int modelId = 0;

                                // options are encoded as type, length, value
                                for(int i = 6 ; i < messageLen ; ){
                                    // Example: the bytes 9, 1, 0 set responseCode to 0 and advance
                                    // by 3.
                                    byte t = result[i];
                                    int valueLen = (result[i + 1] & 0xff);
                                    if(1 == t){
                                        // room support info, nothing to read
                                    }
                                    else if(9 == t){
                                        responseCode = result[i + 2];
                                    }
                                    else if(10 == t){
                                        failedReason = result[i + 2];
                                    }
                                    else if(40 == t){
                                        modelId = result[i + 2];
                                    }
                                    i += (valueLen + 2);
                                }
                                // A response code of 0 means success and clears failedReason.
                                if(0 == responseCode){
                                    String msg = String.format("Play success! modelID = %d", modelId);
                                    failedReason = 0;
                                }else{
                                    String msg = String.format("admin responseCode = %d, failedReason = %d", responseCode, failedReason);
                                }
                            }else{
                                String msg = String.format("message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)", result[5], 89);
                                failedReason = -3;
                            }
                        }else{
                            String msg = String.format("message format version %d incorrect", result[4]);
                            failedReason = -2;
                        }
                    }else{
                        String msg = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", result[0], result[1]);
                        failedReason = -1;
                    }

                    if(failedReason == 0){
                        ZwaveRoomSettingsPage.this.camera.save_account = ZwaveRoomSettingsPage.this.credentials[0];
                        ZwaveRoomSettingsPage.this.camera.save_password = ZwaveRoomSettingsPage.this.credentials[1];
                        ZwaveRoomSettingsPage.this.sendExtendedCommand(5, 0, 0, 0, 0, 0, 0, 0, 0);
                        return;
                    }else{
                        // Reasons 4, 5 and 26 have their own message; any other reason uses the
                        // general one.
                        switch(failedReason){
                            case 4:
                                errId = R.string.settings_updated_failed;
                                break;
                            case 5:
                                errId = R.string.get_settings_failed;
                                break;
                            case 26:
                                errId = R.string.usernameerror;
                                break;
                            default:
                                errId = R.string.getsettings_get_Other_settings_failed;
                                break;
                        }

                        String msg = "Faield reason = " + failedReason + ". errId = " + errId;
                    }

                    DialogBuilder dialog2;
                    // Reason 26 reopens the credential dialog; every other failure closes the page
                    // after OK.
                    if(failedReason == 26) {
                        DialogBuilder.DialogClickListener clickOkListener2 = (dialogInterface, which) -> {
                            DialogBuilder roomItem = ZwaveRoomSettingsPage.createDialogFor(ZwaveRoomSettingsPage.this, 3);
                            roomItem.show();
                        };

                        dialog2 = new DialogBuilder(ZwaveRoomSettingsPage.this);
                        dialog2.setMessage(errId);
                        if(dialog2.builder != null) {
                            dialog2.builder.setCancelable(false);
                        }
                        dialog2.setPositiveButton(R.string.ok, clickOkListener2);
                    } else {
                        DialogBuilder.DialogClickListener clickOkListener2 = (dialogInterface, which) -> {
                            ZwaveRoomSettingsPage.this.viewModel.clearSelections();
                            ZwaveRoomSettingsPage.this.finish();
                        };

                        dialog2 = new DialogBuilder(ZwaveRoomSettingsPage.this);
                        dialog2.setMessage(errId);
                        if(dialog2.builder != null) {
                            dialog2.builder.setCancelable(false);
                        }
                        dialog2.setPositiveButton(R.string.ok, clickOkListener2);
                    }

                    dialog = dialog2;

                }

                dialog.hideCancelButton();
                dialog.setTitle(R.string.error);
                dialog.create();

                try{
                    dialog.show();
                }catch (Exception e) {
                }

            }
        }

        /**
         * Shows the progress before the request; failures to show it are ignored.
         */
        @Override
        public void onPreExecute () {
            try {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } catch(NullPointerException npe) {
                npe.toString();
            } catch(IllegalArgumentException iae) {
                iae.toString();
            } catch(WindowManager.BadTokenException bte) {
                bte.toString();
            }
        }

    }
    /**
     * A switch command of the room list (multi-switch and multi-level dialogs): sends the switch
     * header as entry 248 and the command as the 249 list, then handles the reply as
     * CameraSnapshotTask does. Made with an argument (prepareCommand), it sends the command
     * prepareCommand put in commandState and commandBuffer.
     */
    public class SendCommandTask extends CameraSnapshotTask {
        /**
         * True for the no-argument form used by the channel handler. The form with an argument
         * sends what prepareCommand left in commandState and commandBuffer.
         */
        public final boolean switchCommand;

        public SendCommandTask() {
            this.switchCommand = true;
        }

        public SendCommandTask(Object unused) {
            this.switchCommand = false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (switchCommand && commandHeader != null && commandParams != null) {
                commandState = commandHeader;
                commandBuffer = commandParams;
            }
        }
    }

    /**
     * Sends the page's command to the gateway (UDP port 6037 on this machine): entry 248 is
     * commandState, the 249 list commandBuffer, with the session id and the saved account. The
     * reply is handled by commandType in onPostExecute. No reply in 43 s is a failure (null).
     */
    public class CameraSnapshotTask extends AsyncTask<String, Void, byte[]> {
        public ZwaveRoomSettingsPage page = ZwaveRoomSettingsPage.this;

        public CameraSnapshotTask() {
        }

        public CameraSnapshotTask(Object unused) {
        }

        /**
         * Null header, payload or session are replaced with five zeros, an empty array or {0}. It
         * then waits up to 43 seconds for one reply, read into a 1 MiB buffer.
         */
        @Override
        public byte[] doInBackground(String... strings) {
            String ownerAccount = strings[0];
            ZwaveRoomSettingsPage.this.isLoading = true;
            int[] header = commandState == null ? new int[]{0, 0, 0, 0, 0} : commandState;
            int[] body = commandBuffer == null ? new int[0] : commandBuffer;
            int[] session = currentValues == null || currentValues.length == 0 ? new int[]{0} : currentValues;
            DatagramSocket aSocket = null;
            try {
                aSocket = new DatagramSocket();
                aSocket.setSoTimeout(43 * 1000);
                byte[] m;
                int i;
                // CommandWriter's payload is static, so building it under the class lock keeps
                // parallel tasks from mixing their bytes.
                synchronized (CommandWriter.class) {
                    CommandWriter.payload = new ArrayList();
                    CommandWriter.payload.add((byte) 0xAB);
                    CommandWriter.payload.add((byte) 0xCD);
                    CommandWriter.payload.add((byte) 0);
                    CommandWriter.payload.add((byte) 0);
                    CommandWriter.payload.add((byte) 0x2);
                    CommandWriter.writeShortCommand(253);
                    CommandWriter.writeIntArrayCommand(1, session, 1);
                    CommandWriter.writeWideStringCommand(2, ownerAccount);
                    CommandWriter.writeWideStringCommand(14, credentials[0]);
                    CommandWriter.writeWideStringCommand(15, credentials[1]);
                    CommandWriter.writeIntArrayCommand(248, header, header.length);
                    CommandWriter.writeIntArrayCommand(249, body, body.length);
                    CommandWriter.payload.add((byte) 0xFE);
                    i = CommandWriter.payload.size();
                    // The length leaves out the first four bytes and is big-endian; a 300-byte
                    // packet stores 296 as 0x01, 0x28.
                    CommandWriter.payload.set(2, (byte) ((i - 4) >> 8));
                    CommandWriter.payload.set(3, (byte) ((i - 4) & 0xff));
                    m = CommandWriter.toByteArray();
                }
                aSocket.send(new DatagramPacket(m, i, InetAddress.getLocalHost(), 6037));
                byte[] buffer = new byte[1024 * 1024];
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                aSocket.receive(reply);
                return buffer;
            } catch (IOException e) {
                return null;
            } finally {
                if (aSocket != null) {
                    aSocket.close();
                }
            }
        }

        @Override
        public void onPostExecute(byte[] result) {
            // On failure the result dialog shows if progress was up. For every type but 6 the
            // saved onOffStatus is also written back, the row is redrawn, the refresh thread is
            // stopped and the dialog is shown.
            if (result == null) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        showResultDialog(commandType);
                    }
                } catch (NullPointerException e) {
                    e.toString();
                } catch (IllegalArgumentException e) {
                    e.toString();
                } catch (WindowManager.BadTokenException e) {
                    e.toString();
                }

                if (6 != commandType) {
                    ArrayList<ZWaveNode.CmdStatus> statusList = selectedNode != null ? selectedNode.cmd_Status_list : null;
                    if (statusList != null) {
                        statusList.get(currentCmdIndex).cmd_on_off_status = onOffStatus;
                        uiHandler.sendEmptyMessage(1);
                    }

                    pendingHumiStatus = null;
                    isCommandPending = true;
                    showResultDialog(commandType);
                }
            } else {
                // Header: two magic bytes skipped, a two-byte length, then a frame-type byte where
                // 1 means FrameType.ONE.
                ByteBuffer wrapped = ByteBuffer.wrap(result); // big-endian by default

                wrapped.getShort();
                int length = wrapped.getShort() & 0xffff;
                ResponseField.FrameType type = wrapped.get() == 1 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;

                byte[] bytes = new byte[ViewHelper.limitBufferRemaining(wrapped, length, 4)];
                wrapped.get(bytes, 0, bytes.length);

                // parse the response fields
                Iterator i = ViewHelper.iterateBytes(bytes, type);

                // Field 2 carries the 9-byte camera id, 9 the result, 10 the failure reason, and
                // 204 marks a fail code.
                String responseCameraId = "";
                byte n_result = 0;
                byte reason_otc = 0;
                boolean fail_code_acms_bol = false;

                while (i.hasNext()) {
                    ResponseField rf = (ResponseField) i.next();

                    ByteBuffer data = ByteBuffer.wrap(rf.data);
                    switch (rf.type) {
                        case 1:
                            if (data.hasRemaining()) {
                                data.get();
                            }
                            break;
                        case 2:
                            if (data.hasRemaining()) {
                                byte[] tmpw2 = new byte[9];
                                data.get(tmpw2, 0, tmpw2.length);
                                try {
                                    responseCameraId = (new String(tmpw2, "UTF-8")).intern();
                                } catch (UnsupportedEncodingException e2) {
                                    e2.printStackTrace();
                                }
                            }
                            break;
                        case 9:
                            if (data.hasRemaining()) {
                                n_result = data.get();
                            }
                            break;
                        case 10:
                            if (data.hasRemaining()) {
                                reason_otc = data.get();
                            }
                            break;
                        case 204:
                            if (data.hasRemaining()) {
                                ViewHelper.appendRemainingBytes(data, ViewHelper.newBuilder("CameraFailReasonParseData: fail code = "));
                                fail_code_acms_bol = true;
                            }
                            break;
                        case 221:
                            if (rf.length >= 4) {
                                CameraInfoManager.getInstance().handleData(rf.data);
                            }
                            // also reported as an unknown type
                        default:
                            ViewHelper.newBuilder("unknow type:").append(rf.type).toString();
                            break;
                    }
                }

                ViewHelper.appendParts(ViewHelper.joinParts("cameraId:", responseCameraId, " ,responseCode:", n_result, " ,failReason:"), reason_otc, " ,hasFailCode:", fail_code_acms_bol);
                // Result 0 is success. Pending handler callbacks are removed first, so an older
                // delayed follow-up does not run.
                if (n_result == 0) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    switch (commandType) {
                        case 0: // a row's switch, door lock or curtain, off and on (DeviceUtils.buildCommand)
                        case 0xFF:
                        case 4:
                        case 11:
                        case 12:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 43:
                        case 225:
                        case 994:
                        case 995:
                        case 996:
                        case 999:
                            // Delete handling applies only when delete mode is on and the command
                            // is 12. Every other command in this group applies lastRequest (a
                            // thermostat's set point, 995 and 996, is kept as the node's) to the
                            // stored device, whose state the rows are then drawn from again.
                            if (isDeleteMode && commandType == 12) {
                                toggleFlag();
                                int[] devicesArray = new int[]{selectedNodeId};

                                if (isGroupMode) {
                                    viewModel.removeDevicesFromGroup(allRoomData.ZwaveRoomAllInfoDataArray.get(roomIndex2).room_id, devicesArray);
                                } else {
                                    viewModel.deleteDevice(devicesArray[0]);
                                }
                                uiHandler.sendEmptyMessage(2);
                                isCommandPending = true;
                                dialogCancelled = false;
                                uiHandler.sendEmptyMessage(3);
                                try {
                                    if ((progressDialog != null) && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                } catch (NullPointerException e) {
                                    e.toString();
                                } catch (IllegalArgumentException e) {
                                    e.toString();
                                } catch (WindowManager.BadTokenException e) {
                                    e.toString();
                                }
                            } else {
                                if (commandType == 995 || commandType == 996) {
                                    selectedNode.themostatSetpointTempValue = luxFlag;
                                    viewModel.updateThermostatSetpoint(selectedNode);
                                } else {
                                    viewModel.applyCommandStatus(lastRequest);
                                }
                                if (dialogCancelled) {
                                    uiHandler.sendEmptyMessage(2);
                                    isCommandPending = true;
                                    dialogCancelled = false;
                                }
                                uiHandler.sendEmptyMessage(3);
                            }
                            break;

                        // First device part. Two parsers read the same reply, so devicesSnapshot
                        // and allDevices hold separate lists; then 51 asks for the second part.
                        case 5:
                            devicesSnapshot = new ZwaveMessageParser();
                            devicesSnapshot.Parse(result);
                            allDevices = new ZwaveMessageParser();
                            allDevices.Parse(result);
                            camDataHolder.deviceData = allDevices;
                            StringBuilder builder = ViewHelper.newBuilder("onPostExecute: devices size = ");
                            ViewHelper.appendSize(allDevices.ZwaveAllInfoDataArray, builder);

                            sendExtendedCommand(51, 0, 0, 0, 0, 0, 0, 0, 0);
                            break;

                        case 6:
                            parseMessage(result);
                            try {
                                if ((progressDialog != null) && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } catch (NullPointerException e) {
                                e.toString();
                            } catch (IllegalArgumentException e) {
                                e.toString();
                            } catch (WindowManager.BadTokenException e) {
                                e.toString();
                            }
                            if (!canSendRequest() && isWaitingProgressButton) {
                                uiHandler.sendEmptyMessage(1);
                            }
                            break;

                        // The second part is appended to both lists; an empty part adds nothing.
                        // Room mode then lists the thermostat nodes and, if the camera supports
                        // it, asks their setpoints one at a time before updateRoomDevices;
                        // otherwise the room is built at once.
                        case 51:
                            ZwaveMessageParser secondPart = new ZwaveMessageParser();
                            secondPart.Parse(result);
                            StringBuilder secondBuilder = ViewHelper.newBuilder("onPostExecute: devices second size = ");
                            ViewHelper.appendSize(secondPart.ZwaveAllInfoDataArray, secondBuilder);
                            if (secondPart.ZwaveAllInfoDataArray.size() > 0) {
                                devicesSnapshot.ZwaveAllInfoDataArray.addAll(secondPart.ZwaveAllInfoDataArray);
                                devicesSnapshot.node_count = devicesSnapshot.ZwaveAllInfoDataArray.size();
                                allDevices.ZwaveAllInfoDataArray.addAll(secondPart.ZwaveAllInfoDataArray);
                                allDevices.node_count = allDevices.ZwaveAllInfoDataArray.size();
                            }
                            refreshNodeList();
                            camDataHolder.updateNumberForDeviceRoomScene(1, devicesSnapshot.ZwaveAllInfoDataArray.size());
                            if (!isGroupMode) {
                                viewModel.clearSelectedDevice();
                                // collect the nodes that support a thermostat setpoint
                                ArrayList<Integer> nodeIds = new ArrayList<>();
                                for (ZWaveNode node : allDevices.ZwaveAllInfoDataArray) {
                                    for (ZWaveNode.CmdStatus status : node.cmd_Status_list) {
                                        if (status.support_setpoint_thermostat == 1) {
                                            nodeIds.add(Integer.valueOf(node.node_id));
                                            break;
                                        }
                                    }
                                }
                                pendingNodeIds = nodeIds;
                            }
                            if (FunctionBitsUtil.isSupported(camera.function_bits)
                                    && ZwaveRoomSettingsPage.getDeviceIds(ZwaveRoomSettingsPage.this).size() != 0) {
                                viewModel.getSetpointStatus(((Integer) ZwaveRoomSettingsPage.getDeviceIds(ZwaveRoomSettingsPage.this).get(0)).intValue());
                            } else {
                                updateRoomDevices(allDevices);
                            }
                            break;

                        // For add, 14 and 17 replies the progress stays up and a
                        // TaskProgressRunnable is posted 500 ms later on a new handler, which the
                        // failure dialogs' OK can cancel.
                        case 13:
                        case 14:
                        case 17:
                            try {
                                if ((progressDialog != null) && !progressDialog.isShowing()) {
                                    progressDialog.show();
                                }
                            } catch (NullPointerException e) {
                                e.toString();
                            } catch (IllegalArgumentException e) {
                                e.toString();
                            } catch (WindowManager.BadTokenException e) {
                                e.toString();
                            }

                            handler = new Handler();
                            handler.postDelayed(new TaskProgressRunnable(this), 500L);
                            break;

                        // The device add and remove replies post a TaskStatusRunnable after 100
                        // ms.
                        case 15:
                        case 16:
                            handler = new Handler();
                            handler.postDelayed(new TaskStatusRunnable(this), 100L);
                            break;

                        // Replies to 18 and 21, including the room save, post a
                        // TaskRefreshRunnable after 100 ms.
                        case 18:
                        case 21:
                            handler = new Handler();
                            handler.postDelayed(new TaskRefreshRunnable(this), 100L);
                            break;

                        // Room-list reply: the rooms replace roomListData and the unassigned name
                        // is localized. The current room is found again and rebuilt, and the rooms
                        // are saved. With closeAfterRefresh set, the page then returns the camera
                        // and closes.
                        case 19:
                            roomListData = new RoomData();
                            ZwaveMessageParser roomParser = new ZwaveMessageParser();
                            roomParser.Parse(result);
                            roomListData.ZwaveRoomAllInfoDataArray = roomParser.ZwaveRoomAllInfoDataArray;
                            int len1 = roomListData.ZwaveRoomAllInfoDataArray.size();
                            for (int index = 0; index < len1; ++index) {
                                if ((roomListData.ZwaveRoomAllInfoDataArray.get(index).room_name != null) && roomListData.ZwaveRoomAllInfoDataArray.get(index).room_name.equalsIgnoreCase("unassigned")) {
                                    roomListData.ZwaveRoomAllInfoDataArray.get(index).room_name = getResources().getString(com.prolink2u.mLiveView.R.string.unassigned);
                                    break;
                                }
                            }
                            roomCount = roomListData.ZwaveRoomAllInfoDataArray.size();

                            // move the first room to the end of the list
                            allRoomData = roomListData.ZwaveRoomAllInfoDataArray.get(0);
                            roomListData.ZwaveRoomAllInfoDataArray.remove(0);
                            roomListData.ZwaveRoomAllInfoDataArray.add(allRoomData);
                            allRoomData = roomListData;
                            int selectedId = viewModel.getSelectedRoomId();

                            findRoomIndexById(selectedId);

                            cameraChanged = false;
                            isRefreshing = false;
                            isLoading2 = false;
                            humiChanged = false;
                            updateRoomDevices(allDevices);
                            viewModel.saveRooms(roomListData.ZwaveRoomAllInfoDataArray);
                            viewModel.selectRoom(selectedId);
                            camDataHolder.updateNumberForDeviceRoomScene(2, roomCount);
                            try {
                                if ((progressDialog != null) && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } catch (NullPointerException e) {
                                e.toString();
                            } catch (IllegalArgumentException e) {
                                e.toString();
                            } catch (WindowManager.BadTokenException e) {
                                e.toString();
                            }

                            if (closeAfterRefresh) {
                                extras = new Bundle();
                                viewModel.saveRooms(roomListData.ZwaveRoomAllInfoDataArray);

                                Intent intent = ViewHelper.putSerializableIntent(extras, "CameraData", camera);
                                intent.putExtras(extras);
                                setResult(RESULT_OK, intent);
                                pendingResult = 0;
                                viewModel.saveDevices(allDevices.ZwaveAllInfoDataArray);
                                viewModel.clearSelections();

                                finish();
                            }
                            break;

                        default:
                            break;
                    }
                } else {
                    try {
                        if ((progressDialog != null) && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (NullPointerException e) {
                        e.toString();
                    } catch (IllegalArgumentException e) {
                        e.toString();
                    } catch (WindowManager.BadTokenException e) {
                        e.toString();
                    }
                    try {
                        if (fail_code_acms_bol) {
                            String title = getResources().getText(com.prolink2u.mLiveView.R.string.warning).toString();
                            String msg = DeviceUtils.getErrorMessage(getResources(), reason_otc);
                            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(ZwaveRoomSettingsPage.this, title, msg);
                            alertDialogBuilder.listener = which -> {};
                            alertDialogBuilder.show();
                        } else {
                            showResultDialog2(reason_otc);
                        }
                        isWaitingProgressButton = false;
                        isCommandPending = false;
                        isBusy = false;
                        commandPending = false;
                        pendingValue = 0;
                    } catch (IllegalStateException | NullPointerException e) {
                    }
                }
                if (6 == commandType) {
                    canSendRequest();
                }
            }
        }
    }
    public int cameraCountA;
    public int setpoint;
    public int pendingFlag;
    public int pendingValue;
    /**
     * Row command waiting for its reply; on success the view model applies it to the stored
     * device.
     */
    public PendingCommand lastRequest;
    public int[] savedValues;
    /**
     * When set, the room-list reply (19) saves rooms and devices and closes the page.
     */
    public boolean closeAfterRefresh;
    public ZWaveNode humiDevice;
    /**
     * Together with commandType 12, it turns a successful reply into deleting selectedNodeId from
     * the group or the camera.
     */
    public boolean isDeleteMode;
    public ArrayList<Integer> thermostatNodeIds;
	/**
	 * Number of the force-remove confirmation dialog.
	 */
	private static final int DIALOG_DELETE_DEVICE       = 9;
	public int[] channelStates;
	public ZwaveShareData camManage;
	public Handler channelHandler;
	public int currentIndex2;
	/**
	 * List adapter whose count is set from outside, by refreshNodeList and updateRoomDevices. Rows
	 * read devicesSnapshot by position, so count must match that list's size.
	 */
	public class NodeListAdapter extends BaseAdapter {
		public int count = 0;

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Items are plain positions; rows read their device from devicesSnapshot.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view;
			// A recycled row keeps its ViewHolder in the tag, so the views are looked up only when
			// a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(ZwaveRoomSettingsPage.this).inflate(R.layout.zwave_new_info_item_ui, null);
				ViewGroup relayout = (ViewGroup) view.findViewById(R.id.relayout);
				camManage.setFont(relayout, FontLoader.loadTypeface(getAssets()));
				holder.infoButton = (Button) view.findViewById(R.id.zwave_info_icon);
				holder.removeButton = (Button) view.findViewById(R.id.zwave_remove_device_bt);
				holder.inactiveText = (TextView) view.findViewById(R.id.zwave_inactive);
				holder.nameText = (TextView) view.findViewById(R.id.zwave_name);
				holder.roomNameText = (TextView) view.findViewById(R.id.zwave_room_name);
				holder.tempValueText = (TextView) view.findViewById(R.id.thermostat_temp_value);
				holder.progressImage = (ImageView) view.findViewById(R.id.zwave_button_progress);
				holder.colorImage = (ImageView) view.findViewById(R.id.zwave_color_image);
				holder.iconMask = (ImageView) view.findViewById(R.id.zwave_icon_mask);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				view = convertView;
			}
			TextView roomNameView;
			StringBuilder builder;
			int roomNameType;
			if (isGroupMode) {
				roomNameView = holder.roomNameText;
				builder = new StringBuilder();
				roomNameType = R.string.group;
			}
			else {
				roomNameView = holder.roomNameText;
				builder = new StringBuilder();
				roomNameType = R.string.room;
			}
			// Every row shows the room or group name from roomName.
			ViewHelper.appendAndSetText(builder
								.append(getResources().getString(roomNameType))
								.append(" : "), roomName, roomNameView);
			holder.nameText.setText(devicesSnapshot.ZwaveAllInfoDataArray.get(position).node_name);
			updateInactiveText(devicesSnapshot.ZwaveAllInfoDataArray.get(position), holder.inactiveText);
			updateButtonVisibility(devicesSnapshot.ZwaveAllInfoDataArray.get(position), holder.removeButton);
			holder.infoButton.setText("");
			holder.colorImage.setVisibility(View.GONE);
			holder.tempValueText.setVisibility(View.GONE);
			DeviceUtils.bindDeviceIcon(
					holder.infoButton, holder.colorImage, holder.tempValueText,
					holder.iconMask, devicesSnapshot.ZwaveAllInfoDataArray.get(position),
					camera.temperature_scale_is_Celsius
			);
			// Row icon tap: ignored while a command is waiting. The command type from buildCommand
			// picks a dialog, another page or a direct send.
			holder.infoButton.setOnClickListener(v -> {
				if (isWaitingProgressButton)
					return;
				// The command starts as IDEL and buildCommand decides the real type from the
				// node; a null result means the tap does nothing.
				PendingCommand p = new PendingCommand();
				p.commandType = CommandType.IDEL;
				p = DeviceUtils.buildCommand(p, devicesSnapshot.ZwaveAllInfoDataArray.get(position));
				if (p == null)
					return;
				// Air conditioner: the row image becomes the progress icon, and the dialog reports
				// back through controlHandler.
				if (p.commandType == CommandType.AIRCON_ON) {
					AirConditionerDialog2 dialog = new AirConditionerDialog2(
							ZwaveRoomSettingsPage.this,
							viewModel.getSelectedCamera(), R.style.CustomProgressDialog
					);
					if (DeviceUtils.isAlternateAircon(devicesSnapshot.ZwaveAllInfoDataArray.get(position).manufacturerId)) {
						dialog.onStateReset();
					}
					dialog.setZwaveData(devicesSnapshot.ZwaveAllInfoDataArray.get(position));
					iconView = progressIcon = holder.progressImage;
					dialog.setHandler(controlHandler);
					dialog.show();
				}
				else if (p.commandType == CommandType.AVIR_EXTENDER) {
					Intent i = new Intent();
					Bundle b = new Bundle();
					b.putSerializable("z_Data", devicesSnapshot.ZwaveAllInfoDataArray.get(position));
					i.putExtras(b);
					i.setClass(ZwaveRoomSettingsPage.this, AvIrExtenderControl.class);
					startActivityForResult(i, 0);
				}
				else if (p.commandType == CommandType.COLOR_ON) {
					ZWaveNode node = devicesSnapshot.ZwaveAllInfoDataArray.get(position);
					ColorScenePanel panel = new ColorScenePanel(
							ZwaveRoomSettingsPage.this, camera, node.node_id, node, new ColorScenePanel.ColorCallback() {
								@Override
								public void onConfirm() {
								}

								@Override
								public void onCancel() {
								}
							});
					panel.buildDeviceDialog();
					panel.dismissDialog();
				}
				else if (p.commandType == CommandType.MULTICHANNEL) {
					// Multichannel: the dialog gets switch channels or level channels, whichever
					// count is larger, and reports through channelHandler.
					selectedNode = devicesSnapshot.ZwaveAllInfoDataArray.get(position);
					pendingLuxStatus = p.cmdStatus;
					selectedNodeId = selectedNode.node_id;
					MultiChannelDialog2 md =
							new MultiChannelDialog2(selectedNodeId, pendingLuxStatus.parameters[2], pendingLuxStatus.parameters[3], ZwaveRoomSettingsPage.this);
					md.setDeviceStatus(selectedNode);
					if (selectedNode.isMulti >= (selectedNode).isMultiLevel)
						md.setupSwitchChannels(selectedNode.multi_status, selectedNode.isMulti, false, (selectedNode).multi_channel_name);
					else
						md.setupLevelChannels(selectedNode.multi_level_status, (selectedNode).isMultiLevel, false, selectedNode.multi_channel_name);
					iconView = progressIcon = holder.progressImage;
					md.setHandler(channelHandler);
					md.showDialog();
				}
				else if (p.commandType == CommandType.SEEKBAR_ON) {
					// Level dialog: the status level is preloaded into brightnessProgress, and the
					// stored level is drawn by redrawing the list.
					selectedNode = devicesSnapshot.ZwaveAllInfoDataArray.get(position);
					pendingLuxStatus = p.cmdStatus;
					brightnessProgress = pendingLuxStatus.cmd_on_off_status;
					SeekBarDialog seekBarDialog = new SeekBarDialog(ZwaveRoomSettingsPage.this, selectedNode, camera);
					seekBarDialog.failureCallback = () -> {};
					seekBarDialog.listener = ZwaveRoomSettingsPage.this::refreshNodeList; // the level it stored, drawn
					seekBarDialog.showDialog();
				}
				else if (p.commandType == CommandType.SIREN_ON) {
					selectedNode = devicesSnapshot.ZwaveAllInfoDataArray.get(position);
					pendingLuxStatus = p.cmdStatus;
					actionButton = holder.infoButton; // the dialog's command animates and updates this row
					iconView = holder.progressImage;
					createDialog(16).showDialog();
				}
				else if (p.commandType == CommandType.THERMOSTAT_ON) {
					selectedNode = devicesSnapshot.ZwaveAllInfoDataArray.get(position);
					pendingLuxStatus = p.cmdStatus;
					actionButton = holder.infoButton; // the dialog's command animates and updates this row
					iconView = holder.progressImage;
					// A °C status sets roomIndex 0; any other scale sets 1.
					if (pendingLuxStatus.scale_str.equals("\u00b0C")) {
						roomIndex = 0;
					}
					else {
						roomIndex = 1;
					}
					createDialog(16).showDialog();
				}
				else if (p.commandType == CommandType.ABUS_GATEWAY_CONTROL) {
					if (FunctionBitsUtil.supportsGatewayControl(camera.function_bits))
						new GatewayControlDialog(ZwaveRoomSettingsPage.this, camera.camId, p.target.node_id, new GatewayControlDialog.OwnerCallback() {
						});
				}
				else if (p.commandType == CommandType.CONFIO_ZMOTE_CONTROL) {
					// This type behaves like a tap on the row: the device is refreshed and its
					// event list opens.
					if (progressDialog != null && !progressDialog.isShowing()) {
						progressDialog.show();
					}
					clickedIndex = position;
					if (isWaitingProgressButton) {
						isWaitingProgressButton = false;
					}
					viewModel.refreshDeviceNode(camera, devicesSnapshot.ZwaveAllInfoDataArray.get(position).node_id);
				}
				else if (p.commandType == CommandType.SOUND_SWITCH) {
					new SoundSwitchControlDialog(ZwaveRoomSettingsPage.this, camera.camId, p.target.node_id, NoopCallback.INSTANCE);
				}
				else if (p.commandType != CommandType.IDEL && p.commandType != CommandType.FAILED) {
					dialogCancelled = true;
					isWaitingProgressButton = true;
					lastRequest = p;
					selectedNode = devicesSnapshot.ZwaveAllInfoDataArray.get(position);
					holder.progressImage.setVisibility(View.VISIBLE);
					actionButton = holder.infoButton;
					iconView = holder.progressImage;
					// The progress animation depends on the position of the command type in its enum
					switch (p.commandType.ordinal()) {
						case 0:
							startPulseAnimation(holder.progressImage);
							break;
						case 1: // fallthrough
						case 2:
							startPulse(holder.progressImage);
							break;
						case 3:
							startPulseAnimation(holder.progressImage);
							break;
					}
					lastActionMillis = System.currentTimeMillis();
					commandType = p.commandCode;
					commandBuffer = p.commandValues;
					commandState = baseState;
					// The no-argument task runs on the default serial executor and sends with
					// baseState as header.
					new CameraSnapshotTask().execute(camera.camId);
				}
			});
			// A row tap refreshes the device through the view model; its refreshEvent then opens
			// the event list for clickedIndex.
			view
					.setOnClickListener(v -> {
						if (progressDialog != null && !progressDialog.isShowing()) {
							progressDialog.show();
						}
						clickedIndex = position;
						if (isWaitingProgressButton) {
							isWaitingProgressButton = false;
						}
						viewModel.refreshDeviceNode(camera, devicesSnapshot.ZwaveAllInfoDataArray.get(position).node_id);
					});
			// The remove button stores the node and opens the force-remove confirmation.
			holder.removeButton
					.setOnClickListener(v -> {
						selectedNodeId = devicesSnapshot.ZwaveAllInfoDataArray.get(position).node_id;
						createDialog(DIALOG_DELETE_DEVICE).showDialog();
					});
			return view;
		}

		/**
		 * Holds a row's views so a recycled row is not searched again.
		 */
		public class ViewHolder {
			public Button infoButton;
			public Button removeButton;
			public TextView inactiveText;
			public TextView nameText;
			public TextView roomNameText;
			public TextView tempValueText;
			public ImageView progressImage;
			public ImageView colorImage;
			public ImageView iconMask;
		}
	}
}
