package unnamed;

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

/** advrecyclerview's ItemDraggableRange as the app calls it: accepts(position) is checkInRange. */
public class SwipeAction extends ItemDraggableRange {
    public SwipeAction(int start, int end) {
        super(start, end);
    }

    public boolean accepts(int position) {
        return checkInRange(position);
    }
}
