package unnamed;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

/**
 * Listener that releases its latch on any outcome of the task, so that a waiting thread can go on.
 */
public final class LatchCallback implements CompletionListener {
    /**
     * Starts at one, so the first outcome of any kind releases waiters; later countDown calls
     * leave it at zero.
     */
    public final CountDownLatch latch;

    public LatchCallback(Task task) {
        this.latch = new CountDownLatch(1);
    }

    @Override
    public final void execute() {
        this.latch.countDown();
    }

    @Override
    public final void onResult(Object result) {
        this.latch.countDown();
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        this.latch.countDown();
    }
}
