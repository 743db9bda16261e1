package unnamed;

import com.cydenex.mCamView2.AllNewAddDeviceSetting;

/** Sends the rename the naming dialog stored (step 2, SEND_ZWAVELIST_FRAMEID), after the loading dialog has shown. */
public class DelayedStartRunnable implements Runnable {
    public final AllNewAddDeviceSetting setting;

    public DelayedStartRunnable(AllNewAddDeviceSetting setting) {
        this.setting = setting;
    }

    @Override
    public void run() {
        this.setting.sendCommand(2);
    }
}
