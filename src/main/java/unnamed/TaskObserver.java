package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Watches a task and is called once it completes.
 */
public interface TaskObserver<TResult> {
    void addOnCompleteListener(Task<TResult> task);
}
