package com.google.android.exoplayer2.text;

/**
 * Stand-in for ExoPlayer's SubtitleDecoderException (the library is not served): a subtitle that
 * could not be decoded.
 */
public class SubtitleDecoderException extends Exception {
    public SubtitleDecoderException(String message) {
        super(message);
    }

    public SubtitleDecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
