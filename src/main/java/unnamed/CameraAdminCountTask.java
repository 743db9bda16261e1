/*
 * Builds one request frame from a camera record, its saved credentials and fixed parameter blocks,
 * sends it as a single UDP datagram to port 6037 on the loopback address, and returns the first
 * reply. AsyncTask runs the steps in order: onPreExecute calls the listener's onStart,
 * doInBackground builds, sends and waits, and onPostExecute hands the reply, or null after any
 * failure, to onResult.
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

public class CameraAdminCountTask extends AsyncTask<String,Void,byte[]> {
    private static final int PORT = 6037;
    public CameraData camera;
    /**
     * Sent as field 1 with a count of 1, and settings as field 248 with all five entries; both
     * stay zero unless a caller sets them before execute.
     */
    public int[] sessionParams={0,0};
    public int[] payload;

    /**
     * Opened per request and closed and nulled in the finally block, so it is non-null only while
     * a request is in flight.
     */
    public DatagramSocket socket=null;

    /**
     * Must be non-null, because onPreExecute and onPostExecute call it without a check.
     */
    public AdminCountCallback  listener;
    public String[] credentials=new String[2];
    public int[] settings={0,0,0,0,0};
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        listener.onStart();
    }

    public interface AdminCountCallback{
        default void onStart() {
        }

        void onResult(byte[] response);

        default void onComplete() {
        }
    }

    /**
     * start becomes the last of the eight values sent as field 249; the other seven are fixed.
     */
    public CameraAdminCountTask(CameraData camera, int start, AdminCountCallback listener) {
        this.camera = camera;
        this.listener = listener;
        payload =new int[]{0,211,0,4,0,0,0,start};
    }

    /**
     * Reads account and password from the record when the task runs, not at construction.
     */
    @Override
    public byte[] doInBackground(String... params) {

        credentials[0]=camera.save_account;
        credentials[1]=camera.save_password;
        String cam_id =camera.camId;

        // The frame is built in a static buffer shared through CommandWriter. Only one task may build a
        // frame at a time, or their bytes interleave.
        CommandWriter.payload =new ArrayList<Byte>();
        try {
            try {

                socket= new DatagramSocket();
                // On expiry receive throws SocketTimeoutException, an InterruptedIOException,
                // which the inner catch absorbs, so the task returns null.
                socket.setSoTimeout(43000);
                // Bytes 2 and 3 are placeholders until the length is known.
                CommandWriter.payload.add((byte) 171);
                CommandWriter.payload.add((byte) 205);
                CommandWriter.payload.add((byte) 0);
                CommandWriter.payload.add((byte) 0);
                CommandWriter.payload.add((byte) 2);
                CommandWriter.writeShortCommand(253);
                CommandWriter.writeIntArrayCommand(1, sessionParams,1);
                CommandWriter.writeWideStringCommand(2, cam_id);//摄像头id
                CommandWriter.writeWideStringCommand(14, credentials[0]);
                CommandWriter.writeWideStringCommand(15, credentials[1]);
                CommandWriter.writeIntArrayCommand(248, settings,settings.length);
                CommandWriter.writeIntArrayCommand(249, payload,payload.length);
                CommandWriter.payload.add((byte) 254);


                int length = CommandWriter.payload.size();//总长度
                int len_of_others = length - 4;
                // Big-endian count of the bytes after the first four: a 100-byte frame writes 0
                // and 96; lengths above 65535 lose their high bits.
                CommandWriter.payload.set(2, (byte) (len_of_others >> 8));
                CommandWriter.payload.set(3, (byte) ((len_of_others) & 255));

                byte[] data = CommandWriter.toByteArray();
                String info ="info camid  ="+cam_id;

                InetAddress serverAddr = InetAddress.getByName("127.0.0.1");

                DatagramPacket sendPacket = new DatagramPacket(data, length, serverAddr, PORT);//目标地址
                try {
                    socket.send(sendPacket);

                    // The whole 1024-byte buffer is returned: bytes past the reply stay 0, and a
                    // longer datagram is cut to 1024 bytes.
                    byte[] response = new byte[1024];
                    DatagramPacket receivePacket = new DatagramPacket(response, response.length);
                    socket.receive(receivePacket);
                    return response;

                } catch (InterruptedIOException iie) {
                    // time out
                } catch (IOException ie) {
                    String str = "IOException, ie = " + ie.toString();
                } catch (NullPointerException ie) {
                    String str = "NULL_Exception, ie = " + ie.toString();
                } catch (ArrayIndexOutOfBoundsException ie) {
                    String str = "ArrayIndexOutOfBoundsException, ie = " + ie.toString();
                }

            } catch (UnknownHostException uhe) {
                String string;
                string = "UnknownHostException, uhe = " + uhe.toString();
            } catch (SocketException se) {
                String str = "SocketException = " + se.toString();
            }
        } finally {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        }
        // Reached after any caught failure, so onResult then receives null.
        return null;
    }

    @Override
    public void onPostExecute(byte[] bytes) {
        listener.onResult(bytes);
    }


}
