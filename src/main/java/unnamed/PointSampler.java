/*
 * Samples a bit grid from a zxing BitMatrix: for each output row it maps the centres of the grid
 * cells through a PerspectiveTransform into image coordinates and copies the image bit found at
 * each mapped point. Before reading, the mapped points are checked from both ends of the row; a
 * point exactly one pixel outside the image is clamped onto its edge, and a point further out
 * makes the method throw NotFoundException. The class holds no state besides the static instance.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.PerspectiveTransform;

public final class PointSampler {
    public static PointSampler instance = new PointSampler();

    public BitMatrix sampleGrid(BitMatrix matrix, int dimensionX, int dimensionY, PerspectiveTransform transform) throws NotFoundException {
        // Zero or negative dimensions give no grid, so they are reported as not found.
        if (dimensionX <= 0 || dimensionY <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix bits = new BitMatrix(dimensionX, dimensionY);
        // Interleaved x,y pairs, one pair per column, so twice dimensionX floats.
        float[] points = new float[dimensionX << 1];
        for (int y = 0; y < dimensionY; y++) {
            int max = points.length;
            float A = y + 0.5f;
            for (int x = 0; x < max; x += 2) {
                // Cell centres are offset by half a cell, e.g. column 3 in row 0 maps from (3.5,
                // 0.5).
                points[x] = (x / 2) + 0.5f;
                points[x + 1] = A;
            }
            transform.transformPoints(points);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            boolean inBounds = true;
            // The forward check stops at the first point that needed no clamping, so only the run
            // of edge points at the start of the row is checked here.
            for (int offset = 0; offset < points.length && inBounds; offset += 2) {
                int x2 = (int) points[offset];
                int y2 = (int) points[offset + 1];
                // With width 100, x = 101 throws, while x = 100 is clamped to 99 and x = -1 to 0.
                if (x2 < -1 || x2 > width || y2 < -1 || y2 > height) {
                    throw NotFoundException.getNotFoundInstance();
                }
                inBounds = false;
                if (x2 == -1) {
                    points[offset] = 0.0f;
                    inBounds = true;
                } else if (x2 == width) {
                    points[offset] = width - 1;
                    inBounds = true;
                }
                if (y2 == -1) {
                    points[offset + 1] = 0.0f;
                    inBounds = true;
                } else if (y2 == height) {
                    points[offset + 1] = height - 1;
                    inBounds = true;
                }
            }
            boolean trueYIsBad = true;
            // The same check runs backward from the last point, covering the run of edge points at
            // the end of the row.
            for (int offset2 = points.length - 2; offset2 >= 0 && trueYIsBad; offset2 -= 2) {
                int x3 = (int) points[offset2];
                int y3 = (int) points[offset2 + 1];
                if (x3 < -1 || x3 > width || y3 < -1 || y3 > height) {
                    throw NotFoundException.getNotFoundInstance();
                }
                trueYIsBad = false;
                if (x3 == -1) {
                    points[offset2] = 0.0f;
                    trueYIsBad = true;
                } else if (x3 == width) {
                    points[offset2] = width - 1;
                    trueYIsBad = true;
                }
                if (y3 == -1) {
                    points[offset2 + 1] = 0.0f;
                    trueYIsBad = true;
                } else if (y3 == height) {
                    points[offset2 + 1] = height - 1;
                    trueYIsBad = true;
                }
            }
            for (int x4 = 0; x4 < max; x4 += 2) {
                try {
                    // Points that the edge checks skipped can still lie outside; reading them
                    // throws ArrayIndexOutOfBoundsException, which is turned into
                    // NotFoundException.
                    if (matrix.get((int) points[x4], (int) points[x4 + 1])) {
                        // The output bit is set at the cell's own column x4 / 2 and row y.
                        bits.set(x4 / 2, y);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    throw NotFoundException.getNotFoundInstance();
                }
            }
        }
        return bits;
    }
}
