package unnamed;

import android.view.View;

import com.cydenex.mCamView2.ZwaveRoomSettingsPage;

public class BackListener implements View.OnClickListener {
    public final ZwaveRoomSettingsPage page;

    public BackListener(ZwaveRoomSettingsPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The back button leaves the page as the back key does (asking to save unsaved changes).
        page.onBackPressed();
    }
}
