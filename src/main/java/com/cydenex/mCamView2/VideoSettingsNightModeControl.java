package com.cydenex.mCamView2;

import android.app.Activity;
import android.os.Bundle;

/**
 * The night mode control of the video settings. Its code is not among the recovered sources: the screens that open
 * it only name the class, so it shows nothing and goes back with no result.
 */
public class VideoSettingsNightModeControl extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
