package unnamed;

/**
 * A loader that loads media in order: the position it loads next and the end of what it has
 * buffered (Long.MIN_VALUE when it has nothing more), and a call to load on from a position.
 */
public interface SequenceableLoader {
    long getNextLoadPositionUs();

    boolean continueLoading(long positionUs);

    void reevaluateBuffer(long positionUs);

    long getBufferedPositionUs();
}
