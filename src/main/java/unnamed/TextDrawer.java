/*
 * Lays out and paints one subtitle cue, either text or a bitmap, into a rectangle of a canvas
 * according to a caption style. updateLayout compares all its inputs with copies cached from the
 * previous call; when they match, it only repaints. Otherwise it stores the inputs and computes
 * either a positioned StaticLayout (text) or a destination rectangle (bitmap), and then calls
 * draw. draw paints the window background, the per-line boxes, the edge effect and finally the
 * text, restoring the canvas afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;

public final class TextDrawer {
	/**
	 * Reused for each line's box in draw.
	 */
	public final RectF bounds = new RectF();
	public final float lineSpacingExtra;
	public final float lineSpacingMultiplier;
	public final float cornerRadius;
	public final float strokeWidth;
	public final float shadowRadius;
	public final float shadowOffset;
	public final TextPaint textPaint;
	public final Paint paint;
	/**
	 * text, alignment, bitmap and the fields from verticalPosition onward cache the inputs of the
	 * last updateLayout call; layout, layoutX, layoutY, padding and bitmapBounds hold the geometry
	 * computed from them.
	 */
	public CharSequence text;
	public Bitmap bitmap;
	public Rect bitmapBounds;
	public Layout.Alignment alignment;
	public StaticLayout layout;
	public int layoutX;
	public int layoutY;
	public int padding;
	public float textSize;
	public float absoluteSize;
	public float bottomOffset;
	public int left;
	public int top;
	public int right;
	public int bottom;
	public float verticalPosition;
	public int verticalUnit;
	public int verticalGravity;
	public float horizontalPosition;
	public int horizontalGravity;
	public float widthRatio;
	public float heightRatio;
	public int effectType;
	public boolean useSpans;
	public boolean useAbsoluteSize;
	public int textColor;
	public int strokeColor;
	public int backgroundColor;
	public int shadowColor;

	public TextDrawer(Context context) {
		int[] attrIds = {android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier};
		TypedArray a = context.obtainStyledAttributes(null, attrIds, 0, 0);
		// Theme line spacing, defaulting to 0 extra pixels and a multiplier of 1.
		this.lineSpacingExtra = a.getDimensionPixelSize(0, 0);
		this.lineSpacingMultiplier = a.getFloat(1, 1.0f);
		a.recycle();
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Two density-independent pixels in device pixels: at densityDpi 480 this is 6. Stroke
		// width, shadow radius and shadow offset all reuse the same value.
		this.cornerRadius = Math.round((displayMetrics.densityDpi * 2.0f) / 160.0f);
		this.strokeWidth = cornerRadius;
		this.shadowRadius = strokeWidth;
		this.shadowOffset = shadowRadius;
		this.textPaint = new TextPaint();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setSubpixelText(true);
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Float.MIN_VALUE in a cue's line, position, size or bitmapHeight acts as "unset" throughout.
	 * Text cues with empty text draw nothing and leave the cache as it was.
	 */
	public void updateLayout(Cue cue, boolean useSpans, boolean useAbsoluteSize, CaptionStyleCompat style, float textSize, float absoluteSize, float bottomOffset, Canvas canvas, int l, int t, int r, int b) {
		// Window colour: a text cue uses its own windowColor only when it sets one and spans are
		// enabled, otherwise the style's; a bitmap cue always gets this fixed value.
		int textDrawer = -16777216;
		// True when the cue has no bitmap, so despite its name this flag selects the text path and
		// is passed to draw as drawText.
		final boolean bitmapMode = cue.bitmap == null;

		if (bitmapMode) {
			if (TextUtils.isEmpty(cue.text)) {
				return;
			}
			if (cue.windowColorSet && useSpans) {
				textDrawer = cue.windowColor;
			} else {
				textDrawer = style.windowColor;
			}
		} else {
			textDrawer = -16777216;
		}

		// Every input that affects geometry or painting must match the cached copy; one difference
		// forces a full re-layout.
		boolean equalFlag = (this.text == cue.text || (this.text != null && this.text.equals(cue.text))) && BinarySearch.equal(this.alignment, cue.textAlignment)
				&& this.bitmap == cue.bitmap && this.verticalPosition == cue.line && this.verticalUnit == cue.lineType && BinarySearch.equal(this.verticalGravity, cue.lineAnchor)
				&& this.horizontalPosition == cue.position && BinarySearch.equal(this.horizontalGravity, cue.positionAnchor) && this.widthRatio == cue.size && this.heightRatio == cue.bitmapHeight
				&& this.useSpans == useSpans && this.useAbsoluteSize == useAbsoluteSize && this.textColor == style.foregroundColor && this.strokeColor == style.backgroundColor && this.backgroundColor == textDrawer
				&& this.effectType == style.edgeType && this.shadowColor == style.edgeColor && BinarySearch.equal(this.textPaint.getTypeface(), style.typeface) && this.textSize == textSize
				&& this.absoluteSize == absoluteSize && this.bottomOffset == bottomOffset && this.left == l && this.top == t && this.right == r && this.bottom == b;
		if (equalFlag) {
			draw(canvas, bitmapMode);
			return;
		}
		this.text = cue.text;
		this.alignment = cue.textAlignment;
		this.bitmap = cue.bitmap;
		this.verticalPosition = cue.line;
		this.verticalUnit = cue.lineType;
		this.verticalGravity = cue.lineAnchor;
		this.horizontalPosition = cue.position;
		this.horizontalGravity = cue.positionAnchor;
		this.widthRatio = cue.size;
		this.heightRatio = cue.bitmapHeight;
		this.useSpans = useSpans;
		this.useAbsoluteSize = useAbsoluteSize;
		this.textColor = style.foregroundColor;
		this.strokeColor = style.backgroundColor;
		this.backgroundColor = textDrawer;
		this.effectType = style.edgeType;
		this.shadowColor = style.edgeColor;
		this.textPaint.setTypeface(style.typeface);
		this.textSize = textSize;
		this.absoluteSize = absoluteSize;
		this.bottomOffset = bottomOffset;
		this.left = l;
		this.top = t;
		this.right = r;
		this.bottom = b;

		if (bitmapMode) {
			final int scaledViewWidth = this.right - this.left;
			final int scaledViewHeight = this.bottom - this.top;
			this.textPaint.setTextSize(this.textSize);
			// About an eighth of the text size, rounded: textSize 40 gives 5.
			final int padding = (int) ((this.textSize * 0.125f) + 0.5f);
			int width = scaledViewWidth - (padding * 2);
			// Example: a view 1000 wide with padding 5 leaves 990, and a size of 0.5 narrows that
			// to 495.
			if (this.widthRatio != Float.MIN_VALUE) {
				width = (int) (width * this.widthRatio);
			}
			// no room for a new layout; the previous one is drawn
			if (width <= 0) {
				// no room for a new layout; the previous one is drawn
				draw(canvas, bitmapMode);
				return;
			}
			CharSequence text = this.text;
			// Without spans the text is flattened to a plain string. With spans but no absolute
			// sizing, size spans are stripped so textSize governs. With absolute sizing and a
			// positive size, one AbsoluteSizeSpan covers the whole text.
			if (!this.useSpans) {
				text = this.text.toString();
			} else if (!this.useAbsoluteSize) {
				SpannableStringBuilder builder = new SpannableStringBuilder(this.text);
				int length = builder.length();
				AbsoluteSizeSpan[] absSpans = builder.getSpans(0, length, AbsoluteSizeSpan.class);
				RelativeSizeSpan[] relSpans = builder.getSpans(0, length, RelativeSizeSpan.class);
				for (AbsoluteSizeSpan absoluteSizeSpan : absSpans) {
					builder.removeSpan(absoluteSizeSpan);
				}
				for (RelativeSizeSpan relativeSizeSpan : relSpans) {
					builder.removeSpan(relativeSizeSpan);
				}
				text = builder;
			} else if (this.absoluteSize > 0.0f) {
				SpannableStringBuilder builder2 = new SpannableStringBuilder(this.text);
				builder2.setSpan(new AbsoluteSizeSpan((int) this.absoluteSize), 0, builder2.length(), 16711680);
				text = builder2;
			}
			Layout.Alignment alignment = (this.alignment != null) ? this.alignment : Layout.Alignment.ALIGN_CENTER;
			// This first layout only measures line widths; it is rebuilt below at the final width.
			this.layout = new StaticLayout(text, this.textPaint, width, alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
			final int textHeight = this.layout.getHeight();
			final int lineCount = this.layout.getLineCount();
			int textWidth = 0;
			// textWidth becomes the widest line rounded up; when a size is set, the box is widened
			// to the full target width.
			for (int i = 0; i < lineCount; ++i) {
				textWidth = Math.max((int) Math.ceil(this.layout.getLineWidth(i)), textWidth);
			}
			if (this.widthRatio != Float.MIN_VALUE && textWidth < width) {
				textWidth = width;
			}
			textWidth += padding * 2;
			int textLeft;
			int textRight;
			// Gravity 2 anchors the box's right edge at the position, 1 its centre, and any other
			// value its left edge. Example: left 0, width 1000, position 0.5, box 200, gravity 1
			// gives 500, then (1000 − 200) / 2 = 400.
			if (this.horizontalPosition != Float.MIN_VALUE) {
				textLeft = Math.round(scaledViewWidth * this.horizontalPosition) + this.left;
				if (this.horizontalGravity == 2) {
					textLeft -= textWidth;
				} else if (this.horizontalGravity == 1) {
					textLeft = (2 * textLeft - textWidth) / 2;
				}
				// Clamped into the view, so textWidth can shrink and a box pushed fully outside
				// ends with a width of zero or less.
				textLeft = Math.max(textLeft, this.left);
				textRight = Math.min(textLeft + textWidth, this.right);
			} else {
				textLeft = (scaledViewWidth - textWidth) / 2 + this.left;
				textRight = textLeft + textWidth;
			}
			textWidth = textRight - textLeft;
			if (textWidth <= 0) {
				draw(canvas, bitmapMode);
				return;
			}
			int textTop;
			if (this.verticalPosition != Float.MIN_VALUE) {
				// A lineType of 0 treats line as a fraction of the view height; any other value
				// counts in first-line heights, from the top when it is non-negative and from the
				// bottom when negative.
				if (this.verticalUnit == 0) {
					textTop = Math.round(scaledViewHeight * this.verticalPosition) + this.top;
				} else {
					final int firstLineHeight = this.layout.getLineBottom(0) - this.layout.getLineTop(0);
					if (this.verticalPosition >= 0.0f) {
						textTop = Math.round(firstLineHeight * this.verticalPosition) + this.top;
					} else {
						// Line -1 lands on the bottom edge, and line -2 one line height above it,
						// before gravity is applied.
						textTop = Math.round(firstLineHeight * (this.verticalPosition + 1.0f)) + this.bottom;
					}
				}
				if (this.verticalGravity == 2) {
					textTop -= textHeight;
				} else if (this.verticalGravity == 1) {
					textTop = (2 * textTop - textHeight) / 2;
				}
				// Keeps the whole block inside the view, moving it up first if it overruns the
				// bottom.
				if (textTop + textHeight > this.bottom) {
					textTop = this.bottom - textHeight;
				} else if (textTop < this.top) {
					textTop = this.top;
				}
			} else {
				// With no line set, the block sits at the bottom, raised by bottomOffset times the
				// view height: 0.08 of 600 gives 48 px.
				textTop = this.bottom - textHeight - (int) (scaledViewHeight * this.bottomOffset);
			}
			// Rebuilt at the clamped box width so alignment applies within the final box.
			this.layout = new StaticLayout(text, this.textPaint, textWidth, alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
			this.layoutX = textLeft;
			this.layoutY = textTop;
			this.padding = padding;
		} else {
			final int viewRight = this.right;
			final int viewLeft = this.left;
			final int viewBottom = this.bottom;
			final int viewTop = this.top;
			float drawLeft = viewLeft + this.horizontalPosition * (viewRight - viewLeft);
			float drawTop = viewTop + this.verticalPosition * (viewBottom - viewTop);
			int bitmapWidth = Math.round((viewRight - viewLeft) * this.widthRatio);
			// Height comes from bitmapHeight when set, otherwise from the bitmap's aspect ratio: a
			// width of 300 and a 200×100 bitmap give 150.
			int bitmapHeight = Math.round((this.heightRatio != Float.MIN_VALUE) ? ((viewBottom - viewTop) * this.heightRatio) : (bitmapWidth * (this.bitmap.getHeight() / (float) this.bitmap.getWidth())));
			// Same gravity codes as the text path; halves use integer division.
			if (this.horizontalGravity == 2) {
				drawLeft -= bitmapWidth;
			} else if (this.horizontalGravity == 1) {
				drawLeft -= bitmapWidth / 2;
			}
			if (this.verticalGravity == 2) {
				drawTop -= bitmapHeight;
			} else if (this.verticalGravity == 1) {
				drawTop -= bitmapHeight / 2;
			}
			final int x = Math.round(drawLeft);
			final int y = Math.round(drawTop);
			this.bitmapBounds = new Rect(x, y, x + bitmapWidth, y + bitmapHeight);
		}
		draw(canvas, bitmapMode);
	}

	/**
	 * A null layout means no text cue has been laid out yet, so nothing is drawn.
	 */
	public final void draw(Canvas canvas, boolean drawText) {
		if (drawText) {
			if (this.layout == null) {
				return;
			}
			final int saveCount = canvas.save();
			canvas.translate(this.layoutX, this.layoutY);
			// Colours with zero alpha are skipped. The window fill extends padding beyond the
			// layout on both sides.
			if (Color.alpha(this.backgroundColor) > 0) {
				this.paint.setColor(this.backgroundColor);
				canvas.drawRect(-this.padding, 0.0f, this.layout.getWidth() + this.padding,
						this.layout.getHeight(), this.paint);
			}
			if (Color.alpha(this.strokeColor) > 0) {
				this.paint.setColor(this.strokeColor);
				float strokeTop = this.layout.getLineTop(0);
				final int lineCount = this.layout.getLineCount();
				for (int i = 0; i < lineCount; ++i) {
					float strokeLeft = this.layout.getLineLeft(i);
					float strokeRight = this.layout.getLineRight(i);
					this.bounds.left = strokeLeft - this.padding;
					this.bounds.right = strokeRight + this.padding;
					this.bounds.top = strokeTop;
					this.bounds.bottom = this.layout.getLineBottom(i);
					// Each box starts where the previous one ended, so the line boxes stack
					// without gaps; empty lines get no box.
					strokeTop = this.bounds.bottom;
					if (strokeRight - strokeLeft > 0.0f) {
						canvas.drawRoundRect(this.bounds, cornerRadius, cornerRadius,
								this.paint);
					}
				}
			}

			final boolean outline;
			final boolean dropshadow;
			final boolean raised;
			final boolean depressed;
			// edgeType 1 is outline, 2 drop shadow, 3 raised and 4 depressed; any other value adds
			// no effect.
			if (this.effectType == 1) {
				outline = true;
				dropshadow = false;
				raised = false;
				depressed = false;
			} else {
				outline = false;
				if (this.effectType == 2) {
					dropshadow = true;
					raised = false;
					depressed = false;
				} else {
					dropshadow = false;
					if (this.effectType == 3) {
						raised = true;
						depressed = false;
					} else {
						raised = false;
						depressed = this.effectType == 4;
					}
				}
			}

			if (outline) {
				this.textPaint.setStrokeJoin(Paint.Join.ROUND);
				this.textPaint.setStrokeWidth(this.strokeWidth);
				this.textPaint.setColor(this.shadowColor);
				this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
				// The outline pass paints the text stroked in the edge colour; the plain fill pass
				// below then draws over it.
				this.layout.draw(canvas);
			} else if (dropshadow) {
				// The shadow only takes effect during the final text pass below.
				this.textPaint.setShadowLayer(this.shadowRadius, this.shadowOffset, this.shadowOffset,
						this.shadowColor);
			} else if (raised || depressed) {
				final boolean raised2 = raised;
				// Raised and depressed swap which side gets the edge colour: one pass is drawn
				// shifted up-left, and the final pass keeps a shadow shifted down-right.
				final int topShadowColor = (raised2) ? -1 : this.shadowColor;
				final int bottomShadowColor = (raised2) ? this.shadowColor : -1;
				final float offset = this.shadowRadius / 2.0f;
				this.textPaint.setColor(this.textColor);
				this.textPaint.setStyle(Paint.Style.FILL);
				this.textPaint.setShadowLayer(this.shadowRadius, -offset, -offset, topShadowColor);
				this.layout.draw(canvas);
				this.textPaint.setShadowLayer(this.shadowRadius, offset, offset, bottomShadowColor);
			}

			this.textPaint.setColor(this.textColor);
			this.textPaint.setStyle(Paint.Style.FILL);
			this.layout.draw(canvas);
			// Clears the shadow so the next call starts without one.
			this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
			canvas.restoreToCount(saveCount);
		} else {
			// The whole bitmap is scaled into bitmapBounds.
			canvas.drawBitmap(this.bitmap, (Rect) null, this.bitmapBounds, null);
		}
	}
}
