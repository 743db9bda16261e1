package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cydenex.mCamView2.RoomPageUtils.GroupItemViewHolder;
import com.cydenex.mCamView2.RoomPageUtils.RoomItemViewHolder;
import com.cydenex.viewmodel.NewRoomPageViewModel;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.SelectedRoomInfo;
import com.prolink2u.mLiveView.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gssc.Engine;
import gssc.ZwaveGateway;
import io.realm.Realm;
import unnamed.ZwaveRoomFragment;

/** The room jobs: the room settings page (opened from the room list for the room picked) and the device controls it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZwaveRoomJobsTest {

    @Before
    public void start() throws Exception {
        ZwaveScreens.startEngine();
    }

    @After
    public void stop() {
        unnamed.ZWaveMessageHub.getInstance().stop(); // the home page started it
        Engine.native_end();
    }

    /** The gateway with a room "Living" and a plug, selected with that room as the room list leaves them (ZwaveRoomFragment.openRoom). */
    static void livingRoom(String gw, int commandClass) {
        livingRoom(gw, new ZwaveGateway.Node(0x10, 1, "Lamp", commandClass));
    }

    /** The same with the given device as node 2 of the room. */
    static void livingRoom(String gw, ZwaveGateway.Node device) {
        ZwaveGateway.Gateway state = ZwaveScreens.gateway.gateway(gw);
        ZwaveGateway.Room living = new ZwaveGateway.Room();
        living.id = 1;
        living.name = "Living";
        state.rooms.put(1, living);
        device.id = 2;
        state.nodes.put(2, device);
        living.nodes.add(2);
        CameraInfo camera = ZwaveScreens.selectGateway(gw);
        Realm.getDefaultInstance().executeTransaction(r -> {
            RoomInfo room = r.createObject(RoomInfo.class);
            room.setRoom_id(1);
            room.setRoom_name("Living");
            room.setCam_id(gw);
            com.cydenex.viewmodel.models.room.RoomNodeIdArray plug = r.createObject(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class);
            plug.setNode_id(2);
            room.getRoom_node_id().add(plug);
            camera.realmGet$roomInfoList().add(room);
            r.delete(SelectedRoomInfo.class);
            r.createObject(SelectedRoomInfo.class).setSelectedRoomInfo(room);
        });
    }

    /** The gateway's home page (NewHomeMainPage) on its rooms tab. */
    static ZwaveRoomFragment roomTab() {
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        ZwaveScreens.until(home.binding.roomTab::hasOnClickListeners);
        home.binding.roomTab.performClick();
        ZwaveScreens.until(() -> home.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof ZwaveRoomFragment);
        return (ZwaveRoomFragment) home.getFragmentManager().findFragmentById(R.id.fragment_place);
    }

    /** The tab's row of the room "Living", once the view the test waits for shows on it. */
    static RoomItemViewHolder living(ZwaveRoomFragment tab, java.util.function.Function<RoomItemViewHolder, View> shown) {
        RoomItemViewHolder[] row = new RoomItemViewHolder[1];
        ZwaveScreens.until(() -> {
            for (int i = 0; i < tab.roomList.getChildCount(); i++) {
                row[0] = (RoomItemViewHolder) tab.roomList.getChildViewHolder(tab.roomList.getChildAt(i));
                if (row[0].binding.roomName.getText().toString().equals("Living") && shown.apply(row[0]).getVisibility() == View.VISIBLE) return true;
            }
            return false;
        });
        return row[0];
    }

    /** Home page -> rooms tab -> the room "Living" tapped: its settings page, the room's devices listed. */
    static ZwaveRoomSettingsPage openRoomPage() {
        ZwaveRoomFragment tab = roomTab();
        living(tab, row -> row.itemView).itemView.performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        ZwaveRoomSettingsPage page = Robolectric.buildActivity(ZwaveRoomSettingsPage.class, next).setup().get();
        ZwaveScreens.until(() -> page.roomAdapter.getCount() == 1);
        return page;
    }

    /** The rooms tab opened again after the devices tab (a new tab, the old one's view gone): a tapped room opens its page from the new tab. */
    @Test
    public void reopenedRoomsTabOpensTheRoom() {
        livingRoom("GW0000308", 0x25);
        NewHomeMainPage home = (NewHomeMainPage) roomTab().getActivity();
        ZwaveScreens.until(() -> !home.transitioning);
        home.binding.deviceTab.performClick();
        ZwaveScreens.until(() -> !home.transitioning && !(home.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof ZwaveRoomFragment));
        home.binding.roomTab.performClick();
        ZwaveScreens.until(() -> home.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof ZwaveRoomFragment);
        living((ZwaveRoomFragment) home.getFragmentManager().findFragmentById(R.id.fragment_place), row -> row.itemView).itemView.performClick();
        assertEquals(ZwaveRoomSettingsPage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Rooms tab -> the room's power button (nothing of it on): the room's switch on at the gateway and in the app's record. */
    @Test
    public void powerButtonSwitchesTheRoomOn() {
        String gw = "GW0000306";
        livingRoom(gw, 0x25);
        ZwaveRoomFragment tab = roomTab();
        living(tab, row -> row.binding.powerButton).binding.powerButton.performClick();
        ZwaveScreens.until(() -> ZwaveScreens.gateway.gateway(gw).nodes.get(2).classes.get(0x25)[0] == (byte) 0xFF);
        ZwaveScreens.until(() -> tab.viewModel.getActionState().getValue() == NewRoomPageViewModel.ActionState.DONE);
        assertTrue(tab.viewModel.isRoomControllable(tab.viewModel.getRoomList(gw).where().equalTo("room_id", 1).findFirst(), gw));
    }

    /** Rooms tab -> groups -> the group's power button (its dimmer off): the dimmer set to 99 at the gateway. */
    @Test
    public void powerButtonSwitchesTheGroupOn() {
        String gw = "GW0000307";
        livingRoom(gw, 0x26);
        ZwaveGateway.Room lights = new ZwaveGateway.Room();
        lights.id = 1;
        lights.name = "Lights";
        lights.nodes.add(2);
        ZwaveScreens.gateway.gateway(gw).groups.put(1, lights);
        ZwaveRoomFragment tab = roomTab();
        tab.getView().findViewById(R.id.gotogroup).performClick();
        ZwaveScreens.until(() -> tab.groupList.getChildCount() == 1
                && ((GroupItemViewHolder) tab.groupList.getChildViewHolder(tab.groupList.getChildAt(0))).binding.powerButton.getVisibility() == View.VISIBLE);
        ((GroupItemViewHolder) tab.groupList.getChildViewHolder(tab.groupList.getChildAt(0))).binding.powerButton.performClick();
        ZwaveScreens.until(() -> ZwaveScreens.gateway.gateway(gw).nodes.get(2).classes.get(0x26)[0] == 99);
    }

    /** Rooms tab -> the room's colour button: the panel for the room's colour lights, whose On sets the bulb's level at the gateway. */
    @Test
    public void colourButtonLightsTheRoom() {
        String gw = "GW0000304";
        livingRoom(gw, new ZwaveGateway.Node(0x11, 1, "Bulb", 0x26, 0x33));
        ZwaveRoomFragment tab = roomTab();
        living(tab, row -> row.binding.colorfulButton).binding.colorfulButton.performClick();
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.colorPicker_progress_on).performClick();
        ZwaveScreens.until(() -> ZwaveScreens.gateway.gateway(gw).nodes.get(2).classes.get(0x26)[0] == 99);
    }

    /** Rooms tab -> the room's light reading: the light sensor's history from the gateway, shown by RoomSensorDetailActivity. */
    @Test
    public void lightReadingShowsItsHistory() {
        String gw = "GW0000305";
        livingRoom(gw, 0x31);
        ZwaveScreens.gateway.gateway(gw).rooms.get(1).lux = 2; // its light sensor
        ZwaveScreens.gateway.gateway(gw).rooms.get(1).history.put(0x33, java.util.Arrays.asList(100, 300, 200));
        ZwaveRoomFragment tab = roomTab();
        living(tab, row -> row.binding.luxButton).binding.luxButton.performClick();
        ZwaveScreens.until(() -> shadowOf(tab.getActivity()).peekNextStartedActivity() != null);
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals("Living", next.getStringExtra("RoomName"));
        RoomSensorDetailActivity detail = Robolectric.buildActivity(RoomSensorDetailActivity.class, next).setup().get();
        com.jjoe64.graphview.GraphView graph = detail.findViewById(R.id.graph);
        assertEquals(300.0, graph.getSeries().get(0).getHighestValueY(), 0.0);
    }

    /**
     * Rooms tab of the gateway's home page -> the home page's edit button: the tab in edit mode, the half-screen add and
     * remove give way to its edit bar, whose add button asks for a name: the gateway makes the room, the groups list it.
     */
    @Test
    public void editButtonPutsTheRoomsTabInEditMode() {
        String gw = "GW0000303";
        livingRoom(gw, 0x25);
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        ZwaveScreens.until(home.binding.roomTab::hasOnClickListeners);
        home.binding.roomTab.performClick();
        ZwaveScreens.until(() -> home.binding.editButton.getVisibility() == View.VISIBLE);
        home.binding.editButton.performClick();
        View tab = home.getFragmentManager().findFragmentById(R.id.fragment_place).getView();
        ZwaveScreens.until(() -> tab.findViewById(R.id.add_room_half_screen).getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.remove_room_half_screen).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.buttonlayout_room).getVisibility());
        assertTrue(NewHomeMainPage.roomEditing.get());

        tab.findViewById(R.id.zwave_add_room).performClick();
        android.app.AlertDialog name = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) name.findViewById(R.id.node_name)).setText("Kitchen");
        name.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ZwaveRoomFragment rooms = (ZwaveRoomFragment) home.getFragmentManager().findFragmentById(R.id.fragment_place);
        ZwaveScreens.until(() -> rooms.groupAdapter.getItemCount() == 1); // the edit mode folds the lists away
        assertEquals("Kitchen", ZwaveScreens.gateway.gateway(gw).groups.get(1).name);
        assertEquals("Kitchen", rooms.viewModel.getGroupList(gw).get(0).getRoom_name());
    }

    /**
     * ZwaveRoomSettingsPage: the page fetches the gateway's devices and lists the room's lamp under the room's name; a tap
     * on its icon switches it on at the gateway, and its row and the page's copy show it on.
     */
    @Test
    public void roomSettingsPageListsTheRoomsDevices() {
        String gw = "GW0000301";
        ZwaveGateway.Node lamp = new ZwaveGateway.Node(0x10, 1, "Lamp", 0x25);
        livingRoom(gw, lamp);
        ZwaveDeviceControlsTest.stored(gw, lamp);
        ZwaveRoomSettingsPage page = openRoomPage();
        assertEquals("Living", page.roomNameText.getText().toString());
        assertEquals("Lamp", page.devicesSnapshot.ZwaveAllInfoDataArray.get(0).node_name.trim());

        int off = ZwaveDeviceControlsTest.icon(page);
        ZwaveDeviceControlsTest.tapDevice(page);
        ZwaveScreens.until(() -> lamp.classes.get(0x25)[0] == (byte) 0xFF);
        ZwaveScreens.until(() -> ZwaveDeviceControlsTest.shown(page, 0x25) != 0);
        assertTrue(ZwaveDeviceControlsTest.icon(page) != off);
    }

    /** The dimmer dialog the room page opens for a multilevel switch (SEEKBAR_ON): On sets the lamp to 99 at the gateway, and the page's copy shows 99. */
    @Test
    public void dimmerDialogTurnsTheLampOn() {
        String gw = "GW0000302";
        ZwaveGateway.Node lamp = new ZwaveGateway.Node(0x11, 1, "Lamp", 0x26);
        livingRoom(gw, lamp);
        ZwaveDeviceControlsTest.stored(gw, lamp);
        ZwaveRoomSettingsPage page = openRoomPage();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // its first redraw, 500 ms after it resumed, done
        ZwaveDeviceControlsTest.tapDevice(page);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(com.prolink2u.mLiveView.R.id.open_button).performClick();
        ZwaveScreens.until(() -> lamp.classes.get(0x26)[0] == 99);
        ZwaveScreens.until(() -> ZwaveDeviceControlsTest.shown(page, 0x26) == 99);
    }

    /** The dimmer dialog after a command the gateway fails (the lamp gone from it for a while): On pressed again still reaches the lamp. */
    @Test
    public void dimmerDialogSendsAgainAfterAFailure() {
        String gw = "GW0000309";
        ZwaveGateway.Node lamp = new ZwaveGateway.Node(0x11, 1, "Lamp", 0x26);
        livingRoom(gw, lamp);
        ZwaveDeviceControlsTest.stored(gw, lamp);
        ZwaveRoomSettingsPage page = openRoomPage();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ZwaveDeviceControlsTest.tapDevice(page);
        View on = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.open_button);
        ZwaveScreens.gateway.gateway(gw).nodes.remove(2);
        on.performClick();
        String failed = page.getString(R.string.zwave_operation_failed);
        ZwaveScreens.until(() -> failed.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        ZwaveScreens.gateway.gateway(gw).nodes.put(2, lamp);
        on.performClick();
        ZwaveScreens.until(() -> lamp.classes.get(0x26)[0] == 99);
    }
}
