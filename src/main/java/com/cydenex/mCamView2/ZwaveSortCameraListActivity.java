package com.cydenex.mCamView2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.AbusUtils.LinearDecoration;
import com.cydenex.mCamView2.SortGatewayUtils.ZwaveCameraListDragAdapter;
import com.cydenex.viewmodel.NewHomeListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.SortCameraListBinding;
import unnamed.DataBindingUtil;
import unnamed.DialogHelper;
import unnamed.CameraData;
import unnamed.ConnectionListener;
import unnamed.NetworkStatus;
import unnamed.CameraInfoManager;
import unnamed.InternetCheckTask;
import unnamed.ErrorDialog;
import unnamed.PasswordDialog;
import unnamed.AlertDialogBuilder;
import unnamed.DialogBuilder;
import unnamed.LogUtils;
import unnamed.CameraRequestTask;
import unnamed.DragSwipeHelper;
import unnamed.FunctionBitsUtil;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.LoadingDialog2;
import unnamed.ZwaveShareData;
import unnamed.DeviceUtils;
import unnamed.SearchResponseParser;

public class ZwaveSortCameraListActivity extends FragmentActivity implements ConnectionListener, ZwaveCameraListDragAdapter.ItemAnimationListener {
	/**
	 * Created in onCreate; it supplies the camera list, the selected camera and every signal this
	 * activity reacts to.
	 */
	public NewHomeListPageViewModel viewModel;
	public SortCameraListBinding binding;
	/**
	 * Shown while a login or device-info fetch is in flight; each result path (signals, handler,
	 * checkCameraAccess) dismisses it.
	 */
	public LoadingDialog2 loadingDialog;
	/**
	 * Weak references keep the activity from holding on to a recycled row view; both are set
	 * together in animate().
	 */
	public WeakReference<ImageView> imageRef;
	public WeakReference<ObjectAnimator> animatorRef;
	/**
	 * Built by animate() and reused for each navigation; handler cases 0 and 2 use it without a
	 * null check, so animate() must have run first.
	 */
	public ObjectAnimator alphaAnimator;
	/**
	 * Singleton state read by other screens; this activity rebuilds camDataArrayList,
	 * home_info_map, nodeID_map and the two LAN lists.
	 */
	public ZwaveShareData shareData = ZwaveShareData.instance();
	/**
	 * True while a LocalSearchTask is running, so successSignal delays the access check until the
	 * search can finish.
	 */
	public boolean searching = false;
	/**
	 * One-shot guard: the update listener fires on every animation frame, but the next screen must
	 * open only once per fade.
	 */
	public boolean updated = false;

	// 0: open camera settings, 1: check access after the local search, 2: open house mode
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LogUtils.newBuilder("handleMessage: msg.what = ").append(msg.what).toString();
			// Cases 0 and 2 run the same fade and differ only in the screen they open partway
			// through it.
			switch (msg.what) {
				case 0:
					updated = false;
					loadingDialog.dismiss();
					// The animator is shared across messages, so listeners from an earlier run are
					// removed first; otherwise each run would add another set and open the screen
					// again.
					alphaAnimator.removeAllListeners();
					alphaAnimator.removeAllUpdateListeners();
					alphaAnimator.addUpdateListener(animation -> {
						try {
							// The animated value is the image alpha going from 1 to 0; the first
							// frame below 0.8 opens settings, and updated blocks the later frames.
							if (Float.valueOf(animation.getAnimatedValue().toString()) < 0.8f && !updated) {
								openCameraSettings();
								updated = true;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					});
					alphaAnimator.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animator) {
						}

						@Override
						public void onAnimationEnd(Animator animator) {
							// cancelAnimation stops the animator the adapter handed to animate(),
							// not the alpha fade that just ended.
							cancelAnimation();
						}

						@Override
						public void onAnimationCancel(Animator animator) {
						}

						@Override
						public void onAnimationRepeat(Animator animator) {
						}
					});
					alphaAnimator.start();
					break;
				case 2:
					updated = false;
					loadingDialog.dismiss();
					alphaAnimator.removeAllListeners();
					alphaAnimator.removeAllUpdateListeners();
					alphaAnimator.addUpdateListener(animation -> {
						try {
							if (Float.valueOf(animation.getAnimatedValue().toString()) < 0.8f && !updated) {
								openHouseMode();
								updated = true;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					});
					alphaAnimator.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animator) {
						}

						@Override
						public void onAnimationEnd(Animator animator) {
							cancelAnimation();
						}

						@Override
						public void onAnimationCancel(Animator animator) {
						}

						@Override
						public void onAnimationRepeat(Animator animator) {
						}
					});
					alphaAnimator.start();
					break;
				case 1:
					// Sent 200 ms after successSignal while a local search is running, giving the
					// search time to fill the LAN list.
					checkCameraAccess();
					break;
			}
		}
	};

	/**
	 * Asks CameraRequestTask about the camera and persists the node map before deleting the camera
	 * from the view model. It then drops every shared entry whose homeId equals camId. It loops
	 * over a copy because removing from the list it iterates would throw
	 * ConcurrentModificationException. Entries with a null homeId are kept.
	 */
	public void removeHome(NewHomeListPageViewModel viewModel, String camId) {
		CameraData camData = viewModel.getCameraData(camId);
		new CameraRequestTask().execute(camData);
		saveNodeMap();
		viewModel.deleteCamera(camId);
		ArrayList<CameraData> tempList = new ArrayList<>(shareData.camDataArrayList);
		for (CameraData cam : tempList) {
			String camIdToRemove = cam.homeId;
			if (camIdToRemove != null && camIdToRemove.equals(camId)) {
				shareData.camDataArrayList.remove(cam);
			}
		}
	}

	/**
	 * A camera counts as on the LAN when the local search stored a non-empty value for its id, or
	 * when its id is in the Wi-Fi setup list. On-LAN default admin gets the forced password
	 * dialog. Off-LAN default admin gets a notice and then message 0. Everyone else goes straight
	 * to message 0. With no selected camera both tests are false, so message 0 is sent.
	 */
	public final void checkCameraAccess() {
		boolean isOnLan = false;
		SelectCameraInfo camera = viewModel.getSelectedCamera();
		if (camera != null) {
			String camId = camera.getCameraInfo().getCamId();
			for (int i = 0; i < shareData.wifiEasySetupCamIdList.size(); i++) {
				LogUtils.newBuilder("Wifi setup - isOnLanByCamId = ").append(shareData.wifiEasySetupCamIdList.get(i)).toString();
			}
			if (shareData.firstLocoalCamList.get(camId) != null && !shareData.firstLocoalCamList.get(camId).equals(""))
				isOnLan = true;
			if (shareData.wifiEasySetupCamIdList.contains(camId)) isOnLan = true;
		}
		if (isOnLan && isDefaultAdmin()) {
			loadingDialog.dismiss();
			showPasswordDialog(-1);
		} else if (!isOnLan && isDefaultAdmin()) {
			loadingDialog.dismiss();
			DialogBuilder alertDialogBuilder = new DialogBuilder(ZwaveSortCameraListActivity.this);
			alertDialogBuilder.setMessage(R.string.admin_notified_to_change_password);
			alertDialogBuilder.setPositiveButton(R.string.ok, (dialog, which) ->
					handler.sendEmptyMessage(0));
			alertDialogBuilder.hideCancelButton();
			alertDialogBuilder.create();
			alertDialogBuilder.show();
		} else handler.sendEmptyMessage(0);
	}

	/**
	 * Request 16 comes from the add-camera screens and 17 from the home and house-mode screens.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Case 16 has no break, so after saving it falls through to 17 and both reach the list
			// refresh; any other request code returns without refreshing.
			case 16: {
				if (resultCode == Activity.RESULT_OK) {
					Bundle extras = data.getExtras();
					CameraData mCameraData = (CameraData) extras.getSerializable("CameraData");
					if (mCameraData != null) {
						// The saved camera is stamped with the push token held by SplashScreen
						// before it is stored.
						mCameraData.registerId = SplashScreen.pushToken;
						viewModel.saveCamera(mCameraData);
						mCameraData.support_zwave = 1;
					} else
						Toast.makeText(this, "onActivityResult, CameraData is NULL!", Toast.LENGTH_SHORT).show();
				}
			}
			case 17:
				break;
			default:
				return;
		}
		viewModel.refreshSignal.setValue(null);
	}

	/**
	 * Builds the list and its drag handling, wires one observer per view-model signal, then seeds
	 * the shared data, starts the LAN search and loads the node map.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CheckInternet.getInstance().addListener(this);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_sort_camera_list);
		loadingDialog = new LoadingDialog2(this, 0);
		CameraInfoManager.getInstance().loadLocalAddress(this);
		viewModel = ViewModelProviders.of(this).get(NewHomeListPageViewModel.class);
		viewModel.getCameraList();
		// The empty state hides edit and add and shows the large add area; the refreshSignal
		// observer applies the same rule on later changes.
		if (viewModel.getCameraList().size() == 0) {
			binding.editButton.setVisibility(View.INVISIBLE);
			binding.addButton.setVisibility(View.INVISIBLE);
			binding.emptyAddLayout.setVisibility(View.VISIBLE);
		}
		viewModel.startLoading();

		// Drag starts only on a 150 ms long press, not on touch, and the dragged row is drawn at
		// 0.8 alpha and 1.1 scale.
		final DragSwipeHelper dragManager = new DragSwipeHelper();
		dragManager.setInitiateOnTouch(false);
		dragManager.setDragOnLongPress(true);
		dragManager.setLongPressTimeout(150);
		dragManager.setDraggingItemAlpha(.8f);
		dragManager.setDraggingItemScale(1.1f);
		final DraggableItemAnimator animator = new DraggableItemAnimator();
		binding.cameraList.setItemAnimator(animator);
		binding.cameraList.setLayoutManager(new LinearLayoutManager(this));
		// The activity is passed as the adapter's ItemAnimationListener, which is how animate()
		// receives the tapped row's image.
		binding.cameraList.setAdapter(dragManager.wrapAdapter(new ZwaveCameraListDragAdapter(viewModel, this)));
		binding.cameraList.addItemDecoration(new LinearDecoration(10));
		dragManager.attach(binding.cameraList);
		binding.addButton.setOnClickListener(view -> {
			Intent intent = new Intent();
			Bundle mBundle = new Bundle();
			intent.putExtras(mBundle);
			intent.setClass(ZwaveSortCameraListActivity.this, NewUseForItemlAddCameraCustomSelect.class);
			startActivityForResult(intent, 16);
		});
		binding.infoButton.setOnClickListener(view -> {
			Intent intent = new Intent();
			intent.setClass(ZwaveSortCameraListActivity.this, Information.class);
			startActivity(intent);
		});
		binding.editButton.setOnClickListener(view -> {
			viewModel.toggleFlag();
			viewModel.refreshSignal.setValue(null);
		});
		binding.emptyAddLayout.setOnClickListener(view -> {
			Intent intent = new Intent();
			intent.setClass(ZwaveSortCameraListActivity.this, NewUseForItemlAddCameraCustomSelect.class);
			startActivityForResult(intent, 16);
		});
		// Every list change in this screen goes through this signal, which redraws the adapter and
		// switches between the empty and normal layouts.
		viewModel.refreshSignal.observe(this, unused -> {
			binding.cameraList.getAdapter().notifyDataSetChanged();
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
		// Sends message 2, which leads to house mode after the fade.
		viewModel.alertSignal.observe(this, unused -> {
			loadingDialog.dismiss();
			handler.sendEmptyMessage(2);
		});
		// Logout confirmation; a camera with no saved account only gets a notice, because there is
		// nothing to log out of.
		viewModel.cameraSelectLiveData.observe(this, cameraInfo -> {
			String gatewayName = getResources().getString(R.string.do_you_wanna_logout_this_home);
			String dialogMsg = LogUtils.joinBuilder(gatewayName, ": ").append(cameraInfo.getName()).append(" ?").toString();
			if (cameraInfo.getSave_account() == null) {
				DialogHelper.DialogHolder.INSTANCE.showMessage(this, getResources().getString(R.string.this_gateway_is_logged_out));
			} else {
				DialogBuilder alertDialogBuilder = new DialogBuilder(ZwaveSortCameraListActivity.this);
				alertDialogBuilder.setMessage(dialogMsg);
				alertDialogBuilder.setPositiveButton(R.string.yes, ((dialog, which) -> {
					viewModel.deleteCameraData(cameraInfo.getCamId());
					viewModel.refreshSignal.setValue(null);
				}));
				alertDialogBuilder.setNegativeButton(R.string.no, (dialog, which) -> {
				});
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.create();
				alertDialogBuilder.show();
			}
		});
		// Delete confirmation; unlike logout it also clears the shared list and node map through
		// removeHome.
		viewModel.cameraUpdateLiveData.observe(this, cameraInfo -> {
			DialogBuilder alertDialogBuilder = new DialogBuilder(ZwaveSortCameraListActivity.this);
			alertDialogBuilder.setMessage(R.string.do_you_wanna_delete_this_home);
			alertDialogBuilder.setPositiveButton(R.string.yes, ((dialog, which) -> {
				removeHome(viewModel, cameraInfo.getCamId());
				viewModel.refreshSignal.setValue(null);
			}));
			alertDialogBuilder.setNegativeButton(R.string.no, (dialog, which) -> {
			});
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.create();
			alertDialogBuilder.show();
		});
		// Opens a camera: the shared counts are reset to -1, then nothing more happens when
		// getNetworkType reports 0. Without a saved account the keyboard is forced up and
		// credentials are requested; with one, device info is fetched.
		viewModel.cameraDeleteLiveData.observe(this, cameraInfo -> {
			shareData.totalNodeCount = -1;
			shareData.totalRoomCount = -1;
			shareData.totalSceneCount = -1;
			if (NetworkStatus.getNetworkType(ZwaveSortCameraListActivity.this) != 0) {
				viewModel.setSelectedCamera(cameraInfo);
				if (cameraInfo.getSave_account() == null || cameraInfo.getSave_account().equals("")) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
					showAuthDialog(cameraInfo);
				} else {
					loadingDialog.show();
					viewModel.fetchGatewayDeviceInfo();
				}
			}
		});
		// Success after a fetch or login leads to checkCameraAccess, either directly or via
		// message 1 when a search is still running.
		viewModel.successSignal.observe(this, unused -> {
			if (searching) handler.sendEmptyMessageDelayed(1, 200L);
			else checkCameraAccess();
		});
		viewModel.failureSignal.observe(this, unused -> {
			loadingDialog.dismiss();
			cancelAnimation();
			resetImageAnimation();
			showGatewayOffline();
		});
		// A fail code shows a warning, and codes 12 to 17 reopen the credential dialog after OK;
		// for example 14 reopens it and 18 does not. Other responses go to showErrorMessage.
		viewModel.responseData.observe(this, commandResponse -> {
			loadingDialog.dismiss();
			cancelAnimation();
			resetImageAnimation();
			if (commandResponse.hasFailCode) {
				String title = getResources().getText(R.string.warning).toString();
				String errorMessage = DeviceUtils.getErrorMessage(getResources(), commandResponse.responseCode);
				DialogBuilder alertDialogBuilder = new DialogBuilder(ZwaveSortCameraListActivity.this);
				alertDialogBuilder.setTitle(title);
				alertDialogBuilder.setMessage(errorMessage);
				alertDialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
					if (commandResponse.responseCode > 11 && commandResponse.responseCode < 18)
						showAuthDialog(viewModel.getSelectedCamera().getCameraInfo());
				});
				alertDialogBuilder.hideCancelButton();
				alertDialogBuilder.create();
				alertDialogBuilder.show();
			} else showErrorMessage(commandResponse.responseCode);
		});
		viewModel.loginDoneSignal.observe(this, unused -> {
			handler.sendEmptyMessage(0);
		});
		// Only code 5 maps to the get-settings text; 4 and every other code show the update-failed
		// text.
		viewModel.errorCode.observe(this, integer -> {
			loadingDialog.dismiss();
			int msg;
			int errorCode = integer;
			if (errorCode == 4) msg = R.string.settings_updated_failed;
			else if (errorCode == 5) msg = R.string.get_settings_failed;
			else msg = R.string.settings_updated_failed;
			String errorMsg = getResources().getString(msg);
			DialogBuilder alertDialogBuilder = new DialogBuilder(ZwaveSortCameraListActivity.this);
			alertDialogBuilder.setMessage(errorMsg);
			alertDialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
			});
			alertDialogBuilder.hideCancelButton();
			alertDialogBuilder.create();
			alertDialogBuilder.show();
		});
		// home_info_map keeps one entry per home: a camera is stored only when its camId equals
		// its homeId and the home is not already mapped. For example, with camId A and homeId A,
		// camera A is stored; with camId B and homeId A, camera B is skipped.
		shareData.camDataArrayList = viewModel.getAllCameraData();
		String deviceId;
		for (CameraData camera : shareData.camDataArrayList) {
			if (shareData.home_info_map.get(camera.homeId) == null) {
				if (!camera.camId.equals(camera.homeId)) continue;
				deviceId = camera.homeId;
				shareData.home_info_map.put(deviceId, camera);
			}
		}
		// Clearing the LAN lists before a new search stops results from an earlier network from
		// marking cameras as local.
		shareData.wifiEasySetupCamIdList.clear();
		shareData.firstLocoalCamList.clear();
		// The search runs only on Wi-Fi and starts 1.5 s after the screen is created; the hotspot
		// address is only logged.
		if (CheckInternet.getInstance().isWifi()) {
			String ipAddress = DeviceUtils.getHotspotAddress(this);
			LogUtils.newBuilder("AppUtils.getHotspotAddress: ").append(ipAddress).toString();
			new Handler().postDelayed(() ->
					new LocalSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR), 1500);
		}
		// The default is a serialized empty HashMap, so a first run deserializes an empty map. On
		// IOException the previous value stays, and a null result is replaced with a new map.
		SharedPreferences deviceSetting = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO",
				MODE_PRIVATE);
		try {
			String jsonString = deviceSetting.getString("ZWAVE_PUSH_SETTING_INFO", DeviceUtils.serialize(new HashMap<>()));
			shareData.nodeID_map = (Map) DeviceUtils.deserialize(jsonString);
		} catch (IOException e) {
		}
		if (shareData.nodeID_map == null)
			shareData.nodeID_map = new HashMap<>();

		// Image paths live as a nested map under this exact key, and other readers must use the
		// same spelling; a missing entry is created and persisted at once.
		shareData.home_info_image_path_map = shareData.nodeID_map.get("home_info_iamge_path");
		if (shareData.home_info_image_path_map == null) {
			shareData.home_info_image_path_map = new HashMap<>();
			shareData.nodeID_map.put("home_info_iamge_path", shareData.home_info_image_path_map);
			saveNodeMap();
		}
	}

	/**
	 * Code 0 shows nothing. Code 26 asks for credentials again, 3 reports the gateway offline, and
	 * 5 reports the info failure, then proceeds with message 0. Code 23 checks internet access
	 * before choosing a dialog. Any other code shows nothing.
	 */
	public void showErrorMessage(int errorCode) {
		if (errorCode != 0) {
			String.format("show error msg -> fail code = %d", errorCode);
			if (errorCode == 26) {
				String connectionError = getResources().getString(R.string.error);
				String autherror = getResources().getString(R.string.usernameerror);
				DialogBuilder alertDialogBuilder = new DialogBuilder(ZwaveSortCameraListActivity.this);
				alertDialogBuilder.setTitle(connectionError);
				alertDialogBuilder.setMessage(autherror);
				alertDialogBuilder.setPositiveButton(R.string.ok, (dialog, which) ->
						showAuthDialog(viewModel.getSelectedCamera().getCameraInfo()));
				alertDialogBuilder.hideCancelButton();
				alertDialogBuilder.create();
				alertDialogBuilder.show();
			} else if (errorCode == 3) showGatewayOffline();
			else if (errorCode == 5) {
				String device_offline = getResources().getString(R.string.get_zwave_info_failed);
				DialogBuilder alertDialogBuilder = new DialogBuilder(ZwaveSortCameraListActivity.this);
				alertDialogBuilder.setMessage(device_offline);
				alertDialogBuilder.setPositiveButton(R.string.ok, (dialog, which) ->
						handler.sendEmptyMessage(0));
				alertDialogBuilder.hideCancelButton();
				alertDialogBuilder.create();
				alertDialogBuilder.show();
			} else if (errorCode == 23) {
				// The check's callback may run off the main thread, so each dialog is posted to
				// the main looper.
				new InternetCheckTask(internet -> {
					if (internet) {
						new Handler(getMainLooper()).post(() -> {
							showGatewayOffline();
						});
					} else {
						new Handler(getMainLooper()).post(() -> {
							String not_connect_to_internet = getResources().getString(R.string.not_connected_to_internet);
							DialogBuilder alertDialogBuilder = new DialogBuilder(ZwaveSortCameraListActivity.this);
							alertDialogBuilder.setMessage(not_connect_to_internet);
							alertDialogBuilder.setPositiveButton(R.string.ok, (dialog, whichButton) ->
									handler.sendEmptyMessage(0));
							alertDialogBuilder.hideCancelButton();
							alertDialogBuilder.create();
							alertDialogBuilder.show();
						});
					}
				}).start();
			}
		}
	}

	/**
	 * Called by the adapter when a row is tapped; it prepares a 100 ms fade of that row's image
	 * from alpha 1 to 0, and the handler attaches listeners and starts it.
	 */
	@Override
	public void animate(ObjectAnimator animator, ImageView imageView) {
		imageRef = new WeakReference<>(imageView);
		animatorRef = new WeakReference<>(animator);
		alphaAnimator = ObjectAnimator.ofFloat(imageRef.get(), "alpha", 1.0f, 0.0f);
		LogUtils.setupAnimator(alphaAnimator);
		alphaAnimator.setDuration(100L);
	}

	/**
	 * A message of -1 selects the forced-change text; any other value is used as a string resource
	 * id.
	 */
	public final void showPasswordDialog(int message) {
		PasswordDialog.AuthCallback authCallback = new PasswordDialog.AuthCallback() {
			@Override
			public void onCredentialsEntered(String username, String password) {
				// Empty fields show an error, and its OK reopens this dialog with the same
				// message, so the user loops until both are filled or cancels.
				if (username.equals("") || password.equals("")) {
					ErrorDialog errorDialog = new ErrorDialog(ZwaveSortCameraListActivity.this,
							getResources().getString(R.string.error), getResources().getString(R.string.authnotnull));
					errorDialog.okListener = which -> showPasswordDialog(message);
					errorDialog.show();
				} else {
					loadingDialog.show();
					// A successful admin login arrives as loginDoneSignal, which sends message 0.
					viewModel.sendAdminLogin(viewModel.getSelectedCamera().getCameraInfo().getCamId(), username, password == null ? "" : password);
				}
			}

			@Override
			public void onCancel() {
				cancelAnimation();
				resetImageAnimation();
				String camId = viewModel.getSelectedCamera().getCameraInfo().getCamId();
				if (camId == null) return;
				viewModel.deleteCameraData(camId);
				viewModel.clearSelectedCamera();
			}
		};
		new PasswordDialog(ZwaveSortCameraListActivity.this,
				"",
				message == -1 ?
						getResources().getString(R.string.admin_forced_to_change_password) : getResources().getString(message),
				authCallback)
				.create()
				.show();
	}

	@Override
	public void onDisconnected() {
	}

	/**
	 * On reconnect it sends the one-way packet, clears the LAN lists, and on Wi-Fi restarts the
	 * search at once with the retry count reset.
	 */
	@Override
	public void onConnected() {
		new LocalPacketSender().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		shareData.wifiEasySetupCamIdList.clear();
		shareData.firstLocoalCamList.clear();
		if (CheckInternet.getInstance().isWifi()) {
			reTryCount = 0;
			new LocalSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Shared by chained LocalSearchTask runs. Each failed or empty run increments it and retries
	 * while it is below 5. Traced from 0, that gives one first attempt and five retries; the sixth
	 * failure finds 5, which is not below 5, and resets it to 0.
	 */
	public int reTryCount = 0;

	// Asks the local service for the cameras it finds on the LAN
	public class LocalSearchTask extends AsyncTask<String, Void, byte[]> {
		@Override
		protected byte[] doInBackground(String... params) {
			// Set on the background thread and cleared in onPostExecute, so it covers the whole
			// send-and-wait.
			searching = true;
			DatagramSocket socket = null;
			try {
				socket = new DatagramSocket();
				// receive() waits up to 20 s; a timeout surfaces as an InterruptedIOException and
				// the task returns null.
				socket.setSoTimeout(20000);
				// A fixed 10-byte request; it differs from LocalPacketSender's packet only in byte
				// 5.
				byte[] buf = new byte[10];
				buf[0] = (byte) 0xAB;
				buf[1] = (byte) 0xCD;
				buf[2] = (byte) 0x00;
				buf[3] = (byte) 0x06;
				buf[4] = (byte) 0x01;
				buf[5] = (byte) 0x0F;
				buf[6] = (byte) 0x01;
				buf[7] = (byte) 0x01;
				buf[8] = (byte) 0x08;
				buf[9] = (byte) 0xFE;
				try {
					InetAddress address = InetAddress.getByName("127.0.0.1");
					DatagramPacket packet = new DatagramPacket(buf, buf.length, address, 6037);
					socket.send(packet);
					// Replies longer than 3000 bytes are truncated to fit this buffer.
					byte[] rc = new byte[3000];
					packet = new DatagramPacket(rc, rc.length);
					socket.receive(packet);
					// Setting socket to null after closing keeps the finally block from closing it
					// a second time.
					socket.close();
					socket = null;
					SearchResponseParser parser = new SearchResponseParser();
					parser.Parse(rc);
					for (int i = 0; i < parser.cameras.size(); i++) {
						// The id is stored as both key and value; checkCameraAccess treats a
						// non-empty value as proof the camera is on the LAN.
						shareData.firstLocoalCamList.put(parser.cameras.get(i).camId, parser.cameras.get(i).camId);
						String lanCam = "Lan Cam : " + parser.cameras.get(i).camId;
					}
					// The raw reply is returned even when the parser found no cameras;
					// onPostExecute checks the list size for that case.
					return rc;
				} catch (UnknownHostException uhe) {
					String errorMsg = "UnknownHostException, uhe = " + uhe.toString();
				} catch (InterruptedIOException iioe) {
					// no reply before the timeout
				} catch (IOException ie) {
					String errorMsg = "IOException, ie = " + ie.toString();
				}
			} catch (SocketException so) {
				String errorMsg = "SocketException = " + so.toString();
			} finally {
				if (socket != null)
					socket.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(byte[] dsearchResponse) {
			searching = false;
			if (dsearchResponse == null) {
				if (reTryCount++ < 5) {
					String retryMsg = "onPostExecute: LocalSearch fail, retry again reTryCount:" + reTryCount;
					new LocalSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else reTryCount = 0;
			} else {
				if (shareData.firstLocoalCamList.size() == 0) {
					if (reTryCount++ < 5) {
						String retryMsg = "onPostExecute: LocalSearch success, but list size is 0 so retry again reTryCount:" + reTryCount;
						new LocalSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else reTryCount = 0;
				} else reTryCount = 0;
			}
		}
	}

	// Sends a one-way command to the local service
	public class LocalPacketSender extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			DatagramSocket socket = null;
			try {
				socket = new DatagramSocket();
				byte[] buf = new byte[10];
				buf[0] = (byte) 0xAB;
				buf[1] = (byte) 0xCD;
				buf[2] = (byte) 0x00;
				buf[3] = (byte) 0x06;
				buf[4] = (byte) 0x01;
				buf[5] = (byte) 0x25;
				buf[6] = (byte) 0x01;
				buf[7] = (byte) 0x01;
				buf[8] = (byte) 0x08;
				buf[9] = (byte) 0xFE;
				try {
					InetAddress address = InetAddress.getByName("127.0.0.1");
					DatagramPacket packet = new DatagramPacket(buf, buf.length, address, 6037);
					socket.send(packet);
					socket.close();
					socket = null;
				} catch (UnknownHostException uhe) {
					String errorMsg = "UnknownHostException, uhe = " + uhe.toString();
					return (Boolean) null;
				} catch (IOException ie) {
					String errorMsg = "IOException, ie = " + ie.toString();
					return (Boolean) null;
				}
			} catch (SocketException so) {
				String errorMsg = "SocketException = " + so.toString();
				return (Boolean) null;
			} finally {
				if (socket != null)
					socket.close();
			}
			return (Boolean) null;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Boolean msgsent) {
		}
	}

	/**
	 * The keyboard is forced up before the dialog opens. A blank username shows a non-cancelable
	 * error whose OK reopens the dialog for the same camera.
	 */
	public final void showAuthDialog(CameraInfo cameraInfo) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		PasswordDialog.AuthCallback authCallback = new PasswordDialog.AuthCallback() {
			@Override
			public void onCredentialsEntered(String username, String password) {
				if (username == null || username.equals("")) {
					DialogBuilder.ButtonClickListener clickListener = (dialog, whichButton) ->
							showAuthDialog(cameraInfo);
					DialogBuilder alertDialogBuilder = new DialogBuilder(ZwaveSortCameraListActivity.this);
					alertDialogBuilder.setMessage(R.string.authnotnull);
					AlertDialog.Builder builder = alertDialogBuilder.builder;
					if (builder != null) {
						builder.setCancelable(false);
					}
					alertDialogBuilder.setPositiveButton(R.string.ok, clickListener);
					alertDialogBuilder.hideCancelButton();
					alertDialogBuilder.setTitle(R.string.error);
					alertDialogBuilder.create();
					try {
						alertDialogBuilder.show();
					} catch (Exception e) {
					}
				} else {
					// Credentials are saved only when the camera's save_admin is 1. The fetch that
					// follows ends in successSignal, failureSignal or responseData.
					if (1 == cameraInfo.getSave_admin()) {
						if (password == null) password = "";
						viewModel.saveCameraCredentials(cameraInfo.getCamId(), username, password);
					}
					loadingDialog.show();
					viewModel.fetchGatewayDeviceInfo();
				}
			}

			@Override
			public void onCancel() {
				cancelAnimation();
				resetImageAnimation();
				// The selected-camera lookup can throw IndexOutOfBoundsException here; it is
				// caught so cancelling never crashes.
				try {
					String camId = viewModel.getSelectedCamera().getCameraInfo().getCamId();
					if (camId == null) return;
					viewModel.deleteCameraData(camId);
					viewModel.clearSelectedCamera();
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		};
		new PasswordDialog(ZwaveSortCameraListActivity.this, authCallback)
				.create()
				.show();
	}

	/**
	 * Uses request code 17 so that returning refreshes the list through onActivityResult.
	 */
	public final void openHouseMode() {
		Intent intent = new Intent();
		Bundle mbundle = new Bundle();
		intent.putExtras(mbundle);
		intent.setClass(this, HouseModeWithHotkey.class);
		startActivityForResult(intent, 17);
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	/**
	 * When the selected camera has empty function bits, the view model is asked to fetch them
	 * again before the home page opens with request code 17.
	 */
	public final void openCameraSettings() {
		Intent intent = new Intent();
		if (viewModel.getSelectedCamera() != null && viewModel.getSelectedCamera().getCameraInfo() != null &&
				FunctionBitsUtil.isEmpty(viewModel.getSelectedCamera().getCameraInfo().getFunction_bits())) {
			String debugMsg = viewModel.getSelectedCamera().getCameraInfo().getCamId() + " is no function_bits --> Reget";
			viewModel.sendCameraIdListForCamera(viewModel.getSelectedCamera().getCameraInfo().getCamId());
		}
		intent.setClass(this, NewHomeMainPage.class); // the selected gateway's home page, as the brand lists open theirs
		startActivityForResult(intent, 17);
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	/**
	 * True only when the saved account equals this fixed literal and the saved password is exactly
	 * the empty string; a null password or no selection gives false.
	 */
	public final boolean isDefaultAdmin() {
		SelectCameraInfo selectCameraInfo = viewModel.getSelectedCamera();
		if (selectCameraInfo == null) return false;
		String userName = selectCameraInfo.getCameraInfo().getSave_account();
		String password = selectCameraInfo.getCameraInfo().getSave_password();
		return "05<8?".equals(userName) && "".equals(password);
	}

	/**
	 * Undoes the fade and any rotation on the last tapped image, if that view still exists.
	 */
	public final void resetImageAnimation() {
		if (imageRef != null && imageRef.get() != null) {
			imageRef.get().setRotation(0f);
			imageRef.get().setAlpha(1f);
		}
	}

	/**
	 * OK still sends message 0, so the home page opens even when the gateway is offline.
	 */
	public final void showGatewayOffline() {
		String gatewayError = getResources().getString(R.string.gatewayoffline);
		DialogBuilder alertDialogBuilder = new DialogBuilder(ZwaveSortCameraListActivity.this);
		alertDialogBuilder.setMessage(gatewayError);
		alertDialogBuilder.setPositiveButton(R.string.ok, (dialog, which) ->
				handler.sendEmptyMessage(0));
		alertDialogBuilder.hideCancelButton();
		alertDialogBuilder.create();
		alertDialogBuilder.show();
	}

	/**
	 * Stops the animator the adapter passed to animate(); checking imageRef confirms animate()
	 * ran, since both references are set together.
	 */
	public final void cancelAnimation() {
		if (imageRef != null && (animatorRef.get() != null && animatorRef.get().isRunning()))
			animatorRef.get().cancel();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onResume() {
		// Redraws the list when returning from other screens, which may have changed it; the
		// adapter check covers a resume before it is set.
		if (binding.cameraList.getAdapter() != null)
			binding.cameraList.getAdapter().notifyDataSetChanged();
		resetImageAnimation();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Unregisters from the CheckInternet singleton registered in onCreate, so it no longer
		// holds or calls back into this destroyed activity.
		CheckInternet.getInstance().removeListener(this);
		super.onDestroy();
	}

	@Override
	public void onStop() {
		// Releases device resources only when the activity is finishing, not when it is merely
		// hidden.
		if (isFinishing()) {
			DeviceUtils.release(this);
		}
		super.onStop();
	}

	/**
	 * Serializes the whole nodeID_map into one preference string. If serialization fails, the
	 * commit writes no change. commit() writes synchronously on the calling thread.
	 */
	public void saveNodeMap() {
		SharedPreferences deviceSetting = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", MODE_PRIVATE);
		SharedPreferences.Editor editor = deviceSetting.edit();
		try {
			String saveDeviceSetting = DeviceUtils.serialize((Serializable) shareData.nodeID_map);
			editor.putString("ZWAVE_PUSH_SETTING_INFO", saveDeviceSetting);
		} catch (IOException e1) {
			String errorMsg = e1.getMessage();
		}
		editor.commit();
	}
}
