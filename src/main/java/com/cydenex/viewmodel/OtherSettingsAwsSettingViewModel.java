/*
 * Reads and writes one on/off setting of a camera through a single UDP request and reply. Each
 * method builds a TLV request through TlvRequests and sends it from a fresh DatagramSocket on an
 * io thread to port 6037 of InetAddress.getLocalHost(). It then waits for one reply datagram of at
 * most 1024 bytes and hands the parsed ResetTimeResponse to the main thread. The read path decodes
 * a nested TLV field into awsRecordEnabled, and both paths report failure through getError or
 * setError. The Realm opened at construction is not queried in this class and is only closed in
 * onCleared.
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

public class OtherSettingsAwsSettingViewModel extends BaseViewModel {


    public String                   logTag            = "OtherSettingsAwsSettingVM";
    public SingleLiveEvent<Boolean> awsRecordEnabled  = new SingleLiveEvent<>();
    public SingleLiveEvent<Void>    setSuccess        = new SingleLiveEvent<>();
    public SingleLiveEvent<Void>    getError          = new SingleLiveEvent<>();
    public SingleLiveEvent<Void>    setError          = new SingleLiveEvent<>();
    public Realm                    realm             = Realm.getDefaultInstance();

    /**
     * Results are not returned but posted to awsRecordEnabled or getError; the Disposable from
     * subscribe is discarded, which is what the lint suppression covers.
     */
    @SuppressLint("CheckResult")
    public void getAwsRecordStatus(String camID, String account, String password) {
        Observable.create(
                (ObservableOnSubscribe<Object>)(emitter) -> {
                    DatagramSocket socket = null;

                    try {
                        socket = new DatagramSocket();
                    } catch (SocketException e1) {
                        e1.printStackTrace();
                    }

                    byte[] requestBytes = TlvRequests.buildTerminalRequest(camID, account, password);

                    DatagramPacket request = new DatagramPacket(requestBytes, requestBytes.length,
                            InetAddress.getLocalHost(), 6037);

                    socket.send(request);
                    final DatagramSocket openSocket = socket;
                    // The cancellable is registered after send, so disposing the stream, as the
                    // 20-second timeout does, closes the socket and unblocks the waiting receive.
                    emitter.setCancellable(openSocket::close);

                    byte[] getBytes = new byte[1024];
                    DatagramPacket query = new DatagramPacket(getBytes, getBytes.length);

                    try {

                        // No socket timeout is set, so this blocks until a datagram arrives or the
                        // timeout operator disposes the stream and closes the socket; the
                        // resulting SocketException then goes to tryOnError, which drops it once
                        // the stream is disposed.
                        socket.receive(query);
                        // The whole 1024-byte buffer is passed, not only query.getLength() bytes,
                        // so everything past the received datagram stays zero.
                        ResetTimeResponse originalResponse = new ResetTimeResponse(query.getData());
                        emitter.onNext(originalResponse);

                    } catch (SocketException e) {
                        emitter.tryOnError(e);

                    } finally {
                        // Whether receive succeeded or threw a SocketException, the socket is
                        // closed and the stream completes here.
                        socket.close();
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).timeout(20L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(__ -> {
            ResetTimeResponse response = (ResetTimeResponse)__;
            // Reply payload layout read here: a 2-byte field that is skipped, a 2-byte unsigned
            // length, a 1-byte frame-type flag, then the TLV bytes.
            if (response.responseCode == 0) {
                ByteBuffer getAwsRecordStatus = ByteBuffer.wrap(response.data);
                // skip the leading header field
                getAwsRecordStatus.getShort();
                // Masking with 0xFFFF reads the length as unsigned; for example, bytes 0xFF 0xFE
                // give 65534 instead of -2.
                int limit = (int)getAwsRecordStatus.getShort() & '\uffff';
                ResponseField.FrameType frameType =
                        getAwsRecordStatus.get() == 1 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
                byte[] rawTlvs =
                        new byte[ViewHelper.limitBufferRemaining(getAwsRecordStatus, limit, 4)];

                // Copies exactly rawTlvs.length bytes, so the size computed above must not exceed
                // what remains in the buffer.
                getAwsRecordStatus.get(rawTlvs, 0, rawTlvs.length);

                Iterator fields = ViewHelper.iterateBytes(rawTlvs, frameType);
                while (fields.hasNext()) {
                    ResponseField field = (ResponseField) fields.next();
                    // Tag 249 is a container whose value is itself a TLV list in FrameType.TWO;
                    // only the first such container is used, since the method returns after
                    // handling it.
                    if (field.tag == 249) {
                        boolean enabled = false;

                        for (ResponseField child : new TlvList(field.value,
                                ResponseField.FrameType.TWO)) {
                            // Tag 306 holds a 4-byte big-endian int; any non-zero value means
                            // enabled, and if the tag repeats, the last occurrence wins.
                            if (child.tag == 306) {
                                ByteBuffer bb = ByteBuffer.wrap(child.value);
                                enabled = bb.getInt() != 0;
                            }
                        }

                        awsRecordEnabled.setValue(enabled);
                        return;
                    }
                }

                // A successful reply with no tag 249 is reported as disabled, not as an error.
                awsRecordEnabled.setValue(false);
            } else {
                // A non-zero response code posts only getError, so awsRecordEnabled gets no new
                // value.
                getError.setValue(null);
            }

        }, __ -> {
            Throwable e = __;
            // Only the message builder receives the error details; observers of getError get no
            // payload.
            ViewHelper.appendThrowableMessage(e, ViewHelper.newBuilderFrom("getCameraAwsRecordStatus "));
            getError.setValue(null);
        }, () -> {
        });

    }

    /**
     * Writes the enable flag the same way the read path queries it; setSuccess fires only when the
     * reply carries response code 0.
     */
    @SuppressLint("CheckResult")
    public void setAwsRecordStatus(String camID, String account, String password, boolean enable) {
        Observable.create(
                (ObservableOnSubscribe<Object>)(emitter) -> {
                    DatagramSocket socket = null;

                    try {
                        socket = new DatagramSocket();
                    } catch (SocketException e1) {
                        e1.printStackTrace();
                    }

                    byte[] requestBytes = TlvRequests.buildConfigRequest(camID, account, password, enable);

                    DatagramPacket request = new DatagramPacket(requestBytes, requestBytes.length,
                            InetAddress.getLocalHost(), 6037);

                    socket.send(request);
                    final DatagramSocket openSocket = socket;
                    emitter.setCancellable(openSocket::close);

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
            // Any non-zero response code counts as a failed write, the same as a network or
            // timeout error.
            SingleLiveEvent<Void> event = response.responseCode == 0 ? setSuccess : setError;
            event.setValue(null);
        }, (e) -> {
            ViewHelper.appendThrowableMessage(e, ViewHelper.newBuilderFrom("setCameraAwsRecordStatus "));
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
