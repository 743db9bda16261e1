package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The object a deferred-lifecycle host hands its lifecycle calls to once it exists.
 */
public interface LifecycleEvent {
    void onActivityCreated(Activity activity, Bundle options, Bundle savedInstanceState);

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
