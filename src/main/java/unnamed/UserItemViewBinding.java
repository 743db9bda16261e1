/*
 * Data-binding holder for a user list item. It keeps the item's views as final fields, exposes
 * nullable view model and account slots that are set through abstract setters, and inflates the
 * user_management_item layout through the static inflate method.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.UserManagementActivityViewModel;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

public abstract class UserItemViewBinding extends ViewDataBinding {

    @NonNull
    public final Button selectButton;

    @NonNull
    public final TextView scheduleText;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    /**
     * The constructor sets neither of these fields.
     */
    @Nullable
    public UserManagementActivityViewModel viewModel;
    @Nullable
    public UserAccountInfo userAccount;

    public abstract void setUserAccount(@Nullable UserAccountInfo userAccountInfo);

    public abstract void setViewModel(@Nullable UserManagementActivityViewModel userManagementActivityViewModel);

    /**
     * Each view field takes the argument with the same name; the first three arguments go to
     * ViewDataBinding.
     */
    public UserItemViewBinding(Object obj, View view, int i, Button selectButton, TextView scheduleText, RelativeLayout itemLayout, ImageView avatarImage, ImageView imageView, TextView nameText) {
        super(obj, view, i);
        this.scheduleText = scheduleText;
        this.selectButton = selectButton;
        this.itemLayout = itemLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @NonNull
    public static UserItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bool) {
        return (UserItemViewBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.user_management_item, viewGroup, bool, DataBindingUtil.defaultComponent);
    }
}
