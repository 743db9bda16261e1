/*
 * Builds and shows a dialog for editing one device's multi-channel action: each row is a channel
 * with a check box plus an on/off toggle or a 0–100 slider, and there is an optional duration. The
 * constructor reads the single selected camera record from Realm and finds the device by node id.
 * It collects and sorts that device's channel entries, sizes the shared
 * `channelValues`/`channelChecked` arrays and pre-fills them from the command's bytes. It then
 * decodes `remain_sec` into the duration widgets and shows the dialog. `ChannelAdapter` reads and
 * writes those arrays per row. The OK handler validates the duration, encodes the checked rows
 * into `command.parameters`, updates the action list and calls the finish callback.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;


/**
 * All work happens in the constructor, which also calls show, so creating an instance is enough to
 * display the dialog.
 */
public class MultiChannelDialog {
    public Context context;
    /**
     * Main dialog; its positive button's listener is replaced after show so that validation
     * failures keep it open.
     */
    public DialogBuilder multiChannelDialog;
    /**
     * Helper dialogs shown by the OK handler when the entered minutes, hours or seconds are out of
     * range, no channel is checked, or the duration is empty.
     */
    public DialogBuilder minRangeDialog;
    public DialogBuilder hourRangeDialog;
    public DialogBuilder secRangeDialog;
    public DialogBuilder sceneErrorDialog;
    public DialogBuilder emptyDurationDialog;

    public View contentView;
    public ListView channelList;

    /**
     * The command being edited; on a successful OK its parameters array is overwritten in place
     * and its cmd is set to 153.
     */
    public ActionCommandSet.CmdStatus command;
    public ActionCommandSet actionCommandSet;
    /**
     * Filled only when the device entry exists and has at least one class-96 entry; otherwise it
     * stays null.
     */
    public ZWaveNode deviceSettings;
    public CameraInfo cameraInfo;
    public FinishCallback finishListener;

    public int nodeId;

    /**
     * Starts as `command.remain_sec`, which packs value and unit into one number: below 128 is
     * seconds, 128 plus n is n minutes, 192 plus n is n hours, and 0xFF means the toggle-status
     * option.
     */
    public int duration = 0;
    /**
     * 0 is seconds, 1 is minutes, 2 is hours; tapping the unit text cycles through them.
     */
    public int durationUnit = 0;
    public TextView durationTimeText;
    public CheckBox durationCheckBox;
    public EditText durationEdit;
    public CheckBox toggleStatusCheckBox;
    /**
     * Parallel per-row arrays whose length is the adapter's row count. They start at length 1 and
     * are resized in the constructor when the device is found. Level rows hold 0–100 and toggle
     * rows hold 0 or 255.
     */
    public int[] channelValues = new int[1];
    public boolean[] channelChecked = new boolean[1];

    /**
     * Chooses slider rows versus toggle rows, and 38 versus 37 as the first parameter byte written
     * on OK.
     */
    public boolean isLevel = false;
    /**
     * When true the rows start unchecked at 0 and the edited command is appended to the action
     * list on OK rather than replacing existing entries.
     */
    public boolean isMultiMode = false;
    public Realm realm;
    /**
     * Called once after the OK handler has saved the command and dismissed the dialog.
     */
    public static interface FinishCallback{
        public void onFinish();
    }
    /**
     * Row i shows channelChecked[i] and channelValues[i] and is labelled from classInfoList entry
     * i; rows past the end of classInfoList are collapsed.
     */
    public class ChannelAdapter extends BaseAdapter {
        public Context context;
        public ChannelAdapter(Context context) {
            super();
            this.context = context;
        }

        @Override
        public int getCount() {
            // The count follows the array length, not classInfoList, so rows beyond the list exist
            // but are hidden in getView.
            return channelChecked.length;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            // convertView is not reused; every call inflates a fresh row, so each listener is
            // bound to exactly this position.
            LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView;
            if (isLevel) {
                // set seekbar
                rowView = factory.inflate(R.layout.multi_seekbar, arg2, false);

                final TextView percentTextView = (TextView)rowView.findViewById(R.id.textView12);
                SeekBar seekBar = (SeekBar)rowView.findViewById(R.id.seekBar);

                seekBar.setMax(100);
                seekBar.setProgress(channelValues[position]);

                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // While dragging, the label rounds down to a step of 10, e.g. progress 57
                        // shows "50 %".
                        percentTextView.setText(progress/10*10+" %");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // snap to steps of 10
                        seekBar.setProgress(seekBar.getProgress()/10*10);

                        channelValues[position] = seekBar.getProgress()/10*10;
                        percentTextView.setText(channelValues[position]/10*10+" %");
                    }
                });

                // A loaded value of 99 or more is stored and shown as 100. For example, a saved 99
                // reads back as "100 %", and an on/off value of 255 also becomes 100. On OK, 100
                // is written back as 99.
                if(channelValues[position]>=100-1)
                    channelValues[position]=100;

                percentTextView.setText(channelValues[position]+" %");


            } else {
                // set on/off
                rowView = factory.inflate(R.layout.multi_swbtn, arg2, false);
                ToggleButton toggleButton = (ToggleButton)rowView.findViewById(R.id.enable_toggleButton);

                // Any nonzero stored value shows as on; flipping the toggle stores 255 for on and
                // 0 for off.
                if (channelValues[position] > 0)
                    toggleButton.setChecked(true);
                else
                    toggleButton.setChecked(false);

                toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        channelValues[position] = isChecked?255:0;
                    }
                });
            }
            TextView textView1 = (TextView)rowView.findViewById(R.id.textView1);

            CheckBox checkBox1 = (CheckBox)rowView.findViewById(R.id.checkBox1);
            checkBox1.setVisibility(View.VISIBLE);

            // The check box mirrors channelChecked and writes changes back, which is what the OK
            // handler counts and encodes.
            checkBox1.setChecked(channelChecked[position]);
            checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    channelChecked[position] = isChecked;
                }
            });
            // The label key is the entry's channel number, parameters[0]. A name is shown only if
            // it is non-empty and differs from that number as text; e.g. channel 3 named "3" shows
            // just "1.". The prefix is the row number, not the channel number.
            if (position < classInfoList.size()) {
                if (deviceSettings.multi_channel_name.get((int) classInfoList.get(position).getParameters()[0]) != null
                        && !deviceSettings.multi_channel_name.get((int) classInfoList.get(position).getParameters()[0]).equals("")
                        && !deviceSettings.multi_channel_name.get((int) classInfoList.get(position).getParameters()[0]).equals(String.valueOf(classInfoList.get(position).getParameters()[0]&0xff))) {
                    textView1.setText((position + 1) + "." + deviceSettings.multi_channel_name.get((int) classInfoList.get(position).getParameters()[0]));
                } else {
                    textView1.setText((position + 1) + ".");
                }
            } else {
                // Rows with no matching channel entry are made GONE and given a 1-pixel height so
                // they take no visible space.
                rowView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = 1;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                rowView.setLayoutParams(params);
            }


            // The divider line is hidden under the last row only.
            if(position < getCount()-1) {
                rowView.findViewById(R.id.bottomLine).setVisibility(View.VISIBLE);
            } else {
                rowView.findViewById(R.id.bottomLine).setVisibility(View.INVISIBLE);
            }
            return rowView;
        }
    }

    /**
     * Channel entries for this device kept after filtering, sorted by channel number; index i
     * supplies row i's label and the channel byte written on OK.
     */
    public ArrayList< CmdClassInfo > classInfoList = new ArrayList< CmdClassInfo >();

    public MultiChannelDialog(Context context, int nodeId, ActionCommandSet.CmdStatus actionCommand, ActionCommandSet actionCommandSet,boolean isMultiMode,FinishCallback listener) {
        this.context = context;
        this.nodeId = nodeId;
        this.command = actionCommand;
        this.actionCommandSet = actionCommandSet;
        this.isMultiMode = isMultiMode;
        this.finishListener = listener;

        // Realm instance used for the lookups below and kept in the realm field.
        realm = Realm.getDefaultInstance();

        //init command class info
        {
            RealmResults<SelectCameraInfo> realmResults = realm.where(SelectCameraInfo.class).findAll();
            // Exactly one SelectCameraInfo record must exist; zero or several throw
            // RuntimeException before any dialog is built.
            if(realmResults.size()>1 || realmResults.size() == 0)
                throw new RuntimeException("MultiChannel: SelectCameraInfo size error");

            cameraInfo = realmResults.first().getCameraInfo();

            // Finds the device whose node_id equals the node being edited; null if absent.
            final DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id",nodeId).findFirst();
            if(deviceInfo!=null
                    && deviceInfo.getCmdClassList().where().equalTo("cmd_class",(byte)96).count()>0)
            {
                deviceSettings = DeviceUtils.toZWaveNode(deviceInfo);
                deviceSettings.applyManufacturerFixes();

                boolean isExtent = false;
                // For class-143 commands, isExtent decides below whether entries with
                // parameters[2] of 37 or of 38 are kept.
                if(command.cmd_class == 143)
                    isExtent = ZwaveCommandParser.isMultiChannelSwitch(command.parameters);

                // collect the multi channel sub classes of the device
                RealmResults<CmdClassInfo> classResults = deviceInfo.getCmdClassList().where().equalTo("cmd_class",(byte)96)
                        .findAll();

                if(classResults.size()>0) {

                    for (CmdClassInfo cmdClassInfo : classResults) {
                        // Entries with channel number 0 are skipped. Entries whose parameters[2]
                        // is 38 or 37 are also dropped unless parameters[3] is 3.
                        if (cmdClassInfo.getParameters()[0] != 0) {
                            if ((cmdClassInfo.getParameters()[2] == 38
                                    || cmdClassInfo.getParameters()[2] == 37)
                                    && cmdClassInfo.getParameters()[3] != 3) {
                                continue;
                            }

                            new StringBuilder().append("getSelectDeviceInfo add classInfo:").append(cmdClassInfo.getParameters()[0]).toString();
                            // Keeps only entries whose type byte matches the command. In multi
                            // mode it compares against parameters[2]. For class 143 it expects 37
                            // when isExtent and 38 otherwise. Otherwise it compares against
                            // parameters[0].
                            if(isMultiMode) {
                                if(cmdClassInfo.getParameters()[2] != command.parameters[2])
                                    continue;
                            } else if(command.cmd_class == 143) {
                                if (isExtent) {
                                    if (cmdClassInfo.getParameters()[2] != 37)
                                        continue;
                                } else {
                                    if (cmdClassInfo.getParameters()[2] != 38)
                                        continue;
                                }
                            } else {
                                if (cmdClassInfo.getParameters()[2] != command.parameters[0])
                                    continue;
                            }

                            classInfoList.add(cmdClassInfo);
                        }
                    }
                    // Sorts ascending by parameters[0], compared as signed bytes, so row order
                    // follows channel number.
                    Collections.sort(classInfoList, new Comparator<CmdClassInfo>(){
                        public int compare(CmdClassInfo obj1, CmdClassInfo obj2){
                            if(obj1.getParameters()[0]>obj2.getParameters()[0])
                                return 1;
                            else if(obj1.getParameters()[0]<obj2.getParameters()[0])
                                return -1;
                            else
                                return 0;
                        }
                    });

                    new StringBuilder().append("initCameraInfo total count:").append(classInfoList.size()).toString();
                }

                // drop the base channels (below 4) for devices with offset channels
                if(DeviceUtils.isExtensionModule(deviceSettings.manufacturerId)) {
                    // For extension modules with level-type selection, channels 1–3 are removed so
                    // the first row is channel 4, e.g. channels 1..6 leave 4, 5, 6. A copy is
                    // iterated so removing from the list does not disturb the loop.
                    if(isMultiMode && command.parameters[2] == 38
                            || command.cmd == 153 && command.parameters[0] == 38) {
                        for(CmdClassInfo cmd : new ArrayList<CmdClassInfo>(classInfoList)) {
                            if(cmd.getParameters()[0] < 4)
                                classInfoList.remove(cmd);
                        }
                        new StringBuilder().append("checkNumberOfSwitch size:").append(classInfoList.size()).toString();
                    }
                }

                // The row type and array size come from the device: toggle rows sized by isMulti
                // when the command is switch-type, otherwise level rows sized by isMultiLevel.
                if(isMultiMode && command.parameters[2] != 38
                        || command.cmd == 153 && command.parameters[0] != 38
                        || command.cmd_class == 143 && ZwaveCommandParser.isMultiChannelSwitch(command.parameters)) {
                    isLevel = false;
                    channelValues = new int[deviceSettings.isMulti];
                } else {
                    isLevel = true;
                    channelValues = new int[deviceSettings.isMultiLevel];
                }
                // channelChecked is kept the same length as channelValues so row indexes line up.
                channelChecked = new boolean[channelValues.length];

                new StringBuilder().append("getSelectDeviceInfo: isLevel:").append(isLevel).append(", channelValue length:").append(channelValues.length).toString();
            }

            // Pre-fill is chosen by command shape: multi mode starts blank; class 143 with
            // extension channels parses nested sub-commands; cmd 153 parses flat channel/value
            // pairs; anything else scans the action list.
            if(isMultiMode) {
                Arrays.fill(channelValues, 0); // set default value
                Arrays.fill(channelChecked, false); // set default checked
            } else if (command.cmd_class == 143 && DeviceUtils.hasExtensionChannels(deviceSettings)) {
                // [type] followed by repeated [sub length] [sub command]
                ByteBuffer byteBuffer = ByteBuffer.wrap(command.parameters);
                // Layout is one type byte, then repeated length-prefixed sub-commands; a zero
                // length ends the scan. A length longer than the remaining bytes makes get throw
                // BufferUnderflowException.
                byteBuffer.get(); //type
                while (byteBuffer.hasRemaining()) {
                    int subLen = byteBuffer.get()&0xFF;
                    if(subLen<=0)
                        break;
                    byte[] subCommand = new byte[subLen];
                    byteBuffer.get(subCommand);

                    // Only sub-commands starting with 96 are read: three header bytes, a count,
                    // then that many (channel, value) pairs. Channel n maps to row n−1 and only
                    // channels 1..length are accepted. E.g. with 4 rows, pair (3, 99) checks row 2
                    // with value 99, and channel 5 is ignored.
                    if((subCommand[0]& 0xFF) == 96) {
                        ByteBuffer subB2 = ByteBuffer.wrap(subCommand);
                        subB2.get(); //class
                        subB2.get(); //cmd
                        subB2.get(); //multi sub cmd
                        int cnt = subB2.get()&0xFF; //total channel count
                        for (int i = 0; i < cnt; i++) {
                            int ch = subB2.get()&0xFF; //channel num
                            int value = subB2.get()&0xFF; //value
                            int ch_idx = ch-1;
                            if (ch_idx>=0 && ch<=channelChecked.length) {
                                channelChecked[ch_idx] = true;
                                channelValues[ch_idx] = value;
                            } else {
                                new StringBuilder().append("checkSelectedChannel: setChannelNumber error:").append(ch).append(",total channel:").append(channelChecked.length).toString();
                            }
                        }
                    }
                }
            } else if (command.cmd == 153) {
                // Same layout the OK handler writes: type byte, pair count, then (channel, value)
                // pairs.
                ByteBuffer byteBuffer = ByteBuffer.wrap(command.parameters);
                byteBuffer.get(); //class
                int cnt = byteBuffer.get()&0xFF;  //channel count

                // On extension modules in level mode, row index is channel minus 4, matching the
                // removal of channels 1–3 above. E.g. (6, 50) checks row 2 with value 50; channels
                // 1–3 become negative and are ignored.
                if (DeviceUtils.isExtensionModule(deviceSettings.manufacturerId) && command.parameters[0] == 38) {
                    for (int i=0;i<cnt;i++) {
                        int ch = byteBuffer.get()&0xFF; //channel ID
                        int value = byteBuffer.get()&0xFF; //value
                        int ch_idx = ch-1;
                        if (ch_idx>=0) {
                            ch -= 4; // channels are offset by 4 on these devices
                            if (ch<channelChecked.length && ch>=0 ) {
                                channelChecked[ch] = true;
                                channelValues[ch] = value;
                            }
                        }
                    }
                } else {
                    // Channel n maps to row n−1, accepted only for 1..length; e.g. (1, 255) checks
                    // row 0 with 255.
                    for (int i = 0; i < cnt; i++) {
                        int ch = byteBuffer.get()&0xFF; //channel ID
                        int value = byteBuffer.get()&0xFF; //value
                        int ch_idx = ch-1;
                        if (ch_idx>=0 && ch<=channelChecked.length) {
                            channelChecked[ch_idx] = true;
                            channelValues[ch_idx] = value;
                        } else {
                            new StringBuilder().append("checkSelectedChannel: setChannelNumber error:").append(ch).append(",total channel:").append(channelChecked.length).toString();
                        }
                    }
                }
            }  else {
                // Scans every action entry for this command's node. parameters[1] below 128 is a
                // channel number that directly checks row n−1; 128 or more is added to channel_off
                // as a mask. Entries with nonzero parameters[4] also set channel_on to
                // parameters[1], and the last such entry wins.
                int channel_off = 0;
                int channel_on = 0;
                for (int i=0;i<this.actionCommandSet.action_cmd_Status_list.size();) {
                    if (this.actionCommandSet.action_cmd_Status_list.get(i).node_id == this.command.node_id) {
                        if (this.actionCommandSet.action_cmd_Status_list.get(i).parameters[4] == 0x00) {
                            if((this.actionCommandSet.action_cmd_Status_list.get(i).parameters[1]&0xFF) < 128) {
                                channelChecked[(this.actionCommandSet.action_cmd_Status_list.get(i).parameters[1]&0xFF)-1] = true;
                            } else {
                                channel_off += (this.actionCommandSet.action_cmd_Status_list.get(i).parameters[1]&0xFF);
                            }
                            new StringBuilder().append("Multi off:").append(channel_off).toString();
                        } else {
                            if((this.actionCommandSet.action_cmd_Status_list.get(i).parameters[1]&0xFF) < 128) {
                                channelChecked[(this.actionCommandSet.action_cmd_Status_list.get(i).parameters[1]&0xFF)-1] = true;
                            } else {
                                channel_off += (this.actionCommandSet.action_cmd_Status_list.get(i).parameters[1]&0xFF);
                            }
                            channel_on = (this.actionCommandSet.action_cmd_Status_list.get(i).parameters[1] & 0xFF);
                            new StringBuilder().append("Multi on:").append(channel_off).append(",multiTrue:").append(channel_on).toString();
                        }
                    }
                    i++;
                }
                // At 8 or more, channel_off's low seven bits are a mask where bit i checks row i.
                // E.g. 133 → 133 % 128 = 5 = binary 101 → rows 0 and 2 checked. A smaller value is
                // treated as one channel number.
                if(channel_off > 0) {
                    if(channel_off >= 8) {
                        // bit mask of the selected channels
                        int a = channel_off % 128;
                        for(int i=0;i<channelChecked.length;i++) {
                            int b = a>>i;
                            if(b>0) {
                                if(b%2 == 1)
                                    channelChecked[i] = true;
                            }
                            String c = "a >> "+i+" ="+b;
                        }
                    } else {
                        channelChecked[channel_off - 1] = true;
                    }
                }

                // Above 128, channel_on is read bit by bit from the lowest bit, one bit per row. A
                // 1 sets the row to 99 when parameters[2] is 38, otherwise 255, and a 0 sets it to
                // 0. E.g. 133 over 3 rows: 133 odd → on, 66 even → 0, 33 odd → on.
                if(channel_on > 128) {
                    for(int i=0;i<channelValues.length;i++) {
                        int x = channel_on % 2;
                        if(x == 0) {
                            channelValues[i] = 0;
                        } else if(x == 1) {
                            if(command.parameters[2] == 38) {
                                channelValues[i] = 99;
                            } else {
                                channelValues[i] = 255;
                            }
                        }
                        channel_on /= 2;
                    }
                } else if(channel_on > 0) {
                    if(command.parameters[2] == 38) {
                        channelValues[channel_on - 1] = 99;
                    } else {
                        channelValues[channel_on - 1] = 255;
                    }
                }
            }
        }

        {
            // Non-cancelable info dialogs; their OK listeners do nothing themselves, and they are
            // only shown by the positive-button handler.
            DialogBuilder minDialog = new DialogBuilder(context);
            minDialog.setMessage(R.string.duration_min_set_range);
            minDialog.setCancelable(false);
            minDialog.setPositiveButton(R.string.ok, new DialogBuilder.ButtonClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            minDialog.create();
            this.minRangeDialog = minDialog;
        }

        {
            DialogBuilder hourDialog = new DialogBuilder(context);
            hourDialog.setMessage(R.string.duration_hour_set_range);
            hourDialog.setCancelable(false);
            hourDialog.setPositiveButton(R.string.ok, new DialogBuilder.ButtonClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            hourDialog.create();
            this.hourRangeDialog = hourDialog;
        }

        {
            DialogBuilder secDialog = new DialogBuilder(context);
            secDialog.setMessage(R.string.duration_sec_set_range);
            secDialog.setCancelable(false);
            secDialog.setPositiveButton(R.string.ok, new DialogBuilder.ButtonClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            secDialog.create();
            this.secRangeDialog = secDialog;
        }

        {
            DialogBuilder emptySecDialog = new DialogBuilder(context);
            emptySecDialog.setMessage(R.string.duration_cannot_be_empty);
            emptySecDialog.setCancelable(false);
            emptySecDialog.setPositiveButton(R.string.ok, new DialogBuilder.ButtonClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            emptySecDialog.create();
            this.emptyDurationDialog = emptySecDialog;
        }

        {
            // Shown when OK is pressed with no visible row checked.
            DialogBuilder sceneError = new DialogBuilder(context);
            sceneError.setTitle(R.string.set_scene_error);
            sceneError.setPositiveButton(R.string.ok, (DialogBuilder.ButtonClickListener) null);
            sceneError.create();
            this.sceneErrorDialog = sceneError;
        }

        contentView = LayoutInflater.from(context).inflate(R.layout.multi_channel_layout, null);

        // Starting duration is the command's packed remain_sec value; 0 leaves the widgets at
        // their layout defaults.
        this.duration = this.command.remain_sec;
        contentView.findViewById(R.id.duration_layout).setVisibility(View.VISIBLE);
        durationCheckBox = (CheckBox) contentView.findViewById(R.id.duration_checkbox);
        durationEdit = (EditText) contentView.findViewById(R.id.trigger_duration_edit_text);
        durationTimeText = (TextView) contentView.findViewById(R.id.duration_textview_time);
        channelList = (ListView) contentView.findViewById(R.id.multisw_list);

        final SeekBar masterSeekBar = (SeekBar) contentView.findViewById(R.id.masterSeekBar);
        final TextView masterValueText = (TextView) contentView.findViewById(R.id.masterMultilevelValue);
        toggleStatusCheckBox = (CheckBox) contentView.findViewById(R.id.toggleStatusCheckBox);

        this.cameraInfo.getFunction_bits();
        // Decoding examples: 0xFF checks toggle status and unchecks duration; 45 → 45 seconds; 130
        // → 2 minutes; 200 → 8 hours.
        if(duration > 0) {
            if (duration == 0xFF) {
                this.toggleStatusCheckBox.setChecked(true);
                this.durationCheckBox.setChecked(false);
            } else {
                this.durationCheckBox.setChecked(true);
                this.durationEdit.setEnabled(true);
                // duration >> 7 is 0 exactly for values below 128, the seconds range.
                if (duration >> 7 == 0) {
                    this.durationUnit = 0;
                    this.durationTimeText.setText(R.string.admin_date_usecs);
                    this.durationEdit.setText(String.valueOf(duration));
                } else {
                    // duration >> 6 is 2 for 128–191 (minutes, minus 128) and 3 for 192–255
                    // (hours, minus 192).
                    switch ((duration >> 6)) {
                        case 2:
                            this.durationUnit = 1;
                            this.durationTimeText.setText(R.string.admin_date_umins);
                            this.durationEdit.setText(String.valueOf(duration - (1 << 7)));
                            break;
                        case 3:
                            this.durationUnit = 2;
                            this.durationTimeText.setText(R.string.admin_date_uhours);
                            this.durationEdit.setText(String.valueOf(duration - (3 << 6)));
                            break;
                    }
                }
            }
        }

        // Only while duration is checked, a tap cycles seconds → minutes → hours → seconds and
        // clears the field, so a number typed for one unit is not reused for another.
        this.durationTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(durationCheckBox.isChecked()) {
                    switch (durationUnit) {
                        case 0:
                            durationUnit = 1;
                            durationTimeText.setText(R.string.admin_date_umins);
                            break;
                        case 1:
                            durationUnit = 2;
                            durationTimeText.setText(R.string.admin_date_uhours);
                            break;
                        case 2:
                            durationUnit = 0;
                            durationTimeText.setText(R.string.admin_date_usecs);
                            break;
                    }
                    durationEdit.setText("");
                }
            }
        });

        // Checking duration unchecks toggle status, because remain_sec can hold a duration or 0xFF
        // but not both.
        this.durationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    durationEdit.setEnabled(true);
                    toggleStatusCheckBox.setChecked(false);
                } else {
                    durationEdit.setEnabled(false);
                }
            }
        });

        // Set only after the arrays have their final size, since getCount reads
        // channelChecked.length.
        channelList.setAdapter(new ChannelAdapter(context));

        multiChannelDialog = new DialogBuilder(context);
        multiChannelDialog.setTitle(R.string.zwave_device_multichannel);
        multiChannelDialog.setView(contentView);
        // Placeholder listeners; the positive one is replaced below. The negative button has no
        // handler of its own here.
        multiChannelDialog.setPositiveButton(R.string.ok, new DialogBuilder.ButtonClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        multiChannelDialog.setNegativeButton(R.string.cancel, new DialogBuilder.ButtonClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        multiChannelDialog.create();
        // The positive button is fetched after show and given its own click listener; the dialog
        // then closes only through the dismiss at the end of that handler.
        multiChannelDialog.show();
        multiChannelDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // d_isReady gates both saving the command and closing the dialog; any failed check
                // shows a helper dialog and leaves this one open.
                boolean d_isReady = true;
                String durationStr = durationEdit.getText().toString();
                if(durationCheckBox.isChecked()) {
                    // With duration checked, an empty field blocks saving and shows the
                    // empty-duration dialog.
                    if(durationStr.equals("")) {
                        d_isReady = false;
                        emptyDurationDialog.show();
                    } else {
                        int duration = Integer.valueOf(durationStr);
                        // Zero or negative is accepted but leaves remain_sec unchanged, so the
                        // earlier value stays.
                        if(duration==0 || duration<0) {
                            d_isReady = true;
                        } else {
                            // Encoding is the reverse of the decode above. Seconds up to 120 are
                            // stored as is. Minutes up to 60 are stored as n + 128, e.g. 5 → 133.
                            // Hours up to 60 are stored as n + 192, e.g. 3 → 195.
                            switch (durationUnit) {
                                case 0:     // sec
                                    if (duration > 120) {
                                        d_isReady = false;
                                        secRangeDialog.show();
                                    } else {
                                        command.remain_sec = duration;
                                    }
                                    break;
                                case 1:     // min
                                    if (duration > 60) {
                                        d_isReady = false;
                                        minRangeDialog.show();
                                    } else {
                                        command.remain_sec = duration + (1 << 7);
                                    }
                                    break;
                                case 2:     // hour
                                    if (duration > 60) {
                                        d_isReady = false;
                                        hourRangeDialog.show();
                                    } else {
                                        command.remain_sec = duration + (3 << 6);
                                    }
                                    break;
                                default:
                                    d_isReady = true;
                                    break;
                            }
                        }
                    }
                } else {

                    cameraInfo.getFunction_bits();
                    // With no duration checked the duration is cleared, or set to 0xFF when the
                    // toggle checkbox is set.
                    command.remain_sec = toggleStatusCheckBox.isChecked() ? 0xFF : 0;
                }

                if (d_isReady) {
                    // Counts only rows that also have a channel entry; hidden rows past
                    // classInfoList are ignored even if their flag is set.
                    int nCheckedNumber = 0;
                    for (int i = 0; i < channelChecked.length && i < classInfoList.size(); i++) {
                        if (channelChecked[i]) {
                            nCheckedNumber++;
                        }
                    }
                    if (nCheckedNumber != 0) {
                        // Three save paths. Multi mode appends the rewritten command. A command
                        // already of type 153 is updated in place. Any other command first has
                        // this node's non-153 entries removed from the list and is then appended.
                        if(isMultiMode) {
                            // Parameters are zeroed, then laid out as type, pair count and
                            // (channel, value) pairs, with cmdLen = 4 + 2·pairs. E.g. level rows
                            // with channels 4 and 6 at 100 and 30 → 38, 2, 4, 99, 6, 30 and cmdLen
                            // 8.
                            Arrays.fill(command.parameters, (byte) 0);
                            int l=0;
                            for (int i = 0; i < channelChecked.length && i < classInfoList.size(); i++) {
                                if (channelChecked[i]) {
                                    // Row i maps to the sorted classInfoList entry i; rows with
                                    // no entry there are hidden and
                                    // skipped.
                                    command.parameters[2 + l*2] = classInfoList.get(i).getParameters()[0];
                                    // A full slider value of 100 is written as 99; other values
                                    // are narrowed to a byte, so 255 keeps its bit pattern.
                                    if(channelValues[i] == 100)
                                        command.parameters[3 + l*2] = (byte)99;
                                    else
                                        command.parameters[3 + l*2] = (byte)channelValues[i];
                                    l++;
                                }
                            }
                            command.cmd = 153;
                            command.parameters[0] = isLevel? (byte)38 : (byte)37;
                            command.parameters[1] = (byte) l;
                            command.cmdLen = 4+l*2;

                            // num_action is kept equal to the list size after every append.
                            actionCommandSet.action_cmd_Status_list.add(command);
                            actionCommandSet.num_action = actionCommandSet.action_cmd_Status_list.size();
                        } else if(command.cmd == 153) {
                            // the command is already in the list, only update it
                            Arrays.fill(command.parameters, (byte) 0);
                            int l=0;
                            for (int i = 0; i < channelChecked.length && i < classInfoList.size(); i++) {
                                if (channelChecked[i]) {
                                    command.parameters[2 + l*2] = classInfoList.get(i).getParameters()[0];
                                    if(channelValues[i] == 100)
                                        command.parameters[3 + l*2] = (byte)99;
                                    else
                                        command.parameters[3 + l*2] = (byte)channelValues[i];
                                    l++;
                                }
                            }
                            command.cmd = 153;
                            command.parameters[0] = isLevel? (byte)38 : (byte)37;
                            command.parameters[1] = (byte) l;
                            command.cmdLen = 4+l*2;
                        } else {
                            // A copy is iterated so removing from the real list does not break the
                            // iteration. If the edited command is itself in the list under this
                            // node, it is removed here and re-added at the end below.
                            Iterator<ActionCommandSet.CmdStatus> iterator = new ArrayList<ActionCommandSet.CmdStatus>(actionCommandSet.action_cmd_Status_list).iterator();
                            while (iterator.hasNext()) {
                                ActionCommandSet.CmdStatus tmpCmd = iterator.next();
                                if (tmpCmd.cmd != 153 && tmpCmd.node_id == nodeId) {
                                    actionCommandSet.action_cmd_Status_list.remove(tmpCmd);
                                }
                            }

                            Arrays.fill(command.parameters, (byte) 0);
                            int l=0;
                            for (int i = 0; i < channelChecked.length && i < classInfoList.size(); i++) {
                                if (channelChecked[i]) {
                                    command.parameters[2 + l*2] = classInfoList.get(i).getParameters()[0];
                                    if(channelValues[i] == 100)
                                        command.parameters[3 + l*2] = (byte)99;
                                    else
                                        command.parameters[3 + l*2] = (byte)channelValues[i];
                                    l++;
                                }
                            }
                            command.cmd = 153;
                            command.parameters[0] = isLevel? (byte)38 : (byte)37;
                            command.parameters[1] = (byte) l;
                            command.cmdLen = 4+l*2;

                            actionCommandSet.action_cmd_Status_list.add(command);
                            actionCommandSet.num_action = actionCommandSet.action_cmd_Status_list.size();
                        }

                        d_isReady = true;
                    } else {
                        d_isReady = false;
                        sceneErrorDialog.show();
                    }
                }
                // On success the dialog is dismissed before the optional callback runs, so the
                // callback sees the updated command and list.
                if (d_isReady) {
                    multiChannelDialog.dismiss();
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                }
            }
        });
    }
}
