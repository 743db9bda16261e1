package unnamed;

import com.cydenex.mCamView2.BrandAndModel.BrandAndModelActivity;

/**
 * Ends the brand and model screen when the Smart Start flow is confirmed: with result 36 after adding, 37 after removing, as the other gateway flows do.
 */
public class SmartStartResultHandler implements SmartStartManager.ResultListener {
    public final BrandAndModelActivity activity;

    public SmartStartResultHandler(BrandAndModelActivity activity) {
        this.activity = activity;
    }

    public void onResult(ResetTimeResponse response) {
        activity.setResult(activity.removeDeviceFlag <= 0 ? 36 : 37);
        activity.finish();
    }
}
