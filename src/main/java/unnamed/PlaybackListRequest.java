package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * The request for the list of recordings on a camera's SD card (storage 0), NAS (1) or time lapse
 * (2), message 78 in PacketBuilder's layout; the camera answers with message 79.
 */
public class PlaybackListRequest {
    public static final int MSG_LIST = 78;

    public static byte[] build(String camId, String account, String password, boolean useDevicePassword, int storage) {
        ByteArrayOutputStream out = PacketBuilder.header(MSG_LIST);
        PacketBuilder.string(out, PacketBuilder.TAG_CAMERA_ID, camId);
        PacketBuilder.string(out, PacketBuilder.TAG_ACCOUNT, account);
        PacketBuilder.string(out, PacketBuilder.TAG_PASSWORD, password);
        PacketBuilder.value(out, PacketBuilder.TAG_STORAGE, storage);
        PacketBuilder.value(out, PacketBuilder.TAG_DEVICE_PASSWORD, useDevicePassword ? 1 : 0);
        return PacketBuilder.finish(out);
    }
}
