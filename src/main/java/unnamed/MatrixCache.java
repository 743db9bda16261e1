package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Per-thread scratch objects for mapping a descendant's rectangle into its ancestor's coordinates.
 */
public final class MatrixCache {
    public static final ThreadLocal<Matrix> MATRIX = new ThreadLocal<>();
    public static final ThreadLocal<RectF> RECT_F = new ThreadLocal<>();
    public static final Matrix IDENTITY = new Matrix();

    private MatrixCache() {
    }

    /**
     * Sets matrix to the transform from view's coordinates to those of its ancestor parent:
     * each view's position, minus its parent's scroll, then its own transform.
     */
    public static void computeMatrix(ViewGroup parent, View view, Matrix matrix) {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof View && viewParent != parent) {
            View vp = (View) viewParent;
            computeMatrix(parent, vp, matrix);
            matrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
