/*
 * Shared Callback2 instance whose run does nothing; the constructor is private.
 */
package unnamed;

public final class NoOpTask2 implements Callback2 {

    public static final NoOpTask2 INSTANCE = new NoOpTask2();

    private NoOpTask2() {
    }

    @Override
    public final void run() {
    }
}
