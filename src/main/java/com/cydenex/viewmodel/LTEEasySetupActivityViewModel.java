/*
 * Looks up stored CameraInfo rows by camId through a Realm opened when the view model is built and
 * closed in onCleared, so results are usable only until then.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import unnamed.BaseViewModel;
import unnamed.ViewHelper;

public class LTEEasySetupActivityViewModel extends BaseViewModel {
    public Realm realm = Realm.getDefaultInstance();

    public RealmResults<CameraInfo> findCameraInfo(String camId) {
        return ViewHelper.findAllByField(realm, CameraInfo.class, "camId", camId);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        realm.close();
    }
}
