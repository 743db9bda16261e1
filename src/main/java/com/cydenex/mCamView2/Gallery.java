/*
 * Lets the user pick an image from the device's external media store and looks up the picked
 * file's path. A button starts a pick intent with request code 1. onActivityResult acts only on
 * that code with RESULT_OK and non-null data. It then queries the content resolver for the DATA
 * column of the returned Uri and reads the path from the first row before closing the cursor.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prolink2u.mLiveView.R;

import unnamed.FontLoader;
import unnamed.ZwaveShareData;

public class Gallery extends Activity {
	public ZwaveShareData fontManager = ZwaveShareData.instance();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gallery);
		Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup relayout = (ViewGroup)findViewById(R.id.relayout);
		fontManager.setFont(relayout, FontLoader.loadTypeface(getAssets()));

		Button loadPictureButton = (Button) findViewById(R.id.buttonLoadPicture);

		loadPictureButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(
						Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				// Request code 1 is the value onActivityResult checks to recognise the result of
				// this pick.
				startActivityForResult(i, 1);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled picks or results from other requests fall through and do nothing.
		if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			// Only the first row is read, since a picked Uri names a single image.
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			cursor.close();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
