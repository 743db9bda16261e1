package unnamed;

import com.google.android.gms.location.DetectedActivity;

import java.util.Comparator;

/**
 * Orders detected activities by confidence in decreasing order; ties are ordered by type in increasing order.
 */
public final class DetectedActivityComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        DetectedActivity firstActivity = (DetectedActivity) first;
        DetectedActivity secondActivity = (DetectedActivity) second;
        int sort = (Integer.valueOf(secondActivity.getConfidence())).compareTo(firstActivity.getConfidence());
        if (sort == 0) {
            return Integer.valueOf(firstActivity.getType()).compareTo(Integer.valueOf(secondActivity.getType()));
        }

        return sort;
    }
}
