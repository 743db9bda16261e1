/*
 * Loads the one selected camera's name, id, password and gallery flag from Realm into bindable
 * fields, and writes edits back to stored camera records. The constructor and getCameraInfo4 both
 * require exactly one SelectCameraInfo row and throw otherwise. The two text watchers compare each
 * change with the last text they saw and raise saveEvent only when it differs. applyCameraInfo
 * then writes that last-seen name and password, plus a few fields from its argument, into the
 * selected camera. saveCamera copies a whole CameraData onto the CameraInfo row with the same
 * camId. The Realm opened in the constructor is shared by every method and closed in onCleared.
 */
package com.cydenex.viewmodel;

import android.databinding.ObservableBoolean;
import android.text.Editable;
import android.text.TextWatcher;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import unnamed.BaseViewModel;
import android.databinding.ObservableField;
import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.SingleLiveEvent;
import unnamed.TextWatcherAdapter;

public class NewHomeControlInfoViewModel extends BaseViewModel {

    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> camId = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableBoolean useGallery = new ObservableBoolean(true);
    /**
     * Opened once in the constructor and used on the thread that built this view model; closed in
     * onCleared, after which Realm objects read through it can no longer be used.
     */
    public Realm realm;

    /**
     * Fired by either watcher when its text really changes; carries no value.
     */
    public SingleLiveEvent<Void> saveEvent = new SingleLiveEvent<>();

    /**
     * Last text seen for each field, seeded from the stored camera in the constructor.
     * applyCameraInfo saves lastName as the camera name and sets lastPassword before saving it.
     */
    public String lastName, lastPassword;

    /**
     * For example, with lastName "Door", typing "Door2" fires saveEvent and stores "Door2"; a
     * later callback that still reads "Door2" fires nothing.
     */
    public TextWatcher nameWatcher = new TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable s) {

            // Comparing with the last value keeps callbacks whose text did not change, such as the
            // first one carrying the loaded name, from raising saveEvent.
            if (!s.toString().equals(lastName)) {
                saveEvent.setValue(null);
            }

            lastName = s.toString();

        }
    };

    public TextWatcher passwordWatcher = new TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable s) {

            if (!s.toString().equals(lastPassword)) {
                saveEvent.setValue(null);
            }

            lastPassword = s.toString();

        }
    };

    /**
     * Throws RuntimeException unless exactly one SelectCameraInfo row exists, so both an empty
     * table and two or more rows fail here.
     */
    public NewHomeControlInfoViewModel() {
        realm = Realm.getDefaultInstance();

        RealmResults<SelectCameraInfo> selectedCameras = realm.where(SelectCameraInfo.class).findAll();

        if (selectedCameras.size() > 1 || selectedCameras.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }

        SelectCameraInfo selectedCameraInfo = selectedCameras.first();

        name.set(selectedCameraInfo.getCameraInfo().getName());
        camId.set(selectedCameraInfo.getCameraInfo().getCamId());
        String selectedCamPassword = selectedCameraInfo.getCameraInfo().getPassword();
        // A null stored password becomes "" so the bound field and lastPassword never hold null.
        password.set(selectedCamPassword == null ? "" : selectedCamPassword);
        // Only the stored value 1 turns the gallery flag on; 0 or any other number turns it off.
        useGallery.set(selectedCameraInfo.getCameraInfo().getIs_use_gallery() == 1);

        // Seeding the last values from the loaded fields means the watchers only report edits the
        // user makes afterwards.
        lastName = name.get();
        lastPassword = password.get();
    }

    /**
     * Builds a fresh CameraData from the selected camera through DeviceUtils.toCameraData, with
     * the same exactly-one-row check as the constructor.
     */
    public CameraData getCameraInfo4() {
        RealmResults<SelectCameraInfo> selectedCameras = realm.where(SelectCameraInfo.class).findAll();

        if (selectedCameras.size() > 1 || selectedCameras.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }

        return DeviceUtils.toCameraData(selectedCameras.first().getCameraInfo());
    }

    /**
     * The stored name comes from lastName, not from cameraInfo.name; the password, update icon,
     * streaming type and gallery flag come from the argument. If no SelectCameraInfo row exists,
     * only the in-memory password is updated.
     */
    public void applyCameraInfo(CameraData cameraInfo) {
        password.set(cameraInfo.password == null ? "" : cameraInfo.password);

        lastPassword = cameraInfo.password == null ? "" : cameraInfo.password;

        realm.executeTransaction((realm1 -> {

            SelectCameraInfo selectedCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
            if (selectedCameraInfo == null) {
                return;
            }

            CameraInfo cameraInfo1 = selectedCameraInfo.getCameraInfo();

            cameraInfo1.setName(lastName);
            cameraInfo1.setPassword(lastPassword == null ? "" : lastPassword);
            cameraInfo1.setUpdateIcon(cameraInfo.updateIcon);
            cameraInfo1.setStreamingType(cameraInfo.streamingType);
            cameraInfo1.setIs_use_gallery(cameraInfo.is_use_gallery);

        }));


    }

    /**
     * Returns false without opening a transaction when no CameraInfo has cameraInfo.camId.
     * Otherwise it re-queries the row inside the write transaction and copies every listed field
     * from the argument onto it.
     */
    public boolean saveCamera(final CameraData cameraInfo) {

        CameraInfo cameraInfo1 = realm.where(CameraInfo.class).equalTo("camId", cameraInfo.camId).findFirst();

        if (cameraInfo1 == null) {
            return false;
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CameraInfo cameraInfo2 = realm.where(CameraInfo.class).equalTo("camId", cameraInfo.camId).findFirst();

                if (cameraInfo2 == null) {

                    return;
                }

                cameraInfo2.setHomeId(cameraInfo.homeId);
                cameraInfo2.setName(cameraInfo.name);
                cameraInfo2.setPassword(cameraInfo.password);
                cameraInfo2.setStreamingType(cameraInfo.streamingType);
                cameraInfo2.setUpdateIcon(cameraInfo.updateIcon);

                cameraInfo2.setSave_admin(cameraInfo.save_admin);
                cameraInfo2.setSave_account(cameraInfo.save_account);
                cameraInfo2.setSave_password(cameraInfo.save_password);
                cameraInfo2.setPath(cameraInfo.path);
                cameraInfo2.setRegisterId(cameraInfo.registerId);
                cameraInfo2.setPush_event(cameraInfo.push_event);
                cameraInfo2.setSupport_sdCard(cameraInfo.support_sdCard);
                cameraInfo2.setSupport_speaker(cameraInfo.support_speaker);
                cameraInfo2.setSpeaker_volume(cameraInfo.speaker_volume);
                cameraInfo2.setFunction_bits(cameraInfo.function_bits);
                cameraInfo2.setTemperature_scale_is_Celsius(cameraInfo.temperature_scale_is_Celsius);
                cameraInfo2.setMute_status(cameraInfo.mute_status);
                cameraInfo2.setLive_on_off_status(cameraInfo.live_on_off_status);
                cameraInfo2.setModel_id(cameraInfo.model_id);
                cameraInfo2.setIs_use_gallery(cameraInfo.is_use_gallery);

                cameraInfo2.setHome_alarm_status(cameraInfo.home_alarm_status);
                cameraInfo2.setIsPrivacy(cameraInfo.isPrivacy);
                cameraInfo2.setHouseModeType(cameraInfo.houseModeType);
                cameraInfo2.setSupport_schedule_v2(cameraInfo.support_schedule_v2);
                cameraInfo2.setSupport_sd_card_delete(cameraInfo.support_sd_card_delete);
                cameraInfo2.setSupport_zwave(cameraInfo.support_zwave);
                cameraInfo2.setSupport_night_mode(cameraInfo.support_night_mode);
                cameraInfo2.setSupport_temperature(cameraInfo.support_temperature);
                cameraInfo2.setUpdateIcon(cameraInfo.updateIcon);
                cameraInfo2.setModel_id(cameraInfo.model_id);
                cameraInfo2.setFunction_version(cameraInfo.function_version);
                cameraInfo2.setFunction_usage(cameraInfo.function_usage);
                cameraInfo2.setCamColor(cameraInfo.camColor);
                cameraInfo2.setFirmware_version(cameraInfo.firmware_version);
                cameraInfo2.setConfig_version(cameraInfo.config_version);
                cameraInfo2.setClientModelID(cameraInfo.clientModelID);
                cameraInfo2.setPush_resend_status(cameraInfo.push_resend_status);
                cameraInfo2.setSupport_DropBox(cameraInfo.support_DropBox);
                cameraInfo2.setAction_auto_upgrade(cameraInfo.action_auto_upgrade);

            }
        });

        return true;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        realm.close();
    }
}
