/*
 * Modal dialog that shows and edits one Z-Wave air conditioner node: power, mode, fan level and
 * target temperature. Clicks update the fields and widgets, then sendMode, sendFanPower or
 * sendTemperature put at most one command of each type into sendQueue. Apply either returns the
 * edited values to the caller's handler as a Bundle (scene mode), or drains the queue over UDP on
 * an io thread and then re-reads the node on the main thread. setZwaveData must be called before
 * the dialog is used: updateDisplay reads zwaveData, and outside scene mode it registers the
 * dialog with ZWaveMessageHub and creates the repository that refreshFromDevice needs. The hub
 * registration is undone in onDetachedFromWindow, and hub updates are ignored while a send is in
 * progress.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.content.ContextCompat;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.NewHomeMainPage;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

public class AirConditionerDialog2 extends Dialog implements View.OnClickListener, ZWaveMessageHub.ReceiverListener {

    /**
     * Points at this dialog; onClick dismisses through it once a case breaks out of the switch.
     */
    public AirConditionerDialog2 self = null;
    public ZWaveNode zwaveData;
    public DeviceRepository deviceDataLoader;
    /**
     * When non-null, or when scenePending is set, Apply hands the values back through handler
     * instead of sending commands.
     */
    public ActionCommandSet.CmdStatus sceneData;
    /**
     * setTemperature is kept in Celsius even when the screen shows Fahrenheit. airStatus uses 0
     * off, 1 heat, 2 cool, 3 auto, 6 fan and 8 dry. fanPower uses the levels 1, 5, 3 and 7, which
     * are shown as fan icons 1 to 4 in that order.
     */
    public int setTemperature, airStatus, fanPower;
    public double nowTemperature, thermostatTemperature;
    public boolean scenePending = false;
    /**
     * A value of 1 makes updateDisplay lock every control and relabel Apply.
     */
    public int syncMode;
    /**
     * Receives the scene-mode Bundle; setHandler must supply it before Apply is pressed in that
     * mode.
     */
    public Handler handler;

    public Context context;
    public CameraData cameraInfo;
    public LoadingDialog loadingDialog;
    public Button delBtn, applyBtn, tempHighBtn, tempLowBtn, autoBtn, coolBtn
            , dryBtn, fanBtn, heatBtn, fanHighBtn, fanLowBtn;
    public TextView setTemp, nowTemp, degree;
    public ImageView fanStatus, onOff;

    /**
     * True from the start of an Apply send until its error or its delayed completion; onReceive2
     * drops hub updates meanwhile so they cannot overwrite the edits.
     */
    public boolean sending = false;
    /**
     * The lastSent fields hold the value most recently queued for each command type, so a click
     * that leaves a value unchanged queues nothing; updateDisplay resets them to the device's
     * values.
     */
    public int lastSentTemperature;
    public int lastSentMode;
    public int lastSentFanPower;

    /**
     * Pending commands in click order; byte 6 of each command's data is what the Apply logic uses
     * to pick out commands whose byte 6 is 64.
     */
    public BlockingDeque<QueuedCommand> sendQueue = new LinkedBlockingDeque<>();
    /**
     * When the queue holds this many commands, enqueue drops the newest one before adding another.
     */
    public int maxQueueSize = 3;
    public boolean powerOn;

    /**
     * Holds the send subscription so that cancel or delete can dispose an Apply that is still
     * running.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Inflates the layout and wires every control to onClick. Because the dialog is not
     * cancelable, it closes only through cancel, delete or a scene-mode Apply.
     */
    public AirConditionerDialog2(Context context, CameraData info, int theme) {
        super(context, theme);
        this.context = context;
        cameraInfo = info;
        setContentView(R.layout.air_dialog);
        this.setCancelable(false);

        loadingDialog = LoadingDialog.create(context);
        self = this;

        delBtn = (Button) findViewById(R.id.air_del_btn);
        applyBtn = (Button) findViewById(R.id.air_apply);
        tempHighBtn = (Button) findViewById(R.id.air_thigh);
        tempLowBtn = (Button) findViewById(R.id.air_tlow);
        autoBtn = (Button) findViewById(R.id.air_auto);
        coolBtn = (Button) findViewById(R.id.air_cool);
        dryBtn = (Button) findViewById(R.id.air_dry);
        fanBtn = (Button) findViewById(R.id.air_fan);
        heatBtn = (Button) findViewById(R.id.air_heat);
        fanHighBtn = (Button) findViewById(R.id.air_fan_up);
        fanLowBtn = (Button) findViewById(R.id.air_fan_down);
        setTemp = (TextView) findViewById(R.id.air_set_temp);
        nowTemp = (TextView) findViewById(R.id.air_now_temp);
        degree = (TextView) findViewById(R.id.air_now_degree);
        fanStatus = (ImageView) findViewById(R.id.air_fan_status);

        onOff = (ImageView) findViewById(R.id.air_on_off);

        delBtn.setOnClickListener(this);
        findViewById(R.id.customCancelBtn).setOnClickListener(this);
        applyBtn.setOnClickListener(this);
        autoBtn.setOnClickListener(this);
        coolBtn.setOnClickListener(this);
        dryBtn.setOnClickListener(this);
        fanBtn.setOnClickListener(this);
        heatBtn.setOnClickListener(this);
        fanHighBtn.setOnClickListener(this);
        fanLowBtn.setOnClickListener(this);

        onOff.setOnClickListener(this);

        tempHighBtn.setOnClickListener(this);
        tempLowBtn.setOnClickListener(this);
    }

    /**
     * Each case either returns, which keeps the dialog open, or breaks to the dismiss at the end
     * of the method.
     */
    @Override
    public void onClick(View v)
    {
        int fan = 0;
        switch (v.getId())
        {
            // Disposing stops any Apply still sending. The break then falls through to dismiss.
            case R.id.air_del_btn:
            case R.id.customCancelBtn:
                if (disposables != null) {
                    if (!disposables.isDisposed()) {
                        disposables.dispose();
                    }
                    disposables.clear();
                }
                break;
            case R.id.air_apply:
                // Scene mode: nothing goes to the device here; the values go back to the caller
                // and the dialog closes.
                if (sceneData != null || scenePending)
                {
                    // Maps the stored fan level to the value sent back to the caller
                    fan = fanPower;
                    // 1, 3, 5 and 7 pass through unchanged. 0 and any other value become 1.
                    switch (fan)
                    {
                        case 0: fan = 1; break;
                        case 1: fan = 1; break;
                        case 3: fan = 3; break;
                        case 5: fan = 5; break;
                        case 7: fan = 7; break;
                        default: fan = 1; break;
                    }
                    // Only DARKIN_AC nodes accept level 7; on any other node it is lowered to 3.
                    if (zwaveData != null && zwaveData.device_type.ordinal() != DeviceType.DARKIN_AC.ordinal() && fan == 7)
                    {
                        fan = 3;
                    }
                    fanPower = fan;
                    Bundle data = new Bundle();
                    data.putInt("newSetTemperature", setTemperature);
                    data.putInt("newAirStatus", airStatus);
                    data.putInt("newFanPower", fan);
                    data.putSerializable("zwaveData", zwaveData);
                    data.putSerializable("zSceneData", sceneData);
                    Message msg = new Message();
                    msg.setData(data);
                    handler.sendMessage(msg);
                    break;
                }
                else
                {
                    // With nothing queued, Apply does nothing and the dialog stays open.
                    if (0 == sendQueue.size() || sendQueue.size() == 0) return;

                    // Set before the send starts so that hub updates arriving during the send are
                    // ignored.
                    sending = true;
                    Dialog dialog = loadingDialog;
                    if (dialog != null && !dialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // Put the on/off command first; if it switches the unit off, only on/off commands are kept
                    if (sendQueue.peekFirst().getData()[6] != 64)
                    {
                        // The reordering is done only when the head of the queue is not a byte-6
                        // 64 command but some later command is.
                        boolean foundOff = false;
                        Iterator<QueuedCommand> it = sendQueue.iterator();
                        while (it.hasNext())
                        {
                            QueuedCommand cmd = it.next();
                            if (cmd.getData()[6] == 64)
                                foundOff = true;
                        }
                        if (foundOff)
                        {
                            // Drains the queue into a list. onIndex ends at the last matching
                            // command, which is then swapped to the front.
                            ArrayList<QueuedCommand> offset0 = new ArrayList<>();
                            while(sendQueue.size() > 0)
                            {
                                QueuedCommand cmd = sendQueue.pollFirst();
                                offset0.add(cmd);
                            }
                            int onOffIndex = -1;
                            for (int i = 0; i < offset0.size(); i++)
                            {
                                if (offset0.get(i).getData()[6] == 64)
                                    onOffIndex = i;
                            }
                            Collections.swap(offset0, 0, onOffIndex);
                            // For example, with a queue of X, Y, Z where only Z has byte 6 equal
                            // to 64 and byte 8 equal to 0, the swap gives Z, Y, X, off is true,
                            // and only Z is put back. If Z's byte 8 were non-zero, all three would
                            // be put back in the order Z, Y, X.
                            boolean off = offset0.get(0).getData()[6] == 64 && offset0.get(0).getData()[8] == 0;
                            for(QueuedCommand cmd: offset0)
                            {
                                if (cmd.getData()[6] == 64 || !off)
                                    sendQueue.offer(cmd);
                            }
                        }
                    }
                    int i = 0;
                    Iterator<QueuedCommand> it = sendQueue.iterator();
                    while (it.hasNext())
                    {
                        QueuedCommand cmd = it.next();
                        String tmp = "";
                        tmp = "sendingDataQueue: No."+i++ + ", cmd = "+ cmd.getData()[6];
                        for (int j = 0; j < cmd.getData().length; j++)
                        {
                            tmp = "debugSendingDataQue: data["+j+"], = "+cmd.getData()[j];
                        }
                    }
                    // Runs on an io thread with one socket for the whole drain. Observable.create
                    // turns exceptions thrown by send or socket creation into onError.
                    disposables.add(Observable.create((ObservableOnSubscribe<ResetTimeResponse>) emitter1 -> {
                        DatagramSocket dataSocket = new DatagramSocket();
                        try {
                            dataSocket.setSoTimeout(5000);
                            while (sendQueue.size() > 0)
                            {
                                // peekFirst leaves the command in the queue, so it is removed only
                                // after a zero response. On a timeout or a failure, it and every
                                // command after it stay queued.
                                QueuedCommand cc = sendQueue.peekFirst();
                                // Each request wraps the raw command bytes with the camera id,
                                // account and password.
                                final byte[] requestBytes = TlvRequests.build(cameraInfo.camId, cameraInfo.save_account, cameraInfo.save_password, cc.getData());
                                // Requests go to UDP port 6037 on the local host. receive waits
                                // up to 5 s; a missing reply ends the stream with an error.
                                dataSocket.send(new DatagramPacket(requestBytes, requestBytes.length, InetAddress.getLocalHost(), 6037));
                                byte [] recvbyte = new byte[1024];
                                DatagramPacket dp = new DatagramPacket(recvbyte, recvbyte.length);
                                try {
                                    dataSocket.receive(dp);
                                } catch (SocketTimeoutException e) {
                                    // A dialog closed meanwhile has disposed the stream; the error is dropped then.
                                    emitter1.tryOnError(e);
                                    break;
                                }
                                recvbyte = dp.getData();
                                // Parses the reply buffer. A responseCode of 0 counts as success.
                                ResetTimeResponse response = new ResetTimeResponse(recvbyte);
                                if (response.responseCode != 0)
                                {
                                    // A non-zero status stops the loop. The finally block still
                                    // closes the socket.
                                    emitter1.onError(new RuntimeException("Send error!!!"));
                                    break;
                                }
                                // Only at this point is the acknowledged command taken off the
                                // queue.
                                String tip = ("triggerDataChange: success = "+sendQueue.pollFirst().getData()[6]);
                                emitter1.onNext(response);
                            }
                        } finally {
                            dataSocket.close();
                        }
                        // After onError has been emitted, this completion is ignored, so only one
                        // of the two subscriber callbacks runs.
                        emitter1.onComplete();
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    }, error -> {
                        // On failure, the loading dialog is closed and the user is told. The
                        // refresh then puts the widgets back to the state the repository holds.
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        Toast.makeText(context, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
                        sending = false;
                        refreshFromDevice();
                    }, () -> {
                        // On success, the loading dialog is dismissed 1000 ms after the last
                        // acknowledged command, and the repository is read at the same moment.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> {
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            sending = false;
                            refreshFromDevice();
                        }, 1000);
                    }));
                }
                // After a real send the dialog stays open.
                return;
            case R.id.air_auto:
                // Each mode button clears all mode highlights, marks itself, and queues its
                // airStatus code.
                resetModeButtons();
                autoBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                airStatus = 3;
                sendMode(airStatus);
                return;
            case R.id.air_cool:
                resetModeButtons();
                coolBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                airStatus = 2;
                sendMode(airStatus);
                return;
            case R.id.air_dry:
                resetModeButtons();
                dryBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                airStatus = 8;
                sendMode(airStatus);
                return;
            case R.id.air_fan:
                resetModeButtons();
                fanBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                airStatus = 6;
                sendMode(airStatus);
                return;
            case R.id.air_heat:
                resetModeButtons();
                heatBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                airStatus = 1;
                sendMode(airStatus);
                return;
            case R.id.air_on_off:
                // The power toggle works from powerOn, not from the device. Turning the unit off
                // disables the controls and queues mode 0. Turning it on re-enables them and
                // queues cool (2) as the mode.
                resetModeButtons();
                if (powerOn)
                {
                    setControlsEnabled(false);
                    onOff.setImageResource(R.drawable.airc_off);
                    airStatus = 0;
                    powerOn = false;
                    sendMode(airStatus);
                }
                else
                {
                    if (!powerOn)
                    {
                        setControlsEnabled(true);
                        onOff.setImageResource(R.drawable.airc_on);
                        airStatus = 2;
                        coolBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                        powerOn = true;
                    }
                    sendMode(airStatus);
                }
                return;
            case R.id.air_fan_down:
                // Stepping down follows the icon order 7 → 3 → 5 → 1, and level 1 stays at 1. For
                // example, fanPower 3 becomes 5 and shows icon 2.
                switch (fanPower)
                {
                    // Falls through on purpose: 0 is raised to 1, then handled as level 1.
                    case 0:
                        fanPower = 1;
                    case 1:
                        fanStatus.setImageResource(R.drawable.airc_fanmode_1);
                        sendFanPower(fanPower);
                        return;
                    case 3:
                        fanStatus.setImageResource(R.drawable.airc_fanmode_2);
                        fanPower = 5;
                        sendFanPower(fanPower);
                        return;
                    case 5:
                        fanStatus.setImageResource(R.drawable.airc_fanmode_1);
                        fanPower = 1;
                        sendFanPower(fanPower);
                        return;
                    case 7:
                        fanStatus.setImageResource(R.drawable.airc_fanmode_3);
                        fanPower = 3;
                        sendFanPower(fanPower);
                        return;
                    default:
                        // An unknown level is re-sent unchanged; sendFanPower drops it if it
                        // matches lastSentFanPower.
                        sendFanPower(fanPower);
                        return;
                }
            case R.id.air_fan_up:
                // Stepping up follows 1 → 5 → 3 → 7. Level 7 is reached only on DARKIN_AC nodes;
                // other nodes stop at 3. 0 and unknown levels go to 5.
                switch (fanPower)
                {
                    case 0:
                    case 1:
                        fanPower = 5;
                        fanStatus.setImageResource(R.drawable.airc_fanmode_2);
                        sendFanPower(fanPower);
                        return;
                    case 3:
                        if (zwaveData != null && zwaveData.device_type.ordinal() == DeviceType.DARKIN_AC.ordinal())
                        {
                            fanPower = 7;
                            fanStatus.setImageResource(R.drawable.airc_fanmode_4);
                            sendFanPower(fanPower);
                        }
                        else
                        {
                            sendFanPower(fanPower);
                        }
                        return;
                    case 5:
                        fanPower = 3;
                        fanStatus.setImageResource(R.drawable.airc_fanmode_3);
                        sendFanPower(fanPower);
                        return;
                    case 7:
                        sendFanPower(fanPower);
                        return;
                    default:
                        fanPower = 5;
                        fanStatus.setImageResource(R.drawable.airc_fanmode_2);
                        sendFanPower(fanPower);
                        return;
                }
            case R.id.air_thigh:
                // The limit lets the target reach at most 28 °C. The value sent is always Celsius.
                if (setTemperature <= 27)
                {
                    setTemperature++;
                    if (0 == NewHomeMainPage.currentCamera.temperature_scale_is_Celsius) {
                        // Integer Fahrenheit for display only. For example, 26 gives 26*9 = 234,
                        // 234/5 = 46, and 46+32 = 78.
                        int temp = setTemperature * 9 / 5 + 32;
                        setTemp.setText(String.valueOf(temp));
                        sendTemperature(setTemperature);
                    }
                    else {
                        setTemp.setText(String.valueOf(setTemperature));
                        sendTemperature(setTemperature);
                    }
                }
                return;
            case R.id.air_tlow:
                // The target may drop to 19 °C, or to 18 °C on DARKIN_AC nodes. For example, 20
                // steps to 19, which shows as 171/5+32 = 66 in Fahrenheit.
                if (!(setTemperature >= 20 || (zwaveData != null && zwaveData.device_type.ordinal() == DeviceType.DARKIN_AC.ordinal() && setTemperature >= 19)))
                    return;
                setTemperature--;
                if (0 == NewHomeMainPage.currentCamera.temperature_scale_is_Celsius) {
                    setTemp.setText(String.valueOf(setTemperature * 9 / 5 + 32));
                    sendTemperature(setTemperature);
                }
                else {
                    setTemp.setText(setTemperature + "");
                    sendTemperature(setTemperature);
                }
                return;
            default:
                return;
        }
        // Reached only after cancel, delete or a scene-mode Apply.
        self.dismiss();
    }


    @Override
    public void onDetachedFromWindow()
    {
        // Unregisters from the shared hub so that no update reaches a dialog that is no longer
        // shown.
        ZWaveMessageHub.getInstance().receiverListeners.remove(this);
        super.onDetachedFromWindow();
    }

    /**
     * Adds at the tail. When the queue is full, the newest entry is dropped first. For example, A,
     * B, C plus D gives A, B, D.
     */
    public final void enqueue(QueuedCommand command)
    {
        if (sendQueue.size() == 0)
        {
            sendQueue.offer(command);
        }
        else
        {
            if (sendQueue.size() == maxQueueSize)
                sendQueue.removeLast();
            sendQueue.offer(command);
        }
    }

    /**
     * Must run before the dialog is used. Returns this so it can be chained with setHandler.
     */
    public AirConditionerDialog2 setZwaveData(ZWaveNode data)
    {
        zwaveData = data;
        String tip = "";

        tip = "zwaveData.nodeid = "+zwaveData.node_id;
        tip = "zwaveData.temperature_str = " + zwaveData.temperature_str;
        tip = "temperature_str_Thermostat = " + zwaveData.temperature_str_Thermostat;
        tip = "zwaveData.airStatus = "+zwaveData.airStatus;
        tip = "zwaveData.fanPower = "+zwaveData.fanPower;
        tip = "zwaveData.temperature_scale = " + zwaveData.temperature_scale;

        // Shows the node's state first. Registration and the repository follow only outside scene
        // mode; the contains check stops the dialog from being registered twice.
        if (zwaveData != null) {
            DeviceUtils.checkManufacturerParameters(zwaveData.manufacturerId);
        }

        updateDisplay();
        if (!scenePending)
        {
            ZWaveMessageHub hub = ZWaveMessageHub.getInstance();
            if (!hub.receiverListeners.contains(this))
            {
                hub.receiverListeners.add(this);
            }
            deviceDataLoader = new DeviceRepository();
        }
        return this;
    }

    public AirConditionerDialog2 setHandler(Handler h)
    {
        handler = h;
        return this;
    }

    public final void resetModeButtons()
    {
        autoBtn.setBackgroundResource(R.color.transparent);
        coolBtn.setBackgroundResource(R.color.transparent);
        dryBtn.setBackgroundResource(R.color.transparent);
        fanBtn.setBackgroundResource(R.color.transparent);
        heatBtn.setBackgroundResource(R.color.transparent);
    }

    /**
     * The duplicate check and lastSentFanPower use the value before it is clamped.
     * lastSentFanPower is updated even when zwaveData is null.
     */
    public final void sendFanPower(int fanPower)
    {
        if (lastSentFanPower == fanPower)
        {
            return;
        }
        lastSentFanPower = fanPower;
        if (zwaveData != null && zwaveData.device_type.ordinal() != DeviceType.DARKIN_AC.ordinal() && fanPower == 7)
        {
            fanPower = 3;
        }

        if (null == this.zwaveData)
            return;

        // If a fan command is already queued, its level is changed in place. This keeps the queue
        // at one command per type.
        if (hasCommandOfType(ParamType.Fan))
        {
            this.updateQueuedCommand(ParamType.Fan, fanPower);
        }
        else
        {
            this.enqueue(new FanCommand(zwaveData.node_id, fanPower));
        }
    }

    /**
     * Every queued command must be a ControlCommand, or the cast throws. Each command whose
     * setData() returns the given type gets the new level.
     */
    public final void updateQueuedCommand(ParamType type, int value)
    {
        Iterator<QueuedCommand> it = sendQueue.iterator();
        while (it.hasNext())
        {
            ControlCommand cmd = (ControlCommand) it.next();
            if (cmd.setData()==type)
            {
                cmd.setLevel(value);
            }
        }
    }

    @Override
    public void onReceive2(ZWaveMessageHub.EventType eventType, byte[] eventData, ZWaveMessageHub.StateChange stateChange)
    {
        // Only UPDATE events are handled, and none while an Apply is sending.
        if (eventType != ZWaveMessageHub.EventType.UPDATE) return;
        if (this.sending) return;

        if (eventData != null && this.zwaveData != null)
        {
            LiveDataParser update = new LiveDataParser();
            update.Parse(eventData);
            // The event is parsed only to compare node ids. The refresh itself re-reads the
            // repository on the main looper, whichever thread delivered the event.
            if (update.zd_live.node_id == this.zwaveData.node_id)
            {
                new Handler(Looper.getMainLooper()).post(() -> refreshFromDevice());
            }
        }
    }

    /**
     * Turns on or off the mode, fan and temperature controls, and greys them with half alpha when
     * off. The power toggle is left unchanged, so the unit can still be switched on.
     */
    public final void setControlsEnabled(boolean enabled)
    {
        if (enabled)
        {
            autoBtn.setEnabled(true);
            coolBtn.setEnabled(true);
            dryBtn.setEnabled(true);
            fanBtn.setEnabled(true);
            heatBtn.setEnabled(true);
            fanHighBtn.setEnabled(true);
            fanLowBtn.setEnabled(true);
            tempHighBtn.setEnabled(true);
            tempLowBtn.setEnabled(true);

            nowTemp.setTextColor(Color.BLACK);
            setTemp.setTextColor(ContextCompat.getColor(context, R.color.new_livevedio_temp_blue));

            tempHighBtn.getBackground().clearColorFilter();
            tempLowBtn.getBackground().clearColorFilter();
            tempHighBtn.setAlpha((float) 1.0);
            tempLowBtn.setAlpha((float) 1.0);

            fanStatus.clearColorFilter();
            fanStatus.setAlpha((float) 1.0);

            fanHighBtn.getBackground().clearColorFilter();
            fanLowBtn.getBackground().clearColorFilter();
            fanHighBtn.setAlpha((float) 1.0);
            fanLowBtn.setAlpha((float) 1.0);
        }
        else
        {
            autoBtn.setEnabled(false);
            coolBtn.setEnabled(false);
            dryBtn.setEnabled(false);
            fanBtn.setEnabled(false);
            heatBtn.setEnabled(false);

            fanHighBtn.setEnabled(false);
            fanLowBtn.setEnabled(false);
            tempHighBtn.setEnabled(false);
            tempLowBtn.setEnabled(false);
            nowTemp.setTextColor(Color.GRAY);
            setTemp.setTextColor(Color.GRAY);
            tempHighBtn.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempLowBtn.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempHighBtn.setAlpha((float) 0.5);
            tempLowBtn.setAlpha((float) 0.5);
            fanStatus.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fanStatus.setAlpha((float) 0.5);
            fanHighBtn.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fanLowBtn.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fanHighBtn.setAlpha((float) 0.5);
            fanLowBtn.setAlpha((float) 0.5);
        }
    }

    /**
     * Scans the whole queue. An empty queue gives false. The same ControlCommand cast requirement
     * applies as in updateQueuedCommand.
     */
    public final boolean hasCommandOfType(ParamType type)
    {
        if (0 == sendQueue.size()) return false;

        boolean found = false;

        for (QueuedCommand cmd : sendQueue)
        {
            ControlCommand ccc = (ControlCommand) cmd;
            if (ccc.setData()==type)
            {
                found = true;
            }
        }

        return found;
    }

    public void onStateReset()
    {
    }

    /**
     * Mode 0 is what the power toggle queues to switch the unit off.
     */
    public final void sendMode(int thermostatMode)
    {
        if (thermostatMode == lastSentMode)
        {
            return;
        }
        lastSentMode = thermostatMode;

        if (null == this.zwaveData)
            return;

        if (hasCommandOfType(ParamType.Mode))
        {
            this.updateQueuedCommand(ParamType.Mode, thermostatMode);
        }
        else
        {
            this.enqueue(new ModeCommand(this.zwaveData.node_id, thermostatMode));

        }
    }

    public final void sendTemperature(int temperature)
    {
        if (temperature == lastSentTemperature)
        {
            return;
        }
        lastSentTemperature = temperature;
        if (null == this.zwaveData)
        {
            return;
        }
        else
        {
            if (hasCommandOfType(ParamType.Temperature))
            {
                this.updateQueuedCommand(ParamType.Temperature, temperature);
            }
            else
            {
                // The manufacturer id decides whether the temperature command uses the two-byte
                // form.
                this.enqueue(new TemperatureCommand(this.zwaveData.node_id, temperature, DeviceUtils.usesTwoByteTemperature(this.zwaveData.manufacturerId)));

            }
        }
    }

    /**
     * Needs the deviceDataLoader created by setZwaveData. The reloaded node replaces zwaveData,
     * and redrawing it also resets the lastSent values to the device's state.
     */
    public final void refreshFromDevice()
    {
        zwaveData = this.deviceDataLoader.findNode(cameraInfo, zwaveData.node_id);
        resetModeButtons();
        updateDisplay();
    }

    public final void updateDisplay()
    {
        int setTempInt = 0;

        degree.setText(NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 1?"°C":"°F");
        // A reading of 0.0 is treated as missing and replaced with 30.0. A Fahrenheit reading is
        // converted to Celsius; for example, 77 °F becomes 25 °C. If that conversion gives exactly
        // 0.0 (32 °F), it is replaced with 86.0. A null scale string ends up in the catch and
        // leaves the value as it is.
        nowTemperature = zwaveData.temperature_str;
        if (nowTemperature == 0.0) {
            nowTemperature = 30.0;
        }
        try {
            if (zwaveData.temperature_scale.contains("F")) {
                nowTemperature = (nowTemperature - 32.0) * 5.0 / 9.0;
                if (nowTemperature == 0.0) {
                    nowTemperature = 86.0;
                }
            }
        } catch (Exception e) {
            String tip = "setData Error = " + e;
        }
        try
        {
            // For a Fahrenheit screen, the value is converted back and rounded: 25 °C shows as 77.
            if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 0)
                nowTemperature = Math.round(nowTemperature * 9.0 / 5.0 + 32.0);
        }
        catch (NumberFormatException e)
        {
            nowTemperature = 25.0;
            if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 0)
                nowTemperature = Math.round(nowTemperature * 9.0 / 5.0 + 32.0);
        }
        // The target follows the same Fahrenheit-to-Celsius step. For example, 72 °F gives about
        // 22.2 °C, which shows as 22 on a Celsius screen and 72 on a Fahrenheit one.
        thermostatTemperature = zwaveData.temperature_str_Thermostat;
        try {
            if (zwaveData.temperature_scale_Thermostat.contains("F")) {
                thermostatTemperature = (thermostatTemperature - 32.0) * 5.0 / 9.0;
            }
        } catch (Exception e) {
            String tip = "setData Error = " + e;
        }
        try
        {
            if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 0)
                setTempInt = (int) Math.round(thermostatTemperature * 9.0 / 5.0 + 32.0);
            else
                setTempInt = (int) Math.round(thermostatTemperature);
            setTemp.setText(setTempInt + "");
        }
        catch (NumberFormatException e)
        {
            thermostatTemperature = 20.0;
            if (NewHomeMainPage.currentCamera.temperature_scale_is_Celsius == 0)
                setTempInt = (int) Math.round(thermostatTemperature * 9.0 / 5.0 + 32.0);
            else
                setTempInt = (int) Math.round(thermostatTemperature);
            setTemp.setText(setTempInt + "");
        }
        // A target at or below zero is shown as 20.
        if (thermostatTemperature <= 0.0)
        {
            setTemp.setText("20");
        }
        nowTemp.setText(Math.round(nowTemperature) + "");
        String tip = "";
        tip = "setDataLayout: zwaveData.fanPower = " + zwaveData.fanPower;
        int fanStatusInt = 0;
        // Maps fan levels to icons: 1 → icon 1, 5 → icon 2, 3 → icon 3, 7 → icon 4. Any other
        // level keeps 0 and shows icon 1.
        switch (zwaveData.fanPower)
        {
            case 3:
                fanStatusInt = 2; break;
            case 5:
                fanStatusInt = 1; break;
            case 7:
                fanStatusInt = 3; break;
            case 1:
                fanStatusInt = 0; break;
        }
        switch (fanStatusInt)
        {
            case 0:
                fanStatus.setImageResource(R.drawable.airc_fanmode_1);
                break;
            case 1:
                fanStatus.setImageResource(R.drawable.airc_fanmode_2);
                break;
            case 2:
                fanStatus.setImageResource(R.drawable.airc_fanmode_3);
                break;
            case 3:
                fanStatus.setImageResource(R.drawable.airc_fanmode_4);
                break;
        }
        // Highlights the device's mode and sets powerOn. Mode 5 is shown as cool. 0 and unknown
        // codes count as off and lock the controls.
        switch (zwaveData.airStatus)
        {
            case 0:
                onOff.setBackgroundResource(R.drawable.airc_off);
                powerOn = false;
                setControlsEnabled(false);
                break;
            case 1:
                heatBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                setControlsEnabled(true);
                break;
            case 5:
            case 2:
                coolBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                setControlsEnabled(true);
                break;
            case 3:
                autoBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                setControlsEnabled(true);
                break;
            case 8:
                dryBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                setControlsEnabled(true);
                break;
            case 6:
                fanBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                setControlsEnabled(true);
                break;
            default:
                onOff.setBackgroundResource(R.drawable.airc_off);
                powerOn = false;
                setControlsEnabled(false);
                break;
        }

        // The power icon is set again here from powerOn, so it matches whichever branch ran above.
        if (powerOn)
        {
            onOff.setBackgroundResource(R.drawable.airc_on);
        }
        else
        {
            onOff.setBackgroundResource(R.drawable.airc_off);
        }
        // Sync mode overrides everything above: the controls and the power toggle are locked, and
        // Apply is relabeled.
        if (this.syncMode == 1)
        {
            setControlsEnabled(false);
            onOff.setBackgroundResource(R.drawable.airc_off);
            onOff.setEnabled(false);
            applyBtn = (Button) findViewById(R.id.air_apply);
            applyBtn.setText(R.string.synchronize);
            resetModeButtons();
        }
        // Copies the device state into the edit fields and the lastSent values, so only changes
        // from the device's state get queued. A negative target becomes 20, and fan level 0
        // becomes 1.
        setTemperature = this.thermostatTemperature < 0? 20 : (int) Math.round(this.thermostatTemperature);
        airStatus = zwaveData.airStatus;
        fanPower = zwaveData.fanPower == 0? 1 : zwaveData.fanPower;
        lastSentFanPower = fanPower;
        lastSentMode = airStatus;
        lastSentTemperature = setTemperature;
    }
}
