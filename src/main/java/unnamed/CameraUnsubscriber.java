/*
 * Sends one UDP datagram to port 6037 on the loopback address in the background and produces no
 * result. The datagram has a fixed byte layout that embeds the channel and the first camera's id.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

public class CameraUnsubscriber extends AsyncTask<CameraData, Void, byte[]> {
   public int channel = 0;

   @Override
   public byte[] doInBackground(CameraData... cameras) {
      // Only cameras[0] is used, and its camId must yield at least nine ASCII bytes, or building
      // the packet throws ArrayIndexOutOfBoundsException; an empty argument list also throws.
      byte[] camIdBytes = EncodingUtils.getAsciiBytes(cameras[0].camId);
      byte[] packetData = new byte[]{-85, -51, 0, 21, 1, 9, 1, 1, (byte)this.channel, 2, 10, camIdBytes[0], camIdBytes[1], camIdBytes[2], camIdBytes[3], camIdBytes[4], camIdBytes[5], camIdBytes[6], camIdBytes[7], camIdBytes[8], 0, 3, 1, 0, -2};

      try {
         InetAddress address = InetAddress.getByName("127.0.0.1");
         DatagramPacket packet = new DatagramPacket(packetData, packetData.length, address, 6037);
         DatagramSocket socket = new DatagramSocket();
         socket.send(packet);
      } catch (UnknownHostException uhe) {
         LogUtils.appendUnknownHost(uhe, LogUtils.newBuilderFrom("UnknownHostException, uhe = "));
      } catch (IOException ie) {
         String message = "IOException, ie = " + ie.toString();
      }

      return null;
   }

   @Override
   public void onPreExecute() {
   }
}
