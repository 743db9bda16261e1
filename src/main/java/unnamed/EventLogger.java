package unnamed;

import android.os.Bundle;

/**
 * Records an analytics event (EventLogTask hands its captured arguments on to it).
 */
public interface EventLogger {
    void logEvent(String origin, String eventName, long timestamp, Bundle params,
                  boolean flagOne, boolean flagTwo, boolean flagThree, String extra);
}
