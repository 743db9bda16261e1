/*
 * Holds the view holder of a RecyclerView item awaiting a remove animation, until that holder is
 * cleared.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Keeps track of the animation item for remove animation
 */
public class RemoveAnimationInfo extends AnimationItem {
    public RecyclerView.ViewHolder holder;

    public RemoveAnimationInfo(RecyclerView.ViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public RecyclerView.ViewHolder getHolder() {
        return holder;
    }

    @Override
    public void clearHolder(RecyclerView.ViewHolder item) {
        // Compares by reference, so only the same holder instance clears it; getHolder then
        // returns null.
        if (holder == item)
            holder = null;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("RemoveAnimationInfo{holder=")
                .append(holder)
                .append('}')
                .toString();
    }
}
