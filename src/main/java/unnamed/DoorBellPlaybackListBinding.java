/*
 * Typed views of the doorbell recording list screen, kept as final fields that
 * DoorbellPlaybackListBindingImpl fills after finding them by id.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The views of the layout that DoorBellPlaybackList binds, and the values it hands to it.
 */
public abstract class DoorBellPlaybackListBinding extends ViewDataBinding {
    @NonNull
    public final Button backButton;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final RecyclerView playbackRecycler;

    /**
     * Arguments are stored in parameter order, so a subclass must pass the back button, date text
     * and recycler in exactly that order.
     */
    public DoorBellPlaybackListBinding(Object bindingComponent, View root, int localFieldCount, Button backButton, TextView dateText, RecyclerView playbackRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.dateText = dateText;
        this.playbackRecycler = playbackRecycler;
    }
}
