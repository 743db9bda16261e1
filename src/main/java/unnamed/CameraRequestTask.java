package unnamed;

import android.os.AsyncTask;

import com.cydenex.mCamView2.SplashScreen;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Sent when a home or camera is deleted from the list: the push-setting frame (0x88) that
 * PushSettingUpdater sends to register this phone's token, here with the token's push flag (0x2 of
 * push_event) cleared, so the device stops pushing to this phone. The reply is read and dropped.
 */
public class CameraRequestTask extends AsyncTask<CameraData, Void, byte[]> {

    @Override
    public byte[] doInBackground(CameraData... params) {
        CameraData camera = params[0];
        String token = (camera.registerId == null || camera.registerId.equals("")) ? SplashScreen.pushToken : camera.registerId;
        if (token == null) {
            return null;
        }
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(30000);
            CommandWriter.payload = new ArrayList<>();
            CommandWriter.payload.add((byte) 0xAB);
            CommandWriter.payload.add((byte) 0xCD);
            CommandWriter.payload.add((byte) 0);
            CommandWriter.payload.add((byte) 0);
            CommandWriter.payload.add((byte) 2);
            CommandWriter.payload.add((byte) 0);
            CommandWriter.payload.add((byte) 0x88);
            CommandWriter.writeWideStringCommand(2, camera.camId);
            CommandWriter.writeWideStringCommand(14, camera.save_account);
            CommandWriter.writeWideStringCommand(15, camera.save_password);
            CommandWriter.writeWideStringCommand(165, token);
            CommandWriter.writeIntWithChannel(166, camera.push_event & ~0x2);
            CommandWriter.writeBooleanCommand(254, false);
            int payloadSize = CommandWriter.payload.size();
            CommandWriter.payload.set(2, (byte) ((payloadSize - 4) >> 8 & 0xFF));
            CommandWriter.payload.set(3, (byte) ((payloadSize - 4) & 0xFF));
            byte[] message = CommandWriter.toByteArray();
            socket.send(new DatagramPacket(message, payloadSize, InetAddress.getByName("127.0.0.1"), 6037));
            byte[] inBuf = new byte[1024];
            DatagramPacket inPacket = new DatagramPacket(inBuf, inBuf.length);
            socket.receive(inPacket);
            return inPacket.getData();
        } catch (IOException e) {
            return null;
        } finally {
            if (socket != null) socket.close();
        }
    }
}
