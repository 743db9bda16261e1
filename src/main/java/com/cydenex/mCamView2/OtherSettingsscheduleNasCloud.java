package com.cydenex.mCamView2;

import android.app.Activity;
import android.os.Bundle;

/**
 * The NAS and cloud (Dropbox) recording schedule, opened from the settings list. Its code is not
 * among the recovered sources: the list only names the class, so it shows nothing and goes back
 * with no result.
 */
public class OtherSettingsscheduleNasCloud extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
