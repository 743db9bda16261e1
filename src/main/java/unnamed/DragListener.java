package unnamed;

import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;

/** advrecyclerview's DraggableItemAdapter under the name the list adapters use. */
public interface DragListener<T extends RecyclerView.ViewHolder> extends DraggableItemAdapter<T> {
}
