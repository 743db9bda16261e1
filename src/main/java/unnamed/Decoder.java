/*
 * Buffer-queue decoder: take an input buffer, queue it back filled, then take outputs.
 */
package unnamed;

public interface Decoder<I, O, E extends Exception> {

    I dequeueInputBuffer() throws E;
    O dequeueOutputBuffer() throws E;
    void queueInputBuffer(I inputBuffer) throws E;
    void flush();
    void release();
}
