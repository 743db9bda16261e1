package unnamed;

import android.app.Activity;

import com.cydenex.GSSc.NativeGSSc;

/**
 * Stops the playback the engine is streaming, off the caller's thread (the engine's
 * "for_thread" playback command), before another video screen opens.
 */
public class PlaybackStopThread extends Thread {
    public final Activity activity;

    public PlaybackStopThread(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NativeGSSc.native_to_gssc_playback_command_for_thread(0, "stop");
    }
}
