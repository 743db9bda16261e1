/*
 * Drives the android.hardware.Camera from two flags: start and stop set started, the surface
 * callbacks set surfaceReady. openIfReady opens the camera only when both hold and none is open,
 * so the open happens on whichever of the two comes last. Each preview frame passes
 * onPreviewFrame's guards into decodeFrame, which runs zxing on the frame and posts any text to
 * the listener through the main-thread handler. An autofocus runnable reposts itself while a
 * camera is open; release removes it and frees the camera.
 */
package com.cydenex.mCamView2.s2Device;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * A camera preview that decodes QR codes (zxing) from the preview frames and tells the listener
 * the text of each code it reads, with the code's corner points in preview coordinates. The back
 * camera is used; start() opens it, stop() releases it (also when the view leaves the window).
 */
public class SVQRCodeReaderView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    public final MultiFormatReader reader = new MultiFormatReader();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public OnQRCodeReadListener listener;
    public Map<DecodeHintType, Object> decodeHints;
    /**
     * False skips frames while the preview keeps running; a result already posted still reaches
     * the listener.
     */
    public boolean decodingEnabled = true;
    /**
     * Both the delay before the first focus and the gap between later ones; a change applies from
     * the next post.
     */
    public long autofocusIntervalMs = 2000L;
    public Camera camera;
    public boolean surfaceReady;
    public boolean started;
    public boolean decoding;

    /**
     * Stops rescheduling itself once release has set camera to null, even if one run was already
     * queued.
     */
    public final Runnable autofocus = new Runnable() {
        @Override
        public void run() {
            if (camera != null) {
                try {
                    camera.autoFocus(null);
                } catch (RuntimeException ignored) {
                    // focus may be unsupported or the camera busy
                }
                mainHandler.postDelayed(this, autofocusIntervalMs);
            }
        }
    };

    public SVQRCodeReaderView(Context context) {
        this(context, null);
    }

    public SVQRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this the surface callbacks never fire, surfaceReady stays false and the camera
        // never opens.
        getHolder().addCallback(this);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setDecodeHints(Map<DecodeHintType, Object> hints) {
        this.decodeHints = hints;
        reader.setHints(hints);
    }

    public void setQRDecodingEnabled(boolean enabled) {
        this.decodingEnabled = enabled;
    }

    public void setAutofocusInterval(long intervalMs) {
        this.autofocusIntervalMs = intervalMs;
    }

    public void setBackCamera() {
        // the back camera is the only one used
    }

    /** Opens the camera and starts the preview once the surface exists. */
    public void start() {
        // Sets started even before the surface exists; surfaceCreated then opens the camera.
        started = true;
        openIfReady();
    }

    public void startCamera() {
        start();
    }

    /** Stops the preview and releases the camera. */
    public void stop() {
        started = false;
        release();
    }

    public void stopCamera() {
        stop();
    }

    public void openIfReady() {
        // The camera != null check stops a second open when start and surfaceCreated both arrive.
        if (!started || !surfaceReady || camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
            mainHandler.postDelayed(autofocus, autofocusIntervalMs);
        } catch (Exception e) {
            // Frees a half-opened camera; started keeps its value, so the next start or surface
            // creation tries again.
            release();
        }
    }

    public void release() {
        mainHandler.removeCallbacks(autofocus);
        if (camera != null) {
            try {
                // The callback is cleared before stopping so no further frames arrive for a camera
                // being released.
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // already stopped
            }
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openIfReady();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // started is left set, so a new surface reopens the camera when it appears.
        release();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (!decodingEnabled || decoding || listener == null || cam == null) {
            return;
        }
        Camera.Size size;
        try {
            // getParameters can throw once the camera is released; that frame is dropped.
            size = cam.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        decoding = true;
        try {
            decodeFrame(data, size.width, size.height);
        } finally {
            decoding = false;
        }
    }

    /** Decodes one NV21 frame; a code found is handed to the listener on the main thread. */
    public void decodeFrame(byte[] data, int width, int height) {
        try {
            // Uses the whole frame, unmirrored; for NV21 only the leading width*height luminance
            // bytes are read.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            // zxing throws when the frame holds no code, which lands in the catch below.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            ResultPoint[] rp = result.getResultPoints();
            final PointF[] points = new PointF[rp == null ? 0 : rp.length];
            for (int i = 0; i < points.length; i++) {
                points[i] = new PointF(rp[i].getX(), rp[i].getY());
            }
            final String text = result.getText();
            mainHandler.post(() -> {
                // Checked again on the main thread, since the listener can change between post and
                // run.
                if (listener != null) {
                    listener.onQRCodeRead(text, points);
                }
            });
        } catch (Exception notFound) {
            // no code in this frame
        } finally {
            reader.reset();
        }
    }
}
