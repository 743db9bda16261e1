package unnamed;

import android.view.View;

import com.cydenex.mCamView2.ZwaveSceneThenSeleteDeviceRoomCamera;

/**
 * Second tap on the scene action page's device selector while its popup shows: closes the popup
 * and brings back the other selectors, as the room selector does (the sequencer button only while
 * the controller-action bit is still set and the page was not opened from a hotkey).
 */
public class DeviceButtonRunnable implements Runnable {
    public final ZwaveSceneThenSeleteDeviceRoomCamera activity;

    public DeviceButtonRunnable(ZwaveSceneThenSeleteDeviceRoomCamera activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.nextButton.setVisibility(View.VISIBLE);
        activity.cameraButton.setVisibility(View.VISIBLE);
        activity.cameraLabel.setVisibility(View.VISIBLE);
        activity.roomLabel.setVisibility(View.VISIBLE);
        activity.popupWindow.dismiss();
        if (activity.groupEnabled) {
            activity.fourthText.setVisibility(View.VISIBLE);
            activity.downButton.setVisibility(View.VISIBLE);
        }
        if (FunctionBitsUtil.supportsControllerAction(activity.settings.function_bits)) {
            if (activity.viewModel.isFromHotkey()) {
                FunctionBitsUtil.clearControllerAction(activity.settings.function_bits);
                activity.sequencerLabel.setVisibility(View.GONE);
                activity.actionButton.setVisibility(View.GONE);
            } else {
                activity.sequencerLabel.setVisibility(View.VISIBLE);
                activity.actionButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
