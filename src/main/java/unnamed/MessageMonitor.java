package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the main thread's message queue: a daemon thread posts a tick every interval and runs the
 * callback when the previous tick has not been handled, that is when the main thread is blocked.
 */
public class MessageMonitor {
    public static final long INTERVAL_MS = 5000;
    public final Context context;
    public final Runnable onBlocked;
    public volatile boolean ticked = true;

    public MessageMonitor(Context context, Runnable onBlocked) {
        this.context = context;
        this.onBlocked = onBlocked;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread watcher = new Thread(() -> {
            while (true) {
                if (!ticked) {
                    onBlocked.run();
                }
                ticked = false;
                mainHandler.post(() -> ticked = true);
                try {
                    Thread.sleep(INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "MessageMonitor");
        watcher.setDaemon(true);
        watcher.start();
    }
}
