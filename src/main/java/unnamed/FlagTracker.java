package unnamed;

import android.support.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class FlagTracker {
    public Map<String, Integer> mCounts = new HashMap();

    // Records the flags for the key; true when none of them had been recorded before.
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public boolean addFlags(String key, int flags) {
        int previousFlags;
        Integer oldFlags = this.mCounts.get(key);
        if (oldFlags != null) {
            previousFlags = oldFlags.intValue();
        } else {
            previousFlags = 0;
        }
        // Any overlapping bit counts as already set; e.g. old 0b01 and new 0b11 return false and
        // store 0b11.
        boolean alreadySet = (previousFlags & flags) != 0;
        this.mCounts.put(key, Integer.valueOf(flags | previousFlags));
        return !alreadySet;
    }
}
