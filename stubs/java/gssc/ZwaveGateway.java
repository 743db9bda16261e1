package gssc;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Z-Wave gateway behind the engine's loopback port (register it with
 * {@link Engine#register}). It answers the app's Z-Wave requests: 0xAB 0xCD, a 2-byte length,
 * frame type 2, 0, type 0xFD, then items with 2-byte ids and lengths (2 the gateway id, 248 the
 * operation, 249 the nested Z-Wave entries, 254 the end). Per gateway it keeps the nodes of its
 * network, its rooms and groups, scenes and hotkeys as the app stored them, the house mode and
 * the event log mask (the house mode itself is set through HouseModeDevice), and answers each nested entry from that state:
 * 200 include (value 1: the device waiting in inclusion mode joins, see {@link #putInRange}; value 2
 * and a PIN: joins with S2 when the PIN begins its DSK),
 * 201 exclude (value 1: the node whose button was pressed leaves, see {@link #pressButton}; with none, fail reason 4, no such device),
 * 202 a command to a node ([node, length, class, command, value...]: a set updates that class's
 * state), 205 the summary (node count, then 219 room count, 228 scene count, 241 house mode, 4 bytes each), 207/240 the nodes (first
 * and second part),
 * 280 one node (answered as 211), 209 a node's name, 218 the rooms, 227/228 the scenes and hotkeys (stored as the
 * app sent them; 226 adds a hotkey by name, 222 a scene by name, and a 227 set fills the kept scene of its id;
 * 223 removes a scene, 224 renames it, 229 runs it: its actions to nodes go to them as 202 commands, 231 sets it on or off;
 * a 228 set fills the kept hotkey of its id, 230 removes one, 234 runs one as 229 a scene), 0x101-0x104 the backups (automatic backup, back up now,
 * restore, progress), 108 the log mask, 263 the user accounts (a set of the 96-byte body adds one; a set of an account's
 * 100-byte record replaces the account of its id, an unknown id fails), 264 removes one, 254 the user accounts (each answered as entry 254, the record 263 gives, then 0xF9 the
 * logged-in account's authority as the summary tells it; a new-model gateway's login check from the home list asks for them alone), 243/244/213-216 the groups, 211 one node's information
 * (with the configuration and sound switch reports the commands to it set, see {@link #command}),
 * 261 a battery node's wake-up interval (a set keeps it), 0x10C the arm mode of a gateway node, 0x10A/0x10B the extension gateways connected to it (connect
 * keeps the id sent, or item 2 of the items sent; disconnect drops the one named, every one when
 * none is named, as the brand removals of BrandAndModel send it; nothing to drop fails), 0xDD a light command to several nodes, 106 a page of the
 * event log (a record per command sent to a node), 232 a room sensor's last 720 hourly readings,
 * 220 a room's sensors, 290/291 a room's thermostat schedule; the summary (205) also tells the logged-in account's
 * authority (0xF9: an account the app added, else the admin's 255); a request in the name of an account the app added
 * with another password is refused (fail reason 26). A push registration
 * (request 0xA4: the phone's token, the events and scenes that push; 0x88: the token and events
 * alone, answered with type 0x88) is kept, see {@link #register}; so are the alarm notifications its home page
 * switches for the home's cameras (request 0xA7, answered with 0xA8), see {@link #homeAlarm}.
 * A status query (type 19) sends the status of each gateway it keeps and each camera the live view serves to the app, see {@link #status}.
 * Each reply is 0xAB 0xCD, length, frame type, 254, then items 1, 2 (gateway id), 9 (response
 * code, 0; 1 with item 10 = fail reason when the request cannot be done) and 249 holding the
 * nested reply entries; frame type 1 (1-byte ids and lengths) when everything fits, else 2.
 * A change an endpoint of a multi-channel node reports goes to the app's live port too, see {@link #live}.
 */
public class ZwaveGateway implements Engine.Device {
    private static ZwaveGateway shared;

    /**
     * The one stand-in registered with the engine (the engine keeps every device registered and
     * the first that knows a request answers it, so tests share this one; each test uses its own
     * gateway id, whose state is its own).
     */
    public static synchronized ZwaveGateway registered() {
        if (shared == null) {
            shared = new ZwaveGateway();
            Engine.register(shared);
        }
        return shared;
    }


    /** A Z-Wave node: its node information and, per command class, its last reported state. */
    public static class Node {
        public int id, generic, specific, basic = 4, capability = 0x53, security;
        /** the hours since it last reported (its record's inactive hours); a battery node's wake-up interval in seconds (261) */
        public int inactive, wakeup;
        public String name;
        /** the device's DSK (the digits of its QR code), which S2 inclusion checks the PIN against */
        public String dsk;
        /** command class -> report parameters (25 bytes) */
        public final Map<Integer, byte[]> classes = new LinkedHashMap<>();
        /** further reports, [class, command, parameters...]: configuration (0x70/6), sound switch (0x79/2, 4, 7, 10) */
        public final List<byte[]> reports = new java.util.concurrent.CopyOnWriteArrayList<>(); // the tests read them while the gateway adds
        /** configuration parameter -> [size, value bytes], as the app set them */
        public final Map<Integer, byte[]> config = new HashMap<>();

        public Node(int generic, int specific, String name, int... commandClasses) {
            this.generic = generic;
            this.specific = specific;
            this.name = name;
            for (int c : commandClasses) classes.put(c, new byte[25]);
        }
    }

    public static class Room {
        public int id;
        public String name;
        public final List<Integer> nodes = new ArrayList<>();
        /** the node ids of the room's temperature, humidity and light sensors (220 sets them) */
        public int temp, humi, lux;
        /** sensor history code (0x11 temperature ...) -> the hourly readings the gateway recorded, oldest first */
        public final Map<Integer, List<Integer>> history = new HashMap<>();
    }

    public static class Gateway {
        public final Map<Integer, Node> nodes = new LinkedHashMap<>();
        public final Map<Integer, Room> rooms = new LinkedHashMap<>();
        public final Map<Integer, Room> groups = new LinkedHashMap<>();
        public final Map<Integer, List<byte[]>> stored = new HashMap<>();
        public final List<Node> inRange = new ArrayList<>();
        public Integer buttonPressed;
        public int houseMode = 1, logMask = 0xFF, nextNodeId = 2, nextGroupId = 1, nextAccountId = 1;
        public final java.util.Map<Integer, byte[]> accounts = new java.util.LinkedHashMap<>();
        /** nested entries (207 the node list, 264 ...) whose requests it leaves unanswered, as a lost datagram */
        public final java.util.Set<Integer> lost = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** automatic backup on (0x101), the backup running (progress %, -1 none) and the backups made */
        public boolean autoBackup;
        public int backupProgress = -1, backups;
        /** the event log (106 pages of LOG_PAGE records): a record per command sent to a node */
        public final List<byte[]> log = new ArrayList<>();
        /** room id -> its thermostat schedule as the app stored it (291); a room never set has an empty one */
        public final Map<Integer, byte[]> schedules = new HashMap<>();
        /** the ids of the extension gateways connected to it (ABUS SmartVest, MCS, Ness panels, zmote), 0x10A/0x10B */
        public final List<String> linked = new ArrayList<>();
        /**
         * The push registration (request 0xA4) as the app last sent it, item -> value: 0xA5 the
         * phone's token, 0xA6 the events that push, 0xD8 the scenes that push (0x99 four times,
         * their count, the scene count, their ids, a byte each) ...
         */
        public volatile Map<Integer, byte[]> push = new HashMap<>();
        /** the alarm notifications asked for its home (0xA7, see {@link #homeAlarm}): camera id (its own among them) -> 1 on, 0 off */
        public final Map<String, Integer> alarms = new HashMap<>();
        /** what its status update (see {@link #status}) tells: its model and function bits (byte 1 bit 3: a Z-Wave control) */
        public int model;
        public byte[] functionBits = {1, 8, 0, 0, 0, 0, 0};

        Gateway() {
            Room unassigned = new Room();
            unassigned.id = 0;
            unassigned.name = "";
            rooms.put(0, unassigned);
        }
    }

    public final Map<String, Gateway> gateways = new HashMap<>();

    /** Bytes of node records the first part of the node list (207) holds; 240 carries the rest. */
    static final int FIRST_PART = 1024;

    public synchronized Gateway gateway(String id) {
        return gateways.computeIfAbsent(id, k -> new Gateway());
    }

    /** A device near the gateway, set to inclusion mode: the next include request adds it. */
    public synchronized void putInRange(String gatewayId, Node device) {
        gateway(gatewayId).inRange.add(device);
    }

    /** The button of an included node is pressed: the next exclude request removes it. */
    public synchronized void pressButton(String gatewayId, int nodeId) {
        gateway(gatewayId).buttonPressed = nodeId;
    }

    @Override
    public synchronized byte[] answer(byte[] request, int length) {
        if (length >= 7 && request[0] == (byte) 0xAB && request[1] == (byte) 0xCD && request[4] == 1 && request[5] == 19) {
            status(request, length);
            return null;
        }
        int message = length >= 7 ? ((request[5] & 0xff) << 8) | (request[6] & 0xff) : 0;
        if (length >= 7 && request[0] == (byte) 0xAB && request[1] == (byte) 0xCD && request[4] == 2 && (message == 0xA4 || message == 0x88)) {
            return register(request, length);
        }
        if (length >= 7 && request[0] == (byte) 0xAB && request[1] == (byte) 0xCD && request[4] == 2 && message == 0xA7) {
            return homeAlarm(request, length);
        }
        if (length < 7 || request[0] != (byte) 0xAB || request[1] != (byte) 0xCD || request[4] != 2
                || (((request[5] & 0xff) << 8) | (request[6] & 0xff)) != 0xFD) {
            return null;
        }
        List<int[]> ids = new ArrayList<>();
        List<byte[]> values = new ArrayList<>();
        items(request, 7, length, ids, values);
        byte[] camId = null, nested = null, operation = null;
        String account = "", password = "";
        for (int k = 0; k < ids.size(); k++) {
            int id = ids.get(k)[0];
            if (id == 2) camId = values.get(k);
            else if (id == 249) nested = values.get(k);
            else if (id == 248) operation = values.get(k);
            else if (id == 14) account = new String(values.get(k), StandardCharsets.UTF_8).replace("\0", "").trim();
            else if (id == 15) password = new String(values.get(k), StandardCharsets.UTF_8).replace("\0", "").trim();
        }
        if (nested == null || camId == null) return null;
        List<int[]> tags = new ArrayList<>();
        List<byte[]> tagValues = new ArrayList<>();
        items(nested, 0, nested.length, tags, tagValues);
        for (int[] t : tags) {
            if (!isZwaveTag(t[0])) return null;
        }
        String gatewayId = new String(camId, StandardCharsets.UTF_8).replace("\0", "").trim();
        Gateway gw = gateway(gatewayId);
        for (int[] t : tags) {
            if (gw.lost.contains(t[0])) return null;
        }
        byte[] user = account(gw, account); // an account the app added logs in with its own password only (bytes 26-47)
        if (user != null && !password.equals(new String(user, 26, 22, StandardCharsets.UTF_8).replace("\0", "").trim())) return reply(camId, 26, new byte[0]);
        boolean set = operation != null && operation.length > 0 && operation[0] == 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int fail = 0;
        for (int k = 0; k < tags.size(); k++) {
            int tag = tags.get(k)[0];
            byte[] v = tagValues.get(k);
            int arg = v.length >= 4 ? ((v[0] & 0xff) << 24) | ((v[1] & 0xff) << 16) | ((v[2] & 0xff) << 8) | (v[3] & 0xff) : 0;
            switch (tag) {
                case 200: // 1 include; 2 include with S2 security, the device's DSK PIN (5 digits) following
                    if (arg == 1 || arg == 2) {
                        String pin = new String(v, 4, v.length - 4, StandardCharsets.UTF_8).replace("\0", "").trim();
                        if (gw.inRange.isEmpty() || arg == 2 && (gw.inRange.get(0).dsk == null || !gw.inRange.get(0).dsk.startsWith(pin) || pin.length() != 5)) { fail = 1; break; }
                        Node n = gw.inRange.remove(0);
                        if (arg == 2) n.security = 0x80; // granted S2
                        n.id = gw.nextNodeId++;
                        gw.nodes.put(n.id, n);
                        gw.rooms.get(0).nodes.add(n.id);
                        entry(out, 200, addedRecord(n));
                    }
                    break;
                case 201:
                    if (arg == 1) {
                        if (gw.buttonPressed == null || !gw.nodes.containsKey(gw.buttonPressed)) { fail = 4; break; } // no such device
                        Node n = gw.nodes.remove(gw.buttonPressed);
                        for (Room r : gw.rooms.values()) r.nodes.remove((Integer) n.id);
                        for (Room r : gw.groups.values()) r.nodes.remove((Integer) n.id);
                        gw.buttonPressed = null;
                        entry(out, 201, nodeRecord(n));
                    }
                    break;
                case 202: {
                    Node n = v.length >= 4 ? gw.nodes.get(v[0] & 0xff) : null;
                    if (n == null) { fail = 1; break; }
                    set(n, v);
                    logEvent(gw, 2, v.length > 4 ? v[4] & 0xff : 0, 1, n);
                    break;
                }
                case 0xDD: { // a light command to several nodes: [count, node ids, length, class, command, parameters]
                    int count = v.length > 0 ? v[0] & 0xff : 0;
                    if (v.length < 4 + count) { fail = 1; break; }
                    for (int i = 1; i <= count; i++) {
                        Node n = gw.nodes.get(v[i] & 0xff);
                        byte[] c = java.util.Arrays.copyOfRange(v, count, v.length);
                        c[0] = v[i];
                        if (n != null) set(n, c);
                    }
                    break;
                }
                case 211: { // one node's information: [node id (4 bytes)], answered as entry 211
                    if (arg == 0) break; // node 0, the gateway itself (the login check of a gateway added): its response code alone
                    Node n = gw.nodes.get(arg);
                    if (n == null) { fail = 1; break; }
                    entry(out, 211, nodeRecord(n));
                    break;
                }
                case 261: { // a node's wake-up interval, [node, seconds] (4 bytes each): a set keeps it, a get answers it as entry 261
                    Node n = gw.nodes.get(arg);
                    if (n == null || v.length < 8) { fail = 1; break; }
                    if (set) n.wakeup = java.nio.ByteBuffer.wrap(v).getInt(4);
                    else entry(out, 261, java.nio.ByteBuffer.allocate(8).putInt(n.id).putInt(n.wakeup).array());
                    break;
                }
                case 0x10C: { // the gateway node's arm mode: items 1 the node, 2 the mode, kept as its 0x26 state
                    List<int[]> ms = new ArrayList<>();
                    List<byte[]> mv = new ArrayList<>();
                    items(v, 0, v.length, ms, mv);
                    Node n = ms.size() < 2 ? null : gw.nodes.get(mv.get(0)[mv.get(0).length - 1] & 0xff);
                    if (n == null || !n.classes.containsKey(0x26)) { fail = 1; break; }
                    n.classes.get(0x26)[0] = mv.get(1)[mv.get(1).length - 1];
                    break;
                }
                case 0x10A: { // connect: the gateway's id, or items whose 2 is its id (or a Ness panel's address)
                    List<int[]> cs = new ArrayList<>();
                    List<byte[]> cv = new ArrayList<>();
                    if (v.length >= 4 && v[0] == 0 && v[1] == 2) items(v, 0, v.length, cs, cv);
                    String id = new String(cs.isEmpty() ? v : cv.get(0), StandardCharsets.UTF_8).replace("\0", "").trim();
                    if (id.isEmpty()) { fail = 1; break; }
                    if (!gw.linked.contains(id)) gw.linked.add(id);
                    break;
                }
                case 0x10B: { // disconnect the gateway named; naming none, every one connected
                    String id = new String(v, StandardCharsets.UTF_8).replace("\0", "").trim();
                    if (id.isEmpty() ? gw.linked.isEmpty() : !gw.linked.contains(id)) { fail = 1; break; }
                    if (id.isEmpty()) gw.linked.clear(); else gw.linked.remove(id);
                    break;
                }
                case 206:
                    if (set && arg == 1) {
                        gw.nodes.clear();
                        for (Room r : gw.rooms.values()) r.nodes.clear();
                        gw.groups.clear();
                        gw.stored.clear();
                        gw.nextNodeId = 2;
                    }
                    break;
                case 232: {
                    // a month of hourly samples of the room's sensor (the last 720 the gateway
                    // recorded, oldest first, hours without a record 0): room, type, scale 0,
                    // split size 2, version 1, gateway time, byte count, values (little endian)
                    Room room = v.length < 8 ? null : gw.rooms.get(arg);
                    if (room == null) { fail = 1; break; }
                    int type = v[7] & 0xff;
                    List<Integer> kept = room.history.getOrDefault(type, new ArrayList<>());
                    java.nio.ByteBuffer h = java.nio.ByteBuffer.allocate(4 + 3 + 2 + 8 + 2 * 720);
                    h.put(v, 0, 4).put((byte) type).put((byte) 0).put((byte) 2).put((byte) 1);
                    h.order(java.nio.ByteOrder.LITTLE_ENDIAN);
                    h.putInt((int) (System.currentTimeMillis() / 1000)).putInt(2 * 720);
                    for (int hour = kept.size() - 720; hour < kept.size(); hour++) h.putShort((short) (hour < 0 ? 0 : kept.get(hour)));
                    entry(out, 232, h.array());
                    break;
                }
                case 263:
                    if (set && v.length == 100) { // an update: the record replaces the account of its id
                        if (gw.accounts.replace(arg, v) == null) fail = 1;
                    } else if (set && v.length >= 96) {
                        int id = gw.nextAccountId++;
                        byte[] rec = new byte[100];
                        System.arraycopy(int4(id), 0, rec, 0, 4);
                        System.arraycopy(v, 0, rec, 4, 96);
                        rec[76] = (byte) id;
                        gw.accounts.put(id, rec);
                        entry(out, 253, rec);
                    } else {
                        for (byte[] rec : gw.accounts.values()) entry(out, 263, rec);
                    }
                    break;
                case 254:
                    for (byte[] rec : gw.accounts.values()) entry(out, 254, rec);
                    entry(out, 0xF9, int4(authority(gw, account)));
                    break;
                case 264:
                    if (gw.accounts.remove(arg) == null) fail = 1;
                    break;
                case 205: { // the summary: a 4-byte entry each, node count, 219 room count, 228 scene count, 241 house mode, 0xF9 authority
                    entry(out, 205, int4(gw.nodes.size()));
                    entry(out, 219, int4(gw.rooms.size()));
                    entry(out, 228, int4(gw.stored.containsKey(227) ? gw.stored.get(227).size() : 0));
                    entry(out, 241, int4(gw.houseMode));
                    entry(out, 0xF9, int4(authority(gw, account)));
                    break;
                }
                case 207:
                case 240: {
                    // the node list comes in two parts: 207 the records that fit in the first
                    // reply (FIRST_PART bytes), 240 the rest
                    int used = 0;
                    for (Node n : gw.nodes.values()) {
                        byte[] rec = nodeRecord(n);
                        boolean first = used + rec.length <= FIRST_PART;
                        if (first) used += rec.length;
                        else used = FIRST_PART + 1;
                        if (first == (tag == 207)) entry(out, tag, rec);
                    }
                    break;
                }
                case 280: { // one node asked again (a device page's refresh): its record as entry 211, as the app reads it
                    Node n = gw.nodes.get(arg);
                    if (n == null) { fail = 1; break; }
                    entry(out, 211, nodeRecord(n));
                    break;
                }
                case 209: {
                    Node n = v.length >= 4 ? gw.nodes.get(arg) : null;
                    if (n == null) { fail = 1; break; }
                    n.name = new String(v, 4, v.length - 4, StandardCharsets.UTF_8).replace("\0", "");
                    break;
                }
                case 218:
                    for (Room r : gw.rooms.values()) entry(out, 218, roomRecord(r));
                    break;
                case 222: // a new scene named as sent: kept with the scenes (227) and sent back
                    entry(out, 222, addScene(gw, v));
                    break;
                case 227: // a scene (228: a hotkey) set: the kept one of that id takes its contents; a get lists them
                case 228:
                    if (set && v.length >= 23) {
                        if (!setScene(gw, v, tag)) fail = 1;
                    } else for (byte[] s : gw.stored.getOrDefault(tag, new ArrayList<>())) entry(out, tag, s);
                    break;
                case 223: // [scene id (4 bytes)]: the kept scene of that id is removed
                    if (!gw.stored.getOrDefault(227, new ArrayList<>()).removeIf(r -> (r[28] & 0xff) == arg)) fail = 1;
                    break;
                case 224: // [scene id (4 bytes), the new name]: the kept scene takes the name
                    if (scene(gw, arg) == null) { fail = 1; break; }
                    System.arraycopy(fixed(new String(v, 4, v.length - 4, StandardCharsets.UTF_8).replace("\0", ""), 24), 0, scene(gw, arg), 4, 24);
                    break;
                case 229: // [scene id (4 bytes)]: runs the scene (234: the hotkey), each action to a node a command to it as 202 sends
                case 234: {
                    byte[] rec = kept(gw, tag == 229 ? 227 : 228, arg);
                    if (rec == null) { fail = 1; break; }
                    for (int a = 0, o = 48 + (rec[29] & 0xff) * 40; a < (rec[30] & 0xff); a++, o += 32) {
                        Node n = gw.nodes.get(rec[o] & 0xff);
                        if (n == null) continue;
                        byte[] c = java.util.Arrays.copyOfRange(rec, o + 3, o + 32); // [node, length, class, command, parameters] from the action's
                        c[0] = rec[o];
                        set(n, c);
                        logEvent(gw, 2, c[4] & 0xff, 1, n);
                    }
                    break;
                }
                case 230: // [hotkey id (4 bytes)]: the kept hotkey of that id is removed
                    if (!gw.stored.getOrDefault(228, new ArrayList<>()).removeIf(r -> (r[28] & 0xff) == arg)) fail = 1;
                    break;
                case 231: // [scene id, status (4 bytes each)]: the kept scene's status byte (1 off)
                    if (scene(gw, arg) == null || v.length < 8) { fail = 1; break; }
                    scene(gw, arg)[31] = v[7];
                    break;
                case 226: {
                    // a new hotkey named as sent (4 bytes, then the name): a 48-byte record
                    // (4 header bytes, 24-byte name, id, no events or actions, no schedule, times
                    // 0), kept with the hotkeys (228) and sent back
                    if (v.length < 4) { fail = 1; break; }
                    List<byte[]> hotkeys = gw.stored.computeIfAbsent(228, t -> new ArrayList<>());
                    byte[] rec = new byte[48];
                    System.arraycopy(fixed(new String(v, 4, v.length - 4, StandardCharsets.UTF_8).replace("\0", ""), 24), 0, rec, 4, 24);
                    rec[28] = (byte) (hotkeys.size() + 1);
                    hotkeys.add(rec);
                    entry(out, 226, rec);
                    break;
                }
                case 0x101: // automatic backup: set answers a result code, get the setting
                    if (set) { gw.autoBackup = arg == 1; entry(out, 0x101, new byte[]{0}); }
                    else entry(out, 0x101, int4(gw.autoBackup ? 1 : 0));
                    break;
                case 0x102: // back up now
                    if (gw.backupProgress >= 0 && gw.backupProgress < 100) { fail = 5; break; }
                    gw.backupProgress = 0;
                    break;
                case 0x103: // restore from a backup
                    if (gw.backups == 0) fail = 1;
                    break;
                case 0x104: // the running backup's progress, half of it per poll
                    if (gw.backupProgress >= 0 && gw.backupProgress < 100) {
                        gw.backupProgress = Math.min(100, gw.backupProgress + 50);
                        if (gw.backupProgress == 100) gw.backups++;
                    }
                    entry(out, 0x104, int4(Math.max(0, gw.backupProgress)));
                    break;
                case 220: { // a room's sensors: [0, 0, 0, room, 3 camera bytes, temperature, humidity, light ...]
                    Room room = v.length < 10 ? null : gw.rooms.get(v[3] & 0xff);
                    if (room == null) { fail = 1; break; }
                    room.temp = v[7] & 0xff; room.humi = v[8] & 0xff; room.lux = v[9] & 0xff;
                    break;
                }
                case 290: // a room's thermostat schedule: 12 header bytes, 7 days of 68
                    entry(out, 290, gw.schedules.getOrDefault(arg, new byte[12 + 7 * 68]));
                    break;
                case 291: // [room id (4 bytes), the schedule] stores it
                    if (v.length < 4 + 12 + 7 * 68) { fail = 1; break; }
                    gw.schedules.put(arg, java.util.Arrays.copyOfRange(v, 4, v.length));
                    break;
                case 106: // a page of the event log
                    for (int i = arg * LOG_PAGE; i < Math.min(gw.log.size(), (arg + 1) * LOG_PAGE); i++) entry(out, 106, gw.log.get(i));
                    break;
                case 108:
                    if (set && v.length >= 4) gw.logMask = v[3] & 0xff; // 0xFF 0xFF 0xFF mask
                    else entry(out, 108, int4(gw.logMask));
                    break;
                case 243: {
                    Room g = new Room();
                    g.id = gw.nextGroupId++;
                    g.name = new String(v, StandardCharsets.UTF_8).replace("\0", "");
                    gw.groups.put(g.id, g);
                    entry(out, 217, roomRecord(g));
                    break;
                }
                case 244: // the groups, each an entry 244 (as the rooms tab's sync and the home page read them)
                    for (Room g : gw.groups.values()) entry(out, 244, roomRecord(g));
                    break;
                case 213:
                    if (gw.groups.remove(arg) == null) fail = 1;
                    break;
                case 214:
                case 215: {
                    Room g = gw.groups.get(arg);
                    if (g == null || v.length < 5) { fail = 1; break; }
                    Integer node = v[4] & 0xff;
                    if (tag == 214 && !g.nodes.contains(node)) g.nodes.add(node);
                    if (tag == 215) g.nodes.remove(node);
                    break;
                }
                case 216: {
                    Room g = gw.groups.get(arg);
                    if (g == null) g = gw.rooms.get(arg); // the room page renames a room the same way
                    if (g == null) { fail = 1; break; }
                    g.name = new String(v, 4, v.length - 4, StandardCharsets.UTF_8).replace("\0", "");
                    break;
                }
                default:
                    break;
            }
        }
        return reply(camId, fail, out.toByteArray());
    }

    /**
     * The app's status query for its cameras (0xAB 0xCD, length, version 1, type 19, items with
     * 1-byte ids and lengths, 2 a camera id each, up to 0xFE): for each id a stand-in serves, the
     * engine passes its status to the app's status port 6039 (type 20: 2 the id, 3 the model, 4
     * online, 5 the function bits): a gateway it keeps with its model and function bits; any other
     * id, when a {@link LiveViewCamera} is registered (it plays every camera id), online with the
     * model that camera tells (none when it tells none); an id no stand-in serves is left
     * unanswered. Nothing goes back to the requester.
     */
    void status(byte[] request, int length) {
        LiveViewCamera camera = Engine.registered(LiveViewCamera.class);
        for (int i = 6; i + 1 < length && request[i] != (byte) 0xFE; i += 2 + (request[i + 1] & 0xff)) {
            if (request[i] != 2) continue;
            String id = new String(request, i + 2, Math.min(request[i + 1] & 0xff, length - i - 2), StandardCharsets.UTF_8).replace("\0", "").trim();
            Gateway gw = gateways.get(id);
            if (gw == null && camera == null) continue;
            int model = gw != null ? gw.model : camera.model;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(0xAB); out.write(0xCD); out.write(0); out.write(0);
            out.write(1); out.write(20);
            item(out, true, 2, id.getBytes(StandardCharsets.UTF_8));
            if (model != 0) item(out, true, 3, new byte[]{(byte) (model >> 8), (byte) model});
            item(out, true, 4, new byte[]{1});
            if (gw != null) item(out, true, 5, gw.functionBits);
            out.write(0xFE);
            byte[] pkt = out.toByteArray();
            pkt[3] = (byte) (pkt.length - 4);
            try (java.net.DatagramSocket s = new java.net.DatagramSocket()) {
                s.send(new java.net.DatagramPacket(pkt, pkt.length, java.net.InetAddress.getByName("127.0.0.1"), 6039));
            } catch (java.io.IOException e) {
                // the app is not listening
            }
        }
    }

    /**
     * A push registration (0xAB 0xCD, length, frame type 2, type 0xA4, items with 2-byte ids and
     * lengths, 2 the gateway id, 14 and 15 the account, up to 0xFE): the gateway keeps its other
     * items in place of the last registration's and acknowledges it (type 0xA5, response code 0);
     * a token registration (type 0x88) is kept over it and acknowledged with type 0x88.
     */
    byte[] register(byte[] request, int length) {
        List<int[]> ids = new ArrayList<>();
        List<byte[]> values = new ArrayList<>();
        items(request, 7, length, ids, values);
        Map<Integer, byte[]> push = new HashMap<>();
        byte[] camId = null;
        for (int k = 0; k < ids.size(); k++) {
            int id = ids.get(k)[0];
            if (id == 2) camId = values.get(k);
            else if (id != 14 && id != 15) push.put(id, values.get(k));
        }
        if (camId == null) return null;
        Gateway g = gateway(new String(camId, StandardCharsets.UTF_8).replace("\0", "").trim());
        if (request[6] == (byte) 0x88) { // a token registration (0x88) keeps the rest: the scenes that push
            Map<Integer, byte[]> kept = new HashMap<>(g.push);
            kept.putAll(push);
            push = kept;
        }
        g.push = push;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xAB); out.write(0xCD); out.write(0); out.write(0);
        out.write(1); out.write(request[6] == (byte) 0x88 ? 0x88 : 0xA5);
        item(out, true, 9, new byte[]{0});
        item(out, true, 2, camId);
        out.write(0xFE);
        byte[] pkt = out.toByteArray();
        pkt[3] = (byte) (pkt.length - 4);
        return pkt;
    }

    /**
     * The alarm notifications of a gateway's home on or off (0xAB 0xCD, length, frame type 2, type 0xA7, items with
     * 2-byte ids and lengths: 2 the gateway id, 250 the number of the home's cameras, 251 their ids one after another,
     * 252 the state asked): the gateway keeps the state for itself and each camera named and answers as the cameras
     * do (type 0xA8, response code 0, item 252 the state); a gateway it does not keep leaves the request to them.
     */
    byte[] homeAlarm(byte[] request, int length) {
        List<int[]> ids = new ArrayList<>();
        List<byte[]> values = new ArrayList<>();
        items(request, 7, length, ids, values);
        Map<Integer, byte[]> asked = new HashMap<>();
        for (int k = 0; k < ids.size(); k++) asked.put(ids.get(k)[0], values.get(k));
        String gatewayId = asked.containsKey(2) ? new String(asked.get(2), StandardCharsets.UTF_8).replace("\0", "").trim() : "";
        Gateway g = gateways.get(gatewayId);
        if (g == null || !asked.containsKey(250) || !asked.containsKey(251) || !asked.containsKey(252)) return null;
        int count = asked.get(250)[0] & 0xff, state = asked.get(252)[0];
        String named = new String(asked.get(251), StandardCharsets.UTF_8).replace("\0", "");
        g.alarms.put(gatewayId, state);
        for (int i = 0; i < count; i++) g.alarms.put(named.substring(i * named.length() / count, (i + 1) * named.length() / count), state);
        return CameraSettingsDevice.reply(0xA8, asked.get(2), java.util.Collections.singletonMap(252, java.util.Collections.singletonList(asked.get(252))));
    }

    /** A command to a node, [node, length, class, command, parameters]: a Set (1) of a class's state, or one of {@link #command}. */
    static void set(Node n, byte[] v) {
        int cls = v[2] & 0xff, cmd = v[3] & 0xff;
        byte[] state = n.classes.get(cls);
        if (state != null && cmd == 1) System.arraycopy(v, 4, state, 0, Math.min(25, v.length - 4));
        command(n, cls, cmd, v);
    }

    /**
     * A new scene: a 48-byte record (4 header bytes, a 24-byte name, the id, no triggers or
     * actions, status, weekday flags, schedule method, house mode, start and end time), its id
     * one past the highest kept.
     */
    public static byte[] addScene(Gateway gw, byte[] name) {
        List<byte[]> scenes = gw.stored.computeIfAbsent(227, t -> new ArrayList<>());
        int id = 0;
        for (byte[] s : scenes) id = Math.max(id, s[28] & 0xff);
        byte[] rec = new byte[48];
        System.arraycopy(fixed(new String(name, StandardCharsets.UTF_8).replace("\0", ""), 24), 0, rec, 4, 24);
        rec[28] = (byte) (id + 1);
        scenes.add(rec);
        return rec;
    }

    /** The kept scene record (227) of that id, or null. */
    static byte[] scene(Gateway gw, int id) {
        return kept(gw, 227, id);
    }

    /** The kept record of that id among the scenes (227) or hotkeys (228), or null. */
    static byte[] kept(Gateway gw, int tag, int id) {
        for (byte[] r : gw.stored.getOrDefault(tag, new ArrayList<>())) if ((r[28] & 0xff) == id) return r;
        return null;
    }

    /**
     * A scene as the app sets it (4-byte id, trigger and action counts, disable, 2 bytes, 2
     * reserved, weekday flags, schedule method, house mode, a byte, start and end time high byte
     * first, 40 bytes a trigger and 32 an action) goes into the kept record of that id, which
     * keeps its name and status and holds the times and each trigger's remaining seconds (its
     * bytes 4 and 5) low byte first, the triggers and actions from offset 48 on. A hotkey
     * (228), set alike, keeps its times as sent (HotkeyInfo reads them high byte first).
     */
    public static boolean setScene(Gateway gw, byte[] v) {
        return setScene(gw, v, 227);
    }

    static boolean setScene(Gateway gw, byte[] v, int tag) {
        List<byte[]> scenes = gw.stored.getOrDefault(tag, new ArrayList<>());
        int id = ((v[0] & 0xff) << 24) | ((v[1] & 0xff) << 16) | ((v[2] & 0xff) << 8) | (v[3] & 0xff);
        for (int k = 0; k < scenes.size(); k++) {
            byte[] old = scenes.get(k);
            if ((old[28] & 0xff) != id) continue;
            int events = v[4] & 0xff, actions = v[5] & 0xff;
            if (v.length < 23 + events * 40 + actions * 32) return false;
            byte[] rec = new byte[48 + events * 40 + actions * 32];
            System.arraycopy(old, 0, rec, 0, 29);
            rec[29] = v[4]; rec[30] = v[5]; rec[31] = v[6]; rec[32] = old[32];
            rec[36] = v[11]; rec[37] = v[12]; rec[38] = v[13];
            for (int i = 0; i < 4; i++) {
                rec[40 + i] = v[tag == 227 ? 18 - i : 15 + i];
                rec[44 + i] = v[tag == 227 ? 22 - i : 19 + i];
            }
            for (int e = 0; e < events; e++) {
                int from = 23 + e * 40, to = 48 + e * 40;
                System.arraycopy(v, from, rec, to, 4);
                rec[to + 4] = v[from + 5];
                rec[to + 5] = v[from + 4];
                System.arraycopy(v, from + 6, rec, to + 6, 34);
            }
            System.arraycopy(v, 23 + events * 40, rec, 48 + events * 40, actions * 32);
            scenes.set(k, rec);
            return true;
        }
        return false;
    }

    /**
     * The commands to a node ([node, length, class, command, parameters]) other than a Set of its
     * state: configuration Set and Get (0x70 4 and 5, reported as 6 with [parameter, size, value];
     * a parameter never set reports 1 byte 0) and the sound switch's configuration and tone play
     * (0x79 5 and 8, reported as 7 and 10 with the parameters sent), a colour set (0x33 5, each
     * colour component reported as 4 with [component, value]), an alarm a siren sounds (a
     * notification, 0x71 5, sent to it: kept as its 0x71 state), a command to one endpoint
     * (multi-channel encapsulation, 0x60 13 [source, endpoint, class, command, value]: a Set kept
     * as that endpoint's report [endpoint, source, class, 3, value]).
     */
    static void command(Node n, int cls, int cmd, byte[] v) {
        if (v.length < 5) return;
        for (int i = 5; cls == 0x33 && cmd == 5 && i + 1 < v.length && i < 5 + 2 * (v[4] & 0xff); i += 2) {
            report(n, new byte[]{0x33, 4, v[i], v[i + 1]});
        }
        if (cls == 0x70 && cmd == 4 && v.length > 6) n.config.put(v[4] & 0xff, java.util.Arrays.copyOfRange(v, 5, v.length));
        if (cls == 0x70 && (cmd == 4 || cmd == 5)) {
            byte[] c = n.config.getOrDefault(v[4] & 0xff, new byte[]{1, 0});
            byte[] r = new byte[3 + c.length];
            r[0] = 0x70; r[1] = 6; r[2] = v[4];
            System.arraycopy(c, 0, r, 3, c.length);
            report(n, r);
        }
        if (cls == 0x60 && cmd == 0x0D && v.length > 8 && v[7] == 1) {
            n.reports.removeIf(o -> o[0] == 0x60 && o[2] == v[5] && o[4] == v[6]);
            n.reports.add(new byte[]{0x60, 0x0D, v[5], v[4], v[6], 3, v[8]});
            live(n, n.reports.get(n.reports.size() - 1));
        }
        if (cls == 0x71 && cmd == 5 && n.classes.containsKey(0x71)) System.arraycopy(v, 4, n.classes.get(0x71), 0, Math.min(25, v.length - 4));
        if (cls == 0x79 && (cmd == 5 || cmd == 8)) {
            byte[] r = java.util.Arrays.copyOfRange(v, 2, v.length);
            r[1] = (byte) (cmd + 2);
            report(n, r);
        }
    }

    /** The app's port for the gateway's live reports (ZWaveMessageHub listens there). */
    static final int LIVE_PORT = 6038;

    /**
     * The node's report [class, command, parameters] sent to the app as it happens, as the
     * gateway reports a device's change: 0xAB 0xCD, length, frame type 1, type 0xE4, item 0xD7
     * [node, 3 bytes, length, class, command, 25 bytes of parameters].
     */
    public static void live(Node n, byte[] r) {
        byte[] pkt = new byte[6 + 2 + 32];
        pkt[0] = (byte) 0xAB; pkt[1] = (byte) 0xCD; pkt[3] = (byte) (pkt.length - 4); pkt[4] = 1; pkt[5] = (byte) 0xE4;
        pkt[6] = (byte) 0xD7; pkt[7] = 32; pkt[8] = (byte) n.id;
        pkt[12] = (byte) r.length; pkt[13] = r[0]; pkt[14] = r[1];
        System.arraycopy(r, 2, pkt, 15, Math.min(25, r.length - 2));
        try (java.net.DatagramSocket socket = new java.net.DatagramSocket()) {
            socket.send(new java.net.DatagramPacket(pkt, pkt.length, java.net.InetAddress.getLoopbackAddress(), LIVE_PORT));
        } catch (java.io.IOException e) {
            // no one listening: the report is lost, as it would be
        }
    }

    /** Keeps the report [class, command, parameters], in place of the node's earlier one of that class and command. */
    static void report(Node n, byte[] r) {
        n.reports.removeIf(o -> o[0] == r[0] && o[1] == r[1] && (r[0] != 0x33 || o[2] == r[2]));
        n.reports.add(r);
    }

    /** The nested entries this gateway answers; a request naming any other is left to others. */
    static boolean isZwaveTag(int tag) {
        switch (tag) {
            case 200: case 201: case 202: case 205: case 206: case 207: case 209: case 213: case 214: case 215: case 216:
            case 211: case 261: case 269: case 0x10A: case 0x10B: case 0x10C: case 0xDD:
            case 0x101: case 0x102: case 0x103: case 0x104: case 218: case 222: case 223: case 224: case 226: case 229: case 230: case 231: case 234: case 227: case 228: case 240: case 243: case 244: case 280: case 108: case 263: case 264: case 232:
            case 106: case 220: case 290: case 291: case 254:
                return true;
            default:
                return false;
        }
    }

    /**
     * A node record: 4 bytes node id, capability, security, inactive hours, basic, generic,
     * specific, node id, a 20-byte name, the command class count, then 28 bytes per class:
     * length, class, command (3, a report) and 25 bytes of the class's state.
     */
    public static byte[] nodeRecord(Node n) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0); b.write(0); b.write(0); b.write(n.id);
        b.write(n.capability); b.write(n.security); b.write(n.inactive); b.write(n.basic);
        b.write(n.generic); b.write(n.specific); b.write(n.id);
        b.write(fixed(n.name, 20), 0, 20);
        b.write(n.classes.size() + n.reports.size());
        for (Map.Entry<Integer, byte[]> e : n.classes.entrySet()) {
            b.write(3); b.write(e.getKey()); b.write(3);
            b.write(e.getValue(), 0, 25);
        }
        for (byte[] r : n.reports) {
            b.write(r.length); b.write(r, 0, 2);
            b.write(java.util.Arrays.copyOf(java.util.Arrays.copyOfRange(r, 2, r.length), 25), 0, 25);
        }
        return b.toByteArray();
    }

    /**
     * The reply to an include: 8 bytes of inclusion status, protocol version, capability,
     * security, reserved, basic, generic, specific, node id, a 20-byte name, the class count, then
     * 28 bytes per class: class, version, flags and 25 bytes of state.
     */
    static byte[] addedRecord(Node n) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(new byte[11], 0, 11);
        b.write(4); b.write(n.capability); b.write(n.security); b.write(0); b.write(n.basic);
        b.write(n.generic); b.write(n.specific); b.write(n.id);
        b.write(fixed(n.name, 20), 0, 20);
        b.write(n.classes.size());
        for (Map.Entry<Integer, byte[]> e : n.classes.entrySet()) {
            b.write(e.getKey()); b.write(1); b.write(0);
            b.write(e.getValue(), 0, 25);
        }
        return b.toByteArray();
    }

    /**
     * A room (or group) record: 4 header bytes, a 24-byte name, the room id, 3 camera bytes,
     * temperature, humidity and light sensor node ids, a reserved byte, 2 more, the node count
     * (2 bytes) and the node ids.
     */
    static byte[] roomRecord(Room r) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(new byte[4], 0, 4);
        b.write(fixed(r.name, 24), 0, 24);
        b.write(r.id);
        b.write(new byte[3], 0, 3);
        b.write(r.temp); b.write(r.humi); b.write(r.lux);
        b.write(new byte[3], 0, 3);
        b.write(r.nodes.size() >> 8);
        b.write(r.nodes.size());
        for (int id : r.nodes) b.write(id);
        return b.toByteArray();
    }

    /** The authority of the account logged in: an account the app added (its record's byte 60), else the gateway's admin, 255. */
    static int authority(Gateway gw, String account) {
        byte[] rec = account(gw, account);
        return rec == null ? 255 : rec[60] & 0xff;
    }

    /** The record of the account the app added under that name (bytes 4-25), or null. */
    static byte[] account(Gateway gw, String name) {
        for (byte[] rec : gw.accounts.values()) {
            if (new String(rec, 4, 22, StandardCharsets.UTF_8).replace("\0", "").trim().equals(name)) return rec;
        }
        return null;
    }

    static final int LOG_PAGE = 1000;

    /**
     * An event record: time (seconds), index (a device event's: the node id), type (2 a device), sub type (the value set), event
     * type (1 a command), status 0, target and node id, the node's name ended by 0.
     */
    static void logEvent(Gateway gw, int type, int subType, int eventType, Node n) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(13 + 21);
        b.putInt((int) (System.currentTimeMillis() / 1000)).putShort((short) n.id);
        b.put((byte) type).put((byte) subType).put((byte) eventType).put((byte) 0).putShort((short) n.id).put((byte) n.id);
        b.put(fixed(n.name, 21));
        gw.log.add(b.array());
    }

    static byte[] fixed(String s, int n) {
        byte[] out = new byte[n];
        byte[] src = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        System.arraycopy(src, 0, out, 0, Math.min(n - 1, src.length));
        return out;
    }

    static byte[] int4(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    static void entry(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(tag >> 8); out.write(tag); out.write(value.length >> 8); out.write(value.length);
        out.write(value, 0, value.length);
    }

    static byte[] reply(byte[] camId, int fail, byte[] nested) {
        byte[] id = new byte[Math.max(9, camId.length)];
        System.arraycopy(camId, 0, id, 0, camId.length);
        boolean one = nested.length < 256 && id.length < 256;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xAB); out.write(0xCD); out.write(0); out.write(0);
        out.write(one ? 1 : 2); out.write(254);
        item(out, one, 1, new byte[]{1});
        item(out, one, 2, id);
        item(out, one, 9, new byte[]{(byte) fail});
        if (fail != 0) item(out, one, 10, new byte[]{(byte) fail});
        item(out, one, 249, nested);
        byte[] pkt = out.toByteArray();
        pkt[2] = (byte) ((pkt.length - 4) >> 8);
        pkt[3] = (byte) (pkt.length - 4);
        return pkt;
    }

    static void item(ByteArrayOutputStream out, boolean one, int id, byte[] value) {
        if (one) {
            out.write(id); out.write(value.length);
        } else {
            out.write(id >> 8); out.write(id); out.write(value.length >> 8); out.write(value.length);
        }
        out.write(value, 0, value.length);
    }

    /** Items with 2-byte ids and lengths from offset i to length (a request ends with item 254; a nested 254 asks for the accounts). */
    static void items(byte[] pkt, int i, int length, List<int[]> ids, List<byte[]> values) {
        while (i + 4 <= length) {
            int id = ((pkt[i] & 0xff) << 8) | (pkt[i + 1] & 0xff);
            int len = ((pkt[i + 2] & 0xff) << 8) | (pkt[i + 3] & 0xff);
            if (i + 4 + len > length) break;
            byte[] v = new byte[len];
            System.arraycopy(pkt, i + 4, v, 0, len);
            ids.add(new int[]{id});
            values.add(v);
            i += 4 + len;
        }
    }
}
