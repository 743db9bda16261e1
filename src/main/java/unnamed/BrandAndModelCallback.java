/*
 * Fulfils the GatewaySearcher.Callback contract for a screen. Its activity reference is fixed at
 * construction and never reassigned.
 */
package unnamed;

import com.cydenex.mCamView2.BrandAndModel.BrandAndModelActivity;

/* Callback holding the BrandAndModelActivity; completion does nothing */
public class BrandAndModelCallback implements GatewaySearcher.Callback {
	public final BrandAndModelActivity activity;
	
	public BrandAndModelCallback(BrandAndModelActivity activity) {
        this.activity = activity;
    }

    public void onCompleted() {

    }
}
