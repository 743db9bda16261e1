package com.cydenex.mCamView2;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;
import unnamed.ActivityCallback;
import unnamed.CameraInfo3;
import unnamed.CommandWriter;
import unnamed.DialogBuilder;
import unnamed.ByteUtils;
import unnamed.ViewHelper;
import unnamed.VideoPlayer;
import unnamed.ZWaveMessageHub;

public class LiveVideoActivityForRoomCamera extends Activity
                 implements View.OnClickListener, VideoPlayer.ConnectionListener, ActivityCallback, ViewPager.OnPageChangeListener, NetworkStateReceiver.NetworkStateListener, ZWaveMessageHub.UpdateListener {

    public CameraInfo3 cameraInfo2;
    public int retryCount;
    public View overlayView;

    //Panels/subpanels
    public RelativeLayout topPanel;
    public RelativeLayout bottomPanel;
    public RelativeLayout bottomPanel2;
    public RelativeLayout controlPanel;
    public RelativeLayout overlayLayout;
    public RelativeLayout bottomLayout;

    //Status text views
    public TextView titleText;
    public TextView statusText2;
    public TextView hintText;
    public TextView labelText;
    public TextView titleDuration;

    //Buttons
    public Button actionButton;
    public Button actionButton2;
    public Button actionButton3;
    public Button actionButton4;

    public NetworkStateReceiver networkReceiver;
    public int cameraIndex;
    public int rowIndex;
    public String notification;
    public SeekBar volumeSeekBar;

    public ImageView imageRight;
    public ImageView closeTool;
    public ImageView snapshotImage;
    public ImageView backIcon;

    public boolean isActive = false;
    public int audioBufferSize;
    public String[] credentials;
    public int frameRate;
    public double scaleFactor;
    public Map<String, ImageView> iconMap;

    public class PlayRequestTask extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... params) {

            // 1514 bytes is the receive buffer; a longer reply is cut to this size by the datagram
            // receive.
            byte[] pkt = new byte[1514];

            String ip = params[0];

            DatagramSocket socket = null;

            try {
                socket = new DatagramSocket();

                // receive() blocks for at most 10 seconds and then throws InterruptedIOException,
                // which ends the task with a null result.
                socket.setSoTimeout(10000); //10 seconds;

                //Build the request message.
                CommandWriter.bytes = new ArrayList<>();
                //magic id
                CommandWriter.bytes.add((byte) 0xAB);
                CommandWriter.bytes.add((byte) 0xCD);
                // msg length(upper Byte)
                CommandWriter.bytes.add((byte) 0x00);
                // msg length( lower Byte)
                CommandWriter.bytes.add((byte) 0x00);

                //message format version number
                CommandWriter.bytes.add((byte) 0x01);

                //message type
                CommandWriter.bytes.add((byte) 0x58);

                CommandWriter.bytes.add((byte) 0x01);

                CommandWriter.bytes.add((byte) 0x01);

                CommandWriter.bytes.add((byte) 0x0d);

                CommandWriter.addField(0x02, ip);
                if (isActive) {
                    //account
                    CommandWriter.addField(0x0e, cameraInfo2.save_account);

                    //password
                    CommandWriter.addField(0x0f, cameraInfo2.save_password);
                }
                else {
                    //account
                    CommandWriter.addField(0x0e, credentials[0]);

                    //password
                    CommandWriter.addField(0x0f, credentials[1]);
                }

                // The stored account is used for one request only; any later request falls back to
                // the credentials array unless isActive is set again.
                isActive = false;

                //Appending the end tag
                CommandWriter.bytes.add((byte) 0xFE);

                int pktLen = CommandWriter.bytes.size();

                // Bytes 2 and 3 are a big-endian length excluding the 4-byte header, so pktLen - 4
                // goes in the lower byte and the upper byte stays 0x00. Only the low 8 bits are
                // stored, so a message longer than 259 bytes would truncate the length.
                CommandWriter.bytes.set(3, (byte) (pktLen - 4));

                //Converting the array list containing the command message to byte array.
                byte[] message = CommandWriter.toByteArray();

                //Sending the request and waiting for the reply.
                InetAddress host = InetAddress.getByName("127.0.0.1");
                // The request goes to port 6037 on the loopback address, not to the ip parameter,
                // which travels only as field 0x02 of the message.
                DatagramPacket send_pkt = new DatagramPacket(message, pktLen, host, 6037);
                socket.send(send_pkt);

                DatagramPacket recv_pkt = new DatagramPacket(pkt, pkt.length);
                socket.receive(recv_pkt);

                //Closing the UDP socket connection
                socket.close();

                // The whole buffer is returned regardless of how many bytes arrived; parsing
                // relies on the length in bytes 2 and 3.
                return pkt;
            } catch (SocketException ex) {
                String msg = "SocketException = " + ex.toString();
            } catch (UnknownHostException uhe) {
                String msg = "UnknownHostException, uhe = " + uhe.toString();
            } catch (InterruptedIOException iie) {
                // no reply within the timeout
            } catch (IOException ie) {
                String msg = "IOException, ie = " + ie.toString();
            } finally {
                // Closes the socket on every failure path; close() after the earlier close on
                // success has no further effect.
                if (socket != null)
                    socket.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(byte[] pkt) {

            // This message is shown unless failedReason matches one of the specific cases below.
            int errId = R.string.getsettings_get_Other_settings_failed;
            byte failedReason;

            // A null result from a send or receive failure shows no dialog at all.
            if (pkt != null) {

                if ((pkt[0] != (byte) 0xAB) || (pkt[1] != (byte) 0xCD)) {
                    String msg = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
                            pkt[0], pkt[1]);

                    failedReason = -1;

                } else {
                    //Format version
                    if (1 != pkt[4]) {
                        String msg = String.format("message format version %d incorrect", pkt[4]);
                        failedReason = -2;
                    }
                    else if (89 != ByteUtils.toUnsigned(pkt[5])) {
                        String msg = String.format(
                                "message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)",
                                pkt[5], 89);
                        failedReason = -3;
                    }
                    else {
                        // Declared length, for example 0x00 0x2A gives 42; bytes from index 6 up
                        // to that length are read as fields.
                        int respLen = (ByteUtils.toUnsigned(pkt[2]) << 8) + ByteUtils.toUnsigned(pkt[3]);

                        // responseCode starts at 1 so a reply without tag 9 counts as a failure.
                        byte responseCode = 1, modelID = 0;
                        failedReason = 1;

                        int idx = 6;

                        //Iterate through the different data fields (tag, length, value)

                        while (idx < respLen && idx + 2 < pkt.length) {
                            int dataId = pkt[idx];

                            switch (dataId) {
                                case 9:
                                    responseCode = pkt[idx + 2];
                                    break;
                                case 40:
                                    modelID = pkt[idx + 2];
                                    break;
                                case 10:
                                    failedReason = pkt[idx + 2];
                                    break;
                            }
                            int nextIdx = ViewHelper.nextIndex(pkt[idx + 1], 2, idx);
                            // If the next index does not move forward, for example on a zero or
                            // negative length byte, the walk stops instead of looping forever on
                            // the same field.
                            if (nextIdx <= idx) {
                                break;
                            }
                            idx = nextIdx;
                        }

                        if (0 == responseCode) {
                            String msgString = String.format("Play success! modelID = %d", modelID);
                            // Any failedReason reported in tag 10 is overridden once responseCode
                            // is 0.
                            failedReason = 0;
                        }
                        else {
                            String msgString = String.format("admin responseCode = %d, failedReason = %d", responseCode, failedReason);
                        }
                    }
                }

                if (failedReason == 0) {
                    new ZWaveControlTask().execute(cameraInfo2.camId);
                } else {
                    switch (failedReason) {
                        case 4:
                            errId = R.string.settings_updated_failed;
                            break;
                        case 5:
                            errId = R.string.get_settings_failed;
                            break;
                        case 26:
                            errId = R.string.usernameerror;
                            break;
                    }

                    ViewHelper.concat("Faield reason = ", failedReason, ". errId = ", errId);

                    // pop dialog to suggest user
                    DialogBuilder.ButtonListener listener;
                    // Only reason 26 opens dialog 8 after OK; every other reason just closes the
                    // dialog.
                    if (failedReason == 26) {
                        listener = (dialog, which) -> LiveVideoActivityForRoomCamera.this.showDialog(8);
                    }
                    else {
                        listener = (dialog, which) -> {};
                    }

                    DialogBuilder dialogBuilder = ViewHelper.createDialog(LiveVideoActivityForRoomCamera.this, errId);
                    AlertDialog.Builder builder = dialogBuilder.builder;
                    if (builder != null) {
                        // The builder may be null, in which case the dialog keeps its default
                        // cancelable behaviour.
                        builder.setCancelable(false);
                    }
                    dialogBuilder.setPositiveButton(R.string.ok, listener);
                    dialogBuilder.prepare();
                    dialogBuilder.setTitle(R.string.error);
                    dialogBuilder.build();
                    // show() can throw if the activity is no longer running when the task
                    // finishes.
                    try {
                        dialogBuilder.show();
                    } catch (Exception e) {
                        // failures to show the dialog are ignored
                    }
                }
            }
        }
    }

}
