package unnamed;

import com.cydenex.mCamView2.BrandAndModel.BrandAndModelActivity;

/**
 * Hands the ABUS gateway flow the brand and model screen, which it closes with its result when done.
 */
public class ActivityHolder implements AbusGatewayAddController.ResultCallback {
    public final BrandAndModelActivity activity;

    public ActivityHolder(BrandAndModelActivity activity) {
        this.activity = activity;
    }
}
