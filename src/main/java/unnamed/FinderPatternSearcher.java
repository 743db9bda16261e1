package unnamed;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches a region of the matrix for a dark run framed by two light runs, each close to
 * moduleSize, and collects candidate centers.
 */
public final class FinderPatternSearcher {

    public final BitMatrix image;
    public final List<PointWithDepth> possibleCenters;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    /**
     * stateCount is one shared array that is reset on every call, so one instance must not run
     * findPattern concurrently.
     */
    public final int[] stateCount;
    public final PatternCallback callback;

    public FinderPatternSearcher(BitMatrix image,
                                 int startX,
                                 int startY,
                                 int width,
                                 int height,
                                 float moduleSize,
                                 PatternCallback callback) {
        this.image = image;
        this.possibleCenters = new ArrayList<>(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.stateCount = new int[3];
        this.callback = callback;
    }

    public static float centerFromEnd(int[] stateCount, int end) {
        // Returns the middle of the centre run. With runs {2, 3, 2} and end 20, the result is 20 -
        // 2 - 1.5 = 16.5.
        return (end - stateCount[2]) - stateCount[1] / 2.0f;
    }

    public final boolean isNearModuleSize(int[] stateCount) {
        float moduleSize = this.moduleSize;
        // Each run must differ from moduleSize by less than half of it. With moduleSize 4, only
        // runs of 3 to 5 pass.
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Cross-checks a possible pattern vertically and records its center, or merges it with a
     * center found before.
     *
     * @param stateCountValue current state information of the horizontal scan
     * @param i               row where the pattern may be
     * @param j               end of pattern in the horizontal scan
     *
     * @return the merged center if a matching one was known, otherwise null
     */
    public final PointWithDepth findPattern(int[] stateCountValue, int i, int j) {
        int sumStateCount = (stateCountValue[0] + stateCountValue[1]) + stateCountValue[2];
        float centerX = centerFromEnd(stateCountValue, j);
        int positionX = (int) centerX;
        // Any vertical run longer than twice the horizontal centre run aborts the scan early.
        int maxCount = stateCountValue[1] * 2;
        BitMatrix image = this.image;
        int height = image.height;
        int[] stateCount = this.stateCount;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;
        int positionY;
        // Start counting up from center
        positionY = i;
        while (positionY >= 0 && image.get(positionX, positionY) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            positionY--;
        }
        // A negative positionY means the centre run reached the top edge with no light run above
        // it.
        if (positionY < 0 || stateCount[1] > maxCount) {
            // Ran past the top edge or the middle run is too long
            return null;
        }
        while (positionY >= 0 && !image.get(positionX, positionY) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            positionY--;
        }
        if (stateCount[0] > maxCount) {
            return null;
        }
        // Now also count down from center
        positionY = i + 1;
        while (positionY < height && image.get(positionX, positionY) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            positionY++;
        }
        // Reaching the bottom edge while still inside the centre run rejects the candidate.
        if (positionY == height || stateCount[1] > maxCount) {
            return null;
        }
        while (positionY < height && !image.get(positionX, positionY) && stateCount[2] <= maxCount) {
            stateCount[2]++;
            positionY++;
        }
        if (stateCount[2] > maxCount) {
            return null;
        }
        int stateCountTotal = (stateCount[0] + stateCount[1]) + stateCount[2];
        // The vertical total must be within 40% of the horizontal total. With a horizontal total
        // of 10, vertical totals from 7 to 13 pass.
        if (5 * Math.abs(stateCountTotal - sumStateCount) >= 2 * sumStateCount) {
            return null;
        }
        // NaN marks a vertical run that is not near moduleSize. In that case nothing is recorded.
        float centerY = isNearModuleSize(stateCount) ? centerFromEnd(stateCount, positionY) : Float.NaN;
        if (!Float.isNaN(centerY)) {
            // The estimate is the mean of the three horizontal runs, for example (3 + 4 + 5) / 3 =
            // 4.
            float estimatedModuleSize = (stateCountValue[0] + stateCountValue[1] + stateCountValue[2]) / 3.0f;
            for (PointWithDepth center : possibleCenters) {
                // Look for about the same center and module size:

                boolean foundPattern = false;
                if (Math.abs(centerY - center.y) <= estimatedModuleSize
                        && Math.abs(centerX - center.x) <= estimatedModuleSize) {
                    float moduleSizeDiff = Math.abs(estimatedModuleSize - center.moduleSize);
                    // Sizes match if they differ by at most 1 pixel, or by at most the stored
                    // size.
                    foundPattern = moduleSizeDiff <= 1.0f || moduleSizeDiff <= center.moduleSize;
                }
                // The merged point is returned but never stored, so possibleCenters keeps the
                // first-seen center.
                if (foundPattern) {
                    // Merge with the known center by averaging position and module size
                    return new PointWithDepth(
                            (center.x + centerX) / 2.0f,
                            (center.y + centerY) / 2.0f,
                            ((center.moduleSize + estimatedModuleSize) / 2.0f));
                }
            }
            // Hadn't found this before; save it
            PointWithDepth point = new PointWithDepth(centerX, centerY, estimatedModuleSize);
            possibleCenters.add(point);
            if (callback != null) {
                callback.onPointFound(point);
            }
        }
        // A newly found center returns null here. Callers learn about it only through
        // possibleCenters or the callback.
        return null;
    }
}
