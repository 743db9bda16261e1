package shadows;

import android.app.Activity;
import android.app.FragmentManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric's Activity with the back press Android gives it: Robolectric's own ShadowActivity.onBackPressed
 * finishes the activity outright (robolectric/robolectric#3256), while Activity.onBackPressed first pops the
 * framework fragment back stack and ends the activity only when there is nothing to pop. Registered for every
 * test in robolectric.properties.
 */
@Implements(Activity.class)
public class ActivityBackShadow extends ShadowActivity {
    @Implementation
    protected void onBackPressed() {
        FragmentManager fragments = realActivity.getFragmentManager();
        if (!fragments.isStateSaved() && fragments.popBackStackImmediate()) return;
        super.onBackPressed();
    }
}
