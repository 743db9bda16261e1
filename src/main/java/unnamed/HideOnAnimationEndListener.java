/*
 * Animator listener for a DropboxPlaybackFragment that sets the binding's fadeView to GONE when
 * the animation either ends or is cancelled, so an interrupted animation still leaves the view
 * hidden. Start and repeat events are ignored.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackFragment;

public class HideOnAnimationEndListener implements Animator.AnimatorListener {

    public final DropboxPlaybackFragment owner;

    @Override
    public void onAnimationCancel(Animator animator) {
        owner.binding.fadeView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.binding.fadeView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    public HideOnAnimationEndListener(DropboxPlaybackFragment owner) {
        this.owner = owner;
    }
}
