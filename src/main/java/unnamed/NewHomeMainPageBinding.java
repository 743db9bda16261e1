/*
 * Binds the home page layout to an adapter and a view model, tracking what changed in a bit set
 * called dirtyFlags. The setters and the camera list observer each set one bit and request a
 * rebind. executeBindings then reads and clears the bits, reapplies the adapter and refreshes the
 * list adapter as the bits demand. invalidateAll, called from the constructor, forces the first
 * full pass.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

public class NewHomeMainPageBinding extends NewHomeMainPageBindingBase {
    /**
     * Maps view ids to slots 2 to 12 of the 13-slot binding array; slots 0 and 1, the root layout
     * and list view, are found through their binding tags instead.
     */
    @Nullable
    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    static {

        idToIndexMap.put(R.id.buttonlayout, 2);
        idToIndexMap.put(R.id.back_button, 3);
        idToIndexMap.put(R.id.textView1, 4);
        idToIndexMap.put(R.id.remove_bt, 5);
        idToIndexMap.put(R.id.add_bt, 6);
        idToIndexMap.put(R.id.camera_half_screen_layout, 7);
        idToIndexMap.put(R.id.add_camera_half_screen, 8);
        idToIndexMap.put(R.id.remove_camera_half_screen, 9);
        idToIndexMap.put(R.id.bigAddLayout, 10);
        idToIndexMap.put(R.id.bigAddCamera, 11);
        idToIndexMap.put(R.id.add_info_txt, 12);
    }

    // bit 0: camera list changed, bit 1: adapter set, bit 2: view model set, bit 3: full rebind
    public long dirtyFlags = -1;

    public NewHomeMainPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, idToIndexMap));
    }

    private NewHomeMainPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single slot 0 used for the
        // camera list.
        super(bindingComponent, root, 1
                , (Button) bindings[6]
                , (Button) bindings[8]
                , (TextView) bindings[12]
                , (ImageView) bindings[3]
                , (Button) bindings[11]
                , (LinearLayout) bindings[10]
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[7]
                , (ListView) bindings[1]
                , (LinearLayout) bindings[0]
                , (Button) bindings[5]
                , (Button) bindings[9]
                , (TextView) bindings[4]
        );
        // The list view and root layout carried binding tags only so mapBindings could find them;
        // the tags are cleared once found.
        listView.setTag(null);
        rootLayout.setTag(null);
        // Storing this binding on the root under the library's dataBinding tag is what lets
        // DataBindingUtil.getBinding find it later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under the lock means a setter on another thread during
        // this pass leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseAdapter adapter = mAdapter;
        NewHomeMainPageViewModel viewModel = mViewModel;
        // 0xa keeps bits 1 and 3 and 0xd keeps bits 0, 2 and 3. After setViewModel alone the flags
        // are 0x4, so oxa is 0 and only the list work runs.
        long oxa = 0xa & dirtyFlags;
        long oxd = 0xd & dirtyFlags;
        if (oxd != 0) {
            // Slot 0 observes the view model's camera list, and passing null with no view model
            // drops the old listener; list changes come back through onFieldChange.
            updateRegistration(0, (viewModel != null) ? viewModel.cameraList : null, ViewDataBinding.CREATE_LIST_LISTENER);
        }
        if (oxa != 0) {
            listView.setAdapter(adapter);
        }
        if (oxd != 0) {
            // A list change only notifies the adapter already on the list view, which is cast to
            // CameraListAdapter; a list view without an adapter is skipped.
            CameraListAdapter listAdapter = (CameraListAdapter) listView.getAdapter();
            if (null != listAdapter) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setAdapter(@Nullable BaseAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable NewHomeMainPageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-rebind bit, counts as pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 2 and 10 match the property ids the two setters announce through
        // notifyPropertyChanged; any other id returns false.
        if (2 == variableId) setAdapter((BaseAdapter) variable);
        else if (10 == variableId)
            setViewModel((NewHomeMainPageViewModel) variable);
        else variableSet = false;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the camera list, is observed; other slots report no change.
        switch (localFieldId) {
            case 0:
                ObservableArrayList cameraList = (ObservableArrayList) object;
                return onChangeViewModelFlag(fieldId);
        }
        return false;
    }

    /**
     * Field id 0 marks bit 0 so the next pass refreshes the list adapter, and returning true tells
     * the base class a rebind is needed.
     */
    public final boolean onChangeViewModelFlag(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
}
