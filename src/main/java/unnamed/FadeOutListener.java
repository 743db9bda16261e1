/*
 * Runs a cross-fade between views held by a RevealAnimator. When the animation starts, startView
 * is hidden, revealView and endView are shown, and endView fades from opaque to transparent over
 * 150 ms. When it ends, endView is hidden and revealView's property animator has its listener
 * cleared.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class FadeOutListener extends AnimatorListenerAdapter {
	
	public final RevealAnimator holder;

	public FadeOutListener(RevealAnimator animator) {
		holder = animator;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		
        // Clearing the listener keeps later animations on revealView from running this callback
        // again.
        holder.revealView.animate().setListener(null);
        holder.endView.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		
		// Alpha is reset to 1 first, so each start fades from fully opaque even if an earlier run
		// left it at 0.
		holder.endView.setAlpha(1f);
		holder.revealView.setVisibility(View.VISIBLE);
		holder.endView.setVisibility(View.VISIBLE);
		holder.startView.setVisibility(View.INVISIBLE);
        holder.endView.animate().alpha(0f).setDuration(150);
	}
}
