package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds a handler for delayed work that its owner can cancel in one call through
 * handler.removeCallbacksAndMessages(null).
 */
public class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper() {
        this(Looper.getMainLooper());
    }

    public HandlerWrapper(Looper looper) {
        handler = new Handler(looper);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
