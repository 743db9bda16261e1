/*
 * Builds a list of CameraData for the selected camera's home and looks up a camera's current
 * authority in Realm, using a Realm instance that is closed in onCleared.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.FunctionBitsUtil;
import unnamed.LogUtils;

public class SdCardInfoListViewModel extends BaseViewModel {

    public Realm realm;

    public SdCardInfoListViewModel(){
        super();

        realm = Realm.getDefaultInstance();
    }

    /**
     * Requires exactly one SelectCameraInfo row, otherwise it throws. The selected camera comes
     * first unless its model is a hub model, followed by every camera whose homeId equals the
     * selected camId, excluding the selected camera itself. Example: a selected hub-model camera
     * with two cameras under its id yields just those two.
     */
    public ArrayList<CameraData> getCameraList() {
        ArrayList<CameraData> cameraInfoList = new ArrayList<>();

        RealmResults<SelectCameraInfo> results = realm.where(SelectCameraInfo.class).findAll();
        if(results.size() > 1 || results.isEmpty())
            throw new RuntimeException("SelectedCameraInfo size > 1");

        SelectCameraInfo selectedCamera = results.first();
        if(!FunctionBitsUtil.isHubModel(selectedCamera.getCameraInfo().getModel_id()))
            cameraInfoList.add(DeviceUtils.toCameraData(selectedCamera.getCameraInfo()));

        RealmResults<CameraInfo> cameraInfos = realm.where(CameraInfo.class)
                .equalTo("homeId", selectedCamera.getCameraInfo().getCamId())
                .notEqualTo("camId", selectedCamera.getCameraInfo().getCamId()).findAll();

        for(CameraInfo cameraInfo : cameraInfos)
            cameraInfoList.add(DeviceUtils.toCameraData(cameraInfo));

        return cameraInfoList;
    }

    public int getAuthorityForCam(final String camId) {
        // Takes the first CameraInfo whose camId matches and returns its current authority value.
        CameraInfo info = (CameraInfo) LogUtils.findFirstByField(realm, CameraInfo.class, "camId", camId);
        return info.getCurrentAuthority();
    }

    @Override
    public void onCleared() {
        realm.close();
        super.onCleared();
    }

}
