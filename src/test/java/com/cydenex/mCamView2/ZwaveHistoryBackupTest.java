package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.cydenex.mCamView2.BackupRestore.BackupRestoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gssc.Engine;
import gssc.ZwaveGateway;

/** The gateway's history and upkeep jobs: event history and logs, backup and restore, its users. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZwaveHistoryBackupTest {

    @Before
    public void start() throws Exception {
        ZwaveScreens.startEngine();
    }

    @After
    public void stop() {
        Engine.native_end();
    }

    /** Backup and restore (OtherSettings' admin list): automatic backup switched on is saved; back up now runs to 100% and the gateway keeps one backup. */
    @Test
    public void automaticBackupSavedAndBackupRunsToTheEnd() {
        String gw = "GW0000401";
        ZwaveGateway.Gateway state = ZwaveScreens.gateway.gateway(gw);
        ZwaveScreens.selectGateway(gw);
        BackupRestoreActivity page = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        ZwaveScreens.until(() -> !page.taskRunner.isShowing());
        assertTrue(!page.binding.backupToggle.isChecked());
        page.binding.backupToggle.performClick();
        ZwaveScreens.until(() -> page.binding.saveButton.getVisibility() == View.VISIBLE);
        page.binding.saveButton.performClick();
        ZwaveScreens.until(() -> state.autoBackup);

        page.binding.backupNowButton.performClick();
        ZwaveScreens.until(() -> page.progressDialog != null && "50%".contentEquals(page.progressDialog.progressText.getText()));
        ZwaveScreens.until(() -> "100%".contentEquals(page.progressDialog.progressText.getText()));
        assertEquals(View.VISIBLE, page.progressDialog.cancelButton.getVisibility());
        assertEquals(1, state.backups);
    }

    /** Event history (the playback menu's event list, EventLogInfoList): the home's gateway tapped opens its history, which lists the command the gateway logged. */
    @Test
    public void eventHistoryListsTheGatewaysLog() throws Exception {
        String gw = "GW0000402";
        ZwaveDeviceJobsTest.joined(gw, 2, "Lamp", 0x25);
        byte[] on = unnamed.TlvRequests.buildDataRequest(gw, "admin", "pw", 2, 1); // the lamp switched on earlier
        try (java.net.DatagramSocket socket = new java.net.DatagramSocket()) {
            socket.setSoTimeout(5000);
            socket.send(new java.net.DatagramPacket(on, on.length, java.net.InetAddress.getLocalHost(), 6037));
            socket.receive(new java.net.DatagramPacket(new byte[65536], 65536));
        }
        com.cydenex.viewmodel.models.CameraInfo camera = ZwaveScreens.selectGateway(gw);
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> {
            camera.setHomeId(gw);
            camera.setSave_admin(1);
            camera.setSupport_zwave(1);
        });
        EventLogInfoList list = Robolectric.buildActivity(EventLogInfoList.class).setup().get();
        list.adapter.getView(0, null, list.listView).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        com.cydenex.mCamView2.EventHistory.GatewayEventHistoryActivity history =
                Robolectric.buildActivity(com.cydenex.mCamView2.EventHistory.GatewayEventHistoryActivity.class, next).setup().get();
        ZwaveScreens.until(() -> history.binding.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("Lamp", history.eventListData.items.get(0).label.trim());
    }

    /**
     * The gateway's other settings (model 200, no schedule group) -> its user management group (UserManagementActivity),
     * whose add button opens UserDetailActivity: a name and password typed and saved make the account at the gateway.
     */
    @Test
    public void userIsAddedToTheGateway() {
        String gw = "GW0000403";
        gssc.Engine.register(new gssc.CameraSettingsDevice()); // the gateway's settings side, which answers OtherSettings' login
        OtherSettings settings = OtherSettingsJobsTest.openOtherSettings(gw, 200);
        android.content.Intent open = OtherSettingsJobsTest.openGroup(settings, com.prolink2u.mLiveView.R.string.othersetting_user_management);
        com.cydenex.mCamView2.UserManagement.UserManagementActivity users =
                Robolectric.buildActivity(com.cydenex.mCamView2.UserManagement.UserManagementActivity.class, open).setup().get();
        users.binding.addBtn.performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(users).getNextStartedActivity();
        com.cydenex.mCamView2.UserManagement.UserDetailActivity detail =
                Robolectric.buildActivity(com.cydenex.mCamView2.UserManagement.UserDetailActivity.class, next).setup().get();
        detail.binding.userNameEdit.setText("Anna");
        detail.binding.userPasswordEdit.setText("1234");
        ZwaveScreens.until(() -> detail.binding.saveButton.getVisibility() == View.VISIBLE);
        detail.binding.saveButton.performClick();
        ZwaveScreens.until(detail::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(detail).getResultCode());
        assertEquals(1, ZwaveScreens.gateway.gateway(gw).accounts.size());
    }
}
