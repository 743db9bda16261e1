/*
 * Keeps the selected camera's house mode and hotkey list in step between the camera and the local
 * Realm store, and reports each outcome to the UI. Every network action builds a request through
 * HotkeyCommands or HouseModeCommands and sends it with DeviceUtils.sendRequest over the shared
 * socket on an io thread with a 20-second timeout. Most actions then parse the reply into TLV
 * fields on the main thread and edit the hotkey list of the single SelectCameraInfo row inside a
 * Realm transaction. Results reach the UI only through the SingleLiveEvent and ObservableBoolean
 * fields. The constructor needs exactly one SelectCameraInfo row, and onCleared closes the realm
 * and socket, so no Realm-backed method can run after it.
 */
package com.cydenex.mCamView2.hotkey;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;
import android.graphics.Color;

import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.PageSetting;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.FunctionBitsUtil;
import unnamed.HotkeyCommands;
import unnamed.HouseModeCommands;
import unnamed.LogUtils;
import unnamed.ResetTimeResponse;
import unnamed.ResponseField;
import unnamed.ResponseParser;
import unnamed.SecurityMode;
import unnamed.SingleLiveEvent;
import unnamed.TlvList;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class HouseModeWithHotkeyViewModel extends BaseViewModel {

    /**
     * Set true when a house mode change is sent, and set false again on its reply, error or
     * completion.
     */
    public ObservableBoolean busy = new ObservableBoolean(false);

    /**
     * Last mode the camera confirmed, seeded from the stored houseModeType; changeHouseMode
     * compares against it to skip requests for the mode already in force.
     */
    public SecurityMode houseMode = SecurityMode.NORMAL;
    public ObservableBoolean enabled = new ObservableBoolean(false);
    /**
     * Carries the requested mode as soon as a change is sent, before the camera answers.
     */
    public SingleLiveEvent<SecurityMode> modeChangeEvent = new SingleLiveEvent<>();
    /**
     * Carries the confirmed mode after each reply or error, so observers can fall back to the
     * previous mode when a change fails.
     */
    public SingleLiveEvent<SecurityMode> currentModeLive = new SingleLiveEvent<>();
    public SingleLiveEvent<ResetTimeResponse> resultEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<HotkeyInfo> hotkeySelected = new SingleLiveEvent<>();
    /**
     * Fired by refreshHotkeys on both error and completion.
     */
    public SingleLiveEvent<Void> syncDoneEvent = new SingleLiveEvent<>();


    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();

    /**
     * The notify methods only publish the hotkey on these three events; they send nothing to the
     * camera.
     */
    public SingleLiveEvent<HotkeyInfo> editEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<HotkeyInfo> deleteEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<HotkeyInfo> selectEvent = new SingleLiveEvent<>();
    /**
     * Outcome of changeHouseMode.
     */
    public SingleLiveEvent<Status2> saveStatus = new SingleLiveEvent<>();
    /**
     * Shared by syncHotkeys, addHotkey and both name checks, so what a value means depends on
     * which of these fired it.
     */
    public SingleLiveEvent<ValidationResult> validationEvent = new SingleLiveEvent<>();
    /**
     * Fired by toggleEnabled and by editHotkey when its request completes.
     */
    public SingleLiveEvent<Void> toggleEvent = new SingleLiveEvent<>();
    /**
     * Outcome of deleteHotkeyById.
     */
    public SingleLiveEvent<Status2> deleteStatus = new SingleLiveEvent<>();

    /**
     * IDs the camera reported during the current sync; both sync methods clear it at the start and
     * use it on completion to decide which stored hotkeys to delete.
     */
    public ArrayList<Integer> liveHotkeyIds = new ArrayList<>();

    /**
     * Stays null until loadHotkeys runs, so moveHotkey and getHotkeys depend on that call coming
     * first.
     */
    public RealmList<HotkeyInfo> hotkeys;

    /**
     * One socket is shared by every request; the constructor opens it, syncHotkeys replaces it and
     * onCleared closes it.
     */
    public DatagramSocket socket;
    /**
     * Every subscriber that touches this instance runs after
     * observeOn(AndroidSchedulers.mainThread()), because a Realm instance may only be used on the
     * thread that opened it.
     */
    public Realm realm = Realm.getDefaultInstance();
    /**
     * Snapshot taken at construction that supplies camId, account and password to every request;
     * changeHouseMode also updates its houseModeType.
     */
    public CameraData cameraSettings;
    /**
     * Color strings used by randomColor; null until setColorPalette is called.
     */
    public String[] colorPalette;
    //=================================== init code =============================================================
    public HouseModeWithHotkeyViewModel() {
        // Removes selection rows left from an earlier screen so no hotkey starts out selected.
        realm.executeTransaction( r ->{
            realm.delete( SelectedHotkeyInfo.class);
        });
        // Throws RuntimeException unless exactly one SelectCameraInfo row exists.
        cameraSettings = loadCameraInfo();

        try {
            socket = new DatagramSocket();
        } catch (SocketException ignore) {}

        // Codes other than 1, 2 and 4 become NORMAL.
        houseMode = toHouseModeType( cameraSettings.houseModeType );
        currentModeLive.setValue(houseMode);
    }
    //=================================== method =============================================================
    public int getCurrentAuthority3() {
        // Returns -1 when there is no selected camera row or it has no camera info; unlike
        // loadCameraInfo, it does not check for more than one row.
        SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
        if (selectCameraInfo != null && selectCameraInfo.getCameraInfo() != null) {
            return selectCameraInfo.getCameraInfo().getCurrentAuthority();
        }
        return -1;
    }

    /**
     * Throws RuntimeException when there are zero or several SelectCameraInfo rows, then converts
     * the single row's camera info through DeviceUtils.toCameraData.
     */
    public CameraData loadCameraInfo() {
        RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
        if (selectCameraInfos.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        } else if (selectCameraInfos.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        return DeviceUtils.toCameraData(selectCameraInfos.first().getCameraInfo());
    }

    /**
     * Requests the hotkey list, takes each type-249 field of the reply and splits its payload into
     * inner TLV entries, each parsed as one HotkeyInfo. Stored rows with a matching ID are updated
     * in place, unknown IDs are added with a random color, and on completion every stored hotkey
     * the camera did not report is deleted before SUCCESS is sent. An error or timeout sends FAIL
     * and skips the pruning.
     */
    public void syncHotkeys() {
        // Cleared first so IDs from an earlier sync cannot protect hotkeys the camera no longer
        // has.
        liveHotkeyIds.clear();
        try {
            // The new socket replaces the shared field, so later requests from the other methods
            // go through it too.
            socket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        DeviceUtils.sendRequest(socket, 6037, HotkeyCommands.buildListRequest(cameraSettings.camId, cameraSettings.save_account, cameraSettings.save_password))
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map(bytes -> new ResponseParser(bytes))
                .flatMap(parser -> Observable.fromIterable(parser.body))
                .filter(tlv -> tlv.type == 249)
                .map(tlv -> new TlvList(tlv.payload, ResponseField.FrameType.TWO))
                .flatMap(list -> Observable.fromIterable(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotkeyInfo -> {
                    final byte[] response = hotkeyInfo.payload;
                    realm.executeTransaction(realm -> {
                        HotkeyInfo parsedHotkeyInfo = new HotkeyInfo(response);
                        // hotkeyID is the only key that links a camera record to a stored row.
                        RealmResults<HotkeyInfo> result = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList().where().equalTo("hotkeyID", parsedHotkeyInfo.getHotkeyID()).findAll();
                        if (result.size() > 0) {
                            HotkeyInfo information = result.first();
                            information.setHotkeyName(parsedHotkeyInfo.getHotkeyName());
                            information.setAction_count(parsedHotkeyInfo.getAction_count());
                            information.setDisabled(parsedHotkeyInfo.getDisabled());
                            information.setAdded_function(parsedHotkeyInfo.getAdded_function());
                            // The stored actions are deleted from Realm before the parsed ones are
                            // added, so the row ends up with exactly the actions in the reply.
                            information.realmGet$actionList().deleteAllFromRealm();
                            information.realmGet$actionList().clear();
                            information.realmGet$actionList().addAll(parsedHotkeyInfo.realmGet$actionList());
                            information.setEnd_time(parsedHotkeyInfo.getEnd_time());
                            information.setStart_time(parsedHotkeyInfo.getStart_time());
                            information.setHouseMode(parsedHotkeyInfo.getHouseMode());
                            information.setReserved(parsedHotkeyInfo.getReserved());
                            information.setEvent_count(parsedHotkeyInfo.getEvent_count());
                            information.setSchedule_method(parsedHotkeyInfo.getSchedule_method());
                            information.setTime_weekday_flag(parsedHotkeyInfo.getTime_weekday_flag());
                            information.setTriggerStatus(parsedHotkeyInfo.getTriggerStatus());
                            // Recording the ID keeps this row safe from the pruning step on
                            // completion.
                            liveHotkeyIds.add(information.getHotkeyID());
                        }else{
                            // Only new rows get a color; the update branch never sets background
                            // color, so existing hotkeys keep theirs.
                            parsedHotkeyInfo.setBackgroundColor(randomColor());
                            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList().add(parsedHotkeyInfo);
                            liveHotkeyIds.add(parsedHotkeyInfo.getHotkeyID());
                        }
                    });
                }, error -> {
                    // Rows written by earlier items stay in place and the pruning step does not
                    // run.
                    validationEvent.setValue(ValidationResult.FAIL);
                    error.toString();
                }, () -> {
                    // Remove local hotkeys that the camera did not report
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RealmList<HotkeyInfo> hotkeyInfos = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList();
                            // The rows are copied into an ArrayList so that deleting them does not
                            // change the list being iterated.
                            ArrayList<HotkeyInfo> infos = new ArrayList(hotkeyInfos);
                            for (HotkeyInfo info : infos) {
                                boolean shouldDelete = true;
                                for (Integer id : liveHotkeyIds) {
                                    // The Integer is unboxed, so this compares numbers. Example:
                                    // stored IDs 1, 2 and 3 with reported IDs 1 and 3 leave only
                                    // row 2 to delete.
                                    if (id == info.getHotkeyID()) {
                                        shouldDelete = false;
                                        break;
                                    }
                                }
                                if (shouldDelete) {
                                    info.deleteFromRealm();
                                }
                            }
                        }
                    });
                        validationEvent.setValue(ValidationResult.SUCCESS);
                });
    }

    /**
     * Sets bit 0x100 in the selected camera's push_event and keeps its other bits, so 0x005
     * becomes 0x105. An exception thrown inside the transaction cancels it and is rethrown.
     */
    public void enablePushEvent() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm mRealm) {
                RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
                if (selectCameraInfos.isEmpty()) {
                    throw new RuntimeException("SelectedCameraInfo size = 0");
                } else if (selectCameraInfos.size() > 1) {
                    throw new RuntimeException("SelectedCameraInfo size > 1");
                } else {
                    SelectCameraInfo mSelectedCameraInfo = selectCameraInfos.first();
                    int pushEvent = mSelectedCameraInfo.getCameraInfo().getPush_event();
                    pushEvent |= 0x100;
                    mSelectedCameraInfo.getCameraInfo().setPush_event(pushEvent);
                }
            }
        });
    }

    /**
     * Changes only the local field; it sends no request and does not publish currentModeLive.
     */
    public void setHouseModeByType(int toHouseModeType) {
        houseMode = toHouseModeType(toHouseModeType);
    }

    /**
     * Reorders the stored list in place, so the new order is persisted. Example: with A, B, C,
     * moveHotkey(0, 2) removes A to give B, C and then inserts it at index 2 to give B, C, A.
     */
    public void moveHotkey(final int from, final int to) {
        realm.executeTransaction( obj -> {
            HotkeyInfo buff = hotkeys.remove(from);
            hotkeys.add(to, buff);
        });
    }

    /**
     * The request carries only id and name, so color is kept only on this device. When a type-9
     * field's first byte is 0, the stored row with that id takes the new name and color.
     * toggleEvent fires on completion whatever the result code was, but not on error.
     */
    public void editHotkey(int id, final String name, final int color) {
        DeviceUtils.sendRequest(socket,6037, HotkeyCommands.buildEditRequest(cameraSettings.camId, cameraSettings.save_account, cameraSettings.save_password, id, name))
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map(bytes -> new ResponseParser(bytes))
                .flatMap(parser -> Observable.fromIterable(parser.body))
                .filter(tlv -> tlv.type == 9)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tlv -> {
                    ByteBuffer buffer = ByteBuffer.wrap(tlv.payload);
                    // The first byte of the reply is the result code, 0 means success
                    if (buffer.hasRemaining()) {
                        // Any nonzero result code leaves the stored row unchanged and sends no
                        // event of its own.
                        if (buffer.get() == 0) {
                            realm.executeTransaction(realm -> {
                                RealmResults<HotkeyInfo> result = LogUtils.findAllEqualInt(id, realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList().where(), "hotkeyID");
                                DeviceUtils.checkSingleResult(result, "[HouseModeWithHotkeyViewModel] editHotkey: Result > 1 by hotkey id " + id);
                                HotkeyInfo hotkeyInfo = result.first();
                                hotkeyInfo.setHotkeyName(name);
                                hotkeyInfo.setBackgroundColor(color);
                            });
                        }
                    }
                }, error -> {
                    error.toString();
                }, () -> {
                    toggleEvent.setValue(null);
                });
    }

    public void notifyDelete(HotkeyInfo hotkeyInfo) {
        deleteEvent.setValue(hotkeyInfo);
   }

    /**
     * Sends the buildHotkeyRequest request for this hotkey's ID and ignores the reply, so no Realm
     * change or event follows on success or error.
     */
    public void deleteHotkey(HotkeyInfo hotkeyInfo) {
        int hotkeyID = hotkeyInfo.getHotkeyID();
        // The request is sent whether or not the camera supports hotkeys.
        DeviceUtils.sendRequest(socket, 6037, HotkeyCommands.buildHotkeyRequest(cameraSettings.camId, cameraSettings.save_account, cameraSettings.save_password, hotkeyID))
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .subscribe(bytes -> {
                }, error -> {error.toString();}, () -> {});
    }

    /**
     * Publishes to hotkeySelected at once, without waiting for the reply to the request sent just
     * before.
     */
    public void selectHotkey(HotkeyInfo hotkeyInfo) {
        deleteHotkey(hotkeyInfo);
        hotkeySelected.setValue(hotkeyInfo);
    }

    public void notifyEdit(HotkeyInfo selectedHotkeyInfo) {
        editEvent.setValue(selectedHotkeyInfo);
    }

    public void notifySelect(HotkeyInfo selectedHotkeyInfo) {
        selectEvent.setValue(selectedHotkeyInfo);
    }

    /**
     * Asks the camera to create a hotkey named text, keeps only type-226 entries inside type-249
     * fields of the reply, and stores each one with the given color. A reply with no type-226
     * entry sends no event, because the completion handler is empty.
     */
    public void addHotkey(final String text, final int color) {
        DeviceUtils.sendRequest(socket, 6037, HotkeyCommands.buildAddRequest(cameraSettings.camId, cameraSettings.save_account, cameraSettings.save_password, text))
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map(bytes -> new ResponseParser(bytes))
                .flatMap(parser -> Observable.fromIterable(parser.body))
                .filter(tlv -> tlv.type == 249)
                .map(tlv -> new TlvList(tlv.payload, ResponseField.FrameType.TWO))
                .flatMap(list -> Observable.fromIterable(list))
                .filter(tlv -> tlv.type == 226)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotkeyInfo -> {
                    final byte[] response = hotkeyInfo.payload;
                    realm.executeTransaction(realm -> {
                        HotkeyInfo info = new HotkeyInfo(response);
                        info.setBackgroundColor(color);
                        RealmResults<HotkeyInfo> result = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList().where().equalTo("hotkeyID", info.getHotkeyID()).findAll();
                        if (result.size() > 0) {
                                // An ID that is already stored is not added again.
                                validationEvent.setValue(ValidationResult.SAMEHOTKEY);
                        } else {
                            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList().add(info);
                            // Appending the ID means a sync already in progress will not prune
                            // this row.
                            liveHotkeyIds.add(info.getHotkeyID());
                            validationEvent.setValue(ValidationResult.SUCCESS);
                        }
                    });
                }, error -> {
                    validationEvent.setValue(ValidationResult.FAIL);
                    error.toString();
                }, () -> {
                });
    }

    /**
     * Clears every SelectedHotkeyInfo row, as the constructor does.
     */
    public void clearSelectedHotkey() {
        realm.executeTransaction( it -> {
            it.delete( SelectedHotkeyInfo.class);
        });
    }

    /**
     * Returns at once with no events when newMode is already current. Otherwise it raises busy,
     * announces the request and sends it. On a reply, the mode then current, whether newly
     * confirmed or unchanged after a failure, is published and written to both cameraSettings and
     * the stored camera row.
     */
    @SuppressLint("CheckResult")
    public void changeHouseMode(final SecurityMode newMode) {

        if (houseMode == newMode) {
            return;
        }

        busy.set(true);
        modeChangeEvent.setValue(newMode);

        // The camera receives the numeric code, for example 4 for AWAY.
        DeviceUtils.sendRequest(socket, 6037, HouseModeCommands.buildSetModeRequest(cameraSettings.camId, cameraSettings.save_account, cameraSettings.save_password, fromHouseModeType(newMode)))
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map(bytes -> new ResponseParser(bytes))
                .flatMap(string -> Observable.fromIterable(string.body))
                .filter(field -> field.type == 9)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(field -> {
                    ByteBuffer buffer = ByteBuffer.wrap(field.payload);
                    // An empty payload sends no status, but the completion handler still clears
                    // busy.
                    if (buffer.hasRemaining()) {
                        final int error = buffer.get();
                        if (error == 0) {
                            houseMode = newMode;
                            saveStatus.setValue(Status2.SUCCESS);
                        } else {
                            saveStatus.setValue(Status2.FAIL);
                        }
                        busy.set(false);
                        currentModeLive.setValue(houseMode);

                        // Runs on failure as well, when it writes the unchanged mode back.
                        final int houseModeNumber = fromHouseModeType(houseMode);
                        cameraSettings.houseModeType = houseModeNumber;
                        realm.executeTransaction(transaction -> {
                            SelectCameraInfo selectCameraInfo = transaction.where(SelectCameraInfo.class).findFirst();
                            selectCameraInfo.getCameraInfo().setHouseModeType(houseModeNumber);
                        }
                        );
                    }
                }, error -> {
                    // houseMode is unchanged here, so observers of currentModeLive return to the
                    // previous mode.
                    busy.set(false);
                    currentModeLive.setValue(houseMode);
                    saveStatus.setValue(Status2.FAIL);
                }, () -> {
                    busy.set(false);
                });

    }

    /**
     * Flips enabled locally and fires toggleEvent; nothing is sent to the camera.
     */
    public void toggleEnabled() {
        if (enabled.get()) {
            enabled.set(false);
        } else {
            enabled.set(true);
        }

        toggleEvent.setValue(null);
    }

    public void setColorPalette(String[] strings) {
        this.colorPalette = strings;
    }

    /**
     * Adds a new SelectedHotkeyInfo row that points at the stored hotkey with this ID; it does not
     * remove earlier selection rows.
     */
    public void selectHotkeyById(final int hotKeyId) {
        realm.executeTransaction( obj -> {
            RealmResults<HotkeyInfo> results = LogUtils.findAllEqualInt(hotKeyId, realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList().where(), "hotkeyID");
            DeviceUtils.checkSingleResult(results, "[HouseModeWithHotkeyViewModel] selectHotkeyInfo: Result > 1 by hotkey id " + hotKeyId);
            // first() throws when no row has this ID, which cancels the transaction.
            HotkeyInfo hotkeyInfo = results.first();
            SelectedHotkeyInfo selected = realm.createObject(SelectedHotkeyInfo.class);
            selected.setSelectedHotkeyInfo(hotkeyInfo);
        });
    }

    /**
     * Asks the camera to delete the hotkey. When the type-9 result byte is 0, the matching stored
     * row is deleted and SUCCESS is sent through deleteStatus; a nonzero code or an error sends
     * FAIL. liveHotkeyIds is left untouched.
     */
    public void deleteHotkeyById(final int id) {
        DatagramSocket tempSocket = socket;
        CameraData cameraInfo = cameraSettings;
        DeviceUtils.sendRequest(tempSocket, 6037, HotkeyCommands.buildDeleteRequest(cameraInfo.camId, cameraInfo.save_account, cameraInfo.save_password, id)).subscribeOn(Schedulers.io()).timeout(20, TimeUnit.SECONDS).map(data -> {return new ResponseParser(data);}).flatMap(parser -> {return Observable.fromIterable(parser.body);}).filter(field -> {return field.type == 9;}).observeOn(AndroidSchedulers.mainThread()).subscribe(field -> {final ByteBuffer buffer = ByteBuffer.wrap(field.payload);
            if (buffer.hasRemaining()) {
                int error = buffer.get();
                if (error == 0) {
                    realm.executeTransaction(obj -> {
                        RealmResults<HotkeyInfo> hotkeyInfos = LogUtils.findAllEqualInt(id, realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList().where(), "hotkeyID");
                        DeviceUtils.checkSingleResult(hotkeyInfos, "[HouseModeWithHotkeyViewModel] deleteHotKeyItem: Result > 1 by hotkey id " + id);
                        HotkeyInfo hotkeyInfo = hotkeyInfos.first();
                        hotkeyInfo.deleteFromRealm();
                        deleteStatus.setValue(Status2.SUCCESS);
                    });
                } else {

                    deleteStatus.setValue(Status2.FAIL);
                }
            }
        }, err -> {
            deleteStatus.setValue(Status2.FAIL);
            err.toString();
        }, () -> {
        });
    }
    //=================================== other =============================================================
    public int getHouseModeType() {
        // Numeric code of the current mode, for example 2 for SLEEP.
        return fromHouseModeType(houseMode);
    }

    public void notifyRefresh() {
        refreshEvent.setValue(null);
    }
    //=================================== custom method =============================================================
    public int fromHouseModeType(final SecurityMode mode) {
        // HOME gives 1, SLEEP 2 and AWAY 4; NORMAL and any other constant keep the default 0.
        int houseModeType = 0;
        switch (mode) {
            case HOME:
                houseModeType = 1;
                break;
            case SLEEP:
                houseModeType = 2;
                break;
            case AWAY:
                houseModeType = 4;
                break;
        }

        return houseModeType;
    }

    /**
     * Reverses fromHouseModeType for 1, 2 and 4; any other number, including 0 or 3, gives NORMAL.
     */
    public SecurityMode toHouseModeType( final int houseModeType) {
        if (houseModeType == 1) {
            return SecurityMode.HOME;
        } else if (houseModeType == 4) {
            return SecurityMode.AWAY;
        } else if (houseModeType == 2) {
            return SecurityMode.SLEEP;
        } else {
            return SecurityMode.NORMAL;
        }
    }

    /**
     * With no palette, returns an opaque color whose red, green and blue are each random from 0 to
     * 255. Otherwise it picks one palette entry uniformly; an empty array makes nextInt throw, and
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public int randomColor() {
        Random rand = new Random();
        if (colorPalette == null) {
            return Color.argb(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));
        } else {
            return Color.parseColor(colorPalette[rand.nextInt(colorPalette.length)]);
        }
    }

    /**
     * Throws unless exactly one selected camera row exists. Editing is allowed when the function
     * bits show no authority feature, or when DeviceUtils.isAdmin accepts the current authority.
     */
    public boolean canEdit() {
        RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
        if (selectCameraInfos.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        } else if (selectCameraInfos.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        } else {
            SelectCameraInfo mSelectedCameraInfo = selectCameraInfos.first();
            int currentAuthority = mSelectedCameraInfo.getCameraInfo().getCurrentAuthority();
            return !FunctionBitsUtil.hasAuthorityFunction(mSelectedCameraInfo.getCameraInfo().getFunction_bits()) || DeviceUtils.isAdmin(currentAuthority) || DeviceUtils.isAdmin(currentAuthority);
        }
    }

    /**
     * Scene names are checked first, then hotkey names other than current, so a hotkey being
     * edited can keep its own name. Example: with hotkeys A and B and current A, the name A passes
     * and B fails with SAMEHOTKEY. A free name returns false and sends no event.
     */
    public boolean isNameTakenExcluding(final String current, final String name) {
        if (realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$sceneInfoList().where().equalTo("sceneName", name).findAll().size() > 0) {
            validationEvent.setValue(ValidationResult.SAMESCENE);
            return true;
        } else if (realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList().where().equalTo("hotkeyName", name).notEqualTo("hotkeyName", current).findAll().size() > 0) {
            validationEvent.setValue(ValidationResult.SAMEHOTKEY);
            return true;
        }
        return false;
    }

    /**
     * Same check as isNameTakenExcluding, except that no hotkey is excluded, so every existing
     * name counts as taken.
     */
    public boolean isNameTaken(String hotkeyName) {
        if (realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$sceneInfoList().where().equalTo("sceneName", hotkeyName).findAll().size() > 0) {
            validationEvent.setValue(ValidationResult.SAMESCENE);
            return true;
        } else if (realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList().where().equalTo("hotkeyName", hotkeyName).findAll().size() > 0) {
            validationEvent.setValue(ValidationResult.SAMEHOTKEY);
            return true;
        }
        return false;

    }
    /**
     * Records in the single PageSetting row which page started the flow; with zero or several rows
     * it throws and the transaction is cancelled.
     */
    public void setPageSource (boolean isFromHotkeyPage) {
        realm.executeTransaction( obj -> {
            RealmResults<PageSetting> results = realm.where(PageSetting.class).findAll();
            if (results.isEmpty()) {
                throw new RuntimeException(" setSceneThenPageSouse PageSetting size = 0");
            } else if (results.size() > 1) {
                throw new RuntimeException(" setSceneThenPageSouse PageSetting size > 1");
            } else {
                if (isFromHotkeyPage) {
                    results.first().setSceneThenPageSouse(PageSetting.TriggerSource.FROM_HOTKEY);
                }else {
                    results.first().setSceneThenPageSouse(PageSetting.TriggerSource.FROM_SCENE);
                }
            }
        });
    }

    /**
     * Live results over the selected camera's stored hotkey list.
     */
    public RealmResults<HotkeyInfo> getHotkeyResults(){
        return realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList().where().findAll();
    }

    /**
     * Hotkeys and scenes are counted together, for example 3 hotkeys and 2 scenes give 5.
     */
    public int countItems() {
        RealmResults<HotkeyInfo> currentHotkeys = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList().where().findAll();
        RealmResults<?> currentScenes   = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$sceneInfoList().where().findAll();
        return currentHotkeys.size() + currentScenes.size();
    }
    
    /**
     * Runs the same sync as syncHotkeys but keeps the current socket and reports through
     * syncDoneEvent instead of validationEvent; pruning still runs only on completion.
     */
    public void refreshHotkeys() {
        liveHotkeyIds.clear();
        DeviceUtils.sendRequest(socket,6037, HotkeyCommands.buildListRequest(cameraSettings.camId, cameraSettings.save_account, cameraSettings.save_password))
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map(bytes -> new ResponseParser(bytes))
                .flatMap(parser -> Observable.fromIterable(parser.body))
                .filter(tlv -> tlv.type == 249)
                .map(tlv -> new TlvList(tlv.payload, ResponseField.FrameType.TWO))
                .flatMap(list -> Observable.fromIterable(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotkeyInfo -> {
                    final byte[] response = hotkeyInfo.payload;
                    realm.executeTransaction(realm -> {
                        HotkeyInfo information = new HotkeyInfo(response);
                        RealmResults<HotkeyInfo> result = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList().where().equalTo("hotkeyID", information.getHotkeyID()).findAll();
                        if (result.size() > 0) {
                            HotkeyInfo hotkeyInfo3 = result.first();
                            hotkeyInfo3.setHotkeyName(information.getHotkeyName());
                            hotkeyInfo3.setAction_count(information.getAction_count());
                            hotkeyInfo3.setDisabled(information.getDisabled());
                            hotkeyInfo3.setAdded_function(information.getAdded_function());
                            hotkeyInfo3.realmGet$actionList().deleteAllFromRealm();
                            hotkeyInfo3.realmGet$actionList().clear();
                            hotkeyInfo3.realmGet$actionList().addAll(information.realmGet$actionList());
                            hotkeyInfo3.setEnd_time(information.getEnd_time());
                            hotkeyInfo3.setStart_time(information.getStart_time());
                            hotkeyInfo3.setHouseMode(information.getHouseMode());
                            hotkeyInfo3.setReserved(information.getReserved());
                            hotkeyInfo3.setEvent_count(information.getEvent_count());
                            hotkeyInfo3.setSchedule_method(information.getSchedule_method());
                            hotkeyInfo3.setTime_weekday_flag(information.getTime_weekday_flag());
                            hotkeyInfo3.setTriggerStatus(information.getTriggerStatus());
                            liveHotkeyIds.add(hotkeyInfo3.getHotkeyID());
                        }else{
                            information.setBackgroundColor(randomColor());
                            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList().add(information);
                            liveHotkeyIds.add(information.getHotkeyID());
                        }
                    });
                }, error -> {
                    syncDoneEvent.setValue(null);
                    error.toString();
                }, () -> {
                    // Remove local hotkeys that the camera did not report
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RealmList<HotkeyInfo> hotkeyInfos = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList();
                            ArrayList<HotkeyInfo> infos = new ArrayList(hotkeyInfos);
                            for (HotkeyInfo info : infos) {
                                boolean shouldDelete = true;
                                for (Integer id : liveHotkeyIds) {
                                    if (id == info.getHotkeyID()) {
                                        shouldDelete = false;
                                        break;
                                    }
                                }
                                if (shouldDelete) {
                                    info.deleteFromRealm();
                                }
                            }
                        }
                    });
                    syncDoneEvent.setValue(null);
                });
    }

    public void loadHotkeys() {
        // Holds the managed list itself, so moveHotkey writes straight to storage and later syncs
        // show through it.
        hotkeys = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$hotkeyList();
    }
    //=================================== event =============================================================
    @Override
    public void onCleared() {
        // Closing the Realm invalidates every managed object, including the hotkeys list.
        realm.close();
        socket.close();
        super.onCleared();
    }

    public SingleLiveEvent<HotkeyInfo> getEditEvent() {
        return editEvent;
    }

    public SingleLiveEvent<HotkeyInfo> getDeleteEvent() {
        return deleteEvent;
    }

    public SingleLiveEvent<HotkeyInfo> getSelectEvent() {
        return selectEvent;
    }

    public SingleLiveEvent<HotkeyInfo> getHotkeySelected() {
        return hotkeySelected;
    }

    public RealmList<HotkeyInfo> getHotkeys() {
        return hotkeys;
    }

    public SingleLiveEvent<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public SingleLiveEvent<SecurityMode> getModeChangeEvent() {
        return modeChangeEvent;
    }

    public SingleLiveEvent<SecurityMode> getCurrentModeLive() {
        return currentModeLive;
    }

    public SingleLiveEvent<Status2> getSaveStatus() {
        return saveStatus;
    }

    /**
     * Outcome values for changeHouseMode and deleteHotkeyById.
     */
    public enum Status2 {
        SUCCESS, FAIL
    }

    /**
     * SAMESCENE comes only from the name checks; SAMEHOTKEY comes from the name checks and from
     * addHotkey.
     */
    public enum ValidationResult {
        SUCCESS, SAMESCENE, SAMEHOTKEY, FAIL
    }
}
