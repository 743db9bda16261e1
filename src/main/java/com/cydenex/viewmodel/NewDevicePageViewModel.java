/*
 * Backs a device-list page for the selected camera, reading and rewriting its devices, command
 * classes and user accounts in Realm and refreshing them over UDP. getFirstDevices and
 * regetDeviceByNodeId each send one datagram to local port 6037 on an io thread, parse the TLV
 * reply, write it through a thread-local Realm, then post a SingleLiveEvent on the main thread.
 * updateDeviceInfo and updateUserAccount record each received id in nodeIds or userAccountIds, and
 * the callers then delete local rows missing from those lists, so each list is cleared before its
 * request. The UI observes the LiveData fields and calls sendCommand, applyCommand, moveDevice and
 * deleteDevice.
 */
package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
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
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import unnamed.DeviceUtils;
import unnamed.ResponseParser;
import unnamed.TlvRequests;
import unnamed.ResponseField;
import unnamed.TlvList;
import unnamed.CameraData;
import unnamed.CameraInfoManager;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import unnamed.ResetTimeResponse;
import io.reactivex.schedulers.Schedulers;
import unnamed.CommandType;
import unnamed.SingleLiveEvent;
import unnamed.BaseViewModel;
import unnamed.ViewHelper;
import unnamed.PendingCommand;
import unnamed.FunctionBitsUtil;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

public class NewDevicePageViewModel extends BaseViewModel {
    /**
     * Opened in the constructor and closed in onCleared. A Realm instance is confined to the
     * thread that opened it, so the io-thread callbacks below open their own default instances
     * instead of touching this one.
     */
    public Realm realm;

    public SingleLiveEvent<DeviceInfo> selectedDevice = new SingleLiveEvent<>();
    public SingleLiveEvent<DeviceInfo> regetDevice = new SingleLiveEvent<>();
    /**
     * Posted on the main thread after a zero response code has been written to Realm by
     * regetDeviceByNodeId.
     */
    public SingleLiveEvent<Void> regetDeviceDone = new SingleLiveEvent<>();
    /**
     * Posted when the per-node request errors out, including the 40 second timeout.
     */
    public SingleLiveEvent<Void> regetDeviceFail = new SingleLiveEvent<>();
    /**
     * Carries the whole parsed reply when the per-node request returns a non-zero response code,
     * so the observer can inspect it.
     */
    public SingleLiveEvent<ResetTimeResponse> regetResponse = new SingleLiveEvent<>();
    /**
     * Emitted by sendCommand for every command; applyCommand later writes the expected state into
     * Realm.
     */
    public SingleLiveEvent<PendingCommand> command = new SingleLiveEvent<>();
    public SingleLiveEvent<PageState> state = new SingleLiveEvent<>();
    /**
     * Posted once getFirstDevices finishes, on both the success and the error path, so observers
     * can stop waiting either way.
     */
    public SingleLiveEvent<Void> firstDevicesDone = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> sendDone = new SingleLiveEvent<>();

    /**
     * Filled in the constructor from the SelectCameraInfo row; getCamera returns it while it is
     * still valid, and regetDeviceByNodeId builds its request from it.
     */
    public CameraInfo selectedCamera = null;

    public MutableLiveData<Boolean> isGetFirstDevicesDone = new MutableLiveData<>();
    /** A row's switch command is on its way; further taps wait for its reply. */
    public ObservableBoolean isLoading = new ObservableBoolean(false);

    {
        isGetFirstDevicesDone.setValue(false);
    }

    /**
     * Holds both UDP subscriptions; disposing it in onCleared closes any open socket through the
     * emitters' cancellables.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Filled by updateUserAccount during a per-node refresh and used afterwards to delete local
     * accounts the reply did not list; cleared at the start of each regetDeviceByNodeId.
     */
    public ArrayList<Integer> userAccountIds = new ArrayList<>();
    /**
     * Filled by updateDeviceInfo and used by getFirstDevices to delete local devices the reply did
     * not list; cleared only at the start of getFirstDevices, so per-node refreshes also append to
     * it.
     */
    public ArrayList<Integer> nodeIds = new ArrayList<>();

    /**
     * The constructor starts the page at DONE and sendCommand moves it to SEND; every other
     * transition is made by callers through setState.
     */
    public static enum PageState {
        SEND,
        WAITING,
        DONE,
        IDEL
    }

    /**
     * Must run on the thread that will later use realm. It needs a SelectCameraInfo row to exist,
     * because getCameraInfo is called on the findFirst result directly.
     */
    public NewDevicePageViewModel() {
        realm = Realm.getDefaultInstance();

        state.setValue(PageState.DONE);

        if (selectedCamera == null) {
            SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
            selectedCamera = selectCameraInfo.getCameraInfo();
        }
    }
    
    public void notifySendDone() {
        sendDone.setValue(null);
    }

    public SingleLiveEvent<Void> getSendDoneLiveData() {
        return sendDone;
    }

    public SingleLiveEvent<DeviceInfo> getSelectedDeviceLiveData() {
        return selectedDevice;
    }

    public SingleLiveEvent<DeviceInfo> getRegetDeviceLiveData() {
        return regetDevice;
    }

    public SingleLiveEvent<PendingCommand> getCommandLiveData() {
        return command;
    }

    public SingleLiveEvent<PageState> getStateLiveData() {
        return state;
    }

    /**
     * Disposing first cancels pending UDP work before the main-thread Realm is closed; the
     * background callbacks close their own instances.
     */
    @Override
    public void onCleared() {
        if (disposables != null) {
            disposables.dispose();
        }
        realm.close();
        super.onCleared();
    }

    public void setState(PageState pageState) {
        state.setValue(pageState);
    }

    public void setSelectedDevice(DeviceInfo deviceInfo) {
        selectedDevice.setValue(deviceInfo);
    }

    /**
     * Only the four switch types and THERMOSTAT_ON put the page into SEND; every other command
     * type is just emitted on command with the state left unchanged.
     */
    public void sendCommand(PendingCommand pendingCommand) {
        CommandType commandType = pendingCommand.commandType;
        if (commandType == CommandType.NORMAL_ON || commandType == CommandType.NORMAL_OFF
                || commandType == CommandType.REVERSE_ON || commandType == CommandType.REVERSE_OFF
                || commandType == CommandType.THERMOSTAT_ON) {
            setState(PageState.SEND);
        }
        command.setValue(pendingCommand);
    }

    /**
     * Writes the state a command is expected to produce into the stored command classes, inside
     * one write transaction on the main Realm. A null command does nothing, and so does a node id
     * with no device under the selected camera.
     */
    public void applyCommand(PendingCommand pendingCommand) {
        if (pendingCommand != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Read only by the last branch, which is reached when commandType is none of
                    // the four switch types.
                    int i = pendingCommand.code;
                    SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();

                    // Looks the device up by node id among the devices of the camera chosen in
                    // SelectCameraInfo, not through selectedCamera.
                    DeviceInfo deviceInfo = (DeviceInfo) ViewHelper.findFirstEqualInt(
                                pendingCommand.nodeId,
                                ViewHelper.queryCameraDevices(selectCameraInfo),
                                "node_id"
                            );

                    if (deviceInfo != null) {
                        // All command-class entries on the device whose cmd_class equals the
                        // command's class; the four switch branches walk this set.
                        RealmResults temperatureScaleList = ViewHelper.findAllEqualInt(pendingCommand.cmdClass,
                                deviceInfo.realmGet$cmdClassList().where(), "cmd_class"
                        );

                        CommandType commandType = pendingCommand.commandType;
                        if (commandType == CommandType.NORMAL_ON) {
                            Iterator iterator = temperatureScaleList.iterator();
                            while (iterator.hasNext()) {
                                CmdClassInfo cmdClassInfo = (CmdClassInfo) iterator.next();
                                // The NORMAL branches change only class 37 entries, so for any
                                // other class the loop runs but writes nothing.
                                if (pendingCommand.cmdClass == 37) {
                                    byte[] parameters = cmdClassInfo.getParameters();
                                    // A byte of -1 is 0xFF. setParameters writes the changed array
                                    // back into the managed object, and the array must hold at
                                    // least one byte or the index throws and the transaction is
                                    // cancelled.
                                    parameters[0] = -1;
                                    cmdClassInfo.setParameters(parameters);
                                }
                            }
                        } else if (commandType == CommandType.NORMAL_OFF) {
                            Iterator iterator = temperatureScaleList.iterator();
                            while (iterator.hasNext()) {
                                CmdClassInfo cmdClassInfo = (CmdClassInfo) iterator.next();
                                if (pendingCommand.cmdClass == 37) {
                                    byte[] parameters = cmdClassInfo.getParameters();
                                    parameters[0] = 0;
                                    cmdClassInfo.setParameters(parameters);
                                }
                            }
                        } else if (commandType == CommandType.REVERSE_ON) {
                            Iterator iterator = temperatureScaleList.iterator();
                            while (iterator.hasNext()) {
                                CmdClassInfo cmdClassInfo = (CmdClassInfo) iterator.next();
                                // Unlike the NORMAL branches, every entry of the command's class
                                // is rewritten, whatever that class is.
                                byte[] parameters = cmdClassInfo.getParameters();
                                parameters[0] = -1;
                                cmdClassInfo.setParameters(parameters);
                            }
                        } else if (commandType == CommandType.REVERSE_OFF) {
                            Iterator iterator = temperatureScaleList.iterator();
                            while (iterator.hasNext()) {
                                CmdClassInfo cmdClassInfo = (CmdClassInfo) iterator.next();
                                byte[] parameters = cmdClassInfo.getParameters();
                                parameters[0] = 0;
                                cmdClassInfo.setParameters(parameters);
                            }
                        } else if (i == 14) {
                            Iterator iterator = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 38).findAll().iterator();
                            while (iterator.hasNext()) {
                                CmdClassInfo cmdClassInfo = (CmdClassInfo) iterator.next();
                                byte[] parameters = cmdClassInfo.getParameters();
                                parameters[0] = 99;
                                cmdClassInfo.setParameters(parameters);
                            }
                            iterator = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 37).findAll().iterator();
                            while (iterator.hasNext()) {
                                CmdClassInfo cmdClassInfo = (CmdClassInfo) iterator.next();
                                byte[] parameters = cmdClassInfo.getParameters();
                                parameters[0] = -1;
                                cmdClassInfo.setParameters(parameters);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the cached selection whenever it is still valid, even if cameraId names another
     * camera; otherwise it looks the camera up by camId, which may give null.
     */
    public CameraInfo getCamera(final String cameraId) {
        if (selectedCamera != null && selectedCamera.isValid()) {
            return selectedCamera;
        }
        return ViewHelper.findFirstByField(realm, CameraInfo.class, "camId", cameraId);
    }

    /**
     * Fetches the full device list of the camera and makes Realm match it: listed devices are
     * inserted or updated, and local devices the reply does not list are deleted. The reply is
     * handled on the io thread because no observeOn is applied.
     */
    public void getFirstDevices(CameraData cameraData) {
        // Cleared before the request so that the deletion step compares only against node ids from
        // this reply.
        nodeIds.clear();
        disposables.add(Observable.create((io.reactivex.ObservableOnSubscribe<Object>) emitter -> {
            DatagramSocket datagramSocket = new DatagramSocket();
            // Closing the socket on dispose or timeout makes the blocking receive fail, so the io
            // thread is not left waiting.
            emitter.setCancellable(datagramSocket::close);
            byte[] sendBytes = TlvRequests.buildGetDevicesRequest(cameraData.camId, cameraData.save_account, cameraData.save_password);
            datagramSocket.send(new DatagramPacket(sendBytes, sendBytes.length, InetAddress.getLocalHost(), 6037));
            // 1 MiB receive buffer; the whole array is emitted whatever the datagram length, and
            // parsing relies on the reply's own length fields to find the end.
            byte[] responseData = new byte[1048576];
            DatagramPacket recvPacket = new DatagramPacket(responseData, responseData.length);
            try {
                // Blocks until one datagram arrives; a SocketException goes to the error consumer,
                // and any other exception thrown inside create reaches it too through RxJava.
                datagramSocket.receive(recvPacket);
                emitter.onNext(responseData);
            } catch (SocketException e) {
                emitter.tryOnError(e);
            } finally {
                datagramSocket.close();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).timeout(40L, TimeUnit.SECONDS).subscribe(response -> {
            byte[] responseBytes = (byte[]) response;
            String cameraId = "";
            byte responseCode = 0;
            byte failReason = 0;
            boolean hasFailCode = false;
            // First pass over the top-level fields: it reads the response code, fail reason and
            // camera id and hands tag 221 data to CameraInfoManager; the devices are read in the
            // second pass below.
            for (ResponseField responseField : new ResponseParser(responseBytes).fields) {
                ByteBuffer buffer = ByteBuffer.wrap(responseField.value);
                switch (responseField.tag) {
                    case 1:
                        if (buffer.hasRemaining()) {
                            buffer.get();
                        }
                        break;
                    case 2:
                        if (buffer.hasRemaining()) {
                            // The camera id is read as exactly 9 bytes, so a shorter field makes
                            // get throw a BufferUnderflowException.
                            byte[] cameraIdBytes = new byte[9];
                            buffer.get(cameraIdBytes, 0, cameraIdBytes.length);
                            try {
                                cameraId = new String(cameraIdBytes, "UTF-8").intern();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 9:
                        if (buffer.hasRemaining()) {
                            responseCode = buffer.get();
                        }
                        break;
                    case 10:
                        if (buffer.hasRemaining()) {
                            failReason = buffer.get();
                        }
                        break;
                    case 204:
                        if (buffer.hasRemaining()) {
                            ViewHelper.appendBufferByte(buffer, ViewHelper.newBuilderFrom("CameraFailReasonParseData: fail code = "));
                            hasFailCode = true;
                        }
                        break;
                    case 221:
                        // Fields shorter than 4 bytes are not handed over, and they still reach
                        // the default branch.
                        if (responseField.length >= 4) {
                            CameraInfoManager.getInstance().handleData(responseField.value);
                        }
                        // fall through
                    default:
                        ViewHelper.newBuilderFrom("unknow type:").append(responseField.tag).toString();
                        break;
                }
            }
            ViewHelper.appendIntStringBool(ViewHelper.newBuilderMixedParts("cameraId:", cameraId, " ,responseCode:", responseCode, " ,failReason:"), failReason, " ,hasFailCode:", hasFailCode);
            // Devices are parsed and pruned only when the response code is 0; any other code skips
            // straight to posting firstDevicesDone.
            if (responseCode == 0) {
                ByteBuffer buffer2 = ByteBuffer.wrap((byte[]) response);
                // Skips the first 2 header bytes, then reads the body length as an unsigned short:
                // a raw short of 0x8001 gives 32769 instead of -32767.
                buffer2.getShort();
                int length = buffer2.getShort() & 0xffff;
                // A frame-type byte of 1 selects ONE and any other value selects TWO, and that
                // type tells iterateBytes how to split the body.
                ResponseField.FrameType frameType = buffer2.get() == 1 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
                byte[] body = new byte[ViewHelper.limitBufferRemaining(buffer2, length, 4)];
                buffer2.get(body, 0, body.length);
                Iterator iterator = ViewHelper.iterateBytes(body, frameType);
                while (iterator.hasNext()) {
                    final ResponseField responseField2 = (ResponseField) iterator.next();
                    // Only the first tag 249 field is handled; the break after it stops the outer
                    // loop.
                    if (responseField2.tag == 249) {
                        Realm defaultInstance = Realm.getDefaultInstance();
                        defaultInstance.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                CameraInfo camera = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                if (camera != null && camera.isValid()) {
                                    // The 249 value is itself a TLV list in the TWO layout; tags
                                    // 207 and 240 both carry a device record.
                                    for (ResponseField field : new TlvList(responseField2.value, ResponseField.FrameType.TWO)) {
                                        switch (field.tag) {
                                            case 207:
                                                updateDeviceInfo(camera, field.value);
                                                break;
                                            case 240:
                                                updateDeviceInfo(camera, field.value);
                                                break;
                                            case 218:
                                                // Tag 218 ends the walk early, and the devices
                                                // written before it are still committed because
                                                // execute returns normally.
                                                return;
                                        }
                                    }
                                }
                            }
                        });
                        defaultInstance.close();
                        break;
                    }
                }
                // Runs for every zero response code, even when no tag 249 field came, in which
                // case nodeIds is empty and the else branch clears the whole device list.
                Realm defaultInstance3 = Realm.getDefaultInstance();
                defaultInstance3.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        try {
                            // Check if updated device info received
                            if (nodeIds.size() > 0) {

                                // Delete local device info if they are not in above update device info list
                                CameraInfo camera = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                // Copied into a plain list because deleteFromRealm also removes
                                // the object from the live RealmList, which would shift it during
                                // the loop.
                                final ArrayList<DeviceInfo> deviceInfoListCopy = new ArrayList<>(camera.realmGet$deviceInfoList());

                                for (DeviceInfo currentDeviceInfo : deviceInfoListCopy) {
                                    boolean shouldBeDeleted = true;
                                    for (int nodeId : nodeIds) {
                                        if (nodeId == currentDeviceInfo.getNode_id()) {
                                            shouldBeDeleted = false;
                                            break;
                                        }
                                    }

                                    if (shouldBeDeleted) {
                                        // Deletes the object itself, so it also disappears from
                                        // every other list that links to it.
                                        currentDeviceInfo.deleteFromRealm();
                                    }
                                }
                            } else {
                                // RealmList.clear removes only the links from the camera; the
                                // DeviceInfo objects stay in Realm.
                                CameraInfo camera = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();

                                // delete all devices if not receive device info.
                                camera.realmGet$deviceInfoList().clear();
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
                defaultInstance3.close();
            }

            // Posted through the main looper because LiveData.setValue must be called on the main
            // thread.
            new Handler(Looper.getMainLooper()).post(() -> firstDevicesDone.setValue(null));
        }, th -> {
            new Handler(Looper.getMainLooper()).post(() -> firstDevicesDone.setValue(null));
            ViewHelper.appendThrowableMessage(th, new StringBuilder().append("getFirstDevices:"));
        }, Functions.EMPTY_ACTION));
    }

    public SingleLiveEvent<Void> getFirstDevicesLiveData() {
        return firstDevicesDone;
    }

    /**
     * Copies only the Celsius flag to the camera whose camId matches; an unknown camId changes
     * nothing.
     */
    public void setTemperatureScale(final CameraData item) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CameraInfo camera = realm.where(CameraInfo.class).equalTo("camId", item.camId).findFirst();
                if (camera != null) {
                    camera.setTemperature_scale_is_Celsius(item.temperature_scale_is_Celsius);
                }
            }
        });
    }

    /**
     * Must run inside a write transaction. Each parsed account id is recorded in userAccountIds,
     * including authority 255 entries, so a local account with that id survives pruning even
     * though the entry itself is not stored.
     */
    public final void updateUserAccount(CameraInfo camera, byte[] data) {
        if (camera != null) {
            UserAccountInfo userAccountInfo = new UserAccountInfo(data);
            userAccountIds.add(Integer.valueOf(userAccountInfo.getUserAccountId()));
            // Any authority other than 255 is upserted: the first stored account with the same id
            // has every field overwritten; with no match the new object is appended.
            if (userAccountInfo.getAuthority() != 255) {
                RealmResults matchedAccounts = camera.realmGet$userAccountList().where().equalTo("userAccountId", Integer.valueOf(userAccountInfo.getUserAccountId())).findAll();
                if (matchedAccounts.size() > 0) {
                    UserAccountInfo userAccountInfo2 = (UserAccountInfo) matchedAccounts.first();
                    userAccountInfo2.setIndex(userAccountInfo.getIndex());
                    userAccountInfo2.setUserName(userAccountInfo.getUserName());
                    userAccountInfo2.setUserPassword(userAccountInfo.getUserPassword());
                    userAccountInfo2.setUserCode(userAccountInfo.getUserCode());
                    userAccountInfo2.setAuthority(userAccountInfo.getAuthority());
                    userAccountInfo2.setTotalUserCodeNodes(userAccountInfo.getTotalUserCodeNodes());
                    userAccountInfo2.setUserCodeNodeId(userAccountInfo.getUserCodeNodeId());
                    userAccountInfo2.setUserAccountId(userAccountInfo.getUserAccountId());
                    userAccountInfo2.setWeekdayFlag(userAccountInfo.getWeekdayFlag());
                    userAccountInfo2.setScheduleMethod(userAccountInfo.getScheduleMethod());
                    userAccountInfo2.setStartTime(userAccountInfo.getStartTime());
                    userAccountInfo2.setEndTime(userAccountInfo.getEndTime());
                    userAccountInfo2.setUserCodeEnable(userAccountInfo.getUserCodeEnable());
                    userAccountInfo2.setUser_code_index(userAccountInfo.getUser_code_index());
                    userAccountInfo2.setReserved4(userAccountInfo.getReserved4());
                    return;
                }
                // Adding an unmanaged object to a managed RealmList copies it into Realm.
                camera.realmGet$userAccountList().add(userAccountInfo);
                return;
            }
            userAccountInfo.setUserName("");
            userAccountInfo.setUserPassword("");
        }
    }

    /**
     * Must run inside a write transaction. It parses one device record, records its node id in
     * nodeIds, and either appends it as a new device or merges it into the device with the same
     * node_id under this camera.
     */
    public final void updateDeviceInfo(CameraInfo camera, byte[] data) {
        if (camera != null) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.parseData(data);
            nodeIds.add(Integer.valueOf(deviceInfo.getNode_id()));
            DeviceInfo deviceInfo2 = camera.realmGet$deviceInfoList().where().equalTo("node_id", Integer.valueOf(deviceInfo.getNode_id())).findFirst();
            if (deviceInfo2 == null) {
                camera.realmGet$deviceInfoList().add(deviceInfo);
                return;
            }
            // A stored null name is always replaced, even if the new name is also null.
            if (deviceInfo2.getNode_name() == null || !deviceInfo2.getNode_name().equals(deviceInfo.getNode_name())) {
                deviceInfo2.setNode_name(deviceInfo.getNode_name());
            }
            // Each field is written only when it differs, so unchanged values are not rewritten.
            if (deviceInfo2.getInactive_hours() != deviceInfo.getInactive_hours()) {
                deviceInfo2.setInactive_hours(deviceInfo.getInactive_hours());
            }
            if (deviceInfo2.getBasic() != deviceInfo.getBasic()) {
                deviceInfo2.setBasic(deviceInfo.getBasic());
            }
            if (deviceInfo2.getCapability() != deviceInfo.getCapability()) {
                deviceInfo2.setCapability(deviceInfo.getCapability());
            }
            if (deviceInfo2.getGeneric() != deviceInfo.getGeneric()) {
                deviceInfo2.setGeneric(deviceInfo.getGeneric());
            }
            if (deviceInfo2.getSpecific() != deviceInfo.getSpecific()) {
                deviceInfo2.setSpecific(deviceInfo.getSpecific());
            }
            if (deviceInfo2.getNum_cmds() != deviceInfo.getNum_cmds()) {
                deviceInfo2.setNum_cmds(deviceInfo.getNum_cmds());
            }
            if (deviceInfo2.getNumber_of_end_point() != deviceInfo.getNumber_of_end_point()) {
                deviceInfo2.setNumber_of_end_point(deviceInfo.getNumber_of_end_point());
            }
            if (deviceInfo2.getSupport_switch_type() != deviceInfo.getSupport_switch_type()) {
                deviceInfo2.setSupport_switch_type(deviceInfo.getSupport_switch_type());
            }
            if (deviceInfo2.getSupport_sensor_type() != deviceInfo.getSupport_sensor_type()) {
                deviceInfo2.setSupport_sensor_type(deviceInfo.getSupport_sensor_type());
            }
            if (deviceInfo2.getSupport_notification_type() != deviceInfo.getSupport_notification_type()) {
                deviceInfo2.setSupport_notification_type(deviceInfo.getSupport_notification_type());
            }
            if (deviceInfo2.getSupport_routing_sensor_binary() != deviceInfo.getSupport_routing_sensor_binary()) {
                deviceInfo2.setSupport_routing_sensor_binary(deviceInfo.getSupport_routing_sensor_binary());
            }
            if (deviceInfo2.getSupport_other_type() != deviceInfo.getSupport_other_type()) {
                deviceInfo2.setSupport_other_type(deviceInfo.getSupport_other_type());
            }

            // The old command classes are replaced rather than merged: their objects are deleted
            // from Realm, the list is emptied, and the freshly parsed entries are added.
            if (deviceInfo2.realmGet$cmdClassList() == null) {
                deviceInfo2.realmSet$cmdClassList(new RealmList<>());
            } else {
                // deleteAllFromRealm deletes the objects themselves; without it the old
                // CmdClassInfo rows would stay in Realm after the list is replaced.
                deviceInfo2.realmGet$cmdClassList().deleteAllFromRealm();
                deviceInfo2.realmGet$cmdClassList().clear();
            }

            deviceInfo2.realmGet$cmdClassList().addAll(deviceInfo.realmGet$cmdClassList());
        }
    }

    /**
     * Deletes the device with this node id under the camera chosen in SelectCameraInfo; if there
     * is none, or it is no longer valid, nothing happens.
     */
    public void deleteDevice(final int nodeId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                RealmQuery deviceQuery = ViewHelper.queryCameraDevices(selectCameraInfo);
                DeviceInfo deleteDeviceInfo = (DeviceInfo) ViewHelper.findFirstEqualInt(nodeId, deviceQuery, "node_id");

                if (deleteDeviceInfo != null && deleteDeviceInfo.isValid()) {
                    deleteDeviceInfo.deleteFromRealm();
                }
            }
        });
    }

    /**
     * Adds getIsRingEnable to the number of devices: 3 devices and a value of 1 give 4.
     */
    public int getDeviceCount(String camId) {
        return getDeviceList(camId).size() + getCamera(camId).getIsRingEnable();
    }


    /**
     * Removes the item at from, then inserts it at to in the shortened list; with [A, B, C], from
     * 0 and to 2 give [B, C, A]. Both indices must be in range or the transaction is cancelled.
     */
    public void moveDevice(final int from, final int to, final String camId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmList<DeviceInfo> deviceInfoList = getDeviceList(camId);
                DeviceInfo fromDevice = deviceInfoList.remove(from);
                deviceInfoList.add(to, fromDevice);
            }
        });
    }

    /**
     * Returns the live managed list, so changes show up here and writes to it need a transaction.
     */
    public RealmList<DeviceInfo> getDeviceList(final String camId) {
        return getCamera(camId).realmGet$deviceInfoList();
    }

    /**
     * Finds the room linked to the node through room_node_id.node_id; no room gives an empty
     * string, and room id 0 gives "unassigned".
     */
    public String getRoomName(final int nodeId, String camId) {
        RoomInfo roomInfo = (RoomInfo) ViewHelper.findFirstEqualInt(nodeId, getCamera(camId).realmGet$roomInfoList().where(), "room_node_id.node_id");
        if (roomInfo == null || !roomInfo.isValid()) {
            return "";
        }
        if (roomInfo.getRoom_id() == 0) {
            return "unassigned";
        }
        return roomInfo.getRoom_name();
    }

    /**
     * Queries by camId directly rather than through the cached selectedCamera, and returns -1 when
     * no camera matches.
     */
    public int getAuthority(String camId) {
        CameraInfo camera = ViewHelper.findFirstByField(realm, CameraInfo.class, "camId", camId);
        if (camera == null) {
            return -1;
        }
        return camera.getCurrentAuthority();
    }

    /**
     * Re-reads one node from the camera over UDP and writes the result into Realm: device data,
     * user accounts and wakeup time. Observers get regetDeviceDone, regetResponse or
     * regetDeviceFail on the main thread.
     */
    public void regetDeviceByNodeId(DeviceInfo deviceInfo) {
        regetDevice.setValue(deviceInfo);
        // Cleared before the request so the account pruning below compares only against ids from
        // this reply.
        userAccountIds.clear();

        final CameraData camera3 = DeviceUtils.toCameraData(selectedCamera);

        // Authority and the class 98 count are read here on the calling thread, because the realm
        // field and the managed deviceInfo cannot be used from the io thread.
        int authority = getAuthority(camera3.camId);

        final int nodeId = deviceInfo.getNode_id();

        // 98 is the door lock command class
        long commandClassNum = ViewHelper.countEqualInt(
                    98,
                    deviceInfo.realmGet$cmdClassList().where(),
                    "cmd_class"
            );

        boolean hasDoorLockCmdClassOnNode = commandClassNum > 0;
        disposables.add(Observable.create((io.reactivex.ObservableOnSubscribe<Object>) emitter -> {
            DatagramSocket datagramSocket = new DatagramSocket();
            emitter.setCancellable(datagramSocket::close);
            // The general per-node request is built first and then replaced when the door-lock
            // conditions below hold.
            byte[] sendBytes = TlvRequests.buildGetDeviceRequest(camera3.camId, camera3.save_account, camera3.save_password, nodeId);

            String message = new StringBuilder()

                    .append("reGetDeviceByNodeId ").append("nodeId:")

                    .append(nodeId).append(", hasDoorLock:").append(hasDoorLockCmdClassOnNode)
                    .toString();
            // The door-lock request is used only when the camera's function bit is set, the user
            // is the admin (authority 255), and the node has command class 98. Otherwise the general
            // per-node request is sent.
            if (FunctionBitsUtil.isFunctionBitSet(camera3.function_bits) && DeviceUtils.isAdmin(authority) && hasDoorLockCmdClassOnNode) {
                sendBytes = TlvRequests.buildGetDoorLockDeviceRequest(camera3.camId, camera3.save_account, camera3.save_password, nodeId);
            }
            datagramSocket.send(new DatagramPacket(sendBytes, sendBytes.length, InetAddress.getLocalHost(), 6037));
            // 4096-byte receive buffer, smaller than the one the full device list uses; the whole
            // array is emitted.
            byte[] responseData = new byte[4096];
            DatagramPacket recvPacket = new DatagramPacket(responseData, responseData.length);
            try {
                datagramSocket.receive(recvPacket);
                emitter.onNext(responseData);
            } catch (SocketException e) {
                emitter.tryOnError(e);
            } finally {
                datagramSocket.close();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).timeout(40L, TimeUnit.SECONDS).subscribe(response -> {
            final ResetTimeResponse resetTimeResponse = new ResetTimeResponse((byte[]) response);
            if (resetTimeResponse.responseCode == 0) {
                Iterator it = resetTimeResponse.packetList.fields.iterator();
                // Walks the parsed fields until it reaches the first tag 249 field, handles only
                // that one, and stops.
                while (true) {
                    if (it.hasNext()) {
                        final ResponseField responseField = (ResponseField) it.next();
                        if (responseField.tag == 249) {
                            Realm defaultInstance = Realm.getDefaultInstance();
                            defaultInstance.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    final CameraInfo camera = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                    if (camera != null && camera.isValid()) {

                                        boolean shouldUpdateUserAccount = false;

                                        // The 249 value is a nested TLV list in the TWO layout:
                                        // 211 carries a device record, 254 a user account, and 261
                                        // a wakeup time.
                                        for (ResponseField responseField2 : new TlvList(responseField.value, ResponseField.FrameType.TWO)) {
                                            switch (responseField2.tag) {
                                                case 211:
                                                    updateDeviceInfo(camera, responseField2.value);
                                                    break;
                                                case 254:
                                                    updateUserAccount(camera, responseField2.value);
                                                    shouldUpdateUserAccount = true;
                                                    break;
                                                case 261:
                                                    ByteBuffer buffer = ByteBuffer.wrap(responseField2.value);
                                                    // Skips the first 4 bytes and reads the second int
                                                    // as the wakeup time in seconds, so the value must
                                                    // hold at least 8 bytes.
                                                    buffer.getInt();
                                                    int wakeupTimeSeconds = buffer.getInt();
                                                    // The wakeup time is stored on this request's node,
                                                    // looked up under the camera, not on a node named
                                                    // inside the field.
                                                    DeviceInfo matchedDeviceInfo = (DeviceInfo) ViewHelper.findFirstEqualInt(nodeId,
                                                            camera.realmGet$deviceInfoList().where(), "node_id");
                                                    if (matchedDeviceInfo != null) {
                                                        ViewHelper.concatLogParts("updateWakeupTimeToDeviceInfo: nodeId:", nodeId, ", wakeupTime:", wakeupTimeSeconds);
                                                        matchedDeviceInfo.setWakeupTime(wakeupTimeSeconds);
                                                    }
                                                    break;
                                            }
                                        }

                                        // Check if updated user account received
                                        if (shouldUpdateUserAccount) {
                                            try {
                                                if (userAccountIds.size() > 0) {

                                                    // Delete local user account if they are not in above update user account list
                                                    final ArrayList<UserAccountInfo> userAccountInfoListCopy = new ArrayList<>(camera.realmGet$userAccountList());

                                                    for (UserAccountInfo currentUserAccountInfo : userAccountInfoListCopy) {
                                                        boolean shouldBeDeleted = true;
                                                        for (int userAccountId : userAccountIds) {
                                                            if (userAccountId == currentUserAccountInfo.getUserAccountId()) {
                                                                shouldBeDeleted = false;
                                                                break;
                                                            }
                                                        }

                                                        if (shouldBeDeleted) {
                                                            currentUserAccountInfo.deleteFromRealm();
                                                        }
                                                    }
                                                } else {
                                                    SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                                                    selectCameraInfo.getCameraInfo().realmGet$userAccountList().clear();
                                                }
                                            } catch (NullPointerException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            });
                            defaultInstance.close();
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Called only on the zero-code path; the non-zero path hands the same object to
                // regetResponse instead.
                resetTimeResponse.release();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        regetDeviceDone.setValue(null);
                    }
                });
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        regetResponse.setValue(resetTimeResponse);
                    }
                });
            }
        }, th -> {
            // The error path requests garbage collection, as does the completion action below,
            // before posting the failure.
            Runtime.getRuntime().gc();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    regetDeviceFail.setValue(null);
                }
            });
            ViewHelper.appendThrowableMessage(th, new StringBuilder().append("reGetDeviceByNodeId:"));
        }, () -> Runtime.getRuntime().gc()));
    }
}
