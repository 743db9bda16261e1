/*
 * Reads and writes a camera's LTE settings over the network for a settings screen. On construction
 * it loads the single selected camera from Realm and opens a datagram socket. fetchLteData and
 * doRestore each build a request packet from that camera's id and saved credentials, send it on an
 * io thread, and handle replies on the main thread. fetchLteData unpacks nested TLV fields into
 * the bound observable fields, while doRestore decodes a reply header and TLV pairs into a success
 * or failure event. Both subscriptions are kept in disposables, and onCleared closes Realm and the
 * socket and disposes them.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseViewModel;
import unnamed.CameraData;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.DeviceUtils;
import io.reactivex.Observable;
import android.databinding.ObservableField;
import unnamed.ResponseField;
import unnamed.ResponseParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.SingleLiveEvent;
import unnamed.StatusInfo;
import unnamed.TlvList;
import unnamed.TlvPacketBuilder2;
import unnamed.ViewHelper;

public class LTESettingActivityViewModel extends BaseViewModel {
    /**
     * Stays null if creating the socket fails in the constructor.
     */
    public DatagramSocket socket;
    public ObservableField<String> ssid = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> ipAddress = new ObservableField<>();
    public ObservableField<String> gateway = new ObservableField<>();
    public ObservableField<String> code = new ObservableField<>();
    public ObservableField<String> statusText = new ObservableField<>();

    /**
     * One-shot signals for the screen, each raised with a null value because only the emission
     * matters.
     */
    public SingleLiveEvent<Void> refreshTrigger = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> timeoutEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> errorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> successEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> failureEvent = new SingleLiveEvent<>();

    /**
     * Holds both request subscriptions so onCleared can dispose them and stop callbacks from
     * touching this object after it is cleared.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public Realm realm = Realm.getDefaultInstance();
    /**
     * Must stay below realm, because field initializers run in written order and
     * loadSelectedCamera reads realm, which would still be null if this came first. It throws
     * unless the selected-camera table holds exactly one row, which makes construction fail.
     */
    public CameraData cameraInfo = loadSelectedCamera();

    public LTESettingActivityViewModel() {
        try {
            // A SocketException is swallowed here, which leaves socket null; onCleared checks for
            // that.
            socket = new DatagramSocket();
        } catch (SocketException e) {
        }
    }

    public void triggerRefresh() {
        refreshTrigger.setValue(null);
    }

    public void fetchLteData() {
        byte[] packet = TlvPacketBuilder2.buildNameOrRoomPacket(
                cameraInfo.camId, cameraInfo.save_account, cameraInfo.save_password);
        // The request and the wait run on an io thread. timeout raises a TimeoutException if 20
        // seconds pass without a reply, and that reaches the error handler and raises errorEvent.
        disposables.add(Observable.create(e -> {
            DeviceUtils.sendPacket(packet, 6037, e);
        }).subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map(o -> {
                    // Each raw reply becomes a ResponseParser. Downstream, only its fields of type
                    // 249 are kept, and each such value is parsed again as a TlvList in frame type
                    // TWO and flattened, so the subscriber sees the inner fields one by one.
                    byte[] bytes = (byte[]) o;
                    ResponseParser responseParser = new ResponseParser(bytes);
                    return responseParser;
                })
                .flatMap(response -> Observable.fromIterable(response.fields))
                .filter(field -> field.type == 249)
                .map(field -> new TlvList(field.value, ResponseField.FrameType.TWO))
                .flatMap(list -> Observable.fromIterable(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(field -> {
                    // Types 294 to 297 are text decoded with the platform default charset. trim
                    // also strips NUL padding, since it drops every char up to U+0020. Types not
                    // listed are ignored.
                    switch (field.type) {
                        case 294:
                            byte[] ssidBytes = field.value;
                            ssid.set(new String(ssidBytes).trim());
                            break;
                        case 295:
                            byte[] passwordBytes = field.value;
                            password.set(new String(passwordBytes).trim());
                            break;
                        case 296:
                            byte[] ipAddressBytes = field.value;
                            ipAddress.set(new String(ipAddressBytes).trim());
                            break;
                        case 297:
                            byte[] gatewayBytes = field.value;
                            gateway.set(new String(gatewayBytes).trim());
                            break;
                        case 303:
                            // getInt reads four bytes big-endian, so bytes 00 00 00 05 give "5". A
                            // value shorter than four bytes throws BufferUnderflowException.
                            int errorCode = ByteBuffer.wrap(field.value).getInt();
                            code.set(String.valueOf(errorCode));
                            break;
                        case 304:
                            byte[] statusTextBytes = field.value;
                            int s_status = ByteBuffer.wrap(statusTextBytes).getInt();
                            String result = "";
                            // Values 0 to 6 map to labels. Any other value leaves result empty, so
                            // statusText is cleared; for example, 7 gives "".
                            switch (s_status) {
                                case 0:
                                    result = "ERROR";
                                    break;
                                case 1:
                                    result = "INCORRECT PASSWORD";
                                    break;
                                case 2:
                                    result = "READY";
                                    break;
                                case 3:
                                    result = "SIM NOT INSERTED";
                                    break;
                                case 4:
                                    result = "SIM PUK";
                                    break;
                                case 5:
                                    result = "SIM FAILURE";
                                    break;
                                case 6:
                                    result = "SIM PIN";
                                    break;
                            }
                            statusText.set(result);
                            break;
                    }
                    ViewHelper.newBuilderFrom("getLTEDataFromCamera: tlv type = ")
                            .append(field.type)
                            .toString();
                }, e -> {
                    // Covers the timeout, send failures and exceptions from the steps above. If
                    // the stream instead completes normally, the completion callback raises
                    // timeoutEvent.
                    errorEvent.setValue(null);
                    e.toString();
                }, () -> getTimeoutEvent().setValue(null)));
    }

    /**
     * Sends a status request built from statusInfo and turns each reply into successEvent or
     * failureEvent. Errors, including the 20 second timeout, raise failureEvent.
     */
    public void doRestore(StatusInfo statusInfo) {
        byte[] packet = TlvPacketBuilder2.buildStatusPacket(cameraInfo.camId, cameraInfo
                .save_account, cameraInfo.save_password, statusInfo);
        disposables.add(Observable.create(e -> {
            DeviceUtils.sendPacket(packet, 6037, e);
        })
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    byte[] bytes = (byte[]) o;
                    ByteBuffer buffer = ByteBuffer.wrap(bytes);
                    // The reply header is a skipped short, then an unsigned 16-bit length, then a
                    // byte choosing the frame type (1 means ONE, any other value TWO). The mask
                    // turns a raw 0x8000, read as -32768, into 32768.
                    buffer.getShort();
                    int capLength = 0xFFFF & buffer.getShort();
                    ResponseField.FrameType frameType = (buffer.get() == 1) ?
                            ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
                    // The count returned by limitBufferRemaining sizes the frame copied from the
                    // current position, just after the five header bytes.
                    int remaining = ViewHelper.limitBufferRemaining(buffer, capLength, 4);
                    byte[] frame = new byte[remaining];
                    buffer.get(frame, 0, frame.length);
                    Iterator<ResponseField> tlvPairIterator = ViewHelper.iterateBytes(frame, frameType);
                    // -1 marks a value not seen. A type 9 or 10 field with an empty value also
                    // leaves it at -1.
                    byte responseCode = -1;
                    byte failReason = -1;
                    while (tlvPairIterator.hasNext()) {
                        ResponseField tlvPair = tlvPairIterator.next();
                        ByteBuffer b = ByteBuffer.wrap(tlvPair.value);
                        switch (tlvPair.type) {
                            case 9:
                                if (b.hasRemaining()) {
                                    responseCode = b.get();
                                }
                                break;
                            case 10:
                                if (b.hasRemaining()) {
                                    failReason = b.get();
                                }
                                break;
                            default:
                                ViewHelper.newBuilderFrom("unknow type:").append(tlvPair.type).toString();
                        }
                    }
                    // Success needs response code 0 and no fail reason. For example, type 9 = {0}
                    // alone succeeds, while type 9 = {0} with type 10 = {3}, or no type 9 at all,
                    // fails. A fail reason byte of 0xFF reads as -1 and counts as absent.
                    if (responseCode == 0 && failReason == -1)
                        successEvent.setValue(null);
                    else failureEvent.setValue(null);
                }, e -> {
                    failureEvent.setValue(null);
                    e.toString();
                }, () -> {
                }));
    }

    @Override
    public void onCleared() {
        // The null checks cover a socket that failed to open.
        super.onCleared();
        realm.close();
        if (socket != null)
            socket.close();
        if (disposables != null)
            disposables.dispose();
    }

    public ObservableField<String> getPassword() {
        return password;
    }

    /**
     * Queries all SelectCameraInfo rows and converts the only one to CameraData. Zero rows or more
     * than one throw RuntimeException.
     */
    public CameraData loadSelectedCamera() {
        RealmResults<SelectCameraInfo> infos = realm.where(SelectCameraInfo.class).findAll();
        if (infos.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = " + 0);
        }
        if (infos.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }

        SelectCameraInfo selectCameraInfo = infos.first();
        return DeviceUtils.toCameraData(selectCameraInfo.getCameraInfo());
    }

    public SingleLiveEvent<Void> getRefreshTrigger() {
        return refreshTrigger;
    }

    public SingleLiveEvent<Void> getErrorEvent() {
        return errorEvent;
    }

    public SingleLiveEvent<Void> getTimeoutEvent() {
        return timeoutEvent;
    }

    public ObservableField<String> getGateway() {
        return gateway;
    }

    public ObservableField<String> getSsid() {
        return ssid;
    }

    public SingleLiveEvent<Void> getFailureEvent() {
        return failureEvent;
    }

    public SingleLiveEvent<Void> getSuccessEvent() {
        return successEvent;
    }

    public ObservableField<String> getCode() {
        return code;
    }

    public ObservableField<String> getStatusText() {
        return statusText;
    }

    public ObservableField<String> getIpAddress() {
        return ipAddress;
    }
}
