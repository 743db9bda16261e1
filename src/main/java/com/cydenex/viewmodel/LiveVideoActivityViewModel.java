/*
 * Reads and updates the firmware state of a camera's CameraInfo row in Realm. The read uses the
 * Realm opened with the view model, while each write opens its own default instance, runs one
 * transaction and closes it. onCleared disposes subscriptions before closing the shared instance.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import unnamed.BaseViewModel;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ViewHelper;

public class LiveVideoActivityViewModel extends BaseViewModel {
    public String tag = "LiveVideoActivityViewModel";
    public CompositeDisposable disposables = new CompositeDisposable();
    public Realm realm = Realm.getDefaultInstance();

    /**
     * Returns false when no row matches cameraID, and true only when the flag equals 1.
     */
    public boolean isFwUpgradeNeeded(String cameraID) {
        CameraInfo cameraInfo = ViewHelper.findFirstByField(realm, CameraInfo.class, "camId",
                cameraID);
        return cameraInfo != null && cameraInfo.getIsNeedToFWUpgrade() == 1;
    }

    public void disableFwRemind(String cameraID) {
        Realm newRealm = Realm.getDefaultInstance();
        // A failing setter is caught inside the transaction, so the transaction still ends
        // normally. With no matching row it returns without changes.
        newRealm.executeTransaction(realm -> {
            RealmResults<CameraInfo> result =
                    ViewHelper.findAllByField(realm, CameraInfo.class, "camId", cameraID);
            if (result.size() == 0) return;
            CameraInfo camera = result.first();
            try {
                camera.setIsNeedToFWUpgrade(0);
            } catch (Exception e) {
                ViewHelper.appendExceptionMessage(e, ViewHelper.newBuilderFrom("disableFwRemind error:"));
            }
        });
        newRealm.close();
    }

    public void updateFirmwareVersion(String cameraID, String fwVersion) {
        Realm newRealm = Realm.getDefaultInstance();
        newRealm.executeTransaction(realm -> {
            RealmResults<CameraInfo> results =
                    ViewHelper.findAllByField(realm, CameraInfo.class, "camId", cameraID);
            if (results.size() == 0) return;
            CameraInfo cameraInfo = results.first();
            try {
                // "123" stores 123, while "1.2.3" or null throws NumberFormatException, which is
                // logged and leaves the row unchanged.
                cameraInfo.setFirmware_version(Integer.parseInt(fwVersion));
            } catch (Exception e) {
                ViewHelper.appendExceptionMessage(e, ViewHelper.newBuilderFrom("updateFwVer error:"));
            }
        });
        newRealm.close();
    }

    @Override
    public void onCleared() {
        if (disposables != null)
            disposables.dispose();
        realm.close();
        super.onCleared();
    }
}
