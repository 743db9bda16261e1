package com.cydenex.mCamView2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydenex.utility.NetworkStateReceiver;
import java.util.ArrayList;
import java.util.Map;
import unnamed.ActivityCallback;
import unnamed.CameraInfo3;
import unnamed.LogUtils;
import unnamed.VideoPlayer;
import unnamed.ZWaveMessageHub;

public class LiveVideoActivityForRoomCamera extends Activity
		implements ViewPager.OnPageChangeListener, View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener, ActivityCallback, ZWaveMessageHub.UpdateListener {
	public static boolean audioReady = false;
	public int savedLevel;
	public CameraInfo3 cameraInfo;
	public int[] command;
	public int savedMode;
	public int lastNodeId;
	public int brightnessValue;
	public View contentView;
	public ObjectAnimator fadeAnimator;
	public ObjectAnimator scaleYAnimator;
	public ObjectAnimator scaleXAnimator;
	public ImageView imageView;
	public RelativeLayout bottomBar3;
	public RelativeLayout buttonLayoutLandscape;
	public boolean isFirstLoad = false;
	public boolean resend_flag;

	// [0] == 1: the command needs a saved account before it is sent
	public int[] commandFlag;

	public int[] zoomInCommand;
	public int[] zoomOutCommand;
	public int[] focusNearCommand;
	public int[] focusFarCommand;
	public int[] panLeftCommand;
	public int[] panRightCommand;
	public int[] tiltUpCommand;
	public int[] tiltDownCommand;

	public Map<String, TextView> textViewMap;
	public boolean animating;
	public AnimatorSet animatorSet;
	public Button activeButton;
	public ArrayList<Button> buttonList;

	@Override
	public void onViewTap(View view, float dX, float dY) {
		// In landscape a tap shows or hides the control bars
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			if (buttonLayoutLandscape.getVisibility() == View.VISIBLE) {
				buttonLayoutLandscape.setVisibility(View.INVISIBLE);
			} else {
				buttonLayoutLandscape.setVisibility(View.VISIBLE);
			}
			if (bottomBar3.getVisibility() == View.VISIBLE) {
				bottomBar3.setVisibility(View.INVISIBLE);

			} else {
				bottomBar3.setVisibility(View.VISIBLE);
			}
		}
	}

	public void sendNodeCommand(int cmdType, int cmd, int nativeclass, int msg, int time_msg, int msg2) {
		// Fresh arrays are built on every call, so writing node ids into these templates never
		// carries over between calls.
		int[] pollCommand = { 0, 207, 0, 4, 0, 0, 0, 0 };

		int[] switchCommand = { 0, 202, 0, 5, 6, 3, 38, 1, 99 };

		int[] playCommand = { 0, 202, 0, 5, 6, 3, 38, 1, 0 };

		int[] multilevelCommand = { 0, 202, 0, 15, 14, 13, 51, 5, 10, 2, 53, 3, 15, 4, 53, 0, 0, 1, 0 };

		int[] motionOnCommand = { 0, 202, 0, 9, 23, 7, 96, 13, 0, 1, 37, 1, 255 };

		int[] motionOffCommand = { 0, 202, 0, 9, 23, 7, 96, 13, 0, 0, 37, 1, 0 };

		int[] motionOnOffCommand = { 0, 202, 0, 9, 23, 7, 96, 13, 0, 1, 37, 1, 255, 0, 202, 0, 9, 23, 7, 96, 13, 0, 0, 37, 1, 0 };

		switch (cmdType) {
			case 12:
				command = playCommand;
				commandFlag[0] = 1;
				command[4] = cmd;
				command[6] = nativeclass;

				if (98 == nativeclass) {
					commandAnimation(activeButton);
				} else {
					controlLeavesAnimation(activeButton);
				}
				break;
			// command is left unchanged, so the previous array is sent again.
			case 13:
				commandFlag[0] = 1;
				break;
			case 14:
				// These command arrays are shared fields, so the level written into slot 7 stays
				// for later sends of the same array.
				command = zoomInCommand;

				command[7] = savedLevel;
				commandFlag[0] = 1;
				break;
			case 15:
				command = zoomOutCommand;

				commandFlag[0] = 1;
				break;
			case 16:
				command = focusNearCommand;

				commandFlag[0] = 1;
				break;

			case 17:
				command = focusFarCommand;

				command[7] = savedMode;
				commandFlag[0] = 1;
				break;
			case 18:
				command = panLeftCommand;

				// Pan commands, like polling, skip the saved-account check and are sent at once.
				commandFlag[0] = 0;
				break;
			case 19:
				command = panRightCommand;

				commandFlag[0] = 0;
				break;
			case 20:
				command = tiltUpCommand;

				commandFlag[0] = 1;
				break;
			case 21:
				command = tiltDownCommand;

				commandFlag[0] = 1;
				break;

			case 11:
				command = switchCommand;
				commandFlag[0] = 1;

				command[4] = cmd;
				command[6] = nativeclass;
				LogUtils.concat("node_class : ", nativeclass);
				if (98 == nativeclass || 102 == nativeclass) {
					command[8] = 255;
					controlLeavesAnimation(activeButton);
				} else if (37 == nativeclass) {
					commandAnimation(activeButton);
					command[8] = 255;
				} else if (38 == nativeclass) {
					// A brightness of 0 shows the leaving animation even though the sent level may
					// be 99.
					if (brightnessValue == 0) {
						controlLeavesAnimation(activeButton);
					} else {
						commandAnimation(activeButton);
					}
					// resend_flag sends the stored brightness once and then clears, so later plain
					// sends go back to 99.
					if (resend_flag) {
						command[8] = brightnessValue;
						resend_flag = false;
					} else {
						command[8] = 99;

					}
				}

				break;

			case 30:
				// Slot 4 carries the node id and slot 9 the on/off byte for the 0x60 block.
				command = motionOnCommand;
				command[4] = lastNodeId;
				command[9] = msg;
				commandFlag[0] = 1;
				commandAnimation(activeButton);
				break;
			case 31:
				command = motionOffCommand;
				command[4] = lastNodeId;
				command[9] = msg;
				commandFlag[0] = 1;
				controlLeavesAnimation(activeButton);
				break;

			case 32:
				// The on and off frames share one array; slots 17 and 22 are the second frame's
				// node id and its byte at the same offset as slot 9 in the first.
				command = motionOnOffCommand;
				command[4] = lastNodeId;
				command[9] = msg;
				command[17] = lastNodeId;
				command[22] = time_msg;

				commandFlag[0] = 1;
				commandAnimation(activeButton);

				break;
			case 4:
				command = multilevelCommand;

				commandFlag[0] = 1;

				command[4] = cmd;
				command[6] = nativeclass;
				command[8] = 5;
				command[10] = msg;

				command[12] = time_msg;
				command[14] = msg2;
				commandAnimation(activeButton);

				break;
			case 5:
				command = pollCommand;
				commandFlag[0] = 0;
				break;
		}

		// Any cmdType not listed keeps the flag and command from the last call.
		if (1 == commandFlag[0]) {
			String save_account = cameraInfo.save_account;
			if (save_account != null && !save_account.equals("")) {
				// The task reads the command field, so command must be set before execute.
				new ZWaveControlTask(null).execute(new String[] { cameraInfo.camId });
			} else {
				// No saved account: ask for sign-in first
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				showDialog(8);
			}
		} else {
			new ZWaveControlTask(null).execute(new String[] { cameraInfo.camId });
		}
	}


	public void sendMultiNodeCommand(int cmdType, int cmd, int msg, int time_msg, ArrayList list, ArrayList classList, boolean isOn) {
		isFirstLoad = true;

		int singleCommand[] = { 0, 202, 0, 5, 6, 3, 38, 1, 99 };

		switch (cmdType) {

			case 22:

				commandFlag[0] = 1;
				// list and classList are read at matching indexes, so classList must be at least
				// as long as list.
				if (1 < list.size()) {

					int size = list.size();

					// Split the nodes into binary switches (37) and multilevel switches (38)
					ArrayList<Object> lightList = new ArrayList<>();
					ArrayList<Object> barList = new ArrayList<>();

					for (int n = 0; n < size; n++) {
						// Nodes whose class is neither 37 nor 38 are dropped and add nothing to
						// the command length.
						if (37 == ((Integer) classList.get(n)).intValue()) {
							lightList.add(list.get(n));
						} else if (38 == ((Integer) classList.get(n)).intValue()) {
							barList.add(list.get(n));
						}

					}

					int lightCount = lightList.size();
					int lightBarCount = barList.size();
					int cmdLength;
					int lightValue = 255;
					int barValue;

					if (lightCount > 0) {
						// Each block is 9 fixed ints plus one per node id; for example 3 binary
						// nodes and 2 multilevel nodes give 12+11=23 ints.
						cmdLength = lightCount + 9;
						if (!isOn) {
							lightValue = 0;
						}
					} else {
						cmdLength = 0;
						lightValue = 0;
					}

					if (lightBarCount > 0) {
						cmdLength += lightBarCount + 9;
						if (isOn) {
							barValue = 99;
						} else {
							barValue = 0;
						}
					} else {
						barValue = 0;
					}

					command = new int[(cmdLength)];

					// One block per switch type: 0xCA for a single node, 0xDD for several
					if (1 == lightCount && 1 == lightBarCount) {
						// Here exactly one binary and one multilevel node are present, so both
						// blocks use 0xCA; the array is (1+9)+(1+9)=20 ints long.
						int point = 0, n = 0;

						command[1] = 0xca;
						command[3] = 0x05 + lightCount;
						command[4] = lightCount;
						for (n = 0, point = 5; n < lightCount; n++) {

							command[point] = (Integer) lightList.get(n);
							point++;
						}
						command[point] = 0x03;
						command[++point] = 0x25;
						command[++point] = 0x01;
						command[++point] = lightValue;

						point += 2;
						command[point] = 0xca;
						point += 2;
						command[point] = 0x05 + lightBarCount;
						// In the single-plus-single branch the second block's class byte lands one
						// slot past the end of the 0x25 block's value, so its length byte sits two
						// slots further on, matching the layout in the else branch below.
						command[++point] = lightBarCount;
						for (n = 0, ++point; n < lightBarCount; n++) {

							command[point] = (Integer) barList.get(n);
							point++;
						}
						command[point] = 0x03;
						command[++point] = 0x26;
						command[++point] = 0x01;
						command[++point] = barValue;

					} else {
						int point = 0, n = 0;

						if (0 < lightCount) {
							if (1 == lightCount) {
								command[1] = 0xca;
							} else {
								command[1] = 0xdd;
							}

							command[3] = 0x05 + lightCount;
							command[4] = lightCount;
							for (n = 0, point = 5; n < lightCount; n++) {

								command[point] = (Integer) lightList.get(n);
								point++;
							}
							command[point] = 0x03;
							command[++point] = 0x25;
							command[++point] = 0x01;
							command[++point] = lightValue;

							// Leaves point one past the binary block's value byte, so the
							// multilevel block's marker follows after one more zero slot.
							point = point + 1;
						}

						if (0 < lightBarCount) {

							// With no binary block, point is still 0 here, so the multilevel
							// marker goes into slot 1 just as the binary one would.
							point = point + 1;
							if (1 == lightBarCount) {
								command[point] = 0xca;
							} else {
								command[point] = 0xdd;
							}
							point += 2;
							command[point] = 0x05 + lightBarCount;
							command[++point] = lightBarCount;
							for (n = 0, ++point; n < lightBarCount; n++) {

								command[point] = (Integer) barList.get(n);
								point++;
							}
							command[point] = 0x03;
							command[++point] = 0x26;
							command[++point] = 0x01;
							command[++point] = barValue;

						}
					}
				} else {
					// With one node or none, list.get(0) throws when the list is empty.
					command = singleCommand;
					command[4] = (Integer) list.get(0);
					command[6] = (Integer) classList.get(0);
					// When isOn is false slot 8 keeps the 99 from the template, so off is not sent
					// as 0 on this path.
					if (isOn) {
						if (37 == ((Integer) classList.get(0)).intValue()) {
							command[8] = 255;
						} else if (38 == ((Integer) classList.get(0)).intValue()) {
							command[8] = 99;
						}
					}
				}

				break;
			case 23:

				commandFlag[0] = 1;

				// Two commands back to back: the first 19 ints are the multilevel layout, the rest
				// a single-node set; slots 4, 6, 10, 12 and 14 belong to list entry 0 and slots 23
				// and 25 to list entry 1.
				int pairCommand[] = { 0, 202, 0, 15, 14, 13, 51, 5, 10, 2, 53, 3, 15, 4, 53, 0, 0, 1, 0, 0, 202, 0, 5, 59, 3, 38, 1, 99 };
				command = pairCommand;
				// list and classList must each hold at least two Integer entries here, or get(1)
				// throws.
				command[4] = (Integer) list.get(0);
				command[6] = (Integer) classList.get(0);

				command[10] = cmd;
				command[12] = msg;
				command[14] = time_msg;

				command[23] = (Integer) list.get(1);
				command[25] = (Integer) classList.get(1);

				commandAnimation(activeButton);
				break;

		}
		// With flag 0 the single-node task is used, not the multi-node one.
		if (1 == commandFlag[0]) {
			String save_account = cameraInfo.save_account;
			if (save_account != null && !save_account.equals("")) {
				new ZWaveMultiControlTask(null).execute(new String[] { cameraInfo.camId });
			} else {
				// No saved account: ask for sign-in first
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				showDialog(8);
			}

		} else {
			new ZWaveControlTask(null).execute(new String[] { cameraInfo.camId });
		}
	}

	public final void controlLeavesAnimation(final Button activeBtn) {
        activeBtn.setVisibility(View.VISIBLE);
        // Only scaleX has its own listener; the alpha and scaleY animations run through
        // animatorSet, whose 900 ms duration applies to both.
        fadeAnimator = ObjectAnimator.ofFloat(activeBtn, "alpha", .80F, 0.0f);
        LogUtils.setLinearInterpolator(fadeAnimator);
        fadeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        fadeAnimator.setRepeatMode(ValueAnimator.RESTART);


        scaleYAnimator = ObjectAnimator.ofFloat(activeBtn, "scaleY", 1.4f, 0.5f);
        LogUtils.setLinearInterpolator(scaleYAnimator);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);


        scaleXAnimator = ObjectAnimator.ofFloat(activeBtn, "scaleX", 1.4f, 0.5f);
        LogUtils.setLinearInterpolator(scaleXAnimator);
        scaleXAnimator.setDuration(900);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);


        animatorSet.setDuration(900);
        animatorSet.play(fadeAnimator).with(scaleYAnimator);

        // Always true here since scaleXAnimator was just made; it drops any listener left on it.
        if(scaleXAnimator != null) {
            scaleXAnimator.removeAllListeners();
        }
        activeBtn.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animatorSet.start();
        // scaleX is started before its listener is attached, so onAnimationStart may not run for
        // this start and the buttons may stay enabled.
        scaleXAnimator.start();
        scaleXAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

                StringBuilder builder = LogUtils.startBuilder("onAnimationStart: leaveBtnArray.size() = ");
                LogUtils.appendSize(buttonList, builder);
                if (buttonList.size() != 0) {
					for (Button button : buttonList) {
						button.setEnabled(false);
					}
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // The built strings are not passed on to any logger in this code.
                LogUtils.startBuilder("setAnim = ").append(animatorSet.isRunning()).toString();
                String waitLog = "is_wait_progress_btn = " + animating;

                // Stop the pulse after its first round
                if(!animating) {

                    animating = true;
                    activeBtn.setLayerType(View.LAYER_TYPE_NONE, null);
                    animatorSet.cancel();
                }

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                StringBuilder builder = LogUtils.startBuilder("onAnimationStart: leaveBtnArray.size() = ");
                LogUtils.appendSize(buttonList, builder);
                if (buttonList.size() != 0) {
                    for (Button but : buttonList) {
                        but.setEnabled(true);
                    }
                }
                // This hides the current activeButton field, which may differ from activeBtn if
                // another command ran in the meantime.
                activeButton.setVisibility(View.GONE);
                scaleXAnimator.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }
        });
    }
}
