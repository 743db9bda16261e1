/*
 * Backs a Z-Wave room and group settings screen by keeping a Realm cache of the selected camera's
 * rooms, groups, devices and user accounts in step with replies from a local service reached over
 * UDP on port 6037. Read methods turn Realm objects into plain RoomData and ZWaveNode values, and
 * save methods write edited lists back inside transactions, deleting stored entries the new list
 * no longer holds. Network methods send a packet, filter the reply frames by command id and, on a
 * zero status, change the matching Realm records. Results reach the UI through the SingleLiveEvent
 * fields. Most lookups go through the single SelectCameraInfo record, so one must exist before the
 * view model is built and while any method runs.
 */
package com.cydenex.viewmodel;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.MultiChannelDataMap;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.MultiChannelBinary;
import com.cydenex.viewmodel.models.device.MultiChannelLevel;
import com.cydenex.viewmodel.models.device.SelectedDeviceInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.group.SelectedGroupInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.cydenex.viewmodel.models.room.SelectedRoomInfo;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;
import com.cydenex.viewmodel.models.scene.SceneRoomMap;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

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
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.CommandBuilder;
import unnamed.CommandType;
import unnamed.DeviceUtils;
import unnamed.FunctionBitsUtil;
import unnamed.PendingCommand;
import unnamed.ResetTimeResponse;
import unnamed.ResponseField;
import unnamed.ResponseParser;
import unnamed.RoomData;
import unnamed.SetpointCommandBuilder;
import unnamed.SetpointStatus;
import unnamed.SingleLiveEvent;
import unnamed.TlvList;
import unnamed.TlvPacketBuilder3;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import unnamed.ByteArrayAsList;

public class ZwaveRoomSettingsPageViewModel extends BaseViewModel {
    /**
     * Opened in the constructor and closed in onCleared; Realm instances are confined to the
     * thread that opened them, so only code on that thread may use it.
     */
    public Realm realmInstance;

    /**
     * Snapshot of the selected camera taken once at construction; its camId, account and password
     * are used to build every packet sent from this class except refreshDeviceNode's.
     */
    public CameraData selectedCamera;

    /**
     * Set true when a group membership request starts; updateGroupDevices sets it back to false
     * after its transaction finishes.
     */
    public final SingleLiveEvent<Boolean> loadingState = new SingleLiveEvent<>();
    /**
     * Fires when the rename chain in updateGroupRoomName completes, whether or not the reply
     * status was zero.
     */
    public final SingleLiveEvent<Void> doneEvent = new SingleLiveEvent<>();
    /**
     * Receives each SetpointStatus parsed from a 0xf9 reply frame; getSetpointLiveData returns
     * this same object.
     */
    public SingleLiveEvent<SetpointStatus> setpointStatus = new SingleLiveEvent<>();
    /**
     * Posted on the main looper after refreshDeviceNode has applied a reply whose response code is
     * zero.
     */
    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    /**
     * Posted on the main looper when refreshDeviceNode fails, including when the 40 second timeout
     * runs out.
     */
    public SingleLiveEvent<Void> errorEvent = new SingleLiveEvent<>();
    /**
     * Carries the whole ResetTimeResponse when refreshDeviceNode gets a reply with a non-zero
     * response code.
     */
    public SingleLiveEvent<ResetTimeResponse> failureResult = new SingleLiveEvent<>();

    /**
     * User account ids seen in the current refresh; cleared at the start of refreshDeviceNode and
     * filled by updateUserAccount, so accounts missing from the reply can be pruned afterwards.
     */
    public ArrayList<Integer> keptUserAccountIds = new ArrayList<>();

    /**
     * Shared UDP socket handed to DeviceUtils.sendRequest by the setpoint and group requests, and
     * closed in onCleared.
     */
    public DatagramSocket socket;

    /**
     * Opens the Realm before anything else because getSelectedCamera reads from it; the
     * constructor throws if there is not exactly one SelectCameraInfo record.
     */
    public ZwaveRoomSettingsPageViewModel() {
        super();
        realmInstance = Realm.getDefaultInstance();

        try {
            // If the socket cannot be opened the exception is swallowed and the field stays null.
            socket = new DatagramSocket();
        } catch (SocketException ignore) {}

        // Must run after realmInstance is assigned, since getSelectedCamera queries through it.
        selectedCamera = getSelectedCamera();
    }

    /**
     * Finds the camera with the given camId, then searches its device list for node_id equal to
     * nodeId; a missing device is reported as a RuntimeException, so callers get a non-null result
     * or an exception.
     */
    public DeviceInfo getDeviceInfoFromRealm(String camId, int nodeId) {
        RealmQuery<DeviceInfo> query = ViewHelper.findFirstByField(realmInstance, CameraInfo.class, "camId", camId).realmGet$deviceInfoList().where();
        DeviceInfo deviceInfo = (DeviceInfo) ViewHelper.findFirstEqualInt(nodeId, query, "node_id");
        if (deviceInfo == null) {
            throw new RuntimeException("getDeviceInfoFromRealm deviceInfo is null");
        }
        return deviceInfo;
    }

    /**
     * 從 realm 中取得 Home ID 相同的 cameras（不含 camId 等於 homeId 者）
     *
     * @param homeId camera devices 的 homeId
     * @return 所有 home ID 相同的 camera
     */
    public ArrayList<CameraData> getCamerasByHomeId(final String homeId) {
        // Filled from inside the transaction lambda and returned after executeTransaction has
        // committed.
        final ArrayList<CameraData> cameras = new ArrayList<>();
        realmInstance.executeTransaction(realm -> {
            RealmResults<CameraInfo> realmResults = realm.where(CameraInfo.class)
                    .equalTo("homeId", homeId)
                    .findAll();

            for (CameraInfo info: realmResults) {
                // Skips the record whose camId equals the homeId itself, so the result holds only
                // the other cameras that share that home.
                if(info.getCamId().equals(homeId)){
                    continue;
                }
                if (info.getHomeId().equals(homeId)) {
                    // Each match is converted to a plain CameraData, which stays usable after the
                    // transaction ends.
                    cameras.add(DeviceUtils.toCameraData(info));
                }
            }
        });
        return cameras;
    }

    /**
     * 取得所有房間資訊
     */
    public RoomData getAllRoomInfo() {
        // Serves as a container: each room becomes its own RoomData appended to
        // ZwaveRoomAllInfoDataArray of this outer object.
        RoomData dataService = new RoomData();
        // Reads the room list of the selected camera through the first SelectCameraInfo record.
        RealmList<RoomInfo> ZwaveAllRoomsList = realmInstance.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList();

        if (ZwaveAllRoomsList == null) {
            throw new RuntimeException("RoomInfo data isn't exist");
        }
        for (RoomInfo roomInfo : ZwaveAllRoomsList) {
            ArrayList<RoomData> ZwaveRoomAllInfoDataList = dataService.ZwaveRoomAllInfoDataArray;

            RoomData dataServiceForRoom = new RoomData();
            dataServiceForRoom.room_id = roomInfo.getRoom_id();
            dataServiceForRoom.room_name = roomInfo.getRoom_name();
            dataServiceForRoom.cam_id = roomInfo.getCam_id();
            dataServiceForRoom.temp_node_id = roomInfo.getTemp_node_id();
            dataServiceForRoom.humi_node_id = roomInfo.getHumi_node_id();
            dataServiceForRoom.lux_node_id = roomInfo.getLux_node_id();
            dataServiceForRoom.reserved = roomInfo.getReserved();
            dataServiceForRoom.num_nodes = roomInfo.getNum_nodes();
            // Copies the RoomNodeIdArray links into a plain int array; for a room linked to nodes
            // 4 and 7 the result is {4, 7}.
            int[] temp = new int[roomInfo.getRoom_node_id().size()];
            for (int i = 0; i < roomInfo.getRoom_node_id().size(); i++) {
                temp[i] = roomInfo.getRoom_node_id().get(i).getNode_id();
            }
            dataServiceForRoom.room_node_id = temp;
            dataServiceForRoom.room_count = roomInfo.getRoom_count();
            ZwaveRoomAllInfoDataList.add(dataServiceForRoom);
        }
        return dataService;
    }

    /**
     * 取得所有群組資訊
     */
    public RoomData getAllGroupInfo() {
        // Same container shape as getAllRoomInfo, so callers can treat groups and rooms alike.
        RoomData groupDataList = new RoomData();
        realmInstance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Runs the query inside a transaction on realmInstance; each GroupInfo is passed
                // through convertGroupInfo.
                RealmResults<GroupInfo> groupInfos = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                        .realmGet$groupInfoList().where().findAll();
                if (groupInfos == null) {
                    throw new RuntimeException("RoomInfo data isn't exist");
                }
                for (GroupInfo groupInfo : groupInfos) {
                    groupDataList.ZwaveRoomAllInfoDataArray.add(convertGroupInfo(groupInfo));
                }
            }
        });
        return groupDataList;
    }

    /**
     * 儲存房間資訊
     *
     * @param realm    實作類別的 realm
     * @param roomData 房間資訊
     */
    public final void saveRoomInfo(Realm realm, RoomData roomData) {
        RealmQuery<RoomInfo> query = realm
                .where(SelectCameraInfo.class)
                .findFirst()
                .getCameraInfo()
                .realmGet$roomInfoList().where();
        RoomInfo roomInfo = (RoomInfo) ViewHelper.findFirstEqualInt(roomData.room_id, query, "room_id");
        if (roomInfo == null) {
            // A new RoomInfo is created unlinked, so the next step adds it to the camera's room
            // list to make it reachable from there.
            roomInfo = realm.createObject(RoomInfo.class);
            roomInfo.setRoom_id(roomData.room_id);
            // 增加 RoomInfo 至 camera info list
            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().add(roomInfo);
        }else{
            //如果 room node 已存在，角色為修改，刪掉所有 node
            roomInfo.getRoom_node_id().clear();
        }
        roomInfo.setRoom_name(roomData.room_name);
        roomInfo.setCam_id(roomData.cam_id);
        roomInfo.setTemp_node_id(roomData.temp_node_id);
        roomInfo.setHumi_node_id(roomData.humi_node_id);
        roomInfo.setLux_node_id(roomData.lux_node_id);
        roomInfo.setNum_nodes(roomData.num_nodes);
        roomInfo.setReserved(roomData.reserved);
        roomInfo.setRoom_count(roomData.room_count);
        // Keeps the order of roomData.room_node_id, so getAllRoomInfo later returns the ids in the
        // same order.
        for (int i = 0; i < roomData.room_node_id.length; i++) {
            int node_id = roomData.room_node_id[i];
            // 增加所有 node_id 至 roomInfo
            RoomNodeIdArray roomNodeIdArray = realm.createObject(RoomNodeIdArray.class);
            roomNodeIdArray.setNode_id(node_id);
            roomInfo.getRoom_node_id().add(roomNodeIdArray);
        }
    }

    /**
     * Creates a SceneRoomMap keyed by room_id inside the caller's transaction; creating a second
     * object with an existing primary key makes Realm throw, which is why saveRooms deletes every
     * SceneRoomMap first.
     */
    public final void saveSceneRoom(Realm realm, RoomData roomData) {
        SceneRoomMap sceneRoomMap = realm.createObject(SceneRoomMap.class, roomData.room_id);
        sceneRoomMap.setRoom_name(roomData.room_name);
        sceneRoomMap.setTemperature_nodeId(roomData.temp_node_id);
        sceneRoomMap.setHumi_nodeId(roomData.humi_node_id);
        sceneRoomMap.setLux_nodeId(roomData.lux_node_id);
    }

    /**
     * 將 GroupInfo 轉換為 RoomData
     *
     * @param groupInfo  情境資訊
     * @return 場景資訊
     */
    public final RoomData convertGroupInfo(GroupInfo groupInfo) {
        RoomData groupData = new RoomData();

        groupData.room_id = groupInfo.getGroup_id();
        groupData.room_name = groupInfo.getRoom_name();
        groupData.cam_id = groupInfo.getCam_id();
        groupData.temp_node_id = groupInfo.getTemp_node_id();
        groupData.humi_node_id = groupInfo.getHumi_node_id();
        groupData.lux_node_id = groupInfo.getLux_node_id();
        groupData.reserved = groupInfo.getReserved();
        groupData.num_nodes = groupInfo.getNum_nodes();
        byte[] nodes= groupInfo.getNode_id();
        int[] nodeList =new int[nodes.length];
        for(int i=0;i<nodes.length;i++){
            // Masks each signed byte to 0..255: a stored byte of -56 (0xC8) becomes node id 200.
            nodeList[i]= nodes[i]&0xff;
        }
        groupData.room_node_id = nodeList;
        groupData.room_count = groupInfo.getRoom_count();

        return groupData;
    }

    /**
     * Sends a setpoint status request for nodeId on the shared socket; each parsed status is
     * pushed to setpointStatus, and errors and completion go to the two handler methods.
     */
    public void getSetpointStatus(int nodeId) {
        byte[] packet = SetpointCommandBuilder.buildGetSetpointStatus(selectedCamera.camId, selectedCamera.save_account, selectedCamera.save_password, nodeId);
        // The chain keeps only frames with commandId 0xf9, unpacks each as a TLV list and flattens
        // the fields; AndroidSchedulers.mainThread() decides which thread the subscriber runs on
        // before setValue is called.
        DeviceUtils.sendRequest(socket, 6037, packet)
                .subscribeOn(Schedulers.io())
                .map(it -> new ResponseParser(it))
                .flatMap(it -> Observable.fromIterable(it.frames))
                .filter(it -> it.commandId == 0xf9)
                .map(it -> new TlvList(it.data, ResponseField.FrameType.TWO))
                .flatMap(it -> Observable.fromIterable(it))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // Each TLV field's data is parsed into one SetpointStatus, so a reply with
                    // several fields emits several values in order.
                    SetpointStatus status = new SetpointStatus(it.data);
                    String msg = new StringBuilder()
                            .append("getSetpointStatus: receviceData node id = ")
                            .append(status.nodeId)
                            .toString();
                    // setValue runs on the main thread because of the earlier
                    // observeOn(AndroidSchedulers.mainThread()).
                    setpointStatus.setValue(status);
                }, this::onSetpointStatusError, this::onSetpointStatusComplete);
    }

    @SuppressLint("CheckResult")
    public void refreshDeviceNode(CameraData camera, int nodeId) {
        // Cleared before the request so only ids from this refresh decide which accounts survive
        // the prune.
        keptUserAccountIds.clear();
        // Read here on the calling thread because realmInstance cannot be used inside the
        // io-thread lambda below.
        int authority = getCurrentAuthority8();
        boolean replaceUserMgCmd = false;
        // Throws if the node is not stored for this camera, before any packet is built or sent.
        DeviceInfo info = getDeviceInfoFromRealm(camera.camId, nodeId);
        long count = ViewHelper.countEqualInt(98, info.getCmdClassList().where(), "cmd_class");
        if (count > 0) {
            replaceUserMgCmd = true;
        }
        // Copied into an effectively final local so the lambda below can capture it.
        boolean finalReplaceUserMgCmd = replaceUserMgCmd;
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            // A private socket, separate from the shared field, closed in the finally block once
            // one reply has been read.
            DatagramSocket socket = new DatagramSocket();
            byte[] packet = CommandBuilder.buildRefreshDeviceCommand(camera.camId, camera.save_account, camera.save_password, nodeId);
            // All three conditions must hold to switch to the user-aware refresh: the camera's
            // function bits allow user management, the current authority is the admin's,
            // and the device carries command class 98.
            if (FunctionBitsUtil.supportsUserManagement(camera.function_bits) && DeviceUtils.isAdmin(authority) && finalReplaceUserMgCmd) {
                packet = CommandBuilder.buildRefreshDeviceWithUserCommand(camera.camId, camera.save_account, camera.save_password, nodeId);
            }
            // 0x1795 is 6037, the same local port the other requests use through
            // DeviceUtils.sendRequest; this path opens its own socket instead of the shared
            // field so it can be closed here after one reply.
            socket.send(new DatagramPacket(packet, packet.length, InetAddress.getLocalHost(), 0x1795));
            // Replies longer than 4096 bytes are cut to the buffer size by DatagramSocket.receive.
            byte[] buffer = new byte[4096];
            DatagramPacket receivePacket = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(receivePacket);
                // Emits the whole 4096-byte array rather than a copy trimmed to
                // receivePacket.getLength(), so bytes past the reply stay zero.
                emitter.onNext(buffer);
            } catch (SocketException e) {
                // After onError the emitter is terminated, so the onComplete call below has no
                // effect on that path; other exceptions thrown in this lambda reach subscribers as
                // errors through Observable.create.
                emitter.onError(e);
            } finally {
                socket.close();
            }
            emitter.onComplete();
        })
                .timestamp()
                .subscribeOn(Schedulers.io())
                .timeout(40L, TimeUnit.SECONDS)
                .subscribe(it -> {
                    ResetTimeResponse resetTime = new ResetTimeResponse((byte[]) it.value());
                    // A response code of 0 means the reply is applied to Realm; any other code is
                    // handed unchanged to failureResult.
                    if (resetTime.responseCode == 0) {
                        for (ResponseField frame : resetTime.packetList.fields) {
                            if (frame.commandId == 0xf9) {
                                // Opens a Realm for this io thread because realmInstance belongs
                                // to the thread that built the view model; it is closed right
                                // after the transaction.
                                Realm instance = Realm.getDefaultInstance();
                                instance.executeTransaction(realm -> {
                                    SelectCameraInfo selectedCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                                    CameraInfo cameraInfo = selectedCameraInfo.getCameraInfo();
                                    // Returns early, leaving the transaction empty, when the
                                    // selected camera record is missing or was deleted.
                                    if (cameraInfo == null || !cameraInfo.isValid()) {
                                        return;
                                    }
                                    TlvList tlvList = new TlvList(frame.data, ResponseField.FrameType.TWO);
                                    boolean needUpdateUserAccountList = false;
                                    // Fields are applied in reply order: 0xd3 updates the device,
                                    // 0xfe upserts a user account and marks the list for pruning,
                                    // 0x105 carries the wakeup time.
                                    for (ResponseField field : tlvList) {
                                        if (field.commandId == 0xd3) {
                                            updateDeviceInfo(cameraInfo, field.data);
                                        } else if (field.commandId == 0xfe) {
                                            updateUserAccount(cameraInfo, field.data);
                                            needUpdateUserAccountList = true;
                                        } else if (field.commandId == 0x105) {
                                            // ByteBuffer reads big-endian; the first int is
                                            // skipped and the second is the wakeup time, so bytes
                                            // 00 00 00 07 00 00 0E 10 give 3600. Fewer than 8
                                            // bytes would throw BufferUnderflowException.
                                            ByteBuffer time = ByteBuffer.wrap(field.data);
                                            time.getInt();
                                            int wakeupTime = time.getInt();
                                            DeviceInfo deviceInfo = (DeviceInfo) ViewHelper.findFirstEqualInt(nodeId, cameraInfo.realmGet$deviceInfoList().where(), "node_id");
                                            if (deviceInfo != null) {
                                                String msg = "updateWakeupTimeToDeviceInfo: nodeId:" + nodeId + ", wakeupTime:" + wakeupTime;
                                                deviceInfo.setWakeupTime(wakeupTime);
                                            }
                                        }
                                    }
                                    // Pruning waits until every field is applied, so
                                    // keptUserAccountIds holds all ids in the reply.
                                    if (needUpdateUserAccountList) {
                                        try {
                                            if (keptUserAccountIds.size() > 0) {
                                                RealmList<UserAccountInfo> userAccountList = cameraInfo.getUserAccountList();
                                                // Iterates a plain copy because deleting from Realm
                                                // removes entries from the live RealmList being
                                                // read.
                                                ArrayList<UserAccountInfo> userAccounts = new ArrayList<>(userAccountList);
                                                // Example: stored ids 1, 2, 3 and kept ids 1, 3
                                                // delete the account with id 2 and leave the other
                                                // two.
                                                for (UserAccountInfo account : userAccounts) {
                                                    boolean needRemoveUserAccount = true;
                                                    for (Integer index : keptUserAccountIds) {
                                                        if (index == account.getUserAccountId()) {
                                                            needRemoveUserAccount = false;
                                                            break;
                                                        }
                                                    }
                                                    if (needRemoveUserAccount) {
                                                        account.deleteFromRealm();
                                                    }
                                                }
                                            } else {
                                                SelectCameraInfo selectCameraInfo = realm
                                                        .where(SelectCameraInfo.class)
                                                        .findFirst();
                                                // With no kept ids the whole account list is
                                                // unlinked from the selected camera.
                                                selectCameraInfo.getCameraInfo().getUserAccountList().clear();
                                            }
                                        } catch (NullPointerException ignore) {
                                            ignore.printStackTrace();
                                        }
                                    }
                                });
                                instance.close();
                                // Only the first 0xf9 frame is applied; later 0xf9 frames in the
                                // same reply are ignored.
                                break;
                            }
                        }
                        // Called after the loop so every frame's data has been read before the
                        // response is released.
                        resetTime.release();
                        // Posted through a main-looper Handler because this subscriber runs on an
                        // io thread, not the main one.
                        new Handler(Looper.getMainLooper()).post(() -> refreshEvent.setValue(null));
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> failureResult.setValue(resetTime));
                    }
                }, e -> {
                    new Handler(Looper.getMainLooper()).post(() -> errorEvent.setValue(null));
                    // Called after posting errorEvent; completion runs System::gc as well.
                    System.gc();
                    StringBuilder builder = new StringBuilder();
                    builder.append("reGetDeviceByNodeId:");
                    ViewHelper.appendThrowableMessage(e, builder);
                }, System::gc);
    }

    /**
     * Sends the new group name and, once a reply frame with commandId 9 starts with status byte 0,
     * writes the name into the matching GroupInfo.
     */
    public void updateGroupRoomName(final int groupId, final String roomName) {
        byte[] packet = TlvPacketBuilder3.buildStringPayload(selectedCamera.camId, selectedCamera.save_account, selectedCamera.save_password,
                groupId, roomName);
        DeviceUtils.sendRequest(socket, 6037, packet)
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(it -> new ResponseParser(it))
                .flatMap(it -> Observable.fromIterable(it.frames))
                .filter(it -> it.commandId == 9)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // A reply with empty data is skipped; with data {0} the name is stored, while
                    // {1} leaves Realm unchanged but doneEvent still fires on completion.
                    ByteBuffer wrap = ByteBuffer.wrap(it.data);
                    if (wrap.hasRemaining()) {
                        int status = wrap.get();
                        if (status == 0) {
                            // Safe to use realmInstance here because observeOn moved this
                            // subscriber to the main thread.
                            realmInstance.executeTransaction(realm -> {
                                CameraInfo cameraInfo = realmInstance
                                        .where(SelectCameraInfo.class)
                                        .findFirst()
                                        .getCameraInfo();
                                RealmResults<GroupInfo> info = ViewHelper.findAllEqualInt(groupId, cameraInfo.realmGet$groupInfoList().where(), "group_id");
                                // If the group is not stored locally nothing is written and no
                                // error is raised.
                                if (info.size() > 0) {
                                    GroupInfo groupInfo = info.first();
                                    groupInfo.setRoom_name(roomName);
                                }
                            });
                        }
                    }
                }, this::onUpdateGroupRoomNameError, () -> doneEvent.setValue(null));
    }

    /**
     * Asks the device to add nodeIds to the group; on status 0 the same ids are appended to the
     * stored group by updateGroupDevices.
     */
    public void addDevicesToGroup(final int groupId, final int[] nodeIds) {
        // Only updateGroupDevices sets this back to false.
        loadingState.setValue(true);
        byte[] packet = TlvPacketBuilder3.buildNodeCommands(selectedCamera.camId, selectedCamera.save_account, selectedCamera.save_password,
                groupId, nodeIds);
        DeviceUtils.sendRequest(socket, 6037, packet)
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(it -> new ResponseParser(it))
                .flatMap(it -> Observable.fromIterable(it.frames))
                .filter(it -> it.commandId == 9)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    ByteBuffer wrap = ByteBuffer.wrap(it.data);
                    if (wrap.hasRemaining()) {
                        int status = wrap.get();
                        if (status == 0) {
                            updateGroupDevices(groupId, nodeIds, true);
                        }
                    }
                }, this::onAddDevicesError, this::onAddDevicesComplete);
    }

    /**
     * Adds or removes node ids in both the group's raw node_id bytes and its devices list, then
     * stores the new byte array and count; must be called on realmInstance's thread.
     */
    public void updateGroupDevices(final int groupId, final int[] nodeIds, final boolean isAdd) {
        realmInstance.executeTransaction(realm -> {
            CameraInfo cameraInfo = realmInstance
                    .where(SelectCameraInfo.class)
                    .findFirst()
                    .getCameraInfo();
            RealmResults<GroupInfo> info = ViewHelper.findAllEqualInt(groupId, cameraInfo.realmGet$groupInfoList().where(), "group_id");
            GroupInfo groupInfo = null;
            if (info.size() > 0 && info.first() != null) {
                groupInfo = info.first();
            }
            if (groupInfo == null) {
                // Throwing inside executeTransaction cancels the transaction and rethrows, so
                // loadingState is not reset on this path.
                throw new RuntimeException("updateGroupDevicdId null");
            }
            ArrayList<Byte> nodeIdList = new ArrayList<>();
            // Starts from the stored bytes so ids already in the group keep their order.
            byte[] nodeIdArray = groupInfo.getNode_id();
            for (byte i : nodeIdArray) {
                nodeIdList.add(i);
            }
            if (isAdd) {
                for (int i = 0; i < nodeIds.length; i++) {
                    // Cast to byte keeps the low 8 bits: node 200 is stored as -56 and read back
                    // as 200 by masking with 0xff. Ids already in the group are not checked, so
                    // adding 5 to a group holding 5 stores it twice.
                    nodeIdList.add((byte) nodeIds[i]);
                    //儲存 device info list
                    RealmQuery<DeviceInfo> query = ViewHelper.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst());
                    // Only ids that exist among the camera's devices are linked into
                    // groupInfo.getDevices(); the raw id is added to the byte list either way.
                    RealmResults<DeviceInfo> devices = ViewHelper.findAllEqualInt(nodeIds[i], query, "node_id");
                    if (devices.size() > 0) {
                        groupInfo.getDevices().add(devices.first());
                    }
                }
            } else {
                // Iterates a copy because matches are removed from nodeIdList inside the loop.
                ArrayList<Byte> nodeList = new ArrayList<>(nodeIdList);
                for (Byte b : nodeList) {
                    for (int i : nodeIds) {
                        // Example: stored bytes {3, 5, 7} with nodeIds {5} remove 5, leaving {3,
                        // 7} and a count of 2.
                        int nodeId = b & 0xFF;
                        if (nodeId == i) {
                            // Passing the Byte object selects List.remove(Object), which drops the
                            // first equal element, not the element at an index.
                            nodeIdList.remove(b);
                            RealmResults<DeviceInfo> devices = ViewHelper.findAllEqualInt(i, groupInfo.getDevices().where(), "node_id");
                            if (devices.size() > 0) {
                                DeviceInfo device = devices.first();
                                groupInfo.getDevices().remove(device);
                            }
                        }
                    }
                }
            }
            // 轉為 byte 陣列
            byte[] nodeIdBytes;
            if ((Object) nodeIdList instanceof ByteArrayAsList) {
                nodeIdBytes = ((ByteArrayAsList) (Object) nodeIdList).toByteArray();
            } else {
                // Unboxes each Byte into a new array of the same length; checkNotNull runs before
                // the Number cast on each element.
                Object[] boxed = nodeIdList.toArray();
                int length = boxed.length;
                nodeIdBytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    Object o = boxed[i];
                    DeviceUtils.checkNotNull(o);
                    nodeIdBytes[i] = ((Number) o).byteValue();
                }
            }
            groupInfo.setNode_id(nodeIdBytes);
            // num_nodes is set from the list size, so it counts duplicate entries too.
            groupInfo.setNum_nodes(nodeIdList.size());
        });
        loadingState.setValue(false);
    }

    /**
     * 儲存整個裝置資訊，包括裝置下面的所有 Command Class
     * 必須在 realm 的交易紀錄中執行它
     *
     * @param cameraInfo 當前 camera 的資訊（讀寫 device info list 用)
     * @param data       從後端回傳機器的裝置資訊
     */
    public final void updateDeviceInfo(CameraInfo cameraInfo, byte[] data) {
        // Parses data into an unmanaged DeviceInfo and, when a stored device has the same node_id,
        // copies over each differing field; otherwise it adds the parsed device to the camera's
        // list.
        if (cameraInfo != null) {
            DeviceInfo newDeviceInfo = new DeviceInfo();
            newDeviceInfo.parseData(data);
            RealmResults<DeviceInfo> results = cameraInfo
                    .realmGet$deviceInfoList()
                    .where()
                    .equalTo("node_id", newDeviceInfo.getNode_id())
                    .findAll();
            if (results.size() > 0) {
                DeviceInfo oldDeviceInfo = results.first();
                // A null stored name counts as different, so it is replaced by the parsed name.
                if (oldDeviceInfo.getNode_name() == null ||
                        !oldDeviceInfo.getNode_name().equals(newDeviceInfo.getNode_name())) {
                    oldDeviceInfo.setNode_name(newDeviceInfo.getNode_name());
                }
                if (oldDeviceInfo.getInactive_hours() != newDeviceInfo.getInactive_hours()) {
                    oldDeviceInfo.setInactive_hours(newDeviceInfo.getInactive_hours());
                }
                if (oldDeviceInfo.getBasic() != newDeviceInfo.getBasic()) {
                    oldDeviceInfo.setBasic(newDeviceInfo.getBasic());
                }
                if (oldDeviceInfo.getCapability() != newDeviceInfo.getCapability()) {
                    oldDeviceInfo.setCapability(newDeviceInfo.getCapability());
                }
                if (oldDeviceInfo.getGeneric() != newDeviceInfo.getGeneric()) {
                    oldDeviceInfo.setGeneric(newDeviceInfo.getGeneric());
                }
                if (oldDeviceInfo.getSpecific() != newDeviceInfo.getSpecific()) {
                    oldDeviceInfo.setSpecific(newDeviceInfo.getSpecific());
                }
                if (oldDeviceInfo.getNum_cmds() != newDeviceInfo.getNum_cmds()) {
                    oldDeviceInfo.setNum_cmds(newDeviceInfo.getNum_cmds());
                }
                if (oldDeviceInfo.getNumber_of_end_point() != newDeviceInfo.getNumber_of_end_point()) {
                    oldDeviceInfo.setNumber_of_end_point(newDeviceInfo.getNumber_of_end_point());
                }
                if (oldDeviceInfo.getSupport_switch_type() != newDeviceInfo.getSupport_switch_type()) {
                    oldDeviceInfo.setSupport_switch_type(newDeviceInfo.getSupport_switch_type());
                }
                if (oldDeviceInfo.getSupport_sensor_type() != newDeviceInfo.getSupport_sensor_type()) {
                    oldDeviceInfo.setSupport_sensor_type(newDeviceInfo.getSupport_sensor_type());
                }
                if (oldDeviceInfo.getSupport_notification_type() != newDeviceInfo.getSupport_notification_type()) {
                    oldDeviceInfo.setSupport_notification_type(newDeviceInfo.getSupport_notification_type());
                }
                if (oldDeviceInfo.getSupport_routing_sensor_binary() != newDeviceInfo.getSupport_routing_sensor_binary()) {
                    oldDeviceInfo.setSupport_routing_sensor_binary(newDeviceInfo.getSupport_routing_sensor_binary());
                }
                if (oldDeviceInfo.getSupport_other_type() != newDeviceInfo.getSupport_other_type()) {
                    oldDeviceInfo.setSupport_other_type(newDeviceInfo.getSupport_other_type());
                }

                if (oldDeviceInfo.getCmdClassList() == null) {
                    RealmList<CmdClassInfo> list = new RealmList<>();
                    oldDeviceInfo.setCmdClassList(list);
                } else {
                    // Deletes the old CmdClassInfo objects from Realm, not just their links,
                    // before the new command classes are added.
                    oldDeviceInfo.getCmdClassList().deleteAllFromRealm();
                    oldDeviceInfo.getCmdClassList().clear();
                }
                // Adding unmanaged objects to a managed RealmList copies them into Realm.
                oldDeviceInfo.getCmdClassList().addAll(newDeviceInfo.getCmdClassList());
            } else {
                // The unmanaged device is copied into Realm when added to the managed list.
                cameraInfo.realmGet$deviceInfoList().add(newDeviceInfo);
            }
        }
    }

    /**
     * Parses one account from data and records its id in keptUserAccountIds before anything else,
     * so it survives the prune in refreshDeviceNode whichever branch runs.
     */
    public final void updateUserAccount(CameraInfo cameraInfo, byte[] data) {
        if (cameraInfo != null) {
            UserAccountInfo newUserAccountInfo = new UserAccountInfo(data);
            keptUserAccountIds.add(newUserAccountInfo.getUserAccountId());
            // With authority 255 the name and password are blanked on the parsed copy only; it is
            // neither merged nor added, so a stored account with that id keeps its values.
            if (newUserAccountInfo.getAuthority() == 255) {
                newUserAccountInfo.setUserName("");
                newUserAccountInfo.setUserPassword("");
            } else {
                RealmQuery<UserAccountInfo> query = cameraInfo
                        .getUserAccountList()
                        .where()
                        .equalTo("userAccountId", newUserAccountInfo.getUserAccountId());
                RealmResults<UserAccountInfo> results = query.findAll();
                // An existing account with the same userAccountId gets every field overwritten;
                // otherwise the parsed account is copied into the list.
                if (results.size() > 0) {
                    UserAccountInfo oldUserAccountInfo = results.first();
                    oldUserAccountInfo.setIndex(newUserAccountInfo.getIndex());
                    oldUserAccountInfo.setUserName(newUserAccountInfo.getUserName());
                    oldUserAccountInfo.setUserPassword(newUserAccountInfo.getUserPassword());
                    oldUserAccountInfo.setUserCode(newUserAccountInfo.getUserCode());
                    oldUserAccountInfo.setAuthority(newUserAccountInfo.getAuthority());
                    oldUserAccountInfo.setTotalUserCodeNodes(newUserAccountInfo.getTotalUserCodeNodes());
                    oldUserAccountInfo.setUserCodeNodeId(newUserAccountInfo.getUserCodeNodeId());
                    oldUserAccountInfo.setUserAccountId(newUserAccountInfo.getUserAccountId());
                    oldUserAccountInfo.setWeekdayFlag(newUserAccountInfo.getWeekdayFlag());
                    oldUserAccountInfo.setScheduleMethod(newUserAccountInfo.getScheduleMethod());
                    oldUserAccountInfo.setStartTime(newUserAccountInfo.getStartTime());
                    oldUserAccountInfo.setEndTime(newUserAccountInfo.getEndTime());
                    oldUserAccountInfo.setUserCodeEnable(newUserAccountInfo.getUserCodeEnable());
                    oldUserAccountInfo.setUser_code_index(newUserAccountInfo.getUser_code_index());
                    oldUserAccountInfo.setReserved4(newUserAccountInfo.getReserved4());
                } else {
                    cameraInfo.getUserAccountList().add(newUserAccountInfo);
                }
            }
        }
    }

    /**
     * Deletes the stored device with this node id; isValid skips an object already removed, and a
     * missing device leaves Realm unchanged.
     */
    public void deleteDevice(int nodeId) {
        realmInstance.executeTransaction(realm -> {
            SelectCameraInfo selectedCamera = realm
                    .where(SelectCameraInfo.class)
                    .findFirst();
            RealmQuery<DeviceInfo> query = ViewHelper.queryCameraDevices(selectedCamera);
            DeviceInfo info = (DeviceInfo) ViewHelper.findFirstEqualInt(nodeId, query, "node_id");
            if (info != null && info.isValid()) {
                info.deleteFromRealm();
            }
        });
    }

    /**
     * Requires exactly one SelectCameraInfo record and throws for zero or several; the result is a
     * plain CameraData copy.
     */
    public CameraData getSelectedCamera() {
        RealmResults<SelectCameraInfo> cameras = realmInstance
                .where(SelectCameraInfo.class)
                .findAll();
        if (cameras.isEmpty()) {
            throw new RuntimeException("ZwaveRoomSettingsPageViewModel SelectedCameraInfo size = 0");
        }
        if (cameras.size() > 1) {
            throw new RuntimeException("ZwaveRoomSettingsPageViewModel SelectedCameraInfo size > 1");
        }
        return DeviceUtils.toCameraData(cameras.first().getCameraInfo());
    }
    /**
     * 從 realm 中取得當前登入 camera 的 Device List
     *
     * @return 當前 camera 所有的 device list
     */
    public ArrayList<ZWaveNode> getDeviceList() {
        SelectCameraInfo cameraInfo = realmInstance.where(SelectCameraInfo.class).findFirst();
        RealmResults<DeviceInfo> deviceInfoRealmResults = cameraInfo.getCameraInfo().realmGet$deviceInfoList()
                .where()
                .findAll();
        return DeviceUtils.toZWaveNodes(deviceInfoRealmResults);
    }

    /**
     * 將房間列表，變換成裝置列表
     *
     * @param roomData (in) 房間資料
     * @return 裝置列表
     */
    public ArrayList<ZWaveNode> roomToDeviceList(RoomData roomData) {
        // Looks each room node id up among the camera's devices; ids with no stored device are
        // skipped, so room ids {2, 9} with only node 2 stored give one node.
        ArrayList<ZWaveNode> deviceList = new ArrayList<>();
        int[] room_node_id = roomData.room_node_id;
        for (int node_id : room_node_id) {
            SelectCameraInfo cameraInfo = realmInstance.where(SelectCameraInfo.class).findFirst();
            RealmQuery<DeviceInfo> query = ViewHelper.queryCameraDevices(cameraInfo);
            DeviceInfo deviceInfo = (DeviceInfo) ViewHelper.findFirstEqualInt(node_id, query, "node_id");
            if (deviceInfo != null) {
                ZWaveNode zWaveNode = DeviceUtils.toZWaveNode(deviceInfo);
                deviceList.add(zWaveNode);
            }
        }
        return deviceList;
    }

    /**
     * 清除已選擇的群組與房間
     */
    public void clearSelections() {
        // Deletes every SelectedGroupInfo and SelectedRoomInfo object, not just those of the
        // current camera.
        realmInstance.executeTransaction(realm -> {
            realm.delete(SelectedGroupInfo.class);
            realm.delete(SelectedRoomInfo.class);
        });
    }

    /**
     * 取得目前登入使用者權限
     *
     * @return 權限數字
     */
    public int getCurrentAuthority8() {
        SelectCameraInfo info = realmInstance.where(SelectCameraInfo.class).findFirst();
        return info.getCameraInfo().getCurrentAuthority();
    }

    /**
     * Same value as getCurrentAuthority8, but throws unless exactly one SelectCameraInfo record
     * exists.
     */
    public int getCurrentCameraAuthority() {

        RealmResults<SelectCameraInfo> cameras = realmInstance
                .where(SelectCameraInfo.class)
                .findAll();
        if (cameras.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }
        if (cameras.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        SelectCameraInfo camera = cameras.first();
        return camera.getCameraInfo().getCurrentAuthority();
    }

    /**
     * Searches both group and room names; the notEqualTo filter drops matches equal to oldName, so
     * renaming "Kitchen" to "Kitchen" finds nothing and returns false.
     */
    public boolean isRoomNameDuplicate(String newName, String oldName) {
        CameraInfo cameraInfo = realmInstance.where(SelectCameraInfo.class).findFirst().getCameraInfo();
        RealmResults<GroupInfo> result1 = cameraInfo.realmGet$groupInfoList().where().equalTo("room_name", newName).notEqualTo("room_name", oldName).findAll();
        RealmResults<RoomInfo> result2 = cameraInfo.realmGet$roomInfoList().where().equalTo("room_name", newName).notEqualTo("room_name", oldName).findAll();
        return (result1.size() + result2.size()) > 0;
    }

    /**
     * Requires exactly one SelectedRoomInfo and throws for zero or several; returns that room's
     * node ids in stored order.
     */
    public ArrayList<Integer> getSelectedRoomNodeIds() {
        ArrayList<Integer> nodeIds = new ArrayList<>();

        RealmResults<SelectedRoomInfo> selectedRoomInfos = realmInstance
                .where(SelectedRoomInfo.class)
                .findAll();
        if (selectedRoomInfos.size() > 1 || selectedRoomInfos.isEmpty()) {
            throw new RuntimeException("getSelectRoomId size > 1");
        }
        SelectedRoomInfo selectedRoomInfo = selectedRoomInfos.first();
        RoomInfo room = selectedRoomInfo.getSelectedRoomInfo();
        for (int i = 0; i < room.getRoom_node_id().size(); i++) {
            nodeIds.add(room.getRoom_node_id().get(i).getNode_id());
        }
        return nodeIds;
    }

    /**
     * Same single-selection rule as getSelectedRoomNodeIds; returns the selected room's room_id.
     */
    public int getSelectedRoomId() {
        RealmResults<SelectedRoomInfo> selectedRoomInfos = realmInstance
                .where(SelectedRoomInfo.class)
                .findAll();
        if (selectedRoomInfos.size() > 1 || selectedRoomInfos.isEmpty()) {
            throw new RuntimeException("getSelectRoomId size > 1");
        }
        return selectedRoomInfos.first().getSelectedRoomInfo().getRoom_id();
    }

    public SingleLiveEvent<SetpointStatus> getSetpointLiveData() {
        return setpointStatus;
    }

    /**
     * 儲存房間
     *
     * @param roomDataList 房間列表內容
     */
    public void saveRooms(final ArrayList<RoomData> roomDataList) {
        realmInstance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Cleared first because saveSceneRoom creates each SceneRoomMap with room_id as
                // primary key.
                realm.delete(SceneRoomMap.class);
                ArrayList<Integer> nodeIds = new ArrayList<>();
                for (RoomData roomData : roomDataList) {
                    saveRoomInfo(realm, roomData);
                    saveSceneRoom(realm, roomData);
                    // nodeIds here collects the saved room ids used by the delete pass below.
                    nodeIds.add(roomData.room_id);
                }
                if (nodeIds.size() == 0) {
                    // An empty input unlinks every room from the selected camera.
                    realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().clear();
                } else {
                    SelectCameraInfo cameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                    // Copied to a plain list so deleting rooms does not change the collection
                    // being iterated; stored rooms 1, 2, 3 with input 1, 3 delete room 2.
                    ArrayList<RoomInfo> roomInfos = new ArrayList<>(cameraInfo.getCameraInfo().realmGet$roomInfoList());
                    for (RoomInfo roomInfo : roomInfos) {
                        boolean needRemoveDevice = true;
                        for (Integer i : nodeIds) {
                            if (roomInfo.getRoom_id() == i) {
                                needRemoveDevice = false;
                                break;
                            }
                        }
                        if (needRemoveDevice) {
                            roomInfo.deleteFromRealm();
                        }
                    }
                }

            }
        });
    }

    /**
     * 儲存裝置
     *
     * @param deviceList 裝置列表內容
     */
    public void saveDevices(final ArrayList<ZWaveNode> deviceList) {
        realmInstance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ArrayList<Integer> nodeIds = new ArrayList<>();
                // Cleared before the loop because saveSceneNode creates each SceneNodeMap with
                // node_id as primary key.
                realm.delete(SceneNodeMap.class);
                for (ZWaveNode device : deviceList) {
                    saveDevice(realm, device);
                    saveSceneNode(realm, device);
                    nodeIds.add(device.node_id);
                }
                if (nodeIds.size() == 0) {
                    // An empty input unlinks every device from the selected camera.
                    realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().clear();
                } else {
                    SelectCameraInfo cameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                    ArrayList<DeviceInfo> deviceInfos = new ArrayList<>(cameraInfo.getCameraInfo().realmGet$deviceInfoList());
                    for (DeviceInfo deviceInfo : deviceInfos) {
                        boolean needRemoveDevice = true;
                        for (Integer i : nodeIds) {
                            if (deviceInfo.getNode_id() == i) {
                                needRemoveDevice = false;
                                break;
                            }
                        }
                        if (needRemoveDevice) {
                            SelectCameraInfo selectCameraInfo = realm
                                    .where(SelectCameraInfo.class)
                                    .findFirst();
                            // Before a device is deleted, push entries with pushType 0 whose
                            // pushId equals its node id are deleted too.
                            selectCameraInfo
                                    .getCameraInfo()
                                    .realmGet$zwavePushInfoList()
                                    .where()
                                    .equalTo("pushType", 0)
                                    .equalTo("pushId", deviceInfo.getNode_id())
                                    .findAll().deleteAllFromRealm();
                            deviceInfo.deleteFromRealm();
                        }
                    }
                }
            }
        });
    }

    /**
     * 儲存所有裝置的資訊
     * 包括裝置本身，裝置的 Command Class 資訊
     *
     * @param realm  實作類別的 realm
     * @param device 裝置資訊
     */
    public final void saveDevice(Realm realm, ZWaveNode device) {
        RealmQuery<DeviceInfo> query = ViewHelper.queryCameraDevices(realm.where(SelectCameraInfo.class).findFirst());
        DeviceInfo deviceInfo = (DeviceInfo) ViewHelper.findFirstEqualInt(device.node_id, query, "node_id");

        if (deviceInfo == null) {
            deviceInfo = realm.createObject(DeviceInfo.class);
            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().add(deviceInfo);
        } else {
            //清除 device node
            deviceInfo.getMultiChannelDataMaps().clear();
            deviceInfo.getMulti_status().clear();
            deviceInfo.getMultiLevel_status().clear();
            deviceInfo.getCmdClassList().clear();
        }

        deviceInfo.setCapability(device.capability);
        deviceInfo.setNumber_of_end_point(device.security);
        deviceInfo.setInactive_hours(device.inactive_hours);
        deviceInfo.setBasic(device.basic);
        deviceInfo.setGeneric(device.generic);
        deviceInfo.setSpecific(device.specific);
        deviceInfo.setNode_id(device.node_id);
        deviceInfo.setNode_name(device.node_name);
        deviceInfo.setNum_cmds(device.num_cmds);
        deviceInfo.setSupport_notification_type(device.support_notification_type);
        deviceInfo.setSupport_routing_sensor_binary(device.support_routing_sensor_binary);
        deviceInfo.setSupport_switch_type(device.support_switch_type);
        deviceInfo.setSupport_sensor_type(device.support_sensor_type);
        deviceInfo.setSupport_other_type(device.support_other_type);
        deviceInfo.setManufacturerId(device.manufacturerId);
        deviceInfo.setIs_Red(device.is_Red);
        deviceInfo.setIs_Green(device.is_Green);
        deviceInfo.setIs_Blue(device.is_Blue);
        // set Multi Channel
        deviceInfo.setIsMulti(device.isMulti);
        deviceInfo.setIsMultiLevel(device.isMultiLevel);

        // isMulti is used as a count, so multi_status must hold at least that many entries; each
        // becomes a MultiChannelBinary numbered from 0.
        for (int i = 0; i < device.isMulti; i++) {
            boolean multi_status = device.multi_status[i];
            MultiChannelBinary status = realm.createObject(MultiChannelBinary.class);
            status.setSwitchNo(i);
            status.setStatus(multi_status);
            deviceInfo.getMulti_status().add(status);
        }
        // Same pattern for levels: isMultiLevel entries of multi_level_status become
        // MultiChannelLevel objects with switch numbers 0 upwards.
        for (int i = 0; i < device.isMultiLevel; i++) {
            int multi_level_status = device.multi_level_status[i];
            MultiChannelLevel level = realm.createObject(MultiChannelLevel.class);
            level.setSwitchNo(i);
            level.setLevel(multi_level_status);
            deviceInfo.getMultiLevel_status().add(level);
        }

        // Each CmdStatus becomes a new managed CmdClassInfo, keeping the order of cmd_Status_list.
        for (ZWaveNode.CmdStatus cmdStatus : device.cmd_Status_list) {
            CmdClassInfo classInfo = realm.createObject(CmdClassInfo.class);
            classInfo.setCmdLen(cmdStatus.cmdLen);
            classInfo.setCmdLen_sensor(cmdStatus.cmdLen_sensor);
            classInfo.setCmd_class(cmdStatus.cmd_class);
            classInfo.setCmd(cmdStatus.cmd);
            classInfo.setParameters(cmdStatus.parameters);
            classInfo.setGeneric(cmdStatus.generic);
            classInfo.setSpecific(cmdStatus.specific);
            classInfo.setRouting_sensor_binary(cmdStatus.routing_sensor_binary);
            classInfo.setCmd_on_off_status(cmdStatus.cmd_on_off_status);
            classInfo.setDevice_support_type(cmdStatus.device_support_type);
            deviceInfo.getCmdClassList().add(classInfo);
        }

        // Each channel-name map entry becomes a MultiChannelDataMap, in the map's iteration order.
        for (Map.Entry<Integer, String> entry : device.multi_channel_name.entrySet()) {
            MultiChannelDataMap dataMap = realm.createObject(MultiChannelDataMap.class);
            dataMap.setKey(entry.getKey());
            dataMap.setValue(entry.getValue());
            deviceInfo.getMultiChannelDataMaps().add(dataMap);
        }

        deviceInfo.setTemperature_str_Thermostat(device.temperature_str_Thermostat);
        deviceInfo.setTemperature_scale_Thermostat(device.temperature_scale_Thermostat);

        deviceInfo.setFanPower(device.fanPower);
        deviceInfo.setAirStatus(device.airStatus);
    }

    /**
     * True when at least one SelectedGroupInfo record exists.
     */
    public boolean hasSelectedGroup() {
        SelectedGroupInfo selectGroupInfo = realmInstance.where(SelectedGroupInfo.class).findFirst();
        if (selectGroupInfo == null) {
            return false;
        }
        return true;
    }

    /**
     * Writes only the thermostat setpoint value onto the stored device with the same node id; the
     * device must exist, since a null lookup result is dereferenced.
     */
    public void updateThermostatSetpoint(ZWaveNode device) {
        realmInstance.executeTransaction(realm -> {
            SelectCameraInfo selectedCamera = realm.where(SelectCameraInfo.class).findFirst();
            RealmQuery<DeviceInfo> query = ViewHelper.queryCameraDevices(selectedCamera);
            DeviceInfo deviceInfo = (DeviceInfo) ViewHelper.findFirstEqualInt(device.node_id, query, "node_id");
            deviceInfo.setThemostatSetpointTempValue(device.themostatSetpointTempValue);
        });
    }

    /**
     * 選擇後寫進去 realm 管理
     *
     * @param nodeId node ID
     */
    public void selectDevice(int nodeId) {
        realmInstance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectedDeviceInfo.class);
                SelectCameraInfo camera = realm.where(SelectCameraInfo.class).findFirst();
                RealmQuery<DeviceInfo> query = ViewHelper.queryCameraDevices(camera);
                DeviceInfo device = (DeviceInfo) ViewHelper.findFirstEqualInt(nodeId, query, "node_id");
                if (device != null) {
                    // realmInstance is the Realm this transaction runs on, so creating through it
                    // joins the same transaction.
                    SelectedDeviceInfo sltDevice = realmInstance.createObject(SelectedDeviceInfo.class);
                    sltDevice.setDeviceInfo(device);
                }
            }
        });
    }

    /**
     * 取得已選擇的群組 id
     */
    public int getSelectedGroupId() {
        SelectedGroupInfo selectedGroupInfo = realmInstance.where(SelectedGroupInfo.class).findFirst();
        return selectedGroupInfo.getSelectedGroupInfo().getGroup_id();
    }

    /**
     * 選擇後寫進去 realm 管理
     *
     * @param roomId 房間 id
     */
    public void selectRoom(int roomId) {
        realmInstance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectedRoomInfo.class);
                CameraInfo cameraInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                RealmQuery<RoomInfo> query = cameraInfo.realmGet$roomInfoList().where();
                RoomInfo roomInfo = (RoomInfo) ViewHelper.findFirstEqualInt(roomId, query, "room_id");
                if (roomInfo != null) {
                    SelectedRoomInfo sltRoomInfo = realmInstance.createObject(SelectedRoomInfo.class);
                    sltRoomInfo.setSelectedRoomInfo(roomInfo);
                }
            }
        });
    }

    /**
     * 依指令更新 realm 內裝置的 Command Class 狀態
     *
     * @param command pending command
     */
    public void applyCommandStatus(PendingCommand command) {
        if (command != null) {
            realmInstance.executeTransaction(realm -> {
                SelectCameraInfo cameraInfo = realm
                        .where(SelectCameraInfo.class)
                        .findFirst();
                int cmId = command.command;
                RealmQuery<DeviceInfo> query = ViewHelper.queryCameraDevices(cameraInfo);
                DeviceInfo deviceInfo = (DeviceInfo) ViewHelper.findFirstEqualInt(command.nodeId, query, "node_id");
                if (deviceInfo != null) {
                    RealmQuery<CmdClassInfo> cmdClassInfo = deviceInfo.getCmdClassList().where();
                    // Only entries whose cmd_class equals command.cmdClass are candidates for the
                    // branches that use classInfos.
                    RealmResults<CmdClassInfo> classInfos = ViewHelper.findAllEqualInt(command.cmdClass, cmdClassInfo, "cmd_class");
                    // Normal on and off touch only switch (0x25) and door lock (0x62) entries, while
                    // the reverse variants write every entry that matched command.cmdClass.
                    if (command.commandType == CommandType.NORMAL_ON) {
                        for (CmdClassInfo result : classInfos) {
                            if (command.cmdClass == 0x25 || command.cmdClass == 0x62) {
                                byte[] parameters = result.getParameters();
                                // Byte 0 holds the on/off value: 0xFF after an on command, 0x00
                                // after an off command.
                                parameters[0] = (byte) 0xFF;
                                result.setParameters(parameters);
                            }
                        }
                    } else if (command.commandType == CommandType.NORMAL_OFF) {
                        for (CmdClassInfo result : classInfos) {
                            if (command.cmdClass == 0x25 || command.cmdClass == 0x62) {
                                byte[] parameters = result.getParameters();
                                parameters[0] = (byte) 0x00;
                                result.setParameters(parameters);
                            }
                        }
                    } else if (command.commandType == CommandType.REVERSE_ON) {
                        for (CmdClassInfo result : classInfos) {
                            byte[] parameters = result.getParameters();
                            parameters[0] = (byte) 0xFF;
                            result.setParameters(parameters);
                        }
                    } else if (command.commandType == CommandType.REVERSE_OFF) {
                        for (CmdClassInfo result : classInfos) {
                            byte[] parameters = result.getParameters();
                            parameters[0] = (byte) 0x00;
                            result.setParameters(parameters);
                        }
                    } else if (command.commandType == CommandType.MULTICHANNEL && cmId == 994) {

                        for (CmdClassInfo result : classInfos) {
                            if (result.getCmd_class() == 0x25) {
                                byte[] parameters = result.getParameters();
                                // Switch and level entries both take payload[8] as their new byte
                                // 0.
                                parameters[0] = (byte) command.payload[8];
                                result.setParameters(parameters);
                            } else if (result.getCmd_class() == 0x26) {
                                byte[] parameters = result.getParameters();
                                parameters[0] = (byte) command.payload[8];
                                result.setParameters(parameters);
                            } else if (result.getCmd_class() == 0x60) {
                                // For class 0x60 entries, payload[12] is written to byte 4 only
                                // when byte 0 matches payload[9] and byte 2 matches payload[10].
                                if (result.getParameters()[0] == command.payload[9]) {
                                    if (result.getParameters()[2] == command.payload[10]) {
                                        int colorValue = command.payload[12];
                                        byte[] parameters = result.getParameters();
                                        parameters[4] = (byte) colorValue;
                                        result.setParameters(parameters);
                                    }
                                }
                            }
                        }
                    } else if (cmId == 14) {
                        RealmResults<CmdClassInfo> classInfos2 = deviceInfo.getCmdClassList()
                                .where().equalTo("cmd_class", 0x26).findAll();
                        for (CmdClassInfo result : classInfos2) {
                            byte[] parameters = result.getParameters();
                            // Every 0x26 entry gets level 99 and every 0x25 entry gets 0xFF.
                            parameters[0] = 99;//Decimal 0x63 99
                            result.setParameters(parameters);
                        }
                        RealmResults<CmdClassInfo> classInfos3 = deviceInfo.getCmdClassList()
                                .where().equalTo("cmd_class", 0x25).findAll();
                        for (CmdClassInfo result : classInfos3) {
                            byte[] parameters = result.getParameters();
                            parameters[0] = (byte) 0xFF;
                            result.setParameters(parameters);
                        }
                    }
                }
            });
        }
    }

    /**
     * Deletes every SelectedDeviceInfo record, leaving no device selected.
     */
    public void clearSelectedDevice() {
        realmInstance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectedDeviceInfo.class);
            }
        });
    }

    /**
     * Mirror of addDevicesToGroup: on status 0 the ids are removed from the stored group by
     * updateGroupDevices with isAdd false.
     */
    public void removeDevicesFromGroup(final int groupId, final int[] nodeIds) {
        loadingState.setValue(true);
        byte[] packet = TlvPacketBuilder3.buildCommandList(selectedCamera.camId, selectedCamera.save_account, selectedCamera.save_password,
                groupId, nodeIds);
        DeviceUtils.sendRequest(socket, 6037, packet)
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(it -> new ResponseParser(it))
                .flatMap(it -> Observable.fromIterable(it.frames))
                .filter(it -> it.commandId == 9)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    ByteBuffer wrap = ByteBuffer.wrap(it.data);
                    if (wrap.hasRemaining()) {
                        int status = wrap.get();
                        if (status == 0) {
                            updateGroupDevices(groupId, nodeIds, false);
                        }
                    }
                }, this::onRemoveDevicesError, this::onRemoveDevicesComplete);
    }

    /**
     * Creates the SceneNodeMap keyed by node_id inside the caller's transaction; saveDevices
     * deletes all earlier ones first so the keys do not collide.
     */
    public final void saveSceneNode(Realm realm, ZWaveNode node) {
        SceneNodeMap sceneNodeMap = realm.createObject(SceneNodeMap.class, node.node_id);
        sceneNodeMap.setNode_name(node.node_name);
        sceneNodeMap.setSupport_notification_type(node.support_notification_type);
        sceneNodeMap.setSupport_routing_sensor_binary(node.support_routing_sensor_binary);
        sceneNodeMap.setSupport_other_type(node.support_other_type);
        sceneNodeMap.setGeneric(node.generic);
        sceneNodeMap.setSpecific(node.specific);
    }

    /**
     * Closes the Realm and the shared socket; after this no method that uses either may run.
     */
    @Override
    public void onCleared() {
        //記得結束 realm instance
        realmInstance.close();
        socket.close();
        super.onCleared();
    }

    /**
     * Completion handler for getSetpointStatus; results have already been delivered through
     * setpointStatus.
     */
    public void onSetpointStatusComplete() throws Exception {

    }

    /**
     * Error handler for getSetpointStatus; it changes no state and posts no event.
     */
    public void onSetpointStatusError(Object it) throws Exception {
        it.toString();
    }

    /**
     * Error handler for updateGroupRoomName, reached on failure or the 20 second timeout; the
     * stored name is not changed.
     */
    public void onUpdateGroupRoomNameError(Object it) throws Exception {
        it.toString();
    }

    /**
     * Completion handler for addDevicesToGroup; loadingState is reset only by updateGroupDevices.
     */
    public void onAddDevicesComplete() throws Exception {

    }

    /**
     * Error handler for addDevicesToGroup, reached on failure or the 20 second timeout; it changes
     * no state.
     */
    public void onAddDevicesError(Object it) throws Exception {
        it.toString();
    }

    /**
     * Completion handler for removeDevicesFromGroup; loadingState is reset only by
     * updateGroupDevices.
     */
    public void onRemoveDevicesComplete() throws Exception {

    }

    /**
     * Error handler for removeDevicesFromGroup, reached on failure or the 20 second timeout; it
     * changes no state.
     */
    public void onRemoveDevicesError(Object it) throws Exception {
        it.toString();
    }
}
