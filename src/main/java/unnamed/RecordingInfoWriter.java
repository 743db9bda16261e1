/*
 * Inserts one recording row per call into the single Recording_info_db table through
 * RecordingDbHelper. The name and type arrays are parallel, so entry [0][i] of each describes the
 * same column. Inserts leave out index 0 (ID, an INTEGER PRIMARY KEY), so SQLite assigns it.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

public class RecordingInfoWriter {
    public final String[][] COLUMN_NAMES;
    public final String[][] COLUMN_TYPES;
    public static String[] TABLE_NAMES = new String[]{"Recording_info_db"};
    public RecordingDbHelper database;

    public RecordingInfoWriter(Context context) {
        this.COLUMN_NAMES = new String[][]{{"ID", "CamId", "StartTime", "EndTime", "FileLen", "CameraName", "IsH264"}};
        this.COLUMN_TYPES = new String[][]{{"INTEGER PRIMARY KEY", "TEXT", "INTEGER", "INTEGER", "INTEGER", "TEXT", "INTEGER"}};
        this.database = null;
        // The helper is built with version 3 and is given the column arrays, so those arrays must
        // be filled before this line runs.
        this.database = new RecordingDbHelper(context, "Recording_all_info.db", null, 3, TABLE_NAMES, this.COLUMN_NAMES, this.COLUMN_TYPES);
    }

    public long insertRecord(String camId, int startTime, int endTime, int fileLen, String cameraName, int isH264) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(this.COLUMN_NAMES[0][1], camId);
        contentValues.put(this.COLUMN_NAMES[0][2], startTime);
        contentValues.put(this.COLUMN_NAMES[0][3], endTime);
        contentValues.put(this.COLUMN_NAMES[0][4], fileLen);
        contentValues.put(this.COLUMN_NAMES[0][5], cameraName);
        contentValues.put(this.COLUMN_NAMES[0][6], isH264);
        // Returns the new row id, or -1 when the insert fails, as SQLiteDatabase.insert does.
        return this.database.getWritableDatabase().insert(TABLE_NAMES[0], null, contentValues);
    }
}
