/*
 * Shows an air-conditioner control dialog for one device node and turns the user's choices into
 * entries in an ActionCommandSet's action list. The constructor first seeds mode, setpoint,
 * setpoint size and fan speed from the node's reported status and lets pending action entries for
 * the same node override them. It then inflates the layout, wires the listeners, renders the
 * values and shows the dialog. Value buttons change only the shared fields (modeStatus,
 * targetTemp, fanSpeed, powerOn) and the views. Apply drops the node's old setpoint and fan
 * entries, rewrites or adds the mode entry, and appends fresh setpoint and fan entries unless the
 * mode is 0; it then updates num_action, calls FinishListener and dismisses. In the outer handler,
 * commands for CONFIO_ZMOTE devices are wrapped under class 0x60 with the endpoint id; all other
 * commands go out direct.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds the dialog's working state in public fields shared with the inner DarkinClickListener.
 * Both listeners only change these fields and the views until apply builds commands from them.
 */
public class AirControlDialog implements View.OnClickListener {
    /**
     * Its temperature_scale_is_Celsius (1 Celsius, 0 Fahrenheit) picks the display unit only;
     * setpointTemp and targetTemp stay in Celsius and are converted when shown.
     */
    public CameraData settings;
    /**
     * The node being edited. Its node_id selects which action entries belong to this dialog, and
     * its generic, specific, node_id and node_name are copied into every command built on apply.
     */
    public ZWaveNode device;
    /**
     * Owns action_cmd_Status_list, the list the constructor reads pending values from and apply
     * rewrites. num_action is set to the list's size after apply, and event_cmd_Status_list is
     * read only for wall-controller support.
     */
    public ActionCommandSet commandSet;
    /**
     * Assigned at the end of the constructor and dismissed after apply or delete.
     */
    public DialogBuilder controlOverlay;
    public FinishListener finishListener;
    public Context context;
    /**
     * Endpoint of wrapped (0x60) devices. It is matched against parameters[0] of device status
     * entries and parameters[1] of action entries, and written into parameters[1] of each wrapped
     * command.
     */
    public int endpointId;

    public Button deleteBtn;
    public Button applyBtn;
    public Button highTempBtn;
    public Button lowTempBtn;
    public Button autoModeBtn;
    public Button coolModeBtn;
    public Button dryModeBtn;
    public Button fanModeBtn;
    public Button heatModeBtn;
    public Button fanUpBtn;
    public Button fanDownBtn;
    public TextView setTempView;
    public TextView nowTempView;
    public TextView degreeView;
    public ImageView fanStatusView;
    public ImageView powerView;

    /**
     * Units the device reported for the room reading and for the setpoint, taken from bits 3-4 of
     * the level byte (0 gives C, anything else F). They are used only to decide whether a value
     * must be converted to Celsius first.
     */
    public String currentScale = "C";
    public String setpointScale = "C";
    public int setpointMode = 1; // size of the setpoint value (low 3 bits of the level byte)
    public String logTag = "AirControlSceneDialog";
    /**
     * Room temperature for display; by the end of the constructor it is in the unit chosen by
     * settings, not necessarily Celsius.
     */
    public double currentTemp;
    /**
     * Converted to Celsius in the constructor and then rounded into targetTemp.
     */
    public double setpointTemp;
    public int modeStatus; // 0 = off, 1 = heat, 2 = cool, 3 = auto, 6 = fan only, 8 = dry
    public int fanSpeed; // value range depends on alternateFanMode
    /**
     * Also changes the temperature button limits in onClick and makes modeToCode return 0.
     */
    public boolean alternateFanMode = false; // manufacturer uses a different set of fan speed values
    /**
     * Set from modeStatus in the constructor (true for 1, 2, 3, 5, 6 and 8) and toggled by the
     * power view; it decides which way the next power click goes.
     */
    public boolean powerOn;
    /**
     * Whole degrees Celsius that the user is setting. The +/- buttons move it one step at a time,
     * and apply writes it into the setpoint command.
     */
    public int targetTemp;
    /**
     * Existing mode entry for this node found during apply. When set, it is rewritten in place
     * instead of a new entry being appended, so the node keeps a single mode entry in its original
     * list position.
     */
    public ActionCommandSet.CmdStatus pendingModeCmd = null;

    /**
     * Does all its work before returning: it reads state, builds the view, wires listeners, fills
     * in the displayed values and shows the dialog. The control fields come from the inflated
     * layout, so setControlsEnabled and clearModeHighlights can only run after they are assigned
     * below.
     */
    public AirControlDialog(Context context, CameraData settings, ActionCommandSet commands, ZWaveNode device, int endpointId, FinishListener finishListener) {
        this.context = context;
        this.settings = settings;
        this.device = device;
        this.finishListener = finishListener;
        commandSet = commands;

        this.endpointId = endpointId;

        // Seeds the working values from the node's own fields first. The two loops below may
        // overwrite them, and the pending action entries take precedence because they are read
        // last.
        if (this.device != null) {
            alternateFanMode = DeviceUtils.usesAlternateFanMode(this.device.manufacturerId);
            this.modeStatus = this.device.airStatus;
            this.fanSpeed = this.device.fanPower;
            this.setpointTemp = this.device.temperature_str_Thermostat;
            this.setpointScale = this.device.temperature_scale_Thermostat;

            // Finds the setpoint size the device last reported, so that apply can answer in the
            // same encoding. Wrapped status entries keep the endpoint at parameters[0], the inner
            // class at parameters[2] and the level byte at parameters[5]; direct entries keep the
            // level byte at parameters[1]. When several entries match, the last one wins.
            for (ZWaveNode.CmdStatus cmdStatus : this.device.cmd_Status_list) {
                byte modeValue;

                if (this.device.device_type == DeviceType.CONFIO_ZMOTE) {
                    if (cmdStatus.cmd_class != (byte) 0x60
                            || (cmdStatus.parameters[0] & 0xFF) != endpointId
                            || (cmdStatus.parameters[2] & 0xFF) != 0x43) {
                        continue;
                    }
                    modeValue = cmdStatus.parameters[5];
                } else {
                    if (cmdStatus.cmd_class != (byte) 0x43) {
                        continue;
                    }
                    modeValue = cmdStatus.parameters[1];
                }
                this.setpointMode = modeValue & 0x7;
            }

            // Pending action entries for this node override the device values, so reopening the
            // dialog shows what was last applied rather than the live state.
            for (int i = 0; i < commands.action_cmd_Status_list.size(); i++) {

                if (commands.action_cmd_Status_list.get(i).node_id == this.device.node_id) {
                    ActionCommandSet.CmdStatus cmd = commands.action_cmd_Status_list.get(i);
                    if (this.device.device_type == DeviceType.CONFIO_ZMOTE) {
                        // Action entries put the endpoint at parameters[1] and the inner class at
                        // parameters[2], the layout apply writes. Copying from index 4 drops that
                        // header, so params[0] lines up with parameters[4] (mode or fan value) and
                        // params[1] with parameters[5] (the setpoint level byte), the same
                        // positions the direct branch reads.
                        if (cmd.cmd_class == (byte) 0x60 && (cmd.parameters[1] & 0xFF) == endpointId) {
                            byte[] params = Arrays.copyOfRange(cmd.parameters, 4, cmd.parameters.length);

                            if ((cmd.parameters[2] & 0xFF) == 0x40) {
                                this.modeStatus = parseMode(params);
                            } else if ((cmd.parameters[2] & 0xFF) == 0x43) {
                                this.setpointTemp = parseSetpoint(params);
                                // Bits 3-4 of the level byte hold the scale. Apply always writes
                                // level bytes with those bits clear, so entries created by this
                                // dialog read back as C.
                                this.setpointScale = ((params[1] >> 3) & 0x03) == 0 ? "C" : "F";
                                int modeValue = params[1];
                                this.setpointMode = modeValue & 0x7;
                            } else if ((cmd.parameters[2] & 0xFF) == 0x44) {
                                this.fanSpeed = parseFanMode(params);
                            }
                        }
                    } else {
                        // Direct entries are parsed with no header. For example, a setpoint entry
                        // written as {code, 0x22, 0x00, 0xE6} gives size 2 and precision 1, so its
                        // value reads as 230 / 10 = 23.0.
                        if (cmd.cmd_class == (byte) 0x40) {
                            this.modeStatus = parseMode(cmd.parameters);
                        } else if (cmd.cmd_class == (byte) 0x43) {
                            byte[] params = commands.action_cmd_Status_list.get(i).parameters;
                            this.setpointTemp = parseSetpoint(params);
                            this.setpointScale = ((cmd.parameters[1] >> 3) & 0x03) == 0 ? "C" : "F";
                            int modeValue = cmd.parameters[1];
                            this.setpointMode = modeValue & 0x7;
                        } else if (cmd.cmd_class == (byte) 0x44) {
                            this.fanSpeed = parseFanMode(cmd.parameters);
                        }
                    }
                }
            }
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View viewLayout = layoutInflater.inflate(R.layout.air_dialog, null);
        viewLayout.findViewById(R.id.air_bg).setAlpha(0.5f);

        // Every later method uses these cached references; findViewById returns null for an id
        // missing from air_dialog, which would surface on first use.
        deleteBtn = viewLayout.findViewById(R.id.air_del_btn);
        applyBtn = viewLayout.findViewById(R.id.air_apply);
        highTempBtn = viewLayout.findViewById(R.id.air_thigh);
        lowTempBtn = viewLayout.findViewById(R.id.air_tlow);
        autoModeBtn = viewLayout.findViewById(R.id.air_auto);
        coolModeBtn = viewLayout.findViewById(R.id.air_cool);
        dryModeBtn = viewLayout.findViewById(R.id.air_dry);
        fanModeBtn = viewLayout.findViewById(R.id.air_fan);
        heatModeBtn = viewLayout.findViewById(R.id.air_heat);
        fanUpBtn = viewLayout.findViewById(R.id.air_fan_up);
        fanDownBtn = viewLayout.findViewById(R.id.air_fan_down);

        setTempView = viewLayout.findViewById(R.id.air_set_temp);
        nowTempView = viewLayout.findViewById(R.id.air_now_temp);
        degreeView = viewLayout.findViewById(R.id.air_now_degree);
        fanStatusView = viewLayout.findViewById(R.id.air_fan_status);
        powerView = viewLayout.findViewById(R.id.air_on_off);

        // The device type decides the wiring. For DARKIN_AC only the power view is given a
        // DarkinClickListener directly, and the other controls are passed with this to
        // LogUtils.setButtonClickListener. Other types send every control straight to onClick.
        if (device.device_type.ordinal() == DeviceType.DARKIN_AC.ordinal()) {
            LogUtils.setButtonClickListener(this, deleteBtn);
            LogUtils.setButtonClickListener(this, applyBtn);
            LogUtils.setButtonClickListener(this, autoModeBtn);
            LogUtils.setButtonClickListener(this, coolModeBtn);
            LogUtils.setButtonClickListener(this, dryModeBtn);
            LogUtils.setButtonClickListener(this, fanModeBtn);
            LogUtils.setButtonClickListener(this, heatModeBtn);
            LogUtils.setButtonClickListener(this, fanUpBtn);
            LogUtils.setButtonClickListener(this, fanDownBtn);

            powerView.setOnClickListener(new DarkinClickListener());
            LogUtils.setButtonClickListener(this, highTempBtn);
            LogUtils.setButtonClickListener(this, lowTempBtn);
        } else {
            deleteBtn.setOnClickListener(this);
            applyBtn.setOnClickListener(this);
            autoModeBtn.setOnClickListener(this);
            coolModeBtn.setOnClickListener(this);
            dryModeBtn.setOnClickListener(this);
            fanModeBtn.setOnClickListener(this);
            heatModeBtn.setOnClickListener(this);
            fanUpBtn.setOnClickListener(this);
            fanDownBtn.setOnClickListener(this);

            powerView.setOnClickListener(this);
            highTempBtn.setOnClickListener(this);
            lowTempBtn.setOnClickListener(this);
        }

        // The degree label follows the app setting, not the unit the device reported.
        if (this.settings.temperature_scale_is_Celsius == 1) {
            degreeView.setText("°C");
        } else {
            degreeView.setText("°F");
        }

        // The current temperature comes from the last class 0x31 entry in the device status. It is
        // decoded only when that entry's parameters[0] is 0x01; otherwise it stays 0.
        double temperature = 0;
        if (this.device != null) {
            byte temperatureParameters[] = null;

            for (int i = 0; i < this.device.cmd_Status_list.size(); i++) {
                if (this.device.cmd_Status_list.get(i).cmd_class == (byte) 0x31) {
                    temperatureParameters = this.device.cmd_Status_list.get(i).parameters;
                }
            }
            // parameters[1] is a level byte: the low 3 bits give the value size, bits 3-4 the
            // scale, and the bits from 5 up the precision. The value starts at index 2 and is read
            // big-endian and signed. For example, level 0x22 with bytes 0x00 0xFA reads 250 and,
            // with precision 1, becomes 25.0.
            if (temperatureParameters != null) {
                currentScale = ((temperatureParameters[1] >> 3) & 0x03) == 0 ? "C" : "F";
                if (temperatureParameters[0] == 0x01) {
                    int precision = (temperatureParameters[1] >> 5) & 0xFF;
                    int size = (temperatureParameters[1] & 0x7);

                    // The copy ends one byte before the array's end; a size larger than the bytes
                    // left makes ByteBuffer throw BufferUnderflowException.
                    ByteBuffer byteBuffer = ByteBuffer.wrap(Arrays.copyOfRange(temperatureParameters, 2, temperatureParameters.length - 1));

                    if (size == 4) {
                        temperature = byteBuffer.getInt();
                    } else if (size == 2) {
                        temperature = byteBuffer.getShort();
                    } else {
                        temperature = byteBuffer.get();
                    }
                    if (precision != 0) {
                        temperature = temperature / Math.pow(10, precision);
                    }
                    String message = "parseSensorTemperautreValue: " + temperature;
                }
            }
        }
        currentTemp = temperature;

        // A value of exactly 0, including the case of no reading at all, is replaced by 30 before
        // any unit handling, so a real 0 cannot be told apart from a missing reading.
        if (currentTemp == 0.0) {
            currentTemp = 30;
        }
        try {
            // A reading reported in F is brought to Celsius first, so the next step converts from
            // one common unit; a converted result of exactly 0 is replaced by 86.
            if (currentScale.contains("F")) {
                currentTemp = ViewHelper.convertToCelsius(currentTemp, 32.0, 5.0, 9.0);
                if (currentTemp == 0) {
                    currentTemp = 86;
                }
            }
        } catch (Exception e) {
            ViewHelper.appendExceptionMessage(e, ViewHelper.newBuilderFrom("setData Error = "));
        }

        // When the app shows Fahrenheit, the Celsius value is converted back for display. If the
        // conversion throws NumberFormatException, the value falls back to 25 Celsius and is
        // converted again.
        try {
            if (settings.temperature_scale_is_Celsius == 0) {
                currentTemp = ViewHelper.convertToFahrenheit(currentTemp, 9.0, 5.0, 32.0);
            }
        } catch (NumberFormatException nfe) {
            currentTemp = 25;
            if (settings.temperature_scale_is_Celsius == 0) {
                currentTemp = ViewHelper.convertToFahrenheit(currentTemp, 9.0, 5.0, 32.0);
            }
        }
        nowTempView.setText(String.valueOf(Math.round(currentTemp)));

        // The setpoint takes the same path but stays in Celsius, and only its text is converted.
        // The Fahrenheit text shows the conversion's unrounded result, while the Celsius text is
        // rounded.
        try {
            if (setpointScale.contains("F")) {
                setpointTemp = ViewHelper.convertToCelsius(setpointTemp, 32.0, 5.0, 9.0);
            }
        } catch (Exception e) {
            ViewHelper.appendExceptionMessage(e, ViewHelper.newBuilderFrom("setData Error = "));
        }

        try {
            if (settings.temperature_scale_is_Celsius == 0) {
                setTempView.setText(String.valueOf(ViewHelper.convertToFahrenheit(setpointTemp, 9.0, 5.0, 32.0)));
            } else {
                setTempView.setText(String.valueOf(Math.round(setpointTemp)));
            }
        } catch (NumberFormatException nfe) {
            setpointTemp = 20;
            if (settings.temperature_scale_is_Celsius == 0) {
                setTempView.setText(String.valueOf(ViewHelper.convertToFahrenheit(setpointTemp, 9.0, 5.0, 32.0)));
            } else {
                setTempView.setText(String.valueOf(Math.round(setpointTemp)));
            }
        }

        // A non-positive setpoint always shows 20, overriding the text set above even in
        // Fahrenheit mode; targetTemp receives the same default further down.
        if (setpointTemp <= 0) {
            setTempView.setText("20");
        }

        // For wrapped devices, the large view shows the setpoint and the small one is blank. This
        // matches refreshTempDisplay, which writes to nowTempView for these devices.
        if (this.device.device_type == DeviceType.CONFIO_ZMOTE) {
            nowTempView.setText(setTempView.getText());
            setTempView.setText("");
        }

        ViewHelper.newBuilderFrom("setDataLayout: zwaveData.fanPower = ").append(this.device.fanPower).toString();

        // In alternate mode, values 0-3 map in order to icons 1-4 and any other value keeps the
        // layout's icon. In standard mode the values run 1, 5, 3 from low to high, and any other
        // value, including 0, shows icon 4; raiseFanSpeed and lowerFanSpeed step through the same
        // order.
        if (alternateFanMode) {
            switch (fanSpeed) {
                case 0:
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                case 1:
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                case 2:
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_3);
                    break;
                case 3:
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_4);
                    break;
                default:
                    break;
            }

        } else {
            switch (fanSpeed) {
                case 1:
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                case 3:
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_3);
                    break;
                case 5:
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                default:
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_4);
                    break;
            }
        }

        // Any mode not listed, including 0, counts as off: no mode button is highlighted, and the
        // call below disables every control except the power view. Mode 5 highlights the cool
        // button.
        switch (modeStatus) {
            case 1:
                heatModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                break;
            case 2:
            case 5:
                coolModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                break;
            case 3:
                autoModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                break;
            case 6:
                fanModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                break;
            case 8:
                dryModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
                break;
            default:
                powerView.setBackgroundResource(R.drawable.airc_off);
                powerOn = false;
                break;
        }
        setControlsEnabled(powerOn);

        // targetTemp is the only value the temperature buttons and apply use, so the setpoint is
        // rounded to whole degrees here; for example, 22.5 becomes 23 through Math.round.
        if (this.setpointTemp <= 0) {
            targetTemp = 20;
        } else {
            targetTemp = (int) Math.round(this.setpointTemp);
        }

        // If any event entry supports a wall controller, the dialog is locked to a synchronize
        // action: every control, including power, is disabled and the highlights are cleared.
        // modeStatus, targetTemp and fanSpeed keep the values read above, so apply writes them
        // back unchanged.
        boolean isWallControl = false;
        for (int i = 0; i < commands.event_cmd_Status_list.size(); i++) {
            if (commands.event_cmd_Status_list.get(i).support_wall_controller == 1) {
                isWallControl = true;
            }
        }

        if (isWallControl) {
            setControlsEnabled(false);
            powerView.setBackgroundResource(R.drawable.airc_off);
            powerView.setEnabled(false);
            applyBtn.setText(R.string.synchronize);
            clearModeHighlights();
        }

        // The dialog is shown at once, and the click handlers reach it through controlOverlay to
        // dismiss it.
        DialogBuilder builder = new DialogBuilder(this.context);
        builder.setContentView(viewLayout);
        builder.setCancelable(false);
        builder.build();
        controlOverlay = builder;
        controlOverlay.show();
    }

    /**
     * Matches the clicked view by identity against the cached views. Value-changing branches
     * return early and leave the dialog open. Only delete and apply fall through to the dismiss at
     * the end, and an unknown view returns without dismissing.
     */
    @Override
    public void onClick(View view) {
        if (view == deleteBtn) {
            // delete only closes the dialog
        } else if (view == highTempBtn) {
            // The check comes before the increment, so the value can go one step past the compared
            // number: targetTemp can reach 31 in alternate mode and 28 otherwise.
            if (alternateFanMode) {
                if (targetTemp > 30) {
                    return;
                }
            } else {
                if (targetTemp > 27) {
                    return;
                }
            }
            targetTemp++;
            refreshTempDisplay();
            return;
        } else if (view == lowTempBtn) {
            // The lower bound works the same way: 16 in alternate mode and 19 otherwise. For
            // example, at 20 a press gives 19, and at 19 it is refused.
            if (alternateFanMode) {
                if (targetTemp < 17) {
                    return;
                }
            } else {
                if (targetTemp < 20) {
                    return;
                }
            }
            targetTemp--;
            refreshTempDisplay();
            return;
        } else if (view == autoModeBtn) {
            clearModeHighlights();
            autoModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
            modeStatus = 3;
            return;
        } else if (view == coolModeBtn) {
            clearModeHighlights();
            coolModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
            modeStatus = 2;
            return;
        } else if (view == dryModeBtn) {
            clearModeHighlights();
            dryModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
            modeStatus = 8;
            return;
        } else if (view == fanModeBtn) {
            clearModeHighlights();
            fanModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
            modeStatus = 6;
            return;
        } else if (view == heatModeBtn) {
            clearModeHighlights();
            heatModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
            modeStatus = 1;
            return;
        } else if (view == powerView) {
            clearModeHighlights();
            if (powerOn) {
                setControlsEnabled(false);
                powerView.setImageResource(R.drawable.airc_off);
                modeStatus = 0;
                powerOn = false;
            } else {
                setControlsEnabled(true);
                powerView.setImageResource(R.drawable.airc_on);
                modeStatus = 2;
                coolModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                powerOn = true;
            }
            return;
        } else if (view == fanUpBtn) {
            raiseFanSpeed();
            return;
        } else if (view == fanDownBtn) {
            lowerFanSpeed();
            return;
        } else if (view == applyBtn) {
            for (ActionCommandSet.CmdStatus status : new ArrayList<>(commandSet.action_cmd_Status_list)) {
                if (device.node_id == status.node_id) {
                    if (device.device_type == DeviceType.CONFIO_ZMOTE) {
                        if (status.cmd_class == (byte) 0x60
                                && (status.parameters[1] & 0xFF) == endpointId) {
                            if ((status.parameters[2] & 0xFF) == 0x40) {
                                pendingModeCmd = status;
                            } else if ((status.parameters[2] & 0xFF) == 0x44 ||
                                    (status.parameters[2] & 0xFF) == 0x43) {
                                commandSet.action_cmd_Status_list.remove(status);
                            }
                        }
                    } else {
                        if (status.cmd_class == (byte) 0x40) {
                            pendingModeCmd = status;
                        } else if (status.cmd_class == (byte) 0x44 ||
                                status.cmd_class == (byte) 0x43) {
                            commandSet.action_cmd_Status_list.remove(status);
                        }
                    }
                }
            }

            // Wrapped commands use a 25-byte block: index 0 is 0x00, index 1 the endpoint, index 2
            // the inner class and index 3 a per-class byte. The payload starts at index 4, which
            // is where the constructor's copyOfRange begins when reading it back.
            if (device.device_type == DeviceType.CONFIO_ZMOTE) {

                // Reusing the found entry rewrites every field, including a new parameters array,
                // so none of its earlier contents survive.
                ActionCommandSet.CmdStatus modeCmdStatus = pendingModeCmd;
                if (modeCmdStatus != null) {
                    modeCmdStatus.generic = device.generic;
                    modeCmdStatus.specific = device.specific;
                    modeCmdStatus.node_id = device.node_id;
                    modeCmdStatus.node_name = device.node_name;

                    modeCmdStatus.cmdLen = 0x07;
                    modeCmdStatus.cmd_class = (byte) 0x60;
                    modeCmdStatus.cmd = (byte) 0x0D;
                    modeCmdStatus.support_thermostat = 1;

                    modeCmdStatus.parameters = new byte[25];
                    modeCmdStatus.parameters[0] = (byte) 0x00;
                    modeCmdStatus.parameters[1] = (byte) endpointId; // endpoint ID
                    modeCmdStatus.parameters[2] = (byte) 0x40;
                    modeCmdStatus.parameters[3] = 0x03;
                    modeCmdStatus.parameters[4] = (byte) modeStatus;
                } else {
                    modeCmdStatus = commandSet.createCmdStatusObj();
                    modeCmdStatus.generic = device.generic;
                    modeCmdStatus.specific = device.specific;
                    modeCmdStatus.node_id = device.node_id;
                    modeCmdStatus.node_name = device.node_name;

                    modeCmdStatus.cmdLen = 0x07;
                    modeCmdStatus.cmd_class = (byte) 0x60;
                    modeCmdStatus.cmd = (byte) 0x0D;
                    modeCmdStatus.support_thermostat = 1;

                    modeCmdStatus.parameters = new byte[25];
                    modeCmdStatus.parameters[0] = (byte) 0x00;
                    modeCmdStatus.parameters[1] = (byte) endpointId; // endpoint ID
                    modeCmdStatus.parameters[2] = (byte) 0x40;
                    modeCmdStatus.parameters[3] = 0x03;
                    modeCmdStatus.parameters[4] = (byte) modeStatus;

                    commandSet.action_cmd_Status_list.add(modeCmdStatus);
                }

                // When the mode is 0, only the mode command is written; the setpoint and fan
                // entries were already removed above, so the node is left with one entry.
                if (modeStatus != 0) {
                    ActionCommandSet.CmdStatus setPointCmd = commandSet.createCmdStatusObj();
                    setPointCmd.generic = device.generic;
                    setPointCmd.specific = device.specific;
                    setPointCmd.node_id = device.node_id;
                    setPointCmd.node_name = device.node_name;

                    setPointCmd.cmdLen = 0x09;
                    setPointCmd.cmd_class = (byte) 0x60;
                    setPointCmd.support_thermostat = 1;
                    setPointCmd.cmd = (byte) 0x0D;

                    setPointCmd.parameters = new byte[25];
                    setPointCmd.parameters[0] = (byte) 0x00;
                    setPointCmd.parameters[1] = (byte) endpointId; // endpoint ID
                    setPointCmd.parameters[2] = (byte) 0x43;

                    // Payload: index 4 holds the setpoint type from modeToCode, index 5 a level
                    // byte of 1 (one-byte value, precision 0, scale bits clear) and index 6 the
                    // whole-degree Celsius target. For example, cooling at 24 gives bytes 2 to 6
                    // of 0x43, 1, 2, 1, 24.
                    setPointCmd.parameters[3] = 1;
                    setPointCmd.parameters[4] = (byte) modeToCode();
                    setPointCmd.parameters[5] = 1;
                    setPointCmd.parameters[6] = (byte) targetTemp;
                    commandSet.action_cmd_Status_list.add(setPointCmd);

                    ActionCommandSet.CmdStatus fanModeCmdStatus = commandSet.createCmdStatusObj();

                    fanModeCmdStatus.generic = device.generic;
                    fanModeCmdStatus.specific = device.specific;
                    fanModeCmdStatus.node_id = device.node_id;
                    fanModeCmdStatus.node_name = device.node_name;

                    fanModeCmdStatus.cmdLen = 0x07;
                    fanModeCmdStatus.cmd_class = (byte) 0x60;
                    fanModeCmdStatus.cmd = (byte) 0x0D;
                    fanModeCmdStatus.support_thermostat = 1;

                    fanModeCmdStatus.parameters = new byte[25];
                    fanModeCmdStatus.parameters[0] = (byte) 0x00;
                    fanModeCmdStatus.parameters[1] = (byte) endpointId; // endpoint ID
                    fanModeCmdStatus.parameters[2] = (byte) 0x44;
                    fanModeCmdStatus.parameters[3] = 1;
                    // fanSpeed is written as it is, so its encoding must match the range the
                    // device expects for alternateFanMode.
                    fanModeCmdStatus.parameters[4] = (byte) fanSpeed;
                    commandSet.action_cmd_Status_list.add(fanModeCmdStatus);
                }
            } else {

                // Direct commands name the class itself with cmd 0x01 and put the value at
                // parameters[0], with no endpoint header.
                ActionCommandSet.CmdStatus modeCmdStatus = pendingModeCmd;

                if (modeCmdStatus != null) {
                    modeCmdStatus.node_name = device.node_name;
                    modeCmdStatus.generic = device.generic;
                    modeCmdStatus.specific = device.specific;
                    modeCmdStatus.node_id = device.node_id;
                    modeCmdStatus.node_name = device.node_name;

                    modeCmdStatus.cmdLen = 0x03;
                    modeCmdStatus.cmd_class = (byte) 0x40;
                    modeCmdStatus.cmd = (byte) 0x01;
                    modeCmdStatus.support_thermostat = 1;

                    modeCmdStatus.parameters = new byte[25];
                    modeCmdStatus.parameters[0] = (byte) modeStatus;

                } else {
                    modeCmdStatus = commandSet.createCmdStatusObj();
                    modeCmdStatus.generic = device.generic;
                    modeCmdStatus.specific = device.specific;
                    modeCmdStatus.node_id = device.node_id;
                    modeCmdStatus.node_name = device.node_name;

                    modeCmdStatus.cmdLen = 0x03;
                    modeCmdStatus.cmd_class = (byte) 0x40;
                    modeCmdStatus.cmd = (byte) 0x01;
                    modeCmdStatus.support_thermostat = 1;

                    modeCmdStatus.parameters = new byte[25];
                    modeCmdStatus.parameters[0] = (byte) modeStatus;

                    commandSet.action_cmd_Status_list.add(modeCmdStatus);
                }

                if (modeStatus != 0) {
                    ActionCommandSet.CmdStatus setPointCmd = commandSet.createCmdStatusObj();
                    setPointCmd.generic = device.generic;
                    setPointCmd.specific = device.specific;
                    setPointCmd.node_id = device.node_id;
                    setPointCmd.node_name = device.node_name;

                    setPointCmd.cmdLen = 0x05;
                    setPointCmd.cmd_class = (byte) 0x43;
                    setPointCmd.support_thermostat = 1;
                    setPointCmd.cmd = (byte) 0x01;

                    setPointCmd.parameters = new byte[25];
                    setPointCmd.parameters[0] = (byte) modeToCode();


                    // setpointMode is the size the device reported. For size 2, the target is sent
                    // as tenths in two bytes under level 0x22 (precision 1, scale 0, size 2); for
                    // example, 23 becomes 230, sent as 0x00 0xE6, the low two bytes of the
                    // big-endian int. Any other size sends one whole-degree byte under level 0x01.
                    if (setpointMode == 2) {
                        int temp = targetTemp * 10;
                        ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE / 8);
                        buffer.putInt(temp);

                        byte[] buf = buffer.array();
                        setPointCmd.parameters[1] = 0x22;
                        setPointCmd.parameters[2] = buf[2];
                        setPointCmd.parameters[3] = buf[3];
                    } else {
                        setPointCmd.parameters[1] = 0x01; // precision + scale + size
                        setPointCmd.parameters[2] = (byte) targetTemp; // set point value
                    }
                    commandSet.action_cmd_Status_list.add(setPointCmd);

                    ActionCommandSet.CmdStatus fanModeCmdStatus = commandSet.createCmdStatusObj();

                    fanModeCmdStatus.generic = device.generic;
                    fanModeCmdStatus.specific = device.specific;
                    fanModeCmdStatus.node_id = device.node_id;
                    fanModeCmdStatus.node_name = device.node_name;

                    fanModeCmdStatus.cmdLen = 0x03;
                    fanModeCmdStatus.cmd_class = (byte) 0x44;
                    fanModeCmdStatus.support_thermostat = 1;
                    fanModeCmdStatus.cmd = (byte) 0x01;

                    fanModeCmdStatus.parameters = new byte[25];
                    fanModeCmdStatus.parameters[0] = (byte) fanSpeed;
                    commandSet.action_cmd_Status_list.add(fanModeCmdStatus);
                }
            }

            // num_action is set to the list size after the removals and additions above, and the
            // listener is told before the dialog closes.
            commandSet.num_action = commandSet.action_cmd_Status_list.size();

            finishListener.onFinish();
        } else {
            return;
        }

        controlOverlay.dismiss();
    }

    /**
     * Greys out or restores the mode, fan and temperature controls; the power view, apply and
     * delete are left alone, so power can always switch the state back. Disabling adds a gray
     * multiply filter and half alpha. Enabling clears the filters, restores full alpha and colors
     * the setpoint text through ViewHelper.
     */
    public final void setControlsEnabled(boolean enabled) {
        autoModeBtn.setEnabled(enabled);
        coolModeBtn.setEnabled(enabled);
        dryModeBtn.setEnabled(enabled);
        fanModeBtn.setEnabled(enabled);
        heatModeBtn.setEnabled(enabled);
        fanUpBtn.setEnabled(enabled);
        fanDownBtn.setEnabled(enabled);
        highTempBtn.setEnabled(enabled);
        lowTempBtn.setEnabled(enabled);

        if (enabled) {
            nowTempView.setTextColor(Color.BLACK);
            ViewHelper.setTextViewColor(context, R.color.new_livevedio_temp_blue, setTempView);

            highTempBtn.getBackground().clearColorFilter();
            lowTempBtn.getBackground().clearColorFilter();
            highTempBtn.setAlpha(1.0f);
            lowTempBtn.setAlpha(1.0f);

            fanStatusView.clearColorFilter();
            fanStatusView.setAlpha(1.0f);

            fanUpBtn.getBackground().clearColorFilter();
            fanDownBtn.getBackground().clearColorFilter();
            fanUpBtn.setAlpha(1.0f);
            fanDownBtn.setAlpha(1.0f);
        } else {
            nowTempView.setTextColor(Color.GRAY);
            setTempView.setTextColor(Color.GRAY);

            highTempBtn.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            lowTempBtn.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            highTempBtn.setAlpha(0.5f);
            lowTempBtn.setAlpha(0.5f);

            fanStatusView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fanStatusView.setAlpha(0.5f);

            fanUpBtn.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fanDownBtn.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fanUpBtn.setAlpha(0.5f);
            fanDownBtn.setAlpha(0.5f);
        }
    }

    /**
     * Resets all five mode buttons to transparent; the callers then highlight the chosen one, so
     * one button stays marked after a mode click.
     */
    public final void clearModeHighlights() {
        autoModeBtn.setBackgroundResource(R.color.transparent);
        coolModeBtn.setBackgroundResource(R.color.transparent);
        dryModeBtn.setBackgroundResource(R.color.transparent);
        fanModeBtn.setBackgroundResource(R.color.transparent);
        heatModeBtn.setBackgroundResource(R.color.transparent);
    }

    /**
     * Moves fanSpeed one step up and updates the icon. Alternate mode climbs 0→1→2→3 and stays at
     * 3, while an unknown value jumps to 2 with icon 2. Standard mode climbs 1→5→3→0, and from 0
     * or an unknown value nothing changes.
     */
    public final void raiseFanSpeed() {
        if (alternateFanMode) {
            switch (fanSpeed) {
                case 0:
                    fanSpeed = 1;
                    break;
                case 1:
                    fanSpeed = 2;
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_3);
                    return;
                case 2:
                case 3:
                    fanSpeed = 3;
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_4);
                    return;
                default:
                    fanSpeed = 2;
                    break;
            }
            // Reached only from the 0 and default cases, which both end on icon 2.
            fanStatusView.setImageResource(R.drawable.airc_fanmode_2);
        } else {
            switch (fanSpeed) {
                case 1:
                    fanSpeed = 5;
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_2);
                    return;
                case 3:
                    fanSpeed = 0;
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_4);
                    return;
                case 5:
                    fanSpeed = 3;
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_3);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Moves fanSpeed one step down. Alternate mode descends 3→2→1→0 and stays at 0, and unknown
     * values drop to 0. Standard mode descends 0→3→5→1 and stays at 1; any value other than 1, 3
     * or 5 is treated as the top and goes to 3.
     */
    public final void lowerFanSpeed() {
        if (alternateFanMode) {
            switch (fanSpeed) {
                case 0:
                case 1:
                    fanSpeed = 0;
                    break;
                case 2:
                    fanSpeed = 1;
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_2);
                    return;
                case 3:
                    fanSpeed = 2;
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_3);
                    return;
                default:
                    fanSpeed = 0;
                    break;
            }
            // Shared ending for every alternate case that lands on 0.
            fanStatusView.setImageResource(R.drawable.airc_fanmode_1);
        } else {
            switch (fanSpeed) {
                case 1:
                    break;
                case 3:
                    fanSpeed = 5;
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_2);
                    return;
                case 5:
                    fanSpeed = 1;
                    break;
                default:
                    fanSpeed = 3;
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_3);
                    return;
            }
            // Shared ending for cases 1 and 5, which both end at 1.
            fanStatusView.setImageResource(R.drawable.airc_fanmode_1);
        }
    }

    /**
     * Shows targetTemp, converting with integer arithmetic when the app uses Fahrenheit; for
     * example, 24 gives 24*9/5 = 43 (truncated) + 32 = 75. Wrapped devices show it in nowTempView
     * and the others in setTempView, matching where the constructor placed the setpoint.
     */
    public final void refreshTempDisplay() {
        if (settings.temperature_scale_is_Celsius == 0) {
            if (device.device_type == DeviceType.CONFIO_ZMOTE) {
                nowTempView.setText(String.valueOf(((targetTemp * 9) / 5) + 32));
            } else {
                setTempView.setText(String.valueOf(((targetTemp * 9) / 5) + 32));
            }
        } else {
            if (device.device_type == DeviceType.CONFIO_ZMOTE) {
                nowTempView.setText(String.valueOf(targetTemp));
            } else {
                setTempView.setText(String.valueOf(targetTemp));
            }
        }
    }

    /**
     * Returns the low five bits of params[0]; null returns 0, which the constructor treats as off.
     */
    public final int parseMode(byte[] params) {
        int value = 0;
        if (params != null) {
            value = params[0] & 0x1F;
            ViewHelper.newBuilderFrom("parseModeValue: ").append(value).toString();
        }
        return value;
    }

    /**
     * Returns the low four bits of params[0]; null returns 0.
     */
    public final int parseFanMode(byte[] params) {
        int value = 0;
        if (params != null) {
            value = params[0] & 0xF;
            ViewHelper.newBuilderFrom("parseFanModeValue: ").append(value).toString();
        }
        return value;
    }

    /**
     * Decodes a level byte at params[1] and a value starting at params[2], in the same way as the
     * current-temperature reading; null returns 20. Level 0x01 followed by 24 gives 24.0, and
     * level 0x22 followed by 0x00 0xE6 gives 230 / 10 = 23.0.
     */
    public final double parseSetpoint(byte[] params) {
        double value = 20;
        if (params != null) {
            int precision = (params[1] >> 5) & 0xFF;
            int size = (params[1] & 0x7);
            ByteBuffer byteBuffer = ByteBuffer.wrap(Arrays.copyOfRange(params, 2, params.length - 1));
            if (size == 4) {
                value = byteBuffer.getInt();
            } else if (size == 2) {
                value = byteBuffer.getShort();
            } else {
                value = byteBuffer.get();
            }
            if (precision != 0) {
                value = value / Math.pow(10, precision);
            }
            String message = "parseSetpointTemperature: " + value;
        }
        return value;
    }

    /**
     * Maps modeStatus to the setpoint type that leads the setpoint payload: 3 gives 10, 1 gives 1,
     * 8 gives 8, and anything else, including fan only (6), gives 2. Alternate-fan devices always
     * get 0.
     */
    public final int modeToCode() {
        if (alternateFanMode) {
            return 0;
        } else if (modeStatus == 3) {
            return 10;
        } else {
            if (modeStatus != 1) {
                if (modeStatus == 8) {
                    return 8;
                }
                return 2;
            }

            return 1;
        }
    }

    /**
     * Called once after apply has rewritten the action list and updated num_action, and before the
     * dialog is dismissed; delete does not call it.
     */
    public interface FinishListener {
        void onFinish();
    }

    /**
     * A variant of onClick that shares the outer fields. It uses fixed temperature limits, maps
     * the top fan step to 7, and its apply always writes direct commands, whatever the device
     * type.
     */
    public class DarkinClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view == deleteBtn) {
                // delete only closes the dialog
            } else if (view == highTempBtn) {
                // These limits ignore alternateFanMode: the target reaches 28 at most and, because
                // the lower check compares against 19, 18 at least.
                if (targetTemp > 27) {
                    return;
                }
                targetTemp++;
                refreshTempDisplay();
                return;
            } else if (view == lowTempBtn) {
                if (targetTemp < 19) {
                    return;
                }
                targetTemp--;
                refreshTempDisplay();
                return;
            } else if (view == autoModeBtn) {
                clearModeHighlights();
                autoModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                modeStatus = 3;
                return;
            } else if (view == coolModeBtn) {
                clearModeHighlights();
                coolModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                modeStatus = 2;
                return;
            } else if (view == dryModeBtn) {
                clearModeHighlights();
                dryModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                modeStatus = 8;
                return;
            } else if (view == fanModeBtn) {
                clearModeHighlights();
                fanModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                modeStatus = 6;
                return;
            } else if (view == heatModeBtn) {
                clearModeHighlights();
                heatModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                modeStatus = 1;
                return;
            } else if (view == powerView) {
                clearModeHighlights();
                if (powerOn) {
                    setControlsEnabled(false);
                    powerView.setImageResource(R.drawable.airc_off);
                    modeStatus = 0;
                    powerOn = false;
                } else {
                    setControlsEnabled(true);
                    powerView.setImageResource(R.drawable.airc_on);
                    modeStatus = 2;
                    coolModeBtn.setBackgroundResource(R.color.new_livevedio_temp_blue);
                    powerOn = true;
                }
                return;
            } else if (view == fanUpBtn) {
                // After the shared step, a result of 3 is replaced by 7 with the top icon. In
                // standard mode the steps run 1→5→3, so the third press from 1 lands on 7, and
                // raiseFanSpeed leaves 7 alone; in alternate mode, 2→3 also becomes 7.
                raiseFanSpeed();

                if (fanSpeed == 3) {
                    fanSpeed = 7;
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_4);
                }
                return;
            } else if (view == fanDownBtn) {
                // Lowering from 7 goes through lowerFanSpeed's default case: 3 in standard mode, 0
                // in alternate mode.
                lowerFanSpeed();
                if (fanSpeed == 7) {
                    fanSpeed = 3;
                    fanStatusView.setImageResource(R.drawable.airc_fanmode_3);
                }
                return;
            } else if (view == applyBtn) {
                // Unlike the outer apply, there is no endpoint or wrapper filter: every class
                // 0x40, 0x43 and 0x44 entry for the node is matched directly.
                for (ActionCommandSet.CmdStatus status : new ArrayList<>(commandSet.action_cmd_Status_list)) {
                    if (device.node_id == status.node_id) {
                        if (status.cmd_class == (byte) 0x40) {
                            pendingModeCmd = status;
                        } else if (status.cmd_class == (byte) 0x44 ||
                                status.cmd_class == (byte) 0x43) {
                            commandSet.action_cmd_Status_list.remove(status);
                        }
                    }
                }

                ActionCommandSet.CmdStatus modeCmdStatus = pendingModeCmd;

                if (modeCmdStatus != null) {
                    modeCmdStatus.generic = device.generic;
                    modeCmdStatus.specific = device.specific;
                    modeCmdStatus.node_id = device.node_id;
                    modeCmdStatus.node_name = device.node_name;

                    modeCmdStatus.cmdLen = 0x03;
                    modeCmdStatus.cmd_class = (byte) 0x40;
                    modeCmdStatus.cmd = (byte) 0x01;
                    modeCmdStatus.support_thermostat = 1;

                    modeCmdStatus.parameters = new byte[25];
                    modeCmdStatus.parameters[0] = (byte) modeStatus;
                } else {
                    modeCmdStatus = commandSet.createCmdStatusObj();
                    modeCmdStatus.generic = device.generic;
                    modeCmdStatus.specific = device.specific;
                    modeCmdStatus.node_id = device.node_id;
                    modeCmdStatus.node_name = device.node_name;

                    modeCmdStatus.cmdLen = 0x03;
                    modeCmdStatus.cmd_class = (byte) 0x40;
                    modeCmdStatus.cmd = (byte) 0x01;
                    modeCmdStatus.support_thermostat = 1;

                    modeCmdStatus.parameters = new byte[25];
                    modeCmdStatus.parameters[0] = (byte) modeStatus;

                    commandSet.action_cmd_Status_list.add(modeCmdStatus);
                }

                if (modeStatus != 0) {
                    ActionCommandSet.CmdStatus setPointCmd = commandSet.createCmdStatusObj();
                    setPointCmd.generic = device.generic;
                    setPointCmd.specific = device.specific;
                    setPointCmd.node_id = device.node_id;
                    setPointCmd.node_name = device.node_name;

                    setPointCmd.cmdLen = 0x05;
                    setPointCmd.cmd_class = (byte) 0x43;
                    setPointCmd.support_thermostat = 1;
                    setPointCmd.cmd = (byte) 0x01;

                    setPointCmd.parameters = new byte[25];
                    setPointCmd.parameters[0] = (byte) modeToCode();


                    // Same size choice as the outer direct branch, based on the setpointMode read
                    // in the constructor.
                    if (setpointMode == 2) {
                        int temp = targetTemp * 10;
                        ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE / 8);
                        buffer.putInt(temp);

                        byte[] buf = buffer.array();
                        setPointCmd.parameters[1] = 0x22;
                        setPointCmd.parameters[2] = buf[2];
                        setPointCmd.parameters[3] = buf[3];
                    } else {
                        setPointCmd.parameters[1] = 0x01; // precision + scale + size
                        setPointCmd.parameters[2] = (byte) targetTemp; // set point value
                    }
                    commandSet.action_cmd_Status_list.add(setPointCmd);

                    ActionCommandSet.CmdStatus fanModeCmdStatus = commandSet.createCmdStatusObj();

                    fanModeCmdStatus.generic = device.generic;
                    fanModeCmdStatus.specific = device.specific;
                    fanModeCmdStatus.node_id = device.node_id;
                    fanModeCmdStatus.node_name = device.node_name;

                    fanModeCmdStatus.cmdLen = 0x03;
                    fanModeCmdStatus.cmd_class = (byte) 0x44;
                    fanModeCmdStatus.support_thermostat = 1;
                    fanModeCmdStatus.cmd = (byte) 0x01;

                    fanModeCmdStatus.parameters = new byte[25];
                    // A fanSpeed of 7 set by the fan-up branch is written unchanged.
                    fanModeCmdStatus.parameters[0] = (byte) fanSpeed;
                    commandSet.action_cmd_Status_list.add(fanModeCmdStatus);
                }

                // Finishes like the outer apply: the count is updated, the listener is notified,
                // and then the dismiss below runs.
                commandSet.num_action = commandSet.action_cmd_Status_list.size();

                finishListener.onFinish();
            } else {
                return;
            }

            controlOverlay.dismiss();
        }
    }
}
