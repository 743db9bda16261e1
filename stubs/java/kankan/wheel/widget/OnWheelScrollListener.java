package kankan.wheel.widget;

/**
 * Stand-in (android-wheel, not served): told when a wheel starts and ends a move.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
