/*
 * Backs a camera list page: it keeps one Realm instance and three live, indexPosition-sorted
 * result sets (cameras, integration entries, camera groups), changes them inside transactions, and
 * tells the view about changes through single-shot events. The constructor clears each camera's
 * per-session status, starts a CameraStatusListenerThread with this view model, and posts
 * pollCameraStatus, which sends a list packet over UDP to port 6037 on the local host and then
 * re-posts itself every 20 seconds. updateCameraFromPacket writes incoming status into the camera
 * rows from a separate Realm instance and posts events to the main looper. setCameraPushStatus
 * does one UDP request and reply to switch a camera's home alarm. onCleared ends the session: it
 * disposes the Rx chains, raises SplashScreen.cameraListCleared so later packets are ignored, and
 * closes the socket and the Realm.
 */
package com.cydenex.viewmodel;

import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.os.Looper;

import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;
import com.cydenex.viewmodel.models.SelectCameraGroupInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseViewModel;
import unnamed.ByteUtils;
import unnamed.CameraData;
import unnamed.CameraInfoManager;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.FunctionBitsUtil;
import unnamed.DeviceKind;
import unnamed.ObservableValue;
import unnamed.ResponseField;
import unnamed.ResponseParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.SingleLiveEvent;
import unnamed.StatusUpdatePacket;
import unnamed.TlvPacketBuilder2;
import unnamed.CameraStatusListenerThread;
import unnamed.ViewHelper;
import io.reactivex.Observable;

/**
 * Any method that writes Realm objects must run on the thread that made the realm field, because a
 * Realm instance is tied to its thread. This is why results computed on io threads are handed back
 * to the main thread before they are written.
 */
public class NewCameraListPageViewModel extends BaseViewModel {

    /**
     * The mode stored in pageState through setPageState, so the view can show cameras or groups.
     */
    public enum PageMode{
        CAMERALIST,
        GROUPLIST,
    }

    /**
     * Created in the constructor with the no-argument Handler constructor, so it is bound to the
     * looper of the constructing thread. It runs refreshTask, and refreshStatus clears it.
     */
    public Handler handler;
    /**
     * Set to pollCameraStatus. It is kept as one Runnable so that postDelayed and
     * removeCallbacksAndMessages act on the same task.
     */
    public Runnable refreshTask;
    public Realm realm;
    /**
     * An unmanaged, in-memory list: setGroupSelected fills it, and deleteGroups reads it and then
     * empties it. Nothing here writes it to the database.
     */
    public RealmList<CameraGroupInfo> selectedGroups = new RealmList<>();
    /**
     * Opened in the constructor and closed in onCleared. It stays null if opening fails. The
     * polling and alarm requests each open a socket of their own.
     */
    public DatagramSocket socket;

    /**
     * Live, sorted results. moveCamera, moveIntegration and moveGroup treat a list position as a
     * position in these results, so a position the view reports has to match this sort.
     */
    public RealmResults<CameraInfo> cameraResults;
    public RealmResults<CameraIntegrationInfo> integrationResults;
    public RealmResults<CameraGroupInfo> groupResults;

    public SingleLiveEvent<Void> dismissEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> groupChangedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraInfo> cameraSelectEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraIntegrationInfo> integrationSelectEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraInfo> cameraChangedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraInfo> cameraDeleteEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraGroupInfo> groupOpenEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraGroupInfo> groupEditEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraGroupInfo> groupDeleteEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraGroupInfo> groupAddEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraInfo> cameraEvent = new SingleLiveEvent<>();

    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Set once in the constructor from the camera count. Later additions or deletions do not
     * change it here.
     */
    public ObservableValue<Integer> cameraCount = new ObservableValue<>();
    public ObservableValue<PageMode> pageState = new ObservableValue<>();
    public ObservableBoolean refreshing = new ObservableBoolean(false);
    public CompositeDisposable disposables = new CompositeDisposable();
    public SingleLiveEvent<Void> confirmEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> cancelEvent = new SingleLiveEvent<>();
    /**
     * Carries true when the home alarm status just written is 1, and false when it is 0.
     */
    public SingleLiveEvent<Boolean> alarmStatusEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<CameraIntegrationInfo> getIntegrationSelectEvent(){
        return integrationSelectEvent;
    }

    /**
     * The order matters. The realm and the result sets must exist before the status reset, and the
     * reset runs before the listener thread starts and the first poll is posted. Without it, old
     * status values would show until a packet arrives.
     */
    public NewCameraListPageViewModel() {
        super();
        realm = Realm.getDefaultInstance();
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        // findAll().sort returns results that stay live, so cameras added or reordered later show
        // up without running the query again.
        cameraResults = realm.where(CameraInfo.class).findAll().sort("indexPosition", Sort.ASCENDING);
        integrationResults = realm.where(CameraIntegrationInfo.class).findAll().sort("indexPosition", Sort.ASCENDING);
        loadGroups();

        // Sets SD card and NAS status to -1 and camColor to 0 for every camera.
        // updateCameraFromPacket treats a camColor above 0 as a camera that has reported, so a
        // stored colour from an earlier session cannot count as fresh.
        realm.executeTransaction(r->{
            for(CameraInfo c : cameraResults){
                c.setSdCardStatus(-1);
                c.setNasStatus(-1);
                c.setCamColor((byte)0);
            }
        });
        cameraCount.setValue(cameraResults.size());

        handler = new Handler();
        refreshTask = this::pollCameraStatus;
        // The listener thread gets this view model and runs alongside the main thread. Writes
        // coming from that path go through updateCameraFromPacket, which opens its own Realm.
        new CameraStatusListenerThread(this).start();
        // post runs the first poll on the handler's looper after the constructor returns, not
        // during construction.
        handler.post(refreshTask);
    }

    /**
     * Numbers the integration entries 0, 1, 2 and so on in the order they are iterated. It writes
     * managed objects, so it must run inside a transaction, and each caller here calls it inside
     * one. For example, after the middle entry of positions 0, 1, 2 is deleted, the two that
     * remain get 0 and 1.
     */
    public void reindexIntegrations(){
        for(int i=0; i<integrationResults.size(); ++i){
            integrationResults.get(i).setIndexPosition(i);
        }
    }

    /**
     * Does nothing when there are no cameras, and then nothing is rescheduled. Polling starts
     * again only when something calls this method again, for example refreshStatus.
     */
    public void pollCameraStatus(){
        if(cameraResults.size() > 0){
            disposables.add(
                Observable.just(cameraResults)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .filter(cameras -> {
                        // While loading is true, the filter drops the list. Observable.just still
                        // completes, so the completion callback below still schedules the next
                        // poll and the cycle keeps going.
                        return cameras.size() > 0 && !loading.get();
                    })
                    .map(cameras -> {
                        // The camera ids are read on the main thread, where the realm lives. Only
                        // the plain list of strings moves to the io thread, because managed
                        // objects cannot be read there.
                        ArrayList<String> camIds = new ArrayList<>();
                        for(CameraInfo info : cameras){
                            camIds.add(info.getCamId());
                        }
                        return camIds;
                    })
                    .observeOn(Schedulers.io())
                    .map(camIds -> {
                        // A new socket for each poll, so the send does not share the socket field
                        // with other work. It is closed right after the one packet is sent.
                        DatagramSocket socket = new DatagramSocket();
                        byte[] b1 = TlvPacketBuilder2.buildListPacket(camIds);
                        DatagramPacket packetSend = new DatagramPacket(b1, b1.length, InetAddress.getLocalHost(), 6037);
                        socket.send(packetSend);
                        socket.close();
                        return 1;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sent -> { }, throwable ->{
                        // After an error the chain ends without its completion callback, so no
                        // later poll is posted.
                        ViewHelper.appendThrowableMessage(throwable, ViewHelper.newBuilderFrom("tlv error:"));
                    },() -> {
                        // 20 × 1000 = 20,000 ms, so the next poll runs 20 seconds after this one
                        // completes.
                        handler.postDelayed(refreshTask, 20*1000);
                    })
            );
        }
    }

    /**
     * Removing every pending callback first cancels the poll that is already queued. Without this,
     * the poll started below would run as a second, separate 20-second cycle beside the old one.
     * loading is back to false before pollCameraStatus runs, so the filter lets this poll through.
     */
    public void refreshStatus(){
        loading.set(true);
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }
            loading.set(false);
        pollCameraStatus();
    }

    /**
     * Returns -1 only when the cleared flag is set. In every other case it returns 0, including
     * when no camera has the packet's camId and nothing is written.
     */
    public final int updateCameraFromPacket(StatusUpdatePacket data){
        // Once onCleared has set SplashScreen.cameraListCleared, every incoming packet is ignored
        // and -1 is returned, so nothing touches the closed view model state.
        if (SplashScreen.cameraListCleared){
            return -1;
        }
        final String camId = data.camId;

        final int mode_id = data.modelId;
        final byte[] function_bits = data.functionBits;

        final int function_version = data.functionVersion;
        final int function_usage = data.functionUsage;

        final byte camColor = data.camColor;
        final int firmware_version = data.firmwareVersion;

        final int config_version = data.configVersion;

        final String clientModelID = data.clientModelId;

        // This method can be called off the main thread, so it opens a Realm instance of its own
        // instead of using the realm field. The finally block closes it even when the transaction
        // throws.
        Realm r = Realm.getDefaultInstance();
        try {
        r.executeTransaction(realm -> {
            RealmResults<CameraInfo> cameraInfos = ViewHelper.findAllByField(realm, CameraInfo.class, "camId", camId);
            if (cameraInfos.size() > 0) {
                CameraInfo cameraInfo = cameraInfos.first();

                cameraInfo.setCamColor(camColor);
                // camColor is a signed byte, so a value with the high bit set, such as (byte)0x90
                // = -112, fails this test. The other fields are then left as they were; only the
                // colour is stored.
                if (camColor > (byte) 0) {
                        // The model id is filled in only while the stored one is 0 or less, so a
                        // model id that is already set is never overwritten from a packet. The
                        // first time a NORMAL kind of model is seen, its streaming type is also
                        // set to 1.
                        if(cameraInfo.getModel_id() <= 0){
                            cameraInfo.setModel_id(mode_id);
                            if(FunctionBitsUtil.getModelKind(mode_id) == FunctionBitsUtil.ModelKind.NORMAL){
                                cameraInfo.setStreamingType(1);
                            }
                        }

                        // A packet without function bits leaves the stored ones in place. The
                        // checks below then read whatever bits are stored.
                        if(function_bits != null) {
                            cameraInfo.setFunction_bits(function_bits);
                        }

                        cameraInfo.setFirmware_version(firmware_version);
                        cameraInfo.setFunction_usage(function_usage);
                        cameraInfo.setFunction_version(function_version);
                        cameraInfo.setConfig_version(config_version);

                        cameraInfo.setClientModelID(clientModelID);
                        // Both support flags are worked out again only when byte 0 of the function
                        // bits is not zero. Otherwise they keep their earlier values.
                        if((byte) 0 != cameraInfo.getFunction_bits()[0]){
                            // Tests the bit of byte 1 with value 8. For example, 0x0C & 8 = 8
                            // gives 1, and 0x04 & 8 = 0 gives -1.
                            if(8 == (cameraInfo.getFunction_bits()[1] & 8)){
                                cameraInfo.setSupport_zwave(1);
                            }else{
                                cameraInfo.setSupport_zwave(-1);
                            }

                            // Reads index 2 of the bit set that ByteUtils builds from byte 2, and
                            // sets schedule v2 to 1 or -1 from it.
                            if(ByteUtils.toBitSet(cameraInfo.getFunction_bits()[2]).get(2)){
                                cameraInfo.setSupport_schedule_v2(1);
                            }else{
                                cameraInfo.setSupport_schedule_v2(-1);
                            }
                        }
                    }
                }
        });
        } finally {
            r.close();
        }
        // The writes above happen on the caller's thread. The dismiss and group-changed events are
        // posted to the main looper, so they reach observers on the main thread after the
        // transaction has finished.
        Handler handle = new Handler(Looper.getMainLooper());
        handle.post(() ->{
            emitDismiss();
            emitGroupChanged();
        });
        return 0;
    }

    public void setPageState(PageMode mode) {
        pageState.setValue(mode);
    }

    public void loadGroups() {
        // Assigns groupResults again with the same indexPosition sort. Every group is then marked
        // closed, so each page starts with all groups collapsed.
        groupResults = realm.where(CameraGroupInfo.class).findAll().sort("indexPosition", Sort.ASCENDING);
        realm.executeTransaction(r -> {
            for(CameraGroupInfo g : groupResults){
                g.setGorupOpenStatus(false);
            }
        });
    }

    /**
     * Flips the stored open flag inside a transaction. It must be called on the realm's thread
     * with a managed group.
     */
    public void toggleGroupOpen(CameraGroupInfo group) {
        realm.executeTransaction(r -> {
            group.setGorupOpenStatus(!group.getGorupOpenStatus());
        });
    }

    /**
     * groupChangedEvent fires inside the transaction, before the commit.
     */
    public void renameGroup(CameraGroupInfo group, String s) {
        realm.executeTransaction(r->{
            group.setName(s);
            groupChangedEvent.setValue(null);
        });
    }

    /**
     * Deleting every SelectCameraInfo row first means at most one selection row exists. If camId
     * matches no camera, the old selection is still removed and none is created.
     */
    public void setCameraSelected(String camId) {
        realm.executeTransaction(r->{
            r.delete(SelectCameraInfo.class);
            CameraInfo cameraInfo = r.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if(cameraInfo != null){
                SelectCameraInfo selectCameraInfo = realm.createObject(SelectCameraInfo.class);
                selectCameraInfo.setCameraInfo(cameraInfo);
            }
        });
    }

    /**
     * Records the group whose cameras the multi-channel live view shows.
     */
    public void selectGroup(CameraGroupInfo group) {
        // Deleting before creating keeps exactly one SelectCameraGroupInfo row, pointing at the
        // group passed in.
        realm.executeTransaction(r->{
            r.delete(SelectCameraGroupInfo.class);
            SelectCameraGroupInfo selectCameraGroupInfo = r.createObject(SelectCameraGroupInfo.class);
            selectCameraGroupInfo.setSelectCameraGroupInfo(group);
        });
    }

    /**
     * The indexes must be in ascending order. Each removal shifts the later items one place left,
     * so the i-th index is reduced by i. For example, removing [1, 3] from [A, B, C, D]: first
     * index 1 removes B and leaves [A, C, D], then 3 − 1 = 2 removes D. A negative result is
     * clamped to 0.
     */
    public void removeCamerasFromGroup(CameraGroupInfo group, ArrayList<Integer> itemsToRemove) {
        realm.executeTransaction(r -> {
            for(int i=0; i<itemsToRemove.size(); ++i){
                int ix = itemsToRemove.get(i) - i;
                group.getCameraInfos().remove(ix < 0 ? 0 : ix);
            }
            groupChangedEvent.setValue(null);
        });
    }

    /**
     * Uses the same ascending-index shift as removeCamerasFromGroup. Each camera gets a standalone
     * integration entry with index equal to the current entry count before it is removed from the
     * group, and reindexIntegrations then closes any gaps.
     */
    public void moveCamerasOutOfGroup(CameraGroupInfo group, ArrayList<Integer> itemsToMove) {
        realm.executeTransaction(r -> {
            for(int i=0; i<itemsToMove.size(); ++i){
                int ix = itemsToMove.get(i) - i;
                r.copyToRealm(new CameraIntegrationInfo(group.getCameraInfos().get(ix < 0 ? 0 : ix), integrationResults.size()));
                group.getCameraInfos().remove(ix < 0 ? 0 : ix);
            }
            reindexIntegrations();
            emitDismiss();
        });
    }

    /**
     * Changes only the in-memory selection list. Nothing is written to the realm until
     * deleteGroups runs.
     */
    public void setGroupSelected(CameraGroupInfo group, boolean selected) {
        if(selected){
            selectedGroups.add(group);
        }else{
            selectedGroups.remove(group);
        }
    }

    public RealmList<CameraGroupInfo> getSelectedGroups() {
        return selectedGroups;
    }

    /**
     * Removes both the single-camera selection row and the group selection row in one transaction.
     */
    public void resetSelection() {
        realm.executeTransaction(r -> {
            r.delete(SelectCameraInfo.class);
            r.delete(SelectCameraGroupInfo.class);
        });
    }

    /**
     * Deletes by cameraGroupId, so every stored group with the same id goes, not only the object
     * in the list. The event and the clearing of the selection come after the commit.
     */
    public void deleteGroups(RealmList<CameraGroupInfo> itemsToDelete) {
        realm.executeTransaction(r->{
            for(CameraGroupInfo info : itemsToDelete){
                r.where(CameraGroupInfo.class).equalTo("cameraGroupId", info.getCameraGroupId()).findAll().deleteAllFromRealm();
            }
        });
        groupChangedEvent.setValue(null);
        selectedGroups.clear();
    }

    public void emitDismiss() {
        dismissEvent.setValue(null);
    }

    public void emitGroupChanged() {
        groupChangedEvent.setValue(null);
    }

    /**
     * A stored status of 0 asks to turn the alarm on; any other value asks to turn it off. loading
     * stays true until setCameraPushStatus clears it in its error or completion callback, and that
     * also pauses polling in the meantime.
     */
    public void toggleHomeAlarm(CameraInfo camInfo) {
        loading.set(true);
        int alarmStatus = camInfo.getHome_alarm_status();
		if (0 == alarmStatus) {
            setCameraPushStatus(camInfo, true);
        }else {
            setCameraPushStatus(camInfo, false);
        }
        emitDismiss();
    }

    public SingleLiveEvent<Boolean> getAlarmStatusEvent() { return alarmStatusEvent; }

    /**
     * Sends one auth packet carrying the requested status and waits for one reply. The database
     * and the alarm event are updated only when the reply counts as a pass; otherwise the cancel
     * event fires.
     */
    public void setCameraPushStatus(CameraInfo camInfo, boolean status) {
        disposables.add(
            Observable.just(camInfo)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(CameraInfo::getCamId)
                .observeOn(Schedulers.io())
                .map(_camId -> {
                    // The socket is created per request and closed in the finally block. receive
                    // waits up to 10 seconds for a reply; a timeout goes to the error callback.
                    DatagramSocket socket = new DatagramSocket();
                    // A receive that waits past 10,000 ms throws SocketTimeoutException, which is
                    // not a SocketException. It gets past the catch below, and the finally block
                    // still closes the socket.
                    socket.setSoTimeout(10000);
                    byte[] b1 = TlvPacketBuilder2.buildAuthPacket(_camId, status);
                    DatagramPacket packetSend = new DatagramPacket(b1, b1.length, InetAddress.getLocalHost(), 6037);
                    socket.send(packetSend);

                    // getData returns the whole 2048-byte array, including the part the reply did
                    // not fill, so the parser sees those trailing zero bytes as well.
                    DatagramPacket packetRcv = new DatagramPacket(new byte[2048], 2048);
                    try {
                        socket.receive(packetRcv);
                        ResponseParser responseParser = new ResponseParser(packetRcv.getData());
                        String cameraId = "";
                        byte responseCode = 0;
                        byte failReason = 0;
                        // These start at 0 or empty. A reply with no type 9 field therefore keeps
                        // responseCode at 0 and counts as a pass.
                        boolean hasFailCode = false;

                        Iterator<ResponseField> iterator = responseParser.fields.iterator();
                        while(iterator.hasNext()) {
                            ResponseField field = iterator.next();
                            ByteBuffer buffer = ByteBuffer.wrap(field.value);

                            switch(field.type) {
                                // Type 1 uses up one byte of its value and keeps nothing.
                                case 1: {
                                    if (buffer.hasRemaining()) {
                                        buffer.get();
                                    }

                                    break;
                                }
                                case 2: {
                                    if(buffer.hasRemaining()) {
                                        // Reads exactly 9 bytes. If the field has at least one
                                        // byte but fewer than 9, ByteBuffer.get throws
                                        // BufferUnderflowException, which goes to the error
                                        // callback.
                                        byte[] idBytes = new byte[9];
                                        buffer.get(idBytes, 0, idBytes.length);

                                        try {
                                            cameraId = new String(idBytes, "UTF-8").intern();
                                        }
                                        catch(UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    break;
                                }
                                // The only field the pass or fail decision uses.
                                case 9: {
                                    if(buffer.hasRemaining()) {
                                        responseCode = buffer.get();
                                    }

                                    break;
                                }
                                case 10: {
                                    if (buffer.hasRemaining()) {
                                        failReason = buffer.get();
                                    }

                                    break;
                                }
                                case 204: {
                                    if(buffer.hasRemaining()) {
                                        String failPrefix = "CameraFailReasonParseData: fail code = ";
                                        byte failCode = buffer.get();
                                        new StringBuilder().append(failPrefix).append(failCode).toString();
                                        hasFailCode = true;
                                    }

                                    break;
                                }
                                // Values of at least 4 bytes are handed whole to the shared
                                // CameraInfoManager instance; shorter ones are skipped.
                                case 221: {
                                    if(field.length >= 4) {
                                        CameraInfoManager.getInstance().handleData(field.value);
                                    }

                                    break;
                                }
                                default: {
                                    new StringBuilder().append("unknow type:").append(field.type).toString();
                                }
                            }
                        }

                        new StringBuilder().append("cameraId:").append(cameraId).append(" ,responseCode:")
                                                                  .append(responseCode).append(" ,failReason:")
                                                                  .append(failReason).append(" ,hasFailCode:")
                                                                  .append(hasFailCode).toString();
                        // A responseCode other than 0 falls through to return false, and so does a
                        // SocketException caught below.
                        if(responseCode == 0) {
                            return true;
                        }
                    }
                    catch(SocketException e) {
                        e.printStackTrace();
                    } finally {
                        socket.close();
                    }

                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pass -> {
                    new StringBuilder().append("setCameraPushStatus: pass:").append(String.valueOf(pass)).toString();
                    // The database write happens here on the main thread, where the realm field
                    // lives, and not in the io-thread map above. For example, status true stores 1
                    // and sends true on alarmStatusEvent.
                    if (pass) {
                        realm.executeTransaction(r -> {
                            int alarmStatus = status ? 1 : 0;
                            camInfo.setHome_alarm_status(alarmStatus);
                            alarmStatusEvent.setValue(alarmStatus == 0 ? false : true);
                        });
                    } else {
                        emitCancel();
                    }
                },
                throwable -> {
                    // Errors, including a receive timeout, clear loading and dismiss. They do not
                    // send the cancel event.
                    loading.set(false);
                    emitDismiss();
                },
                () -> {
                    loading.set(false);
                    emitDismiss();
                }
            )
        );

    }

    /**
     * Builds the id order without the moved entry, inserts it at toPosition, then writes positions
     * 0, 1, 2 and so on. For example, ids [a, b, c, d] moving 0 → 2: the list without a is [b, c,
     * d], inserting gives [b, c, a, d], and the entries get indexes 0 to 3. toPosition must be no
     * larger than the count minus one, or the insert throws.
     */
    public void moveIntegration(int fromPosition, int toPosition) {
        realm.executeTransaction(r-> {
            int integrationId = integrationResults.get(fromPosition).getId();
            ArrayList<Integer> result = new ArrayList<>();
            for(CameraIntegrationInfo info : integrationResults){
                if(info.getId() != integrationId){
                    result.add(info.getId());
                }
            }
            result.add(toPosition, integrationId);
            int ix = 0;
            for(Integer id : result){
                integrationResults
                        .where()
                        .equalTo("id", id)
                        .findFirst()
                        .setIndexPosition(ix);
                ++ix;
            }
        });
    }

    /**
     * Same reordering as moveIntegration, keyed on camId. Each camId is looked up with findFirst,
     * so the order relies on camIds being unique.
     */
    public void moveCamera(int fromPosition, int toPosition) {
        realm.executeTransaction(r-> {
            String camId = cameraResults.get(fromPosition).getCamId();
            ArrayList<String> result = new ArrayList<>();
            for(CameraInfo info : cameraResults){
                if(!info.getCamId().equals(camId)){
                    result.add(info.getCamId());
                }
            }
            result.add(toPosition, camId);
            int ix = 0;
            for(String _camId : result){
                cameraResults
                    .where()
                    .equalTo("camId", _camId)
                    .findFirst()
                    .setIndexPosition(ix);
                ++ix;
            }
        });
    }

    /**
     * Same reordering, but the numbering starts at 1, which matches addGroup, where the first
     * group gets index 1.
     */
    public void moveGroup(int fromPosition, int toPosition) {
        realm.executeTransaction(r-> {
            int groupId = groupResults.get(fromPosition).getCameraGroupId();
            ArrayList<Integer> result = new ArrayList<>();
            for(CameraGroupInfo info : groupResults){
                if(info.getCameraGroupId() != groupId){
                    result.add(info.getCameraGroupId());
                }
            }
            result.add(toPosition, groupId);
            int ix = 1;
            for(Integer gi : result){
                CameraGroupInfo found = (CameraGroupInfo) ViewHelper.findFirstEqualInt(gi,
                        groupResults
                            .where(),
                        "cameraGroupId");
                found.setIndexPosition(ix);

                ++ix;
            }
        });
    }

    /**
     * Same reset as in the constructor, but it runs a new query over all cameras instead of using
     * cameraResults.
     */
    public void resetCameras() {
        realm.executeTransaction(r -> {
            for(CameraInfo c : r.where(CameraInfo.class).findAll()){
                c.setSdCardStatus(-1);
                c.setNasStatus(-1);
                c.setCamColor((byte)0);
            }
        });
    }

    /**
     * A camera entry deletes the camera rows with its camId. A group entry instead turns each of
     * its cameras into a standalone entry at the end. In both cases the entry itself is deleted
     * and the remaining indexes are renumbered.
     */
    public void removeIntegration(CameraIntegrationInfo info) {
        realm.executeTransaction(r->{
            if(info.getType() == DeviceKind.CAMERA){
                r.where(CameraInfo.class).equalTo("camId", info.getCameraInfo().getCamId()).findAll().deleteAllFromRealm();
            }else{
                RealmList<CameraInfo> infos = info.getCameraGroupInfo().getCameraInfos();
                for(CameraInfo ci : infos){
                    r.copyToRealm(new CameraIntegrationInfo(ci, integrationResults.size()));
                }
            }
            info.deleteFromRealm();
            reindexIntegrations();
            emitDismiss();
        });
    }

    /**
     * An exact, case-sensitive match on name. addGroupAndIntegrate looks a group up by name, so
     * callers can use this first to keep names unique.
     */
    public boolean hasGroupNamed(String s) {
        return realm.where(CameraGroupInfo.class).equalTo("name", s).findAll().size()>0;
    }

    /**
     * The new entry's index is the current count, so it goes to the end before reindexIntegrations
     * renumbers the entries.
     */
    public void addCameraIntegration(CameraData data) {
        realm.executeTransaction(r->{
            CameraInfo cameraInfo = r.where(CameraInfo.class).equalTo("camId", data.camId).findFirst();
            CameraIntegrationInfo info = new CameraIntegrationInfo(cameraInfo, integrationResults.size());
            r.copyToRealm(info);
            reindexIntegrations();
            emitDismiss();
        });
    }

    /**
     * Two transactions in order. addGroup commits first, so the second transaction can find the
     * new group by its name. If another group has the same name, that lookup may pick the other
     * one.
     */
    public void addGroupAndIntegrate(String name) {
        addGroup(name);
        realm.executeTransaction(r->{
            CameraGroupInfo info = ViewHelper.findFirstByField(r,
                    CameraGroupInfo.class,
                    "name",
                    name);
            CameraIntegrationInfo cinfo = new CameraIntegrationInfo(info, integrationResults.size());
            r.copyToRealm(cinfo);
            reindexIntegrations();
            emitDismiss();
        });
    }

    /**
     * The first group gets index 1, because the count of existing groups plus 1 is 1 when there
     * are none. The group id comes from Random.nextInt and can be any int, negative ones included.
     */
    public void addGroup(String name) {
        realm.executeTransaction(r->{
            int itemCount = r.where(CameraGroupInfo.class)
                    .findAll()
                    .sort("indexPosition", Sort.ASCENDING)
                    .size();
            CameraGroupInfo group = r.createObject(CameraGroupInfo.class);

            int rid = new Random().nextInt();
            group.setCameraGroupId(rid);
            group.setName(name);
            group.setIndexPosition(itemCount+1);
        });
    }

    /**
     * Each index is a position in the list getCamerasNotInGroup returns for this group. That list
     * is built inside the transaction, before anything is added, so the positions stay fixed
     * during the loop.
     */
    public void addCamerasToGroup(CameraGroupInfo group, ArrayList<Integer> groupedItems) {
        realm.executeTransaction(r->{
            RealmList<CameraInfo> camerasNotInGroup = getCamerasNotInGroup(group);
            for(Integer index : groupedItems){
                group.getCameraInfos().add(camerasNotInGroup.get(index));
            }
            groupChangedEvent.setValue(null);
        });
    }

    /**
     * An empty group returns every camera. Otherwise it excludes each member's camId with
     * notEqualTo conditions joined by AND. For example, members X and Y give camId != X and camId
     * != Y. The result is an unmanaged list of managed camera objects.
     */
    public RealmList<CameraInfo> getCamerasNotInGroup(CameraGroupInfo group) {
        if(group.getCameraInfos().size() == 0){
            RealmResults<CameraInfo> allCameras = realm.where(CameraInfo.class).findAll();
            RealmList<CameraInfo> list2 = new RealmList<>();
            list2.addAll(allCameras);
            return list2;
        }else {
            RealmList<CameraInfo> infos = group.getCameraInfos();
            RealmQuery<CameraInfo> query = realm
                    .where(CameraInfo.class)
                    .notEqualTo(
                            "camId",
                            infos.get(0)
                                    .getCamId()
                    );
            for(int i=0; i<infos.size(); ++i){
                if(i != 0){
                    query.notEqualTo("camId",
                            infos
                                    .get(i)
                                    .getCamId()
                    );
                }
            }
            RealmList<CameraInfo> list = new RealmList<>();
            list.addAll(query.findAll());
            return list;
        }
    }

    /**
     * Finds the camera by camId or creates it with camId as its primary key, then copies the
     * fields over. The camera's index is always set to the size of cameraResults, for an existing
     * camera as well as a new one.
     */
    public void saveCameraInfo(CameraData data) {

        realm.executeTransaction(r->{
            CameraInfo camInfo = r
                    .where(CameraInfo.class)
                    .equalTo("camId", data.camId)
                    .findFirst();
            if(camInfo == null){
                camInfo = r.createObject(CameraInfo.class, data.camId);
            }
            // Read before the fields are written, so the index reflects the result count at that
            // point.
            int index = cameraResults.size();
            camInfo.setHomeId(data.homeId);
            camInfo.setName(data.name);
            camInfo.setPassword(data.password);
            camInfo.setStreamingType(data.streamingType);
            camInfo.setUpdateIcon(data.updateIcon);
            camInfo.setSave_admin(data.save_admin);
            camInfo.setSave_account(data.save_account);
            camInfo.setSave_password(data.save_password);
            camInfo.setPath(data.path);
            camInfo.setRegisterId(data.registerId);
            camInfo.setPush_event(data.push_event);
            camInfo.setSupport_sdCard(data.support_sdCard);
            camInfo.setSupport_speaker(data.support_speaker);
            camInfo.setSpeaker_volume(data.speaker_volume);

            camInfo.setFunction_bits(data.function_bits);
            camInfo.setTemperature_scale_is_Celsius(data.temperature_scale_is_Celsius);
            camInfo.setMute_status(data.mute_status);//mute_status
            camInfo.setLive_on_off_status(data.live_on_off_status);//live_on_off_status
            camInfo.setModel_id(data.model_id);//model_id
            camInfo.setIs_use_gallery(data.is_use_gallery);
            camInfo.setHome_alarm_status(data.home_alarm_status);
            camInfo.setIsPrivacy(data.isPrivacy);
            // These values of function bits byte 2 mark schedule v2 support
            if((byte) 55 == camInfo.getFunction_bits()[2] || (byte) 6 == camInfo.getFunction_bits()[2]  || (byte) 7 == camInfo.getFunction_bits()[2] ){
                camInfo.setSupport_schedule_v2(1);
            }

            // All four low bits of byte 0 must be set. For example, 0x1F & 15 = 15 turns on SD
            // card delete, while 0x07 & 15 = 7 does not.
            if((byte) 15 == (camInfo.getFunction_bits()[0] & (byte) 15)){
                camInfo.setSupport_sd_card_delete(1);
            }

            if(8 == (camInfo.getFunction_bits()[1] & 8)){
                camInfo.setSupport_zwave(1);
            }

            camInfo.setIndexPosition(index);

        });
    }

    /**
     * Each index is a position in the camera integration list at the start of the call. That list
     * is captured before any entries are deleted, so removing one does not shift the cameras that
     * come after it.
     */
    public void assignCamerasToGroup(CameraGroupInfo group, ArrayList<Integer> groupedItems) {
        realm.executeTransaction(r->{
            RealmList<CameraInfo> cams = getCamerasFromIntegrations();
            for(Integer i : groupedItems){
                group.getCameraInfos().add(cams.get(i));
                integrationResults
                        .where()
                        .isNotNull("cameraInfo")
                        .equalTo("cameraInfo.camId", cams.get(i).getCamId())
                        .findAll()
                        .deleteAllFromRealm();
            }
            reindexIntegrations();
            emitDismiss();
        });
    }

    /**
     * Only camera-type entries that still point at a camera, in entry order. type is stored as the
     * DeviceKind.CAMERA string, so the query compares with toString().
     */
    public RealmList<CameraInfo> getCamerasFromIntegrations() {
        RealmList<CameraInfo> list = new RealmList<>();
        for(CameraIntegrationInfo info : realm.where(CameraIntegrationInfo.class)
                .equalTo("type", DeviceKind.CAMERA.toString())
                .isNotNull("cameraInfo")
                .findAll()
                .sort("indexPosition", Sort.ASCENDING)){
            list.add(info.getCameraInfo());
        }
        return list;
    }

    /**
     * Does nothing when no camera has data.camId. Unlike saveCameraInfo, it copies the flags
     * directly and does not change indexPosition.
     */
    public void updateCameraInfo(CameraData data) {
        realm.executeTransaction(r->{
            CameraInfo camInfo = r.where(CameraInfo.class)
                    .equalTo("camId", data.camId)
                    .findFirst();
            if (camInfo != null) {

                camInfo.setHomeId(data.homeId);
                camInfo.setName(data.name);
                camInfo.setPassword(data.password);
                camInfo.setStreamingType(data.streamingType);
                camInfo.setUpdateIcon(data.updateIcon);
                camInfo.setSave_admin(data.save_admin);
                camInfo.setSave_account(data.save_account);
                camInfo.setSave_password(data.save_password);
                camInfo.setPath(data.path);
                camInfo.setRegisterId(data.registerId);
                camInfo.setSupport_sdCard(data.support_sdCard);
                camInfo.setSupport_speaker(data.support_speaker);
                camInfo.setSpeaker_volume(data.speaker_volume);
                camInfo.setFunction_bits(data.function_bits);
                camInfo.setTemperature_scale_is_Celsius(data.temperature_scale_is_Celsius);
                camInfo.setMute_status(data.mute_status);
                camInfo.setLive_on_off_status(data.live_on_off_status);
                camInfo.setModel_id(data.model_id);
                camInfo.setIs_use_gallery(data.is_use_gallery);
                camInfo.setHome_alarm_status(data.home_alarm_status);
                camInfo.setIsPrivacy(data.isPrivacy);
                camInfo.setHouseModeType(data.houseModeType);
                camInfo.setSupport_schedule_v2(data.support_schedule_v2);
                camInfo.setSupport_sd_card_delete(data.support_sd_card_delete);
                camInfo.setSupport_zwave(data.support_zwave);
                camInfo.setSupport_night_mode(data.support_night_mode);
                camInfo.setSupport_temperature(data.support_temperature);

                camInfo.setUpdateIcon(data.updateIcon);
                camInfo.setModel_id(data.model_id);
                camInfo.setFunction_version(data.function_version);
                camInfo.setFunction_usage(data.function_usage);
                camInfo.setCamColor(data.camColor);
                camInfo.setFirmware_version(data.firmware_version);

                camInfo.setConfig_version(data.config_version);
                camInfo.setClientModelID(data.clientModelID);
                camInfo.setPush_resend_status(data.push_resend_status);
                camInfo.setSupport_DropBox(data.support_DropBox);
                camInfo.setAction_auto_upgrade(data.action_auto_upgrade);
            }
        });
    }

    public SingleLiveEvent<Void> getDismissEvent(){
        return dismissEvent;
    }

    public void emitGroupEdit(CameraGroupInfo info) {
        groupEditEvent.setValue(info);
    }

    public void emitCameraEdit(CameraInfo info) {
        cameraChangedEvent.setValue(info);
    }

    public void emitCameraSelected(CameraInfo cameraInfo) {
        cameraSelectEvent.setValue(cameraInfo);
    }

    public void emitIntegrationSelected(CameraIntegrationInfo info) {
        integrationSelectEvent.setValue(info);
    }

    public void emitCameraDelete(CameraInfo cameraInfo) {
        cameraDeleteEvent.setValue(cameraInfo);
    }

    /**
     * Deletes every camera row with this camId and sends the dismiss event inside the transaction.
     */
    public void deleteCamera(String camId) {
        realm.executeTransaction(r->{
            r.where(CameraInfo.class).equalTo("camId", camId).findAll().deleteAllFromRealm();
            emitDismiss();
        });
    }

    public void emitGroupOpen(CameraGroupInfo info) {
        this.groupOpenEvent.setValue(info);
    }

    public void emitGroupDelete(CameraGroupInfo itemAtIndex) {
        groupDeleteEvent.setValue(itemAtIndex);
    }

    /**
     * Copies the members out first, because they are read from the group that is deleted
     * afterwards. Then it removes the entries that point at the group, deletes the group, and
     * renumbers the entries that remain.
     */
    public void unGroup(CameraGroupInfo group) {
        realm.executeTransaction(r -> {
            for(CameraInfo ci : group.getCameraInfos()){
                r.copyToRealm(new CameraIntegrationInfo(ci, integrationResults.size()));
            }
            integrationResults.where().equalTo("cameraGroupInfo.cameraGroupId", group.getCameraGroupId()).findAll().deleteAllFromRealm();
            group.deleteFromRealm();
            reindexIntegrations();
            emitDismiss();
        });
    }

    public void emitGroupAdd(CameraGroupInfo group) {
        groupAddEvent.setValue(group);
    }

    public void emitConfirm() {
        confirmEvent.setValue(null);
    }

    public SingleLiveEvent<Void> getConfirmEvent(){
        return confirmEvent;
    }

    /**
     * Looks the camera up through cameraResults, outside the transaction. Only a match leads to a
     * write, so an unknown camId changes nothing.
     */
    public void saveCameraCredentials(String camId, String username, String password) {
        RealmResults<CameraInfo> results = cameraResults.where().equalTo("camId", camId).findAll();
        if(results.size() > 0){
            realm.executeTransaction(r->{
                CameraInfo info = results.first();
                info.setSave_account(username);
                info.setSave_password(password);
            });
        }
    }

    /**
     * Disposing first stops the Rx chains in flight, so their main-thread callbacks do not run
     * against the realm after it is closed. The static flag is set before the realm closes, so
     * updateCameraFromPacket returns -1 for any packet that arrives afterwards.
     */
    @Override
    public void onCleared() {
        if(disposables != null){
            if(!disposables.isDisposed()){
                disposables.dispose();
            }
            if(disposables.size()>0){
                disposables.clear();
            }
        }
        SplashScreen.cameraListCleared = true;
        socket.close();
        realm.close();
        super.onCleared();
    }

    public RealmResults<CameraGroupInfo> getGroupResults() {
        return groupResults;
    }

    public SingleLiveEvent<Void> getGroupChangedEvent() {
        return groupChangedEvent;
    }
    public SingleLiveEvent<CameraInfo> getCameraChangedEvent() { return cameraChangedEvent; }
    public SingleLiveEvent<CameraInfo> getCameraDeleteEvent() { return cameraDeleteEvent; }

    public SingleLiveEvent<CameraGroupInfo> getGroupEditEvent() {
        return groupEditEvent;
    }
    public SingleLiveEvent<CameraGroupInfo> getGroupDeleteEvent() {
        return groupDeleteEvent;
    }
    public SingleLiveEvent<CameraGroupInfo> getGroupOpenEvent() {
        return groupOpenEvent;
    }
    public SingleLiveEvent<CameraGroupInfo> getGroupAddEvent() {
        return groupAddEvent;
    }

    public ObservableValue<PageMode> getPageState(){
        return pageState;
    }

    public SingleLiveEvent<CameraInfo> getCameraEvent() {
        return cameraEvent;
    }

    /**
     * pollCameraStatus checks this flag: while it is true, each poll sends nothing but still
     * schedules the next one.
     */
    public void setLoading(boolean _loading) {
        loading.set(_loading);
    }

    public RealmResults<CameraInfo> getCameraResults() {
        return cameraResults;
    }

    public SingleLiveEvent<CameraInfo> getCameraSelectEvent() {
        return cameraSelectEvent;
    }


    public RealmResults<CameraIntegrationInfo> getIntegrationResults() {
        return integrationResults;
    }

    public ObservableBoolean getRefreshing() {
        return refreshing;
    }

    public SingleLiveEvent<Void> getCancelEvent() {
        return cancelEvent;
    }

    public void emitCancel() {
        cancelEvent.setValue(null);
    }

}
