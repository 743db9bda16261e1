package com.cydenex.mCamView2;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.NetworkStateReceiver;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import unnamed.ActionDialog;
import unnamed.ActivityCallback;
import unnamed.CameraInfo3;
import unnamed.ConnectionManager;
import unnamed.DeviceUtils;
import unnamed.LoadingIndicator;
import unnamed.RoomData;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;
import unnamed.ZwaveUpdateData;

// Live video screen of a room camera. The handler below applies the Z-Wave device status
// reports to the device buttons of the room.
public class LiveVideoActivityForRoomCamera extends Activity implements
        ViewPager.OnPageChangeListener, View.OnClickListener, NetworkStateReceiver.NetworkStateListener,
        ConnectionManager.ConnectionListener, ActivityCallback, ZWaveMessageHub.UpdateListener {
    /**
     * These static fields are shared by all instances of this screen and outlive any single
     * activity.
     */
    public static ToggleButton soundToggleButton;
    public static boolean isAudioRecording = false;
    /**
     * Each device button maps to the image type that updateDeviceButton uses to draw it.
     */
    public static Map<Button, Integer> buttonIndexMap = new HashMap<Button, Integer>();
    public static boolean isAudioReady = false;
    public static AudioTrack audioTrack = null;
    public ActionDialog disconnectDialog;
    public RoomData roomNodes;
    public CameraInfo3 cameraInfo;
    public ArrayList<ZWaveNode> nodeList;
    public LoadingIndicator loadingDialog;
    public int cameraId;
    public ZwaveUpdateData fallbackReport;
    public RelativeLayout buttonContainer;
    public ZWaveNode.CmdStatus cmdSource;
    public RelativeLayout rightLayout;
    public TextView timeText;
    public ZWaveNode selectedNode;
    public int brightnessValue;
    public NetworkStateReceiver networkReceiver;
    public int brightness;
    public int colorTemp;
    public RelativeLayout bottomBar;
    public String roomName;
    public ConnectionManager connectionManager;
    public RelativeLayout zoomPanel;
    public TextView statusText;
    public Button recordButton;
    public SeekBar volumeSeekBar;
    public ObjectAnimator alphaAnimator;
    public ObjectAnimator scaleXAnimator;
    public int refreshCount;
    public RelativeLayout centerLayout;
    public RelativeLayout leftLayout;
    public boolean ptzActive;
    public boolean closeOnResult;
    public long animationStart;
    public TextView statusText3;
    public ImageView thumbView;
    public ImageView logoView;
    public Button buttonExtra;
    public RelativeLayout layoutRoot;
    public boolean isFirstLoad = false;
    public int frameCount;
    public int streamingMode;
    public int colorThreshold1;
    public Button lastButton;
    public boolean closing2;
    public int nodeCount;
    public int statusCount;
    public int colorThreshold2;
    public Handler messageHandler;
    public Map<String, Button> buttonMap;
    public Map<String, TextView> textViewsByKey;
    public Map<String, Button> controlButtonMap;
    public Map<Button, Long> buttonTimestamps;
    public Map<String, ImageView> iconMap;
    public boolean animating;
    public Button blinkButton;
    public Button colorButton;
    public boolean blinkPaused;
    /**
     * Keys are node ids as text, matching the keys removed in the report handler.
     */
    public Map<String, Integer> blinkingNodes;
    /**
     * Reports wait here in arrival order. The report handler takes them from index 0.
     */
    public ArrayList<ZwaveUpdateData> pendingReports;
    public boolean blinkEnabled;
    public boolean reconnecting;
    public boolean reconnectFailed;
    public Button pendingFocusButton;

    /**
     * The icon loader does no background work; its only job is onPreExecute, which starts the
     * native callbacks and installs the handler that takes device reports from then on.
     */
    public class CameraIconLoader extends AsyncTask<CameraInfo3, String, byte[]> {

        @Override
        protected byte[] doInBackground(CameraInfo3... params) {
            return null;
        }

        @Override
        public void onPreExecute() {
            NativeGSSc.native_start_callback();
            // A Handler built without a Looper binds to the thread that runs onPreExecute, which
            // is the thread that called execute. Every branch below touches views, so execute must
            // be called from the UI thread.
            messageHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:
                            // refresh the temperature readings of the devices in the room
                            for (int i = 0; i < roomNodes.num_nodes; i++) {
                                for (int j = 0; j < nodeCount; j++) {
                                    ZWaveNode node = nodeList.get(j);
                                    if (roomNodes.room_node_id[i] == node.node_id) {
                                        ArrayList<ZWaveNode.CmdStatus> s = node.cmd_Status_list;
                                        int statusCount = s.size();
                                        if (roomNodes.room_node_id[i] == node.node_id) {
                                            for (int statusCount_i = 0; statusCount_i < statusCount; statusCount_i++) {
                                                if (1 == s.get(statusCount_i).support_temperature) {
                                                    // The button key is node id, command class, the
                                                    // literal 104 and the scale, all joined as text. For
                                                    // example, node 5, class 49 and scale "°C" give
                                                    // "549104°C". It must match the key the temperature
                                                    // buttons were registered under.
                                                    String key_B = "" + node.node_id + s.get(statusCount_i).cmd_class + 104 + s.get(statusCount_i).scale_str;
                                                    String keyInfo = "dana 1 key = " + key_B;
                                                    Button button_B = buttonMap.get(key_B);
                                                    TextView view_B = textViewsByKey.get(key_B);
                                                    Integer image_type_B = buttonIndexMap.get(button_B);
                                                    // Nodes without a registered button, or without an
                                                    // image type for that button, are skipped and not
                                                    // drawn.
                                                    if (button_B != null && image_type_B != null) {
                                                        updateDeviceButton(image_type_B.intValue(), s.get(statusCount_i).cmd_on_off_status,
                                                                s.get(statusCount_i).live_str, s.get(statusCount_i).scale_str, button_B, cameraInfo, s.get(statusCount_i));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case 228:
                            // a device reported a new status
                            ZwaveUpdateData updateData = fallbackReport;
                            if (pendingReports.size() > 0) {
                                updateData = pendingReports.get(0);
                                pendingReports.remove(0);
                            }

                            String key;
                            if (updateData != null && updateData.zd_live != null) {
                                if (updateData.zd_live.isControllble == 0) {
                                    // A sensor is keyed by its sensor type value, and a
                                    // controllable device by the fixed "0". For example,
                                    // controllable node 7 with class 37 and scale "" gives "7370".
                                    key = "" + updateData.zd_live.node_id + updateData.zd_live.cmd_class + updateData.zd_live.sensor_type_value + updateData.zd_live.scale_str;
                                } else {
                                    key = "" + updateData.zd_live.node_id + updateData.zd_live.cmd_class + "0" + updateData.zd_live.scale_str;
                                }

                                if (96 == updateData.zd_live.cmd_class) {
                                    // [0] end point, [2] command class of the end point
                                    if ((updateData.zd_live.parameters[2] == 0x71) || (updateData.zd_live.parameters[2] == 0x32)) {
                                        // For multi-channel reports of notification or meter
                                        // class, the end point is added as an unsigned value from
                                        // 0 to 255. Each end point therefore gets its own button.
                                        key = key + (0xFF & updateData.zd_live.parameters[0]);
                                    }
                                }

                                // Multilevel (0x26) end points and binary switch (0x25) reports
                                // get their command class added to the key. The decimal form is
                                // used, so 0x25 adds "37".
                                if ((96 == updateData.zd_live.cmd_class && 0x26 == updateData.zd_live.parameters[2]) || 0x25 == updateData.zd_live.parameters[2]) {
                                    key = key + (0xFF & updateData.zd_live.parameters[2]);
                                }

                                if (0x40 == updateData.zd_live.cmd_class || 0x44 == updateData.zd_live.cmd_class) {
                                    // Thermostat mode (0x40) and fan (0x44) reports are routed to
                                    // the setpoint button of class 0x43. That class joins in as
                                    // decimal "67", so node 3 gives "3670°C".
                                    key = "" + updateData.zd_live.node_id + 0x43 + "0°C";
                                }
                                String keyInfo = "key value = " + key;
                            } else {
                                // A report with no live data and no report at all both end
                                // handling here. A report that has an object but no live data goes
                                // on with an empty key.
                                if (updateData == null) {
                                    return;
                                }
                                key = "";
                            }

                            // Without a node list there is no state to update and no button index
                            // to resolve, so the whole report is dropped.
                            if (nodeList == null || nodeList.size() == 0) {
                                return;
                            }

                            Button button = buttonMap.get(key);
                            TextView view = textViewsByKey.get(key);
                            Button live_button = controlButtonMap.get(key);
                            if (button == null) {
                                if (0x40 == updateData.zd_live.cmd_class || 0x44 == updateData.zd_live.cmd_class) {
                                    // Buttons may have been registered in Fahrenheit. When the
                                    // Celsius key finds nothing, the thermostat lookup is retried
                                    // with "°F".
                                    key = "" + updateData.zd_live.node_id + 0x43 + "0°F";
                                }
                                button = buttonMap.get(key);
                                view = textViewsByKey.get(key);
                                live_button = controlButtonMap.get(key);
                            }

                            // node and status entry whose button gets updated
                            int nodeIndex = 0;
                            int statusIndex = 0;
                            // Sensor type values above 0x63 (99) are value reports and take this
                            // branch. Other reports take the on/off branch only when
                            // cmd_on_off_status is zero or more.
                            if (0x63 < updateData.zd_live.sensor_type_value) {
                                for (int nodeCtr = 0; nodeCtr < nodeCount; nodeCtr++) {
                                    if (updateData.zd_live.node_id == nodeList.get(nodeCtr).node_id) {
                                        statusCount = nodeList.get(nodeCtr).cmd_Status_list.size();
                                        if (127 == updateData.zd_live.sensor_type_value && 1 == updateData.zd_live.support_multichannal_switch && 1 == updateData.zd_live.isControllble) {
                                            // For multi-channel switch reports, cmd_on_off_status
                                            // carries the channel number counted from 1. Channel 1
                                            // maps to index 0, and the index is bounds-checked
                                            // against both the stored arrays and the reported
                                            // arrays.
                                            int channel = updateData.zd_live.cmd_on_off_status - 1;
                                            if (channel >= 0 && nodeList.get(nodeCtr).multi_status != null && updateData.zd_live.multi_status != null
                                                    && channel < nodeList.get(nodeCtr).multi_status.length && channel < updateData.zd_live.multi_status.length) {
                                                nodeList.get(nodeCtr).multi_status[channel] = updateData.zd_live.multi_status[channel];
                                            }
                                            if (channel >= 0 && nodeList.get(nodeCtr).multi_level_status != null && updateData.zd_live.multi_level_status != null
                                                    && channel < nodeList.get(nodeCtr).multi_level_status.length && channel < updateData.zd_live.multi_level_status.length) {
                                                nodeList.get(nodeCtr).multi_level_status[channel] = updateData.zd_live.multi_level_status[channel];
                                            }
                                        }
                                        // For a thermostat, only the field that belongs to the
                                        // reporting class is copied. That node also becomes the
                                        // selected node.
                                        if (125 == updateData.zd_live.sensor_type_value && 1 == updateData.zd_live.support_thermostat) {
                                            if (68 == updateData.zd_live.cmd_class) {
                                                nodeList.get(nodeCtr).fanPower = updateData.zd_live.fanPower;
                                                selectedNode = nodeList.get(nodeCtr);
                                            }
                                            if (64 == updateData.zd_live.cmd_class) {
                                                nodeList.get(nodeCtr).airStatus = updateData.zd_live.airStatus;
                                                selectedNode = nodeList.get(nodeCtr);
                                            }
                                            if (67 == updateData.zd_live.cmd_class) {
                                                nodeList.get(nodeCtr).temperature_str_Thermostat = updateData.zd_live.live_str;
                                                selectedNode = nodeList.get(nodeCtr);
                                            }
                                        }
                                        if (122 == updateData.zd_live.sensor_type_value && 1 == updateData.zd_live.support_scene_control) {
                                            for (ZWaveNode.CmdStatus live_cmd2 : nodeList.get(nodeCtr).cmd_Status_list) {
                                                if (91 == live_cmd2.cmd_class && live_cmd2.cmd == 0x03 && updateData.zd_live.cmd == 0x03) {
                                                    if (8 == live_cmd2.support_scene_control) {
                                                        live_cmd2.parameters = updateData.zd_live.parameters;
                                                        // When scene parameter 1 is 3 and parameter 2 is not
                                                        // zero, the scene number is shifted up by 8. For
                                                        // example, parameter 2 set to 2 shows as 10.
                                                        // Otherwise parameter 2 is shown as it is.
                                                        if (0x03 == live_cmd2.parameters[1] && live_cmd2.parameters[2] != 0x00) {
                                                            updateData.zd_live.live_str = 0x08 + (updateData.zd_live.parameters[2] & 0xff);
                                                        } else {
                                                            updateData.zd_live.live_str = (updateData.zd_live.parameters[2] & 0xff);
                                                        }
                                                    } else {
                                                        live_cmd2.parameters = updateData.zd_live.parameters;
                                                        updateData.zd_live.live_str = (updateData.zd_live.parameters[2] & 0xff);
                                                    }
                                                    // Only the first matching scene status entry takes
                                                    // the report.
                                                    break;
                                                }
                                            }
                                        }

                                        if (134 == updateData.zd_live.sensor_type_value && 1 == updateData.zd_live.support_notification_v4) {
                                            for (ZWaveNode nodeObj : nodeList) {
                                                if (updateData.zd_live.node_id == nodeObj.node_id) {
                                                    // Door lock events are parsed only for manufacturers
                                                    // that DeviceUtils accepts, and only for 4-byte
                                                    // notification frames on both sides.
                                                    if (DeviceUtils.supportsDoorLockEvents(nodeObj.manufacturerId)) {
                                                        for (ZWaveNode.CmdStatus live_cmd2 : nodeObj.cmd_Status_list) {
                                                            if (113 == live_cmd2.cmd_class && 4 == live_cmd2.cmdLen) {
                                                                if (4 == updateData.zd_live.cmdLen) {
                                                                    live_cmd2.parameters = updateData.zd_live.parameters;
                                                                    live_cmd2.doorLockEventType = DeviceUtils.parseDoorLockEvent(live_cmd2.parameters);
                                                                    String eventInfo = "cmdStatus.doorLockEventType: " + live_cmd2.doorLockEventType.toString();
                                                                }
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        if (136 == updateData.zd_live.sensor_type_value && 1 == updateData.zd_live.support_inactive_alarm) {
                                            for (ZWaveNode nodeObj : nodeList) {
                                                if (updateData.zd_live.node_id == nodeObj.node_id) {
                                                    for (ZWaveNode.CmdStatus live_cmd2 : nodeObj.cmd_Status_list) {
                                                        // Only entries of class 254 with command 3, and only
                                                        // when the report is also command 3, take the new
                                                        // parameters and state.
                                                        if (254 == live_cmd2.cmd_class && 3 == live_cmd2.cmd && 3 == updateData.zd_live.cmd) {
                                                            live_cmd2.parameters = updateData.zd_live.parameters;
                                                            live_cmd2.cmd_on_off_status = updateData.zd_live.cmd_on_off_status;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        // Status entries are matched on both command class and
                                        // sensor type. When several entries match, the last one
                                        // decides the indices passed on to the button.
                                        for (int statusCount_i = 0; statusCount_i < statusCount; statusCount_i++) {
                                            if ((updateData.zd_live.cmd_class == nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).cmd_class) &&
                                                    (updateData.zd_live.sensor_type_value == nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).sensor_type_value)) {
                                                nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).live_str = updateData.zd_live.live_str;
                                                nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).scale_str = updateData.zd_live.scale_str;
                                                if (updateData.zd_live.cmd_class == 0x32) {
                                                    // For meter reports, the indices move only when the
                                                    // scales agree, so a kWh entry does not drive a W
                                                    // button.
                                                    if (updateData.zd_live.scale_str.equals(nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).scale_str)) {
                                                        nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).live_str = updateData.zd_live.live_str;
                                                        nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).scale_str = updateData.zd_live.scale_str;
                                                        nodeIndex = nodeCtr;
                                                        statusIndex = statusCount_i;
                                                    }
                                                } else if (updateData.zd_live.cmd_class == 0x60) {
                                                    // For multi-channel notifications, the entry whose
                                                    // end point byte (parameter 0) equals the report's
                                                    // takes the new on/off state.
                                                    if (updateData.zd_live.parameters[2] == 0x71) {
                                                        if (updateData.zd_live.parameters[0] == nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).parameters[0]) {
                                                            nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).cmd_on_off_status = updateData.zd_live.cmd_on_off_status;
                                                            nodeIndex = nodeCtr;
                                                            statusIndex = statusCount_i;
                                                        }
                                                    } else {
                                                        nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).live_str = updateData.zd_live.live_str;
                                                        nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).scale_str = updateData.zd_live.scale_str;
                                                        nodeIndex = nodeCtr;
                                                        statusIndex = statusCount_i;
                                                    }
                                                } else {
                                                    nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).live_str = updateData.zd_live.live_str;
                                                    nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).scale_str = updateData.zd_live.scale_str;
                                                    nodeIndex = nodeCtr;
                                                    statusIndex = statusCount_i;
                                                }

                                                // Luminance, temperature and humidity (103, 104,
                                                // 105) are also copied onto the node fields that the
                                                // room summary reads.
                                                if (updateData.zd_live.sensor_type_value == 103) {
                                                    nodeList.get(nodeCtr).luminance_str = updateData.zd_live.live_str;
                                                    nodeList.get(nodeCtr).luminance_scale = updateData.zd_live.scale_str;
                                                }
                                                else if (updateData.zd_live.sensor_type_value == 104) {
                                                    nodeList.get(nodeCtr).temperature_str = updateData.zd_live.live_str;
                                                    nodeList.get(nodeCtr).temperature_scale = updateData.zd_live.scale_str;
                                                }
                                                else if (updateData.zd_live.sensor_type_value == 105) {
                                                    nodeList.get(nodeCtr).humidity_str = updateData.zd_live.live_str;
                                                    nodeList.get(nodeCtr).humidity_scale = updateData.zd_live.scale_str;
                                                }
                                                else if (updateData.zd_live.cmd_class == 0x5B && 2 == nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).support_scene_control) {
                                                    // For a central scene with support value 2, only the
                                                    // low three bits of parameter 1 are kept. For
                                                    // example, 0x0B gives 3.
                                                    nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).live_str = ( updateData.zd_live.parameters[1] & 0x07 );
                                                    updateData.zd_live.live_str = ( updateData.zd_live.parameters[1] & 0x07 );
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (-1 < updateData.zd_live.cmd_on_off_status) {
                                for (int nodeCtr = 0; nodeCtr < nodeCount; nodeCtr++) {
                                    if (updateData.zd_live.node_id == nodeList.get(nodeCtr).node_id) {
                                        statusCount = nodeList.get(nodeCtr).cmd_Status_list.size();
                                        boolean isColorUpdated = false;
                                        String colorKey = null;
                                        for (int statusCount_i = 0; statusCount_i < statusCount; statusCount_i++) {
                                            if (1 == nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).support_colorful) {
                                                isColorUpdated = true;
                                                // The colour button key is the node id followed by
                                                // 510, which is the decimal form of 0x01FE. For
                                                // example, node 4 gives "4510".
                                                colorKey = "" + updateData.zd_live.node_id + 0x01FE;
                                            }
                                            if (isColorUpdated) {
                                                // Once any status entry of the node reports colour
                                                // support, a multilevel report sets the shared on
                                                // flag. It also marks the report as colourful, so
                                                // the colour block further down runs.
                                                if (updateData.zd_live.cmd_class == 0x26) {
                                                    if (updateData.zd_live.cmd_on_off_status > 0) {
                                                        isAudioRecording = true;
                                                    } else {
                                                        isAudioRecording = false;
                                                    }
                                                    updateData.zd_live.support_colorful = 1;
                                                    if(colorKey != null) {
                                                        Button cbutton = buttonMap.get(colorKey);
                                                        ImageView cIcon = iconMap.get(colorKey);
                                                        if (cbutton != null) {
                                                            cbutton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.zwave_colorful_empty_live);
                                                        }
                                                        if(cIcon != null){
                                                            // When the light is on, the mask is tinted with the
                                                            // node's stored RGB. When it is off, it is tinted
                                                            // black.
                                                            if(isAudioRecording) {
                                                                cbutton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.zwave_colorful_empty_live);

                                                                Drawable drawable = getResources().getDrawable(com.prolink2u.mLiveView.R.drawable.zwave_colorful_on_mask);
                                                                LightingColorFilter lf = new LightingColorFilter(0xFF000000, Color.rgb(nodeList.get(nodeCtr).is_Red, nodeList.get(nodeCtr).is_Green, nodeList.get(nodeCtr).is_Blue));
                                                                // mutate keeps the tint from spreading to other
                                                                // users of the same cached drawable.
                                                                drawable.mutate();
                                                                drawable.setColorFilter(lf);
                                                                cIcon.setImageDrawable(drawable);
                                                                cIcon.setVisibility(View.VISIBLE);
                                                            }
                                                            else {
                                                                cbutton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.zwave_colorful_empty_live);
                                                                Drawable drawable = getResources().getDrawable(com.prolink2u.mLiveView.R.drawable.zwave_colorful_on_mask);
                                                                LightingColorFilter lf = new LightingColorFilter(0xFF000000, 0xFF000000);
                                                                drawable.mutate();
                                                                drawable.setColorFilter(lf);
                                                                cIcon.setImageDrawable(drawable);
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // The on/off state is copied to every status entry of
                                            // the same class. The indices point at the last one.
                                            if (updateData.zd_live.cmd_class == nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).cmd_class) {
                                                nodeList.get(nodeCtr).cmd_Status_list.get(statusCount_i).cmd_on_off_status = updateData.zd_live.cmd_on_off_status;
                                                nodeList.get(nodeCtr).colorful_power_on_off_status = updateData.zd_live.colorful_power_on_off_status;
                                                nodeIndex = nodeCtr;
                                                statusIndex = statusCount_i;
                                            }
                                        }
                                        // Only the first node with the reported id is updated.
                                        break;
                                    }
                                }
                            }

                            if (updateData.zd_live.support_colorful == 1) {
                                String colorKey2 = "" + updateData.zd_live.node_id + 0x01FE;
                                for (int i = 0; i < nodeCount; i++) {
                                    if (updateData.zd_live.node_id == nodeList.get(i).node_id) {
                                        // Only one colour channel is taken per report, and red is
                                        // checked first. The other channels keep the values they
                                        // had.
                                        if (updateData.zd_live.is_Red != -1) {
                                            nodeList.get(i).is_Red = updateData.zd_live.is_Red;
                                        } else if (updateData.zd_live.is_Green != -1) {
                                            nodeList.get(i).is_Green = updateData.zd_live.is_Green;
                                        } else if (updateData.zd_live.is_Blue != -1) {
                                            nodeList.get(i).is_Blue = updateData.zd_live.is_Blue;
                                        }
                                        boolean hasColor = false;
                                        for (int c = 0; c < nodeList.get(i).cmd_Status_list.size(); c++) {
                                            if (1 == nodeList.get(i).cmd_Status_list.get(c).support_colorful) {
                                                hasColor = true;
                                            } else if (0x26 == nodeList.get(i).cmd_Status_list.get(c).cmd_class)
                                            {
                                                // The on state is read again from the node's own
                                                // multilevel entry, so the redraw reflects what is
                                                // stored and not only this report.
                                                isAudioRecording = nodeList.get(i).cmd_Status_list.get(c).cmd_on_off_status > 0;
                                            }
                                        }
                                        if (hasColor && isAudioRecording) {
                                            ImageView cIcon = iconMap.get(colorKey2);
                                            if (cIcon != null) {
                                                Drawable drawable = getResources().getDrawable(com.prolink2u.mLiveView.R.drawable.zwave_colorful_on_mask);
                                                LightingColorFilter lf = new LightingColorFilter(0xFF000000, Color.rgb(nodeList.get(i).is_Red, nodeList.get(i).is_Green, nodeList.get(i).is_Blue));
                                                drawable.mutate();
                                                drawable.setColorFilter(lf);
                                                cIcon.setImageDrawable(drawable);
                                            }
                                        }
                                        break;
                                    }
                                }
                            }

                            String color_tmp = "R : " + updateData.zd_live.is_Red + " G : " + updateData.zd_live.is_Green + " B : " + updateData.zd_live.is_Blue + "sensor_type_value : " + updateData.zd_live.sensor_type_value +
                                    "cmd_on_off_status : " + updateData.zd_live.cmd_on_off_status + "live_str : " + updateData.zd_live.live_str;
                            color_tmp = "cmd_class : " + updateData.zd_live.cmd_class;
                            if (null != nodeList) {
                                for (int statusCount_i = 0; statusCount_i < nodeList.size(); statusCount_i++) {
                                    if (nodeList.get(statusCount_i).node_id == updateData.zd_live.node_id) {
                                        // A multilevel report from a node whose basic type is 3
                                        // pauses the view.
                                        if (3 == nodeList.get(statusCount_i).basic && 0x26 == updateData.zd_live.cmd_class) {
                                            setPaused( true );
                                            break;
                                        }
                                    }
                                }
                                for (int statusCount_i = 0; statusCount_i < nodeList.size(); statusCount_i++) {
                                    if ((nodeList.get(statusCount_i).node_id == updateData.zd_live.node_id) ) {
                                        // A binary switch report from a node with generic type
                                        // 0x40 and specific type 0x07 calls identity(true).
                                        if (0x25 == updateData.zd_live.cmd_class && 0x40 == nodeList.get(statusCount_i).generic && 0x07 == nodeList.get(statusCount_i).specific)
                                        {
                                            identity( true );
                                            break;
                                        }
                                    }
                                }
                                // a multi-channel switch with any channel on gets setMuted(true)
                                if (127 == updateData.zd_live.sensor_type_value && 1 == updateData.zd_live.support_multichannal_switch && 1 == updateData.zd_live.isControllble) {
                                    // Mute is cleared first, so only a report that finds a channel
                                    // on turns it back on.
                                    setMuted(false);
                                    for (int statusCount_i = 0; statusCount_i < nodeList.size(); statusCount_i++) {
                                        if ((nodeList.get(statusCount_i).node_id == updateData.zd_live.node_id)  ) {
                                            boolean channelOn = false;
                                            if (DeviceUtils.usesMultiLevelChannels(nodeList.get(statusCount_i).manufacturerId)) {
                                                if (0x25 == updateData.zd_live.parameters[2]) {
                                                    for (int i_times = 0; i_times < nodeList.get(statusCount_i).isMulti; i_times++) {
                                                        if (nodeList.get(statusCount_i).multi_status[i_times]) {
                                                            channelOn = true;
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    // the level scan of these devices starts at the fourth channel
                                                    for (int i_times = 3; i_times < nodeList.get(statusCount_i).multi_level_status.length; i_times++) {
                                                        if (nodeList.get(statusCount_i).multi_level_status[i_times] > 0) {
                                                            channelOn = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else if (nodeList.get(statusCount_i).isMulti > nodeList.get(statusCount_i).isMultiLevel) {
                                                for (int i_times = 0; i_times < nodeList.get(statusCount_i).isMulti; i_times++) {
                                                    if (nodeList.get(statusCount_i).multi_status[i_times]) {
                                                        channelOn = true;
                                                        break;
                                                    }
                                                }
                                            } else {
                                                for (int i_times = 0; i_times < nodeList.get(statusCount_i).isMultiLevel; i_times++) {
                                                    if (nodeList.get(statusCount_i).multi_level_status[i_times] > 0) {
                                                        channelOn = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (channelOn) {
                                                setMuted( true );
                                            }
                                            break;
                                        }
                                    }
                                }
                            }

                            if (null != button) {
                                // Each registered button must have an image type, because intValue
                                // is called on it without a check.
                                Integer image_type = buttonIndexMap.get(button);
                                color_tmp = "image_type : " + image_type.intValue();
                                if (0x63 < updateData.zd_live.sensor_type_value) {
                                    updateDeviceButton(image_type.intValue(), updateData.zd_live.cmd_on_off_status, updateData.zd_live.live_str, updateData.zd_live.scale_str, button, cameraInfo, nodeList.get(nodeIndex).cmd_Status_list.get(statusIndex));

                                    if(live_button != null) {
                                        // While the press animation of this button is running, the
                                        // report ends it. The press timestamp is dropped, and the
                                        // button is kept for refocus when it sits in the button
                                        // container.
                                        if ((scaleXAnimator != null && scaleXAnimator.isRunning())) {
                                            if (buttonContainer == live_button.getParent()) {
                                                pendingFocusButton = live_button;
                                            }
                                            buttonTimestamps.remove(live_button);
                                            animating = false;
                                        }
                                    }

                                } else if (-1 < updateData.zd_live.cmd_on_off_status) {
                                    // curtain case for toggle and on/off button
                                    if( ( 0x26 == updateData.zd_live.cmd_class) && ( cmdSource != null ) &&
                                    		( 1 == cmdSource.support_curtain ) ) {
                                    	if( !( brightnessValue != updateData.zd_live.cmd_on_off_status && brightnessValue == updateData.zd_live.cmd_on_off_status ) ) {
                                    		if( (scaleXAnimator != null && scaleXAnimator.isRunning()) ) {
                                    			if(buttonContainer == live_button.getParent()){
                                    				pendingFocusButton = live_button;
                                    			}
                                    			buttonTimestamps.remove(live_button);
                                    			animating = false;
                                    		}
                                    	}
                                    }
                                    else{ // not a multi-level curtain
                                        if (scaleXAnimator != null && scaleXAnimator.isRunning()) {
                                            if (buttonContainer == live_button.getParent()) {
                                                pendingFocusButton = live_button;
                                            }
                                            buttonTimestamps.remove(live_button);
                                            animating = false;
                                        }
                                    }
                                    // The button is drawn with the matched status entry. It is
                                    // drawn after the animation state is cleared, so it is not
                                    // left in a pressed look.
                                    updateDeviceButton(image_type.intValue(), updateData.zd_live.cmd_on_off_status, updateData.zd_live.live_str, updateData.zd_live.scale_str, button, cameraInfo, nodeList.get(nodeIndex).cmd_Status_list.get(statusIndex));
                                }
                            }

                            // The room summary is refreshed after the node list has taken the
                            // report.
                            updateRoomInfo();
                            // Colour (0x33) and multilevel reports end a running animation on the
                            // colour button and release that button.
                            if (0x33 == updateData.zd_live.cmd_class || 0x26 == updateData.zd_live.cmd_class) {
                                if( colorButton != null ) {
                                	if( ( scaleXAnimator != null && scaleXAnimator.isRunning() ) ) {
                                		if(buttonContainer == colorButton.getParent()){
                                            pendingFocusButton = colorButton;
                                        }
                                        buttonTimestamps.remove(colorButton);
                                        animating = false;
                                        colorButton = null;
                                    }
                                }

                                // The same one-channel rule as above applies, checked again for
                                // every node with this id.
                                if( updateData.zd_live.is_Red != -1 || updateData.zd_live.is_Green != -1 || updateData.zd_live.is_Blue != -1 ) {
                                    for (int statusCount_i = 0; statusCount_i < nodeList.size(); statusCount_i++) {
                                        if ((updateData.zd_live.node_id == nodeList.get(statusCount_i).node_id)
                                                ) {
                                            if(updateData.zd_live.is_Red != -1) {
                                                nodeList.get(statusCount_i).is_Red = updateData.zd_live.is_Red;
                                            }else if(updateData.zd_live.is_Green != -1) {
                                                nodeList.get(statusCount_i).is_Green = updateData.zd_live.is_Green;
                                            }else if(updateData.zd_live.is_Blue != -1) {
                                                nodeList.get(statusCount_i).is_Blue = updateData.zd_live.is_Blue;
                                            }
                                        }
                                    }
                                }
                                if( soundToggleButton != null && 0x26 == updateData.zd_live.cmd_class ) {
                                    if( lastButton != null ) {
                                        // When brightness is 0, the last pressed button is
                                        // released only once the light reports off. At any other
                                        // brightness, any report releases it.
                                        if( 0 == brightnessValue ) {
                                            if( 0 == updateData.zd_live.colorful_power_on_off_status) {
                                                if( scaleXAnimator != null && scaleXAnimator.isRunning() ) {
                                                    if(buttonContainer == lastButton.getParent()){
                                                        pendingFocusButton = lastButton;
                                                    }
                                                    buttonTimestamps.remove(lastButton);
                                                    animating = false;
                                                }
                                                lastButton = null;
                                            }
                                        } else {
                                            if( scaleXAnimator != null && scaleXAnimator.isRunning() ) {
                                                if (buttonContainer == lastButton.getParent()) {
                                                    pendingFocusButton = lastButton;
                                                }
                                                buttonTimestamps.remove(lastButton);
                                                animating = false;
                                            }
                                            lastButton = null;
                                        }
                                    }

                                    int size = nodeList.size();
                                    int nodeList_i2 = 0;
                                    while (nodeList_i2 < size) {
                                        ZWaveNode zWaveNode = nodeList.get(nodeList_i2);
                                        if (zWaveNode.node_id == updateData.zd_live.node_id) {
                                            zWaveNode.colorful_power_on_off_status = updateData.zd_live.colorful_power_on_off_status;
                                            break;
                                        }
                                        nodeList_i2++;
                                    }

                                    // The toggle follows the reported power state, where any value
                                    // above 0 counts as on.
                                    if( updateData.zd_live.colorful_power_on_off_status > 0 ) {
                                        soundToggleButton.setChecked( true );
                                    }else {
                                        soundToggleButton.setChecked( false );
                                    }
                                }
                            }
                            if (null != blinkButton ) {
                                if (!blinkPaused) {
                                    if (blinkingNodes.size() > 0) {
                                        // A node stops blinking when it reports off (0). With
                                        // blinking enabled, a report of 0x63, 0x64 or 0xFF also
                                        // stops it.
                                        if (blinkEnabled && (0x63 == updateData.zd_live.colorful_power_on_off_status ||
                                                0x64 == updateData.zd_live.colorful_power_on_off_status ||
                                                0xFF == updateData.zd_live.colorful_power_on_off_status)) {
                                            blinkingNodes.remove("" + updateData.zd_live.node_id);
                                        } else if (updateData.zd_live.colorful_power_on_off_status == 0) {
                                            blinkingNodes.remove("" + updateData.zd_live.node_id);
                                        }
                                    }
                                    // The blink animation stops only after every node has left the
                                    // blinking set.
                                    if (blinkingNodes.size() == 0) {
                                        animationStart = 0;
                                        ptzActive = false;
                                        // This cast requires the blink button's background to be
                                        // an AnimationDrawable.
                                        AnimationDrawable ptzFrames = (AnimationDrawable) blinkButton.getBackground();
                                        if (ptzFrames.isRunning()) {
                                            ptzFrames.stop();
                                            blinkButton.setVisibility(View.GONE);
                                            blinkButton = null;
                                        }
                                    }
                                }
                            }
                            String statusInfo = "node id = " + updateData.zd_live.node_id + ", cmdClass = " + updateData.zd_live.cmd_class + ", on_off_status = " + updateData.zd_live.colorful_power_on_off_status + ", door_lock_status = " + updateData.zd_live.cmd_on_off_status;
                            break;
                        case 242:
                            // the stream got disconnected
                            closing2 = true;
                            closeOnResult = true;
                            try {
                                // The audio track is flushed, stopped and released in that order,
                                // then set to null so no other code writes to a released track.
                                if (audioTrack != null) {
                                    audioTrack.flush();
                                    audioTrack.stop();
                                    audioTrack.release();
                                    audioTrack = null;
                                }
                            } catch (IllegalStateException ise) {
                                ise.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                // The dialog is dismissed only while the activity is alive. Window
                                // errors from a dead token are caught and ignored.
                                if (loadingDialog != null && !isFinishing()) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            } catch (NullPointerException e) {
                                e.toString();
                            } catch (IllegalArgumentException e) {
                                e.toString();
                            } catch (WindowManager.BadTokenException e) {
                                e.toString();
                            }
                            // Playback is stopped before the controls are reset, so no frame is
                            // drawn onto reset views.
                            stopPlayback(LiveVideoActivityForRoomCamera.this);
                            resetControls(LiveVideoActivityForRoomCamera.this);
                            // The offline state and the disconnect dialog appear only when no
                            // reconnect is running and none has failed.
                            if (!reconnecting && !reconnectFailed) {
                                if (loadingDialog.isShowing() && !isFinishing()) {
                                    loadingDialog.dismiss();
                                }
                                getStatusLabel(LiveVideoActivityForRoomCamera.this).setText( com.prolink2u.mLiveView.R.string.lvideo_status_offline);
                                getStatusLabel(LiveVideoActivityForRoomCamera.this).setVisibility( View.VISIBLE );
                                disconnectDialog = new ActionDialog(LiveVideoActivityForRoomCamera.this,
                                        com.prolink2u.mLiveView.R.string.error, com.prolink2u.mLiveView.R.string.lvideo_disconnected, false,
                                        com.prolink2u.mLiveView.R.string.ok, (dialog, which) -> {
                                    if (loadingDialog.isShowing() && !isFinishing()) {
                                        loadingDialog.dismiss();
                                    }
                                    statusText3.setText( com.prolink2u.mLiveView.R.string.lvideo_status_offline);
                                    statusText3.setVisibility( View.VISIBLE );
                                });
                            }
                            break;
                    }
                    // Every message is passed on to the base Handler after the switch, including
                    // the ones that return early.
                    super.handleMessage(msg);
                }
            };
        }
    }
}
