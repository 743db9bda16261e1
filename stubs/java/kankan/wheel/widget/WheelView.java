package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Stand-in for the android-wheel picker (kankan.wheel, not served): holds the adapter, the current
 * item and the cyclic flag, shows the current item's view, and tells the changing listeners when
 * the item changes and the scrolling listeners when a move to an item starts and ends. The
 * drag-and-fling scrolling of the library is left out.
 */
public class WheelView extends LinearLayout {
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.viewAdapter = adapter;
        showCurrent();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the item (wrapped when cyclic); an index outside a non-cyclic wheel is ignored. */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) return;
        if (index < 0 || index >= count) {
            if (!cyclic) return;
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) return;
        int old = currentItem;
        for (OnWheelScrollListener l : scrollingListeners) l.onScrollingStarted(this);
        currentItem = index;
        showCurrent();
        for (OnWheelChangedListener l : changingListeners) l.onChanged(this, old, index);
        for (OnWheelScrollListener l : scrollingListeners) l.onScrollingFinished(this);
    }

    /** The move is not animated here. */
    public void setCurrentItem(int index, boolean animated) {
        setCurrentItem(index);
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void showCurrent() {
        removeAllViews();
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) return;
        View item = viewAdapter.getItem(Math.min(currentItem, viewAdapter.getItemsCount() - 1), null, this);
        if (item != null) addView(item);
    }
}
