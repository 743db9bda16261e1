package com.cydenex.mCamView2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.List;

import com.prolink2u.mLiveView.R;

import unnamed.CameraInfo3;
import unnamed.DialogBuilder;
import unnamed.HistoryRecordData;
import unnamed.LoadingDialog;
import unnamed.NoDataOkListener;
import unnamed.NoHistoryOkListener;
import unnamed.RoomData;
import unnamed.RoomSensorHistoryTask;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;
import unnamed.ZwaveShareData;

/**
 * Screen that builds Z-Wave command arrays from templates and sends them through
 * CameraSnapshotTask. It also drives a pulsing icon animation while a command is pending and
 * formats node inactivity. commandBuffer, commandState and commandType are the outgoing state that
 * the task reads after either send method returns.
 */
public class ZwaveRoomSettingsPage extends FragmentActivity implements AbsListView.OnScrollListener, ZWaveMessageHub.UpdateListener {
    public int brightnessProgress;
    public int[] currentCommand;
    public int[] commandState;
    public int[] commandBuffer;
    public int commandType;
    public boolean isLoading;
    public int pageMode;
    public int commandOffset;
    public Typeface typeface;
    public LoadingDialog progressDialog;
    public CameraInfo3 camera;
    public List<Integer> selectedNodeIds;
    public int selectedNodeId;
    public int selectedValue;
    public ObjectAnimator alphaAnimator;
    public ObjectAnimator scaleYAnimator;
    public ObjectAnimator scaleXAnimator;
    public int dataCount;
    public String[] credentials;
    public int[] cmdTemplate;
    public int[] basicTemplate;
    public int[] cmdDeviceInfo;
    public int[] cmdOff;
    public int[] cmdOn;
    public int[] cmdDimmer;
    public int[] cmdSceneGet;
    public int[] cmdSetTemperature;
    public int[] cmdSetFan;
    public int[] cmdSetMode;
    public int[] cmdSetWater;
    public int[] cmdCurtain;
    public int[] cmdMultiLevel;
    public int[] cmdMultiLevelAlt;
    public int[] cmdSecurity;
    public int[] cmdMeter;
    public int[] cmdSensor;
    public int[] cmdConfig;
    public int[] cmdSetValues;
    public int[] baseState;
    public int[] alternateState;
    public String statusMessage;
    public boolean isWaitingProgressButton;
    public ZWaveNode selectedNode;
    public ImageView iconView;
    public AnimatorSet animatorSet;
    public int currentCmdIndex;
    public int onOffStatus;
    public boolean dialogCancelled;

    /**
     * n picks the command kind. n2 to n6 fill kind-specific slots, and they are ignored by kinds
     * that do not use them. The local template arrays are rebuilt on every call, so the patches
     * made here never carry over into the next call.
     */
    public void prepareCommand(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        final int[] pollCommand = {0, 207, 0, 4, 0, 0, 0, 0};
        final int[] infoCommand = {0, 211, 0, 4, 0, 0, 0, 1};
        final int[] levelCommand = {0, 202, 0, 5, 6, 3, 38, 1, 99};
        final int[] levelResetCommand = {0, 202, 0, 5, 6, 3, 38, 1, 0};
        final int[] multiCommand = {0, 202, 0, 15, 14, 13, 51, 5, 10, 2, 53, 3, 15, 4, 53, 0, 0, 1, 0};
        final int[] multiLevelCommand = {0, 202, 0, 15, 14, 13, 51, 5, 10, 2, 53, 3, 15, 4, 53, 0, 0, 1, 0, 0, 202, 0, 5, 59, 3, 38, 1, 99};
        final int[] alarmCommand = {0, 202, 0, 10, 6, 8, 113, 5, 0, 0, 0, 0, 1, 2};
        switch (n) {
            // Kind 2 only swaps the state array. currentCommand, and with it commandBuffer, keeps
            // whatever the previous call left in it.
            case 2: {
                this.commandState = this.baseState;
                break;
            }
            // Same layout as kind 4, plus a trailing 9-value entry whose slots 23 and 25 are
            // patched. n2 therefore lands in both entries.
            case 43: {
                this.startPulseAnimation(this.iconView);
                this.currentCommand = multiLevelCommand;
                this.commandState = this.baseState;
                final int[] currentCommand3 = this.currentCommand;
                currentCommand3[4] = n2;
                currentCommand3[6] = n3;
                currentCommand3[10] = n4;
                currentCommand3[12] = n5;
                currentCommand3[14] = n6;
                currentCommand3[23] = n2;
                currentCommand3[25] = 38;
                break;
            }
            // Writes slot 0 of whichever array commandState currently references (baseState or
            // alternateState), so that shared array changes for later sends too. commandState
            // itself is not reassigned here.
            case 225: {
                this.startPulseAnimation(this.iconView);
                this.currentCommand = alarmCommand;
                this.commandState[0] = 1;
                this.currentCommand[4] = n2;
                // n4 selects a fixed pair for slots 12 and 13. Any other n4 value leaves the
                // template's 1, 2 pair in place.
                switch (n4) {
                    case 0: {
                        this.currentCommand[12] = 0;
                        this.currentCommand[13] = 0;
                        break;
                    }
                    case 1: {
                        this.currentCommand[12] = 1;
                        this.currentCommand[13] = 1;
                        break;
                    }
                    case 2: {
                        this.currentCommand[12] = 6;
                        this.currentCommand[13] = 22;
                        break;
                    }
                    case 3: {
                        this.currentCommand[12] = 7;
                        this.currentCommand[13] = 1;
                        break;
                    }
                    case 4: {
                        this.currentCommand[12] = 10;
                        this.currentCommand[13] = 1;
                        break;
                    }
                    case 5: {
                        this.currentCommand[12] = 10;
                        this.currentCommand[13] = 2;
                        break;
                    }
                    case 6: {
                        this.currentCommand[12] = 10;
                        this.currentCommand[13] = 3;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 4: {
                this.startPulseAnimation(this.iconView);
                this.currentCommand = multiCommand;
                this.commandState = this.baseState;
                final int[] currentCommand2 = this.currentCommand;
                currentCommand2[4] = n2;
                currentCommand2[6] = n3;
                currentCommand2[10] = n4;
                currentCommand2[12] = n5;
                currentCommand2[14] = n6;
                break;
            }
            // A poll command takes no arguments and uses alternateState, like the info query
            // below.
            case 5: {
                this.currentCommand = pollCommand;
                this.commandState = this.alternateState;
                break;
            }
            case 6: {
                this.currentCommand = infoCommand;
                this.currentCommand[7] = n2;
                this.commandState = this.alternateState;
                break;
            }
            case 11: {
                this.currentCommand = levelCommand;
                this.commandState = this.baseState;
                final int[] currentCommand = this.currentCommand;
                currentCommand[4] = n2;
                currentCommand[6] = n3;
                // 98 and 102 use the startPulse variant and force the level to 255. They do not
                // read onOffStatus, so selectedNode is not touched for them.
                if (98 == n3 || 102 == n3) {
                    this.startPulse(this.iconView);
                    this.currentCommand[8] = 255;
                    break;
                }
                if (37 == n3) {
                    this.startPulseAnimation(this.iconView);
                    this.currentCommand[8] = 255;
                    // Requires selectedNode to be set, and currentCmdIndex to be within its
                    // cmd_Status_list.
                    this.onOffStatus = this.selectedNode.cmd_Status_list.get(this.currentCmdIndex).cmd_on_off_status;
                    break;
                }
                // 38 sends the slider value instead of a fixed 255, so brightnessProgress must
                // already hold the level to send.
                if (38 == n3) {
                    this.startPulseAnimation(this.iconView);
                    this.currentCommand[8] = this.brightnessProgress;
                    this.onOffStatus = this.selectedNode.cmd_Status_list.get(this.currentCmdIndex).cmd_on_off_status;
                    break;
                }
                break;
            }
            case 12: {
                // The animation style is chosen by n3 here, and the inversion differs from kind
                // 11: 98 gets startPulseAnimation in this branch.
                final ImageView iconView = this.iconView;
                if (98 == n3) {
                    this.startPulseAnimation(iconView);
                } else {
                    this.startPulse(iconView);
                }
                this.currentCommand = levelResetCommand;
                this.commandState = this.baseState;
                final int[] currentCommand4 = this.currentCommand;
                currentCommand4[4] = n2;
                currentCommand4[6] = n3;
                this.onOffStatus = this.selectedNode.cmd_Status_list.get(this.currentCmdIndex).cmd_on_off_status;
                break;
            }
            default: {
                break;
            }
        }
        // commandBuffer and currentCommand reference the same array after this line, so a later
        // in-place patch of one also changes the other.
        this.commandBuffer = this.currentCommand;
        this.commandType = n;
        // With no saved account, the keyboard is toggled and dialog 3 is shown. No task runs, and
        // the prepared buffer simply waits in commandBuffer.
        if (this.credentials[0] == null || this.credentials[0].equals("")) {
            ((InputMethodManager)this.getSystemService("input_method")).toggleSoftInput(2, 1);
            Long.valueOf(0L);
            this.createDialog(3).show();
            return;
        }
        // prepareCommand uses execute(), so this task goes through the serial executor.
        // sendExtendedCommand uses the thread pool instead.
        new CameraSnapshotTask(null).execute(new String[]{this.camera.camId});
    }

    /**
     * Unlike prepareCommand, most cases here patch the shared template fields (cmdSetFan,
     * cmdCurtain and others) in place. Those patches persist into the next use of the same
     * template. n9 is the entry count for the multi-node kinds 15, 16 and 21.
     */
    public void sendExtendedCommand(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8, final int n9) {
        // The credentials are copied onto the camera before sending, so credentials must hold at
        // least two entries.
        this.camera.save_account = this.credentials[0];
        this.camera.save_password = this.credentials[1];
        switch (n) {
            case 51: {
                this.commandBuffer = this.cmdSceneGet;
                this.commandState = this.alternateState;
                break;
            }
            case 0: {
                this.commandBuffer = this.basicTemplate;
                this.commandState = this.baseState;
                break;
            }
            case 1: {
                this.commandBuffer = this.cmdDeviceInfo;
                this.commandState = this.baseState;
                break;
            }
            // Like kinds 13 and 17, kind 2 sends whatever buffer is already in commandBuffer.
            case 2: {
                this.commandState = this.baseState;
                break;
            }
            case 3: {
                this.commandBuffer = this.cmdOff;
                this.commandState = this.alternateState;
                break;
            }
            case 4: {
                this.commandBuffer = this.cmdOn;
                this.commandState = this.alternateState;
                break;
            }
            case 5: {
                this.commandBuffer = this.cmdDimmer;
                this.commandState = this.alternateState;
                break;
            }
            case 6: {
                this.commandBuffer = this.cmdSetTemperature;
                this.commandState = this.baseState;
                break;
            }
            case 7: {
                this.commandBuffer = this.cmdSetFan;
                this.commandState = this.alternateState;
                // Slot 6 takes selectedValue, which must be set before this call.
                this.commandBuffer[6] = this.selectedValue;
                break;
            }
            case 8: {
                this.commandBuffer = this.cmdSetMode;
                this.commandState = this.alternateState;
                this.commandBuffer[6] = this.selectedValue;
                break;
            }
            case 9: {
                this.commandBuffer = this.cmdSetWater;
                this.commandState = this.alternateState;
                final int[] commandBuffer = this.commandBuffer;
                commandBuffer[6] = this.selectedValue;
                commandBuffer[4] = this.selectedNodeId;
                break;
            }
            case 12: {
                this.commandBuffer = this.cmdCurtain;
                this.commandBuffer[7] = this.selectedNodeId;
                this.commandState = this.baseState;
                break;
            }
            // The progress dialog is shown best-effort. Its show call can throw BadTokenException
            // or IllegalArgumentException once the window is gone, and those are swallowed so that
            // the send still proceeds.
            case 13: {
                try {
                    if (this.progressDialog != null && !this.progressDialog.isShowing()) {
                        this.progressDialog.show();
                    }
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.toString();
                } catch (IllegalArgumentException illegalArgumentException) {
                    illegalArgumentException.toString();
                } catch (WindowManager.BadTokenException badTokenException) {
                    badTokenException.toString();
                }
                // This patches the buffer already in commandBuffer, so a buffer with at least 8
                // entries must have been chosen earlier.
                this.commandBuffer[7] = n2;
                this.commandState = this.baseState;
                break;
            }
            case 14: {
                try {
                    if (this.progressDialog != null && !this.progressDialog.isShowing()) {
                        this.progressDialog.show();
                    }
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.toString();
                } catch (IllegalArgumentException illegalArgumentException) {
                    illegalArgumentException.toString();
                } catch (WindowManager.BadTokenException badTokenException) {
                    badTokenException.toString();
                }
                this.commandBuffer = this.cmdMultiLevel;
                this.commandBuffer[7] = this.pageMode;
                this.commandState = this.baseState;
                break;
            }
            case 15: {
                final int[] cmdMultiLevelAlt = this.cmdMultiLevelAlt;
                if (1 < n9) {
                    // one 9-value entry per selected node
                    this.commandBuffer = new int[cmdMultiLevelAlt.length * n9];
                    for (int n10 = 0; n10 < n9; n10++) {
                        this.commandBuffer[n10 * 9 + 1] = 214;
                        this.commandBuffer[n10 * 9 + 3] = 5;
                        this.commandBuffer[n10 * 9 + 7] = n2;
                        // selectedNodeIds needs at least n9 entries. The single-node branch below
                        // needs at least one entry.
                        this.commandBuffer[n10 * 9 + 8] = this.selectedNodeIds.get(n10);
                    }
                } else {
                    this.commandBuffer = cmdMultiLevelAlt;
                    this.commandBuffer[7] = n2;
                    this.commandBuffer[8] = this.selectedNodeIds.get(0);
                }
                this.commandState = this.baseState;
                break;
            }
            case 16: {
                final int[] cmdSecurity = this.cmdSecurity;
                // Same per-node layout as kind 15, with a different opcode in slot 1.
                if (1 < n9) {
                    this.commandBuffer = new int[cmdSecurity.length * n9];
                    for (int n12 = 0; n12 < n9; n12++) {
                        this.commandBuffer[n12 * 9 + 1] = 215;
                        this.commandBuffer[n12 * 9 + 3] = 5;
                        this.commandBuffer[n12 * 9 + 7] = n2;
                        this.commandBuffer[n12 * 9 + 8] = this.selectedNodeIds.get(n12);
                    }
                } else {
                    this.commandBuffer = cmdSecurity;
                    this.commandBuffer[7] = n2;
                    this.commandBuffer[8] = this.selectedNodeIds.get(0);
                    ViewHelper.newStringBuilder("set_add_remove_move_node_id_list.get(0) = ").append(this.selectedNodeIds.get(0)).toString();
                }
                this.commandState = this.baseState;
                break;
            }
            case 17: {
                try {
                    if (this.progressDialog != null && !this.progressDialog.isShowing()) {
                        this.progressDialog.show();
                    }
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.toString();
                } catch (IllegalArgumentException illegalArgumentException) {
                    illegalArgumentException.toString();
                } catch (WindowManager.BadTokenException badTokenException) {
                    badTokenException.toString();
                }
                this.commandBuffer[7] = n2;
                this.commandState = this.baseState;
                break;
            }
            case 18: {
                this.commandBuffer = this.cmdMeter;
                this.commandBuffer[7] = n2;
                this.commandState = this.alternateState;
                break;
            }
            case 19: {
                this.commandBuffer = this.cmdSensor;
                this.commandState = this.alternateState;
                break;
            }
            case 20: {
                this.commandBuffer = this.cmdConfig;
                this.commandState = this.alternateState;
                break;
            }
            case 21: {
                try {
                    if (this.progressDialog != null && !this.progressDialog.isShowing()) {
                        this.progressDialog.show();
                    }
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.toString();
                } catch (IllegalArgumentException illegalArgumentException) {
                    illegalArgumentException.toString();
                } catch (WindowManager.BadTokenException badTokenException) {
                    badTokenException.toString();
                }
                // With n9 == 1 the entry is written into the current commandBuffer, from
                // commandOffset + 8 through commandOffset + 25. The buffer must therefore be at
                // least commandOffset + 26 long. For example, commandOffset 0 needs 26 slots. This
                // branch does not switch templates.
                if (1 == n9) {
                    // appends an 18-value entry after the existing buffer content
                    this.commandBuffer[this.commandOffset + 8 + 0] = 0;
                    this.commandBuffer[this.commandOffset + 8 + 1] = 220;
                    this.commandBuffer[this.commandOffset + 8 + 2] = 0;
                    this.commandBuffer[this.commandOffset + 8 + 3] = 14;
                    this.commandBuffer[this.commandOffset + 8 + 4] = 0;
                    this.commandBuffer[this.commandOffset + 8 + 5] = 0;
                    this.commandBuffer[this.commandOffset + 8 + 6] = 0;
                    this.commandBuffer[this.commandOffset + 8 + 7] = n2;
                    this.commandBuffer[this.commandOffset + 8 + 8] = n3;
                    this.commandBuffer[this.commandOffset + 8 + 9] = n4;
                    this.commandBuffer[this.commandOffset + 8 + 10] = n5;
                    this.commandBuffer[this.commandOffset + 8 + 11] = n6;
                    this.commandBuffer[this.commandOffset + 8 + 12] = n7;
                    this.commandBuffer[this.commandOffset + 8 + 13] = n8;
                    this.commandBuffer[this.commandOffset + 8 + 14] = 0;
                    this.commandBuffer[this.commandOffset + 8 + 15] = 0;
                    this.commandBuffer[this.commandOffset + 8 + 16] = 0;
                    this.commandBuffer[this.commandOffset + 8 + 17] = 0;
                }
                else {
                    // For any other n9 value, the cmdSetValues template is reused and n2 to n8
                    // fill slots 7 to 13.
                    this.commandBuffer = this.cmdSetValues;
                    this.commandBuffer[7] = n2;
                    this.commandBuffer[8] = n3;
                    this.commandBuffer[9] = n4;
                    this.commandBuffer[10] = n5;
                    this.commandBuffer[11] = n6;
                    this.commandBuffer[12] = n7;
                    this.commandBuffer[13] = n8;
                }
                this.commandState = this.baseState;
                break;
            }
            default: {
                break;
            }
        }
        this.commandType = n;
        // The task reads commandBuffer, commandState and commandType, so all three must be
        // assigned before this line.
        new CameraSnapshotTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{this.camera.camId});
    }

    /**
     * Loops alpha and scale animations until a repeat finds the screen neither waiting nor
     * cancelled. scaleX runs on its own, outside the set, and carries the end listener.
     */
    public final void startPulse(final ImageView imageView) {
        imageView.setVisibility(0);
        final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{0.8f, 0.0f});
        this.alphaAnimator = ofFloat;
        ViewHelper.setLinearInterpolator(ofFloat);
        this.alphaAnimator.setRepeatCount(-1);
        this.alphaAnimator.setRepeatMode(1);
        final ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1.4f, 0.5f});
        this.scaleYAnimator = ofFloat2;
        ViewHelper.setLinearInterpolator(ofFloat2);
        this.scaleYAnimator.setRepeatCount(-1);
        this.scaleYAnimator.setRepeatMode(1);
        final ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1.4f, 0.5f});
        this.scaleXAnimator = ofFloat3;
        ViewHelper.setLinearInterpolator(ofFloat3);
        this.scaleXAnimator.setDuration(900L);
        this.scaleXAnimator.setRepeatCount(-1);
        this.scaleXAnimator.setRepeatMode(1);
        // The set's 900 ms also applies to its children, so all three animations share the same
        // period.
        this.animatorSet.setDuration(900L);
        this.animatorSet.play((Animator)this.alphaAnimator).with((Animator)this.scaleYAnimator);
        // Old listeners are cleared before the new one is added, so repeated calls do not stack
        // listeners on scaleX.
        final ObjectAnimator scaleXAnimator = this.scaleXAnimator;
        if (scaleXAnimator != null) {
            scaleXAnimator.removeAllListeners();
        }
        this.animatorSet.start();
        this.scaleXAnimator.start();
        this.scaleXAnimator.addListener((Animator.AnimatorListener)new Animator.AnimatorListener() {
            public void onAnimationCancel(final Animator animator) {
            }

            // scaleX repeats forever, so this fires only when it is stopped explicitly. It then
            // hides the icon and drops this listener.
            public void onAnimationEnd(final Animator animator) {
                ZwaveRoomSettingsPage.this.iconView.setVisibility(8);
                ZwaveRoomSettingsPage.this.scaleXAnimator.removeAllListeners();
            }

            public void onAnimationRepeat(final Animator animator) {
                ViewHelper.newStringBuilder("setAnim = ").append(ZwaveRoomSettingsPage.this.animatorSet.isRunning()).toString();
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("is_wait_progress_btn = ");
                sb2.append(ZwaveRoomSettingsPage.this.isWaitingProgressButton);
                sb2.toString();
                // The check runs once per 900 ms cycle. It stops only the alpha and scaleY set,
                // while scaleX keeps running.
                if (!ZwaveRoomSettingsPage.this.isWaitingProgressButton && !ZwaveRoomSettingsPage.this.dialogCancelled) {
                    ZwaveRoomSettingsPage.this.animatorSet.cancel();
                }
            }

            public void onAnimationStart(final Animator animator) {
            }
        });
    }

    /**
     * The button is shown (VISIBLE, 0) only once the node has been inactive for 24 hours or more.
     * Otherwise it is GONE (8).
     */
    public final void updateButtonVisibility(final ZWaveNode zWaveNode, final Button button) {
        int visibility;
        if (24 <= zWaveNode.inactive_hours) {
            visibility = 0;
        }
        else {
            visibility = 8;
        }
        button.setVisibility(visibility);
    }

    public final void updateInactiveText(final ZWaveNode zWaveNode, final TextView textView) {
        // The displayed figure is one less than inactive_hours. For example, 30 hours shows as 29.
        final int n = zWaveNode.inactive_hours - 1;
        textView.setText((CharSequence)(this.getResources().getString(R.string.zwave_inactive) + " " + String.valueOf(n) + " " + this.getResources().getString(R.string.zwave_inactive_hr)));
        textView.setVisibility(0);
        textView.setTextColor(this.getResources().getColor(R.color.white));
        // Bands of the displayed value: below 2 shows "normal", 2 to 23 shows the idle text, 24 to
        // 248 keeps the inactive text set above, and 249 or more shows a fixed string.
        if (2 <= n) {
            if (24 <= n && 249 > n) {
                textView.setTextColor(this.getResources().getColor(R.color.white));
                return;
            }
            if (n >= 249) {
                textView.setText((CharSequence)this.getResources().getString(R.string.zwave_inactive_254hr));
                textView.setTextColor(this.getResources().getColor(R.color.white));
                return;
            }
            textView.setText((CharSequence)(this.getResources().getString(R.string.zwave_idle) + " " + String.valueOf(n) + " " + this.getResources().getString(R.string.zwave_inactive_hr)));
        }
        else {
            textView.setTextColor(this.getResources().getColor(R.color.white));
            textView.setText((CharSequence)this.getResources().getString(R.string.normal));
        }
    }

    /**
     * Both callbacks dismiss the progress dialog, so it is closed whether or not any data comes
     * back.
     */
    public final void loadSensorHistory(final RoomData roomData, final RoomSensorHistoryTask.SensorType sensorType) {
        this.progressDialog.show();
        new RoomSensorHistoryTask(sensorType, roomData.room_id, new RoomSensorHistoryTask.HistoryCallback() {
            @Override
            public void onNoData(int res) {
                ZwaveRoomSettingsPage.this.progressDialog.dismiss();
                final DialogBuilder e = new DialogBuilder(ZwaveRoomSettingsPage.this);
                e.setMessage(R.string.no_data);
                e.setCancelable(true);
                e.applyStyle();
                e.setPositiveButton(R.string.ok, NoDataOkListener.INSTANCE);
                e.create();
                e.show();
            }

            @Override
            public void onHistoryLoaded(HistoryRecordData data) {
                ZwaveRoomSettingsPage.this.progressDialog.dismiss();
                // An empty result is treated the same as onNoData and shows the same no-data
                // dialog.
                if (data.dataArrayList.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(ZwaveRoomSettingsPage.this, RoomSensorChart.class);
                    Bundle bundle = new Bundle();
                    // The history goes through the ZwaveShareData singleton rather than the
                    // Bundle, so the chart screen must read it from there.
                    ZwaveShareData.instance().setHistoryRecordData(data);
                    bundle.putInt("temp_node_id", roomData.temp_node_id);
                    bundle.putInt("humi_node_id", roomData.humi_node_id);
                    bundle.putInt("lux_node_id", roomData.lux_node_id);
                    bundle.putIntArray("room_node_id", roomData.room_node_id);
                    bundle.putInt("RoomID", roomData.room_id);
                    bundle.putString("RoomName", roomData.room_name);
                    bundle.putSerializable("CameraData", ZwaveRoomSettingsPage.this.camera);
                    intent.putExtras(bundle);
                    ZwaveRoomSettingsPage.this.startActivity(intent);
                } else {
                    DialogBuilder e2 = new DialogBuilder(ZwaveRoomSettingsPage.this);
                    e2.setMessage(R.string.no_data);
                    e2.setCancelable(true);
                    e2.applyStyle();
                    e2.setPositiveButton(R.string.ok, NoHistoryOkListener.INSTANCE);
                    e2.create();
                    e2.show();
                }
            }
        }).execute(camera);
    }

    // Maps a 0-100 percentage onto the temperature range of the camera's scale.
    public final int percentToTemperature(final int n) {
        // Scale 0 maps to 43 to 82 and scale 1 to 6 to 28. Any other scale value gives 0 to 0, so
        // the result is always 0.
        final int temperatureScaleIsCelsius = this.camera.temperature_scale_is_Celsius;
        int max = 0;
        int min;
        if (temperatureScaleIsCelsius == 0) {
            max = 82;
            min = 43;
        }
        else if (temperatureScaleIsCelsius == 1) {
            max = 28;
            min = 6;
        }
        else {
            min = 0;
        }
        // Example, scale 1 at 50: 0.5 × 22 = 11, plus 6 gives 17. Scale 0 at 50: 0.5 × 39 = 19.5,
        // which rounds to 20, plus 43 gives 63. Inputs outside 0 to 100 are not clamped.
        return (int) (float) (Math.round(n / 100.0F * (max - min)) + min);
    }
}
