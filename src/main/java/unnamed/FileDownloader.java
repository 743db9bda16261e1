/*
 * Downloads a camera recording into a local SQLite table of frames. For playback types other than
 * 3 it sends a request datagram to the loopback address; for type 3 it streams a Dropbox file to
 * external storage and feeds it to the NativeGSSc player. Frames arrive through write and
 * writeRange and go onto frameQueue, and the first video frame starts a writer thread that drains
 * the queue into the Recording table. When the writer ends, it copies the temporary database out,
 * records a summary with RecordingInfoWriter and calls finishDownload, which tears down and
 * reports a string-resource status. stopPlayback, the 30-second timer and hub updates can end a
 * download early by moving state from RUNNING to STOPPING and waiting for the writer to set
 * STOPPED.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.SystemClock;

import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Queue;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.util.EncodingUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileDownloader implements StreamListener,ZWaveMessageHub.UpdateListener  {
    /**
     * Writer-thread lifecycle: writeFrames sets RUNNING, stopPlayback requests STOPPING, and the
     * writer sets STOPPED once all its tail work, including finishDownload, is done.
     */
    public enum State {
        RUNNING, STOPPING, STOPPED
    }

    public String imagePath;
    public int h264Flag;
    public int fileEpoch;
    public String thumbnailPath;
    public String accessToken;

    /**
     * One queued frame. isVideo is 1 for frames from writeRange and 0 for frames from write, and
     * the long pts is narrowed to int milliseconds.
     */
    public class Frame {
        public final int isVideo;
        public final int isKeyFrame;
        public final byte[] data;
        public final int ptsMs;

        public Frame(byte[] data, int isVideo, int isKeyFrame, long pts) {
            this.data = data;
            this.isVideo = isVideo;
            this.isKeyFrame = isKeyFrame;
            this.ptsMs = (int) pts;
        }
    }

    /**
     * Receives progress and results as Android string resource IDs such as
     * R.string.download_status_failed.
     */
    public static interface StatusListener {
        void onStatusChanged(int message);
    }

    public Context context;
    public CameraData camera;
    public FileDownloader.StatusListener statusListener;

    public String filePath;
    public SQLiteDatabase db = null;
    /**
     * Together these pick the final status in finishDownload, and either one makes writeFrames
     * skip saving the recording.
     */
    public boolean failed = false;
    public boolean cancelled = false;
    /**
     * Volatile because writeFrames, stopPlayback and the OkHttp callback read it from different
     * threads; the transitions that must not race are also made under synchronized(this).
     */
    public volatile State state = State.STOPPED;
    /**
     * Producer/consumer hand-off: the StreamListener callbacks offer frames and the writer thread
     * polls them. poll returns null instead of blocking when the queue is empty.
     */
    public Queue<Frame> frameQueue = new LinkedBlockingQueue<Frame>();

    public int videoWidth;
    public int videoHeight;
    public final String tempDbPath;

    public String tempFileName = "dropbox_temp.crf";
    public String tempDbFileName = "dropbox_temp.db";
    /**
     * Set once the Dropbox stream passes a twentieth of its length, so startPlaybackCallback runs
     * only once per download.
     */
    public boolean bufferReady = false;
    public int frameNo = 0;

    /**
     * -1 means no video frame yet. writeRange sets startPts on the first video frame and lastPts
     * on every one, and exitPts takes lastPts when setState receives 1.
     */
    public long startPts = -1;
    public long lastPts = -1;
    public long exitPts = -1;
    public int frameCount;
    public int endEpoch;

    /**
     * The value 3 selects the Dropbox path everywhere in this class; any other value uses the
     * camera path.
     */
    public final int playbackType;
    public String recordingDbPath;
    public File tempFile;
    public String dropboxTempPath;
    public String dropboxDbPath;

    /**
     * Builds a request datagram from filePath and the camera's credentials and sends it on the
     * background thread. onPreExecute starts the native callback before the request is sent.
     */
    public class StopPlaybackTask extends BaseAsyncTask {
        @Override
        public Object doInBackground(Object[] cameras) {
            CameraData camera = ((CameraData[]) cameras)[0];
            NativeGSSc.native_gl_reInit();

            byte[] camIdBytes = EncodingUtils.getAsciiBytes(camera.camId);
            byte[] passwordBytes = EncodingUtils.getAsciiBytes(camera.password);
            final byte[] filePathBytes = EncodingUtils.getAsciiBytes(filePath);
            String.format("file_epoch = %s", filePath);
            // The fixed bytes add up to 31: 23 before the password, its terminator, the file-name
            // tag and length, the file-name terminator and four trailing bytes. A 6-character
            // password and a 19-byte path give a pktlength of 56.
            int auth_data_len = camera.password.length() + filePathBytes.length;
            int pktlength = auth_data_len + 31;
            byte[] reqDataBuf = new byte[pktlength];

            reqDataBuf[0] = -85;
            reqDataBuf[1] = -51;
            reqDataBuf[2] = 0;
            // Holds the length minus the first four bytes as a single byte, so only the low 8 bits
            // are kept; a pktlength of 56 stores 52.
            reqDataBuf[3] = (byte) (pktlength - 4);
            reqDataBuf[4] = 1;
            reqDataBuf[5] = 80;
            reqDataBuf[6] = 1;
            reqDataBuf[7] = 1;
            reqDataBuf[8] = 0;
            reqDataBuf[9] = 2;
            reqDataBuf[10] = 10;
            // camId must give at least nine ASCII bytes, or this read throws
            // ArrayIndexOutOfBoundsException.
            reqDataBuf[11] = camIdBytes[0];  // CamID Byte 0
            reqDataBuf[12] = camIdBytes[1];  // CamID Byte 1
            reqDataBuf[13] = camIdBytes[2];  // CamID Byte 2
            reqDataBuf[14] = camIdBytes[3];  // CamID Byte 3
            reqDataBuf[15] = camIdBytes[4];  // CamID Byte 4
            reqDataBuf[16] = camIdBytes[5];  // CamID Byte 5
            reqDataBuf[17] = camIdBytes[6];  // CamID Byte 6
            reqDataBuf[18] = camIdBytes[7];  // CamID Byte 7
            reqDataBuf[19] = camIdBytes[8];  // CamID Byte 8
            reqDataBuf[20] = 0;
            reqDataBuf[21] = 3;  // auth data tag
            // The length counts the zero byte written after the copy loop.
            reqDataBuf[22] = (byte) (camera.password.length() + 1); // auth data len
            int authDataBegin = 23;
            int copyIdx = 0;
            // password.length() serves as the byte count, which matches the ASCII array because
            // getAsciiBytes gives one byte per character.
            for (copyIdx = 0; copyIdx < camera.password.length(); copyIdx++) {
                reqDataBuf[authDataBegin + copyIdx] = passwordBytes[copyIdx];
            }
            reqDataBuf[authDataBegin + copyIdx] = 0;

            reqDataBuf[authDataBegin + camera.password.length() + 1] = 105; // file name tag
            reqDataBuf[authDataBegin + camera.password.length() + 2] = (byte) (filePathBytes.length + 1); // file name len
            int fileNameBegin = authDataBegin + camera.password.length() + 3;
            for (copyIdx = 0; copyIdx < filePathBytes.length; copyIdx++) {
                reqDataBuf[fileNameBegin + copyIdx] = filePathBytes[copyIdx];
                String.format("file name = %c", reqDataBuf[fileNameBegin + copyIdx]);
            }
            // After the zero terminator come two fixed bytes, the playback-type byte and a last
            // fixed byte, which fill the buffer exactly to index pktlength - 1.
            reqDataBuf[fileNameBegin + copyIdx] = 0;
            reqDataBuf[fileNameBegin + copyIdx + 1] = 106;
            reqDataBuf[fileNameBegin + copyIdx + 2] = 1;
            String.format("playback_status = %d", playbackType);

            // Types 0, 1 and 2 are copied as they are; any other value leaves this byte at the
            // array default of 0.
            if (playbackType == 0) {
                reqDataBuf[fileNameBegin + copyIdx + 3] = 0;
            } else if (1 == playbackType) {
                reqDataBuf[fileNameBegin + copyIdx + 3] = 1;
            } else if (2 == playbackType) {
                reqDataBuf[fileNameBegin + copyIdx + 3] = 2;
            }
            reqDataBuf[fileNameBegin + copyIdx + 4] = -2;

            // The whole buffer goes out as one UDP datagram to loopback port 6037. Any failure
            // marks the download failed and reports it, and no retry is made.
            try {
                InetAddress ip = InetAddress.getByName("127.0.0.1");
                DatagramPacket sendPacket = new DatagramPacket(reqDataBuf, reqDataBuf.length, ip, 6037);
                DatagramSocket socket = new DatagramSocket();
                socket.send(sendPacket);
                socket.close();
            } catch (UnknownHostException uhe) {
                failed = true;
                statusListener.onStatusChanged(R.string.download_status_failed);
                LogUtils.appendUnknownHost(uhe, new StringBuilder().append("UnknownHostException, uhe = "));
            } catch (SocketException e) {
                failed = true;
                statusListener.onStatusChanged(R.string.download_status_failed);
                e.printStackTrace();
            } catch (IOException e) {
                failed = true;
                statusListener.onStatusChanged(R.string.download_status_failed);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            NativeGSSc.native_start_callback();
            super.onPreExecute();
        }
    }

    private class DownloadStatusRunnable implements Runnable {

        @Override
        public void run() {
            writeFrames();
        }
    }

    /**
     * Removes any '.crf', parses the 'yyyyMMdd/HHmmss' name in the device time zone and returns
     * the first ten digits of the millisecond value. Those digits are the whole seconds while the
     * value has 13 digits, so 1234567890123 gives "1234567890".
     */
    public final String toEpochSeconds(String date) {
        Date myDate = null;
        String epoch;
        epoch = date.replace(".crf", "");

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd/HHmmss");

        try {
            myDate = dateFormat.parse(epoch);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long time = myDate.getTime();

        epoch = String.valueOf(time).substring(0, 10);

        LogUtils.newBuilderFrom("convertDateToEpoch: epoch = ").append(epoch).toString();

        return String.valueOf(time).substring(0, 10);
    }

    /**
     * Does the same conversion with the formatter fixed to GMT, so the result does not depend on
     * the device time zone. Here it names only the Dropbox thumbnail.
     */
    public final String toEpochSecondsUtc(String date) {
        Date myDate = null;
        String epoch;
        epoch = date.replace(".crf", "");

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd/HHmmss");
        TimeZone utcZone = TimeZone.getTimeZone("GMT");
        dateFormat.setTimeZone(utcZone);

        try {

            myDate = dateFormat.parse(epoch);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        long time = myDate.getTime();

        return String.valueOf(time).substring(0, 10);
    }

    /**
     * Called from writeFrames, or from onUpdate when no writer thread ever started. A Dropbox
     * download stops the native player and deletes both temp files, and a camera download leaves
     * the hub's listener list. In both cases the Recording table is then emptied and the status is
     * reported; failed takes precedence over cancelled, and cancelled over finished.
     */
    public void finishDownload() {
        if (playbackType == 3) {
            NativeGSSc.native_set_local_finish_status(1);
            NativeGSSc.native_playback_command(2, 2, 0);
            NativeGSSc.native_to_gssc_playback_command_for_thread(0, "stop");
            NativeGSSc.native_end();

            new File(Environment.getExternalStorageDirectory(), tempFileName).delete();
            new File(Environment.getExternalStorageDirectory(), tempDbFileName).delete();
        }
        if (playbackType != 3) {
            ZWaveMessageHub.getInstance().updateListeners.remove(this);
        }

        db.delete("Recording", null, null);
        statusListener.onStatusChanged(failed ? R.string.download_status_failed
                : cancelled ? R.string.download_status_cancel : R.string.download_status_finish);
    }

    /**
     * Camera-path constructor. filePath must parse as 'yyyyMMdd/HHmmss' with an optional '.crf',
     * because the recording database name comes from toEpochSeconds(filePath). The thumbnail name
     * is filePath with '.crf' and every '/' removed.
     */
    public FileDownloader(Context context, CameraData camera, String filePath, int playbackType) {
        this.context = context;
        this.camera = camera;
        this.filePath = filePath;
        this.playbackType = playbackType;
        this.tempDbPath = LogUtils.newBuilderFrom("/data/data/").append(context.getApplicationContext().getPackageName()).append("/databases/tempPlaybackFile.db").toString();
        this.recordingDbPath = LogUtils.newBuilderFrom("/data/data/")
                .append(context.getApplicationContext().getPackageName())
                .append("/files/")
                .append(camera.camId)
                .append("/")
                .append(toEpochSeconds(filePath))
                .append("_Recording.db")
                .toString();
        thumbnailPath = LogUtils.newBuilderFrom("/data/data/")
                .append(context.getApplicationContext().getPackageName())
                .append("/files/")
                .append(camera.camId)
                .append("/")
                .append(filePath.replace(".crf", "").replace("/", ""))
                .append(".jpg")
                .toString();

        LogUtils.newBuilderFrom("PlaybackDownloader: FILE_PATH = ").append(tempDbPath).toString();

        db = TableDatabaseHelper.openDatabase(context, "Recording", "CREATE TABLE Recording (ID INTEGER PRIMARY KEY AUTOINCREMENT, IsVideo INTEGER NOT NULL, PtsTimeMs INTEGER NOT NULL, Data Blob NOT NULL, isKeyFrame INTEGER NOT NULL, DataLen INTEGER NOT NULL, FrameNo INTEGER)");
        ActivityRegistry.getInstance().register(this);

        ZWaveMessageHub zWaveMessageHub = ZWaveMessageHub.getInstance();
        // The contains check keeps a second registration from adding this listener twice; hub
        // packets then reach onUpdate.
        if (!zWaveMessageHub.updateListeners.contains(this)) {
            zWaveMessageHub.updateListeners.add(this);
        }
    }

    /**
     * Dropbox constructor. filePath must split on '/' into at least six parts, and a leading slash
     * makes part 0 empty, so "/w/x/y/D/T.crf" gives D and T.crf as parts 4 and 5. It does not join
     * ZWaveMessageHub, which matches finishDownload leaving the hub only for non-Dropbox types.
     */
    public FileDownloader(Context context, CameraData camera, String filePath, String accessToken) {
        String[] fileName = filePath.split("/");
        this.context = context;
        this.camera = camera;
        this.filePath = filePath;
        this.accessToken = accessToken;
        this.playbackType = 3;
        this.tempDbPath = LogUtils.newBuilderFrom("/data/data/").append(context.getApplicationContext().getPackageName()).append("/databases/tempPlaybackFile.db").toString();
        this.recordingDbPath = LogUtils.newBuilderFrom("/data/data/")
                .append(context.getApplicationContext().getPackageName())
                .append("/files/")
                .append(camera.camId)
                .append("/")
                .append(toEpochSeconds(fileName[4] + "/" + fileName[5]))
                .append("_Recording.db")
                .toString();
        thumbnailPath = LogUtils.newBuilderFrom("/data/data/")
                .append(context.getApplicationContext().getPackageName())
                .append("/files/")
                .append(camera.camId)
                .append("/playback/")
                .append(toEpochSecondsUtc(fileName[4] + "/" + fileName[5]))
                .append(".jpg")
                .toString();

        LogUtils.newBuilderFrom("PlaybackDownloader: FILE_PATH = ").append(tempDbPath).toString();

        db = TableDatabaseHelper.openDatabase(context, "Recording", "CREATE TABLE Recording (ID INTEGER PRIMARY KEY AUTOINCREMENT, IsVideo INTEGER NOT NULL, PtsTimeMs INTEGER NOT NULL, Data Blob NOT NULL, isKeyFrame INTEGER NOT NULL, DataLen INTEGER NOT NULL, FrameNo INTEGER)");
        ActivityRegistry.getInstance().register(this);
    }

    /**
     * Queues an asynchronous download and returns true as soon as it is queued, so the outcome
     * shows only through state, failed and the status listener. The path travels in the
     * Dropbox-API-Arg header together with the bearer token.
     */
    public final boolean downloadDropboxFile(String drop_box_path, final File localFile) throws IOException {
        MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
        String fileUrl = DropboxConfig.contentServer + "/2/files/download";
        String location = "{\"path\": \"" + drop_box_path + "\"}";
        RequestBody.create(jsonMediaType, location);

        OkHttpClient httpClient = new OkHttpClient();

        Request.Builder httpResponseBuilder = new Request.Builder();
        String bearerHeaderValue = LogUtils.newBuilderFrom("Bearer ")
                .append(accessToken)
                .toString();
        httpResponseBuilder.header("Authorization", bearerHeaderValue);
        httpResponseBuilder.addHeader("Dropbox-API-Arg", location);
        httpResponseBuilder.url(fileUrl);
        Call call = httpClient.newCall(httpResponseBuilder.build());

        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedOutputStream bufferedOutputStream = null;
                BufferedInputStream bufferedInputStream = null;
                try {
                    if (!localFile.exists()) {
                        localFile.createNewFile();
                    }
                    // Native setup order: reinit, set both temp paths, then send the two playback
                    // commands with the content length before any data is read.
                    NativeGSSc.native_gl_reInit();
                    dropboxTempPath = Environment.getExternalStorageDirectory().getPath() + "/" + tempFileName;
                    dropboxDbPath = Environment.getExternalStorageDirectory().getPath() + "/" + tempDbFileName;
                    String localFilePath = String.valueOf(localFile);
                    String TAG = LogUtils.newBuilderFrom("localFile = ").append(localFilePath).toString();
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    InputStream input = response.body().byteStream();
                    // contentLength is -1 when the server sends no length; length / 20 is then 0,
                    // and playback starts after the first chunk.
                    int length = (int) response.body().contentLength();
                    String.format("drop_box_path = %s .drop_box_db_path = %s", dropboxTempPath, dropboxDbPath);
                    bufferedInputStream = new BufferedInputStream(input);
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(localFile));
                    byte data[] = new byte[3760];
                    int readBytes = 0;
                    int readedBytes = 0;
                    NativeGSSc.dropbox_temp_path(dropboxTempPath, dropboxDbPath);
                    NativeGSSc.native_playback_command(2, 3, length);
                    NativeGSSc.native_playback_command(2, 1 , length);
                    while ((readBytes = bufferedInputStream.read(data)) > 0) {
                        readedBytes += readBytes;
                        // start native playback once a twentieth of the file has arrived
                        if (!bufferReady && readedBytes > length / 20) {
                            // With a length of 1,000,000 the threshold is 50,000. Thirteen full
                            // 3760-byte reads reach 48,880, so the fourteenth read, at 52,640
                            // bytes, triggers playback.
                            bufferReady = true;
                            startPlaybackCallback();
                        }
                        bufferedOutputStream.write(data, 0, readBytes);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    failed = true;
                    if (state == State.RUNNING) {
                        // The writer thread then runs finishDownload, which tears down and reports.
                        stopPlayback();
                        return;
                    }
                    // No writer thread is running here, so this path does finishDownload's Dropbox
                    // teardown itself and reports the failure directly.
                    NativeGSSc.native_set_local_finish_status(1);
                    NativeGSSc.native_playback_command(2, 2, 0);
                    NativeGSSc.native_to_gssc_playback_command_for_thread(0, "stop");
                    NativeGSSc.native_end();
                    new File(Environment.getExternalStorageDirectory(), tempFileName).delete();
                    new File(Environment.getExternalStorageDirectory(), tempDbFileName).delete();
                    statusListener.onStatusChanged(R.string.download_status_failed);
                } finally {
                    // Runs after every path, including the early return, so the file is flushed
                    // and both streams are closed.
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.flush();
                        bufferedOutputStream.close();
                    }
                    if (bufferedInputStream != null) {
                        bufferedInputStream.close();
                    }

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        };
        call.enqueue(callback);
        return true;
    }

    /**
     * Writer loop, run on the thread that writeRange starts at the first video frame. It inserts
     * each polled frame as a Recording row numbered by frameNo. It stops when stopPlayback sets
     * STOPPING, when the state is 1 and the queue is empty, or when the state is 1 and a video
     * frame carrying the newest pts has been written.
     */
    public final void writeFrames() {
        state = State.RUNNING;
        while (state == State.RUNNING) {
            Frame frame = frameQueue.poll();
            if (frame != null) {
                ContentValues row = new ContentValues();
                row.put("IsVideo", frame.isVideo);
                row.put("PtsTimeMs", frame.ptsMs);
                row.put("Data", frame.data);
                row.put("isKeyFrame", frame.isKeyFrame);
                row.put("DataLen", frame.data.length);
                row.put("FrameNo", frameNo);
                String status = LogUtils.newBuilderFrom("writeTask: frame.isVideo = ")
                                        .append(frame.isVideo)
                                        .append(", frame.pts = ")
                                        .append(frame.ptsMs)
                                        .append(", frame.data.length = ")
                                        .append(frame.data.length)
                                        .toString();
                db.insert("Recording", null, row);
                ++frameNo;
                // lastPts holds the pts of the newest video frame passed to writeRange, so this
                // matches the last frame received so far.
                if (playbackState == 1 && (lastPts == frame.ptsMs && frame.isVideo == 1)) {
                    state = State.STOPPED;
                    status = LogUtils.newBuilderFrom("writeTask: file finish pts = ")
                                    .append(lastPts)
                                    .append(" is file exit = ")
                                    .append(ByteUtils.fileExists(tempDbPath))
                                    .toString();
                }
            } else {
                // Outside state 1, an empty queue is waited out in 10 ms steps instead of ending
                // the loop.
                if (playbackState == 1) {
                    break;
                } else {
                    SystemClock.sleep(10);
                }
            }
        }

        // A failed or cancelled download skips saving and goes straight to finishDownload.
        if (!failed && !cancelled) {
            String status;
            statusListener.onStatusChanged(R.string.download_status_save_file);
            // The temp frame database is copied only if it exists; a copy error is printed and
            // saving continues.
            if (ByteUtils.fileExists(tempDbPath)) {
                try { ByteUtils.copyFile(tempDbPath, recordingDbPath); } catch (IOException e) { e.printStackTrace(); }
            }
            if (playbackType == 3) {
                frameCount = frameNo;

                String[] fileName = filePath.split("/");
                String startDate = LogUtils.newBuilderFrom(fileName[4])
                        .append("/")
                        .append(fileName[5])
                        .toString();
                fileEpoch = (int) Integer.valueOf(toEpochSeconds(startDate));
                // The cast binds to lastPts before the division, so whole seconds are added: a
                // lastPts of 95,500 ms and a fileEpoch of E give E + 95.
                endEpoch = (int) lastPts / 1000 + fileEpoch;
                RecordingInfoWriter database = new RecordingInfoWriter(context);
                status = LogUtils.newBuilderFrom("saveListToDB: result = ")
                        .append(database.insertRecord(camera.camId, fileEpoch, endEpoch, frameCount, camera.name, h264Flag))
                        .toString();

                String[] dateParts = filePath.split("/");
                String dateEpoch = LogUtils.newBuilderFrom(dateParts[4])
                        .append("/")
                        .append(dateParts[5])
                        .toString();
                // Registers the same <epoch>_Recording.db name that recordingDbPath was built
                // from.
                FontLoader.addDownloadFile(toEpochSeconds(dateEpoch) + "_Recording.db");
            } else {
                frameCount = frameNo;
                fileEpoch = Integer.valueOf(toEpochSeconds(filePath));
                endEpoch = (int) lastPts / 1000 + fileEpoch;
                RecordingInfoWriter database = new RecordingInfoWriter(context);
                status = LogUtils.newBuilderFrom("saveListToDB: result = ")
                        .append(database.insertRecord(camera.camId, fileEpoch, endEpoch, frameCount, camera.name, h264Flag))
                        .toString();
                // imagePath is files/<camId>/<fileEpoch>.png, and the camera thumbnail is copied
                // there only if it exists.
                imagePath = LogUtils.appendIntString(new StringBuilder()
                        .append("/data/data/")
                        .append(context.getApplicationContext().getPackageName())
                        .append("/files/").append(camera.camId).append("/"), fileEpoch, ".png");
                if (ByteUtils.fileExists(thumbnailPath)) {
                    try { ByteUtils.copyFile(thumbnailPath, imagePath); } catch (IOException e) { e.printStackTrace(); }
                }

                FontLoader.addDownloadFile(toEpochSeconds(filePath) + "_Recording.db");
            }
        }

        // finishDownload runs before STOPPED is set, so a stopPlayback caller waiting for STOPPED
        // also waits for the teardown and the status report.
        finishDownload();

        String import_file = LogUtils.newBuilderFrom("copyFileToLocalList: export file exit ?= ")
                .append(ByteUtils.fileExists(recordingDbPath))
                .toString();
        import_file = LogUtils.newBuilderFrom("copyFileToLocalList: PATH_COPYTO = ")
                .append(recordingDbPath)
                .toString();
        // This final STOPPED releases the wait loop in stopPlayback. It is set even when the loop
        // had already set STOPPED itself.
        synchronized (this) {
            state = State.STOPPED;
        }
    }

    @Override
    public void write(byte[] data, int pts) {
        frameQueue.offer(new Frame(data, 0, 0, pts));
    }

    @Override
    public void setRect(int width, int height, int flags, int isH264) {
        videoWidth = width;
        videoHeight = height;
        h264Flag = isH264;

        LogUtils.newBuilderFiveParts("onVideoResolution width:",
                width,
                ", height:",
                height,
                ", isH264:").append(isH264).toString();

        ContentValues row = new ContentValues();
        row.put("Height", videoHeight);
        row.put("Width", videoWidth);
        db.insert("ESFrame", null, row);
    }

    @Override
    public void onUpdate(ZWaveMessageHub.EventType eventType, byte[] packet, ZWaveMessageHub.StateChange stateChange) {
        int type = packet[5] & 0xff;
        ByteBuffer in = ByteBuffer.wrap(packet);
        in.getShort();
        int length = in.getShort() & 0xffff;
        ResponseField.FrameType frameType = in.get() == 0x1 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
        byte[] body = new byte[LogUtils.limitBufferRemaining(in, length, 4)];
        in.get(body, 0, body.length);
        TlvList lst = new TlvList(body, frameType);
        // Acts only on the event at ordinal 3 with packet type 242, and only on tag 1 fields whose
        // first value byte is 0; a nonzero byte returns at once.
        if (eventType.ordinal() == 3 && type == 242) {
            for (final ResponseField field : lst) {
                if (field.tag == 1) {
                    if (field.value[0] != 0) {
                        return;
                    }
                    // Outside state 1, this ends the download as failed and cancels the timeout.
                    if (this.playbackState != 1) {
                        stopPlayback();
                        this.failed = true;
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                        }
                        // If no video frame was ever received, no writer thread exists, so
                        // finishDownload has to be called here. Otherwise the writer calls it once
                        // stopPlayback has stopped it.
                        if (exitPts < 0 && startPts == -1 && lastPts == -1) {
                            finishDownload();
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the transfer for either path and then arms a 30-second timer. If frameNo is still 0
     * when the timer ends, the download is stopped and reported as failed; the one-second ticks do
     * nothing.
     */
    public void startDownload() {
        if (playbackType != 3) {
            if (camera != null) {
                new StopPlaybackTask().execute(new CameraData[]{camera});
            }
        } else {
            tempFile = new File(Environment.getExternalStorageDirectory(), tempFileName);
            try {
                downloadDropboxFile(filePath, tempFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // replaceAll changes every occurrence of 'crf' in the path to name the matching
                // jpg, and the result is wrapped into the JSON value for the Dropbox-API-Arg
                // header.
                String rPath = filePath.replaceAll("crf", "jpg");
                String f_name = "{\"path\": \"" + rPath + "\"}";

                downloadDropboxImage(f_name, thumbnailPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        /* fail the download when no frame has arrived within 30 seconds */
        timeoutTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (frameNo == 0) {
                    stopPlayback();
                    statusListener.onStatusChanged(R.string.download_status_failed);
                }
            }
        }.start();
    }

    /**
     * Marks the download failed. If the writer is RUNNING, it switches it to STOPPING and polls
     * every 10 ms until the writer sets STOPPED after finishDownload, so it must not be called
     * from the writer thread itself. For camera downloads it then runs CameraUnsubscriber.
     */
    public void stopPlayback() {
        failed = true;
        boolean waitForWriter;
        // Checking and changing state under the same lock as the writer's final STOPPED keeps a
        // writer that has just finished from being moved back to STOPPING.
        synchronized (this) {
            waitForWriter = state == State.RUNNING;
            if (waitForWriter) {
                state = State.STOPPING;
            }
        }
        if (waitForWriter) {
            while (state != State.STOPPED) {
                SystemClock.sleep(10);
            }
        }
        if (playbackType != 3) {
            new CameraUnsubscriber().execute(new CameraData[]{camera});
        }
    }

    public void unregisterListeners() {
        ZWaveMessageHub.getInstance().updateListeners.remove(FileDownloader.this);
        ActivityRegistry.getInstance().players.remove(FileDownloader.this);
    }

    /**
     * Always reports 0; the state given to setState is kept in playbackState instead.
     */
    @Override
    public int getState() {

        return 0;
    }

    @Override
    public void setState(int state) {
        this.playbackState = state;
        if (state == 1) {
            exitPts = lastPts;
        }
    }

    /**
     * Written by setState and read by the writer loop and onUpdate; 1 is the only value the code
     * tests for.
     */
    public int playbackState = 0;

    /**
     * Called once from the download callback after a twentieth of the file has arrived. It starts
     * the native callback and passes dropboxDbPath with thread command 3.
     */
    public final void startPlaybackCallback() {

        File tempDbFile = new File(Environment.getExternalStorageDirectory(), tempDbFileName);
        NativeGSSc.native_start_callback();
        NativeGSSc.native_to_gssc_playback_command_for_thread(3, dropboxDbPath);
    }

    /**
     * Set by startDownload; onUpdate cancels it when a download ends early.
     */
    public CountDownTimer timeoutTimer;

    @Override
    public void writeRange(byte[] data, int ptsMs, int keyFrame) {
        if (startPts == -1) {
            startPts = ptsMs;

            new Thread(new DownloadStatusRunnable()).start();
        }
        lastPts = ptsMs;
        this.frameQueue.offer(new Frame(data, 1, keyFrame, ptsMs));
    }

    /**
     * Sends the same authorized request as downloadDropboxFile, but f_name is already the JSON
     * argument. The response goes to DropboxCallback, which saves the image to thumbnailPath as a
     * PNG.
     */
    public final void downloadDropboxImage(String f_name, String thumbnailPath) throws IOException {
        MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
        String fileUrl = DropboxConfig.contentServer + "/2/files/download";
        String location = f_name;
        RequestBody.create(jsonMediaType, location);
        OkHttpClient httpClient = new OkHttpClient();
        Request.Builder httpResponseBuilder = new Request.Builder();
        String bearerHeaderValue = LogUtils.newBuilderFrom("Bearer ")
                .append(accessToken)
                .toString();
        httpResponseBuilder.header("Authorization", bearerHeaderValue);
        httpResponseBuilder.addHeader("Dropbox-API-Arg", location);
        httpResponseBuilder.url(fileUrl);
        Call call = httpClient.newCall(httpResponseBuilder.build());
        DropboxCallback callback = new DropboxCallback(this, thumbnailPath);
        call.enqueue(callback);
    }
}
