package unnamed;

import android.os.AsyncTask;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Fetches one sensor's history of one room from the gateway (UDP port 6037 on this machine):
 * nested entry 232 whose value is the room id and the sensor type, 4 bytes each, as
 * HistoryRecordTask builds it. The reply's 232 entry is read by HistoryRecordData (room, type,
 * scale, split size, version, gateway time, byte count, then the samples). A reply with a failure
 * status, no reply (43 s), or no 232 entry goes to onNoData.
 */
public class RoomSensorHistoryTask extends AsyncTask<CameraData, Void, byte[]> {
    public static final int TAG_HISTORY = 232;

    /** The sensors the gateway keeps history for, by their history codes. */
    public enum SensorType {
        TEMPERATURE(0x11),
        HUMIDITY(0x22),
        LUMINANCE(0x33),
        POWER(0x44);

        public final int id;

        SensorType(int id) {
            this.id = id;
        }

        public int getValue() {
            return id;
        }
    }

    public interface HistoryCallback {
        /** No history came back; the reason is the reply's failure reason, or 0. */
        void onNoData(int reason);

        void onHistoryLoaded(HistoryRecordData data);
    }

    public final SensorType type;
    public final int roomId;
    public final HistoryCallback callback;
    public int failReason;

    public RoomSensorHistoryTask(SensorType type, int roomId, HistoryCallback callback) {
        this.type = type;
        this.roomId = roomId;
        this.callback = callback;
    }

    public static byte[] buildRequest(CameraData camera, int roomId, SensorType type) {
        byte[] value = ByteBuffer.allocate(8).putInt(roomId).putInt(type.getValue()).array();
        return TlvRequests.buildNested(camera.camId, camera.save_account, camera.save_password, false, TAG_HISTORY, value);
    }

    @Override
    protected byte[] doInBackground(CameraData... cameras) {
        if (cameras == null || cameras.length == 0 || cameras[0] == null) {
            return null;
        }
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(43000);
            byte[] request = buildRequest(cameras[0], roomId, type);
            socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
            byte[] buffer = new byte[1024 * 1024];
            DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
            socket.receive(reply);
            byte[] data = new byte[reply.getLength()];
            System.arraycopy(buffer, 0, data, 0, data.length);
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(byte[] reply) {
        HistoryRecordData data = parse(reply);
        if (data == null) {
            callback.onNoData(failReason);
        } else {
            callback.onHistoryLoaded(data);
        }
    }

    /** The history in the reply, or null (failReason set) when there is none. */
    public HistoryRecordData parse(byte[] reply) {
        failReason = 0;
        if (reply == null || reply.length < 6) {
            return null;
        }
        ResponseParser response = new ResponseParser(reply);
        boolean hasHistory = false;
        for (ResponseField field : response.fields) {
            if (field.type == 9 && field.data.length > 0 && field.data[0] != 0) {
                failReason = -1;
            } else if (field.type == 10 && field.data.length > 0) {
                failReason = field.data[0];
            } else if (field.type == 249) {
                for (ResponseField entry : new TlvList(field.data, ResponseField.FrameType.TWO)) {
                    hasHistory |= entry.type == TAG_HISTORY;
                }
            }
        }
        if (failReason != 0 || !hasHistory) {
            return null;
        }
        return new HistoryRecordData(reply);
    }
}

