/*
 * Holds two shared Executor instances. The main-thread one posts each command to a Handler on the
 * main Looper, so commands run later, in posting order, on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

public final class AppExecutors {
    public static final Executor mainThreadExecutor = new MainThreadExecutor();
    public static final Executor backgroundExecutor = new DiskIoExecutor();

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override // java.util.concurrent.Executor
        public final void execute(@NonNull Runnable command) {
            this.handler.post(command);
        }
    }
}
