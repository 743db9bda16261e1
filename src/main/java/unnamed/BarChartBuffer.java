/*
 * Turns bar entries into a flat array of rectangles, four floats per bar in the order left, top,
 * right, bottom, scaled by the animation phases. Plain entries give one rectangle each, and
 * stacked entries give one per stack value. feedData writes from the start and resets the write
 * position afterwards, so each call overwrites the previous result.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

public class BarChartBuffer {

    /** current write position in the buffer */
    public int index = 0;

    /** the calculated data buffer */
    public final float[] buffer;

    /** Phase of the animation along the x-axis. */
    public float phaseX = 1f;

    /** Phase of the animation along the y-axis. */
    public float phaseY = 1f;

    public boolean stacked;

    public boolean inverted;

    public float barWidth;

    public BarChartBuffer(int size, int dataSetCount, boolean containsStacks) {
        index = 0;
        // Must hold four floats for every bar written, counting each segment of a stacked entry.
        buffer = new float[size];
        stacked = false;
        inverted = false;
        barWidth = 1f;

        this.stacked = containsStacks;
    }

    public void feedData(BarDataSetInfo asl) {
        EntrySet dataSet = (EntrySet) asl;
        // Float bound on entries to draw: with 10 entries and phaseX 0.55 the bound is 5.5, so
        // entries 0 to 5 are used.
        final float EntrySetCount = dataSet.getEntryCount() * phaseX;
        float barWidthHalf = barWidth / 2f;
        for (int i = 0; i < EntrySetCount; i++) {
            BarEntry e = (BarEntry) dataSet.getEntryForIndex(i);
            if(e == null)
                continue;
            final float x = e.getX();
            final float y = e.getY();
            final float[] vals = e.getYVals();
            // An entry without stack values is drawn as one bar even when the buffer is stacked.
            if (!stacked || vals == null) {
                final float left = x - barWidthHalf;
                final float right = x + barWidthHalf;
                float bottom, top;
                // Example, not inverted, with x 2, y -3 and width 1: left 1.5, right 2.5, top 0,
                // bottom -3, and only bottom is scaled by phaseY.
                if (inverted) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;
                }
                if (top > 0)
                    top *= phaseY;
                else
                    bottom *= phaseY;
                addBar(left, top, right, bottom);
            } else {
                float posY = 0f;
                // Negative segments start at the lowest point and climb toward zero: for values
                // {2, -1, 3} the segments are 0..2, -1..0 and 2..5.
                float negY = -e.getNegativeSum();
                float yStart = 0f;
                for (int k = 0; k < vals.length; k++) {
                    final float value = vals[k];
                    float stackY;
                    // A zero value while either running sum is still zero gives an empty segment
                    // at 0.
                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        stackY = value;
                        yStart = stackY;
                    }
                    else if (value >= 0.0f) {
                        stackY = posY;
                        yStart = posY + value;
                        posY = yStart;
                    }
                    else {
                        stackY = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }
                    final float left = x - barWidthHalf;
                    final float right = x + barWidthHalf;
                    float bottom, top;
                    if (inverted) {
                        bottom = stackY >= yStart ? stackY : yStart;
                        top = stackY <= yStart ? stackY : yStart;
                    } else {
                        top = stackY >= yStart ? stackY : yStart;
                        bottom = stackY <= yStart ? stackY : yStart;
                    }
                    top *= phaseY;
                    bottom *= phaseY;
                    addBar(left, top, right, bottom);
                }
            }
        }
        index = 0;
    }

    /**
     * Adds a bar to the buffer.
     */
    public void addBar(final float left, final float top, final float right, final float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }
}
