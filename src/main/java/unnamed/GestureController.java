/*
 * Turns raw touches on one view into gesture callbacks. The constructor installs this object as
 * the view's touch listener. onTouch feeds events to a GestureDetector only while enabled, and the
 * detector calls the overrides here. Each override forwards to the Callback with the watched view
 * added.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Watches touches on the player's video view and, while enabled, hands taps, scrolls and flings
 * to the callback.
 */
public class GestureController extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    public interface Callback {
        boolean onSingleTap(View view, MotionEvent e);

        void onScroll(View view, float v0, float v1);

        boolean onFling(View view, MotionEvent e0, MotionEvent e1, float v0, float v1);
    }

    public final View view;
    public final GestureDetector detector;
    public boolean enabled;
    public Callback callback;
    public VideoPlayer.VideoSize videoSize;

    public GestureController(Context context, View view, boolean enabled) {
        this.view = view;
        this.enabled = enabled;
        this.detector = new GestureDetector(context, this);
        view.setOnTouchListener(this);
    }

    public void setSimpleOnGestureListener(Callback callback) {
        this.callback = callback;
    }

    public void setVideoSize(VideoPlayer.VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Puts the view back where it was before any scroll moved it. */
    public void reset() {
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When disabled this returns false without feeding the detector. Touches then go
        // unconsumed, and a gesture begun earlier gets no further events.
        return enabled && detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down keeps the rest of the gesture flowing. Without it the detector
        // never sees the moves that make a scroll or fling.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The detector confirms a single tap only after ruling out a double tap, so this fires
        // after a short delay. With no callback set, the tap reports as unhandled.
        return callback != null && callback.onSingleTap(view, e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (callback != null) {
            callback.onScroll(view, distanceX, distanceY);
        }
        // This returns true even with no callback, so scroll gestures stay consumed either way.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return callback != null && callback.onFling(view, e1, e2, velocityX, velocityY);
    }
}
