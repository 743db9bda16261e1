package gssc;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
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
 * all of its family when it lists none); a request whose account and password (items 14, 15) are not the camera's
 * admin account (family 124, items 109 and 110, once it has one) is refused with fail reason 26; other requests (reboot, upgrade, test play ...) are done
 * and acknowledged; the schedule events (120) keep a table (see {@link #SCHEDULE}). Each reply has type request + 1 and carries response code (item 9) 0 (a push registration's keeps the request's type).
 * An item may come several times (a list); a set replaces the whole list. The access points the
 * camera's Wi-Fi sees around it are its surroundings, given with {@link #seeAccessPoint}, and are
 * answered as item 123 of the Wi-Fi family, and so is its SD card, put in with {@link #insertSdCard}; what it has from the factory (a feature it supports) is given with {@link #factorySetting}; {@link #scanQrCode} is the camera reading the Wi-Fi
 * easy setup QR code. Its alarm notifications on or off (type 0xA7) are kept, see {@link #homeAlarm}. Transparent requests (type 253) whose nested tags are
 * all camera settings are kept the same way (see {@link #TRANSPARENT_TAGS}). Message types and
 * tags that are not settings are left to other devices.
 */
public class CameraSettingsDevice implements Engine.Device {

    /** set request type -> the get request type whose items it changes */
    static final Map<Integer, Integer> SETS = new HashMap<>();
    /** get request type -> its family (the get type itself, or the one it shares items with) */
    static final Map<Integer, Integer> GETS = new HashMap<>();
    /** requests that act on the camera without a family of settings */
    static final int[] ACTIONS = {25, 88, 92, 94, 132, 148};
    /** items that address the request rather than carry a setting: version, camera id, selector, account, password */
    static final int[] ENVELOPE = {1, 2, 3, 14, 15};

    static {
        int[][] pairs = {{11, 13}, {39, 41}, {43, 45}, {96, 98}, {100, 102}, {104, 106}, {112, 114}, {116, 118},
                {120, 122}, {124, 126}, {128, 130}, {138, 140}, {150, 152}};
        for (int[] p : pairs) {
            GETS.put(p[0], p[0]);
            SETS.put(p[1], p[0]);
        }
    }

    static final int WIFI = 100, ACCESS_POINT = 123, SD = 116;

    /**
     * The camera's clock: the date and time family (128) answers its up time (item 115, seconds) and
     * current time (116, "yy-MM-dd-HH-mm-ss") from it; a transparent date and time set (309: year
     * - 2000, month, day, hour, minute, second) moves it. Its own network information (type 94,
     * reply 95) gives its address (156): the wired address set (family 96, item 118), else the
     * loopback address it is reached at.
     */
    static final int DATE_TIME = 128, CAM_INFO = 94, WIRED = 96, ADMIN = 124;
    final long started = System.currentTimeMillis();
    final Map<String, Long> clockOffset = new HashMap<>();

    byte[] clock(String camId, int item) {
        long now = System.currentTimeMillis();
        if (item == 115) return java.nio.ByteBuffer.allocate(4).putInt((int) ((now - started) / 1000)).array();
        String time = new java.text.SimpleDateFormat("yy-MM-dd-HH-mm-ss").format(new java.util.Date(now + clockOffset.getOrDefault(camId, 0L)));
        return (time + "\0").getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * Push registration (type 136): the phone's token (item 165), device id (210), the events that
     * push (166, an int) and the camera's name (176) are kept as the camera's family 136; its reply
     * keeps the request's type.
     */
    static final int REGISTER_TOKEN = 136;
    /** The push alarm settings (get 138, set 140): ints, 0 until set. */
    static final int PUSH_ALARM = 138;

    /** Its alarm notifications on or off (type 0xA7, frame type 2: item 252 the state asked). */
    static final int HOME_ALARM = 0xA7;

    /** Keeps the state asked as item 252 of family 0xA7 and answers with it (type 0xA8, response code 0). */
    byte[] homeAlarm(byte[] request, int length) {
        List<int[]> fields = new ArrayList<>();
        List<byte[]> values = new ArrayList<>();
        tlvs(request, 7, length, true, fields, values);
        byte[] id = null;
        for (int k = 0; k < fields.size(); k++) if (fields.get(k)[0] == 2) id = values.get(k);
        String camId = id == null ? "" : new String(id, StandardCharsets.US_ASCII).trim();
        Map<Integer, List<byte[]>> alarm = cameras.computeIfAbsent(camId, k -> new HashMap<>()).computeIfAbsent(HOME_ALARM, k -> new LinkedHashMap<>());
        for (int k = 0; k < fields.size(); k++) if (fields.get(k)[0] == 252) alarm.put(252, java.util.Collections.singletonList(values.get(k)));
        return reply(HOME_ALARM + 1, id, alarm);
    }

    /** The value the camera keeps for an item of a family (the first, if a list), or null. */
    public synchronized byte[] setting(String camId, int family, int item) {
        List<byte[]> values = cameras.getOrDefault(camId, new HashMap<>()).getOrDefault(family, new HashMap<>()).get(item);
        return values == null ? null : values.get(0);
    }

    /**
     * Transparent requests (type 253, reply 254) carry their settings as a nested list (item 249)
     * of two-byte tags; item 248 tells a set (empty, or first byte 1) from a get (first byte 0). These are the camera
     * settings among those tags: time lapse (109 to 111), the alarm speaker (181 trigger, 182 loop
     * times, 122 sound; the speaker alarm screen sends trigger and loop times as 76 and 77), the e-mail
     * alarm (1 motion trigger, 36 to 44, 63, 65, 115), network information (294 to 297, 303,
     * 304), cloud recording (306, 307), privacy mode (308), the date and time (309) and the NAS and
     * Dropbox recording (89 to 101, the NAS sizes 113 and 114); a set of tag 116 formats the SD card.
     * The schedule form v2 sets its table as tag 104, with item 256 in place of 248 (see {@link #schedulesV2}).
     */
    static final int TRANSPARENT = 253, OPERATION = 248, NESTED = 249, END = 254;
    static final int SCHEDULE_OPERATION = 256, SCHEDULE_TABLE = 104;
    static final int[] TRANSPARENT_TAGS = {1, 104, 36, 37, 38, 39, 40, 41, 42, 43, 44, 63, 65, 76, 77, 115, 116, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 109, 110, 111, 113, 114, 122, 181, 182, 294, 295, 296, 297, 303, 304, 306, 307, 308, 309};
    static final int TRANSPARENT_FAMILY = TRANSPARENT;
    /** The e-mail alarm's texts (recipients 38 to 40, SMTP server 41, account 43, password 44): the app reads each to its zero and steps past it by its length. */
    static final int[] TEXT_TAGS = {38, 39, 40, 41, 43, 44};

    /** camera id -> family -> item id -> values */
    final Map<String, Map<Integer, Map<Integer, List<byte[]>>>> cameras = new HashMap<>();
    /** the access points in reach of the camera's Wi-Fi: signal level, security mode, SSID */
    final List<byte[]> accessPoints = new ArrayList<>();

    /**
     * Wi-Fi easy setup from the camera's side: the camera's lens reads the QR code the phone shows
     * (pixels as ARGB, decoded with zxing): a tag character, two hex digits, the SSID, "&!^~" and
     * the password. The camera joins that network (its Wi-Fi settings read back as set), then calls
     * the phone (the local host) on TCP port 9000 with "tag-id-password-model-function bits".
     * Returns the decoded text.
     */
    public String scanQrCode(int[] pixels, int width, int height, String camId, String password, int model) throws Exception {
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
        int separator = text.indexOf("&!^~");
        String ssid = text.substring(3, separator);
        String key = text.substring(separator + 4);
        synchronized (this) {
            Map<Integer, List<byte[]>> wifi = cameras.computeIfAbsent(camId, k -> new HashMap<>())
                    .computeIfAbsent(WIFI, k -> new LinkedHashMap<>());
            wifi.put(90, java.util.Collections.singletonList(new byte[]{0, 0, 0, 1}));
            wifi.put(91, java.util.Collections.singletonList((ssid + "\0").getBytes(StandardCharsets.UTF_8)));
            wifi.put(92, java.util.Collections.singletonList(new byte[]{0, 0, 0, (byte) (key.isEmpty() ? 0 : 2)}));
            wifi.put(96, java.util.Collections.singletonList((key + "\0").getBytes(StandardCharsets.UTF_8)));
        }
        try (Socket phone = new Socket(InetAddress.getLocalHost(), 9000)) {
            OutputStream out = phone.getOutputStream();
            out.write((text.charAt(0) + "-" + camId + "-" + password + "-" + model + "-0800000").getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
        return text;
    }

    /** What the camera has from the factory: a setting of a family (a feature it supports, say) kept as if set. */
    public synchronized void factorySetting(String camId, int family, int item, byte... value) {
        cameras.computeIfAbsent(camId, k -> new HashMap<>()).computeIfAbsent(family, k -> new LinkedHashMap<>()).put(item, java.util.Collections.singletonList(value));
    }

    /**
     * Puts an SD card in the camera: status inserted and ready (item 151 of the SD family 116: 2), its
     * capacity (152) and free size (153) in MB. The card-state request (116, answered by 117) of the SD
     * playback list and of the SD settings page is answered from it; a camera without a card answers no card items (status 0).
     */
    public synchronized void insertSdCard(String camId, int capacity, int available) {
        Map<Integer, List<byte[]>> sd = cameras.computeIfAbsent(camId, k -> new HashMap<>()).computeIfAbsent(SD, k -> new LinkedHashMap<>());
        int[][] items = {{151, 2}, {152, capacity}, {153, available}};
        for (int[] item : items) sd.put(item[0], java.util.Collections.singletonList(java.nio.ByteBuffer.allocate(4).putInt(item[1]).array()));
    }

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
        if (length < 6 || request[0] != (byte) 0xAB || request[1] != (byte) 0xCD) {
            return null;
        }
        if (request[4] == 2 && (request[6] & 0xff) == HOME_ALARM) {
            return homeAlarm(request, length);
        }
        if (request[4] == 2 || (request[4] == 1 && (request[5] & 0xff) == TRANSPARENT)) {
            return answerTransparent(request, length);
        }
        if (request[4] != 1) {
            return null;
        }
        int type = request[5] & 0xff;
        boolean action = false;
        for (int a : ACTIONS) action |= a == type;
        if (!SETS.containsKey(type) && !GETS.containsKey(type) && !action && type != REGISTER_TOKEN) {
            return null;
        }
        Map<Integer, List<byte[]>> items = itemLists(request, length);
        byte[] id = items.containsKey(2) ? items.get(2).get(0) : null;
        String camId = id == null ? "" : new String(id, StandardCharsets.US_ASCII).trim();
        Map<Integer, Map<Integer, List<byte[]>>> camera = cameras.computeIfAbsent(camId, k -> new HashMap<>());
        Map<Integer, List<byte[]>> admin = camera.get(ADMIN); // once it has an admin account, another account or password is refused (reason 26)
        if (admin != null && admin.containsKey(110) && items.containsKey(15)
                && !(text(admin.get(109)).equals(credential(items.get(14))) && text(admin.get(110)).equals(credential(items.get(15))))) {
            return reply(type == REGISTER_TOKEN ? type : type + 1, id, new LinkedHashMap<>(), 26);
        }
        Map<Integer, List<byte[]>> reply = new LinkedHashMap<>();
        if (SETS.containsKey(type) || type == REGISTER_TOKEN) {
            int familyType = SETS.getOrDefault(type, type);
            Map<Integer, List<byte[]>> family = camera.computeIfAbsent(familyType, k -> new LinkedHashMap<>());
            items.forEach((k, v) -> {
                if (!envelope(familyType, k)) family.put(k, stored(familyType, k, v));
            });
        } else if (GETS.containsKey(type)) {
            int familyType = GETS.get(type);
            Map<Integer, List<byte[]>> family = camera.computeIfAbsent(familyType, k -> new LinkedHashMap<>());
            if (familyType == ADMIN && items.containsKey(14)) { // its admin account: the one it is logged into until one is set
                family.putIfAbsent(109, java.util.Collections.singletonList((credential(items.get(14)) + "\0").getBytes(StandardCharsets.UTF_8)));
                family.putIfAbsent(110, java.util.Collections.singletonList((credential(items.get(15)) + "\0").getBytes(StandardCharsets.UTF_8)));
            }
            boolean listed = false;
            for (Integer k : items.keySet()) {
                if (!envelope(familyType, k)) {
                    listed = true;
                    if (familyType == WIFI && k == ACCESS_POINT) reply.put(k, accessPoints);
                    else if (familyType == DATE_TIME && (k == 115 || k == 116)) reply.put(k, java.util.Collections.singletonList(clock(camId, k)));
                    else reply.put(k, answered(familyType, k, family.getOrDefault(k, unset(familyType, k, items.get(k)))));
                }
            }
            if (!listed) family.forEach((k, v) -> reply.put(k, answered(familyType, k, v)));
        }
        if (type == UPGRADE) upgrade(items);
        if (type == MOTION_TRIGGER) {
            Map<Integer, List<byte[]>> alarm = camera.computeIfAbsent(TRANSPARENT_FAMILY, k -> new LinkedHashMap<>());
            for (int[] t : MOTION_TRIGGER_TAGS) if (items.containsKey(t[0])) alarm.put(t[1], items.get(t[0]));
        }
        if (type == MODEL) reply.put(SUPPORTED_TYPE, Arrays.asList(new byte[]{WIFI_TYPE}, new byte[]{SD_TYPE}));
        if (type == CAM_INFO) reply.put(156, camera.getOrDefault(WIRED, new HashMap<>()).getOrDefault(118,
                java.util.Collections.singletonList(InetAddress.getLoopbackAddress().getAddress())));
        return reply(type == REGISTER_TOKEN ? type : type + 1, id, reply);
    }

    /**
     * The model request (type 88, reply 89) is answered with the features the camera has, each as
     * an item 164 (a support type): its Wi-Fi (18: the Wi-Fi family, the access points it sees)
     * and its SD card (50: the SD family).
     */
    static final int MODEL = 88, SUPPORTED_TYPE = 164;
    static final byte WIFI_TYPE = 18, SD_TYPE = 50;

    /**
     * The motion trigger set (type 92) carries as items 108, 135, 134 and 168 the e-mail alarm's
     * trigger, on/off, motion and sound sensitivity, which transparent requests read as tags 1, 37, 36 and 65.
     */
    static final int MOTION_TRIGGER = 92;
    static final int[][] MOTION_TRIGGER_TAGS = {{108, 1}, {135, 37}, {134, 36}, {168, 65}};

    static final int UPGRADE = 25, UPGRADE_REPORT_PORT = 6038;

    /**
     * A firmware upgrade (type 25: item 26 the FTP server, 27 user, 28 password, 29 file): the
     * camera reports to the phone's UDP port 6038 its state (item 30: 0 idle, 1 downloading,
     * 9 download error) and progress (item 31) while it fetches the file from the FTP server;
     * a server it cannot reach ends in the download error.
     */
    void upgrade(Map<Integer, List<byte[]>> items) {
        String server = items.containsKey(26) ? new String(items.get(26).get(0), StandardCharsets.US_ASCII).trim() : "";
        Thread report = new Thread(() -> {
            report(0, 0);
            report(1, 0);
            boolean reached;
            try (Socket ftp = new Socket()) {
                ftp.connect(new java.net.InetSocketAddress(server, 21), 2000);
                reached = true;
            } catch (Exception e) {
                reached = false;
            }
            // this camera fetches no file: a reachable server still gives it nothing to write
            report(reached ? 6 : 9, 0);
        }, "camera-upgrade");
        report.setDaemon(true);
        report.start();
    }

    static void report(int state, int percent) {
        Map<Integer, List<byte[]>> items = new LinkedHashMap<>();
        items.put(30, java.util.Collections.singletonList(new byte[]{(byte) state}));
        items.put(31, java.util.Collections.singletonList(new byte[]{(byte) percent}));
        byte[] pkt = reply(UPGRADE + 1, null, items);
        try (java.net.DatagramSocket socket = new java.net.DatagramSocket()) {
            socket.send(new java.net.DatagramPacket(pkt, pkt.length, InetAddress.getLocalHost(), UPGRADE_REPORT_PORT));
            Thread.sleep(200);
        } catch (Exception e) {
            // no phone listening
        }
    }

    /** A transparent request, framed ONE (1-byte tags and lengths) or TWO (2-byte). */
    byte[] answerTransparent(byte[] request, int length) {
        boolean two = request[4] == 2;
        List<int[]> fields = new ArrayList<>();
        List<byte[]> values = new ArrayList<>();
        tlvs(request, two ? 7 : 6, length, two, fields, values);
        byte[] id = null, operation = null, nested = null;
        for (int k = 0; k < fields.size(); k++) {
            int tag = fields.get(k)[0];
            if (tag == 2) id = values.get(k);
            else if (tag == OPERATION || tag == SCHEDULE_OPERATION) operation = values.get(k);
            else if (tag == NESTED) nested = values.get(k);
        }
        if (nested == null || operation == null) return null;
        boolean set = operation.length == 0 || operation[0] == 1;
        List<int[]> tags = new ArrayList<>();
        List<byte[]> tagValues = new ArrayList<>();
        tlvs(nested, 0, nested.length, true, tags, tagValues);
        for (int[] tag : tags) {
            boolean mine = false;
            for (int t : TRANSPARENT_TAGS) mine |= t == tag[0];
            if (!mine) return null;
        }
        String camId = id == null ? "" : new String(id, StandardCharsets.US_ASCII).trim();
        Map<Integer, List<byte[]>> family = cameras.computeIfAbsent(camId, k -> new HashMap<>())
                .computeIfAbsent(TRANSPARENT_FAMILY, k -> new LinkedHashMap<>());
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        for (int k = 0; k < tags.size(); k++) {
            int tag = tags.get(k)[0];
            byte[] value = tagValues.get(k);
            if (set && tag == SCHEDULE_TABLE) { // the camera's schedule events, as the get (120) answers them
                cameras.get(camId).computeIfAbsent(SCHEDULE, f -> new LinkedHashMap<>()).put(SCHEDULE_EVENTS_V2, schedulesV2(value));
                continue;
            } else if (set && tag == SD) { // formatting the card frees it whole
                Map<Integer, List<byte[]>> sd = cameras.get(camId).computeIfAbsent(SD, f -> new LinkedHashMap<>());
                if (sd.containsKey(152)) sd.put(153, sd.get(152));
            } else if (set) {
                family.put(tag, java.util.Collections.singletonList(value));
                if (tag == 309) clockOffset.put(camId, new java.util.GregorianCalendar(2000 + value[0], value[1] - 1, value[2],
                        value[3], value[4], value[5]).getTimeInMillis() - System.currentTimeMillis());
                continue; // a set is acknowledged with the response code alone
            } else if (family.containsKey(tag)) {
                value = family.get(tag).get(0);
            } else {
                for (int t : TEXT_TAGS) if (t == tag) value = new byte[1]; // never set: an empty text, as a camera answers one
            }
            field(answer, tag, value, true);
        }
        // the reply is framed ONE whatever the request's framing; its nested list stays TWO
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0xAB, (byte) 0xCD, 0, 0, 1, (byte) (TRANSPARENT + 1)}, 0, 6);
        field(out, 1, new byte[4], false);
        if (id != null) field(out, 2, id, false);
        field(out, 9, new byte[]{0}, false);
        field(out, NESTED, answer.toByteArray(), false);
        field(out, END, new byte[4], false);
        byte[] pkt = out.toByteArray();
        pkt[2] = (byte) ((pkt.length - 4) >> 8);
        pkt[3] = (byte) (pkt.length - 4);
        return pkt;
    }

    /** Reads tag-length-value fields from start to end, with 2-byte tags and lengths when two. */
    static void tlvs(byte[] pkt, int start, int end, boolean two, List<int[]> tags, List<byte[]> values) {
        int head = two ? 4 : 2;
        for (int i = start; i + head <= end; ) {
            int tag = two ? ((pkt[i] & 0xff) << 8) | (pkt[i + 1] & 0xff) : pkt[i] & 0xff;
            int len = two ? ((pkt[i + 2] & 0xff) << 8) | (pkt[i + 3] & 0xff) : pkt[i + 1] & 0xff;
            if (i + head + len > end) break;
            tags.add(new int[]{tag});
            values.add(Arrays.copyOfRange(pkt, i + head, i + head + len));
            i += head + len;
        }
    }

    static void field(ByteArrayOutputStream out, int tag, byte[] value, boolean two) {
        if (two) {
            out.write(tag >> 8);
            out.write(tag);
            out.write(value.length >> 8);
            out.write(value.length);
        } else {
            out.write(tag);
            out.write(value.length);
        }
        out.write(value, 0, value.length);
    }

    /**
     * The video settings (families 11 and 43) are set with the resolution (items 4 and 5) as 2
     * bytes big-endian and the bitrate index (item 6) as 1 byte, and read back with the resolution
     * little-endian and the bitrate index as 2 bytes big-endian. Such values are kept as numbers.
     */
    static boolean number(int family, int item) {
        return (family == 11 || family == 43) && item >= 4 && item <= 6;
    }

    /**
     * The schedule events (get 120, set 122): a set carries the table as one item 154, a count
     * (little-endian) then 12 slots of 16 bytes (actions little-endian, 2 bytes, repeat mode, week
     * days, start and end in seconds big-endian); the camera keeps the counted schedules, and a get
     * answers each as an item 154 of its own, text "actions-repeat-days-start-end". The family's
     * e-mail addresses (136 to 138) are text, empty until set.
     */
    static final int SCHEDULE = 120, SCHEDULE_EVENTS = 154, SCHEDULE_EVENTS_V2 = 245;

    static List<byte[]> schedules(byte[] table) {
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(table);
        List<byte[]> events = new ArrayList<>();
        for (int n = Integer.reverseBytes(in.getInt()); n > 0 && in.remaining() >= 16; n--) {
            int actions = Integer.reverseBytes(in.getInt());
            in.getShort();
            int repeat = in.get() & 0xff, days = in.get() & 0xff;
            events.add((actions + "-" + repeat + "-" + days + "-" + in.getInt() + "-" + in.getInt() + "\0").getBytes(StandardCharsets.US_ASCII));
        }
        return events;
    }

    /**
     * The schedule form v2 (support_schedule_v2): a set carries the table as transparent tag 104, a
     * count (big-endian) then 12 slots of 32 bytes (actions little-endian, state, 0, repeat mode,
     * week days, start and end big-endian, a 16-byte name); a get (120) asks item 245 and is answered
     * each counted schedule as an item 245 of its own, text "actions-state-repeat-days-start-end-name".
     */
    static List<byte[]> schedulesV2(byte[] table) {
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(table);
        List<byte[]> events = new ArrayList<>();
        for (int n = in.getInt(); n > 0 && in.remaining() >= 32; n--) {
            int actions = Integer.reverseBytes(in.getInt());
            int state = in.get() & 0xff;
            in.get();
            int repeat = in.get() & 0xff, days = in.get() & 0xff, start = in.getInt(), end = in.getInt();
            byte[] name = new byte[16];
            in.get(name);
            int named = 0;
            while (named < name.length && name[named] != 0) named++;
            events.add((actions + "-" + state + "-" + repeat + "-" + days + "-" + start + "-" + end + "-"
                    + new String(name, 0, named, StandardCharsets.UTF_8) + "\0").getBytes(StandardCharsets.UTF_8));
        }
        return events;
    }

    /** The answer to an item never set: a push alarm's 0, no schedules, an empty e-mail address, else the value asked with. */
    static List<byte[]> unset(int family, int item, List<byte[]> asked) {
        if (family == PUSH_ALARM) return java.util.Collections.singletonList(new byte[4]);
        if (family == SCHEDULE && (item == SCHEDULE_EVENTS || item == SCHEDULE_EVENTS_V2)) return new ArrayList<>();
        if (family == SCHEDULE && item >= 136 && item <= 138) return java.util.Collections.singletonList(new byte[1]);
        return asked;
    }

    static List<byte[]> stored(int family, int item, List<byte[]> values) {
        if (family == SCHEDULE && item == SCHEDULE_EVENTS) return schedules(values.get(0));
        if (!number(family, item)) return values;
        List<byte[]> numbers = new ArrayList<>();
        for (byte[] v : values) {
            int n = 0;
            for (byte b : v) n = (n << 8) | (b & 0xff);
            numbers.add(new byte[]{(byte) (n >> 8), (byte) n});
        }
        return numbers;
    }

    static List<byte[]> answered(int family, int item, List<byte[]> values) {
        if (!number(family, item) || item == 6) return values;
        List<byte[]> bytes = new ArrayList<>();
        for (byte[] v : values) bytes.add(v.length == 2 ? new byte[]{v[1], v[0]} : v);
        return bytes;
    }

    /** In the admin login family (124) item 3 is the video password, a setting. */
    static boolean envelope(int family, int item) {
        if (family == ADMIN && item == 3) return false;
        for (int e : ENVELOPE) if (e == item) return true;
        return false;
    }

    /** The request's items, id -> its (first) value, from byte 6 up to the end marker 0xFE. */
    static Map<Integer, byte[]> items(byte[] pkt, int length) {
        Map<Integer, byte[]> items = new LinkedHashMap<>();
        itemLists(pkt, length).forEach((k, v) -> items.put(k, v.get(0)));
        return items;
    }

    /** The request's items, id -> values, from byte 6 up to the end marker 0xFE. */
    static Map<Integer, List<byte[]>> itemLists(byte[] pkt, int length) {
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

    /**
     * A request's account or password (items 14, 15) as typed: the app's login dialogs send them
     * Base64-encoded with its closing line break (LogUtils.encodeTextBytes), which the camera
     * decodes; the admin account it keeps (109, 110) is set as typed, and saved credentials the app
     * took back from the admin page travel as typed too.
     */
    static String credential(List<byte[]> values) {
        String text = text(values);
        return text.endsWith("\n") ? new String(java.util.Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8) : text;
    }

    static String text(List<byte[]> values) {
        return values == null ? "" : new String(values.get(0), StandardCharsets.UTF_8).replace("\0", "");
    }

    static byte[] reply(int type, byte[] camId, Map<Integer, List<byte[]>> items) {
        return reply(type, camId, items, 0);
    }

    /** A reply; a fail reason other than 0 goes with response code 1 (items 9 and 10). */
    static byte[] reply(int type, byte[] camId, Map<Integer, List<byte[]>> items, int fail) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xAB);
        out.write(0xCD);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(type);
        item(out, 1, new byte[]{1});
        if (camId != null) item(out, 2, camId);
        item(out, 9, new byte[]{(byte) (fail == 0 ? 0 : 1)});
        if (fail != 0) item(out, 10, new byte[]{(byte) fail});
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
