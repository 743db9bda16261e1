/*
 * Binding for a scene list item that exposes no view fields; instances come from inflate, which
 * builds the abus_scene_item_ui layout.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.prolink2u.mLiveView.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;

/**
 * The views of the layout that AbusSceneIfVIewHolder binds, and the values it hands to it.
 */
public abstract class AbusSceneIfItemBinding extends ViewDataBinding {

    @NonNull
    public static AbusSceneIfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.defaultComponent as the binding component, and the cast relies on
        // the layout's binding being of this class.
        return (AbusSceneIfItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.abus_scene_item_ui, root, attachToRoot, DataBindingUtil.defaultComponent);
    }

    public AbusSceneIfItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
