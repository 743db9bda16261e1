package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * The views of the layout that AbusSceneIfVIewHolder binds, and the values it hands to it.
 */
public abstract class AbusSceneIfItemBinding extends ViewDataBinding {

    public AbusSceneIfItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
