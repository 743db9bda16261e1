package com.google.android.exoplayer2.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for ExoPlayer's AudioProcessor (the library is not served), under the shrunk names the
 * app's processors implement: a(rate, channels, encoding) configures (true when the output
 * changed), e/f/d give the output channel count, encoding and rate, a(buffer) queues input, g()
 * ends the input, c() takes the output, a() tells whether all output was taken after the end,
 * b() resets. a is the empty buffer.
 */
public interface AudioProcessor {
    ByteBuffer a = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
    ByteBuffer EMPTY_BUFFER = a;

    boolean a(int sampleRateHz, int channelCount, int encoding) throws UnhandledFormatException;

    boolean isActive();

    int e();

    int f();

    int d();

    void a(ByteBuffer buffer);

    void g();

    ByteBuffer c();

    boolean a();

    void flush();

    void b();

    /** The processor can't take input of this format. */
    final class UnhandledFormatException extends Exception {
        public UnhandledFormatException(int sampleRateHz, int channelCount, int encoding) {
            super("Unhandled format: " + sampleRateHz + " Hz, " + channelCount + " channels in encoding "
                    + encoding);
        }
    }
}
