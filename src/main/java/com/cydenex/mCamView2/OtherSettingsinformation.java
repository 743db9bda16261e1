/*
 * Shows a read-only camera information screen built from two loads that run one after the other.
 * onCreate reads CameraData and the optional modleData SupportModel from the intent extras, hides
 * the scroll view and starts a GetOsdSettingsTask that is given the activity's handler. The
 * handler reacts to message codes: 44 shows the loading dialog, and 55 carries network info and
 * starts a GetVideoSettingsTask that uses the same handler. 88 carries video settings and passes
 * both results to showCameraInfo. 66 and 99 show error dialogs whose OK button closes the
 * activity.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import unnamed.CameraData;
import unnamed.CameraNetworkInfo;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.GetOsdSettingsTask;
import unnamed.GetVideoSettingsTask;
import unnamed.LoadingDialog;
import unnamed.SupportModel;
import unnamed.VideoSettings;
import unnamed.ZwaveShareData;

public class OtherSettingsinformation extends Activity  {
	public TextView registration_tv,currentIP_tv,networkType_tv,macAdd_tv,wifimacAdd_tv ;
	public TextView regisLabel, currentIPLabel,networkTypeLabel,macAddrLabel,wifiAddrLabel,modelIndexLabel,connectedUserLabel,nasRecordingLabel,sdCardRecordingLabel,timeLapseRecordingLabel,firmwareVersionLabel;
	public TextView modelIndexTv,connectedUserTv,nasRecordingTv,sdCardRecordingTv,firmwareVersionTv;
	public RelativeLayout nasRecordingLayout,sdCardRecordingLayout,timeLapseRecordingLayout,wifiAddrLayout,macAddrLayout,connectedUserLayout;
	public CameraData cameraData;
	public Bundle extras;
	/**
	 * Shared singleton used here only to apply the loaded typeface to the view tree under the root
	 * layout.
	 */
	public ZwaveShareData fontManager = ZwaveShareData.instance();
	public ScrollView sv;
	public LoadingDialog progressDialog;
	/**
	 * Stays null when the intent has no modleData extra; showCameraInfo then hides the Wi-Fi MAC
	 * row.
	 */
	public SupportModel modelData =null;
	/**
	 * Sequences the two loads: its cameraNetworkInfo field holds the network result from message
	 * 55 until message 88 brings the video settings. If 88 arrived first, the freshly constructed
	 * default instance would be rendered.
	 */
	public Handler handler = new Handler() {
		CameraNetworkInfo cameraNetworkInfo = new CameraNetworkInfo();
        VideoSettings vsd = new VideoSettings();
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 44: // show loading
				OtherSettingsinformation.this.showProgress();
				break;

			case 55: // network info loaded, now load the video settings
				cameraNetworkInfo = (CameraNetworkInfo) msg.getData().getSerializable("osd_get");
				if ( cameraNetworkInfo != null) {
					// Video settings are requested only after network info has arrived, and the
					// task gets this same handler, so its messages reach this switch.
					GetVideoSettingsTask videoTask = new GetVideoSettingsTask();
					videoTask.handler = OtherSettingsinformation.this.handler;
					videoTask.execute(cameraData);
				} else {
					// A null network result is reported as code 5, which showErrorDialog maps to
					// the get-settings failure text.
					OtherSettingsinformation.showErrorOn(OtherSettingsinformation.this, 5);
				}
				break;

            case 88: // video settings loaded
                OtherSettingsinformation.this.hideProgress();
                vsd = (VideoSettings) msg.getData().getSerializable("vsd_get");
                // Both results are rendered together; a null vsd still shows the network rows
                // because showCameraInfo only skips the video rows.
                OtherSettingsinformation.this.showCameraInfo(cameraNetworkInfo, vsd);
                break;

			case 66: // error
				OtherSettingsinformation.this.hideProgress();
				// arg1 carries the sender's failure code: 4 and 5 have their own messages and any
				// other value gets the generic other-settings text.
				OtherSettingsinformation.showErrorOn(OtherSettingsinformation.this,msg.arg1);
				break;
			case 99: // video settings error
				OtherSettingsinformation.this.hideProgress();
				OtherSettingsinformation.this.showVideoErrorDialog(msg.arg1);
				break;
			}
		}
	};
	
	/**
	 * Shows a non-cancelable error dialog with only an OK button, which closes the activity. For
	 * example, err 4 selects the update-failed text, 5 the get-settings text and 7 falls to the
	 * default other-settings text.
	 */
	public final void showErrorDialog(int err) {
		int errId = 0;
		switch (err) {
		case 4:
			errId = R.string.settings_updated_failed;
			break;
		case 5:
			errId = R.string.get_settings_failed;
			break;
		default:
			errId = R.string.getsettings_get_Other_settings_failed;
		}
		String msg = "Faield reason = " + err + ". errId = " + errId;
		DialogBuilder.DialogClickListener okLinstener = new DialogBuilder.DialogClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				OtherSettingsinformation.this.finish();
			}
		};

		DialogBuilder builder = new DialogBuilder(OtherSettingsinformation.this);
		builder.setMessage(errId);
		if (builder.alertBuilder != null) {
			builder.alertBuilder.setCancelable(false);
		}
		builder.setPositiveButton(R.string.ok, okLinstener);
		builder.hideCancelButton();
		builder.setTitle(R.string.error);
		builder.create();
		// Exceptions from show() are swallowed, so if the dialog cannot be displayed the activity
		// stays open without it.
		try {
		    builder.show();
		} catch (Exception e) {
		}
		
	}
    /**
     * Video-settings counterpart of showErrorDialog, with the same non-cancelable dialog and OK
     * closing the activity. The message it shows is the generic get-settings failure string.
     */
    public final void showVideoErrorDialog(int err) {
        int errId = 0;
        switch (err) {
        case 4:
            errId = R.string.setsettings_set_video_settings_failed;
            break;
        default:
            errId = R.string.getsettings_get_video_settings_failed;
        }
        String msg = "Faield reason = " + err + ". errId = " + errId;
        DialogBuilder.DialogClickListener okLinstener = new DialogBuilder.DialogClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                OtherSettingsinformation.this.finish();
            }
        };

        DialogBuilder builder = new DialogBuilder(OtherSettingsinformation.this);
        builder.setMessage(R.string.get_settings_failed);
        if (builder.alertBuilder != null) {
            builder.alertBuilder.setCancelable(false);
        }
        builder.setPositiveButton(R.string.ok, okLinstener);
        builder.hideCancelButton();
        builder.setTitle(R.string.error);
        builder.create();
        try {
            builder.show();
        } catch (Exception e) {
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			extras = getIntent().getExtras();
		
		// Without extras or a CameraData extra there is nothing to query, so the activity finishes
		// before its layout is even inflated.
		if (extras != null) {
			cameraData = (CameraData)extras.getSerializable("CameraData");
			if ( cameraData == null ) {
				finish();
				return;
			}

		} else {
			finish();
			return;
		}	
		setContentView(R.layout.other_settings_information);
		Typeface.createFromAsset(this.getAssets(),
				"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup root = (ViewGroup) this.findViewById(R.id.relayout);
		fontManager.setFont(root, FontLoader.loadTypeface(getAssets()));
		if (extras.getSerializable("modleData") != null) {
			 modelData = (SupportModel) extras.getSerializable("modleData");
		}
		sv = (ScrollView) this.findViewById(R.id.scrollView1);
		// Content stays hidden until showCameraInfo has data to put in it.
		sv.setVisibility(View.INVISIBLE);
		// Created before the task starts so that a show-loading message (44) finds a dialog to
		// display.
		progressDialog = LoadingDialog.create(this);
		GetOsdSettingsTask osdTask = new GetOsdSettingsTask();
		osdTask.handler = handler;
		osdTask.execute(cameraData);
	}

    /**
     * Looks up every view again on each call, fills the rows from the two results and hides rows
     * the camera cannot use. A null networkInfo finishes the activity instead, and a null vsd
     * leaves the video rows untouched.
     */
    public void showCameraInfo (CameraNetworkInfo networkInfo, VideoSettings vsd) {
	
		sv.setVisibility(View.VISIBLE);
		registration_tv = (TextView) this.findViewById(R.id.registration_tv);
		currentIP_tv = (TextView) this.findViewById(R.id.currentIP_tv);
		networkType_tv = (TextView) this.findViewById(R.id.networkType_tv);
		macAdd_tv = (TextView) this.findViewById(R.id.macAdd_tv);
		
		
		regisLabel = (TextView) this.findViewById(R.id.regis_lable);
		regisLabel.setSelected(true);
		currentIPLabel = (TextView) this.findViewById(R.id.current_ip_lable);
		currentIPLabel.setSelected(true);
		networkTypeLabel = (TextView) this.findViewById(R.id.network_type_lable);
		networkTypeLabel.setSelected(true);
		macAddrLabel = (TextView) this.findViewById(R.id.mac_addr_lable);
		macAddrLabel.setSelected(true);
		wifiAddrLabel = (TextView) this.findViewById(R.id.wifi_addr_lable);
		wifiAddrLabel.setSelected(true);
		wifimacAdd_tv = (TextView) this.findViewById(R.id.wifimacAdd_tv);
		modelIndexLabel = (TextView)this.findViewById(R.id.modelindex_label_videoSettingsCameraInfo);
		modelIndexLabel.setSelected(true);
		connectedUserLabel = (TextView) this.findViewById(R.id.connected_user_label_videoSettingsCameraInfo);
		connectedUserLabel.setSelected(true);
		nasRecordingLabel = (TextView) this.findViewById(R.id.nas_recording_label_videoSettingsCameraInfo);
		nasRecordingLabel.setSelected(true);
		sdCardRecordingLabel = (TextView) this.findViewById(R.id.sd_card_recording_label_videoSettingsCameraInfo);
		sdCardRecordingLabel.setSelected(true);
		timeLapseRecordingLabel = (TextView) this.findViewById(R.id.time_lapse_recording_videoSettingsCameraInfo);
		timeLapseRecordingLabel.setSelected(true);
		firmwareVersionLabel = (TextView) this.findViewById(R.id.firmwareversion_label_videoSettingsCameraInfo);
		firmwareVersionLabel.setSelected(true);
		modelIndexTv = (TextView)this.findViewById(R.id.modelindex_videoSettingsCameraInfo);
		connectedUserTv = (TextView) this.findViewById(R.id.connected_user_videoSettingsCameraInfo);
		nasRecordingTv = (TextView) this.findViewById(R.id.nas_recording_videoSettingsCameraInfo);
		sdCardRecordingTv = (TextView) this.findViewById(R.id.sd_card_recording_videoSettingsCameraInfo);
		TextView timeLapseRecordingTv = (TextView) this.findViewById(R.id.time_lapse_recording_videoSettingsCameraInfo);
		firmwareVersionTv = (TextView) this.findViewById(R.id.firmwareversion_videoSettingsCameraInfo);
		nasRecordingLayout = (RelativeLayout) this.findViewById(R.id.RelativeLayout_nas_recording);
		sdCardRecordingLayout = (RelativeLayout) this.findViewById(R.id.RelativeLayout_sd_card_recording);
		timeLapseRecordingLayout = (RelativeLayout) this.findViewById(R.id.RelativeLayout_time_lapse_recording);
		wifiAddrLayout = (RelativeLayout) this.findViewById(R.id.wifi_addr_layout);
		macAddrLayout = (RelativeLayout) this.findViewById(R.id.mac_addr_layout);
		connectedUserLayout = (RelativeLayout) this.findViewById(R.id.RelativeLayout_connected_user);
		
		Button backButton = (Button) this.findViewById(R.id.other_settings_back);
		backButton.setSelected(true);
		backButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				OtherSettingsinformation.this.finish();
			}
		});

		if (networkInfo != null) {
			
			// Only status 1 counts as registered; any other value, 0 included, shows the
			// not-registered text.
			if (1 == networkInfo.registrationStatus) {
				registration_tv.setText(R.string.info_regis);
			} else {
				registration_tv.setText(R.string.info_regis_no);
			}
			
			currentIP_tv.setText(networkInfo.currentIpAddr);
			String netWordType = "NETWORK Type = " + networkInfo.currentNetworkType;
			// formatNetworkType throws on text without a parenthesis or on null, so any failure
			// falls back to a fixed literal label.
			try {
				networkType_tv.setText(formatNetworkType(networkInfo.currentNetworkType));
			} catch (Exception e) {
				networkType_tv.setText("Wird(DHCP)");
			}
			macAdd_tv.setText(networkInfo.macAddr);
			// The Wi-Fi MAC row is shown only when model data exists and reports support_WIFI
			// exactly as 1.
			if (modelData != null &&modelData.support_WIFI == 1) {
				wifimacAdd_tv.setText(networkInfo.wifiMacAddr);
			}else {
				View wifiAddr = findViewById(R.id.wifi_addr_layout);
				wifiAddr.setVisibility(View.GONE);
			}
			if (vsd != null) {
				modelIndexTv.setText(String.valueOf(vsd.modelId));
				connectedUserTv.setText(String.valueOf(vsd.connected_user));
				// Any nonzero NAS status is shown with the recording text.
				if (vsd.nas_recording == 0) {
					nasRecordingTv.setText(R.string.not_recording);
				}else {
					nasRecordingTv.setText(R.string.schedule_disable_record);
				}
				// SD card status 0 means not recording, 2 means not supported, and any other value
				// means recording.
				if (vsd.sd_card_recording == 0) {
					sdCardRecordingTv.setText(R.string.not_recording);
				} else if(2 == vsd.sd_card_recording){
					sdCardRecordingTv.setText(R.string.lvideo_not_supported);
				}else {
					sdCardRecordingTv.setText(R.string.schedule_disable_record);
				}
				// A time-lapse value of 2 leaves the row as the layout defines it; any other value
				// makes the row visible and sets its status text.
				if (vsd.timeLapseRecording != 2) {
					View timeLapse = findViewById(R.id.RelativeLayout_time_lapse_recording);
					timeLapse.setVisibility(View.VISIBLE);
					if (vsd.timeLapseRecording == 0) {
						timeLapseRecordingLabel.setText(R.string.not_recording);
					}else {
						timeLapseRecordingLabel.setText(R.string.schedule_disable_record);
					}
				}
				firmwareVersionTv.setText(vsd.firmwareVersion);
			}
			
		 // Runs after the rows are filled, so for limited models it overrides the earlier choices,
		 // including the Wi-Fi row, and hides six rows whatever the loaded values.
		 if ( FunctionBitsUtil.isLimitedModel(cameraData.model_id))
		    {
			 nasRecordingLayout.setVisibility(View.GONE);
			 sdCardRecordingLayout.setVisibility(View.GONE);
			 timeLapseRecordingLayout.setVisibility(View.GONE);
			 wifiAddrLayout.setVisibility(View.GONE);
			 macAddrLayout.setVisibility(View.GONE);
			 connectedUserLayout.setVisibility(View.GONE);
			
		}
		} else {
			finish();
			return;
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Splits the text at the first parenthesis and rebuilds it from localized labels; only a
	 * suffix of exactly DHCP) maps to the DHCP label, and anything else maps to static. Example:
	 * Wired(Static) gives the parts Wired and Static); Wired has 5 characters, so the result is
	 * the wired label, then the static label in parentheses.
	 */
	public final String formatNetworkType(String originalText) {
		String netWordType = "NETWORK Type = " + originalText;
		String texts[] = originalText.split("\\(");
		texts[1] = texts[1].equals("DHCP)") ? getResources().getString(R.string.network_DHCP) : getResources().getString(R.string.network_Static);
		// The length of the part before the parenthesis picks the label: more than 8 characters
		// gives wireless, fewer gives wired, and exactly 8 returns the input unchanged.
		if (texts[0].length() > 8 ) {
			return getResources().getString(R.string.network_wireless) + "(" + texts[1] + ")";
		} else if (texts[0].length() < 8) {
			return getResources().getString(R.string.network_wired) + "(" + texts[1] + ")";
		} else {
			return originalText;
		}
	}
	/**
	 * Static wrappers that forward to the instance methods of the given activity.
	 */
	public static void showProgressOn(OtherSettingsinformation context) {
		context.showProgress();
	}
	public static void showErrorOn (OtherSettingsinformation context, int err) {
		context.showErrorDialog(err);
	}
	public static void hideProgressOn(OtherSettingsinformation context) {
		context.hideProgress();
	}
	public final void hideProgress() {
		try {
			if (null != progressDialog) {
				// Returns early when nothing is showing, so a second hide call, such as after 88
				// and then an error, has no effect.
				if (!progressDialog.isShowing()) {
					return;
				}
				progressDialog.dismiss();
			}
		} catch (NullPointerException e) {
			e.toString();
		} catch (IllegalArgumentException e) {
			e.toString();
		} catch (WindowManager.BadTokenException e) {
			e.toString();
		}
	}
	/**
	 * Makes the dialog non-cancelable by touch or back before showing it. It skips show when the
	 * dialog is already visible, so repeated 44 messages leave a single dialog.
	 */
	public final void showProgress() {
		try {
			if (null != progressDialog) {
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(false);
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
			}
		} catch (NullPointerException e) {
			e.toString();
		} catch (IllegalArgumentException e) {
			e.toString();
		} catch (WindowManager.BadTokenException e) {
			e.toString();
		}
	}
}
