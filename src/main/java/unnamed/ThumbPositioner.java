/*
 * Base for a preview bubble that follows a seek bar's thumb. Subclasses implement show, hide and
 * update, while getThumbX gives the bubble's left x so its centre sits over the thumb, clamped
 * inside the parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class ThumbPositioner {

    public ViewGroup parent;
    public PreviewSeekBar seekBar;
    public View view;
    public FrameLayout bubble;
    public View label;

    public abstract void show();
    public abstract void hide();
    public abstract void update();

    public float getThumbX() {

        float x;

        final ViewGroup.MarginLayoutParams bubbleLp =
                (ViewGroup.MarginLayoutParams) bubble.getLayoutParams();

        // Holds the progress fraction; for example, progress 30 of max 100 gives 0.3.
        final float halfThumb = (float) seekBar.getProgress() / seekBar.getMax();

        final float minX = bubble.getLeft();
        final float maxX = parent.getWidth() -
                bubbleLp.rightMargin -
                bubble.getWidth();

        final float startX = getSeekBarX() +
                seekBar.getThumbOffset();

        final float endX = getSeekBarX() +
                ((View)seekBar).getWidth() -
                seekBar.getThumbOffset();

        // Example: a thumb track from 10 to 210 with fraction 0.3 gives 70, so a 40 px bubble
        // starts at 50. The result is then clamped between the bubble's current left and the
        // parent's right limit.
        x = startX + (endX - startX) * halfThumb -
                bubble.getWidth() / 2f;

        if (x < minX)
            x = minX;
        else if (x > maxX)
            x = maxX;

        return x;

    }

    public float getSeekBarX() {
        return ((View)seekBar).getX();
    }

    public ThumbPositioner(ViewGroup parent, PreviewSeekBar seekBar, View view, FrameLayout bubble, View label) {
        this.parent = parent;
        this.seekBar = seekBar;
        this.view = view;
        this.bubble = bubble;
        this.label = label;
    }

}
