/*
 * Holds every argument of one event-logging call and passes them unchanged, in the same order, to
 * the owner's logEvent on whatever thread runs this Runnable.
 */
package unnamed;

import android.os.Bundle;

public final class EventLogTask implements Runnable {
    public final EventLogger owner;
    public final String origin;
    public final String eventName;
    public final long timestamp;
    public final Bundle params;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final String extra;

    public EventLogTask(EventLogger owner, String origin, String eventName, long timestamp,
                 Bundle params, boolean flagOne, boolean flagTwo, boolean flagThree, String extra) {
        this.owner = owner;
        this.origin = origin;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.params = params;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // All fields are final, so running the task again logs the same event again with the same
        // timestamp.
        owner.logEvent(this.origin, this.eventName, this.timestamp, this.params,
                this.flagOne, this.flagTwo, this.flagThree, this.extra);
    }
}
