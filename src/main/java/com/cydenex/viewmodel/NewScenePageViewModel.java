/*
 * Backs a scene list screen for the selected camera, with Realm storage and UI events. fetchScenes
 * sends a request over UDP to the local host on a background thread. It parses the TLV reply and,
 * in a new write transaction, merges each reported scene into the camera through mergeScene. It
 * then deletes stored scenes whose ids were not reported. mergeScene records each id in sceneIds,
 * which fetchScenes clears first and reads at the end, so the two must run in that order. Other
 * methods keep scene order, push registrations and per-scene images in the Realm opened by the
 * constructor, and build int command arrays that are published through commandBytes.
 */
package com.cydenex.viewmodel;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.os.Looper;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.RoomGroupImagePath;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.ZwavePushInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;
import com.cydenex.viewmodel.models.scene.SceneRoomMap;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.CameraInfoManager;
import unnamed.DeviceUtils;
import unnamed.RemoveZwavePushTransaction;
import unnamed.ResetTimeResponse;
import unnamed.ResponseField;
import unnamed.SingleLiveEvent;
import unnamed.TlvList;
import unnamed.TlvRequests;
import unnamed.UpdateSceneStatusTransaction;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

public class NewScenePageViewModel extends BaseViewModel {
    /**
     * Each SingleLiveEvent carries one UI request or result; setters and getters below just
     * publish or expose them.
     */
    public SingleLiveEvent<Integer> selectedPosition = new SingleLiveEvent<>();
    public SingleLiveEvent<int[]> commandBytes = new SingleLiveEvent<>();
    public SingleLiveEvent<SceneInfo> selectedScene = new SingleLiveEvent<>();
    public SingleLiveEvent<SceneInfo> sceneToEdit = new SingleLiveEvent<>();
    public SingleLiveEvent<ResetTimeResponse> responseData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> doneEvent = new SingleLiveEvent<>();
    /**
     * Bindable edit-mode flag, flipped by toggleEditing and cleared by stopEditing.
     */
    public ObservableBoolean editing = new ObservableBoolean();

    /**
     * Set in the constructor to the selected camera. While it is still valid, getCamera returns it
     * whatever camId is passed.
     */
    public CameraInfo cachedCamera = null;
    public Realm realm;

    /**
     * Must run inside a write transaction of the Realm that owns cameraInfo3. It parses the raw
     * scene bytes, records the scene id in sceneIds and either updates the stored scene with the
     * same sceneID or appends the parsed one. A null camera returns before the id is recorded, so
     * that scene is not counted when fetchScenes prunes.
     */
    public final void mergeScene(CameraInfo cameraInfo3, byte[] sceneData) {

        if (cameraInfo3 == null) {
            return;
        }

        SceneInfo sceneInfo = new SceneInfo(sceneData, true);

        // The id is recorded before any lookup, so every reported scene survives the later pruning
        // in fetchScenes, whether it was new or already stored.
        sceneIds.add(sceneInfo.getSceneID());

        SceneInfo clonedSceneInfo = cameraInfo3.realmGet$sceneInfoList().where()
                .equalTo("sceneID", sceneInfo.getSceneID()).findFirst();

        if (clonedSceneInfo != null) {

            if (clonedSceneInfo.getSceneName() == null || !clonedSceneInfo.getSceneName().equals(sceneInfo.getSceneName())) {

                clonedSceneInfo.setSceneName(sceneInfo.getSceneName());
            }

            if (clonedSceneInfo.getNum_event() != sceneInfo.getNum_event()) {
                clonedSceneInfo.setNum_event(sceneInfo.getNum_event());
            }

            if (clonedSceneInfo.getNum_action() != sceneInfo.getNum_action()) {
                clonedSceneInfo.setNum_action(sceneInfo.getNum_action());
            }

            if (clonedSceneInfo.getDisable() != sceneInfo.getDisable()) {
                clonedSceneInfo.setDisable(sceneInfo.getDisable());
            }

            if (clonedSceneInfo.getScene_status() != sceneInfo.getScene_status()) {
                clonedSceneInfo.setScene_status(sceneInfo.getScene_status());
            }

            if (clonedSceneInfo.getTime_weekday_flag() != sceneInfo.getTime_weekday_flag()) {
                clonedSceneInfo.setTime_weekday_flag(sceneInfo.getTime_weekday_flag());
            }

            if (clonedSceneInfo.getSchedule_method() != sceneInfo.getSchedule_method()) {
                clonedSceneInfo.setSchedule_method(sceneInfo.getSchedule_method());
            }

            if (clonedSceneInfo.getHouseMode() != sceneInfo.getHouseMode()) {
                clonedSceneInfo.setHouseMode(sceneInfo.getHouseMode());
            }

            if (clonedSceneInfo.getStart_time() != sceneInfo.getStart_time()) {
                clonedSceneInfo.setStart_time(sceneInfo.getStart_time());
            }

            if (clonedSceneInfo.getEnd_time() != sceneInfo.getEnd_time()) {
                clonedSceneInfo.setEnd_time(sceneInfo.getEnd_time());
            }

            // Command lists are replaced rather than merged: deleteAllFromRealm removes the old
            // command objects from Realm, and clear empties the list before the parsed commands
            // are added.
            if (clonedSceneInfo.realmGet$event_cmd_Status_list() == null) {
                clonedSceneInfo.realmSet$event_cmd_Status_list(new RealmList<>());
            } else {
                clonedSceneInfo.realmGet$event_cmd_Status_list().deleteAllFromRealm();
                clonedSceneInfo.realmGet$event_cmd_Status_list().clear();
            }

            if (clonedSceneInfo.realmGet$action_cmd_Status_list() != null) {
                clonedSceneInfo.realmGet$action_cmd_Status_list().deleteAllFromRealm();
            }
            clonedSceneInfo.realmGet$action_cmd_Status_list().clear();

            clonedSceneInfo.realmGet$event_cmd_Status_list().addAll(sceneInfo.realmGet$event_cmd_Status_list());
            clonedSceneInfo.realmGet$action_cmd_Status_list().addAll(sceneInfo.realmGet$action_cmd_Status_list());

        } else {
            // The parsed SceneInfo was built outside Realm; adding it to a managed RealmList
            // stores it as a new object under this camera.
            cameraInfo3.realmGet$sceneInfoList().add(sceneInfo);
        }
    }

    public void refresh() {
        refreshEvent.setValue(null);
    }

    public void editScene(SceneInfo sceneInfo) {
        sceneToEdit.setValue(sceneInfo);
    }

    /**
     * Deletes the image rows with RoomOrGroup 3 for this roomId and the selected camera. It needs
     * a SelectCameraInfo row, since the camId lookup dereferences findFirst directly.
     */
    public void deleteRoomImage(final int roomId) {

        final String camId = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().getCamId();
        realm.executeTransaction(realm -> {

            RealmResults<RoomGroupImagePath> images = realm.where(RoomGroupImagePath.class)
                    .equalTo("camId", camId)
                    .equalTo("roomId", roomId)
                    .equalTo("RoomOrGroup", 3)
                    .findAll();

            images.deleteAllFromRealm();

        });

    }

    /**
     * A map with entries first deletes all RoomOrGroup 3 images for the camera, and then every
     * entry may add one row.
     */
    public void saveRoomImages(Map<String, String> images) {
        // The existing rows are removed only when the map has entries, so an empty map leaves
        // stored images untouched.
        realm.executeTransaction(realm -> {

            final String camId = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().getCamId();

            RealmResults<RoomGroupImagePath> existingImagePaths =
                    ViewHelper.findAllEqualInt(3
                            , realm.where(RoomGroupImagePath.class)
                                    .equalTo("camId", camId)
                            , "RoomOrGroup");

            if (!images.isEmpty() && existingImagePaths.size() > 0) {
                existingImagePaths.deleteAllFromRealm();
            }

            for (Map.Entry<String, String> imagePath : images.entrySet()) {

                final String roomKey = imagePath.getKey();
                final String imagePathString = imagePath.getValue();

                String newRoomKey = roomKey;

                // Every occurrence of camId is removed from the key and the rest is read as the
                // room id. With camId "ABC", key "ABC12" gives 12, and key "ABC" becomes empty and
                // is skipped.
                if (newRoomKey.contains(camId)) {
                    newRoomKey = newRoomKey.replace(camId, "");
                }

                if (newRoomKey.length() > 0) {

                    // A non-numeric remainder makes Integer.valueOf throw NumberFormatException.
                    // executeTransaction then cancels the transaction, so the earlier delete is
                    // rolled back too.
                    int newRoomIdInt = Integer.valueOf(newRoomKey);

                    RoomGroupImagePath roomGroupImagePath = realm.createObject(RoomGroupImagePath.class);
                    roomGroupImagePath.setCamId(camId);
                    roomGroupImagePath.setRoomId(newRoomIdInt);
                    roomGroupImagePath.setImagePath(imagePathString);
                    roomGroupImagePath.setRoomOrGroup(3);
                }
            }

        });

    }

    /**
     * Scene ids reported in the current fetchScenes reply, appended by mergeScene and read after
     * all fields are handled to decide which stored scenes to delete.
     */
    public ArrayList<Integer> sceneIds = new ArrayList<>();

    @SuppressLint("CheckResult")
    public void fetchScenes(final CameraData cameraInfo3) {

        // Cleared first so pruning only considers ids from this reply.
        sceneIds.clear();

        Observable.create((final io.reactivex.ObservableEmitter<Object> emitter) -> {
            byte[] requestBuffer = TlvRequests.buildAuthRequest(cameraInfo3.camId, cameraInfo3.save_account, cameraInfo3.save_password);
            DatagramSocket datagramSocket = new DatagramSocket();
            // Closing the socket on dispose, including the 40 second timeout, unblocks a pending
            // receive.
            emitter.setCancellable(datagramSocket::close);
            DatagramPacket p = new DatagramPacket(requestBuffer, requestBuffer.length, InetAddress.getLocalHost(), 6037);
            datagramSocket.send(p);

            //Get the response from local server
            byte[] buf = new byte[65536];
            try {
                DatagramPacket dpRecv = new DatagramPacket(buf, buf.length);
                datagramSocket.receive(dpRecv);
                // The whole 65536-byte buffer is emitted, not only the received length, so parsing
                // relies on the length inside the header.
                emitter.onNext(buf);
            } catch (SocketException exception) {
                // tryOnError reports the socket failure if the stream is still active. Other IO
                // errors thrown by send or receive leave the lambda and reach the error callback
                // through Observable.create.
                emitter.tryOnError(exception);
            } finally {
                datagramSocket.close();
            }
            emitter.onComplete();
        }).serialize()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).timeout(40L, TimeUnit.SECONDS)
                .subscribe(response -> {

                    final ResetTimeResponse resetTimeResponse = new ResetTimeResponse((byte[]) response);

                    // A nonzero response code skips parsing and only hands the response to
                    // responseData observers.
                    if (resetTimeResponse.responseCode == 0) {

                        ByteBuffer byteBuffer = ByteBuffer.wrap((byte[]) response);
                        // The first short is skipped; the second is read as an unsigned payload
                        // length, so 0x8000 gives 32768 rather than -32768. The next byte picks
                        // the frame type: 1 means ONE, anything else means TWO.
                        byteBuffer.getShort();
                        int payloadLength = byteBuffer.getShort() & 0xFFFF;
                        ResponseField.FrameType frameType = byteBuffer.get() == 1
                                ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;

                        // The copied length comes from ViewHelper.limitBufferRemaining, given the
                        // payload length and 4, so it does not depend on payloadLength alone.
                        final byte[] bytes = new byte[ViewHelper.limitBufferRemaining(byteBuffer, payloadLength, 4)];
                        byteBuffer.get(bytes, 0, bytes.length);

                        final Iterator<ResponseField> responseFieldIterator = ViewHelper.iterateBytes(bytes, frameType);

                        while (responseFieldIterator.hasNext()) {

                            final ResponseField field = responseFieldIterator.next();
                            switch (field.tag) {
                                case 221:

                                    // Tag 221 fields shorter than 4 bytes are ignored instead of
                                    // being passed to CameraInfoManager.
                                    if (field.length < 4) {
                                        break;
                                    }

                                    CameraInfoManager.getInstance().processFrame(field.value);
                                    break;
                                case 249:
                                    // Realm instances belong to the thread that opened them, so
                                    // this background thread opens its own and closes it once the
                                    // transaction ends.
                                    Realm realm = Realm.getDefaultInstance();

                                    realm.executeTransaction(realm1 -> {
                                        final CameraInfo cameraInfo = realm1.where(CameraInfo.class).equalTo("camId", cameraInfo3.camId).findFirst();

                                        if (cameraInfo == null || !cameraInfo.isValid()) {
                                            return;
                                        }

                                        // Nested fields are always parsed as FrameType.TWO,
                                        // whatever frame type the outer header gave. Each tag 227
                                        // field is merged as one scene.
                                        for (ResponseField f : new TlvList(field.value, ResponseField.FrameType.TWO)) {

                                            switch (f.tag) {
                                                case 228:

                                                    if (f.length < 4) {
                                                        break;
                                                    }

                                                    ByteBuffer bb = ByteBuffer.wrap(f.value);
                                                    bb.getInt();
                                                    break;
                                                case 227:
                                                    mergeScene(cameraInfo, f.value);
                                                    break;
                                                default:
                                                    break;
                                            }

                                        }

                                        // Remove stored scenes the device no longer reports
                                        if (sceneIds.size() == 0) {
                                            cameraInfo.realmGet$sceneInfoList().clear();
                                        } else {
                                            try {

                                                if (sceneIds.size() > 0) {
                                                    // Iterating a copy keeps deleteFromRealm, which also
                                                    // drops the scene from the managed list, from
                                                    // changing the list being looped over.
                                                    ArrayList<SceneInfo> sceneInfos = new ArrayList<>(cameraInfo.realmGet$sceneInfoList());

                                                    for (SceneInfo sceneInfo : sceneInfos) {
                                                        boolean shouldDelete = true;
                                                        for (Integer sceneId : sceneIds) {
                                                            if (sceneId == sceneInfo.getSceneID()) {
                                                                shouldDelete = false;
                                                                break;
                                                            }
                                                        }

                                                        if (shouldDelete) {
                                                            sceneInfo.deleteFromRealm();
                                                        }
                                                    }
                                                } else {
                                                    cameraInfo.realmGet$sceneInfoList().clear();
                                                }

                                            } catch (NullPointerException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    });

                                    realm.close();
                                    break;
                                default:
                                    break;
                            }

                        }

                        // Completion is reported only after every field is processed and the
                        // transaction has committed.
                        new Handler(Looper.getMainLooper()).post(() ->
                                doneEvent.setValue(null));

                    } else {
                        new Handler(Looper.getMainLooper()).post(() ->
                                responseData.setValue(resetTimeResponse));
                    }

                }, error -> {
                    // Any failure, including the 40 second timeout, still ends with doneEvent, so
                    // observers are not left waiting.
                    new Handler(Looper.getMainLooper()).post(() ->
                            doneEvent.setValue(null));
                }, Functions.EMPTY_ACTION);
    }

    public void setSelectedPosition(int position) {
        selectedPosition.setValue(position);
    }

    public SingleLiveEvent<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Replaces the image for one room: matching RoomOrGroup 3 rows for the selected camera are
     * deleted and one new row is created in the same transaction.
     */
    public void saveRoomImage(final int roomIdValue, final String imagePath) {
        final String camId = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().getCamId();
        realm.executeTransaction(realm -> {

            realm.where(RoomGroupImagePath.class)
                    .equalTo("camId", camId)
                    .equalTo("roomId", roomIdValue)
                    .equalTo("RoomOrGroup", 3)
                    .findAll()
                    .deleteAllFromRealm();

            RoomGroupImagePath roomGroupImagePath = realm.createObject(RoomGroupImagePath.class);
            roomGroupImagePath.setCamId(camId);
            roomGroupImagePath.setRoomId(roomIdValue);
            roomGroupImagePath.setImagePath(imagePath);
            roomGroupImagePath.setRoomOrGroup(3);
        });
    }

    /**
     * First deletes scene push entries whose pushId matches no scene of the camera, then builds
     * the command. Layout: four 0x99 values, the push count, the scene count, then each push id.
     * With pushes 3 and 5 and four scenes the result is [0x99, 0x99, 0x99, 0x99, 2, 4, 3, 5].
     */
    public int[] buildSceneCommand(String camId) {
        if (getZwavePushes().size() > 0) {

            realm.executeTransaction(realm -> {
                // Entries are copied into a list before deleting, because the query results are
                // live and would shrink during the loop.
                ArrayList<ZwavePushInfo> copy = new ArrayList<>(getZwavePushes());
                for (ZwavePushInfo zwavePushInfo : copy) {
                    RealmResults<SceneInfo> sceneInfos = ViewHelper.findFirstByField(realm, CameraInfo.class, "camId", camId).realmGet$sceneInfoList().where().equalTo("sceneID", zwavePushInfo.getPushId()).findAll();
                    if (sceneInfos.size() > 0) {
                        continue;
                    }
                    ViewHelper.newBuilderFrom("remove not exist scene id:").append(zwavePushInfo.getPushId()).toString();
                    zwavePushInfo.deleteFromRealm();
                }
            });

        }
        // getZwavePushes runs a new query on each call, so sizes taken here already exclude the
        // entries deleted above.
        int[] sceneCommands = new int[6 + getZwavePushes().size()];
        sceneCommands[0] = 0x99;
        sceneCommands[1] = 0x99;
        sceneCommands[2] = 0x99;
        sceneCommands[3] = 0x99;
        sceneCommands[4] = getZwavePushes().size();
        sceneCommands[5] = getScenes(camId).size();
        int i = 6;

        for (ZwavePushInfo zwavePushInfo : getZwavePushes()) {
            sceneCommands[i] = zwavePushInfo.getPushId();
            i++;
        }

        return sceneCommands;
    }

    /**
     * Returns the selected camera's push entries whose pushType is 1, the type used for scene
     * registrations.
     */
    public RealmResults<ZwavePushInfo> getZwavePushes() {
        return ViewHelper.findAllEqualInt(1, realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$zwavePushInfoList().where(), "pushType");
    }

    public CameraInfo getSelectedCamera() {
        return realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
    }

    /**
     * Keys are room ids as strings. Each value holds the room name and its temperature, humidity
     * and lux node ids as strings, for all SceneRoomMap rows with no camera filter. A later row
     * with the same room id replaces an earlier one.
     */
    public Map<String, String[]> getRoomMap() {
        Map<String, String[]> roomMap = new HashMap<>();
        for (SceneRoomMap room : realm.where(SceneRoomMap.class).findAll()) {
            String devToString[] = new String[4];
            devToString[0] = room.getRoom_name();
            devToString[1] = ViewHelper.newBuilderFrom("").append(room.getTemperature_nodeId()).toString();
            devToString[2] = ViewHelper.newBuilderFrom("").append(room.getHumi_nodeId()).toString();
            devToString[3] = ViewHelper.newBuilderFrom("").append(room.getLux_nodeId()).toString();
            roomMap.put(ViewHelper.newBuilderFrom("").append(room.getRoom_id()).toString(), devToString);
        }

        return roomMap;
    }

    /**
     * Keys are node ids as strings. Each value holds six strings: node name, notification type,
     * binary sensor routing, generic, specific and other type, for all SceneNodeMap rows.
     */
    public Map<String, String[]> getNodeMap() {
        Map<String, String[]> nodeMap = new HashMap<>();
        for (SceneNodeMap node : realm.where(SceneNodeMap.class).findAll()) {
            String devToString[] = new String[6];
            devToString[0] = node.getNode_name();
            devToString[1] = ViewHelper.newBuilderFrom("").append(node.getSupport_notification_type()).toString();
            devToString[2] = ViewHelper.newBuilderFrom("").append(node.getSupport_routing_sensor_binary()).toString();
            devToString[3] = ViewHelper.newBuilderFrom("").append(node.getGeneric()).toString();
            devToString[4] = ViewHelper.newBuilderFrom("").append(node.getSpecific()).toString();
            devToString[5] = ViewHelper.newBuilderFrom("").append(node.getSupport_other_type()).toString();
            nodeMap.put(ViewHelper.newBuilderFrom("").append(node.getNode_id()).toString(), devToString);
        }

        return nodeMap;
    }

    public boolean hasRoom(int roomId, String camId) {
        return ViewHelper.countEqualInt(roomId, getCamera(camId).realmGet$roomInfoList().where(), "room_id") > 0;
    }

    /**
     * The camId query runs only when cachedCamera is null or no longer valid, for example after
     * the object was deleted or its Realm closed.
     */
    public CameraInfo getCamera(String camId) {
        if (cachedCamera != null && cachedCamera.isValid()) {
            return cachedCamera;
        }
        return ViewHelper.findFirstByField(realm, CameraInfo.class, "camId", camId);
    }

    /**
     * The scene is removed first and then inserted, so `to` is an index in the shortened list:
     * moving from 0 to 2 in [A,B,C] gives [B,C,A].
     */
    public void moveScene(int from, int to, String camId) {
        realm.executeTransaction(realm -> {
            RealmList<SceneInfo> sceneInfos = getScenes(camId);
            SceneInfo sceneInfo = sceneInfos.remove(from);
            sceneInfos.add(to, sceneInfo);
        });
    }

    public void stopEditing() {
        editing.set(false);
    }

    public void toggleEditing() {
        editing.set(!editing.get());
    }

    /**
     * A registration is a pushType 1 entry whose pushId equals the scene id. An existing one is
     * removed through RemoveZwavePushTransaction; otherwise a new entry is added to the selected
     * camera.
     */
    public void toggleSceneRegistration(SceneInfo sceneInfo) {
        ZwavePushInfo zwavePushInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$zwavePushInfoList().where().equalTo("pushType", 1).equalTo("pushId", sceneInfo.getSceneID()).findFirst();
        if (zwavePushInfo != null) {
            realm.executeTransaction(new RemoveZwavePushTransaction(zwavePushInfo));
            ViewHelper.newBuilderFrom("unregister scene id:").append(sceneInfo.getSceneID()).toString();
        } else {
            realm.executeTransaction(realm -> {
                ZwavePushInfo zwavePushInfo1 = new ZwavePushInfo();
                zwavePushInfo1.setPushId(sceneInfo.getSceneID());
                zwavePushInfo1.setPushType(1);
                realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$zwavePushInfoList().add(zwavePushInfo1);
            });
            ViewHelper.newBuilderFrom("register scene id:").append(sceneInfo.getSceneID()).toString();
        }
    }

    /**
     * Scene images share the RoomGroupImagePath rows written by saveRoomImage, with the scene id
     * stored in roomId and RoomOrGroup 3. A missing row or an empty or null path yields "".
     */
    public String getSceneImagePath(SceneInfo sceneInfo, String camId) {
        RealmQuery<RoomGroupImagePath> query = realm.where(RoomGroupImagePath.class)
                .equalTo("camId", camId).equalTo("roomId", sceneInfo.getSceneID());
        RoomGroupImagePath roomGroupImagePaths = (RoomGroupImagePath) ViewHelper.findFirstEqualInt(3, query, "RoomOrGroup");
        if (roomGroupImagePaths != null && roomGroupImagePaths.getImagePath() != null && roomGroupImagePaths.getImagePath().length() > 0) {
            return roomGroupImagePaths.getImagePath();
        }
        return "";
    }

    /**
     * Uses the same pushType 1 and pushId rule as toggleSceneRegistration, but on getCamera(camId)
     * instead of the selected camera.
     */
    public boolean isRegistered(SceneInfo sceneInfo, String camId) {
        return getCamera(camId).realmGet$zwavePushInfoList().where().equalTo("pushType", 1).equalTo("pushId", sceneInfo.getSceneID()).findAll().size() > 0;
    }

    /**
     * Finds the selected camera's device with this node id and its command class entry numbered
     * 114. The result comes from DeviceUtils.isParameterEnabled on that entry's parameters; a
     * missing device or entry gives false.
     */
    public boolean isSecureNode(int secureNodeId) {
        SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
        RealmQuery<DeviceInfo> deviceInfoQuery = ViewHelper.queryCameraDevices(selectCameraInfo);
        DeviceInfo deviceInfo = (DeviceInfo) ViewHelper.findFirstEqualInt(secureNodeId, deviceInfoQuery, "node_id");
        if (deviceInfo != null) {
            CmdClassInfo cmdClassInfo = (CmdClassInfo) ViewHelper.findFirstEqualInt(114, deviceInfo.realmGet$cmdClassList().where(), "cmd_class");
            if (cmdClassInfo != null) {
                return DeviceUtils.isParameterEnabled(cmdClassInfo.getParameters());
            }
        }

        return false;
    }

    /**
     * Converts the first device with this node id; when none matches, an empty ZWaveNode is
     * returned instead of null.
     */
    public ZWaveNode getDevice(int secureNodeId, String camId) {
        RealmResults<DeviceInfo> deviceInfos = ViewHelper.findAllEqualInt(secureNodeId, getCamera(camId).realmGet$deviceInfoList().where(), "node_id");
        if (deviceInfos != null && deviceInfos.size() > 0) {
            return DeviceUtils.toZWaveNode(deviceInfos.first());
        }
        return new ZWaveNode();
    }

    public RealmList<SceneInfo> getScenes(String camId) {
        return getCamera(camId).realmGet$sceneInfoList();
    }

    /**
     * Does nothing when the camera has no scene with this id.
     */
    public void updateSceneStatus(int sceneId, int status, String camId) {
        SceneInfo sceneInfo = (SceneInfo) ViewHelper.findFirstEqualInt(sceneId, getScenes(camId).where(), "sceneID");
        if (sceneInfo != null) {
            realm.executeTransaction(new UpdateSceneStatusTransaction(sceneInfo, status));
        }
    }

    /**
     * Only map values are read, as push ids. Null or empty values are skipped, and new entries are
     * appended without looking for ones already in the list.
     */
    public void saveZwavePushes(Map<String, String> idNameMap) {
        realm.executeTransaction(realm -> {
            RealmList<ZwavePushInfo> zwavePushInfos = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$zwavePushInfoList();
            for (String id : idNameMap.values()) {
                ZwavePushInfo zwavePushInfo = new ZwavePushInfo();
                zwavePushInfo.setPushType(1);
                if (id != null && !id.equals("")) {
                    zwavePushInfo.setPushId(Integer.valueOf(id));
                    zwavePushInfos.add(zwavePushInfo);
                }
            }
        });
    }

    /**
     * Builds a 12-int command that is zero except for indexes 1, 3, 7 and 11. The last holds 0
     * when the scene is currently disabled (disable == 1) and 1 otherwise. Scene 7 with disable 1
     * gives command[7] = 7 and command[11] = 0.
     */
    public void sendSceneToggle(SceneInfo sceneInfo) {
        int toggleValue = 1;
        if (sceneInfo.getDisable() == 1) {
            toggleValue = 0;
        }
        int[] command = new int[12];
        command[1] = 231;
        command[3] = 8;
        command[7] = sceneInfo.getSceneID();
        command[11] = toggleValue;

        commandBytes.setValue(command);
    }

    /**
     * Requires a SelectCameraInfo row, since its camera is read directly to fill cachedCamera.
     */
    public NewScenePageViewModel() {
        realm = Realm.getDefaultInstance();

        if (cachedCamera == null) {
            cachedCamera = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
        }
    }

    public SingleLiveEvent<int[]> getCommandBytes() {
        return commandBytes;
    }

    public SingleLiveEvent<SceneInfo> getSelectedScene() {
        return selectedScene;
    }

    public void setSelectedScene(SceneInfo sceneInfo) {
        selectedScene.setValue(sceneInfo);
    }

    public SingleLiveEvent<ResetTimeResponse> getResponseData() {
        return responseData;
    }

    public SingleLiveEvent<SceneInfo> getSceneToEdit() {
        return sceneToEdit;
    }

    public SingleLiveEvent<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public SingleLiveEvent<Void> getDoneEvent() {
        return doneEvent;
    }

    public boolean isEditing() {
        return editing.get();
    }

    /**
     * Closes the Realm opened in the constructor, which also invalidates cachedCamera.
     */
    @Override
    public void onCleared() {
        realm.close();
        super.onCleared();
    }
}
