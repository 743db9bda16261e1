/*
 * Sends one UDP request for a camera configuration value and hands the raw reply to a callback.
 * The constructor builds the request payload from a channel and a parameter. The background step
 * builds a framed command packet holding the camera id and the saved account and password. It
 * sends the packet to port 6037 on the local host and waits for a single reply. Every failure path
 * returns null. onPostExecute passes the result to the callback on the UI thread.
 */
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

public class GetZwaveConfigTask extends AsyncTask<String, Void, byte[]> {
    /**
     * Only the first element is written, because the write call below passes a count of 1.
     */
    public int[] channelIds = new int[]{0, 0};
    public Callback callback;
    public CameraData config;
    public DatagramSocket socket = null;
    public String[] credentials = new String[2];
    /**
     * All five flags are written with the request.
     */
    public int[] requestFlags = new int[]{1, 0, 0, 0, 0};
    public int[] requestPayload;

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        callback.onRequestStarted();
    }

    @Override
    public byte[] doInBackground(String... params) {
        credentials[0] = config.save_account;
        credentials[1] = config.save_password;
        String camId = config.camId;
        // Resets the static CommandWriter buffer that every write call below appends to. The frame
        // has to be built in one pass from here.
        CommandWriter.payload = new ArrayList<>();
        DatagramSocket activeSocket;
        String summary;
        try {
            activeSocket = socket = new DatagramSocket();
            // If no reply arrives within 43 s, receive throws a SocketTimeoutException, which is
            // an InterruptedIOException and is caught below.
            activeSocket.setSoTimeout(43000);

            // Header: two fixed bytes, then two placeholder bytes that hold the length once the
            // body is written, then one more fixed byte.
            CommandWriter.payload.add((byte) 171);
            CommandWriter.payload.add((byte) 205);
            CommandWriter.payload.add((byte) 0);
            CommandWriter.payload.add((byte) 0);
            CommandWriter.payload.add((byte) 2);

            CommandWriter.writeShortCommand(253);
            CommandWriter.writeIntArrayCommand(1, channelIds, 1);
            CommandWriter.writeWideStringCommand(2, camId);
            CommandWriter.writeWideStringCommand(14, credentials[0]);
            CommandWriter.writeWideStringCommand(15, credentials[1]);
            CommandWriter.writeIntArrayCommand(248, requestFlags, requestFlags.length);
            CommandWriter.writeIntArrayCommand(249, requestPayload, requestPayload.length);

            // The closing byte has to be appended before the size is taken, so that it counts in
            // the length.
            CommandWriter.payload.add((byte) 254);
            int payloadSize = CommandWriter.payload.size();
            // length field excludes the 4 header bytes
            int packetSize = payloadSize - 4;
            // Stores a big-endian 16-bit length. For example, a 300-byte buffer gives 296 =
            // 0x0128, so the high byte is 0x01 and the low byte is 0x28.
            byte packetSizeHi = (byte) (packetSize >> 8);
            byte packetSizeLow = (byte) (packetSize & 255);
            CommandWriter.payload.set(2, packetSizeHi);
            CommandWriter.payload.set(3, packetSizeLow);

            byte[] sendData = CommandWriter.toByteArray();
            summary = "info camid  =" + camId;
            try {
                InetAddress address = InetAddress.getByName("127.0.0.1");
                // Sends exactly payloadSize bytes of the built array.
                DatagramPacket request = new DatagramPacket(sendData, payloadSize, address, 6037);
                try {
                    socket.send(request);
                    // The reply goes into a 1 MiB buffer, and the whole array is returned. Bytes
                    // past the reply's actual length stay zero.
                    byte[] result = new byte[1048576];
                    DatagramPacket response = new DatagramPacket(result, result.length);
                    activeSocket = socket;
                    activeSocket.setReceiveBufferSize(1048576);
                    activeSocket = socket;
                    activeSocket.receive(response);
                    activeSocket = socket;
                    activeSocket.close();
                    socket = null;
                    return result;
                } catch (InterruptedIOException iioe) {
                    // no reply before the timeout
                } catch (IOException ie) {
                    summary = "IOException, ie = " + ie.toString();
                } catch (NullPointerException npe) {
                    summary = "NULL_Exception, ie = " + npe.toString();
                } catch (ArrayIndexOutOfBoundsException aioobe) {
                    summary = "ArrayIndexOutOfBoundsException, ie = " + aioobe.toString();
                }
            } catch (UnknownHostException uhe) {
                summary = "UnknownHostException, uhe = " + uhe.toString();
            }
        } catch (SocketException se) {
            summary = "SocketException = " + se.toString();
        }
        // Reached only on failure paths. Closes the socket if it is still open.
        if (socket != null) {
            socket.close();
            socket = null;
        }
        return null;
    }

    @Override
    public void onPostExecute(byte[] data) {
        callback.onResponseReceived(data);
    }

    public GetZwaveConfigTask(CameraData cameraInfo3, int channel, int parameter, Callback callback) {
        config = cameraInfo3;
        this.callback = callback;
        // Fixed words, with the channel at index 4 and the parameter at index 8.
        requestPayload = new int[]{0, 202, 0, 5, channel, 3, 112, 5, parameter};
        LogUtils.concatStringInt("parameter = ", parameter);
    }

    /**
     * Only onResult has to be implemented. onResponseReceived forwards to it by default, and the
     * other hooks do nothing.
     */
    public interface Callback {
        default void onRequestStarted() {
        }

        /** The reply (null on any failure). */
        void onResult(byte[] response);

        default void onResponseReceived(byte[] response) {
            onResult(response);
        }

        default void onComplete() {
        }
    }
}
