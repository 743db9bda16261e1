package unnamed;

import com.google.android.exoplayer2.C;

/**
 * A {@link MediaClock} whose time advances with the underlying {@link DefaultProvider}, scaled by
 * the current {@link PlaybackParameters}.
 */
public final class PlaybackClock implements MediaClock {

  public final DefaultProvider clock;

  public boolean playing;
  public long baseUs;
  /**
   * Time-source reading taken when baseUs was last set while playing.
   */
  public long baseElapsedMs;
  public PlaybackParameters playbackParameters;

  /**
   * Creates a new clock with the given time source.
   *
   * @param clock A {@link DefaultProvider}.
   */
  public PlaybackClock(DefaultProvider clock) {
    this.clock = clock;
    playbackParameters = PlaybackParameters.DEFAULT;
  }

  /** Sets the current time of this clock. */
  public void setPositionUs(long timeUs) {
    this.baseUs = timeUs;
    if (playing) {
      // The reading is only refreshed while playing. When paused, getPositionUs returns baseUs
      // unchanged.
      baseElapsedMs = ((DefaultProviderImpl)clock).getClockUs();
    }
  }

  // MediaClock implementation.

  @Override
  public long getPositionUs() {
    long positionUs = baseUs;
    if (playing) {
      // Position is the base plus the time elapsed since then. Elapsed time is multiplied by
      // scaledUsPerMs unless speed is exactly 1.0.
      long elapsedSinceBaseUs = ((DefaultProviderImpl)clock).getClockUs() - baseElapsedMs;
      if (playbackParameters.speed == 1.0f) {
        positionUs += C.msToUs(elapsedSinceBaseUs);
      } else {
        positionUs += playbackParameters.scaledUsPerMs * elapsedSinceBaseUs;
      }
    }
    return positionUs;
  }

  @Override
  public PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters) {
    if (playing) {
      // Store the current position as the new base to apply the current speed until now and the new
      // speed from now on.
      setPositionUs(getPositionUs());
    }
    // When paused, only the parameters change. The new speed applies once playing resumes from
    // baseUs.
    this.playbackParameters = playbackParameters;
    return playbackParameters;
  }

  @Override
  public PlaybackParameters getPlaybackParameters() {
    return playbackParameters;
  }

}
