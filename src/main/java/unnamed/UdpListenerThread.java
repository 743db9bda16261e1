package unnamed;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

public class UdpListenerThread extends Thread {
   public DatagramSocket socket = null;
   public boolean stopRequested = false;

   @Override
   public void run() {
      try {
         if (this.socket == null) {
            this.socket = new DatagramSocket((SocketAddress)null);
            // Reuse is enabled before bind, the only point at which it takes effect.
            this.socket.setReuseAddress(true);
            this.socket.setBroadcast(false);
            this.socket.bind(new InetSocketAddress("127.0.0.1", 6038));
         }

         byte[] buffer = new byte[1514];
         DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

         // receive blocks, so the flag is only checked again after the next packet or error
         // arrives.
         while(!this.stopRequested) {
            try {
               this.socket.receive(packet);
               StringBuilder builder = new StringBuilder();
               builder.append("msgType =");
               builder.append(ByteUtils.toHex(buffer[5]));
               builder.toString();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      super.run();
   }
}
