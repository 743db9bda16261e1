/*
 * Keeps a local Realm copy of the selected camera's Z-Wave devices and rooms in step with a reply
 * fetched over UDP, and serves sensor readings and room events to the live-video screen.
 * fetchFirstDevices sends one request on an io thread and parses the reply. It upserts entries
 * through saveDeviceInfo and saveRoomInfo inside Realm transactions, deletes stored entries the
 * reply did not list, then reloads the in-memory lists that findNodeById and the text getters
 * read. nodeIds and roomIds are shared between the fetch and the save methods: they are cleared at
 * the start of each fetch and filled by the saves, and the pruning depends on them. The
 * constructor's Realm lives until onCleared, while several methods open and close their own
 * instance.
 */
package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;

import io.realm.Realm;
import io.realm.RealmList;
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
import unnamed.TemperatureScale;
import unnamed.DeviceUtils;
import unnamed.ResponseParser;
import unnamed.TlvRequests;
import unnamed.ResponseField;
import unnamed.TlvList;
import unnamed.CameraData;
import unnamed.CameraInfoManager;
import unnamed.ObservableArrayList;
import unnamed.ZWaveNode;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import unnamed.ZwaveMessageParser;
import unnamed.SingleLiveEvent;
import unnamed.BaseViewModel;
import unnamed.RoomData;
import unnamed.RoomEvent;
import unnamed.ViewHelper;
import unnamed.FunctionBitsUtil;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

public class LiveVideoActivityZViewModel extends BaseViewModel {

    public String tag = LiveVideoActivityZViewModel.class.getSimpleName();
    /**
     * Node list searched by findNodeById; it stays null until fetchFirstDevices runs, so the
     * sensor getters need a fetch first for any non-zero id.
     */
    public ZwaveMessageParser allInfoData;
    public RoomData roomInfoData;

    public SingleLiveEvent<RoomEvent> roomSelectedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<RoomEvent> roomSwitchedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<RoomEvent> roomSelectedStateEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> loadFinishedEvent = new SingleLiveEvent<>();

    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Node ids seen in the current reply, appended by saveDeviceInfo; devices stored in Realm but
     * absent here are deleted after the reply is processed.
     */
    public ArrayList<Integer> nodeIds = new ArrayList<Integer>();
    /**
     * Room ids seen in the current reply, appended by saveRoomInfo and used the same way to delete
     * rooms the reply no longer lists.
     */
    public ArrayList<Integer> roomIds = new ArrayList<Integer>();

    public Realm realm;
    public LiveVideoActivityZViewModel() {
        new ObservableArrayList<>();
        realm = Realm.getDefaultInstance();
    }

    /**
     * Linear scan that returns the first node with a matching id, or null when none matches or the
     * list is empty.
     */
    public ZWaveNode findNodeById(int id) {
        for (ZWaveNode node : allInfoData.ZwaveAllInfoDataArray) {
            if (node.node_id == id) {
                return node;
            }
        }
        return null;
    }

    /**
     * Returns "25" when id is 0, when no node matches, or when the stored scale flag is neither 0
     * nor 1. Otherwise it converts the node reading to the unit the camera is set to and rounds
     * it.
     */
    public String getTemperatureText(int id) {
        String str = "";
        int temp = 25;
        if (id == 0) {
            str = String.valueOf(temp);
        } else {
            ZWaveNode node = findNodeById(id);
            if (node != null) {
                // For hub models the scale flag is read from the selected camera's default camera
                // info, otherwise from the selected camera itself; the same choice is made in
                // isCelsius and saveTemperatureScale.
                int tempCelsius = (FunctionBitsUtil.isHubModel(getSelectedCameraInfo().model_id)
                        ? getDefaultSelectedCameraInfo() : getSelectedCameraInfo()).temperature_scale_is_Celsius;
                double currentTemp = 0;
                if (tempCelsius == 1) {
                    // A scale string containing "F" is converted to Celsius; any other string is
                    // taken as already Celsius and used unchanged.
                    if (node.temperature_scale.contains("F")) {
                        currentTemp = node.temperature_str;
                        if (TemperatureScale.Fahrenheit != TemperatureScale.Celsius) {
                            currentTemp = ViewHelper.fahrenheitToCelsius(currentTemp, 32.0, 5.0, 9.0);
                        }
                    } else {
                        currentTemp = node.temperature_str;
                    }
                    // Math.round rounds half up, so a reading of 22.5 shows as "23" and 22.4 as
                    // "22".
                    temp = (int)Math.round(currentTemp);
                } else if (tempCelsius == 0) {
                    // Mirror of the Celsius branch: a scale containing "C" is converted to
                    // Fahrenheit, anything else is used as is.
                    if (node.temperature_scale.contains("C")) {
                        currentTemp = node.temperature_str;
                        if (TemperatureScale.Celsius != TemperatureScale.Fahrenheit) {
                            currentTemp = ViewHelper.celsiusToFahrenheit(currentTemp, 9.0, 5.0, 32.0);
                        }
                    } else {
                        currentTemp = node.temperature_str;
                    }
                    temp = (int)Math.round(currentTemp);
                }
            }

            str = String.valueOf(temp);
        }

        return str;
    }

    /**
     * Returns "0" for id 0 or an unknown node; otherwise the reading is truncated toward zero, so
     * 45.9 shows as "45".
     */
    public String getHumidityText(int id) {
        String str = "";
        int h = 0;
        if (id == 0) {
            str = String.valueOf(h);
        } else {
            ZWaveNode node = findNodeById(id);
            if (node != null) {
                double hh = node.humidity_str;
                if (hh != 0) {
                    h = (int)hh;
                }
            }

            str = String.valueOf(h);
        }

        return str;
    }

    /**
     * Same pattern as getHumidityText: "0" for id 0 or an unknown node, else the truncated
     * reading, so 120.7 gives "120".
     */
    public String getLuminanceText(int id) {
        String str = "";
        int lux = 0;
        if (id == 0) {
            str = String.valueOf(lux);
        } else {
            ZWaveNode node = findNodeById(id);
            if (node != null) {
                double ll = node.luminance_str;
                if (ll != 0) {
                    lux = (int)ll;
                }
            }

            str = String.valueOf(lux);
        }

        return str;
    }

    /**
     * Copies each stored RoomInfo into a detached RoomData so the result stays usable after this
     * method's own Realm is closed. A null room list closes the Realm and throws instead of
     * returning an empty list.
     */
    public ArrayList<RoomData> loadRoomInfos() {
        Realm realm = Realm.getDefaultInstance();

        ArrayList<RoomData> roomAllInfoData = new ArrayList<RoomData>();

        SelectCameraInfo cameraInfo = realm.where(SelectCameraInfo.class).findFirst();


        RealmList<RoomInfo> roomInfoList = cameraInfo.getCameraInfo().realmGet$roomInfoList();
        if (roomInfoList != null) {
            for (RoomInfo roomInfo : roomInfoList) {

                RoomData room = new RoomData();
                room.room_id = roomInfo.getRoom_id();
                room.room_name = roomInfo.getRoom_name();
                room.cam_id = roomInfo.getCam_id();
                room.temp_node_id = roomInfo.getTemp_node_id();
                room.humi_node_id = roomInfo.getHumi_node_id();
                room.lux_node_id = roomInfo.getLux_node_id();
                room.reserved = roomInfo.getReserved();
                room.num_nodes = roomInfo.getNum_nodes();

                // Flattens the RealmList of id holders into an int array in stored order, so a
                // room with three linked nodes yields an array of length three.
                int[] room_node_id = null;
                RealmList<RoomNodeIdArray> roomIdList = roomInfo.getRoom_node_id();
                room_node_id = new int[roomIdList.size()];
                int i = 0;
                for (RoomNodeIdArray  idArray : roomIdList) {
                    room_node_id[i] = idArray.getNode_id();
                    i++;
                }
                room.room_node_id = room_node_id;
                room.room_count = roomInfo.getRoom_count();
                roomAllInfoData.add(room);
            }

        } else {
            realm.close();
            throw new RuntimeException("RoomInfo data isn't exist");
        }
        realm.close();

        return roomAllInfoData;
    }

    /**
     * Clearing both id lists first means the save methods collect only the ids in this reply,
     * which the pruning step compares against.
     */
    public void fetchFirstDevices(){
        nodeIds.clear();
        roomIds.clear();
        // Read here on the calling thread through the constructor's Realm, because a Realm
        // instance may only be used on the thread that opened it and the work below runs on an io
        // thread.
        final CameraData cameraInfo = getSelectedCameraInfo();

        // Fresh empty holders replace the old ones at once, so until the reload at the end the
        // getters see an empty node list, not stale data.
        roomInfoData = new RoomData();
        allInfoData = new ZwaveMessageParser();
        allInfoData.ZwaveAllInfoDataArray = new ArrayList<ZWaveNode>();

        disposables.add(Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // Request carries the camera id and the saved account and password taken from the
                // snapshot above.
                byte[] buf = TlvRequests.buildDevicesRequest(cameraInfo.camId, cameraInfo.save_account, cameraInfo.save_password);

                DatagramSocket theUdpSocket = new DatagramSocket();
                // Closing the socket on dispose or timeout unblocks the blocking receive below,
                // which then throws SocketException.
                emitter.setCancellable(theUdpSocket::close);
                // request goes to the local service listening on UDP port 6037
                theUdpSocket.send(new DatagramPacket(buf, buf.length,
                        InetAddress.getLocalHost(), 6037));
                // The whole 1 MiB buffer is emitted regardless of the received packet length, so
                // bytes past the datagram stay zero and the parsers rely on the length fields
                // inside the data.
                byte[] recBuf = new byte[1048576];

                DatagramPacket packet = new DatagramPacket(recBuf, recBuf.length);
                try {
                    theUdpSocket.receive(packet);
                    emitter.onNext(recBuf);
                } catch (SocketException e) {
                    // tryOnError does not signal when the stream is already disposed, such as
                    // after a timeout or onCleared, so the close-induced exception is dropped
                    // quietly.
                    emitter.tryOnError(e);
                } finally {
                    theUdpSocket.close();
                }
                String msg =  "getFirstDevices camId:"+cameraInfo.camId;
                emitter.onComplete();
            }
        }).timestamp().subscribeOn(Schedulers.io()).timeout(40L, TimeUnit.SECONDS).subscribe(result -> {
            // No observeOn is applied, so this handler runs on the io thread; timestamp wraps the
            // buffer, hence the cast from value(), and if nothing arrives within 40 seconds the
            // error handler runs instead.
            byte[] bytes = (byte[]) result.value();

            byte responseCode = 0;
            byte failReason = 0;
            boolean hasFailCode = false;

            String cameraId = "";
            // First pass only gathers the camera id, response code and fail reason for the log
            // line; of these, only responseCode decides what happens next.
            for (ResponseField r : new ResponseParser(bytes).fields) {

                ByteBuffer buffer = ByteBuffer.wrap(r.data);
                switch (r.type) {
                    case 1:
                        if (buffer.hasRemaining())
                            buffer.get();
                        break;

                    case 2:
                        if (buffer.hasRemaining()) {
                            // The camera id is read as exactly nine bytes; a shorter field makes
                            // get throw BufferUnderflowException, which sends the stream to the
                            // error handler.
                            byte[] t = new byte[9];
                            buffer.get(t, 0, t.length);
                            try {
                                cameraId = new String(t, "UTF-8").intern();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    case 9:
                        if (buffer.hasRemaining())
                            responseCode = buffer.get();
                        break;

                    case 10:
                        if (buffer.hasRemaining())
                            failReason = buffer.get();
                        break;

                    case 204: {
                        if (buffer.hasRemaining()) {
                            ViewHelper.appendRemaining(buffer, ViewHelper.newBuilder("CameraFailReasonParseData: fail code = "));
                            hasFailCode = true;
                        }
                        break;
                    }
                    case 221: {
                        // The gateway address is set only when the field holds at least four
                        // bytes.
                        if (r.length >= 4) {
                            CameraInfoManager.getInstance().setGatewayAddress(r.data);
                        }
                        // falls through to the default message
                    }
                    default:
                        ViewHelper.newBuilder("unknow type:").append(r.type).toString();
                        break;
                }
            }

            ViewHelper.appendResult(ViewHelper.buildMessage("cameraId:", cameraId, " ,responseCode:", responseCode, " ,failReason:"),
                    failReason, " ,hasFailCode:", hasFailCode);

            // Only response code 0 persists anything. Any other code skips straight to the finish
            // event, leaving Realm untouched and the holders reset above empty.
            if (responseCode == 0) {
                // Second pass re-reads the raw header: a two-byte id, a two-byte length and one
                // frame-type byte, where 1 selects frame type ONE and any other value TWO.
                final ByteBuffer buffer = ByteBuffer.wrap((byte[]) result.value());
                short tid = buffer.getShort();
                // Masking turns the signed short into an unsigned length, so bytes 0xFF 0xFF give
                // 65535 instead of -1.
                int checkLen = buffer.getShort() & 0x0000FFFF;
                ResponseField.FrameType frameType = ((buffer.get() == 1) ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO);
                byte[] bufByte = new byte[ViewHelper.payloadLength(buffer, checkLen, 4)];
                buffer.get(bufByte, 0, bufByte.length);
                Iterator fields = ViewHelper.iterateFields(bufByte, frameType);
                while (fields.hasNext()) {
                    ResponseField f = (ResponseField) fields.next();
                    int type = f.type;
                    // A type-249 field holds a nested list, always parsed as frame type TWO, whose
                    // device and room entries are all written in one transaction.
                    if (type == 249) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Records whether the stored room list was empty before this
                                // reply, which decides the reordering below.
                                boolean isInit = true;
                                SelectCameraInfo cameraInfo1 = realm.where(SelectCameraInfo.class).findFirst();
                                CameraInfo cameraInfo = cameraInfo1.getCameraInfo();
                                if (cameraInfo.realmGet$roomInfoList() == null || cameraInfo.realmGet$roomInfoList().size() == 0) {
                                    isInit = true;
                                } else {
                                    isInit = false;
                                }

                                if (cameraInfo.isValid()) {
                                    TlvList list = new TlvList(f.data, ResponseField.FrameType.TWO);

                                    for (ResponseField r : list) {
                                        switch (r.type) {
                                            // parse device infos
                                            case 207: {
                                                saveDeviceInfo(cameraInfo, r.data);
                                                break;
                                            }

                                            case 240: {
                                                saveDeviceInfo(cameraInfo, r.data);
                                                break;
                                            }

                                            // parse room infos
                                            case 218: {
                                                saveRoomInfo(cameraInfo, r.data);
                                                break;
                                            }
                                        }
                                    }

                                    try {

                                        // On a first import with more than one room, the first
                                        // room is moved to the end, so rooms A, B, C are stored as
                                        // B, C, A.
                                        if (isInit && cameraInfo.realmGet$roomInfoList().size() > 1) {
                                            RoomInfo roomInfo = cameraInfo.realmGet$roomInfoList().remove(0);
                                            cameraInfo.realmGet$roomInfoList().add(roomInfo);
                                        }

                                    } catch (NullPointerException e) {
                                        String msg = ViewHelper.newBuilder("isFirstInitRoom NullPointerException:").append(e.getMessage()).toString();
                                    }
                                    // 删除不存在的以下几类数据
                                    try {
                                        // Room pruning runs inside each 249 field against the ids
                                        // gathered so far. Rooms whose id is missing are deleted
                                        // from Realm; if no room ids were seen, the list is only
                                        // cleared, which unlinks rooms without deleting the
                                        // objects.
                                        if (roomIds.size() > 0) {
                                            // Iterates over a plain copy because deleteFromRealm
                                            // removes entries from the live list, which would
                                            // disturb iteration over the live list itself.
                                            ArrayList<RoomInfo> tempList = new ArrayList<>(realm.where(SelectCameraInfo.class)
                                                    .findFirst().getCameraInfo().realmGet$roomInfoList());
                                            for (RoomInfo room : tempList) {
                                                boolean toRemove = true;
                                                for (int id : roomIds) {
                                                    if (id == room.getRoom_id()) {
                                                        toRemove = false;
                                                        break;
                                                    }
                                                }

                                                if (toRemove) {
                                                    room.deleteFromRealm();
                                                }
                                            }
                                        } else {
                                            realm.where(SelectCameraInfo.class).findFirst()
                                                    .getCameraInfo().realmGet$roomInfoList().clear();
                                        }
                                    } catch (NullPointerException e) {
                                        String msg = ViewHelper.newBuilder("checkNotExistRoom NullPointerException:").append(e.toString()).toString();
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        realm.close();
                        // Skips the gateway check for this field, which is only needed for non-249
                        // fields.
                        continue;
                    }
                    // Gateway addresses can also arrive as top-level fields of the second pass,
                    // with the same four-byte minimum.
                    if (type == 221 && f.length >= 4) {
                        CameraInfoManager.getInstance().setGatewayAddress(f.data);
                    }
                }

                // Device pruning waits until every field has been read, so nodeIds is complete.
                // Devices whose node id is absent are deleted; an empty nodeIds clears the list,
                // unlinking without deleting.
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        try {
                            if (nodeIds.size() > 0) {
                                SelectCameraInfo cameraInfo1 = realm.where(SelectCameraInfo.class).findFirst();
                                CameraInfo cameraInfo = cameraInfo1.getCameraInfo();
                                ArrayList<DeviceInfo> tempList = new ArrayList<>(cameraInfo.realmGet$deviceInfoList());
                                for (DeviceInfo device : tempList) {
                                    boolean toRemove = true;
                                    for (int id : nodeIds) {
                                        if (id == device.getNode_id()) {
                                            toRemove = false;
                                            break;
                                        }
                                    }

                                    if (toRemove) {
                                        device.deleteFromRealm();
                                    }
                                }
                            } else {
                                SelectCameraInfo cameraInfo1 = realm.where(SelectCameraInfo.class).findFirst();
                                CameraInfo cameraInfo = cameraInfo1.getCameraInfo();
                                cameraInfo.realmGet$deviceInfoList().clear();
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();

                        }
                    }
                });
                realm.close();

                // Reloads detached copies from Realm so the getters work on data that outlives the
                // Realm instances opened here.
                roomInfoData.ZwaveRoomAllInfoDataArray = loadRoomInfos();
                allInfoData.ZwaveAllInfoDataArray = loadDeviceInfos();

            }
            // Posted to the main looper because this handler runs on an io thread; the event fires
            // after both a persisted and a non-zero-code reply.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loadFinishedEvent.setValue(null);
                }
            });
        }, throwable -> {
            // The error path also fires loadFinishedEvent, so the screen stops waiting after a
            // timeout, socket error or parse failure.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loadFinishedEvent.setValue(null);
                }
            });

            StringBuilder sb = new StringBuilder("getFirstDevices:");
            ViewHelper.logError(throwable, sb);
        }, Functions.EMPTY_ACTION));

    }
    /**
     * Must be called inside a write transaction on the Realm that owns cameraInfo. It records the
     * room id, then updates the stored room with the same id field by field, or appends the parsed
     * room, which Realm copies into a managed object. A second entry with the same id in one reply
     * updates the first.
     */
    public final void saveRoomInfo(CameraInfo cameraInfo, byte[] bytes) {
        if (cameraInfo != null) {
            RoomInfo roomInfo = new RoomInfo(bytes);
            roomIds.add(roomInfo.getRoom_id());
            RoomInfo room = cameraInfo.realmGet$roomInfoList().where().equalTo("room_id",roomInfo.getRoom_id()).findFirst();
            if(room!=null){
                //更新属性
                if(room.getCam_id()==null || !room.getCam_id().equals(roomInfo.getCam_id())){
                    room.setCam_id(roomInfo.getCam_id());
                }
                if(room.getTemp_node_id()!=roomInfo.getTemp_node_id()){
                    room.setTemp_node_id(roomInfo.getTemp_node_id());
                }
                if(room.getHumi_node_id()!=roomInfo.getHumi_node_id()){
                    room.setHumi_node_id(roomInfo.getHumi_node_id());
                }
                if(room.getLux_node_id()!=roomInfo.getLux_node_id()){
                    room.setLux_node_id(roomInfo.getLux_node_id());
                }
                if(room.getNum_nodes()!=roomInfo.getNum_nodes()){
                    room.setNum_nodes(roomInfo.getNum_nodes());
                }
                if(room.getReserved()!=roomInfo.getReserved()){
                    room.setReserved(roomInfo.getReserved());
                }
                if(room.getRoom_name()==null || !room.getRoom_name().equals(roomInfo.getRoom_name())){
                    room.setRoom_name(roomInfo.getRoom_name());
                }
                if(room.getRoom_count()!=roomInfo.getRoom_count()){
                    room.setRoom_count(roomInfo.getRoom_count());
                }
                // Old node-id holders are deleted from Realm, not only unlinked, so each update
                // replaces them without leaving unreferenced objects behind; a null list is first
                // replaced by an empty one.
                if (room.realmGet$room_node_id() == null) {
                    room.realmSet$room_node_id(new RealmList<>());
                } else {
                    room.realmGet$room_node_id().deleteAllFromRealm();
                    room.realmGet$room_node_id().clear();
                }
                room.realmGet$room_node_id().addAll(roomInfo.realmGet$room_node_id());
            }else{
                cameraInfo.realmGet$roomInfoList().add(roomInfo);
            }

        }

    }

    /**
     * Same upsert as saveRoomInfo, keyed on node_id: it records the id, updates each changed field
     * of the stored device, or appends the newly parsed device, and it needs an open write
     * transaction.
     */
    public final void saveDeviceInfo(CameraInfo cameraInfo, byte[] bytes) {
        if (cameraInfo != null) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.parseData(bytes);
            nodeIds.add(deviceInfo.getNode_id());
            DeviceInfo device = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", deviceInfo.getNode_id())
                    .findFirst();
            if (device != null) {
                //更新属性
                if(device.getNode_name()==null ||!device.getNode_name().equals(deviceInfo.getNode_name())){
                    device.setNode_name(deviceInfo.getNode_name());
                }
                if(device.getInactive_hours()!=deviceInfo.getInactive_hours()){
                    device.setInactive_hours(deviceInfo.getInactive_hours());
                }
                if(device.getBasic()!=deviceInfo.getBasic()){
                    device.setBasic(deviceInfo.getBasic());
                }
                if(device.getCapability()!=deviceInfo.getCapability()){
                    device.setCapability(deviceInfo.getCapability());
                }
                if(device.getGeneric()!=deviceInfo.getGeneric()){
                    device.setGeneric(deviceInfo.getGeneric());
                }
                if(device.getSpecific()!=deviceInfo.getSpecific()){
                    device.setSpecific(deviceInfo.getSpecific());
                }
                if(device.getNum_cmds()!=deviceInfo.getNum_cmds()){
                    device.setNum_cmds(deviceInfo.getNum_cmds());
                }
                if(device.getNumber_of_end_point()!=deviceInfo.getNumber_of_end_point()){
                    device.setNumber_of_end_point(deviceInfo.getNumber_of_end_point());
                }
                if(device.getSupport_switch_type()!=deviceInfo.getSupport_switch_type()){
                    device.setSupport_switch_type(deviceInfo.getSupport_switch_type());
                }
                if(device.getSupport_sensor_type()!=deviceInfo.getSupport_sensor_type()){
                    device.setSupport_sensor_type(deviceInfo.getSupport_sensor_type());
                }
                if(device.getSupport_notification_type()!=deviceInfo.getSupport_notification_type()){
                    device.setSupport_notification_type(deviceInfo.getSupport_notification_type());
                }
                if(device.getSupport_routing_sensor_binary()!=deviceInfo.getSupport_routing_sensor_binary()){
                    device.setSupport_routing_sensor_binary(deviceInfo.getSupport_routing_sensor_binary());
                }
                if(device.getSupport_other_type()!=deviceInfo.getSupport_other_type()){
                    device.setSupport_other_type(deviceInfo.getSupport_other_type());
                }
                // Command-class entries are deleted from Realm before the parsed ones are added,
                // so the stored list matches the reply exactly.
                if (device.realmGet$cmdClassList() == null) {
                    device.realmSet$cmdClassList(new RealmList<>());
                } else  {
                    device.realmGet$cmdClassList().deleteAllFromRealm();
                    device.realmGet$cmdClassList().clear();
                }
                device.realmGet$cmdClassList().addAll(deviceInfo.realmGet$cmdClassList());
            } else {
                cameraInfo.realmGet$deviceInfoList().add(deviceInfo);
            }
        }
    }

    public ZwaveMessageParser getAllInfoData() {
        return allInfoData;
    }
    public RoomData getRoomInfoData() {
        return roomInfoData;
    }

    /**
     * Writes to the default camera info for hub models, else to the selected camera. The exception
     * thrown for zero or several selections cancels the transaction, so nothing is written.
     */
    public void saveTemperatureScale(CameraData cameraInfo, final int temperature) {
        // 保存温度单位
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm transactionRealm) {
                RealmResults<SelectCameraInfo> selectCameraInfos =
                        realm.where(SelectCameraInfo.class).findAll();
                if (selectCameraInfos.size() > 1 || selectCameraInfos.isEmpty()) {
                    throw new RuntimeException("SelectedCameraInfo size > 1");
                }

                SelectCameraInfo selectCameraInfo = selectCameraInfos.first();

                CameraInfo temp = null;

                if (FunctionBitsUtil.isHubModel(cameraInfo.model_id)) {
                    temp = selectCameraInfo.getCameraInfo().getDefaultCameraInfo();
                } else {
                    temp = selectCameraInfo.getCameraInfo();
                }

                temp.setTemperature_scale_is_Celsius(temperature);
            }
        });
    }

    /**
     * Looks the camera up by camId; a camId with no stored camera leaves cameraInfo null and the
     * transaction fails.
     */
    public void updatePassword(final String uid, final String password){
        // 更新摄像头密码
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", uid).findFirst();
                cameraInfo.setPassword(password);
            }
        });
    }

    /**
     * Any stored flag other than 1 is treated as Fahrenheit, so 0 and unexpected values both
     * return false.
     */
    public boolean isCelsius(){
        CameraData cameraInfo3 = getSelectedCameraInfo();

        CameraData cameraInfo = null;
        if (FunctionBitsUtil.isHubModel(cameraInfo3.model_id)) {
            cameraInfo = getDefaultSelectedCameraInfo();
        } else {
            cameraInfo = getSelectedCameraInfo();
        }

        return cameraInfo.temperature_scale_is_Celsius == 1 ? true : false;
    }

    /**
     * Reads the authority of the first selection found, without the single-row check used by
     * getSelectedCameraInfo.
     */
    public int getCurrentAuthority(){
        SelectCameraInfo cameraInfo = realm.where(SelectCameraInfo.class).findFirst();

        return cameraInfo.getCameraInfo().getCurrentAuthority();
    }

    /**
     * Unlike saveTemperatureScale, this always writes the selected camera's own info, even for hub
     * models whose scale is read from the default camera info.
     */
    public void setTemperatureScale(final int temperature) {
        // 保存温度单位
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                selectCameraInfo.getCameraInfo().setTemperature_scale_is_Celsius(temperature);
            }
        });

    }

    /**
     * Uses its own Realm, closed afterwards; an unknown camId commits an empty transaction.
     * Setting the flag to 0 makes isFwUpgradeNeeded return false for that camera.
     */
    public void disableFwRemind(final String camId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults results =
                        ViewHelper.findAllEqualTo(realm, CameraInfo.class, "camId", camId);
                if (results.size() == 0) {
                    return;
                }
                CameraInfo cameraInfo = (CameraInfo) results.first();
                try {
                    cameraInfo.setIsNeedToFWUpgrade(0);
                } catch (Exception e) {
                    ViewHelper.logError(e, ViewHelper.newBuilder("disableFwRemind error:"));
                }
            }
        });
        realm.close();
    }
    /**
     * A numeric string such as "105" is stored as 105; a non-numeric one throws
     * NumberFormatException, which is logged, leaving the stored version unchanged.
     */
    public void updateFirmwareVersion(final String camId, final String fwVer) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults results =
                        ViewHelper.findAllEqualTo(realm, CameraInfo.class, "camId", camId);
                if (results.size() == 0) {
                    return;
                }
                CameraInfo cameraInfo = (CameraInfo) results.first();
                try {
                    cameraInfo.setFirmware_version(Integer.parseInt(fwVer));
                } catch (Exception e) {
                    ViewHelper.logError(e, ViewHelper.newBuilder("updateFwVer error:"));
                }
            }
        });
        realm.close();
    }

    /**
     * Requires exactly one selection row and throws on zero or several. The result is converted to
     * a CameraData so callers don't hold a live Realm object.
     */
    public CameraData getSelectedCameraInfo() {
        RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
        if (selectCameraInfos.size() > 1 || selectCameraInfos.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }

        SelectCameraInfo selectCameraInfo = selectCameraInfos.first();

        return DeviceUtils.toCameraData(selectCameraInfo.getCameraInfo());
    }

    /**
     * Same single-row check as getSelectedCameraInfo, but converts the selected camera's default
     * camera info.
     */
    public CameraData getDefaultSelectedCameraInfo() {
        RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
        if (selectCameraInfos.size() > 1 || selectCameraInfos.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }

        SelectCameraInfo selectCameraInfo = selectCameraInfos.first();

        return DeviceUtils.toCameraData(selectCameraInfo.getCameraInfo().getDefaultCameraInfo());
    }

    /**
     * True only when the stored flag equals 1; the camera must exist, since the lookup result is
     * used without a null check.
     */
    public boolean isFwUpgradeNeeded(String camId) {
        CameraInfo cameraInfo =
                ViewHelper.findFirstEqualTo(realm, CameraInfo.class, "camId", camId);
        boolean need = cameraInfo.getIsNeedToFWUpgrade() == 1;

        return need;
    }

    public CameraInfo getCameraInfo(String camId) {
        return ViewHelper.findFirstEqualTo(realm, CameraInfo.class, "camId", camId);
    }

    public SingleLiveEvent<Void> getLoadFinishedEvent(){
        return loadFinishedEvent;
    }

    public SingleLiveEvent<RoomEvent> getRoomSwitchedEvent(){
        return roomSwitchedEvent;
    }
    public SingleLiveEvent<RoomEvent> getRoomSelectedStateEvent(){
        return roomSelectedStateEvent;
    }
    public SingleLiveEvent<RoomEvent> getRoomSelectedEvent(){
        return roomSelectedEvent;
    }
    /**
     * Selection events always carry false as the selected flag; the switched and selected-state
     * events pass the caller's flag.
     */
    public void notifyRoomSelected(RoomData room){
        RoomEvent data = new RoomEvent(room.room_id,room.room_name,room.cam_id,false);
        roomSelectedEvent.setValue(data);
    }
    public void notifyRoomSwitched(RoomData room,boolean isSelected){
        RoomEvent data = new RoomEvent(room.room_id,room.room_name,room.cam_id,isSelected);
        roomSwitchedEvent.setValue(data);
    }
    /**
     * Converts the live query results to ZWaveNode objects before closing this Realm, so the
     * returned list stays readable afterwards.
     */
    public ArrayList<ZWaveNode> loadDeviceInfos() {

        Realm realm = Realm.getDefaultInstance();


        SelectCameraInfo cameraInfo = realm.where(SelectCameraInfo.class).findFirst();
        RealmResults<DeviceInfo> deviceInfoList = cameraInfo.getCameraInfo().realmGet$deviceInfoList().where().findAll();

        ArrayList<ZWaveNode> deviceAllInfoData = DeviceUtils.toZWaveNodes(deviceInfoList);

        realm.close();

        return deviceAllInfoData;
    }

    public void notifyRoomSelectedState(RoomData room,boolean isSelected){
        RoomEvent data = new RoomEvent(room.room_id,room.room_name,room.cam_id,isSelected);
        roomSelectedStateEvent.setValue(data);
    }
    /**
     * Disposing cancels a pending fetch, which closes its socket through setCancellable, before
     * the constructor's Realm is closed.
     */
    @Override
    public void onCleared() {
        if (disposables != null) {
            disposables.dispose();
        }
        realm.close();
        super.onCleared();
    }
}
