/*
 * Periodically checks the owner's active scenes and resets the first one not seen for at least
 * five seconds.
 */
package unnamed;

import java.util.TimerTask;

public class StaleRecoveryTask extends TimerTask {
    public final UdpListener owner;

    public StaleRecoveryTask(UdpListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();

        for (UdpListener.SceneEntry scene: owner. activeScenes) {
            // A scene last seen 6000 ms ago gives 6000 >= 5000, so it is recovered.
            long timeInScene = now - scene.lastSeen;
            if(timeInScene >= 5000L) {
                int toRecover = scene.sceneId;

                new StringBuilder("run: toRecover = ").append(toRecover).toString();
                owner.resetSceneStatus(toRecover);
                owner.activeScenes.remove(scene);
                // Stops after one recovery per run, which also ends iteration right after removing
                // from the collection being iterated.
                break;
            }
        }
    }
}
