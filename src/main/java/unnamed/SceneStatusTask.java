package unnamed;

import java.util.ArrayList;
import java.util.TimerTask;

/**
 * Run every 2 s by UdpListener: a scene that was switched on and not seen again for EXPIRY_MS is
 * switched off (resetSceneStatus) and dropped from the active list.
 */
public class SceneStatusTask extends TimerTask {
    public static final long EXPIRY_MS = 10000;
    public final UdpListener listener;

    public SceneStatusTask(UdpListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        for (UdpListener.SceneEntry e : new ArrayList<>(listener.activeScenes)) {
            if (now - e.lastSeen >= EXPIRY_MS) {
                listener.activeScenes.remove(e);
                listener.resetSceneStatus(e.sceneId);
            }
        }
    }
}
