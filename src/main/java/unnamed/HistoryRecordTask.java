package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class HistoryRecordTask extends AsyncTask<CameraData, Void, byte[]> {
    public final ResultCallback callback;
    public final int historyType;
    /**
     * Sent as the key-249 field. Slot 7 is replaced by the day and slot 11 by the sensor id.
     */
    public int[] requestHeader = {0, 232, 0, 8, 0, 0, 0 ,1,
            0, 0, 0, 1};
    public int[] sessionBytes = {0, 0};
    public int[] extraBytes = {0, 0, 0, 0, 0};
    public String tag = "HistoryRecordTask";

    public interface ResultCallback {
        void onSuccess(HistoryRecordData record);
        void onFailure(int reason);
    }

    /**
     * For example, HUMIDITY with day 3 sets requestHeader[7] to 3 and requestHeader[11] to 34.
     */
    public HistoryRecordTask(SensorType type, int day, ResultCallback callback) {
        this.historyType = type.getValue();
        this.callback = callback;
        requestHeader[7] = day;
        requestHeader[11] = historyType;
    }

    @Override
    public byte[] doInBackground(CameraData... args) {
        byte[] response = null;
        try {
            DatagramSocket s = new DatagramSocket();
            s.setSoTimeout(43000);
            // Only the first packetLength bytes of the serialized payload are sent.
            int packetLength = buildRequest(args[0]);
            byte[] buf = CommandWriter.toByteArray();
            InetAddress ia = InetAddress.getByName("127.0.0.1");

            DatagramPacket dp = new DatagramPacket(buf, packetLength, ia, 6037);
            s.send(dp);

            int bufferLength = 1024*1024;
            byte[] received = new byte[bufferLength];
            DatagramPacket packet = new DatagramPacket(received, received.length);
            s.receive(packet);
            s.close();
            // only a fully received reply is handed on
            response = received;
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Any socket or I/O failure leaves this null, which onPostExecute reports as onFailure(0).
        return response;
    }
    @Override
    public void onPostExecute(byte[] pkt) {
        byte reason = 0;
        if(pkt != null) {
            // Header failures map to fixed reasons: wrong leading two bytes give -1, byte 6 other
            // than 1 gives -2, and byte 5 other than 254 gives -3.
            if(pkt[0] != -85 || pkt[1] != -51) {
                String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
                reason = -1;
            } else if(1 != pkt[6]) {
                String.format("message format version %d incorrect", pkt[6]);
                reason = -2;
            } else if(254 != ByteUtils.toUnsigned(pkt[5])) {
                String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", pkt[5], 254);
                reason = -3;
            } else {
                int errorCode = 0;
                byte modelID = 0;
                byte responseCode = 1;
                byte failedReason = 1;
                // Bytes 2 and 3 form a big-endian length; for example, 0x01 and 0x02 give 258.
                int msgLen = (ByteUtils.toUnsigned(pkt[2])<<8) + ByteUtils.toUnsigned(pkt[3]);
                for (int index = 0; index < 200; index++) {
                    String.format("data [%d] = 0x%x", index, pkt[index]);
                }
                // Each record is one key byte, one length byte and that many value bytes. For
                // example, a length byte of 2 at i advances i by 4. Keys 9 and 10 take one value
                // byte, key 102 takes two bytes big-endian, and other keys are skipped.
                for (int i = 6; i < msgLen; ) {
                    int TL = 2;
                    switch(pkt[i]) {
                        case 9:
                            responseCode = pkt[i + TL];
                            break;
                        case 102:
                            errorCode = (ByteUtils.toUnsigned(pkt[i + TL]) << 8) + ByteUtils.toUnsigned(pkt[i + TL + 1]);
                            break;
                        case 10:
                            failedReason = pkt[i + TL];
                            break;
                    }
                    i += (TL + ByteUtils.toUnsigned(pkt[i + 1])); /* key(1byte), len(1byte) */
                }
                // Any nonzero error code clears both the response and failure codes, so the packet
                // then takes the success path.
                if(errorCode != 0) {
                    responseCode = 0;
                    failedReason = 0;
                }

                // With no key-9 record, responseCode stays 1, so the reason becomes failedReason,
                // which is 1 unless a key-10 record set it.
                if (responseCode == 0)
                    String.format("Play success! modelID = %d", modelID);
                else {
                    reason = failedReason;
                    String.format("responseCode = %d, failedReason = %d",responseCode, failedReason);
                }
            }

            if(reason == 0) {
                HistoryRecordData record = new HistoryRecordData(pkt);
                callback.onSuccess(record);
            }
            else callback.onFailure(reason);
        } else {
            callback.onFailure(reason);
        }
    }



    public final int buildRequest(CameraData device) {
        // The payload is a static list shared through CommandWriter, so each call starts a fresh
        // list.
        CommandWriter.payload = new ArrayList<Byte>();
        CommandWriter.payload.add((byte) 0xaB);
        CommandWriter.payload.add((byte) 0xCD);
        // Placeholders for the two length bytes, filled in once the total size is known.
        CommandWriter.payload.add((byte) 0);
        CommandWriter.payload.add((byte) 0);
        CommandWriter.payload.add((byte) 2);
        CommandWriter.writeShortCommand(253);
        CommandWriter.writeIntArrayCommand(1, sessionBytes, 1);
        CommandWriter.writeWideStringCommand(2, device.camId);
        CommandWriter.writeWideStringCommand(14, device.save_account);
        CommandWriter.writeWideStringCommand(15, device.save_password);
        CommandWriter.writeIntArrayCommand(248, extraBytes, extraBytes.length);
        CommandWriter.writeIntArrayCommand(249, requestHeader, requestHeader.length);

        // Closing byte appended after all fields.
        CommandWriter.payload.add((byte) -2);
        int packetLen = CommandWriter.payload.size();
        // The length excludes the first four bytes and is stored big-endian. For example, a
        // 100-byte payload writes 0 and 96.
        CommandWriter.payload.set(2, (byte) (((packetLen - 4) >> 8)));
        CommandWriter.payload.set(3, (byte) ((packetLen - 4) & 0x0ff));
        return packetLen;
    }


    /**
     * The id becomes historyType and the last slot of requestHeader.
     */
    public static enum SensorType {
        TEMPERATURE(17),
        HUMIDITY(34),
        LUMINANCE(51),
        POWER(68);

        public final int id;

        private SensorType(int id) {
            this.id = id;
        }

        public int getValue() {
            return id;
        }
    }
}
