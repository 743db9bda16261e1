/*
 * Lets the user pick an image from the gallery, crop it to a fixed square and save it as a 500 by
 * 500 icon for the current camera. onCreate launches the gallery picker on first creation only.
 * onActivityResult resolves the chosen image's file path through MediaStore, decodes it and shows
 * it in the CropImageView, finishing the screen when no path is found or decoding runs out of
 * memory. The path and aspect ratio are saved for recreation, and the crop button writes the icon
 * and returns RESULT_OK.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.prolink2u.mLiveView.R;

import java.io.File;

import unnamed.FontLoader;
import unnamed.ZwaveShareData;

public class NewHomeCropImage extends Activity {
	
	public int aspectRatioX = 10; 

	public int aspectRatioY = 10;
	
	public CropImageView cropImageView;

	public ZwaveShareData appData;

	public String imagePath;

	public Bitmap bm1;
	   
	/**
	 * appData comes from the shared ZwaveShareData instance and is used only to save the cropped
	 * bitmap.
	 */
	public NewHomeCropImage() {
		// default constructor
		this.appData = ZwaveShareData.instance();
	}
	
	/**
	 * Recurses through nested groups and sets the typeface on each TextView; EditText and Button
	 * extend TextView, so the cast holds for all three.
	 */
	public void applyTypeface(ViewGroup root, Typeface myTypeface) {
	    for (int i = 0, count = root.getChildCount(); i < count; i++) {
	        View c = root.getChildAt(i);
	        if (c instanceof TextView || c instanceof EditText || c instanceof Button) {
	            ((TextView) c).setTypeface(myTypeface);
	        } else if (c instanceof ViewGroup){
	            applyTypeface((ViewGroup) c, myTypeface);
	        }
	    }
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	  if (requestCode == 15) {
	    if (resultCode == RESULT_OK && null != data) {
	      Uri selectedImage = data.getData();
	       // The MediaStore DATA column gives a file path for the picked URI; if the cursor is
	       // null or the column missing, imagePath keeps its previous value.
	       String[] filePathColumn = { MediaStore.Images.Media.DATA };

	       Cursor cursor = getContentResolver().query(selectedImage,
	                      filePathColumn, null, null, null);
	        if (cursor != null) {
	        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	        if (columnIndex >= 0 && cursor.moveToFirst()) imagePath = cursor.getString(columnIndex);
	        cursor.close();
	        }

	     try {
	    	 // With no resolved path there is nothing to crop, so the screen finishes.
	    	 if (imagePath != null) {
	    			BitmapFactory.Options options  = new BitmapFactory.Options();
	    			options.inDither = false;
	    			options.inPurgeable = true;
	    			// inScaled false keeps the file's own pixel size instead of scaling it for
	    			// screen density.
	    			options.inScaled = false;
	    	 File imgFile = new  File(imagePath);
	    	 
		     // A non-null bm1 means an image is already loaded, for example restored in onCreate,
		     // so it is not decoded again.
		     if(imgFile.exists() && bm1 == null){
		    
		     bm1 = BitmapFactory.decodeFile(imagePath, options);
		     cropImageView.setImageBitmap(bm1);
		     }
	    	 } else {
	    		 finish();
	    	 }
	    	}catch(OutOfMemoryError e){
				 // 图片过大无法解码时提示并关闭页面
				 Toast.makeText(this, "Image too large", Toast.LENGTH_SHORT).show();
				 // Decoding too large an image shows a toast and closes the screen instead of
				 // crashing.
				 finish();
			}
	     }else  {
	    	 finish();
	     }

	  }
	  
	}
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The picker starts only on first creation; after recreation the saved path is decoded
		// below instead.
		if (savedInstanceState == null) {
		Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, 15);
		}
		super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setContentView(R.layout.new_home_crop_page);
		final Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup myLayout = (ViewGroup) findViewById(R.id.mylayout);
        applyTypeface(myLayout, FontLoader.loadTypeface(getAssets()));
        cropImageView = (CropImageView)findViewById(R.id.CropImageView);
        // The fixed 10:10 ratio keeps the crop square, so scaling to 500 by 500 at save time does
        // not distort it.
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
        if (savedInstanceState != null) {
        	imagePath = savedInstanceState.getString(IMAGE_PATH);
        	if (imagePath != null) {
        		bm1 = BitmapFactory.decodeFile(imagePath);
        		if (bm1 != null) cropImageView.setImageBitmap(bm1);
        	}
        }
        
		Button btn = (Button)findViewById(R.id.Button_crop);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			  bm1 = cropImageView.getCroppedImage();
			  // Scaled with filtering to 500 by 500 and saved as cropIcon.png under the current
			  // camera's path; the caller receives RESULT_OK with an empty intent.
			  bm1 = Bitmap.createScaledBitmap( bm1, 500, 500, true);				
				String imgPath = NewCameraMainPage.currentCamera.path + "/cropIcon.png";
			  appData.saveBitmap(imgPath,bm1);
    		  Intent result = new Intent();
    		  setResult(RESULT_OK, result);
    		  finish();
			}
		});

		Button btn1 = (Button)findViewById(R.id.back_btn);
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public static final String ASPECT_RATIO_X = "ASPECT_RATIO_X";
    public static final String ASPECT_RATIO_Y = "ASPECT_RATIO_Y";
    private static final String IMAGE_PATH = "IMAGE_PATH";

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt gives 0 for a missing key, but onSaveInstanceState writes both keys each time.
        aspectRatioX = savedInstanceState.getInt(ASPECT_RATIO_X);
        aspectRatioY = savedInstanceState.getInt(ASPECT_RATIO_Y);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    	super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt(ASPECT_RATIO_X, aspectRatioX);
        savedInstanceState.putInt(ASPECT_RATIO_Y, aspectRatioY);
        // The path is kept so onCreate can decode the same image again after recreation.
        savedInstanceState.putString(IMAGE_PATH, imagePath);
    }
    
	@Override
    public void onDestroy() {
        super.onDestroy();
    }
}
