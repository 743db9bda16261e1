package unnamed;

import android.view.View;

import com.cydenex.mCamView2.ZwaveRoomSettingsPage;

public class PwErrorListener implements View.OnClickListener {
    public final ZwaveRoomSettingsPage page;

    public PwErrorListener(ZwaveRoomSettingsPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The password-error warning hides and the account dialog (dialog 3) asks for the
        // gateway's credentials again.
        ZwaveRoomSettingsPage.setPwErrorVisibility(page, View.INVISIBLE);
        ZwaveRoomSettingsPage.createDialogFor(page, 3).show();
    }
}
