package unnamed;

import android.view.View;

import com.cydenex.mCamView2.ZwaveRoomSettingsPage;

public class MoveRoomListener implements View.OnClickListener {
    public final ZwaveRoomSettingsPage page;

    public MoveRoomListener(ZwaveRoomSettingsPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Closes the room edit dialog and opens the dialog for moving devices to another room.
        if (page.roomEditDialog != null) {
            page.roomEditDialog.dismiss();
        }
        page.showMoveNodeDialog();
    }
}
