/*
 * Creates one HookStrategy suited to the running Android release, but only when install is first
 * called, and keeps it; isActive reports whether that has happened.
 */
package unnamed;

import android.os.Build;

/**
 * Chooses, for this Android version, the strategy that finishes an activity whose lifecycle step
 * crashed; ActivityThreadHook uses it.
 */
public class ActivityKillerHook implements Toggleable {
    public final CrashHandlerWrapper dispatcher;
    public HookStrategy killer;

    public ActivityKillerHook(CrashHandlerWrapper dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean isActive() {
        return killer != null;
    }

    @Override
    public void install() {
        // Repeated install calls keep the first strategy rather than building another.
        if (killer == null) {
            killer = createKiller();
        }
    }

    public HookStrategy createKiller() {
        int sdk = Build.VERSION.SDK_INT;
        // The checks run from the newest release down, so SDK 25 gets Api24HookStrategy and
        // anything below 21 gets LegacyHookStrategy.
        if (sdk >= 26) {
            return new Api26HookStrategy();
        } else if (sdk >= 24) {
            return new Api24HookStrategy();
        } else if (sdk >= 21) {
            return new Api21HookStrategy();
        }
        return new LegacyHookStrategy();
    }
}
