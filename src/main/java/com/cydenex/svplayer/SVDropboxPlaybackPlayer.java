/*
 * Plays a recording fetched from Dropbox by streaming it into a local file and starting the native
 * player once part of it is on disk. downloadFile writes the response body to a .crf file on
 * external storage from an OkHttp worker thread, then posts play to the main thread once enough
 * bytes have arrived. play builds a VideoPlayer, registers it, wires up the listeners and issues
 * the native start commands. The started flag gates the control methods and is cleared only by
 * stopPlayback, which also ends the download loop through the playing flag.
 */
package com.cydenex.svplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.ActivityRegistry;
import unnamed.DropBoxAccount;
import unnamed.DropboxConfig;
import unnamed.VideoPlayer;
import io.reactivex.disposables.CompositeDisposable;

public class SVDropboxPlaybackPlayer extends RelativeLayout implements VideoPlayer.ConnectionListener {

    public View rootView;
    public TextureView textureView;
    public LayoutInflater inflater;

    public VideoPlayer player;

    public SeekBarProgressListener seekBarListener;
    public StartPlayListener startPlayListener;
    public FileFinishListener fileFinishListener;
    public FinishStopListener finishStopListener;
    public GestureListener gestureListener;

    /**
     * started is set in play and cleared in stopPlayback; detached only ever turns true, after
     * which stopPlayback leaves the texture view's visibility alone; playing is the download
     * thread's keep-going flag.
     */
    public boolean started = false;
    public boolean detached = false;
    public boolean drawStarted = false;
    /**
     * true enables gestures and false disables them; downloadFile and play both reset it to false,
     * so setLockDoubleClick must be called after play for a true value to stick.
     */
    public boolean lockDoubleClick = false;
    public boolean playing;

    public OkHttpClient downloadCall;
    public String filePath;
    public String dbFileName = "dropbox_temp.db";//存于手机中的droubox文件名
    public String crfFileName = "dropbox_temp.crf";
    public String journalFileName = "dropbox_temp.db-journal";

    public CompositeDisposable cleaner = new CompositeDisposable();

    public SVDropboxPlaybackPlayer(Context context) {
        super(context);
        initViews();
    }

    public SVDropboxPlaybackPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SVDropboxPlaybackPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.svplayer_layout, this, true);
        textureView = (TextureView) rootView.findViewById(R.id.svTextureView);
        // This .db path goes to native code in play alongside the .crf path; it is separate from
        // the filePath parameter of play.
        filePath = Environment.getExternalStorageDirectory().getPath() + "/" + dbFileName;
    }

    @Override
    public boolean onSingleTap(View e, MotionEvent event) {
        if (gestureListener != null) {
            return gestureListener.onTouch(this, event);
        }
        return false;
    }

    @Override
    public void onScroll(View e1, float distanceX, float distanceY) {
        if (gestureListener != null) {
            gestureListener.onScroll(this, distanceX, distanceY);
        }
    }

    @Override
    public boolean onFling(View e1, MotionEvent e2, MotionEvent e3, float velocityY, float velocityX) {
        return false;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // detached is set before stopPlayback so that call does not touch the view; the .crf file
        // is left in place and removed at the start of the next download.
        this.detached = true;
        stopPlayback();
        cleaner.clear();
        new File(Environment.getExternalStorageDirectory(), dbFileName).delete();
        new File(Environment.getExternalStorageDirectory(), journalFileName).delete();
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setFinishStopListener(FinishStopListener finishStopListener) {
        this.finishStopListener = finishStopListener;
    }

    public void setSeekBarProgressUpdateListener(SeekBarProgressListener seekBarListener) {
        this.seekBarListener = seekBarListener;
    }

    public void setFileFinishListener(FileFinishListener fileFinishListener) {
        this.fileFinishListener = fileFinishListener;
    }

    public void setStartPlayListener(StartPlayListener startPlayListener) {
        this.startPlayListener = startPlayListener;
    }

    /**
     * Like the other control methods, this does nothing before play has run or after stopPlayback;
     * the getters below return 0 in that state.
     */
    public void takeSnapshot(String remotePath) {
        if (player != null && started) {
            player.takeSnapshot(remotePath);
        }
    }

    public void setOriginScale(boolean origin) {
        if (player != null && started) {
            player.scaleToFit(origin);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void pause() {
        if (started && player != null) {
            player.pause2();
        }
    }

    public void resume() {
        if (player != null && started) {
            player.play();
            player.resetGestures();
        }
    }

    public void stepFrame() {
        if (started && player != null) {
            player.release();
        }
    }

    public void seekTo(float speed, Long time) {
        if (started && player != null) {
            player.seekRemote(speed, time);
        }
    }

    public Long getEndPts() {
        if (started && player != null) {
            return player.getRemotePosition();
        }
        return 0l;
    }

    public Long getStartPts() {
        if (started && player != null) {
            return player.getRemoteDuration();
        }
        return 0l;
    }

    public void setLockDoubleClick(boolean lockDoubleClick) {
        this.lockDoubleClick = lockDoubleClick;
        // When not playing, the value is only stored; onStarted applies it on the first start
        // callback.
        if (player == null || !started) {
            return;
        }
        String msg = "setLockDoubleClick: " + lockDoubleClick;
        if (lockDoubleClick) {
            player.enableGestures();
        } else {
            player.disableGestures();
        }
    }

    public void setGestureListener(@NonNull GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setDropboxFilePath(String filePath) {

    }

    public void downloadFile(DropBoxAccount dropboxAccount, DropboxConfig.FileItem entry) {
        // playing must be true before the request runs, because the read loop exits as soon as it
        // turns false.
        this.playing = true;
        this.lockDoubleClick = false;

        // The previous download's file is removed so the new body is written from the start.
        final File file = new File(Environment.getExternalStorageDirectory(), crfFileName);
        if (file.exists()) {
            file.delete();
        }

        MediaType cType = MediaType.parse("application/json; charset=utf-8");
        // The path is concatenated into JSON and sent as the Dropbox-API-Arg header; the request
        // itself carries no body.
        String para = "{\"path\": \"" + entry.path + "\"}";
        RequestBody.create(cType, para);

        downloadCall = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.header("Authorization", "Bearer " + dropboxAccount.access_token);
        requestBuilder.addHeader("Dropbox-API-Arg", para);
        requestBuilder.url(DropboxConfig.contentServer + "/2/files/download");
        Request request = requestBuilder.build();

        Call call = downloadCall.newCall(request);
        Callback responserCall = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                // Reads in 1 MiB chunks; int_i counts reads down from 10, so playback can start no
                // earlier than the ninth read.
                byte[] buf = new byte[1024 * 1024];
                int total = 0;
                BufferedInputStream bis = null;
                int len = 0;
                int int_i = 10;
                boolean hasBeenNotified = false;
                BufferedOutputStream bo = null;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length; then contentLength / 40
                    // is 0 and any data passes the size test below.
                    final int contentLength = (int) response.body().contentLength();
                    bis = new BufferedInputStream(is);
                    bo = new BufferedOutputStream(new FileOutputStream(file));
                    // Ends at end of stream or when stopPlayback clears playing, which leaves a
                    // partial file.
                    while (playing && (len = bis.read(buf)) > 0) {
                        total += len;
                        int_i--;
                        long progress = int_i;
                        // start playing once a part of the file has been written
                        if (progress<=1 && !hasBeenNotified && playing && total > contentLength / 40) {
                            hasBeenNotified = true;
                            Handler handler = new Handler(Looper.getMainLooper());
                            // play touches views, so it is posted to the main looper, while this
                            // worker thread keeps reading and writing.
                            handler.post(() -> {
                                play(file.getPath(), contentLength);
                            });
                        }
                        bo.write(buf, 0, len);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (bo != null) {
                        bo.flush();
                        bo.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                }

            }
        };
        call.enqueue(responserCall);
    }

    public void play(String filePath, int duration) throws RuntimeException {
        // A second call returns at once until stopPlayback clears started.
        if (started) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists())
            throw new RuntimeException("Dropbox file is not exist at the path:" + filePath);
        long fileSize = file.length();
        started = true;
        lockDoubleClick = false;
        drawStarted = false;


        player = new VideoPlayer(getContext(), textureView, false);
        player.useBufferedPlayer();
        // started is already true when this throws, so stopPlayback must run before play can be
        // tried again.
        if (!ActivityRegistry.getInstance().register(player)) {
            throw new RuntimeException("your channel: 0 has been used, please check where you use the channel:0 !!!");
        }

        player.resetGestures();
        player.setSimpleOnGestureListener(this);
        player.setRemotePlaybackSeekbarUpdateListrner((progress, duration1) -> {
            // Ticks with a non-positive duration are dropped, so listeners always see a positive
            // total.
            if (duration1 <= 0) {
                return;
            }
            if (seekBarListener != null) {
                seekBarListener.onProgress(progress, duration1);
            }
        });

        player.setOnStateChangeListener(new VideoPlayer.StateListener() {
            @Override
            public void onStateChanged() {
                // Fires on every state change reported while started, not only at end of file.
                if (fileFinishListener != null && started) {
                    fileFinishListener.onFileFinished();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStarted() {
                String msg = "onDrawStart: called..." + lockDoubleClick;
                // drawStarted limits this to the first onStarted per play call: it applies the
                // stored gesture mode and notifies startPlayListener once.
                if (!drawStarted) {
                    drawStarted = true;
                    if (lockDoubleClick) {
                        player.enableGestures();
                    } else {
                        player.disableGestures();
                    }
                    player.resetGestures();
                    if (startPlayListener != null) {
                        startPlayListener.onStarted();
                    }
                }
            }
        });

        // The native calls run in this order: reinit, start callback, pass the .crf and .db paths,
        // send the playback command, then hand the .crf path to the playback thread. The value
        // passed as duration is the byte length from downloadFile.
        NativeGSSc.native_gl_reInit();
        NativeGSSc.native_start_callback();
        NativeGSSc.dropbox_temp_path(filePath, this.filePath);
        NativeGSSc.native_playback_command(2, 1, duration);
        NativeGSSc.native_to_gssc_playback_command_for_thread(3, filePath);

        textureView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    public void stopPlayback() {
        if (this.downloadCall != null) {
            // Cancels every queued or running call on this client, which is how an in-flight
            // download is dropped.
            this.downloadCall.dispatcher().cancelAll();
        }
        this.playing = false;
        NativeGSSc.native_set_local_finish_status(1);
        NativeGSSc.native_playback_command(2, 2, 0);
        NativeGSSc.native_to_gssc_playback_command_for_thread(0, "stop");
        NativeGSSc.native_end();
        if (player != null) {
            player.stopPlayback();
            // The player is taken out of the registry's players list and dropped, so the next play
            // builds a fresh one.
            ActivityRegistry.getInstance().players.remove(player);
            player = null;
        }
        if (!detached) {
            textureView.setVisibility(View.INVISIBLE);
        }
        // This runs even when nothing was playing, so finishStopListener is notified on every
        // call, including the one from onDetachedFromWindow.
        started = false;
        if (finishStopListener != null) {
            finishStopListener.onFinish();
        }
    }


    /**
     * Fed from the player's seek bar updates; totalTime is always positive because zero or
     * negative totals are filtered out in play.
     */
    public interface SeekBarProgressListener {
        void onProgress(long currentTime, long totalTime);
    }

    public interface FinishStopListener {
        void onFinish();
    }

    public interface FileFinishListener {
        void onFileFinished();
    }

    public interface StartPlayListener {
        void onStarted();
    }

    public interface GestureListener {
        boolean onTouch(View view, MotionEvent motionEvent);

        void onScroll(View view, float distanceX, float distanceY);
    }
}
