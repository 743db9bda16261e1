/*
 * Presents an on-screen remote control for an IR extender node and forwards each key press to the
 * AvViewModelLeaen view model. onCreate reads the node and an optional endpoint channel from the
 * launching intent, hands both to the view model, binds the remote views to one shared click
 * listener, and observes the view model's LearnState to drive a loading indicator, a spinning wait
 * dialog, failure toasts and closing. When no channel arrives (-1), a dialog asks for one from 1
 * to 6 and stores it in the view model, and cancelling it closes the activity.
 */
package com.cydenex.mCamView2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.avirextenderseries.AvViewModelLeaen;

import java.util.ArrayList;

import unnamed.AvirExtenderPanelBinding;
import unnamed.DialogBuilder;
import unnamed.LoadingIndicator;
import unnamed.NumberRangeFilter;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;
import unnamed.DataBindingUtil;
import android.arch.lifecycle.ViewModelProviders;

public class AvIrExtenderLearn extends FragmentActivity {

	public ImageView channelUpView;
	public ImageView channelDownView;
	public ImageView volUpView;
	public ImageView volDownView;
	public ImageView powerView;
	public ImageView muteView;
	public Button backButton;
	public Button normalUpButton;
	public Button normalDownButton;
	public Button normalLeftButton;
	public Button normalRightButton;
	public ImageView avView;
	public Button menuButton;
	public Button exitButton;
	/**
	 * Digit buttons 0 to 9 in order; the click listener maps list index n to KEYIN_n, so the add
	 * order in onCreate must match.
	 */
	public ArrayList<Button> keyButtons = new ArrayList<>();
	public Button recordButton;
	public Button okButton;
	public Button rewindButton;
	public Button stopButton;
	public Button pauseButton;
	public Button playButton;
	public Button fastForwardButton;
	public Spinner spinner;
	public TextView resultText;
	
	public Bundle extras;
	public ZWaveNode data;
	public AvirExtenderPanelBinding binding;
	/**
	 * Endpoint channel from the intent extra "channel"; -1 means none was supplied, which opens
	 * the channel dialog and keeps the default wait dialog look.
	 */
	public int channel = -1;
	/**
	 * Last LearnState delivered by the observer.
	 */
	public AvViewModelLeaen.LearnState state;
	/**
	 * Null until showWaitDialog first runs; the observer dismisses it on ordinals 0 and 1.
	 */
	public AlertDialog waitDialog;
	public LoadingIndicator progressHelper;

	/**
	 * Builds, but does not show, the channel prompt; onCreate shows it only when no channel came
	 * from the intent.
	 */
	public DialogBuilder showChannelDialog(AvViewModelLeaen viewModel) {
		@SuppressLint("InflateParams") View thermostatPickerLayout_AddingGoalFragment = LayoutInflater.from(this).inflate(R.layout.zwave_thermostat_dialog, null);
		final EditText ed = (EditText) thermostatPickerLayout_AddingGoalFragment.findViewById(R.id.temperature_edit);
		TextView titleView = (TextView) thermostatPickerLayout_AddingGoalFragment.findViewById(R.id.title_txt);
		TextView msgView = (TextView) thermostatPickerLayout_AddingGoalFragment.findViewById(R.id.message_txt);
		titleView.setText(getResources().getString(R.string.avirextender));
		msgView.setText(getResources().getString(R.string.please_select_channel));
		ed.setFilters(new InputFilter[]{new NumberRangeFilter("1","6")}); // 輸入範圍控制
		ed.setHint("1~6");
		DialogBuilder b = new DialogBuilder(this);
		b.setView(thermostatPickerLayout_AddingGoalFragment);
		b.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener)(di, i) -> {
			int channelInt = 1;
			// An empty field falls back to channel 1 rather than being parsed.
			if( ed.getText().length() > 0) {
				channelInt = ViewHelper.parseTextInt(ed);
			} else {
				channelInt = 1;
			}
			// Channel numbers are 1-based while the enum index is 0-based: entering 4 selects
			// ChannelNumber.values()[3].
			viewModel.setChannel(AvViewModelLeaen.ChannelNumber.values()[channelInt-1]);
			ViewHelper.setTextFromBuilder(new StringBuilder().append(getResources().getString(R.string.you_selected_channel_is)).append("\"").append(channelInt), "\"", resultText);
		});
		// Cancelling leaves no channel chosen, so the activity closes instead of continuing
		// without one.
		b.setNegativeButton(R.string.cancel, (DialogBuilder.NegativeListener)(di, i) -> finish());
		b.setCancelable(false);
		b.create();
		return b;
	}

	/**
	 * Creates a fresh non-cancelable dialog on each call and stores it in waitDialog, so the user
	 * cannot dismiss it and it is closed by the state observer.
	 */
	public void showWaitDialog() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		View v = getLayoutInflater().inflate(R.layout.avir_extender_wait_dialog, null);
		// With a channel given, the dialog uses the alternate background and message, with the
		// quoted xxx token stripped from the string.
		if (channel != -1) {
			v.findViewById(R.id.relayout).setBackgroundResource(R.drawable.zmote_remotebg);
			TextView power_tip = (TextView) v.findViewById(R.id.power_tip);
			String tmp = getResources().getString(R.string.zmote_wait_dialog_msg_another);
			power_tip.setText(tmp.replace("\"xxx\"", ""));
		}

		ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
		imageView.setVisibility(View.VISIBLE);
		// Spins the image one full turn every 900 ms at constant speed, restarting indefinitely
		// while the dialog is up.
		ObjectAnimator anim = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
		anim.setRepeatCount(ValueAnimator.INFINITE);
		anim.setRepeatMode(ObjectAnimator.RESTART);
		anim.setInterpolator(new LinearInterpolator());
		anim.setDuration(900);
		anim.start();

		ad.setView(v);
		waitDialog = ad.create();
		waitDialog.setCancelable(false);
		waitDialog.show();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Obtained through ViewModelProviders so the same view model instance is reused across
		// configuration changes of this activity.
		final AvViewModelLeaen viewModel = ViewModelProviders.of(this).get(AvViewModelLeaen.class);
		binding = (AvirExtenderPanelBinding) DataBindingUtil.setContentView(this, R.layout.avir_extender_panel);

		extras = getIntent().getExtras();
		// Without extras the activity is finished, but finish() does not return early, so the rest
		// of onCreate still runs with data null and channel -1.
		if (extras != null) {
			data = (ZWaveNode) extras.getSerializable("z_Data");
			channel = extras.getInt("channel", -1);
			// The endpoint and node reach the view model here, before any listener that sends keys
			// is attached.
			viewModel.setEndpointId(channel);
			viewModel.setNodeInfo(data);
		} else {
			finish();
		}

		progressHelper = new LoadingIndicator(this, Gravity.CENTER);
		progressHelper.setStyle(0);

		keyButtons.add(binding.keyin0Button);
		keyButtons.add(binding.keyin1Button);
		keyButtons.add(binding.keyin2Button);
		keyButtons.add(binding.keyin3Button);
		keyButtons.add(binding.keyin4Button);
		keyButtons.add(binding.keyin5Button);
		keyButtons.add(binding.keyin6Button);
		keyButtons.add(binding.keyin7Button);
		keyButtons.add(binding.keyin8Button);
		keyButtons.add(binding.keyin9Button);

		channelUpView = binding.channelUpImage;
		channelDownView = binding.channelDownImage;
		volUpView = binding.volUpImage;
		volDownView = binding.volDownImage;
		powerView = binding.powerImage;
		muteView = binding.muteImage;
		backButton = binding.backButton;
		normalUpButton = binding.normalUpButton;
		normalDownButton = binding.normalDownButton;
		normalLeftButton = binding.normalLeftButton;
		normalRightButton = binding.normalRightButton;
		avView = binding.avImage;
		menuButton = binding.menuButton;
		exitButton = binding.exitButton;
		recordButton = binding.recordButton;
		okButton = binding.okButton;
		rewindButton = binding.rewindButton;
		stopButton = binding.stopButton;
		pauseButton = binding.pauseButton;
		playButton = binding.playButton;
		fastForwardButton = binding.fastForwardButton;

		spinner = binding.channelSpinner;
		resultText = binding.channelText;

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// One listener serves the remote views; it finds the key by comparing the clicked view's
		// identity against the fields set above, so a view needs both a branch here and a
		// setOnClickListener call below.
		View.OnClickListener keyListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                AvViewModelLeaen.RemoteKey k = null;
				if (v == channelUpView) {
                    k = AvViewModelLeaen.RemoteKey.CHANNEL_UP;
                } else if (v == channelDownView) {
                    k = AvViewModelLeaen.RemoteKey.CHANNEL_DOWN;
                } else if (v == volUpView) {
                    k = AvViewModelLeaen.RemoteKey.VOL_UP;
                } else if (v == volDownView) {
                    k = AvViewModelLeaen.RemoteKey.VOL_DOWN;
                } else if (v == powerView) {
                    k = AvViewModelLeaen.RemoteKey.POWER;
                } else if (v == muteView) {
                    k = AvViewModelLeaen.RemoteKey.MUTE;
				} else if (v == rewindButton) {
                    k = AvViewModelLeaen.RemoteKey.REWIND;
				} else if (v == stopButton) {
                    k = AvViewModelLeaen.RemoteKey.STOP;
				} else if (v == pauseButton) {
                    k = AvViewModelLeaen.RemoteKey.PAUSE;
				} else if (v == playButton) {
                    k = AvViewModelLeaen.RemoteKey.PLAY;
				} else if (v == fastForwardButton) {
                    k = AvViewModelLeaen.RemoteKey.FASTFORWARD;
				} else if (v == keyButtons.get(0)) {
                    k = AvViewModelLeaen.RemoteKey.KEYIN_0;
				} else if (v == keyButtons.get(1)) {
                    k = AvViewModelLeaen.RemoteKey.KEYIN_1;
				} else if (v == keyButtons.get(2)) {
                    k = AvViewModelLeaen.RemoteKey.KEYIN_2;
				} else if (v == keyButtons.get(3)) {
                    k = AvViewModelLeaen.RemoteKey.KEYIN_3;
				} else if (v == keyButtons.get(4)) {
                    k = AvViewModelLeaen.RemoteKey.KEYIN_4;
				} else if (v == keyButtons.get(5)) {
                    k = AvViewModelLeaen.RemoteKey.KEYIN_5;
				} else if (v == keyButtons.get(6)) {
                    k = AvViewModelLeaen.RemoteKey.KEYIN_6;
				} else if (v == keyButtons.get(7)) {
                    k = AvViewModelLeaen.RemoteKey.KEYIN_7;
				} else if (v == keyButtons.get(8)) {
                    k = AvViewModelLeaen.RemoteKey.KEYIN_8;
				} else if (v == keyButtons.get(9)) {
                    k = AvViewModelLeaen.RemoteKey.KEYIN_9;
				} else if (v == normalUpButton) {
                    k = AvViewModelLeaen.RemoteKey.NORMAL_UP;
				} else if (v == normalDownButton) {
                    k = AvViewModelLeaen.RemoteKey.NORMAL_DOWN;
				} else if (v == normalLeftButton) {
                    k = AvViewModelLeaen.RemoteKey.NORMAL_LEFT;
				} else if (v == normalRightButton) {
                    k = AvViewModelLeaen.RemoteKey.NORMAL_RIGHT;
				} else if (v == avView) {
                    k = AvViewModelLeaen.RemoteKey.AV;
				} else if (v == menuButton) {
                    k = AvViewModelLeaen.RemoteKey.MENU;
				} else if (v == exitButton) {
                    k = AvViewModelLeaen.RemoteKey.EXIT;
				} else if (v == recordButton) {
                    k = AvViewModelLeaen.RemoteKey.RECORD;
				} else if (v == okButton) {
                    k = AvViewModelLeaen.RemoteKey.OK;
                } else {
                    return;
                }
				viewModel.sendRemoteKey(k);
			}
		};

        DialogBuilder db = null;
        // The channel spinner is hidden; the channel comes from the intent or from the dialog
        // instead.
        spinner.setVisibility(View.GONE);

        channelUpView.setOnClickListener(keyListener);
        channelDownView.setOnClickListener(keyListener);
        volUpView.setOnClickListener(keyListener);
        volDownView.setOnClickListener(keyListener);
        powerView.setOnClickListener(keyListener);
        muteView.setOnClickListener(keyListener);
        rewindButton.setOnClickListener(keyListener);
        stopButton.setOnClickListener(keyListener);
        pauseButton.setOnClickListener(keyListener);
        playButton.setOnClickListener(keyListener);
        fastForwardButton.setOnClickListener(keyListener);

        normalUpButton.setOnClickListener(keyListener);
        normalDownButton.setOnClickListener(keyListener);
        normalLeftButton.setOnClickListener(keyListener);
        normalRightButton.setOnClickListener(keyListener);

        avView.setOnClickListener(keyListener);
        menuButton.setOnClickListener(keyListener);
        exitButton.setOnClickListener(keyListener);
        recordButton.setOnClickListener(keyListener);
        okButton.setOnClickListener(keyListener);

		for (Button button : keyButtons) {
            button.setOnClickListener(keyListener);
        }

        // The observer is bound to this activity's lifecycle, so state updates reach the UI only
        // while it is started or resumed.
        viewModel.getState().observe(this, new android.arch.lifecycle.Observer<AvViewModelLeaen.LearnState>() {
            @Override
            public void onChanged(@Nullable AvViewModelLeaen.LearnState o) {
                AvViewModelLeaen.LearnState v = o;
                state = v;
                // states are handled by their position in the enum
                switch (state.ordinal()) {
                    // Idle state: clears whichever busy indicator is showing.
                    case 0:
                        if (progressHelper.isShowing()) {
                            progressHelper.dismiss();
                        }
                        if (waitDialog != null && waitDialog.isShowing()) {
                            waitDialog.dismiss();
                        }
                        break;
                    // Failure while the wait dialog is up: report it, then reset the view model to
                    // TYPE_NORMAL so later presses start over.
                    case 1:
                        if (waitDialog != null && waitDialog.isShowing()) {
                            waitDialog.dismiss();
                        }
                        Toast.makeText(AvIrExtenderLearn.this, R.string.settings_updated_failed, Toast.LENGTH_SHORT).show();
                        viewModel.setState(AvViewModelLeaen.LearnState.TYPE_NORMAL);
                        break;
                    // Busy state: the isShowing check keeps a repeated emission from showing the
                    // indicator twice.
                    case 2:
                        if (!progressHelper.isShowing()) {
                            progressHelper.show();
                        }
                        break;
                    // Each delivery of this state opens a new wait dialog.
                    case 3:
                        showWaitDialog();
                        break;
                    // Fatal failure: after the toast the activity closes.
                    case 4:
                        if (progressHelper.isShowing()) {
                            progressHelper.dismiss();
                        }
                        Toast.makeText(AvIrExtenderLearn.this, R.string.settings_updated_failed, Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                }
            }
        });
        // A supplied channel hides the channel layout; otherwise the channel dialog opens over the
        // panel.
        if (channel != -1) {
            binding.channelLayout.setVisibility(View.INVISIBLE);
        } else {
            db = showChannelDialog(viewModel);
            db.show();
        }
	}

}
