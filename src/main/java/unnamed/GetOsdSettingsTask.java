package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * Reads a camera's network information (GSS_MSG_GET_CAM_INFO, type 94, reply 95) through the
 * engine's loopback port and reports to handler: 44 when it starts, 55 with the parsed
 * CameraNetworkInfo under "osd_get", or 66 with the error in arg1 (5 when no valid reply came).
 */
public class GetOsdSettingsTask extends AsyncTask<CameraData, Void, byte[]> {
    public Handler handler;

    @Override
    public void onPreExecute() {
        handler.sendEmptyMessage(44);
    }

    @Override
    public byte[] doInBackground(CameraData... cameras) {
        CameraData camera = cameras[0];
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        request.write(new byte[]{(byte) 0xAB, (byte) 0xCD, 0, 0, 1, 94, 1, 1, 1}, 0, 9);
        putString(request, 2, camera.camId);
        putString(request, 14, camera.save_account);
        putString(request, 15, camera.save_password);
        for (int item = 155; item <= 159; item++) {
            request.write(item);
            request.write(4);
            request.write(new byte[4], 0, 4);
        }
        request.write(0xFE);
        return send(request.toByteArray(), 10000);
    }

    @Override
    public void onPostExecute(byte[] reply) {
        CameraNetworkInfo info = new CameraNetworkInfo();
        Message msg = handler.obtainMessage();
        if (reply == null || info.Parse(reply) != 0) {
            msg.what = 66;
            msg.arg1 = 5;
        } else {
            msg.what = 55;
            Bundle data = new Bundle();
            data.putSerializable("osd_get", info);
            msg.setData(data);
        }
        handler.sendMessage(msg);
    }

    /** Item id, length counting the terminating 0, the text and the 0. */
    public static void putString(ByteArrayOutputStream out, int item, String value) {
        byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.US_ASCII);
        out.write(item);
        out.write(bytes.length + 1);
        out.write(bytes, 0, bytes.length);
        out.write(0);
    }

    /** Sends the request with its length filled in to the local host's port 6037; the reply, or null. */
    public static byte[] send(byte[] request, int timeout) {
        request[2] = (byte) ((request.length - 4) >> 8);
        request[3] = (byte) (request.length - 4);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeout);
            socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
            byte[] reply = new byte[1514];
            socket.receive(new DatagramPacket(reply, reply.length));
            return reply;
        } catch (Exception e) {
            return null;
        }
    }
}
