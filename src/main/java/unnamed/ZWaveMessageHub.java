package unnamed;

import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.MultiChannelBinary;
import com.cydenex.viewmodel.models.device.MultiChannelLevel;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class ZWaveMessageHub {

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    public static ZWaveMessageHub instance;
    /**
     * Kind of change last recorded by applyPendingUpdates; every callback receives it, and it goes
     * back to NULL once receivers have been told about an applied 0xe4 update.
     */
    public StateChange lastState = StateChange.NULL;

    /**
     * Receives UPDATE events only for 0xe4 packets that changed stored data, plus every RECONNECT,
     * VIDEO_PW_ERROR and OTHERS event.
     */
    public interface ReceiverListener {
        void onReceive2(EventType eventType, byte[] data, StateChange state);
    }

    /**
     * Receives UPDATE for every 0xe4 packet before it is applied, plus the same RECONNECT,
     * VIDEO_PW_ERROR and OTHERS events that receivers get.
     */
    public interface UpdateListener {
        void onUpdate(EventType eventType, byte[] data, StateChange state);
    }

    /**
     * Opened on the receive thread and closed when that thread ends; Realm instances are tied to
     * the thread that opened them, so applyPendingUpdates has to run on that thread.
     */
    public Realm realm;

    public static ZWaveMessageHub getInstance() {
        if (instance == null) {
            instance = new ZWaveMessageHub();
        }
        return instance;
    }

    public DatagramSocket socket = null;
    /**
     * Starts true so the first start2 call launches the thread; stop sets it back to true to end
     * the receive loop.
     */
    public boolean stopRequested = true;
    /**
     * Parsed 0xe4 messages waiting to be written; applyPendingUpdates empties the whole list on
     * each call.
     */
    public ArrayList<LiveDataParser> pendingMessages = new ArrayList<>();
    public ArrayList<ReceiverListener> receiverListeners = new ArrayList<>();
    public ArrayList<UpdateListener> updateListeners = new ArrayList<>();

    /**
     * A listener already present by equals is ignored, so adding one twice still gives one
     * callback per event.
     */
    public void addUpdateListener(UpdateListener listener) {
        if (!updateListeners.contains(listener)) {
            updateListeners.add(listener);
        }
    }

    public void addReceiverListener(ReceiverListener listener) {
        if (!receiverListeners.contains(listener)) {
            receiverListeners.add(listener);
        }
    }

    /**
     * Runs before the queued messages are applied, so update listeners hear about every 0xe4
     * packet whether or not it changes anything.
     */
    public final void notifyUpdate(byte[] data) {
        ArrayList<UpdateListener> listeners = new ArrayList<>(updateListeners);
        for (UpdateListener listener : listeners) {
            listener.onUpdate(EventType.UPDATE, data, lastState);
        }
    }

    /**
     * Called only after applyPendingUpdates returns true, while lastState still names the change
     * that was just written.
     */
    public final void notifyUpdateReceivers(byte[] data) {
        ArrayList<ReceiverListener> listeners = new ArrayList<>(receiverListeners);
        for (ReceiverListener listener : listeners) {
            listener.onReceive2(EventType.UPDATE, data, lastState);
        }
    }

    /**
     * Receivers are told before update listeners; password errors and other messages follow the
     * same order.
     */
    public final void notifyReconnect(byte[] data) {
        ArrayList<ReceiverListener> listeners = new ArrayList<>(receiverListeners);
        for (ReceiverListener listener : listeners) {
            listener.onReceive2(EventType.RECONNECT, data, lastState);
        }
        ArrayList<UpdateListener> update = new ArrayList<>(updateListeners);
        for (UpdateListener listener : update) {
            listener.onUpdate(EventType.RECONNECT, data, lastState);
        }
    }

    public final void notifyVideoPasswordError(byte[] data) {
        ArrayList<ReceiverListener> listeners = new ArrayList<>(receiverListeners);
        for (ReceiverListener listener : listeners) {
            listener.onReceive2(EventType.VIDEO_PW_ERROR, data, lastState);
        }
        ArrayList<UpdateListener> update = new ArrayList<>(updateListeners);
        for (UpdateListener listener : update) {
            listener.onUpdate(EventType.VIDEO_PW_ERROR, data, lastState);
        }
    }

    public final void notifyOthers(byte[] data) {
        ArrayList<ReceiverListener> listeners = new ArrayList<>(receiverListeners);
        for (ReceiverListener listener : listeners) {
            listener.onReceive2(EventType.OTHERS, data, lastState);
        }
        ArrayList<UpdateListener> update = new ArrayList<>(updateListeners);
        for (UpdateListener listener : update) {
            listener.onUpdate(EventType.OTHERS, data, lastState);
        }
    }

    /**
     * A call made while the loop is already running finds stopRequested false and does nothing.
     */
    public void start2() {
        if (stopRequested) {
            stopRequested = false;
            new Thread(() -> {
                try {
                    realm = Realm.getDefaultInstance();

                    // A socket left from an earlier run is reused, and stop clears the field so
                    // the next run creates a new one. The socket starts unbound so that
                    // SO_REUSEADDR is set before bind, which is when it takes effect.
                    if (socket == null) {
                        socket = new DatagramSocket(null);
                        socket.setReuseAddress(true);
                        socket.setBroadcast(false);
                        socket.bind(new InetSocketAddress("127.0.0.1", 6038));
                    }
                    // One 32 KB buffer and one packet serve every receive, so listeners that keep
                    // the array will see it overwritten by later packets.
                    byte[] data = new byte[32768];
                    DatagramPacket packet = new DatagramPacket(data, 0,
                            data.length);
                    // stop closes the socket, which makes a blocked receive throw; the inner catch
                    // absorbs that, and the loop then sees stopRequested and ends.
                    while (!stopRequested) {
                        try {
                            socket.receive(packet);
                            // Offset 5 holds the message type, read as unsigned so values such as
                            // 0xe4 compare as positive ints.
                            int msgType = ByteUtils.toUnsignedInt(data[5]);

                            String msgTypeText = "msgType=" + msgType;
                            switch (msgType) {
                                case 0xe4:
                                    LiveDataParser live = new LiveDataParser();
                                    live.Parse(data);
                                    pendingMessages.add(live.zd_live);

                                    if (pendingMessages.size() > 0) {
                                        notifyUpdate(data);

                                        // Receivers and the lastState reset run only when at least
                                        // one queued message changed stored data.
                                        if (applyPendingUpdates()) {
                                            notifyUpdateReceivers(data);
                                            // Resetting here keeps the next packet's callbacks
                                            // from seeing a state that belongs to this one.
                                            lastState = StateChange.NULL;
                                        }
                                    }
                                    break;
                                case 0xf2:
                                    notifyReconnect(data);
                                    break;
                                // Type 0xfe is received but triggers no callback.
                                case 0xfe:
                                    String unusedText = "This is not used msgType:" + msgType;
                                    break;
                                case 0x4F:
                                    // A status code of 1 raises a password error event, and
                                    // listeners still get the packet as OTHERS afterwards; -1 and
                                    // -2 mean the header failed its checks.
                                    if (parseStatusCode(data) == 1) {
                                        notifyVideoPasswordError(data);
                                    }
                                    notifyOthers(data);
                                    break;
                                case 0x51:
                                    // This type looks for a failure-reason item rather than the
                                    // status code that type 0x4F uses, and OTHERS is sent either
                                    // way.
                                    if (isVideoPasswordErrorWith4G(data)) {
                                        notifyVideoPasswordError(data);
                                    }
                                    notifyOthers(data);
                                    break;
                                // Any other type reaches listeners only as OTHERS.
                                default:
                                    notifyOthers(data);
                                    break;
                            }

                        } catch (Exception ex) {
                            // A failure while handling one packet is absorbed so the loop goes on
                            // to the next receive.
                            String error = "Exception: " + ex.getMessage();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    realm.close();
                }
            }).start();
        }
    }

    /**
     * Closing the socket is what frees a thread blocked in receive; setting the flag alone would
     * leave it waiting for one more packet.
     */
    public void stop() {
        stopRequested = true;
        if (socket != null) {
            socket.close();
        }
        socket = null;
    }

    /**
     * Takes a snapshot of the queue, clears it, then writes each message in its own Realm
     * transaction. The flag is an AtomicBoolean because the transaction lambda cannot assign a
     * local variable, and all messages share it, so the result is true when any message in the
     * batch changed stored data.
     */
    public final boolean applyPendingUpdates() {
        AtomicBoolean anythingChanged = new AtomicBoolean(false);
        ArrayList<LiveDataParser> messages = new ArrayList<>(pendingMessages);
        pendingMessages.clear();
        for (LiveDataParser message : messages) {
            realm.executeTransaction(r -> {
                // Class 0x99 is handled only as a hotkey report with node id 0 and command length
                // 3; other 0x99 messages change nothing.
                if (message.cmd_class == 0x99) {
                    if (message.node_id == 0 && message.cmdLen == 0x03)//hotkey
                    {
                        SelectCameraInfo cameraInfo = r.where(SelectCameraInfo.class).findFirst();
                        RealmQuery<HotkeyInfo> query = cameraInfo.getCameraInfo().realmGet$hotkeyList()
                                .where();
                        // The hotkey is matched by hotkeyID against message.cmd within the
                        // selected camera's hotkey list.
                        HotkeyInfo hotkeyInfo = (HotkeyInfo) LogUtils.findFirstEqualInt(message.cmd, query, "hotkeyID");

                        if (hotkeyInfo != null && hotkeyInfo.isValid()) {
                            byte added_function = hotkeyInfo.getAdded_function();
                            int statusValue = message.cmd_on_off_status == 1 ? 0x00000001 : 0x00000000;

                            // Bit 0 of added_function carries the on/off status and the other bits
                            // are kept: 0x06 with status 1 becomes 0x07, and 0x07 with status 0
                            // becomes 0x06.
                            hotkeyInfo.setAdded_function((byte) ((added_function & 0xFFFFFFFE) | statusValue));
                            lastState = StateChange.HOTKEY_UPDATE;
                            anythingChanged.set(true);
                        }
                    }

                } else {
                    SelectCameraInfo cameraInfo = r.where(SelectCameraInfo.class).findFirst();
                    //查詢所有相機底下的device
                    RealmQuery<DeviceInfo> query = LogUtils.queryCameraDevices(cameraInfo);

                    // The device is matched by node_id among the devices returned for the selected
                    // camera.
                    DeviceInfo device = (DeviceInfo) LogUtils.findFirstEqualInt(message.node_id, query, "node_id");

                    if (device != null && device.isValid()) {
                        // Any live message for a known device clears its inactive hours even when
                        // no parameter changes; this write alone does not set the change flag.
                        if (device.getInactive_hours() != 0) {
                            device.setInactive_hours(0);//USE TO LIVE DEVICE DATA
                        }

                        // A device can hold several entries for one command class, so the message
                        // is compared with each of them until the loop breaks below.
                        RealmResults<CmdClassInfo> cmdClassInfos = device.realmGet$cmdClassList()
                                .where().equalTo("cmd_class", message.cmd_class)
                                .findAll();

                        for (CmdClassInfo cmdClassInfo : cmdClassInfos) {
                            // Entries whose stored parameters already equal the message's are left
                            // alone; for the rest, each class below decides whether the message
                            // belongs to that entry.
                            if (!Arrays.equals(message.parameters, cmdClassInfo.getParameters())) {
                                switch (message.cmd_class) {
                                    // Meter entries match on parameters[0] and on bits 0x18 of
                                    // parameters[1]; for example 0x08 and 0x0C both mask to 0x08,
                                    // so they match.
                                    case 0x32://deviceMeter
                                        if (message.parameters[0] == cmdClassInfo.getParameters()[0]
                                                && (message.parameters[1] & 0x18) == (cmdClassInfo.getParameters()[1] & 0x18)) {
                                            anythingChanged.set(true);
                                            cmdClassInfo.setParameters(message.parameters);
                                        }
                                        break;
                                    // parameters[4] must match; when both hold 0x07 the entry is
                                    // updated only if parameters[5] also matches, and any other
                                    // shared value is enough by itself.
                                    case 0x71://Warning
                                        if (message.parameters[4] == cmdClassInfo.getParameters()[4]) {
                                            if (message.parameters[4] == 0x07 || cmdClassInfo.getParameters()[4] == 0x07) {
                                                if (message.parameters[4] == 0x07 && cmdClassInfo.getParameters()[4] == 0x07
                                                        && message.parameters[5] == cmdClassInfo.getParameters()[5]) {
                                                    anythingChanged.set(true);
                                                    cmdClassInfo.setParameters(message.parameters);
                                                }
                                            } else {
                                                anythingChanged.set(true);
                                                cmdClassInfo.setParameters(message.parameters);
                                            }
                                        }
                                        break;
                                    // Updated when the command matches and parameters[1] or
                                    // parameters[2] differs.
                                    case 0x5B:
                                        if (cmdClassInfo.getCmd() == message.cmd &&
                                                (cmdClassInfo.getParameters()[1] != message.parameters[1]
                                                        || cmdClassInfo.getParameters()[2]
                                                        != message.parameters[2])) {
                                            //已經改過裡面一些參數值，要更新資料
                                            cmdClassInfo.setParameters(message.parameters);
                                            anythingChanged.set(true);
                                        }
                                        break;
                                    // Sensor entries match on parameters[1].
                                    case 0x30://sensor
                                        if (message.parameters[1] == cmdClassInfo.getParameters()[1]) {
                                            //同台的
                                            anythingChanged.set(true);
                                            cmdClassInfo.setParameters(message.parameters);
                                        }
                                        break;
                                    // parameters[0] is a 1-based channel number mapped to the
                                    // 0-based switchNo, so channel 1 updates switchNo 0. A value
                                    // of 0x25 or 0x20 in parameters[2] sets that channel's binary
                                    // status from parameters[4] being non-zero; these channel
                                    // writes do not set the change flag.
                                    case 0x60:
                                        if (device.realmGet$multi_status() != null
                                                && (message.parameters[2] == 0x25 || message.parameters[2] == 0x20)) {
                                            MultiChannelBinary multi = device.realmGet$multi_status()
                                                    .where().equalTo("switchNo", (message.parameters[0] & 0xFF) - 1)
                                                    .findFirst();
                                            if (multi != null) {
                                                multi.setStatus(message.parameters[4] != 0);
                                            }
                                        }

                                        // For 0x26 the channel level is parameters[4] read
                                        // unsigned, so 0xFF gives 255 rather than -1.
                                        if (device.realmGet$multiLevel_status() != null
                                                && message.parameters[2] == 0x26) {
                                            MultiChannelLevel level = device.realmGet$multiLevel_status()
                                                    .where().equalTo("switchNo", (message.parameters[0] & 0xFF) - 1)
                                                    .findFirst();
                                            if (level != null) {
                                                level.setLevel(message.parameters[4] & 0xFF);
                                            }
                                        }
                                        //同台的
                                        if (message.parameters[2] == cmdClassInfo.getParameters()[2]
                                                && cmdClassInfo.getParameters()[0] == message.parameters[0]) {

                                            // Reached when the entry shares parameters[0] and
                                            // parameters[2] with the message. An embedded 0x71
                                            // also needs parameters[8] to match, an embedded 0x32
                                            // needs parameters[4] and [5] to match, and any other
                                            // value updates the entry and marks the change as
                                            // SWITCH_MULTICHANNEL.
                                            if (message.parameters[2] == 0x71) {
                                                if (message.parameters[8] == cmdClassInfo.getParameters()[8]) {
                                                    cmdClassInfo.setParameters(message.parameters);
                                                    anythingChanged.set(true);
                                                }
                                            } else if (message.parameters[2] != 0x32) {
                                                anythingChanged.set(true);
                                                cmdClassInfo.setParameters(message.parameters);
                                                lastState = StateChange.SWITCH_MULTICHANNEL;
                                            } else if (message.parameters[4] == cmdClassInfo.getParameters()[4]
                                                    && message.parameters[5] == cmdClassInfo.getParameters()[5]) {
                                                anythingChanged.set(true);
                                                cmdClassInfo.setParameters(message.parameters);
                                            }
                                        }
                                        break;
                                    // Matched on parameters[0]; a match marks the change as
                                    // ColorBulb, which keeps the entry scan going.
                                    case 0x31://sensor   Multilevel Sensor
                                        if (message.parameters[0] == cmdClassInfo.getParameters()[0]) {
                                            lastState = StateChange.ColorBulb;
                                            cmdClassInfo.setParameters(message.parameters);
                                            anythingChanged.set(true);
                                        }
                                        break;
                                    case 0x33:
                                        //判斷node_ID是不是兩台一樣 才設Parameter
                                        if (message.parameters[0] == cmdClassInfo.getParameters()[0]) {
                                            cmdClassInfo.setParameters(message.parameters);
                                            anythingChanged.set(true);
                                        }

                                        // An is_ value of -1 means the message does not carry that
                                        // color; each carried value that differs from the device's
                                        // is copied onto it.
                                        if ((message.is_Red > -1 && device.getIs_Red() != message.is_Red) ||
                                                (message.is_Blue > -1 && device.getIs_Blue() != message.is_Blue) ||
                                                (message.is_Green > -1 && device.getIs_Green() != message.is_Green) ||
                                                (message.is_WarmWhite > -1 && device.getIs_WarmWhite() != message.is_WarmWhite) ||
                                                (message.is_CoolWhite > -1 && device.getIs_CoolWhite() != message.is_CoolWhite)) {
                                            if (message.is_Red > -1 && device.getIs_Red() != message.is_Red)
                                                device.setIs_Red(message.is_Red);
                                            if (message.is_Blue > -1 && device.getIs_Blue() != message.is_Blue)
                                                device.setIs_Blue(message.is_Blue);
                                            if (message.is_Green > -1 && device.getIs_Green() != message.is_Green)
                                                device.setIs_Green(message.is_Green);
                                            if (message.is_WarmWhite > -1 && device.getIs_WarmWhite() != message.is_WarmWhite)
                                                device.setIs_WarmWhite(message.is_WarmWhite);
                                            if (message.is_CoolWhite > -1 && device.getIs_CoolWhite() != message.is_CoolWhite)
                                                device.setIs_CoolWhite(message.is_CoolWhite);

                                            anythingChanged.set(true);
                                        }

                                        // Any carried color value marks ColorBulb and sets the
                                        // change flag even when every value already matched the
                                        // device.
                                        if (message.is_Red > -1 || message.is_Green > -1 || message.is_Blue > -1 || message.is_WarmWhite > -1 || message.is_CoolWhite > -1) {
                                            lastState = StateChange.ColorBulb;
                                            anythingChanged.set(true);
                                        }

                                        break;
                                    // Alarm entries match on parameters[1].
                                    case 0x9C: //Alarm Alarm Status
                                        if (message.parameters[1] == cmdClassInfo.getParameters()[1]) {
                                            cmdClassInfo.setParameters(message.parameters);
                                            anythingChanged.set(true);
                                        }
                                        break;
                                    case 0xFF:
                                        // nothing to update
                                        break;
                                    // Updated when parameters[0] differs, or, for an entry whose
                                    // stored command length is at least 5, when parameters[2]
                                    // differs.
                                    case 0x26:
                                        if (message.parameters[0] != cmdClassInfo.getParameters()[0]) {
                                            cmdClassInfo.setParameters(message.parameters);
                                            lastState = StateChange.SWITCH_MULTILEVEL;
                                            anythingChanged.set(true);
                                        } else if (cmdClassInfo.getCmdLen() >= 5
                                                && message.parameters[2] != cmdClassInfo.getParameters()[2]) {
                                            cmdClassInfo.setParameters(message.parameters);
                                            lastState = StateChange.SWITCH_MULTILEVEL;
                                            anythingChanged.set(true);
                                        }
                                        break;
                                    // Updated when the command matches.
                                    case 0x79:
                                        if (cmdClassInfo.getCmd() == message.cmd) {
                                            cmdClassInfo.setParameters(message.parameters);
                                            anythingChanged.set(true);
                                        }
                                        break;
                                    // Any other class copies the message's parameters onto the
                                    // differing entry with no further matching.
                                    default:
                                        anythingChanged.set(true);
                                        cmdClassInfo.setParameters(message.parameters);
                                        break;
                                }
                            }

                            // only multichannel and color bulb updates keep scanning the other entries
                            if (anythingChanged.get()) {
                                // Both the flag and lastState carry over across the batch, so once
                                // an earlier message has made a change, each later message stops
                                // after its first compared entry unless lastState is
                                // SWITCH_MULTICHANNEL or ColorBulb.
                                if (lastState != StateChange.SWITCH_MULTICHANNEL && lastState != StateChange.ColorBulb) {
                                    break;
                                }
                            }
                        }

                        if (anythingChanged.get()) {
                            String tag = LogUtils.newBuilderFrom("update device name: ").append(device.getNode_name()).append(",id: ")
                                    .append(device.getNode_id()).append(",cmd_class: ").append(message.cmd_class).toString();
                        }
                    }
                }
            });
        }
        return anythingChanged.get();
    }

    /**
     * Walks the type-length-value items that follow the 6-byte header, up to the length in bytes 2
     * and 3 (big-endian, so 0x00 0x10 gives 16). Returns true only when a 0x0a item's first value
     * byte is 1, which makes failedReason 11.
     */
    public final boolean isVideoPasswordErrorWith4G(byte[] data) {
        //length
        int length = ByteUtils.toUnsignedInt(data[2]) * 256
                + ByteUtils.toUnsignedInt(data[3]);
        int pos = 6;
        int failedReason = 0;
        while (pos < length && pos + 2 < data.length) {
            if (data[pos] == 0x0a) {
                failedReason = data[pos + 2] + 10;
                break;
            }
            // The next item offset comes from LogUtils.addOffset with this item's length byte; a
            // result that does not move forward ends the scan, so a bad length cannot loop
            // forever.
            int next = LogUtils.addOffset(data[pos + 1], 2, pos);
            if (next <= pos) {
                pos = length;
                break;
            }
            pos = next;
        }
        // If no 0x0a item lies inside both the declared length and the buffer, there is no error.
        if (pos >= length || pos + 2 >= data.length) {
            return false;
        }
        LogUtils.concat("isVideoPasswordErrorWith4G: failedReason = ", failedReason);
        return failedReason == 11;
    }

    /**
     * Returns -1 when bytes 0 and 1 are not 0xAB 0xCD and -2 when byte 4 is not version 1.
     * Otherwise it walks the same item layout as the 4G check and returns the value byte of the
     * last 0x0A item, or 0 when there is none: a valid header followed by the item 0x0A 0x01 0x01
     * returns 1, which type 0x4F treats as a password error.
     */
    public int parseStatusCode(byte[] data) {

        byte status_code = 0;
        String error = null;
        if (data[0] != (byte) (0xAB) || data[1] != (byte) (0xCD)) {
            error = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", data[0], data[1]);
            return -1;
        }
        int version = data[4] & (0xFF);
        if (1 != version) {
            error = String.format("message format version %d incorrect", data[4]);
            return -2;
        }
        // Declared message size, big-endian in bytes 2 and 3; the walk also stops where the buffer
        // ends.
        int total_size = ((data[2] & 0xFF) << 8) + (data[3] & 0xFF);

        int i = 6;
        byte variable_id;
        // Only 0x0A affects the result; other ids, known or unknown, are stepped over without
        // effect.
        while (i < total_size && i + 2 < data.length) {
            variable_id = data[i];
            switch (variable_id) {
                case 0x0A://Status Code
                    status_code = data[i + 2];
                    break;
                case 0x09:
                    byte last_frag_flag = data[i + 2];
                    break;
                case 0x28:
                    byte is_brocast = data[i + 2];
                    break;
                case 0x01:
                    break;
                default:
                    error = String.format("unknown variable 0x%x", data[i]);
                    break;
            }
            int next = LogUtils.addOffset(data[i + 1], 2, i);
            if (next <= i) {
                break;
            }
            i = next;
        }
        return status_code;
    }

    /**
     * Sent with each callback to show which path produced it: applied or received 0xe4 updates,
     * type 0xf2 reconnects, password errors, or any other message.
     */
    public enum EventType {
        UPDATE,
        RECONNECT,
        VIDEO_PW_ERROR,
        OTHERS
    }

    /**
     * Kind of change applyPendingUpdates last wrote; NULL means none has been recorded since the
     * last reset.
     */
    public enum StateChange {
        NULL,
        ColorBulb,
        SWITCH_MULTILEVEL,
        SWITCH_MULTICHANNEL,
        HOTKEY_UPDATE
    }
}
