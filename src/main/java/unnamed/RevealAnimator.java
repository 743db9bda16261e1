/*
 * Animates a seek-bar preview between a small thumbnail at the thumb and a full bubble above it.
 * update() sets revealPending and grows the thumbnail from scale 0 at the thumb toward the
 * bubble's centre; revealListener then opens the bubble with a circular reveal. show() instead
 * shrinks the bubble's reveal circle down to twice the thumbnail's width. hide() keeps the bubble
 * over the thumb and aims the thumbnail by revealPending.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

public class RevealAnimator extends ThumbPositioner{

    /**
     * True from update() until revealListener starts its reveal; while set, hide() sends the
     * thumbnail to the bubble centre rather than to the thumb.
     */
    public boolean revealPending;

    public RevealAnimator(ViewGroup container, PreviewSeekBar seekBar, View thumbnail, FrameLayout bubble, View label) {
        super(container, seekBar, thumbnail, bubble, label);
    }

    @Override
    public void show() {
        revealPending = false;
        label.setVisibility(View.VISIBLE);
        bubble.setVisibility(View.VISIBLE);

        thumbnail.setX(computeTargetX());
        thumbnail.setY(computeTargetY());
        thumbnail.setScaleX(4);
        thumbnail.setScaleY(4);
        thumbnail.setVisibility(View.INVISIBLE);

        thumbnail.animate().cancel();
        bubble.animate().cancel();

        // Runs from the radius that reaches the bubble's corners down to twice the thumbnail
        // width, so the visible circle shrinks over 150 ms.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(bubble, getCenterX(bubble), getCenterY(bubble), getRevealRadius(bubble), thumbnail.getWidth() * 2);
        circularReveal.setTarget(bubble);
        circularReveal.addListener(new RevealEndListener(this));

        label.animate().alpha(1).setDuration(150).setInterpolator(new AccelerateInterpolator());
        circularReveal.setDuration(150).setInterpolator(new AccelerateInterpolator());
        circularReveal.start();
    }

    public final float computeThumbX() {
        float minThumbX = getSeekBarX() + seekBar.getThumbOffset();
        float availableWidth = getSeekBarX() + ((View) seekBar).getWidth() - seekBar.getThumbOffset() - minThumbX;
        // Example: seek bar at x 100, width 400, thumb offset 20, progress 50 of 100: minThumbX
        // 120, available width 360, result 0.5 × 360 + 120 − 20 = 280.
        return (float) seekBar.getProgress() / seekBar.getMax() * availableWidth + minThumbX - seekBar.getThumbOffset();
    }

    @Override
    public void hide() {
        bubble.setX(getThumbX());
        thumbnail.animate().x(revealPending ? computeTargetX() : computeThumbX());
    }

    @Override
    public void update() {
        revealPending = true;
        // hide() runs with revealPending already true, so it moves the bubble over the thumb and
        // aims the thumbnail at the bubble centre.
        hide();
        bubble.setVisibility(View.INVISIBLE);
        label.setVisibility(View.INVISIBLE);
        thumbnail.setY(((View) seekBar).getY());
        thumbnail.setX(computeThumbX());
        thumbnail.setScaleX(0f);
        thumbnail.setScaleY(0f);
        thumbnail.setVisibility(View.VISIBLE);

        // Scales from 0 to 4 while moving from the thumb to the bubble centre over 200 ms;
        // revealListener takes over when this ends.
        thumbnail.animate().x(computeTargetX()).y(computeTargetY()).scaleY(4).scaleX(4).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(revealListener);
    }

    public android.animation.Animator.AnimatorListener revealListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(android.animation.Animator animation) {
            super.onAnimationEnd(animation);

            // Cleared so later animations on the thumbnail do not rerun this reveal.
            thumbnail.animate().setListener(null);

            // The reverse of show(): the circle grows from twice the thumbnail width to the full
            // corner radius.
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(bubble, getCenterX(bubble), getCenterY(bubble), thumbnail.getWidth() * 2, getRevealRadius(bubble));
            circularReveal.setTarget(bubble);
            circularReveal.setDuration(150);
            circularReveal.setInterpolator(new AccelerateInterpolator());
            circularReveal.addListener(new FadeOutListener(RevealAnimator.this));
            circularReveal.start();
            revealPending = false;
        }
    };

    public final int getCenterX(View view) {
        return view.getWidth()/ 2;
    }

    public final int getCenterY(View view) {
        return view.getHeight() / 2;
    }

    public final float computeTargetX() {
        float seekPos = getThumbX();
        return seekPos + bubble.getWidth() / 2f - seekBar.getThumbOffset();
    }

    public final float computeTargetY() {
        float y = bubble.getY();
        float varHeight = bubble.getHeight() / 2f;
        // Truncated to int: bubble y 40.7 and height 81 give 40.7 + 40.5 = 81.2, returned as 81.
        int seekPos = (int) (y + varHeight);
        return seekPos;
    }

    public final int getRevealRadius(View view) {
        // Integer halves, then the diagonal: a 101 × 60 view gives hypot(50, 30) ≈ 58.3, cast to
        // 58, which reaches the corners from the centre.
        return (int) Math.hypot(view.getWidth() / 2, view.getHeight() / 2);
    }

    public android.animation.Animator.AnimatorListener hideListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(android.animation.Animator animation) {
            super.onAnimationEnd(animation);
            thumbnail.setVisibility(View.INVISIBLE);
            thumbnail.animate().setListener(null);
        }
    };
}
