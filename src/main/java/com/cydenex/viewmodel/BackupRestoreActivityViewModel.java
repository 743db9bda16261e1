/*
 * Reads and changes the backup setting of the one selected camera and starts backup, restore and
 * progress queries. Each request goes through DeviceUtils.sendRequest on the shared socket to port
 * 6037. Each request runs on the IO scheduler with a 20-second timeout, and results arrive on the
 * main thread as LiveData or ObservableBoolean updates for the view. The status fetch, status set
 * and progress flows split the reply into frames, keep frames of type 0xf9 and walk their TLV
 * fields. Backup and restore wrap the raw reply in ResetTimeResponse. The constructor loads the
 * camera and fetches the status, and onCleared closes the Realm and the socket, so no request may
 * follow it.
 */
package com.cydenex.viewmodel;

import android.databinding.ObservableBoolean;
import android.view.View;
import android.widget.ToggleButton;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import unnamed.BackupRequests;
import unnamed.BaseViewModel;
import unnamed.ResetTimeResponse;
import unnamed.ResponseField;
import unnamed.ResponseParser;
import unnamed.DeviceUtils;
import unnamed.SingleLiveEvent;
import unnamed.TlvList;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class BackupRestoreActivityViewModel extends BaseViewModel {
    public enum BackupAction {BACKUP, RESTORE}

    public enum ViewState {NORMAL, LOADING, ERROR, UPDATE_SUCESS}

    /**
     * Starts at LOADING in the constructor. It moves to NORMAL when the status fetch returns field
     * 0x101, to UPDATE_SUCESS after a set completes without a rejected field, and to ERROR on any
     * stream error.
     */
    public SingleLiveEvent<ViewState> statusLiveData = new SingleLiveEvent<>();
    /**
     * Posted only when a backup or restore reply has response code 0, naming which action
     * succeeded.
     */
    public SingleLiveEvent<BackupAction> actionLiveData = new SingleLiveEvent<>();
    /**
     * Carries backup or restore replies whose response code is non-zero, so the view can report
     * the code.
     */
    public SingleLiveEvent<ResetTimeResponse> resultLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> progressLiveData = new SingleLiveEvent<>();

    public Realm realm;

    public CameraInfo cameraInfo;
    /**
     * One socket is shared by every request in this class and is closed in onCleared.
     */
    public DatagramSocket socket;

    public String camId;
    public String saveAccount;
    public String savePassword;

    public SingleLiveEvent<Void> resetTrigger = new SingleLiveEvent<>();

    /**
     * Set to true by onBackupToggled and never reset here, so it records that the user touched the
     * toggle at least once.
     */
    public ObservableBoolean userChanged = new ObservableBoolean(false);

    /**
     * Written by three paths: the user's toggle, the fetched status (field 0x101 equal to 1) and
     * an accepted set request.
     */
    public ObservableBoolean backupEnabled = new ObservableBoolean(false);

    /**
     * True from the call to fetchProgress until its stream completes; the error path leaves it
     * true.
     */
    public boolean progressActive = false;

    public BackupRestoreActivityViewModel() {
        super();
        statusLiveData.setValue(ViewState.LOADING);
        realm = Realm.getDefaultInstance();
        RealmResults<SelectCameraInfo> cameraInfoRealmResults = realm.where(SelectCameraInfo.class).findAll();
        // Construction fails unless exactly one selected-camera row exists, whether there are zero
        // rows or several.
        if (cameraInfoRealmResults.size() > 1 || cameraInfoRealmResults.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        cameraInfo = cameraInfoRealmResults.first().getCameraInfo();
        camId = cameraInfo.getCamId();
        saveAccount = cameraInfo.getSave_account();
        savePassword = cameraInfo.getSave_password();
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
        }
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
        }
        // Status is LOADING at this point, and this fetch later moves it to NORMAL or ERROR.
        fetchBackupStatus();
    }

    public void triggerReset() {
        // The null value is only a signal; observers react to the event, not its content.
        resetTrigger.setValue(null);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        realm.close();
        // The guard keeps close from being called a second time on an already closed socket.
        if (!socket.isClosed()) {
            socket.close();
        }
    }

    public void setBackupStatus(int value) {
        // A one-element array lets the lambdas below write a flag that the completion lambda
        // reads, which a plain local variable cannot allow.
        final boolean[] failed = {false};
        // value is 1 to enable and 0 to disable, as toggleBackupStatus passes. The reply is parsed
        // the same way as in fetchBackupStatus.
        DeviceUtils.sendRequest(socket, 6037, BackupRequests.buildRequestE(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), value))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(o -> new ResponseParser(o))
                // split the response into frames and keep only the 0xf9 frames' TLV entries
                .flatMap(o -> Observable.fromIterable(o.frames))
                .filter(o -> o.type == 0xf9)
                .map(o -> new TlvList(o.payload, ResponseField.FrameType.TWO))
                .flatMap(o -> Observable.fromIterable(o))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    ByteBuffer byteBuffer = ByteBuffer.wrap(item.payload);
                    // An empty payload is skipped without marking failure, so completion can still
                    // post UPDATE_SUCESS.
                    if (byteBuffer.hasRemaining()) {
                        // The first payload byte is the result code, and 0 means accepted.
                        int result = byteBuffer.get();
                        if (result == 0) {
                            // For example, value 1 with result 0 sets backupEnabled to true, and
                            // value 0 with result 0 sets it to false.
                            backupEnabled.set(value == 1);
                        } else {
                            // An error here does not stop the stream, so it is recorded and
                            // onComplete keeps ERROR instead of posting UPDATE_SUCESS.
                            failed[0] = true;
                            statusLiveData.setValue(ViewState.ERROR);
                        }
                    }
                }, throwable -> {
                    statusLiveData.setValue(ViewState.ERROR);
                    String logger = "setBackupStatus: " + throwable.toString();
                }, () -> {
                    //execution while succeed
                    if (!failed[0]) {
                        statusLiveData.setValue(ViewState.UPDATE_SUCESS);
                    }
                });
    }

    /**
     * Bound as a click handler, so view must be a ToggleButton or the cast throws. It only changes
     * local state; toggleBackupStatus is what sends it to the camera.
     */
    public void onBackupToggled(View view) {
        boolean b = ((ToggleButton) view).isChecked();
        backupEnabled.set(b);
        userChanged.set(true);
    }

    public void restore(String password, String mid, String dateTime) {
        // Request D carries the camera credentials plus the restore password, mid and dateTime as
        // given by the caller.
        DeviceUtils.sendRequest(socket, 6037, BackupRequests.buildRequestD(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), password, mid, dateTime))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(packet -> {
                    ResetTimeResponse response = new ResetTimeResponse(packet);
                    // Code 0 becomes a RESTORE action event, and any other code is passed on whole
                    // through resultLiveData.
                    if (response.responseCode == 0) {
                        actionLiveData.setValue(BackupAction.RESTORE);
                    } else {
                        resultLiveData.setValue(response);
                    }
                }, throwable -> {
                    statusLiveData.setValue(ViewState.ERROR);
                    String logger = "doRestore: " + throwable.toString();
                }, () -> {
                });
    }

    public void backupNow() {
        // Uses the id and credentials copied in the constructor rather than reading cameraInfo
        // again as the other requests do.
        DeviceUtils.sendRequest(socket, 6037, BackupRequests.buildRequestB(camId, saveAccount, savePassword))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(packet -> {
                    ResetTimeResponse response = new ResetTimeResponse(packet);
                    if (response.responseCode == 0) {
                        actionLiveData.setValue(BackupAction.BACKUP);
                    } else {
                        resultLiveData.setValue(response);
                    }
                }, throwable -> {
                    statusLiveData.setValue(ViewState.ERROR);
                    String logger = "BackupNow: " + throwable.toString();
                }, () -> {
                });
    }

    public void toggleBackupStatus() {
        // LOADING is posted first so the view shows progress until setBackupStatus posts
        // UPDATE_SUCESS or ERROR. For example, a checked toggle sends 1.
        statusLiveData.setValue(ViewState.LOADING);
        setBackupStatus(backupEnabled.get() ? 1 : 0);
    }

    public ObservableBoolean getBackupEnabled() {
        return backupEnabled;
    }


    public void fetchBackupStatus() {
        // Status stays LOADING if no 0xf9 frame holds a 0x101 field, because only that field posts
        // NORMAL.
        DeviceUtils.sendRequest(socket, 6037, BackupRequests.buildRequestA(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password()))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(o -> new ResponseParser(o))
                .flatMap(o -> Observable.fromIterable(o.frames))
                .filter(o -> o.type == 0xf9)
                .map(o -> new TlvList(o.payload, ResponseField.FrameType.TWO))
                .flatMap(o -> Observable.fromIterable(o))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    ResponseField field = item;
                    if (field.type == 0x101) {
                        ByteBuffer byteBuffer = ByteBuffer.wrap(field.payload);
                        // Reads the first four payload bytes as a big-endian int, ByteBuffer's
                        // default order; bytes 00 00 00 01 give 1, which means enabled. A shorter
                        // payload throws inside the consumer, and RxJava routes that to the error
                        // handler, which posts ERROR.
                        int result = byteBuffer.getInt();
                        backupEnabled.set(result == 1);
                        statusLiveData.setValue(ViewState.NORMAL);
                        String logger = "backup value:" + result;
                    }
                }, throwable -> {
                    statusLiveData.setValue(ViewState.ERROR);
                    String logger = "getBackupStatus: " + throwable.toString();
                }, () -> {
                });

    }

    public CameraInfo getCameraInfo2() {
        return cameraInfo;
    }

    public SingleLiveEvent<ResetTimeResponse> getResultLiveData() {
        return resultLiveData;
    }

    public SingleLiveEvent<BackupAction> getActionLiveData() {
        return actionLiveData;
    }

    /**
     * Sends one progress request per call; the caller repeats the call if it wants updates over
     * time.
     */
    public void fetchProgress() {
        progressActive = true;
        DeviceUtils.sendRequest(socket, 6037, BackupRequests.buildRequestC(camId, saveAccount, savePassword))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(o -> new ResponseParser(o))
                .flatMap(o -> Observable.fromIterable(o.frames))
                .filter(o -> o.type == 0xf9)
                .map(o -> new TlvList(o.payload, ResponseField.FrameType.TWO))
                .flatMap(o -> Observable.fromIterable(o))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    ResponseField field = item;
                    // Only field 0x104 is read, as a four-byte big-endian value passed straight to
                    // progressLiveData.
                    if (field.type == 0x104) {
                        ByteBuffer byteBuffer = ByteBuffer.wrap(field.payload);
                        int progress = byteBuffer.getInt();
                        progressLiveData.setValue(progress);
                        String logger = "backup progress value:" + progress;
                    }
                }, throwable -> {
                    statusLiveData.setValue(ViewState.ERROR);
                    String logger = "getProgressValue: " + throwable.toString();
                }, () -> {
                    progressActive = false;
                });
    }

    public SingleLiveEvent<Void> getResetTrigger() {
        return resetTrigger;
    }

    public SingleLiveEvent<ViewState> getStatusLiveData() {
        return statusLiveData;
    }

    public SingleLiveEvent<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    public ObservableBoolean getUserChanged() {
        return userChanged;
    }

    public boolean isProgressActive() {
        return progressActive;
    }
}
