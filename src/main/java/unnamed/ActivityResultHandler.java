package unnamed;

import com.cydenex.mCamView2.BrandAndModel.BrandAndModelActivity;

/**
 * Hands the NESS gateway flow the brand and model screen, which it closes with its result when done.
 */
public class ActivityResultHandler implements NessGatewayConnector.ConnectCallback {
    public final BrandAndModelActivity activity;

    public ActivityResultHandler(BrandAndModelActivity activity) {
        this.activity = activity;
    }
}
