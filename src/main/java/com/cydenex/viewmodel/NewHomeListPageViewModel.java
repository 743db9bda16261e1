/*
 * Keeps the camera records in the default Realm in step with the UI and with a UDP service on the
 * local host at port 6037. Screens read and reorder CameraInfo rows, pick one as the selected
 * camera (a single SelectCameraInfo row), and delete a camera with its nested device, room, group,
 * scene and hotkey records. Network work runs on RxJava's io scheduler or on a plain thread, and
 * results come back as SingleLiveEvent values set on the main thread. The realm field serves the
 * creating thread, while background code opens and closes its own instance. cameraList must be
 * filled by getCameraList or getSortedCameraList before startLoading, sendCameraIdList or
 * moveCameraPosition read it.
 */
package com.cydenex.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.RoomGroupImagePath;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.cydenex.viewmodel.models.scene.SceneInfo;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import unnamed.DeviceUtils;
import unnamed.ResponseParser;
import unnamed.TlvRequests;
import unnamed.ResponseField;
import unnamed.TlvList;
import unnamed.CameraData;
import unnamed.TlvPacketBuilder2;
import unnamed.CameraInfoManager;
import unnamed.PushTokenUnregister;
import unnamed.ResetTimeResponse;
import io.reactivex.ObservableOnSubscribe;
import unnamed.SingleLiveEvent;
import unnamed.BaseViewModel;
import unnamed.ViewHelper;
import unnamed.ByteUtils;
import unnamed.FunctionBitsUtil;
import unnamed.StartupLoader;
import unnamed.ZwaveShareData;
import unnamed.SearchResponseParser;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class NewHomeListPageViewModel extends BaseViewModel {

    public String logTag = "NewHomeListViewModel";

    /**
     * Carries the whole response when the session request in fetchGatewayDeviceInfo comes back
     * with a nonzero response code.
     */
    public SingleLiveEvent<ResetTimeResponse> responseData = new SingleLiveEvent<>();
    /**
     * Fires when anything in fetchGatewayDeviceInfo's worker throws: the send, the 9-second
     * receive, or the parsing.
     */
    public SingleLiveEvent<Void> failureSignal = new SingleLiveEvent<>();
    /**
     * Fires after a zero response code from fetchGatewayDeviceInfo, unless the authority check
     * sends alertSignal instead.
     */
    public SingleLiveEvent<Void> successSignal = new SingleLiveEvent<>();
    /**
     * Fires when isAdmin rejects the returned authority and that value has the 0x8 bit set.
     */
    public SingleLiveEvent<Void> alertSignal = new SingleLiveEvent<>();
    /**
     * Set by sendAdminLogin: a nonzero parseLoginResponse result as-is, or 4 for any stream error,
     * timeout included.
     */
    public SingleLiveEvent<Integer> errorCode = new SingleLiveEvent<>();
    /**
     * Fires after sendAdminLogin gets a zero result and has stored the new credentials.
     */
    public SingleLiveEvent<Void> loginDoneSignal = new SingleLiveEvent<>();
    /**
     * Holds the searchLocalCameras and sendAdminLogin subscriptions; onCleared clears it so their
     * callbacks stop.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public SingleLiveEvent<Integer> resultCode = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> refreshSignal = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraInfo> cameraUpdateLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraInfo> cameraSelectLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraInfo> cameraDeleteLiveData = new SingleLiveEvent<>();
    /**
     * Holds the subscriptions of the camera id sends, which need no reply.
     */
    public CompositeDisposable pollDisposables = new CompositeDisposable();
    /**
     * Shared singleton; searchLocalCameras writes the camera ids it finds into its
     * firstLocoalCamList map.
     */
    public ZwaveShareData dataManager = ZwaveShareData.instance();
    /**
     * Opened when the view model is built. A Realm instance belongs to the thread that opened it,
     * so code on worker threads opens its own instead of using this one.
     */
    public Realm realm = Realm.getDefaultInstance();
    public boolean toggleState;
    /**
     * Lazily built live query over every CameraInfo row, sorted by indexPosition; null until one
     * of the two list getters runs.
     */
    public RealmResults<CameraInfo> cameraList;

    /**
     * sendCameraIdList reads cameraList.size(), so cameraList must be non-null by the time that
     * call runs.
     */
    public void startLoading() {
        StartupLoader task = new StartupLoader(this);
        task.start();
        sendCameraIdList();
    }

    /**
     * Writes new function data for one camera into two stores: the in-memory camDataArrayList of
     * ZwaveShareData and the stored CameraInfo row. Returns -1 and changes nothing while
     * SplashScreen.NativeGSSc_is_running is set; otherwise returns 0.
     */
    public final int updateCameraFunctionInfo(CameraData update) {
        if (SplashScreen.NativeGSSc_is_running) {
            return -1;
        }
        String camId = update.camId;
        int modelId = update.model_id;
        byte[] functionBits = update.function_bits;
        int functionVersion = update.function_version;
        int functionUsage = update.function_usage;
        byte camColor = update.camColor;
        int firmwareVersion = update.firmware_version;
        int configVersion = update.config_version;
        String clientModelID = update.clientModelID;
        // Only the first entry with a matching camId is updated; the break below ends the search.
        for (CameraData camData : ZwaveShareData.instance().camDataArrayList) {
            if (!camData.camId.equals(camId)) continue;
            // A model id of zero or less keeps the stored one, and null function bits keep the
            // stored array.
            if (modelId > 0) {
                camData.model_id = modelId;
            }
            if (functionBits != null) {
                camData.function_bits = functionBits;
            }
            camData.function_version = functionVersion;
            camData.function_usage = functionUsage;
            camData.camColor = camColor;
            camData.firmware_version = firmwareVersion;
            camData.config_version = configVersion;
            camData.clientModelID = clientModelID;
            // The function bits must hold at least three bytes here, since indexes 1 and 2 are
            // read. A zero first byte leaves the derived flags untouched.
            if (camData.function_bits[0] != 0) {
                // bit 3 of the second function byte marks z-wave support
                if (8 == (camData.function_bits[1] & 8)) {
                    camData.support_zwave = 1;
                } else {
                    camData.support_zwave = -1;
                }
                // Each listed value has the 4 bit set (6 = 0b110, -9 = 0xF7). Any other value
                // leaves support_schedule_v2 as it was rather than setting -1.
                if (55 == camData.function_bits[2] || 6 == camData.function_bits[2] || 7 == camData.function_bits[2]
                        || 119 == camData.function_bits[2] || -9 == camData.function_bits[2]) {
                    camData.support_schedule_v2 = 1;
                }
                // A NORMAL model kind forces streamingType 1 and never resets it.
                if (FunctionBitsUtil.getModelKind(camData.model_id) == FunctionBitsUtil.ModelKind.NORMAL) {
                    camData.streamingType = 1;
                }
            } else {
                camData.camColor = camColor;
            }
            break;
        }
        // Opens its own Realm instance and closes it after the transaction, so the write does not
        // depend on the thread that owns the realm field.
        Realm r = Realm.getDefaultInstance();
        r.executeTransaction(realm -> {
            RealmResults<CameraInfo> result = ViewHelper.findAllByField(realm, CameraInfo.class, "camId", camId);
            if (result.size() > 0) {
                CameraInfo cameraInfo = result.first();
                cameraInfo.setCamColor(camColor);
                // camColor is a signed byte, so a value of 0x80 or above reads as negative. For
                // example (byte) 0x80 = -128 stores only the color and skips every other field.
                if (camColor > 0) {
                    // Unlike the in-memory path, a positive model id is stored only when the row
                    // has none yet, that is zero or less.
                    if (cameraInfo.getModel_id() <= 0) {
                        cameraInfo.setModel_id(modelId);
                        if (FunctionBitsUtil.getModelKind(modelId) == FunctionBitsUtil.ModelKind.NORMAL) {
                            cameraInfo.setStreamingType(1);
                        }
                    }
                    if (functionBits != null) {
                        cameraInfo.setFunction_bits(functionBits);
                    }
                    cameraInfo.setFirmware_version(firmwareVersion);
                    cameraInfo.setFunction_usage(functionUsage);
                    cameraInfo.setFunction_version(functionVersion);
                    cameraInfo.setConfig_version(configVersion);
                    cameraInfo.setClientModelID(clientModelID);
                    if (cameraInfo.getFunction_bits()[0] != 0) {
                        if (8 == (cameraInfo.getFunction_bits()[1] & 8)) {
                            cameraInfo.setSupport_zwave(1);
                        } else {
                            cameraInfo.setSupport_zwave(-1);
                        }
                        // Here the bit test decides both ways: bit 2 set stores 1, clear stores
                        // -1.
                        if (ByteUtils.toBitSet(cameraInfo.getFunction_bits()[2]).get(2)) {
                            cameraInfo.setSupport_schedule_v2(1);
                        } else {
                            cameraInfo.setSupport_schedule_v2(-1);
                        }
                    }
                }
            }
        });
        r.close();
        return 0;
    }

    /**
     * An unknown camId yields a new empty CameraData rather than null.
     */
    public CameraData getCameraData(String camId) {
        CameraInfo cameraInfo = ViewHelper.findFirstByField(realm,CameraInfo.class,"camId",camId);
        if (cameraInfo == null) return new CameraData();
        return DeviceUtils.toCameraData(cameraInfo);
    }

    public SingleLiveEvent<Integer> getResultCode() {
        return resultCode;
    }

    /**
     * first() throws when no selection row exists, so a camera must have been selected first.
     */
    public SelectCameraInfo getSelectedCamera() {
        return realm.where(SelectCameraInfo.class).findAll().first();
    }

    /**
     * Checks a login reply laid out as: two magic bytes 0xAB 0xCD, a big-endian length in bytes 2
     * and 3, a version byte that must be 1, and a type byte that must be 0x7f. TLV entries follow
     * from index 6. Returns -1 for a short or mis-marked buffer, -2 for a wrong version, -3 for a
     * wrong type, 0 when the result entry is 0, and otherwise the reason value.
     */
    public int parseLoginResponse(byte[] data) {
        int modelID = 0;
        int nReason = 1;
        int nResult = 1;

        int idx = 0;
        if (data == null || data.length < 6) {
            return -1;
        }
        if ((data[idx++] != (byte) 0xAB) || (data[idx++] != (byte) 0xCD)) {
            String log = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", data[0], data[1]);
            return -1;
        }
        // Example: bytes 0x00 0x20 give a length of 32.
        int packetLen = ((data[idx++] << 8) + data[idx++]);
        byte version = data[idx++];
        if (1 != version) {
            String log = String.format("message format version %d incorrect", version);
            return -2;
        }
        byte msgType = data[idx++];
        byte expectTypeID = 0x7f;
        if (expectTypeID != msgType) {
            String log = String.format("message type %d isn't GSS_MSG_SET_ADMIN_LOGIN_INFO_REP(%d)",
                    msgType, expectTypeID);
            return -3;
        }
        // Stops at the smaller of the declared length and the buffer size; callers pass a full
        // 4096-byte receive buffer.
        int limit = Math.min(packetLen, data.length);
        while (idx < limit) {
            // Each entry needs its type byte, length byte and first value byte inside the array;
            // only that first value byte is read.
            if (idx + 2 >= data.length) {
                break;
            }
            switch (data[idx]) {
                case (byte) 0x1:
                    break;
                case (byte) 0x9:
                    nResult = data[idx + 2];
                    break;
                case (byte) 0xa:
                    nReason = data[idx + 2];
                    break;
                case (byte) 0x28:
                    modelID = data[idx + 2];
                    break;
                default:
                    String log = String.format("unknown variable 0x%x", data[idx]);
                    break;
            }
            // A next index that does not move past the current one ends the loop, so the scan
            // cannot stall on one entry.
            int nextIdx = ViewHelper.sumCodedByte(data[idx + 1], 2, idx);
            if (nextIdx <= idx) {
                break;
            }
            idx = nextIdx;
        }

        // nResult and nReason start at 1. Example: a result entry of 1 and a reason entry of 5
        // return 5; a result entry of 1 with no reason entry returns 1.
        if (nResult == 0) {
            String log = String.format("Play success! modelID = %d", modelID);
            return 0;
        } else {
            String log = String.format("responseCode = %d, failedReason = %d", nResult, nReason);
            return nReason;
        }
    }

    public void toggleFlag() {
        toggleState = !toggleState;
    }

    /**
     * Rewrites indexPosition for every camera in cameraList so the moved camera lands at
     * toPosition. Example: order A,B,C,D, moving from 0 to 2: without A the list is B,C,D,
     * inserting at 2 gives B,C,A,D, stored as positions 0 to 3. cameraList is live and sorted by
     * indexPosition, so it shows the new order after the commit. toPosition must be 0 to size-1,
     * or the insert throws and the transaction is rolled back.
     */
    public void moveCameraPosition(int fromPosition, int toPosition) {
        realm.executeTransaction(realm -> {
            //get from position item
            CameraInfo fromCameraInfo = cameraList.get(fromPosition);
            String fromCameraId = fromCameraInfo.getCamId();
            //copy other array cam id
            ArrayList<String> array = new ArrayList<>();
            for (CameraInfo cameraInfo : cameraList) {
                if (cameraInfo.getCamId().equals(fromCameraId)) continue;
                array.add(cameraInfo.getCamId());
            }
            //insert from item to array
            array.add(toPosition,fromCameraId);
            //update index position
            int i = 0;
            for (String camera : array) {
                // Looks each id up in the same query, so every id in the array must still match a
                // row.
                cameraList.where().equalTo("camId", camera).findFirst().setIndexPosition(i);
                i++;
            }
        });
    }

    /**
     * Gets true once a reply has been parsed, and false on a stream error or a 10-second timeout.
     */
    public interface LocalSearchCallback {
        void onResult(boolean modelReady);
    }

    /**
     * Sends one handshake packet to port 6037 on the local host and waits for one reply. The
     * camera ids parsed from that reply are put into the shared map, then the callback runs on the
     * main thread.
     */
    public void searchLocalCameras(LocalSearchCallback callback) {
        disposables.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    DatagramSocket udpHandle = new DatagramSocket();
                    // Disposing the subscription, including through the timeout below, closes the
                    // socket, which ends a blocked receive with a SocketException.
                    emitter.setCancellable(udpHandle::close);
                    byte[] dataBuffer = TlvPacketBuilder2.buildHandshakePacket();
                    DatagramPacket txPacket = new DatagramPacket(dataBuffer, dataBuffer.length, InetAddress.getLocalHost(), 6037);
                    udpHandle.send(txPacket);
                    // The whole 4096-byte buffer is emitted, not just the received length, so the
                    // parser sees the reply followed by zeros.
                    byte[] rxBuffer = new byte[4096];
                    try {
                        DatagramPacket rxPacket = new DatagramPacket(rxBuffer, rxBuffer.length);
                        udpHandle.receive(rxPacket);
                        emitter.onNext(rxBuffer);
                    } catch (SocketException e1) {
                        // tryOnError does not send the error to RxJava's global handler when the
                        // stream is already disposed. After an error the onComplete below is
                        // ignored. Other IOExceptions escape create and reach the error callback.
                        emitter.tryOnError(e1);
                        e1.printStackTrace();
                    } finally {
                        udpHandle.close();
                    }
                    // There is no socket timeout here; a silent service is cut off only by the
                    // 10-second timeout on the chain.
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .timeout(10L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            SearchResponseParser g = new SearchResponseParser();

                            g.Parse((byte[]) response);
                            for (int i = 0; i < g.cameras.size(); i++) {
                                // The map uses each camId as both key and value, so a repeated id
                                // is stored once.
                                dataManager.firstLocoalCamList.put(g.cameras.get(i).camId, g.cameras.get(i).camId);

                                String log = "Lan Cam : " + g.cameras.get(i).camId;
                            }
                            callback.onResult(true);
                        }, e -> {
                            String log = ViewHelper.newBuilderFrom("doLocalSerach tlv error:")
                                    .append(e.toString()).toString();
                            callback.onResult(false);
                        }, () -> {
                        }));
    }

    /**
     * Removes every selection row, then links a new one to the given camera; passing null just
     * clears the selection.
     */
    public void setSelectedCamera(final CameraInfo cameraInfo) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectCameraInfo.class);
                if (cameraInfo != null) {
                    // executeTransaction on the field hands back that same instance, so creating
                    // through the field lands in the open transaction.
                    SelectCameraInfo s = NewHomeListPageViewModel.this.realm.createObject(SelectCameraInfo.class);
                    s.setCameraInfo(cameraInfo);
                }
            }
        });
    }

    /**
     * Replaces the camera row: any row with this camId is deleted and a new one is created from
     * camData. Fields not set below start from their defaults, and the old row's links to child
     * records are not carried over.
     */
    public void saveCamera(final CameraData camData) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                //delete camera
                CameraInfo d = realm.where(CameraInfo.class).equalTo("camId", camData.camId).findFirst();
                if (d != null) d.deleteFromRealm();
                //create camera
                CameraInfo c = realm.createObject(CameraInfo.class, camData.camId);
                c.setHomeId(camData.homeId);
                c.setName(camData.name);
                c.setPassword(camData.password);
                c.setStreamingType(camData.streamingType);
                c.setUpdateIcon(camData.updateIcon);
                c.setSave_admin(camData.save_admin);
                c.setSave_account(camData.save_account);
                c.setSave_password(camData.save_password);
                c.setPath(camData.path);
                c.setRegisterId(camData.registerId);
                c.setPush_event(camData.push_event);
                c.setSupport_sdCard(camData.support_sdCard);
                c.setSupport_speaker(camData.support_speaker);
                c.setSpeaker_volume(camData.speaker_volume);
                c.setFunction_bits(camData.function_bits);
                c.setTemperature_scale_is_Celsius(camData.temperature_scale_is_Celsius);
                c.setMute_status(camData.mute_status);
                c.setLive_on_off_status(camData.live_on_off_status);
                c.setModel_id(camData.model_id);
                c.setIs_use_gallery(camData.is_use_gallery);
                c.setHome_alarm_status(camData.home_alarm_status);
                c.setIsPrivacy(camData.isPrivacy);

                // Only 55, 6 and 7 mark schedule v2 here; the flag is only ever set to 1.
                if (55 == c.getFunction_bits()[2] || 6 == c.getFunction_bits()[2] || 7 == c.getFunction_bits()[2]) {
                    c.setSupport_schedule_v2(1);
                }
                // All four low bits of the first byte must be set: 0x1F & 15 = 15 sets the flag,
                // while 0x07 gives 7 and does not.
                if (15 == (c.getFunction_bits()[0] & 15)) {
                    c.setSupport_sd_card_delete(1);
                }
                if (8 == (c.getFunction_bits()[1] & 8)) {
                    c.setSupport_zwave(1);
                }
                // Places the new camera after those counted in cameraList; with no list loaded,
                // indexPosition keeps its default.
                if (cameraList != null) {
                    c.setIndexPosition(cameraList.size());
                }
            }
        });
    }

    /**
     * Uses its own Realm instance, so fetchGatewayDeviceInfo's worker thread can call it. An
     * unknown camId changes nothing.
     */
    public void setHouseModeType2(String camId, int houseModeType) {
        Realm r = Realm.getDefaultInstance();
        r.executeTransaction(realm -> {
            RealmResults<CameraInfo> result = ViewHelper.findAllByField(realm, CameraInfo.class, "camId", camId);
            if (result.size() == 0) return;
            result.first().setHouseModeType(houseModeType);
        });
        r.close();
    }

    /**
     * Sets the register id on every camera that has none. A camera that holds a different id opens
     * an unregister of its old id instead of being overwritten.
     */
    public void updateRegisterId(String registerId, Context context) {
        realm.executeTransaction(realm -> updateRegisterIdForCameraData(registerId,context,realm));
    }

    /**
     * A null or empty register id counts as none. A matching id is left alone.
     */
    private void updateRegisterIdForCameraData(String registerId, Context context, Realm realm) {
        RealmResults<CameraInfo> camera = realm.where(CameraInfo.class).findAll();
        if (camera.isEmpty()) return;
        String info1 = "updateRegisterIdForCameraData: Total camera data = "+camera.size();
        for (CameraInfo info : camera) {
            if (info.getRegisterId() == null || info.getRegisterId().equals("")) {
                info.setRegisterId(registerId);
            } else {
                if (!info.getRegisterId().equals(registerId)) {
                    // One is created for each camera whose id differs, given the context and an
                    // empty callback; that camera's stored id is not changed.
                    new PushTokenUnregister(context, () -> {});
                }
            }
        }
    }

    /*add new admin and password to camera*/
    public void sendAdminLogin(String deviceID, String adminLoginName, String adminPassward) {
        // The worker reads the selected camera's saved credentials and sends them with the new
        // ones in one packet to port 6037. The reply goes through parseLoginResponse, and on
        // success the new name and password are stored on the row whose camId is deviceID.
        disposables.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    DatagramSocket udpHandle = new DatagramSocket();
                    // Starts as null so the finally block closes the Realm only when it was
                    // opened.
                    Realm r = null;
                    try {
                        // The receive gives up before the 10-second limit of the chain below.
                        udpHandle.setSoTimeout((int) TimeUnit.SECONDS.toMillis(9));
                        r = Realm.getDefaultInstance();
                        // With no selection row, first() throws; the exception leaves create and
                        // ends as errorCode 4.
                        SelectCameraInfo v = r.where(SelectCameraInfo.class).findAll().first();
                        String saved_admin = v.getCameraInfo().getSave_account();
                        String saved_password = v.getCameraInfo().getSave_password();

                        byte[] dataBuffer = TlvPacketBuilder2.buildNetworkInfoPacket(deviceID, null, saved_admin, saved_password, adminLoginName, adminPassward);
                        // For models that need it, the packet is rebuilt with the new password in
                        // the second argument, which is null otherwise.
                        if (FunctionBitsUtil.requiresPasswordPacket(v.getCameraInfo().getModel_id())) {
                            dataBuffer = TlvPacketBuilder2.buildNetworkInfoPacket(deviceID, adminPassward, saved_admin, saved_password, adminLoginName, adminPassward);
                        }
                        DatagramPacket txPacket = new DatagramPacket(
                                dataBuffer, dataBuffer.length, InetAddress.getLocalHost(), 6037);
                        udpHandle.send(txPacket);

                        byte[] rxBuffer = new byte[4096];
                        try {
                            DatagramPacket rxPacket = new DatagramPacket(rxBuffer, rxBuffer.length);
                            udpHandle.receive(rxPacket);
                            emitter.onNext(rxBuffer);
                        } catch (SocketException e1) {

                            emitter.onError(e1);
                            e1.printStackTrace();
                        }
                    } finally {
                        udpHandle.close();
                        if (r != null) r.close();
                    }
                    // Ignored when an error has already ended the stream.
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .timeout(10L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // Runs on the main thread, so saveCameraCredentials can use the realm
                            // field. Results -1 to -3 and any failure reason reach errorCode as
                            // they are.
                            int result = parseLoginResponse((byte[]) response);
                            if (result == 0) {
                                //save admin and password
                                saveCameraCredentials(deviceID, adminLoginName, adminPassward);
                                loginDoneSignal.setValue(null);
                            } else {
                                errorCode.setValue(result);
                            }
                        }, e -> {
                            ViewHelper.appendThrowableMessage(e,ViewHelper.newBuilderFrom("tlv error:"));
                            // A receive that reaches the 9-second socket timeout, the 10-second
                            // chain timeout and a missing selection all end here with the same
                            // code.
                            errorCode.setValue(4);
                        }, () -> {
                            // nothing need to do.
                        })
        );
    }

    /**
     * Counts the cameras with this homeId, leaving out a row whose camId equals the homeId itself.
     */
    public boolean hasOtherCamerasInHome(String homeId) {
        RealmResults<CameraInfo> camera = realm.where(CameraInfo.class).equalTo("homeId", homeId).notEqualTo("camId", homeId).findAll();
        return camera.size() > 0;
    }

    public void clearSelectedCamera() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectCameraInfo.class);
            }
        });
    }

    /**
     * Same as setSelectedCamera but finds the camera by camData.camId; an unknown id leaves no
     * selection at all.
     */
    public void selectCamera(final CameraData camData) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                //delete selected camera
                realm.delete(SelectCameraInfo.class);
                //get to be select camera
                CameraInfo d = realm.where(CameraInfo.class).equalTo("camId", camData.camId).findFirst();
                //add to select camera
                if (d != null) {
                    SelectCameraInfo s = NewHomeListPageViewModel.this.realm.createObject(SelectCameraInfo.class);
                    s.setCameraInfo(d);
                }
            }
        });
    }

    /**
     * Keeps the camera row but clears its password, saved credentials and push flag, and deletes
     * every record hanging off it. Each child's own lists are emptied before the list holding that
     * child, since deleting the child first would leave its lists unreachable. An unknown camId
     * does nothing.
     */
    public void deleteCameraData(String camId) {
        realm.executeTransaction(realm -> {
            CameraInfo v = ViewHelper.findFirstByField(realm,CameraInfo.class,"camId",camId);
            if (v == null) return;

            v.setPassword(null);
            v.setSave_account(null);
            v.setSave_password(null);
            v.setPush_event(0);

            v.realmGet$deviccePushInfoList().deleteAllFromRealm();
            // Loops over a copy of the list while the records its elements point to are deleted.
            for(DeviceInfo info : new ArrayList<>(v.realmGet$deviceInfoList())) {
                info.realmGet$cmdClassList().deleteAllFromRealm();
            }
            v.realmGet$deviceInfoList().deleteAllFromRealm();
            for( RoomInfo info : v.realmGet$roomInfoList() ) {
                for (RoomNodeIdArray n : new ArrayList<>(info.realmGet$room_node_id())) {
                    n.deleteFromRealm();
                }
                info.realmGet$room_node_id().deleteAllFromRealm();
            }
            v.realmGet$roomInfoList().deleteAllFromRealm();
            for (GroupInfo info : new ArrayList<>(v.realmGet$groupInfoList())) {
                info.realmGet$devices().deleteAllFromRealm();
            }
            v.realmGet$groupInfoList().deleteAllFromRealm();
            for(SceneInfo info : new ArrayList<>(v.realmGet$sceneInfoList())) {
                info.realmGet$action_cmd_Status_list().deleteAllFromRealm();
                info.realmGet$event_cmd_Status_list().deleteAllFromRealm();
                info.realmGet$actions_list().deleteAllFromRealm();
                info.realmGet$events_list().deleteAllFromRealm();
            }
            v.realmGet$sceneInfoList().deleteAllFromRealm();
            for(HotkeyInfo info : new ArrayList<>(v.realmGet$hotkeyList())) {
                info.realmGet$actionList().deleteAllFromRealm();
            }
            v.realmGet$hotkeyList().deleteAllFromRealm();
            v.realmGet$userAccountList().deleteAllFromRealm();
        });
    }

    /**
     * An unknown camId does nothing.
     */
    public void saveCameraCredentials(String camId, String name, String password) {
        realm.executeTransaction(realm -> {
            RealmResults<CameraInfo> result = ViewHelper.findAllByField(realm, CameraInfo.class, "camId",camId);
            if (result.size() == 0) return;
            CameraInfo cameraInfo = result.first();
            cameraInfo.setSave_account(name);
            cameraInfo.setSave_password(password);
        });
    }

    /**
     * Builds the shared cameraList on the first call and returns the same live query afterwards;
     * getSortedCameraList shares the same field.
     */
    public RealmResults<CameraInfo> getCameraList() {
        if (cameraList == null) {
            cameraList = realm.where(CameraInfo.class).findAll().sort("indexPosition", Sort.ASCENDING);
        }
        return cameraList;
    }

    /**
     * Overwrites the stored fields from camData without the checks updateCameraFunctionInfo makes,
     * so null function bits or a zero model id are written as given. Uses its own Realm instance
     * and does nothing when no row matches.
     */
    public void updateCameraSettings(final CameraData camData) {
        Realm r = Realm.getDefaultInstance();
        r.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                //get camera
                CameraInfo cameraInfo = r.where(CameraInfo.class).equalTo("camId", camData.camId).findFirst();
                if (cameraInfo == null) return;
                cameraInfo.setStreamingType(camData.streamingType);
                cameraInfo.setFunction_bits(camData.function_bits);
                cameraInfo.setModel_id(camData.model_id);

                cameraInfo.setIsPrivacy(camData.isPrivacy);
                cameraInfo.setSupport_schedule_v2(camData.support_schedule_v2);
                cameraInfo.setSupport_zwave(camData.support_zwave);

                cameraInfo.setModel_id(camData.model_id);
                cameraInfo.setFunction_version(camData.function_version);
                cameraInfo.setFunction_usage(camData.function_usage);
                cameraInfo.setCamColor(camData.camColor);
                cameraInfo.setFirmware_version(camData.firmware_version);
                cameraInfo.setConfig_version(camData.config_version);
                cameraInfo.setClientModelID(camData.clientModelID);
            }
        });
        r.close();
    }

    /**
     * Deletes every camera whose homeId matches, first its child records and its
     * RoomGroupImagePath rows, then the row itself.
     */
    public void deleteCamera(String homeId) {
        realm.executeTransaction(realm -> {
            RealmResults<CameraInfo> result = realm.where(CameraInfo.class).equalTo("homeId",homeId).findAll();
            for (CameraInfo v : result) {
                // Skips entries that are no longer valid.
                if (v == null || !v.isValid()) continue;

                v.realmGet$deviccePushInfoList().deleteAllFromRealm();
                for (DeviceInfo info : new ArrayList<>(v.realmGet$deviceInfoList())) {
                    info.realmGet$cmdClassList().deleteAllFromRealm();
                }
                v.realmGet$deviceInfoList().deleteAllFromRealm();
                for (RoomInfo info : new ArrayList<>(v.realmGet$roomInfoList())) {
                    info.realmGet$room_node_id().deleteAllFromRealm();
                }
                v.realmGet$roomInfoList().deleteAllFromRealm();
                for (GroupInfo info : new ArrayList<>(v.realmGet$groupInfoList())) {
                    info.realmGet$devices().deleteAllFromRealm();
                }
                v.realmGet$groupInfoList().deleteAllFromRealm();
                for (SceneInfo info : new ArrayList<>(v.realmGet$sceneInfoList())) {
                    info.realmGet$action_cmd_Status_list().deleteAllFromRealm();
                    info.realmGet$event_cmd_Status_list().deleteAllFromRealm();
                    info.realmGet$actions_list().deleteAllFromRealm();
                    info.realmGet$events_list().deleteAllFromRealm();
                }
                v.realmGet$sceneInfoList().deleteAllFromRealm();
                for (HotkeyInfo info : new ArrayList<>(v.realmGet$hotkeyList())) {
                    info.realmGet$actionList().deleteAllFromRealm();
                }
                v.realmGet$hotkeyList().deleteAllFromRealm();
                v.realmGet$userAccountList().deleteAllFromRealm();

                realm.where(RoomGroupImagePath.class)
                        .equalTo("camId", v.getCamId())
                        .findAll().deleteAllFromRealm();
                v.deleteFromRealm();
            }
        });
    }

    /**
     * camId must match a stored row; with none, the result is used without a check and the call
     * fails with a NullPointerException.
     */
    public int getCameraAuthority(String camId) {
        CameraInfo cameraInfo = ViewHelper.findFirstByField(realm,CameraInfo.class,"camId",camId);
        return cameraInfo.getCurrentAuthority();
    }

    /**
     * Requires exactly one selection row and throws on the calling thread otherwise, before any
     * thread starts. Values are copied out of Realm first because managed objects cannot be used
     * on the worker thread. The worker sends a session request, reads authority, house mode and
     * counts from the reply, then posts one signal to the main thread.
     */
    @SuppressLint("CheckResult")
    public void fetchGatewayDeviceInfo() {
        String v = new StringBuilder()
        .append("getGatewayDeviceInfo: getGatewayDeviceInfo call !!!!! useThread:")
        .append(true).toString();

        RealmResults<SelectCameraInfo> s = realm.where(SelectCameraInfo.class).findAll();
        if (s.size() > 1) throw new RuntimeException("SelectedCameraInfo size > 1");
        if (s.isEmpty()) throw new RuntimeException("SelectedCameraInfo size = 0");

        boolean isNewModel = FunctionBitsUtil.isNewModel(s.first().getCameraInfo().getFunction_bits());
        String camId = s.first().getCameraInfo().getCamId();
        String username = s.first().getCameraInfo().getSave_account();
        String password = s.first().getCameraInfo().getSave_password();

        Thread runIt = new Thread() {
            public void run() {
                DatagramSocket udpHandle = null;
                try {
                    try {
                        udpHandle = new DatagramSocket();
                        udpHandle.setSoTimeout((int) TimeUnit.SECONDS.toMillis(9));

                        // Function bits that isNewModel accepts switch the request to the L form.
                        byte[] dataBuffer = TlvRequests.buildSessionRequestK(camId, username, password);
                        if (isNewModel)
                            dataBuffer = TlvRequests.buildSessionRequestL(camId, username, password);

                        DatagramPacket txPacket = new DatagramPacket(
                                dataBuffer, dataBuffer.length, InetAddress.getLocalHost(), 6037);
                        udpHandle.send(txPacket);

                        byte[] rxBuffer = new byte[1024];
                        DatagramPacket rxPacket = new DatagramPacket(rxBuffer, rxBuffer.length);
                        udpHandle.receive(rxPacket);
                        // Parses the whole 1024-byte buffer, not just the received length.
                        final ResetTimeResponse pkt = new ResetTimeResponse(rxBuffer);
                        // 0xff is the starting value when no 4-byte authority entry comes back.
                        // isAdmin reads it as the admin's (255).
                        int currentAuthority = 0xff;
                        Handler h;
                        Runnable r ;
                        if (pkt.responseCode == 0) {
                            ResponseParser parser = pkt.packetList;
                            for (ResponseField field : parser.fields) {
                                // Only top-level 0xF9 fields carry the nested tag list read below;
                                // 0xDD fields of four bytes or more go to CameraInfoManager.
                                if (field.type == 0xF9) {
                                    TlvList tags = new TlvList(field.value, ResponseField.FrameType.TWO);
                                    for (ResponseField tagField : tags) {
                                        // ByteBuffer reads big-endian by default: value bytes 00
                                        // 00 00 08 give 8. Each tag is read only when it is
                                        // exactly 4 bytes long.
                                        ByteBuffer buffer = ByteBuffer.wrap(tagField.value);
                                        switch (tagField.type) {
                                            case 0xF9:
                                                if (tagField.length == 4) {
                                                    currentAuthority = buffer.getInt();
                                                    Realm r2 = Realm.getDefaultInstance();
                                                    int finalCurrentAuthority = currentAuthority;
                                                    // Uses its own Realm instance because this runs on
                                                    // the worker thread; the copied final value is
                                                    // needed inside the lambda.
                                                    r2.executeTransaction(realm -> {
                                                        RealmResults<CameraInfo> result = ViewHelper.findAllByField(realm, CameraInfo.class, "camId", camId);
                                                        if (result.size() == 0) return;
                                                        result.first().setCurrentAuthority(finalCurrentAuthority);
                                                        String i = "getCameraInfo auth:"+ finalCurrentAuthority;
                                                    });
                                                    r2.close();
                                                }
                                                break;
                                            case 0xF1:
                                                if (tagField.length == 4) {
                                                    int houseModeType = buffer.getInt();
                                                    setHouseModeType2(camId, houseModeType);
                                                }
                                                break;
                                            case 0xE4:
                                                if (tagField.length == 4){
                                                    // These counts go to the shared singleton, not to
                                                    // Realm.
                                                    ZwaveShareData.instance().totalSceneCount = buffer.getInt();
                                                }
                                                break;
                                            case 0xDB:
                                                if (tagField.length == 4) {
                                                    ZwaveShareData.instance().totalRoomCount = buffer.getInt();
                                                }
                                                break;
                                            case 0xCD:
                                                if (tagField.length == 4) {
                                                    ZwaveShareData.instance().totalNodeCount = buffer.getInt();
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                } else if (field.type == 0xDD && field.length >= 4) {
                                    CameraInfoManager.getInstance().handleData(field.value);
                                }
                            }
                            parser.fields.clear(); // remove all nested object references
                            if (!DeviceUtils.isAdmin(currentAuthority)) {
                                // When isAdmin rejects the value, bit 0x8 picks the signal.
                                // Example: 0x0C & 0x8 = 8 gives alertSignal, while 0x04 gives
                                // successSignal.
                                boolean adminAuthority = (currentAuthority & 0x8) == 0x8;
                                if (adminAuthority) {
                                    h = new Handler(Looper.getMainLooper());
                                    r = () -> alertSignal.setValue(null);
                                } else {
                                    h = new Handler(Looper.getMainLooper());
                                    r = () -> successSignal.setValue(null);
                                }
                            } else {
                                h = new Handler(Looper.getMainLooper());
                                r = () -> successSignal.setValue(null);
                            }
                        } else {
                            h = new Handler(Looper.getMainLooper());
                            r = () -> responseData.setValue(pkt);
                        }
                        // Every branch above sets h and r, so one runnable is always posted and
                        // the value is set on the main looper.
                        h.post(r);
                        // Zeroes the receive buffer and releases the response once the runnable is
                        // queued.
                        Arrays.fill(rxBuffer, (byte) 0);
                        pkt.release();
                        Runtime.getRuntime().gc();
                    } catch (Exception e1) {
                        // Any exception from send, receive, the socket timeout or parsing becomes
                        // failureSignal, posted to the main thread.
                        new Handler(Looper.getMainLooper()).post(() -> failureSignal.setValue(null));
                    }
                } finally {
                    // The socket is closed on every path, including when building it fails after
                    // creation.
                    if (udpHandle != null) udpHandle.close();
                }
            }
        };
        runIt.start();
    }

    /**
     * Throws for an unknown camId, and returns an empty string when the camera has no linked
     * default camera.
     */
    public String getDefaultCameraPathForCam(String cameraId) {
        CameraInfo cameraInfo = ViewHelper.findFirstByField(realm,CameraInfo.class,"camId",cameraId);
        if (cameraInfo == null) throw new RuntimeException("getDefaultCameraPathFromInputCamId null");
        //default camera from current camera
        if (cameraInfo.getDefaultCameraInfo() != null) {
            CameraInfo defaultCameraInfo = cameraInfo.getDefaultCameraInfo();
            return defaultCameraInfo.getPath();
        }
        return "";
    }

    /**
     * Picks a home's active camera from the rows with this homeId, leaving out the row whose camId
     * equals homeId. With two or more, the default linked on the homeId row wins, otherwise the
     * first match. With one, that camera is used. With none, the result is an empty string.
     */
    public String getDefaultCameraId(String homeId) {
        CameraInfo selectedCameraInfo;
        RealmResults<CameraInfo> result = realm.where(CameraInfo.class).equalTo("homeId", homeId).notEqualTo("camId", homeId).findAll();
        if (result.size() > 1) {
            //get camera from local
            //get default camera
            CameraInfo cameraInfo = ViewHelper.findFirstByField(realm, CameraInfo.class,"camId",homeId);
            if (cameraInfo != null && cameraInfo.getDefaultCameraInfo() != null) {
                selectedCameraInfo = cameraInfo.getDefaultCameraInfo();
            } else {
                selectedCameraInfo = result.first();
            }
        } else if (result.size() == 1) {
            //auto select default camera as active camera
            selectedCameraInfo = result.first();
        } else {
            return "";
        }
        return selectedCameraInfo.getCamId();
    }

    public boolean getToggleState() {
        return toggleState;
    }

    /**
     * Same cache as getCameraList, so both return the same live query once either has run.
     */
    public RealmResults<CameraInfo> getSortedCameraList() {
        if (cameraList == null) {
            cameraList = realm.where(CameraInfo.class).findAll().sort("indexPosition", Sort.ASCENDING);
        }
        return cameraList;
    }

    /**
     * Chooses the camera the same way as getDefaultCameraId but returns its path instead of its
     * id.
     */
    public String getHomeDefaultCameraPath(String homeId) {
        CameraInfo selectedCameraInfo;
        RealmResults<CameraInfo> result = realm.where(CameraInfo.class).equalTo("homeId", homeId).notEqualTo("camId", homeId).findAll();
        if (result.size() > 1) {
            //get camera from local
            //get default camera
            CameraInfo cameraInfo = ViewHelper.findFirstByField(realm, CameraInfo.class,"camId",homeId);
            if (cameraInfo != null && cameraInfo.getDefaultCameraInfo() != null) {
                selectedCameraInfo = cameraInfo.getDefaultCameraInfo();
            } else {
                selectedCameraInfo = result.first();
            }
        } else if (result.size() == 1) {
            //auto select default camera as active camera
            selectedCameraInfo = result.first();
        } else {
            return "";
        }
        return selectedCameraInfo.getPath();
    }

    /**
     * Sends one name packet for camId to port 6037 without waiting for a reply. Errors are only
     * turned into a message string.
     */
    public void sendCameraIdListForCamera(String camId) {
        pollDisposables.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    DatagramSocket udpHandle = new DatagramSocket();

                    //get tlv data
                    byte[] txPacketRawData = TlvPacketBuilder2.buildNamePacket(camId);

                    DatagramPacket txPacket = new DatagramPacket(
                            txPacketRawData, txPacketRawData.length, InetAddress.getLocalHost(), 6037);
                    udpHandle.send(txPacket);
                    udpHandle.close();
                    emitter.onNext(1);
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(x -> {
                        }, e -> {
                            ViewHelper.appendThrowableMessage(e,ViewHelper.newBuilderFrom("tlv error:"));
                        }, () -> {

                        }));
    }

    /**
     * Sends every stored camId in one list packet to port 6037 without waiting for a reply. Does
     * nothing when cameraList is empty, and cameraList must not be null.
     */
    public void sendCameraIdList() {
        if (cameraList.size() > 0) {
            pollDisposables.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                        DatagramSocket udpHandle = new DatagramSocket();
                        // The worker queries through its own Realm instance, because cameraList
                        // belongs to the thread that built it.
                        Realm r = Realm.getDefaultInstance();
                        RealmResults<CameraInfo> list = r.where(CameraInfo.class).findAll();

                        if (list != null) {
                            ArrayList<String> cameraIdList = new ArrayList<>();
                            for (CameraInfo v : list) {
                                cameraIdList.add(v.getCamId());
                            }

                            //get tlv data
                            byte[] txPacketRawData = TlvPacketBuilder2.buildListPacket(cameraIdList);
                            DatagramPacket txPacket = new DatagramPacket(txPacketRawData, txPacketRawData.length, InetAddress.getLocalHost(), 6037);
                            udpHandle.send(txPacket);
                        }
                        udpHandle.close();
                        r.close();
                        emitter.onNext(1);
                        emitter.onComplete();
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(x -> {
                            }, e -> {
                                ViewHelper.appendThrowableMessage(e,ViewHelper.newBuilderFrom("tlv error:"));
                            }, () -> {

                            }));
        }
    }

    @Override
    public void onCleared() {
        // Clearing first stops pending replies, such as a login result that writes through the
        // realm field, from running after that Realm is closed. No method may use the realm field
        // after this.
        if (disposables != null) disposables.clear();
        realm.close();
        super.onCleared();
    }

    /**
     * Builds one CameraData per stored row, in query order rather than sorted by indexPosition.
     */
    public ArrayList<CameraData> getAllCameraData() {
        ArrayList<CameraData> listData = new ArrayList<>();
        RealmResults<CameraInfo> realmResults = realm.where(CameraInfo.class).findAll();
        for (CameraInfo cameraInfo : realmResults) {
            CameraData camData = DeviceUtils.toCameraData(cameraInfo);
            listData.add(camData);
        }
        return listData;
    }

}
