/*
 * Records an activity pause for a screen tracker, running as a Runnable with the pause time
 * captured at construction. It cancels the tracker's primary and secondary tasks. When the session
 * gate allows it, directly or through its fallback check, it reschedules the session task from the
 * stored last time. It then logs the pause and adds the time since resume to the stored total.
 */
package unnamed;

public final class ActivityPauseTask implements Runnable {
    public final ScreenTracker tracker;
    public final long timestampMs;

    @Override
    public final void run() {
        ScreenTracker tracker = this.tracker;
        long time = this.timestampMs;
        tracker.checkThread();
        tracker.checkInitialized();
        tracker.primaryTask.cancel();
        tracker.secondaryTask.cancel();
        SessionGate sessionController = tracker.host.sessionGate;
        SessionState state = tracker.getSessionState();
        state.checkInitialized();
        // The fallback check is consulted only when the gate is not enabled for this session id.
        // Both branches cancel and reschedule the session task the same way.
        if (!sessionController.isEnabled(state.id)) {
            SessionGate sessionController2 = tracker.host.sessionGate;
            SessionState state2 = tracker.getSessionState();
            state2.checkInitialized();
            if (sessionController2.isFallbackEnabled(state2.id)) {
                tracker.sessionTask.cancel();
                tracker.sessionTask.schedule(tracker.getStore().lastTime.get());
            }
        } else {
            tracker.sessionTask.cancel();
            tracker.sessionTask.schedule(tracker.getStore().lastTime.get());
        }
        tracker.getLogger().verboseLog.log("Activity paused, time", Long.valueOf(time));
        // A zero resumeTime means no resume was recorded, so nothing is added. For example, resume
        // 1000, pause 4000 and a stored total of 500 store 3500.
        if (tracker.resumeTime != 0) {
            PersistedLong totalTime = tracker.getStore().totalTime;
            long storedTotal = tracker.getStore().totalTime.get();
            totalTime.set((time - tracker.resumeTime) + storedTotal);
        }
    }

    public ActivityPauseTask(ScreenTracker tracker, long currentTimeMs) {
        this.tracker = tracker;
        this.timestampMs = currentTimeMs;
    }
}
