/*
 * Combines several sequenceable loaders into one, so a caller sees the earliest next-load and
 * buffered positions across them; Long.MIN_VALUE marks a loader with nothing more to load.
 * continueLoading keeps driving the loaders that are furthest behind until a pass makes no
 * progress. reevaluateBuffer passes the position on to each loader.
 */
package unnamed;

public class CombinedLoader implements SequenceableLoader {
    public final SequenceableLoader[] loaders;

    public CombinedLoader(SequenceableLoader[] streamLoaders) {
        this.loaders = streamLoaders;
    }

    @Override // unnamed.SequenceableLoader
    public final long getNextLoadPositionUs() {
        // Long.MIN_VALUE entries are skipped. If every loader reports it, or the array is empty,
        // the MAX_VALUE seed survives and Long.MIN_VALUE is returned. For example, {MIN, 5000,
        // 3000} gives 3000.
        long nextLoadPosition = Long.MAX_VALUE;
        for (SequenceableLoader loader : this.loaders) {
            long loaderNextLoadPosition = loader.getNextLoadPositionUs();
            if (loaderNextLoadPosition != Long.MIN_VALUE) {
                nextLoadPosition = Math.min(nextLoadPosition, loaderNextLoadPosition);
            }
        }
        return nextLoadPosition == Long.MAX_VALUE ? Long.MIN_VALUE : nextLoadPosition;
    }

    @Override // unnamed.SequenceableLoader
    public boolean continueLoading(long positionUs) {
        boolean madeProgress = false;
        boolean madeProgressThisIteration;
        // Each pass recomputes the minimum because loading moves loaders forward. The loop ends
        // when a whole pass made no progress or no loader has anything left to load.
        do {
            long nextLoadPositionUs = getNextLoadPositionUs();
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress;
            }
            madeProgressThisIteration = false;
            for (SequenceableLoader loader : this.loaders) {
                long loaderNextLoadPositionUs = loader.getNextLoadPositionUs();
                // A loader loads if it sits at the shared earliest position or is already at or
                // behind positionUs. For example, with a minimum of 3000 and position 4000,
                // loaders at 3000 and 3500 load while one at 6000 waits.
                if (loaderNextLoadPositionUs == nextLoadPositionUs || (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)) {
                    madeProgressThisIteration |= loader.continueLoading(positionUs);
                }
            }
            madeProgress |= madeProgressThisIteration;
        } while (madeProgressThisIteration);
        return madeProgress;
    }

    @Override // unnamed.SequenceableLoader
    public final void reevaluateBuffer(long positionUs) {
        for (SequenceableLoader loader : this.loaders) {
            loader.reevaluateBuffer(positionUs);
        }
    }

    @Override // unnamed.SequenceableLoader
    public final long getBufferedPositionUs() {
        // Uses the same rule as getNextLoadPositionUs: loaders at Long.MIN_VALUE are ignored, and
        // none left gives Long.MIN_VALUE.
        long bufferedPositionUs = Long.MAX_VALUE;
        for (SequenceableLoader loader : this.loaders) {
            long loaderBufferedPositionUs = loader.getBufferedPositionUs();
            if (loaderBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, loaderBufferedPositionUs);
            }
        }
        return bufferedPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedPositionUs;
    }
}
