/*
 * Timer task that on each run asks the backup-restore activity's view model to fetch progress,
 * unless its progress is already marked active.
 */
package unnamed;

import com.cydenex.mCamView2.BackupRestore.BackupRestoreActivity;

import java.util.TimerTask;

public class BackupRestoreTask extends TimerTask {
	public final BackupRestoreActivity activity;

	public BackupRestoreTask(BackupRestoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.viewModel.isProgressActive()) {
			activity.viewModel.fetchProgress();
		}
	}
}
