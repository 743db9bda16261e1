package com.google.android.exoplayer2;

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

    private C() {
    }
}
