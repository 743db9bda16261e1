/*
 * Finds a descendant view's bounds in a parent's coordinate space. It fills a rect with the
 * descendant's size, lets MatrixCache.computeMatrix build the descendant-to-parent matrix, maps
 * the rect through it and rounds the result back to whole pixels. The static initializer always
 * installs MatrixBoundsMapper.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class ViewBoundsHelper {

    public static final BoundsMapper mapper;

    public interface BoundsMapper {
        void mapRect(ViewGroup viewGroup, View view, Rect rect);
    }

    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        mapper.mapRect(parent, descendant, out);
    }

    static {
        int sdk = Build.VERSION.SDK_INT;
        mapper = new MatrixBoundsMapper();
    }

    public static class MatrixBoundsMapper implements BoundsMapper {
        private MatrixBoundsMapper() {
        }


        @Override
        public void mapRect(ViewGroup viewGroup, View view, Rect rect) {
            // The Matrix held by MatrixCache.MATRIX is reused across calls and reset to identity
            // first, so no transform is left over from the previous call.
            Matrix matrix = MatrixCache.MATRIX.get();
            if (matrix == null) {
                matrix = new Matrix();
                MatrixCache.MATRIX.set(matrix);
            } else {
                matrix.set(MatrixCache.IDENTITY);
            }
            MatrixCache.computeMatrix(viewGroup, view, matrix);
            RectF rectF = MatrixCache.RECT_F.get();
            if (rectF == null) {
                rectF = new RectF();
            }
            // The integer bounds are copied into rectF, transformed, then rounded by adding 0.5
            // and casting: 3.6 becomes 4, while -0.7 becomes 0 because the cast truncates toward
            // zero.
            rectF.set(rect);
            matrix.mapRect(rectF);
            // Round the mapped bounds to the nearest pixel.
            rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
        }
    }
}
