package unnamed;

import android.app.Fragment;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cydenex.mCamView2.RoomPageUtils.GroupItemListAdapter;
import com.cydenex.mCamView2.RoomPageUtils.RoomItemListAdapter;
import com.cydenex.mCamView2.RoomSensorDetailActivity;
import com.cydenex.mCamView2.ZwaveRoomSettingsPage;
import com.cydenex.viewmodel.NewRoomPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.prolink2u.mLiveView.R;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * The rooms tab of the gateway home pages (NewHomeMainPage, AbusHomePageActivity,
 * IngelecMainActivity): the selected gateway's rooms, or its groups, synced from the gateway when
 * the tab opens. Opening a room or a group selects it and starts ZwaveRoomSettingsPage, which
 * tells them apart by the group selection. Both list positions are kept in roomScrollPosition and
 * groupScrollPosition while the home page lives (the pages reset them to -1).
 * A row's power button sets every switch of the room or group on or off (the view model's
 * editMode), its colour button opens the colour panel for its colour lights, and a room's
 * temperature, humidity and light readings open that sensor's history. Its add buttons ask for a
 * new room's name and have the gateway make it.
 */
public class ZwaveRoomFragment extends Fragment implements LifecycleOwner {
    /** Its observers live while its view does: the home pages make a new tab each time one is opened. */
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public static int roomScrollPosition = -1;
    public static int groupScrollPosition = -1;

    public NewRoomPageViewModel viewModel;
    public RoomItemListAdapter roomAdapter;
    public GroupItemListAdapter groupAdapter;
    public RecyclerView roomList;
    public RecyclerView groupList;
    public LinearLayoutManager roomLayout;
    public LinearLayoutManager groupLayout;
    public String camId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // zwave_new_room_view (RoomListBinding): the home page shows and hides its add, remove and edit views.
        View root = DataBindingUtil.inflate(inflater, R.layout.zwave_new_room_view, container, false).getRoot();
        FragmentActivity activity = (FragmentActivity) getActivity();
        viewModel = ViewModelProviders.of(activity).get(NewRoomPageViewModel.class);
        lifecycle.markState(Lifecycle.State.RESUMED);
        CameraInfo camera = viewModel.getCurrentCamera();
        camId = camera == null ? "" : camera.getCamId();

        roomList = (RecyclerView) root.findViewById(R.id.recyclerRoomView);
        groupList = (RecyclerView) root.findViewById(R.id.recyclerGroupView);
        roomLayout = new LinearLayoutManager(activity);
        groupLayout = new LinearLayoutManager(activity);
        roomList.setLayoutManager(roomLayout);
        groupList.setLayoutManager(groupLayout);
        roomAdapter = new RoomItemListAdapter(viewModel, camId);
        groupAdapter = new GroupItemListAdapter(viewModel, camId);
        roomList.setAdapter(roomAdapter);
        groupList.setAdapter(groupAdapter);
        if (roomScrollPosition >= 0) {
            roomLayout.scrollToPosition(roomScrollPosition);
        }
        if (groupScrollPosition >= 0) {
            groupLayout.scrollToPosition(groupScrollPosition);
        }

        View roomTab = root.findViewById(R.id.gotoroom);
        View groupTab = root.findViewById(R.id.gotogroup);
        roomTab.setOnClickListener(v -> viewModel.setPage(NewRoomPageViewModel.Page.ROOMPAGE));
        groupTab.setOnClickListener(v -> viewModel.setPage(NewRoomPageViewModel.Page.GROUPPAGE));
        viewModel.getPage().observe(this, page -> {
            boolean rooms = page != NewRoomPageViewModel.Page.GROUPPAGE;
            roomList.setVisibility(rooms ? View.VISIBLE : View.GONE);
            groupList.setVisibility(rooms ? View.GONE : View.VISIBLE);
            roomTab.setSelected(rooms);
            groupTab.setSelected(!rooms);
        });

        // the add buttons (the edit bar's, the half screen's, the empty list's): the room's name, then the gateway makes it
        for (int add : new int[]{R.id.zwave_add_room, R.id.add_room_half_screen, R.id.bigAddGroup}) {
            root.findViewById(add).setOnClickListener(v -> showNameDialog());
        }

        viewModel.getReloadSignal().observe(this, v -> refresh());
        viewModel.getSyncSucceeded().observe(this, v -> refresh());
        viewModel.getRoomOpened().observe(this, this::openRoom);
        viewModel.getRoomSelected().observe(this, this::openRoom);
        viewModel.getGroupOpened().observe(this, group -> {
            if (group != null) {
                viewModel.selectGroup(group, camId);
            }
        });
        viewModel.getGroupSelected().observe(this, group -> {
            if (group != null) {
                startSettings();
            }
        });

        // a row's power button: on (editMode) when nothing of it is on, else off
        viewModel.getRoomClicked().observe(this, room -> switchAll(viewModel.getDevicesInRoom(room, camId)));
        viewModel.getRoomEditRequested().observe(this, room -> switchAll(viewModel.getDevicesInRoom(room, camId)));
        viewModel.getGroupRenameRequested().observe(this, group -> switchAll(viewModel.getDevicesInGroup(group, camId)));
        viewModel.getGroupDeleteRequested().observe(this, group -> switchAll(viewModel.getDevicesInGroup(group, camId)));
        // a row's colour button: the panel for its colour lights (38 and 51), white ones or not (51's parameter 0 or 1)
        viewModel.getRoomLuxClicked().observe(this, room -> {
            ArrayList<Integer> ids = new ArrayList<>();
            for (ZWaveNode node : viewModel.getSensorDevicesInRoom(room, camId)) ids.add(node.node_id);
            showColorPanel(viewModel.toRoomData(room), viewModel.hasSensorInRoom(room, camId), ids, false);
        });
        viewModel.getGroupMoveRequested().observe(this, group -> showColorPanel(null, viewModel.hasSensorNode(group, camId), viewModel.findNodeIdsInGroup(group.getGroup_id(), camId), true));
        // a room row's temperature, humidity and light readings
        viewModel.getRoomDeleteRequestedAlt().observe(this, room -> showHistory(room, RoomSensorHistoryTask.SensorType.TEMPERATURE));
        viewModel.getRoomFocused().observe(this, room -> showHistory(room, RoomSensorHistoryTask.SensorType.HUMIDITY));
        viewModel.getRoomRefreshed().observe(this, room -> showHistory(room, RoomSensorHistoryTask.SensorType.LUMINANCE));

        if (!camId.isEmpty()) {
            viewModel.syncCameraData(camId);
        }
        return root;
    }

    public void openRoom(RoomInfo room) {
        if (room == null) {
            return;
        }
        viewModel.selectRoom(room);
        startSettings();
    }

    public void startSettings() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ZwaveRoomSettingsPage.class);
        startActivity(intent);
    }

    /**
     * The power button: the switches among the nodes, binary (37) and multilevel (38), each set in
     * one request naming them all (entry 0xDD), on (0xFF, 99) in editMode and off (0) otherwise;
     * when the gateway takes them the stored levels follow and the rows are drawn again.
     */
    public void switchAll(ArrayList<ZWaveNode> nodes) {
        final boolean on = viewModel.editMode;
        final CameraData c = DeviceUtils.toCameraData(viewModel.getCamera(camId));
        ArrayList<Integer> binary = new ArrayList<>(), level = new ArrayList<>();
        for (ZWaveNode node : nodes) {
            for (ZWaveNode.CmdStatus status : node.cmd_Status_list) {
                if (status.cmd_class == 37 || status.cmd_class == 38) {
                    (status.cmd_class == 37 ? binary : level).add(node.node_id);
                    break;
                }
            }
        }
        viewModel.setActionState(NewRoomPageViewModel.ActionState.SEND);
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        new Thread(() -> {
            boolean binaryOk = binary.isEmpty() || sent(TlvPacketBuilder3.buildAlarmCommand(c.camId, c.save_account, c.save_password, ids(binary), on));
            boolean ok = (level.isEmpty() || sent(TlvPacketBuilder3.buildBasicPacket(c.camId, c.save_account, c.save_password, ids(level), on))) && binaryOk;
            main.post(() -> {
                if (ok) {
                    viewModel.applySwitchState(nodes, camId);
                }
                viewModel.setActionState(NewRoomPageViewModel.ActionState.DONE);
                refresh();
            });
        }).start();
    }

    public static int[] ids(ArrayList<Integer> list) {
        int[] ids = new int[list.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = list.get(i);
        return ids;
    }

    /** Sends the request to the gateway; true when it answers with status 0. */
    public static boolean sent(byte[] request) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(20000);
            socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
            byte[] buffer = new byte[65536];
            socket.receive(new DatagramPacket(buffer, buffer.length));
            return ZwaveSettingsFragment.statusOk(buffer);
        } catch (Exception e) {
            return false;
        }
    }

    /** The colour panel for all colour lights of a room or group (its group mode), shown at once. */
    public void showColorPanel(RoomData room, boolean hasWhiteLightBulb, ArrayList<Integer> nodeIds, boolean group) {
        ColorScenePanel panel = new ColorScenePanel(getActivity(), DeviceUtils.toCameraData(viewModel.getCamera(camId)), null, room, hasWhiteLightBulb, new ColorScenePanel.ColorCallback() {
            public void onConfirm() {
            }

            public void onCancel() {
            }
        });
        panel.nodeIds = nodeIds;
        if (group) {
            panel.setGroupTitle();
        }
        panel.buildAllLedDialog();
        panel.dismissDialog(); // shows it
    }

    /** A room's sensor reading: its history from the gateway, shown by RoomSensorDetailActivity as the room page hands it to its chart. */
    public void showHistory(RoomInfo room, RoomSensorHistoryTask.SensorType type) {
        final int roomId = room.getRoom_id();
        final String roomName = room.getRoom_name();
        final CameraData camera = DeviceUtils.toCameraData(viewModel.getCamera(camId));
        new RoomSensorHistoryTask(type, roomId, new RoomSensorHistoryTask.HistoryCallback() {
            public void onNoData(int reason) {
                if (getActivity() != null) Toast.makeText(getActivity(), R.string.no_data, Toast.LENGTH_SHORT).show();
            }

            public void onHistoryLoaded(HistoryRecordData data) {
                if (getActivity() == null || data.dataArrayList.isEmpty()) {
                    onNoData(0);
                    return;
                }
                ZwaveShareData.instance().setHistoryRecordData(data);
                startActivity(new Intent(getActivity(), RoomSensorDetailActivity.class)
                        .putExtra("CameraData", camera).putExtra("RoomID", roomId).putExtra("RoomName", roomName));
            }
        }).execute(camera);
    }

    /**
     * The room name dialog, as the room page names a room: an empty or one-byte name is refused and the dialog
     * comes back, one of 24 bytes or more is too long, any other is sent to the gateway as a new room
     * (NewRoomPageViewModel.createGroup), whose answer reloads the lists.
     */
    public void showNameDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_change_node_name, null);
        EditText nameEdit = (EditText) view.findViewById(R.id.node_name);
        nameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        TextView heading = (TextView) view.findViewById(R.id.support_type_name_txt);
        heading.setText(R.string.zwave_please_name_the_room);
        heading.setTextSize(24);
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setMessage(getString(R.string.add_room_name));
        builder.setView(view);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            String name = nameEdit.getText().toString();
            int length = ByteUtils.toBytes(name).length;
            DialogBuilder errorDialog = new DialogBuilder(getActivity());
            if (1 == length || name.trim().equalsIgnoreCase("")) {
                errorDialog.setTitle(R.string.setting_sensor_value_not_null_for_zwave_name);
                errorDialog.setPositiveButton(R.string.ok, (errorDialogStatus, errorDialogId) -> showNameDialog());
            } else if (24 > length) {
                viewModel.createGroup(name, camId);
                return;
            } else {
                errorDialog.setTitle(R.string.room_name_exceeds_max_length);
                errorDialog.setPositiveButton(R.string.ok, (errorDialogStatus, errorDialogId) -> {
                });
                errorDialog.hideCancelButton();
            }
            errorDialog.create();
            errorDialog.show();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
        });
        builder.create();
        builder.show();
    }

    public void refresh() {
        roomAdapter.notifyDataSetChanged();
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onDestroyView() {
        lifecycle.markState(Lifecycle.State.DESTROYED);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (roomLayout != null) {
            roomScrollPosition = roomLayout.findFirstVisibleItemPosition();
        }
        if (groupLayout != null) {
            groupScrollPosition = groupLayout.findFirstVisibleItemPosition();
        }
    }
}
