package com.cydenex.mCamView2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import unnamed.CameraData;

/**
 * The camera's temperature chart page, opened with the camera as "CameraData". Both settings
 * pages keep the button that opens it hidden (their temperature layout stays GONE), and no reply
 * of the camera carries a temperature history, so the page names the camera it is for.
 */
public class TemperatureChart extends Activity {
    public CameraData camera;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temperature_chart);
        camera = (CameraData) getIntent().getExtras().getSerializable("CameraData");
        ((TextView) findViewById(R.id.temperature_chart_title)).setText(camera.name);
    }
}
