package unnamed;

/**
 * How fast playback runs: speed and pitch (1 is normal); scaledUsPerMs is the media microseconds
 * that pass in one real millisecond.
 */
public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

    public final float speed;
    public final float pitch;
    public final int scaledUsPerMs;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
        this.scaledUsPerMs = Math.round(speed * 1000f);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PlaybackParameters && speed == ((PlaybackParameters) obj).speed
                && pitch == ((PlaybackParameters) obj).pitch;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(speed) + Float.floatToIntBits(pitch);
    }
}
