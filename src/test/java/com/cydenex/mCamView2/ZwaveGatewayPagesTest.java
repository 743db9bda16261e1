package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.prolink2u.mLiveView.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import gssc.Engine;
import unnamed.CameraData;
import unnamed.HotkeyItemBinding;

/** The gateway's own pages (event log, house mode, AV/IR, backup, sort), each against the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZwaveGatewayPagesTest {

    @Before
    public void start() throws Exception {
        ZwaveScreens.startEngine();
    }

    @After
    public void stop() {
        Engine.native_end();
    }

    static CameraData gatewayData(String id) {
        CameraData c = new CameraData();
        c.camId = id;
        c.name = "Gateway";
        c.save_account = "admin";
        c.save_password = "pw";
        return c;
    }

    /** Event log filter (ZwaveLogMask): the page shows the gateway's mask, and a category switched off is saved to the gateway. */
    @Test
    public void eventLogMaskIsLoadedAndSaved() {
        String gw = "GW0000201";
        ZwaveScreens.gateway.gateway(gw).logMask = 0x80 | 0x01 | 0x08;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZwaveLogMask.class).putExtra("CameraData", gatewayData(gw));
        ZwaveLogMask page = Robolectric.buildActivity(ZwaveLogMask.class, intent).setup().get();
        ZwaveScreens.until(() -> page.maskLoaded);
        assertTrue(page.systemToggle.isChecked());
        assertTrue(page.eventsToggle.isChecked());
        page.eventsToggle.performClick();
        assertEquals(View.VISIBLE, page.okButton.getVisibility());
        page.okButton.performClick();
        ZwaveScreens.until(page::isFinishing);
        assertEquals(0x80 | 0x01, ZwaveScreens.gateway.gateway(gw).logMask);
    }

    /** House mode (HouseModeActivity, opened from the home page's mode button): away is sent to the gateway and handed back. */
    @Test
    public void houseModeAwayIsSet() {
        String gw = "GW0000202";
        gssc.HouseModeDevice device = new gssc.HouseModeDevice();
        Engine.register(device);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseModeActivity.class)
                .putExtra("CameraID", gw).putExtra("Account", "admin").putExtra("Password", "pw").putExtra("Mode", 1);
        HouseModeActivity page = Robolectric.buildActivity(HouseModeActivity.class, intent).setup().get();
        page.findViewById(com.prolink2u.mLiveView.R.id.choose_away_mode_btn).performClick();
        ZwaveScreens.until(page::isFinishing);
        assertEquals(Integer.valueOf(4), device.modes.get(gw));
        assertEquals(4, org.robolectric.Shadows.shadowOf(page).getResultIntent().getIntExtra("houseMode", 0));
    }

    /** House mode on the gateway's home page (NewHomeMainPage): the mode button opens the selector, away there is sent to the gateway. */
    @Test
    public void homePageHouseModeAwayIsSent() {
        String gw = "GW0000204";
        gssc.HouseModeDevice device = new gssc.HouseModeDevice();
        Engine.register(device);
        ZwaveScreens.selectGateway(gw);
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        home.binding.houseModeButton.performClick();
        assertEquals(View.VISIBLE, home.binding.modeSelectLayout.getVisibility());
        home.binding.awayModeButton.performClick();
        ZwaveScreens.until(() -> Integer.valueOf(4).equals(device.modes.get(gw)));
        assertEquals(View.INVISIBLE, home.binding.modeSelectLayout.getVisibility());
    }

    /** The devices tab of a gateway logged in as a user it keeps, with a password it no longer takes: refused (26), the home page says so and its OK asks for the login. */
    @Test
    public void homePageRefusedPasswordAsksForLogin() {
        String gw = "GW0000206";
        byte[] user = new byte[100]; // a user the app added: name at 4, password at 26, authority at 60
        System.arraycopy("Anna".getBytes(), 0, user, 4, 4);
        System.arraycopy("1234".getBytes(), 0, user, 26, 4);
        user[60] = 1;
        ZwaveScreens.gateway.gateway(gw).accounts.put(1, user);
        com.cydenex.viewmodel.models.CameraInfo camera = ZwaveScreens.selectGateway(gw);
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> {
            camera.setSave_account("Anna");
            camera.setSave_password("0000");
        });
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        ZwaveScreens.until(home.binding.deviceTab::hasOnClickListeners);
        home.binding.deviceTab.performClick(); // the tab's devices are asked of the gateway
        ZwaveScreens.until(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && home.getString(com.prolink2u.mLiveView.R.string.usernameerror)
                .equals(String.valueOf(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(() -> ShadowDialog.getLatestDialog().findViewById(com.prolink2u.mLiveView.R.id.username_edit) != null); // the login dialog
    }

    /** Sorting gateways and cameras (ZwaveSortCameraListActivity): the first one dragged to the end goes last in the stored order. */
    @Test
    public void sortMovesAGatewayToTheEnd() {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        String[] ids = {"900000211", "900000212", "900000213"}; // camera ids are numbers
        realm.executeTransaction(r -> {
            for (int i = 0; i < ids.length; i++) {
                com.cydenex.viewmodel.models.CameraInfo c = r.createObject(com.cydenex.viewmodel.models.CameraInfo.class, ids[i]);
                c.setName("Gateway " + i);
                c.setIndexPosition(i);
            }
        });
        ZwaveSortCameraListActivity page = Robolectric.buildActivity(ZwaveSortCameraListActivity.class).setup().get();
        com.cydenex.mCamView2.SortGatewayUtils.ZwaveCameraListDragAdapter list = com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.findWrappedAdapter(
                page.binding.cameraList.getAdapter(), com.cydenex.mCamView2.SortGatewayUtils.ZwaveCameraListDragAdapter.class);
        assertEquals(3, list.getItemCount());
        list.onMoveItem(0, 2); // the drag manager's drop
        java.util.List<String> order = new java.util.ArrayList<>();
        for (com.cydenex.viewmodel.models.CameraInfo c : realm.where(com.cydenex.viewmodel.models.CameraInfo.class).findAll().sort("indexPosition")) order.add(c.getCamId());
        assertEquals(java.util.Arrays.asList(ids[1], ids[2], ids[0]), order);
    }

    /** The sorting page opened and closed: the connection checker no longer holds it. */
    @Test
    public void sortPageClosedLeavesNoConnectionListener() {
        ZwaveSortCameraListActivity page = Robolectric.buildActivity(ZwaveSortCameraListActivity.class).setup().pause().stop().destroy().get();
        assertTrue(!CheckInternet.getInstance().listeners.contains(page));
    }

    /** Hotkeys (HouseModeWithHotkey): a hotkey named in the add dialog is made at the gateway and kept with the gateway's hotkeys. */
    @Test
    public void hotkeyIsAdded() {
        String gw = "GW0000203";
        com.cydenex.viewmodel.models.CameraInfo camera = ZwaveScreens.selectGateway(gw);
        HouseModeWithHotkey page = Robolectric.buildActivity(HouseModeWithHotkey.class).setup().get();
        page.findViewById(R.id.add).performClick();
        android.app.AlertDialog add = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) add.findViewById(com.prolink2u.mLiveView.R.id.name_input)).setText("Leave");
        add.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(() -> camera.realmGet$hotkeyList().size() == 1);
        assertEquals("Leave", camera.realmGet$hotkeyList().get(0).getHotkeyName());
        assertEquals(1, ZwaveScreens.gateway.gateway(gw).stored.get(228).size());
    }

    /** House mode on the hotkey page (HouseModeWithHotkey): its away button sets the gateway's mode, which the app keeps. */
    @Test
    public void hotkeyPageAwayIsSet() {
        String gw = "GW0000209";
        gssc.HouseModeDevice device = new gssc.HouseModeDevice();
        Engine.register(device);
        com.cydenex.viewmodel.models.CameraInfo camera = ZwaveScreens.selectGateway(gw);
        HouseModeWithHotkey page = Robolectric.buildActivity(HouseModeWithHotkey.class).setup().get();
        page.binding.awayButton.performClick();
        ZwaveScreens.until(() -> camera.getHouseModeType() == 4);
        assertEquals(Integer.valueOf(4), device.modes.get(gw));
    }

    /**
     * A gateway (a hotkey model) keeping the lamp (node 3) and a hotkey "Leave" that switches it on; its home page -> house
     * mode -> HouseModeWithHotkey, the hotkey's row shown.
     */
    static HotkeyItemBinding hotkeyRow(String gw) {
        ZwaveDeviceJobsTest.joined(gw, 3, "Lamp", 0x25);
        byte[] rec = new byte[48 + 32];
        System.arraycopy("Leave".getBytes(), 0, rec, 4, 5);
        rec[28] = 1; // id
        rec[30] = 1; // one action: node 3, length 3, binary switch, set, on
        System.arraycopy(new byte[]{3, 0, 0, 0, 3, 0x25, 1, (byte) 0xFF}, 0, rec, 48, 8);
        ZwaveScreens.gateway.gateway(gw).stored.computeIfAbsent(228, t -> new java.util.ArrayList<>()).add(rec);
        com.cydenex.viewmodel.models.CameraInfo camera = ZwaveScreens.selectGateway(gw);
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> camera.setModel_id(200));
        NewHomeMainPage home = Robolectric.buildActivity(NewHomeMainPage.class).setup().get();
        home.binding.houseModeButton.performClick();
        ZwaveScreens.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        HouseModeWithHotkey page = Robolectric.buildActivity(HouseModeWithHotkey.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ZwaveScreens.until(() -> {
            page.binding.hotkeyList.layout(0, 0, 1080, 1920);
            return page.binding.hotkeyList.findViewHolderForAdapterPosition(0) != null;
        });
        return ((com.cydenex.mCamView2.hotkey.HotkeyViewHolder) page.binding.hotkeyList.findViewHolderForAdapterPosition(0)).binding;
    }

    /**
     * Hotkey actions (HouseModeWithHotkey -> edit -> the hotkey -> HotkeyMainPage): the lamp's action set to off, and a
     * plug's added from the Then list (its on/off dialog: on), saved are kept at the gateway.
     */
    @Test
    public void hotkeyActionEditIsKept() {
        String gw = "GW0000206";
        ZwaveDeviceJobsTest.joined(gw, 4, "Plug", 0x25);
        HotkeyItemBinding row = hotkeyRow(gw);
        HouseModeWithHotkey page = (HouseModeWithHotkey) row.getRoot().getContext();
        assertEquals("Leave", row.nameText.getText().toString());
        page.binding.hotkeyEditBar.performClick();
        row.rippleView.performClick();
        ZwaveSceneJobsTest.pick(page, HotkeyMainPage.class, main -> {
            main.recyclerView.layout(0, 0, 1080, 1920);
            main.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_hotkey).performClick();
            ((android.widget.RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.switch_off_radio)).setChecked(true);
            ZwaveSceneJobsTest.ok();
            ZwaveScreens.until(() -> !ShadowDialog.getLatestDialog().isShowing());
            ((com.cydenex.mCamView2.hotkey.HotkeyItemViewHolder) main.recyclerView.findViewHolderForAdapterPosition(1)).binding.addActionView.performClick();
            ZwaveSceneJobsTest.pick(main, ZwaveSceneThenSeleteDeviceRoomCamera.class, then -> {
                then.findViewById(R.id.zwave_device_button).performClick();
                ZwaveScreens.until(() -> then.popupWindow != null && then.popupWindow.isShowing());
                ZwaveSceneJobsTest.tap(then.popupWindow.getContentView(), "Plug");
                ((android.widget.RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.switch_on_radio)).setChecked(true);
                ZwaveSceneJobsTest.ok();
            });
            main.findViewById(R.id.hotkey_save).performClick();
        });
        byte[] kept = ZwaveScreens.gateway.gateway(gw).stored.get(228).get(0);
        assertEquals(1, ZwaveScreens.gateway.gateway(gw).stored.get(228).size());
        assertEquals(2, kept[30]);
        assertEquals(3, kept[48]);
        assertEquals(0, kept[48 + 7]); // off
        assertEquals(4, kept[48 + 32]); // the plug: Binary Switch Set, on
        assertEquals(0x25, kept[48 + 32 + 5]);
        assertEquals(1, kept[48 + 32 + 6]);
        assertEquals((byte) 0xFF, kept[48 + 32 + 7]);
    }

    /** Running a hotkey (a tap on its row in HouseModeWithHotkey): the gateway runs its actions, the lamp goes on. */
    @Test
    public void hotkeyRunSwitchesItsDevices() {
        String gw = "GW0000207";
        hotkeyRow(gw).rippleView.performClick();
        ZwaveScreens.until(() -> ZwaveScreens.gateway.gateway(gw).nodes.get(3).classes.get(0x25)[0] == (byte) 0xFF);
    }

    /** Removing a hotkey (HouseModeWithHotkey -> edit -> its delete button -> yes): the gateway keeps it no more, nor does the page. */
    @Test
    public void hotkeyIsRemoved() {
        String gw = "GW0000208";
        HotkeyItemBinding row = hotkeyRow(gw);
        HouseModeWithHotkey page = (HouseModeWithHotkey) row.getRoot().getContext();
        page.binding.hotkeyEditBar.performClick();
        row.deleteButton.performClick();
        ZwaveSceneJobsTest.ok();
        ZwaveScreens.until(() -> page.viewModel.getHotkeyResults().isEmpty());
        assertTrue(ZwaveScreens.gateway.gateway(gw).stored.get(228).isEmpty());
    }
}
