/*
 * Plays a recording kept as a database file, drawing it into the TextureView of an inflated
 * layout. setPlaybackFile reads the start and end presentation times and the stored video size
 * from the file, using startId and endId when set, so those setters must run before it. prepare()
 * then builds a VideoPlayer over the texture, picks a codec from the first video key frame,
 * configures it and sets prepared. The playback controls do nothing until prepared is true. Player
 * callbacks become calls to this view's listeners, and release() or leaving the window tears the
 * player down.
 */
package com.cydenex.svplayer;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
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

import java.io.File;
import java.io.IOException;

import unnamed.RecordingDatabase;
import unnamed.VideoFramePlayer;
import unnamed.VideoPlayer;
import unnamed.ViewHelper;

public class SVLocalPlaybackPlayer extends RelativeLayout implements VideoPlayer.ConnectionListener {

    public interface GestureListener {
        public void onScroll(View view, float distanceX, float distanceY);
        boolean onTouch(View view, MotionEvent event);
    }

    public interface StartPlayListener {
        void onStartPlay();
    }

    public interface FinishStopListener {
        void onFinish();
    }

    public interface FileFinishListener {
        void onFileFinish();
    }

    public interface SeekBarProgressListener {
        void onProgress(long currentPtsMs, long durationMs);
    }

    public enum PlaybackMode {
        Normal,
        Doorbell
    }

    /**
     * Schema handed to RecordingDatabase for the frame table; the cursors below read by position:
     * 1 is IsVideo, 2 PtsTimeMs, 3 Data and 4 isKeyFrame.
     */
    public static final String[][] columnNames = new String[][] {{"ID", "IsVideo", "PtsTimeMs", "Data", "isKeyFrame", "DataLen", "FrameNo"}};
    public static final String[][] columnTypes = new String[][] {{ "INTEGER PRIMARY KEY", "INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"}};

    public TextureView textureView;
    public LayoutInflater inflater;
    public View rootView;

    public VideoPlayer player;

    /**
     * Gates the player calls; set at the end of prepare() and cleared by release().
     */
    public boolean prepared = false;
    /**
     * Set once the view leaves the window; release() then skips the finish callback.
     */
    public boolean destroyed = false;
    public boolean doubleClickLocked = false;

    public File playbackFile;
    /**
     * Filled by setPlaybackFile from the PtsTimeMs column; when no row matches they keep their
     * earlier value, 0 at first.
     */
    public long startPtsMs, endPtsMs;
    /**
     * -1 means no bound: the start falls back to the earliest video key frame and the end to the
     * latest frame.
     */
    public int startId = -1, endId = -1;
    /**
     * Stay -1 until setPlaybackFile reads a size from the second table; prepare() then falls back
     * to a size chosen by playbackMode.
     */
    public int videoWidth = -1;
    public int videoHeight = -1;

    public FinishStopListener finishStopListener;
    public StartPlayListener startPlayListener;
    public FileFinishListener fileFinishListener;
    public GestureListener gestureListener;
    public SeekBarProgressListener seekBarProgressListener;

    public RecordingDatabase database;

    public PlaybackMode playbackMode = PlaybackMode.Normal;

    /**
     * Index 0 is the frame table queried for times, index 1 the table holding the video size.
     */
    public final String [] tableNames = new String[] {"Recording", "ESFrame"};



    public SVLocalPlaybackPlayer(Context context) {
        super(context);

        initViews();
    }

    public SVLocalPlaybackPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public SVLocalPlaybackPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public void pause() {
        if(player != null && prepared) {
            player.pause2();
        }
    }

    public void play() {
        if(player != null && prepared) {
            player.play();
        }
    }

    public void stop() {
        if(player != null && prepared) {
            player.stopPlayback();
        }
    }

    /**
     * Returns at once while prepared; after release() it builds a new player. Throws when no
     * playback file is set or the file is missing.
     */
    public void prepare() throws RuntimeException {
        if(prepared) return;

        if(playbackFile == null) {
            throw new RuntimeException("playbackFile cannot be null.");
        }

        if(!playbackFile.exists()) {
            throw new RuntimeException("playbackFile not exists.");
        }

        // Clears any lock set earlier, so onStarted enables gestures.
        doubleClickLocked = false;


        player = new VideoPlayer(getContext(), textureView, false);
        player.loadLocalVideo(playbackFile.getAbsolutePath(), this.startId, this.endId);
        player.setSimpleOnGestureListener(this);
        player.setOnSeekBarProgressUpdateListener(new VideoFramePlayer.ProgressListener() {
            @Override
            public void onProgress(final long currentPtsMs, final long durationMs) {
                // Progress without a positive duration is dropped, so the listener never receives
                // a zero or negative duration.
                if(durationMs <= 0) return;

                if(seekBarProgressListener != null) {
                    seekBarProgressListener.onProgress(currentPtsMs, durationMs);
                }
            }
        });
        player.setOnStateChangeListener(new VideoPlayer.StateListener() {
            @Override
            public void onStateChanged() {
                // Reported only while prepared, so state changes after release() reach no
                // listener.
                if(fileFinishListener != null && prepared) {
                    fileFinishListener.onFileFinish();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStarted() {
                if(doubleClickLocked) {
                    player.disableGestures();
                } else {
                    player.enableGestures();
                }

                // The pause is queued to the main thread instead of made here, so the player is
                // paused just after it starts and play() is needed to go on.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SVLocalPlaybackPlayer.this.player.pause2();
                    }
                });


                if(startPlayListener != null) {
                    startPlayListener.onStartPlay();
                }
            }
        });

        String videoFilePath = playbackFile.getAbsolutePath();

        String[][] columnNames = new String[][] {{"ID", "IsVideo", "PtsTimeMs", "Data", "isKeyFrame", "DataLen", "FrameNo"}};
        String[][] columnTypes = new String[][] {{ "INTEGER PRIMARY KEY", "INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"}};
        String[] tableNames = new String[] {"Recording", "ESFrame"};
        String mine = null;
        MediaFormat format = null;

        // The file is opened a second time here, read only up to the first video key frame row,
        // then closed.
        if(ViewHelper.fileExists(videoFilePath)){
            RecordingDatabase database1;
            database1 = new RecordingDatabase(this.getContext(), videoFilePath, 1, tableNames, columnNames, columnTypes);
            String tableName = tableNames[0];
            Cursor cursor = database1.queryRecordings(new String[] {"*"}, null, null, null, null, null);

            // The codec is chosen from the start code of the first video key frame.
            while(cursor.moveToNext()) {
                byte[] gv = cursor.getBlob(3);
                int isVideo = cursor.getInt(1);
                int isKeyFrame = cursor.getInt(4);

                if(isVideo == 1 && isKeyFrame == 1){



                    // The blob must hold at least four bytes; if no row is a video key frame, mine
                    // stays null when the format is built.
                    if((gv[0] == 0x00)&&(gv[1] == 0x00)&&(gv[2] == 0x00) && (gv[3] == 0x01)){
                        mine = "video/avc";
                    }else{
                        mine = "video/mp4v-es";
                    }
                    break;
                }
            }
            database1.close();
        }

        // A stored size wins, e.g. 640 by 360 read from the file is used as is; otherwise Normal
        // gives 1280 by 800 and Doorbell gives 1080 by 1920.
        if(videoHeight > 0 && videoWidth > 0) {
            format = MediaFormat.createVideoFormat(mine, videoWidth, videoHeight);
        } else {
            switch (playbackMode) {
                case Normal:
                    format = MediaFormat.createVideoFormat(mine, 1280, 800);
                    break;
                case Doorbell:
                    format = MediaFormat.createVideoFormat(mine, 1080, 1920);
                    break;
            }
        }

        // The surface color format has the decoder render straight to a Surface rather than hand
        // back buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

        // An IOException here is only printed; prepared is still set below.
        try {
            player.configureCodec(mine ,format);
            player.encodeVideoFrame(3, 8000, 4, 2, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Set last, so the controls ignore calls made while the player is being built.
        prepared = true;
    }

    public void setEndId(int endId) {
        this.endId = endId;
    }

    public void setFileFinishListener(FileFinishListener listener) { this.fileFinishListener = listener; }

    public void setFinishStopListener(FinishStopListener listener) {
        this.finishStopListener = listener;
    }

    public void setGestureListener(@NonNull GestureListener listener) {
        this.gestureListener = listener;
    }

    /**
     * The flag is always stored so the first draw can apply it; prepare() starts unlocked, so a
     * lock is set after it. The player is changed now only if it already exists.
     */
    public void setLockDoubleClick(boolean locked) {
        doubleClickLocked = locked;
        if(this.player != null && prepared) {

            "setLockDoubleClick: ".concat(String.valueOf(locked));

            if(locked) {
                this.player.disableGestures();
            } else {
                this.player.enableGestures();
            }
        }
    }

    public void setOnSeekBarProgressUpdateListener(SeekBarProgressListener listener) { seekBarProgressListener = listener; }

    /**
     * Reads the file at once, so call setStartId and setEndId before it and prepare() after it. A
     * missing file is stored but nothing is read, leaving earlier times and size in place;
     * prepare() then throws.
     */
    public void setPlaybackFile(@NonNull File playbackFile) throws Exception {
        this.playbackFile = playbackFile;

        if(playbackFile.exists()) {
            database = new RecordingDatabase(getContext(), playbackFile.getAbsolutePath(), 1, tableNames,
                    SVLocalPlaybackPlayer.columnNames, SVLocalPlaybackPlayer.columnTypes);
            Cursor de;

            // With a start id, the time of that exact row is used; without one, the earliest video
            // key frame ordered by PtsTimeMs.
            if(startId >= 0) {
                de = database.queryTable(tableNames[0], new String[] {"*"}, ViewHelper.newBuilderFrom("ID=").append(startId).toString(), null, null, "1");

                if(de.moveToNext()) {
                    startPtsMs = de.getLong(2);
                }
            } else {
                de = database.queryTable(tableNames[0], new String[] {"*"}, "IsVideo=1 AND isKeyFrame=1", null, "PtsTimeMs", "1");
                if(de.moveToNext()) {
                    startPtsMs = de.getLong(2);
                }
            }
            de.close();

            if(endId >= 0) {
                de = database.queryTable(tableNames[0], new String[] {"*"}, ViewHelper.newBuilderFrom("ID=").append(endId).toString(), null, null, "1");

                if(de.moveToNext()) {
                    endPtsMs = de.getLong(2);
                }
            } else {
                // Without an end id, the largest PtsTimeMs of any row, video or not, is the end.
                de = database.queryTable(tableNames[0], new String[] {"*"}, null, null, "PtsTimeMs DESC", "1");
                if(de.moveToNext()) {
                    endPtsMs = de.getLong(2);
                }
            }
            de.close();

            // Column 1 of the first row is taken as height and column 2 as width; an SQLException
            // resets both to -1 so prepare() uses its default size.
            try {
                de = database.queryTable(tableNames[1], new String[] {"*"}, null, null, null, null);
                if(de.moveToNext()) {
                    videoHeight = de.getInt(1);
                    videoWidth = de.getInt(2);
                }
                de.close();

                String success1 = "loadingFrameInformation success, videoHeight:".concat(String.valueOf(this.videoHeight)).concat(", videoWidth:").concat(String.valueOf(this.videoWidth));

            } catch(SQLException e) {
                videoHeight = videoWidth = -1;
            }

            database.close();
        }
    }

    /**
     * Hands the value to the player's local seek; ignored before prepare().
     */
    public void setPlaybackSpeed(float fps) {
        if(this.player != null && prepared) {
            this.player.seekLocal(fps);
        }
    }

    public void setStartId(int startId) {
        this.startId = startId;
    }

    public void setStartPlayListener(StartPlayListener listener) {
        startPlayListener = listener;
    }

    /**
     * Saves a PNG snapshot of the current picture to the given path; does nothing before
     * prepare().
     */
    public void setVideoPath(String videoPath) {
        if(this.player != null && prepared) {
            this.player.savePngSnapshot(videoPath);
        }
    }

    /**
     * Stricter than isPrepared(): the VideoPlayer's own inner player must also exist.
     */
    public boolean isPlayerReady() {
        return prepared && this.player != null && this.player.player != null;
    }

    /* Events */
    @Override
    public boolean onSingleTap(View view, MotionEvent event) {
        // Reports this layout, not the inner view, as the source; with no listener the tap is not
        // consumed.
        if(gestureListener != null) {
            return gestureListener.onTouch(this, event);
        }
        return false;
    }

    @Override
    public void onScroll(View view, float distanceX, float distanceY) {
        if(gestureListener != null) {
            gestureListener.onScroll(this, distanceX, distanceY);
        }
    }
    @Override
    public boolean onFling(View view, MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {

        // Flings are never consumed.
        return false;
    }
    /**
     * Inflates svplayer_layout into this layout and keeps its TextureView for the player to draw
     * into; each constructor calls it.
     */
    public final void initViews() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.svplayer_layout, this, true);

        textureView = (TextureView) rootView.findViewById(R.id.svTextureView);
    }

    public void setDoorbellMode() {
        playbackMode = PlaybackMode.Doorbell;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public long getStartPtsMs() {
        return startPtsMs;
    }

    public long getEndPtsMs() {
        return endPtsMs;
    }

    /**
     * E.g. a start of 1000 and an end of 61000 give 60000; both are 0 until setPlaybackFile finds
     * rows.
     */
    public long getDurationMs() {
        return endPtsMs - startPtsMs;
    }

    /**
     * Clearing prepared lets prepare() build a new player; the finish listener runs when release()
     * is called directly, not when the view is detached.
     */
    public void release() {
        if(prepared && player != null) {
            player.release();
        }

        prepared = false;

        if(finishStopListener != null && !destroyed) {
            finishStopListener.onFinish();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Set before release() so detaching does not call the finish listener.
        destroyed = true;
        release();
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

}
