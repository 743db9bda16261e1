package gssc;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a camera's house-mode setting, behind the engine's loopback port (register it with
 * {@link Engine#register}). It answers the "set house mode" request of the Z-Wave protocol
 * (version 2, type 253, items with 2-byte ids and counts except the 1-byte string items 2, 14 and
 * 15): item 2 is the camera id, item 249 the command, whose byte 1 is 241 and byte 7 the mode
 * (1 home, 2 sleep, 4 away). The mode is kept per camera; the reply is the transparent reply the
 * app reads (version 1, type 254, items 1, 2 = the camera id, 9 = response code 0 and 249 = the
 * 241 entry with the mode set). Other requests are left to other devices.
 */
public class HouseModeDevice implements Engine.Device {
    /** camera id -> house mode last set */
    public final Map<String, Integer> modes = new ConcurrentHashMap<>();

    @Override
    public byte[] answer(byte[] request, int length) {
        if (length < 8 || request[0] != (byte) 0xAB || request[1] != (byte) 0xCD || request[4] != 2
                || (((request[5] & 0xff) << 8) | (request[6] & 0xff)) != 253) {
            return null;
        }
        String camId = null;
        int[] command = null;
        int i = 7;
        while (i < length && request[i] != (byte) 0xFE) {
            int id = request[i] & 0xff;
            if (id == 2 || id == 14 || id == 15) {
                int len = request[i + 1] & 0xff;
                if (id == 2) {
                    camId = new String(request, i + 2, len, StandardCharsets.UTF_8).replace("\0", "");
                }
                i += 2 + len;
            } else {
                int item = (id << 8) | (request[i + 1] & 0xff);
                int count = ((request[i + 2] & 0xff) << 8) | (request[i + 3] & 0xff);
                if (item == 2) { // the camera id as HouseModeActivity writes it (2-byte id and length)
                    camId = new String(request, i + 4, count, StandardCharsets.UTF_8).replace("\0", "");
                }
                if (item == 249) {
                    command = new int[count];
                    for (int k = 0; k < count; k++) {
                        command[k] = request[i + 4 + k] & 0xff;
                    }
                }
                i += 4 + count;
            }
        }
        if (camId == null || command == null || command.length < 8 || command[1] != 241) {
            return null;
        }
        modes.put(camId, command[7]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xAB);
        out.write(0xCD);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(254);
        out.write(1);
        out.write(1);
        out.write(1);
        byte[] id = camId.getBytes(StandardCharsets.UTF_8); // item 2, the gateway id, as gateways reply
        out.write(2);
        out.write(id.length);
        out.write(id, 0, id.length);
        out.write(9);
        out.write(1);
        out.write(0);
        out.write(249); // the 241 entry with the mode now set
        out.write(8);
        out.write(new byte[]{0, (byte) 241, 0, 4, 0, 0, 0, (byte) command[7]}, 0, 8);
        out.write(0xFE);
        byte[] reply = out.toByteArray();
        reply[3] = (byte) (reply.length - 4);
        return reply;
    }
}
