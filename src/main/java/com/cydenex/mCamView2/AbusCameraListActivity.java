/*
 * Shows the saved gateway list in a swipe-enabled RecyclerView backed by NewHomeListPageViewModel,
 * and turns the view model's LiveData signals into dialogs and screen changes. When a gateway is
 * picked through cameraDeleteLiveData, it logs in with stored or newly entered credentials. A
 * successSignal then runs checkPassword, which either forces or suggests a password change, or
 * opens the home page through uiHandler. On create and on every reconnect, a UDP search over Wi-Fi
 * fills the shared deviceCache with the camIds found on the LAN. The scanning flag makes the
 * password check wait five seconds while that search runs. The add-camera and home-page screens
 * are started with request codes 16 and 17, and both refresh the list when they return.
 */
package com.cydenex.mCamView2;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.AbusUtils.AbusCameraListDragAdapter;
import com.cydenex.mCamView2.AbusUtils.LinearDecoration;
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
import java.util.List;
import java.util.Map;

import unnamed.AbusCameraListBinding;
import unnamed.AlertDialogBuilder;
import unnamed.AuthDialogBuilder;
import unnamed.CameraData;
import unnamed.CameraInfoManager;
import unnamed.CameraRequestTask;
import unnamed.ConfirmationTask;
import unnamed.ConnectionListener;
import unnamed.DataBindingUtil;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.DialogHelper;
import unnamed.DragSwipeHelper;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.NetworkStatus;
import unnamed.SearchResponseParser;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import unnamed.ZwaveShareData;

public class AbusCameraListActivity extends FragmentActivity implements ConnectionListener {
    /**
     * Process-wide shared cache: this activity clears and refills its LAN camera collections,
     * prunes camDataArrayList, and loads and saves nodeID_map through shared preferences.
     */
    public ZwaveShareData deviceCache = ZwaveShareData.instance();
    public NewHomeListPageViewModel viewModel;
    public AbusCameraListBinding binding;
    public LoadingDialog progressDialog;

    /**
     * Set to true while a LanCamSearchTask is running, and reset when it finishes; the
     * successSignal observer reads it to decide whether to postpone checkPassword.
     */
    public boolean scanning = false;

    /**
     * Message 0 closes the loading dialog and opens the home page; message 1 reruns checkPassword,
     * which the successSignal observer posts with a delay while a LAN search is in progress. Any
     * other message is only logged.
     */
    public Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            LogUtils.newBuilderFrom("handleMessage: msg.what = ").append(msg.what).toString();

            switch (msg.what) {
                case 0:
                    progressDialog.dismiss();
                    openHomePage();
                    break;

                case 1:
                    runPasswordCheck(AbusCameraListActivity.this);
                    break;
            }
        }
    };

    /**
     * Starts a CameraRequestTask with the camera data before deleteCamera is called, then persists
     * nodeID_map. It also removes every cached CameraData whose homeId equals camId.
     */
    public void removeHome(NewHomeListPageViewModel viewModel, String camId) {
        new CameraRequestTask().execute(viewModel.getCameraData(camId));
        saveNodeMap();
        viewModel.deleteCamera(camId);
        // The loop walks a copy, so removing entries from the shared list during the loop does not
        // throw ConcurrentModificationException.
        ArrayList<CameraData> cams = new ArrayList<>(deviceCache.camDataArrayList);
        for (CameraData camera : cams) {
            String homeId = camera.homeId;
            if (homeId != null && homeId.equals(camId)) {
                // remove this camera
                deviceCache.camDataArrayList.remove(camera);
            }
        }
    }

    /**
     * Runs after gateway info has been fetched. It picks one of five outcomes from two facts:
     * whether the selected camera answered the LAN search or the Wi-Fi easy setup, and whether it
     * holds the default account with an empty password. The default account on the LAN forces a
     * password change, while the default account off the LAN only shows a notice. Any other
     * account has its stored password checked against the policy.
     */
    public final void checkPassword() {
        SelectCameraInfo info = viewModel.getSelectedCamera();
        boolean isOnLan;

        if (info == null) {
            isOnLan = false;
        } else {
            String camId = info.getCameraInfo().getCamId();
            for (int i = 0; i < deviceCache.wifiEasySetupCamIdList.size(); i++) {
                LogUtils.newBuilderFrom("Wifi setup - isOnLanByCamId = ").append(deviceCache.wifiEasySetupCamIdList.get(i)).toString();
            }
            // LanCamSearchTask stores each found camId under itself, so a non-empty entry means
            // this camera replied on the local network. A camId listed by the Wi-Fi easy setup
            // counts as local as well.
            isOnLan = deviceCache.firstLocoalCamList.get(camId) != null && !deviceCache.firstLocoalCamList.get(camId).equals("");
            if (deviceCache.wifiEasySetupCamIdList.contains(camId)) {
                isOnLan = true;
            }
        }

        boolean hasDefault = hasDefaultAccount();

        if (isOnLan && hasDefault) {
            progressDialog.dismiss();
            showPasswordDialog(-1);

        } else if (!isOnLan && hasDefault) {
            progressDialog.dismiss();
            DialogBuilder builder = new DialogBuilder(this);
            builder.setMessage(R.string.admin_notified_to_change_password);
            builder.setButton(R.string.ok, (dialog, which) -> {
            });
            builder.hideCancelButton();
            builder.create();
            builder.show();

        } else {
            // A null stored password is treated as empty, so it fails the length check below and
            // leads to the policy warning.
            String password = viewModel.getSelectedCamera().getCameraInfo().getSave_password();
            if (password == null) {
                password = "";
            }

            boolean hasPolicy = true;
            // The policy needs 6 to 18 characters from at least two of four classes. For example,
            // "abc123" passes with lowercase and digits, "abcdefgh" fails with only one class, and
            // any 19-character password fails before its classes are examined.
            if (password.length() < 6 || password.length() > 18) {
                hasPolicy = false;
            } else {
                // Slot 0 marks digits, slot 1 lowercase letters, slot 2 uppercase letters and slot
                // 3 every other character.
                boolean[] types = new boolean[4];
                for (int i = 0; i < password.length(); i++) {
                    if (Character.isDigit(password.charAt(i))) {
                        types[0] = true;
                    } else {
                        if (Character.isLowerCase(password.charAt(i))) {
                            types[1] = true;
                        } else if (Character.isUpperCase(password.charAt(i))) {
                            types[2] = true;
                        } else {
                            types[3] = true;
                        }

                        // The early exit is checked only after a non-digit character. For "1a2b",
                        // '1' sets the digit slot, 'a' brings the count to 2, and the loop stops
                        // there.
                        int count = 0;
                        for (boolean b : types) {
                            if (b) {
                                count++;
                            }
                        }
                        if (count >= 2) {
                            break;
                        }
                    }
                }
                // The final count decides the result. Breaking early does not change it, because
                // the loop only breaks once two classes are already set.
                int validCount = 0;
                for (boolean b : types) {
                    if (b) {
                        validCount++;
                    }
                }
                hasPolicy = validCount >= 2;
            }

            if (!hasPolicy) {
                progressDialog.dismiss();
                DialogBuilder builder = new DialogBuilder(this);
                builder.setTitle(R.string.warning);
                // On the LAN, OK reopens the admin password dialog with the message for a password
                // that breaks the policy. Remotely, the user is only told about the requirement.
                if (isOnLan) {
                    builder.setMessage(R.string.abus_password_not_allow);
                    builder.hideCancelButton();
                    builder.setButton(R.string.ok, (dialog, which) -> showPasswordDialog(R.string.admin_forced_to_change_not_d4_password));
                } else {
                    builder.setMessage(R.string.admin_notified_to_change_not_d4_password);
                    builder.hideCancelButton();
                    builder.setButton(R.string.ok, (dialog, which) -> {
                    });
                }

                builder.create();
                builder.show();

            } else {
                // A password that meets the policy goes through message 0, which dismisses the
                // loading dialog and opens the home page.
                uiHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Request code 16 comes back from the add-camera selection and 17 from the home page or
     * house-mode screens. For a successful add, the returned camera gets the current Firebase
     * token as registerId before saveCamera is called. support_zwave is assigned only after that
     * call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 16:
                if (resultCode == RESULT_OK) {
                    CameraData camera = (CameraData) intent.getExtras().getSerializable("CameraData");
                    if (camera != null) {
                        camera.registerId = FirebaseInstanceId.getInstance().getToken();
                        viewModel.saveCamera(camera);
                        camera.support_zwave = 1;
                    } else {
                        Toast.makeText(this, "onActivityResult, CameraData is NULL!", Toast.LENGTH_SHORT).show();
                    }
                }
                // falls through
            case 17:
                // Reached by both request codes through the fall-through. Setting a null value
                // only fires the refreshSignal observer, which redraws the list and switches the
                // empty-state views.
                viewModel.refreshSignal.setValue(null);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for connectivity callbacks until onDestroy. onConnected re-pings and rescans the
        // LAN each time the network comes back.
        CheckInternet.getInstance().addListener(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_abus_camera_list);
        progressDialog = LoadingDialog.create(this);
        // Loads the stored local address before the view model reads the camera list.
        CameraInfoManager.getInstance().loadLocalAddress(this);

        viewModel = ViewModelProviders.of(this).get(NewHomeListPageViewModel.class);
        viewModel.getCameraList();
        // An empty list hides the edit and add buttons and shows the large add area instead; the
        // refreshSignal observer keeps this in step in both directions afterwards.
        if (viewModel.getCameraList().size() == 0) {
            binding.editButton.setVisibility(View.INVISIBLE);
            binding.addButton.setVisibility(View.INVISIBLE);
            binding.emptyAddLayout.setVisibility(View.VISIBLE);
        }
        viewModel.startLoading();

        RecyclerView recyclerView = binding.recyclerView;
        // Rows can be swiped but not dragged. The adapter is wrapped by the helper so that swipe
        // gestures reach the helper before the camera adapter sees them.
        DragSwipeHelper dragSwipeHelper = new DragSwipeHelper();
        dragSwipeHelper.setDragEnabled(false);
        dragSwipeHelper.setSwipeEnabled(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dragSwipeHelper.wrap(new AbusCameraListDragAdapter(viewModel)));
        recyclerView.addItemDecoration(new LinearDecoration(15));
        dragSwipeHelper.attachTo(recyclerView);

        // Both add entry points use request code 16, so onActivityResult saves whatever camera the
        // selection flow returns.
        binding.addButton.setOnClickListener((View view) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            intent.setClass(this, NewUseForItemlAddCameraCustomSelect.class);
            startActivityForResult(intent, 16);
        });

        binding.infoButton.setOnClickListener((View view) -> {
            Intent intent = new Intent();
            intent.setClass(this, Information.class);
            startActivity(intent);
        });

        // Toggles the view model's flag and redraws every row so the adapter can show the other
        // row mode.
        binding.editButton.setOnClickListener((View view) -> {
            viewModel.toggleFlag();
            viewModel.refreshSignal.setValue(null);
        });

        binding.emptyAddLayout.setOnClickListener((View view) -> {
            Intent intent = new Intent();
            intent.setClass(this, NewUseForItemlAddCameraCustomSelect.class);
            startActivityForResult(intent, 16);
        });

        viewModel.refreshSignal.observe(this, event -> {
            binding.recyclerView.getAdapter().notifyDataSetChanged();

            if (viewModel.getCameraList().size() == 0) {
                binding.editButton.setVisibility(View.INVISIBLE);
                binding.addButton.setVisibility(View.INVISIBLE);
                binding.emptyAddLayout.setVisibility(View.VISIBLE);
            } else {
                binding.editButton.setVisibility(View.VISIBLE);
                binding.addButton.setVisibility(View.VISIBLE);
                binding.emptyAddLayout.setVisibility(View.GONE);
            }
        });

        // When the result code is neither online, relay nor LAN, the house-mode screen opens at
        // once. Otherwise the home page opens 350 ms later with request code 17. Either way the
        // loading dialog has been dismissed first.
        viewModel.getResultCode().observe(this, resultCode -> {
            progressDialog.dismiss();

            if (!DeviceUtils.isOnline(resultCode)
                    && !DeviceUtils.isOnRelay(resultCode)
                    && !DeviceUtils.isOnLan(resultCode)) {
                openNextScreen();
            } else {
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent();
                    intent.setClass(this, AbusHomePageActivity.class);
                    startActivityForResult(intent, 17);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }, 350);
            }
        });

        // Goes to the same house-mode screen as an offline result code, after closing the loading
        // dialog.
        viewModel.alertSignal.observe(this, event -> {
            progressDialog.dismiss();
            openNextScreen();
        });

        // Asks the user to confirm a logout from the chosen home. A camera without a saved account
        // only gets a "logged out" message. Confirming deletes the camera's data, toggles the flag
        // and refreshes the list.
        viewModel.cameraSelectLiveData.observe(this, cameraInfo -> {
            String message = LogUtils.newBuilderAppendPair(getResources().getString(R.string.do_you_wanna_logout_this_home), ": ").append(cameraInfo.getName()).append(" ?").toString();

            if (cameraInfo.getSave_account() == null) {
                DialogHelper.DialogHolder.INSTANCE.showMessage(this, getResources().getString(R.string.this_gateway_is_logged_out));
            } else {
                DialogBuilder builder = new DialogBuilder(this);
                builder.setMessage(message);
                builder.setButton(R.string.yes, (dialog, which) -> {
                    viewModel.deleteCameraData(cameraInfo.getCamId());
                    viewModel.toggleFlag();
                    viewModel.refreshSignal.setValue(null);
                });
                builder.setNegativeButton(R.string.no, (dialog, which) -> {
                });
                builder.setCancelable(false);
                builder.create();
                builder.show();
            }

        });

        // Confirms deleting a home. Yes runs removeHome, which also clears the shared cache
        // entries and persists the node map, then toggles the flag and refreshes the list.
        viewModel.cameraUpdateLiveData.observe(this, cameraInfo -> {
            int title = R.string.do_you_wanna_delete_this_home;
            DialogBuilder builder = new DialogBuilder(this);
            builder.setMessage(title);
            builder.setButton(R.string.yes, (dialog, which) -> {
                removeHome(viewModel, cameraInfo.getCamId());
                viewModel.toggleFlag();
                viewModel.refreshSignal.setValue(null);
            });
            builder.setNegativeButton(R.string.no, (dialog, which) -> {
            });
            builder.setCancelable(false);
            builder.create();
            builder.show();
        });

        // Does nothing while NetworkStatus reports network type 0. Otherwise the camera becomes
        // the selected one, which checkPassword and the credential dialogs read later. A non-empty
        // saved account starts fetchGatewayDeviceInfo behind the loading dialog; without one, the
        // keyboard is shown and credentials are requested.
        viewModel.cameraDeleteLiveData.observe(this, cameraInfo -> {
            int networkType = NetworkStatus.getNetworkType(this);
            if (networkType != 0) {
                viewModel.setSelectedCamera(cameraInfo);
                if (cameraInfo.getSave_account() != null && !cameraInfo.getSave_account().equals("")) {
                    progressDialog.show();
                    viewModel.fetchGatewayDeviceInfo();

                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    promptCredentials(cameraInfo);
                }
            }
        });

        viewModel.successSignal.observe(this, event -> {
            if (scanning) {
                // Wait for the LAN camera search to finish before checking the password
                uiHandler.sendEmptyMessageDelayed(1, 5000);
            } else {
                checkPassword();
            }
        });

        // Any failure closes the loading dialog and reports the gateway as offline.
        viewModel.failureSignal.observe(this, event -> {
            progressDialog.dismiss();
            showGatewayOffline();
        });

        // A response with a fail code shows its error text. Only codes 12 through 17 reopen the
        // credential dialog when OK is pressed. Any other response goes to showError, which
        // ignores code 0.
        viewModel.responseData.observe(this, response -> {
            progressDialog.dismiss();
            if (response.hasFailCode) {
                String title = getResources().getText(R.string.warning).toString();
                String message = DeviceUtils.getErrorMessage(getResources(), response.responseCode);
                DialogBuilder builder = new DialogBuilder(this);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setButton(R.string.ok, (dialog, which) -> {
                    int code = response.responseCode;
                    if (code > 11 && code < 18) {
                        promptCredentials(viewModel.getSelectedCamera().getCameraInfo());
                    }
                });
                builder.hideCancelButton();
                builder.create();
                builder.show();

            } else {
                showError(response.responseCode);
            }
        });

        // A finished admin login opens the home page through message 0, the same path as a
        // password that meets the policy.
        viewModel.loginDoneSignal.observe(this, event ->
                uiHandler.sendEmptyMessage(0));

        // Code 5 shows the "get settings failed" text; every other code, 4 included, shows
        // "settings update failed".
        viewModel.errorCode.observe(this, code -> {
            progressDialog.dismiss();
            int messageResource = R.string.settings_updated_failed;
            if (code == 4) {
                messageResource = R.string.settings_updated_failed;
            } else if (code == 5) {
                messageResource = R.string.get_settings_failed;
            }
            String message = getResources().getString(messageResource);

            DialogBuilder builder = new DialogBuilder(this);
            builder.setMessage(message);
            builder.setButton(R.string.ok, (dialog, which) -> {
            });
            builder.hideCancelButton();
            builder.create();
            builder.show();
        });

        // Both LAN collections are cleared before the search, so a camera found by an earlier
        // search is not treated as local. The search runs only on Wi-Fi.
        deviceCache.wifiEasySetupCamIdList.clear();
        deviceCache.firstLocoalCamList.clear();
        if (CheckInternet.getInstance().isWifi()) {
            new LanCamSearchTask().execute(new String[0]);
        }

        // The fallback is a serialized empty HashMap, so a missing key gives an empty map. An
        // IOException leaves nodeID_map as it was, and the null check below guarantees a map
        // afterwards.
        SharedPreferences setting = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE);
        try {
            deviceCache.nodeID_map = (Map) DeviceUtils.deserialize(
                    setting.getString(
                            "ZWAVE_PUSH_SETTING_INFO",
                            DeviceUtils.serialize(new HashMap()))
            );
        } catch (IOException iE) {
        }
        if (deviceCache.nodeID_map == null) {
            deviceCache.nodeID_map = new HashMap();
        }

        // The terms dialog appears on every create until the user agrees. Its cancel button is
        // hidden, so Agree is the only button.
        boolean isTermsAccepted = FontLoader.isTermsAccepted(this);
        if (!isTermsAccepted) {
            View view = LayoutInflater.from(this).inflate(R.layout.abus_term_of_use_layout, null);
            view.findViewById(R.id.url).setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/vtces/z-waveone"));
                // The link is opened only when at least one installed activity handles the view
                // intent, so startActivity cannot fail with ActivityNotFoundException.
                List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
                boolean isIntentSafe = list.size() > 0;
                if (isIntentSafe) {
                    startActivity(intent);
                }
            });

            DialogBuilder builder = new DialogBuilder(this);
            builder.setView(view);
            builder.setButton(R.string.agree_and_proceed, (dialog, which) -> FontLoader.acceptTerms(this));
            builder.hideCancelButton();
            builder.create();
            builder.show();
        }
    }

    /**
     * Maps a fail code to a dialog: 26 shows a username error and then re-prompts for credentials,
     * 3 reports the gateway offline, 5 reports a Z-Wave info failure, and 23 first checks
     * connectivity. Code 0 and any other code show nothing.
     */
    public void showError(int failCode) {
        if (failCode == 0) {
            return;
        }

        String.format("show error msg -> fail code = %d", failCode);
        if (failCode == 26) {
            String title = getResources().getString(R.string.error);
            String message = getResources().getString(R.string.usernameerror);
            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setButton(R.string.ok, (dialog, which) -> promptCredentials(viewModel.getSelectedCamera().getCameraInfo()));
            builder.hideCancelButton();
            builder.create();
            builder.show();

        } else if (failCode == 3) {
            showGatewayOffline();

        } else if (failCode == 5) {
            String message = getResources().getString(R.string.get_zwave_info_failed);
            DialogBuilder builder = new DialogBuilder(this);
            builder.setMessage(message);
            builder.setButton(R.string.ok, (dialog, which) -> {
            });
            builder.hideCancelButton();
            builder.create();
            builder.show();

        } else if (failCode == 23) {
            // Both branches post to the main looper, so the dialog is built on the UI thread
            // whichever thread ConfirmationTask calls back on. Working connectivity means the
            // gateway is reported offline; otherwise the device is reported as not connected.
            new ConfirmationTask(connected -> {
                if (connected) {
                    new Handler(getMainLooper()).post(this::showGatewayOffline);
                    return;
                }

                new Handler(getMainLooper()).post(() -> {
                    String title = getResources().getString(R.string.not_connected_to_internet);
                    DialogBuilder builder = new DialogBuilder(AbusCameraListActivity.this);
                    builder.setMessage(title);
                    builder.setButton(R.string.ok, (dialog, which) -> {
                    });
                    builder.hideCancelButton();
                    builder.create();
                    builder.show();
                });
            }).checkConnection();
        }
    }

    /**
     * Sends one fixed ten-byte datagram to port 6037 and closes the socket without reading a
     * reply. The result is null on every path, and onPostExecute ignores it.
     */
    public class UdpPingTask extends AsyncTask<String, String, Boolean> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public Boolean doInBackground(String[] params) {
            // Identical to the LanCamSearchTask request except at index 5.
            byte[] array = new byte[10];
            array[0] = (byte) -85;
            array[1] = (byte) -51;
            array[2] = (byte) 0;
            array[3] = (byte) 6;
            array[4] = (byte) 1;
            array[5] = (byte) 37;
            array[6] = (byte) 1;
            array[7] = (byte) 1;
            array[8] = (byte) 8;
            array[9] = (byte) -2;

            DatagramSocket datagramSocket = null;
            try {
                datagramSocket = new DatagramSocket();
                DatagramPacket packet;
                try {
                    InetAddress inetAddress = InetAddress.getByName("127.0.0.1");
                    packet = new DatagramPacket(array, 10, inetAddress, 6037);
                } catch (UnknownHostException uhe) {
                    String message = "UnknownHostException, uhe = " + uhe.toString();
                    return null;
                }
                try {
                    datagramSocket.send(packet);
                } catch (IOException ie) {
                    String ioMessage = "IOException, ie = " + ie.toString();
                    return null;
                }
            } catch (SocketException se) {
                String socketMessage = "SocketException = " + se.toString();

            } finally {
                // The socket is closed on every path, including the early returns from the inner
                // catch blocks.
                if (datagramSocket != null) {
                    datagramSocket.close();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Boolean result) {
        }
    }

    /**
     * Runs in the background: it marks scanning, sends the search datagram, and waits up to 20
     * seconds for a single reply. It then adds every camId the parser finds to firstLocoalCamList,
     * keyed and valued by the camId. Only the first reply datagram is read.
     */
    public class LanCamSearchTask extends AsyncTask<String, Void, byte[]> {
        @Override
        public byte[] doInBackground(String[] params) {
            // Set from the background thread, so a success that arrives while the search runs is
            // postponed by the successSignal observer.
            setScanning(AbusCameraListActivity.this, true);
            DatagramSocket datagramSocket = null;

            try {
                datagramSocket = new DatagramSocket();
                // After 20000 ms, receive throws SocketTimeoutException, an
                // InterruptedIOException. That leaves firstLocoalCamList unchanged and the task
                // returns null.
                datagramSocket.setSoTimeout(20000);
                byte[] array = new byte[10];
                array[0] = (byte) -85;
                array[1] = (byte) -51;
                array[2] = (byte) 0;
                array[3] = (byte) 6;
                array[4] = (byte) 1;
                array[5] = (byte) 15;
                array[6] = (byte) 1;
                array[7] = (byte) 1;
                array[8] = (byte) 8;
                array[9] = (byte) -2;

                DatagramPacket packet;
                try {
                    InetAddress inetAddress = InetAddress.getByName("127.0.0.1");
                    packet = new DatagramPacket(array, 10, inetAddress, 6037);
                } catch (UnknownHostException uhe) {
                    String message = "UnknownHostException, uhe = " + uhe.toString();
                    return null;
                }

                try {
                    datagramSocket.send(packet);
                    byte[] buffer = new byte[3000];
                    // At most 1514 bytes of the reply land in the 3000-byte buffer, and the parser
                    // is given the whole buffer.
                    datagramSocket.receive(new DatagramPacket(buffer, 1514));
                    SearchResponseParser parser = new SearchResponseParser();
                    parser.Parse(buffer);
                    for (int i = 0; i < parser.cameras.size(); i++) {
                        deviceCache.firstLocoalCamList.put(parser.cameras.get(i).camId, parser.cameras.get(i).camId);
                        String lanCamMessage = "Lan Cam : " + parser.cameras.get(i).camId;
                    }
                    return buffer;

                } catch (InterruptedIOException iie) {
                    // no reply before the receive timeout
                } catch (IOException ie) {
                    String ioMessage = "IOException, ie = " + ie.toString();
                }
            } catch (SocketException se) {
                String socketMessage = "SocketException = " + se.toString();
            } finally {
                if (datagramSocket != null) {
                    datagramSocket.close();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(byte[] result) {
            // Runs on the main thread after both successful and failed searches, because a null
            // result still reaches onPostExecute, so scanning is always reset.
            setScanning(AbusCameraListActivity.this, false);
        }
    }

    /**
     * Shows the keyboard and a username/password dialog for the given camera. Cancel deletes the
     * selected camera's data and clears the selection. An empty username shows an error whose OK
     * reopens this same prompt.
     */
    public final void promptCredentials(CameraInfo cameraInfo) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        new AuthDialogBuilder(this, new AuthDialogBuilder.AuthCallback() {
            @Override
            public void onCancel() {
                try {
                    String camId = viewModel.getSelectedCamera().getCameraInfo().getCamId();
                    if (camId != null) {
                        viewModel.deleteCameraData(camId);
                        viewModel.clearSelectedCamera();
                    }
                } catch (IndexOutOfBoundsException ie) {
                    ie.printStackTrace();
                }
            }

            @Override
            public void onCredentialsEntered(String username, String password) {
                if (username == null || username.equals("")) {
                    DialogBuilder.ButtonClickListener listener = (dialog, which) -> promptCredentialsFor(AbusCameraListActivity.this, cameraInfo);
                    DialogBuilder builder = new DialogBuilder(AbusCameraListActivity.this);
                    builder.setMessage(R.string.authnotnull);
                    AlertDialog.Builder alertBuilder = builder.alertBuilder;
                    if (alertBuilder != null) {
                        alertBuilder.setCancelable(false);
                    }
                    builder.setButton(R.string.ok, listener);
                    builder.hideCancelButton();
                    builder.setTitle(R.string.error);
                    builder.create();
                    try {
                        builder.show();
                    } catch (Exception e) {
                        // ignore e
                    }

                } else {
                    // The credentials are saved only when save_admin is 1. The gateway fetch then
                    // runs either way, the same path as a camera with a stored account.
                    if (1 == cameraInfo.getSave_admin()) {
                        viewModel.saveCameraCredentials(
                                cameraInfo.getCamId(),
                                username,
                                password == null ? "" : password
                        );
                    }

                    progressDialog.show();
                    viewModel.fetchGatewayDeviceInfo();
                }
            }
        }).show().dismissDialog();
    }

    /**
     * Static bridge so the error dialog's listener can reopen the password dialog with the same
     * message id.
     */
    public static void promptPassword(AbusCameraListActivity mainActivity, int code) {
        mainActivity.showPasswordDialog(code);
    }

    /**
     * Static bridge used by uiHandler message 1.
     */
    public static void runPasswordCheck(AbusCameraListActivity mainActivity) {
        mainActivity.checkPassword();
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setScanning(AbusCameraListActivity mainActivity, boolean scanning) {
        mainActivity.scanning = scanning;
        return scanning;
    }

    /**
     * Static bridge used by the empty-username error dialog to reopen the credential prompt.
     */
    public static void promptCredentialsFor(AbusCameraListActivity mainActivity, CameraInfo cameraInfo) {
        mainActivity.promptCredentials(cameraInfo);
    }

    /**
     * resId -1 picks the default forced-change message; any other value is used as the string
     * resource id. Cancel deletes the selected camera's data and clears the selection.
     */
    public final void showPasswordDialog(int resId) {
        String message = resId == -1 ?
                getResources().getString(R.string.admin_forced_to_change_password) :
                getResources().getString(resId);

        new AuthDialogBuilder(this, "", message, new AuthDialogBuilder.AuthCallback() {
            @Override
            public void onCancel() {
                String camId = viewModel.getSelectedCamera().getCameraInfo().getCamId();
                if (camId != null) {
                    viewModel.deleteCameraData(camId);
                    viewModel.clearSelectedCamera();
                }
            }

            @Override
            public void onCredentialsEntered(String username, String password) {
                // A non-empty username and password proceed to the admin login. An empty one shows
                // an error and reopens this dialog with the same resId.
                if (!username.equals("") && !password.equals("")) {
                    progressDialog.show();
                    // Sent behind the loading dialog. When loginDoneSignal fires, its observer
                    // opens the home page.
                    viewModel.sendAdminLogin(
                            viewModel.getSelectedCamera().getCameraInfo().getCamId(),
                            username,
                            password == null ? "" : password
                    );

                } else {
                    AlertDialogBuilder builder = new AlertDialogBuilder(
                            AbusCameraListActivity.this,
                            getResources().getString(R.string.error),
                            getResources().getString(R.string.authnotnull)
                    );
                    builder.listener = result -> promptPassword(AbusCameraListActivity.this, resId);
                    builder.show();
                }
            }
        }).show().dismissDialog();
    }

    @Override
    public void onDisconnected() {
    }

    /**
     * Pings first, then repeats the clear-and-search that onCreate does, so every reconnect
     * rebuilds the LAN camera list on Wi-Fi.
     */
    @Override
    public void onConnected() {
        new UdpPingTask().execute(new String[0]);

        deviceCache.wifiEasySetupCamIdList.clear();
        deviceCache.firstLocoalCamList.clear();
        if (CheckInternet.getInstance().isWifi()) {
            new LanCamSearchTask().execute(new String[0]);
        }
    }

    /**
     * Opens house mode with request code 17, so returning from it refreshes the list.
     */
    public final void openNextScreen() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.setClass(this, HouseModeWithHotkey.class); // as ZwaveSortCameraListActivity.openHouseMode on the same signal
        startActivityForResult(intent, 17);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    public final void openHomePage() {
        Intent intent = new Intent();
        intent.setClass(this, AbusHomePageActivity.class);
        startActivityForResult(intent, 17);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * True only when a camera is selected, its stored account equals the fixed literal, and its
     * stored password is exactly empty. A null selection returns false.
     */
    public final boolean hasDefaultAccount() {
        SelectCameraInfo cameraInfo = viewModel.getSelectedCamera();
        if (cameraInfo == null) {
            return false;
        }
        String account = cameraInfo.getCameraInfo().getSave_account();
        String password = cameraInfo.getCameraInfo().getSave_password();
        return "05<8?".equals(account) && "".equals(password);
    }

    /**
     * A plain message with a single OK button that does nothing, shared by failureSignal,
     * showError code 3 and the connected branch of code 23.
     */
    public final void showGatewayOffline() {
        String gatwayOfflineMessage = getResources().getString(R.string.gatewayoffline);
        DialogBuilder builder = new DialogBuilder(this);
        builder.setMessage(gatwayOfflineMessage);
        builder.setButton(R.string.ok, (dialog, which) -> {
        });
        builder.hideCancelButton();
        builder.create();
        builder.show();
    }

    /**
     * Writes nodeID_map under the same key onCreate reads. commit stores it synchronously even
     * when serialization fails, in which case the earlier stored value stays.
     */
    public void saveNodeMap() {
        SharedPreferences setting = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        try {
            editor.putString(
                    "ZWAVE_PUSH_SETTING_INFO",
                    DeviceUtils.serialize((Serializable) deviceCache.nodeID_map)
            );
        } catch (IOException iE) {
            iE.getMessage();
        }
        editor.commit();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration in onCreate, so the
        // connectivity singleton stops calling onConnected on this activity.
        CheckInternet.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Redraws every row each time the activity comes back to the foreground, for example after
        // returning from the screens started above.
        if (binding.recyclerView.getAdapter() != null) {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
        super.onResume();
    }
}
