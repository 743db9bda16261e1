package unnamed;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks on its own thread whether the internet can be reached (a connection to a public web
 * server within 3 seconds) and reports the answer to the callback, on that thread.
 */
public class InternetCheckTask extends Thread {
    public interface Callback {
        void onResult(boolean hasInternet);
    }

    public final Callback callback;

    public InternetCheckTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean reachable;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("www.google.com", 80), 3000);
            reachable = true;
        } catch (Exception e) {
            reachable = false;
        }
        callback.onResult(reachable);
    }
}
