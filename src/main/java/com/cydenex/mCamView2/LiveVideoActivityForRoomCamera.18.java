package com.cydenex.mCamView2;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import unnamed.ActivityCallback;
import unnamed.Base64Util;
import unnamed.CameraCommand;
import unnamed.CameraInfo3;
import unnamed.CameraManager;
import unnamed.DialogBuilder;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingIndicator;
import unnamed.LoginPacketBuilder;
import unnamed.PostLoginRunnable;
import unnamed.VideoPlayer;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;

public class LiveVideoActivityForRoomCamera extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener, ActivityCallback, ZWaveMessageHub.UpdateListener {

    public static AudioTrack audioTrack = null;
    public CameraInfo3 cameraInfo;
    public CameraInfo3 cameraInfo2;
    public LoadingIndicator loadingDialog;
    public int currentPage;
    public ZWaveNode.CmdStatus mediaCallback;
    public RelativeLayout firstRowLayout;
    public TextView firstRowText;
    public Button firstRowButton;
    public int chartRange;
    public RelativeLayout secondRowLayout;
    public TextView secondRowText;
    public Button secondRowButton;
    public NetworkStateReceiver networkReceiver;
    public int cameraIndex2;
    public RelativeLayout thirdRowLayout;
    public TextView thirdRowText;
    public int channelIndex;
    public RelativeLayout fourthRowLayout;
    public TextView fourthRowText;
    public Button fourthRowButton;
    public String currentCamId2;
    public String streamFilePath;
    public RelativeLayout fifthRowLayout;
    public TextView fifthRowText;
    public Button fifthRowButton;
    public ImageView alarmButton;
    public ImageView backIcon;
    public RelativeLayout sixthRowLayout;
    public TextView sixthRowText;
    public Button sixthRowButton;
    public Bundle resultBundle;
    public Intent resultIntent;
    public boolean closeOnResult;
    public ImageView snapshotImage;
    public Button buttonExtra;
    public TextView titleText;
    public boolean exitFlag;
    public int loginTimeout;
    public boolean isActive = false;
    public int cameraIndex3;
    public int retryCount;
    public int retryBudget;
    public int resultCode;
    public int videoWidth;
    public int videoHeight;
    public boolean isActive2;
    public boolean closing2;
    public String enteredPassword;
    public int audioState2;
    public int audioBufferSize;
    public int audioState;
    public int audioActive;
    public double scaleFactor;
    public Map<String, ImageView> iconMap;
    public int resendCount;
    public DatagramSocket udpSocket;
    public AnimatorSet animatorSet;

    // Sends the admin login packet over UDP and handles the reply
    public class ClosePreviousTask extends AsyncTask<String, Void, byte[]> {

        public boolean cancelled = false;

        public ClosePreviousTask() {}

        @Override
        public byte[] doInBackground(String... cameraId) {
            String ANDROID_ID = cameraId[0];
            DatagramSocket udpSocket1 = null;
            try {
                udpSocket1 = new DatagramSocket();
                udpSocket1.setSoTimeout(10000);

                byte[] menuLabel = EncodingUtils.getAsciiBytes(ANDROID_ID);
                byte[] buf1 = EncodingUtils.getAsciiBytes("");
                byte[] buf2 = EncodingUtils.getAsciiBytes("");
                // admin password
                byte[] pwdBuf = EncodingUtils.getAsciiBytes(Base64Util.encode(enteredPassword.getBytes()));

                byte GSS_MAGIC_ID = (byte) 0xab;
                byte GSS_MSG_GET_ADMIN_LOGIN_INFO_REQ = (byte) 0xcd;
                byte GSS_MSG_VERSION = 0x01;

                byte GSS_VAR_ADMIN_ACCOUNT = 0x0e;
                byte GSS_VAR_ADMIN_PASSWD = 0x0f;
                byte GSS_VAR_END = (byte) 0xfe;

                byte mDeviceTypeSmallGinaMultiSensor = (byte) 0x7e;
                byte mSensor = (byte) 0x01;

                // header, camera id, then length-prefixed fields and the end marker
                byte[] pkt = new byte[ViewHelper.sumFourInts(buf1.length, 31, buf2.length, pwdBuf.length)];

                pkt[0] = GSS_MAGIC_ID;
                pkt[1] = GSS_MSG_GET_ADMIN_LOGIN_INFO_REQ;
                pkt[2] = 0; // total msg size
                // Only the low byte of the length is written and pkt[2] stays 0, so the size field
                // is exact only while the packet is under 260 bytes; a longer encoded password
                // would wrap it.
                pkt[3] = (byte) (pkt.length - 4);
                pkt[4] = GSS_MSG_VERSION;
                pkt[5] = mDeviceTypeSmallGinaMultiSensor;
                pkt[6] = mSensor;
                // msg data
                pkt[7] = 1;
                pkt[8] = 1;
                pkt[9] = 2;
                pkt[10] = 10;
                // Exactly nine bytes of the id are copied, so an id shorter than nine ASCII
                // characters throws ArrayIndexOutOfBoundsException; that is not one of the caught
                // exceptions and fails the task.
                pkt[11] = menuLabel[0];
                pkt[12] = menuLabel[1];
                pkt[13] = menuLabel[2];
                pkt[14] = menuLabel[3];
                pkt[15] = menuLabel[4];
                pkt[16] = menuLabel[5];
                pkt[17] = menuLabel[6];
                pkt[18] = menuLabel[7];
                pkt[19] = menuLabel[8];

                pkt[20] = 0;
                pkt[21] = GSS_VAR_ADMIN_ACCOUNT;
                // Each field length counts the trailing zero byte written after its payload, so an
                // empty account is encoded as length 1 followed by a single 0.
                pkt[22] = (byte) (buf1.length + 1);
                for (int i = 0; i < buf1.length; i++)
                    pkt[23 + i] = buf1[i];
                pkt[23 + buf1.length] = 0;

                pkt[24 + buf1.length] = GSS_VAR_ADMIN_PASSWD;
                pkt[25 + buf1.length] = (byte) (buf2.length + 1);
                for (int i = 0; i < buf2.length; i++)
                    pkt[26 + buf1.length + i] = buf2[i];
                pkt[26 + buf1.length + buf2.length] = 0;

                pkt[27 + buf1.length + buf2.length] = 3;
                pkt[28 + buf1.length + buf2.length] = (byte) (pwdBuf.length + 1);
                for (int i = 0; i < pwdBuf.length; i++)
                    pkt[ViewHelper.sumFourInts(buf1.length, 29, buf2.length, i)] = pwdBuf[i];
                pkt[ViewHelper.sumFourInts(buf1.length, 29, buf2.length, pwdBuf.length)] = 0;

                pkt[ViewHelper.sumFourInts(buf1.length, 30, buf2.length, pwdBuf.length)] = GSS_VAR_END;

                // A null enteredPassword already failed in the Base64 step above, so the null
                // check here only covers later changes to that order.
                String str = LiveVideoActivityForRoomCamera.this.cameraInfo.camId;
                String str2 = LiveVideoActivityForRoomCamera.this.cameraInfo.save_account;
                String str3 = LiveVideoActivityForRoomCamera.this.cameraInfo.save_password;
                String str4 = LiveVideoActivityForRoomCamera.this.enteredPassword;
                if (str4 == null) {
                    str4 = "";
                }
                byte[] bArr = LoginPacketBuilder.build(str, str2, str3, str4);

                InetAddress serverAddr = InetAddress.getByName("127.0.0.1");
                DatagramPacket dgram;

                // Only one of the two built packets is sent; the account-login form from
                // LoginPacketBuilder wins when the camera's function bits ask for it, and the
                // hand-built packet is used otherwise.
                if (FunctionBitsUtil.usesAccountLogin(LiveVideoActivityForRoomCamera.this.cameraInfo)) {
                    dgram = new DatagramPacket(bArr, bArr.length, serverAddr, 6037); // LOCAL port = 6037
                }
                else {
                    dgram = new DatagramPacket(pkt, pkt.length, serverAddr, 6037); // LOCAL port = 6037
                }

                udpSocket1.send(dgram);
                // Receiving data from CAM
                byte[] replyPacket = new byte[1514];

                // The receive blocks for at most the 10 second timeout set above; a timeout ends
                // as InterruptedIOException and the method returns null like every other network
                // failure.
                udpSocket1.receive(new DatagramPacket(replyPacket, replyPacket.length));
                udpSocket1.close();
                // The full 1514-byte buffer is returned whatever the reply length, so the parser
                // must bound itself by the size field inside the packet and not by the array
                // length.
                return replyPacket;
            }
            catch (SocketException ie) {
                String str = "SocketException = " + ie.toString();
                return null;
            }
            catch (UnknownHostException uhe) {
                String str2 = "UnknownHostException, uhe = " + uhe.toString();
                return null;
            }
            catch (InterruptedIOException he) {
                return null;
            }
            catch (IOException ie) {
                String str3 = "IOException, ie = " + ie.toString();
                return null;
            }
            finally {
                // Closing again after the close in the try is harmless, and this close also covers
                // every early return from the catches.
                if (udpSocket1 != null) {
                    udpSocket1.close();
                }
            }
        }

        @Override
        public void onPostExecute(byte[] pkt) {
            // A cancelled task drops its result so a late reply cannot touch an activity that has
            // moved on.
            if (cancelled) {
                return;
            }
            if (pkt == null) {
                // Retry if resendCount > 0
                DialogBuilder.DialogClickListener failHandler = (dialog, which) -> {
                    ViewHelper.runGarbageCollection();
                    LiveVideoActivityForRoomCamera.this.finish();
                };
                DialogBuilder dlg = ViewHelper.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this, R.string.null_string);
                if (dlg.builder != null) {
                    dlg.builder.setCancelable(false);
                }
                dlg.setPositiveButton(R.string.ok, failHandler);
                dlg.prepare();
                dlg.setMessage(R.string.settings_updated_failed);
                dlg.create();
                // While retries remain, the prepared failure dialog is thrown away and a new task
                // is started; each failure uses up one count, so with resendCount 2 there are
                // three sends before the dialog shows.
                if (resendCount > 0) {
                    new ClosePreviousTask().execute(LiveVideoActivityForRoomCamera.this.cameraInfo.camId);
                    String str3 = "resend count = " + resendCount;
                    resendCount--;
                    return;
                }
                try {
                    // The dialog shows only after the loading indicator was really dismissed; if
                    // the indicator is missing, hidden, or the activity is finishing, the failure
                    // goes silent.
                    if (loadingDialog == null || !loadingDialog.isShowing() || isFinishing()) {
                        return;
                    }
                    loadingDialog.dismiss();
                } catch (NullPointerException ne) {
                    ne.toString();
                    return;
                } catch (IllegalArgumentException iae) {
                    iae.toString();
                    return;
                } catch (WindowManager.BadTokenException bte) {
                    bte.toString();
                    return;
                }
                try {
                    dlg.show();
                } catch (Exception e) {
                    // the dialog cannot be shown any more
                }
                return;
            }

            byte failedReason;
            // Parsing the responded packet
            if (pkt[0] == -85 && pkt[1] == -51) {
                if (1 != pkt[4]) {
                    String.format("message format version %d incorrect", pkt[4]);
                    failedReason = -2;
                }
                else if (127 != pkt[5]) {
                    String.format("message type %d isn't GSS_MSG_SET_ADMIN_LOGIN_INFO_REP(%d)", pkt[5], 127);
                    failedReason = -3;
                }
                else {
                    int startOfReason = 6;
                    failedReason = 1;
                    // The size is read from signed bytes, so a low byte of 0x80 or more becomes
                    // negative; for example pkt[2]=0 and pkt[3]=0x90 gives -112 and the loop does
                    // not run at all.
                    int msgSize = (pkt[2] << 8) + pkt[3];
                    byte responseCode = 1;
                    byte modelId = 0;
                    // Each variable is type, length, value; the next offset comes from the length
                    // byte plus the two header bytes, and only the first value byte is read for
                    // the known types.
                    while (startOfReason < msgSize) {
                        switch (pkt[startOfReason]) {
                            case 9:
                                // A responseCode of 0 is the only success and overrides any reason
                                // read earlier; any other value keeps the reason from type 10,
                                // which defaults to 1 and so to the password error.
                                responseCode = pkt[startOfReason + 2];
                                break;
                            case 40:
                                modelId = pkt[startOfReason + 2];
                                break;
                            case 1:
                                break;
                            case 10:
                                failedReason = pkt[startOfReason + 2];
                                break;
                            default:
                                String.format("unknown variable 0x%x", pkt[startOfReason]);
                                break;
                        }
                        startOfReason = ViewHelper.sumCodedByte(pkt[startOfReason + 1], 2, startOfReason);
                    }
                    if (responseCode == 0) {
                        String.format("Play success! modelID = %d", modelId);
                        failedReason = 0;
                    }
                    else {
                        String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
                    }
                }
            }
            else {
                String str8 = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
                        pkt[0], pkt[1]);
                failedReason = -1;
            }
            int errId;

            ViewHelper.concatStringInt("failedReason == ", failedReason);
            // 0 is success; negative values are local parse failures and reach the generic message
            // in the last else.
            if (failedReason == 0) {
                try {
                    if ((loadingDialog != null) && (loadingDialog.isShowing()) && (!isFinishing())) {
                        loadingDialog.dismiss();
                    }
                } catch (NullPointerException ne) {
                    ne.toString();
                } catch (IllegalArgumentException iae) {
                    iae.toString();
                } catch (WindowManager.BadTokenException bte) {
                    bte.toString();
                }
                // The stored password is saved in the Base64 form, the same encoding that was
                // sent.
                cameraInfo.password = Base64Util.encode(enteredPassword.getBytes());
                String str10 = ViewHelper.newBuilderFrom("cd.password =").append(cameraInfo.password).toString();
                // The password is correct
                CameraManager.getInstance().post(new CameraCommand(cameraInfo.camId, CameraManager.Action.PAUSE));
                int[] iArr = LiveVideoActivityZ.connectionStates;
                // This marks the camera's slot in the shared state table of LiveVideoActivityZ,
                // indexed by cameraIndex2, which must be inside that array.
                iArr[cameraIndex2] = 2;
                if (audioActive == 0) {
                    audioState = 0;
                    new CloseStreamTask().execute(LiveVideoActivityForRoomCamera.this.cameraInfo.camId);
                }
                if (1 == cameraIndex3) {
                    cameraIndex3 = 0;
                    streamFilePath = LiveVideoActivityForRoomCamera.this.getFileStreamPath(LiveVideoActivityForRoomCamera.this.cameraInfo.camId).toString();
                    new ConfigFetchTask().execute(LiveVideoActivityForRoomCamera.this.cameraInfo.camId);

                }
                // Saved admin credentials are cleared unless the user chose to keep them.
                if (1 != LiveVideoActivityForRoomCamera.this.cameraInfo2.save_admin) {
                    LiveVideoActivityForRoomCamera.this.cameraInfo2.save_account = "";
                    LiveVideoActivityForRoomCamera.this.cameraInfo2.save_password = "";
                }
                stopRecording();
                unregisterListener();
                exitFlag = false;
                isActive2 = false;
                closeOnResult = true;
                closing2 = true;
                startPolling();

                // The static audio track is released and set to null so no other instance reuses a
                // stopped track; the socket is cleared for the same reason.
                try {
                    if (LiveVideoActivityForRoomCamera.audioTrack != null) {
                        LiveVideoActivityForRoomCamera.audioTrack.flush();
                        LiveVideoActivityForRoomCamera.audioTrack.stop();
                        LiveVideoActivityForRoomCamera.audioTrack.release();
                        LiveVideoActivityForRoomCamera.audioTrack = null;
                    }
                    if (udpSocket != null && !udpSocket.isClosed()) {
                        udpSocket.close();
                    }
                } catch (IllegalStateException ie) {
                    ie.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                udpSocket = null;

                // The post-login step runs 800 ms later on the main thread, after the result below
                // has been set.
                new Handler().postDelayed(new PostLoginRunnable(this), 800L);
                resultBundle = new Bundle();
                resultIntent = new Intent();

                // pass the results back
                resultBundle.putSerializable("CameraData", cameraInfo);
                // pass the room camera results back
                resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
                resultBundle.putString("change_default", "change_default");

                resultBundle.putSerializable("width", videoWidth);
                resultBundle.putSerializable("height", videoHeight);

                resultIntent.putExtras(resultBundle);

                // Result code 1 together with the extras tells the caller that the login succeeded
                // and carries the camera data and video size.
                int resultCode2 = 1;
                resultCode = resultCode2;
                setResult(resultCode, resultIntent);
                return;
            }
            else if (failedReason == 1) {
                errId = R.string.lvideo_password_error;
            }
            else if (failedReason == 2) {
                errId = R.string.lvideo_user_full;
            }
            else if (failedReason == 3) {
                errId = R.string.lvideo_subcamera_offline;
            }
            else if (failedReason == 4) {
                errId = R.string.settings_updated_failed;
            }
            else if (failedReason == 5) {
                errId = R.string.get_settings_failed;
            }
            else if (failedReason == 7) {
                errId = R.string.lvideo_reject;
            }
            else if (failedReason == 8) {
                errId = R.string.error;
            }
            else if (failedReason == 15) {
                errId = R.string.lvideo_access_denied;
            }
            else {
                errId = R.string.setsettings_set_video_settings_failed;
            }

            ViewHelper.concatMixedFour("Faield reason1 = ", failedReason, ". errId = ", errId);

            DialogBuilder.DialogClickListener failHandler2 = (dialog, which) -> {
                LiveVideoActivityForRoomCamera.refreshX(LiveVideoActivityForRoomCamera.this);
                LiveVideoActivityForRoomCamera.this.closeOnResult = true;
                LiveVideoActivityForRoomCamera.this.closing2 = true;
                ViewHelper.runGarbageCollection();
                LiveVideoActivityForRoomCamera.this.finish();
            };
            DialogBuilder dlg2 = ViewHelper.createRoomCameraDialog(LiveVideoActivityForRoomCamera.this, R.string.null_string);
            if (dlg2.builder != null) {
                dlg2.builder.setCancelable(false);
            }
            dlg2.setPositiveButton(R.string.ok, failHandler2);
            dlg2.prepare();
            // errId always holds a resource id here, so this check never skips the message.
            if (-1 != errId) {
                dlg2.setMessage(errId);
            }
            dlg2.create();

            // Same retry rule as the no-reply path: the error dialog is only shown once the
            // retries are used up.
            if (resendCount > 0) {
                new ClosePreviousTask().execute(LiveVideoActivityForRoomCamera.this.cameraInfo.camId);
                String str17 = "resend count = " + resendCount;
                resendCount--;
                return;
            }
            try {
                if (loadingDialog == null || !loadingDialog.isShowing() || isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
            } catch (NullPointerException ne) {
                ne.toString();
                return;
            } catch (IllegalArgumentException iae) {
                iae.toString();
                return;
            } catch (WindowManager.BadTokenException bte) {
                bte.toString();
                return;
            }
            try {
                dlg2.show();
            } catch (Exception e) {
                // the dialog cannot be shown any more
            }
        }
    }
}
