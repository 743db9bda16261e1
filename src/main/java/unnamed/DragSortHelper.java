package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cydenex.mCamView2.LockableScroll;

/**
 * Drag to reorder in a horizontal strip: a long press on an item picks it up (the strip stops
 * scrolling), moving drags it, and letting go drops it at the item under the finger; the listener
 * gets the item's old and new index among the strip's children.
 */
public class DragSortHelper {

    public interface DragListener {
        void onItemMoved(int from, int to);

        void onDragFinished();
    }

    public static void attach(final View item, final DragListener listener, final LockableScroll scrollView) {
        final boolean[] dragging = {false};
        item.setOnLongClickListener(v -> {
            dragging[0] = true;
            scrollView.setScrollingEnabled(false);
            return true;
        });
        item.setOnTouchListener((v, event) -> {
            if (!dragging[0]) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                v.setTranslationX(event.getX() + v.getTranslationX() - v.getWidth() / 2f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                dragging[0] = false;
                float x = v.getX() + v.getWidth() / 2f;
                v.setTranslationX(0);
                scrollView.setScrollingEnabled(true);
                ViewGroup strip = (ViewGroup) v.getParent();
                int from = strip.indexOfChild(v);
                int to = from;
                // the first and last children are the strip's spacers
                for (int i = 1; i < strip.getChildCount() - 1; i++) {
                    View other = strip.getChildAt(i);
                    if (x >= other.getLeft() && x < other.getRight()) {
                        to = i;
                    }
                }
                if (to != from) {
                    strip.removeView(v);
                    strip.addView(v, to);
                }
                listener.onItemMoved(from, to);
                listener.onDragFinished();
            }
            return true;
        });
    }
}
