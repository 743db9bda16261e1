/*
 * Runs a home main page for one camera or gateway: it shows the camera image, the camera, device,
 * room and scene counts, and four tabs that open list fragments in a shared container. Tapping the
 * device, room, scene or house-mode control sets `targetPage` and `busy`, shows a connecting
 * dialog, asks the view model to load data and starts that tab's spinner. The view model's
 * `loadDoneEvent` then clears `busy`, stops the spinner and either shows the page or opens the
 * house-mode screen. `hideAll` removes any open fragment and resets `currentPage` to -1 and `busy`
 * to false. Child screens report back through `onActivityResult`, keyed by request code.
 */
package com.cydenex.mCamView2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import unnamed.IngelecMainPageBinding;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DataBindingUtil;
import unnamed.DialogHelper;
import unnamed.CameraData;
import unnamed.DisplayMode;
import unnamed.ZwaveSettingsFragment;
import unnamed.NetworkStatus;
import unnamed.FirmwarePasswordTask;
import unnamed.CameraUpdateTask;
import unnamed.InternetCheckTask;
import unnamed.ErrorDialog;
import unnamed.HomeTouchListener;
import unnamed.PushSettingUpdater;
import unnamed.PasswordDialog;
import unnamed.ZWaveMessageHub;
import unnamed.AlertDialogBuilder;
import unnamed.DialogBuilder;
import unnamed.CameraUnsubscriber;
import unnamed.ZwaveRoomFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.LogUtils;
import unnamed.LoadingDialog;
import unnamed.ByteUtils;
import unnamed.HouseModeEvent;
import unnamed.FunctionBitsUtil;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.SceneListFragment;
import unnamed.ZwaveShareData;
import unnamed.DeviceUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Also listens for house-mode changes pushed through `C2DMMessageReceiver`; it registers in
 * `onStart` and unregisters in `onStop`.
 */
public class IngelecMainActivity extends FragmentActivity implements C2DMMessageReceiver.HouseModeChangeListener {
	public String TAG = "IngelecMainActivity";
	/**
	 * Process-wide shared data: it holds the node, room and scene totals, the camera list and the
	 * node map, and it also receives this page's count views.
	 */
	public ZwaveShareData shareData = ZwaveShareData.instance();
	public IngelecMainPageBinding binding;
	/**
	 * Camera last chosen in the picker built by `showRoomPicker`; the picker makes it the default
	 * camera.
	 */
	public CameraData selectedCamera;
	/**
	 * Camera this page was opened for, read from the view model in `onCreate`; it is replaced
	 * after the settings screens return (codes 1 and 61) and, for non-gateways only, after live
	 * view returns (code 2).
	 */
	public CameraData currentCamera;
	/**
	 * Camera picker dialog; each radio button in it dismisses it after a selection.
	 */
	public AlertDialog dialog;
	public NewHomeMainPageViewModel viewModel;
	public CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * `progressDialog` appears for push toggles, or 1500 ms into a slow load through
	 * `showDialogRunnable`; `connectingDialog` appears at once when a load starts.
	 */
	public LoadingDialog progressDialog;
	public LoadingDialog connectingDialog;

	public DisplayMode displayMode = DisplayMode.getInstance();

	/**
	 * -1 means no page is open; 1 is devices, 2 rooms, 3 scenes and 5 the camera list. `showPage`
	 * uses a negative value to choose an animated add over a plain replace. 4 (house mode) never
	 * becomes current, because that load opens an activity instead of a page.
	 */
	public int currentPage = -1;
	/**
	 * Page requested by the last tab tap; read later by `loadDoneEvent`, `startSpinnerAnim` and
	 * `stopSpinnerAnim`, so it must be set before those run.
	 */
	public int targetPage = -1;
	//Fragment Tag
	public String deviceFragTag = "device_fragment";
	public String roomFragTag = "room_fragment";
	public String sceneFragTag = "scene_fragment";
	public String cameraFragTag = "camera_fragment";

	/**
	 * Counts copied from the view model in `showPage` and written into the tab badges there.
	 */
	public int ringCount;
	public int roomCount;
	public int sceneCount;

	/**
	 * True while a tab's load is in flight, so taps on the device, room, scene, camera and
	 * house-mode controls are ignored until `loadDoneEvent` or `hideAll` clears it.
	 */
	public boolean busy = false;

	// long press: build the camera picker and vibrate
	public final Handler longPressHandler = new Handler();
	/**
	 * Set to true only by `longPressRunnable` below.
	 */
	public boolean longPressed = false;
	/**
	 * When run, marks a long press, opens the camera picker and vibrates for 200 ms.
	 */
	public Runnable longPressRunnable = new Runnable() {
		@Override
		public void run() {
			IngelecMainActivity activity = IngelecMainActivity.this;
			activity.longPressed = true;
			activity.showRoomPicker();
			((Vibrator) IngelecMainActivity.this.getSystemService(VIBRATOR_SERVICE)).vibrate(200L);
		}
	};

	//DialogHandler
	public Handler dialogHandler = new Handler();

	//spinners
	public ImageView spinnerIconA;
	/**
	 * Three animator sets, one per tab spinner: A for devices, B for rooms, C for scenes. Each set
	 * has a 100 ms fade from opaque to clear and a 900 ms full turn that repeats forever.
	 */
	public ObjectAnimator spinnerAnimA;
	public ObjectAnimator fadeAnimA;
	public ImageView spinnerIconB;
	public ObjectAnimator spinnerAnimB;
	public ObjectAnimator fadeAnimB;
	public ImageView spinnerIconC;
	public ObjectAnimator spinnerAnimC;
	public ObjectAnimator fadeAnimC;

	/**
	 * Builds the page from the current camera. It settles the camera's password, fills the name
	 * and counts, and wires the throttled click streams and view-model observers. The spinner
	 * animators are created last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = (IngelecMainPageBinding) DataBindingUtil.setContentView(this, R.layout.ingelec_main_page_layout);
		viewModel = ViewModelProviders.of(this).get(NewHomeMainPageViewModel.class);
		progressDialog = LoadingDialog.create(this);
		connectingDialog = LoadingDialog.create(this);
		//init
		currentCamera = viewModel.getCurrentCamera();
		// Gateways always use their saved password as the live password.
		if (FunctionBitsUtil.isGatewayModel(currentCamera.model_id))
			currentCamera.password = currentCamera.save_password;

		// When `DisplayMode` supports this model and firmware string, a `FirmwarePasswordTask` is
		// given a callback that stores the latest version `DisplayMode` knows for the model.
		if (displayMode.isSupported(currentCamera.clientModelID, String.valueOf(currentCamera.firmware_version))) {
			new FirmwarePasswordTask(this, currentCamera.camId, () ->
				viewModel.updateFirmwareVersion(currentCamera.camId, displayMode.getLatestVersion(currentCamera.clientModelID)));
		}
		// No password yet: a shared camera whose authority lacks permission falls back to the
		// saved password, and any other camera asks the user through the blocking video-password
		// dialog. A gateway that already has a password gets its saved one, which is also written
		// back to the view model.
		if (currentCamera.password == null) {
			if (FunctionBitsUtil.isSharedCamera(currentCamera) && !DeviceUtils.hasPermission(viewModel.getAuthority())) {
				currentCamera.password = currentCamera.save_password;
			} else {
				showVideoPasswordDialog();
			}
		} else if (FunctionBitsUtil.isGatewayModel(currentCamera.model_id)) {
			currentCamera.password = currentCamera.save_password;
			viewModel.updatePassword(currentCamera.camId, currentCamera.password);
		}
		// Published on `NewHomeMainPage` as a static so other screens read the same camera.
		NewHomeMainPage.currentCamera = currentCamera;
		binding.cameraNameText.setText(currentCamera.name);
		// Camera count comes from the view model's list; the other three totals come from
		// `ZwaveShareData`.
		int totalCameraCount = viewModel.cameraList.size(),
				totalNodeCount = shareData.totalNodeCount,
				totalRoomCount = shareData.totalRoomCount,
				totalSceneCount = shareData.totalSceneCount;

		binding.cameraCountText.setText(totalCameraCount + "");
		// A total of -1 or below from ZwaveShareData means the count is not known yet; "?" is shown
		// until showPage writes the loaded count.
		if (totalNodeCount > -1) {
			binding.deviceCountText.setText(totalNodeCount + "");
		} else {
			binding.deviceCountText.setText("?");
		}
		if (totalRoomCount > -1) {
			binding.roomCountText.setText(totalRoomCount + "");
		} else {
			binding.roomCountText.setText("?");
		}
		if (totalSceneCount > -1) {
			binding.sceneCountText.setText(totalSceneCount + "");
		} else {
			binding.sceneCountText.setText("?");
		}

		// The count views are handed to ZwaveShareData so they can be updated while this activity is
		// open.
		shareData.camera_txt = binding.cameraCountText;
		shareData.device_txt = binding.deviceCountText;
		shareData.room_txt = binding.roomCountText;
		shareData.scene_txt = binding.sceneCountText;

		// Back button returns `RESULT_OK` with an empty intent, the same result as the system back
		// on the top level.
		binding.backButton.setOnClickListener((v) -> {
			setResult(RESULT_OK, (new Intent()));
			finish();
		});

		// `throttleFirst` passes the first tap and drops any more within 500 ms, so a double tap
		// sends one request. The toggle turns alerts off when the status is 1 and on for any other
		// value. The answer comes back through `pushResponseEvent` or `failEvent`, which close the
		// progress dialog.
		disposables.add(DeviceUtils.clicks(binding.alarmPushButton)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((click) -> {
					if (progressDialog != null && !progressDialog.isShowing())
						progressDialog.show();
					viewModel.setPushNotification(viewModel.getSelectedCamera().getHome_alarm_status() != 1);
				}));

		// Before opening playback, a camera the view model still holds without a password gets
		// this page's password stored.
		disposables.add(DeviceUtils.clicks(binding.playbackButton)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((click) -> {
					if (viewModel.getCurrentCamera().password == null)
						viewModel.updatePassword(currentCamera.camId, currentCamera.password);
					Intent i = new Intent();
					i.setClass(IngelecMainActivity.this, SeleteForePlaybackFunction.class);
					startActivity(i);
					overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
				}));


		// A camera with empty `function_bits` is queried again by id before its settings open.
		// Gateways go to `OtherSettings` with code 61, others to `NewHomeControlInfo` with code 1;
		// `onActivityResult` handles both codes the same way.
		disposables.add(DeviceUtils.clicks(binding.settingsButton)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((click) -> {
					if (viewModel.getCurrentCamera().password == null)
						viewModel.updatePassword(currentCamera.camId, currentCamera.password);
					if (FunctionBitsUtil.isEmpty(currentCamera.function_bits)) {
						new StringBuilder().append(currentCamera.camId).append(" is no function_bits --> Reget").toString();
						NewHomeListPage.sendCamIdQuery(currentCamera.camId);
					}
					Intent i = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("CameraData", currentCamera);
					i.putExtras(bundle);
					if (FunctionBitsUtil.isGatewayModel(currentCamera.model_id)) {
						i.setClass(IngelecMainActivity.this, OtherSettings.class);
						startActivityForResult(i, 61);
					} else {
						i.setClass(IngelecMainActivity.this, NewHomeControlInfo.class);
						startActivityForResult(i, 1);
					}
					overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
				}));

		//events
		disposables.add(DeviceUtils.clicks(binding.cameraTab)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((click) -> {
					if (busy)
						return;
					if (currentPage == 5) {
						hideAll();
						return;
					}
					if (!busy) {
						targetPage = 5;
						showPage(targetPage);
						startSpinnerAnim();
					}
				}));

		// Tapping the open device page closes it and saves the node map to preferences, as
		// `savePushSettings` does. Otherwise the load starts: the progress dialog is scheduled for
		// 1500 ms later and `loadDoneEvent` cancels it if data arrives sooner.
		disposables.add(DeviceUtils.clicks(binding.deviceTab)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((click) -> {
					if (busy)
						return;
					if (currentPage == 1) {
						hideAll();
						SharedPreferences preferences = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", MODE_PRIVATE);
						SharedPreferences.Editor editor = preferences.edit();
						try {
							editor.putString("ZWAVE_PUSH_SETTING_INFO", DeviceUtils.serialize((Serializable) shareData.nodeID_map));
						} catch (IOException e) {
							e.getMessage();
						}
						editor.commit();
					} else if (!busy) {
						targetPage = 1;
						busy = true;
						connectingDialog.show();
						dialogHandler.postDelayed(showDialogRunnable, 1500);
						viewModel.getFirstDevices(viewModel.getCurrentCamera(), false, false, false);
						startSpinnerAnim();
					}
				}));

		// Same load sequence as the device tab, for page 2 with the load flags false, true, true.
		disposables.add(DeviceUtils.clicks(binding.roomTab)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((click) -> {
					if (busy)
						return;
					if (currentPage == 2) {
						hideAll();
					} else if (!busy) {
						targetPage = 2;
						busy = true;
						connectingDialog.show();
						dialogHandler.postDelayed(showDialogRunnable, 1500);
						viewModel.getFirstDevices(viewModel.getCurrentCamera(), false, true, true);
						startSpinnerAnim();
					}
				}));

		// Same load sequence for page 3 with all three load flags true.
		disposables.add(DeviceUtils.clicks(binding.sceneTab)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((click) -> {
					if (busy)
						return;
					if (currentPage == 3) {
						hideAll();
					} else if (!busy) {
						targetPage = 3;
						busy = true;
						connectingDialog.show();
						dialogHandler.postDelayed(showDialogRunnable, 1500);
						viewModel.getFirstDevices(viewModel.getCurrentCamera(), true, true, true);
						startSpinnerAnim();
					}
				}));
		// Throttled to one tap per second. Shared cameras need bit 0 of the authority value:
		// authority 5 (binary 101) passes, authority 6 (binary 110) gets the not-allowed dialog
		// and stops here.
		disposables.add(DeviceUtils.clicks(binding.cameraImage)
				.throttleFirst(1, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(click -> {
					if (FunctionBitsUtil.isSharedCamera(currentCamera)) {
						boolean isZwavePermitted = (viewModel.getAuthority() & 0x0001) == 1;
						if (!isZwavePermitted)
							DialogHelper.Holder.INSTANCE.show(IngelecMainActivity.this, R.string.authority_not_allowed);
						if (!isZwavePermitted)
							return;
					}
					if (viewModel.getCurrentCamera().password == null)
						viewModel.updatePassword(currentCamera.camId, currentCamera.password);
					// A gateway with other cameras opens the picker when no default is set, or
					// else opens live view of the default camera (code 2) if `getNetworkType` is
					// not 0. A gateway with no cameras opens the add-camera screen with code 0. A
					// plain camera opens live view, or the incoming-call page for doorbell models,
					// when the network type is not 0.
					if (FunctionBitsUtil.isGatewayModel(currentCamera.model_id)) {
						if (viewModel.hasOtherCameras()) {
							if (!viewModel.hasDefaultCamera()) {
								binding.cameraImage.clearColorFilter();
								showRoomPicker();
							} else if (NetworkStatus.getNetworkType(this) != 0) {
								binding.cameraImage.clearColorFilter();
								CameraData camera = viewModel.getDefaultCamera();
								viewModel.selectSubCamera(camera.camId);
								Intent i = new Intent();
								Bundle b = new Bundle();
								b.putSerializable("CameraData", camera);
								i.putExtras(b);
								i.setClass(IngelecMainActivity.this, LiveVideoActivityZ.class);
								startActivityForResult(i, 2);
							}
						} else {
							Bundle b = new Bundle();
							Intent i = new Intent();
							b.putInt("Home", 0);
							i.putExtras(b);
							i.setClass(this, NewUseForItemlAddCamera.class);
							startActivityForResult(i, 0);
						}
					} else {
						if (NetworkStatus.getNetworkType(this) != 0) {
							binding.cameraImage.clearColorFilter();
							Intent i = new Intent();
							Bundle b = new Bundle();
							b.putSerializable("CameraData", viewModel.getCurrentCamera());
							i.putExtras(b);
							i.setClass(IngelecMainActivity.this, FunctionBitsUtil.isDoorbellModel(currentCamera.model_id) ? IncomingCallPage.class : LiveVideoActivityZ.class);
							startActivityForResult(i, 2);
						}
					}
				}));
		binding.cameraImage.setOnTouchListener(new HomeTouchListener(this));

		// Uses the same load as the scene tab but starts no spinner. When the load is done,
		// `loadDoneEvent` sees page 4 and opens the house-mode screen with code 16.
		disposables.add(DeviceUtils.clicks(binding.houseModeButton)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((click) -> {
					if (busy)
						return;
					if (!busy) {
						targetPage = 4;
						busy = true;
						connectingDialog.show();
						dialogHandler.postDelayed(showDialogRunnable, 1500);
						viewModel.getFirstDevices(viewModel.getCurrentCamera(), true, true, true);
					}
				}));

		// Failure of the alarm-push toggle: closes the progress dialog and reports that the
		// settings update failed.
		viewModel.failEvent.observe(IngelecMainActivity.this, (error) -> {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			String statusMsg = getResources().getString(R.string.settings_updated_failed);
			new ErrorDialog(IngelecMainActivity.this, "", statusMsg).show();
		});

		// On response code 0, the button's background and message follow the selected camera's new
		// alarm status (1 is enabled). Any other code shows the disabled message and leaves the
		// button as it was.
		viewModel.pushResponseEvent.observe(IngelecMainActivity.this, (r) -> {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			String statusMsg;
			DialogBuilder builder;
			if (r.responseCode == 0) {
				if (1 == viewModel.getSelectedCamera().getHome_alarm_status()) {
					binding.alarmPushButton.setBackgroundResource(R.drawable.abus_alarm_push_on);
					statusMsg = getResources().getString(R.string.alarm_notification_enabled);
					builder = new DialogBuilder(this);
				} else {
					binding.alarmPushButton.setBackgroundResource(R.drawable.abus_alarm_push_on_b);
					statusMsg = getResources().getString(R.string.alarm_notification_disabled);
					builder = new DialogBuilder(this);
				}
			} else {
				statusMsg = getResources().getString(R.string.alarm_notification_disabled);
				builder = new DialogBuilder(this);
			}
			builder.setMessage(statusMsg);
			builder.setPositiveButton(R.string.ok, null);
			builder.hideCancelButton();
			builder.create();
			builder.show();
		});

		// Ends a load: closes the connecting dialog and cancels the pending progress dialog. It
		// then opens the house-mode screen for page 4 or shows the requested page. `busy` is
		// cleared and the spinner stopped after that, so `targetPage` still names the right
		// spinner.
		viewModel.loadDoneEvent.observe(IngelecMainActivity.this, (view) -> {
			if (connectingDialog != null && connectingDialog.isShowing())
				connectingDialog.dismiss();
			dialogHandler.removeCallbacks(showDialogRunnable);
			if (targetPage == 4) {
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();
				Intent i = new Intent();
				i.setClass(IngelecMainActivity.this, HouseModeWithHotkey.class);
				startActivityForResult(i, 16);
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			} else
				showPage(targetPage);
			busy = false;
			stopSpinnerAnim();
		});

		// Timeout during a load: `hideAll` closes any page and clears `busy` before the message
		// appears.
		viewModel.errorEvent.observe(IngelecMainActivity.this, (e) -> {
			hideAll();
			stopSpinnerAnim();
			String msg = getResources().getString(R.string.zwave_time_out);
			DialogBuilder b = new DialogBuilder(this);
			b.setMessage(msg);
			b.setPositiveButton(R.string.ok, null);
			b.hideCancelButton();
			b.create();
			b.show();
		});

		// With a fail code, a warning explains `failReason`. Reasons 12 to 17 also wipe the saved
		// account and password, store the empty pair and prompt for new credentials once the user
		// confirms. Without a fail code, `showError` handles the reason and ignores 0.
		viewModel.responseEvent.observe(IngelecMainActivity.this, (e) -> {
			hideAll();
			stopSpinnerAnim();
			if (e.hasFailCode) {
				String title = getResources().getText(R.string.warning).toString();
				String message = DeviceUtils.getErrorMessage(getResources(), e.failReason);
				ErrorDialog dialog = new ErrorDialog(IngelecMainActivity.this, title, message);
				dialog.onConfirm = (which) -> {
					if (e.failReason > 11 && e.failReason < 18) {
						currentCamera.save_account = "";
						currentCamera.save_password = "";
						viewModel.updateSaveCredentials(currentCamera.camId, currentCamera.save_account, currentCamera.save_password);
						showPasswordDialog();
					}
				};
				dialog.show();
			} else {
				showError(e.failReason);
			}
		});

		// Shows the house mode the view model already knows; later changes arrive through
		// `onHouseModeChanged` and request code 16.
		updateHouseModeIcon(viewModel.getHouseModeType());

		// On a background check for internet, it takes the second-lowest byte of `push_event` and
		// tests bit 0 of the `BitSet` that `ByteUtils` builds from it. When that bit is clear, the
		// camera is updated first and the push check runs in the update's callback. The `return`
		// keeps the check from also running directly.
		new InternetCheckTask((hasInternet) -> {
			if (hasInternet && currentCamera != null) {
				if (!ByteUtils.toBitSet((byte) (currentCamera.push_event >> 8)).get(0)) {
					CameraUpdateTask updateTask = new CameraUpdateTask();
					updateTask.callback = (result) -> {
						if (hasInternet && currentCamera != null &&
								(currentCamera.push_event & 2) == 0 &&
								FunctionBitsUtil.isDoorbellModel(currentCamera.model_id))
							new PushSettingUpdater().execute(currentCamera);
					};
					updateTask.execute(currentCamera);
					return;
				}
			}
			// Doorbells whose `push_event` has bit 1 clear get their push settings sent. For
			// example, 0x0101 qualifies because 0x0101 & 2 is 0, and 0x0003 does not.
			if (hasInternet && currentCamera != null &&
					(currentCamera.push_event & 2) == 0 &&
					FunctionBitsUtil.isDoorbellModel(currentCamera.model_id)) {
				new PushSettingUpdater().execute(currentCamera);
			}
		}).start();

		updateCameraIcon();

		/********************* spinner ********************/
		spinnerIconA = binding.deviceSpinner;
		spinnerIconB = binding.roomSpinner;
		spinnerIconC = binding.sceneSpinner;
		fadeAnimA = ObjectAnimator.ofFloat(spinnerIconA, "alpha", 1.0f, 0.0f);
		LogUtils.applyInterpolator(fadeAnimA);
		fadeAnimA.setDuration(100);
		spinnerAnimA = ObjectAnimator.ofFloat(spinnerIconA, "rotation", 0.0f, 360.0f);
		spinnerAnimA.setRepeatCount(ValueAnimator.INFINITE);
		spinnerAnimA.setRepeatMode(ValueAnimator.RESTART);
		LogUtils.applyInterpolator(spinnerAnimA);
		spinnerAnimA.setDuration(900);

		fadeAnimB = ObjectAnimator.ofFloat(spinnerIconB, "alpha", 1.0f, 0.0f);
		LogUtils.applyInterpolator(fadeAnimB);
		fadeAnimB.setDuration(100);
		spinnerAnimB = ObjectAnimator.ofFloat(spinnerIconB, "rotation", 0.0f, 360.0f);
		spinnerAnimB.setRepeatCount(ValueAnimator.INFINITE);
		spinnerAnimB.setRepeatMode(ValueAnimator.RESTART);
		LogUtils.applyInterpolator(spinnerAnimB);
		spinnerAnimB.setDuration(900);

		fadeAnimC = ObjectAnimator.ofFloat(spinnerIconC, "alpha", 1.0f, 0.0f);
		LogUtils.applyInterpolator(fadeAnimC);
		fadeAnimC.setDuration(100);
		spinnerAnimC = ObjectAnimator.ofFloat(spinnerIconC, "rotation", 0.0f, 360.0f);
		spinnerAnimC.setRepeatCount(ValueAnimator.INFINITE);
		spinnerAnimC.setRepeatMode(ValueAnimator.RESTART);
		LogUtils.applyInterpolator(spinnerAnimC);
		spinnerAnimC.setDuration(900);
	}

	/**
	 * EventBus delivers this on the main thread, and only events whose target is this class's name
	 * are acted on. A true `fullPage` extra shrinks the top panel from 362 dp to 0 over 400 ms,
	 * and false grows it back.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(HouseModeEvent modeEvent) {
		if (modeEvent.target.equals(IngelecMainActivity.class.getName())) {
			LogUtils.newBuilder("call status ").append(modeEvent.extras.get("fullPage")).toString();
			if (modeEvent.extras.get("fullPage")) {
				ValueAnimator anim = ValueAnimator.ofInt(DeviceUtils.dpToPx(362f, this), 0);
				anim.setDuration(400);
				anim.addUpdateListener(valueAnimator -> {
					Integer value1 = (Integer) valueAnimator.getAnimatedValue();
					binding.topPanel.getLayoutParams().height = value1;
					binding.topPanel.requestLayout();
				});
				anim.start();
			} else {
				ValueAnimator anim = ValueAnimator.ofInt(0, DeviceUtils.dpToPx(362f, this));
				anim.setDuration(400);
				anim.addUpdateListener(valueAnimator -> {
					Integer value1 = (Integer) valueAnimator.getAnimatedValue();
					binding.topPanel.getLayoutParams().height = value1;
					binding.topPanel.requestLayout();
				});
				anim.start();
			}
		}
	}

	/**
	 * Reports a username or password error; on confirm it forces the soft keyboard open and shows
	 * a password dialog whose `AuthCallback` is tied to the view model's selected camera.
	 */
	public final void showPasswordDialog() {
		String title = getResources().getString(R.string.error);
		String statusMsg = getResources().getString(R.string.usernameerror);
		ErrorDialog dialog = new ErrorDialog(IngelecMainActivity.this, title, statusMsg);
		dialog.onConfirm = (which) -> {
			//pop-out password editor
			InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			CameraInfo cameraInfo = viewModel.getSelectedCamera();
			PasswordDialog passwordDialog = new PasswordDialog(IngelecMainActivity.this, new AuthCallback(this, cameraInfo));
			passwordDialog.create();
			passwordDialog.show();
		};
		dialog.show();
	}

	/**
	 * Maps a fail code to a dialog: 3 means no internet and 26 a password error, which reopens the
	 * password prompt. Code 23 first checks internet on a background thread, then posts back to
	 * the main looper: "gateway offline" when online, "no internet" otherwise. Any other non-zero
	 * code gets a generic load-failure message.
	 */
	public void showError(int code) {
		if (code == 0) {
			return;
		}
		String.format("show error msg -> fail code = %d", code);
		switch (code) {
			case 3:// no internet
				showNoInternetDialog();
				break;
			case 23:
				new InternetCheckTask((hasInternet) -> {
					if (hasInternet) {
						new Handler(getMainLooper()).post(() -> {
							String noGatewayMsg = getResources().getString(R.string.gatewayoffline);
							DialogBuilder builder = new DialogBuilder(this);
							builder.setMessage(noGatewayMsg);
							builder.setPositiveButton(R.string.ok, null);
							builder.hideCancelButton();
							builder.create();
							builder.show();
						});
					} else {
						new Handler(getMainLooper()).post(this::showNoInternetDialog);
					}
				}).start();
				break;
			case 26:// password error
				showPasswordDialog();
				break;
			default: {
				String getZwaveFailedMsg = getResources().getString(R.string.get_zwave_info_failed);
				DialogBuilder builder = new DialogBuilder(this);
				builder.setMessage(getZwaveFailedMsg);
				builder.setPositiveButton(R.string.ok, null);
				builder.hideCancelButton();
				builder.create();
				builder.show();
				break;
			}
		}
	}

	/**
	 * Static entry point that shows the password input for the given camera on the given activity.
	 */
	public static void requestPassword(IngelecMainActivity activity, CameraInfo info) {
		activity.showPasswordInput(info);
	}

	public final void showPasswordInput(CameraInfo info) {
		new PasswordDialog(this, new AuthCallback(this, info)).create().show();
	}

	public final void showNoInternetDialog() {
		String noInternetMsg = getResources().getString(R.string.not_connected_to_internet);
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(noInternetMsg);
		builder.setPositiveButton(R.string.ok, null);
		builder.hideCancelButton();
		builder.create();
		builder.show();
	}

	/**
	 * Posted 1500 ms after a load starts and removed when the load ends or the page is hidden, so
	 * the progress dialog shows only for loads slower than that.
	 */
	public Runnable showDialogRunnable = () -> {
		if (progressDialog != null && !progressDialog.isShowing())
			progressDialog.show();
	};

	/**
	 * Shows the fragment for a page, writes fresh counts into the badges and highlights that tab.
	 * With no page open it adds the fragment with slide animations; otherwise it replaces the
	 * current one without them. `commitAllowingStateLoss` lets the commit go through even after
	 * state is saved. `executePendingTransactions` attaches the fragment before the counts are
	 * written.
	 */
	public final void showPage(int targetPage) {
		if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
		switch (targetPage) {
			case 1:
				ringCount = viewModel.ringCount.get();
				roomCount = viewModel.roomCount.get();

				(currentPage < 0 ?
						getFragmentManager().beginTransaction()
								.setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down,
										R.anim.slide_up, R.anim.fragment_slide_down)
								.add(R.id.fragmentLayout, Fragment.instantiate(this, ZwaveSettingsFragment.class.getName()), deviceFragTag) :
						getFragmentManager().beginTransaction()
								.replace(R.id.fragmentLayout, Fragment.instantiate(this, ZwaveSettingsFragment.class.getName()), deviceFragTag)
				).commitAllowingStateLoss();

				getFragmentManager().executePendingTransactions();
				LogUtils.setViewTextFromBuilder(LogUtils.newBuilder(""), ringCount, binding.deviceCountText);
				LogUtils.setViewTextFromBuilder(new StringBuilder().append(""), roomCount, binding.roomCountText);
				break;
			case 2:

				ringCount = viewModel.ringCount.get();
				roomCount = viewModel.roomCount.get();

				(currentPage < 0 ?
						getFragmentManager().beginTransaction()
								.setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down,
										R.anim.slide_up, R.anim.fragment_slide_down)
								.add(R.id.fragmentLayout, Fragment.instantiate(this, ZwaveRoomFragment.class.getName()), roomFragTag) :
						getFragmentManager().beginTransaction()
								.replace(R.id.fragmentLayout, Fragment.instantiate(this, ZwaveRoomFragment.class.getName()), roomFragTag)
				).commitAllowingStateLoss();

				getFragmentManager().executePendingTransactions();
				LogUtils.setViewTextFromBuilder(LogUtils.newBuilder(""), ringCount, binding.deviceCountText);
				LogUtils.setViewTextFromBuilder(new StringBuilder().append(""), roomCount, binding.roomCountText);
				break;
			case 3:
				// The scene page clears this view-model flag before it opens.
				viewModel.setSceneThenPageSource(false);

				ringCount = viewModel.ringCount.get();
				roomCount = viewModel.roomCount.get();
				sceneCount = viewModel.sceneCount.get();

				(currentPage < 0 ?
						getFragmentManager().beginTransaction()
								.setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down,
										R.anim.slide_up, R.anim.fragment_slide_down)
								.add(R.id.fragmentLayout, Fragment.instantiate(this, SceneListFragment.class.getName()), sceneFragTag) :
						getFragmentManager().beginTransaction()
								.replace(R.id.fragmentLayout, Fragment.instantiate(this, SceneListFragment.class.getName()), sceneFragTag)
				).commitAllowingStateLoss();

				getFragmentManager().executePendingTransactions();
				LogUtils.setViewTextFromBuilder(LogUtils.newBuilder(""), ringCount, binding.deviceCountText);
				LogUtils.setViewTextFromBuilder(LogUtils.newBuilder(""), roomCount, binding.roomCountText);
				LogUtils.setViewTextFromBuilder(LogUtils.newBuilder(""), sceneCount, binding.sceneCountText);
				break;
			case 5:
				(currentPage < 0 ?
						getFragmentManager().beginTransaction()
								.setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down,
										R.anim.slide_up, R.anim.fragment_slide_down)
								.add(R.id.fragmentLayout, Fragment.instantiate(this, CameraList.class.getName()), cameraFragTag) :
						getFragmentManager().beginTransaction()
								.replace(R.id.fragmentLayout, Fragment.instantiate(this, CameraList.class.getName()), cameraFragTag)
				).commitAllowingStateLoss();
				getFragmentManager().executePendingTransactions();
				break;

		}
		// Second pass restyles every tab and badge: the requested tab gets the active background
		// and white label, and the rest get the normal look.
		switch (targetPage) {
			case 1:
				binding.deviceTab.setBackgroundResource(R.drawable.ingelec_main_active_icon);
				LogUtils.setTextViewColor(this, R.color.white, binding.deviceTabLabel);
				binding.deviceCountBadge.setBackgroundResource(R.drawable.ingelec_count_active_icon);

				binding.roomTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
				LogUtils.setTextViewColor(this, R.color.abus_blue, binding.roomTabLabel);

				binding.sceneTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
				LogUtils.setTextViewColor(this, R.color.abus_blue, binding.sceneTabLabel);

				binding.cameraTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
				LogUtils.setTextViewColor(this, R.color.abus_blue, binding.cameraTabLabel);

				binding.cameraCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

				binding.roomCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

				binding.sceneCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

				break;

			case 2:
				binding.deviceTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
				LogUtils.setTextViewColor(this, R.color.abus_blue, binding.deviceTabLabel);

				binding.roomTab.setBackgroundResource(R.drawable.ingelec_main_active_icon);
				LogUtils.setTextViewColor(this, R.color.white, binding.roomTabLabel);
				binding.roomCountBadge.setBackgroundResource(R.drawable.ingelec_count_active_icon);

				binding.sceneTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
				LogUtils.setTextViewColor(this, R.color.abus_blue, binding.sceneTabLabel);

				binding.cameraTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
				LogUtils.setTextViewColor(this, R.color.abus_blue, binding.cameraTabLabel);

				binding.cameraCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

				binding.deviceCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

				binding.sceneCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);
				break;

			case 3:
				binding.deviceTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
				LogUtils.setTextViewColor(this, R.color.abus_blue, binding.deviceTabLabel);
				binding.deviceCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

				binding.roomTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
				LogUtils.setTextViewColor(this, R.color.abus_blue, binding.roomTabLabel);

				binding.sceneTab.setBackgroundResource(R.drawable.ingelec_main_active_icon);
				LogUtils.setTextViewColor(this, R.color.white, binding.sceneTabLabel);
				binding.sceneCountBadge.setBackgroundResource(R.drawable.ingelec_count_active_icon);

				binding.cameraTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
				LogUtils.setTextViewColor(this, R.color.abus_blue, binding.cameraTabLabel);

				binding.cameraCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

				binding.roomCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

				break;
			case 5:
				binding.deviceTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
				LogUtils.setTextViewColor(this, R.color.abus_blue, binding.deviceTabLabel);
				binding.deviceCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

				binding.roomTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
				LogUtils.setTextViewColor(this, R.color.abus_blue, binding.roomTabLabel);

				binding.sceneTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
				LogUtils.setTextViewColor(this, R.color.abus_blue, binding.sceneTabLabel);

				binding.cameraTab.setBackgroundResource(R.drawable.ingelec_main_active_icon);
				LogUtils.setTextViewColor(this, R.color.white, binding.cameraTabLabel);

				binding.cameraCountBadge.setBackgroundResource(R.drawable.ingelec_count_active_icon);

				binding.roomCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

				binding.sceneCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

				break;
		}
		// Recorded last, so that a later tap on the same tab closes the page.
		currentPage = targetPage;
	}

	/**
	 * Asks for the video password in a dialog that cannot be cancelled and has no cancel button.
	 * Its OK listener is replaced after `show`, because the button exists only then and the dialog
	 * must stay open on bad input.
	 */
	public final void showVideoPasswordDialog() {
		View view = LayoutInflater.from(IngelecMainActivity.this).inflate(R.layout.video_pw_dialog, null);
		EditText password_edit = view.findViewById(R.id.password_edit);

		DialogBuilder builder = new DialogBuilder(IngelecMainActivity.this);
		builder.setTitleRes(R.string.please_input_video_pw);
		builder.setView(view);
		builder.setCancelable(false);
		builder.hideCancelButton();
		builder.setPositiveButton(R.string.ok, (dialog, which) -> {
		});
		builder.create();
		builder.show();

		builder.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Input is rejected with a hint when empty or longer than 18 characters: 18
				// characters pass and 19 do not. A valid password is stored on the camera and in
				// the view model before the dialog closes.
				boolean video_pw_format_correct = false;
				String video_pw = password_edit.getText().toString();

				if (video_pw == null || video_pw.isEmpty()) {
					password_edit.setHint(R.string.video_password_cant_empty);
				} else if (video_pw.length() > 18) {
					password_edit.setHint(R.string.Max_password_length_is_18);
				} else {
					video_pw_format_correct = true;
				}
				if (video_pw_format_correct) {
					currentCamera.password = (video_pw != null) ? video_pw : "";
					viewModel.updatePassword(currentCamera.camId, currentCamera.password);
					builder.dismiss();
				}
			}
		});
	}

	/**
	 * Handles the child screens by request code: 0 adds a camera, 1 and 61 are settings, 2 is live
	 * view, 16 is house mode and 27 edits a camera.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 0://add camera
				if (RESULT_OK == resultCode) {
					// A new camera is linked to this home with `support_zwave` -1 and seven zero
					// `function_bits` until the id query fills them in. If `addCamera` returns
					// false, the id is reported as already existing. The house-mode icon is
					// refreshed whatever the result.
					CameraData camera = (CameraData) data.getExtras().getSerializable("CameraData");
					if (camera != null) {
						camera.homeId = viewModel.getCurrentCamera().camId;
						camera.support_zwave = -1;
						camera.function_bits = new byte[7];
						if (viewModel.addCamera(camera)) {
							shareData.camDataArrayList.add(camera);
							updateCameraIcon();
							binding.cameraCountText.setText(viewModel.cameraList.size() + "");
							NewHomeListPage.sendCamIdQuery(camera.camId);
						} else {
							DialogBuilder builder = new DialogBuilder(this);
							builder.setMessageRes(R.string.addcam_camid_already_exists);
							builder.setCancelable(false);
							builder.setPositiveButton(R.string.ok, null);
							builder.hideCancelButton();

							builder.setTitleRes(R.string.error);
							builder.create();
							try {
								builder.show();
							} catch (Exception localException) {
							}
						}
					}
				}
				updateHouseModeIcon(viewModel.getHouseModeType());
				break;
			case 1://camera settings
			case 61:
				// Settings may have renamed the camera, so it is read again and the name and icon
				// are refreshed.
				currentCamera = viewModel.getCurrentCamera();
				binding.cameraNameText.setText(currentCamera.name);
				viewModel.cameraName.set(currentCamera.name);
				updateCameraIcon();
				break;
			case 2://camera live
				// Result code 1 carries the camera back. It is marked with `camColor` 1, stored,
				// and swapped into the shared list with its file path set; it becomes
				// `currentCamera` only on non-gateway pages. Any other result on a non-gateway
				// returns before the reload, while gateways always reload cameras.
				if (1 == resultCode) {
					CameraData camera = (CameraData) data.getExtras().getSerializable("CameraData");
					camera.camColor = 1;
					if (viewModel.updateCamera(camera)) {
						camera.path = getFileStreamPath(camera.camId).toString();
						for (int j = 0; j < shareData.camDataArrayList.size(); j++) {
							if (shareData.camDataArrayList.get(j).camId.equals(camera.camId)) {
								shareData.camDataArrayList.set(j, camera);
								if (!FunctionBitsUtil.isGatewayModel(currentCamera.model_id)) {
									currentCamera = camera;
								}
							}
						}
					}
					if (1 == camera.updateIcon)
						savePushSettings();
					updateCameraIcon();
					viewModel.refreshEvent.setValue(null);
				} else if (!FunctionBitsUtil.isGatewayModel(currentCamera.model_id)) {
					return;
				}
				viewModel.reloadCameras();
				break;
			case 16: //house mode
				updateHouseModeIcon(viewModel.getHouseModeType());
				break;
			case 27: //edit camera
				if (Activity.RESULT_OK == resultCode) {
					// The edited name, id, password and streaming type are copied into the
					// matching shared list entry.
					CameraData camera = (CameraData) data.getExtras().getSerializable("CameraData");
					if (camera != null) {
						viewModel.updateCamera(camera);
						for (CameraData c : shareData.camDataArrayList) {
							if (c.camId.equals(camera.camId)) {
								c.name = camera.name;
								c.camId = camera.camId;
								c.password = camera.password;
								c.streamingType = camera.streamingType;
								break;
							}
						}
					} else
						Toast.makeText(this, "onActivityResult - EDIT_CAMERA, CameraData is NULL!", Toast.LENGTH_SHORT).show();

					// Push settings are sent when any node list under this camera's key in the
					// node map is non-empty, or when `push_event` is above 0.
					if (camera != null) {
						boolean hasSwitch = false;
						Map<String, Map<String, LinkedList<String>>> device_map = (Map) shareData.nodeID_map;
						String key_id = LogUtils.newBuilder("").append(camera.camId).toString();
						Map<String, LinkedList<String>> node_map = device_map.get(key_id);
						if (node_map != null) {
							for (Map.Entry<String, LinkedList<String>> map : node_map.entrySet()) {
								key_id = map.getKey();
								if (null != node_map.get(key_id)) {
									LinkedList<String> nodes = node_map.get(key_id);
									if (nodes.size() > 0)
										hasSwitch = true;
								}
							}
						}
						if (hasSwitch || camera.push_event > 0) {
							new PushSettingUpdater().execute(camera);
						}
					}
					viewModel.refreshEvent.setValue(null);
				}
				viewModel.reloadCameras();
				break;
			default:
				break;
		}
	}

	/**
	 * Registers with EventBus and the house-mode receiver; `onStop` reverses both.
	 */
	@Override
	public void onStart() {
		EventBus.getDefault().register(this);
		C2DMMessageReceiver.setOnHouseModeChangeListener(this);
		super.onStart();
	}

	@Override
	public void onStop() {
		// Only when the activity is finishing are the Z-Wave message hub stopped and the camera
		// unsubscribed; a plain stop keeps them running.
		if (isFinishing()) {
			ZWaveMessageHub.getInstance().stop();
			new CameraUnsubscriber().execute(currentCamera);
		}
		EventBus.getDefault().unregister(this);
		C2DMMessageReceiver.removeOnHouseModeChangeListener(this);
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// An open page is closed instead of leaving, and 550 ms later the top panel is reset to
		// 362 dp, in case an event shrank it. With no page open, back returns `RESULT_OK`.
		if (1 <= currentPage) {
			hideAll();
			if (!isFinishing())
				new Handler().postDelayed(() -> {
					binding.topPanel.getLayoutParams().height = DeviceUtils.dpToPx(362f, this);
					binding.topPanel.requestLayout();
				}, 550);
		} else {
			setResult(RESULT_OK, (new Intent()));
			super.onBackPressed();
		}
	}

	@Override
	public void onHouseModeChanged(final String camId, final int mode) {
		String message = "house mode change:" + camId + ",mode:" + mode;
		if (camId.equals(this.currentCamera.camId) && !isFinishing())
			updateHouseModeIcon(mode);
	}

	/**
	 * Mode 4 is away, 1 home, 2 sleep; any other value leaves the icon and label unchanged.
	 */
	public final void updateHouseModeIcon(int mode) {
		switch (mode) {
			case 4:
				binding.houseModeIcon.setBackgroundResource(R.drawable.abus_away_mode_selector);
				binding.houseModeText.setText(R.string.show_house_mode_away);
				break;
			case 1:
				binding.houseModeIcon.setBackgroundResource(R.drawable.abus_home_mode_selector);
				binding.houseModeText.setText(R.string.show_house_mode_home);
				break;
			case 2:
				binding.houseModeIcon.setBackgroundResource(R.drawable.abus_sleep_mode_selector);
				binding.houseModeText.setText(R.string.show_house_mode_sleep);
				break;
			default:
				break;
		}

	}

	/**
	 * Returns the page to its resting state: it closes both dialogs and cancels the pending one,
	 * removes the open fragment with a slide animation and styles every tab as normal. It ends
	 * with `currentPage` -1 and `busy` false, so any tab may be tapped again.
	 */
	public void hideAll() {
		if (connectingDialog != null && connectingDialog.isShowing())
			connectingDialog.dismiss();
		dialogHandler.removeCallbacks(showDialogRunnable);
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();

		try {
			if (1 <= currentPage) {
				FragmentManager fm = getFragmentManager();
				int fc = fm.getBackStackEntryCount();
				// The count is read once before popping, so each popped entry is counted once.
				for (int i = 0; i < fc; i++) {
					fm.popBackStack();
				}
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				Fragment frag = null;
				switch (currentPage) {
					case 1:
						frag = getFragmentManager().findFragmentByTag(deviceFragTag);
						break;
					case 2:
						frag = getFragmentManager().findFragmentByTag(roomFragTag);
						break;
					case 3:
						frag = getFragmentManager().findFragmentByTag(sceneFragTag);
						break;
					case 5:
						frag = getFragmentManager().findFragmentByTag(cameraFragTag);
						break;
				}
				if (frag != null) {
					transaction.setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down);
					transaction.remove(frag);
					transaction.commitAllowingStateLoss();
				}
			}
		} catch (IllegalStateException e) {
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT);
			e.toString();
		}

		binding.deviceTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
		LogUtils.setTextViewColor(this, R.color.abus_blue, binding.deviceTabLabel);
		binding.deviceCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

		binding.roomTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
		LogUtils.setTextViewColor(this, R.color.abus_blue, binding.roomTabLabel);
		binding.roomCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

		binding.sceneTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
		LogUtils.setTextViewColor(this, R.color.abus_blue, binding.sceneTabLabel);
		binding.sceneCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

		binding.cameraTab.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
		LogUtils.setTextViewColor(this, R.color.abus_blue, binding.cameraTabLabel);
		binding.cameraCountBadge.setBackgroundResource(R.drawable.ingelec_count_normal_icon);
		currentPage = -1;
		busy = false;
	}

	/**
	 * Runs on the UI thread and cancels all three spinners first, so only the spinner for
	 * `targetPage` turns. It uses a hardware layer while rotating. Pages 4 and 5 start none.
	 */
	public final void startSpinnerAnim() {
		runOnUiThread(() -> {
			spinnerAnimA.cancel();
			spinnerAnimB.cancel();
			spinnerAnimC.cancel();
			switch (targetPage) {
				case 1:
					spinnerIconA.setAlpha(1.0f);
					spinnerIconA.setVisibility(View.VISIBLE);
					spinnerIconA.setLayerType(View.LAYER_TYPE_HARDWARE, null);
					spinnerAnimA.start();
					break;
				case 2:
					spinnerIconB.setAlpha(1.0f);
					spinnerIconB.setVisibility(View.VISIBLE);
					spinnerIconB.setLayerType(View.LAYER_TYPE_HARDWARE, null);
					spinnerAnimB.start();
					break;
				case 3:
					spinnerIconC.setAlpha(1.0f);
					spinnerIconC.setVisibility(View.VISIBLE);
					spinnerIconC.setLayerType(View.LAYER_TYPE_HARDWARE, null);
					spinnerAnimC.start();
					break;
			}
		});
	}

	/**
	 * Only the spinner for `targetPage` is hidden and put back on a normal layer, which is why
	 * `loadDoneEvent` calls this before `targetPage` changes.
	 */
	public final void stopSpinnerAnim() {
		switch (targetPage) {
			case 1:
				spinnerIconA.setVisibility(View.GONE);
				spinnerIconA.setLayerType(View.LAYER_TYPE_NONE, null);
				if (spinnerAnimA.isRunning()) spinnerAnimA.cancel();
				break;
			case 2:
				spinnerIconB.setVisibility(View.GONE);
				spinnerIconB.setLayerType(View.LAYER_TYPE_NONE, null);
				if (spinnerAnimB.isRunning()) spinnerAnimB.cancel();
				break;
			case 3:
				spinnerIconC.setVisibility(View.GONE);
				spinnerIconC.setLayerType(View.LAYER_TYPE_NONE, null);
				if (spinnerAnimC.isRunning()) spinnerAnimC.cancel();
				break;
		}
	}

	/**
	 * Loads the camera picture into the main image with a placeholder. With `is_use_gallery` 0 it
	 * reads `camIcon.jpg` from the camera's folder, using the default camera's folder for a
	 * gateway that has other cameras. Otherwise it looks the path up by camera id in the shared
	 * image map and leaves the image untouched when none is found.
	 */
	public void updateCameraIcon() {
		RequestBuilder builder;
		ObjectKey key;
		if (currentCamera.is_use_gallery == 0) {
			String path = currentCamera.path + "/camIcon.jpg";

			if (FunctionBitsUtil.isGatewayModel(currentCamera.model_id)) {
				if (viewModel.hasOtherCameras()) {
					CameraData camera = viewModel.getDefaultCamera();
					path = camera.path + "/camIcon.jpg";
				}
			}

			builder = Glide.with(binding.cameraImage)
					.load(new File(path))
					.placeholder(R.drawable.ingelec_new_main_default_live);
			// A signature of the current time makes Glide treat each load as new, so a rewritten
			// file at the same path is not served from cache.
			key = new ObjectKey(System.currentTimeMillis());
		} else {
			String path = null;
			if (shareData.home_info_image_path_map != null) {
				try {
					if (FunctionBitsUtil.isGatewayModel(viewModel.getCurrentCamera().model_id) && viewModel.hasOtherCameras()) {
						path = shareData.home_info_image_path_map.get(viewModel.getDefaultCamera().camId);
					} else {
						path = shareData.home_info_image_path_map.get(currentCamera.camId);
					}
				} catch (NullPointerException e) {
					path = null;
				}
			}

			if (path == null)
				return;
			builder = Glide.with(binding.cameraImage)
					.load(new File(path))
					.placeholder(R.drawable.ingelec_new_main_default_live);
			key = new ObjectKey(System.currentTimeMillis());
		}
		((RequestBuilder) builder.signature(key)).into(binding.cameraImage);
	}

	/**
	 * Builds one radio button per camera in this home inside a scrolling layout. A tap scans every
	 * button and keeps the last checked one in list order: with buttons 0 and 2 checked, camera 2
	 * wins. That camera becomes the default, its name is shown and the image is reloaded.
	 */
	public void showRoomPicker() {
		final ArrayList<CameraData> deliveredCameraList = viewModel.getCamerasInHome(currentCamera.camId);
		final int count = deliveredCameraList.size();
		// setup layout with a radio button per camera
		View layout = LayoutInflater.from(IngelecMainActivity.this).inflate(R.layout.zwave_room_edit_settings_page, null);
		LinearLayout scrollThisLayout = (LinearLayout) layout.findViewById(R.id.scroll_layout);
		final RadioButton[] buttons = new RadioButton[count];
		for (int i = 0; i < count; i++) {
			buttons[i] = new RadioButton(this);
			buttons[i].setText(deliveredCameraList.get(i).name);
			buttons[i].setTextColor(Color.BLACK);
			scrollThisLayout.addView(buttons[i]);
			buttons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int j = 0; j < count; j++) {
						if (buttons[j].isChecked()) {
							selectedCamera = deliveredCameraList.get(j);
							LogUtils.newBuilder("select_d4_cd = ").append(selectedCamera.camId).toString();
						}
					}
					dialog.dismiss();
					viewModel.setDefaultCamera(selectedCamera.camId);
					viewModel.cameraName.set(selectedCamera.name);
					updateCameraIcon();
				}
			});
		}
		// The positive button is labelled cancel and only closes the dialog.
		dialog = new AlertDialogiOSLike(IngelecMainActivity.this)
				.setTitle(getResources().getString(R.string.choose_camera))
				.setView(layout)
				.setPositiveButton(R.string.cancel, (d, which) -> {
				})
				.create();
		dialog.show();
	}

	/**
	 * Serializes the shared node map into private preferences under one key; `commit` writes
	 * synchronously before returning.
	 */
	public void savePushSettings() {
		SharedPreferences preferences = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		try {
			editor.putString("ZWAVE_PUSH_SETTING_INFO", DeviceUtils.serialize((Serializable) shareData.nodeID_map));
		} catch (IOException e) {
			e.getMessage();
		}
		editor.commit();
	}
}
