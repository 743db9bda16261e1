/*
 * Holds the twelve views of the room schedule detail layout as final fields. The subclass finds
 * the views by id and passes them to the constructor. The constructor hands the binding component,
 * root and local field count to ViewDataBinding and then stores each view. No data variables are
 * declared, so the class gives typed access to the views and nothing more.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

/**
 * The views of the layout that RoomScheduleDetailPage binds, and the values it hands to it.
 */
public abstract class RoomScheduleDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button addButton;
    @NonNull
    public final Button backButton;
    @NonNull
    public final Button editButton;
    @NonNull
    public final Button fridayButton;
    @NonNull
    public final Button mondayButton;
    @NonNull
    public final Button saturdayButton;
    @NonNull
    public final Button sundayButton;
    @NonNull
    public final Button thursdayButton;
    @NonNull
    public final RecyclerView timeList;
    @NonNull
    public final com.selrivio.eric.CustomTimelineLayout timelineView;
    @NonNull
    public final Button tuesdayButton;
    @NonNull
    public final Button wednesdayButton;

    /**
     * Parameters follow the id-sorted order the subclass fills from its bindings array slots 1 to
     * 12. Swapping two Button parameters would still compile but would wire the wrong buttons.
     */
    public RoomScheduleDetailBinding(Object bindingComponent, View root, int localFieldCount, Button addButton, Button backButton, Button editButton, Button fridayButton, Button mondayButton, Button saturdayButton, Button sundayButton, Button thursdayButton, RecyclerView timeList, com.selrivio.eric.CustomTimelineLayout timelineView, Button tuesdayButton, Button wednesdayButton) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.backButton = backButton;
        this.editButton = editButton;
        this.fridayButton = fridayButton;
        this.mondayButton = mondayButton;
        this.saturdayButton = saturdayButton;
        this.sundayButton = sundayButton;
        this.thursdayButton = thursdayButton;
        this.timeList = timeList;
        this.timelineView = timelineView;
        this.tuesdayButton = tuesdayButton;
        this.wednesdayButton = wednesdayButton;
    }
}
