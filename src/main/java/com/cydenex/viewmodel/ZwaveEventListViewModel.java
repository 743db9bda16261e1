/*
 * Keeps the Realm copy of the selected camera's Z-Wave devices, rooms and user accounts in step
 * with a UDP service at local port 6037, and reports outcomes through SingleLiveEvent fields.
 * Network methods send a request datagram on an io thread and wait for a reply under a timeout.
 * The device-info requests apply the parsed fields inside a transaction on a Realm opened for that
 * thread. Device and account replies are upserted and then pruned against the ids gathered in
 * nodeIds and userAccountIds. Configuration writes are serialised through configQueue, whose head
 * is the request in flight.
 */
package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.ConfigurationSeries.ConfigurationData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.SelectedDeviceInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.cydenex.viewmodel.models.room.SelectedRoomInfo;
import com.cydenex.viewmodel.models.scene.SceneRoomMap;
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
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.CameraInfoManager;
import unnamed.CmdItem;
import unnamed.ConfigurationRequest;
import unnamed.SetZwaveConfigTask;
import unnamed.DeviceUtils;
import unnamed.FunctionBitsUtil;
import unnamed.ResetTimeResponse;
import unnamed.ResponseField;
import unnamed.ResponseParser;
import unnamed.RoomData;
import unnamed.SingleLiveEvent;
import unnamed.StatusResult;
import unnamed.ThermostatRequests;
import unnamed.TlvList;
import unnamed.TlvRequests;
import unnamed.ViewHelper;
import unnamed.WakeupIntervalRequests;
import unnamed.ZWaveNode;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

/**
 * nodeIds and userAccountIds belong to the instance rather than to one request, so whatever a
 * callback adds to them is seen by the next pruning step that reads them. configQueue is touched
 * both from the caller's thread and from the configuration task callbacks.
 */
public class ZwaveEventListViewModel extends BaseViewModel {
    /**
     * Gets one value per nested field of each type 249 block in a wakeup reply: the interval in
     * seconds for a type 261 field and -1 for any other type. It also gets -1 when the request
     * fails or times out.
     */
    public SingleLiveEvent<Integer> wakeupIntervalResult = new SingleLiveEvent<>();
    /**
     * Set to 0 when the set reply carries response code 0, to the signed fail reason from a type
     * 10 field, or to -1 on error or timeout. A nonzero response code on its own sets nothing.
     */
    public SingleLiveEvent<Integer> wakeupSetResult = new SingleLiveEvent<>();
    /**
     * Fired after getWakeupInterval ends, either on completion or right after the -1 error value.
     */
    public SingleLiveEvent<Void> wakeupIntervalDone = new SingleLiveEvent<>();
    /**
     * Posted once per getFirstDevices call, whether the reply was applied, skipped because of its
     * response code, or failed.
     */
    public SingleLiveEvent<Void> firstDevicesLoaded = new SingleLiveEvent<>();
    public SingleLiveEvent<ResetTimeResponse> commandResult = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> commandDone = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> pendingResult = new SingleLiveEvent<>();
    /**
     * Posted by getDeviceInfoById at the end of both its success path and its error path.
     */
    public SingleLiveEvent<Void> deviceInfoLoaded = new SingleLiveEvent<>();
    /**
     * Carries the parsed reply of changeNodeName, or null when that request failed or timed out.
     */
    public SingleLiveEvent<ResetTimeResponse> nodeNameChanged = new SingleLiveEvent<>();
    public SingleLiveEvent<StatusResult> statusResult = new SingleLiveEvent<>();
    /**
     * Posted by getUserAccounts on success and on error alike.
     */
    public SingleLiveEvent<Void> deviceInfoRefreshed = new SingleLiveEvent<>();
    /**
     * The head is the request that startConfiguration is currently sending, and later entries wait
     * behind it. The success callback removes the head, so the running request must stay first.
     */
    public BlockingDeque<ConfigurationRequest> configQueue = new LinkedBlockingDeque<>();
    /**
     * Receives the failure response of a configuration write, after the queue has already been
     * emptied.
     */
    public SingleLiveEvent<ResetTimeResponse> configResult = new SingleLiveEvent<>();
    /**
     * Fired when a configuration write reports onError; the queue is emptied before this is
     * posted.
     */
    public SingleLiveEvent<Void> configError = new SingleLiveEvent<>();
    /**
     * Fired when a successful write leaves configQueue empty.
     */
    public SingleLiveEvent<Void> queueEmpty = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> busyState = new SingleLiveEvent<>();

    /**
     * Each Rx subscription made in this class is added here, so onCleared can dispose all of them
     * at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Opened by the constructor on the constructing thread. A Realm instance is tied to the thread
     * that opened it, so the synchronous methods using this field must be called on that thread.
     * The Rx subscribers open their own instances instead.
     */
    public Realm realm;
    /**
     * getWakeupInterval, setWakeupInterval and setThermostatClose each replace this with a new
     * socket before sending. setWakeupInterval and setThermostatClose close it from their
     * completion callback.
     */
    public DatagramSocket socket;

    /**
     * Account ids reported by the latest device-info reply. It is cleared when getDeviceInfoById
     * or getUserAccounts starts, filled by updateUserAccount, and used to delete stored accounts
     * missing from the reply.
     */
    public ArrayList<Integer> userAccountIds = new ArrayList<>();
    /**
     * Node ids reported by the latest reply. getFirstDevices clears it and prunes against it;
     * updateDeviceInfo appends to it from all three device requests.
     */
    public ArrayList<Integer> nodeIds = new ArrayList<>();

    /**
     * Holds the list reference passed to setConfigurationData without copying it;
     * getConfigurationData returns that same reference.
     */
    public ArrayList<ConfigurationData> configurationData = new ArrayList<>();

    public ZwaveEventListViewModel() {
        super();
        // Each getDefaultInstance call must be matched by one close; for this instance the close
        // is in onCleared.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Requests the full device list for the camera and rebuilds the selected camera's devices from
     * it: each reported device is upserted, and stored devices that were not reported are deleted.
     * The request runs on an io thread and times out after 40 seconds. firstDevicesLoaded is
     * posted in both the success and the error path, so callers learn only that the round ended.
     */
    public void getFirstDevices(final CameraData info) {
        // This must happen before the request. The pruning step deletes each stored device whose
        // id is not in this list, so ids left over from an earlier call would keep removed devices
        // alive.
        nodeIds.clear();

        disposables.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            // A new socket is opened for each call and closed in the finally block once the single
            // receive ends.
            DatagramSocket dSocket = new DatagramSocket();

            byte[] buf = TlvRequests.buildAllDevicesRequest(info.camId, info.save_account, info.save_password);
            // The request goes to port 6037 on the local host, and only one reply datagram is
            // read.
            DatagramPacket packet = new DatagramPacket(buf, buf.length, InetAddress.getLocalHost(), 6037);
            dSocket.send(packet);

            // getData later returns this whole 1048576-byte array, not just the received length.
            // Lengths therefore have to come from the reply's own header, as the frame parse below
            // does with totalLen. A longer datagram is cut to the buffer size.
            packet = new DatagramPacket(new byte[1048576], 1048576);

            // Only SocketException is caught here. Other exceptions from receive leave the lambda,
            // and Observable.create passes them to onError as well.
            try {
                dSocket.receive(packet);
                emitter.onNext(packet.getData());
            } catch (SocketException e) {
                emitter.onError(e);
            } finally {
                dSocket.close();
            }
            // Also reached after onError; the create emitter ignores it in that case.
            emitter.onComplete();
        }).timestamp().subscribeOn(Schedulers.io())
                .timeout(40L, TimeUnit.SECONDS)
                .subscribe(result -> {
                    // timestamp() wraps each item in a Timed value, and value() gives back the raw
                    // receive buffer.
                    final byte[] rawBytes = (byte[]) result.value();

                    // The first pass over the reply's fields collects status values. Only
                    // responseCode steers the code below, and it stays 0 when no type 9 field is
                    // present, so a reply without one is handled like a success.
                    final ResponseParser parser = new ResponseParser(rawBytes);

                    byte destTypeId = (byte) 0;
                    String camId = "";
                    byte responseCode = (byte) 0;
                    byte failReason = (byte) 0;
                    boolean hasFailCode = false;

                    for (final ResponseField field : parser.fields) {
                        ByteBuffer buf = ByteBuffer.wrap(field.data);
                        switch (field.type) {
                            case 1:
                                if (buf.hasRemaining()) {
                                    destTypeId = buf.get();
                                }
                                break;
                            case 2:
                                if (buf.hasRemaining()) {
                                    // Type 2 reads exactly 9 bytes as UTF-8. A non-empty field
                                    // shorter than 9 bytes makes get throw, and the subscriber
                                    // then takes the error path.
                                    byte[] nameBuff = new byte[9];
                                    buf.get(nameBuff, 0, nameBuff.length);
                                    try {
                                        camId = new String(nameBuff, "UTF-8").intern();
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case 9:
                                if (buf.hasRemaining()) {
                                    responseCode = buf.get();
                                }
                                break;
                            case 10:
                                if (buf.hasRemaining()) {
                                    failReason = buf.get();
                                }
                                break;
                            case 204:
                                if (buf.hasRemaining()) {
                                    String failInfo = "CameraFailReasonParseData: fail code = " + buf.get();
                                    hasFailCode = true;
                                }
                                break;
                            case 221:
                                // A type 221 field refreshes the camera list only when its flag is
                                // at least 4; the second pass below uses the same rule.
                                if (field.flag >= 4) {
                                    CameraInfoManager.getInstance().updateCameraList(field.data);
                                }
                                break;
                            default:
                                String typeInfo = "unknow type:" + field.type;
                                break;
                        }
                    }

                    String responseInfo = "cameraId:" + camId + " ," +
                            "responseCode:" + responseCode +
                            " ," + "failReason:" + failReason +
                            " ," + "hasFailCode:" + hasFailCode;

                    // The reply is parsed a second time as one frame, starting from the beginning
                    // of the raw buffer, to reach the nested device block.
                    if (responseCode == 0) {
                        // Header: one skipped short, the total length and the frame type
                        ByteBuffer byteBuffer = ByteBuffer.wrap((byte[]) result.value());
                        byteBuffer.getShort();
                        // Masking with 0xffff reads the length as unsigned, so bytes 0x80 0x00
                        // give 32768 rather than -32768.
                        int totalLen = byteBuffer.getShort() & 0xffff;

                        ResponseField.FrameType frameType;
                        byte responseFrameType = byteBuffer.get();

                        // A frame type byte of 1 selects FrameType.ONE; any other value, including
                        // 0, selects TWO.
                        if (responseFrameType == 1)
                            frameType = ResponseField.FrameType.ONE;
                        else
                            frameType = ResponseField.FrameType.TWO;

                        // The body length comes from ViewHelper.bodyLength using totalLen and 4,
                        // and exactly that many bytes are copied out for the field iterator.
                        byte[] data = new byte[ViewHelper.bodyLength(byteBuffer, totalLen, 4)];
                        byteBuffer.get(data, 0, data.length);

                        Iterator iterator = ViewHelper.fieldIterator(data, frameType);
                        // The label lets the type 249 case leave the whole while loop. Only the
                        // first type 249 field is applied, and fields after it, including a later
                        // type 221, are not read.
                        fieldLoop:
                        while (iterator.hasNext()) {
                            final ResponseField field = (ResponseField) iterator.next();
                            switch (field.type) {
                                case 249: {
                                    // A separate Realm is opened on this io thread, because the
                                    // realm field belongs to the constructing thread. It is closed
                                    // right after the transaction.
                                    Realm realm = Realm.getDefaultInstance();
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm bgRealm) {
                                            SelectCameraInfo selectedCamera =
                                                    bgRealm.where(SelectCameraInfo.class).findFirst();
                                            CameraInfo cameraInfo = selectedCamera.getCameraInfo();

                                            // Returning here ends the transaction with nothing
                                            // written. The pruning step below still runs with
                                            // whatever nodeIds holds.
                                            if (cameraInfo == null || !cameraInfo.isValid()) {
                                                return;
                                            }

                                            // field.data in the loop header still refers to the
                                            // outer type 249 field, because the loop variable's
                                            // scope starts at the body. The nested list is read in
                                            // frame TWO format.
                                            for (final ResponseField field :
                                                    new TlvList(field.data,
                                                            ResponseField.FrameType.TWO)) {
                                                switch (field.type) {
                                                    // Types 207 and 240 are handled the same way: each
                                                    // is one device record passed to updateDeviceInfo.
                                                    case 207:
                                                    case 240:
                                                        updateDeviceInfo(cameraInfo, field.data);
                                                        break;

                                                    // Type 218 returns from execute at once, ending the
                                                    // nested scan. Records already applied in this
                                                    // transaction are still committed.
                                                    case 218:
                                                        return;
                                                }
                                            }
                                        }
                                    });
                                    realm.close();
                                    break fieldLoop;
                                }
                                case 221:
                                    if (field.flag >= 4) {
                                        CameraInfoManager.getInstance().updateCameraList(field.data);
                                    }
                                    break;
                            }
                        }

                        // Pruning runs in its own transaction after the upserts. For example, with
                        // stored nodes 2, 5 and 7 and a reply reporting 2 and 7, nodeIds is [2,
                        // 7], so node 5 is deleted.
                        Realm bgRealm = Realm.getDefaultInstance();
                        bgRealm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                try {
                                    if (nodeIds.size() > 0) {
                                        // The managed list is copied first, so deleteFromRealm,
                                        // which also drops the object from the list, does not
                                        // disturb the iteration.
                                        ArrayList<DeviceInfo> deviceList = new ArrayList<>(
                                                realm.where(SelectCameraInfo.class)
                                                        .findFirst()
                                                        .getCameraInfo()
                                                        .realmGet$deviceInfoList()
                                        );
                                        for (DeviceInfo device : deviceList) {
                                            boolean needRemove = true;
                                            for (int nodeIdItem : nodeIds) {
                                                if (nodeIdItem == device.getNode_id()) {
                                                    needRemove = false;
                                                    break;
                                                }
                                            }
                                            if (needRemove)
                                                device.deleteFromRealm();
                                        }
                                    } else {
                                        // When no node ids were collected, for example from a
                                        // reply without a type 249 block, the selected camera's
                                        // device list is emptied. RealmList.clear removes the
                                        // links but leaves the DeviceInfo objects in the database.
                                        SelectCameraInfo selectedCamera =
                                                realm.where(SelectCameraInfo.class).findFirst();
                                        selectedCamera.getCameraInfo().realmGet$deviceInfoList().clear();
                                    }
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        bgRealm.close();
                    }

                    // The subscriber runs on an io thread, so the event is posted to the main
                    // looper. It is sent whether or not the response code allowed the update.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            firstDevicesLoaded.setValue(null);
                        }
                    });
                }, throwable -> {
                    // The error path, timeouts included, posts the same event as success, so
                    // observers cannot tell the two apart from this event.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            firstDevicesLoaded.setValue(null);
                        }
                    });
                    ViewHelper.appendThrowable(throwable, new StringBuilder().append("getFirstDevices:"));
                }, () -> {
                }));
    }

    /**
     * Upserts one device record into cameraInfo's device list by node_id and records the id in
     * nodeIds. It writes to managed objects, so it must run inside a write transaction on the
     * Realm that owns cameraInfo; all three callers call it from executeTransaction. A null
     * cameraInfo leaves nodeIds unchanged.
     */
    public final void updateDeviceInfo(CameraInfo cameraInfo, byte[] data) {
        if (cameraInfo == null)
            return;

        DeviceInfo deviceInfo = new DeviceInfo();
        // The record is parsed into a new unmanaged DeviceInfo. Its fields are then either
        // compared against the stored copy or the whole object is added.
        deviceInfo.parseData(data);

        // Added before the lookup, so both updated and newly added devices count as present when
        // getFirstDevices prunes.
        nodeIds.add(deviceInfo.getNode_id());

        DeviceInfo dbDeviceInfo = cameraInfo.realmGet$deviceInfoList().where()
                .equalTo("node_id", deviceInfo.getNode_id())
                .findFirst();

        // Each stored field is written only when it differs from the parsed value. A null stored
        // name is always overwritten, even with a null parsed name.
        if (dbDeviceInfo != null) {
            if (dbDeviceInfo.getNode_name() == null ||
                    !dbDeviceInfo.getNode_name().equals(deviceInfo.getNode_name()))
                dbDeviceInfo.setNode_name(deviceInfo.getNode_name());

            if (dbDeviceInfo.getInactive_hours() != deviceInfo.getInactive_hours())
                dbDeviceInfo.setInactive_hours(deviceInfo.getInactive_hours());
            if (dbDeviceInfo.getBasic() != deviceInfo.getBasic())
                dbDeviceInfo.setBasic(deviceInfo.getBasic());
            if (dbDeviceInfo.getCapability() != deviceInfo.getCapability())
                dbDeviceInfo.setCapability(deviceInfo.getCapability());
            if (dbDeviceInfo.getGeneric() != deviceInfo.getGeneric())
                dbDeviceInfo.setGeneric(deviceInfo.getGeneric());
            if (dbDeviceInfo.getSpecific() != deviceInfo.getSpecific())
                dbDeviceInfo.setSpecific(deviceInfo.getSpecific());
            if (dbDeviceInfo.getNum_cmds() != deviceInfo.getNum_cmds())
                dbDeviceInfo.setNum_cmds(deviceInfo.getNum_cmds());

            if (dbDeviceInfo.getNumber_of_end_point() != deviceInfo.getNumber_of_end_point())
                dbDeviceInfo.setNumber_of_end_point(deviceInfo.getNumber_of_end_point());
            if (dbDeviceInfo.getSupport_switch_type() != deviceInfo.getSupport_switch_type())
                dbDeviceInfo.setSupport_switch_type(deviceInfo.getSupport_switch_type());
            if (dbDeviceInfo.getSupport_sensor_type() != deviceInfo.getSupport_sensor_type())
                dbDeviceInfo.setSupport_sensor_type(deviceInfo.getSupport_sensor_type());
            if (dbDeviceInfo.getSupport_notification_type() != deviceInfo.getSupport_notification_type())
                dbDeviceInfo.setSupport_notification_type(deviceInfo.getSupport_notification_type());
            if (dbDeviceInfo.getSupport_routing_sensor_binary() != deviceInfo.getSupport_routing_sensor_binary())
                dbDeviceInfo.setSupport_routing_sensor_binary(deviceInfo.getSupport_routing_sensor_binary());
            if (dbDeviceInfo.getSupport_other_type() != deviceInfo.getSupport_other_type())
                dbDeviceInfo.setSupport_other_type(deviceInfo.getSupport_other_type());

            // The stored command classes are replaced as a whole. A missing list is created;
            // otherwise the old CmdClassInfo objects are deleted from the database and the list is
            // emptied. Then every parsed entry is added.
            if (dbDeviceInfo.realmGet$cmdClassList() == null) {
                dbDeviceInfo.realmSet$cmdClassList(new RealmList<CmdClassInfo>());
            } else {
                dbDeviceInfo.realmGet$cmdClassList().deleteAllFromRealm();
                dbDeviceInfo.realmGet$cmdClassList().clear();
            }

            dbDeviceInfo.realmGet$cmdClassList().addAll(deviceInfo.realmGet$cmdClassList());
        } else {
            // A device not yet stored is added as the parsed object. Adding an unmanaged object to
            // a managed list inside a transaction copies it, together with its command classes,
            // into the database.
            cameraInfo.realmGet$deviceInfoList().add(deviceInfo);
        }
    }

    /**
     * Re-reads one node's information and applies it. Type 211 device records are upserted. When
     * the reply carries type 254 account records, user accounts are upserted and stored accounts
     * that were not reported are deleted. The selection checks run on the caller's thread before
     * anything is sent, and deviceInfoLoaded is posted after success or failure.
     */
    public void getDeviceInfoById(final CameraData cameraInfo, final int nodeId) {
        userAccountIds.clear();
        boolean isDoorLock = false;
        // Both lookups use the realm field on the calling thread. getCurrentAuthority7 throws
        // unless exactly one camera is selected, and findDeviceInfo throws when the node is not
        // stored, so the node must already be in the device list.
        int scAuthority = getCurrentAuthority7();

        DeviceInfo deviceInfo = findDeviceInfo(cameraInfo.camId, nodeId);
        if (deviceInfo != null
                && ViewHelper.countByInt(98, deviceInfo.realmGet$cmdClassList().where(), "cmd_class") > 0) {
            isDoorLock = true;
        }

        String requestInfo = "reGetDeviceByNodeId nodeId:" + nodeId + ", hasDoorLock:" + isDoorLock;
        // Copied into a final local so the emitter lambda can capture it.
        final boolean finalIsDoorLock = isDoorLock;

        disposables.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            DatagramSocket dSocket = new DatagramSocket();

            byte[] buf = TlvRequests.buildDeviceInfoRequest(cameraInfo.camId, cameraInfo.save_account, cameraInfo.save_password, nodeId);

            // The alternate request is used only when all three conditions hold: the camera's
            // function bits allow it, the current authority passes DeviceUtils.isAdmin, and the
            // node has a cmd_class 98 entry. Otherwise the plain device-info request goes out.
            if (FunctionBitsUtil.supportsDoorLock(cameraInfo.function_bits) && DeviceUtils.isAdmin(scAuthority) && finalIsDoorLock) {
                buf = TlvRequests.buildDoorLockDeviceInfoRequest(cameraInfo.camId, cameraInfo.save_account, cameraInfo.save_password, nodeId);
            }

            DatagramPacket packet = new DatagramPacket(buf, buf.length, InetAddress.getLocalHost(), 6037);
            dSocket.send(packet);

            // A 4096-byte buffer; a longer datagram is cut to that size.
            packet = new DatagramPacket(new byte[4096], 4096);

            try {
                dSocket.receive(packet);
                emitter.onNext(packet.getData());
            } catch (SocketException e) {
                emitter.onError(e);
            } finally {
                dSocket.close();
            }
            emitter.onComplete();
        }).timestamp().subscribeOn(Schedulers.io())
                .timeout(40L, TimeUnit.SECONDS)
                .subscribe(result -> {
                    final byte[] rawBytes = (byte[]) result.value();

                    final ResponseParser parser = new ResponseParser(rawBytes);

                    byte destTypeId = (byte) 0;
                    String camId = "";
                    byte responseCode = (byte) 0;
                    byte failReason = (byte) 0;
                    boolean hasFailCode = false;

                    for (final ResponseField field : parser.fields) {
                        ByteBuffer buf = ByteBuffer.wrap(field.data);
                        switch (field.type) {
                            case 1:
                                if (buf.hasRemaining()) {
                                    destTypeId = buf.get();
                                }
                                break;
                            case 2:
                                if (buf.hasRemaining()) {
                                    byte[] nameBuff = new byte[9];
                                    buf.get(nameBuff, 0, nameBuff.length);
                                    try {
                                        camId = new String(nameBuff, "UTF-8").intern();
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case 9:
                                if (buf.hasRemaining()) {
                                    responseCode = buf.get();
                                }
                                break;
                            case 10:
                                if (buf.hasRemaining()) {
                                    failReason = buf.get();
                                }
                                break;
                            case 204:
                                if (buf.hasRemaining()) {
                                    String failInfo = "CameraFailReasonParseData: fail code = " + buf.get();
                                    hasFailCode = true;
                                }
                                break;
                            case 221:
                                if (field.flag >= 4) {
                                    CameraInfoManager.getInstance().updateCameraList(field.data);
                                }
                                break;
                            default:
                                String typeInfo = "unknow type:" + field.type;
                                break;
                        }
                    }

                    String responseInfo = "cameraId:" + camId + " ," +
                            "responseCode:" + responseCode +
                            " ," + "failReason:" + failReason +
                            " ," + "hasFailCode:" + hasFailCode;

                    // Unlike getFirstDevices, this scan walks the parser's own field list and does
                    // not stop at the first type 249 field. Each such field gets its own Realm
                    // instance and transaction.
                    if (responseCode == 0) {
                        for (final ResponseField field : parser.fields) {
                            switch (field.type) {
                                case 249: {
                                    Realm realm = Realm.getDefaultInstance();
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm bgRealm) {
                                            SelectCameraInfo selectedCamera =
                                                    bgRealm.where(SelectCameraInfo.class).findFirst();
                                            CameraInfo cameraInfo = selectedCamera.getCameraInfo();

                                            if (cameraInfo == null || !cameraInfo.isValid()) {
                                                return;
                                            }

                                            // Account pruning happens only when this block held at
                                            // least one type 254 record. A reply without account
                                            // data leaves stored accounts as they are.
                                            boolean updateUserAccount = false;
                                            for (final ResponseField field :
                                                    new TlvList(field.data, ResponseField.FrameType.TWO)) {
                                                switch (field.type) {
                                                    case 211:
                                                        updateDeviceInfo(cameraInfo, field.data);
                                                        break;

                                                    case 254:
                                                        updateUserAccount(cameraInfo, field.data);
                                                        updateUserAccount = true;
                                                        break;
                                                }
                                            }
                                            if (updateUserAccount) {
                                                try {
                                                    // Accounts whose ids are in userAccountIds survive.
                                                    // The list is cleared only when the request starts,
                                                    // so ids from earlier type 249 blocks of the same
                                                    // reply count too. For example, stored ids 1, 2 and
                                                    // 3 with reported ids 1 and 3 delete account 2.
                                                    if (userAccountIds.size() > 0) {
                                                        // Copied into an ArrayList so that deleteFromRealm
                                                        // does not change the list being iterated.
                                                        ArrayList<UserAccountInfo> accounts = new ArrayList<>(cameraInfo.realmGet$userAccountList());
                                                        for (UserAccountInfo account : accounts) {
                                                            boolean needRemove = true;
                                                            for (int userAccountIdItem : userAccountIds) {
                                                                if (userAccountIdItem == account.getUserAccountId()) {
                                                                    needRemove = false;
                                                                    break;
                                                                }
                                                            }
                                                            if (needRemove) {
                                                                account.deleteFromRealm();
                                                            }
                                                        }
                                                    } else {
                                                        SelectCameraInfo cameraInfoLists =
                                                                bgRealm.where(SelectCameraInfo.class).findFirst();
                                                        cameraInfoLists.getCameraInfo().realmGet$userAccountList().clear();
                                                    }
                                                } catch (NullPointerException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                    realm.close();
                                    break;
                                }
                                case 221:
                                    if (field.flag >= 4) {
                                        CameraInfoManager.getInstance().updateCameraList(field.data);
                                    }
                                    break;
                            }
                        }
                    }

                    // After the reply is applied, the whole receive buffer is overwritten with 1s
                    // and the parsed field list is emptied. The garbage collector is then asked to
                    // run twice, with a finalization pass in between.
                    if(rawBytes != null) {
                        Arrays.fill(rawBytes, (byte) 1);
                    }
                    parser.fields.clear();
                    Runtime.getRuntime().gc();
                    Runtime.getRuntime().runFinalization();
                    Runtime.getRuntime().gc();

                    // Posted after the cleanup above; the error path below posts the same event.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            deviceInfoLoaded.setValue(null);
                        }
                    });
                }, throwable -> {
                    Runtime.getRuntime().gc();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            deviceInfoLoaded.setValue(null);
                        }
                    });
                    ViewHelper.appendThrowable(throwable, new StringBuilder().append("getDeviceInfoById:"));
                }, () -> {
                    Runtime.getRuntime().gc();
                }));
    }

    /**
     * Applies one account record to cameraInfo's account list inside the caller's transaction,
     * adding its id to userAccountIds first. If the authority is not 0xff, the first stored
     * account with the same userAccountId gets every field copied over, or the record is appended
     * when none matches. An authority of 0xff writes nothing to Realm, but the id is still in
     * userAccountIds, so a stored account with that id survives pruning unchanged.
     */
    public final void updateUserAccount(CameraInfo cameraInfo, byte[] data) {
        if (cameraInfo == null)
            return;

        // The constructor parses the raw record, and the object stays unmanaged until it is added
        // to the list.
        UserAccountInfo accountInfo = new UserAccountInfo(data);
        userAccountIds.add(accountInfo.getUserAccountId());

        if (accountInfo.getAuthority() != 0xff) {
            RealmResults<UserAccountInfo> findAccount =
                    cameraInfo.realmGet$userAccountList().where()
                            .equalTo("userAccountId", accountInfo.getUserAccountId())
                            .findAll();
            // If several stored accounts share the id, only the first is updated. Fields are set
            // without comparing them first, unlike in updateDeviceInfo.
            if (findAccount.size() > 0) {
                UserAccountInfo dbInfo = findAccount.first();
                dbInfo.setIndex(accountInfo.getIndex());
                dbInfo.setUserName(accountInfo.getUserName());
                dbInfo.setUserPassword(accountInfo.getUserPassword());
                dbInfo.setUserCode(accountInfo.getUserCode());
                dbInfo.setAuthority(accountInfo.getAuthority());
                dbInfo.setTotalUserCodeNodes(accountInfo.getTotalUserCodeNodes());
                dbInfo.setUserCodeNodeId(accountInfo.getUserCodeNodeId());
                dbInfo.setUserAccountId(accountInfo.getUserAccountId());
                dbInfo.setWeekdayFlag(accountInfo.getWeekdayFlag());
                dbInfo.setScheduleMethod(accountInfo.getScheduleMethod());
                dbInfo.setStartTime(accountInfo.getStartTime());
                dbInfo.setEndTime(accountInfo.getEndTime());
                dbInfo.setUserCodeEnable(accountInfo.getUserCodeEnable());
                dbInfo.setUser_code_index(accountInfo.getUser_code_index());
                dbInfo.setReserved4(accountInfo.getReserved4());
            } else {
                // Adding to the managed list copies the new account into the database.
                cameraInfo.realmGet$userAccountList().add(accountInfo);
            }
        } else {
            // Authority 0xff: clear the parsed credentials
            accountInfo.setUserName("");
            accountInfo.setUserPassword("");
        }
    }

    /**
     * Sends the plain device-info request for one node, never the alternate one, and applies only
     * the type 211 device records of the reply. Account records are not read, so userAccountIds is
     * cleared here but not refilled or used. deviceInfoRefreshed is posted after success or
     * failure, and errors are logged under the getDeviceInfoById: label.
     */
    public void getUserAccounts(final CameraData cameraInfo, final int nodeId) {
        userAccountIds.clear();

        disposables.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            DatagramSocket dSocket = new DatagramSocket();

            byte[] buf = TlvRequests.buildDeviceInfoRequest(cameraInfo.camId, cameraInfo.save_account, cameraInfo.save_password, nodeId);
            DatagramPacket packet = new DatagramPacket(buf, buf.length, InetAddress.getLocalHost(), 6037);
            dSocket.send(packet);

            packet = new DatagramPacket(new byte[4096], 4096);

            try {
                dSocket.receive(packet);
                emitter.onNext(packet.getData());
            } catch (SocketException e) {
                emitter.onError(e);
            } finally {
                dSocket.close();
            }
            emitter.onComplete();
        }).timestamp().subscribeOn(Schedulers.io())
                .timeout(40L, TimeUnit.SECONDS)
                .subscribe(result -> {
                    final byte[] rawBytes = (byte[]) result.value();
                    final ResponseParser parser = new ResponseParser(rawBytes);
                    byte destTypeId = (byte) 0;
                    String camId = "";
                    byte responseCode = (byte) 0;
                    byte failReason = (byte) 0;
                    boolean hasFailCode = false;

                    for (final ResponseField field : parser.fields) {
                        ByteBuffer buf = ByteBuffer.wrap(field.data);
                        switch (field.type) {
                            case 1:
                                if (buf.hasRemaining()) {
                                    destTypeId = buf.get();
                                }
                                break;
                            case 2:
                                if (buf.hasRemaining()) {
                                    byte[] nameBuff = new byte[9];
                                    buf.get(nameBuff, 0, nameBuff.length);
                                    try {
                                        camId = new String(nameBuff, "UTF-8").intern();
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case 9:
                                if (buf.hasRemaining()) {
                                    responseCode = buf.get();
                                }
                                break;
                            case 10:
                                if (buf.hasRemaining()) {
                                    failReason = buf.get();
                                }
                                break;
                            case 204:
                                if (buf.hasRemaining()) {
                                    String failInfo = "CameraFailReasonParseData: fail code = " + buf.get();
                                    hasFailCode = true;
                                }
                                break;
                            case 221:
                                if (field.flag >= 4) {
                                    CameraInfoManager.getInstance().updateCameraList(field.data);
                                }
                                break;
                            default:
                                String typeInfo = "unknow type:" + field.type;
                                break;
                        }
                    }

                    String responseInfo = "cameraId:" + camId + " ," +
                            "responseCode:" + responseCode +
                            " ," + "failReason:" + failReason +
                            " ," + "hasFailCode:" + hasFailCode;

                    if (responseCode == 0) {
                        // Every type 249 field is handled, each in its own Realm instance and
                        // transaction.
                        for (final ResponseField field : parser.fields) {
                            switch (field.type) {
                                case 249: {
                                    Realm realm = Realm.getDefaultInstance();
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm bgRealm) {
                                            SelectCameraInfo selectedCamera =
                                                    bgRealm.where(SelectCameraInfo.class).findFirst();
                                            CameraInfo cameraInfo = selectedCamera.getCameraInfo();

                                            if (cameraInfo == null || !cameraInfo.isValid()) {
                                                return;
                                            }

                                            for (final ResponseField field :
                                                    new TlvList(field.data, ResponseField.FrameType.TWO)) {
                                                switch (field.type) {
                                                    // Only device records are applied; other nested
                                                    // types are passed over.
                                                    case 211:
                                                        updateDeviceInfo(cameraInfo, field.data);
                                                        break;
                                                }
                                            }
                                        }
                                    });
                                    realm.close();
                                    break;
                                }
                                case 221:
                                    if (field.flag >= 4) {
                                        CameraInfoManager.getInstance().updateCameraList(field.data);
                                    }
                                    break;
                            }
                        }
                    }

                    // Same cleanup as in getDeviceInfoById: the buffer is filled with 1s, the
                    // fields are dropped, and collection is requested.
                    if(rawBytes != null) {
                        Arrays.fill(rawBytes, (byte) 1);
                    }
                    parser.fields.clear();
                    Runtime.getRuntime().gc();
                    Runtime.getRuntime().runFinalization();
                    Runtime.getRuntime().gc();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            deviceInfoRefreshed.setValue(null);
                        }
                    });
                }, throwable -> {
                    Runtime.getRuntime().gc();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            deviceInfoRefreshed.setValue(null);
                        }
                    });
                    ViewHelper.appendThrowable(throwable, new StringBuilder().append("getDeviceInfoById:"));
                }, () -> {
                    Runtime.getRuntime().gc();
                }));
    }

    /**
     * Builds an unmanaged snapshot of the selected camera's rooms in stored order, so callers can
     * edit it without a transaction. It reads the realm field and therefore runs on that Realm's
     * thread. An empty room list gives a RoomData whose ZwaveRoomAllInfoDataArray is empty; a null
     * list throws RuntimeException.
     */
    public RoomData getAllRoomData() {
        RoomData allRoomData = new RoomData();
        RealmList<RoomInfo> roomInfoList = realm.where(SelectCameraInfo.class).findFirst()
                .getCameraInfo().realmGet$roomInfoList();
        if (roomInfoList == null) {
            throw new RuntimeException("RoomInfo data isn't exist");
        }
        for (RoomInfo room : roomInfoList) {
            // Each room becomes a child RoomData appended to the outer object's
            // ZwaveRoomAllInfoDataArray; the outer object's own room fields are not set here.
            ArrayList<RoomData> roomDataList = allRoomData.ZwaveRoomAllInfoDataArray;
            RoomData roomData = new RoomData();
            roomData.room_id = room.getRoom_id();
            roomData.room_name = room.getRoom_name();
            roomData.cam_id = room.getCam_id();
            roomData.temp_node_id = room.getTemp_node_id();
            roomData.humi_node_id = room.getHumi_node_id();
            roomData.lux_node_id = room.getLux_node_id();
            roomData.reserved = room.getReserved();
            roomData.num_nodes = room.getNum_nodes();
            RealmList<RoomNodeIdArray> roomNodeIds = room.getRoom_node_id();
            // Node links are flattened to an int array in list order, so links to nodes 3 and 8
            // give {3, 8}.
            int[] nodeIdArray = new int[roomNodeIds.size()];
            for (int index = 0; index < roomNodeIds.size(); index++) {
                nodeIdArray[index] = roomNodeIds.get(index).getNode_id();
            }
            roomData.room_node_id = nodeIdArray;
            roomData.room_count = room.getRoom_count();
            roomDataList.add(roomData);
        }
        return allRoomData;
    }

    /**
     * Replaces the selected camera's rooms with roomListArray in one transaction on the realm
     * field. Every SceneRoomMap row is deleted, each room is upserted by room_id along with a new
     * map row, and stored rooms whose id is missing from the input are deleted. For example,
     * stored rooms 1, 2, 3 with input rooms 1 and 4 update room 1, create room 4, and delete rooms
     * 2 and 3.
     */
    public void saveRooms(final ArrayList<RoomData> roomListArray) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deleting all map rows first lets writeSceneRoomMap create rows with the same
                // room_id primary keys again. Two input rooms with the same room_id still make the
                // second create fail, and executeTransaction then cancels the whole write and
                // rethrows.
                realm.delete(SceneRoomMap.class);
                ArrayList<Integer> roomIdArray = new ArrayList<>();
                for (RoomData roomData : roomListArray) {
                    writeRoomInfo(realm, roomData);
                    writeSceneRoomMap(realm, roomData);
                    roomIdArray.add(roomData.room_id);
                }

                // An empty input clears the room list. clear removes the links only, so the
                // RoomInfo objects stay stored.
                if (roomIdArray.size() == 0) {
                    SelectCameraInfo selectedCamera = realm.where(SelectCameraInfo.class).findFirst();
                    selectedCamera.getCameraInfo().realmGet$roomInfoList().clear();
                } else {
                    SelectCameraInfo selectedCamera = realm.where(SelectCameraInfo.class).findFirst();
                    // Copied before deleting so that removals do not shift the list being
                    // iterated.
                    ArrayList<RoomInfo> selectRoomList = new ArrayList<>(selectedCamera.getCameraInfo().realmGet$roomInfoList());
                    for (RoomInfo room : selectRoomList) {
                        boolean needRemove = true;
                        for (int idItem : roomIdArray) {
                            if (room.getRoom_id() == idItem) {
                                needRemove = false;
                                break;
                            }
                        }
                        if (needRemove)
                            room.deleteFromRealm();
                    }
                }
            }
        });
    }

    /**
     * An empty queue means nothing is in flight, so the request becomes the new head and is sent
     * at once. Otherwise it waits in the queue or is merged by enqueueConfiguration.
     */
    public void submitConfiguration(ConfigurationRequest item) {
        if (configQueue.size() == 0) {
            configQueue.offer(item);
            startConfiguration(item);
        } else {
            enqueueConfiguration(item);
        }
    }

    /**
     * Merges by parameter number: if any queued request still waiting to be sent has the same
     * parameter, its value is replaced and nothing new is queued.
     */
    public void enqueueConfiguration(ConfigurationRequest item) {
        // Example: with A on parameter 3 in flight and B on parameter 5 = 1 waiting, a request for
        // parameter 5 = 2 sets B's value to 2 and leaves two entries. A request for parameter 3 is
        // appended, because the head is skipped. Every waiting entry with a matching parameter is
        // updated, not only the first.
        boolean found = false;
        if (configQueue.size() > 0) {
            ConfigurationRequest inFlight = configQueue.peekFirst();
            for (ConfigurationRequest queueItem : configQueue) {
                // The head is compared by reference, so only the request already sent is excluded
                // from merging.
                if (queueItem != inFlight && queueItem.command.getParameter() == item.command.getParameter()) {
                    queueItem.value = item.value;
                    found = true;
                }
            }
        }
        if (!found) configQueue.offer(item);
    }

    /**
     * Sends item through SetZwaveConfigTask for the selected camera and node. Both are read from
     * the realm field now, on the calling thread, and throw RuntimeException unless exactly one
     * camera and one device are selected. item must be the queue head, because onSuccess removes
     * the head before moving on.
     */
    public final void startConfiguration(final ConfigurationRequest item) {
        new SetZwaveConfigTask(getSelectedCamera(),
                getSelectedNodeId(),
                item.command,
                item.value,
                new SetZwaveConfigTask.ResultListener() {
                    @Override
                    public void onSuccess() {
                        // Removing the head marks this request done. dispatchNextConfiguration
                        // then starts the new head or reports an empty queue.
                        configQueue.pollFirst();
                        dispatchNextConfiguration();
                    }

                    @Override
                    public void onError() {
                        // On error the in-flight request and all waiting requests are dropped, so
                        // the next submitConfiguration starts right away.
                        clearQueue();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                configError.setValue(null);
                            }
                        });
                    }

                    @Override
                    public void onFailure(ResetTimeResponse response) {
                        clearQueue();
                        // Even on failure, response code 7 records the requested value as the
                        // command's current value; any other code leaves it unchanged.
                        if (response.responseCode == 7) {
                            item.command.setCurrentValue(item.value);
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                configResult.setValue(response);
                            }
                        });
                    }
                });
    }

    /**
     * Both branches are posted to the main looper. The next startConfiguration, with its realm
     * reads, and the queueEmpty event therefore run on the main thread, whichever thread reported
     * success. peekFirst is read when the Runnable runs, not when it is posted.
     */
    public void dispatchNextConfiguration() {
        String typeInfo = "configurationDataSetQueue size = " + configQueue.size();
        if (configQueue.size() > 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    startConfiguration(configQueue.peekFirst());
                }
            });
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    queueEmpty.setValue(null);
                }
            });
        }
    }

    /**
     * Drops the in-flight head together with every waiting request, so a later submitConfiguration
     * starts immediately.
     */
    public void clearQueue() {
        configQueue.clear();
    }

    /**
     * Reads one node's wakeup interval. The reply is split into fields, the type 249 blocks are
     * expanded into their nested frame TWO fields, and each nested field emits to
     * wakeupIntervalResult on the main thread. wakeupIntervalDone follows on completion, and also
     * after an error, which emits -1 first. The request times out after 20 seconds.
     */
    public void getWakeupInterval(final CameraData cameraInfo, final int nodeId) {
        try {
            // The new socket replaces the shared field. A SocketException while creating it is
            // swallowed, and the field keeps its previous value.
            socket = new DatagramSocket();
        } catch (SocketException e) {
        }

        disposables.add(
                DeviceUtils
                .sendRequest(socket,
                        6037,
                        WakeupIntervalRequests.
                                buildGetRequest(cameraInfo.camId,
                                        cameraInfo.save_account,
                                        cameraInfo.save_password,
                                        nodeId)
                )
                        .subscribeOn(Schedulers.io())
                        .timeout(20L, TimeUnit.SECONDS)
                        .map(o -> {
                            byte[] bytes = o;
                            return new ResponseParser(bytes);
                        })
                        .flatMap(o -> Observable.fromIterable(o.fields))
                        .filter(o -> {
                            ResponseField field = o;
                            return field.type == 249;
                        })
                        .map(o -> {
                            ResponseField field = o;
                            return new TlvList(field.data, ResponseField.FrameType.TWO);
                        })
                        .flatMap(o -> Observable.fromIterable(o))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                            ResponseField field = o;
                            int value = -1;

                            // A type 261 field holds two big-endian ints, and the second is the
                            // interval: data 00 00 00 01 00 00 0E 10 gives 3600 seconds. Any other
                            // nested type emits -1.
                            if (field.type == 261) {
                                ByteBuffer buff = ByteBuffer.wrap(field.data);
                                buff.getInt();
                                value = buff.getInt();
                                String sInfo = "getWakeupInterval: wakeupSec: " + value;
                            }
                            wakeupIntervalResult.setValue(value);
                        }, o -> {
                            String info = "getWakeupInterval: " + o.toString();
                            wakeupIntervalResult.setValue(-1);
                            wakeupIntervalDone.setValue(null);
                        }, () -> {
                            wakeupIntervalDone.setValue(null);
                        }));
    }

    /**
     * Sets one node's wakeup interval to seconds and reports the outcome through wakeupSetResult
     * on the main thread. The reply is read as one frame with the same header layout as in
     * getFirstDevices. The request times out after 20 seconds, and the socket is closed on
     * completion.
     */
    public void setWakeupInterval(final CameraData cameraInfo, final int nodeId, final int seconds) {
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
        }

        disposables.add(DeviceUtils
                .sendRequest(socket,
                        6037,
                        WakeupIntervalRequests
                                .buildSetRequest(cameraInfo.camId,
                                        cameraInfo.save_account,
                                        cameraInfo.save_password,
                                        nodeId,
                                        seconds)
                )
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    byte[] byteArray = o;
                    ByteBuffer buffer = ByteBuffer.wrap(byteArray);
                    buffer.getShort();
                    // Unsigned 16-bit total length, read the same way as in getFirstDevices.
                    int length = buffer.getShort() & 0xffff;
                    byte frameTypeValue = buffer.get();
                    // TWO is the default; only a frame type byte of 1 switches to ONE.
                    ResponseField.FrameType frameType = ResponseField.FrameType.TWO;
                    if (frameTypeValue == 1)
                        frameType = ResponseField.FrameType.ONE;
                    byte[] data = new byte[ViewHelper.bodyLength(buffer, length, 4)];
                    buffer.get(data, 0, data.length);
                    Iterator iterator = ViewHelper.fieldIterator(data, frameType);
                    while (iterator.hasNext()) {
                        ResponseField field = (ResponseField) iterator.next();
                        final ByteBuffer buf = ByteBuffer.wrap(field.data);
                        switch (field.type) {
                            case 9:
                                if (buf.hasRemaining()) {
                                    // The byte is sign-extended, so 0xFF reads as -1. Only a code
                                    // of 0 sets a result here; for other codes, the fail reason
                                    // field supplies the value.
                                    short responseCode = buf.get();
                                    String typeInfo = "setWakeupInterval: responseCode = " + responseCode;
                                    if (responseCode == 0)
                                        wakeupSetResult.setValue(0);
                                }
                                break;

                            case 10:
                                if (buf.hasRemaining()) {
                                    // Also sign-extended, so a fail reason byte of 0xFF posts -1,
                                    // the same value the error path posts. When both a type 9
                                    // field and a type 10 field arrive, whichever comes later in
                                    // the frame sets the final value.
                                    int failCode = buf.get();
                                    String typeInfo = "setWakeupInterval: failReason = " + failCode;
                                    wakeupSetResult.setValue(failCode);
                                }
                                break;

                            default:
                                String typeInfo = "unknow type:" + field.type;
                                break;
                        }
                    }
                }, o -> {
                    // Errors and timeouts post -1.
                    wakeupSetResult.setValue(-1);
                    String sError = "setWakeupInterval: " + o.toString();
                }, () -> socket.close()));
    }

    /**
     * Looks up the node in the device list of the camera whose camId matches, which need not be
     * the selected camera, and converts it with DeviceUtils.toZWaveNode. A missing node throws
     * RuntimeException.
     */
    public ZWaveNode getDeviceSummary(final String camId, final int nodeId) {
        CameraInfo deviceCameraInfo = findCameraInfo(camId);

        DeviceInfo deviceInfo =
                (DeviceInfo) ViewHelper.findFirstByInt(nodeId,
                        deviceCameraInfo.realmGet$deviceInfoList().where(),
                        "node_id");

        if (deviceInfo == null) {
            throw new RuntimeException("getDeviceInfoFromRealm deviceInfo is null");
        }

        return DeviceUtils.toZWaveNode(deviceInfo);
    }

    /**
     * Makes roomId the selected room. Every SelectedRoomInfo row is deleted first, so at most one
     * remains; then one is created pointing at the selected camera's room with that id. If no room
     * matches, no selection is left and getSelectedRoomId returns -1.
     */
    public void selectRoom(final int roomId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SelectedRoomInfo.class);
                RealmQuery<RoomInfo> query = realm.where(SelectCameraInfo.class).findFirst()
                        .getCameraInfo().realmGet$roomInfoList().where();

                RoomInfo roomInfo = (RoomInfo) ViewHelper.findFirstByInt(roomId, query, "room_id");

                if (roomInfo != null) {
                    SelectedRoomInfo selectedRoom = realm.createObject(SelectedRoomInfo.class);
                    selectedRoom.setSelectedRoomInfo(roomInfo);
                }
            }
        });
    }

    /**
     * Sends a node rename to the camera and posts the parsed reply to nodeNameChanged. The stored
     * node name is not changed here; renameNode does that separately.
     */
    public void changeNodeName(final CameraData cameraInfo, final int nodeId, String nodeName) {
        disposables.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            DatagramSocket dSocket = new DatagramSocket();

            byte[] byteBuff = nodeName.getBytes();
            // textLength is the byte count of the default-charset encoding, which is UTF-8 on
            // Android, not the character count: "Café" gives 5. The native codec receives the
            // original string together with that length.
            int textLength = byteBuff.length;
            byte[] utf8Bytes = NativeGSSc.native_encode_UTF8_To_ourCodec(nodeName, textLength);

            byte[] buf = TlvRequests.buildNodeNameRequest(cameraInfo.camId, cameraInfo.save_account, cameraInfo.save_password, nodeId, utf8Bytes);
            DatagramPacket packet = new DatagramPacket(buf, buf.length, InetAddress.getLocalHost(), 6037);
            dSocket.send(packet);

            packet = new DatagramPacket(new byte[4096], 4096);

            try {
                // The receive also waits at most 20000 ms. SocketTimeoutException is not a
                // SocketException, so it skips the catch, the finally closes the socket, and
                // Observable.create routes it to onError, which posts null.
                dSocket.setSoTimeout(20000);
                dSocket.receive(packet);

                emitter.onNext(packet.getData());
            } catch (SocketException e) {
                emitter.onError(e);
            } finally {
                dSocket.close();
            }
            emitter.onComplete();
        }).timestamp().subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .subscribe(result -> {
                    // Success posts the parsed ResetTimeResponse. The error path posts null, which
                    // is how observers recognise a failed round.
                    ResetTimeResponse response = new ResetTimeResponse((byte[]) result.value());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            nodeNameChanged.setValue(response);
                        }
                    });
                }, throwable -> {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            nodeNameChanged.setValue(null);
                        }
                    });
                    ViewHelper.appendThrowable(throwable, new StringBuilder().append("changeNodeNameByNodeId:"));
                }, () -> {
                }));
    }

    /**
     * Writes the Celsius flag from camera3 onto the selected camera, but only when that camera's
     * camId equals camera3.camId. Otherwise, or when no CameraInfo is linked, nothing changes.
     */
    public void setTemperatureScale(final CameraData camera3) {
        realm.executeTransaction((Realm realm) -> {
            SelectCameraInfo selectMap = realm.where(SelectCameraInfo.class).findFirst();
            CameraInfo model = selectMap.getCameraInfo();

            if (model == null) {
                return;
            }

            if (!model.getCamId().equals(camera3.camId)) {
                return;
            }

            model.setTemperature_scale_is_Celsius(camera3.temperature_scale_is_Celsius);
        });
    }

    /**
     * Sends a close request for the node's thermostat and does not read the reply. The request
     * times out after 5 seconds, and the shared socket is closed on completion.
     */
    public void setThermostatClose(final CameraData cameraInfo, final int nodeId) {
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
        }

        disposables.add(DeviceUtils
                .sendRequest(socket,
                        6037,
                        ThermostatRequests
                                .buildCloseRequest(cameraInfo.camId,
                                        cameraInfo.save_account,
                                        cameraInfo.save_password,
                                        nodeId)
                )
                .subscribeOn(Schedulers.io())
                .timeout(5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                }, o -> {
                    String sError = "setThermostatClose: " + o.toString();
                }, () -> socket.close()));
    }

    /**
     * Stores the node's setpoint value on the matching device of the selected camera, found
     * through ViewHelper.deviceQuery and node_id. If no device matches, the setter call throws,
     * and executeTransaction cancels the write and rethrows.
     */
    public void setThermostatSetpoint(final ZWaveNode node) {
        realm.executeTransaction((Realm realm) -> {
            SelectCameraInfo selectMap = realm.where(SelectCameraInfo.class).findFirst();
            RealmQuery query = ViewHelper.deviceQuery(selectMap);
            DeviceInfo deviceInfo =
                    (DeviceInfo) ViewHelper.findFirstByInt(node.node_id,
                            query,
                            "node_id");
            deviceInfo.setThemostatSetpointTempValue(node.themostatSetpointTempValue);
        });
    }

    /**
     * Returns the name of the first room of the selected camera that links the selected device's
     * node id, or an empty string when no room does. getSelectedDeviceNode throws unless exactly
     * one device is selected.
     */
    public String getSelectedRoomName() {
        int currentNodeId = getSelectedDeviceNode().node_id;
        RealmList<RoomInfo> roomInfoList = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList();
        for (RoomInfo room : roomInfoList) {
            RealmList<RoomNodeIdArray> roomNodeIdArray = room.realmGet$room_node_id();
            for (RoomNodeIdArray roomNodeId : roomNodeIdArray) {
                if (roomNodeId.getNode_id() == currentNodeId)
                    return room.getRoom_name();
            }
        }
        return "";
    }

    /**
     * Renames the node only in the local store; changeNodeName is what sends a name to the camera.
     * A missing node makes the setter throw and the transaction cancel.
     */
    public void renameNode(final ZWaveNode node, final String name) {
        realm.executeTransaction((Realm realm) -> {
            SelectCameraInfo selectMap = realm.where(SelectCameraInfo.class).findFirst();
            RealmQuery query = ViewHelper.deviceQuery(selectMap);
            DeviceInfo deviceInfo =
                    (DeviceInfo) ViewHelper.findFirstByInt(node.node_id,
                            query,
                            "node_id");
            deviceInfo.setNode_name(name);
        });
    }

    /**
     * Updates the stored password of the camera whose camId matches, which need not be the
     * selected camera.
     */
    public void setCameraPassword(final String camId, final String password) {
        realm.executeTransaction((Realm realm) -> {
            CameraInfo cameraInfo = ViewHelper.findFirstByString(realm, CameraInfo.class, "camId", camId);
            cameraInfo.setPassword(password);
            realm.copyFromRealm(cameraInfo);
        });
    }

    /**
     * Upserts one room into the selected camera's room list and rebuilds its node links. It
     * creates and links objects, so it must run inside a write transaction on realm, as it does
     * from saveRooms. For example, room_node_id {4, 9} yields two new RoomNodeIdArray objects
     * holding 4 and 9, in that order.
     */
    public final void writeRoomInfo(Realm realm, RoomData roomData) {
        SelectCameraInfo selectedCamera = realm.where(SelectCameraInfo.class).findFirst();
        RoomInfo roomInfo = (RoomInfo) ViewHelper.findFirstByInt(roomData.room_id,
                selectedCamera.getCameraInfo().realmGet$roomInfoList().where(),
                "room_id");
        if (roomInfo == null) {
            roomInfo = realm.createObject(RoomInfo.class);
            roomInfo.setRoom_id(roomData.room_id);
            selectedCamera = realm.where(SelectCameraInfo.class).findFirst();
            selectedCamera.getCameraInfo().realmGet$roomInfoList().add(roomInfo);
        } else {
            // For an existing room, the old links are removed with clear, which leaves the old
            // RoomNodeIdArray objects stored.
            roomInfo.realmGet$room_node_id().clear();
        }

        roomInfo.setRoom_name(roomData.room_name);
        roomInfo.setCam_id(roomData.cam_id);
        roomInfo.setTemp_node_id(roomData.temp_node_id);
        roomInfo.setHumi_node_id(roomData.humi_node_id);
        roomInfo.setLux_node_id(roomData.lux_node_id);
        roomInfo.setNum_nodes(roomData.num_nodes);
        roomInfo.setReserved(roomData.reserved);
        roomInfo.setRoom_count(roomData.room_count);

        for (int index = 0; index < roomData.room_node_id.length; index++) {
            RealmList<RoomNodeIdArray> roomNodeIdList = roomInfo.realmGet$room_node_id();
            RoomNodeIdArray roomNodeIdArrayEntity = realm.createObject(RoomNodeIdArray.class);
            roomNodeIdArrayEntity.setNode_id(roomData.room_node_id[index]);
            roomNodeIdList.add(roomNodeIdArrayEntity);
        }
    }

    /**
     * Creates the map row with room_id as its primary key. saveRooms deletes all rows first, so
     * this create does not collide with rows from an earlier save.
     */
    public final void writeSceneRoomMap(Realm realm, RoomData roomData) {
        SceneRoomMap sceneRoomMap = realm.createObject(SceneRoomMap.class, roomData.room_id);
        sceneRoomMap.setRoom_name(roomData.room_name);
        sceneRoomMap.setTemperature_nodeId(roomData.temp_node_id);
        sceneRoomMap.setHumi_nodeId(roomData.humi_node_id);
        sceneRoomMap.setLux_nodeId(roomData.lux_node_id);
    }

    public void setConfigurationData(ArrayList<ConfigurationData> configs) {
        configurationData = configs;
    }

    public ArrayList<ConfigurationData> getConfigurationData() {
        return configurationData;
    }

    /**
     * Requires the node to have at least one cmd_class 0x60 entry. It then looks for a command
     * class whose parameters start with flag and have 0x40 at index 2; the answer is whether index
     * 4 is nonzero. For example, parameters {2, x, 0x40, y, 1} with flag 2 give true. All of the
     * node's command classes are scanned, not only the 0x60 ones, and entries with null parameters
     * are skipped. No match, or a node without 0x60, gives false.
     */
    public boolean hasCommandClassFlag(String camId, int nodeId, int flag) {
        boolean result = false;
        CameraInfo cameraInfo = findCameraInfo(camId);

        RealmQuery<DeviceInfo> query = cameraInfo.realmGet$deviceInfoList().where()
                .equalTo("node_id", nodeId);

        DeviceInfo deviceInfo =
                (DeviceInfo) ViewHelper.findFirstByInt(0x60, query, "cmdClassList.cmd_class");

        if (deviceInfo != null) {
            RealmList<CmdClassInfo> cmdClasses = deviceInfo.realmGet$cmdClassList();
            for (CmdClassInfo clazz : cmdClasses) {
                byte[] parameters = clazz.getParameters();
                if (parameters != null) {
                    // the first matching entry decides the result
                    if ((parameters[0] & 0xff) == flag && (parameters[2] & 0xff) == 0x40) {
                        result = parameters[4] != 0;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns the node's first command class entry with cmd_class 114, or null when the node has
     * no such entry. The device query already requires a 114 entry through the cmdClassList link,
     * and the second query picks that entry from the device's own list.
     */
    public CmdClassInfo findManufacturerInfo(String camId, int nodeId) {
        CmdClassInfo result = null;
        CameraInfo cameraInfo = findCameraInfo(camId);

        Integer cmdClass = 114;
        DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where()
                .equalTo("node_id", nodeId)
                .equalTo("cmdClassList.cmd_class", cmdClass)
                .findFirst();

        if (deviceInfo != null) {
            CmdClassInfo cmdClassInfo =
                    deviceInfo.realmGet$cmdClassList().where()
                            .equalTo("cmd_class", cmdClass)
                            .findFirst();
            if (cmdClassInfo != null) {
                result = cmdClassInfo;
            }
        }

        return result;
    }

    /**
     * Matches camId over every stored CameraInfo, not just the selected one, using the realm
     * field.
     */
    public CameraInfo findCameraInfo(String camId) {
        return ViewHelper.findFirstByString(realm, CameraInfo.class, "camId", camId);
    }

    /**
     * Never returns null: a missing node throws RuntimeException, which stops getDeviceInfoById
     * before anything is sent.
     */
    public DeviceInfo findDeviceInfo(String camId, int nodeId) {
        CameraInfo cameraInfo = findCameraInfo(camId);

        DeviceInfo result;

        result =
                (DeviceInfo) ViewHelper.findFirstByInt(
                        nodeId,
                        cameraInfo.realmGet$deviceInfoList().where(),
                        "node_id"
                );
        if(result == null) {
            throw new RuntimeException("getDeviceInfoFromRealm deviceInfo is null");
        }

        return result;
    }

    /**
     * Converts every device of the selected camera into ZWaveNode objects via
     * DeviceUtils.toZWaveNodes.
     */
    public ArrayList<ZWaveNode> getDeviceList() {
        SelectCameraInfo selectedCamera =
                realm.where(SelectCameraInfo.class).findFirst();

        return DeviceUtils
                .toZWaveNodes(selectedCamera.getCameraInfo()
                        .realmGet$deviceInfoList()
                        .where()
                        .findAll());
    }

    public SingleLiveEvent<Integer> getWakeupIntervalResult() {
        return wakeupIntervalResult;
    }

    public SingleLiveEvent<Integer> getWakeupSetResult() {
        return wakeupSetResult;
    }

    public SingleLiveEvent<Void> getFirstDevicesLoaded() {
        return firstDevicesLoaded;
    }

    public SingleLiveEvent<ResetTimeResponse> getCommandResult() {
        return commandResult;
    }

    public SingleLiveEvent<Void> getCommandDone() {
        return commandDone;
    }

    public SingleLiveEvent<Integer> getPendingResult() {
        return pendingResult;
    }

    public SingleLiveEvent<Void> getDeviceInfoLoaded() {
        return deviceInfoLoaded;
    }

    /**
     * Requires exactly one SelectCameraInfo row, throwing RuntimeException for none or several,
     * and returns it converted to CameraData. startConfiguration addresses its writes with this
     * result.
     */
    public CameraData getSelectedCamera() {
        RealmResults<SelectCameraInfo> test = realm.where(SelectCameraInfo.class).findAll();
        if (test.isEmpty()) {
            throw new RuntimeException("ZwaveSceneEveryDayViewModel SelectedCameraInfo size = 0");
        }
        if (test.size() > 1) {
            throw new RuntimeException("ZwaveSceneEveryDayViewModel SelectedCameraInfo size > 1");
        }
        CameraInfo model = test.first().getCameraInfo();
        return DeviceUtils.toCameraData(model);
    }

    /**
     * Makes the same single-row check as getSelectedCamera, then returns the selected camera's
     * current authority.
     */
    public int getCurrentAuthority7() {
        int result = 0;

        RealmResults<SelectCameraInfo> test = realm.where(SelectCameraInfo.class).findAll();
        if (test.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }
        if (test.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }

        result = test.first().getCameraInfo().getCurrentAuthority();

        return result;
    }

    /**
     * Builds the endpoint command items for the single selected device from its cmd_class 0x60
     * entries, using their parameters. Index 0, minus 1, picks a bit of the node's
     * extensionChannelNumbers mask; index 2 is matched against cmd_class values; index 3 is tested
     * for 3. A selected row without a device gives an empty list. Zero or several selected rows
     * throw RuntimeException.
     */
    public ArrayList<CmdItem> getEndpointList() {
        ArrayList<CmdItem> zwaveCmdList = new ArrayList<>();

        RealmResults<SelectedDeviceInfo> query =
                realm.where(SelectedDeviceInfo.class).findAll();

        if (query.isEmpty()) {
            throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size = 0");
        }
        if (query.size() > 1) {
            throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size > 1");
        }

        DeviceInfo deviceInfo = query.first().getDeviceInfo();

        if (deviceInfo != null) {
            deviceInfo.getNumber_of_end_point();
            ZWaveNode deviceNode = DeviceUtils.toZWaveNode(deviceInfo);

            RealmResults<CmdClassInfo> cmdClassArray = ViewHelper.findAllByInt(
                    0x60, deviceInfo.realmGet$cmdClassList().where(), "cmd_class");

            // bit 7 of the channel mask asks for one base item taken from the node's own command class
            boolean isBaseMultilevelDimmer =
                    (deviceNode.extensionChannelNumbers >> 7 & 1) <= 0;

            // Entries with 0x32 or 0x71 at index 2 are passed over before any other test, so they
            // neither add items nor trigger the base item.
            for (CmdClassInfo cmd :
                    cmdClassArray) {
                if((cmd.getParameters()[2] == 0x32) ||
                        (cmd.getParameters()[2] == 0x71)) {
                    continue;
                }

                // When bit 7 is set, the first entry that gets past the skip adds one base item.
                // It is built from the node's own entry whose cmd_class equals that entry's index
                // 2 value; 37 makes it SWITCH, anything else MULTILEVEL. The flag is set whether
                // or not that node entry exists, so at most one base item is added.
                if (!isBaseMultilevelDimmer) {
                    CmdClassInfo baseDimmer =
                            (CmdClassInfo) ViewHelper.findFirstByInt(
                                    cmd.getParameters()[2] & 0xff,
                                    deviceInfo.realmGet$cmdClassList().where(),
                                    "cmd_class"
                            );

                    if (baseDimmer != null) {
                        zwaveCmdList.add(
                                new CmdItem(
                                        deviceInfo.getNode_id(),
                                        deviceNode,
                                        baseDimmer.getParameters(),
                                        (cmd.getParameters()[2] & 0xff) == 37 ?
                                                CmdItem.ZwaveEventKind.SWITCH :
                                                CmdItem.ZwaveEventKind.MULTILEVEL));
                    }
                    isBaseMultilevelDimmer = true;
                }

                // An entry adds its own item when the mask bit at its index 0 minus 1 is set, and
                // it is either class 37 with 3 at index 3, or class 38. For example, mask
                // 0b10000011 with entries {1,_,38,_} and {2,_,37,3} adds a MULTILEVEL base item,
                // if the node has its own class 38 entry, and then both entries.
                if (((deviceNode.extensionChannelNumbers >>
                        ((cmd.getParameters()[0] - 1)) & 1) > 0) &&
                        ((cmd.getParameters()[3] == 3 &&
                                cmd.getParameters()[2] == 37) ||
                                cmd.getParameters()[2] == 38)
                ) {
                    zwaveCmdList.add(new CmdItem(deviceInfo.getNode_id(), deviceNode, cmd.getParameters()));
                }
            }

            Collections.sort(zwaveCmdList,
                    (o1, o2) -> {
                        // When o1's mode is not NON the comparator returns 1 whatever o2 is;
                        // otherwise items are ordered by their first data value.
                        if (o1.mode != CmdItem.ZwaveEventKind.NON) {
                            return 1;
                        }

                        // ascending order
                        if (o1.getData()[0] > o2.getData()[0]) {
                            return 1;
                        } else if (o1.getData()[0] < o2.getData()[0]) {
                            return -1;
                        }
                        return 0;
                    }
            );
        }

        return zwaveCmdList;
    }

    public SingleLiveEvent<StatusResult> getStatusResult() {
        return statusResult;
    }

    public SingleLiveEvent<Void> getDeviceInfoRefreshed() {
        return deviceInfoRefreshed;
    }

    public SingleLiveEvent<ResetTimeResponse> getConfigResult() {
        return configResult;
    }

    public SingleLiveEvent<ResetTimeResponse> getNodeNameChanged() {
        return nodeNameChanged;
    }

    public SingleLiveEvent<Void> getConfigError() {
        return configError;
    }

    public SingleLiveEvent<Void> getQueueEmpty() {
        return queueEmpty;
    }

    public SingleLiveEvent<Boolean> getBusyState() {
        return busyState;
    }

    public SingleLiveEvent<Void> getWakeupIntervalDone() {
        return wakeupIntervalDone;
    }

    /**
     * Reads the current authority from the first SelectCameraInfo row, without the single-row
     * check that getCurrentAuthority7 makes.
     */
    public int getAuthority() {
        SelectCameraInfo selectedCamera = realm.where(SelectCameraInfo.class).findFirst();
        return selectedCamera.getCameraInfo().getCurrentAuthority();
    }

    /**
     * Requires exactly one SelectedDeviceInfo row and returns its device's node id.
     * startConfiguration uses this id to address the write.
     */
    public int getSelectedNodeId() {
        RealmResults<SelectedDeviceInfo> test =
                realm.where(SelectedDeviceInfo.class).findAll();

        if (test.isEmpty()) {
            throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size = 0");
        }
        if (test.size() > 1) {
            throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size > 1");
        }

        final SelectedDeviceInfo selectedDevice = test.first();
        DeviceInfo deviceInfo = selectedDevice.getDeviceInfo();
        return deviceInfo.getNode_id();
    }

    /**
     * Makes the same single-row check as getSelectedNodeId and returns the whole device converted
     * to ZWaveNode.
     */
    public ZWaveNode getSelectedDeviceNode() {
        RealmResults<SelectedDeviceInfo> test =
                realm.where(SelectedDeviceInfo.class).findAll();

        if (test.isEmpty()) {
            throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size = 0");
        }
        if (test.size() > 1) {
            throw new RuntimeException("ZwaveEventListViewModel SelectedDeviceInfo size > 1");
        }

        SelectedDeviceInfo selectedDevice = test.first();
        DeviceInfo deviceInfo = selectedDevice.getDeviceInfo();

        return DeviceUtils.toZWaveNode(deviceInfo);
    }

    /**
     * -1 means no room is selected: either there is no SelectedRoomInfo row, as after selectRoom
     * with an unknown id, or the row's room link is empty.
     */
    public int getSelectedRoomId() {
        int result = -1;

        RealmResults<SelectedRoomInfo> selectedRoomInfos =
                realm.where(SelectedRoomInfo.class).findAll();
        if (!selectedRoomInfos.isEmpty()) {
            if (selectedRoomInfos.first().getSelectedRoomInfo() != null) {
                result = selectedRoomInfos.first().getSelectedRoomInfo().getRoom_id();
            }
        }

        return result;
    }

    /**
     * Disposing the subscriptions before closing the realm field keeps pending results from
     * reaching their subscribers. The background Realm instances are opened and closed by the
     * subscribers themselves.
     */
    @Override
    public void onCleared() {
        if (disposables != null) disposables.clear();
        realm.close();
        super.onCleared();
    }
}
