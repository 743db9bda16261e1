package unnamed;

import com.cydenex.mCamView2.BrandAndModel.BrandAndModelActivity;

/**
 * Keeps the activity for GatewayAddController result callbacks.
 */
public class BrandAndModelListener implements GatewayAddController.ResultCallback {

    public final BrandAndModelActivity activity;

    public BrandAndModelListener(BrandAndModelActivity brandModelActivity) {
        this.activity = brandModelActivity;
    }
}
