/*
 * Shows a month calendar of one camera's recordings and opens SdCardPlayBack for a day that has
 * recordings. The recordings come from SdCardInfoList.sdCardFiles and go into the static, shared
 * CalendarAdapter.entries. onCreate arms a 30-second timeout on delayHandler, builds
 * connectionHandler, and finally posts a -1 message; that message indexes and refreshes the
 * calendar, then cancels the timeout. The network callbacks show the loading dialog and close it
 * again with CountDownTimers; they coordinate through the flags networkNotDetected, isPaused,
 * checkNetwork and isReady. Error messages cancel both handlers, unregister the receiver and show
 * a dialog whose OK goes back.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mustafaferhan.MFCalendarView;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.CalendarAdapter;
import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.OnCalendarViewListener;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

@SuppressWarnings("deprecation")
public class CalendarSdPlaybackZ extends Activity implements NetworkStateReceiver.NetworkStateListener {
	
	/**
	 * Shared singleton; here it is used only to apply the font to the layout tree.
	 */
	public ZwaveShareData camDataManager = ZwaveShareData.instance();
    /**
     * Holds the 30-second listing timeout; clearing all of its callbacks is how every path cancels
     * that timeout.
     */
    public Handler delayHandler;
    public NetworkStateReceiver networkReceiver;
    /**
     * isPaused is true from a network loss until the next restore, and while true it keeps
     * onNetworkRestored's timer from dismissing the dialog.
     */
    public boolean networkNotDetected = false, isPaused = false;
    public Activity self;
    public MFCalendarView calendarView;
  
    public LoadingDialog loadingDialog;
    public Bundle intentExtras;
    public CameraData data = null;
    public String TAG = "CalendarSdPlayback";
    /**
     * msgLsErrorCode picks the error text for messages 242, 9 and 10; at its default of 0 the
     * generic unavailable text is used. mPlaybackStatus comes from the intent, selects the source
     * label and is passed on to playback.
     */
    public int msgLsErrorCode = 0, mPlaybackStatus = 0;
    public Message connectMesg = null;
    /**
     * Set by message 104; while true, the timeout leaves the dialog alone and both network
     * callbacks take their first branch.
     */
    public boolean isReady = false;
    /**
     * Length in ms of the dialog timer in onNetworkLost's second branch; once raised to 12000 it
     * is never set back.
     */
    public long wait = 8000l;
    
	/**
	 * Builds the prefix of every error message: 0 gives "SD card ", 1 "Nas ", 2 "Time-Lapse ", and
	 * any other value, negatives included, gives "Access ". The trailing space separates it from
	 * the resource text.
	 */
	public final String getSourceLabel(int v) {
		if (v == 0)
			return "SD card ";
		else if (v == 1)
			return "Nas ";
		else if (v == 2)
			return "Time-Lapse ";
		else
			return "Access ";
	}
    
    /**
     * Set to 0 by message 104 and decremented by message 153.
     */
    public int retry = 1;
    /**
     * Gates the ready branch of both network callbacks; each dismissing timer sets it back to
     * true.
     */
    public boolean checkNetwork = true;

    /**
     * When ready with the dialog showing, it cancels the timeout and dismisses the dialog after 5
     * s. Otherwise, if the dialog is hidden, it shows it, cancels the timeout, marks
     * networkNotDetected and dismisses after wait ms.
     */
    @Override
    public void onNetworkLost() {
    	networkNotDetected = false;
        isPaused = true;
        if (isReady && loadingDialog != null && loadingDialog.isShowing() && checkNetwork) {
            if(delayHandler !=null)
                delayHandler.removeCallbacksAndMessages(null);
            loadingDialog.setTitle(getString(R.string.null_string));
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // Only onFinish acts; the 1-second ticks are empty.
            new CountDownTimer(5000l, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        
                        checkNetwork = true;
                    }
                }
            }.start();
            // Requests finalization and a collection after the loss, then logs the current network
            // type.
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            Log.e(TAG, "Check network again!!  " + NetworkStateReceiver.networkType);
        } else if (networkNotDetected)
            return;
        else if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setTitle(getString(R.string.null_string));
            if (!isFinishing() && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        	
        	if(delayHandler != null)
        		delayHandler.removeCallbacksAndMessages(null);
            // Marks that a loss cycle is running and its dialog is up.
            networkNotDetected = true;
            // A connection over the internet needs a longer wait
            if(NetworkStateReceiver.networkType.equalsIgnoreCase("internet"))
              wait = 12000l;
            // At the default wait this closes the dialog after 8 s, or after 12 s once an
            // internet-type network has been seen.
            new CountDownTimer(wait, 1000) {
                public void onTick(long l) {
                }

                public void onFinish() {
                    if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        checkNetwork = true;
                    }
                }
            }.start();
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            Log.e(TAG, "Check network 2again!!  " + NetworkStateReceiver.networkType);
        }
    }

    /**
     * The selected date string, the camera data and the playback status travel in one bundle. The
     * request code is the value onActivityResult checks for to recognise this screen's result.
     */
    public void openPlayback(String day)
    {
        Bundle bundle = new Bundle();
        bundle.putString("playbackDate", day);
        bundle.putSerializable("CameraData",data);
        bundle.putInt("playback_status", mPlaybackStatus);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(self, SdCardPlayBack.class);

        int requestCode = R.string.playback_label;
        startActivityForResult(intent, requestCode);
    }

    /**
     * In the ready branch it cancels the timeout and, 10 s later, clears networkNotDetected and
     * dismisses the dialog. That branch falls through to the collection call. Otherwise it returns
     * if a loss cycle is running or the dialog is up.
     */
    @Override
    public void onNetworkRestored() {
        isPaused = false;

        if (isReady && checkNetwork) {
            if(delayHandler!=null)
                delayHandler.removeCallbacksAndMessages(null);
            new CountDownTimer(10000l, 1000l) {
                public void onTick(long l) {

                }

                public void onFinish() {
                    networkNotDetected = false;
                    checkNetwork = true;
                    // A loss during the 10 s sets isPaused again, so the dialog stays up.
                    if (!isPaused) {
                        if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                        }

                    }

                }
            }.start();
        } else if (networkNotDetected || loadingDialog.isShowing())
            return;
        ViewHelper.runGarbageCollection();
    }

    /**
     * Handles only RESULT_OK from the playback screen; the entries it lists are removed from the
     * shared list, then the adapter reindexes and redraws.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        if ((requestCode == R.string.playback_label) && (resultCode == RESULT_OK)) {
            int larrayListSize = i.getIntExtra("data_array_list_size", -1);
            ArrayList<String> takeBackArray = (ArrayList<String>) i.getSerializableExtra("takeBackArray");
            // Drop the recordings that were removed in the playback screen
            if (takeBackArray != null && takeBackArray.size() > 0) {
                CalendarAdapter.entries.removeAll(takeBackArray);
                calendarView.calendaradapter.indexRecords();
                calendarView.calendaradapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calendarz);
        self = this;
        
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf"); 

        ViewGroup rl_MainLayout = (ViewGroup) findViewById(R.id.relayout);
        // Applies the FontLoader typeface across the whole layout through the shared manager.
        camDataManager.setFont(rl_MainLayout, FontLoader.loadTypeface(getAssets()));
         
        loadingDialog = LoadingDialog.create(this);

        // The launching intent must carry extras with a CameraData under "CameraData", because
        // data.name is read next. A missing "playback_status" reads as 0, the SD card label.
        intentExtras = getIntent().getExtras();
        data = (CameraData) intentExtras.getSerializable("CameraData");
        mPlaybackStatus = intentExtras.getInt("playback_status");
        TextView camera_txt = (TextView) findViewById(R.id.title_txt);
        camera_txt.setText(data.name);

        Button btBack = (Button) findViewById(R.id.back);
        // Returns at once while finishing; otherwise it closes the dialog, cancels the timeout and
        // pending connection messages, and unregisters the receiver before going back.
        btBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (self.isFinishing()) return;
               if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                if(delayHandler!=null)
                delayHandler.removeCallbacksAndMessages(null);
                if(connectionHandler!=null)connectionHandler.removeCallbacksAndMessages(null);
                if(networkReceiver!=null)
    				unregisterReceiver(networkReceiver);
                
                
                onBackPressed();
            }
        });
        delayHandler = new Handler();
        // Give up on the listing if it has not finished after the timeout
        delayHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                    	
                    	try{
                           	

                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                // Once message 104 has marked the listing ready, the timeout does
                                // nothing and the network callbacks manage the dialog.
                                if(isReady)
                                {
                                    return;
                                } else {
                                    try {
                                        loadingDialog.dismiss();
                                    } catch (Exception e) {Log.e(TAG,e.toString());}
                                    if (connectionHandler != null)
                                        connectionHandler.removeCallbacksAndMessages(null);
                                    if (networkReceiver != null)
                                            unregisterReceiver(networkReceiver);
                                            DialogBuilder dlg = null;
                                            
                                        try {
                                        	// For example, with mPlaybackStatus 1 the text is "Nas
                                        	// " followed by the playback_unavailable string.
                                        	String msg = getSourceLabel(mPlaybackStatus) + getResources().getString(R.string.playback_unavailable);
                                        	DialogBuilder.DialogClickListener nLis = new DialogBuilder.DialogClickListener() {
                                    			
                                    			@Override
                                    			public void onClick(DialogInterface arg0, int arg1) {
                                    				onBackPressed();
                                    			}
                                    		};
                                        	if (self != null) {
                               			 dlg = new DialogBuilder(self);
                               			 dlg.setMessage(msg);
                               			 // The builder may lack alertBuilder; when present, it is
                               			 // made non-cancelable so only OK, which goes back, closes
                               			 // it.
                               			 if(dlg.alertBuilder!= null)dlg.alertBuilder.setCancelable(false);
                               			 dlg.hideCancelButton();
                               			 dlg.setButton(R.string.ok, nLis);
                               			 dlg.setTitle(R.string.null_string);
                               			 dlg.create();
                                        	}
                               		} catch (Exception e) {
                           		 String msg = ""+e;
                               			return;
                           			}
                                        try {
											dlg.show();
										} catch (Exception e) {
										}
                                        
                                            return;
                                }
                        	} else return;
                    		
                    	} catch(Exception ex)
                    	{
                    		Log.e(TAG, ex.toString());
                    	}
                    }
                },30000);

        // Created in onCreate on the main thread, so messages run there; each case is keyed on
        // msg.what.
        connectionHandler =
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {

                        switch (msg.what) {
                            case -1:
                                // Refresh the calendar and close the loading dialog shortly after
                                calendarView.indexRecords();
                                // Cancelling delayHandler after the 600 ms refresh is what stops
                                // the 30 s timeout from reporting failure after a successful load.
                                new Handler().postDelayed(new Runnable() {
								
								@Override
								public void run() {
									calendarView.refreshCalendar();
		                            if (loadingDialog.isShowing()) {
		                                loadingDialog.dismiss();
		                            }
		                            if (delayHandler != null)
		                                delayHandler.removeCallbacksAndMessages(null);
		                            
								}
							  }, 600);
                                break;
                            // Codes 54 and 157 are accepted without action, which keeps them out
                            // of the default branch that tears everything down.
                            case 54:
                                break;
                            // Marks the listing ready, which changes how the timeout and network
                            // callbacks behave.
                            case 104:
                                retry = 0;

                                isReady = true;

                                break;
                            case 153:
                                retry--;
                                break;
                            case 157:
                                break;
                            case 242:
                            case 9:
                            case 10:
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                if (delayHandler != null)
                                    delayHandler.removeCallbacksAndMessages(null);
                                if (connectionHandler != null)
                                    connectionHandler.removeCallbacksAndMessages(null);
                                if (networkReceiver != null)
                                    unregisterReceiver(networkReceiver);
                                // Pick the message for the listing error code
                                int msgId = R.string.playback_unavailable;
                                // Maps the error code to text: 11 gives the password error; 29
                                // gives "removed" unless the source is Nas (status 1) and also
                                // clears isReady; 30 and 31 give no recorded files; anything else
                                // keeps the unavailable text.
                                if (msgLsErrorCode == 11) {
                                    msgId = R.string.lvideo_password_error;
                                } else if (msgLsErrorCode == 29) {
                                    if (mPlaybackStatus != 1)
                                        msgId = R.string.playback_removed;
                                    isReady = false;
                                } else if (msgLsErrorCode == 30 || msgLsErrorCode == 31) {
                                    msgId = R.string.no_recorded_files;
                                }
                                // With error code 0, a ready or finishing screen only tears down
                                // and shows no dialog; a nonzero code, including 29, always shows
                                // one.
                                if ((isReady || isFinishing()) && msgLsErrorCode == 0)
                                    break;
                                try {
                                    DialogBuilder errorDlg = new DialogBuilder(CalendarSdPlaybackZ.this);
                                    errorDlg.setMessage(getSourceLabel(mPlaybackStatus) + getResources().getString(msgId));
                                    // OK goes back; unlike the default branch, this dialog is not
                                    // set non-cancelable and gets no title.
                                    errorDlg.setButton(R.string.ok, (dialog, which) -> onBackPressed());
                                    errorDlg.hideCancelButton();
                                    errorDlg.create();
                                    errorDlg.show();
                                } catch (Exception e) {
                                    String error = "" + e;
                                }
                                break;
                            // Any unlisted code tears down like the error codes and shows the
                            // non-cancelable unavailable dialog.
                            default:
                                try {
                                    if (loadingDialog.isShowing())
                                        loadingDialog.dismiss();
                                } catch (Exception e) {
                                    Log.e(TAG, e.toString());
                                }
                                if (delayHandler != null)
                                    delayHandler.removeCallbacksAndMessages(null);
                                if (connectionHandler != null)
                                    connectionHandler.removeCallbacksAndMessages(null);
                                if (networkReceiver != null)
                                    unregisterReceiver(networkReceiver);
                                DialogBuilder dlg = null;
                                try {
                                    String text = getSourceLabel(mPlaybackStatus) + getResources().getString(R.string.playback_unavailable);
                                    DialogBuilder.DialogClickListener backListener = (dialog, which) -> onBackPressed();
                                    if (self != null) {
                                        dlg = new DialogBuilder(self);
                                        dlg.setMessage(text);
                                        if (dlg.alertBuilder != null) dlg.alertBuilder.setCancelable(false);
                                        dlg.hideCancelButton();
                                        dlg.setButton(R.string.ok, backListener);
                                        dlg.setTitle(R.string.null_string);
                                        dlg.create();
                                    }
                                } catch (Exception e) {
                                    String error = "" + e;
                                    // A failure while building ends handling without showing the
                                    // dialog.
                                    break;
                                }
                                try {
                                    dlg.show();
                                } catch (Exception e) {
                                }
                            	break;
                        }
                        super.handleMessage(msg);
                    }
                };

        // The adapter's ID list is static and shared, so it is cleared before being refilled from
        // SdCardInfoList.sdCardFiles.
        CalendarAdapter.entries.clear();
        Calendar calendar = Calendar.getInstance();

        calendarView = (MFCalendarView) findViewById(R.id.calenderview);
        // A null list leaves the calendar with no recordings.
        if(SdCardInfoList.sdCardFiles != null)
        	CalendarAdapter.entries.addAll(SdCardInfoList.sdCardFiles);
        
        // Touches outside cannot close the dialog; only the handler, the timers, the timeout or
        // the back button close it.
        loadingDialog.setCanceledOnTouchOutside(false);

        calendarView.setOnCalendarViewListener(new OnCalendarViewListener() {
			@Override
			public void onMonthChanged(int currentMonth, int currentYear, String currentDay) {
			}
			
			@Override
			public void onDateSelected(String selectedDay) {
				// Only days with recordings open the playback screen
				if (calendarView.calendaradapter.dateKeys.contains(selectedDay)) {
                    openPlayback(selectedDay);
                }
				
			}


        });
        
        // The -1 message is queued, so it runs after onCreate returns, once calendarView and its
        // listener are in place.
        connectMesg = connectionHandler.obtainMessage();
        connectMesg.what = -1;
        connectMesg.sendToTarget();
        
    }

    /**
     * Assigned in onCreate; the back button and the timeout null-check it before clearing its
     * messages.
     */
    public Handler connectionHandler = null;

    @Override
    public void onResume() {
        super.onResume();
    }

}
