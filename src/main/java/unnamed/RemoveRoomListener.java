package unnamed;

import android.view.View;

import com.cydenex.mCamView2.ZwaveRoomSettingsPage;

public class RemoveRoomListener implements View.OnClickListener {
    public final ZwaveRoomSettingsPage page;

    public RemoveRoomListener(ZwaveRoomSettingsPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Closes the room edit dialog and opens the dialog for removing devices from the room (dialog 13).
        if (page.roomEditDialog != null) {
            page.roomEditDialog.dismiss();
        }
        ZwaveRoomSettingsPage.createDialogFor(page, 13).show();
    }
}
