/*
 * Single-pointer view of a MotionEvent. wrap prefers MotionEventWrapper and falls back to this
 * class when creating the wrapper throws VerifyError. Here the pointer count is always 1, and
 * indexed coordinates exist only for index 0 or below; higher indices throw.
 */
package unnamed;

import android.view.MotionEvent;

public class DataPoint {
    public MotionEvent event;

    public float getXIndexed(int index) {
        if (index <= 0)
            return this.getX();
        throw new IllegalArgumentException("Invalid pointer index for Donut/Cupcake");
    }

    public float getYIndexed(int index) {
        if (index <= 0)
            return this.getY();
        throw new IllegalArgumentException("Invalid pointer index for Donut/Cupcake");
    }

    public DataPoint(MotionEvent event) {
        this.event = event;
    }

    public static DataPoint wrap(MotionEvent event) {
        DataPoint dataPoint;
        // VerifyError is thrown when the runtime cannot verify the wrapper class, so this plain
        // class is used instead.
        try {
            dataPoint = new MotionEventWrapper(event);
        } catch (VerifyError e) {
            dataPoint = new DataPoint(event);
        }
        return dataPoint;
    }

    public int getAction() {
        return this.event.getAction();
    }

    public int getPointerCount() {
        return 1;
    }

    public float getX() {
        return this.event.getX();
    }

    public float getY() {
        return this.event.getY();
    }
}
