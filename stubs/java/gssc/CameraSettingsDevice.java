package gssc;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a camera's settings side, behind the engine's loopback port (register it with
 * {@link Engine#register}). A request is 0xAB 0xCD, a 2-byte length, version 1 and a message type,
 * then items (id, length, value) up to 0xFE; item 2 holds the camera id. A set request stores its
 * items in the camera's state; a get request is answered with the stored items (those it lists, or
 * all of its family when it lists none); other requests (reboot, upgrade, test play ...) are done
 * and acknowledged. Each reply has type request + 1 and carries response code (item 9) 0.
 * An item may come several times (a list); a set replaces the whole list. The access points the
 * camera's Wi-Fi sees around it are its surroundings, given with {@link #seeAccessPoint}, and are
 * answered as item 123 of the Wi-Fi family. Message types that are not settings are left to other
 * devices.
 */
public class CameraSettingsDevice implements Engine.Device {

    /** set request type -> the get request type whose items it changes */
    static final Map<Integer, Integer> SETS = new HashMap<>();
    /** get request type -> its family (the get type itself, or the one it shares items with) */
    static final Map<Integer, Integer> GETS = new HashMap<>();
    /** requests that act on the camera without a family of settings */
    static final int[] ACTIONS = {25, 88, 92, 132, 148};
    /** items that address the request rather than carry a setting: version, camera id, selector, account, password */
    static final int[] ENVELOPE = {1, 2, 3, 14, 15};

    static {
        int[][] pairs = {{11, 13}, {43, 45}, {96, 98}, {100, 102}, {104, 106}, {112, 114}, {116, 118},
                {122, 124}, {128, 130}, {150, 152}};
        for (int[] p : pairs) {
            GETS.put(p[0], p[0]);
            SETS.put(p[1], p[0]);
        }
    }

    static final int WIFI = 100, ACCESS_POINT = 123;

    /** camera id -> family -> item id -> values */
    final Map<String, Map<Integer, Map<Integer, List<byte[]>>>> cameras = new HashMap<>();
    /** the access points in reach of the camera's Wi-Fi: signal level, security mode, SSID */
    final List<byte[]> accessPoints = new ArrayList<>();

    /** Puts an access point in reach of the camera's Wi-Fi. */
    public synchronized void seeAccessPoint(String ssid, int signal, int security) {
        byte[] name = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] value = new byte[name.length + 3];
        value[0] = (byte) signal;
        value[1] = (byte) security;
        System.arraycopy(name, 0, value, 2, name.length);
        accessPoints.add(value);
    }

    @Override
    public synchronized byte[] answer(byte[] request, int length) {
        if (length < 6 || request[0] != (byte) 0xAB || request[1] != (byte) 0xCD || request[4] != 1) {
            return null;
        }
        int type = request[5] & 0xff;
        boolean action = false;
        for (int a : ACTIONS) action |= a == type;
        if (!SETS.containsKey(type) && !GETS.containsKey(type) && !action) {
            return null;
        }
        Map<Integer, List<byte[]>> items = items(request, length);
        byte[] id = items.containsKey(2) ? items.get(2).get(0) : null;
        String camId = id == null ? "" : new String(id, StandardCharsets.US_ASCII).trim();
        Map<Integer, Map<Integer, List<byte[]>>> camera = cameras.computeIfAbsent(camId, k -> new HashMap<>());
        Map<Integer, List<byte[]>> reply = new LinkedHashMap<>();
        if (SETS.containsKey(type)) {
            Map<Integer, List<byte[]>> family = camera.computeIfAbsent(SETS.get(type), k -> new LinkedHashMap<>());
            items.forEach((k, v) -> {
                if (!envelope(k)) family.put(k, v);
            });
        } else if (GETS.containsKey(type)) {
            int familyType = GETS.get(type);
            Map<Integer, List<byte[]>> family = camera.computeIfAbsent(familyType, k -> new LinkedHashMap<>());
            boolean listed = false;
            for (Integer k : items.keySet()) {
                if (!envelope(k)) {
                    listed = true;
                    if (familyType == WIFI && k == ACCESS_POINT) reply.put(k, accessPoints);
                    else reply.put(k, family.getOrDefault(k, items.get(k)));
                }
            }
            if (!listed) reply.putAll(family);
        }
        return reply(type + 1, id, reply);
    }

    static boolean envelope(int item) {
        for (int e : ENVELOPE) if (e == item) return true;
        return false;
    }

    /** The request's items, id -> value, from byte 6 up to the end marker 0xFE. */
    static Map<Integer, List<byte[]>> items(byte[] pkt, int length) {
        Map<Integer, List<byte[]>> items = new LinkedHashMap<>();
        int i = 6;
        while (i + 1 < length && pkt[i] != (byte) 0xFE) {
            int len = pkt[i + 1] & 0xff;
            if (i + 2 + len > length) break;
            items.computeIfAbsent(pkt[i] & 0xff, k -> new ArrayList<>()).add(Arrays.copyOfRange(pkt, i + 2, i + 2 + len));
            i += 2 + len;
        }
        return items;
    }

    static byte[] reply(int type, byte[] camId, Map<Integer, List<byte[]>> items) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xAB);
        out.write(0xCD);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(type);
        item(out, 1, new byte[]{1});
        if (camId != null) item(out, 2, camId);
        item(out, 9, new byte[]{0});
        items.forEach((k, values) -> values.forEach(v -> item(out, k, v)));
        out.write(0xFE);
        // room after the end marker: readers bound their walk by the length, which counts from byte 4
        out.write(new byte[4], 0, 4);
        byte[] pkt = out.toByteArray();
        pkt[2] = (byte) ((pkt.length - 4) >> 8);
        pkt[3] = (byte) (pkt.length - 4);
        return pkt;
    }

    static void item(ByteArrayOutputStream out, int id, byte[] value) {
        out.write(id);
        out.write(value.length);
        out.write(value, 0, value.length);
    }
}
