/*
 * Connects a live stream or a local file to a player drawn on a TextureView. Stream callbacks
 * deliver video frames through write and audio through writeRange, and byte counters along the way
 * give rough bitrates. setRect prepares the decoder on a background thread once a resolution
 * arrives. The player field is a chain: the constructor builds the base stream player, and
 * setLatency, useFrameBuffer, useBufferedPlayer and loadLocalVideo each wrap whatever player is
 * current, so the order of those calls sets the chain. Gestures from GestureController and
 * playback events go out to ConnectionListener and StateListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plays a remote stream or a local file on a texture view.
 * <p>
 * Scales the video to the view, saves snapshots of the video frames,
 * starts and stops the players, forwards seekbar updates and gestures.
 */
public class VideoPlayer implements StreamListener,
        GestureController.Callback,
        StreamPlayer.PlayerListener {

    /**
     * Audio bytes received since the last stopPlayback; together with audioLastTimestamp it gives
     * audioBitrate.
     */
    public int                     audioBytesReceived = 0;
    public Bitmap                  snapshot           = null;
    public PlayerState             state              = PlayerState.NONE;
    /**
     * Outermost player of the chain; every instanceof check below sees only this layer.
     */
    public FramePlayer             player             = null;
    public ConnectionListener      gestureListener    = null;
    /**
     * Bound to the main looper, so listener calls posted here run on the main thread.
     */
    public Handler                 handler            = null;
    public GestureController       gestureDetector;
    public Context                 context;
    public ToastHolder             toastHolder;
    public int                     videoBytesReceived = 0;
    /**
     * First timestamp seen for each stream; 0 means none has arrived yet, and this value becomes
     * the bitrate baseline.
     */
    public int                     audioLastTimestamp = 0;
    public int                     videoLastTimestamp = 0;
    /**
     * Passed to the player during setup; stays -1 until setSessionId is called.
     */
    public int                     sessionId          = -1;
    /**
     * takeSnapshot ignores a path equal to this one.
     */
    public String                  lastSnapshotPath   = "";
    public int                     latency            = 0;
    /**
     * Becomes true once setRect gets a nonzero size and false again after stopPlayback; while it
     * is true, setState(int) does not notify the listener.
     */
    public boolean                 hasVideo           = false;
    /**
     * Bits per timestamp unit since the first frame, updated by write and writeRange.
     */
    public int                     videoBitrate;
    public int                     audioBitrate;
    /**
     * Null until a resolution is known, and while it is null scaleToFit does nothing.
     */
    public VideoSize               videoSize;

    /**
     * The gesture controller watches the player's view and reports back through onSingleTap,
     * onScroll and onFling.
     */
    public VideoPlayer(Context context, TextureView textureView, boolean enableGesture) {
        handler = new Handler(context.getMainLooper());
        this.context = context;
        this.player = new PlayerWrapper(new StreamPlayer(textureView, this));
        toastHolder = new ToastHolder();
        gestureDetector = new GestureController(context, player.getVideoView(), enableGesture);
        gestureDetector.setSimpleOnGestureListener(this);
    }

    /**
     * Reports the value last passed to setLatency, 0 by default.
     */
    @Override
    public int getState() {
        return latency;
    }

    /**
     * Ignored unless the outermost player is a local-file player.
     */
    public void seekLocal(float progress) {
        if (player instanceof VideoFramePlayer) {
            ((VideoFramePlayer) player).seekToProgress(progress);
        }
    }

    public void seekRemote(float position, Long duration) {
        if (player instanceof DbBufferedPlayer) {
            ((DbBufferedPlayer) player).seekTo(position, duration);
        }
    }

    /**
     * Flushes the player, then notifies the listener on the main thread only if no video
     * resolution has been received since the last stop.
     */
    @Override
    public void setState(int cloudState) {
        player.flush();
        boolean shouldIgnore = hasVideo;
        if (stateListener != null && !shouldIgnore) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    stateListener.onStateChanged();
                }
            });
        }
    }

    /**
     * A 0x0 size is ignored. Otherwise the size is stored and shared with the gesture controller,
     * and decoder setup runs on a new thread.
     */
    @Override
    public void setRect(final int width, final int height, int reserved, final int codecId) {
        if (width == 0 && height == 0) {
            return;
        }

        hasVideo = true;
        videoSize = new VideoSize(width, height);
        if (gestureDetector != null) {
            gestureDetector.setVideoSize(videoSize);
        }
        LogUtils.newBuilderFrom("onVideoResolution: ").append(videoSize.toString()).toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String mimeType;

                // codec 1 is H.264, anything else is MPEG-4
                if (codecId == 1) {
                    mimeType = "video/avc";
                } else {
                    mimeType = "video/mp4v-es";
                }

                MediaFormat mediaFormat = MediaFormat.createVideoFormat(mimeType, videoSize.width, videoSize.height);
                // The surface color format makes the decoder render straight to the output
                // surface.
                mediaFormat.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                try {
                    player.setDataSource(mimeType, mediaFormat);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Runs even when setDataSource failed, since that failure is only printed.
                player.setVideoRect(audioStreamType, 8000, 4, 2, 1, sessionId);
            }
        }).start();
    }

    /**
     * Forwards the sizes together with both the given session ID and the stored one.
     */
    public void encodeVideoFrame(int mainWidth, int mainHeight, int imageWidth, int imageHeight, int sessionId) {
        player.setVideoRect(mainWidth, mainHeight, imageWidth, imageHeight, sessionId, this.sessionId);
    }

    public VideoSize getVideoSize() {
        return videoSize;
    }

    /**
     * Fits the video inside the view while keeping its aspect ratio. For 1280x720 in a 1080x1920
     * view, scaleX 1.185 and scaleY 0.375 are multiplied by ratio min(0.844, 2.667), giving 1.0
     * and 0.316, which shows a 1080x607.5 picture.
     */
    public void scaleToFit(boolean toFit) {
        if (videoSize == null) {
            return;
        }

        final int videoWidth = videoSize.width;
        final int videoHeight = videoSize.height;

        // Not fitting restores the default stretch to the full view.
        if (!toFit) {
            player.getVideoView().setScaleX(1);
            player.getVideoView().setScaleY(1);
            return;
        }

        if (videoWidth <= 0 && videoHeight <= 0) {
            return;
        }

        final int width = player.getVideoView().getWidth();
        final int height = player.getVideoView().getHeight();

        //strings just for log printing
        String targetStr = "target width & height: " + width + ", " + height;
        String sourceStr = "video width & height: " + videoWidth + ", " + videoHeight;
        float scaleX = (float) videoWidth / (float) width;
        float scaleY = (float) videoHeight / (float) height;
        float ratio = Math.min((float) width / (float) videoWidth, (float) height / (float) videoHeight);
        String scaleString = "ratio: " + ratio + " ,scale x: " + scaleX + " ,scale y: " + scaleY;

        player.getVideoView().setScaleX(scaleX * ratio);
        player.getVideoView().setScaleY(scaleY * ratio);
    }

    public void enableGestures() {
        gestureDetector.setEnabled(true);
    }

    public void disableGestures() {
        gestureDetector.setEnabled(false);
    }

    /**
     * Only a local-file player yields a duration; any other player gives -1.
     */
    public long getDuration() {
        long value = -1;
        if (player instanceof VideoFramePlayer) {
            value = ((VideoFramePlayer) player).getDurationMs();
        } else if (player instanceof DbBufferedPlayer) {
            ((DbBufferedPlayer) player).getDurationMs();
        }
        return value;
    }

    /**
     * Returns the buffered player's end time, or 0 for any other player.
     */
    public Long getRemotePosition() {
        long position = 0;
        if (player instanceof DbBufferedPlayer) {
            position = ((DbBufferedPlayer) player).getEndTimeMs();
        }
        return position;
    }

    /**
     * Returns the buffered player's start time, or 0 for any other player.
     */
    public Long getRemoteDuration() {
        long duration = 0;
        if (player instanceof DbBufferedPlayer) {
            duration = ((DbBufferedPlayer) player).getStartTimeMs();
        }
        return duration;
    }

    public void setSimpleOnGestureListener(ConnectionListener listener) {
        this.gestureListener = listener;
    }

    public void setOnStateChangeListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Takes effect only if the local-file player is already outermost, so call it after
     * loadLocalVideo.
     */
    public void setOnSeekBarProgressUpdateListener(VideoFramePlayer.ProgressListener listener) {
        if (player instanceof VideoFramePlayer) {
            ((VideoFramePlayer) player).setOnSeekBarProgressUpdateListener(listener);
        }
    }

    /**
     * Takes effect only while the buffered player is outermost, so call it after useBufferedPlayer
     * and before any further wrapping.
     */
    public void setRemotePlaybackSeekbarUpdateListrner(DbBufferedPlayer.ProgressListener listener) {
        if (player instanceof DbBufferedPlayer) {
            ((DbBufferedPlayer) player).setOnSeekBarProgressUpdateListener(listener);
        }
    }

    public void resetGestures() {
        this.gestureDetector.reset();
    }

    public PlayerState getState2() {
        return state;
    }

    public void setState(@Nullable PlayerState state2) {
        this.state = state2;
    }

    /**
     * Wraps the current player in a frame buffer with this latency; repeated calls stack more
     * layers.
     */
    public void setLatency(int latency) {
        this.player = new SqlFrameBuffer(context, player, latency);
        this.latency = latency;
    }

    /**
     * Does the same wrapping with no latency given, and the latency field keeps its old value.
     */
    public void useFrameBuffer() {
        this.player = new SqlFrameBuffer(context, player);
    }

    /**
     * Wraps the current player for buffered remote playback, which enables seekRemote and the
     * remote getters.
     */
    public void useBufferedPlayer() {
        this.player = new DbBufferedPlayer(context, player);
    }

    /**
     * A start or end of -1 loads the whole file. The new player wraps the current one, and its
     * size replaces videoSize only if both sides are positive.
     */
    public void loadLocalVideo(String path, int startTime, int endTime) {
        if (startTime > -1 && endTime > -1) {
            this.player = new VideoFramePlayer(context, path, player, startTime, endTime);
        } else {
            this.player = new VideoFramePlayer(context, path, player);
        }

        if (player instanceof VideoFramePlayer) {
            int videoWidth = ((VideoFramePlayer) player).getVideoWidth();
            int videoHeight = ((VideoFramePlayer) player).getVideoHeight();

            if (videoWidth > 0 && videoHeight > 0) {
                videoSize = new VideoSize(videoWidth, videoHeight);
                if (gestureDetector != null) {
                    gestureDetector.setVideoSize(videoSize);
                }
                LogUtils.newBuilderFrom("checkLocalPlaybackVideoResolution:").append(videoSize.toString()).toString();
            }

        }
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    /** The audio stream the sound plays on (AudioManager.STREAM_MUSIC, 3, unless set). */
    public int audioStreamType = 3;

    /**
     * Read by setRect's background setup, so set it before the stream reports a resolution.
     */
    public void setAudioStreamType(int streamType) {
        this.audioStreamType = streamType;
    }

    public void play() {
        player.reset();
    }

    public void replay() {
        player.seekToStart();
    }

    /**
     * Clears the byte counters and the video flag and cancels any toast; the timestamp baselines
     * keep their values.
     */
    public void stopPlayback() {
        audioBytesReceived = videoBytesReceived = 0;
        player.stop();

        hasVideo = false;
        if (toastHolder.toast != null) {
            toastHolder.toast.cancel();
        }
    }

    public void setVolume(float i) {
        player.setVolume(i);
    }

    public void release() {
        player.release();
    }

    public void configureCodec(String mime, MediaFormat audioFormat) throws IOException {
        player.setDataSource(mime, audioFormat);
    }

    public void pause2() {
        player.pause();
    }

    public void saveJpegSnapshot(String path) {
        saveSnapshot(path, Bitmap.CompressFormat.JPEG);
    }

    public void savePngSnapshot(String path) {
        saveSnapshot(path, Bitmap.CompressFormat.PNG);
    }

    /**
     * Captures the frame on the calling thread. A background thread then scales it by 0.5 and
     * writes it at quality 75, printing any failure.
     */
    public final void saveSnapshot(final String path, final Bitmap.CompressFormat format) {
        snapshot = player.getVideoView().getBitmap();

        new Thread() {
            @Override
            public void run() {
                try {
                    snapshot = DeviceUtils.scaleBitmap(snapshot, 0.5f);
                    FileOutputStream snapshotOut = new FileOutputStream(new File(path));
                    snapshot.compress(format, 75, snapshotOut);
                    snapshotOut.flush();
                    snapshotOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void takeSnapshot(String path) {
        // Repeating the last path does nothing. A new path is saved as PNG, and a single reused
        // toast confirms it.
        if (!lastSnapshotPath.equals(path)) {
            saveSnapshot(path, Bitmap.CompressFormat.PNG);
            ToastHolder toastHolder = this.toastHolder;
            Context context = this.context;
            String str = context.getString(R.string.lvideo_snapshot_saved);
            Toast toast = toastHolder.toast;
            if (toast != null) {
                toast.setText(str);
            } else {
                toastHolder.toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
            }
            toastHolder.toast.show();
        }
        lastSnapshotPath = path;
    }

    @Override
    public void write(byte[] data, int timestamp) {
        // Bitrate is total bytes times 8 divided by the time since the first frame, so 50000 bytes
        // over 1000 units gives 400.
        videoBytesReceived += data.length;
        if (videoLastTimestamp == 0) {
            videoLastTimestamp = timestamp;
        } else if (timestamp - videoLastTimestamp > 0) {
            videoBitrate = videoBytesReceived * 8 / (timestamp - videoLastTimestamp);
        }
        // The mask reads the timestamp as unsigned, so -1 becomes 4294967295.
        player.pushFrame(data, (long) timestamp & 0xffffffffL);
    }

    @Override
    public void writeRange(byte[] data, int timestamp, int isEndOfAudio) {
        audioBytesReceived += data.length;

        if (audioLastTimestamp == 0) {
            audioLastTimestamp = timestamp;
        } else try {
            // Equal timestamps divide by zero, and the catch turns that into a bitrate of 0.
            audioBitrate = audioBytesReceived * 8 / (timestamp - audioLastTimestamp);
        } catch (ArithmeticException e) {
            audioBitrate = 0;
        }
        // An isEndOfAudio of 1 is passed as true; any other value is passed as false.
        player.pushFrameWithKeyFlag(data,
                (long) timestamp & 0xffffffffL, isEndOfAudio == 1);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //                                      CALL BACKS
    //////////////////////////////////////////////////////////////////////////////////////////////////


    @Override
    public boolean onSingleTap(View view, MotionEvent e) {
        // Without a listener, the tap is reported as unhandled.
        if (gestureListener != null) {
            return gestureListener.onSingleTap(view, e);
        }
        return false;
    }

    @Override
    public void onScroll(View view, float v0, float v1) {
        if (gestureListener != null) {
            gestureListener.onScroll(view, v0, v1);
        }
    }

    @Override
    public boolean onFling(View view, MotionEvent e0, MotionEvent e1, float v0, float v1) {
        if (gestureListener != null) {
            return gestureListener.onFling(view, e0, e1, v0, v1);
        }
        return false;
    }

    public StateListener stateListener = null;

    @Override
    public void onPlaybackEnded() {
        if (stateListener == null) {
            return;
        }

        // Notifies the listener on the main thread through handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onStateChanged();
            }
        });
    }

    @Override
    public void onPlaybackStarted() { // VIDEO PLAYER STARTED.
        if (stateListener == null) {
            return;
        }

        // Runs on a new thread instead of the main one, so onStarted is called off the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                state = PlayerState.PLAYING;
                stateListener.onStarted();
            }
        }).start();
    }

    @Override
    public void onError(final String message) {
        if (stateListener == null) {
            return;
        }
        // Posted to the main thread; the listener gets no message text.
        handler.post(() -> stateListener.onError());
        String msg = "initCodecError:" + message;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //                                         HELPER
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public enum PlayerState {

        /**
         * Initial state. Inside this class only PLAYING is assigned; the other values come through
         * setState(PlayerState).
         */
        NONE,
        CONNECTING,
        PLAYING,
        FAIL
    }

    /**
     * onStarted is called on a background thread; onError and onStateChanged are called on the
     * main thread.
     */
    public interface StateListener {

        void onStarted();

        void onError();

        void onStateChanged();
    }

    /**
     * Receives gestures forwarded from the controller; the return values report whether a tap or
     * fling was handled.
     */
    public interface ConnectionListener {

        boolean onSingleTap(View view, MotionEvent e);

        void onScroll(View view, float v0, float v1);

        boolean onFling(View view, MotionEvent e0, MotionEvent e1, float v0, float v1);
    }

    /**
     * Immutable frame size; as an inner class, each instance holds a reference to its VideoPlayer.
     */
    public class VideoSize {

        public final int width;
        public final int height;

        public VideoSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            // Formats the size as, for example, width = 1280, height = 720.
            return LogUtils.newBuilderFrom("width = ").append(this.width).append(", height = ").append(this.height).toString();
        }
    }
}
