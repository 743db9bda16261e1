/*
 * Draws a full-width horizontal bar split into coloured segments, one per TimelineItem, each as
 * wide as its value's share of barMaxValue, with the item's text centred in it. Segments run left
 * to right without gaps, each starting where the previous one ended. setItems and setBarMaxValue
 * only store values, so the caller must invalidate afterwards to see them. When items is null or
 * empty, a single grey block showing nullDataString is drawn instead.
 */
package com.selrivio.eric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.selrivio.eric.timelinelayout.R;

import java.util.ArrayList;

import unnamed.TimelineItem;

public class CustomColorfulBar extends View {

    public ArrayList<TimelineItem> items;

    public String nullDataString = "Not set";
    public int barMaxValue = 100;
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int maxWidth = getWidth();
        int maxHeight = getHeight();
        // Width of one hour on a 24-hour scale with 60-pixel margins, used only as a threshold: a
        // label shrinks when its segment is at most two hours wide. For a 1080-pixel view this is
        // 960 / 24 = 40, so segments of 80 pixels or less shrink.
        float itemWidth = (maxWidth - 60 * 2) / (float) 24;
        if (items != null && items.size() > 0) {
            int startPos = 0;
            for (int index = 0; index < items.size(); index++) {
                TimelineItem item = items.get(index);
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(item.colorRes));

                // Multiplying before dividing keeps integer precision: a 1000-pixel view and value
                // 25 of 100 give 250. Truncation can leave a few pixels unfilled, which the last
                // segment absorbs.
                int width = maxWidth * item.value/barMaxValue;
                int endPos = startPos + width;
                // the last segment fills the remaining width
                if (index == items.size() - 1) {
                    endPos = maxWidth;
                }

                RectF rectF = new RectF(startPos, 0, endPos, 0 + maxHeight);
                // Corner radii of zero make this a plain rectangle.
                canvas.drawRoundRect(rectF, 0, 0, paint);
                Paint textPaint = new Paint();
                textPaint.setColor(getResources().getColor(R.color.timelinetextColor));
                textPaint.setStrokeWidth(8);
                textPaint.setTextSize(30);
                textPaint.setAntiAlias(true);
                textPaint.setTextAlign(Paint.Align.CENTER);
                // Offset from the vertical centre to the baseline that centres the glyph box; font
                // metric top is negative, so with top -30 and bottom 8 it is 38 / 2 - 8 = 11.
                float baseline = (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom;
                float textHeight = rectF.centerY() + baseline;
                // narrow segments get a smaller label
                if (index == items.size() - 1) {
                    // This is the drawn width of the last segment, from its start to the view edge.
                    int w = maxWidth - startPos;

                    if (itemWidth * 2 >= w) {
                        // Integer division shares the segment width among the characters: a
                        // 60-pixel segment with a four-character text gets size 15.
                        textPaint.setTextSize(w / item.text.length());
                        baseline = (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom;
                        textHeight = rectF.centerY() + baseline;
                    }
                } else {
                    if (width > itemWidth * 2) {

                    } else {
                        textPaint.setTextSize(width / item.text.length());
                        baseline = (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom;
                        textHeight = rectF.centerY() + baseline;
                    }
                }

                canvas.drawText(item.text, rectF.centerX(), textHeight, textPaint);

                // The next segment starts at this one's end, so truncated widths never open gaps
                // between segments.
                startPos = endPos;
            }
        } else {
            // Placeholder shown until items holds at least one entry.
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.timelinegrey));

            RectF rectF = new RectF(0, 0, maxWidth, maxHeight);
            canvas.drawRect(rectF, paint);

            Paint textPaint = new Paint();
            textPaint.setColor(getResources().getColor(R.color.timelinetextColor));
            textPaint.setStrokeWidth(8);
            textPaint.setTextSize(30);
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom;
            float textHeight = rectF.centerY() + baseline;
            canvas.drawText(nullDataString, rectF.centerX(), textHeight, textPaint);
        }
    }

    public CustomColorfulBar(Context context) {
        super(context);
    }

    public CustomColorfulBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomColorfulBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the list; nothing is redrawn until invalidate is called.
     */
    public void setItems (ArrayList<TimelineItem> items) {
        this.items = items;
    }

    /**
     * Non-positive values are ignored and the previous maximum is kept, which keeps the width
     * division in onDraw away from zero.
     */
    public void setBarMaxValue (@NonNull int barMaxValue) {
        if (barMaxValue > 0)
            this.barMaxValue = barMaxValue;
    }

    /**
     * A null argument is ignored, leaving the previous placeholder text; no redraw is requested.
     */
    public void setNullDataString (@NonNull String nullDataString) {
        if (nullDataString != null)
            this.nullDataString = nullDataString;
    }
}
