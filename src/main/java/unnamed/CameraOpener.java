/*
 * Opens an android.hardware.Camera and wraps it, with its index, facing and orientation, in a
 * CameraInstance. A non-negative id opens that camera if it exists. A negative id opens the first
 * camera that reports CameraFacing.BACK, or camera 0 if none does. Returns null when the device
 * has no cameras or the requested id is out of range.
 */
package unnamed;

import android.hardware.Camera;

public final class CameraOpener {
    /**
     * Opens the camera with the given id, or the first back-facing camera (falling back to
     * camera #0) when the id is negative.
     */
    public static CameraInstance openCamera(int preferredCameraId) {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            return null;
        }
        boolean explicitRequest = (preferredCameraId >= 0);
        int index;
        Camera.CameraInfo cameraInfo = null;
        if (!explicitRequest) {
            // Select a camera if no explicit camera requested
            index = 0;
            while (index < numCameras) {
                Camera.CameraInfo cameraInfoX = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfoX);
                // CameraInfo.facing is used directly as an index into CameraFacing.values(), so
                // the enum's order must match the platform's facing values.
                CameraFacing reportedFacing =
                        CameraFacing.values()[cameraInfoX.facing];
                if (reportedFacing == CameraFacing.BACK) {
                    cameraInfo = cameraInfoX;
                    break;
                }
                index++;
            }
        } else {
            index = preferredCameraId;
            if (index < numCameras) {
                cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
            }
        }
        Camera camera;
        // When the search finds no back camera, index ends equal to numCameras, which routes to
        // the camera 0 fallback.
        if (index < numCameras) {
            String message = "Opening camera #" + index;
            camera = Camera.open(index);
        } else {
            if (explicitRequest) {
                ViewHelper.concat("Requested camera does not exist: ", preferredCameraId);
                camera = null;
            } else {
                LogUtils.builder("No camera facing ").append(CameraFacing.BACK).append("; returning camera #0").toString();
                camera = Camera.open(0);
                cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(0, cameraInfo);
            }
        }
        if (camera == null) {
            return null;
        }
        return new CameraInstance(index, camera, CameraFacing.values()[cameraInfo.facing],
                cameraInfo.orientation);
    }
}
