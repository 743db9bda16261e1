package com.cydenex.mCamView2;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.cydenex.mCamView2.hotkey.HotkeyListAdapter;
import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;
import com.prolink2u.mLiveView.R;

import unnamed.DialogBuilder;
import unnamed.HotkeyDialogs;

/**
 * The actions of the selected hotkey (SelectedHotkeyInfo in Realm): a tap edits an action, a long
 * press removes it, the trailing entry adds actions through ZwaveSceneThenSeleteDeviceRoomCamera
 * (which sees the hotkey source in PageSetting), and save sends the hotkey to the gateway.
 * Opened by HouseModeWithHotkey, HouseModeWithHotkeyFragment (request code 188) and HotkeyPanel.
 */
public class HotkeyMainPage extends AppCompatActivity {
    public static final int REQUEST_ADD_ACTION = 1;
    /** Z-Wave command classes: multilevel switch and sound switch (siren tones). */
    public static final int CLASS_SWITCH_MULTILEVEL = 38;
    public static final int CLASS_SOUND_SWITCH = 121;

    public ZwaveHotkeyMainPageModel viewModel;
    public HotkeyListAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zwave_hotkey_main_page);
        viewModel = ViewModelProviders.of(this).get(ZwaveHotkeyMainPageModel.class);
        // the devices and rooms the actions' commands read (as the scene list hands them on)
        unnamed.ZwaveShareData.instance().node_info_map = viewModel.getSceneNodeDetails();
        unnamed.ZwaveShareData.instance().room_info_map = viewModel.getSceneRoomDetails();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotkeyListAdapter(viewModel, "0"); // the add entry's row id, a number
        recyclerView.setAdapter(adapter);

        Button back = (Button) findViewById(R.id.zwave_back);
        back.setOnClickListener(v -> finish());
        Button save = (Button) findViewById(R.id.hotkey_save);
        save.setOnClickListener(v -> viewModel.requestCameraInfo());

        viewModel.getUpdateEvent().observe(this, v -> adapter.notifyDataSetChanged());
        viewModel.getLoadFinishedEvent().observe(this, v -> {
            setResult(RESULT_OK);
            finish();
        });
        viewModel.getDismissEventVoid().observe(this, v -> {
            Intent intent = new Intent();
            intent.setClass(this, ZwaveSceneThenSeleteDeviceRoomCamera.class);
            startActivityForResult(intent, REQUEST_ADD_ACTION);
        });
        viewModel.getSelectedActionEvent().observe(this, this::editAction);
        viewModel.getDismissEvent().observe(this, this::confirmRemove);
    }

    /** Opens the dialog that fits the action's command class. */
    public void editAction(HotkeyActionInfo info) {
        if (info == null) {
            return;
        }
        DialogBuilder dialog;
        if (info.getCmd_class() == CLASS_SWITCH_MULTILEVEL) {
            dialog = HotkeyDialogs.createMultilevelSwitchDialog(this, viewModel, info);
        } else if (info.getCmd_class() == CLASS_SOUND_SWITCH) {
            dialog = HotkeyDialogs.createSirenDialog(this, viewModel, info);
        } else {
            dialog = HotkeyDialogs.createSwitchDialog(this, viewModel, info);
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    public void confirmRemove(HotkeyActionInfo info) {
        if (info == null) {
            return;
        }
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(getResources().getString(R.string.warning));
        dialog.setPositiveButton(R.string.yes, (d, which) -> viewModel.removeAction(info));
        dialog.setNegativeButton(R.string.no, (d, which) -> { });
        dialog.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_ACTION) {
            adapter.notifyDataSetChanged();
        }
    }
}
