/*
 * Turns the inflated partner admin menu into a binding. Its nine id-tagged views fill slots 1 to 9
 * of a 10-slot array and are cast and passed to the base class. invalidateAll then flags a rebind,
 * which only clears the dirty flag because no variables are bound.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout abus_other_admin_select: finds its views by id and hands them to AbusOtherAdminSelectBinding.
 */
public class PartnerOtherAdminSelectBindingImpl extends AbusOtherAdminSelectBinding {
    /**
     * layout_root sits at slot 4 between the buttons. The super call casts it to ViewGroup and
     * every other slot to Button, so moving an id here means moving its cast too.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.admin_login_button, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.backup_restore_button, 3);
        sViewsWithIds.put(R.id.layout_root, 4);
        sViewsWithIds.put(R.id.reboot_button, 5);
        sViewsWithIds.put(R.id.status_led_button, 6);
        sViewsWithIds.put(R.id.time_info_button, 7);
        sViewsWithIds.put(R.id.upgrade_button, 8);
        sViewsWithIds.put(R.id.zwave_reset_button, 9);
    }
    public long mDirtyFlags = -1L;

    public PartnerOtherAdminSelectBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }

    private PartnerOtherAdminSelectBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (android.view.ViewGroup) bindings[4], (Button) bindings[5], (Button) bindings[6], (Button) bindings[7], (Button) bindings[8], (Button) bindings[9]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Sets the flag to 1, so hasPendingBindings reports true until the requested rebind clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
