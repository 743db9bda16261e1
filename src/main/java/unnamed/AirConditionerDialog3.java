/*
 * Shows an air conditioner node's current mode, fan speed, set temperature and sensor reading in a
 * dialog, and lets the user queue changes to them before sending. bindDevice must run after
 * construction: it sets the protocol flags, loads the stored command-class records and calls
 * refreshDisplay, and most handlers return early or dereference device until it has. Taps edit the
 * working values (targetTemperature, mode, fanLevel) and put up to queueLimit commands in
 * commandQueue, skipping values that match the last-* fields. Apply sorts the queue and, for
 * header devices, rewraps it; triggerDataChange then sends each command over UDP off the main
 * thread, and reloadDevice redraws from the stored records. onReceive2 also triggers a reload on
 * node updates, but only while nothing is queued or being sent.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import io.reactivex.Observable;

/**
 * Registered as a ZWaveMessageHub receiver in bindDevice and removed in onDetachedFromWindow; it
 * is also the click listener for every control.
 */
public class AirConditionerDialog3 extends Dialog implements View.OnClickListener, ZWaveMessageHub.ReceiverListener {
    /**
     * Created in bindDevice only when a non-null node is bound; reloadDevice and
     * onDetachedFromWindow both use it, so both need a prior bindDevice with a node.
     */
    public DeviceRepository deviceRepository;
    /** Sentinel value returned when a CmdClassInfo object is not available */
    private static final int INVALID_CMD_CLASS_INFO = 0;

    /**
     * Holds this dialog; onClick dismisses through it.
     */
    public AirConditionerDialog3 self = null;
    public Button deleteButton, applyButton, highButton, lowButton;
    public Button autoButton, coolButton, dryButton, fanButton, heatButton;
    public Button fanUpButton, fanDownButton;
    public ImageView fanStatusImage, onOffImage;
    public TextView setTempText, nowDegreeText, nowTempText;

    /**
     * Every enqueue path in this class first asks hasQueuedParam for the same ParamType and
     * updates the queued command instead, so through them each type is queued once. Entries leave
     * only when triggerDataChange removes an acknowledged command, or briefly during the
     * drain-and-refill in the Apply branch.
     */
    public BlockingDeque<QueuedCommand> commandQueue = new LinkedBlockingDeque<>();
    /**
     * With the three command types handled here, a limit of 3 lets one mode, one temperature and
     * one fan command wait together; enqueueCommand drops the newest when the queue is full.
     */
    public int queueLimit = 3;

    /**
     * Holds the send subscription; the close buttons dispose it, which ends a send in progress.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public CameraData cameraConfig;
    public LoadingDialog loadingDialog;

    /**
     * Both are set by refreshDisplay: sensorTemperature after the unit conversions and fallbacks,
     * setpointTemperature from the stored setpoint record.
     */
    public double sensorTemperature;
    public double setpointTemperature;
    public ZWaveNode device;
    /**
     * Set from the manufacturer id in bindDevice. isSimpleProtocol changes the temperature limits,
     * the fan steps, the pause between sends and the encoded mode byte; hasParameterHeader changes
     * how records are looked up and parsed, and makes Apply rewrap each command.
     */
    public boolean isSimpleProtocol = false;
    public boolean hasParameterHeader = false;

    /**
     * Stored records loaded by bindDevice; any may stay null, and each getter then returns its
     * default. sensorInfo is loaded only when hasParameterHeader is false.
     */
    public CmdClassInfo setpointInfo;
    public CmdClassInfo fanModeInfo;
    public CmdClassInfo modeInfo;
    public CmdClassInfo sensorInfo;

    /**
     * True while the unit is shown as on; refreshDisplay derives it from the mode value, and the
     * on/off image toggles it.
     */
    public boolean powerOn;

    /**
     * Not reassigned in this class, so bindDevice keeps only header records whose first parameter
     * byte is 0, and Apply writes 0 as the fourth header byte.
     */
    public int classKey = 0;

    /**
     * Working values edited by taps and sent with Apply; refreshDisplay resets them from the
     * stored records.
     */
    public int targetTemperature;
    public int mode;
    public int fanLevel;

    /**
     * Values last loaded or queued, used to skip a tap that leaves a value unchanged;
     * refreshDisplay sets them equal to the working values.
     */
    public int lastTargetTemperature;
    public int lastFanMode;
    public int lastMode;

    /**
     * True from Apply until the send finishes or fails; while it is true, onReceive2 does not
     * reload the device.
     */
    public boolean isSending = false;

    public Context context;

    /**
     * Builds the view and wires the listeners only; no device data is shown until bindDevice is
     * called.
     */
    public AirConditionerDialog3(Context context, CameraData cameraConfig, int theme) {
        super(context, theme);

        this.context = context;
        this.cameraConfig = cameraConfig;

        setContentView(R.layout.air_dialog);
        this.setCancelable(false); // Disable back press

        // LoadingDialog instantiation
        this.loadingDialog = LoadingDialog.create(context);

        self = this;

        deleteButton = (Button) findViewById(R.id.air_del_btn);
        applyButton = (Button) findViewById(R.id.air_apply);

        highButton = (Button) findViewById(R.id.air_thigh);
        lowButton = (Button) findViewById(R.id.air_tlow);

        autoButton = (Button) findViewById(R.id.air_auto);
        coolButton = (Button) findViewById(R.id.air_cool);
        dryButton = (Button) findViewById(R.id.air_dry);
        fanButton = (Button) findViewById(R.id.air_fan);
        heatButton = (Button) findViewById(R.id.air_heat);
        fanUpButton = (Button) findViewById(R.id.air_fan_up);
        fanDownButton = (Button) findViewById(R.id.air_fan_down);
        setTempText = (TextView) findViewById(R.id.air_set_temp);
        nowTempText = (TextView) findViewById(R.id.air_now_temp);
        nowDegreeText = (TextView) findViewById(R.id.air_now_degree);
        fanStatusImage = (ImageView) findViewById(R.id.air_fan_status);
        onOffImage = (ImageView) findViewById(R.id.air_on_off);

        // Every clickable control, including the on/off image and the cancel button, goes to
        // onClick, which dispatches by view id.
        deleteButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        autoButton.setOnClickListener(this);
        coolButton.setOnClickListener(this);
        dryButton.setOnClickListener(this);
        fanButton.setOnClickListener(this);
        heatButton.setOnClickListener(this);
        fanUpButton.setOnClickListener(this);
        fanDownButton.setOnClickListener(this);
        onOffImage.setOnClickListener(this);

        highButton.setOnClickListener(this);
        lowButton.setOnClickListener(this);
        findViewById(R.id.customCancelBtn).setOnClickListener(this);
    }

    /** Index of the command byte in a queued command's data. */
    private static final int CLASS_CMD_INDEX = 0x06;

    /**
     * Sends every queued command in order on an io thread and reports the outcome on the main
     * thread. Each command's data is wrapped by TlvRequests.buildPayloadRequestB with the camera
     * id and saved credentials, then sent to port 6037 on the local host address. A command leaves
     * the queue only after a reply whose responseCode is 0. On a non-zero code or a timeout the
     * stream fails, and the failed and remaining commands stay queued for the next Apply.
     */
    private void triggerDataChange() {
        disposables.add(Observable.create(emitter -> {
            DatagramSocket socket = new DatagramSocket();
            // Registered before the try, so a disposal at any point during the loop closes the
            // socket.
            emitter.setCancellable(socket::close);
            try {
                socket.setSoTimeout(5000);
                while (commandQueue.size() > 0) {
                    // Peeked, not polled, so a command that fails stays at the head of the queue.
                    QueuedCommand cmd = commandQueue.peekFirst();

                    byte[] data = TlvRequests.buildPayloadRequestB(cameraConfig.camId, cameraConfig.save_account, cameraConfig.save_password,
                            cmd.getData());
                    // getLocalHost resolves the address of this device's own host name; the
                    // destination port is fixed at 6037.
                    DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);

                    socket.send(packet);

                    byte[] response = new byte[1024];
                    DatagramPacket recvPacket = new DatagramPacket(response, response.length);
                    // Blocks until a reply arrives, for up to 5 s; a missing reply ends the stream
                    // with an error, and disposal closes the socket at once.
                    socket.receive(recvPacket);

                    // The reply is parsed from the full 1024-byte buffer, whatever length was
                    // actually received.
                    ResetTimeResponse resetTimeResponse = new ResetTimeResponse(response);
                    // Returning after onError still runs the finally block; the failed command and
                    // those after it remain queued.
                    if (resetTimeResponse.responseCode != 0) {
                        emitter.onError(new RuntimeException("Send error!!!"));
                        return;
                    } else {
                        // Only now is the acknowledged command removed, so the queue shrinks by
                        // one per success and the loop ends when it is empty.
                        QueuedCommand queuedCommand = commandQueue.pollFirst();
                        byte action = queuedCommand.getData()[CLASS_CMD_INDEX];
                        LogUtils.newBuilderFrom("triggerDataChange: success = ").append((int) action).toString();
                        emitter.onNext(resetTimeResponse);
                    }

                    // Pauses only between commands, not after the last: 1000 ms on the simple
                    // protocol, 2000 ms otherwise. Three commands on the slower path therefore add
                    // at least 4 s of sleep.
                    if (commandQueue.size() > 0) {
                        if (isSimpleProtocol) {
                            Thread.sleep(1000L);
                        }
                        else {
                            Thread.sleep(2000L);
                        }
                    }
                }
            } catch (Exception e) {
                // A socket closed by disposal throws here; nothing is reported then.
                if (!emitter.isDisposed()) {
                    // Observable.create catches an exception thrown from this lambda and passes it
                    // to the error handler below.
                    throw e;
                }
            } finally {
                // Runs even after onError, so the socket is always closed.
                socket.close();
            }
            // Reached once the queue is empty; after a disposal the emitter ignores it.
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {

        }, error -> {
            // Hides the loading dialog, shows a failure toast, clears isSending and redraws from
            // the stored records, which resets the working values to the loaded state.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            Toast.makeText(context, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
            isSending = false;
            reloadDevice();

        }, () -> {
            // Waits 1 s on the main thread before clearing isSending and reloading, so onReceive2
            // keeps ignoring updates for that second as well.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                isSending = false;
                reloadDevice();
            }, 1000L);
        }));
    }

    /**
     * Dispatches by view id. The close and Apply branches act on the queue and the dialog; every
     * other branch edits a working value and queues a command through applyMode,
     * setTargetTemperature or sendFanMode.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Disposing first cancels any send in progress before the dialog goes away.
        if (id == R.id.air_del_btn || id == R.id.customCancelBtn) {
            if (disposables != null) {
                // A disposed CompositeDisposable disposes anything added later at once, so a later
                // triggerDataChange on this dialog would not send.
                if (!disposables.isDisposed()) disposables.dispose();
                disposables.clear();
            }
            self.dismiss();
            return;
        }
        // Turning off sends mode 0 and disables the other controls; turning on selects cool (mode
        // 2) and highlights its button. applyMode skips the command when the chosen mode equals
        // lastMode.
        if (id == R.id.air_on_off) { // on or off
            resetModeButtons();
            if (powerOn) {
                setControlsEnabled(false);
                onOffImage.setBackgroundResource(R.drawable.airc_off);

                mode = 0;
                powerOn = false;
            } else if (!powerOn) {
                setControlsEnabled(true);
                onOffImage.setBackgroundResource(R.drawable.airc_on);

                mode = 2;
                coolButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
            }
            applyMode(mode);
        }

        else if (id == R.id.air_thigh) { // up
            // The check runs before the increment, so the highest reachable value is 31 on the
            // simple protocol (30 passes and becomes 31) and 28 otherwise (27 becomes 28).
            if (isSimpleProtocol) {
                if (targetTemperature > 30) {
                    return;
                }
            } else {
                if (targetTemperature > 27) {
                    return;
                }
            }

            targetTemperature++;

            refreshTargetText();
            setTargetTemperature(targetTemperature);
        }

        else if (id == R.id.air_tlow) { // low
            // The lowest reachable value is 16 on the simple protocol (17 becomes 16). Otherwise
            // 20 becomes 19 for any device, and 19 becomes 18 only for DARKIN_AC, whose
            // limitTemperature lets the decrement through.
            boolean limitTemperature = false;

            if (isSimpleProtocol) {
                if (targetTemperature < 17) {
                    return;
                }
            } else {
                if (targetTemperature < 20) {
                    limitTemperature = device != null && device.device_type.ordinal() == DeviceType.DARKIN_AC.ordinal() && targetTemperature >= 19;
                    if (!limitTemperature) {
                        return;
                    }
                }
            }

            targetTemperature--;

            refreshTargetText();
            setTargetTemperature(targetTemperature);
        }

        else {
            // The simple protocol steps 0 to 1 to 2 to 3 and stays at 3, and each step shows the
            // icon numbered level plus one. Any other value jumps to 2 but shows the second icon.
            if (id == R.id.air_fan_up) {
                if (isSimpleProtocol) {
                    if (fanLevel == 0) {
                        fanLevel = 1;
                    } else if (fanLevel == 1) {
                        fanLevel = 2;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_3);
                        sendFanMode(fanLevel);
                        return;
                    } else if (fanLevel == 2 || fanLevel == 3) {
                        fanLevel = 3;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_4);
                        sendFanMode(fanLevel);
                        return;
                    } else {
                        fanLevel = 2;
                    }

                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_2);
                    sendFanMode(fanLevel);
                    return;
                }
                // Other protocols step up through 1, 5, 3 and 0, shown as icons 1 to 4. At 0 or
                // any unlisted value the level is resent unchanged, and sendFanMode drops it when
                // it equals lastFanMode.
                switch (fanLevel) {
                    case 1:
                        fanLevel = 5;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_2);
                        sendFanMode(fanLevel);
                        return;
                    case 3:
                        fanLevel = 0;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_4);
                        sendFanMode(fanLevel);
                        return;
                    case 5:
                        fanLevel = 3;

                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_3);
                        sendFanMode(fanLevel);
                        return;
                    default:
                        sendFanMode(fanLevel);
                        return;
                }
            }

            // The simple protocol steps 3 to 2 to 1 to 0, showing the icon numbered level plus
            // one; any other value, including 0, goes to 0.
            if (id == R.id.air_fan_down) {
                if (isSimpleProtocol) {
                    if (fanLevel == 1) {
                        fanLevel = 0;

                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_1);
                        sendFanMode(fanLevel);
                        return;
                    } else if (this.fanLevel == 2) {
                        fanLevel = 1;

                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_2);
                        sendFanMode(fanLevel);
                        return;
                    } else if (this.fanLevel == 3) {
                        fanLevel = 2;

                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_3);
                        sendFanMode(fanLevel);
                        return;
                    } else {
                        this.fanLevel = 0;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_1);
                        sendFanMode(fanLevel);
                        return;
                    }
                }
                // The reverse of the upward cycle: 0 or any unlisted value goes to 3, then 5, then
                // 1, where it stays.
                switch (fanLevel) {
                    case 1:
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_1);
                        sendFanMode(fanLevel);
                        return;
                    case 3:
                        fanLevel = 5;

                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_2);
                        sendFanMode(fanLevel);
                        return;
                    case 5:
                        fanLevel = 1;

                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_1);
                        sendFanMode(fanLevel);
                        return;
                    default:
                        fanLevel = 3;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_3);
                        sendFanMode(fanLevel);
                        return;
                }
            }

            else if (id == R.id.air_auto) { // auto
                // Mode codes used by the buttons are auto 3, cool 2, dry 8, fan 6 and heat 1, the
                // same cases refreshDisplay highlights; each branch clears all highlights before
                // marking its own.
                resetModeButtons();

                autoButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                mode = 3;
                applyMode(mode);
            }

            else if (id == R.id.air_cool) { // cool
                resetModeButtons();
                coolButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                mode = 2;
                applyMode(mode);
            }

            else if (id == R.id.air_dry) { // dry
                resetModeButtons();

                dryButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                mode = 8;
                applyMode(mode);
            }

            else if (id == R.id.air_fan) { // fan
                resetModeButtons();
                fanButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                mode = 6;
                applyMode(mode);
            }

            else if (id == R.id.air_heat) { // heat
                resetModeButtons();
                heatButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                mode = 1;
                applyMode(mode);
            }

            else if (id == R.id.air_apply) {
                // An empty queue does nothing, so no loading dialog appears and isSending stays
                // false.
                if (commandQueue.size() <= 0 || commandQueue.size() == 0) {
                    return;
                }
                isSending = true;
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Send the queued commands ordered by their command byte

                ArrayList<QueuedCommand> list = new ArrayList<>();
                // The queue is drained into a list and refilled so it can be sorted.
                // Collections.sort is stable, so commands with equal command bytes keep their
                // queued order. The bytes compare as signed Java bytes, so values 0x80 and above
                // sort before 0x00 to 0x7F.
                while (commandQueue.size() > 0) {
                    QueuedCommand queuedCommand = commandQueue.pollFirst();
                    list.add(queuedCommand);
                }
                Collections.sort(list, (first, second) -> {
                    if (first.getData()[CLASS_CMD_INDEX] > second.getData()[CLASS_CMD_INDEX]) {
                        return 1;
                    } else if (first.getData()[CLASS_CMD_INDEX] < second.getData()[CLASS_CMD_INDEX]) {
                        return -1;
                    } else {
                        return 0;
                    }
                });

                for (QueuedCommand queuedCommand : list) {
                    commandQueue.offer(queuedCommand);
                }

                /*
                 * Add the parameter header
                 * */
                if (hasParameterHeader) {
                    // Each command keeps its bytes from index 6 on and is rebuilt as node id,
                    // length, four fixed header bytes and that content, then prefixed with a
                    // two-byte type 202 and a two-byte length in ByteBuffer's big-endian order.
                    // For 3 content bytes the inner frame is 9 bytes with length byte 7, and the
                    // result is 13 bytes starting 0x00 0xCA 0x00 0x09. Afterwards index 6 holds
                    // the first header byte in every command, which is why sorting runs before
                    // this step.
                    for (QueuedCommand cmd : commandQueue) {
                        byte[] cmdContent = Arrays.copyOfRange(cmd.getData(), 6, cmd.getData().length);
                        ByteBuffer byteBuffer = ByteBuffer.allocate(6 + cmdContent.length);
                        byteBuffer.put((byte) device.node_id);
                        byteBuffer.put((byte) (4 + cmdContent.length));
                        byteBuffer.put(new byte[] { (byte) 0x60, 0x0d, 0x00, (byte) classKey });
                        byteBuffer.put(cmdContent);

                        byte[] data = byteBuffer.array();

                        byte[] zwaveFrame = data;
                        int mType = 202;
                        ResponseField.FrameType frameType = ResponseField.FrameType.TWO;

                        if (zwaveFrame == null) {
                            throw new RuntimeException("TLV value cannot be null");
                        }

                        int tlvLen = zwaveFrame.length;

                        ByteBuffer payloadbuffer;
                        if (frameType == ResponseField.FrameType.ONE) {
                            payloadbuffer = ByteBuffer.allocate(2 + zwaveFrame.length);
                            payloadbuffer.put((byte) mType);
                            payloadbuffer.put((byte) tlvLen);
                        } else {
                            payloadbuffer = ByteBuffer.allocate(4 + zwaveFrame.length);
                            payloadbuffer.putShort((short) mType);
                            payloadbuffer.putShort((short) tlvLen);
                        }
                        payloadbuffer.put(zwaveFrame);

                        byte[] response = payloadbuffer.array();
                        cmd.setData(response);
                    }
                }

                int k = 0;
                for (QueuedCommand cmd : commandQueue) {
                    LogUtils.newBuilderFrom("sendingDataQueue: No.").append(k++).append(", cmd = ").append(cmd.getData()[CLASS_CMD_INDEX]).toString();
                }

                for (QueuedCommand cmd : commandQueue) {
                    for (int i = 0; i < cmd.getData().length; i++) {
                        LogUtils.newBuilderWithParts("debugSendingDataQue: data[", i, "], = ").append(cmd.getData()[i] & 0xff).toString();
                    }
                }

                // Sends the rebuilt queue; isSending is cleared in triggerDataChange's error or
                // completion handler.
                triggerDataChange();
            }
        }
    }

    /**
     * Clears the highlight on all five mode buttons so the caller can mark one. reloadDevice calls
     * it before refreshDisplay because refreshDisplay only adds a highlight.
     */
    public final void resetModeButtons() {
        autoButton.setBackgroundResource(R.color.transparent);
        coolButton.setBackgroundResource(R.color.transparent);
        dryButton.setBackgroundResource(R.color.transparent);
        fanButton.setBackgroundResource(R.color.transparent);
        heatButton.setBackgroundResource(R.color.transparent);
    }

    /**
     * Changes the level of each queued command of the given type instead of queueing another.
     * Every queued command is cast to ControlCommand, so the queue must hold only such commands.
     * For a temperature command, the byte at index 8 is also rewritten with the encoded value for
     * the current mode, so it follows a mode chosen after the temperature was first queued.
     */
    public final void updateQueuedParam(ParamType type, int value) {
        for (QueuedCommand cmd : commandQueue) {
            ControlCommand ctrl = (ControlCommand) cmd;
            if (ctrl.setData() == type) {
                if (type == ParamType.Temperature) {
                    TemperatureCommand temperatureCommand = (TemperatureCommand) cmd;
                    int encodedTemperature = getEncodedTemperature();
                    byte[] data = temperatureCommand.data;
                    data[8] = (byte) encodedTemperature;
                }
                ctrl.setLevel(value);
            }
        }
    }

    /**
     * The empty and not-full branches act the same. When the queue already holds queueLimit
     * commands, the newest is dropped before the new one is appended: with limit 3 and queue
     * [mode, temperature, fan], adding X gives [mode, temperature, X].
     */
    public final void enqueueCommand(QueuedCommand cmd) {
        if (commandQueue.size() == 0) {
            commandQueue.offer(cmd);
        } else if (commandQueue.size() == queueLimit) {
            commandQueue.removeLast(); // The last element
            commandQueue.offer(cmd);
        } else {
            commandQueue.offer(cmd);
        }
    }

    /**
     * Gives the encoded mode value carried with a temperature command: 0 on the simple protocol,
     * otherwise 1 for heat, 10 for auto, 8 for dry and 2 for every other mode, including cool, fan
     * and off.
     */
    public final int getEncodedTemperature() {
        if (isSimpleProtocol) {
            return 0;
        } else {
            switch (mode) {
                case 1: // heat
                    return 1;
                case 3: // auto
                    return 10;
                case 8: // dry
                    return 8;
                default:
                    return 2;
            }
        }
    }

    /**
     * True when any queued command reports the given type; an empty queue gives false without
     * iterating.
     */
    public final boolean hasQueuedParam(ParamType type) {
        if (commandQueue.size() == 0) {
            return false;
        }

        boolean hasParam = false;
        for (QueuedCommand cmd : commandQueue) {
            ControlCommand ctrl = (ControlCommand) cmd;
            if (ctrl.setData() == type) {
                hasParam = true;
            }
        }
        return hasParam;
    }

    /**
     * Chooses the two-byte temperature form from the manufacturer id, whereas setTargetTemperature
     * chooses it from the setpoint record's size field. onClick does not call it; applyMode does.
     */
    public final void sendTemperature(int temperature) {
        if (device == null) {
            return;
        }
        if (hasQueuedParam(ParamType.Temperature)) {
            updateQueuedParam(ParamType.Temperature, temperature);
        } else {
            int targetNodeId = device.node_id;
            int encodedTemperature = getEncodedTemperature();
            boolean twoByteTemperature = DeviceUtils.usesTwoByteTemperature(device.manufacturerId);

            enqueueCommand(new TemperatureCommand(targetNodeId, encodedTemperature, temperature, twoByteTemperature));
        }
    }

    /**
     * The repeat check runs before the device check and before the 7-to-3 mapping, so lastFanMode
     * keeps the unmapped value and changes even when no device is bound.
     */
    public final void sendFanMode(int fanMode) {
        if (fanMode == lastFanMode) {
            return;
        }
        lastFanMode = fanMode;

        if (device != null && device.device_type.ordinal() != DeviceType.DARKIN_AC.ordinal()) {
            // Fan mode 7 is sent as 3 on devices other than DARKIN_AC
            if (fanMode == 7) { fanMode = 3; }
        }

        if (device == null) {
            return;
        }
        if (hasQueuedParam(ParamType.Fan)) {
            updateQueuedParam(ParamType.Fan, fanMode);
        } else {
            int targetNodeId = device.node_id;
            enqueueCommand(new FanCommand(targetNodeId, fanMode));
        }
    }

    /**
     * Ignores all but UPDATE events, and ignores those too while a send runs or commands wait, so
     * a reload cannot reset the working values behind a pending edit. A frame for this node
     * schedules reloadDevice on the main thread after 200 ms.
     */
    @Override
    public void onReceive2(ZWaveMessageHub.EventType eventType, byte[] b, ZWaveMessageHub.StateChange stateChange) {
        if (eventType != ZWaveMessageHub.EventType.UPDATE) {
            return;
        }
        if (!isSending && commandQueue.size() <= 0) {
            if (b != null) {
                if (device != null) {
                    LiveDataParser zwaveLib = new LiveDataParser();
                    zwaveLib.Parse(b);

                    if (zwaveLib.zd_live.node_id == device.node_id) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> reloadDevice(), 200L);
                    }
                }
            }
        }
    }

    /**
     * Closes the repository's Realm and unregisters from the hub, undoing what bindDevice set up;
     * it requires that bindDevice ran with a node.
     */
    @Override
    public void onDetachedFromWindow() {
        deviceRepository.realm.close();
        ZWaveMessageHub.getInstance().receiverListeners.remove(this);

        super.onDetachedFromWindow();
    }

    /**
     * Binds the node and returns this for chaining; a null node leaves the flags, records and
     * display untouched. The listener is added only once, even if bindDevice is called again.
     */
    public AirConditionerDialog3 bindDevice(ZWaveNode node) {
        device = node;
        if (device != null) {
            isSimpleProtocol = DeviceUtils.isSimpleProtocol(device.manufacturerId);
            // Decides whether parameters carry the four header bytes.
            hasParameterHeader = DeviceUtils.hasParameterHeader(device.manufacturerId);

            ZWaveMessageHub hub = ZWaveMessageHub.getInstance();
            if (!hub.receiverListeners.contains(this)) {
                hub.receiverListeners.add(this);
            }

            deviceRepository = new DeviceRepository();

            if (device != null) {
                DeviceInfo deviceInfo = deviceRepository.findDeviceInfo(cameraConfig.camId, device.node_id);
                if (deviceInfo != null) {
                    // Header devices keep every record under command class 96. Only records whose
                    // first parameter byte equals classKey are used, and the third byte picks the
                    // setpoint, fan mode or mode field; a later match replaces an earlier one. No
                    // sensor record is loaded on this path, so refreshDisplay falls back to its
                    // default reading.
                    if (hasParameterHeader) {
                        RealmResults<CmdClassInfo> cmdClassInfos = deviceInfo.realmGet$cmdClassList().where()
                                .equalTo("cmd_class", 96)
                                .findAll();
                        for (CmdClassInfo cmdClassInfo : cmdClassInfos) {
                            if (cmdClassInfo.getParameters()[0] == classKey) {
                                byte curCmd = (byte) (cmdClassInfo.getParameters()[2] & 0xff);
                                if (curCmd == 67) { // setpoint
                                    setpointInfo = cmdClassInfo;
                                } else if (curCmd == 68) { // fan mode
                                    fanModeInfo = cmdClassInfo;
                                } else if (curCmd == 64) { // mode
                                    modeInfo = cmdClassInfo;
                                }
                            }
                        }
                    } else {
                        // Other devices keep each kind under its own command class: 68 for fan
                        // mode, 64 for mode, 67 for setpoint and 49 for the sensor, taking the
                        // first match of each.
                        fanModeInfo = (CmdClassInfo) LogUtils.findFirstEqualInt(68, deviceInfo
                                .realmGet$cmdClassList()
                                .where(), "cmd_class");
                        modeInfo = (CmdClassInfo) LogUtils.findFirstEqualInt(64, deviceInfo
                                .realmGet$cmdClassList()
                                .where(), "cmd_class");
                        setpointInfo = (CmdClassInfo) LogUtils.findFirstEqualInt(67, deviceInfo
                                .realmGet$cmdClassList()
                                .where(), "cmd_class");
                        sensorInfo = (CmdClassInfo) LogUtils.findFirstEqualInt(49, deviceInfo
                                .realmGet$cmdClassList()
                                .where(), "cmd_class");
                    }
                }
            }

            // Runs only with a bound node, which refreshDisplay and refreshTargetText dereference.
            refreshDisplay();
        }

        return this;
    }
    /**
     * Returns the low 4 bits of the first value byte, after skipping four header bytes when
     * hasParameterHeader is set; a byte 0x13 gives 3. Without a fan record it returns 0.
     */
    public final int getFanModeValue() {
        if (fanModeInfo != null) {
            byte[] parameters = fanModeInfo.getParameters();

            byte fanSpeed = 0;
            if (hasParameterHeader) {
                parameters = Arrays.copyOfRange(fanModeInfo.getParameters(), 4, fanModeInfo.getParameters().length);
                fanSpeed = (byte) (parameters[0] & 0x0f);
            }
            else {
                fanSpeed = (byte) (parameters[0] & 0x0f);
            }
            LogUtils.newBuilderFrom("parseFanModeValue: ").append(fanSpeed).toString();
            return fanSpeed;
        }
        return 0;
    }

    /**
     * Returns the low 5 bits of the first value byte, skipping four header bytes when needed; 0x28
     * gives 8 (dry). Without a mode record it returns 0, which refreshDisplay shows as off.
     */
    public final int getModeValue() {
        if (modeInfo != null) {
            byte[] parameters = modeInfo.getParameters();
            byte modeValue= 0;

            if (hasParameterHeader) {
                parameters = Arrays.copyOfRange(modeInfo.getParameters(), 4, modeInfo.getParameters().length);
                modeValue = (byte) (parameters[0] & 0x1F);
            }
            else {
                modeValue = (byte) (parameters[0] & 0x1F);
            }
            LogUtils.newBuilderFrom("parseModeValue: ").append(modeValue).toString();
            return modeValue;
        }
        return INVALID_CMD_CLASS_INFO;
    }

    /**
     * Reads byte 1 as precision (top three bits), scale and size (low three bits), then reads a
     * big-endian value of that size from the bytes after it, leaving out the final byte. For [t,
     * 0x22, 0x00, 0xD7, x] the size is 2, the value 215 and the precision 1, giving 21.5. Sizes
     * other than 2 and 4 read one signed byte. Without a setpoint record it returns 20.
     */
    public final double getSetpointTemperature() {
        if (setpointInfo != null) {
            byte[] parameters = setpointInfo.getParameters();

            if (hasParameterHeader) {
                parameters = Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length);
            }
            // parse size and precision
            int precision = (parameters[1] >> 5) & 255;

            int scale_raw = parameters[1];
            int sizeValue = parameters[1] & 7;

            byte[] get_data = Arrays.copyOfRange(parameters, 2, parameters.length - 1);
            ByteBuffer byteBuffer = ByteBuffer.wrap(get_data);

            double value = sizeValue == 4 ? byteBuffer.getInt() : sizeValue == 2 ? (int) byteBuffer.getShort() : byteBuffer.get();
            if (precision != 0) {
                value /= Math.pow(10.0, (double) precision);
            }

            LogUtils.newBuilderFrom("parseSetpointTemperature: ").append(value).toString();

            return value;
        }
        return 20;
    }

    /**
     * Returns "C" when bits 3 and 4 of byte 1 are zero and "F" otherwise: 0x22 gives "C", 0x2A
     * gives "F". Without a setpoint record it returns "C".
     */
    public final String getTemperatureUnit() {
        if (setpointInfo != null) {
            byte[] parameters = setpointInfo.getParameters();

            if (hasParameterHeader) {
                parameters = Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length);
            }

            // parse size and scale
            int scale = (setpointInfo.getParameters()[1] >> 3) & 3;
            LogUtils.newBuilderFrom("parseSetpointScale: ").append(scale == 0 ? "C" : "F").toString();
            if (((parameters[1] >> 3) & 3) == 0) {
                return "C";
            } else {
                return "F";
            }
        }
        return "C";
    }

    /**
     * Maps fan values 0 to 3 to icons 1 to 4; any other value leaves the current icon.
     */
    public final void setFanIcon(int fanValue) {
        switch (fanValue) {
            case 0:
                fanStatusImage.setImageResource(R.drawable.airc_fanmode_1);
                return;
            case 1:
                fanStatusImage.setImageResource(R.drawable.airc_fanmode_2);
                return;
            case 2:
                fanStatusImage.setImageResource(R.drawable.airc_fanmode_3);
                return;
            case 3:
                fanStatusImage.setImageResource(R.drawable.airc_fanmode_4);
                return;
            default:
                return;
        }
    }

    /**
     * Enables or disables the mode, fan and temperature buttons, dimming them with a gray multiply
     * filter and half alpha when off. The on/off image is not touched, so it stays clickable while
     * the rest is disabled.
     */
    public final void setControlsEnabled(boolean isEnabled) {
        autoButton.setEnabled(isEnabled);
        coolButton.setEnabled(isEnabled);
        dryButton.setEnabled(isEnabled);
        fanButton.setEnabled(isEnabled);
        heatButton.setEnabled(isEnabled);

        fanUpButton.setEnabled(isEnabled);
        fanDownButton.setEnabled(isEnabled);

        highButton.setEnabled(isEnabled);
        lowButton.setEnabled(isEnabled);

        if (isEnabled) {
            nowTempText.setTextColor(Color.BLACK);
            LogUtils.setTextViewColor(context, R.color.new_livevedio_temp_blue, setTempText);

            highButton.getBackground().clearColorFilter();
            lowButton.getBackground().clearColorFilter();
            highButton.setAlpha(1.0F);
            lowButton.setAlpha(1.0F);

            fanStatusImage.clearColorFilter();
            fanStatusImage.setAlpha(1.0F);

            fanUpButton.getBackground().clearColorFilter();
            fanDownButton.getBackground().clearColorFilter();
            fanUpButton.setAlpha(1.0F);
            fanDownButton.setAlpha(1.0F);
        } else {
            nowTempText.setTextColor(Color.GRAY);
            setTempText.setTextColor(Color.GRAY);

            highButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            lowButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            highButton.setAlpha(0.5F);
            lowButton.setAlpha(0.5F);

            fanStatusImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fanStatusImage.setAlpha(0.5F);

            fanUpButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fanDownButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fanUpButton.setAlpha(0.5F);
            fanDownButton.setAlpha(0.5F);
        }
    }

    /**
     * Queues the new mode, skipping it when it equals lastMode; with no device it returns before
     * lastMode changes. On the simple protocol, going from off (0) to cool (2) also queues 21
     * degrees and fan level 0. Otherwise it queues the working temperature and fan level when they
     * differ from the stored record and the mode is not off; with queueLimit 3, all three fit in
     * the queue.
     */
    public final void applyMode(int newMode) {
        if (newMode == lastMode) {
            return;
        }
        if (device == null) {
            return;
        }

        if (hasQueuedParam(ParamType.Mode)) {
            updateQueuedParam(ParamType.Mode, newMode);
        } else {
            int targetNodeId = device.node_id;
            enqueueCommand(new ModeCommand(targetNodeId, newMode));
        }

        if (isSimpleProtocol) {
            if (lastMode == 0 && newMode == 2) {
                targetTemperature = 21;
                fanLevel = 0;

                sendTemperature(targetTemperature);
                sendFanLevel(fanLevel);

                refreshTargetText();
                setFanIcon(fanLevel);
            }
        } else {
            if (targetTemperature != (int) getSetpointTemperature() && newMode != 0) {
                sendTemperature(targetTemperature);
            }
            if (fanLevel != getFanModeValue() && newMode != 0) {
                sendFanLevel(fanLevel);
            }
        }

        lastMode = newMode;
    }

    /**
     * Queues the temperature, skipping it when it equals lastTargetTemperature;
     * lastTargetTemperature changes even with no device. The two-byte form is chosen when the
     * setpoint record's size field is 2, and size 1 is assumed when there is no record; a byte
     * 0x22 gives size 2.
     */
    public final void setTargetTemperature(int newTemperature) {
        if (newTemperature == lastTargetTemperature) {
            return;
        }
        lastTargetTemperature = newTemperature;
        if (device == null) {
            return;
        }

        if (hasQueuedParam(ParamType.Temperature)) {
            updateQueuedParam(ParamType.Temperature, newTemperature);
        } else {
            int targetNodeId = device.node_id;
            int encodedTemperature = getEncodedTemperature();

            int parseSetpointSize = 1;
            if (setpointInfo != null) {
                byte[] setpointParameters = setpointInfo.getParameters();
                if (hasParameterHeader) {
                    setpointParameters = Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length);
                }
                parseSetpointSize = setpointParameters[1] & 0x07;
                LogUtils.newBuilderFrom("parseSetpointSize: ").append(parseSetpointSize).toString();
            }

            boolean twoByteSetpoint = parseSetpointSize == 2;

            enqueueCommand(new TemperatureCommand(targetNodeId, encodedTemperature, newTemperature, twoByteSetpoint));
        }

        // Mode and fan level are queued alongside the temperature here, through hasQueuedParam, so
        // each stays a single queued command.
        if (!isSimpleProtocol) {
            int currentMode = mode;
            if (device != null) {
                if (hasQueuedParam(ParamType.Mode)) {
                    updateQueuedParam(ParamType.Mode, currentMode);
                } else {
                    enqueueCommand(new ModeCommand(device.node_id, currentMode));
                }
            }
            sendFanLevel(fanLevel);
        }
    }

    /**
     * Works like sendFanMode but has no repeat check and no 7-to-3 mapping, and it leaves
     * lastFanMode unchanged.
     */
    public final void sendFanLevel(int newFanLevel) {
        if (device == null) {
            return;
        }
        if (hasQueuedParam(ParamType.Fan)) {
            updateQueuedParam(ParamType.Fan, newFanLevel);
        } else {
            int targetNodeId = device.node_id;

            enqueueCommand(new FanCommand(targetNodeId, newFanLevel));
        }
    }

    /**
     * When the camera's Celsius flag is 0, the value is shown in Fahrenheit using integer
     * arithmetic, so 21 gives 21 * 9 / 5 + 32 = 37 + 32 = 69. CONFIO_ZMOTE units show it in
     * nowTempText, matching refreshDisplay; a bound device is required.
     */
    public final void refreshTargetText() {
        if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 0) {
            TextView targetTextControl = (device.device_type == DeviceType.CONFIO_ZMOTE) ? nowTempText : setTempText;
            targetTextControl.setText(String.valueOf(targetTemperature * 9 / 5 + 32));
        } else {
            TextView targetTextControl = (device.device_type == DeviceType.CONFIO_ZMOTE) ? nowTempText : setTempText;
            targetTextControl.setText(String.valueOf(targetTemperature));
        }
    }

    /**
     * Redraws everything from the stored records, then resets the working and last-* values to
     * match, so later taps are compared against what was loaded. It only adds mode highlights, so
     * callers clear the mode buttons first.
     */
    public final void refreshDisplay() {
        if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 1) {
            nowDegreeText.setText("°C");
        } else {
            nowDegreeText.setText("°F");
        }

        // parse sensor values
        double value = 0;

        // The sensor record is parsed only when its first byte is 1, using the same precision,
        // size and trailing-byte layout as the setpoint; any other record, or none, leaves 0.
        if (sensorInfo != null) {
            byte[] sensorValue = sensorInfo.getParameters();

            if (sensorValue[0] == 1) {
                int precision = (sensorValue[1] >> 5) & 255;

                int scaleRaw = sensorValue[1];
                int len = sensorValue[1] & 7;

                byte[] data = Arrays.copyOfRange(sensorValue, 2, sensorValue.length - 1);
                ByteBuffer buffer = ByteBuffer.wrap(data);

                value = len == 4 ? buffer.getInt() : len == 2 ? (int) buffer.getShort() : (int) buffer.get();

                if (precision != 0) {
                    value /= Math.pow(10.0, (double) precision);
                }

                String sensorTemperature = "parseSensorTemperautreValue: " + value;
            }
        }

        sensorTemperature = value;
        // A parsed reading of exactly 0 is treated as missing and shown as 30.
        if (sensorTemperature == 0) {
            sensorTemperature = 30;
        }

        try {
            // Scale of the sensor reading
            String sensorUnit = sensorInfo != null && ((sensorInfo.getParameters()[1] >> 3) & 3) != 0 ? "F" : "C";
            // A non-zero sensor scale in bits 3 and 4 of byte 1 runs the reading through
            // proportionalDouble with 32, 5 and 9, and a zero result falls back to 86.
            if (sensorUnit.contains("F")) {
                sensorTemperature = LogUtils.proportionalDouble(sensorTemperature, 32.0, 5.0, 9.0);
                if (sensorTemperature == 0)
                    sensorTemperature = 86;
            }
        } catch (Exception e) {
            LogUtils.appendExceptionMessage(e, LogUtils.newBuilderFrom("setData Error = "));
        }

        try {
            // When the camera's Celsius flag is 0, the reading is converted again with roundScaled
            // for display.
            if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 0) {
                sensorTemperature = LogUtils.roundScaled(sensorTemperature, 9.0, 5.0, 32.0);
            }

        } catch (java.lang.NumberFormatException e) {
            sensorTemperature = 25;

            if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 0) {
                sensorTemperature = LogUtils.roundScaled(sensorTemperature, 9.0, 5.0, 32.0);
            }
        }

        nowTempText.setText(String.valueOf(Math.round(sensorTemperature)));

        // The setpoint goes through the same unit handling using getTemperatureUnit; a value of 0
        // or less is shown as 20 by the check below.
        setpointTemperature = getSetpointTemperature();
        try {
            if (getTemperatureUnit().contains("F")) {
                setpointTemperature = LogUtils.proportionalDouble(setpointTemperature, 32.0, 5.0, 9.0);
            }
        } catch (Exception e) {
            LogUtils.appendExceptionMessage(e, LogUtils.newBuilderFrom("setData Error = "));
        }

        try {
            if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 0) {
                setTempText.setText(String.valueOf(LogUtils.roundScaled(setpointTemperature, 9.0, 5.0, 32.0)));
            } else {
                setTempText.setText(String.valueOf(Math.round(setpointTemperature)));
            }
        } catch (java.lang.NumberFormatException e) {
            setpointTemperature = 20;
            if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 0) {
                setTempText.setText(String.valueOf(Math.round(LogUtils.scaleAddDouble(setpointTemperature, 9.0, 5.0, 32.0))));
            } else {
                setTempText.setText(String.valueOf(Math.round(setpointTemperature)));
            }
        }
        if (setpointTemperature <= 0) {
            setTempText.setText("20");
        }

        // Show the set temperature in the current temperature field
        if (device.device_type == DeviceType.CONFIO_ZMOTE) {
            nowTempText.setText(setTempText.getText());
            setTempText.setText("");
        }

        LogUtils.newBuilderFrom("setDataLayout: zwaveData.fanPower = ").append(device.fanPower).toString();
        // The simple protocol uses setFanIcon. DARKIN_AC shows fan values 3, 5 and 7 as icons 3, 2
        // and 4 and any other value as icon 1. Other devices show 1, 3 and 5 as icons 1, 3 and 2
        // and any other value as icon 4.
        if (isSimpleProtocol) {
            setFanIcon(getFanModeValue());
        } else {
            if (device != null && device.device_type.ordinal() == DeviceType.DARKIN_AC.ordinal()) {
                int fan = getFanModeValue();
                if (fan == 3) {
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_3);
                } else if (fan == 5) {
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_2);
                } else if (fan != 7) {
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_1);
                } else {
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_4);
                }
            } else {
                int fan = getFanModeValue();
                if (fan == 1) {
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_1);
                } else if (fan == 3) {
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_3);
                } else if (fan == 5) {
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_2);
                } else {
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_4);
                }
            }
        }

        // Mode 5 highlights cool, and 4, 7 and any unlisted value are shown as off. After the
        // switch, the on/off image is set again from powerOn, which covers the cases that did not
        // set it.
        int modeVal = getModeValue();
        switch (modeVal) {
            case 0: // off
                onOffImage.setBackgroundResource(R.drawable.airc_off);
                powerOn = false;
                setControlsEnabled(false);
                break;
            case 1: // heat
                heatButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                setControlsEnabled(true);
                break;
            case 2: // cool
                coolButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                setControlsEnabled(true);
                break;
            case 3: // auto
                autoButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                setControlsEnabled(true);
                break;
            case 4:
            case 7:
            default:
                onOffImage.setBackgroundResource(R.drawable.airc_off);
                powerOn = false;
                setControlsEnabled(false);
                break;
            case 5:
                coolButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                setControlsEnabled(true);
                break;
            case 6: // fan
                fanButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                setControlsEnabled(true);
                break;
            case 8: // dry
                dryButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                setControlsEnabled(true);
                break;
        }
        if (powerOn) {
            onOffImage.setBackgroundResource(R.drawable.airc_on);
        } else {
            onOffImage.setBackgroundResource(R.drawable.airc_off);
        }

        // The target is the rounded setpoint, or 20 when the setpoint is 0 or less; mode and fan
        // come straight from the records.
        targetTemperature = setpointTemperature <= 0 ? 20 : (int) Math.round(setpointTemperature);

        mode = getModeValue();
        fanLevel = getFanModeValue();

        lastFanMode = fanLevel;
        lastMode = mode;
        lastTargetTemperature = targetTemperature;
    }

    /**
     * Fetches a fresh node for the same camera and node id, then redraws. The CmdClassInfo fields
     * are not queried again, so refreshDisplay parses the records already held.
     */
    public final void reloadDevice() {
        device = deviceRepository.findNode(cameraConfig, device.node_id);

        resetModeButtons();
        refreshDisplay();
    }
}
