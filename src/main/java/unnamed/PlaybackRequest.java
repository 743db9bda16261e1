package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Requests about a camera's recordings: in PacketBuilder's layout a recording's thumbnail (message
 * 53, answered by 54) and the cloud storage state (118, answered by 119); the SD card state (116,
 * answered by 117) as SdCardInfoList sends it.
 */
public class PlaybackRequest {
    public static final int MSG_ICON = 53;
    public static final int MSG_SD_STATUS = 116;
    public static final int MSG_CLOUD_STATUS = 118;

    public static byte[] buildIconRequest(String camId, String account, String password, boolean useDevicePassword, String iconPath, int storage) {
        ByteArrayOutputStream out = credentials(MSG_ICON, camId, account, password, useDevicePassword);
        PacketBuilder.string(out, PacketBuilder.TAG_FILE_NAME, iconPath);
        PacketBuilder.value(out, PacketBuilder.TAG_STORAGE, storage);
        return PacketBuilder.finish(out);
    }

    /**
     * The SD card state request as SdCardInfoList sends it: after the header and the record 1 1 1,
     * records of a 1-byte type and a 1-byte length: the camera id (2), account (14) and password
     * (15), the card's items asked for (149 to 153, 4-byte zeros) and 203, SdCardInfoList's
     * "0: PIN cached, 1: fetch pin" (0 when the device password is used).
     */
    public static byte[] buildSdStatusRequest(String camId, String account, String password, boolean useDevicePassword) {
        ByteArrayOutputStream out = PacketBuilder.header(MSG_SD_STATUS);
        out.write(1);
        text(out, 2, camId);
        text(out, 14, account);
        text(out, 15, password);
        for (int item = 149; item <= 153; item++) {
            out.write(item);
            out.write(4);
            out.write(new byte[4], 0, 4);
        }
        out.write(203);
        out.write(1);
        out.write(useDevicePassword ? 0 : 1);
        return PacketBuilder.finish(out);
    }

    /** A record of a 1-byte type: the text and its terminating zero. */
    static void text(ByteArrayOutputStream out, int type, String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        out.write(type);
        out.write(bytes.length + 1);
        out.write(bytes, 0, bytes.length);
        out.write(0);
    }

    public static byte[] buildCloudStatusRequest(String camId, String account, String password, boolean useDevicePassword) {
        return PacketBuilder.finish(credentials(MSG_CLOUD_STATUS, camId, account, password, useDevicePassword));
    }

    public static ByteArrayOutputStream credentials(int messageType, String camId, String account, String password, boolean useDevicePassword) {
        ByteArrayOutputStream out = PacketBuilder.header(messageType);
        PacketBuilder.string(out, PacketBuilder.TAG_CAMERA_ID, camId);
        PacketBuilder.string(out, PacketBuilder.TAG_ACCOUNT, account);
        PacketBuilder.string(out, PacketBuilder.TAG_PASSWORD, password);
        PacketBuilder.value(out, PacketBuilder.TAG_DEVICE_PASSWORD, useDevicePassword ? 1 : 0);
        return out;
    }
}
