/*
 * Opens a Realm when constructed and closes it in onCleared. In between, getSceneConfig reads the
 * selected camera from that Realm as a CameraData, so getSceneConfig must not be called after
 * onCleared.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.DeviceUtils;

public class ZwaveSceneEveryDayViewModel extends BaseViewModel {

    public Realm realm;

    public ZwaveSceneEveryDayViewModel() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Requires exactly one SelectCameraInfo row and throws on zero rows or several. The row is
     * converted to a CameraData.
     */
    public CameraData getSceneConfig() {
        RealmResults<SelectCameraInfo> cam_result = realm.where(SelectCameraInfo.class).findAll();
        if (cam_result.isEmpty()) throw new RuntimeException("ZwaveSceneEveryDayViewModel SelectedCameraInfo size = 0");
        if (cam_result.size() > 1) {
            throw new RuntimeException("ZwaveSceneEveryDayViewModel SelectedCameraInfo size > 1");
        }
        return DeviceUtils.toCameraData(cam_result.first().getCameraInfo());
    }

    @Override
    public void onCleared() {
        // Releases the Realm instance the constructor obtained, so each getDefaultInstance call
        // here is matched by exactly one close.
        realm.close();
        super.onCleared();
    }

}
