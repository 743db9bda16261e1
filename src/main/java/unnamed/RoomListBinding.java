/*
 * Binds a room screen layout to its views. A static table assigns 18 view ids to slots 1 to 18,
 * the public constructor gathers the views into a 19-slot array, and the private constructor casts
 * each slot and passes the views to the base class. It then tags the root with this binding and
 * calls invalidateAll; with no variables, a rebind only clears the pending flag.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;


import com.prolink2u.mLiveView.R;

public class RoomListBinding extends RoomViewBindingBase  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonlayout_room, 1);
        sViewsWithIds.put(R.id.zwave_back, 2);
        sViewsWithIds.put(R.id.pw_error_warning, 3);
        sViewsWithIds.put(R.id.textView1, 4);
        sViewsWithIds.put(R.id.zwave_remove_room, 5);
        sViewsWithIds.put(R.id.zwave_add_room, 6);
        sViewsWithIds.put(R.id.relativeLayout2, 7);
        sViewsWithIds.put(R.id.room_half_screen_layout, 8);
        sViewsWithIds.put(R.id.gotoroom, 9);
        sViewsWithIds.put(R.id.gotogroup, 10);
        sViewsWithIds.put(R.id.pw_error_warning_half_screen, 11);
        sViewsWithIds.put(R.id.add_room_half_screen, 12);
        sViewsWithIds.put(R.id.remove_room_half_screen, 13);
        sViewsWithIds.put(R.id.recyclerRoomView, 14);
        sViewsWithIds.put(R.id.recyclerGroupView, 15);
        sViewsWithIds.put(R.id.bigAddLayout, 16);
        sViewsWithIds.put(R.id.bigAddGroup, 17);
        sViewsWithIds.put(R.id.add_info_txt, 18);
    }

    /**
     * All bits start set, so the binding stays pending until the first executeBindings clears it.
     */
    public long dirtyFlags = -1;

    public RoomListBinding(@Nullable BindingComponent bindingComponent,
            @NonNull android.view.View root) {
        // 19 is the slot count: slot numbers 1 to 18 from the table plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sViewsWithIds));

    }

    private RoomListBinding(
            BindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The 0 is the observed-field count. The cast order must follow the base constructor's
        // parameters, and each index must match the slot the table gives that view's id.
        super(bindingComponent, root, 0,

                (android.widget.TextView) bindings[18],
                (android.widget.Button) bindings[12],
                (android.widget.Button) bindings[17],
                (android.widget.LinearLayout) bindings[16],
                (android.widget.RelativeLayout) bindings[1],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[9],
                (android.widget.Button) bindings[3],
                (android.widget.Button) bindings[11],
                (android.support.v7.widget.RecyclerView) bindings[15],
                (android.support.v7.widget.RecyclerView) bindings[14],
                (android.widget.RelativeLayout) bindings[7],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.Button) bindings[13],
                (android.widget.RelativeLayout) bindings[8],
                (android.widget.TextView) bindings[4],
                (android.widget.Button) bindings[6],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[5]);

        // Clears the container view's tag once the views have been mapped.
        container.setTag(null);

        // The root is tagged with this binding before invalidateAll schedules the first rebind.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Writes and reads of the flag share this object's lock.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is non-zero from construction until executeBindings sets it to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Field change callback; this layout observes no fields.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    // Variable setter; this layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and returns true without storing the value.
        boolean variableSet = true;

        return variableSet;
    }

    // Executes the bindings: nothing is bound, only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

}
