/*
 * Holds the form state for adding or editing one user account on the selected camera, and sends
 * add or delete requests to the device over UDP. The constructor opens Realm and a DatagramSocket
 * and caches the selected camera. It then fills the ObservableFields from the selected account
 * (EDIT) or sets defaults (ADD). Data-binding callbacks update the fields and fire changedEvent,
 * while requestSubmit only fires submitEvent and starts no request itself. addUserAccount and
 * deleteUserAccount validate, serialize the fields through buildUserAccountInfo, send to port 6037
 * and report through resultEvent on the main thread; onCleared closes the Realm and socket.
 */
package com.cydenex.viewmodel;

import android.text.Editable;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.CommandBuilder;
import unnamed.DeviceUtils;
import unnamed.FunctionBitsUtil;
import unnamed.ResponseField;
import unnamed.ResponseParser;
import unnamed.SingleLiveEvent;
import unnamed.TlvList;
import unnamed.ViewHelper;
import android.databinding.ObservableField;
import android.arch.lifecycle.ViewModel;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class UserDetailActivityViewModel extends ViewModel {
    public ObservableField<String> userName = new ObservableField<>("");
    public ObservableField<String> userPassword = new ObservableField<>("");
    public ObservableField<String> userCode = new ObservableField<>("");
    public ObservableField<Integer> authority = new ObservableField<>(0);
    public ObservableField<Integer> totalUserCodeNodes = new ObservableField<>(0);
    /**
     * Ten zero bytes by default; slots not holding a node id stay 0, and containsNodeId and
     * getUserCodeNodeNames treat that 0 like any other id.
     */
    public ObservableField<byte[]> userCodeNodeIds = new ObservableField<>(new byte[10]);
    public ObservableField<Integer> userAccountId = new ObservableField<>(0);
    /**
     * 0x7F sets the low seven bits (binary 1111111); the value is narrowed to a byte in
     * buildUserAccountInfo.
     */
    public ObservableField<Integer> weekdayFlag = new ObservableField<>(0x7F);
    public ObservableField<Integer> scheduleMethod = new ObservableField<>(0x08);
    public ObservableField<Integer> startTime = new ObservableField<>(0x00);
    public ObservableField<Integer> endTime = new ObservableField<>(0x00);
    /**
     * Kept as text for display; it is filled only in EDIT mode and is not copied by
     * buildUserAccountInfo.
     */
    public ObservableField<String> userCodeIndex = new ObservableField<>("");

    public Realm realm;
    public EditMode mode;
    public SingleLiveEvent<Void> submitEvent;
    public SingleLiveEvent<Void> changedEvent;
    public SingleLiveEvent<ValidationResult> resultEvent;
    /**
     * Created once per ViewModel and used for every request; it stays null if creation failed.
     */
    public DatagramSocket socket;
    /**
     * Lazily filled by getCameraInfo. validateInput and the request builders read this field
     * directly, so it must be set before they run, which the constructor's call at startup
     * ensures.
     */
    public CameraInfo camera = null;

    /**
     * Result of the node lookups: ENABLE or DISABLE comes from the stored enable byte, and NONE
     * means the node is not in the account's list.
     */
    public enum NodeState {
        ENABLE, DISABLE, NONE
    }

    public UserDetailActivityViewModel() {
        submitEvent = new SingleLiveEvent<>();
        changedEvent = new SingleLiveEvent<>();
        resultEvent = new SingleLiveEvent<>();

        realm = Realm.getDefaultInstance();
        try {
            socket = new DatagramSocket();
        } catch (SocketException ex) {
            // socket stays null
        }

        // Caches the camera before the ADD branch reads its model id and before validation uses
        // the camera field; throws when the selected row count is not exactly one.
        getCameraInfo();

        RealmResults<SelectedUserAccountInfo> infos = realm.where(SelectedUserAccountInfo.class).findAll();
        // Any SelectedUserAccountInfo row means editing; only the first row's account is loaded.
        if (infos.size() > 0 && !infos.isEmpty()) {
            mode = EditMode.EDIT;
            UserAccountInfo userAccountInfo = infos.first().getUserAccountInfo();

            userName.set(userAccountInfo.getUserName());
            userPassword.set(userAccountInfo.getUserPassword());
            userCode.set(userAccountInfo.getUserCode());
            authority.set(userAccountInfo.getAuthority());
            // Masking turns the stored signed byte into 0–255 (for example, byte -1 becomes 255),
            // so values above 127 survive into the Integer fields.
            totalUserCodeNodes.set(userAccountInfo.getTotalUserCodeNodes() & 0xFF);
            userCodeNodeIds.set(userAccountInfo.getUserCodeNodeId());
            userAccountId.set(userAccountInfo.getUserAccountId());
            weekdayFlag.set(userAccountInfo.getWeekdayFlag() & 0xff);
            scheduleMethod.set(userAccountInfo.getScheduleMethod() & 0xFF);
            startTime.set(userAccountInfo.getStartTime());
            endTime.set(userAccountInfo.getEndTime());
            // For a stored index byte of -123 (0x85) this yields the text "133".
            userCodeIndex.set(String.valueOf(userAccountInfo.getUser_code_index() & 0xFF));
        } else {
            mode = EditMode.ADD;
            int authorityVar;
            if (FunctionBitsUtil.isHubModel(getCameraInfo().getModel_id())) {
                authorityVar = 2;
            } else {
                authorityVar = 3;
            }
            authority.set(authorityVar);
        }
    }

    /**
     * Finds the first device named node_name under the selected camera, then scans the stored
     * account's id and enable arrays in step. The first slot whose id matches decides the state:
     * ENABLE for a non-zero byte, DISABLE for zero. It reads the saved account, not the edited
     * userCodeNodeIds, and relies on a selected account row, which exists only in EDIT mode.
     */
    public NodeState getNodeStateByName(String node_name) {
        NodeState nodeState = NodeState.NONE;

        RealmResults<DeviceInfo> deviceInfos = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().where().equalTo("node_name", node_name).findAll();

        if (deviceInfos.size() > 0) {
            int nodeId;
            byte[] bufNodeId;
            byte[] bufNodeEnable;
            DeviceInfo deviceInfo = deviceInfos.first();
            nodeId = deviceInfo.getNode_id();
            bufNodeId = realm.where(SelectedUserAccountInfo.class).findAll().first().getUserAccountInfo().getUserCodeNodeId();
            bufNodeEnable = realm.where(SelectedUserAccountInfo.class).findAll().first().getUserAccountInfo().getUserCodeEnable();
            // The loop bound is the enable array's length, so the id array must be at least as
            // long.
            for (int i = 0; i < bufNodeEnable.length; i++) {
                if (nodeId == (bufNodeId[i] & 0xFF)) {
                    nodeState = (bufNodeEnable[i] == 0) ? NodeState.DISABLE : NodeState.ENABLE;
                    break;
                }
            }
        }

        return nodeState;
    }

    /**
     * Same scan as getNodeStateByName without the name lookup. For example, ids [3,5] with enables
     * [1,0] give DISABLE for node 5 and NONE for node 7.
     */
    public NodeState getNodeStateById(int nodeId) {
        NodeState nodeState = NodeState.NONE;

        byte[] bufNodeId;
        byte[] bufNodeEnable;

        bufNodeId = realm.where(SelectedUserAccountInfo.class).findAll().first().getUserAccountInfo().getUserCodeNodeId();
        bufNodeEnable = realm.where(SelectedUserAccountInfo.class).findAll().first().getUserAccountInfo().getUserCodeEnable();
        for (int i = 0; i < bufNodeEnable.length; i++) {
            if (nodeId == (bufNodeId[i] & 0xFF)) {
                nodeState = (bufNodeEnable[i] == 0) ? NodeState.DISABLE : NodeState.ENABLE;
                break;
            }
        }

        return nodeState;
    }

    public byte[] getUserCodeNodeIds() {
        return userCodeNodeIds.get();
    }

    /**
     * Names follow the order of the edited node ids, not the device list. A device is added once
     * per matching id, and the zero padding only matches a device whose node_id is 0.
     */
    public ArrayList<String> getUserCodeNodeNames() {
        ArrayList<String> userCodeNodeNames = new ArrayList<>();

        RealmResults<DeviceInfo> deviceInfos = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().where().findAll();
        for (byte b : userCodeNodeIds.get()) {
            for (DeviceInfo deviceInfo : deviceInfos) {
                if (deviceInfo.getNode_id() == (b & 0xFF)) {
                    userCodeNodeNames.add(deviceInfo.getNode_name());
                }
            }
        }

        return userCodeNodeNames;
    }

    /**
     * Keeps the order of the selected camera's deviceInfoList.
     */
    public ArrayList<DeviceInfo> getSupportedDevices() {
        ArrayList<DeviceInfo> devices = new ArrayList<>();
        SelectCameraInfo info = realm.where(SelectCameraInfo.class).findFirst();
        RealmResults<DeviceInfo> deviceInfos = info.getCameraInfo().realmGet$deviceInfoList().where().findAll();
        for (DeviceInfo deviceInfo : deviceInfos) {
            // devices that report command class 99
            if (ViewHelper.countEqualInt(99, deviceInfo.realmGet$cmdClassList().where(), "cmd_class") > 0) {
                devices.add(deviceInfo);
            }
        }

        return devices;
    }

    /**
     * A null list is ignored and fires no event. Any other list, empty included, replaces the ids
     * with a fresh ten-byte array and fires changedEvent. Ids above 127 wrap: 200 is stored as -56
     * and read back as 200 through & 0xFF. More than ten ids would index past the array and throw.
     */
    public void setUserCodeNodes(ArrayList<Integer> value) {
        if (value == null) {
            return;
        }
        byte[] nodeIdArray = new byte[10];

        if (value.size() > 0) {
            for (int i = 0; i < value.size(); i++) {
                nodeIdArray[i] = value.get(i).byteValue();
            }
        }

        userCodeNodeIds.set(nodeIdArray);

        changedEvent.setValue(null);
    }

    /**
     * Compares unsigned; when fewer than ten ids are set, nodeId 0 also matches the zero padding.
     */
    public boolean containsNodeId(int nodeId) {
        byte[] arr = userCodeNodeIds.get();
        boolean contains = false;
        for (byte id : arr) {
            if (nodeId == (id & 0xFF)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * Stores only the list size, since the ids themselves come from setUserCodeNodes; no
     * changedEvent fires here.
     */
    public void setTotalUserCodeNodes(ArrayList<Integer> value) {
        totalUserCodeNodes.set(value.size());
    }

    /**
     * Updates and notifies only when the text differs, so the binding echoing the same value fires
     * no changedEvent.
     */
    public void onUserCodeChanged(Editable editable) {
        if (!userCode.get().equals(editable.toString())) {
            userCode.set(editable.toString());
            changedEvent.setValue(null);
        }
    }

    /**
     * Only signals the observer; validation and sending happen in addUserAccount or
     * deleteUserAccount.
     */
    public void requestSubmit() {
        submitEvent.setValue(null);
    }

    public void onUserPasswordChanged(Editable editable) {
        if (!userPassword.get().equals(editable.toString())) {
            userPassword.set(editable.toString());
            changedEvent.setValue(null);
        }
    }

    /**
     * Creates a new UserAccountInfo from the current fields without touching Realm. The byte
     * setters narrow their values, so a weekday flag or node total above 255 loses its high bits.
     */
    public final UserAccountInfo buildUserAccountInfo() {
        UserAccountInfo userAccountInfo = new UserAccountInfo();

        userAccountInfo.setUserName(userName.get());
        userAccountInfo.setUserPassword(userPassword.get());
        userAccountInfo.setUserCode(userCode.get());
        userAccountInfo.setAuthority(authority.get());
        userAccountInfo.setTotalUserCodeNodes(totalUserCodeNodes.get().byteValue());
        userAccountInfo.setUserCodeNodeId(userCodeNodeIds.get());
        userAccountInfo.setUserAccountId(userAccountId.get());

        userAccountInfo.setWeekdayFlag(weekdayFlag.get().byteValue());
        userAccountInfo.setScheduleMethod(scheduleMethod.get().byteValue());
        userAccountInfo.setStartTime(startTime.get());
        userAccountInfo.setEndTime(endTime.get());

        return userAccountInfo;
    }

    public void addUserAccount() {
        // validateInput has already posted the failure reason to resultEvent, so returning is
        // enough.
        if (validateInput() != ValidationResult.SUCCESS) {
            return;
        }

        // reply 0xF9 carries a TLV list whose 0xFD entry is the created account
        byte[] requestPayload = CommandBuilder.buildAddUserAccount(camera.getCamId(), camera.getSave_account(), camera.getSave_password(), buildUserAccountInfo());
        // Runs on an io thread with a 20-second timeout, and a timeout or any error posts FAILED.
        // A reply without a 0xF9 field or 0xFD entry posts nothing. Each 0xFD entry posts its own
        // result, where a non-zero account id means success. Nothing is written to Realm here.
        DeviceUtils.sendRequest(socket, 6037, requestPayload).subscribeOn(Schedulers.io()).timeout(20L, TimeUnit.SECONDS).map(responseBytes -> new ResponseParser(responseBytes)).flatMap(qr -> Observable.fromIterable(qr.fields)).filter(packet -> packet.type == 0xF9).map(packet -> new TlvList(packet.payload, ResponseField.FrameType.TWO)).flatMap(tlv -> Observable.fromIterable(tlv)).filter(packet -> packet.type == 0xFD).map(packet -> new UserAccountInfo(packet.payload)).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.getUserAccountId() != 0) {
                resultEvent.setValue(ValidationResult.SUCCESS);
            } else {
                resultEvent.setValue(ValidationResult.FAILED);
            }
        }, t -> resultEvent.setValue(ValidationResult.FAILED), () -> {
        });
    }

    public void deleteUserAccount() {
        // Deletion goes through the same form validation, so an invalid name or password blocks
        // it.
        if (validateInput() != ValidationResult.SUCCESS) {
            return;
        }

        // reply 0x09 carries a status byte, 0 meaning success
        byte[] requestPayload = CommandBuilder.buildDeleteUserAccount(camera.getCamId(), camera.getSave_account(), camera.getSave_password(), buildUserAccountInfo(), getUserAccountId());
        // Each 0x09 field posts one result taken from its first byte, and an empty payload posts
        // nothing. A timeout after 20 seconds or any error posts FAILED.
        DeviceUtils.sendRequest(socket, 6037, requestPayload).subscribeOn(Schedulers.io()).timeout(20L, TimeUnit.SECONDS).map(responseBytes -> new ResponseParser(responseBytes)).flatMap(qr -> Observable.fromIterable(qr.fields)).filter(packet -> packet.type == 0x09).observeOn(AndroidSchedulers.mainThread()).subscribe(packet -> {
            ByteBuffer buffer = ByteBuffer.wrap(packet.payload);
            if (buffer.hasRemaining()) {
                int result = buffer.get();
                if (result == 0) {
                    resultEvent.setValue(ValidationResult.SUCCESS);
                } else {
                    resultEvent.setValue(ValidationResult.FAILED);
                }
            }
        }, t -> resultEvent.setValue(ValidationResult.FAILED), () -> {
        });
    }

    /**
     * Checks run in order and only the first failure is kept. Lengths are UTF-8 byte counts on
     * Android, so the 20-byte limit fits 20 ASCII letters but only six three-byte characters
     * (seven would be 21 bytes). An empty user code is allowed, while one to three bytes fail.
     */
    public final ValidationResult validateInput() {
        ValidationResult result = ValidationResult.SUCCESS;
        RealmResults<UserAccountInfo> sameNameUserAccounts;
        if (userName.get() == null || userName.get().equals("")) {
            result = ValidationResult.NULLNAME;
        } else if (userName.get().getBytes().length > 20) {
            result = ValidationResult.LONGNAME;
        } else if (userPassword.get() == null || userPassword.get().equals("")) {
            result = ValidationResult.NULLPW;
        } else if (userPassword.get().getBytes().length > 20) {
            result = ValidationResult.LONGPW;
        } else if (!userCode.get().isEmpty() && userCode.get().getBytes().length < 4) {
            result = ValidationResult.LESSUSERCODE;
        }

        // Name uniqueness is checked only after the field checks pass, against the camera's stored
        // account list. In EDIT mode the selected account's own id is excluded, so keeping its
        // current name passes.
        if (result == ValidationResult.SUCCESS) {
            if (mode == EditMode.ADD) {
                sameNameUserAccounts = camera.realmGet$userAccountList().where().equalTo("userName", userName.get()).findAll();
                if (sameNameUserAccounts.size() > 0) {
                    result = ValidationResult.SAMENAME;
                }
            } else {
                UserAccountInfo selectedUserAccount = realm.where(SelectedUserAccountInfo.class).findAll().first().getUserAccountInfo();
                int accountId = selectedUserAccount.getUserAccountId();
                sameNameUserAccounts = camera.realmGet$userAccountList().where().equalTo("userName", userName.get()).notEqualTo("userAccountId", accountId).findAll();
                if (sameNameUserAccounts.size() > 0) {
                    result = ValidationResult.SAMENAME;
                }
            }
        }

        // Failures are posted here but success is not; callers see SUCCESS only through the return
        // value or a later request result.
        if (result != ValidationResult.SUCCESS) {
            resultEvent.setValue(result);
        }

        return result;
    }

    public void onUserNameChanged(Editable editable) {
        if (!userName.get().equals(editable.toString())) {
            userName.set(editable.toString());
            changedEvent.setValue(null);
        }
    }

    /**
     * Fires changedEvent only on a real change; the schedule setters below update silently.
     */
    public void setAuthority(int value) {
        if (authority.get() != value) {
            authority.set(value);
            changedEvent.setValue(null);
        }
    }

    public void setWeekdayFlag(int weekdayFlag) {
        this.weekdayFlag.set(weekdayFlag);
    }

    public void setScheduleMethod(int scheduleMethod) {
        this.scheduleMethod.set(scheduleMethod);
    }

    public void setStartTime(int startTime) {
        this.startTime.set(startTime);
    }

    public void setEndTime(int endTime) {
        this.endTime.set(endTime);
    }

    /**
     * Lazy cache of the selected camera's CameraInfo. The first call throws for zero or several
     * selected rows; later calls return the cached object without querying.
     */
    public CameraInfo getCameraInfo() {
        if (camera == null) {
            RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
            if (selectCameraInfos.size() > 1) {
                throw new RuntimeException("SelectedCameraInfo size > 1");
            }
            if (selectCameraInfos.isEmpty()) {
                throw new RuntimeException("SelectedCameraInfo size = 0");
            }
            camera = selectCameraInfos.first().getCameraInfo();
        }
        return camera;
    }

    public EditMode getMode() {
        return mode;
    }

    public String getUserName() {
        return userName.get();
    }

    public String getUserPassword() {
        return userPassword.get();
    }

    public String getUserCode() {
        return userCode.get();
    }

    public String getUserCodeIndex(){
        return userCodeIndex.get();
    }

    public int getAuthority() {
        return authority.get();
    }

    public int getUserAccountId() {
        return userAccountId.get();
    }

    public int getWeekdayFlag() {
        return weekdayFlag.get();
    }

    public int getScheduleMethod() {
        return scheduleMethod.get();
    }

    public int getStartTime() {
        return startTime.get();
    }

    public int getEndTime() {
        return endTime.get();
    }

    public enum EditMode {
        ADD, EDIT
    }

    public enum ValidationResult {
        SUCCESS, FAILED, NULLNAME, LONGNAME, NULLPW, LONGPW, NOAUTH, NULLUSERCODE, LESSUSERCODE, SAMENAME,
    }

    /**
     * Closes both resources the constructor opened; the cached camera becomes unusable once Realm
     * is closed.
     */
    @Override
    public void onCleared() {
        realm.close();
        socket.close();
        super.onCleared();
    }
}
