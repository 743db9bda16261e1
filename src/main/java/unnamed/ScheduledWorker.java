/*
 * Runs RxJava tasks on an executor owned by this worker and created from the given thread factory.
 * schedule passes each task through the RxJavaPlugins schedule hook and wraps it in a
 * ScheduledRunnable that an optional parent container can track. The wrapped task is submitted now
 * or after a delay. scheduleDirect does the same with a ScheduledDirectTask and no parent. dispose
 * marks the worker disposed and shuts the executor down.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;
import io.reactivex.internal.schedulers.SchedulerPoolFactory;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledWorker extends Scheduler.Worker implements Disposable {
    /**
     * Volatile so a dispose on one thread is seen by schedule calls on other threads.
     */
    public volatile boolean disposed;
    public final ScheduledExecutorService executor;

    public ScheduledWorker(ThreadFactory threadFactory) {
        this.executor = SchedulerPoolFactory.create(threadFactory);
    }

    @Override
    public Disposable schedule(Runnable runnable) {
        // A null unit is fine here because a zero delay takes the submit path, which never reads
        // the unit.
        return schedule(runnable, 0, null);
    }

    @Override
    public Disposable schedule(Runnable runnable, long delayTime, TimeUnit unit) {
        // Once disposed, nothing is queued; EmptyDisposable is returned so callers still get
        // something to dispose.
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleActual(runnable, delayTime, unit, null);
    }

    public ScheduledRunnable scheduleActual(Runnable runnable, long delayTime, TimeUnit unit, DisposableContainer parent) {
        ScheduledRunnable sr;
        // The hook runs first, so the runnable that is wrapped, tracked and executed is the
        // decorated one.
        Runnable decoratedRun = RxJavaPlugins.onSchedule(runnable);
        sr = new ScheduledRunnable(decoratedRun, parent);
        // When parent.add refuses the task, it is returned without being submitted.
        if (parent == null || parent.add(sr)) {
            Future<?> f;
            try {
                // A delay of zero or less runs as soon as a thread is free; a delay of 5 with
                // SECONDS waits five seconds first.
                if (delayTime <= 0) {
                    f = executor.submit((Callable) sr);
                } else {
                    f = executor.schedule((Callable) sr, delayTime, unit);
                }
                // Handing over the future lets disposing the returned task cancel the executor
                // job.
                sr.setFuture(f);
            } catch (RejectedExecutionException ex) {
                // A rejected task is taken back out of the parent. The error goes to
                // RxJavaPlugins.onError, and the task is returned without a future.
                if (parent != null) {
                    parent.delete(sr);
                }
                RxJavaPlugins.onError(ex);
            }
        }
        return sr;
    }

    /**
     * Does not check disposed. After dispose, the shut-down executor rejects the task, the error
     * goes to RxJavaPlugins.onError, and EmptyDisposable is returned.
     */
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Future<?> f;
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        ScheduledDirectTask task = new ScheduledDirectTask(decoratedRun);
        try {
            if (delay <= 0) {
                f = executor.submit(task);
            } else {
                f = executor.schedule(task, delay, unit);
            }
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException e) {
            RxJavaPlugins.onError(e);
            return EmptyDisposable.INSTANCE;
        }
    }

    @Override
    public void dispose() {
        // The flag makes shutdownNow run only once; shutdownNow drops queued tasks and tries to
        // interrupt running ones.
        if (!this.disposed) {
            this.disposed = true;
            this.executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }
}
