/*
 * Hands out one SQLite database shared across the process, opened through this SQLiteOpenHelper on
 * first use or after it was closed, and returns it with the requested table present and empty. The
 * helper's own table name and CREATE statement are used when the database file is created and on
 * upgrade, where the table is dropped and recreated.
 */
package unnamed;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TableDatabaseHelper extends SQLiteOpenHelper {

    public final String createSql;
    public final String tableName;
    public static SQLiteDatabase sharedDatabase;

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {
        db.execSQL(LogUtils.newBuilder("DROP TABLE IF EXISTS ").append(this.tableName).toString());
        db.execSQL(this.createSql);
    }

    public TableDatabaseHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version, String tableName, String sql) {
        super(context, dbName, factory, version);
        this.createSql = sql;
        this.tableName = tableName;
    }

    /**
     * The shared database of the playback downloads (tempPlaybackFile.db), opened on first use,
     * with tableName emptied for the new download.
     */
    public static SQLiteDatabase openDatabase(Context context, String tableName, String createSql) {
        // The table name and SQL given to the helper matter only when the file is created or
        // upgraded; other tables are created by the check below.
        if (sharedDatabase == null || !sharedDatabase.isOpen()) {
            sharedDatabase = new TableDatabaseHelper(context, "tempPlaybackFile.db", null, 1, tableName, createSql).getWritableDatabase();
        }
        // Counts sqlite_master rows of type table with this name; a count of zero means the table
        // is missing.
        if (DatabaseUtils.queryNumEntries(sharedDatabase, "sqlite_master", "type='table' AND name=?", new String[]{tableName}) == 0) {
            sharedDatabase.execSQL(createSql);
        }
        // Deletes every row, so data left by an earlier call is lost.
        sharedDatabase.delete(tableName, null, null);
        return sharedDatabase;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(this.createSql);
    }
}
