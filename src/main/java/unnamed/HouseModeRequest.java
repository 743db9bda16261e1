package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Sets a camera's house mode through the engine's loopback port, with the request that
 * NewHomeMainPage's SetHouseModeTask builds through CommandWriter: a version 2 request of type 253
 * carrying the camera id, the saved account and password, and the mode (1 home, 2 sleep, 4 away)
 * in the last slot of item 249. It runs on its own thread; the reply or the error goes to the
 * callback.
 */
public class HouseModeRequest {
    public interface HouseModeCallback {
        void onResponse(String response);

        void onError(Exception error);
    }

    public final String camId;
    public final String account;
    public final String password;
    public final HouseModeCallback callback;

    public HouseModeRequest(String camId, String account, String password, HouseModeCallback callback) {
        this.camId = camId;
        this.account = account;
        this.password = password;
        this.callback = callback;
    }

    public void send(int mode) {
        final byte[] request = build(mode);
        new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(15000);
                socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                byte[] reply = new byte[65507];
                DatagramPacket packet = new DatagramPacket(reply, reply.length);
                socket.receive(packet);
                callback.onResponse(Arrays.toString(Arrays.copyOf(reply, packet.getLength())));
            } catch (IOException e) {
                callback.onError(e);
            }
        }).start();
    }

    public final byte[] build(int mode) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xAB);
        out.write(0xCD);
        out.write(0);
        out.write(0);
        out.write(2);
        out.write(253 >> 8);
        out.write(253 & 0xff);
        array(out, 1, new int[]{0});
        string(out, 2, camId);
        string(out, 14, account);
        string(out, 15, password);
        array(out, 248, new int[]{1, 0, 0, 0, 0});
        array(out, 249, new int[]{0, 241, 0, 4, 0, 0, 0, mode});
        out.write(0xFE);
        byte[] request = out.toByteArray();
        request[2] = (byte) ((request.length - 4) >> 8);
        request[3] = (byte) (request.length - 4);
        return request;
    }

    /** An item as CommandWriter.writeIntArrayCommand writes it: 2-byte id, 2-byte count, a byte each. */
    static void array(ByteArrayOutputStream out, int id, int[] values) {
        out.write(id >> 8);
        out.write(id & 0xff);
        out.write(values.length >> 8);
        out.write(values.length & 0xff);
        for (int v : values) {
            out.write(v);
        }
    }

    /** An item as CommandWriter.writeStringCommand writes it: 1-byte id, 1-byte length, the text and a 0. */
    static void string(ByteArrayOutputStream out, int id, String text) {
        byte[] bytes = (text + "\0").getBytes(StandardCharsets.UTF_8);
        out.write(id);
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }
}
