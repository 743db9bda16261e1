package com.cydenex.mCamView2;

import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.apache.http.util.EncodingUtils;
import unnamed.ActivityCallback;
import unnamed.ByteUtils;
import unnamed.CameraInfo2;
import unnamed.CameraInfo3;
import unnamed.ConnectionHelper;
import unnamed.DayOrHourClickListener;
import unnamed.DialogBuilder;
import unnamed.LoadingIndicator;
import unnamed.LogUtils;
import unnamed.PlayerController;
import unnamed.SettingsData;
import unnamed.VideoPlayer;

public class LiveVideoActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, NetworkStateReceiver.NetworkStateListener, ConnectionHelper.ConnectionListener, ActivityCallback {
    public static DatagramSocket udpSocket2 = null;
    public CameraInfo3 cameraData;
    public View rootView;
    public RelativeLayout bottomBar;
    public CameraInfo2 cameraTimeInfo;
    public String dayRange;
    public String endDate;
    public LinearLayout bottomLayout;
    public Thread workerThread;
    public int connectionState;
    public int mode;
    public List<CameraEntry> cameras;
    public int retryCount;
    public int errorCount;
    public String channelName;
    public String streamUrl;
    public String deviceName;
    public RelativeLayout buttonLayout;
    public int currentFrame;
    public RelativeLayout bottomLayout2;
    public LoadingIndicator chartHelper;
    public RelativeLayout bottomLayout3;
    public int fadeStep;
    public Button captureButton;
    public LineChart lineChart;
    public TextView detailText;
    public SettingsData settingsData;
    public int sampleCount;
    public VideoPlayer videoPlayer;
    public String endTimeText;
    public String dayStartText;
    public String monthStartText;
    public Button fullscreenButton;
    public Queue<Long> timestampQueue = new LinkedList<>();
    public int lastIndex = 0;
    public int bitrateLevel = 0;
    public int failedReason = 0;
    public Handler uiHandler = null;
    public PlayerController playerController;
    public boolean dataReady;
    public boolean isActive;
    public boolean autoStart;
    public boolean loadFailed;
    public int micEnabledState;
    public boolean isFullScreen;
    public int micStatus;

    /**
     * Asks the local relay for the 3GPP settings of the camera with the given UID and
     * reads the frame rate and microphone state from the reply.
     */
    public class GetSettingsTask extends AsyncTask<String, Void, byte[]> {

        public GetSettingsTask() {

        }

        @Override
        public byte[] doInBackground(String... strArr) {
            String uid = strArr[0];
            try {
                // A 10-second receive timeout keeps the background task from blocking forever when
                // the relay does not answer. The timeout surfaces as InterruptedIOException and
                // yields null.
                udpSocket2.setSoTimeout(10000);
                byte[] asciiBytes = EncodingUtils.getAsciiBytes(uid);
                // The 25-byte request starts with the two magic bytes that the reply checks also
                // look for. It embeds exactly the first nine ASCII bytes of the UID. A UID shorter
                // than nine characters throws ArrayIndexOutOfBoundsException, which none of the
                // catches here handle.
                byte[] bArr = {-85, -51, 0, 21, 1, 43, 1, 1, 7, 2, 10, asciiBytes[0], asciiBytes[1], asciiBytes[2],
                        asciiBytes[3], asciiBytes[4], asciiBytes[5], asciiBytes[6], asciiBytes[7], asciiBytes[8],
                        0, 3, 1, 0, -2};
                // Requests go to a relay on the loopback interface at port 6037.
                DatagramPacket datagramPacket = new DatagramPacket(bArr, 25, InetAddress.getByName("127.0.0.1"), 6037);
                try {
                    udpSocket2.send(datagramPacket);
                    // The reply is read into a 1514-byte buffer. Anything beyond that is lost, and
                    // the whole buffer is returned regardless of the received length.
                    byte[] bArr2 = new byte[1514];
                    DatagramPacket datagramPacket2 = new DatagramPacket(bArr2, 1514);
                    udpSocket2.receive(datagramPacket2);
                    return bArr2;
                } catch (InterruptedIOException unused) {
                    return null;
                } catch (IOException e) {
                    new StringBuilder("IOException, ie = ").append(e.toString()).toString();
                    return null;
                }
            } catch (UnknownHostException e2) {
                new StringBuilder("UnknownHostException, uhe = ").append(e2.toString()).toString();
                return null;
            } catch (NullPointerException e3) {
                LogUtils.newBuilderFrom("NullPointerException, e = ").append(e3.toString()).toString();
                return null;
            } catch (SocketException e4) {
                LogUtils.appendSocketException(e4, LogUtils.newBuilderFrom("SocketException = "));
                return null;
            }
        }

        @Override
        public void onPostExecute(byte[] bArr) {
            byte[] bArr2 = bArr;
            if (bArr2 != null) {
                byte result = 0;
                // A reply only counts if it starts with the same magic bytes as the request.
                // Otherwise result becomes -1 and nothing is parsed.
                if (bArr2[0] == -85 && bArr2[1] == -51) {
                    if (1 != bArr2[4]) {
                        String.format("message format version %d incorrect", Byte.valueOf(bArr2[4]));
                        result = -2;
                    } else if (44 != bArr2[5]) {
                        // A reply of type 4 leaves result at 0 without any variables being parsed.
                        // That means settingsData is still built from it.
                        if (4 != bArr2[5]) {
                            String.format("message type %d isn't GSS_MSG_GET_3GPP_SETTINGS_REP(%d)",
                                    Byte.valueOf(bArr2[5]), Integer.valueOf(44));
                            result = -3;
                        }
                    } else {
                        // Bytes 2 and 3 hold a big-endian unsigned length. Masking each byte with
                        // 0xFF keeps a high bit from turning it negative.
                        int length = ((bArr2[2] & 0xFF) << 8) + (bArr2[3] & 0xFF);
                        byte responseCode = 1;
                        byte reason = 1;
                        byte modelId = 0;
                        // variables are laid out as type, length, value
                        for (int i = 6; i < length; i = LogUtils.sum(bArr2[i + 1], 2, i)) {
                            byte type = bArr2[i];
                            // Type 1 variables are skipped without any effect.
                            if (type != 1) {
                                if (type == 40) {
                                    modelId = bArr2[i + 2];
                                } else if (type == 9) {
                                    responseCode = bArr2[i + 2];
                                } else if (type == 10) {
                                    reason = bArr2[i + 2];
                                } else {
                                    String.format("unknown variable 0x%x", Byte.valueOf(bArr2[i]));
                                }
                            }
                        }
                        // A non-zero response code makes the failure reason (type 10) the result.
                        // That blocks settings parsing, because only 0 continues.
                        if (responseCode == 0) {
                            String.format("Play success! modelID = %d", Byte.valueOf(modelId));
                        } else {
                            String.format("responseCode = %d, failedReason = %d", Byte.valueOf(responseCode),
                                    Byte.valueOf(reason));
                            result = reason;
                        }
                    }
                } else {
                    String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(bArr2[0]),
                            Byte.valueOf(bArr2[1]));
                    result = -1;
                }
                // Settings are applied only when every check passed. The frame rate is stored in
                // bitrateLevel and the microphone flag in micEnabledState.
                if (result == 0) {
                    LiveVideoActivity.this.settingsData = new SettingsData();
                    LiveVideoActivity.this.settingsData.Parse(bArr2);
                    LiveVideoActivity.this.bitrateLevel = LiveVideoActivity.this.settingsData.frameRate;
                    LiveVideoActivity.this.micEnabledState = LiveVideoActivity.this.settingsData.micEnabled;
                    LogUtils.newBuilderFrom("!!!sibo sibo fps = ").append(LiveVideoActivity.this.bitrateLevel).append("micEnabled ").append(LiveVideoActivity.this.micEnabledState).toString();
                    LiveVideoActivity.this.settingsData = new SettingsData();
                    LiveVideoActivity.this.settingsData.Parse(bArr2);
                    LiveVideoActivity.this.bitrateLevel = LiveVideoActivity.this.settingsData.frameRate;
                    LogUtils.newBuilderFrom("sibo sibo fps = ").append(LiveVideoActivity.this.bitrateLevel).toString();
                }
            }
        }
    }

    /**
     * Asks the local relay for the temperature records of the camera with the given UID
     * and sets up the day and month chart ranges from the reply.
     */
    public class GetTemperatureTask extends AsyncTask<String, Void, byte[]> {

        public GetTemperatureTask() {

        }

        @Override
        public byte[] doInBackground(String... strArr) {
            String uid = strArr[0];
            try {
                udpSocket2.setSoTimeout(10000);
                byte[] asciiBytes = EncodingUtils.getAsciiBytes(uid);
                // This request has the same layout as the settings request but a different type
                // byte and trailer. Like that one, it needs a UID of at least nine ASCII
                // characters.
                byte[] bArr = {-85, -51, 0, 21, 1, -98, 1, 1, 13, 2, 10, asciiBytes[0], asciiBytes[1], asciiBytes[2],
                        asciiBytes[3], asciiBytes[4], asciiBytes[5], asciiBytes[6], asciiBytes[7], asciiBytes[8],
                        0, -28, 1, 0, -2};
                DatagramPacket datagramPacket = new DatagramPacket(bArr, 25, InetAddress.getByName("127.0.0.1"), 6037);
                try {
                    udpSocket2.send(datagramPacket);
                    byte[] bArr2 = new byte[1514];
                    DatagramPacket datagramPacket2 = new DatagramPacket(bArr2, 1514);
                    udpSocket2.receive(datagramPacket2);
                    return bArr2;
                } catch (InterruptedIOException unused) {
                    return null;
                } catch (IOException e) {
                    new StringBuilder("IOException, ie = ").append(e.toString()).toString();
                    return null;
                }
            } catch (UnknownHostException e2) {
                new StringBuilder("UnknownHostException, uhe = ").append(e2.toString()).toString();
                return null;
            } catch (NullPointerException e3) {
                new StringBuilder("SocketException = ").append(e3.toString()).toString();
                return null;
            } catch (SocketException e4) {
                new StringBuilder("SocketException = ").append(e4.toString()).toString();
                return null;
            }
        }

        @Override
        public void onPostExecute(byte[] bArr) {
            byte[] bArr2 = bArr;
            // b starts at -1 and keeps that value for a null reply or bad magic bytes. Either way,
            // the code falls through to the failure branch.
            byte b = -1;

            if (bArr2 != null) {
                if (bArr2[0] == -85 && bArr2[1] == -51) {
                    if (1 != bArr2[4]) {
                        String.format("message format version %d incorrect", Byte.valueOf(bArr2[4]));
                        b = -2;
                    } else if (159 != ByteUtils.toUnsignedInt(bArr2[5])) {
                        String.format("message type %d isn't GSS_MSG_GET_TEMPERATURE_RECORDS_REP(%d)",
                                Byte.valueOf(bArr2[5]), Integer.valueOf(159));
                        b = -3;
                    } else {
                        // This is the same big-endian length as in GetSettingsTask. Here the
                        // unsigned conversion is done by ByteUtils.toUnsignedInt.
                        int c2 = (ByteUtils.toUnsignedInt(bArr2[2]) << 8) + ByteUtils.toUnsignedInt(bArr2[3]);
                        byte b3 = 1;
                        // The reason defaults to 1, so a failed reply without a type 10 variable
                        // still counts as a failure.
                        b = 1;
                        byte b4 = 0;

                        // variables are laid out as type, length, value
                        for (int i = 6; i < c2; i = LogUtils.sum(bArr2[i + 1], 2, i)) {
                            byte type = bArr2[i];
                            if (type != 1) {
                                if (type == 40) {
                                    b4 = bArr2[i + 2];
                                } else if (type == 9) {
                                    b3 = bArr2[i + 2];
                                } else if (type == 10) {
                                    b = bArr2[i + 2];
                                }
                            }
                        }
                        // A zero response code forces b to 0, whatever reason was read.
                        if (b3 == 0) {
                            String.format("Play success! modelID = %d", Byte.valueOf(b4));
                            b = 0;
                        } else {
                            String.format("responseCode = %d, failedReason = %d", Byte.valueOf(b3), Byte.valueOf(b));
                        }
                    }
                } else {
                    String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(bArr2[0]), Byte.valueOf(bArr2[1]));
                }
            }
            LogUtils.concatStringInt("failedReason : ", b);
            // failedReason is recorded even on failure. The auto-start check further down reads
            // it.
            LiveVideoActivity.this.failedReason = b;

            try {
                // The loading indicator is dismissed on every outcome. The exceptions from a
                // window that has already gone are swallowed so they can't crash the result
                // handling.
                if (LiveVideoActivity.this.chartHelper != null && LiveVideoActivity.this.chartHelper.isShowing()) {

                    LiveVideoActivity.this.chartHelper.dismiss();
                }
            } catch (NullPointerException e) {
                e.toString();
            } catch (IllegalArgumentException e2) {
                e2.toString();
            } catch (WindowManager.BadTokenException e3) {
                e3.toString();
            }

            // Reason 10 is treated like success, so the chart is still built for it.
            if (b == 0 || b == 10) {
                LiveVideoActivity.this.cameraTimeInfo = new CameraInfo2();
                LiveVideoActivity.this.cameraTimeInfo.Parse(bArr2);
                String dayLog = "temp_data.day_v_null = " + LiveVideoActivity.this.cameraTimeInfo.day_v_null;
                // A day_v_null of exactly 1 means too little temperature data. The dialog can't be
                // cancelled, and confirming it closes the activity.
                if (LiveVideoActivity.this.cameraTimeInfo.day_v_null == 1) {
                    DialogBuilder.DialogClickListener dialogClickListener = (dialog, i) -> LiveVideoActivity.this.finish();
                    DialogBuilder dialogBuilder = new DialogBuilder(LiveVideoActivity.this);
                    dialogBuilder.setMessage(R.string.insuffient_data_temperature);
                    if (dialogBuilder.builder != null) {
                        dialogBuilder.builder.setCancelable(false);
                    }
                    dialogBuilder.setPositiveButton(R.string.ok, dialogClickListener);
                    dialogBuilder.applyButtons();
                    dialogBuilder.setTitle(R.string.error);
                    dialogBuilder.create();
                    try {
                        dialogBuilder.show();
                    } catch (Exception unused) {
                    }
                } else {
                    LiveVideoActivity.this.loadFailed = false;

                    LiveVideoActivity.this.endTimeText = formatTime(LiveVideoActivity.this.cameraTimeInfo.now_epoch_time);
                    if (LiveVideoActivity.this.cameraTimeInfo.day_v_null == 0) {
                        // With no null values, the day chart starts 82800 seconds (23 hours)
                        // before the camera's current epoch time.
                        LiveVideoActivity.this.dayStartText = formatTime(LiveVideoActivity.this.cameraTimeInfo.now_epoch_time - 82800L);
                    } else {
                        // When day_v_null is above zero, the day start is pushed back by whole
                        // 23-hour blocks plus leftover hours. For example, 30 gives 1*82800 +
                        // 6*3600 = 104400 seconds before now. The division is integer division, so
                        // Math.floor has no effect.
                        LiveVideoActivity.this.dayStartText = formatTime(LiveVideoActivity.this.cameraTimeInfo.now_epoch_time - (((long) Math.floor(LiveVideoActivity.this.cameraTimeInfo.day_v_null / 24)) * 82800L) - ((LiveVideoActivity.this.cameraTimeInfo.day_v_null % 24) * 3600));
                        LogUtils.newBuilderFrom(" day time ").append(LiveVideoActivity.this.dayStartText).toString();
                    }

                    LogUtils.newBuilderFrom("temp_data.mom_v_null = ").append(LiveVideoActivity.this.cameraTimeInfo.mom_v_null).toString();
                    if (LiveVideoActivity.this.cameraTimeInfo.mom_v_null == 0) {
                        LiveVideoActivity.this.monthStartText = formatTime(LiveVideoActivity.this.cameraTimeInfo.now_epoch_time - 2592000L);
                    } else {
                        // The month start uses the same 23-hour block arithmetic as the day start,
                        // but with mom_v_null. It only uses the fixed 2592000 seconds (30 days)
                        // when mom_v_null is zero.
                        LiveVideoActivity.this.monthStartText = formatTime(LiveVideoActivity.this.cameraTimeInfo.now_epoch_time - (((long) Math.floor(LiveVideoActivity.this.cameraTimeInfo.mom_v_null / 24)) * 82800L) - ((LiveVideoActivity.this.cameraTimeInfo.mom_v_null % 24) * 3600));
                    }

                    // Both ranges end at the camera's current time and are shown as "start~end".
                    LiveVideoActivity.this.dayRange = LiveVideoActivity.this.dayStartText + "~" + LiveVideoActivity.this.endTimeText;
                    LiveVideoActivity.this.endDate = LiveVideoActivity.this.monthStartText + "~" + LiveVideoActivity.this.endTimeText;
                    ImageView imageView = (ImageView) LiveVideoActivity.this.rootView.findViewById(R.id.day_or_hour_live);
                    imageView.setSelected(true);
                    // The day/hour toggle starts out selected.
                    imageView.setOnClickListener(new DayOrHourClickListener(this, imageView));

                    // The labels and temperature arrays are loaded before the chart views are
                    // looked up and setupChart runs.
                    LiveVideoActivity.this.buildChartLabels();
                    LiveVideoActivity.this.loadTempArrays();
                    LiveVideoActivity.this.detailText = (TextView) LiveVideoActivity.this.findViewById(R.id.valueDisplayText);
                    LiveVideoActivity.this.lineChart = (LineChart) LiveVideoActivity.this.findViewById(R.id.lineChart);

                    LiveVideoActivity.this.setupChart(LiveVideoActivity.this.cameraData.temperature_scale_is_Celsius, 663);
                    // Auto-start runs only once, because the flag is cleared right away. It swaps
                    // bottomLayout3 in place of the other bottom bars.
                    if (LiveVideoActivity.this.autoStart) {
                        LiveVideoActivity.this.autoStart = false;

                        LiveVideoActivity.this.bottomLayout2.setVisibility(View.INVISIBLE);
                        LiveVideoActivity.this.bottomBar.setVisibility(View.INVISIBLE);
                        LiveVideoActivity.this.bottomLayout3.setVisibility(View.VISIBLE);
                        // dataReady is set when the activity was marked active or a non-zero
                        // failure reason was recorded.
                        if (LiveVideoActivity.this.isActive || LiveVideoActivity.this.failedReason != 0) {
                            LiveVideoActivity.this.dataReady = true;
                            LiveVideoActivity.this.isActive = false;

                        }
                    }
                }
            } else {
                LiveVideoActivity.this.loadFailed = true;
                // Failure reasons 4, 5 and 26 map to specific message strings. Any other reason
                // maps to a generic settings-failure string.
                LogUtils.concatTwoPairs("Failed reason = ", b, ", errId = ",
                        b != 4
                        ? b != 5
                        ? b != 26 ? R.string.getsettings_get_Other_settings_failed
                        : R.string.usernameerror
                        : R.string.get_settings_failed
                        : R.string.settings_updated_failed);
            }
        }
    }


}
