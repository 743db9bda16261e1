/*
 * Builds one framed command from the camera's id, account and password and a tagged copy of
 * payload, sends it by UDP to port 6037 on the local host, and waits up to 20 s for one reply. The
 * frame is built in the static CommandWriter.payload list, which each run resets. The callback
 * must be a RecordDialog.FileLoader.LoadCallback: it is told when the load starts, and afterwards
 * the dialog's handler gets message 0 or 1, chosen from the dialog's state.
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

public class UdpInfoSendTask extends AsyncTask<String, Void, byte[]> {

    public CameraData cameraInfo;
    public Callback callback;
    /**
     * Filled from cameraInfo at the start of doInBackground.
     */
    public String[] credentials = new String[2];
    public byte[] payload;
    /**
     * Holds Integer values added by appendPacketData; its contents are written as command 249.
     */
    public ArrayList packetBytes = new ArrayList();

    /**
     * Declares nothing; each use casts the callback to RecordDialog.FileLoader.LoadCallback, so
     * any other implementation throws ClassCastException.
     */
    public interface Callback { }

    public UdpInfoSendTask(CameraData cameraInfo, byte[] payload, Callback callback) {
        this.cameraInfo = cameraInfo;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        ((RecordDialog.FileLoader.LoadCallback) callback).onLoadStart();
    }

    @Override
    public byte[] doInBackground(String... params) {
        int[] constInfo2 = {1, 0, 0, 0, 0};
        int[] constInfo3 = {0, 0};
        credentials[0] = cameraInfo.save_account;
        credentials[1] = cameraInfo.save_password;
        String camID = cameraInfo.camId;
        DatagramSocket s = null;
        try {
            s = new DatagramSocket();
            // receive waits at most 20 s; a timeout is an InterruptedIOException, so the method
            // returns null.
            s.setSoTimeout(20000);
            // The reply buffer holds 1514 bytes; the socket drops the rest of a longer datagram.
            byte[] buffer = new byte[1514];
            DatagramPacket packet;
            // The list is static and shared, so it is replaced here to start each frame empty.
            CommandWriter.payload = new ArrayList<>();
            CommandWriter.payload.add((byte) 0xab);
            CommandWriter.payload.add((byte) 0xcd);
            // Placeholders at indices 2 and 3 for the body length, which is known only after the
            // tail is added.
            CommandWriter.payload.add((byte) 0);
            CommandWriter.payload.add((byte) 0);

            CommandWriter.payload.add((byte) 2);
            CommandWriter.writeShortCommand(253);
            CommandWriter.writeIntArrayCommand(1, constInfo3, constInfo3.length - 1);
            CommandWriter.writeWideStringCommand(2, camID);
            //連結帳號
            CommandWriter.writeWideStringCommand(14, credentials[0]);
            //連結密碼
            CommandWriter.writeWideStringCommand(15, credentials[1]);
            CommandWriter.writeIntArrayCommand(248, constInfo2, constInfo2.length);
            // Wraps the caller's payload under tag 121 in packetBytes, which then goes out as
            // command 249.
            appendPacketData(121, payload, false);
            CommandWriter.writeIntArrayCommand(249, ByteListConverter.toIntArray(packetBytes), ByteListConverter.toIntArray(packetBytes).length);

            //tail
            CommandWriter.payload.add((byte) 254);
            int packetLength = CommandWriter.payload.size();
            // The length excludes the four header bytes.
            int packetBodyLength = packetLength - 4;
            // Big-endian: a 300-byte frame gives a body of 296, stored as 1 and 40; lengths over
            // 65535 lose their high bits.
            CommandWriter.payload.set(2, (byte) (packetBodyLength >> 8));
            CommandWriter.payload.set(3, (byte) (packetBodyLength & 0xFF));
            byte[] commandBytes = CommandWriter.toByteArray();
            String s4 = "info pkt Len =" + packetLength;
            try {
                InetAddress destination = InetAddress.getByName("127.0.0.1");
                // Sends exactly the frame's bytes to port 6037 on the local host.
                packet = new DatagramPacket(commandBytes, packetLength, destination, 6037);
                s.send(packet);
                DatagramPacket packetR = new DatagramPacket(buffer, buffer.length);
                s.receive(packetR);
                // Returns the whole 1514-byte buffer, not just the bytes received.
                return buffer;
            } catch (UnknownHostException e) {
                String s3 = "UnknownHostException, uhe = " + e.toString();
            } catch (InterruptedIOException e) {
            } catch (IOException e) {
                String s2 = "IOException, ie = " + e.toString();
            }
        } catch (SocketException e) {
            String s1 = "SocketException = " + e.toString();
        } finally {
            // Runs on every path, including the successful return inside the inner try.
            if (s != null) {
                s.close();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(byte[] revPacket) {
        RecordDialog.FileLoader.LoadCallback bLoader = (RecordDialog.FileLoader.LoadCallback) callback;
        RecordDialog recordDialog = bLoader.this$1.this$0;
        // Any state other than 2 counts as a retry: retryCount goes up and message 0 is sent.
        // State 2 resets the count and sends message 1.
        if (recordDialog.state != 2) {
            recordDialog.retryCount++;
            recordDialog.handler.sendEmptyMessage(0);
        } else {
            recordDialog.retryCount = 0;
            recordDialog.handler.sendEmptyMessage(1);
        }
    }

    /**
     * Appends 0, tag, length / 256, then a low length byte and the data. For 300 bytes without
     * extraLength that is 0, tag, 1, 44 and the 300 values, with no trailing 0. An empty array
     * gives 0, tag, 0, 1, 0, and extraLength adds one to the low byte and ends with 0.
     */
    public void appendPacketData(int tag, byte[] barray, boolean extraLength)
    {
        String s = "barray.length = " + barray.length;
        packetBytes.add(0);
        packetBytes.add(tag);
        int lenH = (barray.length) / 256;
        int lenL = (barray.length) % 256;
        packetBytes.add(lenH);
        if (barray.length == 0)
            packetBytes.add(1);
        else {
            if (!extraLength) {
                packetBytes.add(lenL);
                // i moves forward only by the value addAndAdvance returns.
                for (int i = 0; i < barray.length; )
                    i = CollectionHelper.addAndAdvance(barray[i], packetBytes, i, 1);
                return;
            } else {
                packetBytes.add(lenL + 1);
                for (int i = 0; i < barray.length; )
                    i = CollectionHelper.addAndAdvance(barray[i], packetBytes, i, 1);
            }

        }
        packetBytes.add(0);
    }
}
