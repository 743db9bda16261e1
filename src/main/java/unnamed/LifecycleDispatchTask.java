/*
 * Brings a callback registered late up to its host's current lifecycle state by calling each stage
 * in order.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleDispatchTask implements Runnable {
    public final LifecycleHost host;
    public final LifecycleCallback callback;
    public final String tag;

    @Override
    public final void run() {
        // Thresholds stack: state 3, for example, gives onCreate, onStart and onResume. onCreate
        // gets the bundle that the host's saved state holds under this tag, or null.
        if (host.state > 0) {
            Bundle savedState = this.host.savedState;
            this.callback.onCreate(savedState != null ? savedState.getBundle(this.tag) : null);
        }

        if (host.state >= 2) {
            callback.onStart();
        }

        if (host.state >= 3) {
            callback.onResume();
        }

        // States 4 and 5 go on to stop and then destroy, after the earlier stages.
        if (host.state >= 4) {
            callback.onStop();
        }

        if (host.state >= 5) {
            callback.onDestroy();
        }

    }

    public LifecycleDispatchTask(LifecycleHost host, LifecycleCallback callback, String tag) {
        this.host = host;
        this.callback = callback;
        this.tag = tag;
    }
}
