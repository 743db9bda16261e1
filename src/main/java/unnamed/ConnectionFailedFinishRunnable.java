/*
 * Runnable that, when run, finishes the activity held by the given ExitCallback; it keeps no other
 * state.
 */
package unnamed;

import com.cydenex.mCamView2.LiveVideoActivityZ;

public class ConnectionFailedFinishRunnable implements Runnable {

	public final LiveVideoActivityZ.ExitCallback owner;

	public ConnectionFailedFinishRunnable(LiveVideoActivityZ.ExitCallback owner) {
		this.owner = owner;

	}

	@Override
	public void run() {
		owner.activity.finish();
	}


}
