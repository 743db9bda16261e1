/*
 * Hands out a single SQLite connection for a cache database, shared through a static field. Each
 * openTable call returns that connection with the requested table present and emptied. The first
 * call, or any call after the connection has closed, deletes the database file and lets
 * SQLiteOpenHelper recreate it. onCreate then runs only that call's createSql. Later calls create
 * other tables on the same connection as they are requested.
 */
package unnamed;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class SqlCacheHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "SqlCache.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Shared by every openTable call, so all tables live in one database.
     */
    public static SQLiteDatabase database;

    public final String createSql;
    public final String tableName;


    public SqlCacheHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, String tableName, String createSql) {
        super(context, name, factory, version);
        this.createSql = createSql;
        this.tableName = tableName;
    }

    public static SQLiteDatabase openTable(Context context, String tableName, String createSql) {
        if (database == null || !database.isOpen()) {
            // Delete SQLite cache if it already exists.
            File dbFile = new File("/data/data/" + context.getPackageName() + "/databases/" + DATABASE_NAME);
            if (dbFile.exists()) {
                dbFile.delete();
            }

            // Create a new SQLite cache.
            SqlCacheHelper sch = new SqlCacheHelper(context, DATABASE_NAME, null,
                    DATABASE_VERSION, tableName, createSql);
            // The file has just been deleted, so this runs onCreate, which creates only the table
            // named in this call.
            database = sch.getWritableDatabase();
        } else {
            // An already open database keeps its schema; createSql runs only if tableName is missing.
            if (DatabaseUtils.longForQuery(database,
                    "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{tableName}) == 0) {
                // For example, openTable for A followed by openTable for B creates A in onCreate
                // and B here.
                database.execSQL(createSql);
            }
            // Removes every row so the caller always starts with an empty table.
            database.delete(tableName, null, null);
        }
        // Resets the autoincrement key for this table so that it starts at 1 again.
        database.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = ?", new Object[]{tableName});
        return database;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops this helper's table and recreates it from createSql, so existing rows are lost on
        // a version change.
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        db.execSQL(createSql);
    }
}
