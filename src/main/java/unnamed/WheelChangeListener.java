/*
 * Callback for a WheelView whose value changes, given the wheel and its new value.
 */
package unnamed;

import kankan.wheel.widget.WheelView;

public interface WheelChangeListener {
    public void onValueChanged(WheelView wheel, int newValue);
}
