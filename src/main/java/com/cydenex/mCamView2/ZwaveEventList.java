package com.cydenex.mCamView2;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydenex.utility.ConfigurationSeries.ConfigurationSettingListPage;
import com.cydenex.viewmodel.ZwaveEventListViewModel;
import com.prolink2u.mLiveView.R;

import android.view.View;

import unnamed.CameraInfo3;
import unnamed.ConfigurationList;
import unnamed.DialogBuilder;
import unnamed.LoadingDialog;
import unnamed.ZWaveNode;

/**
 * One Z-Wave device's page (opened from the device list and the room page with extras "nodeID"
 * and "CameraData", the gateway): the device's stored name and the state of each of its command
 * entries (as the gateway last reported them), asked again from the gateway on open and with
 * Refresh (ZwaveEventListViewModel.getDeviceInfoById); Rename sends the new name to the gateway and
 * stores it once the gateway took it; a battery device also shows its wake-up interval. A device
 * with configuration parameters (class 0x70) opens its configuration page
 * (ConfigurationSettingListPage, the parameters listed for its product, the device's name, in
 * ConfigurationList); an AV/IR extender opens its key learning (AvIrExtenderLearn).
 */
public class ZwaveEventList extends FragmentActivity {
    public ZwaveEventListViewModel viewModel;
    public CameraInfo3 camera;
    public int nodeId;
    public ZWaveNode node;
    public String pendingName;

    public TextView nameText;
    public TextView wakeupText;
    public LinearLayout entryList;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zwave_event_list);
        Bundle extras = getIntent().getExtras();
        nodeId = extras.getInt("nodeID");
        camera = (CameraInfo3) extras.getSerializable("CameraData");
        viewModel = ViewModelProviders.of(this).get(ZwaveEventListViewModel.class);
        loadingDialog = LoadingDialog.create(this);

        nameText = findViewById(R.id.event_list_name);
        wakeupText = findViewById(R.id.event_list_wakeup);
        entryList = findViewById(R.id.event_list_entries);
        ((Button) findViewById(R.id.event_list_back)).setOnClickListener(v -> finish());
        ((Button) findViewById(R.id.event_list_refresh)).setOnClickListener(v -> refresh());
        ((Button) findViewById(R.id.event_list_rename)).setOnClickListener(v -> showRenameDialog());
        findViewById(R.id.event_list_configuration).setOnClickListener(v -> {
            viewModel.setConfigurationData(new ConfigurationList(this, node.node_name.trim()));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.event_list_root, new ConfigurationSettingListPage(node.node_name.trim())).commitNow();
        });
        findViewById(R.id.event_list_learn).setOnClickListener(v ->
                startActivity(new android.content.Intent(this, AvIrExtenderLearn.class).putExtra("z_Data", node)));

        viewModel.deviceInfoLoaded.observe(this, v -> {
            loadingDialog.dismiss();
            showDevice();
        });
        viewModel.nodeNameChanged.observe(this, response -> {
            loadingDialog.dismiss();
            if (response != null && response.responseCode == 0) {
                viewModel.renameNode(node, pendingName);
                showDevice();
            } else {
                Toast.makeText(this, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
            }
        });
        viewModel.wakeupIntervalResult.observe(this, seconds -> {
            wakeupText.setText(getString(R.string.zwave_event_list_wakeup, seconds));
            wakeupText.setVisibility(TextView.VISIBLE);
        });

        showDevice();
        refresh();
    }

    public void refresh() {
        loadingDialog.show();
        viewModel.getDeviceInfoById(camera, nodeId);
    }

    /** The stored device: its name and one line per command entry (its state text and scale). */
    public void showDevice() {
        node = viewModel.getDeviceSummary(camera.camId, nodeId);
        nameText.setText(node.node_name);
        entryList.removeAllViews();
        boolean battery = false;
        findViewById(R.id.event_list_configuration).setVisibility(
                viewModel.findDeviceInfo(camera.camId, nodeId).getCmdClassList().where().equalTo("cmd_class", 0x70).findFirst() != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.event_list_learn).setVisibility(View.GONE);
        for (ZWaveNode.CmdStatus cmd : node.cmd_Status_list) {
            if (cmd.support_avir_extender == 1) findViewById(R.id.event_list_learn).setVisibility(View.VISIBLE);
            TextView line = new TextView(this);
            line.setText(cmd.parse_str + (cmd.scale_str == null ? "" : cmd.scale_str));
            entryList.addView(line);
            battery |= cmd.support_battery == 1;
        }
        if (battery && wakeupText.getVisibility() != TextView.VISIBLE) {
            viewModel.getWakeupInterval(camera, nodeId);
        }
    }

    public void showRenameDialog() {
        EditText nameEdit = new EditText(this);
        nameEdit.setText(node.node_name);
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(R.string.rename_node);
        dialog.setView(nameEdit);
        dialog.setPositiveButton(R.string.ok, (d, which) -> {
            pendingName = nameEdit.getText().toString().trim();
            if (pendingName.isEmpty()) {
                return;
            }
            loadingDialog.show();
            viewModel.changeNodeName(camera, nodeId, pendingName);
        });
        dialog.setNegativeButton(R.string.cancel, (d, which) -> { });
        dialog.setCancelable(true);
        dialog.create();
        dialog.show();
    }
}
