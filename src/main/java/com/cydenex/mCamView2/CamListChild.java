/*
 * One row of the camera list. It inflates its layout into itself, sizes the picture from the
 * activity's defaultBitmap and applies a font. setAttr fills in the camera name and wires a delete
 * checkbox that adds or removes this row's root view in activity.camsToDelete. With no CameraData,
 * setAttr hides the parts instead, leaving a blank placeholder. Checkbox visibility changes are
 * posted through the activity's uiHandler.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import unnamed.CameraData;

public class CamListChild extends RelativeLayout {

	public TextView nameText;
	public CircleImageView picture;
	public CheckBox deleteCheck;
	public CameraData cameraInfo;
	public LayoutInflater inflater;
	public CameraListActivity activity;
	public View rootView;
	public ImageView shellView;
	public Bitmap thumbnail;

	/**
	 * thumbnail must be non-null, since its size is read here, and act must already hold
	 * defaultBitmap.
	 */
	public CamListChild(Context context, CameraListActivity act, Bitmap thumbnail1) {
		super(context);
		activity = act;
		thumbnail = thumbnail1;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		
		float density = metrics.density;
		
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thumbnail.getHeight();
		thumbnail.getWidth();
		rootView = inflater.inflate(R.layout.hor_camlist_layout, this, true);
		nameText = (TextView) rootView.findViewById(R.id.camName);
		picture = (CircleImageView) rootView.findViewById(R.id.cam_Pic);
		nameText.setTextColor(getResources().getColor(R.color.white));
		deleteCheck = (CheckBox) rootView.findViewById(R.id.delete_btn);
		Typeface font = Typeface.createFromAsset(act.getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup rl_MainLayout = (ViewGroup) rootView.findViewById(R.id.cameraListLayout);
		
		// Sizes are in pixels: a defaultBitmap 100 wide and 80 high gives a picture 80 wide (100 −
		// 20) and 110 high (80 + 30).
		picture.getLayoutParams().height = activity.defaultBitmap.getHeight() + 30;
		picture.getLayoutParams().width = activity.defaultBitmap.getWidth()-20;
		shellView = (ImageView) rootView.findViewById(R.id.shell);
		activity.shareData.setFont(rl_MainLayout, font);
	}

	public void showShell() {
		shellView.setVisibility(View.VISIBLE);
	}

	public void hideShell() {
		shellView.setVisibility(View.GONE);
	}
	
	/**
	 * The flag is computed before posting, so the runnable uses the state at call time; with no
	 * cameraInfo the box stays hidden even for true. Hiding also clears the check, but
	 * camsToDelete is left unchanged here.
	 */
	public void updateCheckBox(boolean b) {
		boolean doDisplay = b && cameraInfo != null;
		activity.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				if (doDisplay) {
					deleteCheck.setVisibility(View.VISIBLE);
				} else {
					deleteCheck.setVisibility(View.INVISIBLE);
					deleteCheck.setChecked(false);
				}
			}
		});
	}

	/**
	 * Has no effect.
	 */
	public void setLock(final boolean b) {
		// Intentionally empty.
	}

	public void setAttr(CameraData info) {
		if (info != null) {
			cameraInfo = info;
			nameText.setText(info.name);
			// The root view, not the CameraData, is what goes into and out of camsToDelete.
			deleteCheck.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {	
					if (!deleteCheck.isChecked()) {
						deleteCheck.setChecked(false);
						activity.camsToDelete.remove(rootView);
					} else {
						deleteCheck.setChecked(true);
						activity.camsToDelete.add(rootView);
					}
				}
			});
			// New rows start with the checkbox hidden and unchecked.
			updateCheckBox(false);
		} else {
			// A null info turns the row into a blank placeholder.
			nameText.setVisibility(View.INVISIBLE);
			picture.setVisibility(View.INVISIBLE);
			deleteCheck.setVisibility(View.INVISIBLE);
			shellView.setVisibility(View.GONE);
		}
	}
}
