/*
 * Hides a player fragment's cover view when its fade animation stops. Each constructor picks the
 * cover out of one of five fragments' bindings. Only the end and cancel callbacks act, and both
 * set that view to GONE, so the cover leaves the layout however the animation stops.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackFragment;
import com.cydenex.mCamView2.LocalPlayback.DoorbellLocalPlaybackFragment;
import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackForReviewFragment;
import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackFragment;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackFragment;

/**
 * Hides the cover a player fragment fades out once playback starts, whether the fade ends or is
 * cancelled.
 */
public class FadeAnimatorListener implements Animator.AnimatorListener {
    /**
     * Which view this is depends on the constructor. It is fadeView for the Dropbox and review
     * fragments, thumbnailImage for the two local ones, and thumbnailView for the remote one.
     */
    public final View fadedView;

    public FadeAnimatorListener(DropboxPlaybackFragment fragment) {
        fadedView = fragment.binding.fadeView;
    }

    public FadeAnimatorListener(DoorbellLocalPlaybackFragment fragment) {
        fadedView = fragment.binding.thumbnailImage;
    }

    public FadeAnimatorListener(LocalPlaybackFragment fragment) {
        fadedView = fragment.binding.thumbnailImage;
    }

    public FadeAnimatorListener(RemotePlaybackFragment fragment) {
        fadedView = fragment.binding.thumbnailView;
    }

    public FadeAnimatorListener(LocalPlaybackForReviewFragment fragment) {
        fadedView = fragment.layoutBinding.fadeView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        fadedView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancelled animation never reaches onAnimationEnd, so without this line the cover would
        // stay shown.
        fadedView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
