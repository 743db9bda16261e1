package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The players that receive the camera engine's callbacks: stream listeners get video, audio and
 * metadata, gitter listeners the jitter delay of their channel.
 */
public class ActivityRegistry {
    public interface GitterListener {
        void setDelayMs(int delayMs);

        int getCacheType();
    }

    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    public final List<StreamListener> players = new ArrayList<>();
    public final List<GitterListener> listeners = new ArrayList<>();

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    /** Adds the player once; false when it was already registered. */
    public boolean register(StreamListener player) {
        if (players.contains(player)) {
            return false;
        }
        return players.add(player);
    }
}
