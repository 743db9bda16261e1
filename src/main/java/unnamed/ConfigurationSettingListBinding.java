/*
 * Holds the three views found in the layout (the close and help buttons and the configuration
 * list), so a page can reach them as fields instead of looking them up by id.
 */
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
    public final View closeButton;
    @NonNull
    public final View helpButton;
    @NonNull
    public final RecyclerView configurationList;

    public ConfigurationSettingListBinding(Object bindingComponent, View root, int localFieldCount, View closeButton, View helpButton, RecyclerView configurationList) {
        // localFieldCount is passed to the base class, which tracks that many observable fields.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.helpButton = helpButton;
        this.configurationList = configurationList;
    }
}
