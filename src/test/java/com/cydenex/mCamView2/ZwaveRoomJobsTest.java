package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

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

    static ZwaveRoomSettingsPage openRoomPage() {
        ZwaveRoomSettingsPage page = Robolectric.buildActivity(ZwaveRoomSettingsPage.class).setup().get();
        ZwaveScreens.until(() -> page.roomAdapter.getCount() == 1);
        return page;
    }

    /** Rooms tab of the gateway's home page -> the home page's edit button: the tab in edit mode, the half-screen add and remove give way to its edit bar. */
    @Test
    public void editButtonPutsTheRoomsTabInEditMode() {
        livingRoom("GW0000303", 0x25);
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
    }

    /** ZwaveRoomSettingsPage: the page fetches the gateway's devices and lists the room's lamp under the room's name. */
    @Test
    public void roomSettingsPageListsTheRoomsDevices() {
        livingRoom("GW0000301", 0x25);
        ZwaveRoomSettingsPage page = openRoomPage();
        assertEquals("Living", page.roomNameText.getText().toString());
        assertEquals("Lamp", page.devicesSnapshot.ZwaveAllInfoDataArray.get(0).node_name.trim());
    }

    /** The dimmer dialog the room page opens for a multilevel switch (SEEKBAR_ON): On sets the lamp to 99 at the gateway. */
    @Test
    public void dimmerDialogTurnsTheLampOn() {
        String gw = "GW0000302";
        livingRoom(gw, 0x26);
        ZwaveRoomSettingsPage page = openRoomPage();
        unnamed.ZWaveNode lamp = page.devicesSnapshot.ZwaveAllInfoDataArray.get(0);
        unnamed.SeekBarDialog dimmer = new unnamed.SeekBarDialog(page, lamp, page.camera);
        dimmer.showDialog();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(com.prolink2u.mLiveView.R.id.open_button).performClick();
        byte[] level = ZwaveScreens.gateway.gateway(gw).nodes.get(2).classes.get(0x26);
        ZwaveScreens.until(() -> level[0] == 99);
    }
}
