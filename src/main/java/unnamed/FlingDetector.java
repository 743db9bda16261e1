package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that tells a horizontal fling apart: a fling to the left (finger moving left)
 * asks for the next page, a fling to the right for the previous one.
 */
public class FlingDetector extends GestureDetector.SimpleOnGestureListener {
    public interface Listener {
        void onFlingLeft();

        void onFlingRight();
    }

    public Listener listener;

    public void setOnFlingListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (listener == null || e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        if (Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
            return false;
        }
        if (dx < 0) {
            listener.onFlingLeft();
        } else {
            listener.onFlingRight();
        }
        return true;
    }
}
