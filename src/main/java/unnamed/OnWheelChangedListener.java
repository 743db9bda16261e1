package unnamed;

import kankan.wheel.widget.WheelView;

/**
 * Told when a wheel's current item changes (onChanged, shrunk a).
 */
public interface OnWheelChangedListener {
    default void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    default void a(WheelView wheel, int oldValue, int newValue) {
    }
}
