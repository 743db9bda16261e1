/*
 * Hosts a camera list screen built around one CameraListIntegrationFragment. Its footer adds
 * cameras, imports a list from the Information screen, creates groups and toggles the view model's
 * refreshing flag. onCreate binds the layout, wires the buttons, replaces any restored fragments
 * with a fresh list fragment and observes three view model events, each starting another screen
 * under its own request code. onActivityResult maps those codes back onto view model calls.
 * Cameras returned from the add (0) or import (25) screens are both saved and passed to
 * addCameraIntegration. The ZwaveShareData singleton carries the selected camera and the published
 * camera list to the screens started from here.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.prolink2u.mLiveView.R;
import com.cydenex.Fragments.IntegrationCameraList.CameraListIntegrationFragment;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraData;
import unnamed.CameraListClickListener;
import unnamed.DataBindingUtil;
import unnamed.DeviceUtils;
import unnamed.FooterBinding;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;

public class NewCameraListIntegrationPage
    extends FragmentActivity
{

    /**
     * 相机列表页面的视图模型类。
     */
    public NewCameraListPageViewModel viewModel;

    /**
     * 相机列表页面的数据绑定实例。
     */
    public FooterBinding cameraListBinding;

    /**
     * 相机列表的fragment
     */
    public CameraListIntegrationFragment cameraListFragment;

    /**
     * 生命周期函数
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 初始化视图模型
        viewModel = ViewModelProviders.of(this).get(NewCameraListPageViewModel.class);

        // 初始化布局绑定
        cameraListBinding = DataBindingUtil.setContentView(
            this, R.layout.new_camera_list_page);

        cameraListBinding.buttonBar.setVisibility(View.GONE);
        cameraListBinding.subtitleText.setVisibility(View.VISIBLE);
        cameraListBinding.spacer.setVisibility(View.VISIBLE);

        // 初始化按钮栏。
        cameraListBinding.negativeButton.setOnClickListener(it -> {
            publishCameras(); // as the add button does: Information's import skips the cameras published here
            // Request 25 expects result code 26 with a "CameraList" extra, handled in
            // onActivityResult.
            Intent i = new Intent();
            i.setClass(this, Information.class);
            startActivityForResult(i, 25);
        });

        cameraListBinding.positiveButton.setOnClickListener(it -> {
            // The choice dialog cannot be cancelled by back or an outside touch, so the user must
            // pick cancel, add or group; cancel only closes it.
            new AlertDialogiOSLike(this).setTitle(R.string.add_new)
                .setCancelable(false)
                .setNeutralButton(R.string.cancel, (dialog, which) -> {})
                .setPositiveButton(R.string.zwave_room_for_name,
                    (dialog, which) -> {
                        // Publishes the current cameras first, so the list in ZwaveShareData
                        // matches the view model when the add screen starts.
                        publishCameras();

                        Bundle bundle = new Bundle();
                        Intent intent = new Intent();
                        // Home is 0 on this path; the result comes back as request 0 with a
                        // "CameraData" extra.
                        bundle.putInt("Home", 0);
                        intent.putExtras(bundle);
                        intent.setClass(
                            this, NewUseForItemlAddCamera.class);
                        startActivityForResult(intent, 0);
                    })
                .setNegativeButton(R.string.group,
                    (dialog, which) -> showGroupNameDialog())
                .create()
                .show();
        });
        cameraListBinding.neutralButton.setOnClickListener(it -> {
            // Emits a dismiss event, then flips the refreshing flag, so each tap alternates it
            // between true and false.
            this.viewModel.emitDismiss();
            this.viewModel.getRefreshing().set(
                !this.viewModel.getRefreshing().get());
        });

        // 清除所有fragment
        List<Fragment> fragmentList =
            getSupportFragmentManager().getFragments();
        // Fragments restored by super.onCreate after a recreation are removed so that the new list
        // fragment added below is the only one in the container; the list is copied so the
        // removals cannot disturb the iteration.
        if (fragmentList.size() > 0) {
            for (Fragment singleFragment :
                new ArrayList<>(fragmentList)) {
                // commitNowAllowingStateLoss runs each removal immediately, so all are done before
                // the add transaction below is queued.
                getSupportFragmentManager().beginTransaction()
                    .remove(singleFragment)
                    .commitNowAllowingStateLoss();
            }
        }

        // 加入相机列表fragment
        this.cameraListFragment = new CameraListIntegrationFragment();
        // commit() schedules the add, so the fragment attaches after this call rather than during
        // it.
        getSupportFragmentManager().beginTransaction()
            .add(R.id.fargment_page,
                this.cameraListFragment)
            .commit();

        // 事件注册
        this.viewModel.getCameraChangedEvent().observe(this,
            it -> {
                // Observers are bound to this activity's lifecycle and stop receiving events once
                // it is destroyed; the tapped camera is stored as the shared current item before
                // its main page opens.
                ZwaveShareData.instance().cd_for_camList_item =
                    DeviceUtils.toCameraData(it);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("camIsPrivacy", it.getIsPrivacy());
                intent.putExtras(bundle);
                intent.setClass(this, NewCameraMainPage.class);

                // The selection is recorded before launching; request 17 with RESULT_OK later
                // calls resetSelection.
                this.viewModel.setCameraSelected(it.getCamId());

                startActivityForResult(intent, 17);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            });

        this.viewModel.getCameraDeleteEvent().observe(this,
            it -> {
                // This event opens live video for the camera; loading is set true here and cleared
                // again by onResume.
                ZwaveShareData.instance().cd_for_camList_item =
                    DeviceUtils.toCameraData(it);

                this.viewModel.setLoading(true);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData",
                    DeviceUtils.toCameraData(it));
                // from_camera_list = 1 marks the launch as coming from this list; a result of 1 on
                // request 2 updates the camera info and polls status.
                bundle.putInt("from_camera_list", 1);
                intent.putExtras(bundle);
                intent.setClass(this, LiveVideoActivity.class);
                startActivityForResult(intent, 2);
            });

        // A group opened in the list (its header tapped open) goes to its multi-channel live video,
        // as on NewCameraListPage; request 31's result reloads the list.
        this.viewModel.getGroupOpenEvent().observe(this,
            it -> {
                this.viewModel.setLoading(true);
                this.viewModel.selectGroup(it);
                Intent monitor = new Intent(this, MultiChannelLiveVideo.class).putExtra("from_camera_list", 1);
                // CLEAR_TOP with SINGLE_TOP reuses a MultiChannelLiveVideo already in the task,
                // clearing activities above it, instead of stacking a second one.
                monitor.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(monitor, 31);
            });
    }

    /**
     * Publishes the current results as CameraData on the shared ZwaveShareData before the add
     * or Information screen starts. An empty result list publishes an empty list.
     */
    private void publishCameras()
    {
        final ZwaveShareData appData = ZwaveShareData.instance();

        ArrayList<CameraData> tmpdata
            = new ArrayList<>();

        // Each CameraInfo is converted in result order into a new list, which then replaces the
        // shared one; a list assigned earlier is left as it was.
        for (CameraInfo cd : viewModel.getCameraResults()) {
            tmpdata.add(DeviceUtils.toCameraData(cd));
        }

        appData.camDataArrayList = tmpdata;
    }

    /**
     * 在指定页面上显示组名编辑对话框
     */
    public static void showGroupNameDialog(NewCameraListIntegrationPage page)
    {
        // Static entry point for code that holds only a page reference; the dialog uses that page
        // as context and its view model.
        page.showGroupNameDialog();
    }

    /**
     * Shows a group-name dialog whose OK button validates before creating anything. An empty name
     * only sets a hint and keeps the dialog open. A duplicate name, or one over 24 characters,
     * closes it and shows an error. A valid name goes to addGroupAndIntegrate.
     */
    public final void showGroupNameDialog()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        View content =
            inflater.inflate(R.layout.dialog_camera_group_create, null);
        EditText groupName = content.findViewById(R.id.groupName);

        // The empty positive listener only makes the button exist; its real handler is set after
        // show() so that invalid input can leave the dialog open.
        AlertDialog dialogiOSLike = new AlertDialogiOSLike(this)
            .setCancelable(false)
            .setTitle(R.string.add_a_camera_group)
            .setMessage(R.string.please_name_the_group)
            .setView(content)
            .setPositiveButton(R.string.ok, (DialogInterface.OnClickListener) (dialog, which) -> {})
            .setNegativeButton(R.string.cancel,
                (dialog , which) -> {})
            .create();
        dialogiOSLike.show();
        // getButton returns the button only once the dialog is shown, and replacing its listener
        // stops the automatic dismiss on OK.
        dialogiOSLike.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(view -> {
                final String desGroupName = groupName.getText().toString();

                if (desGroupName.isEmpty()) {
                    groupName.setHint(R.string.cannot_be_empty);
                } else {
                    // The duplicate check runs before the length check, so a 30-character
                    // duplicate reports the duplicate error.
                    if (viewModel.hasGroupNamed(desGroupName)) {
                        dialogiOSLike.dismiss();

                        new AlertDialogiOSLike(this)
                            .setTitle(R.string.group_name_can_not_be_the_same)
                            .setPositiveButton(R.string.ok,
                                new CameraListClickListener(this))
                            .create()
                            .show();
                        return;
                    }
                    // Length counts Java chars: a 24-character name passes and a 25-character one
                    // is rejected.
                    if (desGroupName.length() > 24)
                    {
                        dialogiOSLike.dismiss();

                        new AlertDialogiOSLike(this)
                            .setTitle(R.string.group_name_exceeds_max_length)
                            .setPositiveButton(R.string.ok,
                                new CameraListClickListener(this))
                            .create().show();
                    }else {
                        // The dialog is dismissed only after the name has been handed to the view
                        // model.
                        viewModel.addGroupAndIntegrate(desGroupName);
                        dialogiOSLike.dismiss();
                    }
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode,
        int resultCode, Intent intent){
        // cd stays null except in cases 0 and 2, which read it from the returned extras.
        CameraData cd = null;
        // Cases that break reach the emitDismiss after the switch (a saved added camera, or
        // request 17 with RESULT_OK); cases that return skip it.
        switch (requestCode) {
            case 0: //After Adding camera when back.
                if (Activity.RESULT_OK == resultCode) {

                    // Reads extras directly, so a RESULT_OK here requires an intent carrying
                    // extras; a missing "CameraData" value returns without saving.
                    cd = (CameraData) intent.getExtras()
                        .getSerializable("CameraData");

                    if (null == cd ) {
                        return;
                    }

                    // homeId is set to camId, so getFileStreamPath gives a file in the app's
                    // private files directory named after the camera id; support_zwave is set to
                    // -1 for each added camera.
                    cd.homeId = cd.camId;
                    cd.support_zwave = -1;
                    cd.path = getFileStreamPath(
                        cd.homeId).toString();

                    // The cached push token is reused. Only when it is null or empty is a token
                    // fetched from FirebaseInstanceId and cached back. That token may still be
                    // null, and then registerId is left unchanged.
                    String instance_id = SplashScreen.pushToken;

                    if (instance_id == null
                        || instance_id.equals(""))
                    {
                        instance_id = FirebaseInstanceId.getInstance().getToken();
                        SplashScreen.pushToken = instance_id;
                    }
                    if (null != instance_id) {
                        cd.registerId = instance_id;
                    }

                    // Saved first, then integrated, both with the same prepared cd.
                    this.viewModel.saveCameraInfo(cd);
                    this.viewModel.addCameraIntegration(cd);
                    break;
                }
                return;
            case 2: // After viewing a camera
                if (1 == resultCode) {
                    cd = (CameraData) intent.getExtras()
                        .getSerializable("CameraData");

                    this.viewModel.updateCameraInfo(cd);
                    this.viewModel.pollCameraStatus();
                }

            // Case 2 has no break, so it continues into this check. Result 1 then returns here. A
            // RESULT_OK from request 2 resets the selection and emits dismiss.
            case 17: //After viewing camera Main when back
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }
                this.viewModel.resetSelection();
                break;
            case 25:
                // Result 26 carries the imported list. Each camera gets the same homeId,
                // support_zwave and path setup as an added one, but no push token, and is saved
                // and integrated.
                if (26 == resultCode) {
                    Bundle b = intent.getExtras();

                    ArrayList<CameraData> camlist =
                        (ArrayList<CameraData>) b.getSerializable("CameraList");

                    for (CameraData cam : camlist){
                        cam.homeId = cam.camId;
                        cam.support_zwave = -1;
                        cam.path = getFileStreamPath(
                            cam.homeId).toString();
                        this.viewModel.saveCameraInfo(cam);
                        this.viewModel.addCameraIntegration(cam);
                    }

                    // One dismiss event and one toast follow the whole import, not one per camera.
                    this.viewModel.emitDismiss();

                    Toast.makeText(this,R.string.camera_list_import_success,Toast.LENGTH_SHORT).show();
                }
                return;
            // On RESULT_OK, loading is cleared and both the cameras and the group state are
            // reloaded.
            case 31:
                if (Activity.RESULT_OK == resultCode) {
                    this.viewModel.setLoading(false);
                    this.viewModel.resetCameras();
                    this.viewModel.emitGroupChanged();
                }
                return;
            default:
                return;
        }

        this.viewModel.emitDismiss();
    }

    /**
     * 生命周期函数
     */
    @Override
    public void onResume(){
        // Clears the loading flag that launches set and onStop sets again; the two static
        // NewHomeListPage flags are set true on every resume.
        this.viewModel.setLoading(false);
        NewHomeListPage.resumeFlag = true;
        NewHomeListPage.networkCheckEnabled = true;
        super.onResume();
    }

    /**
     * 生命周期函数
     */
    @Override
    public void onStop(){
        this.viewModel.setLoading(true);
        super.onStop();
    }
}
