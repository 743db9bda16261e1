package unnamed;

import com.cydenex.mCamView2.AllNewAddDeviceSetting;

public class DelayedStartRunnable implements Runnable {
    public final AllNewAddDeviceSetting setting;

    public DelayedStartRunnable(AllNewAddDeviceSetting setting) {
        this.setting = setting;
    }

    @Override
    public void run() {
        // The pending step becomes current before step 2 is shown.
        this.setting.currentStep = this.setting.pendingStep;
        this.setting.showStep(2);
    }
}
