package com.cydenex.mCamView2;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;
import java.net.DatagramSocket;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import unnamed.ActivityCallback;
import unnamed.CameraInfo3;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.LoadingIndicator;
import unnamed.PlayerController;
import unnamed.VideoPlayer;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

public class LiveVideoActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener, ActivityCallback
{
    public static DatagramSocket udpSocket2 = null;
    public static AudioTrack audioTrack = null;
    public CameraInfo3 cameraData;
    public int selectedIndex;
    public int upgradeProgress;
    public ImageView rightImage;
    public NetworkStateReceiver networkReceiver;
    public ImageView snapshotButtonLandscape;
    public Thread workerThread;
    public int sampleCount;
    public int mode;
    public List<CameraEntry> cameras;
    public List<CameraEntry> configList;
    public String channelName;
    public boolean finishing;
    public String streamUrl;
    public int retryCount;
    public ProgressDialog progressDialog;
    public LoadingIndicator chartHelper;
    public ProgressDialog connectDialog;
    public ProgressDialog upgradeDialog;
    public int currentIndex;
    public Handler uiHandler2;
    public PlayerController playerController;
    public int currentPage2;
    public Button captureButton;
    public Button disconnectButtonLandscape;
    public Queue<Long> timestampQueue = new LinkedList<Long>();
    public int buttonSizePx = 0;
    public int upgradeFlag = 0;
    public int extraState = 0;
    public int bitrateLevel = 0;
    public int failedReason = 0;
    public boolean disconnected = false;
    public boolean isPaused = false;
    public String adminPassword = null;
    public String confirmPassword = null;
    public int currentPage = 0;
    public String[] credentials = new String[2];
    public Handler delayHandler = null;
    public Handler uiHandler = null;
    public ZwaveShareData cameraDatabase;
    public String lastError;
    public boolean isDisplaying;
    public Runnable delayedTask;

    @Override
    public Dialog onCreateDialog(int id)
    {
        // Any visible loading indicator is dismissed first, so it never stays on screen above a
        // newly created dialog.
        if(chartHelper != null && chartHelper.isShowing())
            chartHelper.dismiss();

        // Every dialog except 12 clears the shared static audioTrack before it is built, so only
        // the local-video notice leaves playback audio in place.
        if(id != 12)
            audioTrack = null;

        switch (id) {
        case 1:
            LayoutInflater factory = LayoutInflater.from(this);
            final View passwordEntryView = factory.inflate(R.layout.set_password_dialog, null);
            final EditText passwordEdit = (EditText) passwordEntryView.findViewById(R.id.set_ipcam_password);
            final EditText passwordEditConfirm = (EditText) passwordEntryView.findViewById(R.id.set_ipcam_password_confirm);
            return new AlertDialogiOSLike(this).setView(passwordEntryView).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    adminPassword = passwordEdit.getText().toString().trim();
                    confirmPassword = passwordEditConfirm.getText().toString();
                    DialogBuilder dialogBuilder;
                    // The admin password is trimmed before these checks, so input made only of
                    // spaces counts as empty. The confirmation is not trimmed, so a trailing space
                    // makes the equality check fail.
                    if(adminPassword.length() == 0) {
                        // Each warning's OK button shows the keyboard again and reopens dialog 1,
                        // so the user stays in the password prompt until it succeeds or is
                        // cancelled.
                        DialogBuilder.ButtonListener _onClickListener = (_dialog, _which) -> {
                            toggleKeyboard(LiveVideoActivity.this);
                            showDialog(1);
                        };
                        dialogBuilder = new DialogBuilder(LiveVideoActivity.this);
                        dialogBuilder.setMessage(R.string.admin_video_pw_not_empty);
                        AlertDialog.Builder builder = dialogBuilder.builder;
                        if(builder != null)
                            builder.setCancelable(false);
                        dialogBuilder.setButton(R.string.ok, _onClickListener);
                        dialogBuilder.create();
                        dialogBuilder.setTitle(R.string.warning);
                    }
                    else if(adminPassword.length() > 18 || confirmPassword.length() > 18) {
                        DialogBuilder.ButtonListener _onClickListener = (_dialog, _which) -> {
                            toggleKeyboard(LiveVideoActivity.this);
                            showDialog(1);
                        };
                        dialogBuilder = new DialogBuilder(LiveVideoActivity.this);
                        dialogBuilder.setMessage(R.string.admin_video_pw_too_long);
                        AlertDialog.Builder builder = dialogBuilder.builder;
                        if(builder != null)
                            builder.setCancelable(false);
                        dialogBuilder.setButton(R.string.ok, _onClickListener);
                        dialogBuilder.create();
                        dialogBuilder.setTitle(R.string.warning);
                    }
                    else {
                        // The password is stored only when both entries match and differ from
                        // lastError. The listener then returns early, skipping the shared warning
                        // dialog further down.
                        if(adminPassword.equals(confirmPassword) && !adminPassword.equals(lastError)) {
                            new SetPasswordTask().execute(new String[]{ cameraData.camId });
                            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                                    passwordEdit.getWindowToken(), 0);
                            return;
                        }
                        // If the entry matches lastError or the confirmation differs, the user is
                        // warned and dialog 1 is reopened. The literal "ipcam" gets its own
                        // message.
                        if(adminPassword.equals("ipcam")) {
                            DialogBuilder.ButtonListener _onClickListener = (_dialog, _which) -> {
                                toggleKeyboard(LiveVideoActivity.this);
                                showDialog(1);
                            };
                            dialogBuilder = new DialogBuilder(LiveVideoActivity.this);
                            dialogBuilder.setMessage(R.string.gen_please_change_password_to_something_other_tnan);
                            AlertDialog.Builder builder = dialogBuilder.builder;
                            if(builder != null)
                                builder.setCancelable(false);
                            dialogBuilder.setButton(R.string.ok, _onClickListener);
                            dialogBuilder.create();
                            dialogBuilder.setTitle(R.string.warning);
                        }
                        else {
                            adminPassword.equals("lorex");
                            DialogBuilder.ButtonListener _onClickListener = (_dialog, _which) -> {
                                toggleKeyboard(LiveVideoActivity.this);
                                showDialog(1);
                            };
                            dialogBuilder = new DialogBuilder(LiveVideoActivity.this);
                            dialogBuilder.setMessage(R.string.admin_login_pwConfirm_error);
                            AlertDialog.Builder builder = dialogBuilder.builder;
                            if(builder != null)
                                builder.setCancelable(false);
                            dialogBuilder.setButton(R.string.ok, _onClickListener);
                            dialogBuilder.create();
                            dialogBuilder.setTitle(R.string.warning);
                        }

                    }

                    // Every warning branch above assigns dialogBuilder, so this shared show path
                    // always has a builder. Exceptions from show() are swallowed, so a failed
                    // display does not crash the click handler.
                    dialogBuilder.prepare();
                    try {
                        dialogBuilder.show();
                    } catch (Exception e) {}

                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            passwordEdit.getWindowToken(), 0);
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            passwordEdit.getWindowToken(), 0);
                    // Cancelling the password prompt closes the whole activity. Finalization and
                    // garbage collection are requested first.
                    System.runFinalization();
                    Runtime.getRuntime().gc();
                    System.gc();
                    finish();
                }
            }).create();

        case 2:
            factory = LayoutInflater.from(this);
            final View dialogView = factory.inflate(R.layout.authentication_dialog, null);
            final EditText usernameEdit = (EditText) dialogView.findViewById(R.id.username_edit);
            final EditText passEdit = (EditText) dialogView.findViewById(R.id.password_edit);
            return new AlertDialogiOSLike(this).setTitle(R.string.authentication).setView(dialogView).setCancelable(false).setPositiveButton(
                    R.string.ok , (_dialog, _which) -> {
                        credentials[0] = usernameEdit.getText().toString();
                        credentials[1] = passEdit.getText().toString();

                        // Only the username must be non-empty here; an empty password is accepted.
                        if(!credentials[0].equals("")){
                            new UpgradeRequestTask().execute(new String[]{ cameraData.camId });
                            // The progress dialog must be shown before it is touched. Dialog 5
                            // assigns progressDialog when it is created, so the setProgress call
                            // below depends on showDialog(5) running first.
                            showDialog(5);
                            currentIndex = upgradeProgress;
                            progressDialog.setProgress(0);
                            // Message 0 to uiHandler2 starts the progress updates. currentIndex is
                            // seeded from upgradeProgress just before it.
                            uiHandler2.sendEmptyMessage(0);
                        }
                        else {
                            DialogBuilder.ButtonListener _onClickListener = (_dialog1, _which1) -> showDialog(2);
                            DialogBuilder dialogBuilder = new DialogBuilder(this);
                            dialogBuilder.setMessage(R.string.authnotnull);
                            AlertDialog.Builder builder = dialogBuilder.builder;
                            if(builder != null)
                                builder.setCancelable(false);
                            dialogBuilder.setButton(R.string.ok, _onClickListener);
                            dialogBuilder.create();
                            dialogBuilder.setTitle(R.string.warning);
                            dialogBuilder.prepare();
                            try {
                                dialogBuilder.show();
                            } catch (Exception e) {}
                        }

                        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                                usernameEdit.getWindowToken(), 0);
                    }
            ).setNegativeButton(R.string.cancel, (_dialog, _which) -> {
                System.runFinalization();
                Runtime.getRuntime().gc();
                System.gc();
                finish();
            }).create();

        case 3:
            String prompt = "";
            // isPaused decides which list supplies the version text. configList's kind is shown
            // after "v.0", and cameras' alias is shown after "v.".
            if(isPaused) {
                prompt = getResources().getString(R.string.lvideo_for_gen_fm_need_upgrade) + " v.0" + configList.get(
                        selectedIndex).kind + " " + getResources().getString(R.string.lvideo_for_gen_upgrade_msg);
                int kind = configList.get(selectedIndex).kind;
            }
            else {
                prompt = getResources().getString(R.string.lvideo_for_gen_fm_need_upgrade) + " v." + cameras.get(
                        selectedIndex).alias + " " + getResources().getString(R.string.lvideo_for_gen_upgrade_msg);
                // The alias is parsed as an integer and the result is discarded. A non-numeric
                // alias therefore throws NumberFormatException while this dialog is being built.
                Integer.valueOf(cameras.get(selectedIndex).alias).intValue();
            }
            TextView text = new TextView(this);
            text.setText(prompt);
            text.setTextColor(Color.BLACK);
            text.setTextSize(20);
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            return new AlertDialogiOSLike(this).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.firmware_upgrade).setMessage(
                    prompt).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton)
                {
                    // Without an admin account, the user is sent to dialog 2 for credentials
                    // first. That dialog starts the same upgrade request once a username is given.
                    if(cameraData.admin_account == null) {
                        showDialog(2);
                    }
                    else {
                        new UpgradeRequestTask().execute(new String[]{ cameraData.camId });

                        showDialog(5);
                        currentIndex = upgradeProgress;
                        progressDialog.setProgress(0);
                        uiHandler2.sendEmptyMessage(0);
                    }
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton)
                {
                    // Cancelling resets finishing and disconnected and turns off the home page's
                    // network check.
                    finishing = false;
                    disconnected = false;
                    NewHomeListPage.networkCheckEnabled = false;
                }
            }).create();

        case 4:
            return new AlertDialogiOSLike(this).setIcon(R.drawable.alert_dialog_icon).setCancelable(false).setTitle(
                    getString(R.string.lvideo_for_gen_config_need_upgrade) + " v." + cameras.get(selectedIndex).path +
                            " " + getString(R.string.lvideo_for_gen_upgrade_msg)).setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int whichButton)
                                        {
                                            if(cameraData.admin_account == null) {
                                                showDialog(2);
                                            }
                                            else {
                                                new UpgradeRequestTask().execute(new String[]{ cameraData.camId });
                                                showDialog(5);
                                                currentIndex = upgradeProgress;
                                                progressDialog.setProgress(0);
                                                uiHandler2.sendEmptyMessage(0);
                                            }
                                            // upgradeFlag is set whenever OK is pressed, even when
                                            // the user is only routed to the credentials dialog.
                                            upgradeFlag = 1;
                                        }
                                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int whichButton)
                                        {
                                            disconnected = false;
                                            NewHomeListPage.resumeFlag = false;
                                        }
                                    }).create();

        case 5:
            // This creates a new ProgressDialog on every build and stores it in the field, so it
            // is the instance the upgrade flow later updates. The maximum of 100 means progress
            // values are percentages.
            progressDialog = new ProgressDialog(this, android.support.design.R.style.Theme_AppCompat_Light_Dialog_Alert);
            progressDialog.setCancelable(false);
            progressDialog.setTitle(R.string.upgrade_in_progress_please_do_not_close);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            return progressDialog;

        case 6:
            upgradeDialog = new ProgressDialog(LiveVideoActivity.this, android.support.design.R.style.Theme_AppCompat_Light_Dialog_Alert);
            upgradeDialog.setCancelable(false);
            upgradeDialog.setMessage(getString(R.string.admin_reboot));

            // After 45 seconds, the reboot notice closes itself and the activity finishes with
            // finishing and disconnected both set. The activity does not wait for the camera to
            // report back.
            new Handler().postDelayed(new Runnable() {

                public void run()
                {
                    upgradeDialog.dismiss();
                    finishing = true;
                    disconnected = true;
                    ViewHelper.runGarbageCollection();
                    finish();
                }
            }, 45000);
            return upgradeDialog;

        case 7:
            return new AlertDialogiOSLike(this).setIcon(R.drawable.alert_dialog_icon).setCancelable(false).setTitle(
                    getString(R.string.lvideo_for_gen_config_need_upgrade) + " v." + configList.get(selectedIndex).path +
                            " " + getString(R.string.lvideo_for_gen_upgrade_msg)).setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int whichButton)
                                        {
                                            if(cameraData.admin_account == null) {
                                                showDialog(2);
                                            }
                                            else {
                                                new UpgradeRequestTask().execute(new String[]{ cameraData.camId });
                                                showDialog(5);
                                                currentIndex = upgradeProgress;
                                                progressDialog.setProgress(0);
                                                uiHandler2.sendEmptyMessage(0);
                                            }
                                            upgradeFlag = 1;
                                        }
                                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int whichButton)
                                        {
                                            disconnected = false;
                                            NewHomeListPage.resumeFlag = false;
                                        }
                                    }).create();

        case 8:

            factory = LayoutInflater.from(this);
            final View dialogView2 = factory.inflate(R.layout.authentication_dialog, null);
            final EditText usernameEdit2 = (EditText) dialogView2.findViewById(R.id.username_edit);
            final EditText passEdit2 = (EditText) dialogView2.findViewById(R.id.password_edit);
            return new AlertDialogiOSLike(this).setTitle(R.string.authentication).setView(
                    dialogView2).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Unlike dialog 2, the text is passed through
                            // ViewHelper.encodeTextBytes, which may return null. The null check
                            // below covers that case.
                            credentials[0] = ViewHelper.encodeTextBytes(usernameEdit2);
                            credentials[1] = ViewHelper.encodeTextBytes(passEdit2);

                            // When cameraData is null, the click only hides the keyboard; no query
                            // and no warning are shown.
                            if(cameraData != null) {
                                if(credentials[0] != null && !credentials[0].equals("")){
                                    new CapabilityQueryTask().execute(new String[]{ cameraData.camId });
                                }
                                else {
                                    // An empty username shows an error that reopens this same
                                    // dialog 8.
                                    DialogBuilder.ButtonListener _onClickListener = (_dialog, _which) -> showDialog(8);
                                    DialogBuilder dialogBuilder = new DialogBuilder(LiveVideoActivity.this);
                                    dialogBuilder.setMessage(R.string.authnotnull);
                                    AlertDialog.Builder builder = dialogBuilder.builder;
                                    if(builder != null)
                                        builder.setCancelable(false);
                                    dialogBuilder.setButton(R.string.ok, _onClickListener);
                                    dialogBuilder.create();
                                    dialogBuilder.setTitle(R.string.error);
                                    dialogBuilder.prepare();
                                    try {
                                        dialogBuilder.show();
                                    } catch (Exception e) {}
                                }
                            }
                            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(usernameEdit2.getWindowToken(), 0);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(usernameEdit2.getWindowToken(), 0);
                        }
                    }).create();

        case 12:
            LayoutInflater factory2 = LayoutInflater.from(this);
            final View dialogView3 = factory2.inflate(R.layout.show_video_local_dialog, null);
            final CheckBox checkBox = (CheckBox) dialogView3.findViewById(R.id.no_show_dialog);
            TextView mTextView = (TextView) dialogView3.findViewById(R.id.player_1);
            // This ImageSpan is created and never attached to the text.
            new ImageSpan(this, R.drawable.btn_playback);
            SpannableString spanString = new SpannableString(getResources().getString(R.string.mcamview2_show_video_local_dialog));
            mTextView.setText(spanString);

            return new AlertDialogiOSLike(this).setView(dialogView3).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface btn, int whichButton)
                {
                    // The "don't show again" choice is saved only when OK is pressed with the box
                    // checked.
                    if(checkBox.isChecked())
                        FontLoader.setNoShowDialog(LiveVideoActivity.this);
                }
            }).setCancelable(false).create();

        // Unknown ids return null, so showDialog does not display anything for them.
        default:
            break;
        }

        return null;
    }

    @Override
    public void onDestroy()
    {
        // The player is released before the receiver and handler are torn down.
        if(playerController != null)
            playerController.release();

        // disconnected is set before the socket is closed, so anything polling this flag sees the
        // shutdown first.
        disconnected = true;
        // The receiver is unregistered only when it is non-null.
        if (networkReceiver != null)
            this.unregisterReceiver(networkReceiver);
        if (uiHandler != null)
            uiHandler.removeCallbacksAndMessages(null);

        // The indicator is dismissed only when it is not showing, and the reference is always
        // cleared afterwards.
        if(chartHelper != null) {
            if(!chartHelper.isShowing())
                chartHelper.dismiss();
            chartHelper = null;
        }

        // The socket is static and shared across instances. It is disconnected, closed and set to
        // null here, so the next instance starts without one.
        if(udpSocket2 != null) {
            if(udpSocket2.isConnected())
                udpSocket2.disconnect();
            if(!udpSocket2.isClosed())
                udpSocket2.close();
            udpSocket2 = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning false for Menu means the key is reported as not handled.
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }
        else if(keyCode == KeyEvent.KEYCODE_HOME || (keyCode == KeyEvent.KEYCODE_POWER)) {
            uploadCameraIcon();
            stopStream();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {}
    @Override
    public void onPageScrollStateChanged(int i) {}

    @Override
    public void onPageSelected(int i) 
    {
        // This message string is built and never used.
        String message = "onpageselected = " + i;
        // The dot indicator is updated before currentPage is recorded.
        setDotIndicator(i);
        currentPage = i;

    }
    @Override
    public void onPause()
    {
        // The result of isClickable() on the landscape disconnect button is not used.
        if(!captureButton.isClickable()) {
            disconnectButtonLandscape.isClickable();
        }
        // Landscape is switched back to portrait when the activity pauses.
        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // Removing the pending task before posting it again keeps at most one copy queued across
        // repeated resumes. The task runs one second after each resume.
        delayHandler.removeCallbacks(delayedTask);
        delayHandler.postDelayed(delayedTask, 1000);
        // 70 density-independent pixels are converted to physical pixels. For example, at density
        // 2.0 this gives 140 px, and at 1.5 it gives 105 px.
        buttonSizePx = (int) (70   * getResources().getDisplayMetrics().density);
        super.onResume();
    }
}
