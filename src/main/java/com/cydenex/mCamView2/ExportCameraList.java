/*
 * Activity that only shows the export_camera_list layout; it sets up no views, listeners or data.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.os.Bundle;

import com.prolink2u.mLiveView.R;

public class ExportCameraList extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.export_camera_list);
	}
}
