/*
 * Buffers incoming media frames in a SQLite table and replays them to the wrapped player. This
 * class's pushFrame and pushFrameWithKeyFlag only queue frames in pendingFrames. bufferWriteLoop
 * drains that queue into BufferTable and tracks the start, end and latest times and a key-frame
 * seek index. playbackLoop reads rows by consecutive ID, hands them on through the superclass's
 * push methods, waits out stalls and reports progress. The constructor starts two threads, and
 * pause and stop coordinate with the loops through the volatile playState and writeState, sleeping
 * 10 ms at a time until a loop reports PAUSED or STOPPED.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class DbBufferedPlayer extends PlayerWrapper implements ActivityRegistry.GitterListener {
    /**
     * Set by flush(). Once it is set and pendingFrames is empty, a stall wait ends, and each idle
     * playbackLoop pass calls player.flush().
     */
    public boolean inputEnded;
    public SQLiteDatabase database;
    /**
     * Handshake state for playbackLoop. pause and stop write PAUSING or STOPPING, and the loop
     * answers with PAUSED or STOPPED, which those callers spin on.
     */
    public volatile PlayState playState = PlayState.STOPPED;
    /**
     * The same handshake for bufferWriteLoop, which runs while this is RUNNING and sets STOPPED
     * when it exits.
     */
    public volatile PlayState writeState = PlayState.STOPPED;
    /**
     * Carries frames from the push methods to bufferWriteLoop. The no-argument LinkedBlockingQueue
     * has capacity Integer.MAX_VALUE, so offer only fails once that many frames are waiting.
     */
    public Queue<BufferedFrame> pendingFrames = new LinkedBlockingQueue<>();
    /**
     * This stays -1 until setDelayMs is called. The stall wait treats -1 as 0.
     */
    public int lagAllowance = -1;
    public ProgressListener progressListener = null;
    /**
     * pts of the first frame written, or -1 before that frame. Progress and seek targets are
     * measured from it.
     */
    public long startTimeMs = -1;
    /**
     * pts of the most recently written frame. The buffered span is endTimeMs - startTimeMs.
     */
    public long endTimeMs = 0;
    public long lastProgressMs = 0;
    /**
     * (row number, pts) pairs for video key frames, appended by bufferWriteLoop in write order and
     * searched by seekTo.
     */
    public ArrayList<Pair> seekIndex = new ArrayList<>();
    /**
     * Compared with lastPlayedTimeMs to see how far the written frames are ahead of playback.
     */
    public long latestWriteTimeMs = 0;
    /**
     * Stays -1 until bufferWriteLoop meets the first key frame and sets it to that frame's pts.
     * After that it holds the pts of the last frame playbackLoop pushed.
     */
    public long lastPlayedTimeMs = -1;
    /**
     * Row ID that playbackLoop reads next. seekTo may move it.
     */
    public int currentReadId = 1;
    /**
     * Time the current stall began, or 0 when there is none.
     */
    public long stallSinceMs = 0;
    public boolean stalled = false;
    public int displayedId = 1;

    public interface ProgressListener {
        void onProgress(long currentPositionMs, long timeLeftMs);
    }

    public enum PlayState {
        RUNNING, STOPPING, STOPPED, PAUSING, PAUSED
    }

    /**
     * One queued frame. Its flags are stored as 0/1 ints to match the table's INTEGER columns.
     */
    public class BufferedFrame {
        public final byte[] data;
        public final int isVideo;
        public final int isKeyFrame;
        public final int ptsTimeMs;

        public BufferedFrame(byte[] data, int isVideo, boolean keyFrame, long ptsTimeMs) {
            this.data = data;
            this.isVideo = isVideo;
            this.isKeyFrame = keyFrame ? 1 : 0;
            // Narrowed to int, so pts values above Integer.MAX_VALUE ms wrap around.
            this.ptsTimeMs = (int) ptsTimeMs;
        }
    }

    public DbBufferedPlayer(Context context, FramePlayer player) {
        super(player);
        // Queries select "*" and read columns by index, so they rely on this column order: 1 Data,
        // 2 IsVideo, 3 IsKeyFrame, 4 PtsTimeMs.
        this.database = SqlCacheHelper.openTable(context, "BufferTable",
                "CREATE TABLE BufferTable (ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                        " Data Blob NOT NULL," +
                        " IsVideo INTEGER NOT NULL," +
                        " IsKeyFrame INTEGER NOT NULL," +
                        " PtsTimeMs INTEGER)");
        ActivityRegistry.getInstance().listeners.add(this);
        new Thread(new PostDelayRunner(this)).start();
        new Thread(new BufferWriteRunnable(this)).start();
    }

    /**
     * Moves the read position to the indexed key frame nearest startTimeMs + seeking × (max_value
     * − startTimeMs), resumes the player and, when the row changes, pushes that key frame at once.
     * Example: start 1000, max 11000 and seeking 0.25 give a target of 3500. max_value is unboxed,
     * so a null throws NullPointerException.
     */
    public synchronized void seekTo(float seeking, Long max_value) {
        long targetTimeMs = startTimeMs + (int) (seeking * (max_value - startTimeMs));
        player.resume();
        // Iterates a snapshot, because bufferWriteLoop may keep appending to seekIndex.
        ArrayList<Pair> indexCopy = new ArrayList<>(seekIndex);
        long smallestDeltaMs = Long.MAX_VALUE;
        // Key frames are indexed in time order; stop once the distance starts growing.
        for (Pair pair : indexCopy) {
            // Example with target 3500 and key frames at 2000, 3000 and 4000: the deltas are 1500,
            // 500 and 500. The third is not smaller, so the loop keeps the 3000 entry, which means
            // ties keep the earlier frame. An empty index leaves currentReadId unchanged.
            long deltaMs = Math.abs(targetTimeMs - Long.valueOf(pair.second.toString()));
            if (smallestDeltaMs <= deltaMs)
                break;
            smallestDeltaMs = deltaMs;
            currentReadId = Integer.valueOf(pair.first.toString());
        }
        new StringBuilder("seekTo readId:").append(currentReadId).append(", tempRealId:").append(displayedId).toString();
        // The target row is pushed straight away only when it differs from the row last read.
        if (displayedId != currentReadId) {
            displayedId = currentReadId;
            Cursor cursor = database.query("BufferTable", new String[]{"*"},
                    new StringBuilder("ID=").append(currentReadId).toString(),
                    null, null, null, null);
            while (cursor.moveToNext()) {
                byte[] data = cursor.getBlob(1);
                long ptsTimeMs = cursor.getLong(4);
                // Only a row flagged as both video and key frame is pushed here. The super calls
                // use the superclass methods, not this class's queueing overrides.
                if (cursor.getInt(2) == 1 && cursor.getInt(3) == 1) {
                    new StringBuilder("seekTo: add 1 : ").append(super.pushFrameWithKeyFlag(data, 10, true)).toString();
                    player.release();
                    new StringBuilder("seekTo: add 2 : ").append(super.pushFrameWithKeyFlag(data, 10, true)).toString();
                    player.release();
                    break;
                }
            }
            cursor.close();
        }
    }

    /**
     * Wakes a paused playbackLoop by setting RUNNING before forwarding to the player.
     */
    @Override
    public void prepare() {
        if (playState == PlayState.PAUSED || playState == PlayState.PAUSING)
            playState = PlayState.RUNNING;
        player.prepare();
    }

    /**
     * Wakes the loop the same way as prepare, then forwards to player.start3().
     */
    @Override
    public void reset() {
        if (playState == PlayState.PAUSED || playState == PlayState.PAUSING)
            playState = PlayState.RUNNING;
        player.start3();
    }

    /**
     * Runs until playState is neither RUNNING nor PAUSING, then sets STOPPED, which stop() waits
     * for. Each pass checks for a stall, honours a pause request, then reads row currentReadId and
     * pushes it.
     */
    public final void playbackLoop() {
        playState = PlayState.RUNNING;
        while (true) {
            if (playState != PlayState.RUNNING && playState != PlayState.PAUSING) {
                playState = DbBufferedPlayer.PlayState.STOPPED;
                return;
            }
            // Nothing new buffered and nothing playing for over 500 ms counts as a stall.
            if (latestWriteTimeMs - lastPlayedTimeMs == 0 && super.getPosition() == 0 && playState == PlayState.RUNNING) {
                if (stallSinceMs == 0)
                    stallSinceMs = System.currentTimeMillis();
                stalled = (System.currentTimeMillis() - stallSinceMs) > 500;
            } else {
                stalled = false;
                stallSinceMs = 0;
            }
            // The wait ends once buffering leads playback by lagAllowance × 3 + 200 ms, so a
            // lagAllowance of 100 needs a 500 ms lead. It also ends when input has ended and the
            // queue is empty, and both of these cases call player.prepare(). Leaving RUNNING ends
            // it as well.
            while (stalled && playState == PlayState.RUNNING) {
                SystemClock.sleep(10);
                if (lagAllowance == -1) {
                    lagAllowance = 0;
                }
                if (latestWriteTimeMs - lastPlayedTimeMs >= (lagAllowance * 3 + 200L)) {
                        player.prepare();
                    stallSinceMs = 0;
                    break;
                }
                if (inputEnded && pendingFrames.peek() == null) {
                    player.prepare();
                    break;
                }
            }
            // Setting PAUSED tells pause() that the loop is parked. It then idles until prepare()
            // or reset() sets RUNNING.
            if (playState == PlayState.PAUSING) {
                playState = PlayState.PAUSED;
                while (playState == PlayState.PAUSED)
                    SystemClock.sleep(10);
            }
            Cursor cursor = database.query("BufferTable", new String[]{"*"},
                    new StringBuilder("ID=").append(currentReadId).toString(),
                    null, null, null, null);
            if (cursor.moveToNext()) {
                byte[] data = cursor.getBlob(1);
                long ptsTimeMs = cursor.getLong(4);
                boolean pushed = false;
                // A row with IsVideo 1 goes through the key-flag push with its own key flag. Other
                // rows use the plain push.
                if (cursor.getInt(2) == 1) {
                    // The push is retried every 10 ms while RUNNING. The read position advances
                    // below once the frame is in.
                    while (playState == PlayState.RUNNING) {
                        if (!(pushed = super.pushFrameWithKeyFlag(data, ptsTimeMs, cursor.getInt(3) == 1))) {
                            SystemClock.sleep(10);
                        } else
                            break;
                    }
                } else {
                    while (playState == PlayState.RUNNING) {
                        if (!(pushed = super.pushFrame(data, ptsTimeMs))) {
                            SystemClock.sleep(10);
                        } else
                            break;
                    }
                }
                if (!pushed) { // a pause or stop came first: the frame is read again when playback goes on
                    cursor.close();
                    continue;
                }
                // Progress is measured from the first written frame, so pts 6000 with startTimeMs
                // 1000 reports 5000. The listener is called only when progress changes, and its
                // second argument receives getDurationMs(), the whole buffered span.
                long newProgressMs = ptsTimeMs - startTimeMs;
                if (newProgressMs != lastProgressMs) {
                    lastProgressMs = newProgressMs;
                    if (progressListener != null)
                        progressListener.onProgress(lastProgressMs, getDurationMs());
                }
                lastPlayedTimeMs = ptsTimeMs;
                // displayedId follows the read position so that seekTo can skip re-pushing the
                // shown row. Under the lock seekTo holds, so a seek's ID is never overwritten by
                // the ID read before it.
                synchronized (this) {
                    displayedId = ++currentReadId;
                }
            } else {
                // The row is not written yet. Once input has ended and nothing is queued,
                // player.flush() is called on each such pass, and either way the loop polls every
                // 10 ms.
                if (inputEnded && pendingFrames.peek() == null)
                    player.flush();
                SystemClock.sleep(10);
            }
            cursor.close();
        }
    }

    @Override
    public void pause() {
        // Pauses only a running loop, and blocks with no timeout until playbackLoop parks and sets
        // PAUSED.
        if (playState == PlayState.RUNNING) {
            playState = PlayState.PAUSING;
            while (playState != PlayState.PAUSED)
                SystemClock.sleep(10);
        }
        super.pause();
    }

    /**
     * Stops the writer before playback so that no rows are inserted after the table is cleared. It
     * then waits for playbackLoop to report STOPPED, deletes all buffered rows and stops the
     * wrapper. Each wait spins with no timeout.
     */
    @Override
    public void stop() {
        if (writeState == PlayState.RUNNING) {
            writeState = PlayState.STOPPING;
            while (writeState != PlayState.STOPPED)
                SystemClock.sleep(10);
        }
        // A PAUSED loop is stopped too. STOPPING releases its pause wait, and the loop exits on
        // its next pass.
        if (playState == PlayState.RUNNING || playState == PlayState.PAUSED) {
            playState = DbBufferedPlayer.PlayState.STOPPING;
            while (playState != DbBufferedPlayer.PlayState.STOPPED)
                SystemClock.sleep(10);
        }
        database.delete("BufferTable", null, null);
        stalled = false;
        super.stop();
    }

    @Override
    public int getCacheType() {
        return 0;
    }

    /**
     * Sets the lag allowance that the stall wait multiplies by 3 before adding 200 ms.
     */
    @Override
    public void setDelayMs(int id) {
        lagAllowance = id;
    }

    /**
     * Queues the frame as non-video (IsVideo 0, never a key frame) for bufferWriteLoop instead of
     * pushing it to the player. It returns whether the queue accepted the frame.
     */
    @Override
    public boolean pushFrame(byte[] data, long ptsTimeMs) {
        return pendingFrames.offer(new BufferedFrame(data, 0, false, ptsTimeMs));
    }

    /**
     * Queues the frame as video (IsVideo 1) with its key flag, for bufferWriteLoop.
     */
    @Override
    public boolean pushFrameWithKeyFlag(byte[] data, long ptsTimeMs, boolean keyFrame) {
        return pendingFrames.offer(new BufferedFrame(data, 1, keyFrame, ptsTimeMs));
    }

    /**
     * Only marks input as ended. playbackLoop reacts once pendingFrames has drained.
     */
    @Override
    public void flush() {
        inputEnded = true;
    }

    /**
     * Before any frame is written this returns 0 - (-1) = 1.
     */
    public long getDurationMs() {
        return endTimeMs - startTimeMs;
    }

    public long getEndTimeMs() {
        return endTimeMs;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    /**
     * Drains pendingFrames into BufferTable while writeState is RUNNING and polls every 10 ms when
     * the queue is empty. It sets STOPPED on exit, which stop() waits for.
     */
    public final void bufferWriteLoop() {
        writeState = PlayState.RUNNING;
        // Counts inserted rows from 1, which is the numbering that playbackLoop and seekTo read by
        // ID.
        int frameIndex = 1;
        while (writeState == PlayState.RUNNING) {
            BufferedFrame frameQueue = pendingFrames.poll();
            if (frameQueue != null) {
                // Frames before the first key frame are dropped.
                if (lastPlayedTimeMs == -1) {
                    // A skipped frame does not advance frameIndex, so the numbering stays
                    // consecutive.
                    if (frameQueue.isKeyFrame >= 1)
                        lastPlayedTimeMs = frameQueue.ptsTimeMs;
                    else
                        continue;
                }
                // The first frame written is the first key frame, so startTimeMs takes that
                // frame's pts.
                if (startTimeMs == -1)
                    startTimeMs = frameQueue.ptsTimeMs;
                latestWriteTimeMs = frameQueue.ptsTimeMs;
                ContentValues contentValues = new ContentValues();
                contentValues.put("Data", frameQueue.data);
                contentValues.put("IsVideo", frameQueue.isVideo);
                contentValues.put("IsKeyFrame", frameQueue.isKeyFrame);
                contentValues.put("PtsTimeMs", frameQueue.ptsTimeMs);
                // Only video key frames become seek targets, and frameIndex is recorded as the
                // row's number.
                if ((frameQueue.isVideo == 1 && frameQueue.isKeyFrame == 1))
                    seekIndex.add(new Pair(frameIndex, frameQueue.ptsTimeMs));
                endTimeMs = frameQueue.ptsTimeMs;
                database.insert("BufferTable", null, contentValues);
                frameIndex++;
            } else {
                SystemClock.sleep(10);
            }
        }
        writeState = PlayState.STOPPED;
    }

    public void setOnSeekBarProgressUpdateListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
