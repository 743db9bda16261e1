/*
 * A SurfaceView that shows a preview from an android.hardware.Camera as the SurfaceHolder.Callback
 * methods fire. camera, surfaceHolder and both callbacks are public fields that must be set before
 * surface events arrive, since the handlers use them unchecked. On each size or format change the
 * preview is stopped, reattached to the holder with orientation 0 and the preview callback,
 * restarted, and autofocus is requested. Destroying the surface does nothing here.
 */
package com.cydenex.mCamView2;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public SurfaceHolder surfaceHolder;
    public Camera camera;

    public Camera.PreviewCallback previewCallback;
    public Camera.AutoFocusCallback autoFocusCallback;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Uses the stored surfaceHolder rather than the holder argument, and returns early until
        // it has a surface.
        if (surfaceHolder.getSurface() == null)
            return;

        try {
            // Stopping a preview that never started may throw, so any error here is ignored.
            camera.stopPreview();
        } catch (Exception e) {

        }

        try {
            camera.setDisplayOrientation(0);
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Log.e("CameraPreview", new StringBuilder( "Error starting camera preview: ").append(e.getMessage()).toString(), e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            new StringBuilder( "Error setting camera preview: ").append( e.getMessage()).toString();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Passes a null Context to SurfaceView.
     */
    protected CameraPreview() {
        super(null);
    }
}
