/*
 * Dialog for choosing a channel and a short or long send mode, then handing the choice to a
 * caller-supplied Handler as a message. The constructor inflates the layout, finds the six buttons
 * and the channel text, and routes all their clicks to onClick. Apply reads the channel, sends a
 * Bundle holding sendChannel and sendStatus, and closes this dialog. It then shows a spinning wait
 * dialog that cannot be cancelled. A 16-second timer shows a failure message if that wait dialog
 * is still up when it ends. The wait dialog and the timer are static fields, so each Apply
 * overwrites the ones from the previous Apply.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public class LearnDialogs extends Dialog implements View.OnClickListener {

	public TextView channelText;
	public Button delButton, shortButton, longButton, applyButton, highButton, lowButton;
	/**
	 * Set to this instance in the constructor; the Apply and delete branches dismiss through it.
	 */
	public LearnDialogs dialog = null;
	public Handler handler;
	public int sendStatus; // 0 = short, 1 = long

	public int channel;
	public int maxChannel;
	public static AlertDialog waitDialog;   //show the dialog when click Apply button
	public static CountDownTimer learnTimer;

	public LearnDialogs(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.av_dialog);
		dialog = this;

		delButton = (Button) findViewById(R.id.air_del_btn);
		shortButton = (Button) findViewById(R.id.btn_short);
		longButton = (Button) findViewById(R.id.btn_long);
		applyButton = (Button) findViewById(R.id.air_apply);
		highButton = (Button) findViewById(R.id.av_thigh);
		lowButton = (Button) findViewById(R.id.av_tlow);
		channelText = (TextView) findViewById(R.id.selectChannel);
		bindListeners();

		// Starts in long mode until the short button is pressed.
		sendStatus = 1;
	}

	/**
	 * Returns this so the call can be chained after construction. It must be called before Apply
	 * is pressed, because onClick uses the handler without a null check.
	 */
	public LearnDialogs setHandler(Handler handler) {
		this.handler = handler;
		return this;
	}

	public void bindListeners() {
		delButton.setOnClickListener(this);
		shortButton.setOnClickListener(this);
		longButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		highButton.setOnClickListener(this);
		lowButton.setOnClickListener(this);
	}

	/**
	 * Upper limit for the high button; the channel text is not raised past it.
	 */
	public void setMaxChannel(int max) {
		maxChannel = max;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.air_del_btn:
				dialog.dismiss();
				break;
			case R.id.btn_short:
				shortButton.setBackgroundResource(R.drawable.airc_s_btn);
				longButton.setBackgroundResource(R.drawable.airc_n_btn);
				sendStatus = 0;
				break;
			case R.id.btn_long:
				longButton.setBackgroundResource(R.drawable.airc_s_btn);
				shortButton.setBackgroundResource(R.drawable.airc_n_btn);
				sendStatus = 1;
				break;
			case R.id.air_apply:
				// Integer.valueOf throws NumberFormatException if the channel text is not a
				// decimal integer. The high and low buttons parse the same text the same way.
				channel = Integer.valueOf(channelText.getText().toString());

				Bundle bundle = new Bundle();
				bundle.putInt("sendChannel", channel);
				bundle.putInt("sendStatus", sendStatus);

				// The receiver gets the channel and mode only through the bundle keys sendChannel
				// and sendStatus; no other fields of the message are set.
				Message msg = new Message();
				msg.setData(bundle);
				handler.sendMessage(msg);

				dialog.dismiss();

				final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				View view = getLayoutInflater().inflate(R.layout.av_learn_wait_dialog, null);

				ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

                imageView.setVisibility(View.VISIBLE);

				// The image turns one full revolution every 900 ms, linearly and restarting
				// forever, for as long as the wait view exists.
				ObjectAnimator anim = ObjectAnimator.ofFloat(imageView, "rotation", 0, 360);
				anim.setRepeatCount(ObjectAnimator.INFINITE);
				anim.setRepeatMode(ObjectAnimator.RESTART);
				anim.setInterpolator(new LinearInterpolator());
				anim.setDuration(900);
				anim.start();


				builder.setView(view);

				waitDialog = builder.create();
				// The wait dialog cannot be dismissed with back or an outside touch. It stays
				// until onFinish below or other code dismisses it.
				waitDialog.setCancelable(false);
				waitDialog.show();

				// Runs for 16000 ms with a tick every 1000 ms. Only onFinish affects the UI.
				learnTimer = new CountDownTimer(16 * 1000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						String c = "time out = " + (millisUntilFinished / 1000);
					}

					@Override
					public void onFinish() {
						// The failure message appears only if the wait dialog is still showing,
						// meaning nothing dismissed it during the 16 seconds.
						if (waitDialog.isShowing()) {
							DialogBuilder dialog = new DialogBuilder(getContext());
							dialog.setMessage(R.string.learn_fail)
									.setCancelable(false)
									.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null)
									.hideCancelButton()
									.setTitle(R.string.null_string)
									.create();
							// Any exception from show is swallowed, so the wait dialog below is
							// still dismissed.
							try {
								dialog.show();
							} catch(Exception e) {}

							waitDialog.dismiss();
						}
					}
				}.start();

				break;
			case R.id.av_thigh:
				// Adds one only while the value is below maxChannel. With a maximum of 8, the
				// value 7 becomes 8 and 8 stays 8.
				if (Integer.valueOf(channelText.getText().toString()) < maxChannel) {
					channelText.setText(String.valueOf(Integer.valueOf(channelText.getText().toString()) + 1));
				}
				break;
			case R.id.av_tlow:
				// Subtracts one only while the value is above 1, so the lowest value this button
				// can reach is 1.
				if (Integer.valueOf(channelText.getText().toString()) > 1) {
					channelText.setText(String.valueOf(Integer.valueOf(channelText.getText().toString()) - 1));
				}
				break;
			default:
				break;
		}
	}
}
