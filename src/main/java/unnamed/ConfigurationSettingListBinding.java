package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The views of the layout that ConfigurationSettingListPage binds, and the values it hands to it.
 */
public abstract class ConfigurationSettingListBinding extends ViewDataBinding {
    @NonNull
    public final View f;
    @NonNull
    public final View v;
    @NonNull
    public final View w;
    @NonNull
    public final RecyclerView x;

    public ConfigurationSettingListBinding(Object bindingComponent, View root, int localFieldCount, View f, View v, View w, RecyclerView x) {
        super(bindingComponent, root, localFieldCount);
        this.f = f;
        this.v = v;
        this.w = w;
        this.x = x;
    }
}
