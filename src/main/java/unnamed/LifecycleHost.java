package unnamed;

import android.os.Bundle;

/**
 * Where the fragment hosting lifecycle callbacks stands: state counts the steps it has gone
 * through (1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed), savedState is the bundle it
 * was created with. A callback added late is brought up to that state by LifecycleDispatchTask.
 */
public final class LifecycleHost {
    public int state;
    public Bundle savedState;
}
