package unnamed;

import android.animation.Animator;
import android.view.View;

import com.cydenex.mCamView2.DevicePageUtils.DeviceItemViewHolder;
import com.cydenex.viewmodel.NewDevicePageViewModel;

/**
 * Keeps a device row's on/off pulse going while its command waits for the gateway: at each repeat
 * the pulse stops once the view model is no longer loading, and the overlay is hidden when it ends.
 */
public class DeviceAnimatorListener implements Animator.AnimatorListener {
    public final DeviceItemViewHolder holder;
    public final NewDevicePageViewModel viewModel;

    public DeviceAnimatorListener(DeviceItemViewHolder holder, NewDevicePageViewModel viewModel) {
        this.holder = holder;
        this.viewModel = viewModel;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.binding.animationView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        holder.binding.animationView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (!viewModel.isLoading.get()) {
            holder.animatorSet.end();
        }
    }
}
