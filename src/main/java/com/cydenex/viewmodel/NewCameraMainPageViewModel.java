/*
 * Reads the selected camera from Realm and writes edited camera data back to its stored record,
 * matched by camId. The Realm instance is opened in the constructor and closed in onCleared. Both
 * methods must therefore run on the thread that created this ViewModel, and before it is cleared.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.DeviceUtils;

public class NewCameraMainPageViewModel extends BaseViewModel {
    public Realm realm;


    public NewCameraMainPageViewModel() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Requires exactly one SelectCameraInfo row; an empty table or several rows throw
     * RuntimeException. The linked CameraInfo is converted to a CameraData.
     */
    public CameraData getSelectedCamera() {
        RealmResults<SelectCameraInfo> cameraInfoList = realm.where(SelectCameraInfo.class).findAll();
        if (cameraInfoList.size() > 1 || cameraInfoList.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        CameraInfo cameraInfo = cameraInfoList.first().getCameraInfo();
        return DeviceUtils.toCameraData(cameraInfo);
    }

    public boolean updateCamera(CameraData cameraInfo3) {
        // Looked up outside the transaction first, so an unknown camId returns false without
        // opening a write transaction.
        CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", cameraInfo3.camId).findFirst();
        if(cameraInfo==null) {
            return false;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Re-queried through the realm passed to execute, so the writes go through the
                // transaction's instance.
                CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", cameraInfo3.camId).findFirst();
                if(cameraInfo==null) {
                    return;
                }
                // Copies every listed field from the CameraData, overwriting stored values
                // including null ones. updateIcon and model_id are each set twice with the same
                // value.
                cameraInfo.setHomeId(cameraInfo3.homeId);
                cameraInfo.setName(cameraInfo3.name);
                cameraInfo.setPassword(cameraInfo3.password);
                cameraInfo.setStreamingType(cameraInfo3.streamingType);
                cameraInfo.setUpdateIcon(cameraInfo3.updateIcon);
                cameraInfo.setSave_admin(cameraInfo3.save_admin);
                cameraInfo.setSave_account(cameraInfo3.save_account);
                cameraInfo.setSave_password(cameraInfo3.save_password);
                cameraInfo.setPath(cameraInfo3.path);
                cameraInfo.setRegisterId(cameraInfo3.registerId);
                cameraInfo.setPush_event(cameraInfo3.push_event);
                cameraInfo.setSupport_sdCard(cameraInfo3.support_sdCard);
                cameraInfo.setSupport_speaker(cameraInfo3.support_speaker);
                cameraInfo.setSpeaker_volume(cameraInfo3.speaker_volume);
                cameraInfo.setFunction_bits(cameraInfo3.function_bits);
                cameraInfo.setTemperature_scale_is_Celsius(cameraInfo3.temperature_scale_is_Celsius);
                cameraInfo.setMute_status(cameraInfo3.mute_status);
                cameraInfo.setLive_on_off_status(cameraInfo3.live_on_off_status);
                cameraInfo.setModel_id(cameraInfo3.model_id);
                cameraInfo.setIs_use_gallery(cameraInfo3.is_use_gallery);
                cameraInfo.setHome_alarm_status(cameraInfo3.home_alarm_status);
                cameraInfo.setIsPrivacy(cameraInfo3.isPrivacy);
                cameraInfo.setHouseModeType(cameraInfo3.houseModeType);
                cameraInfo.setSupport_schedule_v2(cameraInfo3.support_schedule_v2);
                cameraInfo.setSupport_sd_card_delete(cameraInfo3.support_sd_card_delete);
                cameraInfo.setSupport_zwave(cameraInfo3.support_zwave);
                cameraInfo.setSupport_night_mode(cameraInfo3.support_night_mode);
                cameraInfo.setSupport_temperature(cameraInfo3.support_temperature);
                cameraInfo.setUpdateIcon(cameraInfo3.updateIcon);
                cameraInfo.setModel_id(cameraInfo3.model_id);
                cameraInfo.setFunction_version(cameraInfo3.function_version);
                cameraInfo.setFunction_usage(cameraInfo3.function_usage);
                cameraInfo.setCamColor(cameraInfo3.camColor);
                cameraInfo.setFirmware_version(cameraInfo3.firmware_version);
                cameraInfo.setConfig_version(cameraInfo3.config_version);
                cameraInfo.setClientModelID(cameraInfo3.clientModelID);
                cameraInfo.setPush_resend_status(cameraInfo3.push_resend_status);
                cameraInfo.setSupport_DropBox(cameraInfo3.support_DropBox);
                cameraInfo.setAction_auto_upgrade(cameraInfo3.action_auto_upgrade);
            }
        });
        // True means a record with the camId existed when checked. An exception inside the
        // transaction cancels it and propagates instead of returning.
        return true;
    }

    @Override
    public void onCleared() {
        // Releases the Realm instance opened in the constructor.
        realm.close();
        super.onCleared();
    }

}
