/*
 * SQLiteOpenHelper that opens a named database and runs raw queries on it. queryTable reads any
 * table without grouping, and queryRecordings reads the fixed "Recording" table with grouping and
 * having clauses. onCreate and onUpgrade change no schema, so the tables must already exist in the
 * database file.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database Helper for Recording Data
 */
public class RecordingDatabase extends SQLiteOpenHelper {

    /**
     * Kept only so onCreate can read it.
     */
    public String[] columnNames;

    public RecordingDatabase(Context context, String name, int version,
                             String[] columnNames, String[][] newValues, String[][] extraNewValues) {
        super(context, name, null, version);
        this.columnNames = columnNames;
    }

    /**
     * Opens or reuses the readable database on each call. The cursor it returns belongs to the
     * caller, who must close it; limit is passed through as the SQL LIMIT string.
     */
    public Cursor queryTable(String table, String[] projection, String selection,
                             String[] selectionArgs, String orderBy, String limit) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.query(table, projection, selection, selectionArgs, null, null, orderBy, limit);
    }

    public Cursor queryRecordings(String[] projection, String selection, String[] selectionArgs,
                                  String groupBy, String having, String orderBy) {
        SQLiteDatabase db = this.getReadableDatabase();
        // the message is built but not logged
        String pathMessage = "db path === " + db.getPath();
        // Uses the query overload that takes no limit argument, so every matching row is returned.
        return db.query("Recording", projection, selection, selectionArgs, groupBy, having, orderBy);
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    /**
     * Runs only when the database file is first created, and it leaves the file with no tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // no tables are created here
        String[] columns = columnNames;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // the message is built but not logged
        String upgradeMessage = "onUpgrade called, oldVersion=" + oldVersion + ", newVersion=" + newVersion;
    }
}
