/*
 * Turns a selected time span of a recording into a fresh temporary frame database. It first picks
 * the key frame whose timestamp is nearest seekTimeMs, then deletes and recreates temp.db in the
 * camera's files folder, and walks the source recording table from that frame up to selectedEndMs.
 * Along the way it writes initialStatus, convertSourcePath, both databases, startFrameId and
 * endFrameId onto the shared playback object. It copies rows and posts progress only in
 * convert_text mode, and it always ends by messaging the handler with the mode.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackConvertMP4;

import java.io.File;
import java.sql.SQLException;

public class ConvertRunnable implements Runnable {
      public final long seekTimeMs;
      /**
       * Compared with R.id.convert_text, which turns on copying and progress; any other value only
       * records the frame ids. It is also the code of the final handler message.
       */
      public final int mode;
      public final LocalPlaybackConvertMP4 playback;

    public ConvertRunnable(LocalPlaybackConvertMP4 localPlaybackConvertMP4, long seekTimeMs, int mode) {
        this.playback = localPlaybackConvertMP4;
        this.seekTimeMs = seekTimeMs;
        this.mode = mode;
    }

    public void run() {
        long msDiff = Long.MAX_VALUE;
        this.playback.initialStatus = 0;
        // Assumes keyFramePairs is ordered by time, so the distance shrinks up to the nearest pair
        // and the first pair that is no closer ends the loop. With key frames at 0, 2000 and 4000
        // ms and a seek of 2500, distances 2500 and 500 are kept and 1500 breaks, so the 2000 ms
        // pair's id wins. An empty list leaves initialStatus at 0.
        for (Pair pair : this.playback.keyFramePairs) {
            // Both halves of the pair are parsed from their string form, so first must hold an
            // integer id and second a time in milliseconds.
            long cmpTime =  Long.valueOf(pair.second.toString()) - this.seekTimeMs;
            if (cmpTime < 0) {
                cmpTime = -cmpTime;
            }
            // Strict comparison: an equal distance keeps the earlier pair and stops the loop.
            if (msDiff > cmpTime) {
                // Keep this index.
                msDiff = cmpTime;
                this.playback.initialStatus = Integer.valueOf(pair.first.toString());
            } else {
                break;
            }
        }

        // Removing the old file lets the CREATE TABLE below start from an empty database on each
        // run.
        this.playback.convertSourcePath = "/data/data/" + this.playback.getApplicationContext().getPackageName() + "/files/"
                + this.playback.camId + "/temp.db";
        File file = new File(this.playback.convertSourcePath);
        if (file.exists()) {
            file.delete();
        }

        this.playback.secondaryDatabase = new RecordingDatabase(this.playback,
                "/data/data/" + this.playback.getApplicationContext().getPackageName() + "/files/" + this.playback.camId + "/temp.db",
                1, this.playback.tableNames, this.playback.columnNames, this.playback.columnTypes);

        try{
            // nothing below declares java.sql.SQLException; this keeps the catch clause legal
            if (false) {
                throw new SQLException();
            }
            String queryDB = "CREATE TABLE Recording (ID INTEGER PRIMARY KEY, IsVideo INTEGER, PtsTimeMs INTEGER, Data Blob, isKeyFrame INTEGER, DataLen INTEGER, FrameNo INTEGER);";
            SQLiteDatabase db = this.playback.secondaryDatabase.getWritableDatabase();
            db.execSQL(queryDB);
        }
        catch (SQLException e){
            e.printStackTrace();
        }

        this.playback.database = new RecordingDatabase(this.playback, this.playback.recordingPath, 1, this.playback.tableNames, this.playback.columnNames, this.playback.columnTypes);

        Cursor cursor = this.playback.database.queryTable(this.playback.tableNames[0], new String[]{"*"}, null, null, null, null);
        int no = 1;
        while (cursor.moveToNext()) {
            // Percent of the selected span reached by this row's timestamp. For example, start
            // 1000, end 5000 and a row at 3000 ms give 50. Rows before the start give negative
            // values and post nothing.
            float progressPercent = (((float) cursor.getInt(2)) - ((float) this.playback.selectedStartMs)) / (this.playback.selectedEndMs - this.playback.selectedStartMs) * 100.0f;
            if (progressPercent > 0.0f && this.mode == R.id.convert_text) {
                this.playback.handler.obtainMessage(1, (int) progressPercent, 0).sendToTarget();
            }

            // Matches only the chosen key-frame row, and only while nothing has been copied yet,
            // so that row becomes row 1 of the copy and sets startFrameId.
            if (this.playback.initialStatus == cursor.getInt(0) && no ==1) {
                this.playback.startFrameId = cursor.getInt(0);
                if (this.mode == R.id.convert_text) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("IsVideo", Integer.valueOf(cursor.getInt(1)));
                    contentValues.put("PtsTimeMs", Integer.valueOf(cursor.getInt(2)));
                    contentValues.put("Data", cursor.getBlob(3));
                    contentValues.put("isKeyFrame", Integer.valueOf(cursor.getInt(4)));
                    contentValues.put("DataLen", Integer.valueOf(cursor.getInt(5)));
                    contentValues.put("FrameNo", Integer.valueOf(cursor.getInt(6)));
                    this.playback.secondaryDatabase.getWritableDatabase().insert("Recording", "ID=" + no, contentValues);
                    no++;
                }
            } else if (this.playback.initialStatus <= cursor.getInt(0) && cursor.getInt(2) <= this.playback.selectedEndMs) {
                this.playback.endFrameId = cursor.getInt(0);
                if (this.mode == R.id.convert_text) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("IsVideo", Integer.valueOf(cursor.getInt(1)));
                    contentValues.put("PtsTimeMs", Integer.valueOf(cursor.getInt(2)));
                    contentValues.put("Data", cursor.getBlob(3));
                    contentValues.put("isKeyFrame", Integer.valueOf(cursor.getInt(4)));
                    contentValues.put("DataLen", Integer.valueOf(cursor.getInt(5)));
                    contentValues.put("FrameNo", Integer.valueOf(cursor.getInt(6)));
                    this.playback.secondaryDatabase.getWritableDatabase().insert("Recording", "ID=" + no, contentValues);
                    no++;
                }
            } else if (cursor.getInt(2) > this.playback.selectedEndMs) {
                break;
            }
        }
        cursor.close();
        // The temp database is closed before the handler is told the work is done.
        this.playback.secondaryDatabase.close();
        this.playback.handler.sendEmptyMessage(this.mode);
    }
}
