package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Sets a camera's house mode through the engine's loopback port, as NewHomeMainPage's
 * SetHouseModeTask does: a version 2 request of type 253 carrying the camera id, the saved account
 * and password, and the mode (1 home, 2 sleep, 4 away) in the last slot of item 249. It runs on its
 * own thread; the reply or the error goes to the callback.
 */
public class HouseModeRequest {
    public interface HouseModeCallback {
        void a(String response);

        void a(Exception error);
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

    public void a(int mode) {
        final byte[] request = build(mode);
        new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(15000);
                socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                byte[] reply = new byte[65507];
                DatagramPacket packet = new DatagramPacket(reply, reply.length);
                socket.receive(packet);
                callback.a(Arrays.toString(Arrays.copyOf(reply, packet.getLength())));
            } catch (IOException e) {
                callback.a(e);
            }
        }).start();
    }

    public final byte[] build(int mode) {
        int[] modeLayout = {0, 241, 0, 4, 0, 0, 0, mode};
        synchronized (CommandWriter.class) {
            CommandWriter.payload = new ArrayList<>();
            CommandWriter.payload.add((byte) 0xAB);
            CommandWriter.payload.add((byte) 0xCD);
            CommandWriter.payload.add((byte) 0);
            CommandWriter.payload.add((byte) 0);
            CommandWriter.payload.add((byte) 2);
            CommandWriter.writeShortCommand(253);
            CommandWriter.writeIntArrayCommand(1, new int[]{0}, 1);
            CommandWriter.writeStringCommand(2, camId);
            CommandWriter.writeStringCommand(14, account);
            CommandWriter.writeStringCommand(15, password);
            CommandWriter.writeIntArrayCommand(248, new int[]{1, 0, 0, 0, 0}, 5);
            CommandWriter.writeIntArrayCommand(249, modeLayout, modeLayout.length);
            CommandWriter.payload.add((byte) 0xFE);
            int size = CommandWriter.payload.size() - 4;
            CommandWriter.payload.set(2, (byte) (size >> 8));
            CommandWriter.payload.set(3, (byte) size);
            return CommandWriter.toByteArray();
        }
    }
}
