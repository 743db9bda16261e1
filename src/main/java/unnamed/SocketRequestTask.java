package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Off the main thread, sends one UDP request to loopback port 6037 and waits up to 10 seconds for
 * one reply.
 */
public class SocketRequestTask extends AsyncTask<Integer, Void, byte[]> {
   public SocketRequestTask.Callback listener;
   public int position = 0;

   public SocketRequestTask(SocketRequestTask.Callback listener) {
      this.listener = listener;
   }

   @Override
   public byte[] doInBackground(Integer... params) {
      Byte zero = (byte) 0;
      // params[0] must be present. It becomes byte 14 of the request.
      int numberPosition = params[0];
      StringUtil.concat("set numberPosition = ", numberPosition);
      DatagramSocket socket = null;

      try {
         socket = new DatagramSocket();
         socket.setSoTimeout(10000);
         // PacketBuffer.bytes is a shared static list that is replaced on every call. It holds
         // only the most recent request.
         PacketBuffer.bytes = new ArrayList<>();
         PacketBuffer.bytes.add((byte) -85);
         PacketBuffer.bytes.add((byte) -51);
         PacketBuffer.bytes.add(zero);
         PacketBuffer.bytes.add(zero);
         PacketBuffer.bytes.add((byte) 1);
         PacketBuffer.bytes.add((byte) 33);
         PacketBuffer.bytes.add((byte) 1);
         PacketBuffer.bytes.add((byte) 1);
         // Both position values are cast to byte, so only their low 8 bits are sent.
         PacketBuffer.bytes.add((byte) this.position);
         PacketBuffer.bytes.add((byte) 50);
         PacketBuffer.bytes.add((byte) 1);
         PacketBuffer.bytes.add((byte) 1);
         PacketBuffer.bytes.add((byte) 51);
         PacketBuffer.bytes.add((byte) 1);
         PacketBuffer.bytes.add((byte) numberPosition);
         PacketBuffer.bytes.add((byte) -2);
         PacketBuffer.bytes.add((byte) 1);
         PacketBuffer.bytes.add(zero);
         // The request is 18 bytes long, so byte 3 becomes 14.
         int size = PacketBuffer.bytes.size();
         // byte 3 carries the packet length minus 4
         PacketBuffer.bytes.set(3, (byte) (size - 4));
         byte[] request = PacketBuffer.toByteArray();
         InetAddress address = InetAddress.getByName("127.0.0.1");
         DatagramPacket packet = new DatagramPacket(request, size, address, 6037);
         socket.send(packet);
         // The reply comes back in a 1514-byte array. Longer replies are truncated, and the real
         // length is not kept.
         byte[] response = new byte[1514];
         socket.receive(new DatagramPacket(response, 1514));
         return response;
      } catch (SocketException e) {
         String text = "SocketException = " + e.toString();
      } catch (UnknownHostException e) {
         String text = "UnknownHostException, uhe = " + e.toString();
      } catch (InterruptedIOException e) {
         // no reply before the timeout
      } catch (IOException e) {
         String text = "IOException, ie = " + e.toString();
      } finally {
         if (socket != null) {
            socket.close();
         }
      }

      // Reached only after an exception. The socket is closed in finally on every path.
      return null;
   }

   /**
    * The listener must be a PositionTaskCallback. Its owner is notified whether or not a reply
    * arrived.
    */
   @Override
   public void onPostExecute(byte[] result) {
      ((PositionTaskCallback) this.listener).owner.onTaskFinished();
   }

   public interface Callback {
   }
}
