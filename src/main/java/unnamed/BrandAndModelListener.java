/*
 * Implements AbusGatewayAddController.ResultCallback with no methods of its own and stores only
 * the given activity, in a final field.
 */
package unnamed;

import com.cydenex.mCamView2.BrandAndModel.BrandAndModelActivity;

/**
 * Keeps the activity for AbusGatewayAddController result callbacks.
 */
public class BrandAndModelListener implements AbusGatewayAddController.ResultCallback {

    public final BrandAndModelActivity activity;

    public BrandAndModelListener(BrandAndModelActivity brandModelActivity) {
        this.activity = brandModelActivity;
    }
}
