/*
 * Draws a 24-hour ruler across the full width: 25 vertical ticks spaced width / 24 apart from y 40
 * to the bottom, with two-digit hour labels above them every third hour. Tick and label colour
 * come from lineColor, which init copies into both paints.
 */
package com.selrivio.eric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FullScaleView extends View{
    public Paint linePaint, textPaint;
    public int lineColor = Color.WHITE;
    public FullScaleView(Context context) {
        super(context);
        init();
    }

    public FullScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FullScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);

        textPaint = new Paint();
        textPaint.setColor(lineColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(20);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        float step = width / (float)24;

        int halfHeight = height / 2;

        // one tick per hour, labelled every third hour
        for (int i = 0; i < 25; i++) {
            // Drawing at x 0 each time works because the canvas shifts one step right at the end
            // of every pass, so x 0 is the current hour's tick.
            canvas.drawLine(0, 40, 0, height, linePaint);
            if (i == 0 || i == 24 || i % 3 == 0) {
                String showText = String.valueOf(i);
                if (i < 10) {
                    StringBuilder builder = new StringBuilder("0");
                    builder.append(i);
                    showText = builder.toString();
                }

                // Offsets move labels left of their tick: none at hour 0 so it stays inside the
                // left edge, 12 pixels for inner hours, and 21 pixels at hour 24.
                if (i == 0) {
                    canvas.drawText(showText, 0, 25, textPaint);
                } else if (i > 1 && i < 23) {
                    canvas.drawText(showText, -12, 25, textPaint);
                } else if (i == 24) {
                    canvas.drawText(showText, -21, 25, textPaint);
                }
            }

            canvas.translate(step, 0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rebuilds both paints because init reads lineColor, then redraws.
     */
    public void setLineColor(int color) {
        lineColor = color;

        init();

        invalidate();
    }
}
