/*
 * Sends one configuration command over UDP in the background and passes the reply bytes, or null
 * on any handled failure, to a Listener. The constructor builds requestPayload from a fixed
 * header, the node, the part and the caller's params. doInBackground then assembles the full
 * packet in CommandWriter's static payload list, together with the camera id and the saved account
 * and password, sends it to a fixed host and port, and waits for one reply. onPreExecute calls
 * onStart before the work, and onPostExecute hands the result to onResult.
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

public class OldSetZwaveConfigTask extends AsyncTask<String, Void, byte[]> {
    public Listener listener;
    /**
     * Written as a single element, since writeIntArrayCommand is given a count of 1.
     */
    public int channels[];
    public CameraData settings;
    public String[] credentials;

    /**
     * Written whole by writeIntArrayCommand with 248.
     */
    public int[] commandParams;
    public int[] requestPayload;

    /**
     * Kept in a field so the finally block can close it on any exit path; it is set to null once
     * closed.
     */
    public DatagramSocket socket;

    public OldSetZwaveConfigTask(CameraData settings, int node, int part, int[] params, Listener listener) {
        this.channels = new int[]{0, 0};
        this.socket = null;
        this.credentials = new String[2];
        this.commandParams = new int[]{1, 0, 0, 0, 0};
        this.settings = settings;
        this.listener = listener;
        int paramsSize = params.length;
        // fixed command header followed by the caller's parameters
        int[] payload = new int[]{0, 202, 0, paramsSize + 6, node, paramsSize + 4, 112, 4, part, paramsSize};
        int[] finalPayload = new int[payload.length + params.length];
        System.arraycopy(payload, 0, finalPayload, 0, payload.length);
        System.arraycopy(params, 0, finalPayload, payload.length, params.length);
        this.requestPayload = finalPayload;
    }

    @Override
    public byte[] doInBackground(String... paramDiff) {
        this.credentials[0] = this.settings.save_account;
        this.credentials[1] = this.settings.save_password;
        String camId = this.settings.camId;
        // The static list is replaced with a fresh one on each run, so every write below appends
        // to this run's packet.
        CommandWriter.payload = new ArrayList<>();
        try {
            this.socket = new DatagramSocket();
            // Receive waits at most 43000 ms; on expiry it throws a SocketTimeoutException, an
            // InterruptedIOException, which yields null.
            this.socket.setSoTimeout(43000);
            // Five header bytes; the third and fourth are placeholders for the length that is
            // filled in after all fields are written.
            CommandWriter.payload.add(Byte.valueOf((byte) -85));
            CommandWriter.payload.add(Byte.valueOf((byte) -51));
            CommandWriter.payload.add(Byte.valueOf((byte) 0));
            CommandWriter.payload.add(Byte.valueOf((byte) 0));
            CommandWriter.payload.add(Byte.valueOf((byte) 2));
            CommandWriter.writeShortCommand(253);
            CommandWriter.writeIntArrayCommand(1, this.channels, 1);
            CommandWriter.writeWideStringCommand(2, camId);
            CommandWriter.writeWideStringCommand(14, this.credentials[0]);
            CommandWriter.writeWideStringCommand(15, this.credentials[1]);
            CommandWriter.writeIntArrayCommand(248, this.commandParams, this.commandParams.length);
            CommandWriter.writeIntArrayCommand(249, this.requestPayload, this.requestPayload.length);
            CommandWriter.payload.add(Byte.valueOf((byte) -2));
            int size = CommandWriter.payload.size();
            // big-endian payload length goes into bytes 2 and 3 of the header
            int sizeByN = size - 4;
            // For example, a 300-entry list gives 296, stored as 1 and 40; the first four bytes
            // are not counted.
            CommandWriter.payload.set(2, Byte.valueOf((byte) (sizeByN >> 8)));
            CommandWriter.payload.set(3, Byte.valueOf((byte) (sizeByN & 255)));
            byte[] dataout = CommandWriter.toByteArray();
            String str4 = "info camid  =" + camId;
            InetAddress address = InetAddress.getByName("127.0.0.1");
            // Sends to port 6037 on a fixed host.
            DatagramPacket packetToSend = new DatagramPacket(dataout, size, address, 6037);
            StringBuilder stringBuilder;
            String receivedString;
            try {
                this.socket.send(packetToSend);
                // The returned array is this whole 1 MiB buffer; the reply length held in
                // packetToReceive is not passed on, and bytes past the reply stay zero.
                byte[] buf = new byte[(1024 * 1024)];
                DatagramPacket packetToReceive = new DatagramPacket(buf, buf.length);
                this.socket.setReceiveBufferSize(buf.length);
                this.socket.receive(packetToReceive);
                // Closed and set to null on success, so the finally block does not close it a
                // second time.
                this.socket.close();
                this.socket = null;
                return buf;
            } catch (InterruptedIOException iioException) {
                return null;
            } catch (IOException ioException) {
                receivedString = ioException.toString();
                stringBuilder = new StringBuilder();
                stringBuilder.append("IOException, ie = ");
                stringBuilder.append(receivedString);
                stringBuilder.toString();
                return null;
            } catch (NullPointerException nullException) {
                receivedString = nullException.toString();
                stringBuilder = new StringBuilder();
                stringBuilder.append("NULL_Exception, ie = ");
                stringBuilder.append(receivedString);
                stringBuilder.toString();
                return null;
            } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                receivedString = arrayIndexOutOfBoundsException.toString();
                stringBuilder = new StringBuilder();
                stringBuilder.append("ArrayIndexOutOfBoundsException, ie = ");
                stringBuilder.append(receivedString);
                stringBuilder.toString();
                return null;
            } finally {
                // Runs after every return above, so the socket is closed on each failure that
                // happens after it was opened.
                if (this.socket != null) {
                    this.socket.close();
                    this.socket = null;
                }
            }
        } catch (UnknownHostException uhe) {
            String str4 = "UnknownHostException, uhe = " + uhe.toString();
            return null;
        } catch (SocketException se) {
            String str4 = "SocketException = " + se.toString();
            return null;
        }
    }

    @Override
    public void onPostExecute(byte[] result) {
        // AsyncTask runs this on the main thread, with the reply or null.
        this.listener.onResult(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Runs before doInBackground starts.
        this.listener.onStart();
    }

    /**
     * onResult is the only method an implementation must supply.
     */
    public interface Listener {
        default void onStart() {
        }

        void onResult(byte[] result);

        /** After the result (callers that have nothing to do leave it empty). */
        default void onComplete() {
        }
    }
}
