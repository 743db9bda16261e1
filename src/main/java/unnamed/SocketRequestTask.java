/*
 * Background task that sends one request datagram to port 6037 on the loopback address and waits
 * for a single reply. doInBackground embeds its first Integer parameter in the request, which it
 * builds in CommandWriter.payload, and sends it from a new socket. It returns the raw reply
 * buffer, or null on any failure. onPostExecute then notifies the listener's owner on the UI
 * thread.
 */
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

public class SocketRequestTask extends AsyncTask<Integer, Void, byte[]> {
   public SocketRequestTask.Callback listener;
   /**
    * Written as byte 8 of the request, and stays 0 unless a caller sets it before execute.
    */
   public int position = 0;

   public SocketRequestTask(SocketRequestTask.Callback listener) {
      this.listener = listener;
   }

   @Override
   public byte[] doInBackground(Integer... params) {
      Byte zero = (byte) 0;
      // Only the first parameter is used and a missing one throws. Values wider than a byte are
      // truncated when added below, so 300 is sent as 44.
      int numberPosition = params[0];
      LogUtils.concat("set numberPosition = ", numberPosition);
      DatagramSocket socket = null;

      try {
         socket = new DatagramSocket();
         // Receive waits at most 10 seconds, after which the timeout exception ends the task with
         // null.
         socket.setSoTimeout(10000);
         // CommandWriter.payload is a shared static list that is replaced on every call. It holds
         // only the most recent request.
         CommandWriter.payload = new ArrayList<>();
         CommandWriter.payload.add((byte) -85);
         CommandWriter.payload.add((byte) -51);
         CommandWriter.payload.add(zero);
         CommandWriter.payload.add(zero);
         CommandWriter.payload.add((byte) 1);
         CommandWriter.payload.add((byte) 33);
         CommandWriter.payload.add((byte) 1);
         CommandWriter.payload.add((byte) 1);
         CommandWriter.payload.add((byte) this.position);
         CommandWriter.payload.add((byte) 50);
         CommandWriter.payload.add((byte) 1);
         CommandWriter.payload.add((byte) 1);
         CommandWriter.payload.add((byte) 51);
         CommandWriter.payload.add((byte) 1);
         CommandWriter.payload.add((byte) numberPosition);
         CommandWriter.payload.add((byte) -2);
         CommandWriter.payload.add((byte) 1);
         CommandWriter.payload.add(zero);
         int size = CommandWriter.payload.size();
         // byte 3 carries the packet length minus 4
         CommandWriter.payload.set(3, (byte) (size - 4));
         byte[] request = CommandWriter.toByteArray();
         InetAddress address = InetAddress.getByName("127.0.0.1");
         DatagramPacket packet = new DatagramPacket(request, size, address, 6037);
         socket.send(packet);
         // The full 1514-byte buffer is returned whatever the reply length, so callers cannot tell
         // from the array where the reply ends.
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
            // Closed on every path, including after a successful return.
            socket.close();
         }
      }

      return null;
   }

   /**
    * The listener must be a ListenerAdapter. Its owner is notified whether or not a reply
    * arrived.
    */
   @Override
   public void onPostExecute(byte[] result) {
      ((ListenerAdapter) this.listener).callback.onTaskFinished();
   }

   public interface Callback {
   }
}
