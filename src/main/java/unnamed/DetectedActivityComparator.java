package unnamed;

import com.google.android.gms.location.DetectedActivity;

import java.util.Comparator;

/**
 * Orders detected activities by q() in decreasing order; ties are ordered by r() in increasing order.
 */
public final class DetectedActivityComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        DetectedActivity firstActivity = (DetectedActivity) first;
        DetectedActivity secondActivity = (DetectedActivity) second;
        int sort = (Integer.valueOf(secondActivity.q())).compareTo(firstActivity.q());
        if (sort == 0) {
            return Integer.valueOf(firstActivity.r()).compareTo(Integer.valueOf(secondActivity.r()));
        }

        return sort;
    }
}
