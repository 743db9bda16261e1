/*
 * Adapts an Android MotionEvent to DataPoint, answering pointer count and per-pointer x and y
 * straight from the wrapped event.
 */
package unnamed;

import android.view.MotionEvent;

public class MotionEventWrapper extends DataPoint {

    public MotionEventWrapper(MotionEvent event){
        super(event);
    }

    @Override
    public float getXIndexed(int index) {
        return event.getX(index);
    }

    @Override
    public float getYIndexed(int index) {
        return event.getY(index);
    }

    @Override
    public int getPointerCount() {
        return event.getPointerCount();
    }
}
