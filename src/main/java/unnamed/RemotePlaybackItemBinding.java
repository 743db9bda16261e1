/*
 * Holds one recording row's root and four child views. Its static inflate method returns the
 * concrete RemotePlaybackListLayoutBindingImpl.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

/**
 * The views of layout remote_playback_list_layout (one sd-card recording row). The app's mapper maps the layout to
 * the Impl; inflate makes it directly.
 */
public abstract class RemotePlaybackItemBinding extends ViewDataBinding {
    @NonNull
    public final View root;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView timeLabel;
    @NonNull
    public final CheckBox selectBox;

    @NonNull
    public static RemotePlaybackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The row is inflated without attaching so that the row itself, not the parent, comes
        // back. When attachToRoot is true, root must be non-null, or addView fails.
        View view = inflater.inflate(R.layout.remote_playback_list_layout, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // DataBindingUtil.defaultComponent is passed as the binding component.
        return new RemotePlaybackListLayoutBindingImpl(DataBindingUtil.defaultComponent, view);
    }

    public RemotePlaybackItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView thumbnail, ImageView badge, TextView timeLabel, CheckBox selectBox) {
        super(bindingComponent, root, localFieldCount);
        // Holds the same row view that was passed to super.
        this.root = root;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.timeLabel = timeLabel;
        this.selectBox = selectBox;
    }
}
