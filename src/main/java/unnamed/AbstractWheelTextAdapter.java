package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Text wheel adapter of android-wheel under its shrunk member names: a() the item count,
 * a(int) an item's text, a(int, View, ViewGroup) an item's view, a(TextView) styles the text;
 * c is the text size in sp, f the item layout, g the TextView id in it (0: the layout is the
 * TextView).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    public Context context;
    public int c = 24;
    public int f;
    public int g;

    public AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.f = itemResource;
        this.g = itemTextResource;
    }

    public abstract int a();

    public abstract CharSequence a(int index);

    public View a(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= a()) return null;
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(f, parent, false);
        TextView text = (TextView) (g == 0 ? view : view.findViewById(g));
        if (text != null) {
            text.setText(a(index));
            a(text);
        }
        return view;
    }

    public void a(TextView view) {
        view.setTextSize(c);
    }

    @Override
    public int getItemsCount() {
        return a();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return a(index, convertView, parent);
    }
}
