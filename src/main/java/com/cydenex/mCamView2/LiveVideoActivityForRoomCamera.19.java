package com.cydenex.mCamView2;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Map;
import unnamed.ActivityCallback;
import unnamed.ByteUtils;
import unnamed.CameraInfo3;
import unnamed.CameraManager;
import unnamed.CommandWriter;
import unnamed.DialogBuilder;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingIndicator;
import unnamed.VideoPlayer;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;

public class LiveVideoActivityForRoomCamera extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener, ActivityCallback, ZWaveMessageHub.UpdateListener {

  public static boolean audioPlaying = false;
  public CameraInfo3 cameraInfo22;
  public LoadingIndicator loadingDialog;
  public int stateCode;
  public RelativeLayout buttonContainer;
  public int[] channelIds;
  public RelativeLayout topPanel;
  public TextView labelTemperature;
  public Button buttonLeft;
  public int currentPage;
  public RelativeLayout bottomBar;
  public TextView zWaveStatus1;
  public Button buttonRight;
  public NetworkStateReceiver networkstatereceiver;
  public int use_channel_number;
  public RelativeLayout controlPanel;
  public TextView zWaveStatus2;
  public int channelCount;
  public RelativeLayout doorLayout;
  public TextView labelText;
  public Button buttonUp;
  public String currentCamId;
  public LinearLayout buttonKeyLayout;
  public VideoPlayer mPlayer;
  // encoded stream filename under /data/data/package path
  public String streamFilePath;
  public RelativeLayout bottomLayout;
  public TextView statusText;
  public Button buttonDown;
  public SeekBar volumeSeekBar;
  public ObjectAnimator mAnimator_hide;
  public ObjectAnimator mAnimator;
  public ImageView imageLeft;
  public RelativeLayout controlsLayout;
  public TextView hintText;
  public Button buttonStop;
  public RelativeLayout overlayLayout;
  public ImageView imageRight;
  public ImageView snapshotImage;
  public ImageView backIcon;
  public Button playButton;
  public Button snapshotButton;
  public boolean isActive = false;
  public int currentTab;
  public int[] flags;
  public int frameRate;
  public double mScale;
  public Map<String, TextView> mTextViews;
  public Map<Button, Long> mMapPageOpButton;
  public Map<String, ImageView> mImages;
  public boolean mbPlaying;
  public Button mPendingFocusButton;


  public class CameraIconLoader extends AsyncTask<CameraInfo3, String, byte[]> {

    public boolean m_cancel = false;

    @Override
    public byte[] doInBackground(CameraInfo3... cameras) {

      Byte saved_p = 0x00;
      CameraInfo3 cam = cameras[0];
      final int localport_storm = 6037;
      final int netrec_udpsocket_timeout = 60 * 1000;
      DatagramSocket ds = null;
      try {
        ds = new DatagramSocket();
        ds.setSoTimeout(netrec_udpsocket_timeout);

        // CommandWriter.payload is a static list, and ZWaveControlTask builds into the same list.
        // Two tasks running on different threads would interleave their bytes, so only one request
        // may be built at a time.
        CommandWriter.payload = new ArrayList<>();
        InetAddress ipAddress_storm = null;
        DatagramPacket dp = null;

        // message header: magic 0xAB 0xCD, two length bytes filled in below, format version
        CommandWriter.payload.add(Byte.valueOf((byte) -85));
        CommandWriter.payload.add(Byte.valueOf((byte) -51));
        CommandWriter.payload.add(saved_p);
        CommandWriter.payload.add(saved_p);
        CommandWriter.payload.add(Byte.valueOf((byte) 1));

        String logInfo = "doInBackground: LiveVideoActivityZ.room_index[use_channel_number] = " + LiveVideoActivityZ.roomIndex[use_channel_number];
        String logInfo1 = "doInBackground: use_channel_number = " + use_channel_number;
        String logInfof = "roomCheck: CamId = " + cam.camId;

        // controller: resume a paused camera, otherwise play
        if (CameraManager.getInstance().getPlayState(cam.camId) == CameraManager.PlayState.PAUSE) {
          String sssName = "sub controller: " + cam.camId + " resume";
          CommandWriter.payload.add((byte) 7);
        } else {
          String sssName = "sub controller: " + cam.camId + " play";
          CommandWriter.payload.add((byte) 3);
        }

        String sName = "sub channel: " + CameraManager.getInstance().getChannel(cam.camId);
        CommandWriter.payload.add(Byte.valueOf((byte) 1));
        CommandWriter.payload.add(Byte.valueOf((byte) 1));
        CommandWriter.payload.add(Byte.valueOf((byte) CameraManager.getInstance().getChannel(cam.camId)));
        CommandWriter.writeStringCommand(2, cam.camId);
        CommandWriter.writeStringCommand(3, cam.password);
        CommandWriter.payload.add(Byte.valueOf((byte) -47));
        CommandWriter.payload.add(Byte.valueOf((byte) 1));
        // stream selection depends on the camera model
        FunctionBitsUtil.ModelKind model_java = FunctionBitsUtil.getModelKind(cam.model_id);
        // For NORMAL_AND_MOBILE models the flag is 1 only when streamingType is 0. Other
        // non-NORMAL models always send 1, and NORMAL models send 0.
        if (model_java == FunctionBitsUtil.ModelKind.NORMAL_AND_MOBILE) {
          if (cam.streamingType == 0) {
            CommandWriter.payload.add(Byte.valueOf((byte) 1));
          } else {
            CommandWriter.payload.add(saved_p);
          }

        } else if (FunctionBitsUtil.getModelKind(cam.model_id) != FunctionBitsUtil.ModelKind.NORMAL) {
          CommandWriter.payload.add(Byte.valueOf((byte) 1));
        } else {
          CommandWriter.payload.add(saved_p);
        }
        // The stream path comes from the camera id, so every camera gets its own file in the app's
        // private files directory. The full path is sent to the service as field 68.
        streamFilePath = LiveVideoActivityForRoomCamera.this.getFileStreamPath(cam.camId).toString();
        CommandWriter.writeStringCommand(68, streamFilePath);

        CommandWriter.payload.add(Byte.valueOf((byte) -2));

        // This size must be read after the closing 0xFE byte is appended, because both the length
        // field and the datagram length depend on it.
        int len_loc = CommandWriter.payload.size();
        int body_cnt = len_loc - 4;

        // Low byte of the body length goes into slot 2 and the high byte into slot 3. The body
        // count excludes the two magic bytes and the two length bytes, so a 40-byte payload stores
        // 36 as 0x24, 0x00. ZWaveControlTask writes the same field in the opposite byte order.
        CommandWriter.payload.set(2, (byte) (body_cnt & 0xff));
        CommandWriter.payload.set(3, (byte) (body_cnt >> 8));

        byte[] byte_pkt = CommandWriter.toByteArray();

        try {
          ipAddress_storm = InetAddress.getByName("127.0.0.1");
          // Only the first len_loc bytes of the packed array are sent to the local service on port
          // 6037.
          dp = new DatagramPacket(byte_pkt, len_loc, ipAddress_storm, localport_storm);

          ds.send(dp);

          // A reply longer than 1514 bytes is cut off by the datagram receive. The whole buffer is
          // returned whatever size the reply had, so callers cannot tell how many bytes are valid.
          byte[] small_buf = new byte[1514];

          DatagramPacket smallDp = new DatagramPacket(small_buf, 1514);
          ds.receive(smallDp);
          ds.close();
          // This returns before the finally block runs, and finally then closes the socket a
          // second time.
          return small_buf;

        } catch (InterruptedIOException iie) {
          // A receive timeout, after 60 seconds here, falls through to the final return null. The
          // caller gets the same result as for any other failure.
          if (!ds.isClosed()) {
            ds.close();
            ds = null;
          }
        } catch (UnknownHostException uhe) {
          String ss = "UnknownHostException, uhe = " + uhe.toString();
        } catch (IOException ie) {
          String ss = "IOException, ie = " + ie.toString();
        }

      } catch (SocketException se) {
        String ss = "SocketException = " + se.toString();

      } catch (NullPointerException npe) {
        String ss = "NullException = " + npe.toString();
      } finally {
        if (ds != null) {
          ds.close();
        }
      }

      return null;
    }
  }


  public class ZWaveControlTask extends AsyncTask<String, Void, byte[]> {

    @Override
    public byte[] doInBackground(final String... args) {
      String cmdid = "";
      Byte saved_p = 0x00;
      final String camId = args[0];
      final int localport_storm = 6037;
      String sName = "zwave control camer = " + camId;
      // This replaces the shared static payload list that CameraIconLoader also uses. It must
      // happen before any header byte is added, so that no bytes from an earlier request are left
      // in the list.
      CommandWriter.payload = new ArrayList<>();

      final int netrec_udpsocket_timeout = 1000 * 5;
      DatagramSocket ds = null;
      try {
        ds = new DatagramSocket();
        ds.setSoTimeout(netrec_udpsocket_timeout);

        // message header: magic 0xAB 0xCD, two length bytes filled in below, format version
        CommandWriter.payload.add(Byte.valueOf((byte) -85));
        CommandWriter.payload.add(Byte.valueOf((byte) -51));

        CommandWriter.payload.add(saved_p);
        CommandWriter.payload.add(saved_p);

        CommandWriter.payload.add(Byte.valueOf((byte) 2));
        CommandWriter.writeShortCommand(253);
        CommandWriter.writeIntWithChannel(1, 13);
        CommandWriter.writeWideStringCommand(2, camId);
        // Only when flags[0] is 1 are the saved account and password sent. Otherwise fields 14 and
        // 15 are sent as empty strings.
        if (1 == flags[0]) {
          CommandWriter.writeWideStringCommand(14, cameraInfo22.save_account);
          cmdid = cameraInfo22.save_password;
        } else {
          CommandWriter.writeWideStringCommand(14, "");
        }
        CommandWriter.writeWideStringCommand(15, cmdid);
        // Both arrays are sent with their full lengths. They must be non-null before this task
        // runs, because a null array throws here and that exception is not caught.
        CommandWriter.writeIntArrayCommand(248, flags, flags.length);
        CommandWriter.writeIntArrayCommand(249, channelIds, channelIds.length);

        CommandWriter.payload.add(Byte.valueOf((byte) -2));

        int len_loc = CommandWriter.payload.size();
        int body_cnt = len_loc - 4;

        // Here the body length is written high byte first, the order that onPostExecute uses when
        // it reads pkt[2] and pkt[3]. A 300-byte payload gives a body of 296, stored as 0x01,
        // 0x28.
        CommandWriter.payload.set(2, (byte) (body_cnt >> 8));
        CommandWriter.payload.set(3, (byte) (body_cnt & 0xff));

        byte[] byte_pkt = CommandWriter.toByteArray();
        String slogInfo = "info camid  =" + camId;

        InetAddress ipAddress_storm = null;
        DatagramPacket dp = null;
        try {
          ipAddress_storm = InetAddress.getByName("127.0.0.1");
          dp = new DatagramPacket(byte_pkt, len_loc, ipAddress_storm, localport_storm);
          ds.send(dp);
          // A 1 MiB buffer is set aside for the reply, and the socket receive buffer is raised to
          // match before receive is called.
          byte[] small_buf = new byte[1024 * 1024];

          DatagramPacket smallDp = new DatagramPacket(small_buf, small_buf.length);
          ds.setReceiveBufferSize(1024 * 1024);
          ds.receive(smallDp);
          ds.close();
          return small_buf;
        } catch (InterruptedIOException iie) {
          return null;
        } catch (UnknownHostException uhe) {
          String ss = "UnknownHostException, uhe = " + uhe.toString();
        } catch (IOException ie) {
          String ss = "IOException, ie = " + ie.toString();
        } catch (NullPointerException npe) {
          String ss = "NULL_Exception, ie = " + npe.toString();
        }
      } catch (SocketException se) {
        String ss = "SocketException = " + se.toString();
      } finally {
        if (ds != null) {
          ds.close();
        }
      }
      return null;
    }

    @Override
    public void onPostExecute(final byte[] pkt) {
      if (pkt != null) {
        byte failed_reason;
        if (pkt[0] == (byte) 0xAB && pkt[1] == (byte) 0xCD) {
          int count = 6;
          // Byte 6 must be format version 1 and byte 5 must be message type 254. The reason codes
          // -1, -2 and -3 mark a bad magic, a bad version and a bad type.
          if (1 != pkt[6]) {
            String.format("message format version %d incorrect", Byte.valueOf(pkt[6]));
            failed_reason = -2;
          } else if (254 != ByteUtils.toUnsigned(pkt[5])) {
            String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", Byte.valueOf(pkt[5]), Integer.valueOf(254));
            failed_reason = -3;
          } else {
            int value_len = ByteUtils.toUnsigned(pkt[2]) << 8;
            value_len += ByteUtils.toUnsigned(pkt[3]);
            int next_value_len = 0;
            byte return_code = 1;
            failed_reason = 1;

            // walk the type/length/value entries that follow the header
            while (count < value_len) {
              byte value_type = pkt[count];
              switch (value_type) {

                case (byte) 0x09:
                  return_code = pkt[count + 2];
                  break;
                case (byte) 0x0a:
                  failed_reason = pkt[count + 2];
                  break;

                case (byte) 0x66:
                  next_value_len = ByteUtils.toUnsigned(pkt[count + 2]) << 8;
                  next_value_len += ByteUtils.toUnsigned(pkt[count + 3]);
                  String s = ViewHelper.concatStringInt("next_value_len", next_value_len);
                  break;

                default:

                  break;
              } // end of switch

              count = ViewHelper.nextOffset(pkt[count + 1], 2, count);
            } // while

            // A non-zero length from entry 0x66 counts as success even if entry 0x09 or 0x0a
            // reported a failure.
            if (next_value_len != 0) {
              return_code = 0;
              failed_reason = 0;
            }
            if (return_code == 0) {
              String.format("Play success! modelID = %d", Byte.valueOf((byte) 0));
              failed_reason = 0;
            } else {
              String.format("responseCode = %d, failedReason = %d", Byte.valueOf(return_code), Byte.valueOf(failed_reason));
            }
          }
        } else {
          String stringInfo = "magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x";
          stringInfo = String.format(stringInfo, Byte.valueOf(pkt[0]), Byte.valueOf(pkt[1]));
          failed_reason = -1;
        }
        if (failed_reason != 0) {
          int error_id;
          // Reason 26 picks the user-name error text, and every other non-zero reason picks the
          // generic settings failure text.
          if (failed_reason != 26) {
            error_id = com.prolink2u.mLiveView.R.string.setsettings_set_video_settings_failed;
          } else {
            error_id = com.prolink2u.mLiveView.R.string.usernameerror;
          }
          String HintTest = ViewHelper.joinMessage("Faield reason = ", failed_reason, ". errId = ", error_id);

          // get error id by real status
          int id = getErrorId(pkt);
          // The message shown depends on getErrorId(pkt), not on failed_reason. Ids outside 1 to 5
          // and 26 show nothing.
          switch (id) {
            case 1:
              Toast.makeText(LiveVideoActivityForRoomCamera.this, com.prolink2u.mLiveView.R.string.zwave_exceeded_the_maximum_number_of_node, Toast.LENGTH_SHORT).show();
              break;
            case 2:
              Toast.makeText(LiveVideoActivityForRoomCamera.this, com.prolink2u.mLiveView.R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
              break;
            case 3:
              Toast.makeText(LiveVideoActivityForRoomCamera.this, com.prolink2u.mLiveView.R.string.zwave_time_out, Toast.LENGTH_SHORT).show();
              break;
            case 4:
              Toast.makeText(LiveVideoActivityForRoomCamera.this, com.prolink2u.mLiveView.R.string.zwave_not_exist, Toast.LENGTH_SHORT).show();
              break;
            case 5:
              Toast.makeText(LiveVideoActivityForRoomCamera.this, com.prolink2u.mLiveView.R.string.zwave_comfilicted_processing, Toast.LENGTH_SHORT).show();
              break;
            case 26:
              DialogBuilder bui = ViewHelper.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this, error_id);
              AlertDialog.Builder builder = bui.builder;
              if (builder != null) {
                builder.setCancelable(false);
              }

              // Choosing OK clears the saved account, so the next request sends an empty account
              // name. The dialog cannot be dismissed any other way.
              bui.setPositiveButton(com.prolink2u.mLiveView.R.string.ok, (dialog, which) -> cameraInfo22.save_account = null);
              bui.applyButtons();
              bui.setTitle(com.prolink2u.mLiveView.R.string.error);
              bui.create();

              // show() is wrapped because the activity may already be gone by the time this
              // callback runs.
              try {
                bui.show();
              } catch (Exception e) {
              }
              break;
          }


          if (failed_reason != 0) {
            try {
              // Removing entries while looping over keySet() can throw
              // ConcurrentModificationException. In that case the catch clears mbPlaying and stops
              // the loop.
              for (Button button : mMapPageOpButton.keySet()) {
                Long lTime = mMapPageOpButton.get(button);
                if (lTime != null) {
                  // A button is dropped only while mAnimator is running. If it belongs to
                  // buttonContainer, it is also kept as the pending focus target.
                  if (null != mAnimator
                      && mAnimator.isRunning()) {
                    if (buttonContainer == button.getParent()) {
                      mPendingFocusButton = button;
                    }
                    mMapPageOpButton.remove(button);
                    mbPlaying = false;
                  }
                }
              }
            } catch (ConcurrentModificationException cme) {
              mbPlaying = false;
            }
          }
        }
      }
    }
  }

  public class ClosePreviousTask extends AsyncTask<String, Void, byte[]> {
    @Override
    public void onPreExecute() {
      // These exceptions are swallowed so that showing the loading dialog on a window that is
      // closing does not crash the activity.
      if (loadingDialog != null) {
        try {
          if (!loadingDialog.isShowing()) {
            loadingDialog.show();
          }
        } catch (NullPointerException ne) {
          ne.toString();
        } catch (IllegalArgumentException ie) {
          ie.toString();
        } catch (WindowManager.BadTokenException be) {
          be.toString();
        }
      }
    }
  }

}
