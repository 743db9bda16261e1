package unnamed;

import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;

/**
 * Drag-and-drop (and, when switched on, swipe) for a list, handed on to advrecyclerview's
 * RecyclerViewDragDropManager and RecyclerViewSwipeManager under the names the screens use.
 */
public class DragSwipeHelper extends RecyclerViewDragDropManager {
    public boolean dragEnabled = true;
    public boolean swipeEnabled = false;
    public RecyclerViewSwipeManager swipeManager;

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setSwipeEnabled(boolean enabled) { swipeEnabled = enabled; }
    public void setDragOnMove(boolean b) { setInitiateOnMove(b); }
    public void setDragOnLongPress(boolean b) { setInitiateOnLongPress(b); }
    public void setLongPressEnabled(boolean b) { setInitiateOnLongPress(b); }

    /** The list adapter wrapped for the enabled kinds of move (swipe only for an adapter that can swipe). */
    public RecyclerView.Adapter wrapAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter wrapped = dragEnabled ? createWrappedAdapter(adapter) : adapter;
        if (swipeEnabled && adapter instanceof SwipeableItemAdapter) {
            swipeManager = new RecyclerViewSwipeManager();
            wrapped = swipeManager.createWrappedAdapter(wrapped);
        }
        return wrapped;
    }

    public RecyclerView.Adapter wrap(RecyclerView.Adapter adapter) { return wrapAdapter(adapter); }

    public void attach(RecyclerView recyclerView) {
        if (swipeManager != null) swipeManager.attachRecyclerView(recyclerView);
        if (dragEnabled) attachRecyclerView(recyclerView);
    }

    public void attachTo(RecyclerView recyclerView) { attach(recyclerView); }
}
