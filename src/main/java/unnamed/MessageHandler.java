/*
 * Android Handler that passes its Looper, and an optional Callback, straight to the superclass.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler whose message dispatch cannot be overridden.
 */
public class MessageHandler extends Handler {

    public MessageHandler(Looper looper) {
        super(looper);
    }
    public MessageHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    /**
     * Being final stops subclasses from rerouting dispatch, so messages keep Handler's usual
     * order: the message callback, then the Callback, then handleMessage.
     */
    @Override
    public final void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
