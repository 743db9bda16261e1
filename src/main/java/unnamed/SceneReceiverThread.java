package unnamed;

import android.os.Handler;

import java.net.DatagramSocket;
import java.util.Timer;

/**
 * Passes the gateway's reports, as ZWaveMessageHub receives them, to the scene page's handler
 * while the page shows: a device or scene update (UPDATE) redraws the list (5566), a reconnect
 * (RECONNECT) reloads the camera data and syncs again (1234). The page sets cancelled when it
 * stops; the listener then takes itself off the hub at the next report.
 */
public class SceneReceiverThread extends Thread {
    public final Handler handler;
    public volatile boolean cancelled;
    public DatagramSocket socket;
    public Timer timer;

    public final ZWaveMessageHub.ReceiverListener listener = new ZWaveMessageHub.ReceiverListener() {
        @Override
        public void onReceive2(ZWaveMessageHub.EventType eventType, byte[] data, ZWaveMessageHub.StateChange state) {
            if (cancelled) {
                ZWaveMessageHub.getInstance().receiverListeners.remove(this);
                return;
            }
            if (eventType == ZWaveMessageHub.EventType.UPDATE) {
                handler.sendEmptyMessage(5566);
            } else if (eventType == ZWaveMessageHub.EventType.RECONNECT) {
                handler.sendEmptyMessage(1234);
            }
        }
    };

    public SceneReceiverThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ZWaveMessageHub.getInstance().addReceiverListener(listener);
    }
}
