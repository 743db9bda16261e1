/*
 * Keeps fifteen views of one layout as public final fields, each set once by the constructor, plus
 * a public view model field. Code holding the binding reaches the views through these fields
 * instead of looking them up by id. The view model comes in only through the abstract
 * setViewModel, which a concrete subclass implements.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.cydenex.viewmodel.UserDetailActivityViewModel;

/**
 * The views of the layout that UserDetailActivity binds, and the values it hands to it.
 */
public abstract class UserDetailBinding extends ViewDataBinding {
    @NonNull
    public final View authorityHint;
    @NonNull
    public final TextView authorityText;
    @NonNull
    public final Button backButton;
    @NonNull
    public final Button deviceButton;
    @NonNull
    public final ViewGroup deviceListLayout;
    @NonNull
    public final View editOnlyBlock;
    @NonNull
    public final ViewGroup fontView;
    @NonNull
    public final TextView noDeviceText;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final Button scheduleButton;
    @NonNull
    public final TextView scheduleText;
    @NonNull
    public final EditText titleText;
    @NonNull
    public final EditText userNameEdit;
    @NonNull
    public final EditText userPasswordEdit;
    @NonNull
    public final EditText userCodeEdit;
    /**
     * Nothing in this class assigns this field, so it stays null until the subclass's setViewModel
     * or other code sets it; readers must allow for null.
     */
    @Nullable
    public UserDetailActivityViewModel viewModel;

    /**
     * The views arrive in the same order as the fields and are stored as given; the constructor
     * does no lookup or check of its own.
     */
    public UserDetailBinding(Object bindingComponent, View root, int localFieldCount, View authorityHint, TextView authorityText, Button backButton, Button deviceButton, ViewGroup deviceListLayout, View editOnlyBlock, ViewGroup fontView, TextView noDeviceText, TextView saveButton, Button scheduleButton, TextView scheduleText, EditText titleText,
            EditText userNameEdit, EditText userPasswordEdit, EditText userCodeEdit) {
        // ViewDataBinding receives the root view and the number of observable local fields it must
        // track for this binding.
        super(bindingComponent, root, localFieldCount);
        this.authorityHint = authorityHint;
        this.authorityText = authorityText;
        this.backButton = backButton;
        this.deviceButton = deviceButton;
        this.deviceListLayout = deviceListLayout;
        this.editOnlyBlock = editOnlyBlock;
        this.fontView = fontView;
        this.noDeviceText = noDeviceText;
        this.saveButton = saveButton;
        this.scheduleButton = scheduleButton;
        this.scheduleText = scheduleText;
        this.titleText = titleText;
        this.userNameEdit = userNameEdit;
        this.userPasswordEdit = userPasswordEdit;
        this.userCodeEdit = userCodeEdit;
    }

    /**
     * The one abstract member: a subclass decides how the model is stored and what is refreshed
     * when it changes.
     */
    public abstract void setViewModel(@Nullable UserDetailActivityViewModel viewModel);
}
