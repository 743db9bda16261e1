/*
 * Animates an ImageView as a loading indicator. After a 500 ms delay it fades in from transparent
 * over one second while spinning a full turn every second without end. show starts the set unless
 * the rotation is already running and makes the view visible; hide makes it GONE and cancels the
 * set, so a later show starts the animations again.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

public class RotatingFadeLoader {
    public ImageView imageView;
    public ObjectAnimator rotationAnimator;
    public ObjectAnimator alphaAnimator;
    public AnimatorSet animatorSet = new AnimatorSet();
    public boolean visible = false;

    public RotatingFadeLoader(ImageView imageView) {
        this.imageView = imageView;
        // Starts transparent so nothing shows during the start delay.
        this.imageView.setAlpha(0f);
        rotationAnimator = ObjectAnimator.ofFloat(this.imageView,
                "rotation", new float[]{0f, 360f});
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        LogUtils.setLinearInterpolator(rotationAnimator);
        rotationAnimator.setDuration(1000);
        // The same 500 ms delay as the fade keeps the spin and the fade-in starting together.
        rotationAnimator.setStartDelay(500);

        alphaAnimator = ObjectAnimator.ofFloat(this.imageView,
                "alpha", new float[]{0f, 1f});
        LogUtils.setLinearInterpolator(alphaAnimator);
        alphaAnimator.setDuration(1000);
        alphaAnimator.setStartDelay(500);
        animatorSet.play(rotationAnimator)
                .with(alphaAnimator);
    }


    public void show() {
        // Checking the rotation keeps repeated show calls from restarting the fade.
        if (!rotationAnimator.isRunning())
            animatorSet.start();
        if (!visible) {
            visible = true;
            this.imageView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        this.imageView.setVisibility(View.GONE);
        animatorSet.cancel();
        visible = false;
    }

    public boolean isVisible() {
        return visible;
    }
}
