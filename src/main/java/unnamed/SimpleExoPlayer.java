/*
 * Wraps an inner player, adding video surface handling and event fan-out. The constructor creates
 * the renderers with one shared ComponentListener for every callback role. It then builds the
 * inner player and an analytics collector and registers the collector on the player, both debug
 * sets and the metadata outputs. Renderer events reach ComponentListener, which caches formats,
 * counters, session id and cues before forwarding each event to the matching listener set. Video
 * output changes go through setVideoSurfaceInternal, which messages the renderers and, when
 * replacing a surface, waits for delivery before releasing a surface it owns. Most other Player
 * calls go straight to the inner player.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.util.Assertions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

@TargetApi(16)
public class SimpleExoPlayer implements ConnectionListener2, ConnectionBase.VideoComponent, ConnectionBase.TextComponent {
    public final CopyOnWriteArraySet<VideoRendererEventListener> videoDebugListeners;
    public final CopyOnWriteArraySet<AudioRendererEventListener> audioDebugListeners;
    /**
     * The single object that receives every renderer, surface-holder and texture-view callback for
     * this player.
     */
    public final ComponentListener componentListener;
    public final CopyOnWriteArraySet<MetadataOutput> metadataOutputs;
    public final CopyOnWriteArraySet<SubtitleOutput> textOutputs;
    public final Renderer[] renderers;
    public final Handler eventHandler;
    /**
     * The inner player that most methods delegate to.
     */
    public final ConnectionListener2 player;
    public final CopyOnWriteArraySet<PlayerEventListener> listeners;
    public final AnalyticsCollector analyticsCollector;
    /**
     * Latest input formats, set on format change and cleared to null when that renderer is
     * disabled.
     */
    public Format videoFormat;
    public Format audioFormat;
    /**
     * Current media source. setState replaces it and moves the analytics listener to the new one.
     */
    public ConnectionState mediaSource;
    public Surface surface;
    /**
     * True when this class created the surface. In that case it must release the surface when the
     * surface is replaced and on release.
     */
    public boolean ownsSurface;
    public SurfaceHolder surfaceHolder;
    public TextureView textureView;
    /**
     * Stays 0 until the audio renderer reports a session, and goes back to 0 when audio is
     * disabled.
     */
    public int audioSessionId;
    /**
     * Set when the matching renderer is enabled, and cleared after it is disabled.
     */
    public DecoderCounters videoDecoderCounters;
    public DecoderCounters audioDecoderCounters;
    /**
     * Latest cues from the text renderer. Starts as an empty list and is emptied again on release.
     */
    public List<Cue> currentCues;

    public SimpleExoPlayer(RendererFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl, @Nullable TypedHolder<DrmMediaCrypto> drmSessionManager) {
        this.componentListener = new ComponentListener();
        this.listeners = new CopyOnWriteArraySet();
        this.textOutputs = new CopyOnWriteArraySet();
        this.metadataOutputs = new CopyOnWriteArraySet();
        this.videoDebugListeners = new CopyOnWriteArraySet();
        this.audioDebugListeners = new CopyOnWriteArraySet();
        // Events are posted on the creating thread's looper, or on the main looper when that
        // thread has none.
        Looper eventLooper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.eventHandler = new Handler(eventLooper);
        // The same listener fills the video, audio, text and metadata roles, so every renderer
        // event comes to ComponentListener.
        this.renderers = renderersFactory.createRenderers(this.eventHandler, this.componentListener, this.componentListener, this.componentListener, this.componentListener, drmSessionManager);
        AudioSettings defaultAudioSettings = AudioSettings.DEFAULT;
        this.currentCues = Collections.emptyList();
        this.player = new ExoPlayerImpl(this.renderers, trackSelector, loadControl, DefaultProvider.DEFAULT);
        this.analyticsCollector = new AnalyticsCollector(this.player, DefaultProvider.DEFAULT);
        // The collector watches player events, both debug streams and metadata. It is not added to
        // textOutputs.
        this.player.addListener(this.analyticsCollector);
        this.videoDebugListeners.add(this.analyticsCollector);
        this.audioDebugListeners.add(this.analyticsCollector);
        this.metadataOutputs.add(this.analyticsCollector);
        // Only a DefaultDrmSessionManager gets the collector as a DRM event listener, delivered
        // through eventHandler.
        if (drmSessionManager instanceof DefaultDrmSessionManager) {
            ((DefaultDrmSessionManager) drmSessionManager).addListener(this.eventHandler, this.analyticsCollector);
        }
    }

    @Override
    public void setState(ConnectionState state, boolean resetPosition, boolean resetState) {
        ConnectionState mediaSource = this.mediaSource;
        if (mediaSource != state) {
            // When an earlier source exists, the collector is detached from it and released.
            if (mediaSource != null) {
                AnalyticsCollector analyticsCollector = this.analyticsCollector;
                ((MediaSourceWrapper) mediaSource).removeEventListener(analyticsCollector);
                this.analyticsCollector.release();
            }

            // A new state has to be a MediaSourceWrapper, otherwise this cast throws.
            MediaSourceWrapper wrapper = (MediaSourceWrapper) state;
            wrapper.dispatcher.addEventListener(this.eventHandler, this.analyticsCollector);
            this.mediaSource = wrapper;
        }

        this.player.setState(state, resetPosition, resetState);
    }

    /**
     * Sends the new surface, or null, to the renderers with track index 2. If a different surface
     * was set before, it waits for each message to be handled and releases the old surface when
     * this class owned it. Only then does it record the new surface and its ownership, so callers
     * must pass whether this class created the surface.
     */
    public final void setVideoSurfaceInternal(Surface surface, boolean ownsSurface) {
        List<PlayerMessage> messages = new ArrayList<>();
        Renderer[] renderers = this.renderers;

        // hand the new surface to every video renderer
        for (Renderer renderer : renderers) {
            // Every renderer has to be a BaseRenderer, otherwise the cast throws.
            if (((BaseRenderer) renderer).trackIndex == 2) {
                PlayerMessage playerMessage = this.player.createMessage(renderer);
                // Each field edit is checked against a message that has already been sent. The
                // type and payload are filled in before sending.
                Assertions.checkState(!playerMessage.sent);
                playerMessage.type = 1;
                Assertions.checkState(!playerMessage.sent);
                playerMessage.payload = surface;
                Assertions.checkState(!playerMessage.sent);
                // A message whose position is left at this unset value must be marked for deletion
                // after delivery, otherwise the argument check throws.
                if (playerMessage.positionMs == -9223372036854775807L) {
                    Assertions.checkArgument(playerMessage.deleteAfterDelivery);
                }
                // The message is marked sent before it is handed over, so the checks above reject
                // any later edits.
                playerMessage.sent = true;
                ((PlayerInternal) playerMessage.sender).sendMessage(playerMessage);
                messages.add(playerMessage);
            }
        }

        // No waiting is needed for the first surface or when the same surface is set again.
        if (this.surface != null && this.surface != surface) {
            // wait until the renderers no longer use the old surface
            try {
                Iterator<PlayerMessage> iterator = messages.iterator();

                while (iterator.hasNext()) {
                    PlayerMessage message = iterator.next();
                    message.waitForResult();
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting. An owned old surface is still
                // released below.
                Thread.currentThread().interrupt();
            }

            if (this.ownsSurface) {
                this.surface.release();
            }
        }

        // The surface is recorded even when null, so that release and later swaps see the current
        // state.
        this.surface = surface;
        this.ownsSurface = ownsSurface;
    }

    @Override
    public int getRendererType(int index) {
        return this.player.getRendererType(index);
    }

    @Override
    public PlayerMessage createMessage(PlayerMessage.Target target) {
        return this.player.createMessage(target);
    }

    /**
     * Detaches from the current TextureView and SurfaceHolder but leaves the surface itself alone.
     * The texture listener is cleared only if it is still this player's listener, so a listener
     * someone else has set stays in place.
     */
    public final void clearVideoSurfaceInternal() {
        if (this.textureView != null) {
            if (this.textureView.getSurfaceTextureListener() == this.componentListener) {
                this.textureView.setSurfaceTextureListener(null);
            }

            this.textureView = null;
        }

        if (this.surfaceHolder != null) {
            this.surfaceHolder.removeCallback(this.componentListener);
            this.surfaceHolder = null;
        }

    }

    @Override
    public void seekTo2(int windowIndex, long positionMs) {
        // The collector is told before the player seeks, so the seek start comes first in its
        // record.
        this.analyticsCollector.notifySeekStarted();
        this.player.seekTo2(windowIndex, positionMs);
    }

    /**
     * Holder surfaces are never owned, because the holder creates and destroys them. A missing or
     * invalid surface is set as null until surfaceCreated supplies one.
     */
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.clearVideoSurfaceInternal();

        this.surfaceHolder = surfaceHolder;
        if (surfaceHolder == null) {
            this.setVideoSurfaceInternal(null, false);
        } else {
            // Registers for the create and destroy callbacks, which pass the holder's surface in
            // or out through setVideoSurfaceInternal.
            surfaceHolder.addCallback(this.componentListener);
            Surface surface = surfaceHolder.getSurface();
            if (surface == null || !surface.isValid()) {
                surface = null;
            }

            this.setVideoSurfaceInternal(surface, false);
        }

    }

    /**
     * A Surface built here around the view's SurfaceTexture is owned, so it is released when
     * replaced or on release. A null view still clears the current surface.
     */
    public void setVideoTextureView(TextureView textureView) {
        this.clearVideoSurfaceInternal();

        this.textureView = textureView;
        if (textureView == null) {
            this.setVideoSurfaceInternal(null, true);
        } else {
            textureView.getSurfaceTextureListener();
            textureView.setSurfaceTextureListener(this.componentListener);
            // When the texture is not available yet, null is set, and onSurfaceTextureAvailable
            // supplies the surface later.
            SurfaceTexture surfaceTexture = textureView.isAvailable() ? textureView.getSurfaceTexture() : null;
            Surface surface = null;
            if (surfaceTexture != null) {
                surface = new Surface(surfaceTexture);
            }

            this.setVideoSurfaceInternal(surface, true);
        }

    }

    @Override
    public void addListener(ConnectionBase.ConnectionCallback listener) {
        this.player.addListener(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return this.player.getPlaybackParameters();
    }

    @Override
    public void removeListener(ConnectionBase.ConnectionCallback listener) {
        this.player.removeListener(listener);
    }

    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        this.player.setShuffleModeEnabled(shuffleModeEnabled);
    }

    @Override
    public boolean isPlayingAd() {
        return this.player.isPlayingAd();
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        return this.player.isCurrentWindowSeekable();
    }

    @Override
    public int getCurrentPeriodIndex() {
        return this.player.getCurrentPeriodIndex();
    }

    @Override
    public int getCurrentWindowIndex() {
        return this.player.getCurrentWindowIndex();
    }

    /**
     * This object serves as its own video and text component.
     */
    @Override
    public ConnectionBase.VideoComponent getVideoComponent() {
        return this;
    }

    @Override
    public long getDuration() {
        return this.player.getDuration();
    }

    @Override
    public int getPlaybackState() {
        return this.player.getPlaybackState();
    }

    @Override
    public int getRepeatMode() {
        return this.player.getRepeatMode();
    }

    @Override
    public long getCurrentPosition() {
        return this.player.getCurrentPosition();
    }
    @Override
    public int getBufferedPercentage() {
        return this.player.getBufferedPercentage();
    }


    @Override
    public long getTotalBufferedDuration() {
        return this.player.getTotalBufferedDuration();
    }

    @Override
    public int getRendererCount() {
        return this.player.getRendererCount();
    }

    @Override
    public int getPreviousWindowIndex() {
        return this.player.getPreviousWindowIndex();
    }

    @Override
    public TrackGroupArray getCurrentTrackGroups() {
        return this.player.getCurrentTrackGroups();
    }

    @Override
    public Timeline2 getCurrentTimeline() {
        return this.player.getCurrentTimeline();
    }

    @Override
    public boolean isLoading() {
        return this.player.isLoading();
    }

    @Override
    public Timeline getCurrentTrackSelections() {
        return this.player.getCurrentTrackSelections();
    }


    @Override
    public long getBufferedPosition() {
        return this.player.getBufferedPosition();
    }

    @Override
    public ConnectionBase.TextComponent getTextComponent() {
        return this;
    }

    /**
     * Releases in order: the inner player, then the view attachments, then an owned surface, then
     * the analytics link to the media source, then the cues. The surface field is nulled, but the
     * mediaSource field is kept.
     */
    @Override
    public void release() {
        this.player.release();
        this.clearVideoSurfaceInternal();
        if (this.surface != null) {
            if (this.ownsSurface) {
                this.surface.release();
            }

            this.surface = null;
        }

        ConnectionState mediaSource = this.mediaSource;
        if (mediaSource != null) {
            AnalyticsCollector analyticsCollector = this.analyticsCollector;
            ((MediaSourceWrapper) mediaSource).removeEventListener(analyticsCollector);
        }
        this.currentCues = Collections.emptyList();
    }

    @Override
    public void seekTo(long positionMs) {
        this.analyticsCollector.notifySeekStarted();
        this.player.seekTo(positionMs);
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.player.setRepeatMode(repeatMode);
    }

    /**
     * Caches state on the outer player, then passes each event on to the matching listener set.
     * Because the sets are CopyOnWriteArraySet, listeners can be added or removed while these
     * loops run.
     */
    public final class ComponentListener implements VideoRendererEventListener, AudioRendererEventListener, SubtitleOutput, MetadataOutput, SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
        private ComponentListener() {
        }

        @Override
        public void onAudioEnabled(DecoderCounters counters) {
            // Kept until onAudioDisabled clears it.
            SimpleExoPlayer.this.audioDecoderCounters = counters;
            Iterator iterator = SimpleExoPlayer.this.audioDebugListeners.iterator();

            while (iterator.hasNext()) {
                AudioRendererEventListener listener = (AudioRendererEventListener) iterator.next();
                listener.onAudioEnabled(counters);
            }

        }

        @Override
        public void onAudioSessionIdChanged(int audioSessionId) {
            // Cached before listeners are told, so they can read the new id from the player.
            SimpleExoPlayer.this.audioSessionId = audioSessionId;
            Iterator iterator = SimpleExoPlayer.this.audioDebugListeners.iterator();

            while (iterator.hasNext()) {
                AudioRendererEventListener audioRendererEventListener = (AudioRendererEventListener) iterator.next();
                audioRendererEventListener.onAudioSessionIdChanged(audioSessionId);
            }

        }

        @Override
        public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            Iterator iterator = SimpleExoPlayer.this.audioDebugListeners.iterator();

            while (iterator.hasNext()) {
                AudioRendererEventListener audioRendererEventListener = (AudioRendererEventListener) iterator.next();
                audioRendererEventListener.onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
            }

        }

        @Override
        public void onAudioInputFormatChanged(Format format) {
            // Cached first, then forwarded to each audio debug listener.
            SimpleExoPlayer.this.audioFormat = format;
            Iterator iterator = SimpleExoPlayer.this.audioDebugListeners.iterator();

            while (iterator.hasNext()) {
                AudioRendererEventListener audioRendererEventListener = (AudioRendererEventListener) iterator.next();
                audioRendererEventListener.onAudioInputFormatChanged(format);
            }

        }

        @Override
        public void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            Iterator iterator = SimpleExoPlayer.this.audioDebugListeners.iterator();

            while (iterator.hasNext()) {
                AudioRendererEventListener audioRendererEventListener = (AudioRendererEventListener) iterator.next();
                audioRendererEventListener.onAudioSinkUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
            }

        }

        @Override
        public void onAudioDisabled(DecoderCounters counters) {
            // Listeners are notified before the cached audio state is cleared, so they can still
            // read it.
            Iterator iterator = SimpleExoPlayer.this.audioDebugListeners.iterator();

            while (iterator.hasNext()) {
                AudioRendererEventListener listener = (AudioRendererEventListener) iterator.next();
                listener.onAudioDisabled(counters);
            }

            SimpleExoPlayer.this.audioFormat = null;
            SimpleExoPlayer.this.audioDecoderCounters = null;
            SimpleExoPlayer.this.audioSessionId = 0;
        }

        @Override
        public void onVideoInputFormatChanged(Format format) {
            // Cached first, then forwarded to each video debug listener.
            SimpleExoPlayer.this.videoFormat = format;
            Iterator iterator = SimpleExoPlayer.this.videoDebugListeners.iterator();

            while (iterator.hasNext()) {
                VideoRendererEventListener listener = (VideoRendererEventListener) iterator.next();
                listener.onVideoInputFormatChanged(format);
            }

        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // Every entry in listeners is cast to PlayerView.ComponentListener, so another
            // listener type there would throw. Views without a content frame are skipped.
            Iterator iterator = SimpleExoPlayer.this.listeners.iterator();

            // update the aspect ratio and texture rotation of attached player views
            while (iterator.hasNext()) {
                PlayerView.ComponentListener listener = (PlayerView.ComponentListener) iterator.next();
                if (listener.this$0.contentFrame == null) {
                    continue;
                }
                float aspectRatio;
                // The ratio is width times pixel ratio over height. For example, 1920x1080 with
                // square pixels gives about 1.78. A zero dimension falls back to 1.
                if (height != 0 && width != 0) {
                    aspectRatio = width * pixelWidthHeightRatio / height;
                } else {
                    aspectRatio = 1.0F;
                }
                if (listener.this$0.surfaceView instanceof TextureView) {
                    // A quarter-turn rotation swaps the axes, so the ratio is inverted; 1.78
                    // becomes about 0.56.
                    if (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270) {
                        aspectRatio = 1.0F / aspectRatio;
                    }
                    PlayerView view = listener.this$0;
                    // The layout listener is removed if a rotation was set and added back only for
                    // a non-zero rotation, so it is registered at most once.
                    if (view.textureViewRotation != 0) {
                        view.surfaceView.removeOnLayoutChangeListener(listener);
                    }
                    PlayerView rotatedView = listener.this$0;
                    rotatedView.textureViewRotation = unappliedRotationDegrees;
                    if (rotatedView.textureViewRotation != 0) {
                        rotatedView.surfaceView.addOnLayoutChangeListener(listener);
                    }
                    PlayerView textureOwner = listener.this$0;
                    PlayerView.applyTextureViewRotation((TextureView) textureOwner.surfaceView, textureOwner.textureViewRotation);
                }
                listener.this$0.contentFrame.setAspectRatio(aspectRatio);
            }

            iterator = SimpleExoPlayer.this.videoDebugListeners.iterator();

            while (iterator.hasNext()) {
                VideoRendererEventListener listener = (VideoRendererEventListener) iterator.next();
                listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
            }
        }

        @Override
        public void onVideoEnabled(DecoderCounters counters) {
            // Kept until onVideoDisabled clears it.
            SimpleExoPlayer.this.videoDecoderCounters = counters;
            Iterator iterator = SimpleExoPlayer.this.videoDebugListeners.iterator();

            while (iterator.hasNext()) {
                VideoRendererEventListener listener = (VideoRendererEventListener) iterator.next();
                listener.onVideoEnabled(counters);
            }

        }

        @Override
        public void onRenderedFirstFrame(int count, long elapsedMs) {
            Iterator iterator = SimpleExoPlayer.this.videoDebugListeners.iterator();

            while (iterator.hasNext()) {
                VideoRendererEventListener listener = (VideoRendererEventListener) iterator.next();
                listener.onRenderedFirstFrame(count, elapsedMs);
            }

        }

        @Override
        public void onVideoSurfaceUpdated(Surface surface) {
            // The shutter is hidden only when the reported surface is the one currently set. Debug
            // listeners hear every update.
            if (SimpleExoPlayer.this.surface == surface) {
                Iterator iterator = SimpleExoPlayer.this.listeners.iterator();

                // hide the shutter of attached player views
                while (iterator.hasNext()) {
                    PlayerView.ComponentListener listener = (PlayerView.ComponentListener) iterator.next();
                    View shutterView = listener.this$0.shutterView;
                    if (shutterView != null) {
                        // 4 is View.INVISIBLE.
                        shutterView.setVisibility(4);
                    }
                }
            }

            Iterator debugIterator = SimpleExoPlayer.this.videoDebugListeners.iterator();

            while (debugIterator.hasNext()) {
                VideoRendererEventListener listener = (VideoRendererEventListener) debugIterator.next();
                listener.onVideoSurfaceUpdated(surface);
            }

        }

        @Override
        public void onVideoDisabled(DecoderCounters counters) {
            Iterator iterator = SimpleExoPlayer.this.videoDebugListeners.iterator();

            while (iterator.hasNext()) {
                VideoRendererEventListener listener = (VideoRendererEventListener) iterator.next();
                listener.onVideoDisabled(counters);
            }

            // Cleared after notifying, so listeners still see the state.
            SimpleExoPlayer.this.videoFormat = null;
            SimpleExoPlayer.this.videoDecoderCounters = null;
        }

        @Override
        public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            Iterator iterator = SimpleExoPlayer.this.videoDebugListeners.iterator();

            while (iterator.hasNext()) {
                VideoRendererEventListener listener = (VideoRendererEventListener) iterator.next();
                listener.onVideoDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
            }

        }

        @Override
        public void onCues(List<Cue> cues) {
            // Stored before dispatch, so outputs and later readers agree.
            SimpleExoPlayer.this.currentCues = cues;
            Iterator iterator = SimpleExoPlayer.this.textOutputs.iterator();

            while (iterator.hasNext()) {
                SubtitleOutput output = (SubtitleOutput) iterator.next();
                output.onCues(cues);
            }

        }

        @Override
        public void onMetadata(Metadata metadata) {
            Iterator iterator = SimpleExoPlayer.this.metadataOutputs.iterator();

            while (iterator.hasNext()) {
                MetadataOutput output = (MetadataOutput) iterator.next();
                output.onMetadata(metadata);
            }

        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // The new Surface is owned, and any earlier owned surface is released once the
            // renderers have switched.
            SimpleExoPlayer.this.setVideoSurfaceInternal(new Surface(surfaceTexture), true);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // The old surface is non-null, so this blocks until the video renderers have dropped
            // it. Returning true lets the TextureView release its SurfaceTexture.
            SimpleExoPlayer.this.setVideoSurfaceInternal(null, true);
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Holder surfaces are not owned, so they are never released here.
            SimpleExoPlayer.this.setVideoSurfaceInternal(holder.getSurface(), false);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Blocks until the video renderers have dropped the old surface, before the holder
            // destroys it.
            SimpleExoPlayer.this.setVideoSurfaceInternal(null, false);
        }
    }
}
