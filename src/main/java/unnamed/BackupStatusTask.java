package unnamed;

import com.cydenex.mCamView2.BackupRestore.BackupRestoreActivity;

import java.util.TimerTask;

/**
 * Polls the gateway for the running backup's or restore's progress (each run asks once).
 */
public class BackupStatusTask extends TimerTask {
    public final BackupRestoreActivity page;

    public BackupStatusTask(BackupRestoreActivity page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.viewModel.fetchProgress();
    }
}
