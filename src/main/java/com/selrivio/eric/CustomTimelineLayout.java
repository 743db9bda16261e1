/*
 * Draws a day timeline: a bar between 60-pixel margins split into coloured segments sized by each
 * item's share of barMaxValue, a label row above with 00:00 and 24:00 at the ends, and the start
 * time of each next item at every segment boundary. setTimelineData stores the data and redraws.
 * Each draw rebuilds clickPositions with segment start positions, and onTouch uses them to turn a
 * finger lift into an item index for the ItemClickListener. Null or empty items draw a grey bar
 * with nullDataString instead.
 */
package com.selrivio.eric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selrivio.eric.timelinelayout.R;

import java.util.ArrayList;

import unnamed.TimelineData;
import unnamed.TimelineItem;

public class CustomTimelineLayout extends View implements View.OnTouchListener {

    /**
     * Receives the index into items of the tapped segment, or -1 when a tap lands while no
     * segments are drawn.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Shared paint for the time labels, sized by textSize and coloured by timeColor.
     */
    public Paint paint;
    public ArrayList<TimelineItem> items;
    /**
     * Start x of each drawn segment, rebuilt on every draw in reverse item order; onTouch reads
     * it, so taps match the layout last drawn.
     */
    public ArrayList<Integer> clickPositions = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public int barMaxValue = 100;

    /**
     * Height of the label rows; the bar keeps textSize plus 10 pixels free above it and below it.
     */
    public int textSize = 20;

    public int timeColor = Color.WHITE;
    public String nullDataString = "Not set";

    public void setTimelineData(TimelineData data) {
        // onDraw divides by barMaxValue, so data.maxValue must be positive; it is stored as given.
        items = data.items;
        barMaxValue = data.maxValue;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int maxWidth = getWidth();
        // Reserves a bottom label row; the bar spans from textSize + 10 down to maxHeight -
        // textSize - 10. With height 150 and textSize 20, maxHeight is 120, the bar runs from 30
        // to 90 and bottom labels sit on baseline 110.
        int maxHeight = getHeight() - textSize - 10;
        // One hour's width between the 60-pixel margins; twice this is the narrow-segment
        // threshold. A 1080-pixel view gives 40 per hour and an 80-pixel threshold.
        float itemWidth = (maxWidth - 60 * 2) / (float) 24;
        // Cleared before drawing so positions from earlier data never survive; with no items it
        // stays empty and a tap reports -1.
        clickPositions.clear();

        if (items != null && items.size() > 0) {
            canvas.drawText("00:00", 60, 25, paint);

            canvas.drawText("24:00", maxWidth - 60, 25, paint);
            // 1 means the previous boundary label went to the top row, 0 the bottom row; starting
            // at 1 lets the first narrow segment use the bottom row.
            int lastIndex = 1;
            int startPos = 60;
            float avagWidth = 2 * itemWidth;

            String d = "avagWidth:" + avagWidth;

            for (int index = 0; index < items.size(); index++) {
                TimelineItem item = items.get(index);
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(item.colorRes));

                // Segment share of the space between the margins, multiplied before dividing to
                // keep integer precision: 960 pixels with value 25 of 100 gives 240.
                int width = (maxWidth - 60 * 2) * item.value / barMaxValue;
                int endPos = startPos + width;
                if (index == items.size() - 1) {
                    // Ends at the right margin, absorbing pixels lost to truncation.
                    endPos = maxWidth - 60;
                }

                // positions are stored newest first for the touch lookup
                clickPositions.add(0, startPos);

                RectF rectF = new RectF(startPos, textSize + 10, endPos, maxHeight - textSize - 10);
                canvas.drawRoundRect(rectF, 0, 0, paint);

                Paint textPaint = new Paint();
                textPaint.setColor(getResources().getColor(R.color.timelinetextColor));
                textPaint.setStrokeWidth(8);
                textPaint.setTextSize(30);
                textPaint.setAntiAlias(true);
                textPaint.setTextAlign(Paint.Align.CENTER);
                // Baseline offset that centres the label glyphs on the bar's vertical centre; font
                // metric top is negative.
                float baseline = (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom;
                float textHeight = rectF.centerY() + baseline;
                if (index == items.size() - 1) {
                    // Drawn width of the last segment, up to the right margin.
                    int w = maxWidth - 60 - startPos;

                    if (avagWidth < w) {

                    } else {
                        // Label size is the width divided by the character count: a 60-pixel
                        // remainder and a four-character text give 15.
                        textPaint.setTextSize(w / item.text.length());
                        baseline = (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom;
                        textHeight = rectF.centerY() + baseline;
                    }
                } else {
                    if (width > avagWidth) {

                    } else {
                        textPaint.setTextSize(width / item.text.length());
                        baseline = (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom;
                        textHeight = rectF.centerY() + baseline;
                    }
                }
                canvas.drawText(item.text, rectF.centerX(), textHeight, textPaint);

                // Boundary labels show the next item's start time at this segment's end; the last
                // segment gets none, its end carrying the 24:00 label.
                if (index + 1 < items.size()) {
                    TimelineItem nextItem = items.get(index + 1);
                    StringBuilder builder = new StringBuilder("");

                    if (nextItem.hour < 10) {
                        builder.append("0");
                    }

                    // Hour and minute are zero-padded to two digits, so hour 9 and minute 5 become
                    // 09:05.
                    String hour = builder.append(nextItem.hour).append(":").toString();

                    builder = new StringBuilder(hour);

                    if (nextItem.minute < 10) {
                        builder.append("0");
                    }
                    String time = builder.append(nextItem.minute).toString();

                    StringBuilder showBuilder = new StringBuilder("showTime:");
                    String showTime = showBuilder.append(time).toString();


                    // narrow segments alternate their time label between bottom and top
                    if (index < items.size()) {
                        // A narrow segment takes the bottom row unless the previous label already
                        // used it; three narrow segments in a row go bottom, top, bottom, so
                        // neighbouring labels land on different rows.
                        if (width < avagWidth && lastIndex != 0) {
                            // this.paint is the label paint; the local paint holds the segment
                            // colour.
                            canvas.drawText(time, endPos, maxHeight - 10, this.paint);
                            lastIndex = 0;
                        } else {
                            // Wide segments use the top row and reset lastIndex, so a following
                            // narrow segment may use the bottom row.
                            canvas.drawText(time, endPos, 25, this.paint);
                            lastIndex = 1;
                        }
                    }
                }
                startPos = endPos;
            }
        } else {
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.timelinegrey));

            // Placeholder grey bar in the same band a segment would use; only the 00:00 label is
            // drawn.
            RectF rectF = new RectF(60, textSize + 10, maxWidth - 60, maxHeight - textSize - 10);
            canvas.drawText("00:00", 60, 25, this.paint);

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

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;

//your desired width in pixels
        int desiredWidth = Integer.MAX_VALUE;

//your desired height
        int desiredHeight = Integer.MAX_VALUE;

        if (widthMode == MeasureSpec.EXACTLY) {//Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {//Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {//Be whatever you want
            width = desiredWidth;
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {//Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {//Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {//Be whatever you want
            // onDraw keeps one label row above the bar and two below it; the bar gets two rows.
            height = Math.max(getSuggestedMinimumHeight(), 5 * (textSize + 10));
        }

        //MUST CALL THIS
        setMeasuredDimension(width, height);
    }

    public CustomTimelineLayout(Context context) {
        super(context);
        init();
    }

    public CustomTimelineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTimelineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Configures the label paint from the current timeColor and textSize and registers this view
     * as its own touch listener.
     */
    public final void init() {
        paint = new Paint();
        paint.setColor(timeColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(1);
        paint.setTextSize(textSize);
        setOnTouchListener(this);
    }

    /**
     * Only ACTION_UP selects a segment; returning true for ACTION_DOWN keeps the rest of the
     * gesture coming to this listener, while other actions return false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if (itemClickListener != null) {
                    if (clickPositions.size() > 0) {
                        int index = clickPositions.size() - 1;
                        // The list runs from the last segment's start to the first, so the first
                        // start at or left of x belongs to the segment containing it, while index
                        // counts down alongside. With starts 60, 300 and 500 stored as 500, 300,
                        // 60, a tap at x 350 skips 500 and reports index 1. A tap left of 60
                        // reports nothing; a tap past the right margin reports the last segment.
                        for (Integer pos : clickPositions) {
                            if (event.getX() >= pos) {
                                itemClickListener.onItemClick(index);
                                break;
                            }
                            index--;
                        }
                    } else
                        itemClickListener.onItemClick(-1);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Non-positive values are ignored; no redraw is requested, so the new maximum shows at the
     * next draw.
     */
    public void setBarMaxValue(@NonNull int barMaxValue) {
        if (barMaxValue > 0)
            this.barMaxValue = barMaxValue;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setNullDataString(@NonNull String nullDataString) {
        if (nullDataString != null)
            this.nullDataString = nullDataString;
    }

    /**
     * Non-positive sizes are ignored. The size also sets the reserved label rows in onDraw and the
     * unspecified-height measurement, which change at the next draw or layout pass.
     */
    public void setTextSize(@NonNull int size) {
        if (size > 0) {
            textSize = size;
            paint.setTextSize(textSize);
        }
    }

    /**
     * Updates the label paint directly, since init read timeColor only once, then redraws.
     */
    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
        if (paint != null) {
            paint.setColor(timeColor);
        }
        invalidate();
    }
}
