/*
 * Binding for a user management screen that makes three buttons clickable only while the view
 * model is not loading. A model arrives through setVariable or setModel, and its loading flag is
 * observed in local field slot 0. A change to that flag reaches onFieldChange, which marks bit 0x1
 * for the next pass. executeBindings takes and clears the dirty flags under the lock, re-registers
 * the observable, reads loading, and sets clickability on modelId, lastCmd and touchState to its
 * negation.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.UserManagementActivityViewModel;

public class UserManagementBinding2 extends UserManagementBinding {
    /**
     * Slots 0 to 3 have no id entries here; those four views are the ones whose tags the
     * constructor clears.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.title_layout, 4);
        viewIdMap.put(R.id.textView1, 5);
        viewIdMap.put(R.id.emptyAddLayout, 6);
        viewIdMap.put(R.id.addBtn, 7);
        viewIdMap.put(R.id.swipeRefreshLayout, 8);
        viewIdMap.put(R.id.recyclerView, 9);
    }
    
    /**
     * Bit 0x1 means loading changed, 0x2 means the model was replaced, and 0x4 is the full rebind
     * set by invalidateAll(). Starting at -1 keeps all bits set until then.
     */
    public long dirtyFlags = -1;

    public UserManagementBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, one more than the highest slot, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, viewIdMap));
    }

    // the views are mapped once and then handed to the base binding
    private UserManagementBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observed-field slot that holds model.loading.
        super(bindingComponent, root, 1, (Button) bindings[7], (RelativeLayout) bindings[6],
                (RecyclerView) bindings[9], (LinearLayout) bindings[0], (SwipeRefreshLayout) bindings[8],
                (TextView) bindings[5], (RelativeLayout) bindings[4], (Button) bindings[3], (Button) bindings[1],
                (Button) bindings[2]);

        // Tags on the root and the three expression-bound buttons are cleared once mapping is
        // done.
        this.rootLayout.setTag(null);
        this.modelId.setTag(null);
        this.lastCmd.setTag(null);
        this.touchState.setTag(null);
        
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // Copying and then zeroing under the lock means a change marked during this pass sets
        // fresh bits and gets another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean modelLoadingGetJavaLangBooleanFalse = false;
        android.databinding.ObservableBoolean modelLoading = null;
        com.cydenex.viewmodel.UserManagementActivityViewModel model = this.mModel;
        boolean modelLoadingBoolean = false;

        // Any of the three bits means loading may have changed; with a null model, modelLoading
        // stays null and loading reads as false, so the buttons end up clickable.
        if ((dirtyFlags & 7) != 0) {



                if (model != null) {
                    // read model.loading
                    modelLoading = model.getLoading();
                }
                // Registering the current flag, even when it is null, drops whatever slot 0
                // watched for an earlier model.
                updateRegistration(0, modelLoading);


                if (modelLoading != null) {
                    // read model.loading.get()
                    modelLoadingBoolean = modelLoading.get();
                }
                // read !model.loading.get()
                modelLoadingGetJavaLangBooleanFalse = !modelLoadingBoolean;
        }
        if ((dirtyFlags & 7) != 0) {

            // For example, loading true gives false here, so all three buttons ignore taps until
            // loading ends.
            this.modelId.setClickable(modelLoadingGetJavaLangBooleanFalse);
            this.lastCmd.setClickable(modelLoadingGetJavaLangBooleanFalse);
            this.touchState.setClickable(modelLoadingGetJavaLangBooleanFalse);
        }
    }
    
    /**
     * Marks bit 0x2 and notifies property id 12, the same id setVariable routes here.
     */
    public void setModel(@Nullable com.cydenex.viewmodel.UserManagementActivityViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(12);
        // Schedules executeBindings through the base class rather than running it now.
        super.requestRebind();
    }
    
    /**
     * Receives the changed property id passed by onFieldChange; only 0 marks bit 0x1 and returns
     * true, and any other id requests no rebind.
     */
    public final boolean onChangeModel(int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            // 12 is the model variable's id; any other id is rejected with false.
            case 12 :
                setModel((com.cydenex.viewmodel.UserManagementActivityViewModel) variable);
                return true;
            default:
                return false;
        }
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is model.loading, as registered in executeBindings.
            case 0 :
                ObservableBoolean modelLoading = (ObservableBoolean) object;
                return onChangeModel(fieldId);
        }
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone still passes the (dirtyFlags & 7) test, so a full invalidation reruns the
            // loading read and all three button updates.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

}
