/*
 * Data-binding class for a camera list row. The public constructor maps the views under root into
 * an array by the indexes in sViewIds, and the private one hands them to the superclass and tags
 * root with itself. Dirty flags track pending work: invalidateAll marks the row dirty and requests
 * a rebind, and executeBindings only clears the flags because no variable drives any view.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.prolink2u.mLiveView.R;

public class CameraItemBinding extends CameraGroupDetailItemBinding {

    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();
        static {
            // Slot 0 of the bindings array is the root layout; these ids fill slots 1 to 5, read
            // by the private constructor.
            sViewIds.put(R.id.treeImage, 1);
            sViewIds.put(R.id.camera_online_status, 2);
            sViewIds.put(R.id.camera_image, 3);
            sViewIds.put(R.id.cameraName, 4);
            sViewIds.put(R.id.detailLayout, 5);
        }
        // views
        @NonNull
        public final RelativeLayout mboundView0;

        public CameraItemBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
            // 6 is the array size: the root plus the five ids registered above.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewIds));
        }

        // bindings holds the views found under root, indexed as in sViewIds
        private CameraItemBinding(BindingComponent bindingComponent, View root, Object[] bindings) {

            super(bindingComponent, root, 0
                      , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
                      , (android.widget.TextView) bindings[4]
                      , (android.widget.ImageView) bindings[2]
                      , (android.widget.TextView) bindings[5]
                      , (android.widget.ImageView) bindings[1]
            );
            this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
            this.mboundView0.setTag(null);
            // Tagging root with this binding lets the binding be looked up from the root view
            // later.
            root.setTag(com.android.databinding.library.R.id.dataBinding, this);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Only bit 0x2 is set, replacing the all-ones initial value, so
                    // hasPendingBindings reports true until executeBindings clears it.
                    mDirtyFlags = 0x2L;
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
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // 12 is the id of the view model variable
            if (12 == variableId) {
                setViewModel((com.cydenex.viewmodel.NewCameraListPageViewModel) variable);
            }
            else {
                // Any other id returns false so the caller knows this binding has no such
                // variable.
                variableSet = false;
            }
                    return variableSet;
        }

        @Override
        public void setViewModel(@Nullable com.cydenex.viewmodel.NewCameraListPageViewModel ViewModel) {
            // nothing in this layout reads the view model
         }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public void executeBindings() {
            // No view reads a variable, so there is nothing to apply; clearing the flags ends the
            // pending state.
            synchronized(this) {
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        public  long mDirtyFlags = 0xffffffffffffffffL;
    }
