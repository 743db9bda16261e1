/*
 * Adds and removes cameras in the default Realm, keyed by camId. addCamera creates a CameraInfo
 * from a CameraData only when no camera with that camId is stored yet, and deleteCamera removes
 * one if it is found. Both write inside a Realm transaction. The Realm is opened in the
 * constructor and closed in onCleared.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.ViewHelper;

public class IdPasswordSettingsCustomViewModel extends BaseViewModel {

    public Realm realm;

    public IdPasswordSettingsCustomViewModel() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * The lookup runs outside the transaction, and an unknown camId does nothing. The found
     * managed object is then deleted inside a write transaction.
     */
    public void deleteCamera(String camId) {
        final CameraInfo camera = ViewHelper.findFirstByField(realm, CameraInfo.class, "camId", camId);
        if (camera != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    camera.deleteFromRealm();
                }
            });
        }
    }

    public boolean addCamera(final CameraData cameraInfo) {
        // A one-element array lets the anonymous transaction set the result, since it may only
        // capture effectively final locals.
        final boolean[] result = {false};
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute( Realm realm ){
                CameraInfo camera = realm.where(CameraInfo.class).equalTo("camId", cameraInfo.camId).findFirst();
                // A camera with the same camId makes the call return false and leaves the stored
                // one unchanged.
                if (camera != null) {
                    // already stored
                    result[0] = false;
                    return;
                }

                // camId is passed as the primary key at creation, and every other field is copied
                // from the CameraData before the transaction commits.
                camera = realm.createObject(CameraInfo.class, cameraInfo.camId);
                camera.setHomeId(cameraInfo.homeId);
                camera.setName(cameraInfo.name);
                camera.setPassword(cameraInfo.password);
                camera.setStreamingType(cameraInfo.streamingType);
                camera.setUpdateIcon(cameraInfo.updateIcon);
                camera.setSave_admin(cameraInfo.save_admin);
                camera.setSave_account(cameraInfo.save_account);
                camera.setSave_password(cameraInfo.save_password);
                camera.setPath(cameraInfo.path);

                camera.setRegisterId(cameraInfo.registerId);
                camera.setPush_event(cameraInfo.push_event);

                camera.setSupport_sdCard(cameraInfo.support_sdCard);
                camera.setSupport_speaker(cameraInfo.support_speaker);
                camera.setSpeaker_volume(cameraInfo.speaker_volume);
                camera.setFunction_bits(cameraInfo.function_bits);
                camera.setTemperature_scale_is_Celsius(cameraInfo.temperature_scale_is_Celsius);
                camera.setMute_status(cameraInfo.mute_status);
                camera.setLive_on_off_status(cameraInfo.live_on_off_status);
                camera.setModel_id(cameraInfo.model_id);
                camera.setIs_use_gallery(cameraInfo.is_use_gallery);
                camera.setHome_alarm_status(cameraInfo.home_alarm_status);
                camera.setIsPrivacy(cameraInfo.isPrivacy);
                result[0] = true;
            }
        });
        // True only when a new camera was created. If a setter throws, executeTransaction cancels
        // the write and the exception propagates instead of a value being returned.
        return result[0];
    }

    @Override
    public void onCleared() {
        super.onCleared();
        realm.close();
    }
}
