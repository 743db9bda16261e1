package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Class that contains information about the charts current viewport settings, including offsets, scale and translation levels.
 */
public class ViewPortHandler {

    /* matrix that is kept within the scale and translation limits */
    public final Matrix matrixTouch = new Matrix();

    /* bounds of the content area */
    public RectF contentRect = new RectF();

    public float chartWidth = 0.0f;
    public float chartHeight = 0.0f;

    /* minimum values */
    public float minScaleY = 1.0f;

    /* maximum values */
    public float maxScaleY = Float.MAX_VALUE;
    public float minScaleX = 1.0f;

    public float maxScaleX = Float.MAX_VALUE;
    /* contains the current scale factor of the x-axis */
    public float scaleX = 1.0f;
    /* contains the current scale factor of the y-axis */
    public float scaleY = 1.0f;
    /* current translation (drag distance) on the x-axis */
    public float transX = 0.0f;
    /* current translation (drag distance) on the y-axis */
    public float transY = 0.0f;

    /* offset that allows the chart to be dragged over its bounds on the x-axis */
    public float offsetLeft = 0.0f;
    /* offset that allows the chart to be dragged over its bounds on the y-axis */
    public float offsetTop = 0.0f;

    public Matrix matrixOffset = new Matrix();
    public final float[] matrixValues = new float[9];

    /**
     * Example: chartWidth 500 with content right at 480 gives 20.
     */
    public float offsetRight() {
        return chartWidth - contentRect.right;
    }

    public float offsetBottom() {
        return chartHeight - contentRect.bottom;
    }

    /**
     * Restrains the viewport within the chart.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {

        // matrixTouch always ends up as the clamped matrix, even when invalidate is false.
        matrixTouch.set(newMatrix);

        limitTransAndScale(matrixTouch, contentRect);

        if (invalidate) {
            chart.invalidate();
        }

        // The caller's matrix is overwritten with the clamped values, and that same object is
        // returned.
        newMatrix.set(matrixTouch);

        return newMatrix;
    }

    /**
     * Returns the width of the content rect.
     */
    public float getContentWidth() {
        return contentRect.width();
    }

    /**
     * Sets the available content rectangle
     *
     * left   offset on the left of the chart
     * top    offset on the top of the chart
     * right  offset on the right of the chart
     * bottom offset on the bottom of the chart
     */
    public void setContentRect(float left, float top, float right, float bottom) {
        // right and bottom are distances from the chart edges, so chartWidth and chartHeight must
        // already be set. Example: width 400, left 10 and right 20 give a rect from 10 to 380.
        contentRect.set(left, top, chartWidth - right, chartHeight - bottom);
    }

    /**
     * Sets the output matrix to the current matrix scaled around the given point.
     */
    public void getZoomMatrix(float scaleX, float scaleY, float x, float y, Matrix outputMatrix) {
        outputMatrix.reset();
        outputMatrix.set(matrixTouch);
        // postScale applies after the current transform, so (x, y) is a pivot in screen pixels.
        outputMatrix.postScale(scaleX, scaleY, x, y);
    }

    /**
     * Sets the maximum scale factor for the x-axis and applies the limits again
     *
     * xScale
     */
    public void setMaximumScaleX(float xScale) {

        // Zero means no upper limit.
        if (xScale == 0) {
            xScale = Float.MAX_VALUE;
        }

        this.maxScaleX = xScale;

        limitTransAndScale(matrixTouch, contentRect);
    }

    /**
     * Sets the minimum scale factor for the x-axis (at least 1) and applies the limits again
     */
    public void setMinimumScaleX(float xScale) {
        if (xScale < 1f) {
            xScale = 1f;
        }

        this.minScaleX = xScale;

        limitTransAndScale(matrixTouch, contentRect);
    }

    /**
     * Limits the scale and translation of the given matrix
     *
     * matrix
     */
    public void limitTransAndScale(Matrix matrix, RectF content) {

        // matrixValues is shared scratch space, so calls must not run concurrently.
        matrix.getValues(matrixValues);

        float curTransX = matrixValues[Matrix.MTRANS_X];
        float curScaleX = matrixValues[Matrix.MSCALE_X];

        float curTransY = matrixValues[Matrix.MTRANS_Y];
        float curScaleY = matrixValues[Matrix.MSCALE_Y];

        // Scale is clamped to the min and max. If min exceeds max, max wins.
        scaleX = Math.min(Math.max(minScaleX, curScaleX), maxScaleX);
        scaleY = Math.min(Math.max(minScaleY, curScaleY), maxScaleY);

        // Without a content rect, width and height are zero and translation is limited by the
        // offsets alone.
        float width = 0.0f;
        float height;
        if (content != null) {
            width = content.width();
            height = content.height();
        } else {
            height = 0.0f;
        }

        // Example: width 300, scaleX 2 and offsetLeft 0 allow transX from -300 to 0. The y-axis
        // uses the opposite sign, allowing transY from -offsetTop to height*(scaleY-1)+offsetTop.
        transX = Math.min(Math.max(curTransX, -width * (scaleX - 1f) - offsetLeft), offsetLeft);
        transY = Math.max(Math.min(curTransY, height * (scaleY - 1f) + offsetTop), -offsetTop);

        matrixValues[Matrix.MTRANS_X] = transX;
        matrixValues[Matrix.MSCALE_X] = scaleX;

        matrixValues[Matrix.MTRANS_Y] = transY;
        matrixValues[Matrix.MSCALE_Y] = scaleY;

        matrix.setValues(matrixValues);
    }

    /**
     * Sets the drag offset on the x-axis
     *
     * offset
     */
    public void setOffsetLeft(float offset) {
        this.offsetLeft = ChartUtils.convertDpToPixel(offset);
    }

    /**
     * Sets the drag offset on the y-axis
     *
     * offset
     */
    public void setOffsetTop(float offset) {
        this.offsetTop = ChartUtils.convertDpToPixel(offset);
    }

    /**
     * Returns if the chart is currently fully zoomed out on it's x-axis
     */
    public boolean isFullyZoomedOutX() {
        // True only when scaleX is at or below minScaleX and minScaleX is at most 1.
        return !(scaleX > minScaleX || minScaleX > 1);
    }

    /**
     * Returns if the chart is fully zoomed out on it's y-axis (vertical)
     */
    public boolean isScaleYInRange() {
        return !(scaleY > minScaleY || minScaleY > 1);
    }

    /**
     * returns true if the specified x-value is inside (or exactly on) the bounds of the viewport
     */
    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    /**
     * returns true if the specified y-value is inside (or exactly on) the bounds of the viewport
     */
    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    /**
     * returns true if the specified x-value is inside (or exactly on) the bounds of the viewport
     */
    public boolean isInBoundsLeft(float x) {
        // Allows one pixel of tolerance at the left edge.
        return contentRect.left <= x + 1;
    }

    /**
     * returns true if the specified x-value is inside (or exactly on) the bounds of the viewport
     */
    public boolean isInBoundsRight(float x) {
        // Truncates toward zero to two decimals before the one-pixel-tolerant compare, so 380.987
        // becomes 380.98. The int cast saturates for x beyond about 21 million.
        x = (int) (x * 100f) / 100f;
        return contentRect.right >= x - 1f;
    }

    /**
     * returns true if the specified y-value is inside (or exactly on) the bounds of the viewport
     */
    public boolean isInBoundsTop(float y) {
        return contentRect.top <= y;
    }

    /**
     * returns true if the specified y-value is inside (or exactly on) the bounds of the viewport
     */
    public boolean isInBoundsBottom(float y) {
        // Same truncation as isInBoundsRight, but with no tolerance at the bottom edge.
        y = (int) (y * 100f) / 100f;
        return contentRect.bottom >= y;
    }
}
