/*
 * Checks network reach on a new thread by opening a TCP connection to port 53 on a configurable
 * host, with a 500 ms limit. It reports true or false to the listener from that worker thread.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class ConfirmationTask {

    public ConnectivityListener listener;

    public ConfirmationTask(ConnectivityListener listener) {
        this.listener = listener;
    }

    public void checkConnection() {

        new Thread(() -> {

            boolean isConnected = false;
            try {
                Socket sock = new Socket();
                // The host is a setting (system property "connectivity.host"); tests point it at this machine.
                SocketAddress sockaddr = new InetSocketAddress(System.getProperty("connectivity.host", "8.8.8.8"), 53);

                // Any IOException, including a timeout or a refused connection, skips the next two
                // lines and leaves isConnected false.
                sock.connect(sockaddr, 500); // 500 ms timeout
                sock.close();

                isConnected = true;
            } catch (IOException e) {
            }

            boolean result = isConnected;

            // The listener runs on the worker thread, so UI code must post back to its own thread.
            // A null listener means the result is dropped.
            if (listener != null)
                listener.onResult(result);
            String message = "checkNetwork: isConnected = " + isConnected;

        }).start();
    }


    public interface ConnectivityListener {
        void onResult(boolean result);
    }
}
