package com.cydenex.mCamView2;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A camera settings request as the settings screens send it to the engine on port 6037: magic
 * AB CD, a 2-byte length of what follows it, version 1, the message type, item 1 (1), the camera
 * id (item 2), the admin account (14) and password (15), the screen's items (id, length, value)
 * and FE. The reply has type request + 1 and its response code in item 9.
 */
class SettingsRequest {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    SettingsRequest(int type, String camId, String account, String password) {
        out.write(new byte[]{(byte) 0xAB, (byte) 0xCD, 0, 0, 1, (byte) type, 1, 1, 1}, 0, 9);
        item(2, camId.getBytes(StandardCharsets.US_ASCII));
        item(14, ((account == null ? "" : account) + "\0").getBytes(StandardCharsets.US_ASCII));
        item(15, ((password == null ? "" : password) + "\0").getBytes(StandardCharsets.US_ASCII));
    }

    SettingsRequest item(int id, byte[] value) {
        out.write(id);
        out.write(value.length);
        out.write(value, 0, value.length);
        return this;
    }

    /** Sends the request and returns the reply, or null when none came within 10 seconds. */
    byte[] exchange() {
        out.write(0xFE);
        byte[] pkt = out.toByteArray();
        pkt[2] = (byte) ((pkt.length - 4) >> 8);
        pkt[3] = (byte) (pkt.length - 4);
        byte[] reply = new byte[1514];
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(10000);
            socket.send(new DatagramPacket(pkt, pkt.length, InetAddress.getLocalHost(), 6037));
            DatagramPacket answer = new DatagramPacket(reply, reply.length);
            socket.receive(answer);
            return Arrays.copyOf(reply, answer.getLength());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Whether the reply is of the given type with response code (item 9) 0. */
    static boolean accepted(byte[] reply, int type) {
        if (reply == null || reply.length < 6 || (reply[5] & 0xff) != type) return false;
        for (int i = 6; i + 2 < reply.length && reply[i] != (byte) 0xFE; i += 2 + (reply[i + 1] & 0xff)) {
            if (reply[i] == 9) return reply[i + 2] == 0;
        }
        return false;
    }
}
