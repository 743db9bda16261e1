/*
 * Gateway connect listener that holds the brand-and-model activity passed to its constructor and
 * declares no methods of its own.
 */
package unnamed;

import com.cydenex.mCamView2.BrandAndModel.BrandAndModelActivity;

public class BrandAndModelAdapter implements GatewayDialogController.ConnectListener {
    public final BrandAndModelActivity activity;

    public BrandAndModelAdapter(BrandAndModelActivity activity){
        this.activity = activity;
    }
}
