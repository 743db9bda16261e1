/*
 * Presents the user's saved cameras (homes) in a horizontal list that cannot be dragged and is
 * paged only by the next and previous buttons, and routes the selected camera through login and on
 * to the main or house-mode screen. Flows start either from view-model LiveData signals observed
 * in onCreate or from button and dialog callbacks. Most of them end in the handler or in
 * openMainActivity/openNextScreen, whose results come back through onActivityResult to refresh the
 * list. Shared state lives in appData: a persisted nodeID_map that holds the image-path map, plus
 * LAN-discovery lists filled by a background UDP search. checkCamera reads those lists to decide
 * whether a forced password change can be done locally.
 */
package com.cydenex.mCamView2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewHomeListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityIngelecCameraListBinding;
import unnamed.CameraData;
import unnamed.NetworkStatus;
import unnamed.DeviceUtils;
import unnamed.DialogHelper;
import unnamed.ErrorDialog;
import unnamed.InternetCheckTask;
import unnamed.LoadingDialog2;
import unnamed.ConnectionListener;
import unnamed.NodeIdStore;
import unnamed.AlertDialogBuilder;
import unnamed.DialogBuilder;
import unnamed.PasswordDialog;
import unnamed.ScrollListener;
import unnamed.SearchResponseParser;
import unnamed.ZwaveShareData;
import unnamed.CameraRequestTask;
import unnamed.DataBindingUtil;
import android.arch.lifecycle.ViewModelProviders;

/**
 * Reacts to connectivity through ConnectionListener: onConnected re-sends a UDP packet and
 * restarts the local search, while onDisconnected does nothing.
 */
public class IngelecCameraListActivity extends FragmentActivity implements ConnectionListener {

    public ActivityIngelecCameraListBinding binding;
    public NewHomeListPageViewModel viewModel;
    public LoadingDialog2 loadingDialog;
    public LinearLayoutManager layoutManager;
    /**
     * Shared state that other screens also read. This activity replaces nodeID_map and
     * home_info_image_path_map in onCreate and mutates the camera and LAN lists.
     */
    public ZwaveShareData appData = ZwaveShareData.instance();
    public String logTag = "IngelecCameraListActivity";
    /**
     * Set true by LocalSearchTask on its worker thread and false in onPostExecute. successSignal
     * reads it to postpone checkCamera while LAN results may still arrive.
     */
    public boolean searching = false;
    /**
     * Key under which the image-path map is nested inside nodeID_map, so saveNodeIdMap persists
     * both in one serialized value.
     */
    public String homeInfoImagePathKey = "home_info_iamge_path";

    /**
     * Built on the thread that constructs the activity, so messages run on the UI thread. What 0
     * closes the loading dialog and opens the main screen; what 1 re-runs checkCamera. checkCamera
     * does not look at searching again, so the 200 ms delay from successSignal happens only once.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            String message = "handleMessage: msg.what = " + msg.what;

            switch (msg.what) {
                case 0:
                    loadingDialog.dismiss();
                    openMainActivity();
                    break;

                case 1:
                    checkCamera();
                    break;
            }
        }
    };

    /**
     * Both request codes refresh the list in onActivityResult. RQ_HOMEPAGE_VNC also restores the
     * scroll position and the name label.
     */
    private static final int RQ_CAMERA_ADD = 16;
    private static final int RQ_HOMEPAGE_VNC = 17;

    /**
     * A null camera, for example when getSelectedCamera finds no item, leaves the label unchanged.
     */
    public final void showCameraName(CameraInfo cameraInfo) {
        if (cameraInfo != null) {
            binding.homeNameText.setText(cameraInfo.getName());
        }
    }

    /**
     * Filled by openMainActivity just before it leaves, and read on return to scroll back to that
     * camera. Empty means no scroll.
     */
    public String pendingCamId = "";

    /**
     * Counts consecutive LocalSearchTask retries. It is reset to 0 by onConnected and after a
     * chain ends.
     */
    public int retryCount = 0;

    /**
     * Removes every trace of a home. It drops its entries from both appData maps, then queues a
     * CameraRequestTask with the camera data taken from the view model before deleteCamera runs.
     * It then persists nodeID_map, strips the home's cameras from camDataArrayList, and updates
     * the stored registration list.
     */
    public void deleteHome(NewHomeListPageViewModel viewModel, String camId) {
        appData.home_info_map.remove(camId);
        appData.home_info_image_path_map.remove(camId);
        new CameraRequestTask().execute(viewModel.getCameraData(camId));
        saveNodeIdMap();
        // Iterates over a copy because removing from the list being iterated would throw
        // ConcurrentModificationException.
        ArrayList<CameraData> deletePendingList = new ArrayList<CameraData>(appData.camDataArrayList);
        for (CameraData camera : deletePendingList) {
            if (camera.homeId != null && camera.homeId.equals(camId)) {
                appData.camDataArrayList.remove(camera);
            }
        }
        viewModel.deleteCamera(camId);

        // The registration list is changed and re-saved only when it is non-empty. A camId that is
        // not in it is ignored by remove.
        if (appData.needToRegisterCamIdList.size() > 0) {
            appData.needToRegisterCamIdList.remove(camId);
            NodeIdStore.saveCamIdList(this, appData.needToRegisterCamIdList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RQ_CAMERA_ADD:
                if (resultCode == RESULT_OK) {
                    // On RESULT_OK the caller must supply extras holding a serialized CameraData
                    // under "CameraData". When it is absent, a toast is shown and nothing is
                    // saved.
                    Bundle bundle = data.getExtras();
                    CameraData camera = (CameraData) bundle.getSerializable("CameraData");
                    if (camera != null) {
                        // The push token is attached before saveCamera, so the stored record
                        // carries it.
                        camera.registerId = SplashScreen.pushToken;
                        viewModel.saveCamera(camera);
                        camera.support_zwave = 1;
                    } else {
                        Toast.makeText(this, "onActivityResult, CameraData is NULL!", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs for every result of RQ_CAMERA_ADD, including a cancel, so the list is
                // always redrawn.
                viewModel.refreshSignal.setValue(null);
                break;
            case RQ_HOMEPAGE_VNC:
                viewModel.refreshSignal.setValue(null);
                if (pendingCamId != null && !pendingCamId.equals("")) {
                    // Steps by two, so only even positions are compared with pendingCamId. The
                    // first match scrolls the list there without animation.
                    for (int i = 0; i < viewModel.getCameraList().size(); i += 2) {
                        if (viewModel.getCameraList().get(i).getCamId().equalsIgnoreCase(pendingCamId)) {
                            binding.cameraList.scrollToPosition(i);
                            break;
                        }
                    }
                }
                // getSelectedCamera reads the first visible position, so the label follows
                // whatever the scroll above left on screen.
                if (viewModel.getCameraList().size() > 0) {
                    showCameraName(getSelectedCamera());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityIngelecCameraListBinding) DataBindingUtil.setContentView(this, R.layout.activity_ingelec_camera_list);

        SharedPreferences settings = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE);

        try {
            // The default is a serialized empty HashMap, so a missing preference deserializes to
            // an empty map. An IOException keeps whatever map appData already held.
            appData.nodeID_map = (Map) DeviceUtils.deserialize(settings.getString("ZWAVE_PUSH_SETTING_INFO", DeviceUtils.serialize(new HashMap())));
        } catch (IOException e) {
        }

        if (appData.nodeID_map == null) {
            appData.nodeID_map = new HashMap<>();
        }

        // The image-path map is nested in nodeID_map. On first run it is created, inserted and
        // written out at once.
        appData.home_info_image_path_map = appData.nodeID_map.get(homeInfoImagePathKey);

        if (appData.home_info_image_path_map == null) {
            appData.home_info_image_path_map = new HashMap<>();
            appData.nodeID_map.put(homeInfoImagePathKey, appData.home_info_image_path_map);
            saveNodeIdMap();
        }

        viewModel = ViewModelProviders.of(this).get(NewHomeListPageViewModel.class);

        // normalTimeout of 60000 ms lets the loading dialog stay up for up to 60 s while the
        // gateway info or login requests are pending.
        loadingDialog = new LoadingDialog2(this, 17);
        loadingDialog.normalTimeout = 60000;

        layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        binding.cameraList.setLayoutManager(layoutManager);

        binding.cameraList.setAdapter(new IngelecCameraListAdapter(viewModel));

        // Returning true consumes every touch, so the user cannot drag the list. Paging happens
        // only through smoothScrollToPosition in the next and previous handlers.
        binding.cameraList.setOnTouchListener(IngelecCameraListActivity::consumeTouch);

        viewModel.getCameraList();

        viewModel.startLoading();

        // Empty state on start: the controls, add button and name are hidden and only the
        // add-camera area shows. refreshSignal switches the layouts back once cameras exist.
        if (viewModel.getCameraList().size() == 0) {
            binding.controlLayout.setVisibility(View.INVISIBLE);
            binding.addCameraButton.setVisibility(View.INVISIBLE);
            binding.nameLayout.setVisibility(View.INVISIBLE);
            binding.homeNameText.setVisibility(View.INVISIBLE);
            binding.emptyAddCameraLayout.setVisibility(View.VISIBLE);
        }

        // The LAN lists are cleared before a new search, so checkCamera never sees results from an
        // earlier session.
        appData.wifiEasySetupCamIdList.clear();
        appData.firstLocoalCamList.clear();

        // The search starts 1500 ms later on the thread pool, so it does not queue behind other
        // AsyncTasks on the serial executor.
        if (CheckInternet.getInstance().isConnected()) {
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    new LocalSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            };
            handler.postDelayed(r, 1500);
        }

        binding.addCameraButton.setOnClickListener((view) -> {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            intent.setClass(this, NewUseForItemlAddCameraCustomSelect.class);
            startActivityForResult(intent, RQ_CAMERA_ADD);
        });

        binding.infoButton.setOnClickListener((view) -> {
            Intent intent = new Intent();
            intent.setClass(this, Information.class);
            startActivity(intent);
        });

        // Scans forward from the item after the first visible one to the next entry that is null
        // or whose camId equals its homeId. For example, with [H0, c1, c2, H3] and 0 visible,
        // positions 1 and 2 are skipped and the list scrolls to 3. When the scan runs off the end,
        // position equals size and nothing scrolls.
        binding.nextButton.setOnClickListener((view) -> {
            if (viewModel.getCameraList().size() > 1) {
                int position = layoutManager.findFirstVisibleItemPosition() + 1;

                if (position < viewModel.getCameraList().size()) {
                    for (; position < viewModel.getCameraList().size(); ++position) {
                        CameraInfo info = viewModel.getCameraList().get(position);

                        if (info == null || info.getCamId().equalsIgnoreCase(info.getHomeId())) {
                            break;
                        }
                    }
                }

                if (position < viewModel.getCameraList().size()) {
                    String positionMessage = "doNextCam position:" + position;
                    binding.cameraList.smoothScrollToPosition(position);
                }
            }
        });

        // Scans backward for the same kind of entry. When none is found, or the first visible item
        // is already 0, position ends at -1 and is clamped to 0, so the list scrolls to the start.
        binding.previousButton.setOnClickListener((view) -> {
            if (viewModel.getCameraList().size() > 1) {
                int position = layoutManager.findFirstVisibleItemPosition() - 1;

                if (position >= 0 && position < viewModel.getCameraList().size()) {
                    for (; position >= 0; --position) {
                        CameraInfo info = viewModel.getCameraList().get(position);

                        if (info == null || info.getCamId().equalsIgnoreCase(info.getHomeId())) {
                            break;
                        }
                    }
                }

                String positionMessage = "doPreviousCam position:" + position;

                position = (position < 0) ? 0 : position;

                binding.cameraList.smoothScrollToPosition(position);
            }
        });

        binding.cameraList.addOnScrollListener(new ScrollListener(this));

        // A camera with no saved account only gets an "already logged out" message. Otherwise a
        // non-cancelable confirmation on yes deletes the camera's data and fires refreshSignal.
        binding.logoutButton.setOnClickListener((view) -> {
            CameraInfo cameraInfo = getSelectedCamera();
            String dialogMessage = getResources().getString(R.string.do_you_wanna_logout_this_home) + ": " + cameraInfo.getName() + " ?";

            if (cameraInfo.getSave_account() == null) {
                DialogHelper.Holder.INSTANCE.showMessage(this, getResources().getString(R.string.this_gateway_is_logged_out));
            } else {
                DialogBuilder dialogBuilder = new DialogBuilder(this);
                dialogBuilder.setMessage(dialogMessage);
                dialogBuilder.setPositiveButton(R.string.yes, (dialog, which) -> {
                    viewModel.deleteCameraData(cameraInfo.getCamId());
                    viewModel.refreshSignal.setValue(null);
                });
                dialogBuilder.setNegativeButton(R.string.no, (dialog, which) -> {
                });
                dialogBuilder.setCancelable(false);
                dialogBuilder.create();
                dialogBuilder.show();
            }
        });

        // On confirmation deleteHome removes the home, refreshSignal redraws the list, and the
        // name label is updated only if any camera is left.
        binding.deleteHomeButton.setOnClickListener((view) -> {
            CameraInfo cameraInfo = getSelectedCamera();

            DialogBuilder dialogBuilder = new DialogBuilder(this);
            dialogBuilder.setMessageRes(R.string.do_you_wanna_delete_this_home);
            dialogBuilder.setPositiveButton(R.string.yes, (dialog, which) -> {
                deleteHome(viewModel, cameraInfo.getCamId());
                viewModel.refreshSignal.setValue(null);

                if (viewModel.getCameraList().size() > 0) {
                    showCameraName(getSelectedCamera());
                }
            });
            dialogBuilder.setNegativeButton(R.string.no, (dialog, which) -> {
            });
            dialogBuilder.setCancelable(false);
            dialogBuilder.create();
            dialogBuilder.show();
        });

        binding.emptyAddCameraLayout.setOnClickListener((view) -> {
            Intent intent = new Intent();
            intent.setClass(this, NewUseForItemlAddCameraCustomSelect.class);
            startActivityForResult(intent, RQ_CAMERA_ADD);
        });

        // The emitted value is ignored, since callers pass null, and the signal only triggers a
        // redraw. The empty layout is set to GONE rather than INVISIBLE so it takes no space when
        // cameras exist.
        viewModel.refreshSignal.observe(this, (aVoid) -> {

            if (binding.cameraList.getAdapter() != null) {
                binding.cameraList.getAdapter().notifyDataSetChanged();
            }
            if (viewModel.getCameraList().size() == 0) {
                binding.controlLayout.setVisibility(View.INVISIBLE);
                binding.addCameraButton.setVisibility(View.INVISIBLE);
                binding.nameLayout.setVisibility(View.INVISIBLE);
                binding.homeNameText.setVisibility(View.INVISIBLE);
                binding.emptyAddCameraLayout.setVisibility(View.VISIBLE);
            } else {
                binding.controlLayout.setVisibility(View.VISIBLE);
                binding.addCameraButton.setVisibility(View.VISIBLE);
                binding.nameLayout.setVisibility(View.VISIBLE);
                binding.homeNameText.setVisibility(View.VISIBLE);
                binding.emptyAddCameraLayout.setVisibility(View.GONE);
            }
        });

        // A gateway that is reachable online, through relay or on the LAN opens the main screen
        // after 350 ms. Any other model type goes to the house-mode screen.
        viewModel.getResultCode().observe(this, (modelType) -> {
            loadingDialog.dismiss();

            if (DeviceUtils.isOnline(modelType) || DeviceUtils.isOnRelay(modelType) || DeviceUtils.isOnLan(modelType)) {
                new Handler().postDelayed(() -> openMainActivity(), 350);
            } else {
                openNextScreen();
            }
        });

        viewModel.alertSignal.observe(this, (integer) -> {
            loadingDialog.dismiss();
            openNextScreen();
        });

        // While LocalSearchTask is running, checkCamera is deferred 200 ms through handler message
        // 1, so firstLocoalCamList has a chance to fill before the LAN decision.
        viewModel.successSignal.observe(this, (integer) -> {
            if (searching) {
                handler.sendEmptyMessageDelayed(1, 200);
            } else {
                checkCamera();
            }
        });

        viewModel.failureSignal.observe(this, (aVoid) -> {
            loadingDialog.dismiss();
            showGatewayOffline();
        });

        // With a fail code, a warning dialog shows the mapped message. Codes 12 through 17 re-open
        // the login prompt when OK is pressed. Responses without a fail code go to showError,
        // which ignores code 0.
        viewModel.responseData.observe(this, (loginError) -> {
            loadingDialog.dismiss();

            if (loginError.hasFailCode) {
                String title = getResources().getText(R.string.warning).toString();
                String desc = DeviceUtils.getErrorMessage(getResources(), loginError.responseCode);

                DialogBuilder dialogBuilder = new DialogBuilder(this);
                dialogBuilder.setTitle(title);
                dialogBuilder.setMessage(desc);
                dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (loginError.responseCode > 11 && loginError.responseCode < 18) {
                        promptLogin(viewModel.getSelectedCamera().getCameraInfo());
                    }
                });
                dialogBuilder.hideCancelButton();
                dialogBuilder.create();
                dialogBuilder.show();
            } else {
                showError(loginError.responseCode);
            }
        });

        viewModel.loginDoneSignal.observe(this, (aVoid) -> handler.sendEmptyMessage(0));

        // Status 5 selects the "get settings failed" text and any other value selects "settings
        // update failed". Both show as an OK-only dialog.
        viewModel.errorCode.observe(this, (settingStatus) -> {
            loadingDialog.dismiss();
            int resId = settingStatus == 5 ? R.string.get_settings_failed : R.string.settings_updated_failed;

            String dialogMessage = getResources().getString(resId);

            DialogBuilder dialogBuilder = new DialogBuilder(this);
            dialogBuilder.setMessage(dialogMessage);
            dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
            });
            dialogBuilder.hideCancelButton();
            dialogBuilder.create();
            dialogBuilder.show();
        });

        // Does nothing when the network type is 0. Otherwise it selects the camera: with a saved
        // account it fetches gateway info straight away, and without one it forces the keyboard
        // open and asks for credentials.
        viewModel.cameraDeleteLiveData.observe(this, (cameraInfo) -> {
            if (NetworkStatus.getNetworkType(this) != 0) {
                viewModel.setSelectedCamera(cameraInfo);
                if (cameraInfo.getSave_account() != null && !cameraInfo.getSave_account().equals("")) {
                    loadingDialog.show();
                    viewModel.fetchGatewayDeviceInfo();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    promptLogin(cameraInfo);
                }
            }
        });

        // Reloads nodeID_map from preferences and reinserts the current image-path map, so the
        // same object sits in both places and later edits are saved by saveNodeIdMap. No write
        // happens here.
        SharedPreferences reloadedSettings = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE);

        try {
            appData.nodeID_map = (Map) DeviceUtils.deserialize(reloadedSettings.getString("ZWAVE_PUSH_SETTING_INFO", DeviceUtils.serialize(new HashMap())));
        } catch (IOException e) {
        }

        if (appData.nodeID_map == null) {
            appData.nodeID_map = new HashMap<>();
        }
        appData.nodeID_map.put(homeInfoImagePathKey, appData.home_info_image_path_map);
    }

    /**
     * Decides how to proceed after a successful gateway response. A camera counts as on the LAN
     * when the search recorded its camId with a non-empty value or Wi-Fi easy setup listed it.
     */
    public final void checkCamera() {
        boolean isOnLAN = false;
        SelectCameraInfo selectCameraInfo = viewModel.getSelectedCamera();

        if (selectCameraInfo != null) {
            String camId = selectCameraInfo.getCameraInfo().getCamId();

            for (int i = 0; i < appData.wifiEasySetupCamIdList.size(); ++i) {
                String message = "Wifi setup - isOnLanByCamId = " + appData.wifiEasySetupCamIdList.get(i);
            }

            if (appData.firstLocoalCamList.get(camId) != null && !appData.firstLocoalCamList.get(camId).equals("")) {
                isOnLAN = true;
            }

            if (appData.wifiEasySetupCamIdList.contains(camId)) {
                isOnLAN = true;
            }
        }

        // Default credentials on the LAN lead to the forced password-change prompt. Default
        // credentials off the LAN only show an admin notice and stop. Otherwise handler message 0
        // opens the main screen. With no selected camera, isDefaultCredentials is false, so the
        // main screen opens.
        if (isOnLAN && isDefaultCredentials()) {
            loadingDialog.dismiss();
            promptPassword(-1);
        } else if (!isOnLAN && isDefaultCredentials()) {
            loadingDialog.dismiss();
            DialogBuilder dialogBuilder = new DialogBuilder(this);
            dialogBuilder.setMessageRes(R.string.admin_notified_to_change_password);
            dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
            });
            dialogBuilder.hideCancelButton();
            dialogBuilder.create();
            dialogBuilder.show();
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Maps a failure code to a dialog. 26 is a username error whose OK re-opens login, 3 is
     * gateway offline, 5 is a Z-Wave info failure, and 23 checks internet access first. 0 and all
     * other codes show nothing.
     */
    public void showError(int code) {
        if (code == 0) {
            return;
        }

        String.format("show error msg -> fail code = %d", code);
        if (code == 26) {
            String title = getResources().getString(R.string.error);
            String dialogMessage = getResources().getString(R.string.usernameerror);

            DialogBuilder dialogBuilder = new DialogBuilder(this);
            dialogBuilder.setTitle(title);
            dialogBuilder.setMessage(dialogMessage);
            dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> promptLogin(viewModel.getSelectedCamera().getCameraInfo()));
            dialogBuilder.hideCancelButton();
            dialogBuilder.create();
            dialogBuilder.show();
        } else if (code == 3) {
            showGatewayOffline();
        } else if (code == 5) {
            String dialogMessage = getResources().getString(R.string.get_zwave_info_failed);

            DialogBuilder dialogBuilder = new DialogBuilder(this);
            dialogBuilder.setMessage(dialogMessage);
            dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
            });
            dialogBuilder.hideCancelButton();
            dialogBuilder.create();
            dialogBuilder.show();
        } else if (code == 23) {
            // The connectivity result is posted to a main-looper Handler, so both the offline
            // dialog and the no-internet dialog are built on the UI thread.
            new InternetCheckTask(
                    (isConnectedToInternet) -> {
                        new Handler(getMainLooper()).post(
                                (isConnectedToInternet) ? this::showGatewayOffline
                                        : () -> {
                                    String dialogMessage = getResources().getString(R.string.not_connected_to_internet);
                                    DialogBuilder dialogBuilder = new DialogBuilder(this);
                                    dialogBuilder.setMessage(dialogMessage);
                                    dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
                                    });
                                    dialogBuilder.hideCancelButton();
                                    dialogBuilder.create();
                                    dialogBuilder.show();
                                });

                    }).start();
        }
    }

    /**
     * A code of -1 shows the forced-change text, and any other value is used as a string resource
     * id. The same code is passed back in when the prompt re-opens after an empty entry.
     */
    public final void promptPassword(int code) {
        new PasswordDialog(
                this,
                "",
                code == -1 ? getResources().getString(R.string.admin_forced_to_change_password)
                        : getResources().getString(code),
                new PasswordDialog.AuthCallback() {
                    @Override
                    public void onCredentialsEntered(String account, String password) {

                        // When account is empty, the second clause is true whatever the password
                        // is, so the error path is taken exactly when account is empty.
                        if (account.equals("") && (!account.equals("05<8?") || password.equals(""))) {
                            ErrorDialog errorDialog = new ErrorDialog(
                                    IngelecCameraListActivity.this,
                                    IngelecCameraListActivity.this.getResources().getString(R.string.error),
                                    IngelecCameraListActivity.this.getResources().getString(R.string.authnotnull));
                            errorDialog.onConfirm = (which) -> promptPassword(code);
                            errorDialog.show();
                        } else {
                            loadingDialog.show();
                            // A null password is sent as an empty string. The outcome comes back
                            // through the view-model signals observed in onCreate.
                            viewModel.sendAdminLogin(viewModel.getSelectedCamera().getCameraInfo().getCamId(),
                                    account, password == null ? "" : password);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling removes the selected camera's stored data and clears the
                        // selection, so the flow does not continue with default credentials.
                        String camId = viewModel.getSelectedCamera().getCameraInfo().getCamId();
                        if (camId != null) {
                            viewModel.deleteCameraData(camId);
                            viewModel.clearSelectedCamera();
                        }
                    }
                }
        )
                .show()
                .dismissDialog();
    }

    /**
     * The cameraInfo argument is used only for its save_admin flag and its camId.
     * fetchGatewayDeviceInfo works on the view model's selected camera, which the caller must
     * already have set.
     */
    public final void promptLogin(CameraInfo cameraInfo) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        new PasswordDialog(this, new PasswordDialog.AuthCallback() {
            @Override
            public void onCredentialsEntered(String account, String password) {

                // A null or empty account shows a non-cancelable error whose OK re-opens this
                // prompt for the same camera. Any exception from showing that dialog is swallowed.
                if (account == null || account.equals("")) {
                    DialogBuilder.OnPositiveClickListener buttonListener = (dialog, which) -> promptLogin(cameraInfo);
                    DialogBuilder dialogBuilder = new DialogBuilder(IngelecCameraListActivity.this);

                    dialogBuilder.setMessageRes(R.string.authnotnull);
                    AlertDialog.Builder builder = dialogBuilder.builder;
                    if (builder != null) {
                        builder.setCancelable(false);
                    }
                    dialogBuilder.setPositiveButton(R.string.ok, buttonListener);
                    dialogBuilder.hideCancelButton();
                    dialogBuilder.setTitleRes(R.string.error);
                    dialogBuilder.create();
                    try {
                        dialogBuilder.show();
                    } catch (Exception e) {

                    }
                } else {
                    // Credentials are stored only when save_admin is 1. The gateway info is
                    // fetched in both cases.
                    if (1 == cameraInfo.getSave_admin()) {
                        viewModel.saveCameraCredentials(cameraInfo.getCamId(), account, password == null ? "" : password);
                    }

                    loadingDialog.show();

                    viewModel.fetchGatewayDeviceInfo();
                }
            }

            @Override
            public void onCancel() {
                try {
                    // getSelectedCamera can throw IndexOutOfBoundsException. It is caught, so a
                    // cancel with no valid selection only logs the stack trace.
                    String camId = viewModel.getSelectedCamera().getCameraInfo().getCamId();
                    if (camId != null) {
                        viewModel.deleteCameraData(camId);
                        viewModel.clearSelectedCamera();
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }).show().dismissDialog();
    }

    public class SendPacketTask extends AsyncTask<String, Void, Boolean> {


        @Override
        public void onPreExecute() {

        }


        @Override
        public Boolean doInBackground(String... url) {

            byte[] buf1 = null;
            DatagramSocket socket = null;

            try {
                socket = new DatagramSocket();

                buf1 = new byte[10];

                buf1[0] = (byte) 0xab;
                buf1[1] = (byte) 0xcd;
                buf1[2] = 0;
                buf1[3] = 6;
                buf1[4] = 1;
                // Index 5 is the only byte that differs from the query sent by LocalSearchTask.
                buf1[5] = 0x25;
                buf1[6] = 1;
                buf1[7] = 1;
                buf1[8] = 8;
                buf1[9] = (byte) 0xfe;

                InetAddress broadcastAddress;

                try {
                    broadcastAddress = InetAddress.getByName("127.0.0.1");
                    DatagramPacket queryPacket = new DatagramPacket(
                            buf1,
                            buf1.length,
                            broadcastAddress,
                            6037);

                    socket.send(queryPacket);

                    // Closing and nulling the socket after a successful send keeps the finally
                    // block from closing it twice. On an exception path, finally does the close.
                    socket.close();
                    socket = null;

                } catch (UnknownHostException uhe) {
                    String message = "UnknownHostException, uhe = " + uhe.toString();
                }

            } catch (SocketException se1) {
                String message = "SocketException = " + se1.toString();
            } catch (IOException ie) {
                String message = "IOException, ie = " + ie.toString();
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Boolean result) {
        }
    }

    /**
     * Sends one query datagram, waits up to 20 s for a single reply, and parses it into
     * firstLocoalCamList. It returns the receive buffer on success and null on a timeout or error.
     * onPostExecute decides whether to retry.
     */
    public class LocalSearchTask extends AsyncTask<String, Void, byte[]> {

        @Override
        public byte[] doInBackground(String... params) {

            // Written from the worker thread while successSignal reads it on the UI thread. The
            // field is not volatile.
            IngelecCameraListActivity.this.searching = true;

            int socket_timeout = 20000;
            byte[] buf1, buf2;
            DatagramSocket socket = null;
            SearchResponseParser rc = null;

            try {
                socket = new DatagramSocket();
                socket.setSoTimeout(socket_timeout);

                buf1 = new byte[10];

                buf1[0] = (byte) 0xab;
                buf1[1] = (byte) 0xcd;
                buf1[2] = 0;
                buf1[3] = 6;
                buf1[4] = 1;
                buf1[5] = 15;
                buf1[6] = 1;
                buf1[7] = 1;
                buf1[8] = 8;
                buf1[9] = (byte) 0xfe;

                InetAddress broadcastAddress;
                DatagramPacket receivePacket;

                try {
                    broadcastAddress = InetAddress.getByName("127.0.0.1");
                    DatagramPacket queryPacket = new DatagramPacket(
                            buf1,
                            buf1.length,
                            broadcastAddress,
                            6037);

                    socket.send(queryPacket);

                    buf2 = new byte[3000];
                    // Only the first 1514 bytes of the 3000-byte buffer can be filled by the
                    // reply, and the rest stays zero when it reaches the parser.
                    receivePacket = new DatagramPacket(buf2, 1514);

                    // Blocks until a datagram arrives or the 20000 ms timeout passes. A timeout
                    // raises SocketTimeoutException, which the InterruptedIOException handler
                    // catches.
                    socket.receive(receivePacket);

                    socket.close();
                    socket = null;

                    rc = new SearchResponseParser();
                    rc.Parse(buf2);

                    for (int i = 0; i < rc.cameras.size(); i++) {
                        // The camId is stored as both key and value, so checkCamera's non-empty
                        // value test passes for every camera found here.
                        appData.firstLocoalCamList.put(rc.cameras.get(i).camId, rc.cameras.get(i).camId);
                        String message = "Lan Cam : " + rc.cameras.get(i).camId;
                    }

                    return buf2;

                } catch (InterruptedIOException iio) {
                    // Receive timed out: no result, the socket is closed below
                } catch (UnknownHostException uhe) {
                    String message = "UnknownHostException, uhe = " + uhe.toString();
                }

            } catch (SocketException se1) {
                String message = "SocketException = " + se1.toString();
            } catch (IOException ie) {
                String message = "IOException, ie = " + ie.toString();
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(byte[] data) {
            // Retries share one counter. A failed run retries while the post-increment value is
            // below 5, so counts 0 to 4 give five retries and the sixth failure resets to 0. A
            // reply with no cameras also retries under the same limit, and a reply with cameras
            // ends the chain.
            IngelecCameraListActivity.this.searching = false;

            if (data == null) {
                if (retryCount++ < 5) {
                    new LocalSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    String message = "onPostExecute: LocalSearch fail, retry again reTryCount:" + retryCount;
                } else {
                    retryCount = 0;
                }
            } else if (appData.firstLocoalCamList.size() == 0 && retryCount++ < 5) {

                new LocalSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                String message = "onPostExecute: LocalSearch success, but list size is 0 so retry again reTryCount:" + retryCount;
            } else {
                retryCount = 0;
            }
        }
    }

    /**
     * Always reports the touch as handled, which blocks drag scrolling of the camera list.
     */
    public static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    @Override
    public void onDisconnected() {

    }

    /**
     * Runs the packet send and a fresh search in parallel on the thread pool, so they are not
     * ordered with each other. The LAN lists are cleared and retryCount is reset first, so the new
     * search starts a full retry chain.
     */
    @Override
    public void onConnected() {
        new SendPacketTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        appData.wifiEasySetupCamIdList.clear();
        appData.firstLocoalCamList.clear();

        if (CheckInternet.getInstance().isConnected()) {
            retryCount = 0;
            new LocalSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * The first visible position counts as the selected camera. When that position is not below
     * the list size, null is returned.
     */
    public final CameraInfo getSelectedCamera() {
        if (layoutManager.findFirstVisibleItemPosition() < viewModel.getCameraList().size()) {
            return viewModel.getCameraList().get(layoutManager.findFirstVisibleItemPosition());
        }

        return null;
    }

    /**
     * Uses RQ_HOMEPAGE_VNC, so returning from house mode refreshes the list just as returning from
     * the main screen does.
     */
    public final void openNextScreen() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.setClass(this, HouseModeWithHotkey.class); // as ZwaveSortCameraListActivity.openHouseMode on the same signal
        startActivityForResult(intent, RQ_HOMEPAGE_VNC);
        this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Records the selected camId before leaving so onActivityResult can scroll back to it. With no
     * selection it stays empty and no scroll happens.
     */
    public final void openMainActivity() {

        pendingCamId = "";
        SelectCameraInfo info = viewModel.getSelectedCamera();

        if (info != null && info.getCameraInfo() != null) {
            pendingCamId = info.getCameraInfo().getCamId();
        }

        Intent intent = new Intent();
        intent.setClass(this, IngelecMainActivity.class);
        startActivityForResult(intent, RQ_HOMEPAGE_VNC);
        this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * True only when the selected camera's saved account equals the fixed literal and its saved
     * password is exactly empty. No selection gives false, and a null password never matches.
     */
    public final boolean isDefaultCredentials() {
        boolean ans = false;
        SelectCameraInfo info = viewModel.getSelectedCamera();

        if (info == null) {
            return false;
        }

        String account = info.getCameraInfo().getSave_account();
        String password = info.getCameraInfo().getSave_password();

        if ("05<8?".equals(account)
                && "".equals(password)) {
            ans = true;
        }

        return ans;
    }

    /**
     * Informational only: the OK button has no action and there is no cancel button.
     */
    public final void showGatewayOffline() {
        String dialogMessage = getResources().getString(R.string.gatewayoffline);
        DialogBuilder dialogBuilder = new DialogBuilder(IngelecCameraListActivity.this);
        dialogBuilder.setMessage(dialogMessage);
        dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
        });
        dialogBuilder.hideCancelButton();
        dialogBuilder.create();
        dialogBuilder.show();
    }

    @Override
    public void onResume() {
        // The adapter is refreshed before the superclass resume, so rows reflect changes made
        // while another screen was on top.
        if (binding.cameraList.getAdapter() != null) {
            binding.cameraList.getAdapter().notifyDataSetChanged();
        }

        super.onResume();
    }

    /**
     * Serializes the whole nodeID_map, including the nested image-path map, into one preference
     * string and writes it synchronously with commit. When serialization throws, no string is put
     * and commit writes nothing new.
     */
    public void saveNodeIdMap() {
        SharedPreferences settings = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        try {
            editor.putString("ZWAVE_PUSH_SETTING_INFO", DeviceUtils.serialize((Serializable) appData.nodeID_map));
        } catch (IOException e) {
            e.getMessage();
        }

        editor.commit();
    }
}
