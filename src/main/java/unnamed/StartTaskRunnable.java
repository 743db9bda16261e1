/*
 * Starts a new StartTask on the task's outer LiveVideoActivityZ, passing the camId that
 * getCameraInfo returns for that activity.
 */
package unnamed;

import com.cydenex.mCamView2.LiveVideoActivityZ;

public class StartTaskRunnable implements Runnable {
	public final LiveVideoActivityZ.StartTask task;

	public StartTaskRunnable(LiveVideoActivityZ.StartTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.outer.new StartTask().execute(LiveVideoActivityZ.getCameraInfo(task.outer).camId);
	}
}
