package com.cydenex.mCamView2;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import unnamed.CameraInfo3;
import unnamed.DialogBuilder;
import unnamed.FunctionBitsUtil;
import unnamed.RoomData;
import unnamed.ZwaveMessageParser;

/**
 * Screen for choosing a device, a room or a camera for a scene condition. Each of the three
 * buttons opens a popup and hides the other two choices, or closes the popup and shows them again.
 */
public class ZwaveSceneIfSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener {	
	public CameraInfo3 deviceInfo;
	public int selectedIndex = 0;
	public DisplayMetrics displayMetrics;
	public Button primaryButton;
	public Button btnSecond;
	public Button anchorButton;
	public PopupWindow popupWindow;
	public Animation animation;
	public RelativeLayout deviceLayout;
	public RelativeLayout bottomLayout;
	public RelativeLayout cameraLayout;
	public TextView firstText;
	public TextView titleView;
	public TextView thirdText;
	public ScrollView scrollView;
	public RoomData sceneState = new RoomData();
	public ZwaveMessageParser allInfoData = new ZwaveMessageParser();

	public void initViews() {
		displayMetrics = new DisplayMetrics();
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.touch_view);
		
		// The screen width and height are read into locals here but are not used anywhere in this
		// method.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenW = displayMetrics.widthPixels;
		int screenH = displayMetrics.heightPixels;
		
		firstText = (TextView)findViewById(R.id.first_txt);
		primaryButton = (Button)findViewById(R.id.zwave_device_button);
		btnSecond = (Button)findViewById(R.id.zwave_room_button);
		anchorButton = (Button)findViewById(R.id.zwave_camera_button);
		deviceLayout = (RelativeLayout)findViewById(R.id.relativeLayout_device);
		bottomLayout = (RelativeLayout)findViewById(R.id.relativeLayout5);
		cameraLayout =(RelativeLayout)findViewById(R.id.relativeLayout_camera);
		
		// The camera choice is hidden only when the model is flagged as unsupported. The layout
		// may be absent, so it is null-checked here, but deviceInfo must already be set before
		// initViews runs.
		if (FunctionBitsUtil.isCameraUnsupported(deviceInfo.model_id) && cameraLayout != null) {
			cameraLayout.setVisibility(View.INVISIBLE);
		}
		primaryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// selectedIndex holds the scroll view's current height in pixels, not a list
				// position. scrollView and titleView are never assigned in this method, so they
				// must be set elsewhere before any button is clicked.
				selectedIndex = scrollView.getHeight();

				// A second tap on the same button while its popup is showing acts as a toggle and
				// closes it.
				if (popupWindow != null && popupWindow.isShowing()) {
					final Handler handler = new Handler();
					final Runnable r = new Runnable() {
						public void run() {
							popupWindow.dismiss();
							btnSecond.setVisibility(View.VISIBLE);					
							anchorButton.setVisibility(View.VISIBLE);
							titleView.setVisibility(View.VISIBLE);
							
							thirdText.setVisibility(View.VISIBLE);
							
							hideHintLayout();								
						}
					};
					// The delay of zero still defers the dismissal until after the current click
					// has finished being handled on the main thread.
					handler.postDelayed(r, 0);
				} else {
					btnSecond.setVisibility(View.INVISIBLE);			
					anchorButton.setVisibility(View.INVISIBLE);
					titleView.setVisibility(View.INVISIBLE);
					thirdText.setVisibility(View.INVISIBLE);
					hideHintLayout();
					
					final Handler handler = new Handler();
					final Runnable r = new Runnable() {
						public void run() {
							showPopupWindow(1);
						}
					};
					// The popup is opened only after the visibility changes above have been
					// queued. This lets it anchor against the layout that results from them.
					handler.postDelayed(r, 0);
					
				}
			
			}
		});
		
		btnSecond.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectedIndex = scrollView.getHeight();
				
				if (popupWindow != null && popupWindow.isShowing() ) {
					deviceLayout.setVisibility(View.VISIBLE);					
					anchorButton.setVisibility(View.VISIBLE);
					firstText.setVisibility(View.VISIBLE);
					thirdText.setVisibility(View.VISIBLE);
					
					popupWindow.dismiss();
					hideHintLayout();
					
				} else {
					// The device row uses GONE rather than INVISIBLE, so the rows below it move up
					// into its space.
					deviceLayout.setAnimation(animation);
					deviceLayout.setVisibility(View.GONE);					
					anchorButton.setVisibility(View.INVISIBLE);
					firstText.setVisibility(View.GONE);
					thirdText.setVisibility(View.INVISIBLE);
					hideHintLayout();
				
					final Handler handler = new Handler();
					final Runnable r = new Runnable() {
						public void run() {
							showPopupWindow(2);
						}
					};
					handler.postDelayed(r, 0);
				}
			}
		});
		
		anchorButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectedIndex = scrollView.getHeight();
				if (popupWindow != null && popupWindow.isShowing() ) {
					deviceLayout.setVisibility(View.VISIBLE);
					bottomLayout.setVisibility(View.VISIBLE);
					firstText.setVisibility(View.VISIBLE);
					titleView.setVisibility(View.VISIBLE);
					// Unlike the other two buttons, the camera button does not call hideHintLayout
					// in either branch.
					popupWindow.dismiss();
					
				} else {
					deviceLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.GONE);
					firstText.setVisibility(View.GONE);
					titleView.setVisibility(View.GONE);
					
					final Handler handler = new Handler();
					final Runnable r = new Runnable() {
						public void run() {
							// The numbers 1, 2 and 3 tell showPopupWindow which button opened it:
							// device, room or camera.
							showPopupWindow(3);
						}
					};
					handler.postDelayed(r, 0);
				}
			}
		});
		
	}

	/**
	 * This passes the index straight through to buildDialog on the given instance. The instance
	 * must not be null.
	 */
	public static DialogBuilder createDialog(ZwaveSceneIfSeleteDeviceRoomCamera camera, int index) {
		return camera.buildDialog(index);
	}

	/**
	 * Marks the first circle as selected (state 3) and all the others as not selected.
	 */
	public static void selectFirstCircle(int[] sceneState, Button btnUp, Button btnDown, Button btnRight, Button btnLeft, Button btnCircleRight, Button btnCircleLeft, View v) {
		// The first slot of sceneState records the selection. This method writes 3 and
		// selectSwipeUp writes 1, and the View parameter is not used.
		sceneState[0] = 3;
		btnUp.setBackgroundResource(R.drawable.circle_selected);
		btnDown.setBackgroundResource(R.drawable.circle_not_select);
		btnRight.setBackgroundResource(R.drawable.circle_not_select);
		btnLeft.setBackgroundResource(R.drawable.circle_not_select);
		btnCircleRight.setBackgroundResource(R.drawable.circle_not_select);
		btnCircleLeft.setBackgroundResource(R.drawable.circle_not_select);
	}

	/**
	 * Marks the swipe-up gesture as selected (state 1) and all the other gestures as not selected.
	 */
	public static void selectSwipeUp(int[] sceneState, Button btnUp, Button btnDown, Button btnRight, Button btnLeft, Button btnCircleRight, Button btnCircleLeft, View v) {
		sceneState[0] = 1;
		btnUp.setBackgroundResource(R.drawable.sceneremote_swipe_up_s_select);
		btnDown.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
		// The right button gets the left-swipe image and the left button gets the right-swipe
		// image.
		btnRight.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
		btnLeft.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
		btnCircleRight.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
		btnCircleLeft.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
		
	}
}
