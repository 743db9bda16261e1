/*
 * Data-binding class for a layout whose binding code sets no values; it only tracks whether a
 * rebind is pending. A static table gives 34 view ids their slots, 1 to 34, in the array that
 * mapBindings fills. The private constructor casts each slot to the view type the superclass
 * expects, keeps slot 0 as mRootLayout, tags the root view with this binding and calls
 * invalidateAll. That sets the dirty flag and requests a rebind; executeBindings then only clears
 * the flag.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public class HomeLayoutBinding extends ThreeColumnLayoutBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bitmask guarded by synchronized(this); nonzero means a rebind is still pending,
     * and executeBindings resets it to 0.
     */
    public long mDirtyFlags;
    /**
     * Slot 0 of the bindings array, which holds no id in the table; its tag is cleared in the
     * constructor.
     */
    @NonNull
    public final RelativeLayout mRootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers here must agree with the casts in the private constructor; changing one
        // without the other hands the superclass a view of the wrong type or the wrong view.
        sparseIntArray.put(R.id.titleGroupLayout, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.backBtn, 3);
        sViewsWithIds.put(R.id.gatewaySettingBtn, 4);
        sViewsWithIds.put(R.id.playbackBtn, 5);
        sViewsWithIds.put(R.id.liveLayout, 6);
        sViewsWithIds.put(R.id.home_btn, 7);
        sViewsWithIds.put(R.id.home_txt, 8);
        sViewsWithIds.put(R.id.functionLayout, 9);
        sViewsWithIds.put(R.id.cameraLayout, 10);
        sViewsWithIds.put(R.id.cameraCountLayout, 11);
        sViewsWithIds.put(R.id.cameraText, 12);
        sViewsWithIds.put(R.id.cameraCount, 13);
        sViewsWithIds.put(R.id.deviceLayout, 14);
        sViewsWithIds.put(R.id.deviceCountLayout, 15);
        sViewsWithIds.put(R.id.deviceText, 16);
        sViewsWithIds.put(R.id.deviceCount, 17);
        sViewsWithIds.put(R.id.device_circul, 18);
        sViewsWithIds.put(R.id.roomLayout, 19);
        sViewsWithIds.put(R.id.roomCountLayout, 20);
        sViewsWithIds.put(R.id.roomText, 21);
        sViewsWithIds.put(R.id.roomCount, 22);
        sViewsWithIds.put(R.id.room_circul, 23);
        sViewsWithIds.put(R.id.sceneLayout, 24);
        sViewsWithIds.put(R.id.sceneCountLayout, 25);
        sViewsWithIds.put(R.id.sceneText, 26);
        sViewsWithIds.put(R.id.sceneCount, 27);
        sViewsWithIds.put(R.id.scene_circul, 28);
        sViewsWithIds.put(R.id.houseModeRelayout, 29);
        sViewsWithIds.put(R.id.houseModeImg, 30);
        sViewsWithIds.put(R.id.houseModeText, 31);
        sViewsWithIds.put(R.id.pushBtn, 32);
        sViewsWithIds.put(R.id.fragmentTopLayout, 33);
        sViewsWithIds.put(R.id.fragmentLayout, 34);
    }

    public HomeLayoutBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 35 is the array size: slot 0 plus the 34 ids in the table.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 35, sViewsWithIds));
    }

    private HomeLayoutBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The order of the arguments follows the superclass constructor, not the slot numbers. For
        // example, slot 3 is passed first as a Button, then slot 13 as a TextView, and slot 34 as
        // a FrameLayout.
        super(dataBindingComponent, view, 0, (Button) bindings[3], (TextView) bindings[13], (ImageView) bindings[11], (RelativeLayout) bindings[10], (TextView) bindings[12], (ImageView) bindings[18], (TextView) bindings[17], (ImageView) bindings[15], (RelativeLayout) bindings[14], (TextView) bindings[16], (FrameLayout) bindings[34], (RelativeLayout) bindings[33], (LinearLayout) bindings[9], (Button) bindings[4], (ImageButton) bindings[7], (TextView) bindings[8], (ImageButton) bindings[30], (RelativeLayout) bindings[29], (TextView) bindings[31], (RelativeLayout) bindings[6], (Button) bindings[5], (Button) bindings[32], (ImageView) bindings[23], (TextView) bindings[22], (ImageView) bindings[20], (RelativeLayout) bindings[19], (TextView) bindings[21], (ImageView) bindings[28], (TextView) bindings[27], (ImageView) bindings[25], (RelativeLayout) bindings[24], (TextView) bindings[26], (RelativeLayout) bindings[1], (RelativeLayout) bindings[2]);
        // All bits stay set until the first rebind; invalidateAll() then sets the value to 1.
        this.mDirtyFlags = -1L;
        // Slot 0 is kept here rather than passed to the superclass.
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mRootLayout = relativeLayout;
        relativeLayout.setTag(null);
        // Stores this binding on the root view under the data-binding id so it can be found again
        // from the view. This happens before invalidateAll requests the first rebind.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // No variables to bind; only clears the dirty flags.
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports any variable id as handled, although obj is never stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are tracked, so a change never marks the binding dirty.
        return false;
    }

    // Whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Marks everything dirty and requests a rebind.
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
