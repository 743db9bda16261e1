/*
 * Receives touch gestures: down, up and long press, scroll and move with x and y deltas, and fling
 * with both events and velocities. It also receives move and touch events paired with a
 * TouchHandler.TouchEventsCallback.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchGestureListener {

    void onDown(MotionEvent motionEvent);

    void onUp(MotionEvent motionEvent);

    void onScroll(MotionEvent motionEvent, float dx, float dy);

    void onFling(MotionEvent firstEvent, MotionEvent secondEvent, float velocityX, float velocityY);

    void onLongPress(MotionEvent motionEvent);

    void onMove(MotionEvent motionEvent, float dx, float dy);

    void onMoveWithCallback(MotionEvent motionEvent, TouchHandler.TouchEventsCallback touchEventsCallback);

    void onTouchWithCallback(MotionEvent motionEvent, TouchHandler.TouchEventsCallback touchEventsCallback);
}
