/*
 * Binds Java to the native GSSc library and carries its results back out. The static block loads
 * the library once, on first use of the class; the native methods are only declared here, and
 * their bodies come from that library. The static callback methods take frames, metadata, audio,
 * jitter delays and end-of-file notices and hand them to the listener lists held by the
 * ActivityRegistry singleton, while frame rates go into the shared fpsValue array. The video,
 * audio and jitter callbacks each come in two forms: one reaches every listener, and a WithChannel
 * form reaches only the first listener whose channel matches.
 */
package com.cydenex.GSSc;

import unnamed.ActivityRegistry;
import unnamed.StreamListener;
import unnamed.ViewHelper;

public class NativeGSSc {
    static {
        // Runs when the class is first initialised, before any native method can be called; if the
        // library cannot be found, initialisation fails with UnsatisfiedLinkError and no member of
        // the class is usable.
        System.loadLibrary("GSSc");
    }


    /**
     * JNI binds each declaration below by package, class and method name, so renaming any of them,
     * or the package, breaks the link to the library at the first call.
     */
    public static native void native_start();
    public static native void stop();
    public static native int native_get_network_connection();
    public static native int endThread(int connection_no);
    public static native int entryPoint();
    public static native void dropbox_temp_path(String filename, String key);
    public static native void native_live_temp_path(String filename, String key);
    public static native void native_playback_command(int commandCode, int cameraNo, int parameter0);
    public static native int saveRGB565ToDisk(String filename);
    public static native void native_chage_network_for_sdcard(int isWifi);
    public static native int native_get_height();
    public static native int native_get_width();
    public static native void native_end();
    public static native void native_start_callback();
    public static native float native_get_x_shift();
    public static native float native_get_y_shift();
    public static native int native_gl_local_playback_render();
    public static native void native_gl_move(float px, float py);
    public static native void native_gl_scale(float s);
    public static native void native_gl_resize(int w,int h);
    public static native void native_gl_create();
    public static native void native_gl_reInit();
    public static native void native_gl_reInit_for_resume();
    public static native void native_to_gssc_playback_command_for_thread(int cameraNo, String filename);
    public static native int native_get_sdcardplay_firstFramePtss();
    public static native int native_get_sdcardplay_currentInsertPtsms();
    public static native int native_get_sdcardplay_alredayDecodePtsms();
    public static native int native_get_sdcardplay_keyframe(int cameraNo);
    public static native int native_get_camera_nat_type();
    public static native int native_get_viewer_nat_type();
    public static native int native_get_viewer_upnp_status();
    public static native void native_to_gssc_audio_ptsms_time(long ptsms);
    public static native void native_set_close_op_to_GSSc(int cameraNo);
    public static native byte[] native_get_auth_token_by_id_password(String camera_id, String camera_password, String api_server_domain_name);
    public static native void native_set_h264(int h264);
    public static native int native_get_jitter_debug_fps();
    public static native int native_get_jitter_debug_buffer_status();
    public static native int native_get_jitter_decode_status();
    public static native int native_get_jitter_debug_fps_WithChannel(int channelNo);
    public static native int native_get_jitter_debug_buffer_status_WithChannel(int channelNo);
    public static native int native_collect_packets_result();
    public static native void native_gl_set_local_playback(int isOn);
    public static native void native_set_local_finish_status(int channelNo);
    public static native void native_set_local_keyframeNo(int channelNo, int ptsms);
    public static native void native_set_live_full_screen(int is);
    public static native byte[] native_encode_UTF8_To_ourCodec(String text, int size);
    public static native byte[] native_decode_ourCodec_To_UTF8(byte[] text, int size);

    /**
     * Holds the last frame rate reported for each camera, indexed by camera number, so only camera
     * numbers 0 to 11 fit; it is a plain static array with no locking.
     */
    public static float[] fpsValue = new float[12];



    /**
     * Every registered GitterListener gets the same delay value.
     */
    public static void callbackGitterValue(int value) {
        for(ActivityRegistry.GitterListener listener : ActivityRegistry.getInstance().listeners)
            listener.setDelayMs(value);
    }
    /**
     * Only the first listener whose getCacheType equals channelNo is updated; the break ends the
     * search, so a second listener on the same channel is never reached.
     */
    public static void callbackGitterValueWithChannel(int value, int channelNo) {
        for(ActivityRegistry.GitterListener listener : ActivityRegistry.getInstance().listeners)
            if( listener.getCacheType() == channelNo) {
                listener.setDelayMs(value);
                break;
            }
    }
    /**
     * A cameraNo outside 0 to 11 throws ArrayIndexOutOfBoundsException instead of storing the
     * rate.
     */
    public static void callbackFpsCountVaule(float fpsCount,int cameraNo) {
        fpsValue[cameraNo] = fpsCount;
    }
    /**
     * Passes the channel number to setState of every player; nothing filters by channel here.
     */
    public static void callbackFilefinish(int channel) {
            for(StreamListener listener : ActivityRegistry.getInstance().players)
                listener.setState(channel);
    }
    /**
     * data must not be null, since its length is read before the frame is passed on; every player
     * then receives the same array, size and timestamp.
     */
    public static void callbackVideoData(byte[] data,int data_size,int ptsms) {
        ViewHelper.newBuilder("callbackVideoDataWithChannel: data = ").append(data.length).append(", ptsms = ").append(data_size)
                .append(", isKeyFrame = ").append(ptsms).toString();
        for(StreamListener listener : ActivityRegistry.getInstance().players) {
            listener.writeRange(data, data_size, ptsms);
        }
    }
    /**
     * Players are matched by comparing getState with channelNo; the frame goes to the first match
     * only and is dropped when no player matches.
     */
    public static void callbackVideoDataWithChannel(byte[] data,int data_size,int ptsms, int channelNo) {
        for(StreamListener listener : ActivityRegistry.getInstance().players) {
            if( listener.getState() == channelNo) {
                listener.writeRange(data, data_size, ptsms);
                break;
            }
        }
    }
    /**
     * Sends the same width, height and flags to every player, whatever its channel.
     */
    public static void callbackVideoMetadata(int width,int height,int isLan,int isH264) {

        ViewHelper.concatToBuilder("callbackVideoMetadata: width x height = ", width, "x", height, ", isLan = ").append(isLan)
                .append(", isH264 = ").append(isH264).toString();
        for(StreamListener listener : ActivityRegistry.getInstance().players) {
            listener.setRect(width, height, isLan, isH264);
        }
    }
    /**
     * Uses the same matching rule as callbackVideoDataWithChannel: the first player whose getState
     * equals channelNo, or none.
     */
    public static void callbackVideoMetadataWithChannel(int width,int height,int isLan,int isH264, int channelNo) {
        for(StreamListener listener : ActivityRegistry.getInstance().players) {
            if( listener.getState() == channelNo) {
                listener.setRect(width, height, isLan, isH264);
                break;
            }
        }
    }
    /**
     * Every player receives the audio buffer, with no channel filter.
     */
    public static void callbackAudioData(byte[] data,int data_size) {
        for(StreamListener listener : ActivityRegistry.getInstance().players)
            listener.write(data, data_size);
    }
    /**
     * Audio goes to the first player whose getState equals channelNo and is dropped when no player
     * matches.
     */
    public static void callbackAudioDataWithChannel(byte[] data,int data_size, int channelNo) {
        for(StreamListener listener : ActivityRegistry.getInstance().players)
            if( listener.getState() == channelNo) {
                listener.write(data, data_size);
                break;
            }
    }
}
