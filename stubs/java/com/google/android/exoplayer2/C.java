package com.google.android.exoplayer2;

import java.util.UUID;

/**
 * Stand-in for ExoPlayer's constants (the library is not served): only the values the app's
 * player pieces read.
 */
public final class C {
    /** A time or duration that is not known or not set. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** An index that is not known or not set. */
    public static final int INDEX_UNSET = -1;
    /** The sample holds a key frame. */
    public static final int BUFFER_FLAG_KEY_FRAME = 1;
    /** The UUID of common PSSH data, which any scheme may read. */
    public static final UUID COMMON_PSSH_UUID = new UUID(0x1077EFECC0B24D02L, 0xACE33C1E52E2FB4BL);

    private C() {
    }

    /** Milliseconds as microseconds; an unset time or the end of source stays as it is. */
    public static long msToUs(long timeMs) {
        return timeMs == TIME_UNSET || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }
}
