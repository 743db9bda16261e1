/*
 * Holds the views of a scene editor split into if, then and when sections, each a button paired
 * with a RecyclerView. The constructor passes the binding component, root and field count to
 * ViewDataBinding and stores all six views in final fields.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

/**
 * The views of the layout that AbusZwaveSceneIfThenWhen binds, and the values it hands to it.
 */
public abstract class AbusZwaveSceneIfThenWhenBinding extends ViewDataBinding {
    @NonNull
    public final Button ifButton;
    @NonNull
    public final RecyclerView ifList;
    @NonNull
    public final Button thenButton;
    @NonNull
    public final RecyclerView thenList;
    @NonNull
    public final Button whenButton;
    @NonNull
    public final RecyclerView whenList;

    /**
     * Arguments come interleaved by section, button before list, and each goes into the field of
     * the same name.
     */
    public AbusZwaveSceneIfThenWhenBinding(Object bindingComponent, View root, int localFieldCount, Button ifButton, RecyclerView ifList, Button thenButton, RecyclerView thenList, Button whenButton, RecyclerView whenList) {
        super(bindingComponent, root, localFieldCount);
        this.ifButton = ifButton;
        this.ifList = ifList;
        this.thenButton = thenButton;
        this.thenList = thenList;
        this.whenButton = whenButton;
        this.whenList = whenList;
    }
}
