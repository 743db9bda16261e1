/*
 * Shows a modal dialog for a gateway device attached to a camera, where the user can choose
 * disarm, arm or part-arm, or start a device discovery. The constructor finds the camera and
 * device in Realm, binds the views, reads the current mode, shows the dialog and registers with
 * ZWaveMessageHub. Pressing OK or triggering the dialog listener unregisters it again. Each action
 * builds a request, sends it over UDP on an io thread and waits for one reply with a 30-second
 * timeout. The reply's typed fields are then parsed on the main thread. A successful arm-mode
 * reply stores the new mode in the device's parameters and recolours the buttons, and every hub
 * event reloads the mode 100 ms later.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.ObservableEmitter;

import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;

public class GatewayControlDialog implements ZWaveMessageHub.ReceiverListener {

    /**
     * Assigned only when the constructor reaches the point of showing the dialog; it stays null
     * when no device is found.
     */
    public DialogBuilder dialog;
    public Context context;
    /**
     * Opened on the thread that runs the constructor. The success handler in sendArmMode writes
     * through it on the main thread. It is closed at once when the device lookup fails.
     */
    public Realm realm;
    /**
     * Holds the current mode as an ArmMode ordinal (0 disarm, 1 arm, 2 part-arm), which is the
     * value updateButtonColors switches on.
     */
    public int armMode;
    public String cameraId;
    /**
     * Serves both as the node_id used to find the device and as an argument of the change-mode
     * request.
     */
    public int cameraIndex;
    public DeviceInfo deviceInfo;
    public TextView armText;
    public LinearLayout armLayout;
    public TextView disarmText;
    public LinearLayout disarmLayout;
    public TextView partArmText;
    public LinearLayout partArmLayout;
    public Button discoverDevicesButton;
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Declares no methods, and the constructor does not store its ownerCallback argument.
     */
    public interface OwnerCallback {

    }

    /**
     * If either the camera or the device is missing, the constructor returns early: Realm is
     * closed, no views are bound, no dialog is shown and nothing is registered with the hub.
     */
    public GatewayControlDialog(Context context, String cameraId, int cameraIndex, OwnerCallback ownerCallback) {
        this.context = context;
        this.cameraIndex = cameraIndex;
        this.cameraId = cameraId;
        this.realm = Realm.getDefaultInstance();
        CameraInfo camera = OutlineHelper.findFirstEqualString(realm, CameraInfo.class, "camId", cameraId);
        if (camera != null) {
            // Picks, from the camera's device list, the first device whose node_id equals
            // cameraIndex.
            deviceInfo = (DeviceInfo) OutlineHelper.findFirstEqualInt(cameraIndex, camera.realmGet$deviceInfoList().where(), "node_id");
        }
        if (deviceInfo == null) {
            realm.close();
            return;
        }
        View content = LayoutInflater.from(context).inflate(R.layout.abus_gateway_control_layout, null);

        armLayout = content.findViewById(R.id.armLayout);
        disarmLayout = content.findViewById(R.id.disarmLayout);
        partArmLayout = content.findViewById(R.id.partArmLayout);
        armText = content.findViewById(R.id.armText);
        disarmText = content.findViewById(R.id.disarmText);
        partArmText = content.findViewById(R.id.partArmText);
        discoverDevicesButton = content.findViewById(R.id.discoverDevicesBtn);

        // All four views share one listener, which tells them apart by reference comparison.
        armLayout.setOnClickListener(clickListener);
        disarmLayout.setOnClickListener(clickListener);
        partArmLayout.setOnClickListener(clickListener);
        discoverDevicesButton.setOnClickListener(clickListener);

        // This call must come after the views are bound, because updateButtonColors writes to
        // armLayout, armText and the other views.
        loadArmMode();

        DialogBuilder dialog = new DialogBuilder(context);
        dialog.setTitle("SmartVest gateway");
        dialog.setView(content);
        // Both the OK button and the dialog listener remove this instance from the hub, so hub
        // events stop reloading the mode once the dialog is closed. Only the dialog listener also
        // dismisses the dialog itself.
        dialog.setPositiveButton(R.string.ok, (d, which) -> {
            ZWaveMessageHub.getInstance().receiverListeners.remove(this);
        });
        dialog.setDialogListener(d -> {
            ZWaveMessageHub.getInstance().receiverListeners.remove(this);
            d.dismiss();
        });
        dialog.setCancelable(false);
        dialog.create();
        (this.dialog = dialog).show();
        ZWaveMessageHub hub = ZWaveMessageHub.getInstance();
        // The contains check prevents a second registration, which would make each hub event
        // schedule loadArmMode twice.
        if (!hub.receiverListeners.contains(this)) {
            hub.receiverListeners.add(this);
        }
    }

    /**
     * Maps the clicked view to an ArmMode and sends it. The discover button instead starts a
     * discovery and returns early, and any other view is ignored.
     */
    public View.OnClickListener clickListener = r -> {
        ArmMode mode;
        if (r == armLayout) {
            mode = ArmMode.ARM;
        } else if (r == disarmLayout) {
            mode = ArmMode.DISARM;
        } else if (r == partArmLayout) {
            mode = ArmMode.PARTARM;
        } else if (r == discoverDevicesButton) {
            sendDiscoverAllDevices();
            return;
        }else {
            return;
        }

        sendArmMode(mode);
    };

    public final void loadArmMode() {
        if(deviceInfo!=null) {
            // Looks for the device's command class whose cmd_class equals 38; its first parameter
            // byte holds the mode.
            CmdClassInfo cmdSwitch = (CmdClassInfo) OutlineHelper.findFirstEqualInt(38, deviceInfo.realmGet$cmdClassList().where(), "cmd_class");
            if(cmdSwitch != null) {
                // Masking with 0xFF reads the byte as unsigned, so 0xFF becomes 255. A value like
                // that matches no case in updateButtonColors, so the colours stay as they were.
                armMode = cmdSwitch.getParameters()[0] & 0xFF;
                updateButtonColors();
            }
        }
    }

    public final void sendArmMode(ArmMode mode) {
        // The ordinal is DISARM 0, ARM 1, PARTARM 2. This local shadows the field, which is
        // updated only after a successful reply.
        int armMode = mode.ordinal();

        disposables.add(
                Observable.create((ObservableEmitter<Object> emitter) -> {
                    // A separate Realm is opened here because this block runs on an io thread and
                    // Realm instances are confined to their thread; the finally block closes it.
                    Realm threadRealm = Realm.getDefaultInstance();
                    // If no camera matches, cam is null and the next line throws;
                    // Observable.create passes that throw to the error consumer.
                    CameraInfo cam = threadRealm.where(CameraInfo.class).equalTo("camId", cameraId).findFirst();
                    // The request carries the camera id, its saved account and password,
                    // cameraIndex and the chosen mode.
                    byte[] dest = TlvPacketBuilder.buildChangeModeRequest(cam.getCamId(), cam.getSave_account(), cam.getSave_password(), cameraIndex, armMode);
                    // Request goes to the local service listening on UDP port 6037
                    DatagramSocket socket = new DatagramSocket();
                    // Disposal, including disposal by the 30-second timeout, closes the socket,
                    // and that makes the blocked receive throw a SocketException.
                    emitter.setCancellable(socket::close);
                    DatagramPacket packet = new DatagramPacket(dest, dest.length, InetAddress.getLocalHost(), 6037);
                    socket.send(packet);
                    // The reply buffer is 512 bytes, and the whole buffer is emitted whatever
                    // length was received. A 40-byte reply therefore arrives with 472 trailing
                    // zero bytes.
                    byte[] buf = new byte[512];
                    try {
                        DatagramPacket replyPacket = new DatagramPacket(buf, buf.length);
                        socket.receive(replyPacket);
                        emitter.onNext(buf);
                    } catch (SocketException e) {
                        // Once the stream is disposed, the SocketException caused by the closed
                        // socket is not reported. Other IOExceptions from receive are not caught
                        // here; they leave the block and reach the error consumer.
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    } finally {
                        socket.close();
                        threadRealm.close();
                    }
                    // This follows either onNext or onError. After onError the emitter has already
                    // terminated and ignores this call.
                    emitter.onComplete();

                })
                        .subscribeOn(Schedulers.io())
                        .timeout(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(
                                object -> {
                                    // The subscribe handlers run on the main thread because of
                                    // observeOn, so they may touch views and the constructor's
                                    // Realm.
                                    byte[] receiveData = (byte[]) object;
                                    ResponseParser responseParser = new ResponseParser(receiveData);
                                    String camId = "";
                                    byte responseCode = 0x00;
                                    byte failReason = 0x00;
                                    boolean isFailReason = false;
                                    // Each field is read by type: 0x01 has one byte skipped, 0x02
                                    // gives the camera id, 0x09 the response code, 0x0A the fail
                                    // reason, 0xCC sets the fail-code flag, and 0xDD with at least
                                    // 4 bytes sets the gateway address.
                                    for (ResponseField field : responseParser.fields) {
                                        ByteBuffer buffer = ByteBuffer.wrap(field.data);
                                        switch (field.type) {
                                            case 0x01:
                                                if (buffer.hasRemaining()) {
                                                    buffer.get();
                                                }
                                                break;
                                            case 0x02:
                                                if (buffer.hasRemaining()) {
                                                    byte[] b = new byte[9];
                                                    // hasRemaining only guarantees one byte. A field
                                                    // with fewer than 9 bytes makes get throw
                                                    // BufferUnderflowException, and the subscriber
                                                    // routes that throw to the error consumer.
                                                    buffer.get(b, 0, b.length);
                                                    try {
                                                        // Every Java platform must support UTF-8, so in
                                                        // practice the catch below never runs.
                                                        camId = new String(b, "UTF-8").intern();
                                                    } catch (UnsupportedEncodingException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                break;

                                            case 0x09:
                                                if (buffer.hasRemaining()) {
                                                    responseCode = buffer.get();
                                                }
                                                break;
                                            case 0x0A:
                                                if (buffer.hasRemaining()) {
                                                    failReason = buffer.get();
                                                }
                                                break;

                                            case 0xCC:
                                                if (buffer.hasRemaining()) {
                                                    // One byte is consumed into a message whose text is
                                                    // not kept; for this field only the isFailReason
                                                    // flag matters.
                                                    OutlineHelper.appendNextByte(buffer, OutlineHelper.newBuilderFrom("CameraFailReasonParseData: fail code = "));
                                                    isFailReason = true;
                                                }
                                                break;
                                            case 0xDD:
                                                byte[] data = field.data;
                                                if (field.size >= 4) {
                                                    CameraInfoManager.getInstance().setGatewayAddress(data);
                                                }
                                                // falls through to log the type
                                            default:
                                                // The text built here is discarded; fields of
                                                // unknown type are otherwise skipped.
                                                OutlineHelper.newBuilderFrom("unknow type:").append(field.type).toString();
                                                break;
                                        }
                                    }
                                    // This summary builder, like the joinParts result further
                                    // down, is not stored or shown anywhere.
                                    StringBuilder builder = OutlineHelper.newBuilderMixedParts("cameraId:", camId, " ,responseCode:", responseCode, " ,failReason:");
                                    OutlineHelper.appendMixedParts(builder, failReason, " ,hasFailCode:", isFailReason);
                                    // responseCode starts at 0, so a reply with no 0x09 field also
                                    // counts as success.
                                    boolean success = responseCode == 0;
                                    if(success) {
                                        // Copies the captured mode into the field, which
                                        // updateButtonColors then reads.
                                        this.armMode = armMode;
                                        // Uses the Realm opened in the constructor, so the
                                        // constructor must have run on the main thread, where this
                                        // handler runs.
                                        realm.executeTransaction(realm-> {
                                            if(deviceInfo!=null) {
                                                // The command class is looked up again inside the
                                                // transaction. The mode goes into the first
                                                // parameter byte and the array is written back, so a
                                                // later loadArmMode reads the new value.
                                                CmdClassInfo cmdSwitch = (CmdClassInfo) OutlineHelper.findFirstEqualInt(38, deviceInfo.realmGet$cmdClassList().where(), "cmd_class");
                                                if(cmdSwitch != null) {
                                                    byte[] params = cmdSwitch.getParameters();
                                                    params[0] = (byte)armMode;
                                                    cmdSwitch.setParameters(params);
                                                }
                                            }

                                        });
                                        updateButtonColors();
                                    }

                                    OutlineHelper.joinParts("sendChangeMode response:", responseCode, ",failReason:", failReason);
                                },

                                throwable -> {
                                    // Timeouts, socket errors and parse exceptions all end here.
                                    // No message is shown to the user and the mode stays
                                    // unchanged.
                                    OutlineHelper.appendThrowable(throwable, OutlineHelper.newBuilderFrom("sendChangeMode: "));
                                }, () -> {
                                }));
    }

    /**
     * Follows the same send, receive and parse flow as sendArmMode. The request carries only the
     * camera id and credentials, and the reply buffer is 256 bytes. The reply changes no mode
     * state; it only decides which toast appears.
     */
    void sendDiscoverAllDevices() {

        disposables.add(
                Observable.create((ObservableEmitter<Object> emitter) -> {
                    Realm threadRealm = Realm.getDefaultInstance();
                    CameraInfo cam = threadRealm.where(CameraInfo.class).equalTo("camId", cameraId).findFirst();
                    byte[] dest = TlvPacketBuilder.buildExtendedRequest(cam.getCamId(), cam.getSave_account(), cam.getSave_password());
                    DatagramSocket socket = new DatagramSocket();
                    emitter.setCancellable(socket::close);
                    DatagramPacket packet = new DatagramPacket(dest, dest.length, InetAddress.getLocalHost(), 6037);
                    socket.send(packet);
                    byte[] buf = new byte[256];
                    try {
                        DatagramPacket replyPacket = new DatagramPacket(buf, buf.length);
                        socket.receive(replyPacket);
                        emitter.onNext(buf);
                    } catch (SocketException e) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    } finally {
                        socket.close();
                        threadRealm.close();
                    }
                    emitter.onComplete();

                })
                        .subscribeOn(Schedulers.io())
                        .timeout(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(
                                object -> {
                                    byte[] receiveData = (byte[]) object;
                                    ResponseParser responseParser = new ResponseParser(receiveData);
                                    String camId = "";
                                    byte responseCode = 0x00;
                                    byte failReason = 0x00;
                                    boolean isFailReason = false;
                                    // Parsing is the same as in sendArmMode, including the
                                    // gateway-address update for type 0xDD fields.
                                    for (ResponseField field : responseParser.fields) {
                                        ByteBuffer buffer = ByteBuffer.wrap(field.data);
                                        switch (field.type) {
                                            case 0x01:
                                                if (buffer.hasRemaining()) {
                                                    buffer.get();
                                                }
                                                break;
                                            case 0x02:
                                                if (buffer.hasRemaining()) {
                                                    byte[] b = new byte[9];
                                                    buffer.get(b, 0, b.length);
                                                    try {
                                                        camId = new String(b, "UTF-8").intern();
                                                    } catch (UnsupportedEncodingException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                break;

                                            case 0x09:
                                                if (buffer.hasRemaining()) {
                                                    responseCode = buffer.get();
                                                }
                                                break;
                                            case 0x0A:
                                                if (buffer.hasRemaining()) {
                                                    failReason = buffer.get();
                                                }
                                                break;

                                            case 0xCC:
                                                if (buffer.hasRemaining()) {
                                                    OutlineHelper.appendNextByte(buffer, OutlineHelper.newBuilderFrom("CameraFailReasonParseData: fail code = "));
                                                    isFailReason = true;
                                                }
                                                break;
                                            case 0xDD:
                                                byte[] data = field.data;
                                                if (field.size >= 4) {
                                                    CameraInfoManager.getInstance().setGatewayAddress(data);
                                                }
                                                // falls through to log the type
                                            default:
                                                OutlineHelper.newBuilderFrom("unknow type:").append(field.type).toString();
                                                break;
                                        }
                                    }
                                    StringBuilder builder = OutlineHelper.newBuilderMixedParts("cameraId:", camId, " ,responseCode:", responseCode, " ,failReason:");
                                    OutlineHelper.appendMixedParts(builder, failReason, " ,hasFailCode:", isFailReason);
                                    String infoString = "sendDiscoverAllDevices response:" + responseCode + ",failReason:" + failReason;
                                    boolean success = responseCode == 0;
                                    // Success again means a response code of 0, which includes a
                                    // reply with no 0x09 field.
                                    String toastMsg = success ? "Discover all devices success." : "Discover all devices fail.";
                                    Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
                                },

                                throwable -> OutlineHelper.appendThrowable(throwable, OutlineHelper.newBuilderFrom("setRefreshABUSDevice: "))
                                , () -> {
                                }));

    }

    @Override
    public void onReceive2(ZWaveMessageHub.EventType type, byte[] message, ZWaveMessageHub.StateChange stateChange) {
        // Ignores the event type, message and state change. Any hub event schedules loadArmMode on
        // the main thread 100 ms later, whichever thread delivered the event.
        new Handler(Looper.getMainLooper()).postDelayed(this::loadArmMode, 100);
    }

    public final void updateButtonColors() {
        // The selected mode gets a blue-grey background with white text, and the other two get
        // white backgrounds with blue text. Any value other than 0, 1 or 2 leaves all colours
        // unchanged.
        switch (armMode) {
            case 0:
                OutlineHelper.setLayoutBackgroundColor(context, R.color.abus_blue_grey, disarmLayout);
                OutlineHelper.setLayoutBackgroundColor(context, R.color.white, armLayout);
                OutlineHelper.setLayoutBackgroundColor(context, R.color.white, partArmLayout);
                OutlineHelper.setTextViewColor(context, R.color.white, disarmText);
                armText.setTextColor(context.getResources().getColor(R.color.abus_blue));
                partArmText.setTextColor(context.getResources().getColor(R.color.abus_blue));
                break;
            case 1:
                OutlineHelper.setLayoutBackgroundColor(context, R.color.white, disarmLayout);
                OutlineHelper.setLayoutBackgroundColor(context, R.color.abus_blue_grey, armLayout);
                OutlineHelper.setLayoutBackgroundColor(context, R.color.white, partArmLayout);
                OutlineHelper.setTextViewColor(context, R.color.abus_blue, disarmText);
                armText.setTextColor(context.getResources().getColor(R.color.white));
                partArmText.setTextColor(context.getResources().getColor(R.color.abus_blue));
                break;
            case 2:
                OutlineHelper.setLayoutBackgroundColor(context, R.color.white, disarmLayout);
                OutlineHelper.setLayoutBackgroundColor(context, R.color.white, armLayout);
                OutlineHelper.setLayoutBackgroundColor(context, R.color.abus_blue_grey, partArmLayout);
                OutlineHelper.setTextViewColor(context, R.color.abus_blue, disarmText);
                OutlineHelper.setTextViewColor(context, R.color.abus_blue, armText);
                partArmText.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * The order is significant: each ordinal is sent in the request, stored in the parameter byte
     * and matched in updateButtonColors. Reordering the constants would change all three.
     */
    public enum ArmMode {
        DISARM, ARM, PARTARM
    }
}
