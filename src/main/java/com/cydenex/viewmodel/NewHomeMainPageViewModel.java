package com.cydenex.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.MultiChannelDataMap;
import com.cydenex.viewmodel.models.RoomGroupImagePath;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.SelectSubCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.MultiChannelBinary;
import com.cydenex.viewmodel.models.device.MultiChannelLevel;
import com.cydenex.viewmodel.models.device.PageSetting;
import com.cydenex.viewmodel.models.device.SelectedDeviceInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.group.SelectedGroupInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.SelectedRoomInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;
import com.cydenex.viewmodel.models.scene.SceneRoomMap;
import com.cydenex.viewmodel.models.scene.SelectedSceneInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseViewModel;
import android.databinding.ObservableField;
import unnamed.ObservableArrayList;
import unnamed.CameraData;
import unnamed.CameraInfoManager;
import unnamed.ClearTransaction;
import unnamed.DeviceEvent;
import unnamed.DeviceUtils;
import unnamed.FunctionBitsUtil;
import unnamed.NodeStatusRequests;
import unnamed.PushTokenUnregister;
import unnamed.ResetTimeResponse;
import unnamed.ResponseField;
import unnamed.ResponseParser;
import unnamed.ActionCommandSet;
import unnamed.SingleLiveEvent;
import unnamed.TlvList;
import unnamed.TlvPacketBuilder2;
import unnamed.TlvRequests;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;
import unnamed.ZwaveShareData;

public class NewHomeMainPageViewModel extends BaseViewModel {
    /**
     * Process-wide ZwaveShareData singleton: the constructor seeds the node, room and scene counts
     * from its totals, and removeCamera also drops the camera from its camDataArrayList so both
     * copies stay in step.
     */
    public ZwaveShareData appData = ZwaveShareData.instance();
    public final ObservableField<String> cameraName = new ObservableField<>();
    /**
     * Number of sub cameras, always recomputed from getSubCameras (constructor and reloadCameras);
     * addCamera and removeCamera do not update it.
     */
    public final ObservableField<Integer> cameraCount;
    /**
     * The selected camera's isRingEnable value plus a node count; the count comes from appData in
     * the constructor, from a four-byte tag-205 value during a load, or from the list size in
     * saveDevices. Example: isRingEnable 1 and 12 nodes gives 13.
     */
    public final ObservableField<Integer> ringCount;
    /**
     * Starts from appData.totalRoomCount, becomes roomIds.size() after a load, and becomes rooms
     * plus groups when refreshCounts(true) runs.
     */
    public final ObservableField<Integer> roomCount;
    /**
     * Starts from appData.totalSceneCount, becomes sceneIds.size() after a scene load or the list
     * size in saveScenes, and scenes plus hotkeys in refreshCounts.
     */
    public final ObservableField<Integer> sceneCount;
    public final ObservableField<Integer> houseMode;
    /**
     * CameraData for each camera whose homeId is the selected camera's id, excluding that camera
     * itself; addCamera, removeCamera and switchSubCamera edit it in place so bound views see each
     * change.
     */
    public final ObservableArrayList<CameraData> cameraList;
    public final ObservableBoolean busy;
    public final ObservableField<String> statusText;
    /**
     * Single-shot signals to the view; callbacks that run on io threads raise them through a
     * Handler on the main looper rather than calling setValue directly from the background thread.
     */
    public SingleLiveEvent<Void> refreshEvent;
    public SingleLiveEvent<Void> cameraChangedEvent;
    public SingleLiveEvent<Boolean> toggleEvent;
    public SingleLiveEvent<DeviceEvent> deviceEvent;
    public SingleLiveEvent<Void> reloadEvent;
    public SingleLiveEvent<Void> loadDoneEvent;
    /**
     * Raised after a node-status reply completes without an error; an error or a timeout skips it.
     */
    public SingleLiveEvent<Void> nodeDoneEvent;
    public SingleLiveEvent<Throwable> errorEvent;
    /**
     * Carries a failed load reply (non-zero response code) so the view can report it;
     * pushResponseEvent instead carries every reply to setPushNotification, success or not.
     */
    public SingleLiveEvent<ResetTimeResponse> responseEvent;
    public SingleLiveEvent<ResetTimeResponse> pushResponseEvent;
    public SingleLiveEvent<Void> failEvent;
    /**
     * Raised after an alarm-status send finishes, whether it completed or failed, so the view can
     * stop waiting in both cases.
     */
    public SingleLiveEvent<Void> sendDoneEvent;
    /**
     * Holds the load, node-status, alarm and push subscriptions so onCleared can dispose them;
     * sendTlv's subscription is not added here.
     */
    public CompositeDisposable disposables;
    /**
     * Node ids reported by mergeDevice during the current load, duplicates included.
     * removeStaleDevices keeps only devices whose node id is listed, and an empty list makes it
     * unlink every device, so it must be cleared at the start of each load.
     */
    public ArrayList<Integer> deviceNodeIds;
    /**
     * Room ids reported by mergeRoom; removeStaleRooms prunes against it and roomCount is set to
     * its size, so a room reported twice is counted twice.
     */
    public ArrayList<Integer> roomIds;
    /**
     * Scene ids reported by mergeScene; removeStaleScenes prunes against it and sceneCount takes
     * its size after a scene load.
     */
    public ArrayList<Integer> sceneIds;
    // Set when the camera reports more than 30 devices; the device list is then fetched separately
    public boolean needsSlowRefresh;
    /**
     * Node ids picked by collectPendingNodeIds and sent by sendNodeStatusRequest;
     * collectPendingNodeIds only appends, so each load clears it first.
     */
    public ArrayList<Integer> pendingNodeIds;
    public SingleLiveEvent<PageType> pageEvent;
    public SingleLiveEvent<Void> navigateEvent;
    /**
     * Authority cached for getAuthority; -1 means nothing cached, and the constructor starts it at
     * -1.
     */
    public int cachedAuthority;
    /**
     * Group ids reported by mergeGroup; only cleared and pruned against when a load asks for
     * groups, so a load without groups leaves it as it was.
     */
    public ArrayList<Integer> groupIds;
    /**
     * Opened in the constructor and closed in onCleared; Realm instances are confined to the
     * thread that opened them, so every method that uses this field must run on the constructing
     * thread.
     */
    public Realm realm;
    /**
     * CameraData snapshot of the selected camera taken once in the constructor; later Realm edits
     * do not change it, and setPushNotification and the push-token callback read it.
     */
    public CameraData currentCamera;
    /**
     * Shared by every page of getFirstDeviceSlow; stays null when creation fails in the
     * constructor, and is replaced with a new socket after a SocketException.
     */
    public DatagramSocket socket;

    public NewHomeMainPageViewModel() {
        Integer zero = Integer.valueOf(0);
        cameraCount = new ObservableField<>(zero);
        ringCount = new ObservableField<>(zero);
        roomCount = new ObservableField<>(zero);
        sceneCount = new ObservableField<>(zero);
        // Creates a further zero-valued field that is not kept in any member.
        new ObservableField<>(zero);
        houseMode = new ObservableField<>();
        cameraList = new ObservableArrayList<>();
        busy = new ObservableBoolean();
        statusText = new ObservableField<>();
        refreshEvent = new SingleLiveEvent<>();
        cameraChangedEvent = new SingleLiveEvent<>();
        toggleEvent = new SingleLiveEvent<>();
        deviceEvent = new SingleLiveEvent<>();
        reloadEvent = new SingleLiveEvent<>();
        loadDoneEvent = new SingleLiveEvent<>();
        nodeDoneEvent = new SingleLiveEvent<>();
        errorEvent = new SingleLiveEvent<>();
        responseEvent = new SingleLiveEvent<>();
        pushResponseEvent = new SingleLiveEvent<>();
        failEvent = new SingleLiveEvent<>();
        sendDoneEvent = new SingleLiveEvent<>();
        disposables = new CompositeDisposable();
        deviceNodeIds = new ArrayList<>();
        roomIds = new ArrayList<>();
        sceneIds = new ArrayList<>();
        needsSlowRefresh = false;
        pendingNodeIds = new ArrayList<>();
        pageEvent = new SingleLiveEvent<>();
        navigateEvent = new SingleLiveEvent<>();
        cachedAuthority = -1;
        groupIds = new ArrayList<>();
        // This instance is the one onCleared closes; each getDefaultInstance call elsewhere is
        // paired with its own close.
        realm = Realm.getDefaultInstance();
        RealmResults selectedCameraInfos = realm.where(SelectCameraInfo.class).findAll();
        // Exactly one SelectCameraInfo row must exist; zero rows and several rows both throw with
        // the same message, and the constructor then fails.
        if (selectedCameraInfos.size() > 1 || selectedCameraInfos.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectedCameraInfo = (SelectCameraInfo) selectedCameraInfos.first();
        // getSubCameras runs a fresh query each time, so the list and the count come from two
        // separate reads of the same data.
        cameraList.addAll(getSubCameras());
        cameraName.set(selectedCameraInfo.getCameraInfo().getName());
        cameraCount.set(getSubCameras().size());
        houseMode.set(selectedCameraInfo.getCameraInfo().getHouseModeType());
        int totalNodeCount = appData.totalNodeCount;
        // Example: isRingEnable 1 and a shared total of 7 nodes shows 8 in ringCount.
        ringCount.set(selectedCameraInfo.getCameraInfo().getIsRingEnable() + totalNodeCount);
        roomCount.set(appData.totalRoomCount);
        sceneCount.set(appData.totalSceneCount);
        statusText.set("");
        busy.set(false);
        toggleEvent.setValue(false);
        // Leaves exactly one PageSetting set to FROM_SCENE, which setSceneThenPageSource later
        // requires.
        resetPageSetting();
        // Clears every selection record left by earlier screens, so the selectX methods and
        // SelectSubCameraInfo lookups start from nothing on this page.
        realm.executeTransaction(realm -> {
            realm.delete(SelectedDeviceInfo.class);
            realm.delete(SelectedRoomInfo.class);
            realm.delete(SelectedSceneInfo.class);
            realm.delete(SelectedGroupInfo.class);
            realm.delete(SelectSubCameraInfo.class);
        });
        // Read after the transaction so the snapshot reflects the selected camera at the end of
        // construction.
        currentCamera = getCurrentCamera();
        // A SocketException here is swallowed and socket stays null; onCleared checks for null
        // before closing.
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
        }
    }

    /**
     * Writes one scene into the selected camera's sceneInfoList and must run inside a transaction
     * on the given realm, because createObject requires one. The scene is found by sceneID or
     * created and linked, then every field is overwritten from the ActionCommandSet, so an
     * existing scene keeps none of its earlier values.
     */
    public final void saveSceneInfo(Realm realm, ActionCommandSet scene) {
        RealmQuery query = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                .realmGet$sceneInfoList().where();
        SceneInfo info = (SceneInfo) ViewHelper.findFirstEqualInt(scene.sceneID, query, "sceneID");
        if (info == null) {
            info = realm.createObject(SceneInfo.class);
            info.setSceneID(scene.sceneID);
            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                    .realmGet$sceneInfoList().add(info);
        }
        info.setSceneName(scene.sceneName);
        info.setNum_event(scene.num_event);
        info.setNum_action(scene.num_action);
        info.setDisable(scene.disable);
        info.setScene_status(scene.scene_status);
        info.setTime_weekday_flag(scene.time_weekday_flag);
        info.setSchedule_method(scene.schedule_method);
        info.setStart_time(scene.start_time);
        info.setEnd_time(scene.end_time);
        info.setNum_cmds(scene.num_cmds);
        info.setSupport_notification_type(scene.support_notification_type);
        info.setSupport_switch_type(scene.support_switch_type);
        info.setSupport_sensor_type(scene.support_sensor_type);
        info.setSupport_other_type(scene.support_other_type);
        info.setAlarm_switch(scene.alarm_switch);
        info.setCurtain_support(scene.curtain_support);
        info.setSwitch_support(scene.switch_support);
        info.setIsMulti(scene.isMulti);
        info.setIsMultiLevel(scene.isMultiLevel);
        info.setIs_Red(scene.is_Red);
        info.setIs_Green(scene.is_Green);
        info.setIs_Blue(scene.is_Blue);
        info.setSupport_sensor(scene.support_sensor);
        // Fresh lists replace the old ones; the old SceneCmdClass objects are only unlinked, not
        // deleted, and the new lists are rebuilt in the order of the source lists.
        info.realmSet$event_cmd_Status_list(new RealmList<>());
        info.realmSet$action_cmd_Status_list(new RealmList<>());
        // Each CmdStatus becomes a new managed SceneCmdClass; createSceneCmdClass does not link
        // it, so the add here is what attaches it to the scene.
        for (ActionCommandSet.CmdStatus cmdStatus : scene.event_cmd_Status_list) {
            info.realmGet$event_cmd_Status_list().add(createSceneCmdClass(realm, cmdStatus));
        }
        for (ActionCommandSet.CmdStatus cmdStatus : scene.action_cmd_Status_list) {
            info.realmGet$action_cmd_Status_list().add(createSceneCmdClass(realm, cmdStatus));
        }
        info.setColorful_power_on_off_status(scene.colorful_power_on_off_status);
        info.setTemperature_str(scene.temperature_str);
        info.setTemperature_scale(scene.temperature_scale);
        info.setHumidity_str(scene.humidity_str);
        info.setHumidity_scale(scene.humidity_scale);
        info.setLuminance_str(scene.luminance_str);
        info.setLuminance_scale(scene.luminance_scale);
        info.setCh4_str(scene.ch4_str);
        info.setCh4_scale(scene.ch4_scale);
        info.setTemperature_str_Thermostat(scene.temperature_str_Thermostat);
        info.setTemperature_scale_Thermostat(scene.temperature_scale_Thermostat);
        info.setFanPower(scene.fanPower);
        info.setAirStatus(scene.airStatus);
        info.setHouseMode(scene.houseMode);
    }

    /**
     * Rebuilds cameraList from Realm with clear followed by addAll, then sets the count from a
     * second query; use it after addCamera or removeCamera, which leave cameraCount unchanged.
     */
    public void reloadCameras() {
        cameraList.clear();
        cameraList.addAll(getSubCameras());
        cameraCount.set(getSubCameras().size());
    }

    /**
     * Scene count is always recomputed as scenes plus hotkeys, and the room count as rooms plus
     * groups only when withRooms is true. Example: 4 scenes and 2 hotkeys give 6; 3 rooms and 1
     * group give 4.
     */
    public void refreshCounts(boolean withRooms) {
        sceneCount.set(countScenesAndHotkeys());
        if (withRooms) {
            roomCount.set(countRoomsAndGroups());
        }
    }

    /**
     * Deletes the CameraInfo with this camId if one exists, removes the matching entry from
     * cameraList and from the shared camDataArrayList, and raises cameraChangedEvent even when
     * nothing matched.
     */
    public void removeCamera(String camId) {
        CameraInfo cam = ViewHelper.findFirstByField(realm, CameraInfo.class, "camId", camId);
        if (cam != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    cam.deleteFromRealm();
                }
            });
        }
        // Iterates over a copy so removing from the observable list cannot disturb the loop; the
        // break means only the first entry with this camId is removed.
        for (CameraData data : new ArrayList<>(cameraList)) {
            if (data.camId.equals(camId)) {
                cameraList.remove(data);
                break;
            }
        }
        // Linear search for the first index with this camId; -1 marks not found so the shared list
        // is left alone.
        int index = 0;
        while (true) {
            if (index >= appData.camDataArrayList.size()) {
                index = -1;
                break;
            }
            if (appData.camDataArrayList.get(index).camId.equals(camId)) {
                break;
            }
            index++;
        }
        if (index != -1) {
            appData.camDataArrayList.remove(index);
        }
        cameraChangedEvent.setValue(null);
    }

    /**
     * Handles a node-status reply on an io thread. The raw datagram is parsed as TLV fields twice:
     * the first pass gathers the camera id, response code and fail data, and the second, only when
     * the response code is 0, reads thermostat setpoint records under tag 249 and writes them to
     * the matching devices. Any exception thrown here reaches the error consumer given in
     * sendNodeStatusRequest.
     */
    public void handleNodeStatusResponse(Object response) throws Exception {
        byte[] bytes = (byte[]) response;
        ResponseParser parser = new ResponseParser(bytes);
        String cameraId = "";
        byte responseCode = 0;
        byte failReason = 0;
        boolean hasFailCode = false;
        for (ResponseField field : parser.fields) {
            ByteBuffer buffer = ByteBuffer.wrap(field.value);
            int tag = field.tag;
            if (tag == 1) {
                // The tag-1 byte is read and discarded.
                if (buffer.hasRemaining()) {
                    buffer.get();
                }
            } else if (tag == 2) {
                if (buffer.hasRemaining()) {
                    // Copies exactly nine bytes; a shorter value makes ByteBuffer.get throw
                    // BufferUnderflowException, which ends this method.
                    byte[] idBytes = new byte[9];
                    buffer.get(idBytes, 0, idBytes.length);
                    try {
                        cameraId = new String(idBytes, "UTF-8").intern();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else if (tag == 9) {
                if (buffer.hasRemaining()) {
                    responseCode = buffer.get();
                }
            } else if (tag == 10) {
                if (buffer.hasRemaining()) {
                    failReason = buffer.get();
                }
            } else if (tag == 204) {
                if (buffer.hasRemaining()) {
                    // The fail code is only logged and flagged; nothing below acts on hasFailCode
                    // or failReason.
                    ViewHelper.appendBufferByte(buffer, ViewHelper.newBuilderFrom("CameraFailReasonParseData: fail code = "));
                    hasFailCode = true;
                }
            } else {
                // Tag 221 with at least four bytes is passed to CameraInfoManager; every other
                // unknown tag is only logged.
                if (tag == 221 && field.length >= 4) {
                    CameraInfoManager.getInstance().handleData(field.value);
                }
                ViewHelper.newBuilderFrom("unknow type:").append(field.tag).toString();
            }
        }
        ViewHelper.appendIntStringBool(ViewHelper.newBuilderMixedParts("cameraId:", cameraId, " ,responseCode:", responseCode,
                " ,failReason:"), failReason, " ,hasFailCode:", hasFailCode);
        // Setpoints are written only for a zero response code; any other code leaves stored
        // setpoints unchanged.
        if (responseCode == 0) {
            for (ResponseField field : parser.fields) {
                if (field.tag == 249) {
                    // The tag-249 value is itself a TLV list in frame type TWO, and only its
                    // tag-264 entries are used.
                    for (ResponseField sub : new TlvList(field.value, ResponseField.FrameType.TWO)) {
                        if (sub.tag == 264) {
                            byte[] data = sub.value;
                            // Stays -1 when the record is exactly four bytes (node id only), so
                            // such a record stores -1 as the setpoint.
                            int setpoint = -1;
                            ByteBuffer dataBuffer = ByteBuffer.wrap(data);
                            // The first four bytes are the node id as a big-endian int,
                            // ByteBuffer's default order.
                            int nodeId = dataBuffer.getInt();
                            if (data.length > 4) {
                                // Three bytes after the node id are skipped; in the rest,
                                // payload[1] holds the flags and payload[2] and payload[3] the
                                // value bytes.
                                dataBuffer.get();
                                dataBuffer.get();
                                dataBuffer.get();
                                byte[] payload = new byte[dataBuffer.remaining()];
                                dataBuffer.get(payload, 0, payload.length);
                                // Setpoint flags byte: precision (3 bits), scale (2 bits), size (3 bits)
                                String flags = String.format("%8s", Integer.toBinaryString(payload[1] & 0xff))
                                        .replace(' ', '0');
                                // Bits 3 and 4 are parsed and dropped; only precision and the size
                                // bits 5 to 7 affect the value. Example: flags 0x22 gives the
                                // string 00100010, precision bits 001 and size bits 010, so size
                                // is 2.
                                int precision = ViewHelper.parseSubstringInt(flags, 0, 3, 2);
                                Integer.valueOf(flags.substring(3, 5), 2).intValue();
                                int size = Integer.valueOf(flags.substring(5, 8), 2);
                                // The high byte is masked before the shift, so the string stays
                                // 16 bits long and Integer.valueOf can parse it.
                                String high = String.format("%16s", Integer.toBinaryString((payload[2] & 0xff) << 8)).replace(' ', '0');
                                // With only three payload bytes the low part is the string "0",
                                // which parses to 0.
                                String low = payload.length > 3
                                        ? String.format("%16s", Integer.toBinaryString(payload[3] & 0xff)).replace(' ', '0')
                                        : "0";
                                long lowValue = 0L;
                                long highValue;
                                // A parse failure resets only the high part to 0; the low part
                                // keeps whatever was parsed before the failure.
                                try {
                                    highValue = Integer.valueOf(high, 2).intValue();
                                    lowValue = Integer.valueOf(low, 2).intValue();
                                } catch (NumberFormatException e) {
                                    highValue = 0L;
                                }
                                long value;
                                // For size 2 or more, high byte times 256 plus low byte is cast to
                                // short so values at or above 0x8000 become negative. Example:
                                // 0x01, 0x2C gives 300; 0xFF, 0x38 gives 65336, which becomes
                                // -200.
                                if (1 < size) {
                                    value = (short) (highValue + lowValue);
                                } else {
                                    // For size 0 or 1, payload[2] is used as a signed byte, so
                                    // 0xEC gives -20.
                                    value = payload[2];
                                }
                                // Divides by ten to the precision and truncates toward zero.
                                // Example: 300 with precision 1 gives 30, 215 gives 21, and -205
                                // gives -20.
                                if (precision != 0) {
                                    setpoint = (int) ((double) value / Math.pow(10.0, precision));
                                } else {
                                    setpoint = (int) value;
                                }
                            }
                            String log = "getSetpointStatus: receviceData node id = " + nodeId;
                            // Runs on an io thread, so it opens its own default Realm, and it is
                            // closed after each record.
                            Realm defaultInstance = Realm.getDefaultInstance();
                            // Copied into an effectively final local so the transaction lambda can
                            // read it.
                            int newSetpoint = setpoint;
                            defaultInstance.executeTransaction(realm -> {
                                DeviceInfo info = (DeviceInfo) ViewHelper.findFirstEqualInt(nodeId,
                                        ViewHelper.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst()),
                                        "node_id");
                                // A node id that is not among the selected camera's devices, or a
                                // deleted device, is skipped without error.
                                if (info != null && info.isValid()) {
                                    info.setThemostatSetpointTempValue(newSetpoint);
                                }
                            });
                            defaultInstance.close();
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the selected camera's device data with the given ZWaveNode list and must run inside
     * a transaction on realm (saveDevices provides one). Each node updates or creates its
     * DeviceInfo and gets a new SceneNodeMap; afterwards devices not in the list are deleted
     * together with their pushType-0 push entries.
     */
    public void saveDevicesInRealm(ArrayList list, Realm realm) {
        ArrayList<Integer> nodeIds = new ArrayList<>();
        // The map table is emptied first because createObject below uses node_id as primary key; a
        // node id that is already present, including one repeated in the list, makes createObject
        // throw a primary-key exception.
        realm.delete(SceneNodeMap.class);
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ZWaveNode node = (ZWaveNode) iterator.next();
            RealmQuery query = ViewHelper.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst());
            DeviceInfo info = (DeviceInfo) ViewHelper.findFirstEqualInt(node.node_id, query, "node_id");
            if (info == null) {
                info = realm.createObject(DeviceInfo.class);
                realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                        .realmGet$deviceInfoList().add(info);
            } else {
                // An existing device's child lists are unlinked, not deleted from Realm, before
                // they are rebuilt from the node.
                info.realmGet$multiChannelDataMaps().clear();
                info.realmGet$multi_status().clear();
                info.realmGet$multiLevel_status().clear();
                info.realmGet$cmdClassList().clear();
            }
            info.setCapability(node.capability);
            info.setNumber_of_end_point(node.security);
            info.setInactive_hours(node.inactive_hours);
            info.setBasic(node.basic);
            info.setGeneric(node.generic);
            info.setSpecific(node.specific);
            info.setNode_id(node.node_id);
            info.setNode_name(node.node_name);
            info.setNum_cmds(node.num_cmds);
            info.setSupport_notification_type(node.support_notification_type);
            info.setSupport_routing_sensor_binary(node.support_routing_sensor_binary);
            info.setSupport_switch_type(node.support_switch_type);
            info.setSupport_sensor_type(node.support_sensor_type);
            info.setSupport_other_type(node.support_other_type);
            info.setIs_Red(node.is_Red);
            info.setIs_Green(node.is_Green);
            info.setIs_Blue(node.is_Blue);
            info.setIsMulti(node.isMulti);
            info.setIsMultiLevel(node.isMultiLevel);
            info.setManufacturerId(node.manufacturerId);
            info.setHasWakeupFunc(node.hasWakeupFunc);
            info.setMinWakeupTime(node.minWakeupTime);
            info.setMaxWakeupTime(node.maxWakeupTime);
            info.setDefWakeupTime(node.defWakeupTime);
            info.setStepWakeupTime(node.stepWakeupTime);
            info.setThemostatSetpointTempValue(node.themostatSetpointTempValue);
            // One MultiChannelDataMap per entry of multi_channel_name, in that map's iteration
            // order.
            for (Map.Entry<Integer, String> entry : node.multi_channel_name.entrySet()) {
                RealmList dataMaps = info.realmGet$multiChannelDataMaps();
                MultiChannelDataMap map = realm.createObject(MultiChannelDataMap.class);
                map.setKey(entry.getKey().intValue());
                map.setValue(entry.getValue());
                dataMaps.add(map);
            }
            // isMulti is the number of binary channels, and multi_status is read at indexes 0 to
            // isMulti-1. Example: isMulti 3 creates switchNo 0, 1 and 2.
            for (int switchNo = 0; switchNo < node.isMulti; switchNo++) {
                RealmList statusList = info.realmGet$multi_status();
                boolean status = node.multi_status[switchNo];
                MultiChannelBinary binary = realm.createObject(MultiChannelBinary.class);
                binary.setSwitchNo(switchNo);
                binary.setStatus(status);
                statusList.add(binary);
            }
            // Same scheme for level channels: isMultiLevel entries read from multi_level_status.
            for (int switchNo = 0; switchNo < node.isMultiLevel; switchNo++) {
                RealmList levelList = info.realmGet$multiLevel_status();
                int levelValue = node.multi_level_status[switchNo];
                MultiChannelLevel level = realm.createObject(MultiChannelLevel.class);
                level.setSwitchNo(switchNo);
                level.setLevel(levelValue);
                levelList.add(level);
            }
            for (ZWaveNode.CmdStatus cmdStatus : node.cmd_Status_list) {
                RealmList cmdClassList = info.realmGet$cmdClassList();
                CmdClassInfo cmdClassInfo = realm.createObject(CmdClassInfo.class);
                cmdClassInfo.setCmdLen(cmdStatus.cmdLen);
                cmdClassInfo.setCmdLen_sensor(cmdStatus.cmdLen_sensor);
                cmdClassInfo.setCmd_class(cmdStatus.cmd_class);
                cmdClassInfo.setCmd(cmdStatus.cmd);
                cmdClassInfo.setParameters(cmdStatus.parameters);
                cmdClassInfo.setGeneric(cmdStatus.generic);
                cmdClassInfo.setSpecific(cmdStatus.specific);
                cmdClassInfo.setRouting_sensor_binary(cmdStatus.routing_sensor_binary);
                cmdClassInfo.setCmd_on_off_status(cmdStatus.cmd_on_off_status);
                cmdClassInfo.setDevice_support_type(cmdStatus.device_support_type);
                cmdClassList.add(cmdClassInfo);
            }
            info.setTemperature_str(node.temperature_str);
            info.setTemperature_scale(node.temperature_scale);
            info.setHumidity_str(node.humidity_str);
            info.setHumidity_scale(node.humidity_scale);
            info.setLuminance_str(node.luminance_str);
            info.setLuminance_scale(node.luminance_scale);
            info.setTemperature_str_Thermostat(node.temperature_str_Thermostat);
            info.setTemperature_scale_Thermostat(node.temperature_scale_Thermostat);
            info.setFanPower(node.fanPower);
            info.setAirStatus(node.airStatus);
            // One map entry per node keyed by node id, so scene screens can look up node names and
            // types without loading DeviceInfo.
            SceneNodeMap map = realm.createObject(SceneNodeMap.class, Integer.valueOf(node.node_id));
            map.setNode_name(node.node_name);
            map.setSupport_notification_type(node.support_notification_type);
            map.setSupport_routing_sensor_binary(node.support_routing_sensor_binary);
            map.setSupport_other_type(node.support_other_type);
            map.setGeneric(node.generic);
            map.setSpecific(node.specific);
            nodeIds.add(Integer.valueOf(node.node_id));
        }
        // An empty list unlinks every device from the camera; push entries are not touched on this
        // path.
        if (nodeIds.size() == 0) {
            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                    .realmGet$deviceInfoList().clear();
        } else {
            // Iterates over a copy because deleteFromRealm removes the object from the live list
            // being read; each device is checked against every kept id.
            for (DeviceInfo info : new ArrayList<>(realm.where(SelectCameraInfo.class).findFirst()
                    .getCameraInfo().realmGet$deviceInfoList())) {
                boolean missing = true;
                for (Integer nodeId : nodeIds) {
                    if (info.getNode_id() == nodeId.intValue()) {
                        missing = false;
                        break;
                    }
                }
                if (missing) {
                    // The pushType-0 entries for this node are removed before the device itself,
                    // because reading getNode_id from an object already deleted from Realm throws
                    // IllegalStateException.
                    realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                            .realmGet$zwavePushInfoList().where().equalTo("pushType", Integer.valueOf(0))
                            .equalTo("pushId", Integer.valueOf(info.getNode_id())).findAll().deleteAllFromRealm();
                    info.deleteFromRealm();
                }
            }
        }
    }

    /**
     * Sends the camera's alarm status and two caller-supplied strings as one TLV packet; nothing
     * happens when the camera or either string is null. The send runs on an io thread with a
     * 20-second timeout, and sendDoneEvent is raised on the main thread whether it completed or
     * failed.
     */
    public void sendAlarmStatus(CameraData cameraData, String tag210Value, String tag250Value) {
        if (cameraData != null && tag210Value != null && tag250Value != null) {
            ViewHelper.newBuilderFrom("update AllPushSetting: Send ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~")
                    .append(cameraData.home_alarm_status == 1 ? " OPEN" : "CLOSE").toString();
            // Fields are copied to locals before the packet is built and the lambda is created.
            CompositeDisposable disposables = this.disposables;
            DatagramSocket socket = this.socket;
            String camId = cameraData.camId;
            String saveAccount = cameraData.save_account;
            String savePassword = cameraData.save_password;
            int homeAlarmStatus = cameraData.home_alarm_status;
            ByteBuffer buffer = ViewHelper.buildPacketHeader(500, (short) -21555, (short) 0, (byte) 1, (byte) -89, (byte) 2);
            // The camId length here is fixed at 10, while the later field written directly uses
            // camId.length()+1; a nine-character id gives 10 in both places.
            ViewHelper.putStringTlv(buffer, (byte) 10, camId, (byte) 0, (byte) 14);
            // Each string length passed is its byte count plus one. Example: account "admin" gives
            // 6.
            ViewHelper.putStringTlv(buffer, (byte) (saveAccount.getBytes().length + 1), saveAccount, (byte) 0, (byte) 15);
            ViewHelper.putStringTlv(buffer, (byte) (savePassword.getBytes().length + 1), savePassword, (byte) 0, (byte) -91);
            ViewHelper.putStringTlv(buffer, (byte) (tag210Value.length() + 1), tag210Value, (byte) 0, (byte) -46);
            ViewHelper.putStringTlv(buffer, (byte) (tag250Value.length() + 1), tag250Value, (byte) 0, (byte) -6);
            ViewHelper.putBytes(buffer, (byte) 1, (byte) 1, (byte) -4, (byte) 1);
            buffer.put((byte) homeAlarmStatus);
            buffer.put((byte) -5);
            buffer.put((byte) (camId.length() + 1));
            buffer.put(camId.getBytes());
            buffer.put((byte) 0);
            buffer.put((byte) -2);
            // position is the number of bytes written so far; only that many are copied out into
            // the packet.
            int position = buffer.position();
            ((Buffer) buffer).position(0);
            byte[] packet = new byte[position];
            buffer.get(packet, 0, packet.length);
            // Payload length (without the 4 header bytes), little endian
            int length = position - 4;
            packet[2] = (byte) (length & 0xff);
            packet[3] = (byte) (length >> 8);
            // DeviceUtils.sendPacket gets the emitter; the emitted items are ignored and only its
            // end matters.
            disposables.add(Observable.create(emitter -> {
                DeviceUtils.sendPacket(packet, 6037, emitter);
            }).timeout(20L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(Functions.emptyConsumer(), error -> {
                error.toString();
                new Handler(Looper.getMainLooper()).post(() -> sendDoneEvent.setValue(null));
            }, () -> new Handler(Looper.getMainLooper()).post(() -> sendDoneEvent.setValue(null))));
        }
    }

    /**
     * Creates a managed SceneCmdClass holding a copy of one command status and must run inside a
     * transaction; the returned object is not yet linked to any scene.
     */
    public final SceneCmdClass createSceneCmdClass(Realm realm, ActionCommandSet.CmdStatus cmdStatus) {
        SceneCmdClass sceneCmdClass = realm.createObject(SceneCmdClass.class);
        sceneCmdClass.setRoom_id(cmdStatus.room_id);
        sceneCmdClass.setNode_id(cmdStatus.node_id);
        sceneCmdClass.setAnd_or(cmdStatus.and_or);
        sceneCmdClass.setCamera_value(cmdStatus.camera_value);
        sceneCmdClass.setRemain_sec(cmdStatus.remain_sec);
        sceneCmdClass.setCompare(cmdStatus.compare);
        sceneCmdClass.setTrigger_sec(cmdStatus.trigger_sec);
        sceneCmdClass.setNode_name(cmdStatus.node_name);
        sceneCmdClass.setRoom_name(cmdStatus.room_name);
        sceneCmdClass.setCmdLen(cmdStatus.cmdLen);
        sceneCmdClass.setCmdLen_sensor(cmdStatus.cmdLen_sensor);
        sceneCmdClass.setCmd_class(cmdStatus.cmd_class);
        sceneCmdClass.setCmd(cmdStatus.cmd);
        sceneCmdClass.setParameters(cmdStatus.parameters);
        sceneCmdClass.setGeneric(cmdStatus.generic);
        sceneCmdClass.setSpecific(cmdStatus.specific);
        sceneCmdClass.setDevice_support_type(cmdStatus.device_support_type);
        sceneCmdClass.setRouting_sensor_binary(cmdStatus.routing_sensor_binary);
        return sceneCmdClass;
    }

    /**
     * Replaces the selected device with the device of this node id; if none matches, the selection
     * is left empty. The field realm is the same instance that runs this transaction, so its
     * createObject call takes place inside it.
     */
    public void selectDevice(int nodeId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectedDeviceInfo.class);
                RealmQuery query = ViewHelper.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst());
                DeviceInfo info = (DeviceInfo) ViewHelper.findFirstEqualInt(nodeId, query, "node_id");
                if (info != null) {
                    NewHomeMainPageViewModel.this.realm.createObject(SelectedDeviceInfo.class).setDeviceInfo(info);
                }
            }
        });
    }

    /**
     * Makes sure the selected camera's stored register id matches the current push token. Nothing
     * happens while SplashScreen.pushToken is null or empty.
     */
    public void refreshRegisterId(Context context) {
        String token = SplashScreen.pushToken;
        if (token != null && !token.isEmpty()) {
            // When the stored register id is missing or empty it is set to the current push token;
            // when it differs from the token a PushTokenUnregister is created.
            realm.executeTransaction(realm -> {
                // Throwing inside executeTransaction cancels the transaction and rethrows to the
                // caller.
                RealmResults results = realm.where(SelectCameraInfo.class).findAll();
                if (results.size() > 1 || results.isEmpty()) {
                    throw new RuntimeException("SelectedCameraInfo size > 1");
                }
                SelectCameraInfo info = (SelectCameraInfo) results.first();
                if (info.getCameraInfo().getRegisterId() != null && !info.getCameraInfo().getRegisterId().equals("")) {
                    if (!info.getCameraInfo().getRegisterId().equals(SplashScreen.pushToken)) {
                        // The callback writes the Firebase token only into the currentCamera
                        // snapshot, not into Realm.
                        new PushTokenUnregister(context, info.getCameraInfo().getCamId(), info.getCameraInfo().getRegisterId(), () -> {
                            CameraData camera = currentCamera;
                            if (camera != null) {
                                camera.registerId = FirebaseInstanceId.getInstance().getToken();
                            }
                        });
                    }
                } else {
                    info.getCameraInfo().setRegisterId(SplashScreen.pushToken);
                }
            });
        }
    }

    public void postPage(PageType pageType) {
        pageEvent.setValue(pageType);
    }

    /**
     * Rebuilds SceneRoomMap from the camera's rooms and must run inside a transaction. The table
     * is emptied first because room_id is the primary key, so a repeated room id would make
     * createObject throw. A null or deleted camera leaves the old maps in place.
     */
    public final void saveRoomMaps(CameraInfo info, Realm realm) {
        if (info != null && info.isValid()) {
            realm.delete(SceneRoomMap.class);
            Iterator iterator = info.realmGet$roomInfoList().iterator();
            while (iterator.hasNext()) {
                RoomInfo room = (RoomInfo) iterator.next();
                SceneRoomMap map = realm.createObject(SceneRoomMap.class, Integer.valueOf(room.getRoom_id()));
                map.setRoom_name(room.getRoom_name());
                map.setTemperature_nodeId(room.getTemp_node_id());
                map.setHumi_nodeId(room.getHumi_node_id());
                map.setLux_nodeId(room.getLux_node_id());
            }
        }
    }

    /**
     * Merges one device record into the camera's device list inside a transaction. The record is
     * parsed into an unmanaged DeviceInfo and its node id recorded; an existing device gets only
     * the differing fields updated, otherwise the parsed object is added, and adding an unmanaged
     * object to a managed list copies it into Realm.
     */
    public final void mergeDevice(CameraInfo info, byte[] data) {
        if (info != null) {
            DeviceInfo parsed = new DeviceInfo();
            parsed.parseData(data);
            deviceNodeIds.add(Integer.valueOf(parsed.getNode_id()));
            DeviceInfo existing = info.realmGet$deviceInfoList().where()
                    .equalTo("node_id", Integer.valueOf(parsed.getNode_id())).findFirst();
            if (existing != null) {
                // The stored name may be null, so it is checked before equals; a differing name is
                // overwritten.
                if (existing.getNode_name() == null || !existing.getNode_name().equals(parsed.getNode_name())) {
                    existing.setNode_name(parsed.getNode_name());
                }
                if (existing.getInactive_hours() != parsed.getInactive_hours()) {
                    existing.setInactive_hours(parsed.getInactive_hours());
                }
                if (existing.getBasic() != parsed.getBasic()) {
                    existing.setBasic(parsed.getBasic());
                }
                if (existing.getCapability() != parsed.getCapability()) {
                    existing.setCapability(parsed.getCapability());
                }
                if (existing.getGeneric() != parsed.getGeneric()) {
                    existing.setGeneric(parsed.getGeneric());
                }
                if (existing.getSpecific() != parsed.getSpecific()) {
                    existing.setSpecific(parsed.getSpecific());
                }
                if (existing.getNum_cmds() != parsed.getNum_cmds()) {
                    existing.setNum_cmds(parsed.getNum_cmds());
                }
                if (existing.getNumber_of_end_point() != parsed.getNumber_of_end_point()) {
                    existing.setNumber_of_end_point(parsed.getNumber_of_end_point());
                }
                if (existing.getSupport_switch_type() != parsed.getSupport_switch_type()) {
                    existing.setSupport_switch_type(parsed.getSupport_switch_type());
                }
                if (existing.getSupport_sensor_type() != parsed.getSupport_sensor_type()) {
                    existing.setSupport_sensor_type(parsed.getSupport_sensor_type());
                }
                if (existing.getSupport_notification_type() != parsed.getSupport_notification_type()) {
                    existing.setSupport_notification_type(parsed.getSupport_notification_type());
                }
                if (existing.getSupport_routing_sensor_binary() != parsed.getSupport_routing_sensor_binary()) {
                    existing.setSupport_routing_sensor_binary(parsed.getSupport_routing_sensor_binary());
                }
                if (existing.getSupport_other_type() != parsed.getSupport_other_type()) {
                    existing.setSupport_other_type(parsed.getSupport_other_type());
                }
                // The command list is replaced wholesale: the old CmdClassInfo objects are deleted
                // from Realm, the list is emptied, and the parsed entries are copied in.
                if (existing.realmGet$cmdClassList() == null) {
                    existing.realmSet$cmdClassList(new RealmList<>());
                } else {
                    existing.realmGet$cmdClassList().deleteAllFromRealm();
                    existing.realmGet$cmdClassList().clear();
                }
                existing.realmGet$cmdClassList().addAll(parsed.realmGet$cmdClassList());
            } else {
                info.realmGet$deviceInfoList().add(parsed);
            }
        }
    }

    // Fetches the device data page by page, retrying each failed page once
    public void getFirstDeviceSlow(CameraData cameraData, int packetCount, boolean withScenes, boolean withGroups,
                                   boolean skipNodeStatus) {
        // Becomes true only when the last page returns code 0; the completion step does nothing
        // until it is set, so a load that stops early skips pruning and the done event.
        AtomicBoolean allReceived = new AtomicBoolean(false);
        ViewHelper.newBuilderFrom("getFirstDeviceSlow: cd.camId=").append(cameraData.camId).append(",").append(withScenes)
                .append(",").append(withScenes).append(",").append(skipNodeStatus).toString();
        // Each tag-249 field overwrites this from the current room list, so the value seen at
        // completion comes from the last field merged: true only if the room list was still empty
        // when that field was read.
        AtomicBoolean firstRoomInit = new AtomicBoolean(false);
        // The id lists are rebuilt by this load's merges; groupIds is cleared only when groups are
        // requested, since only then does removeStaleGroups use it.
        pendingNodeIds.clear();
        deviceNodeIds.clear();
        roomIds.clear();
        if (withGroups) {
            groupIds.clear();
        }
        sceneIds.clear();
        // Runs on an io thread and uses the shared socket field for every page, sending each
        // request only after the previous reply has arrived.
        disposables.add(Observable.create(emitter -> {
            byte[] request = null;
            int page = 0;
            // Pages map in order to requests K, B, H, F, E and G. Example: packetCount 5 sends K,
            // B, H, F and E.
            while (page < packetCount) {
                if (page == 0) {
                    request = TlvRequests.buildSessionRequestK(cameraData.camId, cameraData.save_account, cameraData.save_password);
                } else if (page == 1) {
                    request = TlvRequests.buildSessionRequestB(cameraData.camId, cameraData.save_account, cameraData.save_password);
                } else if (page == 2) {
                    request = TlvRequests.buildSessionRequestH(cameraData.camId, cameraData.save_account, cameraData.save_password);
                } else if (page == 3) {
                    request = TlvRequests.buildSessionRequestF(cameraData.camId, cameraData.save_account, cameraData.save_password);
                } else if (page == 4) {
                    request = TlvRequests.buildSessionRequestE(cameraData.camId, cameraData.save_account, cameraData.save_password);
                } else if (page == 5) {
                    request = TlvRequests.buildSessionRequestG(cameraData.camId, cameraData.save_account, cameraData.save_password);
                }
                String sendLog = "\u9001 Slow " + page + " \u5305";
                socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                byte[] reply = new byte[65536];
                try {
                    socket.receive(new DatagramPacket(reply, reply.length));
                    ResetTimeResponse response = new ResetTimeResponse(reply);
                    // Code 0: emit the page and move on, marking completion when this was the last
                    // page.
                    if (response.responseCode == 0) {
                        String doneLog = "Slow parse " + page + " done";
                        if (page == packetCount - 1) {
                            allReceived.set(true);
                        }
                        emitter.onNext(response);
                        page++;
                        continue;
                    }
                    String resultLog = "native_collect_packets_result = " + NativeGSSc.native_collect_packets_result();
                    // When native_collect_packets_result is not 99, the page is resent once after
                    // one second; a result of 99 reports the failed reply right away.
                    if (NativeGSSc.native_collect_packets_result() != 99) {
                        String failLog = "Slow parse " + page + " fail";
                        Thread.sleep(1000L);
                        String retryLog = "Slow re gogogo " + page;
                        socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                        byte[] retryReply = new byte[65536];
                        socket.receive(new DatagramPacket(retryReply, retryReply.length));
                        ResetTimeResponse retryResponse = new ResetTimeResponse(retryReply);
                        if (retryResponse.responseCode == 0) {
                            String retryDoneLog = "Slow re parse " + page + " done";
                            if (page == packetCount - 1) {
                                allReceived.set(true);
                            }
                            emitter.onNext(retryResponse);
                            page++;
                            continue;
                        }
                        String retryFailLog = "Slow re parse " + page + " fail";
                        // The first failed reply is reported, not the retry's reply, and the break
                        // below ends the loop, so the completion step sees allReceived false.
                        new Handler(Looper.getMainLooper()).post(() -> responseEvent.setValue(response));
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> responseEvent.setValue(response));
                    }
                } catch (SocketException e) {
                    // The shared socket is replaced so later fetches have a usable one. After
                    // onError the emitter ignores further events, so the remaining pages are sent
                    // but their results are dropped.
                    socket = new DatagramSocket();
                    emitter.onError(e);
                    page++;
                    continue;
                }
                break;
            }
            // Reached after the last page or after a break; the completion step checks allReceived
            // before acting.
            emitter.onComplete();
        }).timeInterval().subscribeOn(Schedulers.io()).timeout(40L, TimeUnit.SECONDS).subscribe(timed -> {
            ResetTimeResponse response = (ResetTimeResponse) timed.value();
            if (response.responseCode == 0) {
                for (ResponseField field : response.packetList.fields) {
                    int tag = field.tag;
                    // Each tag-249 field is merged in its own transaction on a new default Realm;
                    // tags 207 and 240 both carry device records.
                    if (tag == 249) {
                        Realm defaultInstance = Realm.getDefaultInstance();
                        defaultInstance.executeTransaction(realm -> {
                            CameraInfo cameraInfo = realm.where(SelectCameraInfo.class).findFirst()
                                    .getCameraInfo();
                            firstRoomInit.set(cameraInfo.realmGet$roomInfoList() == null
                                    || cameraInfo.realmGet$roomInfoList().size() == 0);
                            if (cameraInfo.isValid()) {
                                for (ResponseField sub : new TlvList(field.value, ResponseField.FrameType.TWO)) {
                                    int subTag = sub.tag;
                                    if (subTag == 244) {
                                        mergeGroup(sub.value, cameraInfo);
                                        continue;
                                    }
                                    if (subTag == 207) {
                                        mergeDevice(cameraInfo, sub.value);
                                        continue;
                                    }
                                    if (subTag == 240) {
                                        mergeDevice(cameraInfo, sub.value);
                                        continue;
                                    }
                                    if (subTag == 218) {
                                        mergeRoom(cameraInfo, sub.value);
                                        continue;
                                    }
                                    if (subTag == 227) {
                                        mergeScene(cameraInfo, sub.value);
                                        continue;
                                    }
                                    // A four-byte tag-205 value is the device count used for
                                    // ringCount; unlike getFirstDevices, this path has no check
                                    // for counts above 30.
                                    if (subTag == 205 && sub.length == 4) {
                                        int deviceCount = ByteBuffer.wrap(sub.value).getInt();
                                        ringCount.set(cameraInfo.getIsRingEnable() + deviceCount);
                                    }
                                }
                            }
                        });
                        defaultInstance.close();
                        continue;
                    }
                    if (tag == 221 && field.length >= 4) {
                        CameraInfoManager.getInstance().handleData(field.value);
                    }
                }
            } else {
                ViewHelper.newBuilderFrom("getFirstDeviceSlow: Fail  ==>  failReasonParseData ").append(response.responseCode).toString();
                new Handler(Looper.getMainLooper()).post(() -> responseEvent.setValue(response));
            }
        }, error -> {
            // Errors, including the 40-second timeout, go to errorEvent on the main thread, and
            // the completion step does not run.
            new Handler(Looper.getMainLooper()).post(() -> errorEvent.setValue(error));
            ViewHelper.appendThrowableMessage(error, new StringBuilder().append("getFirstDeviceSlow:"));
        }, () -> {
            if (allReceived.get()) {
                Realm defaultInstance = Realm.getDefaultInstance();
                defaultInstance.executeTransaction(realm -> {
                    CameraInfo cameraInfo = realm.where(SelectCameraInfo.class).findFirst()
                            .getCameraInfo();
                    if (firstRoomInit.get()) {
                        try {
                            // On the first room load, move the first room to the end of the list
                            if (cameraInfo.realmGet$roomInfoList().size() > 1) {
                                // Example: rooms [A, B, C] become [B, C, A].
                                RoomInfo info = cameraInfo.realmGet$roomInfoList().remove(0);
                                cameraInfo.realmGet$roomInfoList().add(info);
                            }
                        } catch (NullPointerException e) {
                            ViewHelper.newBuilderFrom("isFirstInitRoom NullPointerException:").append(e.getMessage()).toString();
                        }
                    }
                    // Pruning rooms, then groups and scenes, and then rebuilding room maps in one
                    // transaction makes saveRoomMaps see the pruned room list.
                    roomCount.set(roomIds.size());
                    removeStaleRooms(realm);
                    if (withGroups) {
                        removeStaleGroups(realm);
                    }
                    if (withScenes) {
                        removeStaleScenes(realm);
                        saveRoomMaps(cameraInfo, realm);
                        sceneCount.set(sceneIds.size());
                    }
                });
                defaultInstance.close();
                // Called after the transaction ends because it opens its own transaction on this
                // thread, and Realm does not allow nested transactions.
                removeStaleDevices();
                // A scene load rebuilds the scene node map; any other load asks for node status
                // unless skipNodeStatus is set.
                if (!withScenes) {
                    if (!skipNodeStatus) {
                        collectPendingNodeIds();
                    }
                    // A request goes out only when the camera's function bits allow node status,
                    // at least one node was collected, and skipNodeStatus is false.
                    if (FunctionBitsUtil.supportsNodeStatus(cameraData.function_bits) && pendingNodeIds.size() > 0
                            && !skipNodeStatus) {
                        sendNodeStatusRequest(cameraData);
                    }
                } else {
                    saveSceneNodes(cameraData.camId);
                }
                new Handler(Looper.getMainLooper()).post(() -> this.loadDoneEvent.setValue(null));
            }
        }));
    }

    /**
     * Loads the camera's data in one reply. withScenes and withGroups choose the request and
     * whether scenes or groups are pruned and counted; skipNodeStatus skips the setpoint request.
     * A failed reply can start getFirstDeviceSlow, and a device count above 30 starts a separate
     * device-list fetch on a new thread.
     */
    public void getFirstDevices(CameraData cameraData, boolean withScenes, boolean withGroups, boolean skipNodeStatus) {
        ViewHelper.newBuilderFrom("getFirstDevices: cd.camId=").append(cameraData.camId).append(",").append(withScenes)
                .append(",").append(withScenes).append(",").append(skipNodeStatus).toString();
        // groupIds is not cleared here; the subscriber clears it only for a successful reply when
        // groups are requested.
        pendingNodeIds.clear();
        deviceNodeIds.clear();
        roomIds.clear();
        sceneIds.clear();
        needsSlowRefresh = false;
        disposables.add(Observable.create(emitter -> {
            // This prebuilt request is sent as is whenever scenes are requested; the two branches
            // below replace it otherwise.
            byte[] request = TlvRequests.buildFirstDevicesRequest(cameraData.camId, cameraData.save_account,
                    cameraData.save_password);
            int headerFlag = 1;
            // With neither scenes nor groups, the request asks inside tag 249 for tags 205, 207
            // and 218 only.
            if (!withScenes && !withGroups) {
                String camId = cameraData.camId;
                String saveAccount = cameraData.save_account;
                String savePassword = cameraData.save_password;
                TlvList outer = new TlvList();
                outer.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
                outer.add(new ResponseField(2, camId, ResponseField.FrameType.TWO));
                outer.add(new ResponseField(14, saveAccount, ResponseField.FrameType.TWO));
                outer.add(new ResponseField(15, savePassword, ResponseField.FrameType.TWO));
                TlvList inner = ViewHelper.addAndStartList(outer, new ResponseField(248, TlvRequests.zeroBytes,
                        ResponseField.FrameType.TWO));
                // These tag entries form the value of tag 249, added to the outer list after them.
                inner.add(new ResponseField(205, 0, ResponseField.FrameType.TWO));
                inner.add(new ResponseField(207, 0, ResponseField.FrameType.TWO));
                inner.add(new ResponseField(218, 0, ResponseField.FrameType.TWO));
                outer.add(new ResponseField(249, inner.toByteArray(), ResponseField.FrameType.TWO));
                outer.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
                if (outer.size() <= 0) {
                    throw new RuntimeException("TLV ArrayList cannot be null");
                }
                ResponseField.FrameType frameType = ResponseField.FrameType.TWO;
                Iterator<ResponseField> iterator = outer.iterator();
                int length = 0;
                while (iterator.hasNext()) {
                    length += iterator.next().encodedLength();
                }
                // The buffer is the summed field length plus 7, and the length field written is
                // the sum plus 3. Example: fields totalling 60 bytes give a 67-byte buffer with 63
                // in the length field.
                ByteBuffer buffer = ByteBuffer.allocate(frameType == ResponseField.FrameType.ONE ? length + 6 : length + 7);
                buffer.putShort((short) -21555);
                if (frameType == ResponseField.FrameType.ONE) {
                    buffer.putShort((short) (length + 2));
                } else {
                    length += 3;
                    buffer.putShort((short) length);
                    buffer.put((byte) 2);
                    headerFlag = 0;
                }
                Iterator fieldIterator = ViewHelper.putHeaderAndIterate(buffer, (byte) headerFlag, (byte) -3, outer);
                while (fieldIterator.hasNext()) {
                    buffer.put(((ResponseField) fieldIterator.next()).toBytes());
                }
                request = buffer.array();
            } else if (withGroups && !withScenes) {
                String camId = cameraData.camId;
                String saveAccount = cameraData.save_account;
                String savePassword = cameraData.save_password;
                TlvList outer = new TlvList();
                outer.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
                outer.add(new ResponseField(2, camId, ResponseField.FrameType.TWO));
                outer.add(new ResponseField(14, saveAccount, ResponseField.FrameType.TWO));
                outer.add(new ResponseField(15, savePassword, ResponseField.FrameType.TWO));
                TlvList inner = ViewHelper.addAndStartList(outer, new ResponseField(248, TlvRequests.zeroBytes,
                        ResponseField.FrameType.TWO));
                inner.add(new ResponseField(205, 0, ResponseField.FrameType.TWO));
                inner.add(new ResponseField(207, 0, ResponseField.FrameType.TWO));
                inner.add(new ResponseField(218, 0, ResponseField.FrameType.TWO));
                inner.add(new ResponseField(244, 0, ResponseField.FrameType.TWO));
                outer.add(new ResponseField(249, inner.toByteArray(), ResponseField.FrameType.TWO));
                outer.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
                if (outer.size() <= 0) {
                    throw new RuntimeException("TLV ArrayList cannot be null");
                }
                ResponseField.FrameType frameType = ResponseField.FrameType.TWO;
                Iterator<ResponseField> iterator = outer.iterator();
                int length = 0;
                while (iterator.hasNext()) {
                    length += iterator.next().encodedLength();
                }
                ByteBuffer buffer = ByteBuffer.allocate(frameType == ResponseField.FrameType.ONE ? length + 6 : length + 7);
                buffer.putShort((short) -21555);
                if (frameType == ResponseField.FrameType.ONE) {
                    buffer.putShort((short) (length + 2));
                } else {
                    length += 3;
                    buffer.putShort((short) length);
                    buffer.put((byte) 2);
                    headerFlag = 0;
                }
                Iterator fieldIterator = ViewHelper.putHeaderAndIterate(buffer, (byte) headerFlag, (byte) -3, outer);
                while (fieldIterator.hasNext()) {
                    buffer.put(((ResponseField) fieldIterator.next()).toBytes());
                }
                request = buffer.array();
            }
            // Each request has its own socket; setCancellable closes it on dispose, which makes a
            // blocked receive throw, and tryOnError then drops that error instead of delivering it
            // after disposal.
            DatagramSocket requestSocket = new DatagramSocket();
            emitter.setCancellable(requestSocket::close);
            requestSocket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
            byte[] reply = new byte[1048576];
            try {
                requestSocket.receive(new DatagramPacket(reply, reply.length));
                emitter.onNext(reply);
            } catch (SocketException e) {
                // A SocketException ends the stream with an error; onComplete below is then
                // ignored.
                emitter.tryOnError(e);
            } finally {
                requestSocket.close();
            }
            String log = "getFirstDevices camId:" + cameraData.camId;
            emitter.onComplete();
        }).timeInterval().subscribeOn(Schedulers.io()).timeout(40L, TimeUnit.SECONDS).subscribe(timed -> {
            ResetTimeResponse response = new ResetTimeResponse((byte[]) timed.value());
            if (response.responseCode == 0) {
                // groupIds is emptied here so only groups from this reply survive
                // removeStaleGroups.
                if (withGroups) {
                    groupIds.clear();
                }
                for (ResponseField field : response.packetList.fields) {
                    int tag = field.tag;
                    if (tag == 249) {
                        Realm defaultInstance = Realm.getDefaultInstance();
                        defaultInstance.executeTransaction(realm -> {
                            CameraInfo cameraInfo = realm.where(SelectCameraInfo.class).findFirst()
                                    .getCameraInfo();
                            // Computed per tag-249 field before merging, so the move below happens
                            // only when rooms were empty before this reply.
                            boolean firstRoomInit = cameraInfo.realmGet$roomInfoList() == null
                                    || cameraInfo.realmGet$roomInfoList().size() == 0;
                            if (cameraInfo.isValid()) {
                                for (ResponseField sub : new TlvList(field.value, ResponseField.FrameType.TWO)) {
                                    int subTag = sub.tag;
                                    if (subTag == 244) {
                                        mergeGroup(sub.value, cameraInfo);
                                        continue;
                                    }
                                    if (subTag == 207) {
                                        mergeDevice(cameraInfo, sub.value);
                                        continue;
                                    }
                                    if (subTag == 240) {
                                        mergeDevice(cameraInfo, sub.value);
                                        continue;
                                    }
                                    if (subTag == 218) {
                                        mergeRoom(cameraInfo, sub.value);
                                        continue;
                                    }
                                    if (subTag == 227) {
                                        mergeScene(cameraInfo, sub.value);
                                        continue;
                                    }
                                    if (subTag == 205 && sub.length == 4) {
                                        int deviceCount = ByteBuffer.wrap(sub.value).getInt();
                                        ringCount.set(cameraInfo.getIsRingEnable() + deviceCount);
                                        // A count above 30 marks the load for the separate
                                        // device-list request below.
                                        if (deviceCount > 30) {
                                            needsSlowRefresh = true;
                                        }
                                    }
                                }
                                try {
                                    // On the first room load, move the first room to the end of the list
                                    if (firstRoomInit && cameraInfo.realmGet$roomInfoList().size() > 1) {
                                        // Example: rooms [A, B, C] become [B, C, A].
                                        RoomInfo info = cameraInfo.realmGet$roomInfoList().remove(0);
                                        cameraInfo.realmGet$roomInfoList().add(info);
                                    }
                                } catch (NullPointerException e) {
                                    ViewHelper.newBuilderFrom("isFirstInitRoom NullPointerException:").append(e.getMessage()).toString();
                                }
                                roomCount.set(roomIds.size());
                                removeStaleRooms(realm);
                                if (withGroups) {
                                    removeStaleGroups(realm);
                                }
                                if (withScenes) {
                                    removeStaleScenes(realm);
                                    saveRoomMaps(cameraInfo, realm);
                                    sceneCount.set(sceneIds.size());
                                }
                            }
                        });
                        defaultInstance.close();
                        continue;
                    }
                    if (tag == 221 && field.length >= 4) {
                        CameraInfoManager.getInstance().handleData(field.value);
                    }
                }
                // The large-list path fetches devices on its own thread and returns, so the steps
                // below, including the done event, run once, from that thread.
                if (needsSlowRefresh) {
                    new Thread(() -> {
                        DatagramSocket deviceSocket = null;
                        try {
                            deviceSocket = new DatagramSocket();
                            byte[] request = TlvRequests.buildDeviceListRequest(cameraData.camId, cameraData.save_account,
                                    cameraData.save_password);
                            // A 40-second receive timeout on this socket; a timeout throws, is
                            // caught below, and reaches errorEvent.
                            deviceSocket.setSoTimeout(40000);
                            deviceSocket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                            byte[] reply = new byte[1048576];
                            deviceSocket.receive(new DatagramPacket(reply, reply.length));
                            ResetTimeResponse deviceResponse = new ResetTimeResponse(reply);
                            if (deviceResponse.responseCode == 0) {
                                // Only the first tag-249 field is used and only its tag-240 device
                                // records are merged. deviceNodeIds is not cleared first, so
                                // devices from both replies are kept by the pruning that follows.
                                for (ResponseField field : deviceResponse.packetList.fields) {
                                    if (field.tag != 249) {
                                        continue;
                                    }
                                    Realm defaultInstance = Realm.getDefaultInstance();
                                    defaultInstance.executeTransaction(realm -> {
                                        CameraInfo cameraInfo = realm.where(SelectCameraInfo.class)
                                                .findFirst().getCameraInfo();
                                        if (cameraInfo != null && cameraInfo.isValid()) {
                                            for (ResponseField sub : new TlvList(field.value, ResponseField.FrameType.TWO)) {
                                                if (sub.tag == 240) {
                                                    mergeDevice(cameraInfo, sub.value);
                                                }
                                            }
                                        }
                                    });
                                    defaultInstance.close();
                                    break;
                                }
                                // These steps mirror the normal path below, so that logic lives in
                                // two places.
                                removeStaleDevices();
                                if (!withScenes) {
                                    if (!skipNodeStatus) {
                                        collectPendingNodeIds();
                                    }
                                    if (FunctionBitsUtil.supportsNodeStatus(cameraData.function_bits) && pendingNodeIds.size() > 0
                                            && !skipNodeStatus) {
                                        sendNodeStatusRequest(cameraData);
                                    }
                                } else {
                                    saveSceneNodes(cameraData.camId);
                                }
                                new Handler(Looper.getMainLooper()).post(() -> this.loadDoneEvent.setValue(null));
                            } else {
                                new Handler(Looper.getMainLooper()).post(() -> responseEvent.setValue(deviceResponse));
                            }
                        } catch (Exception e) {
                            new Handler(Looper.getMainLooper()).post(() -> errorEvent.setValue(e));
                            e.printStackTrace();
                        } finally {
                            // The finally block closes the deviceSocket opened above; the shared
                            // view-model socket stays open for later slow fetches.
                            if (deviceSocket != null) {
                                deviceSocket.close();
                            }
                        }
                    }).start();
                    // Returning here keeps the normal path from pruning devices before the
                    // separate device list has been merged.
                    return;
                }
                // Normal path: prune devices, then either rebuild the scene node map or request
                // node status, then signal done.
                removeStaleDevices();
                if (!withScenes) {
                    if (!skipNodeStatus) {
                        collectPendingNodeIds();
                    }
                    if (FunctionBitsUtil.supportsNodeStatus(cameraData.function_bits) && pendingNodeIds.size() > 0
                            && !skipNodeStatus) {
                        sendNodeStatusRequest(cameraData);
                    }
                } else {
                    saveSceneNodes(cameraData.camId);
                }
                new Handler(Looper.getMainLooper()).post(() -> this.loadDoneEvent.setValue(null));
            } else {
                ViewHelper.newBuilderFrom("native_collect_packets_result = ").append(NativeGSSc.native_collect_packets_result()).toString();
                // A collect result of 99 reports the failed reply; any other value retries with
                // the paged fetch.
                if (NativeGSSc.native_collect_packets_result() != 99) {
                    // Page count: 4 without scenes or groups, 5 with groups only, and 6 whenever
                    // scenes are requested.
                    getFirstDeviceSlow(cameraData, !withScenes && !withGroups ? 4 : withGroups && !withScenes ? 5 : 6,
                            withScenes, withGroups, skipNodeStatus);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> responseEvent.setValue(response));
            }
        }, error -> {
            // Errors, including the 40-second timeout, reach errorEvent; there is no fallback on
            // this path.
            new Handler(Looper.getMainLooper()).post(() -> errorEvent.setValue(error));
            ViewHelper.appendThrowableMessage(error, new StringBuilder().append("getFirstDevices:"));
        }, Functions.EMPTY_ACTION));
    }

    /**
     * Deletes rooms of the selected camera whose ids are not in roomIds and must run inside a
     * transaction on realm. An empty roomIds unlinks every room; a missing selection ends in the
     * NullPointerException catch.
     */
    public final void removeStaleRooms(Realm realm) {
        try {
            if (roomIds.size() > 0) {
                // Iterates over a copy because deleteFromRealm removes entries from the live list
                // being read.
                for (RoomInfo info : new ArrayList<>(realm.where(SelectCameraInfo.class).findFirst()
                        .getCameraInfo().realmGet$roomInfoList())) {
                    boolean missing = true;
                    for (Integer roomId : roomIds) {
                        if (roomId.intValue() == info.getRoom_id()) {
                            missing = false;
                            break;
                        }
                    }
                    if (missing) {
                        info.deleteFromRealm();
                    }
                }
            } else {
                realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                        .realmGet$roomInfoList().clear();
            }
        } catch (NullPointerException e) {
            ViewHelper.newBuilderFrom("checkNotExistRoom NullPointerException:").append(e.toString()).toString();
            e.printStackTrace();
        }
    }

    /**
     * Deletes every stored image path for this camera, room id and RoomOrGroup value; nothing
     * happens when none matches.
     */
    public void deleteRoomGroupImage(String camId, int roomId, int roomOrGroup) {
        realm.executeTransaction(realm -> {
            RealmQuery query = realm.where(RoomGroupImagePath.class).equalTo("camId", camId)
                    .equalTo("roomId", Integer.valueOf(roomId));
            RealmResults results = ViewHelper.findAllEqualInt(roomOrGroup, query, "RoomOrGroup");
            if (results.size() > 0) {
                results.deleteAllFromRealm();
            }
        });
    }

    /**
     * Stores the version as an int on the camera with this camId, using its own Realm on the
     * calling thread. An unknown camId does nothing; "120" stores 120, while "1.2.0" throws
     * NumberFormatException, which is logged and leaves the field unchanged.
     */
    public void updateFirmwareVersion(String camId, String version) {
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.executeTransaction(realm -> {
            RealmResults results = ViewHelper.findAllByField(realm, CameraInfo.class, "camId", camId);
            if (results.size() == 0) {
                return;
            }
            CameraInfo info = (CameraInfo) results.first();
            try {
                info.setFirmware_version(Integer.parseInt(version));
            } catch (Exception e) {
                ViewHelper.appendThrowableMessage(e, ViewHelper.newBuilderFrom("updateFwVer error:"));
            }
        });
        defaultInstance.close();
    }

    /**
     * Runs on a background thread with that thread's own Realm and returns before the write is
     * done, so the lambda uses its realm parameter rather than the field.
     */
    public void updateCameraCredentials(String camId, String username, String password) {
        realm.executeTransactionAsync(realm -> {
            CameraInfo info = ViewHelper.findFirstByField(realm, CameraInfo.class, "camId", camId);
            info.setSave_account(username);
            info.setSave_password(password);
        });
    }

    /**
     * Sets ringCount from isRingEnable plus the list size, then rewrites all device data
     * synchronously through saveDevicesInRealm in a separately opened Realm.
     */
    public void saveDevices(ArrayList<ZWaveNode> nodes) {
        ObservableField<Integer> count = ringCount;
        int size = nodes.size();
        count.set(realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().getIsRingEnable()
                + size);
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.executeTransaction(realm -> saveDevicesInRealm(nodes, realm));
        defaultInstance.close();
    }

    /**
     * Writes one node's setpoint to the stored device with the same node id, inside a synchronous
     * transaction on the field realm.
     */
    public void updateThermostatSetpoint(ZWaveNode node) {
        realm.executeTransaction(realm -> {
            RealmQuery query = ViewHelper.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst());
            ((DeviceInfo) ViewHelper.findFirstEqualInt(node.node_id, query, "node_id"))
                    .setThemostatSetpointTempValue(node.themostatSetpointTempValue);
        });
    }

    public void onHomeModeChanged(boolean enabled) {
    }

    /**
     * Merges one group record inside a transaction. The parsed group gets an empty devices list
     * before anything else, its id is recorded, and it is either added (copied into Realm) or used
     * to update only the differing fields of the stored group; a stored group's devices list is
     * not touched.
     */
    public final void mergeGroup(byte[] data, CameraInfo info) {
        if (info != null) {
            GroupInfo parsed = new GroupInfo(data);
            parsed.realmSet$devices(new RealmList<>());
            groupIds.add(Integer.valueOf(parsed.getGroup_id()));
            GroupInfo existing = info.realmGet$groupInfoList().where()
                    .equalTo("group_id", Integer.valueOf(parsed.getGroup_id())).findFirst();
            if (existing == null) {
                info.realmGet$groupInfoList().add(parsed);
            } else {
                if (existing.getHumi_node_id() != parsed.getHumi_node_id()) {
                    existing.setHumi_node_id(parsed.getHumi_node_id());
                }
                if (existing.getIndex() != parsed.getIndex()) {
                    existing.setIndex(parsed.getIndex());
                }
                if (existing.getLux_node_id() != parsed.getLux_node_id()) {
                    existing.setLux_node_id(parsed.getLux_node_id());
                }
                if (existing.getTemp_node_id() != parsed.getTemp_node_id()) {
                    existing.setTemp_node_id(parsed.getTemp_node_id());
                }
                // node_id is an array, so contents are compared with Arrays.equals; != would only
                // compare references.
                if (!Arrays.equals(existing.getNode_id(), parsed.getNode_id())) {
                    existing.setNode_id(parsed.getNode_id());
                }
                if (existing.getNum_nodes() != parsed.getNum_nodes()) {
                    existing.setNum_nodes(parsed.getNum_nodes());
                }
                if (existing.getReserved() != parsed.getReserved()) {
                    existing.setReserved(parsed.getReserved());
                }
                if (existing.getRoom_count() != parsed.getRoom_count()) {
                    existing.setRoom_count(parsed.getRoom_count());
                }
                if (!existing.getRoom_name().equals(parsed.getRoom_name())) {
                    existing.setRoom_name(parsed.getRoom_name());
                }
            }
        }
    }

    /**
     * True when another camera's homeId is the selected camera's id; throws unless exactly one
     * selection row exists.
     */
    public boolean hasOtherCameras() {
        RealmResults results = realm.where(SelectCameraInfo.class).findAll();
        if (results.size() > 1 || results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        SelectCameraInfo info = (SelectCameraInfo) results.first();
        return realm.where(CameraInfo.class).equalTo("homeId", info.getCameraInfo().getCamId())
                .notEqualTo("camId", info.getCameraInfo().getCamId()).findAll().size() > 0;
    }

    /**
     * Adds a camera under the selected home and returns false when the camId is already stored.
     * The same transaction creates the record, may make it the default, and appends the CameraData
     * to cameraList; cameraCount is left unchanged.
     */
    public boolean addCamera(CameraData camera) {
        // A one-element array because the anonymous transaction class cannot assign a captured
        // local.
        boolean[] added = {false};
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (realm.where(CameraInfo.class).equalTo("camId", camera.camId).findFirst() != null) {
                    added[0] = false;
                    return;
                }
                RealmResults selectedCameras = realm.where(SelectCameraInfo.class).findAll();
                if (selectedCameras.size() > 1 || selectedCameras.isEmpty()) {
                    throw new RuntimeException("SelectedCameraInfo size > 1");
                }
                SelectCameraInfo selectedInfo = (SelectCameraInfo) selectedCameras.first();
                // camId is the primary key; the check above prevents the exception a duplicate
                // would cause.
                CameraInfo newCamera = realm.createObject(CameraInfo.class, camera.camId);
                newCamera.setHomeId(selectedInfo.getCameraInfo().getCamId());
                newCamera.setName(camera.name);
                newCamera.setPassword(camera.password);
                newCamera.setStreamingType(camera.streamingType);
                newCamera.setUpdateIcon(camera.updateIcon);
                newCamera.setSave_admin(camera.save_admin);
                newCamera.setSave_account(camera.save_account);
                newCamera.setSave_password(camera.save_password);
                newCamera.setPath(camera.path);
                newCamera.setRegisterId(camera.registerId);
                newCamera.setPush_event(camera.push_event);
                newCamera.setSupport_sdCard(camera.support_sdCard);
                newCamera.setSupport_speaker(camera.support_speaker);
                newCamera.setSpeaker_volume(camera.speaker_volume);
                newCamera.setFunction_bits(camera.function_bits);
                newCamera.setTemperature_scale_is_Celsius(camera.temperature_scale_is_Celsius);
                newCamera.setMute_status(camera.mute_status);
                newCamera.setLive_on_off_status(camera.live_on_off_status);
                newCamera.setModel_id(camera.model_id);
                newCamera.setIs_use_gallery(camera.is_use_gallery);
                newCamera.setHome_alarm_status(camera.home_alarm_status);
                newCamera.setIsPrivacy(camera.isPrivacy);
                // The first camera added while no default exists becomes the default.
                if (selectedInfo.getCameraInfo().getDefaultCameraInfo() == null) {
                    selectedInfo.getCameraInfo().setDefaultCameraInfo(newCamera);
                }
                // Counted after the new record exists. Example: 3 stored cameras plus this one
                // give 1004.
                newCamera.setIndexPosition(realm.where(CameraInfo.class).findAll().size() + 1000);
                added[0] = true;
                NewHomeMainPageViewModel.this.cameraList.add(camera);
            }
        });
        return added[0];
    }

    /**
     * Exact, case-sensitive match on room_name among the selected camera's groups.
     */
    public boolean hasGroupNamed(String name) {
        return getCurrentCameraInfo().realmGet$groupInfoList().where().equalTo("room_name", name).findAll().size() >= 1;
    }

    /**
     * Deletes devices of the selected camera whose node ids are not in deviceNodeIds, using its
     * own Realm so io threads can call it. An empty list unlinks every device; unlike
     * saveDevicesInRealm, push entries are not removed.
     */
    public final void removeStaleDevices() {
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.executeTransaction(realm -> {
            try {
                String log = "checkNotExistDevice: size = " + deviceNodeIds.size();
                if (deviceNodeIds.size() > 0) {
                    for (DeviceInfo info : new ArrayList<>(realm.where(SelectCameraInfo.class)
                            .findFirst().getCameraInfo().realmGet$deviceInfoList())) {
                        boolean missing = true;
                        for (Integer nodeId : deviceNodeIds) {
                            if (nodeId.intValue() == info.getNode_id()) {
                                missing = false;
                                break;
                            }
                        }
                        if (missing) {
                            info.deleteFromRealm();
                        }
                    }
                } else {
                    realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                            .realmGet$deviceInfoList().clear();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        });
        defaultInstance.close();
    }

    /**
     * Replaces the selected room with the room of this id; if none matches, the selection stays
     * empty. The field realm is the instance running this transaction.
     */
    public void selectRoom(int roomId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectedRoomInfo.class);
                RealmQuery query = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                        .realmGet$roomInfoList().where();
                RoomInfo info = (RoomInfo) ViewHelper.findFirstEqualInt(roomId, query, "room_id");
                if (info != null) {
                    NewHomeMainPageViewModel.this.realm.createObject(SelectedRoomInfo.class).setSelectedRoomInfo(info);
                }
            }
        });
    }

    /**
     * Merges one room record inside a transaction: records the id, then either adds the parsed
     * room (copied into Realm) or updates only the fields that differ on the stored one.
     */
    public final void mergeRoom(CameraInfo info, byte[] data) {
        if (info != null) {
            RoomInfo parsed = new RoomInfo(data);
            roomIds.add(Integer.valueOf(parsed.getRoom_id()));
            RoomInfo existing = info.realmGet$roomInfoList().where()
                    .equalTo("room_id", Integer.valueOf(parsed.getRoom_id())).findFirst();
            if (existing != null) {
                if (existing.getCam_id() == null || !existing.getCam_id().equals(parsed.getCam_id())) {
                    existing.setCam_id(parsed.getCam_id());
                }
                if (existing.getTemp_node_id() != parsed.getTemp_node_id()) {
                    existing.setTemp_node_id(parsed.getTemp_node_id());
                }
                if (existing.getHumi_node_id() != parsed.getHumi_node_id()) {
                    existing.setHumi_node_id(parsed.getHumi_node_id());
                }
                if (existing.getLux_node_id() != parsed.getLux_node_id()) {
                    existing.setLux_node_id(parsed.getLux_node_id());
                }
                if (existing.getNum_nodes() != parsed.getNum_nodes()) {
                    existing.setNum_nodes(parsed.getNum_nodes());
                }
                if (existing.getReserved() != parsed.getReserved()) {
                    existing.setReserved(parsed.getReserved());
                }
                if (existing.getRoom_name() == null || !existing.getRoom_name().equals(parsed.getRoom_name())) {
                    existing.setRoom_name(parsed.getRoom_name());
                }
                if (existing.getRoom_count() != parsed.getRoom_count()) {
                    existing.setRoom_count(parsed.getRoom_count());
                }
                // The room's node list is replaced wholesale: old entries are deleted from Realm,
                // the list is emptied, and the parsed entries are copied in.
                if (existing.realmGet$room_node_id() == null) {
                    existing.realmSet$room_node_id(new RealmList<>());
                } else {
                    existing.realmGet$room_node_id().deleteAllFromRealm();
                    existing.realmGet$room_node_id().clear();
                }
                existing.realmGet$room_node_id().addAll(parsed.realmGet$room_node_id());
            } else {
                info.realmGet$roomInfoList().add(parsed);
            }
        }
    }

    /**
     * Requests node status for pendingNodeIds; the request is built inside the emitter on an io
     * thread, so the list is read when the subscription runs, not when this method is called. The
     * reply is handled on io by handleNodeStatusResponse with a 10-second timeout; errors are only
     * turned into strings, and nodeDoneEvent fires only on completion.
     */
    public final void sendNodeStatusRequest(CameraData cameraData) {
        disposables.add(Observable.create(emitter -> {
            byte[] request = NodeStatusRequests.buildNodeStatusRequest(cameraData.camId, cameraData.save_account,
                    cameraData.save_password, pendingNodeIds);
            DatagramSocket requestSocket = new DatagramSocket();
            emitter.setCancellable(requestSocket::close);
            requestSocket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
            byte[] reply = new byte[4098];
            try {
                requestSocket.receive(new DatagramPacket(reply, reply.length));
                emitter.onNext(reply);
            } catch (SocketException e) {
                emitter.tryOnError(e);
                e.printStackTrace();
            } finally {
                requestSocket.close();
                // onComplete runs in finally even after tryOnError; once the stream has ended with
                // an error it is ignored.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).timeout(10L, TimeUnit.SECONDS)
                .subscribe(this::handleNodeStatusResponse, Throwable::toString,
                        () -> new Handler(Looper.getMainLooper()).post(() -> nodeDoneEvent.setValue(null))));
    }

    /**
     * Deletes scenes of the selected camera whose ids are not in sceneIds and must run inside a
     * transaction on realm. An empty sceneIds unlinks every scene; unlike saveScenes, no push
     * entries are removed.
     */
    public final void removeStaleScenes(Realm realm) {
        try {
            if (sceneIds.size() > 0) {
                for (SceneInfo info : new ArrayList<>(realm.where(SelectCameraInfo.class)
                        .findFirst().getCameraInfo().realmGet$sceneInfoList())) {
                    boolean missing = true;
                    for (Integer sceneId : sceneIds) {
                        if (sceneId.intValue() == info.getSceneID()) {
                            missing = false;
                            break;
                        }
                    }
                    if (missing) {
                        info.deleteFromRealm();
                    }
                }
            } else {
                realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                        .realmGet$sceneInfoList().clear();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous write of the camera password on Realm's background thread; returns before the
     * write finishes.
     */
    public void updatePassword(String camId, String password) {
        realm.executeTransactionAsync(realm -> ViewHelper.findFirstByField(realm, CameraInfo.class, "camId", camId)
                .setPassword(password));
    }

    /**
     * Synchronous counterpart of updateCameraCredentials; an unknown camId is a no-op here.
     */
    public void updateSaveCredentials(String camId, String user, String pass) {
        realm.executeTransaction(realm -> {
            RealmResults results = ViewHelper.findAllByField(realm, CameraInfo.class, "camId", camId);
            if (results.size() == 0) {
                return;
            }
            CameraInfo info = (CameraInfo) results.first();
            info.setSave_account(user);
            info.setSave_password(pass);
        });
    }

    /**
     * Replaces the selected camera's scenes with the given list in one transaction. sceneCount is
     * set to the list size before the write. Scenes not in the list are deleted together with
     * their pushType-1 push entries; an empty list clears the scene list and every pushType-1
     * entry.
     */
    public void saveScenes(ArrayList<ActionCommandSet> scenes) {
        sceneCount.set(scenes.size());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ArrayList<Integer> savedSceneIds = new ArrayList<>();
                for (ActionCommandSet scene : scenes) {
                    NewHomeMainPageViewModel.this.saveSceneInfo(realm, scene);
                    savedSceneIds.add(Integer.valueOf(scene.sceneID));
                }
                if (scenes.size() == 0) {
                    realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                            .realmGet$sceneInfoList().clear();
                    realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                            .realmGet$zwavePushInfoList().where().equalTo("pushType", Integer.valueOf(1)).findAll()
                            .deleteAllFromRealm();
                } else {
                    for (SceneInfo info : new ArrayList<>(realm.where(SelectCameraInfo.class)
                            .findFirst().getCameraInfo().realmGet$sceneInfoList())) {
                        boolean missing = true;
                        for (Integer sceneId : savedSceneIds) {
                            if (info.getSceneID() == sceneId.intValue()) {
                                missing = false;
                                break;
                            }
                        }
                        if (missing) {
                            // The push entries are removed first because reading getSceneID from
                            // an object deleted from Realm throws.
                            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                                    .realmGet$zwavePushInfoList().where().equalTo("pushType", Integer.valueOf(1))
                                    .equalTo("pushId", Integer.valueOf(info.getSceneID())).findAll()
                                    .deleteAllFromRealm();
                            info.deleteFromRealm();
                        }
                    }
                }
            }
        });
    }

    /**
     * Records whether the scene flow started from a hotkey or a scene; exactly one PageSetting
     * must exist, which resetPageSetting ensures, otherwise the throw cancels the transaction.
     */
    public void setSceneThenPageSource(boolean fromHotkey) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults results = NewHomeMainPageViewModel.this.realm.where(PageSetting.class).findAll();
                if (results.isEmpty()) {
                    throw new RuntimeException(" setSceneThenPageSouse PageSetting size = 0");
                }
                if (results.size() > 1) {
                    throw new RuntimeException(" setSceneThenPageSouse PageSetting size > 1");
                }
                ((PageSetting) results.first()).setSceneThenPageSouse(
                        fromHotkey ? PageSetting.TriggerSource.FROM_HOTKEY : PageSetting.TriggerSource.FROM_SCENE);
            }
        });
    }

    /**
     * Searches every HotkeyInfo in the Realm, not just the selected camera's, with an exact
     * case-sensitive match, unlike isSceneNameUsed.
     */
    public boolean hasHotkeyNamed(String name) {
        return realm.where(HotkeyInfo.class).equalTo("hotkeyName", name).findAll().size() >= 1;
    }

    // Collects nodes that have command class 67 but neither 64 nor 68
    public final void collectPendingNodeIds() {
        // Opens its own Realm so it can run on an io thread; ids are appended, so a second call
        // without clearing adds them again.
        Realm defaultInstance = Realm.getDefaultInstance();
        CameraInfo cameraInfo = defaultInstance.where(SelectCameraInfo.class).findFirst()
                .getCameraInfo();
        if (cameraInfo != null) {
            for (DeviceInfo info : cameraInfo.realmGet$deviceInfoList().where()
                    .equalTo("cmdClassList.cmd_class", Integer.valueOf(67)).and()
                    .notEqualTo("cmdClassList.cmd_class", Integer.valueOf(64)).and()
                    .notEqualTo("cmdClassList.cmd_class", Integer.valueOf(68)).findAll()) {
                pendingNodeIds.add(Integer.valueOf(info.getNode_id()));
            }
        }
        defaultInstance.close();
    }

    /**
     * Replaces the selected scene with the scene of this id; if none matches, the selection stays
     * empty.
     */
    public void selectScene(int sceneId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectedSceneInfo.class);
                RealmQuery query = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                        .realmGet$sceneInfoList().where();
                SceneInfo info = (SceneInfo) ViewHelper.findFirstEqualInt(sceneId, query, "sceneID");
                if (info != null) {
                    realm.createObject(SelectedSceneInfo.class).setSceneInfo(info);
                }
            }
        });
    }

    /**
     * Merges one scene record inside a transaction: records the id, then either adds the parsed
     * scene or updates the differing fields and replaces both command lists.
     */
    public final void mergeScene(CameraInfo info, byte[] data) {
        if (info != null) {
            SceneInfo parsed = new SceneInfo(data, true);
            sceneIds.add(Integer.valueOf(parsed.getSceneID()));
            SceneInfo existing = info.realmGet$sceneInfoList().where()
                    .equalTo("sceneID", Integer.valueOf(parsed.getSceneID())).findFirst();
            if (existing != null) {
                if (existing.getSceneName() == null || !existing.getSceneName().equals(parsed.getSceneName())) {
                    existing.setSceneName(parsed.getSceneName());
                }
                if (existing.getNum_event() != parsed.getNum_event()) {
                    existing.setNum_event(parsed.getNum_event());
                }
                if (existing.getNum_action() != parsed.getNum_action()) {
                    existing.setNum_action(parsed.getNum_action());
                }
                if (existing.getDisable() != parsed.getDisable()) {
                    existing.setDisable(parsed.getDisable());
                }
                if (existing.getScene_status() != parsed.getScene_status()) {
                    existing.setScene_status(parsed.getScene_status());
                }
                if (existing.getTime_weekday_flag() != parsed.getTime_weekday_flag()) {
                    existing.setTime_weekday_flag(parsed.getTime_weekday_flag());
                }
                if (existing.getSchedule_method() != parsed.getSchedule_method()) {
                    existing.setSchedule_method(parsed.getSchedule_method());
                }
                if (existing.getHouseMode() != parsed.getHouseMode()) {
                    existing.setHouseMode(parsed.getHouseMode());
                }
                if (existing.getStart_time() != parsed.getStart_time()) {
                    existing.setStart_time(parsed.getStart_time());
                }
                if (existing.getEnd_time() != parsed.getEnd_time()) {
                    existing.setEnd_time(parsed.getEnd_time());
                }
                // Both command lists are replaced wholesale: old entries are deleted from Realm,
                // emptied, and refilled from the parsed scene.
                if (existing.realmGet$event_cmd_Status_list() == null) {
                    existing.realmSet$event_cmd_Status_list(new RealmList<>());
                } else {
                    existing.realmGet$event_cmd_Status_list().deleteAllFromRealm();
                    existing.realmGet$event_cmd_Status_list().clear();
                }
                if (existing.realmGet$action_cmd_Status_list() == null) {
                    existing.realmSet$action_cmd_Status_list(new RealmList<>());
                } else {
                    existing.realmGet$action_cmd_Status_list().deleteAllFromRealm();
                    existing.realmGet$action_cmd_Status_list().clear();
                }
                existing.realmGet$event_cmd_Status_list().addAll(parsed.realmGet$event_cmd_Status_list());
                existing.realmGet$action_cmd_Status_list().addAll(parsed.realmGet$action_cmd_Status_list());
            } else {
                info.realmGet$sceneInfoList().add(parsed);
            }
        }
    }

    /**
     * Deletes groups of the selected camera whose ids are not in groupIds and must run inside a
     * transaction on realm. An empty groupIds unlinks every group.
     */
    public final void removeStaleGroups(Realm realm) {
        try {
            if (groupIds.size() > 0) {
                for (GroupInfo info : new ArrayList<>(realm.where(SelectCameraInfo.class)
                        .findFirst().getCameraInfo().realmGet$groupInfoList())) {
                    boolean missing = true;
                    for (Integer groupId : groupIds) {
                        if (groupId.intValue() == info.getGroup_id()) {
                            missing = false;
                            break;
                        }
                    }
                    if (missing) {
                        info.deleteFromRealm();
                    }
                }
            } else {
                realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                        .realmGet$groupInfoList().clear();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches push alarms for every camera in the home. The request is built on the calling
     * thread from the currentCamera snapshot and getCamIds; the reply is handled on the main
     * thread within 30 seconds.
     */
    public void setPushNotification(boolean enabled) {
        CameraData camera = currentCamera;
        byte[] request = TlvRequests.buildListRequest(camera.camId, camera.save_account, camera.save_password,
                getCamIds(), enabled);
        disposables.add(Observable.create(emitter -> {
            DatagramSocket requestSocket = new DatagramSocket();
            emitter.setCancellable(requestSocket::close);
            requestSocket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
            byte[] reply = new byte[4096];
            try {
                requestSocket.receive(new DatagramPacket(reply, reply.length));
                emitter.onNext(reply);
            } catch (SocketException e) {
                emitter.tryOnError(e);
            } finally {
                requestSocket.close();
            }
            String log = "setSetPushNotificationOnOff camId:" + currentCamera.camId;
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).timeout(30L, TimeUnit.SECONDS).subscribe(result -> {
            ResetTimeResponse response = new ResetTimeResponse((byte[]) result);
            if (response.responseCode == 0) {
                // Only a zero response code updates Realm: each camera with this homeId gets
                // home_alarm_status 1 or 0. pushResponseEvent is raised for any code.
                realm.executeTransaction(realm -> {
                    RealmResults results = realm.where(SelectCameraInfo.class).findAll();
                    if (results.size() > 0) {
                        SelectCameraInfo info = (SelectCameraInfo) results.first();
                        for (Iterator iterator = realm.where(CameraInfo.class)
                                .equalTo("homeId", info.getCameraInfo().getCamId()).findAll().iterator(); iterator.hasNext();) {
                            CameraInfo cameraInfo = (CameraInfo) iterator.next();
                            cameraInfo.setHome_alarm_status(enabled ? 1 : 0);
                        }
                    }
                });
            }
            pushResponseEvent.setValue(response);
        }, error -> {
            // Errors and the 30-second timeout raise failEvent.
            ViewHelper.appendThrowableMessage(error, ViewHelper.newBuilderFrom("setSetPushNotificationOnOff:"));
            failEvent.setValue(null);
        }, Functions.EMPTY_ACTION));
    }

    /**
     * Overwrites the stored camera with this camId from the CameraData; returns false without
     * writing when it is unknown. cameraList is not updated.
     */
    public boolean updateCamera(CameraData camera) {
        if (realm.where(CameraInfo.class).equalTo("camId", camera.camId).findFirst() == null) {
            return false;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camera.camId).findFirst();
                if (info == null) {
                    return;
                }
                info.setHomeId(camera.homeId);
                info.setName(camera.name);
                info.setPassword(camera.password);
                info.setStreamingType(camera.streamingType);
                info.setUpdateIcon(camera.updateIcon);
                info.setSave_admin(camera.save_admin);
                info.setSave_account(camera.save_account);
                info.setSave_password(camera.save_password);
                info.setPath(camera.path);
                info.setRegisterId(camera.registerId);
                info.setPush_event(camera.push_event);
                info.setSupport_sdCard(camera.support_sdCard);
                info.setSupport_speaker(camera.support_speaker);
                info.setSpeaker_volume(camera.speaker_volume);
                info.setFunction_bits(camera.function_bits);
                info.setTemperature_scale_is_Celsius(camera.temperature_scale_is_Celsius);
                info.setMute_status(camera.mute_status);
                info.setLive_on_off_status(camera.live_on_off_status);
                info.setModel_id(camera.model_id);
                info.setIs_use_gallery(camera.is_use_gallery);
                info.setHome_alarm_status(camera.home_alarm_status);
                info.setIsPrivacy(camera.isPrivacy);
                info.setHouseModeType(camera.houseModeType);
                info.setSupport_schedule_v2(camera.support_schedule_v2);
                info.setSupport_sd_card_delete(camera.support_sd_card_delete);
                info.setSupport_zwave(camera.support_zwave);
                info.setSupport_night_mode(camera.support_night_mode);
                info.setSupport_temperature(camera.support_temperature);
                info.setUpdateIcon(camera.updateIcon);
                info.setModel_id(camera.model_id);
                info.setFunction_version(camera.function_version);
                info.setFunction_usage(camera.function_usage);
                info.setCamColor(camera.camColor);
                info.setFirmware_version(camera.firmware_version);
                info.setConfig_version(camera.config_version);
                info.setClientModelID(camera.clientModelID);
                info.setPush_resend_status(camera.push_resend_status);
                info.setSupport_DropBox(camera.support_DropBox);
                info.setAction_auto_upgrade(camera.action_auto_upgrade);
            }
        });
        return true;
    }

    /**
     * Removes every SelectedDeviceInfo row.
     */
    public void clearSelectedDevices() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectedDeviceInfo.class);
            }
        });
    }

    /**
     * The field realm is the instance running this transaction; zero or several selection rows
     * throw and cancel the transaction.
     */
    public void setHomeAlarmStatus(int status) {
        realm.executeTransaction(transactionRealm -> {
            RealmResults results = realm.where(SelectCameraInfo.class).findAll();
            if (results.size() > 1) {
                throw new RuntimeException("SelectedCameraInfo size > 1");
            }
            if (results.isEmpty()) {
                throw new RuntimeException("SelectedCameraInfo size = 0");
            }
            ((SelectCameraInfo) results.first()).getCameraInfo().setHome_alarm_status(status);
        });
    }

    /**
     * Changes the selected sub camera's record and the matching cameraList entries to match the
     * given CameraData. A SelectSubCameraInfo row set by selectSubCamera is expected.
     */
    public void switchSubCamera(CameraData camera) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                SelectSubCameraInfo subInfo = realm.where(SelectSubCameraInfo.class).findFirst();
                CameraInfo info = realm.where(CameraInfo.class)
                        .equalTo("camId", subInfo.getCameraInfo().getCamId()).findFirst();
                boolean sameCamId = subInfo.getCameraInfo().getCamId().equals(camera.camId);
                // camId is the primary key and cannot change, so a new id means deleting the old
                // record and creating one under the new id. Example: selected A and camera B
                // rename list entry A to B, delete record A and create B; creating fails if a
                // record B already exists.
                if (!sameCamId) {
                    for (int index = 0; index < NewHomeMainPageViewModel.this.cameraList.size(); index++) {
                        if (NewHomeMainPageViewModel.this.cameraList.get(index).camId.equals(subInfo.getCameraInfo().getCamId())) {
                            NewHomeMainPageViewModel.this.cameraList.get(index).camId = camera.camId;
                        }
                    }
                    info.deleteFromRealm();
                    info = realm.createObject(CameraInfo.class, camera.camId);
                    subInfo.setCameraInfo(info);
                }
                // In-memory entries with the new id get only name, password, streamingType,
                // model_id and path; Realm gets the full field copy below.
                for (int index = 0; index < NewHomeMainPageViewModel.this.cameraList.size(); index++) {
                    if (NewHomeMainPageViewModel.this.cameraList.get(index).camId.equals(camera.camId)) {
                        NewHomeMainPageViewModel.this.cameraList.get(index).name = camera.name;
                        NewHomeMainPageViewModel.this.cameraList.get(index).password = camera.password;
                        NewHomeMainPageViewModel.this.cameraList.get(index).streamingType = camera.streamingType;
                        NewHomeMainPageViewModel.this.cameraList.get(index).model_id = camera.model_id;
                        NewHomeMainPageViewModel.this.cameraList.get(index).path = camera.path;
                    }
                }
                info.setHomeId(camera.homeId);
                info.setName(camera.name);
                info.setPassword(camera.password);
                info.setStreamingType(camera.streamingType);
                info.setUpdateIcon(camera.updateIcon);
                info.setSave_admin(camera.save_admin);
                info.setSave_account(camera.save_account);
                info.setSave_password(camera.save_password);
                info.setPath(camera.path);
                info.setRegisterId(camera.registerId);
                info.setPush_event(camera.push_event);
                info.setSupport_sdCard(camera.support_sdCard);
                info.setSupport_speaker(camera.support_speaker);
                info.setSpeaker_volume(camera.speaker_volume);
                info.setFunction_bits(camera.function_bits);
                info.setTemperature_scale_is_Celsius(camera.temperature_scale_is_Celsius);
                info.setMute_status(camera.mute_status);
                info.setLive_on_off_status(camera.live_on_off_status);
                info.setModel_id(camera.model_id);
                info.setIs_use_gallery(camera.is_use_gallery);
                info.setHome_alarm_status(camera.home_alarm_status);
                info.setIsPrivacy(camera.isPrivacy);
                info.setHouseModeType(camera.houseModeType);
                info.setSupport_schedule_v2(camera.support_schedule_v2);
                info.setSupport_sd_card_delete(camera.support_sd_card_delete);
                info.setSupport_zwave(camera.support_zwave);
                info.setSupport_night_mode(camera.support_night_mode);
                info.setSupport_temperature(camera.support_temperature);
                info.setUpdateIcon(camera.updateIcon);
                info.setModel_id(camera.model_id);
                info.setFunction_version(camera.function_version);
                info.setFunction_usage(camera.function_usage);
                info.setCamColor(camera.camColor);
                info.setFirmware_version(camera.firmware_version);
                info.setConfig_version(camera.config_version);
                info.setClientModelID(camera.clientModelID);
                info.setPush_resend_status(camera.push_resend_status);
                info.setSupport_DropBox(camera.support_DropBox);
                info.setAction_auto_upgrade(camera.action_auto_upgrade);
            }
        });
    }

    /**
     * Clears the firmware-upgrade flag for the camera with this camId using its own Realm; an
     * unknown camId does nothing.
     */
    public void disableFwRemind(String camId) {
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.executeTransaction(realm -> {
            RealmResults results = ViewHelper.findAllByField(realm, CameraInfo.class, "camId", camId);
            if (results.size() == 0) {
                return;
            }
            CameraInfo info = (CameraInfo) results.first();
            try {
                info.setIsNeedToFWUpgrade(0);
            } catch (Exception e) {
                ViewHelper.appendThrowableMessage(e, ViewHelper.newBuilderFrom("disableFwRemind error:"));
            }
        });
        defaultInstance.close();
    }

    /**
     * Converts the stored camera with this camId to CameraData; throws when none or several match.
     */
    public CameraData getCamera(String camId) {
        RealmResults results = ViewHelper.findAllByField(realm, CameraInfo.class, "camId", camId);
        if (results.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        if (results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }
        return DeviceUtils.toCameraData((CameraInfo) results.first());
    }

    public void clearSelectedRooms() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectedRoomInfo.class);
            }
        });
    }

    /**
     * Cameras whose homeId is the given id, excluding the home camera itself.
     */
    public ArrayList<CameraData> getCamerasInHome(String homeId) {
        ArrayList<CameraData> list = new ArrayList<>();
        for (CameraInfo info : realm.where(CameraInfo.class).equalTo("homeId", homeId).findAll()) {
            if (!info.getCamId().equals(homeId) && info.getHomeId().equals(homeId)) {
                list.add(DeviceUtils.toCameraData(info));
            }
        }
        return list;
    }

    public void clearSelectedScenes() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectedSceneInfo.class);
            }
        });
    }

    /**
     * Runs ClearTransaction.INSTANCE synchronously on the field realm.
     */
    public void clearAll() {
        realm.executeTransaction(ClearTransaction.INSTANCE);
    }

    /**
     * Rebuilds SceneNodeMap from the stored devices of the camera with this camId, using its own
     * Realm; a missing or deleted camera leaves the old map.
     */
    public final void saveSceneNodes(String camId) {
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.executeTransaction(realm -> {
            CameraInfo info = ViewHelper.findFirstByField(realm, CameraInfo.class, "camId", camId);
            if (info != null && info.isValid()) {
                realm.delete(SceneNodeMap.class);
                Iterator iterator = info.realmGet$deviceInfoList().iterator();
                while (iterator.hasNext()) {
                    DeviceInfo device = (DeviceInfo) iterator.next();
                    SceneNodeMap map = realm.createObject(SceneNodeMap.class, Integer.valueOf(device.getNode_id()));
                    map.setNode_name(device.getNode_name());
                    map.setSupport_notification_type(device.getSupport_notification_type());
                    map.setSupport_routing_sensor_binary(device.getSupport_routing_sensor_binary());
                    map.setSupport_other_type(device.getSupport_other_type());
                    map.setGeneric(device.getGeneric());
                    map.setSpecific(device.getSpecific());
                }
            }
        });
        defaultInstance.close();
    }

    public SingleLiveEvent<PageType> getPageEvent() {
        return pageEvent;
    }

    public void selectSubCamera(String camId) {
        realm.executeTransaction(realm -> {
            realm.delete(SelectSubCameraInfo.class);
            CameraInfo info = ViewHelper.findFirstByField(realm, CameraInfo.class, "camId", camId);
            if (info != null) {
                realm.createObject(SelectSubCameraInfo.class).setCameraInfo(info);
            }
        });
    }

    /**
     * Returns the cached value when set; otherwise reads the selected camera's current authority,
     * or -1 when there is no selection.
     */
    public int getAuthority() {
        int authority = cachedAuthority;
        if (authority != -1) {
            return authority;
        }
        SelectCameraInfo info = realm.where(SelectCameraInfo.class).findFirst();
        if (info != null && info.getCameraInfo() != null) {
            return info.getCameraInfo().getCurrentAuthority();
        }
        return -1;
    }

    /**
     * The returned Disposable is not kept, so the annotation silences the lint check for an
     * ignored result; onCleared cannot dispose this send.
     */
    @SuppressLint("CheckResult")
    public void sendTlv(String value) {
        // Sends one datagram to local-host port 6037 and reads no reply; errors are only logged.
        Observable.create(emitter -> {
            DatagramSocket requestSocket = new DatagramSocket();
            byte[] request = TlvPacketBuilder2.buildNamePacket(value);
            requestSocket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
            requestSocket.close();
            emitter.onNext(1);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(),
                error -> ViewHelper.appendThrowableMessage(error, ViewHelper.newBuilderFrom("tlv error:")), Functions.EMPTY_ACTION);
    }

    /**
     * Converts the selected camera to CameraData; throws unless exactly one selection row exists.
     */
    public CameraData getCurrentCamera() {
        RealmResults results = realm.where(SelectCameraInfo.class).findAll();
        if (results.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        if (results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }
        return DeviceUtils.toCameraData(((SelectCameraInfo) results.first()).getCameraInfo());
    }

    /**
     * Sets the home's default camera; an unknown camId finds null and so clears the default.
     */
    public void setDefaultCamera(String camId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
                RealmResults results = realm.where(SelectCameraInfo.class).findAll();
                if (results.size() > 1 || results.isEmpty()) {
                    throw new RuntimeException("SelectedCameraInfo size > 1");
                }
                ((SelectCameraInfo) results.first()).getCameraInfo().setDefaultCameraInfo(info);
            }
        });
    }

    /**
     * Converts the selected camera's stored devices to ZWaveNode objects.
     */
    public ArrayList<ZWaveNode> getDevices() {
        return DeviceUtils.toZWaveNodes(realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                .realmGet$deviceInfoList().where().findAll());
    }

    public int getHouseModeType() {
        return realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().getHouseModeType();
    }

    public SingleLiveEvent<DeviceEvent> getDeviceEvent() {
        return deviceEvent;
    }

    public SingleLiveEvent<Void> getReloadEvent() {
        return reloadEvent;
    }

    /**
     * Example: 3 rooms and 2 groups give 5.
     */
    public int countRoomsAndGroups() {
        RealmResults groups = getCurrentCameraInfo().realmGet$groupInfoList().where().findAll();
        RealmList rooms = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                .realmGet$roomInfoList();
        int size = groups.size();
        return rooms.size() + size;
    }

    @Override
    public void onCleared() {
        // Subscriptions are disposed first, which closes their request sockets and stops callbacks
        // that use the field realm, before that realm and the shared socket are closed.
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            disposables.clear();
        }
        realm.close();
        DatagramSocket socket = this.socket;
        if (socket != null) {
            socket.close();
        }
        super.onCleared();
    }

    /** Scenes and hotkeys share one name space on the gateway: a hotkey of the selected camera already has the name. */
    public boolean isSceneNameUsed(String name) {
        // The match ignores case, so "Living" matches a hotkey named "living".
        for (Object hotkey : realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList()) {
            if (name.equalsIgnoreCase(((HotkeyInfo) hotkey).getHotkeyName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: 5 scenes and 3 hotkeys give 8.
     */
    public int countScenesAndHotkeys() {
        RealmResults scenes = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                .realmGet$sceneInfoList().where().findAll();
        RealmResults hotkeys = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                .realmGet$hotkeyList().where().findAll();
        int size = scenes.size();
        return hotkeys.size() + size;
    }

    /**
     * Returns the managed record, which is only usable on the field realm's thread; throws unless
     * exactly one selection row exists.
     */
    public CameraInfo getSelectedCamera() {
        RealmResults results = realm.where(SelectCameraInfo.class).findAll();
        if (results.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        if (results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }
        return ((SelectCameraInfo) results.first()).getCameraInfo();
    }

    /**
     * One sub camera is returned as is; none returns the selected camera itself; several return
     * the stored default, or the first sub camera when none is set. Example: two sub cameras and
     * no default give the first one.
     */
    public CameraData getDefaultCamera() {
        RealmResults results = realm.where(SelectCameraInfo.class).findAll();
        if (results.size() > 1 || results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        SelectCameraInfo info = (SelectCameraInfo) results.first();
        RealmResults subCameras = realm.where(CameraInfo.class).equalTo("homeId", info.getCameraInfo().getCamId())
                .notEqualTo("camId", info.getCameraInfo().getCamId()).findAll();
        CameraInfo cameraInfo;
        if (subCameras.size() != 1) {
            if (subCameras.size() <= 1) {
                cameraInfo = ((SelectCameraInfo) results.first()).getCameraInfo();
            } else if (((SelectCameraInfo) results.first()).getCameraInfo().getDefaultCameraInfo() != null) {
                cameraInfo = ((SelectCameraInfo) results.first()).getCameraInfo().getDefaultCameraInfo();
            } else {
                cameraInfo = (CameraInfo) subCameras.first();
            }
        } else {
            cameraInfo = (CameraInfo) subCameras.first();
        }
        return DeviceUtils.toCameraData(cameraInfo);
    }

    /**
     * No row-count check: with no selection, findFirst returns null and the chained call throws
     * NullPointerException.
     */
    public CameraInfo getCurrentCameraInfo() {
        return realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
    }

    /**
     * Returns an empty list when there is no selection row.
     */
    public ArrayList<CameraData> getSubCameras() {
        ArrayList<CameraData> list = new ArrayList<>();
        RealmResults results = realm.where(SelectCameraInfo.class).findAll();
        if (results.size() > 0) {
            SelectCameraInfo info = (SelectCameraInfo) results.first();
            for (Iterator iterator = realm.where(CameraInfo.class).equalTo("homeId", info.getCameraInfo().getCamId())
                    .notEqualTo("camId", info.getCameraInfo().getCamId()).findAll().iterator(); iterator.hasNext();) {
                CameraInfo cameraInfo = (CameraInfo) iterator.next();
                list.add(DeviceUtils.toCameraData(cameraInfo));
            }
        }
        return list;
    }

    /**
     * Unlike getSubCameras, the selected camera is not excluded, so its own id is included when
     * its homeId equals its camId.
     */
    public ArrayList<String> getCamIds() {
        ArrayList<String> list = new ArrayList<>();
        RealmResults results = realm.where(SelectCameraInfo.class).findAll();
        if (results.size() > 0) {
            SelectCameraInfo info = (SelectCameraInfo) results.first();
            for (Iterator iterator = realm.where(CameraInfo.class).equalTo("homeId", info.getCameraInfo().getCamId())
                    .findAll().iterator(); iterator.hasNext();) {
                CameraInfo cameraInfo = (CameraInfo) iterator.next();
                list.add(cameraInfo.getCamId());
            }
        }
        return list;
    }

    /**
     * Selected camera's stored authority, ignoring cachedAuthority; throws unless exactly one
     * selection row exists.
     */
    public int getCurrentAuthority() {
        RealmResults results = realm.where(SelectCameraInfo.class).findAll();
        if (results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }
        if (results.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        return ((SelectCameraInfo) results.first()).getCameraInfo().getCurrentAuthority();
    }

    /**
     * True when the home has a default camera; throws unless exactly one selection row exists.
     */
    public boolean hasDefaultCamera() {
        RealmResults results = realm.where(SelectCameraInfo.class).findAll();
        if (results.size() > 1 || results.isEmpty()) {
            throw new RuntimeException("getDefaultCameraName size > 1");
        }
        return ((SelectCameraInfo) results.first()).getCameraInfo().getDefaultCameraInfo() != null;
    }

    /**
     * Deletes all PageSetting rows and creates one set to FROM_SCENE, leaving the single row that
     * setSceneThenPageSource requires.
     */
    public void resetPageSetting() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(PageSetting.class);
                realm.createObject(PageSetting.class).setSceneThenPageSouse(PageSetting.TriggerSource.FROM_SCENE);
            }
        });
    }

    /**
     * Page choices delivered through pageEvent by postPage.
     */
    public enum PageType {
        NOT,
        CAMERA,
        DEVICE,
        ROOM,
        SCENE
    }
}
