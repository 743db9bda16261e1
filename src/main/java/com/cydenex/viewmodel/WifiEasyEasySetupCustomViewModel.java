/*
 * Keeps a Realm open for the model's lifetime and creates, deletes and reads CameraInfo rows keyed
 * by camId. addCamera copies a CameraData into a new row only when no row has that camId yet.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.LogUtils;

public class WifiEasyEasySetupCustomViewModel extends BaseViewModel {

    /**
     * Opened in the constructor and closed in onCleared. Like every Realm instance, it must be
     * used only on the thread that opened it.
     */
    public Realm realm;

    public WifiEasyEasySetupCustomViewModel() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onCleared() {
        super.onCleared();

        realm.close();
    }

    /**
     * Returns true only when a new row was created. When a row with that camId already exists, it
     * is left untouched and the result is false. A one-element array holds the result because the
     * lambda cannot assign a local variable. The transaction runs synchronously, so the value is
     * set before the return.
     */
    public boolean addCamera(CameraData cameraInfoTemp) {
        final boolean[] isExist = {false};

        realm.executeTransaction(realm -> {
            CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", cameraInfoTemp.camId).findFirst();
            if (cameraInfo != null) { isExist[0] = false; return; }

            // camId is passed as the primary key at creation, so it is not set through a setter.
            cameraInfo = realm.createObject(CameraInfo.class, cameraInfoTemp.camId);
            cameraInfo.setHomeId(cameraInfoTemp.homeId);
            cameraInfo.setName(cameraInfoTemp.name);
            cameraInfo.setPassword(cameraInfoTemp.password);
            cameraInfo.setStreamingType(cameraInfoTemp.streamingType);
            cameraInfo.setUpdateIcon(cameraInfoTemp.updateIcon);
            cameraInfo.setSave_admin(cameraInfoTemp.save_admin);
            cameraInfo.setSave_account(cameraInfoTemp.save_account);
            cameraInfo.setSave_password(cameraInfoTemp.save_password);
            cameraInfo.setPath(cameraInfoTemp.path);
            cameraInfo.setRegisterId(cameraInfoTemp.registerId);
            cameraInfo.setPush_event(cameraInfoTemp.push_event);
            cameraInfo.setSupport_sdCard(cameraInfoTemp.support_sdCard);
            cameraInfo.setSupport_speaker(cameraInfoTemp.support_speaker);
            cameraInfo.setSpeaker_volume(cameraInfoTemp.speaker_volume);
            cameraInfo.setFunction_bits(cameraInfoTemp.function_bits);
            cameraInfo.setTemperature_scale_is_Celsius(cameraInfoTemp.temperature_scale_is_Celsius);
            cameraInfo.setMute_status(cameraInfoTemp.mute_status);
            cameraInfo.setLive_on_off_status(cameraInfoTemp.live_on_off_status);
            cameraInfo.setModel_id(cameraInfoTemp.model_id);
            cameraInfo.setIs_use_gallery(cameraInfoTemp.is_use_gallery);
            cameraInfo.setHome_alarm_status(cameraInfoTemp.home_alarm_status);
            cameraInfo.setIsPrivacy(cameraInfoTemp.isPrivacy);

            isExist[0] = true;
        });

        return isExist[0];
    }

    /**
     * Looks the row up outside the transaction and deletes it inside one; an unknown camId does
     * nothing.
     */
    public void removeCamera(String camId) {
        final CameraInfo cameraInfo = (CameraInfo) LogUtils.findFirstByField(realm, CameraInfo.class, "camId", camId);
        if (cameraInfo != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    cameraInfo.deleteFromRealm();
                }
            });
        }
    }

    /**
     * Takes the same steps as removeCamera: look up by camId, then delete inside a transaction
     * only if a row was found.
     */
    public void deleteCamera(String camId) {
        final CameraInfo cameraInfo = (CameraInfo) LogUtils.findFirstByField(realm, CameraInfo.class, "camId", camId);
        if (cameraInfo != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    cameraInfo.deleteFromRealm();
                }
            });
        }
    }

    /**
     * Reads the name directly from the row found for camId, so a row must exist for that id.
     */
    public String getCameraName(String camId) {
        CameraInfo cameraInfo = (CameraInfo) LogUtils.findFirstByField(realm, CameraInfo.class, "camId", camId);

        return cameraInfo.getName();
    }
}
