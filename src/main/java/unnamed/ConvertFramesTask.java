/*
 * Copies recorded frames into a freshly created temp.db, from a chosen start key frame up to
 * converter.selectedEndMs, then sends the UI handler an empty message whose what is the mode. Rows
 * are written only when mode is R.id.convert_text; any other mode only scans and records endId.
 * State is shared through the converter fields startId, endId, tempDatabase and recordingDb, which
 * this task overwrites.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.LocalConvertMP4;

import java.io.File;
import android.database.SQLException;

public class ConvertFramesTask implements Runnable {

    public final LocalConvertMP4 converter;
    public final long targetTime;
    public final int mode;

    public ConvertFramesTask(LocalConvertMP4 converter, long startTime, int mode) {
        this.converter = converter;
        this.targetTime = startTime;
        this.mode = mode;
    }

    @Override
    public void run() {
        long original = targetTime;
        converter.startId = 0;
        long start = Long.MAX_VALUE;
        // Picks the key frame whose time is nearest targetTime and stops at the first one that is
        // no closer, so keyFrames must be in time order. Example: a target of 5000 with key frames
        // at 1000, 4000 and 9000 gives distances 4000, 1000 and 4000; the loop stops at the third,
        // leaving startId as the id of the 4000 frame.
        for (final Pair pair: converter.keyFrames) {
            long diff = Math.abs(original - Long.valueOf(pair.second.toString()));
            if (start > diff) {
                start = diff;
                converter.startId = Integer.valueOf(pair.first.toString());
            } else {
                break;
            }
        }

        converter.activeFilePath = converter.getFileStreamPath(converter.cameraId) + "/temp.db";
        File file = new File(converter.activeFilePath);
        // Deleting the old file lets the CREATE TABLE below run on an empty database. If it still
        // fails, the exception is printed and the copy goes on.
        if (file.exists()) {
            file.delete();
        }
        converter.tempDatabase = new RecordingDatabase(converter,converter.getFileStreamPath(converter.cameraId) + "/temp.db", 1, converter.tableNames, converter.columnNames, converter.columnTypes);
        try {
            converter.tempDatabase.getWritableDatabase().execSQL("CREATE TABLE Recording (ID INTEGER PRIMARY KEY, IsVideo INTEGER, PtsTimeMs INTEGER, Data Blob, isKeyFrame INTEGER, DataLen INTEGER, FrameNo INTEGER);");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        converter.recordingDb = new RecordingDatabase(converter,converter.filePath, 1, converter.tableNames, converter.columnNames, converter.columnTypes);
        Cursor cursor = converter.recordingDb.queryTable(converter.tableNames[0], new String[]{"*"}, (String) null, (String[]) null, (String) null, (String) null);
        int rowId = 1;
        while (cursor.moveToNext()) {
            // Column 2 is PtsTimeMs. For example, start 1000, end 5000 and a frame at 3000 give
            // 2000 / 4000 * 100 = 50 percent.
            float progress = ((float) cursor.getInt(2) - converter.selectedStartMs) / (converter.selectedEndMs - converter.selectedStartMs) * 100;
            if (progress > 0 && mode == R.id.convert_text) {
                // message 1 reports the conversion progress in percent
                converter.uiHandler.obtainMessage(1, (int) progress, 0).sendToTarget();
            }
            // The start row is copied only while nothing has been written yet, that is while rowId
            // is still 1.
            if (converter.startId == cursor.getInt(0) && rowId == 1) {
                converter.startId = cursor.getInt(0);
                if (mode == R.id.convert_text) {
                    ContentValues cv = new ContentValues();
                    cv.put("IsVideo", cursor.getInt(1));
                    cv.put("PtsTimeMs", cursor.getInt(2));
                    cv.put("Data", cursor.getBlob(3));
                    cv.put("isKeyFrame", cursor.getInt(4));
                    cv.put("DataLen", cursor.getInt(5));
                    cv.put("FrameNo", cursor.getInt(6));
                    converter.tempDatabase.getWritableDatabase().insert("Recording", "ID=" + rowId, cv);
                    rowId += 1;
                }
            } else if (converter.startId > cursor.getInt(0) && cursor.getInt(2) <= converter.selectedEndMs) {
                // Rows whose id comes before the start key frame are skipped while they are still
                // inside the end time.
                continue;
            } else if (cursor.getInt(2) > converter.selectedEndMs) {
                // The first row past selectedEndMs ends the scan, which relies on rows being
                // ordered by time.
                break;
            } else {
                // Each remaining row lies between start and end, so endId ends up as the id of the
                // last such row.
                converter.endId = cursor.getInt(0);
                if (mode == R.id.convert_text) {
                    ContentValues cv = new ContentValues();
                    cv.put("IsVideo", cursor.getInt(1));
                    cv.put("PtsTimeMs", cursor.getInt(2));
                    cv.put("Data", cursor.getBlob(3));
                    cv.put("isKeyFrame", cursor.getInt(4));
                    cv.put("DataLen", cursor.getInt(5));
                    cv.put("FrameNo", cursor.getInt(6));
                    converter.tempDatabase.getWritableDatabase().insert("Recording", "ID=" + rowId, cv);
                    rowId += 1;
                }
            }
        }
        cursor.close();
        converter.tempDatabase.close();
        converter.uiHandler.sendEmptyMessage(mode);
    }
}
