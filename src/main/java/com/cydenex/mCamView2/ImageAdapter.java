/*
 * Shows a screen with a button that opens the system picker for images in external storage. The
 * picked image's file path is looked up through the MediaStore DATA column and decoded into an
 * ImageView. The request code that ties the picker launch to its result is held in a static field
 * and exposed through getPickRequestCode.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.prolink2u.mLiveView.R;

import unnamed.FontLoader;
import unnamed.ZwaveShareData;

public class ImageAdapter extends Activity {
	public ZwaveShareData dataManager = ZwaveShareData.instance();


	/**
	 * The same value is passed to startActivityForResult and checked in onActivityResult, so both
	 * must keep using this field.
	 */
	private static int PICK_REQUEST_CODE = 1;

	public static int getPickRequestCode() {
		return PICK_REQUEST_CODE;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup vg = (ViewGroup) findViewById(R.id.relayout);
		Typeface regTF = FontLoader.loadTypeface(getAssets());
		dataManager.setFont(vg, regTF);

		Button buttonLoadPicture = (Button) findViewById(R.id.buttonLoadPicture);
		buttonLoadPicture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, PICK_REQUEST_CODE);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this screen's pick request is handled, and only when it returned RESULT_OK with
		// data. Results for other request codes are ignored.
		if (requestCode == PICK_REQUEST_CODE && resultCode == RESULT_OK
				&& data != null) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			// Resolves the picked content URI to a file path through the DATA column; the first
			// row is read, and an empty result or a null cursor is ignored.
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			if (cursor == null) {
				return;
			}
			String picturePath = null;
			if (cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				if (columnIndex >= 0) {
					picturePath = cursor.getString(columnIndex);
				}
			}
			cursor.close();
			if (picturePath == null) {
				return;
			}

			ImageView imageView = (ImageView) findViewById(R.id.imgView);
			// decodeFile returns null for a file it cannot decode, and setImageBitmap(null) then
			// leaves the view empty.
			imageView.setImageBitmap(BitmapFactory.decodeFile(picturePath));
		}
	}
}
