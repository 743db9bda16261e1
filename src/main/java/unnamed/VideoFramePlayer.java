/*
 * Frames are rows of the Recording table keyed by ID, with presentation times in PtsTimeMs. Each
 * constructor fixes a base time, an end time and a starting ID, loads the key-frame index and the
 * video size, then starts runPlayback on a new thread that pushes rows to the wrapped player in ID
 * order. pause, prepare, reset and stop steer that thread through state, and seekToProgress moves
 * currentFrameId to a key frame. If the file is absent, nothing is opened and no thread starts.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.SystemClock;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays back a recorded frame database by reading rows one ID at a time and pushing them to the
 * player on a background thread. Caller threads and that thread coordinate through state,
 * polling every 10 ms; a seek and the thread's step to the next ID take the object's lock.
 */
public class VideoFramePlayer extends PlayerWrapper {
    /**
     * Static, so each instance that opens a file replaces the database that every instance reads
     * from.
     */
    public static RecordingDatabase database = null;
    /**
     * Column names in table order. initFields turns them into the index map filedsName, and the
     * literal indexes in seekToProgress (1 IsVideo, 2 PtsTimeMs, 3 Data, 4 isKeyFrame) rely on the
     * same order.
     */
    public static final String[][] FRAME_COLUMNS = new String[][]{new String[]{"ID", "IsVideo", "PtsTimeMs", "Data", "isKeyFrame", "DataLen", "FrameNo"}};
    public static final String[][] FRAME_COLUMN_TYPES = new String[][]{new String[]{"INTEGER PRIMARY KEY", "INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"}};
    /**
     * Index 0 holds the frame rows; index 1 is read only by loadVideoSize.
     */
    public final String[] TABLE_NAMES = new String[]{"Recording", "ESFrame"};
    /**
     * ID of the row the playback thread reads next; the thread advances it and seeks overwrite it.
     */
    public int currentFrameId = 1;
    /**
     * Set only by the second constructor, which reads the end time from this row.
     */
    public int endFrameId = 1;
    public long endTimeMs = 0;
    public HashMap<String, Integer> filedsName = new HashMap();
    /**
     * Pairs of (ID, PtsTimeMs) for every video key frame, ordered by ID.
     */
    public ArrayList<Pair> iFrameNo = new ArrayList();
    /**
     * Last reported position, so rows that share a timestamp report progress once.
     */
    public long lastProgressMs = 0;
    public ProgressListener progressListener = null;
    public volatile PlayState state = PlayState.STOPPED;
    /**
     * ID the thread last advanced to or a seek last loaded; seekToProgress compares against it to
     * avoid reloading the frame already in place.
     */
    public int tempRealId = 1;
    /**
     * Base timestamp from which progress and duration are measured.
     */
    public long timeTempMs = 0;
    public int videoHeight = 0;
    public int videoWidth = 0;

    public interface ProgressListener {
        void onProgress(long j, long j2);
    }

    /**
     * Transitions: a caller moves RUNNING to PAUSING, the thread answers with PAUSED, and start or
     * prepare sets RUNNING again. A caller moves RUNNING, PAUSING or PAUSED to STOPPING, and the thread
     * sets STOPPED when it leaves its loop.
     */
    public enum PlayState {
        RUNNING,
        STOPPING,
        STOPPED,
        PAUSING,
        PAUSED
    }

    public VideoFramePlayer(Context context, String path, FramePlayer player) {
        super(player);
        initFields();
        if (new File(path).exists()) {
            database = new RecordingDatabase(context, path, 1, this.TABLE_NAMES, FRAME_COLUMNS, FRAME_COLUMN_TYPES);
            // The latest PtsTimeMs of any row, audio or video, becomes the end time.
            Cursor cursor = database.queryTable(this.TABLE_NAMES[0], new String[]{"*"}, null, null, "PtsTimeMs DESC", "1");
            if (cursor.moveToNext()) {
                this.endTimeMs = cursor.getLong(this.filedsName.get("PtsTimeMs").intValue());
            }
            cursor.close();
            // Playback begins at the earliest video key frame, whose time becomes the base;
            // without such a row both keep their defaults of ID 1 and time 0.
            cursor = database.queryTable(this.TABLE_NAMES[0], new String[]{"*"}, "IsVideo=1 AND isKeyFrame=1", null, "PtsTimeMs", "1");
            if (cursor.moveToNext()) {
                this.timeTempMs = cursor.getLong(this.filedsName.get("PtsTimeMs").intValue());
                this.currentFrameId = cursor.getInt(0);
            }
            cursor.close();
            loadKeyFrameTimes();
            loadVideoSize();
            new Thread(this::runPlayback).start();
        }
    }

    @Override
    public void prepare() {
        // Resumes a paused thread. In any other state only the player is prepared, and a stopped
        // thread is not restarted.
        if (this.state == PlayState.PAUSED || this.state == PlayState.PAUSING) {
            this.state = PlayState.RUNNING;
        }
        this.player.prepare();
    }

    @Override
    public void reset() {
        // Same resume rule as prepare, except that the player gets start3.
        if (this.state == PlayState.PAUSED || this.state == PlayState.PAUSING) {
            this.state = PlayState.RUNNING;
        }
        this.player.start3();
    }

    @Override
    public void pause() {
        // Blocks until the thread answers with PAUSED at the top of its loop, which happens once a
        // retrying push stops because state left RUNNING. If state is not RUNNING, as when no file
        // was opened, no wait occurs.
        if (this.state == PlayState.RUNNING) {
            this.state = PlayState.PAUSING;
            while (this.state != PlayState.PAUSED) {
                SystemClock.sleep(10);
            }
        }
        this.player.pause();
    }

    public void runPlayback() {
        // The thread sets this itself, so calls made before the thread runs still see STOPPED.
        this.state = PlayState.RUNNING;
        while (this.state == PlayState.RUNNING || this.state == PlayState.PAUSING) {
            String[] strArr;
            // After acknowledging a pause, the thread polls until prepare, reset or stop changes
            // state. After a stop it makes one more pass that pushes nothing, then leaves the
            // loop.
            if (this.state == PlayState.PAUSING) {
                moveState(PlayState.PAUSING, PlayState.PAUSED);
                while (this.state == PlayState.PAUSED) {
                    SystemClock.sleep(10);
                }
            }
            RecordingDatabase recordingDatabase = database;
            String[] strArr2 = this.TABLE_NAMES;
            strArr = new String[]{"*"};
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ID=");
            stringBuilder.append(this.currentFrameId);
            Cursor queryTable = recordingDatabase.queryTable(strArr2[0], strArr, stringBuilder.toString(), null, null, null);
            if (queryTable.moveToNext()) {
                byte[] blob = queryTable.getBlob(this.filedsName.get("Data").intValue());
                long j = queryTable.getLong(this.filedsName.get("PtsTimeMs").intValue());
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("isVideo:");
                stringBuilder2.append(queryTable.getInt(this.filedsName.get("IsVideo").intValue()));
                stringBuilder2.append(", timestamp:");
                stringBuilder2.append(j);
                stringBuilder2.append(", data len = ");
                stringBuilder2.append(blob.length);
                stringBuilder2.append(", isKeyFrame = ");
                stringBuilder2.append(queryTable.getInt(this.filedsName.get("isKeyFrame").intValue()));
                stringBuilder2.toString();
                // Video frames carry the key-frame flag and are retried every 10 ms until accepted
                // or until state leaves RUNNING. The ID advances below once the frame is in.
                boolean pushed = false;
                if (queryTable.getInt(this.filedsName.get("IsVideo").intValue()) == 1) {
                    while (this.state == PlayState.RUNNING) {
                        boolean keyFrame = queryTable.getInt(this.filedsName.get("isKeyFrame").intValue()) == 1;
                        if (pushed = this.player.pushFrameWithKeyFlag(blob, j, keyFrame)) {
                            break;
                        }
                        SystemClock.sleep(10);
                    }
                } else {
                    while (this.state == PlayState.RUNNING && !(pushed = this.player.pushFrame(blob, j))) {
                        SystemClock.sleep(10);
                    }
                }
                if (!pushed) { // a pause or stop came first: the frame is read again when playback goes on
                    queryTable.close();
                    continue;
                }
                // Example: a base of 1000 and a row at 4500 report 3500 ms, against a duration of
                // endTimeMs minus 1000.
                long timeRealMs = j - this.timeTempMs;
                if (timeRealMs != this.lastProgressMs) {
                    this.lastProgressMs = timeRealMs;
                    if (this.progressListener != null) {
                        this.progressListener.onProgress(this.lastProgressMs, getDurationMs());
                    }
                }
                // Under the lock seekToProgress holds, so a seek's ID is never overwritten by the
                // ID read before it.
                synchronized (this) {
                    int nextId = this.currentFrameId + 1;
                    this.currentFrameId = nextId;
                    this.tempRealId = nextId;
                }
            } else {
                // A missing row at this ID, as after the last frame, turns running playback into a
                // pause and flushes the player; prepare or reset is then needed to continue.
                moveState(PlayState.RUNNING, PlayState.PAUSING);
                this.player.flush();
            }
            queryTable.close();
        }
        // Leaving the loop means state was STOPPING; setting STOPPED releases a stop call that is
        // waiting.
        this.state = PlayState.STOPPED;
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append("TaskEnd~~~~~~~~~~~~");
        stringBuilder3.append(this.currentFrameId);
        stringBuilder3.toString();
    }

    @Override
    public void stop() {
        // Only RUNNING, PAUSING or PAUSED are signalled, and the caller blocks until STOPPED. In any other
        // state the player is stopped directly.
        if (moveState(PlayState.RUNNING, PlayState.STOPPING) || moveState(PlayState.PAUSING, PlayState.STOPPING)
                || moveState(PlayState.PAUSED, PlayState.STOPPING)) {
            while (this.state != PlayState.STOPPED) {
                SystemClock.sleep(10);
            }
        }
        // When the thread was signalled, the player is stopped only after the thread has left its
        // loop.
        this.player.stop();
    }

    /**
     * Compare-and-set on state under the object's lock; it returns false and changes nothing when
     * state is not from.
     */
    private synchronized boolean moveState(PlayState from, PlayState to) {
        if (this.state != from) {
            return false;
        }
        this.state = to;
        return true;
    }

    public synchronized void seekToProgress(float progress) {
        // Example: progress 0.5 with a 60000 ms duration and a base of 1000 targets 31000 ms.
        float t = progress * ((float) getDurationMs());
        long j2 = this.timeTempMs + ((long) ((int) t));
        this.player.resume();
        long j3 = Long.MAX_VALUE;
        // Pick the key frame whose timestamp is closest to the target
        for (Pair pair : this.iFrameNo) {
            long abs = Math.abs(j2 - Long.valueOf(pair.second.toString()).longValue());
            if (j3 <= abs) {
                break;
            }
            this.currentFrameId = Integer.valueOf(pair.first.toString()).intValue();
            j3 = abs;
        }
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append("seekTo loadedId:");
        stringBuilder3.append(this.currentFrameId);
        stringBuilder3.append(", tempRealId:");
        stringBuilder3.append(this.tempRealId);
        stringBuilder3.toString();
        // Only a move to a different ID reloads. That row reaches the player here only if it is a
        // video key frame, and each push goes through the wrapper's pushFrameWithKeyFlag followed
        // by player.release.
        if (this.tempRealId != this.currentFrameId) {
            this.tempRealId = this.currentFrameId;
            String[] strArr = new String[]{"*"};
            StringBuilder selection = new StringBuilder();
            selection.append("ID=");
            selection.append(this.currentFrameId);
            Cursor queryTable = database.queryTable(this.TABLE_NAMES[0], strArr, selection.toString(), null, null, null);
            while (queryTable.moveToNext()) {
                byte[] blob2 = queryTable.getBlob(3);
                long j4 = queryTable.getLong(2);
                int i2 = queryTable.getInt(1);
                int i3 = queryTable.getInt(4);
                if (i2 == 1 && i3 == 1) {
                    StringBuilder message = new StringBuilder();
                    message.append("seekTo: add 1 : ");
                    message.append(super.pushFrameWithKeyFlag(blob2, j4, true));
                    this.player.release();
                    message = new StringBuilder();
                    message.append("seekTo: add 2 : ");
                    message.append(super.pushFrameWithKeyFlag(blob2, j4, true));
                    this.player.release();
                    break;
                }
            }
            queryTable.close();
        }
    }

    public long getDurationMs() {
        // Zero when no file was opened, since both times keep their default of 0.
        return this.endTimeMs - this.timeTempMs;
    }

    public int getVideoWidth() {
        return this.videoWidth;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    public final void initFields() {
        int i = 0;
        while (i < FRAME_COLUMNS[0].length) {
            this.filedsName.put(FRAME_COLUMNS[0][i], Integer.valueOf(i));
            i++;
        }
    }

    public final void loadKeyFrameTimes() {
        // Keeps the pairs in ID order, the order in which seekToProgress scans them.
        Cursor cursor = database.queryTable(this.TABLE_NAMES[0], new String[]{"ID", "PtsTimeMs"}, "IsVideo=1 AND isKeyFrame=1", null, "ID", null);
        while (cursor.moveToNext()) {
            this.iFrameNo.add(new Pair(Integer.valueOf(cursor.getInt(0)), Long.valueOf(cursor.getLong(1))));
        }
        cursor.close();
    }

    public final void loadVideoSize() {
        try {
            Cursor cursor = database.queryTable(this.TABLE_NAMES[1], new String[]{"*"}, null, null, null, null);
            // Width and height come from columns 1 and 2 of the first ESFrame row; with no row, or
            // on SQLException, they stay 0.
            if (cursor.moveToNext()) {
                this.videoWidth = cursor.getInt(1);
                this.videoHeight = cursor.getInt(2);
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void setOnSeekBarProgressUpdateListener(ProgressListener listener) {
        // onProgress is called on the playback thread, not the caller's thread.
        this.progressListener = listener;
    }

    /**
     * flag and displayFlag are row IDs. Playback starts at flag whether or not that row is a key
     * frame, the end time is read from displayFlag, and a missing row leaves the matching time at
     * 0.
     */
    public VideoFramePlayer(Context context, String fileName, FramePlayer player, int flag, int displayFlag) {
        super(player);
        initFields();
        this.currentFrameId = flag;
        this.endFrameId = displayFlag;
        if (LogUtils.fileExists(fileName)) {
            database = new RecordingDatabase(context, fileName, 1, this.TABLE_NAMES, FRAME_COLUMNS, FRAME_COLUMN_TYPES);
            Cursor cursor = database.queryTable(this.TABLE_NAMES[0], new String[]{"*"}, "ID=" + this.endFrameId, null, null, null);
            if (cursor.moveToNext()) {
                this.endTimeMs = cursor.getLong(this.filedsName.get("PtsTimeMs").intValue());
            }
            cursor.close();
            cursor = database.queryTable(this.TABLE_NAMES[0], new String[]{"*"}, "ID=" + this.currentFrameId, null, null, null);
            if (cursor.moveToNext()) {
                this.timeTempMs = cursor.getLong(this.filedsName.get("PtsTimeMs").intValue());
            }
            cursor.close();
            loadKeyFrameTimes();
            loadVideoSize();
            new Thread(this::runPlayback).start();
        }
    }
}
