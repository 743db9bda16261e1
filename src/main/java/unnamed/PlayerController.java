package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the system keys that take the user away from a video screen (home, recent apps: the
 * ACTION_CLOSE_SYSTEM_DIALOGS broadcast and its "reason") while the screen lives, and tells its
 * callback: home leaves the screen (onPlayRequested), recent apps pauses it (onCompleted).
 * release() stops watching.
 */
public class PlayerController {
    public interface Callback {
        void onCompleted();

        void onPlayRequested();
    }

    public final Activity activity;
    public Callback callback;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            if (callback == null || reason == null) return;
            if (reason.equals("homekey")) {
                callback.onPlayRequested();
            } else if (reason.equals("recentapps")) {
                callback.onCompleted();
            }
        }
    };

    public PlayerController(Activity activity) {
        this.activity = activity;
        activity.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    public void release() {
        activity.unregisterReceiver(receiver);
    }
}
