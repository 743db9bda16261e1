/*
 * Remote-controls a Z-Wave node behind the current camera gateway and publishes a loading, fail or
 * normal state plus the node's channel number for a view. Key presses become numeric codes sent by
 * sendCommand. setChannel writes two configuration values, then fetchZwaveConfig reads one back,
 * and queryNodeInfo, 500 ms later, decodes the channel from its reply. Every reply passes through
 * parseResponse, which returns 0 on success and also stores a matching command entry's data in the
 * shared payload and dataLength fields that queryNodeInfo reads afterwards. setNode must be called
 * before anything that sends, since every request uses node.node_id.
 */
package com.cydenex.utility.avirextenderseries;

import android.os.Handler;

import com.cydenex.mCamView2.NewHomeMainPage;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseViewModel;
import unnamed.CameraAdminCountTask;
import unnamed.DeviceUtils;
import unnamed.CameraData;
import unnamed.TlvRequests;
import unnamed.GetZwaveConfigTask;
import unnamed.ObservableValue;
import unnamed.OldSetZwaveConfigTask;
import io.reactivex.schedulers.Schedulers;
import unnamed.SendChannelCommandTask;
import unnamed.SendCommandTask;
import unnamed.ZWaveNode;

public class AvViewModelControl extends BaseViewModel {

    /**
     * Observed by the view: it becomes TYPE_LOADING when a fetch or channel change starts and ends
     * as TYPE_NORMAL or TYPE_FAIL.
     */
    public ObservableValue<ViewState> state = new ObservableValue<>();
    /**
     * Written only by parseResponse when it meets a 0x70/0x06 command entry and never cleared, so
     * it keeps the last such entry across replies.
     */
    public byte[]payload;
    public int dataLength;
    public String tag = "VM-AvViewModelControl";
    /**
     * Holds a 1-based channel; it starts at 1 and is replaced by the value queryNodeInfo decodes.
     */
    public int channel = 1;
    /**
     * The value -1 means no override, and sendCommand then uses the plain command task.
     */
    public int channelOverride = -1;
    public DatagramSocket socket;
    public ZWaveNode node;

    /**
     * A constant's ordinal plus one gives the channel number used on the wire, so CH1 is 1 and CH6
     * is 6.
     */
    public enum ChannelNumber {
        CH1, CH2, CH3, CH4, CH5, CH6
    }

    public void setNode(ZWaveNode node) {
        this.node = node;
    }

    public enum ViewState {
        TYPE_NORMAL, TYPE_FAIL, TYPE_LOADING
    }

    /**
     * Both nibbles are masked with 0xF after shifting, so sign extension cannot leak in: byte -1
     * gives "FF" and 0x0A gives "0A".
     */
    public String toHex(byte data) {
        return "" + "0123456789ABCDEF".charAt((data >> 4) & 0xF) + "0123456789ABCDEF".charAt(data & 0xF);
    }

    public enum RemoteKey{
        VOL_UP,VOL_DOWN,CHANNEL_UP,CHANNEL_DOWN,
        POWER,MUTE,REWIND,STOP,PAUSE,PLAY,
        FASTFORWARD,KEYIN_0,KEYIN_1,KEYIN_2,KEYIN_3,KEYIN_4,
        KEYIN_5,KEYIN_6,KEYIN_7,KEYIN_8,KEYIN_9,MENU,EXIT,
        AV,RECORD,NORMAL_UP,NORMAL_DOWN,NORMAL_LEFT,
        NORMAL_RIGHT,OK
    }

    /**
     * Each of the 30 keys has its own case and a fixed numeric code, for example PLAY becomes 19,
     * and that code goes unchanged to sendCommand.
     */
    public void sendKey(AvViewModelControl.RemoteKey key) {
        int cmd;
        switch (key) {
            case VOL_UP:
                cmd = 3;
                break;
            case VOL_DOWN:
                cmd = 2;
                break;
            case CHANNEL_UP:
                cmd = 4;
                break;
            case CHANNEL_DOWN:
                cmd = 5;
                break;
            case POWER:
                cmd = 39;
                break;
            case MUTE:
                cmd = 31;
                break;
            case REWIND:
                cmd = 23;
                break;
            case STOP:
                cmd = 20;
                break;
            case PAUSE:
                cmd = 21;
                break;
            case PLAY:
                cmd = 19;
                break;
            case FASTFORWARD:
                cmd = 22;
                break;
            case KEYIN_0:
                cmd = 6;
                break;
            case KEYIN_1:
                cmd = 7;
                break;
            case KEYIN_2:
                cmd = 8;
                break;
            case KEYIN_3:
                cmd = 9;
                break;
            case KEYIN_4:
                cmd = 10;
                break;
            case KEYIN_5:
                cmd = 11;
                break;
            case KEYIN_6:
                cmd = 12;
                break;
            case KEYIN_7:
                cmd = 13;
                break;
            case KEYIN_8:
                cmd = 14;
                break;
            case KEYIN_9:
                cmd = 15;
                break;
            case MENU:
                cmd = 29;
                break;
            case EXIT:
                cmd = 37;
                break;
            case AV:
                cmd = 38;
                break;
            case RECORD:
                cmd = 25;
                break;
            case NORMAL_UP:
                cmd = 30;
                break;
            case NORMAL_DOWN:
                cmd = 35;
                break;
            case NORMAL_LEFT:
                cmd = 32;
                break;
            case NORMAL_RIGHT:
                cmd = 33;
                break;
            case OK:
                cmd = 36;
                break;
            default:
                return;
        }
        sendCommand(cmd);
    }

    public void setState(ViewState state) {
        this.state.setValue(state);
    }


    /**
     * Opens a new UDP socket on every call, stores it in the socket field and sends a text command
     * for the node to port 6037.
     */
    public void sendDatagram(String httpCommand) {

        try {
            socket = new DatagramSocket();

            CameraData gateway = NewHomeMainPage.currentCamera;
            // The request carries the current camera's id, account and password, the node id, the
            // literal 2 and the given text.
            byte[] msg = TlvRequests.buildNodeTextCommand(gateway.camId, gateway.save_account, gateway.save_password, node.node_id, 2, httpCommand);
            // The send runs on the io scheduler, fails after 20 seconds without a reply, and
            // delivers its result on the Android main thread.
            DeviceUtils
                    .sendRequest(socket, 6037, msg)
                    .subscribeOn(Schedulers.io())
                    .timeout(20L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(reply -> { }, throwable -> {
                        throwable.toString();
                    }, () -> {
                        // The socket is closed in the completion callback.
                        socket.close();
                    });
        } catch (SocketException e) {
        }
    }
    public ObservableValue<ViewState> getState() {
        return state;
    }

    /**
     * Reads configuration parameter 0x26 from the node. A null reply or a nonzero parse result
     * ends in TYPE_FAIL, while success hands over to queryNodeInfo, which sets the channel and the
     * final state.
     */
    public void fetchZwaveConfig() {
        setState(ViewState.TYPE_LOADING);
        GetZwaveConfigTask task = new GetZwaveConfigTask(NewHomeMainPage.currentCamera, node.node_id, 0x26, new GetZwaveConfigTask.Callback() {
            @Override
            public void onResult(byte[] result) {
                if (result != null) {
                    int failedReason = parseResponse(result);
                    new StringBuilder().append("OldGetZwaveCnfigurationTask failedReason = ").append(failedReason).toString();
                    if (failedReason == 0) {
                        queryNodeInfo();
                    }else {
                        setState(ViewState.TYPE_FAIL);
                    }
                }else {
                    setState(ViewState.TYPE_FAIL);
                }

            }

            @Override
            public void onComplete() {

            }
        });
        task.execute();
    }

    public final void queryNodeInfo() {

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one; the admin-count request starts 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                new CameraAdminCountTask(NewHomeMainPage.currentCamera, node.node_id, new CameraAdminCountTask.AdminCountCallback() {
                    @Override
                    public void onResult(byte[] result) {
                        // Like the other callbacks, a null result ends in TYPE_FAIL.
                        if (result == null) {
                            setState(ViewState.TYPE_FAIL);
                            return;
                        }
                        int failedReason = parseResponse(result);
                        new StringBuilder().append("GetNodeidInfoTask failedReason = ").append(failedReason).toString();
                        if (failedReason == 0) {

                            // The payload bytes are joined as hex and decoded as one number, so
                            // {0x00, 0x04} becomes "0004" and channel becomes 4. With no payload
                            // the channel keeps its old value, yet the state still becomes
                            // TYPE_NORMAL.
                            if (payload != null && payload.length > 0) {
                                String name = "";
                                for (int j = 0; j < payload.length; j++) {
                                    name += toHex(payload[j]);
                                }

                                Integer num = Integer.decode("0x" + name);
                                channel = num;
                            }
                            setState(ViewState.TYPE_NORMAL);
                        } else {
                            setState(ViewState.TYPE_FAIL);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }).execute();
            }
        }, 500);
    }

    /**
     * Returns -1 for a packet under 7 bytes or a bad magic, -2 for a version other than 1, -3 for
     * a message type other than 0xfe, 0 on success and otherwise the failed-reason code. As a side
     * effect it may set payload and dataLength.
     */
    public int parseResponse(byte[] pkt) {
        int failCode = 0, type = 1;
        int i, errCode = 1, magic;

        if (pkt.length < 7) {
            return -1;
        }

        // The magic is read little-endian, so it passes only when pkt[0] is 0xAB and pkt[1] is
        // 0xCD.
        magic = (pkt[0] & 0xff)
                + ((pkt[1] & 0xff) << 8);
        if (magic != 0xcdab) {
            String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
                    pkt[0], pkt[1]);
            return -1;
        } else {
            /* check message format version */
            if (1 != pkt[6]) {
                String.format("message format version %d incorrect", pkt[6]);
                return -2;
            }

            /* check message type */
            if (0xfe != (pkt[5] & 0xff)) {
                String.format(
                        "message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)",
                        pkt[5], 0xfe);
                return -3;
            }

            int pktLen = 0;
            // The declared length is big-endian in bytes 2 and 3 and, together with the array
            // length, bounds the field walk below.
            pktLen = (pkt[2] & 0xff) << 8;
            pktLen += (pkt[3] & 0xff);
            i = 6;
            // walk the type-length-value fields of the reply
            while (i < pktLen && i + 3 < pkt.length) {

                // pkt[i] is a signed byte compared with int constants; this works for tags below
                // 0x80, and 0xF9 is cast to byte so that it matches the signed value -7.
                switch (pkt[i]) {
                    case TRANSP_T_PARAM:
                        failCode = ((pkt[i + 2] & 0xff) << 8)
                                + (pkt[i + 3] & 0xff);
                        break;
                    case TRANSP_T_RESPONSE:
                        type = pkt[i + 2];
                        break;
                    case TRANSP_T_FAILED_REASON:
                        errCode = pkt[i + 2];
                        break;
                    case (byte) 0xF9:
                        int zwave_type = ((pkt[i + 2] & 0xff) << 8)
                                + (pkt[i + 3] & 0xff);
                        new StringBuilder().append("zwave_type = ").append(zwave_type).toString();
                        // The entry block is parsed only for zwave_type 0xD3, and only when the
                        // entry-count byte at base + 34 lies inside the packet.
                        if (zwave_type == 0xD3 && i + 3 + 34 < pkt.length) {
                            // offset of the zwave_type low byte; command entries follow it
                            int base = i + 3;
                            int cmd_count = pkt[base + 34] & 0xff;

                            int count = (cmd_count > 0) ? cmd_count : 0;
                            int single_cmd_class;
                            int single_cmdLen;
                            int single_cmd;
                            int single_type;

                            for (int k = 0; k < count; k++) {
                                // Parsing stops as soon as an entry's type byte at base + 38 would
                                // fall past the end of the packet.
                                if (base + 38 >= pkt.length) {
                                    break;
                                }
                                single_cmdLen = pkt[base + 35] & 0xff;
                                single_cmd_class = pkt[base + 36] & 0xff;
                                single_cmd = pkt[base + 37] & 0xff;
                                single_type = pkt[base + 38];

                                // copyOfRange pads with zeros when base + 63 runs past the packet,
                                // so copy_cmd is always 25 bytes long.
                                byte[] copy_cmd = Arrays.copyOfRange(pkt, base + 38, base + 63);
                                new StringBuilder().append("single_cmd_class = ").append(single_cmd_class).append(" single_cmdLen = ").append(single_cmdLen).append(" single_cmd = ").append(single_cmd).toString();

                                if (single_cmd_class == 0x70 && single_cmd == 0x06) {
                                    single_type = copy_cmd[0];
                                    dataLength = copy_cmd[1] & 0xff;
                                    // The payload holds at most 23 bytes: with dataLength 2 it is
                                    // copy_cmd[2..4), and a larger stated length is cut at the end
                                    // of copy_cmd.
                                    payload = Arrays.copyOfRange(copy_cmd, 2, Math.min(dataLength + 2, copy_cmd.length));
                                }
                                // next command entry
                                base += 28;
                            }
                        }
                        break;
                }
                // Each field advances by 4 plus its length byte, so a field whose length byte is 2
                // puts the next tag 6 bytes later.
                i += 1 + 3 + (pkt[i + 1] & 0xff);
            }

            // Any nonzero value in a 0x66 field overrides the response and failed-reason fields
            // and makes the method return 0.
            if ((failCode != 0)) {
                type = 0;
                errCode = 0;
            }
            // type starts at 1 and errCode at 1, so a reply with no 0x09 field returns 1 unless a
            // 0x0A field sets another code.
            if (type == 0) {
                String.format("Play success! modelID = %d",
                        0);
                return 0;
            } else {
                String.format("responseCode = %d, failedReason = %d", type,
                        errCode);
                return errCode;
            }
        }
    }

    private final static int TRANSP_T_RESPONSE = 0x09;
    private final static int TRANSP_T_FAILED_REASON = 0x0A;
    private final static int TRANSP_T_PARAM = 0x66;

    /**
     * Writes the chosen channel to parameter 0x26 and, 500 ms after that succeeds, to parameter
     * 0x1D. After another 500 ms it calls fetchZwaveConfig, so the channel field only changes once
     * the read-back chain finishes. Any null reply or nonzero parse result along the way ends in
     * TYPE_FAIL.
     */
    public void setChannel(ChannelNumber ch) {

        // Picking the channel already held returns at once, and the state is left unchanged.
        if ((ch.ordinal() + 1) == channel) {
            return;
        } else {
            setState(ViewState.TYPE_LOADING);
        }

        // The same one-element array is sent in both configuration writes; CH3, for example, sends
        // {3}.
        int[] value = {ch.ordinal() + 1};

        new StringBuilder().append("actionSetChannel  = ").append(value[0]).toString();

        OldSetZwaveConfigTask actionSetChannel = new OldSetZwaveConfigTask(NewHomeMainPage.currentCamera, node.node_id, 0x26, value, new OldSetZwaveConfigTask.Listener() {
            @Override
            public void onResult(byte[] result) {
                if (result != null) {
                    int failedReason = parseResponse(result);
                    new StringBuilder().append("OldSetZwaveCnfigurationTask failedReason = ").append(failedReason).toString();
                    if (failedReason == 0) {

                        // As in queryNodeInfo, the Handler uses the Looper of the thread that
                        // delivers this callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                OldSetZwaveConfigTask actionSolo = new OldSetZwaveConfigTask(NewHomeMainPage.currentCamera, node.node_id, 0x1D, value, new OldSetZwaveConfigTask.Listener() {
                                    @Override
                                    public void onResult(byte[] result) {
                                        if (result != null) {
                                            int failedReason = parseResponse(result);
                                            new StringBuilder().append("OldSetZwaveCnfigurationTask failedReason = ").append(failedReason).toString();
                                            if (failedReason == 0) {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        fetchZwaveConfig();
                                                    }
                                                }, 500);
                                            } else {
                                                setState(ViewState.TYPE_FAIL);
                                            }
                                        } else {
                                            setState(ViewState.TYPE_FAIL);
                                        }
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                                actionSolo.execute();

                            }
                        }, 500);
                    } else {
                        setState(ViewState.TYPE_FAIL);
                    }
                } else {
                    setState(ViewState.TYPE_FAIL);
                }
            }

            @Override
            public void onComplete() {

            }
        });
        actionSetChannel.execute();
    }

    /**
     * With an override set, the command goes through SendChannelCommandTask together with that
     * channel; otherwise SendCommandTask sends it alone. Replies from both tasks are ignored.
     */
    public final void sendCommand(int command) {
        if (channelOverride != -1) {
            SendChannelCommandTask task = new SendChannelCommandTask(NewHomeMainPage.currentCamera, node.node_id, command, channelOverride, new SendChannelCommandTask.Callback() {
                @Override
                public void onResult(byte[] result) {
                    
                }

                @Override
                public void onComplete() {

                }
            });
            task.execute();
        } else {
            SendCommandTask task = new SendCommandTask(NewHomeMainPage.currentCamera, node.node_id, command, new SendCommandTask.Callback() {
                @Override
                public void onResult(byte[] result) {

                }

                @Override
                public void onComplete() {

                }
            });
            task.execute();
        }
    }

    /**
     * Passing -1 returns sendCommand to the plain command task.
     */
    public void setChannelOverride(final int channelOverride) {
        this.channelOverride = channelOverride;
    }

    /**
     * Returns the last channel decoded by queryNodeInfo, or 1 if none has been decoded yet.
     */
    public int getChannel() {
        return channel;
    }
}
