/*
 * Drives a one-shot device reset. The constructor loads the only selected camera from Realm and
 * opens a UDP socket, and sendResetCommand sends a request built from that camera's id and saved
 * credentials. The reply is parsed on the main thread into typed fields, and state moves from
 * RESETTING to SUCESS or FAIL, then to NORMAL when the stream completes. onCleared releases the
 * Realm and socket that loadSelectedCamera opened, so loadSelectedCamera must have run before it.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import unnamed.BaseViewModel;
import unnamed.DeviceUtils;
import unnamed.LogUtils;
import unnamed.TlvRequests;
import unnamed.ResponseField;
import unnamed.SingleLiveEvent;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ZwaveResetActivityViewModel extends BaseViewModel {

    public enum ResetState {
        NORMAL, ASK, RESETTING, SUCESS, FAIL
    }

    public Realm realm;

    public DatagramSocket socket;

    public CameraInfo cameraInfo;

    /**
     * Observed by the UI. Every value is set on the main thread, either directly in
     * sendResetCommand or in callbacks that observeOn moves there.
     */
    public SingleLiveEvent<ResetState> state = new SingleLiveEvent<>();

    public SingleLiveEvent<ResetState> getState() {
        return state;
    }

    /**
     * Throws unless exactly one SelectCameraInfo row exists, so cameraInfo never comes from an
     * ambiguous selection. The Realm stays open because cameraInfo is a managed object read later
     * by sendResetCommand.
     */
    public void loadSelectedCamera() {
        realm = Realm.getDefaultInstance();
        RealmResults<SelectCameraInfo> results = realm.where(SelectCameraInfo.class).findAll();
        if (results.size() > 1) throw new RuntimeException("SelectedCameraInfo size > 1");
        if (results.isEmpty()) throw new RuntimeException("SelectedCameraInfo size = 0");
        cameraInfo = results.first().getCameraInfo();
        try {
            socket = new DatagramSocket();
        } catch (SocketException ignore) {}
    }

    public ZwaveResetActivityViewModel() {
        loadSelectedCamera();
    }

    public void sendResetCommand() {
        state.setValue(ResetState.RESETTING);
        unnamed.DeviceUtils.sendRequest(
                socket,
                6037,
                TlvRequests.buildZwaveResetRequest(
                        cameraInfo.getCamId(),
                        cameraInfo.getSave_account(),
                        cameraInfo.getSave_password()
                )
        )
                .subscribeOn(Schedulers.io())
                //  收包时间为 20 秒
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            // The reply is read big-endian, ByteBuffer's default: two skipped
                            // bytes, then a 16-bit length masked to 0..65535 (0xFFFE gives 65534,
                            // not -2), then one byte where 1 selects FrameType.ONE and any other
                            // value selects TWO, then the frame body.
                            final ByteBuffer buffer = ByteBuffer.wrap(data);
                            buffer.getShort();
                            final int nBufLen = buffer.getShort() & 0xFFFF;
                            final unnamed.ResponseField.FrameType nFrameFormat = buffer.get() == 1
                                    ? unnamed.ResponseField.FrameType.ONE : unnamed.ResponseField.FrameType.TWO;
                            // The body size comes from computeFrameLength, given the declared
                            // length and 4, and exactly that many bytes are copied out of the
                            // reply.
                            final byte[] frameBuffer = new byte[unnamed.LogUtils.computeFrameLength(buffer, nBufLen, 4)];
                            buffer.get(frameBuffer, 0, frameBuffer.length);
                            final Iterator<unnamed.ResponseField> iterator1 = unnamed.LogUtils.iterateBytes(frameBuffer, nFrameFormat);
                            // -1 marks a field that never arrived. When a type repeats, the last
                            // occurrence wins, and an empty payload leaves the value unchanged.
                            byte responseCode = -1;
                            byte failReason = -1 ;
                            while (iterator1.hasNext()) {
                                unnamed.ResponseField e = iterator1.next();
                                ByteBuffer buffer1 = ByteBuffer.wrap(e.payload);
                                switch (e.type) {
                                    case 9: {
                                        if (buffer1.hasRemaining()) {
                                            responseCode = buffer1.get();
                                            new StringBuilder().append("doRestore: responseCode = ").append( responseCode ).toString();
                                        }
                                        break;
                                    }
                                    case 10: {
                                        if (buffer1.hasRemaining()) {
                                            failReason = buffer1.get();
                                            new StringBuilder().append("doRestore: failReason = ").append( failReason ).toString();
                                        }
                                        break;
                                    }

                                    default: {
                                        unnamed.LogUtils.newBuilder("unknow type:").append(e.type).toString();
                                        break;
                                    }
                                }
                            }
                            // Success needs a type 9 field carrying 0 and no type 10 field other
                            // than -1. Fields {9:[0]} give SUCESS, while {9:[0], 10:[3]} or a
                            // reply lacking type 9 give FAIL.
                            if (responseCode == 0 && failReason == -1) {
                                state.setValue(ResetState.SUCESS);
                            } else {
                                state.setValue(ResetState.FAIL);
                            }
                        },
                        error -> unnamed.LogUtils.newBuilder("doRestore: ").append(error.toString()).toString(),
                        () -> state.setValue(ResetState.NORMAL)
                );
    }

    @Override
    public void onCleared() {
        // Closing the Realm invalidates the managed cameraInfo, so no reset request may start
        // after this.
        realm.close();
        socket.close();
        super.onCleared();
    }

}
