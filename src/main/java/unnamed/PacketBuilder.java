package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds the playback requests the app sends the camera engine on port 6037: magic AB CD, a 2-byte
 * length of what follows it, version 1, the message type, two bytes 1 1, then records of a 2-byte
 * type, a 1-byte length and the value (strings end in a zero byte), and FE. The same layout as the
 * hand-built stop request of the SD card player.
 */
public class PacketBuilder {
    /** Start playing a recording; the camera answers with message 81. */
    public static final int MSG_START = 80;
    /** Stop playing it. */
    public static final int MSG_STOP = 82;
    /** Delete a recording on the card (SD card, time lapse) or on the NAS, as SdCardPlayBack asks; the camera answers with message 0x9D (0xAD). */
    public static final int MSG_DELETE = 0x9C, MSG_DELETE_NAS = 0xAC;

    public static final int TAG_CAMERA_ID = 2;
    public static final int TAG_PASSWORD = 3;
    public static final int TAG_ACCOUNT = 14;
    public static final int TAG_FILE_NAME = 105;
    public static final int TAG_STORAGE = 106;
    public static final int TAG_DEVICE_PASSWORD = 107;
    /** The start time of the recording to delete, on the card (on the NAS). */
    public static final int TAG_DELETE_TIME = 0xE3, TAG_DELETE_TIME_NAS = 0xCA;

    /**
     * storage: 0 = SD card, 1 = NAS, 2 = time lapse.
     */
    public static byte[] buildStartPacket(String camId, String account, String password, boolean useDevicePassword, String fileName, int storage) {
        ByteArrayOutputStream out = header(MSG_START);
        string(out, TAG_CAMERA_ID, camId);
        string(out, TAG_ACCOUNT, account);
        string(out, TAG_PASSWORD, password);
        string(out, TAG_FILE_NAME, fileName);
        value(out, TAG_STORAGE, storage);
        value(out, TAG_DEVICE_PASSWORD, useDevicePassword ? 1 : 0);
        return finish(out);
    }

    public static byte[] buildStopPacket(String camId, String password, String fileName) {
        ByteArrayOutputStream out = header(MSG_STOP);
        string(out, TAG_CAMERA_ID, camId);
        string(out, TAG_PASSWORD, password);
        string(out, TAG_FILE_NAME, fileName);
        return finish(out);
    }

    public static byte[] buildDeleteRec(String camId, String password, String fileName, int storage) {
        ByteArrayOutputStream out = header(storage == 1 ? MSG_DELETE_NAS : MSG_DELETE);
        string(out, TAG_CAMERA_ID, camId);
        string(out, TAG_PASSWORD, password);
        string(out, storage == 1 ? TAG_DELETE_TIME_NAS : TAG_DELETE_TIME, fileName);
        return finish(out);
    }

    public static ByteArrayOutputStream header(int messageType) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xab);
        out.write(0xcd);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(messageType);
        out.write(1);
        out.write(1);
        return out;
    }

    public static void string(ByteArrayOutputStream out, int type, String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        out.write(type >> 8);
        out.write(type);
        out.write(bytes.length + 1);
        out.write(bytes, 0, bytes.length);
        out.write(0);
    }

    public static void value(ByteArrayOutputStream out, int type, int value) {
        out.write(type >> 8);
        out.write(type);
        out.write(1);
        out.write(value);
    }

    public static byte[] finish(ByteArrayOutputStream out) {
        out.write(0xfe);
        byte[] packet = out.toByteArray();
        packet[2] = (byte) ((packet.length - 4) >> 8);
        packet[3] = (byte) (packet.length - 4);
        return packet;
    }
}
