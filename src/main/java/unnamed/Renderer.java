package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Renders one kind of track (audio, video, text) from its sample stream.
 */
public interface Renderer {
    /** A message sent to the renderer through the player. */
    void handleMessage2(int messageType, Object payload) throws ExoPlaybackException;

    /** The renderer's own clock, or null when it has none. */
    MediaClock getMediaClock();

    /** Renders what is due at positionUs. */
    void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

    boolean isEnded();

    boolean isReady();
}
