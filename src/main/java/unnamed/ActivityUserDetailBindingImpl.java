/*
 * Wires the user detail form to a UserDetailActivityViewModel in both directions. From view to
 * model, text watchers on the name, password and user code fields pass each finished edit to the
 * model, and a click on the authority hint asks it to submit. Both do nothing until setViewModel
 * has supplied a model. From model to view, executeBindings copies the model's three values into
 * the fields, writing only those that differ.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.cydenex.viewmodel.UserDetailActivityViewModel;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout activity_user_detail: finds its views by id and hands them to UserDetailBinding; the name,
 * password and user code fields show the view model's values and hand edits to its on...Changed.
 */
public class ActivityUserDetailBindingImpl extends UserDetailBinding {
    /**
     * Fifteen ids mapped to slots 1 to 15; the constructor reads them by those numbers from an
     * array of sixteen.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.authority_hint, 1);
        sViewsWithIds.put(R.id.authority_text, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.device_button, 4);
        sViewsWithIds.put(R.id.device_list_layout, 5);
        sViewsWithIds.put(R.id.edit_only_block, 6);
        sViewsWithIds.put(R.id.font_view, 7);
        sViewsWithIds.put(R.id.no_device_text, 8);
        sViewsWithIds.put(R.id.save_button, 9);
        sViewsWithIds.put(R.id.schedule_button, 10);
        sViewsWithIds.put(R.id.schedule_text, 11);
        sViewsWithIds.put(R.id.titleText, 12);
        sViewsWithIds.put(R.id.user_name_edit, 13);
        sViewsWithIds.put(R.id.user_password_edit, 14);
        sViewsWithIds.put(R.id.user_code_edit, 15);
    }
    public long mDirtyFlags = -1L;

    public ActivityUserDetailBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sViewsWithIds));
    }

    private ActivityUserDetailBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (Button) bindings[3], (Button) bindings[4], (ViewGroup) bindings[5], (View) bindings[6], (ViewGroup) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (Button) bindings[10], (TextView) bindings[11], (EditText) bindings[12],
                (EditText) bindings[13], (EditText) bindings[14], (EditText) bindings[15]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // the form's fields hand their text to the view model, the authority row asks it to submit
        userNameEdit.addTextChangedListener(watcher(e -> viewModel.onUserNameChanged(e)));
        userPasswordEdit.addTextChangedListener(watcher(e -> viewModel.onUserPasswordChanged(e)));
        userCodeEdit.addTextChangedListener(watcher(e -> viewModel.onUserCodeChanged(e)));
        // Same null check as the watchers: a tap before a model is set is ignored.
        authorityHint.setOnClickListener(v -> { if (viewModel != null) viewModel.requestSubmit(); });
        invalidateAll();
    }

    /**
     * Only afterTextChanged acts, once per edit with the final text. The viewModel field is read
     * on each call, so a model set later is used without re-adding the watchers.
     */
    android.text.TextWatcher watcher(java.util.function.Consumer<android.text.Editable> changed) {
        return new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable e) {
                if (viewModel != null) changed.accept(e);
            }
        };
    }

    @Override
    public void setViewModel(UserDetailActivityViewModel viewModel) {
        this.viewModel = viewModel;
        // Asks for a rebind so that executeBindings copies the new model's values into the fields.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // With no model, the fields keep whatever text they show.
        if (viewModel == null) return;
        show(userNameEdit, viewModel.userName.get());
        show(userPasswordEdit, viewModel.userPassword.get());
        show(userCodeEdit, viewModel.userCode.get());
    }

    static void show(EditText edit, String value) {
        // Writing equal text would still fire the watcher, send the value back to the model and
        // move the cursor; comparing first stops that loop. A null value leaves the field as it
        // is: if userCode is null, the typed code stays.
        if (value != null && !value.equals(edit.getText().toString())) edit.setText(value);
    }
}
