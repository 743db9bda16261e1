/*
 * Compared with the library chart, gestures stop at a horizontal drag and a tap, and several
 * settings are kept only as fields that the drawing never reads.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.data.Entry;

import unnamed.OnChartValueSelectedListener;
import unnamed.ChartData;
import unnamed.ChartLineDataSet;
import unnamed.Highlight;
import unnamed.ILineDataSet;
import unnamed.Legend;
import unnamed.LineData;
import unnamed.ViewPortHandler;
import unnamed.XAxis;
import unnamed.YAxis;
import unnamed.ChartUtils;
import unnamed.AxisBase;
import unnamed.DefaultAxisValueFormatter;
import unnamed.ComponentBase;

/**
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting, not served by the
 * registry), with only the members the app calls: a plain view that holds its line data, axes,
 * legend and viewport (the app's chart pieces in package unnamed) and draws them simply: grid,
 * axis labels through the axes' formatters, the filled line with its points, the highlighted
 * value and the legend. A drag pans along x (the viewport's minimum x scale keeps it zoomed in), a
 * tap selects the nearest value and tells the listener; animateX(ms) animates the line in along x.
 */
public class LineChart extends ViewGroup {
    public ChartData<ILineDataSet> data;
    /**
     * Never drawn here, whereas the library draws an enabled description text in a corner of the
     * chart.
     */
    public ComponentBase description = new ComponentBase();
    public XAxis xAxis = new XAxis();
    public YAxis axisLeft = new YAxis();
    public YAxis axisRight = new YAxis();
    public Legend legend = new Legend();
    public ViewPortHandler viewPortHandler = new ViewPortHandler();
    public OnChartValueSelectedListener listener;
    public Highlight highlight;
    public boolean touchEnabled = true;
    public boolean doubleTapToZoomEnabled = true;
    public boolean scaleYEnabled = true;
    public int borderColor = Color.BLACK;
    public float phaseX = 1f;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float xMin;
    public float xRange = 1f;
    public float lastTouchX;
    public boolean dragging;

    public LineChart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setData(ChartData<ILineDataSet> data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public LineData getLineData() {
        return (LineData) data;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Stored but read nowhere: a double tap never zooms, while the library zooms in on one when
     * this is enabled.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    /**
     * Stored but read nowhere, since this chart has no pinch zoom; in the library it allows
     * scaling along y.
     */
    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /** Kept for a border, which the chart draws only when borders are on (the app never turns them on). */
    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Animates the line in along the x axis over the given milliseconds. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseX = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Highlights the value (null: none) and, when asked, tells the listener. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry entry = null;
        if (h != null && data != null && h.dataSetIndex < data.dataSets.size()) {
            ILineDataSet set = data.getDataSetByIndex(h.dataSetIndex);
            for (int i = 0; i < set.getEntryCount() && entry == null; i++) {
                if (set.getEntryForIndex(i).getX() == h.x) {
                    entry = set.getEntryForIndex(i);
                }
            }
        }
        highlight = entry == null ? null : h;
        if (callListener && listener != null) {
            if (entry == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(entry, h);
            }
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public float toPixelX(float x) {
        RectF content = viewPortHandler.contentRect;
        return content.left + (x - xMin) / xRange * content.width() * viewPortHandler.scaleX + viewPortHandler.transX;
    }

    public float toPixelY(float y, AxisBase axis) {
        RectF content = viewPortHandler.contentRect;
        return content.bottom - (y - axis.axisMinimum) / axis.axisRange * content.height();
    }

    public float labelWidth(YAxis axis) {
        paint.setTextSize(axis.textSize);
        return axis.enabled && axis.drawLabels ? paint.measureText(axis.getValueFormatter().getFormattedValue(axis.axisMaximum, axis)) + axis.xOffset : 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn without entries, where the library paints its no-data message instead.
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        for (ILineDataSet set : data.dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        xRange = Math.max(xMax - xMin, 1f);
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);

        float textHeight = xAxis.textSize * 1.2f;
        float bottom = ChartUtils.convertDpToPixel(5f) + (legend.enabled ? legend.textSize * 2f : 0f);
        float top = ChartUtils.convertDpToPixel(10f);
        if (xAxis.enabled && xAxis.drawLabels) {
            if (xAxis.position == XAxis.XAxisPosition.TOP) {
                top += textHeight + xAxis.yOffset;
            } else {
                bottom += textHeight + xAxis.yOffset;
            }
        }
        viewPortHandler.chartWidth = getWidth();
        viewPortHandler.chartHeight = getHeight();
        viewPortHandler.setContentRect(labelWidth(axisLeft) + ChartUtils.convertDpToPixel(5f), top, labelWidth(axisRight) + ChartUtils.convertDpToPixel(10f), bottom);
        viewPortHandler.limitTransAndScale(viewPortHandler.matrixTouch, viewPortHandler.contentRect);
        RectF content = viewPortHandler.contentRect;

        drawYAxis(canvas, axisLeft, content.left, true);
        drawYAxis(canvas, axisRight, content.right, false);
        drawXAxis(canvas, content, textHeight);

        canvas.save();
        canvas.clipRect(content);
        for (ILineDataSet set : data.dataSets) {
            drawSet(canvas, (ChartLineDataSet) set, content);
        }
        // Only a vertical line in the library's default highlight colour; the library reads the
        // colour from the data set and by default also draws a horizontal line.
        if (highlight != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ChartUtils.convertDpToPixel(1f));
            paint.setColor(Color.rgb(255, 187, 115));
            float px = toPixelX(highlight.x);
            canvas.drawLine(px, content.top, px, content.bottom, paint);
        }
        canvas.restore();

        if (legend.enabled) {
            float x = content.left;
            float y = getHeight() - legend.textSize;
            paint.setTextSize(legend.textSize);
            for (ILineDataSet set : data.dataSets) {
                ChartLineDataSet lineSet = (ChartLineDataSet) set;
                paint.setColor(lineSet.color);
                paint.setStyle(Paint.Style.FILL);
                if (legend.form == Legend.LegendForm.LINE) {
                    paint.setStrokeWidth(ChartUtils.convertDpToPixel(2f));
                    canvas.drawLine(x, y - legend.textSize / 3f, x + legend.textSize, y - legend.textSize / 3f, paint);
                } else {
                    canvas.drawRect(x, y - legend.textSize * 0.8f, x + legend.textSize * 0.8f, y, paint);
                }
                x += legend.textSize * 1.4f;
                paint.setColor(legend.textColor);
                canvas.drawText(lineSet.label, x, y, paint);
                x += paint.measureText(lineSet.label) + legend.textSize;
            }
        }
    }

    public void drawYAxis(Canvas canvas, YAxis axis, float edge, boolean left) {
        if (!axis.enabled) {
            return;
        }
        RectF content = viewPortHandler.contentRect;
        paint.setStrokeWidth(axis.gridLineWidth);
        for (int i = 0; i < axis.labelCount; i++) {
            float value = axis.axisMinimum + axis.axisRange * i / (axis.labelCount - 1);
            float py = toPixelY(value, axis);
            if (axis.drawGridLines) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.gridColor);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            if (axis.drawLabels) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axis.textColor);
                paint.setTextSize(axis.textSize);
                boolean outside = axis.labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
                paint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float offset = left == outside ? -axis.xOffset : axis.xOffset;
                canvas.drawText(axis.getValueFormatter().getFormattedValue(value, axis), edge + offset, py + axis.textSize / 3f, paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }
        if (axis.drawAxisLine) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.axisLineColor);
            paint.setStrokeWidth(axis.axisLineWidth);
            canvas.drawLine(edge, content.top, edge, content.bottom, paint);
        }
    }

    public void drawXAxis(Canvas canvas, RectF content, float textHeight) {
        if (!xAxis.enabled) {
            return;
        }
        boolean top = xAxis.position == XAxis.XAxisPosition.TOP;
        float visibleRange = xRange / viewPortHandler.scaleX;
        int step = Math.max(1, (int) Math.ceil(visibleRange / xAxis.labelCount));
        paint.setTextSize(xAxis.textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (float x = (float) Math.ceil(xMin / step) * step; x <= xMin + xRange; x += step) {
            float px = toPixelX(x);
            if (px < content.left - 1f || px > content.right + 1f) {
                continue;
            }
            if (xAxis.drawGridLines) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(xAxis.gridLineWidth);
                paint.setColor(xAxis.gridColor);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            if (xAxis.drawLabels) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.textColor);
                float py = top ? content.top - xAxis.yOffset : content.bottom + xAxis.yOffset + textHeight * 0.8f;
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis), px, py, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
        if (xAxis.drawAxisLine) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.axisLineColor);
            paint.setStrokeWidth(xAxis.axisLineWidth);
            float py = top ? content.top : content.bottom;
            canvas.drawLine(content.left, py, content.right, py, paint);
        }
    }

    public void drawSet(Canvas canvas, ChartLineDataSet set, RectF content) {
        int count = (int) Math.ceil(set.getEntryCount() * phaseX);
        if (count == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float px = toPixelX(e.getX());
            // Every set is plotted against the left axis, ignoring which axis a set depends on in
            // the library.
            float py = toPixelY(e.getY(), axisLeft);
            if (i == 0) {
                line.moveTo(px, py);
            } else {
                line.lineTo(px, py);
            }
        }
        if (set.drawFilled) {
            Path fill = new Path(line);
            fill.lineTo(toPixelX(set.getEntryForIndex(count - 1).getX()), content.bottom);
            fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            if (set.fillDrawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                set.fillDrawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                set.fillDrawable.draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.color);
                // A fixed alpha of 85; the library takes the set's fill alpha.
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        // Line width and dot radius are fixed here, not read from the set as the library does.
        paint.setStrokeWidth(ChartUtils.convertDpToPixel(1f));
        paint.setColor(set.color);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(ChartUtils.convertDpToPixel(9f));
        paint.setTextAlign(Paint.Align.CENTER);
        // Values always show one decimal place, not through the set's own value formatter.
        DefaultAxisValueFormatter valueFormat = new DefaultAxisValueFormatter(1);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float px = toPixelX(e.getX());
            float py = toPixelY(e.getY(), axisLeft);
            paint.setColor(set.circleColor);
            canvas.drawCircle(px, py, ChartUtils.convertDpToPixel(3f), paint);
            if (set.drawValues) {
                paint.setColor(set.color);
                canvas.drawText(valueFormat.getFormattedValue(e.getY(), axisLeft), px, py - ChartUtils.convertDpToPixel(5f), paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Handles only a horizontal pan and a tap; the library also pinch-zooms and lets a drag fling
     * on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastTouchX;
                if (dragging || Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    lastTouchX = event.getX();
                    Matrix matrix = new Matrix(viewPortHandler.matrixTouch);
                    matrix.postTranslate(dx, 0f);
                    viewPortHandler.refresh(matrix, this, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    selectNearest(event.getX());
                }
                return true;
            default:
                return true;
        }
    }

    /** Selects the value nearest to the touched x and tells the listener. */
    public void selectNearest(float touchX) {
        Highlight nearest = null;
        float distance = Float.MAX_VALUE;
        for (int s = 0; s < data.dataSets.size(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(toPixelX(e.getX()) - touchX);
                if (d < distance) {
                    distance = d;
                    nearest = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        highlightValue(nearest, true);
    }
}
