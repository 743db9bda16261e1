/*
 * Holds four lookup tables: a ViewValuesHolder for each view, and views keyed by int id, long id
 * and string name.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;

public class ViewCache {

    public ArrayMap<View, ViewValuesHolder> viewStates = new ArrayMap<>();
    public SparseArray<View> viewsById = new SparseArray<>();
    public LongSparseArray<View> viewsByLongId = new LongSparseArray<>();
    public ArrayMap<String, View> viewsByName = new ArrayMap<>();
}
