/*
 * Manages an SQLite database whose tables come from three parallel constructor arrays: the table
 * names, and for each table its column names and column types. onCreate builds each table from
 * those arrays, and update and query wrap the platform calls. onUpgrade handles two cases. From
 * version 0 to 1 it rebuilds camList through a temporary backup table. From version 1 it copies
 * every row of the first table named in NewHomeListPage.tableNames into Realm. The retry count and
 * the camera numbering live in instance fields, so both carry over between calls on the same
 * helper.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;

import io.realm.Realm;

public class CameraDbHelper extends SQLiteOpenHelper {
    /**
     * Counts failed backup copies in the 0-to-1 upgrade; it picks the next column list and ends
     * the retries after the third failure.
     */
    public int schemaAttempt = 0;
    /**
     * Index given to each CameraIntegrationInfo during the Realm copy; it grows by one per row and
     * is never reset here.
     */
    public int cameraIndex = 0;
    public ZwaveShareData  schemaConfig = ZwaveShareData.instance();
    public Context context;
    public String[] tableNames;
    /**
     * columnNames[i] and columnTypes[i] describe table tableNames[i]; entries at the same position
     * form one column definition.
     */
    public String[][] columnNames;
    public String[][] columnTypes;

    public CameraDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, String[] tableNames, String[][] columnNames, String[][] columnTypes)
    {
        super(context, name, factory, version);
        this.context = context;
        this.tableNames = tableNames;
        this.columnNames = columnNames;
        this.columnTypes = columnTypes;
    }

    /**
     * values[i] is stored under columnNames[i], so values needs at least as many entries as
     * columnNames; returns the number of rows changed.
     */
    public int update(String tablename, String[] columnNames, String[] values, String whereStatement, String[] whereArgs)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cvs = new ContentValues();
        for (int i = 0; i < columnNames.length; i++) {
            cvs.put(columnNames[i], values[i]);
        }
        return db.update(tablename, cvs, whereStatement, whereArgs);
    }

    public Cursor query(String tablename, String[] needQueryColumns, String whereStatement
            , String[] whereArgs, String groupColumn, String havingStatement, String orderColumn) {
        SQLiteDatabase db = getReadableDatabase();
        return db.query(tablename, needQueryColumns, whereStatement, whereArgs, groupColumn
                , havingStatement, orderColumn);
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if(tableNames == null) return;
        for(int i = 0; i < tableNames.length; i++) {
            String sql = "CREATE TABLE "+tableNames[i]+" (";
            for (int j = 0; j < columnNames[i].length; j++) {
                sql += (columnNames[i][j] + " " + columnTypes[i][j] + ",");
            }
            // Drops the trailing comma, e.g. table a with columns id and name of type TEXT gives
            // CREATE TABLE a (id TEXT,name TEXT).
            sql = sql.substring(0, sql.length()-1) + ")";

            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "";
        LogUtils.concatMixedFour("onUpgrade called, oldVersion=", oldVersion, ", newVersion=", newVersion);
        switch (oldVersion) {
            case 0:
                switch(newVersion) {
                    case 1:
                    {
                        String col_names = null;
                        String col_variables = null;

                        // The backup layout comes from schemaConfig.v1_fieldNames[0], the columns
                        // expected in the existing camList.
                        int col_counts = schemaConfig.v1_fieldNames[0].length;
                        LogUtils.concatStringInt("sql = col_counts",col_counts);

                        sql = "create temporary table camList_backup(";
                        for (int col = 0; col < col_counts; col++) {
                            if (col_variables == null) col_variables = new String(schemaConfig.v1_fieldNames[0][col]);
                            else {
                                col_variables += ",";
                                col_variables += schemaConfig.v1_fieldNames[0][col];
                            }
                        }
                        sql += col_variables;
                        sql += ") ;";
                        db.execSQL(sql);

                        sql = "insert into camList_backup select ";
                        sql += col_variables;
                        sql += " from camList ;";
                        // If camList lacks a listed column, the copy fails, the backup is dropped
                        // and the upgrade retries, first with v2_fieldNames and then with
                        // v3_fieldNames. Trace: a failure with v1 sets the attempt count to 1, a
                        // failure with v2 sets it to 2, and a failure with v3 sets it to 3 and
                        // rethrows.
                        try {
                            db.execSQL(sql);
                        } catch (SQLException e) {
                            db.execSQL("drop table camList_backup ;");
                            if (schemaAttempt == 0) {
                                schemaConfig.v1_fieldNames = schemaConfig.v2_fieldNames;
                                schemaAttempt++;
                            } else {
                                schemaConfig.v1_fieldNames = schemaConfig.v3_fieldNames;
                                schemaAttempt++;
                            }
                            if (schemaAttempt > 2) throw e;
                            // The recursive call rebuilds the backup from scratch with the
                            // replaced list; return stops this frame from going on with a dropped
                            // backup.
                            onUpgrade(db, 0, 1);
                            return;
                        }
                        // Reached only after a successful copy, so a failed attempt leaves camList
                        // intact.
                        db.execSQL("drop table camList ;");

                        sql = "create table camList(";
                        col_names = null;
                        col_counts = columnNames[0].length;
                        // Each entry is a name followed by its type, taken from the constructor
                        // arrays rather than the upgrade lists.
                        for (int col=0; col<col_counts; col++) {
                            if (col_names == null) col_names = new String(columnNames[0][col]);
                            else {
                                col_names += ",";
                                col_names += columnNames[0][col];
                            }
                            col_names += ' ';
                            col_names += columnTypes[0][col];
                        }
                        sql += col_names;
                        sql += ") ;";
                        db.execSQL(sql);

                        // Only columns found in the old table are copied back; columns that exist
                        // only in the new layout get their default values for existing rows.
                        sql = "insert into camList (";
                        sql += col_variables;
                        sql += ") select ";
                        sql += col_variables;
                        sql += " from camList_backup ;";
                        db.execSQL(sql);
                        db.execSQL("drop table camList_backup ;");
                    }
                    break;
                }
                break;

            // Any upgrade from version 1, whatever newVersion is, copies rows into Realm and
            // leaves the SQLite tables unchanged.
            case 1:
            {
                // Copy every camera row of the old table into Realm.
                Realm realm = Realm.getDefaultInstance();
                // Columns are later read by position from 0 to 27, so this depends on the table's
                // column order.
                final Cursor cursor = db.query(NewHomeListPage.tableNames[0], new String[] {"*"}, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    // Each row runs in its own transaction, so rows committed before a later
                    // failure stay in Realm.
                    realm.executeTransaction(transactionRealm -> {
                        // Column 1 is the new object's primary key and also the file name used for
                        // its path.
                        CameraInfo cameraInfo = transactionRealm.createObject(CameraInfo.class, cursor.getString(1));
                        cameraInfo.setHomeId(cursor.getString(0));
                        cameraInfo.setName(cursor.getString(2));
                        cameraInfo.setPassword(cursor.getString(3));
                        cameraInfo.setStreamingType(cursor.getInt(4));
                        cameraInfo.setUpdateIcon(cursor.getInt(5));
                        cameraInfo.setSave_admin(cursor.getInt(6));
                        cameraInfo.setSave_account(cursor.getString(7));
                        cameraInfo.setSave_password(cursor.getString(8));
                        // A null register id becomes an empty string, a value equal to the current
                        // push token is kept, and any other value is left unset.
                        if (cursor.getString(9) == null) {
                            cameraInfo.setRegisterId("");
                        } else if (cursor.getString(9).equals(SplashScreen.pushToken)) {
                            cameraInfo.setRegisterId(cursor.getString(9));
                        }
                        cameraInfo.setPush_event(cursor.getInt(10));
                        cameraInfo.setSupport_sdCard(cursor.getInt(11));
                        cameraInfo.setSupport_speaker(cursor.getInt(12));
                        cameraInfo.setSpeaker_volume(cursor.getInt(13));
                        // Columns 14 to 20 become seven function bytes; the cast keeps only the
                        // low 8 bits of each int.
                        cameraInfo.setFunction_bits(new byte[]{(byte) cursor.getInt(14), (byte) cursor.getInt(15), (byte) cursor.getInt(16), (byte) cursor.getInt(17), (byte) cursor.getInt(18), (byte) cursor.getInt(19), (byte) cursor.getInt(20)});
                        cameraInfo.setTemperature_scale_is_Celsius(cursor.getInt(21));
                        cameraInfo.setMute_status(cursor.getInt(22));
                        cameraInfo.setLive_on_off_status(cursor.getInt(23));
                        cameraInfo.setModel_id(cursor.getInt(24));
                        cameraInfo.setIs_use_gallery(cursor.getInt(25));
                        cameraInfo.setHome_alarm_status(cursor.getInt(26));
                        cameraInfo.setIsPrivacy(cursor.getInt(27));
                        // supports
                        if (0x37 == cameraInfo.getFunction_bits()[2] ||
                                0x06 == cameraInfo.getFunction_bits()[2] ||
                                0x07 == cameraInfo.getFunction_bits()[2])
                            cameraInfo.setSupport_schedule_v2(1);
                        // The low four bits of byte 0 must all be set: 0x1F masks to 0x0F and
                        // qualifies, 0x0E does not.
                        if (0x0f == (cameraInfo.getFunction_bits()[0] & 0x0f))
                            cameraInfo.setSupport_sd_card_delete(1);

                        if (0x08 == (cameraInfo.getFunction_bits()[1] & 0x08))
                            cameraInfo.setSupport_zwave(1);

                        cameraInfo.setPath(context.getFileStreamPath(cursor.getString(1)).toString());
                        // Store the converted camera as a new Realm object.
                        CameraIntegrationInfo realmCamera = new CameraIntegrationInfo(cameraInfo, cameraIndex);
                        realm.copyToRealm(realmCamera);
                        cameraIndex++;
                    });
                }
            }
            break;
        }
    }
}
