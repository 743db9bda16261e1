package gssc;

import com.cydenex.GSSc.NativeGSSc;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cameras' recordings behind the camera engine: a device of the
 * engine's loopback side that keeps, per camera and storage (0 = SD card, 1 = NAS, 2 = time lapse),
 * the recordings it is given (their start times, in seconds) and answers the app's playback
 * requests from them: the recording list (78 -> 79, also
 * sent to the app's playback socket, port 6038), start (80 -> 81, likewise) and stop (82) of a recording, and
 * delete (0x9C -> 0x9D on the card, 0xAC -> 0xAD on the NAS, sent to the app's playback socket), which takes the recording
 * named by its start time off the list (no answer when it holds none). Once a recording is started and the
 * engine's playback thread runs for it ({@link Engine#playbackThread}), the camera streams it as
 * live view streams ({@link #stream}) until it ends, the app stops it or the engine's thread stops. Requests carry records of a 2-byte type,
 * a 1-byte length and the value after 8 header bytes, or, for the app's hand-built requests, of a
 * 1-byte type and a 1-byte length after 9; replies carry 1-byte types. The card's state (116 -> 117)
 * is the camera's card, which the settings side keeps ({@link CameraSettingsDevice#insertSdCard}).
 */
public final class PlaybackCamera implements Engine.Device {
    public static final int PLAYBACK_PORT = 6038;
    private static PlaybackCamera instance;

    private final Map<String, TreeSet<Long>> recordings = new ConcurrentHashMap<>();
    /** The recording each camera was last asked to play, or null. */
    public final Map<String, String> playing = new ConcurrentHashMap<>();

    private PlaybackCamera() {
    }

    /** The stand-in, registered with the engine the first time it is asked for. */
    public static synchronized PlaybackCamera get() {
        if (instance == null) {
            instance = new PlaybackCamera();
            Engine.register(instance);
        }
        return instance;
    }

    public void addRecording(String camId, int storage, long startTime) {
        recordings.computeIfAbsent(camId + "/" + storage, k -> new TreeSet<>()).add(startTime);
    }

    public List<Long> recordings(String camId, int storage) {
        TreeSet<Long> set = recordings.get(camId + "/" + storage);
        return set == null ? new ArrayList<>() : new ArrayList<>(set);
    }

    @Override
    public byte[] answer(byte[] request, int length) {
        if (length < 9 || (request[0] & 0xff) != 0xab || (request[1] & 0xff) != 0xcd) {
            return null;
        }
        int message = request[5] & 0xff;
        Map<Integer, byte[]> fields = fields(request, length);
        String camId = text(fields.get(2));
        byte[] storageField = fields.get(106);
        int storage = storageField == null || storageField.length == 0 ? 0 : storageField[0];
        String fileName = text(fields.get(105));
        switch (message) {
            case 78: {
                List<Long> list = recordings(camId, storage);
                ByteArrayOutputStream out = reply(79);
                int size = list.size() * 4;
                out.write(102);
                out.write(2);
                out.write(size >> 8);
                out.write(size);
                out.write(103);
                out.write(Math.min(size, 255));
                for (long time : list) {
                    out.write((int) time);
                    out.write((int) (time >> 8));
                    out.write((int) (time >> 16));
                    out.write((int) (time >> 24));
                }
                out.write(104);
                out.write(1);
                out.write(list.isEmpty() ? 0 : 1);
                // The app's list parsers (SdCardInfoList, CalendarPlaybackFragment) read fields up
                // to the length value counted from the frame's start, so the status comes last.
                out.write(9);
                out.write(1);
                out.write(0);
                byte[] reply = finish(out);
                send(reply, PLAYBACK_PORT);
                return reply;
            }
            case 80: {
                playing.put(camId, fileName);
                Long start = startOf(camId, storage, fileName);
                if (start != null) {
                    int thread = Engine.playbackThread;
                    new Thread(() -> stream(camId, fileName, start, thread), "PlaybackCamera-" + camId).start();
                }
                ByteArrayOutputStream out = reply(81);
                out.write(9);
                out.write(1);
                out.write(fileName.isEmpty() ? 1 : 0);
                // The play state (1; the remote player reads it) and the failed reason (10, none)
                // follow; the SD card players read fields up to the length value counted from the
                // frame's start, which leaves the status in reach. Also sent to the app's playback
                // socket, where the remote player listens.
                out.write(1);
                out.write(1);
                out.write(fileName.isEmpty() ? 1 : 0);
                out.write(10);
                out.write(1);
                out.write(0);
                byte[] reply = finish(out);
                send(reply, PLAYBACK_PORT);
                return reply;
            }
            case 82:
                playing.remove(camId);
                return null;
            case 0x9C:
            case 0xAC: { // the recording's start time in 0xE3, on the card (SD card or time lapse), or in 0xCA, on the NAS
                String time = text(fields.get(message == 0xAC ? 0xCA : 0xE3));
                long named = time.matches("\\d+") ? Long.parseLong(time) : -1;
                if (message == 0xAC ? !remove(camId, 1, named) : !remove(camId, 0, named) && !remove(camId, 2, named)) return null;
                ByteArrayOutputStream out = reply(message + 1);
                out.write(1); // the channel
                out.write(1);
                out.write(0);
                byte[] reply = finish(out);
                send(reply, PLAYBACK_PORT);
                return reply;
            }
            default:
                return null;
        }
    }

    private boolean remove(String camId, int storage, long start) {
        TreeSet<Long> set = recordings.get(camId + "/" + storage);
        return set != null && set.remove(start);
    }

    /** The frames of each recording, 100 ms apart, and every how many a key frame comes. */
    public static final int FRAMES = 12, KEY_EVERY = 5;

    /** A recording's frame: an access unit made as live view makes its test pattern, moved on by the recording's start so that each recording's differs. */
    public static byte[] frame(long start, int frame) {
        return LiveViewCamera.accessUnit((int) start + frame, frame % KEY_EVERY == 0);
    }

    /** The start of the kept recording that the app names yyyyMMdd/HHmmss.crf (GMT), or null. */
    Long startOf(String camId, int storage, String fileName) {
        java.text.SimpleDateFormat name = new java.text.SimpleDateFormat("yyyyMMdd/HHmmss'.crf'");
        name.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        for (long start : recordings(camId, storage)) {
            if (name.format(new java.util.Date(start * 1000)).equals(fileName)) return start;
        }
        return null;
    }

    /**
     * Streams the recording through the engine's callbacks once the engine's playback thread is
     * started after the request (thread: the count of its starts and stops at the request): the
     * video metadata at the camera's stream size, then the recording's frames, until the last, a
     * stop or new request for the camera (a new request puts another string), or the thread's stop.
     */
    void stream(String camId, String fileName, long start, int thread) {
        try {
            for (int wait = 0; Engine.playbackThread == thread; wait++) {
                if (wait > 200 || playing.get(camId) != fileName) return;
                Thread.sleep(50);
            }
            int running = Engine.playbackThread;
            if (Engine.playbackPath == null) return; // stopped, not started
            NativeGSSc.callbackVideoMetadata(LiveViewCamera.WIDTH, LiveViewCamera.HEIGHT, 1, 1);
            for (int frame = 0; frame < FRAMES && playing.get(camId) == fileName && Engine.playbackThread == running; frame++) {
                NativeGSSc.callbackVideoData(frame(start, frame), frame * 100, frame % KEY_EVERY == 0 ? 1 : 0);
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            // the stream ends
        }
    }

    private static Map<Integer, byte[]> fields(byte[] request, int length) {
        Map<Integer, byte[]> fields = new ConcurrentHashMap<>();
        // Both begin with 0 at byte 8 and the camera id at 9 (type, length, value); past it, a
        // 2-byte type starts with 0 and a 1-byte type does not.
        int second = length > 10 ? 11 + (request[10] & 0xff) : length;
        boolean wide = second >= length || request[second] == 0;
        int i = wide ? 8 : 9;
        while (i + (wide ? 2 : 1) < length && (request[i] & 0xff) != 0xfe) {
            int type = wide ? ((request[i] & 0xff) << 8) | (request[i + 1] & 0xff) : request[i] & 0xff;
            int lengthAt = wide ? i + 2 : i + 1;
            int size = request[lengthAt] & 0xff;
            int start = lengthAt + 1;
            if (start + size > length) {
                break;
            }
            byte[] value = new byte[size];
            System.arraycopy(request, start, value, 0, size);
            fields.put(type, value);
            i = start + size;
        }
        return fields;
    }

    private static String text(byte[] value) {
        if (value == null) {
            return "";
        }
        int end = 0;
        while (end < value.length && value[end] != 0) {
            end++;
        }
        return new String(value, 0, end, StandardCharsets.UTF_8);
    }

    private static ByteArrayOutputStream reply(int message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xab);
        out.write(0xcd);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(message);
        return out;
    }

    private static byte[] finish(ByteArrayOutputStream out) {
        out.write(0xfe);
        byte[] reply = out.toByteArray();
        reply[2] = (byte) ((reply.length - 4) >> 8);
        reply[3] = (byte) (reply.length - 4);
        return reply;
    }

    private static void send(byte[] reply, int port) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(reply, reply.length, InetAddress.getLocalHost(), port));
        } catch (java.io.IOException e) {
            // nobody listens on the playback port
        }
    }
}
