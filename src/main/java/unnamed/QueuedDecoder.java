package unnamed;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import com.google.android.exoplayer2.util.Assertions;
import java.util.ArrayDeque;

/**
 * Base class for {@link Decoder}s that use their own decode thread.
 */
public abstract class QueuedDecoder<I extends DecoderInputBuffer, O extends OutputBuffer, E extends Exception> implements Decoder<I, O, E> {

    /**
     * Guards the queues, pools, counts, flags and exception; the decode thread waits on it.
     */
    public final Object lock = new Object();
    public final Thread decodeThread;

    public final ArrayDeque<I> queuedInputBuffers;
    public final ArrayDeque<O> queuedOutputBuffers;
    /**
     * Used as a stack whose top is availableInputBufferCount - 1; the constructor overwrites every
     * slot of the caller's array with a new buffer.
     */
    public final I[] availableInputBuffers;
    public final O[] availableOutputBuffers;
    public int availableInputBufferCount;
    public int availableOutputBufferCount;
    public I inputBuffer;
    public E exception;

    public boolean flushed;
    public boolean released;
    public int skippedOutputBufferCount;

    public QueuedDecoder(I[] inputBuffers, O[] outputBuffers) {
        queuedInputBuffers = new ArrayDeque<>();
        queuedOutputBuffers = new ArrayDeque<>();
        this.availableInputBuffers = inputBuffers;
        availableInputBufferCount = inputBuffers.length;
        for (int i = 0; i < availableInputBufferCount; i++) {
            availableInputBuffers[i] = (I) new InputBufferImpl();
        }
        this.availableOutputBuffers = outputBuffers;
        availableOutputBufferCount = outputBuffers.length;
        for (int i = 0; i < availableOutputBufferCount; i++) {
            availableOutputBuffers[i] = (O) new OutputBufferImpl((SubtitleDecoder) this);
        }
        // The thread starts inside the constructor, but it blocks until an input buffer is queued
        // and an output buffer is free.
        decodeThread = new Thread() {
            @Override
            public void run() {
                decodeLoop();
            }
        };
        decodeThread.start();
    }

    @Override
    public final I dequeueInputBuffer() throws E {
        synchronized (lock) {
            maybeThrowException();
            // A caller may hold only one input buffer, and it must be queued before the next
            // dequeue.
            Assertions.checkState(inputBuffer == null);
            // Returns null when every input buffer is queued or being decoded.
            inputBuffer = availableInputBufferCount == 0 ? null : availableInputBuffers[--availableInputBufferCount];
            return inputBuffer;
        }
    }

    @Override
    public final void queueInputBuffer(I inputBuffer) throws E {
        synchronized (lock) {
            maybeThrowException();
            // Only the buffer most recently handed out may be queued.
            Assertions.checkArgument(inputBuffer == this.inputBuffer);
            queuedInputBuffers.addLast(inputBuffer);
            notifyDecodeLoop();
            this.inputBuffer = null;
        }
    }

    @Override
    public final O dequeueOutputBuffer() throws E {
        synchronized (lock) {
            maybeThrowException();
            return queuedOutputBuffers.isEmpty() ? null : queuedOutputBuffers.removeFirst();
        }
    }

    @Override
    public final void flush() {
        synchronized (lock) {
            // Tells the decode thread to discard any output in flight and to pass reset with the
            // next buffer.
            flushed = true;
            skippedOutputBufferCount = 0;
            if (inputBuffer != null) {
                recycleInputBuffer(inputBuffer);
                inputBuffer = null;
            }
            while (!queuedInputBuffers.isEmpty()) {
                recycleInputBuffer(queuedInputBuffers.removeFirst());
            }
            while (!queuedOutputBuffers.isEmpty()) {
                recycleOutputBuffer(queuedOutputBuffers.removeFirst());
            }
        }
    }

    @Override
    public void release() {
        synchronized (lock) {
            released = true;
            // Wakes the decode thread so it sees released and exits; join then waits for that
            // exit.
            lock.notify();
        }
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt status instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Decodes one input buffer.
     *
     * @param inputBuffer    The buffer to decode.
     * @param outputBuffer   The output buffer to populate.
     * @param reset          Whether this is the first in a sequence of buffers to be decoded
     *                       contiguously.
     * @return A decoder exception if an error occurred, or null if decoding was successful.
     *     Implementations should return an exception rather than throwing one, so that decode loop
     *     can keep running.
     */
    public abstract E decode(I inputBuffer, O outputBuffer, boolean reset);

    /**
     * Returns an output buffer to the decoder once it is no longer needed.
     *
     * @param outputBuffer The buffer being released.
     */
    public void releaseOutputBuffer(O outputBuffer) {
        synchronized (lock) {
            recycleOutputBuffer(outputBuffer);
            notifyDecodeLoop();
        }
    }

    public final void decodeLoop() {
        try {
            while (decodeNextBuffer()) {
                // Do nothing.
            }
        } catch (InterruptedException e) {
            // This is not expected to happen, so just rethrow.
            throw new IllegalStateException(e);
        }
    }

    public final boolean decodeNextBuffer() throws InterruptedException {
        I inputBuffer;
        O outputBuffer;
        boolean reset;
        synchronized (lock) {
            // Looping guards against spurious wakeups and against a notify that arrives before
            // both conditions hold.
            while (!released && (queuedInputBuffers.isEmpty() || availableOutputBufferCount == 0)) {
                lock.wait();
            }
            if (released) {
                return false;
            }
            inputBuffer = queuedInputBuffers.removeFirst();
            // The availableOutputBufferCount check above guarantees this line isn't executed unless
            // availableOutputBufferCount > 0.
            outputBuffer = availableOutputBuffers[--availableOutputBufferCount];
            // reset is consumed by exactly one buffer.
            reset = flushed;
            flushed = false;
        }

        // Decoding runs outside the lock so callers can queue and dequeue meanwhile.
        if (inputBuffer.isEndOfStream()) {
            outputBuffer.addFlag(4); // end of stream
        } else {
            if (inputBuffer.isDecodeOnly()) {
                outputBuffer.addFlag(Integer.MIN_VALUE); // decode only
            }

            try {
            exception = decode(inputBuffer, outputBuffer, reset);
            } catch (RuntimeException e) {
                // Errors become the stored exception, so maybeThrowException rethrows them on the
                // caller's next call.
                exception = (E) new SubtitleDecoderException("Unexpected decode error", e);
            } catch (OutOfMemoryError oe) {
                exception = (E) new SubtitleDecoderException("Unexpected decode error", oe);
            }

            if (exception != null) {
                // Releasing the lock makes the exception written above visible to callers that
                // acquire it later.
                synchronized (lock) {
                    // Fail.
                }
                // Ends decodeLoop, so the thread stops for good after the first decode error.
                return false;
            }
        }

        synchronized (lock) {
            if (flushed) {
                // Flushed while decoding, so the output is discarded.
                recycleOutputBuffer(outputBuffer);
            } else if (outputBuffer.isDecodeOnly()) {
                // Decode-only outputs are counted, and the total is attached to the next output
                // that is queued.
                skippedOutputBufferCount++;
                recycleOutputBuffer(outputBuffer); // No need to queue a decode-only output buffer
            } else {
                outputBuffer.skippedOutputBufferCount = skippedOutputBufferCount;
                skippedOutputBufferCount = 0;
                queuedOutputBuffers.addLast(outputBuffer); // Queue decoded output
            }
            recycleInputBuffer(inputBuffer); // Always release input buffers promptly.
        }
        return true;
    }

    public final void maybeThrowException() throws E {
        E exception = this.exception;
        if (exception != null) {
            throw exception;
        }
    }

    public final void notifyDecodeLoop() {
        // Notifies only when the decode thread can make progress; one notify suffices since only
        // that thread waits.
        if (!queuedInputBuffers.isEmpty() && availableOutputBufferCount > 0) {
            lock.notify();
        }
    }

    public final void recycleInputBuffer(I inputBuffer) {
        inputBuffer.clear();
        // Each buffer must be returned exactly once; the arrays hold no more than the original
        // pool.
        availableInputBuffers[availableInputBufferCount++] = inputBuffer;
    }

    public final void recycleOutputBuffer(O outputBuffer) {
        // Clear the buffer's state before returning it to the pool.
        DecodedSubtitleBuffer subtitleBuffer = (DecodedSubtitleBuffer) outputBuffer;
        // Clears flags and subtitle so a reused buffer carries no state from its last decode.
        subtitleBuffer.flags = 0;
        subtitleBuffer.subtitle = null;
        availableOutputBuffers[availableOutputBufferCount++] = outputBuffer;
    }
}
