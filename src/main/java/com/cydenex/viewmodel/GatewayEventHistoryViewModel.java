package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseViewModel;
import unnamed.ByteUtils;
import unnamed.CameraData;
import unnamed.CameraInfoManager;
import unnamed.DeviceUtils;
import unnamed.EventFilter;
import unnamed.EventHistoryData;
import unnamed.EventHistoryData.EventRecord;
import unnamed.FunctionBitsUtil;
import unnamed.LogUtils;
import unnamed.ResetTimeResponse;
import unnamed.ResponseField;
import unnamed.ResponseParser;
import unnamed.SingleLiveEvent;
import unnamed.TlvList;
import unnamed.TlvPacketBuilder2;
import unnamed.TlvRequests;
import unnamed.ZWaveNode;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

/**
 * ViewModel that opens one UDP socket and one Realm instance in its constructor and releases both
 * in onCleared. Every network exchange runs on an RxJava io thread inside an Observable held by
 * subscriptions. Any Realm write opens its own default instance on that thread, because Realm
 * instances are confined to the thread that opened them.
 */
public class GatewayEventHistoryViewModel extends BaseViewModel {

    /**
     * Maximum number of sends fetchSecondDevices makes. With the value 3, there are at most three
     * send/receive rounds, and each failed round is followed by a 1200 ms pause.
     */
    public int maxRetries = 3;
    /**
     * Set from the stored camera row in fetchFirstDevices. Both first-pass paths combine it with
     * the camera's function bits to decide whether user accounts are requested.
     * fetchFirstDevicesWithRetry reads it without setting it, so it uses the value left by the
     * preceding fetchFirstDevices call.
     */
    public int currentAuthority;
    /**
     * Fired with null once device pruning has finished, either directly after the first pass or
     * after the second pass.
     */
    public SingleLiveEvent<Void> devicesUpdated = new SingleLiveEvent<>();
    /**
     * Fired with null when a history fetch completes with historyCount at 7 or more.
     */
    public SingleLiveEvent<Void> historyUpdated = new SingleLiveEvent<>();
    /**
     * Receives every error that reaches a pipeline's error handler, including the timeout
     * operators' errors and SocketException from socket calls.
     */
    public SingleLiveEvent<Throwable> errorEvent = new SingleLiveEvent<>();
    /**
     * Receives a reply whose response code was non-zero and was not retried further. Like the
     * other events here, it is always set from a runnable posted to the main looper.
     */
    public SingleLiveEvent<ResetTimeResponse> responseEvent = new SingleLiveEvent<>();
    /**
     * Opened on the constructing thread and used only by the synchronous lookups (findCamera,
     * findDevice and the name getters). Background writes never use this instance.
     */
    public Realm realm;
    /**
     * Subset of rawEvents that shouldHideEvent lets through. Both rebuild sites assign a new
     * ArrayList, so a reference obtained earlier from getFilteredEvents keeps its old contents.
     */
    public ArrayList<EventRecord> filteredEvents = new ArrayList<>();
    /**
     * Cleared at the start of each fetchHistoryEvents run and appended to by its subscriber for
     * every successful reply. Several range replies therefore accumulate into one list.
     */
    public ArrayList<EventRecord> rawEvents = new ArrayList<>();
    /**
     * Holds every pipeline started here so onCleared can dispose all of them in one call.
     */
    public CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Reset to false when a first-pass fetch starts. Set to true by a tag-205 value above 30, and
     * read after parsing to choose between fetchSecondDevices and immediate device pruning.
     */
    public boolean needsSecondPass = false;
    /**
     * Node ids seen in the current device fetch. Cleared only by the first-pass methods, so ids
     * added by fetchSecondDevices join those from the first pass before removeStaleDevices
     * compares them. An empty list makes removeStaleDevices clear the selected camera's whole
     * device list.
     */
    public ArrayList<Integer> nodeIds = new ArrayList<>();
    /**
     * Room ids seen by upsertRoom since the last first-pass reset. removeStaleRooms keeps rooms
     * listed here, and when the list is empty it clears the selected camera's room list.
     */
    public ArrayList<Integer> roomIds = new ArrayList<>();
    /**
     * Scene ids seen by upsertScene since the last first-pass reset, read by removeStaleScenes
     * under the same keep-or-clear rule as the room ids.
     */
    public ArrayList<Integer> sceneIds = new ArrayList<>();
    /**
     * User account ids seen by upsertUserAccount. This includes accounts with authority 255, which
     * are recorded here but never written.
     */
    public ArrayList<Integer> userAccountIds = new ArrayList<>();
    /**
     * Consulted by shouldHideEvent on every event, so it must be non-null before any filtering
     * runs. A successful history reply carrying nested tag 108 replaces it with a new EventFilter
     * built from that tag's first four bytes.
     */
    public EventFilter eventFilter;
    /**
     * Shared by fetchFirstDevicesWithRetry, fetchHistoryEvents and fetchSecondDevices. Each of
     * them replaces it with a fresh socket after a SocketException. fetchFirstDevices does not use
     * it and opens its own socket instead.
     */
    public DatagramSocket socket;
    /**
     * Progress of the last history fetch. It is set to 7 after a successful indexed request, or to
     * attempt index + 1 after each successful range request, so a successful range request at
     * index 6 also gives 7. Only a value of 7 or more lets the completion handler publish
     * filteredEvents.
     */
    public int historyCount;

    public int getHistoryCount(){
        return historyCount;
    }

    /**
     * Looks up the camera row by camId in the ViewModel's Realm, then the device with the given
     * node_id inside that camera's device list. Returns null when either lookup finds nothing.
     */
    public ZWaveNode findDevice(int nodeId, String camId) {
        CameraInfo cameraInfo = (CameraInfo) LogUtils.findFirstByField(this.realm, CameraInfo.class, "camId", camId);
        if (cameraInfo != null) {
            DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualInt(nodeId, cameraInfo.realmGet$deviceInfoList().where(), "node_id");
            if (deviceInfo != null) {
                return DeviceUtils.toZWaveNode(deviceInfo);
            }
        }
        return null;
    }

    /**
     * First device pass. It resets the pass state, sends one request and feeds the tag-249 reply
     * into the upsert and prune methods, then decides between a second pass, a retry path, or
     * finishing. The camera row must exist, because getCurrentAuthority is called on findCamera's
     * result before anything is sent.
     */
    public void fetchFirstDevices(final CameraData cameraInfo3) {
        needsSecondPass = false;
        nodeIds.clear();
        roomIds.clear();
        sceneIds.clear();
        userAccountIds.clear();
        // Captured on the calling thread, before the background work starts.
        currentAuthority = findCamera(cameraInfo3.camId).getCurrentAuthority();
        // The emitter body runs on an io thread and emits the raw reply bytes at most once. With
        // no observeOn in the chain, the subscriber runs synchronously inside emitter.onNext on
        // that same thread.
        subscriptions.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            // A socket private to this call, closed in the finally block whatever the receive
            // outcome.
            DatagramSocket socket = new DatagramSocket();
            // Default request. It is replaced below when the camera supports user accounts and the
            // current authority is an admin one.
            byte[] send = TlvRequests.buildFirstDevicesRequest(cameraInfo3.camId, cameraInfo3.save_account, cameraInfo3.save_password);
            // Builds a custom frame holding the same login fields plus a tag-249 nested list. That
            // list has zero-valued entries for tags 254, 205, 207, 218 and 227, which are exactly
            // the tags the reply handler reads back.
            if (FunctionBitsUtil.supportsUserAccounts(cameraInfo3.function_bits) && DeviceUtils.isAdmin(currentAuthority)) {
                TlvList request = new TlvList();
                int headerFlag = 1;
                request.add(new ResponseField(1, 0, ResponseField.FrameType.TWO));
                request.add(new ResponseField(2, cameraInfo3.camId, ResponseField.FrameType.TWO));
                request.add(new ResponseField(14, cameraInfo3.save_account, ResponseField.FrameType.TWO));
                request.add(new ResponseField(15, cameraInfo3.save_password, ResponseField.FrameType.TWO));
                TlvList nested = LogUtils.appendAndCreateList(request, new ResponseField(248, TlvRequests.requestType, ResponseField.FrameType.TWO));
                nested.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
                nested.add(new ResponseField(205, 0, ResponseField.FrameType.TWO));
                nested.add(new ResponseField(207, 0, ResponseField.FrameType.TWO));
                nested.add(new ResponseField(218, 0, ResponseField.FrameType.TWO));
                nested.add(new ResponseField(227, 0, ResponseField.FrameType.TWO));
                request.add(new ResponseField(249, nested.toByteArray(), ResponseField.FrameType.TWO));
                request.add(new ResponseField(254, 0, ResponseField.FrameType.TWO));
                if (request.size() <= 0) {
                    throw new RuntimeException("TLV ArrayList cannot be null");
                }
                // The frame type is fixed to TWO here, so the allocation is bodyLength + 7. The
                // length field carries bodyLength + 3, and type byte 2 follows it.
                ResponseField.FrameType requestFrameType = ResponseField.FrameType.TWO;
                int bodyLength = 0;
                for (ResponseField field : request) {
                    bodyLength += field.encodedLength();
                }
                // Example: fields encoding to 60 bytes give a 67-byte buffer and a length field of
                // 63. The marker, length and type byte take 5 of the 7 extra bytes;
                // putHeaderAndIterate writes its header bytes before the fields.
                ByteBuffer buffer = ByteBuffer.allocate(requestFrameType == ResponseField.FrameType.ONE ? bodyLength + 6 : bodyLength + 7);
                buffer.putShort((short) 0xABCD);
                if (requestFrameType == ResponseField.FrameType.ONE) {
                    buffer.putShort((short) (bodyLength + 2));
                } else {
                    bodyLength += 3;
                    buffer.putShort((short) bodyLength);
                    buffer.put((byte) 2);
                    headerFlag = 0;
                }
                // The iterator walks the fields of request, and each field's encoded bytes are
                // appended after the header.
                Iterator fieldIterator = LogUtils.putHeaderAndIterate(buffer, (byte) headerFlag, (byte) -3, request);
                while (fieldIterator.hasNext()) {
                    buffer.put(((ResponseField) fieldIterator.next()).toBytes());
                }
                send = buffer.array();
            }
            DatagramPacket requestPacket = new DatagramPacket(send, send.length, InetAddress.getLocalHost(), 6037);
            socket.send(requestPacket);
            byte[] bytes;
            // A 16 KiB receive buffer. DatagramSocket.receive discards the part of a longer
            // datagram that does not fit.
            bytes = new byte[1024*16];
            try {
                DatagramPacket receivePacket = new DatagramPacket(bytes, bytes.length);
                // No socket timeout is set, so this call blocks. The 40-second timeout operator
                // below is what turns a missing reply into an error.
                socket.receive(receivePacket);
                // The subscriber has fully parsed and stored the reply before onNext returns.
                // Zero-filling the array afterwards therefore cannot affect the data already
                // handled.
                emitter.onNext(bytes);
            } catch (SocketException e) {
                emitter.onError(e);
            } finally {
                socket.close();
            }
            String str = "getFirstDevices camId:" + cameraInfo3.camId;
            Arrays.fill(bytes, (byte) 0);
            System.gc();
            emitter.onComplete();
        }).timestamp().subscribeOn(Schedulers.io()).timeout(40, TimeUnit.SECONDS).subscribe(tw -> {
            // Reads the response code from the raw reply. A zero code is the only case that
            // reaches the database.
            ResetTimeResponse resetTimeResponse = new ResetTimeResponse((byte[]) tw.value());
            if (resetTimeResponse.responseCode == 0) {
                // Reply header: a 2-byte marker is skipped, an unsigned 16-bit payload length is
                // read, then a frame-type byte (1 means ONE, anything else TWO). The mask keeps
                // large lengths positive; for example 0x9000 reads as 36864 instead of -28672.
                ByteBuffer rawBuffer = ByteBuffer.wrap((byte[]) tw.value());
                byte[] responseData;
                rawBuffer.getShort();
                int payloadLength = rawBuffer.getShort() & 0xFFFF;
                byte frameTypeIndicator = rawBuffer.get();
                ResponseField.FrameType frameType = frameTypeIndicator == 1 ?  ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
                // The payload copy is sized by LogUtils.limitBufferRemaining from the header
                // length, the buffer position and 4, so the get below never reads past what that
                // helper allows.
                responseData = new byte[LogUtils.limitBufferRemaining(rawBuffer, payloadLength, 4)];
                rawBuffer.get(responseData, 0, responseData.length);

                TlvList fields = new TlvList(responseData, frameType);
                for (ResponseField field : fields) {
                    // Only the first tag-249 field is processed; the break after the transaction
                    // skips any later one.
                    if (field.tag == 249) { // This is nasty but do have a nested TLV we have to deal with IE extraction
                        // Now do your database work here inside the transaction
                        Realm realm2 = Realm.getDefaultInstance();
                        realm2.executeTransaction(realm1 -> {
                            boolean hasUserAccountTag = false;
                            // The camera is looked up again inside the transaction. If it is
                            // missing or invalid, the whole nested list is ignored and nothing is
                            // pruned.
                            CameraInfo cameraInfo = realm1.where(CameraInfo.class).equalTo("camId", cameraInfo3.camId).findFirst();
                            if (cameraInfo != null && cameraInfo.isValid()) {
                                TlvList walk = new TlvList(field.value, ResponseField.FrameType.TWO);
                                for (ResponseField w : walk) {
                                    switch (w.tag) {
                                        case 207: // Device
                                            upsertDevice(cameraInfo, w.value);
                                            break;
                                        case 218: // Room
                                            upsertRoom(cameraInfo, w.value);
                                            break;
                                        case 227: // Scene
                                            upsertScene(cameraInfo, w.value);
                                            break;
                                        case 205: // Need Second Pass Indicator
                                            // Only a 4-byte value counts. ByteBuffer reads it
                                            // big-endian, so 00 00 00 1F gives 31 and sets
                                            // needsSecondPass, while 30 or a 2-byte value leaves
                                            // it false.
                                            if(w.length == 4){
                                                if(ByteBuffer.wrap(w.value).getInt() > 30){
                                                    needsSecondPass = true;
                                                }
                                            }
                                            break;
                                        case 254: // User Code TLV's
                                            upsertUserAccount(cameraInfo, w.value);
                                            hasUserAccountTag = true;
                                            break;
                                    }
                                }
                                // In this path rooms and scenes are pruned even when the reply
                                // carried none. An empty roomIds or sceneIds list therefore clears
                                // the selected camera's whole room or scene list.
                                removeStaleRooms(realm1, cameraInfo);
                                removeStaleScenes(realm1, cameraInfo);
                                if(hasUserAccountTag){ // Make sure we don't delete them if we didn't get one
                                    removeStaleUserAccounts(realm1, cameraInfo);
                                }
                            }
                        });
                        realm2.close();
                        break;
                    }
                }
                // The parsed fields are no longer needed once the single tag-249 transaction has
                // finished.
                fields.clear();
                System.gc();
                // With a second pass pending, device pruning waits until fetchSecondDevices has
                // added its tag-240 devices to nodeIds; otherwise devices are pruned now and
                // devicesUpdated fires.
                if(needsSecondPass) {
                    fetchSecondDevices(cameraInfo3);
                } else {
                    removeStaleDevices(cameraInfo3.camId);
                    new Handler(Looper.getMainLooper()).post(() -> devicesUpdated.setValue(null));
                }
            } else {
                String log = "native_collect_packets_result = " + NativeGSSc.native_collect_packets_result();
                // A native result other than 99 falls back to the per-type request sequence. A
                // result of 99 hands the failed reply to observers through responseEvent instead.
                if (NativeGSSc.native_collect_packets_result() != 99) {
                    fetchFirstDevicesWithRetry(cameraInfo3);
                }else{
                    new Handler(Looper.getMainLooper()).post(() -> responseEvent.setValue(resetTimeResponse));
                }
            }
            resetTimeResponse.release();
            System.gc();
        }, e -> {
            System.gc();
            new Handler(Looper.getMainLooper()).post(() -> errorEvent.setValue(e));
            String str = "getFirstDevices:" + ((Object) e);
        }, () -> {
            System.gc();
        }));
    }

    /**
     * Deletes the camera's user accounts whose ids were not recorded in this pass. The list is
     * copied first because deleteFromRealm also removes the object from the managed list being
     * walked. With no recorded ids, the user list of the camera linked from the first
     * SelectCameraInfo row is cleared, which unlinks rather than deletes. A NullPointerException,
     * for example when no SelectCameraInfo row exists, is printed and swallowed, so the
     * surrounding transaction still commits.
     */
    public final void removeStaleUserAccounts(Realm realm1, CameraInfo cameraInfo) {
        try {
            if (userAccountIds.size() > 0) {
                ArrayList<UserAccountInfo> accounts = new ArrayList<>(cameraInfo.getUserAccountList());
                for (UserAccountInfo userAccountInfo : accounts) {
                    boolean deleteMe = true;
                    for (Integer id : userAccountIds) {
                        if (id == userAccountInfo.getUserAccountId()) {
                            deleteMe = false;
                            break;
                        }
                    }
                    if (deleteMe) {
                        userAccountInfo.deleteFromRealm();
                    }
                }
            } else {
                SelectCameraInfo selectCameraInfo = realm1.where(SelectCameraInfo.class).findFirst();
                selectCameraInfo.getCameraInfo().getUserAccountList().clear();
            }
        } catch (NullPointerException nullPointerException) {
            String str = "checkNotExistMangerment NullPointerException:" + nullPointerException.toString();
            nullPointerException.printStackTrace();
        }
    }

    /**
     * Parses one account record and records its id before any other check. An authority of 255
     * leaves the stored list untouched and only blanks the name and password of the parsed,
     * unmanaged copy. Otherwise, a stored account with the same userAccountId gets every field
     * overwritten, and a new one is added to the managed list, which copies it into Realm inside
     * the caller's transaction.
     */
    public final void upsertUserAccount(CameraInfo cameraInfo, byte[] value) {
        if (cameraInfo != null) {
            UserAccountInfo userInfo = new UserAccountInfo(value);
            userAccountIds.add(userInfo.getUserAccountId());
            if (userInfo.getAuthority() != 255) {
                RealmResults<UserAccountInfo> muserInfos = cameraInfo.getUserAccountList().where().equalTo("userAccountId", userInfo.getUserAccountId()).findAll();
                if (muserInfos.size() > 0) {
                    UserAccountInfo result = muserInfos.first();
                    result.setIndex(userInfo.getIndex());
                    result.setUserName(userInfo.getUserName());
                    result.setUserPassword(userInfo.getUserPassword());
                    result.setUserCode(userInfo.getUserCode());
                    result.setAuthority(userInfo.getAuthority());
                    result.setTotalUserCodeNodes(userInfo.getTotalUserCodeNodes());
                    result.setUserCodeNodeId(userInfo.getUserCodeNodeId());
                    result.setUserAccountId(userInfo.getUserAccountId());
                    result.setWeekdayFlag(userInfo.getWeekdayFlag());
                    result.setScheduleMethod(userInfo.getScheduleMethod());
                    result.setStartTime(userInfo.getStartTime());
                    result.setEndTime(userInfo.getEndTime());
                    result.setUserCodeEnable(userInfo.getUserCodeEnable());
                    result.setUser_code_index(userInfo.getUser_code_index());
                    result.setReserved4(userInfo.getReserved4());
                }else{
                    cameraInfo.getUserAccountList().add(userInfo);
                }
            } else {
                userInfo.setUserName("");
                userInfo.setUserPassword("");
            }
        }
    }

    /**
     * Runs its own transaction on the calling thread. Devices of the camera found by camId whose
     * node_id is absent from nodeIds are deleted. An empty nodeIds clears the device list of the
     * camera linked from SelectCameraInfo. A missing camera or selection raises a
     * NullPointerException that is printed, and the transaction still commits.
     */
    public final void removeStaleDevices(String camId){
        Realm realm1 = Realm.getDefaultInstance();
        realm1.executeTransaction(realm2 -> {
            try {
                if (nodeIds.size() > 0) {
                    CameraInfo cam = realm2.where(CameraInfo.class).equalTo("camId", camId).findFirst();
                    // The list is copied before deleting so the loop does not walk a managed list
                    // that shrinks with each deleteFromRealm.
                    ArrayList<DeviceInfo> devices = new ArrayList<>(cam.realmGet$deviceInfoList());
                    for (DeviceInfo device : devices) {
                        boolean deleteMe = true;
                        for (Integer nodeId : nodeIds) {
                            if (nodeId == device.getNode_id()) {
                                deleteMe = false;
                                break;
                            }
                        }
                        if (deleteMe) {
                            device.deleteFromRealm();
                        }
                    }
                } else {
                    SelectCameraInfo selectCameraInfo = realm2.where(SelectCameraInfo.class).findFirst();
                    selectCameraInfo.getCameraInfo().realmGet$deviceInfoList().clear();
                }
            } catch (NullPointerException nullPointerException) {
                nullPointerException.printStackTrace();
            }
        });
        realm1.close();
    }

    /**
     * Parses one device record, records its node_id, and either updates the stored device with the
     * same node_id or adds the parsed one to the camera. Scalar fields are written only when they
     * differ, and the name is also written when the stored name is null.
     */
    public final void upsertDevice(CameraInfo cameraInfo, final byte[] devRawBuff) {
        if (cameraInfo != null) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.parseData(devRawBuff);
            nodeIds.add(deviceInfo.getNode_id());
            RealmQuery<DeviceInfo> query = cameraInfo.realmGet$deviceInfoList().where();
            query.equalTo("node_id", deviceInfo.getNode_id());
            DeviceInfo result = query.findFirst();
            if (result != null) {
                if (result.getNode_name() == null || !result.getNode_name().equals(deviceInfo.getNode_name())) {
                    result.setNode_name(deviceInfo.getNode_name());
                }
                if (result.getInactive_hours() != deviceInfo.getInactive_hours()) {
                    result.setInactive_hours(deviceInfo.getInactive_hours());
                }
                if (result.getBasic() != deviceInfo.getBasic()) {
                    result.setBasic(deviceInfo.getBasic());
                }
                if (result.getCapability() != deviceInfo.getCapability()) {
                    result.setCapability(deviceInfo.getCapability());
                }
                if (result.getGeneric() != deviceInfo.getGeneric()) {
                    result.setGeneric(deviceInfo.getGeneric());
                }
                if (result.getSpecific() != deviceInfo.getSpecific()) {
                    result.setSpecific(deviceInfo.getSpecific());
                }
                if (result.getNum_cmds() != deviceInfo.getNum_cmds()) {
                    result.setNum_cmds(deviceInfo.getNum_cmds());
                }
                if (result.getNumber_of_end_point() != deviceInfo.getNumber_of_end_point()) {
                    result.setNumber_of_end_point(deviceInfo.getNumber_of_end_point());
                }
                if (result.getSupport_switch_type() != deviceInfo.getSupport_switch_type()) {
                    result.setSupport_switch_type(deviceInfo.getSupport_switch_type());
                }
                if (result.getSupport_sensor_type() != deviceInfo.getSupport_sensor_type()) {
                    result.setSupport_sensor_type(deviceInfo.getSupport_sensor_type());
                }
                if (result.getSupport_notification_type() != deviceInfo.getSupport_notification_type()) {
                    result.setSupport_notification_type(deviceInfo.getSupport_notification_type());
                }
                if (result.getSupport_routing_sensor_binary() != deviceInfo.getSupport_routing_sensor_binary()) {
                    result.setSupport_routing_sensor_binary(deviceInfo.getSupport_routing_sensor_binary());
                }
                if (result.getSupport_other_type() != deviceInfo.getSupport_other_type()) {
                    result.setSupport_other_type(deviceInfo.getSupport_other_type());
                }
                // The command-class list is replaced wholesale. Old entries are deleted from
                // Realm, not just unlinked, before the parsed entries are added, so stale classes
                // do not remain attached to the device.
                if (result.getCmdClassList() == null) {
                    result.setCmdClassList(new RealmList<>());
                } else {
                    result.getCmdClassList().deleteAllFromRealm();
                    result.getCmdClassList().clear();
                }
                result.getCmdClassList().addAll(deviceInfo.getCmdClassList());
            }else{
                cameraInfo.realmGet$deviceInfoList().add(deviceInfo);
            }
        }
    }

    /**
     * Fallback first pass that asks for one record type per request: device count, device list,
     * rooms, scenes, and user accounts when supported for an admin. Each successful reply is
     * emitted and stored on its own. ab becomes true only when the final request succeeds, and
     * only then does completion continue to the second pass or to device pruning.
     */
    public void fetchFirstDevicesWithRetry(final CameraData cameraInfo3) {
        final AtomicBoolean ab = new  AtomicBoolean(false);
        needsSecondPass = false;
        nodeIds.clear();
        roomIds.clear();
        sceneIds.clear();
        userAccountIds.clear();
        subscriptions.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            // Four requests normally, five with user accounts. A success at index 3 (or 4 with
            // accounts) is the one that sets ab.
            int numberOfAttempts = 4;
            if(FunctionBitsUtil.supportsUserAccounts(cameraInfo3.function_bits) && DeviceUtils.isAdmin(currentAuthority)){
                numberOfAttempts++;
            }
            byte[] sendPacket = null;
            for (int attempts = 0; attempts < numberOfAttempts; attempts++) {
                switch (attempts) {
                    case 0:
                        sendPacket = TlvRequests.buildDeviceCountRequest(cameraInfo3.camId, cameraInfo3.save_account, cameraInfo3.save_password);
                        break;
                    case 1:
                        sendPacket = TlvRequests.buildDeviceListRequest(cameraInfo3.camId, cameraInfo3.save_account, cameraInfo3.save_password);
                        break;
                    case 2:
                        sendPacket = TlvRequests.buildRoomListRequest(cameraInfo3.camId, cameraInfo3.save_account, cameraInfo3.save_password);
                        break;
                    case 3:
                        sendPacket = TlvRequests.buildSceneListRequest(cameraInfo3.camId, cameraInfo3.save_account, cameraInfo3.save_password);
                        break;
                    case 4:
                        sendPacket = TlvRequests.buildUserAccountListRequest(cameraInfo3.camId, cameraInfo3.save_account, cameraInfo3.save_password);
                        break;
                }
                DatagramPacket requestPacket = new DatagramPacket(sendPacket, sendPacket.length, InetAddress.getLocalHost(), 6037);
                socket.send(requestPacket);
                byte[] bytes = new byte[1024*64];
                try {
                    DatagramPacket receivePacket = new DatagramPacket(bytes, bytes.length);
                    socket.receive(receivePacket);
                    ResetTimeResponse resetTimeResponse = new ResetTimeResponse(bytes);
                    if (resetTimeResponse.responseCode == 0){ // This attempt Succeeded
                        if(attempts ==  (numberOfAttempts -1)){ // This was the last attempt so mark as success.
                            ab.set(true);
                        }
                        emitter.onNext(resetTimeResponse);
                    }else { // we had a non-zero status code
                        // Retry once after a second
                        if (NativeGSSc.native_collect_packets_result() != 99) {
                            String log = "native_collect_packets_result = " + NativeGSSc.native_collect_packets_result();
                            Thread.sleep(1000);
                            socket.send(requestPacket);
                            bytes = new byte[1024*64];
                            DatagramPacket receivePacket2 = new DatagramPacket(bytes, bytes.length);
                            socket.receive(receivePacket2);
                            final ResetTimeResponse resetTimeResponse2 = new ResetTimeResponse(bytes);
                            if (resetTimeResponse2.responseCode == 0) {
                                if(attempts ==  (numberOfAttempts -1)){ // This was the last attempt so mark as ok.
                                    ab.set(true);
                                }
                                emitter.onNext(resetTimeResponse2);
                            }else{
                                new Handler(Looper.getMainLooper()).post(() -> responseEvent.setValue(resetTimeResponse2));
                                break;
                            }
                        }else{
                            new Handler(Looper.getMainLooper()).post(() -> responseEvent.setValue(resetTimeResponse));
                            break;
                        }
                    }
                } catch (SocketException e) {
                    // The shared socket is replaced so later fetches have a usable one. Once
                    // onError has been delivered, any further emissions from the loop are ignored
                    // by the emitter.
                    socket = new DatagramSocket();
                    emitter.onError(e);
                }
            }
            String str = "getFirstDevices camId:" + cameraInfo3.camId;
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).timeout(40, TimeUnit.SECONDS).subscribe(data -> {
            // Each emitted reply is handled in its own transaction. Devices are upserted per reply
            // but pruned only at completion, using the node ids gathered from all replies.
            ResetTimeResponse resetTimeResponse = (ResetTimeResponse) data;
            for(ResponseField field : resetTimeResponse.packetList.fields){
                if(field.tag == 249) { // This is nasty but do have a nested TLV we have to deal with IE extraction
                    // Now do your database work here inside the transaction
                    Realm realm2 = Realm.getDefaultInstance();
                    realm2.executeTransaction(realm1 -> {
                        boolean hasUserAccountTag = false;
                        boolean hasRoomTag = false;
                        boolean hasSceneTag = false;
                        CameraInfo cameraInfo = realm1.where(CameraInfo.class).equalTo("camId", cameraInfo3.camId).findFirst();
                        if (cameraInfo != null && cameraInfo.isValid()) {
                            TlvList walk = new TlvList(field.value, ResponseField.FrameType.TWO);
                            for (ResponseField w : walk) {
                                switch (w.tag) {
                                    case 207: // Device
                                        upsertDevice(cameraInfo, w.value);
                                        break;
                                    case 218: // Room
                                        upsertRoom(cameraInfo, w.value);
                                        hasRoomTag = true;
                                        break;
                                    case 227: // Scene
                                        upsertScene(cameraInfo, w.value);
                                        hasSceneTag = true;
                                        break;
                                    case 205: // Need Second Pass Indicator
                                        if(w.length == 4){
                                            if(ByteBuffer.wrap(w.value).getInt() > 30){
                                                needsSecondPass = true;
                                            }
                                        }
                                        break;
                                    case 254: // User Code TLV's
                                        upsertUserAccount(cameraInfo, w.value);
                                        hasUserAccountTag = true;
                                        break;
                                }
                            }
                            // Each reply carries a single record type, so rooms and scenes are
                            // pruned only by the reply that contained them. Without these checks,
                            // the device-list reply would empty the room and scene lists.
                            if(hasRoomTag){ // Only prune rooms when this response carried rooms
                                removeStaleRooms(realm1, cameraInfo);
                            }
                            if(hasSceneTag){ // Only prune scenes when this response carried scenes
                                removeStaleScenes(realm1, cameraInfo);
                            }
                            if(hasUserAccountTag){  // Make sure we don't delete them if we didn't get one
                                removeStaleUserAccounts(realm1, cameraInfo);
                            }
                        }
                    });
                    realm2.close();
                    break;
                }
            }
            resetTimeResponse.release();
        }, e -> {
            new Handler(Looper.getMainLooper()).post(() -> errorEvent.setValue(e));
            String str = "getFirstDevices:" + ((Object) e);
        }, () -> {
            // Runs after every loop exit, including breaks. ab limits the follow-up to the case
            // where the last request succeeded.
            if(ab.get()) {
                if (needsSecondPass) {
                    fetchSecondDevices(cameraInfo3);
                } else {
                    removeStaleDevices(cameraInfo3.camId);
                    new Handler(Looper.getMainLooper()).post(() -> devicesUpdated.setValue(null));
                }
            }
        }));
    }

    /**
     * Same keep-or-delete rule as removeStaleUserAccounts, applied to the camera's rooms by
     * room_id. An empty roomIds clears the selected camera's room list.
     */
    public final void removeStaleRooms(Realm realm1, CameraInfo cameraInfo) {
        try {
            if (roomIds.size() > 0) {
                ArrayList<RoomInfo> rooms = new ArrayList<>(cameraInfo.realmGet$roomInfoList());
                for (RoomInfo roomInfo : rooms) {
                    boolean deleteMe = true;
                    for (Integer id : roomIds) {
                        if (id == roomInfo.getRoom_id()) {
                            deleteMe = false;
                            break;
                        }
                    }
                    if (deleteMe) {
                        roomInfo.deleteFromRealm();
                    }
                }
            } else {
                SelectCameraInfo selectCameraInfo = realm1.where(SelectCameraInfo.class).findFirst();
                selectCameraInfo.getCameraInfo().realmGet$roomInfoList().clear();
            }
        } catch (NullPointerException nullPointerException) {
            String str = "checkNotExistRoom NullPointerException:" + nullPointerException.toString();
            nullPointerException.printStackTrace();
        }
    }

    /**
     * Parses one room record, records its room_id, and updates the stored room with that id or
     * adds the parsed one. Scalar fields are written only on change. The list of room node ids is
     * deleted from Realm and refilled from the parsed room.
     */
    public final void upsertRoom(CameraInfo cameraInfo, byte[] value) {
        if (cameraInfo != null) {
            RoomInfo roomInfo = new RoomInfo(value);
            roomIds.add(roomInfo.getRoom_id());
            RealmQuery<RoomInfo> query = cameraInfo.realmGet$roomInfoList().where();
            query.equalTo("room_id", roomInfo.getRoom_id());
            RoomInfo result = query.findFirst();
            if (result != null){
                if (result.getCam_id() == null || !result.getCam_id().equals(roomInfo.getCam_id())) {
                    result.setCam_id(roomInfo.getCam_id());
                }
                if (result.getTemp_node_id() != roomInfo.getTemp_node_id()) {
                    result.setTemp_node_id(roomInfo.getTemp_node_id());
                }
                if (result.getHumi_node_id() != roomInfo.getHumi_node_id()) {
                    result.setHumi_node_id(roomInfo.getHumi_node_id());
                }
                if (result.getLux_node_id() != roomInfo.getLux_node_id()) {
                    result.setLux_node_id(roomInfo.getLux_node_id());
                }
                if (result.getNum_nodes() != roomInfo.getNum_nodes()) {
                    result.setNum_nodes(roomInfo.getNum_nodes());
                }
                if (result.getReserved() != roomInfo.getReserved()) {
                    result.setReserved(roomInfo.getReserved());
                }
                if (result.getRoom_name() == null || !result.getRoom_name().equals(roomInfo.getRoom_name())) {
                    result.setRoom_name(roomInfo.getRoom_name());
                }
                if (result.getRoom_count() != roomInfo.getRoom_count()) {
                    result.setRoom_count(roomInfo.getRoom_count());
                }
                if (result.getRoom_node_id() == null) {
                    result.setRoom_node_id(new RealmList<>());
                } else {
                    result.getRoom_node_id().deleteAllFromRealm();
                    result.getRoom_node_id().clear();
                }
                result.getRoom_node_id().addAll(roomInfo.getRoom_node_id());
            }else{
                cameraInfo.realmGet$roomInfoList().add(roomInfo);
            }
        }
    }

    public void setEventFilter(EventFilter eventFilter) {
        this.eventFilter = eventFilter;
    }

    /**
     * Returns true only for a device stored under the event's nodeId whose generic value is 17
     * with specific 3, 5, 6 or 7, or whose generic value is 9 with specific 1. A missing camera or
     * device gives false.
     */
    public boolean isNodeOfType(String camId, EventRecord item) {
        CameraInfo cameraInfo = findCamera(camId);
        if(cameraInfo == null) {return false;}
        RealmQuery<DeviceInfo> deviceInfosQuery = cameraInfo.realmGet$deviceInfoList().where();
        DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualInt(item.nodeId, deviceInfosQuery, "node_id");
        if(deviceInfo == null) {return false;}

        if(deviceInfo.getGeneric() == 17){
            switch (deviceInfo.getSpecific()){
                case 3:
                case 5:
                case 6:
                case 7:
                    return true;
                default:
                    return false;
            }
        }else if(deviceInfo.getGeneric() == 9 && deviceInfo.getSpecific() == 1){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Decides visibility from eventFilter, which must be set. Command events are sorted by
     * eventType: 1-3 and 50-51 follow commandFilter, 4, 8, 9 and every unlisted type follow
     * warningFilter, 5-7 follow alarmFilter, and 10-16 follow infoFilter; each is hidden when its
     * flag is false, and 49 is never hidden. Example: a command of type 6 with alarmFilter false
     * is hidden.
     */
    public boolean shouldHideEvent(EventRecord event){
        if(event.isCommand){
            switch (event.eventType){
                case 1:
                case 2:
                case 3:
                    return !eventFilter.commandFilter;
                case 4:
                case 8:
                case 9:
                    return !eventFilter.warningFilter;
                case 5:
                case 6:
                case 7:
                    return !eventFilter.alarmFilter;
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    return !eventFilter.infoFilter;
                case 49:
                    return false;
                case 50:
                case 51:
                    return !eventFilter.commandFilter;
                default:
                    return !eventFilter.warningFilter;
            }
        }else if((event.isAlarm || event.isSystem) && !eventFilter.includeAll){
            return true;
        }else if(event.isWarning && !eventFilter.hideWarnings){
            return true;
        }else if(event.isInfo && !eventFilter.hideInfo){
            return true;
        }else return false;
    }

    /**
     * Reads from the ViewModel's own Realm, so the result belongs to the constructing thread.
     * Returns null when no camera has that camId.
     */
    public CameraInfo findCamera(String camId) {
        return (CameraInfo) LogUtils.findFirstByField(this.realm, CameraInfo.class, "camId", camId);
    }

    public SingleLiveEvent<ResetTimeResponse> getResponseEvent() {
        return responseEvent;
    }

    /**
     * Returns "" when the camera is missing or invalid, or has no device with that node id.
     */
    public String getDeviceName(int nodeId, String camId){
        CameraInfo cameraInfo = (CameraInfo) LogUtils.findFirstByField(this.realm, CameraInfo.class, "camId", camId);
        if (cameraInfo != null && cameraInfo.isValid()) {
            DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualInt(nodeId, cameraInfo.realmGet$deviceInfoList().where(), "node_id");
            if (deviceInfo != null) {
                return deviceInfo.getNode_name();
            }else return "";
        } else return "";
    }

    public ArrayList<EventRecord> getFilteredEvents() {
        return filteredEvents;
    }

    /**
     * Same lookup pattern as getDeviceName, over the camera's rooms by room_id.
     */
    public String getRoomName(int roomId, String camId){
        CameraInfo cameraInfo = (CameraInfo) LogUtils.findFirstByField(this.realm, CameraInfo.class, "camId", camId);
        if (cameraInfo != null && cameraInfo.isValid()) {
            RoomInfo roomInfo = (RoomInfo) LogUtils.findFirstEqualInt(roomId, cameraInfo.realmGet$roomInfoList().where(), "room_id");
            if (roomInfo != null) {
                return roomInfo.getRoom_name();
            }else return "";
        } else return "";
    }

    /**
     * Same lookup pattern, over the camera's scenes by the sceneID field.
     */
    public String getSceneName(int sceneId, String camId){
        CameraInfo cameraInfo = (CameraInfo) LogUtils.findFirstByField(this.realm, CameraInfo.class, "camId", camId);
        if (cameraInfo != null && cameraInfo.isValid()) {
            SceneInfo sceneInfo = (SceneInfo) LogUtils.findFirstEqualInt(sceneId, cameraInfo.realmGet$sceneInfoList().where(), "sceneID");
            if (sceneInfo != null) {
                return sceneInfo.getSceneName();
            }else return "";
        } else return "";
    }

    /**
     * Starts from a full copy and removes the hidden events while iterating rawEvents, which is
     * not modified here, so no concurrent-modification error can occur. remove drops the first
     * equal element, so each hidden occurrence removes one copy.
     */
    public void refreshFilteredEvents(){
        filteredEvents = new ArrayList<>(rawEvents);
        for (EventRecord event : rawEvents) {
            if (shouldHideEvent(event)) {
                filteredEvents.remove(event);
            }
        }
    }

    /**
     * Fetches history in one of two ways. When the function bits allow it, a single indexed
     * request is sent; otherwise, or if it fails with a native result other than 99, range
     * requests with indices 0 to 7 are sent one by one. Each accepted reply is emitted raw and
     * parsed by the subscriber into rawEvents. filteredEvents and historyUpdated are produced only
     * at completion, and only when historyCount has reached 7.
     */
    public void fetchHistoryEvents(CameraData cameraInfo) {
        subscriptions.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            rawEvents.clear();
            boolean deviceList = true;
            DatagramPacket receivePacket;
            byte[] bytes;
            try {
                byte[] functionBits = cameraInfo.function_bits;
                // Uses bit 5 of the BitSet that ByteUtils.toBitSet builds from byte 4. When
                // isEmpty reports false, index 4 is read, so the array must then hold at least
                // five bytes.
                boolean premiumEvents = !FunctionBitsUtil.isEmpty(functionBits) && ByteUtils.toBitSet(functionBits[4]).get(5);
                if (premiumEvents) {
                    byte[] sendPacket = TlvPacketBuilder2.buildIndexedPacket(cameraInfo.camId, cameraInfo.save_account, cameraInfo.save_password);
                    DatagramPacket requestPacket = new DatagramPacket(sendPacket, sendPacket.length, InetAddress.getLocalHost(), 6037);
                    socket.send(requestPacket);
                    bytes = new byte[1024 * 64];
                    receivePacket = new DatagramPacket(bytes, bytes.length);
                    socket.receive(receivePacket);
                    ResponseParser parser = new ResponseParser(bytes);
                    byte responseCode = 0;
                    byte failReason = 0;
                    boolean hasFailCode = false;
                    String camId = "";
                    // Of the parsed tags only responseCode affects the flow. Tag 221 with at least
                    // 4 bytes also refreshes CameraInfoManager's camera list.
                    for (ResponseField field : parser.fields) {
                        ByteBuffer buffer = ByteBuffer.wrap(field.value);
                        switch (field.tag) {
                            case 1:
                                if (buffer.hasRemaining()) {
                                    buffer.get();
                                    break;
                                }
                                break;
                            case 2:
                                if (buffer.hasRemaining()) {
                                    byte[] bytes1 = new byte[9];
                                    // Reads exactly 9 bytes, so a shorter value throws
                                    // BufferUnderflowException, which Observable.create delivers
                                    // to the error handler.
                                    buffer.get(bytes1, 0, bytes1.length);
                                    try {
                                        camId = new String(bytes1, "UTF-8").intern();
                                        break;
                                    } catch (UnsupportedEncodingException e1) {
                                        e1.printStackTrace();
                                        break;
                                    }
                                }
                                break;
                            case 9:
                                if (buffer.hasRemaining()) {
                                    responseCode = buffer.get();
                                    break;
                                }
                                break;
                            case 10:
                                if (buffer.hasRemaining()) {
                                    failReason = buffer.get();
                                    break;
                                }
                                break;
                            case 204:
                                if (buffer.hasRemaining()) {
                                    buffer.get();
                                    hasFailCode = true;
                                    break;
                                }
                                break;
                            case 221:
                                if (field.length >= 4) {
                                    CameraInfoManager.getInstance().updateCameraList(field.value);
                                }
                            default:
                                String str = "unknow type:" + field.tag;
                                break;
                        }
                    }
                    // Success marks the history as complete (historyCount 7) and skips the range
                    // requests. A native result of 99 also skips them but leaves historyCount
                    // unchanged.
                    if (responseCode == 0) {
                        deviceList = false;
                        this.historyCount = 7;
                        emitter.onNext(bytes);
                    } else if (NativeGSSc.native_collect_packets_result() == 99) {
                        deviceList = false;
                        emitter.onNext(bytes);
                    }
                }
                if (deviceList) {
                    byte[] sendPacket;
                    DatagramPacket requestPacket;
                    int attempts;
                    // Request i asks for the range (i, i + 1). Each success sets historyCount to i
                    // + 1, so only a success at index 6 or 7 lets completion publish the events.
                    for (attempts = 0; attempts < 8; attempts++) {
                        sendPacket = TlvPacketBuilder2.buildRangePacket(cameraInfo.camId, cameraInfo.save_account, cameraInfo.save_password, attempts * 1, (attempts * 1) + 1);
                        requestPacket = new DatagramPacket(sendPacket, sendPacket.length, InetAddress.getLocalHost(), 6037);
                        socket.send(requestPacket);
                        bytes = new byte[(1024 * 64)];
                        receivePacket = new DatagramPacket(bytes, bytes.length);
                        socket.receive(receivePacket);
                        ResponseParser parser2 = new ResponseParser(bytes);
                        byte responseCode = 0;
                        byte failReason = 0;
                        boolean hasFailCode = false;
                        String str2 = "";
                        for (ResponseField field2 : parser2.fields) {
                            ByteBuffer buffer2 = ByteBuffer.wrap(field2.value);
                            switch (field2.tag) {
                                case 1:
                                    if (buffer2.hasRemaining()) {
                                        buffer2.get();
                                        break;
                                    }
                                    break;
                                case 2:
                                    if (buffer2.hasRemaining()) {
                                        byte[] bytes2 = new byte[9];
                                        buffer2.get(bytes2, 0, bytes2.length);
                                        try {
                                            str2 = new String(bytes2, "UTF-8").intern();
                                            break;
                                        } catch (UnsupportedEncodingException e1) {
                                            e1.printStackTrace();
                                            break;
                                        }
                                    }
                                    break;
                                case 9:
                                    if (buffer2.hasRemaining()) {
                                        responseCode = buffer2.get();
                                        break;
                                    }
                                    break;
                                case 10:
                                    if (buffer2.hasRemaining()) {
                                        failReason = buffer2.get();
                                        break;
                                    }
                                    break;
                                case 204:
                                    if (buffer2.hasRemaining()) {
                                        buffer2.get();
                                        hasFailCode = true;
                                        break;
                                    }
                                    break;
                                case 221:
                                    if (field2.length >= 4) {
                                        CameraInfoManager.getInstance().updateCameraList(field2.value);
                                        break;
                                    }
                                    break;
                                default:
                                    String str = "unknow type:" + field2.tag;
                                    break;
                            }
                        }
                        if (responseCode == 0) {
                            historyCount = attempts + 1;
                            emitter.onNext(bytes);
                        } else {
                            Thread.sleep(2000);
                            socket.send(requestPacket);
                            DatagramPacket receivePacket2 = new DatagramPacket(bytes, bytes.length);
                            socket.receive(receivePacket2);
                            ResponseParser parser3 = new ResponseParser(bytes);
                            responseCode = (byte) 0;
                            failReason = (byte) 0;
                            hasFailCode = false;
                            String str3 = "";
                            for (ResponseField field3 : parser3.fields) {
                                ByteBuffer buffer3 = ByteBuffer.wrap(field3.value);
                                switch (field3.tag) {
                                    case 1:
                                        if (buffer3.hasRemaining()) {
                                            buffer3.get();
                                            break;
                                        }
                                        break;
                                    case 2:
                                        if (buffer3.hasRemaining()) {
                                            byte[] bytes3 = new byte[9];
                                            buffer3.get(bytes3, 0, bytes3.length);
                                            try {
                                                str3 = new String(bytes3, "UTF-8").intern();
                                                break;
                                            } catch (UnsupportedEncodingException e1) {
                                                e1.printStackTrace();
                                                break;
                                            }
                                        }
                                        break;
                                    case 9:
                                        if (buffer3.hasRemaining()) {
                                            responseCode = buffer3.get();
                                            break;
                                        }
                                        break;
                                    case 10:
                                        if (buffer3.hasRemaining()) {
                                            failReason = buffer3.get();
                                            break;
                                        }
                                        break;
                                    case 204:
                                        if (buffer3.hasRemaining()) {
                                            buffer3.get();
                                            hasFailCode = true;
                                            break;
                                        }
                                        break;
                                    case 221:
                                        if (field3.length >= 4) {
                                            CameraInfoManager.getInstance().updateCameraList(field3.value);
                                            break;
                                        }
                                        break;
                                    default:
                                        String str4 = "unknow type:" + field3.tag;
                                        break;
                                }
                            }
                            if (responseCode == 0) {
                                historyCount = attempts + 1;
                                emitter.onNext(bytes);
                            } else {
                                emitter.onNext(bytes);
                                break;
                            }
                        }
                        String str5 = "getHistoryEvent camId:" + cameraInfo.camId + ",count:" + this.historyCount;
                    }
                }
                emitter.onComplete();
            } catch (SocketException e) {
                // The shared socket is replaced before reporting the error, so the next fetch has
                // a usable one.
                socket = new DatagramSocket();
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).timeout(20, TimeUnit.SECONDS).subscribe(data -> {
            byte[] responseData = (byte[]) data;
            ResetTimeResponse resetTimeResponse = new ResetTimeResponse(responseData);
            // The subscriber runs on the io thread. A zero code appends the reply's events to
            // rawEvents; a non-zero code goes to observers as a responseEvent.
            if (resetTimeResponse.responseCode == 0) {
                ByteBuffer rawBuffer = ByteBuffer.wrap(responseData);
                rawBuffer.getShort();
                int payloadLength = rawBuffer.getShort() & 0xFFFF;
                byte frameTypeIndicator = rawBuffer.get();
                ResponseField.FrameType frameType = frameTypeIndicator == 1 ?  ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
                byte[] payload = new byte[LogUtils.limitBufferRemaining(rawBuffer, payloadLength, 4)];
                rawBuffer.get(payload, 0, payload.length);

                Iterator it = LogUtils.iterateBytes(payload, frameType);
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ResponseField field = (ResponseField) it.next();
                    // Only the first tag-249 field is examined. Within it, the first tag-108
                    // entry's leading four bytes, read big-endian, replace eventFilter.
                    if (field.tag == 249) { // This is nasty but do have a nested TLV we have to deal with IE extraction
                        TlvList walk = new TlvList(field.value, ResponseField.FrameType.TWO);
                        for (ResponseField f : walk) {
                            if(f.tag == 108){
                                ByteBuffer buffer = ByteBuffer.wrap(f.value);
                                eventFilter = null;
                                eventFilter = new EventFilter(buffer.getInt());
                                break;
                            }
                        }
                        break;
                    }
                }
                EventHistoryData data1 = new EventHistoryData(responseData, 1);
                rawEvents.addAll(data1.events);
            }else{ // we had a non-zero status code
                 new Handler(Looper.getMainLooper()).post(() -> getResponseEvent().setValue(resetTimeResponse));
            }
        }, e -> {
            String str = "getHistoryEvent:" + ((Object) e);
            new Handler(Looper.getMainLooper()).post(() -> errorEvent.setValue(e));
        }, () -> {
            // Runs only after a normal completion, never after an error. Iterating a copy lets
            // hidden events be removed from filteredEvents during the loop.
            if (this.historyCount >= 7) {
                filteredEvents = new ArrayList<>(rawEvents);
                for (EventRecord event : new ArrayList<>(filteredEvents)) {
                    String str6 = "event:" + event.toString();
                    if (shouldHideEvent(event)) {
                        filteredEvents.remove(event);
                    }
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    GatewayEventHistoryViewModel.this.getHistoryUpdated().setValue(null);
                });
            }
            String str7 = "getHistoryEvent complete = " + this.historyCount;
        }));
    }

    public SingleLiveEvent<Throwable> getErrorEvent() {
        return errorEvent;
    }

    /**
     * Same keep-or-delete rule, applied to the camera's scenes by sceneID. An empty sceneIds
     * clears the selected camera's scene list.
     */
    public final void removeStaleScenes(Realm realm1, CameraInfo cameraInfo){
        try {
            if (sceneIds.size() > 0) {
                ArrayList<SceneInfo> scenes = new ArrayList<>(cameraInfo.realmGet$sceneInfoList());
                for (SceneInfo sceneInfo : scenes) {
                    boolean deleteMe = true;
                    for (Integer id : sceneIds) {
                        if (id == sceneInfo.getSceneID()) {
                            deleteMe = false;
                            break;
                        }
                    }
                    if (deleteMe) {
                        sceneInfo.deleteFromRealm();
                    }
                }
            } else {
                SelectCameraInfo selectCameraInfo = realm1.where(SelectCameraInfo.class).findFirst();
                selectCameraInfo.getCameraInfo().realmGet$sceneInfoList().clear();
            }
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    }

    /**
     * Parses one scene record, records its sceneID, and updates the stored scene with that id or
     * adds the parsed one. Scalar fields are written only on change, and both command-status lists
     * are emptied and then refilled from the parsed scene.
     */
    public final void upsertScene(CameraInfo cameraInfo, byte[] value) {
        if (cameraInfo != null) {
            SceneInfo sceneInfo = new SceneInfo(value, true);
            sceneIds.add(sceneInfo.getSceneID());
            RealmQuery<SceneInfo> query = cameraInfo.realmGet$sceneInfoList().where();
            query.equalTo("sceneID", sceneInfo.getSceneID());
            SceneInfo result = query.findFirst();
            if (result != null){
                if (result.getSceneName() == null || !result.getSceneName().equals(sceneInfo.getSceneName())) {
                    result.setSceneName(sceneInfo.getSceneName());
                }
                if (result.getNum_event() != sceneInfo.getNum_event()) {
                    result.setNum_event(sceneInfo.getNum_event());
                }
                if (result.getNum_action() != sceneInfo.getNum_action()) {
                    result.setNum_action(sceneInfo.getNum_action());
                }
                if (result.getDisable() != sceneInfo.getDisable()) {
                    result.setDisable(sceneInfo.getDisable());
                }
                if (result.getScene_status() != sceneInfo.getScene_status()) {
                    result.setScene_status(sceneInfo.getScene_status());
                }
                if (result.getTime_weekday_flag() != sceneInfo.getTime_weekday_flag()) {
                    result.setTime_weekday_flag(sceneInfo.getTime_weekday_flag());
                }
                if (result.getSchedule_method() != sceneInfo.getSchedule_method()) {
                    result.setSchedule_method(sceneInfo.getSchedule_method());
                }
                if (result.getHouseMode() != sceneInfo.getHouseMode()) {
                    result.setHouseMode(sceneInfo.getHouseMode());
                }
                if (result.getStart_time() != sceneInfo.getStart_time()) {
                    result.setStart_time(sceneInfo.getStart_time());
                }
                if (result.getEnd_time() != sceneInfo.getEnd_time()) {
                    result.setEnd_time(sceneInfo.getEnd_time());
                }
                if (result.getEvent_cmd_Status_list() == null) {
                    result.setEvent_cmd_Status_list(new RealmList<>());
                } else {
                    result.getEvent_cmd_Status_list().clear();
                }
                result.getAction_cmd_Status_list();
                result.getAction_cmd_Status_list().clear();
                result.getEvent_cmd_Status_list().deleteAllFromRealm();
                result.getAction_cmd_Status_list().deleteAllFromRealm();
                result.getEvent_cmd_Status_list().addAll(sceneInfo.getEvent_cmd_Status_list());
                result.getAction_cmd_Status_list().addAll(sceneInfo.getAction_cmd_Status_list());
            }else{
                cameraInfo.realmGet$sceneInfoList().add(sceneInfo);
            }
        }
    }

    /**
     * Second device pass, started after a first pass whose tag-205 count exceeded 30. It sends the
     * flagged request until a zero code arrives or maxRetries sends are used. With maxRetries 3
     * and three failures, the third failed reply is emitted after its 1200 ms pause. nodeIds is
     * not reset here, so pruning sees both first-pass and second-pass nodes.
     */
    public final void fetchSecondDevices(final CameraData cameraInfo3) {
        subscriptions.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            byte[] sendPacket = TlvPacketBuilder2.buildFlaggedPacket(cameraInfo3.camId, cameraInfo3.save_account, cameraInfo3.save_password);
            int attempts = 0;
            try {
                while (attempts < maxRetries) {
                    socket.send(new DatagramPacket(sendPacket, sendPacket.length, InetAddress.getLocalHost(), 6037));
                    byte[] bytes = new byte[1024 * 64];
                    socket.receive(new DatagramPacket(bytes, bytes.length));
                    ResetTimeResponse resetTimeResponse = new ResetTimeResponse(bytes);
                    if (resetTimeResponse.responseCode == 0) {
                        emitter.onNext(resetTimeResponse);
                        break;
                    }
                    Thread.sleep(1200);
                    if (attempts == maxRetries - 1) { // Last attempt failed, pass the response on
                        emitter.onNext(resetTimeResponse);
                    }
                    attempts++;
                }
            } catch (SocketException e) {
                socket = new DatagramSocket();
                emitter.onError(e);
            }
            String str = "getSecondDevices camId:" + cameraInfo3.camId;
            emitter.onComplete();
        }).timestamp().subscribeOn(Schedulers.io()).timeout(40, TimeUnit.SECONDS).subscribe(tw -> {
            // A zero code upserts tag-240 devices from the first tag-249 field, prunes devices and
            // fires devicesUpdated. The early return keeps a success from also reaching
            // responseEvent.
            ResetTimeResponse resetTimeResponse = (ResetTimeResponse) tw.value();
            if (resetTimeResponse.responseCode == 0) {
                ByteBuffer rawBuffer = ByteBuffer.wrap(resetTimeResponse.data);
                rawBuffer.getShort();
                int payloadLength = rawBuffer.getShort() & 0xFFFF;
                byte frameTypeIndicator = rawBuffer.get();
                ResponseField.FrameType frameType = frameTypeIndicator == 1 ?  ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
                byte[] responseData = new byte[LogUtils.limitBufferRemaining(rawBuffer, payloadLength, 4)];
                rawBuffer.get(responseData, 0, responseData.length);

                Iterator it = LogUtils.iterateBytes(responseData, frameType);
                while (it.hasNext()) {
                    ResponseField field = (ResponseField) it.next();
                    if (field.tag == 249) {
                        Realm realm2 = Realm.getDefaultInstance();
                        realm2.executeTransaction(realm1 -> {
                            CameraInfo cameraInfo = realm1.where(CameraInfo.class).equalTo("camId", cameraInfo3.camId).findFirst();
                            if (cameraInfo != null && cameraInfo.isValid()) {
                                TlvList walk = new TlvList(field.value, ResponseField.FrameType.TWO);
                                for (ResponseField w : walk) {
                                    if (w.tag == 240) { // Device
                                        upsertDevice(cameraInfo, w.value);
                                    }
                                }
                            }
                        });
                        realm2.close();
                        break;
                    }
                }
                removeStaleDevices(cameraInfo3.camId);
                new Handler(Looper.getMainLooper()).post(() -> devicesUpdated.setValue(null));
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> responseEvent.setValue(resetTimeResponse));
        }, e -> {
            new Handler(Looper.getMainLooper()).post(() -> errorEvent.setValue(e));
            String str = "getSecondDevices:" + ((Object) e);
        }, () -> {
        }));
    }

    public SingleLiveEvent<Void> getHistoryUpdated() {
        return historyUpdated;
    }

    public SingleLiveEvent<Void> getDevicesUpdated() {
        return devicesUpdated;
    }

    /**
     * True when the device row with the event's nodeId also matches 98 on its linked
     * cmdClassList.cmd_class field, as filtered by findFirstEqualInt. A missing camera gives
     * false.
     */
    public boolean hasCmdClass(String camId, EventRecord item) {
        CameraInfo cameraInfo = findCamera(camId);
        if(cameraInfo == null) {return false;}
        RealmQuery<DeviceInfo> deviceInfosQuery = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", item.nodeId);
        DeviceInfo deviceInfo = (DeviceInfo) LogUtils.findFirstEqualInt(98, deviceInfosQuery, "cmdClassList.cmd_class");
        return (deviceInfo != null);
    }

    /**
     * If the socket cannot be created, the error is only printed and socket stays null until a
     * later SocketException handler replaces it. The Realm instance is bound to the thread that
     * runs this constructor.
     */
    public GatewayEventHistoryViewModel(){
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onCleared(){
        if(socket != null) {
            socket.close();
        }
        if(subscriptions != null) {
            subscriptions.clear();
        }
        realm.close();
        super.onCleared();
    }

}
