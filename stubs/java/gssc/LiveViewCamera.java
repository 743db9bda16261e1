package gssc;

import com.cydenex.GSSc.NativeGSSc;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActivityRegistry;
import unnamed.StreamListener;

/**
 * Stand-in for a camera's live-view side, behind the engine's loopback port (register it with
 * {@link Engine#register}). A play request (message type 3, item 2 the camera id, item 3 its
 * password, item 1 the viewer's channel) is answered with a play reply (type 4, response code item
 * 9: 0; a password other than the camera's video password, given when it is made (sent as typed or
 * Base64-encoded, as the app keeps it, see {@link CameraSettingsDevice#credential}), is refused with
 * response code 1 and fail reason 1, item 10, as the app's play replies read a wrong password), and the camera then streams what a camera would through the engine's callbacks: the channel
 * callbacks when a player for that channel is registered (its getState is the channel; several
 * channels stream side by side), else the plain ones to every player: the video metadata,
 * then H.264 access units (a key frame every 10th) every 100 ms and 40 ms of 8 kHz 16-bit audio
 * with each, made here as a moving test pattern and a tone. A channel's stream runs while its
 * player (or, untagged, any player) is registered and stops on the next play request on that channel.
 * A record request (type 57: item 20 the record state, item 68 the folder) is the engine recording
 * the stream it passes on: state 1 opens "<epoch seconds>_Recording.db" in that folder (the table
 * Recording that local playback reads: IsVideo, PtsTimeMs, Data, isKeyFrame, DataLen, FrameNo) and
 * each frame streamed from then on is added to it; state 0 closes it, with the frame size (table
 * ESFrame: Width, Height) the local player reads, and keeps the clip's row (camera id item 2, its
 * name item 176, start, end, file length) in the app's recordings database, which the local
 * playback list reads (Recording_all_info.db, table Recording_info_db, in the databases folder beside
 * the app's files folder that holds the camera's folder). It has no reply.
 * Pan/tilt moves and the patrol presets (types 32 and 33) turn the camera and keep positions, see
 * {@link #panTilt}; the camera tells its motor's status to the phone's port 6038, see {@link #motorStatus}.
 * Two-way talk (type 0x8E) is answered on that port and the voice (type 0x90) taken, see {@link #talk}.
 * While it streams it reports its temperature there every second, and answers its history (type 0x9E: its time and readings), see {@link #temperatures}.
 */
public class LiveViewCamera implements Engine.Device {

    public static final int WIDTH = 640;
    public static final int HEIGHT = 360;

    final Map<Integer, Thread> streams = new ConcurrentHashMap<>();
    volatile SQLiteDatabase recording;

    /** The cameras' video password. */
    final String password;

    public LiveViewCamera(String password) {
        this.password = password;
    }

    @Override
    public synchronized byte[] answer(byte[] request, int length) {
        if (length >= 6 && request[0] == (byte) 0xAB && request[1] == (byte) 0xCD && request[4] == 1
                && request[5] == 57) {
            Map<Integer, byte[]> items = CameraSettingsDevice.items(request, length);
            record(items.get(20)[0] == 1, new File(text(items.get(68))), text(items.get(2)), text(items.get(176)));
            return null;
        }
        if (length >= 6 && request[0] == (byte) 0xAB && request[1] == (byte) 0xCD && request[4] == 1
                && request[5] == 86) {
            motorStatus(87);
            return null;
        }
        if (length >= 6 && request[0] == (byte) 0xAB && request[1] == (byte) 0xCD && request[4] == 1
                && request[5] == (byte) 0x9E) {
            return temperatureHistory();
        }
        if (length >= 6 && request[0] == (byte) 0xAB && request[1] == (byte) 0xCD && request[4] == 1
                && (request[5] == (byte) 0x8E || request[5] == (byte) 0x90)) {
            talk(request[5] == (byte) 0x8E ? CameraSettingsDevice.items(request, length).get(0xB1)[0] : -1);
            return null;
        }
        if (length >= 6 && request[0] == (byte) 0xAB && request[1] == (byte) 0xCD && request[4] == 1
                && (request[5] == 32 || request[5] == 33)) {
            return panTilt(request[5], CameraSettingsDevice.items(request, length));
        }
        if (length < 6 || request[0] != (byte) 0xAB || request[1] != (byte) 0xCD || request[4] != 1
                || request[5] != 3) {
            return null;
        }
        Map<Integer, byte[]> items = CameraSettingsDevice.items(request, length);
        if (!items.containsKey(3) || !password.equals(CameraSettingsDevice.credential(java.util.Collections.singletonList(items.get(3))))) {
            return CameraSettingsDevice.reply(4, items.get(2), new HashMap<>(), 1);
        }
        startStream(items.containsKey(1) ? items.get(1)[0] & 0xff : 0);
        return CameraSettingsDevice.reply(4, items.get(2), new HashMap<>());
    }

    /** Where the camera points (pan, tilt), the speed of its last move, and the positions kept in its five patrol presets. */
    public volatile int pan = 1800, tilt = 900;
    int speed;
    final int[][] presets = new int[5][2];

    /** The camera's model id, which its motor status and its status update (see ZwaveGateway#status) tell (0: none told); a test makes the stand-in a model. */
    public volatile int model;

    /** The app's port for the camera's pushed reports. */
    static final int REPORT_PORT = 6038;

    /**
     * The motor's status the camera sends to the phone's port 6038: type 87 answering a status
     * query (type 86), type 31 after each move: item 40 its model, 43 its motor controllable (type
     * 87 counts from 1: 2), 42 the speed of its last move.
     */
    void motorStatus(int type) {
        Map<Integer, java.util.List<byte[]>> items = new java.util.LinkedHashMap<>();
        items.put(40, java.util.Collections.singletonList(new byte[]{(byte) model}));
        items.put(43, java.util.Collections.singletonList(new byte[]{(byte) (type == 87 ? 2 : 1)}));
        items.put(42, java.util.Collections.singletonList(new byte[]{(byte) speed}));
        report(CameraSettingsDevice.reply(type, null, items));
    }

    /** A report to the phone's port 6038. */
    static void report(byte[] pkt) {
        try (java.net.DatagramSocket socket = new java.net.DatagramSocket()) {
            socket.send(new java.net.DatagramPacket(pkt, pkt.length, java.net.InetAddress.getLoopbackAddress(), REPORT_PORT));
        } catch (java.io.IOException e) {
            // no phone listening: the report is lost
        }
    }

    /**
     * A move (type 32: item 41 the direction, 8 right, 9 left, 6 down, 7 up; item 42 the speed)
     * turns the camera; a preset request (type 33: item 50 the action, item 51 the preset 0 to 4)
     * keeps the current position in the preset (1, answered with type 34), turns the camera to it
     * (7) or answers the five positions (2: type 34 with item 52 per preset: its number, then pan
     * and tilt as 16-bit values).
     */
    byte[] panTilt(int type, Map<Integer, byte[]> items) {
        if (type == 32) {
            speed = items.get(42)[0] & 0xff;
            int step = 10 * (speed + 1);
            switch (items.get(41)[0]) {
                case 8: pan += step; break;
                case 9: pan -= step; break;
                case 6: tilt += step; break;
                case 7: tilt -= step; break;
                default: break;
            }
            motorStatus(31);
            return null;
        }
        int action = items.get(50)[0];
        int[] preset = action == 2 ? null : presets[items.get(51)[0]];
        Map<Integer, java.util.List<byte[]>> reply = new HashMap<>();
        if (action == 1) {
            preset[0] = pan;
            preset[1] = tilt;
        } else if (action == 7) {
            pan = preset[0];
            tilt = preset[1];
            return null;
        } else if (action == 2) {
            reply.put(52, new ArrayList<>());
            for (int i = 0; i < 5; i++) {
                reply.get(52).add(new byte[]{(byte) i, (byte) (presets[i][0] >> 8), (byte) presets[i][0],
                        (byte) (presets[i][1] >> 8), (byte) presets[i][1]});
            }
        }
        return CameraSettingsDevice.reply(34, null, reply);
    }

    /** Whether the camera's speaker is talked to (0x8E), and the voice packets (0x90) it has taken while it is. */
    public volatile boolean talking;
    public volatile int voicePackets;

    /** Talk turned on (1) or off (0), answered with type 0x8F (item 0xB1 the state) to the phone's port 6038; a voice packet (-1) is taken while talking. */
    void talk(int state) {
        if (state < 0) {
            if (talking) voicePackets++;
            return;
        }
        talking = state == 1;
        Map<Integer, java.util.List<byte[]>> items = new HashMap<>();
        items.put(0xB1, java.util.Collections.singletonList(new byte[]{(byte) state}));
        report(CameraSettingsDevice.reply(0x8F, null, items));
    }

    /** The camera's hourly temperature readings (degrees Celsius), oldest first, -127 for an hour without one. */
    public final byte[] temperatures = new byte[720];

    {
        java.util.Arrays.fill(temperatures, (byte) -127);
    }

    /** Its latest reading, once it has one, to the phone's port 6038: type 0x9A, item 0xAA the reading, 0xAD its unit (0: Celsius). */
    void temperatureReport() {
        if (temperatures[719] == -127) return;
        Map<Integer, java.util.List<byte[]>> items = new java.util.LinkedHashMap<>();
        items.put(0xAA, java.util.Collections.singletonList(new byte[]{temperatures[719]}));
        items.put(0xAD, java.util.Collections.singletonList(new byte[]{0}));
        report(CameraSettingsDevice.reply(0x9A, null, items));
    }

    /** The history request (0x9E) answered with type 0x9F: item 0xE4 the camera's time (epoch seconds, 4 bytes little-endian, as the protocol's times), then its 720 readings. */
    byte[] temperatureHistory() {
        byte[] record = java.nio.ByteBuffer.allocate(724).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt((int) (System.currentTimeMillis() / 1000)).put(temperatures).array();
        return CameraSettingsDevice.reply(0x9F, null, java.util.Collections.singletonMap(0xE4, java.util.Collections.singletonList(record)));
    }

    /** The clip being recorded: its file, camera id, camera name and start (epoch seconds). */
    File clip;
    String clipCamId, clipName;
    long clipStart;

    synchronized void record(boolean on, File folder, String camId, String name) {
        if (recording != null) {
            recording.execSQL("CREATE TABLE ESFrame (ID INTEGER PRIMARY KEY, Width INTEGER, Height INTEGER)");
            ContentValues size = new ContentValues();
            size.put("Width", WIDTH);
            size.put("Height", HEIGHT);
            recording.insert("ESFrame", null, size);
            recording.close();
            recording = null;
            keepClip();
        }
        if (on) {
            folder.mkdirs();
            clipStart = System.currentTimeMillis() / 1000;
            clipCamId = camId;
            clipName = name;
            clip = new File(folder, clipStart + "_Recording.db");
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(clip, null);
            db.execSQL("CREATE TABLE Recording (ID INTEGER PRIMARY KEY AUTOINCREMENT, IsVideo INTEGER NOT NULL, PtsTimeMs INTEGER NOT NULL, Data Blob NOT NULL, isKeyFrame INTEGER NOT NULL, DataLen INTEGER NOT NULL, FrameNo INTEGER)");
            recording = db;
        }
    }

    /** The finished clip's row in the app's recordings database. */
    void keepClip() {
        File databases = new File(clip.getParentFile().getParentFile().getParentFile(), "databases");
        databases.mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(databases, "Recording_all_info.db"), null);
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS Recording_info_db (ID INTEGER PRIMARY KEY, CamId TEXT, StartTime INTEGER, EndTime INTEGER, FileLen INTEGER, CameraName TEXT, IsH264 INTEGER)");
            ContentValues row = new ContentValues();
            row.put("CamId", clipCamId);
            row.put("StartTime", clipStart);
            row.put("EndTime", System.currentTimeMillis() / 1000);
            row.put("FileLen", clip.length());
            row.put("CameraName", clipName);
            row.put("IsH264", 1);
            db.insert("Recording_info_db", null, row);
        } finally {
            db.close();
        }
    }

    /** A string item: its bytes up to the terminating zero. */
    static String text(byte[] item) {
        int end = 0;
        while (end < item.length && item[end] != 0) {
            end++;
        }
        return new String(item, 0, end, java.nio.charset.StandardCharsets.UTF_8);
    }

    synchronized void store(boolean video, int pts, byte[] data, boolean key, int frame) {
        if (recording == null) {
            return;
        }
        ContentValues row = new ContentValues();
        row.put("IsVideo", video ? 1 : 0);
        row.put("PtsTimeMs", pts);
        row.put("Data", data);
        row.put("isKeyFrame", key ? 1 : 0);
        row.put("DataLen", data.length);
        row.put("FrameNo", frame);
        recording.insert("Recording", null, row);
    }

    void startStream(int channel) {
        Thread old = streams.get(channel);
        if (old != null) {
            old.interrupt();
        }
        Thread stream = new Thread(() -> streamLoop(channel), "LiveViewCamera-" + channel);
        stream.setDaemon(true);
        streams.put(channel, stream);
        stream.start();
    }

    /** Whether a player for the channel is registered (a player's getState is its channel); the copy may hold a null slot of a player the app is adding meanwhile, skipped. */
    static boolean watched(int channel) {
        for (StreamListener player : new ArrayList<>(ActivityRegistry.getInstance().players)) {
            if (player != null && player.getState() == channel) return true;
        }
        return false;
    }

    void streamLoop(int channel) {
        try {
            // the viewer registers its player once the play reply is in
            for (int wait = 0; ActivityRegistry.getInstance().players.isEmpty(); wait++) {
                if (wait > 50) return;
                Thread.sleep(100);
            }
            boolean tagged = watched(channel);
            if (tagged) NativeGSSc.callbackVideoMetadataWithChannel(WIDTH, HEIGHT, 1, 1, channel);
            else NativeGSSc.callbackVideoMetadata(WIDTH, HEIGHT, 1, 1);
            for (int frame = 0; !Thread.currentThread().isInterrupted()
                    && (tagged ? watched(channel) : !ActivityRegistry.getInstance().players.isEmpty()); frame++) {
                int pts = frame * 100;
                boolean key = frame % 10 == 0;
                byte[] video = accessUnit(frame, key);
                byte[] audio = tone(frame);
                if (tagged) {
                    NativeGSSc.callbackVideoDataWithChannel(video, pts, key ? 1 : 0, channel);
                    NativeGSSc.callbackAudioDataWithChannel(audio, audio.length, channel);
                } else {
                    NativeGSSc.callbackVideoData(video, pts, key ? 1 : 0);
                    NativeGSSc.callbackAudioData(audio, audio.length);
                }
                if (key) temperatureReport();
                store(true, pts, video, key, frame);
                store(false, pts, audio, false, frame);
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            // a new play request took over
        }
    }

    /**
     * One Annex-B access unit: SPS and PPS before a key (IDR) slice, a plain (P) slice otherwise. The SPS: baseline,
     * 640 x 360 (40 x 23 macroblocks, 8 rows cropped), a 4-bit frame_num, picture order by decoding order (type 2);
     * the PPS: id 0 of SPS 0, CAVLC. Each slice's header, as a parser reads it: first macroblock 0, slice type I (7)
     * or P (5), PPS 0, frame_num (0 at an IDR, with an idr_pic_id that alternates), no list change or marking, QP delta 0.
     */
    static byte[] accessUnit(int frame, boolean key) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (key) {
            nal(out, new byte[]{0x67, 0x42, 0x00, 0x1e, (byte) 0xda, 0x02, (byte) 0x80, (byte) 0xbf, (byte) 0xe5, 0x40});
            nal(out, new byte[]{0x68, (byte) 0xce, 0x38, (byte) 0x80});
        }
        String header = key ? "1" + "0001000" + "1" + "0000" + (frame % 2 == 0 ? "1" : "010") + "00" + "1"
                : "1" + "00110" + "1" + String.format("%4s", Integer.toBinaryString(frame & 15)).replace(' ', '0') + "000" + "1";
        byte[] slice = new byte[64];
        slice[0] = (byte) (key ? 0x65 : 0x41);
        for (int i = 1; i < slice.length; i++) {
            slice[i] = (byte) (frame + i);   // the pattern moves one step a frame
        }
        for (int bit = 0; bit < header.length(); bit++) { // the header over the pattern's first bytes
            if (header.charAt(bit) == '1') slice[1 + bit / 8] |= (byte) (0x80 >> bit % 8);
            else slice[1 + bit / 8] &= (byte) ~(0x80 >> bit % 8);
        }
        nal(out, slice);
        return out.toByteArray();
    }

    static void nal(ByteArrayOutputStream out, byte[] payload) {
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(payload, 0, payload.length);
    }

    /** 40 ms of a 1 kHz tone, 16-bit little-endian at 8 kHz. */
    static byte[] tone(int frame) {
        byte[] pcm = new byte[640];
        for (int i = 0; i < 320; i++) {
            short s = (short) (8000 * Math.sin(2 * Math.PI * 1000 * (frame * 320 + i) / 8000.0));
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return pcm;
    }
}
