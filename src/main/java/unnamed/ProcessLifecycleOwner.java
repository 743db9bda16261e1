/*
 * Process-wide lifecycle derived from activity callbacks: counters of started and resumed
 * activities drive one LifecycleRegistry reached through INSTANCE. init must run once, on a thread
 * with a Looper, before callbacks arrive; it creates the Handler, dispatches ON_CREATE and
 * registers the callbacks. The pause is posted with a TIMEOUT_MS delay, and ON_STOP waits for that
 * pause.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;

/**
 * Provides a lifecycle for the whole application process.
 * <p>
 * {@link Lifecycle.Event#ON_CREATE} is dispatched once on init. {@link Lifecycle.Event#ON_PAUSE}
 * is dispatched with a delay after the last resumed activity is paused, and
 * {@link Lifecycle.Event#ON_STOP} once no activity is started and the pause has been dispatched.
 */
public class ProcessLifecycleOwner implements LifecycleOwner {
    static final Long TIMEOUT_MS = 700L;

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    static public LifecycleOwner getInstance() {
        return INSTANCE;
    }

    static public final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    public int startedCount = 0;
    public int resumedCount = 0;

    public boolean pauseDispatched = true;
    public boolean stopDispatched = true;
    public Handler handler;

    /**
     * ON_STOP needs both no started activity and a pause already sent; it is tried from
     * onActivityStopped and again after a delayed pause, whichever finds both true.
     */
    public final void dispatchStopIfNeeded() {
        if (startedCount == 0 && pauseDispatched) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            stopDispatched = true;
        }
    }

    public Runnable delayedPauseRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-checks the count: if resumedCount is above 0 again when this runs 700 ms after
            // the last pause, no ON_PAUSE is sent.
            if (resumedCount == 0) {
                pauseDispatched = true;
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
            dispatchStopIfNeeded();
        }
    };

    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public void init(Context context) {
        handler = new Handler();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new ActivityLifecycleAdapter() {
                    @Override
                    public void onActivityPaused(Activity activity) {
                        resumedCount--;
                        // Only the pause that takes the count to zero schedules the runnable.
                        if (resumedCount == 0) {
                            handler.postDelayed(delayedPauseRunnable, TIMEOUT_MS);
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        startedCount--;
                        dispatchStopIfNeeded();
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        // Each created activity's ActivityEventReporter gets initListener as its
                        // process listener.
                        ActivityEventReporter.get(activity).processListener = initListener;
                    }
                });
    }

    public ActivityEventReporter.InitListener initListener = new ActivityEventReporter.InitListener() {};
}
