package com.cydenex.mCamView2;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.AllNewRemoveDeviceSettingViewModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CameraData;
import unnamed.CommandWriter;
import unnamed.DialogBuilder;
import unnamed.FunctionBitsUtil;
import unnamed.ByteUtils;
import unnamed.LoadingDialog;
import unnamed.RawStringMap;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveMessageParser;
import unnamed.ZWaveNode;
import unnamed.ZwaveShareData;

public class AllNewRemoveDeviceSetting extends FragmentActivity implements ViewPager.OnPageChangeListener
{
    public DialogBuilder dialog;
    /**
     * Every RemoveDeviceTask sets this to true when it starts, and nothing shown sets it back. The
     * 47-second timer in startTimeout sends the remove request and shows the timeout dialog only
     * when this is true.
     */
    public boolean isRemoving = false;
    /**
     * setSupportFlags resets this and the next three flags to -1 and sets some of them to 1 for
     * certain generic classes. A 211 node-info reply copies them into nodeInfo and its command
     * entries.
     */
    public int cmdSupportFlag = -1;
    public int supportNotificationType = -1;
    public int supportSwitchType = -1;
    public int supportSensorType = -1;
    public ZWaveNode nodeInfo;
    /**
     * Written as the source-address field with a count of 1 in every outgoing packet.
     */
    public int[] sourceAddress = { 0, 0 };
    /**
     * General payload for command 0. Its second value, 200, is the same sub-type that the
     * node-info parser in onPostExecute handles as case 200.
     */
    public int[] nodeInfoRequest = { 0, 200, 0, 4, 0, 0, 0, 1 };
    /**
     * Active payload for commands 0, 1, 2 and 88. Commands 5 and 51 use zeroRequest instead.
     */
    public int[] nodeStatusRequest = { 1, 0, 0, 0, 0 };
    public int[] zeroRequest = { 0, 0, 0, 0, 0 };
    /**
     * Holds whichever active payload the last sendRequest chose. RemoveDeviceTask writes it using
     * its own length.
     */
    public int[] activeRequest = { 0, 0, 0, 0, 0 };
    /**
     * Differs from removeRequest only in the last value (1 here, 0 there). startTimeout sends this
     * one as command 1. Cancel, timeout and fail code 3 send removeRequest as command 88.
     */
    public int[] removeStepRequest = { 0, 201, 0, 4, 0, 0, 0, 1 };
    public int[] removeRequest = { 0, 201, 0, 4, 0, 0, 0, 0 };
    /**
     * Starts as the view model's device list in onCreate. A reply to command 5 replaces it with a
     * fresh parse, and a reply to 51 appends to it. The name dialog checks it for duplicate names.
     */
    public ZwaveMessageParser allNodeInfo = new ZwaveMessageParser();
    /**
     * Shared by the remove timer and the deferred rename request. Every task completion removes
     * all of its pending callbacks, so the 47-second timer fires only when no reply arrives first.
     */
    public Handler timeoutHandler;
    /**
     * General payload of the next packet. sendRequest sets it for commands 0, 1, 5, 51 and 88 but
     * leaves it alone for 2, so the name dialog must fill it before calling sendRequest(2).
     */
    public int[] payloadData;
    public String nodeName;
    public int nodeNameLength;
    /**
     * Sent by command 5 as one payload made of two 8-value groups, one starting 0, 207 and one
     * starting 0, 205.
     */
    public int[] nodeListRequest = { 0, 207, 0, 4, 0, 0, 0, 0, 0, 205, 0, 4, 0, 0, 0, 0 };
    public int[] nodeCapRequest = { 0, 240, 0, 4, 0, 0, 0, 0 };
    /**
     * Filled from cameraInfo in onCreate, copied back into cameraInfo on every sendRequest, and
     * written as the account and password fields of each packet.
     */
    public String[] accountCredentials = new String[2];
    public LoadingDialog loadingDialog;
    /**
     * Page 0 asks for confirmation, page 1 shows the device's remove step, and page 2 is the
     * failure page with retry and cancel.
     */
    public ViewPagerListen pager;
    public List<View> pageViews;
    public View a_page, b_page, c_page;
    public TextView stepText;
    public Button cancelButton;
    /**
     * Set by the cancel paths before they close the socket. A null reply to a command other than 0
     * or 1 then shows no error dialog.
     */
    public boolean cancelled;
    /**
     * Parsed from the raw JSON resource as brand → model → keys such as "remove", "step2PicName"
     * and "step2RemovePicName".
     */
    public JSONObject deviceJson;

    /**
     * The fields from here to commandType are filled from node-info replies and overwritten by
     * each new one. alarmType keeps its old value when a reply has no node-info entry.
     */
    public int protocolVersion;
    public int capability;
    public int security;
    public int reserved;
    public int basic;
    public int generic;
    public int specific;
    public int alarmType;
    public int nodeId;
    public int cmdCount;
    public int cmdClass;
    public int cmdVersion;
    public int cmdFlags;
    public int cmdType;
    public byte[] cmdData;
    public int commandType;

    /**
     * The last fail reason passed to showErrorMessage. buildDialog reads it, and a value of 5
     * switches several dialogs to busy or conflict wording.
     */
    public int failCode = 0;
    public String nodeNameText;
    /**
     * Shown in the name dialog. It is only replaced when getDeviceTypeName returns a non-null name
     * for the reply's generic and specific classes.
     */
    public String deviceTypeName;
    /**
     * Both views are set each time the name dialog is built, so they point at the latest dialog. A
     * later 200 node-info reply updates them when they are not null.
     */
    public TextView typeNameText = null;
    public EditText nodeNameInput = null;
    public AllNewRemoveDeviceSettingViewModel viewModel;

    /**
     * Dialog ids for buildDialog. Ids without a case, such as 2, 4, 9 and 12, make it return null.
     */
    private static final int IDD_INPUT_DEVICE_NAME = 0;
    private static final int IDD_REMOVE_TIMEOUT = 1;
    private static final int IDD_REMOVE_FAILED = 3;
    private static final int IDD_NODE_NAME_EXCEED_MAX_LENGTH = 5;
    private static final int IDD_CONTROLLER_BUSY_ADD = 6;
    private static final int IDD_CONTROLLER_BUSY_REMOVE = 7;
    private static final int IDD_PROCESSING_DIALOG_REMOVE = 8;
    private static final int IDD_INCOMPLETE_ZWAVE_NODES = 10;
    private static final int IDD_THE_SPECIFIED_ZWAVE_DEVICE_NOT_FOUND = 11;
    private static final int IDD_TRANSMISSION_FAILED = 13;

    /**
     * Supplies camId, which becomes the destination-address field, and model_id, which picks the
     * G1 picture.
     */
    public CameraData cameraInfo;
    public View cameraView;
    public View modelView;
    public View failView;

    /**
     * Obtains the ZwaveShareData instance without keeping it. socket starts null, so the cancel
     * paths close nothing until a task has opened one.
     */
    public AllNewRemoveDeviceSetting()
    {
        ZwaveShareData.instance();
        socket = null;
    }

    /**
     * Returns a configured DialogBuilder for a dialog id, or null for an unknown id. It does not
     * show the dialog; callers call show(). Most cases set listener and break, so one OK button is
     * attached after the switch. The timeout and name-too-long cases attach their own button and
     * return early.
     */
    public final DialogBuilder buildDialog(int msgId)
    {
        DialogBuilder dia;
        DialogBuilder.DialogClickListener listener;
        switch (msgId) {
        case IDD_INPUT_DEVICE_NAME:
            LayoutInflater inflater = LayoutInflater.from(this);
            // The layout is inflated again on each call, so every re-shown name dialog gets a
            // fresh, empty EditText.
            View v = inflater.inflate(R.layout.zwave_change_node_name, null);
            nodeNameInput = (EditText) v.findViewById(R.id.node_name);
            nodeNameInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            typeNameText = (TextView) v.findViewById(R.id.support_type_name_txt);
            typeNameText.setText(getResources().getString(R.string.zwave_device_type) + " " + deviceTypeName);
            dia = new DialogBuilder(this);
            dia.setMessage(getResources().getString(R.string.the_device_is_included_please_name_the_device));
            dia.setView(v);
            dia.setCancelable(false);
            // OK handler. It checks the typed name in order: duplicate, then empty, then length.
            // Any rejection shows a message whose OK reopens this dialog.
            listener = (dialog, which) -> {
                nodeName = nodeNameInput.getText().toString();
                // A NUL terminator is appended before measuring. For example, "Lamp" becomes 5
                // UTF-8 bytes.
                nodeName = nodeName + '\0';
                try {
                    nodeNameLength = nodeName.getBytes("UTF-8").length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                boolean isDup = false;
                int size = allNodeInfo.ZwaveAllInfoDataArray.size();
                for (int i = 0; i < size; i++) {
                    // Stored names get the same terminator so they compare equal. The comparison
                    // ignores case, so "lamp" clashes with "Lamp".
                    if (nodeName.equalsIgnoreCase(allNodeInfo.ZwaveAllInfoDataArray.get(i).node_name + '\0')) {
                        isDup = true;
                        break;
                    }
                }

                if (isDup) {
                    DialogBuilder nodeNameDuplicated = new DialogBuilder(this);
                    nodeNameDuplicated.setCancelable(false);
                    nodeNameDuplicated.setMessage(R.string.device_name_can_not_be_the_same);
                    nodeNameDuplicated.setPositiveButton(R.string.ok, (dialog1, which1) -> {
                        DialogBuilder ddd = buildDialog(IDD_INPUT_DEVICE_NAME);
                        ddd.show();
                    });
                    nodeNameDuplicated.create();
                    nodeNameDuplicated.show();
                }
                else if ((1 == nodeNameLength || nodeName.equalsIgnoreCase("") || nodeName.trim().equalsIgnoreCase(""))) {
                    DialogBuilder nodeNameNotNull = new DialogBuilder(this);
                    nodeNameNotNull.setCancelable(false);
                    nodeNameNotNull.setMessage(R.string.setting_sensor_value_not_null_for_zwave_name);
                    nodeNameNotNull.setPositiveButton(R.string.ok, (dialog12, which12) -> {
                        DialogBuilder ddd = buildDialog(IDD_INPUT_DEVICE_NAME);
                        ddd.show();
                    });
                    nodeNameNotNull.create();
                    nodeNameNotNull.show();
                }
                else if (20 > nodeNameLength) {
                    int t = 0;
                    // Layout: an 8-value header whose fourth value is 4 plus the name length and
                    // whose eighth is nodeId, followed by the name bytes. For "Lamp\0" the array
                    // has 13 values and the fourth is 9.
                    payloadData = new int[8 + nodeNameLength];
                    payloadData[0] = 0;
                    payloadData[1] = 209;
                    payloadData[2] = 0;
                    payloadData[3] = (4 + nodeNameLength);
                    payloadData[4] = 0;
                    payloadData[5] = 0;
                    payloadData[6] = 0;
                    payloadData[7] = nodeId;
                    byte[] nodeNameByteArray = null;
                    try {
                        nodeNameByteArray = nodeName.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    for (int i = 8; i < 8 + nodeNameLength; ++i) {
                        // Bytes are copied as signed Java bytes, so UTF-8 bytes above 0x7F land in
                        // the array as negative ints.
                        payloadData[i] = nodeNameByteArray[t++];
                    }
                    try {
                        // The rename is sent only when the loading dialog exists and is not
                        // already showing. sendRequest(2) is deferred by 500 ms on a new handler
                        // and keeps the payloadData built above.
                        if (loadingDialog != null) {
                            loadingDialog.setMessage(getString(R.string.setting_node_name));
                            if (!loadingDialog.isShowing()) {
                                loadingDialog.show();
                                timeoutHandler = new Handler();
                                timeoutHandler.postDelayed(() -> sendRequest(2),
                                        500);
                            }
                        }
                    }
                    catch (NullPointerException e) {
                        e.toString();
                    }
                    catch (IllegalArgumentException e) {
                        e.toString();
                    }
                    catch (WindowManager.BadTokenException e) {
                        e.toString();
                    }
                }
                else {
                    DialogBuilder ddd = buildDialog(IDD_NODE_NAME_EXCEED_MAX_LENGTH);
                    ddd.show();
                }
            };
            break;
        case IDD_REMOVE_TIMEOUT:
            dia = new DialogBuilder(this);
            dia.setCancelable(false);
            dia.setMessage(R.string.zwave_time_out);
            listener = (dialog13, which13) -> {
                // The timeout's OK button moves the wizard to the failure page instead of closing
                // it.
                pager.setCurrentItem(2);
            };
            dia.setPositiveButton(R.string.ok, listener);
            dia.create();
            return dia;
        case IDD_REMOVE_FAILED:
            String zwave_remove_failed = getResources().getString(R.string.set_zwave_failed);
            // Fail code 5 appends the conflict text to the generic failure message.
            if (5 == failCode) {
                zwave_remove_failed = getResources().getString(R.string.set_zwave_failed) + " ( " + getResources().getString(R.string.zwave_comfilicted_processing) + " ) ";
            }
            dia = new DialogBuilder(this);
            dia.setMessage(zwave_remove_failed);
            listener = (dialog13, which13) -> {
                if (null != timeoutHandler) {
                    timeoutHandler.removeCallbacksAndMessages(null);
                }
                // The caller receives R.id.back as the result code on this path and the others
                // that use it.
                setResult(R.id.back);
                finish();
            };
            break;
        case IDD_NODE_NAME_EXCEED_MAX_LENGTH:
            dia = new DialogBuilder(this);
            dia.setMessage(R.string.nodeNameExceedsMaxLength);
            dia.setCancelable(false);
            dia.setPositiveButton(R.string.ok, (dialog, which) -> {
                DialogBuilder r = buildDialog(IDD_INPUT_DEVICE_NAME);
                r.show();
            });
            dia.create();
            return dia;
        case IDD_CONTROLLER_BUSY_ADD:
            String device_add_zwave = getResources().getString(R.string.zwave_add_failed);
            if (5 == failCode) {
                device_add_zwave = getResources().getString(R.string.zwave_controller_busy);
            }
            dia = new DialogBuilder(this);
            dia.setCancelable(false);
            dia.setMessage(device_add_zwave);
            // Unlike the other failure dialogs, this listener sets no result and calls finish()
            // only when timeoutHandler is not null.
            listener = (dialog13, which13) -> {
                if (null != timeoutHandler) {
                    timeoutHandler.removeCallbacksAndMessages(null);
                    finish();
                }
            };
            break;
        case IDD_CONTROLLER_BUSY_REMOVE:
            String device_remove_zwave = getResources().getString(R.string.zwave_remove_failed);
            if (5 == failCode) {
                device_remove_zwave = getResources().getString(R.string.zwave_controller_busy);
            }
            dia = new DialogBuilder(this);
            dia.setMessage(device_remove_zwave);
            listener = (dialog13, which13) -> {
                if (null != timeoutHandler) {
                    timeoutHandler.removeCallbacksAndMessages(null);
                }
                setResult(R.id.back);
                finish();
            };
            break;
        case IDD_PROCESSING_DIALOG_REMOVE:
            String get_zwave_info_failed = getResources().getString(R.string.get_zwave_info_failed);
            if (5 == failCode) {
                get_zwave_info_failed = getResources().getString(R.string.get_zwave_info_failed) + " ( " + getResources().getString(R.string.zwave_comfilicted_processing) + " ) ";
            }
            dia = new DialogBuilder(this);
            dia.setMessage(get_zwave_info_failed);
            listener = (dialog13, which13) -> {
                if (null != timeoutHandler) {
                    timeoutHandler.removeCallbacksAndMessages(null);
                }
                setResult(R.id.back);
                finish();
            };
            break;
        case IDD_INCOMPLETE_ZWAVE_NODES:
            dia = new DialogBuilder(this);
            dia.setMessage(R.string.zwave_exceeded_the_maximum_number_of_node);
            listener = (dialog13, which13) -> {
                if (null != timeoutHandler) {
                    timeoutHandler.removeCallbacksAndMessages(null);
                }
                setResult(R.id.back);
                finish();
            };
            break;
        case IDD_THE_SPECIFIED_ZWAVE_DEVICE_NOT_FOUND:
            dia = new DialogBuilder(this);
            dia.setMessage(R.string.zwave_not_exist);
            listener = (dialog13, which13) -> {
                if (null != timeoutHandler) {
                    timeoutHandler.removeCallbacksAndMessages(null);
                }
                setResult(R.id.back);
                finish();
            };
            break;
        case IDD_TRANSMISSION_FAILED:
            dia = new DialogBuilder(this);
            dia.setMessage(R.string.zwave_operation_failed);
            listener = (dialog13, which13) -> {
                if (null != timeoutHandler) {
                    timeoutHandler.removeCallbacksAndMessages(null);
                }
                setResult(R.id.back);
                finish();
            };
            break;
        default:
            return null;
        }
        dia.setPositiveButton(R.string.ok, listener);
        dia.create();
        return dia;
    }

    /**
     * Resets all four support flags to -1, then sets some to 1 by generic class. 0x07 sets sensor
     * and notification. 0x10 through 0x13 set switch. 0x20, 0x21 and 0xA1 set sensor.
     * cmdSupportFlag becomes 1 only for generic 0x20 with specific 0x01. For example, generic 0x20
     * with specific 0x01 gives sensor 1, cmdSupportFlag 1 and the other two -1. Every other branch
     * leaves all four at -1.
     */
    public void setSupportFlags(int generic, int specific)
    {
        cmdSupportFlag = -1;
        supportNotificationType = -1;
        supportSwitchType = -1;
        supportSensorType = -1;

        switch (generic)
        {
            case 0x01:
            {
                switch (specific)
                {
                    default:
                        break;
                }
            }
            break;

            case 0x02:
            {
                switch (specific)
                {
                    default:
                        break;
                }
            }
            break;

            case 0x03:
                break;

            case 0x04:
                break;

            case 0x05:
                break;

            case 0x06:
                break;

            case 0x07:
            {
                supportSensorType = 1;
                supportNotificationType = 1;
            }
            break;

            case 0x08:
            {
                switch (specific)
                {
                    default:
                        break;
                }
            }
            break;

            case 0x09:
                break;

            case 0x0F:
                break;

            case 0x10:
            {
                supportSwitchType = 1;
                switch (specific)
                {
                    default:
                        break;

                }
            }
            break;

            case 0x11:
            {
                supportSwitchType = 1;
                switch (specific)
                {
                    default:
                        break;
                }
            }
            break;

            case 0x12:
            {
                supportSwitchType = 1;
            }
            break;

            case 0x13:
            {
                supportSwitchType = 1;
            }
            break;

            case 0x15:
                break;

            case 0x16:
                break;

            case 0x17:
                break;

            case 0x18:
                break;

            case 0x20:
            {
                supportSensorType = 1;
                switch (specific)
                {
                    default:
                        break;

                    case 0x01:
                    {
                        cmdSupportFlag = 1;
                    }
                    break;
                }
            }
            break;

            case 0x21:
            {
                supportSensorType = 1;
            }
            break;

            case 0x30:
            case 0x31:
                break;

            case 0x40:
                switch (specific)
                {
                    default:
                        break;
                }
                break;

            case 0x50:
            {
                switch (specific)
                {
                    default:
                        break;
                }
            }
            break;

            case 0xA1:
            {
                supportSensorType = 1;
                switch (specific)
                {
                    default:
                        break;
                }
            }
            break;

            case 0xFF:
                break;

            default:
                break;

        }
    }

    /**
     * Copies the credentials back into cameraInfo, chooses the payloads by msgId, records
     * commandType and starts a RemoveDeviceTask on the thread pool, so a new request can run while
     * an earlier one waits. An msgId with no case keeps the previous payloads.
     */
    public void sendRequest(int msgId) {
        cameraInfo.save_account = accountCredentials[0];
        cameraInfo.save_password = accountCredentials[1];
        switch (msgId) {
            case 0:
                payloadData = nodeInfoRequest;
                activeRequest = nodeStatusRequest;
                break;
            case 1:
                payloadData = removeStepRequest;
                activeRequest = nodeStatusRequest;
                break;
            case 2:
                activeRequest = nodeStatusRequest;
                break;
            case 5:
                payloadData = nodeListRequest;
                activeRequest = zeroRequest;
                break;
            case 51:
                payloadData = nodeCapRequest;
                activeRequest = zeroRequest;
                break;
            case 88:
                payloadData = removeRequest;
                activeRequest = nodeStatusRequest;
                break;
        }

        // commandType is a single field read only when a task completes. A later sendRequest, such
        // as 88 from cancel while command 1 is pending, overwrites it, and the earlier reply is
        // then handled as the later command.
        commandType = msgId;
        RemoveDeviceTask task = new RemoveDeviceTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cameraInfo.camId);
    }

    /**
     * The latest task's socket. Tasks set and clear it while synchronized on the activity. The
     * cancel paths close it to cut a pending receive short, which makes that task return null.
     */
    public DatagramSocket socket;
    /**
     * Sends one framed request and returns the whole 1 MiB receive buffer, or null on timeout,
     * send or receive failure, or a closed socket.
     */
    public class RemoveDeviceTask extends AsyncTask<String, Void, byte[]> {
        @Override
        public byte[] doInBackground(String... camId) {
            byte[] homeReceive   = null;
            DatagramSocket taskSocket = null;
            try {
                isRemoving = true;
                // Each task opens its own socket. It is published in socket so the cancel paths
                // can close the socket that is currently waiting.
                taskSocket = new DatagramSocket();
                synchronized (AllNewRemoveDeviceSetting.this) {
                    socket = taskSocket;
                }
                // The 45-second receive limit ends before the 47-second timer in startTimeout
                // fires.
                taskSocket.setSoTimeout(45000);
                InetAddress homeAddress = null;

                // CommandWriter.payload is a static list that is replaced for each packet. It
                // starts with magic bytes AB CD, two length bytes patched below, and the value 2.
                CommandWriter.payload = new ArrayList<>();
                CommandWriter.payload.add((byte)0xAB);
                CommandWriter.payload.add((byte)0xCD);
                CommandWriter.payload.add((byte)0x00);
                CommandWriter.payload.add((byte)0x00);
                CommandWriter.payload.add((byte)2);

                // Written right after the five header bytes, before any tagged field.
                CommandWriter.writeShortCommand(0x00fd);

                CommandWriter.writeIntArrayCommand(CMD_SOURCE_ADDRESS, sourceAddress, 1);
                CommandWriter.writeWideStringCommand(CMD_DEST_ADDRESS, camId[0]);
                CommandWriter.writeWideStringCommand(CMD_ACCOUNT, accountCredentials[0]);
                CommandWriter.writeWideStringCommand(CMD_PASSWORD, accountCredentials[1]);

                // The active payload is written before the general payload under their own tags,
                // each with its full array length.
                CommandWriter.writeIntArrayCommand(CMD_ZWAVE_ACTIVE_GENERAL, activeRequest,  activeRequest.length);
                CommandWriter.writeIntArrayCommand(CMD_ZWAVE_GENERAL, payloadData, payloadData.length);

                CommandWriter.payload.add((byte)0xfe); // command end.
                final int total = CommandWriter.payload.size();
                // The length field excludes the two magic bytes and the two length bytes. For
                // example, a 120-byte packet stores 116 as bytes 0x00, 0x74 in positions 2 and 3.
                final int totalBody = total + -4;
                CommandWriter.payload.set(2, (byte)(totalBody >> 8));
                CommandWriter.payload.set(3, (byte)(totalBody & 255));
                final byte[] alive = CommandWriter.toByteArray();
                try {
                    homeAddress = InetAddress.getByName("127.0.0.1");
                    // total equals the list size, so exactly the built packet is sent.
                    DatagramPacket sendPacket = new DatagramPacket(alive , total, homeAddress , 6037) ;
                    taskSocket.send(sendPacket);

                    // receive data
                    byte[] aliveData = new byte[1024 * 1024];
                    DatagramPacket receivePacket = new DatagramPacket(aliveData, aliveData.length);
                    taskSocket.setReceiveBufferSize(1024 * 1024);
                    taskSocket.receive(receivePacket);
                    // Cleared after closing, so the cancel handlers skip an already closed socket.
                    taskSocket.close();
                    // The field is cleared only if it still holds this task's socket, so a newer
                    // task's socket stays reachable for cancel.
                    synchronized (AllNewRemoveDeviceSetting.this) {
                        if (socket == taskSocket) {
                            socket = null;
                        }
                    }
                    homeReceive = aliveData;
                }
                catch (UnknownHostException uhe) {
                    final String errorMessage = "UnknownHostException, uhe = " + uhe.toString();
                }
                catch (InterruptedIOException iioe) {
                    // timeout exception
                    homeReceive = null;
                }
                catch (IOException  ie) {
                    final String errorMessage = "IOException, ie = " + ie.toString();
                }
            }
            catch (SocketException se) {
                final String errorMessage = "SocketException = " + se.toString();
            }
            finally {
                // Closing again covers the paths that failed before the inner close. Closing an
                // already closed DatagramSocket has no effect.
                if (taskSocket != null) {
                    taskSocket.close();
                }
            }
            return homeReceive;
        }

        @Override
        public void onPostExecute(byte[] rxPacket) {
            if (null != timeoutHandler){
                timeoutHandler.removeCallbacksAndMessages(null);
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // A null reply from command 0 or 1 is treated as fail code 3, which sends the remove
            // request and shows the timeout dialog. Other commands report code 0 unless a cancel
            // path set cancelled.
            if (null == rxPacket) {
                try {
                    if ((commandType == 0) || (commandType == 1)) {
                        showErrorMessage(commandType, 3);
                    } else {
                        if (!cancelled) {
                            showErrorMessage(commandType, 0);
                        }
                    }
                }
                catch (WindowManager.BadTokenException exception) {
                }
                return;
            }

            // failedReason stays -1 on bad magic bytes and becomes -2 for a wrong version byte or
            // -3 for a wrong message type. Any nonzero value ends in showErrorMessage.
            int failedReason = -1; // bad packet
            int modelID = 0;
            if ((byte) 0xAB != rxPacket[0] || (byte) 0xCD != rxPacket[1]) {
                final String errorMessage = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", rxPacket[0], rxPacket[1]);
            }
            else if((byte)0x01 != rxPacket[6]) {
                final String errorMessage = String.format("message format version %d incorrect", rxPacket[6]);
                failedReason = -2; // message format version incorrect
            }
            else if (0xFE != ByteUtils.toUnsigned(rxPacket[5]))
            {
                final String errorMessage = String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", rxPacket[5], 0xfe);
                failedReason = -3; // message type is't GSS_MSG_TRANSPARENT_REP
            }
            else {
                // The body length is big-endian in bytes 2 and 3.
                final int msgLen = ByteUtils.toUnsigned(rxPacket[2]) << 8 | ByteUtils.toUnsigned(rxPacket[3]);

                // The reply counts as an error unless a response-code tag reports 0 or a Z-Wave
                // status is nonzero.
                byte responseCode = (byte)0x01; // Default error.
                failedReason = 0x01;

                int errorCode = 0;
                // Walks tag-length-value entries from byte 6. The tag is at index, the length at
                // index+1 and the value from index+2. The next tag is at index + 2 + length; for
                // example, a tag at 6 with length 3 puts the next tag at 11.
                for (int index = 6; index < msgLen; index += 2 + ByteUtils.toUnsigned(rxPacket[index + 1]))
                {
                    // The switch uses the signed tag byte, so tags above 0x7F only match constants
                    // written as byte casts, as CMD_ZWAVE_NODE_INFO is.
                    switch (rxPacket[index])
                    {
                        case CMD_RESPONSE_CODE: //response code
                        {
                            responseCode = rxPacket[index + 2];
                        }
                        break;

                        case CMD_FAILED_REASON: //failed reason
                        {
                            failedReason = rxPacket[index + 2];
                        }
                        break;

                        case CMD_ZWAVE_STATUS: //zwave status
                        {
                            {
                                int status_0 = ByteUtils.toUnsigned(rxPacket[index + 2]) << 8;
                                int status_1 = ByteUtils.toUnsigned(rxPacket[index + 3]);
                                // The two status bytes form a big-endian number. For example, 0x00
                                // 0xC8 gives 200.
                                errorCode = status_0 + status_1;
                            }
                        }
                        break;

                        default:
                            break;
                    }
                }

                // Any nonzero Z-Wave status overrides the response code and failed reason and
                // makes the reply a success.
                if (errorCode != 0)
                {
                    responseCode = 0;
                    failedReason = 0;
                }

                // A zero response code clears any failed reason read from the tags.
                if (0 == responseCode)
                { // response code success
                    failedReason = 0;
                    final String successMessage = String.format("Play success! modelID = %d", modelID);
                }
                else
                {
                    final String errorMessage = String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
                }
            }

            final String messageNew = String.format("failedReason = %d", failedReason);
            // On success the next step depends on commandType as it stands now, not as it was when
            // this task was started.
            if (0 == failedReason)
            {
                switch (commandType)
                {
                    // Node-info reply. The header is checked again and the tags are walked a
                    // second time to decode the node-info entry, then the name or alarm dialog is
                    // shown.
                    case 0:
                    {
                        if (null != timeoutHandler)
                        {
                            timeoutHandler.removeCallbacksAndMessages(null);
                        }
                        if ((byte) 0xAB != rxPacket[0] || (byte) 0xCD != rxPacket[1])
                        {
                            final String errorMessage = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", rxPacket[0], rxPacket[1]);
                        } else if ((byte) 0x01 != rxPacket[6])
                        {
                            final String errorMessage = String.format("message format version %d incorrect", rxPacket[6]);
                        }
                        else if (0xFE != ByteUtils.toUnsigned(rxPacket[5]))
                        {
                            final String errorMessage = String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", rxPacket[5], 0xfe);
                        }
                        else
                        {
                                final int msgLen = ByteUtils.toUnsigned(rxPacket[2]) << 8 | ByteUtils.toUnsigned(rxPacket[3]);
                                for (int index = 6; index < msgLen; index += 2 + ByteUtils.toUnsigned(rxPacket[index + 1]))
                                {
                                    switch (rxPacket[index])
                                    {
                                        case CMD_ZWAVE_STATUS:
                                        {
                                            final byte status_1 = rxPacket[index + 2];
                                            final byte status_2 = rxPacket[index + 3];
                                        }
                                        break;

                                        case CMD_ZWAVE_NODE_INFO:
                                        {
                                            final int node_info_0 = ByteUtils.toUnsigned(rxPacket[index + 2]) << 8;
                                            final int node_info_1 = ByteUtils.toUnsigned(rxPacket[index + 3]);
                                            // A two-byte sub-type picks the layout. offset points
                                            // at its low byte, and the field positions below count
                                            // from there.
                                            final int nodeINFOData = node_info_0 + node_info_1;
                                            final int offset = index + 3;
                                            switch (nodeINFOData) {
                                                case 200:
                                                {
                                                    // Layout 200 keeps the fields from offset+14 onward,
                                                    // with cmdCount at offset+42. This case does not
                                                    // build a ZWaveNode.
                                                    protocolVersion = ByteUtils.toUnsigned(rxPacket[offset + 14]);
                                                    capability = ByteUtils.toUnsigned(rxPacket[offset + 15]);
                                                    security = ByteUtils.toUnsigned(rxPacket[offset + 16]);
                                                    reserved = ByteUtils.toUnsigned(rxPacket[offset + 17]);
                                                    basic = ByteUtils.toUnsigned(rxPacket[offset + 18]);
                                                    generic = ByteUtils.toUnsigned(rxPacket[offset + 19]);
                                                    specific = ByteUtils.toUnsigned(rxPacket[offset + 20]);
                                                    nodeId = ByteUtils.toUnsigned(rxPacket[offset + 21]);
                                                    alarmType = ByteUtils.toUnsigned(rxPacket[offset + 22]);
                                                    // The 20 name bytes are decoded with the platform
                                                    // default charset, and any trailing NULs stay in the
                                                    // string.
                                                    nodeNameText = new String(
                                                            Arrays.copyOfRange(rxPacket, offset + 22, offset + 42));
                                                    cmdCount = ByteUtils.toUnsigned(rxPacket[offset + 42]);

                                                    // An unknown class returns null, so the previous
                                                    // deviceTypeName is kept.
                                                    String typeName = getDeviceTypeName(generic, specific);
                                                    if (null != typeName) {
                                                        deviceTypeName = typeName;
                                                    }

                                                    // If a name dialog was already built, its type line
                                                    // is refreshed and its input is cleared.
                                                    if (null != typeNameText) {
                                                        typeNameText.setText(getResources().getString(R.string.zwave_device_type) + " " + deviceTypeName);
                                                        nodeNameInput.setText("");
                                                    }
                                                }
                                                break;

                                                case 211:
                                                {
                                                    // Layout 211 starts 8 bytes earlier than layout 200.
                                                    // The decoded values go both into a new ZWaveNode
                                                    // and into the activity's fields.
                                                    nodeInfo = new ZWaveNode();
                                                    protocolVersion = ByteUtils.toUnsigned(rxPacket[offset + 6]);
                                                    nodeInfo.capability = capability = ByteUtils.toUnsigned(rxPacket[offset + 7]);
                                                    nodeInfo.security = security = ByteUtils.toUnsigned(rxPacket[offset + 8]);
                                                    nodeInfo.reserved = reserved = ByteUtils.toUnsigned(rxPacket[offset + 9]);
                                                    nodeInfo.basic = basic = ByteUtils.toUnsigned(rxPacket[offset + 10]);
                                                    nodeInfo.generic = generic = ByteUtils.toUnsigned(rxPacket[offset + 11]);
                                                    nodeInfo.specific = specific = ByteUtils.toUnsigned(rxPacket[offset + 12]);
                                                    nodeInfo.node_id = nodeId = ByteUtils.toUnsigned(rxPacket[offset + 13]);
                                                    alarmType = ByteUtils.toUnsigned(rxPacket[offset + 14]);
                                                    nodeInfo.node_name = nodeNameText = new String(
                                                            Arrays.copyOfRange(rxPacket, offset + 14, offset + 34));
                                                    nodeInfo.num_cmds = cmdCount = ByteUtils.toUnsigned(rxPacket[offset + 34]);

                                                    // The flags are computed before the loop because
                                                    // every command entry receives
                                                    // support_notification_type and cmdSupportFlag.
                                                    setSupportFlags(generic, specific);
                                                    nodeInfo.support_notification_type = supportNotificationType;
                                                    nodeInfo.support_switch_type = supportSwitchType;
                                                    nodeInfo.support_sensor_type = supportSensorType;

                                                    // each command entry is 28 bytes long
                                                    int cmdOffset = offset;
                                                    for (int cmd = 0; cmd < cmdCount; cmd++) {
                                                        // Entry k starts at offset+35+28k, with class,
                                                        // version, flags and type in its first four bytes.
                                                        // For example, the second entry's class is at
                                                        // offset+63.
                                                        cmdClass = ByteUtils.toUnsigned(rxPacket[cmdOffset + 35]);
                                                        cmdVersion = ByteUtils.toUnsigned(rxPacket[cmdOffset + 36]);
                                                        cmdFlags = ByteUtils.toUnsigned(rxPacket[cmdOffset + 37]);
                                                        cmdType = ByteUtils.toUnsigned(rxPacket[cmdOffset + 38]);
                                                        // Each entry's data is 25 bytes, running from
                                                        // offset+38 up to, but not including, offset+63 in
                                                        // entry terms.
                                                        cmdData = Arrays.copyOfRange(rxPacket, cmdOffset + 38, cmdOffset + 63);
                                                        nodeInfo.create_CmdStatus_obj(cmdClass, cmdVersion, cmdFlags, cmdData,
                                                                nodeInfo.generic, nodeInfo.specific,
                                                                nodeInfo.support_notification_type, cmdSupportFlag);
                                                        cmdOffset += 28;
                                                    }
                                                }
                                                break;

                                                default:
                                                    break;
                                            }
                                        }
                                        break;

                                        default:
                                            break;
                                    }
                                }
                        }

                        boolean showNameDialog = true;
                        // A nonzero alarm type shows an alarm message with the node name, and its
                        // OK moves to the failure page. Otherwise the name dialog opens unless the
                        // activity is finishing.
                        if (0 != alarmType)
                        {
                            String nodeNameDuplicated = getResources().getString(R.string.setting_node_name_alarm);
                            nodeNameDuplicated += " " + nodeNameText;
                            DialogBuilder alarmDialog = new DialogBuilder(AllNewRemoveDeviceSetting.this);
                            alarmDialog.setMessage(nodeNameDuplicated);
                            alarmDialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                                pager.setCurrentItem(2);
                            });
                            alarmDialog.show();
                            showNameDialog = false;
                        }
                        if (!isFinishing() && showNameDialog) {
                            DialogBuilder ddd = buildDialog(IDD_INPUT_DEVICE_NAME);
                            ddd.show();
                        }
                    }
                    break;

                        // The remove step succeeded, so the node list is requested next.
                        case 1:
                            sendRequest(5);
                            break;

                        case 51:
                        {
                            // Capabilities are parsed separately and appended to the list from the
                            // command 5 reply. node_count is then the combined size.
                            ZwaveMessageParser addNodeInfo = new ZwaveMessageParser();
                            addNodeInfo.Parse(rxPacket);

                            if (addNodeInfo.ZwaveAllInfoDataArray.size() > 0)
                                allNodeInfo.ZwaveAllInfoDataArray.addAll(addNodeInfo.ZwaveAllInfoDataArray);

                            allNodeInfo.node_count = allNodeInfo.ZwaveAllInfoDataArray.size();

                            // The view model's list is replaced before the screen closes, so the
                            // caller sees the gateway's list.
                            viewModel.replaceDeviceList(allNodeInfo.ZwaveAllInfoDataArray);

                            Handler handler = new Handler();
                            handler.postDelayed(() -> {
                                // The removal is done and the stored list follows the gateway's:
                                // the wizard closes.
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                setResult(RESULT_OK);
                                finish();
                            }, 100);
                        }
                        break;

                        // A successful rename needs no follow-up here.
                        case 0x2:
                            break;

                        case 5:
                        {
                            // A fresh parse replaces the list loaded in onCreate, then the
                            // capabilities request follows.
                            allNodeInfo = new ZwaveMessageParser();
                            allNodeInfo.Parse(rxPacket);
                            sendRequest(51);
                        }
                        break;

                        default:
                            break;
                    }
                }
                else
                {
                    try {
                        // Error dialogs are skipped once the activity is destroyed, for example
                        // for the reply to the remove request sent by a cancel path that called
                        // finish().
                        if(!isDestroyed()) {
                            showErrorMessage(commandType, failedReason);
                        }
                    }
                    catch (IllegalStateException ie) {
                    }
                }
        }
    }


    /**
     * Stores the fail code first, because buildDialog reads it, then shows a dialog. Codes 0, 1, 2
     * and 4 each map to one dialog. Code 3 sends the remove request and shows the timeout. Code 5
     * depends on the command: 0 is busy-add, 1 is busy-remove, 2 is remove-failed, and 5 or 0x13
     * is processing; any other command shows nothing. Other codes, including -1 to -3, show the
     * processing failure.
     */
    public void showErrorMessage(int commandType, int failedReason)
    {
        final String message = String.format("show error msg -> cmd = %d, fail code = %d", commandType, failedReason);

        failCode = failedReason;
        switch (failedReason)
        {
            case 0: {
                DialogBuilder processingDialog = buildDialog(IDD_PROCESSING_DIALOG_REMOVE);
                processingDialog.show();
            }
            break;
            case 1: {
                DialogBuilder incompleteZwaveNodes = buildDialog(IDD_INCOMPLETE_ZWAVE_NODES);
                incompleteZwaveNodes.show();
            }
            break;
            case 2: {
                DialogBuilder transmissionFailed = buildDialog(IDD_TRANSMISSION_FAILED);
                transmissionFailed.show();
            }
            break;
            case 3: {
                // This request starts its own task, and its reply later goes through onPostExecute
                // as command 88.
                sendRequest(88);

                DialogBuilder removeTimeout = buildDialog(IDD_REMOVE_TIMEOUT);
                removeTimeout.show();
            }
            break;
            case 4: {
                DialogBuilder notExistDialog = buildDialog(IDD_THE_SPECIFIED_ZWAVE_DEVICE_NOT_FOUND);
                notExistDialog.show();
            }
            break;
            case 5: {
                switch (commandType)
                {
                    case 0: {
                        DialogBuilder controllerBusyAddDialog = buildDialog(IDD_CONTROLLER_BUSY_ADD);
                        controllerBusyAddDialog.show();
                    }
                    break;
                    case 1: {
                        DialogBuilder controllerBusyRemDialog = buildDialog(IDD_CONTROLLER_BUSY_REMOVE);
                        controllerBusyRemDialog.show();
                    }
                    break;
                    case 0x2: {
                        DialogBuilder removeFailedDialog = buildDialog(IDD_REMOVE_FAILED);
                        removeFailedDialog.show();
                    }
                    break;
                    case 5:
                    case 0x13: {
                        DialogBuilder processingDialog = buildDialog(IDD_PROCESSING_DIALOG_REMOVE);
                        processingDialog.show();
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            default:
                DialogBuilder processingDialog1 = buildDialog(IDD_PROCESSING_DIALOG_REMOVE);
                processingDialog1.show();
            break;
        }
    }

    /**
     * Returns the display name for the given generic/specific device class,
     * or null when there is none, in which case the current name is kept.
     */
    private String getDeviceTypeName(int generic, int specific)
    {
        // Generic 0x06 with an unlisted specific value returns null, as does any generic class not
        // listed.
        String deviceType = null;

        switch (generic)
        {
            case 0x01:
            {
                deviceType = getResources().getString(R.string.zwave_specific_remote_control);
            }
            break;

            case 0x02:
            {
                switch (specific)
                {
                    case 0x02:
                        deviceType = getResources().getString(R.string.zwave_specific_scene_controller);
                        break;

                    case 0x03:
                        deviceType = getResources().getString(R.string.zwave_specific_installer_tool);
                        break;

                    case 0x04:
                        deviceType = getResources().getString(R.string.zwave_specific_set_top_box_device);
                        break;

                    case 0x05:
                        deviceType = getResources().getString(R.string.zwave_specific_sub_system_controller_device);
                        break;

                    case 0x06:
                        deviceType = getResources().getString(R.string.zwave_specific_tv_device);
                        break;

                    case 0x07:
                        deviceType = getResources().getString(R.string.zwave_specific_gatewary_device);
                        break;

                    default:
                        deviceType = getResources().getString(R.string.zwave_specific_central_controller);
                        break;
                }
            }
            break;

            case 0x03:
            {
                switch (specific)
                {
                    case 0x12:
                        deviceType = getResources().getString(R.string.zwave_specific_door_bell);
                        break;

                    default:
                        deviceType = getResources().getString(R.string.zwave_specific_satellite_receiver);
                        break;
                }
            }
            break;

            case 0x04:
            {
                deviceType = getResources().getString(R.string.zwave_specific_display_device);
            }
            break;

            case 0x05:
            {
                deviceType = getResources().getString(R.string.zwave_specific_secure_extender);
            }
            break;

            case 0x06:
            {
                switch (specific)
                {
                    case 0x01:
                        deviceType = getResources().getString(R.string.zwave_specific_general_appliance);
                        break;

                    case 0x02:
                        deviceType = getResources().getString(R.string.zwave_specific_kitchen_appliance);
                        break;

                    case 0x03:
                        deviceType = getResources().getString(R.string.zwave_specific_laundry_appliance);
                        break;

                    default:
                        break;
                }
            }
            break;

            case 0x07:
            {
                deviceType = getResources().getString(R.string.zwave_specific_notification_sensor);
            }
            break;

            case 0x08:
            {
                deviceType = getResources().getString(R.string.zwave_specific_thermostat);
            }
            break;

            case 0x09:
            {
                deviceType = getResources().getString(R.string.zwave_specific_window_covering);
            }
            break;

            case 0x0F:
            {
                deviceType = getResources().getString(R.string.zwave_specific_repeater_slave);
            }
            break;

            case 0x10:
            {
                switch (specific) {
                    case 0x02:
                        deviceType = getResources().getString(R.string.zwave_specific_color_tunable_binary);
                        break;

                    case 0x03:
                        deviceType = getResources().getString(R.string.zwave_specific_binary_scene_switch);
                        break;

                    case 0x04:
                        deviceType = getResources().getString(R.string.zwave_specific_power_strip_device);
                        break;

                    case 0x05:
                        deviceType = getResources().getString(R.string.zwave_specific_siren_device);
                        break;

                    case 0x06:
                        deviceType = getResources().getString(R.string.zwave_specific_open_close_device);
                        break;

                    default:
                        deviceType = getResources().getString(R.string.zwave_specific_on_off_power_switch);
                        break;
                }
            }
            break;

            case 0x11:
            {
                switch (specific)
                {
                    case 0x01:
                        deviceType = getResources().getString(R.string.zwave_specific_light_dimmer);
                        break;

                    case 0x02:
                        deviceType = getResources().getString(R.string.zwave_specific_color_tunable_multilevel);
                        break;

                    case 0x04:
                        deviceType = getResources().getString(R.string.zwave_specific_multilevel_scene_switch);
                        break;

                    case 0x08:
                        deviceType = getResources().getString(R.string.zwave_specific_fan_switch);
                        break;

                    default:
                        deviceType = getResources().getString(R.string.zwave_specific_motor_control);
                        break;
                }
            }
            break;

            case 0x12:
            {
                deviceType = getResources().getString(R.string.zwave_specific_remote_switch);
            }
            break;

            case 0x13:
            {
                deviceType = getResources().getString(R.string.zwave_specific_toggle_switch);
            }
            break;

            case 0x15:
            {
                deviceType = getResources().getString(R.string.zwave_specific_zip);
            }
            break;

            case 0x16:
            {
                deviceType = getResources().getString(R.string.zwave_specific_residential_HRV);
            }
            break;

            case 0x17:
            {
                deviceType = getResources().getString(R.string.zwave_specific_security_panel);
            }
            break;

            case 0x18:
            {
                deviceType = getResources().getString(R.string.zwave_specific_wall_controller);
            }
            break;

            case 0x20:
            {
                switch (specific)
                {
                    case 0x01:
                        deviceType = getResources().getString(R.string.zwave_specific_routing_sensor_binary);
                        break;

                    default:
                        deviceType = getResources().getString(R.string.zwave_specific_sensor_binary);
                }
            }
            break;

            case 0x21:
            {
                deviceType = getResources().getString(R.string.zwave_specific_sensor_multilevel);
            }
            break;

            case 0x30:
            {
                deviceType = getResources().getString(R.string.zwave_specific_meter_pulse);
            }
            break;

            case 0x31:
            {
                deviceType = getResources().getString(R.string.zwave_specific_meter);
            }
            break;

            case 0x40:
            {
                deviceType = getResources().getString(R.string.zwave_specific_door_lock);
            }
            break;

            case 0x50:
            {
                deviceType = getResources().getString(R.string.zwave_specific_energy_production);
            }
            break;

            case 0xA1:
            {
                switch (specific)
                {
                    case 0x06:
                    case 0x07:
                    case 0x08:
                    case 0x09:
                    case 0x0A:
                        deviceType = getResources().getString(R.string.zwave_specific_smoke_sensor);
                        break;

                    default:
                        deviceType = getResources().getString(R.string.zwave_specific_sensor_alarm_device);
                    break;
                }
            }
            break;


            case 0xFF:
            {
                deviceType = getResources().getString(R.string.zwave_specific_non_interoperable);
            }
            break;


            default:
            break;

        }

        return deviceType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The order matters: the view model must exist before the device list and camera are read,
        // and cameraInfo before the credentials are copied.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_add_device);

        failCode = 0;
        viewModel = ViewModelProviders.of(this).get(AllNewRemoveDeviceSettingViewModel.class);
        loadingDialog = LoadingDialog.create(this);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // selectBrand and modelName key both the layout choice and every deviceJson lookup
            // below.
            selectBrand = bundle.getString("selectBrand");
            modelName = bundle.getString("modelName");
            String message = "selectBrand = " + selectBrand + "  modelName = " + modelName;
        }

        allNodeInfo.ZwaveAllInfoDataArray = viewModel.getDeviceList();
        cameraInfo = viewModel.getSelectedCameraInfo();
        accountCredentials[0] = cameraInfo.save_account;
        accountCredentials[1] = cameraInfo.save_password;

        stepText = (TextView) findViewById(R.id.add_device_step);
        LayoutInflater inflater = getLayoutInflater(); //调用Activity的getLayoutInflater()
        inflater = LayoutInflater.from(this);

        cameraView = inflater.inflate(R.layout.new_remove_device_camera, null);
        // The model page gets the layout with a picture only when both brand and model are
        // non-empty.
        boolean pictureLoad = (!selectBrand.equals("")) && (!modelName.equals(""));
        modelView = inflater.inflate(((pictureLoad) ? R.layout.new_remove_device_model : R.layout.new_remove_device_model_other), null);
        failView = inflater.inflate(R.layout.new_remove_device_fail, null);

        if (FunctionBitsUtil.isG1Model(cameraInfo.model_id)) {
            View mImage = cameraView.findViewById(R.id.img);
            mImage.setBackgroundResource(R.drawable.new_add_wifi_g1_a);
        }

        pageViews = new ArrayList<View>();
        pageViews.add(cameraView);
        pageViews.add(modelView);
        pageViews.add(failView);

        a_page = pageViews.get(0);
        b_page = pageViews.get(1);
        c_page = pageViews.get(2);

        pager = findViewById(R.id.viewpager);
        // Page changes reach onPageSelected, which updates the step label and the cancel button.
        pager.setOnPageChangeListener(this);

        pager.setAdapter(new ScreenPagerAdapter(pageViews));
        pager.setCurrentItem(0);
        pager.setScrollble(false);

        // The remove step starts as soon as the wizard opens, before the user confirms on page 0.
        startTimeout();

        TextView t = (TextView) findViewById(R.id.top_title);
        t.setText(getResources().getString(R.string.remove_device_tilte));

        cancelButton = ((Button) findViewById(R.id.cancel));
        // On page 0 or 2 it stops the timer, marks the wizard cancelled and closes the waiting
        // socket, then sends the remove request and finishes. On page 1 it does nothing.
        // onBackPressed routes here even while the button is hidden.
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (pager.getCurrentItem() != 0) {
                    if (pager.getCurrentItem() == 2) {
                        if (null != timeoutHandler)
                            timeoutHandler.removeCallbacksAndMessages(null);

                        // cancelled is set before the socket is closed, so the task's null result
                        // shows no error dialog.
                        cancelled = true;
                        if (null != socket)
                            socket.close();

                    } else if (pager.getCurrentItem() == 1) {
                        return;
                    } else {
                        pager.setCurrentItem(pager.getCurrentItem() - 1);
                        return;
                    }
                }
                else {
                    if (null != timeoutHandler)
                        timeoutHandler.removeCallbacksAndMessages(null);

                    cancelled = true;
                    if (null != socket)
                        socket.close();
                }
                sendRequest(88);
                finish();
            }
        });

        Button b1 = a_page.findViewById(R.id.remove_camera_no);
        Button b2 = a_page.findViewById(R.id.remove_camera_yes);
        // Declining stops the timer and goes back. On page 0 that cancels the removal and closes
        // the screen.
        b1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (null != timeoutHandler)
                    timeoutHandler.removeCallbacksAndMessages(null);
                onBackStep();
            }
        });
        // Accepting only changes the page, because the remove step is already running from
        // onCreate.
        b2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pager.setCurrentItem(1);
            }
        });

        Button b_bt1 = b_page.findViewById(R.id.remove_device_cancel);
        // Cancel from the remove-step page does the same cleanup as the cancel button but returns
        // R.id.back.
        b_bt1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (null != timeoutHandler)
                    timeoutHandler.removeCallbacksAndMessages(null);

                cancelled = true;
                if (null != socket)
                    socket.close();

                sendRequest(88);
                setResult(R.id.back);
                finish();
            }
        });

        TextView stepStr = b_page.findViewById(R.id.device_step_str);
        ImageView stepImg = b_page.findViewById(R.id.device_step_img);

        try {
            // The whole raw JSON resource is read and parsed once here. The look-ups below read
            // this object.
            String jsonLoaded = loadDeviceJson();
            deviceJson = new JSONObject(jsonLoaded);

        } catch (JSONException e) {
            finish();

            String errorMessage = "Json parsing error: " + e.getMessage();
            e.printStackTrace();

        } catch (IOException e) {
            finish();

            String errorMessage = "Json loadJSONFromRaw error: " + e.getMessage();
            e.printStackTrace();
        }

        // The model's "remove" text serves as the key into a per-language raw map. The plain text
        // is used when the key is missing or the map fails to load.
        String removeStr = getRemoveText();
        if (!removeStr.equals(""))
        {
            // getDisplayLanguage() names the language in the default locale's own language, for
            // example "Deutsch" for German and "日本語" for Japanese.
            if (Locale.getDefault().getDisplayLanguage().equals("Deutsch"))
            {
                RawStringMap localeStringMap = new RawStringMap();
                try {
                    localeStringMap.load(getResources().openRawResource(R.raw.rde_device));
                    if (localeStringMap.entries.get(removeStr) != null)
                        stepStr.setText(localeStringMap.entries.get(removeStr));
                    else
                        stepStr.setText(removeStr);
                }
                catch (Exception e) {
                    stepStr.setText(removeStr);
                }
            }
            else if(Locale.getDefault().getDisplayLanguage().contains("日本"))
            {
                RawStringMap localeStringMap = new RawStringMap();
                try {
                    localeStringMap.load(getResources().openRawResource(R.raw.rjp_device));
                    if (localeStringMap.entries.get(removeStr) != null)
                        stepStr.setText(localeStringMap.entries.get(removeStr));
                    else
                        stepStr.setText(removeStr);
                }
                catch (Exception e) {
                    stepStr.setText(removeStr);
                }
            }
            else if(Locale.getDefault().getDisplayLanguage().contains("español"))
            {
                RawStringMap localeStringMap = new RawStringMap();
                try {
                    localeStringMap.load(getResources().openRawResource(R.raw.res_device));
                    if (localeStringMap.entries.get(removeStr) != null)
                        stepStr.setText(localeStringMap.entries.get(removeStr));
                    else
                        stepStr.setText(removeStr);
                }
                catch (Exception e) {
                    stepStr.setText(removeStr);
                }
            }
            else if(Locale.getDefault().getDisplayLanguage().contains("français"))
            {
                RawStringMap localeStringMap = new RawStringMap();
                try {
                    localeStringMap.load(getResources().openRawResource(R.raw.rfr_device));
                    if (localeStringMap.entries.get(removeStr) != null)
                        stepStr.setText(localeStringMap.entries.get(removeStr));
                    else
                        stepStr.setText(removeStr);
                }
                catch (Exception e) {
                    stepStr.setText(removeStr);
                }
            }
            else {
                stepStr.setText(removeStr);
            }
        }

        // The normalized picture name is resolved to a drawable id in this package at run time.
        if (!getStepPicName(selectBrand, modelName).equals(""))
            stepImg.setImageResource(getResources().getIdentifier(getStepPicName(selectBrand, modelName), "drawable", getPackageName()));

        Button c_bt1 = c_page.findViewById(R.id.remove_fail_try);
        Button c_bt2 = c_page.findViewById(R.id.remove_fail_cancel);
        // Retry returns to page 0 and restarts both the remove step and the timer.
        c_bt1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pager.setCurrentItem(0);
                startTimeout();
            }
        });
        c_bt2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setResult(R.id.back);
                finish();
            }
        });
    }

    /**
     * Prefers "step2RemovePicName" over "step2PicName", then makes the name usable as a drawable
     * name. For example, "Door-Sensor v2.png" becomes "door_sensor_v2". A missing brand or model
     * returns "".
     */
    public final String getStepPicName(String selectBrand, String model) {
        try {
            JSONObject obj_device = deviceJson.getJSONObject(selectBrand);
            JSONObject obj_model = obj_device.getJSONObject(model);
            String stepPic = obj_model.optString("step2PicName");

            String stepRemovePic = obj_model.optString("step2RemovePicName");
            if(null != stepRemovePic && stepRemovePic.length() > 0)
                stepPic = stepRemovePic;

            stepPic = stepPic.replaceAll("-", "_");
            stepPic = stepPic.replaceAll(" ", "_");
            stepPic = stepPic.replaceAll("/", "_");
            stepPic = stepPic.replaceAll(".png", "");
            stepPic = stepPic.toLowerCase();

            return stepPic;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    public String selectBrand;
    public String modelName;

    /**
     * Returns the model's "remove" step text, or "" when the brand, model or key is missing.
     */
    public final String getRemoveText() {
        try {
            JSONObject obj_device = deviceJson.getJSONObject(selectBrand);
            JSONObject obj_model = obj_device.getJSONObject(modelName);
            return obj_model.getString("remove");
        } catch (JSONException e) {
            String errorMessage = "Json parsing error: " + e.getMessage();
        }

        return "";
    }

    /**
     * Reads the whole raw JSON resource as UTF-8 in 1024-character chunks and returns it as one
     * string.
     */
    public String loadDeviceJson() throws IOException {
        InputStream inputstream_addDevice = getResources().openRawResource(R.raw.myjsonfile);

        final Writer writer = new StringWriter();
        final char[] buffer = new char[1024];
        try {
            final Reader inputstream_addDeviceReader = new BufferedReader(new InputStreamReader(inputstream_addDevice, "UTF-8"));

            int n;
            while ((n = inputstream_addDeviceReader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        }
        catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }
        finally {
            inputstream_addDevice.close();
        }

        inputstream_addDevice.close();
        return writer.toString();
    }

    /**
     * Moves back one page. On page 0 it cancels the way the cancel button does: stops the timer,
     * closes the socket, sends the remove request and finishes.
     */
    public void onBackStep() {
        if (pager.getCurrentItem() != 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
        else {
            if (null != timeoutHandler)
                timeoutHandler.removeCallbacksAndMessages(null);

            cancelled = true;
            if (null != socket)
                socket.close();

            sendRequest(88);
            finish();
        }
    }

    /**
     * Clears earlier callbacks, sends the remove step (command 1) and arms a (50 − 3) × 1000 =
     * 47,000 ms timer. The timer fires only when no task completes first, because each completion
     * clears it. When it fires with isRemoving true, it sends the remove request and shows the
     * timeout dialog.
     */
    public final void startTimeout()
    {
        if (null != timeoutHandler)
        {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        sendRequest(1);
        timeoutHandler = new Handler();

        timeoutHandler.postDelayed(new Runnable()
        {
            public void run()
            {
                if (isRemoving)
                {
                    sendRequest(88);
                    DialogBuilder zwaveTimeout = buildDialog(IDD_REMOVE_TIMEOUT);
                    zwaveTimeout.show();
                }
            }
        }, (50 - 3) * 1000);
    }

    @Override
    public void onBackPressed()
    {
        cancelButton.performClick();
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position)
    {
        String pageIndex = "onPageSelected = " + position;
        // Page 0 shows cancel and "Step 1/2". Page 1 hides cancel and shows "Step 2/2". Page 2
        // hides both.
        if (position == 0)
        {
            cancelButton.setVisibility(View.VISIBLE);
            stepText.setVisibility(View.VISIBLE);
            stepText.setText(getResources().getString(R.string.Step_1_2));
        }
        else if (position == 1)
        {
            cancelButton.setVisibility(View.INVISIBLE);
            stepText.setVisibility(View.VISIBLE);
            stepText.setText(getResources().getString(R.string.Step_2_2));
        }
        else if (position == 2)
        {
            cancelButton.setVisibility(View.INVISIBLE);
            stepText.setVisibility(View.INVISIBLE);
            stepText.setText(getResources().getString(R.string.Step_1_2));
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    //GSS_MSG_ID
    private static final int CMD_ACCOUNT                      = 14;
    private static final int CMD_PASSWORD                     = 15;
    private static final int CMD_DEST_ADDRESS                 = 2;
    /**
     * (byte)102 is still 102. The cast only matters for values above 0x7F.
     */
    private static final int CMD_ZWAVE_STATUS                 = (byte)102;
    private static final int CMD_ZWAVE_ACTIVE_GENERAL         = 248;
    private static final int CMD_ZWAVE_GENERAL                = 249;
    /**
     * (byte)0xF9 is -7, which matches the signed tag byte in the reply switches. The writer uses
     * 249 for the same bit pattern as CMD_ZWAVE_GENERAL.
     */
    private static final int CMD_ZWAVE_NODE_INFO              = (byte)0xF9;
    private static final int CMD_SOURCE_ADDRESS               = 0x1;
    private static final int CMD_FAILED_REASON                = 0xa;
    private static final int CMD_RESPONSE_CODE                = 0x9;
}
