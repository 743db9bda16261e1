/*
 * Manages move animations for a RecyclerView item animator and forwards move start and finish
 * events to the owning BaseItemAnimator through mItemAnimator. Subclasses supply animateMove. This
 * class handles the dispatching and the cleanup of moves that end before they start. Both finish
 * paths, normal and early, go through dispatchMoveFinished2.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.BaseItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.impl.BaseItemAnimationManager;
import com.h6ah4i.android.widget.advrecyclerview.animator.impl.MoveAnimationInfo;

public abstract class ItemMoveAnimator extends BaseItemAnimationManager<MoveAnimationInfo> {

    public ItemMoveAnimator(BaseItemAnimator itemAnimator) {
        super(itemAnimator);
    }

    @Override
    public void dispatchStarting(MoveAnimationInfo item, RecyclerView.ViewHolder holder) {
        if (debugLogEnabled()) {
            String message = "dispatchMoveStarting(" + holder + ")";
        }
        mItemAnimator.dispatchMoveStarting(holder);
    }

    @Override
    public void dispatchFinished(MoveAnimationInfo item, RecyclerView.ViewHolder holder) {
        dispatchMoveFinished2(holder);
    }

    /**
     * Animates the move of the holder from (fromX, fromY) to (toX, toY).
     *
     * @param holder The ViewHolder to be animated.
     * @param fromX  Start x.
     * @param fromY  Start y.
     * @param toX    Target x.
     * @param toY    Target y.
     */
    public abstract boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY);

    /**
     * Ends a queued move that never ran. It acts only when the info still holds a holder and the
     * caller passed either null or that same holder. It then runs the subclass hook, reports the
     * move finished and clears the info, and returns true only in that case.
     */
    @Override
    protected boolean endNotStartedAnimation(MoveAnimationInfo item, RecyclerView.ViewHolder holder) {
        MoveAnimationInfo info = item;
        boolean cancelled = false;

        if ((info.holder != null) && ((holder == null) || (holder == info.holder))) {
            onAnimationEndedBeforeStarted(info, info.holder);
            dispatchMoveFinished2(info.holder);
            info.clear(info.holder);
            cancelled = true;
        }

        return cancelled;
    }

    /**
     * Shared finish path for moves that end normally and moves that end early. It forwards to the
     * owning animator's dispatchMoveFinished.
     */
    public void dispatchMoveFinished2(RecyclerView.ViewHolder holder) {
        if (debugLogEnabled()) {
            String message = "dispatchMoveFinished(" + holder + ")";
        }

        mItemAnimator.dispatchMoveFinished(holder);

    }
}
