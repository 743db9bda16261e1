/*
 * Draws a filled circle of diameter size centred in its bounds through the drawDot hook of the
 * state-colour base class, and reports size as both intrinsic dimensions. The dotVisible flag
 * gates the drawing: the circle is painted only while it is false. showRunnable sets it true and
 * stop sets it false, and each follows with invalidateSelf so the change is redrawn.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.support.annotation.NonNull;

public class BlinkCircleDrawable extends StateColorDrawableBase implements Animatable {
	public boolean dotVisible, running;
	/**
	 * When run, sets dotVisible, requests a redraw and clears running; stop unschedules this same
	 * instance.
	 */
	public Runnable showRunnable = new Runnable() {
		@Override
		public void run() {
			dotVisible = true;
			invalidateSelf();
			running = false;
		}
	};
	public final int size;

	@Override
	public void start() {
	}

	@Override
	public void stop() {
		dotVisible = false;
		running = false;
		// Drops any pending showRunnable so it cannot flip dotVisible after stop.
		unscheduleSelf(showRunnable);
		invalidateSelf();
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	public BlinkCircleDrawable(@NonNull ColorStateList colorStateList, int size) {
		super(colorStateList);
		this.size = size;
	}

	@Override
	public void drawDot(Canvas canvas, Paint paint) {
		if (!dotVisible) {
			Rect bounds = getBounds();
			// Integer division: a size of 9 gives radius 4.
			canvas.drawCircle(bounds.centerX(), bounds.centerY(), size / 2, paint);
		}
	}

	@Override
	public int getIntrinsicHeight() {
		return size;
	}

	@Override
	public int getIntrinsicWidth() {
		return size;
	}
}
