/*
 * Draws a 24-hour scale: 25 red ticks spaced width / 24 apart in the bottom quarter of the view,
 * with white two-digit hour labels on the vertical centre every third hour. Colours are fixed in
 * init.
 */
package com.selrivio.eric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ScaleView extends View {
    public Paint linePaint, textPaint;
    public ScaleView(Context context) {
        super(context);
        init();
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        linePaint = new Paint();
        linePaint.setColor(Color.RED);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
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

        // Integer division happens before the float conversion, so an odd height rounds down:
        // height 81 gives 40.
        float halfHeight = height / 2;

        // one tick per hour, labelled every third hour
        for (int i = 0; i < 25; i++) {
            // Ticks run from three quarters of the height to the bottom: height 80 gives 60 to 80.
            // The canvas shifts one step right after each pass, so x 0 is the current tick.
            canvas.drawLine(0, halfHeight + (halfHeight / 2.0f), 0, height, linePaint);
            if (i == 0 || i == 24 || i % 3 == 0) {
                String showText = String.valueOf(i);
                if (i < 10) {
                    StringBuilder builder = new StringBuilder("0");
                    builder.append(i);
                    showText = builder.toString();
                }

                // Hour 0 stays at the left edge; inner labels shift 12 pixels and hour 24 shifts
                // 21 pixels left of their ticks.
                if (i == 0) {
                    canvas.drawText(showText, 0, halfHeight, textPaint);
                } else if (i > 1 && i < 23) {
                    canvas.drawText(showText, -12, halfHeight, textPaint);
                } else if (i == 24) {
                    canvas.drawText(showText, -21, halfHeight, textPaint);
                }
            }

            canvas.translate(step, 0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
