/*
 * Keeps the selected camera's user accounts and Z-Wave device records in the local Realm store in
 * step with what the device reports over UDP. The only SelectCameraInfo row supplies the camera;
 * its account list is bound to the UI through userAccounts. A refresh chains two steps: the
 * account request feeds each account record to handleUserAccountData, removeStaleUserAccounts then
 * prunes rows the reply no longer lists, and the node fetch follows, in one or two requests, and
 * ends in saveZwaveNodes. The UI learns of progress through the SingleLiveEvent fields and the
 * `loading` and `visible` flags, which are always set on the main thread.
 */
package com.cydenex.viewmodel;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.MultiChannelDataMap;
import com.cydenex.viewmodel.models.RoomGroupImagePath;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.MultiChannelBinary;
import com.cydenex.viewmodel.models.device.MultiChannelLevel;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;
import com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.BaseViewModel;
import unnamed.DeviceUtils;
import unnamed.LogUtils;
import unnamed.RealmTransactions;
import unnamed.RequestBuilder;
import unnamed.ResponseField;
import unnamed.ResponseParser;
import unnamed.SingleLiveEvent;
import unnamed.TlvList;
import unnamed.TlvRequests;
import unnamed.ObservableValue;
import unnamed.ZWaveNode;
import unnamed.ZwaveMessageParser;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class UserManagementActivityViewModel extends BaseViewModel {
    /**
     * Account ids named in the current account reply. Each fetch method clears this list before it
     * sends its request, handleUserAccountData adds to it, and removeStaleUserAccounts reads it to
     * decide which stored rows to keep.
     */
    public ArrayList<Integer> existingUserIds = new ArrayList<>();
    /**
     * refreshUserAccounts posts this twice: once when the account step completes and again when
     * the Z-Wave node fetch completes.
     */
    public SingleLiveEvent<Void> fetchFinished = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> fetchError = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> loadFinished = new SingleLiveEvent<>();
    public SingleLiveEvent<UserAccountInfo> selectedUserAccount = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> deleteFinished = new SingleLiveEvent<>();
    public SingleLiveEvent<UserAccountInfo> editUserAccount = new SingleLiveEvent<>();
    public SingleLiveEvent<UserAccountInfo> deleteUserAccount = new SingleLiveEvent<>();

    public Realm realm;
    public DatagramSocket socket;

    /**
     * The account list held inside the selected camera's record, so a change made to it inside a
     * transaction is a change to the stored data.
     */
    public RealmList<UserAccountInfo> userAccounts;
    public CameraInfo cameraInfo;

    /**
     * Set to true when any request starts, and set back to false by whichever step ends the chain,
     * whether it succeeds or fails.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean visible = new ObservableBoolean(false);

    /**
     * Building the model already opens the Realm and starts the account and node fetch through
     * loadSelectedCamera.
     */
    public UserManagementActivityViewModel () {
        new SingleLiveEvent<>();
        new ObservableValue<>();
        loadSelectedCamera();
    }

    /**
     * Needs exactly one SelectCameraInfo row and throws when there are none or more than one. The
     * realm and socket it opens stay in use until onCleared closes them.
     */
    public void loadSelectedCamera() {
        realm = Realm.getDefaultInstance();

        RealmResults<SelectCameraInfo> mResult = realm.where(SelectCameraInfo.class).findAll();
        if (mResult.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }

        if (mResult.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }

        cameraInfo = mResult.first().getCameraInfo();

        userAccounts= cameraInfo.realmGet$userAccountList();

        try {
            // One unbound UDP socket, which every request of this model uses.
            socket = new DatagramSocket();
        } catch (SocketException ignored) {}

        // Starts the chain accounts, then Z-Wave nodes; the node fetch, or a request that fails on
        // the way, is what finally clears `loading`.
        refreshUserAccounts();
    }

    public SingleLiveEvent<UserAccountInfo> getEditUserAccount() {
        return editUserAccount;
    }

    public SingleLiveEvent<Void> getFetchError() {
        return fetchError;
    }

    public SingleLiveEvent<Void> getFetchFinished() {
        return fetchFinished;
    }

    public ObservableBoolean getVisible() {
        return visible;
    }

    public ObservableBoolean getLoading() {
        return loading;
    }

    public SingleLiveEvent<Void> getDeleteFinished() {
        return deleteFinished;
    }

    public SingleLiveEvent<Void> getLoadFinished() {
        return loadFinished;
    }

    public RealmList<UserAccountInfo> getUserAccounts() {
        return userAccounts;
    }

    public SingleLiveEvent<UserAccountInfo> getSelectedUserAccount() {
        return selectedUserAccount;
    }

    public SingleLiveEvent<UserAccountInfo> getDeleteUserAccount() {
        return deleteUserAccount;
    }

    public void selectUserAccount (UserAccountInfo userAccountInfo) {
        selectedUserAccount.setValue(userAccountInfo);
    }

    @Override
    public void onCleared() {
        realm.close();
        socket.close();

        super.onCleared();
    }

    public void toggleVisible () {
        visible.set(!visible.get());
    }

    public void requestEditUserAccount (UserAccountInfo userAccountInfo) {
        editUserAccount.setValue(userAccountInfo);
    }

    public void requestDeleteUserAccount (UserAccountInfo userAccountInfo) {
        deleteUserAccount.setValue(userAccountInfo);
    }

    /**
     * Runs the same account fetch as refreshUserAccounts but stops after the account step: it
     * posts loadFinished and clears `loading` itself, and it never asks for Z-Wave nodes.
     */
    public void loadUserAccounts () {
        existingUserIds.clear();

        loading.set(true);

        // Each reply is split into fields, only code-249 fields are kept, and each is read as a
        // type-TWO TLV list. The payload of every entry goes to handleUserAccountData on the main
        // thread. With the timeout, a gap of 20 s before an item or before completion ends the
        // chain in the error branch.
        DeviceUtils.sendRequest(socket, 6037, RequestBuilder.buildAccountRequest(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password()))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(data -> new ResponseParser(data))
                .flatMap(responseParser -> Observable.fromIterable(responseParser.data))
                // command code 249 carries the user account data
                .filter(responseField -> responseField.commandCode == 249)
                .map(responseField -> new TlvList(responseField.payload, ResponseField.FrameType.TWO))
                .flatMap(tlvList -> Observable.fromIterable(tlvList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseField -> handleUserAccountData(responseField.payload), throwable -> {
                    fetchError.setValue(null);
                    loading.set(false);
                    Runtime.getRuntime().gc();
                    throwable.toString();
                }, () -> {
                    // The prune runs before loadFinished is posted, so observers see a list that
                    // holds only the accounts in the reply.
                    removeStaleUserAccounts();

                    String s = "size:" + userAccounts.size();

                    loadFinished.setValue(null);
                    loading.set(false);
                    Runtime.getRuntime().gc();
                });
    }

    /**
     * Removes the row first and then inserts it, so toPosition is an index into the shortened
     * list. For example, moving 0 to 2 in [A,B,C] first gives [B,C] and then [B,C,A].
     */
    public void moveUserAccount(int fromPosition, int toPosition) {
        realm.executeTransaction((Realm.Transaction) realm -> {
            UserAccountInfo userAccountInfo = userAccounts.remove(fromPosition);

            userAccounts.add(toPosition, userAccountInfo);
        });
    }

    @SuppressLint("CheckResult")
    public void refreshUserAccounts () {
        existingUserIds.clear();

        loading.set(true);

        DeviceUtils.sendRequest(socket, 6037, RequestBuilder.buildAccountRequest(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password()))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(data -> new ResponseParser(data))
                .flatMap(responseParser -> Observable.fromIterable(responseParser.data))
                // command code 249 carries the user account data
                .filter(responseField -> responseField.commandCode == 249)
                .map(responseField -> new TlvList(responseField.payload, ResponseField.FrameType.TWO))
                .flatMap(tlvList -> Observable.fromIterable(tlvList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseField -> handleUserAccountData(responseField.payload), throwable -> {
                    Runtime.getRuntime().gc();
                    fetchError.setValue(null);
                    loading.set(false);
                    throwable.toString();
                }, () -> {
                    Runtime.getRuntime().gc();
                    removeStaleUserAccounts();

                    fetchFinished.setValue(null);

                    String s = "size:" + userAccounts.size();
                    // `loading` stays true here; fetchZwaveNodes or fetchAllZwaveNodes clears it.
                    fetchZwaveNodes();
                });
    }

    /**
     * Like refreshUserAccounts but without the fetchFinished signal before the node fetch and the
     * gc calls; `loading` is again cleared by the node fetch.
     */
    public void syncUserAccounts () {
        existingUserIds.clear();

        loading.set(true);

        DeviceUtils.sendRequest(socket, 6037, RequestBuilder.buildAccountRequest(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password()))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(data -> new ResponseParser(data))
                .flatMap(responseParser -> Observable.fromIterable(responseParser.data))
                // command code 249 carries the user account data
                .filter(responseField -> responseField.commandCode == 249)
                .map(responseField -> new TlvList(responseField.payload, ResponseField.FrameType.TWO))
                .flatMap(tlvList -> Observable.fromIterable(tlvList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseField -> handleUserAccountData(responseField.payload), throwable -> {
                    fetchError.setValue(null);
                    loading.set(false);
                    throwable.toString();
                }, () -> {
                    removeStaleUserAccounts();

                    String s = "size:" + userAccounts.size();
                    fetchZwaveNodes();
                });
    }

    /**
     * Decodes one account record. A record with authority 255 only has its name and password
     * blanked: it is not stored and its id is not added to existingUserIds. Any other record is
     * matched by userAccountId in the selected camera's list. A match has every field copied onto
     * it, so its place in the list is kept; a record with no match is appended to the end.
     */
    public final void handleUserAccountData (byte[] payload) {
        LogUtils.newBuilderFrom("User data buffer size:").append(payload.length).toString();

        UserAccountInfo userAccountInfo = new UserAccountInfo(payload);
        if (userAccountInfo.getAuthority() == 255) {
            userAccountInfo.setUserName("");
            userAccountInfo.setUserPassword("");
        } else {
            existingUserIds.add(userAccountInfo.getUserAccountId());

            realm.executeTransaction(realm -> {
                // The camera is looked up again through the transaction's realm, and the lookup
                // uses the id, not object identity, so a stored row is updated rather than
                // duplicated.
                RealmResults<UserAccountInfo> userAccountInfos = realm.where(SelectCameraInfo.class).findFirst()
                        .getCameraInfo().realmGet$userAccountList()
                        .where()
                        .equalTo("userAccountId", userAccountInfo.getUserAccountId()).findAll();
                if (userAccountInfos.size() > 0) {
                    UserAccountInfo accountInfo = userAccountInfos.first();
                    accountInfo.setIndex(userAccountInfo.getIndex());
                    accountInfo.setUserName(userAccountInfo.getUserName());
                    accountInfo.setUserPassword(userAccountInfo.getUserPassword());
                    accountInfo.setUserCode(userAccountInfo.getUserCode());
                    accountInfo.setAuthority(userAccountInfo.getAuthority());
                    accountInfo.setTotalUserCodeNodes(userAccountInfo.getTotalUserCodeNodes());
                    accountInfo.setUserCodeNodeId(userAccountInfo.getUserCodeNodeId());
                    accountInfo.setUserAccountId(userAccountInfo.getUserAccountId());
                    accountInfo.setWeekdayFlag(userAccountInfo.getWeekdayFlag());
                    accountInfo.setScheduleMethod(userAccountInfo.getScheduleMethod());
                    accountInfo.setStartTime(userAccountInfo.getStartTime());
                    accountInfo.setEndTime(userAccountInfo.getEndTime());
                    accountInfo.setUserCodeEnable(userAccountInfo.getUserCodeEnable());
                    accountInfo.setUser_code_index(userAccountInfo.getUser_code_index());
                    accountInfo.setReserved4(userAccountInfo.getReserved4());
                } else {
                    // The new, unmanaged object is stored by adding it to the camera's managed
                    // list.
                    realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$userAccountList()
                            .add(userAccountInfo);
                }
            });
        }
    }

    /**
     * Deletes every stored account whose id is not in existingUserIds. For example, stored ids 1,
     * 2 and 3 with reported ids [1, 3] delete row 2. When the reply named no accounts, or only
     * authority-255 records, the list is empty and nothing is deleted.
     */
    public final void removeStaleUserAccounts() {
        realm.executeTransaction(realm -> {
            if (existingUserIds.size() > 0) {
                // The loop runs over a copy because deleteFromRealm also removes the row from the
                // live userAccounts list.
                for (UserAccountInfo userAccount : new ArrayList<>(userAccounts)) {
                    boolean shouldDelete = true;
                    for (int id : existingUserIds) {
                        if (id == userAccount.getUserAccountId()) {
                            shouldDelete = false;
                            break;
                        }
                    }

                    if (shouldDelete) userAccount.deleteFromRealm();
                }
            }
        });
    }

    public void clearUserAccounts() {
        realm.executeTransaction(RealmTransactions.CLEAR_ALL);
    }

    /**
     * Sends a request for this account id and reads the code-9 reply. An empty payload changes
     * nothing. `loading` is cleared at the end of both the error path and the completion path.
     */
    public void deleteUserAccount(UserAccountInfo userAccountInfo) {
        loading.set(true);

        DeviceUtils.sendRequest(socket, 6037, RequestBuilder.buildAccountIdRequest(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), userAccountInfo.getUserAccountId()))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(data -> new ResponseParser(data))
                .flatMap(responseParser -> Observable.fromIterable(responseParser.data))
                // command code 9 answers the delete request
                .filter(responseField -> responseField.commandCode == 9)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseField -> {
                    final ByteBuffer wrap = ByteBuffer.wrap(responseField.payload);
                    if (wrap.hasRemaining()) {
                        // A first payload byte of 0 in the code-9 reply means success. Only then
                        // are the local row and the image path stored under this account id with
                        // kind 2 removed. deleteFinished fires on completion whatever the status,
                        // and when no reply comes.
                        if (wrap.get() == 0) {
                            // The id is read before the delete because the argument may be the
                            // very row that gets deleted, and a deleted Realm object can no longer
                            // be read.
                            int userAccountInfoId = userAccountInfo.getUserAccountId();
                            realm.executeTransaction(realm -> userAccounts.where()
                                    .equalTo("userAccountId", userAccountInfoId).findAll().deleteAllFromRealm());
                            // Here the account id serves as the roomId key for the image path.
                            deleteRoomImagePath(userAccountInfoId, 2);
                        }
                    }
                }, throwable -> {
                    deleteFinished.setValue(null);
                    loading.set(false);
                }, () -> {
                    deleteFinished.setValue(null);
                    loading.set(false);
                });
    }

    /**
     * Looks up the image path stored for this camera, room id and RoomOrGroup value. It returns
     * the first match, or an empty string when there is none.
     */
    public String getRoomImagePath (int roomId, int RoomOrGroup) {
        RealmResults<RoomGroupImagePath> mResults = LogUtils.findAllEqualInt(RoomOrGroup,
                realm.where(RoomGroupImagePath.class).equalTo("camId", cameraInfo.getCamId()).equalTo("roomId", roomId),
                "RoomOrGroup");

        if (mResults.size() > 0) {
            return mResults.first().getImagePath();
        }

        return "";
    }

    /**
     * Deletes any rows stored under the same camera, room id and RoomOrGroup, then creates one new
     * row, so every save replaces the earlier one.
     */
    public void saveRoomImagePath(String imagePath, int roomId, int nRoomOrGroup) {
        realm.executeTransaction(realm -> {
            RealmResults<RoomGroupImagePath> mResults = LogUtils.findAllEqualInt(nRoomOrGroup,
                    realm.where(RoomGroupImagePath.class).equalTo("camId", cameraInfo.getCamId()).equalTo("roomId", roomId),
                    "RoomOrGroup");

            if (mResults.size() > 0) { // clear old value
                mResults.deleteAllFromRealm();
            }

            RoomGroupImagePath mRoomGroupImagePath = realm.createObject(RoomGroupImagePath.class);
            mRoomGroupImagePath.setCamId(cameraInfo.getCamId());
            mRoomGroupImagePath.setRoomId(roomId);
            mRoomGroupImagePath.setImagePath(imagePath);
            mRoomGroupImagePath.setRoomOrGroup(nRoomOrGroup);
        });
    }

    /**
     * Uses the same three-part match as saveRoomImagePath; when no row matches it does nothing.
     */
    public void deleteRoomImagePath(int roomId, int nRoomOrGroup) {
        realm.executeTransaction(realm -> {
            RealmResults<RoomGroupImagePath> mResults =
                    LogUtils.findAllEqualInt(nRoomOrGroup,
                            realm.where(RoomGroupImagePath.class).equalTo("camId", cameraInfo.getCamId()).equalTo("roomId", roomId),
                            "RoomOrGroup");

            if (mResults.size() > 0) { // clear old value
                mResults.deleteAllFromRealm();
            }
        });
    }

    /**
     * Nodes gathered across the first and second node requests, then passed as a whole to
     * saveZwaveNodes.
     */
    public ArrayList<ZWaveNode> zwaveNodes = new ArrayList<>();

    /**
     * First Z-Wave node request. If the device reports 30 or more nodes, a second request appends
     * the rest to the same list before saving; otherwise the nodes are saved now. Both paths end
     * by posting fetchFinished and clearing `loading`; a request that fails posts fetchError and
     * clears it.
     */
    public void fetchZwaveNodes () {
        final ZwaveMessageParser zwaveMessageParser = new ZwaveMessageParser();

        DeviceUtils.sendRequest(socket, 6037, TlvRequests.buildSessionRequestD(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password()))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Nodes are copied in only when the chain completes, so this clear drops only
                    // the nodes left from an earlier fetch.
                    zwaveNodes.clear();
                    zwaveMessageParser.Parse(data);
                }, throwable -> {
                    fetchError.setValue(null);
                    loading.set(false);
                }, () -> {
                    if (zwaveMessageParser != null) {
                        if (zwaveMessageParser.ZwaveAllInfoDataArray != null && zwaveMessageParser.ZwaveAllInfoDataArray.size() > 0) {
                            zwaveNodes.addAll(zwaveMessageParser.ZwaveAllInfoDataArray);
                        }
                    }

                    if (zwaveMessageParser.totalNodeCount >= 30) {
                        fetchAllZwaveNodes();
                    } else {
                        saveZwaveNodes(zwaveNodes);

                        fetchFinished.setValue(null);
                        loading.set(false);
                    }
                });
    }

    /**
     * The second node request. It uses a new parser and appends its nodes after those of the first
     * request. It saves only when this reply yields nodes, so when it yields none, nothing is
     * saved, not even the first batch. Either way it posts fetchFinished and clears `loading`.
     */
    public void fetchAllZwaveNodes () {
        final ZwaveMessageParser zwaveMessageParser = new ZwaveMessageParser();

        DeviceUtils.sendRequest(socket, 6037, TlvRequests.buildSessionRequestH(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password()))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(zwaveMessageParser::Parse, throwable -> {
                    fetchError.setValue(null);
                    loading.set(false);
                }, () -> {
                    if (zwaveMessageParser != null) {
                        if (zwaveMessageParser.ZwaveAllInfoDataArray != null && zwaveMessageParser.ZwaveAllInfoDataArray.size() > 0) {
                            zwaveNodes.addAll(zwaveMessageParser.ZwaveAllInfoDataArray);

                            saveZwaveNodes(zwaveNodes);
                        }
                    }

                    fetchFinished.setValue(null);
                    loading.set(false);
                });
    }

    /** No account selected: the detail page then adds a new one. */
    public void clearSelectedUserAccount() {
        realm.executeTransaction(r -> r.delete(SelectedUserAccountInfo.class));
    }

    /**
     * Deletes every SelectedUserAccountInfo row before creating one, so at most one remains.
     */
    public void saveSelectedUserAccount (UserAccountInfo userAccountInfo) {
        realm.executeTransaction(realm -> {
            realm.delete(SelectedUserAccountInfo.class);

            realm.createObject(SelectedUserAccountInfo.class).setUserAccountInfo(userAccountInfo);
        });
    }

    /**
     * Runs on a background realm, asynchronously, so the caller goes on at once, before the store
     * has changed. It first drops every SceneNodeMap row, then upserts each node through
     * saveNodeInfo. It then deletes each device whose node_id is not in the list, along with that
     * device's pushType-0 push entries. An empty node list instead just empties the camera's
     * device list.
     */
    public void saveZwaveNodes(ArrayList<ZWaveNode> tmpList) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ArrayList<Integer> exitedNodeList = new ArrayList<>();
                realm.delete(SceneNodeMap.class);

                for (ZWaveNode node : tmpList) {
                    saveNodeInfo(realm, node);

                    exitedNodeList.add(node.node_id);
                }

                if (exitedNodeList.size() == 0) {
                    RealmList<DeviceInfo> realmDevInfList = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList();
                    realmDevInfList.clear();
                } else {
                    // The loop runs over a copy because deleteFromRealm also removes each device
                    // from the live list. This local hides the tmpList parameter.
                    ArrayList<DeviceInfo> tmpList = new ArrayList<>(realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList());

                    for (DeviceInfo realmDevInfo: tmpList) {
                        boolean isDeleted = true;

                        for (int node_id : exitedNodeList) {
                            if (realmDevInfo.getNode_id() == node_id) {
                                isDeleted = false;
                                break; // get out of the inner loop
                            }
                        }

                        if (isDeleted) {
                            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$zwavePushInfoList()
                                    .where()
                                    .equalTo("pushType", 0)
                                    .equalTo("pushId", realmDevInfo.getNode_id())
                                    .findAll().deleteAllFromRealm();

                            realmDevInfo.deleteFromRealm();
                        }
                    }
                }
            }
        });
    }

    /**
     * Must run inside a transaction because it creates objects. It finds the device for
     * node.node_id among the selected camera's devices; if none exists, it creates one and links
     * it to the camera. If one exists, it empties the device's four child lists, so the loops
     * below rebuild them without duplicates.
     */
    public final void saveNodeInfo (Realm realm, ZWaveNode node) {
        //prepare
        final SelectCameraInfo mSelectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
        DeviceInfo device_info = (DeviceInfo) LogUtils.findFirstEqualInt(node.node_id, LogUtils.queryCameraDevices(mSelectCameraInfo), "node_id");

        if (device_info == null) { //create new object
            device_info = realm.createObject(DeviceInfo.class);
            device_info.setNode_id(node.node_id);

            SelectCameraInfo mNewResult = realm.where(SelectCameraInfo.class).findFirst();
            mNewResult.getCameraInfo().realmGet$deviceInfoList().add(device_info);
        } else { // clear old value
            device_info.realmGet$multiChannelDataMaps().clear();
            device_info.realmGet$multi_status().clear();
            device_info.realmGet$multiLevel_status().clear();
            device_info.realmGet$cmdClassList().clear();
        }

        device_info.setCapability(node.capability);
        device_info.setNumber_of_end_point(node.security);
        device_info.setInactive_hours(node.inactive_hours);
        device_info.setBasic(node.basic);
        device_info.setGeneric(node.generic);
        device_info.setSpecific(node.specific);
        device_info.setNode_name(node.node_name);
        device_info.setNum_cmds(node.num_cmds);
        device_info.setSupport_notification_type(node.support_notification_type);
        device_info.setSupport_routing_sensor_binary(node.support_routing_sensor_binary);
        device_info.setSupport_switch_type(node.support_switch_type);
        device_info.setSupport_sensor_type(node.support_sensor_type);
        device_info.setSupport_other_type(node.support_other_type);
        device_info.setIs_Red(node.is_Red);
        device_info.setIs_Green(node.is_Green);
        device_info.setIs_Blue(node.is_Blue);
        device_info.setIsMulti(node.isMulti);
        device_info.setIsMultiLevel(node.isMultiLevel);

        for (Map.Entry<Integer, String> entry: node.multi_channel_name.entrySet()) {
            RealmList<MultiChannelDataMap> mMultiChannelDatas = device_info.realmGet$multiChannelDataMaps();
            MultiChannelDataMap mChannelDataMap = realm.createObject(MultiChannelDataMap.class);
            mChannelDataMap.setKey(entry.getKey());
            mChannelDataMap.setValue(entry.getValue());

            mMultiChannelDatas.add(mChannelDataMap);
        }

        // isMulti is used as a count of switches: a value of 3 creates switchNo 0, 1 and 2 from
        // multi_status[0..2]. The array must therefore hold at least that many entries.
        for (int i = 0; i < node.isMulti; i++) {
            RealmList<MultiChannelBinary> mMultiChannelBinarys = device_info.realmGet$multi_status();
            MultiChannelBinary mChannelBinary = realm.createObject(MultiChannelBinary.class);
            mChannelBinary.setSwitchNo(i);
            mChannelBinary.setStatus(node.multi_status[i]);

            mMultiChannelBinarys.add(mChannelBinary);
        }

        // Uses the same scheme as the binary loop above, with isMultiLevel as the count and
        // multi_level_status giving the level values.
        for (int i = 0; i < node.isMultiLevel; i++) {
            RealmList<MultiChannelLevel> mMultiChannelLevels = device_info.realmGet$multiLevel_status();
            MultiChannelLevel mChannelLevel = realm.createObject(MultiChannelLevel.class);

            mChannelLevel.setSwitchNo(i);
            mChannelLevel.setLevel(node.multi_level_status[i]);

            mMultiChannelLevels.add(mChannelLevel);
        }

        for (ZWaveNode.CmdStatus status : node.cmd_Status_list) {
            RealmList<CmdClassInfo> mList = device_info.realmGet$cmdClassList();
            CmdClassInfo cmdClass = realm.createObject(CmdClassInfo.class);
            cmdClass.setCmdLen(status.cmdLen);
            cmdClass.setCmdLen_sensor(status.cmdLen_sensor);
            cmdClass.setCmd_class(status.cmd_class);
            cmdClass.setCmd(status.cmd);
            cmdClass.setParameters(status.parameters);
            cmdClass.setGeneric(status.generic);
            cmdClass.setSpecific(status.specific);
            cmdClass.setRouting_sensor_binary(status.routing_sensor_binary);
            cmdClass.setCmd_on_off_status(status.cmd_on_off_status);
            cmdClass.setDevice_support_type(status.device_support_type);

            mList.add(cmdClass);
        }

        device_info.setTemperature_str(node.temperature_str);
        device_info.setTemperature_scale(node.temperature_scale);
        device_info.setHumidity_str(node.humidity_str);
        device_info.setHumidity_scale(node.humidity_scale);
        device_info.setLuminance_str(node.luminance_str);
        device_info.setLuminance_scale(node.luminance_scale);
    }
}
