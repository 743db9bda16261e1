/*
 * When the transition animator reports its end, this listener finishes the activity's setup. It
 * cancels the countdown timer, records the video view size in portrait, sets isActive2, frees the
 * orientation, closes the loading dialog and wires up the buttons.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.cydenex.mCamView2.LiveVideoActivityForRoomCamera;

public class ActivityTransitionListener  implements TransitionAnimator.StateListener {

	public final LiveVideoActivityForRoomCamera activity;

	public ActivityTransitionListener(LiveVideoActivityForRoomCamera liveVideoActivity) {
		this.activity = liveVideoActivity;
	}

	@Override
	public void onTransitionStart() {
	}

	@Override
	public void onTransitionUpdate() {

	}

	@Override
	public void onTransitionEnd() {
		activity.countDownTimer.cancel();

		// The size is captured only in portrait; in landscape, videoWidth and videoHeight keep
		// whatever values they held before.
		if (Configuration.ORIENTATION_PORTRAIT == activity.getResources().getConfiguration().orientation) {
			activity.videoHeight = activity.videoView.getHeight();
			activity.videoWidth = activity.videoView.getWidth();
		}
		activity.isActive2 = true;
		// 화면회전 활성화.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		if (!activity.isFinishing())
			if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();

		// 버튼 동작 연결.
		activity.runOnUiThread(() -> activity.bindClickListeners());
	}
}
