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

/** The gateway's history and upkeep jobs: event history and logs, backup and restore. */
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
}
