package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Stand-in (android-wheel, not served): wheel adapter over the numbers min to max.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(Context context, int min, int max) {
        super(context, 0, 0);
        this.minValue = min;
        this.maxValue = max;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // No range check: the library returns null for an index outside the items.
        return Integer.toString(minValue + index);
    }
}
