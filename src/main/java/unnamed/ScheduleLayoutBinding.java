package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrivio.eric.CustomTimelineLayout;
import com.prolink2u.mLiveView.R;

/**
 * Binding for the schedule layout. It holds view references only and stores no variables, so a
 * rebind only clears the dirty flags.
 */
public class ScheduleLayoutBinding extends GridLayoutBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout mRootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title_Layout, 1);
        sViewsWithIds.put(R.id.backBt, 2);
        sViewsWithIds.put(R.id.selectDay, 3);
        sViewsWithIds.put(R.id.removeItem, 4);
        sViewsWithIds.put(R.id.addItem, 5);
        sViewsWithIds.put(R.id.imageSun, 6);
        sViewsWithIds.put(R.id.imageMon, 7);
        sViewsWithIds.put(R.id.imageTues, 8);
        sViewsWithIds.put(R.id.imageWed, 9);
        sViewsWithIds.put(R.id.imageThur, 10);
        sViewsWithIds.put(R.id.imageFri, 11);
        sViewsWithIds.put(R.id.imageSat, 12);
        sViewsWithIds.put(R.id.timelineBar, 13);
        sViewsWithIds.put(R.id.recyclerList, 14);
    }

    public ScheduleLayoutBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 15 slots are the root at index 0 plus the 14 ids mapped above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sViewsWithIds));
    }

    private ScheduleLayoutBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast assumes the view in that slot has that class; a mismatch throws
        // ClassCastException here.
        super(dataBindingComponent, view, 0, (Button) bindings[5], (Button) bindings[2], (ImageView) bindings[11], (ImageView) bindings[7], (ImageView) bindings[12], (ImageView) bindings[6], (ImageView) bindings[10], (ImageView) bindings[8], (ImageView) bindings[9], (RecyclerView) bindings[14], (Button) bindings[4], (TextView) bindings[3], (CustomTimelineLayout) bindings[13], (RelativeLayout) bindings[1]);
        // All bits stay set until the first rebind; invalidateAll() then sets the value to 1.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mRootLayout = linearLayout;
        linearLayout.setTag(null);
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
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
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
