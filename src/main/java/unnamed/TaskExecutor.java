/*
 * Serves one shared TaskExecutor that forwards main-thread posting, main-thread checks and
 * disk-I/O work to mDelegate. The instance is created on the first getInstance call with
 * double-checked locking. mDelegate starts as a DefaultTaskExecutor and is public and non-final.
 * Assigning it redirects every later call, including DiskIoExecutor, which reads mDelegate
 * directly.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TaskExecutor extends android.arch.core.executor.TaskExecutor {
    /**
     * Volatile so a thread on the unlocked fast path never sees a partly built instance.
     */
    public static volatile TaskExecutor sInstance;
    @NonNull
    public android.arch.core.executor.TaskExecutor mDefaultTaskExecutor = new android.arch.core.executor.DefaultTaskExecutor();
    @NonNull
    public android.arch.core.executor.TaskExecutor mDelegate = this.mDefaultTaskExecutor;

    @NonNull
    public static TaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (TaskExecutor.class) {
            // Checking again under the lock stops two racing first calls from creating two
            // instances.
            if (sInstance == null) {
                sInstance = new TaskExecutor();
            }
        }
        return sInstance;
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        this.mDelegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return this.mDelegate.isMainThread();
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.mDelegate.executeOnDiskIO(runnable);
    }
}
