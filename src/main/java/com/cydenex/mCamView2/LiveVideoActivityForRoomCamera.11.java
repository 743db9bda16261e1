package com.cydenex.mCamView2;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;
import unnamed.ActivityCallback;
import unnamed.CameraInfo3;
import unnamed.CameraManager;
import unnamed.ConnectionManager;
import unnamed.DeviceUtils;
import unnamed.FontLoader;
import unnamed.RoomData;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;
import unnamed.ZwaveMessageParser;

public class LiveVideoActivityForRoomCamera extends Activity implements
                                                             ViewPager.OnPageChangeListener,
                                                             View.OnClickListener,
                                                             NetworkStateReceiver.NetworkStateListener,
                                                             ConnectionManager.ConnectionListener,
                                                             ActivityCallback,
                                                             ZWaveMessageHub.UpdateListener
{
    public static boolean colorfulOn = false;
    public static boolean basicSwitch = false;
    public static boolean audioReady = false;
    public int upgradeResponseCode;
    public CameraInfo3 cameraInfo;
    public ArrayList<ZWaveNode> nodeList;
    public ZwaveMessageParser deviceData;
    public RelativeLayout controlContainer;
    public RelativeLayout sensorContainer;
    public ArrayList<RoomData> roomInfoList;
    public RoomData roomData;
    public Typeface typeface;
    public int progressMode;
    public int loginTimeout;
    public ZWaveNode selectedNode;
    public RelativeLayout overlayLayout;
    public NetworkStateReceiver networkReceiver;
    public int cameraIndex;
    public RelativeLayout topPanel;
    public TextView statusText;
    public Button playButton;
    public String infoText;
    public String currentCamId;
    public ImageView statusIcon;
    public RelativeLayout controlPanel;
    public TextView descriptionText;
    public Button snapshotButton;
    public SeekBar volumeSeekBar;
    public ImageView snapshotImage;
    public RelativeLayout doorLayout;
    public TextView labelTemperature;
    public Button actionButton;
    public RelativeLayout bottomLayout;
    public ImageView previewImage;
    public TextView labelText;
    public Button buttonS4;
    public boolean isActive = false;
    public int selectedIndex;
    public int colorfulIndex;
    public int colorCmdIndex;
    public int colorNodeIndex;
    public int upgradeFailedReason;
    public int nodeCount;
    public int defaultRoom;
    public int controlOffsetX;
    public int sensorOffsetX;
    public double scaleFactor;
    public Map<String, Button> buttonMap;
    public Map<String, TextView> textViewsByKey;
    public Map<String, Button> controlButtonMap;
    public Map<String, ImageView> iconMap;
    public AnimatorSet animatorSet;

    public int parseUpgradeStatus(byte[] upgradePackage) {
        // The result is 0 unless a type 30 entry is found. A null or short buffer returns 0 and
        // leaves the other fields unchanged.
        progressMode = 0;
        // total length is carried in bytes 2-3; entries (type, length, value) start at offset 6
        if (upgradePackage == null || upgradePackage.length < 4) {
            return progressMode;
        }
        // Byte values are signed in Java, so a length byte of 0x80 or more makes this sum negative
        // or short; the loop then ends at once or stops early instead of reading past the header.
        int packageEnd = (upgradePackage[2] << 8) + upgradePackage[3];
        int packageValue;
        // Each entry is laid out as type, length and value, so the next offset is the length byte
        // plus 2 plus the current offset. For an entry at 6 with length 1, the next entry starts
        // at 9.
        for (int offsetIndex = 6; offsetIndex < packageEnd && offsetIndex + 2 < upgradePackage.length; offsetIndex = ViewHelper.sum(upgradePackage[offsetIndex + 1], 2, offsetIndex)) {
            packageValue = (int) upgradePackage[offsetIndex];
            switch (packageValue) {
                case 9:
                    upgradeResponseCode = upgradePackage[offsetIndex + 2];
                    // The built strings are thrown away. These calls only build text and change no
                    // state.
                    ViewHelper.builder("upgrade_responseCode == ").append(upgradeResponseCode).toString();
                    break;

                case 10:
                    upgradeFailedReason = upgradePackage[offsetIndex + 2];
                    ViewHelper.builder("upgrade_failedReason == ").append(upgradeFailedReason).toString();
                    break;

                case 30:
                    // Only the first status entry seen while upgradeFailedReason is -1 takes this
                    // branch. Any nonzero status is turned into 5, and upgradeFailedReason is then
                    // set to 1 so later status entries take the else branch.
                    if(-1 == upgradeFailedReason) {
                        progressMode = upgradePackage[offsetIndex + 2];
                        if(progressMode != 0)
                            progressMode = 5;
                        upgradeFailedReason = 1;
                    }else {
                        // On the else path the stored percentage is reset to -1 before the status
                        // is read. A status entry without a later percentage entry therefore
                        // leaves loginTimeout at -1.
                        loginTimeout = -1;
                        progressMode = upgradePackage[offsetIndex + 2];
                    }
                    ViewHelper.builder("upgrade_status == ").append(progressMode).toString();
                    break;
                case 31:
                    loginTimeout = upgradePackage[offsetIndex + 2];
                    ViewHelper.builder("percentage == ").append(loginTimeout).toString();
                    break;


            }
            // A zero or negative length byte would make the next offset land on or before the
            // current one and loop forever. This check stops the walk when the offset fails to
            // move forward.
            if (ViewHelper.sum(upgradePackage[offsetIndex + 1], 2, offsetIndex) <= offsetIndex) {
                break;
            }
        }
        ViewHelper.builder("upgrade status = ").append(progressMode).toString();
        return progressMode;
    }
    /**
     * The datagram goes to the loopback address on port 6037, so only a process on the same device
     * receives it. Sending runs on a new thread because network I/O on the main thread is not
     * allowed on Android.
     */
    public void sendWakeupPacket() {
        Thread sendThread = new Thread() {
            public void run() {
                DatagramSocket wakeupSocket = null;
                try {
                    wakeupSocket = new DatagramSocket();
                    byte[] wakeupBuffer = {
                            (byte) 0xAB,
                            (byte) 0xCD,
                            (byte) 0x00,
                            (byte) 0x06,
                            (byte) 0x01,
                            (byte) 0x56,
                            (byte) 0x01,
                            (byte) 0x01,
                            (byte) CameraManager.getInstance().getCameraIndex(cameraInfo.camId),
                            (byte) 0xFE
                    };
                    try {
                        InetAddress wakeupAddr = InetAddress.getByName("127.0.0.1");
                        DatagramPacket por = new DatagramPacket(wakeupBuffer, wakeupBuffer.length, wakeupAddr, 6037);
                        wakeupSocket.send(por);
                        wakeupSocket.close();
                        // The socket is cleared after a successful close so the finally block does
                        // not close it a second time. On an exception, finally closes it instead.
                        wakeupSocket = null;
                    } catch (UnknownHostException uhe) {
                        String uh = "UnknownHostException, uhe = " + uhe.toString();
                    } catch (IOException ie) {
                        String ih = "IOException, ie = " + ie.toString();
                    }
                } catch (SocketException se) {
                    String sh = "SocketException = " + se.toString();
                } finally {
                    if (wakeupSocket != null) {
                        wakeupSocket.close();
                    }
                }
            }
        };
        sendThread.start();
    }

    /**
     * Views are appended to sensorContainer and controlContainer at the running offsets
     * sensorOffsetX and controlOffsetX. Calling this twice without resetting those fields places
     * the second set of views after the first.
     */
    public void buildDeviceViews() {

        roomInfoList = roomData.ZwaveRoomAllInfoDataArray;
        defaultRoom = roomInfoList.size();
        ViewHelper.builder("Set Room size = ").append(defaultRoom).toString();

        nodeList = deviceData.ZwaveAllInfoDataArray;
        nodeCount = nodeList.size();
        ViewHelper.builder("zData_get.cmd_count_sensor =").append(deviceData.cmd_count_sensor).toString();
        setRoomCount(defaultRoom);

        final int controlXGap = 85;
        int HandleXGap = 85;

        typeface = FontLoader.loadTypeface(getAssets());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;


        // The loop runs up to deviceData.node_count while reading from nodeList. If node_count is
        // larger than the list size, get throws IndexOutOfBoundsException.
        for (int i = 0; i < deviceData.node_count; ++i) {

            ZWaveNode node = nodeList.get(i);

            boolean buttonOrSnone = node.alarm_switch;
            int IdCount = node.cmd_Status_list.size();
            int typeOfHandle = 0;
            for (int j = 0; j < IdCount; ++j) {

                Button handleButton = new Button(this);
                TextView handleText = new TextView(this);
                int control_offset_Y = 50;
                // An isControllble value of 0 or -1 marks a read-only sensor entry. Every other
                // value is laid out as a control button in controlContainer.
                if (0 == node.cmd_Status_list.get(j).isControllble || -1 == node.cmd_Status_list.get(j).isControllble) {//Sensor Button

                    LayoutParams layout_sensor = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layout_sensor.leftMargin = sensorOffsetX;
                    // The vertical constant is assigned to rightMargin here, so sensor views get
                    // no top offset. Control views below use it as topMargin instead.
                    layout_sensor.rightMargin = control_offset_Y;
                    handleText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    handleText.setTextColor(getResources().getColor(R.color.black));
                    handleText.setSingleLine();
                    handleText.setTypeface(typeface);
                    handleText.setLayoutParams(layout_sensor);
                    handleButton.setGravity(Gravity.CENTER);
                    int top_button = 25;
                    handleButton.setPadding(0, top_button, 0, 0);
                    // The button and its label share one LayoutParams object, so both sit at the
                    // same left margin and overlap. The label's top gravity keeps the text above
                    // the button's top padding.
                    handleButton.setLayoutParams(layout_sensor);
                    boolean isSensor = false;
                    // The branches are checked in order and only the first matching support flag
                    // picks the type. A command that supports several features is shown as the
                    // earliest one in this chain.
                    if (1 == node.cmd_Status_list.get(j).support_smoke) {
                        isSensor = true;
                        typeOfHandle = 100;
                    } else if (1 == node.cmd_Status_list.get(j).support_motion) {
                        isSensor = true;
                        typeOfHandle = 101;
                    } else if (1 == node.cmd_Status_list.get(j).support_window_door) {
                        isSensor = true;
                        typeOfHandle = 102;
                    } else if (1 == node.cmd_Status_list.get(j).support_luminance) {
                        isSensor = true;
                        typeOfHandle = 103;
                    } else if (1 == node.cmd_Status_list.get(j).support_temperature) {
                        isSensor = true;
                        typeOfHandle = 104;
                        handleButton.setOnClickListener(new CommandClickListener(node.cmd_Status_list.get(j), handleButton, node.node_id, (handleButton)));
                    } else if (1 == node.cmd_Status_list.get(j).support_humidity) {
                        isSensor = true;
                        typeOfHandle = 105;
                    } else if (1 == node.cmd_Status_list.get(j).support_co) {
                        isSensor = true;
                        typeOfHandle = 106;
                    } else if (1 == node.cmd_Status_list.get(j).support_co2) {
                        isSensor = true;
                        typeOfHandle = 107;
                    } else if (1 == node.cmd_Status_list.get(j).support_heat) {
                        isSensor = true;
                        typeOfHandle = 108;
                    } else if (1 == node.cmd_Status_list.get(j).support_water) {
                        isSensor = true;
                        typeOfHandle = 109;
                    } else if (1 == node.cmd_Status_list.get(j).support_freeze) {
                        isSensor = true;
                        typeOfHandle = 110;
                    } else if (1 == node.cmd_Status_list.get(j).support_tamper) {
                        isSensor = true;
                        typeOfHandle = 111;
                    } else if (1 == node.cmd_Status_list.get(j).support_aux) {
                        isSensor = true;
                        typeOfHandle = 112;
                    } else if (1 == node.cmd_Status_list.get(j).support_tilt) {
                        isSensor = true;
                        typeOfHandle = 113;
                    } else if (1 == node.cmd_Status_list.get(j).support_glass_break) {
                        isSensor = true;
                        typeOfHandle = 114;
                    } else if (1 == node.cmd_Status_list.get(j).support_battery) {
                        // battery entries are not shown as sensor buttons
                        typeOfHandle = 115;
                    } else if (1 == node.cmd_Status_list.get(j).support_power_meter) {
                        isSensor = true;
                        typeOfHandle = 116;
                    } else if (1 == node.cmd_Status_list.get(j).support_intrusion) {
                        isSensor = true;
                        typeOfHandle = 117;
                    } else if (1 == node.cmd_Status_list.get(j).suppor_wired_door_window_detector) {
                        isSensor = true;
                        typeOfHandle = 118;
                    } else if (1 == node.cmd_Status_list.get(j).support_panic) {
                        isSensor = true;
                        typeOfHandle = 119;
                    } else if (1 == node.cmd_Status_list.get(j).support_setpoint_thermostat) {
                        isSensor = true;
                        typeOfHandle = 120;
                    } else if (1 == node.cmd_Status_list.get(j).support_remote_control) {
                        isSensor = true;
                        typeOfHandle = 121;
                    } else if (1 <= node.cmd_Status_list.get(j).support_scene_control) {
                        isSensor = true;
                        typeOfHandle = 122;
                    } else if (1 == node.cmd_Status_list.get(j).support_garage) {
                        isSensor = true;
                        typeOfHandle = 123;
                    } else if (1 == node.cmd_Status_list.get(j).support_wall_controller) {
                        isSensor = true;
                        typeOfHandle = 124;
                    } else if (1 == node.cmd_Status_list.get(j).support_thermostat) {
                        isSensor = true;
                        selectedNode = node;
                        typeOfHandle = 125;
                    } else if (1 == node.cmd_Status_list.get(j).support_ch4) {
                        isSensor = true;
                        typeOfHandle = 126;
                    } else if (1 == node.cmd_Status_list.get(j).support_multichannal_switch) {
                        isSensor = true;
                        // Multichannel switches from listed manufacturers get 137 or 138 depending
                        // on isPreferredManufacturer. All other manufacturers get 127. The same
                        // mapping is repeated in the control branch.
                        if (DeviceUtils.isListedManufacturer(node.manufacturerId)) {
                            if (DeviceUtils.isPreferredManufacturer(node.manufacturerId))
                                typeOfHandle = 137;
                            else
                                typeOfHandle = 138;
                        } else
                            typeOfHandle = 127;
                    } else if (1 == node.cmd_Status_list.get(j).support_multilevel_sensor) {
                        isSensor = true;
                        typeOfHandle = 128;
                    } else if (1 == node.cmd_Status_list.get(j).support_mold_detection) {
                        isSensor = true;
                        typeOfHandle = 133;
                    } else if (1 == node.cmd_Status_list.get(j).support_door_lock_security) {
                        isSensor = true;
                        typeOfHandle = 134;
                    } else if (1 == node.cmd_Status_list.get(j).support_mold_detection) {
                        isSensor = true;
                        typeOfHandle = 135;
                    } else if (1 == node.cmd_Status_list.get(j).support_inactive_alarm) {
                        isSensor = true;
                        typeOfHandle = 136;
                    }
                    if (sensorContainer != null && isSensor) {

                        updateDeviceButton(typeOfHandle, node.cmd_Status_list.get(j).cmd_on_off_status, node.cmd_Status_list.get(j).live_str, node.cmd_Status_list.get(j).scale_str, handleButton, this.cameraInfo, node.cmd_Status_list.get(j));
                        // The key joins node id, command class, handle type and scale as text with
                        // no separators. For example, node 1 with class 23 and node 12 with class
                        // 3 give the same prefix "123". A later entry with an equal key replaces
                        // the earlier one in the maps.
                        String button_node_id = "" + node.node_id + node.cmd_Status_list.get(j).cmd_class + typeOfHandle + node.cmd_Status_list.get(j).scale_str;
                        // For command class 96 (0x60) with parameter byte 2 equal to 0x71 or 0x32,
                        // the channel number in parameter byte 0 is appended as 0-255 so each
                        // channel gets its own key. This reads parameters[2] and needs at least 3
                        // parameter bytes.
                        if ((96 == node.cmd_Status_list.get(j).cmd_class) && ((node.cmd_Status_list.get(j).parameters[2] == (byte) 0x71) || node.cmd_Status_list.get(j).parameters[2] == 0x32)) {
                            button_node_id += (((int) node.cmd_Status_list.get(j).parameters[0]) & 0xFF);
                        }
                        ViewHelper.concat("dev 4 key = ", button_node_id);
                        buttonMap.put(button_node_id, handleButton);
                        textViewsByKey.put(button_node_id, handleText);
                        if ((96 == node.cmd_Status_list.get(j).cmd_class) && ((node.cmd_Status_list.get(j).parameters[2] == (byte) 0x71) || node.cmd_Status_list.get(j).parameters[2] == 0x32)) {
                            // The null check boxes the byte into the map key, the same as
                            // Byte.valueOf below. A channel with no stored name is labelled
                            // "name#channel".
                            if (node.multi_channel_name.get(node.cmd_Status_list.get(j).parameters[0]) == null) {
                                ViewHelper.setTextWithNumber(new StringBuilder().append(node.node_name).append("#"),
                                        node.cmd_Status_list.get(j).parameters[0],
                                        "\n", handleText);
                            } else {
                                ViewHelper.setTextWithSuffix(new StringBuilder().append(node.node_name).append("#")
                                                .append(node.cmd_Status_list.get(j).parameters[0]).append("(")
                                                .append(node.multi_channel_name.get(Byte.valueOf(node.cmd_Status_list.get(j).parameters[0]))),
                                        ")\n", handleText);
                            }
                        } else
                            ViewHelper.setTextWithSuffix(new StringBuilder().append(node.node_name), "\n", handleText);
                        sensorContainer.addView(handleButton);
                        sensorContainer.addView(handleText);
                        // The step between views depends on screen size. Screens up to 600x1024
                        // step 85+130=215 px, screens larger than 1080x1920 in either orientation
                        // step 85+380=465 px, and all others step 85+265=350 px.
                        if (screenWidth <= 600 && screenHeight <= 1024)
                        {
                            sensorOffsetX = sensorOffsetX + HandleXGap + 130;
                        } else if ((screenWidth > 1080 && screenHeight > 1920) || (screenWidth > 1920 && screenHeight > 1080))
                        {
                            sensorOffsetX = sensorOffsetX + HandleXGap + 380;
                        } else {
                            sensorOffsetX = sensorOffsetX + HandleXGap + 265;
                        }
                    }

                } else {//Control Button

                    LayoutParams layout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layout.leftMargin = controlOffsetX;
                    layout.topMargin = control_offset_Y;
                    handleText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    handleText.setText(node.node_name + "\n");
                    handleText.setSingleLine();
                    handleText.setTextColor(getResources().getColor(R.color.black));
                    handleText.setTypeface(typeface);
                    handleText.setLayoutParams(layout);
                    handleButton.setGravity(Gravity.CENTER);
                    handleButton.setLayoutParams(layout);
                    if (1 == node.cmd_Status_list.get(j).support_curtain) {
                        typeOfHandle = 0;
                    } else if (1 == node.cmd_Status_list.get(j).support_garage) {
                        typeOfHandle = 123;
                    } else if (1 == node.cmd_Status_list.get(j).support_switch)
                    {
                        // A node-wide support_other_type of 1 overrides the per-command multilevel
                        // check, so such switches always get type 6.
                        if (1 == node.support_other_type)
                        {
                            typeOfHandle = 6;
                        } else if (1 == node.cmd_Status_list.get(j).support_multilevel_switch) {
                            // basic 0x03 sets the static basicSwitch. The flag is shared by every
                            // instance and is overwritten by whichever node is built last.
                            if (nodeList.get(i).basic == 0x03) {
                                basicSwitch = true;
                            } else {
                                basicSwitch = false;
                            }
                            typeOfHandle = 7;
                        } else {
                            if (node.cmd_Status_list.get(j).cmd_class == 37 && nodeList.get(i).generic == 64) {
                                int specific = nodeList.get(i).specific;
                            }
                            typeOfHandle = 1;
                        }
                    } else if (node.cmd_Status_list.get(j).support_multichannal_switch == 1) {
                        {
                            // audioReady is a static flag set to true when any channel is on or
                            // above level 0. Nothing here sets it back to false.
                            for (int k = 0; k < nodeList.size(); k++) {
                                if (nodeList.get(k).node_id == node.node_id && 0x60 == node.cmd_Status_list.get(j).cmd_class) {
                                    for (int m = 0; m < nodeList.get(k).multi_status.length; m++) {
                                        if (nodeList.get(k).multi_status[m] || nodeList.get(k).multi_level_status[m] > 0) {
                                            audioReady = true;
                                            break;
                                        }
                                    }
                                    // basicSwitch is true when the node has more multilevel
                                    // channels than binary ones, as given by the isMulti and
                                    // isMultiLevel counts.
                                    basicSwitch = nodeList.get(k).isMulti < nodeList.get(k).isMultiLevel;
                                    break;
                                }
                            }
                        }

                        if (DeviceUtils.isListedManufacturer(node.manufacturerId)) {
                            if (DeviceUtils.isPreferredManufacturer(node.manufacturerId))
                                typeOfHandle = 137;
                            else
                                typeOfHandle = 138;
                        } else
                            typeOfHandle = 127;
                    } else if (1 == node.cmd_Status_list.get(j).support_setpoint_thermostat) {
                        typeOfHandle = 120;
                    } else if (1 == node.cmd_Status_list.get(j).support_thermostat) {
                        selectedNode = node;
                        typeOfHandle = 125;
                    } else if (1 == node.cmd_Status_list.get(j).support_colorful_switch) {
                        // Visibility 8 is View.GONE. The colorful switch entry takes no space of
                        // its own.
                        handleButton.setVisibility(8);
                        handleText.setVisibility(8);
                        colorfulIndex = j;
                        // step back so the hidden entry does not take a slot
                        if ((screenWidth > 1080 && screenHeight > 1920) || (screenWidth > 1920 && screenHeight > 1080))
                        {
                            controlOffsetX = controlOffsetX - controlXGap - 380;
                        } else if (screenWidth <= 600 && screenHeight <= 1024)
                        {
                            controlOffsetX = controlOffsetX - controlXGap - 130;
                        } else {
                            controlOffsetX = controlOffsetX - controlXGap - 265;
                        }
                        layout.leftMargin = controlOffsetX;
                        handleText.setLayoutParams(layout);
                        typeOfHandle = 2;
                    } else if (1 == node.cmd_Status_list.get(j).support_alarm) {
                        typeOfHandle = 3;
                    } else if (1 == node.cmd_Status_list.get(j).support_colorful) {
                        int colorfulResource;
                        // colorfulOn is static and reflects only the most recently built colorful
                        // node. colorNodeIndex and colorCmdIndex remember where that node's
                        // command sits in nodeList.
                        if (1 == node.colorful_power_on_off_status) {
                            colorfulOn = true;
                            colorfulResource = R.drawable.zwave_colorful_on;
                        } else {
                            colorfulOn = false;
                            colorfulResource = R.drawable.zwave_colorful_off;
                        }
                        handleButton.setBackgroundResource(colorfulResource);
                        colorNodeIndex = i;
                        colorCmdIndex = j;
                        typeOfHandle = 4;
                    } else if (1 == node.cmd_Status_list.get(j).support_door_lock) {
                        typeOfHandle = 5;
                    } else if (1 == node.cmd_Status_list.get(j).support_thermostat) {
                        selectedNode = node;
                        typeOfHandle = 125;
                    }
                    // Multilevel entries that have their own panel are skipped entirely. They get
                    // no view, no key and no offset advance.
                    if (node.cmd_Status_list.get(j).support_multilevel_switch > 0 && hasMultiLevelPanel(node)) {
                        continue;
                    } else {
                        Button multilevelButton = new Button(this);
                        multilevelButton.setGravity(Gravity.CENTER);
                        multilevelButton.setLayoutParams(layout);
                        multilevelButton.setBackgroundResource(R.drawable.zwave_contro_right_glow_live);
                        ImageView cameraView = new ImageView(this);
                        cameraView.setLayoutParams(layout);
                        cameraView.setBackgroundResource(R.drawable.zwave_colorful_off);

                        if (controlContainer != null) {
                            updateDeviceButton(typeOfHandle, node.cmd_Status_list.get(j).cmd_on_off_status, node.cmd_Status_list.get(j).live_str, node.cmd_Status_list.get(j).scale_str, handleButton, this.cameraInfo, node.cmd_Status_list.get(j));
                            controlContainer.addView(handleButton);

                            if (typeOfHandle == 4 && node.cmd_Status_list.get(j).cmd_on_off_status > 0) {
                                handleButton.setBackgroundResource(R.drawable.zwave_colorful_empty_live);
                                Resources res = getResources();
                                Drawable icon = res.getDrawable(R.drawable.zwave_colorful_on_mask);
                                // A multiply of 0xff000000 removes the mask's own color, and the
                                // add term paints it in the node's RGB. Using black for the add
                                // term when off gives a black mask.
                                LightingColorFilter filter = new LightingColorFilter(0xff000000,
                                        Color.rgb(node.is_Red, node.is_Green, node.is_Blue));
                                // mutate gives this view its own drawable state, so the color
                                // filter does not tint other users of the same resource.
                                icon.mutate();
                                icon.setColorFilter(filter);
                                cameraView.setImageDrawable(icon);
                            } else if (typeOfHandle == 4) {
                                handleButton.setBackgroundResource(R.drawable.zwave_colorful_empty_live);
                                Resources res = getResources();
                                Drawable icon = res.getDrawable(R.drawable.zwave_colorful_on_mask);
                                LightingColorFilter filter = new LightingColorFilter(0xff000000, 0xff000000);
                                icon.mutate();
                                icon.setColorFilter(filter);
                                cameraView.setImageDrawable(icon);
                            } else {
                                cameraView.setVisibility(View.GONE);
                            }

                            controlContainer.addView(cameraView);

                            controlContainer.addView(handleText);
                            // Control keys use a fixed "0" where sensor keys put the handle type,
                            // so lookups for controls must build the same form.
                            String button_node_id = "" + node.node_id + node.cmd_Status_list.get(j).cmd_class + "0" + node.cmd_Status_list.get(j).scale_str;
                            ViewHelper.concat("dev 5 key = ", button_node_id);
                            buttonMap.put(button_node_id, handleButton);
                            textViewsByKey.put(button_node_id, handleText);
                            controlButtonMap.put(button_node_id, multilevelButton);
                            iconMap.put(button_node_id, cameraView);
                        }
                        // The listener is attached even when controlContainer is null, and the
                        // offset still advances, so positions stay the same whether or not the
                        // container exists.
                        handleButton.setOnClickListener(new CommandClickListener(node.cmd_Status_list.get(j), handleButton, node.node_id, multilevelButton));

                        {
                            if (screenWidth <= 600 && screenHeight <= 1024)
                            {
                                controlOffsetX = controlOffsetX + controlXGap + 130;
                            } else if ((screenWidth > 1080 && screenHeight > 1920) || (screenWidth > 1920 && screenHeight > 1080))
                            {
                                controlOffsetX = controlOffsetX + controlXGap + 380;
                            } else {
                                controlOffsetX = controlOffsetX + controlXGap + 265;
                            }
                        }
                    }
                }//else   one node end
            }//Id_status_cnt

        }//node_cnt

    }


}
