/*
 * Runs an action once, just before the next draw: the listener removes itself if the observer is
 * alive, runs the action, and returns true so the frame draws.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class PreDrawRunnableListener implements ViewTreeObserver.OnPreDrawListener {
    public final Runnable action;

    public final ViewTreeObserver observer;

    public PreDrawRunnableListener(ViewTreeObserver observer, Runnable action) {
        this.observer = observer;
        this.action = action;
    }

    @Override
    public boolean onPreDraw() {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        }

        this.action.run();

        return true;
    }
}
