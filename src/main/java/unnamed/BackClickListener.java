package unnamed;

import android.view.View;

import com.cydenex.mCamView2.NewHomeControlInfo;

/**
 * The camera settings page's cancel button: leaves as the back key does, which asks to save
 * unsaved changes first.
 */
public class BackClickListener implements View.OnClickListener {
    public final NewHomeControlInfo activity;

    public BackClickListener(NewHomeControlInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
