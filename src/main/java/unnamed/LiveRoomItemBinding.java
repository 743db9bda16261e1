/*
 * Data-binding base for one live room list row. Twelve views of the inflated row are exposed as
 * final fields, and four mutable slots hold the row's status, its settings (a Marker4), its room
 * data and the adapter that owns it. Each slot has an abstract setter, so a concrete binding
 * subclass pushes the values into the views. inflate creates that subclass from the row layout.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;

public abstract class LiveRoomItemBinding extends ViewDataBinding {
    @NonNull
    public final ToggleButton powerToggle;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final Button fourthButton;
    @NonNull
    public final ToggleButton favoriteToggle;
    @NonNull
    public final Button fifthButton;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView timeText;
    /**
     * These are public and non-final, so they can be assigned directly, which bypasses the
     * abstract setters declared below.
     */
    public RoomStatus roomStatus;
    public Marker4 roomSettings;
    public RoomData roomInfo;
    public LiveRoomAdapter roomOwner;

    /**
     * Parameters map to fields one to one in declaration order, so any caller must pass the views
     * in exactly this order; the root view and localFieldCount go to ViewDataBinding.
     */
    public LiveRoomItemBinding(Object bindingComponent, View root, int localFieldCount
            , ToggleButton powerToggle, Button firstButton, TextView nameText, RelativeLayout contentLayout
            , Button secondButton, TextView statusText
            , Button thirdButton, Button fourthButton, ToggleButton favoriteToggle, Button fifthButton, TextView countText, TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.powerToggle = powerToggle;
        this.firstButton = firstButton;
        this.nameText = nameText;
        this.contentLayout = contentLayout;
        this.secondButton = secondButton;
        this.statusText = statusText;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.favoriteToggle = favoriteToggle;
        this.fifthButton = fifthButton;
        this.countText = countText;
        this.timeText = timeText;
    }

    public abstract void setRoomStatus(@Nullable RoomStatus roomStatus);

    public abstract void setRoomSettings(@Nullable Marker4 roomSettings);

    public abstract void setRoomInfo(@Nullable RoomData roomInfo);

    public abstract void setRoomOwner(@Nullable LiveRoomAdapter roomOwner);

    @NonNull
    public static LiveRoomItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses live_room_item_layout with the default binding component; the cast assumes the
        // binding built for that layout is a LiveRoomItemBinding.
        return (LiveRoomItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.live_room_item_layout, root, attachToRoot, DataBindingUtil.defaultComponent);
    }
}
