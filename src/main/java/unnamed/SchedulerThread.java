/*
 * Runs tasks from a shared queue on one thread, but only after taking a permit from its holder's
 * semaphore. After each pass over the queue it waits on its own lock for up to 30 seconds, unless
 * the holder is shutting down. It exits when the queue is still empty under the holder's lock. On
 * exit it returns the permit, wakes threads waiting on the holder's lock, and clears the holder's
 * worker or network slot if that slot points at this thread. wakeUp ends the wait early so newly
 * queued tasks run without the delay.
 */
package unnamed;

import android.os.Process;

import com.google.android.gms.common.internal.Preconditions;
import java.util.concurrent.BlockingQueue;

public final class SchedulerThread extends Thread {

    public final BlockingQueue<QueuedTask<?>> queue;

    public final Object lock;

    public final ComponentHolder holder;

    public SchedulerThread(final ComponentHolder container, final String n,
                    final BlockingQueue q) {
        super();
        holder = container;

        Preconditions.checkNotNull(n);
        Preconditions.checkNotNull(q);

        lock = new Object();

        queue = q;
        setName(n);
    }

    @Override
    public final void run()
    {
        boolean gotPermit = false;

        // An interrupt while waiting for the permit is logged and the acquire retried, so the
        // thread never runs tasks without a permit.
        while (gotPermit == false)
        {
            try
            {
                holder.semaphore.acquire();
                gotPermit = true;
            }

            catch (final InterruptedException e)
            {
                logInterrupt(e);
            }
        }

        try
        {
            // The starting priority is kept so foreground tasks run at it after a background task
            // lowered it; the loop body sets the priority before task.run executes in the update
            // clause.
            final int priority = Process.getThreadPriority(Process.myTid());

            while ( true )
            {
                // Run all the tasks currently in the queue.

                for
                (
                    QueuedTask<?> task;
                    (task = queue.poll()) != null;
                    task.run()
                )
                {
                    // If the task being run is background, deprioritize the thread.
                    Process.setThreadPriority(task.foreground ? priority : Process.THREAD_PRIORITY_BACKGROUND);
                }

                synchronized (lock)
                {
                    // Wait for new tasks unless the holder is shutting down.

                    if (queue.peek() == null && !holder.shuttingDown)
                    {
                        try
                        {
                            lock.wait(30000);
                        }

                        catch (final InterruptedException e)
                        {
                            logInterrupt(e);
                        }
                    }
                }

                // A timeout, an interrupt or an early wake-up all arrive here; if a task was
                // queued meanwhile, the loop drains again instead of exiting.
                synchronized (holder.lock)
                {
                    // Exit once the queue is still empty after waiting.

                    if (queue.peek() == null)
                    {
                        break;
                    }
                }
            }
        }

        finally
        {
            // Runs on every exit, including when a task throws, so the permit is released and the
            // holder no longer points at a finished thread.
            synchronized (holder.lock)
            {
                holder.semaphore.release();
                holder.lock.notifyAll();

                if (this == holder.workerThread)
                {
                    holder.workerThread = null;
                }

                else
                {
                    if (this == holder.networkThread)
                    {
                        holder.networkThread = null;
                    }

                    else
                    {
                        holder.getLogger().warn.log("Current scheduler thread is neither worker nor network");
                    }
                }
            }
        }
    }

    public final void logInterrupt(final InterruptedException e)
    {
        holder.getLogger().error.log(String.valueOf(getName()).concat(" was interrupted"), e);
    }

    /**
     * Cuts short the 30-second wait in run, so a task just added to the queue is picked up at
     * once.
     */
    public final void wakeUp()
    {
        synchronized (lock)
        {
            lock.notifyAll();
        }
    }
}
