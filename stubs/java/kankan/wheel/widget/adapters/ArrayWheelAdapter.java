package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Stand-in (android-wheel, not served): wheel adapter over an array; each item's text is the element's toString.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, 0, 0);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items[index] == null ? null : items[index].toString();
    }
}
