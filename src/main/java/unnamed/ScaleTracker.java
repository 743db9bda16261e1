package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the distance between two fingers and reports pinch start, change and end to its listener.
 */
public class ScaleTracker extends TwoFingerGestureDetector {
    public final Listener listener;

    public ScaleTracker(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Keeps the event and sets the current span to the distance between its first two pointers;
     * the previous span is that of the previous event kept.
     */
    public void updateSpan(MotionEvent event) {
        if (currentEvent != null) {
            currentEvent.recycle();
        }
        currentEvent = MotionEvent.obtain(event);
        previousSpan = previousEvent == null ? 0f : span(previousEvent);
        currentSpan = span(event);
    }

    private static float span(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0f;
        }
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public interface Listener {
        boolean onScale(ScaleTracker tracker);

        boolean onScaleBegin(ScaleTracker tracker);

        void onScaleEnd(ScaleTracker tracker);
    }
}
