/*
 * Declares the five row views as final fields set by the constructor. The static inflate builds a
 * row from dropbox_playback_item and wraps it in DropboxPlaybackItemBindingImpl, which finds the
 * views by id and passes them back to the constructor here.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

/**
 * The views of layout dropbox_playback_item (one dropbox file row). The layout is not one of the
 * app mapper's, so inflate makes the binding itself.
 */
public abstract class DropboxPlaybackItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView fileNameText;
    @NonNull
    public final CheckBox selectCheckBox;

    @NonNull
    public static DropboxPlaybackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing false here still lets root supply layout params. The returned view is the row
        // itself, not its parent, so the binding wraps the right view.
        View view = inflater.inflate(R.layout.dropbox_playback_item, root, false);
        // When attachToRoot is true, root must not be null, since addView is called on it.
        if (attachToRoot) {
            root.addView(view);
        }
        // The Impl constructor looks up every view, so the binding is ready to use once this
        // returns.
        return new DropboxPlaybackItemBindingImpl(DataBindingUtil.defaultComponent, view);
    }

    public DropboxPlaybackItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout itemLayout, ImageView thumbnailImage, ImageView statusIcon, TextView fileNameText, CheckBox selectCheckBox) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.thumbnailImage = thumbnailImage;
        this.statusIcon = statusIcon;
        this.fileNameText = fileNameText;
        this.selectCheckBox = selectCheckBox;
    }
}
