package unnamed;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Data-binding base of the room list layout (RoomListBinding), which binds no variables: it keeps
 * its root container; the other views are handed over in the generated order and not kept.
 */
public abstract class RoomViewBindingBase extends ViewDataBinding {
    public final LinearLayout container;

    public RoomViewBindingBase(Object component, View root, int localFieldCount, TextView addInfoText,
            Button addRoomHalfScreen, Button bigAddGroup, LinearLayout bigAddLayout, RelativeLayout buttonLayout,
            TextView gotoGroup, TextView gotoRoom, Button errorWarning, Button errorWarningHalfScreen,
            RecyclerView groupList, RecyclerView roomList, RelativeLayout relativeLayout2, LinearLayout container,
            Button removeRoomHalfScreen, RelativeLayout halfScreenLayout, TextView textView1, Button addRoom,
            Button back, Button removeRoom) {
        super(component, root, localFieldCount);
        this.container = container;
    }
}
