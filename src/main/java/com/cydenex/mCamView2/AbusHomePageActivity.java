/*
 * Hosts a camera's home screen with an alarm-push toggle, event history, settings, a house mode
 * hotkey and three tabs (devices, rooms, scenes), each of which loads data through
 * NewHomeMainPageViewModel before showing a fragment in fragmentLayout. onCreate settles the
 * camera's password and wires throttled click streams that set pendingAction and busy and start a
 * load. It also observes view-model events: loadDoneEvent shows the fragment or house-mode screen
 * chosen by pendingAction, while errorEvent and responseEvent fall back to resetUi.
 * currentFragment, pendingAction and busy together hold the tab state, and busy blocks new loads
 * until a load finishes or resetUi runs. The zwaveState singleton and
 * NewHomeMainPage.currentCamera are shared with other screens; onCreate fills them and onDestroy
 * clears them.
 */
package com.cydenex.mCamView2;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.EventHistory.GatewayEventHistoryActivity;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityHomePageBinding;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.DeviceUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DataBindingUtil;
import unnamed.CameraData;
import unnamed.DisplayMode;
import unnamed.ZwaveSettingsFragment;
import unnamed.FirmwarePasswordTask;
import unnamed.CameraUpdateTask;
import unnamed.ConfirmationTask;
import unnamed.AlertDialogBuilder;
import unnamed.PushSettingUpdater;
import unnamed.AuthDialogBuilder;
import unnamed.ZWaveMessageHub;
import unnamed.DialogBuilder;
import unnamed.CameraUnsubscriber;
import unnamed.ZwaveRoomFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.ViewHelper;
import unnamed.LoadingDialog;
import unnamed.ByteUtils;
import unnamed.HouseModeEvent;
import unnamed.FunctionBitsUtil;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.SceneListFragment;
import unnamed.ZwaveShareData;
import unnamed.FontLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Implements HouseModeChangeListener so C2DMMessageReceiver can call onHouseModeChanged while this
 * screen is between onStart and onStop.
 */
public class AbusHomePageActivity extends FragmentActivity implements
        C2DMMessageReceiver.HouseModeChangeListener {
    public String logTag = AbusHomePageActivity.class.getSimpleName();

    public ActivityHomePageBinding binding;
    public NewHomeMainPageViewModel viewModel;
    public LoadingDialog progressDialog;
    public LoadingDialog zwaveProgressDialog;
    public CameraData cameraData;
    /**
     * Process-wide singleton: onCreate reads its total counts and hands it the three count
     * TextViews, so code holding the singleton can reach them while this screen lives.
     */
    public ZwaveShareData zwaveState = ZwaveShareData.instance();
    /**
     * Copies of the view-model counts, taken in loadDoneEvent just before they are drawn into the
     * count texts.
     */
    public int roomCount = 0;
    public int sceneCount = 0;
    public int deviceCount = 0;
    /**
     * Tab on display: 1 devices, 2 rooms, 3 scenes, -1 none. It takes its value from pendingAction
     * only after a load completes, and resetUi sets it back to -1.
     */
    public int currentFragment = -1;
    /**
     * Code of the action awaiting loadDoneEvent: 1 to 3 for the tabs and 4 for the house mode
     * hotkey screen. It is not cleared after use, so it keeps the last requested action.
     */
    public int pendingAction = -1;
    /**
     * Tags used both to add or replace each tab's fragment and to find it again in resetUi, so
     * each must stay unique and the same in both places.
     */
    public String deviceFragmentTag = "device_fragment";
    public String roomFragmentTag = "room_fragment";
    public String sceneFragmentTag = "scene_fragment";
    public DisplayMode firmwareChecker = DisplayMode.getInstance();
    /**
     * Holds every click subscription made in onCreate; onDestroy disposes it so no click handler
     * outlives the screen.
     */
    public CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * True while a tab or hotkey load is in flight, and each click handler that starts a load
     * checks it first. loadDoneEvent and resetUi clear it.
     */
    public boolean busy = false;
    /**
     * Created with the activity on the UI thread, so dismissDialogTask runs there; the same
     * handler both schedules and cancels that task.
     */
    public Handler handler = new Handler();
    // Shows the progress dialog when loading takes longer than the posted delay
    public Runnable dismissDialogTask = () -> {
        // Skips show() when the dialog is already up, for example after the alarm button has shown
        // it.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    };

    /**
     * Shows a credential error whose button raises the soft keyboard and opens the auth dialog for
     * the current camera. responseEvent calls it for codes 12 to 17, and showErrorMessage calls it
     * for code 26.
     */
    public final void showCredentialError() {
        String title = getResources().getString(R.string.error);
        String msg = getResources().getString(R.string.usernameerror);
        AlertDialogBuilder builder = new AlertDialogBuilder(this, title, msg);
        builder.listener = i -> {
            // Forces the soft keyboard open before the auth dialog appears, so its text field can
            // be typed into at once.
            InputMethodManager mgr = (InputMethodManager) getSystemService(AbusHomePageActivity.this.INPUT_METHOD_SERVICE);
            mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
            CameraInfo info = viewModel.getCurrentCameraInfo();
            PasswordListener listener = new PasswordListener(AbusHomePageActivity.this, info);
            AuthDialogBuilder pd = new AuthDialogBuilder(AbusHomePageActivity.this, listener);
            pd.show();
            pd.dismissDialog();
        };
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any later step touches the views.
        binding = DataBindingUtil.setContentView(this, R.layout.abus_home_page_layout);
        // ViewModelProviders scopes the view model to this activity, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(NewHomeMainPageViewModel.class);
        progressDialog = LoadingDialog.create(this);

        zwaveProgressDialog = LoadingDialog.create(this);
        viewModel.refreshRegisterId(this);
        // Every later step mutates this object (password, saved fields) and hands it to tasks. It
        // is also the same reference that is placed into NewHomeMainPage.currentCamera below.
        cameraData = viewModel.getCurrentCamera();

        // For models that keep a saved password, the saved one replaces the record's password. As
        // a result, the null check below fires for these models only when save_password is null as
        // well.
        if (FunctionBitsUtil.isSavedPasswordModel(cameraData.model_id)) {
            cameraData.password = cameraData.save_password;
        }

        // The firmware version is compared as a string with the model's requirement. When an
        // update is needed, a FirmwarePasswordTask is created for this camera, and its callback
        // stores the model's setting as the firmware version through the view model.
        if (firmwareChecker.isUpdateNeeded(cameraData.clientModelID, String.valueOf(cameraData.firmware_version))) {
            new FirmwarePasswordTask(this, cameraData.camId, () -> {
                viewModel.updateFirmwareVersion(cameraData.camId, firmwareChecker.getModelSetting(cameraData.clientModelID));
            });
        }

        // With no password, the saved one is used only when the model allows it and the authority
        // is not the admin's (255). Otherwise the user is asked for one.
        if (cameraData.password == null) {
            if (FunctionBitsUtil.canUseSavedPassword(cameraData)
                    && !DeviceUtils.isAdmin(viewModel.getAuthority())) {
                cameraData.password = cameraData.save_password;
            } else {
                // Dialogs do not block, so onCreate carries on while this one is open and
                // cameraData.password stays null until the user confirms.
                showVideoPasswordDialog();
            }
        } else if (FunctionBitsUtil.isSavedPasswordModel(cameraData.model_id)) {
            // A camera that already has a password but uses a saved-password model gets the saved
            // one instead. That password is also persisted, so the stored record matches.
            cameraData.password = cameraData.save_password;
            viewModel.updatePassword(cameraData.camId, cameraData.password);
        }

        // Publishes this camera through a static field for other screens; onDestroy sets it back
        // to null.
        NewHomeMainPage.currentCamera = cameraData;

        // A status of 1 means alarm push is on; any other value shows the off state.
        if (1 == viewModel.getCurrentCameraInfo().getHome_alarm_status()) {
            binding.alarmPushButton.setBackgroundResource(R.drawable.abus_alarm_push_on_selector);
        } else {
            binding.alarmPushButton.setBackgroundResource(R.drawable.abus_alarm_push_off_selector);
        }

        // A count below 0 means the total is not known yet and is shown as "?". For example, a
        // totalNodeCount of -1 shows "?", while 0 shows "0".
        int device_count = zwaveState.totalNodeCount;
        int room_count = zwaveState.totalRoomCount;
        int scene_count = zwaveState.totalSceneCount;

        if (device_count > -1)
            binding.deviceCountText.setText("" + device_count);
        else
            binding.deviceCountText.setText("?");
        if (room_count > -1)
            binding.roomCountText.setText("" + room_count);
        else
            binding.roomCountText.setText("?");
        if (scene_count > -1)
            binding.sceneCountText.setText("" + scene_count);
        else
            binding.sceneCountText.setText("?");

        // Hands the count views to the shared singleton; onDestroy clears them again so it holds
        // no views of a destroyed screen.
        zwaveState.device_txt = binding.deviceCountText;
        zwaveState.room_txt = binding.roomCountText;
        zwaveState.scene_txt = binding.sceneCountText;

        // Always returns RESULT_OK with an empty intent, even while a tab fragment is open,
        // whereas onBackPressed first closes an open tab.
        binding.backButton.setOnClickListener(view -> {
            Intent res = new Intent();
            setResult(Activity.RESULT_OK, res);
            this.finish();
        });

        // throttleFirst keeps only the first click in each 500 ms window, so a double tap sends
        // one request. The requested state is the opposite of the current home_alarm_status:
        // status 1 sends false, and any other status sends true.
        subscriptions.add(DeviceUtils.clicks(binding.alarmPushButton).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(view -> {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            viewModel.setPushNotification(viewModel.getCurrentCameraInfo().getHome_alarm_status() != 1);
        }));

        subscriptions.add(DeviceUtils.clicks(binding.eventHistoryButton).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(view -> {
            // Clears the static local-play flag and passes the current camera through zwaveState,
            // not the intent, before opening the event history screen.
            ZwaveShareData.isLocalPlayMode = false;
            zwaveState.cd_for_camList_item = viewModel.getCurrentCamera();
            Intent i = new Intent();
            i.setClass(this, GatewayEventHistoryActivity.class);
            startActivity(i);
        }));

        subscriptions.add(DeviceUtils.clicks(binding.settingsButton).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(view -> {
            Intent i = new Intent();
            Bundle data = new Bundle();
            // The camera record travels as a Serializable extra under "CameraData"; request code
            // 61 has no branch in onActivityResult.
            data.putSerializable("CameraData", cameraData);
            i.putExtras(data);
            i.setClass(this, OtherSettings.class);
            startActivityForResult(i, 61);
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        }));

        subscriptions.add(DeviceUtils.clicks(binding.deviceTab).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(view -> {
            if (!busy) {
                // A click on the tab that is already open closes it through resetUi. It then saves
                // zwaveState.nodeID_map, serialized by DeviceUtils, under the key
                // ZWAVE_PUSH_SETTING_INFO in the preferences file of the same name.
                if (currentFragment == 1) {
                    resetUi();
                    SharedPreferences devicePushSetting = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", MODE_PRIVATE);
                    SharedPreferences.Editor editor = devicePushSetting.edit();
                    try {
                        editor.putString("ZWAVE_PUSH_SETTING_INFO",
                                DeviceUtils.serialize(Serializable.class.cast(zwaveState.nodeID_map)));
                    } catch (IOException e) {
                        String msg = e.getMessage();
                    }
                    // commit() writes synchronously; if serialization threw, no value was put for
                    // the key, but the commit still runs.
                    editor.commit();
                } else if (!busy) {
                    // Starting a load: pendingAction records which screen to show and busy blocks
                    // further loads. The progress dialog appears at once, and dismissDialogTask is
                    // queued for 1500 ms. loadDoneEvent reads pendingAction to finish the job.
                    pendingAction = 1;
                    busy = true;
                    zwaveProgressDialog.show();
                    handler.postDelayed(dismissDialogTask, 1500);
                    // The three flags passed differ per caller: all false for the device tab,
                    // (false, true, true) for rooms, and all true for scenes and the hotkey.
                    viewModel.getFirstDevices(viewModel.getCurrentCamera(), false, false, false);
                }
            }
        }));

        subscriptions.add(DeviceUtils.clicks(binding.roomTab).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(view -> {
            if (!busy) {
                // As with the device tab, a second click on the open room tab only closes it, but
                // no preferences are written here.
                if (currentFragment == 2) {
                    resetUi();
                } else if (!busy) {
                    pendingAction = 2;
                    busy = true;
                    zwaveProgressDialog.show();
                    handler.postDelayed(dismissDialogTask, 1500);
                    viewModel.getFirstDevices(viewModel.getCurrentCamera(),
                            false,
                            true,
                            true);
                }
            }
        }));

        subscriptions.add(DeviceUtils.clicks(binding.sceneTab).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(view -> {
            if (!busy) {
                // A second click on the open scene tab closes it through resetUi; otherwise the
                // full load with all three flags set begins.
                if (currentFragment == 3) {
                    resetUi();
                } else if (!busy) {
                    pendingAction = 3;
                    busy = true;
                    zwaveProgressDialog.show();
                    handler.postDelayed(dismissDialogTask, 1500);
                    viewModel.getFirstDevices(viewModel.getCurrentCamera(),
                            true,
                            true,
                            true);
                }
            }
        }));

        // The hotkey starts the same load as the scene tab but records pendingAction 4.
        // loadDoneEvent turns that into the house mode screen instead of a fragment, so the open
        // tab stays as it was.
        subscriptions.add(DeviceUtils.clicks(binding.houseModeHotkeyButton).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(view -> {
           if (!busy) {
               if (!busy) {
                   pendingAction = 4;
                   busy = true;
                   zwaveProgressDialog.show();
                   handler.postDelayed(dismissDialogTask, 1500);
                   viewModel.getFirstDevices(viewModel.getCurrentCamera(),
                           true,
                           true,
                           true);
               }
           }
        }));

        viewModel.failEvent.observe(this, o -> {
            // Only the delayed progress dialog is dismissed here; the alert that follows has an
            // empty title and a generic update-failed message.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            String msg = getResources().getString(R.string.settings_updated_failed);
            String title = "";
            new AlertDialogBuilder(this, title, msg).show();
        });

        viewModel.pushResponseEvent.observe(this, r -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            String msg;
            DialogBuilder db;
            // On success (responseCode 0), the button and message follow home_alarm_status as read
            // from the view model at this moment. Any non-zero code shows the disabled message and
            // leaves the button as it was.
            if (r.responseCode == 0) {
                if (1 == viewModel.getCurrentCameraInfo().getHome_alarm_status()) {
                    binding.alarmPushButton.setBackgroundResource(R.drawable.abus_alarm_push_on_selector);

                    msg = getResources().getString(R.string.alarm_notification_enabled);
                    db = new DialogBuilder(this);
                } else {
                    binding.alarmPushButton.setBackgroundResource(R.drawable.abus_alarm_push_off_selector);

                    msg = getResources().getString(R.string.alarm_notification_disabled);
                    db = new DialogBuilder(this);
                }
            } else {
                msg = getResources().getString(R.string.alarm_notification_disabled);
                db = new DialogBuilder(this);
            }
            db.setMessage(msg);
            db.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) null);
            db.hideCancelButton();
            db.create();
            db.show();
        });

        viewModel.loadDoneEvent.observe(this, s -> {
            // Ends a load started by a tab or the hotkey. Both dialogs are dismissed and the
            // queued dismissDialogTask is cancelled, so the progress dialog cannot appear after
            // the data has arrived.
            if (zwaveProgressDialog != null && zwaveProgressDialog.isShowing()) {
                zwaveProgressDialog.dismiss();
            }
            handler.removeCallbacks(dismissDialogTask);
            // Action 4 opens the house mode screen with request code 16, which onActivityResult
            // uses to refresh the house mode icon.
            if (pendingAction == 4) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Intent result = new Intent();
                result.setClass(this, HouseModeWithHotkey.class);
                startActivityForResult(result, 16);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            } else{
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // For tabs 1 to 3, the fragment is added with slide animations when no tab is open
                // (currentFragment < 0); otherwise it replaces the open one without animation.
                // ringCount feeds the device count.
                switch (pendingAction) {
                    case 1:
                        deviceCount = viewModel.ringCount.get();
                        roomCount = viewModel.roomCount.get();
                        FragmentTransaction ft = (currentFragment < 0) ?
                                getFragmentManager().beginTransaction().setCustomAnimations(
                                        R.anim.slide_up, R.anim.fragment_slide_down, R.anim.slide_up, R.anim.fragment_slide_down)
                                        .add(R.id.fragmentLayout,
                                                Fragment.instantiate(this, ZwaveSettingsFragment.class.getName()),
                                                deviceFragmentTag) :
                                getFragmentManager().beginTransaction().replace(R.id.fragmentLayout,
                                        Fragment.instantiate(this, ZwaveSettingsFragment.class.getName()),
                                        deviceFragmentTag);
                        // commitAllowingStateLoss does not throw if state has already been saved,
                        // and executePendingTransactions then runs the transaction immediately
                        // rather than on a later pass.
                        ft.commitAllowingStateLoss();
                        getFragmentManager().executePendingTransactions();
                        ViewHelper.showCount(ViewHelper.newBuilder(""), deviceCount, binding.deviceCountText);
                        ViewHelper.showCount(ViewHelper.newBuilder(""), roomCount, binding.roomCountText);
                        break;
                    case 2:
                        deviceCount = viewModel.ringCount.get();
                        roomCount = viewModel.roomCount.get();
                        ft = (currentFragment < 0) ?
                                getFragmentManager().beginTransaction().setCustomAnimations(
                                        R.anim.slide_up, R.anim.fragment_slide_down, R.anim.slide_up, R.anim.fragment_slide_down)
                                        .add(R.id.fragmentLayout,
                                                Fragment.instantiate(this, ZwaveRoomFragment.class.getName()),
                                                roomFragmentTag) :
                                getFragmentManager().beginTransaction().replace(R.id.fragmentLayout,
                                        Fragment.instantiate(this, ZwaveRoomFragment.class.getName()),
                                        roomFragmentTag);
                        ft.commitAllowingStateLoss();
                        getFragmentManager().executePendingTransactions();
                        ViewHelper.showCount(ViewHelper.newBuilder(""), deviceCount, binding.deviceCountText);
                        ViewHelper.showCount(ViewHelper.newBuilder(""), roomCount, binding.roomCountText);
                        break;
                    case 3:
                        // Scene loads also call setSceneThenPageSource(false) before the counts
                        // are read, and only this case updates sceneCount and its text.
                        viewModel.setSceneThenPageSource(false);
                        deviceCount = viewModel.ringCount.get();
                        roomCount = viewModel.roomCount.get();
                        sceneCount = viewModel.sceneCount.get();
                        ft = (currentFragment < 0) ?
                                getFragmentManager().beginTransaction().setCustomAnimations(
                                        R.anim.slide_up, R.anim.fragment_slide_down, R.anim.slide_up, R.anim.fragment_slide_down)
                                        .add(R.id.fragmentLayout,
                                                Fragment.instantiate(this, SceneListFragment.class.getName()),
                                                sceneFragmentTag) :
                                getFragmentManager().beginTransaction().replace(R.id.fragmentLayout,
                                        Fragment.instantiate(this, SceneListFragment.class.getName()),
                                        sceneFragmentTag);
                        ft.commitAllowingStateLoss();
                        getFragmentManager().executePendingTransactions();
                        ViewHelper.showCount(ViewHelper.newBuilder(""), deviceCount, binding.deviceCountText);
                        ViewHelper.showCount(ViewHelper.newBuilder(""), roomCount, binding.roomCountText);
                        ViewHelper.showCount(ViewHelper.newBuilder(""), sceneCount, binding.sceneCountText);
                        break;
                }
                // The chosen tab's text gets abus_active_blue, with its count and label in
                // abus_background_grey. The other two tabs return to white text with abus_blue
                // counts and labels, the same scheme resetUi applies to all three.
                switch (pendingAction) {
                    case 1:
                        ViewHelper.setAbusTextColor(this, R.color.abus_active_blue, binding.deviceTab);
                        ViewHelper.setAbusTextColor(this, R.color.abus_background_grey, binding.deviceCountText);
                        ViewHelper.setAbusTextColor(this, R.color.abus_background_grey, binding.deviceLabel);
                        ViewHelper.setAbusTextColor(this, R.color.white, binding.roomTab);
                        ViewHelper.setAbusTextColor(this, R.color.abus_blue, binding.roomCountText);
                        binding.roomLabel.setTextColor(getResources().getColor(R.color.abus_blue));
                        ViewHelper.setAbusTextColor(this, R.color.white, binding.sceneTab);
                        ViewHelper.setAbusTextColor(this, R.color.abus_blue, binding.sceneCountText);
                        binding.sceneLabel.setTextColor(getResources().getColor(R.color.abus_blue));
                        break;
                    case 2:
                        ViewHelper.setAbusTextColor(this, R.color.white, binding.deviceTab);
                        ViewHelper.setAbusTextColor(this, R.color.abus_blue, binding.deviceCountText);
                        ViewHelper.setAbusTextColor(this, R.color.abus_blue, binding.deviceLabel);
                        ViewHelper.setAbusTextColor(this, R.color.abus_active_blue, binding.roomTab);
                        ViewHelper.setAbusTextColor(this, R.color.abus_background_grey, binding.roomCountText);
                        binding.roomLabel.setTextColor(getResources().getColor(R.color.abus_background_grey));
                        ViewHelper.setAbusTextColor(this, R.color.white, binding.sceneTab);
                        ViewHelper.setAbusTextColor(this, R.color.abus_blue, binding.sceneCountText);
                        binding.sceneLabel.setTextColor(getResources().getColor(R.color.abus_blue));
                        break;
                    case 3:
                        ViewHelper.setAbusTextColor(this, R.color.white, binding.deviceTab);
                        ViewHelper.setAbusTextColor(this, R.color.abus_blue, binding.deviceCountText);
                        ViewHelper.setAbusTextColor(this, R.color.abus_blue, binding.deviceLabel);
                        ViewHelper.setAbusTextColor(this, R.color.white, binding.roomTab);
                        ViewHelper.setAbusTextColor(this, R.color.abus_blue, binding.roomCountText);
                        ViewHelper.setAbusTextColor(this, R.color.abus_blue, binding.roomLabel);
                        ViewHelper.setAbusTextColor(this, R.color.abus_active_blue, binding.sceneTab);
                        ViewHelper.setAbusTextColor(this, R.color.abus_background_grey, binding.sceneCountText);
                        binding.sceneLabel.setTextColor(getResources().getColor(R.color.abus_background_grey));
                        break;
                }
                // currentFragment takes the pending tab only after its fragment is committed and
                // coloured. The hotkey branch never reaches this line, so it leaves the open tab
                // unchanged.
                currentFragment = pendingAction;
            }
            // busy is cleared after every loadDoneEvent, whichever branch ran, so the next click
            // can start a new load.
            busy = false;
        });

        viewModel.errorEvent.observe(this, r -> {
            // A time-out closes any open tab and both dialogs through resetUi, which also clears
            // busy, before the zwave_time_out message is shown.
            resetUi();
            String msg = getResources().getString(R.string.zwave_time_out);
            DialogBuilder db = new DialogBuilder(this);
            db.setMessage(msg);
            db.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) null);
            db.hideCancelButton();
            db.create();
            db.show();
        });

        viewModel.responseEvent.observe(this, response -> {
            resetUi();
            // Responses with hasFailCode show a warning built from the code. Otherwise the code
            // goes to showErrorMessage, where 0 shows nothing.
            if (response.hasFailCode) {
                String title = getResources().getText(R.string.warning).toString();
                String msg = DeviceUtils.getErrorMessage(getResources(), response.responseCode);
                AlertDialogBuilder adb = new AlertDialogBuilder(this, title, msg);
                adb.listener = i -> {
                    int b = response.responseCode;
                    // Codes 12 through 17 (b > 11 && b < 18) trigger, from the warning's button,
                    // clearing the saved account and password, persisting the blanks and asking
                    // for new credentials. For example, 12 and 17 do this, while 11 and 18 only
                    // close the warning.
                    if (b > 11 && b < 18) {
                        cameraData.save_account = "";
                        cameraData.save_password = "";
                        viewModel.updateSaveCredentials(cameraData.camId, cameraData.save_account, cameraData.save_password);
                        showCredentialError();
                    }
                };
                adb.show();
            } else {
                showErrorMessage(response.responseCode);
            }
        });

        Integer houseMode = viewModel.getHouseModeType();
        // The icon starts from the house mode stored in the view model; onHouseModeChanged and
        // onActivityResult refresh it later.
        updateHouseModeIcon(houseMode.intValue());
        // After a connection check, a successful result can start up to two follow-up tasks for
        // this camera. If the bit that ByteUtils.toBits reports at index 0 of the upper push_event
        // byte is clear, CameraUpdateTask runs first and its callback runs the push step;
        // otherwise the push step runs directly. The return stops the push step from running
        // twice.
        new ConfirmationTask(success -> {
            if (success) {
                if (cameraData != null) {
                    // Takes the upper byte of push_event; for example, 0x0305 >> 8 gives 0x03
                    // after the byte cast.
                    byte pushEvent = (byte) (cameraData.push_event >> 8);
                    if (!ByteUtils.toBits(pushEvent).get(0)) {
                        CameraUpdateTask task = new CameraUpdateTask();
                        task.callback = result -> {
                            if (success) {
                                if (cameraData != null) {
                                    // The push step needs bit 0x2 of push_event clear and a model
                                    // that supports it. For example, 0x0105 & 0x2 is 0, so
                                    // PushSettingUpdater runs, while 0x0107 & 0x2 is 2, so it is
                                    // skipped.
                                    if ((cameraData.push_event & 0x2) == 0) {
                                        if (FunctionBitsUtil.supportsZwavePush(cameraData.model_id)) {
                                            PushSettingUpdater subtask = new PushSettingUpdater();
                                            subtask.execute(cameraData);
                                        }
                                    }
                                }
                            }
                        };
                        task.execute(cameraData);
                        return;
                    }
                }
            }
            if (success) {
                if (cameraData != null) {
                    if ((cameraData.push_event & 0x2) == 0) {
                        if (FunctionBitsUtil.supportsZwavePush(cameraData.model_id)) {
                            PushSettingUpdater subtask = new PushSettingUpdater();
                            subtask.execute(cameraData);
                        }
                    }
                }
            }
        }).checkConnection();
    }

    /**
     * EventBus delivers this on the main thread, so the animator and layout changes run on the UI
     * thread. Only events whose target names this class are handled. fullPage true collapses
     * headerLayout from 342 dp to 0 over 400 ms, and false expands it from 0 back to 342 dp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HouseModeEvent event) {
        if (event.target.equals(AbusHomePageActivity.class.getName())) {
            // The fullPage extra is unboxed, so every event aimed at this class must carry that
            // key.
            boolean isFull = event.extras.get("fullPage");
            "call status ".concat(String.valueOf(isFull));
            ValueAnimator va;
            if (isFull) {
                va = ValueAnimator.ofInt(FontLoader.dpToPx(342f, this), 0);
                va.setDuration(400);
                // Each frame writes the animated pixel height straight into the header's layout
                // params; the new height takes effect through requestLayout.
                va.addUpdateListener(animation -> {
                    Integer value = (Integer) animation.getAnimatedValue();
                    binding.headerLayout.getLayoutParams().height = value.intValue();
                    binding.headerLayout.requestLayout();
                });
                va.start();
            } else {
                va = ValueAnimator.ofInt(0, FontLoader.dpToPx(342f, this));
                va.setDuration(400);
                va.addUpdateListener(animation -> {
                    Integer value = (Integer) animation.getAnimatedValue();
                    binding.headerLayout.getLayoutParams().height = value.intValue();
                    binding.headerLayout.requestLayout();
                });
                va.start();
            }
        }

    }

    /**
     * Maps a fail code to a dialog: 0 shows nothing and 3 shows the not-connected message. 23 runs
     * a connection check, 26 shows the credential error, and any other non-zero code shows the
     * generic get_zwave_info_failed message.
     */
    public void showErrorMessage(int failcode) {
        if (failcode == 0) {
            return;
        }

        String.format("show error msg -> fail code = %d", failcode);
        switch (failcode) {

            case 3:
                showNotConnectedError();
                return;

            case 23:
                // Code 23 picks between two messages using a fresh connection check: if the
                // connection is up, the gateway itself is reported offline, otherwise the
                // not-connected error is shown. Both dialogs are posted to the main looper, so
                // they are built on the UI thread whatever thread the callback uses.
                ConfirmationTask confirmTask = new ConfirmationTask(result -> {
                    if (result) {
                        (new Handler(getMainLooper())).post(() -> {
                            String msg = getResources().getString(R.string.gatewayoffline);
                            DialogBuilder db = new DialogBuilder(this);
                            db.setMessage(msg);
                            db.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) null);
                            db.hideCancelButton();
                            db.create();
                            db.show();
                        });
                    } else {
                        (new Handler(getMainLooper())).post((Runnable) () -> showNotConnectedError());
                    }
                });
                confirmTask.checkConnection();
                return;

        }

        if (failcode == 26) {
            showCredentialError();
            return;
        }

        String msg = getResources().getString(R.string.get_zwave_info_failed);
        DialogBuilder db = new DialogBuilder(this);
        db.setMessage(msg);
        db.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) null);
        db.hideCancelButton();
        db.create();
        db.show();
    }

    public final void showPasswordDialog(CameraInfo ci) {
        // Opens the auth dialog for the given camera info, the same steps that the button in
        // showCredentialError runs.
        PasswordListener listener = new PasswordListener(this, ci);
        AuthDialogBuilder pd = new AuthDialogBuilder(this, listener);
        pd.show();
        pd.dismissDialog();
    }

    @Override
    public void onHouseModeChanged(String devmac, int mode) {
        String.format("house mode change:%s,mode:%d", devmac, mode);
        // Ignores changes for other devices by comparing the MAC with this camera's camId, and
        // skips the update once the activity is finishing.
        if (devmac.equals(cameraData.camId) && !isFinishing()) {
            updateHouseModeIcon(mode);
        }
    }

    public final void updateHouseModeIcon(int mode) {
        // Mode 1 is home, 2 is sleep and 4 is away; any other value leaves the icon and text as
        // they were.
        switch (mode) {
            case 1:
                binding.houseModeIcon.setBackgroundResource(R.drawable.abus_home_mode_selector);
                binding.houseModeText.setText(R.string.show_house_mode_home);
                break;
            case 2:
                binding.houseModeIcon.setBackgroundResource(R.drawable.abus_sleep_mode_selector);
                binding.houseModeText.setText(R.string.show_house_mode_sleep);
                break;
            case 4:
                binding.houseModeIcon.setBackgroundResource(R.drawable.abus_away_mode_selector);
                binding.houseModeText.setText(R.string.show_house_mode_away);
                break;
        }
    }

    /**
     * Returns the screen to its no-tab state: it dismisses both dialogs, cancels the delayed
     * dialog task and removes the open tab fragment. It also resets all tab colours and clears
     * currentFragment and busy. Callers are a second click on the open tab, errorEvent,
     * responseEvent and back.
     */
    public void resetUi() {
        if (zwaveProgressDialog != null && zwaveProgressDialog.isShowing()) {
            zwaveProgressDialog.dismiss();
        }
        handler.removeCallbacks(dismissDialogTask);
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        try {
            if (currentFragment >= 1) {
                FragmentManager manager = getFragmentManager();
                int backStackEntryCount = manager.getBackStackEntryCount();
                // Each popBackStack call queues one asynchronous pop, so this requests as many
                // pops as there are entries at this moment.
                for (int i = 0; i < backStackEntryCount; i++) {
                    manager.popBackStack();
                }
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment _to_remove = null;
                // Finds the open tab's fragment by the same tag used when it was added; if none is
                // found, nothing is committed.
                switch (currentFragment) {
                    case 1:
                        _to_remove = getFragmentManager().findFragmentByTag(deviceFragmentTag);
                        break;
                    case 2:
                        _to_remove = getFragmentManager().findFragmentByTag(roomFragmentTag);
                        break;
                    case 3:
                        _to_remove = getFragmentManager().findFragmentByTag(sceneFragmentTag);
                        break;
                }
                if (_to_remove != null) {
                    ft.setCustomAnimations(
                            R.anim.slide_up, R.anim.fragment_slide_down);
                    ft.remove(_to_remove);
                    ft.commitAllowingStateLoss();
                }
            }
        } catch (IllegalStateException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT);
            String msg = e.toString();
        }

        ViewHelper.setAbusTextColor(this, R.color.white, binding.deviceTab);
        ViewHelper.setAbusTextColor(this, R.color.abus_blue, binding.deviceCountText);
        ViewHelper.setAbusTextColor(this, R.color.abus_blue, binding.deviceLabel);
        ViewHelper.setAbusTextColor(this, R.color.white, binding.roomTab);
        ViewHelper.setAbusTextColor(this, R.color.abus_blue, binding.roomCountText);
        ViewHelper.setAbusTextColor(this, R.color.abus_blue, binding.roomLabel);
        ViewHelper.setAbusTextColor(this, R.color.white, binding.sceneTab);
        ViewHelper.setAbusTextColor(this, R.color.abus_blue, binding.sceneCountText);
        ViewHelper.setAbusTextColor(this, R.color.abus_blue, binding.sceneLabel);
        // -1 marks that no tab is open, so the next tab click adds its fragment with animation
        // instead of replacing one.
        currentFragment = -1;
        busy = false;
    }

    /**
     * Asks for the video password in a dialog that cannot be cancelled and has only an OK button.
     * The OK button's click listener is replaced after show(), so the dialog closes only through
     * the dismiss() below once the input passes.
     */
    public final void showVideoPasswordDialog() {
        View v2 = LayoutInflater.from(this).inflate(R.layout.video_pw_dialog, null);
        final EditText et = (EditText) v2.findViewById(R.id.password_edit);
        DialogBuilder currentDialog = new DialogBuilder(this);
        currentDialog.setTitle(R.string.please_input_video_pw);
        currentDialog.setView(v2);
        currentDialog.setCancelable(false);
        currentDialog.hideCancelButton();
        currentDialog.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) (dialog, which) -> {
        });
        currentDialog.create();
        currentDialog.show();

        Button okBtn = currentDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts 1 to 18 characters. An empty entry or, for example, a 19-character one
                // keeps the dialog open and sets a hint naming the rule.
                String cur_password = et.getText().toString();
                boolean password_ok = true;
                if ((cur_password == null) || cur_password.isEmpty()) {
                    password_ok = false;
                    et.setHint(R.string.video_password_cant_empty);
                } else if (cur_password.length() > 18) {
                    password_ok = false;
                    et.setHint(R.string.Max_password_length_is_18);
                }
                if (password_ok) {
                    // The accepted password goes into cameraData and is persisted for this camera
                    // through the view model.
                    cameraData.password = (cur_password == null) ? "" : cur_password;
                    viewModel.updatePassword(cameraData.camId, cameraData.password);
                    currentDialog.dismiss();
                }
            }
        });
    }

    public final void showNotConnectedError() {
        // Plain single-button dialog, shared by showErrorMessage for code 3 and by the failed
        // connection check for code 23.
        String msg = getResources().getString(R.string.not_connected_to_internet);
        DialogBuilder db = new DialogBuilder(this);
        db.setMessage(msg);
        db.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) null);
        db.hideCancelButton();
        db.create();
        db.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 16 is the house mode screen started from loadDoneEvent; the icon is reread from
        // the view model whatever resultCode came back.
        if (requestCode == 16) {
            Integer houseMode = viewModel.getHouseModeType();
            updateHouseModeIcon(houseMode.intValue());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With a tab open, back closes it instead of leaving, and after 550 ms the header returns
        // to its full 342 dp height unless the activity is finishing. With no tab open, back
        // returns RESULT_OK, as the back button does.
        if (currentFragment >= 1) {
            resetUi();
            if (!isFinishing()) {
                new Handler().postDelayed(() -> {
                    binding.headerLayout.getLayoutParams().height = FontLoader.dpToPx(342f, this);
                    binding.headerLayout.requestLayout();
                }, 550);
            }
        } else {
            Intent res = new Intent();
            setResult(Activity.RESULT_OK, res);
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing stops every click subscription. The static scroll positions are reset to -1
        // and the shared views and camera references are cleared, so the next visit starts fresh
        // and no static state holds this screen.
        if (subscriptions != null) {
            subscriptions.dispose();
        }
        ZwaveRoomFragment.roomScrollPosition = -1;
        ZwaveRoomFragment.groupScrollPosition = -1;
        ZwaveSettingsFragment.savedScrollPosition = -1;
        SceneListFragment.lastScrollPosition = -1;
        zwaveState.device_txt = null;
        zwaveState.room_txt = null;
        zwaveState.scene_txt = null;
        cameraData = null;
        NewHomeMainPage.currentCamera = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        (new Handler()).postDelayed(() -> {
            // Restarts the message hub 500 ms after each resume; it is stopped only in onStop when
            // the activity is finishing.
            ZWaveMessageHub.getInstance().start2();
        }, 500);
        super.onResume();
    }

    @Override
    public void onStart() {
        // These registrations are paired with the removals in onStop, so house mode events reach
        // this screen only while it is started.
        EventBus.getDefault().register(this);
        C2DMMessageReceiver.setOnHouseModeChangeListener(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Only a finishing activity stops the message hub and runs CameraUnsubscriber. cameraData
        // is still set here because onDestroy, which clears it, runs later.
        if (isFinishing()) {
            ZWaveMessageHub.getInstance().stop();
            new CameraUnsubscriber().execute(cameraData);
        }
        EventBus.getDefault().unregister(this);
        C2DMMessageReceiver.removeOnHouseModeChangeListener(this);
        super.onStop();
    }

}
