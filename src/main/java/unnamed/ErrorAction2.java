/*
 * Shared singleton Callback2 whose run method does nothing at all.
 */
package unnamed;

public final class ErrorAction2 implements Callback2 {

    public static final ErrorAction2 INSTANCE = new ErrorAction2();

    private ErrorAction2() {
    }

    @Override
    public final void run() {
    }
}
