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

import java.util.ArrayList;

import unnamed.ActionCommandSet;
import unnamed.DialogBuilder;
import unnamed.RoomData;
import unnamed.ZWaveNode;

/**
 * The scene editor, opened from the scene list for the selected scene (SelectedSceneInfo): its
 * triggers (If), actions (Then) and time (When). Add opens the If or Then picker and When the time
 * picker, which write into the selected scene; the editor shows the stored scene again when they
 * return. A long press on a trigger or action removes it. Done stores the scene
 * (ZwaveSceneIfThenWhenViewModel.saveScene) and goes back with RESULT_OK.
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
