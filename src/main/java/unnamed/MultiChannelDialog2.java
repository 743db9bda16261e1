/*
 * Shows a dialog that lists the channels of one multi-channel device and lets the user switch them
 * on or off, set their levels, choose some of them for a triggered action with an optional
 * duration, or rename them. A constructor inflates the layout and builds the warning alerts. A
 * setup method then fills the per-channel arrays and calls bindViews, which picks the row adapter
 * for the mode. In live mode, row and master controls queue DeviceCommand objects that are sent
 * one at a time. Each result updates the local arrays and schedules a status refresh. In popup and
 * rename mode, nothing is sent until Apply, which packs the choices into a Message for the
 * caller's Handler.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Only one of the channel modes is active per instance: renameMode, levelMode, or on/off switch
 * mode. popupMode decides whether changes are sent at once or collected for the Handler.
 */
public class MultiChannelDialog2 implements View.OnClickListener, ZWaveMessageHub.ReceiverListener {
    public int nodeId;
    public int endpointId;
    public int srcEndpoint;
    public int channelCount;
    public boolean levelMode;
    public boolean swapped;
    public boolean renameMode;
    public boolean popupMode;
    public View dialogView;
    public DialogBuilder dialogBuilder;
    public Context context;
    public Handler handler;
    public Realm realm;
    public CameraInfo cameraInfo;
    public CameraData deviceNode;
    public CmdClassInfo cmdClassStatus;
    public DeviceInfo deviceInfo;
    public ListView channelList;
    public SwitchAdapter switchAdapter;
    public LevelAdapter levelAdapter;
    public Button applyButton;
    public Button deleteButton;

    /**
     * Row captions, one per channel, built as "n" or "n.name" by the setup methods.
     */
    public String[] channelLabels;
    /**
     * On/off state per channel, indexed by channel number minus one; refreshStatus replaces the
     * whole array, so adapters always read it through the outer instance.
     */
    public boolean[] channelOn;
    /**
     * Level per channel, indexed by channel number minus one (channel 3 is index 2), not by list
     * position.
     */
    public int[] levelValues;
    /**
     * Initial checkbox state per row, used only when the switch rows show checkboxes.
     */
    public boolean []channelChecked;

    /**
     * True while a CommandSender is running; onReceive2 ignores hub updates while it is set.
     */
    public boolean busy;
    public boolean deleteEnabled;
    /**
     * Live toggle state per row position, read by onClick to build the on/off bitmasks; the setup
     * methods pre-fill it with false so set(position) has a slot.
     */
    public ArrayList<Boolean> onStates = new ArrayList<>();
    /**
     * Checkbox state per row; SwitchAdapter appends to it while binding rows, and onClick only
     * reads indices that exist.
     */
    public ArrayList<Boolean> checkStates = new ArrayList<>();
    /**
     * Which switch rows stay visible when hasHiddenChannels is set; indexed by channel number
     * minus one.
     */
    public boolean[] channelVisible;
    public boolean hasHiddenChannels;
    /**
     * Pending commands; the head is the one in flight and is only removed when its callback fires.
     */
    public BlockingDeque<DeviceCommand> commandQueue;

    // Rename multi channel
    public ArrayList<String> channelNames = new ArrayList<>();
    /**
     * Names as they were when the dialog opened; onClick sends a rename only for channels whose
     * current name differs from this copy.
     */
    public ArrayList<String> originalNames = new ArrayList<>();

    public ZWaveNode deviceStatus;
    /**
     * Class-96 entries for this endpoint, sorted by their first parameter, which the code treats
     * as the channel number.
     */
    public ArrayList<CmdClassInfo> multiLevelList = new ArrayList<>();
    public DeviceRepository statusFetcher;
    public LinearLayout masterLayout;
    public ToggleButton masterButton;
    public RelativeLayout masterMultilevelLayout;
    public SeekBar masterSeekBar;
    public TextView masterMultilevelValue;

    public AlertDialog chooseOptionDialog;
    public AlertDialog nameTooLongDialog;
    public AlertDialog secondsRangeDialog;
    public AlertDialog minutesRangeDialog;
    public AlertDialog hoursRangeDialog;
    public AlertDialog emptyDurationDialog;
    public CheckBox durationCheckBox;
    public EditText durationEdit;
    public TextView durationTimeView;
    /**
     * Encoded trigger duration: 1 to 127 are seconds, 128 to 191 are minutes plus 128, and 192 and
     * up are hours plus 192.
     */
    public int durationValue = 0;
    /**
     * Unit index for durationEdit: 0 seconds, 1 minutes, 2 hours.
     */
    public int durationUnit = 0;


    /**
     * Only this constructor loads device data and registers with the hub, so only its instances
     * get a statusFetcher and live refreshes. The order matters: loadDevice needs nodeId and
     * endpointId set first, and register must run last.
     */
    public MultiChannelDialog2(int nodeId,int endpoint, int sourceEndpoint, Context context) {
        // Reset every flag to its default before the arguments overwrite the ones they carry.
        this.nodeId = 0;
        this.endpointId = -1;
        this.srcEndpoint = 1;
        this.channelCount = 0;
        this.levelMode = false;
        this.swapped = false;
        this.renameMode = false;
        this.popupMode = false;
        this.busy = false;
        this.commandQueue = new LinkedBlockingDeque<>();
        this.durationValue = 0;
        this.durationUnit = 0;

        this.context = context;
        this.nodeId = nodeId;
        this.endpointId = endpoint;
        this.srcEndpoint = sourceEndpoint;
        buildDialog();
        buildAlertDialogs();
        loadDevice();
        this.register();
    }

    /**
     * Builds the dialog without loading device data or registering for updates; statusFetcher
     * stays null.
     */
    public MultiChannelDialog2(Context context) {
        this.nodeId = 0;
        this.endpointId = -1;
        this.srcEndpoint = 1;
        this.channelCount = 0;
        this.levelMode = false;
        this.swapped = false;
        this.renameMode = false;
        this.popupMode = false;
        this.busy = false;
        this.commandQueue = new LinkedBlockingDeque<>();
        this.context = context;
        this.buildDialog();
        this.buildAlertDialogs();
    }

    /**
     * popupMode is set before buildDialog, because buildDialog reads it to decide whether to add
     * the Cancel button.
     */
    public MultiChannelDialog2(Context context, int endpoint) {
        this.nodeId = 0;
        this.endpointId = -1;
        this.srcEndpoint = 1;
        this.channelCount = 0;
        this.levelMode = false;
        this.swapped = false;
        this.renameMode = false;
        this.popupMode = false;
        this.busy = false;
        this.commandQueue = new LinkedBlockingDeque<>();
        this.context = context;
        this.popupMode = true;
        this.buildDialog();
        this.buildAlertDialogs();
    }

    /**
     * Call this after loadDevice has filled multiLevelList and before setupSwitchChannels, which
     * reads deviceStatus.
     */
    public void setDeviceStatus(ZWaveNode status) {
        this.deviceStatus = status;
        if (DeviceUtils.isExtensionModule(status.manufacturerId)) {
            // Drop the channels numbered below 4
            for (CmdClassInfo multiLevelInfo : new ArrayList<>(multiLevelList)) {
                if (multiLevelInfo.getParameters()[0] < 4) {
                    multiLevelList.remove(multiLevelInfo);
                }
            }
            StringBuilder builder = ViewHelper.newBuilderFrom("checkNumberOfSwitch size:");
            ViewHelper.appendListSize(multiLevelList, builder);
        }
    }

    //Just for rename multi channel
    public MultiChannelDialog2 setupNamedChannels(int cnt, int nodeId, HashMap<Integer, String> namesMap) {
        // Switches the dialog into rename mode. Both name lists get one entry per channel, and an
        // empty string stands for "no name". For example, with cnt 3 and a map of {2: "Hall"},
        // channelNames becomes ["", "Hall", ""].
        this.channelCount = cnt;
        this.channelLabels = new String[cnt];
        this.nodeId = nodeId;
        this.renameMode = true;

        for (int i = 0; i < cnt; ++i) {
            this.channelLabels[i] = String.valueOf(i + 1);
            // The map is keyed by 1-based channel number, while the lists are 0-based.
            if (namesMap.get(i + 1) != null && !namesMap.get(i + 1).equals("")) {
                this.channelNames.add(i, namesMap.get(i + 1));
                this.originalNames.add(i, namesMap.get(i + 1));
            } else {
                this.channelNames.add(i, "");
                this.originalNames.add(i, "");
            }

        }

        this.loadDevice();
        this.bindViews();
        return this;
    }

    /**
     * The Handler receives every result Message from onClick, so it must be set before the user
     * can press Apply or Delete.
     */
    public MultiChannelDialog2 setHandler(Handler h) {
        this.handler = h;
        return this;
    }

    /**
     * Level mode: values is kept by reference and indexed by channel number minus one, and
     * LevelAdapter maps each row to a channel through multiLevelList.
     */
    public MultiChannelDialog2 setupLevelChannels(int[] values, int cnt, boolean deleteFlag, HashMap<Integer, String> namesMap) {
        this.levelValues = values;
        this.channelCount = cnt;
        this.deleteEnabled = deleteFlag;
        this.channelLabels = new String[cnt];
        this.levelMode = true;

        for (int i = 0; i < cnt; ++i) {
            this.channelLabels[i] = String.valueOf(i + 1);
            // A name is appended only if it is non-empty and not just the channel number. For
            // example, {2: "Lamp"} gives "2.Lamp", and {3: "3"} keeps "3".
            if (namesMap.get(i + 1) != null && !namesMap.get(i + 1).equals("") && !namesMap.get(i + 1).equals(String.valueOf(i + 1))) {
                this.channelLabels[i] = String.valueOf(i + 1) + "." + namesMap.get(i + 1);
            }
        }

        this.bindViews();
        return this;
    }

    /**
     * Switch mode. Channel visibility comes from two sources: the low four bits of
     * extensionChannelNumbers, and the channel numbers in multiLevelList.
     */
    public MultiChannelDialog2 setupSwitchChannels(boolean[] onFlags, int cnt, boolean deleteFlag, HashMap<Integer, String> namesMap) {
        this.channelOn = onFlags;
        this.channelCount = cnt;
        this.deleteEnabled = deleteFlag;
        this.channelLabels = new String[cnt];
        this.channelVisible = new boolean[cnt];
        if(DeviceUtils.hasExtensionChannels(deviceStatus)) {
            // Bit i of extensionChannelNumbers marks channel i+1 as visible. For example, a value
            // of 5 (binary 0101) shows channels 1 and 3.
            for (int i = 0; i < 4; ++i) {
                if ((deviceStatus.extensionChannelNumbers >> i & 1) > 0) {
                    channelVisible[i] = true;
                }
            }
        }
        for (int i = 0; i < cnt; ++i) {
            this.channelLabels[i] = String.valueOf(i+1);
            if (namesMap.get(i + 1) != null && !namesMap.get(i + 1).equals("") && !namesMap.get(i + 1).equals(String.valueOf(i + 1))) {
                this.channelLabels[i] = String.valueOf(i + 1) + "." + namesMap.get(i + 1);
            }

            // Pre-fills one false entry per row, so SwitchAdapter can call onStates.set(position,
            // ...).
            onStates.add(false);
        }

        // Rows are hidden only when the endpoint list is non-empty and its size differs from cnt.
        // For example, with cnt 6 and list channels 2 and 5, only rows 2 and 5, plus any extension
        // bits, stay visible.
        if (multiLevelList.size() > 0 && multiLevelList.size() != cnt) {
            hasHiddenChannels = true;
            for (CmdClassInfo multiLevelInfo : multiLevelList) {
                // Masking with 0xff reads the parameter byte as 0 to 255; channel 0 has no row and
                // is skipped.
                int multilevelNumber = multiLevelInfo.getParameters()[0] & 0xff;
                if(multilevelNumber > 0) {
                    channelVisible[multilevelNumber - 1] = true;
                }
            }
        }

        this.bindViews();
        return this;
    }

    /**
     * Popup selection mode with optional swap. The channel count is capped at 7, so channel bits 0
     * to 6 of the bitmasks built in onClick stay below the 128 flag bit.
     */
    public MultiChannelDialog2 setupMultiChannels(boolean[] onFlags, int cnt, boolean deleteFlag, boolean swapped, boolean []checked, HashMap<Integer, String> namesMap, int durationValue) {
        this.channelOn = onFlags;
        this.channelCount = cnt < 7 ? cnt : 7;
        this.deleteEnabled = deleteFlag;
        this.channelLabels = new String[this.channelCount];
        this.swapped = swapped;
        this.channelChecked = checked;

        this.durationValue = durationValue;
        this.levelMode = false;
        this.popupMode = true;
        for (int i = 0; i < this.channelCount; ++i) {
            this.channelLabels[i] = String.valueOf(i + 1);
            if (namesMap.get(i + 1) != null && !namesMap.get(i + 1).equals("") && !namesMap.get(i + 1).equals(String.valueOf(i + 1))) {
                this.channelLabels[i] = String.valueOf(i + 1) + "." + namesMap.get(i + 1);
            }
            this.onStates.add(false);
        }
        this.bindViews();
        return this;
    }

    /**
     * Same as the multi-channel setup without names or the 7-channel cap; here the swapped
     * argument becomes deleteEnabled, which shows the checkboxes and Delete button.
     */
    public MultiChannelDialog2 setupChannelStates(boolean[] onFlags, int cnt, boolean swapped, boolean []checked) {
        this.channelOn = onFlags;
        this.channelCount = cnt;
        this.deleteEnabled = swapped;
        this.channelLabels = new String[cnt];
        this.channelChecked = checked;

        this.levelMode = false;
        for (int i = 0; i < cnt; ++i) {
            this.channelLabels[i] = String.valueOf(i + 1);
        }

        this.bindViews();
        return this;
    }

    /**
     * Name-aware variant of setupChannelStates; it caps at 7 channels and turns on popup mode, so
     * the duration controls can appear.
     */
    public MultiChannelDialog2 setupChannelStatesWithNames(boolean[] onFlags, int cnt, boolean swapped, boolean []checked, HashMap<Integer, String> namesMap, int durationValue) {
        this.channelOn = onFlags;
        this.channelCount = cnt < 7 ? cnt : 7;
        this.deleteEnabled = swapped;
        this.channelLabels = new String[this.channelCount];
        this.channelChecked = checked;

        this.durationValue = durationValue;
        this.levelMode = false;
        this.popupMode = true;
        for (int i = 0; i < this.channelCount; ++i) {
            this.channelLabels[i] = String.valueOf(i + 1);
            if (namesMap.get(i + 1) != null && !namesMap.get(i + 1).equals("") && !namesMap.get(i + 1).equals(String.valueOf(i + 1))) {
                this.channelLabels[i] = String.valueOf(i + 1) + "." + namesMap.get(i + 1);
            }
            this.onStates.add(false);
        }
        this.bindViews();
        return this;
    }

    /**
     * All alerts are non-cancelable and close only through their OK button. onClick checks whether
     * any of them is showing to decide whether to keep the main dialog open.
     */
    public final void buildAlertDialogs() {
        AlertDialog.Builder chooseOptionDialogBuilder = new AlertDialog.Builder(context);
        chooseOptionDialogBuilder
            .setMessage("Please choose an option.")
            .setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Closing this alert also detaches the dialog from the hub, as release does.
                if (statusFetcher != null) {
                    ZWaveMessageHub hub = ZWaveMessageHub.getInstance();
                    hub.receiverListeners.remove(MultiChannelDialog2.this);
                }
                dialog.cancel();
            }
        });
        this.chooseOptionDialog = chooseOptionDialogBuilder.create();

        AlertDialog.Builder nameTooLongDialogBuilder = new AlertDialog.Builder(context);
        nameTooLongDialogBuilder
            .setMessage("Channel name exceeds max length.")
            .setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        this.nameTooLongDialog = nameTooLongDialogBuilder.create();

        this.secondsRangeDialog = new AlertDialog.Builder(context)
            .setMessage(R.string.duration_sec_set_range).setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }).create();
        this.minutesRangeDialog = new AlertDialog.Builder(context)
            .setMessage(R.string.duration_min_set_range).setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }).create();
        this.hoursRangeDialog = new AlertDialog.Builder(context)
            .setMessage(R.string.duration_hour_set_range).setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }).create();
        this.emptyDurationDialog = new AlertDialog.Builder(context)
            .setMessage(R.string.duration_cannot_be_empty).setCancelable(false).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }).create();
    }

    /**
     * Needs dialogView from buildDialog, and the fields filled by a setup method. Every setup
     * method calls this as its last step.
     */
    public final void bindViews() {
        // The duration controls appear only in popup mode and only when bit 0, as ByteUtils.toBits
        // reports it, of function_bits[3] of the current camera is set.
        if(this.popupMode && NewHomeMainPage.currentCamera.function_bits != null && ByteUtils.toBits(NewHomeMainPage.currentCamera.function_bits[3]).get(0)) {
            this.dialogView.findViewById(R.id.duration_layout).setVisibility(View.VISIBLE);
            this.durationCheckBox = dialogView.findViewById(R.id.duration_checkbox);
            this.durationEdit = dialogView.findViewById(R.id.trigger_duration_edit_text);
            this.durationTimeView = dialogView.findViewById(R.id.duration_textview_time);

            if(this.durationValue > 0) {
                this.durationCheckBox.setChecked(true);
                this.durationEdit.setEnabled(true);
                // Decodes the stored duration back into the unit and number. For example, 45 is 45
                // seconds, 133 (133 >> 6 == 2) is 5 minutes, and 194 is 2 hours.
                if (durationValue >> 7 == 0) {
                    durationUnit = 0;
                    this.durationTimeView.setText(R.string.admin_date_usecs);
                    ViewHelper.setEditTextFromBuilder(ViewHelper.newBuilderFrom(""), this.durationValue, this.durationEdit);
                } else if (durationValue >> 6 == 2) {
                    durationUnit = 1;
                    this.durationTimeView.setText(R.string.admin_date_umins);
                    ViewHelper.setEditTextFromBuilder(ViewHelper.newBuilderFrom(""), (this.durationValue - 128), this.durationEdit);
                } else if (durationValue >> 6 == 3) {
                    durationUnit = 2;
                    this.durationTimeView.setText(R.string.admin_date_uhours);
                    ViewHelper.setEditTextFromBuilder(ViewHelper.newBuilderFrom(""), (this.durationValue - 192), this.durationEdit);
                }
            }
            // Tapping the unit label cycles seconds, minutes, hours and clears the number, so a
            // value typed for one unit is not read in another. It does nothing while the checkbox
            // is off.
            this.durationTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(durationCheckBox.isChecked()) {
                        switch (durationUnit) {
                            case 0:
                                durationUnit = 1;
                                durationTimeView.setText(R.string.admin_date_umins);
                                break;
                            case 1:
                                durationUnit = 2;
                                durationTimeView.setText(R.string.admin_date_uhours);
                                break;
                            case 2:
                                durationUnit = 0;
                                durationTimeView.setText(R.string.admin_date_usecs);
                                break;
                        }
                        durationEdit.setText("");
                    }
                }
            });
            this.durationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean cheked) {
                    durationEdit.setEnabled(cheked);
                }
            });
        } else {
            this.dialogView.findViewById(R.id.duration_layout).setVisibility(View.GONE);
        }

        this.applyButton = (Button)this.dialogView.findViewById(R.id.multi_swapply);
        this.applyButton.setOnClickListener(this);
        this.deleteButton = (Button)this.dialogView.findViewById(R.id.multi_del_btn);
        this.deleteButton.setOnClickListener(this);
        // Delete is hidden unless the setup enabled it; the same flag also turns on row
        // checkboxes.
        if (!this.deleteEnabled) {
            this.deleteButton.setVisibility(View.GONE);
        }

        // Master controls appear only for live use (not popup, not rename) on devices that report
        // master control.
        if(deviceStatus != null && DeviceUtils.hasMasterControl(deviceStatus) && !popupMode && !renameMode) {
            masterLayout = (LinearLayout)dialogView.findViewById(R.id.masterLayout);
            masterButton = (ToggleButton)dialogView.findViewById(R.id.masterButton);
            masterSeekBar = (SeekBar)dialogView.findViewById(R.id.masterSeekBar);
            masterMultilevelLayout = (RelativeLayout)dialogView.findViewById(R.id.masterMultilevelLayout);
            masterMultilevelValue = (TextView)dialogView.findViewById(R.id.masterMultilevelValue);

            masterLayout.setVisibility(View.VISIBLE);
            boolean on = false;

            // The last switch status entry decides the master state
            for (ZWaveNode.CmdStatus cmdStatus : deviceStatus.cmd_Status_list) {
                if (cmdStatus.cmd_class == 37) {
                    on = cmdStatus.parameters[0] == 0 ? false : true;
                }
            }
            masterButton.setChecked(on);
            // The master toggle sends a class-37 command for the whole node; in popup mode it
            // would only change the button.
            masterButton.setOnClickListener(view -> {
                boolean isChecked = masterButton.isChecked();
                DeviceCommand deviceCommand = new DeviceCommand(MultiChannelDialog2.this.nodeId, 37, isChecked);
                if (!MultiChannelDialog2.this.popupMode) {
                    MultiChannelDialog2.this.enqueueCommand(deviceCommand);
                }
            });

            int level = 0;
            // Class-38 entries supply the master level, again the last one wins.
            for (ZWaveNode.CmdStatus cmdStatus : deviceStatus.cmd_Status_list) {
                if (cmdStatus.cmd_class == 38) {
                    level = cmdStatus.cmd_on_off_status;
                }
            }
            masterSeekBar.setMax(10);
            // 99 is shown as 100. The seek bar has 11 steps, so a level of 47 gives progress 4 and
            // the text "47 %".
            if (level == 99) {
                level = 100;
            }
            masterSeekBar.setProgress(level/10);
            masterMultilevelValue.setText(level + " %");

            masterSeekBar.setOnSeekBarChangeListener(new MasterSeekBarListener(this));

            // In level mode the entire master row is hidden, along with the toggle.
            if (levelMode) {
                masterButton.setVisibility(View.GONE);
                masterMultilevelLayout.setVisibility(View.VISIBLE);
                masterLayout.setVisibility(View.GONE);
            } else {
                masterMultilevelLayout.setVisibility(View.GONE);
            }
        }

        this.channelList = (ListView)this.dialogView.findViewById(R.id.multisw_list);
        // All three adapters share channelLabels for their row count; the rename adapter is always
        // built but only attached in rename mode.
        ChannelNameAdapter renameAdapter = new ChannelNameAdapter(this.context, this.channelLabels);
        if (this.levelMode) {
            this.levelAdapter = new LevelAdapter(this.context, this.channelLabels, this.deleteEnabled);
        } else {
            if (this.deleteEnabled) {
                this.switchAdapter = new SwitchAdapter(this.context, this.channelLabels, this.deleteEnabled);
            } else {
                this.switchAdapter = new SwitchAdapter(this.context, this.channelLabels, this.deleteEnabled);
            }
        }

        if (this.renameMode) {
            ClearableEditText editText = (ClearableEditText)this.dialogView.findViewById(R.id.masterEditText);
            Button btn_okay = this.dialogView.findViewById(R.id.multi_swapply);
            btn_okay.setText(R.string.update);
            this.channelList.setAdapter(renameAdapter);
        } else if (this.levelMode) {
            this.channelList.setAdapter(this.levelAdapter);
        } else {
            this.channelList.setAdapter(this.switchAdapter);
        }

        // With no channels the Apply button becomes a synchronize action, though onClick handles
        // it the same way.
        if (this.channelCount == 0) {
            this.applyButton.setText(R.string.synchronize);
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.multi_del_btn:
                // find handler callback by setHandler();
                Message m = new Message();
                m.what = 5;
                this.handler.sendMessage(m);
                this.dialogBuilder.dismiss();
                break;
            case R.id.multi_swapply:
                int i;
                if (this.renameMode) {
                    byte[] data;
                    int nameStringLen;
                    int[] NameString1 = new int[0];
                    // Each changed name becomes a 36-byte big-endian record: two 16-bit words
                    // (00F2 and 0020 in hex), the node id and the 1-based channel as 32-bit ints,
                    // then up to 24 UTF-8 bytes from offset 12. Unused bytes stay zero.
                    for (i = 0; i < this.channelCount; i++) {
                        try {
                            // Unchanged names produce no record, so renaming only channel 2 of 4
                            // sends one 36-byte record.
                            if (this.channelNames.size() > i && (this.channelNames.get(i) != null) && !this.originalNames.get(i).equals(this.channelNames.get(i))) {
                                byte []NameString2 = this.channelNames.get(i).getBytes("UTF-8");
                                // The limit is in UTF-8 bytes, not characters, so a name of 12
                                // two-byte characters fits exactly, while 13 does not.
                                if (NameString2.length <= 24) {
                                    data = ByteBuffer.allocate(36).putShort((short)Integer.parseInt("00F2", 16)).putShort((short)Integer.parseInt("0020", 16)).putInt(this.nodeId).putInt(i + 1).array();
                                    if (NameString2.length > 0) {
                                        for(nameStringLen = 0; nameStringLen < NameString2.length; ++nameStringLen) {
                                            data[12 + nameStringLen] = NameString2[nameStringLen];
                                        }
                                    }
                                    NameString1 = this.appendBytes( data, NameString1);
                                    String lengthLog = "string lenght = " + NameString2.length;
                                    String channelLog = "set channel:" + (i + 1) + " Name:" + this.channelNames.get(i);
                                } else {
                                    String rangeLog = "out of range lenght = " + NameString2.length;
                                    // A too-long name aborts the whole apply: records already
                                    // built for earlier channels are dropped, and the dialog is
                                    // released without sending anything.
                                    this.nameTooLongDialog.show();
                                    this.release();
                                    return;
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    ViewHelper.newBuilderFrom("Send Cmd Lenght = ").append(NameString1.length).toString();
                    Message msg;
                    // When at least one name changed, Message 7 carries all records as unsigned
                    // ints under "renameMultiName"; with no changes, Message 5 is sent instead.
                    if (NameString1.length > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putIntArray("renameMultiName", NameString1);
                        msg = new Message();
                        msg.what = 7;
                        msg.setData(bundle);
                    } else {
                        msg = new Message();
                        msg.what = 5;
                    }

                    this.handler.sendMessage(msg);
                    this.release();
                    break;
                } else if (this.deleteEnabled) {
                    if (this.swapped) {
                        // The counters start at -1, so a value of 0 or more means "at least one".
                        // Both masks start at 128 so the receiver can tell a mask from a plain 0.
                        int channelTotal = -1;
                        int offState = 128;
                        int onState = 128;
                        int onChecked = 0;
                        int onCount = -1;
                        int offCount = -1;
                        int uncheckedCount = 0;
                        int stateChecked = -1;
                        for (int i1 = 0; i1 < this.channelCount; i1++) {
                            if (this.checkStates.size() > i1) {
                                // Only checked rows count. For example, if rows 1 and 3 are
                                // checked and on, then onState = 128 | 1 | 4 = 133, onCount = 1,
                                // and offCount stays -1.
                                if (this.checkStates.get(i1)) {
                                    onChecked++;
                                    channelTotal = i1 + 1;
                                    if (this.onStates.get(i1)) {
                                        onState |= (this.onStates.get(i1) ? 1: 0) << i1;
                                        onCount++;
                                        stateChecked = 1;
                                    } else {
                                        // A checked row that is off sets its bit in offState, so
                                        // onState and offState never share a channel bit.
                                        offState |= (this.onStates.get(i1) ? 0: 1 )<< i1;
                                        offCount++;
                                        stateChecked = 0;
                                    }
                                } else {
                                    uncheckedCount++;
                                }
                            }
                        }

                        // If nothing is checked, the "choose an option" alert is shown instead of
                        // sending.
                        if (uncheckedCount != this.channelCount) {
                            Message message = new Message();
                            // A single checked row is sent as its channel number and 1 or 0
                            // (Message 7). Two or more rows are sent as masks: 6 with both masks
                            // when mixed, 8 when all on, and 9 when all off.
                            if (onChecked < 2) {
                                message.what = 7;
                                message.arg1 = channelTotal;
                                message.arg2 = stateChecked;
                            } else {
                                if (onCount >= 0 && offCount >= 0) {
                                    message.what = 6;
                                    message.arg1 = onState;
                                    message.arg2 = offState;
                                }

                                if (onCount >= 0 && offCount < 0) {
                                    message.what = 8;
                                    message.arg1 = onState;
                                } else if (onCount < 0 && offCount >= 0) {
                                    message.what = 9;
                                    message.arg1 = offState;
                                }
                            }

                            Bundle bundle = new Bundle();
                            // The swapped path checks the checkbox object itself; it is null when
                            // bindViews never showed the duration controls.
                            if (this.durationCheckBox != null && this.durationCheckBox.isChecked()) {
                                int duration;
                                String input = this.durationEdit.getText().toString();
                                if(input == null || input.equals("")) {
                                    this.emptyDurationDialog.show();
                                    return;
                                } else {
                                    duration = Integer.valueOf(input);
                                    // The number is encoded by unit: seconds 1 to 120 as is,
                                    // minutes 1 to 60 plus 128, and hours 1 to 60 plus 192. For
                                    // example, 5 minutes is sent as 133. A value above the range
                                    // shows its alert and keeps the dialog open.
                                    if (duration != 0 && duration > 0) {
                                        switch (this.durationUnit) {
                                            case 0:
                                                if(duration > 120) {
                                                    this.secondsRangeDialog.show();
                                                    return;
                                                }
                                                bundle.putInt("remainSec", duration);
                                                message.setData(bundle);
                                                this.handler.sendMessage(message);
                                                break;
                                            case 1:
                                                if(duration > 60) {
                                                    this.minutesRangeDialog.show();
                                                    return;
                                                }
                                                bundle.putInt("remainSec", duration + 128);
                                                message.setData(bundle);
                                                this.handler.sendMessage(message);
                                                break;
                                            case 2:
                                                if(duration > 60) {
                                                    this.hoursRangeDialog.show();
                                                    return;
                                                }
                                                bundle.putInt("remainSec", duration + 192);
                                                message.setData(bundle);
                                                this.handler.sendMessage(message);
                                                break;
                                            default:
                                                message.setData(bundle);
                                                this.handler.sendMessage(message);
                                                break;
                                        }
                                    } else {
                                        message.setData(bundle);
                                        this.handler.sendMessage(message);
                                    }
                                }
                            } else {
                                // Duration off: remainSec 0.
                                bundle.putInt("remainSec", 0);
                                message.setData(bundle);
                                this.handler.sendMessage(message);
                            }
                        } else {
                            this.chooseOptionDialog.show();
                            return;
                        }
                    }  else {
                        // Same bitmask build as the swapped path above; only the Message codes
                        // differ: 2 for a single channel, 1 for mixed, 3 for all on, 4 for all
                        // off.
                        int channelTotal = -1;
                        int offState = 128;
                        int onState = 128;
                        int onChecked = 0;
                        int onCount = -1;
                        int offCount = -1;
                        int uncheckedCount = 0;
                        int stateChecked = -1;

                        for (int i1 = 0; i1 < channelCount; i1++) {
                            if (this.checkStates.size() > i1) {
                                if (this.checkStates.get(i1)) {
                                    onChecked += 1;
                                    channelTotal = i1 + 1;
                                    if (this.onStates.get(i1)) {
                                        onState |= (this.onStates.get(i1) ? 1: 0) << i1;
                                        onCount++;
                                        stateChecked = 1;
                                    } else {
                                        offState |= (this.onStates.get(i1) ? 0: 1 )<< i1;
                                        offCount++;
                                        stateChecked = 0;
                                    }
                                } else {
                                    uncheckedCount++;
                                }
                            }
                        }

                        if (uncheckedCount != this.channelCount) {
                            Message message = new Message();
                            if (onChecked < 2) {
                                message.what = 2;
                                message.arg1 = channelTotal;
                                message.arg2 = stateChecked;
                            } else {
                                if (onCount >= 0 && offCount >= 0) {
                                    message.what = 1;
                                    message.arg1 = onState;
                                    message.arg2 = offState;
                                }

                                if (onCount >= 0 && offCount < 0) {
                                    message.what = 3;
                                    message.arg1 = onState;
                                } else if (onCount < 0 && offCount >= 0) {
                                    message.what = 4;
                                    message.arg1 = offState;
                                }
                            }

                            Bundle bundle = new Bundle();
                            // This path decides from the duration layout's visibility instead of
                            // checking the checkbox for null; both mean bindViews enabled the
                            // duration controls.
                            if (this.dialogView.findViewById(R.id.duration_layout).getVisibility() == View.VISIBLE) {
                                String input = this.durationEdit.getText().toString();
                                if (this.durationCheckBox.isChecked()) {
                                    int duration;
                                    if(input == null || input.equals("")) {
                                        this.emptyDurationDialog.show();
                                        return;
                                    } else {
                                        duration = Integer.valueOf(input);
                                        if (duration != 0 && duration > 0) {
                                            switch (this.durationUnit) {
                                                case 0:
                                                    if(duration > 120) {
                                                        this.secondsRangeDialog.show();
                                                        return;
                                                    }
                                                    bundle.putInt("remainSec", duration);
                                                    message.setData(bundle);
                                                    this.handler.sendMessage(message);
                                                    break;
                                                case 1:
                                                    if(duration > 60) {
                                                        this.minutesRangeDialog.show();
                                                        return;
                                                    }
                                                    bundle.putInt("remainSec", duration + 128);
                                                    message.setData(bundle);
                                                    this.handler.sendMessage(message);
                                                    break;
                                                case 2:
                                                    if(duration > 60) {
                                                        this.hoursRangeDialog.show();
                                                        return;
                                                    }
                                                    bundle.putInt("remainSec", duration + 192);
                                                    message.setData(bundle);
                                                    this.handler.sendMessage(message);
                                                    break;
                                                default:
                                                    message.setData(bundle);
                                                    this.handler.sendMessage(message);
                                                    break;
                                            }
                                        } else {
                                            message.setData(bundle);
                                            this.handler.sendMessage(message);
                                        }
                                    }
                                } else {
                                    int duration = 0;
                                    bundle.putInt("remainSec", duration);
                                    message.setData(bundle);
                                    this.handler.sendMessage(message);
                                }
                            } else {
                                int duration = 0;
                                bundle.putInt("remainSec", duration);
                                message.setData(bundle);
                                this.handler.sendMessage(message);
                            }
                        } else {
                            this.chooseOptionDialog.show();
                            return;
                        }
                    }
                } else if(this.levelMode) {
                    release();
                }

                // If a validation alert is open, the main dialog stays up so the user can correct
                // the input.
                if(chooseOptionDialog.isShowing() || nameTooLongDialog.isShowing() || secondsRangeDialog.isShowing()
                    || minutesRangeDialog.isShowing() || emptyDurationDialog.isShowing() || hoursRangeDialog.isShowing()) {
                    return;
                }
                release();
                break;
        }
    }

    /**
     * Concatenates the records, turning each signed byte into 0 to 255. For example, [1] followed
     * by the bytes {-14, 32} gives [1, 242, 32].
     */
    public int[] appendBytes(byte[] newBytes, int[] currentValue) {
        int[] b = new int[currentValue.length + newBytes.length];
        int index = 0;

        int i;
        for (i = 0; i < currentValue.length; i++) {
            b[index++] = currentValue[i];
        }

        for (i = 0; i < newBytes.length; i++) {
            b[index++] = ((int) newBytes[i] & 0xff);
        }
        return b;
    }

    /**
     * Dismisses the dialog if it is showing, and stops hub updates for dialogs that registered.
     */
    public void release() {
        if(this.dialogBuilder != null && this.dialogBuilder.isShowing()) {
            this.dialogBuilder.dismiss();
        }

        if (this.statusFetcher != null) {
            ZWaveMessageHub hub = ZWaveMessageHub.getInstance();
            hub.receiverListeners.remove(this);
        }
    }

    /**
     * Requires exactly one SelectCameraInfo row; zero or several rows throw. It fills
     * multiLevelList with the class-96 entries that belong to endpointId.
     */
    public final void loadDevice() {
        this.realm = Realm.getDefaultInstance();
        RealmResults cameraInfoList = this.realm.where(SelectCameraInfo.class).findAll();
        if(cameraInfoList.size() > 1 || cameraInfoList.size() == 0) {
            throw new RuntimeException("MultiChannel: SelectCameraInfo size error");
        }

        this.cameraInfo = ((SelectCameraInfo)cameraInfoList.first()).getCameraInfo();
        deviceNode = DeviceUtils.toCameraData(cameraInfo);
        if (this.cameraInfo != null) {
            RealmQuery deviceQuery = this.cameraInfo.realmGet$deviceInfoList().where();
            this.deviceInfo = (DeviceInfo)ViewHelper.findFirstEqualInt(this.nodeId, deviceQuery, "node_id");
            RealmQuery<CmdClassInfo> query = this.deviceInfo.realmGet$cmdClassList().where();
            RealmResults<CmdClassInfo> multiLevelListTmp = ViewHelper.findAllEqualInt(96, query, "cmd_class");
            if (multiLevelListTmp.size() > 0) {
                for (CmdClassInfo multiLevelInfo : multiLevelListTmp) {
                    int channelVersion = multiLevelInfo.getParameters()[3];
                    int cmdClass = multiLevelInfo.getParameters()[2];
                    // An entry is kept when its parameter 2 equals endpointId and either its
                    // parameter 3 is 3 or parameter 2 is neither 37 nor 38. So, for endpoint 38,
                    // only version-3 entries pass.
                    if((channelVersion == 3 || (cmdClass != 37 && cmdClass != 38)) && cmdClass == this.endpointId) {
                        multiLevelList.add(multiLevelInfo);
                    }
                }
                // Sorting by channel number keeps LevelAdapter rows in ascending channel order,
                // whatever order Realm returned.
                Collections.sort(multiLevelList, (o1, o2) -> {
                    if(o1.getParameters()[0] > o2.getParameters()[0])      return 1;
                    else if(o1.getParameters()[0] < o2.getParameters()[0])      return -1;
                    else return 0;
                });
                StringBuilder builder = new StringBuilder().append("initCameraInfo total count:");
                ViewHelper.appendListSize(multiLevelList, builder);
            }
        }
    }

    /**
     * Reads popupMode, so popup-only buttons depend on the flag being set before this runs.
     */
    public final void buildDialog() {
        this.dialogView = LayoutInflater.from(this.context).inflate(R.layout.multi_channel_layout, null);
        this.dialogBuilder = new DialogBuilder(this.context);
        this.dialogBuilder.setTitle(R.string.zwave_device_multichannel);
        this.dialogBuilder.setView(this.dialogView);

        // OK drops any queued commands and the endpoint list, and detaches from the hub; the
        // dismiss listener repeats the detach and clear, so every way of closing cleans up.
        this.dialogBuilder.setPositiveButton(R.string.ok, (DialogBuilder.PositiveClickListener) (dialog, which) -> {
            if (statusFetcher != null) {
                ZWaveMessageHub hub = ZWaveMessageHub.getInstance();
                hub.receiverListeners.remove(MultiChannelDialog2.this);
            }
            if(MultiChannelDialog2.this.commandQueue != null && commandQueue.size() > 0) {
                commandQueue.clear();
            }
            multiLevelList.clear();
        });

        if(this.popupMode) {
            this.dialogBuilder.setNegativeButton(R.string.cancel, (DialogBuilder.NegativeClickListener) (dialog, which) -> multiLevelList.clear() );
        }
        this.dialogBuilder.setOnDismissListener(dialog -> {
            dialog.dismiss();
            if (statusFetcher != null) {
                ZWaveMessageHub hub = ZWaveMessageHub.getInstance();
                hub.receiverListeners.remove(MultiChannelDialog2.this);
            }
            multiLevelList.clear();
        });

        this.dialogBuilder.build();
    }

    /**
     * After showing, live dialogs load the status entry for their mode (38 for levels, 37 for
     * switches) and refresh once.
     */
    public void showDialog() {
        if(this.dialogBuilder != null && !this.dialogBuilder.isShowing()) {
            this.dialogBuilder.show();
        }

        if(statusFetcher != null && !popupMode && deviceInfo != null) {
            RealmQuery query = deviceInfo.realmGet$cmdClassList().where();
            cmdClassStatus = (CmdClassInfo) ViewHelper.findFirstEqualInt(levelMode ? 38 : 37, query, "cmd_class");
            if(cmdClassStatus != null) {
                refreshStatus();
            }
        }

        // The positive button is rewired to run the Apply logic of onClick and then detach from
        // the hub.
        this.dialogBuilder.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            onClick(MultiChannelDialog2.this.dialogView.findViewById(R.id.multi_swapply));
            ZWaveMessageHub hub = ZWaveMessageHub.getInstance();
            hub.receiverListeners.remove(MultiChannelDialog2.this);
        });
    }

    /**
     * The contains check stops the same dialog from being added to the hub twice. statusFetcher is
     * created here, so its presence later marks a registered dialog.
     */
    public final void register() {
        ZWaveMessageHub hub = ZWaveMessageHub.getInstance();
        if (!hub.receiverListeners.contains(this)) {
            hub.receiverListeners.add(this);
        }
        this.statusFetcher = new DeviceRepository();
        synchronized (MultiChannelDialog2.this) {
            this.busy = false;
        }
    }

    /* This inner class represents the SwitchAdapter needed to change On/Off state of a device */
    public class SwitchAdapter extends ArrayAdapter<String> {
        /**
         * Builds a fresh row on every call, without reusing convertView. It writes each row's
         * initial state into onStates and, in checkbox mode, into checkStates.
         */
        public final Context context;
        public final String[] channelLabels;
        public final boolean showCheckBoxes;

        public SwitchAdapter(Context context, String[] channelLabels, boolean showCheckBoxes) {
            super(context, R.layout.multi_channel_layout, channelLabels);
            this.context = context;
            this.channelLabels = channelLabels;
            this.showCheckBoxes = showCheckBoxes;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.multi_swbtn, parent, false);
            TextView textView = (TextView)rowView.findViewById(R.id.textView1);
            ToggleButton toggleButton = rowView.findViewById(R.id.enable_toggleButton);
            CheckBox checkBox = (CheckBox)rowView.findViewById(R.id.checkBox1);
            if (this.showCheckBoxes) {
                checkBox.setVisibility(View.VISIBLE);
                // Each bind in checkbox mode appends, rather than sets, one checkStates entry; the
                // listener below overwrites entries by position.
                if (MultiChannelDialog2.this.channelChecked[position]) {
                    checkBox.setChecked(true);
                    MultiChannelDialog2.this.checkStates.add(true);
                } else {
                    MultiChannelDialog2.this.checkStates.add(false);
                }

                if (!MultiChannelDialog2.this.channelOn[position]) {
                    toggleButton.setChecked(false);
                    MultiChannelDialog2.this.onStates.set(position, false);
                } else {
                    toggleButton.setChecked(true);
                    MultiChannelDialog2.this.onStates.set(position, true);
                }
            } else {
                checkBox.setVisibility(View.INVISIBLE);
                if (!MultiChannelDialog2.this.channelOn[position]) {
                    toggleButton.setChecked(false);
                    MultiChannelDialog2.this.onStates.set(position, false);
                } else {
                    toggleButton.setChecked(true);
                    MultiChannelDialog2.this.onStates.set(position, true);
                }
            }

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    MultiChannelDialog2.this.checkStates.set(position, isChecked);
                }
            });
            toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeviceCommand deviceCommand = null;
                    // Each tap flips the stored state and builds a class-37 command for channel
                    // position+1. The command holds the new value (255 on, 0 off) and the opposite
                    // value, which onError passes back to revertChannel.
                    if(MultiChannelDialog2.this.onStates.get(position)) {
                        MultiChannelDialog2.this.onStates.set(position, false);
                        deviceCommand = new DeviceCommand(MultiChannelDialog2.this.nodeId, position + 1, 37, 0, MultiChannelDialog2.this.srcEndpoint, 255);
                    } else {
                        MultiChannelDialog2.this.onStates.set(position, true);
                        deviceCommand = new DeviceCommand(MultiChannelDialog2.this.nodeId, position + 1, 37, 255, MultiChannelDialog2.this.srcEndpoint, 0);
                    }

                    // In popup mode the tap only changes onStates, which onClick reads on Apply.
                    if (!popupMode) {
                        MultiChannelDialog2.this.enqueueCommand(deviceCommand);
                    }
                }
            });
            textView.setText(this.channelLabels[position]);

            // For the manufacturer matched by this DeviceUtils check, the toggle becomes a fixed
            // 40dp indicator showing the state, and taps are disabled.
            if(deviceStatus != null && DeviceUtils.isNessDevice(deviceStatus.manufacturerId)) {
                RelativeLayout.LayoutParams temp = (RelativeLayout.LayoutParams) toggleButton.getLayoutParams();
                temp.height = FontLoader.dpToPx(40.0F, toggleButton.getContext());
                temp.width  = FontLoader.dpToPx(40.0F, toggleButton.getContext());
                toggleButton.setLayoutParams(temp);
                toggleButton.setBackgroundResource(toggleButton.isChecked() ? R.drawable.zwave_ness_multichannel_off : R.drawable.zwave_ness_multichannel_on);
                toggleButton.setEnabled(false);
            }

            // Hidden channels keep their adapter slot so positions still match channel numbers.
            // Setting the height to 1 pixel stops the gone row from taking its normal space.
            if(hasHiddenChannels && !channelVisible[position]) {
                rowView.setVisibility(View.GONE);
                rowView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }

            // A divider line is shown under every row except the last.
            if(position < (channelLabels.length-1)) {
                rowView.findViewById(R.id.bottomLine).setVisibility(View.VISIBLE);
            } else {
                rowView.findViewById(R.id.bottomLine).setVisibility(View.INVISIBLE);
            }

            return rowView;
        }
    }

    /**
     * Runs only the head of the queue; the head stays queued until its callback removes it, so
     * enqueueCommand sees a non-empty queue and does not start a second sender.
     */
    public final void sendNextCommand() {
        synchronized (this) {
            this.busy = true;
        }
        new CommandSender(this.commandQueue.peekFirst(), new CommandSender.CommandCallback() {
            public void onError(int channelTotal, int channelChecked) {
                ViewHelper.concat("onError: channel = ", channelTotal, ",recoverValue:", channelChecked);
                // On failure the row goes back to the command's recovery value, and the queue
                // moves on.
                MultiChannelDialog2.revertChannel(MultiChannelDialog2.this, channelTotal, channelChecked);
                Toast.makeText(MultiChannelDialog2.this.context, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
                MultiChannelDialog2.this.commandQueue.pollFirst();
                synchronized (this) {
                    MultiChannelDialog2.this.busy = false;
                }

                if (MultiChannelDialog2.this.commandQueue.size() > 0) {
                    MultiChannelDialog2.this.sendNextCommand();
                } else if (!MultiChannelDialog2.this.busy) {
                    refreshStatus();
                }
            }

            public void onSuccess() {
                DeviceCommand deviceCommand = MultiChannelDialog2.this.commandQueue.pollFirst();
                // Only class-96 commands update the local arrays, by channel number minus one;
                // levels go to levelValues, and on/off to channelOn outside popup mode.
                if (MultiChannelDialog2.this.levelMode && deviceCommand != null && deviceCommand.height - 1 >= 0 && deviceCommand.profile == 96) {
                    MultiChannelDialog2.this.levelValues[deviceCommand.height - 1] = deviceCommand.level;
                } else {
                    if (!MultiChannelDialog2.this.popupMode && !MultiChannelDialog2.this.levelMode && deviceCommand != null && deviceCommand.height - 1 >= 0 && deviceCommand.profile == 96) {
                        MultiChannelDialog2.this.channelOn[deviceCommand.height - 1] = deviceCommand.level != 0;
                    }
                }
                synchronized (this) {
                    MultiChannelDialog2.this.busy = false;
                }

                // The next queued command starts immediately; once the queue is empty, a status
                // refresh reads the device's real state.
                if (MultiChannelDialog2.this.commandQueue.size() > 0) {
                    MultiChannelDialog2.this.sendNextCommand();
                } else if (!MultiChannelDialog2.this.busy) {
                    refreshStatus();
                }
            }
        }).execute(deviceNode);
    }

    /**
     * An empty queue starts sending at once. Otherwise the new command waits, and at four entries
     * the newest waiting one is dropped. For example, [A in flight, B, C, D] plus E becomes [A, B,
     * C, E], so the queue never exceeds four.
     */
    public final void enqueueCommand(DeviceCommand deviceCommand) {
        if (this.commandQueue.size() == 0) {
            this.commandQueue.offer(deviceCommand);
            sendNextCommand();
        } else {
            if (this.commandQueue.size() == 4) {
                this.commandQueue.removeLast();
            }
            this.commandQueue.offer(deviceCommand);
        }
    }

    public static void revertChannel(MultiChannelDialog2 multiChannelDialog, int channel, int recoverValue) {
        multiChannelDialog.revertChannelState(channel, recoverValue);
    }


    /**
     * Channels are 1-based; 0, negative, or out-of-range channels are ignored. In switch mode any
     * positive recovery value means on.
     */
    public final void revertChannelState(int channel, int recoverValue) {
        if(channel > 0) {
            if(!levelMode) {
                if(this.channelOn.length <= (channel - 1)) return;
                channelOn[channel - 1] = (recoverValue <= 0 ? false : true);
                switchAdapter.notifyDataSetChanged();
            } else {
                if(this.levelValues.length <= (channel - 1)) return;
                levelValues[channel - 1] = recoverValue;
                levelAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs on the main looper 100 ms later. It replaces the whole level or on/off array from the
     * fetched node and redraws through the adapter, which reads the new array through the outer
     * instance.
     */
    public final void refreshStatus() {
        Handler handle = new Handler(Looper.getMainLooper());
        handle.postDelayed(() -> {
            ZWaveNode result = statusFetcher.fetchStatus(deviceNode, nodeId);
            if (levelMode) {
                levelValues = result.multi_level_status;
                levelAdapter.notifyDataSetChanged();

                // The master state comes from the stored status entry when there is one, otherwise
                // from the last matching entry in the fetched list; 99 is shown as 100, as in
                // bindViews.
                if (cmdClassStatus != null && masterSeekBar != null && masterMultilevelValue != null) {
                    int level = cmdClassStatus.getParameters()[0] & 0xff;
                    if(level == 99) {
                        level = 100;
                    }
                    masterSeekBar.setProgress(level/10);
                    masterMultilevelValue.setText( level + "%");
                } else if(DeviceUtils.hasMasterControl(result)) {
                    for (ZWaveNode.CmdStatus cmdStatus : result.cmd_Status_list) {
                        if (cmdStatus.cmd_class == 38) {
                            masterSeekBar.setProgress(cmdStatus.cmd_on_off_status / 10);
                            ViewHelper.setTextFromBuilderParts(new StringBuilder(), cmdStatus.cmd_on_off_status, "%", masterMultilevelValue);
                        }
                    }
                }
            } else {
                channelOn = result.multi_status;

                if (cmdClassStatus != null && masterButton != null) {
                    int multilevel = cmdClassStatus.getParameters()[0] & 0xff;
                    // The master toggle shows on only for exactly 0xFF; any other stored value
                    // shows off.
                    masterButton.setChecked((multilevel & 0xFF) == 0xFF);
                } else if(DeviceUtils.hasMasterControl(result)) {
                    for (ZWaveNode.CmdStatus cmdStatus : result.cmd_Status_list) {
                        if (cmdStatus.cmd_class == 37) {
                            masterButton.setChecked(cmdStatus.cmd_on_off_status != 0 ? true : false);
                        }
                    }
                }
                switchAdapter.notifyDataSetChanged();
            }
        }, 100);
    }

    /**
     * One row per multiLevelList entry; each row reads and writes levelValues at the index of that
     * entry's channel number minus one. Rows are reused through ViewHolder, so listeners are set
     * again on every bind.
     */
    public class LevelAdapter extends ArrayAdapter<String> {
        public final Context context;

        public LevelAdapter(Context context, String[] channelLabels, boolean showCheckBoxes) {
            super(context, R.layout.multi_channel_layout, channelLabels);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Values of 99 and above are stored back as 100, so the bar and label read 100 for a
            // device that reports 99.
            if (MultiChannelDialog2.this.levelValues[(multiLevelList.get(position).getParameters()[0] & 0xff) - 1] >= 99) {
                MultiChannelDialog2.this.levelValues[(multiLevelList.get(position).getParameters()[0] & 0xff) - 1] = 100;
            }
            if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.multi_seekbar, parent, false);
                viewHolder.nameText = (TextView)convertView.findViewById(R.id.textView1);
                viewHolder.levelText = (TextView)convertView.findViewById(R.id.textView12);
                viewHolder.seekBar = (SeekBar)convertView.findViewById(R.id.seekBar);
                viewHolder.seekBar.setMax(100);
                viewHolder.stopButton = (Button)convertView.findViewById(R.id.stopBtn);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            viewHolder.seekBar.setProgress(MultiChannelDialog2.this.levelValues[(multiLevelList.get(position).getParameters()[0] & 0xff) - 1]);
            viewHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // On release the bar snaps down to a multiple of 10, and 100 is sent as 99.
                    // For example, a drag to 57 shows and sends 50, and a drag to 100 shows 100
                    // but sends 99.
                    seekBar.setProgress(seekBar.getProgress()/10 * 10);
                    viewHolder.levelText.setText(seekBar.getProgress()/10 * 10 + " %");
                    int progress = seekBar.getProgress()/10 * 10;
                    if (progress >= 99) {
                        progress = 99;
                    }
                    // The command carries the channel number, the endpoint, the new level, the
                    // source endpoint, and the old level as the recovery value used by
                    // revertChannel.
                    DeviceCommand deviceCommand = new DeviceCommand(MultiChannelDialog2.this.nodeId, multiLevelList.get(position).getParameters()[0] & 0xff, endpointId, progress, srcEndpoint, MultiChannelDialog2.this.levelValues[(multiLevelList.get(position).getParameters()[0] & 0xff) - 1]);
                    MultiChannelDialog2.this.enqueueCommand(deviceCommand);
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    viewHolder.levelText.setText(progress / 10 * 10 + " %");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
            });
            if(!popupMode && deviceStatus != null) {
                byte[] manufacturerId = deviceStatus.manufacturerId;
                // The stop button appears only in live mode and only for this one six-byte
                // manufacturer id. It resends the current snapped level with 5 in the
                // source-endpoint slot.
                if (manufacturerId != null && manufacturerId[0] == 0 && manufacturerId[1] == 71 && manufacturerId[2] == 48
                        && manufacturerId[3] == 1 && manufacturerId[4] == 11 && manufacturerId[5] == 1) {
                    viewHolder.stopButton.setVisibility(View.VISIBLE);
                    viewHolder.stopButton.setOnClickListener(view -> {
                        int progress = String.valueOf(viewHolder.seekBar.getProgress() / 10 * 10).equals("100" ) ? 99 : viewHolder.seekBar.getProgress() / 10 * 10;
                        DeviceCommand deviceCommand = new DeviceCommand(MultiChannelDialog2.this.nodeId, multiLevelList.get(position).getParameters()[0] & 0xff, endpointId, progress, 5, MultiChannelDialog2.this.levelValues[(multiLevelList.get(position).getParameters()[0] & 0xff) - 1]);
                        MultiChannelDialog2.this.enqueueCommand(deviceCommand);
                    });
                }
            }

            // The label uses the row position, not the channel number, as its prefix, and a name
            // from multi_channel_name keyed by channel number when one exists.
            if(deviceStatus != null && deviceStatus.multi_channel_name.get(multiLevelList.get(position).getParameters()[0] & 0xff) != null) {
                ViewHelper.setTextFromBuilder(new StringBuilder().append(position + 1).append("."), deviceStatus.multi_channel_name.get(multiLevelList.get(position).getParameters()[0] & 0xff), viewHolder.nameText);
            } else {
                ViewHelper.setTextFromBuilder(new StringBuilder().append(position + 1), ".", viewHolder.nameText);
            }

            ViewHelper.setTextFromBuilderParts(new StringBuilder(), levelValues[(multiLevelList.get(position).getParameters()[0] & 0xff) - 1], " %", viewHolder.levelText);
            convertView.findViewById(R.id.bottomLine).setVisibility(View.VISIBLE);
            return convertView;
        }

        public class ViewHolder {
            public TextView nameText;
            public TextView levelText;
            public SeekBar seekBar;
            public Button stopButton;
        }
    }

    /**
     * Builds a fresh row each time. Its text field starts with the stored name, unless that name
     * is empty or equals the channel number, and writes every edit back to channelNames at the
     * same position.
     */
    public class ChannelNameAdapter extends ArrayAdapter<String> {
        public final Context context;

        public ChannelNameAdapter(Context context, String[] channelLabels) {
            super(context, R.layout.multi_channel_layout, channelLabels);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.rename_multi, parent, false);
            TextView textView = (TextView)rowView.findViewById(R.id.textView1);
            ClearableEditText clearEditText = (ClearableEditText)rowView.findViewById(R.id.editText1);
            // The 24 given to setFilters is the same limit onClick applies to the UTF-8 byte
            // length of a name.
            clearEditText.setFilters(24);
            clearEditText.enableClearButton();
            // Rows beyond channelNames have no watcher, so their edits are not kept.
            if(MultiChannelDialog2.this.channelNames.size() > position) {
                // Channel name exists
                if (MultiChannelDialog2.this.channelNames.get(position) != null && !MultiChannelDialog2.this.channelNames.get(position).equals("") && !MultiChannelDialog2.this.channelNames.get(position).equals(String.valueOf(position + 1))) {
                    clearEditText.setText(MultiChannelDialog2.this.channelNames.get(position));
                }

                clearEditText.addTextWatcher(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        MultiChannelDialog2.this.channelNames.set(position, s.toString());
                        String changeLog = "pos = " + position + ",String = " + s;
                    }
                });
            }

            textView.setText(ViewHelper.newBuilderFrom("").append(position + 1).toString());
            return rowView;
        }
    }


    @Override
    public void onReceive2(ZWaveMessageHub.EventType eventType, byte[] data, ZWaveMessageHub.StateChange stateChange) {
        if(eventType != ZWaveMessageHub.EventType.UPDATE) return;
        if (commandQueue.size() > 0) return;
        if (busy) return;

        if (data != null && data.length > 14) {
            LiveDataParser zwaveData = new LiveDataParser();
            zwaveData.Parse(data);
            if (zwaveData.zd_live.node_id == nodeId) {
                refreshStatus();
            }
        }
    }

}
