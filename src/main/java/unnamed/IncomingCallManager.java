package unnamed;

/**
 * The process's one record of a doorbell call. The code keeps no state in it beyond the call
 * itself, so reset(), called before each new call page opens, only starts a fresh record.
 */
public class IncomingCallManager {
    public static IncomingCallManager instance;
    public long startedAt;

    public static synchronized IncomingCallManager getInstance() {
        if (instance == null) {
            instance = new IncomingCallManager();
        }
        return instance;
    }

    public void reset() {
        startedAt = System.currentTimeMillis();
    }
}
