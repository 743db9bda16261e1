/*
 * Tracks a two-finger scale gesture, driving a listener through begin, scale and end calls, and
 * reports every event as consumed. The instance is cast to ScaleTracker, so onTouchEvent works
 * only on that subclass. inProgress separates waiting for a gesture from following one, and reset
 * recycles the held events and returns to waiting.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public abstract class TwoFingerGestureDetector {
    public boolean inProgress;
    public MotionEvent currentEvent;
    public float currentSpan;
    public MotionEvent previousEvent;
    public float previousSpan;

    public TwoFingerGestureDetector(Context context) {
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Masking drops the pointer index bits.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (!this.inProgress) {
            ScaleTracker scaleTracker = (ScaleTracker) this;
            // Before a gesture, a down resets state and keeps its own copy of the event, a move
            // starts the gesture, and anything else is ignored.
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_MOVE) {
                    scaleTracker.listener.onScaleBegin(scaleTracker);
                    scaleTracker.inProgress = true;
                }
            } else {
                scaleTracker.reset();
                scaleTracker.previousEvent = MotionEvent.obtain(motionEvent);
                scaleTracker.updateSpan(motionEvent);
            }
        } else {
            ScaleTracker scaleTracker2 = (ScaleTracker) this;
            // During a gesture, actions other than up, move and cancel are consumed without any
            // change.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_CANCEL) {
                return true;
            }
            // Up or cancel ends the gesture and clears state; a move updates the span.
            if (action != MotionEvent.ACTION_MOVE) {
                scaleTracker2.listener.onScaleEnd(scaleTracker2);
                scaleTracker2.reset();
            } else {
                scaleTracker2.updateSpan(motionEvent);
                // The stored previous event advances only when the span ratio exceeds 0.67 and the
                // listener accepts the step. Spans of 300 then 180 give 0.6, so the old event is
                // kept.
                if (scaleTracker2.currentSpan / scaleTracker2.previousSpan > 0.67f && scaleTracker2.listener.onScale(scaleTracker2)) {
                    scaleTracker2.previousEvent.recycle();
                    scaleTracker2.previousEvent = MotionEvent.obtain(motionEvent);
                }
            }
        }
        return true;
    }

    public void reset() {
        MotionEvent motionEvent = this.previousEvent;
        if (motionEvent != null) {
            motionEvent.recycle();
            this.previousEvent = null;
        }
        MotionEvent motionEvent2 = this.currentEvent;
        if (motionEvent2 != null) {
            motionEvent2.recycle();
            this.currentEvent = null;
        }
        this.inProgress = false;
    }
}
