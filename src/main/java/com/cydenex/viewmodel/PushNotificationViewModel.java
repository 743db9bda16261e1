/*
 * Looks up one camera record by camId on a Realm opened at construction and closed in onCleared.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import unnamed.BaseViewModel;
import unnamed.LogUtils;

public class PushNotificationViewModel extends BaseViewModel {
    public Realm realm = Realm.getDefaultInstance();

    /**
     * The lookup runs on this view model's Realm, which onCleared closes.
     */
    public CameraInfo getCameraInfo(String camId) {
        return (CameraInfo) LogUtils.findFirstByField(this.realm,
                CameraInfo.class, "camId", camId);
    }

    @Override
    public void onCleared() {
        realm.close();
        super.onCleared();
    }
}
