package com.cydenex.mCamView2;

import android.app.Activity;
import android.os.Bundle;

/**
 * The time zone (city) choice of the camera's date and time settings. Its code is not among the recovered sources: the screens that open
 * it only name the class, so it shows nothing and goes back with no result.
 */
public class CitiesActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
