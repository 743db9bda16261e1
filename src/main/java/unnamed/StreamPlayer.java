/*
 * Plays a live audio and video stream. Callers push timestamped chunks into two queues; a video
 * thread feeds video chunks through a MediaCodec that renders onto the TextureView's surface, and
 * an audio thread writes audio chunks to an AudioTrack. Each thread's loop is steered by a
 * volatile PlaybackState: other threads change it through setVideoState or setAudioState, then
 * poll every 10 ms until the loop answers, and this is how pause, resume and stop hand off.
 * setVideoRect must create the audio track, and setDataSource the decoder once the surface texture
 * exists, before the matching thread starts; each thread object can be started only once.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class StreamPlayer implements FramePlayer, TextureView.SurfaceTextureListener{

    public enum PlaybackState {
        TASK_RUNNING,
        TASK_STOPPING,
        TASK_STOPPED,
        TASK_PAUSING,
        TASK_PAUSED
    }

    /**
     * Written under videoStateLock by setVideoState but read without it; volatile makes each write
     * visible to the decode loop and to callers polling it.
     */
    public volatile PlaybackState videoState;
    public volatile PlaybackState audioState;
    public MediaCodec codec;
    public MediaCodec.BufferInfo bufferInfo;
    /**
     * These locks guard only writes to the two state fields; reads rely on volatile.
     */
    public Object videoStateLock;
    public Object audioStateLock;
    /**
     * Unbounded LinkedBlockingQueues, filled by pushFrame and pushFrameWithKeyFlag and drained by
     * the worker threads with non-blocking poll.
     */
    public Queue<ByteChunk> audioQueue;
    public Queue<ByteChunk> videoQueue;
    public TextureView textureView;
    public AudioTrack audioTrack;
    /**
     * Reapplied to both channels before each audio write, because the audio loop sets the track to
     * zero while its queue is empty.
     */
    public float volume;
    /**
     * Set by flush(); once a loop finds its queue empty it exits instead of waiting. stop() clears
     * it again.
     */
    public boolean inputEnded;
    public Thread videoThread;
    public PlayerListener listener;
    public Thread audioThread;

    public interface PlayerListener {
        void onError(String error);
        void onPlaybackStarted();
        void onPlaybackEnded();
    }
    /**
     * Set by reset(); when true, the video loop renders each decoded frame at once with no pacing.
     */
    public boolean dropFrames;
    /**
     * Wall-clock milliseconds that presentation time 0 maps to. A value of 0 means unset: the next
     * decoded frame re-anchors timing and triggers FirstFrameNotifier.
     */
    public long playbackStartMs;

    public StreamPlayer(TextureView textureView, PlayerListener listener) {
        audioTrack = null;
        codec = null;
        bufferInfo = null;
        audioQueue = new LinkedBlockingQueue<>();
        videoQueue = new LinkedBlockingQueue<>();
        videoStateLock = new Object();
        audioStateLock = new Object();
        videoState = PlaybackState.TASK_STOPPED;
        audioState = PlaybackState.TASK_STOPPED;
        volume = 1.0f;
        inputEnded = false;
        dropFrames = false;
        // Created here but started by setDataSource, only after the decoder exists.
        videoThread = new Thread(new Runnable() {
            @Override
            public void run() {
                runVideoDecoder(StreamPlayer.this);
            }
        });
        // Started by setVideoRect after audioTrack is assigned, because the thread first calls
        // play() on it.
        audioThread = new Thread(new Runnable() {
            @Override
            public void run() {
                audioTrack.play();
                setAudioState(PlaybackState.TASK_RUNNING);
                // A PAUSING request is acknowledged by moving to PAUSED and spinning until another
                // thread changes the state; STOPPING ends the loop.
                while (audioState == PlaybackState.TASK_RUNNING || audioState == PlaybackState.TASK_PAUSING){
                    if (audioState == PlaybackState.TASK_PAUSING) {
                        setAudioState(PlaybackState.TASK_PAUSED);
                        while (audioState == PlaybackState.TASK_PAUSED) {
                            SystemClock.sleep(10L);
                        }
                    }
                    ByteChunk byteChunkA = audioQueue.poll();
                    if (byteChunkA != null) {
                        if (audioTrack != null) {
                            audioTrack.setStereoVolume(volume, volume);
                            audioTrack.write(byteChunkA.data, 0, byteChunkA.data.length);
                        }
                    } else {
                        // Mutes the track while no data is queued; the next chunk written restores
                        // the stored volume.
                        if (audioTrack != null) {
                            audioTrack.setStereoVolume(0.0f, 0.0f);
                        }
                        if (inputEnded) {
                            break;
                        }
                        SystemClock.sleep(10L);
                    }
                }
                // Reporting STOPPED is what lets stopAudioThread's wait return.
                setAudioState(PlaybackState.TASK_STOPPED);
            }
        });
        playbackStartMs = 0L;
        this.listener = listener;
        this.textureView = textureView;
        // Registering here means that destroying the surface stops playback.
        textureView.setSurfaceTextureListener(this);
    }

    @Override
    public boolean pushFrame(byte[] frameData, long timestamp){
        ByteChunk oldest = null;
        boolean dropFrame = false;
        // refuse new data while the oldest queued chunk lags more than 200 ms behind it
        if ((oldest = audioQueue.peek()) != null) {
            if (timestamp - oldest.offset > 200) {
                dropFrame = true;
            }
        }
        // Example: with the head chunk at 1000, a chunk at 1150 is queued, but one at 1250 is
        // refused and false is returned. Nothing trims the queue here, so refusals continue until
        // the consumer catches up.
        return !dropFrame && audioQueue.offer(new ByteChunk(frameData, timestamp));
    }

    @Override
    public void stop(){
        // Only a running or paused loop is asked to stop; a loop that is already STOPPED lets the
        // wait below return at once.
        if (videoState == PlaybackState.TASK_RUNNING || videoState == PlaybackState.TASK_PAUSED) {
            setVideoState(PlaybackState.TASK_STOPPING);
        }
        // Waits for the decode loop to exit before the codec is touched, so the codec is not
        // released while the loop is still using it.
        while (videoState != PlaybackState.TASK_STOPPED) {
            SystemClock.sleep(10L);
        }
        // Audio is stopped only after video, and both before their resources are released.
        stopAudioThread();
        if (codec != null) {
            try {
                codec.stop();
                codec.release();
                codec = null;
            }catch (Exception ec) {}
        }
        if (audioTrack != null) {
            try {
                audioTrack.flush();
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }catch (Exception ea) {}
        }
        clearQueues();
        // Reset so that the next stream's loops wait for data instead of exiting on an empty
        // queue.
        inputEnded = false;
    }

    @Override
    public boolean pushFrameWithKeyFlag(byte[] frameData, long offset, boolean keyFrame){
        ByteChunk oldest = null;
        boolean dropFrame = false;
        // Applies the same 200 ms rule as pushFrame to the video queue. The offset is in
        // milliseconds, since feedDecoderInput multiplies it by 1000 to get microseconds.
        if ((oldest = videoQueue.peek()) != null) {
            if (offset - oldest.offset > 200) {
                dropFrame = true;
            }
        }

        return !dropFrame && videoQueue.offer(new ByteChunk(frameData, offset, keyFrame));
    }

    @Override
    public void setVideoRect(int streamType, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes, int mode){
        LogUtils.newBuilderFrom("initAudioTrack: android.os.Build.VERSION.SDK_INT = ").append(Build.VERSION.SDK_INT).toString();
        // Below API 23 (M) the caller's streamType is used. From API 23 on, a given mode forces
        // STREAM_MUSIC, and a mode of -1 selects the builder with media and music attributes. In
        // every branch the buffer is sized with getMinBufferSize for the given rate, channel mask
        // and encoding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (mode != -1) {
                audioTrack = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat), bufferSizeInBytes, mode);
            } else {
                audioTrack = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat), bufferSizeInBytes);
            }
        } else if(mode != -1){
            audioTrack =  new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat, AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat), bufferSizeInBytes, mode);
        } else {
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(audioFormat)
                            .setSampleRate(sampleRate)
                            .setChannelMask(channelConfig)
                            .build())
                    .setBufferSizeInBytes(AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat))
                    .build();
        }
        audioTrack.setStereoVolume(volume, volume);
        // Only the first call starts the audio thread; later calls just replace audioTrack, which
        // the running loop reads for each chunk.
        if (!audioThread.isAlive() && audioThread.getState() == Thread.State.NEW) {
            audioThread.start();
        }
    }

    @Override
    public void setDataSource(String mediaFormat, MediaFormat format) throws IOException {
        // Decoder output needs the TextureView's surface; until it exists the call throws
        // IOException and configures nothing.
        if (textureView.getSurfaceTexture() == null) {
            throw new IOException("SurfaceTexture not ready yet");
        }
        try {
            configureDecoder(mediaFormat, format);
            if (!videoThread.isAlive()) {
                if (videoThread.getState() == Thread.State.NEW) {
                    videoThread.start();
                }
            }
        } catch (IllegalArgumentException e) {
            listener.onError(e.toString());
        }catch (IllegalStateException ise) {
            listener.onError(ise.toString());
        }
    }

    /**
     * When the queue is empty after flush, this also stops the audio thread.
     */
    public final void decodeVideoFrames() {
        // This loop runs on videoThread.
        setVideoState(PlaybackState.TASK_RUNNING);

        while (videoState == PlaybackState.TASK_RUNNING || videoState == PlaybackState.TASK_PAUSING) {
            if (videoState == PlaybackState.TASK_PAUSING) {
                setVideoState(PlaybackState.TASK_PAUSED);
                while (videoState == PlaybackState.TASK_PAUSED) {
                    SystemClock.sleep(10L);
                }
            }
            ByteChunk frameBytes = videoQueue.poll();
            // An empty poll while input has not ended still moves on to the output stage, so
            // frames already inside the decoder keep draining while input is awaited.
            if (frameBytes == null && inputEnded) {
                stopAudioThread();
                break;
            }

            feedDecoderInput(frameBytes);
            int outputBufferIndex = -1;
            try {
                // Waits up to 100 ms (100000 µs) for output. A negative index, including
                // MediaCodec's format and buffer change notices, simply restarts the loop.
                outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 100000L);
            } catch (Exception exception) { exception.printStackTrace(); }
            if (outputBufferIndex < 0) {
                continue;
            }
            boolean scheduleSuccessful = true;

            // On the first output frame after the origin was cleared, anchors timing so this
            // frame's presentation time maps to now. Example: a frame at 5,000,000 µs decoded at
            // wall time 100,000 ms gives playbackStartMs 95,000. The listener is told on a
            // separate thread, which keeps its work off the decode loop.
            if (playbackStartMs == 0L) {
                if(listener != null) new Thread(new FirstFrameNotifier(this)).start();
                playbackStartMs = System.currentTimeMillis() - bufferInfo.presentationTimeUs / 1000L;
            }
            if (dropFrames) {
                scheduleSuccessful = true;
            } else {
                // The target time is presentation ms plus the origin, so with origin 95,000 a
                // frame at 5,040 ms is due at 100,040. Sleeping in 10 ms steps while RUNNING lets
                // a pause or stop request cut the wait short; the remainder is slept afterwards.
                long targetPlaybackTimeMs = bufferInfo.presentationTimeUs / 1000L + playbackStartMs;
                long delayMs = targetPlaybackTimeMs - System.currentTimeMillis();
                // A frame more than 1000 ms late is released without rendering. For example, a
                // delay of -1500 skips the frame, while -900 shows it at once.
                if (delayMs > -1000L) {
                    while (videoState == PlaybackState.TASK_RUNNING && delayMs >= 10L) {
                        SystemClock.sleep(10L);
                        delayMs = targetPlaybackTimeMs - System.currentTimeMillis();
                    }
                    if (videoState == PlaybackState.TASK_RUNNING && delayMs > 0L) {
                        SystemClock.sleep(delayMs);
                    }
                    long currentPlaybackTimeMs = bufferInfo.presentationTimeUs / 1000L;
                    scheduleSuccessful = true;
                } else {
                    scheduleSuccessful = false;
                }
            }
            // Every dequeued output buffer is released, and it is drawn to the surface only when
            // scheduleSuccessful is true.
            codec.releaseOutputBuffer(outputBufferIndex, scheduleSuccessful);

        }
        // STOPPED ends the waits in stop() and pause(), and the end notifier then runs on its own
        // thread.
        setVideoState(PlaybackState.TASK_STOPPED);
        if(listener != null) new Thread(new PlaybackEndNotifier(this)).start();
    }

    @Override
    public void setVolume(float volume){
        // Stored so the audio loop reapplies it before each write, and applied at once if a track
        // exists.
        this.volume = volume;
        if (audioTrack != null) {
            audioTrack.setStereoVolume(volume, volume);
        }
    }

    public final void configureDecoder(String mediaFormat, MediaFormat format) throws IOException {
        // Order matters: a BufferInfo must exist before the loop dequeues output, and the codec
        // must be configured with its output surface before start(). The surface texture is
        // assumed present, as setDataSource checks it.
        bufferInfo = new MediaCodec.BufferInfo();
        codec = MediaCodec.createDecoderByType(mediaFormat);
        codec.configure(format, new Surface(textureView.getSurfaceTexture()), null, 0);
        codec.start();
    }

    public final void feedDecoderInput(ByteChunk frameData) {
        // A null chunk, meaning an empty queue, feeds nothing.
        if (frameData == null) {
            return;
        }
        int inputBufferIndex = -1;
        try {
            // Waits up to 100 ms for a free input buffer; if none comes, the already-polled chunk
            // is lost.
            inputBufferIndex = codec.dequeueInputBuffer(100000L);
        } catch (Exception exception) { exception.printStackTrace(); }
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = codec.getInputBuffers()[inputBufferIndex];
            inputBuffer.put(frameData.data);
            // The millisecond offset becomes a microsecond presentation time; for example, offset
            // 40 becomes 40,000 µs.
            codec.queueInputBuffer(inputBufferIndex, 0, frameData.data.length, frameData.offset * 1000L , 0);
        }
    }

    @Override
    public void prepare(){
        // Pauses both loops, drops queued data and clears the timing origin, then resumes, so the
        // next decoded frame re-anchors playback.
        pause();
        clearQueues();
        playbackStartMs = 0L;
        start3();
    }

    @Override
    public void reset(){
        // Turns off frame pacing for the rest of this player's life, since no method here sets
        // dropFrames back to false.
        dropFrames = true;
    }

    @Override
    public TextureView getVideoView(){
        return textureView;
    }

    @Override
    public void seekToStart(){
        // Like prepare, but also flushes the codec and the audio track so data already inside them
        // is discarded; both must be non-null, as neither is checked.
        pause();
        clearQueues();
        codec.flush();
        audioTrack.flush();
        playbackStartMs = 0L;
        start3();
    }

    @Override
    public void release(){
        // Takes at most one queued video frame, decodes it, and renders it if output appears
        // within 50 ms. Clearing playbackStartMs makes the decode loop re-anchor timing
        // afterwards.
        ByteChunk byteChunk = videoQueue.poll();
        // A frame pushed after stop() (the stream's last, still on its way) finds no decoder:
        // stop() has released it, so there is nothing to show it on.
        if (byteChunk != null && codec != null) {
            playbackStartMs = 0L;
            feedDecoderInput(byteChunk);
            int outputBufferIndex = -1;
            outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 50000L);
            if (outputBufferIndex >= 0) {
                codec.releaseOutputBuffer(outputBufferIndex, true);
            }
        }
    }

    @Override
    public void flush(){
        // Marks the end of input: each loop exits once its queue is empty, and the video loop then
        // also stops the audio loop.
        inputEnded = true;
    }

    @Override
    public void resume(){
        // Drops queued data and discards at most one waiting decoded frame without rendering it;
        // paused loops are not restarted here, which is start3's job.
        clearQueues();
        int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0L);
        if (outputBufferIndex >= 0) {
            codec.releaseOutputBuffer(outputBufferIndex, false);
        }
    }

    @Override
    public void pause(){
        // A loop that ends meanwhile (its input ended) answers STOPPED instead of PAUSED.
        if (videoState == PlaybackState.TASK_RUNNING) {
            setVideoState(PlaybackState.TASK_PAUSING);
            // Blocks until the decode loop sees the request at the top of its next pass.
            while (videoState == PlaybackState.TASK_PAUSING){
                SystemClock.sleep(10L);
            }
        }
        // The audio loop acknowledges a pause the same way, and then the track itself is paused,
        // so audioTrack must be non-null here.
        if (audioState == PlaybackState.TASK_RUNNING) {
            setAudioState(PlaybackState.TASK_PAUSING);
            while (audioState == PlaybackState.TASK_PAUSING){
                SystemClock.sleep(10L);
            }
            audioTrack.pause();
        }
    }

    @Override
    public void start3() {
        if (videoState == PlaybackState.TASK_PAUSED) {
            // Clearing the origin makes the first frame after a pause play at once; otherwise the
            // paused time would make the following frames more than 1000 ms late, and they would
            // be skipped.
            playbackStartMs = 0L;
            setVideoState(PlaybackState.TASK_RUNNING);
        }
        if (audioState == PlaybackState.TASK_PAUSED) {
            setAudioState(PlaybackState.TASK_RUNNING);
            if(audioTrack != null){
                audioTrack.play();
            }
        }
    }

    @Override
    public long getPosition(){
        // Returns the number of chunks waiting in both queues together; for example, 3 video and 5
        // audio give 8.
        int videoQueueSize = videoQueue.size();
        int audioQueueSize = audioQueue.size();
        return videoQueueSize + audioQueueSize;
    }

    public final void stopAudioThread() {
        // Blocks until the audio loop reports STOPPED. If that thread never started, audioState is
        // already STOPPED and this returns immediately.
        if (audioState == PlaybackState.TASK_RUNNING || audioState == PlaybackState.TASK_PAUSED) {
            setAudioState(PlaybackState.TASK_STOPPING);
        }
        while (audioState != PlaybackState.TASK_STOPPED) {
            SystemClock.sleep(10L);
        }
    }

    public final void clearQueues() {
        audioQueue.clear();
        videoQueue.clear();
    }

    public final void setAudioState(PlaybackState state) {
        synchronized (audioStateLock) {
            audioState = state;
        }
    }

    public final void setVideoState(PlaybackState state) {
        synchronized (videoStateLock) {
            videoState = state;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {}

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stop();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}

    /**
     * Static entry point run by videoThread's Runnable.
     */
    public static void runVideoDecoder(StreamPlayer player) {
        player.decodeVideoFrames();
    }

}
