/*
 * Shows an air-conditioner control dialog for one device node reached through a camera. It reads
 * the node's stored mode, fan, setpoint and sensor parameter records, draws them, and turns button
 * presses into commands sent over UDP. bindDevice must run after construction: it registers the
 * dialog with the message hub, loads the matching records from the repository and calls
 * refreshData to fill the views. Each click updates mode, fanLevel or setpoint and merges the
 * change into commandQueue through sendMode, setFanLevel or setTemperature. sendQueue then sorts
 * the queue, wraps it when needed and sends it one packet at a time on an IO thread. Hub UPDATE
 * events for the bound node reload the node and redraw, but only while nothing is queued or being
 * sent.
 */
package unnamed;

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
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Serves as its own click listener and as a message hub receiver; the hub keeps a reference to it
 * from bindDevice until onDetachedFromWindow removes it.
 */
public class AirConditionerDialog extends Dialog implements View.OnClickListener, ZWaveMessageHub.ReceiverListener {
    /**
     * Set to this in the constructor so the close branch of onClick can dismiss the dialog.
     */
    public AirConditionerDialog selfDialog = null;
    public Button deleteButton, applyButton, tempHighButton, tempLowButton, autoButton, coolButton, dryButton, fanButton, heatButton;
    public LoadingDialog loadingDialog ;
    public ImageView fanStatusImage;
    public Button fanUpButton, fanDownButton;
    public TextView setTempText, nowTempText, nowDegreeText;
    public ImageView onOffImage;
    /**
     * Stays null until bindDevice; the queueing methods return early while it is null.
     */
    public ZWaveNode device;
    /**
     * The parameters of these records begin with a four-byte prefix when isMultiChannel is set,
     * and the getters strip that prefix before reading fields.
     */
    public CmdClassInfo modeInfo;
    public CmdClassInfo fanInfo; // for fanLevel
    public CmdClassInfo setpointInfo; // for temperature
    public CmdClassInfo sensorInfo;
    /**
     * Both hold the values parsed in refreshData; the setpoint is brought to Celsius before it is
     * shown or copied into setpoint.
     */
    public double sensorTemp, setpointTemp;
    /**
     * Whole-degree Celsius value that the temperature buttons step; it is converted to Fahrenheit
     * only for display.
     */
    public int setpoint; // UI show
    /**
     * lastSetpoint and lastFanLevel hold the last value queued, so setTemperature and setFanLevel
     * ignore a repeat; refreshData resets them to the device's values.
     */
    public int mode, fanLevel, lastSetpoint, lastFanLevel;
    public DeviceRepository deviceRepo;
    /**
     * Read and changed both on the UI thread and on the IO thread inside sendQueue; a command
     * stays at the head until its reply arrives.
     */
    public BlockingDeque<QueuedCommand> commandQueue = new LinkedBlockingDeque<>();
    /**
     * enqueue keeps the queue at no more than this many entries by dropping the newest entry
     * before it appends.
     */
    public int maxQueueSize = 3;
    /**
     * Holds the send subscription; closing the dialog disposes it, which stops a send that is
     * still running.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public CameraData camInfo;
    public Context context;
    /**
     * Picks between two value schemes. When true: fan levels 0 to 3, mode code 0 in temperature
     * commands, setpoint 16 to 31, and a 1 s gap between sends. When false: fan values 1, 3, 5 and
     * 7, a setpoint capped at 28, and a 2 s gap.
     */
    public boolean hasFanLevels = false;
    /**
     * Set in bindDevice when the bound status has class 0x60; channelId is then the first
     * parameter byte of that status.
     */
    public boolean isMultiChannel = false;
    public int channelId = 0;
    /**
     * True from the start of sendQueue until the error handler runs, or until one second after
     * completion; onReceive2 ignores updates during that time.
     */
    public boolean isSending = false;

    /**
     * Inflates the layout, makes the dialog non-cancelable so only its own buttons close it,
     * creates the loading dialog and wires every control to onClick.
     */
    public AirConditionerDialog(Context context, CameraData cam, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.camInfo = cam;
        setContentView(R.layout.air_dialog);
        setCancelable(false);
        loadingDialog = LoadingDialog.create(context);
        selfDialog = this;

        deleteButton = findViewById(R.id.air_del_btn);
        applyButton = findViewById(R.id.air_apply);
        tempHighButton = findViewById(R.id.air_thigh);
        tempLowButton = findViewById(R.id.air_tlow);
        autoButton = findViewById(R.id.air_auto);
        coolButton = findViewById(R.id.air_cool);
        dryButton = findViewById(R.id.air_dry);
        fanButton = findViewById(R.id.air_fan);
        heatButton = findViewById(R.id.air_heat);
        fanUpButton = findViewById(R.id.air_fan_up);
        fanDownButton = findViewById(R.id.air_fan_down);
        setTempText = findViewById(R.id.air_set_temp);
        nowTempText = findViewById(R.id.air_now_temp);
        nowDegreeText = findViewById(R.id.air_now_degree);

        fanStatusImage = findViewById(R.id.air_fan_status);
        onOffImage = findViewById(R.id.air_on_off);

        // The apply button is relabelled as cancel and the delete button is hidden but still
        // wired; both, like customCancelBtn, reach the close branch of onClick.
        applyButton.setText(R.string.cancel);
        deleteButton.setVisibility(View.INVISIBLE);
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
        tempHighButton.setOnClickListener(this);
        tempLowButton.setOnClickListener(this);
        findViewById(R.id.customCancelBtn).setOnClickListener(this);
    }

    /**
     * Sorts the command queue by command byte and sends it command by command.
     */
    public final void sendQueue() {
        // Returns at once on an empty queue, so the loading dialog is not shown.
        if (commandQueue.size() == 0)
            return;

        isSending = true;
        if (loadingDialog!=null&& !loadingDialog.isShowing()){
            loadingDialog.show();
        }

        // Drains the deque into a list so it can be sorted and then put back in sorted order.
        ArrayList<QueuedCommand> queuedCmdList = new ArrayList<>();
        while (commandQueue.size() > 0) {
            queuedCmdList.add(commandQueue.pollFirst());
        }

        // Orders commands by byte 6 ascending, compared as signed Java bytes. Commands whose byte
        // 6 is 64 and 68 go out as 64 first, while a byte of 0x90 (which reads as -112) would sort
        // before both.
        Collections.sort(queuedCmdList, (c1, c2) -> {
            if (c1.getData()[6] > c2.getData()[6]) {
                return 1;
            } else if (c1.getData()[6] < c2.getData()[6]) {
                return -1;
            } else {
                return 0;
            }
        });

        for (QueuedCommand cmd : queuedCmdList) {
            commandQueue.offer(cmd);
        }
        // In multi-channel mode each command's bytes from index 6 onward are wrapped. The inner
        // frame is the node id, a length of payload+4, four header bytes ending in channelId, then
        // the payload. For a 3-byte payload the inner frame is 9 bytes: node, 7, four header
        // bytes, then three payload bytes.
        if (isMultiChannel) {
            // wrap each command for the channel
            for (QueuedCommand command : commandQueue) {
                byte[] buff = Arrays.copyOfRange(command.getData(), 6, command.getData().length);
                ByteBuffer bb = ByteBuffer.allocate(buff.length + 6);
                bb.put((byte) device.node_id);
                bb.put((byte) (buff.length + 4)); // length: 4 header bytes + len(payload)
                bb.put(new byte[]{96, 13, 0, (byte) channelId});
                bb.put(buff);
                byte[] value = bb.array();
                // The frame type is fixed at TWO, so the outer tag and length are written as
                // two-byte big-endian shorts. The 9-byte inner frame above becomes 13 bytes: short
                // 202, short 9, then the frame.
                ResponseField.FrameType frameType = ResponseField.FrameType.TWO;
                if (null == value) {
                    throw new RuntimeException("TLV value cannot be null");
                }
                ByteBuffer bf;
                int valueLen = value.length;
                if (frameType == ResponseField.FrameType.ONE) {
                    bf = ByteBuffer.allocate(2 + value.length);
                    bf.put((byte) 202);
                    bf.put((byte) valueLen);
                } else {
                    bf = ByteBuffer.allocate(4 + value.length);
                    bf.putShort((short) 202);
                    bf.putShort((short) valueLen);
                }
                bf.put(value);
                command.setData(bf.array());
            }
        }

        int idx = 0;
        for (QueuedCommand command : commandQueue) {
            String msg = "sendingDataQueue: No." + (idx++) + ", cmd = " + command.getData()[6];
            for (int i = 0; i < command.getData().length; i++) {
                msg = "debugSendingDataQue: data[" + i + "], = " + (command.getData()[i] & 0xff);
            }
        }

        // Runs on an IO thread and sends the head command, waits for its reply, and removes it
        // only on success. The queue therefore still holds every unsent command when the stream
        // fails.
        disposables.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            byte[] data;
            byte[] buffer;
            DatagramSocket sock = new DatagramSocket();
            try {
                // Each reply gets at most five seconds before the timeout path ends the whole
                // stream.
                sock.setSoTimeout(5000);
                while (commandQueue.size() > 0) {
                    QueuedCommand cmdPayload = commandQueue.peekFirst();
                    // Each packet carries the camera id and saved account fields around the
                    // command bytes.
                    data = TlvRequests.buildPayloadRequestB(camInfo.camId, camInfo.save_account,
                            camInfo.save_password, cmdPayload.getData());

                    DatagramPacket send_packet = new DatagramPacket(data,
                            data.length, InetAddress.getLocalHost(), 6037);
                    sock.send(send_packet);

                    // A fresh 1024-byte buffer for each reply; a longer datagram would be cut at
                    // that size.
                    buffer = new byte[1024];
                    DatagramPacket rs_packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        sock.receive(rs_packet);
                    } catch (SocketTimeoutException e) {
                        // A dialog closed meanwhile has disposed the stream; the error is dropped then.
                        emitter.tryOnError(e);
                        // Returning here still runs the finally block, so the socket is closed;
                        // the onComplete that follows is ignored because the emitter has already
                        // ended.
                        return;
                    }

                    ResetTimeResponse completed = new ResetTimeResponse(buffer);
                    // Any non-zero response code ends the stream; the error handler then discards
                    // the commands still queued.
                    if (completed.responseCode != 0) {
                        emitter.onError(new RuntimeException("Send error!!!"));
                        return;
                    }

                    // The head is removed only after a good reply, which keeps peekFirst and
                    // pollFirst on the same command.
                    QueuedCommand cmd = commandQueue.pollFirst();
                    String msg = "triggerDataChange: success = " + cmd.getData()[6];
                    emitter.onNext(completed);

                    // Pauses between commands but not after the last one; the length of the pause
                    // depends on hasFanLevels.
                    if (commandQueue.size() > 0) {
                        if (hasFanLevels) {
                            Thread.sleep(1000);
                        } else {
                            Thread.sleep(2000);
                        }
                    }
                }
            } finally {
                sock.close();
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                }, err -> {
                    // On failure, drops every pending command, hides the loading dialog, shows a
                    // toast and allows updates again.
                    commandQueue.clear();
                    if (loadingDialog!=null&&loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(context, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
                    isSending = false;
                }, () -> {
                    // Completion waits one more second before it clears the queue and resets
                    // isSending, so hub updates that arrive just after the last send are still
                    // ignored.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        commandQueue.clear();
                        if (loadingDialog!=null&&loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        isSending = false;
                    }, 1000);
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.air_del_btn:
            case R.id.customCancelBtn:
            case R.id.air_apply:
                // Disposing first stops a send in progress, so no more packets go out after the
                // dialog closes.
                if (disposables != null) {
                    if (!disposables.isDisposed()) {
                        disposables.dispose();
                    }
                    disposables.clear();
                }
                commandQueue.clear();
                selfDialog.dismiss();
                break;
            // Sends mode 0, the value refreshData shows as off, re-enables the controls and sets
            // the on drawable.
            case R.id.air_on_off:
                resetModeButtons();
                setControlsEnabled(true);
                onOffImage.setBackgroundResource(R.drawable.airc_on);
                mode = 0;
                sendMode(mode);
                if (commandQueue.size() > 0) {
                    sendQueue();
                }
                break;
            case R.id.air_fan_up:
                // With fan levels, up steps 0→1→2→3 and stays at 3; any other value jumps to 2.
                if (hasFanLevels) {
                    if (fanLevel == 0) {
                        fanLevel = 1;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_2);
                    } else if (fanLevel == 1) {
                        fanLevel = 2;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_3);
                    } else if (fanLevel == 2 || fanLevel == 3) {
                        fanLevel = 3;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_4);
                    } else {
                        fanLevel = 2;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_2);
                    }
                } else {
                    // Without fan levels, up steps 1→5→3→7. A value of 7 or any other value is
                    // left unchanged, so setFanLevel sees a repeat and queues nothing.
                    if (fanLevel == 1) {
                        fanLevel = 5;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_2);
                    } else if (fanLevel == 3) {
                        fanLevel = 7;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_4);
                    } else if (fanLevel == 5) {
                        fanLevel = 3;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_3);
                    }
                }
                // Queues the level only if it differs from lastFanLevel, then sends whenever the
                // queue holds anything.
                setFanLevel(fanLevel);
                if (commandQueue.size() > 0) {
                    sendQueue();
                }
                break;
            case R.id.air_fan_down:
                // With fan levels, down steps 3→2→1→0 and stays at 0; any other value drops to 0.
                if (hasFanLevels) {
                    if (fanLevel == 0) {
                        fanLevel = 0;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_1);
                    } else if (fanLevel == 1) {
                        fanLevel = 0;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_1);
                    } else if (fanLevel == 2) {
                        fanLevel = 1;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_2);
                    } else if (fanLevel == 3) {
                        fanLevel = 2;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_3);
                    } else {
                        fanLevel = 0;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_1);
                    }
                } else {
                    // Without fan levels, down steps 7 (or any unlisted value)→3→5→1, and 1 stays
                    // at 1. The images follow the same mapping refreshData uses: 1, 5, 3, 7 show
                    // images 1 to 4.
                    if (fanLevel == 1) {
                        fanLevel = 1;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_1);
                    } else if (fanLevel == 3) {
                        fanLevel = 5;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_2);
                    } else if (fanLevel == 5) {
                        fanLevel = 1;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_1);
                    } else {
                        fanLevel = 3;
                        fanStatusImage.setImageResource(R.drawable.airc_fanmode_3);
                    }
                }
                setFanLevel(fanLevel);
                if (commandQueue.size() > 0) {
                    sendQueue();
                }
                break;
            // Each mode button clears the highlights, marks itself and sends its code: auto 3,
            // cool 2, dry 8, fan 6, heat 1. Pressing the same mode again queues it again, because
            // sendMode does not skip repeats.
            case R.id.air_auto:
                resetModeButtons();
                autoButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                mode = 3;
                sendMode(mode);
                if (commandQueue.size() > 0) {
                    sendQueue();
                }
                break;
            case R.id.air_cool:
                resetModeButtons();
                coolButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                mode = 2;
                sendMode(mode);
                if (commandQueue.size() > 0) {
                    sendQueue();
                }
                break;
            case R.id.air_dry:
                resetModeButtons();
                dryButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                mode = 8;
                sendMode(mode);
                if (commandQueue.size() > 0) {
                    sendQueue();
                }
                break;
            case R.id.air_fan:
                resetModeButtons();
                fanButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                mode = 6;
                sendMode(mode);
                if (commandQueue.size() > 0) {
                    sendQueue();
                }
                break;
            case R.id.air_heat:
                resetModeButtons();
                heatButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                mode = 1;
                sendMode(mode);
                if (commandQueue.size() > 0) {
                    sendQueue();
                }
                break;
            case R.id.air_thigh:
                // The check runs before the increment, so the highest setpoint is 31 with fan
                // levels and 28 without.
                if (hasFanLevels) {
                    if (setpoint > 30) {
                        return;
                    }
                } else if (setpoint > 27) {
                    return;
                }

                setpoint++;
                // Fahrenheit display uses integer arithmetic that truncates: 25 gives 225/5+32 =
                // 77, and 26 gives 234/5 = 46 (from 46.8), then 78.
                if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 0) {
                    // For CONFIO_ZMOTE, refreshData puts the setpoint in nowTempText, so the
                    // buttons update that view instead.
                    if (device.device_type == DeviceType.CONFIO_ZMOTE) {
                        nowTempText.setText(String.valueOf(setpoint * 9 / 5 + 32));
                    } else {
                        setTempText.setText(String.valueOf(setpoint * 9 / 5 + 32));
                    }
                } else {
                    if (device.device_type == DeviceType.CONFIO_ZMOTE) {
                        nowTempText.setText(String.valueOf(setpoint));
                    } else {
                        setTempText.setText(String.valueOf(setpoint));
                    }

                }
                setTemperature(setpoint);
                if (commandQueue.size() > 0) {
                    sendQueue();
                }
                break;
            case R.id.air_tlow:
                // With fan levels the setpoint stops at 16. Otherwise it stops at 19, except for
                // DARKIN_AC, where 19 may still drop to 18: at 19 the flag b is true and the
                // decrement runs, and at 18 it is false and the method returns.
                if (hasFanLevels) {
                    if (setpoint < 17) {
                        return;
                    }
                } else {
                    if (setpoint < 20) {
                        boolean b = device != null && device.device_type == DeviceType.DARKIN_AC && setpoint >= 19;
                        if (!b) {
                            return;
                        }
                    }
                }

                setpoint--;
                if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 0) {
                    if (device.device_type == DeviceType.CONFIO_ZMOTE) {
                        nowTempText.setText(String.valueOf(setpoint * 9 / 5 + 32));
                    } else {
                        setTempText.setText(String.valueOf(setpoint * 9 / 5 + 32));
                    }
                } else {
                    if (device.device_type == DeviceType.CONFIO_ZMOTE) {
                        nowTempText.setText(String.valueOf(setpoint));
                    } else {
                        setTempText.setText(String.valueOf(setpoint));
                    }

                }
                setTemperature(setpoint);
                if (commandQueue.size() > 0) {
                    sendQueue();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Enables or disables the mode, fan and temperature controls. Disabled ones are greyed with a
     * multiply filter and half alpha, and enabled ones have both cleared. The on/off image is left
     * as it is.
     */
    public final void setControlsEnabled(boolean enabled) {
        autoButton.setEnabled(enabled);
        coolButton.setEnabled(enabled);
        dryButton.setEnabled(enabled);
        fanButton.setEnabled(enabled);
        heatButton.setEnabled(enabled);

        fanUpButton.setEnabled(enabled);
        fanDownButton.setEnabled(enabled);

        tempHighButton.setEnabled(enabled);
        tempLowButton.setEnabled(enabled);
        if (enabled) {
            nowTempText.setTextColor(Color.BLACK);
            LogUtils.setTextViewColor(context, R.color.new_livevedio_temp_blue, setTempText);
            tempHighButton.getBackground().clearColorFilter();
            tempLowButton.getBackground().clearColorFilter();
            tempHighButton.setAlpha(1.0f);
            tempLowButton.setAlpha(1.0f);

            fanStatusImage.clearColorFilter();
            fanStatusImage.setAlpha(1.0f);
            fanUpButton.getBackground().clearColorFilter();
            fanDownButton.getBackground().clearColorFilter();
            fanUpButton.setAlpha(1.0f);
            fanDownButton.setAlpha(1.0f);
        } else {
            nowTempText.setTextColor(Color.GRAY);
            setTempText.setTextColor(Color.GRAY);
            tempHighButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempLowButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempHighButton.setAlpha(0.5f);
            tempLowButton.setAlpha(0.5f);

            fanStatusImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fanStatusImage.setAlpha(0.5f);
            fanUpButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fanDownButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fanUpButton.setAlpha(0.5f);
            fanDownButton.setAlpha(0.5f);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        // Closes the realm of the repository that bindDevice created; bindDevice must have run
        // with a non-null device for deviceRepo to exist. Unregistering stops further hub
        // callbacks to this dialog.
        deviceRepo.realm.close();
        ZWaveMessageHub.getInstance().receiverListeners.remove(this);
        super.onDetachedFromWindow();
    }

    /**
     * Every queued entry is cast to ControlCommand, and its setData() result is compared with the
     * type asked for. Returns true if any entry matches.
     */
    public final boolean hasPendingCommand(ParamType paramType) {
        if (commandQueue.size() == 0)
            return false;

        boolean isIt = false;
        for (QueuedCommand cmd : commandQueue) {
            ControlCommand command = (ControlCommand) cmd;
            if (command.setData() == paramType) {
                isIt = true;
            }
        }

        return isIt;
    }

    /**
     * Queues a setpoint change unless it equals the last requested one.
     */
    public final void setTemperature(int temp) {
        // The repeat check comes before the device check, so lastSetpoint is updated even when no
        // command can be queued.
        if (temp == lastSetpoint)
            return;

        lastSetpoint = temp;

        if (device == null)
            return;

        // A temperature command still waiting is changed in place rather than queued a second
        // time, which keeps one entry per type.
        if (hasPendingCommand(ParamType.Temperature)) {
            applyToQueue(ParamType.Temperature, temp);
        } else {
            int nodeId = device.node_id;
            int mode = getModeCode();
            boolean isTwoBytes = false;
            if (setpointInfo != null) {
                // The low three bits of the second parameter byte give the value size; 0x22 gives
                // 2, so the command is built with a two-byte value.
                byte[] parameters = setpointInfo.getParameters();
                if (isMultiChannel) {
                    parameters = Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length);
                }
                String msg = "parseSetpointSize: " + (parameters[1] & 0x07);
                if ((parameters[1] & 0x07) == 2)
                    isTwoBytes = true;
            }

            enqueue(new TemperatureCommand(nodeId, mode, temp, isTwoBytes));
        }
    }

    /**
     * When the queue holds maxQueueSize entries, the newest is removed before the new one is
     * appended. [A,B,C] plus D becomes [A,B,D].
     */
    public final void enqueue(QueuedCommand command) {
        if (commandQueue.size() == 0) {
            commandQueue.offer(command);
        } else {
            if (commandQueue.size() == maxQueueSize) {
                commandQueue.removeLast();
            }
            commandQueue.offer(command);
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public AirConditionerDialog bindDevice(ZWaveNode device, ZWaveNode.CmdStatus cmd) {
        this.device = device;
        if (this.device != null) {
            if (cmd.cmd_class == 0x60) {
                isMultiChannel = true;
                channelId = cmd.parameters[0] & 0xff;
            }

            ZWaveMessageHub messageHub = ZWaveMessageHub.getInstance();
            // Checked so that binding again does not register the dialog twice with the hub.
            if (!messageHub.receiverListeners.contains(this))
                messageHub.receiverListeners.add(this);

            deviceRepo = new DeviceRepository();
            DeviceInfo deviceInfo = null;
            if (null != this.device) {
                deviceInfo = deviceRepo.findDeviceInfo(camInfo.camId, this.device.node_id);
                if (null != deviceInfo) {
                    // parse parameters
                    if (isMultiChannel) {
                        // Multi-channel records are all stored under class 0x60. One is picked
                        // when its first parameter byte equals channelId, and its third byte then
                        // chooses the field: 64 mode, 67 setpoint, 68 fan. sensorInfo is not set
                        // on this path, so refreshData uses its fallbacks.
                        RealmResults<CmdClassInfo> cmdClasses = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x60).findAll();
                        for (CmdClassInfo classInfo : cmdClasses) {
                            if (classInfo.getParameters()[0] == channelId) {
                                switch (classInfo.getParameters()[2] & 0xff) {
                                    case 64:
                                        modeInfo = classInfo;
                                        break;

                                    case 67:
                                        setpointInfo = classInfo;
                                        break;

                                    case 68:
                                        fanInfo = classInfo;
                                        break;
                                }
                            }
                        }
                    } else {
                        // Single-channel records are the first ones whose cmd_class is 68, 64, 67
                        // and 49 respectively.
                        fanInfo = (CmdClassInfo) LogUtils.findFirstEqualInt(68, deviceInfo.realmGet$cmdClassList().where(), "cmd_class");
                        modeInfo = (CmdClassInfo) LogUtils.findFirstEqualInt(64, deviceInfo.realmGet$cmdClassList().where(), "cmd_class");
                        setpointInfo = (CmdClassInfo) LogUtils.findFirstEqualInt(67, deviceInfo.realmGet$cmdClassList().where(), "cmd_class");
                        sensorInfo = (CmdClassInfo) LogUtils.findFirstEqualInt(49, deviceInfo.realmGet$cmdClassList().where(), "cmd_class");
                    }
                }
            }
            // Runs even when no device info was found; fields that are still null fall back to the
            // defaults in refreshData.
            refreshData();
        }
        return this;
    }

    public final void refreshData() {
        if(NewHomeMainPage.currentCamera.temperature_scale_is_Celsius ==1){
            nowDegreeText.setText("°C");
        }else{
            nowDegreeText.setText("°F");
        }
        if (null != sensorInfo) {
            byte[] payload = sensorInfo.getParameters();
            // Only a first byte of 1 is parsed. Bits 5 and up of byte 1 give the precision and its
            // low three bits the size, and the value comes from byte 2 up to the byte before the
            // last. For [1, 0x22, 0x00, 0xFA, x], size 2 reads 250 and precision 1 divides it to
            // 25.0.
            switch (payload[0] & 0xff) {
                case 1:
                    int precision = (payload[1] >> 5) & 0xff;
                    int size = payload[1] & 0x07;
                    ByteBuffer byteBuffer = ByteBuffer.wrap(Arrays.copyOfRange(payload, 2, payload.length - 1));

                    if (size == 4) {
                        sensorTemp = byteBuffer.getInt();
                    } else if (size == 2) {
                        sensorTemp = byteBuffer.getShort();
                    } else {
                        sensorTemp = byteBuffer.get();
                    }

                    if (precision != 0) {
                        sensorTemp = sensorTemp / Math.pow(10, precision);
                    }

                    String msg = "parseSensorTemperautreValue: " + sensorTemp;
                    break;
                default:
                    sensorTemp = 0.0f;
                    break;
            }
        } else {
            sensorTemp = 0.0f;
        }

        // A zero reading is treated as missing and replaced with 30.
        if (0.0f == sensorTemp) {
            sensorTemp = 30.0f;
        }

        try {
            String scale = "C";
            if (null != sensorInfo) {
                int byte1 = sensorInfo.getParameters()[1] & 0xff;
                // Bits 3 and 4 of byte 1 give the scale; any non-zero value means Fahrenheit,
                // which proportionalDouble with 32, 5 and 9 brings to the Celsius basis the rest
                // of the method uses.
                scale = (((byte1 >> 3) & 0x03) == 0 ? "C" : "F");
            }

            if (scale.contains("F")) {
                sensorTemp = LogUtils.proportionalDouble(sensorTemp, 32f, 5f, 9f);
            }

            if (0.0f == sensorTemp) {
                sensorTemp = 86.0f;
            }
        } catch (Exception e) {
            LogUtils.appendExceptionMessage(e, new StringBuilder("setData Error = "));
        }
        try {
            // A camera setting of 0 means the reading is shown in Fahrenheit, produced through
            // roundScaled with 9, 5 and 32.
            if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 0) {
                sensorTemp = LogUtils.roundScaled(sensorTemp, 9.0f, 5f, 32.0f);
            }
        } catch (NumberFormatException nfe) {
            sensorTemp = 25.0f;
            if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 0) {
                sensorTemp = LogUtils.roundScaled(sensorTemp, 9.0f, 5f, 32.0f);
            }
        }


        nowTempText.setText(String.valueOf(Math.round(sensorTemp)));
        // Be sure variable setpoint is Celsius temperature.
        if (null != setpointInfo) {
            // The setpoint record uses the same precision, size and value layout as the sensor
            // record but has no type byte to check. With no record the setpoint is 20.
            byte[] payload = setpointInfo.getParameters();
            if (isMultiChannel) {
                payload = Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length);
            }

            int precision = (payload[1] >> 5) & 0xff;
            int size = payload[1] & 0x07;
            ByteBuffer byteBuffer = ByteBuffer.wrap(Arrays.copyOfRange(payload, 2, payload.length - 1));

            if (size == 4) {
                setpointTemp = byteBuffer.getInt();
            } else if (size == 2) {
                setpointTemp = byteBuffer.getShort();
            } else {
                setpointTemp = byteBuffer.get();
            }

            if (precision != 0) {
                setpointTemp = setpointTemp / Math.pow(10, precision);
            }

            String msg = "parseSetpointTemperature: " + setpointTemp;
        } else {
            setpointTemp = 20;
        }
        try {
            String scale = getSetpointScale();
            if (scale.contains("F")) {
                setpointTemp = LogUtils.proportionalDouble(setpointTemp, 32f, 5f, 9f);
            }
        } catch (Exception e) {
            LogUtils.appendExceptionMessage(e, new StringBuilder("setData Error = "));
        }
        try {
            if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 0) {
                setTempText.setText(String.valueOf(LogUtils.roundScaled(setpointTemp, 9.0f, 5f, 32.0f)));
            } else {
                setTempText.setText(String.valueOf(Math.round(setpointTemp)));
            }
        } catch (NumberFormatException nfe) {
            setpointTemp = 20;
            if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 0) {
                setTempText.setText(String.valueOf(Math.round(LogUtils.scaleAddDouble(setpointTemp, 9.0f, 5f, 32.0f))));
            } else {
                setTempText.setText(String.valueOf(Math.round(setpointTemp)));
            }
        }
        // A setpoint at or below zero is shown as 20, whichever unit is selected.
        if (setpointTemp <= 0) {
            setTempText.setText("20");
        }

        // CONFIO_ZMOTE shows its setpoint in the current-temperature view and leaves the setpoint
        // view empty.
        if (device.device_type == DeviceType.CONFIO_ZMOTE) {
            nowTempText.setText(setTempText.getText());
            setTempText.setText("");
        }

        String msg = "setDataLayout: zwaveData.fanPower = " + device.fanPower;
        // With fan levels, values 0 to 3 map to images 1 to 4, and any other value keeps the
        // current image. Without them, 1, 5 and 3 map to images 1, 2 and 3, and anything else
        // shows image 4.
        if (hasFanLevels) {
            switch (getFanMode()) {
                case 0:
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                case 1:
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                case 2:
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_3);
                    break;
                case 3:
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_4);
                    break;
            }
        } else {
            switch (getFanMode()) {
                case 1:
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                case 5:
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                case 3:
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_3);
                    break;
                default:
                    fanStatusImage.setImageResource(R.drawable.airc_fanmode_4);
                    break;
            }
        }
        int mode = getMode();
        boolean knownMode = true;
        // Modes 2 and 5 both highlight cool. An unknown mode leaves the controls' enabled state
        // unchanged.
        switch (mode) {
            case 1: // heat
                heatButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                break;
            case 2: // cool
            case 5:
                coolButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                break;
            case 3: // auto
                autoButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                break;
            case 8: // dry
                dryButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                break;
            case 6: // fan
                fanButton.setBackgroundResource(R.color.new_livevedio_temp_blue);
                break;
            case 0: // off
                onOffImage.setBackgroundResource(R.drawable.airc_off);
                break;
            default:
                knownMode = false;
                break;
        }
        if (knownMode){
            setControlsEnabled(true);
        }
        // Runs after the switch, so the on drawable replaces the off drawable that mode 0 set.
        onOffImage.setBackgroundResource(R.drawable.airc_on);

        // Resets local state from the device. lastSetpoint and lastFanLevel are set so the next
        // button press is compared with the device's values; a setpointTemp of 24.6 gives 25.
        this.setpoint = setpointTemp <= 0 ? 20 : (int) Math.round(setpointTemp);
        this.mode = getMode();
        fanLevel = getFanMode();
        lastFanLevel = fanLevel;
        lastSetpoint = setpoint;
    }

    /**
     * Changes every queued command of the given type. For temperature it also rewrites byte 8 with
     * the current mode code, so a mode chosen after the command was queued still goes out with it.
     */
    public final void applyToQueue(ParamType paramType, int value) {
        for (QueuedCommand cmd : commandQueue) {
            ControlCommand command = (ControlCommand) cmd;
            if (command.setData() == paramType) {
                if (paramType == ParamType.Temperature) {
                    TemperatureCommand tempCommand = (TemperatureCommand) cmd;
                    int mode = getModeCode();
                    tempCommand.data[8] = (byte) mode;
                }
                command.setLevel(value);
            }
        }
    }

    /**
     * Clears the highlight of the five mode buttons only; the on/off image is not touched.
     */
    public final void resetModeButtons() {
        autoButton.setBackgroundResource(R.color.transparent);
        coolButton.setBackgroundResource(R.color.transparent);
        dryButton.setBackgroundResource(R.color.transparent);
        fanButton.setBackgroundResource(R.color.transparent);
        heatButton.setBackgroundResource(R.color.transparent);
    }

    /**
     * Follows the same steps as setTemperature: skip a repeat, then change a pending fan command
     * or queue a new one.
     */
    public final void setFanLevel(int fanLevel) {
        if (fanLevel == lastFanLevel)
            return;

        lastFanLevel = fanLevel;

        if (device == null)
            return;

        if (hasPendingCommand(ParamType.Fan)) {
            applyToQueue(ParamType.Fan, fanLevel);
        } else {
            enqueue(new FanCommand(device.node_id, fanLevel));
        }
    }

    @Override
    public void onReceive2(ZWaveMessageHub.EventType eventType, byte[] data, ZWaveMessageHub.StateChange state) {
        if (eventType != ZWaveMessageHub.EventType.UPDATE)
            return;

        // Updates are ignored while local changes are queued or being sent, so device state does
        // not overwrite what the user just chose.
        if (isSending || commandQueue.size() > 0)
            return;

        if (data == null || device == null)
            return;

        LiveDataParser updateData = new LiveDataParser();
        updateData.Parse(data);
        // After 200 ms on the main thread, only updates for the bound node reload it from the
        // repository and redraw the views.
        if (updateData.zd_live.node_id == device.node_id) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                device = deviceRepo.findNode(camInfo, device.node_id);
                resetModeButtons();
                refreshData();
            }, 200);
        }
    }

    /**
     * Converts the UI mode into the code written into temperature commands. It gives 0 whenever
     * hasFanLevels is set. Otherwise 5 gives 2, 3 gives 10, 8 gives 8, 1 and 2 stay as they are,
     * and anything else, 0 and 6 included, gives 2.
     */
    public final int getModeCode() {
        if (hasFanLevels)
            return 0;

        switch (mode) {
            case 5: // cool
                return 2;
            case 3: // auto
                return 10;
            case 8: // dry
                return 8;
            case 1: // heat
            case 2: // cool
                return mode;
        }

        return 2; // default mode
    }

    /**
     * Returns the low five bits of the first payload byte, after the multi-channel prefix is
     * stripped; 0x23 gives 3. Returns 0 when there is no record.
     */
    public final int getMode() {
        if (null != modeInfo) {
            byte[] payload = modeInfo.getParameters();
            if (isMultiChannel) {
                payload = Arrays.copyOfRange(modeInfo.getParameters(), 4, modeInfo.getParameters().length);
            }
            String msg = "parseModeValue: " + (payload[0] & 0x1f);
            return (payload[0] & 0x1f);
        }

        return 0;
    }

    /**
     * Returns the low four bits of the first payload byte, after the same prefix strip, or 0 when
     * there is no record.
     */
    public final int getFanMode() {
        if (null != fanInfo) {
            byte[] payload = fanInfo.getParameters();
            if (isMultiChannel) {
                payload = Arrays.copyOfRange(fanInfo.getParameters(), 4, fanInfo.getParameters().length);
            }
            String msg = "parseFanModeValue: " + (payload[0] & 0x0f);
            return (payload[0] & 0x0f);
        }
        return 0;
    }

    public final String getSetpointScale() {
        String scale = "C";
        if (null != setpointInfo) {
            byte[] payload = setpointInfo.getParameters();
            if (isMultiChannel) {
                payload = Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length);
            }
            scale = ((setpointInfo.getParameters()[1] >> 3) & 0x03) == 0 ? "C" : "F";

            String msg = "parseSetpointScale: " + scale;

            // The returned scale is read from bits 3 and 4 of the second byte of the stripped
            // payload; zero means Celsius.
            scale = ((payload[1] >> 3) & 0x03) == 0 ? "C" : "F";
        }

        return scale;
    }

    /**
     * Does not skip repeats. A waiting mode command is changed in place; otherwise a new one is
     * queued.
     */
    public final void sendMode(int mode) {
        if (device == null)
            return;

        if (hasPendingCommand(ParamType.Mode)) {
            applyToQueue(ParamType.Mode, mode);
        } else {
            enqueue(new ModeCommand(device.node_id, mode));
        }
    }
}
