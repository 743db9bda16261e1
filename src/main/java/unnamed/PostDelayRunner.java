/*
 * Polls every 10 ms until the owner's latest write time is at least 200 past its last played time,
 * or nothing has been played yet (-1). It then runs the owner's playback loop once, on this same
 * thread.
 */
package unnamed;

import android.os.SystemClock;

public class PostDelayRunner implements Runnable {
    public final DbBufferedPlayer owner;

    public PostDelayRunner(DbBufferedPlayer dbBufferedPlayer) {
        this.owner = dbBufferedPlayer;
    }

    @Override
    public void run() {
        while (true) {
            // The field is read once per pass, so the -1 test and the subtraction see the same
            // value.
            long lastPlayedTimeMs = this.owner.lastPlayedTimeMs;
            if (lastPlayedTimeMs == -1 || this.owner.latestWriteTimeMs - lastPlayedTimeMs >= 200) {
                this.owner.playbackLoop();
                return;
            } else {
                SystemClock.sleep(10L);
            }
        }
    }
}
