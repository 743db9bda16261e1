package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenex.mCamView2.NewHomeControlInfo;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.prolink2u.mLiveView.R;

/**
 * Opens the home's own settings (name and image, NewHomeControlInfo) with request 1,
 * CHOOSE_CAMERA_PROFILE: the page reloads the name and image on return.
 */
public class UserSettingsClickListener implements View.OnClickListener {
    public NewHomeMainPage page;

    public UserSettingsClickListener(NewHomeMainPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CameraData", NewHomeMainPage.currentCamera);
        intent.putExtras(bundle);
        intent.setClass(page, NewHomeControlInfo.class);
        page.startActivityForResult(intent, 1);
        page.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
}
