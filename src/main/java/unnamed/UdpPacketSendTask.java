package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class UdpPacketSendTask extends AsyncTask<Integer, Void, byte[]> {
    /**
     * onPostExecute casts this to ListenerAdapter, so any other CompletionCallback throws
     * ClassCastException.
     */
    public CompletionCallback callback;
    /**
     * Written as one byte at index 8, so values above 255 wrap: 256 is sent as 0.
     */
    public int commandIndex = 0;

    public interface CompletionCallback {
    }

    public UdpPacketSendTask(CompletionCallback cb) {
        this.callback = cb;
    }

    @Override
    public byte[] doInBackground(Integer ... numberPositions) {
        // Only the first argument is used; calling execute with no arguments throws
        // ArrayIndexOutOfBoundsException.
        Integer numberPosition = numberPositions[0];

        DatagramSocket datagramSocket = null;
        // A zero byte is placed at indices 2, 3 and 17; index 3 is later replaced by the length.
        Byte wSession = 0;
        int value = numberPosition.intValue();
        LogUtils.concatStringInt(" goto numberPosition = ", value);

        try {
            datagramSocket = new DatagramSocket();
            datagramSocket.setSoTimeout(10000);
            // A fresh list replaces the shared static one on each run.
            CommandWriter.payload = new ArrayList();
            CommandWriter.payload.add(Byte.valueOf((byte)171));
            CommandWriter.payload.add(Byte.valueOf((byte)205));
            CommandWriter.payload.add(wSession);
            CommandWriter.payload.add(wSession);
            CommandWriter.payload.add(Byte.valueOf((byte)1));
            CommandWriter.payload.add(Byte.valueOf((byte) 33));
            CommandWriter.payload.add(Byte.valueOf((byte)1));
            CommandWriter.payload.add(Byte.valueOf((byte)1));
            CommandWriter.payload.add(Byte.valueOf((byte)(this.commandIndex)));
            CommandWriter.payload.add(Byte.valueOf((byte) 50));
            CommandWriter.payload.add(Byte.valueOf((byte)1));
            CommandWriter.payload.add(Byte.valueOf((byte)7));
            CommandWriter.payload.add(Byte.valueOf((byte)51));
            CommandWriter.payload.add(Byte.valueOf((byte)1));
            // The argument is cut to its low byte: 5 is sent as 5, and 300 as 44.
            CommandWriter.payload.add(Byte.valueOf((byte) value));
            CommandWriter.payload.add(Byte.valueOf((byte)(254)));
            CommandWriter.payload.add(Byte.valueOf((byte)1));
            CommandWriter.payload.add(wSession);
            // The list holds 18 entries here, so the byte at index 3 becomes 14 and the datagram
            // carries all 18 bytes.
            int llLength2 = CommandWriter.payload.size();
            // length byte: payload size without the 4-byte header
            CommandWriter.payload.set(3, (byte)(llLength2 - 4));

            byte[] bytePayload4 = CommandWriter.toByteArray();

            try {
                InetAddress serverAddress = InetAddress.getByName("127.0.0.1");
                DatagramPacket datagramPkt = new DatagramPacket(bytePayload4, llLength2, serverAddress, 6037);

                try {
                    // Send failures are caught below, so onPostExecute runs whether or not the
                    // datagram went out.
                    datagramSocket.send(datagramPkt);
                    datagramSocket.close();

                } catch (InterruptedIOException iioe) {
                    // ignored

                } catch (IOException ioe) {
                    String str2_ = "IOException, ie = " + ioe.toString();
                }

            } catch (UnknownHostException uhe) {
                String str_ = "UnknownHostException, uhe = " + uhe.toString();
            }

        } catch (SocketException se) {
            String str_ = "SocketException = " + se.toString();

        } finally {
            if (datagramSocket != null)
                datagramSocket.close();
        }
        return null;
    }

    @Override
    public void onPostExecute(byte[] result) {
        ((ListenerAdapter) callback).callback.onTaskFinished();
    }
}
