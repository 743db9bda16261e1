/*
 * Binds a layout of 38 id-mapped views, mostly buttons and image views, under a root LinearLayout.
 * The public constructor gathers these views into a 39-slot array and passes them to the
 * superclass in the order that constructor takes them. The class keeps a dirty-bit word guarded by
 * the object lock: markDirty sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. No view is updated from data, setVariable
 * accepts two variable ids, and onFieldChange observes nothing.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.avirextenderseries.AvViewModelControl;
import com.cydenex.utility.avirextenderseries.AvViewModelLeaen;

public class PatrolBinding extends KeypadBinding  {
    /**
     * Slot 0 is absent from this map because the constructor reads the root LinearLayout from
     * bindings[0], so the ids here only fill slots 1 to 38.
     */
    @Nullable
    public static final SparseIntArray bindingIndexMap;

    static {
        // Maps each view id to its slot in the bindings array. Slots must stay unique and below
        // the count of 39 passed to ViewDataBinding.mapBindings.
        bindingIndexMap = new SparseIntArray();
        bindingIndexMap.put(R.id.title_relative, 1);
        bindingIndexMap.put(R.id.back_btn, 2);
        bindingIndexMap.put(R.id.textView1, 3);
        bindingIndexMap.put(R.id.select_channel_layout, 4);
        bindingIndexMap.put(R.id.leaen_Msg, 5);
        bindingIndexMap.put(R.id.spinner_channel, 6);
        bindingIndexMap.put(R.id.channel_name, 7);
        bindingIndexMap.put(R.id.bt_power, 8);
        bindingIndexMap.put(R.id.btVolUp, 9);
        bindingIndexMap.put(R.id.btVolDown, 10);
        bindingIndexMap.put(R.id.bt_normalUp, 11);
        bindingIndexMap.put(R.id.bt_ok, 12);
        bindingIndexMap.put(R.id.bt_normalDown, 13);
        bindingIndexMap.put(R.id.bt_normalRight, 14);
        bindingIndexMap.put(R.id.bt_normalLeft, 15);
        bindingIndexMap.put(R.id.bt_mute, 16);
        bindingIndexMap.put(R.id.bt_av, 17);
        bindingIndexMap.put(R.id.btChannelUp, 18);
        bindingIndexMap.put(R.id.btChannelDown, 19);
        bindingIndexMap.put(R.id.bt_rewind, 20);
        bindingIndexMap.put(R.id.bt_stop, 21);
        bindingIndexMap.put(R.id.bt_pause, 22);
        bindingIndexMap.put(R.id.bt_play, 23);
        bindingIndexMap.put(R.id.bt_fastforward, 24);
        bindingIndexMap.put(R.id.bt_rocord, 25);
        bindingIndexMap.put(R.id.keyin_layout, 26);
        bindingIndexMap.put(R.id.bt_key1, 27);
        bindingIndexMap.put(R.id.bt_key2, 28);
        bindingIndexMap.put(R.id.bt_key3, 29);
        bindingIndexMap.put(R.id.bt_key4, 30);
        bindingIndexMap.put(R.id.bt_key5, 31);
        bindingIndexMap.put(R.id.bt_key6, 32);
        bindingIndexMap.put(R.id.bt_key7, 33);
        bindingIndexMap.put(R.id.bt_key8, 34);
        bindingIndexMap.put(R.id.bt_key9, 35);
        bindingIndexMap.put(R.id.bt_menu, 36);
        bindingIndexMap.put(R.id.bt_key0, 37);
        bindingIndexMap.put(R.id.bt_exit, 38);
    }

    /**
     * Root of the layout, read from slot 0 of the mapped array rather than passed to the
     * superclass.
     */
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Starts with every bit set (-1L), is narrowed to 0x4 by the constructor's markDirty call, and
     * is reset to 0 by executeBindings. Every read and write happens while holding this object's
     * lock.
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under v and fills a 39-entry array, placing each view whose
     * id appears in bindingIndexMap into its mapped slot. The private constructor then unpacks
     * that array.
     */
    public PatrolBinding(@Nullable final BindingComponent bindingComponent, @NonNull final View v) {
        this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 39, bindingIndexMap));
    }

    private PatrolBinding(final BindingComponent bindingComponent, final View v, final Object[] bindings) {
        // Each argument is the view that bindingIndexMap sent to that slot, for example
        // bindings[2] is R.id.back_btn and bindings[38] is R.id.bt_exit. The arguments follow the
        // superclass parameter order, not slot order, so adding a view means changing both the map
        // and this list. The 0 is the count of observed local fields.
        super(bindingComponent, v, 0
                        , (android.widget.Button) bindings[2]
                        , (android.widget.ImageView) bindings[17]
                        , (android.widget.ImageView) bindings[19]
                        , (android.widget.ImageView) bindings[18]
                        , (android.widget.Button) bindings[38]
                        , (android.widget.Button) bindings[24]
                        , (android.widget.Button) bindings[37]
                        , (android.widget.Button) bindings[27]
                        , (android.widget.Button) bindings[28]
                        , (android.widget.Button) bindings[29]
                        , (android.widget.Button) bindings[30]
                        , (android.widget.Button) bindings[31]
                        , (android.widget.Button) bindings[32]
                        , (android.widget.Button) bindings[33]
                        , (android.widget.Button) bindings[34]
                        , (android.widget.Button) bindings[35]
                        , (android.widget.Button) bindings[36]
                        , (android.widget.ImageView) bindings[16]
                        , (android.widget.Button) bindings[13]
                        , (android.widget.Button) bindings[15]
                        , (android.widget.Button) bindings[14]
                        , (android.widget.Button) bindings[11]
                        , (android.widget.Button) bindings[12]
                        , (android.widget.Button) bindings[22]
                        , (android.widget.Button) bindings[23]
                        , (android.widget.ImageView) bindings[8]
                        , (android.widget.Button) bindings[20]
                        , (android.widget.Button) bindings[25]
                        , (android.widget.Button) bindings[21]
                        , (android.widget.ImageView) bindings[10]
                        , (android.widget.ImageView) bindings[9]
                        , (android.widget.EditText) bindings[7]
                        , (android.widget.LinearLayout) bindings[26]
                        , (android.widget.TextView) bindings[5]
                        , (android.widget.RelativeLayout) bindings[4]
                        , (android.widget.Spinner) bindings[6]
                        , (android.widget.TextView) bindings[3]
                        , (android.widget.RelativeLayout) bindings[1]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view with this binding under the data binding library's key, so the
        // binding can be found again from the view.
        v.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Called last, so every field is assigned before requestRebind() runs.
        markDirty();
    }

    /**
     * Only clears the dirty bits under the lock and writes no view. Afterwards hasPendingBindings
     * returns false until markDirty runs again.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }


    /**
     * Always returns false, which matches the zero local fields given to the superclass: no
     * observed field can report a change.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Reads the flags under the same lock as executeBindings and markDirty, so it never sees a
     * half-finished update. Any nonzero value, including the initial -1L, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 7 and 11 return true after their cast, and any other id returns false. A value of the
     * wrong type makes the cast throw ClassCastException, while null passes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 7: {
                AvViewModelLeaen temp = (AvViewModelLeaen) variable;
                break;
            }
            case 11: {
                AvViewModelControl temp = (AvViewModelControl) variable;
                break;
            }
            default:
                return false;
        }
        return true;
    }


    /**
     * Replaces all pending bits with 0x4 alone, then calls requestRebind() outside the lock.
     */
    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }
}
