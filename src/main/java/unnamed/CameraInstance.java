package unnamed;

import android.hardware.Camera;

/**
 * An opened camera with its index, the way it faces and the orientation of its image.
 */
public final class CameraInstance {
    public final int index;
    public final Camera camera;
    public final CameraFacing facing;
    public final int orientation;

    public CameraInstance(int index, Camera camera, CameraFacing facing, int orientation) {
        this.index = index;
        this.camera = camera;
        this.facing = facing;
        this.orientation = orientation;
    }
}
