package unnamed;

import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.impl.ItemAnimationInfo;

/**
 * One pending item animation: the holder it runs on, cleared once that holder is done.
 */
public abstract class AnimationItem extends ItemAnimationInfo {
    public abstract RecyclerView.ViewHolder getHolder();

    public abstract void clearHolder(RecyclerView.ViewHolder holder);

    @Override
    public RecyclerView.ViewHolder getAvailableViewHolder() {
        return getHolder();
    }

    @Override
    public void clear(RecyclerView.ViewHolder holder) {
        clearHolder(holder);
    }
}
