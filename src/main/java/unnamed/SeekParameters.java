/*
 * An immutable pair of non-negative seek tolerances, in microseconds, before and after a target
 * position, with value equality. DEFAULT points at ZERO, so both tolerances default to none.
 */
package unnamed;

import android.support.annotation.Nullable;
import com.google.android.exoplayer2.util.Assertions;

public final class SeekParameters {

    /**
     * Both tolerances are zero, so a seek must land exactly on the target.
     */
    public static final SeekParameters ZERO;
    public static final SeekParameters DEFAULT;
    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;

    static {
        ZERO = new SeekParameters(0L, 0L);
        new SeekParameters(Long.MAX_VALUE, Long.MAX_VALUE);
        new SeekParameters(Long.MAX_VALUE, 0L);
        new SeekParameters(0L, Long.MAX_VALUE);
        // DEFAULT is the same instance as ZERO, so DEFAULT == ZERO holds.
        DEFAULT = ZERO;
    }

    public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
        // Both tolerances must be zero or greater; Assertions.checkArgument checks each one before
        // any field is set.
        Assertions.checkArgument(toleranceBeforeUs >= 0L);
        Assertions.checkArgument(toleranceAfterUs >= 0L);
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if(this == obj) {
            return true;
        } else if(obj != null && this.getClass() == obj.getClass()) {
            SeekParameters other = (SeekParameters)obj;
            return this.toleranceBeforeUs == other.toleranceBeforeUs && this.toleranceAfterUs == other.toleranceAfterUs;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each long is cut to its low 32 bits: (1, 2) hashes to 33, and Long.MAX_VALUE counts as
        // -1; equal objects still hash equally.
        return (int)this.toleranceBeforeUs * 31 + (int)this.toleranceAfterUs;
    }
}
