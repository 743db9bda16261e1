package unnamed;

import android.content.Context;

/**
 * Wheel adapter over an array; each item's text is the element's toString.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    public T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, 0, 0);
        this.items = items;
    }

    @Override
    public int a() {
        return items.length;
    }

    @Override
    public CharSequence a(int index) {
        return items[index] == null ? null : items[index].toString();
    }
}
