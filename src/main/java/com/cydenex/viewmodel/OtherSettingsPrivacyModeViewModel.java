/*
 * Queries and changes a camera's privacy mode through a single UDP request and reply. Each method
 * builds its request through TlvRequests and sends it from a new DatagramSocket on an io thread to
 * port 6037 of InetAddress.getLocalHost(). It then reads one reply of up to 1024 bytes and passes
 * the parsed ResetTimeResponse to the main thread. The read path extracts a flag from a nested TLV
 * list into privacyModeEnabled, while failures surface through getError or setError. The Realm
 * opened at construction is never queried here and is closed in onCleared.
 */
package com.cydenex.viewmodel;

import android.annotation.SuppressLint;

import io.realm.Realm;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseViewModel;
import io.reactivex.ObservableOnSubscribe;
import unnamed.ResetTimeResponse;
import unnamed.ResponseField;
import io.reactivex.schedulers.Schedulers;
import unnamed.SingleLiveEvent;
import unnamed.TlvList;
import unnamed.TlvRequests;
import unnamed.ViewHelper;
import io.reactivex.Observable;

public class OtherSettingsPrivacyModeViewModel extends BaseViewModel {


    public String                   logTag            = "OtherSettingsAwsSettingVM";
    public SingleLiveEvent<Boolean> privacyModeEnabled  = new SingleLiveEvent<>();
    public SingleLiveEvent<Void>    setSuccess        = new SingleLiveEvent<>();
    public SingleLiveEvent<Void>    getError          = new SingleLiveEvent<>();
    public SingleLiveEvent<Void>    setError          = new SingleLiveEvent<>();
    public Realm                    realm             = Realm.getDefaultInstance();

    /**
     * The outcome arrives asynchronously through privacyModeEnabled or getError; the discarded
     * Disposable is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    public void getPrivacyModeStatus(String camID, String account, String password) {
        Observable.create(
                (ObservableOnSubscribe<Object>)(emitter) -> {
                    DatagramSocket socket = null;

                    try {
                        socket = new DatagramSocket();
                    } catch (SocketException e1) {
                        e1.printStackTrace();
                    }

                    byte[] requestBytes = TlvRequests.buildVersionRequest(camID, account, password);

                    DatagramPacket request = new DatagramPacket(requestBytes, requestBytes.length,
                            InetAddress.getLocalHost(), 6037);

                    // Registered before send, so a disposal at any later point, including the
                    // 20-second timeout, closes the socket and releases a blocked receive.
                    emitter.setCancellable(socket::close);
                    socket.send(request);

                    byte[] getBytes = new byte[1024];
                    DatagramPacket query = new DatagramPacket(getBytes, getBytes.length);

                    try {

                        // Waits with no socket timeout; only disposal of the stream closes the
                        // socket and ends the wait, and the SocketException raised then is dropped
                        // by tryOnError.
                        socket.receive(query);
                        // The full 1024-byte array is handed over rather than just the received
                        // length, so trailing bytes beyond the datagram are zero.
                        ResetTimeResponse originalResponse = new ResetTimeResponse(query.getData());
                        emitter.onNext(originalResponse);

                    } catch (SocketException e) {
                        emitter.tryOnError(e);

                    } finally {
                        // Runs after both a successful receive and a SocketException, closing the
                        // socket and completing the stream.
                        socket.close();
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).timeout(20L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(__ -> {
            ResetTimeResponse response = (ResetTimeResponse)__;
            // The payload is read as a skipped 2-byte field, an unsigned 2-byte length, a
            // frame-type byte, and then the TLV data.
            if (response.responseCode == 0) {
                ByteBuffer getPrivacyModeStatusPayload = ByteBuffer.wrap(response.data);
                // skip the leading header field
                getPrivacyModeStatusPayload.getShort();
                // The 0xFFFF mask keeps the length non-negative; for example, a raw short of -1
                // becomes 65535.
                int limit = (int)getPrivacyModeStatusPayload.getShort() & '\uffff';
                ResponseField.FrameType frameType =
                        getPrivacyModeStatusPayload.get() == 1 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
                byte[] rawTlvs =
                        new byte[ViewHelper.limitBufferRemaining(getPrivacyModeStatusPayload, limit, 4)];

                // This copy takes exactly rawTlvs.length bytes, which therefore has to fit in the
                // buffer's remaining bytes.
                getPrivacyModeStatusPayload.get(rawTlvs, 0, rawTlvs.length);

                Iterator fields = ViewHelper.iterateBytes(rawTlvs, frameType);
                while (fields.hasNext()) {
                    ResponseField field = (ResponseField) fields.next();
                    // The first tag-249 container ends the scan; its value is parsed as a nested
                    // FrameType.TWO list.
                    if (field.tag == 249) {
                        boolean enabled = false;

                        for (ResponseField child : new TlvList(field.value,
                                ResponseField.FrameType.TWO)) {
                            // Tag 308 carries a big-endian 4-byte int, where non-zero means
                            // enabled; if several tag-308 entries appear, the last one decides.
                            if (child.tag == 308) {
                                ByteBuffer bb = ByteBuffer.wrap(child.value);
                                enabled = bb.getInt() != 0;
                            }
                        }

                        privacyModeEnabled.setValue(enabled);
                        return;
                    }
                }

                // A reply with code 0 but no tag 249 yields false, not an error.
                privacyModeEnabled.setValue(false);
            } else {
                // On a non-zero code, privacyModeEnabled is left untouched and only getError
                // fires.
                getError.setValue(null);
            }

        }, __ -> {
            Throwable e = __;
            // The throwable is only appended to a locally built message; getError carries no
            // detail.
            ViewHelper.appendThrowableMessage(e, ViewHelper.newBuilderFrom("getCameraPrivacyModeStatus "));
            getError.setValue(null);
        }, () -> {
        });

    }

    /**
     * Sends the requested privacy mode; the result is reported as setSuccess for response code 0
     * and setError otherwise.
     */
    @SuppressLint("CheckResult")
    public void setPrivacyModeStatus(String camID, String account, String password, boolean enable) {
        Observable.create(
                (ObservableOnSubscribe<Object>)(emitter) -> {
                    DatagramSocket socket = null;

                    try {
                        socket = new DatagramSocket();
                    } catch (SocketException e1) {
                        e1.printStackTrace();
                    }

                    byte[] requestBytes = TlvRequests.buildFlagRequest(camID, account, password, enable);

                    DatagramPacket request = new DatagramPacket(requestBytes, requestBytes.length,
                            InetAddress.getLocalHost(), 6037);

                    emitter.setCancellable(socket::close);
                    socket.send(request);

                    byte[] getBytes = new byte[1024];
                    DatagramPacket query = new DatagramPacket(getBytes, getBytes.length);

                    try {

                        socket.receive(query);
                        ResetTimeResponse originalResponse = new ResetTimeResponse(query.getData());
                        emitter.onNext(originalResponse);

                    } catch (SocketException e) {
                        emitter.tryOnError(e);

                    } finally {
                        socket.close();
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).timeout(20L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(__ -> {
            ResetTimeResponse response = (ResetTimeResponse)__;
            // A reply with a non-zero code is treated exactly like a transport failure.
            SingleLiveEvent<Void> event = response.responseCode == 0 ? setSuccess : setError;
            event.setValue(null);
        }, (e) -> {
            ViewHelper.appendThrowableMessage(e, ViewHelper.newBuilderFrom("setCameraPrivacyModeStatus "));
            setError.setValue(null);
        }, () -> {
        });

    }

    @Override
    public void onCleared() {
        realm.close();
        super.onCleared();
    }
}
