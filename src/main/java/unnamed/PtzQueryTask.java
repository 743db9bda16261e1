package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Asks the camera for the positions stored in its five patrol presets (GetPTZXY) and hands them to
 * the listener on the main thread. The request is the preset command of SocketRequestTask and
 * UdpPacketSendTask (message 33 on the live channel) with action 2 (get) in item 50; the reply
 * (message 34) carries item 52 once per preset: the preset number (0 to 4), then x and y as big-endian
 * 16-bit values. No source gives this layout; it follows the set and go-to requests beside it.
 */
public class PtzQueryTask extends AsyncTask<String, Void, byte[]> {
    public interface Listener {
        void onPositions(int[] x, int[] y);

        void onFailure();
    }

    public final Listener listener;
    public int channel = 0;

    public PtzQueryTask(Listener listener) {
        this.listener = listener;
    }

    @Override
    public byte[] doInBackground(String... params) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(10000);
            CommandWriter.payload = new ArrayList<>();
            byte[] head = {-85, -51, 0, 0, 1, 33, 1, 1, (byte) channel, 50, 1, 2, -2};
            for (byte b : head) CommandWriter.payload.add(b);
            CommandWriter.payload.set(3, (byte) (head.length - 4));
            byte[] request = CommandWriter.toByteArray();
            socket.send(new DatagramPacket(request, request.length, InetAddress.getByName("127.0.0.1"), 6037));
            byte[] response = new byte[1514];
            socket.receive(new DatagramPacket(response, response.length));
            return response;
        } catch (IOException e) {
            LogUtils.appendExceptionMessage(e, LogUtils.newBuilder("GetPTZXY: "));
            return null;
        } finally {
            if (socket != null) socket.close();
        }
    }

    @Override
    public void onPostExecute(byte[] response) {
        if (response == null || response[0] != -85 || response[1] != -51 || response[5] != 34) {
            listener.onFailure();
            return;
        }
        int[] x = new int[5];
        int[] y = new int[5];
        int end = Math.min(response.length, 4 + ((response[2] & 0xFF) << 8) + (response[3] & 0xFF));
        // items (type, length, value) start after the header and the channel byte
        for (int i = 9; i + 1 < end && response[i] != -2; i += 2 + (response[i + 1] & 0xFF)) {
            int preset = response[i + 2]; // numbered from 0, as the set and go-to requests number them
            if (response[i] == 52 && response[i + 1] == 5 && preset >= 0 && preset < 5) {
                x[preset] = ((response[i + 3] & 0xFF) << 8) + (response[i + 4] & 0xFF);
                y[preset] = ((response[i + 5] & 0xFF) << 8) + (response[i + 6] & 0xFF);
            }
        }
        listener.onPositions(x, y);
    }
}
