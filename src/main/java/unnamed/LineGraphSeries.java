/*
 * Draws a line series on a GraphView canvas. Each draw maps the points in the visible X range to
 * pixels, clips every segment to the content rectangle, and draws it either directly or into a
 * reused path, with optional dots, a filled area and an entrance animation. initPaints, called by
 * both constructors, creates the style, paints and paths. The animation fields persist between
 * draws, so successive frames continue one animation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewCompat;
import android.view.animation.AccelerateInterpolator;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPointInterface;

import java.util.Iterator;

public class LineGraphSeries<E extends DataPointInterface> extends BaseSeries<E> {

    /**
     * Per-series look, read on each draw: thickness sets the stroke width, backgroundColor fills
     * the area under the line, and dataPointSize is the dot radius.
     */
    public final class SeriesStyle {
        public boolean drawDataPoints = false;
        public boolean drawBackground = false;
        public float dataPointSize = 10f;
        public int thickness = 5;
        public int backgroundColor = Color.argb(100, 172, 218, 255);
    }

    public LineGraphSeries.SeriesStyle style;

    public Paint fillPaint, pointPaint, linePaint;

    public Path fillPath, linePath;

    /**
     * When drawAsPath is set, all segments are collected into linePath and drawn once after the
     * loop; otherwise each segment is drawn immediately with drawLines.
     */
    public boolean drawAsPath = false, animated;

    public int animationStep;

    /**
     * X value of the latest point whose animation has finished. NaN means none has finished, and
     * points at or left of this value are drawn without animating.
     */
    public double lastAnimatedX = Double.NaN;

    /**
     * Zero means the animation clock has not started.
     */
    public long animationStartTime;

    public AccelerateInterpolator interpolator;

    @Override
    public void draw(GraphView graphView, Canvas canvas, boolean secondScale) {
        double maxY, minY, maxX, minX;
        // Clears the points registered by earlier passes, so registerDataPoint below records only
        // what this pass draws.
        resetDataPoints();
        maxX = graphView.getViewport().getMaxX(false);
        minX = graphView.getViewport().getMinX(false);
        if (secondScale) {
            maxY = graphView.getSecondScale().getMaxY(false);
            minY = graphView.getSecondScale().getMinY(false);
        } else {
            maxY = graphView.getViewport().getMaxY(false);
            minY = graphView.getViewport().getMinY(false);
        }
        Iterator<E> values = getValues(minX, maxX);
        this.linePaint.setStrokeWidth(this.style.thickness);
        this.linePaint.setColor(getColor());
        this.fillPaint.setColor(this.style.backgroundColor);
        Paint p = this.pointPaint != null ? this.pointPaint : this.linePaint;
        this.linePath.reset();
        if (this.style.drawBackground) {
            this.fillPath.reset();
        }
        // These ranges scale values to pixels: with minY 0, maxY 10 and a 200 px content height, y
        // = 5 maps to 100 px above the bottom.
        double diffY = maxY - minY;
        double diffX = maxX - minX;
        float contentHeight = (float) graphView.getGraphContentHeight();
        float contentWidth = (float) graphView.getGraphContentWidth();
        float contentLeft = (float) graphView.getGraphContentLeft();
        float contentTop = (float) graphView.getGraphContentTop();
        // Animation origin: animated segments and dots grow from here. It starts at the left
        // content edge and moves to each point that has already been animated.
        float lastX = contentLeft;
        double  lastValueY = 0.0d;
        double lastValueX = 0.0d;
        // -1 marks that no fill outline has been started yet.
        float lastFillStartX = -1.0f;
        float lastFillStartY = -1.0f;
        float lastEndY = 0.0f;
        float lastDrawnX = 0.0f;
        float lastUsedStartX = 0.0f;
        int count = 0;
        while (values.hasNext()) {
            boolean outOfBounds;
            boolean end;
            E value = values.next();
            double valY = (value.getY() - minY) / diffY;
            double valueY = ((double) contentHeight) * valY;
            double valueX = (((double) contentWidth) * ((value.getX() - minX) / diffX));
            // Each point after the first forms a segment with the previous point's unclipped pixel
            // position, held in lastValueX and lastValueY.
            if (count > 0) {
                // clip the segment from the previous point to the visible content area
                double clippedX = contentWidth;
                double clippedY;
                boolean reachEnd;
                if (valueX > clippedX) {
                    // Interpolates Y where the segment meets the right edge. From (100, 50) to
                    // (300, 150) with width 200, this gives (200, 100), and reachEnd marks the
                    // real point as not visible.
                    clippedY = (valueY - lastValueY) * (clippedX - lastValueX) / (valueX - lastValueX) + lastValueY;
                    reachEnd = true;
                } else {
                    clippedX = valueX;
                    clippedY = valueY;
                    reachEnd = false;
                }
                // Below the bottom: if the previous point is also below, end skips the segment;
                // otherwise the end moves to where the segment crosses y = 0.
                if (clippedY < 0.0d) {
                    if (lastValueY < 0.0d) {
                        end = true;
                    } else {
                        clippedX = (clippedX - lastValueX) * (0.0d - lastValueY) / (clippedY - lastValueY) + lastValueX;
                        end = false;
                    }
                    clippedY = 0.0d;
                    reachEnd = true;
                    outOfBounds = true;
                } else {
                    end = false;
                    outOfBounds = false;
                }
                if (clippedY > contentHeight) {
                    if (lastValueY > contentHeight) {
                        end = true;
                    } else {
                        clippedX = (clippedX - lastValueX) * (contentHeight - lastValueY) / (clippedY - lastValueY) + lastValueX;
                    }
                    clippedY = contentHeight;
                    outOfBounds = true;
                    reachEnd = true;
                }
                // A previous point left of the content is moved along the segment to x = 0.
                if (lastValueX < 0.0d) {
                    lastValueY = clippedY - (clippedY - lastValueY) * (0.0d - clippedX) / (lastValueX - clippedX);
                    lastValueX = 0.0d;
                }
                // Fill start, taken before the previous point is clipped vertically.
                float startX = contentLeft + 1.0f + ((float) lastValueX);
                // The start point is clipped to the bottom or top edge in the same way, unless the
                // segment is already skipped.
                if (lastValueY < 0.0d) {
                    if (!end) {
                        lastValueX = clippedX - (clippedX - lastValueX) * (0.0d - clippedY) / (lastValueY - clippedY);
                    }
                    lastValueY = 0.0d;
                    outOfBounds = true;
                }
                if (lastValueY > contentHeight) {
                    if (!end) {
                        lastValueX = clippedX - (clippedX - lastValueX) * (contentHeight - clippedY) / (lastValueY - clippedY);
                    }
                    lastValueY = contentHeight;
                    outOfBounds = true;
                }
                float endX = contentLeft + 1.0f + ((float) lastValueX);
                // Screen Y grows downwards, so values are flipped: pixel Y = contentTop +
                // contentHeight - value.
                float endY = ((float) (contentTop - lastValueY)) + contentHeight;
                float newX = contentLeft + 1.0f + ((float) clippedX);
                float newY = ((float) (contentTop - clippedY)) + contentHeight;
                // If clipping puts the new end left of the start, there is nothing to draw.
                if (newX < endX) {
                    end = true;
                }
                float drawX;
                // NaN coordinates skip drawing; these arise, for example, from 0/0 when minY
                // equals maxY and a point lies on that value.
                if (!end && !Float.isNaN(endY) && !Float.isNaN(newY)) {
                    if (this.animated) {
                        // A point that was already animated is drawn at its final place and
                        // becomes the new origin.
                        if (!Double.isNaN(this.lastAnimatedX) && !(this.lastAnimatedX < value.getX())) {
                            lastX = newX;
                            drawX = lastX;
                        } else {
                            long curTime = System.currentTimeMillis();
                            // The clock starts on the first animated frame and is reset on each of
                            // the next 15, so elapsed time only builds up after that.
                            if (this.animationStartTime == 0L) {
                                this.animationStartTime = curTime;
                                this.animationStep = 0;
                            } else if (this.animationStep < 15) {
                                this.animationStartTime = curTime;
                                this.animationStep++;
                            }
                            // Elapsed milliseconds divided by 333 give the progress, so the slide
                            // lasts 333 ms. With factor 2 the interpolator returns the progress to
                            // the fourth power, e.g. 0.0625 at 0.5.
                            float transPart = (curTime - this.animationStartTime) / 333.0f;
                            float rateTrans = this.interpolator.getInterpolation(transPart);
                            if (((double) transPart) <= 1.0d) {
                                endX = Math.max((endX - lastX) * rateTrans + lastX, lastX);
                                drawX = ((newX - lastX) * rateTrans) + lastX;
                                ViewCompat.postInvalidateOnAnimation(graphView);
                            } else {
                                // Once the animation finishes, this X is recorded so later draws
                                // show the point without animating.
                                this.lastAnimatedX = value.getX();
                                drawX = newX;
                            }
                        }
                    } else {
                        drawX = newX;
                    }
                    // Dots and tap registration apply only when the real point lies inside the
                    // content area.
                    if (!reachEnd) {
                        if (this.style.drawDataPoints) {
                            Paint.Style oldStyle = p.getStyle();
                            p.setStyle(Paint.Style.FILL);
                            canvas.drawCircle(drawX, newY, this.style.dataPointSize, p);
                            p.setStyle(oldStyle);
                        }
                        registerDataPoint(newX, newY, value);
                    }
                    if (this.drawAsPath) {
                        this.linePath.moveTo(endX, endY);
                    }
                    // skip segments that are too short to be visible
                    if (Math.abs(newX - lastUsedStartX) > 0.3f) {
                        if (this.drawAsPath) {
                            this.linePath.lineTo(drawX, newY);
                        } else {
                            canvas.drawLines(new float[]{endX, endY, drawX, newY}, p);
                        }
                        // The 0.3 px test compares against the last point actually drawn. A run of
                        // nearly identical points is therefore drawn as one segment once a later
                        // point has moved far enough.
                        lastUsedStartX = newX;
                    }
                } else {
                    drawX = newX;
                }
                if (this.style.drawBackground) {
                    // For clipped segments, the fill outline first runs to the clipped start,
                    // opening a new outline at startX if none is open yet.
                    if (outOfBounds) {
                        if (lastFillStartX == -1.0f) {
                            this.fillPath.moveTo(startX, endY);
                            lastFillStartY = endY;
                        } else {
                            startX = lastFillStartX;
                        }
                        this.fillPath.lineTo(endX, endY);
                        lastFillStartX = startX;
                    }
                    // The first visible segment opens the fill outline and records its start,
                    // which is used to close the outline after the loop.
                    if (lastFillStartX == -1.0f) {
                        this.fillPath.moveTo(endX, endY);
                        lastFillStartX = endX;
                        lastFillStartY = endY;
                    }
                    this.fillPath.lineTo(endX, endY);
                    this.fillPath.lineTo(drawX, newY);
                }
                lastEndY = newY;
                lastDrawnX = drawX;
            } else if (this.style.drawDataPoints) {
                // the first point has no segment, only its data point is drawn
                float x = contentLeft + 1.0f + ((float) valueX);
                float y = ((float) (contentTop - valueY)) + contentHeight;
                // The first point's dot is drawn only if it is neither left of the content nor
                // below the bottom edge.
                if (x >= contentLeft && y <= contentTop + contentHeight) {
                    if (this.animated) {
                        if (Double.isNaN(this.lastAnimatedX) || this.lastAnimatedX < value.getX()) {
                            long curTime2 = System.currentTimeMillis();
                            if (this.animationStartTime == 0) {
                                this.animationStartTime = curTime2;
                            }
                            float timeTrans2 = ((float) (curTime2 - this.animationStartTime)) / 333.0f;
                            float rateTrans2 = this.interpolator.getInterpolation(timeTrans2);
                            if (((double) timeTrans2) > 1.0d) {
                                this.lastAnimatedX = value.getX();
                            } else {
                                x = ((x - lastX) * rateTrans2) + lastX;
                                ViewCompat.postInvalidateOnAnimation(graphView);
                            }
                        }
                    }
                    Paint.Style oldStyle2 = p.getStyle();
                    p.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x, y, this.style.dataPointSize, p);
                    p.setStyle(oldStyle2);
                }
            }
            // The raw, unclipped positions are stored, so the next segment clips from the true
            // point.
            lastValueX = valueX;
            lastValueY = valueY;
            count++;
        }
        if (this.drawAsPath) {
            canvas.drawPath(this.linePath, p);
        }
        // The fill is closed by dropping from the last drawn point to the bottom edge, running
        // back to the fill start and rising to its Y. Each drop is skipped when it would have zero
        // length.
        if (this.style.drawBackground && lastFillStartX != -1.0f) {
            float bottom = contentHeight + contentTop;
            if (lastEndY != bottom) {
                this.fillPath.lineTo(lastDrawnX, bottom);
            }
            this.fillPath.lineTo(lastFillStartX, bottom);
            if (lastFillStartY != bottom) {
                this.fillPath.lineTo(lastFillStartX, lastFillStartY);
            }
            canvas.drawPath(this.fillPath, this.fillPaint);
        }
    }

    /** Cursor mode is not used by the app's graphs, so no selection is drawn. */
    @Override
    public void drawSelection(GraphView graphView, Canvas canvas, boolean secondScale, DataPointInterface value) {
    }

    public void setDrawBackground(boolean drawBackground) {
        this.style.drawBackground = drawBackground;
    }

    public LineGraphSeries() {
        initPaints();
    }

    public LineGraphSeries(E[] data) {
        super(data);
        initPaints();
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /**
     * Replaces the style with defaults. The fill colour, line width and line colour are applied on
     * every draw from style and getColor.
     */
    public void initPaints() {
        this.style = new SeriesStyle();
        this.linePaint = new Paint();
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.fillPaint = new Paint();
        this.fillPath = new Path();
        this.linePath = new Path();
        this.interpolator = new AccelerateInterpolator(2.0f);
    }
}
