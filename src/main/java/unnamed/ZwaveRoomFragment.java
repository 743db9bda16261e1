package unnamed;

import android.app.Fragment;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydenex.mCamView2.RoomPageUtils.GroupItemListAdapter;
import com.cydenex.mCamView2.RoomPageUtils.RoomItemListAdapter;
import com.cydenex.mCamView2.ZwaveRoomSettingsPage;
import com.cydenex.viewmodel.NewRoomPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;
import com.prolink2u.mLiveView.R;

/**
 * The rooms tab of the gateway home pages (NewHomeMainPage, AbusHomePageActivity,
 * IngelecMainActivity): the selected gateway's rooms, or its groups, synced from the gateway when
 * the tab opens. Opening a room or a group selects it and starts ZwaveRoomSettingsPage, which
 * tells them apart by the group selection. Both list positions are kept in roomScrollPosition and
 * groupScrollPosition while the home page lives (the pages reset them to -1).
 */
public class ZwaveRoomFragment extends Fragment {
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
        viewModel.getPage().observe(activity, page -> {
            boolean rooms = page != NewRoomPageViewModel.Page.GROUPPAGE;
            roomList.setVisibility(rooms ? View.VISIBLE : View.GONE);
            groupList.setVisibility(rooms ? View.GONE : View.VISIBLE);
            roomTab.setSelected(rooms);
            groupTab.setSelected(!rooms);
        });

        viewModel.getReloadSignal().observe(activity, v -> refresh());
        viewModel.getSyncSucceeded().observe(activity, v -> refresh());
        viewModel.getRoomOpened().observe(activity, this::openRoom);
        viewModel.getRoomSelected().observe(activity, this::openRoom);
        viewModel.getGroupOpened().observe(activity, group -> {
            if (group != null) {
                viewModel.selectGroup(group, camId);
            }
        });
        viewModel.getGroupSelected().observe(activity, group -> {
            if (group != null) {
                startSettings();
            }
        });

        if (!camId.isEmpty()) {
            viewModel.syncCameraData(camId);
        }
        return root;
    }

    public void openRoom(com.cydenex.viewmodel.models.room.RoomInfo room) {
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

    public void refresh() {
        roomAdapter.notifyDataSetChanged();
        groupAdapter.notifyDataSetChanged();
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
