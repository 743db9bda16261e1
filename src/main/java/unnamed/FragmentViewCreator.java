/*
 * Rebuilds a container's content as a LifecycleManager listener. The constructor captures the
 * inflater, parent and saved state. On each event, onEvent asks viewProvider.delegate.onCreateView
 * for a new view built with them and puts it in the container. getState reports the fixed value 2.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FragmentViewCreator implements LifecycleManager.LifecycleListener {
    public final FrameLayout container;
    public final LifecycleManager viewProvider;
    public final ViewGroup parent;
    public final LayoutInflater inflater;
    public final Bundle savedState;

    public FragmentViewCreator(LifecycleManager viewProvider, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.viewProvider = viewProvider;
        this.container = container;
        this.inflater = inflater;
        this.parent = parent;
        this.savedState = savedInstanceState;
    }

    @Override
    public final int getState() {
        return 2;
    }

    @Override
    public final void onEvent(LifecycleEvent event) {
        // Clearing first keeps exactly one child in the container, so repeated events replace the
        // view instead of stacking copies.
        this.container.removeAllViews();
        this.container.addView(viewProvider.delegate.onCreateView(this.inflater, this.parent, this.savedState));
    }
}
