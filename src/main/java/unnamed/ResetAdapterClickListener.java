/*
 * Click handler that puts the controller adapter back on the owner's list, refreshes the brand
 * adapter and hides the back button.
 */
package unnamed;

import android.view.View;

public class ResetAdapterClickListener implements View.OnClickListener {

    public final AirEditDialog owner;

    public ResetAdapterClickListener(AirEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.controllerList.setAdapter(owner.controllerAdapter);
        owner.brandAdapter.notifyDataSetChanged();
        owner.backButton.setVisibility(View.GONE);
    }
}
