/*
 * Keeps camera entries in two lists: an active list capped at capacity (maxCount minus offset) and
 * a standby list that grows without a cap. Once the active list is full, addCamera overwrites its
 * slots in turn, using nextIndex, after handing the old entry to an EvictionListener. A single
 * shared instance is created lazily, and its offset comes from the static mode, so mode must be
 * set before the first getInstance call. Lookups by id scan both lists, and callers get channels
 * that are active positions shifted by offset.
 */
package unnamed;

import java.util.ArrayList;

public class CameraManager {
    public static CameraManager instance = null;
    public static RunMode mode = RunMode.NORMAL;

    public final int capacity;
    public final int offset;
    /**
     * Active slot to overwrite next once the list is full; it wraps back to 0 on reaching
     * capacity.
     */
    public int nextIndex = 0;

    public ArrayList<CameraCommand> activeCameras = new ArrayList<>();
    public ArrayList<CameraCommand> standbyCameras = new ArrayList<>();

    public enum RunMode {
        NORMAL,
        GATEWAY;

        RunMode() {
        }
    }

    public enum PlayState {
        NORMAL, PLAY, PAUSE, RESUME;

        PlayState() {
        }
    }

    public interface EvictionListener {
        void onEvicted(int activeIndex, CameraCommand entry);
    }

    public CameraManager(int maxCount, int offset) {
        // For example, getInstance gives 10 - 1 = 9 slots in NORMAL mode and 10 - 2 = 8 in GATEWAY
        // mode.
        this.capacity = maxCount - offset;
        this.offset = offset;
    }

    public static CameraManager getInstance() {
        if (instance == null) {
            int maxCount = 10;
            // Mode is read only here, when the instance is first built, so later changes to mode
            // leave the existing instance's offset as it is.
            int offset = mode == RunMode.GATEWAY ? 2 : 1;
            instance = new CameraManager(maxCount, offset);
        }
        return instance;
    }

    public int getChannel(String cameraId) {
        int index = -1;
        for (int i = 0; i < activeCameras.size(); i++) {
            CameraCommand entry = activeCameras.get(i);
            if (entry.id.equals(cameraId)) {
                index = i;
                break;
            }
        }

        // If the id is not active, index stays -1 and the result is offset - 1. An id at position
        // 2 with offset 1 gives channel 3.
        int ret = index + offset;
        LogUtils.newBuilderFrom("getChanel: ").append(ret).toString();
        return ret;
    }

    public int addStandbyCamera(CameraCommand entry) throws IllegalStateException {
        containsCamera(entry.id);
        int index = standbyCameras.size() + offset;
        standbyCameras.add(entry);
        // Returns the zero-based standby position, without offset.
        return standbyCameras.size() - 1;
    }

    public int addCamera(CameraCommand entry, EvictionListener evictionListener)
        throws IllegalStateException {
        if (containsCamera(entry.id))
            throw new IllegalStateException("CameraID already exist.");

        // Full case: with capacity 9 and nextIndex 8, the listener gets channel 9 and the old
        // entry before slot 8 is replaced. The method returns 8 and nextIndex wraps to 0. The
        // listener is only called here, so it may be null while there is room.
        if (activeCameras.size() == capacity) {
            int currentIndex = nextIndex;
            evictionListener.onEvicted(currentIndex + offset, activeCameras.get(currentIndex));
            activeCameras.set(nextIndex, entry);
            int ret = nextIndex++;
            nextIndex = nextIndex >= capacity ? 0 : nextIndex;
            return ret;
        } else {
            activeCameras.add(entry);
            return activeCameras.size() - 1;
        }
    }

    /**
     * Only active entries are listed, in slot order.
     */
    public String[] getCameraIds() {
        String[] ids = new String[activeCameras.size()];
        for (int i = 0; i < activeCameras.size(); i++) {
            ids[i] = activeCameras.get(i).id;
        }
        return ids;
    }

    public int updateCamera(CameraCommand entry) throws IllegalStateException {
        if (!containsCamera(entry.id))
            throw new IllegalStateException("CameraID already exist.");

        // The returned index is the active position if the id is active, otherwise the standby
        // position; the two counts are separate.
        int index = -1;
        for (int i = 0; i < standbyCameras.size(); i++) {
            if (standbyCameras.get(i).id.equals(entry.id)) {
                standbyCameras.get(i).state = entry.state;
                index = i;
                break;
            }
        }

        for (int i = 0; i < activeCameras.size(); i++) {
            if (activeCameras.get(i).id.equals(entry.id)) {
                activeCameras.get(i).state = entry.state;
                index = i;
                break;
            }
        }
        return index;
    }

    public PlayState getPlayState() {
        if (mode == RunMode.GATEWAY) {
            // Throws if the standby list is shorter than the slot read for the current mode.
            return standbyCameras.get(1).state;
        }
        return standbyCameras.get(0).state;
    }

    public PlayState getStateOf(String id) {
        PlayState ret = PlayState.NORMAL;
        if (!containsCamera(id))
            throw new RuntimeException(LogUtils.joinStrings(id, " isn't existed."));

        for (CameraCommand entry : standbyCameras) {
            if (entry.id.equals(id)) {
                ret = entry.state;
            }
        }
        // This loop runs last and neither loop breaks, so an active match overrides a standby one.
        for (CameraCommand entry : activeCameras) {
            if (entry.id.equals(id)) {
                ret = entry.state;
            }
        }
        return ret;
    }

    public final boolean containsCamera(String cameraId) {
        if (standbyCameras.size() == 0) {
            activeCameras.size();
        }
        boolean ret = false;
        for (CameraCommand entry : standbyCameras) {
            if (entry.id.equals(cameraId)) {
                ret = true;
            }
        }
        for (CameraCommand entry : activeCameras) {
            if (entry.id.equals(cameraId)) {
                ret = true;
            }
        }
        return ret;
    }

}
