package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in (android-wheel, not served): a wheel adapter whose items are texts. getItemText gives
 * an item's text, getItem its view (inflated from itemResourceId; itemTextResourceId names the
 * TextView in it, 0: the layout is the TextView), configureTextView styles the text.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    public static final int DEFAULT_TEXT_SIZE = 24;

    protected Context context;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    public int getItemResource() {
        return itemResourceId;
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public int getItemTextResource() {
        return itemTextResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) return null;
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        TextView text = (TextView) (itemTextResourceId == 0 ? view : view.findViewById(itemTextResourceId));
        if (text != null) {
            text.setText(getItemText(index));
            configureTextView(text);
        }
        return view;
    }

    /**
     * Only the text size is applied here; the library's version also sets the text colour, centre
     * gravity, a single line and a bold sans-serif typeface.
     */
    protected void configureTextView(TextView view) {
        view.setTextSize(textSize);
    }
}
