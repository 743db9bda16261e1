package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TaskExecutor extends BaseTaskExecutor {
    public static volatile TaskExecutor sInstance;
    @NonNull
    public BaseTaskExecutor mDefaultTaskExecutor = new DefaultTaskExecutor();
    /**
     * Every call forwards to mDelegate, so replacing it reroutes all tasks. It starts as
     * DefaultTaskExecutor.
     */
    @NonNull
    public BaseTaskExecutor mDelegate = this.mDefaultTaskExecutor;

    @NonNull
    public static TaskExecutor getInstance() {
        // Double-checked locking: the volatile sInstance makes the fully built instance visible to
        // other threads.
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (TaskExecutor.class) {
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
