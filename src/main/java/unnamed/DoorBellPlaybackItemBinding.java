/*
 * Typed views of one doorbell recording row. The constructor keeps the four views a subclass
 * found, and inflate builds the row and its DoorbellPlaybackListLayoutBindingImpl in one step.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

/**
 * The views of layout doorbell_playback_list_layout (one doorbell recording row). The app's mapper maps the layout to
 * the Impl; inflate makes it directly.
 */
public abstract class DoorBellPlaybackItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemClickView;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final ImageView triggerIcon;
    @NonNull
    public final TextView fileNameText;

    @NonNull
    public static DoorBellPlaybackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The row is inflated against root without attaching, so it still takes root's layout
        // parameters. It is attached by hand afterwards, which means root must not be null when
        // attachToRoot is true.
        View view = inflater.inflate(R.layout.doorbell_playback_list_layout, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // Because the Impl is built here directly rather than looked up by layout, this method
        // always returns that one subclass. The Impl's constructor finds the views and tags the
        // root.
        return new DoorbellPlaybackListLayoutBindingImpl(DataBindingUtil.defaultComponent, view);
    }

    public DoorBellPlaybackItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout itemClickView, ImageView thumbnailImage, ImageView triggerIcon, TextView fileNameText) {
        super(bindingComponent, root, localFieldCount);
        this.itemClickView = itemClickView;
        this.thumbnailImage = thumbnailImage;
        this.triggerIcon = triggerIcon;
        this.fileNameText = fileNameText;
    }
}
