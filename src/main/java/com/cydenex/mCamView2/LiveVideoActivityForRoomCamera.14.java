package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import unnamed.ActivityCallback;
import unnamed.ByteUtils;
import unnamed.CameraInfo2;
import unnamed.CameraInfo3;
import unnamed.CameraManager;
import unnamed.DayHourClickListener;
import unnamed.DialogBuilder;
import unnamed.LoadingIndicator;
import unnamed.SettingsData;
import unnamed.VideoPlayer;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;

public class LiveVideoActivityForRoomCamera extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener, ActivityCallback, ZWaveMessageHub.UpdateListener {

    public String dayTimeRange;
    public SettingsData streamInfo;
    public String monthTimeRange;
    public SettingsData previousStreamInfo;
    public CameraInfo3 cameraInfo;
    public CameraInfo3 cameraInfo2;
    public LoadingIndicator loadingDialog;
    public int retryTimes;
    public boolean dataLoaded;
    public View rootView;
    public RelativeLayout overlayLayout;
    public TextView labelTemperature;
    public Button actionButton2;
    public LinearLayout bottomBar;
    public NetworkStateReceiver networkReceiver;
    public View contentView;
    public LinearLayout controlBar;
    public int cameraIndex2;
    public RelativeLayout topPanel;
    public TextView descriptionText;
    public LinearLayout chartBar;
    public int stateCode;
    public RelativeLayout bottomPanel2;
    public TextView labelText;
    public Button actionButton3;
    public String currentCamId2;
    public String dayStartTime;
    public String monthStartTime;
    public CountDownTimer countDownTimer;
    public RelativeLayout controlPanel;
    public TextView titleText;
    public Button actionButton4;
    public SeekBar volumeSeekBar;
    public ImageView backIcon;
    public RelativeLayout bottomLayout;
    public TextView hintText;
    public Button playButton;
    public RelativeLayout doorLayout;
    public Bundle resultBundle;
    public Intent resultIntent;
    public boolean closeOnResult;
    public ImageView snapshotImage;
    public RelativeLayout controlBarLayout;
    public LineChart temperatureChart;
    public TextView chartTitle;
    public ImageView closeTool;
    public TextView statusText2;
    public boolean exitFlag;
    public CameraInfo2 cameraInfo3;
    public int pageIndex2;
    public RelativeLayout controlsLayout2;
    public RelativeLayout chartLayout;
    public boolean isActive = false;
    public int activeNodeId = -1;
    public int pageIndex;
    public int resultCode;
    public int frameRate;
    public int pendingTempRequests;
    public boolean isActive2;
    public boolean closing2;
    public int retryCount;
    public double scaleFactor;
    public boolean isDayView;
    public boolean pendingReload;
    public Map<String, ImageView> iconMap;
    public boolean fetchingTemperature;
    public boolean needsModelCheck;

    /**
     * Sends one request to the local service and parses the reply into stream settings. A null
     * result, from a timeout or an I/O error, leaves the fields unchanged.
     */
    public class CameraInfoTask extends AsyncTask<String, Void, byte[]> {
        private CameraInfoTask() {
        }

        @Override
        protected byte[] doInBackground(String... args) {
            String password = args[0];
            DatagramSocket datagramSocket;
            DatagramPacket datagramPacket;
            try {
                datagramSocket = new DatagramSocket();
                // After 10 s with no reply, `receive` throws SocketTimeoutException. That is an
                // InterruptedIOException, so the task returns null.
                datagramSocket.setSoTimeout(10000);
                // The argument must encode to at least nine ASCII bytes, because indexes 0..8 are
                // copied into the request. A shorter string throws ArrayIndexOutOfBoundsException.
                byte[] asciiBytes = EncodingUtils.getAsciiBytes(password);

                // Request to the local service on port 6037, carrying the mapped camera id and the first nine ASCII bytes of the argument.
                byte[] request = new byte[]{(byte) -85, (byte) -51, (byte) 0, (byte) 21, (byte) 1, (byte) 43, (byte) 1, (byte) 1, (byte) CameraManager.getInstance().mapCamId(cameraInfo.camId), (byte) 2, (byte) 10, asciiBytes[0], asciiBytes[1], asciiBytes[2], asciiBytes[3], asciiBytes[4], asciiBytes[5], asciiBytes[6], asciiBytes[7], asciiBytes[8], (byte) 0, (byte) 3, (byte) 1, (byte) 0, (byte) -2};
                try {
                    // 25 is the full length of the request array. The packet goes to the loopback
                    // address, so the peer is a process on this device.
                    datagramPacket = new DatagramPacket(request, 25, InetAddress.getByName("127.0.0.1"), 6037);
                } catch (UnknownHostException uhe) {
                    new StringBuilder().append("UnknownHostException, uhe = ").append(uhe.toString());
                    return null;
                }
            } catch (SocketException se) {
                ViewHelper.appendError(se, ViewHelper.stringBuilder("SocketException = "));
                return null;
            }
            try {
                datagramSocket.send(datagramPacket);
                // 1514 bytes is the largest reply kept. Any longer datagram is silently truncated
                // to this size.
                byte[] response = new byte[1514];
                datagramSocket.receive(new DatagramPacket(response, 1514));
                datagramSocket.close();
                return response;
            } catch (InterruptedIOException e) {
                return null;
            } catch (IOException ioe) {
                new StringBuilder().append("IOException, ie = ").append(ioe.toString());
                return null;
            }
        }

        @Override
        public void onPostExecute(byte[] response) {
            // Result codes: 0 is success, -1 is a bad magic number, -2 a wrong format version, -3
            // a wrong message type. Any other value is the failedReason from the reply.
            byte result = 0;
            if (response != null) {
                // The reply must start with the same two magic bytes, 0xAB 0xCD, that every
                // request starts with.
                if (response[0] == -85 && response[1] == -51) {
                    if (1 != response[4]) {
                        // The formatted strings in these branches are built and discarded. Only
                        // the assignments to `result` have any effect.
                        String.format("message format version %d incorrect", new Object[]{Byte.valueOf(response[4])});
                        result = -2;
                    } else if (44 != response[5]) {
                        String.format("message type %d isn't GSS_MSG_PLAY_REP(%d)", new Object[]{Byte.valueOf(response[5]), Integer.valueOf(4)});
                        result = -3;
                    } else {
                        byte responseCode = 1;
                        byte failedReason = 1;
                        // The two length bytes form a big-endian 16-bit value. Here they are read
                        // as signed bytes.
                        int length = (response[2] << 8) + response[3];
                        byte modelId = 0;
                        int offset = 6;
                        // Entries from offset 6 up to the header length are read as
                        // type/length/value: the type is at offset, the length at offset + 1 and
                        // the value at offset + 2. The helper combines the length byte, the two
                        // header bytes and the current offset to get where the next entry starts.
                        while (offset < length) {
                            int next = ViewHelper.sumCodedByte(response[offset + 1], 2, offset);
                            switch (response[offset]) {
                                case 1:
                                    break;
                                case 9:
                                    responseCode = response[offset + 2];
                                    break;
                                case 10:
                                    failedReason = response[offset + 2];
                                    break;
                                case 40:
                                    modelId = response[offset + 2];
                                    break;
                                default:
                                    String.format("unknown variable 0x%x", new Object[]{Byte.valueOf(response[offset])});
                                    break;
                            }
                            offset = next;
                        }
                        // A success code of 0 leaves `result` at 0. Otherwise failedReason becomes
                        // the result, and its default is 1 when the reply has no type-10 entry.
                        if (responseCode == 0) {
                            String.format("Play success! modelID = %d", new Object[]{Byte.valueOf(modelId)});
                        } else {
                            String.format("responseCode = %d, failedReason = %d", new Object[]{Byte.valueOf(responseCode), Byte.valueOf(failedReason)});
                            result = failedReason;
                        }
                    }
                } else {
                    String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[]{Byte.valueOf(response[0]), Byte.valueOf(response[1])});
                    result = -1;
                }
                // The reply is parsed twice. `previousStreamInfo` and `frameRate` both end up
                // holding values from the second parse.
                if (result == 0) {
                    streamInfo = new SettingsData();
                    streamInfo.Parse(response);
                    frameRate = streamInfo.frameRate;
                    ViewHelper.stringBuilder("!!!dana dana fps = ").append(frameRate).toString();
                    previousStreamInfo = streamInfo;
                    streamInfo = new SettingsData();
                    streamInfo.Parse(response);
                    frameRate = streamInfo.frameRate;
                    ViewHelper.stringBuilder("dana dana fps = ").append(frameRate).toString();
                    previousStreamInfo = streamInfo;
                }
            }
        }
    }

    /**
     * Requests temperature records from the local service. On success it fills the time ranges and
     * the chart; on any failure it sets `needsModelCheck`.
     */
    public class TemperatureRecordTask extends AsyncTask<String, Void, byte[]> {
        private TemperatureRecordTask() {
        }

        @Override
        protected byte[] doInBackground(String... args) {
            String password = args[0];
            DatagramSocket datagramSocket = null;
            try {
                datagramSocket = new DatagramSocket();
                DatagramPacket datagramPacket;
                try {
                    datagramSocket.setSoTimeout(10000);
                    byte[] asciiBytes = EncodingUtils.getAsciiBytes(password);
                    // Temperature records request to the local service on port 6037.
                    byte[] request = new byte[]{(byte) -85, (byte) -51, (byte) 0, (byte) 21, (byte) 1, (byte) -98, (byte) 1, (byte) 1, (byte) 13, (byte) 2, (byte) 10, asciiBytes[0], asciiBytes[1], asciiBytes[2], asciiBytes[3], asciiBytes[4], asciiBytes[5], asciiBytes[6], asciiBytes[7], asciiBytes[8], (byte) 0, (byte) -28, (byte) 1, (byte) 0, (byte) -2};
                    datagramPacket = new DatagramPacket(request, 25, InetAddress.getByName("127.0.0.1"), 6037);
                } catch (UnknownHostException uhe) {
                    new StringBuilder().append("UnknownHostException, uhe = ").append(uhe.toString());
                    datagramSocket.close();
                    return null;
                }
                try {
                    datagramSocket.send(datagramPacket);
                    byte[] response = new byte[1514];
                    datagramSocket.receive(new DatagramPacket(response, 1514));
                    datagramSocket.close();
                    return response;
                } catch (InterruptedIOException e) {
                    datagramSocket.close();
                    return null;
                } catch (IOException ioe) {
                    new StringBuilder().append("IOException, ie = ").append(ioe.toString());
                    datagramSocket.close();
                    return null;
                }
            } catch (SocketException se) {
                new StringBuilder().append("SocketException = ").append(se.toString());
                if (datagramSocket != null) {
                    datagramSocket.close();
                }
                return null;
            } catch (Throwable th) {
                if (datagramSocket != null) {
                    datagramSocket.close();
                }
                throw th;
            }
        }

        @Override
        public void onPostExecute(byte[] response) {
            if (response != null) {
                byte result;
                if (response[0] == -85 && response[1] == -51) {
                    if (1 != response[4]) {
                        String.format("message format version %d incorrect", new Object[]{Byte.valueOf(response[4])});
                        result = -2;
                    } else if (159 != ByteUtils.toUnsigned(response[5])) {
                        String.format("message type %d isn't GSS_MSG_GET_TEMPERATURE_RECORDS_REP(%d)", new Object[]{Byte.valueOf(response[5]), Integer.valueOf(159)});
                        result = -3;
                    } else {
                        // The length bytes are widened as unsigned, so a byte of 0x80 or above
                        // adds 128..255 instead of a negative amount. For example, 0x01, 0x90
                        // gives 256 + 144 = 400.
                        int length = (ByteUtils.toUnsigned(response[2]) << 8) + ByteUtils.toUnsigned(response[3]);
                        byte responseCode = 1;
                        // Defaults to 1, so a reply without a type-10 entry and without success
                        // still counts as a failure.
                        result = 1;
                        byte modelId = 0;
                        int offset = 6;
                        // Same entry walk as the play reply. Unknown types are skipped without
                        // logging, and the loop relies on the helper moving `offset` forward on
                        // every entry.
                        while (offset < length) {
                            int next = ViewHelper.sumCodedByte(response[offset + 1], 2, offset);
                            switch (response[offset]) {
                                case 1:
                                    break;
                                case 9:
                                    responseCode = response[offset + 2];
                                    break;
                                case 10:
                                    result = response[offset + 2];
                                    break;
                                case 40:
                                    modelId = response[offset + 2];
                                    break;
                            }
                            offset = next;
                        }
                        // Only a success code of 0 makes the overall result 0. Otherwise `result`
                        // keeps the reason from the type-10 entry.
                        if (responseCode == 0) {
                            String.format("Play success! modelID = %d", new Object[]{Byte.valueOf(modelId)});
                            result = 0;
                        } else {
                            String.format("responseCode = %d, failedReason = %d", new Object[]{Byte.valueOf(responseCode), Byte.valueOf(result)});
                        }
                    }
                } else {
                    String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[]{Byte.valueOf(response[0]), Byte.valueOf(response[1])});
                    result = -1;
                }
                // Holds the status code of the last request, with 0 meaning success. A later check
                // treats any nonzero value like a pending reload.
                pendingTempRequests = result;
                try {
                    LoadingIndicator indicator = loadingDialog;
                    // The dialog is dismissed only while it is showing and the activity is not
                    // finishing. The catches cover a window that was already detached.
                    if (indicator != null && indicator.isShowing() && !isFinishing()) {
                        loadingDialog.dismiss();
                    }
                } catch (NullPointerException npe) {
                    npe.toString();
                } catch (IllegalArgumentException iae) {
                    iae.toString();
                } catch (WindowManager.BadTokenException e) {
                    e.toString();
                }
                if (result == 0) {
                    cameraInfo3 = new CameraInfo2();
                    cameraInfo3.Parse(response);
                    new StringBuilder().append("temp_data.day_v_null = ").append(cameraInfo3.day_v_null);
                    // When `day_v_null` is 1, a non-cancelable error dialog is shown instead of
                    // the chart. Its OK button ends the activity.
                    if (cameraInfo3.day_v_null == 1) {
                        DialogBuilder.ClickListener okListener = (dialog, which) -> {
                            resultCode = 0;
                            startPolling();
                            unregisterListener();
                            exitFlag = false;
                            isActive2 = false;
                            closeOnResult = true;
                            closing2 = true;
                            resultBundle = new Bundle();
                            resultIntent = new Intent();
                            // The camera object goes back to the caller under the key
                            // "zwave_control_Camera", with result code 0.
                            resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
                            resultIntent.putExtras(resultBundle);
                            setResult(resultCode, resultIntent);
                            finish();
                        };
                        DialogBuilder dialogBuilder = ViewHelper.messageDialog(LiveVideoActivityForRoomCamera.this, R.string.insuffient_data_temperature);
                        AlertDialog.Builder builder = dialogBuilder.builder;
                        if (builder != null) {
                            builder.setCancelable(false);
                        }
                        dialogBuilder.setPositiveButton(R.string.ok, okListener);
                        dialogBuilder.setDefaultStyle();
                        dialogBuilder.setTitle(R.string.error);
                        dialogBuilder.create();
                        // `show` can throw if the activity window is gone. That failure is
                        // ignored, and no chart is drawn.
                        try {
                            dialogBuilder.show();
                        } catch (Exception e) {
                            // Failure to show the dialog is ignored.
                        }
                    } else {
                        needsModelCheck = false;
                        currentCamId2 = formatTimestamp(cameraInfo3.now_epoch_time);
                        if (cameraInfo3.day_v_null == 0) {
                            // 82800 s is 23 h, so with no `day_v_null` offset the day range starts
                            // 23 hours before `now_epoch_time`.
                            dayStartTime = formatTimestamp(cameraInfo3.now_epoch_time - 82800);
                        } else {
                            // `day_v_null / 24` is already integer division, so the floor changes
                            // nothing. For example, 30 gives floor = 1 and j = 6, so the start is
                            // now − 82800 − 21600 seconds.
                            long floor = (long) Math.floor(cameraInfo3.day_v_null / 24);
                            long j = (long) (cameraInfo3.day_v_null % 24);
                            dayStartTime = formatTimestamp((cameraInfo3.now_epoch_time - (82800 * floor)) - (j * 3600));
                            ViewHelper.stringBuilder(" day time ").append(dayStartTime).toString();
                        }
                        ViewHelper.stringBuilder("temp_data.mom_v_null = ").append(cameraInfo3.mom_v_null).toString();
                        if (cameraInfo3.mom_v_null == 0) {
                            // 2592000 s is 30 days. This is the default month range when
                            // `mom_v_null` is 0.
                            monthStartTime = formatTimestamp(cameraInfo3.now_epoch_time - 2592000);
                        } else {
                            // Same split as the day range. Each full 24 counts as 82800 s, and the
                            // remainder counts as hours.
                            long floor2 = (long) Math.floor(cameraInfo3.mom_v_null / 24);
                            monthStartTime = formatTimestamp((cameraInfo3.now_epoch_time - (82800 * floor2)) - ((long) (cameraInfo3.mom_v_null % 24) * 3600));
                        }
                        // Both ranges use the form "start~now", sharing the same end timestamp.
                        dayTimeRange = dayStartTime + "~" + currentCamId2;
                        monthTimeRange = monthStartTime + "~" + currentCamId2;
                        dataLoaded = true;
                        ImageView dayOrHourLiveButton = (ImageView) rootView.findViewById(R.id.day_or_hour_live);
                        dayOrHourLiveButton.setSelected(true);
                        dayOrHourLiveButton.setOnClickListener(new DayHourClickListener(this, dayOrHourLiveButton));
                        buildTemperatureLabels();
                        initTemperatureValues();
                        chartTitle = (TextView) findViewById(R.id.valueDisplayText);
                        temperatureChart = (LineChart) findViewById(R.id.lineChart);
                        drawTemperatureChart(cameraInfo.temperature_scale_is_Celsius, 663);
                        // 4 is View.INVISIBLE and 0 is View.VISIBLE. The bars are hidden while the
                        // chart layout is shown.
                        controlBar.setVisibility(4);
                        chartBar.setVisibility(4);
                        bottomBar.setVisibility(4);
                        // The chart layout is switched in only when a temperature fetch was
                        // requested. The flag is cleared so this happens once per request.
                        if (fetchingTemperature) {
                            fetchingTemperature = false;
                            controlsLayout2.setVisibility(4);
                            controlBarLayout.setVisibility(4);
                            chartLayout.setVisibility(0);
                            // Switches to the day view if a reload was pending or the last request
                            // did not succeed, and clears the pending flag.
                            if (pendingReload || pendingTempRequests != 0) {
                                isDayView = true;
                                pendingReload = false;
                            }
                        }
                    }
                } else {
                    // Any nonzero result, including bad magic, version or type, marks the model
                    // for rechecking.
                    needsModelCheck = true;
                }
            }
        }
    }
}
