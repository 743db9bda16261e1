/*
 * When run, passes the latest queued period entry, or null if the queue is empty, to every command
 * listener of the owner's AnalyticsCollector. The track index, position and duration are fixed at
 * construction.
 */
package unnamed;

import java.util.ArrayList;

public class DispatchTask implements Runnable {
    public DispatchTask(SampleDispatcher owner, int trackIndex, long positionUs, long durationUs) {
        this.owner = owner;
        this.trackIndex = trackIndex;
        this.positionUs = positionUs;
        this.durationUs = durationUs;
    }

    @Override
    public void run() {
        SampleSource.Listener sourceListener = owner.listener;
        int trackIndex = this.trackIndex;
        long positionUs = this.positionUs;
        long durationUs = this.durationUs;
        // The owner's listener must be an AnalyticsCollector, or this cast throws
        // ClassCastException.
        AnalyticsCollector collector = (AnalyticsCollector) sourceListener;
        AnalyticsCollector.PeriodQueue periodQueue = collector.periodQueue;
        // The most recent entry, or null when the queue is empty.
        AnalyticsCollector.PeriodEntry lastEntry;
        // With an empty queue, null is still passed on to toDispatchResult.
        if (periodQueue.entries.isEmpty()) {
            lastEntry = null;
        } else {
            ArrayList<AnalyticsCollector.PeriodEntry> entries = periodQueue.entries;
            lastEntry = entries.get(entries.size() - 1);
        }
        CommandListener.DispatchResult result = collector.toDispatchResult(lastEntry);

        // Every listener receives the same result object.
        for (CommandListener commandListener : collector.listeners) {
            commandListener.onDispatch(result, trackIndex, positionUs, durationUs);
        }

    }

    public final SampleDispatcher owner;
    public final int trackIndex;
    public final long positionUs;
    public final long durationUs;
}
