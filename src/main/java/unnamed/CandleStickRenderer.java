/*
 * Renders candlestick data sets on a Canvas. drawDataSet walks the entries of each visible set
 * within the window computed by indexBounds. It draws either a body with vertical lines, or a
 * vertical line with two side ticks. drawValues labels on-screen entries and draws their icons,
 * and drawHighlighted marks selected entries. Coordinates are built in value space with y values
 * scaled by the animator's phaseY, then turned into pixels in place by the transformer for the
 * set's axis. The float arrays are scratch buffers, refilled for each entry before it is drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.CandleEntry;

import java.util.List;

public class CandleStickRenderer extends GridLineRenderer {
    public CandleDataProvider candleDataProvider;
    /**
     * Two segments stored as x/y pairs for drawLines. Every x slot holds d; one segment runs from
     * f to the larger of h and e, the other from g to the smaller. With h 10, e 8, f 12 and g 6,
     * the segments are 12 to 10 and 6 to 8, each stopping at a body edge.
     */
    public float[] candleLines = new float[8];
    /**
     * Body corners stored as left, e, right, h. Left is d - 0.5 + barSpace and right is d + 0.5 -
     * barSpace, so d 3 with barSpace 0.1 spans 2.6 to 3.4.
     */
    public float[] bodyRect = new float[4];
    /**
     * Used when candle bars are off: a vertical line at d from f to g. openTick and closeTick are
     * short horizontal lines at h on the left and at e on the right, each ending at d.
     */
    public float[] shadowLine = new float[4];
    public float[] openTick = new float[4];
    public float[] closeTick = new float[4];

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawExtras(Canvas canvas) {
    }

    // 1122867 marks a color that is not set; the data set's color for the entry is used instead.
    @Override
    public void drawDataSet(Canvas canvas) {
        for (CandleDataSet candleDataSet : this.candleDataProvider.getCandleData().dataSets) {
            if (((BaseDataSet) candleDataSet).visible) {
                CandleDataProvider candleDataProvider = this.candleDataProvider;
                BaseDataSet baseDataSet = (BaseDataSet) candleDataSet;
                BaseMatrixTransform transformer = candleDataProvider.getTransformer(baseDataSet.axisDependency);
                // phaseY scales every y value, so at 0.5 a value of 12 is drawn at 6 and entries
                // grow from zero as the animation runs.
                float f = this.animator.phaseY;
                float barSpace = candleDataSet.getBarSpace();
                boolean isShowCandleBar = candleDataSet.isShowCandleBar();
                this.indexBounds.set(this.candleDataProvider, candleDataSet);
                // This width applies to every line drawn for the set, including the ticks and the
                // flat body line.
                this.renderPaint.setStrokeWidth(candleDataSet.getShadowWidth());
                // The window is inclusive at both ends, minX through minX + range; entries the set
                // returns as null are skipped.
                for (int i = this.indexBounds.minX; i <= this.indexBounds.range + this.indexBounds.minX; i++) {
                    CandleEntry candleEntry = (CandleEntry) candleDataSet.getEntryForIndex(i);
                    if (candleEntry != null) {
                        float d = candleEntry.d();
                        float h = candleEntry.h();
                        float e = candleEntry.e();
                        float f2 = candleEntry.f();
                        float g = candleEntry.g();
                        if (isShowCandleBar) {
                            float[] fArr = this.candleLines;
                            fArr[0] = d;
                            fArr[2] = d;
                            fArr[4] = d;
                            fArr[6] = d;
                            if (h > e) {
                                fArr[1] = f2 * f;
                                fArr[3] = h * f;
                                fArr[5] = g * f;
                                fArr[7] = e * f;
                            } else if (h < e) {
                                fArr[1] = f2 * f;
                                fArr[3] = e * f;
                                fArr[5] = g * f;
                                fArr[7] = h * f;
                            } else {
                                fArr[1] = f2 * f;
                                fArr[3] = h * f;
                                fArr[5] = g * f;
                                // With h equal to e, both segments end at h.
                                fArr[7] = fArr[3];
                            }
                            // Converts the pairs in place, so candleLines holds pixels from here
                            // on.
                            transformer.pointValuesToPixel(this.candleLines);
                            if (candleDataSet.isShadowEnabled()) {
                                // With shadows enabled, the line color comes from comparing h and
                                // e: neutral when h is larger, decreasing when smaller, shadow
                                // when equal. Without shadows, the increasing color is used.
                                this.renderPaint.setColor(h > e ? candleDataSet.getNeutralColor() == 1122867 ? baseDataSet.getColorAt(i) : candleDataSet.getNeutralColor() : h < e ? candleDataSet.getDecreasingColor() == 1122867 ? baseDataSet.getColorAt(i) : candleDataSet.getDecreasingColor() : candleDataSet.getShadowColor() == 1122867 ? baseDataSet.getColorAt(i) : candleDataSet.getShadowColor());
                            } else {
                                this.renderPaint.setColor(candleDataSet.getIncreasingColor() == 1122867 ? baseDataSet.getColorAt(i) : candleDataSet.getIncreasingColor());
                            }
                            this.renderPaint.setStyle(Paint.Style.STROKE);
                            canvas.drawLines(this.candleLines, this.renderPaint);
                            float[] fArr2 = this.bodyRect;
                            fArr2[0] = (d - 0.5f) + barSpace;
                            fArr2[1] = e * f;
                            fArr2[2] = (d + 0.5f) - barSpace;
                            fArr2[3] = h * f;
                            transformer.pointValuesToPixel(fArr2);
                            Paint paint = this.renderPaint;
                            // The body always takes the h/e comparison color, even when the lines
                            // were drawn in the increasing color.
                            int neutralColor = h > e ? candleDataSet.getNeutralColor() == 1122867 ? baseDataSet.getColorAt(i) : candleDataSet.getNeutralColor() : h < e ? candleDataSet.getDecreasingColor() == 1122867 ? baseDataSet.getColorAt(i) : candleDataSet.getDecreasingColor() : candleDataSet.getShadowColor() == 1122867 ? baseDataSet.getColorAt(i) : candleDataSet.getShadowColor();
                            paint.setColor(neutralColor);
                            // The pixel of the larger of h and e is always passed as top. The
                            // paint style comes from the decreasing setting when h is larger and
                            // from the increasing setting when e is larger.
                            if (h > e) {
                                this.renderPaint.setStyle(candleDataSet.getDecreasingPaintStyle());
                                float[] fArr3 = this.bodyRect;
                                canvas.drawRect(fArr3[0], fArr3[3], fArr3[2], fArr3[1], this.renderPaint);
                            } else if (h < e) {
                                this.renderPaint.setStyle(candleDataSet.getIncreasingPaintStyle());
                                float[] fArr4 = this.bodyRect;
                                canvas.drawRect(fArr4[0], fArr4[1], fArr4[2], fArr4[3], this.renderPaint);
                            } else {
                                float[] fArr5 = this.bodyRect;
                                // A zero-height body is drawn as a horizontal line across the body
                                // width, keeping the stroke style set for the lines.
                                canvas.drawLine(fArr5[0], fArr5[1], fArr5[2], fArr5[3], this.renderPaint);
                            }
                        } else {
                            float[] fArr6 = this.shadowLine;
                            fArr6[0] = d;
                            fArr6[1] = f2 * f;
                            fArr6[2] = d;
                            fArr6[3] = g * f;
                            float[] fArr7 = this.openTick;
                            fArr7[0] = (d - 0.5f) + barSpace;
                            fArr7[1] = h * f;
                            fArr7[2] = d;
                            fArr7[3] = fArr7[1];
                            float[] fArr8 = this.closeTick;
                            fArr8[0] = (d + 0.5f) - barSpace;
                            fArr8[1] = e * f;
                            fArr8[2] = d;
                            fArr8[3] = fArr8[1];
                            // Each array is converted separately; all three lines share one color
                            // chosen by the same h/e comparison.
                            transformer.pointValuesToPixel(fArr6);
                            transformer.pointValuesToPixel(this.openTick);
                            transformer.pointValuesToPixel(this.closeTick);
                            Paint paint2 = this.renderPaint;
                            int neutralColor2 = h > e ? candleDataSet.getNeutralColor() == 1122867 ? baseDataSet.getColorAt(i) : candleDataSet.getNeutralColor() : h < e ? candleDataSet.getDecreasingColor() == 1122867 ? baseDataSet.getColorAt(i) : candleDataSet.getDecreasingColor() : candleDataSet.getShadowColor() == 1122867 ? baseDataSet.getColorAt(i) : candleDataSet.getShadowColor();
                            paint2.setColor(neutralColor2);
                            float[] fArr9 = this.shadowLine;
                            canvas.drawLine(fArr9[0], fArr9[1], fArr9[2], fArr9[3], this.renderPaint);
                            float[] fArr10 = this.openTick;
                            canvas.drawLine(fArr10[0], fArr10[1], fArr10[2], fArr10[3], this.renderPaint);
                            float[] fArr11 = this.closeTick;
                            canvas.drawLine(fArr11[0], fArr11[1], fArr11[2], fArr11[3], this.renderPaint);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas canvas) {
        // The whole method does nothing when canDrawValues rejects the provider.
        if (canDrawValues(this.candleDataProvider)) {
            List<CandleDataSet> dataSets = this.candleDataProvider.getCandleData().dataSets;
            for (int i = 0; i < dataSets.size(); i++) {
                CandleDataSet candleDataSet = dataSets.get(i);
                if (shouldDrawValues(candleDataSet)) {
                    applyValueTextStyle(candleDataSet);
                    ChartDataProvider chartDataProvider = this.candleDataProvider;
                    BaseDataSet baseDataSet = (BaseDataSet) candleDataSet;
                    BaseMatrixTransform transformer = chartDataProvider.getTransformer(baseDataSet.axisDependency);
                    this.indexBounds.set(this.candleDataProvider, candleDataSet);
                    float phaseX = this.animator.phaseX;
                    float phaseY = this.animator.phaseY;
                    // Two floats per entry from minX to max, trimmed by phaseX. minX 10, max 19
                    // and phaseX 1 give 10 entries and 20 floats; phaseX 0.5 gives (int)(4.5 + 1)
                    // = 5 entries.
                    int i2 = ((int) (((this.indexBounds.max - this.indexBounds.minX) * phaseX) + 1.0f)) * 2;
                    // The transformer's buffer is reused when its length already matches and
                    // replaced otherwise.
                    if (transformer.pointBuffer.length != i2) {
                        transformer.pointBuffer = new float[i2];
                    }
                    float[] fArr = transformer.pointBuffer;
                    for (int i3 = 0; i3 < i2; i3 += 2) {
                        CandleEntry candleEntry = (CandleEntry) candleDataSet.getEntryForIndex((i3 / 2) + this.indexBounds.minX);
                        if (candleEntry != null) {
                            fArr[i3] = candleEntry.d();
                            fArr[i3 + 1] = candleEntry.f() * phaseY;
                        } else {
                            // Missing entries become zero pairs, so each pair's position still
                            // matches its offset from minX.
                            fArr[i3] = 0.0f;
                            fArr[i3 + 1] = 0.0f;
                        }
                    }
                    transformer.pointValuesToPixel(fArr);
                    // Labels are raised 5 dp above the point, since a smaller canvas y is higher
                    // on screen.
                    float dpToPx2 = ChartUtils.dpToPx(5.0f);
                    // A pooled copy of the icon offset, converted from dp to pixels and returned
                    // to the pool after the loop.
                    MPPointF iconsOffset2 = MPPointF.getInstance(baseDataSet.iconsOffset);
                    iconsOffset2.x = ChartUtils.dpToPx(iconsOffset2.x);
                    iconsOffset2.y = ChartUtils.dpToPx(iconsOffset2.y);
                    for (int i4 = 0; i4 < fArr.length; i4 += 2) {
                        float f = fArr[i4];
                        float f2 = fArr[i4 + 1];
                        // The first point past the right edge ends the loop for this set, so no
                        // later point is labeled.
                        if (!this.viewPortHandler.isInBoundsRight(f)) {
                            break;
                        }
                        if (this.viewPortHandler.isInBoundsLeft(f) && this.viewPortHandler.isInBoundsY(f2)) {
                            // i5 is the offset from minX; it selects both the entry and the value
                            // color.
                            int i5 = i4 / 2;
                            CandleEntry candleEntry2 = (CandleEntry) candleDataSet.getEntryForIndex(this.indexBounds.minX + i5);
                            if (baseDataSet.drawValues) {
                                drawValue(canvas, baseDataSet.getValueFormatter(), candleEntry2.f(), candleEntry2, i, f, f2 - dpToPx2, baseDataSet.getValueColorAt(i5));
                            }
                            if (candleEntry2.b() != null && baseDataSet.drawIcons) {
                                Drawable b = candleEntry2.b();
                                // The icon position is truncated to whole pixels, and the drawable
                                // is drawn at its intrinsic size.
                                int intrinsicWidth = (int) (f + iconsOffset2.x);
                                int intrinsicHeight = (int) (f2 + iconsOffset2.y);
                                ChartUtils.drawImage(canvas, b, intrinsicWidth, intrinsicHeight, b.getIntrinsicWidth(), b.getIntrinsicHeight());
                            }
                        }
                    }
                    MPPointF.POOL.recycle(iconsOffset2);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas canvas, Highlight[] highlightArr) {
        ChartData candleData = this.candleDataProvider.getCandleData();
        for (Highlight highlight : highlightArr) {
            // Highlights that name a missing set, or a set with highlighting off, are skipped.
            CandleDataSet candleDataSet = (CandleDataSet) candleData.getDataSetByIndex(highlight.dataSetIndex);
            if (candleDataSet != null && ((BaseDataSet) candleDataSet).highlightEnabled) {
                CandleEntry candleEntry = (CandleEntry) candleDataSet.getEntryForXValue(highlight.x, highlight.y);
                if (isInBounds(candleEntry, candleDataSet)) {
                    float g = candleEntry.g() * this.animator.phaseY;
                    // The marker sits halfway between g and f after phaseY scaling: g 6 and f 12
                    // at phaseY 1 give 9.
                    float f = ((candleEntry.f() * this.animator.phaseY) + g) / 2.0f;
                    MPPointD pixelForValues = this.candleDataProvider.getTransformer(((BaseDataSet) candleDataSet).axisDependency).getPixelForValues(candleEntry.d(), f);
                    // Stores the pixel position on the Highlight before drawing the marker there.
                    highlight.drawX = (float) pixelForValues.x;
                    highlight.drawY = (float) pixelForValues.y;
                    drawHighlight(canvas, (float) pixelForValues.x, (float) pixelForValues.y, candleDataSet);
                }
            }
        }
    }

    /**
     * Keeps the provider that every draw call uses to fetch data sets and transformers.
     */
    public CandleStickRenderer(CandleDataProvider candleDataProvider, ChartAnimator chartAnimator, ViewPortHandler viewPortHandler) {
        super(chartAnimator, viewPortHandler);
        this.candleDataProvider = candleDataProvider;
    }
}
