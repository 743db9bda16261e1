/*
 * Shows a dialog for setting the level of one Z-Wave multilevel switch or curtain node and turns
 * button presses into ZwaveCommand objects. The current level and dimming time come from a Realm
 * record for command class 38 when one exists, otherwise from the node's cmd_Status_list. Commands
 * pass through enqueueCommand into pendingCommands; the head is sent by sendPendingCommand, and
 * TaskCallback drops it and then sends the next one or calls refreshUi. An update listener
 * registered on ZWaveMessageHub repaints the views while the queue is empty, and both dialog
 * callbacks remove it. In curtain mode the shown percentage is 100 minus the device level.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class SeekBarDialog {
    public int nodeId;
    public Context context;
    public DialogBuilder dialog;
    public SeekBar levelSeekBar;
    public TextView valueText;
    public ZWaveNode nodeInfo;
    public CameraData controller;
    /**
     * The head is the command currently being sent. Through enqueueCommand the deque holds at most
     * two entries: that head and the newest command waiting behind it.
     */
    public BlockingDeque<ZwaveCommand> pendingCommands;
    public RelativeLayout dimmingTimeLayout;
    public EditText dimmingTimeEdit;
    public Realm realm;
    /**
     * Realm record of command class 38 for this node; when it is null, every read falls back to
     * nodeInfo.cmd_Status_list.
     */
    public CmdClassInfo cmdClassInfo;
    public DeviceRepository nodeFinder;
    public DeviceInfo deviceInfo;
    /**
     * Stays NORMAL unless the constructor finds a status entry with support_curtain set.
     */
    public SwitchMode mode = SwitchMode.NORMAL;

    /**
     * Ignores every event other than UPDATE, and any update while commands are queued, so a report
     * arriving mid-sequence does not overwrite the level the user just chose.
     */
    public ZWaveMessageHub.ReceiverListener updateListener = (eventType, callbacks, status) -> {
        if (eventType != ZWaveMessageHub.EventType.UPDATE) {
            return;
        }
        int queueSize = pendingCommands.size();
        if (queueSize > 0) {
            LogUtils.newBuilderFrom("update return queue size:").append(queueSize).toString();
            return;
        }
        // Only a status with ordinal 2 triggers a repaint; the posted body is the same as
        // refreshUi's.
        if (status.ordinal() == 2) {
            // refresh UI
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // A dimmingTime of -1 means no time was found, and the edit box is then left
                // untouched.
                int updateValue, dimmingTime = -1;
                if (cmdClassInfo == null) {
                    // Looks the node up again through nodeFinder so the loop reads current status,
                    // not the snapshot passed to the constructor; an unknown node skips the
                    // repaint.
                    ZWaveNode nodeInfo = nodeFinder.findNode(controller, this.nodeInfo.node_id);
                    if (nodeInfo == null) return;
                    updateValue = -1;
                    for (ZWaveNode.CmdStatus cmdStatus : nodeInfo.cmd_Status_list) {
                        if (cmdStatus.support_multilevel_switch == 1 || cmdStatus.support_curtain == 1) {
                            updateValue = cmdStatus.cmd_on_off_status;
                            if (cmdStatus.cmdLen >= 5) {
                                // The mask turns the signed byte into 0–255; a byte of -1 becomes
                                // 255.
                                dimmingTime = cmdStatus.parameters[2] & 0xFF;
                            }
                            break;
                        }
                    }
                } else {
                    updateValue = cmdClassInfo.getParameters()[0] & 0xFF;
                    if (cmdClassInfo.getCmdLen() >= 5) {
                        dimmingTime = cmdClassInfo.getParameters()[2] & 0xFF;
                    }
                    LogUtils.concatMixedFour("updateUI: run cmdClassInfo, updateValue:", updateValue, ", dimmingTime:", dimmingTime);
                }
                if (updateValue < 0) {
                    return;
                }
                // Level 99 is shown as 100 and anything above 100 is capped, so raw 99 and raw 255
                // both display 100%.
                if (updateValue == 99) {
                    updateValue = 100;
                }
                if (updateValue > 100) {
                    updateValue = 100;
                }
                // Raw 30 on a curtain displays 70%.
                if (mode == SwitchMode.CURTAIN) {
                    updateValue = 100 - updateValue;
                }
                levelSeekBar.setProgress(updateValue);
                valueText.setText(updateValue + "%");
                // dimming time
                if (supportsDimming() && dimmingTime >= 0) {
                    dimmingTimeEdit.setText(String.valueOf(dimmingTime));
                }
            }, 100);
        }
    };
    public SeekBarDialog.FailureCallback failureCallback;

    public SeekBarDialog(Context context, ZWaveNode nodeInfo, CameraData controller) {
        this.pendingCommands = new LinkedBlockingDeque<>();
        this.nodeId = 0;
        this.context = context;
        this.nodeInfo = nodeInfo;
        this.controller = controller;
        nodeId = nodeInfo.node_id;
        // A single status entry with support_curtain set puts the whole dialog in curtain mode.
        for (ZWaveNode.CmdStatus cmdStatus : this.nodeInfo.cmd_Status_list) {
            if (cmdStatus.support_curtain == 1) {
                mode = SwitchMode.CURTAIN;
                break;
            }
        }
        // Takes the first SelectCameraInfo, finds this node's DeviceInfo by node_id, then its
        // command class 38 entry; any exception is printed and cmdClassInfo stays null.
        try {
            realm = Realm.getDefaultInstance();
            SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
            assert selectCameraInfo != null;
            deviceInfo = selectCameraInfo.getCameraInfo().realmGet$deviceInfoList().where()
                    .equalTo("node_id", nodeId)
                    .findFirst();
            if (deviceInfo != null) {
                cmdClassInfo = deviceInfo.realmGet$cmdClassList().where()
                        .equalTo("cmd_class", 38)
                        .findFirst();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.zwave_switch_muti_level_dialog, null);
        RelativeLayout triggerLayout = dialogView.findViewById(R.id.trigger_after_layout);
        triggerLayout.setVisibility(View.GONE);

        levelSeekBar = dialogView.findViewById(R.id.switch_muti_level_seekbar);
        levelSeekBar.setOnSeekBarChangeListener(new MultilevelSeekBarListener(this));
        valueText = dialogView.findViewById(R.id.muti_switch_value_txt);
        int updateValue = 0;
        if (cmdClassInfo == null) {
            for (ZWaveNode.CmdStatus cmdStatus : this.nodeInfo.cmd_Status_list) {
                if (cmdStatus.support_multilevel_switch == 1 || cmdStatus.support_curtain == 1) {
                    updateValue = cmdStatus.cmd_on_off_status;
                    break;
                }
            }
        } else {
            updateValue = cmdClassInfo.getParameters()[0] & 0xFF;
        }
        // Initial value mapping: 99 or more shows as 100, and curtains are inverted, so raw 0 on a
        // curtain shows 100%.
        if (updateValue >= 99) {
            updateValue = 100;
        }
        if (mode == SwitchMode.CURTAIN) {
            updateValue = 100 - updateValue;
        }
        levelSeekBar.setProgress(updateValue);
        valueText.setText(updateValue + "%");
        Button openBtn = dialogView.findViewById(R.id.open_button);
        Button closeBtn = dialogView.findViewById(R.id.close_button);
        Button stopBtn = dialogView.findViewById(R.id.stopBtn);
        // Labels swap in curtain mode to match the inverted display.
        openBtn.setText(isCurtain() ? R.string.schedule_close_circuit : R.string.on);
        closeBtn.setText(isCurtain() ? R.string.schedule_open_circuit : R.string.off);
        openBtn.setOnClickListener(v -> {
            updateValueText(100);
            levelSeekBar.setProgress(100);
            // The bar shows 100 either way; a curtain is sent level 0 and any other switch level
            // 99, which the inverted display maps back to 100.
            ZwaveCommand command = new ZwaveCommand(nodeInfo.node_id, 38, isCurtain() ? 0 : 99);
            applyDuration(command);
            enqueueCommand(command);
        });
        closeBtn.setOnClickListener(v -> {
            updateValueText(0);
            levelSeekBar.setProgress(0);
            ZwaveCommand command = new ZwaveCommand(nodeInfo.node_id, 38, isCurtain() ? 99 : 0);
            applyDuration(command);
            enqueueCommand(command);
        });
        stopBtn.setOnClickListener(v -> {
            // The level argument is 0 and no duration is applied; only the STOP type marks this
            // command.
            ZwaveCommand command = new ZwaveCommand(nodeInfo.node_id, 38, 0);
            command.commandType = ZwaveCommand.CommandType.STOP;
            enqueueCommand(command);
        });
        if (mode == SwitchMode.CURTAIN) {
            // The stop controls are made visible only for curtains.
            dialogView.findViewById(R.id.curtainStopLayout).setVisibility(View.VISIBLE);
        }

        if (supportsDimming()) {
            dimmingTimeLayout = dialogView.findViewById(R.id.dimming_time_layout);
            dimmingTimeEdit = dialogView.findViewById(R.id.dimming_time_edit_text);
            dimmingTimeLayout.setVisibility(View.VISIBLE);
            int dimmingTime = 0;
            // The dimming time shown at start is 0 unless a record with length at least 5 supplies
            // its third parameter.
            if (cmdClassInfo != null && cmdClassInfo.getCmdLen() >= 5) {
                dimmingTime = Byte.valueOf(cmdClassInfo.getParameters()[2]).intValue() & 0xFF;
            } else {
                for (ZWaveNode.CmdStatus cmdStatus : nodeInfo.cmd_Status_list) {
                    if (cmdStatus.cmd_class == 38 && cmdStatus.cmdLen >= 5) {
                        dimmingTime = Byte.valueOf(cmdStatus.parameters[2]).intValue() & 0xFF;
                        break;
                    }
                }
            }
            dimmingTimeEdit.setText(String.valueOf(dimmingTime));
        }

        TextView titleTxt = dialogView.findViewById(R.id.title_txt);
        String msg = context.getResources().getString(R.string.dimmer_control);
        if (isCurtain()) {
            StringBuilder builder = new StringBuilder();
            LogUtils.appendResourceAndString(context, R.string.zwave_device_curtain, builder, " ");
            msg = builder.append(context.getResources().getString(R.string.vsettings_control)).toString();
            titleTxt.setVisibility(View.GONE);
        }
        DialogBuilder dialog = new DialogBuilder(context);
        dialog.setTitle(msg);
        dialog.setView(dialogView);
        // Both close paths remove updateListener, so the hub no longer calls into this dialog
        // after it is closed.
        dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
            // remove listener
            ZWaveMessageHub.getInstance().receiverListeners.remove(updateListener);
        });
        dialog.setDialogListener(dialogInterface -> {
            // remove listener
            ZWaveMessageHub.getInstance().receiverListeners.remove(updateListener);
            dialogInterface.dismiss();
        });
        dialog.setCancelable(false);
        dialog.create();
        this.dialog = dialog;
        // add listener
        ZWaveMessageHub.getInstance().addReceiverListener(updateListener);
        nodeFinder = new DeviceRepository();
    }

    /**
     * Sets DURATION and the typed value. If the text does not parse, or dimmingTimeEdit is null
     * because the node has no dimming support, the exception is swallowed and the command keeps
     * its previous type.
     */
    public final void applyDuration(ZwaveCommand command) {
        int duration;
        try {
            duration = Integer.valueOf(dimmingTimeEdit.getEditableText().toString());
        } catch (Exception e) {
            return;
        }
        command.commandType = ZwaveCommand.CommandType.DURATION;
        command.duration = duration;
    }

    /**
     * With an empty queue the command is sent at once. Otherwise it waits behind the in-flight
     * head; when two are already queued, the older waiting command is replaced. Example: while A
     * is sending, pressing B and then C leaves the queue as A, C.
     */
    public final void enqueueCommand(ZwaveCommand command) {
        if (pendingCommands.size() == 0) {
            pendingCommands.offer(command);
            sendPendingCommand();
        } else {
            if (pendingCommands.size() == 2) {
                // remove the last task
                pendingCommands.removeLast();
            }
            pendingCommands.offer(command);
        }
    }

    /**
     * Static accessor for the failureCallback field; it returns whatever the field holds,
     * including null.
     */
    public static FailureCallback getFailureCallback(SeekBarDialog seekBarDialog) {
        return seekBarDialog.failureCallback;
    }

    /**
     * Rounds half up to a multiple of ten: 34 gives 3.9, truncated to 3, so 30; 35 gives 40. For
     * negative input the cast truncates toward zero, so -34 gives -20.
     */
    public final int roundToTen(int value) {
        if (value == 0) {
            return value;
        }
        int i = (int)(value / 10.0F + 0.5D);
        return i * 10;
    }

    public interface FailureCallback {
        public void onFailure();
    }

    /** Told each time the gateway has taken a command. */
    public CompletedListener listener;

    public interface CompletedListener {
        void onCompleted();
    }

    /**
     * SwitchMultiLevelTask's callback: on success the task drops the sent command, sends the next
     * (sendPendingCommand) or refreshes the views once the queue is empty (refreshUi), and tells
     * listener; a failure shows a toast, drops the failed command and then sends the next or
     * refreshes the views, without telling listener.
     */
    public static class TaskCallback implements SwitchMultiLevelTask.Callback {
        public final SeekBarDialog queue;

        public TaskCallback(SeekBarDialog queue) {
            this.queue = queue;
        }

        public void onFailure() {
            Toast.makeText(queue.context, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
            queue.pendingCommands.pollFirst();
            if (queue.pendingCommands.isEmpty()) {
                queue.refreshUi();
            } else {
                queue.sendPendingCommand();
            }
        }
    }

    /**
     * True when the Realm record, or any status entry of class 38, has a length of at least 5,
     * which is the length at which the third parameter is read as the dimming time.
     */
    public final boolean supportsDimming(){
        Object classInfo = cmdClassInfo;
        if ((classInfo != null) && (((CmdClassInfo)classInfo).getCmdLen() >= 5)) {
            return true;
        }
        for (ZWaveNode.CmdStatus cmdStatus : nodeInfo.cmd_Status_list) {
            if ((cmdStatus.cmd_class == 38) && (cmdStatus.cmdLen >= 5)) {
                return true;
            }
        }
        return false;
    }

    public final void updateValueText(int value){
        valueText.setText(value + "%");
    }

    public final boolean isCurtain(){
        return (mode == SwitchMode.CURTAIN);
    }

    /**
     * Skips show while the dialog is already visible.
     */
    public void showDialog(){
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * Peeks without removing, so the command stays at the head while it is sent and enqueueCommand
     * sees a non-empty queue. It is only called while the queue is not empty, so the head is not
     * null. A failure shows a toast and drops the command.
     */
    public final void sendPendingCommand(){
        ZwaveCommand command = pendingCommands.peekFirst();
        // Each send gets its own TaskCallback bound to this dialog; the task is executed with the
        // controller.
        new SwitchMultiLevelTask(controller, command, new TaskCallback(this)).execute(controller);
    }

    /**
     * Same repaint as the update listener, without its event and queue checks. It is posted with a
     * 100 ms delay on the main looper, so the views are only touched on the UI thread.
     */
    public final void refreshUi(){
        // refresh UI
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            int updateValue, dimmingTime = -1;
            if (cmdClassInfo == null) {
                // Fetches the node afresh for the same reason as in the listener; a missing node
                // leaves the views as they are.
                ZWaveNode nodeInfo = nodeFinder.findNode(controller, this.nodeInfo.node_id);
                if (nodeInfo == null) return;
                updateValue= -1;
                for (ZWaveNode.CmdStatus cmdStatus : nodeInfo.cmd_Status_list) {
                    if (cmdStatus.support_multilevel_switch == 1 || cmdStatus.support_curtain == 1) {
                        updateValue = cmdStatus.cmd_on_off_status;
                        if (cmdStatus.cmdLen >= 5) {
                            dimmingTime = cmdStatus.parameters[2] & 0xFF;
                        }
                        break;
                    }
                }
            } else {
                updateValue = cmdClassInfo.getParameters()[0] & 0xFF;
                if (cmdClassInfo.getCmdLen() >= 5) {
                    dimmingTime = cmdClassInfo.getParameters()[2] & 0xFF;
                }
                LogUtils.concatMixedFour("updateUI: run cmdClassInfo, updateValue:", updateValue, ", dimmingTime:", dimmingTime);
            }
            if (updateValue < 0) {
                return;
            }
            // Same mapping as the listener: 99 shows as 100, values above 100 are capped, and
            // curtains are then inverted.
            if (updateValue == 99) {
                updateValue = 100;
            }
            if (updateValue > 100) {
                updateValue = 100;
            }
            if (mode == SwitchMode.CURTAIN) {
                updateValue = 100 - updateValue;
            }
            levelSeekBar.setProgress(updateValue);
            valueText.setText(updateValue + "%");
            // dimming time
            if (supportsDimming() && dimmingTime >= 0) {
                dimmingTimeEdit.setText(String.valueOf(dimmingTime));
            }
        }, 100);
    }

    public enum SwitchMode {
        NORMAL, CURTAIN
    }
}
