package unnamed;

import android.os.AsyncTask;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class CommandSender extends AsyncTask<CameraData, Void, byte[]>{
    /**
     * Instance fields are created fresh for each sender, so the slot writes in the constructor
     * never leak into another command.
     */
    public int[] prefixBytes = {1, 0, 0, 0, 0};
    public int[] channelBytes = {8, 0};
    public int[] commandPayload = {0, 0xCA, 0, 9, 0x17, 0x07, 0x60, 0x0D, 0, 1, 0x25, 0x01, 0xFF};
    public int[] basicPayload = {0, 0xCA, 0, 5, 0x63, 0x03, 0x25, 0x01, 0xFF};
    public int[] multiPayload = {0,0xCA,0,8,0x17,6,0x60,0xD,0,1,0x26,5};
    /**
     * Captured from the request; secondaryValue is what onError reports back as the value to
     * restore.
     */
    public int value;
    public int secondaryValue;
    public String camId = "";
    public DeviceCommand request;
    public CommandCallback callback;
    public int channel;

    public CommandSender(DeviceCommand dc, CommandCallback callback) {
        channel = dc.height;
        this.request = dc;
        this.callback = callback;
        value = dc.level;
        secondaryValue = dc.bitDepth;
        // hasLevel is checked before interlaced, so a request with both set uses the basic
        // template. Basic fills slots 4, 6 and 8; multi fills 4, 9 and 10; the default template
        // fills 4, 9, 10 and 12.
        if(dc.hasLevel) {
            //use basic payload for setting level
            basicPayload[4] = dc.width;
            basicPayload[6] = dc.profile;
            basicPayload[8] = dc.level;
            commandPayload = basicPayload;
        }
        else if (dc.interlaced) {
            multiPayload[4] = dc.width;
            multiPayload[9] = dc.height;
            multiPayload[10] = dc.profile;
            commandPayload = multiPayload;
        }
        else {
            commandPayload[4] = dc.width;
            commandPayload[9] = dc.height;
            commandPayload[10] = dc.profile;
            commandPayload[12] = dc.level;
        }
    }
    @Override
    public byte[] doInBackground(CameraData... cam) {
        DatagramSocket ds = null;
        // Only the first camera is used. Its id is kept in a field because onPostExecute needs it
        // later.
        camId = cam[0].camId;

        try {
            ds = new DatagramSocket();

            ds.setSoTimeout(30000);
            // A fresh list is needed because the CommandWriter calls below append to this shared
            // static list, and toByteArray reads it back.
            CommandWriter.payload = new ArrayList<>();

            CommandWriter.payload.add((byte) 0xAB);//magic id, first byte
            CommandWriter.payload.add((byte) 0xCD);//magic id, second byte
            CommandWriter.payload.add((byte) 0x00);//length placeholder, high byte
            CommandWriter.payload.add((byte) 0x00);//length placeholder, low byte
            CommandWriter.payload.add((byte) 0x02);
            CommandWriter.writeShortCommand(0xFD);
            CommandWriter.writeIntArrayCommand(0x01/*CMD_CHANNEL*/, channelBytes, 1);
            CommandWriter.writeWideStringCommand(0x02/*CMD_CAMERA_ID*/, cam[0].camId);
            CommandWriter.writeWideStringCommand(0x0E/*CMD_CAMERA_ACCOUNT*/,cam[0].save_account);
            CommandWriter.writeWideStringCommand(0x0F/*CMD_CAMERA_PASSWORD*/,cam[0].save_password);
            CommandWriter.writeIntArrayCommand(0xF8, prefixBytes, prefixBytes.length);
            CommandWriter.writeIntArrayCommand(0xF9, commandPayload, commandPayload.length);
            CommandWriter.payload.add((byte) 0xFE);//end of message
            // The length field counts everything after the magic id and the length itself.
            int size = CommandWriter.payload.size();
            // For example, a 60-byte message gives length 56, stored as 0x00 then 0x38.
            int length = size - 4;
            CommandWriter.payload.set(2, (byte) (length >> 8));
            CommandWriter.payload.set(3, (byte) (length & 0xFF));
            byte[] buf = CommandWriter.toByteArray();
            InetAddress ip = InetAddress.getByName("127.0.0.1");
            DatagramPacket dp = new DatagramPacket(buf, size, ip, 6037);

            ds.send(dp);

            byte[] recbuf = new byte[1024];
            DatagramPacket recdp = new DatagramPacket(recbuf, recbuf.length);
            ds.setReceiveBufferSize(recbuf.length);
            // Blocks until a reply arrives or 30 seconds pass. A timeout raises
            // SocketTimeoutException, an InterruptedIOException, which falls into its empty catch,
            // so the method returns null.
            ds.receive(recdp);
            return recbuf;

        } catch (SocketException e) {
            String code = "SocketException = " + e.toString();
        } catch (UnknownHostException uhe) {
            String code="UnknownHostException, uhe = " + uhe.toString();
        } catch (InterruptedIOException iioe) {
        } catch (IOException ie) {
            String code="IOException, ie = " + ie.toString();
        } finally {
            // Runs on every path, including success, so the socket never outlives one attempt.
            if (ds != null) {
                ds.close();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(byte[] recbuf) {
        int payloadLen;
        byte result = 0;
        // Both default to 1, so a reply with neither entry present counts as a failure.
        byte responseCode = 1;
        byte failedReason = 1;
        if (recbuf == null) {
            callback.onError(channel, secondaryValue);
        }else {
            // Result codes: -1 for a bad magic id, -2 for a version byte at index 6 other than 1,
            // -3 when the type byte at index 5 is not 254.
            if ((byte) 0xAB == recbuf[0] && (byte) 0xCD == recbuf[1]) {
                int ver = 1;
                if (ver != recbuf[6]) {
                    String.format("message format version %d incorrect", recbuf[6]);
                    result = -2;
                } else if (ByteUtils.toUnsigned(recbuf[5]) != 254) {
                    String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", recbuf[5], 254);
                    result = -3;
                } else {
                    // Big-endian length from bytes 2 and 3. limit is that length plus the 4
                    // leading bytes, capped at the buffer size.
                    payloadLen = (ByteUtils.toUnsigned(recbuf[2])) << 8;
                    payloadLen = payloadLen + ByteUtils.toUnsigned(recbuf[3]);
                    int cgiRspError = 0;
                    int offset = 6;
                    int limit = Math.min(payloadLen + 4, recbuf.length);
                    // Entries are walked from index 6 and need at least an id and a length byte
                    // before the limit.
                    while (offset + 1 < limit) {
                        /* each entry: command id, data length, data */
                        switch (recbuf[offset]) {
                            case 9:
                                if (offset + 2 < recbuf.length) {
                                    responseCode = recbuf[offset + 2];
                                }
                                break;
                            case 10:
                                if (offset + 2 < recbuf.length) {
                                    failedReason = recbuf[offset + 2];
                                }
                                break;
                            case 102:
                                if (offset + 3 < recbuf.length) {
                                    // Big-endian 16-bit value from the first two data bytes.
                                    cgiRspError = (ByteUtils.toUnsigned(recbuf[offset + 2]) << 8) + ByteUtils.toUnsigned(recbuf[offset + 3]);
                                }
                                break;
                        }
                        // Skips the id, the length byte and the data: an entry at 10 with length 3
                        // puts the next entry at 15.
                        offset += ByteUtils.toUnsigned(recbuf[offset + 1]) + 2;
                    }
                    // A nonzero value in entry 102 forces success whatever entries 9 and 10 said.
                    if (cgiRspError != 0) {
                        responseCode = 0;
                        failedReason = 0;
                    }
                    if (responseCode == 0) {
                        String.format("Play success! modelID = %d", (byte) 0);
                    }
                    else{
                        String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
                        // The result takes failedReason, so a nonzero responseCode paired with
                        // failedReason 0 still leads to onSuccess.
                        result = failedReason;
                    }
                }
            } else {
                String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", recbuf[0], recbuf[1]);
                result = -1;
            }
            if (result == 0) {
                // The stored parameters are updated only for non-interlaced requests with a known
                // camera id; onSuccess is called either way.
                if (!(this.camId.equals("")) && !this.request.isInterlaced()) {
                    Realm realm = Realm.getDefaultInstance();
                    CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", this.camId).findFirst();
                    RealmQuery<DeviceInfo> deviceInfos = info.realmGet$deviceInfoList().where();
                    // The device is matched on node_id equal to the request's width, the same
                    // value written into slot 4 of every template.
                    DeviceInfo matchingDevice = deviceInfos.equalTo("node_id", request.width).findFirst();
                    if (matchingDevice != null) {
                        realm.executeTransaction(realm1 -> {
                            for (CmdClassInfo cmc : matchingDevice.realmGet$cmdClassList()) {
                                // The branch for class 96 is reached only when this first
                                // condition fails. For classes 37 and 38, the first parameter byte
                                // becomes the new level.
                                if(cmc.getCmd_class() == request.profile && request.hasLevel){
                                    byte[] params = cmc.getParameters();
                                    if(cmc.getCmd_class() == 37) {
                                        params[0] = (byte) request.level;
                                        cmc.setParameters(params);
                                    }

                                    if(cmc.getCmd_class() == 38) {
                                        params[0] = (byte) request.level;
                                        cmc.setParameters(params);
                                    }

                                    String Debug = String.format("updateValuesInDevice Command Class: %d", this.request.profile);
                                } else if(cmc.getCmd_class() == 96) {
                                    // multi channel: params hold channel, command class and value
                                    byte[] params = cmc.getParameters();
                                    // Only the entry whose channel (params[0]) and command class
                                    // (params[2]) match the request is changed, at params[4].
                                    if(params[0] != request.height || params[2] != request.profile) continue;
                                    params[4] = (byte) request.level;
                                    cmc.setParameters(params);
                                    String message = "updateValuesInDevice: COMMAND_CLASS_MULTI_CHANNEL:" + this.request.profile +
                                            ", channel:" + request.height + " ," +
                                            "value:" + request.level;
                                }
                            }
                        });
                    }

                    realm.close();
                }
                callback.onSuccess();
            } else {
                callback.onError(channel, secondaryValue);
            }
        }
    }
    /** Told how the command ended: failed (with the channel and the value to restore) or done. */
    public interface CommandCallback {
        void onError(int channel, int recoverValue);

        void onSuccess();
    }
}
