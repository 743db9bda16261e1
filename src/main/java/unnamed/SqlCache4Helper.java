package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The frame cache database of SqlFrameBuffer cache type 3, kept apart from the other types'.
 */
public class SqlCache4Helper extends SqlCacheHelper {
    public static SQLiteDatabase database;

    public SqlCache4Helper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, String tableName, String createSql) {
        super(context, name, factory, version, tableName, createSql);
    }
}
