package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

/**
 * Runs async calls within the maxRequests total and maxRequestsPerHost limits. Sync calls are only
 * tracked, so that cancelAll and runningCallsCount include them.
 */
public final class Dispatcher2 {
  public Runnable idleCallback;

  /** Executes calls. Created lazily. */
  public ExecutorService executorService;

  /** Ready async calls in the order they'll be run. */
  public final Deque<RealCall.AsyncCall> readyAsyncCalls = new ArrayDeque<>();

  /** Running asynchronous calls. Includes canceled calls that haven't finished yet. */
  public final Deque<RealCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>();

  /** Running synchronous calls. Includes canceled calls that haven't finished yet. */
  public final Deque<RealCall> runningSyncCalls = new ArrayDeque<>();

  public synchronized void cancelAll() {
    for (RealCall.AsyncCall call : readyAsyncCalls) {
      call.realCall.transmitter.cancel();
    }

    for (RealCall.AsyncCall call : runningAsyncCalls) {
      call.realCall.transmitter.cancel();
    }

    for (RealCall call : runningSyncCalls) {
      call.transmitter.cancel();
    }
  }


  /**
   * The host count drops before finish, because finish promotes ready calls and must see the freed
   * slot.
   */
  public void finished(RealCall.AsyncCall call) {
    call.callsPerHost.decrementAndGet();
    finish(runningAsyncCalls, call);
  }
  /**
   * Promotes eligible calls from {@link #readyAsyncCalls} to {@link #runningAsyncCalls} and runs
   * them on the executor service. Must not be called with synchronization because executing calls
   * can call into user code.
   *
   * @return true if the dispatcher is currently running calls.
   */
  public final boolean promoteAndExecute() {
    List<RealCall.AsyncCall> executableCalls = new ArrayList<>();
    boolean isRunning;
    synchronized (this) {
      for (Iterator<RealCall.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
        RealCall.AsyncCall asyncCall = i.next();

        // Hitting the total limit ends the scan. Hitting the host limit only skips this call, so
        // later calls to other hosts can still start, and ready order is kept.
        if (runningAsyncCalls.size() >= maxRequests) break; // Max capacity.
        if (asyncCall.callsPerHost.get() >= maxRequestsPerHost) continue; // Host max capacity.

        i.remove();
        asyncCall.callsPerHost.incrementAndGet();
        executableCalls.add(asyncCall);
        runningAsyncCalls.add(asyncCall);
      }
      // This is read under the same lock, so it matches the promotions just made.
      isRunning = runningCallsCount() > 0;
    }

    // Started outside the lock because executing calls can reach user code.
    for (int i = 0, size = executableCalls.size(); i < size; i++) {
      RealCall.AsyncCall asyncCall = executableCalls.get(i);
      asyncCall.executeOn(executorService());
    }

    return isRunning;
  }


  /** Maximum number of async calls running at once. */
  public int maxRequests = 64;
  /** Maximum number of async calls running at once to the same host. */
  public int maxRequestsPerHost = 5;

  /**
   * The call is added first, so the ready scan may find the call itself, which leaves its counter
   * as it was.
   */
  public void enqueue(RealCall.AsyncCall call) {
    synchronized (this) {
      readyAsyncCalls.add(call);

      // Mutate the AsyncCall so that it shares the AtomicInteger of an existing running or ready
      // call to the same host.
      if (!call.realCall.forWebSocket) {
        String host = call.host();
        RealCall.AsyncCall existingCall = null;
        for (RealCall.AsyncCall existing : runningAsyncCalls) {
          if (existing.host().equals(host)) {
            existingCall = existing;
            break;
          }
        }
        if (existingCall == null) {
          for (RealCall.AsyncCall existing : readyAsyncCalls) {
            if (existing.host().equals(host)) {
              existingCall = existing;
              break;
            }
          }
        }
        // Sharing one AtomicInteger lets every call to a host count against the same limit. Web
        // socket calls keep their own.
        if (existingCall != null) call.callsPerHost = existingCall.callsPerHost;
      }
    }
    promoteAndExecute();

  }

  /**
   * @param calls the deque that holds {@code call}.
   */
  public final <T> void finish(Deque<T> calls, T call) {
    Runnable idleCallback;
    synchronized (this) {
      // A call finished twice, or from the wrong deque, throws here.
      if (!calls.remove(call)) throw new AssertionError("Call wasn't in-flight!");
      idleCallback = this.idleCallback;
    }

    boolean isRunning = promoteAndExecute();

    // Runs only when no sync or async call is left after promotion.
    if (!isRunning && idleCallback != null) {
      idleCallback.run();
    }
  }

  public synchronized void executed(RealCall call) {
    runningSyncCalls.add(call);
  }

  public synchronized ExecutorService executorService() {
    if (executorService == null) {
      // There are no core threads, no thread cap and a 60 s idle timeout. The SynchronousQueue
      // hands each call straight to a thread, so maxRequests is what limits concurrency.
      executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
          new SynchronousQueue<>(), Util.threadFactory("OkHttp Dispatcher", false));
    }
    return executorService;
  }

  public synchronized int runningCallsCount() {
    return runningAsyncCalls.size() + runningSyncCalls.size();
  }
}
