/*
 * Animator callback that copies each animated float into the view's h field and redraws the view.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    //region Constructor
    public ProgressUpdateListener(final CircularProgressView view)
    {
        this.view = view;
    }

    public final CircularProgressView view;

    //endregion

    //region Method
    @Override
    public void onAnimationUpdate(final ValueAnimator animation)
    {
        // The cast requires the animator to produce Float values.
        view.h = (float) animation.getAnimatedValue();
        view.invalidate();
    }

    //endregion
}
