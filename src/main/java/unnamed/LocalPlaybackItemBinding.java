/*
 * Gives a list row its thumbnail, time label, selection check box and play button as final fields.
 * inflate creates the row view and wraps it in LocalPlaybackItemBindingImpl, which finds the four
 * views by id and passes them to the constructor.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

/**
 * The views of layout local_playback_list_item (one local recording row). The layout is not one of the
 * app mapper's, so inflate makes the binding itself.
 */
public abstract class LocalPlaybackItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final CheckBox selectCheckBox;
    @NonNull
    public final ImageButton playButton;

    @NonNull
    public static LocalPlaybackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflating with the parent but without attaching lets the parent's layout params apply to
        // the row. The row is attached by hand below, so attachToRoot true needs a non-null root.
        View view = inflater.inflate(R.layout.local_playback_list_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // The binding is made after any attach, so with attachToRoot true the row is already
        // inside the parent.
        return new LocalPlaybackItemBindingImpl(DataBindingUtil.defaultComponent, view);
    }

    public LocalPlaybackItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView thumbnailImage, TextView timeText, CheckBox selectCheckBox, ImageButton playButton) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.timeText = timeText;
        this.selectCheckBox = selectCheckBox;
        this.playButton = playButton;
    }
}
