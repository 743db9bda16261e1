/*
 * Thin wrapper over one Handler. The obtain methods only build messages aimed at that handler, and
 * callers must still send them. sendEmptyMessage queues a message right away.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class HandlerMessenger {

  public final Handler handler;

  public HandlerMessenger(Handler handler) {
    this.handler = handler;
  }

  public Message obtainMessage(int what, int arg1, int arg2) {
    return handler.obtainMessage(what, arg1, arg2);
  }

  public Message obtainMessageWithObject(int what, Object obj) {
    return handler.obtainMessage(what, obj);
  }

  public boolean sendEmptyMessage(int what) {
    return handler.sendEmptyMessage(what);
  }
}
