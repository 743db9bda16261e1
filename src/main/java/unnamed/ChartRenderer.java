/*
 * Base for chart renderers that holds the animation object and three paints preset for fills,
 * value text and stroked borders, and leaves the drawing steps to subclasses. The value helpers
 * restyle the shared textPaint, so applyValueTextStyle and drawValue change state that later text
 * drawing reuses.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.data.Entry;

public abstract class ChartRenderer extends TransformHolder {

    public ChartAnimation renderer;
    public Paint fillPaint;
    public Paint textPaint;
    public Paint borderPaint;

    public ChartRenderer(ChartAnimation renderer, ViewPortHandler viewPortHandler) {

        super(viewPortHandler);

        this.renderer = renderer;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        new Paint(Paint.DITHER_FLAG);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.rgb(63, 63, 63));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The size comes from ChartUtils.toPixels(9f), and applyValueTextStyle later replaces it
        // with the data set's own size.
        textPaint.setTextSize(ChartUtils.toPixels(9f));

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(Color.rgb(255, 187, 115));
    }

    /**
     * Returns true if the DataSet values should be drawn, false if not.
     */
    public boolean isDrawingValuesAllowed(ChartDataSource chartComponent) {

        // Values are drawn only while the entry count is strictly below the max visible count
        // times the current x scale: a limit of 100 at scaleX 2 allows at most 199 entries.
        return chartComponent.getData().getEntryCount() < chartComponent.getMaxVisibleCount() * viewPortHandler.scaleX;
    }

    /**
     * Sets the typeface and text size that are used for drawing values.
     */
    public void applyValueTextStyle(DataSetInfo t) {

        // Casts to BaseDataSet, so any other DataSetInfo type throws ClassCastException.
        textPaint.setTypeface(((BaseDataSet) t).valueTypeface);
        textPaint.setTextSize(((BaseDataSet) t).valueTextSize);
    }

    public void drawValue(Canvas c, ChartValueFormatter v, float value, Entry entry, int dataSetIndex, float x, float y, int color) {

        textPaint.setColor(color);

        c.drawText(((DecimalValueFormatter) v).formatter.format(value), x, y, textPaint);
    }

    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    public abstract void drawExtras(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);

    public abstract void drawValues(Canvas c);
}
