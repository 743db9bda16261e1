/*
 * Builds a binary request for one device command, sends it from a background thread to a UDP
 * service on loopback port 6037, and checks the reply on the main thread. The constructor picks
 * one of three command arrays by command type and patches it. doInBackground wraps it with the
 * camera id and saved credentials into a length-prefixed packet. onPostExecute validates the
 * reply, stores the new level and duration on success, then moves the SeekBarDialog queue on or
 * reports failure.
 */
package unnamed;

import android.os.AsyncTask;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Sends one command over UDP on a background thread and waits up to 10 s for one reply. The reply
 * is parsed on the main thread, which then advances the SeekBarDialog command queue.
 */
public class SwitchMultiLevelTask extends AsyncTask<CameraData, Void, byte[]> {
    public CameraData cameraInfo;
    public int[] optionData = new int[]{1, 0, 0, 0, 0};
    public int[] typeData = new int[]{6, 0};
    /**
     * Array fields are created per instance, so the constructor's edits change only this task's
     * copies.
     */
    public int[] commandData = new int[]{0, 202, 0, 5, 6, 3, 38, 1, 99};
    public int[] switchMultiLevelData = new int[]{0, 202, 0, 4, 6, 2, 38, 5};
    public int[] switchMultiLevelDurationData = new int[]{0, 202, 0, 6, 6, 4, 38, 1, 50, 10};
    public Callback callback;
    public ZwaveCommand command;

    public interface Callback {
    }

    public SwitchMultiLevelTask(CameraData cameraInfo, ZwaveCommand data, Callback switchMultiLevelCallback) {
        this.cameraInfo = cameraInfo;
        this.command = data;
        this.callback = switchMultiLevelCallback;
        // Ordinal 0 writes the node id at index 4 and the level at index 8. Ordinal 1 writes only
        // the node id into the shorter array and sends that array. Ordinal 2 also writes the level
        // at index 8 and the duration at index 9. Any other ordinal sends commandData with its
        // initial values.
        switch (this.command.commandType.ordinal()) {
            case 0:
                this.commandData[4] = this.command.nodeId;
                this.commandData[8] = this.command.multiLevelValue;
                break;
            case 1:
                this.switchMultiLevelData[4] = this.command.nodeId;
                this.commandData = this.switchMultiLevelData;
                break;
            case 2:
                this.switchMultiLevelDurationData[4] = this.command.nodeId;
                this.switchMultiLevelDurationData[8] = this.command.multiLevelValue;
                this.switchMultiLevelDurationData[9] = this.command.duration;
                this.commandData = this.switchMultiLevelDurationData;
                break;
        }
        StringBuilder log = ViewHelper.newBuilderFrom("SwitchMultiLevelTask: dataSet getMultiLevelValue = ");
        ViewHelper.appendIntAndText(log, data.multiLevelValue, "SwitchMultiLevelTask: dataSet getCommandType = ");
        log.append(data.commandType.name()).toString();
    }

    @Override
    public byte[] doInBackground(CameraData... params) {
        // The params are ignored, and every value comes from fields set in the constructor.
        String camid = this.cameraInfo.camId;
        DatagramSocket sock = null;
        try {
            sock = new DatagramSocket();
            // If no reply arrives within 10 s, receive throws a SocketTimeoutException, which the
            // InterruptedIOException handler below catches.
            sock.setSoTimeout(10000);
            // The static payload list is replaced so this packet starts empty, then seeded with
            // two fixed lead bytes, two placeholder length bytes and one more byte.
            CommandWriter.payload = new ArrayList<>();
            CommandWriter.payload.add(Byte.valueOf((byte) -85));
            CommandWriter.payload.add(Byte.valueOf((byte) -51));
            CommandWriter.payload.add(Byte.valueOf((byte) 0));
            CommandWriter.payload.add(Byte.valueOf((byte) 0));
            CommandWriter.payload.add(Byte.valueOf((byte) 2));
            CommandWriter.writeShortCommand(253);
            CommandWriter.writeIntArrayCommand(1, this.typeData, 1);
            CommandWriter.writeWideStringCommand(2, camid);
            CommandWriter.writeWideStringCommand(14, this.cameraInfo.save_account);
            CommandWriter.writeWideStringCommand(15, this.cameraInfo.save_password);
            CommandWriter.writeIntArrayCommand(248, this.optionData, this.optionData.length);
            CommandWriter.writeIntArrayCommand(249, this.commandData, this.commandData.length);
            CommandWriter.payload.add(Byte.valueOf((byte) -2));
            int sz = CommandWriter.payload.size();
            // bytes 2 and 3 hold the length of everything after the four-byte header
            int valueInside = sz - 4;
            // For a 60-byte packet the stored length is 56, giving bytes 0 and 56, while 304 bytes
            // gives 1 and 44; a length above 65535 keeps only its low 16 bits.
            CommandWriter.payload.set(2, (byte) (valueInside >> 8));
            CommandWriter.payload.set(3, (byte) (valueInside & 255));
            byte[] array = CommandWriter.toByteArray();
            DatagramPacket pkt;
            try {
                InetAddress addr = InetAddress.getByName("127.0.0.1");
                pkt = new DatagramPacket(array, sz, addr, 6037);
            } catch (UnknownHostException uhe) {
                String str = "UnknownHostException, uhe = " + uhe.toString();
                return null;
            }
            try {
                sock.send(pkt);
                // The whole 1 MiB buffer is returned, not just the bytes received, so
                // onPostExecute reads it by offset and uses the length field inside the reply.
                byte[] buff = new byte[1048576];
                DatagramPacket reply = new DatagramPacket(buff, buff.length);
                sock.setReceiveBufferSize(1048576);
                sock.receive(reply);
                return buff;
            } catch (InterruptedIOException e) {
                return null;
            } catch (IOException ie) {
                String str = "IOException, ie = " + ie.toString();
                return null;
            }
        } catch (SocketException se) {
            String str = "SocketException = " + se.toString();
            return null;
        } finally {
            // Runs on every path, early returns included, so the socket is closed whenever it was
            // opened.
            if (sock != null) {
                sock.close();
            }
        }
    }

    @Override
    public void onPostExecute(byte[] buffer) {
        // A null buffer skips all parsing and falls through to onFailure.
        if (buffer != null) {
            // ret ends as 0 on success, -1 for wrong lead bytes, -2 when byte 6 isn't 1, -3 when
            // byte 5 isn't 254, or otherwise the reply's failedReason.
            byte ret = (byte) 0;
            if (buffer[0] == (byte) -85 && buffer[1] == (byte) -51) {
                if (((byte) 1) != buffer[6]) {
                    String.format("message format version %d incorrect", Byte.valueOf(buffer[6]));
                    ret = (byte) -2;
                } else if (254 != ByteUtils.unsignedValue(buffer[5])) {
                    String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", Byte.valueOf(buffer[5]),
                            Integer.valueOf(254));
                    ret = (byte) -3;
                } else {
                    // Big-endian length from bytes 2 and 3, and the tag loop stops once its index
                    // reaches this value.
                    int nPayloadLen = (ByteUtils.unsignedValue(buffer[2]) << 8) + ByteUtils.unsignedValue(buffer[3]);
                    int errcode = 0;
                    byte invokeRet = (byte) 1;
                    byte failedReason = (byte) 1;
                    int curidx = 6;
                    // Fields are read from index 6: byte curidx is the tag, the value starts at
                    // curidx+2, and byte curidx+1 goes to ViewHelper.nextOffset to find the next
                    // field.
                    while (curidx < nPayloadLen) {
                        int tag = 255 & buffer[curidx];
                        if (tag == 9) {
                            invokeRet = buffer[curidx + 2];
                        } else if (tag == 10) {
                            failedReason = buffer[curidx + 2];
                        } else if (tag == 102) {
                            errcode = (ByteUtils.unsignedValue(buffer[curidx + 2]) << 8) + ByteUtils.unsignedValue(buffer[curidx + 3]);
                        }
                        curidx = ViewHelper.nextOffset(buffer[curidx + 1], 2, curidx);
                    }
                    if (errcode != 0) {
                        invokeRet = (byte) 0;
                        failedReason = (byte) 0;
                    }
                    // invokeRet starts at 1, so a reply with no tag 9 field fails with
                    // failedReason, which is 1 unless a tag 10 field set it.
                    if (invokeRet == (byte) 0) {
                        String.format("Play success! modelID = %d", Byte.valueOf(ret));
                    } else {
                        String.format("responseCode = %d, failedReason = %d", Byte.valueOf(invokeRet),
                                Byte.valueOf(failedReason));
                        ret = failedReason;
                    }
                }
            } else {
                String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(buffer[0]),
                        Byte.valueOf(buffer[1]));
                ret = (byte) -1;
            }
            // Only a zero ret updates the database and advances the queue.
            if (ret == 0) {
                // With an empty camId the stored record is left alone, but the queue still
                // advances.
                if (!this.cameraInfo.camId.equals("")) {
                    Realm realm = Realm.getDefaultInstance();
                    CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", this.cameraInfo.camId).findFirst();
                    assert info != null;
                    RealmQuery<DeviceInfo> query = info.realmGet$deviceInfoList().where();
                    // Searches by node_id only within this camera's device list, and a miss leaves
                    // the database unchanged.
                    DeviceInfo deviceInfo = (DeviceInfo) ViewHelper.findFirstEqualInt(this.command.nodeId, query, "node_id");
                    if (deviceInfo != null) {
                        // Within one write transaction only the first command class with id 38 is
                        // updated. Ordinal 0 sets parameter 0 to the level, and ordinal 2 also
                        // sets parameter 2 to the duration. The values are cast to byte, so 300 is
                        // stored as 44.
                        realm.executeTransaction(realm1 -> {
                            for (CmdClassInfo cmdClassInfo : deviceInfo.realmGet$cmdClassList()) {
                                if (cmdClassInfo.getCmd_class() == 38) {
                                    byte[] parameters = cmdClassInfo.getParameters();
                                    switch (command.commandType.ordinal()) {
                                        case 0:
                                            parameters[0] = (byte) command.multiLevelValue;
                                            break;
                                        case 2:
                                            parameters[0] = (byte) command.multiLevelValue;
                                            parameters[2] = (byte) command.duration;
                                            break;
                                    }
                                    cmdClassInfo.setParameters(parameters);
                                    String updateMessage = "updateValuesInDevice value:" + command.multiLevelValue + ",duration:" + command.duration + ",type:" + command.commandType.toString();
                                    break;
                                }
                            }
                        });
                    }
                    realm.close();
                }
                // callback must be a SeekBarDialog.TaskCallback, or this cast throws a
                // ClassCastException, as does the one in the failure path.
                SeekBarDialog.TaskCallback taskCallback = (SeekBarDialog.TaskCallback) this.callback;
                // Removes the head of the queue first: with two commands queued, one remains and
                // is sent next, and an empty queue refreshes the UI instead.
                taskCallback.queue.pendingCommands.pollFirst();
                SeekBarDialog queue = taskCallback.queue;
                if (queue.pendingCommands.size() > 0) {
                    queue.sendPendingCommand();
                } else {
                    queue.refreshUi();
                }
                // The listener is told after each successful reply, not only once the queue
                // empties.
                if (taskCallback.queue.listener != null) {
                    taskCallback.queue.listener.onCompleted();
                }
                return;
            }
        }
        ((SeekBarDialog.TaskCallback) this.callback).onFailure();
    }
}
