package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer's ParserException (the library is not served): media data that could
 * not be parsed.
 */
public class ParserException extends IOException {
    public ParserException() {
    }

    public ParserException(String message) {
        super(message);
    }
}
