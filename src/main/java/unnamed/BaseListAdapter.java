/*
 * Abstract wheel view adapter that holds a list of data-set observers; its drop-down view hook
 * returns null unless a subclass overrides it.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.List;

public abstract class BaseListAdapter implements WheelViewAdapter {
    public List<DataSetObserver> dataSetObservers;

    public View createDropDownView(View convertView, ViewGroup parent) {
        return null;
    }
}
