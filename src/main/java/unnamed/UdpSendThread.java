/*
 * Background thread that builds one fixed 22-byte datagram containing nine bytes of the user name
 * and sends it once over UDP to port 6037 on the local host. The socket is closed right after a
 * successful send, and the finally block closes it on the other paths. Socket, lookup and send
 * failures are caught and only formatted into local strings, so the caller is never told about
 * them.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public final class UdpSendThread extends Thread {
    public final String userName;

    public UdpSendThread(String userName) {
        this.userName = userName;
    }

    @Override
    public void run() {
        if (userName != null) {
            userName.length();
        }
        DatagramSocket datagramSocket = null;
        try {
            datagramSocket = new DatagramSocket();
            byte[] pRequest = new byte[22];
            pRequest[0] = (byte) 171;
            pRequest[1] = (byte) 205;
            pRequest[2] = (byte) 0;
            pRequest[3] = (byte) 18;
            pRequest[4] = (byte) 1;
            pRequest[5] = (byte) 19;
            pRequest[6] = (byte) 1;
            pRequest[7] = (byte) 1;
            pRequest[8] = (byte) 1;
            pRequest[9] = (byte) 2;
            pRequest[10] = (byte) 10;
            // The name must encode to at least 9 bytes in the default charset, filling offsets 11
            // to 19; a shorter name makes arraycopy throw and a null name throws too, ending the
            // thread after finally closes the socket.
            System.arraycopy(userName.getBytes(), 0, pRequest, 11, 9);
            pRequest[20] = (byte) 0;
            pRequest[21] = (byte) -2;
            try {
                InetAddress addr = InetAddress.getByName("127.0.0.1");
                DatagramPacket s1 = new DatagramPacket(pRequest, pRequest.length, addr, 6037);
                try {
                    datagramSocket.send(s1);
                    datagramSocket.close();
                    // Clearing the reference after closing keeps the finally block from closing
                    // the socket a second time.
                    datagramSocket = null;
                } catch (IOException ie) {
                    String str = "IOException, ie = " + ie.toString();
                }
            } catch (UnknownHostException uhe) {
                String str4 = "UnknownHostException, uhe = " + uhe.toString();
            }
        } catch (SocketException e) {
            String str2 = "SocketException = " + e.toString();
        } finally {
            if (datagramSocket != null) {
                datagramSocket.close();
            }
        }
    }
}
