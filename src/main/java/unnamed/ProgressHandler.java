/*
 * Passes progress to a callback on the main thread. A message with what 1 carries a ProgressUpdate
 * whose byte counts go to onProgress; other messages go to Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ProgressHandler extends Handler {

    public final ProgressCallback listener;

    public ProgressHandler(ProgressCallback listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // With no listener, progress messages are dropped.
                if(listener != null) {
                    ProgressUpdate obj = (ProgressUpdate) msg.obj;
                    listener.onProgress(obj.currentBytes, obj.totalBytes);
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
