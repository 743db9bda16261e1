package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cydenex.viewmodel.models.CameraInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gssc.Engine;
import io.realm.Realm;

/** The brands' own gateway pages: their gateway lists, the home pages these open, the admin and network menus. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZwaveBrandHomePagesTest {

    @Before
    public void start() throws Exception {
        ZwaveScreens.startEngine();
    }

    @After
    public void stop() {
        Engine.native_end();
    }

    /** A gateway kept in the list (camera ids are numbers), logged in as a user its admin added, with a password the brand's policy takes. */
    static CameraInfo keptGateway(String id) throws Exception {
        return keptGateway(id, 1);
    }

    /** The same, the user's authority given (bit 0x8: the login hands on to the house mode page or the camera list). */
    static CameraInfo keptGateway(String id, int authority) throws Exception {
        com.cydenex.viewmodel.models.useraccount.UserAccountInfo anna = new com.cydenex.viewmodel.models.useraccount.UserAccountInfo();
        anna.setUserName("Anna");
        anna.setUserPassword("abc123");
        anna.setUserCode("");
        anna.setAuthority(authority);
        byte[] add = unnamed.CommandBuilder.buildAddUserAccount(id, "admin", "pw", anna);
        try (java.net.DatagramSocket socket = new java.net.DatagramSocket()) {
            socket.setSoTimeout(5000);
            socket.send(new java.net.DatagramPacket(add, add.length, java.net.InetAddress.getLocalHost(), 6037));
            socket.receive(new java.net.DatagramPacket(new byte[65536], 65536));
        }
        CameraInfo camera = ZwaveScreens.selectGateway(id);
        Realm.getDefaultInstance().executeTransaction(r -> {
            camera.setSave_account("Anna");
            camera.setSave_password("abc123");
        });
        return camera;
    }

    /** AbusCameraListActivity: the gateway's row opened, the gateway answers and AbusHomePageActivity opens for it. */
    @Test
    public void abusListOpensTheHomePage() throws Exception {
        keptGateway("900000701");
        openFromAbusList();
    }

    /** The gateway's admin (authority 255, the value the login check starts from) is let in as a shared account is. */
    @Test
    public void abusListOpensTheHomePageForTheAdmin() throws Exception {
        CameraInfo camera = ZwaveScreens.selectGateway("900000706");
        Realm.getDefaultInstance().executeTransaction(r -> camera.setSave_password("abc123")); // one the brand's policy takes
        openFromAbusList();
    }

    /**
     * NewHomeListPage: the stored home's picture tapped, its gateway logs in and the home's main page opens; there the
     * page's gateway login, which the gateway never answers, ends after a retry in the offline alert.
     */
    @Test
    public void homeListLogsInToTheHome() throws Exception {
        NewHomeListPage list = tapStoredHome("900000708", "abc123");
        ZwaveScreens.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(NewCameraMainPage.class.getName(), open.getComponent().getClassName());

        NewCameraMainPage main = Robolectric.buildActivity(NewCameraMainPage.class, open).setup().get();
        main.buildDialog(3).show(); // the page's login: nothing in the sources shows it first (README)
        android.app.AlertDialog login = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) login.findViewById(com.prolink2u.mLiveView.R.id.username_edit)).setText("Anna");
        ((android.widget.EditText) login.findViewById(com.prolink2u.mLiveView.R.id.password_edit)).setText("abc123");
        login.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        for (long end = System.currentTimeMillis() + 30000; // two queries, each given up after 10 s
             org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() == login && System.currentTimeMillis() < end; Thread.sleep(50)) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        android.app.AlertDialog offline = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offline.isShowing());
        assertEquals(main.getString(com.prolink2u.mLiveView.R.string.lvideo_camera_offline), String.valueOf(shadowOf(offline).getTitle()));
    }

    /**
     * The same for a user of authority 0x8: the tap opens the home's camera list (CameraListActivity) with the home
     * (startCameraList, request 17; the list's own start on opening is request 1).
     */
    @Test
    public void homeListOpensTheCameraListForAuthority8() throws Exception {
        NewHomeListPage list = tapStoredHome("900000710", "abc123", 8);
        ZwaveScreens.until(() -> shadowOf(list).peekNextStartedActivityForResult().requestCode == 17);
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(CameraListActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("900000710", ((unnamed.CameraData) next.intent.getSerializableExtra("CameraData")).camId);
    }

    /** The same with a password the gateway refuses: the refusal's reason is shown and no page opens. */
    @Test
    public void homeListShowsTheRefusedLogin() throws Exception {
        NewHomeListPage list = tapStoredHome("900000709", "abc124");
        ZwaveScreens.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && list.getString(com.prolink2u.mLiveView.R.string.usernameerror).equals(String.valueOf(
                shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getMessage())));
        assertEquals(null, shadowOf(list).peekNextStartedActivity());
    }

    /** The home list with one home stored (the gateway, online) whose picture is tapped with the password given. */
    static NewHomeListPage tapStoredHome(String id, String password) throws Exception {
        return tapStoredHome(id, password, 1);
    }

    static NewHomeListPage tapStoredHome(String id, String password, int authority) throws Exception {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        unnamed.CameraData home = new unnamed.CameraData();
        home.camId = home.homeId = id;
        home.name = "Home";
        home.save_account = "Anna";
        home.save_password = password;
        unnamed.FontLoader.clearDbUpgradeFlag(app);
        unnamed.ZwaveShareData.instance().loadCamListFromDB2Array(app, "");
        unnamed.ZwaveShareData.instance().addCamera2DB(app, home);
        NewHomeListPage list = Robolectric.buildActivity(NewHomeListPage.class).setup().get();
        shadowOf(list).getNextStartedActivity(); // the stored home's camera list
        CameraInfo camera = keptGateway(id, authority);
        Realm.getDefaultInstance().executeTransaction(r -> {
            camera.setCamColor((byte) 1); // online, as its status update tells
            camera.setSave_password(password);
        });
        ((android.view.ViewGroup) list.rootLayout.getChildAt(0)).getChildAt(0).performClick();
        return list;
    }

    /** The same for a new-model gateway (function byte 6 bit 1), whose login check asks the gateway for its user accounts (254). */
    @Test
    public void abusListOpensNewModelGatewaysHomePage() throws Exception {
        CameraInfo camera = keptGateway("900000705");
        byte[] bits = ZwaveScreens.gateway.gateway("900000705").functionBits;
        bits[6] = 2; // what its status update tells
        Realm.getDefaultInstance().executeTransaction(r -> camera.setFunction_bits(bits));
        openFromAbusList();
    }

    static void openFromAbusList() {
        Intent next = tapInAbusList();
        assertEquals(AbusHomePageActivity.class.getName(), next.getComponent().getClassName());
        AbusHomePageActivity home = Robolectric.buildActivity(AbusHomePageActivity.class, next).setup().get();
        assertTrue(!home.isFinishing());
    }

    /** AbusCameraListActivity: the gateway's row opened; what the list starts once the gateway answers. */
    static Intent tapInAbusList() {
        AbusCameraListActivity list = Robolectric.buildActivity(AbusCameraListActivity.class).setup().get();
        RecyclerView rows = list.binding.recyclerView;
        ZwaveScreens.until(() -> rows.getChildCount() == 1);
        ((com.cydenex.mCamView2.AbusUtils.AbusCameraItemVIewHolder) rows.getChildViewHolder(rows.getChildAt(0))).binding.deleteButton.performClick();
        ZwaveScreens.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        return shadowOf(list).getNextStartedActivity();
    }

    /** AbusCameraListActivity opened and closed: the connection checker no longer holds it. */
    @Test
    public void abusListClosedLeavesNoConnectionListener() {
        AbusCameraListActivity list = Robolectric.buildActivity(AbusCameraListActivity.class).setup().pause().stop().destroy().get();
        assertTrue(!CheckInternet.getInstance().listeners.contains(list));
    }

    /** The same for a user of authority 0x8: the house mode page with the hotkeys (HouseModeWithHotkey) opens. */
    @Test
    public void abusListOpensHouseModeForAuthority8() throws Exception {
        keptGateway("900000711", 8);
        Intent next = tapInAbusList();
        assertEquals(HouseModeWithHotkey.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(HouseModeWithHotkey.class, next).setup();
    }

    /**
     * The ABUS home page's alarm push button, tapped twice: the home's alarm notifications (on at first) go off, then on;
     * the gateway keeps each state for the home's camera, the camera's stored alarm status follows and the page tells it.
     */
    @Test
    public void abusHomePageSwitchesAlarmNotifications() throws Exception {
        CameraInfo gateway = keptGateway("900000714");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            gateway.setHomeId("900000714"); // a home, as the home list stores it
            r.createObject(CameraInfo.class, "900000715").setHomeId("900000714"); // the home's camera
        });
        AbusHomePageActivity home = Robolectric.buildActivity(AbusHomePageActivity.class, tapInAbusList()).setup().get();
        int[][] taps = {{0, com.prolink2u.mLiveView.R.string.alarm_notification_disabled}, {1, com.prolink2u.mLiveView.R.string.alarm_notification_enabled}};
        for (int[] tap : taps) {
            android.app.AlertDialog before = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            home.binding.alarmPushButton.performClick();
            ZwaveScreens.until(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != before);
            assertEquals(Integer.valueOf(tap[0]), ZwaveScreens.gateway.gateway("900000714").alarms.get("900000715"));
            assertEquals(tap[0], realm.where(CameraInfo.class).equalTo("camId", "900000715").findFirst().getHome_alarm_status());
            assertEquals(home.getString(tap[1]), String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
            Thread.sleep(500); // the button takes one tap in 500 ms
        }
    }

    /**
     * ZwaveSortCameraListActivity (nothing in the sources opens it, README): the gateway's picture tapped, the gateway
     * answers and the gateway's home page (NewHomeMainPage) opens for it.
     */
    @Test
    public void sortedListOpensTheHomePage() throws Exception {
        keptGateway("900000712");
        ZwaveSortCameraListActivity list = Robolectric.buildActivity(ZwaveSortCameraListActivity.class).setup().get();
        RecyclerView rows = list.binding.cameraList;
        ZwaveScreens.until(() -> rows.getChildCount() == 1);
        ((com.cydenex.mCamView2.SortGatewayUtils.ZwaveCameraItemVIewHolder) rows.getChildViewHolder(rows.getChildAt(0))).binding.avatar.performClick();
        ZwaveScreens.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NewHomeMainPage.class.getName(), next.getComponent().getClassName());
        assertTrue(!Robolectric.buildActivity(NewHomeMainPage.class, next).setup().get().isFinishing());
    }

    /** IngelecCameraListActivity: the gateway's icon tapped, the gateway answers and IngelecMainActivity opens for it. */
    @Test
    public void ingelecListOpensTheMainPage() throws Exception {
        keptGateway("900000702");
        assertEquals(IngelecMainActivity.class.getName(), tapInIngelecList().getComponent().getClassName());
    }

    /** The same for a user of authority 0x8: the house mode page with the hotkeys (HouseModeWithHotkey) opens. */
    @Test
    public void ingelecListOpensHouseModeForAuthority8() throws Exception {
        keptGateway("900000713", 8);
        assertEquals(HouseModeWithHotkey.class.getName(), tapInIngelecList().getComponent().getClassName());
    }

    /** IngelecMainActivity of a gateway whose home holds a camera but names none as its own: the camera image tapped offers the home's cameras to choose from. */
    @Test
    public void ingelecMainPageOffersTheHomesCameras() throws Exception {
        CameraInfo gateway = keptGateway("900000714");
        Intent open = tapInIngelecList();
        Realm.getDefaultInstance().executeTransaction(r -> {
            gateway.setModel_id(200); // a gateway model
            CameraInfo porch = r.createObject(CameraInfo.class, "310000041"); // a camera added to the gateway's home
            porch.setName("Porch");
            porch.setHomeId("900000714");
        });
        IngelecMainActivity main = Robolectric.buildActivity(IngelecMainActivity.class, open).setup().get();
        main.binding.cameraImage.performClick();
        ZwaveScreens.until(() -> main.dialog != null);
        assertTrue(main.dialog.isShowing());
        android.widget.LinearLayout choices = main.dialog.findViewById(com.prolink2u.mLiveView.R.id.scroll_layout);
        assertEquals("Porch", ((android.widget.RadioButton) choices.getChildAt(0)).getText().toString());
    }

    /** IngelecCameraListActivity: the selected gateway's icon tapped; what the list starts once the gateway answers. */
    static Intent tapInIngelecList() {
        IngelecCameraListActivity list = Robolectric.buildActivity(IngelecCameraListActivity.class).setup().get();
        RecyclerView rows = list.binding.cameraList;
        ZwaveScreens.until(() -> rows.getChildCount() == 1);
        ((IngelecCameraListHolder) rows.getChildViewHolder(rows.getChildAt(0))).binding.cameraIcon.performClick();
        ZwaveScreens.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(IngelecMainActivity.class.getName())) {
            assertTrue(!Robolectric.buildActivity(IngelecMainActivity.class, next).setup().get().isFinishing());
        }
        return next;
    }

    /** Adding from a gateway list (Abus): add, the custom chooser, ID and password; the gateway reports in, takes the login, and the list keeps it. */
    @Test
    public void abusListAddsGatewayByIdAndPassword() throws Exception {
        ZwaveScreens.gateway.gateway("100200105"); // the gateway, on line
        AbusCameraListActivity list = Robolectric.buildActivity(AbusCameraListActivity.class).setup().get();
        list.binding.addButton.performClick();
        Intent toSelect = shadowOf(list).getNextStartedActivity();
        NewUseForItemlAddCameraCustomSelect select = Robolectric.buildActivity(NewUseForItemlAddCameraCustomSelect.class, toSelect).setup().get();
        select.findViewById(com.prolink2u.mLiveView.R.id.manual_button).performClick();
        Intent toAdd = shadowOf(select).getNextStartedActivity();
        IdPasswordSettingsCustom add = Robolectric.buildActivity(IdPasswordSettingsCustom.class, toAdd).setup().get();
        add.cameraNameEditText.setText("Hall");
        add.camIdEditText.setText("100200105");
        add.passwordEditText.setText("pw");
        add.adminEditText.setText("admin");
        add.findViewById(com.prolink2u.mLiveView.R.id.ok_idPasswd).performClick();
        ZwaveScreens.until(add::isFinishing);
        shadowOf(select).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(select.isFinishing());
        shadowOf(list).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        CameraInfo kept = Realm.getDefaultInstance().where(CameraInfo.class).equalTo("camId", "100200105").findFirst();
        assertEquals("Hall", kept.getName());
        assertEquals(com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken(), kept.getRegisterId()); // as the list saves it
    }

    /** Adding by ID and password (IdPasswordSettingsCustom) with the streaming type and icon update switched off: the camera is kept so. */
    @Test
    public void customAddKeepsStreamingTypeAndIconUpdate() {
        IdPasswordSettingsCustom add = Robolectric.buildActivity(IdPasswordSettingsCustom.class).setup().get();
        add.cameraNameEditText.setText("Hall");
        add.camIdEditText.setText("100200106");
        add.passwordEditText.setText("pw");
        add.adminEditText.setText("admin");
        ((android.widget.ToggleButton) add.findViewById(com.prolink2u.mLiveView.R.id.streamingTypeBtn_idPasswd)).setChecked(false);
        ((android.widget.ToggleButton) add.findViewById(com.prolink2u.mLiveView.R.id.dynamicIconUpdateBtn_idPasswd)).setChecked(false);
        add.findViewById(com.prolink2u.mLiveView.R.id.ok_idPasswd).performClick();
        ZwaveScreens.until(() -> Realm.getDefaultInstance().where(CameraInfo.class).equalTo("camId", "100200106").findFirst() != null);
        CameraInfo kept = Realm.getDefaultInstance().where(CameraInfo.class).equalTo("camId", "100200106").findFirst();
        assertEquals(1, kept.getStreamingType());
        assertEquals(0, kept.getUpdateIcon());
        add.loadingDialog.cancel(); // the wait for the camera given up, as a user does: the page stops polling
        ZwaveScreens.until(add::isFinishing);
    }

    /** The extras OtherSettings hands its admin pages: the gateway, its credentials and its model data. */
    static Intent settingsIntent(Class<?> page, String id) {
        unnamed.CameraData camera = ZwaveGatewayPagesTest.gatewayData(id);
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), page).putExtra("CameraData", camera)
                .putExtra("admin_account", "admin").putExtra("admin_pw", "pw").putExtra("modleData", new unnamed.SupportModel());
    }

    /** AbusOtherAdminSelect (the brand's admin menu): its backup button opens BackupRestoreActivity for the selected gateway. */
    @Test
    public void abusAdminMenuOpensBackup() {
        ZwaveScreens.selectGateway("900000703");
        AbusOtherAdminSelect menu = Robolectric.buildActivity(AbusOtherAdminSelect.class, settingsIntent(AbusOtherAdminSelect.class, "900000703")).setup().get();
        menu.binding.backupRestoreButton.performClick();
        assertEquals(com.cydenex.mCamView2.BackupRestore.BackupRestoreActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /** AbusOtherAdminSelect opened and left with back: once closed, its network receiver is registered no more. */
    @Test
    public void abusAdminMenuClosedLeavesNoReceiver() {
        org.robolectric.android.controller.ActivityController<AbusOtherAdminSelect> menu = Robolectric.buildActivity(AbusOtherAdminSelect.class, settingsIntent(AbusOtherAdminSelect.class, "900000709")).setup();
        menu.get().onBackPressed();
        menu.pause().stop().destroy();
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().noneMatch(r -> r.getBroadcastReceiver() instanceof com.cydenex.utility.NetworkStateReceiver));
    }

    /** The Z-Wave reset page the menu started: its action button and the confirmation pressed, the reset reported done. */
    static com.cydenex.mCamView2.ZwaveReset.ZwaveResetActivity resetConfirmed(Intent toReset) {
        com.cydenex.mCamView2.ZwaveReset.ZwaveResetActivity reset = Robolectric.buildActivity(com.cydenex.mCamView2.ZwaveReset.ZwaveResetActivity.class, toReset).setup().get();
        reset.binding.actionButton.performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(() -> reset.viewModel.getState().getValue() == com.cydenex.viewmodel.ZwaveResetActivityViewModel.ResetState.NORMAL);
        return reset;
    }

    /** AbusOtherAdminSelect, the gateway on the LAN -> Z-Wave reset, confirmed: the gateway's nodes and scenes are gone, the page tells so and closes. */
    @Test
    public void abusAdminMenuResetsZwave() {
        gssc.ZwaveGateway.Gateway gw = ZwaveScreens.gateway.gateway("900000706");
        gw.nodes.put(2, new gssc.ZwaveGateway.Node(0x10, 1, "Lamp", 0x25));
        gw.stored.put(227, new java.util.ArrayList<>(java.util.List.of(new byte[48])));
        ZwaveScreens.selectGateway("900000706");
        unnamed.SupportModel lan = new unnamed.SupportModel();
        lan.camera_on_lan = true;
        AbusOtherAdminSelect menu = Robolectric.buildActivity(AbusOtherAdminSelect.class, settingsIntent(AbusOtherAdminSelect.class, "900000706").putExtra("modleData", lan)).setup().get();
        menu.binding.zwaveResetButton.performClick();
        com.cydenex.mCamView2.ZwaveReset.ZwaveResetActivity reset = resetConfirmed(shadowOf(menu).getNextStartedActivity());
        assertTrue(gw.nodes.isEmpty() && gw.stored.isEmpty());
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(reset::isFinishing); // only a reset the gateway reported done closes the page
    }

    /** AbusOtherAdminSelect off the LAN: a Z-Wave reset tap whose fetch finds the gateway on another network, then, the phone on its network, the admin login tap opens the login. */
    @Test
    public void abusAdminLoginAfterZwaveTapOffLanOpensLogin() throws Exception {
        Engine.register(new gssc.CameraSettingsDevice()); // the gateway's own network information
        ZwaveScreens.selectGateway("900000707");
        AbusOtherAdminSelect menu = Robolectric.buildActivity(AbusOtherAdminSelect.class, settingsIntent(AbusOtherAdminSelect.class, "900000707")).setup().get();
        OtherSettingsJobsTest.phoneOnNetwork("192.168.1.5", 0xffffff); // 255.255.255.0
        menu.binding.zwaveResetButton.performClick();
        ZwaveScreens.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog); // another network
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        OtherSettingsJobsTest.phoneOnCameraNetwork();
        menu.binding.adminLoginButton.performClick();
        ZwaveScreens.until(() -> shadowOf(menu).peekNextStartedActivity() != null);
        assertEquals(OtherSettingsAdminLogin.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /** AbusOtherAdminSelect off the LAN, the phone on the gateway's network -> Z-Wave reset, done: the menu takes the reset page's result and stays open. */
    @Test
    public void abusAdminMenuResetsZwaveOffLan() throws Exception {
        Engine.register(new gssc.CameraSettingsDevice()); // the gateway's own network information
        OtherSettingsJobsTest.phoneOnCameraNetwork();
        ZwaveScreens.selectGateway("900000708");
        AbusOtherAdminSelect menu = Robolectric.buildActivity(AbusOtherAdminSelect.class, settingsIntent(AbusOtherAdminSelect.class, "900000708")).setup().get();
        menu.binding.zwaveResetButton.performClick();
        ZwaveScreens.until(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent toReset = shadowOf(menu).getNextStartedActivity();
        com.cydenex.mCamView2.ZwaveReset.ZwaveResetActivity reset = resetConfirmed(toReset);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ZwaveScreens.until(reset::isFinishing);
        shadowOf(menu).receiveResult(toReset, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertTrue(!menu.isFinishing());
    }

    /** AbusOtherNetworkSelect (the brand's network menu): the wired button opens the wired network settings with the gateway's credentials. */
    @Test
    public void abusNetworkMenuOpensWiredSettings() {
        AbusOtherNetworkSelect menu = Robolectric.buildActivity(AbusOtherNetworkSelect.class, settingsIntent(AbusOtherNetworkSelect.class, "900000704")).setup().get();
        menu.binding.wiredButton.performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(OtherSettingsnetworkWired.class.getName(), next.getComponent().getClassName());
        assertEquals("admin", next.getStringExtra("admin_account"));
    }
}
