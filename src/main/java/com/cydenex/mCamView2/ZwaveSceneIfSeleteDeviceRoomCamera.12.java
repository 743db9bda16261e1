package com.cydenex.mCamView2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveSceneIfSeleteViewModel;
import unnamed.CameraInfo3;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.RoomData;
import unnamed.ActionCommandSet;
import unnamed.ZWaveNode;
import unnamed.ZwaveMessageParser;
import unnamed.ZwaveShareData;
import unnamed.y;

// Activity for choosing the device, room or camera of a Z-Wave scene.
public class ZwaveSceneIfSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener {

    public RoomData sceneState = new RoomData();
    public ZwaveMessageParser allInfoData = new ZwaveMessageParser();

    public ZwaveShareData dataManager = ZwaveShareData.instance();
    public ZwaveSceneIfSeleteViewModel viewModel;

    public int currentPage = 0;
    public int sceneMode = 0;
    public int listState = 0;
    public int dialogMode;

    public ActionCommandSet sceneData;
    public CameraInfo3 deviceInfo;
    public DialogBuilder alertDialog;
    public PopupWindow popupWindow;

    public Button primaryButton;
    public Button anchorButton;
    public Button actionButton;

    public ScrollView scrollView;
    public TextView thirdText;
    public TextView firstText;
    public TextView titleView;
    public TextView chooseOneText;

    public Typeface typeface;

    public int availableHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The typeface is loaded before super.onCreate so it is ready before any view setup below
        // uses it.
        typeface = FontLoader.loadTypeface(getAssets());
        super.onCreate(savedInstanceState);
        // Set on every creation of this screen, before the layout is inflated.
        NewHomeListPage.skipNetworkCheck = true;

        setContentView(R.layout.zwave_scene_if_selete_device_room_camera);


        viewModel = y.a(this).a(ZwaveSceneIfSeleteViewModel.class);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup layout = (ViewGroup) findViewById(R.id.relayout);
        dataManager.setFont(layout, FontLoader.loadTypeface(getAssets()));
        TextView title = (TextView) findViewById(R.id.title_txt);
        title.setTypeface(font, 1);
        // Titles shorter than five characters get size 38, longer ones 24, so a long title still
        // fits the header.
        title.setTextSize((float) (title.getText().length() < 5 ? 38 : 24));
        scrollView = (ScrollView) findViewById(R.id.scrollView1);
        chooseOneText = (TextView) findViewById(R.id.choose_one);
        chooseOneText.setTypeface(typeface);
        titleView = (TextView) findViewById(R.id.textView2);
        titleView.setTypeface(typeface);
        thirdText = (TextView) findViewById(R.id.textView3);
        thirdText.setTypeface(typeface);
        ScrollView scrollView2 = (ScrollView) findViewById(R.id.scrollView1);
        firstText = (TextView) findViewById(R.id.first_txt);
        firstText.setTypeface(typeface);
        getIntent().getExtras();
        deviceInfo = viewModel.getCameraInfo();
        allInfoData.ZwaveAllInfoDataArray = viewModel.getAllInfoDataArray();
        sceneState.ZwaveRoomAllInfoDataArray = viewModel.getRoomAllInfoDataArray();
        sceneData = viewModel.getSceneConfig();
        //device list definitions
        for (int pageIndex = 0; pageIndex < sceneData.action_cmd_Status_list.size() - 1; pageIndex++) {
            if (sceneData.action_cmd_Status_list.get(pageIndex).support_setpoint_thermostat == 1) {
                currentPage = 1;

            }
        }
        // Holds the count of event commands as read when the activity is created; later changes to
        // the list are not reflected.
        dialogMode = sceneData.event_cmd_Status_list.size();
        // Any single wall-controller event switches sceneMode to 1; the value never returns to 0
        // within this pass.
        for (int i = 0; i < sceneData.event_cmd_Status_list.size(); i++) {
            if (sceneData.event_cmd_Status_list.get(i).support_wall_controller == 1) {
                sceneMode = 1;
            }

        }
        //header text definitions
        TextView headerTitle = (TextView) findViewById(R.id.title_textView);
        headerTitle.setTypeface(typeface);
        headerTitle.setText(sceneData.sceneName);
        Button btnBack = (Button) findViewById(R.id.zwave_back);
        btnBack.setSelected(true);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is delayed by 300 ms so the back button's selected state can show before
                // the activity finishes.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);
            }
        });
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // A popup still showing when the activity stops is dismissed here, since its anchor views
        // are about to leave the screen.
        if (popupWindow != null) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
        }

        super.onStop();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            firstText.setText(getResources().getString(R.string.zwave_device));
            primaryButton.setVisibility(View.VISIBLE);
            actionButton = (Button) findViewById(R.id.a_zwave_device_button);
            actionButton.setBackground(getResources().getDrawable(R.drawable.zwave_scene_device));
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
        // Returning true consumes every touch event, so the view's own click handling never
        // receives it.
        return true;
    }

    /**
     * Click handler for one entry in the device, room or camera lists; actionType selects which
     * dialog is built.
     */
    public class ActionClickListener implements View.OnClickListener {
        public int actionType;
        public Button button;
        public ZWaveNode.CmdStatus sensorInfo;
        public ActionCommandSet.CmdStatus cmdStatus;
        public int nodeId = 0;
        public RoomData roomInfo;
        public String nodeName;

        public ActionClickListener(int type, Button temp, RoomData room, int node_id, String node_name, ZWaveNode.CmdStatus sensorInfo, int num) {
            actionType = type;
            button = temp;
            nodeId = node_id;
            this.sensorInfo = sensorInfo;
            nodeName = node_name;
            roomInfo = room;
            // cmdStatus is only prepared when sensorInfo is given; case 5 dereferences both, so
            // device entries must be created with a non-null sensorInfo.
            if (sensorInfo != null) {
                cmdStatus = copyCmdStatus(null, sensorInfo, num);
            }
        }

        @Override
        public void onClick(View v) {
            switch (actionType) {
                // The node id and name are written onto the prepared cmdStatus before the dialog
                // is built, so the dialog sees the clicked node.
                case 5: // device
                    cmdStatus.node_id = nodeId;
                    cmdStatus.node_name = nodeName;
                    if (sensorInfo.support_alarm == 1) {
                        cmdStatus.support_alarm = 1;
                    }
                    alertDialog = bindDeviceButton(cmdStatus, button, true);
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                    break;
                // Cases 4 to 1 build a fresh command and differ only in camera_value: 16, 8, 4 and
                // 1 respectively.
                case 4: // camera feature
                    // This local shadows the cmdStatus field for the rest of the switch; cases 3
                    // to 0 assign the local, not the field.
                    ActionCommandSet.CmdStatus cmdStatus = sceneData.createCmdStatusObj();
                    cmdStatus.camera_value = 16;
                    alertDialog = buildCameraFeatureDialog(cmdStatus, roomInfo);
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                    break;
                case 3: // camera feature
                    cmdStatus = sceneData.createCmdStatusObj();
                    cmdStatus.camera_value = 8;
                    alertDialog = buildCameraFeatureDialog(cmdStatus, roomInfo);
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                    break;
                case 2: // camera feature
                    cmdStatus = sceneData.createCmdStatusObj();
                    cmdStatus.camera_value = 4;
                    alertDialog = buildCameraFeatureDialog(cmdStatus, roomInfo);
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                    break;
                case 1: // camera feature
                    cmdStatus = sceneData.createCmdStatusObj();
                    cmdStatus.camera_value = 1;
                    alertDialog = buildCameraFeatureDialog(cmdStatus, roomInfo);
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                    break;
                case 0: // Room
                    // A room with no temperature, humidity or light node gets the notice dialog
                    // instead of a sensor dialog.
                    if (roomInfo.temp_node_id == 0 && roomInfo.humi_node_id == 0 && roomInfo.lux_node_id == 0) {
                        DialogBuilder noSensorDialog = sceneOf(ZwaveSceneIfSeleteDeviceRoomCamera.this, 33);
                        noSensorDialog.show();
                    } else {
                        cmdStatus = sceneData.createCmdStatusObj();
                        // The new command carries the room id so the sensor dialog ties its
                        // condition to this room.
                        cmdStatus.room_id = roomInfo.room_id;
                        alertDialog = buildRoomSensorDialog(cmdStatus, roomInfo, button);
                        if (alertDialog != null) {
                            alertDialog.show();
                        }
                    }
                    break;
            }
        }

    }


}
