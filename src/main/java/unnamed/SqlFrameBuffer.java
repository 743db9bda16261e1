/*
 * Callers only enqueue frames in memory. The writer thread drains that queue into BufferTable
 * rows, and the reader thread fetches rows by nextRowId, passes them to the wrapped player through
 * the superclass push methods and deletes them. The gap between the newest written and the last
 * read timestamp measures how much is buffered. After half a second of idling, the reader holds
 * back until that gap passes a delay-based threshold. stop() requests STOPPING and waits for each
 * loop to report STOPPED, writer first, before clearing the table.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Buffers audio and video frames in a SQLite table between a writer thread and a reader thread
 * before handing them to the wrapped player. Rows are read back in ID order, so the reader
 * relies on AUTOINCREMENT IDs starting at 1 and having no gaps.
 */
public class SqlFrameBuffer extends PlayerWrapper implements ActivityRegistry.GitterListener {

    public SQLiteDatabase database;

    /**
     * stop() sets STOPPING and spins until readLoop answers STOPPED; only readLoop sets RUNNING.
     */
    public volatile RunState readState = RunState.STOPPED;

    public volatile RunState writeState = RunState.STOPPED;

    /**
     * An unbounded LinkedBlockingQueue, so offer in the push methods only returns false at
     * Integer.MAX_VALUE entries.
     */
    public Queue<BufferEntry> pending = new LinkedBlockingQueue<>();

    /**
     * Set by flush; once it is set and the queue is empty, readLoop prepares the player while idle
     * and flushes it when rows run out.
     */
    public boolean endOfStream;

    /**
     * -1 means no delay reported yet; readLoop replaces it with 0 on its first idle pass.
     */
    public int delayMs = -1;

    public long writtenPts = 0L;

    /**
     * Starts at -1 and is set by writeLoop to the first written timestamp, so writtenPts - readPts
     * begins at 0 rather than a huge span.
     */
    public long readPts = -1L;

    /**
     * Starts at 1 to match the first AUTOINCREMENT id of an empty table.
     */
    public int nextRowId = 1;

    /**
     * 0 means the idle timer is not running; otherwise it holds the time idling began.
     */
    public long idleSince = 0L;

    public boolean idle = false;
    /**
     * Picks the backing database in the three-argument constructor: 0 uses SqlCacheHelper, and 1
     * to 3 use the shared SqlCache2 to SqlCache4 databases.
     */
    public final int cacheType;

    @Override
    public int getCacheType() {
        return cacheType;
    }

    /**
     * Always uses cache type 0; registers as a listener and starts the writer and reader tasks.
     */
    public SqlFrameBuffer(Context context, FramePlayer sink) {
        super(sink);
        this.cacheType = 0;
        database = SqlCacheHelper.openTable(context, "BufferTable",
                "CREATE TABLE BufferTable (ID INTEGER PRIMARY KEY AUTOINCREMENT, Data Blob NOT NULL, IsVideo INTEGER NOT NULL, IsKeyFrame INTEGER NOT NULL, PtsTimeMs INTEGER)");
        ActivityRegistry.getInstance().listeners.add(this);
        new Thread(new WriteLoopTask(this)).start();
        new Thread(new ReadLoopTask(this)).start();
    }

    @Override
    public void setDelayMs(int delayMs) {
        this.delayMs = delayMs;
    }

    @Override
    public boolean pushFrame(byte[] frame, long presTimestampMs) {
        // IsVideo 0 and no key flag; the SQLite insert happens later on the writer thread.
        return pending.offer(new BufferEntry(frame, 0, false, presTimestampMs));
    }

    @Override
    public boolean pushFrameWithKeyFlag(byte[] nalu, long presTimestampMs, boolean isKeyFrame) {
        // Same as pushFrame but stored with IsVideo 1 and the caller's key-frame flag.
        return pending.offer(new BufferEntry(nalu, 1, isKeyFrame, presTimestampMs));
    }

    @Override
    public void flush() {
        // Only marks the end; rows already buffered are still played before readLoop flushes the
        // player.
        this.endOfStream = true;
    }

    @Override
    public void stop() {
        // The writer stops first so no new rows appear while the reader winds down; a loop that
        // never ran is left alone.
        if (writeState == RunState.RUNNING) {
            writeState = RunState.STOPPING;
            while (writeState != RunState.STOPPED) {
                SystemClock.sleep(10L);
            }
        }
        if (readState == RunState.RUNNING) {
            readState = RunState.STOPPING;
            while (readState != RunState.STOPPED) {
                SystemClock.sleep(10L);
            }
        }
        // Drops leftover rows once neither thread touches the table.
        database.delete("BufferTable", null, null);
        idle = false;
        super.stop();
    }

    public final void readLoop() {
        readState = RunState.RUNNING;
        while (true) {
            if (readState != RunState.RUNNING) {
                readState = RunState.STOPPED;
                return;
            }

            // Idle means every written frame has been read and the wrapped player returns 0 from
            // getPosition.
            if ((writtenPts - readPts == 0) && super.getPosition() == 0 && readState == RunState.RUNNING) {
                // we're idle
                if (idleSince == 0L) {
                    idleSince = System.currentTimeMillis();
                }
                // The flag turns true only after more than 500 ms of continuous idling; any busy
                // pass resets the timer.
                idle = System.currentTimeMillis() - idleSince > 500;
            } else {
                // we're busy
                idle = false;
                idleSince = 0L;
            }

            // wait while we're idle
            while (idle && readState == RunState.RUNNING) {
                SystemClock.sleep(10L);

                // no delay has been reported yet
                if (delayMs == -1) {
                    delayMs = 0;
                }

                // With delayMs 100 the reader waits until 3 * 100 + 200 = 500 ms of frames are
                // buffered; with 0 it needs 200 ms.
                if (((writtenPts - readPts) >= (delayMs * 3) + 200L)) {
                    // enough data is buffered, restart the player
                    player.prepare();
                    // we're not idle any more
                    idleSince = 0L;
                    // leave the wait loop
                    break;
                }

                // if we've written everything and we're idle and have no more data left from the stream
                if (endOfStream && pending.peek() == null) {
                    // flush the last bit of data from the stream
                    player.prepare();
                    // break out of this wait read loop
                    break;
                }

            }

            // Rows come back one at a time by exact ID; the * projection gives columns in table
            // order ID, Data, IsVideo, IsKeyFrame, PtsTimeMs, which the index reads below rely on.
            Cursor cursor = database.query("BufferTable", new String[]{"*"}, "ID=" + nextRowId, null, null, null, null);

            if (cursor.moveToNext()) {
                byte[] data = cursor.getBlob(1);
                long ptsTimeMs = cursor.getLong(4);

                if (cursor.getInt(2) == 1) {
                    // Retries every 10 ms while the player rejects the frame; if stop is
                    // requested, the row is still deleted and skipped.
                    while (readState == RunState.RUNNING && !super.pushFrameWithKeyFlag(data, ptsTimeMs, cursor.getInt(3) == 1)) {
                        SystemClock.sleep(10L);
                    }
                } else {
                    while (readState == RunState.RUNNING && !super.pushFrame(data, ptsTimeMs)) {
                        SystemClock.sleep(10L);
                    }
                }

                readPts = ptsTimeMs;
                // Deleting the consumed row and advancing nextRowId keeps the table holding only
                // unread frames.
                database.delete("BufferTable", "ID=" + nextRowId, null);
                ++nextRowId;
            } else {
                // With no row and nothing pending, player.flush runs on each 10 ms pass until
                // stopped.
                if (endOfStream && pending.peek() == null) {
                    // no rows left, signal the end of the stream
                    player.flush();
                }
                SystemClock.sleep(10L);
            }
            cursor.close();
        }
    }

    public final void writeLoop() {
        writeState = RunState.RUNNING;
        while (true){
            if (writeState != RunState.RUNNING) {
                writeState = RunState.STOPPED;
                return;
            }

            // poll does not block, so an empty queue costs a 10 ms sleep per pass.
            BufferEntry entry = pending.poll();
            if (entry == null) {
                SystemClock.sleep(10L);
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("Data", entry.data);
            values.put("IsVideo", entry.isVideo);
            values.put("IsKeyFrame", entry.isKeyFrame);
            values.put("PtsTimeMs", entry.ptsTimeMs);
            database.insert("BufferTable", null, values);

            if (readPts == -1)
                readPts = entry.ptsTimeMs;
            // The latest timestamp written; together with readPts it gives the buffered span
            // readLoop compares against its threshold.
            writtenPts = entry.ptsTimeMs;
        }
    }

    public enum RunState {
        RUNNING, STOPPING, STOPPED
    }

    public class BufferEntry {

        public final byte[] data;
        public final int isVideo;
        public final int isKeyFrame;
        public final int ptsTimeMs;

        /**
         * The key flag is stored as 1 or 0 for the INTEGER column, and the timestamp is narrowed
         * to int.
         */
        public BufferEntry(byte[] data, int isVideo, boolean isKeyFrame, long ptsTimeMs) {
            this.data = data;
            this.isVideo = isVideo;
            this.isKeyFrame = isKeyFrame ? 1 : 0;
            this.ptsTimeMs = (int) ptsTimeMs;
        }
    }
    /**
     * Types 1 to 3 reuse a static database per type, opening a fresh file when it is missing or
     * closed and otherwise emptying the table; any type other than 0 to 3 leaves database null.
     */
    public SqlFrameBuffer(Context paramContext, FramePlayer sink, int type) {
        super(sink);
        this.cacheType = type;
        if (type != 0)
        {
            if (type != 1)
            {
                if (type != 2)
                {
                    if (type == 3) {
                        if ((SqlCache4Helper.database == null) || (!SqlCache4Helper.database.isOpen())) {
                            // Deleting the old file before opening means a reopen starts from an
                            // empty file.
                            File cacheFile = new File("/data/data/" + paramContext.getPackageName() + "/databases/" + "SqlCache4.db");
                            if (cacheFile.exists()) {
                                cacheFile.delete();
                            }
                            SqlCache4Helper.database = new SqlCache4Helper(paramContext, "SqlCache4.db", null, 1, "BufferTable",
                                    "CREATE TABLE BufferTable (ID INTEGER PRIMARY KEY AUTOINCREMENT, Data Blob NOT NULL, IsVideo INTEGER NOT NULL, IsKeyFrame INTEGER NOT NULL, PtsTimeMs INTEGER)")
                                    .getWritableDatabase();
                        } else {
                            SqlCache4Helper.database.delete("BufferTable", null, null);
                        }
                        // Resetting the sequence makes new IDs start at 1 again, matching the
                        // starting value of nextRowId.
                        SqlCache4Helper.database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = '" + "BufferTable" + "'");
                        this.database = SqlCache4Helper.database;
                    }
                }
                else
                {
                    if ((SqlCache3Helper.database == null) || (!SqlCache3Helper.database.isOpen())) {
                        File cacheFile = new File("/data/data/" + paramContext.getPackageName() + "/databases/" + "SqlCache3.db");
                        if (cacheFile.exists()) {
                            cacheFile.delete();
                        }
                        SqlCache3Helper.database = new SqlCache3Helper(paramContext, "SqlCache3.db", null, 1, "BufferTable",
                                "CREATE TABLE BufferTable (ID INTEGER PRIMARY KEY AUTOINCREMENT, Data Blob NOT NULL, IsVideo INTEGER NOT NULL, IsKeyFrame INTEGER NOT NULL, PtsTimeMs INTEGER)")
                                .getWritableDatabase();
                    } else {
                        SqlCache3Helper.database.delete("BufferTable", null, null);
                    }
                    SqlCache3Helper.database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = '" + "BufferTable" + "'");
                    this.database = SqlCache3Helper.database;
                }
            }
            else
            {
                if ((SqlCache2Helper.database == null) || (!SqlCache2Helper.database.isOpen())) {
                    File cacheFile = new File("/data/data/" + paramContext.getPackageName() + "/databases/" + "SqlCache2.db");
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    SqlCache2Helper.database = new SqlCache2Helper(paramContext, "SqlCache2.db", null, 1, "BufferTable",
                            "CREATE TABLE BufferTable (ID INTEGER PRIMARY KEY AUTOINCREMENT, Data Blob NOT NULL, IsVideo INTEGER NOT NULL, IsKeyFrame INTEGER NOT NULL, PtsTimeMs INTEGER)")
                            .getWritableDatabase();
                } else {
                    SqlCache2Helper.database.delete("BufferTable", null, null);
                }
                SqlCache2Helper.database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = '" + "BufferTable" + "'");
                this.database = SqlCache2Helper.database;
            }
        }
        else
        {
            this.database = SqlCacheHelper.openTable(paramContext, "BufferTable",
                    "CREATE TABLE BufferTable (ID INTEGER PRIMARY KEY AUTOINCREMENT, Data Blob NOT NULL, IsVideo INTEGER NOT NULL, IsKeyFrame INTEGER NOT NULL, PtsTimeMs INTEGER)");
        }
        ActivityRegistry.getInstance().listeners.add(this);
        new Thread(new WriteLoopTask(this)).start();
        new Thread(new ReadLoopTask(this)).start();
    }
}
