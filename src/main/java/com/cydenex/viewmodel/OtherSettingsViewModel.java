/*
 * Backs a camera settings screen with Realm reads and writes plus one UDP write. Methods that read
 * the current selection expect exactly one SelectCameraInfo row and throw RuntimeException when
 * there are none or several. hasSubCameraSelected applies a similar rule to SelectSubCameraInfo
 * but returns false when the table is empty. updatePushEvent runs on an io thread with its own
 * Realm instance and sends a push-event change to port 6037. It stores the change locally only
 * when the reply code is 0 and reports through responseLiveData or errorLiveData.
 */
package com.cydenex.viewmodel;

import android.annotation.SuppressLint;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.SelectSubCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.ResetTimeResponse;
import io.reactivex.schedulers.Schedulers;
import unnamed.SavePushEventTransaction;
import unnamed.SingleLiveEvent;
import unnamed.TlvPacketBuilder2;
import unnamed.ViewHelper;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

public class OtherSettingsViewModel extends BaseViewModel {
    /**
     * Receives each reply to updatePushEvent, whatever its response code, on the main thread.
     */
    public SingleLiveEvent<ResetTimeResponse> responseLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void>  errorLiveData    = new SingleLiveEvent<>();
    /**
     * Confined to the thread that constructed the view model; all synchronous methods here must be
     * called from that thread.
     */
    public Realm                 realm             = Realm.getDefaultInstance();


    /**
     * The results are copied into CameraData objects so they can still be used after the
     * transaction.
     */
    public ArrayList<CameraData> getCamerasInHome(final String homeId) {
        final ArrayList<CameraData> camerasInHome = new ArrayList<>();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                final RealmResults<CameraInfo> cameraInfoRealmResults = realm.where(CameraInfo.class)
                        .equalTo("homeId", homeId)
                        .findAll();
                final Iterator<CameraInfo> cameraInfoIterator = cameraInfoRealmResults.iterator();
                while (cameraInfoIterator.hasNext()) {
                    CameraInfo tempLocalCameraInfo = cameraInfoIterator.next();
                    // Besides the homeId match already done by the query, this drops any row whose
                    // camId equals homeId; for example, with homeId H1 and rows H1 and C2, only C2
                    // is returned.
                    if (!tempLocalCameraInfo.getCamId().equals(homeId)
                            && tempLocalCameraInfo.getHomeId().equals(homeId)) {
                        camerasInHome.add(DeviceUtils.toCameraData(tempLocalCameraInfo));
                    }
                }
            }
        });

        return camerasInHome;
    }

    /**
     * Copies every listed field of the CameraData onto the stored row with the same camId;
     * push_event is not among them, so only updatePushEvent changes it.
     */
    public void updateCameraInfo(final CameraData cameraInfo) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                final CameraInfo camera = realm.where(
                        CameraInfo.class)
                        .equalTo("camId",
                                cameraInfo.camId)
                        .findFirst();
                // An unknown camId leaves the database unchanged.
                if (camera == null) {
                    return;
                }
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
                camera.setHouseModeType(cameraInfo.houseModeType);
                camera.setSupport_schedule_v2(cameraInfo.support_schedule_v2);
                camera.setSupport_sd_card_delete(cameraInfo.support_sd_card_delete);
                camera.setSupport_zwave(cameraInfo.support_zwave);
                camera.setSupport_night_mode(cameraInfo.support_night_mode);
                camera.setSupport_temperature(cameraInfo.support_temperature);
                camera.setUpdateIcon(cameraInfo.updateIcon);
                camera.setModel_id(cameraInfo.model_id);
                camera.setFunction_version(cameraInfo.function_version);
                camera.setFunction_usage(cameraInfo.function_usage);
                camera.setCamColor(cameraInfo.camColor);
                camera.setFirmware_version(cameraInfo.firmware_version);
                camera.setConfig_version(cameraInfo.config_version);
                camera.setClientModelID(cameraInfo.clientModelID);
                camera.setPush_resend_status(cameraInfo.push_resend_status);
                camera.setSupport_DropBox(cameraInfo.support_DropBox);
                camera.setAction_auto_upgrade(cameraInfo.action_auto_upgrade);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void updatePushEvent(final CameraData cameraInfo, int pushEvent) {
        // The work runs on an io thread, so a separate Realm instance is opened here instead of
        // using the field, which belongs to the constructing thread.
        Observable.create(
                (emitter) -> {
                    final DatagramSocket clientSocket = new DatagramSocket();
                    Realm realm = Realm.getDefaultInstance();
                    try {
                    final CameraInfo camera = realm.where(CameraInfo.class)
                            .equalTo("camId", cameraInfo.camId)
                            .findFirst();
                    // When the camera is unknown or already has this push event, nothing is sent
                    // and the stream completes with no value, so neither LiveData fires.
                    if (camera != null && camera.getPush_event() != pushEvent) {

                        // The request uses the caller's CameraData account, password and name
                        // rather than the stored row.
                        byte[] sendBuffer = TlvPacketBuilder2.buildStreamPacket(cameraInfo.camId, cameraInfo
                                        .save_account,
                                cameraInfo.save_password, cameraInfo.name, pushEvent);

                        // If no reply comes within 10 s, receive throws SocketTimeoutException,
                        // which is not a SocketException; it skips the inner catch, passes through
                        // the finally block and reaches the error callback via Observable.create,
                        // matching the 10-second timeout operator.
                        clientSocket.setSoTimeout(10 * 1000);
                        clientSocket.send(new DatagramPacket(sendBuffer, sendBuffer.length,
                                InetAddress.getLocalHost(), 6037));

                        byte[] receiveBuffer = new byte[1024];
                        try {
                            DatagramPacket receivePacket = new DatagramPacket(receiveBuffer,
                                    receiveBuffer
                                            .length);
                            clientSocket.receive(receivePacket);
                            final ResetTimeResponse originalResponse = new ResetTimeResponse
                                    (receivePacket.getData());

                            // The local push_event changes only after the camera accepts, so a
                            // rejected change leaves the stored value as it was.
                            if (0 == originalResponse.responseCode) {
                                realm.executeTransaction(new SavePushEventTransaction(camera,
                                        pushEvent));
                            }

                            // Non-zero replies are still emitted as values, so observers of
                            // responseLiveData must check responseCode themselves.
                            emitter.onNext(originalResponse);
                        } catch (SocketException e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }
                    } finally {
                    // The Realm and the socket are closed even if an exception escapes above.
                    realm.close();
                    // Closing both here runs on every path, including the one where no request was
                    // sent.
                    clientSocket.close();
                    }
                    // Reached only when nothing escaped the try block, including the no-op path
                    // where the push event was unchanged.
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io()).timeout(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    __ -> {
                        responseLiveData.setValue((ResetTimeResponse)__);
                    },
                    __ -> {
                        errorLiveData.setValue(null);
                    },
                    Functions.EMPTY_ACTION

                            );

    }

    /**
     * One selected sub-camera returns true, none returns false, and more than one throws.
     */
    public boolean hasSubCameraSelected() {

        RealmResults<SelectSubCameraInfo> selectSubCameraInfos = realm.where(
                SelectSubCameraInfo.class)
                .findAll();

        if (!selectSubCameraInfos.isEmpty()) {
            if (selectSubCameraInfos.size() == 1) {
                return true;
            }
            if (selectSubCameraInfos.size() > 1) {
                throw new RuntimeException("OtherSettingsViewModel getSelectSubCameraInfo size > " +
                        "1");
            }
        }

        return false;

    }

    /**
     * Only the first row with this name is checked; the name counts as taken when that row belongs
     * to another camera. For example, a row named Porch with camId abc gives false for
     * excludingCamId ABC and true for xyz.
     */
    public boolean isCameraNameTaken(String name, String excludingCamId) {

        RealmResults<CameraInfo> results = ViewHelper.findAllByField(this.realm, CameraInfo
                        .class,
                "name", name);

        if (results.size() > 0) {
            return !results.get(0).getCamId().equalsIgnoreCase(excludingCamId);
        }

        return false;

    }

    /**
     * Converts the single selected row's CameraInfo into a CameraData; zero or several selections
     * throw.
     */
    public CameraData getSelectedCameraInfo() {

        RealmResults<SelectCameraInfo> cameraInfos = realm.where(SelectCameraInfo.class)
                .findAll();

        if (!cameraInfos.isEmpty()) {
            // Ensure that only one camera info object is selected
            if (cameraInfos.size() > 1) {
                throw new RuntimeException("OtherSettingsViewModel SelectedCameraInfo size > 1");
            }
            return DeviceUtils.toCameraData(cameraInfos.first().getCameraInfo());
        } else {
            throw new RuntimeException("OtherSettingsViewModel SelectedCameraInfo size = 0");
        }
    }

    /**
     * Links the camera found by camId as the default of the currently selected camera; an unknown
     * camId passes null. A selection count other than one throws inside the transaction, which
     * Realm then cancels.
     */
    public void setDefaultCamera(final String camId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CameraInfo cameraInfo = realm.where(CameraInfo.class)
                        .equalTo("camId", camId)
                        .findFirst();
                RealmResults<SelectCameraInfo> selectCameraInfoRealmResults = realm.where
                        (SelectCameraInfo.class)
                        .findAll();
                if (selectCameraInfoRealmResults.size() > 1 || selectCameraInfoRealmResults
                        .isEmpty()) {
                    throw new RuntimeException("SelectedCameraInfo size > 1");
                }

                SelectCameraInfo selectCameraInfo = selectCameraInfoRealmResults.first();
                CameraInfo selectedCameraInfo = selectCameraInfo.getCameraInfo();
                selectedCameraInfo.setDefaultCameraInfo(cameraInfo);
            }
        });
    }

    /**
     * Returns the name of the selected camera's default camera, or an empty string when none is
     * linked; throws when the selection count is not exactly one.
     */
    public String getDefaultCameraName() {
        RealmResults<SelectCameraInfo> selectCameraInfoRealmResults = realm.where(SelectCameraInfo
                .class)
                .findAll();
        if (selectCameraInfoRealmResults.size() > 1 || selectCameraInfoRealmResults.isEmpty()) {
            throw new RuntimeException("getDefaultCameraName size > 1");
        }

        SelectCameraInfo selectCameraInfo = selectCameraInfoRealmResults.first();
        if (selectCameraInfo == null || selectCameraInfo.getCameraInfo().getDefaultCameraInfo
                () == null) {
            return "";
        }
        return selectCameraInfo.getCameraInfo().getDefaultCameraInfo().getName();
    }

    /**
     * Returns getCurrentAuthority of the single selected camera; throws when none or several are
     * selected.
     */
    public int getCurrentAuthority6() {
        RealmResults<SelectCameraInfo> selectCameraInfoRealmResults = realm.where(SelectCameraInfo
                .class)
                .findAll();
        if (!selectCameraInfoRealmResults.isEmpty()) {
            // Ensure that only one selected camera info object exists
            if (selectCameraInfoRealmResults.size() > 1) {
                throw new RuntimeException("OtherSettingsViewModel SelectedCameraInfo size > 1");
            }
            int currentAuthority =
                    selectCameraInfoRealmResults.first().getCameraInfo().getCurrentAuthority();
            return currentAuthority;
        } else {
            throw new RuntimeException("OtherSettingsViewModel SelectedCameraInfo size = 0");
        }
    }

    @Override
    public void onCleared() {
        // Closes only the field's instance; updatePushEvent closes its own in its finally block.
        realm.close();
        super.onCleared();
    }
}
