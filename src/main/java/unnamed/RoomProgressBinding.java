/*
 * Data binding for one room row: it maps twelve views, holds the room's data, settings, owning
 * adapter and status, and reflects them into the views. Setters mark bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the view groups whose masks match. The owner's allOpen ObservableBoolean is watched as
 * local field 0 and decides whether the three clickable controls respond. Clicks come back through
 * ClickHandler callbacks into _internalCallbackOnClick, which forwards them to the owning adapter
 * and its viewModel.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;

public class RoomProgressBinding extends LiveRoomItemBinding implements ClickHandler.ClickCallback {
    /**
     * Maps the two views located by resource id to binding slots 10 and 11.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Three click listeners, each a ClickHandler carrying the source id that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    /**
     * Bit flags: 1 allOpen changed, 2 roomInfo, 4 roomSettings, 8 roomOwner, 16 roomStatus, 32
     * full rebind. The initial -1 marks everything dirty until invalidateAll sets 32.
     */
    public long mDirtyFlags = -1L;

    public RoomProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects twelve views from the tree into slot order for the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sViewsWithIds));
    }

    private RoomProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding registers: the allOpen flag, as local
        // field 0.
        super(bindingComponent, root, 1,
                (ToggleButton) bindings[3],
                (Button) bindings[6],
                (TextView) bindings[7],
                (RelativeLayout) bindings[0],
                (Button) bindings[8],
                (TextView) bindings[9],
                (Button) bindings[1],
                (Button) bindings[11],
                (ToggleButton) bindings[2],
                (Button) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[10]);
        // Tags on the bound views are cleared, and the root is tagged with this binding so the
        // binding can be found from the view.
        this.favoriteToggle.setTag(null);
        this.firstButton.setTag(null);
        this.nameText.setTag(null);
        this.contentLayout.setTag(null);
        this.fifthButton.setTag(null);
        this.countText.setTag(null);
        this.thirdButton.setTag(null);
        this.powerToggle.setTag(null);
        this.secondButton.setTag(null);
        this.statusText.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Source ids do not follow field order: favoriteToggle gets source 3, thirdButton source 1
        // and powerToggle source 2, as wired in executeBindings.
        this.mCallback1 = new ClickHandler(this, 3);
        this.mCallback2 = new ClickHandler(this, 1);
        this.mCallback3 = new ClickHandler(this, 2);
        // Sets the full-rebind bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        RoomData roomData;
        Marker4 roomListener;
        // With no listener the click is ignored. The room owner (the adapter) takes the click, and
        // cases 2 and 3 require the clicked view to be a ToggleButton.
        switch (sourceId) {
            case 1:
                // roomInfo is read at click time, not at bind time, so whatever it holds then,
                // null included, is passed on.
                roomData = this.roomInfo;
                roomListener = this.roomSettings;
                if (roomListener != null) {
                    this.roomOwner.viewModel.notifyRoomSelected(roomData);
                }
                break;
            case 2:
                roomData = this.roomInfo;
                roomListener = this.roomSettings;
                if (roomListener != null) {
                    LiveRoomAdapter impl = this.roomOwner;
                    // The animation starts before the state change is reported. Cases 2 and 3
                    // differ only in whether notifyRoomSelectedState or notifyRoomSwitched
                    // receives the toggle's checked state.
                    LiveRoomAdapter.startRoomAnimation(impl, roomData);
                    impl.viewModel.notifyRoomSelectedState(roomData, ((ToggleButton) view).isChecked());
                }
                break;
            case 3:
                roomData = this.roomInfo;
                roomListener = this.roomSettings;
                if (roomListener != null) {
                    LiveRoomAdapter impl = this.roomOwner;
                    LiveRoomAdapter.startRoomAnimation(impl, roomData);
                    impl.viewModel.notifyRoomSwitched(roomData, ((ToggleButton) view).isChecked());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs a group of view updates only if its mask meets a dirty bit. 41 is 32|8|1, covering
     * owner or allOpen changes, and 48 is 32|16, covering status changes. Bits 2 and 4 trigger no
     * view update, since roomInfo and roomSettings are read only on click.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        LiveRoomAdapter viewModel;
        RoomStatus state;
        boolean enable;
        String firstTitle = null;
        String thirdInfo = null;
        String firstInfo = null;
        boolean secondVisible = false;
        boolean fifthVisible = false;
        boolean firstVisible = false;
        int visibility = 0;
        int fifthVisibility = 0;
        int visibility2 = 0;
        // Because the flags are taken and cleared under the lock, a setter that runs in the
        // meantime leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        viewModel = this.roomOwner;
        state = this.roomStatus;
        enable = false;
        if ((dirtyFlags & 41L) != 0L) {
            ObservableBoolean power = null;
            if (viewModel != null) {
                power = viewModel.allOpen;
            }
            // Registering even a null observable drops the earlier registration, so swapping
            // owners stops tracking the old owner's allOpen.
            this.updateRegistration(0, power);

            // A missing owner or flag leaves enable false, which makes the three controls
            // unclickable.
            if (power != null) {
                enable = power.get();
            }
        }
        if ((dirtyFlags & 48L) != 0L) {
            // With a null status, all texts become null and all three flags false, so every status
            // view is hidden.
            if (state != null) {
                secondVisible = state.showTemperature;
                firstTitle = state.humidity;
                fifthVisible = state.showLuminance;
                thirdInfo = state.temperature;
                firstVisible = state.showHumidity;
                firstInfo = state.luminance;
            }
            if ((dirtyFlags & 48L) != 0L) {
                if (secondVisible) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            if ((dirtyFlags & 48L) != 0L) {
                if (fifthVisible) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if ((dirtyFlags & 48L) != 0L) {
                if (firstVisible) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }

            // 0 and 8 are View.VISIBLE and View.GONE; a gone view takes no layout space.
            if (secondVisible) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            if (fifthVisible) {
                fifthVisibility = 0;
            } else {
                fifthVisibility = 8;
            }
            if (firstVisible) {
                visibility2 = 0;
            } else {
                visibility2 = 8;
            }
        }
        if ((dirtyFlags & 41L) != 0L) {
            // setClickable must follow setOnClickListener, which itself marks a view clickable and
            // would otherwise undo a false enable.
            this.favoriteToggle.setOnClickListener(this.mCallback1);
            this.favoriteToggle.setClickable(enable);
            this.thirdButton.setOnClickListener(this.mCallback2);
            this.thirdButton.setClickable(enable);
            this.powerToggle.setOnClickListener(this.mCallback3);
            this.powerToggle.setClickable(enable);
        }
        // Humidity goes to nameText, temperature to countText (beside the scale button), and
        // luminance to statusText.
        if ((dirtyFlags & 48L) != 0L) {
            // Each text shares its visibility with a button: humidity with firstButton,
            // temperature with fifthButton, luminance with secondButton.
            this.firstButton.setVisibility(visibility2);
            TextViewBindingAdapter.setText(this.nameText, firstTitle);
            this.nameText.setVisibility(visibility2);
            this.fifthButton.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.countText, thirdInfo);
            this.countText.setVisibility(visibility);
            this.secondButton.setVisibility(fifthVisibility);
            TextViewBindingAdapter.setText(this.statusText, firstInfo);
            this.statusText.setVisibility(fifthVisibility);
        }
    }

    /**
     * Each setter stores its value, marks its bit, notifies observers with the variable's id and
     * schedules a rebind; here status uses bit 16 and id 14.
     */
    @Override
    public void setRoomStatus(@Nullable RoomStatus roomstate) {
        this.roomStatus = roomstate;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setRoomSettings(@Nullable Marker4 listener) {
        this.roomSettings = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setRoomInfo(@Nullable RoomData room) {
        this.roomInfo = room;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setRoomOwner(@Nullable LiveRoomAdapter viewModel) {
        this.roomOwner = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only fieldId 0, a whole-object change of allOpen, marks bit 1; other field ids are reported
     * as unhandled.
     */
    public final boolean onChangeViewModelAllOpen(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 1, 4, 2 and 14 route to the four setters; any other id returns false and leaves state
     * alone.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setRoomInfo((RoomData) variable);
        } else if (4 == variableId) {
            setRoomSettings((Marker4) variable);
        } else if (2 == variableId) {
            setRoomOwner((LiveRoomAdapter) variable);
        } else if (14 == variableId) {
            setRoomStatus((RoomStatus) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the allOpen flag, is registered, so other ids are ignored.
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean allOpen = (ObservableBoolean) object;
        return onChangeViewModelAllOpen(fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone matches both masks, so assigning it instead of or-ing still refreshes
            // every view group.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.roomName, 10);
        sViewsWithIds.put(R.id.Room_main_progress_button_1, 11);
    }
}
