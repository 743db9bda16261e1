/*
 * Thread that sends one UDP command naming the camera being viewed, then calls
 * NativeGSSc.native_end(). The camera ID comes from a static field of one of three live-video
 * activities, chosen by cameraType, and is copied into a fixed command template. Exceptions from
 * socket creation, address lookup and sending are caught, so the thread ends without throwing
 * them.
 */
package unnamed;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.mCamView2.LiveVideoActivity;
import com.cydenex.mCamView2.LiveVideoActivityForRoomCamera;
import com.cydenex.mCamView2.LiveVideoActivityZ;
import com.cydenex.mCamView2.MessageReceivedActivity;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

public class UdpCameraNotifier extends Thread {

    /**
     * Chooses the ID source: 1 for LiveVideoActivityZ, 0 for LiveVideoActivity, any other value
     * for LiveVideoActivityForRoomCamera.
     */
    public final int cameraType;

    public UdpCameraNotifier(MessageReceivedActivity messageReceivedActivity, int now_view_camera_pos){
        this.cameraType = now_view_camera_pos;
    }

    @Override
    public void run(){
                DatagramSocket dSocket = null;
                try {
                    dSocket = new DatagramSocket();
                    try {
                        // Command packet; the 9-byte camera ID goes in at offset 11.
                        byte[] npcCommand =  new byte[] { (byte) 0xAB, (byte) 0xCD, 0x00, (byte) 0x15, 0x01,
                                0x09, 0x01, 0x01,
                                0x00, 0x02, 0x0A, 0x00,
                                0x00, 0x00, 0x00, 0x00,
                                0x00, 0x00, 0x00, 0x00,
                                0x00, 0x03, 0x01,
                                0x00, (byte) 0xFE };

                        byte[] cameraLoginName = null;
                        if(cameraType==1) {
                            cameraLoginName = EncodingUtils.getAsciiBytes(LiveVideoActivityZ.now_play_camID);
                            String str = "run: LiveVideoActivityZ.now_play_camID = " + LiveVideoActivityZ.now_play_camID;
                        } else if(cameraType==0) {
                            cameraLoginName = EncodingUtils.getAsciiBytes(LiveVideoActivity.activeName);
                            String str = "run: LiveVideoActivity.activeName = " + LiveVideoActivity.activeName;
                        } else {
                            cameraLoginName = EncodingUtils.getAsciiBytes(LiveVideoActivityForRoomCamera.currentCamId);
                            String str = "run: LiveVideoActivityForRoomCamera.currentCamId = " + LiveVideoActivityForRoomCamera.currentCamId;
                        }
                        // Exactly 9 bytes are copied, over template bytes 11 to 19 of 25, so the
                        // ID must be at least 9 ASCII bytes and only its first 9 are sent.
                        System.arraycopy(cameraLoginName, 0, npcCommand, 11, 9);

                        // Sent on the loopback interface, so only a process on the same device can
                        // receive it.
                        InetAddress serverAddress = InetAddress.getByName("127.0.0.1");
                        DatagramPacket dPacket = new DatagramPacket(npcCommand, npcCommand.length, serverAddress, 6037);
                        dSocket.send(dPacket);
                        dSocket.close();
                        // Reached only after send returns; a lookup or send exception jumps past
                        // it.
                        NativeGSSc.native_end();

                    } catch (UnknownHostException uhe) {
                        String str = "UnknownHostException, uhe = " + uhe.toString();
                    } catch (IOException ie) {
                        String str = "IOException, ie = " + ie.toString();
                    }
                } catch (SocketException se) {
                    String str = "SocketException = " + se.toString();
                } catch (NullPointerException npe) {
                    String str = "NullPointerException = " + npe.toString();
                } finally {
                    // Closes the socket on every path, including when creation succeeded but
                    // sending failed.
                    if (dSocket != null)
                        dSocket.close();
                }
    }
}
