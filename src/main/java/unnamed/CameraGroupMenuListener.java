/*
 * Connects a popup menu to one camera group: each click goes to
 * IntegrationGroupItemViewHolder.onMenuItemClick together with the view model and the group
 * captured at construction.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.cydenex.Fragments.CameraGroupList.IntegrationGroupList.IntegrationGroupItemViewHolder;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;

public final class CameraGroupMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final NewCameraListPageViewModel viewModel;
    private final CameraGroupInfo groupInfo;

    public CameraGroupMenuListener(NewCameraListPageViewModel viewModel0,
                                   CameraGroupInfo groupInfo){
        viewModel = viewModel0;
        this.groupInfo = groupInfo;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        IntegrationGroupItemViewHolder.onMenuItemClick(viewModel,groupInfo,menuItem);

        // Returning true marks every item as handled, whatever the forwarded call did.
        return true;
    }
}
