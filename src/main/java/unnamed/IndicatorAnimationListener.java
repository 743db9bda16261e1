/*
 * Drives a seek bar from a value animator: on each frame it saves u into g, sets u to
 * startProgress offset by the animated value, passes u to b, and redraws, calling P.onSeeking and
 * k when P is non-null and S is set.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.warkiz.widget.IndicatorSeekBar;

public class IndicatorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The target.
     */
    public final IndicatorSeekBar seekBar;
    public final float startProgress;
    public final int index;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        seekBar.g = seekBar.u;
        float offsetDifference = startProgress - seekBar.A[index];
        float value = (float) animation.getAnimatedValue();
        // The sign of startProgress minus A[index] picks the direction: with startProgress 50 and
        // A[index] 20 the difference is 30, so u becomes 50 minus the animated value; a difference
        // of 0 or less adds it instead.
        if (offsetDifference > 0) {
            seekBar.u = startProgress - value;
        } else {
            seekBar.u = startProgress + value;
        }
        seekBar.b(seekBar.u);
        IndicatorSeekBar.a(seekBar, false);
        if (seekBar.P != null && seekBar.S) {
            seekBar.P.onSeeking();
            seekBar.k();
        }   
        seekBar.invalidate();
    }

    public IndicatorAnimationListener(IndicatorSeekBar seekBar, float startProgress, int index) {
        this.seekBar = seekBar;
        this.startProgress = startProgress;
        this.index = index;
    }
}
