/*
 * Data binding for a group list screen. The setters record which inputs changed as bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits under the lock and
 * updates only the views that depend on them. Bit 0x1 is the edit mode observable, 0x2 the
 * selection mode, 0x4 the view model and 0x8 a full invalidation; edit mode also reaches
 * executeBindings through onFieldChange when the registered observable changes. The list view's
 * adapter is created on the first view model pass and later receives the groups, the view model
 * and the selection mode.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.group.ZwaveGroupViewModel;

public class ZwaveGroupBinding extends ZwaveGroupBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to indexes in the array that mapBindings fills; the constructor casts
        // entries 0 to 18 into the base class's view fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zwave_back, 5);
        sViewsWithIds.put(R.id.remove_all_bt, 6);
        sViewsWithIds.put(R.id.pw_error_warning, 7);
        sViewsWithIds.put(R.id.textView1, 8);
        sViewsWithIds.put(R.id.zwave_remove_room, 9);
        sViewsWithIds.put(R.id.zwave_add_room, 10);
        sViewsWithIds.put(R.id.relativeLayout2, 11);
        sViewsWithIds.put(R.id.room_half_screen_layout, 12);
        sViewsWithIds.put(R.id.gotoroom, 13);
        sViewsWithIds.put(R.id.gotogroup, 14);
        sViewsWithIds.put(R.id.pw_error_warning_half_screen, 15);
        sViewsWithIds.put(R.id.bigAddLayout, 16);
        sViewsWithIds.put(R.id.bigAddGroup, 17);
        sViewsWithIds.put(R.id.add_info_txt, 18);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8 alone.
     */
    public long mDirtyFlags = -1L;

    public ZwaveGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sViewsWithIds));
    }

    private ZwaveGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[18], (Button) bindings[2], (Button) bindings[17],
                (LinearLayout) bindings[16], (RelativeLayout) bindings[1], (TextView) bindings[14],
                (TextView) bindings[13], (ListView) bindings[4], (Button) bindings[7], (Button) bindings[15],
                (RelativeLayout) bindings[11], (LinearLayout) bindings[0], (Button) bindings[6], (Button) bindings[3],
                (RelativeLayout) bindings[12], (TextView) bindings[8], (Button) bindings[10], (Button) bindings[5],
                (Button) bindings[9]);
        // Clears the tags on these views and stores this binding as the root's dataBinding tag.
        this.primaryButton.setTag(null);
        this.editModeLayout.setTag(null);
        this.groupListView.setTag(null);
        this.rootLayout.setTag(null);
        this.secondaryButton.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // field change callback: local field 0 is the edit mode observable
    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        // Only local field 0, the edit mode observable registered in setEditMode, is handled;
        // other ids report no change.
        if (mLocalFieldId != 0) {
            return false;
        }
        ObservableBoolean editMode = (ObservableBoolean) object;
        return onChangeEditMode(fieldId);
    }

    // executes the pending bindings
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter called while views are being updated
        // marks its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ObservableBoolean editMode = mEditMode;
        boolean selectionMode = mSelectionMode;
        ZwaveGroupViewModel viewModel = mViewModel;
        boolean editModeGet;
        int editLayoutVisibility;
        // 0xd covers edit mode, view model and invalidation, the inputs to button visibility; 9
        // covers edit mode and invalidation, the inputs to the edit layout's visibility.
        if ((dirtyFlags & 0xdL) != 0L) {
            if (editMode != null) {
                // read editMode.get()
                editModeGet = editMode.get();
            } else {
                editModeGet = false;
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= editModeGet ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                if (editModeGet) {
                    // Bit 0x40 marks that edit mode is off in this pass, and only then is the
                    // admin check below evaluated.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Outside edit mode the edit layout is GONE; in edit mode, or when its bits are clear,
            // it is VISIBLE.
            if ((dirtyFlags & 9L) != 0L && !editModeGet) {
                editLayoutVisibility = View.GONE;
            } else {
                editLayoutVisibility = View.VISIBLE;
            }
        } else {
            editModeGet = false;
            editLayoutVisibility = View.VISIBLE;
        }
        boolean hideButtons = true;
        // For example, edit mode off and a view model whose isAdmin is false give notAdmin true,
        // so the buttons become INVISIBLE; a null view model gives the same result.
        boolean notAdmin = (dirtyFlags & 0x40L) != 0L ? !(viewModel != null ? viewModel.isAdmin() : false) : false;
        long buttonFlags = dirtyFlags & 0xdL;
        int buttonVisibility;
        if (buttonFlags != 0L) {
            // In edit mode hideButtons stays true, so the buttons are INVISIBLE whatever the admin
            // state; outside edit mode they show only for an admin.
            if (!editModeGet) {
                hideButtons = notAdmin;
            }
            if (buttonFlags != 0L) {
                dirtyFlags |= hideButtons ? 0x200L : 0x100L;
            }
            buttonVisibility = hideButtons ? View.INVISIBLE : View.VISIBLE;
        } else {
            buttonVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.primaryButton.setVisibility(buttonVisibility);
            this.secondaryButton.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 9L) != 0L) {
            this.editModeLayout.setVisibility(editLayoutVisibility);
        }
        // A selection mode change or an invalidation pushes the flag into an existing adapter;
        // when there is no adapter yet, the view model block below applies the flag if it creates
        // one.
        if ((dirtyFlags & 0xaL) != 0L) {
            GroupAdapter adapter = (GroupAdapter) this.groupListView.getAdapter();
            if (adapter != null) {
                adapter.selectionMode = selectionMode;
                adapter.notifyDataSetChanged();
            }
        }
        // Needs a non-null view model; with only bit 0x2 set, for example, this block is skipped
        // and only the adapter's selection mode is updated above.
        if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
            ListView listView = this.groupListView;
            GroupAdapter adapter = (GroupAdapter) listView.getAdapter();
            if (adapter == null) {
                adapter = new GroupAdapter(listView.getContext(), viewModel.getGroups());
                adapter.selectionMode = selectionMode;
                listView.setAdapter(adapter);
            }
            adapter.groups = viewModel.getGroups();
            adapter.notifyDataSetChanged();
            adapter.viewModel = viewModel;
            adapter.notifyDataSetChanged();
        }
    }

    // sets a binding variable by its id
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 5, 8 and 12 map to edit mode, selection mode and the view model, the same
        // ids passed to notifyPropertyChanged; an unknown id returns false and changes nothing.
        if (5 == variableId) {
            setEditMode((ObservableBoolean) variable);
        }
        else if (8 == variableId) {
            setSelectionMode((boolean) variable);
        }
        else if (12 == variableId) {
            setViewModel((ZwaveGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEditMode(@Nullable ObservableBoolean editMode) {
        // registers the observable as local field 0
        updateRegistration(0, editMode);
        this.mEditMode = editMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setSelectionMode(boolean selectionMode) {
        this.mSelectionMode = selectionMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ZwaveGroupViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public final boolean onChangeEditMode(int fieldId) {
        // Only fieldId 0 marks edit mode dirty and reports a change; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    // reports whether bindings are pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any other pending bits; since 0x8 falls in every
            // mask executeBindings tests, all views are refreshed anyway.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
