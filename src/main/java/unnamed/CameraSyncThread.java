/*
 * Background thread that sends one fixed-format UDP packet, built around the given message, to
 * port 6037 on the loopback address. It sends through the socket shared as
 * LiveVideoActivity.udpSocket2. The thread sends once and ends, and any failure is caught without
 * a retry.
 */
package unnamed;

import com.cydenex.mCamView2.LiveVideoActivity;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.UnknownHostException;

public final class CameraSyncThread extends Thread {
   public final String message;

   public CameraSyncThread(String message) {
      this.message = message;
   }

   @Override
   public void run() {
      boolean hasMessage;
      if (this.message != null) {
         hasMessage = true;
      } else {
         hasMessage = false;
      }

      if (hasMessage) {
         this.message.length();
      }

      // fixed header, then 9 bytes of the message copied in at offset 11
      byte[] data = new byte[]{-85, -51, 0, 18, 1, 19, 1, 1, 13, 2, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
      // The message must encode to at least 9 bytes or arraycopy throws, and any bytes after the
      // ninth are dropped.
      System.arraycopy(this.message.getBytes(), 0, data, 11, 9);
      // Bytes 20 and 21 are set after the copy and close the packet at 22 bytes.
      data[20] = 0;
      data[21] = -2;

      try {
         InetAddress address = InetAddress.getByName("127.0.0.1");
         DatagramPacket packet = new DatagramPacket(data, data.length, address, 6037);

         try {
            // A null shared socket shows up as the NullPointerException caught below.
            LiveVideoActivity.udpSocket2.send(packet);
            return;
         } catch (IOException e) {
            StringBuilder builder = new StringBuilder();
            builder.append("IOException, ie = ");
            builder.append(e.toString());
            builder.toString();
         } catch (NullPointerException e) {
            StringBuilder builder = new StringBuilder();
            builder.append("NullPointerException, ie = ");
            builder.append(e.toString());
            builder.toString();
         }
      } catch (UnknownHostException e) {
         LogUtils.appendExceptionMessage(e, LogUtils.newBuilder("UnknownHostException, uhe = "));
      }

   }
}
