/*
 * Builds the camera list for the local playback screen from Realm: the selected camera comes first
 * unless it is a hub model, followed by each other camera whose homeId equals the selected
 * camera's id. One Realm is held from construction until onCleared.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import unnamed.DeviceUtils;
import unnamed.CameraData;
import unnamed.BaseViewModel;
import unnamed.FunctionBitsUtil;

public class LocalPlaybackListViewModel extends BaseViewModel {

    public Realm realm;

    public LocalPlaybackListViewModel() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Throws unless there is exactly one selection row, so zero rows fail as well as several.
     */
    public ArrayList<CameraData> loadCameraList(){
        ArrayList<CameraData> cameraList = new ArrayList<>();

        RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
        if (selectCameraInfos.size() > 1 || selectCameraInfos.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectCameraInfo = selectCameraInfos.first();
        if (!FunctionBitsUtil.isHubModel(selectCameraInfo.getCameraInfo().getModel_id())) {
            //当前选中跟摄像头显示在列表上面
            cameraList.add(DeviceUtils.toCameraData(selectCameraInfo.getCameraInfo()));
        }
        //子摄像头显示在下面
        RealmResults<CameraInfo> results = realm.where(CameraInfo.class).
                equalTo("homeId", selectCameraInfo.getCameraInfo().getCamId()).
                notEqualTo("camId", selectCameraInfo.getCameraInfo().getCamId()).findAll();
        // Each match is converted to a detached CameraData, so the list stays usable after the
        // Realm closes.
        for (CameraInfo cameraInfo : results) {
            CameraData cameraInfo3 = DeviceUtils.toCameraData(cameraInfo);
            cameraList.add(cameraInfo3);
        }

        return cameraList;
    }

    /**
     * Closes the Realm opened in the constructor.
     */
    @Override
    public void onCleared() {
        realm.close();
        super.onCleared();
    }
}
