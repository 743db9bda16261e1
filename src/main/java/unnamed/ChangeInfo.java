/*
 * Records one change animation between an old and a new view holder with start and end offsets,
 * and lets shared AnimationItem code release either holder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class ChangeInfo extends AnimationItem {
	/**
	 * 新进入者
	 */
	public RecyclerView.ViewHolder newHolder;
	/**
	 * 旧进入者
	 */
	public RecyclerView.ViewHolder oldHolder;
	/**
	 * Zeroed once both holders have been cleared.
	 */
	public int fromX, fromY;
	public int toX, toY;

	public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
					  int fromX, int fromY, int toX, int toY) {
		this.oldHolder = oldHolder;
		this.newHolder = newHolder;
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
	}

	/**
	 * Prefers the old holder, falling back to the new one once the old is cleared.
	 */
	@Override
	public RecyclerView.ViewHolder getHolder() {
		return oldHolder == null ? newHolder : oldHolder;
	}

	@Override
	public void clearHolder(RecyclerView.ViewHolder holder) {
		// Compares by identity; a holder filling both slots clears both.
		if (oldHolder == holder) {
			oldHolder = null;
		}
		if (newHolder == holder) {
			newHolder = null;
		}
		if (oldHolder == null && newHolder == null) {
			fromX = fromY = toX = toY = 0;
		}
	}

	@Override
	public String toString() {
		return "ChangeInfo{" +
				", oldHolder=" + oldHolder +
				", newHolder=" + newHolder +
				", fromX=" + fromX +
				", fromY=" + fromY +
				", toX=" + toX +
				", toY=" + toY +
				'}';
	}
}
