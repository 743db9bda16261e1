/*
 * Builds and drives a colour-light dialog in one of three modes, chosen by constructor: scene
 * editing, where the OK handler reports the choices through SceneCallback and nothing is sent; a
 * room or group of LEDs; and a single node whose live status is mirrored. Each build method
 * inflates the same layout and wires the on/off buttons, the brightness bar, the duration row and
 * the warm/cool bar in that order. It then seeds those controls from scene parameter bytes, from
 * node data or from fixed defaults. User changes flow through sendColorCommand into a
 * ColorCommandSender queue. isDoingCommand stays true until that queue empties, and meanwhile
 * statusListener drops hub updates. savedColor, lastBrightness and the warm/cool bar, centred at
 * 255, are state shared by most handlers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.ColorPicker;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Observable;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Each build method registers this object with ColorPicker as its ColorChangeListener, so wheel
 * changes arrive in onColorChange.
 */
public class ColorScenePanel extends Observable implements ColorChangeListener {
    public final Context context;
    public CameraData device;
    /**
     * Read only by the scene dialog's OK handler, which scans ZwaveAllInfoDataArray for node_id to
     * decide whether brightness is folded into the reported color.
     */
    public ZwaveMessageParser deviceList;
    /**
     * Target list copied into every ColorCommand; only the single-node constructor fills it, with
     * one id.
     */
    public ArrayList<Integer> nodeIds;
    public RoomData sceneConfig;
    /**
     * Color the picker was seeded with. onColorChange ignores a report equal to it, so seeding the
     * wheel does not send. The all-LED and device builders set it.
     */
    public int lastColor;

    public ColorPicker colorPicker;

    public RelativeLayout seekBarLayout;
    public TextView brightnessText;
    public DiscreteSeekBar colorSeekBar;

    public RelativeLayout durationLayout;
    public CheckBox toggleFunctionCheckBox ;
    public EditText durationEditText;
    public CheckBox durationCheckBox;

    public RelativeLayout onOffLayout;
    public Button OnBtn;
    public Button OffBtn;

    public TextView syncronizeText ;
    public DiscreteSeekBar coolWarmSeekbar;
    public TextView warmText;
    public TextView coolText;
    public EditText hexText;

    public DialogBuilder mDialogBuilder;

    /**
     * Read by setupDurationViews, so it must be set before a build method runs for the duration
     * row to appear.
     */
    public boolean bShowDuration = false;
    public ColorCallback colorCallback = null;
    public SceneCallback sceneCallback = null;
    /**
     * Byte-sized duration code handed to SceneCallback; 255 marks the toggle option and 0 means no
     * duration. setupDurationViews decodes the same code when a scene is reloaded.
     */
    public int durationValue;
    /**
     * One of the UNIT_ constants. Tapping the unit label cycles second, minute, hour and back, but
     * only while the duration box is checked.
     */
    public int durationUnit = 0;
    private static final int UNIT_SECOND = 0;
    private static final int UNIT_MINUTE = 1;
    private static final int UNIT_HOUR = 2;

    /**
     * When true before a build, the picker, brightness, duration and warm/cool rows are hidden and
     * the synchronize text is shown; the dialog buttons remain.
     */
    public boolean syncmode = false;
    public ZWaveNode zData;
    public boolean hasWhiteDevice = false;
    public DeviceRepository deviceRepository;
    /**
     * True from the first enqueue in sendColorCommand until the sender reports an empty queue;
     * statusListener drops UPDATE events while it is set. setCommandInProgress writes it under the
     * instance lock.
     */
    public boolean isDoingCommand = false;
    public boolean isGrouMode = false;
    /**
     * -1 means none. Otherwise it holds the color to restore when brightness goes back above zero;
     * it is stored when the light is set to zero brightness, shown as off, or a hex value is
     * entered.
     */
    public int savedColor = -1;
    public String title = "";
    public ActionCommandSet.CmdStatus sceneData;
    /**
     * Taken from sceneData by the scene constructor and -1 in the other modes.
     */
    public int node_id = -1;
    /**
     * Created by resetCommandSender in the all-LED and device builders; the all-LED dialog clears
     * its queue on OK and on close.
     */
    public ColorCommandSender colorCommandSender;
    public int touchState;
    public int touchAction;
    public int previousBrightness = -1;
    public ActionCommandSet sceneActionData;

    /**
     * Scene-edit mode. Because sceneCallback is set, sendColorCommand returns at once, so no
     * control reaches a device and the result is reported only from the OK handler. zData, nodeIds
     * and deviceRepository stay null.
     */
    public ColorScenePanel(Context context, CameraData device, ZwaveMessageParser deviceList, RoomData sceneConfig, ActionCommandSet.CmdStatus sceneData , SceneCallback callback) {
        this.context = context;
        this.device = device;
        this.deviceList = deviceList;
        this.sceneConfig = sceneConfig;
        this.sceneCallback = callback;
        this.sceneData = sceneData;
        if(sceneData != null){
            this.node_id = this.sceneData.node_id;
        }
        title = context.getString(R.string.all_color_led_in_room);
    }

    /**
     * Group mode. zData and nodeIds are not set here, so isColorBulbDevice returns false and
     * statusListener is not registered; isGrouMode marks this mode.
     */
    public ColorScenePanel(Context context, CameraData device, ZwaveMessageParser deviceList, RoomData sceneConfig , boolean hasWhiteLightBulb , ColorCallback callback) {
        this.context = context;
        this.device = device;
        this.deviceList = deviceList;
        this.sceneConfig = sceneConfig;
        this.colorCallback = callback;
        this.hasWhiteDevice = hasWhiteLightBulb;
        title = context.getString(R.string.all_color_led_in_room);
        deviceRepository = new DeviceRepository();
        isGrouMode = true;
    }

    /**
     * Single-node mode. With non-null data it registers statusListener with the hub, and the device dialog's OK and
     * close handlers remove it again. The panel counts as having white channels when either white
     * field is >= 0, so a value of 0 still counts and a negative value means the channel is
     * absent.
     */
    public ColorScenePanel(Context context, CameraData device, int nodeId, ZWaveNode data , ColorCallback callback) {
        this.context = context;
        this.device = device;
        zData = data;
        this.colorCallback = callback;
        nodeIds = new ArrayList<>();
        nodeIds.add(nodeId);
        if(zData !=null && (zData.is_WarmWhite >= 0 || zData.is_CoolWhite >= 0)) {
            hasWhiteDevice = true;
        }
        deviceRepository = new DeviceRepository();
        if(zData != null) {
            // Registration depends on zData because every delayed refresh looks the node up again
            // by zData.node_id.
            ZWaveMessageHub.getInstance().addReceiverListener(statusListener);
        }
        // The panel starts with hub updates accepted.
        setCommandInProgress(false);
        title = context.getString(R.string.all_color_led_in_room);
    }

    /**
     * Builds the scene editor. Controls are seeded from sceneData when present and otherwise from
     * a near-white default. OK reports color, warm, cool, brightness and the encoded duration
     * through SceneCallback. The dialog is created here, but show is not called.
     */
    public DialogBuilder buildSceneDialog() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.colorpick_for_scene_then, null);
        syncronizeText  = rootView.findViewById(R.id.tv_synchronize);
        colorPicker = (ColorPicker) rootView.findViewById(R.id.colorPicker);

        // Setup order matters: setupWarmCoolViews finds hexText and coolWarmSeekbar, and the
        // seeding below writes to them through updateHexText and setWarmCoolValues.
        setupOnOffButtons(rootView);
        setupBrightnessSeekBar(rootView);
        setupDurationViews(rootView);
        // isCool true: grabbing the warm/cool bar only repaints the picker and hex field with the
        // fixed color 0xff888888, because sends are blocked in scene mode.
        setupWarmCoolViews(rootView,false,true);


        if (syncmode) {
            syncronizeText.setVisibility(View.VISIBLE);
            colorPicker.setVisibility(View.INVISIBLE);
            seekBarLayout.setVisibility(View.INVISIBLE);
            durationLayout.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.warmCoolBarLayout).setVisibility(View.GONE);
        }
        // Load color from the config if it selectde color has.
        float[] hsv = new float[3];
        // Parameter layout walked here: one leading byte that is skipped, then up to two blocks,
        // each a length byte followed by that many bytes whose first byte is a command class. In a
        // class-51 block, the entries from index 3 on are id/value pairs. Example: the block
        // 51,x,y,2,255,3,128,4,0 gives r=255, g=128, b=0.
        if (sceneData!=null) {

            //Color parsing
            byte[] readByte = sceneData.parameters;
            ByteBuffer buffer = ByteBuffer.wrap(readByte);
            byte controllerCap = buffer.get();
            for (int i = 0; i < 2; i++) {
                byte s1Size = buffer.get();
                // Lengths are read as signed bytes. A zero or negative length takes the else
                // branch, which sets hsv to black and reads nothing more for that block.
                if (s1Size > 0) {
                    byte[] byteArray = new byte[(int) s1Size];
                    buffer.get(byteArray, 0, byteArray.length);
                    int lCmdCls = byteArray[0] & 255;
                    if (lCmdCls == 51) {
                        int r = -1, g = -1, b = -1;
                        // Pairs start at index 3, so the two bytes after the class byte are not
                        // read by this loop.
                        for (int j = 3; j < byteArray.length; j += 2) {
                            switch (byteArray[j]) {
                                case 0://warm white
                                case 1://cool white
                                    break;
                                case 2://Red color
                                    r = byteArray[j + 1] & 0xFF;
                                    break;
                                case 3://Green color
                                    g = byteArray[j + 1] & 0xFF;
                                    break;
                                case 4://Blue color

                                    b = byteArray[j + 1] & 0xFF;
                                    break;
                                default:
                                    break;
                            }
                        }

                        // All three channels must be present. Otherwise hsv keeps its earlier
                        // value, which is black unless an earlier branch changed it.
                        if (r != -1 && g != -1 && b != -1) {
                            Color.RGBToHSV(r, g, b, hsv);
                        }
                        // Only the first class-51 block is used for the color.
                        break;
                    }
                } else {
                    Color.RGBToHSV(0, 0, 0, hsv);
                }
            }
            // HSVToColor gives an opaque color, so alpha is 0xFF whatever hsv holds.
            int color2 = Color.HSVToColor(hsv);
            updateHexText(color2);

            //warm
            int warm = 0;
            // The buffer is re-wrapped so the walk starts again from offset 0. Like the color
            // pass, this walk skips a zero-length block.
            buffer = ByteBuffer.wrap(sceneData.parameters);
            controllerCap = buffer.get();
            byte[] readByte2 = null;
            byte s1Size = 0;
            for (int l = 0; l < 2; l++) {
                s1Size = buffer.get();
                if (s1Size == 0) {
                    continue;
                }
                readByte2 = new byte[(int) s1Size];
                buffer.get(readByte2, 0, readByte2.length);
                int lCmdClsTmp = readByte2[0] & 255;
                if (lCmdClsTmp != 51) {
                    continue;
                }
                // Takes the value of the first id-0 pair; warm stays 0 when the block has none.
                for (int m = 3; m < readByte2.length; m += 2) {
                    if (readByte2[m] == 0) { //warm
                        warm = readByte2[m + 1] & 0xFF;
                        break;
                    }
                }
               // The walk stops after the first class-51 block, even when that block held no warm
               // pair.
               break;
            }

            //cool
            int cool = 0;
            // Same walk again, this time for the first id-1 pair.
            buffer = ByteBuffer.wrap(sceneData.parameters);
            controllerCap = buffer.get();
            readByte2 = null;
            s1Size = 0;
            for (int l = 0; l < 2; l++) {
                s1Size = buffer.get();
                if (s1Size == 0) {
                    continue;
                }
                readByte2 = new byte[(int) s1Size];
                buffer.get(readByte2, 0, readByte2.length);
                int lCmdClsTmp = readByte2[0] & 255;
                if (lCmdClsTmp != 51) {
                    continue;
                }
                for (int m = 3; m < readByte2.length; m += 2) {
                    if (readByte2[m] == 1) { //cool
                        cool = readByte2[m + 1] & 0xFF;
                        break;
                    }
                }
                break;
            }
            // Both values are applied together, so the single bar settles on warm when warm is
            // positive and on cool otherwise.
            setWarmCoolValues(warm,cool);

            // The picker is seeded before the listener is attached, so seeding does not reach
            // onColorChange.
            colorPicker.setColor(color2);
        } else {
            // Default when there is no scene: RGB 250,250,250 passed through HSV, the same default
            // the all-LED dialog uses.
            Color.RGBToHSV(250, 250, 250, hsv);
            int color3 = Color.HSVToColor(hsv);
            updateHexText(color3);
            colorPicker.setColor(color3);
        }

        colorPicker.setOnColorChangeListener(this);
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(title);
        builder.setView(rootView);
        // Two independent branches. In group mode without zData, OK confirms and sends the final
        // picker color. In scene mode, OK validates and reports the choices. This builder does not
        // call resetCommandSender, so the group send goes out only if a sender was created
        // earlier.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            if (this.colorCallback != null && zData == null) {
                this.colorCallback.onConfirm();
                sendColorCommand(colorPicker.getColor(), true);
            }

            if (sceneCallback != null) {
                String durationStr = durationEditText.getText().toString();
                // A checked box with an empty field falls through to the toggle-or-none branch
                // below rather than failing.
                if (durationCheckBox.isChecked() && !durationStr.equals("")) {
                    durationValue = Integer.valueOf(durationStr);
                    DialogBuilder durationOverBuilder;
                    // Duration encoding: seconds as is, minutes + 128, hours + 192
                    if (durationValue != 0 && durationValue > 0) {
                        switch (durationUnit) {
                            case UNIT_SECOND:
                                // An out-of-range value shows a message and returns from the
                                // handler before onSceneColorSet, so nothing is reported; the
                                // minute and hour cases do the same.
                                if (durationValue > 120) {
                                    durationOverBuilder = new DialogBuilder(context);
                                    durationOverBuilder.setMessage(R.string.duration_sec_set_range);
                                    durationOverBuilder.setPositiveButton(R.string.ok, (dialog1, which1) -> {
                                    });
                                    durationOverBuilder.create();
                                    durationOverBuilder.show();
                                    return;
                                } else {
                                    durationValue += 0;
                                }
                                break;
                            case UNIT_MINUTE:
                                if (durationValue > 60) {
                                    durationOverBuilder = new DialogBuilder(context);
                                    durationOverBuilder.setMessage(R.string.duration_min_set_range);
                                    durationOverBuilder.setPositiveButton(R.string.ok, (dialog1, which1) -> {
                                    });
                                    durationOverBuilder.create();
                                    durationOverBuilder.show();
                                    return;
                                } else {
                                    durationValue += 128;
                                }
                                break;
                            case UNIT_HOUR:
                                if (durationValue > 60) {
                                    durationOverBuilder = new DialogBuilder(context);
                                    durationOverBuilder.setMessage(R.string.duration_hour_set_range);
                                    durationOverBuilder.setPositiveButton(R.string.ok, (dialog1, which1) -> {
                                    });
                                    durationOverBuilder.create();
                                    durationOverBuilder.show();
                                    return;
                                } else {
                                    durationValue += 192;
                                }
                                break;
                        }
                    }
                } else if (toggleFunctionCheckBox.isChecked()) {
                    // 255 marks the toggle option; setupDurationViews maps it back to the toggle
                    // checkbox.
                    durationValue = 255;
                } else {
                    durationValue = 0;
                }

                int brightness = colorSeekBar.getProgress();
                int resultColor = colorPicker.getColor();
                boolean isColorBulb = false;
                // Finds the scene's node to learn whether it is a color bulb; when no node
                // matches, isColorBulb stays false.
                for (ZWaveNode zWaveNode : deviceList.ZwaveAllInfoDataArray) {
                    if (zWaveNode.node_id == node_id) {
                        isColorBulb = DeviceUtils.isColorBulbManufacturer(zWaveNode.manufacturerId);
                        break;
                    }
                }
                // For color bulbs the brightness becomes the color's value component: 40 gives
                // V=0.4, so pure red 255,0,0 is reported as 102,0,0.
                if(isColorBulb){
                    float[] resultHsv = new float[3];
                    Color.colorToHSV(colorPicker.getColor(),resultHsv);
                    resultHsv[2] = (float)brightness/100f;
                    resultColor = Color.HSVToColor(resultHsv);
                }

                int warm = 0 ;
                int cool = 0;


                // Bar decoding shared with resetCommandSender and sendColorCommand: 255 is
                // neutral, above it is warm and below it is cool. Progress 300 gives warm 45;
                // progress 200 gives cool 55.
                if(coolWarmSeekbar.getProgress() > 255){
                    warm = coolWarmSeekbar.getProgress() - 255;
                }else if(coolWarmSeekbar.getProgress() < 255){
                    cool = 255 - coolWarmSeekbar.getProgress();
                }

                // Non-bulb nodes get the raw picker color. Brightness is always passed separately
                // as well.
                this.sceneCallback.onSceneColorSet(resultColor,warm,cool, brightness, durationValue);
            }
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> 
        	{
        		//do nothing;
	        });

        builder.setCancelable(false);
        builder.create();
        mDialogBuilder = builder;
        return mDialogBuilder;
    }


    /**
     * Builds the live group or room dialog. It starts from a fixed near-white color and sends each
     * change at once through a fresh command sender. OK and close both drop any commands still
     * queued.
     */
    public DialogBuilder buildAllLedDialog() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.colorpick_for_scene_then, null);
        syncronizeText  = rootView.findViewById(R.id.tv_synchronize);
        colorPicker = (ColorPicker) rootView.findViewById(R.id.colorPicker);

        setupOnOffButtons(rootView);
        setupBrightnessSeekBar(rootView);
        setupDurationViews(rootView);
        // isBoth true: grabbing the warm/cool bar immediately sends the fixed color 0xff888888,
        // forced.
        setupWarmCoolViews(rootView,true,false);


        if (syncmode) {
            syncronizeText.setVisibility(View.VISIBLE);
            colorPicker.setVisibility(View.INVISIBLE);
            seekBarLayout.setVisibility(View.INVISIBLE);
            durationLayout.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.warmCoolBarLayout).setVisibility(View.GONE);
        }
        float[] hsv = new float[3];
        Color.RGBToHSV(250, 250, 250, hsv);
        int color2 = Color.HSVToColor(hsv);
        colorPicker.setColor(color2);
        colorPicker.setOnColorChangeListener(this);
        // Recorded so that a later picker report of this same seed color does not send.
        this.lastColor = color2;

        // Must follow the setup calls, because it reads the warm/cool bar, the brightness bar and
        // the picker.
        resetCommandSender();

        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(title);
        builder.setView(rootView);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            if(colorCommandSender != null){
                // Drops commands still waiting in the queue.
                colorCommandSender.commandQueue.clear();
            }
        });
        builder.setOnCloseListener(dialog ->{
            if(colorCommandSender != null){
                colorCommandSender.commandQueue.clear();
            }
            dialog.dismiss();
        });

        builder.setCancelable(false);
        builder.create();
        mDialogBuilder = builder;
        return mDialogBuilder;
    }

    /**
     * Builds the single-node dialog seeded from zData. Without zData the controls keep their
     * defaults, no sender is created and nothing is sent. This builder sets no title.
     */
    public DialogBuilder buildDeviceDialog() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.colorpick_for_scene_then, null);
        syncronizeText  = rootView.findViewById(R.id.tv_synchronize);
        colorPicker = (ColorPicker) rootView.findViewById(R.id.colorPicker);

        setupOnOffButtons(rootView);
        setupBrightnessSeekBar(rootView);
        setupDurationViews(rootView);
        // Both flags false: grabbing the warm/cool bar sends the fixed color only when zData
        // exists.
        setupWarmCoolViews(rootView,false,false);


        if (syncmode) {
            syncronizeText.setVisibility(View.VISIBLE);
            colorPicker.setVisibility(View.INVISIBLE);
            seekBarLayout.setVisibility(View.INVISIBLE);
            durationLayout.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.warmCoolBarLayout).setVisibility(View.GONE);
        }

        // Load the color from the device node
        if(zData != null) {
            float[] hsv = new float[3];
            Color.RGBToHSV(zData.is_Red, zData.is_Green, zData.is_Blue, hsv);
            int color2 = Color.HSVToColor(hsv);
            // Must equal the seeded color so that onColorChange skips it.
            lastColor = color2;
            colorPicker.setColor(color2);
            // A node whose power status is 0 is shown as off. The real color is kept in savedColor
            // for the On button or a brightness change to restore, and the picker shows
            // 0xff010101.
            if (zData.colorful_power_on_off_status == 0) {
                savedColor = color2;
                colorPicker.applyColor(0xff010101);
            }
            // Wheel color change is disabled for one specific manufacturer/product id
            byte[] manufacturerId = zData.manufacturerId;
            colorPicker.setEnableWheelColorChange(!(manufacturerId != null && manufacturerId[0] == 1
                    && manufacturerId[1] == 89 && manufacturerId[2] == 0 && manufacturerId[3] == 1
                    && manufacturerId[4] == 0 && manufacturerId[5] == 84));
            colorPicker.setOnColorChangeListener(this);
            // The command sender is created only for a known node. Without it, sendColorCommand
            // sends nothing.
            resetCommandSender();

        }

        DialogBuilder builder = new DialogBuilder(context);
        builder.setView(rootView);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            if(zData != null) {
                ZWaveMessageHub.getInstance().receiverListeners.remove(statusListener);
            }
        });
        builder.setOnCloseListener(dialog ->{
            if(zData != null) {
                ZWaveMessageHub.getInstance().receiverListeners.remove(statusListener);
            }
            dialog.dismiss();
        });

        builder.setCancelable(false);
        builder.create();
        mDialogBuilder = builder;
        return mDialogBuilder;
    }

    /**
     * Replaces the sender with one built around a template command taken from the current UI
     * state. The template is forced, and isSpecificModel is set from the bulb check. Apart from
     * the single-node constructor, the sender's empty-queue callback is the place that clears
     * isDoingCommand. Any earlier sender is simply replaced.
     */
    public final void resetCommandSender(){
        int warm = 0;
        int cool = 0;
        if(coolWarmSeekbar.getProgress() > 255){
            warm = coolWarmSeekbar.getProgress() - 255;
        }else if(coolWarmSeekbar.getProgress() < 255){
            cool = 255 - coolWarmSeekbar.getProgress();
        }
        ColorCommand command = new ColorCommand(this.nodeIds,this.colorPicker.getColor()
                , warm ,cool, this.colorSeekBar.getProgress(),this.device,true);
        command.isSpecificModel = this.isColorBulbDevice();
        colorCommandSender = new ColorCommandSender(command, new ColorCommandSender.CommandListener() {
            @Override
            public void onQueueEmpty() {
                // Device updates show again once every queued colour has gone out.
                setCommandInProgress(false);
            }
        });
    }

    /**
     * Wires the 0-100 brightness bar and seeds it. The value comes from node data when zData
     * exists and is 50 otherwise; scene bytes then override it when sceneData exists.
     * lastBrightness is set last, so the first send can tell whether the light starts at zero.
     */
    public final void setupBrightnessSeekBar(View root ){
        seekBarLayout = root.findViewById(R.id.seekbar_layout);
        colorSeekBar = (DiscreteSeekBar) root.findViewById(R.id.colorSeekbar);
        brightnessText = root.findViewById(R.id.muti_switch_value_txt);
        colorSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                // Sending happens when a touch starts, using the progress at that moment.
                // onProgressChanged and onStopTrackingTouch send nothing.
                ViewHelper.appendAndSetText(new StringBuilder()
                        .append(context.getResources().getString(R.string.color_picker_brightness))
                        .append(" : ").append(seekBar.getProgress()), "%", brightnessText);
                brightnessText.setVisibility(View.VISIBLE);
                // At 0 the current color is remembered and sent, and the picker shows the fixed
                // 0xff010101; sendColorCommand reads brightness 0 from the bar.
                if(seekBar.getProgress() == 0){
                    savedColor = colorPicker.getColor();
                    sendColorCommand(colorPicker.getColor(),false);
                    colorPicker.applyColor(0xff010101);
                    updateHexText(0xff010101);
                }else{
                    // Above 0, a remembered color is restored first so that the send carries it,
                    // and savedColor is then cleared.
                    if(savedColor != -1){
                        colorPicker.applyColor(savedColor);
                        updateHexText(savedColor);
                        savedColor = -1;
                    }
                    sendColorCommand(colorPicker.getColor(),false);
                }
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                brightnessText.setVisibility(View.INVISIBLE);
            }
        });
        // Range 0-100, matching the percent label and the brightness/100 conversions used for
        // color bulbs.
        colorSeekBar.setMax(100);


        // Single-node mode seeds from the node; the other modes start at 50.
        if(zData!=null){
            int displayBrightness = 0;

            // For color bulbs the brightness is the RGB value component: RGB 128,64,0 gives
            // V=128/255, shown as 50. A powered-off node shows 0.
            if(isColorBulbDevice()) {

                if (zData.colorful_power_on_off_status != 0) {
                    float[] hsv = new float[3];
                    Color.RGBToHSV(zData.is_Red, zData.is_Green, zData.is_Blue, hsv);
                    displayBrightness = Math.round(hsv[2] * 100.0f);
                }
                // 99 is shown as 100, matching the other 99-to-100 mappings in this class.
                if (displayBrightness == 99) {
                    displayBrightness = 100;
                }
            }else{
                // Non-bulb nodes use the power status field directly as the percentage.
                displayBrightness = zData.colorful_power_on_off_status;
                if(displayBrightness == 99){
                    displayBrightness = 100;
                }
            }
            // Records the seeded value; the scene block below replaces it when it finds a class-38
            // block.
            brightnessLevel = displayBrightness;
            colorSeekBar.setProgress(displayBrightness);
            ViewHelper.appendAndSetText(new StringBuilder()
                    .append(context.getResources().getString(R.string.color_picker_brightness))
                    .append(" : ").append(displayBrightness), "%", brightnessText);
        } else {
            colorSeekBar.setProgress(50);
            ViewHelper.appendAndSetText(new StringBuilder()
                    .append(context.getResources().getString(R.string.color_picker_brightness))
                    .append(" : ").append(50), "%", brightnessText);
        }

        // In scene mode, the last byte of a class-38 block overrides the brightness. This loop
        // stops at a zero-length block. If no class-38 block exists and zData is null,
        // the bar keeps its current progress.
        if (sceneData != null) {
            byte[] readByte = sceneData.parameters;
            ByteBuffer buffer = ByteBuffer.wrap(readByte);
            byte controllerCap = buffer.get();
            for (int i = 0; i < 2; i++) {
                byte s1Size = buffer.get();
                if (s1Size == 0) {
                    break;
                }
                byte[] byteArray = new byte[(int) s1Size];
                buffer.get(byteArray, 0, byteArray.length);
                int lCmdCls = byteArray[0] & 255;
                if (lCmdCls == 38) {
                    // The loop does not stop at a match, so if both blocks are class 38, the
                    // second one wins.
                    brightnessLevel = byteArray[byteArray.length - 1] & 0xFF;
                }
            }
            // brightnessLevel is still -1 only when no node seeded a value and no class-38 block
            // was found; the bar then keeps 50.
            if (brightnessLevel == -1) {
                brightnessLevel = colorSeekBar.getProgress();
            }
            if (brightnessLevel == 99) {
                brightnessLevel = 100;
            }
            colorSeekBar.setProgress(brightnessLevel);
            LogUtils.setTextFromBuilderParts(new StringBuilder()
                    .append(context.getResources().getString(R.string.color_picker_brightness)), brightnessLevel,
                    "%", brightnessText);
        }
        // Baseline for the from-off check in sendColorCommand: a value of 0 here makes the first
        // send queue two commands.
        lastBrightness = colorSeekBar.getProgress();
    }

    /**
     * On and Off buttons, shown only outside scene mode. Both send at once through
     * sendColorCommand, which in scene mode returns without sending.
     */
    public final void setupOnOffButtons(View root){
        onOffLayout = root.findViewById(R.id.on_off_layout);
        OnBtn = (Button) root.findViewById(R.id.colorPicker_progress_on);
        OffBtn = (Button) root.findViewById(R.id.colorPicker_progress_off);
        if(sceneCallback == null){
            onOffLayout.setVisibility(View.VISIBLE);
        }
        OnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On forces brightness to 100 and restores any remembered color before sending.
                setBrightnessValue(100);
                if(savedColor != -1) {
                    colorPicker.applyColor(savedColor);
                    updateHexText(savedColor);
                    savedColor = -1;
                }
                sendColorCommand(colorPicker.getColor(),false);
            }
        });
        OffBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBrightnessValue(0);
                // Only the first Off press stores the color, so pressing Off twice does not
                // replace it with the displayed 0xff010101.
                if(savedColor == -1){
                    savedColor = colorPicker.getColor();
                }
                colorPicker.applyColor(0xff010101);
                updateHexText(0xff010101);
                // Sends the remembered color, not the displayed one, with the bar now at 0; for
                // color bulbs, brightness 0 sends the color unscaled.
                sendColorCommand(savedColor,false);
            }
        });
    }

    /**
     * Wires the hex field and the warm/cool bar. isBoth and isCool choose what grabbing the bar
     * does: the all-LED dialog sends, the scene dialog only repaints, and the device dialog sends
     * when zData exists.
     */
    public final void setupWarmCoolViews(View root,boolean isBoth,boolean isCool){
        coolWarmSeekbar = (DiscreteSeekBar) root.findViewById(R.id.coolWarmSeekbar);
        warmText = root.findViewById(R.id.warmText);
        coolText = root.findViewById(R.id.coolText);
        hexText = (EditText) root.findViewById(R.id.colorEditText);

        if(hexText != null)
        {
            hexText.setOnEditorActionListener((v, actionId, event) -> {
                // Runs on the keyboard's Done action or on an Enter key-down.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(hexText.getWindowToken(), 0);

                    String strResult = hexText.getText().toString();
                    // Short input is padded on the right with zeros to six digits, so FF8 becomes
                    // FF8000; input of six or more characters passes unchanged.
                    if (strResult.length() < 6) {
                        for (int i = 0, size = 6 - strResult.length(); i < size; i++) {
                            strResult = LogUtils.concat(strResult, "0");
                            if (strResult.length() >= 6) {
                                break;
                            }
                        }
                    }
                    hexText.setText(strResult);
                    try {
                        // Invalid hex leaves savedColor and the picker unchanged and still
                        // consumes the action.
                        savedColor = Color.parseColor("#" + strResult);
                    } catch (IllegalArgumentException e) {
                        return true;
                    }
                    // The parsed color is also kept in savedColor and is sent forced.
                    colorPicker.applyColor(savedColor);
                    sendColorCommand(colorPicker.getColor(),true);
                    return true;
                }
                return false;
            });

        hexText.addTextChangedListener(new MaxLengthWatcher(this.context,6, hexText));

            if(zData != null)
            {
                // Seeds the field from the node's RGB as uppercase RRGGBB.
                hexText.setText(String.format("%02X%02X%02X", zData.is_Red, zData.is_Green, zData.is_Blue));
            }
        }

        if(coolWarmSeekbar != null) {
            int warm = 0 ;
            int cool = 0;
            if(zData != null) {
                warm = zData.is_WarmWhite;
                cool = zData.is_CoolWhite;
                // Warm takes priority: warm 100 sets progress 355; otherwise cool 100 sets 155;
                // otherwise the bar sits at 255.
                if(warm > 0){
                    coolWarmSeekbar.setProgress(warm + 255);
                    warmText.setText(String.valueOf(zData.is_WarmWhite));
                }else if(cool > 0){
                    coolWarmSeekbar.setProgress(255 - cool);
                    coolText.setText(String.valueOf(zData.is_CoolWhite ));
                } else {
                    coolWarmSeekbar.setProgress(255);
                    warmText.setText(String.valueOf(0));
                    coolText.setText(String.valueOf(0));
                }
            } else {
                coolWarmSeekbar.setProgress(255);
                warmText.setText(String.valueOf(0));
                coolText.setText(String.valueOf(0));
            }
            coolWarmSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    // The labels mirror the decoding used when sending; no command goes out while
                    // dragging.
                    if(seekBar.getProgress() > 255){
                        warmText.setText(String.valueOf(seekBar.getProgress() - 255));
                        coolText.setText(String.valueOf(0));
                    }else if(seekBar.getProgress() < 255){
                        coolText.setText(String.valueOf(255 - seekBar.getProgress()));
                        warmText.setText(String.valueOf(0));
                    } else {
                        warmText.setText(String.valueOf(0));
                        coolText.setText(String.valueOf(0));
                    }

                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                    // A touch start sends or repaints the fixed color 0xff888888, using the bar's
                    // progress at that moment. Moving the bar afterwards sends nothing until
                    // another control sends.
                    if(isBoth || isCool) {
                        if(isBoth){
                            sendColorCommand(0xff888888, true);
                        }else if(isCool){
                            updateHexText(0xff888888);
                            colorPicker.applyColor(0xff888888);
                        }
                    }else{
                        if(zData!=null)
                        sendColorCommand(0xff888888, true);
                    }
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                }
            });
        }
    }


    /**
     * Brightness of the previous send, or the seeded value; 0 marks the next send as coming from
     * off.
     */
    public int lastBrightness = -1;


    /**
     * Wires the duration row. In scene mode it also decodes sceneData.remain_sec into the
     * checkboxes, the unit label and the number field.
     */
    public final void setupDurationViews(View root) {
        durationLayout = (RelativeLayout) root.findViewById(R.id.duration_layout);
        RelativeLayout toggleFunctionLayout = (RelativeLayout) root.findViewById(R.id.toggleFunctionLayout);
        toggleFunctionCheckBox = (CheckBox) root.findViewById(R.id.toggleStatusCheckBox);

        if (bShowDuration) {
            durationLayout.setVisibility(View.VISIBLE);
            byte[] functionBits = device.function_bits;
        }

        TextView durationTextView = (TextView) root.findViewById(R.id.duration_textview_time);
        durationEditText = (EditText) root.findViewById(R.id.trigger_duration_edit_text);
        durationCheckBox = (CheckBox) root.findViewById(R.id.duration_checkbox);
        durationEditText.setText("");
        // Tapping the unit label while the box is checked cycles seconds, minutes and hours, and
        // clears the number because each unit has its own range.
        durationTextView.setOnClickListener(v -> {
            if (durationCheckBox.isChecked()) {
                switch (durationUnit) {
                    case UNIT_SECOND:
                        durationUnit = UNIT_MINUTE;
                        durationTextView.setText(R.string.admin_date_umins);
                        break;
                    case UNIT_MINUTE:
                        durationUnit = UNIT_HOUR;
                        durationTextView.setText(R.string.admin_date_uhours);
                        break;
                    case UNIT_HOUR:
                        durationUnit = UNIT_SECOND;
                        durationTextView.setText(R.string.admin_date_usecs);
                        break;
                }
                durationEditText.setText("");
            }
        });
        // Checking duration unchecks toggle; this listener does not act in the other direction.
        durationCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                durationEditText.setEnabled(true);
                toggleFunctionCheckBox.setChecked(false);
            } else {
                durationEditText.setEnabled(false);
            }
        });


        if (sceneData != null) {
            if (sceneData.remain_sec > 0) {
                if (sceneData.remain_sec == 255) {
                    toggleFunctionCheckBox.setChecked(true);
                    durationCheckBox.setChecked(false);
                } else {
                    durationCheckBox.setChecked(true);
                    durationEditText.setEnabled(true);

                    int duration = sceneData.remain_sec;
                    // Decoding mirrors the OK handler: below 128 is seconds; 128-191 is minutes
                    // after subtracting 128; 192-254 is hours after subtracting 192. Example:
                    // 133>>6 is 2, so 133 reads as 5 minutes.
                    if ((duration >> 7) == 0) {
                        durationUnit = UNIT_SECOND;
                        durationTextView.setText(R.string.admin_date_usecs);
                        if (sceneData.remain_sec == 0) return;
                        durationEditText.setText("" + sceneData.remain_sec);
                    } else if ((duration >> 6) == 2) {
                        durationUnit = UNIT_MINUTE;
                        durationTextView.setText(R.string.admin_date_umins);
                        durationEditText.setText("" + (sceneData.remain_sec - 128));
                    } else if ((duration >> 6) == 3) {
                        durationUnit = UNIT_HOUR;
                        durationTextView.setText(R.string.admin_date_uhours);
                        durationEditText.setText("" + (sceneData.remain_sec - 192));
                    }
                }
            } else {
                // A remain_sec of 0 or less means no duration, and the field is disabled.
                durationCheckBox.setChecked(false);
                durationEditText.setEnabled(false);
            }
        }
    }

    /**
     * Hub listener for single-node mode. Each UPDATE for a multilevel-switch or color-bulb change
     * is handled unless a send is in progress. It schedules a refresh on the main thread 100 ms
     * later, which reads the node afresh from deviceRepository and updates the picker, hex field,
     * warm/cool bar and brightness.
     */
    public ZWaveMessageHub.ReceiverListener statusListener = (eventType, data, stateChange) -> {
        switch (eventType){
            case UPDATE:
                LogUtils.newBuilder("isDoingCommand: ").append(isDoingCommand).toString();
                // Updates are dropped, not deferred: the controls do not refresh afterwards unless
                // another update arrives.
                if(isDoingCommand){
                    return;
                }
                switch (stateChange){
                    case SWITCH_MULTILEVEL:
                    case ColorBulb:
                        LogUtils.newBuilder("deviceType: ").append(stateChange.toString()).toString();
                        if(isColorBulbDevice()) {
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            // Posting to the main Looper puts the view updates on the UI thread,
                            // whatever thread delivered the event.
                            mainHandler.postDelayed(() -> {
                                ZWaveNode updateNode = deviceRepository.findNode(device,zData.node_id);
                                if(updateNode == null) return;
                                switch (stateChange){
                                    case ColorBulb:
                                        int savedColor = colorPicker.getColor();
                                        int currentCmdColor = colorFromNode(updateNode);
                                        float[] hsv = new float[3];
                                        Color.colorToHSV(currentCmdColor,hsv);
                                        // Repaints only when the node's color differs from the
                                        // picker, but writes the hex field either way.
                                        if(savedColor != currentCmdColor){
                                            colorPicker.applyColor(currentCmdColor);
                                        }
                                        updateHexText(currentCmdColor);

                                        if(coolWarmSeekbar !=null) {
                                            // Same warm-first rule as the initial seeding; only
                                            // the active side's label is written.
                                            if (updateNode.is_WarmWhite > 0) {
                                                coolWarmSeekbar.setProgress(255 + updateNode.is_WarmWhite);
                                                warmText.setText(String.valueOf(updateNode.is_WarmWhite));
                                            }else if (updateNode.is_CoolWhite > 0) {
                                                coolWarmSeekbar.setProgress(255 - updateNode.is_CoolWhite);
                                                coolText.setText(String.valueOf(updateNode.is_CoolWhite));
                                            }else {
                                                coolWarmSeekbar.setProgress(255);
                                                coolText.setText(String.valueOf(0));
                                                warmText.setText(String.valueOf(0));
                                            }
                                        }

                                        // Brightness is the node color's value component, with 99
                                        // shown as 100.
                                        int brightness = Math.round(hsv[2] * 100);
                                        if(brightness == 99){
                                        brightness = 100;
                                    }
                                        setBrightnessValue(brightness);

                                        break;
                                    case SWITCH_MULTILEVEL:
                                        // For a multilevel change the level comes from the raw
                                        // event bytes rather than the node. Only class 0x26 is
                                        // read, 0x63 maps to 100, and a missing class ends the
                                        // refresh.
                                        LiveDataParser zwaveUpdateData = new LiveDataParser();
                                        zwaveUpdateData.Parse(data);
                                        byte updateBrightness = -1;
                                        if(zwaveUpdateData.zd_live.cmd_class == 0x26){
                                            if (zwaveUpdateData.zd_live.parameters[0] == 0x63) {
                                                updateBrightness = 100;
                                            } else {
                                                updateBrightness = zwaveUpdateData.zd_live.parameters[0];
                                            }
                                        }
                                        if(updateBrightness == -1) return;
                                        // The level is a signed byte, so values above 127 read
                                        // negative and are clamped to 0. The picker then shows
                                        // 0xff010101, and the hex field is not updated here.
                                        if(updateBrightness <= 0) {
                                            if (updateBrightness < 0) {
                                                updateBrightness = 0;
                                            }
                                            setBrightnessValue(updateBrightness);
                                            int afterColor = 0xff010101;
                                            colorPicker.applyColor(afterColor);
                                        }else{
                                            // A positive level takes its brightness from the
                                            // node's color, not from the level byte.
                                            int savedColor2 = colorPicker.getColor();
                                            int currentCmdColor2 = colorFromNode(updateNode);
                                            float[] hsv2 = new float[3];
                                            Color.colorToHSV(currentCmdColor2,hsv2);
                                            if(savedColor2 != currentCmdColor2){
                                                colorPicker.applyColor(currentCmdColor2);
                                            }
                                            int brightness2 = Math.round(hsv2[2] * 100);
                                            if(brightness2 == 99){
                                                brightness2 = 100;
                                            }
                                            setBrightnessValue(brightness2);
                                        }
                                        break;
                                }
                            }, 100);


                        }else{
                            // Non-bulb nodes get the same refresh as postStatusUpdate, with
                            // brightness taken from the power status field.
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.postDelayed(() -> {
                                ZWaveNode updateNode = deviceRepository.findNode(device,zData.node_id);
                                if(updateNode == null) return;
                                int beforeAfterBrightness = updateNode.colorful_power_on_off_status;
                                if(beforeAfterBrightness == 99){
                                    beforeAfterBrightness = 100;
                                }
                                int savedColor = colorPicker.getColor();
                                int currentCmdColor = colorFromNode(updateNode);
                                if(stateChange == ZWaveMessageHub.StateChange.ColorBulb) {
                                    if (savedColor != currentCmdColor) {
                                        colorPicker.applyColor(currentCmdColor);
                                        updateHexText(currentCmdColor);
                                    }
                                    LogUtils.concatInt("deviceUpdateStatus: currentCmdColor = ", currentCmdColor);
                                }else if(stateChange == ZWaveMessageHub.StateChange.SWITCH_MULTILEVEL){
                                    setBrightnessValue(beforeAfterBrightness);
                                    if(beforeAfterBrightness == 0){
                                        int afterColor = 0xff010101;
                                        colorPicker.applyColor(afterColor);
                                        updateHexText(afterColor);
                                    }
                                }
                            LogUtils.newBuilder("deviceUpdateStatus: zData.colorful_power_on_off_status = ").append(updateNode.colorful_power_on_off_status).toString();
                        }, 100);
                    }
                    break;
                    default:
                        break;
                }
            // The inner switch has no break after it, so UPDATE falls through to this default;
            // other event types do nothing.
            default:
                break;
        }
    };

    /**
     * Same refresh as the non-bulb branch of statusListener, but callable directly and not gated
     * by isDoingCommand. zData and deviceRepository must both be set, as in single-node mode.
     */
    public final void postStatusUpdate(ZWaveMessageHub.StateChange stateChange) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(() -> {
            ZWaveNode updateNode = deviceRepository.findNode(device,zData.node_id);
            if(updateNode == null) return;
            int beforeAfterBrightness = updateNode.colorful_power_on_off_status;
            if(beforeAfterBrightness == 99){
                beforeAfterBrightness = 100;
            }
            int savedColor = colorPicker.getColor();
            int currentCmdColor = colorFromNode(updateNode);
            if(stateChange == ZWaveMessageHub.StateChange.ColorBulb) {
                if (savedColor != currentCmdColor) {
                    colorPicker.applyColor(currentCmdColor);
                    updateHexText(currentCmdColor);
                }
                LogUtils.concatInt("deviceUpdateStatus: currentCmdColor = ", currentCmdColor);
            }else if(stateChange == ZWaveMessageHub.StateChange.SWITCH_MULTILEVEL){
                setBrightnessValue(beforeAfterBrightness);
                // A status of 0 shows the picker as off, with the fixed color in the picker and
                // the hex field.
                if(beforeAfterBrightness == 0){
                    int afterColor = 0xff010101;
                    colorPicker.applyColor(afterColor);
                    updateHexText(afterColor);
                }
            }
            LogUtils.newBuilder("deviceUpdateStatus: zData.colorful_power_on_off_status = ").append(updateNode.colorful_power_on_off_status).toString();
        }, 100);
    }

    /**
     * Builds an opaque color from the node's RGB through HSV, the same conversion the builders
     * use; the refreshes compare its result with the picker color.
     */
    public final int colorFromNode(ZWaveNode zWaveNode) {
        float[] hsv = new float[3];
        Color.RGBToHSV(zWaveNode.is_Red, zWaveNode.is_Green, zWaveNode.is_Blue, hsv);
        return Color.HSVToColor(hsv);
    }

    /**
     * Picker callback. Reports of -1, or equal to lastColor, are ignored. A wheel change resets
     * the warm/cool bar to neutral. If the light was off, meaning a saved color exists or
     * brightness is 0, it sets brightness to 100. It then sends forced, so picking a color turns
     * the light on.
     */
    @Override
    public void onColorChange(int colorHSV) {
        if(colorHSV != -1 && colorHSV != lastColor){
            String s = "onColorChange: colorHSV = " + colorHSV;
            updateHexText(colorHSV);
            coolWarmSeekbar.setProgress(255);
            // Clearing savedColor drops the remembered color, because the new pick replaces it.
            if(savedColor != -1){
                savedColor = -1;
                colorSeekBar.setProgress(100);
                brightnessText.setText(context.getResources().getString(R.string.color_picker_brightness) + " : 100%");
            }else if(colorSeekBar.getProgress() == 0){
                colorSeekBar.setProgress(100);
                brightnessText.setText(context.getResources().getString(R.string.color_picker_brightness) + " : 100%");
            }
            sendColorCommand(colorHSV,true);

        }
    }

    /**
     * Writes RRGGBB in uppercase and drops alpha: 0xFFFF8000 shows FF8000. Does nothing until
     * setupWarmCoolViews has found the field.
     */
    public final void updateHexText(int colorHSV) {
        if(hexText != null) {
            hexText.setText(String.format("%02X%02X%02X", Color.red(colorHSV), Color.green(colorHSV), Color.blue(colorHSV)));
        }
    }

    /**
     * False whenever zData or its manufacturer id is missing; the scene and group constructors
     * leave zData null, so those modes do not count as color bulbs here.
     */
    public final boolean isColorBulbDevice(){
        if(zData != null && zData.manufacturerId != null) {
            return DeviceUtils.isColorBulbManufacturer(zData.manufacturerId);
        }
        return false;
    }

    /**
     * Synchronized write of the flag that statusListener reads.
     */
    public final void setCommandInProgress(boolean state){
        synchronized (this){
            isDoingCommand = state;
        }
    }

    /**
     * Queues a command for colorHSV, which can differ from the picker color, since Off sends the
     * remembered color. It returns without sending in scene mode, when there is no sender, or when
     * the picker reports -1. Warm, cool and brightness are read from the bars at call time.
     */
    public final void sendColorCommand(int colorHSV,boolean isForce) {

        if(this.sceneCallback != null )
        {
            return;
        }
        if(colorCommandSender == null){
            return;
        }
        LogUtils.newBuilder("doColorBlubTask: mColorPicker.getColor() = ").append(this.colorPicker.getColor()).toString();
        if(this.colorPicker.getColor() == -1){
            return;
        }

        int warmValue = 0;
        int coolValue = 0;
        int brightness = this.colorSeekBar.getProgress();
        LogUtils.newBuilder("coolWarmSeekbar.getProgress() = ").append(this.coolWarmSeekbar.getProgress()).toString();
        if(this.coolWarmSeekbar.getProgress() > 255){
            warmValue =this.coolWarmSeekbar.getProgress() - 255;
        }else if(this.coolWarmSeekbar.getProgress() < 255){
            coolValue = 255 - this.coolWarmSeekbar.getProgress();
        }
        String warmValueText = "warmValue  = " + warmValue;
        String coolValueText = "coolValue  = " + coolValue;

        ColorCommand command = new ColorCommand(this.nodeIds,colorHSV
                , warmValue ,coolValue, brightness,this.device,isForce);
        boolean isColorBulb = this.isColorBulbDevice();
        boolean fromOff = false;
        // A previous brightness of 0 marks this send as turning the light on.
        if(this.lastBrightness == 0){
            fromOff = true;
        }

        command.isSpecificModel = isColorBulb;
        // For color bulbs with brightness above 0 and not coming from off, brightness replaces V:
        // 20 turns 255,0,0 into 51,0,0, and the command uses color brightness. From off, or at 0,
        // the color goes unscaled with useColorBrightness false. For other devices the flag keeps
        // its ColorCommand default.
        if(isColorBulb && brightness != 0){
            if (!fromOff) {
                // Color bulbs take the brightness as the color's value component
                float[] hsv = new float[3];
                Color.colorToHSV(colorHSV, hsv);
                hsv[2] = (float) brightness / 100.0f;
                colorHSV = Color.HSVToColor(hsv);
                float vBright = hsv[2];
                command.colorHSV = colorHSV;
                command.useColorBrightness = true;
            }else{
                command.useColorBrightness = false;
            }
        }else if(isColorBulb){
            command.useColorBrightness = false;
        }
        LogUtils.newBuilder("doColorBlubTask: ").append(command.toString()).toString();
        // The flag stays set until the sender's empty-queue callback clears it.
        setCommandInProgress(true);
        colorCommandSender.enqueue(command);

        // Turning on from 0 queues a second forced command with useColorBrightness true after the
        // first, for any device type. Example: previous 0 and now 70 gives two commands, and
        // lastBrightness becomes 70.
        if(fromOff) {
            ColorCommand command2 = new ColorCommand(this.nodeIds, colorHSV
                    , warmValue, coolValue, brightness, this.device, true);
            command2.isSpecificModel = isColorBulb;
            command2.useColorBrightness = true;
            setCommandInProgress(true);
            colorCommandSender.enqueue(command2);
            String commandString2 = "doColorBlubTask: " + command2.toString();
        }
        // Updated on every send that gets past the early returns.
        this.lastBrightness = brightness;
    }

    /**
     * Seeded brightness; -1 until setupBrightnessSeekBar sets it.
     */
    public int brightnessLevel = -1;

    /**
     * Updates the label and the bar without sending; callers such as On and Off send separately.
     */
    public final void setBrightnessValue(int value){
        ViewHelper.appendAndSetText(new StringBuilder()
                .append(context.getResources().getString(R.string.color_picker_brightness))
                .append(" : ").append(value), "%", brightnessText);
        this.colorSeekBar.setProgress(value);
    }

    /**
     * Must run before a build method, because the builders copy title into the dialog when they
     * are built.
     */
    public void setGroupTitle(){
        title = context.getString(R.string.all_color_led_in_this_group);
    }

    public void dismissDialog(){
        // Acts on the most recently built dialog and does nothing before any build.
        if(mDialogBuilder != null){
            mDialogBuilder.show();
        }
    }

    /**
     * Clamps negatives to 0 and sets the bar warm-first: warm 0 with cool 55 gives 200, and warm
     * 45 gives 300 whatever cool is. Both labels are written; without a bar, nothing happens.
     */
    public final void setWarmCoolValues(int warmValue,int coolValue){
        if(coolWarmSeekbar != null){
            warmValue = warmValue < 0 ? 0 : warmValue;
            coolValue = coolValue < 0 ? 0 : coolValue;
            if(warmValue > 0){
                coolWarmSeekbar.setProgress(255 + warmValue);
            }else{
                int ccoolValue = coolValue > 0 ? 255 - coolValue : 255;
                coolWarmSeekbar.setProgress(ccoolValue);
            }
            warmText.setText(String.valueOf(warmValue));
            coolText.setText(String.valueOf(coolValue));
        }
    }
    /**
     * Callback for group and single-node modes; in group mode the scene dialog's OK calls
     * onConfirm.
     */
    public interface ColorCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Receives the scene result on OK; duration arrives in the encoded form built in
     * durationValue.
     */
    public interface SceneCallback {
        void onSceneColorSet(int colorHSV,int warm,int cool, int brightness, int duration);
    }

}
