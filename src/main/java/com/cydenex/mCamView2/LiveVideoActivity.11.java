package com.cydenex.mCamView2;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.viewmodel.LiveVideoActivityViewModel;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import unnamed.ActivityCallback;
import unnamed.CameraInfo2;
import unnamed.CommandWriter;
import unnamed.DisplayMode;
import unnamed.ErrorDialog;
import unnamed.ErrorDialogCallback;
import unnamed.FunctionBitsUtils;
import unnamed.FunctionBitsUtils.ModelKind;
import unnamed.LoadingDialog2;
import unnamed.PlayerController;
import unnamed.ZwaveShareData;
import unnamed.UpgradeCallback;
import unnamed.UpgradeController;
import unnamed.VideoPlayer;

public class LiveVideoActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, VideoPlayer.ConnectionListener, NetworkStateReceiver.NetworkStateListener, ActivityCallback {
    public static int activeIndex;
    public static DatagramSocket udpSocket2 = null;
    public String camFilePath;
    public CameraInfo2 cameraData;
    public ViewPagerListen viewPager;
    public LinearLayout dotLayout;
    public ImageView micButton;
    public ImageView alarmButton;
    public String statusText;
    public ImageView leftImage;
    public String detailText;
    public Thread workerThread;
    public ImageView ledIcon;
    public int mode;
    public List<CameraEntry> cameras;
    public int sampleCount;
    public int orientationState;
    public String cameraName;
    public ImageView alarmButtonLandscape;
    public boolean finishing;
    public RelativeLayout buttonLayout;
    public int height;
    public LoadingDialog2 chartHelper;
    public RelativeLayout bottomLayout3;
    public int width;
    public Button disconnectButtonLandscape;
    public boolean isRefreshing;
    public LiveVideoActivityViewModel viewModel;
    public UpgradeController upgradeController;
    public boolean isScanning2;
    public ZwaveShareData cameraDatabase;
    public Button fullscreenButton;
    public int instanceId = 0;
    public int pendingSeek = -1;
    public int panTiltMode = -1;
    public int panTiltState = 0;
    public int buttonSizePx = 0;
    public int pendingRequest = -1;
    public int rotationState = 0;
    public float renderedWidth = 0.0F;
    public float touchX = 0.0F;
    public float touchY = 0.0F;
    public float minDeltaX = 0.0F;
    public float minDeltaY = 0.0F;
    public boolean disconnected = false;
    public boolean modelReady = false;
    public int selectedChannel = -1;
    public int recordingState = -1;
    public Handler uiHandler = null;
    public PlayerController playerController;
    public String lastError;
    public boolean isDisplaying;
    public DisplayMode displayMode;
    public int maxHeight;
    public boolean isScanning;

    public class ConnectTask extends AsyncTask<CameraInfo2, String, byte[]> {

        public ConnectTask() {}

        @Override
        public void onPreExecute() {

        }

        @Override
        public byte[] doInBackground(CameraInfo2... params) {
            byte[] sendBuffer = null;
            byte[] receiveBuffer = null;
            NativeGSSc.native_start_callback();

            CameraInfo2 cameraParam = params[0];
            DatagramPacket packet;
            InetAddress dest_addr;
            DatagramPacket packet_out;

            try {
                // The receive blocks for at most 60 seconds; a timeout surfaces as an IOException
                // and ends in a null result.
                udpSocket2.setSoTimeout(60000);

                // The payload is rebuilt from scratch on each connect, so a retry never carries
                // bytes from an earlier attempt; the size bytes at index 2 and 3 are placeholders
                // patched further down.
                CommandWriter.payload = new ArrayList<>();
                CommandWriter.payload.add((byte) 0xAB);
                CommandWriter.payload.add((byte) 0xCD);
                CommandWriter.payload.add((byte) 0x00); //package_size
                CommandWriter.payload.add((byte) 0x00); //package_size
                CommandWriter.payload.add((byte) 0x01); //MSG_TYPE
                CommandWriter.payload.add((byte) 0x03); //MSG_CMD
                CommandWriter.payload.add((byte) 0x01); //MSG_SUB_CMD

                CommandWriter.payload.add((byte) 0x01); //MSG_FLAG
                CommandWriter.payload.add((byte) 0x00); //MSG_ERR

                CommandWriter.writeStringCommand(2, cameraParam.camId);
                CommandWriter.writeStringCommand(3, cameraParam.password);

                CommandWriter.payload.add((byte) 0xD1); // command is 0xd1 - Play command
                CommandWriter.payload.add((byte) 0x01);
                // The byte after the play command depends on the model kind: mobile-capable models
                // send 1 only for streaming type 0, plain models always send 0, and all other
                // kinds always send 1.
                if (ModelKind.NORMAL_AND_MOBILE == FunctionBitsUtils.getModelKind(cameraParam.model_id)) {
                    if (0 == cameraParam.streamingType) {
                        CommandWriter.payload.add((byte) 0x01);
                    } else {
                        CommandWriter.payload.add((byte) 0x00);
                    }
                } else if (ModelKind.NORMAL != FunctionBitsUtils.getModelKind(cameraParam.model_id)) {
                    CommandWriter.payload.add((byte) 0x01);
                } else {
                    CommandWriter.payload.add((byte) 0x00);
                }


                // The path comes from the camera id, so each camera gets its own file under the
                // app's private storage; it is passed to the local service as string command 0x44.
                camFilePath = getFileStreamPath(cameraParam.camId).toString();
                CommandWriter.writeStringCommand(0x44, camFilePath);

                CommandWriter.payload.add((byte) 0xFE);

                // the package size excludes the 4 header bytes and is stored little-endian
                int packet_size = CommandWriter.payload.size();
                // The 16-bit size field is written little-endian and counts everything after the
                // 4-byte header, e.g. a 40-byte payload stores 36 as 0x24, 0x00; it is filled in
                // last because the string commands before it change the length.
                CommandWriter.payload.set(2, (byte) ((packet_size - 4) & 0xFF));
                CommandWriter.payload.set(3, (byte) ((packet_size - 4) >> 8));
                sendBuffer = CommandWriter.toByteArray();

                String ipAddr = "127.0.0.1";
                dest_addr = InetAddress.getByName(ipAddr);


                // The request goes over loopback to port 6037, so it only gets an answer while a
                // local service is listening there.
                packet = new DatagramPacket(sendBuffer, packet_size, dest_addr, 6037);
                packet_out = packet;
                udpSocket2.send(packet_out);


                // wait for the response
                receiveBuffer = new byte[1514];
                // The reply buffer holds 1514 bytes; a longer datagram would be cut short by
                // receive.
                DatagramPacket packet_in = new DatagramPacket(receiveBuffer, 1514);
                udpSocket2.receive(packet_in);

            } catch (SocketException e) {
                String logMsg = "SocketException = " + e.toString();
                return null;
            } catch (UnknownHostException uhe) {
                String logMsg = "UnknownHostException, uhe = " + uhe.toString();
                return null;
            } catch (IOException ie) {
                String logMsg = "IOException, ie = " + ie.toString();
                return null;
            } catch (NullPointerException ne) {
                String logMsg = "NullException = " + ne.toString();
                return null;
            }

            return receiveBuffer;
        }

        @Override
        public void onPostExecute(byte[] result) {

            // A result only counts when it belongs to the active instance and no scan is running;
            // any other result arrives late and must not touch the dialogs or the view pager.
            if (instanceId != activeIndex || isScanning) {
                // stale result: only mark the activity as finished
                finishing = true;
                disconnected = true;

                return;
            }

            int errId = R.string.lvideo_connection_failed;

            // A null result means the send or receive failed or timed out; one automatic retry
            // with a fresh socket is made, and the counter is reset before the failure dialog so
            // the next connect again gets its retry.
            if (result == null) {
                maxHeight++;
                if (maxHeight < 2) {
                    createSocket();
                    ConnectTask task = new ConnectTask();
                    task.execute(cameraData);
                } else {
                    maxHeight = 0;
                    String str = getResources().getString(R.string.lvideo_connection_failed);
                    showMessageDialog(str);
                }
            } else {

                int replyStatus = parsePlayResponse(result);

                if (0 == replyStatus) {
                    String modelLog = "MODELID == " + pendingSeek;

                    // A model id of zero or below counts as unknown and is replaced by the value
                    // held in pendingSeek.
                    if (cameraData.model_id <= 0) {
                        cameraData.model_id = pendingSeek;
                    }

                    if (135 == cameraData.model_id || 136 == cameraData.model_id || 25 == cameraData.model_id || 121 == cameraData.model_id || 122 == cameraData.model_id || 213 == cameraData.model_id || 212 == cameraData.model_id) {
                        // these models have no alarm
                        alarmButton.setVisibility(View.INVISIBLE);
                        alarmButtonLandscape.setVisibility(View.INVISIBLE);
                    } else {
                        alarmButton.setVisibility(View.VISIBLE);
                        alarmButtonLandscape.setVisibility(View.VISIBLE);
                    }

                    if (1 == cameraData.support_speaker || 23 == cameraData.model_id || 24 == cameraData.model_id || 131 == cameraData.model_id || 133 == cameraData.model_id || 151 == cameraData.model_id || 152 == cameraData.model_id || 132 == cameraData.model_id || 141 == cameraData.model_id || 142 == cameraData.model_id || 111 == cameraData.model_id || 112 == cameraData.model_id || 110 == cameraData.model_id || 201 == cameraData.model_id || 202 == cameraData.model_id || 210 == cameraData.model_id) {
                        micButton.setVisibility(View.VISIBLE);
                        leftImage.setVisibility(View.VISIBLE);
                    } else {
                        micButton.setVisibility(View.INVISIBLE);
                        leftImage.setVisibility(View.INVISIBLE);
                    }
                    if (cameraData.model_id == 131 || cameraData.model_id == 133 || cameraData.model_id == 151 || cameraData.model_id == 152 || cameraData.model_id == 132 || pendingSeek == 141 || cameraData.model_id == 142 || cameraData.model_id == 111 || isRefreshing) {
                        modelReady = true;
                        if (2 != getResources().getConfiguration().orientation) {
                            dotLayout.setVisibility(2 != getResources().getConfiguration().orientation ? View.VISIBLE : View.GONE);
                            viewPager.setCurrentItem(0);
                            viewPager.getAdapter().notifyDataSetChanged();
                        }

                    } else {
                        viewPager.setCurrentItem(1);
                        viewPager.getAdapter().notifyDataSetChanged();
                        viewPager.setScrollble(false);
                        dotLayout.setVisibility(View.GONE);
                    }

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                    // The streaming type sets a default, and the model list and the speaker flag
                    // then override it, so the later assignments take precedence.
                    recordingState = 1 == cameraData.streamingType ? 0 : -1;
                    recordingState = (101 == cameraData.model_id || 102 == cameraData.model_id || 26 == cameraData.model_id || 25 == cameraData.model_id || 24 == cameraData.model_id || 23 == cameraData.model_id || 132 == cameraData.model_id || 131 == cameraData.model_id || 133 == cameraData.model_id || 135 == cameraData.model_id || 136 == cameraData.model_id || 151 == cameraData.model_id || 152 == cameraData.model_id || 142 == cameraData.model_id || 141 == cameraData.model_id || 111 == cameraData.model_id || 112 == cameraData.model_id || 121 == cameraData.model_id || 110 == cameraData.model_id) ? 0 : recordingState;
                    recordingState = (1 == cameraData.support_speaker) ? 0 : recordingState;

                    String typeLog = "Streaming type === " + cameraData.streamingType;

                    // The settings query and the play request follow the same model-kind split as
                    // the play command byte built in doInBackground.
                    if (ModelKind.NORMAL_AND_MOBILE == FunctionBitsUtils.getModelKind(cameraData.model_id)) {
                        if (0 == cameraData.streamingType) {
                            new GetSettingsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cameraData.camId);
                        } else {
                            new PlayRequestTask2().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cameraData.camId);
                        }
                    } else if (ModelKind.NORMAL == FunctionBitsUtils.getModelKind(cameraData.model_id)) {
                        new PlayRequestTask2().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cameraData.camId);
                    } else {
                        new GetSettingsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cameraData.camId);
                    }

                    pendingRequest = 1;

                    if (FunctionBitsUtils.isFunctionBitSet(cameraData.function_bits)) {
                        isScanning2 = true;
                    }
                    String password = cameraData.password;

                    if (password == null) password = "";
                    if (password.equals("lorex")) {

                    } else if (password.equals("ipcam")) {

                    } else if (password.equals("ipcam")) {

                    } else if (password.equals("ipcam")) {

                    }
                    // Only the password "prolink" triggers the change-password dialog; in that
                    // case the firmware version check is skipped entirely.
                    if (password.equals("prolink")) {
                        showChangePasswordDialog(R.string.lvideo_for_gen_change_pw_prolink);
                        lastError = "prolink";
                    } else if (displayMode.checkVersion(cameraData.clientModelID, String.valueOf(cameraData.firmware_version))) {
                        if (viewModel.isCameraRegistered(cameraData.camId)) {
                            upgradeController = new UpgradeController(LiveVideoActivity.this, cameraData.camId, new UpgradeCallback(this));
                        }
                    }
                } else {

                    // Each camera reply status maps to a negative pendingRequest code and a
                    // message; status 7 keeps the generic connection-failed text.
                    switch (replyStatus) {
                        case 1:
                            pendingRequest = -2;
                            errId = R.string.lvideo_password_error;
                            break;
                        case 2:
                            pendingRequest = -4;
                            errId = R.string.lvideo_user_full;
                            break;
                        case 3:
                            pendingRequest = -3;
                            errId = R.string.lvideo_subcamera_offline;
                            break;
                        case 7:
                            pendingRequest = -5;
                            break;
                        case 15:
                        case 27:
                            pendingRequest = -6;
                            errId = R.string.lvideo_access_denied;
                            break;
                        default:
                            pendingRequest = -1;
                            errId = R.string.lvideo_connection_failed;
                            break;
                    }
                    String logMsg = "Faield reason = " + replyStatus + ". errId = " + errId;

                    if (null != chartHelper && true == chartHelper.isShowing()) {
                        chartHelper.dismiss();
                    }
                    // A password error shows its own error dialog rather than the message dialog,
                    // and is skipped when the activity is already finishing; show() runs inside a
                    // try so a failure to display cannot end the task.
                    if (1 == replyStatus) {
                        if (chartHelper != null && chartHelper.isShowing()) {
                            chartHelper.dismiss();
                        }

                        if (isFinishing()) {
                            return;
                        }

                        ErrorDialog errorDialog = new ErrorDialog(LiveVideoActivity.this, new ErrorDialogCallback(this));
                        errorDialog.prepare();

                        try {
                            errorDialog.dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }

                    String str = getResources().getString(errId);
                    showMessageDialog(str);
                }
            }


        }
    }

    public class FlingListener extends GestureDetector.SimpleOnGestureListener {
        public float e1_x = 0;
        public float e1_y = 0;
        public float e2_x = 0;
        public float e2_y = 0;
        public float distance_x = 0;
        public float distance_y = 0;
        public float absDistance_x = 0;
        public float absDistance_y = 0;
        public int index_j = 0;
        public int index_i = 0;
        public float rendered_width_div3 = 0;
        public float rendered_height_div3 = 0;

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocity_x, float velocity_y) {

            // Flings are ignored while either pan-tilt flag is zero.
            if (panTiltState == 0 || panTiltMode == 0)
                return false;
            try {
                e1_x = event1.getX();
                e1_y = event1.getY();
                String str = "titleBarHeight = " + buttonSizePx;
                // Only flings that start inside the rendered video are handled: below the title
                // bar of buttonSizePx, no lower than buttonSizePx plus touchX, and between touchY
                // and touchY plus renderedWidth horizontally.
                if (e1_y < buttonSizePx) {
                    String.format("touch failed! e1_y %f < titleBarHeight %d, ignore!", e1_y, buttonSizePx);
                    return false;
                }

                if (e1_y > buttonSizePx + touchX) {
                    String.format("touch failed! e1_y %f > titleBarHeight %d + rendered_height %f, ignore!", e1_y, buttonSizePx, touchX);
                    return false;
                }

                if (e1_x < touchY) {
                    String.format("touch failed! e1_x %f < x_shift %f, ignore", e1_x, touchY);
                    return false;
                }

                if (e1_x > touchY + renderedWidth) {
                    String.format("touch failed! e1_x %f > x_shift %f + rendered_width %f, ignore", e1_x, touchY, renderedWidth);
                    return false;
                }

                e2_x = event2.getX();
                e2_y = event2.getY();

                String.format("onFling()-- e1 = (%f, %f); e2 = (%f, %f)", e1_x, e1_y, e2_x, e2_y);

                distance_x = e2_x - e1_x;
                distance_y = e2_y - e1_y; //这个有时是正数，有时是负数

                absDistance_x = Math.abs(distance_x);
                absDistance_y = Math.abs(distance_y);

                // A swipe is dropped only when it is short on both axes; being long on one axis is
                // enough.
                if (absDistance_x < minDeltaX && absDistance_y < minDeltaY) return false;

                index_j = 5;
                index_i = 1; //middle rate

                // direction follows the dominant axis; rate 0..2 from the swipe length in thirds of the rendered size
                if (absDistance_x >= absDistance_y) {

                    // Rightward gives direction 8 and leftward 9; on ties the horizontal axis
                    // wins.
                    index_j = 0 < distance_x ? 8 : 9;

                    rendered_width_div3 = renderedWidth / 3;
                    // For example, with a rendered width of 300 a 150-pixel swipe falls between
                    // 100 and 200 and gives rate 1.
                    index_i = absDistance_x < rendered_width_div3 ? 0 : (absDistance_x < rendered_width_div3 * 2 ? 1 : 2);

                } else {

                    // Downward gives direction 6 and upward 7; the rate thirds here come from
                    // touchX, the rendered height used by the bounds checks above.
                    index_j = 0 < distance_y ? 6 : 7;

                    rendered_height_div3 = touchX / 3;
                    index_i = absDistance_y < rendered_height_div3 ? 0 : (absDistance_y < rendered_height_div3 * 2 ? 1 : 2);
                }

                sendMoveCommand(index_j, index_i);

            } catch (Exception e) {

            }
            // The result is always false, so the fling is never reported as consumed, and any
            // exception inside is swallowed without sending a command.
            return false;
        }
    }
}
