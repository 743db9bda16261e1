/*
 * Data-binding class for the camera list screen. The public constructor collects the root layout,
 * header buttons, home card and recycler view by the indexes in sViewIds and passes them to the
 * superclass in its parameter order, then tags root and marks itself dirty. No variable feeds any
 * view, so executeBindings only clears the dirty flags.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prolink2u.mLiveView.R;

public class CameraListBinding2 extends SettingsListBinding  {

    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();
        static {
            // Slot 0 of the bindings array is the root LinearLayout; these ids fill slots 1 to 8.
            sViewIds.put(R.id.informationBtn, 1);
            sViewIds.put(R.id.addCameraBtn, 2);
            sViewIds.put(R.id.settingBtn, 3);
            sViewIds.put(R.id.camlist_firstAdd, 4);
            sViewIds.put(R.id.camlist_homeLayout, 5);
            sViewIds.put(R.id.camlist_homeIcon, 6);
            sViewIds.put(R.id.camlist_homeName, 7);
            sViewIds.put(R.id.recyclerView, 8);
        }
        // views
        @NonNull
        public final LinearLayout mboundView0;

        public CameraListBinding2(@Nullable BindingComponent bindingComponent, @NonNull View root) {
            // 9 slots: the root plus the eight ids above.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewIds));
        }

        // bindings holds the views found under root, indexed as in sViewIds
        private CameraListBinding2(BindingComponent bindingComponent, View root, Object[] bindings) {

            // The casts pick slots in the superclass parameter order, not in slot order, so adding
            // a view means changing both this list and sViewIds.
            super(bindingComponent, root, 0
                      , (android.widget.Button) bindings[2]
                      , (android.support.v7.widget.CardView) bindings[4]
                      , (android.widget.ImageButton) bindings[6]
                      , (android.widget.RelativeLayout) bindings[5]
                      , (android.widget.TextView) bindings[7]
                      , (android.widget.Button) bindings[1]
                      , (android.support.v7.widget.RecyclerView) bindings[8]
                      , (android.widget.Button) bindings[3]
            );
            this.mboundView0 = (android.widget.LinearLayout) bindings[0];
            this.mboundView0.setTag(null);
            root.setTag(com.android.databinding.library.R.id.dataBinding, this);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Bit 0x1 marks a pending rebind; hasPendingBindings returns true until
                    // executeBindings resets the flags to 0.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
            // Every id, known or not, is reported as set, though nothing is stored.
            return true;
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public void executeBindings() {
            synchronized(this) {
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        public  long mDirtyFlags = 0xffffffffffffffffL;
    }
