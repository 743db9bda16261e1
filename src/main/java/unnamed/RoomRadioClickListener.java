package unnamed;

import android.view.View;

import com.cydenex.mCamView2.ZwaveRoomSettingsPage;

public class RoomRadioClickListener implements View.OnClickListener {
    public final ZwaveRoomSettingsPage page;

    public RoomRadioClickListener(ZwaveRoomSettingsPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // As the room choice of dialog 12: the checked room other than the current one receives
        // the checked devices; with no other room chosen the dialog just closes.
        page.moveRoomId = -1;
        if (page.deviceNames.size() == 0) {
            return;
        }
        for (int j = 0; j < page.roomCount; j++) {
            if (page.roomRadioButtons[j].isChecked() && page.roomIds.get(j) != page.currentRoomId) {
                page.moveRoomId = page.roomIds.get(j);
            }
        }
        if (page.moveRoomId >= 0 && page.pendingRoomCount > 0) {
            page.sendExtendedCommand(15, page.moveRoomId, 0, 0, 0, 0, 0, 0, page.pendingRoomCount);
        }
        if (page.confirmDialog != null && page.confirmDialog.isShowing()) {
            page.confirmDialog.dismiss();
        }
    }
}
