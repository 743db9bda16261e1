package com.cydenex.mCamView2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.ObservableBoolean;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;
import com.cydenex.viewmodel.NewRoomPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdminSettingsClickListener;
import unnamed.AlarmButtonClickListener;
import unnamed.AlertDialogBuilder;
import unnamed.ByteUtils;
import unnamed.CameraCountWatcher;
import unnamed.CameraData;
import unnamed.CameraUnsubscriber;
import unnamed.CameraUpdateTask;
import unnamed.CommandWriter;
import unnamed.ConfirmationTask;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.DialogHelper;
import unnamed.DisplayMode;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.HomeButtonTouchListener;
import unnamed.HomeStatusTask;
import unnamed.StateIcon;
import unnamed.LoadingDialog;
import unnamed.LoadingIndicator;
import unnamed.LogUtils;
import unnamed.NetworkStatus;
import unnamed.NewHomeMainPageZwaveBinding;
import unnamed.PushSettingUpdater;
import unnamed.RoomData;
import unnamed.SceneData;
import unnamed.SceneListFragment;
import unnamed.UpgradeController;
import unnamed.UserSettingsClickListener;
import unnamed.ZWaveMessageHub;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveRoomFragment;
import unnamed.ZwaveSettingsFragment;
import unnamed.ZwaveShareData;
import unnamed.PermissionResult;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.PermissionRequester;
import unnamed.DataBindingUtil;
import android.arch.lifecycle.ViewModelProviders;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Registers itself with C2DMMessageReceiver in onResume and removes itself in onStop, so pushed
 * house mode changes reach onHouseModeChanged from onResume until onStop.
 */
public class NewHomeMainPage extends FragmentActivity implements C2DMMessageReceiver.HouseModeChangeListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. ADD_CAMERA
     * comes from the home image when a hub has no other camera, PLAY_CAMERA_LIVE from opening live
     * view, and INTENT_HOUSE_MODE from HouseModeWithHotkey.
     */
    private static final int ADD_CAMERA = 0;
    private static final int CHOOSE_CAMERA_PROFILE = 1;
    private static final int PLAY_CAMERA_LIVE = 2;
    private static final int INTENT_HOUSE_MODE = 16;
    private static final int EDIT_CAMERA = 27;
    private static final int EDIT_CAMERA1 = 28;
    private static final int DEFAULT_USER_PASSWORD = 61;

    /**
     * Page indices passed to updatePageLayout. The same numbers, 0 camera, 1 device, 2 room and 3
     * scene, are used for newPage, oldPage, new_click and the type argument of gotoFragment.
     */
    private static final int IS_CAMERA_PAGE = 0;
    private static final int IS_DEVICE_PAGE = 1;
    private static final int IS_ROOM_PAGE = 2;
    private static final int IS_SCENE_PAGE = 3;

    /**
     * Dialog ids handled by onCreateDialog: zwave_loading is the timeout notice, Credential_input
     * asks for account and password, and CAMERA_OFFLINE_ALERT marks the counts unknown.
     */
    private static final int zwave_loading = 1;
    private static final int Credential_input = 4;
    private static final int CAMERA_OFFLINE_ALERT = 8;

    /**
     * The home record this screen works on, static so other classes can read it. onCreate and
     * several onActivityResult branches reload it from the view model, and the inner tasks read
     * its camId and write house mode, alarm and credential fields into it.
     */
    public static CameraData currentCamera;
    public static boolean homeSelectPending;
    public static boolean sceneSelectPending;
    public static AtomicBoolean roomSelectPending = new AtomicBoolean();
    /**
     * cameraEditing, deviceEditing, roomEditing and sceneEditing are set by selectFrag when the
     * edit button puts the open page into edit mode, and restoreMainView clears all four.
     */
    public static boolean cameraEditing;
    public static boolean deviceEditing;
    public static Bitmap homeBitmap;
    /**
     * Intrinsic size of the home image's current drawable, taken in loadHomeImage and passed to
     * Glide's override so the loaded picture is decoded at that size.
     */
    public static int homeImageHeight;
    public static int homeImageWidth;
    /**
     * Icon for the current house mode, built by DeviceUtils.getModeIcon. It stays null until a
     * mode is resolved; selectHouseMode then lays out like home with the center button hidden, and
     * onDestroy sets it back to null.
     */
    public static StateIcon house_mode;
    public static Button cachedButton;
    public static TextView cachedTextView;
    public static RelativeLayout cachedLayout;
    public static ObservableBoolean roomEditing = new ObservableBoolean(false);
    /**
     * Read in onResume: while set, the screen-off reset there is skipped, and onResume clears it
     * afterwards.
     */
    public static ObservableBoolean screenWasOff = new ObservableBoolean(false);
    /**
     * Read by onBackPressed: while set, Back returns to the room layout through
     * updatePageLayout(IS_ROOM_PAGE) instead of closing the panel, and that call clears it.
     */
    public static ObservableBoolean roomListVisible = new ObservableBoolean(false);
    public static boolean sceneEditing = false;
    public static Bitmap cachedBitmap = null;
    /**
     * Tab most recently requested, -1 for none. Being static, it is reset in onCreate; uiHandler
     * messages 3 and 4 and cameraChangedEvent read it to decide which page to open.
     */
    public static int new_click = -1;
    /**
     * False after onStop found the screen off or the app in the background while a page was open;
     * the next onResume then collapses the page, and onDestroy restores true.
     */
    public static boolean screenOn = true;
    /**
     * While false, updatePageLayout shows pw_error_warning_half_screen on the device, room and
     * scene pages; a PLAY_CAMERA_LIVE result and onDestroy set it back to true.
     */
    public static boolean pwErrorHidden = true;
    /**
     * Gallery image path for the home picture, looked up in cdatas.home_info_image_path_map by
     * loadHomeImage and used when the record's is_use_gallery is not 0.
     */
    public static String homecamera_image_path = null;
    /**
     * pushResendStatus takes tag -30 from an OpenCloseAllPushTask reply and is copied into
     * currentCamera; pushMode is written as one byte under tag 252 of that request.
     */
    public int pushResendStatus;
    public int pushMode;
    /**
     * Set only by gotoFragment for the device page. While set, a home image tap that starts live
     * view also pops the whole fragment back stack; restoreMainView and the start of gotoFragment
     * clear it.
     */
    public boolean popOnReturn;
    /**
     * Rotation spinners (900 ms, repeating) and fades (100 ms) for the device, room and scene
     * loading images. They are created in the block onCreate posts 400 ms after startup, and
     * selectFrag, resetUi and stopLoadingAnimation use them as already created.
     */
    public ObjectAnimator spinnerAnimA;
    public ObjectAnimator spinnerAnimB;
    public ObjectAnimator spinnerAnimC;
    public ObjectAnimator fadeAnimA;
    public ObjectAnimator fadeAnimB;
    public ObjectAnimator fadeAnimC;
    public ImageView anim1_img;
    public ImageView anim2_img;
    public ImageView anim3_img;
    /**
     * Slide animators for the house mode button and its label, rebuilt by each selectHouseMode,
     * clickHomeMode, clickAwayMode and clickSleepMode call before being started.
     */
    public ObjectAnimator anim1;
    public ObjectAnimator anim2;
    /**
     * Screen positions filled by getLocationOnScreen when selectHouseMode opens the selector;
     * index 1 is the y coordinate the slide animators use. The three mode click handlers reuse
     * these saved values, so the selector has to have been opened first.
     */
    public int[] center = new int[2];
    public int[] home = new int[2];
    public int[] away = new int[2];
    public int[] sleep = new int[2];
    public int[] labelCenter = new int[2];
    public int[] labelHome = new int[2];
    public int[] labelAway = new int[2];
    public int[] labelSleep = new int[2];
    /**
     * Shown at a fixed 50 by showProgress while SetHouseModeTask runs, and hidden and reset to 0
     * by hideProgress.
     */
    public ProgressBar progressBar;
    /**
     * Shown in SetHouseModeTask.onPreExecute and dismissed through dismissHouseModeDialog; each
     * use checks it for null first.
     */
    public LoadingDialog houseModeLoadingDialog;
    /**
     * Shown when the device, room or scene tab starts loading. It is dismissed 200 ms after
     * gotoFragment, by resetUi and by navigateEvent, and GetSupportInfoTask uses whether it is
     * showing to choose between retrying and giving up.
     */
    public LoadingDialog zwaveLoadingDialog;
    public NewHomeMainPageViewModel viewModel;
    /**
     * Shown in GetSupportInfoTask.onPreExecute and dismissed first thing in its onPostExecute,
     * including before a retry starts the next task.
     */
    public LoadingDialog supportInfoDialog;
    public NewRoomPageViewModel roomViewModel;
    public NewHomeMainPageZwaveBinding binding;
    /**
     * Handler for the 200 ms slide-down after a tab closes its own page; a new Handler replaces it
     * each time. Back, onDestroy, the zwave_loading dialog and OpenCloseAllPushTask results drop
     * its pending callbacks.
     */
    public Handler timer;
    /**
     * Camera picker built by createRoomPickerDialog; its radio buttons dismiss the dialog held
     * here, so callers store the picker in this field before showing it.
     */
    public Dialog dialog;
    /**
     * camera_choices and cd_size hold the cameras listed by the last createRoomPickerDialog call;
     * room_radios has one radio per entry at the same index.
     */
    public int cd_size;
    public ArrayList<CameraData> camera_choices;
    public RadioButton[] room_radios;
    /**
     * Key passed to the last applyHouseMode call; play_show_error receives it and, for fail code
     * 23, uses it to pick between the offline alert and the timeout dialog.
     */
    public int last_debug_cmd;
    /**
     * Camera chosen in the picker; the click handler takes the last checked radio, makes it the
     * default camera and shows its name.
     */
    public CameraData select_cd;
    /**
     * Set by selectHouseMode for hotkey models. The next loadDoneEvent or cameraChangedEvent then
     * opens HouseModeWithHotkey instead of a page and clears it; resetUi also clears it.
     */
    public boolean pendingUseHouseModeWithHotkey;
    /**
     * Shown during the hotkey house mode request and dismissed on navigateEvent, sendDoneEvent,
     * loadDoneEvent, cameraChangedEvent and resetUi.
     */
    public LoadingIndicator loadingHelper;
    /**
     * Created in onCreate only for a hub model whose firmware needs an upgrade, so it can be null;
     * onDestroy calls cleanup when it exists.
     */
    public UpgradeController cameraPusher;
    public CameraInfo selectedCameraInfo;
    /**
     * Holds the throttled home image click subscription; onDestroy clears it so the subscription
     * ends with the activity.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Display density, read once in onCreate. slideMainButtons derives its horizontal offset from
     * it: at density 3.0 the settings buttons move 30 px.
     */
    public float density;
    /**
     * Set by slideMainButtons to 60 dp in pixels when the panel goes up and 40 dp when it comes
     * down; at density 2.0 that is (int)(120 + 0.5) = 120 and (int)(80 + 0.5) = 80.
     */
    public int densityDPI;
    public Intent resultIntent = new Intent();
    /**
     * Shared singleton holding the camera list, the node map, the device, room and scene data
     * objects, and the four count TextViews that onCreate stores into it.
     */
    public ZwaveShareData cdatas = ZwaveShareData.instance();
    /**
     * Account at index 0 and password at index 1, sent under tags 14 and 15 by each UDP task. They
     * are loaded from currentCamera, overwritten by the credential dialog, and copied back into
     * currentCamera by applyHouseMode when save_admin is 1 and by GetSupportInfoTask after a
     * successful reply.
     */
    public String[] save_account_password = new String[2];
    /**
     * Counts shown on the tabs. A value of -1 means unknown and is shown as ?; the offline alert
     * sets the device, room and scene counts back to -1.
     */
    public int camera_size = 0;
    public int device_size = -1;
    public int room_size = -1;
    public int scene_size = -1;
    public int[] status_flags = {0, 0, 0, 0, 0};
    public int[] home_layout = {0, 207, 0, 4, 0, 0, 0, 0, 0, 205, 0, 4, 0, 0, 0, 0, 0, 218, 0, 4, 0, 0, 0, 0};
    public int[] mode_layout = {0, 240, 0, 4, 0, 0, 0, 0};
    public int[] sleep_layout = {0, 207, 0, 4, 0, 0, 0, 0, 0, 205, 0, 4, 0, 0, 0, 0, 0, 218, 0, 4, 0, 0, 0, 0, 0, 227,
            0, 4, 0, 0, 0, 0};
    /**
     * Tags under which gotoFragment adds each page, so resetUi, clearFragments and onResume can
     * find the shown fragment and remove it.
     */
    public String camera_fragment_tag = "camera_fragment";
    public String device_fragment_tag = "device_fragment";
    public String room_fragment_tag = "room_fragment";
    public String scene_fragment_tag = "scene_fragment";
    /**
     * -1 while the dashboard is down. slideMainButtons(false) copies new_click into it when the
     * panel goes up, and gotoFragment slides the panel up only while it is below 0.
     */
    public int old_click = -1;
    /**
     * newPage is the page being opened and oldPage the page on screen, both -1 for none.
     * gotoFragment sets oldPage, which decides add versus replace on the next open and which
     * fragment closing removes.
     */
    public int newPage = -1;
    public int oldPage = -1;
    /**
     * True while a page is in edit mode; resetUi uses it to hide that page's edit bar and then
     * clears it.
     */
    public boolean editMode = false;
    /**
     * Blocks another tab tap while a page is opening. selectFrag sets it; stopLoadingAnimation,
     * slideMainButtons(true), resetUi, clearFragments and entering edit mode clear it.
     */
    public boolean transitioning = false;
    /**
     * alarmToggled marks that the alarm state was flipped before OpenCloseAllPushTask was sent, so
     * a missing reply flips it back; alarmAnimation is stopped on each result when present.
     */
    public boolean alarmToggled = false;
    public AnimationDrawable alarmAnimation = null;
    /**
     * Retries left for GetSupportInfoTask. Starting from 1, a failed request is repeated once: the
     * first failure lowers it to 0 and retries, the next gives up and, on the paths that reset it,
     * sets it back to 1.
     */
    public int retry_time = 1;
    /**
     * House mode picked by clickHomeMode (1), clickSleepMode (2) or clickAwayMode (4);
     * SetHouseModeTask sends it and, on success, stores it in currentCamera.houseModeType.
     */
    public int mode = 0;
    /**
     * Started through start2 500 ms after each resume, stopped in onStop when finishing and before
     * the process restart onResume forces after 30 minutes hidden.
     */
    public ZWaveMessageHub zwave = ZWaveMessageHub.getInstance();
    public DisplayMode firmwareChecker = DisplayMode.getInstance();
    /**
     * System time at which onTrimMemory last marked the UI hidden, 0 when not set. onResume
     * compares it with the current time and then resets it.
     */
    public long pausedAt = 0L;
    /**
     * Set by onTrimMemory. onResume then runs HomeStatusTask when connected and, once the
     * connection is confirmed, clears it and resends the camera update and alarm status.
     */
    public boolean needsReconnect = false;
    public final Handler longPressHandler = new Handler();
    public boolean longPressTriggered = false;
    /**
     * Sets longPressTriggered, builds a fresh camera picker into dialog, shows it and vibrates for
     * 200 ms.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            NewHomeMainPage page = NewHomeMainPage.this;
            page.longPressTriggered = true;
            page.dialog = page.createRoomPickerDialog();
            NewHomeMainPage.this.dialog.show();
            ((Vibrator) NewHomeMainPage.this.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
        }
    };
    /**
     * File length of the last home image handed to Glide; a file whose length equals it is not
     * reloaded.
     */
    public long lastHomeImageSize = 0L;
    /**
     * Set back to 0 each time onResume starts HomeStatusTask.
     */
    public int retryAttempts = 0;
    public HomeStatusTask.Callback statusCallback = new HomeStatusTask.Callback() {};
    /**
     * Runs page steps on the UI thread by message number: -1 starts the spinner on the newPage
     * loading image, 3 fades that image and opens new_click when the fade ends, 4 opens new_click
     * at once, 5 saves currentCamera's password and 6 stops the loading animation. For -1 and 3 a
     * newPage outside 1 to 3 returns without animating, so the camera page never goes through
     * them.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            ObjectAnimator animator;
            switch (message.what) {
                case -1:
                    spinnerAnimA.cancel();
                    spinnerAnimB.cancel();
                    spinnerAnimC.cancel();
                    // The hardware layer holds while the image spins; stopLoadingAnimation sets it
                    // back to LAYER_TYPE_NONE.
                    if (newPage == 1) {
                        anim1_img.setAlpha(1.0F);
                        anim1_img.setVisibility(View.VISIBLE);
                        anim1_img.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        animator = spinnerAnimA;
                    } else if (newPage == 2) {
                        anim2_img.setAlpha(1.0F);
                        anim2_img.setVisibility(View.VISIBLE);
                        anim2_img.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        animator = spinnerAnimB;
                    } else if (newPage == 3) {
                        anim3_img.setAlpha(1.0F);
                        anim3_img.setVisibility(View.VISIBLE);
                        anim3_img.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        animator = spinnerAnimC;
                    } else {
                        return;
                    }
                    break;
                case 3:
                    if (newPage == 1) {
                        // The fade animators are reused across taps, so old listeners are removed
                        // before one is added; otherwise each earlier tap's listener would call
                        // gotoFragment again when this fade ends.
                        fadeAnimA.removeAllListeners();
                        fadeAnimA.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationCancel(Animator animation) {}

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                gotoFragment(new_click);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {}

                            @Override
                            public void onAnimationStart(Animator animation) {}
                        });
                        animator = fadeAnimA;
                    } else if (newPage == 2) {
                        fadeAnimB.removeAllListeners();
                        fadeAnimB.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationCancel(Animator animation) {}

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                gotoFragment(new_click);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {}

                            @Override
                            public void onAnimationStart(Animator animation) {}
                        });
                        animator = fadeAnimB;
                    } else if (newPage == 3) {
                        fadeAnimC.removeAllListeners();
                        fadeAnimC.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationCancel(Animator animation) {}

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                gotoFragment(new_click);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {}

                            @Override
                            public void onAnimationStart(Animator animation) {}
                        });
                        animator = fadeAnimC;
                    } else {
                        return;
                    }
                    break;
                case 4:
                    gotoFragment(new_click);
                    return;
                case 5:
                    viewModel.updatePassword(currentCamera.camId, currentCamera.password);
                    return;
                case 6:
                    stopLoadingAnimationOf(NewHomeMainPage.this);
                    return;
                default:
                    return;
            }
            // Reached only through the break of cases -1 and 3, both of which leave a chosen
            // animator here.
            animator.start();
        }
    };

    /**
     * Shows a message in a dialog that cannot be cancelled and has a single OK button with no
     * further action. Any exception from show is dropped, so a dialog that cannot be shown is
     * skipped. Static so inner tasks can call it with the page.
     */
    public static void showAlarmResultDialog(NewHomeMainPage page, int messageId) {
        String message = page.getString(messageId);
        DialogBuilder.DialogClickListener listener = (di, which) -> {};
        DialogBuilder alert = new DialogBuilder(page);
        alert.setMessageText(message);
        AlertDialog.Builder builder = alert.builder;
        if (builder != null) {
            builder.setCancelable(false);
        }
        alert.setPositiveButton(R.string.ok, listener);
        alert.hideCancelButton();
        alert.create();
        try {
            alert.show();
        } catch (Exception e) {}
    }

    /**
     * Same dialog as showAlarmResultDialog, used for the house mode result in SetHouseModeTask.
     */
    public static void showHouseModeResultDialog(NewHomeMainPage page, int messageId) {
        String message = page.getString(messageId);
        DialogBuilder.DialogClickListener listener = (di, which) -> {};
        DialogBuilder alert = new DialogBuilder(page);
        alert.setMessageText(message);
        AlertDialog.Builder builder = alert.builder;
        if (builder != null) {
            builder.setCancelable(false);
        }
        alert.setPositiveButton(R.string.ok, listener);
        alert.hideCancelButton();
        alert.create();
        try {
            alert.show();
        } catch (Exception e) {}
    }

    /**
     * Dismisses the house mode loading dialog only when it exists and is showing.
     */
    public static void dismissHouseModeDialog(NewHomeMainPage page) {
        Dialog loading = page.houseModeLoadingDialog;
        if (loading != null && loading.isShowing()) {
            page.houseModeLoadingDialog.dismiss();
        }
    }

    /**
     * Static forwarders to instance methods, called from runnables and tasks with the page as
     * argument.
     */
    public static void collapsePanelOf(NewHomeMainPage page) {
        page.collapseSettingsPanel();
    }

    public static void showErrorAlertOf(NewHomeMainPage page, int messageId) {
        page.showErrorAlert(messageId);
    }

    public static void stopLoadingAnimationOf(NewHomeMainPage page) {
        page.stopLoadingAnimation();
    }

    /**
     * Ends a page's edit mode: header buttons become clickable, the page's edit bar is hidden, its
     * add and remove controls are restored, and expandPanel regrows the panel. A shared camera
     * without edit permission keeps those controls invisible; otherwise they become visible only
     * when the page has items, and with no items they stay as they were.
     */
    public void updatePageLayout(int type) {
        binding.userSettingsButton.setClickable(true);
        binding.adminSettingsButton.setClickable(true);
        binding.homeImage.setClickable(true);
        binding.backButton.setClickable(true);
        switch (type) {
            case IS_CAMERA_PAGE:
                if (findViewById(R.id.buttonlayout) != null) {
                    findViewById(R.id.buttonlayout).setVisibility(View.GONE);
                }
                if (!DeviceUtils.hasEditPermission(viewModel.getAuthority()) && FunctionBitsUtil.isSharedCamera(currentCamera)) {
                    findViewById(R.id.add_camera_half_screen).setVisibility(View.INVISIBLE);
                    findViewById(R.id.remove_camera_half_screen).setVisibility(View.INVISIBLE);
                } else if (viewModel.cameraList.size() > 0) {
                    findViewById(R.id.add_camera_half_screen).setVisibility(View.VISIBLE);
                    findViewById(R.id.remove_camera_half_screen).setVisibility(View.VISIBLE);
                }
                break;
            case IS_DEVICE_PAGE:
                if (findViewById(R.id.title_layout) != null) {
                    findViewById(R.id.title_layout).setVisibility(View.GONE);
                }
                if (!DeviceUtils.hasEditPermission(viewModel.getAuthority()) && FunctionBitsUtil.isSharedCamera(currentCamera)) {
                    findViewById(R.id.remove_device_half_screen).setVisibility(View.INVISIBLE);
                    findViewById(R.id.add_device_half_screen).setVisibility(View.INVISIBLE);
                } else if (device_size > 0) {
                    findViewById(R.id.remove_device_half_screen).setVisibility(View.VISIBLE);
                    findViewById(R.id.add_device_half_screen).setVisibility(View.VISIBLE);
                }
                if (!pwErrorHidden) {
                    findViewById(R.id.pw_error_warning_half_screen).setVisibility(View.VISIBLE);
                }
                break;
            // The room page resets its own state and returns early, so it grows the panel here
            // instead of below, clears room editing and the room list flag, and drops the selected
            // room.
            case IS_ROOM_PAGE:
                if (findViewById(R.id.pw_error_warning_half_screen) != null && !pwErrorHidden) {
                    findViewById(R.id.pw_error_warning_half_screen).setVisibility(View.VISIBLE);
                }
                if (findViewById(R.id.buttonlayout_room) != null) {
                    findViewById(R.id.buttonlayout_room).setVisibility(View.GONE);
                }
                if (findViewById(R.id.buttonlayout_group) != null) {
                    findViewById(R.id.buttonlayout_group).setVisibility(View.GONE);
                }
                expandPanel();
                roomEditing.set(false);
                roomListVisible.set(false);
                roomViewModel.roomSelected.setValue(null);
                return;
            case IS_SCENE_PAGE:
                if (findViewById(R.id.scene_title_layout) != null) {
                    findViewById(R.id.scene_title_layout).setVisibility(View.GONE);
                }
                if (!DeviceUtils.hasEditPermission(viewModel.getAuthority()) && FunctionBitsUtil.isSharedCamera(currentCamera)) {
                    findViewById(R.id.add_scene_half_screen).setVisibility(View.INVISIBLE);
                    findViewById(R.id.remove_scene_half_screen).setVisibility(View.INVISIBLE);
                } else if (scene_size > 0) {
                    findViewById(R.id.add_scene_half_screen).setVisibility(View.VISIBLE);
                    findViewById(R.id.remove_scene_half_screen).setVisibility(View.VISIBLE);
                }
                if (findViewById(R.id.pw_error_warning_half_screen) != null && !pwErrorHidden) {
                    findViewById(R.id.pw_error_warning_half_screen).setVisibility(View.VISIBLE);
                }
                break;
            // Any other type only re-enables the buttons above and does not grow the panel.
            default:
                return;
        }
        expandPanel();
    }

    /**
     * Applies what a started activity returned, chosen by requestCode, and every branch passes the
     * result on to super at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A new camera joins this home only on RESULT_OK with a non-null record. It gets this
            // home's id, support_zwave -1 and seven zero function bytes, is added to the shared
            // list and counted, and a camera id query is sent for it.
            case ADD_CAMERA:
                if (RESULT_OK == resultCode) {
                    CameraData cd_tmp = (CameraData) data.getExtras().getSerializable("CameraData");
                    if (cd_tmp != null) {
                        cd_tmp.homeId = viewModel.getCurrentCamera().camId;
                        cd_tmp.support_zwave = -1;
                        cd_tmp.function_bits = new byte[7];
                        // addCamera returns false for an id already in use; the error dialog is
                        // then shown and nothing is counted or added.
                        if (viewModel.addCamera(cd_tmp)) {
                            camera_size++;
                            cdatas.camDataArrayList.add(cd_tmp);
                            loadHomeImage();
                            binding.cameraCountText.setText(LogUtils.newBuilder("").append(viewModel.getSubCameras().size()).toString());
                            NewHomeListPage.sendCamIdQuery(cd_tmp.camId);
                        } else {
                            DialogBuilder alert = new DialogBuilder(this);
                            alert.setMessageRes(R.string.addcam_camid_already_exists);
                            alert.setCancelable(false);
                            alert.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                            alert.hideCancelButton();
                            alert.setTitleRes(R.string.error);
                            alert.create();
                            try {
                                alert.show();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                break;
            // The image and name are refreshed for every result code; only RESULT_OK reloads
            // currentCamera and its saved account and password.
            case CHOOSE_CAMERA_PROFILE:
                loadHomeImage();
                binding.homeNameText.setText(currentCamera.name);
                if (RESULT_OK == resultCode) {
                    currentCamera = viewModel.getCurrentCamera();
                    save_account_password[0] = currentCamera.save_account;
                    save_account_password[1] = currentCamera.save_password;
                }
                break;
            // Live view returns code 1 with an updated record; any other code only reloads the
            // cameras, and only for a hub.
            case PLAY_CAMERA_LIVE:
                pwErrorHidden = true;
                if (1 != resultCode) {
                    if (FunctionBitsUtil.isHubModel(currentCamera.model_id)) {
                        viewModel.reloadCameras();
                    }
                } else {
                    Bundle b = data.getExtras();
                    CameraData cd_tmp = (CameraData) b.getSerializable("CameraData");
                    // The returned record is marked camColor 1 and, if the view model accepts the
                    // update, given this camera's file directory as path and swapped into the
                    // shared list where the camId matches.
                    cd_tmp.camColor = 1;
                    b.getString("change_default");
                    if (viewModel.updateCamera(cd_tmp)) {
                        cd_tmp.path = getFileStreamPath(cd_tmp.camId).toString();
                        for (int i = 0; i < cdatas.camDataArrayList.size(); i++) {
                            if (cdatas.camDataArrayList.get(i).camId.equals(cd_tmp.camId)) {
                                cdatas.camDataArrayList.set(i, cd_tmp);
                                // A hub keeps itself as currentCamera; only a plain camera is replaced by the
                                // returned record.
                                if (!FunctionBitsUtil.isHubModel(currentCamera.model_id)) {
                                    currentCamera = cd_tmp;
                                }
                            }
                        }
                    }
                    // updateIcon 1 makes the shared node map be saved to preferences through
                    // savePushSettings.
                    if (1 == cd_tmp.updateIcon) {
                        savePushSettings();
                    }
                    loadHomeImage();
                    viewModel.refreshEvent.setValue(null);
                    viewModel.reloadCameras();
                }
                break;
            // The house mode is reread from the view model whatever the result, so the button and
            // label match the stored mode even when the user backed out.
            case INTENT_HOUSE_MODE:
                int houseModeType = viewModel.getHouseModeType();
                try {
                    house_mode = DeviceUtils.getModeIcon(houseModeType);
                    binding.houseModeButton.setBackgroundResource(house_mode.getIconResIDWithState(true));
                    binding.houseModeLabel.setText(house_mode.getTextResID());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Reloads currentCamera, its saved credentials, name and image whatever the result
            // code.
            case DEFAULT_USER_PASSWORD:
                currentCamera = viewModel.getCurrentCamera();
                save_account_password[0] = currentCamera.save_account;
                save_account_password[1] = currentCamera.save_password;
                binding.homeNameText.setText(currentCamera.name);
                viewModel.cameraName.set(currentCamera.name);
                loadHomeImage();
                break;
            case EDIT_CAMERA:
                // -1 is RESULT_OK. A null record shows a toast and skips the push-settings sync.
                if (Activity.RESULT_OK == resultCode) {
                    CameraData cd_tmp = (CameraData) data.getExtras().getSerializable("CameraData");
                    if (cd_tmp != null) {
                        viewModel.updateCamera(cd_tmp);
                        for (CameraData eachData : cdatas.camDataArrayList) {
                            if (eachData.camId.equals(cd_tmp.camId)) {
                                eachData.name = cd_tmp.name;
                                eachData.camId = cd_tmp.camId;
                                eachData.password = cd_tmp.password;
                                eachData.streamingType = cd_tmp.streamingType;
                                break;
                            }
                        }
                    } else {
                        Toast.makeText(this, "onActivityResult - EDIT_CAMERA, CameraData is NULL!", Toast.LENGTH_SHORT)
                                .show();
                    }

                    // nodeID_map is keyed by the camId string; each value maps a command string to
                    // a LinkedList. Any non-empty list marks push settings as requested: one
                    // command with a two-entry list sets requested_push even when push_event is 0.
                    Map nodeID_list_map = cd_tmp == null ? null : cdatas.nodeID_map.get(LogUtils.newBuilder("").append(cd_tmp.camId).toString());
                    boolean requested_push = false;
                    if (nodeID_list_map != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) nodeID_list_map.entrySet()) {
                            String tmp_command = (String) entry.getKey();
                            if (nodeID_list_map.get(tmp_command) != null
                                    && ((LinkedList) nodeID_list_map.get(tmp_command)).size() > 0) {
                                requested_push = true;
                            }
                        }
                    }
                    // Push settings are resent when requested through the node map or when
                    // push_event is above 0.
                    if (cd_tmp != null && (requested_push || cd_tmp.push_event > 0)) {
                        new PushSettingUpdater().execute(new CameraData[]{cd_tmp});
                    }
                    viewModel.refreshEvent.setValue(null);
                }
                // Cameras are reloaded for every EDIT_CAMERA result, not only RESULT_OK.
                viewModel.reloadCameras();
                break;
            // Uses result code 1 like live view: the record is marked camColor 1, saved and the
            // image reloaded; the refresh and reload below run for every code.
            case EDIT_CAMERA1:
                if (1 == resultCode) {
                    CameraData cd_tmp = (CameraData) data.getExtras().getSerializable("CameraData");
                    LogUtils.newBuilder("PLAY_SUBCAMERA_LIVE camera id:").append(cd_tmp.camId).toString();
                    cd_tmp.camColor = 1;
                    viewModel.updateCamera(cd_tmp);
                    loadHomeImage();
                }
                viewModel.refreshEvent.setValue(null);
                viewModel.reloadCameras();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the screen in order: view models and binding, then currentCamera and its directory,
     * counts, house mode and image, a delayed block for animators and listeners, hub and password
     * checks, the microphone request for doorbells, the view-model observers, and last a
     * connection check that may push settings.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders.of(this).get(...) fetches the view models and DataBindingUtil.setContentView
        // inflates the bound layout; both must run before any binding access below.
        viewModel = ViewModelProviders.of(this).get(NewHomeMainPageViewModel.class);
        roomViewModel = ViewModelProviders.of(this).get(NewRoomPageViewModel.class);
        binding = (NewHomeMainPageZwaveBinding) DataBindingUtil.setContentView(this, R.layout.new_home_main_page_zwave);
        binding.setViewModel(viewModel);
        progressBar = (ProgressBar) findViewById(R.id.progressBar); // the house mode's progress (SetHouseModeTask), under the id the older home page binds it (HomeMainPageBinding2)
        // These statics outlive earlier instances, so they are reset for a fresh screen.
        new_click = -1;
        screenOn = true;
        binding.titleText.setTypeface(FontLoader.loadTypeface(getAssets()));
        currentCamera = viewModel.getCurrentCamera();
        // Creates the camera's directory in app storage, named by camId, when it does not exist;
        // live view results use this same path for the record.
        File file = getFileStreamPath(currentCamera.camId);
        if (!file.exists()) {
            LogUtils.newBuilder("File path is not exists: ").append(file.getPath()).toString();
            file.mkdirs();
        }
        // Counts start from the view model's observables; -1 means unknown and is shown as ?
        // below.
        device_size = viewModel.ringCount.get().intValue();
        room_size = viewModel.roomCount.get().intValue();
        scene_size = viewModel.sceneCount.get().intValue();

        save_account_password[0] = currentCamera.save_account;
        save_account_password[1] = currentCamera.save_password;

        density = getResources().getDisplayMetrics().density;
        // When the device tab label has 10 characters or more, all four tab labels drop to 12 sp
        // so the tabs keep one text size.
        if (binding.deviceTab.getText().toString().length() >= 10) {
            binding.cameraTab.setTextSize(12.0F);
            binding.deviceTab.setTextSize(12.0F);
            binding.roomTab.setTextSize(12.0F);
            binding.sceneTab.setTextSize(12.0F);
        }
        compositeDisposable = new CompositeDisposable();
        // camera_size counts only the home's sub-cameras, not the home record itself.
        camera_size = 0;
        camera_size = viewModel.getSubCameras().size();

        if (device_size > -1)
            LogUtils.setViewTextFromBuilder(LogUtils.newBuilder(""), device_size, binding.deviceCountText);
        else
            binding.deviceCountText.setText("?");

        if (room_size > -1)
            LogUtils.setViewTextFromBuilder(LogUtils.newBuilder(""), room_size, binding.roomCountText);
        else
            binding.roomCountText.setText("?");

        binding.sceneCountText.setText((scene_size > -1) ? LogUtils.newBuilder("").append(scene_size).toString() : "?");

        LogUtils.setViewTextFromBuilder(LogUtils.newBuilder(""), camera_size, binding.cameraCountText);

        // The four count TextViews are stored in the shared cdatas, where other code holding it
        // can update them.
        cdatas.camera_txt = binding.cameraCountText;
        cdatas.device_txt = binding.deviceCountText;
        cdatas.room_txt = binding.roomCountText;
        cdatas.scene_txt = binding.sceneCountText;

        // The stored type is replaced by the type of the icon getModeIcon returns. If getModeIcon
        // throws, house_mode keeps its previous value and the button keeps its layout default.
        int houseModeNum = currentCamera.houseModeType;
        try {
            house_mode = DeviceUtils.getModeIcon(houseModeNum);

            currentCamera.houseModeType = house_mode.getType();
            binding.houseModeButton.setBackgroundResource(house_mode.getIconResIDWithState(true));
            binding.houseModeLabel.setText(house_mode.getTextResID());
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadHomeImage();
        // A zero first function byte sends a camera id query for this record.
        if (currentCamera.function_bits[0] == 0) {
            NewHomeListPage.sendCamIdQuery(currentCamera.camId);
        }
        try {
            selectedCameraInfo = viewModel.getSelectedCamera();
            // When the selected camera's function bits change and bit 7 of the BitSet built from
            // byte 2 is set, the house mode controls appear and the new bits are copied into
            // currentCamera; with house_mode still null nothing happens.
            selectedCameraInfo.addChangeListener((CameraInfo sel_cd) -> {
                if (house_mode != null && ByteUtils.toBitSet(sel_cd.getFunction_bits()[2]).get(7)) {
                    binding.houseModeButton.setVisibility(View.VISIBLE);
                    binding.houseModeLabel.setVisibility(View.VISIBLE);
                    currentCamera.function_bits = sel_cd.getFunction_bits();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dialogs and the loading indicator are created once here and reused for every request.
        supportInfoDialog = LoadingDialog.create(this);
        loadingHelper = new LoadingIndicator(this, 17);
        loadingHelper.setStyle(0);
        zwaveLoadingDialog = LoadingDialog.create(this);

        // Animators and button listeners are set up once the layout has settled
        binding.sceneLoadingImage.postDelayed(() -> {
            // The tab click listeners are installed later in this same block, after the animators,
            // so no tab tap can reach selectFrag before the spinners exist.
            anim1_img = binding.deviceLoadingImage;
            anim2_img = binding.roomLoadingImage;
            anim3_img = binding.sceneLoadingImage;
            fadeAnimA = ObjectAnimator.ofFloat(anim1_img, "alpha", 1f, 0f);
            LogUtils.prepareAnimator(fadeAnimA);
            fadeAnimA.setDuration(100L);
            // The spinner turns a full 360 degrees every 900 ms and restarts until cancelled; the
            // fade goes from opaque to clear in 100 ms.
            spinnerAnimA = ObjectAnimator.ofFloat(anim1_img, "rotation", 0.0f, 360.0f);
            spinnerAnimA.setRepeatCount(ValueAnimator.INFINITE);
            spinnerAnimA.setRepeatMode(ValueAnimator.RESTART);
            LogUtils.prepareAnimator(spinnerAnimA);
            spinnerAnimA.setDuration(900L);
            fadeAnimB = ObjectAnimator.ofFloat(anim2_img, "alpha", 1f, 0f);
            LogUtils.prepareAnimator(fadeAnimB);
            fadeAnimB.setDuration(100L);
            spinnerAnimB = ObjectAnimator.ofFloat(anim2_img, "rotation", 0.0f, 360.0f);
            spinnerAnimB.setRepeatCount(ValueAnimator.INFINITE);
            spinnerAnimB.setRepeatMode(ValueAnimator.RESTART);
            LogUtils.prepareAnimator(spinnerAnimB);
            spinnerAnimB.setDuration(900L);
            fadeAnimC = ObjectAnimator.ofFloat(anim3_img, "alpha", 1f, 0f);
            LogUtils.prepareAnimator(fadeAnimC);
            fadeAnimC.setDuration(100L);
            spinnerAnimC = ObjectAnimator.ofFloat(anim3_img, "rotation", 0.0f, 360.0f);
            spinnerAnimC.setRepeatCount(ValueAnimator.INFINITE);
            spinnerAnimC.setRepeatMode(ValueAnimator.RESTART);
            LogUtils.prepareAnimator(spinnerAnimC);
            spinnerAnimC.setDuration(900L);

            // Does nothing while MessageReceivedActivity.launchesMessageReceivedActivity is set.
            // Otherwise it drops pending slide-downs, saves the password if the view model holds
            // none, and finishes with RESULT_OK.
            binding.backButton.setOnClickListener(view -> {
                if (!MessageReceivedActivity.launchesMessageReceivedActivity) {
                    if (timer != null)
                        timer.removeCallbacksAndMessages(null);

                    try {
                        if (viewModel.getCurrentCamera().password == null) {
                            viewModel.updatePassword(currentCamera.camId, currentCamera.password);
                        }
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    }

                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            });

            // throttleFirst lets the first tap through and drops further taps for one second, so a
            // quick double tap starts one activity.
            compositeDisposable.add(DeviceUtils.clicks(binding.homeImage)
                    .throttleFirst(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        // A shared camera needs bit 0 of the authority value; without it a message
                        // is shown and the tap ends.
                        if (FunctionBitsUtil.isSharedCamera(currentCamera)) {
                            boolean allowed = (viewModel.getAuthority() & 1) == 1;
                            if (!allowed) {
                                DialogHelper.DialogHolder.INSTANCE.showMessage(this, R.string.authority_not_allowed);
                            }
                            if (!allowed)
                                return;
                        }

                        if (viewModel.getCurrentCamera().password == null) {
                            viewModel.updatePassword(currentCamera.camId, currentCamera.password);
                        }
                        // For a hub: with no other camera the add-camera screen opens, with no
                        // default camera the picker opens, and otherwise the default camera is
                        // selected and its live view started. A NetworkStatus.check result of 0
                        // stops before live view.
                        if (FunctionBitsUtil.isHubModel(currentCamera.model_id)) {
                            if (!viewModel.hasOtherCameras()) {
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent();
                                bundle.putInt("Home", 0);
                                intent.putExtras(bundle);
                                intent.setClass(this, NewUseForItemlAddCamera.class);
                                startActivityForResult(intent, ADD_CAMERA);
                                return;
                            }
                            if (!viewModel.hasDefaultCamera()) {
                                binding.homeImage.clearColorFilter();
                                dialog = createRoomPickerDialog();
                                dialog.show();
                                return;
                            }
                            if (NetworkStatus.check(this) == 0) {
                                return;
                            }
                            binding.homeImage.clearColorFilter();
                            CameraData default_camera = viewModel.getDefaultCamera();
                            viewModel.selectSubCamera(default_camera.camId);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("CameraData", default_camera);
                            intent.putExtras(bundle);
                            intent.setClass(this, LiveVideoActivityZ.class);
                            startActivityForResult(intent, PLAY_CAMERA_LIVE);
                            if (!popOnReturn)
                                return;
                        } else {
                            if (NetworkStatus.check(this) == 0) {
                                return;
                            }
                            binding.homeImage.clearColorFilter();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("CameraData", viewModel.getCurrentCamera());
                            intent.putExtras(bundle);
                            // A doorbell model opens IncomingCallPage and any other model
                            // LiveVideoActivityZ, both under PLAY_CAMERA_LIVE.
                            intent.setClass(this,
                                    FunctionBitsUtil.isDoorbellModel(currentCamera.model_id) ? IncomingCallPage.class
                                            : LiveVideoActivityZ.class);
                            startActivityForResult(intent, PLAY_CAMERA_LIVE);
                            if (!popOnReturn)
                                return;
                        }
                        // back to the home page when returning from live view
                        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }));

            binding.homeImage.setOnTouchListener(new HomeButtonTouchListener(this));
            // The admin settings button is hidden for a shared camera without settings permission,
            // and the user settings button for a shared camera whose user is neither admin nor
            // guest; their listeners are attached either way.
            if (FunctionBitsUtil.isSharedCamera(currentCamera)
                    && !DeviceUtils.hasSettingsPermission(viewModel.getAuthority()))
                binding.adminSettingsButton.setVisibility(View.INVISIBLE);
            binding.adminSettingsButton.setOnClickListener(new AdminSettingsClickListener(this));
            if (FunctionBitsUtil.isSharedCamera(currentCamera)) {
                int permission = viewModel.getAuthority();
                if (!DeviceUtils.isAdmin(permission) && !DeviceUtils.hasGuestPermission(permission))
                    binding.userSettingsButton.setVisibility(View.INVISIBLE);
            }
            binding.userSettingsButton.setOnClickListener(new UserSettingsClickListener(this));
            // home_alarm_status 1 shows the alarm-on icon and any other value the off icon.
            if (1 == currentCamera.home_alarm_status) {
                binding.alarmButton.setBackgroundResource(R.drawable.new_home_btn_alarm_on);
            } else {
                binding.alarmButton.setBackgroundResource(R.drawable.new_home_btn_alarm_off);
            }
            binding.alarmButton.setOnClickListener(new AlarmButtonClickListener(this));
            // Only a hub watches the camera count text.
            if (FunctionBitsUtil.isHubModel(currentCamera.model_id)) {
                binding.cameraCountText.addTextChangedListener(new CameraCountWatcher(this));
            }
            // All four tabs call selectFrag with their own view, which selectFrag compares by
            // identity to pick the page.
            binding.cameraTab.setOnClickListener(view -> selectFrag(binding.cameraTab));
            binding.deviceTab.setOnClickListener(view -> selectFrag(binding.deviceTab));
            binding.roomTab.setOnClickListener(view -> selectFrag(binding.roomTab));
            binding.sceneTab.setOnClickListener(view -> selectFrag(binding.sceneTab));
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.cameraTab);
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.deviceTab);
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.roomTab);
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.sceneTab);
        }, 400L);

        // A hub takes its saved password as its video password. If firmwareChecker reports an
        // upgrade, UpgradeController is created, and cancelling it stores the latest known version
        // for this camera through the view model.
        if (FunctionBitsUtil.isHubModel(currentCamera.model_id)) {
            currentCamera.password = currentCamera.save_password;
            if (firmwareChecker.needsUpgrade(currentCamera.clientModelID, String.valueOf(currentCamera.firmware_version))) {
                cameraPusher = new UpgradeController(this, currentCamera.camId, new UpgradeController.UpgradeListener() {
                    @Override
                    public void onCancel() {
                        NewHomeMainPage page = NewHomeMainPage.this;
                        page.viewModel.updateFirmwareVersion(currentCamera.camId, page.firmwareChecker.getLatestVersion(currentCamera.clientModelID));
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            }
        }

        // With no video password, a shared camera whose user is not admin takes the saved password
        // and anyone else is asked for one. A hub that has a password gets the saved password
        // anyway, and the view model stores it.
        if (currentCamera.password == null) {
            if (FunctionBitsUtil.isSharedCamera(currentCamera) && !DeviceUtils.isAdmin(viewModel.getAuthority())) {
                currentCamera.password = currentCamera.save_password;
            } else {
                showVideoPasswordDialog();
            }
        } else if (FunctionBitsUtil.isHubModel(currentCamera.model_id)) {
            currentCamera.password = currentCamera.save_password;
            viewModel.updatePassword(currentCamera.camId, currentCamera.password);
        }

        if (FunctionBitsUtil.isDoorbellModel(currentCamera.model_id)) {
            // A doorbell needs the microphone. shouldShowRationale means it may be asked again, so the app
            // closes; otherwise the user is sent to app settings.
            new PermissionRequester(this).request("android.permission.RECORD_AUDIO").subscribe(perm -> {
                if (!perm.granted) {
                    DialogBuilder alert;
                    DialogBuilder.DialogClickListener clickListener;
                    if (perm.shouldShowRationale) {
                        alert = new DialogBuilder(this);
                        alert.setTitleRes(R.string.warning);
                        alert.setMessageRes(R.string.permission_msg);
                        clickListener = (di, which) -> finish();
                    } else {
                        alert = new DialogBuilder(this);
                        alert.setTitleRes(R.string.warning);
                        alert.setMessageRes(R.string.permission_intent_msg_mic);
                        clickListener = (di, which) -> {
                            // Opens this app's details page in system settings in a new task, then
                            // closes this screen.
                            Intent intent1 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                    Uri.fromParts("package", getPackageName(), null));
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                            finish();
                        };
                    }
                    alert.setPositiveButton(R.string.ok, clickListener);
                    alert.hideCancelButton();
                    alert.create();
                    alert.show();
                }
            });
        }

        viewModel.getDeviceEvent().observe(this, tz -> uiHandler.sendEmptyMessage(7));

        viewModel.getReloadEvent().observe(this, event -> {});

        // After a camera change, a pending hotkey request opens HouseModeWithHotkey with the
        // push-up transition. Otherwise, for the room tab, message 3 starts the fade and
        // gotoFragment is also scheduled 320 ms later.
        viewModel.cameraChangedEvent.observe(this, event -> {
            if (pendingUseHouseModeWithHotkey) {
                loadingHelper.dismiss();
                Intent intent = new Intent();
                intent.setClass(this, HouseModeWithHotkey.class);
                startActivityForResult(intent, INTENT_HOUSE_MODE);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                pendingUseHouseModeWithHotkey = false;
            } else if (new_click == 2) {
                uiHandler.sendEmptyMessage(3);
                new Handler().postDelayed(() -> gotoFragment(new_click), 320L);
            }
        });

        // A navigation event ends the loading state a tab request started.
        viewModel.navigateEvent.observe(this, event -> {
            if (loadingHelper != null)
                loadingHelper.dismiss();
            if (zwaveLoadingDialog != null)
                dismissZwaveDialog();
        });

        // Maps the page event's ordinal to a page: 1 to camera, 2 to device, 3 to room and 4 to
        // scene; ordinal 0 and anything above 4 are ignored. For example ordinal 3 calls
        // updatePageLayout(IS_ROOM_PAGE).
        viewModel.getPageEvent().observe(this, pageEvent -> {
            switch (pageEvent.ordinal()) {
                case 1:
                    updatePageLayout(IS_CAMERA_PAGE);
                    break;
                case 2:
                    updatePageLayout(IS_DEVICE_PAGE);
                    break;
                case 3:
                    updatePageLayout(IS_ROOM_PAGE);
                    break;
                case 4:
                    updatePageLayout(IS_SCENE_PAGE);
                    break;
                default:
                    break;
            }
        });

        // When the data a tab asked for has loaded, a pending hotkey request opens
        // HouseModeWithHotkey; otherwise message 3 fades the loading image and the fade end opens
        // the page in new_click.
        viewModel.loadDoneEvent.observe(this, event -> {
            if (pendingUseHouseModeWithHotkey) {
                loadingHelper.dismiss();
                Intent intent = new Intent();
                intent.setClass(this, HouseModeWithHotkey.class);
                startActivityForResult(intent, INTENT_HOUSE_MODE);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                pendingUseHouseModeWithHotkey = false;
            } else {
                uiHandler.sendEmptyMessage(3);
            }
        });

        // A request error closes any open page and reports fail code 5, which play_show_error
        // answers with showZwaveInfoFailedDialog.
        viewModel.errorEvent.observe(this, errorEvent -> {
            resetUi();
            play_show_error(last_debug_cmd, 5);
        });

        viewModel.responseEvent.observe(this, response -> {
            resetUi();
            // A reply with a fail code shows a warning with DeviceUtils' message text; otherwise
            // failReason goes to play_show_error, which does nothing for 0.
            if (response.hasFailCode) {
                String title = getResources().getText(R.string.warning).toString();
                String message = DeviceUtils.getErrorMessage(getResources(), response.failReason);
                AlertDialogBuilder alert = new AlertDialogBuilder(this, title, message);
                // Runs when the warning is answered. Fail reasons 12 to 17 clear the saved account
                // and password in the record and the view model and show a new credential dialog;
                // 11 or 18, for example, only close the warning.
                alert.listener = which -> {
                    int code = response.failReason;
                    // credentials were rejected: clear them and ask again
                    if (code > 11 && code < 18) {
                        currentCamera.save_account = "";
                        currentCamera.save_password = "";
                        viewModel.updateSaveCredentials(currentCamera.camId, currentCamera.save_account, currentCamera.save_password);
                        onCreateDialog(Credential_input).show();
                    }
                };
                alert.show();
            } else {
                play_show_error(last_debug_cmd, response.failReason);
            }
        });

        viewModel.sendDoneEvent.observe(this, event -> {
            if (loadingHelper != null)
                loadingHelper.dismiss();
        });

        viewModel.refreshRegisterId(this);

        // checkConnection reports whether the connection is confirmed. If so, a clear bit 0 in the
        // BitSet built from bits 8 to 15 of push_event sends the camera update, then push settings
        // for a doorbell, and saves the record; a set bit resends push settings only for a
        // doorbell whose push_event bit 1 is clear.
        new ConfirmationTask(isConfirmed -> {
            if (isConfirmed) {
                if (!ByteUtils.toBitSet((byte) (currentCamera.push_event >> 8)).get(0)) {
                    CameraUpdateTask asyncTask = new CameraUpdateTask();
                    asyncTask.callback = result -> {
                        if (isConfirmed && FunctionBitsUtil.isDoorbellModel(currentCamera.model_id)) {
                            new PushSettingUpdater().execute(new CameraData[]{currentCamera});
                        }
                    };
                    asyncTask.execute(new CameraData[]{currentCamera});
                    cdatas.updateCamera2DB(currentCamera.camId, currentCamera);
                } else if (FunctionBitsUtil.isDoorbellModel(currentCamera.model_id) && 2 != (currentCamera.push_event & 2)) {
                    // push_event & 2 isolates bit 1: push_event 5 gives 0, so settings are sent,
                    // while 6 gives 2 and nothing is sent.
                    new PushSettingUpdater().execute(new CameraData[]{currentCamera});
                }
            }
        }).checkConnection();
    }

    /**
     * Restarts the whole process when the UI was hidden 30 minutes or more. Otherwise it restarts
     * zwave, makes the home view visible, reconnects after a memory trim, registers for house mode
     * pushes, may collapse a page left open when the screen went off, and removes page fragments
     * left without a recorded page.
     */
    @Override
    public void onResume() {
        if (pausedAt > 0L) {
            Date currentDateTime = new Date(System.currentTimeMillis());
            Date pausedDateTime = new Date(pausedAt);
            // TimeUnit.convert truncates, so 29 minutes 59 seconds counts as 29 and does not
            // restart, while exactly 30 minutes does.
            if (TimeUnit.MINUTES.convert(currentDateTime.getTime() - pausedDateTime.getTime(), TimeUnit.MILLISECONDS) >= 30L) {
                // The restart order: stop zwave, set the two SplashScreen flags, finish and remove
                // each app task, end the native session and its thread, then kill this process.
                ZWaveMessageHub.getInstance().stop();
                SplashScreen.isBackgroundServiceStarted = true;
                SplashScreen.pauseZWaveService = false;
                try {
                    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    for (ActivityManager.AppTask task : new ArrayList<>(manager.getAppTasks())) {
                        String message = "onReceive: task:" + task.getTaskInfo().baseActivity;
                        task.finishAndRemoveTask();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NativeGSSc.native_end();
                NativeGSSc.endThread(1);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        // Cleared so one trim leads to at most one timeout check.
        pausedAt = 0L;
        // start2 runs half a second later and only if the activity is not finishing by then.
        new Handler().postDelayed(() -> {
            if (!isFinishing())
                zwave.start2();
        }, 500L);
        new StringBuilder().append("onResume home Layout is visible ? ").append(binding.homeLayout.getVisibility() == View.VISIBLE).toString();
        new StringBuilder().append("onResume home button is visible ? ").append(binding.homeImage.getVisibility() == View.VISIBLE).toString();
        // Makes the home layout and image visible again if either was hidden; when both are
        // visible nothing changes.
        if ((binding.homeLayout.getVisibility() == View.VISIBLE) && (binding.homeImage.getVisibility() == View.VISIBLE)) {
            binding.homeImage.getDrawable();
        } else {
            binding.homeLayout.setVisibility(View.VISIBLE);
            binding.homeImage.setVisibility(View.VISIBLE);
        }

        // After a trim, with a connection, HomeStatusTask runs on the thread pool so it does not
        // queue behind other AsyncTasks on the default serial executor.
        if (needsReconnect && !isFinishing() && CheckInternet.getInstance().isConnected()) {
            retryAttempts = 0;
            HomeStatusTask statusTask = new HomeStatusTask();
            statusTask.callback = statusCallback;
            statusTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new CameraData[]{currentCamera});
        }

        // Once confirmed, on the UI thread, needsReconnect is cleared and the camera update
        // resent; when it finishes on a live activity the alarm status is sent with the register
        // id and push type, and a doorbell's push settings are resent.
        new ConfirmationTask(isConfirmed -> {
            if (isConfirmed) {
                runOnUiThread(() -> {
                    if (needsReconnect) {
                        needsReconnect = false;
                        CameraUpdateTask asyncTask = new CameraUpdateTask();
                        asyncTask.callback = result -> {
                            String message = "onResume:  \u80cc\u666f\u8fd4\u56de SetHouseModePushAsyncTask finish, result:"
                                    + result;
                            if (isFinishing())
                                return;
                            viewModel.sendAlarmStatus(currentCamera, currentCamera.registerId, SplashScreen.pushType);
                            if (isConfirmed && FunctionBitsUtil.isDoorbellModel(currentCamera.model_id))
                                new PushSettingUpdater().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new CameraData[]{currentCamera});
                        };
                        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new CameraData[]{currentCamera});
                    }
                });
            }
        }).checkConnection();

        C2DMMessageReceiver.setOnHouseModeChangeListener(this);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A screen turned off while a page was open collapses everything here: resetUi, indices
        // cleared, main view restored and panel slid down. It is skipped unless toggleEvent holds
        // FALSE and screenWasOff is clear.
        if (!screenOn && viewModel.toggleEvent.getValue() == Boolean.FALSE && !screenWasOff.get()) {
            resetUi();
            old_click = -1;
            oldPage = -1;
            restoreMainView();
            binding.editButton.setVisibility(View.GONE);
            slideMainButtons(true);
            viewModel.toggleEvent.setValue(false);
            String message = "isScreenOn: " + screenOn;
        }

        if (screenWasOff.get()) {
            screenWasOff.set(false);
        }

        // isInteractive is used from API 20 (KITKAT_WATCH) and isScreenOn on older releases.
        if (!screenOn)
            screenOn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? pm.isInteractive() : pm.isScreenOn();

        // With no page recorded, any of the four page fragments still attached is removed by tag
        // without keeping state.
        if (oldPage == -1) {
            binding.editButton.setVisibility(View.GONE);
            for (int curPage = 0; curPage < 4; curPage++) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment curFragment = null;
                switch (curPage) {
                    case 0:
                        curFragment = getFragmentManager().findFragmentByTag(camera_fragment_tag);
                        break;
                    case 1:
                        curFragment = getFragmentManager().findFragmentByTag(device_fragment_tag);
                        break;
                    case 2:
                        curFragment = getFragmentManager().findFragmentByTag(room_fragment_tag);
                        break;
                    case 3:
                        curFragment = getFragmentManager().findFragmentByTag(scene_fragment_tag);
                        break;
                    default:
                        break;
                }

                if (curFragment != null) {
                    ft.setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down);
                    ft.remove(curFragment);
                    ft.commitAllowingStateLoss();
                }
            }
        }

        super.onResume();
    }

    /**
     * When finishing, zwave stops and the camera change listeners are removed; the house mode
     * listener is removed on every stop. screenOn is re-read only while a page is open, then also
     * needs the app in the foreground: a page open with the screen on but the app behind another
     * leaves it false, and the next onResume collapses the page.
     */
    @Override
    public void onStop() {
        if (isFinishing()) {
            zwave.stop();
            if (selectedCameraInfo != null) {
                selectedCameraInfo.removeAllChangeListeners();
            }
        }

        C2DMMessageReceiver.removeOnHouseModeChangeListener(this);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (oldPage > -1) {
            screenOn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? pm.isInteractive() : pm.isScreenOn();
        }

        if (screenOn)
            screenOn = isAppInForeground();

        // The cached bitmap is dropped on each stop.
        cachedBitmap = null;

        LogUtils.newBuilder("isScreenOn: ").append(screenOn).toString();
        String message = "isAppOnForeground = " + isAppInForeground();
        super.onStop();
    }

    /**
     * Handles taps on the four tabs and the edit button. Nothing happens while a spinner runs,
     * while launchesMessageReceivedActivity is set, or, for anything but the camera tab and edit
     * button, when NetworkStatus.check returns 0. Otherwise the main view is restored, then edit
     * mode starts or a tab opens its page, or closes it when tapped again.
     */
    public void selectFrag(View view) {
        if (spinnerAnimA.isRunning() || spinnerAnimB.isRunning() || spinnerAnimC.isRunning()) {
            return;
        }
        if (view != binding.cameraTab && view != binding.editButton && NetworkStatus.check(this) == 0) {
            return;
        }
        if (MessageReceivedActivity.launchesMessageReceivedActivity) {
            return;
        }
        restoreMainView();
        binding.fragmentContainer.setVisibility(View.VISIBLE);
        // Edit mode locks the header buttons; 200 ms later the open page's edit bar appears, its
        // add and remove controls hide and the panel collapses. The page is chosen by newPage, so
        // with newPage -1 no edit bar appears.
        if (view == binding.editButton) {
            binding.adminSettingsButton.setClickable(false);
            binding.userSettingsButton.setClickable(false);
            transitioning = false;
            try {
                editMode = true;
                if (newPage == 0) {
                    cameraEditing = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.buttonlayout).setVisibility(View.VISIBLE);
                            findViewById(R.id.add_camera_half_screen).setVisibility(View.GONE);
                            findViewById(R.id.remove_camera_half_screen).setVisibility(View.GONE);
                            collapsePanelOf(NewHomeMainPage.this);
                        }
                    }, 200L);
                } else if (newPage == 1) {
                    deviceEditing = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
                            findViewById(R.id.remove_device_half_screen).setVisibility(View.GONE);
                            findViewById(R.id.add_device_half_screen).setVisibility(View.GONE);
                            findViewById(R.id.pw_error_warning_half_screen).setVisibility(View.GONE);
                            collapsePanelOf(NewHomeMainPage.this);
                        }
                    }, 200L);
                } else if (newPage == 2) {
                    roomEditing.set(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (findViewById(R.id.pw_error_warning_half_screen) != null)
                                findViewById(R.id.pw_error_warning_half_screen).setVisibility(View.INVISIBLE);
                            if (findViewById(R.id.buttonlayout_room) != null)
                                findViewById(R.id.buttonlayout_room).setVisibility(View.VISIBLE);
                            if (findViewById(R.id.buttonlayout_group) != null)
                                findViewById(R.id.buttonlayout_group).setVisibility(View.VISIBLE);
                            findViewById(R.id.add_room_half_screen).setVisibility(View.INVISIBLE);
                            findViewById(R.id.remove_room_half_screen).setVisibility(View.INVISIBLE);
                            collapsePanelOf(NewHomeMainPage.this);
                        }
                    }, 200L);
                } else if (newPage == 3) {
                    sceneEditing = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.scene_title_layout).setVisibility(View.VISIBLE);
                            findViewById(R.id.add_scene_half_screen).setVisibility(View.GONE);
                            findViewById(R.id.remove_scene_half_screen).setVisibility(View.GONE);
                            findViewById(R.id.pw_error_warning_half_screen).setVisibility(View.GONE);
                            collapsePanelOf(NewHomeMainPage.this);
                        }
                    }, 200L);
                }
            } catch (IllegalStateException e) {
                Toast.makeText(this, e.toString(), 100);
                e.toString();
            }

            binding.editButton.setVisibility(View.INVISIBLE);
            binding.backButton.setClickable(false);
            binding.homeImage.setClickable(false);
            binding.alarmButton.setVisibility(View.GONE);
        } else {
            // old_click follows new_click only while the panel is already up.
            if (-1 < old_click) {
                old_click = new_click;
            }

            // The camera tab needs authority bit 0 on a shared camera. From another page, or none,
            // the camera page opens at once through gotoFragment; tapped while the camera page is
            // open, it closes the page, slides the dashboard down 200 ms later and sets both
            // indices to -1.
            if (view == binding.cameraTab) {
                if (FunctionBitsUtil.isSharedCamera(currentCamera) && (viewModel.getAuthority() & 1) != 1) {
                    DialogHelper.DialogHolder.INSTANCE.showMessage(this, R.string.authority_not_allowed);
                    return;
                }
                // A tap while another page is still opening only hides the alarm button.
                if (transitioning) {
                    binding.alarmButton.setVisibility(View.GONE);
                    return;
                }
                transitioning = true;
                new_click = 0;
                newPage = 0;
                if (oldPage != newPage) {
                    binding.alarmButton.setVisibility(View.GONE);
                    try {
                        gotoFragment(new_click);
                    } catch (IllegalStateException e) {
                        Toast.makeText(this, e.toString(), 100);
                        e.toString();
                    }
                    return;
                }
                clearFragments();
                old_click = -1;
                timer = new Handler();
                timer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideMainButtons(true);
                        binding.editButton.setVisibility(View.GONE);
                    }
                }, 200L);
                oldPage = -1;
                newPage = -1;
            } else if (view == binding.deviceTab) {
                // Tapped while its page is open, the device tab closes it. Otherwise the loading
                // dialog appears and applyHouseMode(5) requests the data; the page opens when a
                // view-model event posts message 3.
                if (transitioning) {
                    binding.alarmButton.setVisibility(View.GONE);
                    return;
                }
                transitioning = true;
                newPage = 1;
                new_click = 1;
                if (oldPage == newPage) {
                    clearFragments();
                    old_click = -1;
                    timer = new Handler();
                    timer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            slideMainButtons(true);
                            binding.editButton.setVisibility(View.GONE);
                        }
                    }, 200L);
                    oldPage = -1;
                    newPage = -1;
                    return;
                }
                // Exceptions from showing the dialog, such as a bad window token, are dropped so
                // the request still goes out.
                try {
                    zwaveLoadingDialog.show();
                    zwaveLoadingDialog.setCancelable(false);
                } catch (IllegalArgumentException e) {
                    e.toString();
                } catch (NullPointerException e) {
                    e.toString();
                } catch (WindowManager.BadTokenException e) {
                    e.toString();
                }
                binding.alarmButton.setVisibility(View.GONE);
                applyHouseMode(5);
            } else if (view == binding.roomTab) {
                // Same as the device tab with page 2; because new_click is 2, applyHouseMode sets
                // its group flag when the room view model's page is GROUPPAGE and always sets its
                // clear flag.
                if (transitioning) {
                    binding.alarmButton.setVisibility(View.GONE);
                    return;
                }
                transitioning = true;
                newPage = 2;
                new_click = 2;
                if (oldPage == newPage) {
                    clearFragments();
                    old_click = -1;
                    timer = new Handler();
                    timer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            slideMainButtons(true);
                            binding.editButton.setVisibility(View.GONE);
                        }
                    }, 200L);
                    oldPage = -1;
                    newPage = -1;
                    return;
                }
                try {
                    zwaveLoadingDialog.show();
                    zwaveLoadingDialog.setCancelable(false);
                } catch (IllegalArgumentException e) {
                    e.toString();
                } catch (NullPointerException e) {
                    e.toString();
                } catch (WindowManager.BadTokenException e) {
                    e.toString();
                }
                binding.alarmButton.setVisibility(View.GONE);
                applyHouseMode(5);
            } else if (view == binding.sceneTab) {
                if (transitioning) {
                    binding.alarmButton.setVisibility(View.GONE);
                    return;
                }
                // The scene tab uses key 59, which applyHouseMode passes as the hotkey flag with
                // the group flag also set.
                transitioning = true;
                newPage = 3;
                new_click = 3;
                if (oldPage == newPage) {
                    clearFragments();
                    old_click = -1;
                    timer = new Handler();
                    timer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            slideMainButtons(true);
                            binding.editButton.setVisibility(View.GONE);
                        }
                    }, 200L);
                    oldPage = -1;
                    newPage = -1;
                    return;
                }
                try {
                    zwaveLoadingDialog.show();
                    zwaveLoadingDialog.setCancelable(false);
                } catch (IllegalArgumentException e) {
                    e.toString();
                } catch (NullPointerException e) {
                    e.toString();
                } catch (WindowManager.BadTokenException e) {
                    e.toString();
                }
                binding.alarmButton.setVisibility(View.GONE);
                applyHouseMode(59);
            }
        }
    }

    /**
     * Opens or closes the house mode selector. A NetworkStatus.check result of 0 stops here. A
     * model with the hotkey function shows the loading indicator and requests key 59 instead, and
     * the later event opens HouseModeWithHotkey. Otherwise the center button slides between the
     * center and the current mode's slot over 350 ms, and 350 ms later shows the current mode
     * icon.
     */
    public void selectHouseMode(View view) {
        LogUtils.newBuilder("selectHouseMode: ").append(ByteUtils.toBitSet(currentCamera.function_bits[2]).get(5)).toString();

        if (NetworkStatus.check(this) == 0) {
            return;
        }

        if (FunctionBitsUtil.hasHotkeyFunction(currentCamera.model_id)) {
            if (loadingHelper != null && !loadingHelper.isShowing()) {
                loadingHelper.show();
            }
            pendingUseHouseModeWithHotkey = true;
            applyHouseMode(59);
            return;
        }
        // Mode buttons are locked before the views move. The opening branch unlocks them after
        // measuring; the closing branch leaves them locked, and the delayed step below unlocks
        // only the center button, and only when house_mode is set.
        disableModeButtons();
        if (binding.modeSelectLayout.getVisibility() == View.INVISIBLE) {
            binding.modeSelectLayout.setVisibility(View.VISIBLE);
            binding.homeModeButton.setVisibility(View.VISIBLE);
            binding.homeModeLabel.setVisibility(View.VISIBLE);
            binding.awayModeButton.setVisibility(View.VISIBLE);
            binding.awayModeLabel.setVisibility(View.VISIBLE);
            binding.sleepModeButton.setVisibility(View.VISIBLE);
            binding.sleepModeLabel.setVisibility(View.VISIBLE);
            binding.alarmButton.setVisibility(View.INVISIBLE);
            // Positions are measured after the choices become visible; getLocationOnScreen fills
            // [x, y] and only y drives the animations.
            binding.houseModeButton.getLocationOnScreen(center);
            binding.homeModeButton.getLocationOnScreen(home);
            binding.awayModeButton.getLocationOnScreen(away);
            binding.sleepModeButton.getLocationOnScreen(sleep);
            binding.houseModeLabel.getLocationOnScreen(labelCenter);
            binding.homeModeLabel.getLocationOnScreen(labelHome);
            binding.awayModeLabel.getLocationOnScreen(labelAway);
            binding.sleepModeLabel.getLocationOnScreen(labelSleep);
            enableModeButtons();
            // The choice matching the current mode is hidden and the center button slides onto its
            // slot: away (type 4) hides the away choice and moves from center[1] to away[1]. A
            // null mode moves like home but hides the center button and its label.
            if (house_mode == null) {
                binding.houseModeButton.setVisibility(View.INVISIBLE);
                binding.houseModeLabel.setVisibility(View.INVISIBLE);
                anim1 = ObjectAnimator.ofFloat(view, "y", center[1], home[1]).setDuration(350L);
                anim2 = ObjectAnimator.ofFloat(binding.houseModeLabel, "y", labelCenter[1], labelHome[1]).setDuration(350L);
            } else if (house_mode.getType() == 1) {
                binding.homeModeButton.setVisibility(View.INVISIBLE);
                binding.homeModeLabel.setVisibility(View.INVISIBLE);
                anim1 = ObjectAnimator.ofFloat(view, "y", center[1], home[1]).setDuration(350L);
                anim2 = ObjectAnimator.ofFloat(binding.houseModeLabel, "y", labelCenter[1], labelHome[1]).setDuration(350L);
            } else if (house_mode.getType() == 4) {
                binding.awayModeButton.setVisibility(View.INVISIBLE);
                binding.awayModeLabel.setVisibility(View.INVISIBLE);
                anim1 = ObjectAnimator.ofFloat(view, "y", center[1], away[1]).setDuration(350L);
                anim2 = ObjectAnimator.ofFloat(binding.houseModeLabel, "y", labelCenter[1], labelAway[1]).setDuration(350L);
            } else if (house_mode.getType() == 2) {
                binding.sleepModeButton.setVisibility(View.INVISIBLE);
                binding.sleepModeLabel.setVisibility(View.INVISIBLE);
                anim1 = ObjectAnimator.ofFloat(view, "y", center[1], sleep[1]).setDuration(350L);
                anim2 = ObjectAnimator.ofFloat(binding.houseModeLabel, "y", labelCenter[1], labelSleep[1]).setDuration(350L);
            }
        } else if (binding.modeSelectLayout.getVisibility() == View.VISIBLE) {
            // Closing hides the choices and slides the button and label back from the current
            // mode's slot to the center.
            disableModeButtons();
            binding.modeSelectLayout.setVisibility(View.INVISIBLE);
            hideModeIcons();
            binding.alarmButton.setVisibility(View.VISIBLE);
            if (house_mode.getType() == 1) {
                anim1 = ObjectAnimator.ofFloat(view, "y", home[1], center[1]).setDuration(350L);
                anim2 = ObjectAnimator.ofFloat(binding.houseModeLabel, "y", labelHome[1], labelCenter[1]).setDuration(350L);
            } else if (house_mode.getType() == 4) {
                anim1 = ObjectAnimator.ofFloat(view, "y", away[1], center[1]).setDuration(350L);
                anim2 = ObjectAnimator.ofFloat(binding.houseModeLabel, "y", labelAway[1], labelCenter[1]).setDuration(350L);
            } else if (house_mode.getType() == 2) {
                anim1 = ObjectAnimator.ofFloat(view, "y", sleep[1], center[1]).setDuration(350L);
                anim2 = ObjectAnimator.ofFloat(binding.houseModeLabel, "y", labelSleep[1], labelCenter[1]).setDuration(350L);
            }
        }

        anim1.start();
        anim2.start();
        // After the 350 ms slide a known mode is drawn on the center button; with no mode the home
        // choice is shown and the hidden center button moves to the home slot.
        new Handler().postDelayed(() -> {
            if (house_mode != null) {
                binding.houseModeButton.setBackgroundResource(house_mode.getIconResIDWithState(true));
                binding.houseModeLabel.setText(house_mode.getTextResID());
                binding.houseModeButton.setClickable(true);
            } else {
                binding.homeModeButton.setVisibility(View.VISIBLE);
                binding.homeModeLabel.setVisibility(View.VISIBLE);
                binding.houseModeButton.setVisibility(View.INVISIBLE);
                ObjectAnimator.ofFloat(binding.houseModeButton, "y", center[1], home[1]).start();
            }
        }, 350L);
    }

    /**
     * Shows an error that cannot be cancelled; its OK reopens the credential dialog through
     * showDialog, which reuses the dialog the activity created for that id the first time.
     */
    public final void showErrorAlert(int messageId) {
        DialogBuilder.DialogClickListener listener = (di, which) -> showDialog(Credential_input);
        DialogBuilder alert = new DialogBuilder(this);
        alert.setMessageRes(messageId);
        AlertDialog.Builder builder = alert.builder;
        if (builder != null) {
            builder.setCancelable(false);
        }
        alert.setPositiveButton(R.string.ok, listener);
        alert.hideCancelButton();
        alert.setTitleRes(R.string.error);
        alert.create();
        try {
            alert.show();
        } catch (Exception e) {}
    }

    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(50);
    }

    /**
     * Loads the home picture with Glide. A hub that has other cameras shows its default camera's
     * picture, anything else its own. With is_use_gallery 0 the file is camIcon.jpg in the
     * camera's path; otherwise the gallery path from the shared map is used, and a null path keeps
     * the current picture. A file that does not exist shows home_tolive.
     */
    public void loadHomeImage() {
        Drawable drawable = binding.homeImage.getDrawable();
        // Returns before any drawable is set, since its intrinsic size fixes the load size.
        if (drawable == null) {
            return;
        }
        homeImageWidth = drawable.getIntrinsicWidth();
        homeImageHeight = drawable.getIntrinsicHeight();
        if (cdatas.home_info_image_path_map != null) {
            try {
                // A missing default camera throws here, and the path is then cleared.
                homecamera_image_path = FunctionBitsUtil.isHubModel(viewModel.getCurrentCamera().model_id) && viewModel.hasOtherCameras()
                        ? cdatas.home_info_image_path_map.get(viewModel.getDefaultCamera().camId)
                        : cdatas.home_info_image_path_map.get(currentCamera.camId);
            } catch (NullPointerException e) {
                homecamera_image_path = null;
            }
        }
        try {
            File file;
            if (currentCamera.is_use_gallery == 0) {
                String iconPath = currentCamera.path + "/camIcon.jpg";
                // For example a camera path ending in /cam1 loads /cam1/camIcon.jpg.
                String path = FunctionBitsUtil.isHubModel(currentCamera.model_id) && viewModel.hasOtherCameras()
                        ? viewModel.getDefaultCamera().path + "/camIcon.jpg" : iconPath;
                file = new File(path);
            } else {
                if (homecamera_image_path == null) {
                    return;
                }
                file = new File(homecamera_image_path);
            }
            if (file.exists()) {
                // skip reloading when the image file did not change
                if (lastHomeImageSize == file.length()) {
                    return;
                }
                lastHomeImageSize = file.length();
                // The time-based signature gives each load a new cache key and skipMemoryCache
                // bypasses the memory cache, so a file rewritten in place is read again; a load
                // error falls back to home_tolive.
                RequestBuilder<Drawable> builder = Glide.with(binding.homeImage)
                        .load(Uri.fromFile(file))
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .dontAnimate()
                        .override(homeImageWidth, homeImageHeight)
                        .skipMemoryCache(true)
                        .error(R.drawable.home_tolive);
                builder.into(binding.homeImage);
                return;
            }
            binding.homeImage.setImageResource(R.drawable.home_tolive);
        } catch (OutOfMemoryError e) {
            // Out-of-memory and null pointer errors are dropped and leave the current picture.
            e.toString();
        } catch (NullPointerException e) {
            e.toString();
        }
    }

    /**
     * Returns the dashboard to its normal state: header buttons clickable, panel shown, house mode
     * controls shown when a mode is known and bit 7 of function byte 2 is set, camera count
     * refreshed, popOnReturn and all four editing flags cleared.
     */
    public void restoreMainView() {
        popOnReturn = false;
        binding.userSettingsButton.setClickable(true);
        binding.adminSettingsButton.setClickable(true);
        binding.homeImage.setClickable(true);
        binding.backButton.setClickable(true);
        binding.dashboardPanel.setVisibility(View.VISIBLE);
        if (house_mode != null && ByteUtils.toBitSet(currentCamera.function_bits[2]).get(7)) {
            binding.houseModeButton.setVisibility(View.VISIBLE);
            binding.houseModeLabel.setVisibility(View.VISIBLE);
        }
        camera_size = viewModel.getSubCameras().size();
        LogUtils.setViewTextFromBuilder(LogUtils.newBuilder(""), camera_size, binding.cameraCountText);
        cameraEditing = false;
        deviceEditing = false;
        roomEditing.set(false);
        sceneEditing = false;
    }

    /**
     * Closes whatever page is open and resets all page state. stopLoadingAnimation reads newPage,
     * and the fragment lookup and edit-bar cleanup read oldPage, so both indices are set to -1
     * only after those steps.
     */
    public final void resetUi() {
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
        if (zwaveLoadingDialog != null) {
            dismissZwaveDialog();
        }
        pendingUseHouseModeWithHotkey = false;
        // clearFragments acts only while oldPage is 0 or more.
        clearFragments();
        LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.cameraTab);
        LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.deviceTab);
        LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.roomTab);
        binding.sceneTab.setBackground(getResources().getDrawable(R.drawable.new_home_fore_icon_event));
        stopLoadingAnimation();
        spinnerAnimA.cancel();
        spinnerAnimB.cancel();
        spinnerAnimC.cancel();
        transitioning = false;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment fragment = null;
        switch (oldPage) {
            case 0:
                fragment = getFragmentManager().findFragmentByTag(camera_fragment_tag);
                break;
            case 1:
                fragment = getFragmentManager().findFragmentByTag(device_fragment_tag);
                break;
            case 2:
                fragment = getFragmentManager().findFragmentByTag(room_fragment_tag);
                break;
            case 3:
                fragment = getFragmentManager().findFragmentByTag(scene_fragment_tag);
                break;
            default:
                break;
        }
        if (editMode) {
            switch (oldPage) {
                case 0:
                    if (findViewById(R.id.buttonlayout) != null) {
                        findViewById(R.id.buttonlayout).setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (findViewById(R.id.title_layout) != null) {
                        findViewById(R.id.title_layout).setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (findViewById(R.id.buttonlayout_room) != null) {
                        findViewById(R.id.buttonlayout_room).setVisibility(View.GONE);
                    }
                    if (findViewById(R.id.buttonlayout_group) != null) {
                        findViewById(R.id.buttonlayout_group).setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (findViewById(R.id.scene_title_layout) != null) {
                        findViewById(R.id.scene_title_layout).setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
        oldPage = -1;
        new_click = -1;
        old_click = -1;
        newPage = -1;
        if (fragment != null) {
            transaction.setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down);
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
        slideMainButtons(true);
        // A panel left at height 0 by edit mode grows back to 310 dp over 550 ms.
        if (binding.fragmentContainer.getLayoutParams().height == 0) {
            ValueAnimator animator = ValueAnimator.ofInt(0, FontLoader.dpToPx(310.0F, this));
            animator.setDuration(550L);
            animator.addUpdateListener(animation -> {
                Integer animatedValue = (Integer) animation.getAnimatedValue();
                binding.fragmentContainer.getLayoutParams().height = animatedValue;
                binding.fragmentContainer.requestLayout();
            });
            animator.start();
        }
        editMode = false;
        binding.editButton.setVisibility(View.GONE);
        binding.alarmButton.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a dialog listing this home's cameras as radio buttons. Tapping one makes the last
     * checked camera the default, shows its name, reloads the home image and dismisses the dialog
     * held in the dialog field. The single button, labelled cancel, just closes the dialog.
     */
    public Dialog createRoomPickerDialog() {
        camera_choices = viewModel.getCamerasInHome(currentCamera.camId);
        cd_size = camera_choices.size();

        View dialogview = LayoutInflater.from(this).inflate(R.layout.zwave_room_edit_settings_page, null);
        LinearLayout scrollLayout = (LinearLayout) dialogview.findViewById(R.id.scroll_layout);
        room_radios = new RadioButton[cd_size];
        for (int i = 0; i < cd_size; i++) {
            room_radios[i] = new RadioButton(this);
            room_radios[i].setText(camera_choices.get(i).name);
            room_radios[i].setTextColor(Color.BLACK);
            scrollLayout.addView(room_radios[i]);
            room_radios[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The radios sit directly in a LinearLayout, so several can be checked; the
                    // loop keeps the last checked one.
                    for (int index = 0; index < cd_size; index++) {
                        if (room_radios[index].isChecked()) {
                            select_cd = camera_choices.get(index);
                            LogUtils.newBuilder("select_d4_cd = ").append(select_cd.camId).toString();
                        }
                    }
                    // dismiss acts on the dialog field, which has to hold this picker.
                    dialog.dismiss();
                    viewModel.setDefaultCamera(select_cd.camId);
                    viewModel.cameraName.set(select_cd.name);
                    loadHomeImage();
                }
            });
        }

        return new AlertDialogiOSLike(this)
                .setTitle(getResources().getString(R.string.choose_camera))
                .setView(dialogview)
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                })
                .create();
    }

    public final void showZwaveInfoFailedDialog() {
        new AlertDialogiOSLike(this).setMessage(R.string.get_zwave_info_failed)
                .setPositiveButton(R.string.ok, (di, which) -> {}).setCancelable(false).create()
                .show();
    }

    /**
     * Asks for the video password in a dialog that cannot be cancelled. The OK listener is
     * replaced after show, since getButton returns the button only once shown and this listener
     * does not close the dialog itself, so invalid input keeps it open. Passwords of 1 to 18
     * characters are accepted and message 5 saves them on the UI thread; 19 characters are
     * rejected.
     */
    public final void showVideoPasswordDialog() {
        View dialogview = LayoutInflater.from(this).inflate(R.layout.video_pw_dialog, null);
        EditText passwordInput = (EditText) dialogview.findViewById(R.id.password_edit);
        android.support.v7.app.AlertDialog passwordDialog = new AlertDialogiOSLike(this)
                .setTitle(R.string.please_input_video_pw).setView(dialogview).setCancelable(false)
                .setPositiveButton(R.string.ok, (di, which) -> {}).create();
        passwordDialog.show();
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordInput.getText().toString();
                boolean valid;
                // Null and empty input set the empty-password hint; more than 18 characters sets
                // the length hint.
                if (password != null && !password.isEmpty()) {
                    if (password.length() <= 18) {
                        valid = true;
                    } else {
                        passwordInput.setHint(R.string.Max_password_length_is_18);
                        valid = false;
                    }
                } else {
                    passwordInput.setHint(R.string.video_password_cant_empty);
                    valid = false;
                }
                if (valid) {
                    currentCamera.password = password == null ? "" : password;
                    Message message = uiHandler.obtainMessage();
                    message.what = 5;
                    message.sendToTarget();
                    passwordDialog.dismiss();
                }
            }
        });
    }

    /**
     * OK returns the dashboard to normal through restoreMainView.
     */
    public final void showNoInternetDialog() {
        new AlertDialogiOSLike(this).setMessage(R.string.not_connected_to_internet)
                .setPositiveButton(R.string.ok, (di, which) -> restoreMainView()).setCancelable(false).create()
                .show();
    }

    /**
     * Hides the loading image of newPage, drops its hardware layer and stops its spinner; pages 0
     * and -1 have none. transitioning is cleared in every case.
     */
    public final void stopLoadingAnimation() {
        switch (newPage) {
            case 1:
                anim1_img.setVisibility(View.GONE);
                anim1_img.setLayerType(View.LAYER_TYPE_NONE, null);
                if (spinnerAnimA.isRunning()) {
                    spinnerAnimA.cancel();
                }
                break;
            case 2:
                anim2_img.setVisibility(View.GONE);
                anim2_img.setLayerType(View.LAYER_TYPE_NONE, null);
                if (spinnerAnimB.isRunning()) {
                    spinnerAnimB.cancel();
                }
                break;
            case 3:
                anim3_img.setVisibility(View.GONE);
                anim3_img.setLayerType(View.LAYER_TYPE_NONE, null);
                if (spinnerAnimC.isRunning()) {
                    spinnerAnimC.cancel();
                }
                break;
            default:
                break;
        }
        transitioning = false;
    }

    /**
     * Serializes the shared node map into one string under ZWAVE_PUSH_SETTING_INFO in a private
     * preferences file of the same name. commit writes synchronously; if serialization throws,
     * nothing new is stored.
     */
    public void savePushSettings() {
        SharedPreferences.Editor editor = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE).edit();
        try {
            editor.putString("ZWAVE_PUSH_SETTING_INFO", DeviceUtils.serialize((Serializable) cdatas.nodeID_map));
        } catch (IOException e) {
            e.getMessage();
        }
        editor.commit();
    }

    /**
     * Turns a fail code into a dialog after closing any open page. 0 does nothing, 3 shows no
     * internet, 5 the device info failure, 26 a username error whose OK leads back to the
     * credential dialog, and any other code except 23 also the device info failure.
     */
    public void play_show_error(int cmd, int failCode) {
        if (failCode == 0) {
            return;
        }
        String.format("show error msg -> cmd = %d, fail code = %d", Integer.valueOf(cmd), Integer.valueOf(failCode));
        clearFragments();
        old_click = -1;
        LogUtils.joinBuilder("select_cmd = ", cmd, ",newPage = ").append(newPage).append(",new_click = ").append(new_click)
                .append(",oldPage = ").append(oldPage).append(",old_click = ").append(old_click).toString();
        binding.editButton.setVisibility(View.GONE);
        if (failCode == 3) {
            showNoInternetDialog();
            return;
        }
        if (failCode == 5) {
            showZwaveInfoFailedDialog();
            return;
        }
        // For 23 the connection is checked: if confirmed, keys 5, 19, 25 and 59 show the offline
        // alert and other keys the timeout dialog, so key 5 shows CAMERA_OFFLINE_ALERT; if not,
        // the no-internet dialog. Both are posted to the main looper whatever thread the callback
        // runs on, and onCreateDialog builds a new dialog each time.
        if (failCode == 23) {
            new ConfirmationTask(isConfirmed -> {
                if (isConfirmed) {
                    new Handler(getMainLooper()).post(() -> onCreateDialog(
                            cmd != 5 && cmd != 19 && cmd != 25 && cmd != 59 ? zwave_loading : CAMERA_OFFLINE_ALERT).show());
                } else {
                    new Handler(getMainLooper()).post(() -> showNoInternetDialog());
                }
            }).checkConnection();
        } else if (failCode == 26) {
            showErrorAlert(R.string.usernameerror);
        } else {
            showZwaveInfoFailedDialog();
        }
    }

    /**
     * Applies a pushed house mode. A different camId is ignored when currentCamera and its id are
     * known; with either null, any camera's change is applied.
     */
    @Override
    public void onHouseModeChanged(String camId, int houseModeType) {
        if (currentCamera != null) {
            String currentCamId = currentCamera.camId;
            if (currentCamId != null && !camId.equals(currentCamId)) {
                return;
            }
        }
        try {
            house_mode = DeviceUtils.getModeIcon(houseModeType);
            binding.houseModeButton.setBackgroundResource(house_mode.getIconResIDWithState(true));
            binding.houseModeLabel.setText(house_mode.getTextResID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens page type 0 to 3 in fragment_place, sliding the dashboard up first when it is down.
     * The fragment is added with slide animations when no page is shown and replaces the shown one
     * otherwise, and executePendingTransactions commits it at once. The page's tab is highlighted,
     * counts refreshed, oldPage set to type, the loading animation stopped and the loading dialog
     * closed 200 ms later.
     */
    public void gotoFragment(int type) {
        LogUtils.logValue("gotoFragment: type = ", type);
        popOnReturn = false;
        if (old_click < 0) {
            slideMainButtons(false);
        } else {
            binding.alarmButton.setVisibility(View.GONE);
        }
        // The edit button appears after 400 ms only when the page has items; an empty page keeps
        // it invisible.
        if (type == 0) {
            if (camera_size == 0) {
                binding.editButton.setVisibility(View.INVISIBLE);
            } else {
                new Handler().postDelayed(() -> binding.editButton.setVisibility(View.VISIBLE), 400L);
            }
            (oldPage < 0 ? getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down, R.anim.slide_up,
                            R.anim.fragment_slide_down)
                    .add(R.id.fragment_place, Fragment.instantiate(this, CameraList.class.getName()), camera_fragment_tag)
                    : getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_place, Fragment.instantiate(this, CameraList.class.getName()),
                            camera_fragment_tag)).commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_select_s, binding.cameraTab);
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.deviceTab);
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.roomTab);
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.sceneTab);
        } else if (type == 1) {
            // Device and room counts are re-read from the view model whenever the device page
            // opens.
            device_size = viewModel.ringCount.get().intValue();
            room_size = viewModel.roomCount.get().intValue();
            // Only the device page makes a later home image tap pop the back stack.
            popOnReturn = true;
            if (device_size == 0) {
                binding.editButton.setVisibility(View.INVISIBLE);
            } else {
                new Handler().postDelayed(() -> binding.editButton.setVisibility(View.VISIBLE), 400L);
            }
            (oldPage < 0 ? getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down, R.anim.slide_up,
                            R.anim.fragment_slide_down)
                    .add(R.id.fragment_place, Fragment.instantiate(this, ZwaveSettingsFragment.class.getName()),
                            device_fragment_tag)
                    : getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_place, Fragment.instantiate(this, ZwaveSettingsFragment.class.getName()),
                            device_fragment_tag)).commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_select_s, binding.deviceTab);
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.cameraTab);
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.roomTab);
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.sceneTab);
            LogUtils.setViewTextFromBuilder(LogUtils.newBuilder(""), device_size, binding.deviceCountText);
            StringBuilder builder = new StringBuilder();
            builder.append("");
            LogUtils.setViewTextFromBuilder(builder, room_size, binding.roomCountText);
        } else if (type == 2) {
            device_size = viewModel.ringCount.get().intValue();
            room_size = viewModel.roomCount.get().intValue();
            // The room page shows the edit button after 400 ms even with no rooms.
            new Handler().postDelayed(() -> binding.editButton.setVisibility(View.VISIBLE), 400L);
            (oldPage < 0 ? getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down, R.anim.slide_up,
                            R.anim.fragment_slide_down)
                    .add(R.id.fragment_place, Fragment.instantiate(this, ZwaveRoomFragment.class.getName()),
                            room_fragment_tag)
                    : getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_place, Fragment.instantiate(this, ZwaveRoomFragment.class.getName()),
                            room_fragment_tag)).commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_select_s, binding.roomTab);
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.cameraTab);
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.deviceTab);
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.sceneTab);
            LogUtils.setViewTextFromBuilder(LogUtils.newBuilder(""), device_size, binding.deviceCountText);
            StringBuilder builder = new StringBuilder();
            builder.append("");
            LogUtils.setViewTextFromBuilder(builder, room_size, binding.roomCountText);
        } else if (type == 3) {
            // The scene page refreshes the counts in the view model before reading them.
            viewModel.refreshCounts(false);
            device_size = viewModel.ringCount.get().intValue();
            room_size = viewModel.roomCount.get().intValue();
            scene_size = viewModel.sceneCount.get().intValue();
            if (scene_size == 0) {
                binding.editButton.setVisibility(View.INVISIBLE);
            } else {
                new Handler().postDelayed(() -> binding.editButton.setVisibility(View.VISIBLE), 400L);
            }
            (oldPage < 0 ? getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down, R.anim.slide_up,
                            R.anim.fragment_slide_down)
                    .add(R.id.fragment_place, Fragment.instantiate(this, SceneListFragment.class.getName()),
                            scene_fragment_tag)
                    : getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_place, Fragment.instantiate(this, SceneListFragment.class.getName()),
                            scene_fragment_tag)).commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_select_s, binding.sceneTab);
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.cameraTab);
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.deviceTab);
            LogUtils.setBackgroundDrawable(this, R.drawable.new_home_fore_icon_event, binding.roomTab);
            LogUtils.setViewTextFromBuilder(LogUtils.newBuilder(""), camera_size, binding.cameraCountText);
            LogUtils.setViewTextFromBuilder(LogUtils.newBuilder(""), device_size, binding.deviceCountText);
            LogUtils.setViewTextFromBuilder(LogUtils.newBuilder(""), room_size, binding.roomCountText);
            LogUtils.setViewTextFromBuilder(LogUtils.newBuilder(""), scene_size, binding.sceneCountText);
        }
        // Recording type in oldPage lets a second tap on the same tab close the page and makes the
        // next gotoFragment replace instead of add.
        oldPage = type;
        stopLoadingAnimation();
        // The loading dialog closes 200 ms later, after this transaction has been executed.
        new Handler().postDelayed(() -> dismissZwaveDialog(), 200L);
    }

    /**
     * Picks away mode (4). The tapped button and label slide to the center over 350 ms; then the
     * center button shows the away icon, animators from a position to itself put the moved button
     * and label back on their slots, and SetHouseModeTask sends the mode.
     */
    public void clickAwayMode(View view) {
        disableModeButtons();
        binding.alarmButton.setVisibility(View.VISIBLE);
        mode = 4;
        binding.modeSelectLayout.setVisibility(View.INVISIBLE);
        binding.houseModeButton.setVisibility(View.INVISIBLE);
        binding.houseModeLabel.setVisibility(View.INVISIBLE);
        binding.sleepModeButton.setVisibility(View.INVISIBLE);
        binding.sleepModeLabel.setVisibility(View.INVISIBLE);
        binding.homeModeButton.setVisibility(View.INVISIBLE);
        binding.homeModeLabel.setVisibility(View.INVISIBLE);
        anim1 = ObjectAnimator.ofFloat(view, "y", away[1], center[1]).setDuration(350L);
        anim2 = ObjectAnimator.ofFloat(binding.awayModeLabel, "y", labelAway[1], labelCenter[1]).setDuration(350L);
        anim1.start();
        anim2.start();
        new Handler().postDelayed(() -> {
            binding.houseModeButton.setBackgroundResource(R.drawable.modeaway_n);
            binding.houseModeLabel.setText(getResources().getString(R.string.show_house_mode_away));
            new ObjectAnimator();
            // An animator from center[1] to center[1] sets y to that value, pinning the view at
            // the center slot.
            ObjectAnimator.ofFloat(binding.houseModeButton, "y", center[1], center[1]).start();
            new ObjectAnimator();
            ObjectAnimator.ofFloat(binding.houseModeLabel, "y", labelCenter[1], labelCenter[1]).start();
            binding.houseModeButton.setVisibility(View.VISIBLE);
            binding.houseModeLabel.setVisibility(View.VISIBLE);
            hideModeIcons();
            new ObjectAnimator();
            ObjectAnimator.ofFloat(binding.awayModeButton, "y", away[1], away[1]).start();
            new ObjectAnimator();
            ObjectAnimator.ofFloat(binding.awayModeLabel, "y", labelAway[1], labelAway[1]).start();
            new SetHouseModeTask().execute(new Integer[]{Integer.valueOf(mode)});
            enableModeButtons();
        }, 350L);
    }

    /**
     * Same steps as clickAwayMode for home mode (1), with the home icon, label and slots.
     */
    public void clickHomeMode(View view) {
        disableModeButtons();
        binding.alarmButton.setVisibility(View.VISIBLE);
        mode = 1;
        binding.modeSelectLayout.setVisibility(View.INVISIBLE);
        binding.houseModeButton.setVisibility(View.INVISIBLE);
        binding.houseModeLabel.setVisibility(View.INVISIBLE);
        binding.awayModeButton.setVisibility(View.INVISIBLE);
        binding.awayModeLabel.setVisibility(View.INVISIBLE);
        binding.sleepModeButton.setVisibility(View.INVISIBLE);
        binding.sleepModeLabel.setVisibility(View.INVISIBLE);
        anim1 = ObjectAnimator.ofFloat(view, "y", home[1], center[1]).setDuration(350L);
        anim2 = ObjectAnimator.ofFloat(binding.homeModeLabel, "y", labelHome[1], labelCenter[1]).setDuration(350L);
        anim1.start();
        anim2.start();
        new Handler().postDelayed(() -> {
            binding.houseModeButton.setBackgroundResource(R.drawable.modehome_n);
            binding.houseModeLabel.setText(getResources().getString(R.string.show_house_mode_home));
            new ObjectAnimator();
            ObjectAnimator.ofFloat(binding.houseModeButton, "y", center[1], center[1]).start();
            new ObjectAnimator();
            ObjectAnimator.ofFloat(binding.houseModeLabel, "y", labelCenter[1], labelCenter[1]).start();
            binding.houseModeButton.setVisibility(View.VISIBLE);
            binding.houseModeLabel.setVisibility(View.VISIBLE);
            hideModeIcons();
            new ObjectAnimator();
            ObjectAnimator.ofFloat(binding.homeModeButton, "y", home[1], home[1]).start();
            new ObjectAnimator();
            ObjectAnimator.ofFloat(binding.homeModeLabel, "y", labelHome[1], labelHome[1]).start();
            new SetHouseModeTask().execute(new Integer[]{Integer.valueOf(mode)});
            enableModeButtons();
        }, 350L);
    }

    /**
     * Same steps as clickAwayMode for sleep mode (2), with the sleep icon, label and slots.
     */
    public void clickSleepMode(View view) {
        disableModeButtons();
        binding.alarmButton.setVisibility(View.VISIBLE);
        mode = 2;
        binding.modeSelectLayout.setVisibility(View.INVISIBLE);
        binding.houseModeButton.setVisibility(View.INVISIBLE);
        binding.houseModeLabel.setVisibility(View.INVISIBLE);
        binding.awayModeButton.setVisibility(View.INVISIBLE);
        binding.awayModeLabel.setVisibility(View.INVISIBLE);
        binding.homeModeButton.setVisibility(View.INVISIBLE);
        binding.homeModeLabel.setVisibility(View.INVISIBLE);
        anim1 = ObjectAnimator.ofFloat(view, "y", sleep[1], center[1]).setDuration(350L);
        anim2 = ObjectAnimator.ofFloat(binding.sleepModeLabel, "y", labelSleep[1], labelCenter[1]).setDuration(350L);
        anim1.start();
        anim2.start();
        new Handler().postDelayed(() -> {
            binding.houseModeButton.setBackgroundResource(R.drawable.modesleep_n);
            binding.houseModeLabel.setText(getResources().getString(R.string.show_house_mode_sleep));
            new ObjectAnimator();
            ObjectAnimator.ofFloat(binding.houseModeButton, "y", center[1], center[1]).start();
            new ObjectAnimator();
            ObjectAnimator.ofFloat(binding.houseModeLabel, "y", labelCenter[1], labelCenter[1]).start();
            binding.houseModeButton.setVisibility(View.VISIBLE);
            binding.houseModeLabel.setVisibility(View.VISIBLE);
            hideModeIcons();
            new ObjectAnimator();
            ObjectAnimator.ofFloat(binding.sleepModeButton, "y", sleep[1], sleep[1]).start();
            new ObjectAnimator();
            ObjectAnimator.ofFloat(binding.sleepModeLabel, "y", labelSleep[1], labelSleep[1]).start();
            new SetHouseModeTask().execute(new Integer[]{Integer.valueOf(mode)});
            enableModeButtons();
        }, 350L);
    }

    /**
     * Asks the view model for device data with key. Saved credentials go into currentCamera first
     * when save_admin is 1, and key is kept for error reports. Because && binds before ||, gp is
     * true for key 59 or for the room tab on the group page; clear_fragment is true for the room
     * tab. The scene tab sends (true, true, false), the room tab on its group page (false, true,
     * true).
     */
    public void applyHouseMode(int key) {
        if (1 == currentCamera.save_admin) {
            currentCamera.save_account = save_account_password[0];
            currentCamera.save_password = save_account_password[1];
        }
        last_debug_cmd = key;
        boolean gp = new_click == 2 && roomViewModel.getPage().getValue() == NewRoomPageViewModel.Page.GROUPPAGE || key == 59;
        boolean clear_fragment = new_click == 2;
        viewModel.getFirstDevices(currentCamera, key == 59, gp, clear_fragment);
    }

    /**
     * Slides the dashboard up (false) or down (true) over 400 ms. Up moves the home layout 54 dp
     * and the panel 100 dp upward and the settings buttons and sync icon right by the offset; down
     * reverses that only when the layout is offset, and in every case clears transitioning, hides
     * the edit button and shows the alarm button.
     */
    public void slideMainButtons(boolean shouldUncollapse) {
        float scale = density;
        densityDPI = (int) (60.0F * scale + 0.5F);
        // For example density 2.0 gives an offset of 20 px.
        int offset = (int) (scale * 10.0F);
        AnimatorSet set = new AnimatorSet();
        if (!shouldUncollapse) { // panel up
            binding.alarmButton.setVisibility(View.GONE);
            // Recording new_click here marks the panel as up, which gotoFragment checks before
            // sliding.
            old_click = new_click;
            ObjectAnimator layoutAnim = ObjectAnimator.ofFloat(binding.homeLayout, "translationY",
                    0.0F, -FontLoader.dpToPx(54.0F, this));
            layoutAnim.setDuration(400L);
            ObjectAnimator panelAnim = ObjectAnimator.ofFloat(binding.dashboardPanel, "translationY",
                    0.0F, -FontLoader.dpToPx(100.0F, this));
            panelAnim.setDuration(400L);
            ObjectAnimator adminAnim = ObjectAnimator.ofFloat(binding.adminSettingsButton, "translationX", 0.0F, offset);
            adminAnim.setDuration(400L);
            ObjectAnimator userAnim = ObjectAnimator.ofFloat(binding.userSettingsButton, "translationX", 0.0F, offset);
            userAnim.setDuration(400L);
            ObjectAnimator syncAnim = ObjectAnimator.ofFloat(binding.syncIcon, "translationX", 0.0F, offset);
            syncAnim.setDuration(400L);
            set.playTogether(layoutAnim, panelAnim, adminAnim, userAnim, syncAnim);
            set.start();
        } else { // panel down
            densityDPI = (int) (density * 40.0F + 0.5F);
            if (binding.homeLayout.getTranslationY() != 0.0F) {
                ObjectAnimator layoutAnim = ObjectAnimator.ofFloat(binding.homeLayout, "translationY",
                        -FontLoader.dpToPx(54.0F, this), 0.0F);
                layoutAnim.setDuration(400L);
                ObjectAnimator panelAnim = ObjectAnimator.ofFloat(binding.dashboardPanel, "translationY",
                        -FontLoader.dpToPx(100.0F, this), 0.0F);
                panelAnim.setDuration(400L);
                ObjectAnimator adminAnim = ObjectAnimator.ofFloat(binding.adminSettingsButton, "translationX", offset, 0.0F);
                adminAnim.setDuration(400L);
                ObjectAnimator userAnim = ObjectAnimator.ofFloat(binding.userSettingsButton, "translationX", offset, 0.0F);
                userAnim.setDuration(400L);
                ObjectAnimator syncAnim = ObjectAnimator.ofFloat(binding.syncIcon, "translationX", offset, 0.0F);
                syncAnim.setDuration(400L);
                set.playTogether(layoutAnim, panelAnim, adminAnim, userAnim, syncAnim);
                set.start();
            }
            transitioning = false;
            binding.editButton.setVisibility(View.GONE);
            binding.alarmButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The three choices and the center button are locked and unlocked together, so a tap cannot
     * start a second slide mid-animation.
     */
    public final void disableModeButtons() {
        binding.homeModeButton.setClickable(false);
        binding.awayModeButton.setClickable(false);
        binding.sleepModeButton.setClickable(false);
        binding.houseModeButton.setClickable(false);
    }

    public final void enableModeButtons() {
        binding.homeModeButton.setClickable(true);
        binding.awayModeButton.setClickable(true);
        binding.sleepModeButton.setClickable(true);
        binding.houseModeButton.setClickable(true);
    }

    public final void hideModeIcons() {
        binding.homeModeButton.setVisibility(View.INVISIBLE);
        binding.homeModeLabel.setVisibility(View.INVISIBLE);
        binding.awayModeButton.setVisibility(View.INVISIBLE);
        binding.awayModeLabel.setVisibility(View.INVISIBLE);
        binding.sleepModeButton.setVisibility(View.INVISIBLE);
        binding.sleepModeLabel.setVisibility(View.INVISIBLE);
    }

    public final void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setProgress(0);
    }

    /**
     * Closes the loading dialog if it is showing; argument, null and bad-token exceptions are
     * dropped.
     */
    public final void dismissZwaveDialog() {
        try {
            if (zwaveLoadingDialog.isShowing()) {
                zwaveLoadingDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.toString();
        } catch (NullPointerException e) {
            e.toString();
        } catch (WindowManager.BadTokenException e) {
            e.toString();
        }
    }

    /**
     * Grows the fragment container from 0 to 310 dp over 400 ms by setting its height on each
     * frame, then shows the edit button at the end.
     */
    public final void expandPanel() {
        ValueAnimator animation = ValueAnimator.ofInt(0, FontLoader.dpToPx(310.0F, this));
        animation.setDuration(400L);
        animation.addUpdateListener(animator -> {
            Integer animatedValue = (Integer) animator.getAnimatedValue();
            binding.fragmentContainer.getLayoutParams().height = animatedValue;
            binding.fragmentContainer.requestLayout();
        });
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator arg0) {
                binding.editButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationStart(Animator arg0) {
            }
        });
        animation.start();
    }

    /**
     * Shrinks the container from 310 dp to 0 over 400 ms; edit mode calls it through
     * collapsePanelOf.
     */
    public final void collapseSettingsPanel() {
        ValueAnimator animation = ValueAnimator.ofInt(FontLoader.dpToPx(310.0F, this), 0);
        animation.setDuration(400L);
        animation.addUpdateListener(animator -> {
            Integer animatedValue = (Integer) animator.getAnimatedValue();
            binding.fragmentContainer.getLayoutParams().height = animatedValue;
            binding.fragmentContainer.requestLayout();
        });
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationStart(Animator arg0) {
            }
        });
        animation.start();
    }

    /**
     * Removes the shown page when oldPage is 0 or more: tab backgrounds reset, edit button hidden,
     * every back stack entry popped, the fragment under oldPage's tag removed, and transitioning
     * cleared. oldPage itself is left for the caller to reset.
     */
    public void clearFragments() {
        try {
            if (oldPage >= 0) {
                binding.cameraTab.setBackground(getResources().getDrawable(R.drawable.new_home_fore_icon_event));
                binding.deviceTab.setBackground(getResources().getDrawable(R.drawable.new_home_fore_icon_event));
                binding.roomTab.setBackground(getResources().getDrawable(R.drawable.new_home_fore_icon_event));
                binding.sceneTab.setBackground(getResources().getDrawable(R.drawable.new_home_fore_icon_event));
                binding.editButton.setVisibility(View.GONE);

                FragmentManager fm = getFragmentManager();
                // The count is read once and popBackStack only queues a pop, so the loop queues
                // exactly that many pops.
                int backStackEntryCount = fm.getBackStackEntryCount();
                for (int i = 0; i < backStackEntryCount; i++) {
                    fm.popBackStack();
                }
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment curFragment = null;
                switch (oldPage) {
                    case 0:
                        curFragment = getFragmentManager().findFragmentByTag(camera_fragment_tag);
                        break;
                    case 1:
                        curFragment = getFragmentManager().findFragmentByTag(device_fragment_tag);
                        break;
                    case 2:
                        curFragment = getFragmentManager().findFragmentByTag(room_fragment_tag);
                        break;
                    case 3:
                        curFragment = getFragmentManager().findFragmentByTag(scene_fragment_tag);
                        break;
                    default:
                        break;
                }
                if (curFragment != null) {
                    ft.setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down);
                    ft.remove(curFragment);
                    ft.commitAllowingStateLoss();
                }
                transitioning = false;
            }
        } catch (IllegalStateException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT);
            e.toString();
        }
    }

    /**
     * True when a running process named like this package has foreground importance; a null
     * process list counts as background.
     */
    public final boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String myPackage = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        if (procs == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo ps : procs) {
            if (ps.processName.equals(myPackage)
                    && ps.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        LogUtils.newBuilder("onAttachFragment:").append(fragment.getClass().getName()).toString();
        super.onAttachFragment(fragment);
    }

    /**
     * Back first cancels slide-downs and refreshes the counts from the shared data. With a page
     * open it returns to the room layout or closes the page; with none it saves a missing password
     * and finishes with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        if (timer != null)
            timer.removeCallbacksAndMessages(null);
        // Each count is refreshed only from a data object that exists; a null object keeps the
        // previous count.
        ZwaveMessageParser deviceData = cdatas.deviceData;
        if (deviceData != null) {
            device_size = deviceData.ZwaveAllInfoDataArray.size();
        }
        RoomData roomData = cdatas.roomData;
        if (roomData != null) {
            room_size = roomData.ZwaveRoomAllInfoDataArray.size();
        }
        SceneData sceneData = cdatas.sceneData;
        if (sceneData != null) {
            scene_size = sceneData.ZwaveSceneAllInfoData.size();
        }
        if (oldPage != -1) {
            // While the room list is visible, Back returns to the room page layout instead of
            // closing the panel.
            if (roomListVisible.get()) {
                updatePageLayout(IS_ROOM_PAGE);
            } else {
                resetUi();
            }
        } else {
            new_click = -1;
            old_click = -1;
            if (viewModel.getCurrentCamera().password == null) {
                viewModel.updatePassword(currentCamera.camId, currentCamera.password);
            }
            setResult(RESULT_OK, resultIntent);
            super.onBackPressed();
        }
    }

    /**
     * Builds the three dialogs by id; any other id returns null. showDialog keeps the result per
     * id, while direct calls here get a new dialog.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        LayoutInflater inflater = LayoutInflater.from(this);
        android.support.v7.app.AlertDialog.Builder builder;
        switch (id) {
            case zwave_loading:
                builder = new AlertDialogiOSLike(this)
                        .setTitle(R.string.zwave_time_out)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK drops pending slide-downs.
                                if (timer != null)
                                    timer.removeCallbacksAndMessages(null);
                            }
                        });
                break;
            // OK stores the typed account and password; with a record present it starts
            // GetSupportInfoTask, or shows the authnotnull error for an empty account, whose OK
            // reopens this dialog. Cancel hides the keyboard and finishes the activity.
            case Credential_input:
                View dialogview_Credential_input = inflater.inflate(R.layout.authentication_dialog, null);
                EditText username_input = (EditText) dialogview_Credential_input.findViewById(R.id.username_edit);
                EditText pasw_input = (EditText) dialogview_Credential_input.findViewById(R.id.password_edit);
                builder = new AlertDialogiOSLike(this)
                        .setTitle(R.string.authentication)
                        .setView(dialogview_Credential_input)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                save_account_password[0] = LogUtils.textOf(username_input);
                                save_account_password[1] = LogUtils.textOf(pasw_input);
                                if (currentCamera != null) {
                                    if (!save_account_password[0].equals("")) {
                                        if (save_account_password[0] != null) {
                                            new GetSupportInfoTask().execute(new String[]{currentCamera.camId});
                                        } else {
                                            showErrorAlert(R.string.authnotnull);
                                        }
                                    } else {
                                        showErrorAlert(R.string.authnotnull);
                                    }
                                }
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(username_input.getWindowToken(), 0);
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(username_input.getWindowToken(), 0);
                                finish();
                            }
                        });
                break;
            // OK marks the device, room and scene counts unknown, shows ? on their tabs, returns
            // the dashboard to normal and hides the edit button.
            case CAMERA_OFFLINE_ALERT:
                String devicemsg = getResources().getString(R.string.lvideo_camera_offline);
                LogUtils.newBuilder("currentCamera.camColor").append(currentCamera.camColor).toString();
                builder = new AlertDialogiOSLike(this).setTitle(devicemsg)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                device_size = -1;
                                room_size = -1;
                                scene_size = -1;
                                LogUtils.appendIntThen(LogUtils.appendIntThen(LogUtils.appendIntThen(
                                        LogUtils.newBuilder("camera_size = "), camera_size, "node_size = "),
                                        device_size, "room_size = "), room_size, "scene_size = ")
                                        .append(scene_size).toString();
                                binding.deviceCountText.setText("?");
                                binding.roomCountText.setText("?");
                                binding.sceneCountText.setText("?");
                                restoreMainView();
                                binding.editButton.setVisibility(View.GONE);
                            }
                        });
                break;
            default:
                return null;
        }
        return builder.create();
    }

    /**
     * Resets the fragments' scroll positions and several statics, clears the subscription, the
     * upgrader and pending handler messages, runs CameraUnsubscriber for the home record, clears
     * saved credentials when save_admin is 0, and sets NewHomeListPage.needsReload.
     */
    @Override
    public void onDestroy() {
        ZwaveRoomFragment.roomScrollPosition = -1;
        ZwaveRoomFragment.groupScrollPosition = -1;
        ZwaveSettingsFragment.savedScrollPosition = -1;
        SceneListFragment.lastScrollPosition = -1;

        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (cameraPusher != null) {
            cameraPusher.cleanup();
        }
        new CameraUnsubscriber().execute(new CameraData[]{currentCamera});
        pwErrorHidden = true;
        // Saved credentials stay in the record only when save_admin is not 0.
        if (currentCamera.save_admin == 0) {
            currentCamera.save_account = null;
            currentCamera.save_password = null;
        }
        if (timer != null)
            timer.removeCallbacksAndMessages(null);
        if (uiHandler != null)
            uiHandler.removeCallbacksAndMessages(null);
        screenOn = true;
        house_mode = null;
        cachedButton = null;
        cachedTextView = null;
        cachedLayout = null;
        NewHomeListPage.needsReload = true;
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // These levels mark the session for reconnect and start the 30-minute clock checked in
        // onResume.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            needsReconnect = true;
            pausedAt = System.currentTimeMillis();
        }
    }

    /**
     * Sends the chosen house mode and reads back the result. doInBackground builds the request and
     * waits up to 15 s for a reply; onPostExecute checks it and either commits the mode or
     * restores the earlier icon with a failure dialog. It reads mode and save_account_password
     * from the activity.
     */
    public class SetHouseModeTask extends AsyncTask<Integer, Void, byte[]> {
        public SetHouseModeTask() {}

        @Override
        public byte[] doInBackground(Integer... params) {
            int[] reserved = {0, 0};
            int[] modeFlags = {1, 0, 0, 0, 0};
            // Eight values sent under tag 249; only the last changes, holding the mode.
            int[] modeLayout = new int[8];
            Byte zero = (byte) 0;
            modeLayout[0] = 0;
            modeLayout[1] = 241;
            modeLayout[2] = 0;
            modeLayout[3] = 4;
            modeLayout[4] = 0;
            modeLayout[5] = 0;
            modeLayout[6] = 0;
            modeLayout[7] = params[0];
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                socket.setSoTimeout(15000);
                CommandWriter.payload = new ArrayList<>();
                CommandWriter.payload.add(Byte.valueOf((byte) -85));
                CommandWriter.payload.add(Byte.valueOf((byte) -51));
                // two bytes reserved for the packet length
                CommandWriter.payload.add(zero);
                CommandWriter.payload.add(zero);
                // After the two marker bytes and two length bytes comes the byte 2, then command
                // 253 and the tagged fields; byte -2 ends the packet.
                CommandWriter.payload.add(Byte.valueOf((byte) 2));
                CommandWriter.writeShortCommand(253);
                CommandWriter.writeIntArrayCommand(1, reserved, 1);
                // Tags 2, 14 and 15 carry the camera id, account and password, as in the other two
                // tasks.
                CommandWriter.writeStringCommand(2, currentCamera.camId);
                CommandWriter.writeStringCommand(14, save_account_password[0]);
                CommandWriter.writeStringCommand(15, save_account_password[1]);
                CommandWriter.writeIntArrayCommand(248, modeFlags, modeFlags.length);
                CommandWriter.writeIntArrayCommand(249, modeLayout, modeLayout.length);
                CommandWriter.payload.add(Byte.valueOf((byte) -2));
                int dataPosition = CommandWriter.payload.size();
                // The length excludes the four header bytes and is stored high byte first: a
                // 60-byte packet gives 56, stored as bytes 0 and 56.
                int packetSize = dataPosition - 4;
                CommandWriter.payload.set(2, (byte) (packetSize >> 8));
                CommandWriter.payload.set(3, (byte) (packetSize & 0xff));
                byte[] sendData = CommandWriter.toByteArray();
                InetAddress address = InetAddress.getByName("127.0.0.1");
                // Only dataPosition bytes are sent, to port 6037 on the loopback address.
                DatagramPacket sendPacket = new DatagramPacket(sendData, dataPosition, address, 6037);
                socket.send(sendPacket);
                // The reply buffer is 1 MiB and the whole buffer is returned, not only the
                // received length.
                byte[] receiveData = new byte[1048576];
                DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
                socket.setReceiveBufferSize(1048576);
                socket.receive(receivePacket);
                socket.close();
                return receiveData;
            } catch (SocketException e) {
                String message = "SocketException = " + e.toString();
            } catch (UnknownHostException e) {
                String message = "UnknownHostException, uhe = " + e.toString();
            } catch (InterruptedIOException e) {
            } catch (IOException e) {
                String message = "IOException, ie = " + e.toString();
            } finally {
                // close runs again here, which has no effect on a closed socket; each exception
                // path returns null.
                if (socket != null) {
                    socket.close();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(byte[] response) {
            TextView label = binding.houseModeLabel;
            if (response != null) {
                byte failedReason;
                if (response[0] == -85 && response[1] == -51) {
                    int offset = 6;
                    if (1 != response[6]) {
                        String.format("message format version %d incorrect", Byte.valueOf(response[6]));
                        failedReason = -2;
                    } else if (254 != ByteUtils.toUnsigned(response[5])) {
                        String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", Byte.valueOf(response[5]),
                                Integer.valueOf(254));
                        failedReason = -3;
                    } else {
                        // The body length is bytes 2 and 3 read high byte first, so bytes 1 and 44
                        // give 300; fields are walked from offset 6 with LogUtils.nextOffset using
                        // each field's length byte at offset + 1.
                        int length = ByteUtils.toUnsigned(response[3]) + (ByteUtils.toUnsigned(response[2]) << 8);
                        int resultCode = 0;
                        byte responseCode = 1;
                        failedReason = 1;
                        for (; offset < length; offset = LogUtils.nextOffset(response[offset + 1], 2, offset)) {
                            byte tag = response[offset];
                            // Tag 9 gives the response code, tag 10 the fail reason, and tag 102 a
                            // two-byte result value, high byte first.
                            if (tag == 9) {
                                responseCode = response[offset + 2];
                            } else if (tag == 10) {
                                failedReason = response[offset + 2];
                            } else if (tag == 102) {
                                resultCode = ByteUtils.toUnsigned(response[offset + 3])
                                        + (ByteUtils.toUnsigned(response[offset + 2]) << 8);
                            }
                        }
                        // A nonzero tag 102 value forces success: bytes 0 and 1 give 1 and both
                        // codes become 0. With neither tag 9 nor 102, success needs a tag 10 value
                        // of 0, since both codes start at 1.
                        if (resultCode != 0) {
                            responseCode = 0;
                            failedReason = 0;
                        }
                        if (responseCode == 0) {
                            String.format("Play success!");
                            failedReason = 0;
                        } else {
                            String.format("responseCode = %d, failedReason = %d", Byte.valueOf(responseCode),
                                    Byte.valueOf(failedReason));
                        }
                    }
                } else {
                    String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(response[0]),
                            Byte.valueOf(response[1]));
                    failedReason = -1;
                }
                // Success stores the mode at once; 1200 ms later the progress and dialog close and
                // the button and label show the new mode.
                if (failedReason == 0) {
                    currentCamera.houseModeType = mode;
                    new Handler().postDelayed(() -> {
                        try {
                            hideProgress();
                            dismissHouseModeDialog(NewHomeMainPage.this);
                            house_mode = DeviceUtils.getModeIcon(mode);
                            binding.houseModeButton.setBackgroundResource(house_mode.getIconResIDWithState(true));
                            label.setText(getString(house_mode.getTextResID()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 1200L);
                    return;
                }
            }
            // Failure redraws the mode from before the request, or type 1 through
            // getIconResIDWithState(false) when none was known, since the click handler had
            // already drawn the new one.
            try {
                if (house_mode == null) {
                    house_mode = DeviceUtils.getModeIcon(1);
                    binding.houseModeButton.setBackgroundResource(house_mode.getIconResIDWithState(false));
                } else {
                    house_mode = DeviceUtils.getModeIcon(house_mode.getType());
                    binding.houseModeButton.setBackgroundResource(house_mode.getIconResIDWithState(true));
                }
                label.setText(getString(house_mode.getTextResID()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissHouseModeDialog(NewHomeMainPage.this);
            hideProgress();
            showHouseModeResultDialog(NewHomeMainPage.this, R.string.settings_updated_failed);
        }

        @Override
        public void onPreExecute() {
            Dialog loading = houseModeLoadingDialog;
            if (loading != null && !loading.isShowing()) {
                houseModeLoadingDialog.show();
            }
            showProgress();
        }
    }

    /**
     * Switches alarm pushes for this home and its cameras and reads back the result.
     * doInBackground waits up to 35 s for a 1514-byte reply; onPostExecute keeps or reverts the
     * alarm state already toggled in currentCamera and reports it.
     */
    public class OpenCloseAllPushTask extends AsyncTask<String, Void, byte[]> {
        /**
         * Push token and type are read from SplashScreen when the task is created.
         */
        public String pushToken = SplashScreen.pushToken;
        public String pushType = SplashScreen.pushType;
        public String extraKey = "";
        public String extraValue = "";
        public String deviceToken = NewHomeListPage.deviceToken;

        public OpenCloseAllPushTask() {}

        @Override
        public byte[] doInBackground(String... params) {
            String camId = params[0];
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                socket.setSoTimeout(35000);
                CommandWriter.payload = new ArrayList<>();
                CommandWriter.payload.add(Byte.valueOf((byte) -85));
                CommandWriter.payload.add(Byte.valueOf((byte) -51));
                // two bytes reserved for the packet length
                CommandWriter.payload.add(Byte.valueOf((byte) 0));
                CommandWriter.payload.add(Byte.valueOf((byte) 0));
                CommandWriter.payload.add(Byte.valueOf((byte) 2));
                // Command 167 carries the camera id, credentials, push token (tag 165) and push
                // type (tag 210), then the camera count, pushMode and the joined camera ids.
                CommandWriter.writeShortCommand(167);
                CommandWriter.writeStringCommand(2, camId);
                CommandWriter.writeStringCommand(14, save_account_password[0]);
                CommandWriter.writeStringCommand(15, save_account_password[1]);
                CommandWriter.writeStringCommand(165, pushToken);
                CommandWriter.writeStringCommand(210, pushType);
                // The home's camera list gets currentCamera appended and all ids are joined with
                // no separator: sub-cameras A1 and B2 plus home H give count 3 and A1B2H.
                ArrayList cameraListForHome = cdatas.getCameraListForHome(currentCamera.camId);
                cameraListForHome.add(currentCamera);
                String camIds = "";
                int size = cameraListForHome.size();
                for (int i = 0; i < size; i++) {
                    camIds = camIds + ((CameraData) cameraListForHome.get(i)).camId;
                }
                String message = "camID_str = " + camIds;
                // The count is cast to a byte, which keeps its low 8 bits: 300 cameras would be
                // sent as 44.
                CommandWriter.writeByteCommand(250, (byte) size);
                CommandWriter.writeByteCommand(252, (byte) pushMode);
                CommandWriter.writeStringCommand(251, camIds);
                CommandWriter.payload.add(Byte.valueOf((byte) -2));
                int dataPosition = CommandWriter.payload.size();
                int packetSize = dataPosition - 4;
                CommandWriter.payload.set(2, (byte) (packetSize >> 8));
                CommandWriter.payload.set(3, (byte) (packetSize & 0xff));
                byte[] sendData = CommandWriter.toByteArray();
                InetAddress address = InetAddress.getByName("127.0.0.1");
                DatagramPacket sendPacket = new DatagramPacket(sendData, dataPosition, address, 6037);
                socket.send(sendPacket);
                byte[] receiveData = new byte[1514];
                socket.receive(new DatagramPacket(receiveData, 1514));
                socket.close();
                return receiveData;
            } catch (SocketException e) {
                String message = "SocketException = " + e.toString();
            } catch (UnknownHostException e) {
                String message = "UnknownHostException, uhe = " + e.toString();
            } catch (InterruptedIOException e) {
            } catch (IOException e) {
                String message = "IOException, ie = " + e.toString();
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(byte[] response) {
            // No reply: pending slide-downs are dropped and, if the state was toggled before
            // sending, it is flipped back with its icon; the animation stops and the failure
            // dialog appears.
            if (response == null) {
                if (timer != null) {
                    timer.removeCallbacksAndMessages(null);
                }
                if (alarmToggled) {
                    alarmToggled = false;
                    // revert the alarm state that was toggled before sending
                    if (1 == currentCamera.home_alarm_status) {
                        currentCamera.home_alarm_status = 0;
                        binding.alarmButton.setBackgroundResource(R.drawable.new_home_btn_alarm_off);
                    } else {
                        currentCamera.home_alarm_status = 1;
                        binding.alarmButton.setBackgroundResource(R.drawable.new_home_btn_alarm_on);
                    }
                }
                if (alarmAnimation != null) {
                    alarmAnimation.stop();
                }
                showAlarmResultDialog(NewHomeMainPage.this, R.string.settings_updated_failed);
            } else {
                byte failedReason;
                // Here the version is byte 4 and must be 1, and the type at byte 5 must be 167;
                // failures map to -1, -2 and -3 as in the house mode reply.
                if (response[0] == -85 && response[1] == -51) {
                    if (1 != response[4]) {
                        String.format("message format version %d incorrect", Byte.valueOf(response[4]));
                        failedReason = -2;
                    } else if (167 != ByteUtils.toUnsigned(response[5])) {
                        String.format("message type %d isn't GSS_MSG_OPEN_CLOSE_ALL_PUSH(%d)", Byte.valueOf(response[5]),
                                Integer.valueOf(167));
                        failedReason = -3;
                    } else {
                        int length = (ByteUtils.toUnsigned(response[2]) << 8) + ByteUtils.toUnsigned(response[3]);
                        byte responseCode = 1;
                        failedReason = 1;
                        byte modelId = 0;
                        for (int offset = 6; offset < length; offset = LogUtils.nextOffset(response[offset + 1], 2, offset)) {
                            byte tag = response[offset];
                            // Tag -30 is the push resend status, copied into currentCamera; tag 40
                            // a model id; tags 9 and 10 the response code and fail reason. A
                            // response code of 0 forces success; otherwise the fail reason
                            // decides.
                            if (tag == -30) {
                                pushResendStatus = response[offset + 2];
                                currentCamera.push_resend_status = pushResendStatus;
                            } else if (tag == 1) {
                            } else if (tag == 40) {
                                modelId = response[offset + 2];
                            } else if (tag == 9) {
                                responseCode = response[offset + 2];
                            } else if (tag == 10) {
                                failedReason = response[offset + 2];
                            } else {
                                String.format("unknown variable 0x%x", Byte.valueOf(response[offset]));
                            }
                        }
                        if (responseCode == 0) {
                            String.format("Play success! modelID = %d", Byte.valueOf(modelId));
                            failedReason = 0;
                        } else {
                            String.format("responseCode = %d, failedReason = %d", Byte.valueOf(responseCode),
                                    Byte.valueOf(failedReason));
                        }
                    }
                } else {
                    String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(response[0]),
                            Byte.valueOf(response[1]));
                    failedReason = -1;
                }
                // Pending slide-downs are dropped and the toggled mark cleared before the result
                // is applied.
                if (timer != null) {
                    timer.removeCallbacksAndMessages(null);
                }
                alarmToggled = false;
                // On success, currentCamera.home_alarm_status already holds the new state set before sending,
                // so only the icon and the message follow it, and the record is saved.
                if (failedReason == 0) {
                    if (1 == currentCamera.home_alarm_status) {
                        binding.alarmButton.setBackgroundResource(R.drawable.new_home_btn_alarm_on);
                    } else {
                        binding.alarmButton.setBackgroundResource(R.drawable.new_home_btn_alarm_off);
                    }
                    if (alarmAnimation != null) {
                        alarmAnimation.stop();
                    }
                    if (1 == currentCamera.home_alarm_status) {
                        showAlarmResultDialog(NewHomeMainPage.this, R.string.alarm_notification_enabled);
                    } else {
                        showAlarmResultDialog(NewHomeMainPage.this, R.string.alarm_notification_disabled);
                    }
                    cdatas.updateCamera2DB(currentCamera.camId, currentCamera);
                } else {
                    // Failure flips home_alarm_status back with its icon and stops the animation.
                    if (1 == currentCamera.home_alarm_status) {
                        currentCamera.home_alarm_status = 0;
                        binding.alarmButton.setBackgroundResource(R.drawable.new_home_btn_alarm_off);
                    } else {
                        currentCamera.home_alarm_status = 1;
                        binding.alarmButton.setBackgroundResource(R.drawable.new_home_btn_alarm_on);
                    }
                    if (alarmAnimation != null) {
                        alarmAnimation.stop();
                    }
                    showAlarmResultDialog(NewHomeMainPage.this, R.string.alarm_notification_disabled);
                }
            }
        }
    }

    /**
     * Checks the saved account and password by requesting supported info for a camera, retrying
     * once on failure. Success copies the credentials into currentCamera; a username error reopens
     * the credential dialog; other failures end in the offline alert.
     */
    public class GetSupportInfoTask extends AsyncTask<String, Void, byte[]> {
        public GetSupportInfoTask() {}

        @Override
        public byte[] doInBackground(String... params) {
            Byte zero = (byte) 0;
            String camId = params[0];
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                // Waits up to 10 s for a 1514-byte reply.
                socket.setSoTimeout(10000);
                CommandWriter.payload = new ArrayList<>();
                CommandWriter.payload.add(Byte.valueOf((byte) -85));
                CommandWriter.payload.add(Byte.valueOf((byte) -51));
                CommandWriter.payload.add(zero);
                CommandWriter.payload.add(zero);
                // Header bytes are written directly here instead of through writeShortCommand; the
                // reply is expected to carry type 89.
                CommandWriter.payload.add(Byte.valueOf((byte) 1));
                CommandWriter.payload.add(Byte.valueOf((byte) 88));
                CommandWriter.payload.add(Byte.valueOf((byte) 1));
                CommandWriter.payload.add(Byte.valueOf((byte) 1));
                CommandWriter.payload.add(Byte.valueOf((byte) 1));
                CommandWriter.writeStringCommand(2, camId);
                CommandWriter.writeStringCommand(14, save_account_password[0]);
                CommandWriter.writeStringCommand(15, save_account_password[1]);
                CommandWriter.payload.add(Byte.valueOf((byte) -2));
                int dataPosition = CommandWriter.payload.size();
                // Only byte 3 receives the length, total minus four, as one byte, while byte 2
                // stays 0; a 40-byte packet stores 36.
                CommandWriter.payload.set(3, (byte) (dataPosition - 4));
                byte[] sendData = CommandWriter.toByteArray();
                InetAddress address = InetAddress.getByName("127.0.0.1");
                DatagramPacket sendPacket = new DatagramPacket(sendData, dataPosition, address, 6037);
                socket.send(sendPacket);
                byte[] receiveData = new byte[1514];
                socket.receive(new DatagramPacket(receiveData, 1514));
                socket.close();
                return receiveData;
            } catch (SocketException e) {
                String message = "SocketException = " + e.toString();
            } catch (UnknownHostException e) {
                String message = "UnknownHostException, uhe = " + e.toString();
            } catch (InterruptedIOException e) {
            } catch (IOException e) {
                String message = "IOException, ie = " + e.toString();
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(byte[] response) {
            // The info dialog closes before anything else, so a retry's onPreExecute shows it
            // again.
            if (supportInfoDialog.isShowing()) {
                supportInfoDialog.dismiss();
            }
            if (response == null) {
                Dialog loading = zwaveLoadingDialog;
                // With the loading dialog hidden or retries left, a null reply triggers another
                // request while retry_time stays at or above zero; then the counter is reset to 1.
                if (loading == null || !loading.isShowing() || retry_time != 0) {
                    // With the loading dialog hidden: retry_time 1 becomes 0 and the request
                    // repeats; a second null takes it to -1, resets it to 1 and shows the offline
                    // alert. With the dialog showing, a null at 0 skips this block and reaches the
                    // end of the method.
                    retry_time--;
                    if (retry_time >= 0) {
                        new GetSupportInfoTask().execute(new String[]{currentCamera.camId});
                        return;
                    }
                    retry_time = 1;
                    if (loading == null || !loading.isShowing()) {
                        try {
                            showDialog(CAMERA_OFFLINE_ALERT);
                        } catch (WindowManager.BadTokenException e) {}
                        return;
                    }
                }
            } else {
                byte failedReason;
                if (response[0] == -85 && response[1] == -51) {
                    // The version at byte 4 must be 1 and the type at byte 5 must be 89; tag 40
                    // holds a model id, 9 the response code and 10 the fail reason.
                    if (1 != response[4]) {
                        String.format("message format version %d incorrect", Byte.valueOf(response[4]));
                        failedReason = -2;
                    } else if (89 != ByteUtils.toUnsigned(response[5])) {
                        String.format("message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)",
                                Byte.valueOf(response[5]), Integer.valueOf(89));
                        failedReason = -3;
                    } else {
                        int length = ByteUtils.toUnsigned(response[3]) + (ByteUtils.toUnsigned(response[2]) << 8);
                        byte responseCode = 1;
                        failedReason = 1;
                        byte modelId = 0;
                        for (int offset = 6; offset < length; offset = LogUtils.nextOffset(response[offset + 1], 2, offset)) {
                            byte tag = response[offset];
                            if (tag == 40) {
                                modelId = response[offset + 2];
                            } else if (tag == 9) {
                                responseCode = response[offset + 2];
                            } else if (tag == 10) {
                                failedReason = response[offset + 2];
                            }
                        }
                        if (responseCode == 0) {
                            String.format("Play success! modelID = %d", Byte.valueOf(modelId));
                            failedReason = 0;
                        } else {
                            String.format("zwave responseCode = %d, failedReason = %d", Byte.valueOf(responseCode),
                                    Byte.valueOf(failedReason));
                        }
                    }
                } else {
                    String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(response[0]),
                            Byte.valueOf(response[1]));
                    failedReason = -1;
                }
                // Success keeps the typed credentials. A hub also takes the password as its video
                // password and stores it; with save_admin 1 the record is written to the database
                // and to the home info map.
                if (failedReason == 0) {
                    currentCamera.save_account = save_account_password[0];
                    currentCamera.save_password = save_account_password[1];
                    if (FunctionBitsUtil.isHubModel(currentCamera.model_id)) {
                        currentCamera.password = save_account_password[1];
                        viewModel.updatePassword(currentCamera.camId, currentCamera.password);
                    }
                    if (1 == currentCamera.save_admin) {
                        cdatas.updateCamera2DB(currentCamera.camId, currentCamera);
                        cdatas.home_info_map.put(LogUtils.newBuilder("").append(currentCamera.camId).toString(), currentCamera);
                    }
                    return;
                }
                int errId;
                if (failedReason == 4) {
                    errId = R.string.settings_updated_failed;
                } else if (failedReason == 5) {
                    errId = R.string.get_zwave_info_failed;
                } else if (failedReason == 26) {
                    errId = R.string.usernameerror;
                } else {
                    errId = R.string.getsettings_get_Other_settings_failed;
                }
                String message = "Faield reason = " + (int) failedReason + ". errId = " + errId
                        + ", on GetOtherSettingsSupportinfoTask";
                // Fail reason 26 shows the username error, whose OK reopens the credential dialog,
                // and stops there.
                if (failedReason == 26) {
                    showErrorAlertOf(NewHomeMainPage.this, errId);
                    return;
                }
                // Other failures follow the retry rule of a null reply: one more request while
                // retries remain, then the offline alert, with the loading dialog closed and the
                // counter reset when it was showing.
                Dialog loading = zwaveLoadingDialog;
                if (loading == null || !loading.isShowing() || retry_time != 0) {
                    retry_time--;
                    if (retry_time < 0) {
                        try {
                            showDialog(CAMERA_OFFLINE_ALERT);
                        } catch (WindowManager.BadTokenException e) {}
                        if (zwaveLoadingDialog.isShowing()) {
                            zwaveLoadingDialog.dismiss();
                            retry_time = 1;
                        }
                        return;
                    }
                    new GetSupportInfoTask().execute(new String[]{currentCamera.camId});
                    return;
                }
            }
            // This is reached by a null reply when the loading dialog is showing and no retry is
            // left: the dialog is closed and the offline alert is shown.
            try {
                if (!zwaveLoadingDialog.isShowing()) {
                    return;
                }
                zwaveLoadingDialog.dismiss();
                showDialog(CAMERA_OFFLINE_ALERT);
                retry_time = 1;
            } catch (IllegalArgumentException e) {
                e.toString();
            } catch (NullPointerException e) {
                e.toString();
            } catch (WindowManager.BadTokenException e) {
                e.toString();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the info dialog unless it is already showing.
            if (!supportInfoDialog.isShowing()) {
                supportInfoDialog.show();
            }
        }
    }
}
