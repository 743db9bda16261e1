package unnamed;

import kankan.wheel.widget.WheelView;

/**
 * Told when a wheel starts and ends a move; the callers name the two calls either
 * onScrollingStarted/onScrollingFinished or, shrunk, b/a.
 */
public interface OnWheelScrollListener {
    default void onScrollingStarted(WheelView wheel) {
    }

    default void onScrollingFinished(WheelView wheel) {
    }

    default void a(WheelView wheel) {
    }

    default void b(WheelView wheel) {
    }
}
