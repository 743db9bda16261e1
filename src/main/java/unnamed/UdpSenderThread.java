/*
 * Sends one 22-byte UDP datagram on a background thread to port 6037 on the loopback address. The
 * packet holds a fixed 11-byte header, the first 9 message bytes at offsets 11 to 19, and two
 * fixed trailing bytes. Errors are caught and not rethrown, and the socket is closed after a
 * successful send or in finally.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * 本地端 udp 通訊
 */
public final class UdpSenderThread extends Thread {
    public final String message;

    public UdpSenderThread(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        if (this.message != null) this.message.length();
        DatagramSocket socket = null;
        try {
            try {
                socket = new DatagramSocket();
                byte[] messageBytes = new byte[22];
                messageBytes[0] = (byte) 0xab;
                messageBytes[1] = (byte) 0xcd;
                messageBytes[2] = 0;
                messageBytes[3] = 18;
                messageBytes[4] = 1;
                messageBytes[5] = 0x13;
                messageBytes[6] = 1;
                messageBytes[7] = 1;
                messageBytes[8] = 1;
                messageBytes[9] = 2;
                messageBytes[10] = 10;
                // getBytes uses the default charset; a message shorter than 9 bytes throws
                // IndexOutOfBoundsException, a null message throws NullPointerException, and bytes
                // past the ninth are dropped.
                System.arraycopy(this.message.getBytes(), 0, messageBytes, 11, 9);
                messageBytes[20] = 0;
                messageBytes[21] = -2;
                try {
                    InetAddress address = InetAddress.getByName("127.0.0.1");
                    DatagramPacket packet = new DatagramPacket(messageBytes, 22, address, 6037);
                    try {
                        socket.send(packet);
                        socket.close();
                        // Setting it to null keeps finally from closing it again.
                        socket = null;
                    } catch (IOException e) {
                        String error = "IOException, ie = " + e.toString();
                    }
                } catch (UnknownHostException e) {
                    String error = "UnknownHostException, uhe = " + e.toString();
                }
            } catch (SocketException e) {
                String error = "SocketException = " + e.toString();
            }
        } finally {
            // Closes the socket when sending failed or an exception was thrown after it was
            // opened.
            if (socket != null) socket.close();
        }
    }
}
