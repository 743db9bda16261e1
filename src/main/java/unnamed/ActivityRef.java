package unnamed;

import com.cydenex.mCamView2.BrandAndModel.BrandAndModelActivity;

/**
 * Hands the Zmote gateway flow the brand and model screen, which it closes with its result when done.
 */
public class ActivityRef implements GatewayPresenter.ConnectCallback {
    public final BrandAndModelActivity activity;

    public ActivityRef(BrandAndModelActivity activity) {
        this.activity = activity;
    }
}
