/*
 * Lets the user pick a time range from a recording saved as a frame database, then either convert
 * that clip to MP4 or play it back in a review fragment. onCreate opens the database and reads the
 * earliest and latest PtsTimeMs, the key frame list and the earliest key frame. It then sets up a
 * range seekbar that keeps the chosen start and end timestamps in fields. When the TextureView
 * surface appears and no cached PNG exists, that key frame is decoded with MediaCodec onto the
 * surface. The frame is saved as a PNG through handler messages -100 and -200 and then shown in an
 * ImageView. The convert and play buttons both go through startConversion, which either posts
 * straight to the handler or runs ConvertRunnable on a worker thread; the handler's convert_text
 * and play_text cases finish each flow.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.CalendarLocalPlaybackViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import unnamed.ConvertRunnable;
import unnamed.ConvertToMp4Task;
import unnamed.DataBindingUtil;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.FunctionBitsUtil;
import unnamed.LocalPlaybackConvertMp4Binding;
import unnamed.RangeSeekbarChangeListener;
import unnamed.RangeSeekbarFinalValueListener;
import unnamed.RecordingDatabase;
import android.arch.lifecycle.ViewModelProviders;

public class LocalPlaybackConvertMP4
        extends FragmentActivity
        implements TextureView.SurfaceTextureListener
{

    /**
     * Path of this recording's database file, built in onCreate from camId and playTimeEpoch; it
     * is also handed to the review fragment as file_path.
     */
    public String recordingPath;
    /**
     * Source path given to ConvertToMp4Task; startConversion sets it back to recordingPath when
     * the whole recording is selected.
     */
    public String convertSourcePath;

    /**
     * Maps each name in columnNames[0] to its position, so cursors from "*" queries can read
     * PtsTimeMs and Data by name; this holds only while the table's columns keep that order.
     */
    public HashMap<String, Integer> columnIndexes;

    /**
     * Earliest and latest PtsTimeMs in the Recording table, in milliseconds; both stay 0 if the
     * table is empty. Their difference divided by 1000 is the length in whole seconds, e.g. 5000
     * and 125400 give 120.
     */
    public long minPts,maxPts;
    /**
     * Absolute timestamps of the chosen cut, each minPts plus a seekbar offset in seconds times
     * 1000; both stay 0 until the seekbar first reports a change.
     */
    public long selectedStartMs, selectedEndMs;
    public int initialStatus;
    /**
     * Frame ids of the cut; -1 for both means the whole recording, and they are passed to the
     * review fragment as startId and endId.
     */
    public int startFrameId, endFrameId;
    public RecordingDatabase secondaryDatabase;
    /**
     * True when the first video key frame starts with the four bytes 00 00 00 01; the convert
     * button shows the not-supported dialog when it is false.
     */
    public boolean hasAnnexBStartCode;

    /**
     * Formats the recording start as yyyy/MM/dd HH:mm:ss in the device time zone; the first ten
     * characters of dateText are the date part passed to ConvertToMp4Task.
     */
    public DateFormat dateFormat;
    public String dateText;
    /**
     * Holds the recording start, so seekbar offsets can be added to its hour, minute and second
     * fields.
     */
    public Calendar calendar;

    public TextView startTimeText; //剪切片段的開始時間
    public TextView endTimeText;   //剪切片段的結束時間

    /**
     * Path of the cached preview PNG; whether this file exists decides if the key frame is decoded
     * and if the ImageView is filled.
     */
    public String imagePath;

    public TextView durationText;

    public TextView convertText; //剪切按鈕
    public TextView playText; //播放按鈕
    public TextView fileText; //開啟影片所在的資料夾

    public Button backButton;

    public ImageView keyFrameImage; //第一個key frame的影像

    public LocalPlaybackConvertMp4Binding binding;

    public CrystalRangeSeekbar rangeSeekbar;

    public CalendarLocalPlaybackViewModel viewModel;

    public Bundle extras;
    public Intent intent;
    public String camId;
    public String camName;
    /**
     * Recording start in seconds since the epoch; it is multiplied by 1000 for Date and used as
     * the stem of the file names.
     */
    public long playTimeEpoch;

    /**
     * Recreated on every startConversion call and then driven by the handler's progress messages.
     */
    public ProgressDialog progressDialog;

    /**
     * Kept so that back press and clearSignal can remove the fragment they added.
     */
    public LocalPlaybackForReviewFragment reviewFragment;

    /**
     * Data blob of the earliest video key frame by PtsTimeMs; it stays null when there is none,
     * and then no preview is decoded.
     */
    public byte[] keyFrameData;

    /**
     * Columns are taken by position: Data is at index 3, IsVideo at 1 and isKeyFrame at 4, and the
     * Annex B scan in onCreate reads those indexes directly.
     */
    public final String[][] columnNames = {
            {"ID", "IsVideo", "PtsTimeMs", "Data", "isKeyFrame", "DataLen", "FrameNo"}
    };
    public final String[][] columnTypes = {
            {"INTEGER PRIMARY KEY", "INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"}
    };
    /**
     * Only the first name is queried in this class; both are passed when the database is opened.
     */
    public final String[] tableNames = {
            "Recording", "ESFrame"
    };

    //儲存資料庫的key frame的id, 時間資訊
    public ArrayList<Pair> keyFramePairs;
    /**
     * Opened once in onCreate and used for every query there.
     */
    public RecordingDatabase database;

    /**
     * Created with the looper of the thread that builds the activity, so messages posted from
     * worker threads run where views may be touched. Its what codes are: 1 for a progress percent
     * in arg1, the convert_text and play_text view ids for the two flows, -100 to capture the
     * TextureView, and -200 to reload the preview.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch(msg.what) {
                case 1: //更新進度條
                    // The dialog's max is 100, so arg1 is read as a percent.
                    progressDialog.setProgress(msg.arg1);
                    break;
                case R.id.convert_text: //剪切完成, 更新進度條為100, 交給ConvertToMp4Task轉換
                    progressDialog.setProgress(100);

                    // Gets the date with slashes turned into dashes and a clip label made of the
                    // start and end texts joined by a dash.
                    ConvertToMp4Task task = new ConvertToMp4Task(
                            LocalPlaybackConvertMP4.this,
                            progressDialog,
                            convertSourcePath,
                            camId,
                            dateText.substring(0, 10).replace("/", "-"),
                            startTimeText.getText().toString() + "-" + endTimeText.getText().toString()
                    );
                    break;
                case R.id.play_text: //更新進度條為100, 同時關閉progress dialog, 顯示播放影片的fragment
                    progressDialog.setProgress(100);
                    // The play flow can reach this case without the dialog ever being shown when
                    // the whole range is chosen, so dismiss runs only if it is showing.
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    openReviewFragment();
                    break;

                case -100: //將TextureView上的影像存成png圖片
                    // Read here on the handler's thread before the worker starts; the one-element
                    // array lets the worker swap in the scaled bitmap. A null bitmap ends the case
                    // with no file written.
                    final Bitmap[] bitmaps = {binding.textureView.getBitmap()};
                    if(bitmaps[0] == null) {
                        return;
                    }

                    Thread thread = new Thread()
                    {
                        @Override
                        public void run()
                        {
                            try {
                                //將圖片縮小
                                bitmaps[0] = DeviceUtils.scaleBitmap(bitmaps[0], (float) 0.5);

                                FileOutputStream fos = new FileOutputStream(new File(imagePath));
                                // PNG is lossless, so Bitmap.compress ignores the quality value
                                // 75.
                                bitmaps[0].compress(Bitmap.CompressFormat.PNG, 75, fos);
                                fos.flush();
                                fos.close();

                                // Sent only after the file is closed, so loadKeyFrameImage finds
                                // it complete; any exception ends the thread without this message,
                                // and the TextureView stays visible.
                                handler.sendEmptyMessage(-200);
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                    break;
                case -200: //更新KeyFrameImage
                    refreshKeyFrameImage(LocalPlaybackConvertMP4.this);
                    break;
            }
        }
    };

    /**
     * Set in onStop and polled by the decode loop on its own thread to end decoding; nothing here
     * sets it back to false.
     */
    public boolean stopped = false;

    /**
     * Static entry used by the handler's -200 case to reload the preview on the activity.
     */
    public static void refreshKeyFrameImage(LocalPlaybackConvertMP4 activity)
    {
        activity.loadKeyFrameImage();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height)
    {
        File pngFile = new File(imagePath);
        if((!pngFile.exists()) && null!= keyFrameData) {
            //将h264关键帧解码到TextureView, 之后存成png图片，用于导出时预览
            String sizeLog = "decodeKeyFrameToImage: data size:" + keyFrameData.length;
            if (keyFrameData[0] == 0 && keyFrameData[1] == 0 && keyFrameData[2] == 0
                    && keyFrameData[3] == 1) {
                //Annex B 格式对每个NALU, 前面会添加起始码0x00000001

                new Thread(() ->
                {
                    MediaCodec decoder = null;
                    try {
                        // MediaCodec timeouts are in microseconds, so each dequeue waits up to 10
                        // ms.
                        final int TIMEOUT_USEC = 10000;
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        // Uses a 1080x1920 output when the view model was marked initialized in
                        // onCreate for special model ids, and 1280x800 otherwise.
                        int videoWidth = viewModel.isInitialized() ? 1080 : 1280;
                        int videoHeight = viewModel.isInitialized() ? 1920 : 800;
                        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, videoWidth, videoHeight);
                        // Surface color format, so decoded frames go straight to the TextureView's
                        // surface instead of byte buffers.
                        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                        decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);

                        //surface用於容置解碼後的資料, 配置好mediaFormat和surface之後, 透過mediaCodec.configure讓媒體編碼器, 解碼器根據資訊初始化
                        //flags表示是否為編碼器, 0=decoder
                        decoder.configure(mediaFormat, new Surface(binding.textureView.getSurfaceTexture()), null, 0);
                        decoder.start();

                        boolean inputDone = false, outputDone = false;
                        // Each pass feeds the key frame if no input is pending, then polls for
                        // output. The first rendered output ends the loop, and so does stopped.
                        while (!outputDone && !stopped) {
                            if (!inputDone) {
                                int inputBufferId = decoder.dequeueInputBuffer(TIMEOUT_USEC);
                                if(inputBufferId >= 0) {
                                    decoder.getInputBuffers()[inputBufferId].put(keyFrameData);
                                    // The whole frame fills one input buffer and is marked with
                                    // the key frame flag.
                                    decoder.queueInputBuffer(inputBufferId, 0, keyFrameData.length, TIMEOUT_USEC, MediaCodec.BUFFER_FLAG_KEY_FRAME);
                                    inputDone = true;
                                }
                            }

                            int outputBufferId = decoder.dequeueOutputBuffer(info, TIMEOUT_USEC);

                            if (outputBufferId >= 0) {
                                // Passing true renders the buffer onto the TextureView surface,
                                // which is the image that the -100 message later captures.
                                decoder.releaseOutputBuffer(outputBufferId, true);
                                outputDone = true;
                            } else {
                                //還沒有輸出時, 再送一次key frame
                                inputDone = false;
                            }
                            String outputLog = "decodeKeyFrameToImage outputBufferId:" + outputBufferId;
                        }
                        decoder.stop();
                        // Sent whether the loop ended on output or because stopped was set.
                        handler.sendEmptyMessage(-100);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    finally {
                        // Releases the codec on every path, including an IOException from
                        // createDecoderByType, which leaves decoder null and skips this block.
                        if(null!= decoder) {
                            decoder.stop();
                            decoder.release();
                        }
                    }

                }).start();

            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Does nothing when both thumbs sit on the same value. When the selection spans the whole
     * length in seconds, it skips cutting: it resets the source and frame ids and posts what
     * straight to the handler. Otherwise it runs ConvertRunnable with the seek time and what on a
     * new thread. For example, 0 to 120 on a 120-second recording posts directly, while 10 to 60
     * starts the runnable.
     */
    public static void startConversion(LocalPlaybackConvertMP4 activity, final long seekValue_ms, final int what)
    {
        // The seekbar reports Number values, so they are turned into int through their string form
        // before comparing.
        if (Integer.valueOf(String.valueOf(activity.rangeSeekbar.getSelectedMaxValue())).intValue() == Integer.valueOf(String.valueOf(activity.rangeSeekbar.getSelectedMinValue())).intValue()) {
            return;
        }

        activity.progressDialog = new ProgressDialog(activity, android.support.design.R.style.Theme_AppCompat_Light_Dialog_Alert);
        activity.progressDialog.setMax(100);
        activity.progressDialog.setTitle(R.string.convert_to_share);
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.convert_cut_video));
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.setCancelable(false);

        String str1 = "range = " + ((activity.maxPts - activity.minPts) / 1000)
                + " ,min = " + activity.rangeSeekbar.getSelectedMinValue()
                + " ,max = " + activity.rangeSeekbar.getSelectedMaxValue();

        int val2 = Integer.valueOf(String.valueOf(activity.rangeSeekbar.getSelectedMaxValue()));
        int val1 = Integer.valueOf(String.valueOf(activity.rangeSeekbar.getSelectedMinValue()));
        // Compared against whole seconds: maxPts minus minPts of 120400 ms gives 120, so the
        // selection 0 to 120 counts as the whole recording.
        if ((val2 - val1) == ((activity.maxPts - activity.minPts) / 1000)) {
            activity.convertSourcePath = activity.recordingPath;
            activity.startFrameId = -1;
            activity.endFrameId = -1;

            activity.handler.sendEmptyMessage(what);
        } else {
            // Only the convert flow shows the dialog up front; the play flow relies on the
            // handler's play_text case to dismiss it if shown.
            if(what == R.id.convert_text) {
                activity.progressDialog.show();
            }

            // 在背景執行緒剪切選取的片段
            new Thread(new ConvertRunnable(activity, seekValue_ms, what)).start();
        }
    }

    /**
     * Builds the arguments from the current camera, recording path and cut ids, and adds the
     * review fragment under its class-name tag only if none is present, so repeated play taps do
     * not stack fragments.
     */
    public final void openReviewFragment()
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("play_time_epoch", playTimeEpoch);
        bundle.putLong("total_time_epoch", playTimeEpoch);
        bundle.putString("selete_camid", camId);
        bundle.putString("selete_camname", camName);
        // Flags the fragment as opened from this conversion screen.
        bundle.putInt("is_convert", 1);

        bundle.putString("file_path", recordingPath);
        bundle.putInt("startId", startFrameId);
        bundle.putInt("endId", endFrameId);
        intent.putExtras(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment f = fragmentManager.findFragmentByTag(LocalPlaybackForReviewFragment.class.getName());
        if (f == null) {
            reviewFragment = new LocalPlaybackForReviewFragment();
            reviewFragment.setArguments(bundle);
            fragmentManager.beginTransaction()
                    .add(R.id.playbackFrame,  reviewFragment, LocalPlaybackForReviewFragment.class.getName())
                    .commit();
        }
    }

    /**
     * Shown when the first key frame lacks the Annex B start code. OK does nothing beyond closing
     * it, and any exception from show is swallowed.
     */
    public final void showNotSupportedDialog()
    {
        DialogBuilder.DialogClickListener dialogClickListener = (DialogInterface dialog, int which) ->
        {};
        DialogBuilder dialogBuilder = new DialogBuilder(LocalPlaybackConvertMP4.this);
        dialogBuilder.setMessage(R.string.convert_not_support);
        AlertDialog.Builder alertBuilder = dialogBuilder.builder;
        if (alertBuilder != null) {
            alertBuilder.setCancelable(false);
        }
        dialogBuilder.setPositiveButton(R.string.ok, dialogClickListener);
        dialogBuilder.hideCancelButton();
        dialogBuilder.setTitle(R.string.error);
        dialogBuilder.create();
        try {
            dialogBuilder.show();
        } catch (Exception ignore) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        keyFramePairs = new ArrayList<>();
        database = null;
        secondaryDatabase = null;
        imagePath = "";
        keyFrameData =  null;
        columnIndexes = new HashMap<>();
        recordingPath = null;
        convertSourcePath = null;
        selectedStartMs = minPts = maxPts = 0;
        selectedEndMs = 0;
        startFrameId = -1;
        endFrameId = -1;
        initialStatus = 1;
        // Stays true when no video key frame is found by the scan below.
        hasAnnexBStartCode = true;

        binding = (LocalPlaybackConvertMp4Binding) DataBindingUtil.setContentView(this, R.layout.local_playback_convert_mp4);

        intent = getIntent();
        extras = intent.getExtras();

        viewModel = ViewModelProviders.of(this).get(CalendarLocalPlaybackViewModel.class);
        if (null != extras) {
            camId = extras.getString("selete_camid");
            camName = extras.getString("selete_name");
            playTimeEpoch = extras.getLong("play_time_epoch");
            long total_time_epoch = extras.getLong("total_time_epoch", 0);
            if (null != camId) {
                viewModel.loadCamera(camId);
                // Marks the view model for special model ids, which switches the decode size to
                // 1080x1920 later.
                if (FunctionBitsUtil.isSpecialCode(viewModel.getCamera().getModel_id())) {
                    viewModel.markInitialized();
                }
            }
        }

        // Both files sit in the camera's folder under the app's files directory and share
        // playTimeEpoch as their name stem.
        recordingPath = "/data/data/" + getApplicationContext().getPackageName() + "/files/" + camId + "/" + playTimeEpoch + "_Recording.db";
        imagePath = "/data/data/" + getPackageName() + "/files/"+ camId +"/" + playTimeEpoch + ".png";

        convertSourcePath = recordingPath;

        convertText = findViewById(R.id.convert_text);
        playText = findViewById(R.id.play_text);
        fileText = findViewById(R.id.file_text);

        durationText = findViewById(R.id.duration_text);

        startTimeText = findViewById(R.id.start_time_text);
        endTimeText = findViewById(R.id.end_time_text);

        backButton = findViewById(R.id.back);

        rangeSeekbar = findViewById(R.id.rangeSeekbar);
        binding.textureView.setSurfaceTextureListener(this);

        for(int i = 0; i < columnNames[0].length; i++) {
            columnIndexes.put(columnNames[0][i], i);
        }

        //先讀取Recording, ESFrame兩個Table
        database = new RecordingDatabase(this, recordingPath, 1, tableNames, columnNames, columnTypes);

        Cursor cursor;

        //取得影片最大和最小的時間戳
        cursor = database.queryTable(tableNames[0], new String[]{"*"}, null, null, "PtsTimeMs DESC", "1");
        // Sorted newest first with a limit of 1, so this row holds the largest timestamp; an empty
        // result leaves maxPts at 0.
        if (cursor.moveToNext()) {
            maxPts = cursor.getLong(columnIndexes.get("PtsTimeMs"));
        }
        cursor.close();
        cursor = database.queryTable(tableNames[0], new String[]{"*"}, null, null, "PtsTimeMs", "1");
        if (cursor.moveToNext()) {
            minPts = cursor.getLong(columnIndexes.get("PtsTimeMs"));
        }
        cursor.close();

        //從第一個視訊key frame判斷影像是Nalu還是Annex b格式
        cursor = database.queryRecordings(new String[]{"*"}, null, null, null, null, null);
        // Walks the rows until the first one with IsVideo and isKeyFrame both 1, and only that
        // frame's first four bytes decide the format.
        while (cursor.moveToNext()) {
            if (cursor.getInt(1) == 1 && cursor.getInt(4) == 1) {
                byte[] frame = cursor.getBlob(3);
                if(frame[0] == 0 && frame[1] == 0 && frame[2] == 0 && frame[3] == 1) {
                    hasAnnexBStartCode = true;
                } else {
                    hasAnnexBStartCode = false;
                }
                break;
            }
        }
        cursor.close();

        //設置剪切的時間
        long startTime = 0;
        // The starting labels are mm:ss offsets, e.g. 125 seconds shows 02:05; the first seekbar
        // change switches them to HH:mm:ss clock times.
        long endTime = (maxPts - minPts) / 1000;
        startTimeText.setText(String.format("%02d:%02d", startTime / 60, startTime % 60));
        endTimeText.setText(String.format("%02d:%02d", endTime / 60, endTime % 60));

        //從Recording中提取關鍵幀
        cursor = database.queryTable(tableNames[0], new String[]{"ID", "PtsTimeMs"},
                "IsVideo=1 AND isKeyFrame=1", null, "ID", null);
        // Each pair holds an Integer id and a Long PtsTimeMs, in ascending id order.
        while(cursor.moveToNext()) {
            keyFramePairs.add(new Pair(cursor.getInt(0), cursor.getLong(1)));
        }
        cursor.close();
        // Limit 1 ordered by PtsTimeMs picks the earliest video key frame for the preview.
        cursor = database.queryTable(tableNames[0], new String[]{"*"},
                "IsVideo=1 AND isKeyFrame=1", null, "PtsTimeMs", "1");
        if(cursor.moveToNext()) {
            keyFrameData = cursor.getBlob(columnIndexes.get("Data"));
        }
        cursor.close();

        String str = "keyFrame size = " + keyFramePairs.size();

        //影片的總時長
        startTime = (maxPts - minPts) / 1000 / 60;
        endTime = (maxPts - minPts) / 1000 % 60;
        durationText.setText(String.format("Duration\n  %02d:%02d", startTime, endTime));

        //設置日期格式
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getDefault());
        // playTimeEpoch is in seconds, so it is scaled to milliseconds for Date.
        dateText = dateFormat.format(new Date(playTimeEpoch * 1000));

        calendar = Calendar.getInstance();
        calendar.setTime(new Date(playTimeEpoch * 1000));

        //設置剪切的滑桿, 自動更新剪切的時間
        rangeSeekbar.setMaxValue((maxPts - minPts) / 1000);
        rangeSeekbar.setMinValue(0);
        rangeSeekbar.setOnRangeSeekbarChangeListener(new RangeSeekbarChangeListener() {
            @Override
            public void onRangeChanged(Number minValue, Number maxValue) {

                // Adds the offset to the recording's clock fields and then carries over once. For
                // example, a start at 08:59:50 with minValue 15 gives second 65, which becomes 05
                // with minute 60, which becomes 00 with hour 9.
                int hour2 = calendar.get(calendar.HOUR_OF_DAY) + Integer.valueOf(String.valueOf(minValue)) / 60 / 60;
                int min2 = calendar.get(calendar.MINUTE) + Integer.valueOf(String.valueOf(minValue)) / 60;
                int second2 = calendar.get(calendar.SECOND) + Integer.valueOf(String.valueOf(minValue)) % 60;

                int hour3 = calendar.get(calendar.HOUR_OF_DAY) + Integer.valueOf(String.valueOf(maxValue)) / 60 / 60;
                int min3 = calendar.get(calendar.MINUTE) + Integer.valueOf(String.valueOf(maxValue)) / 60;
                int second3 = calendar.get(calendar.SECOND) + Integer.valueOf(String.valueOf(maxValue)) % 60;

                if (second2 > 59) {
                    min2++;
                    second2 -= 60;
                }

                if (min2 > 59) {
                    hour2++;
                    min2 -= 60;
                }

                if (hour2 > 24) {
                    hour2 = 0;
                }

                if (second3 > 59) {
                    min3++;
                    second3 -= 60;
                }

                if (min3 > 59) {
                    hour3++;
                    min3 -= 60;
                }

                if (hour3 > 24) {
                    hour3 = 0;
                }

                //設置剪切的開始與結束時間戳(毫秒)
                selectedStartMs = minPts + Integer.valueOf(String.valueOf(minValue)) * 1000;
                selectedEndMs = minPts + Integer.valueOf(String.valueOf(maxValue)) * 1000;

                startTimeText.setText(String.format("%02d:%02d:%02d", hour2, min2, second2));
                endTimeText.setText(String.format("%02d:%02d:%02d", hour3, min3, second3));

                // Shows the selected length as mm:ss, e.g. thumbs at 10 and 75 show 01:05.
                durationText.setText(String.format("%s\n%02d:%02d", getResources().getString(R.string.convert_duration_text),
                        (Integer.valueOf(String.valueOf(maxValue)) - Integer.valueOf(String.valueOf(minValue))) / 60,
                        (Integer.valueOf(String.valueOf(maxValue)) - Integer.valueOf(String.valueOf(minValue))) % 60));
            }
        });
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new RangeSeekbarFinalValueListener() {
            @Override
            public void onFinalValue(Number minValue, Number maxValue) {
                String values = minValue + " : " + maxValue;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        convertText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only converting checks the start code; playing is always allowed.
                if (hasAnnexBStartCode) {
                    LocalPlaybackConvertMP4.startConversion(LocalPlaybackConvertMP4.this, selectedStartMs, R.id.convert_text);
                } else {
                    showNotSupportedDialog();
                }
            }
        });

        playText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalPlaybackConvertMP4.startConversion(LocalPlaybackConvertMP4.this, selectedStartMs, R.id.play_text);
            }
        });

        keyFrameImage = findViewById(R.id.convertimg);
        loadKeyFrameImage();

        // Asks the user to pick an app to open the camera's folder on external storage under the
        // app folder name.
        fileText.setOnClickListener(v ->
        {
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.setDataAndType(
                    Uri.parse("/sdcard/" + DeviceUtils.getAppFolderName(LocalPlaybackConvertMP4.this) + "/" + camId + "/"), "*/*");
            startActivity(Intent.createChooser(intent1, "Open folder"));
        });

        // Removes the review fragment the same way the first back press does, when the view model
        // signals a clear.
        viewModel.clearSignal.observe(this, i ->
        {
            FragmentManager fm = getSupportFragmentManager();
            Fragment f = fm.findFragmentByTag(LocalPlaybackForReviewFragment.class.getName());
            if (null != f) {
                if (null != reviewFragment && reviewFragment.isAdded()) {
                    fm.beginTransaction().remove(reviewFragment).commitAllowingStateLoss();
                }
                reviewFragment = null;
            }
        });
    }

    /**
     * First decodes only the bounds, then halves width and height while both halves stay at least
     * 800, adding 1 to scale per halving. For example, 3840x2160 halves once to 1920x1080 and
     * stops, so scale is 2, while 1920x1080 keeps scale 1. The TextureView is hidden so the image
     * shows in its place.
     */
    public final void loadKeyFrameImage()
    {
        //讀取png圖片作為預覽, 依圖片大小縮小取樣
        File pngFile = new File(imagePath);
        if(pngFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);

            int minArgs = 800;
            int scale = 1;
            int width = options.outWidth;
            int height = options.outHeight;
            while (true) {
                if (width / 2 < minArgs || height / 2 < minArgs)
                    break;
                width /= 2;
                height /= 2;
                scale++;
            }

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize=scale;
            Bitmap bm = BitmapFactory.decodeFile(imagePath, options2);
            keyFrameImage.setImageBitmap(bm);

            binding.textureView.setVisibility(View.GONE);
        }
    }

    /**
     * The first back press only removes the review fragment. With no fragment shown, it deletes
     * temp.db from the camera's folder if present and then leaves the activity.
     */
    @Override
    public void onBackPressed()
    {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(LocalPlaybackForReviewFragment.class.getName());
        if (null != f) {
            if (null != reviewFragment && reviewFragment.isAdded()) {
                fm.beginTransaction().remove(reviewFragment).commitAllowingStateLoss();
            }
            reviewFragment = null;
        } else {
            File newFile = new File("/data/data/" + getApplicationContext().getPackageName() + "/files/" + camId + "/temp.db");
            if (newFile.exists()) {
                newFile.delete();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onStop()
    {
        // Set before the superclass call so a running decode loop ends at its next check.
        stopped = true;

        super.onStop();
    }
}
