package com.cydenex.mCamView2;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydenex.viewmodel.ZwaveSceneIfThenWhenViewModel;
import com.prolink2u.mLiveView.R;

import com.cydenex.viewmodel.models.scene.SceneActionInfo;
import com.cydenex.viewmodel.models.scene.SceneEventInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import io.realm.RealmList;

import unnamed.ActionCommandSet;
import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.RoomData;
import unnamed.TlvRequests;
import unnamed.ZWaveNode;

/**
 * The scene editor, opened from the scene list for the selected scene (SelectedSceneInfo): its
 * triggers (If), actions (Then) and time (When). Add opens the If or Then picker and When the time
 * picker, which write into the selected scene; the editor shows the stored scene again when they
 * return. A long press on a trigger or action removes it. Done stores the scene
 * (ZwaveSceneIfThenWhenViewModel.saveScene), sends it to the gateway and goes back with RESULT_OK.
 */
public class ZwaveSceneIfThenWhen extends FragmentActivity {
    public static final int REQUEST_IF = 1, REQUEST_THEN = 2, REQUEST_WHEN = 3;

    public ZwaveSceneIfThenWhenViewModel viewModel;
    public ActionCommandSet scene;
    public LinearLayout ifList;
    public LinearLayout thenList;
    public Button whenButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zwave_scene_if_then_when);
        viewModel = ViewModelProviders.of(this).get(ZwaveSceneIfThenWhenViewModel.class);
        ifList = findViewById(R.id.scene_editor_if_list);
        thenList = findViewById(R.id.scene_editor_then_list);
        whenButton = findViewById(R.id.scene_editor_when);

        ((Button) findViewById(R.id.scene_editor_back)).setOnClickListener(v -> finish());
        ((Button) findViewById(R.id.scene_editor_done)).setOnClickListener(v -> {
            viewModel.saveScene(scene);
            sendScene();
            setResult(RESULT_OK);
            finish();
        });
        ((Button) findViewById(R.id.scene_editor_if_add)).setOnClickListener(v -> open(ZwaveSceneIfSeleteDeviceRoomCamera.class, REQUEST_IF));
        ((Button) findViewById(R.id.scene_editor_then_add)).setOnClickListener(v -> open(ZwaveSceneThenSeleteDeviceRoomCamera.class, REQUEST_THEN));
        whenButton.setOnClickListener(v -> open(ZwaveSceneWhenSeletetime.class, REQUEST_WHEN));

        showScene();
    }

    public void open(Class<?> page, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, page);
        intent.putExtras(new Bundle());
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WHEN && resultCode == RESULT_OK && data != null) {
            // The time picker hands back its choice (16 a house mode, 8 always) rather than
            // writing it; the scene keeps it.
            scene.schedule_method = data.getIntExtra("schedule_method_value", scene.schedule_method);
            scene.houseMode = data.getIntExtra("houseMode", scene.houseMode);
            // Every week also hands back its days; each timed choice its times as shown.
            scene.time_weekday_flag = data.getIntExtra("weekday_flag_return_v", scene.time_weekday_flag);
            String shown = data.getStringExtra(scene.schedule_method == 1 ? "every_day_time_show"
                    : scene.schedule_method == 2 ? "every_week_time_show" : "fixed_time_show");
            if (shown != null) setTimes(shown);
            viewModel.saveScene(scene);
        }
        // The If and Then pickers write into the selected scene; show it as stored now.
        showScene();
    }

    public void showScene() {
        scene = viewModel.buildSceneData();
        ((TextView) findViewById(R.id.scene_editor_name)).setText(scene.sceneName);
        fill(ifList, scene.event_cmd_Status_list, true);
        fill(thenList, scene.action_cmd_Status_list, false);
        whenButton.setText(whenText());
    }

    public void fill(LinearLayout list, ArrayList<ActionCommandSet.CmdStatus> commands, boolean isEvent) {
        list.removeAllViews();
        for (ActionCommandSet.CmdStatus cmd : new ArrayList<>(commands)) {
            TextView row = new TextView(this);
            row.setText(describe(cmd));
            row.setOnLongClickListener(v -> {
                confirmRemove(cmd, isEvent);
                return true;
            });
            list.addView(row);
        }
    }

    /** A trigger's or action's line: the room, device or camera it concerns, then its state text. */
    public String describe(ActionCommandSet.CmdStatus cmd) {
        String name = cmd.node_name;
        if (cmd.room_id > 0 && cmd.node_id == 0) {
            name = getString(R.string.zwave_room) + " " + cmd.room_id;
            for (RoomData room : viewModel.getRooms()) {
                if (room.room_id == cmd.room_id && room.room_name != null) name = room.room_name;
            }
        } else {
            for (ZWaveNode node : viewModel.getDevices()) {
                if (node.node_id == cmd.node_id && node.node_name != null) name = node.node_name;
            }
        }
        return (name == null ? "" : name) + " " + (cmd.parse_str == null ? "" : cmd.parse_str);
    }

    /**
     * The times from their shown form: "HH:mm-HH:mm" (every day, every week) as HHmm, the way
     * those screens compare them; "yyyy/MM/dd HH:mm-yyyy/MM/dd HH:mm" (fixed time) as seconds
     * since 1970.
     */
    public void setTimes(String shown) {
        String[] ends = shown.split("-");
        if (ends.length != 2) return;
        try {
            for (int i = 0; i < 2; i++) {
                long time = ends[i].contains("/")
                        ? new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).parse(ends[i].trim()).getTime() / 1000
                        : Long.parseLong(ends[i].replace(":", "").trim());
                if (i == 0) scene.start_time = time;
                else scene.end_time = time;
            }
        } catch (ParseException | NumberFormatException e) {
            e.toString();
        }
    }

    /**
     * Sends the scene to the gateway as it stands: nested entry 227, a set, with the scene's
     * record (SceneInfo.toByteArray: its triggers and actions as SceneEventInfo and
     * SceneActionInfo).
     */
    public void sendScene() {
        SceneInfo record = new SceneInfo();
        record.setSceneID(scene.sceneID);
        record.setDisable(scene.disable);
        record.setTime_weekday_flag(scene.time_weekday_flag);
        record.setSchedule_method(scene.schedule_method);
        record.setHouseMode(scene.houseMode);
        record.setStart_time(scene.start_time);
        record.setEnd_time(scene.end_time);
        record.realmSet$events_list(new RealmList<>());
        record.realmSet$actions_list(new RealmList<>());
        for (ActionCommandSet.CmdStatus cmd : scene.event_cmd_Status_list) {
            SceneEventInfo event = new SceneEventInfo();
            event.setNode_id(cmd.node_id);
            event.setRoom_id(cmd.room_id);
            event.setAnd_or(cmd.and_or);
            event.setCamera_event(cmd.camera_value);
            event.setRemain_sec(cmd.remain_sec);
            event.setCompare(cmd.compare);
            event.setCmdLen(cmd.cmdLen);
            event.setCmd_class(cmd.cmd_class);
            event.setCmd(cmd.cmd);
            event.setParameters(cmd.parameters == null ? new byte[0] : cmd.parameters);
            record.realmGet$events_list().add(event);
        }
        for (ActionCommandSet.CmdStatus cmd : scene.action_cmd_Status_list) {
            SceneActionInfo action = new SceneActionInfo();
            action.setNode_id(cmd.node_id);
            action.setRoom_id(cmd.room_id);
            action.setCamera_value(cmd.camera_value);
            action.setRemain_sec(cmd.remain_sec);
            action.setCmdLen(cmd.cmdLen);
            action.setCmd_class(cmd.cmd_class);
            action.setCmd(cmd.cmd);
            action.setParameters(cmd.parameters == null ? new byte[0] : cmd.parameters);
            record.realmGet$actions_list().add(action);
        }
        CameraData camera = viewModel.getSelectedCamera();
        byte[] request = TlvRequests.buildNested(camera.camId, camera.save_account, camera.save_password, true, 227, record.toByteArray());
        new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.send(new DatagramPacket(request, request.length, InetAddress.getByName("127.0.0.1"), 6037));
            } catch (IOException e) {
                e.toString();
            }
        }).start();
    }

    /** Schedule methods: 8 always, 1 every day, 2 every week, 4 a fixed time. */
    public String whenText() {
        switch (scene.schedule_method) {
            case 1: return getString(R.string.schedule_schedule_every_day) + " " + scene.start_time + "~" + scene.end_time;
            case 2: return getString(R.string.schedule_schedule_every_week) + " " + scene.start_time + "~" + scene.end_time;
            case 4: return getString(R.string.schedule_schedule_fixed_time) + " " + scene.start_time + "~" + scene.end_time;
            default: return getString(R.string.scene_when_always);
        }
    }

    public void confirmRemove(ActionCommandSet.CmdStatus cmd, boolean isEvent) {
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setMessage(R.string.zwave_scene_editor_remove);
        dialog.setPositiveButton(R.string.ok, (d, which) -> {
            if (isEvent) {
                scene.event_cmd_Status_list.remove(cmd);
                scene.num_event = scene.event_cmd_Status_list.size();
            } else {
                scene.action_cmd_Status_list.remove(cmd);
                scene.num_action = scene.action_cmd_Status_list.size();
            }
            viewModel.saveScene(scene);
            showScene();
        });
        dialog.setNegativeButton(R.string.cancel, (d, which) -> { });
        dialog.create();
        dialog.show();
    }
}
