/*
 * SQLiteOpenHelper that creates its tables from three parallel arrays, one entry per table:
 * tableNames[i] together with columnNames[i] and columnTypes[i]. delete and query pass straight to
 * the writable or readable database. onUpgrade handles only the step from version 2 to 3. It
 * rebuilds Recording_info_db from columnNames[0] and columnTypes[0] and keeps the rows of the
 * columns listed in baseColumns[0].
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydenex.mCamView2.SeleteForePlaybackFunction;

public class RecordingDbHelper extends SQLiteOpenHelper {

    /**
     * The arrays must line up: columnNames and columnTypes need a row for each table, with rows of
     * equal length, or onCreate fails with an index error. A null tableNames makes onCreate create
     * nothing.
     */
    public String[] tableNames = null;
    public String[][] columnNames = null;
    public String[][] columnTypes = null;
    public RecordingDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                             String[] tableNames, String[][] columnNames, String[][] columnTypes) {
        super(context, name, factory, version);
        this.tableNames = tableNames;
        this.columnNames = columnNames;
        this.columnTypes = columnTypes;
    }

    public int delete(String tableName, String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(tableName, whereClause, whereArgs);
    }

    public Cursor query(String tableName, String[] columns, String selection, String[] selectionArgs,
                            String groupBy, String having, String orderBy) {
        return getReadableDatabase().query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (tableNames == null) {
            return;
        }
        for (int i = 0; i < tableNames.length; i++) {
            // Each column adds "name type,", so table t with columns a int and b text builds
            // "create table if not exists t (a int,b text," before the last comma is cut.
            String sql = ViewHelper.appendTwoStringsBuild(ViewHelper.newBuilder("create table if not exists "), tableNames[i], " (");
            for (int j = 0; j < columnNames[i].length; j++) {
                sql = ViewHelper.appendTwoStringsBuild(ViewHelper.newBuilder(sql)
                        .append(columnNames[i][j]).append(" "), columnTypes[i][j], ",");
            }
            // Drops the last character, the comma after the final column, and closes the column
            // list.
            sql = sql.substring(0, sql.length() - 1) + ")";
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ViewHelper.concatMixedFour("onUpgrade called, oldVersion=", oldVersion, ", newVersion=", newVersion);
        // Any other pair of versions falls through and leaves the schema unchanged.
        if (2 == oldVersion && 3 == newVersion) {
            StringBuilder sb = null;
            StringBuilder columnDefs = null;
            // The backup table lists baseColumns[0] names without types, which is enough to
            // hold the old rows while the table is rebuilt.
            StringBuilder sb2 = new StringBuilder("create temporary table Recording_info_db_backup(");
            // sb becomes the comma-joined old column list, without types; it is reused for the
            // backup table, for both copies and for the final insert.
            for (int j = 0; j < SeleteForePlaybackFunction.baseColumns[0].length; j++) {
                if (sb == null) {
                    sb = new StringBuilder(SeleteForePlaybackFunction.baseColumns[0][j]);
                } else {
                    sb.append(",");
                    sb.append(SeleteForePlaybackFunction.baseColumns[0][j]);
                }
            }
            sb2.append(sb);
            sb2.append(") ;");
            db.execSQL(sb2.toString()); // 创建临时表
            sb2 = new StringBuilder("insert into Recording_info_db_backup select ");

            sb2.append(sb);
            sb2.append(" from Recording_info_db ;");
            db.execSQL(sb2.toString()); // 把数据从源表拷贝到临时表备份
            // The source table is dropped only after its rows are in the backup. SQLiteOpenHelper
            // runs onUpgrade inside a transaction, so a failing step rolls the whole rebuild back.
            db.execSQL("drop table Recording_info_db ;"); // 删除源表
            sb2 = new StringBuilder("create table Recording_info_db(");
            // Unlike the backup, each new column carries its type, e.g. "id integer,name text".
            for (int j = 0; j < columnNames[0].length; j++) {
                if (columnDefs == null) {
                    columnDefs = new StringBuilder(columnNames[0][j]);
                } else {
                    columnDefs.append(",");
                    columnDefs.append(columnNames[0][j]);
                }
                columnDefs.append(' ');
                columnDefs.append(columnTypes[0][j]);
            }
            sb2.append(columnDefs);
            sb2.append(") ;");
            db.execSQL(sb2.toString()); // 创建新的表
            // Only the old column list is copied back, so every name in baseColumns[0] must
            // also exist in the new table; other new columns get their default.
            sb2 = new StringBuilder("insert into Recording_info_db (");
            sb2.append(sb);
            sb2.append(") select ");
            sb2.append(sb);
            sb2.append(" from Recording_info_db_backup ;");
            db.execSQL(sb2.toString()); // 把数据从备份表拷贝到新表
            db.execSQL("drop table Recording_info_db_backup ;"); // 删除备份表
        }
    }
}
