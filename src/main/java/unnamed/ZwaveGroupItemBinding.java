/*
 * Binds one group row. A GroupInfo, an edit-mode flag and a ZwaveGroupViewModel drive the row's
 * name, button drawables and visibilities, and six click targets call back into the view model.
 * Each setter stores its value, sets one dirty bit (0x1 group, 0x2 edit mode, 0x4 view model, with
 * 0x8 meaning everything) and asks for a rebind. executeBindings takes and clears the bits under
 * the lock, then updates only the views whose inputs are marked.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.group.ZwaveGroupViewModel;
import com.cydenex.viewmodel.models.group.GroupInfo;

public class ZwaveGroupItemBinding extends GroupBindingBase implements ClickHandler.ClickCallback {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These views are located by id rather than by binding tag. mapBindings puts them in slots
        // 8 to 10 of its 11-slot array, and the constructor casts those slots to Button for the
        // base class.
        sViewsWithIds.put(R.id.room_temp, 8);
        sViewsWithIds.put(R.id.room_hum, 9);
        sViewsWithIds.put(R.id.room_lum, 10);
    }
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback6;
    /**
     * Starts with every bit set; the invalidateAll call in the constructor then replaces it with
     * 0x8.
     */
    public long mDirtyFlags = -1L;

    public ZwaveGroupItemBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sViewsWithIds));
    }

    private ZwaveGroupItemBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (ImageView) bindings[7]
            , (Button) bindings[9]
            , (LinearLayout) bindings[2]
            , (Button) bindings[10]
            , (Button) bindings[4]
            , (Button) bindings[8]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            );
        // The binding tags used to locate the views are cleared once mapping is done. The root is
        // tagged with this binding so it can be found from the view.
        this.rootLayout.setTag(null);
        this.colorButton.setTag(null);
        this.arrowButton.setTag(null);
        this.iconView.setTag(null);
        this.editButton.setTag(null);
        this.powerButton.setTag(null);
        this.nameText.setTag(null);
        this.groupImage.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Each listener carries the source id that _internalCallbackOnClick switches on.
        // executeBindings attaches id 1 to the root layout, 2 to the group image, 3 to edit, 4 to
        // power, 5 to colour and 6 to the arrow button.
        this.mCallback1 = new ClickHandler(this, 5);
        this.mCallback2 = new ClickHandler(this, 3);
        this.mCallback3 = new ClickHandler(this, 6);
        this.mCallback4 = new ClickHandler(this, 4);
        this.mCallback5 = new ClickHandler(this, 2);
        this.mCallback6 = new ClickHandler(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigned rather than OR-ed. This is safe because 0x8 is part of every mask in
                // executeBindings() (0xd, 0xa, 0x9), so the first pass sets every view. Click listeners are
                // attached only on this pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bits are cleared only in executeBindings, so after any setter or invalidateAll the
            // binding stays pending until the next bind runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These are the same ids the setters pass to notifyPropertyChanged. Any other id changes
        // nothing and returns false.
        if (15 == variableId) {
            setGroupInfo((GroupInfo) variable);
        }
        else if (8 == variableId) {
            setEditMode((boolean) variable);
        }
        else if (12 == variableId) {
            setViewModel((ZwaveGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupInfo(@Nullable GroupInfo groupInfo) {
        // Only the dirty bit is guarded by the lock. executeBindings reads the field after taking
        // the bits, so it sees this value or a newer one.
        this.groupInfo = groupInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ZwaveGroupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits are copied and zeroed in one locked step. A setter that runs during the bind leaves
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupInfo groupInfo = this.groupInfo;
        boolean editMode = this.editMode;
        ZwaveGroupViewModel viewModel = this.viewModel;
        String roomName = null;
        Drawable powerButtonBackground = null;
        Drawable colorButtonBackground = null;
        int powerButtonVisibility = 0;
        int colorButtonVisibility = 0;
        Drawable arrowButtonBackground = null;
        int arrowButtonVisibility = 0;
        int iconViewVisibility = 0;

        // Mask 0xd is group, view model and all together, because the power and colour buttons
        // depend on the group id and the view model. Without a GroupInfo, group id 0 is queried;
        // without a view model every check is false, so both buttons are GONE.
        if ((dirtyFlags & 0xdL) != 0) {
                int groupId = 0;
                if (groupInfo != null) {
                    groupId = groupInfo.getGroup_id();
                }

                boolean viewModelIsGroupDeviceOn = false;
                boolean viewModelIsGroupOn = false;
                boolean viewModelHasOnOffCmdClass = false;
                boolean viewModelHasMultiLevelCmd = false;
                if (viewModel != null) {
                    viewModelIsGroupDeviceOn = viewModel.isGroupDeviceOn(groupId);
                    viewModelIsGroupOn = viewModel.isGroupOn(groupId);
                    viewModelHasOnOffCmdClass = viewModel.hasOnOffCmdClass(groupId);
                    viewModelHasMultiLevelCmd = viewModel.hasMultiLevelCmd(groupId);
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsGroupDeviceOn) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsGroupOn) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelHasOnOffCmdClass) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelHasMultiLevelCmd) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                // Example: a group whose devices are on and that has the on/off class gets the
                // power-on drawable and a visible power button. Lacking the multilevel command
                // hides the colour button.
                powerButtonBackground = ViewDataBinding.getDrawableFromResource(this.powerButton, viewModelIsGroupDeviceOn ? R.drawable.new_home_room_power_on : R.drawable.new_home_room_power_off);
                colorButtonBackground = ViewDataBinding.getDrawableFromResource(this.colorButton, viewModelIsGroupOn ? R.drawable.new_home_room_pocolorful_on : R.drawable.new_home_room_pocolorful_off_black);
                powerButtonVisibility = viewModelHasOnOffCmdClass ? View.VISIBLE : View.GONE;
                colorButtonVisibility = viewModelHasMultiLevelCmd ? View.VISIBLE : View.GONE;
        }
        // Mask 0x9 is group and all. A null GroupInfo sets the name text to null.
        if ((dirtyFlags & 0x9L) != 0) {
                if (groupInfo != null) {
                    roomName = groupInfo.getRoom_name();
                }
        }

        // Mask 0xa is edit mode and all. In edit mode the icon is GONE and the arrow button shows
        // the delete drawable; otherwise the icon shows and the arrow is GONE with the forward
        // drawable.
        if ((dirtyFlags & 0xaL) != 0) {
                if(editMode) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }

                iconViewVisibility = editMode ? View.GONE : View.VISIBLE;
                arrowButtonBackground = ViewDataBinding.getDrawableFromResource(this.arrowButton, editMode ? R.drawable.new_home_delete_cube : R.drawable.ic_forward_arrow);
                arrowButtonVisibility = editMode ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(mCallback6);
            this.colorButton.setOnClickListener(mCallback1);
            this.arrowButton.setOnClickListener(mCallback3);
            this.editButton.setOnClickListener(mCallback2);
            this.powerButton.setOnClickListener(mCallback4);
            this.groupImage.setOnClickListener(mCallback5);
        }
        // Each view is written only under the same mask that computed its value, so a view never
        // receives the default locals.
        if ((dirtyFlags & 0xdL) != 0) {
            this.colorButton.setBackground(colorButtonBackground);
            this.colorButton.setVisibility(colorButtonVisibility);
            this.powerButton.setBackground(powerButtonBackground);
            this.powerButton.setVisibility(powerButtonVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.arrowButton.setBackground(arrowButtonBackground);
            this.arrowButton.setVisibility(arrowButtonVisibility);
            this.iconView.setVisibility(iconViewVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, roomName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case reads the fields when the click happens, not when the listener was attached.
        switch(sourceId) {
            // The root layout and the edit button (case 3) both save the group id as selected.
            // This happens only when both the group and the view model are set.
            case 1: {
                GroupInfo groupInfo = this.groupInfo;
                ZwaveGroupViewModel viewModel = this.viewModel;
                if (viewModel != null && groupInfo != null) {
                    viewModel.saveSelectedGroup(groupInfo.getGroup_id());
                }
                break;
            }
            // The group image needs only a view model, so a null groupInfo is passed on to
            // emitDeleteGroup as it is.
            case 2: {
                GroupInfo groupInfo = this.groupInfo;
                ZwaveGroupViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitDeleteGroup(groupInfo);
                }
                break;
            }
            case 3: {
                GroupInfo groupInfo = this.groupInfo;
                ZwaveGroupViewModel viewModel = this.viewModel;
                if (viewModel != null && groupInfo != null) {
                    viewModel.saveSelectedGroup(groupInfo.getGroup_id());
                }
                break;
            }
            // The power button requests the opposite of the current device state, so devices that
            // are on get a request for off. The clicked view is passed along.
            case 4: {
                GroupInfo groupInfo = this.groupInfo;
                ZwaveGroupViewModel viewModel = this.viewModel;
                if (viewModel != null && groupInfo != null) {
                    int groupId = groupInfo.getGroup_id();
                    viewModel.toggleGroupPower(callbackArg_0, groupId, !viewModel.isGroupDeviceOn(groupId));
                }
                break;
            }
            // The colour button (case 5) and the arrow button (case 6) need only a view model, as
            // case 2 does.
            case 5: {
                GroupInfo groupInfo = this.groupInfo;
                ZwaveGroupViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.selectGroup(groupInfo);
                }
                break;
            }
            case 6: {
                GroupInfo groupInfo = this.groupInfo;
                ZwaveGroupViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onArrowClick(groupInfo);
                }
                break;
            }
        }
    }
}
