package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A Z-Wave node's signal reading as the mesh dialog shows it: the level class of the reading, its
 * value in dBm, when it was received (or that the time is missing) and the devices the route runs
 * through.
 */
public class MeshInfo {
    public enum Level { NORMAL1, NORMAL2, NORMAL3, NORMAL4, TOO_LOW, TOO_HIGH, NOT_USED }

    /** A device on the route, by its node id. */
    public static class MeshDevice {
        public int deviceId;
    }

    public Level level = Level.NOT_USED;
    public int dbm;
    public boolean timeMissing = true;
    public String timeText = "";
    public List<MeshDevice> devices = new ArrayList<>();
}
