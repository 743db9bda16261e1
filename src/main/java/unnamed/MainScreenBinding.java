/*
 * Data binding for a main screen layout with no bound variables or observed fields: it only casts
 * the 25 mapped views into the base class fields and keeps the dirty-flag bookkeeping the
 * framework calls. executeBindings just clears the flag, setVariable claims any variable, and
 * onFieldChange ignores every change.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public class MainScreenBinding extends MainScreenBindingBase
{
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    
    static {
        // Ids listed here get slots 1-24 of the 25-slot array; slot 0 is the root layout, the only
        // view whose tag the constructor clears.
        MainScreenBinding.sViewsWithIds.put(R.id.titleGroupLayout, 1);
        MainScreenBinding.sViewsWithIds.put(R.id.titleLayout, 2);
        MainScreenBinding.sViewsWithIds.put(R.id.backBtn, 3);
        MainScreenBinding.sViewsWithIds.put(R.id.gatewaySettingBtn, 4);
        MainScreenBinding.sViewsWithIds.put(R.id.historyBtn, 5);
        MainScreenBinding.sViewsWithIds.put(R.id.pushBtn, 6);
        MainScreenBinding.sViewsWithIds.put(R.id.houseModeLayout, 7);
        MainScreenBinding.sViewsWithIds.put(R.id.houseModeRelayout, 8);
        MainScreenBinding.sViewsWithIds.put(R.id.houseModeImg, 9);
        MainScreenBinding.sViewsWithIds.put(R.id.houseModeText, 10);
        MainScreenBinding.sViewsWithIds.put(R.id.right1, 11);
        MainScreenBinding.sViewsWithIds.put(R.id.deviceLayout, 12);
        MainScreenBinding.sViewsWithIds.put(R.id.deviceText, 13);
        MainScreenBinding.sViewsWithIds.put(R.id.deviceCount, 14);
        MainScreenBinding.sViewsWithIds.put(R.id.roomLayout, 15);
        MainScreenBinding.sViewsWithIds.put(R.id.roomText, 16);
        MainScreenBinding.sViewsWithIds.put(R.id.roomCount, 17);
        MainScreenBinding.sViewsWithIds.put(R.id.sceneLayout, 18);
        MainScreenBinding.sViewsWithIds.put(R.id.sceneText, 19);
        MainScreenBinding.sViewsWithIds.put(R.id.sceneCount, 20);
        MainScreenBinding.sViewsWithIds.put(R.id.titleLayoutView, 21);
        MainScreenBinding.sViewsWithIds.put(R.id.deviceUp, 22);
        MainScreenBinding.sViewsWithIds.put(R.id.roomUp, 23);
        MainScreenBinding.sViewsWithIds.put(R.id.sceneUp, 24);
    }
    
    public MainScreenBinding(@Nullable final DataBindingComponent d, @NonNull final View view) {
        // 25 slots cover indices 0 to 24.
        this(d, view, ViewDataBinding.mapBindings(d, view, 25, MainScreenBinding.sViewsWithIds));
    }
    
    // receives the views mapped out of the layout
    private MainScreenBinding(final DataBindingComponent d, final View view, final Object[] os) {
        // The 0 means no observed fields. The slot-to-type casts must match the base class
        // constructor's parameter order, so a layout change means updating both these casts and
        // sViewsWithIds.
        super(d, view, 0, (Button) os[3], (TextView) os[14], (RelativeLayout) os[12], (TextView) os[13],
                (ImageView) os[22], (Button) os[4], (RelativeLayout) os[0], (Button) os[5], (ImageButton) os[9],
                (CardView) os[7], (RelativeLayout) os[8], (TextView) os[10], (Button) os[6], (ImageView) os[11],
                (TextView) os[17], (RelativeLayout) os[15], (TextView) os[16], (ImageView) os[23], (TextView) os[20],
                (RelativeLayout) os[18], (TextView) os[19], (ImageView) os[24], (LinearLayout) os[1],
                (RelativeLayout) os[2], (View) os[21]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Runs last, after flags and tags are set, and leaves mDirtyFlags at 1 so hasPendingBindings() reports
        // pending work.
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only resets the flag, after which hasPendingBindings returns
        // false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observables are registered, so no change ever asks for a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts any id and value without storing anything, so it never reports an unknown
        // variable.
        return true;
    }
}
