/*
 * Sends one 22-byte UDP datagram from its own thread to the loopback address on port 6037. Bytes
 * 11 to 19 carry the start of the message between fixed header and trailer bytes.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public final class UdpSender extends Thread {
    public final String message;

    public UdpSender(String message) {
        super();
        this.message = message;
    }

    @Override
    public void run() {
        DatagramSocket datagramSocket = null;
        try {
            if (message != null) {
                message.length();
            }
            datagramSocket = new DatagramSocket();
            byte[] data = new byte[22];
            data[0] = -85;
            data[1] = -51;
            data[2] = 0;
            data[3] = 18;
            data[4] = 1;
            data[5] = 19;
            data[6] = 1;
            data[7] = 1;
            data[8] = 13;
            data[9] = 2;
            data[10] = 10;
            // Only the first nine bytes of the default-charset encoding are sent. A shorter
            // message throws ArrayIndexOutOfBoundsException and a null one throws
            // NullPointerException; neither is caught here.
            System.arraycopy(message.getBytes(), 0, data, 11, 9);
            data[20] = 0;
            data[21] = -2;
            InetAddress byName = InetAddress.getByName("127.0.0.1");
            DatagramPacket datagramPacket = new DatagramPacket(data, data.length, byName, 6037);
            datagramSocket.send(datagramPacket);
            datagramSocket.close();
            // Clearing the reference stops the finally block from closing the socket a second
            // time. After a failure, that block closes it instead.
            datagramSocket = null;
        } catch (SocketException se) {
            String error = "SocketException = " + se.toString();
        } catch (UnknownHostException uhe) {
            String error = "UnknownHostException, uhe = " + uhe.toString();
        } catch (IOException ie) {
            String error = "IOException, ie = " + ie.toString();
        } finally {
            if (datagramSocket != null) {
                datagramSocket.close();
            }
        }
    }
}
