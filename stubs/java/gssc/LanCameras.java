package gssc;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Stand-in for the cameras on the local network: a device of the engine's loopback
 * side that keeps the cameras it is given (their ids and IPv4 addresses) and answers the app's LAN
 * search (message 15, LocalSearch) with one item 150 per camera: its id, zero-padded, then the four
 * bytes of its address.
 */
public final class LanCameras implements Engine.Device {
    private static LanCameras instance;

    private final Map<String, byte[]> cameras = new ConcurrentSkipListMap<>();

    private LanCameras() {
    }

    /** The stand-in, registered with the engine the first time it is asked for. */
    public static synchronized LanCameras get() {
        if (instance == null) {
            instance = new LanCameras();
            Engine.register(instance);
        }
        return instance;
    }

    public void addCamera(String camId, int a, int b, int c, int d) {
        cameras.put(camId, new byte[]{(byte) a, (byte) b, (byte) c, (byte) d});
    }

    @Override
    public byte[] answer(byte[] request, int length) {
        if (length < 6 || (request[0] & 0xff) != 0xab || (request[1] & 0xff) != 0xcd || request[5] != 15) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xab);
        out.write(0xcd);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(15);
        for (Map.Entry<String, byte[]> camera : cameras.entrySet()) {
            byte[] id = camera.getKey().getBytes(StandardCharsets.US_ASCII);
            out.write(150);
            out.write(id.length + 1 + 4);
            out.write(id, 0, id.length);
            out.write(0);
            out.write(camera.getValue(), 0, 4);
        }
        out.write(0xfe);
        byte[] reply = out.toByteArray();
        reply[2] = (byte) ((reply.length - 4) >> 8);
        reply[3] = (byte) (reply.length - 4);
        return reply;
    }
}
