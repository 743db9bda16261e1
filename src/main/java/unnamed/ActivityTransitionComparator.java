package unnamed;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

/**
 * Sorts ascending by activity type, with ties broken by transition type. Two items compare equal only when both values
 * match.
 */
public final class ActivityTransitionComparator implements Comparator {

  @Override
  public final int compare(Object o0, Object o1) {
    ActivityTransition a0 = (ActivityTransition) o0;
    ActivityTransition a1 = (ActivityTransition) o1;

    int v0 = a0.getActivityType();
    int v1 = a1.getActivityType();
    if (v0 != v1) {
      return v0 < v1 ? -1 : 1;
    }
    v0 = a0.getTransitionType();
    v1 = a1.getTransitionType();

    if (v0 == v1) {
      return 0;
    }
    return v0 < v1 ? -1 : 1;
  }
}
