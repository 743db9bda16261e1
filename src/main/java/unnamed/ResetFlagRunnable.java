/*
 * Sets the fragment's refreshed flag back to false, so whoever posts this controls when the reset
 * happens.
 */
package unnamed;

import com.cydenex.Fragments.IntegrationCameraList.CameraListIntegrationFragment;

public class ResetFlagRunnable implements Runnable {
    public final CameraListIntegrationFragment fragment;

    public ResetFlagRunnable(CameraListIntegrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshed = false;
    }
}
