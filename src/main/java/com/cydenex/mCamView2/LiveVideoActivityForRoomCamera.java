package com.cydenex.mCamView2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.github.mikephil.charting.charts.LineChart;
import com.cydenex.utility.NetworkStateReceiver;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import unnamed.ActionDialog;
import unnamed.ActivityCallback;
import unnamed.CameraInfo;
import unnamed.DialogBuilder;
import unnamed.FinishDelayTask;
import unnamed.FinishDelayTaskB;
import unnamed.GestureHandler;
import unnamed.LoadingIndicator;
import unnamed.ResultDelayTask;
import unnamed.ResultDelayTaskB;
import unnamed.RoomData;
import unnamed.SettingsData;
import unnamed.VideoPlayer;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveShareData;
import unnamed.ZwaveUpdateData;

public class LiveVideoActivityForRoomCamera extends Activity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, NetworkStateReceiver.NetworkStateListener,
        VideoPlayer.ConnectionListener, ActivityCallback, ZWaveMessageHub.UpdateListener {
    /**
     * Static references are shared by every instance of this activity. The network handlers read
     * currentActivity to decide whether the dialog may be shown.
     */
    public static Activity currentActivity;
    public static String currentCamId;
    public static int activeCameraIndex;
    public static ToggleButton toggleButton;
    /**
     * Zoom steps in ascending order, with 1.0 as no zoom. The steps go up by 0.5, except that the
     * last two are 5.5 and 6.0.
     */
    public static final float[] ZOOM_SCALES = {
        1.0f,
        1.5f,
        2.0f,
        2.5f,
        3.0f,
        3.5f,
        4.0f,
        5.5f,
        6.0f
    };
    public static boolean recordingFlag = false;
    public static AudioRecord audioRecord = null;
    public static Thread recordThread = null;
    public static boolean audioPlaying = false;
    public static boolean audioFlag = false;
    public static Map<Button, Integer> buttonStates = new HashMap<>();
    public static boolean talkFlag = false;
    public static boolean listenFlag = false;
    public static AudioTrack audioTrack = null;
    public Button deviceButton12;
    public TextView deviceLabel28;
    public Button actionButton44;
    public String[] textArray7;
    public Button deviceButton13;
    public TextView deviceLabel29;
    public Button actionButton45;
    public Double[] dataSeries1;
    public boolean stateFlag17;
    public Button deviceButton14;
    public TextView deviceLabel30;
    public Button actionButton46;
    public Double[] dataSeries2;
    public GestureDetector gestureDetector;
    public Button deviceButton15;
    public TextView deviceLabel31;
    public Button actionButton47;
    public Double[] dataSeries3;
    public int stateValue37;
    public GestureHandler gestureHandler;
    public Button deviceButton16;
    public TextView deviceLabel32;
    public Button actionButton48;
    public Double[] dataSeries4;
    public Button dayRangeButton;
    public boolean stateFlag18;
    public Button deviceButton17;
    public TextView deviceLabel33;
    public String textState8;
    public Button toolButton1;
    public ActionDialog actionDialog;
    public Button deviceButton18;
    public TextView deviceLabel34;
    public String textState9;
    public ImageView statusIcon;
    public Button toolButton2;
    public ActionDialog secondActionDialog;
    public Button deviceButton19;
    public TextView deviceLabel35;
    public int stateValue52;
    public Button toolButton3;
    public int stateValue43;
    public Button deviceButton20;
    public TextView deviceLabel36;
    public int stateValue53;
    public Button extraButton1;
    public ZwaveUpdateData pendingUpdate;
    public Button deviceButton21;
    public Button actionButton1;
    public int stateValue54;
    public Button extraButton2;
    public String openState;
    public Button deviceButton22;
    public Button actionButton2;
    public int stateValue55;
    public Button deviceButton23;
    public Button actionButton3;
    public int stateValue56;
    public Button deviceButton24;
    public Button actionButton4;
    public int stateValue57;
    public CameraInfo cameraInfo;
    public Button deviceButton25;
    public Button actionButton5;
    public int stateValue58;
    public long timeValue2;
    public CameraInfo previousCameraInfo;
    public Button deviceButton26;
    public Button actionButton6;
    public RelativeLayout scrollLayout1;
    public int stateValue59;
    public Handler taskHandler6;
    public ArrayList<ZWaveNode> nodes;
    public Button deviceButton27;
    public Button actionButton7;
    public RelativeLayout scrollLayout2;
    public int stateValue60;
    public int stateValue26;
    public ZwaveMessageParser messageParser;
    public Button deviceButton28;
    public Button actionButton8;
    public HorizontalScrollView horizontalScroll1;
    public int stateValue61;
    public LoadingIndicator loadingDialog;
    public float floatState22;
    public int stateValue27;
    public RoomData roomData;
    public Button deviceButton29;
    public Button actionButton9;
    public HorizontalScrollView horizontalScroll2;
    public int stateValue62;
    public TextView statusText;
    public Button deviceButton30;
    public Button actionButton10;
    public RelativeLayout containerLayout1;
    public int stateValue63;
    public Timer timer;
    public Button deviceButton31;
    public Button actionButton11;
    public RelativeLayout containerLayout2;
    public int stateValue64;
    public int stateValue70;
    public int[] valueTable1;
    public Button deviceButton32;
    public Button actionButton12;
    public RelativeLayout containerLayout3;
    public int stateValue65;
    public int stateValue71;
    public int stateValue45;
    public Button deviceButton33;
    public Button actionButton13;
    public RelativeLayout containerLayout4;
    public int stateValue66;
    public int stateValue40;
    public ArrayList<ZwaveUpdateData> pendingReports;
    public Button deviceButton34;
    public Button actionButton14;
    public int stateValue67;
    public ColorPicker colorPicker;
    public ZwaveUpdateData lastUpdate;
    public Button deviceButton35;
    public Button actionButton15;
    public int stateValue68;
    public int[] valueTable15;
    public ZWaveNode.Type lastNodeType;
    public ViewPagerListen viewPager;
    public RelativeLayout panelLayout1;
    public Button deviceButton36;
    public Button actionButton16;
    public Typeface typeface;
    public int[] valueTable16;
    public int stateValue34;
    public List<View> pageViews;
    public RelativeLayout panelLayout2;
    public TextView deviceLabel1;
    public Button actionButton17;
    public int stateValue48;
    public boolean stateFlag23;
    public int[] valueTable17;
    public ZWaveNode.Type currentNodeType;
    public SeekBar seekBar;
    public View pageView1;
    public RelativeLayout panelLayout3;
    public TextView deviceLabel2;
    public Button actionButton18;
    public int stateValue49;
    public ZWaveNode selectedNode;
    public int stateValue35;
    public View pageView2;
    public RelativeLayout panelLayout4;
    public TextView deviceLabel3;
    public Button actionButton19;
    public LinearLayout listLayout1;
    public NetworkStateReceiver networkReceiver;
    public View pageView3;
    public RelativeLayout panelLayout5;
    public TextView deviceLabel4;
    public Button actionButton20;
    public LinearLayout listLayout2;
    public int stateValue74;
    public int stateValue1;
    public View pageView4;
    public RelativeLayout panelLayout6;
    public TextView deviceLabel5;
    public Button actionButton21;
    public LinearLayout listLayout3;
    public LinearLayout barLayout1;
    public int stateValue2;
    public String textState2;
    public RelativeLayout panelLayout7;
    public TextView deviceLabel6;
    public Button actionButton22;
    public String textState10;
    public LinearLayout barLayout2;
    public String textState1;
    public String textState3;
    public ImageView[] dotIndicators;
    public RelativeLayout panelLayout8;
    public TextView deviceLabel7;
    public Button actionButton23;
    public int stateValue51;
    public String textState11;
    public int stateValue75;
    public LinearLayout dotLayout;
    public RelativeLayout panelLayout9;
    public TextView deviceLabel8;
    public Button actionButton24;
    public String textState7;
    public String textState12;
    public int stateValue76;
    public VideoPlayer player;
    public RelativeLayout panelLayout10;
    public TextView deviceLabel9;
    public Button actionButton25;
    public String streamFilePath;
    public CountDownTimer countDownTimer;
    public ImageView iconView1;
    public RelativeLayout panelLayout11;
    public TextView deviceLabel10;
    public Button actionButton26;
    public SeekBar volumeSeekBar;
    public ObjectAnimator scaleXAnimator;
    public ProgressDialog progressDialog;
    public ImageView iconView2;
    public RelativeLayout panelLayout12;
    public TextView deviceLabel11;
    public Button actionButton27;
    public SeekBar landscapeVolumeSeekBar;
    public ObjectAnimator scaleYAnimator;
    public ProgressDialog rebootProgressDialog;
    public ImageView iconView3;
    public RelativeLayout panelLayout13;
    public TextView deviceLabel12;
    public Button actionButton28;
    public RelativeLayout settingsLayout1;
    public ObjectAnimator fadeOutAnimator;
    public int stateValue3;
    public ImageView iconView4;
    public RelativeLayout panelLayout14;
    public TextView deviceLabel13;
    public Button actionButton29;
    public RelativeLayout settingsLayout2;
    public Handler taskHandler1;
    public ImageView iconView5;
    public RelativeLayout panelLayout15;
    public TextView deviceLabel14;
    public Button actionButton30;
    public RelativeLayout settingsLayout3;
    public Bundle resultBundle;
    public ImageView iconView6;
    public RelativeLayout panelLayout16;
    public TextView deviceLabel15;
    public Button actionButton31;
    public RelativeLayout settingsLayout4;
    public boolean stateFlag26;
    public Intent resultIntent;
    public boolean stateFlag3;
    public ImageView iconView7;
    public TextView panelTitle;
    public TextView deviceLabel16;
    public Button actionButton32;
    public RelativeLayout settingsLayout5;
    public long timeValue1;
    public TextView chartTitle;
    public Handler handler;
    public ImageView iconView8;
    public Button deviceButton1;
    public TextView deviceLabel17;
    public Button actionButton33;
    public boolean stateFlag21;
    public RelativeLayout chartLayout;
    public ImageView iconView9;
    public Button deviceButton2;
    public TextView deviceLabel18;
    public Button actionButton34;
    public TextView infoText1;
    public LineChart lineChart;
    public ImageView iconView10;
    public Button deviceButton3;
    public TextView deviceLabel19;
    public Button actionButton35;
    public TextView infoText2;
    public TextView chartLabel;
    public int stateValue5;
    public ImageView iconView11;
    public Button deviceButton4;
    public TextView deviceLabel20;
    public Button actionButton36;
    public TextView infoText3;
    public ImageView iconView12;
    public Button deviceButton5;
    public TextView deviceLabel21;
    public Button actionButton37;
    public TextureView videoView;
    public boolean stateFlag9;
    public Button deviceButton6;
    public TextView deviceLabel22;
    public Button actionButton38;
    public SettingsData settingsData;
    public String textState13;
    public RelativeLayout overlayLayout1;
    public Button deviceButton7;
    public TextView deviceLabel23;
    public Button actionButton39;
    public RelativeLayout overlayLayout2;
    public Button deviceButton8;
    public TextView deviceLabel24;
    public Button actionButton40;
    public int stateValue10;
    public RelativeLayout overlayLayout3;
    public Button deviceButton9;
    public TextView deviceLabel25;
    public Button actionButton41;
    public String[] textArray4;
    public RelativeLayout overlayLayout4;
    public Button deviceButton10;
    public TextView deviceLabel26;
    public Button actionButton42;
    public String[] textArray5;
    public Button deviceButton11;
    public TextView deviceLabel27;
    public Button actionButton43;
    public String[] textArray6;
    public boolean handlingDisconnect = false;
    public boolean stateFlag1 = false;
    /**
     * -1 means no item is selected yet.
     */
    public int selectedIndex = -1;
    public int pendingConfigFetch;
    public int stateValue4;
    public int stateValue6;
    public int stateValue7;
    public int stateValue8;
    public int stateValue9;
    public int stateValue11;
    public int stateValue12;
    public int stateValue13;
    public int stateValue14;
    public int stateValue15;
    public int stateValue16;
    public int resultCode;
    public int videoWidth;
    public int videoHeight;
    public int stateValue17;
    public int stateValue18;
    public int stateValue19;
    public int stateValue20;
    public int stateValue21;
    public int stateValue22;
    public int stateValue23;
    public int stateValue24;
    public int stateValue25;
    public int stateValue28;
    public int stateValue29;
    public int stateValue30;
    public int stateValue31;
    public int stateValue32;
    public int stateValue33;
    public Button selectedButton;
    public boolean stateFlag2;
    public float floatState1;
    public float floatState2;
    public float floatState3;
    public float floatState4;
    public float floatState5;
    public float floatState6;
    public boolean isPlaying;
    public boolean closing2;
    public boolean stateFlag4;
    public boolean stateFlag5;
    public boolean stateFlag6;
    public boolean stateFlag7;
    public boolean stateFlag8;
    public boolean stateFlag10;
    public boolean stateFlag11;
    public boolean stateFlag12;
    public boolean stateFlag13;
    public boolean stateFlag14;
    public boolean stateFlag15;
    public boolean stateFlag16;
    public int stateValue36;
    public String textState4;
    public String textState5;
    public String textState6;
    public int stateValue38;
    public int stateValue39;
    public int[] valueTable2;
    public int stateValue41;
    public String[] textArray1;
    public int stateValue42;
    public Handler taskHandler2;
    public Handler taskHandler3;
    public Handler taskHandler4;
    public boolean stateFlag19;
    public int[] valueTable3;
    public int[] valueTable4;
    public int[] valueTable5;
    public int[] valueTable6;
    public int[] valueTable7;
    public int[] valueTable8;
    public int[] valueTable9;
    public int[] valueTable10;
    public int stateValue44;
    public boolean stateFlag20;
    public RelativeLayout[] sensorLayouts;
    public TextView[] sensorTexts1;
    public TextView[] sensorTexts2;
    public TextView[] sensorTexts3;
    public TextView[] sensorTexts4;
    public int[] valueTable11;
    public int[] valueTable12;
    public int[] valueTable13;
    public int[] valueTable14;
    public int stateValue46;
    public int stateValue47;
    public int stateValue50;
    public int audioState;
    public int streamState;
    public double audioLevel;
    public ZwaveShareData shareData;
    public String[] textArray2;
    public String[] textArray3;
    public boolean stateFlag22;
    public boolean stateFlag24;
    public Map<String, Button> buttonMap;
    public Map<String, TextView> textViewMap;
    public Map<String, Button> controlButtonMap;
    public Map<Button, Long> buttonTimestamps;
    public Map<String, ImageView> imageViewMap;
    public boolean stateFlag25;
    public Button popupButton1;
    public TextView popupText1;
    public TextView popupText2;
    public TextView popupText3;
    public TextView popupText4;
    public Button popupButton2;
    public boolean stateFlag27;
    public AlertDialog alertDialog;
    public Map<String, Integer> nameIndexMap;
    public ArrayList<RoomData> rooms;
    public boolean stateFlag28;
    public int stateValue69;
    public boolean stateFlag29;
    public boolean reconnectFailed;
    public DatagramSocket udpSocket;
    public boolean stateFlag30;
    public boolean recordButtonsLocked;
    public Handler taskHandler5;
    public boolean stateFlag31;
    public boolean stateFlag32;
    public boolean stateFlag33;
    public boolean closing;
    public int stateValue72;
    public Button extraButton3;
    public int stateValue73;
    public boolean stateFlag34;
    public AnimatorSet animatorSet;
    public Button chartButton1;
    public Button chartButton2;
    public Handler taskHandler7;
    public int stateValue77;
    public float floatState7;
    public float floatState8;
    public float floatState9;
    public float floatState10;
    public float floatState11;
    public float floatState12;
    public float floatState13;
    public float floatState14;
    public float floatState15;
    public float floatState16;
    public float floatState17;
    public float floatState18;
    public float floatState19;
    public int stateValue78;
    public int stateValue79;
    public int stateValue80;
    public float floatState20;
    public float floatState21;
    public int stateValue81;
    public int stateValue82;
    public Runnable pendingTask;
    public ArrayList<Button> buttonList;
    public Handler taskHandler8;
    public Handler taskHandler9;
    public SeekBar.OnSeekBarChangeListener seekBarListener;

    @Override
    public void onNetworkRestored() {
        handlingDisconnect = false;
        // The guard effectively depends on isPlaying alone, since handlingDisconnect is cleared on
        // the line above. Clearing isPlaying first means a second disconnect callback arriving
        // before the dialog closes finds it false and shows no second dialog.
        if (!handlingDisconnect && isPlaying) {
            isPlaying = false;
            final LiveVideoActivityForRoomCamera liveViewActivityRef = LiveVideoActivityForRoomCamera.this;
            DialogBuilder alertBuilder;
            handlingDisconnect = true;

            // Dismissing can throw if the window is already gone or detached. Each of those
            // exceptions is caught so the disconnect dialog is still built and shown. isFinishing
            // is also checked to skip the dismiss during teardown.
            try {
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            } catch (NullPointerException nulls) {
                nulls.toString();
            } catch (IllegalArgumentException ile) {
                ile.toString();
            } catch (WindowManager.BadTokenException bte) {
                bte.toString();
            }

            DialogBuilder.DialogClickListener handle_error_listener = (dialog, which) -> {
                // While recordButtonsLocked is true, pressing OK does nothing. The dialog is not
                // cancelable, so it stays on screen until a later press finds the lock released.
                if (recordButtonsLocked) {
                    return;
                }
                // The stream-close task runs only when streamState is 0. audioState is reset
                // beforehand so audio is marked off before the close starts.
                if (streamState == 0) {
                    audioState = 0;
                    liveViewActivityRef.new CloseStreamTask().execute(cameraInfo.camId);
                }
                // pendingConfigFetch works as a one-shot flag. It is reset to 0 before the task
                // starts, so a repeated press cannot start a second ConfigFetchTask. Setting
                // closing here switches the exit below to the delayed path.
                if (1 == pendingConfigFetch) {
                    pendingConfigFetch = 0;
                    streamFilePath = getFileStreamPath(cameraInfo.camId).toString();
                    liveViewActivityRef.new ConfigFetchTask().execute(cameraInfo.camId);
                    closing = true;
                }

                dayRangeButton.setPressed(true);

                // Talk-back recording is stopped before the listeners are unregistered, so no
                // audio capture outlives the screen.
                if (audioPlaying) {
                    stopRecording();
                }
                unregisterListener();
                closing2 = true;
                // The result carries the camera plus the last video size, so the caller can
                // restore its view. Width and height are boxed as Integer because they go in as
                // Serializable extras under the keys "width" and "height".
                resultBundle = new Bundle();
                resultIntent = new Intent();
                resultBundle.putSerializable("CameraData", cameraInfo);
                resultBundle.putSerializable("width", Integer.valueOf(videoWidth));
                resultBundle.putSerializable("height", Integer.valueOf(videoHeight));
                resultIntent.putExtras(resultBundle);
                setResult(resultCode, resultIntent);

                // The order of the two branches matters. When closing, the result task and the
                // finish task are each posted 500 ms ahead. When not closing, the camera is
                // refreshed and the activity finishes at once. setResult has already run above, so
                // the caller gets the bundle either way.
                if (closing) {
                    new Handler().postDelayed(new ResultDelayTask(liveViewActivityRef), 500L);
                }
                else {
                    refreshCamera();
                }
                if (openState != null) {
                    openState.equals("open");
                }
                // Pending callbacks on the shared handler are dropped before finishing. Without
                // this, queued work could run against an activity that is being torn down.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                ViewHelper.runGarbageCollection();
                // dayRangeButton is disabled before the 500 ms delayed finish. This keeps it from
                // being pressed during the gap. It was already shown pressed above as visual
                // feedback.
                if (closing) {
                    dayRangeButton.setEnabled(false);
                    new Handler().postDelayed(new FinishDelayTask(liveViewActivityRef), 500L);
                }
                else {
                    finish();
                }
            };
            alertBuilder = ViewHelper.createActivityDialog(liveViewActivityRef, com.prolink2u.mLiveView.R.string.error);
            // builder may be null, so it is checked before cancelability is set. Non-cancelable
            // forces the user through the OK handler, which is the only path that closes the
            // stream and finishes.
            if (alertBuilder.builder != null) {
                alertBuilder.builder.setCancelable(false);
            }
            alertBuilder.setPositiveButton(com.prolink2u.mLiveView.R.string.ok, handle_error_listener);
            alertBuilder.hideCancelButton();
            alertBuilder.setMessage(com.prolink2u.mLiveView.R.string.disconnect);
            alertBuilder.create();

            // The check uses the static currentActivity, not this instance, so it must have been
            // set before any network callback arrives. reconnectFailed is set only when a show is
            // attempted.
            if (!currentActivity.isFinishing()) {
                reconnectFailed = true;
                try {
                    alertBuilder.show();
                } catch (Exception e) {
                }
            }
            ViewHelper.newStringBuilder("Check network again!!  ").append(NetworkStateReceiver.networkType).toString();
        }
    }

    @Override
    public void onNetworkLost() {
        handlingDisconnect = false;
        // Same gating as onNetworkRestored. isPlaying is cleared before any dialog work, so
        // only the first error while playing builds a dialog; later calls return at once until
        // playback sets isPlaying again.
        if (!handlingDisconnect && isPlaying) {
            isPlaying = false;
            final LiveVideoActivityForRoomCamera liveViewActivityRef = LiveVideoActivityForRoomCamera.this;
            DialogBuilder alertBuilder;
            handlingDisconnect = true;

            // The loading indicator is dismissed first, so it does not sit on top of the error
            // dialog. Window-state exceptions thrown by dismiss are caught so the dialog still
            // gets built.
            try {
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            } catch (NullPointerException nulls) {
                nulls.toString();
            } catch (IllegalArgumentException ile) {
                ile.toString();
            } catch (WindowManager.BadTokenException bte) {
                bte.toString();
            }


            DialogBuilder.DialogClickListener error_listener = (dialog, which) -> {
                // While recordButtonsLocked is true, pressing OK does nothing. Because the dialog
                // cannot be cancelled, the user must press OK again after the lock is released.
                if (recordButtonsLocked) {
                    return;
                }
                // When streamState is 0, audio is marked off and the camera stream is closed
                // asynchronously, keyed by cameraInfo.camId. cameraInfo must be non-null here.
                if (streamState == 0) {
                    audioState = 0;
                    liveViewActivityRef.new CloseStreamTask().execute(cameraInfo.camId);
                }
                // This is a one-shot config fetch: the flag is cleared before the task runs. It
                // also forces closing, so the result and finish are deferred by 500 ms, which
                // gives the task time to start.
                if (1 == pendingConfigFetch) {
                    pendingConfigFetch = 0;
                    streamFilePath = getFileStreamPath(cameraInfo.camId).toString();
                    liveViewActivityRef.new ConfigFetchTask().execute(cameraInfo.camId);
                    closing = true;
                }

                dayRangeButton.setPressed(true);

                // Any active recording is stopped before teardown.
                if (audioPlaying) {
                    stopRecording();
                }
                unregisterListener();
                closing2 = true;
                // The bundle keys "CameraData", "width" and "height" must match whatever the
                // caller reads back in onActivityResult.
                resultBundle = new Bundle();
                resultIntent = new Intent();
                resultBundle.putSerializable("CameraData", cameraInfo);
                resultBundle.putSerializable("width", Integer.valueOf(videoWidth));
                resultBundle.putSerializable("height", Integer.valueOf(videoHeight));
                resultIntent.putExtras(resultBundle);
                setResult(resultCode, resultIntent);

                // This path posts ResultDelayTaskB and FinishDelayTaskB instead of the non-B tasks
                // used by the disconnect handler. Otherwise it mirrors the disconnect flow step
                // for step.
                if (closing) {
                    new Handler().postDelayed(new ResultDelayTaskB(liveViewActivityRef), 500L);
                }
                else {
                    refreshCamera();
                }
                if (openState != null) {
                    openState.equals("open");
                }
                // Queued callbacks on handler are cleared so that none of them run after finish.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                ViewHelper.runGarbageCollection();
                // The button is disabled during the 500 ms window before FinishDelayTaskB runs, so
                // it cannot fire again.
                if (closing) {
                    dayRangeButton.setEnabled(false);
                    new Handler().postDelayed(new FinishDelayTaskB(liveViewActivityRef), 500L);
                }
                else {
                    finish();
                }
            };
            // This dialog uses the null_string title where the disconnect dialog uses
            // R.string.error. The message text is the same disconnect string.
            alertBuilder = ViewHelper.createActivityDialog(liveViewActivityRef, com.prolink2u.mLiveView.R.string.null_string);
            // The dialog is made non-cancelable so that back or outside taps cannot skip the
            // cleanup in error_listener.
            if (alertBuilder.builder != null) {
                alertBuilder.builder.setCancelable(false);
            }
            alertBuilder.setPositiveButton(com.prolink2u.mLiveView.R.string.ok, error_listener);
            alertBuilder.hideCancelButton();
            alertBuilder.setMessage(com.prolink2u.mLiveView.R.string.disconnect);
            alertBuilder.create();
            // The dialog is shown only while currentActivity is not finishing. Any exception from
            // show, such as a stale window token, is swallowed, and reconnectFailed stays true
            // even if that happens.
            if (!currentActivity.isFinishing()) {
                reconnectFailed = true;
                try {
                    alertBuilder.show();
                } catch (Exception e) {
                }
            }
        }
    }
}
