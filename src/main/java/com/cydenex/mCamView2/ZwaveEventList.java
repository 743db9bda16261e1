package com.cydenex.mCamView2;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.InputType;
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

import unnamed.CameraData;
import unnamed.ConfigurationList;
import unnamed.DialogBuilder;
import unnamed.LoadingDialog;
import unnamed.ZWaveNode;

/**
 * One Z-Wave device's page (opened from the device list and the room page with extras "nodeID"
 * and "CameraData", the gateway): the device's stored name and the state of each of its command
 * entries (as the gateway last reported them), asked again from the gateway on open and with
 * Refresh (ZwaveEventListViewModel.getDeviceInfoById); Rename sends the new name to the gateway and
 * stores it once the gateway took it; a battery device also shows its wake-up interval, and a tap on
 * it sets a new one at the gateway (ZwaveEventListViewModel.setWakeupInterval, shown once the
 * gateway took it). A device with configuration parameters (class 0x70) opens its configuration page
 * (ConfigurationSettingListPage, the parameters listed for its product, the device's name, in
 * ConfigurationList); an AV/IR extender opens its key learning (AvIrExtenderLearn).
 */
public class ZwaveEventList extends FragmentActivity {
    public ZwaveEventListViewModel viewModel;
    public CameraData camera;
    public int nodeId;
    public ZWaveNode node;
    public String pendingName;
    public int pendingWakeup;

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
        camera = (CameraData) extras.getSerializable("CameraData");
        viewModel = ViewModelProviders.of(this).get(ZwaveEventListViewModel.class);
        loadingDialog = LoadingDialog.create(this);

        nameText = findViewById(R.id.event_list_name);
        wakeupText = findViewById(R.id.event_list_wakeup);
        entryList = findViewById(R.id.event_list_entries);
        ((Button) findViewById(R.id.event_list_back)).setOnClickListener(v -> finish());
        ((Button) findViewById(R.id.event_list_refresh)).setOnClickListener(v -> refresh());
        ((Button) findViewById(R.id.event_list_rename)).setOnClickListener(v -> showRenameDialog());
        wakeupText.setOnClickListener(v -> ask(wakeupText.getText(), "", InputType.TYPE_CLASS_NUMBER, seconds -> {
            pendingWakeup = Integer.parseInt(seconds);
            viewModel.setWakeupInterval(camera, nodeId, pendingWakeup);
        }));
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
                setResult(RESULT_OK); // the room page that opened it (request 1) reloads its devices
                showDevice();
            } else {
                Toast.makeText(this, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
            }
        });
        viewModel.wakeupIntervalResult.observe(this, seconds -> {
            wakeupText.setText(getString(R.string.zwave_event_list_wakeup, seconds));
            wakeupText.setVisibility(TextView.VISIBLE);
        });
        viewModel.wakeupSetResult.observe(this, failReason -> {
            loadingDialog.dismiss();
            if (failReason == 0) {
                wakeupText.setText(getString(R.string.zwave_event_list_wakeup, pendingWakeup));
            } else {
                Toast.makeText(this, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
            }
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
        ask(getText(R.string.rename_node), node.node_name, InputType.TYPE_CLASS_TEXT, name -> {
            pendingName = name;
            viewModel.changeNodeName(camera, nodeId, pendingName);
        });
    }

    /** A field under the title, holding value; OK with something typed hands it on (the gateway's answer awaited under the loading dialog). */
    public void ask(CharSequence title, String value, int inputType, java.util.function.Consumer<String> send) {
        EditText edit = new EditText(this);
        edit.setInputType(inputType);
        edit.setText(value);
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(title);
        dialog.setView(edit);
        dialog.setPositiveButton(R.string.ok, (d, which) -> {
            String text = edit.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            loadingDialog.show();
            send.accept(text);
        });
        dialog.setNegativeButton(R.string.cancel, (d, which) -> { });
        dialog.setCancelable(true);
        dialog.create();
        dialog.show();
    }
}
