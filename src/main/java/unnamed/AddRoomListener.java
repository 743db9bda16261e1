package unnamed;

import android.view.View;

import com.cydenex.mCamView2.ZwaveRoomSettingsPage;

public class AddRoomListener implements View.OnClickListener {
    public final ZwaveRoomSettingsPage page;

    public AddRoomListener(ZwaveRoomSettingsPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Closes the room edit dialog and opens the dialog for adding devices to the room (dialog 10).
        if (page.roomEditDialog != null) {
            page.roomEditDialog.dismiss();
        }
        ZwaveRoomSettingsPage.createDialogFor(page, 10).show();
    }
}
