package com.cydenex.mCamView2;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;

import java.util.ArrayList;
import unnamed.ActionCommandSet;
import unnamed.AlertDialogBuilder;
import unnamed.DialogBuilder;
import unnamed.ByteUtils;
import unnamed.CameraInfo2;
import unnamed.DeviceButtonRunnable;
import unnamed.DialogHelper;
import unnamed.FunctionBitsUtil;
import unnamed.LogUtils;
import unnamed.SequencerDialog;
import unnamed.ZwaveDeviceData;

public class ZwaveSceneThenSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener {

    public ActionCommandSet sceneData;
    public CameraInfo2 settings;
    public Button actionButton;
    public LinearLayout container;
    public Button cameraButton;
    public TextView cameraLabel;
    public DisplayMetrics displayMetrics;
    public Button deviceButton2;
    public TextView firstText;
    public TextView fourthText;
    public Button downButton;
    public PopupWindow popupWindow;
    public int mode;
    public TextView roomLabel;
    public Button nextButton;
    public ScrollView scrollView;
    public TextView sequencerLabel;
    public ZwaveDeviceData allDeviceData = new ZwaveDeviceData();
    public ActionCommandSet.CmdStatus pendingInfo;
    public SeekBar levelSeekBar;
    public int count;
    public int deviceType;
    public int actionCount = 0;
    public int menuHeight;
    public ActionCommandSet.CmdStatus currentCmd;
    public ZwaveSceneThenSeleteViewModel viewModel;
    public boolean groupEnabled = false;

    /**
     * Builds the level dialog for a dimmer or curtain command but does not show it. It returns
     * null when isDuplicateCmd(1, actCmd, true) is false, so callers must check for null. The same
     * check runs again on OK, so the command is added only if it still passes then.
     */
    public DialogBuilder showDimmerDialog(final ActionCommandSet.CmdStatus actCmd) {
        if (!isDuplicateCmd(1, actCmd, true)) {
            return null;
        }
        LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.zwave_switch_muti_level_dialog, null);
        levelSeekBar = ((SeekBar) (view.findViewById(R.id.switch_muti_level_seekbar)));
        final TextView valueText = ((TextView) (view.findViewById(R.id.muti_switch_value_txt)));
        TextView title = ((TextView) (view.findViewById(R.id.title_txt)));

        final RelativeLayout durationLayout = ((RelativeLayout) (view.findViewById(R.id.duration_layout)));
        final CheckBox durationCheckBox = (CheckBox) view.findViewById(R.id.duration_checkbox);
        final EditText durationEdit = ((EditText) (view
                .findViewById(R.id.trigger_duration_edit_text)));
        final TextView durationTimeText = (TextView) view.findViewById(R.id.duration_textview_time);

        // setup Duration Spinner
        Spinner durationSpinner = (Spinner) view.findViewById(R.id.zwave_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        durationSpinner.setAdapter(adapter);

        
        // dimming time
        final RelativeLayout dimmingTimeLayout = (RelativeLayout) view
                .findViewById(R.id.dimming_time_layout);
        final EditText dimmingTimeEdit = (EditText) view.findViewById(R.id.dimming_time_edit_text);
        boolean hasLevelCmd = viewModel.hasLevelCommand(actCmd.node_id);
        if (hasLevelCmd) {
            dimmingTimeLayout.setVisibility(View.VISIBLE);
            // The byte is masked to show it as unsigned. A stored 0xC8 shows as 200, not -56.
            dimmingTimeEdit.setText(String.valueOf(actCmd.parameters[2] & 0xff));
        }

        // For toggle Status
        RelativeLayout toggleFunction = (RelativeLayout) view.findViewById(R.id.toggleFunctionLayout);
        final CheckBox toggleStatusCheckBox = (CheckBox) view.findViewById(R.id.toggleStatusCheckBox);

        // FUNCTION_SUPPORT_TRIGGER_SWITCH_TOGGLE
        if (ByteUtils.toBitSet(settings.function_bits[3]).get(0)) {
            durationLayout.setVisibility(View.VISIBLE);
            durationEdit.setText("");
            durationTimeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (durationCheckBox.isChecked()) {
                        // Each tap cycles the unit from seconds (0) to minutes (1) to hours (2)
                        // and back to seconds. The unit only changes while the duration box is
                        // checked.
                        switch (actionCount) {
                        case 0:
                            actionCount = 1;
                            durationTimeText.setText(R.string.admin_date_umins);
                            break;
                        case 1:
                            actionCount = 2;
                            durationTimeText.setText(R.string.admin_date_uhours);
                            break;
                        case 2:
                            actionCount = 0;
                            durationTimeText.setText(R.string.admin_date_usecs);
                            break;
                        default:
                            break;
                        }
                        // Clears the number so a value typed for one unit is not reused under
                        // another unit with a different range.
                        durationEdit.setText("");
                    }
                }
            });

            durationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        durationEdit.setEnabled(true);
                        // Duration and toggle are mutually exclusive. Checking duration clears
                        // toggle, and on save toggle is only read when duration is unchecked.
                        toggleStatusCheckBox.setChecked(false);
                    } else {
                        durationEdit.setEnabled(false);
                    }
                }
            });
        } else {
            durationLayout.setVisibility(View.GONE);
        }

        title.setText(title.getText().toString() + " " + getResources().getString(R.string.vsettings_control));

        final Button openButton = (Button) view.findViewById(R.id.open_button);
        openButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                levelSeekBar.setProgress(100);
                // Full is recorded as 99 while the bar shows 100, matching the cap that is applied
                // on save.
                count = 99;
            }
        });

        final Button closeButton = (Button) view.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                levelSeekBar.setProgress(0);
                count = 0;
            }
        });

        if (1 == actCmd.support_curtain) {
            openButton.setText(R.string.schedule_close_circuit);
            closeButton.setText(R.string.schedule_open_circuit);
        } else {
            openButton.setText(R.string.on);
            closeButton.setText(R.string.off);
        }

        if (1 == actCmd.support_curtain) {
            // Opening a curtain shows the inverse of the stored level. For example, a stored 30
            // shows as 70, and count is flipped to match so OK can flip it back.
            levelSeekBar.setProgress(Math.abs(count - 100));
            count = Math.abs(count - 100);
            // A stored 99 means full, so it is displayed as 100 %.
            if (count != 99) {
                valueText.setText(new StringBuilder().append("").append(count).append(" %"));
            } else {
                valueText.setText("100 %");
                levelSeekBar.setProgress(100);
            }
        } else {
            if (count != 99) {
                levelSeekBar.setProgress(count);
                valueText.setText(new StringBuilder().append("").append(count).append(" %"));
            } else {
                levelSeekBar.setProgress(100);
                valueText.setText("100 %");
                levelSeekBar.setProgress(100);
            }
        }
        levelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public int roundToTen(int val)
            {
                if (val == 0) {
                    return 0;
                } else {
                    // The cast applies before the multiplication, so this rounds to the nearest
                    // ten. For example, 47 gives 4.7 + 0.5 = 5.2, truncated to 5, then 50.
                    // Likewise, 44 gives 40.
                    return (int) (((float) val / 10) + 0.5) * 10;
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (1 == actCmd.support_curtain) {
                    // Curtains snap to steps of ten while dragging. The label and the bar both
                    // show the rounded value.
                    valueText.setText(new StringBuilder().append("").append(roundToTen(progress)).append(" %").toString());
                    levelSeekBar.setProgress(roundToTen(progress));
                } else {
                    valueText.setText(new StringBuilder().append("").append(seekBar.getProgress()).append(" %").toString());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // count only changes when a drag ends or the open or close buttons are pressed.
                // Programmatic setProgress calls do not update it.
                count = seekBar.getProgress();
                if (1 == actCmd.support_curtain) {
                    // On release, a curtain level is truncated rather than rounded. For example,
                    // 47 becomes 40, even though the label showed 50 while dragging.
                    count = (seekBar.getProgress() / 10) * 10;
                }
                seekBar.setProgress(count);
            }
        });

        // When deviceType is 1, the level controls are hidden and only a synchronize label is
        // shown. count still carries whatever value it had before.
        if (deviceType == 1) {
            levelSeekBar.setVisibility(View.GONE);
            openButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            valueText.setText(R.string.synchronize);
            valueText.setTextSize(24);
        }

        String deviceName;
        if (1 == actCmd.support_curtain) {
            deviceName = getResources().getString(R.string.zwave_device_curtain);
        } else {
            deviceName = getResources().getString(R.string.dimmer_control);
        }

        view.findViewById(R.id.triggerCondition).setVisibility(View.VISIBLE);
        ((TextView) (view.findViewById(R.id.triggerCondition)))
                .setText(R.string.scene_action);
        view.findViewById(R.id.controlLayout).setVisibility(View.GONE);
        title.setVisibility(View.GONE);

        final DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(deviceName);
        builder.setView(view);

        // Runs only when OK is pressed. The level is turned into a stored value, checked against
        // the duration rules, and the command is appended to the scene before finishing. Any early
        // return leaves the scene unchanged.
        builder.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (arg, which) -> {
            // if support_curtain, figure out the percentage
            if (1 == actCmd.support_curtain) {
                // Curtain levels are stored inverted, and 99 is first treated as full. For
                // example, a slider value of 99 becomes 100 and then 0, and 30 becomes 70.
                if (count == 99) {
                    count = 100;
                }
                count = Math.abs(count - 100);
            }
           
            // Caps the stored level at 99. Both on and full-open end up as 99, so parameters[0]
            // always stays in the range 0 to 99.
            if (100 == count) {
                count = 99;
            }
            String timeStr = durationEdit.getText().toString();
            if (isDuplicateCmd(1, actCmd, true)) {
                actCmd.dialog_setting_input_value = count;
                actCmd.parse_str = "";
                actCmd.parameters[0] = (byte) count;

                // dimming time
                if (hasLevelCmd) {
                    // Text that is not a number is ignored, and parameters[1] keeps its previous
                    // value.
                    try {
                        Integer dimTime = Integer.valueOf(dimmingTimeEdit.getText().toString());
                        actCmd.parameters[1] = dimTime.byteValue();
                    } catch (Exception ex) {
                    }
                }

                // Runs after parameters[0] and parameters[1] are set so that the parsed form
                // reflects the new level.
                actCmd.parse_Parameters(actCmd.generic, actCmd.specific, actCmd.device_support_type,
                        actCmd.routing_sensor_binary, false, false);

                if (ByteUtils.toBitSet(settings.function_bits[3]).get(0)) {
                    if (durationCheckBox.isChecked()) {
                        // An empty duration while the duration box is checked aborts the save. The
                        // dialog's OK has already fired, so the user must open it again.
                        if (timeStr == null || timeStr.equals("")) {
                            DialogBuilder builder2 = LogUtils.createContextDialog(this,
                                    R.string.duration_cannot_be_empty);
                            builder2.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (arg0, arg1) -> {
                            });
                            builder2.setSingleButton();
                            builder2.create();
                            builder2.show();
                            return;
                        } else {
                            // Integer.valueOf throws on text that is not a number. Nothing here
                            // catches it.
                            Integer val = Integer.valueOf(timeStr);
                            // A value of zero or below sets no remain_sec. The command is still
                            // added and keeps whatever remain_sec it already had.
                            if (val != 0) {
                                if (val > 0) {
                                    if (actionCount == 0) {// seconds
                                        if (val > 120) {
                                            DialogBuilder builder3 = LogUtils.createContextDialog(
                                                    this, R.string.duration_sec_set_range);
                                            builder3.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (arg5, arg6) -> {
                                            });
                                            builder3.create();
                                            builder3.show();
                                            return;
                                        } else {
                                            // Seconds are stored as entered, from 1 to 120, so
                                            // they never overlap the minute or hour ranges.
                                            actCmd.remain_sec = val;
                                        }
                                    } else if (actionCount == 1) {// minutes
                                        if (val > 60) {
                                            DialogBuilder builder3 = LogUtils.createContextDialog(
                                                    this, R.string.duration_min_set_range);
                                            builder3.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (arg5, arg6) -> {
                                            });
                                            builder3.create();
                                            builder3.show();
                                            return;
                                        } else {
                                            // Minutes are stored with an offset of 128. For
                                            // example, 5 minutes is stored as 133, and the allowed
                                            // range 1 to 60 maps to 129 to 188.
                                            actCmd.remain_sec = val + 128;
                                        }
                                    } else if (actionCount == 2) {// hours
                                        if (val > 60) {
                                            DialogBuilder builder3 = LogUtils.createContextDialog(
                                                    this, R.string.duration_hour_set_range);
                                            builder3.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (arg5, arg6) -> {
                                            });
                                            builder3.create();
                                            builder3.show();
                                            return;
                                        } else {
                                            // Hours are stored with an offset of 192. For example,
                                            // 2 hours is stored as 194, and the allowed range 1 to
                                            // 60 maps to 193 to 252.
                                            actCmd.remain_sec = val + 192;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // With no duration, remain_sec is 255 when toggle is checked and 0
                        // otherwise.
                        if (toggleStatusCheckBox.isChecked()) {
                            actCmd.remain_sec = 255;
                        } else {
                            actCmd.remain_sec = 0;
                        }
                    }
                    sceneData.action_cmd_Status_list.add(actCmd);
                    sceneData.num_action++;
                    finishWithResult();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, (DialogBuilder.NegativeListener) (arg, which) -> {

        });
        builder.setCancelable(false);
        builder.create();
        return builder;
    }

    /**
     * Wires the four selector buttons. Each button toggles the popup: the first click hides the
     * other selectors and opens the popup, and a second click while the popup shows restores them.
     */
    public void setupViews() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        actionButton = (Button) findViewById(R.id.zwave_sequencer_button);

        // FUNCTION_SUPPORT_CONTROLLER_ACTION
        if (FunctionBitsUtil.supportsControllerAction(settings.function_bits)) {
        	// from hotkey
        	if(viewModel.isFromHotkey())
        	{
        		// Clears the controller-action bit when coming from a hotkey. After this, later
        		// supportsControllerAction checks on the same settings return false, so the
        		// sequencer stays hidden for the rest of this screen.
        		FunctionBitsUtil.clearControllerAction(settings.function_bits);
        	    sequencerLabel.setVisibility(View.GONE);
				actionButton.setVisibility(View.GONE);
        	} 
        	else
        	{
        		 sequencerLabel.setVisibility(View.VISIBLE);
        		 actionButton.setVisibility(View.VISIBLE);
        	}
           
        }

        firstText = (TextView) findViewById(R.id.first_txt);

        deviceButton2 = (Button) findViewById(R.id.zwave_device_button);
        nextButton = (Button) findViewById(R.id.zwave_room_button);
        cameraButton = (Button) findViewById(R.id.zwave_camera_button);
        downButton = (Button) findViewById(R.id.zwave_group_button);
        if (groupEnabled) {
            fourthText.setVisibility(View.VISIBLE);
            downButton.setVisibility(View.VISIBLE);
        }

        deviceButton2.setOnClickListener(v -> {
            // The scroll view height is captured before any buttons are hidden, for use when the
            // popup is shown.
            menuHeight = scrollView.getHeight();

            if (popupWindow != null && popupWindow.isShowing()) {
                // With the popup already open, closing is handed to DeviceButtonRunnable instead
                // of being done inline as the other buttons do.
                new Handler().postDelayed(new DeviceButtonRunnable(this), 0);
            } else {
                nextButton.setVisibility(View.INVISIBLE);
                cameraButton.setVisibility(View.INVISIBLE);
               
                cameraLabel.setVisibility(View.INVISIBLE);
                roomLabel.setVisibility(View.INVISIBLE);

                if (groupEnabled) {
                    fourthText.setVisibility(View.INVISIBLE);
                    downButton.setVisibility(View.INVISIBLE);
                }
                // Posting with no delay defers the popup until after this click returns, so the
                // visibility changes above are applied first. The argument picks the list: 1 is
                // device, 2 is room, 3 is camera, and 4 is group.
                new Handler().postDelayed(() -> showSceneSelectPopup(1), 0);
            }
        });

        // room Button click
        nextButton.setOnClickListener(v -> {
            menuHeight = scrollView.getHeight();

            // A second tap closes the popup and restores the hidden selectors. The sequencer
            // button reappears only if the controller-action bit is still set.
            if (popupWindow != null && popupWindow.isShowing()) {
               
                deviceButton2.setVisibility(View.VISIBLE);
                cameraButton.setVisibility(View.VISIBLE);
                firstText.setVisibility(View.VISIBLE);
                roomLabel.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                if (groupEnabled) {
                    fourthText.setVisibility(View.VISIBLE);
                    downButton.setVisibility(View.VISIBLE);
                }

                // FUNCTION_SUPPORT_CONTROLLER_ACTION
                if (FunctionBitsUtil.supportsControllerAction(settings.function_bits)) {
                	if(viewModel.isFromHotkey())
                	{
                		FunctionBitsUtil.clearControllerAction(settings.function_bits);
        			    sequencerLabel.setVisibility(View.GONE);
        				actionButton.setVisibility(View.GONE);
                	} 
                	else
                	{
                		 sequencerLabel.setVisibility(View.VISIBLE);
                		 actionButton.setVisibility(View.VISIBLE);
                	}
                }

                return;
            } else {
                deviceButton2.setVisibility(View.GONE);
                cameraButton.setVisibility(View.INVISIBLE);
                
                firstText.setVisibility(View.GONE);
                roomLabel.setVisibility(View.INVISIBLE);

                if (groupEnabled) {
                    fourthText.setVisibility(View.INVISIBLE);
                    downButton.setVisibility(View.INVISIBLE);
                }

                // The sequencer button is hidden while a list popup is open.
                if (FunctionBitsUtil.supportsControllerAction(settings.function_bits)) {
                    sequencerLabel.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                }
                new Handler().postDelayed(() -> showSceneSelectPopup(2), 0);
            }

        });

        // camera button click
        cameraButton.setOnClickListener(v -> {
            menuHeight = scrollView.getHeight();

            if (popupWindow != null && popupWindow.isShowing()) {
                deviceButton2.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                firstText.setVisibility(View.VISIBLE);
                cameraLabel.setVisibility(View.VISIBLE);

                if (groupEnabled) {
                    downButton.setVisibility(View.VISIBLE);
                    fourthText.setVisibility(View.VISIBLE);
                }

                // FUNCTION_SUPPORT_CONTROLLER_ACTION
                if (FunctionBitsUtil.supportsControllerAction(settings.function_bits)) {
                	if(viewModel.isFromHotkey())
                	{
                		FunctionBitsUtil.clearControllerAction(settings.function_bits);
        			    sequencerLabel.setVisibility(View.GONE);
        				actionButton.setVisibility(View.GONE);
                	} 
                	else
                	{
                		 sequencerLabel.setVisibility(View.VISIBLE);
                		 actionButton.setVisibility(View.VISIBLE);
                	}
                }

                popupWindow.dismiss();
                return;
            } else {
                deviceButton2.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.GONE);
                firstText.setVisibility(View.GONE);
                cameraLabel.setVisibility(View.GONE);

                if (groupEnabled) {
                    downButton.setVisibility(View.GONE);
                    fourthText.setVisibility(View.GONE);
                }

                if (FunctionBitsUtil.supportsControllerAction(settings.function_bits)) {
                    sequencerLabel.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                }
                new Handler().postDelayed(() -> showSceneSelectPopup(3), 0);
            }
        });

        // group button click
        downButton.setOnClickListener(v -> {
            menuHeight = scrollView.getHeight();
            if (popupWindow != null && popupWindow.isShowing()) {
                deviceButton2.setVisibility(View.VISIBLE);
                cameraButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                firstText.setVisibility(View.VISIBLE);
                roomLabel.setVisibility(View.VISIBLE);
                cameraLabel.setVisibility(View.VISIBLE);
                popupWindow.dismiss();

                // FUNCTION_SUPPORT_CONTROLLER_ACTION
                if (FunctionBitsUtil.supportsControllerAction(settings.function_bits)) {
                	if(viewModel.isFromHotkey())
                	{
                		FunctionBitsUtil.clearControllerAction(settings.function_bits);
        			    sequencerLabel.setVisibility(View.GONE);
        				actionButton.setVisibility(View.GONE);
                	} 
                	else
                	{
                		 sequencerLabel.setVisibility(View.VISIBLE);
                		 actionButton.setVisibility(View.VISIBLE);
                	}
                }

                return;
            } else {
                deviceButton2.setVisibility(View.GONE);
                cameraButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.GONE);
                firstText.setVisibility(View.GONE);
                roomLabel.setVisibility(View.INVISIBLE);
                cameraLabel.setVisibility(View.GONE);

                // FUNCTION_SUPPORT_CONTROLLER_ACTION
                if (FunctionBitsUtil.supportsControllerAction(settings.function_bits)) {
                	sequencerLabel.setVisibility(View.GONE);
    				actionButton.setVisibility(View.GONE);
                }
                new Handler().postDelayed(() -> showSceneSelectPopup(4), 0);
            }

        });

        actionButton.setOnClickListener(v -> {
            // Only one sequencer action is allowed per scene, so a second one is refused.
            if (hasControllerAction()) {
                ((DialogHelper.DialogHolder) null).instance.showMessage(ZwaveSceneThenSeleteDeviceRoomCamera.this,
                        "Sequencer already exists.");
                return;
            }
            SequencerDialog dialog = new SequencerDialog(this, pendingInfo);
            // The sequencer result becomes a command with node_id 1 and room_id 255 and is
            // appended like the other actions. num_action is kept in step with the list size.
            dialog.listener = result -> {
                ArrayList<ActionCommandSet.CmdStatus> cmd_list = sceneData.action_cmd_Status_list;
                final ActionCommandSet.CmdStatus currentCmd = sceneData.createCmdStatusObj();
                currentCmd.node_id = 1;
                currentCmd.room_id = 255;
                currentCmd.cmdLen = result.cmdLen;
                currentCmd.remain_sec = result.remainSec;
                cmd_list.add(currentCmd);
                sceneData.num_action++;
                finishWithResult();
            };
            dialog.show();
        });
    }

}
