/*
 * Shows the hotkey panel and keeps a ZwaveHotkeyPanelModel obtained from ViewModelProviders.
 * Pressing the button resets the model's hotkeys, sets its page source to true and opens
 * HotkeyMainPage for a result.
 */
package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveHotkeyPanelModel;

import android.arch.lifecycle.ViewModelProviders;

public class HotkeyPanel extends FragmentActivity{
	public ZwaveHotkeyPanelModel model;
	
	@Override
	public void onActivityResult(
            int requestCode, int resultCode, Intent imageReturnedIntent) {
	
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		// This runs for every returning activity regardless of requestCode or resultCode, so
		// selected hotkeys are always cleared.
		model.clearSelectedHotkeys();
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_key_panel);
		// ViewModelProviders returns the same model instance across configuration changes of this
		// activity.
		model = ViewModelProviders.of(this).get(ZwaveHotkeyPanelModel.class);
		Button b = (Button)findViewById(R.id.button);
		b.setOnClickListener(
				new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						model.resetHotkeys();
						model.setPageSource(true);
						
						Intent i = new Intent();
						Bundle extras = new Bundle();
						
						i.setClass(HotkeyPanel.this, com.cydenex.mCamView2.HotkeyMainPage.class);
						startActivityForResult(i, 1);
						
					}});
		
	}
}
