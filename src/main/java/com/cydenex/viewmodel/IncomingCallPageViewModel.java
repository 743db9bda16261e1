/*
 * Drives an incoming-call screen by exchanging UDP datagrams with a service on the local host at
 * port 6037, and reports results to the UI through SingleLiveEvent fields that background threads
 * post to the main looper. startCameraConnection sends a login packet and, when the reply's
 * response code is zero, calls syncDeviceList on the same worker thread; that method merges the
 * reported device list into the Realm-stored CameraInfo and uses nodeIds to drop devices no longer
 * reported. toggleDoorLock reads cached device state from Realm on the caller's thread, then sends
 * a lock command from a new thread while lockStateLiveData moves from IDEL to WAITING, then to
 * SUCCESS or FAIL, and back to IDEL. The remaining senders send one packet each on RxJava's io
 * scheduler. The realm field is opened in the constructor and closed in onCleared, so queries
 * through it must run on the thread that built the view model.
 */
package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.CameraInfoManager;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.DeviceUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.ResetTimeResponse;
import unnamed.ResponseField;
import unnamed.ResponseParser;
import unnamed.SingleLiveEvent;
import unnamed.TlvList;
import unnamed.TlvPacketBuilder2;
import unnamed.TlvRequests;
import unnamed.LogUtils;
import unnamed.ViewHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class IncomingCallPageViewModel extends BaseViewModel {
    /**
     * Created in the constructor and reused only by startCameraConnection, which creates it there
     * if construction failed; onCleared closes it, which makes a receive blocked on it throw
     * SocketException. Every other method opens and closes its own socket.
     */
    public DatagramSocket socket;
    /**
     * Fired from the finally block of startCameraConnection's worker, so it arrives once per call
     * whether login succeeded, failed, timed out or threw.
     */
    public SingleLiveEvent<Void> setupDoneLiveData;
    public CompositeDisposable disposables;
    /**
     * Fired only when the login reply in startCameraConnection does not arrive within its
     * 30-second socket timeout; a timeout inside syncDeviceList is reported through
     * lockResultLiveData instead.
     */
    public SingleLiveEvent<Void> timeoutLiveData;
    /**
     * Carries the outcome of syncDeviceList: SUCCESS when the reply's response code is zero, FAIL
     * for a non-zero code or a socket or I/O error, including its 60-second receive timeout.
     */
    public SingleLiveEvent<LockResult> lockResultLiveData;
    /**
     * Node ids gathered by updateDeviceInfo during one syncDeviceList pass. syncDeviceList clears
     * the list first and reads it afterwards to decide which stored devices to delete, so it is
     * only meaningful while that pass runs.
     */
    public ArrayList<Integer> nodeIds;
    /**
     * Realm instance bound to the constructing thread and used by getDeviceInfoList,
     * getSelectedCamera and getCameraByCamId; background code opens its own instances because
     * Realm instances and their objects cannot cross threads.
     */
    public Realm realm;
    public String logTag = "IncomingCallPageVM";
    /**
     * Receives the parsed login reply only when its response code is non-zero; a zero code leads
     * to syncDeviceList instead.
     */
    public SingleLiveEvent<ResetTimeResponse> responseLiveData;
    /**
     * Acts as the gate for toggleDoorLock: a command is only started while the value is IDEL, so a
     * call made while an earlier one is WAITING, or before its SUCCESS or FAIL has been reset,
     * returns IDEL without sending.
     */
    public SingleLiveEvent<OperationState> lockStateLiveData;

    /**
     * Values written to lockStateLiveData during one toggleDoorLock call, in the order IDEL,
     * WAITING, SUCCESS or FAIL, then IDEL again.
     */
    public enum OperationState {
        IDEL,
        WAITING,
        FAIL,
        SUCCESS
    }

    /**
     * Returned by toggleDoorLock at once, before any reply: IDEL when nothing was sent, otherwise
     * the state matching the command value that was sent.
     */
    public enum DoorLockState {
        IDEL,
        OPEN,
        CLOSE
    }

    /**
     * Values posted to lockResultLiveData by syncDeviceList.
     */
    public enum LockResult {
        WAITING,
        FAIL,
        SUCCESS
    }

    /**
     * Each LiveData is created before lockStateLiveData is set to IDEL, which lets the first
     * toggleDoorLock call pass its gate. A failure to open the socket is only printed and leaves
     * socket null, which startCameraConnection handles by creating one.
     */
    public IncomingCallPageViewModel() {
        this.setupDoneLiveData = new SingleLiveEvent<>();
        this.timeoutLiveData = new SingleLiveEvent<>();
        this.lockResultLiveData = new SingleLiveEvent<>();
        this.lockStateLiveData = new SingleLiveEvent<>();
        this.responseLiveData = new SingleLiveEvent<>();
        this.disposables = new CompositeDisposable();
        this.nodeIds = new ArrayList<>();
        this.realm = Realm.getDefaultInstance();
        this.lockStateLiveData.setValue(OperationState.IDEL);
        try {
            this.socket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing the socket first makes a receive still blocked in startCameraConnection's worker
     * fail with SocketException, whose finally block still posts setupDoneLiveData. After realm is
     * closed, any query through it fails, so no view-model method should run after this.
     */
    @Override
    public void onCleared() {
        if (this.socket != null) {
            this.socket.close();
        }
        this.realm.close();
        if (this.disposables != null) {
            if (!this.disposables.isDisposed()) {
                this.disposables.dispose();
            }
            this.disposables.clear();
        }
        super.onCleared();
    }

    public SingleLiveEvent<Void> getTimeoutLiveData() {
        return this.timeoutLiveData;
    }

    public SingleLiveEvent<Void> getSetupDoneLiveData() {
        return this.setupDoneLiveData;
    }

    public SingleLiveEvent<LockResult> getLockResultLiveData() {
        return this.lockResultLiveData;
    }

    /**
     * Must run on the thread that owns realm, since getDeviceInfoList queries it, and on the main
     * thread, since it calls setValue directly. It picks the first device of the camera whose
     * command-class list holds cmd_class 98 and builds a command from that entry's first parameter
     * byte. If that byte is 0 the value is 255 and CLOSE is returned; if it is, say, 3, the value
     * is 0 and OPEN is returned. The send and reply happen later on a new thread.
     */
    public DoorLockState toggleDoorLock(final String camId) {
        DeviceInfo deviceInfo;
        DoorLockState adlState = DoorLockState.IDEL;
        RealmList<DeviceInfo> deviceInfoList = getDeviceInfoList(camId);
        // An unknown camId yields the unmanaged empty list from getDeviceInfoList, which takes the
        // null branch here instead of being queried.
        deviceInfo = deviceInfoList.isManaged() ? deviceInfoList.where().equalTo("cmdClassList.cmd_class", Integer.valueOf(98)).findFirst() : null;
        // Returning here leaves lockStateLiveData untouched, so a rejected call doesn't disturb a
        // command already in flight.
        if (deviceInfo == null || !deviceInfo.isValid() || this.lockStateLiveData.getValue() != OperationState.IDEL) {
            return adlState;
        }
        // Looks the same command class up again inside the chosen device's own list, since the
        // earlier query only chose the device. Its parameters array must hold at least one byte
        // for the check below.
        CmdClassInfo cmdClassInfo = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", Integer.valueOf(98)).findFirst();
        if (cmdClassInfo == null || !cmdClassInfo.isValid()) {
            return adlState;
        }
        // Set before the thread starts so that any later call on this thread sees WAITING and is
        // rejected by the gate above.
        this.lockStateLiveData.setValue(OperationState.WAITING);
        final int node_id = deviceInfo.getNode_id();
        int value = 0;
        if (cmdClassInfo.getParameters()[0] == (byte) 0) {
            value = 255;
            adlState = DoorLockState.CLOSE;
        } else {
            adlState = DoorLockState.OPEN;
        }
        final int runValue = value;
        // The casts keep only the low byte of each value: node id 300 becomes 44, and value 255 is
        // sent as the byte -1.
        final byte[] requestCmdClass = new byte[]{(byte) 0, (byte) -54, (byte) 0, (byte) 5, (byte) node_id, (byte) 3, (byte) 98, (byte) 1, (byte) value};
        new Thread(new Runnable() {
            public void run() {
                // A separate Realm instance is opened because this runs off the constructing
                // thread; the camera, with its stored account and password, is looked up again
                // through it.
                Realm asyncRealm = Realm.getDefaultInstance();
                CameraInfo cameraInfo = (CameraInfo) LogUtils.findFirstByField(asyncRealm, CameraInfo.class, "camId", camId);
                // When the camera is gone nothing is sent, but the reset to IDEL after this block
                // still runs.
                if (cameraInfo != null) {
                    DatagramSocket dSocket = null;
                    try {
                        dSocket = new DatagramSocket();
                        // A reply slower than 10 seconds throws SocketTimeoutException, an
                        // IOException caught below, so no SUCCESS or FAIL is posted, only the
                        // final IDEL.
                        dSocket.setSoTimeout(10000);
                        byte[] payload = TlvRequests.buildPayloadRequestB(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), requestCmdClass);
                        dSocket.send(new DatagramPacket(payload, payload.length, InetAddress.getLocalHost(), 6037));
                        // Receive drops any bytes of a reply beyond these 500.
                        byte[] buff = new byte[500];
                        dSocket.receive(new DatagramPacket(buff, buff.length));
                        String cameraId = "";
                        byte responseCode = (byte) 0;
                        byte failCode = (byte) 0;
                        boolean hasFailCode = false;
                        // Frames are read by tag: tag 2 gives the first 9 payload bytes as the
                        // camera id, tag 9 the response code, tag 10 the fail code, tag 204 sets
                        // hasFailCode, and tag 221 with version 4 or higher goes to
                        // CameraInfoManager. Only the response code steers the outcome.
                        ResponseParser responseParser = new ResponseParser(buff);
                        Iterator localIterator = responseParser.frames.iterator();
                        while (localIterator.hasNext()) {
                            ResponseField fields = (ResponseField) localIterator.next();
                            ByteBuffer byteBuffer = ByteBuffer.wrap(fields.payload);
                            switch (fields.tag) {
                                case (byte) 1:
                                    if (byteBuffer.hasRemaining()) {
                                        byteBuffer.get();
                                        break;
                                    }
                                    break;
                                case (byte) 2:
                                    if (byteBuffer.hasRemaining()) {
                                        byte[] id = new byte[9];
                                        byteBuffer.get(id, 0, id.length);
                                        try {
                                            cameraId = new String(id, "UTF-8").intern();
                                            break;
                                        } catch (UnsupportedEncodingException e1) {
                                            e1.printStackTrace();
                                            break;
                                        }
                                    }
                                    break;
                                case (byte) 9:
                                    if (byteBuffer.hasRemaining()) {
                                        responseCode = byteBuffer.get();
                                        break;
                                    }
                                    break;
                                case (byte) 10:
                                    if (byteBuffer.hasRemaining()) {
                                        failCode = byteBuffer.get();
                                        break;
                                    }
                                    break;
                                case 204:
                                    if (byteBuffer.hasRemaining()) {
                                        int code = byteBuffer.get();
                                        String failMessage = "CameraFailReasonParseData: fail code = " + code;
                                        hasFailCode = true;
                                        break;
                                    }
                                    break;
                                default:
                                    if (fields.tag == 221 && fields.version >= 4) {
                                        CameraInfoManager.getInstance().handleData(fields.payload);
                                    }
                                    String str = "unknow type:" + fields.tag;
                                    break;
                            }
                        }
                        String str = "cameraId:" + cameraId + " ,responseCode:" + responseCode + " ,failReason:" + failCode + " ,hasFailCode:" + hasFailCode;
                        // A reply without a tag-9 frame keeps the initial 0 and so counts as
                        // success.
                        if (responseCode == (byte) 0) {
                            // Posted to the main looper because LiveData values may only be set on
                            // the main thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                public void run() {
                                    lockStateLiveData.setValue(OperationState.SUCCESS);
                                }
                            });
                            new StringBuilder().append("changeDoorLockStatus success:").append(runValue).toString();
                        } else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                public void run() {
                                    lockStateLiveData.setValue(OperationState.FAIL);
                                }
                            });
                            new StringBuilder().append("changeDoorLockStatus failed:").append(runValue).toString();
                        }
                        if (dSocket != null) {
                            dSocket.close();
                        }
                    } catch (SocketException e) {
                        e.printStackTrace();
                        if (dSocket != null) {
                            dSocket.close();
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        if (dSocket != null) {
                            dSocket.close();
                        }
                    } catch (Throwable th) {
                        if (dSocket != null) {
                            dSocket.close();
                        }
                        throw th;
                    }
                }
                asyncRealm.close();
                // Posted after the SUCCESS or FAIL post, and the main looper runs posts in order,
                // so observers see the result first and then IDEL, which reopens the gate.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        lockStateLiveData.setValue(OperationState.IDEL);
                    }
                });
            }
        }).start();
        return adlState;
    }

    public SingleLiveEvent<OperationState> getLockStateLiveData() {
        return this.lockStateLiveData;
    }

    public SingleLiveEvent<ResetTimeResponse> getResponseLiveData() {
        return this.responseLiveData;
    }

    /**
     * Returns the camera's managed device list from realm, which updates as Realm changes and must
     * be used on the same thread, or a new unmanaged empty list when camId is unknown.
     */
    public RealmList<DeviceInfo> getDeviceInfoList(String camId) {
        CameraInfo cameraInfo = (CameraInfo) LogUtils.findFirstByField(this.realm, CameraInfo.class, "camId", camId);
        if (cameraInfo != null) {
            return cameraInfo.realmGet$deviceInfoList();
        }
        return new RealmList<>();
    }

    /**
     * Blocks the calling thread for up to 60 seconds; startCameraConnection calls it on its worker
     * after a successful login. It requests the device list, checks the response code in a first
     * pass over the frames, and on code 0 writes the tag-249 device records into Realm in a second
     * pass before posting SUCCESS. The 1 MiB buffer leaves room for a large reply.
     */
    public final void syncDeviceList(final CameraData cameraInfo3) {
        // Cleared first so ids from a previous sync cannot keep devices that this reply no longer
        // lists.
        this.nodeIds.clear();
        DatagramSocket dSocket = null;
        try {
            dSocket = new DatagramSocket();
            dSocket.setSoTimeout(60000);
            byte[] payload = TlvRequests.buildSessionRequestC(cameraInfo3.camId, cameraInfo3.save_account, cameraInfo3.save_password);
            dSocket.send(new DatagramPacket(payload, payload.length, InetAddress.getLocalHost(), 6037));
            byte[] buff = new byte[1048576];
            dSocket.receive(new DatagramPacket(buff, buff.length));
            ResponseParser responseParser = new ResponseParser(buff);
            Iterator localIterator = responseParser.frames.iterator();
            String cameraId = "";
            byte responseCode = (byte) 0;
            byte failCode = (byte) 0;
            boolean hasFailCode = false;
            while (localIterator.hasNext()) {
                ResponseField fields = (ResponseField) localIterator.next();
                ByteBuffer byteBuffer = ByteBuffer.wrap(fields.payload);
                switch (fields.tag) {
                    case (byte) 1:
                        if (byteBuffer.hasRemaining()) {
                            byteBuffer.get();
                            break;
                        }
                        break;
                    case (byte) 2:
                        if (byteBuffer.hasRemaining()) {
                            byte[] id = new byte[9];
                            byteBuffer.get(id, 0, id.length);
                            try {
                                cameraId = new String(id, "UTF-8").intern();
                                break;
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                                break;
                            }
                        }
                        break;
                    case (byte) 9:
                        if (byteBuffer.hasRemaining()) {
                            responseCode = byteBuffer.get();
                            break;
                        }
                        break;
                    case (byte) 10:
                        if (byteBuffer.hasRemaining()) {
                            failCode = byteBuffer.get();
                            break;
                        }
                        break;
                    case 204:
                        if (byteBuffer.hasRemaining()) {
                            int code = byteBuffer.get();
                            String failMessage = "CameraFailReasonParseData: fail code = " + code;
                            hasFailCode = true;
                            break;
                        }
                        break;
                    default:
                        if (fields.tag == 221 && fields.version >= 4) {
                            CameraInfoManager.getInstance().handleData(fields.payload);
                        }
                        String str = "unknow type:" + fields.tag;
                        break;
                }
            }
            String str = "cameraId:" + cameraId + " ,responseCode:" + responseCode + " ,failReason:" + failCode + " ,hasFailCode:" + hasFailCode;
            // Frames with tag 221 and version 4 or higher reach CameraInfoManager in both passes,
            // once through the first loop's default branch and again below.
            if (responseCode == (byte) 0) {
                localIterator = responseParser.frames.iterator();
                while (localIterator.hasNext()) {
                    ResponseField field = (ResponseField) localIterator.next();
                    if (field.tag == 249) {
                        // Each tag-249 frame gets its own Realm instance and transaction;
                        // executeTransaction commits when execute returns and cancels the writes
                        // if it throws.
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            public void execute(Realm realm) {
                                CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", cameraInfo3.camId).findFirst();
                                if (cameraInfo != null && cameraInfo.isValid()) {
                                    // The tag-249 payload is a nested TLV list; records tagged 207
                                    // or 240 are each merged by updateDeviceInfo, which also
                                    // appends their node ids to nodeIds.
                                    Iterator localIterator2 = new TlvList(field.payload, ResponseField.FrameType.TWO).iterator();
                                    while (localIterator2.hasNext()) {
                                        ResponseField innerField = (ResponseField) localIterator2.next();
                                        switch (innerField.tag) {
                                            case 207:
                                                updateDeviceInfo(cameraInfo, innerField.payload);
                                                break;
                                            case 240:
                                                updateDeviceInfo(cameraInfo, innerField.payload);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    // Stored devices whose node id was not reported are deleted:
                                    // with stored ids 2, 5 and 7 and reported ids 2 and 7, device
                                    // 5 is deleted. Because nodeIds is cleared only at the start
                                    // of the method, several tag-249 frames add up their ids.
                                    if (nodeIds.size() > 0) {
                                        // iterate over a copy, entries are deleted from the managed list
                                        ArrayList<DeviceInfo> deviceInfos = new ArrayList<>(cameraInfo.realmGet$deviceInfoList());
                                        Iterator localIterator3 = deviceInfos.iterator();
                                        while (localIterator3.hasNext()) {
                                            DeviceInfo deviceInfo = (DeviceInfo) localIterator3.next();
                                            boolean exists = false;
                                            Iterator localIterator4 = nodeIds.iterator();
                                            while (localIterator4.hasNext()) {
                                                if (((Integer) localIterator4.next()).intValue() == deviceInfo.getNode_id()) {
                                                    exists = true;
                                                    break;
                                                }
                                            }
                                            if (!exists) {
                                                deviceInfo.deleteFromRealm();
                                            }
                                        }
                                    } else {
                                        // With no ids reported, the list is only emptied:
                                        // RealmList.clear removes the links but leaves the
                                        // DeviceInfo objects in Realm.
                                        cameraInfo.realmGet$deviceInfoList().clear();
                                    }
                                }
                            }
                        });
                        realm.close();
                    } else if (field.tag == 221 && field.version >= 4) {
                        CameraInfoManager.getInstance().handleData(field.payload);
                    }
                }
                // SUCCESS is posted for any zero response code, even when no tag-249 frame was
                // present or the camera was not found.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        lockResultLiveData.setValue(LockResult.SUCCESS);
                    }
                });
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        lockResultLiveData.setValue(LockResult.FAIL);
                    }
                });
            }
            if (dSocket != null) {
                dSocket.close();
            }
        } catch (SocketException e) {
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    lockResultLiveData.setValue(LockResult.FAIL);
                }
            });
            if (dSocket != null) {
                dSocket.close();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    lockResultLiveData.setValue(LockResult.FAIL);
                }
            });
            if (dSocket != null) {
                dSocket.close();
            }
        } catch (Throwable th) {
            if (dSocket != null) {
                dSocket.close();
            }
            throw th;
        }
    }

    /**
     * Must run inside a write transaction on the Realm that owns cameraInfo, as syncDeviceList
     * does. It parses the record into an unmanaged DeviceInfo and records its node id. If a stored
     * device has the same node_id, the differing fields are copied onto it one by one so unchanged
     * fields are not rewritten. Otherwise the new object is added to the managed list, which
     * copies it into Realm. A null camera does nothing and records no id.
     */
    public final void updateDeviceInfo(CameraInfo cameraInfo, byte[] data) {
        DeviceInfo deviceInfo = null;
        if (cameraInfo != null) {
            deviceInfo = new DeviceInfo();
            deviceInfo.parseData(data);
            this.nodeIds.add(deviceInfo.getNode_id());
            DeviceInfo trueDeviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", deviceInfo.getNode_id()).findFirst();
            if (trueDeviceInfo != null) {
                // A stored name of null is always overwritten, which also avoids calling equals on
                // null.
                if (trueDeviceInfo.getNode_name() == null || !trueDeviceInfo.getNode_name().equals(deviceInfo.getNode_name())) {
                    trueDeviceInfo.setNode_name(deviceInfo.getNode_name());
                }
                if (trueDeviceInfo.getInactive_hours() != deviceInfo.getInactive_hours()) {
                    trueDeviceInfo.setInactive_hours(deviceInfo.getInactive_hours());
                }
                if (trueDeviceInfo.getBasic() != deviceInfo.getBasic()) {
                    trueDeviceInfo.setBasic(deviceInfo.getBasic());
                }
                if (trueDeviceInfo.getCapability() != deviceInfo.getCapability()) {
                    trueDeviceInfo.setCapability(deviceInfo.getCapability());
                }
                if (trueDeviceInfo.getGeneric() != deviceInfo.getGeneric()) {
                    trueDeviceInfo.setGeneric(deviceInfo.getGeneric());
                }
                if (trueDeviceInfo.getSpecific() != deviceInfo.getSpecific()) {
                    trueDeviceInfo.setSpecific(deviceInfo.getSpecific());
                }
                if (trueDeviceInfo.getNum_cmds() != deviceInfo.getNum_cmds()) {
                    trueDeviceInfo.setNum_cmds(deviceInfo.getNum_cmds());
                }
                if (trueDeviceInfo.getNumber_of_end_point() != deviceInfo.getNumber_of_end_point()) {
                    trueDeviceInfo.setNumber_of_end_point(deviceInfo.getNumber_of_end_point());
                }
                if (trueDeviceInfo.getSupport_switch_type() != deviceInfo.getSupport_switch_type()) {
                    trueDeviceInfo.setSupport_switch_type(deviceInfo.getSupport_switch_type());
                }
                if (trueDeviceInfo.getSupport_sensor_type() != deviceInfo.getSupport_sensor_type()) {
                    trueDeviceInfo.setSupport_sensor_type(deviceInfo.getSupport_sensor_type());
                }
                if (trueDeviceInfo.getSupport_notification_type() != deviceInfo.getSupport_notification_type()) {
                    trueDeviceInfo.setSupport_notification_type(deviceInfo.getSupport_notification_type());
                }
                if (trueDeviceInfo.getSupport_routing_sensor_binary() != deviceInfo.getSupport_routing_sensor_binary()) {
                    trueDeviceInfo.setSupport_routing_sensor_binary(deviceInfo.getSupport_routing_sensor_binary());
                }
                if (trueDeviceInfo.getSupport_other_type() != deviceInfo.getSupport_other_type()) {
                    trueDeviceInfo.setSupport_other_type(deviceInfo.getSupport_other_type());
                }
                // The command-class list is rebuilt, not merged: old entries are deleted from
                // Realm before the parsed ones are added, so entries the device no longer reports
                // do not stay behind.
                if (trueDeviceInfo.realmGet$cmdClassList() == null) {
                    trueDeviceInfo.realmSet$cmdClassList(new RealmList<>());
                } else {
                    trueDeviceInfo.realmGet$cmdClassList().deleteAllFromRealm();
                    trueDeviceInfo.realmGet$cmdClassList().clear();
                }
                trueDeviceInfo.realmGet$cmdClassList().addAll(deviceInfo.realmGet$cmdClassList());
                return;
            }
            cameraInfo.realmGet$deviceInfoList().add(deviceInfo);
        }
    }

    /**
     * Requires exactly one SelectCameraInfo row; zero rows or several both throw RuntimeException
     * with the same message, so first() below always finds the single row.
     */
    public CameraData getSelectedCamera() {
        RealmResults<SelectCameraInfo> results = this.realm.where(SelectCameraInfo.class).findAll();
        if (results.size() > 1 || results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        return DeviceUtils.toCameraData(results.first().getCameraInfo());
    }

    /**
     * Looks the camera up by camId through realm, so it must run on the thread that owns it.
     */
    public CameraData getCameraByCamId(String camId) {
        return DeviceUtils.toCameraData((CameraInfo) LogUtils.findFirstByField(this.realm, CameraInfo.class, "camId", camId));
    }

    /**
     * The native start call runs on the caller's thread before the worker starts. The worker sends
     * a login packet and waits up to 30 seconds for a reply of at most 1024 bytes. A zero response
     * code leads to syncDeviceList, which posts lockResultLiveData; a non-zero code posts
     * responseLiveData; a timeout posts timeoutLiveData. In every case setupDoneLiveData is posted
     * last.
     */
    public void startCameraConnection(final CameraData cameraInfo3, final String accountId, final int type) {
        NativeGSSc.native_start_callback();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Creates the socket here when the constructor could not; a socket already
                    // closed by onCleared is not null and makes send throw SocketException.
                    if (socket == null) {
                        socket = new DatagramSocket();
                    }
                    socket.setSoTimeout(30000);
                    byte[] packet = TlvPacketBuilder2.buildCameraLoginPacket(cameraInfo3, accountId, type);
                    DatagramPacket resposePack = new DatagramPacket(packet, packet.length, InetAddress.getLocalHost(), 6037);
                    socket.send(resposePack);
                    byte[] buff = new byte[1024];
                    socket.receive(new DatagramPacket(buff, buff.length));
                    final ResetTimeResponse response = new ResetTimeResponse(buff);
                    if (response.responseCode == (byte) 0) {
                        syncDeviceList(cameraInfo3);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                responseLiveData.setValue(response);
                            }
                        });
                    }
                } catch (SocketTimeoutException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            timeoutLiveData.setValue(null);
                        }
                    });
                    e.printStackTrace();
                } catch (SocketException e2) {
                    e2.printStackTrace();
                } catch (UnknownHostException e3) {
                    e3.printStackTrace();
                } catch (IOException e4) {
                    e4.printStackTrace();
                } finally {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            setupDoneLiveData.setValue(null);
                        }
                    });
                    new StringBuilder().append("setupCameraConnecttion camId:").append(cameraInfo3.camId).toString();
                }
            }
        }).start();
    }

    /**
     * Moves sendStopSignal off the caller's thread, since Android forbids network calls on the
     * main thread.
     */
    public void stopCameraConnection(final String accountId, final int type) {
        new Thread(new Runnable() {
            public void run() {
                sendStopSignal(accountId, type);
            }
        }).start();
    }

    /**
     * Sends one packet and waits for no reply. The native end call sits in finally, so it runs
     * even when opening the socket or sending fails.
     */
    public void sendStopSignal(String accountId, int type) {
        try {
            DatagramSocket socket = new DatagramSocket();
            byte[] packet = TlvPacketBuilder2.buildActionPacket(accountId, type);
            socket.send(new DatagramPacket(packet, packet.length, InetAddress.getLocalHost(), 6037));
            socket.close();
            String str = "stopSignalCameraConnection:" + accountId + "end end end";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            NativeGSSc.native_end();
        }
    }

    /**
     * Sends one packet on the io scheduler with no reply expected. Errors while opening the socket
     * or sending reach the error consumer, which builds a message through ViewHelper; completion
     * does nothing.
     */
    public void sendStopDoorbellRing(final int type, final String ipAddress, final String accountId, final String pinCode) {
        Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> {
            DatagramSocket socket = new DatagramSocket();
            byte[] packet = TlvPacketBuilder2.buildCodePacket(type, ipAddress, accountId, pinCode);
            socket.send(new DatagramPacket(packet, packet.length, InetAddress.getLocalHost(), 6037));
            socket.close();
            observableEmitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(),
                throwable -> ViewHelper.appendThrowableMessage(throwable, ViewHelper.newBuilderFrom("SendStopDoorbellRing:")),
                () -> {
                });
    }

    /**
     * Sends one packet built from setting and enable on the io scheduler, with no reply expected;
     * errors go to the ViewHelper message consumer and completion does nothing.
     */
    public void controlTwoWayAudio(final int setting, final boolean enable) {
        Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> {
            DatagramSocket socket = new DatagramSocket();
            byte[] packet = TlvPacketBuilder2.buildOptionPacket(setting, enable);
            socket.send(new DatagramPacket(packet, packet.length, InetAddress.getLocalHost(), 6037));
            socket.close();
            observableEmitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(),
                throwable -> ViewHelper.appendThrowableMessage(throwable, ViewHelper.newBuilderFrom("ControlTwoWayAudio:")),
                () -> {
                });
    }

    /**
     * The 2-second Rx timeout matches the 2000 ms socket timeout in sendLocalRecordingRequest. A
     * received buffer is parsed on the main thread into a ResetTimeResponse with
     * onLocalRecordingResponse as its callback. A missing reply ends in onError, either from the
     * Rx timeout or from the SocketTimeoutException that the receive throws.
     */
    public void setLocalRecording(final CameraData cameraInfo3, final String camId, final int recDuration, final boolean isLocalRec) {
        Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> {
            sendLocalRecordingRequest(cameraInfo3, camId, recDuration, isLocalRec, observableEmitter);
        }).subscribeOn(Schedulers.io()).timeout(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(bytes -> {
            new ResetTimeResponse((byte[]) bytes, this::onLocalRecordingResponse);
        }, throwable -> ViewHelper.appendThrowableMessage(throwable, ViewHelper.newBuilderFrom("setLocalRecordingOnOff:")),
                () -> {
                });
    }

    /**
     * Emits the reply buffer as a single onNext, then completes. SocketTimeoutException is not a
     * SocketException, so a receive timeout skips the catch and leaves through the throws clause
     * to Observable.create, which delivers it as an error; the finally block still closes the
     * socket.
     */
    public void sendLocalRecordingRequest(CameraData cameraInfo3, String camId, int recDuration, boolean isLocalRec, ObservableEmitter emitter) throws Exception {
        DatagramSocket socket = new DatagramSocket();
        byte[] data = TlvPacketBuilder2.buildConfigPacket(cameraInfo3.camId, cameraInfo3.name, camId, recDuration, isLocalRec);
        socket.send(new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037));
        socket.setSoTimeout(2000);
        byte[] buff = new byte[1024];
        try {
            socket.receive(new DatagramPacket(buff, buff.length));
            emitter.onNext(buff);
        } catch (SocketException e) {
            e.printStackTrace();
            emitter.onComplete();
        } finally {
            socket.close();
        }
        String str = "setLocalRecordingOnOff camId:" + cameraInfo3.camId;
        emitter.onComplete();
    }

    /**
     * Passed as the callback to the ResetTimeResponse built in setLocalRecording's subscriber.
     */
    public void onLocalRecordingResponse(ResetTimeResponse response) {
        int tag = response.responseCode;
    }
}
