/*
 * Reads cameras from a default Realm that is opened when the view model is created and closed in
 * onCleared. hasCamera reports whether any stored camera has the given camId, and getCameraInfo3
 * requires exactly one SelectSubCameraInfo row, throwing otherwise, before converting its camera
 * into CameraData.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectSubCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import unnamed.DeviceUtils;
import unnamed.CameraData;
import unnamed.BaseViewModel;

public class NewHomeCameraInfoViewModel extends BaseViewModel {
    public Realm realm;

    public NewHomeCameraInfoViewModel() {
        realm = Realm.getDefaultInstance();
    }

    public boolean hasCamera(String cameraId) {
        RealmResults cameraInfoList = realm.where(CameraInfo.class).equalTo("camId", cameraId).findAll();
        return !cameraInfoList.isEmpty();
    }

    public CameraData getCameraInfo3() {
        CameraInfo cameraItem;
        RealmResults selectedCameraInfo = realm.where(SelectSubCameraInfo.class).findAll();
        // Both zero rows and more than one row are treated as errors, so callers must have exactly
        // one selection stored.
        if (selectedCameraInfo.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        } else if (selectedCameraInfo.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo isEmpty");
        } else {
            cameraItem = ((SelectSubCameraInfo) selectedCameraInfo.first()).getCameraInfo();
        }

        return DeviceUtils.toCameraData(cameraItem);
    }

    @Override
    public void onCleared() {
        realm.close();
        super.onCleared();
    }
}
