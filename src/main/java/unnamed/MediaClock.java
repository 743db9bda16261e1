package unnamed;

/**
 * A clock giving the playback position, which may play at other speeds.
 */
public interface MediaClock {
    long getPositionUs();

    /** Asks for parameters and returns those the clock takes. */
    PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();
}
