package unnamed;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

/**
 * Sorts ascending by q(), with ties broken by r(). Two items compare equal only when both values
 * match.
 */
public final class ActivityTransitionComparator implements Comparator {

  @Override
  public final int compare(Object o0, Object o1) {
    ActivityTransition a0 = (ActivityTransition) o0;
    ActivityTransition a1 = (ActivityTransition) o1;

    int v0 = a0.q();
    int v1 = a1.q();
    if (v0 != v1) {
      return v0 < v1 ? -1 : 1;
    }
    v0 = a0.r();
    v1 = a1.r();

    if (v0 == v1) {
      return 0;
    }
    return v0 < v1 ? -1 : 1;
  }
}
