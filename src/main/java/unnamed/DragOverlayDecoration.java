/*
 * Draws a bitmap of a dragged list item over the RecyclerView and keeps the real item view
 * translated to the same spot. setPosition stores the touch point and calls updateLayout, which
 * works out the allowed range from the list size, padding, edgeMode and, unless fixed, the visible
 * children that selector accepts. It then subtracts the grab offset and may clamp the result.
 * onDrawOver animates scale, rotation and alpha over duration2 ms from startTime and posts further
 * frames until the animation ends. bitmap, offsets, padding, startTime and the base scales must be
 * set before drawing produces anything.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

public class DragOverlayDecoration extends SwipeDecoration {
	public Bitmap bitmap;
	public OffsetConfig offsets;
	public final Rect padding = new Rect();
	/**
	 * Allowed range for drawX and drawY, recomputed by each updateLayout.
	 */
	public int boundsMode, minX, maxX, minY, maxY;
	public int edgeMode;
	public boolean active, fixed;
	public NinePatchDrawable shadow;
	public long startTime;
	public long duration2 = 0;
	public float startScale = 1, startRotation = 0, endAlpha = 1;
	public Interpolator scaleInterpolator = null, rotationInterpolator = null, alphaInterpolator = null;
	/**
	 * Values used in the most recent onDrawOver frame.
	 */
	public float lastScaleX, lastScaleY, lastRotation, lastAlpha;
	public float baseScaleX, baseScaleY;
	public SwipeAction selector;
	/**
	 * targetX and targetY hold the touch point; drawX and drawY hold the item's top-left after the
	 * grab offset and clamping.
	 */
	public int targetX, targetY, drawX, drawY;
	public Paint paint;
	
	public boolean updateLayout(boolean dragging) {
		final int oldDrawX = drawX, oldDrawY = drawY;
		
		final RecyclerView rv = recyclerView;

		//bounds
		if (rv.getChildCount() <= 0) {
			// With no children the range collapses to the padding corner, so clamping pins the
			// item at (paddingLeft, paddingTop).
			minX = maxX = rv.getPaddingLeft();
			minY = maxY = rv.getPaddingTop();
		} else {
			minX = 0;
			// By default the whole item stays inside the list: a width of 1080 with offsets.width
			// 300 allows x from 0 to 780.
			maxX = rv.getWidth() - offsets.width;
			minY = 0;
			maxY = rv.getHeight() - offsets.height;

			// Along the edgeMode axis the item may slide fully off either edge (from minus its
			// size to the list size), while the cross axis is inset by padding.
			if (edgeMode == RecyclerView.HORIZONTAL) {
				minY += rv.getPaddingTop();
				maxY -= rv.getPaddingBottom();
				minX = -offsets.width;
				maxX = rv.getWidth();
			} else if (edgeMode == RecyclerView.VERTICAL) {
				minY = -offsets.height;
				maxY = rv.getHeight();
				minX += rv.getPaddingLeft();
				maxX -= rv.getPaddingRight();
			}

			// If the item is larger than the space, max is raised to min, so clamping pins the
			// item to min.
			maxX = Math.max(minX, maxX);
			maxY = Math.max(minY, maxY);
			if (!this.fixed) {
				int firstItem = DeviceUtils.findFirstVisibleItemPosition(rv, true);
				int lastItem;
				RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
				if (layoutManager instanceof LinearLayoutManager) {
					LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
					// Scans children from last to first for a visible one; other layout managers
					// give -1, which skips the narrowing.
					View lastVisible = DeviceUtils.findOneVisibleChild(lm, lm.getChildCount() - 1, -1, false, true);
					lastItem = lastVisible != null ? lm.getPosition(lastVisible) : -1;
				} else {
					lastItem = -1;
				}

				// narrow the limits to the first and last visible children the selector accepts
				View first = null;
				// Walks forward to the first child whose layout position is in the visible range
				// and that selector accepts; first stays null if none matches.
				if (firstItem != -1 && lastItem != -1) {
					int childCount = rv.getChildCount();
					for (int i = 0; i < childCount; i++) {
						first = rv.getChildAt(i);
						RecyclerView.ViewHolder holder = rv.getChildViewHolder(first);
						if (holder != null) {
							int pos = holder.getLayoutPosition();
							if (pos >= firstItem && pos <= lastItem && selector.accepts(pos)) {
								break;
							}
						}
						first = null;
					}
				}

				View last = null;
				if (firstItem != -1 && lastItem != -1) {
					for (int i = rv.getChildCount() - 1; i >= 0; i--) {
						last = rv.getChildAt(i);
						RecyclerView.ViewHolder holder = rv.getChildViewHolder(last);
						if (holder != null) {
							int pos = holder.getLayoutPosition();
							if (pos >= firstItem && pos <= lastItem && selector.accepts(pos)) {
								break;
							}
						}
						last = null;
					}
				}

				// The lower bound can only move down to the first accepted child's leading edge,
				// and the upper bound only tightens: last.getRight() 900 with width 300 caps maxX
				// at 600.
				if (edgeMode == RecyclerView.HORIZONTAL) {
					if (first != null)
						minX = Math.min(minX, first.getLeft());
					if (last != null)
						maxX = Math.min(maxX, Math.max(0, last.getRight() - offsets.width));
				} else if (edgeMode == RecyclerView.VERTICAL) {
					if (first != null)
						minY = Math.min(minY, first.getTop());
					if (last != null)
						maxY = Math.min(maxY, Math.max(0, last.getBottom() - offsets.height));
				}
			}
		}

		// Converts the touch point to the item's top-left: target 500 with grabX 120 gives drawX
		// 380.
		drawX = targetX - offsets.grabX;
		drawY = targetY - offsets.grabY;
		if (DeviceUtils.shouldClamp(boundsMode)) {
			drawX = clamp(drawX, minX, maxX);
			drawY = clamp(drawY, minY, maxY);
		}

		// Translates while dragging even when the position is unchanged, but the return value
		// reports only actual movement.
		boolean changed = oldDrawX != drawX || oldDrawY != drawY;
		if (changed || dragging) {
			translateItem(drawX, drawY);
			ViewCompat.postInvalidateOnAnimation(recyclerView);
		}

		return changed;
	}
	
	/**
	 * min is applied before max, so when min exceeds max the result is max: clamp(5, 10, 8) gives
	 * 8.
	 */
	public static int clamp(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	public DragOverlayDecoration(RecyclerView rv, RecyclerView.ViewHolder vh, SwipeAction selector) {
		super(rv, vh);
		
		this.selector = selector;
		paint = new Paint();
	}
	
	/**
	 * A null interpolator means linear progress.
	 */
	public static float applyInterpolator(Interpolator interp, float inputPercent) {
		return interp != null ? interp.getInterpolation(inputPercent) : inputPercent;
	}
	
	/**
	 * Turns an absolute position into a translation from the view's layout position, after ending
	 * any item animation on the holder, which also drives these properties.
	 */
	public final void translateItem(float x, int y) {
		if (viewHolder != null) {
			RecyclerView list = recyclerView;
			float offX = x - viewHolder.itemView.getLeft();
			float offY = y - viewHolder.itemView.getTop();
			RecyclerView.ItemAnimator ia = list.getItemAnimator();
			if (ia != null)
				ia.endAnimation(viewHolder);
			viewHolder.itemView.setTranslationX(offX);
			viewHolder.itemView.setTranslationY(offY);
		}
	}
	
	/**
	 * Measures and lays out the view at its current size, then renders it into an ARGB_8888 bitmap
	 * grown by padding, with the shadow filling the whole bitmap behind the view and the view
	 * clipped to the padded interior: a 300x100 view with 10 px padding on each side gives a
	 * 320x120 bitmap.
	 */
	public final Bitmap captureBitmap(View itemView, NinePatchDrawable shadow) {
		int left = itemView.getTop(), top = itemView.getLeft();
		int width = itemView.getWidth(), height = itemView.getHeight();
		int outerWidth = width + this.padding.left + this.padding.right;
		int outerHeight = height + this.padding.top + this.padding.bottom;
		
		itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        itemView.layout(top, left, top + width, left + height);
        
        Bitmap bitmap = Bitmap.createBitmap(outerWidth, outerHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        if (shadow != null) {
        	shadow.setBounds(0, 0, outerWidth, outerHeight);
        	shadow.draw(c);
        }
        
        int restore = c.save();
        c.clipRect(padding.left, padding.top, outerWidth - padding.right, outerHeight - padding.bottom);
        c.translate(padding.left, padding.top);
        itemView.draw(c);
        c.restoreToCount(restore);
        
        return bitmap;
	}

	/**
	 * Restores the item's translation and visibility and releases the holder, after which
	 * translateItem does nothing.
	 */
	public void clearTarget() {
		if (this.viewHolder != null) {
			this.viewHolder.itemView.setTranslationX(0);
			this.viewHolder.itemView.setTranslationY(0);
			this.viewHolder.itemView.setVisibility(View.VISIBLE);
		}
		this.viewHolder = null;
	}

	public void setState(AnimationState state) {
		this.duration2 = state.durationMillis;
		this.startScale = state.scale;
		this.scaleInterpolator = state.scaleInterpolator;
		this.startRotation = state.rotation;
		this.rotationInterpolator = state.rotationInterpolator;
		this.endAlpha = state.alpha;
		this.alphaInterpolator = state.alphaInterpolator;
	}
	
	public boolean setPosition(int x, int y, boolean dragging) {
		targetX = x;
		targetY = y;
		return updateLayout(dragging);
	}
	
	/**
	 * Only stores the flag; it takes effect at the next updateLayout.
	 */
	public void setFixed(boolean fixed) {
		if (this.fixed == fixed)
			return;

		this.fixed = fixed;

	}
	
	// =================== Decoration ===========================
	
	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (bitmap == null)
			return;
		// Elapsed time is capped at duration2, so 150 ms of 300 gives progress 0.5, and a duration
		// of 0 jumps straight to the final values.
		int elapsedMillis = (int) Math.min(System.currentTimeMillis() - startTime, duration2);
		float interpolateProgress;
		if (duration2 > 0)
			interpolateProgress = (float) elapsedMillis / (float) duration2;
		else
			interpolateProgress = 1;
		
		float scaleInflate = applyInterpolator(scaleInterpolator, interpolateProgress);
		// Interpolates from the base scale to startScale: base 1, startScale 1.1 and linear
		// progress 0.5 give 1.05.
		float scaleX = (startScale - baseScaleX) * scaleInflate + baseScaleX;
		float scaleY = (startScale - baseScaleY) * scaleInflate + baseScaleY;
		
		float alphaInflate = applyInterpolator(alphaInterpolator, interpolateProgress);
		// Alpha runs from fully opaque at progress 0 to endAlpha at progress 1.
		float alpha = (endAlpha - 1) * alphaInflate + 1;
		
		float rotationInflate = applyInterpolator(rotationInterpolator, interpolateProgress);
		float rotation = startRotation * rotationInflate;
		
		// A collapsed or invisible frame is skipped, but the last values are still recorded and
		// frames keep being posted.
		if (scaleX > 0 && scaleY > 0 && alpha > 0) {
			paint.setAlpha((int) (alpha * 255));
			int restore = c.save();
			// Moves the origin to the grab point, scales and rotates around it, then shifts back
			// by the grab point plus padding, so the bitmap's grab point lands under the finger.
			c.translate(drawX + offsets.grabX, drawY + offsets.grabY);
			c.scale(scaleX, scaleY);
			c.rotate(rotation);
			c.translate(-(padding.left + offsets.grabX), -(padding.top + offsets.grabY));
			
			c.drawBitmap(bitmap, 0, 0, paint);
			
			c.restoreToCount(restore);
		}

		// Keeps requesting frames until progress reaches 1.
		if (interpolateProgress < 1) {

			ViewCompat.postInvalidateOnAnimation(recyclerView);
		}

		lastScaleX = scaleX;
		lastScaleY = scaleY;
		lastRotation = rotation;
		lastAlpha = alpha;
	}
}
