/*
 * Takes the child views of a WheelView item layout that fall outside the visible range and keeps
 * them for reuse in two lists. recycleItems pairs each child with an item index counting up from
 * firstItem and removes the children outside the range. A removed view goes to recycledViews when
 * its index is outside the adapter on a non-cyclic wheel, and to cachedViews otherwise. addToList
 * creates each list on first use. takeFirstView pops the head of a list, or returns null when the
 * list is missing or empty.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

import kankan.wheel.widget.WheelView;

public class ViewRecycler {
    public List<View> cachedViews;
    public List<View> recycledViews;
    public WheelView wheelView;

    public ViewRecycler(WheelView wheel) {
        this.wheelView = wheel;
    }

    public final View takeFirstView(List<View> viewArray) {
        View view = null;
        if (viewArray != null && viewArray.size() > 0) {
            view = viewArray.get(0);
            viewArray.remove(0);
        }
        return view;
    }

    public int recycleItems(LinearLayout layout, int firstItem, ItemsRange range) {
        int index = firstItem;
        int i = 0;
        // i advances only when a child stays, because removing child i shifts the next child into
        // that slot; index advances on every pass.
        while (i < layout.getChildCount()) {
            if (index < range.first || index > range.getLast()) {
                View view = layout.getChildAt(i);
                int count = this.wheelView.getViewAdapter().getItemsCount();
                if ((index < 0 || index >= count) && !this.wheelView.isCyclic()) {
                    this.recycledViews = addToList(view, this.recycledViews);
                } else {
                    // wrapped position, computed but not used
                    int position = index;
                    while (position < 0) {
                        position += count;
                    }
                    position %= count;
                    this.cachedViews = addToList(view, this.cachedViews);
                }
                layout.removeViewAt(i);
                // Each removal at the front moves the first shown item on, so the return value is
                // the new first index. With firstItem 3 and range 5 to 7, items 3 and 4 are
                // removed and 5 is returned.
                if (i == 0) {
                    firstItem++;
                }
            } else {
                i++;
            }
            index++;
        }
        return firstItem;
    }

    /**
     * Returns the list, which may be new, so callers must store the result back into their field.
     */
    public final List<View> addToList(View view, List<View> list) {
        if (list == null) {
            list = new LinkedList();
        }
        list.add(view);
        return list;
    }
}
