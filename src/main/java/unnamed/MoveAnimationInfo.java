/*
 * Records one pending RecyclerView item move: the holder plus its start and end coordinates,
 * exposed through the AnimationItem getHolder and clearHolder hooks.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class MoveAnimationInfo extends AnimationItem {
    public RecyclerView.ViewHolder holder;
    public final int fromX;
    public final int fromY;
    public final int toX;
    public final int toY;

    public MoveAnimationInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int
            toX, int toY) {
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }

    @Override
    public RecyclerView.ViewHolder getHolder() {
        return holder;
    }

    /**
     * Compares by identity, so only the exact holder this record refers to is released; any other
     * holder leaves the record unchanged.
     */
    @Override
    public void clearHolder(RecyclerView.ViewHolder holder) {
        if (this.holder == holder) {
            this.holder = null;
        }
    }

    @Override
    public String toString() {
        // The builder, toY and the closing brace are all handed to appendIntChar to finish the
        // text.
        return LogUtils.appendIntChar(LogUtils.newBuilderFrom("MoveAnimationInfo{holder=").append(holder).append(", fromX=").append(fromX).append(", fromY=")
                .append(fromY).append(", toX=").append(toX).append(", toY="), toY, '}');
    }
}
