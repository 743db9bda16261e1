/*
 * Shows a Marker view in its own window layer. A MarkerLayout holds one Marker child, and
 * setPosition slides that child so its centre sits at an x offset from screenLocation[0]. The
 * layout receives StateColorDrawable animation callbacks and forwards them to listener. When the
 * forward animation finishes, it also calls hide, which removes the layout from the WindowManager.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.adw.library.widgets.discreteseekbar.internal.Marker;

public class MarkerPopup
{
	public final WindowManager windowManager;
	public MarkerLayout markerLayout;

	/**
	 * Index 0 holds the x origin that setPosition adds to each position it is given.
	 */
	public int[] screenLocation = new int[2];
	public Point point = new Point();
	public boolean showing;

	public StateColorDrawable.AnimationCallback listener;


	public MarkerPopup(Context context, AttributeSet attrs, int defStyleAttr, String progressDrawable, int progressDrawable2, int progressDrawable3)
	{

		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		markerLayout = new MarkerLayout(context, attrs, defStyleAttr, progressDrawable, progressDrawable2, progressDrawable3);
	}

	public void hide()
	{
		// The layout is removed only while marked showing, and the flag is cleared first, so
		// repeated calls remove it at most once.
		if (showing)
		{
			showing = false;
			try
			{
				windowManager.removeViewImmediate(markerLayout);
			}
			catch (Throwable t)
			{
				throw t;
			}
		}
	}

	public final void setPosition(final int position)
	{
		markerLayout.position = screenLocation[0] + position;

		// Example: screenLocation[0] = 100 and position = 50 give 150; a 40 px wide marker then
		// gets newLeft 130, and if its current left is 120 it is shifted right by 10.
		int newLeft = markerLayout.position - markerLayout.marker.getMeasuredWidth() / 2;
		markerLayout.marker.offsetLeftAndRight(newLeft - markerLayout.marker.getLeft());
		// Invalidates by hand only in software rendering; with hardware acceleration the offset
		// alone is relied on to redraw.
		if (!markerLayout.isHardwareAccelerated())
		{
			markerLayout.invalidate();
		}
	}

	public class MarkerLayout extends FrameLayout implements StateColorDrawable.AnimationCallback
	{
		public Marker marker;
		public int position;

		public MarkerLayout(Context context, AttributeSet ats, int defStyleAttr, String progressDrawable, int progressDrawable2, int progressDrawable3)
		{
			super(context);
			marker = new Marker(context, ats, defStyleAttr, progressDrawable, progressDrawable2, progressDrawable3);
			addView(marker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
		}

		@Override
		public void onLayout(boolean changed, int left, int top, int right, int bottom)
		{
			// Applies the same centring as setPosition during a layout pass, so relayout keeps the
			// marker at position instead of the top-left corner its gravity would give.
			int eighth = marker.getMeasuredWidth() / 2;
			int internalLeft = position - eighth;
			marker.layout(internalLeft, 0, internalLeft + marker.getMeasuredWidth(), marker.getMeasuredHeight());
		}

		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			measureChildren(widthMeasureSpec, heightMeasureSpec);
			// Width comes straight from the spec size and height from the marker, so the layout
			// spans its given width but is only as tall as the marker.
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), marker.getMeasuredHeight());
		}

		@Override
		public void onForwardFinished()
		{
			if (listener != null)
			{
				listener.onForwardFinished();
			}
			// Hides after notifying listener, so the popup goes away once the forward animation
			// completes; reverse completion leaves it shown.
			hide();
		}

		@Override
		public void onReverseFinished()
		{
			if (listener != null)
			{
				listener.onReverseFinished();
			}
		}
	}
}
