package com.cydenex.mCamView2;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.regex.Pattern;
import unnamed.CameraInfo3;
import unnamed.LoadingDialog;
import unnamed.ZwaveShareData;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;
import unnamed.ZwaveMessageParser;

public class ZwaveRoomSettingsPage extends FragmentActivity implements AbsListView.OnScrollListener, ZWaveMessageHub.UpdateListener {
    public Long lastActionMillis;
    public SeekBar brightnessBar;
    public int brightnessProgress;
    public int[] lastSwitchParams;
    public boolean statusReceived;
    public int[] commandHeader;
    public int[] commandParams;
    public int commandType;
    public LinearLayout contentLayout;
    public int roomIndex;
    public int deviceCount;
    public int airStatus;
    public int fanPower;
    public int setTemperature;
    public boolean isFirstLoad;
    public ColorPicker colorPicker;
    public CameraInfo3 camera;
    public LoadingDialog waitDialog;
    public ZWaveNode reportedNode;
    public int dimmerLevel;
    public int colorBrightness;
    public ObjectAnimator loadingAnimator;
    public int initialState;
    public int startIndex;
    public NodeListAdapter roomAdapter;
    public String[] credentials;
    public ZwaveMessageParser messageParser;
    public int[] statusRequest;
    public int[] cmd200Template;
    public int[] cmd201Template;
    public int[] cmd205Template;
    public int[] cmd206Template;
    public int[] cmd207Template;
    public int[] cmd240Template;
    public int[] cmd208Template;
    public int[] cmd202ConfigTemplate;
    public int[] cmd202SensorTemplate;
    public int[] cmd202MeterTemplate;
    public int[] cmd210Template;
    public int[] cmd213Template;
    public int[] cmd214Template;
    public int[] cmd215Template;
    public int[] cmd217Template;
    public int[] cmd218Template;
    public int[] cmd219Template;
    public int[] cmd220Template;
    public int[] switchHeader;
    public int[] emptyHeader;
    public int firstSelection;
    public int secondSelection;
    public int thirdSelection;
    public int scrollFirstVisible;
    public int scrollVisibleCount;
    public String nameFilterRegex;
    public ZwaveShareData shareData;
    public boolean isEditing;
    public boolean isBusy;
    public int selectedCommandIndex;
    public ZWaveNode selectedNode;
    public ZWaveNode previousNode;
    public ImageView progressIcon;
    public Button actionButton;
    public AnimatorSet animatorSet;
    public int retryCount;
    public Handler uiHandler;
    public ImageView waitingIcon;
    public boolean refreshPending;
    public int refreshCount;
    public boolean commandSent;
    public int lastNodeId;
    public int lastChannel;
    public int lastValue;
    public int lastStatus;
    public boolean isWaitingProgressButton;
    public int colorMode;
    public HashMap<Integer, Boolean> nodeCheckedMap;
    public ToggleButton colorSwitch;
    public boolean isColorOn;
    public boolean isPaused;
    public ArrayList<Integer> nodeIds;
    public ZWaveMessageHub messageHub;
    public Handler timeoutHandler;
    public Handler statusHandler;
    public Handler multiSwitchHandler;
    public Handler thermostatHandler;

    public ZwaveRoomSettingsPage() {
        // The Timer and list made here are not stored, so nothing can use them later.
        new Timer();
        initialState = 3;
        startIndex = 0;
        roomAdapter = new NodeListAdapter();
        credentials = new String[2];
        messageParser = new ZwaveMessageParser();
        new ArrayList<>();
        // A two-value request; its contents are not checked anywhere here.
        statusRequest = new int[]{4, 0};
        // Each command template is a header of 0, command number, 0, then a length, followed by
        // that many payload values; for example 214 has length 5 and five values after it.
        cmd200Template = new int[]{0, 200, 0, 4, 0, 0, 0, 1};
        cmd201Template = new int[]{0, 201, 0, 4, 0, 0, 0, 1};
        cmd205Template = new int[]{0, 205, 0, 4, 0, 0, 0, 0};
        cmd206Template = new int[]{0, 206, 0, 4, 0, 0, 0, 1};
        cmd207Template = new int[]{0, 207, 0, 4, 0, 0, 0, 0};
        cmd240Template = new int[]{0, 240, 0, 4, 0, 0, 0, 0};
        cmd208Template = new int[]{0, 208, 0, 4, 0, 0, 0, 0};
        cmd202ConfigTemplate = new int[]{0, 202, 0, 4, 17, 2, 128, 2};
        cmd202SensorTemplate = new int[]{0, 202, 0, 4, 6, 2, 48, 1};
        cmd202MeterTemplate = new int[]{0, 202, 0, 4, 19, 2, 50, 1};
        cmd210Template = new int[]{0, 210, 0, 4, 0, 0, 0, 0};
        cmd213Template = new int[]{0, 213, 0, 4, 0, 0, 0, 0};
        cmd214Template = new int[]{0, 214, 0, 5, 0, 0, 0, 1, 50};
        cmd215Template = new int[]{0, 215, 0, 5, 0, 0, 0, 1, 103};
        cmd217Template = new int[]{0, 217, 0, 4, 0, 0, 0, 1};
        cmd218Template = new int[]{0, 218, 0, 4, 0, 0, 0, 0};
        cmd219Template = new int[]{0, 219, 0, 4, 0, 0, 0, 0};
        // Template 220 declares a length of 14, and the 14 values after the length field bring the
        // array to 18 entries.
        cmd220Template = new int[]{0, 220, 0, 14, 0, 0, 0, 1, 5, 134, 3, 50, 50, 54, 0, 0, 0, 0};
        // switchHeader is the only header used by the multi-switch commands; it differs from
        // emptyHeader only in its first value.
        switchHeader = new int[]{1, 0, 0, 0, 0};
        emptyHeader = new int[]{0, 0, 0, 0, 0};
        // The three selections start at -1, meaning nothing is chosen yet.
        firstSelection = -1;
        secondSelection = -1;
        thirdSelection = -1;
        scrollFirstVisible = 0;
        scrollVisibleCount = 0;
        // The pattern is compiled only to check it at construction; the compiled result is not
        // kept.
        nameFilterRegex = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
        Pattern.compile(nameFilterRegex);
        shareData = ZwaveShareData.instance();
        isEditing = false;
        isBusy = false;
        selectedCommandIndex = 0;
        selectedNode = null;
        previousNode = null;
        progressIcon = null;
        actionButton = null;
        animatorSet = new AnimatorSet();
        retryCount = 0;
        uiHandler = null;
        waitingIcon = null;
        refreshPending = false;
        refreshCount = 0;
        commandSent = false;
        // The last-command fields start at -1 so that the first real command never matches them.
        lastNodeId = -1;
        lastChannel = -1;
        lastValue = -1;
        lastStatus = -1;
        isWaitingProgressButton = false;
        colorMode = 0;
        nodeCheckedMap = new HashMap<>();
        colorSwitch = null;
        isColorOn = false;
        isPaused = false;
        nodeIds = new ArrayList<>();
        messageHub = ZWaveMessageHub.getInstance();
        // These handlers use the no-looper Handler constructor, so the page must be built on a
        // thread with a Looper, normally the main thread.
        timeoutHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Only what 1 is handled; it ends a wait by hiding the dialog, detaching animator
                // listeners and forcing a refresh.
                if (message.what == 1) {
                    if (ZwaveRoomSettingsPage.this.waitDialog.isShowing()) {
                        ZwaveRoomSettingsPage.this.waitDialog.dismiss();
                    }
                    // loadingAnimator must be set before a timeout message arrives, or this line
                    // throws.
                    ZwaveRoomSettingsPage.this.loadingAnimator.removeAllListeners();
                    ZwaveRoomSettingsPage page = ZwaveRoomSettingsPage.this;
                    page.isBusy = false;
                    page.refreshPending = true;
                    page.refreshViews();
                    ZwaveRoomSettingsPage.this.roomAdapter.notifyDataSetChanged();
                }
            }
        };
        statusHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                int what = message.what;
                ZwaveRoomSettingsPage page;
                if (what != 0) {
                    if (what != 1) {
                        if (what != 2) {
                            if (what != 3) {
                                return;
                            }
                            ZwaveRoomSettingsPage.this.refreshViews();
                            return;
                        }
                    } else {
                        ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                        // what 1 reads from selectedNode, so it must be non-null and hold an entry
                        // at selectedCommandIndex.
                        ZWaveNode.CommandStatus status = page1.selectedNode.cmd_Status_list.get(page1.selectedCommandIndex);
                        if (1 == status.support_colorful) {
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            // A colour bulb whose power status is zero or below gets the empty
                            // bulb icon; the toggle then mirrors isColorOn.
                            if (page2.selectedNode.colorful_power_on_off_status <= 0) {
                                page2.actionButton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.device_icon_empty_for_colorbulb);
                            }
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            ToggleButton colorSwitch = page3.colorSwitch;
                            if (colorSwitch != null) {
                                if (page3.isColorOn) {
                                    colorSwitch.setChecked(true);
                                } else {
                                    colorSwitch.setChecked(false);
                                }
                            }
                        }
                        if (1 == status.support_door_lock) {
                            if (status.cmd_on_off_status == 0) {
                                ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                                page2.actionButton.setBackgroundDrawable(page2.getResources()
                                        .getDrawable(com.prolink2u.mLiveView.R.drawable.zwave_door_open_scene_list));
                            } else {
                                ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                                page2.actionButton.setBackgroundDrawable(page2.getResources()
                                        .getDrawable(com.prolink2u.mLiveView.R.drawable.zwave_door_close_scene_list));
                            }
                        } else if (1 == status.support_switch || 1 == status.support_multilevel_switch
                                || 1 == status.support_multichannal_switch) {
                            // Since && binds tighter than ||, power management alone is enough to
                            // choose the wall switch icons, whatever the other-type and
                            // multichannel values are.
                            if (ZwaveRoomSettingsPage.this.selectedNode.support_other_type > 0
                                    && -1 == status.support_multichannal_switch || status.support_power_management > 0) {
                                if (status.cmd_on_off_status <= 0) {
                                    ZwaveRoomSettingsPage.this.actionButton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.zwave_wall_off_scene_list);
                                } else {
                                    ZwaveRoomSettingsPage.this.actionButton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.zwave_wall_on_scene_list);
                                }
                            } else if (status.support_buzzer <= 0 && status.support_curtain <= 0) {
                                ZwaveRoomSettingsPage page2;
                                if (status.support_multilevel_switch > 0
                                        && (page2 = ZwaveRoomSettingsPage.this).selectedNode.basic != 3) {
                                    Button button;
                                    Resources resources;
                                    int drawableId;
                                    if (status.cmd_on_off_status > 0) {
                                        button = page2.actionButton;
                                        resources = page2.getResources();
                                        drawableId = com.prolink2u.mLiveView.R.drawable.zwave_dimmer_info_on;
                                    } else {
                                        button = page2.actionButton;
                                        resources = page2.getResources();
                                        drawableId = com.prolink2u.mLiveView.R.drawable.zwave_dimmer_info_off;
                                    }
                                    button.setBackgroundDrawable(resources.getDrawable(drawableId));
                                    int cmd_on_off_status = status.cmd_on_off_status;
                                    SpannableString string;
                                    // A dimmer level of 99 is shown as 100 percent
                                    if (cmd_on_off_status == 99) {
                                        string = new SpannableString(String.format("%d", Integer.valueOf(100)));
                                    } else {
                                        string = new SpannableString(String.format("%d",
                                                Integer.valueOf(cmd_on_off_status)));
                                    }
                                    SpannableString percentString = new SpannableString("%");
                                    // The percent sign is drawn at half the size of the number, so
                                    // the padding keeps the two sized pieces inside the button.
                                    ZwaveRoomSettingsPage.this.actionButton.setPadding(0, 0, 5, 10);
                                    percentString.setSpan(ViewHelper.buildSizeSpan(string, ViewHelper.measureTextSize(ZwaveRoomSettingsPage.this.actionButton, 85, 1.0F), 0, 0,
                                            0.5F), 0, percentString.length(), 0);
                                    ZwaveRoomSettingsPage.this.actionButton.setText(TextUtils.concat(string,
                                            ViewHelper.withPrefix("<font face=\"arial\">", percentString)));
                                } else if (status.support_multichannal_switch <= 0) {
                                    if (status.support_wall_switch > 0) {
                                        Button button;
                                        Resources resources;
                                        int drawableId;
                                        if (status.cmd_on_off_status == 0) {
                                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                                            button = page3.actionButton;
                                            resources = page3.getResources();
                                            drawableId = com.prolink2u.mLiveView.R.drawable.water_valve_off;
                                        } else {
                                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                                            button = page3.actionButton;
                                            resources = page3.getResources();
                                            drawableId = com.prolink2u.mLiveView.R.drawable.water_valve_on;
                                        }
                                        button.setBackgroundDrawable(resources.getDrawable(drawableId));
                                    }
                                } else {
                                    ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                                    // The multichannel branch restores selectedNode from
                                    // previousNode, which multiSwitchHandler set just before
                                    // sending, so the channel scan below reads the node the
                                    // command was sent to.
                                    page3.selectedNode = page3.previousNode;
                                    ZWaveNode node = page3.selectedNode;
                                    int anyChannelOn;
                                    // anyChannelOn becomes 1 when at least one channel of the node is on
                                    found: {
                                        notFound: {
                                            // The scan walks whichever of the on/off channel list
                                            // or the level channel list is longer, and ties go to
                                            // the on/off list.
                                            if (node.isMulti >= node.isMultiLevel) {
                                                int channel = 0;
                                                while (true) {
                                                    ZWaveNode current = ZwaveRoomSettingsPage.this.selectedNode;
                                                    if (channel >= current.isMulti) {
                                                        break notFound;
                                                    }
                                                    if (current.multi_status[channel]) {
                                                        break;
                                                    }
                                                    channel++;
                                                }
                                            } else {
                                                int channel = 0;
                                                while (true) {
                                                    ZWaveNode current = ZwaveRoomSettingsPage.this.selectedNode;
                                                    if (channel >= current.isMultiLevel) {
                                                        break notFound;
                                                    }
                                                    if (current.multi_level_status[channel] > 0) {
                                                        break;
                                                    }
                                                    channel++;
                                                }
                                            }
                                            anyChannelOn = 1;
                                            break found;
                                        }
                                        // Reached only when the scan loop ran past the last
                                        // channel without finding one that is on.
                                        anyChannelOn = 0;
                                    }
                                    if (1 != anyChannelOn) {
                                        ZwaveRoomSettingsPage.this.actionButton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.zwave_wall_off_scene_list);
                                    } else {
                                        ZwaveRoomSettingsPage.this.actionButton.setBackgroundResource(com.prolink2u.mLiveView.R.drawable.zwave_wall_on_scene_list);
                                    }
                                }
                            }
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            SeekBar bar = page2.brightnessBar;
                            if (bar != null) {
                                bar.setProgress(page2.brightnessProgress);
                            }
                        }
                    }
                    page = ZwaveRoomSettingsPage.this;
                    page.isBusy = false;
                    page.isWaitingProgressButton = false;
                } else {
                    ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                    // what 0 reads the status from reportedNode and copies its on/off state and
                    // parameters into the matching entry of selectedNode; selectedCommandIndex
                    // must be valid for both lists.
                    ZWaveNode.CommandStatus status = page1.reportedNode.cmd_Status_list.get(page1.selectedCommandIndex);
                    ZwaveRoomSettingsPage page2;
                    SeekBar bar;
                    if (1 == status.support_door_lock) {
                        Button button;
                        Drawable drawable;
                        if (status.cmd_on_off_status == 0) {
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            button = page3.actionButton;
                            drawable = page3.getResources()
                                    .getDrawable(com.prolink2u.mLiveView.R.drawable.zwave_door_open_scene_list);
                        } else {
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            button = page3.actionButton;
                            drawable = page3.getResources()
                                    .getDrawable(com.prolink2u.mLiveView.R.drawable.zwave_door_close_scene_list);
                        }
                        button.setBackgroundDrawable(drawable);
                        ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                        page3.selectedNode.cmd_Status_list.get(page3.selectedCommandIndex).cmd_on_off_status = status.cmd_on_off_status;
                        ZwaveRoomSettingsPage page4 = ZwaveRoomSettingsPage.this;
                        page4.selectedNode.cmd_Status_list.get(page4.selectedCommandIndex).parameters = status.parameters;
                        page2 = ZwaveRoomSettingsPage.this;
                        bar = page2.brightnessBar;
                        if (bar != null) {
                            bar.setProgress(page2.brightnessProgress);
                        }
                    } else if (1 == status.support_curtain) {
                        ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                        // A curtain report for a node other than the selected one is dropped and
                        // clears every pending flag, so it never changes the current button.
                        if (page3.selectedNode.node_id != page3.reportedNode.node_id) {
                            page3.isBusy = false;
                            page3.refreshPending = false;
                            page3.commandSent = false;
                            page3.statusReceived = false;
                            return;
                        }
                        Button button;
                        Resources resources;
                        int drawableId;
                        if (status.cmd_on_off_status == 0) {
                            button = page3.actionButton;
                            resources = page3.getResources();
                            drawableId = com.prolink2u.mLiveView.R.drawable.zwave_curtain_off_info;
                        } else {
                            button = page3.actionButton;
                            resources = page3.getResources();
                            drawableId = com.prolink2u.mLiveView.R.drawable.zwave_curtain_on_info;
                        }
                        button.setBackgroundDrawable(resources.getDrawable(drawableId));
                        ZwaveRoomSettingsPage page4 = ZwaveRoomSettingsPage.this;
                        page4.selectedNode.cmd_Status_list.get(page4.selectedCommandIndex).cmd_on_off_status = status.cmd_on_off_status;
                        ZwaveRoomSettingsPage page5 = ZwaveRoomSettingsPage.this;
                        page5.selectedNode.cmd_Status_list.get(page5.selectedCommandIndex).parameters = status.parameters;
                        page2 = ZwaveRoomSettingsPage.this;
                        bar = page2.brightnessBar;
                        if (bar != null) {
                            bar.setProgress(page2.brightnessProgress);
                        }
                    }
                    page = ZwaveRoomSettingsPage.this;
                    page.isBusy = false;
                }
                // These three flags are cleared on every handled path except the unknown-what and
                // what 3 early returns, and the curtain mismatch path, which clears them itself.
                page.refreshPending = false;
                page.commandSent = false;
                page.statusReceived = false;
            }
        };
        multiSwitchHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                ZwaveRoomSettingsPage page = ZwaveRoomSettingsPage.this;
                page.isBusy = true;
                // The thread is created before the switch but started only at the end, and only
                // when waitingIcon is non-null and a command was actually sent.
                Thread thread = page.new RefreshThread();
                ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                page1.isWaitingProgressButton = true;
                page1.previousNode = page1.selectedNode;
                Bundle data = message.getData();
                switch (message.what) {
                    case 2:
                        // In case 2, a what of 2 with arg2 neither 1 nor 0, or with arg1 of -1,
                        // falls through to the case 0/5 branch, which hides the progress icon and
                        // clears the busy and pending flags without sending anything.
                        if (message.arg2 == 1 && message.arg1 != -1) {
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            // commandParams and lastSwitchParams point at the same array, so later
                            // edits to one show up in the other.
                            page2.lastSwitchParams = page2.commandParams = data.getIntArray("multiSwitch");
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            page3.commandHeader = page3.switchHeader;
                            page3.commandType = 30;
                            page3.playOnAnimation(page3.progressIcon);
                            new SendCommandTask().execute(new String[]{ZwaveRoomSettingsPage.this.camera.camId});
                            break;
                        }
                        if (message.arg2 == 0 && message.arg1 != -1) {
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            page2.lastSwitchParams = page2.commandParams = data.getIntArray("multiSwitch");
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            page3.commandHeader = page3.switchHeader;
                            page3.commandType = 31;
                            page3.playOffAnimation(page3.progressIcon);
                            new SendCommandTask().execute(new String[]{ZwaveRoomSettingsPage.this.camera.camId});
                            break;
                        }
                    case 0:
                    case 5:
                        {
                            ZwaveRoomSettingsPage.this.progressIcon.setVisibility(8);
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            page2.isBusy = false;
                            page2.refreshPending = false;
                            page2.commandSent = false;
                            page2.statusReceived = false;
                            break;
                        }
                    case 1:
                        {
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            page2.lastSwitchParams = page2.commandParams = data.getIntArray("multiSwitch");
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            page3.commandHeader = page3.switchHeader;
                            page3.commandType = 32;
                            page3.playOnAnimation(page3.progressIcon);
                            new SendCommandTask().execute(new String[]{ZwaveRoomSettingsPage.this.camera.camId});
                            break;
                        }
                    case 3:
                        {
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            page2.lastSwitchParams = page2.commandParams = data.getIntArray("multiSwitch");
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            page3.commandHeader = page3.switchHeader;
                            page3.commandType = 30;
                            page3.playOnAnimation(page3.progressIcon);
                            new SendCommandTask().execute(new String[]{ZwaveRoomSettingsPage.this.camera.camId});
                            break;
                        }
                    case 4:
                        {
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            page2.lastSwitchParams = page2.commandParams = data.getIntArray("multiSwitch");
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            page3.commandHeader = page3.switchHeader;
                            page3.commandType = 31;
                            page3.playOffAnimation(page3.progressIcon);
                            new SendCommandTask().execute(new String[]{ZwaveRoomSettingsPage.this.camera.camId});
                            break;
                        }
                    case 6:
                        {
                            ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                            page2.lastSwitchParams = page2.commandParams = data.getIntArray("multiLevel");
                            // Each channel entry is 13 values long; the level sits at offset 4
                            for (int channel = 0; channel < message.arg1; channel++) {
                                ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                                // Example: channel 2 writes dimmerLevel into index 2 * 13 + 4 = 30
                                // of the shared array, which is also held in lastSwitchParams.
                                page3.commandParams[channel * 13 + 4] = page3.dimmerLevel;
                            }
                            ZwaveRoomSettingsPage page3 = ZwaveRoomSettingsPage.this;
                            page3.commandHeader = page3.switchHeader;
                            page3.commandType = 33;
                            // Unlike the on and off cases, the level case plays no animation on
                            // progressIcon before sending.
                            page3.new SendCommandTask().execute(new String[]{ZwaveRoomSettingsPage.this.camera.camId});
                            break;
                        }
                    default:
                        break;
                }
                ImageView view = ZwaveRoomSettingsPage.this.waitingIcon;
                if (view != null) {
                    int what = message.what;
                    // Only what values other than 0 and 5 start the refresh thread, so the cancel
                    // paths never leave a thread running or the waiting icon visible.
                    if (what != 5 && what != 0) {
                        view.setVisibility(0);
                        ZwaveRoomSettingsPage.this.lastActionMillis = System.currentTimeMillis();
                        ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                        page2.isBusy = true;
                        page2.isWaitingProgressButton = true;
                        thread.start();
                    }
                }
            }
        };
        thermostatHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Missing bundle keys default to 0, which counts as air off and plays the off
                // animation.
                int newSetTemperature = message.getData().getInt("newSetTemperature", 0);
                int newAirStatus = message.getData().getInt("newAirStatus", 0);
                int newFanPower = message.getData().getInt("newFanPower", 0);
                // The node comes from the bundle as a serialized ZWaveNode and must be present,
                // since its node_id is read right away.
                ZWaveNode node = (ZWaveNode) message.getData().getSerializable("zwaveData");
                ZwaveRoomSettingsPage page = ZwaveRoomSettingsPage.this;
                ImageView icon = page.progressIcon;
                if (newAirStatus != 0) {
                    page.playOnAnimation(icon);
                } else {
                    page.playOffAnimation(icon);
                }
                // The codes 111, 222 and 333 send the set temperature, air status and fan power
                // for the node, and 999 is sent last with value 0; keep this order.
                ZwaveRoomSettingsPage.this.sendThermostatCommand(111, node.node_id, newSetTemperature);
                ZwaveRoomSettingsPage.this.sendThermostatCommand(222, node.node_id, newAirStatus);
                ZwaveRoomSettingsPage.this.sendThermostatCommand(333, node.node_id, newFanPower);
                ZwaveRoomSettingsPage.this.sendThermostatCommand(999, node.node_id, 0);
                ZwaveRoomSettingsPage page1 = ZwaveRoomSettingsPage.this;
                // The new thermostat values are stored only after all four commands have been
                // queued.
                page1.setTemperature = newSetTemperature;
                page1.airStatus = newAirStatus;
                page1.fanPower = newFanPower;
                page1.lastActionMillis = System.currentTimeMillis();
                ZwaveRoomSettingsPage page2 = ZwaveRoomSettingsPage.this;
                page2.isBusy = true;
                page2.isWaitingProgressButton = true;
                // Each thermostat message starts a new RefreshThread with no check for one already
                // running.
                page2.new RefreshThread().start();
            }
        };
    }
}
