package unnamed;

import android.content.Context;

/**
 * Wheel adapter over the numbers min to max.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    public int min;
    public int max;

    public NumericWheelAdapter(Context context, int min, int max) {
        super(context, 0, 0);
        this.min = min;
        this.max = max;
    }

    @Override
    public int a() {
        return max - min + 1;
    }

    @Override
    public CharSequence a(int index) {
        return Integer.toString(min + index);
    }
}
