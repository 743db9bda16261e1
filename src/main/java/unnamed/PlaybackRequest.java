package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Requests about a camera's recordings, in PacketBuilder's layout: a recording's thumbnail
 * (message 53, answered by 54), the SD card state (116, answered by 117) and the cloud storage
 * state (118, answered by 119).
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

    public static byte[] buildSdStatusRequest(String camId, String account, String password, boolean useDevicePassword) {
        return PacketBuilder.finish(credentials(MSG_SD_STATUS, camId, account, password, useDevicePassword));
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
