/*
 * Holds a message for a Target: its type, payload, window index and position, the Handler it is
 * tied to, and flags for sending, completion and cancellation. waitForResult may only be called
 * after isSending is set and from a thread other than the handler's looper thread. It sleeps on
 * the object's monitor until setResult marks the message done, then returns the result.
 */
package unnamed;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.util.Assertions;

public final class PlayerMessage {
    public final Target target;
    public final Sender sender;
    public final Timeline timeline;

    public Handler handler;
    public int type;
    public Object payload;
    public int windowIndex;
    public long positionMs;
    public boolean deleteAfterDelivery;
    public boolean isSending;
    public boolean isDone;
    public boolean isCanceled;
    public boolean result;

    public interface Target {
        void handleMessage(int messageType, Object payload) throws ExoPlaybackException;
    }

    public interface Sender {
    }

    public PlayerMessage(Sender sender, Target target, Timeline timeline,
                         int defaultWindowIndex, Handler handler) {
        this.sender = sender;
        this.target = target;
        this.timeline = timeline;
        this.handler = handler;
        this.windowIndex = defaultWindowIndex;
        // Position starts unset, and the message is deleted after delivery unless this flag is
        // changed.
        positionMs = C.TIME_UNSET;
        deleteAfterDelivery = true;
    }

    public Handler getHandler() {
        return handler;
    }

    public synchronized boolean isCanceled() {
        return isCanceled;
    }

    public synchronized void setResult(boolean isDelivered) {
        // Results are ORed, so once any call passes true the result stays true even if later calls
        // pass false.
        result = isDelivered | result;
        isDone = true;
        notifyAll();
    }

    public synchronized boolean waitForResult() throws InterruptedException {
        Assertions.checkState(isSending);
        Assertions.checkState(handler.getLooper().getThread() != Thread.currentThread());
        while (!isDone) {
            wait();
        }
        return result;
    }
}
