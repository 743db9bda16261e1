package unnamed;

import com.cydenex.mCamView2.AllNewAddDeviceSetting;

/** Moves the add-device page to its third step (index 2), the inclusion step. */
public class DelayedStartRunnable implements Runnable {
    public final AllNewAddDeviceSetting setting;

    public DelayedStartRunnable(AllNewAddDeviceSetting setting) {
        this.setting = setting;
    }

    @Override
    public void run() {
        this.setting.viewPager.setCurrentItem(2);
    }
}
