package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.mCamView2.OtherSettings;
import com.prolink2u.mLiveView.R;

/**
 * Opens the admin settings of the home camera (request 61, DEFAULT_USER_PASSWORD: the page reloads
 * the account and password on return).
 */
public class AdminSettingsClickListener implements View.OnClickListener {
    public NewHomeMainPage page;

    public AdminSettingsClickListener(NewHomeMainPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CameraData", NewHomeMainPage.currentCamera);
        intent.putExtras(bundle);
        intent.setClass(page, OtherSettings.class);
        page.startActivityForResult(intent, 61);
        page.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
}
