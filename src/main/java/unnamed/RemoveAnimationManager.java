/*
 * Base for managing RecyclerView item remove animations. It forwards start and finish events to
 * the owning item animator and reads the remove duration from it. It can also end a removal that
 * has not yet started. Subclasses decide through canAnimateRemove which holders get an animation.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.BaseItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.impl.BaseItemAnimationManager;

public abstract class RemoveAnimationManager extends BaseItemAnimationManager<RemoveAnimationInfo> {
    public RemoveAnimationManager(BaseItemAnimator baseItemAnimator) {
        super(baseItemAnimator);
    }

    // Called when the remove animation of the holder has finished.
    @Override
    public void dispatchFinished(RemoveAnimationInfo removeAnimationInfo, RecyclerView.ViewHolder viewHolder) {
        finishRemove(viewHolder);
    }

    // Called when the remove animation of the holder starts.
    @Override
    public void dispatchStarting(RemoveAnimationInfo removeAnimationInfo, RecyclerView.ViewHolder viewHolder) {
        if (debugLogEnabled()) {
            String str = "dispatchRemoveStarting(" + viewHolder + ")";
        }
        mItemAnimator.dispatchRemoveStarting(viewHolder);
    }

    public void finishRemove(RecyclerView.ViewHolder holder) {
        if (debugLogEnabled()) {
            String str = "dispatchRemoveFinished(" + holder + ")";
        }
        mItemAnimator.dispatchRemoveFinished(holder);
    }

    public long getRemoveDuration() {
        return mItemAnimator.getRemoveDuration();
    }

    // Ends the pending removal of the given holder, or of any holder when null is passed.
    @Override
    public boolean endNotStartedAnimation(RemoveAnimationInfo info, RecyclerView.ViewHolder viewHolder) {
        // Does nothing when the info has already lost its holder, or when the given holder belongs
        // to another info.
        if (info.holder == null || (viewHolder != null && info.holder != viewHolder)) {
            return false;
        }
        // The end hook runs and the animator hears of the finished removal before the holder is
        // cleared, since both calls take info.holder.
        onAnimationEndedBeforeStarted(info, info.holder);
        finishRemove(info.holder);
        info.clearHolder(info.holder);
        return true;
    }

    public abstract boolean canAnimateRemove(RecyclerView.ViewHolder viewHolder);
}
