package com.cydenex.mCamView2;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import unnamed.ActivityCallback;
import unnamed.VideoPlayer;
import unnamed.CameraInfo3;
import unnamed.ZWaveMessageHub;
import unnamed.ViewHelper;
import unnamed.CameraManager;
import unnamed.CameraCommand;

// Live view of a room camera. Swipes over the video and the background tasks below send
// control packets over UDP to the local camera service.
public class LiveVideoActivityForRoomCamera
        extends Activity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, NetworkStateReceiver.NetworkStateListener,
        VideoPlayer.ConnectionListener, ActivityCallback, ZWaveMessageHub.UpdateListener
{

    public CameraInfo3 cameraInfo;
    public NetworkStateReceiver networkReceiver;
    public int cameraIndex3;
    public View panelView;
    public int cameraIndex2;
    public RelativeLayout titleLayout;
    public TextView titleText;
    public Button leftButton;
    public String cameraTitle;
    public VideoPlayer player;
    public String savedPath;
    public RelativeLayout controlLayout;
    public TextView statusText;
    public ImageView cameraIcon;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public RelativeLayout bottomLayout;
    public TextView promptText;
    public Button rightButton;
    public RelativeLayout layoutSparse;
    public ImageView statusIcon;

    public boolean isActive = false;

    public int configValue;
    public int videoWidth;
    public int videoHeight;
    public int titleBarHeight;
    public int frameRate;

    public float rendered_width;
    public float rendered_height;
    public float x_shift;
    public float min_delta_x;
    public float min_delta_y;

    public int controlValue;
    public double zoomRatio;
    public Map<String, ImageView> iconMap;
    public AnimatorSet animatorSet;

    public class CameraIconLoader extends AsyncTask<CameraInfo3, String, byte[]> {
        @Override
        protected byte[] doInBackground(CameraInfo3... cameras) {
            return null;
        }
    }

    // Sends a pause request and a stop command to the local camera service, then ends the native session.
    public class CloseStreamTask extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... udp_command_ascii) {
            // A PAUSE is posted through CameraManager before the raw stop packet is sent, and the
            // channel's status is set to 2.
            CameraManager.getInstance().post(new CameraCommand(cameraInfo.camId, CameraManager.Action.PAUSE));
            LiveVideoActivityZ.channelStatus[cameraIndex3] = 2;
            ViewHelper.append(ViewHelper.newBuilder("doInBackground: use_channel_number = "), cameraIndex3,
                    "roomCheck: CamId = ").append(cameraInfo.camId).toString();

            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                byte[] camIdAscii = EncodingUtils.getAsciiBytes(cameraInfo.camId);
                // The fixed 25-byte pause/stop packet has 21 as its length byte, which is 25 minus
                // the 4-byte header. The packet holds exactly the first nine ASCII bytes of camId.
                // A shorter id throws before the send, and the catch clauses below do not catch
                // that exception.
                byte[] data = {-85, -51, 0, (byte) 21, 1, 5, 1, 1,
                        (byte) CameraManager.getInstance().getDeviceId(cameraInfo.camId), 2, 10,
                        camIdAscii[0], camIdAscii[1], camIdAscii[2], camIdAscii[3],
                        camIdAscii[4], camIdAscii[5], camIdAscii[6], camIdAscii[7],
                        camIdAscii[8], 0, 3, 1, 0, -2};
                InetAddress address = InetAddress.getByName("127.0.0.1");
                DatagramPacket packet = new DatagramPacket(data, 25, address, 6037);
                socket.send(packet);
                socket.close();
                socket = null;
                // The native session ends only after the stop packet has been sent. If creating
                // the socket or sending fails, the exception skips native_end.
                NativeGSSc.native_end();
            } catch (SocketException se) {
                String message = "SocketException = " + se.toString();
            } catch (UnknownHostException uhe) {
                String message = "UnknownHostException, uhe = " + uhe.toString();
            } catch (IOException ioe) {
                String message = "IOException, ie = " + ioe.toString();
            } finally {
                // The socket is still open here only if an exception left it unclosed, because the
                // success path has already closed it and set it to null.
                if (socket != null) {
                    socket.close();
                }
            }
            return null;
        }
    }

    public class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

        public float e1_x = 0;
        public float e1_y = 0;
        public float e2_x = 0;
        public float e2_y = 0;
        public float delta_x = 0;
        public float delta_y = 0;
        public float abs_delta_x = 0;
        public float abs_delta_y = 0;
        public int udp_code = 0;
        public int udp_speed = 0;

        public float width_3   = 0;
        public float height_3  = 0;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                float velocityX, float velocityY) {
            // Flings are ignored until the video size is known. This stops swipes from being
            // mapped onto a frame that has not been laid out yet.
            if (videoHeight != 0 && videoWidth != 0) {
                try {
                    e1_x = e1.getX();
                    e1_y = e1.getY();

                    String heightText = "titleBarHeight = " + titleBarHeight;
                    // Swipes that start on the title bar or to either side of the rendered video
                    // area do not count as camera control.
                    if(e1_y < titleBarHeight) {
                        String.format("e1_y %f < titleBarHeight %d, ignore!", e1_y, titleBarHeight);
                        return false;
                    }
                    if(e1_x < x_shift) {
                        String.format("e1_x %f < x_shift %f, ignore", e1_x, x_shift);
                        return false;
                    }
                    if(e1_x > rendered_width + x_shift) {
                        String.format("e1_x %f > x_shift %f + rendered_width %f, ignore", e1_x, x_shift, rendered_width);
                        return false;
                    }

                    e2_x = e2.getX();
                    e2_y = e2.getY();
                    String.format("onFling()-- e1 = (%f, %f); e2 = (%f, %f)", e1_x, e1_y, e2_x, e2_y);

                    delta_x = e2_x - e1_x;
                    delta_y = e2_y - e1_y;
                    abs_delta_x = Math.abs(delta_x);
                    abs_delta_y = Math.abs(delta_y);

                    // A swipe counts only if it passes the minimum distance on at least one axis.
                    // Otherwise no packet is sent.
                    if((abs_delta_x >= min_delta_x) || (abs_delta_y >= min_delta_y)) {
                        udp_code = 5;
                        udp_speed = 1;
                        // The dominant axis picks the command. Right gives 8 and left gives 9,
                        // while down gives 6 and up gives 7. On a tie, the horizontal axis wins.
                        if(abs_delta_x >= abs_delta_y) {
                            if(0 < delta_x) {
                                udp_code = 8;
                            } else {
                                udp_code = 9;
                            }

                            // Speed 0, 1 or 2 by the swipe's share of the rendered width
                            width_3 = rendered_width/3f;
                            // For example, with a rendered width of 900, swipes shorter than 300
                            // get speed 0, swipes shorter than 600 get speed 1, and longer swipes
                            // get speed 2.
                            if(abs_delta_x < width_3) {
                                udp_speed = 0;
                            } else
                            if(abs_delta_x < width_3 * 2f) {
                                udp_speed = 1;
                            } else {
                                udp_speed = 2;
                            }
                        } else {
                            if(0 < delta_y) {
                                udp_code = 6;
                            } else {
                                udp_code = 7;
                            }

                            // The vertical speed uses the same thirds, measured against the
                            // rendered height.
                            height_3 = rendered_height/3f;
                            if(abs_delta_y < height_3) {
                                udp_speed = 0;
                            } else
                            if(abs_delta_y < height_3 * 2f) {
                                udp_speed = 1;
                            } else {
                                udp_speed = 2;
                            }
                        }
                        sendUdpCommand(udp_code, udp_speed);
                    }
                } catch (Exception e) {
                }
            }
            // This always returns false, so the fling is never reported as consumed.
            return false;
        }
    }

    // Sends the given command id with the camera's name and the saved path to the local camera service.
    public class ConfigFetchTask extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... udp_command_ascii) {
            byte[] localPath = EncodingUtils.getAsciiBytes(savedPath);
            byte[] file_name_ascii = EncodingUtils.getAsciiBytes(cameraInfo.name);
            String command = udp_command_ascii[0];
            int pathLength = localPath.length;
            int nameLength = file_name_ascii.length;

            DatagramSocket socket = null;
            try {
                byte[] command_ascii = EncodingUtils.getAsciiBytes(command);
                socket = new DatagramSocket();
                // The 300 ms timeout affects only receives, and these tasks only send. An
                // InterruptedIOException is dropped without any handling.
                socket.setSoTimeout(300);

                int udp_command_length = pathLength + 31 + nameLength;
                // Packet length is the fixed 31 bytes plus the name and path lengths. For example,
                // a 4-byte name and a 10-byte path give 45 bytes.
                byte[] data = new byte[udp_command_length];
                data[0] = -85;
                data[1] = -51;
                data[2] = 0;
                // This length byte counts every byte after the first four. It holds the true count
                // only while the total stays under 260, because larger counts wrap on the byte
                // cast.
                data[3] = (byte) (udp_command_length - 4);
                data[4] = 1;
                data[5] = 57;
                data[6] = 1;
                data[7] = 1;
                data[8] = (byte) CameraManager.getInstance().getDeviceId(cameraInfo.camId);
                data[9] = 2;
                data[10] = 10;
                // Only the first nine ASCII bytes of the command are copied. A command shorter
                // than nine characters throws before the send, and the catch clauses below do not
                // catch that exception.
                data[11] = command_ascii[0];
                data[12] = command_ascii[1];
                data[13] = command_ascii[2];
                data[14] = command_ascii[3];
                data[15] = command_ascii[4];
                data[16] = command_ascii[5];
                data[17] = command_ascii[6];
                data[18] = command_ascii[7];
                data[19] = command_ascii[8];
                data[20] = 0;
                data[21] = 20;
                data[22] = 1;
                // intToBytes(...)[3] takes a single byte of the value. If that index is the
                // low-order byte, values above 255 or below 0 lose their upper bits.
                data[23] = intToBytes(configValue)[3];
                data[24] = -80;
                // Each string field's length byte counts its trailing 0 terminator, so a 4-byte
                // name is sent as length 5.
                data[25] = (byte) (file_name_ascii.length + 1);
                for (int s = 0; s < file_name_ascii.length; s++) {
                    data[s + 26] = file_name_ascii[s];
                }
                // The name's terminator goes right after the copied name bytes. The path field
                // starts three bytes later, after this 0, the field tag 68 and the path length
                // byte.
                data[nameLength + 26] = 0;
                data[nameLength + 27] = 68;
                data[nameLength + 28] = (byte) (localPath.length + 1);
                for (int s = 0; s < localPath.length; s++) {
                    data[nameLength + 29 + s] = localPath[s];
                }
                data[pathLength + 29 + nameLength] = 0;
                // The closing -2 byte sits at the last index, udp_command_length - 1. Every other
                // offset is computed so that this lands on the final byte.
                data[pathLength + 30 + nameLength] = -2;

                InetAddress address = InetAddress.getByName("127.0.0.1");
                DatagramPacket packet = new DatagramPacket(data, udp_command_length, address, 6037);
                socket.send(packet);
                socket.close();
                socket = null;
            } catch (SocketException se) {
                String message = "SocketException = " + se.toString();
            } catch (UnknownHostException uhe) {
                String message = "UnknownHostException, uhe = " + uhe.toString();
            } catch (InterruptedIOException iq) {
            } catch (IOException ioe) {
                String message = "IOException, ie = " + ioe.toString();
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
            return null;
        }
    }

    // Sends command -114 with the current control value to the local camera service.
    public class FirmwareFetchTask extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... udp_command_ascii) {
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                socket.setSoTimeout(300);
                // The length byte 9 is the 13-byte packet minus its 4-byte header. The packet is
                // sent with a length of exactly 13.
                byte[] data = {-85, -51, 0, (byte) 9, 1, -114, 1, 1,
                        (byte) CameraManager.getInstance().getDeviceId(cameraInfo.camId), -79,
                        1,
                        intToBytes(controlValue)[3],
                        -2};
                InetAddress address = InetAddress.getByName("127.0.0.1");
                DatagramPacket packet = new DatagramPacket(data, 13, address, 6037);
                socket.send(packet);
                socket.close();
                socket = null;
            } catch (SocketException se) {
                String message = "SocketException = " + se.toString();
            } catch (UnknownHostException uhe) {
                String message = "UnknownHostException, uhe = " + uhe.toString();
            } catch (InterruptedIOException iq) {
            } catch (IOException ioe) {
                String message = "IOException, ie = " + ioe.toString();
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
            return null;
        }
    }
}
