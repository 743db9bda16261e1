package com.cydenex.mCamView2;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import unnamed.ActivityCallback;
import unnamed.VideoPlayer;
import unnamed.CameraInfo3;
import unnamed.LogUtils;
import unnamed.ZwaveShareData;

public class LiveVideoActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener, ActivityCallback {
    public static DatagramSocket udpSocket2 = null;
    public String camFilePath;
    public CameraInfo3 cameraData;
    public List<CameraEntry> cameras;
    public ImageView alarmIcon;
    public int audioLevel;
    public int connectionState;
    public ImageView muteButton;
    public String camName;
    public ImageView motionIcon;
    public RelativeLayout topPanel;
    public int currentFrame;
    public RelativeLayout buttonLayout;
    public int errorCount;
    public Button recordButton;
    public int firstIndex;
    public int channelIndex = 0;
    public ZwaveShareData cameraDatabase;
    public int startChannel;
    public int sampleCount;

    /**
     * Sends the recording path and camera name for the given camera id to the local service.
     */
    public class SendRecordingPathTask extends AsyncTask<String, Void, byte[]> {
        public SendRecordingPathTask() {}

        @Override
        public byte[] doInBackground(String... params) {
            LogUtils.newBuilder("Recording_path = ").append(LiveVideoActivity.this.camFilePath).toString();
            byte[] pathBytes = EncodingUtils.getAsciiBytes(LiveVideoActivity.this.camFilePath);
            byte[] nameBytes = EncodingUtils.getAsciiBytes(LiveVideoActivity.this.cameraData.name);
            String cameraId = params[0];
            int pathLength = pathBytes.length;
            int nameLength = nameBytes.length;
            try {
                byte[] idBytes = EncodingUtils.getAsciiBytes(cameraId);
                // udpSocket2 is a shared static that may still be null here; the
                // NullPointerException catch below covers that case, and the task then just
                // returns null.
                LiveVideoActivity.udpSocket2.setSoTimeout(300);
                // Layout is a 26-byte header, the name, its 0 terminator, a 2-byte tag and length,
                // the path, its 0 terminator and a final end byte: 26 + n + 1 + 2 + p + 1 + 1 = n
                // + p + 31. For example, a 4-char name and a 10-char path give 45 bytes.
                int total = pathLength + 31 + nameLength;
                byte[] bs = new byte[total];
                // header and payload length
                bs[0] = -85;
                bs[1] = -51;
                bs[2] = 0;
                // Length field counts everything after the first four bytes. Only the low 8 bits
                // of total - 4 are stored, so it reads correctly only while that value fits in one
                // byte (45 gives 41).
                bs[3] = (byte) (total - 4);
                bs[4] = 1;
                bs[5] = 57;
                bs[6] = 1;
                bs[7] = 1;
                bs[8] = 0;
                bs[9] = 2;
                // 9-byte camera id
                bs[10] = 10;
                // Exactly the first 9 ASCII bytes of params[0] are copied. A shorter id throws
                // ArrayIndexOutOfBoundsException, which none of the catches below handle, and
                // longer ids are cut off.
                bs[11] = idBytes[0];
                bs[12] = idBytes[1];
                bs[13] = idBytes[2];
                bs[14] = idBytes[3];
                bs[15] = idBytes[4];
                bs[16] = idBytes[5];
                bs[17] = idBytes[6];
                bs[18] = idBytes[7];
                bs[19] = idBytes[8];
                bs[20] = 0;
                bs[21] = 20;
                bs[22] = 1;
                bs[23] = LiveVideoActivity.this.intToBytes(LiveVideoActivity.this.channelIndex)[3];
                // zero-terminated camera name
                bs[24] = -80;
                // Length byte includes the 0 terminator written after the name.
                bs[25] = (byte) (nameBytes.length + 1);
                for (int i = 0; i < nameBytes.length; i++) {
                    bs[i + 26] = nameBytes[i];
                }
                // Every later offset is shifted by nameLength, so the path section starts right
                // after this terminator.
                bs[nameLength + 26] = 0;
                // zero-terminated recording path
                bs[nameLength + 27] = 68;
                // As with the name, the path length byte counts its trailing 0.
                bs[nameLength + 28] = (byte) (pathBytes.length + 1);
                for (int i = 0; i < pathBytes.length; i++) {
                    bs[nameLength + 29 + i] = pathBytes[i];
                }
                bs[pathLength + 29 + nameLength] = 0;
                // Last byte of the buffer, index total - 1.
                bs[pathLength + 30 + nameLength] = -2;
                InetAddress host = InetAddress.getByName("127.0.0.1");
                // Sent to the local service on loopback port 6037; nothing is read back and the
                // task always returns null.
                DatagramPacket packet = new DatagramPacket(bs, total, host, 6037);
                try {
                    LiveVideoActivity.udpSocket2.send(packet);
                } catch (InterruptedIOException e) {
                    // send timed out
                } catch (IOException e) {
                    String message = "IOException, ie = " + e.toString();
                }
            } catch (UnknownHostException e) {
                String message = "UnknownHostException, uhe = " + e.toString();
            } catch (SocketException e) {
                String message = "SocketException = " + e.toString();
            } catch (NullPointerException e) {
                String message = "NullPointerException = " + e.toString();
            }
            return null;
        }
    }

    /**
     * Sends the start channel selection to the local service.
     */
    public class SelectChannelTask extends AsyncTask<String, Void, byte[]> {
        public SelectChannelTask() {}

        @Override
        public byte[] doInBackground(String... params) {
            try {
                LiveVideoActivity.udpSocket2.setSoTimeout(300);
                // Fixed 13-byte message with the same framing as the recording-path packet: the
                // length byte 9 equals 13 - 4, and the last byte is the same end marker. Only the
                // selected element of intToBytes(startChannel) is sent.
                byte[] bs = {-85, -51, 0, 9, 1, -114, 1, 1, 0, -79, 1,
                        LiveVideoActivity.this.intToBytes(LiveVideoActivity.this.startChannel)[3], -2};
                InetAddress host = InetAddress.getByName("127.0.0.1");
                // Send length must match the array length above, 13.
                DatagramPacket packet = new DatagramPacket(bs, 13, host, 6037);
                try {
                    LiveVideoActivity.udpSocket2.send(packet);
                } catch (InterruptedIOException e) {
                    // send timed out
                } catch (IOException e) {
                    String message = "IOException, ie = " + e.toString();
                }
            } catch (UnknownHostException e) {
                String message = "UnknownHostException, uhe = " + e.toString();
            } catch (SocketException e) {
                String message = "SocketException = " + e.toString();
            } catch (NullPointerException e) {
                String message = "NullPointerException = " + e.toString();
            }
            return null;
        }
    }

    /**
     * Plain data holder with public fields and no validation; any of them may be null.
     */
    public class CameraEntry {
        public String path;
        public String path2;
        public String alias;
        public String date;
        public String address;
        public int kind;
    }
}
