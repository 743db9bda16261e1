/*
 * Data-binding class for the sort_camera_list_item layout that exposes the row's views as fields.
 * inflate passes the layout ID and DataBindingUtil's default component to
 * ViewDataBinding.inflateInternal, and the constructor only stores the views it is given.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SortCameraListItemBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final ImageButton editButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public static SortCameraListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (SortCameraListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sort_camera_list_item, root, attachToRoot, DataBindingUtil.defaultComponent);
    }

    /**
     * The two ImageButtons map in order to editButton and then deleteButton; obj, view and i pass
     * straight to ViewDataBinding.
     */
    public SortCameraListItemBinding(Object obj, View view, int i, RelativeLayout relativeLayout, TextView textView, ImageButton imageButton, ImageButton imageButton2, CircleImageView circleImageView, ImageView imageView) {
        super(obj, view, i);
        this.root = relativeLayout;
        this.nameText = textView;
        this.editButton = imageButton;
        this.deleteButton = imageButton2;
        this.avatar = circleImageView;
        this.thumbnail = imageView;
    }
}
