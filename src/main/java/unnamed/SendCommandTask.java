package unnamed;

import android.os.AsyncTask;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Sends one remote key to an AV IR extender (Z-Wave Simple AV Control, class 0x94, Set): entry 202
 * with [node, length, 0x94, 0x01, sequence, key attributes 0, item id 0 0, command 0 key], the
 * layout ValueInputDialog reads back (key at offset 7 of the 0x94 record). The callback gets the
 * gateway's reply (null when none came in 20 s), then onComplete.
 */
public class SendCommandTask extends AsyncTask<Void, Void, byte[]> {
    public interface Callback {
        void onResult(byte[] result);

        void onComplete();
    }

    public static final int SIMPLE_AV_CONTROL = 0x94;
    private static int sequence;

    public final CameraData gateway;
    public final int nodeId;
    public final int key;
    public final Callback callback;

    public SendCommandTask(CameraData gateway, int nodeId, int key, Callback callback) {
        this.gateway = gateway;
        this.nodeId = nodeId;
        this.key = key;
        this.callback = callback;
    }

    /** The Simple AV Control Set command for the key. */
    public static int[] avCommand(int key) {
        sequence = (sequence + 1) & 0xFF;
        return new int[]{SIMPLE_AV_CONTROL, 0x01, sequence, 0x00, 0x00, 0x00, 0x00, key & 0xFF};
    }

    /** Entry 202 for the node: [node, length, command bytes]. */
    public static byte[] entry(int nodeId, int[] command) {
        byte[] value = new byte[2 + command.length];
        value[0] = (byte) nodeId;
        value[1] = (byte) command.length;
        for (int i = 0; i < command.length; i++) {
            value[2 + i] = (byte) command[i];
        }
        byte[] entry = new byte[4 + value.length];
        entry[0] = 0;
        entry[1] = (byte) 202;
        entry[2] = (byte) (value.length >> 8);
        entry[3] = (byte) value.length;
        System.arraycopy(value, 0, entry, 4, value.length);
        return entry;
    }

    public int[] command() {
        return avCommand(key);
    }

    @Override
    protected byte[] doInBackground(Void... unused) {
        if (gateway == null) {
            return null;
        }
        byte[] request = TlvRequests.build(gateway.camId, gateway.save_account, gateway.save_password, entry(nodeId, command()));
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(20000);
            socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
            byte[] buffer = new byte[65536];
            DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
            socket.receive(reply);
            byte[] result = new byte[reply.getLength()];
            System.arraycopy(buffer, 0, result, 0, result.length);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(byte[] result) {
        if (callback != null) {
            callback.onResult(result);
            callback.onComplete();
        }
    }
}
