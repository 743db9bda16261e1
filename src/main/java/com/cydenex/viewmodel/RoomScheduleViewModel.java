/*
 * Loads one room's thermostat schedule from a device over UDP, keeps it in Realm, lets the UI edit
 * it, and sends it to port 6037 on the local host. The constructor reads the single selected
 * camera and room, queries the schedule, replaces the stored ThermostatScheduleInfo with the
 * reply, normalizes it and keeps a live managed reference in thermostatSchedule. The edit methods
 * change that object inside write transactions and post refreshEvent, so they can only run once
 * the schedule has arrived. fetchFromServer reads the committed schedule on a background thread
 * with its own Realm and socket, sends it and reports the device's answer through fetchResult.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.SelectedRoomInfo;
import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.BaseViewModel;
import unnamed.DeviceUtils;
import unnamed.LogUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.RoomScheduleRequests;
import unnamed.ResponseField;
import unnamed.ResponseParser;
import unnamed.SingleLiveEvent;
import unnamed.TlvList;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class RoomScheduleViewModel extends BaseViewModel{

    /**
     * Posted once the constructor has stored and normalized a received schedule, telling the view
     * it can render and edit.
     */
    public SingleLiveEvent<Void> saveEvent = new SingleLiveEvent<>();

    /**
     * Posted when the initial query errors, when no field with code 249 arrives within 10 seconds,
     * or when the stream completes without any schedule having been stored.
     */
    public SingleLiveEvent<Void> errorEvent = new SingleLiveEvent<>();

    /**
     * Posted after each local edit, and by the change listener whenever Realm reports a later
     * change to the stored schedule.
     */
    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();

    /**
     * Carries the outcome of fetchFromServer: SUCCESS when the reply's status byte is 0, FAIL for
     * any other byte or any error.
     */
    public SingleLiveEvent<SendResult> fetchResult = new SingleLiveEvent<>();

    /**
     * Bound to the thread that built this view model; every edit transaction runs on it and
     * onCleared closes it.
     */
    public Realm realm;

    /**
     * Id of the selected room, sent in both the query payload and the update payload.
     */
    public int roomId;

    public CameraInfo cameraInfo;

    /**
     * Camera id and saved credentials of the selected camera, copied out at construction and
     * reused by fetchFromServer.
     */
    public String camId;
    public String account;
    public String password;

    /**
     * Used only for the constructor's query, since fetchFromServer opens its own socket; it stays
     * null if creation throws, and onCleared closes it.
     */
    public DatagramSocket socket;


    public SingleLiveEvent<Void> getSaveEvent() {
        return saveEvent;
    }

    public SingleLiveEvent<Void> getErrorEvent() {
        return errorEvent;
    }

    public SingleLiveEvent<SendResult> getFetchResult() {
        return fetchResult;
    }

    public SingleLiveEvent<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public RoomInfo roomInfo;

    /**
     * Managed object read from realm; it is null until the first schedule arrives, so the edit
     * methods must not be called before saveEvent.
     */
    public ThermostatScheduleInfo thermostatSchedule;

    /**
     * Requires exactly one SelectCameraInfo row and one SelectedRoomInfo row; zero or several of
     * either throw RuntimeException, so the view model never binds to an ambiguous selection.
     */
    public RoomScheduleViewModel() {
        super();
        realm = Realm.getDefaultInstance();
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        RealmResults<SelectCameraInfo> sResults = realm.where(SelectCameraInfo.class).findAll();
        if(sResults.isEmpty()) {
            throw new RuntimeException("RoomScheduleViewModel SelectedCameraInfo size = 0");
        } else if(sResults.size() > 1){
            throw new RuntimeException("RoomScheduleViewModel SelectedCameraInfo size > 1");
        } else {
            cameraInfo = sResults.first().getCameraInfo();
            camId = cameraInfo.getCamId();
            account = cameraInfo.getSave_account();
            password = cameraInfo.getSave_password();
        }
        RealmResults<SelectedRoomInfo> rResults = realm.where(SelectedRoomInfo.class).findAll();
        if(rResults.isEmpty()) {
            throw new RuntimeException("RoomScheduleViewModel SelectedRoomInfo size = 0");
        } else if(rResults.size() > 1){
            throw new RuntimeException("RoomScheduleViewModel SelectedRoomInfo size > 1");
        } else {
            roomInfo = rResults.first().getSelectedRoomInfo();
            roomId = roomInfo.getRoom_id();
        }
        byte[] payload = RoomScheduleRequests.buildScheduleQuery(camId, account, password, roomId);

        // Each reply is parsed into fields and only code 249 passes; its data is split into TLV
        // entries of frame type TWO, each handled on the main thread. The 10-second timeout counts
        // from subscription and between passing fields, so a reply without code 249 ends in
        // errorEvent.
        DeviceUtils.sendRequest(this.socket, 6037, payload)
                .subscribeOn(Schedulers.io())
                .map(t -> new ResponseParser(t))
                .flatMap(r -> Observable.fromIterable(r.fields))
                .filter(field -> field.code == 249)
                .timeout(10, TimeUnit.SECONDS)
                .map(field -> new TlvList(field.data, ResponseField.FrameType.TWO))
                .flatMap(tl -> Observable.fromIterable(tl))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        responseField -> {

                            // Each entry deletes whatever schedule was stored and writes its own,
                            // so when several entries arrive the last one wins.
                            realm.executeTransaction(realm -> {
                                realm.where(ThermostatScheduleInfo.class).findAll().deleteAllFromRealm();
                                ThermostatScheduleInfo thermostatScheduleInfo = new ThermostatScheduleInfo(responseField.data);
                                realm.copyToRealm(thermostatScheduleInfo);
                                LogUtils.newBuilderFrom("enable:")
                                        .append(thermostatScheduleInfo.getEnabled())
                                        .append(",size:")
                                        .append(thermostatScheduleInfo.getDayScheduleInfos().size())
                                        .toString();

                            });
                            // Re-read from realm because the object passed to copyToRealm stays
                            // unmanaged; every later edit goes through this managed reference.
                            thermostatSchedule = realm.where(ThermostatScheduleInfo.class).findFirst();

                            // Normalization runs once, on freshly parsed data; running it again
                            // would shift the codes a second time, for example turning a remapped
                            // 1 into 2.
                            realm.executeTransaction(realm -> {
                                byte[] houseModes = thermostatSchedule.getHouseMode();
                                // Example: house modes [0, 21, 0] become [24, 21, 24].
                                for(int i = 0; i < houseModes.length; i++) {
                                    // unset (0) entries default to 24
                                    if (houseModes[i] == (byte) 0x00) {
                                        houseModes[i] = (byte) 0x18;
                                    }
                                }
                                // Writing the array back through the setter stores the change,
                                // whatever way getHouseMode hands out its array.
                                thermostatSchedule.setHouseMode(houseModes);

                                for(DayScheduleInfo info: thermostatSchedule.getDayScheduleInfos()) {
                                    // Masked with 0xFF so that counts from 128 to 255 stay
                                    // positive for the i < viewNumPoints check below.
                                    int viewNumPoints = info.getNumPoints() & 0xFF;
                                    // an empty day gets a single set point
                                    if((info.getNumPoints() & 0xFF) == 0x00 ){
                                        info.setNumPoints((byte)0x01);
                                        // get(0) needs the day's set point list to hold at least
                                        // one entry, even though its count is zero.
                                        info.getSetPoints().get(0).setHouseMode((byte)0x01);
                                    } else {
                                        int i = 0;
                                        // remap the received house-mode codes of the used set points
                                        for(SetPointInfo setPoint: info.getSetPoints()) {
                                            // Only the first numPoints entries are remapped and
                                            // the rest keep their received codes. Example:
                                            // numPoints 2 with codes [0, 2, 1] becomes [1, 4, 1].
                                            if(i < viewNumPoints) {
                                                byte houseMode = setPoint.getHouseMode();
                                                int hm = houseMode & 0xFF;
                                                switch (hm) {
                                                    case 0x00:
                                                        setPoint.setHouseMode((byte) 0x01);
                                                        break;
                                                    case 0x01:
                                                        setPoint.setHouseMode((byte) 0x02);
                                                        break;
                                                    case 0x02:
                                                        setPoint.setHouseMode((byte) 0x04);
                                                        break;
                                                    case 0xFF:
                                                        setPoint.setHouseMode((byte) 0xFF);
                                                        break;
                                                    // Any other code is left as received.
                                                    default:
                                                }
                                            }
                                            i++;
                                        }
                                    }
                                }
                            });

                            // Registered after the transactions above, so only later changes to
                            // the schedule post refreshEvent through this listener.
                            thermostatSchedule.addChangeListener(response -> {refreshEvent.setValue(null);});

                            saveEvent.setValue(null);

                        },
                        throwable -> {errorEvent.setValue(null);throwable.toString();},
                        ()->{if(thermostatSchedule == null) errorEvent.setValue(null);});
    }

    /**
     * Sends the stored schedule and reports the reply through fetchResult. The work runs on an io
     * thread, which needs its own Realm because Realm instances are confined to the thread that
     * opened them. It therefore sees only committed data, which executeTransaction in the edit
     * methods provides before returning.
     */
    public void fetchFromServer(){

        Observable.create((io.reactivex.ObservableOnSubscribe<byte[]>) emitter -> {
            //send
            Realm t = Realm.getDefaultInstance();
            // At least one stored schedule must exist; first() on an empty result throws and
            // fetchResult is set to FAIL.
            RealmResults<ThermostatScheduleInfo> tInfos = t.where(ThermostatScheduleInfo.class).findAll();
            // A fresh socket for each call; setCancellable closes it when the stream is disposed,
            // which makes a blocked receive throw SocketException.
            DatagramSocket socket = new DatagramSocket();
            emitter.setCancellable(socket::close);
            // The update is built from the first stored schedule, the one the constructor wrote
            // and the edit methods changed.
            byte[] payload = RoomScheduleRequests.buildScheduleUpdate(camId, this.account, this.password, roomId, tInfos.first());
            DatagramPacket packet = new DatagramPacket(payload, payload.length, InetAddress.getLocalHost(), 6037);
            socket.send(packet);
            try {
                // Up to 4096 bytes are received, since DatagramSocket drops the rest of a longer
                // datagram; the whole buffer is emitted whatever the received length.
                byte buffer[] = new byte[4096];
                DatagramPacket inPacket = new DatagramPacket(buffer, buffer.length);
                // receive blocks until a datagram arrives. If none comes, the 20-second timeout
                // below ends the stream, closes the socket and posts FAIL.
                socket.receive(inPacket);

                emitter.onNext(buffer);
            } catch (SocketException e) {
                // A SocketException, such as the one raised by a close during cancellation,
                // completes the stream without a value, so fetchResult gets nothing.
                e.printStackTrace();
                emitter.onComplete();
            } finally{
                // The socket and this thread's Realm are closed on every path, including after a
                // receive error.
                socket.close();
                t.close();
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map(t -> new ResponseParser(t))
                .flatMap(e -> Observable.fromIterable(e.fields))
                .filter(field -> field.code == 0x09)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        frame -> {
                            // Only fields with code 0x09 reach here, and their first byte is the
                            // status. Example: data [0x00] posts SUCCESS, [0x03] posts FAIL, and
                            // empty data posts nothing.
                            ByteBuffer byteBuffer = ByteBuffer.wrap(frame.data);
                            if(byteBuffer.hasRemaining()){
                                if(byteBuffer.get() == 0x00){
                                    fetchResult.setValue(SendResult.SUCCESS);
                                } else {
                                    fetchResult.setValue(SendResult.FAIL);
                                }
                            }

                        },
                        throwable -> {fetchResult.setValue(SendResult.FAIL);throwable.toString();},
                        ()->{});
    }

    /**
     * Lowers the byte at index time in the house-mode array. For Celsius, 11 to 28 drop by one, 10
     * stays at 10, anything below 10 becomes 10, and anything above 28 is left unchanged. Bytes
     * compare as signed, so 0x80 to 0xFF read as negative and reset to the floor; for example 0xFF
     * becomes 10. Any nonzero scale uses 50 and 82 in the same way. time must be a valid index.
     */
    public void decreaseSetpoint(int time){

        realm.executeTransaction(realm -> {
            byte[] houseModes = thermostatSchedule.getHouseMode();
            // scale 0 (Celsius) allows 10..28, otherwise 50..82
            if(thermostatSchedule.getTemperatureScale() == 0) {
                if (houseModes[time] > (byte) 0x0A && houseModes[time] <= (byte) 0x1C)
                    houseModes[time] -= (byte) 0x01;
                else if (houseModes[time] < (byte) 0x0A || houseModes[time] == (byte) 0x00)
                    houseModes[time] = (byte) 0x0A;
            } else {
                if(houseModes[time] > (byte)(0x32) && houseModes[time] <= (byte)(0x52)) {
                    houseModes[time] -= (byte)0x01;
                } else if (houseModes[time] < (byte)(0x32) || houseModes[time] == (byte)(0x00)) {
                    houseModes[time] = (byte)(0x32);
                }
            }
            thermostatSchedule.setHouseMode(houseModes);
        });

        refreshEvent.setValue(null);
    }

    /**
     * Raises the byte at index time up to the scale's ceiling. For Celsius, 10 to 27 rise by one
     * (27 becomes 28), 28 stays at 28, anything above 28 is clamped to 28, and values below 10,
     * including 0 and bytes read as negative, become 10. Any nonzero scale uses 50 and 82 in the
     * same way.
     */
    public void increaseSetpoint(int time) {

        realm.executeTransaction(realm -> {
            byte[] houseModes = thermostatSchedule.getHouseMode();
            // scale 0 (Celsius) allows 10..28, otherwise 50..82
            if(thermostatSchedule.getTemperatureScale() == 0) {
                if (houseModes[time] >= (byte) 0x0A && houseModes[time] < (byte) 0x1C) {
                    houseModes[time] += (byte) 0x01;
                } else if (houseModes[time] >= (byte) 0x0A && houseModes[time] != (byte) 0x00){
                    if(houseModes[time] > 0x1C){
                        houseModes[time] = 0x1C;
                    }
                }
                else {
                    houseModes[time] = (byte) 0x0A;
                }
            } else {
                if(houseModes[time] >= (byte)(0x32) && houseModes[time] < (byte)(0x52)) {
                    houseModes[time] += (byte)0x01;
                } else if(houseModes[time] >= (byte)(0x32) && houseModes[time] != (byte)(0x00)){
                    if(houseModes[time] > 0x52){
                        houseModes[time] = 0x52;
                    }
                }
                else {
                    houseModes[time] = (byte) (0x32);
                }
            }
            thermostatSchedule.setHouseMode(houseModes);
        });

        refreshEvent.setValue(null);
    }


    /**
     * Flips the scale and converts every house-mode byte and every set point temperature of every
     * day, including points beyond numPoints. Values are read unsigned and rounded: 20 C gives 68
     * F and 21 C gives 69.8, rounded to 70. Any nonzero scale is treated as Fahrenheit. A Celsius
     * round trip comes back unchanged, but 69 F gives 20.56, rounded to 21, which returns as 70 F.
     */
    public void toggleTemperatureScale(){

        realm.executeTransaction(realm -> {
            byte[] houseModes = thermostatSchedule.getHouseMode();

            byte tc = thermostatSchedule.getTemperatureScale();
            // scale 0 is Celsius, 1 is Fahrenheit
            if(tc == 0) {
                thermostatSchedule.setTemperatureScale((byte) 1);
                for(int i = 0; i < houseModes.length; i++) {
                    int cel = houseModes[i] & 0xFF;
                    houseModes[i] = (byte) ((int)Math.round(cel * 9.0 / 5.0 + 32.0));
                }
                for(DayScheduleInfo dayScheduleInfo : thermostatSchedule.getDayScheduleInfos()) {
                    for(SetPointInfo setPointInfo : dayScheduleInfo.getSetPoints()){
                        int cel = setPointInfo.getTemperature() & 0xFF;
                        setPointInfo.setTemperature((byte) ((int)Math.round(cel * 9.0 / 5.0 + 32.0)));
                    }
                }
            } else {
                thermostatSchedule.setTemperatureScale((byte) 0);
                for(int i = 0; i < houseModes.length; i++) {
                    int fah = houseModes[i] & 0xFF;
                    houseModes[i] = (byte) ((int)Math.round((fah - 32.0) * 5.0 / 9.0));
                }
                for(DayScheduleInfo dayScheduleInfo : thermostatSchedule.getDayScheduleInfos()) {
                    for(SetPointInfo setPointInfo : dayScheduleInfo.getSetPoints()){
                        int fah = setPointInfo.getTemperature() & 0xFF;
                        setPointInfo.setTemperature((byte) ((int)Math.round((fah - 32.0) * 5.0 / 9.0)));
                    }
                }
            }
            thermostatSchedule.setHouseMode(houseModes);
        });

        refreshEvent.setValue(null);
    }

    /**
     * Stored as byte 1 for true and 0 for false.
     */
    public void setEnabled(boolean isEnabled){

        realm.executeTransaction(realm -> {
            thermostatSchedule.setEnabled(isEnabled ? (byte)0x01 : (byte)0x00);
        });

        refreshEvent.setValue(null);
    }

    /**
     * Only the low 8 bits are kept by the cast; for example 257 is stored as 1.
     */
    public void setScheduleType(int dataScheduleType){

        realm.executeTransaction(realm -> {
            thermostatSchedule.setScheduleType((byte)dataScheduleType);
        });

        refreshEvent.setValue(null);
    }

    /**
     * Same truncation as setScheduleType, but this setter posts no refreshEvent.
     */
    public void setSetpointType(int setpointType){

        realm.executeTransaction(realm -> {
            thermostatSchedule.setSetpointType((byte)setpointType);
        });
    }

    /**
     * from and each target are indexes into the day list. An index out of range throws inside
     * executeTransaction, which cancels the whole transaction, so no target is left half copied. A
     * target equal to from is replaced with copies of its own points.
     */
    public void copyDaySchedule(int from, ArrayList<Integer> targets) {

        realm.executeTransaction(realm -> {
            DayScheduleInfo source = thermostatSchedule.getDayScheduleInfos().get(from);
            for(Integer dayOfWeek: targets) {
                thermostatSchedule.getDayScheduleInfos().get(dayOfWeek).setNumPoints(source.getNumPoints());
                RealmList<SetPointInfo> copies = new RealmList<>();
                for(SetPointInfo setPoint : source.getSetPoints()) {
                    // copyFromRealm detaches the point and copyToRealm stores it as a new object,
                    // so target days own their set points and editing one day does not change
                    // another.
                    copies.add(realm.copyToRealm(realm.copyFromRealm(setPoint)));
                }
                // The target's previous points are only unlinked here, not deleted.
                thermostatSchedule.getDayScheduleInfos().get(dayOfWeek).setSetPoints(copies);
            }
        });

        refreshEvent.setValue(null);
    }

    public ThermostatScheduleInfo getThermostatSchedule() {
        return thermostatSchedule;
    }

    public String getRoomName() {
        return roomInfo.getRoom_name();
    }

    public enum SendResult {
        SUCCESS, FAIL
    }

    /**
     * Listeners are removed before realm closes so that no change notification reaches a closed
     * instance.
     */
    @Override
    public void onCleared() {
        if(thermostatSchedule != null)
            thermostatSchedule.removeAllChangeListeners();
        socket.close();
        realm.close();
        super.onCleared();
    }
}
