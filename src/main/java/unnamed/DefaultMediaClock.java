package unnamed;

import android.support.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Default {@link MediaClock} which tracks a playback position while the media is being played.
 */
public final class DefaultMediaClock implements MediaClock {

  /**
   * Listener to be notified of changes to the active playback parameters.
   */
  public interface Listener {}

  public final PlaybackClock standaloneClock;
  public final Listener listener;

  @Nullable public Renderer renderer;
  @Nullable public MediaClock rendererClock;

  /**
   * Creates a new instance with listener for playback parameter changes.
   *
   * @param listener A {@link Listener} to be notified when the active playback parameters change.
   * @param clock A {@link Clock} to use for the standalone clock implementation.
   */
  public DefaultMediaClock(Listener listener, DefaultProvider clock) {
    this.listener = listener;
    this.standaloneClock = new PlaybackClock(clock);
  }

  /**
   * Notifies the media clock that a renderer has been started. Starts using the media clock of the
   * provided renderer if available.
   *
   * @throws ExoPlaybackException If the provided renderer provides a media clock and another
   *     renderer already provided a media clock.
   */
  public void onRendererEnabled(Renderer renderer) throws ExoPlaybackException {
    MediaClock rendererMediaClock = renderer.getMediaClock();
    // Enabling the renderer whose clock is already held does nothing; any different clock while
    // one is held fails.
    if (rendererMediaClock != null && rendererMediaClock != rendererClock) {
      if (rendererClock != null) {
        throw ExoPlaybackException.createForUnexpected(
            new IllegalStateException("Multiple renderer media clocks enabled."));
      }
      this.rendererClock = rendererMediaClock;
      this.renderer = renderer;
      // The new renderer clock first takes the standalone parameters. The standalone clock then
      // copies its position and whatever parameters it settled on.
      rendererClock.setPlaybackParameters(standaloneClock.getPlaybackParameters());
      syncStandaloneClock();
    }
  }

  // MediaClock implementation.

  @Override
  public long getPositionUs() {
    return isUsingRendererClock() ? rendererClock.getPositionUs() : standaloneClock.getPositionUs();
  }

  /**
   * The renderer clock may adjust the requested parameters. The adjusted value is what the
   * standalone clock keeps, the listener hears and the caller gets back.
   */
  @Override
  public PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters) {
    if (rendererClock != null) {
      playbackParameters = rendererClock.setPlaybackParameters(playbackParameters);
    }
    standaloneClock.setPlaybackParameters(playbackParameters);
    ((ExoPlayerImplInternal) listener).onPlaybackParametersChanged(playbackParameters);
    return playbackParameters;
  }

  @Override
  public PlaybackParameters getPlaybackParameters() {
    // Parameters follow the renderer clock whenever one is set, even while the position comes from
    // the standalone clock.
    return rendererClock != null
        ? rendererClock.getPlaybackParameters()
        : standaloneClock.getPlaybackParameters();
  }

  // Internal methods.

  public final void syncStandaloneClock() {
    // Requires rendererClock to be non-null. The listener is told only when the parameters
    // actually differ.
    long rendererClockPositionUs = rendererClock.getPositionUs();
    standaloneClock.setPositionUs(rendererClockPositionUs);
    PlaybackParameters rendererClockPlaybackParameters = rendererClock.getPlaybackParameters();
    if (!rendererClockPlaybackParameters.equals(standaloneClock.getPlaybackParameters())) {
      standaloneClock.setPlaybackParameters(rendererClockPlaybackParameters);
      ((ExoPlayerImplInternal) listener).onPlaybackParametersChanged(rendererClockPlaybackParameters);
    }
  }

  /**
   * When the renderer is not ready it must be a BaseRenderer, or the cast throws.
   */
  public final boolean isUsingRendererClock() {
    // Use the renderer clock if the providing renderer has not ended or needs the next sample stream
    // to reenter the ready state.
    return renderer != null
        && !renderer.isEnded()
        && (renderer.isReady() || !((BaseRenderer) renderer).readEndOfStream);
  }

}
