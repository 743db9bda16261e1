package unnamed;

import android.content.Intent;

/**
 * Runs when a broadcast was not handled in time: finishes its pending result so the broadcast is
 * not held any longer.
 */
public final class BroadcastTimeoutTask implements Runnable {
    public final BroadcastTimeout owner;
    public final Intent intent;

    public BroadcastTimeoutTask(BroadcastTimeout owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        owner.finish();
    }
}
