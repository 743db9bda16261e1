/*
 * Looks for square marks in a binary image by checking that runs of set and unset pixels follow a
 * 1:1:3:1:1 width ratio. A caller that has found such runs along a row passes their five lengths
 * to handlePossibleCenter. That method measures the mark again vertically, horizontally and
 * optionally diagonally through its middle. It then merges the point into possibleCenters, or adds
 * it there and reports it to the callback. Every cross-check reuses the one stateCount array, so
 * calls on one instance must not overlap. haveMultiplyConfirmedCenters and the two comparators
 * then judge and order the collected centers.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FinderPatternScanner
{
    /**
     * Image being scanned; get is called with the column first and the row second.
     */
    public final BitImage image;
    /**
     * Candidate centers found so far; each entry records how many detections were averaged into
     * it.
     */
    public final List<PatternCenter> possibleCenters;
    public boolean found;
    /**
     * Scratch array of five run lengths, zeroed and handed out again by getCrossCheckStates for
     * each cross-check.
     */
    public final int[] stateCount;
    /**
     * May be null; when set, it is told about each newly added center but not about merges.
     */
    public final PatternCallback resultPointCallback;

    public FinderPatternScanner(final BitImage image, final PatternCallback resultPointCallback) {
        this.image = image;
        this.possibleCenters = new ArrayList<PatternCenter>();
        this.stateCount = new int[5];
        this.resultPointCallback = resultPointCallback;
    }

    /**
     * Returns the middle of the center run, given the index just past the fifth run, by stepping
     * back over runs 4 and 3 and half of run 2. For counts 1,1,3,1,1 ending at 20 the result is
     * 20-1-1-1.5 = 16.5.
     */
    public static float centerFromEnd(final int[] stateCount, final int end) {
        return end - stateCount[4] - stateCount[3] - stateCount[2] / 2.0f;
    }

    /**
     * Accepts five runs when none is zero and they total at least 7 pixels. Each outer run must
     * also be within half a module of one module, and the center run within one and a half modules
     * of three. For 2,2,6,2,2 the module is 2 and the slack is 1, and the center gap |6-6| is
     * under 3, so it passes.
     */
    public static boolean foundPatternCross(final int[] stateCount) {
        int totalModuleSize = 0;
        for (int i = 0; i < 5; ++i) {
            final int count = stateCount[i];
            if (count == 0) {
                return false;
            }
            totalModuleSize += count;
        }
        if (totalModuleSize < 7) {
            return false;
        }
        final float moduleSize = totalModuleSize / 7.0f;
        final float maxVariance = moduleSize / 2.0f;
        return Math.abs(moduleSize - stateCount[0]) < maxVariance
                && Math.abs(moduleSize - stateCount[1]) < maxVariance
                && Math.abs(3.0f * moduleSize - stateCount[2]) < 3.0f * maxVariance
                && Math.abs(moduleSize - stateCount[3]) < maxVariance
                && Math.abs(moduleSize - stateCount[4]) < maxVariance;
    }

    /**
     * Zeroes and returns the shared stateCount array rather than a new one, so each later
     * cross-check overwrites the counts of the one before.
     */
    public final int[] getCrossCheckStates() {
        final int[] stateCount = this.stateCount;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;
        stateCount[3] = 0;
        stateCount[4] = 0;
        return stateCount;
    }

    /**
     * Confirms a candidate whose row runs end at column j of row i. The total and the center-run
     * length are read before getCrossCheckStates zeroes this.stateCount, so they stay valid even
     * when the argument is that same array. It returns false at the first failed check, and true
     * once the point has been merged or added.
     */
    public final boolean handlePossibleCenter(final int[] stateCount, final int i, final int j, final boolean checkDiagonal) {
        final int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        final int centerColumn = (int)centerFromEnd(stateCount, j);
        final int maxCount = stateCount[2];
        final BitImage image = this.image;
        final int maxI = image.height;

        // vertical cross-check through the center column
        final int[] crossCheckStates = this.getCrossCheckStates();
        int row;
        // Walks up from row i through the center run, then the gap above it, then the outer run
        // above that. Reaching the top while still in the first two runs means the mark is cut
        // off, so the check fails.
        for (row = i; row >= 0 && image.get(centerColumn, row); --row) {
            ++crossCheckStates[2];
        }
        if (row < 0) {
            return false;
        }
        // The upper runs may grow to one more than the row's center run before the loop stops; the
        // check after the loop then rejects them.
        while (row >= 0 && !image.get(centerColumn, row) && crossCheckStates[1] <= maxCount) {
            ++crossCheckStates[1];
            --row;
        }
        if (row < 0) {
            return false;
        }
        if (crossCheckStates[1] > maxCount) {
            return false;
        }
        while (row >= 0 && image.get(centerColumn, row) && crossCheckStates[0] <= maxCount) {
            ++crossCheckStates[0];
            --row;
        }
        if (crossCheckStates[0] > maxCount) {
            return false;
        }
        // Walks down from the row below i. Here the lower runs must stay strictly shorter than the
        // center run, and running off the bottom while in the center run or the lower gap fails.
        row = i + 1;
        while (row < maxI && image.get(centerColumn, row)) {
            ++crossCheckStates[2];
            ++row;
        }
        if (row == maxI) {
            return false;
        }
        while (row < maxI && !image.get(centerColumn, row) && crossCheckStates[3] < maxCount) {
            ++crossCheckStates[3];
            ++row;
        }
        if (row == maxI) {
            return false;
        }
        if (crossCheckStates[3] >= maxCount) {
            return false;
        }
        while (row < maxI && image.get(centerColumn, row) && crossCheckStates[4] < maxCount) {
            ++crossCheckStates[4];
            ++row;
        }
        if (crossCheckStates[4] >= maxCount) {
            return false;
        }
        // The vertical total must be within 40% of the row total. With a row total of 14, a
        // difference of 5 passes (25 < 28) and 6 fails.
        if (Math.abs(crossCheckStates[0] + crossCheckStates[1] + crossCheckStates[2] + crossCheckStates[3] + crossCheckStates[4] - stateCountTotal) * 5 >= stateCountTotal * 2) {
            return false;
        }
        if (!foundPatternCross(crossCheckStates)) {
            return false;
        }
        // The middle is measured back from the row just past the fifth run, as centerFromEnd
        // expects. The same array is zeroed for the horizontal pass, so its vertical counts are
        // not needed after this.
        final float centerY = centerFromEnd(crossCheckStates, row);
        if (Float.isNaN(centerY)) {
            return false;
        }

        // horizontal cross-check through the found center row
        final int centerRow = (int)centerY;
        final int maxJ = image.width;
        final int[] crossCheckStates2 = this.getCrossCheckStates();
        int column;
        // Repeats the walk along the new center row, starting at the center column, with the same
        // run limits as the vertical pass.
        for (column = centerColumn; column >= 0 && image.get(column, centerRow); --column) {
            ++crossCheckStates2[2];
        }
        if (column < 0) {
            return false;
        }
        while (column >= 0 && !image.get(column, centerRow) && crossCheckStates2[1] <= maxCount) {
            ++crossCheckStates2[1];
            --column;
        }
        if (column < 0) {
            return false;
        }
        if (crossCheckStates2[1] > maxCount) {
            return false;
        }
        while (column >= 0 && image.get(column, centerRow) && crossCheckStates2[0] <= maxCount) {
            ++crossCheckStates2[0];
            --column;
        }
        if (crossCheckStates2[0] > maxCount) {
            return false;
        }
        column = centerColumn + 1;
        while (column < maxJ && image.get(column, centerRow)) {
            ++crossCheckStates2[2];
            ++column;
        }
        if (column == maxJ) {
            return false;
        }
        while (column < maxJ && !image.get(column, centerRow) && crossCheckStates2[3] < maxCount) {
            ++crossCheckStates2[3];
            ++column;
        }
        if (column == maxJ) {
            return false;
        }
        if (crossCheckStates2[3] >= maxCount) {
            return false;
        }
        while (column < maxJ && image.get(column, centerRow) && crossCheckStates2[4] < maxCount) {
            ++crossCheckStates2[4];
            ++column;
        }
        if (crossCheckStates2[4] >= maxCount) {
            return false;
        }
        // This check is tighter than the vertical one: the total must be within 20% of the row
        // total. With 14, a difference of 2 passes (10 < 14) and 3 fails.
        if (Math.abs(crossCheckStates2[0] + crossCheckStates2[1] + crossCheckStates2[2] + crossCheckStates2[3] + crossCheckStates2[4] - stateCountTotal) * 5 >= stateCountTotal) {
            return false;
        }
        if (!foundPatternCross(crossCheckStates2)) {
            return false;
        }
        // centerX, measured again here, becomes the stored x instead of the column first estimated
        // from the row.
        final float centerX = centerFromEnd(crossCheckStates2, column);
        if (Float.isNaN(centerX)) {
            return false;
        }

        // The diagonal pass reuses the same array and limits, but each step moves one pixel
        // up-left or down-right together from (centerX, centerRow).
        if (checkDiagonal) {
            // diagonal cross-check from the top-left to the bottom-right through the center
            final int diagonalColumn = (int)centerX;
            final int[] crossCheckStates3 = this.getCrossCheckStates();
            int step = 0;
            while (centerRow >= step && diagonalColumn >= step && image.get(diagonalColumn - step, centerRow - step)) {
                ++crossCheckStates3[2];
                ++step;
            }
            if (centerRow < step || diagonalColumn < step) {
                return false;
            }
            while (centerRow >= step && diagonalColumn >= step && !image.get(diagonalColumn - step, centerRow - step) && crossCheckStates3[1] <= maxCount) {
                ++crossCheckStates3[1];
                ++step;
            }
            if (centerRow < step || diagonalColumn < step || crossCheckStates3[1] > maxCount) {
                return false;
            }
            while (centerRow >= step && diagonalColumn >= step && image.get(diagonalColumn - step, centerRow - step) && crossCheckStates3[0] <= maxCount) {
                ++crossCheckStates3[0];
                ++step;
            }
            if (crossCheckStates3[0] > maxCount) {
                return false;
            }
            step = 1;
            while (centerRow + step < maxI && diagonalColumn + step < maxJ && image.get(diagonalColumn + step, centerRow + step)) {
                ++crossCheckStates3[2];
                ++step;
            }
            if (centerRow + step >= maxI || diagonalColumn + step >= maxJ) {
                return false;
            }
            while (centerRow + step < maxI && diagonalColumn + step < maxJ && !image.get(diagonalColumn + step, centerRow + step) && crossCheckStates3[3] < maxCount) {
                ++crossCheckStates3[3];
                ++step;
            }
            if (centerRow + step >= maxI || diagonalColumn + step >= maxJ || crossCheckStates3[3] >= maxCount) {
                return false;
            }
            while (centerRow + step < maxI && diagonalColumn + step < maxJ && image.get(diagonalColumn + step, centerRow + step) && crossCheckStates3[4] < maxCount) {
                ++crossCheckStates3[4];
                ++step;
            }
            if (crossCheckStates3[4] >= maxCount) {
                return false;
            }
            // Here the raw difference is compared with twice the row total, so only a diagonal
            // total of at least three times the row total fails.
            if (Math.abs(crossCheckStates3[0] + crossCheckStates3[1] + crossCheckStates3[2] + crossCheckStates3[3] + crossCheckStates3[4] - stateCountTotal) >= stateCountTotal * 2) {
                return false;
            }
            if (!foundPatternCross(crossCheckStates3)) {
                return false;
            }
        }

        // Module size is the row run total over 7 units, so 14 pixels give 2.
        final float estimatedModuleSize = stateCountTotal / 7.0f;
        boolean combined = false;
        for (int index = 0; index < this.possibleCenters.size(); ++index) {
            final PatternCenter center = this.possibleCenters.get(index);
            boolean aboutEquals = false;
            // A stored center matches when both coordinates lie within one module of the new point
            // and the module sizes differ by at most 1 pixel, or by at most the stored size.
            if (Math.abs(centerY - center.y) <= estimatedModuleSize && Math.abs(centerX - center.x) <= estimatedModuleSize) {
                final float moduleSizeDiff = Math.abs(estimatedModuleSize - center.moduleSize);
                aboutEquals = moduleSizeDiff <= 1.0f || moduleSizeDiff <= center.moduleSize;
            }
            if (aboutEquals) {
                // merge with the existing center as a weighted average
                final int count = center.count;
                // Only the first match is updated. A stored x of 100 with count 2 and a new x of
                // 103 give (200 + 103) / 3 = 101; y and module size are averaged the same way.
                final int newCount = count + 1;
                final float combinedX = (center.x * count + centerX) / newCount;
                final float combinedY = (center.y * count + centerY) / newCount;
                final float combinedModuleSize = (count * center.moduleSize + estimatedModuleSize) / newCount;
                this.possibleCenters.set(index, new PatternCenter(combinedX, combinedY, combinedModuleSize, newCount));
                combined = true;
                break;
            }
        }
        if (!combined) {
            // A new point starts with count 1, so haveMultiplyConfirmedCenters passes over it
            // until another detection merges into it.
            final PatternCenter point = new PatternCenter(centerX, centerY, estimatedModuleSize, 1);
            this.possibleCenters.add(point);
            final PatternCallback resultPointCallback = this.resultPointCallback;
            if (resultPointCallback != null) {
                resultPointCallback.onPatternFound(point);
            }
        }
        return true;
    }

    /**
     * Needs at least three centers detected two or more times. The average divides the summed
     * module sizes of those centers by the number of all centers, and the deviation is summed over
     * all centers. The result is true when that deviation is at most 5% of the confirmed sum;
     * three confirmed centers of size 2.0 and nothing else give average 2 and deviation 0, so
     * true.
     */
    public final boolean haveMultiplyConfirmedCenters() {
        final int size = this.possibleCenters.size();
        float totalModuleSize = 0.0f;
        int confirmedCount = 0;
        for (final PatternCenter center : this.possibleCenters) {
            if (center.count >= 2) {
                ++confirmedCount;
                totalModuleSize += center.moduleSize;
            }
        }
        if (confirmedCount < 3) {
            return false;
        }
        final float average = totalModuleSize / size;
        float totalDeviation = 0.0f;
        for (final PatternCenter center : this.possibleCenters) {
            totalDeviation += Math.abs(center.moduleSize - average);
        }
        return totalDeviation <= 0.05f * totalModuleSize;
    }

    /**
     * Orders centers by count, highest first, and breaks ties by putting the one whose module size
     * is closer to average first.
     */
    public static final class CountThenDistanceComparator implements Comparator<PatternCenter>, Serializable
    {
        public final float average;

        private CountThenDistanceComparator(final float average) {
            this.average = average;
        }

        @Override
        public int compare(final PatternCenter center, final PatternCenter other) {
            final int otherCount = other.count;
            final int count = center.count;
            if (otherCount == count) {
                final float otherDistance = Math.abs(other.moduleSize - this.average);
                final float distance = Math.abs(center.moduleSize - this.average);
                if (otherDistance < distance) {
                    return 1;
                }
                if (otherDistance == distance) {
                    return 0;
                }
                return -1;
            }
            else {
                // Positive when other has more detections, which puts center after it.
                return otherCount - count;
            }
        }
    }

    /**
     * Orders centers by how far their module size lies from average, farthest first: when other is
     * closer, center sorts before it.
     */
    public static final class DistanceComparator implements Comparator<PatternCenter>, Serializable
    {
        public final float average;

        private DistanceComparator(final float average) {
            this.average = average;
        }

        @Override
        public int compare(final PatternCenter center, final PatternCenter other) {
            final float otherDistance = Math.abs(other.moduleSize - this.average);
            final float distance = Math.abs(center.moduleSize - this.average);
            if (otherDistance < distance) {
                return -1;
            }
            if (otherDistance == distance) {
                return 0;
            }
            return 1;
        }
    }
}
