package com.cydenex.mCamView2.lte;

import android.app.Activity;
import android.os.Bundle;

/**
 * The LTE camera's easy setup, opened from the add-camera choices. Its code is not among the recovered sources: the screens that open
 * it only name the class, so it shows nothing and goes back with no result.
 */
public class LTEEasySetupActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
