/*
 * Loads time-lapse settings for a camera, shows them as interval, frames-per-second and recording
 * toggle, and writes edited values back. onCreate starts a TimeLapseTask in mode 0 that reports
 * through handler; a message with code 55 carries the loaded TimeLapseInfo into populateFields,
 * which fills the views and wires the buttons. Editing any field reveals the update button, whose
 * visibility the cancel button then reads as the unsaved-changes flag. Update, or Yes in the save
 * prompt, validates the input and calls sendSettings, which starts a mode 1 task; message 77 then
 * finishes the screen and 66 shows an error.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;

import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.TimeLapseTask;
import unnamed.TimeLapseInfo;
import unnamed.ZwaveShareData;

public class OtherSettingsTimeLapse extends Activity {
	public String logTag = "Time-Lapse";
	public Bundle extras;
	public CameraData cameraData;
	public EditText intervalEdit;
	public EditText fpsEdit;
	public ToggleButton recordToggle;
	public Button updateButton;
	public ZwaveShareData fontHelper = ZwaveShareData.instance();
	public LoadingDialog progressDialog;
	
	/**
	 * Last values parsed during validation; sendSettings reparses the edit boxes instead of using
	 * these.
	 */
	public Integer intervalValue;
	public Integer fpsValue;
	/**
	 * Interval as four big-endian bytes, set by sendSettings and passed to the task.
	 */
	public byte[] intervalBytes;
	
	/**
	 * The OK button has no listener, so the dialog just closes and the user stays on the screen to
	 * correct the input; any exception from show is dropped.
	 */
	public final void showErrorDialog(int msgId) {
		DialogBuilder Builder = new DialogBuilder(OtherSettingsTimeLapse.this);
		Builder.setMessage(msgId);
		Builder.setCancelable(false);
		Builder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
		Builder.hideCancelButton();
		Builder.setTitle(R.string.error);
		Builder.create();
								
		try {
			Builder.show();
		} catch (Exception e1) {
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_lapse_setting); 
		extras = getIntent().getExtras(); 	
		cameraData = (CameraData)extras.getSerializable("CameraData");
		
		Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup container = (ViewGroup) findViewById(R.id.relayout);	
		fontHelper.setFont(container, FontLoader.loadTypeface(getAssets()));
		
		progressDialog = LoadingDialog.create(this);
		updateButton = (Button) findViewById(R.id.update_mobileSettings);
		// Hidden until the user changes something, so cancel can tell whether there are edits to
		// save.
		updateButton.setVisibility(View.INVISIBLE);
		
		// Start asyncTask to init settings
		if (cameraData!=null) {
			TimeLapseTask task = new TimeLapseTask();
			task.mode = 0;
			task.handler = handler;
			task.execute(cameraData);
		}
	}
	
    /**
     * Shows the loading dialog only if it is not already up; the listed exceptions are caught and
     * dropped so a failed show does not end the activity.
     */
    public final void showProgress() {
        try {
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {                        
                    progressDialog.show();
                }
            }
        } catch (NullPointerException e) {
            e.toString();
        } catch (IllegalArgumentException ie) {
            ie.toString();
        }
        catch (WindowManager.BadTokenException bte) {
            bte.toString();
        }
    }
    
    public final void dismissProgress() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                	progressDialog.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.toString();
        } catch (IllegalArgumentException ie) {
            ie.toString();
        }
        catch (WindowManager.BadTokenException bte) {
            bte.toString();
        }
    }
    
    /**
     * Picks the message from the failure code, 5 giving get_settings_failed and every other code
     * settings_updated_failed; its OK button finishes the activity. Example: a 55 message with no
     * settings calls this with 4, which shows settings_updated_failed.
     */
    public final void showUpdateError(int AsynMode) {
		int err = R.string.settings_updated_failed;
		String devUnauthorizedMsg = "Faield reason = " + AsynMode + ". errId = " + err;
	

		DialogBuilder Builder;
		DialogBuilder.DialogClickListener okListener = new DialogBuilder.DialogClickListener() { 
			public void onClick(DialogInterface dialog, int whichButton) {
				finish();
			}
		};					
		
		switch(AsynMode) {
			case 5:
				err = R.string.get_settings_failed;
				break;
		}
			
		Builder = new DialogBuilder(OtherSettingsTimeLapse.this);
		Builder.setMessage(err);
		Builder.setCancelable(false);
		Builder.setPositiveButton(R.string.ok, okListener);
		Builder.hideCancelButton();
		Builder.setTitle(R.string.error);
		Builder.create();
							
		try {
			Builder.show();
		} catch (Exception e1) {
		}
    }
    
    /**
     * Text and toggle state are set before any listener is attached, so filling the views does not
     * reveal the update button.
     */
    public void populateFields(TimeLapseInfo timeLapsesSettings) {
    
    	intervalEdit = (EditText) findViewById(R.id.time_lapse_sec_edit);
    	fpsEdit = (EditText) findViewById(R.id.time_lapse_fps_edit); 
    	
    	intervalEdit.setText(Integer.toString(timeLapsesSettings.intervalTime));
    	fpsEdit.setText(Integer.toString(timeLapsesSettings.fps));
		recordToggle = (ToggleButton) findViewById(R.id.enabletimelapse_togglebutton);

    	// Any positive recordingStatus counts as recording on.
    	if (timeLapsesSettings.recordingStatus > 0) {
			recordToggle.setChecked(true);
		} else {
			recordToggle.setChecked(false);
		}
    	
    	intervalEdit.addTextChangedListener(new TextWatcher() {
		public void afterTextChanged(Editable s) {
			updateButton.setVisibility(View.VISIBLE);
		}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		
		fpsEdit.addTextChangedListener(new TextWatcher() {
		public void afterTextChanged(Editable s) {
			updateButton.setVisibility(View.VISIBLE);
		}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		
		recordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				updateButton.setVisibility(View.VISIBLE);
			}     		
		});
		
		Button cancel = (Button) findViewById(R.id.cancel_mobileSettings);
		cancel.setSelected(true);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				// Visible means the user changed a field since loading, so a save prompt is shown;
				// otherwise the screen closes at once.
				if(updateButton.getVisibility() == View.VISIBLE) {  
					int err = R.string.do_you_want_save;
					DialogBuilder Builder;
					
					Builder = new DialogBuilder(OtherSettingsTimeLapse.this);
					Builder.setMessage(err);
					Builder.setPositiveButton(R.string.yes, new DialogBuilder.DialogClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							
							boolean IsValid = true;
							String intervalStr = intervalEdit.getText().toString();
							String fpsStr = fpsEdit.getText().toString();
								
							// matches with these patterns is true only for exactly an empty string
							// or a lone minus sign.
							if(intervalStr.matches("") || fpsStr.matches("") || intervalStr.matches("-") || fpsStr.matches("-"))  {
								IsValid = false;
								showErrorDialog(R.string.field_cannot_be_null);
							} else {
								intervalValue = Integer.valueOf(intervalStr);
								fpsValue = Integer.valueOf(fpsStr);
									
								// Same range and even-interval checks as the update button.
								if( (intervalValue < 2 || intervalValue > 86400)) {
									IsValid = false;
									showErrorDialog(R.string.time_lapse_value_out_range);
								} else if (fpsValue < 10 || fpsValue > 30) {
									IsValid = false;
									showErrorDialog(R.string.time_lapse_fps_value_out_range);
								} else if(intervalValue % 2 > 0) {
									IsValid = false;
									showErrorDialog(R.string.only_limit_even_number);
								} 
							}
								
							if(IsValid) {
								if(cameraData != null) {
									sendSettings();
								}
							}							
						}
					});
						
					Builder.setNegativeButton(R.string.no, new DialogBuilder.NegativeClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							// No discards the edits and closes the screen.
							finish();
						}
					});
						
					Builder.setCancelable(false);
					Builder.create();
					Builder.show();
				} else {
					finish();
				}
			}
		});
		
		updateButton.setSelected(true);
		updateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				boolean IsValid = true;
				String intervalStr = intervalEdit.getText().toString();
				String fpsStr = fpsEdit.getText().toString();
				
				// An empty or lone-minus field stops here with an error and nothing is sent.
				if (intervalStr.matches("") || fpsStr.matches("") || intervalStr.matches("-") || fpsStr.matches("-") ) {
					showErrorDialog(R.string.field_cannot_be_null);
					return;
				} else {							
					intervalValue = Integer.valueOf(intervalStr);
					fpsValue = Integer.valueOf(fpsStr);
						
					// Checks run in order and only the first failure is shown. Example: interval 3
					// passes the range of 2 to 86400 and fps 15 passes 10 to 30, but 3 % 2 is 1,
					// so the even-number error appears; interval 1 fails the range check first.
					if( (intervalValue < 2 || intervalValue > 86400)) {
						IsValid = false;
						showErrorDialog(R.string.time_lapse_value_out_range);
					} else if (fpsValue < 10 || fpsValue > 30) {
						IsValid = false;
						showErrorDialog(R.string.time_lapse_fps_value_out_range);
					} else if(intervalValue % 2 > 0) {
						IsValid = false;						
						showErrorDialog(R.string.only_limit_even_number);
					}
				}
				if (IsValid) {
					sendSettings();
				}
			}
		});
    }
    
	/**
	 * Built with the no-argument constructor, so messages run on the thread that constructs the
	 * activity, where the handler may touch views and dialogs.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// 44 shows the progress dialog; the other codes dismiss it before acting.
				case 44 :
					showProgress();
					break;
				// 55 delivers the load result under the key timeLapseData.
				case 55: {
					dismissProgress();
					Bundle bundleReceive = msg.getData();
					TimeLapseInfo settings = (TimeLapseInfo) bundleReceive.getSerializable("timeLapseData");
					
					if(settings == null) {
						showUpdateError(4);
					} else {
						populateFields(settings);
					}
					break;
				}
				
				// 66 reports a failure, its code in arg1 choosing the message.
				case 66: {
					dismissProgress();
					int errorCode = msg.arg1;
					showUpdateError(errorCode);
					break;
				}
				// 77 signals a finished save and closes the screen.
				case 77: {
					dismissProgress();
					finish();
					break;
				}
			}
		}
	};
	
	public final void sendSettings() {
		TimeLapseInfo timeLapseSettings = new TimeLapseInfo();
		
		// Recording status is sent as 1 or 0 from the toggle.
		if (recordToggle.isChecked()) {
			timeLapseSettings.recordingStatus = 1;
		} else {
			timeLapseSettings.recordingStatus = 0; 
		}
		
		timeLapseSettings.intervalTime = LogUtils.parseTextInt(intervalEdit);
		
		int time = timeLapseSettings.intervalTime;

		// Packs the interval most significant byte first. Example: 3600 is 0x00000E10, giving
		// bytes 0x00, 0x00, 0x0E, 0x10.
		byte[] bytesData = new byte[4];
		bytesData[3] = (byte)(time & 0xFF);
		bytesData[2] = (byte)((time >> 8) & 0xFF);
		bytesData[1] = (byte)((time >> 16) & 0xFF);				
		bytesData[0] = (byte)((time >> 24) & 0xFF);
		intervalBytes = bytesData;
		
		timeLapseSettings.fps = LogUtils.parseTextInt(fpsEdit);

		TimeLapseTask task = new TimeLapseTask();
		// Mode 1 writes the settings; the task gets both the TimeLapseInfo and the packed interval
		// bytes, and reports back through the same handler.
		task.mode = 1;							
		task.data = timeLapseSettings;
		task.bytes = intervalBytes;
		task.handler = handler;
		task.execute(cameraData);
		
	}

}
