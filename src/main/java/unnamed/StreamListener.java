/*
 * Callback contract for receiving typed byte buffers, four ints and a readable, settable int
 * state.
 */
package unnamed;

public interface StreamListener {
    void write(byte[] imag, int type);
    void writeRange(byte[] imag, int type, int mode);
    void setRect(int imag0, int imag1, int imag2, int imag3);
    void setState(int imag);
    int getState();
}
