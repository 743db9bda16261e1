/*
 * Draws nine dots as children of a composite drawable and lays them out in a 3x3 grid over a
 * clipped area. Each dot pulses in scale after its own start delay, so the pulse sweeps across the
 * grid.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;

public class DotsDrawable extends CompositeDrawable {
    @Override
    public BaseDrawable[] createChildren() {
        // Delays are in milliseconds, listed row by row: each step right adds 100 and each step
        // down takes away 100, so the bottom-left dot starts at 0 and the top-right at 400.
        int[] delays = {200, 300, 400, 100, 200, 300, 0, 100, 200};
        DotAnimator[] dots = new DotAnimator[9];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new DotAnimator();
            dots[i].animationDelay = delays[i];
        }
        return dots;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect contentBounds = clipSquare(bounds);
        // Each cell is a third of the content rect, truncated, so a 100-pixel width gives 33-pixel
        // cells and leaves one pixel unused at the right.
        int dotWidth = (int) (contentBounds.width() * 0.33f);
        int dotHeight = (int) (contentBounds.height() * 0.33f);
        // lay the children out in a 3x3 grid
        for (int i = 0; i < getChildCount(); i++) {
            int col = i % 3;
            int row = i / 3;
            int left = contentBounds.left + (col * dotWidth);
            int top = contentBounds.top + (row * dotHeight);
            getChild(i).setDrawBounds(left, top, left + dotWidth, top + dotHeight);
        }
    }

    public class DotAnimator extends RectPainter {
        @Override
        public ValueAnimator createAnimator() {
            // Scale goes from 1 to 0, back to 1, then holds: over 1300 ms the dot vanishes at 455
            // ms, is full again at 910 ms and stays full until the end.
            float[] keyFrames = new float[]{0.0f, 0.35f, 0.7f, 1.0f};
            AnimatorBuilder publicPropertyHolder = new AnimatorBuilder(this);
            Float[] values = new Float[4];
            values[0] = Float.valueOf(1.0f);
            values[1] = Float.valueOf(0.0f);
            values[2] = Float.valueOf(1.0f);
            values[3] = Float.valueOf(1.0f);
            publicPropertyHolder.setKeyframes(keyFrames, BaseDrawable.SCALE, values);
            publicPropertyHolder.duration = 1300L;
            publicPropertyHolder.setFractions(keyFrames);
            return publicPropertyHolder.build();
        }
    }
}
