package unnamed;

/**
 * The byte position an extractor asks to continue reading from.
 */
public final class PositionHolder {
    public long position;
}
