/*
 * Runs a camera screen that switches between a camera list and a camera group list, shown as two
 * fragments in one container, with the title and message texts acting as tabs. The view model's
 * page state picks what the positive and neutral buttons do. In camera-list mode they add a camera
 * or toggle the refreshing flag; in group-list mode they create groups or confirm deleting the
 * selected ones. The negative button imports from the Information screen in either mode. View
 * model events open a camera's main page, its live video or a group's multi-channel view, and the
 * last two are refused while CheckInternet reports no connection. The activity listens for
 * connectivity from onCreate to onDestroy and refreshes status on reconnection only while started.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.prolink2u.mLiveView.R;
import com.cydenex.Fragments.CameraGroupList.CameraGroupListFragment;
import com.cydenex.Fragments.CameraList.CameraListFragment;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraData;
import unnamed.ConnectionListener;
import unnamed.DataBindingUtil;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.FooterBinding;
import unnamed.KeyboardUtils;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZWaveMessageHub;
import unnamed.ZwaveShareData;

/**
 * Implements ConnectionListener so CheckInternet can call onConnected and onDisconnected.
 */
public class NewCameraListPage extends FragmentActivity implements
    ConnectionListener {

    public NewCameraListPageViewModel viewModel;

    public FooterBinding binding;

    /**
     * True between onStart and onStop; onConnected reads it.
     */
    public boolean isStarted;

    /**
     * Each handled case ends in break and default returns, so nothing runs after the switch;
     * cameras from the add and import screens are only saved here, not integrated.
     */
    @Override
    public void onActivityResult(int requestCode,
        int resultCode, Intent intent){
        CameraData cd = null;
        switch (requestCode) {
            case 0:
                // 在添加完摄像头后点击返回按钮时执行
                if (Activity.RESULT_OK == resultCode) {

                    cd = (CameraData) intent.getExtras()
                        .getSerializable("CameraData");

                    // A missing "CameraData" extra ends the case without saving or refreshing.
                    if (null == cd) {
                        break;
                    }

                    // Only cameras from the add screen get this homeId, support_zwave and private
                    // file path setup; imported cameras in case 25 are saved as received.
                    cd.homeId = cd.camId;
                    cd.support_zwave = -1;
                    cd.path = getFileStreamPath(
                        cd.homeId).toString();

                    // Reuses the cached push token; when it is null or empty, a FirebaseInstanceId
                    // token is fetched and cached back, and a null token leaves registerId
                    // unchanged.
                    String instance_id = SplashScreen.pushToken;

                    if (instance_id == null || instance_id.equals("")) {
                        instance_id = FirebaseInstanceId.getInstance().getToken();
                        SplashScreen.pushToken = instance_id;
                    }
                    if (null != instance_id) {
                        cd.registerId = instance_id;
                    }

                    this.viewModel.saveCameraInfo(cd);
                    // After the save, a dismiss event is emitted and camera status refreshed.
                    this.viewModel.emitDismiss();

                    this.viewModel.refreshStatus();
                }
                break;
            case 2:
                // 在观看完摄像头后返回列表时执行
                if (1 == resultCode) {
                    cd = (CameraData) intent.getExtras()
                        .getSerializable("CameraData");

                    // The returned camera replaces the shared current item before the view model
                    // updates it and polls status.
                    ZwaveShareData.instance().cd_for_camList_item = cd;
                    this.viewModel.updateCameraInfo(cd);
                    this.viewModel.pollCameraStatus();
                }

            // Case 2 continues into this check with no break, so result 1 from request 2 stops
            // here, while a RESULT_OK from request 2 also resets the selection and emits dismiss.
            case 17:
                // 在摄像头主页面点击返回时执行
                if (Activity.RESULT_OK != resultCode) {
                    break;
                }
                this.viewModel.resetSelection();
                this.viewModel.emitDismiss();
                break;
            case 25:
                // Result 26 carries a "CameraList" extra; each camera is saved as received,
                // followed by one dismiss event and one success toast.
                if (26 == resultCode) {
                    Bundle b = intent.getExtras();

                    ArrayList<CameraData> camlist =
                        (ArrayList<CameraData>) b.getSerializable("CameraList");

                    for (CameraData cam : camlist) {
                        this.viewModel.saveCameraInfo(cam);
                    }

                    this.viewModel.emitDismiss();

                    Toast.makeText(this,
                        R.string.camera_list_import_success, Toast.LENGTH_SHORT).show();

                }
                break;
            case 31:
                // On RESULT_OK from the multi-channel view, loading is cleared and cameras and
                // group state are reloaded.
                if (Activity.RESULT_OK == resultCode) {
                    this.viewModel.setLoading(false);
                    this.viewModel.resetCameras();
                    this.viewModel.emitGroupChanged();
                }
                break;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.viewModel = ViewModelProviders
            .of(this)
            .get(NewCameraListPageViewModel.class);

        this.binding = DataBindingUtil.setContentView(
            this, R.layout.new_camera_list_page);

        // 设置标题切换事件
        this.binding.titleText.setOnClickListener(it -> {
            this.showCameraList();
        });

        this.binding.messageText.setOnClickListener(
            it -> {
                // Page state is set and the refreshing flag cleared before the fragment swap, so
                // the footer buttons follow group-list mode even if the swap is skipped.
                this.viewModel.setPageState(
                    NewCameraListPageViewModel.PageMode.GROUPLIST);
                this.viewModel.getRefreshing().set(false);

                this.binding.titleText.setText(R.string.camera_list_title);
                this.binding.titleText.setTextColor(
                    ContextCompat.getColor(this, R.color.white));
                this.binding.messageText.setText(R.string.camera_group_list_title_underline);
                this.binding.messageText.setTextColor(
                    ContextCompat.getColor(this, R.color.mcamview_blue_title));

                FragmentTransaction ft;

                // The group fragment is added on the first switch and shown on later ones. The
                // camera list is hidden, not removed, so it keeps its state. If the camera list
                // was never added, nothing is committed.
                if (!cameraGroupListFragment.isAdded() && cameraListFragment.isAdded()) {

                    ft = getSupportFragmentManager()
                        .beginTransaction()
                        .hide(cameraListFragment)
                        .add(R.id.fargment_page,
                            cameraGroupListFragment);
                } else if (cameraListFragment.isAdded()
                    && cameraGroupListFragment.isAdded()) {

                    ft = getSupportFragmentManager()
                        .beginTransaction()
                        .hide(cameraListFragment)
                        .show(cameraGroupListFragment);
                } else {
                    return;
                }

                ft.commit();
            }

        );

        // 初始化按钮栏。
        this.binding.negativeButton.setOnClickListener(it -> {
            Intent i = new Intent();
            i.setClass(this, Information.class);
            startActivityForResult(i, 25);
        });
        this.binding.positiveButton.setOnClickListener(it -> {
            // Page state decides the action; in any other state a tap does nothing.
            if (this.viewModel.getPageState().getValue()
                == NewCameraListPageViewModel.PageMode.CAMERALIST) {
                // Publishes the current cameras as CameraData on ZwaveShareData before the add
                // screen starts; an empty result publishes an empty list.
                final ZwaveShareData appData = ZwaveShareData.instance();

                ArrayList<CameraData> tmpdata
                    = new ArrayList<>();

                for (CameraInfo cd : this.viewModel.getCameraResults()) {
                    tmpdata.add(DeviceUtils.toCameraData(cd));
                }

                appData.camDataArrayList = tmpdata;

                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // Home is 0 on this path, and the result returns as request 0.
                bundle.putInt("Home", 0);
                intent.putExtras(bundle);
                intent.setClass(this, NewUseForItemlAddCamera.class);
                startActivityForResult(intent, 0);
            } else if (this.viewModel.getPageState().getValue()
                == NewCameraListPageViewModel.PageMode.GROUPLIST) {

                // 展示添加摄像头组的提示框
                this.showGroupNameDialog();
            }
        });
        this.binding.neutralButton.setOnClickListener(it -> {
            if (this.viewModel.getPageState().getValue()
                == NewCameraListPageViewModel.PageMode.CAMERALIST) {
                // In camera-list mode the keyboard is hidden and a dismiss event emitted before
                // the shared toggle at the end.
                KeyboardUtils.hideKeyboard(this.binding.container);
                this.viewModel.emitDismiss();
            } else if (this.viewModel.getPageState().getValue()
                == NewCameraListPageViewModel.PageMode.GROUPLIST) {

                // The delete prompt appears only when the flag is true and at least one group is
                // selected, that is on the tap that flips the flag to false.
                if (this.viewModel.getRefreshing().get()) {
                    // 如果处于编辑模式下
                    RealmList<CameraGroupInfo> groups =
                        this.viewModel.getSelectedGroups();

                    if (groups.size() != 0) {
                        // Each selected group adds one line: groups named Lobby and Gate give " -
                        // Lobby\n - Gate\n".
                        StringBuilder message = new StringBuilder();

                        for (CameraGroupInfo c : groups) {
                            message.append(ViewHelper.newBuilderFrom(" - ")
                                .append(c.getName())
                                .append("\n")
                                .toString());
                        }

                        final DialogBuilder dialogBuilder =
                            new DialogBuilder(this);
                        dialogBuilder.setTitle(R.string.do_you_want_to_delete_there_group);
                        dialogBuilder.setMessage(message);

                        dialogBuilder.setPositiveButton(R.string.ok,
                            (dialog, which) -> {
                                // OK deletes the same selected list; cancel clears the selection
                                // and emits a confirm event. The toggle below has already run
                                // whichever is chosen.
                                this.viewModel.deleteGroups(groups);
                            });
                        dialogBuilder.setNegativeButton(R.string.cancel,
                            (dialog, which) -> {
                                this.viewModel.getSelectedGroups().clear();
                                this.viewModel.emitConfirm();
                            });
                        dialogBuilder.create();
                        dialogBuilder.show();
                    }
                }
                KeyboardUtils.hideKeyboard(this.binding.container);
            } else {
                // A page state that is neither mode returns before the toggle.
                return;
            }
            // Both modes end by flipping the refreshing flag, true to false or false to true.
            this.viewModel.getRefreshing().set(
                !this.viewModel.getRefreshing().get());
        });

        // 清除所有fragment
        List<Fragment> fragmentList =
            getSupportFragmentManager().getFragments();
        // Fragments restored by super.onCreate are removed first so the two created below are the
        // only ones; the list is copied so removal cannot disturb the iteration.
        if (fragmentList.size() > 0) {
            for (Fragment singleFragment :
                new ArrayList<>(fragmentList)) {
                getSupportFragmentManager().beginTransaction()
                    .remove(singleFragment)
                    .commitNowAllowingStateLoss();
            }
        }

        // 初始化两个fragment
        this.cameraListFragment = new CameraListFragment();
        // Both fields must be set before showCameraList, which checks isAdded on each; only the
        // camera list is added now.
        this.cameraGroupListFragment = new CameraGroupListFragment();

        this.showCameraList();

        // 添加相机变化监听器
        this.viewModel.getCameraChangedEvent().observe(this,
            it -> {
                // The tapped camera becomes the shared current item and is marked selected before
                // its main page opens as request 17.
                ZwaveShareData.instance().cd_for_camList_item =
                    DeviceUtils.toCameraData(it);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("camIsPrivacy", it.getIsPrivacy());
                intent.putExtras(bundle);
                intent.setClass(this, NewCameraMainPage.class);

                this.viewModel.setCameraSelected(it.getCamId());

                startActivityForResult(intent, 17);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            });
        this.viewModel.getCameraDeleteEvent().observe(this,
            it -> {

                // Without a connection an error dialog is shown and nothing else changes.
                if (!CheckInternet.getInstance().isConnected()) {
                    this.showNotConnectedError();
                    return;
                }

                // Opens live video for the camera as request 2 with from_camera_list = 1; loading
                // stays true until onResume clears it.
                ZwaveShareData.instance().cd_for_camList_item =
                    DeviceUtils.toCameraData(it);

                this.viewModel.setLoading(true);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData",
                    DeviceUtils.toCameraData(it));
                bundle.putInt("from_camera_list", 1);
                intent.putExtras(bundle);
                intent.setClass(this, LiveVideoActivity.class);
                startActivityForResult(intent, 2);
            });
        this.viewModel.getGroupOpenEvent().observe(this,
            it -> {
                if (!CheckInternet.getInstance().isConnected()) {
                    this.showNotConnectedError();
                    return;
                }
                List<CameraInfo> camDatas = it.getCameraInfos();

                // A group with null or no cameras shows an error instead of opening, and the
                // loading flag is left as it was.
                if (camDatas == null
                    || camDatas.size() == 0) {
                    // 提示至少添加一个设备
                    DialogBuilder dialog =
                        new DialogBuilder(this);
                    dialog.setTitle(R.string.error);
                    dialog.setMessage(R.string.camera_list_is_empty);
                    dialog.setPositiveButton(R.string.ok,
                        (dialog1, which) -> {});

                    dialog.create();
                    dialog.show();
                } else {
                    /* go to Multi-Channel Live Video Page */

                    this.viewModel.setLoading(true);
                    this.viewModel.selectGroup(it);

                    Intent monitor = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("from_camera_list", 1);
                    monitor.putExtras(bundle);
                    monitor.setClass(this, MultiChannelLiveVideo.class);

                    // CLEAR_TOP with SINGLE_TOP reuses an existing MultiChannelLiveVideo in the
                    // task instead of stacking another.
                    monitor.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    startActivityForResult(monitor, 31);
                }
            }
        );

        // Paired with removeListener in onDestroy.
        CheckInternet.getInstance().addListener(this);
    }

    /**
     * 网络连接后刷新状态
     */
    @Override
    public void onConnected() {
        // Reconnection can be reported while the screen is stopped; isStarted limits refreshes to
        // the started period.
        if (this.isStarted) {
            this.viewModel.refreshStatus();
        }
    }

    /**
     * Disconnection needs no action here, since the launching observers check CheckInternet
     * themselves.
     */
    @Override
    public void onDisconnected() {
    }

    /**
     * 显示组名编辑对话框
     */
    public final void showGroupNameDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View content =
            inflater.inflate(R.layout.dialog_camera_group_create, null);
        EditText groupName = content.findViewById(R.id.groupName);

        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setTitle(R.string.add_a_camera_group);
        dialogBuilder.setMessage(R.string.please_name_the_group);
        dialogBuilder.setView(content);
        dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
        });
        dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> {
        });
        dialogBuilder.create();
        dialogBuilder.show();
        // The positive button's listener is replaced after show, so the dialog closes only through
        // the dismiss calls below.
        dialogBuilder.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener(view -> {
                final String desGroupName = groupName.getText().toString();

                if (desGroupName.isEmpty()) {
                    groupName.setHint(R.string.cannot_be_empty);
                } else {
                    // The duplicate check comes first, so a duplicate name never reaches the
                    // native conversion.
                    if (this.viewModel.hasGroupNamed(desGroupName)) {
                        dialogBuilder.dismiss();

                        new AlertDialogiOSLike(this)
                            .setTitle(R.string.group_name_can_not_be_the_same)
                            .setPositiveButton(R.string.ok,
                                (dialog, which) -> {
                                    this.showGroupNameDialog();
                                })
                            .create()
                            .show();
                        return;
                    }

                    // The limit applies to the bytes from the native codec conversion, not the
                    // Java length: more than 31 bytes is rejected, 31 or fewer accepted. The
                    // length argument is the getBytes() count in the platform default charset.
                    byte[] nameStrByte = NativeGSSc
                        .native_encode_UTF8_To_ourCodec(desGroupName,
                            desGroupName.getBytes().length);

                    if (nameStrByte.length > 31) {
                        dialogBuilder.dismiss();

                        new AlertDialogiOSLike(this)
                            .setTitle(R.string.group_name_exceeds_max_length)
                            .setPositiveButton(R.string.ok,
                                (dialog, which) -> {
                                    this.showGroupNameDialog();
                                })
                            .create().show();
                    } else {
                        this.viewModel.addGroup(desGroupName);
                        dialogBuilder.dismiss();
                    }
                }
            });
    }

    /**
     * 切换到摄像头列表模式
     */
    public final void showCameraList() {
        // Mode and flag are reset first, even when no fragment change is committed below.
        this.viewModel.setPageState(NewCameraListPageViewModel.PageMode.CAMERALIST);
        this.viewModel.getRefreshing().set(false);

        this.binding.titleText.setText(R.string.camera_list_title_underline);
        this.binding.titleText.setTextColor(
            ContextCompat.getColor(this, R.color.mcamview_blue_title));
        this.binding.messageText.setText(R.string.camera_group_list_title);
        this.binding.messageText.setTextColor(
            ContextCompat.getColor(this, R.color.white));

        FragmentTransaction ft;

        // On the first call neither fragment is added, so the camera list is added. Once both are
        // added, the group list is hidden and the camera list shown. With only the camera list
        // added it is already visible and nothing is committed.
        if (!cameraListFragment.isAdded()
            && !cameraGroupListFragment.isAdded()) {
            ft = getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fargment_page, cameraListFragment);
        } else if (cameraListFragment.isAdded()
            && cameraGroupListFragment.isAdded()) {
            ft = getSupportFragmentManager()
                .beginTransaction()
                .hide(cameraGroupListFragment)
                .show(cameraListFragment);
        } else {
            return;
        }

        ft.commit();
    }

    /**
     * Created in onCreate and kept for the activity's lifetime, switched by hide and show rather
     * than replaced.
     */
    public CameraListFragment cameraListFragment;
    public CameraGroupListFragment cameraGroupListFragment;

    @Override
    public void onBackPressed() {
        // Back here shuts the app down: the message hub stops, SplashScreen's flags are set, each
        // app task is finished and removed, then the native session ends and the process is
        // killed.
        ZWaveMessageHub.getInstance().stop();

        SplashScreen.stopRequested = true;
        SplashScreen.NativeGSSc_is_running = false;

        // Errors while listing or finishing tasks are printed and ignored, so the native shutdown
        // still runs.
        try {
            ActivityManager am =
                (ActivityManager) getSystemService(
                    Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> list =
                new ArrayList<>(am.getAppTasks());
            for (ActivityManager.AppTask task : list) {
                String message = "onReceive: task:"
                    + task.getTaskInfo().baseActivity;
                task.finishAndRemoveTask();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        NativeGSSc.native_end();
        NativeGSSc.endThread(1);
        Process.killProcess(Process.myPid());
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        CheckInternet.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Clears the loading flag that launches set; the two static NewHomeListPage flags are set
        // true on every resume.
        this.viewModel.setLoading(false);
        NewHomeListPage.resumeFlag = true;
        NewHomeListPage.networkCheckEnabled = true;
        super.onResume();
    }

    @Override
    public void onStart() {
        // Set before super.onStart and cleared after super.onStop, bracketing when onConnected may
        // refresh.
        this.isStarted = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        this.viewModel.setLoading(true);
        super.onStop();
        this.isStarted = false;
    }

    /**
     * Shown by the live-video and group observers when CheckInternet reports no connection; OK
     * only closes it.
     */
    public final void showNotConnectedError() {
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(R.string.error);
        dialog.setMessage(R.string.not_connected_to_internet);

        dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
        });

        dialog.create();
        dialog.show();
    }
}
