package gssc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cydenex.GSSc.NativeGSSc;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the camera engine libGSSc (not rebuilt here): the C library in stubs/gssc forwards
 * each native method of com.cydenex.GSSc.NativeGSSc to the static method of the same name here.
 * While entryPoint runs, the engine's loopback side listens on UDP port 6037 (the app sends to the
 * local host by name and to 127.0.0.1, so every local address is heard) and
 * hands each request to the stand-in devices registered with {@link #register}; the first that
 * answers sends its reply back to the requester.
 */
public final class Engine {
    /** A stand-in device behind the engine: answers a request, or returns null when it is not its own. */
    public interface Device {
        byte[] answer(byte[] request, int length);
    }

    public static final int PORT = 6037;
    private static final List<Device> devices = new CopyOnWriteArrayList<>();
    private static volatile DatagramSocket socket;
    private static volatile boolean started;
    /** held while a request is answered, so that an end waits for the reply in hand */
    private static final Object answering = new Object();
    private static volatile int liveFullScreen, h264, localPlayback;

    private Engine() {
    }

    /** Adds a device; one of the same class added before gives way to it (each test class brings its own). */
    public static void register(Device device) {
        devices.removeIf(d -> d.getClass() == device.getClass());
        devices.add(device);
    }

    /** The device of that class registered, or null. */
    static <T extends Device> T registered(Class<T> type) {
        for (Device device : devices) {
            if (type.isInstance(device)) return type.cast(device);
        }
        return null;
    }

    public static boolean isRunning() {
        return socket != null && !socket.isClosed();
    }

    public static void native_start() {
        started = true;
    }

    public static void stop() {
        started = false;
    }

    public static int native_get_network_connection() {
        return isRunning() ? 1 : 0;
    }

    public static int endThread(int connection_no) {
        native_end();
        return 0;
    }

    public static int entryPoint() {
        try (DatagramSocket s = new DatagramSocket(PORT)) {
            socket = s;
            byte[] buffer = new byte[65507];
            while (!s.isClosed()) {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                s.receive(request);
                synchronized (answering) {
                    byte[] data = Arrays.copyOf(request.getData(), request.getLength());
                    for (Device device : devices) {
                        byte[] reply = device.answer(data, data.length);
                        if (reply != null) {
                            s.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                            break;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            // closed by native_end
        } catch (IOException e) {
            return -1;
        }
        return 0; // the closed socket stays (a null here could overwrite the next start's socket)
    }

    /** The downloaded Dropbox recording the engine was told to play (dropbox_temp_path), or null once stopped. */
    private static volatile String dropboxFile;

    public static void dropbox_temp_path(String filename, String key) {
        dropboxFile = filename;
    }

    public static void native_live_temp_path(String filename, String key) {
        
    }

    /**
     * Command 2 plays (1) the Dropbox recording named last, parameter0 its byte count, or stops it (2).
     * Only the Dropbox player gives a byte count; the SD card, remote and push players play with 0 and are streamed by their camera.
     */
    public static void native_playback_command(int commandCode, int cameraNo, int parameter0) {
        String file = dropboxFile;
        if (commandCode == 2 && cameraNo == 2) dropboxFile = null;
        if (commandCode == 2 && cameraNo == 1 && file != null && parameter0 != 0) new Thread(() -> playDropbox(file, parameter0), "Engine-dropbox").start();
    }

    /**
     * Plays a downloaded Dropbox recording once its bytes are all written, until it ends or is
     * stopped. Its layout here is the recording database that local playback reads (table
     * Recording: IsVideo, PtsTimeMs, Data, isKeyFrame; ESFrame: Width, Height): the video
     * metadata at its size, then its video frames, in order, through the callbacks.
     */
    static void playDropbox(String file, int size) {
        try {
            for (int wait = 0; new java.io.File(file).length() < size; wait++) {
                if (wait > 200 || dropboxFile != file) return;
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            return;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file, null, SQLiteDatabase.OPEN_READONLY);
             Cursor frameSize = db.rawQuery("SELECT Width, Height FROM ESFrame", null);
             Cursor frames = db.rawQuery("SELECT Data, PtsTimeMs, isKeyFrame FROM Recording WHERE IsVideo = 1 ORDER BY ID", null)) {
            if (!frameSize.moveToFirst()) return;
            NativeGSSc.callbackVideoMetadata(frameSize.getInt(0), frameSize.getInt(1), 1, 1);
            while (frames.moveToNext() && dropboxFile == file) {
                NativeGSSc.callbackVideoData(frames.getBlob(0), frames.getInt(1), frames.getInt(2));
            }
        }
    }

    public static int saveRGB565ToDisk(String filename) {
        return 0;
    }

    public static void native_chage_network_for_sdcard(int isWifi) {
        
    }

    public static int native_get_height() {
        return 0;
    }

    public static int native_get_width() {
        return 0;
    }

    public static void native_end() {
        started = false;
        DatagramSocket s = socket;
        if (s != null) {
            synchronized (answering) { // the request in hand is answered first
                s.close();
            }
        }
    }

    public static void native_start_callback() {
        started = true;
    }

    public static float native_get_x_shift() {
        return 0f;
    }

    public static float native_get_y_shift() {
        return 0f;
    }

    public static int native_gl_local_playback_render() {
        return 0;
    }

    public static void native_gl_move(float px, float py) {
        
    }

    public static void native_gl_scale(float s) {
        
    }

    public static void native_gl_resize(int w,int h) {
        
    }

    public static void native_gl_create() {
        
    }

    public static void native_gl_reInit() {
        
    }

    public static void native_gl_reInit_for_resume() {
        
    }

    /** The file the engine's playback thread was told to write a camera's recording stream to (1), or null once stopped (0). */
    public static volatile String playbackPath;
    /** Counts the playback thread's starts and stops; the camera's recording stream passes through while the start it waited for stands. */
    public static volatile int playbackThread;

    public static void native_to_gssc_playback_command_for_thread(int cameraNo, String filename) {
        playbackPath = cameraNo == 1 ? filename : null;
        playbackThread++;
    }

    public static int native_get_sdcardplay_firstFramePtss() {
        return 0;
    }

    public static int native_get_sdcardplay_currentInsertPtsms() {
        return 0;
    }

    public static int native_get_sdcardplay_alredayDecodePtsms() {
        return 0;
    }

    public static int native_get_sdcardplay_keyframe(int cameraNo) {
        return 0;
    }

    public static int native_get_camera_nat_type() {
        return 0;
    }

    public static int native_get_viewer_nat_type() {
        return 0;
    }

    public static int native_get_viewer_upnp_status() {
        return 0;
    }

    public static void native_to_gssc_audio_ptsms_time(long ptsms) {
        
    }

    public static void native_set_close_op_to_GSSc(int cameraNo) {
        
    }

    public static byte[] native_get_auth_token_by_id_password(String camera_id, String camera_password, String api_server_domain_name) {
        return (camera_id + ":" + camera_password + "@" + api_server_domain_name).getBytes(StandardCharsets.UTF_8);
    }

    public static void native_set_h264(int h264) {
        Engine.h264 = h264;
    }

    public static int native_get_jitter_debug_fps() {
        return 0;
    }

    public static int native_get_jitter_debug_buffer_status() {
        return 0;
    }

    public static int native_get_jitter_decode_status() {
        return 0;
    }

    public static int native_get_jitter_debug_fps_WithChannel(int channelNo) {
        return 0;
    }

    public static int native_get_jitter_debug_buffer_status_WithChannel(int channelNo) {
        return 0;
    }

    public static int native_collect_packets_result() {
        return 0;
    }

    public static void native_gl_set_local_playback(int isOn) {
        localPlayback = isOn;
    }

    public static void native_set_local_finish_status(int channelNo) {
        
    }

    public static void native_set_local_keyframeNo(int channelNo, int ptsms) {
        
    }

    public static void native_set_live_full_screen(int is) {
        liveFullScreen = is;
    }

    public static byte[] native_encode_UTF8_To_ourCodec(String text, int size) {
        return Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), size);
    }

    public static byte[] native_decode_ourCodec_To_UTF8(byte[] text, int size) {
        int end = 0;
        while (end < size && end < text.length && text[end] != 0) {
            end++;
        }
        return new String(text, 0, end, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8);
    }

}
